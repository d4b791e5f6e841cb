package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryOut;

/**
 * <code>DetalheDebitoDirectoOut</code> regista a resposta à consulta de detalhe de um débito directo fornecida pelo Core Adapter.
 *
 */
public class DetalheDebitoDirectoOut extends GenericQueryOut{

	/**
	 * Null when the response has no "dadc". It shares that key with
	 * ComprovativoDetalheDebitoDirectoIn, so the object can be forwarded there.
	 */
	private DetalheAutorizacaoDebitoDirecto detalheAdc;
	@JsonProperty("dadc")
	public DetalheAutorizacaoDebitoDirecto getDetalheAdc() {
		return detalheAdc;
	}
	@JsonSetter("dadc")
	public void setDetalheAdc(DetalheAutorizacaoDebitoDirecto detalheAdc) {
		this.detalheAdc = detalheAdc;
	}

}
