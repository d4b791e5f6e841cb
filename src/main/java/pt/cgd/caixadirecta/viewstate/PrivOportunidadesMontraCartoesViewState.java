/*
 * Holds the campaign product, an acceptance flag, a nested ViewState for an email form and a
 * recommended flag for a card showcase screen. These are the same four fields that
 * PrivOportunidadesMontraCartoesDetalheViewStateV2 declares.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesMontraCartoesViewState extends ViewState {

    protected static final long serialVersionUID = -8176188951074326888L;
    protected ProdutoCampanha produto;
    /**
     * False until setLiEAceito is called, and read through getLiEAceito.
     */
    protected boolean liEAceito;
    protected ViewState montraCartoesEmailViewState;
    protected boolean recomendado;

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

}
