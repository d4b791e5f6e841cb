/*
 * Carries the state of an account or product subscription screen, and Jackson moves it to and from
 * JSON under short property keys. Each getter has a @JsonProperty key and the matching setter has
 * the same key in @JsonSetter, so a serialized instance reads back into the same fields. The
 * account map allAccByFullAccKey is kept out of JSON and goes out only as a list of
 * KeyAccountItem, which the list getter rebuilds from the map. That map is also read by
 * setSelectedReferenceAcc to fill paisContaReferencia, so the map must be stored before the
 * reference account is selected.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

/**
 * Has no explicit constructor, so Jackson and callers use the implicit no-argument one, and each
 * field starts from its declared initializer or the Java default. Apart from the list getter and
 * the reference-account setter, the accessors only read or write their own field and check
 * nothing, so values such as minimums and maximums are never compared here.
 */
public class DadosEcranSubscricaoContasProdutosOut implements GenericOut {

    /**
     * Starting value for selectedPrazo and selectedPeriodicityVal. Callers can tell that no choice
     * has been stored yet by comparing against this literal rather than testing for null.
     */
    private final static String NOT_DEFINED = "N.d.";

    /**
     * Each AccountObj list here sits beside a GenericKeyValueItem list of a similar name, for
     * example accMovimCap and accMovimCapList. The two are set and serialized on their own, and
     * nothing in this class keeps their sizes or contents in step.
     */
    private List<AccountObj> accMovimCap;
    private List<GenericKeyValueItem> accMovimCapList;
    private List<AccountObj> accMovimJr;
    private List<GenericKeyValueItem> accMovimJrList;
    private List<AccountObj> accMovimTrans;
    private List<GenericKeyValueItem> accMovimTransList;
    private List<AccountObj> accountListByfamProd;
    /**
     * Map from full account key to account. It is the only source that getAllAccByFullAccKeyList
     * uses to build its output and that setSelectedReferenceAcc uses to look up the reference
     * account's country. JSON never fills it.
     */
    private HashMap<String,AccountObj> allAccByFullAccKey;
    /**
     * Holds the most recent list built from allAccByFullAccKey, or whatever
     * setAllAccByFullAccKeyList stored last. While the map is non-empty, each call to the list
     * getter replaces it.
     */
    private List<KeyAccountItem> allAccByFullAccKeyList;
    private List<AccountObj> allAcs;
    private List<GenericKeyValueItem> cadernetaOptions;
    private Boolean checkHasNoValidAccountsForInterest;
    private List<String> codFamProdRel;
    private List<String> codProdRel;
    private String codigoEmpresa;
    private String codigoSectorInstitucional;
    private String condicoesMovimentacao;
    /**
     * Monetary and rate values here use boxed Long, so they can be null when never set. The
     * primitive int and boolean fields below cannot be null and read as 0 or false until a setter
     * runs.
     */
    private Long contravalor;
    private String dataInicio;
    private String dataInicioContagem;
    private String dataPagamentoJuros;
    private String dataVencimento;
    private String depositType;
    private String duracaoPeriocidadeJuro;
    private String duracaoTipoPrazo;
    private List<EncargoOperacao> encargosList;
    private String existantBaseAccountState;
    private Boolean indMobAntecipada;
    private String indicadorCapitalizacao;
    private String indicadorDestinoCapital;
    private String indicadorPeriodicidadeJuro;
    private String indicadorRelacaoJuros;
    private String indicadorRenovacao;
    private String indicadorTipoPrazo;
    private String infoMsg;
    private Boolean isInterestAccSelectionPossible;
    private String lastAccSearched;
    /**
     * Only stored and exposed under the key "mana". Nothing in this class reads it when handling
     * montante or montanteMaximo.
     */
    private boolean maxAmmountNotApplied;
    /**
     * This is an upper figure, but setValorCapitalizacao takes any int and does not compare it
     * with this value. Any limit must be enforced by the caller.
     */
    private int maxValorCapitalizacao;
    private boolean modoEntregaCaderneta;
    private String moedaMontanteSubscrito;
    private String moedaNovaConta;
    private String moedaOrigem;
    private String moedaTotalEncargos;
    private List<String> moedas;
    private List<GenericKeyValueItem> moedasSI;
    private Long montante;
    private Long montanteMaximo;
    private Long montanteMinimo;
    private Long montanteMultiplo;
    private Long montanteSubscrito;
    private Long montanteTotalEncargos;
    private String morada;
    private List<MoradaObj> moradasCliente;
    private List<GenericKeyValueItem> moradasClienteSI;
    private Long nSeqDepositoSubscrito;
    private String newAccOpeningDate;
    private String newAccountBICSwift;
    private String newAccountFullDescription;
    private String newAccountFullKey;
    private String newAccountIban;
    private String newAccountNIB;
    private Integer novoTipoConta;
    private String paisContaReferencia;
    /**
     * periodicityMin and periodicityMax are independent ints that both default to 0. The class
     * does not check that min is at most max, or that selectedPeriodicityVal falls between them.
     */
    private int periodicityMax;
    private String periodicityMetric;
    private int periodicityMin;
    private String periodicityNotes;
    private Boolean permiteReforco;
    /**
     * Term bounds that, like the periodicity ones, default to 0 and are never compared with each
     * other or with selectedPrazo.
     */
    private int prazoMax;
    private int prazoMin;
    private String prazosMetric;
    private String prazosNotes;
    /**
     * Candidate reference accounts. selectedReferenceAcc below holds the key of the chosen one,
     * and that key is looked up in allAccByFullAccKey, not in this list.
     */
    private List<AccountObj> referenceAcc;
    private List<GenericKeyValueItem> referenceAccList;
    private Boolean reforceTransferAccAllowed;
    /**
     * The selected* fields hold string keys, not account objects. Of these, only
     * selectedReferenceAcc triggers a lookup when set. The capital, interest and transfer
     * selections are stored as given.
     */
    private String selectedCapitalAcc;
    private String selectedJurosAcc;
    private String selectedReferenceAcc;
    private String selectedTransferAcc;
    private String selectedTransferCurrency;
    private Boolean simulate;
    private String taxa;
    private Long taxaCambioCompra;
    private Long taxaCambioVenda;
    private List<String> titulares;
    private List<String> transferCurrencies;
    private List<GenericKeyValueItem> transferCurrenciesList;

