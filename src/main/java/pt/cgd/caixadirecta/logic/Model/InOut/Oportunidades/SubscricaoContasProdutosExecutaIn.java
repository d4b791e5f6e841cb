/*
 * Carries the inputs of a subscription operation as a Jackson-mapped bean. Each property is read
 * and written under a short JSON key through a paired getter and setter. Most members only hold
 * values. A few derived checks, kept out of JSON, test the account lists, the term range and two
 * indicator codes. The accounts keyed by full account key travel as a list, and the list setter
 * rebuilds the internal map. That map is only filled after that setter runs or after a direct map
 * set. Several selection fields start with defaults, so an unset request still has defined values.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.HashMap;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

/**
 * Inherits the common operation input fields from GenericOperationIn. Jackson maps the annotated
 * accessors rather than field names, so renaming a field or method leaves the wire format intact.
 * Changing a key string changes the JSON contract.
 */
public class SubscricaoContasProdutosExecutaIn extends GenericOperationIn
{
    // =================================================================================================================
    // CLASS VARS
    // =================================================================================================================

    private static final String NOT_DEFINED            = "N.d.";

    /**
     * Candidate accounts for capital movement; checkHasNoValidAccountsForCapital treats null and
     * empty alike.
     */
    private        List<GenericKeyValueItem> accMovimCapList;
    /**
     * Candidate accounts for interest movement; checkHasNoValidAccountsForInterest treats null and
     * empty alike.
     */
    private        List<GenericKeyValueItem> accMovimJrList;
    /**
     * Accounts indexed by full account key, for internal lookups only. It is never written to JSON
     * and is filled either directly or from allAccByFullAccKeyList when that list arrives
     * non-empty.
     */
    private        HashMap<String, AccountObj> allAccByFullAccKey;
    /**
     * Setting the map directly leaves this list untouched, so the two can hold different contents;
     * only this list reaches JSON.
     */
    private        List<KeyAccountItem>      allAccByFullAccKeyList; // list form of allAccByFullAccKey used for JSON transfer


    private        String                    condicoesMovimentacao;
    private        String                    dataInicio;
    private        String                    dataPagamentoJuros;
    private        String                    dataVencimento;
    private        String                    depositType;
    private        String                    duracaoTipoPrazo;

    private String                           existantBaseAccountState;
    private String                           familia;
    private String                           indicadorDestinoCapital;
    private String                           indicadorPeriodicidadeJuro;
    private String                           indicadorRelacaoJuros;
    private String                           indicadorTipoPrazo;
    private boolean                          isOtherAgencyOptionSelected;
    private boolean                          maxAmmountNotApplied;
    private int                              maxValorCapitalizacao;
    private boolean                          modoEntregaCaderneta;
    private String                           moedaNovaConta;

    /**
     * The amounts are boxed Longs, so a key absent from the JSON leaves them null, and unboxing
     * them without a null check throws.
     */
    private Long                             montante;
    private Long                             montanteMaximo;
    private Long                             montanteMinimo;
    private Long                             montanteMultiplo;

    private String                           morada;
    /**
     * Boxed, so it stays null when nsqdpsub is not sent.
     */
    private Long                             nSeqDepositoSubscrito; 
    private Integer novoTipoConta;
    /**
     * Primitive ints default to 0 when the JSON omits them, so an unset periodicity range looks
     * the same as an explicit range of 0 to 0.
     */
    private int                              periodicityMax;
    private String                           periodicityMetric;
    private int                              periodicityMin;
    /**
     * With both bounds left at 0, checkSinglePrazo reports a single term.
     */
    private int                              prazoMax;
    private int                              prazoMin;
    private String                           prazosMetric;
    private String                           produto;
    /**
     * Boxed Boolean with three states; null means reftraccal was not supplied.
     */
    private Boolean                          reforceTransferAccAllowed;
    private String                           selectedAgencyInfoNome;
    private String                           selectedCapitalAcc;
    private String                           selectedJurosAcc;
    private String                           selectedReferenceAcc;
    private String                           selectedTransferAcc;
    private String                           selectedTransferCurrency;
    private String                           taxa;
    private String                           titulares;

    /**
     * Code in indicadorDestinoCapital or indicadorRelacaoJuros that blocks choosing the matching
     * account. It is compared ignoring case, so a lowercase x also blocks.
     */
    private final String                     ACC_CAP_JR_NOT_ALLOWED = "X";

