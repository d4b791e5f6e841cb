/*
 * Carries the state of a card subscription screen as one JSON object: account balances, the chosen
 * product and card, loyalty-programme code settings, display and validation flags, credit amounts,
 * and the option lists for names, networks, addresses, payment amounts and statement dates, each
 * with its current selection. Every exposed property has a getter and a setter bound to the same
 * short key, so JSON the getters write can be read back by the setters. The filtered address map
 * is kept out of JSON. It is instead published as a list of KeyMoradaItem, rebuilt from the map
 * whenever that getter is read. toString prints every field but caps each collection at ten
 * elements through a private helper.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasSaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Property keys are abbreviations, so a client must use them and not the Java names; for example,
 * the selected card travels as "sc" and the chosen payment method as "mps".
 */
public class DadosEcranAdesaoCartoesOut implements GenericOut{

	/**
	 * Starts as an empty object, so "lc" is never null unless setListaContas is given null.
	 */
	private ListaContasSaldosOut listaContas = new ListaContasSaldosOut();
	private AdesaoCartoesInfoObj adesaoCartoesInfo;
	private NPVConfiguratorDataObj selectedNPVConfiguratorData;
	private ProductContentObj selectedProductContent;
	private BpmProductCardsObj selectedCard;
	private String selectedCardOption;
	private String referenciaIdenticadorSibs;
	/**
	 * Protected rather than private, so code in this package and subclasses can write it without
	 * going through setSiteUrl; completeProductName below is the same.
	 */
	protected String siteUrl;
	private String cardAccountNumber;
	protected String completeProductName;
	private String codigoProgramaFidelizacao;
	private String codigoFidelizacaoDigitado;
	/**
	 * Primitive int, so it reads as 0 until set and a JSON document without "tcpf" leaves it at 0.
	 */
	private int tamanhoCodProgramaFidelizacao;
	/**
	 * The primitive flags from here down start false and stay false when their key is missing from
	 * incoming JSON.
	 */
	private boolean flagMadebyCard;
	private boolean showOperationProofLinks;
	private boolean showAccessSecureMailboxAction;
	private boolean comprovativo;
	private boolean madeByPersonalizeImage;
	private boolean showInputBoxLoyaltyProgram;
	private boolean showInputBoxLoyaltyProgramNPV;
	private boolean temTituloHonorifico;
	private boolean useLuhnAlgorithmValidation;
	/**
	 * Boxed, with a false default, but setWantsTituloHonorifico accepts null, so after an explicit
	 * null the getter returns null rather than false.
	 */
	private Boolean wantsTituloHonorifico = false;
	private boolean limCredDisponivelinferiorLimCredMinProduto;
	private boolean obrigatorioValidarMod10;
	private boolean numeroProgramaFidelizacaoObrigatorio;
	private boolean scoringValueIsInContextToSendSpecialMessage;
	private String labelProgramaFidelizacao;
	private String metodoPagamentoSeleccionado;
	
	/**
	 * The four amounts are boxed Longs, so unlike the flags above they are null until set; the
	 * class never compares them with one another.
	 */
	private Long anuidade;
	private Long limiteCreditoMinProduto;
	private Long limiteAtribuirAdesao;
	private Long limiteCreditoDisponivelCliente;

	/**
	 * The name, honorific-name and network groups each hold a key-value list, a plain string list
	 * and a selected value; nothing here checks that the selection appears in either list.
	 */
	private List<GenericKeyValueItem> nomes;
	private List<String> nomesCartao;
	private String nomeSeleccionado;
	
	private List<GenericKeyValueItem> nomesTituloHonorifico;
	private List<String> nomesCartaoTituloHonorifico;
	private String nomeSeleccionadoTituloHonorifico;
	
	private List<GenericKeyValueItem> redes;
	private List<String> redesCartao;
	private String redeCartaoSeleccionada;

	private List<GenericKeyValueItem> moradas;
	/**
	 * Keyed by Long, held only in Java and excluded from JSON; its contents reach clients through
	 * hmMoradasFiltradasList.
	 */
	private HashMap<Long, MoradaObj> hmMoradasFiltradas;
	/**
	 * Rebuilt from hmMoradasFiltradas on each read of "hmmrdf" while that map has entries;
	 * otherwise it keeps whatever was last built or set.
	 */
	private List<KeyMoradaItem> hmMoradasFiltradasList;
	private Long moradaSeleccionada;

