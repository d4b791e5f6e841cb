/*
 * Holds the state of the Dmif questionnaire screen: the questionnaire version, its sections and
 * validations, the email recipient, subject and comment, the result of a change, and whether a
 * success message is showing. Every member is a stored value with a plain getter and setter.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SeccaoDmif;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ValidacaoDmif;

public class QuestionarioDmifViewState extends ViewState {

	/**
	 * The same value is declared in PrivTrasfPagamViewState, and each class keeps its own copy.
	 */
	private static final long serialVersionUID = -8176188951074326888L;
	private String mVersao;
	/**
	 * This list and the validations list are stored by reference and are null until set.
	 */
	private List<SeccaoDmif> mSeccoesList;
	private List<ValidacaoDmif> mValidacoesList;
	/**
	 * Three separate String fields declared together, each null until its setter runs.
	 */
	private String mEmailTo, mEmailSubject, mEmailComment;
	/**
	 * Null until setAlteracaoOut runs.
	 */
	private AlteracaoDmifOut mAlteracaoOut;
	/**
	 * Defaults to false.
	 */
	private boolean mShowSuccessMessage;

	public String getVersao() {
		return mVersao;
	}

	public void setVersao(String versao) {
		this.mVersao = versao;
	}

	public List<SeccaoDmif> getSeccoesList() {
		return mSeccoesList;
	}

	public void setSeccoesList(List<SeccaoDmif> seccoesList) {
		this.mSeccoesList = seccoesList;
	}

	public List<ValidacaoDmif> getValidacoesList() {
		return mValidacoesList;
	}

	public void setValidacoesList(List<ValidacaoDmif> validacoesList) {
		this.mValidacoesList = validacoesList;
	}

	public AlteracaoDmifOut getAlteracaoOut() {
		return mAlteracaoOut;
	}

	public void setAlteracaoOut(AlteracaoDmifOut alteracaoOut) {
		this.mAlteracaoOut = alteracaoOut;
	}

	public boolean isShowSuccessMessage() {
		return mShowSuccessMessage;
	}

	public void setShowSuccessMessage(boolean showSuccessMessage) {
		this.mShowSuccessMessage = showSuccessMessage;
	}

	public String getEmailTo() {
		return mEmailTo;
	}

	public void setEmailTo(String emailTo) {
		this.mEmailTo = emailTo;
	}

	public String getEmailSubject() {
		return mEmailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.mEmailSubject = emailSubject;
	}

	public String getEmailComment() {
		return mEmailComment;
	}

	public void setEmailComment(String emailComment) {
		this.mEmailComment = emailComment;
	}

	
}
