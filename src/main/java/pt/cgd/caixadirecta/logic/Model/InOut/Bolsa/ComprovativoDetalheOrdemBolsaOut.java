/*
 * Holds the receipt as raw bytes; its getter and setter carry no JSON annotations and keep the
 * same array reference.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Represents the receipt for the specified stock exchange order.
 *
 */
public class ComprovativoDetalheOrdemBolsaOut implements GenericOut {

	/**
	 * Null until setComprovativo runs.
	 */
	private byte[] mComprovativo;	
	
	public ComprovativoDetalheOrdemBolsaOut(){
		super();
	}

	public byte[] getComprovativo() {
		return mComprovativo;
	}

	public void setComprovativo(byte[] comprovativo) {
		this.mComprovativo = comprovativo;
	}
}
