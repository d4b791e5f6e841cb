/*
 * Holds the input state for a simulation request as a mutable bean that Jackson reads and writes
 * through annotated accessors, each property under a short JSON key such as "aci" or "hmmrdf".
 * Almost every member is a plain getter or setter pair over one field, so values pass through
 * unchanged. The one piece of derived state is the address map, which is rebuilt from the keyed
 * address list whenever that list is set and is itself kept out of JSON. toString dumps every
 * field but caps each collection at ten elements through a private helper.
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

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Binding to JSON happens through the Jackson annotations on the accessors, and each getter and
 * its setter use the same key so a serialize and deserialize round trip lands in the same field.
 */
public class AdesaoCartoesSimulaIn implements GenericIn {

	/**
	 * Nested objects are held by reference, and the getters hand back that same instance, so
	 * changes a caller makes through them are seen here.
	 */
	private AdesaoCartoesInfoObj adesaoCartoesInfo;
	private NPVConfiguratorDataObj selectedNPVConfiguratorData;
	private ProductContentObj selectedProductContent;
	private BpmProductCardsObj selectedCard;
	private String selectedCardOption;
	private String referenciaIdenticadorSibs;
	/**
	 * siteUrl and completeProductName are protected rather than private, so subclasses and classes
	 * in this package can read or assign them directly without going through the setters.
	 */
	protected String siteUrl;
	private String cardAccountNumber;
	protected String completeProductName;
	private String codigoProgramaFidelizacao;
	private String codigoFidelizacaoDigitado;
	/**
	 * Primitive int, so it reads as 0 until "tcpf" is set; nothing in this class checks it against
	 * the length of codigoProgramaFidelizacao or codigoFidelizacaoDigitado.
	 */
	private int tamanhoCodProgramaFidelizacao;
	private boolean flagMadebyCard;
	private boolean showOperationProofLinks;
	private boolean showAccessSecureMailboxAction;
	private boolean comprovativo;
	private boolean madeByPersonalizeImage;
	private boolean showInputBoxLoyaltyProgram;
	private boolean showInputBoxLoyaltyProgramNPV;
	private boolean temTituloHonorifico;
	/**
	 * useLuhnAlgorithmValidation and obrigatorioValidarMod10 are independent flags; this class
	 * applies neither of them itself and only carries them.
	 */
	private boolean useLuhnAlgorithmValidation;
	/**
	 * Boxed Boolean seeded with false, so a fresh object reports false rather than null; a JSON
	 * null under "wth" can still replace it with null.
	 */
	private Boolean wantsTituloHonorifico = false;
	/**
	 * Stored exactly as received; nothing here derives it by comparing
	 * limiteCreditoDisponivelCliente with limiteCreditoMinProduto, so the flag and the two limits
	 * can disagree if callers set them separately.
	 */
	private boolean limCredDisponivelinferiorLimCredMinProduto;
	private boolean obrigatorioValidarMod10;
	private boolean numeroProgramaFidelizacaoObrigatorio;
	private boolean scoringValueIsInContextToSendSpecialMessage;
	private String labelProgramaFidelizacao;

	private String metodoPagamentoSeleccionado;