    /**
     * The initial values below apply when the JSON omits the key, because Jackson only calls a
     * setter for keys present in the input.
     */
    private boolean                          existBaseAccount            = false;
    private boolean                          estruturadoParaSubscricao   = true;
    private String                           selectedPeriodicityVal      = NOT_DEFINED;
    private boolean                          renovacaoVencimento         = false;
    private boolean                          capitalizacao               = false;
    private int                              valorCapitalizacao          = 0;
    /**
     * Booklet option code. It starts as "1", and isClientAddressForBookletSelected only answers
     * true for "2".
     */
    private String                           cadernetaOptionSelected     = "1";
    private String                           selectedPrazo               = NOT_DEFINED;
    private boolean                          capitalizacaoPossible       = false;
    /**
     * Starts as an empty Agencia, so getSelectedAgencyInfo returns non-null until the setter, or a
     * JSON null for slaginf, replaces it.
     */
    private Agencia                          selectedAgencyInfo = new Agencia();
    
        

    // =================================================================================================================
    // UTILS
    // =================================================================================================================

    //This method checks if there is no capital accounts avaialable.
    @JsonIgnore
    public boolean checkHasNoValidAccountsForCapital() {
        // Null and empty both mean no capital account can be picked. For example, a request
        // without the amvcl key yields true.
        if(accMovimCapList == null || accMovimCapList.size() == 0)
            return true;

        return false;
    }

    //This method checks if there is no interest accounts avaialable.
    @JsonIgnore
    public boolean checkHasNoValidAccountsForInterest() {
        // Same rule as the capital check, applied to the amvjl list.
        if(accMovimJrList == null || accMovimJrList.size() == 0)
            return true;

        return false;
    }

    @JsonIgnore
    public boolean checkSinglePrazo()
    {
        // Compares only the raw bounds. prazoMin 12 with prazoMax 12 gives true, 6 with 12 gives
        // false, and both left unset at 0 also gives true.
        if(prazoMin == prazoMax)
            return true;

        return false;
    }



    // =================================================================================================================
    // GETTERS AND SETTERS
    // =================================================================================================================


    @JsonProperty("amvcl")
    public List<GenericKeyValueItem> getAccMovimCapList()
    {
        return this.accMovimCapList;
    }

    @JsonSetter("amvcl")
    public void setAccMovimCapList(List<GenericKeyValueItem> accMovimCapList)
    {
        this.accMovimCapList = accMovimCapList;
    }

    @JsonProperty("amvjl")
    public List<GenericKeyValueItem> getAccMovimJrList()
    {
        return this.accMovimJrList;
    }

    @JsonSetter("amvjl")
    public void setAccMovimJrList(List<GenericKeyValueItem> accMovimJrList)
    {
        this.accMovimJrList = accMovimJrList;
    }

    /**
     * Hidden from JSON; the map is transferred through the aabfak list instead.
     */
    @JsonIgnore
    public HashMap<String, AccountObj> getAllAccByFullAccKey() {
        return allAccByFullAccKey;
    }

    @JsonIgnore
    public void setAllAccByFullAccKey(HashMap<String, AccountObj> allAccByFullAccKey) {
        // Replaces only the map. allAccByFullAccKeyList keeps its previous contents, so
        // serialization still sends the old list.
        this.allAccByFullAccKey = allAccByFullAccKey;
    }

    // the accounts are serialized to JSON as a list of key/account items
    @JsonProperty("aabfak")
    public List<KeyAccountItem> getAllAccByFullAccKeyList() {
        return allAccByFullAccKeyList;
    }

