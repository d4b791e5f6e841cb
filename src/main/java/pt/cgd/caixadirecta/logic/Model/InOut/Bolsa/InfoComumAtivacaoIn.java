/*
 * Receives subscription fields under the same JSON keys as InfoComum, but offers setters only.
 * Jackson can therefore fill it from JSON, but this class has no getter to read any value back.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class InfoComumAtivacaoIn implements GenericOut {
	
	private boolean isContextoAtivacao;
	private boolean isContextoCancelamento;
	private String date;
	private String mensalidade;
	private String estado;
	private String chaveContaProduto;
	
	
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.ENGLISH);
	
	public InfoComumAtivacaoIn() {
	}


	/**
	 * Each setter stores the raw JSON value as given, with no conversion or check.
	 */
	@JsonSetter("flgsrvsubativ")
	public void setIsContextoAtivacao(boolean contextAct) {
		this.isContextoAtivacao = contextAct;
	}
	
	
	
	@JsonSetter("flgsrvsubcanc")
	public void setIsContextoCancelamento(boolean contextCanc) {
		this.isContextoCancelamento = contextCanc;
	}
	
	
	
	
	@JsonSetter("cppafk")
	public void setChaveContaProduto(String chave) {
		this.chaveContaProduto = chave;
	}
	

	@JsonSetter("mnsdd")
	public void setMensalidade(String mens) {
		this.mensalidade = mens;
		
	}
	
	
	@JsonSetter("estdsc")
	public void setEstado(String est) {
		this.estado = est;
	}
	
}