	/**
	 * Each payment and statement option group pairs a key-value list with a value list, a selected
	 * index and a separate size field; the size is stored, not computed from the list.
	 */
	private List<GenericKeyValueItem> pagamentoPercentagens;
	/**
	 * The three value lists start empty, so their getters return an empty list rather than null
	 * until a setter replaces them.
	 */
	private List<Long> listPagamentosPercentagem = new ArrayList<Long>();
	/**
	 * Integer indices can be null, which the primitive size fields cannot; no range check ties an
	 * index to its list.
	 */
	private Integer pagamentoPercentagemSeleccionadaIndex;
	private int listPagamentosPercentagemSize;
	private List<GenericKeyValueItem> pagamentoValoresFixos;
	private List<Long> listPagamentosValorFixo = new ArrayList<Long>();
	private Integer pagamentoValorFixoSeleccionadoIndex;
	private int listPagamentosValorFixoSize;
	private List<GenericKeyValueItem> datasEmissaoExtracto;
	private List<Short> listDatasEmissaoExtracto = new ArrayList<Short>();
	private Integer dataEmissaoExtractoSeleccionadaIndex;
	private int listDatasEmissaoExtractoSize;



	public DadosEcranAdesaoCartoesOut() {
		super();
	}

	/**
	 * Getters from here on return the stored reference itself, so a caller that changes a returned
	 * list changes this object's state.
	 */
	@JsonProperty("lc")
	public ListaContasSaldosOut getListaContas() {
		return listaContas;
	}

	@JsonProperty("aci")
	public AdesaoCartoesInfoObj getAdesaoCartoesInfo() {
		return adesaoCartoesInfo;
	}

	@JsonProperty("sncd")
	public NPVConfiguratorDataObj getSelectedNPVConfiguratorData() {
		return selectedNPVConfiguratorData;
	}

	@JsonProperty("spc")
	public ProductContentObj getSelectedProductContent() {
		return selectedProductContent;
	}

	@JsonProperty("sc")
	public BpmProductCardsObj getSelectedCard() {
		return selectedCard;
	}

	@JsonProperty("sco")
	public String getSelectedCardOption() {
		return selectedCardOption;
	}

	@JsonProperty("ris")
	public String getReferenciaIdenticadorSibs() {
		return referenciaIdenticadorSibs;
	}

	@JsonProperty(value = "su")
	public String getSiteUrl() {
		return siteUrl;
	}

	@JsonProperty(value = "can")
	public String getCardAccountNumber() {
		return cardAccountNumber;
	}

	@JsonProperty(value = "cpn")
	public String getCompleteProductName() {
		return completeProductName;
	}
	
	@JsonProperty(value = "cpf")
	public String getCodigoProgramaFidelizacao() {
		return codigoProgramaFidelizacao;
	}

	@JsonProperty(value = "cfd")
	public String getCodigoFidelizacaoDigitado() {
		return codigoFidelizacaoDigitado;
	}

	/**
	 * Serialised as a JSON number and not a string.
	 */
	@JsonProperty(value = "tcpf")
	public int getTamanhoCodProgramaFidelizacao() {
		return tamanhoCodProgramaFidelizacao;
	}

	/**
	 * The boolean getters use the "is" prefix, and the explicit key on each one fixes its JSON
	 * name.
	 */
	@JsonProperty(value = "fmbc")
	public boolean isFlagMadebyCard() {
		return flagMadebyCard;
	}

	@JsonProperty(value = "sopl")
	public boolean isShowOperationProofLinks() {
		return showOperationProofLinks;
	}
	
	@JsonProperty(value = "sasma")
	public boolean isShowAccessSecureMailboxAction() {
		return showAccessSecureMailboxAction;
	}

	@JsonProperty(value = "cpt")
	public boolean isComprovativo() {
		return comprovativo;
	}

	@JsonProperty(value = "mbpi")
	public boolean isMadeByPersonalizeImage() {
		return madeByPersonalizeImage;
	}

	@JsonProperty(value = "siblp")
	public boolean isShowInputBoxLoyaltyProgram() {
		return showInputBoxLoyaltyProgram;
	}
	
	@JsonProperty(value = "siblpn")
	public boolean isShowInputBoxLoyaltyProgramNPV() {
		return showInputBoxLoyaltyProgramNPV;
	}

	@JsonProperty(value = "tth")
	public boolean isTemTituloHonorifico() {
		return temTituloHonorifico;
	}