	// Formulário de adesão
	private Long anuidade;
	/**
	 * Boxed Long limits, so an absent value stays null instead of 0; callers that unbox them must
	 * handle null first.
	 */
	private Long limiteCreditoMinProduto;
	private Long limiteAtribuirAdesao;
	private Long limiteCreditoDisponivelCliente;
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
	 * Address map keyed by each item's sequence number, filled from hmMoradasFiltradasList by its
	 * setter; it is ignored by Jackson in both directions, so after a JSON round trip it exists
	 * only if the list was sent.
	 */
	private HashMap<Long, MoradaObj> hmMoradasFiltradas;
	private Long moradaSeleccionada;
	private List<GenericKeyValueItem> pagamentoPercentagens;
	/**
	 * Starts as an empty list, so a freshly built object returns an empty list rather than null,
	 * until a setter stores something else, which may be null.
	 */
	private List<Long> listPagamentosPercentagem = new ArrayList<Long>();
	/**
	 * Boxed index, so it can be null, while the int size fields next to it default to 0.
	 */
	private Integer pagamentoPercentagemSeleccionadaIndex;
	/**
	 * Kept as a separate int that no code here recomputes from listPagamentosPercentagem, so
	 * whoever fills the list has to set this count too.
	 */
	private int listPagamentosPercentagemSize;
	private List<GenericKeyValueItem> pagamentoValoresFixos;
	/**
	 * Same arrangement as the percentage list: it starts empty, and its count lives apart in
	 * listPagamentosValorFixoSize.
	 */
	private List<Long> listPagamentosValorFixo = new ArrayList<Long>();
	private Integer pagamentoValorFixoSeleccionadoIndex;
	private int listPagamentosValorFixoSize;
	private List<GenericKeyValueItem> datasEmissaoExtracto;
	/**
	 * Holds Short values, and like the other two lists it starts empty, with its count kept
	 * separately in listDatasEmissaoExtractoSize.
	 */
	private List<Short> listDatasEmissaoExtracto = new ArrayList<Short>();
	private Integer dataEmissaoExtractoSeleccionadaIndex;
	private int listDatasEmissaoExtractoSize;
	/**
	 * List form of the address map; it is the only way the map's contents travel through JSON,
	 * under the key "hmmrdf".
	 */
	private List<KeyMoradaItem> hmMoradasFiltradasList;

	@JsonProperty("aci")
	public AdesaoCartoesInfoObj getAdesaoCartoesInfo() {
		return adesaoCartoesInfo;
	}

	@JsonProperty("anui")
	public Long getAnuidade() {
		return anuidade;
	}

	@JsonProperty("can")
	public String getCardAccountNumber() {
		return cardAccountNumber;
	}

	@JsonProperty("cfd")
	public String getCodigoFidelizacaoDigitado() {
		return codigoFidelizacaoDigitado;
	}

	@JsonProperty("cpf")
	public String getCodigoProgramaFidelizacao() {
		return codigoProgramaFidelizacao;
	}

	@JsonProperty("cpn")
	public String getCompleteProductName() {
		return completeProductName;
	}

	@JsonProperty("demexsi")
	public Integer getDataEmissaoExtractoSeleccionadaIndex() {
		return dataEmissaoExtractoSeleccionadaIndex;
	}

	@JsonProperty("demex")
	public List<GenericKeyValueItem> getDatasEmissaoExtracto() {
		return datasEmissaoExtracto;
	}

	/**
	 * Excluded from JSON together with its setter; the same data is carried by
	 * getHmMoradasFiltradasList, and deserializing that list rebuilds this map.
	 */
	@JsonIgnore
	public HashMap<Long, MoradaObj> getHmMoradasFiltradas() {
		return hmMoradasFiltradas;
	}

	/**
	 * Returns the list exactly as last stored by its setter, not a view regenerated from the map,
	 * so setHmMoradasFiltradas alone never changes what is sent here.
	 */
	@JsonProperty("hmmrdf")
	public List<KeyMoradaItem> getHmMoradasFiltradasList() {
		return hmMoradasFiltradasList;
	}

	@JsonProperty("lpf")
	public String getLabelProgramaFidelizacao() {
		return labelProgramaFidelizacao;
	}

	@JsonProperty("laa")
	public Long getLimiteAtribuirAdesao() {
		return limiteAtribuirAdesao;
	}

	@JsonProperty("lcdc")
	public Long getLimiteCreditoDisponivelCliente() {
		return limiteCreditoDisponivelCliente;
	}

	@JsonProperty("lcmp")
	public Long getLimiteCreditoMinProduto() {
		return limiteCreditoMinProduto;
	}

	@JsonProperty("ldemex")
	public List<Short> getListDatasEmissaoExtracto() {
		return listDatasEmissaoExtracto;
	}

	/**
	 * Returns the stored count, not listDatasEmissaoExtracto.size(); the two match only if callers
	 * kept them aligned.
	 */
	@JsonProperty("ldemexs")
	public int getListDatasEmissaoExtractoSize() {
		return listDatasEmissaoExtractoSize;
	}

	@JsonProperty("lpgp")
	public List<Long> getListPagamentosPercentagem() {
		return listPagamentosPercentagem;
	}

	@JsonProperty("lpgs")
	public int getListPagamentosPercentagemSize() {
		return listPagamentosPercentagemSize;
	}

