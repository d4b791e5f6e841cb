/*
 * Step-two state for PrivChequesRequisitar that adds only an InputFieldViewState list to
 * PrivTransfPagamStep2ViewState. getFields returns null until setFields or addField runs, and
 * addField creates the list on first use.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

public class PrivChequesRequisitarStep2ViewState extends PrivTransfPagamStep2ViewState {
	private static final long serialVersionUID = -6042266099434320665L;

	private List<InputFieldViewState> fields;

	
	public List<InputFieldViewState> getFields() {
		return fields;
	}
	
	
	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}
	
	public void addField(InputFieldViewState field) {
		if(fields == null) {
			fields = new ArrayList<InputFieldViewState>();
		}	
		
		fields.add(field);
	}
}