    /**
     * Starts as null, the same value an uninitialized reference would get, and is serialized as
     * whatever was last stored under "spc".
     */
    private ProductContentObj selectedProductContent = null;

    /**
     * variável de controlo que verifica se as listas já foram carregadas, ou
     * seja, se os dados para os selects da caderneta já foi feito o seu
     * carregamento
     */
    private boolean listsForCadernetaInitiated = false;

    /**
     * variável de controlo para verificar se existe conta base associada
     */
    private boolean existBaseAccount = false;

    /**
     * variável de controlo que assinala a alteração da opção de caderneta.
     */
    private boolean cadernetaOptionChanged = false;

    /**
     * Unlike the cadernetaOptions list, which starts null, the selected option starts as the
     * literal "1". A fresh instance therefore already reports a selection under "copts".
     */
    private String cadernetaOptionSelected = "1";

    /**
     * Variável de controlo que assinala se pode avançar com a opção de
     * capitalização ou não.
     */
    private boolean capitalizacaoPossible = false;
    /**
     * Indicação de capitalização.
     */
    private boolean capitalizacao = false;

    /**
     * Indicação do valor de capitalização.
     */
    private int valorCapitalizacao = 0;

    /**
     * Número de renovações existentes.
     */
    private int numeroRenovacoes = 0;

    /**
     * Variável de controlo para se saber se se pretende renovar no vencimento.
     */
    private boolean renovacaoVencimento = false;

    /**
     * Variável de controlo para se saber se existe a possibilidade de renovar.
     */
    private boolean renovacaoPossible = false;

    /**
     * variável que contém o prazo escolhido.
     */
    private String selectedPrazo = NOT_DEFINED;

    /**
     * variável que contém o periodicity value escolhido.
     */
    private String selectedPeriodicityVal = NOT_DEFINED;


    /**
     * Variável de controlo que assinala que já foi efectuada pelo menos uma
     * simulação
     */
    private boolean existSimulation = false;

    /**
     * Variável de controlo que assinala que já foi efectuada uma simulação e
     * está tudo preenchido para se avançar para a subscrição
     */
    private boolean simulatationExecuted = false;

    /**
     * Indicador que assinala se o produto é estruturado o que implica que as
     * opções de caderneta serem removidas ou não.
     */
    private boolean estruturadoParaSubscricao = true;

    /**
     * assinala se a subscrição foi efectuada à distância ou não.
     */
    private boolean distanceSubscriptionSim = false;

    /**
     * Plain flag exposed as "rro". It defaults to false and changes only through its setter.
     */
    private boolean removeResidenceOption = false;

    /**
     * Flag serialized under its own field name "flag1641Active", unlike the abbreviated keys used
     * by every other property in the class.
     */
    private boolean flag1641Active = false;

    /**
     * Getters give the outgoing JSON key and setters give the incoming one. Renaming one side
     * without the other breaks round-trip reading of data this class wrote.
     */
    @JsonProperty("amvc")
    public List<AccountObj> getAccMovimCap() {
        return accMovimCap;
    }

    @JsonProperty("amvcl")
    public List<GenericKeyValueItem> getAccMovimCapList() {
        return accMovimCapList;
    }


    @JsonProperty("amvj")
    public List<AccountObj> getAccMovimJr() {
        return accMovimJr;
    }

    @JsonProperty("amvjl")
    public List<GenericKeyValueItem> getAccMovimJrList() {
        return accMovimJrList;
    }

    @JsonProperty("amvt")
    public List<AccountObj> getAccMovimTrans() {
        return accMovimTrans;
    }

    @JsonProperty("amvtl")
    public List<GenericKeyValueItem> getAccMovimTransList() {
        return accMovimTransList;
    }

    @JsonProperty("acclbfpr")
    public List<AccountObj> getAccountListByfamProd() {
        return accountListByfamProd;
    }

    @JsonIgnore
    public HashMap<String, AccountObj> getAllAccByFullAccKey() {
        return allAccByFullAccKey;
    }

