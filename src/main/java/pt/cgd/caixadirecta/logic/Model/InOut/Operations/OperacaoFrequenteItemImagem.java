/*
 * Adds image bytes under the key "img" to a frequent-operation item; Jackson writes a byte array
 * as a Base64 string.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class OperacaoFrequenteItemImagem extends OperacaoFrequenteItem {

	private static final long serialVersionUID = -3443340891085965454L;

	public OperacaoFrequenteItemImagem() {
		// Default Constructor
	}

	/**
	 * Starts as an empty array, so getImagem returns non-null unless setImagem is given null.
	 */
	private byte[] imagem = new byte[0];

	@JsonProperty("img")
	public byte[] getImagem() {
		return imagem;
	}

	@JsonSetter("img")
	public void setImagem(byte[] imagem) {
		this.imagem = imagem;
	}
}
