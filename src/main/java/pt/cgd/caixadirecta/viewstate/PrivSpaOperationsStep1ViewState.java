/*
 * Holds what the user entered or picked on the first step of creating or changing a scheduled
 * operation, together with what the later steps need. The amount is kept as two strings, the
 * integer and the decimal part, beside the method, destination account, base value and
 * periodicity. The int fields keep spinner and check-mark positions so the summary view can show
 * the same choices. The constructor builds the step-2 and step-3 states up front, and this object
 * carries them through the flow. No method parses, validates or cross-checks a value, so callers
 * must keep each text value and its position in agreement.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaSelecionadoOut;

public class PrivSpaOperationsStep1ViewState extends ViewState {

	private static final long serialVersionUID = 4261802582654383310L;
	
	/**
	 * Index of the flow step being shown; it stays 0 until setCurrentStep is called.
	 */
	private int currentStep;
	
	// CRIAR ou ALTERAR Operacao Programada
	private int type; 
	
	//PASSO1 - Informações Introduzidas pelo Utilizador
	private String montanteInt;
	/**
	 * Kept apart from montanteInt and never parsed here, so joining the two parts into one amount
	 * is left to the caller.
	 */
	private String montanteDec;
	private String metodo;
	private String contaDestino;
	private String valorBase;
	/**
	 * Not created by the constructor, so it stays null until setPeriodicidade is called.
	 */
	private SchedulingOperationsViewState periodicidade;
	
	//Informações Guardadas para SPINNERS (Usadas na View de Resumo)
	private int valorBasePos;
	/**
	 * Positions default to 0, which looks the same as a real choice of the first item.
	 */
	private int contaDestinoPos;
	private int metodoPos;

	// Posições das marcas assinaladas
	private int selectedCriarOpt;
	private int selectedAccount;
	private String previousConta;
	private String tipo;
	
	// Previous Data
	private PAPFase3DadosEcranGestaoProgramaOut dadosEcran;
	private PAPFase3DadosEcranGestaoProgramaSelecionadoOut previousData;
	
	// Account List
	private List<ListaContas> AccountList;

	// ViewStates Guardados de FLOW ViewStates
	private PrivSpaStep2ViewState viewState2;
    /**
     * Both step states are created in the constructor, so their getters return an object even on a
     * fresh instance; only a setter can put null here.
     */
    private PrivSpaStep3ViewState viewState3;
    
    /**
     * Separate from selectedAccount; the two ints have their own setters and nothing keeps them
     * equal.
     */
    private int selectedAccountAcc;

	public PrivSpaOperationsStep1ViewState() {
		viewState2 = new PrivSpaStep2ViewState();
		viewState3 = new PrivSpaStep3ViewState();
	}
    
	public String getContaDestino() {
		return contaDestino;
	}

	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	public String getMontanteInt() {
		return montanteInt;
	}

	public void setMontanteInt(String montante) {
		this.montanteInt = montante;
	}

	public String getMetodo() {
		return metodo;
	}

	public void setMetodo(String metodo) {
		this.metodo = metodo;
	}

	public String getValorBase() {
		return valorBase;
	}

	public void setValorBase(String valorBase) {
		this.valorBase = valorBase;
	}


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getStep1ViewState() {
		return null;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	/**
	 * Returns the held instance, so changes the caller makes on it stay in this object without a
	 * further set call.
	 */
	public PrivSpaStep2ViewState getStep2ViewState() {
		return viewState2;
	}

	public PrivOportunidadesStep3ViewState getStep3ViewState() {
		return null;
	}

	public void setStep2ViewState(PrivSpaStep2ViewState saveViewState) {
		this.viewState2 = saveViewState;
	}

	public void setStep1ViewState(ViewState saveViewState) {
	}

	public void setErrorWidget(ErrorWidgetViewState errorWidgetViewState) {
	}

	public void setCurrentStep(int mCurrentStep) {
		this.currentStep = mCurrentStep;		
	}

	public ErrorWidgetViewState getErrorWidget() {
		return null;
	}

	public String getMontanteDec() {
		return montanteDec;
	}

	public void setMontanteDec(String montanteDec) {
		this.montanteDec = montanteDec;
	}

	public PAPFase3DadosEcranGestaoProgramaOut getDadosEcran() {
		return dadosEcran;
	}

	public void setDadosEcran(PAPFase3DadosEcranGestaoProgramaOut dadosEcran) {
		this.dadosEcran = dadosEcran;
	}
	
	public int getValorBasePos() {
		return valorBasePos;
	}

	public void setValorBasePos(int valorBasePos) {
		this.valorBasePos = valorBasePos;
	}

	public int getContaDestinoPos() {
		return contaDestinoPos;
	}

	public void setContaDestinoPos(int contaDestinoPos) {
		this.contaDestinoPos = contaDestinoPos;
	}

	public int getMetodoPos() {
		return metodoPos;
	}

	public void setMetodoPos(int metodoPos) {
		this.metodoPos = metodoPos;
	}

	public SchedulingOperationsViewState getPeriodicidade() {
		return periodicidade;
	}

	public void setPeriodicidade(SchedulingOperationsViewState periodicidade) {
		this.periodicidade = periodicidade;
	}

	public PrivSpaStep3ViewState getViewState3() {
		return viewState3;
	}

	public void setViewState3(PrivSpaStep3ViewState viewState3) {
		this.viewState3 = viewState3;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public PAPFase3DadosEcranGestaoProgramaSelecionadoOut getPreviousData() {
		return previousData;
	}

	public void setPreviousData(PAPFase3DadosEcranGestaoProgramaSelecionadoOut previousData) {
		this.previousData = previousData;
	}

	public int getSelectedCriarOpt() {
		return selectedCriarOpt;
	}

	public void setSelectedCriarOpt(int selectedCriarOpt) {
		this.selectedCriarOpt = selectedCriarOpt;
	}

	public int getSelectedAccount() {
		return selectedAccount;
	}

	public void setSelectedAccount(int selectedAccount) {
		this.selectedAccount = selectedAccount;
	}

	public String getPreviousConta() {
		return previousConta;
	}
	
	public void setPreviousConta(String previousConta) {
		this.previousConta = previousConta;
	}

	public List<ListaContas> getAccountList() {
		return AccountList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list are seen through
	 * getAccountList.
	 */
	public void setAccountList(List<ListaContas> accountList) {
		AccountList = accountList;
	}

	public int getSelectedAccountAcc() {
		return selectedAccountAcc;
	}

	public void setSelectedAccountAcc(int selectedAccountAcc) {
		this.selectedAccountAcc = selectedAccountAcc;
	}
}
