package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Classe que retém o estado da vista correspondente ao step 2 da funcionalidade "Gestor Dedicado"
 */
public class PrivGestorDedicadoReuniaoStep2ViewState extends ViewState {
    /**
     * Operation input kept between steps. It is null until set, and the setter stores the
     * reference without copying.
     */
    private GenericIn operationData;

    public GenericIn getOperationData() {
        return operationData;
    }

    public void setOperationData(GenericIn operationData) {
        this.operationData = operationData;
    }

    private List<InputFieldViewState> fields;

    /**
     * Serialization reads this class's own value. Changing it rejects instances saved earlier.
     */
    private static final long serialVersionUID = -6042266099434320665L;


    
}