	@JsonProperty(value = "ulav")
	public boolean isUseLuhnAlgorithmValidation() {
		return useLuhnAlgorithmValidation;
	}

	/**
	 * Uses the "get" prefix because the field is a boxed Boolean; the "wth" key fixes the JSON
	 * name all the same.
	 */
	@JsonProperty(value = "wth")
	public Boolean getWantsTituloHonorifico() {
		return wantsTituloHonorifico;
	}
	
	@JsonProperty(value = "lcdilcmp")
	public boolean isLimCredDisponivelinferiorLimCredMinProduto() {
		return limCredDisponivelinferiorLimCredMinProduto;
	}
	
	@JsonProperty(value = "ovmd")
	public boolean isObrigatorioValidarMod10() {
		return obrigatorioValidarMod10;
	}

	@JsonProperty(value = "npfo")
	public boolean isNumeroProgramaFidelizacaoObrigatorio() {
		return numeroProgramaFidelizacaoObrigatorio;
	}
	
	@JsonProperty(value = "sviictssm")
	public boolean isScoringValueIsInContextToSendSpecialMessage() {
		return scoringValueIsInContextToSendSpecialMessage;
	}

	@JsonProperty(value = "lpf")
	public String getLabelProgramaFidelizacao() {
		return labelProgramaFidelizacao;
	}

	@JsonProperty(value = "mps")
	public String getMetodoPagamentoSeleccionado() {
		return metodoPagamentoSeleccionado;
	}

	/**
	 * May return null, since the field has no default.
	 */
	@JsonProperty(value = "anui")
	public Long getAnuidade() {
		return anuidade;
	}

	@JsonProperty(value = "lcmp")
	public Long getLimiteCreditoMinProduto() {
		return limiteCreditoMinProduto;
	}

	@JsonProperty(value = "laa")
	public Long getLimiteAtribuirAdesao() {
		return limiteAtribuirAdesao;
	}

	@JsonProperty(value = "lcdc")
	public Long getLimiteCreditoDisponivelCliente() {
		return limiteCreditoDisponivelCliente;
	}

	@JsonProperty(value = "nm")
	public List<GenericKeyValueItem> getNomes() {
		return nomes;
	}

	@JsonProperty(value = "nmth")
	public List<GenericKeyValueItem> getNomesTituloHonorifico() {
		return nomesTituloHonorifico;
	}

	@JsonProperty(value = "nmc")
	public List<String> getNomesCartao() {
		return nomesCartao;
	}

	@JsonProperty(value = "ncth")
	public List<String> getNomesCartaoTituloHonorifico() {
		return nomesCartaoTituloHonorifico;
	}

	@JsonProperty(value = "nms")
	public String getNomeSeleccionado() {
		return nomeSeleccionado;
	}

	@JsonProperty(value = "nmsth")
	public String getNomeSeleccionadoTituloHonorifico() {
		return nomeSeleccionadoTituloHonorifico;
	}

	@JsonProperty(value = "rd")
	public List<GenericKeyValueItem> getRedes() {
		return redes;
	}

	@JsonProperty(value = "rdc")
	public List<String> getRedesCartao() {
		return redesCartao;
	}

	@JsonProperty(value = "rdcs")
	public String getRedeCartaoSeleccionada() {
		return redeCartaoSeleccionada;
	}

	@JsonProperty(value = "mrd")
	public List<GenericKeyValueItem> getMoradas() {
		return moradas;
	}

	/**
	 * Excluded from JSON in both directions, so after deserialisation the map is null until
	 * setHmMoradasFiltradas is called.
	 */
	@JsonIgnore
	public HashMap<Long, MoradaObj> getHmMoradasFiltradas() {
		return hmMoradasFiltradas;
	}

	/**
	 * Serialised under "hmmrdf" in place of the map; reading it can replace the cached list.
	 */
	@JsonProperty("hmmrdf")
	public List<KeyMoradaItem> getHmMoradasFiltradasList() {
		// Rebuilds only when the map exists and has at least one entry; with a null or empty map
		// the previously stored list is returned unchanged, which is null on a new instance.
		if (this.hmMoradasFiltradas != null && this.hmMoradasFiltradas.size() > 0) {
			// A fresh list per rebuild means entries removed from the map do not linger; a list
			// obtained from an earlier call is not modified.
			this.hmMoradasFiltradasList = new ArrayList<KeyMoradaItem>();
			// Order follows HashMap iteration, not key order; for example, the map {7 -> A, 3 ->
			// B} yields two items whose order the code does not fix.
			for (Map.Entry<Long, MoradaObj> entry : this.hmMoradasFiltradas.entrySet()) {
				// A HashMap can hold one null key; that entry is skipped, so {null -> X, 5 -> Y}
				// produces a single item with key 5.
				if (entry.getKey() != null) {
					KeyMoradaItem moradaItem = new KeyMoradaItem();
					moradaItem.setNumSequencialMorada(entry.getKey());
					moradaItem.setMorada(entry.getValue());
					this.hmMoradasFiltradasList.add(moradaItem);
				}
			}
		}
		// Also stored in the field, so a later read with an empty map returns this same list.
		return hmMoradasFiltradasList;
	}

