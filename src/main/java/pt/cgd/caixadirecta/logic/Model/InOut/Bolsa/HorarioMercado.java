/*
 * Describes one market's trading schedule: the market date in two string forms, opening and
 * closing hours, a message, and flags for whether the date is valid and whether a session runs
 * today. It is a plain holder; each value comes in through a Jackson setter and goes out through a
 * getter under the same short key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class HorarioMercado {
	/**
	 * Dates and hours are kept as raw strings; this class never parses them or checks their
	 * format.
	 */
	private String dataDateMercado;
	private String dataMercado;
	/**
	 * The boolean getters use the is prefix, yet Jackson maps them to the explicit keys "isval"
	 * and "ssh", not to names derived from the methods.
	 */
	private boolean dataValida;
	private String horaAbertura ;
	private String horaFecho;
	private String mensagem ;
	private boolean sessaoHoje;
	
	public HorarioMercado() {
		
	}

	@JsonProperty("ddatmer")
	public String getDataDateMercado() {
		return dataDateMercado;
	}

	@JsonProperty("datmer")
	public String getDataMercado() {
		return dataMercado;
	}
	

	@JsonProperty("habrt")
	public String getHoraAbertura() {
		return horaAbertura;
	}

	@JsonProperty("hfch")
	public String getHoraFecho() {
		return horaFecho;
	}

	@JsonProperty("msg")
	public String getMensagem() {
		return mensagem;
	}

	/**
	 * @return the dataValida
	 */
	@JsonProperty("isval")
	public boolean isDataValida() {
		return dataValida;
	}

	@JsonProperty("ssh")
	public boolean isSessaoHoje() {
		return sessaoHoje;
	}

	@JsonSetter("ddatmer")
	public void setDataDateMercado(String dataDateMercado) {
		this.dataDateMercado = dataDateMercado;
	}

	@JsonSetter("datmer")
	public void setDataMercado(String dataMercado) {
		this.dataMercado = dataMercado;
	}

	/**
	 * @param dataValida
	 *            the dataValida to set
	 */
	@JsonSetter("isval")
	public void setDataValida(boolean dataValida) {
		this.dataValida = dataValida;
	}

	@JsonSetter("habrt")
	public void setHoraAbertura(String horaAbertura) {
		this.horaAbertura = horaAbertura;
	}

	@JsonSetter("hfch")
	public void setHoraFecho(String horaFecho) {
		this.horaFecho = horaFecho;
	}

	@JsonSetter("msg")
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	@JsonSetter("ssh")
	public void setSessaoHoje(boolean sessaoHoje) {
		this.sessaoHoje = sessaoHoje;
	}
	
	
}
