/*
 * Returns the fetched content of one digital document as raw bytes, together with a reference
 * string. Neither accessor has Jackson annotations. The array is stored and returned by reference,
 * so changes a caller makes to it show through the getter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DocumentoDigitalOut implements GenericOut {

	private byte[] mDocumento;
	private String mReferenciaIfi;

	public byte[] getDocumento() {
		return this.mDocumento;
	}

	public void setDocumento(final byte[] documento) {
		this.mDocumento = documento;
	}

	public String getReferenciaIfi() {
		return this.mReferenciaIfi;
	}

	public void setReferenciaIfi(final String referenciaIfi) {
		this.mReferenciaIfi = referenciaIfi;
	}

}