	@JsonProperty("lpgvf")
	public List<Long> getListPagamentosValorFixo() {
		return listPagamentosValorFixo;
	}

	@JsonProperty("lpgvfs")
	public int getListPagamentosValorFixoSize() {
		return listPagamentosValorFixoSize;
	}

	@JsonProperty("mps")
	public String getMetodoPagamentoSeleccionado() {
		return metodoPagamentoSeleccionado;
	}

	@JsonProperty("mrd")
	public List<GenericKeyValueItem> getMoradas() {
		return moradas;
	}

	@JsonProperty("mrds")
	public Long getMoradaSeleccionada() {
		return moradaSeleccionada;
	}

	@JsonProperty("nm")
	public List<GenericKeyValueItem> getNomes() {
		return nomes;
	}

	@JsonProperty("nmc")
	public List<String> getNomesCartao() {
		return nomesCartao;
	}

	@JsonProperty("ncth")
	public List<String> getNomesCartaoTituloHonorifico() {
		return nomesCartaoTituloHonorifico;
	}

	@JsonProperty("nms")
	public String getNomeSeleccionado() {
		return nomeSeleccionado;
	}

	@JsonProperty("nmsth")
	public String getNomeSeleccionadoTituloHonorifico() {
		return nomeSeleccionadoTituloHonorifico;
	}

	@JsonProperty("nmth")
	public List<GenericKeyValueItem> getNomesTituloHonorifico() {
		return nomesTituloHonorifico;
	}

	@JsonProperty("pgpsi")
	public Integer getPagamentoPercentagemSeleccionadaIndex() {
		return pagamentoPercentagemSeleccionadaIndex;
	}

	@JsonProperty("pgp")
	public List<GenericKeyValueItem> getPagamentoPercentagens() {
		return pagamentoPercentagens;
	}

	@JsonProperty("pgvf")
	public List<GenericKeyValueItem> getPagamentoValoresFixos() {
		return pagamentoValoresFixos;
	}

	@JsonProperty("pgvfsi")
	public Integer getPagamentoValorFixoSeleccionadoIndex() {
		return pagamentoValorFixoSeleccionadoIndex;
	}

	@JsonProperty("rdcs")
	public String getRedeCartaoSeleccionada() {
		return redeCartaoSeleccionada;
	}

	@JsonProperty("rd")
	public List<GenericKeyValueItem> getRedes() {
		return redes;
	}

	@JsonProperty("rdc")
	public List<String> getRedesCartao() {
		return redesCartao;
	}

	@JsonProperty("ris")
	public String getReferenciaIdenticadorSibs() {
		return referenciaIdenticadorSibs;
	}

	@JsonProperty("sc")
	public BpmProductCardsObj getSelectedCard() {
		return selectedCard;
	}

	@JsonProperty("sco")
	public String getSelectedCardOption() {
		return selectedCardOption;
	}

	@JsonProperty("sncd")
	public NPVConfiguratorDataObj getSelectedNPVConfiguratorData() {
		return selectedNPVConfiguratorData;
	}

	@JsonProperty("spc")
	public ProductContentObj getSelectedProductContent() {
		return selectedProductContent;
	}

	@JsonProperty("su")
	public String getSiteUrl() {
		return siteUrl;
	}

	@JsonProperty("tcpf")
	public int getTamanhoCodProgramaFidelizacao() {
		return tamanhoCodProgramaFidelizacao;
	}

	/**
	 * Can return null if the setter was given null, even though the field starts as false.
	 */
	@JsonProperty("wth")
	public Boolean getWantsTituloHonorifico() {
		return wantsTituloHonorifico;
	}

	@JsonProperty("cpt")
	public boolean isComprovativo() {
		return comprovativo;
	}

	@JsonProperty("fmbc")
	public boolean isFlagMadebyCard() {
		return flagMadebyCard;
	}

	@JsonProperty("lcdilcmp")
	public boolean isLimCredDisponivelinferiorLimCredMinProduto() {
		return limCredDisponivelinferiorLimCredMinProduto;
	}

	@JsonProperty("mbpi")
	public boolean isMadeByPersonalizeImage() {
		return madeByPersonalizeImage;
	}