    /**
     * Serializes the account map as a list under "aabfak". When the map holds at least one entry,
     * the method discards the current list and builds a new one with a KeyAccountItem for each
     * entry whose key is not empty. For example, a map {"": a, "123": b} gives a single item keyed
     * "123". When the map is null or empty, it returns the stored list unchanged, which may be
     * null or a list set earlier through the setter.
     */
    @JsonProperty("aabfak")
    public List<KeyAccountItem> getAllAccByFullAccKeyList() {

        // The size check means an empty map does not wipe out a list that was supplied directly.
        // Only a map with content takes over.
        if(allAccByFullAccKey != null && allAccByFullAccKey.size() > 0){
            allAccByFullAccKeyList = new ArrayList<KeyAccountItem>();

            // Iterates the map's entry set, so the output order follows the map's iteration order,
            // not the order in which accounts were added.
            for (Map.Entry<String, AccountObj> entry : allAccByFullAccKey.entrySet()) {

                // Skips entries keyed by the empty string, whatever their case. A null key would
                // throw NullPointerException here, because equalsIgnoreCase is called on the key.
                if(!entry.getKey().equalsIgnoreCase("")){
                    KeyAccountItem keyAccItem = new KeyAccountItem();
                    keyAccItem.setAccountFullKey(entry.getKey());
                    keyAccItem.setAcc(entry.getValue());
                    allAccByFullAccKeyList.add(keyAccItem);
                }
            }
        }

        // Returns the field, not a copy, so changes the caller makes to the returned list affect
        // this instance until the next rebuild.
        return allAccByFullAccKeyList;
    }

    @JsonProperty("aa")
    public List<AccountObj> getAllAcs() {
        return allAcs;
    }

    @JsonProperty("copt")
    public List<GenericKeyValueItem> getCadernetaOptions() {
        return cadernetaOptions;
    }

    /**
     * Returns "1" on a fresh instance because of the field initializer, even if cadernetaOptions
     * was never filled.
     */
    @JsonProperty("copts")
    public String getCadernetaOptionSelected() {
        return cadernetaOptionSelected;
    }

    @JsonProperty("chnvaccfi")
    public Boolean getCheckHasNoValidAccountsForInterest() {
        return checkHasNoValidAccountsForInterest;
    }

    @JsonProperty("cdfmprr")
    public List<String> getCodFamProdRel() {
        return codFamProdRel;
    }

    @JsonProperty("cemp")
    public String getCodigoEmpresa() {
        return codigoEmpresa;
    }

    @JsonProperty("csi")
    public String getCodigoSectorInstitucional() {
        return codigoSectorInstitucional;
    }

    @JsonProperty("cdprr")
    public List<String> getCodProdRel() {
        return codProdRel;
    }

    @JsonProperty("cmv")
    public String getCondicoesMovimentacao() {
        return condicoesMovimentacao;
    }

    @JsonProperty("cnvl")
    public Long getContravalor() {
        return contravalor;
    }

    @JsonProperty("dti")
    public String getDataInicio() {
        return dataInicio;
    }

    @JsonProperty("dtincn")
    public String getDataInicioContagem() {
        return dataInicioContagem;
    }

    @JsonProperty("dtpj")
    public String getDataPagamentoJuros() {
        return dataPagamentoJuros;
    }

    @JsonProperty("dtv")
    public String getDataVencimento() {
        return dataVencimento;
    }

    @JsonProperty("depty")
    public String getDepositType() {
        return depositType;
    }

    @JsonProperty("dperj")
    public String getDuracaoPeriocidadeJuro() {
        return duracaoPeriocidadeJuro;
    }

    @JsonProperty("dtp")
    public String getDuracaoTipoPrazo() {
        return duracaoTipoPrazo;
    }

    @JsonProperty("encl")
    public List<EncargoOperacao> getEncargosList() {
        return encargosList;
    }

    @JsonProperty("exbaccs")
    public String getExistantBaseAccountState() {
        return existantBaseAccountState;
    }

    @JsonProperty("icap")
    public String getIndicadorCapitalizacao() {
        return indicadorCapitalizacao;
    }

    @JsonProperty("inddc")
    public String getIndicadorDestinoCapital() {
        return indicadorDestinoCapital;
    }

    @JsonProperty("iperj")
    public String getIndicadorPeriodicidadeJuro() {
        return indicadorPeriodicidadeJuro;
    }

    @JsonProperty("indrelju")
    public String getIndicadorRelacaoJuros() {
        return indicadorRelacaoJuros;
    }

    @JsonProperty("irn")
    public String getIndicadorRenovacao() {
        return indicadorRenovacao;
    }

    @JsonProperty("itp")
    public String getIndicadorTipoPrazo() {
        return indicadorTipoPrazo;
    }

    @JsonProperty("indmba")
    public Boolean getIndMobAntecipada() {
        return indMobAntecipada;
    }

    @JsonProperty("infmg")
    public String getInfoMsg() {
        return infoMsg;
    }

    @JsonProperty("isiaccselps")
    public Boolean getIsInterestAccSelectionPossible() {
        return isInterestAccSelectionPossible;
    }

    @JsonProperty("lstaccse")
    public String getLastAccSearched() {
        return lastAccSearched;
    }

    /**
     * Returned as a primitive, so an unset value reads as 0 and cannot be told apart from a real
     * maximum of zero.
     */
    @JsonProperty("mvlcap")
    public int getMaxValorCapitalizacao() {
        return maxValorCapitalizacao;
    }

    @JsonProperty("moemntsub")
    public String getMoedaMontanteSubscrito() {
        return moedaMontanteSubscrito;
    }

    @JsonProperty("moenc")
    public String getMoedaNovaConta() {
        return moedaNovaConta;
    }

    @JsonProperty("moeor")
    public String getMoedaOrigem() {
        return moedaOrigem;
    }

    @JsonProperty("moe")
    public List<String> getMoedas() {
        return moedas;
    }

    @JsonProperty("moesi")
    public List<GenericKeyValueItem> getMoedasSI() {
        return moedasSI;
    }

    @JsonProperty("moete")
    public String getMoedaTotalEncargos() {
        return moedaTotalEncargos;
    }

    @JsonProperty("mnt")
    public Long getMontante() {
        return montante;
    }

