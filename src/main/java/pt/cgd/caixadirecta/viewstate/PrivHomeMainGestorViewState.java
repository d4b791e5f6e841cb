/*
 * Groups the manager profile and mailbox child states of the home screen, both typed as plain
 * ViewState so any subclass can be stored; each getter returns null until its setter is called.
 */
package pt.cgd.caixadirecta.viewstate;

public class PrivHomeMainGestorViewState extends ViewState {

    private ViewState mPerfilGestorViewState;
    private ViewState mCaixaCorreioViewState;

    public ViewState getPerfilGestorViewState() {
        return mPerfilGestorViewState;
    }

    public void setPerfilGestorViewState(ViewState perfilGestorViewState) {
        this.mPerfilGestorViewState = perfilGestorViewState;
    }

    public ViewState getCaixaCorreioViewState() {
        return mCaixaCorreioViewState;
    }

    public void setCaixaCorreioViewState(ViewState caixaCorreioViewState) {
        this.mCaixaCorreioViewState = caixaCorreioViewState;
    }

}
