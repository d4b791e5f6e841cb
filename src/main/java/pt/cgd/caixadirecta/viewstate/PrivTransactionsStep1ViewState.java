/*
 * Adds transfer data to the transfer and payment first step. Public fields hold lookup results for
 * countries, reasons and payment types, the chosen BIC/SWIFT, the spinner positions picked in
 * each, feature flags and scheduling details. Protected fields with accessors hold the currency
 * picker, transfer data, entered fields, date, transaction info and the urgent choice. The public
 * fields have no accessors and are read and changed directly by callers.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TiposPagamentoTransferenciaOut;
import pt.cgd.caixadirecta.models.TransactionData;

public class PrivTransactionsStep1ViewState extends PrivTransfPagamStep1ViewState {

	private static final long serialVersionUID = 1L;
    
    /**
     * Explicit initial values here equal Java's defaults; fields without one start as null, 0 or
     * false the same way.
     */
    public PaisesTransferenciaOut paisesOut = null;
    
    /**
     * Positions start at 0 and look the same as a choice of the first entry.
     */
    public int posPaisSelected = 0;
    
    public int posPaisMoradaSelected = 0;
    
    public int posDespesasSelected = 0;
    
    public MotivosTransferenciaOut motivosOut = null;
    
    public TiposPagamentoTransferenciaOut tiposPagamentoOut = null;
    
    public int posMotivoSelected = 0;
    
    public int posMoeda = 0; 
    
    public BicSwift bicSwiftSelecionado = null;
    
    public int posTipoPagamentoSelected = 0;
    
    public boolean funcionalidadeTiposPagamentoActivada = false; 
    
    public boolean isFlagPCE149 = false;
    
    public AgendamentoOperacao agendamentoOperacao;
    
    /**
     * No initializer, so the plan list is null until assigned.
     */
    public List<OcorrenciaOperacaoPlanoAgendamento> agendamentoOperacaoPlano;
    
    public boolean isIntraPatrimonioAgendamento;
    
    public boolean alterarAgendamento;
    
    public String nAgendamentos;
    
    public String contaDestinoAgendamento;
    
    public int posPeriodicidadeSelected;
    
    /**
     * Separate from selectedDate further down; nothing here keeps the two dates in step.
     */
    public Date selectedPeriodicidadeDate;
    
    protected SelectableToggleViewState currencyPicker;
    
    protected String currencyString;
    
    protected DadosTransferenciaOut dadosTransferencia;
	
	/**
	 * This class's own list; it is null until addField or setFields runs.
	 */
	protected List<InputFieldViewState> fields;
	
	protected Date selectedDate;
	
	protected TransactionData transactionInfo;
	
	protected boolean urgenteSelected;

	
	/**
	 * Creates the list on first use, then appends in call order with no duplicate check.
	 */
	public void addField(InputFieldViewState field) {
		if(fields == null) fields = new ArrayList<InputFieldViewState>();
		fields.add(field);
	}
	
	public SelectableToggleViewState getCurrencyPicker() {
		return currencyPicker;
	}

	public String getCurrencyString() {
		return currencyString;
	}

	public DadosTransferenciaOut getDadosTransferencia() {
		return dadosTransferencia;
	}

	public List<InputFieldViewState> getFields() {
		return fields;
	}

	public Date getSelectedDate() {
		return selectedDate;
	}

	public TransactionData getTransactionInfo() {
		return transactionInfo;
	}

	public boolean isUrgenteSelected() {
		return urgenteSelected;
	}

	public void setCurrencyPicker(SelectableToggleViewState currencyPicker) {
		this.currencyPicker = currencyPicker;
	}

	public void setCurrencyString(String currencyString) {
		this.currencyString = currencyString;
	}

	public void setDadosTransferencia(DadosTransferenciaOut dadosTransferencia) {
		this.dadosTransferencia = dadosTransferencia;
	}

	/**
	 * Replaces the whole list; passing null makes the next addField start a new one.
	 */
	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	public void setTransactionInfo(TransactionData transactionInfo) {
		this.transactionInfo = transactionInfo;
	}

	public void setUrgenteSelected(boolean urgenteSelected) {
		this.urgenteSelected = urgenteSelected;
	}

}