    @JsonProperty("mma")
    public Long getMontanteMaximo() {
        return montanteMaximo;
    }

    @JsonProperty("mmi")
    public Long getMontanteMinimo() {
        return montanteMinimo;
    }

    @JsonProperty("mmu")
    public Long getMontanteMultiplo() {
        return montanteMultiplo;
    }

    @JsonProperty("mntsub")
    public Long getMontanteSubscrito() {
        return montanteSubscrito;
    }

    @JsonProperty("mntte")
    public Long getMontanteTotalEncargos() {
        return montanteTotalEncargos;
    }

    @JsonProperty("mor")
    public String getMorada() {
        return morada;
    }

    @JsonProperty("morcl")
    public List<MoradaObj> getMoradasCliente() {
        return moradasCliente;
    }

    @JsonProperty("morclsi")
    public List<GenericKeyValueItem> getMoradasClienteSI() {
        return moradasClienteSI;
    }

    @JsonProperty("naccod")
    public String getNewAccOpeningDate() {
        return newAccOpeningDate;
    }

    @JsonProperty("naccbs")
    public String getNewAccountBICSwift() {
        return newAccountBICSwift;
    }

    @JsonProperty("naccfd")
    public String getNewAccountFullDescription() {
        return newAccountFullDescription;
    }

    @JsonProperty("naccfk")
    public String getNewAccountFullKey() {
        return newAccountFullKey;
    }

    @JsonProperty("nacci")
    public String getNewAccountIban() {
        return newAccountIban;
    }

    @JsonProperty("naccn")
    public String getNewAccountNIB() {
        return newAccountNIB;
    }

    @JsonProperty("ntc")
    public Integer getNovoTipoConta() {
        return novoTipoConta;
    }

    @JsonProperty("nsqdpsub")
    public Long getnSeqDepositoSubscrito() {
        return nSeqDepositoSubscrito;
    }

    @JsonProperty("nmrn")
    public int getNumeroRenovacoes() {
        return numeroRenovacoes;
    }

    @JsonProperty("pcr")
    public String getPaisContaReferencia() {
        return paisContaReferencia;
    }

    @JsonProperty("perma")
    public int getPeriodicityMax() {
        return periodicityMax;
    }

    @JsonProperty("perme")
    public String getPeriodicityMetric() {
        return periodicityMetric;
    }

    @JsonProperty("permi")
    public int getPeriodicityMin() {
        return periodicityMin;
    }

    @JsonProperty("perno")
    public String getPeriodicityNotes() {
        return periodicityNotes;
    }

    @JsonProperty("perref")
    public Boolean getPermiteReforco() {
        return permiteReforco;
    }

    @JsonProperty("pma")
    public int getPrazoMax() {
        return prazoMax;
    }

    @JsonProperty("pmi")
    public int getPrazoMin() {
        return prazoMin;
    }

    @JsonProperty("pme")
    public String getPrazosMetric() {
        return prazosMetric;
    }

    @JsonProperty("pno")
    public String getPrazosNotes() {
        return prazosNotes;
    }

    @JsonProperty("ra")
    public List<AccountObj> getReferenceAcc() {
        return referenceAcc;
    }

    @JsonProperty("ral")
    public List<GenericKeyValueItem> getReferenceAccList() {
        return referenceAccList;
    }

    @JsonProperty("reftraccal")
    public Boolean getReforceTransferAccAllowed() {
        return reforceTransferAccAllowed;
    }

    @JsonProperty("sca")
    public String getSelectedCapitalAcc() {
        return selectedCapitalAcc;
    }

    @JsonProperty("sja")
    public String getSelectedJurosAcc() {
        return selectedJurosAcc;
    }

    @JsonProperty("selperv")
    public String getSelectedPeriodicityVal() {
        return selectedPeriodicityVal;
    }

    @JsonProperty("selp")
    public String getSelectedPrazo() {
        return selectedPrazo;
    }

    /**
     * Returns the whole product content object as given to the setter. Nothing in this class reads
     * or changes it.
     */
    @JsonProperty("spc")
    public ProductContentObj getSelectedProductContent() {
        return selectedProductContent;
    }

    @JsonProperty("sra")
    public String getSelectedReferenceAcc() {
        return selectedReferenceAcc;
    }

    @JsonProperty("sta")
    public String getSelectedTransferAcc() {
        return selectedTransferAcc;
    }

    @JsonProperty("strcu")
    public String getSelectedTransferCurrency() {
        return selectedTransferCurrency;
    }

    @JsonProperty("siml")
    public Boolean getSimulate() {
        return simulate;
    }

    @JsonProperty("tx")
    public String getTaxa() {
        return taxa;
    }

    @JsonProperty("txcaco")
    public Long getTaxaCambioCompra() {
        return taxaCambioCompra;
    }

    @JsonProperty("txcave")
    public Long getTaxaCambioVenda() {
        return taxaCambioVenda;
    }

    @JsonProperty("tt")
    public List<String> getTitulares() {
        return titulares;
    }

    @JsonProperty("trcu")
    public List<String> getTransferCurrencies() {
        return transferCurrencies;
    }

    @JsonProperty("trcul")
    public List<GenericKeyValueItem> getTransferCurrenciesList() {
        return transferCurrenciesList;
    }

    @JsonProperty("vlcap")
    public int getValorCapitalizacao() {
        return valorCapitalizacao;
    }

    /**
     * Boolean flags use "is" getters, and each carries an explicit key so that the JSON name does
     * not depend on how Jackson strips the "is" prefix.
     */
    @JsonProperty("coptc")
    public boolean isCadernetaOptionChanged() {
        return cadernetaOptionChanged;
    }

