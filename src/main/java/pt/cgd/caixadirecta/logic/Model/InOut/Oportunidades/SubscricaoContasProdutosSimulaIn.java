package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * The Class SubscricaoContasProdutosSimulaIn.
 */
public class SubscricaoContasProdutosSimulaIn implements GenericIn {

    //Variables
    private static final String NOT_DEFINED = "N.d.";
    /**
     * The amount bounds, the multiple and the chosen amount are boxed, so null means the value was
     * not sent. Nothing in this class checks that montante lies between the bounds or is a
     * multiple of montanteMultiplo.
     */
    private Long montanteMinimo;
    private Long montanteMaximo;
    private Long montanteMultiplo;
    private Long montante;
    private String condicoesMovimentacao;
    private String depositType;
    private String dataInicio;
    private String dataVencimento;
    private Integer novoTipoConta;
    private String selectedTransferAcc;
    private String selectedCapitalAcc;
    private String selectedJurosAcc;
    private String selectedReferenceAcc;
    private String selectedTransferCurrency;
    private String indicadorTipoPrazo;
    private String indicadorRelacaoJuros;
    private String indicadorPeriodicidadeJuro;
    /**
     * This starts as the NOT_DEFINED marker rather than null. Jackson leaves the marker in place
     * when "selperv" is absent from the payload, but an explicit JSON null replaces it with null.
     */
    private String selectedPeriodicityVal = NOT_DEFINED;
    private String duracaoTipoPrazo;
    private String dataPagamentoJuros;
    private String indicadorDestinoCapital;
    private String existantBaseAccountState;
    private String titulares;
    private String selectedAgencyInfoNome;
    private String produto;
    /**
     * This is a boxed Boolean, so it can be null when "reftraccal" was not sent. Unboxing it into
     * a boolean then throws a NullPointerException.
     */
    private Boolean reforceTransferAccAllowed;
    private boolean maxAmmountNotApplied;
    private boolean modoEntregaCaderneta;
    private boolean isOtherAgencyOptionSelected;
    private Agencia selectedAgencyInfo;
    private boolean existBaseAccount;
    /**
     * The capital and interest indicators are compared to this value ignoring case. A match means
     * the user may not choose an account for that movement.
     */
    private final String ACC_CAP_JR_NOT_ALLOWED = "X";
    private String morada;
    private List<GenericKeyValueItem> accMovimCapList;
    private List<GenericKeyValueItem> accMovimJrList;
    /**
     * This is a lookup view of allAccByFullAccKeyList, keyed by full account key. It is kept out
     * of JSON and is rebuilt only when setAllAccByFullAccKeyList receives a non-empty list.
     */
    private HashMap<String, AccountObj> allAccByFullAccKey;
    private List<KeyAccountItem> allAccByFullAccKeyList;
    private String taxa;
    private String familia;
    /**
     * The prazo and periodicity bounds are primitive ints, so they read as 0 until set. Nothing
     * here checks that a minimum is at most its maximum.
     */
    private int prazoMin;
    private int prazoMax;
    private int periodicityMax;
    private int periodicityMin;
    private int maxValorCapitalizacao;
    private Long nSeqDepositoSubscrito;

    /**
     * This defaults to true, so a payload that leaves out "estpsub" keeps the object marked as
     * structured for subscription.
     */
    private boolean estruturadoParaSubscricao = true;
    private String moedaNovaConta;
    private String prazosMetric;
    private String periodicityMetric;
    private boolean renovacaoVencimento = false;
    private boolean capitalizacao = false;
    private int valorCapitalizacao = 0;

    /**
     * "1" is the caderneta option until a value arrives under "copts". An explicit null in the
     * payload replaces it.
     */
    private String cadernetaOptionSelected = "1";



    /**
     * This starts as the NOT_DEFINED marker rather than null. Jackson leaves the marker in place
     * when "selp" is absent from the payload, but an explicit JSON null replaces it with null.
     */
    private String selectedPrazo = NOT_DEFINED;



    private boolean capitalizacaoPossible = false;

    /**
     * The constructor makes sure getSelectedAgencyInfo returns an object on a fresh instance.
     * setSelectedAgencyInfo can still store null there later.
     */
    public SubscricaoContasProdutosSimulaIn() {
        this.selectedAgencyInfo = new Agencia();
    }

    // -- Metodos ----------------------------------------------------------------------------------------------------------
    // Metodos Gerais


