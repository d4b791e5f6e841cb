/*
 * Serializable record of four public strings that the constructor sets in order: title, label,
 * counterValue, subLabel.
 */
package pt.cgd.caixadirecta.models;

import java.io.Serializable;

public class OperationDetailItem implements Serializable {
	public String title;
	public String label;
	public String counterValue;
	public String subLabel;
	
	private static final long serialVersionUID = 7978542538041026776L;
	
	public OperationDetailItem(String titleParam, String labelParam, String counterValueParam, String subLabelParam){
		this.title = titleParam;
		this.label = labelParam;
		this.counterValue = counterValueParam;
		this.subLabel = subLabelParam;
	}
}
