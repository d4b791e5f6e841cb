package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * <code>MovimentosDebitoDirecto</code> é uma classe auxiliar usada pelos computadores para tratar da informação
 * devolvida pela consulta da lista de movimentos a um débito directo.
 *
 */
public class MovimentosDebitoDirecto {



    private String	date;
    private String	type;
    /**
     * Kept as the received string rather than a number, so any parsing or currency formatting
     * falls to the caller. A missing "val" leaves it null.
     */
    private String	value;


    @JsonProperty("dt")
	public String getDate() {
		return date;
	}
    @JsonProperty("type")
	public String getType() {
		return type;
	}
    @JsonProperty("val")
	public String getValue() {
		return value;
	}
    @JsonSetter("dt")
	public void setDate(String date) {
		this.date = date;
	}
    @JsonSetter("type")
	public void setType(String type) {
		this.type = type;
	}
    @JsonSetter("val")
	public void setValue(String value) {
		this.value = value;
	}



}
