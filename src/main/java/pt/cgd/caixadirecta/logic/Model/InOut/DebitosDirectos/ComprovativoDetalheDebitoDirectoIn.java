package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * <code>ComprovativoDetalheDebitoDirectoIn</code> regista os dados a enviar ao Core Adapter para consultar o serviço de detalhe de uma autorização de débito directos.
 *
 */
public class ComprovativoDetalheDebitoDirectoIn implements GenericIn {

	/**
	 * Uses the same "dadc" key as DetalheDebitoDirectoOut, so the detail object from that response
	 * can be set here and sent on unchanged.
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
	
	

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}


}
