package pt.cgd.caixadirecta.viewstate;

/**
 * Bolsa Ordem Cancelar ViewState
 */

public class PrivBolsaOrdemCancelarViewState extends
        PrivBolsaOrdemOperarViewState {

}