	@JsonProperty("npfo")
	public boolean isNumeroProgramaFidelizacaoObrigatorio() {
		return numeroProgramaFidelizacaoObrigatorio;
	}

	@JsonProperty("ovmd")
	public boolean isObrigatorioValidarMod10() {
		return obrigatorioValidarMod10;
	}

	@JsonProperty("sviictssm")
	public boolean isScoringValueIsInContextToSendSpecialMessage() {
		return scoringValueIsInContextToSendSpecialMessage;
	}

	@JsonProperty("sasma")
	public boolean isShowAccessSecureMailboxAction() {
		return showAccessSecureMailboxAction;
	}

	@JsonProperty("siblp")
	public boolean isShowInputBoxLoyaltyProgram() {
		return showInputBoxLoyaltyProgram;
	}

	@JsonProperty("siblpn")
	public boolean isShowInputBoxLoyaltyProgramNPV() {
		return showInputBoxLoyaltyProgramNPV;
	}

	@JsonProperty("sopl")
	public boolean isShowOperationProofLinks() {
		return showOperationProofLinks;
	}

	@JsonProperty("tth")
	public boolean isTemTituloHonorifico() {
		return temTituloHonorifico;
	}

	@JsonProperty("ulav")
	public boolean isUseLuhnAlgorithmValidation() {
		return useLuhnAlgorithmValidation;
	}

	@JsonSetter("aci")
	public void setAdesaoCartoesInfo(AdesaoCartoesInfoObj adesaoCartoesInfo) {
		this.adesaoCartoesInfo = adesaoCartoesInfo;
	}

	@JsonSetter("anui")
	public void setAnuidade(Long anuidade) {
		this.anuidade = anuidade;
	}

	@JsonSetter("can")
	public void setCardAccountNumber(String cardAccountNumber) {
		this.cardAccountNumber = cardAccountNumber;
	}

	@JsonSetter("cfd")
	public void setCodigoFidelizacaoDigitado(String codigoFidelizacaoDigitado) {
		this.codigoFidelizacaoDigitado = codigoFidelizacaoDigitado;
	}

	@JsonSetter("cpf")
	public void setCodigoProgramaFidelizacao(String codigoProgramaFidelizacao) {
		this.codigoProgramaFidelizacao = codigoProgramaFidelizacao;
	}

	@JsonSetter("cpn")
	public void setCompleteProductName(String completeProductName) {
		this.completeProductName = completeProductName;
	}

	@JsonSetter("cpt")
	public void setComprovativo(boolean comprovativo) {
		this.comprovativo = comprovativo;
	}

	@JsonSetter("demexsi")
	public void setDataEmissaoExtractoSeleccionadaIndex(Integer dataEmissaoExtractoSeleccionadaIndex) {
		this.dataEmissaoExtractoSeleccionadaIndex = dataEmissaoExtractoSeleccionadaIndex;
	}

	@JsonSetter("demex")
	public void setDatasEmissaoExtracto(List<GenericKeyValueItem> datasEmissaoExtracto) {
		this.datasEmissaoExtracto = datasEmissaoExtracto;
	}

	@JsonSetter("fmbc")
	public void setFlagMadebyCard(boolean flagMadebyCard) {
		this.flagMadebyCard = flagMadebyCard;
	}

	/**
	 * Sets the map directly without touching hmMoradasFiltradasList, so a map set this way is not
	 * serialized unless the list is also set to match.
	 */
	@JsonIgnore
	public void setHmMoradasFiltradas(HashMap<Long, MoradaObj> hmMoradasFiltradas) {
		this.hmMoradasFiltradas = hmMoradasFiltradas;
	}

