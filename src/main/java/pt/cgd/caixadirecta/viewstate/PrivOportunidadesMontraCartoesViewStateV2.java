/*
 * Keeps a card showcase screen's product result and its benefits result, the state of an error
 * widget, whether the drawer is open, and the name of the chosen bottom slider view. All of these
 * are plain fields with getters and setters and no logic.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesVantagensOut;

public class PrivOportunidadesMontraCartoesViewStateV2 extends ViewState {

    protected static final long serialVersionUID = -8176188951074326888L;
    /**
     * Set by setMontraCartoesOut, and kept separate from the benefits result in
     * mVantagensMontraCartoesOut.
     */
    protected MontraCartoesOut mMontraCartoesOut;
    protected MontraCartoesVantagensOut mVantagensMontraCartoesOut;
    /**
     * Null until set, so a restore with no stored error widget state gets null back.
     */
    protected ErrorWidgetViewState mErrorWidget;
    /**
     * False by default, so a new state reports the drawer as closed.
     */
    protected boolean drawerOpened;
    /**
     * A free-form name that is null until set, with no check here against any known set of views.
     */
    protected String selectedbottomSliderView;

    public String getSelectedbottomSliderView() {
        return selectedbottomSliderView;
    }

    public void setSelectedbottomSliderView(String selectedbottomSliderView) {
        this.selectedbottomSliderView = selectedbottomSliderView;
    }

    public boolean isDrawerOpened() {
        return drawerOpened;
    }

    public void setDrawerOpened(boolean drawerOpened) {
        this.drawerOpened = drawerOpened;
    }

    public MontraCartoesOut getMontraCartoesOut() {
        return mMontraCartoesOut;
    }

    public void setMontraCartoesOut(MontraCartoesOut montraCartoesOut) {
        this.mMontraCartoesOut = montraCartoesOut;
    }

    public void setVantagensMontraCartoesOut(MontraCartoesVantagensOut vantagensMontraCartoesOut) {
        this.mVantagensMontraCartoesOut = vantagensMontraCartoesOut;
    }

    public MontraCartoesVantagensOut getVantagensMontraCartoesOut() {
        return mVantagensMontraCartoesOut;
    }

    public ErrorWidgetViewState getErrorWidget() {
        return mErrorWidget;
    }

    public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
        this.mErrorWidget = mErrorWidget;
    }
}
