/*
 * Holds the state of a screen with Agendamento and Historico sides as plain fields with getters
 * and setters, and no logic between them. Each getter returns the stored reference, and each
 * setter replaces it without checks or copies. Lists and the page-key table passed in stay shared
 * with the caller, so changes made through either reference are seen by both. Any field read
 * before its setter runs gives null, 0 or false.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosHistoricoOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.ui.SelectableToggleView;

public class PrivComprovativosViewState extends ViewState
{	
	/**
	 * Kept next to mListaAgendamentos, but nothing here ties the two together, so setting one
	 * leaves the other as it was.
	 */
	private DadosAgendamentosOut mDadosAgendamentos;
	private DetalheContaSaldosMovimentosListaContasOut mDetalheContaSaldoMovimentoListaContas;
	/**
	 * Likewise separate from mListaHistorico; callers that refresh one must set the other
	 * themselves if both are read.
	 */
	private DadosHistoricoOperacoesOut mDadosHistoricoOperacoes;
	
	private List<ListaContas> mListaContas;
	private List<AgendamentoOperacao> mListaAgendamentos;
	private List<Operacao> mListaHistorico;
	
	/**
	 * Agendamento and Historico each keep their own selected account, so choosing an account on
	 * one side does not overwrite the other side's choice.
	 */
	private ListaContas mSelectedAccountHistorico;
	private ListaContas mSelectedAccountAgendamento;
	
	/**
	 * Filter selections stored as key/value items; each stays null until its setter runs, so
	 * readers must handle null.
	 */
	private GenericKeyValueItem mPeriodo;
	private GenericKeyValueItem mOperacaoAgendadas; 
	private GenericKeyValueItem mOperacaoHistorico;
	private GenericKeyValueItem mEstado;
	private GenericKeyValueItem mServico;
	
	private String mMoeda;
	
	/**
	 * Hashtable throws NullPointerException on put of a null key or value, so code filling this
	 * table must not store a null list.
	 */
	private Hashtable<Integer,List<String>> mPageKeys;
	
	/**
	 * Both dates start at 0 until set, and nothing here checks that mSelectedDateDe is not later
	 * than mSelectedDateA.
	 */
	private long mSelectedDateDe;
	private long mSelectedDateA;
	
	/**
	 * Null until setSide runs.
	 */
	private SelectableToggleView.Toggable mSide;
	
	/**
	 * False until setContasCarregadas(true) is called; no code here sets it back to false.
	 */
	private boolean mContasCarregadas;
	
	/**
	 * Starts at 0; it is not checked against mPageKeys or mIsLastPage.
	 */
	private int mIndexPaginaCurrente;
	
	private boolean mIsLastPage;

	public DadosAgendamentosOut getDadosAgendamentos() {
		return mDadosAgendamentos;
	}

	public DadosHistoricoOperacoesOut getDadosHistoricoOperacoes() {
		return mDadosHistoricoOperacoes;
	}

	public DetalheContaSaldosMovimentosListaContasOut getDetalheContaSaldoMovimentoListaContas() {
		return mDetalheContaSaldoMovimentoListaContas;
	}

	public GenericKeyValueItem getEstado() {
		return mEstado;
	}

	public int getIndexPaginaCurrente() {
		return mIndexPaginaCurrente;
	}

	public List<AgendamentoOperacao> getListaAgendamentos() {
		return mListaAgendamentos;
	}

	public List<ListaContas> getListaContas() {
		return mListaContas;
	}

	public List<Operacao> getListaHistorico() {
		return mListaHistorico;
	}

	public String getMoeda() {
		return mMoeda;
	}

	public GenericKeyValueItem getOperacaoAgendadas() {
		return mOperacaoAgendadas;
	}

	public GenericKeyValueItem getOperacaoHistorico() {
		return mOperacaoHistorico;
	}

	public Hashtable<Integer, List<String>> getPageKeys() {
		return mPageKeys;
	}

	public GenericKeyValueItem getPeriodo() {
		return mPeriodo;
	}

	public ListaContas getSelectedAccountAgendamento() {
		return mSelectedAccountAgendamento;
	}

	public ListaContas getSelectedAccountHistorico() {
		return mSelectedAccountHistorico;
	}

	public long getSelectedDateA() {
		return mSelectedDateA;
	}

	public long getSelectedDateDe() {
		return mSelectedDateDe;
	}

	public GenericKeyValueItem getServico() {
		return mServico;
	}

	public SelectableToggleView.Toggable getSide() {
		return mSide;
	}

	public boolean isContasCarregadas() {
		return mContasCarregadas;
	}

	public boolean isLastPage() {
		return mIsLastPage;
	}

	public void setContasCarregadas(boolean mContasCarregadas) {
		// The parameter has the same name as the field, so this. is what makes the value reach the
		// field; without it the parameter would only be assigned to itself.
		this.mContasCarregadas = mContasCarregadas;
	}

	public void setDadosAgendamentos(DadosAgendamentosOut mDadosAgendamentos) {
		this.mDadosAgendamentos = mDadosAgendamentos;
	}

	public void setDadosHistoricoOperacoes(
			DadosHistoricoOperacoesOut mDadosHistoricoOperacoes) {
		this.mDadosHistoricoOperacoes = mDadosHistoricoOperacoes;
	}

	public void setDetalheContaSaldoMovimentoListaContas(
			DetalheContaSaldosMovimentosListaContasOut mContaSaldoMovimentoListaContas) {
		// Here the parameter name differs from the field, so the assignment would reach the field
		// even without this.
		this.mDetalheContaSaldoMovimentoListaContas = mContaSaldoMovimentoListaContas;
	}

	public void setEstado(GenericKeyValueItem mEstado) {
		this.mEstado = mEstado;
	}

	public void setIndexPaginaCurrente(int mIndexPaginaCurrente) {
		this.mIndexPaginaCurrente = mIndexPaginaCurrente;
	}

	/**
	 * The setter's name has an "Is" prefix, while its getter is isLastPage.
	 */
	public void setIsLastPage(boolean mIsLastPage) {
		this.mIsLastPage = mIsLastPage;
	}

	public void setListaAgendamentos(List<AgendamentoOperacao> mListaAgendamentos) {
		this.mListaAgendamentos = mListaAgendamentos;
	}

	public void setListaContas(List<ListaContas> mListaContas) {
		this.mListaContas = mListaContas;
	}

	public void setListaHistorico(List<Operacao> mListaHistorico) {
		this.mListaHistorico = mListaHistorico;
	}

	public void setMoeda(String mMoeda) {
		this.mMoeda = mMoeda;
	}

	public void setOperacaoAgendadas(GenericKeyValueItem mOperacaoAgendadas) {
		this.mOperacaoAgendadas = mOperacaoAgendadas;
	}

	public void setOperacaoHistorico(GenericKeyValueItem mOperacaoHistorico) {
		this.mOperacaoHistorico = mOperacaoHistorico;
	}

	public void setPageKeys(Hashtable<Integer, List<String>> mPageKeys) {
		// Stores the caller's table itself, so later puts on that table also change this state.
		this.mPageKeys = mPageKeys;
	}

	public void setPeriodo(GenericKeyValueItem mPeriodo) {
		this.mPeriodo = mPeriodo;
	}

	public void setSelectedAccountAgendamento(ListaContas mSelectedAccountAgendamento) {
		this.mSelectedAccountAgendamento = mSelectedAccountAgendamento;
	}

	public void setSelectedAccountHistorico(ListaContas mSelectedAccountHistorico) {
		this.mSelectedAccountHistorico = mSelectedAccountHistorico;
	}

	public void setSelectedDateA(long mSelectedDateA) {
		this.mSelectedDateA = mSelectedDateA;
	}

	public void setSelectedDateDe(long mSelectedDateDe) {
		this.mSelectedDateDe = mSelectedDateDe;
	}

	public void setServico(GenericKeyValueItem mServico) {
		this.mServico = mServico;
	}

	public void setSide(SelectableToggleView.Toggable mSide) {
		this.mSide = mSide;
	}
}