	@JsonSetter("hmmrdf")
	public void setHmMoradasFiltradasList(List<KeyMoradaItem> hmMoradasFiltradasList) {
		// The list is stored first, so the getter returns exactly what was passed, even when the
		// method returns early below.
		this.hmMoradasFiltradasList = hmMoradasFiltradasList;
		// A null or empty list returns without touching the map, so whatever map was set before,
		// including one from setHmMoradasFiltradas, stays in place rather than being cleared.
		if (hmMoradasFiltradasList == null || hmMoradasFiltradasList.size() <= 0)
			return;
		// The map is built into a new local instance and assigned only after the loop, so the
		// field moves straight from the old map to the complete new one and is never left holding
		// a half-filled map.
		HashMap<Long, MoradaObj> hmMoradasFiltradasAux = new HashMap<Long, MoradaObj>();
		for (KeyMoradaItem moradaItem : hmMoradasFiltradasList) {
			// HashMap.put replaces on a repeated key, so a later item wins over an earlier one
			// with the same sequence number; for items (1, A), (2, B), (1, C) the map ends as
			// {1=C, 2=B}.
			hmMoradasFiltradasAux.put(moradaItem.getNumSequencialMorada(), moradaItem.getMorada());
		}
		hmMoradasFiltradas = hmMoradasFiltradasAux;
	}

	@JsonSetter("lpf")
	public void setLabelProgramaFidelizacao(String labelProgramaFidelizacao) {
		this.labelProgramaFidelizacao = labelProgramaFidelizacao;
	}

	@JsonSetter("lcdilcmp")
	public void setLimCredDisponivelinferiorLimCredMinProduto(boolean limCredDisponivelinferiorLimCredMinProduto) {
		this.limCredDisponivelinferiorLimCredMinProduto = limCredDisponivelinferiorLimCredMinProduto;
	}

	@JsonSetter("laa")
	public void setLimiteAtribuirAdesao(Long limiteAtribuirAdesao) {
		this.limiteAtribuirAdesao = limiteAtribuirAdesao;
	}

	@JsonSetter("lcdc")
	public void setLimiteCreditoDisponivelCliente(Long limiteCreditoDisponivelCliente) {
		this.limiteCreditoDisponivelCliente = limiteCreditoDisponivelCliente;
	}

	@JsonSetter("lcmp")
	public void setLimiteCreditoMinProduto(Long limiteCreditoMinProduto) {
		this.limiteCreditoMinProduto = limiteCreditoMinProduto;
	}

	@JsonSetter("ldemex")
	public void setListDatasEmissaoExtracto(List<Short> listDatasEmissaoExtracto) {
		this.listDatasEmissaoExtracto = listDatasEmissaoExtracto;
	}

	/**
	 * Only stores the number; it neither checks nor changes listDatasEmissaoExtracto.
	 */
	@JsonSetter("ldemexs")
	public void setListDatasEmissaoExtractoSize(int listDatasEmissaoExtractoSize) {
		this.listDatasEmissaoExtractoSize = listDatasEmissaoExtractoSize;
	}

	@JsonSetter("lpgp")
	public void setListPagamentosPercentagem(List<Long> listPagamentosPercentagem) {
		this.listPagamentosPercentagem = listPagamentosPercentagem;
	}

	/**
	 * Independent of setListPagamentosPercentagem; setting the list does not update this count and
	 * setting this count does not resize the list.
	 */
	@JsonSetter("lpgs")
	public void setListPagamentosPercentagemSize(int listPagamentosPercentagemSize) {
		this.listPagamentosPercentagemSize = listPagamentosPercentagemSize;
	}

	@JsonSetter("lpgvf")
	public void setListPagamentosValorFixo(List<Long> listPagamentosValorFixo) {
		this.listPagamentosValorFixo = listPagamentosValorFixo;
	}

	/**
	 * Independent of setListPagamentosValorFixo in the same way as the other two count setters.
	 */
	@JsonSetter("lpgvfs")
	public void setListPagamentosValorFixoSize(int listPagamentosValorFixoSize) {
		this.listPagamentosValorFixoSize = listPagamentosValorFixoSize;
	}

	@JsonSetter("mbpi")
	public void setMadeByPersonalizeImage(boolean madeByPersonalizeImage) {
		this.madeByPersonalizeImage = madeByPersonalizeImage;
	}

	@JsonSetter("mps")
	public void setMetodoPagamentoSeleccionado(String metodoPagamentoSeleccionado) {
		this.metodoPagamentoSeleccionado = metodoPagamentoSeleccionado;
	}

	@JsonSetter("mrd")
	public void setMoradas(List<GenericKeyValueItem> moradas) {
		this.moradas = moradas;
	}