	@JsonProperty(value = "mrds")
	public Long getMoradaSeleccionada() {
		return moradaSeleccionada;
	}

	@JsonProperty(value = "pgp")
	public List<GenericKeyValueItem> getPagamentoPercentagens() {
		return pagamentoPercentagens;
	}

	@JsonProperty(value = "lpgp")
	public List<Long> getListPagamentosPercentagem() {
		return listPagamentosPercentagem;
	}

	@JsonProperty(value = "pgpsi")
	public Integer getPagamentoPercentagemSeleccionadaIndex() {
		return pagamentoPercentagemSeleccionadaIndex;
	}

	@JsonProperty(value = "lpgs")
	public int getListPagamentosPercentagemSize() {
		return listPagamentosPercentagemSize;
	}

	@JsonProperty(value = "pgvf")
	public List<GenericKeyValueItem> getPagamentoValoresFixos() {
		return pagamentoValoresFixos;
	}

	@JsonProperty(value = "lpgvf")
	public List<Long> getListPagamentosValorFixo() {
		return listPagamentosValorFixo;
	}

	@JsonProperty(value = "pgvfsi")
	public Integer getPagamentoValorFixoSeleccionadoIndex() {
		return pagamentoValorFixoSeleccionadoIndex;
	}

	@JsonProperty(value = "lpgvfs")
	public int getListPagamentosValorFixoSize() {
		return listPagamentosValorFixoSize;
	}

	@JsonProperty(value = "demex")
	public List<GenericKeyValueItem> getDatasEmissaoExtracto() {
		return datasEmissaoExtracto;
	}

	@JsonProperty(value = "ldemex")
	public List<Short> getListDatasEmissaoExtracto() {
		return listDatasEmissaoExtracto;
	}

	@JsonProperty(value = "demexsi")
	public Integer getDataEmissaoExtractoSeleccionadaIndex() {
		return dataEmissaoExtractoSeleccionadaIndex;
	}

	@JsonProperty(value = "ldemexs")
	public int getListDatasEmissaoExtractoSize() {
		return listDatasEmissaoExtractoSize;
	}

	/**
	 * Setters assign the given reference directly, with no copy and no null check; passing null
	 * replaces a default empty object or list.
	 */
	@JsonSetter("lc")
	public void setListaContas(ListaContasSaldosOut listaContas) {
		this.listaContas = listaContas;
	}

	@JsonSetter("aci")
	public void setAdesaoCartoesInfo(AdesaoCartoesInfoObj adesaoCartoesInfo) {
		this.adesaoCartoesInfo = adesaoCartoesInfo;
	}

	@JsonSetter("sncd")
	public void setSelectedNPVConfiguratorData(NPVConfiguratorDataObj selectedNPVConfiguratorData) {
		this.selectedNPVConfiguratorData = selectedNPVConfiguratorData;
	}

	@JsonSetter("spc")
	public void setSelectedProductContent(ProductContentObj selectedProductContent) {
		this.selectedProductContent = selectedProductContent;
	}

	@JsonSetter("sc")
	public void setSelectedCard(BpmProductCardsObj selectedCard) {
		this.selectedCard = selectedCard;
	}

	@JsonSetter("sco")
	public void setSelectedCardOption(String selectedCardOption) {
		this.selectedCardOption = selectedCardOption;
	}

	@JsonSetter(value = "ris")
	public void setReferenciaIdenticadorSibs(String referenciaIdenticadorSibs) {
		this.referenciaIdenticadorSibs = referenciaIdenticadorSibs;
	}

	@JsonSetter(value = "su")
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	@JsonSetter(value = "can")
	public void setCardAccountNumber(String cardAccountNumber) {
		this.cardAccountNumber = cardAccountNumber;
	}
	
