package pt.cgd.caixadirecta.viewstate;

/**
 * Classe que mantém o estado referente à Action Bar
 */
public class PrivHomeAppbarViewState extends ViewState {
    /**
     * Any ViewState subclass fits here. Readers must cast it to reach that subclass's own fields.
     */
    private ViewState mGestorPopupViewState;

    public ViewState getGestorPopupViewState() {
        return mGestorPopupViewState;
    }

    public void setGestorPopupViewState(ViewState mGestorPopupViewState) {
        this.mGestorPopupViewState = mGestorPopupViewState;
    }
}