    @JsonProperty("cap")
    public boolean isCapitalizacao() {
        return capitalizacao;
    }

    @JsonProperty("capps")
    public boolean isCapitalizacaoPossible() {
        return capitalizacaoPossible;
    }


    @JsonProperty("estpsub")
    public boolean isEstruturadoParaSubscricao() {
        return estruturadoParaSubscricao;
    }

    @JsonProperty("rro")
    public boolean isRemoveResidenceOption() {
        return removeResidenceOption;
    }

    @JsonProperty("dsubsm")
    public boolean isDistanceSubscriptionSim() {
        return distanceSubscriptionSim;
    }

    @JsonProperty("exba")
    public boolean isExistBaseAccount() {
        return existBaseAccount;
    }

    @JsonProperty("exsi")
    public boolean isExistSimulation() {
        return existSimulation;
    }

    @JsonProperty("lfci")
    public boolean isListsForCadernetaInitiated() {
        return listsForCadernetaInitiated;
    }


    @JsonProperty("mana")
    public boolean isMaxAmmountNotApplied() {
        return maxAmmountNotApplied;
    }

    @JsonProperty("mec")
    public boolean isModoEntregaCaderneta() {
        return modoEntregaCaderneta;
    }

    @JsonProperty("rnps")
    public boolean isRenovacaoPossible() {
        return renovacaoPossible;
    }

    @JsonProperty("rnv")
    public boolean isRenovacaoVencimento() {
        return renovacaoVencimento;
    }

    @JsonProperty("simex")
    public boolean isSimulatationExecuted() {
        return simulatationExecuted;
    }

    /**
     * Setters store the given reference directly. Lists passed in are shared with the caller, not
     * copied, and null is accepted everywhere.
     */
    @JsonSetter("amvc")
    public void setAccMovimCap(List<AccountObj> accMovimCap) {
        this.accMovimCap = accMovimCap;
    }

    @JsonSetter("amvcl")
    public void setAccMovimCapList(List<GenericKeyValueItem> accMovimCapList) {
        this.accMovimCapList = accMovimCapList;
    }

    @JsonSetter("amvj")
    public void setAccMovimJr(List<AccountObj> accMovimJr) {
        this.accMovimJr = accMovimJr;
    }

    @JsonSetter("amvjl")
    public void setAccMovimJrList(List<GenericKeyValueItem> accMovimJrList) {
        this.accMovimJrList = accMovimJrList;
    }

    @JsonSetter("amvt")
    public void setAccMovimTrans(List<AccountObj> accMovimTrans) {
        this.accMovimTrans = accMovimTrans;
    }

    @JsonSetter("amvtl")
    public void setAccMovimTransList(List<GenericKeyValueItem> accMovimTransList) {
        this.accMovimTransList = accMovimTransList;
    }

    @JsonSetter("acclbfpr")
    public void setAccountListByfamProd(List<AccountObj> accountListByfamProd) {
        this.accountListByfamProd = accountListByfamProd;
    }

    @JsonIgnore
    public void setAllAccByFullAccKey(HashMap<String, AccountObj> allAccByFullAccKey) {
        this.allAccByFullAccKey = allAccByFullAccKey;
    }

    /**
     * Accepts a list from JSON or from a caller. The next getAllAccByFullAccKeyList call throws it
     * away if allAccByFullAccKey then holds any entries.
     */
    @JsonSetter("aabfak")
    public void setAllAccByFullAccKeyList(List<KeyAccountItem> allAccByFullAccKeyList) {
        this.allAccByFullAccKeyList = allAccByFullAccKeyList;
    }

    @JsonSetter("aa")
    public void setAllAcs(List<AccountObj> allAcs) {
        this.allAcs = allAcs;
    }

    @JsonSetter("coptc")
    public void setCadernetaOptionChanged(boolean cadernetaOptionChanged) {
        this.cadernetaOptionChanged = cadernetaOptionChanged;
    }

    @JsonSetter("copt")
    public void setCadernetaOptions(List<GenericKeyValueItem> cadernetaOptions) {
        this.cadernetaOptions = cadernetaOptions;
    }

    /**
     * Accepts null, which replaces the initial "1". The getter then returns null rather than a
     * default.
     */
    @JsonSetter("copts")
    public void setCadernetaOptionSelected(String cadernetaOptionSelected) {
        this.cadernetaOptionSelected = cadernetaOptionSelected;
    }

    @JsonSetter("cap")
    public void setCapitalizacao(boolean capitalizacao) {
        this.capitalizacao = capitalizacao;
    }

    @JsonSetter("capps")
    public void setCapitalizacaoPossible(boolean capitalizacaoPossible) {
        this.capitalizacaoPossible = capitalizacaoPossible;
    }

    @JsonSetter("chnvaccfi")
    public void setCheckHasNoValidAccountsForInterest(Boolean checkHasNoValidAccountsForInterest) {
        this.checkHasNoValidAccountsForInterest = checkHasNoValidAccountsForInterest;
    }

    @JsonSetter("cdfmprr")
    public void setCodFamProdRel(List<String> codFamProdRel) {
        this.codFamProdRel = codFamProdRel;
    }

    @JsonSetter("cemp")
    public void setCodigoEmpresa(String codigoEmpresa) {
        this.codigoEmpresa = codigoEmpresa;
    }

    @JsonSetter("csi")
    public void setCodigoSectorInstitucional(String codigoSectorInstitucional) {
        this.codigoSectorInstitucional = codigoSectorInstitucional;
    }