	@JsonSetter(value = "cpn")
	public void setCompleteProductName(String completeProductName) {
		this.completeProductName = completeProductName;
	}
	
	@JsonSetter(value = "cpf")
	public void setCodigoProgramaFidelizacao(String codigoProgramaFidelizacao) {
		this.codigoProgramaFidelizacao = codigoProgramaFidelizacao;
	}

	@JsonSetter(value = "cfd")
	public void setCodigoFidelizacaoDigitado(String codigoFidelizacaoDigitado) {
		this.codigoFidelizacaoDigitado = codigoFidelizacaoDigitado;
	}

	@JsonSetter(value = "tcpf")
	public void setTamanhoCodProgramaFidelizacao(int tamanhoCodProgramaFidelizacao) {
		this.tamanhoCodProgramaFidelizacao = tamanhoCodProgramaFidelizacao;
	}

	@JsonSetter(value = "fmbc")
	public void setFlagMadebyCard(boolean flagMadebyCard) {
		this.flagMadebyCard = flagMadebyCard;
	}

	@JsonSetter(value = "sopl")
	public void setShowOperationProofLinks(boolean showOperationProofLinks) {
		this.showOperationProofLinks = showOperationProofLinks;
	}
	
	@JsonSetter(value = "sasma")
	public void setShowAccessSecureMailboxAction(boolean showAccessSecureMailboxAction) {
		this.showAccessSecureMailboxAction = showAccessSecureMailboxAction;
	}

	@JsonSetter(value = "cpt")
	public void setComprovativo(boolean comprovativo) {
		this.comprovativo = comprovativo;
	}

	@JsonSetter(value = "mbpi")
	public void setMadeByPersonalizeImage(boolean madeByPersonalizeImage) {
		this.madeByPersonalizeImage = madeByPersonalizeImage;
	}

	@JsonSetter(value = "siblp")
	public void setShowInputBoxLoyaltyProgram(boolean showInputBoxLoyaltyProgram) {
		this.showInputBoxLoyaltyProgram = showInputBoxLoyaltyProgram;
	}
	
	@JsonSetter(value = "siblpn")
	public void setShowInputBoxLoyaltyProgramNPV(boolean showInputBoxLoyaltyProgramNPV) {
		this.showInputBoxLoyaltyProgramNPV = showInputBoxLoyaltyProgramNPV;
	}

	@JsonSetter(value = "tth")
	public void setTemTituloHonorifico(boolean temTituloHonorifico) {
		this.temTituloHonorifico = temTituloHonorifico;
	}

	@JsonSetter(value = "ulav")
	public void setUseLuhnAlgorithmValidation(boolean useLuhnAlgorithmValidation) {
		this.useLuhnAlgorithmValidation = useLuhnAlgorithmValidation;
	}

	/**
	 * Accepts null, which overwrites the false default.
	 */
	@JsonSetter(value = "wth")
	public void setWantsTituloHonorifico(Boolean wantsTituloHonorifico) {
		this.wantsTituloHonorifico = wantsTituloHonorifico;
	}
	
	@JsonSetter(value = "lcdilcmp")
	public void setLimCredDisponivelinferiorLimCredMinProduto(boolean limCredDisponivelinferiorLimCredMinProduto) {
		this.limCredDisponivelinferiorLimCredMinProduto = limCredDisponivelinferiorLimCredMinProduto;
	}

	@JsonSetter(value = "ovmd")
	public void setObrigatorioValidarMod10(boolean obrigatorioValidarMod10) {
		this.obrigatorioValidarMod10 = obrigatorioValidarMod10;
	}

	@JsonSetter(value = "npfo")
	public void setNumeroProgramaFidelizacaoObrigatorio(boolean numeroProgramaFidelizacaoObrigatorio) {
		this.numeroProgramaFidelizacaoObrigatorio = numeroProgramaFidelizacaoObrigatorio;
	}

	@JsonSetter(value = "sviictssm")
	public void setScoringValueIsInContextToSendSpecialMessage(boolean scoringValueIsInContextToSendSpecialMessage) {
		this.scoringValueIsInContextToSendSpecialMessage = scoringValueIsInContextToSendSpecialMessage;
	}

	@JsonSetter(value = "lpf")
	public void setLabelProgramaFidelizacao(String labelProgramaFidelizacao) {
		this.labelProgramaFidelizacao = labelProgramaFidelizacao;
	}

