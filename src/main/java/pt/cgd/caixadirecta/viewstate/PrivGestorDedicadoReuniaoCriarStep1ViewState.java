package pt.cgd.caixadirecta.viewstate;

/**
 * Classe que retém o estado da vista correspondente ao step 1 da funcionalidade "Gestor Dedicado"
 */
public class PrivGestorDedicadoReuniaoCriarStep1ViewState extends PrivGestorDedicadoReuniaoStep1ViewState {

    /**
     * Adds no state. Only the declared type differs from the step 1 parent.
     */
    private static final long serialVersionUID = 993681321043156088L;
    
}
