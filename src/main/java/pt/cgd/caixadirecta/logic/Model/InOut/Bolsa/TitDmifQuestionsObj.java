package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Question entry bound to keys "qid", "qt" and "t". All fields are wrappers, so a key missing from
 * the payload leaves null rather than zero.
 */
public class TitDmifQuestionsObj {
	private Integer questionId;
	/**
	 * Nothing here restricts questionType to a set of allowed values.
	 */
	private Integer questionType;
	private String text;
	
	
	/**
	 * Gets the questionId.
	 *
	 * @return the questionId
	 */
	@JsonProperty("qid")
	public Integer getQuestionId() {
		return questionId;
	}
	
	/**
	 * Gets the questionType.
	 *
	 * @return the questionType
	 */
	@JsonProperty("qt")
	public Integer getQuestionType() {
		return questionType;
	}
	
	
	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	@JsonProperty("t")
	public String getText() {
		return text;
	}

	
	/**
	 * Sets the questionId.
	 *
	 * @param questionId the questionId to set
	 */
	@JsonSetter("qid")
	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}


	
	/**
	 * Sets the questionType.
	 *
	 * @param questionType the questionType to set
	 */
	@JsonSetter("qt")
	public void setQuestionType(Integer questionType) {
		this.questionType = questionType;
	}

	/**
	 * Sets the text.
	 *
	 * @param text the text to set
	 */
	@JsonSetter("t")
	public void setText(String text) {
		this.text = text;
	}
}