	@JsonSetter(value = "mps")
	public void setMetodoPagamentoSeleccionado(String metodoPagamentoSeleccionado) {
		this.metodoPagamentoSeleccionado = metodoPagamentoSeleccionado;
	}

	@JsonSetter(value = "anui")
	public void setAnuidade(Long anuidade) {
		this.anuidade = anuidade;
	}

	@JsonSetter(value = "lcmp")
	public void setLimiteCreditoMinProduto(Long limiteCreditoMinProduto) {
		this.limiteCreditoMinProduto = limiteCreditoMinProduto;
	}

	@JsonSetter(value = "laa")
	public void setLimiteAtribuirAdesao(Long limiteAtribuirAdesao) {
		this.limiteAtribuirAdesao = limiteAtribuirAdesao;
	}

	@JsonSetter(value = "lcdc")
	public void setLimiteCreditoDisponivelCliente(Long limiteCreditoDisponivelCliente) {
		this.limiteCreditoDisponivelCliente = limiteCreditoDisponivelCliente;
	}

	@JsonSetter(value = "nm")
	public void setNomes(List<GenericKeyValueItem> nomes) {
		this.nomes = nomes;
	}

	@JsonSetter(value = "nmth")
	public void setNomesTituloHonorifico(List<GenericKeyValueItem> nomesTituloHonorifico) {
		this.nomesTituloHonorifico = nomesTituloHonorifico;
	}

	@JsonSetter(value = "nmc")
	public void setNomesCartao(List<String> nomesCartao) {
		this.nomesCartao = nomesCartao;
	}

	@JsonSetter(value = "ncth")
	public void setNomesCartaoTituloHonorifico(List<String> nomesCartaoTituloHonorifico) {
		this.nomesCartaoTituloHonorifico = nomesCartaoTituloHonorifico;
	}

	@JsonSetter(value = "nms")
	public void setNomeSeleccionado(String nomeSeleccionado) {
		this.nomeSeleccionado = nomeSeleccionado;
	}

	@JsonSetter(value = "nmsth")
	public void setNomeSeleccionadoTituloHonorifico(String nomeSeleccionadoTituloHonorifico) {
		this.nomeSeleccionadoTituloHonorifico = nomeSeleccionadoTituloHonorifico;
	}

	@JsonSetter(value = "rd")
	public void setRedes(List<GenericKeyValueItem> redes) {
		this.redes = redes;
	}

	@JsonSetter(value = "rdc")
	public void setRedesCartao(List<String> redesCartao) {
		this.redesCartao = redesCartao;
	}

	@JsonSetter(value = "rdcs")
	public void setRedeCartaoSeleccionada(String redeCartaoSeleccionada) {
		this.redeCartaoSeleccionada = redeCartaoSeleccionada;
	}

	@JsonSetter(value = "mrd")
	public void setMoradas(List<GenericKeyValueItem> moradas) {
		this.moradas = moradas;
	}

	/**
	 * Replacing the map changes the next "hmmrdf" output as soon as the new map has entries.
	 */
	@JsonIgnore
	public void setHmMoradasFiltradas(HashMap<Long, MoradaObj> hmMoradasFiltradas) {
		this.hmMoradasFiltradas = hmMoradasFiltradas;
	}

	/**
	 * Filled when "hmmrdf" is read from JSON; the getter returns it as long as hmMoradasFiltradas
	 * stays null or empty, and discards it on the next read otherwise.
	 */
	@JsonSetter("hmmrdf")
	public void setHmMoradasFiltradasList(List<KeyMoradaItem> hmMoradasFiltradasList) {
		this.hmMoradasFiltradasList = hmMoradasFiltradasList;
	}

	@JsonSetter(value = "mrds")
	public void setMoradaSeleccionada(Long moradaSeleccionada) {
		this.moradaSeleccionada = moradaSeleccionada;
	}

	@JsonSetter(value = "pgp")
	public void setPagamentoPercentagens(List<GenericKeyValueItem> pagamentoPercentagens) {
		this.pagamentoPercentagens = pagamentoPercentagens;
	}

	@JsonSetter(value = "lpgp")
	public void setListPagamentosPercentagem(List<Long> listPagamentosPercentagem) {
		this.listPagamentosPercentagem = listPagamentosPercentagem;
	}

	/**
	 * No bounds check against listPagamentosPercentagem; a null or out-of-range index is stored as
	 * given.
	 */
	@JsonSetter(value = "pgpsi")
	public void setPagamentoPercentagemSeleccionadaIndex(Integer pagamentoPercentagemSeleccionadaIndex) {
		this.pagamentoPercentagemSeleccionadaIndex = pagamentoPercentagemSeleccionadaIndex;
	}

