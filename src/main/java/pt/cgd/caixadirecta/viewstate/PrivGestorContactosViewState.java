/*
 * Carries one ContactosGestorOut result for the contacts view; getContactosGestor returns null
 * until setContactosGestor has been called.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContactosGestorOut;

public class PrivGestorContactosViewState extends ViewState {
    ContactosGestorOut mContactosGestor;

    public ContactosGestorOut getContactosGestor() {
        return mContactosGestor;
    }

    public void setContactosGestor(ContactosGestorOut pContactosGestor) {
        this.mContactosGestor = pContactosGestor;
    }
}
