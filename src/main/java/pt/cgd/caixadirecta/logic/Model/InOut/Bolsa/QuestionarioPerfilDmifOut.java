/*
 * Holds three lists (questions, profiles and answers) exchanged as JSON under the keys lpr, lpf
 * and lr, and is marked deprecated. Each list starts empty, so a getter returns an empty list
 * rather than null when the JSON lacks that key. A setter replaces the list object itself, and
 * that includes storing null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

@Deprecated
public class QuestionarioPerfilDmifOut implements GenericOut {
	private List<TitDmifQuestionsObj> lstPerguntas = new ArrayList<>();
	private List<TitDmifProfileObj> lstProfiles = new ArrayList<>();
	/**
	 * Entries are TitDmifAnswersObj values, and each one ties an answer to its question by id and
	 * carries a weight.
	 */
	private List<TitDmifAnswersObj> lstRespostas = new ArrayList<>();

	@JsonProperty("lpr")
	public List<TitDmifQuestionsObj> getLstPerguntas() { return lstPerguntas; }

	@JsonProperty("lpf")
	public List<TitDmifProfileObj> getLstProfiles() { return lstProfiles; }

	@JsonProperty("lr")
	public List<TitDmifAnswersObj> getLstRespostas() { return lstRespostas; }


	@JsonSetter("lpr")
	public void setLstPerguntas(List<TitDmifQuestionsObj> lstPerguntas) { this.lstPerguntas = lstPerguntas; }

	@JsonSetter("lpf")
	public void setLstProfiles(List<TitDmifProfileObj> lstProfiles) { this.lstProfiles = lstProfiles; }

	@JsonSetter("lr")
	public void setLstRespostas(List<TitDmifAnswersObj> lstRespostas) { this.lstRespostas = lstRespostas; }

}