	@JsonSetter("mrds")
	public void setMoradaSeleccionada(Long moradaSeleccionada) {
		this.moradaSeleccionada = moradaSeleccionada;
	}

	@JsonSetter("nm")
	public void setNomes(List<GenericKeyValueItem> nomes) {
		this.nomes = nomes;
	}

	@JsonSetter("nmc")
	public void setNomesCartao(List<String> nomesCartao) {
		this.nomesCartao = nomesCartao;
	}

	@JsonSetter("ncth")
	public void setNomesCartaoTituloHonorifico(List<String> nomesCartaoTituloHonorifico) {
		this.nomesCartaoTituloHonorifico = nomesCartaoTituloHonorifico;
	}

	@JsonSetter("nms")
	public void setNomeSeleccionado(String nomeSeleccionado) {
		this.nomeSeleccionado = nomeSeleccionado;
	}

	@JsonSetter("nmsth")
	public void setNomeSeleccionadoTituloHonorifico(String nomeSeleccionadoTituloHonorifico) {
		this.nomeSeleccionadoTituloHonorifico = nomeSeleccionadoTituloHonorifico;
	}

	@JsonSetter("nmth")
	public void setNomesTituloHonorifico(List<GenericKeyValueItem> nomesTituloHonorifico) {
		this.nomesTituloHonorifico = nomesTituloHonorifico;
	}

	@JsonSetter("npfo")
	public void setNumeroProgramaFidelizacaoObrigatorio(boolean numeroProgramaFidelizacaoObrigatorio) {
		this.numeroProgramaFidelizacaoObrigatorio = numeroProgramaFidelizacaoObrigatorio;
	}

	@JsonSetter("ovmd")
	public void setObrigatorioValidarMod10(boolean obrigatorioValidarMod10) {
		this.obrigatorioValidarMod10 = obrigatorioValidarMod10;
	}

	@JsonSetter("pgpsi")
	public void setPagamentoPercentagemSeleccionadaIndex(Integer pagamentoPercentagemSeleccionadaIndex) {
		this.pagamentoPercentagemSeleccionadaIndex = pagamentoPercentagemSeleccionadaIndex;
	}

	@JsonSetter("pgp")
	public void setPagamentoPercentagens(List<GenericKeyValueItem> pagamentoPercentagens) {
		this.pagamentoPercentagens = pagamentoPercentagens;
	}

	@JsonSetter("pgvf")
	public void setPagamentoValoresFixos(List<GenericKeyValueItem> pagamentoValoresFixos) {
		this.pagamentoValoresFixos = pagamentoValoresFixos;
	}

	@JsonSetter("pgvfsi")
	public void setPagamentoValorFixoSeleccionadoIndex(Integer pagamentoValorFixoSeleccionadoIndex) {
		this.pagamentoValorFixoSeleccionadoIndex = pagamentoValorFixoSeleccionadoIndex;
	}

	@JsonSetter("rdcs")
	public void setRedeCartaoSeleccionada(String redeCartaoSeleccionada) {
		this.redeCartaoSeleccionada = redeCartaoSeleccionada;
	}

	@JsonSetter("rd")
	public void setRedes(List<GenericKeyValueItem> redes) {
		this.redes = redes;
	}

	@JsonSetter("rdc")
	public void setRedesCartao(List<String> redesCartao) {
		this.redesCartao = redesCartao;
	}

	@JsonSetter("ris")
	public void setReferenciaIdenticadorSibs(String referenciaIdenticadorSibs) {
		this.referenciaIdenticadorSibs = referenciaIdenticadorSibs;
	}

	@JsonSetter("sviictssm")
	public void setScoringValueIsInContextToSendSpecialMessage(boolean scoringValueIsInContextToSendSpecialMessage) {
		this.scoringValueIsInContextToSendSpecialMessage = scoringValueIsInContextToSendSpecialMessage;
	}

	@JsonSetter("sc")
	public void setSelectedCard(BpmProductCardsObj selectedCard) {
		this.selectedCard = selectedCard;
	}

	@JsonSetter("sco")
	public void setSelectedCardOption(String selectedCardOption) {
		this.selectedCardOption = selectedCardOption;
	}