	/**
	 * Does not touch the list it describes; for example, setting three values in "lpgp" while
	 * leaving this at 0 sends "lpgs" as 0.
	 */
	@JsonSetter(value = "lpgs")
	public void setListPagamentosPercentagemSize(int listPagamentosPercentagemSize) {
		this.listPagamentosPercentagemSize = listPagamentosPercentagemSize;
	}

	@JsonSetter(value = "pgvf")
	public void setPagamentoValoresFixos(List<GenericKeyValueItem> pagamentoValoresFixos) {
		this.pagamentoValoresFixos = pagamentoValoresFixos;
	}

	@JsonSetter(value = "lpgvf")
	public void setListPagamentosValorFixo(List<Long> listPagamentosValorFixo) {
		// Null is accepted here, and toString then prints the field as null instead of calling the
		// helper.
		this.listPagamentosValorFixo = listPagamentosValorFixo;
	}

	@JsonSetter(value = "pgvfsi")
	public void setPagamentoValorFixoSeleccionadoIndex(Integer pagamentoValorFixoSeleccionadoIndex) {
		this.pagamentoValorFixoSeleccionadoIndex = pagamentoValorFixoSeleccionadoIndex;
	}

	@JsonSetter(value = "lpgvfs")
	public void setListPagamentosValorFixoSize(int listPagamentosValorFixoSize) {
		// As with the percentage group, the caller keeps this count in step with
		// listPagamentosValorFixo.
		this.listPagamentosValorFixoSize = listPagamentosValorFixoSize;
	}

	@JsonSetter(value = "demex")
	public void setDatasEmissaoExtracto(List<GenericKeyValueItem> datasEmissaoExtracto) {
		this.datasEmissaoExtracto = datasEmissaoExtracto;
	}

	@JsonSetter(value = "ldemex")
	public void setListDatasEmissaoExtracto(List<Short> listDatasEmissaoExtracto) {
		// Elements are Short, unlike the Long payment lists above.
		this.listDatasEmissaoExtracto = listDatasEmissaoExtracto;
	}

	@JsonSetter(value = "demexsi")
	public void setDataEmissaoExtractoSeleccionadaIndex(Integer dataEmissaoExtractoSeleccionadaIndex) {
		this.dataEmissaoExtractoSeleccionadaIndex = dataEmissaoExtractoSeleccionadaIndex;
	}

	@JsonSetter(value = "ldemexs")
	public void setListDatasEmissaoExtractoSize(int listDatasEmissaoExtractoSize) {
		// Stored independently of listDatasEmissaoExtracto, like the other two size fields.
		this.listDatasEmissaoExtractoSize = listDatasEmissaoExtractoSize;
	}

