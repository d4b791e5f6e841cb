package pt.cgd.caixadirecta.viewstate;

/**
 * Classe que retém o estado do fragment de editar uma reunião já existente
 */
public class PrivGestorDedicadoReuniaoEditarViewState extends PrivGestorDedicadoReuniaoCriarViewState{

    /**
     * Inherits the selected date and time from the create state, which the cancel state does not
     * have.
     */
    protected static final long serialVersionUID = -8176188951074326888L;
}
