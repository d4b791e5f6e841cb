/*
 * A mutable Jackson-bound bean that carries the inputs and screen state of a card-subscription
 * operation, on top of what GenericOperationIn already holds. Every field travels under a short
 * JSON key, and each getter and setter pair for a field uses the same key. Most accessors only
 * read or assign one field. The exception is the address data: it is serialized only as a list of
 * KeyMoradaItem, and setting that list rebuilds a HashMap keyed by each item's sequential number,
 * which is excluded from JSON. toString prints every scalar field and caps each collection at ten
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

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

/**
 * Subclass of GenericOperationIn with only a no-argument constructor. All state is set after
 * construction, either by Jackson or by direct setter calls.
 */
public class AdesaoCartoesExecutaIn extends GenericOperationIn {
	
	private AdesaoCartoesInfoObj adesaoCartoesInfo;
	
	private NPVConfiguratorDataObj selectedNPVConfiguratorData;
	
	private ProductContentObj selectedProductContent;
	
	private BpmProductCardsObj selectedCard;
	
	private String selectedCardOption;
	
	private String referenciaIdenticadorSibs;
	
	/**
	 * Protected, unlike most fields, so subclasses can read and write it directly without the
	 * accessors.
	 */
	protected String siteUrl;
	
	private String cardAccountNumber;
	
	/**
	 * Protected for the same reason as siteUrl: subclass code can reach it without going through
	 * the getter.
	 */
	protected String completeProductName;
	
	private String codigoProgramaFidelizacao;
	
	private String codigoFidelizacaoDigitado;
	
	/**
	 * A primitive int, so it reads 0 until set and is serialized as 0, never null.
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
	 * This flag and obrigatorioValidarMod10 are stored independently. No code in this class runs a
	 * check based on either one.
	 */
	private boolean useLuhnAlgorithmValidation;
	
	/**
	 * Boxed and initialised to false, so it starts non-null. A later setter call can still make it
	 * null, which the primitive flags cannot be.
	 */
	private Boolean wantsTituloHonorifico = false;
	
	/**
	 * Stored as given. It is not derived here from limiteCreditoDisponivelCliente or
	 * limiteCreditoMinProduto.
	 */
	private boolean limCredDisponivelinferiorLimCredMinProduto;
	
	private boolean obrigatorioValidarMod10;
	
	private boolean numeroProgramaFidelizacaoObrigatorio; 
	
	private boolean scoringValueIsInContextToSendSpecialMessage;
	
	private String labelProgramaFidelizacao;
	
    private String metodoPagamentoSeleccionado;

    /**
     * Boxed Long, so it is null until set, while the primitive fields default to 0 or false.
     */
    private Long anuidade;
	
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
	 * Derived lookup map, excluded from JSON. It is normally rebuilt from hmMoradasFiltradasList
	 * whenever that list is set with at least one element.
	 */
	private HashMap<Long,MoradaObj> hmMoradasFiltradas;
	
	/**
	 * The serialized form of the address lookup. Each item contributes one map entry, keyed by its
	 * sequential number.
	 */
	private List<KeyMoradaItem> hmMoradasFiltradasList;
	
	/**
	 * Same Long type as the map keys in hmMoradasFiltradas. The field is only stored, with no
	 * lookup done here.
	 */
	private Long moradaSeleccionada;
	
	private List<GenericKeyValueItem> pagamentoPercentagens;
	
	/**
	 * Starts as an empty list, so the getter returns non-null until a setter assigns something
	 * else, possibly null.
	 */
	private List<Long> listPagamentosPercentagem = new ArrayList<Long>();
	
	/**
	 * Boxed index, null until chosen. Nothing here checks it against the bounds of
	 * listPagamentosPercentagem.
	 */
	private Integer pagamentoPercentagemSeleccionadaIndex;
	
	/**
	 * Stored separately from the list. Its setter does not read the list and the list setter does
	 * not update it, so the two agree only if callers keep them so.
	 */
	private int listPagamentosPercentagemSize;
	
	private List<GenericKeyValueItem> pagamentoValoresFixos;
	
	/**
	 * Same pattern as the percentage list: an empty list at construction that a setter can replace
	 * with null.
	 */
	private List<Long> listPagamentosValorFixo = new ArrayList<Long>();
	
	private Integer pagamentoValorFixoSeleccionadoIndex;
	
	/**
	 * Set independently of listPagamentosValorFixo, like the other size fields.
	 */
	private int listPagamentosValorFixoSize;
	
	private List<GenericKeyValueItem> datasEmissaoExtracto;
	
	/**
	 * Same pattern for statement-issue dates, held as Short values.
	 */
	private List<Short> listDatasEmissaoExtracto = new ArrayList<Short>();
	
	private Integer dataEmissaoExtractoSeleccionadaIndex;
	
