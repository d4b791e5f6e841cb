package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * <code>DetalheDebitoDirectoIn</code> regista os dados a enviar ao Core Adapter para consultar o serviço de detalhe de uma autorização de débito directos.
 *
 */
public class DetalheDebitoDirectoIn implements GenericIn {

    private String conta;
    /**
     * Carries a list entry under "adc" with that class's own keys, so an entry taken from
     * ListaDebitosDirectosOut can be passed back without conversion.
     */
    private AutorizacaoDebitoDirecto adc;

    @JsonProperty("c")
    public String getConta() {
        return conta;
    }
    @JsonSetter("c")
	public void setConta(String conta) {
		this.conta = conta;
	}
    @JsonProperty("adc")
	public AutorizacaoDebitoDirecto getAdc() {
		return adc;
	}
    @JsonSetter("adc")
	public void setAdc(AutorizacaoDebitoDirecto adc) {
		this.adc = adc;
	}

	


	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}


}
