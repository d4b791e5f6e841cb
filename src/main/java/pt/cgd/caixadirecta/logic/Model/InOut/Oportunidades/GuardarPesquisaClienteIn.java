/*
 * Carries search results as a single string under the JSON key r, which Jackson binds for both
 * reading and writing; toString echoes it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class GuardarPesquisaClienteIn implements GenericIn {
	private String resultados;

	/**
	 * The JSON form comes from the annotated getter and setter pair, not from this method.
	 */
	@Override
	public	JSONObject toJsonObject()
			throws JSONException{
		return null;
	}

	@JsonGetter("r")
	public	String getResultados(){
		return	resultados;
	}

	@JsonSetter("r")
	public	void setResultados(String resultados){
		this.resultados	=	resultados;
	}

	@Override
	public	String toString(){
		return	"GuardarPesquisaClienteIn [resultados=" +	resultados + "]";
	}

}
