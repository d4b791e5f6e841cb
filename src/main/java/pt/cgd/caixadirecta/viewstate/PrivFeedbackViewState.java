package pt.cgd.caixadirecta.viewstate;

/**
 * State of the feedback popup: the suggestion text and the star rating.
 */
public class PrivFeedbackViewState extends ViewState {

	private static final long serialVersionUID = 1L;

	private String comment;
	private int classification;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getClassification() {
		return classification;
	}

	public void setClassification(int classification) {
		this.classification = classification;
	}
}