	/**
	 * Set independently of listDatasEmissaoExtracto. It defaults to 0.
	 */
	private int listDatasEmissaoExtractoSize;

	private String selectedAccount;
	
	/**
	 * Jackson creates the instance through this no-argument constructor and then fills it using
	 * the annotated setters.
	 */
	public AdesaoCartoesExecutaIn() {
		
	}
	

	/**
	 * Each property is exposed under a short JSON key. The getter and setter of one field must use
	 * the same key, or a round trip will write one name and read back another.
	 */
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


	/**
	 * The setter stores the index exactly as received, with no check against the size of
	 * datasEmissaoExtracto.
	 */
	@JsonProperty("demexsi")
	public Integer getDataEmissaoExtractoSeleccionadaIndex() {
		return dataEmissaoExtractoSeleccionadaIndex;
	}


	@JsonProperty("demex")
	public List<GenericKeyValueItem> getDatasEmissaoExtracto() {
		return datasEmissaoExtracto;
	}


	/**
	 * Excluded from JSON. The addresses travel only as the list under "hmmrdf", and the map is
	 * rebuilt from that list on read.
	 */
	@JsonIgnore
	public HashMap<Long, MoradaObj> getHmMoradasFiltradas() {
		return hmMoradasFiltradas;
	}


	/**
	 * Returns the list as last set. Calling only the map setter leaves this list unchanged.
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
	 * Serialized as a plain number, so an unset size goes out as 0, not as the actual list length.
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


	@JsonProperty("sacc")
    public String getSelectedAccount() {
		return selectedAccount;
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
	 * Can return null, unlike the primitive flags, if the setter was given null.
	 */
	@JsonProperty("wth")
	public Boolean getWantsTituloHonorifico() {
		return wantsTituloHonorifico;
	}


	/**
	 * The explicit key replaces the name Jackson would otherwise take from an "is" getter.
	 */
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
	 * Replaces only the map. hmMoradasFiltradasList is not touched, so JSON written afterwards
	 * still carries the previous list.
	 */
	@JsonIgnore
	public void setHmMoradasFiltradas(HashMap<Long, MoradaObj> hmMoradasFiltradas) {
		this.hmMoradasFiltradas = hmMoradasFiltradas;
	}

