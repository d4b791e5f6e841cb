/*
 * Holds the state of the card screen so it can be kept and restored: the card data, the balances
 * and movements data, the movement filter, the selected account index, the current card type and
 * whether a popup is open. It inherits the single extra ViewState link from ViewState, so it can
 * carry one more screen state along with it.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesSaldosMovimentosOut;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;

public class ViewCartoesViewState extends ViewState
{
	private DadosCartoesSaldosMovimentosOut mDadosCaortesSaldosMovimentos;
	private DadosCartoesOut mDadosCartoes;

	private FiltroMovimentosCartao mFiltro;
	/**
	 * Starts at 0 until set, and the setter stores any int without a range check, so callers must
	 * keep it within the account list.
	 */
	private int mContaSeleccionadaIndex;
	private int mCurrentTipoCartao;

	/**
	 * Public and read or written directly, with no accessor; starts false, so the popup counts as
	 * closed until code sets it.
	 */
	public boolean papSaberMaisPopUpOpen=false;

	public DadosCartoesOut getDadosCartoes() 
	{
		return mDadosCartoes;
	}

	public void setDadosCartoes(DadosCartoesOut mDadosCartoes)
	{
		this.mDadosCartoes = mDadosCartoes;
	}
	
	public DadosCartoesSaldosMovimentosOut getDadosCaortesSaldosMovimentos() {
		return mDadosCaortesSaldosMovimentos;
	}

	public void setDadosCaortesSaldosMovimentos(DadosCartoesSaldosMovimentosOut mDadosCaortesSaldosMovimentos) {
		this.mDadosCaortesSaldosMovimentos = mDadosCaortesSaldosMovimentos;
	}

	public FiltroMovimentosCartao getFiltro() 
	{
		return mFiltro;
	}

	public void setFiltro(FiltroMovimentosCartao filtro) 
	{
		this.mFiltro = filtro;
	}

	public int getContaSeleccionadaIndex()
	{
		return mContaSeleccionadaIndex;
	}

	public void setContaSeleccionadaIndex(int contaSeleccionadaIndex)
	{
		this.mContaSeleccionadaIndex = contaSeleccionadaIndex;
	}

	public int getCurrentTipoCartao()
	{
		return mCurrentTipoCartao;
	}

	public void setCurrentTipoCartao(int currentTipoCartao)
	{
		this.mCurrentTipoCartao = currentTipoCartao;
	}

}//end ViewCartoesViewState