	@JsonSetter("sncd")
	public void setSelectedNPVConfiguratorData(NPVConfiguratorDataObj selectedNPVConfiguratorData) {
		this.selectedNPVConfiguratorData = selectedNPVConfiguratorData;
	}

	@JsonSetter("spc")
	public void setSelectedProductContent(ProductContentObj selectedProductContent) {
		this.selectedProductContent = selectedProductContent;
	}

	@JsonSetter("sasma")
	public void setShowAccessSecureMailboxAction(boolean showAccessSecureMailboxAction) {
		this.showAccessSecureMailboxAction = showAccessSecureMailboxAction;
	}

	@JsonSetter("siblp")
	public void setShowInputBoxLoyaltyProgram(boolean showInputBoxLoyaltyProgram) {
		this.showInputBoxLoyaltyProgram = showInputBoxLoyaltyProgram;
	}

	@JsonSetter("siblpn")
	public void setShowInputBoxLoyaltyProgramNPV(boolean showInputBoxLoyaltyProgramNPV) {
		this.showInputBoxLoyaltyProgramNPV = showInputBoxLoyaltyProgramNPV;
	}

	@JsonSetter("sopl")
	public void setShowOperationProofLinks(boolean showOperationProofLinks) {
		this.showOperationProofLinks = showOperationProofLinks;
	}

	@JsonSetter("su")
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	@JsonSetter("tcpf")
	public void setTamanhoCodProgramaFidelizacao(int tamanhoCodProgramaFidelizacao) {
		this.tamanhoCodProgramaFidelizacao = tamanhoCodProgramaFidelizacao;
	}

	@JsonSetter("tth")
	public void setTemTituloHonorifico(boolean temTituloHonorifico) {
		this.temTituloHonorifico = temTituloHonorifico;
	}

	@JsonSetter("ulav")
	public void setUseLuhnAlgorithmValidation(boolean useLuhnAlgorithmValidation) {
		this.useLuhnAlgorithmValidation = useLuhnAlgorithmValidation;
	}

	/**
	 * Accepts null and stores it, which replaces the false default.
	 */
	@JsonSetter("wth")
	public void setWantsTituloHonorifico(Boolean wantsTituloHonorifico) {
		this.wantsTituloHonorifico = wantsTituloHonorifico;
	}