	/**
	 * Deserialization for "hmmrdf" ends here. It stores the list and then, if the list has
	 * content, derives the lookup map from it.
	 */
	@JsonSetter("hmmrdf")
	public void setHmMoradasFiltradasList(List<KeyMoradaItem> hmMoradasFiltradasList) {
		this.hmMoradasFiltradasList = hmMoradasFiltradasList;
		
		// A null or empty list leaves the existing map as it was rather than clearing it. The map
		// can then describe addresses that the stored list no longer has.
		if(hmMoradasFiltradasList != null && hmMoradasFiltradasList.size() > 0) {
			// The new map is built separately and only assigned after the loop, so the field never
			// holds a half-filled map.
			HashMap<Long,MoradaObj> hmMoradasFiltradasAux = new HashMap<Long, MoradaObj>();
			
			for(KeyMoradaItem moradaItem : hmMoradasFiltradasList) {
				// On duplicate sequential numbers the later item wins, because HashMap.put
				// overwrites. For example, items (1,A), (2,B), (1,C) give the map {1=C, 2=B}.
				hmMoradasFiltradasAux.put(moradaItem.getNumSequencialMorada(), moradaItem.getMorada());
			}
			
		    // Replaces the old map entirely, so entries from any earlier list do not survive.
		    this.hmMoradasFiltradas = hmMoradasFiltradasAux;
		}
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

	/**
	 * Assigns the list directly, which can replace the initial empty list with null. The separate
	 * size field is not updated.
	 */
	@JsonSetter("ldemex")
	public void setListDatasEmissaoExtracto(List<Short> listDatasEmissaoExtracto) {
		this.listDatasEmissaoExtracto = listDatasEmissaoExtracto;
	}

	/**
	 * Callers must set this to match the list if consumers rely on it, because nothing here
	 * derives it.
	 */
	@JsonSetter("ldemexs")
	public void setListDatasEmissaoExtractoSize(int listDatasEmissaoExtractoSize) {
		this.listDatasEmissaoExtractoSize = listDatasEmissaoExtractoSize;
	}

	/**
	 * Assigns directly, with the same null and size caveats as the statement-date list.
	 */
	@JsonSetter("lpgp")
	public void setListPagamentosPercentagem(List<Long> listPagamentosPercentagem) {
		this.listPagamentosPercentagem = listPagamentosPercentagem;
	}

	@JsonSetter("lpgs")
	public void setListPagamentosPercentagemSize(int listPagamentosPercentagemSize) {
		this.listPagamentosPercentagemSize = listPagamentosPercentagemSize;
	}

	/**
	 * Assigns directly, with the same null and size caveats as the other Long lists.
	 */
	@JsonSetter("lpgvf")
	public void setListPagamentosValorFixo(List<Long> listPagamentosValorFixo) {
		this.listPagamentosValorFixo = listPagamentosValorFixo;
	}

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

	/**
	 * Stores the key without checking that hmMoradasFiltradas contains it.
	 */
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

	/**
	 * Stores the index without validating it against listPagamentosPercentagem.
	 */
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

	/**
	 * Stores the index without validating it against listPagamentosValorFixo.
	 */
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
	
	@JsonSetter("sacc")
    public void setSelectedAccount(String selectedAccount) {
		this.selectedAccount = selectedAccount;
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
	 * Accepts null, which overrides the false default set at construction.
	 */
	@JsonSetter("wth")
	public void setWantsTituloHonorifico(Boolean wantsTituloHonorifico) {
		this.wantsTituloHonorifico = wantsTituloHonorifico;
	}


	/**
	 * Scalars and nested objects are appended through their own string forms. Each collection goes
	 * through the capped helper, and a null collection prints as "null". The address map is
	 * printed from its entry set, so entries show as key=value; the list form of the addresses is
	 * not printed separately.
	 */
	@Override
	public String toString() {
		return "AdesaoCartoesExecutaIn [adesaoCartoesInfo=" + adesaoCartoesInfo + ", selectedNPVConfiguratorData="
				+ selectedNPVConfiguratorData + ", selectedProductContent=" + selectedProductContent
				+ ", selectedCard=" + selectedCard + ", selectedCardOption=" + selectedCardOption
				+ ", referenciaIdenticadorSibs=" + referenciaIdenticadorSibs + ", siteUrl=" + siteUrl
				+ ", cardAccountNumber=" + cardAccountNumber + ", completeProductName=" + completeProductName
				+ ", codigoProgramaFidelizacao=" + codigoProgramaFidelizacao + ", codigoFidelizacaoDigitado="
				+ codigoFidelizacaoDigitado + ", tamanhoCodProgramaFidelizacao=" + tamanhoCodProgramaFidelizacao
				+ ", flagMadebyCard=" + flagMadebyCard + ", showOperationProofLinks=" + showOperationProofLinks
				+ ", showAccessSecureMailboxAction=" + showAccessSecureMailboxAction + ", comprovativo="
				+ comprovativo + ", madeByPersonalizeImage=" + madeByPersonalizeImage + ", showInputBoxLoyaltyProgram="
				+ showInputBoxLoyaltyProgram + ", showInputBoxLoyaltyProgramNPV=" + showInputBoxLoyaltyProgramNPV
				+ ", temTituloHonorifico=" + temTituloHonorifico + ", useLuhnAlgorithmValidation="
				+ useLuhnAlgorithmValidation + ", wantsTituloHonorifico=" + wantsTituloHonorifico
				+ ", limCredDisponivelinferiorLimCredMinProduto=" + limCredDisponivelinferiorLimCredMinProduto
				+ ", obrigatorioValidarMod10=" + obrigatorioValidarMod10 + ", numeroProgramaFidelizacaoObrigatorio="
				+ numeroProgramaFidelizacaoObrigatorio + ", scoringValueIsInContextToSendSpecialMessage="
				+ scoringValueIsInContextToSendSpecialMessage + ", labelProgramaFidelizacao="
				+ labelProgramaFidelizacao + ", metodoPagamentoSeleccionado=" + metodoPagamentoSeleccionado
				+ ", anuidade=" + anuidade + ", limiteCreditoMinProduto=" + limiteCreditoMinProduto
				+ ", limiteAtribuirAdesao=" + limiteAtribuirAdesao + ", limiteCreditoDisponivelCliente="
				+ limiteCreditoDisponivelCliente + ", nomes=" + (nomes != null ? toString(nomes, 10) : null)
				+ ", nomesCartao=" + (nomesCartao != null ? toString(nomesCartao, 10) : null) + ", nomeSeleccionado="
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
     * Builds a bracketed, comma-separated rendering of at most maxLen elements, in iteration
     * order. A collection with twelve elements and maxLen 10 prints only the first ten, with no
     * marker that more exist. An empty collection prints "[]".
     */
    private String toString(Collection<?> collection, int maxLen) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        int i = 0;
        // hasNext is tested before the counter, and i rises only after an element is appended, so
        // i always equals the number of elements written. The loop stops at whichever comes first,
        // the end of the collection or maxLen.
        for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
            // The separator goes before every element except the first, so no trailing comma is
            // left before the closing bracket.
            if (i > 0)
                builder.append(", ");
            // StringBuilder.append(Object) writes "null" for a null element instead of failing.
            builder.append(iterator.next());
        }
        // The closing bracket is appended even when the loop wrote nothing, which gives "[]" for
        // empty input or a maxLen of 0.
        builder.append("]");
        return builder.toString();
    }
}