    /**
     * Check has no valid accounts for capital.
     *
     * @return true, if successful
     */
    @JsonIgnore
    public boolean checkHasNoValidAccountsForCapital() {

        // A null list and an empty list are treated the same way: either one means there is no
        // account available for the capital.
        return this.accMovimCapList == null || this.accMovimCapList.size() == 0;
    }

    /**
     * Check has no valid accounts for interest.
     *
     * @return true, if successful
     */
    @JsonIgnore
    public boolean checkHasNoValidAccountsForInterest() {
        // A null list and an empty list are treated the same way: either one means there is no
        // account available for the interest.
        return this.accMovimJrList == null || this.accMovimJrList.size() == 0;
    }

    /**
     * Check single prazo.
     *
     * @return true, if successful
     */
    @JsonIgnore
    public boolean checkSinglePrazo() {

        // This returns true whenever the two bounds are equal, including when neither was ever set
        // and both still hold the default 0.
        if (this.prazoMin == this.prazoMax) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Gets the acc movim cap list.
     *
     * @return the acc movim cap list
     */
    @JsonProperty("amvcl")
    public List<GenericKeyValueItem> getAccMovimCapList() {
        // The short name "amvcl" must stay identical on this getter and its setter, or a
        // serialized list would not be read back.
        return this.accMovimCapList;
    }

    /**
     * Gets the acc movim jr list.
     *
     * @return the acc movim jr list
     */
    @JsonProperty("amvjl")
    public List<GenericKeyValueItem> getAccMovimJrList() {
        return this.accMovimJrList;
    }

    /**
     * Gets the all acc by full acc key.
     *
     * @return the all acc by full acc key
     */
    @JsonIgnore
    public HashMap<String, AccountObj> getAllAccByFullAccKey() {
        return this.allAccByFullAccKey;
    }

    /**
     * Gets the all acc by full acc key list.
     *
     * @return the all acc by full acc key list
     */
    @JsonProperty("aabfak")
    public List<KeyAccountItem> getAllAccByFullAccKeyList() {
        // This list is the JSON form of the accounts under "aabfak". The keyed map is derived from
        // it when the list is set, and the map itself is never serialized.
        return this.allAccByFullAccKeyList;
    }

    /**
     * Gets the cadernetaOptionSelected.
     *
     * @return the cadernetaOptionSelected
     */
    @JsonProperty("copts")
    public String getCadernetaOptionSelected() {
        return cadernetaOptionSelected;
    }

    /**
     * Gets the condicoes movimentacao.
     *
     * @return the condicoes movimentacao
     */
    @JsonProperty("cmv")
    public String getCondicoesMovimentacao() {
        return condicoesMovimentacao;
    }

    /**
     * Gets the data inicio.
     *
     * @return the data inicio
     */
    @JsonProperty("dti")
    public String getDataInicio() {
        return dataInicio;
    }

    /**
     * Gets the data pagamento juros.
     *
     * @return the data pagamento juros
     */
    @JsonProperty("dtpj")
    public String getDataPagamentoJuros() {
        return dataPagamentoJuros;
    }

    /**
     * Gets the data vencimento.
     *
     * @return the data vencimento
     */
    @JsonProperty("dtv")
    public String getDataVencimento() {
        return dataVencimento;
    }

    /**
     * Gets the deposit type.
     *
     * @return the deposit type
     */
    @JsonProperty("depty")
    public String getDepositType() {
        return depositType;
    }

    /**
     * Gets the duracao tipo prazo.
     *
     * @return the duracao tipo prazo
     */
    @JsonProperty("dtp")
    public String getDuracaoTipoPrazo() {
        return duracaoTipoPrazo;
    }

    /**
     * Gets the existant base account state.
     *
     * @return the existant base account state
     */
    @JsonProperty("exbaccs")
    public String getExistantBaseAccountState() {
        return existantBaseAccountState;
    }

    /**
     * Gets the familia.
     *
     * @return the familia
     */
    @JsonProperty("fam")
    public String getFamilia() {
        return familia;
    }

    /**
     * Gets the indicador destino capital.
     *
     * @return the indicador destino capital
     */
    @JsonProperty("inddc")
    public String getIndicadorDestinoCapital() {
        return indicadorDestinoCapital;
    }

    /**
     * Gets the indicador periodicidade juro.
     *
     * @return the indicador periodicidade juro
     */
    @JsonProperty("iperj")
    public String getIndicadorPeriodicidadeJuro() {
        return indicadorPeriodicidadeJuro;
    }

    /**
     * Gets the indicador relacao juros.
     *
     * @return the indicador relacao juros
     */
    @JsonProperty("indrelju")
    public String getIndicadorRelacaoJuros() {
        return indicadorRelacaoJuros;
    }

    /**
     * Gets the indicador tipo prazo.
     *
     * @return the indicador tipo prazo
     */
    @JsonProperty("itp")
    public String getIndicadorTipoPrazo() {
        return indicadorTipoPrazo;
    }

    /**
     * Gets the max valor capitalizacao.
     *
     * @return the max valor capitalizacao
     */
    @JsonProperty("mvlcap")
    public int getMaxValorCapitalizacao() {
        return maxValorCapitalizacao;
    }

    /**
     * Gets the moeda nova conta.
     *
     * @return the moeda nova conta
     */
    @JsonProperty("moenc")
    public String getMoedaNovaConta() {
        return moedaNovaConta;
    }

    /**
     * Gets the montante.
     *
     * @return the montante
     */
    @JsonProperty("mnt")
    public Long getMontante() {
        return montante;
    }

    /**
     * Gets the montante maximo.
     *
     * @return the montante maximo
     */
    @JsonProperty("mma")
    public Long getMontanteMaximo() {
        return montanteMaximo;
    }

    /**
     * Gets the montante minimo.
     *
     * @return the montante minimo
     */
    @JsonProperty("mmi")
    public Long getMontanteMinimo() {
        return montanteMinimo;
    }

    /**
     * Gets the montante multiplo.
     *
     * @return the montante multiplo
     */
    @JsonProperty("mmu")
    public Long getMontanteMultiplo() {
        return montanteMultiplo;
    }

    /**
     * Gets the morada.
     *
     * @return the morada
     */
    @JsonProperty("mor")
    public String getMorada() {
        return morada;
    }

    /**
     * Gets the novo tipo conta.
     *
     * @return the novo tipo conta
     */
    @JsonProperty("ntc")
    public Integer getNovoTipoConta() {
        return novoTipoConta;
    }

    /**
     * Gets the n seq deposito subscrito.
     *
     * @return the n seq deposito subscrito
     */
    @JsonProperty("nsqdpsub")
    public Long getnSeqDepositoSubscrito() {
        // The getter name starts with a lowercase "n". The annotation fixes the JSON name to
        // "nsqdpsub", the same name the setter uses, so the value round-trips.
        return nSeqDepositoSubscrito;
    }

    /**
     * Gets the periodicity max.
     *
     * @return the periodicity max
     */
    @JsonProperty("perma")
    public int getPeriodicityMax() {
        return this.periodicityMax;
    }

    /**
     * Gets the periodicity metric.
     *
     * @return the periodicity metric
     */
    @JsonProperty("perme")
    public String getPeriodicityMetric() {
        return this.periodicityMetric;
    }

    /**
     * Gets the periodicity min.
     *
     * @return the periodicity min
     */
    @JsonProperty("permi")
    public int getPeriodicityMin() {
        return this.periodicityMin;
    }

    /**
     * Gets the prazo max.
     *
     * @return the prazo max
     */
    @JsonProperty("pma")
    public int getPrazoMax() {
        return prazoMax;
    }

    /**
     * Gets the prazo min.
     *
     * @return the prazo min
     */
    @JsonProperty("pmi")
    public int getPrazoMin() {
        return prazoMin;
    }

    /**
     * Gets the prazos metric.
     *
     * @return the prazos metric
     */
    @JsonProperty("pme")
    public String getPrazosMetric() {
        return prazosMetric;
    }

    /**
     * Gets the produto.
     *
     * @return the produto
     */
    @JsonProperty("prd")
    public String getProduto() {
        return produto;
    }

    /**
     * Gets the reforce transfer acc allowed.
     *
     * @return the reforce transfer acc allowed
     */
    @JsonProperty("reftraccal")
    public Boolean getReforceTransferAccAllowed() {
        return reforceTransferAccAllowed;
    }

    /**
     * Gets the selected agency info.
     *
     * @return the selected agency info
     */
    @JsonProperty("slaginf")
    public Agencia getSelectedAgencyInfo() {
        return selectedAgencyInfo;
    }

    /**
     * Gets the selected agency info nome.
     *
     * @return the selected agency info nome
     */
    @JsonProperty("selaginnm")
    public String getSelectedAgencyInfoNome() {
        return selectedAgencyInfoNome;
    }

    /**
     * Gets the selected capital acc.
     *
     * @return the selected capital acc
     */
    @JsonProperty("sca")
    public String getSelectedCapitalAcc() {
        return selectedCapitalAcc;
    }

    /**
     * Gets the selected juros acc.
     *
     * @return the selected juros acc
     */
    @JsonProperty("sja")
    public String getSelectedJurosAcc() {
        return selectedJurosAcc;
    }

    /**
     * Gets the selected periodicity val.
     *
     * @return the selectedPeriodicityVal
     */
    @JsonProperty("selperv")
    public String getSelectedPeriodicityVal() {
        return selectedPeriodicityVal;
    }

    /**
     * Gets the selected prazo.
     *
     * @return the selectedPrazo
     */
    @JsonProperty("selp")
    public String getSelectedPrazo() {
        return selectedPrazo;
    }

    /**
     * Gets the selected reference acc.
     *
     * @return the selected reference acc
     */
    @JsonProperty("sra")
    public String getSelectedReferenceAcc() {
        return selectedReferenceAcc;
    }

    /**
     * Gets the selected transfer acc.
     *
     * @return the selected transfer acc
     */
    @JsonProperty("sta")
    public String getSelectedTransferAcc() {
        return selectedTransferAcc;
    }

    /**
     * Gets the selected transfer currency.
     *
     * @return the selected transfer currency
     */
    @JsonProperty("strcu")
    public String getSelectedTransferCurrency() {
        return selectedTransferCurrency;
    }

    /**
     * Gets the taxa.
     *
     * @return the taxa
     */
    @JsonProperty("tx")
    public String getTaxa() {
        return taxa;
    }

    /**
     * Gets the titulares.
     *
     * @return the titulares
     */
    @JsonProperty("tt")
    public String getTitulares() {
        return titulares;
    }

    /**
     * Gets the valor capitalizacao.
     *
     * @return the valor capitalizacao
     */
    @JsonProperty("vlcap")
    public int getValorCapitalizacao() {
        return valorCapitalizacao;
    }

    /**
     * Checks if is capital acc selection possible.
     *
     * @return true, if is capital acc selection possible
     */
    @JsonIgnore
    public boolean isCapitalAccSelectionPossible() {
        // equalsIgnoreCase(null) returns false, so a missing destination indicator allows account
        // selection. A lowercase "x" blocks it just as "X" does. The method name starts with "is",
        // so without @JsonIgnore Jackson would treat it as a property and write it out.
        return !this.ACC_CAP_JR_NOT_ALLOWED.equalsIgnoreCase(this.indicadorDestinoCapital);
    }

    /**
     * Checks if is capitalizacao.
     *
     * @return true, if is capitalizacao
     */
    @JsonProperty("cap")
    public boolean isCapitalizacao() {
        return capitalizacao;
    }

    /**
     * Checks if is capitalizacao possible.
     *
     * @return true, if is capitalizacao possible
     */
    @JsonProperty("capps")
    public boolean isCapitalizacaoPossible() {
        return capitalizacaoPossible;
    }

    /**
     * Checks if is estruturado para subscricao.
     *
     * @return true, if is estruturado para subscricao
     */
    @JsonProperty("estpsub")
    public boolean isEstruturadoParaSubscricao() {
        return estruturadoParaSubscricao;
    }

    /**
     * Checks if is exist base account.
     *
     * @return true, if is exist base account
     */
    @JsonProperty("exba")
    public boolean isExistBaseAccount() {
        return this.existBaseAccount;
    }

    /**
     * Checks if is interest acc selection possible.
     *
     * @return true, if is interest acc selection possible
     */
    @JsonIgnore
    public boolean isInterestAccSelectionPossible() {
        // This follows the same rule as the capital check, but reads indicadorRelacaoJuros. A null
        // indicator allows selection, and "X" or "x" blocks it.
        return !this.ACC_CAP_JR_NOT_ALLOWED.equalsIgnoreCase(this.indicadorRelacaoJuros);
    }

    /**
     * Checks if is max ammount not applied.
     *
     * @return true, if is max ammount not applied
     */
    @JsonProperty("mana")
    public boolean isMaxAmmountNotApplied() {
        return maxAmmountNotApplied;
    }

    /**
     * Checks if is modo entrega caderneta.
     *
     * @return true, if is modo entrega caderneta
     */
    @JsonProperty("mec")
    public boolean isModoEntregaCaderneta() {
        return this.modoEntregaCaderneta;
    }

    /**
     * Checks if is other agency option selected.
     *
     * @return true, if is other agency option selected
     */
    @JsonProperty("ioaos")
    public boolean isOtherAgencyOptionSelected() {
        // The field name carries an "is" prefix that the setter does not. Both accessors are
        // annotated "ioaos", so Jackson pairs them no matter how it would derive a name from the
        // method names.
        return isOtherAgencyOptionSelected;
    }

    /**
     * Checks if is renovacao vencimento.
     *
     * @return true, if is renovacao vencimento
     */
    @JsonProperty("rnv")
    public boolean isRenovacaoVencimento() {
        return this.renovacaoVencimento;
    }

    /**
     * Sets the acc movim cap list.
     *
     * @param accMovimCapList
     *            the new acc movim cap list
     */
    @JsonSetter("amvcl")
    public void setAccMovimCapList(List<GenericKeyValueItem> accMovimCapList) {
        this.accMovimCapList = accMovimCapList;
    }

    /**
     * Sets the acc movim jr list.
     *
     * @param accMovimJrList
     *            the new acc movim jr list
     */
    @JsonSetter("amvjl")
    public void setAccMovimJrList(List<GenericKeyValueItem> accMovimJrList) {
        this.accMovimJrList = accMovimJrList;
    }

    /**
     * Sets the all acc by full acc key.
     *
     * @param allAccByFullAccKey
     *            the all acc by full acc key
     */
    @JsonIgnore
    public void setAllAccByFullAccKey(HashMap<String, AccountObj> allAccByFullAccKey) {
        // Setting the map directly leaves allAccByFullAccKeyList unchanged, so the two can differ.
        // Only the list is written to JSON, which means a map set here alone does not survive a
        // round trip.
        this.allAccByFullAccKey = allAccByFullAccKey;
    }

    /**
     * Sets the all acc by full acc key list.
     *
     * @param allAccByFullAccKeyList
     *            the new all acc by full acc key list
     */
    @JsonSetter("aabfak")
    public void setAllAccByFullAccKeyList(List<KeyAccountItem> allAccByFullAccKeyList) {
        // The list is stored even when it is null or empty, but the map is replaced only when the
        // list has at least one item. With a null or empty list, whatever map was set before stays
        // in place, and it may then describe accounts the list no longer holds.
        this.allAccByFullAccKeyList = allAccByFullAccKeyList;

        // Converter para hashmap?
        if (allAccByFullAccKeyList != null && allAccByFullAccKeyList.size() > 0) {
            // The new map is filled in a local and assigned only after the loop ends. If reading
            // any item throws, the previous map stays untouched instead of being left half built.
            HashMap<String, AccountObj> allAccByFullAccKeyAux = new HashMap<>();

            for (KeyAccountItem keyAccItem : allAccByFullAccKeyList) {
                // HashMap keeps one entry per key, so when two items share a full account key the
                // later item's account wins. For example, three items with keys A, B, A give a map
                // of two entries, where A points to the third item's account. A null key or a null
                // account is stored as is.
                allAccByFullAccKeyAux.put(keyAccItem.getAccountFullKey(), keyAccItem.getAcc());
            }

            this.allAccByFullAccKey = allAccByFullAccKeyAux;
        }
    }

    /**
     * Sets the cadernetaOptionSelected.
     *
     * @param cadernetaOptionSelected
     *            the new cadernetaOptionSelected
     */
    @JsonSetter("copts")
    public void setCadernetaOptionSelected(String cadernetaOptionSelected) {
        this.cadernetaOptionSelected = cadernetaOptionSelected;
    }

    /**
     * Sets the capitalizacao.
     *
     * @param capitalizacao
     *            the new capitalizacao
     */
    @JsonSetter("cap")
    public void setCapitalizacao(boolean capitalizacao) {
        this.capitalizacao = capitalizacao;
    }

    /**
     * Sets the capitalizacao possible.
     *
     * @param capitalizacaoPossible
     *            the new capitalizacao possible
     */
    @JsonSetter("capps")
    public void setCapitalizacaoPossible(boolean capitalizacaoPossible) {
        this.capitalizacaoPossible = capitalizacaoPossible;
    }

    /**
     * Sets the condicoes movimentacao.
     *
     * @param condicoesMovimentacao
     *            the new condicoes movimentacao
     */
    @JsonSetter("cmv")
    public void setCondicoesMovimentacao(String condicoesMovimentacao) {
        this.condicoesMovimentacao = condicoesMovimentacao;
    }

    /**
     * Sets the data inicio.
     *
     * @param dataInicio
     *            the new data inicio
     */
    @JsonSetter("dti")
    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    /**
     * Sets the data pagamento juros.
     *
     * @param dataPagamentoJuros
     *            the new data pagamento juros
     */
    @JsonSetter("dtpj")
    public void setDataPagamentoJuros(String dataPagamentoJuros) {
        this.dataPagamentoJuros = dataPagamentoJuros;
    }

    /**
     * Sets the data vencimento.
     *
     * @param dataVencimento
     *            the new data vencimento
     */
    @JsonSetter("dtv")
    public void setDataVencimento(String dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    /**
     * Sets the deposit type.
     *
     * @param depositType
     *            the new deposit type
     */
    @JsonSetter("depty")
    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    /**
     * Sets the duracao tipo prazo.
     *
     * @param duracaoFMT
     *            the new duracao tipo prazo
     */
    @JsonSetter("dtp")
    public void setDuracaoTipoPrazo(String duracaoFMT) {
        this.duracaoTipoPrazo = duracaoFMT;
    }

    /**
     * Sets the estruturado para subscricao.
     *
     * @param estruturadoParaSubscricao
     *            the new estruturado para subscricao
     */
    @JsonSetter("estpsub")
    public void setEstruturadoParaSubscricao(boolean estruturadoParaSubscricao) {
        this.estruturadoParaSubscricao = estruturadoParaSubscricao;
    }

    /**
     * Sets the existant base account state.
     *
     * @param existantBaseAccountState
     *            the new existant base account state
     */
    @JsonSetter("exbaccs")
    public void setExistantBaseAccountState(String existantBaseAccountState) {
        this.existantBaseAccountState = existantBaseAccountState;
    }

    /**
     * Sets the exist base account.
     *
     * @param existBaseAccount
     *            the new exist base account
     */
    @JsonSetter("exba")
    public void setExistBaseAccount(boolean existBaseAccount) {
        this.existBaseAccount = existBaseAccount;
    }

    /**
     * Sets the familia.
     *
     * @param familia
     *            the new familia
     */
    @JsonSetter("fam")
    public void setFamilia(String familia) {
        this.familia = familia;
    }

    /**
     * Sets the indicador destino capital.
     *
     * @param indicadorDestinoCapital
     *            the new indicador destino capital
     */
    @JsonSetter("inddc")
    public void setIndicadorDestinoCapital(String indicadorDestinoCapital) {
        this.indicadorDestinoCapital = indicadorDestinoCapital;
    }

    /**
     * Sets the indicador periodicidade juro.
     *
     * @param indicadorPeriodicidadeJuro
     *            the new indicador periodicidade juro
     */
    @JsonSetter("iperj")
    public void setIndicadorPeriodicidadeJuro(String indicadorPeriodicidadeJuro) {
        this.indicadorPeriodicidadeJuro = indicadorPeriodicidadeJuro;
    }

    /**
     * Sets the indicador relacao juros.
     *
     * @param indicadorRelacaoJuros
     *            the new indicador relacao juros
     */
    @JsonSetter("indrelju")
    public void setIndicadorRelacaoJuros(String indicadorRelacaoJuros) {
        this.indicadorRelacaoJuros = indicadorRelacaoJuros;
    }

    /**
     * Sets the indicador tipo prazo.
     *
     * @param indicadorTipoPrazo
     *            the new indicador tipo prazo
     */
    @JsonSetter("itp")
    public void setIndicadorTipoPrazo(String indicadorTipoPrazo) {
        this.indicadorTipoPrazo = indicadorTipoPrazo;
    }

    /**
     * Sets the max ammount not applied.
     *
     * @param maxAmmountNotApplied
     *            the new max ammount not applied
     */
    @JsonSetter("mana")
    public void setMaxAmmountNotApplied(boolean maxAmmountNotApplied) {
        this.maxAmmountNotApplied = maxAmmountNotApplied;
    }

    /**
     * Sets the max valor capitalizacao.
     *
     * @param maxValorCapitalizacao
     *            the new max valor capitalizacao
     */
    @JsonSetter("mvlcap")
    public void setMaxValorCapitalizacao(int maxValorCapitalizacao) {
        this.maxValorCapitalizacao = maxValorCapitalizacao;
    }

    /**
     * Sets the modo entrega caderneta.
     *
     * @param modoEntregaCaderneta
     *            the new modo entrega caderneta
     */
    @JsonSetter("mec")
    public void setModoEntregaCaderneta(boolean modoEntregaCaderneta) {
        this.modoEntregaCaderneta = modoEntregaCaderneta;
    }

    /**
     * Sets the moeda nova conta.
     *
     * @param moedaNovaConta
     *            the new moeda nova conta
     */
    @JsonSetter("moenc")
    public void setMoedaNovaConta(String moedaNovaConta) {
        this.moedaNovaConta = moedaNovaConta;
    }

    /**
     * Sets the montante.
     *
     * @param montante
     *            the new montante
     */
    @JsonSetter("mnt")
    public void setMontante(Long montante) {
        // The amount is stored as given, with no check against the minimum, maximum or multiple
        // held in this object.
        this.montante = montante;
    }

    /**
     * Sets the montante maximo.
     *
     * @param montanteMaximo
     *            the new montante maximo
     */
    @JsonSetter("mma")
    public void setMontanteMaximo(Long montanteMaximo) {
        this.montanteMaximo = montanteMaximo;
    }

    /**
     * Sets the montante minimo.
     *
     * @param montanteMinimo
     *            the new montante minimo
     */
    @JsonSetter("mmi")
    public void setMontanteMinimo(Long montanteMinimo) {
        this.montanteMinimo = montanteMinimo;
    }

    /**
     * Sets the montante multiplo.
     *
     * @param montanteMultiplo
     *            the new montante multiplo
     */
    @JsonSetter("mmu")
    public void setMontanteMultiplo(Long montanteMultiplo) {
        this.montanteMultiplo = montanteMultiplo;
    }

    /**
     * Sets the morada.
     *
     * @param morada
     *            the new morada
     */
    @JsonSetter("mor")
    public void setMorada(String morada) {
        this.morada = morada;
    }

    /**
     * Sets the novo tipo conta.
     *
     * @param novoTipoConta
     *            the new novo tipo conta
     */
    @JsonSetter("ntc")
    public void setNovoTipoConta(Integer novoTipoConta) {
        this.novoTipoConta = novoTipoConta;
    }

    /**
     * Sets the n seq deposito subscrito.
     *
     * @param nSeqDepositoSubscrito
     *            the new n seq deposito subscrito
     */
    @JsonSetter("nsqdpsub")
    public void setnSeqDepositoSubscrito(Long nSeqDepositoSubscrito) {

        this.nSeqDepositoSubscrito = nSeqDepositoSubscrito;
    }

    /**
     * Sets the other agency option selected.
     *
     * @param isOtherAgencyOptionSelected
     *            the new other agency option selected
     */
    @JsonSetter("ioaos")
    public void setOtherAgencyOptionSelected(boolean isOtherAgencyOptionSelected) {
        this.isOtherAgencyOptionSelected = isOtherAgencyOptionSelected;
    }

    /**
     * Sets the periodicity max.
     *
     * @param periodicityMax
     *            the new periodicity max
     */
    @JsonSetter("perma")
    public void setPeriodicityMax(int periodicityMax) {
        // The periodicity maximum is stored without being compared to periodicityMin.
        this.periodicityMax = periodicityMax;
    }

    /**
     * Sets the periodicity metric.
     *
     * @param periodicityMetric
     *            the new periodicity metric
     */
    @JsonSetter("perme")
    public void setPeriodicityMetric(String periodicityMetric) {
        this.periodicityMetric = periodicityMetric;
    }

    /**
     * Sets the periodicity min.
     *
     * @param periodicityMin
     *            the new periodicity min
     */
    @JsonSetter("permi")
    public void setPeriodicityMin(int periodicityMin) {
        this.periodicityMin = periodicityMin;
    }

    /**
     * Sets the prazo max.
     *
     * @param prazoMax
     *            the new prazo max
     */
    @JsonSetter("pma")
    public void setPrazoMax(int prazoMax) {
        this.prazoMax = prazoMax;
    }

    /**
     * Sets the prazo min.
     *
     * @param prazoMin
     *            the new prazo min
     */
    @JsonSetter("pmi")
    public void setPrazoMin(int prazoMin) {
        // The prazo minimum is stored without being compared to prazoMax. If the two end up equal,
        // checkSinglePrazo reports a single prazo.
        this.prazoMin = prazoMin;
    }

    /**
     * Sets the prazos metric.
     *
     * @param prazosMetric
     *            the new prazos metric
     */
    @JsonSetter("pme")
    public void setPrazosMetric(String prazosMetric) {
        this.prazosMetric = prazosMetric;
    }

    /**
     * Sets the produto.
     *
     * @param produto
     *            the new produto
     */
    @JsonSetter("prd")
    public void setProduto(String produto) {
        this.produto = produto;
    }

    /**
     * Sets the reforce transfer acc allowed.
     *
     * @param reforceTransferAccAllowed
     *            the new reforce transfer acc allowed
     */
    @JsonSetter("reftraccal")
    public void setReforceTransferAccAllowed(Boolean reforceTransferAccAllowed) {
        this.reforceTransferAccAllowed = reforceTransferAccAllowed;
    }

    /**
     * Sets the renovacao vencimento.
     *
     * @param renovacaoVencimento
     *            the new renovacao vencimento
     */
    @JsonSetter("rnv")
    public void setRenovacaoVencimento(boolean renovacaoVencimento) {
        this.renovacaoVencimento = renovacaoVencimento;
    }

    /**
     * Sets the selected agency info.
     *
     * @param selectedAgencyInfo
     *            the new selected agency info
     */
    @JsonSetter("slaginf")
    public void setSelectedAgencyInfo(Agencia selectedAgencyInfo) {
        this.selectedAgencyInfo = selectedAgencyInfo;
    }

    /**
     * Sets the selected agency info nome.
     *
     * @param selectedAgencyInfoNome
     *            the new selected agency info nome
     */
    @JsonSetter("selaginnm")
    public void setSelectedAgencyInfoNome(String selectedAgencyInfoNome) {
        this.selectedAgencyInfoNome = selectedAgencyInfoNome;
    }

    /**
     * Sets the selected capital acc.
     *
     * @param selectedCapitalAcc
     *            the new selected capital acc
     */
    @JsonSetter("sca")
    public void setSelectedCapitalAcc(String selectedCapitalAcc) {
        this.selectedCapitalAcc = selectedCapitalAcc;
    }

    /**
     * Sets the selected juros acc.
     *
     * @param selectedJurosAcc
     *            the new selected juros acc
     */
    @JsonSetter("sja")
    public void setSelectedJurosAcc(String selectedJurosAcc) {
        this.selectedJurosAcc = selectedJurosAcc;
    }

    /**
     * Sets the selected periodicity val.
     *
     * @param selectedPeriodicityVal
     *            the selectedPeriodicityVal to set
     */
    @JsonSetter("selperv")
    public void setSelectedPeriodicityVal(String selectedPeriodicityVal) {
        // Passing null here overwrites the NOT_DEFINED marker, so the getter can return null
        // afterwards.
        this.selectedPeriodicityVal = selectedPeriodicityVal;
    }

    /**
     * Sets the selected prazo.
     *
     * @param selectedPrazo
     *            the selectedPrazo to set
     */
    @JsonSetter("selp")
    public void setSelectedPrazo(String selectedPrazo) {
        // Passing null here overwrites the NOT_DEFINED marker, so the getter can return null
        // afterwards.
        this.selectedPrazo = selectedPrazo;
    }

    /**
     * Sets the selected reference acc.
     *
     * @param selectedReferenceAcc
     *            the new selected reference acc
     */
    @JsonSetter("sra")
    public void setSelectedReferenceAcc(String selectedReferenceAcc) {
        this.selectedReferenceAcc = selectedReferenceAcc;
    }

    /**
     * Sets the selected transfer acc.
     *
     * @param selectedTransferAcc
     *            the new selected transfer acc
     */
    @JsonSetter("sta")
    public void setSelectedTransferAcc(String selectedTransferAcc) {
        this.selectedTransferAcc = selectedTransferAcc;
    }

    /**
     * Sets the selected transfer currency.
     *
     * @param selectedTransferCurrency
     *            the new selected transfer currency
     */
    @JsonSetter("strcu")
    public void setSelectedTransferCurrency(String selectedTransferCurrency) {
        this.selectedTransferCurrency = selectedTransferCurrency;
    }

    /**
     * Sets the taxa.
     *
     * @param taxa
     *            the new taxa
     */
    @JsonSetter("tx")
    public void setTaxa(String taxa) {
        this.taxa = taxa;
    }

    /**
     * Sets the titulares.
     *
     * @param titulares
     *            the new titulares
     */
    @JsonSetter("tt")
    public void setTitulares(String titulares) {
        this.titulares = titulares;
    }

    /**
     * Sets the valor capitalizacao.
     *
     * @param valorCapitalizacao
     *            the new valor capitalizacao
     */
    @JsonSetter("vlcap")
    public void setValorCapitalizacao(int valorCapitalizacao) {
        // The value is stored without being compared to maxValorCapitalizacao.
        this.valorCapitalizacao = valorCapitalizacao;
    }

    // Metodos sobrecarregados da Interface

    /*
     * (non-Javadoc)
     * 
     * @see
     * pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn#toJsonObject()
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }




}