    // stores the list and rebuilds the accounts map from it
    @JsonSetter("aabfak")
    public void setAllAccByFullAccKeyList(List<KeyAccountItem> allAccByFullAccKeyList)
    {
        // Keeps the list exactly as given, null or empty included, so the getter echoes what
        // arrived.
        this.allAccByFullAccKeyList = allAccByFullAccKeyList;

        // now we assign this value to the hashamp so that it can be internaly used
        if(allAccByFullAccKeyList != null && allAccByFullAccKeyList.size() > 0)
        {
            // Only a non-empty list rebuilds the map. A null or empty list leaves any existing map
            // unchanged rather than clearing it.
            HashMap<String, AccountObj> allAccByFullAccKeyAux = new HashMap<>();
            // Items sharing a full key collapse to one entry, with the later item winning. For
            // example, keys A, B, A give a two-entry map holding the second A's account.
            for(KeyAccountItem keyAccItem : allAccByFullAccKeyList)
                allAccByFullAccKeyAux.put(keyAccItem.getAccountFullKey(), keyAccItem.getAcc());

            // The map is built aside and swapped in whole, so the field never holds a partly built
            // map while the loop runs.
            allAccByFullAccKey = allAccByFullAccKeyAux;
        }
    }

    @JsonProperty("copts")
    public String getCadernetaOptionSelected() {
        return cadernetaOptionSelected;
    }

    @JsonSetter("copts")
    public void setCadernetaOptionSelected(String cadernetaOptionSelected) {
        this.cadernetaOptionSelected = cadernetaOptionSelected;
    }

    @JsonProperty("cmv")
    public String getCondicoesMovimentacao() {
        return condicoesMovimentacao;
    }

    @JsonSetter("cmv")
    public void setCondicoesMovimentacao(String condicoesMovimentacao) {
        this.condicoesMovimentacao = condicoesMovimentacao;
    }

    @JsonProperty("dti")
    public String getDataInicio() {
        return dataInicio;
    }

    @JsonSetter("dti")
    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    @JsonProperty("dtpj")
    public String getDataPagamentoJuros() {
        return dataPagamentoJuros;
    }

    @JsonSetter("dtpj")
    public void setDataPagamentoJuros(String dataPagamentoJuros) {
        this.dataPagamentoJuros = dataPagamentoJuros;
    }

    @JsonProperty("dtv")
    public String getDataVencimento() {
        return dataVencimento;
    }

