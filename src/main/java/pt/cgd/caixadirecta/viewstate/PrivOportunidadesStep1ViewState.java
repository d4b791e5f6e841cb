/*
 * Saves the first-step form of an opportunity subscription. It keeps the chosen account and
 * balance, three key-value account choices, the amount split into whole and decimal strings,
 * screen and card data from the service, four delivery dropdown states, int selections, a loyalty
 * number and configurator data. All members are plain accessors that store or return references as
 * given; nothing is checked, joined or derived here. Ints start at 0 and objects at null until
 * set.
 */
package pt.cgd.caixadirecta.viewstate;

import android.text.Editable;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranSubscricaoContasProdutosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.NPVConfiguratorDataObj;

public class PrivOportunidadesStep1ViewState extends ViewState {

	private static final long serialVersionUID = 1L;
	private ListaContas selectedAccount;
	/**
	 * Key-value choices for the reference, capital destination and, below, interest credit
	 * accounts.
	 */
	private GenericKeyValueItem mSelectedAccountReference;
	private GenericKeyValueItem mSelectedAccountDestinoCapital;
	/**
	 * The amount is kept in two strings: the decimal part here, the whole part in
	 * mIntegerMontante. A restore must read both to rebuild the value.
	 */
	private String mDecimalMontante;
	private String mIntegerMontante;
	private SaldosOut mSelectedBalance;
	private DadosEcranSubscricaoContasProdutosOut ecranDados;
	private DadosEcranAdesaoCartoesOut mDadosCartoesOut;
	
	/**
	 * Dropdown states for the delivery choices, reached through the ReceberEm* accessors rather
	 * than names based on the fields.
	 */
	private PrivHomeDropDownViewState saveStateMorada;
	private PrivHomeDropDownViewState saveStateAgencia;
	private PrivHomeDropDownViewState saveStateAgenciaDistritos;
	private PrivHomeDropDownViewState saveStateAgenciaFavorita ;
	
	
	
	/**
	 * Kept as the Android Editable object itself, so later edits to that same object show through
	 * this getter.
	 */
	private Editable capitalizacaoDeJuros;
	
	/**
	 * Selections kept as plain ints with no range check; each reads 0 until its setter runs.
	 */
	private int selectedModalidade;
    private int selectedTipoNome;
	private int selectedMorada;
	private int selectedRede;
	private String numeroLealdade;
	private int selectedExtacto;
	private int selectedModPer;
	private int selectedNome;
	private int selectedModValFixo;
	private GenericKeyValueItem mSelectedAccountCreditoJuros;
	/**
	 * Configurator data object, stored and returned as is.
	 */
	private NPVConfiguratorDataObj dadosMadeby;
	
	/**
	 * Setter for mSelectedBalance; its getter, getSelectedBalance, appears further down.
	 */
	public void setSelectedBalance(SaldosOut selectedBalance) {
		this.mSelectedBalance = selectedBalance;
	}


	public DadosEcranSubscricaoContasProdutosOut getEcranDados() {
		return ecranDados;
	}


	public void setEcranDados(DadosEcranSubscricaoContasProdutosOut ecranDados) {
		this.ecranDados = ecranDados;
	}


	public ListaContas getSelectedAccount() {
		return selectedAccount;
	}


	public void setSelectedAccount(ListaContas selectedAccount) {
		this.selectedAccount = selectedAccount;
	}

	
	public void setSelectedAccountCreditoJuros(GenericKeyValueItem selectedAccountCreditoJuros) {
		this.mSelectedAccountCreditoJuros = selectedAccountCreditoJuros;
	}

	public GenericKeyValueItem getSelectedAccountCreditoJuros() {
		return this.mSelectedAccountCreditoJuros;
	}
	
	/**
	 * The parameter is named selectedAccount but it fills the capital destination choice, not the
	 * selectedAccount field.
	 */
	public void setSelectedAccountDestinoCapital(GenericKeyValueItem selectedAccount) {
		this.mSelectedAccountDestinoCapital = selectedAccount;
	}


	public void setSelectedAccountReference(GenericKeyValueItem selectedAccount) {
		this.mSelectedAccountReference = selectedAccount;
	}


	public void setDecimalMontante(String decimals) {
		this.mDecimalMontante = decimals;
	}


	public void setIntegerMontante(String integers) {
		this.mIntegerMontante = integers;
	}


