/*
 * Holds one exchange order record as a flat bean: ISIN, market, prices, quantities, dates, state,
 * charges and financing details. Each property is mapped to a short JSON key, with @JsonProperty
 * on the getter naming the key written out and @JsonSetter on the setter naming the key read in.
 * Every getter and setter pair uses the same key, so a field is read and written under one name.
 * Apart from storing and returning values there is no logic, so a key missing from the input
 * leaves its field at the initializer or the Java default. Only the estimated net amount getter
 * alters what it returns, turning an unset value into zero.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class OrdemBolsaUnificada {

    private String accountAFDescription;
    private String accountAFOrderFullKey;
    private String accountAFTitular;

    private String canalRegistoOrdem;
    private String codigoIsin;

    /**
     * Dates are kept as plain strings with no parsing or format check, so whatever text arrives
     * under "dl", "do", "dr" or "dv" is returned unchanged.
     */
    private String dataLiquidacao;
    private String dataOrdem;
    private String dataRealizacao;
    private String dataValidade;

    /**
     * Starts as an empty list, so the getter returns a non-null list when "el" is absent; the
     * setter then replaces this reference with whatever it is given.
     */
    private List<EncargosBolsaBeanObj> encargosLista = new ArrayList<EncargosBolsaBeanObj>();
    /**
     * Primitive numeric fields default to 0 when their key is absent, so a missing code and an
     * explicit 0 look the same to callers.
     */
    private long especieCode;
    private String especieDesc;
    private Especie especieParaNegociacao;
    private String estadoOrdem;
    private String estadoOrdemDesc;
    private boolean existeDocumentoDigital;

    /**
     * The financing fields (factor, amount, currency, credit flag, process number) are bound under
     * their own short keys like the rest; the primitive ones stay 0 or false when their key is
     * missing.
     */
    private long factorFinanciamento;

    private String mercado;
    private String mercadoDesc;
    private String modalidadePreco;
    private String moedaOrdem;

    private long montanteFinanciamento;

    private boolean mostrarPrecoDesc;

    private String naturezaDesc;
    private String naturezaEspecie;
    /**
     * Defaults to 2, so an order read without "ndec" still carries a decimal count; because the
     * field is an Integer, the setter can store null and the getter then returns null.
     */
    private Integer numeroCasasDecimais = 2;
    private long numeroCliente;
    /**
     * Order and movement numbers are longs, so a key absent from the input reads back as 0,
     * indistinguishable from a sent 0.
     */
    private long numeroMovimento;
    private long numeroMovimentoCasar;
    private long numeroMovimentPrinc;
    private long numeroOrdem;
    private long numeroOrdemCasar;

    private String numeroOrdemMovimentoDesc;
    private long numeroOrdemPrincipal;

    /**
     * Nested objects bound through their own types under "ob" here and "epn" for
     * especieParaNegociacao; both stay null when their key is absent.
     */
    private OrdemBolsaObj ordemBolsa;

    /**
     * Partial-order flags default to false and only change through their setters under "op" and
     * "opcp".
     */
    private boolean ordemParcial;

    private boolean ordemPrincipalComParciais;
    private long precisaoPreco;
    private String precoDesc;
    /**
     * Prices and amounts are kept as long values beside a separate currency string; this class
     * never applies precisaoPreco or numeroCasasDecimais to them, so any scaling is left to
     * whoever reads them.
     */
    private long precoPedido;
    private String precoPedidoMoeda;
    private long precoRealizadoExpiradoAnuladoPendente;
    private String precoRealizadoExpiradoAnuladoPendenteMoeda;
    private long precoStop;

    private String precoStopMoeda;
    /**
     * The Acoes quantities are int, while the Obrigacoes quantities are long with their own
     * currency string. An order that fills one set leaves the other at 0 or null unless those keys
     * are also sent.
     */
    private int qtdRealizadaExpiradaAnuladaPendenteAcoes;
    private String qtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes;
    private long qtdRealizadaExpiradaAnuladaPendenteObrigacoes;
    private int quantidadePedidaAccoes;
    private String quantidadePedidaMoedaObrigacoes;
    private long quantidadePedidaObrigacoes;
    private boolean recursoCredito;

    private String tipoOperacao;
    private String tipoOperacaoFullDesc;
    private String tipoOrdemCode;
    private String tipoOrdemDesc;

    private String tipoOrdemFullDesc;
    /**
     * Boxed Long, so it stays null until "vie" is read, and its getter passes that null through
     * unchanged.
     */
    private Long valorIliquidoEstimado;

    private String valorIliquidoEstimadoMoeda;
    private long valorLiquido;
    /**
     * Also a boxed Long, but its setter takes a primitive long, so once set it never returns to
     * null; only an instance that never received a value holds null here.
     */
    private Long valorLiquidoEstimado;
    private String valorLiquidoEstimadoMoeda;

    /**
     * Both flags start false and change only through their setters under "vte" and "vtc", so an
     * order read without these keys reports false for both.
     */
    private boolean validToEdit = false;
    private boolean validToCancel = false;

    /**
     * Initialized to an empty string rather than null, so these getters return a non-null String
     * until a setter stores something else, null included.
     */
    private String moedaMontanteFinanciamento="";
    private String numeroProcessoCredito="";

    @JsonProperty("rc")
    public boolean isRecursoCredito() {
        return recursoCredito;
    }

    @JsonSetter("rc")
    public void setRecursoCredito(boolean recursoCredito) {
        this.recursoCredito = recursoCredito;
    }

    @JsonSetter("npc")
    public void setNumeroProcessoCredito(String numeroProcesso) {
        this.numeroProcessoCredito = numeroProcesso;
    }

    @JsonProperty("npc")
    public String getNumeroProcessoCredito() {
        return numeroProcessoCredito;
    }

    /**
     * The amount is a long, with its currency held apart under "mmf"; a missing "monf" leaves 0.
     */
    @JsonSetter("monf")
    public void setMontanteFinanciamento(long montanteFinanciamento) {
        this.montanteFinanciamento = montanteFinanciamento;
    }

    @JsonProperty("monf")
    public long getMontanteFinanciamento() {
        return montanteFinanciamento;
    }

    @JsonProperty("mmf")
    public String getMoedaMontanteFinanciamento() {
        return moedaMontanteFinanciamento;
    }

    @JsonSetter("mmf")
    public void setMoedaMontanteFinanciamento(String moedaMontanteFinanciamento) {
        this.moedaMontanteFinanciamento = moedaMontanteFinanciamento;
    }

    /**
     * The factor is stored as a long with no scaling here; a missing "facf" leaves 0.
     */
    @JsonProperty("facf")
    public long getFactorFinanciamento() {
        return factorFinanciamento;
    }

    @JsonSetter("facf")
    public void setFactorFinanciamento(long factorFinanciamento) {
        this.factorFinanciamento = factorFinanciamento;
    }

    // ################## Start Getters ##################

    @JsonProperty("acafd")
    public String getAccountAFDescription() {
        return accountAFDescription;
    }

    @JsonProperty("acafof")
    public String getAccountAFOrderFullKey() {
        return accountAFOrderFullKey;
    }

    @JsonProperty("acaft")
    public String getAccountAFTitular() {
        return accountAFTitular;
    }

    @JsonProperty("cro")
    public String getCanalRegistoOrdem() {
        return canalRegistoOrdem;
    }

    @JsonProperty("cii")
    public String getCodigoIsin() {
        return codigoIsin;
    }

    @JsonProperty("dl")
    public String getDataLiquidacao() {
        return dataLiquidacao;
    }

    @JsonProperty("do")
    public String getDataOrdem() {
        return dataOrdem;
    }

    @JsonProperty("dr")
    public String getDataRealizacao() {
        return dataRealizacao;
    }

    @JsonProperty("dv")
    public String getDataValidade() {
        return dataValidade;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes charges changes
     * this order's list and what is written under "el".
     */
    @JsonProperty("el")
    public List<EncargosBolsaBeanObj> getEncargosLista() {
        return encargosLista;
    }

    @JsonProperty("ec")
    public long getEspecieCode() {
        return especieCode;
    }

    @JsonProperty("ed")
    public String getEspecieDesc() {
        return especieDesc;
    }

    @JsonProperty("epn")
    public Especie getEspecieParaNegociacao() {
        return especieParaNegociacao;
    }

    @JsonProperty("eo")
    public String getEstadoOrdem() {
        return estadoOrdem;
    }

    @JsonProperty("eod")
    public String getEstadoOrdemDesc() {
        return estadoOrdemDesc;
    }

    @JsonProperty("m")
    public String getMercado() {
        return mercado;
    }

    @JsonProperty("md")
    public String getMercadoDesc() {
        return mercadoDesc;
    }

    @JsonProperty("mp")
    public String getModalidadePreco() {
        return modalidadePreco;
    }

    @JsonProperty("mo")
    public String getMoedaOrdem() {
        return moedaOrdem;
    }

    @JsonProperty("ne")
    public String getNaturezaEspecie() {
        return naturezaEspecie;
    }

    /**
     * Returns null only if a setter stored null; otherwise it returns 2 or the value read from
     * "ndec".
     */
    @JsonProperty("ndec")
    public Integer getNumeroCasasDecimais() {
        return numeroCasasDecimais;
    }

    @JsonProperty("nc")
    public long getNumeroCliente() {
        return numeroCliente;
    }

    @JsonProperty("nm")
    public long getNumeroMovimento() {
        return numeroMovimento;
    }

    @JsonProperty("nmc")
    public long getNumeroMovimentoCasar() {
        return numeroMovimentoCasar;
    }

    @JsonProperty("nmp")
    public long getNumeroMovimentPrinc() {
        return numeroMovimentPrinc;
    }

    @JsonProperty("no")
    public long getNumeroOrdem() {
        return numeroOrdem;
    }

    @JsonProperty("noc")
    public long getNumeroOrdemCasar() {
        return numeroOrdemCasar;
    }

    @JsonProperty("nomd")
    public String getNumeroOrdemMovimentoDesc() {
        return numeroOrdemMovimentoDesc;
    }

    @JsonProperty("nop")
    public long getNumeroOrdemPrincipal() {
        return numeroOrdemPrincipal;
    }

    /**
     * Returns the nested object stored under "ob", or null when none was read; its own contents
     * are written through that type's mapping.
     */
    @JsonProperty("ob")
    public OrdemBolsaObj getOrdemBolsa() {
        return ordemBolsa;
    }

    @JsonProperty("ppr")
    public long getPrecisaoPreco() {
        return precisaoPreco;
    }

    @JsonProperty("pd")
    public String getPrecoDesc() {
        return precoDesc;
    }

    /**
     * Paired with setNaturezaDesc, which stores its natureza parameter into naturezaDesc; both use
     * "nedesc", a key kept separate from "ne" for naturezaEspecie.
     */
    @JsonProperty("nedesc")
    public String getNaturezaDesc()
    {
        return naturezaDesc;
    }

    @JsonProperty("prp")
    public long getPrecoPedido() {
        return precoPedido;
    }

    @JsonProperty("ppm")
    public String getPrecoPedidoMoeda() {
        return precoPedidoMoeda;
    }

    @JsonProperty("preap")
    public long getPrecoRealizadoExpiradoAnuladoPendente() {
        return precoRealizadoExpiradoAnuladoPendente;
    }

    @JsonProperty("preapm")
    public String getPrecoRealizadoExpiradoAnuladoPendenteMoeda() {
        return precoRealizadoExpiradoAnuladoPendenteMoeda;
    }

    @JsonProperty("ps")
    public long getPrecoStop() {
        return precoStop;
    }

    @JsonProperty("psm")
    public String getPrecoStopMoeda() {
        return precoStopMoeda;
    }

    @JsonProperty("qreapa")
    public int getQtdRealizadaExpiradaAnuladaPendenteAcoes() {
        return qtdRealizadaExpiradaAnuladaPendenteAcoes;
    }

    @JsonProperty("qreapmo")
    public String getQtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes() {
        return qtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes;
    }

    @JsonProperty("qreapo")
    public long getQtdRealizadaExpiradaAnuladaPendenteObrigacoes() {
        return qtdRealizadaExpiradaAnuladaPendenteObrigacoes;
    }

    @JsonProperty("qpa")
    public int getQuantidadePedidaAccoes() {
        return quantidadePedidaAccoes;
    }

    @JsonProperty("qpmo")
    public String getQuantidadePedidaMoedaObrigacoes() {
        return quantidadePedidaMoedaObrigacoes;
    }

    @JsonProperty("qpo")
    public long getQuantidadePedidaObrigacoes() {
        return quantidadePedidaObrigacoes;
    }

    @JsonProperty("to")
    public String getTipoOperacao() {
        return tipoOperacao;
    }

    @JsonProperty("tofd")
    public String getTipoOperacaoFullDesc() {
        return tipoOperacaoFullDesc;
    }

    @JsonProperty("toc")
    public String getTipoOrdemCode() {
        return tipoOrdemCode;
    }

    @JsonProperty("tod")
    public String getTipoOrdemDesc() {
        return tipoOrdemDesc;
    }

    @JsonProperty("torfd")
    public String getTipoOrdemFullDesc() {
        return tipoOrdemFullDesc;
    }

    /**
     * Unlike the "vle" getter, this returns the boxed value, so an unset amount reaches Jackson as
     * null rather than 0.
     */
    @JsonProperty("vie")
    public Long getValorIliquidoEstimado() {
        return valorIliquidoEstimado;
    }

    @JsonProperty("viem")
    public String getValorIliquidoEstimadoMoeda() {
        return valorIliquidoEstimadoMoeda;
    }

    @JsonProperty("vl")
    public long getValorLiquido() {
        return valorLiquido;
    }

    /**
     * Example: an order read without "vle" returns 0 here and is written out as 0, while one read
     * with 1500 returns 1500. A caller cannot tell an unset amount from a real zero.
     */
    @JsonProperty("vle")
    public long getValorLiquidoEstimado() {
        // the field is unset until "vle" arrives; avoid unboxing null
        return valorLiquidoEstimado != null ? valorLiquidoEstimado : 0L;
    }

    @JsonProperty("vlem")
    public String getValorLiquidoEstimadoMoeda() {
        return valorLiquidoEstimadoMoeda;
    }

    @JsonProperty("edd")
    public boolean isExisteDocumentoDigital() {
        return existeDocumentoDigital;
    }
    
    
    @JsonProperty("mpd")
    public boolean isMostrarPrecoDesc() {
		return mostrarPrecoDesc;
	}

    /**
     * These is-prefixed flags each default to false when their key is absent from the input.
     */
    @JsonProperty("op")
    public boolean isOrdemParcial() {
        return ordemParcial;
    }

    @JsonProperty("opcp")
    public boolean isOrdemPrincipalComParciais() {
        return ordemPrincipalComParciais;
    }

    @JsonProperty("vtc")
    public boolean isValidToCancel() {
        return validToCancel;
    }

    @JsonProperty("vte")
    public boolean isValidToEdit() {
        return validToEdit;
    }

    // ################## Start Setters ##################

    @JsonSetter("acafd")
    public void setAccountAFDescription(String accountAFDescription) {
        this.accountAFDescription = accountAFDescription;
    }
    
    @JsonSetter("nedesc")
    public void setNaturezaDesc(String natureza)
    {
        this.naturezaDesc = natureza;
    }

    @JsonSetter("acafof")
    public void setAccountAFOrderFullKey(String accountAFOrderFullKey) {
        this.accountAFOrderFullKey = accountAFOrderFullKey;
    }

    @JsonSetter("acaft")
    public void setAccountAFTitular(String accountAFTitular) {
        this.accountAFTitular = accountAFTitular;
    }

    @JsonSetter("cro")
    public void setCanalRegistoOrdem(String canalRegistoOrdem) {
        this.canalRegistoOrdem = canalRegistoOrdem;
    }

    @JsonSetter("cii")
    public void setCodigoIsin(String codigoIsin) {
        this.codigoIsin = codigoIsin;
    }

    @JsonSetter("dl")
    public void setDataLiquidacao(String dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    @JsonSetter("do")
    public void setDataOrdem(String dataOrdem) {
        this.dataOrdem = dataOrdem;
    }

    @JsonSetter("dr")
    public void setDataRealizacao(String dataRealizacao) {
        this.dataRealizacao = dataRealizacao;
    }

    @JsonSetter("dv")
    public void setDataValidade(String dataValidade) {
        this.dataValidade = dataValidade;
    }

    /**
     * Stores the given reference directly, replacing the initial empty list; passing null makes
     * getEncargosLista return null.
     */
    @JsonSetter("el")
    public void setEncargosLista(List<EncargosBolsaBeanObj> encargosLista) {
        this.encargosLista = encargosLista;
    }

    @JsonSetter("ec")
    public void setEspecieCode(long especieCode) {
        this.especieCode = especieCode;
    }

    @JsonSetter("ed")
    public void setEspecieDesc(String especieDesc) {
        this.especieDesc = especieDesc;
    }

    @JsonSetter("epn")
    public void setEspecieParaNegociacao(Especie especieParaNegociacao) {
        this.especieParaNegociacao = especieParaNegociacao;
    }

    @JsonSetter("eo")
    public void setEstadoOrdem(String estadoOrdem) {
        this.estadoOrdem = estadoOrdem;
    }

    @JsonSetter("eod")
    public void setEstadoOrdemDesc(String estadoOrdemDesc) {
        this.estadoOrdemDesc = estadoOrdemDesc;
    }

    @JsonSetter("edd")
    public void setExisteDocumentoDigital(boolean existeDocumentoDigital) {
        this.existeDocumentoDigital = existeDocumentoDigital;
    }

    @JsonSetter("m")
    public void setMercado(String mercado) {
        this.mercado = mercado;
    }

    @JsonSetter("md")
    public void setMercadoDesc(String mercadoDesc) {
        this.mercadoDesc = mercadoDesc;
    }

    @JsonSetter("mp")
    public void setModalidadePreco(String modalidadePreco) {
        this.modalidadePreco = modalidadePreco;
    }

    @JsonSetter("mo")
    public void setMoedaOrdem(String moedaOrdem) {
        this.moedaOrdem = moedaOrdem;
    }
    
    @JsonSetter("mpd")
    public void setMostrarPrecoDesc(boolean mostrarPrecoDesc) {
		this.mostrarPrecoDesc = mostrarPrecoDesc;
	}

    @JsonSetter("ne")
    public void setNaturezaEspecie(String naturezaEspecie) {
        this.naturezaEspecie = naturezaEspecie;
    }

    /**
     * Accepts null, which overrides the default of 2 and is then returned as is.
     */
    @JsonSetter("ndec")
    public void setNumeroCasasDecimais(Integer numeroCasasDecimais) {
        this.numeroCasasDecimais = numeroCasasDecimais;
    }

    @JsonSetter("nc")
    public void setNumeroCliente(long numeroCliente) {
        this.numeroCliente = numeroCliente;
    }

    @JsonSetter("nm")
    public void setNumeroMovimento(long numeroMovimento) {
        this.numeroMovimento = numeroMovimento;
    }

    @JsonSetter("nmc")
    public void setNumeroMovimentoCasar(long numeroMovimentoCasar) {
        this.numeroMovimentoCasar = numeroMovimentoCasar;
    }

    @JsonSetter("nmp")
    public void setNumeroMovimentPrinc(long numeroMovimentPrinc) {
        this.numeroMovimentPrinc = numeroMovimentPrinc;
    }

    @JsonSetter("no")
    public void setNumeroOrdem(long numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    @JsonSetter("noc")
    public void setNumeroOrdemCasar(long numeroOrdemCasar) {
        this.numeroOrdemCasar = numeroOrdemCasar;
    }

    @JsonSetter("nomd")
    public void setNumeroOrdemMovimentoDesc(String numeroOrdemMovimentoDesc) {
        this.numeroOrdemMovimentoDesc = numeroOrdemMovimentoDesc;
    }

    @JsonSetter("nop")
    public void setNumeroOrdemPrincipal(long numeroOrdemPrincipal) {
        this.numeroOrdemPrincipal = numeroOrdemPrincipal;
    }

    @JsonSetter("ob")
    public void setOrdemBolsa(OrdemBolsaObj ordemBolsa) {
        this.ordemBolsa = ordemBolsa;
    }

    @JsonSetter("op")
    public void setOrdemParcial(boolean ordemParcial) {
        this.ordemParcial = ordemParcial;
    }

    @JsonSetter("opcp")
    public void setOrdemPrincipalComParciais(boolean ordemPrincipalComParciais) {
        this.ordemPrincipalComParciais = ordemPrincipalComParciais;
    }

    @JsonSetter("ppr")
    public void setPrecisaoPreco(long precisaoPreco) {
        this.precisaoPreco = precisaoPreco;
    }

    @JsonSetter("pd")
    public void setPrecoDesc(String precoDesc) {
        this.precoDesc = precoDesc;
    }

    @JsonSetter("prp")
    public void setPrecoPedido(long precoPedido) {
        this.precoPedido = precoPedido;
    }

    @JsonSetter("ppm")
    public void setPrecoPedidoMoeda(String precoPedidoMoeda) {
        this.precoPedidoMoeda = precoPedidoMoeda;
    }

    @JsonSetter("preap")
    public void setPrecoRealizadoExpiradoAnuladoPendente(long precoRealizadoExpiradoAnuladoPendente) {
        this.precoRealizadoExpiradoAnuladoPendente = precoRealizadoExpiradoAnuladoPendente;
    }

    @JsonSetter("preapm")
    public void setPrecoRealizadoExpiradoAnuladoPendenteMoeda(String precoRealizadoExpiradoAnuladoPendenteMoeda) {
        this.precoRealizadoExpiradoAnuladoPendenteMoeda = precoRealizadoExpiradoAnuladoPendenteMoeda;
    }

    @JsonSetter("ps")
    public void setPrecoStop(long precoStop) {
        this.precoStop = precoStop;
    }

    @JsonSetter("psm")
    public void setPrecoStopMoeda(String precoStopMoeda) {
        this.precoStopMoeda = precoStopMoeda;
    }

    @JsonSetter("qreapa")
    public void setQtdRealizadaExpiradaAnuladaPendenteAcoes(int qtdRealizadaExpiradaAnuladaPendenteAcoes) {
        this.qtdRealizadaExpiradaAnuladaPendenteAcoes = qtdRealizadaExpiradaAnuladaPendenteAcoes;
    }

    @JsonSetter("qreapmo")
    public void setQtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes(String qtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes) {
        this.qtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes = qtdRealizadaExpiradaAnuladaPendenteMoedaObrigacoes;
    }

    @JsonSetter("qreapo")
    public void setQtdRealizadaExpiradaAnuladaPendenteObrigacoes(long qtdRealizadaExpiradaAnuladaPendenteObrigacoes) {
        this.qtdRealizadaExpiradaAnuladaPendenteObrigacoes = qtdRealizadaExpiradaAnuladaPendenteObrigacoes;
    }

    @JsonSetter("qpa")
    public void setQuantidadePedidaAccoes(int quantidadePedidaAccoes) {
        this.quantidadePedidaAccoes = quantidadePedidaAccoes;
    }

    @JsonSetter("qpmo")
    public void setQuantidadePedidaMoedaObrigacoes(String quantidadePedidaMoedaObrigacoes) {
        this.quantidadePedidaMoedaObrigacoes = quantidadePedidaMoedaObrigacoes;
    }

    @JsonSetter("qpo")
    public void setQuantidadePedidaObrigacoes(long quantidadePedidaObrigacoes) {
        this.quantidadePedidaObrigacoes = quantidadePedidaObrigacoes;
    }

    @JsonSetter("to")
    public void setTipoOperacao(String tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

    @JsonSetter("tofd")
    public void setTipoOperacaoFullDesc(String tipoOperacaoFullDesc) {
        this.tipoOperacaoFullDesc = tipoOperacaoFullDesc;
    }

    @JsonSetter("toc")
    public void setTipoOrdemCode(String tipoOrdemCode) {
        this.tipoOrdemCode = tipoOrdemCode;
    }

    @JsonSetter("tod")
    public void setTipoOrdemDesc(String tipoOrdemDesc) {
        this.tipoOrdemDesc = tipoOrdemDesc;
    }

    @JsonSetter("torfd")
    public void setTipoOrdemFullDesc(String tipoOrdemFullDesc) {
        this.tipoOrdemFullDesc = tipoOrdemFullDesc;
    }

    /**
     * Takes a boxed Long, so a caller can clear the amount back to null, which
     * setValorLiquidoEstimado cannot do.
     */
    @JsonSetter("vie")
    public void setValorIliquidoEstimado(Long valorIliquidoEstimado) {
        this.valorIliquidoEstimado = valorIliquidoEstimado;
    }

    @JsonSetter("viem")
    public void setValorIliquidoEstimadoMoeda(String valorIliquidoEstimadoMoeda) {
        this.valorIliquidoEstimadoMoeda = valorIliquidoEstimadoMoeda;
    }

    @JsonSetter("vl")
    public void setValorLiquido(long valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    /**
     * The primitive parameter autoboxes into the Long field, so after any call the "vle" getter
     * returns the stored value instead of the zero fallback.
     */
    @JsonSetter("vle")
    public void setValorLiquidoEstimado(long valorLiquidoEstimado) {
        this.valorLiquidoEstimado = valorLiquidoEstimado;
    }

    @JsonSetter("vlem")
    public void setValorLiquidoEstimadoMoeda(String valorLiquidoEstimadoMoeda) {
        this.valorLiquidoEstimadoMoeda = valorLiquidoEstimadoMoeda;
    }

    @JsonSetter("vtc")
    public void setValidToCancel(boolean validToCancel) {
        this.validToCancel = validToCancel;
    }

    @JsonSetter("vte")
    public void setValidToEdit(boolean validToEdit) {
        this.validToEdit = validToEdit;
    }
}
