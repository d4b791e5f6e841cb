/*
 * Builds the input of the GuardarPap service from a destination account, a source account and an
 * amount. toJsonObject turns them into a JSONObject with keys cntd, cnt and mon.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

/**
 * Representa a entrada de dados do serviço 'GuardarPap'.<br>
 * 
 *
 */
public class GuardarPapIn implements GenericIn {

    
	private String contaDestino;

	private String contaOrigem;
	
	private MonetaryValue montante;
	
	
	public GuardarPapIn(){
		
	}
	

	/*
	 * (non-Javadoc)
	 * @see pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn#toJsonObject()
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		JSONObject jsonObj = new JSONObject();

		// A null account leaves its key out, because JSONObject.put removes a key whose value is
		// null.
		jsonObj.put("cntd", contaDestino);
		jsonObj.put("cnt",  contaOrigem);
		// With no montante, mon is left out for the same reason. Otherwise the value written is
		// whatever montante.getValueLong() returns.
		jsonObj.put("mon",  (montante != null) ? montante.getValueLong() : null);
		
		return jsonObj;
	}


	public String getContaDestino() {
		return contaDestino;
	}


	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}


	public String getContaOrigem() {
		return contaOrigem;
	}


	public void setContaOrigem(String contaOrigem) {
		this.contaOrigem = contaOrigem;
	}


	public MonetaryValue getMontante() {
		return montante;
	}


	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}
	
	/**
	 * Overload that wraps a plain double in a new MonetaryValue, replacing any amount set earlier.
	 */
	public void setMontante(double montante) {
		this.montante = new MonetaryValue(montante);
	}

}