	public GenericKeyValueItem getSelectedAccountReference() {
		return mSelectedAccountReference;
	}


	public GenericKeyValueItem getSelectedAccountDestinoCapital() {
		return mSelectedAccountDestinoCapital;
	}


	public String getDecimalMontante() {
		return mDecimalMontante;
	}


	public String getIntegerMontante() {
		return mIntegerMontante;
	}


	public SaldosOut getSelectedBalance() {
		return mSelectedBalance;
	}


	public void setDadosCartoesOut(DadosEcranAdesaoCartoesOut dadosCartoesOut) {
		this.mDadosCartoesOut = dadosCartoesOut;
	}


	public DadosEcranAdesaoCartoesOut getDadosCartoesOut() {
		
		return mDadosCartoesOut;
	}

	/**
	 * The Morada getter reads saveStateMorada and the three Agencia getters below read
	 * saveStateAgencia, saveStateAgenciaDistritos and saveStateAgenciaFavorita in turn.
	 */
	public PrivHomeDropDownViewState getReceberEmMorada(){
		return saveStateMorada ;
	}
	public PrivHomeDropDownViewState getReceberEmAgencia(){
		return saveStateAgencia ;
	}
	
	public PrivHomeDropDownViewState getReceberEmAgenciaDistrito(){
		return saveStateAgenciaDistritos ;
	}
	
	public PrivHomeDropDownViewState getReceberEmAgenciaFavorita(){
		return saveStateAgenciaFavorita ;
	}
	/**
	 * Each ReceberEm* setter writes the field its matching getter reads.
	 */
	public void setReceberEmMorada(PrivHomeDropDownViewState morada){
		this.saveStateMorada = morada;
	}
	public void setReceberEmAgencia(PrivHomeDropDownViewState agencia){
		this.saveStateAgencia = agencia;
	}
	
	public void setReceberEmAgenciaDistrito(PrivHomeDropDownViewState agenciaDistrito){
		this.saveStateAgenciaDistritos = agenciaDistrito;
	}
	
	public void setReceberEmAgenciaFavorita(PrivHomeDropDownViewState agenciaFavorita){
		this.saveStateAgenciaFavorita = agenciaFavorita;
	}


	public void setCapitalizacaoDeJuros(Editable capitalizacaoDeJuros) {
		this.capitalizacaoDeJuros = capitalizacaoDeJuros;
	}


	public Editable getCapitalizacaoDeJuros() {
		return capitalizacaoDeJuros;
	}


	public int getSelectedModValFixo() {
		return selectedModValFixo;
	}


	public void setSelectedModValFixo(int selectedModValFixo) {
		this.selectedModValFixo = selectedModValFixo;
	}


	public int getSelectedNome() {
		return selectedNome;
	}


	public void setSelectedNome(int selectedNome) {
		this.selectedNome = selectedNome;
	}


	public int getSelectedModPer() {
		return selectedModPer;
	}


	public void setSelectedModPer(int selectedModPer) {
		this.selectedModPer = selectedModPer;
	}


	public int getSelectedExtacto() {
		return selectedExtacto;
	}


	public void setSelectedExtacto(int selectedExtacto) {
		this.selectedExtacto = selectedExtacto;
	}


	public int getSelectedRede() {
		return selectedRede;
	}


	public void setSelectedRede(int selectedRede) {
		this.selectedRede = selectedRede;
	}


	public String getNumeroLealdade() {
		return numeroLealdade;
	}


	public void setNumeroLealdade(String numeroLealdade) {
		this.numeroLealdade = numeroLealdade;
	}


	public int getSelectedMorada() {
		return selectedMorada;
	}


	public void setSelectedMorada(int selectedMorada) {
		this.selectedMorada = selectedMorada;
	}


	public int getSelectedModalidade() {
		return selectedModalidade;
	}


	public void setSelectedModalidade(int selectedModalidade) {
		this.selectedModalidade = selectedModalidade;
	}


	public int getSelectedTipoNome() {
		return selectedTipoNome;
	}


	public void setSelectedTipoNome(int selectedTipoNome) {
		this.selectedTipoNome = selectedTipoNome;
	}


	public NPVConfiguratorDataObj getDadosMadeby() {
		return dadosMadeby;
	}


	public void setDadosMadeby(NPVConfiguratorDataObj dadosMadeby) {
		this.dadosMadeby = dadosMadeby;
	}
	
	
	
}
