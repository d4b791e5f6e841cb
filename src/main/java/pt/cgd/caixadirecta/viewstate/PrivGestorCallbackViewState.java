/*
 * Holds the state of the callback request screen: one DadosSolicitarContactoOut, null until set.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosSolicitarContactoOut;

public class PrivGestorCallbackViewState extends ViewState {

    /**
     * Stored and returned as the same reference; nothing here copies or checks it.
     */
    private DadosSolicitarContactoOut mDadosSolicitarContacto;

    public DadosSolicitarContactoOut getDadosSolicitarContacto() {
        return mDadosSolicitarContacto;
    }

    public void setDadosSolicitarContacto(DadosSolicitarContactoOut mDadosSolicitarContacto) {
        this.mDadosSolicitarContacto = mDadosSolicitarContacto;
    }
}
