package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Classe que retém o estado da última vista correspondente ao step 3 da funcionalidade "Gestor Dedicado"
 */
public class PrivGestorDedicadoReuniaoStep3ViewState extends ViewState {
    /**
     * Operation input shown in the last step. It is null until set, and the reference is stored as
     * given.
     */
    private GenericIn operationData;
    private static final long serialVersionUID = 450049558745623860L;

    public GenericIn getOperationData() {
        return operationData;
    }

    public void setOperationData(GenericIn operationData) {
        this.operationData = operationData;
    }

}
