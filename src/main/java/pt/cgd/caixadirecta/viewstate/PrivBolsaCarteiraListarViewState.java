/*
 * Extends the order-listing state with a portfolio summary. It adds an investor profile type and
 * message, two long totals, the ConsultaCarteiraResumoObjOut result and the nested state of a
 * valuation module. All members are plain accessors.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCarteiraResumoObjOut;

public class PrivBolsaCarteiraListarViewState extends PrivBolsaOrdemListarViewState {
	
	protected static final long serialVersionUID = -8176188951074326888L;
	
	protected String mPerfilInvestidorTipo;
	protected String mPerfilInvestidorMensagem;
	
	/**
	 * getTotalValorizacaoContabilistica reads this field; both totals default to 0 when never set.
	 */
	protected long mValorizacaoTotal;
	protected long mValorizacaoDisponivel;
	/**
	 * Held as a generic ViewState, so a reader must cast it to the concrete state type it expects.
	 */
	protected ViewState mModuloValorizarViewState;
	private ConsultaCarteiraResumoObjOut mCarteiraResumoOut;
	
	public String getPerfilInvestidorTipo() 
	{
		return mPerfilInvestidorTipo;
	}

	public void setPerfilInvestidorTipo(String perfilInvestidorTipo) 
	{
		this.mPerfilInvestidorTipo = perfilInvestidorTipo;
	}
	
	public String getPerfilInvestidorMensagem() 
	{
		return mPerfilInvestidorMensagem;
	}

	public void setPerfilInvestidorMensagem(String perfilInvestidorMensagem) 
	{
		this.mPerfilInvestidorMensagem = perfilInvestidorMensagem;
	}
	
	
	
	public long getTotalValorizacaoContabilistica() 
	{
		return mValorizacaoTotal;
	}
	
	public void setTotalValorizacaoContabilistica(long valorizacaoTotal) 
	{
		this.mValorizacaoTotal = valorizacaoTotal;
	}
	
	public long getTotalValorizacaoDisponivel() 
	{
		return mValorizacaoDisponivel;
	}
	
	/**
	 * Despite the parameter name, this writes mValorizacaoDisponivel, not mValorizacaoTotal.
	 */
	public void setTotalValorizacaoDisponivel(long valorizacaoTotal) 
	{
		this.mValorizacaoDisponivel = valorizacaoTotal;
	}
	
	public ConsultaCarteiraResumoObjOut getCarteiraResumoOut()
	{
		return mCarteiraResumoOut;
	}
	
	public void setCarteiraResumoOut(ConsultaCarteiraResumoObjOut pCarteiraResumoOut)
	{
		this.mCarteiraResumoOut = pCarteiraResumoOut;
	}
	
	public ViewState getModuloValorizar()
	{
		return mModuloValorizarViewState;
	}
	
	public void setModuloValorizar(ViewState pViewState)
	{
		this.mModuloValorizarViewState = pViewState;
	}
}
