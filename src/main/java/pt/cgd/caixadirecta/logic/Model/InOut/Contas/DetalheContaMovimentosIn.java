/*
 * Builds the request body for fetching account movements, optionally paged and limited by dates.
 * toJsonObject writes the account under "cnt", the page keys under "pkl", and the start and end
 * dates under "dti" and "dtf" as "yyyy-MM-dd HH:mm:ss" text.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalheContaMovimentosIn implements GenericIn {
	
	private String conta;
	
	private List<String> listaPageKey;
	
	private Date dataInicio;
	
	private Date dataFim;
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		// Locale.ENGLISH keeps the digits plain ASCII whatever the device locale is.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("cnt", this.conta);
		
		JSONArray jsonArray = new JSONArray();
		// The keys are copied in list order, since the server receives them as an ordered array.
		if(this.listaPageKey != null){ 
			for(String key : this.listaPageKey){
				jsonArray.put(key);
			}
			jsonObj.put("pkl", jsonArray);
		} else {
			// The cast picks the Object overload of put. With org.json, putting null removes the
			// key, so a null list omits "pkl" entirely rather than sending an empty array.
			jsonObj.put("pkl", (Object) null);
		}
		// A null date likewise leaves "dti" or "dtf" out of the body.
		jsonObj.put("dti", (this.dataInicio != null) ? df.format(this.dataInicio) : null);
		jsonObj.put("dtf", (this.dataFim != null) ? df.format(this.dataFim) : null);
		
		return jsonObj;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	public List<String> getListaPageKey() {
		return listaPageKey;
	}

	public void setListaPageKey(List<String> listaPageKey) {
		this.listaPageKey = listaPageKey;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}
	


}
