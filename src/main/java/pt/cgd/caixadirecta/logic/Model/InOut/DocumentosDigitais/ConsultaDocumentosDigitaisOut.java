/*
 * Holds a query result as a list of DocumentoDigital under the JSON key "ld", on top of the common
 * fields of GenericQueryOut. The list starts null and the setter keeps the reference it is given,
 * so a caller that never sets it gets null, not an empty list.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryOut;

public class ConsultaDocumentosDigitaisOut extends GenericQueryOut  {

	private List<DocumentoDigital> listaDocumentos;

    @JsonProperty("ld")
	public List<DocumentoDigital> getListaDocumentos() {
		return this.listaDocumentos;
	}

    @JsonSetter("ld")
	public void setListaDocumentos(final List<DocumentoDigital> listaDocumentos) {
		this.listaDocumentos = listaDocumentos;
	}
}
