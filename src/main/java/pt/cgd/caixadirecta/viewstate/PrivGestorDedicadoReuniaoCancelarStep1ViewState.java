package pt.cgd.caixadirecta.viewstate;

/**
 * Classe que retém o estado da vista correspondente ao step 1 da funcionalidade "Gestor Dedicado"
 */
public class PrivGestorDedicadoReuniaoCancelarStep1ViewState extends PrivGestorDedicadoReuniaoStep1ViewState {
    private static final long serialVersionUID = 993681321043156088L;
    
    /**
     * Cancellation comment, null until set. The pickers, date and description come from the step 1
     * parent unchanged.
     */
    private String mComentario;

    public String getComentario() {
        return mComentario;
    }

    public void setComentario(String comentario) {
        mComentario = comentario;
    }
}