    @JsonSetter("cdprr")
    public void setCodProdRel(List<String> codProdRel) {
        this.codProdRel = codProdRel;
    }

    @JsonSetter("cmv")
    public void setCondicoesMovimentacao(String condicoesMovimentacao) {
        this.condicoesMovimentacao = condicoesMovimentacao;
    }

    @JsonSetter("cnvl")
    public void setContravalor(Long contravalor) {
        this.contravalor = contravalor;
    }

    @JsonSetter("dti")
    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    @JsonSetter("dtincn")
    public void setDataInicioContagem(String dataInicioContagem) {
        this.dataInicioContagem = dataInicioContagem;
    }

    @JsonSetter("dtpj")
    public void setDataPagamentoJuros(String dataPagamentoJuros) {
        this.dataPagamentoJuros = dataPagamentoJuros;
    }

    @JsonSetter("dtv")
    public void setDataVencimento(String dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    @JsonSetter("depty")
    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    @JsonSetter("dperj")
    public void setDuracaoPeriocidadeJuro(String duracaoPeriocidadeJuro) {
        this.duracaoPeriocidadeJuro = duracaoPeriocidadeJuro;
    }

    @JsonSetter("dtp")
    public void setDuracaoTipoPrazo(String duracaoTipoPrazo) {
        this.duracaoTipoPrazo = duracaoTipoPrazo;
    }

    @JsonSetter("encl")
    public void setEncargosList(List<EncargoOperacao> encargosList) {
        this.encargosList = encargosList;
    }

    /**
     * This flag starts as true, unlike the other boolean flags in the class, which start as false.
     * It stays true unless this setter sets it to false.
     */
    @JsonSetter("estpsub")
    public void setEstruturadoParaSubscricao(boolean estruturadoParaSubscricao) {
        this.estruturadoParaSubscricao = estruturadoParaSubscricao;
    }

    @JsonSetter("rro")
    public void setRemoveResidenceOption(boolean removeResidenceOption) {
        this.removeResidenceOption = removeResidenceOption;
    }

    @JsonSetter("exbaccs")
    public void setExistantBaseAccountState(String existantBaseAccountState) {
        this.existantBaseAccountState = existantBaseAccountState;
    }

    @JsonSetter("exba")
    public void setExistBaseAccount(boolean existBaseAccount) {
        this.existBaseAccount = existBaseAccount;
    }

    @JsonSetter("exsi")
    public void setExistSimulation(boolean existSimulation) {
        this.existSimulation = existSimulation;
    }

    @JsonSetter("icap")
    public void setIndicadorCapitalizacao(String indicadorCapitalizacao) {
        this.indicadorCapitalizacao = indicadorCapitalizacao;
    }

    @JsonSetter("inddc")
    public void setIndicadorDestinoCapital(String indicadorDestinoCapital) {
        this.indicadorDestinoCapital = indicadorDestinoCapital;
    }

    @JsonSetter("iperj")
    public void setIndicadorPeriodicidadeJuro(String indicadorPeriodicidadeJuro) {
        this.indicadorPeriodicidadeJuro = indicadorPeriodicidadeJuro;
    }

    @JsonSetter("indrelju")
    public void setIndicadorRelacaoJuros(String indicadorRelacaoJuros) {
        this.indicadorRelacaoJuros = indicadorRelacaoJuros;
    }

    @JsonSetter("irn")
    public void setIndicadorRenovacao(String indicadorRenovacao) {
        this.indicadorRenovacao = indicadorRenovacao;
    }

    @JsonSetter("itp")
    public void setIndicadorTipoPrazo(String indicadorTipoPrazo) {
        this.indicadorTipoPrazo = indicadorTipoPrazo;
    }

    @JsonSetter("indmba")
    public void setIndMobAntecipada(Boolean indMobAntecipada) {
        this.indMobAntecipada = indMobAntecipada;
    }

    @JsonSetter("infmg")
    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    @JsonSetter("isiaccselps")
    public void setIsInterestAccSelectionPossible(Boolean isInterestAccSelectionPossible) {
        this.isInterestAccSelectionPossible = isInterestAccSelectionPossible;
    }

    @JsonSetter("dsubsm")
    public void setDistanceSubscriptionSim(boolean distanceSubscriptionSim) {
        this.distanceSubscriptionSim = distanceSubscriptionSim;
    }

    @JsonSetter("lstaccse")
    public void setLastAccSearched(String lastAccSearched) {
        this.lastAccSearched = lastAccSearched;
    }

    @JsonSetter("lfci")
    public void setListsForCadernetaInitiated(boolean listsForCadernetaInitiated) {
        this.listsForCadernetaInitiated = listsForCadernetaInitiated;
    }

    @JsonSetter("mana")
    public void setMaxAmmountNotApplied(boolean maxAmmountNotApplied) {
        this.maxAmmountNotApplied = maxAmmountNotApplied;
    }

    @JsonSetter("mvlcap")
    public void setMaxValorCapitalizacao(int maxValorCapitalizacao) {
        this.maxValorCapitalizacao = maxValorCapitalizacao;
    }

    @JsonSetter("mec")
    public void setModoEntregaCaderneta(boolean modoEntregaCaderneta) {
        this.modoEntregaCaderneta = modoEntregaCaderneta;
    }

    @JsonSetter("moemntsub")
    public void setMoedaMontanteSubscrito(String moedaMontanteSubscrito) {
        this.moedaMontanteSubscrito = moedaMontanteSubscrito;
    }

    @JsonSetter("moenc")
    public void setMoedaNovaConta(String moedaNovaConta) {
        this.moedaNovaConta = moedaNovaConta;
    }

    @JsonSetter("moeor")
    public void setMoedaOrigem(String moedaOrigem) {
        this.moedaOrigem = moedaOrigem;
    }

    @JsonSetter("moe")
    public void setMoedas(List<String> moedas) {
        this.moedas = moedas;
    }

    @JsonSetter("moesi")
    public void setMoedasSI(List<GenericKeyValueItem> moedasSI) {
        this.moedasSI = moedasSI;
    }

    @JsonSetter("moete")
    public void setMoedaTotalEncargos(String moedaTotalEncargos) {
        this.moedaTotalEncargos = moedaTotalEncargos;
    }

    @JsonSetter("mnt")
    public void setMontante(Long montante) {
        this.montante = montante;
    }

    @JsonSetter("mma")
    public void setMontanteMaximo(Long montanteMaximo) {
        this.montanteMaximo = montanteMaximo;
    }

    @JsonSetter("mmi")
    public void setMontanteMinimo(Long montanteMinimo) {
        this.montanteMinimo = montanteMinimo;
    }

    @JsonSetter("mmu")
    public void setMontanteMultiplo(Long montanteMultiplo) {
        this.montanteMultiplo = montanteMultiplo;
    }

    @JsonSetter("mntsub")
    public void setMontanteSubscrito(Long montanteSubscrito) {
        this.montanteSubscrito = montanteSubscrito;
    }

    @JsonSetter("mntte")
    public void setMontanteTotalEncargos(Long montanteTotalEncargos) {
        this.montanteTotalEncargos = montanteTotalEncargos;
    }

    @JsonSetter("mor")
    public void setMorada(String morada) {
        this.morada = morada;
    }

    @JsonSetter("morcl")
    public void setMoradasCliente(List<MoradaObj> moradasCliente) {
        this.moradasCliente = moradasCliente;
    }

    @JsonSetter("morclsi")
    public void setMoradasClienteSI(List<GenericKeyValueItem> moradasClienteSI) {
        this.moradasClienteSI = moradasClienteSI;
    }

    @JsonSetter("naccod")
    public void setNewAccOpeningDate(String newAccOpeningDate) {
        this.newAccOpeningDate = newAccOpeningDate;
    }

    @JsonSetter("naccbs")
    public void setNewAccountBICSwift(String newAccountBICSwift) {
        this.newAccountBICSwift = newAccountBICSwift;
    }

    @JsonSetter("naccfd")
    public void setNewAccountFullDescription(String newAccountFullDescription) {
        this.newAccountFullDescription = newAccountFullDescription;
    }

    @JsonSetter("naccfk")
    public void setNewAccountFullKey(String newAccountFullKey) {
        this.newAccountFullKey = newAccountFullKey;
    }

    @JsonSetter("nacci")
    public void setNewAccountIban(String newAccountIban) {
        this.newAccountIban = newAccountIban;
    }

    @JsonSetter("naccn")
    public void setNewAccountNIB(String newAccountNIB) {
        this.newAccountNIB = newAccountNIB;
    }

    @JsonSetter("ntc")
    public void setNovoTipoConta(Integer novoTipoConta) {
        this.novoTipoConta = novoTipoConta;
    }

    @JsonSetter("nsqdpsub")
    public void setnSeqDepositoSubscrito(Long nSeqDepositoSubscrito) {
        this.nSeqDepositoSubscrito = nSeqDepositoSubscrito;
    }

    @JsonSetter("nmrn")
    public void setNumeroRenovacoes(int numeroRenovacoes) {
        this.numeroRenovacoes = numeroRenovacoes;
    }

    /**
     * Also called from setSelectedReferenceAcc, which overwrites any country set here whenever it
     * finds the selected key in the account map.
     */
    @JsonSetter("pcr")
    public void setPaisContaReferencia(String paisContaReferencia) {
        this.paisContaReferencia = paisContaReferencia;
    }

    @JsonSetter("perma")
    public void setPeriodicityMax(int periodicityMax) {
        this.periodicityMax = periodicityMax;
    }

    @JsonSetter("perme")
    public void setPeriodicityMetric(String periodicityMetric) {
        this.periodicityMetric = periodicityMetric;
    }

    @JsonSetter("permi")
    public void setPeriodicityMin(int periodicityMin) {
        this.periodicityMin = periodicityMin;
    }

    @JsonSetter("perno")
    public void setPeriodicityNotes(String periodicityNotes) {
        this.periodicityNotes = periodicityNotes;
    }

    @JsonSetter("perref")
    public void setPermiteReforco(Boolean permiteReforco) {
        this.permiteReforco = permiteReforco;
    }

    @JsonSetter("pma")
    public void setPrazoMax(int prazoMax) {
        this.prazoMax = prazoMax;
    }

    @JsonSetter("pmi")
    public void setPrazoMin(int prazoMin) {
        this.prazoMin = prazoMin;
    }

    @JsonSetter("pme")
    public void setPrazosMetric(String prazosMetric) {
        this.prazosMetric = prazosMetric;
    }

    @JsonSetter("pno")
    public void setPrazosNotes(String prazosNotes) {
        this.prazosNotes = prazosNotes;
    }

    @JsonSetter("ra")
    public void setReferenceAcc(List<AccountObj> referenceAcc) {
        this.referenceAcc = referenceAcc;
    }

    @JsonSetter("ral")
    public void setReferenceAccList(List<GenericKeyValueItem> referenceAccList) {
        this.referenceAccList = referenceAccList;
    }

    @JsonSetter("reftraccal")
    public void setReforceTransferAccAllowed(Boolean reforceTransferAccAllowed) {
        this.reforceTransferAccAllowed = reforceTransferAccAllowed;
    }

    @JsonSetter("rnps")
    public void setRenovacaoPossible(boolean renovacaoPossible) {
        this.renovacaoPossible = renovacaoPossible;
    }

    @JsonSetter("rnv")
    public void setRenovacaoVencimento(boolean renovacaoVencimento) {
        this.renovacaoVencimento = renovacaoVencimento;
    }

    @JsonSetter("sca")
    public void setSelectedCapitalAcc(String selectedCapitalAcc) {
        this.selectedCapitalAcc = selectedCapitalAcc;
    }

    @JsonSetter("sja")
    public void setSelectedJurosAcc(String selectedJurosAcc) {
        this.selectedJurosAcc = selectedJurosAcc;
    }

    /**
     * Storing null replaces the NOT_DEFINED starting value, so a caller that compares against that
     * literal will then see neither it nor a real choice.
     */
    @JsonSetter("selperv")
    public void setSelectedPeriodicityVal(String selectedPeriodicityVal) {
        this.selectedPeriodicityVal = selectedPeriodicityVal;
    }

    /**
     * Like the periodicity selection, this accepts any string, including null, and checks nothing
     * against prazoMin or prazoMax.
     */
    @JsonSetter("selp")
    public void setSelectedPrazo(String selectedPrazo) {
        this.selectedPrazo = selectedPrazo;
    }

    @JsonSetter("spc")
    public void setSelectedProductContent(ProductContentObj selectedProductContent) {
        this.selectedProductContent = selectedProductContent;
    }

    /**
     * Besides storing the key, this looks up the account and copies its country into
     * paisContaReferencia. Example: with the map holding "K1" mapped to an account whose paisConta
     * is "PT", calling this with "K1" sets paisContaReferencia to "PT". If the map is null or the
     * key is absent, the country keeps its previous value and is not cleared.
     */
    @JsonSetter("sra")
    public void setSelectedReferenceAcc(String selectedReferenceAcc) {

        // The key is stored first and unconditionally, so it is kept even when the lookup below
        // finds nothing.
        this.selectedReferenceAcc = selectedReferenceAcc;

        // During JSON reading the map is still null, because JSON never fills it, so this branch
        // is skipped and only the key is stored.
        if (allAccByFullAccKey != null) {
            // A null key is passed straight to get. HashMap returns the entry stored under a null
            // key, if any, and otherwise null, without throwing.
            AccountObj acc = allAccByFullAccKey.get(selectedReferenceAcc);
            if (acc != null) {
                // Copies whatever getPaisConta returns, including null, so a matched account with
                // no country clears an earlier value. If JSON also carries "pcr" and it is applied
                // after this setter, that value wins.
                this.setPaisContaReferencia(acc.getPaisConta());
            }
        }
    }

    @JsonSetter("sta")
    public void setSelectedTransferAcc(String selectedTransferAcc) {
        this.selectedTransferAcc = selectedTransferAcc;
    }

    @JsonSetter("strcu")
    public void setSelectedTransferCurrency(String selectedTransferCurrency) {
        this.selectedTransferCurrency = selectedTransferCurrency;
    }

    /**
     * Only stores the flag. Nothing here requires existSimulation to be set first, although the
     * field comments describe the two as steps of the same flow.
     */
    @JsonSetter("simex")
    public void setSimulatationExecuted(boolean simulatationExecuted) {
        this.simulatationExecuted = simulatationExecuted;
    }

    @JsonSetter("siml")
    public void setSimulate(Boolean simulate) {
        this.simulate = simulate;
    }

    @JsonSetter("tx")
    public void setTaxa(String taxa) {
        this.taxa = taxa;
    }

    @JsonSetter("txcaco")
    public void setTaxaCambioCompra(Long taxaCambioCompra) {
        this.taxaCambioCompra = taxaCambioCompra;
    }

    @JsonSetter("txcave")
    public void setTaxaCambioVenda(Long taxaCambioVenda) {
        this.taxaCambioVenda = taxaCambioVenda;
    }

    @JsonSetter("tt")
    public void setTitulares(List<String> titulares) {
        this.titulares = titulares;
    }

    @JsonSetter("trcu")
    public void setTransferCurrencies(List<String> transferCurrencies) {
        this.transferCurrencies = transferCurrencies;
    }

    @JsonSetter("trcul")
    public void setTransferCurrenciesList(List<GenericKeyValueItem> transferCurrenciesList) {
        this.transferCurrenciesList = transferCurrenciesList;
    }

    /**
     * Accepts any int, including values above maxValorCapitalizacao or below zero. Both are stored
     * as given.
     */
    @JsonSetter("vlcap")
    public void setValorCapitalizacao(int valorCapitalizacao) {
        this.valorCapitalizacao = valorCapitalizacao;
    }

    /**
     * The JSON key is the field name, so clients must use "flag1641Active" here instead of an
     * abbreviated key.
     */
    @JsonProperty("flag1641Active")
    public boolean isFlag1641Active() {
        return flag1641Active;
    }

    /**
     * Reads the same key the getter writes, so the flag survives a serialize and deserialize round
     * trip. It starts as false when absent from the JSON.
     */
    @JsonSetter("flag1641Active")
    public void setFlag1641Active(boolean flag1641Active) {
        this.flag1641Active = flag1641Active;
    }
}
