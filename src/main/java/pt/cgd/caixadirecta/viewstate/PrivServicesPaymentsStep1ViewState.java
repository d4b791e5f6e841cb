/*
 * Extends the generic payment step-one state with a list of input fields and an entity label
 * string; the list is set through setFields or created by addField.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

public class PrivServicesPaymentsStep1ViewState extends PrivGenericPaymentStep1ViewState {

    protected List<InputFieldViewState> fields; //input fields

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * The first call on a null list creates an ArrayList; later calls append in place, including
     * to a list passed to setFields, so its holder sees the new entry.
     */
    public void addField(InputFieldViewState field){
        if(fields==null){
            fields = new ArrayList<InputFieldViewState>();
        }
        fields.add(field);
    }

    protected String entityLabel;

    public String getEntityLabel() {
        return entityLabel;
    }

    public void setEntityLabel(String entityLabel) {
        this.entityLabel = entityLabel;
    }
}