	@Override
	public String toString() {
		// Each collection is null-checked and then passed to the private helper, which caps it at
		// ten elements; the address map is printed through its entry set, each entry as key=value.
		// hmMoradasFiltradasList is left out, so the output shows the map but not the list built
		// from it.
		return "DadosEcranAdesaoCartoesOut [listaContas=" + listaContas + ", adesaoCartoesInfo=" + adesaoCartoesInfo + ", selectedNPVConfiguratorData=" + selectedNPVConfiguratorData + ", selectedProductContent=" + selectedProductContent + ", selectedCard=" + selectedCard
				+ ", selectedCardOption=" + selectedCardOption + ", referenciaIdenticadorSibs=" + referenciaIdenticadorSibs + ", siteUrl=" + siteUrl + ", cardAccountNumber=" + cardAccountNumber + ", completeProductName=" + completeProductName
				+ ", codigoProgramaFidelizacao=" + codigoProgramaFidelizacao + ", codigoFidelizacaoDigitado=" + codigoFidelizacaoDigitado + ", tamanhoCodProgramaFidelizacao=" + tamanhoCodProgramaFidelizacao + ", flagMadebyCard=" + flagMadebyCard
				+ ", showOperationProofLinks=" + showOperationProofLinks + ", showAccessSecureMailboxAction=" + showAccessSecureMailboxAction + ", comprovativo=" + comprovativo + ", madeByPersonalizeImage=" + madeByPersonalizeImage + ", showInputBoxLoyaltyProgram=" + showInputBoxLoyaltyProgram + ", showInputBoxLoyaltyProgramNPV=" + showInputBoxLoyaltyProgramNPV
				+ ", temTituloHonorifico=" + temTituloHonorifico + ", useLuhnAlgorithmValidation=" + useLuhnAlgorithmValidation + ", wantsTituloHonorifico=" + wantsTituloHonorifico + ", limCredDisponivelinferiorLimCredMinProduto=" + limCredDisponivelinferiorLimCredMinProduto
				+ ", obrigatorioValidarMod10=" + obrigatorioValidarMod10 + ", numeroProgramaFidelizacaoObrigatorio=" + numeroProgramaFidelizacaoObrigatorio + ", scoringValueIsInContextToSendSpecialMessage=" + scoringValueIsInContextToSendSpecialMessage
				+ ", labelProgramaFidelizacao=" + labelProgramaFidelizacao + ", metodoPagamentoSeleccionado=" + metodoPagamentoSeleccionado + ", anuidade=" + anuidade + ", limiteCreditoMinProduto=" + limiteCreditoMinProduto
				+ ", limiteAtribuirAdesao=" + limiteAtribuirAdesao + ", limiteCreditoDisponivelCliente=" + limiteCreditoDisponivelCliente + ", nomes=" + (nomes != null ? toString(nomes, 10) : null) + ", nomesCartao=" + (nomesCartao != null ? toString(nomesCartao, 10) : null) 
				+ ", nomeSeleccionado=" + nomeSeleccionado + ", nomesTituloHonorifico=" + (nomesTituloHonorifico != null ? toString(nomesTituloHonorifico, 10) : null) + ", nomesCartaoTituloHonorifico=" + (nomesCartaoTituloHonorifico != null ? toString(nomesCartaoTituloHonorifico, 10) : null)
				+ ", nomeSeleccionadoTituloHonorifico=" + nomeSeleccionadoTituloHonorifico + ", redes=" + (redes != null ? toString(redes, 10) : null) + ", redesCartao=" + (redesCartao != null ? toString(redesCartao, 10) : null) + ", redeCartaoSeleccionada=" + redeCartaoSeleccionada 
				+ ", moradas=" + (moradas != null ? toString(moradas, 10) : null) + ", hmMoradasFiltradas=" + (hmMoradasFiltradas != null ? toString(hmMoradasFiltradas.entrySet(), 10) : null) + ", moradaSeleccionada=" + moradaSeleccionada + ", pagamentoPercentagens=" + (pagamentoPercentagens != null ? toString(pagamentoPercentagens, 10) : null) 
				+ ", listPagamentosPercentagem=" + (listPagamentosPercentagem != null ? toString(listPagamentosPercentagem, 10) : null) + ", pagamentoPercentagemSeleccionadaIndex=" + pagamentoPercentagemSeleccionadaIndex + ", listPagamentosPercentagemSize=" + listPagamentosPercentagemSize
				+ ", pagamentoValoresFixos=" + (pagamentoValoresFixos != null ? toString(pagamentoValoresFixos, 10) : null) + ", listPagamentosValorFixo=" + (listPagamentosValorFixo != null ? toString(listPagamentosValorFixo, 10) : null) + ", pagamentoValorFixoSeleccionadoIndex=" + pagamentoValorFixoSeleccionadoIndex + ", listPagamentosValorFixoSize=" + listPagamentosValorFixoSize
				+ ", datasEmissaoExtracto=" + (datasEmissaoExtracto != null ? toString(datasEmissaoExtracto, 10) : null) + ", listDatasEmissaoExtracto=" + (listDatasEmissaoExtracto != null ? toString(listDatasEmissaoExtracto, 10) : null) + ", dataEmissaoExtractoSeleccionadaIndex=" + dataEmissaoExtractoSeleccionadaIndex 
				+ ", listDatasEmissaoExtractoSize=" + listDatasEmissaoExtractoSize + "]";
	}

	/**
	 * Overloads toString with a collection and a limit; iteration stops after maxLen elements with
	 * no marker that more were dropped, so twelve items print as the first ten in brackets.
	 */
	private String toString(Collection<?> collection, int maxLen) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		// The limit is tested before next() is called, so maxLen 0 or an empty collection gives
		// "[]" without reading any element.
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
			// Puts the separator only before the second and later elements, so there is no leading
			// or trailing comma.
			if (i > 0)
				builder.append(", ");
			// A null element is appended as the text "null"; any other element contributes its own
			// toString.
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}


}
