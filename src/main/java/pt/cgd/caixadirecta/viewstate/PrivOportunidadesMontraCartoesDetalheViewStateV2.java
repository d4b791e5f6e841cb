/*
 * Holds the state of a card detail screen: the campaign product, an acceptance flag, a nested
 * ViewState for an email form, a recommended flag, bottom slider and share or classify panel
 * flags, the name of the selected slider view, and a nested feedback popup state. Plain getters
 * and setters store and return references, so nested states are shared with whoever set them.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesMontraCartoesDetalheViewStateV2 extends ViewState {

    protected static final long serialVersionUID = -8176188951074326888L;
    protected ProdutoCampanha produto;
    /**
     * Read through getLiEAceito rather than an is-prefixed getter, and false until set.
     */
    protected boolean liEAceito;
    /**
     * Typed as the base ViewState, so any subclass can be stored here and callers cast it
     * themselves.
     */
    protected ViewState montraCartoesEmailViewState;
    protected boolean bottomSliderOpened;
    protected boolean recomendado;
    protected boolean shareClassifyOpened;
    /**
     * A free-form string with no check against a set of allowed views, and null until set.
     */
    protected String selectedbottomSliderView;
    /**
     * Lets an open feedback popup be brought back with this screen, and is null when none has been
     * stored.
     */
    protected PrivFeedbackViewState viewStateFeedbackPopup;

    public boolean isShareClassifyOpened() {
        return shareClassifyOpened;
    }

    public void setShareClassifyOpened(boolean shareClassifyOpened) {
        this.shareClassifyOpened = shareClassifyOpened;
    }

    public boolean isRecomendado() {
        return recomendado;
    }

    public void setRecomendado(boolean recomendado) {
        this.recomendado = recomendado;
    }

    public ProdutoCampanha getProdutoCampanha() {
        return produto;
    }

    public void setProdutoCampanha(ProdutoCampanha produto) {
        this.produto = produto;
    }

    public boolean getLiEAceito() {
        return liEAceito;
    }

    public void setLiEAceito(boolean liEAceito) {
        this.liEAceito = liEAceito;
    }

    public ViewState getMontraCartoesEmailViewState() {
        return montraCartoesEmailViewState;
    }

    public void setMontraCartoesEmailViewState(ViewState viewState) {
        this.montraCartoesEmailViewState = viewState;
    }

    public boolean isBottomSliderOpened() {
        return bottomSliderOpened;
    }

    public void setBottomSliderOpened(boolean bottomSliderOpened) {
        this.bottomSliderOpened = bottomSliderOpened;
    }

    public String getSelectedbottomSliderView() {
        return selectedbottomSliderView;
    }

    public void setSelectedbottomSliderView(String selectedbottomSliderView) {
        this.selectedbottomSliderView = selectedbottomSliderView;
    }

    public PrivFeedbackViewState getViewStateFeedbackPopup() {
        return viewStateFeedbackPopup;
    }

    public void setViewStateFeedbackPopup(PrivFeedbackViewState viewStateFeedbackPopup) {
        this.viewStateFeedbackPopup = viewStateFeedbackPopup;
    }

}
