/*
 * Plain holder for the filters of a receipts query: one slot for each filter value, plus the
 * loaded data for both the history list and the scheduled-operations list. Callers fill it through
 * the setters and read it back through the getters. Nothing is validated or derived here, so each
 * field stays null, 0 or false until it is set. The enum names the two lists the filters can apply
 * to.
 */
package pt.cgd.caixadirecta.models;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosHistoricoOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class ComprovativosFiltros
{
	/**
	 * The enum is only declared here. No field in this class stores a value of it, so callers must
	 * keep the chosen mode themselves.
	 */
	public enum ComprovativosFiltrosEnum
	{
		HISTORICO, AGENDAMENTO
	};

	private DadosAgendamentosOut mDadosAgendamento;
	private DadosHistoricoOperacoesOut mDadosHistorico;
	private GenericKeyValueItem mEstado;
	private GenericKeyValueItem mOperacaoAgendadas;
	private GenericKeyValueItem mOperacaoHistorico;
	private GenericKeyValueItem mPeriodo;
	/**
	 * Both selected dates are held as long values, not as Date objects. Nothing here checks how
	 * mSelectedDateDe relates to mSelectedDateA.
	 */
	private long mSelectedDateA;
	private long mSelectedDateDe;
	private GenericKeyValueItem mServico;
	/**
	 * This flag is set separately from the dates and starts as false.
	 */
	private boolean mManualSelectedDate;

	public DadosAgendamentosOut getDadosAgendamento()
	{
		return this.mDadosAgendamento;
	}

	public DadosHistoricoOperacoesOut getDadosHistorico()
	{
		return this.mDadosHistorico;
	}

	public GenericKeyValueItem getEstado()
	{
		return this.mEstado;
	}

	public GenericKeyValueItem getOperacaoAgendadas()
	{
		return this.mOperacaoAgendadas;
	}

	public GenericKeyValueItem getOperacaoHistorico()
	{
		return this.mOperacaoHistorico;
	}

	public GenericKeyValueItem getPeriodo()
	{
		return this.mPeriodo;
	}

	public long getSelectedDateA()
	{
		return this.mSelectedDateA;
	}

	public long getSelectedDateDe()
	{
		return this.mSelectedDateDe;
	}

	public GenericKeyValueItem getServico()
	{
		return this.mServico;
	}

	public boolean isManualSelectedDate()
	{
		return this.mManualSelectedDate;
	}

	public void setDadosAgendamento(DadosAgendamentosOut dadosAgendamento)
	{
		this.mDadosAgendamento = dadosAgendamento;
	}

	public void setDadosHistorico(DadosHistoricoOperacoesOut dadosHistorico)
	{
		this.mDadosHistorico = dadosHistorico;
	}

	public void setEstado(GenericKeyValueItem estado)
	{
		this.mEstado = estado;
	}

	public void setManualSelectedDate(boolean manualSelectedDate)
	{
		this.mManualSelectedDate = manualSelectedDate;
	}

	public void setOperacaoAgendadas(GenericKeyValueItem operacaoAgendadas)
	{
		this.mOperacaoAgendadas = operacaoAgendadas;
	}

	public void setOperacaoHistorico(GenericKeyValueItem operacaoHistorico)
	{
		this.mOperacaoHistorico = operacaoHistorico;
	}

	public void setPeriodo(GenericKeyValueItem periodo)
	{
		this.mPeriodo = periodo;
	}

	public void setSelectedDateA(long selectedDateA)
	{
		this.mSelectedDateA = selectedDateA;
	}

	public void setSelectedDateDe(long selectedDateDe)
	{
		this.mSelectedDateDe = selectedDateDe;
	}

	public void setServico(GenericKeyValueItem servico)
	{
		this.mServico = servico;
	}
}
