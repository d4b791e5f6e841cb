package pt.cgd.caixadirecta.viewstate;

/**
 * Classe que retém o estado do fragment de cancelar uma reunião
 */
public class PrivGestorDedicadoReuniaoCancelarViewState extends PrivGestorDedicadoReuniaoViewState {

    /**
     * Java serialization reads the serialVersionUID declared in this class itself, not the
     * parent's. Changing it rejects instances saved earlier.
     */
    protected static final long serialVersionUID = -8176188951074326888L;

}