    @JsonSetter("dtv")
    public void setDataVencimento(String dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    @JsonProperty("depty")
    public String getDepositType() {
        return depositType;
    }

    @JsonSetter("depty")
    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    @JsonProperty("dtp")
    public String getDuracaoTipoPrazo() {
        return duracaoTipoPrazo;
    }

    @JsonSetter("dtp")
    public void setDuracaoTipoPrazo(String duracaoTipoPrazo) {
        this.duracaoTipoPrazo = duracaoTipoPrazo;
    }

    @JsonProperty("exbaccs")
    public String getExistantBaseAccountState() {
        return existantBaseAccountState;
    }

    @JsonSetter("exbaccs")
    public void setExistantBaseAccountState(String existantBaseAccountState) {
        this.existantBaseAccountState = existantBaseAccountState;
    }

    @JsonIgnore
    public boolean isCapitalAccSelectionPossible() {
        // Capital account choice is blocked only when indicadorDestinoCapital equals the blocking
        // code, ignoring case. A null indicator makes equalsIgnoreCase return false, so selection
        // is allowed.
        return ! ACC_CAP_JR_NOT_ALLOWED.equalsIgnoreCase(indicadorDestinoCapital);
    }

    @JsonIgnore
    public boolean isInterestAccSelectionPossible() {
        // Same rule on indicadorRelacaoJuros. For example, "X" or "x" gives false, while null or
        // any other code gives true.
        return ! ACC_CAP_JR_NOT_ALLOWED.equalsIgnoreCase(indicadorRelacaoJuros);
    }

    @JsonIgnore
    public boolean isClientAddressForBookletSelected() {
        // Requires cadernetaOptionSelected to be non-null, because equals is called on it. With
        // the default "1" the result is false.
        return cadernetaOptionSelected.equals("2");
    }

    @JsonProperty("exba")
    public boolean isExistBaseAccount() {
        return existBaseAccount;
    }

    @JsonSetter("exba")
    public void setExistBaseAccount(boolean existBaseAccount) {
        this.existBaseAccount = existBaseAccount;
    }

    @JsonProperty("fam")
    public String getFamilia() {
        return familia;
    }

    @JsonSetter("fam")
    public void setFamilia(String familia) {
        this.familia = familia;
    }

    @JsonProperty("inddc")
    public String getIndicadorDestinoCapital() {
        return indicadorDestinoCapital;
    }

    @JsonSetter("inddc")
    public void setIndicadorDestinoCapital(String indicadorDestinoCapital) {
        this.indicadorDestinoCapital = indicadorDestinoCapital;
    }

    @JsonProperty("iperj")
    public String getIndicadorPeriodicidadeJuro() {
        return indicadorPeriodicidadeJuro;
    }

    @JsonSetter("iperj")
    public void setIndicadorPeriodicidadeJuro(String indicadorPeriodicidadeJuro) {
        this.indicadorPeriodicidadeJuro = indicadorPeriodicidadeJuro;
    }

    @JsonProperty("indrelju")
    public String getIndicadorRelacaoJuros() {
        return indicadorRelacaoJuros;
    }

    @JsonSetter("indrelju")
    public void setIndicadorRelacaoJuros(String indicadorRelacaoJuros) {
        this.indicadorRelacaoJuros = indicadorRelacaoJuros;
    }

    @JsonProperty("itp")
    public String getIndicadorTipoPrazo() {
        return indicadorTipoPrazo;
    }

    @JsonSetter("itp")
    public void setIndicadorTipoPrazo(String indicadorTipoPrazo) {
        this.indicadorTipoPrazo = indicadorTipoPrazo;
    }

    /**
     * The field keeps the is prefix, so the getter repeats it while the setter drops it. The
     * explicit ioaos key fixes the JSON name either way.
     */
    @JsonProperty("ioaos")
    public boolean isOtherAgencyOptionSelected() {
        return isOtherAgencyOptionSelected;
    }

    @JsonSetter("ioaos")
    public void setOtherAgencyOptionSelected(boolean isOtherAgencyOptionSelected) {
        this.isOtherAgencyOptionSelected = isOtherAgencyOptionSelected;
    }

    @JsonProperty("mana")
    public boolean isMaxAmmountNotApplied() {
        return maxAmmountNotApplied;
    }

    @JsonSetter("mana")
    public void setMaxAmmountNotApplied(boolean maxAmmountNotApplied) {
        this.maxAmmountNotApplied = maxAmmountNotApplied;
    }

    /**
     * Stored as given; nothing in this class checks valorCapitalizacao against this bound.
     */
    @JsonProperty("mvlcap")
    public int getMaxValorCapitalizacao() {
        return maxValorCapitalizacao;
    }

    @JsonSetter("mvlcap")
    public void setMaxValorCapitalizacao(int maxValorCapitalizacao) {
        this.maxValorCapitalizacao = maxValorCapitalizacao;
    }

    @JsonProperty("mec")
    public boolean isModoEntregaCaderneta() {
        return modoEntregaCaderneta;
    }

    @JsonSetter("mec")
    public void setModoEntregaCaderneta(boolean modoEntregaCaderneta) {
        this.modoEntregaCaderneta = modoEntregaCaderneta;
    }

    @JsonProperty("moenc")
    public String getMoedaNovaConta() {
        return moedaNovaConta;
    }

    @JsonSetter("moenc")
    public void setMoedaNovaConta(String moedaNovaConta) {
        this.moedaNovaConta = moedaNovaConta;
    }

    @JsonProperty("mnt")
    public Long getMontante() {
        return montante;
    }

    @JsonSetter("mnt")
    public void setMontante(Long montante) {
        // Stored without checks against montanteMinimo, montanteMaximo or montanteMultiplo, and
        // may be null.
        this.montante = montante;
    }

    @JsonProperty("mma")
    public Long getMontanteMaximo() {
        return montanteMaximo;
    }

    @JsonSetter("mma")
    public void setMontanteMaximo(Long montanteMaximo) {
        this.montanteMaximo = montanteMaximo;
    }

    @JsonProperty("mmi")
    public Long getMontanteMinimo() {
        return montanteMinimo;
    }

    @JsonSetter("mmi")
    public void setMontanteMinimo(Long montanteMinimo) {
        this.montanteMinimo = montanteMinimo;
    }

    @JsonProperty("mmu")
    public Long getMontanteMultiplo() {
        return montanteMultiplo;
    }

    @JsonSetter("mmu")
    public void setMontanteMultiplo(Long montanteMultiplo) {
        this.montanteMultiplo = montanteMultiplo;
    }

    @JsonProperty("mor")
    public String getMorada() {
        return morada;
    }

    @JsonSetter("mor")
    public void setMorada(String morada) {
        this.morada = morada;
    }

    /**
     * Boxed Integer, so it returns null when ntc is absent.
     */
    @JsonProperty("ntc")
    public Integer getNovoTipoConta()
    {
        return novoTipoConta;
    }

    @JsonSetter("ntc")
    public void setNovoTipoConta(Integer novoTipoConta)
    {
        this.novoTipoConta = novoTipoConta;
    }

    /**
     * The explicit nsqdpsub key sets the JSON name, so the lowercase n after get in this accessor
     * does not affect mapping.
     */
    @JsonProperty("nsqdpsub")
    public Long getnSeqDepositoSubscrito() {
        return nSeqDepositoSubscrito;
    }

    @JsonSetter("nsqdpsub")
    public void setnSeqDepositoSubscrito(Long nSeqDepositoSubscrito) {
        this.nSeqDepositoSubscrito = nSeqDepositoSubscrito;
    }

    /**
     * Unlike prazoMin and prazoMax, this range has no helper here that tests for a single value.
     */
    @JsonProperty("perma")
    public int getPeriodicityMax() {
        return periodicityMax;
    }

    @JsonSetter("perma")
    public void setPeriodicityMax(int periodicityMax) {
        this.periodicityMax = periodicityMax;
    }

    @JsonProperty("perme")
    public String getPeriodicityMetric() {
        return periodicityMetric;
    }

    @JsonSetter("perme")
    public void setPeriodicityMetric(String periodicityMetric) {
        this.periodicityMetric = periodicityMetric;
    }

    @JsonProperty("permi")
    public int getPeriodicityMin() {
        return periodicityMin;
    }

    @JsonSetter("permi")
    public void setPeriodicityMin(int periodicityMin) {
        this.periodicityMin = periodicityMin;
    }

    @JsonProperty("pma")
    public int getPrazoMax() {
        return prazoMax;
    }

    @JsonSetter("pma")
    public void setPrazoMax(int prazoMax) {
        this.prazoMax = prazoMax;
    }

    /**
     * Together with getPrazoMax, this bound feeds checkSinglePrazo, which reads the fields
     * directly.
     */
    @JsonProperty("pmi")
    public int getPrazoMin() {
        return prazoMin;
    }

    @JsonSetter("pmi")
    public void setPrazoMin(int prazoMin) {
        this.prazoMin = prazoMin;
    }

    @JsonProperty("pme")
    public String getPrazosMetric() {
        return prazosMetric;
    }

    @JsonSetter("pme")
    public void setPrazosMetric(String prazosMetric) {
        this.prazosMetric = prazosMetric;
    }

    @JsonProperty("prd")
    public String getProduto() {
        return produto;
    }

    @JsonSetter("prd")
    public void setProduto(String produto) {
        this.produto = produto;
    }

    /**
     * Returns the boxed value as stored, which is null when reftraccal was not sent.
     */
    @JsonProperty("reftraccal")
    public Boolean getReforceTransferAccAllowed() {
        return reforceTransferAccAllowed;
    }

    @JsonSetter("reftraccal")
    public void setReforceTransferAccAllowed(Boolean reforceTransferAccAllowed) {
        this.reforceTransferAccAllowed = reforceTransferAccAllowed;
    }

    @JsonProperty("rnv")
    public boolean isRenovacaoVencimento() {
        return renovacaoVencimento;
    }

    @JsonSetter("rnv")
    public void setRenovacaoVencimento(boolean renovacaoVencimento) {
        this.renovacaoVencimento = renovacaoVencimento;
    }

    /**
     * Returns the initial empty Agencia when no agency info was sent.
     */
    @JsonProperty("slaginf")
    public Agencia getSelectedAgencyInfo() {
        return selectedAgencyInfo;
    }

    @JsonSetter("slaginf")
    public void setSelectedAgencyInfo(Agencia selectedAgencyInfo) {
        this.selectedAgencyInfo = selectedAgencyInfo;
    }

    @JsonProperty("selaginnm")
    public String getSelectedAgencyInfoNome() {
        return selectedAgencyInfoNome;
    }

    @JsonSetter("selaginnm")
    public void setSelectedAgencyInfoNome(String selectedAgencyInfoNome) {
        this.selectedAgencyInfoNome = selectedAgencyInfoNome;
    }

    @JsonProperty("sca")
    public String getSelectedCapitalAcc() {
        return selectedCapitalAcc;
    }

    @JsonSetter("sca")
    public void setSelectedCapitalAcc(String selectedCapitalAcc) {
        this.selectedCapitalAcc = selectedCapitalAcc;
    }

    @JsonProperty("sja")
    public String getSelectedJurosAcc() {
        return selectedJurosAcc;
    }

    @JsonSetter("sja")
    public void setSelectedJurosAcc(String selectedJurosAcc) {
        this.selectedJurosAcc = selectedJurosAcc;
    }

    /**
     * Returns NOT_DEFINED until a periodicity value is set. It is a string, while the bounds
     * periodicityMin and periodicityMax are ints.
     */
    @JsonProperty("selperv")
    public String getSelectedPeriodicityVal() {
        return selectedPeriodicityVal;
    }

    @JsonSetter("selperv")
    public void setSelectedPeriodicityVal(String selectedPeriodicityVal) {
        this.selectedPeriodicityVal = selectedPeriodicityVal;
    }

    /**
     * Returns NOT_DEFINED until a term is chosen. It is a string, while the bounds prazoMin and
     * prazoMax are ints.
     */
    @JsonProperty("selp")
    public String getSelectedPrazo() {
        return selectedPrazo;
    }

    @JsonSetter("selp")
    public void setSelectedPrazo(String selectedPrazo) {
        this.selectedPrazo = selectedPrazo;
    }

    @JsonProperty("sra")
    public String getSelectedReferenceAcc() {
        return selectedReferenceAcc;
    }

    @JsonSetter("sra")
    public void setSelectedReferenceAcc(String selectedReferenceAcc) {
        this.selectedReferenceAcc = selectedReferenceAcc;
    }

    @JsonProperty("sta")
    public String getSelectedTransferAcc() {
        return selectedTransferAcc;
    }

    @JsonSetter("sta")
    public void setSelectedTransferAcc(String selectedTransferAcc) {
        this.selectedTransferAcc = selectedTransferAcc;
    }

    @JsonProperty("strcu")
    public String getSelectedTransferCurrency() {
        return selectedTransferCurrency;
    }

    @JsonSetter("strcu")
    public void setSelectedTransferCurrency(String selectedTransferCurrency) {
        this.selectedTransferCurrency = selectedTransferCurrency;
    }

    @JsonProperty("tx")
    public String getTaxa() {
        return taxa;
    }

    @JsonSetter("tx")
    public void setTaxa(String taxa) {
        this.taxa = taxa;
    }

    @JsonProperty("tt")
    public String getTitulares() {
        return titulares;
    }

    @JsonSetter("tt")
    public void setTitulares(String titulares) {
        this.titulares = titulares;
    }

    /**
     * Defaults to true, unlike the other boolean flags here, so an omitted estpsub key reads as
     * true.
     */
    @JsonProperty("estpsub")
    public boolean isEstruturadoParaSubscricao() {
        return estruturadoParaSubscricao;
    }

    @JsonSetter("estpsub")
    public void setEstruturadoParaSubscricao(boolean estruturadoParaSubscricao) {
        this.estruturadoParaSubscricao = estruturadoParaSubscricao;
    }

    @JsonProperty("cap")
    public boolean isCapitalizacao() {
        return capitalizacao;
    }

    @JsonSetter("cap")
    public void setCapitalizacao(boolean capitalizacao) {
        this.capitalizacao = capitalizacao;
    }

    /**
     * Defaults to false and is set only through its setter; no method here derives it from
     * capitalizacao or maxValorCapitalizacao.
     */
    @JsonProperty("capps")
    public boolean isCapitalizacaoPossible() {
        return capitalizacaoPossible;
    }

    @JsonSetter("capps")
    public void setCapitalizacaoPossible(boolean capitalizacaoPossible) {
        this.capitalizacaoPossible = capitalizacaoPossible;
    }

    @JsonProperty("vlcap")
    public int getValorCapitalizacao() {
        return valorCapitalizacao;
    }

    /**
     * Defaults to 0 when vlcap is absent, and any int is accepted without a range check.
     */
    @JsonSetter("vlcap")
    public void setValorCapitalizacao(int valorCapitalizacao) {
        this.valorCapitalizacao = valorCapitalizacao;
    }

}
