/*
 * Detail state on ViewState that groups data for a comprovativo. It holds a back reference to a
 * PrivComprovativosViewState and several GenericKeyValueItem lists (the mInformacao and mDetalhe
 * fields). It also holds an AgendamentoOperacao, one OcorrenciaOperacaoPlanoAgendamento and a list
 * of them, an Operacao, and paging data made of a Hashtable of page keys and a last-page flag.
 * Accessors only read or replace references, except for lPlanoOut, which is a public field with no
 * accessor.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaPlanosAgendamentoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;

public class PrivComprovativosDetalhesViewState extends ViewState {

	/**
	 * Holds a reference to another view state rather than a copy, so changes made through either
	 * side show in both.
	 */
	private PrivComprovativosViewState mComprovativoViewState;

	/**
	 * Hashtable, so putting a null key or value into the table returned by getPageKeys throws
	 * NullPointerException; the table is null until setPageKeys is called.
	 */
	private Hashtable<Integer, List<String>> mPageKeys;
	/**
	 * Public and without a getter or setter, so it is read and written directly as a field; it
	 * starts null.
	 */
	public ConsultaPlanosAgendamentoOut lPlanoOut;
	private List<GenericKeyValueItem> mInformacaoConta;
	private List<GenericKeyValueItem> mInformacaoEstadoOperacao;
	private List<GenericKeyValueItem> mInformacaoOperacao;
	private List<GenericKeyValueItem> mInformacaoPeriodicidade;
	private List<GenericKeyValueItem> mDetalheAgendamento;
	private List<GenericKeyValueItem> mDetalheOperacao;
	private AgendamentoOperacao mOperacaoAgendamento;
	/**
	 * A single OcorrenciaOperacaoPlanoAgendamento, stored apart from the list in
	 * mOperacoesPlanoAgendamentos; the setters do not tie the two together, so whether it is an
	 * element of that list is up to the caller.
	 */
	private OcorrenciaOperacaoPlanoAgendamento mOperacoesPlanoAgendamento;
	private List<OcorrenciaOperacaoPlanoAgendamento> mOperacoesPlanoAgendamentos;
	private Operacao mOperacaoHistorico;
	
	/**
	 * Defaults to false; it is the only primitive field here, so unlike every other field it never
	 * reads null.
	 */
	private boolean isLastPage;

	/**
	 * Accessor names keep the m prefix of their fields, as getmX and setmX, except getPageKeys and
	 * setPageKeys, which drop it.
	 */
	public PrivComprovativosViewState getmComprovativoViewState() {
		return mComprovativoViewState;
	}

	public List<GenericKeyValueItem> getmDetalheAgendamento() {
		return mDetalheAgendamento;
	}

	public List<GenericKeyValueItem> getmDetalheOperacao() {
		return mDetalheOperacao;
	}

	public List<GenericKeyValueItem> getmInformacaoConta() {
		return mInformacaoConta;
	}

	public List<GenericKeyValueItem> getmInformacaoEstadoOperacao() {
		return mInformacaoEstadoOperacao;
	}

	public List<GenericKeyValueItem> getmInformacaoOperacao() {
		return mInformacaoOperacao;
	}

	public List<GenericKeyValueItem> getmInformacaoPeriodicidade() {
		return mInformacaoPeriodicidade;
	}

	public AgendamentoOperacao getmOperacaoAgendamento() {
		return mOperacaoAgendamento;
	}

	public Operacao getmOperacaoHistorico() {
		return mOperacaoHistorico;
	}

	public OcorrenciaOperacaoPlanoAgendamento getmOperacoesPlanoAgendamento() {
		return mOperacoesPlanoAgendamento;
	}

	public List<OcorrenciaOperacaoPlanoAgendamento> getmOperacoesPlanoAgendamentos() {
		return mOperacoesPlanoAgendamentos;
	}

	public Hashtable<Integer, List<String>> getPageKeys() {
		return mPageKeys;
	}

	public boolean isLastPage() {
		return isLastPage;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setmComprovativoViewState(
			PrivComprovativosViewState mComprovativoViewState) {
		this.mComprovativoViewState = mComprovativoViewState;
	}

	public void setmDetalheAgendamento(
			List<GenericKeyValueItem> mDetalheAgendamento) {
		this.mDetalheAgendamento = mDetalheAgendamento;
	}

	public void setmDetalheOperacao(List<GenericKeyValueItem> mDetalheOperacao) {
		this.mDetalheOperacao = mDetalheOperacao;
	}

	public void setmInformacaoConta(List<GenericKeyValueItem> mInformacaoConta) {
		this.mInformacaoConta = mInformacaoConta;
	}

	public void setmInformacaoEstadoOperacao(
			List<GenericKeyValueItem> mInformacaoEstadoOperacao) {
		this.mInformacaoEstadoOperacao = mInformacaoEstadoOperacao;
	}

	public void setmInformacaoOperacao(
			List<GenericKeyValueItem> mInformacaoOperacao) {
		this.mInformacaoOperacao = mInformacaoOperacao;
	}

	public void setmInformacaoPeriodicidade(
			List<GenericKeyValueItem> mInformacaoPeriodicidade) {
		this.mInformacaoPeriodicidade = mInformacaoPeriodicidade;
	}

	public void setmOperacaoAgendamento(
			AgendamentoOperacao mOperacaoAgendamento) {
		this.mOperacaoAgendamento = mOperacaoAgendamento;
	}

	public void setmOperacaoHistorico(Operacao mOperacaoHistorico) {
		this.mOperacaoHistorico = mOperacaoHistorico;
	}

	public void setmOperacoesPlanoAgendamento(
			OcorrenciaOperacaoPlanoAgendamento mOperacoesPlanoAgendamento) {
		this.mOperacoesPlanoAgendamento = mOperacoesPlanoAgendamento;
	}

	public void setmOperacoesPlanoAgendamentos(
			List<OcorrenciaOperacaoPlanoAgendamento> mOperacoesPlanoAgendamentos) {
		this.mOperacoesPlanoAgendamentos = mOperacoesPlanoAgendamentos;
	}

	public void setPageKeys(Hashtable<Integer, List<String>> pageKeys) {
		this.mPageKeys = pageKeys;
	}
}
