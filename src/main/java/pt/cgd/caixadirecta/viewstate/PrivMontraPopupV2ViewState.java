/*
 * Holds the state of a product showcase popup as plain fields with getters and setters and no
 * logic. It covers the card product and savings product results, a nested ViewState for the detail
 * popup, the products chosen for comparison, simulation and highlight data, the selected filter,
 * order and list as ints, whether the comparator is open, and a product type string. Setters store
 * references as given, so lists and nested states are shared with the caller.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivMontraPopupV2ViewState extends ViewState {


    protected static final long serialVersionUID = -8176188951074326888L;
    private MontraCartoesOut listaProdutosCartoes;
    private MontraDpPoupancaOut listaProdutosPassivas;
    /**
     * Holds a nested ViewState so that an open detail popup can be restored along with this one.
     */
    private ViewState popupDetalheViewState;
    /**
     * The products placed in the comparator. The getter returns this same list, so changes made
     * through it change this state.
     */
    private List<ProdutoCampanha> produtosComparador;
    private DadosSimuladorCartoesCreditoOut dadosSimulacao;
    /**
     * Uses the same type as dadosSimulacao but is stored separately, so setting one never changes
     * the other.
     */
    private DadosSimuladorCartoesCreditoOut dadosDestaques;
    /**
     * The filter, order and list selections default to 0 until set, and any meaning given to their
     * values comes from callers.
     */
    private int selectedFilterType;
    private int selectedOrderType;
    private int selectedList;
    /**
     * Read through isComparatorOpen and written through setComparatorOpen.
     */
    private boolean isComparatorOpen;
    /**
     * Null until set, and nothing here limits which values it may hold.
     */
    private String tipoProduto;


    public String getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(String tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public int getSelectedFilterType() {
        return selectedFilterType;
    }

    public void setSelectedFilterType(int selectedFilterType) {
        this.selectedFilterType = selectedFilterType;
    }

    public int getSelectedOrderType() {
        return selectedOrderType;
    }

    public void setSelectedOrderType(int selectedOrderType) {
        this.selectedOrderType = selectedOrderType;
    }

    public List<ProdutoCampanha> getProdutosComparador() {
        return produtosComparador;
    }

    public void setProdutosComparador(List<ProdutoCampanha> produtosComparador) {
        this.produtosComparador = produtosComparador;
    }

    public DadosSimuladorCartoesCreditoOut getDadosSimulacao() {
        return dadosSimulacao;
    }

    public void setDadosSimulacao(DadosSimuladorCartoesCreditoOut dadosSimulacao) {
        this.dadosSimulacao = dadosSimulacao;
    }

    public int getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(int selectedList) {
        this.selectedList = selectedList;
    }

    public boolean isComparatorOpen() {
        return isComparatorOpen;
    }

    public void setComparatorOpen(boolean isOpenComparator) {
        this.isComparatorOpen = isOpenComparator;
    }

    public DadosSimuladorCartoesCreditoOut getDadosDestaques() {
        return dadosDestaques;
    }

    public void setDadosDestaques(DadosSimuladorCartoesCreditoOut dadosDestaques) {
        this.dadosDestaques = dadosDestaques;
    }

    public MontraCartoesOut getListaProdutosCartoes() {
        return listaProdutosCartoes;
    }

    public void setListaProdutosCartoes(MontraCartoesOut listaProdutosCartoes) {
        this.listaProdutosCartoes = listaProdutosCartoes;
    }

    public MontraDpPoupancaOut getListaProdutosPassivas() {
        return listaProdutosPassivas;
    }

    public void setListaProdutosPassivas(MontraDpPoupancaOut listaProdutosPassivas) {
        this.listaProdutosPassivas = listaProdutosPassivas;
    }

    public ViewState getPopupDetalheViewState() {
        return popupDetalheViewState;
    }

    public void setPopupDetalheViewState(ViewState popupDetalheViewState) {
        this.popupDetalheViewState = popupDetalheViewState;
    }

}