	@Override
	public String toString() {
		// Every field is printed; scalar fields use string concatenation, so null prints as
		// "null", while collection fields pass through the ten-element helper and fall back to
		// null when absent. The address map prints through entrySet(), so its entries appear as
		// key=value in HashMap iteration order rather than in the order of the source list.
		return "AdesaoCartoesSimulaIn [adesaoCartoesInfo=" + adesaoCartoesInfo + ", selectedNPVConfiguratorData="
				+ selectedNPVConfiguratorData + ", selectedProductContent=" + selectedProductContent
				+ ", selectedCard=" + selectedCard + ", selectedCardOption=" + selectedCardOption
				+ ", referenciaIdenticadorSibs=" + referenciaIdenticadorSibs + ", siteUrl=" + siteUrl
				+ ", cardAccountNumber=" + cardAccountNumber + ", completeProductName=" + completeProductName
				+ ", codigoProgramaFidelizacao=" + codigoProgramaFidelizacao + ", codigoFidelizacaoDigitado="
				+ codigoFidelizacaoDigitado + ", tamanhoCodProgramaFidelizacao=" + tamanhoCodProgramaFidelizacao
				+ ", flagMadebyCard=" + flagMadebyCard + ", showOperationProofLinks=" + showOperationProofLinks
				+ ", showAccessSecureMailboxAction=" + showAccessSecureMailboxAction
				+ ", comprovativo=" + comprovativo + ", madeByPersonalizeImage=" + madeByPersonalizeImage
				+ ", showInputBoxLoyaltyProgram=" + showInputBoxLoyaltyProgram + ", showInputBoxLoyaltyProgramNPV="
				+ showInputBoxLoyaltyProgramNPV + ", temTituloHonorifico=" + temTituloHonorifico
				+ ", useLuhnAlgorithmValidation=" + useLuhnAlgorithmValidation + ", wantsTituloHonorifico="
				+ wantsTituloHonorifico + ", limCredDisponivelinferiorLimCredMinProduto="
				+ limCredDisponivelinferiorLimCredMinProduto + ", obrigatorioValidarMod10=" + obrigatorioValidarMod10
				+ ", numeroProgramaFidelizacaoObrigatorio=" + numeroProgramaFidelizacaoObrigatorio
				+ ", scoringValueIsInContextToSendSpecialMessage=" + scoringValueIsInContextToSendSpecialMessage
				+ ", labelProgramaFidelizacao=" + labelProgramaFidelizacao + ", metodoPagamentoSeleccionado="
				+ metodoPagamentoSeleccionado + ", anuidade=" + anuidade + ", limiteCreditoMinProduto="
				+ limiteCreditoMinProduto + ", limiteAtribuirAdesao=" + limiteAtribuirAdesao
				+ ", limiteCreditoDisponivelCliente=" + limiteCreditoDisponivelCliente + ", nomes="
				+ (nomes != null ? toString(nomes, 10) : null) + ", nomesCartao="
				+ (nomesCartao != null ? toString(nomesCartao, 10) : null) + ", nomeSeleccionado="
				+ nomeSeleccionado + ", nomesTituloHonorifico="
				+ (nomesTituloHonorifico != null ? toString(nomesTituloHonorifico, 10) : null)
				+ ", nomesCartaoTituloHonorifico="
				+ (nomesCartaoTituloHonorifico != null ? toString(nomesCartaoTituloHonorifico, 10) : null)
				+ ", nomeSeleccionadoTituloHonorifico=" + nomeSeleccionadoTituloHonorifico + ", redes="
				+ (redes != null ? toString(redes, 10) : null) + ", redesCartao="
				+ (redesCartao != null ? toString(redesCartao, 10) : null) + ", redeCartaoSeleccionada="
				+ redeCartaoSeleccionada + ", moradas=" + (moradas != null ? toString(moradas, 10) : null)
				+ ", hmMoradasFiltradas="
				+ (hmMoradasFiltradas != null ? toString(hmMoradasFiltradas.entrySet(), 10) : null)
				+ ", moradaSeleccionada=" + moradaSeleccionada + ", pagamentoPercentagens="
				+ (pagamentoPercentagens != null ? toString(pagamentoPercentagens, 10) : null)
				+ ", listPagamentosPercentagem="
				+ (listPagamentosPercentagem != null ? toString(listPagamentosPercentagem, 10) : null)
				+ ", pagamentoPercentagemSeleccionadaIndex=" + pagamentoPercentagemSeleccionadaIndex
				+ ", listPagamentosPercentagemSize=" + listPagamentosPercentagemSize + ", pagamentoValoresFixos="
				+ (pagamentoValoresFixos != null ? toString(pagamentoValoresFixos, 10) : null)
				+ ", listPagamentosValorFixo="
				+ (listPagamentosValorFixo != null ? toString(listPagamentosValorFixo, 10) : null)
				+ ", pagamentoValorFixoSeleccionadoIndex=" + pagamentoValorFixoSeleccionadoIndex
				+ ", listPagamentosValorFixoSize=" + listPagamentosValorFixoSize + ", datasEmissaoExtracto="
				+ (datasEmissaoExtracto != null ? toString(datasEmissaoExtracto, 10) : null)
				+ ", listDatasEmissaoExtracto="
				+ (listDatasEmissaoExtracto != null ? toString(listDatasEmissaoExtracto, 10) : null)
				+ ", dataEmissaoExtractoSeleccionadaIndex=" + dataEmissaoExtractoSeleccionadaIndex
				+ ", listDatasEmissaoExtractoSize=" + listDatasEmissaoExtractoSize + "]";
	}

	/**
	 * Builds a bracketed, comma-separated listing of at most maxLen elements, each rendered with
	 * its own toString. Truncation leaves no marker: a twelve-element list with maxLen 10 prints
	 * only the first ten, which looks the same as a list of exactly ten. An empty collection or a
	 * maxLen of 0 yields "[]".
	 */
	private String toString(Collection<?> collection, int maxLen) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		// Both conditions are checked before next() is called, so the iterator is never advanced
		// past the limit; i counts the elements appended so far.
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
			// The separator goes before every element except the first, so no trailing ", " comes
			// before the closing bracket.
			if (i > 0)
				builder.append(", ");
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
