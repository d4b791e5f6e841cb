/*
 * Carries the data of one order record as a plain mutable object that Jackson fills from JSON and
 * writes back to JSON, using short keys instead of the Java field names. Each property pairs a
 * getter annotated with @JsonProperty or @JsonGetter with a setter annotated with @JsonSetter
 * under the same key, so an object written here reads back into the same fields. No method
 * computes, validates or converts anything. Amounts, prices and quantities pass through as raw
 * integers, and currency codes, dates and status codes pass through as raw strings. The only
 * shared state is the fields, and none of the methods synchronize access to them.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Jackson uses before calling the annotated
 * setters for the keys it finds. Any field whose key is absent from the JSON keeps its Java
 * default (null, 0 or false) or the initializer given below.
 */
public class OrdemBolsaObj {
	
	private String alertaVariacaoMaior10;
	private String balcaoUtilizador;
	private String bancoUtilizador;
	private long chkdContaAF;
	private long codBancoContaAF;
	private String codConservadoria;
	private String codEstado;
	private String codIntermFinaceiro;
	private String codLocalNeg;
	private String codModalidadeOfrt;
	private long codOEContaAF;
	private String codPaisContaAF;
	private long codTipoContaAF;
	private String codTipoEvento;
	private String codTipoOper;
	private String data;
	private String dataRealizacao;
	private String dataValidade;
	/**
	 * Starts as an empty list, so JSON without lstenc yields an empty list rather than null. An
	 * explicit null under lstenc goes through setEncargosOrdem and replaces the list with null.
	 */
	private List<EncargosBolsaBeanObj> encargosOrdem = new ArrayList<>();
	private String idUtilizador;
	private String indExisteCotacao;
	private String moedaIliqTotalEstimado;
	private String moedaJuroEfect;
	private String moedaLiqTotalEstimado;
	private String moedaMontante;
	private String moedaMontanteExecutado;
	private String moedaMontanteOperacao;
	private String moedaMontJrIliq;
	private String moedaMontJrLiq;
	private String moedaPrecisaoPreco;
	private String moedaPreco;
	private String moedaPrecoExecucao;
	private String moedaPrecoSecundaria;
	private String moedaTotalExecutado;
	private String moedaValorNominal;
	private long montante;
	private long montanteExecutado;
	/**
	 * Boxed Long, unlike most other amounts, so it stays null when never set and callers can tell
	 * "not provided" apart from zero. A primitive amount reads 0 in both cases.
	 */
	private Long montanteIliqTotalEstimado;
	private long montanteJuroEfect;
	/**
	 * Same boxed treatment as montanteIliqTotalEstimado: it is null until a value is set, and
	 * unboxing it while unset fails.
	 */
	private Long montanteLiqTotalEstimado;
	private long montanteOperacao;
	private long montanteTotalExecutado;
	private long montCalcCorrgJrIliq;
	private long montCalcCorrgJrLiq;
	private long nbrReferencia;
	private long nbrSeqEspecie;
	private long nbrSeqMercado;
	private long nbrSeqParcConta;
	private long nbrSequencialEvento;
	private String nomeClienteAbrv;
	private String nomeEspecieAbrv;
	private long numeroCliente;
	private long numeroOrdem;
	private long numRadicalContaAF;
	private String paisUtilizador;
	private long precisaoPrecoAF;
	private long preco;
	private long precoExecucao;
	private long precoSecundaria;
	/**
	 * Quantities here are int while amounts are long, so a quantity above 2147483647 cannot be
	 * held. Jackson reports such a number as out of range for an int setter instead of truncating
	 * it.
	 */
	private int quandidadeSecundaria;
	private int quantidade;
	private long quantidadeDiaJuro;
	private int quantidadeExecutada;
	private long seqReferencia;
	private long sequenciaOrdem;
	private long valorNominal;
	private long factorFinanciamento;
    /**
     * Initialized to an empty string, as is numeroProcessoCredito. These two strings therefore
     * read as empty rather than null when the JSON omits them, while the other String fields stay
     * null.
     */
    private String moedaMontanteFinanciamento = "";
	/**
	 * Defaults to false when rc is missing. It is read and written through isRecursoCredito and
	 * setRecursoCredito under the key rc.
	 */
	private boolean recursoCredito; 
	private long montanteFinanciamento;
	private String numeroProcessoCredito = "";
	/**
	 * Boxed with a default of 2, so a value is present even when ndec is absent. An explicit null
	 * replaces that default with null, so code that unboxes it must handle the null case. This
	 * class only carries the number and never applies it to any amount or price.
	 */
	private Integer numeroCasasDecimais = 2;
	
    /**
     * This setter sits apart from its getter isRecursoCredito further down. Jackson links them
     * through the shared key rc, not through where they are declared.
     */
    @JsonSetter("rc")
    public void setRecursoCredito(boolean recursoCredito) {
		this.recursoCredito = recursoCredito;
	}
    
    /**
     * For every property, the key on the getter and the key on the setter must stay identical. If
     * only one is renamed, Jackson treats them as two properties, and output written under the new
     * key is no longer read back into this field.
     */
    @JsonProperty("facf")
	public long getFactorFinanciamento() {
		return factorFinanciamento;
	}
    @JsonSetter("facf")
	public void setFactorFinanciamento(long factorFinanciamento) {
		this.factorFinanciamento = factorFinanciamento;
	}
    /**
     * Returns the empty-string default until a value is set, never null unless null was passed in
     * explicitly.
     */
    @JsonProperty("mmf")
	public String getMoedaMontanteFinanciamento() {
		return moedaMontanteFinanciamento;
	}
    @JsonSetter("mmf")
	public void setMoedaMontanteFinanciamento(String moedaMontanteFinanciamento) {
		this.moedaMontanteFinanciamento = moedaMontanteFinanciamento;
	}
    @JsonSetter("monf")
	public void setMontanteFinanciamento(long montanteFinanciamento) {
		this.montanteFinanciamento = montanteFinanciamento;
	}
    @JsonProperty("monf")
	public long getMontanteFinanciamento() {
		return montanteFinanciamento;
	}
    
    @JsonProperty("npc")
	public String getNumeroProcessoCredito() {
		return numeroProcessoCredito;
	}
    @JsonSetter("npc")
	public void setNumeroProcessoCredito(String numeroProcessoCredito) {
		this.numeroProcessoCredito = numeroProcessoCredito;
	}
	
	/**
	 * A boolean getter with the is prefix. The explicit key rc sets the JSON name, so Jackson does
	 * not derive recursoCredito from the method name.
	 */
	@JsonProperty("rc")
	public boolean isRecursoCredito() {
		return recursoCredito;
	}

	@JsonProperty("balcuti")
	public String getBalcaoUtilizador() {
		return balcaoUtilizador;
	}

	@JsonProperty("bancuti")
	public String getBancoUtilizador() {
		return bancoUtilizador;
	}

	/**
	 * The account identifiers below are typed long, so any leading zeros in a code are lost once
	 * it is stored here. A value is returned exactly as it was set.
	 */
	@JsonProperty("chkcontaaf")
	public long getChkdContaAF() {
		return chkdContaAF;
	}

	@JsonProperty("codbanccontaaf")
	public long getCodBancoContaAF() {
		return codBancoContaAF;
	}

	@JsonProperty("codcons")
	public String getCodConservadoria() {
		return codConservadoria;
	}

	@JsonProperty("codest")
	public String getCodEstado() {
		return codEstado;
	}

	@JsonProperty("codintf")
	public String getCodIntermFinaceiro() {
		return codIntermFinaceiro;
	}

	@JsonProperty("codlocalneg")
	public String getCodLocalNeg() {
		return codLocalNeg;
	}

	@JsonProperty("cmods")
	public String getCodModalidadeOfrt() {
		return codModalidadeOfrt;
	}

	@JsonProperty("codoecontaaf")
	public long getCodOEContaAF() {
		return codOEContaAF;
	}

	@JsonProperty("codpaiscontaaf")
	public String getCodPaisContaAF() {
		return codPaisContaAF;
	}

	/**
	 * The field is read and written under cottipocontaaf, and the key is matched exactly. JSON
	 * that spells the key any other way does not fill this field, which then stays 0.
	 */
	@JsonProperty("cottipocontaaf")
	public long getCodTipoContaAF() {
		return codTipoContaAF;
	}

	@JsonProperty("codte")
	public String getCodTipoEvento() {
		return codTipoEvento;
	}

	/**
	 * The key cottop is likewise matched character for character, and the field stays null when
	 * that key is missing.
	 */
	@JsonProperty("cottop")
	public String getCodTipoOper() {
		return codTipoOper;
	}

	/**
	 * Dates travel as plain strings and are not parsed here. Their format is whatever the producer
	 * sends, and this class performs no check on it.
	 */
	@JsonProperty("dat")
	public String getData() {
		return data;
	}

	@JsonProperty("datreal")
	public String getDataRealizacao() {
		return dataRealizacao;
	}

	@JsonProperty("datval")
	public String getDataValidade() {
		return dataValidade;
	}

	/**
	 * Returns the stored list itself, not a copy. Adding to or clearing the returned list changes
	 * this order's charges directly. It returns null only after the setter was given null.
	 */
	@JsonProperty("lstenc")
	public List<EncargosBolsaBeanObj> getEncargosOrdem() {
		return encargosOrdem;
	}

	@JsonProperty("iduti")
	public String getIdUtilizador() {
		return idUtilizador;
	}

	@JsonProperty("indexcot")
	public String getIndExisteCotacao() {
		return indExisteCotacao;
	}

	@JsonProperty("moeilest")
	public String getMoedaIliqTotalEstimado() {
		return moedaIliqTotalEstimado;
	}

	@JsonProperty("moejuroef")
	public String getMoedaJuroEfect() {
		return moedaJuroEfect;
	}

	@JsonProperty("moelest")
	public String getMoedaLiqTotalEstimado() {
		return moedaLiqTotalEstimado;
	}

	@JsonProperty("moemont")
	public String getMoedaMontante() {
		return moedaMontante;
	}

	@JsonProperty("moemontexe")
	public String getMoedaMontanteExecutado() {
		return moedaMontanteExecutado;
	}

	@JsonProperty("moemontop")
	public String getMoedaMontanteOperacao() {
		return moedaMontanteOperacao;
	}

	/**
	 * The two interest-currency keys are not built the same way: moecalcji here and moemontcalcjl
	 * for the other one. Each must be sent exactly as written for its field to be filled.
	 */
	@JsonProperty("moecalcji")
	public String getMoedaMontJrIliq() {
		return moedaMontJrIliq;
	}

	@JsonProperty("moemontcalcjl")
	public String getMoedaMontJrLiq() {
		return moedaMontJrLiq;
	}

	@JsonProperty("moepreciprec")
	public String getMoedaPrecisaoPreco() {
		return moedaPrecisaoPreco;
	}

	@JsonProperty("moeprec")
	public String getMoedaPreco() {
		return moedaPreco;
	}

	@JsonProperty("moeprecexe")
	public String getMoedaPrecoExecucao() {
		return moedaPrecoExecucao;
	}

	@JsonProperty("moeprecsec")
	public String getMoedaPrecoSecundaria() {
		return moedaPrecoSecundaria;
	}

	@JsonProperty("moetotexe")
	public String getMoedaTotalExecutado() {
		return moedaTotalExecutado;
	}

	@JsonProperty("moevalnom")
	public String getMoedaValorNominal() {
		return moedaValorNominal;
	}

	/**
	 * Amounts are plain long values with no scale attached. This class applies no decimal places
	 * to them, not even numeroCasasDecimais.
	 */
	@JsonProperty("mont")
	public long getMontante() {
		return montante;
	}

	@JsonProperty("montexe")
	public long getMontanteExecutado() {
		return montanteExecutado;
	}

	/**
	 * Returns the boxed value, which is null when never set. Assigning the result to a primitive
	 * long unboxes it and throws NullPointerException in that case.
	 */
	@JsonProperty("montilest")
	public Long getMontanteIliqTotalEstimado() {
		return montanteIliqTotalEstimado;
	}

	@JsonProperty("montjuroef")
	public long getMontanteJuroEfect() {
		return montanteJuroEfect;
	}

	/**
	 * Like the other boxed estimate, this is null until set. Compare it against null before any
	 * arithmetic.
	 */
	@JsonProperty("monlest")
	public Long getMontanteLiqTotalEstimado() {
		return montanteLiqTotalEstimado;
	}

	@JsonProperty("montop")
	public long getMontanteOperacao() {
		return montanteOperacao;
	}

	@JsonProperty("monttotexe")
	public long getMontanteTotalExecutado() {
		return montanteTotalExecutado;
	}

	@JsonProperty("montcalcji")
	public long getMontCalcCorrgJrIliq() {
		return montCalcCorrgJrIliq;
	}

	@JsonProperty("montcalcjl")
	public long getMontCalcCorrgJrLiq() {
		return montCalcCorrgJrLiq;
	}

	@JsonProperty("nref")
	public long getNbrReferencia() {
		return nbrReferencia;
	}

	@JsonProperty("nseqesp")
	public long getNbrSeqEspecie() {
		return nbrSeqEspecie;
	}

	@JsonProperty("nseqmer")
	public long getNbrSeqMercado() {
		return nbrSeqMercado;
	}

	@JsonProperty("nseqparconta")
	public long getNbrSeqParcConta() {
		return nbrSeqParcConta;
	}

	@JsonProperty("nseqev")
	public long getNbrSequencialEvento() {
		return nbrSequencialEvento;
	}

	@JsonProperty("nomecliab")
	public String getNomeClienteAbrv() {
		return nomeClienteAbrv;
	}

	@JsonProperty("nomespab")
	public String getNomeEspecieAbrv() {
		return nomeEspecieAbrv;
	}

	/**
	 * May return null if the JSON sent ndec as null. Otherwise it returns 2 unless a different
	 * value was set.
	 */
	@JsonProperty("ndec")
	public Integer getNumeroCasasDecimais() {
		return numeroCasasDecimais;
	}

	@JsonProperty("nrcli")
	public long getNumeroCliente() {
		return numeroCliente;
	}

	@JsonProperty("no")
	public long getNumeroOrdem() {
		return numeroOrdem;
	}

	@JsonProperty("nradcontaaf")
	public long getNumRadicalContaAF() {
		return numRadicalContaAF;
	}

	@JsonProperty("paisuti")
	public String getPaisUtilizador() {
		return paisUtilizador;
	}

	@JsonProperty("preciprecaf")
	public long getPrecisaoPrecoAF() {
		return precisaoPrecoAF;
	}

	/**
	 * Prices are raw long values, like amounts. Any precision implied by precisaoPrecoAF is not
	 * applied here.
	 */
	@JsonProperty("prec")
	public long getPreco() {
		return preco;
	}

	@JsonProperty("precexe")
	public long getPrecoExecucao() {
		return precoExecucao;
	}

	@JsonProperty("precsec")
	public long getPrecoSecundaria() {
		return precoSecundaria;
	}

	/**
	 * The key qtdsec maps to the property spelled quandidadeSecundaria. The Java spelling never
	 * appears in the JSON, so renaming the method leaves the wire format unchanged as long as the
	 * annotation stays.
	 */
	@JsonProperty("qtdsec")
	public int getQuandidadeSecundaria() {
		return quandidadeSecundaria;
	}

	@JsonProperty("qtd")
	public int getQuantidade() {
		return quantidade;
	}

	/**
	 * Unlike the other quantities, this one is typed long, so it accepts values beyond the int
	 * range.
	 */
	@JsonProperty("qtddiajuro")
	public long getQuantidadeDiaJuro() {
		return quantidadeDiaJuro;
	}

	@JsonProperty("qtdexe")
	public int getQuantidadeExecutada() {
		return quantidadeExecutada;
	}

	@JsonProperty("sref")
	public long getSeqReferencia() {
		return seqReferencia;
	}

	@JsonProperty("seqo")
	public long getSequenciaOrdem() {
		return sequenciaOrdem;
	}

	@JsonProperty("valnom")
	public long getValorNominal() {
		return valorNominal;
	}

	@JsonSetter("balcuti")
	public void setBalcaoUtilizador(String balcaoUtilizador) {
		this.balcaoUtilizador = balcaoUtilizador;
	}

	@JsonSetter("bancuti")
	public void setBancoUtilizador(String bancoUtilizador) {
		this.bancoUtilizador = bancoUtilizador;
	}

	@JsonSetter("chkcontaaf")
	public void setChkdContaAF(long chkdContaAF) {
		this.chkdContaAF = chkdContaAF;
	}

	@JsonSetter("codbanccontaaf")
	public void setCodBancoContaAF(long codBancoContaAF) {
		this.codBancoContaAF = codBancoContaAF;
	}

	@JsonSetter("codcons")
	public void setCodConservadoria(String codConservadoria) {
		this.codConservadoria = codConservadoria;
	}

	@JsonSetter("codest")
	public void setCodEstado(String codEstado) {
		this.codEstado = codEstado;
	}

	@JsonSetter("codintf")
	public void setCodIntermFinaceiro(String codIntermFinaceiro) {
		this.codIntermFinaceiro = codIntermFinaceiro;
	}

	@JsonSetter("codlocalneg")
	public void setCodLocalNeg(String codLocalNeg) {
		this.codLocalNeg = codLocalNeg;
	}

	@JsonSetter("cmods")
	public void setCodModalidadeOfrt(String codModalidadeOfrt) {
		this.codModalidadeOfrt = codModalidadeOfrt;
	}

	@JsonSetter("codoecontaaf")
	public void setCodOEContaAF(long codOEContaAF) {
		this.codOEContaAF = codOEContaAF;
	}

	@JsonSetter("codpaiscontaaf")
	public void setCodPaisContaAF(String codPaisContaAF) {
		this.codPaisContaAF = codPaisContaAF;
	}

	@JsonSetter("cottipocontaaf")
	public void setCodTipoContaAF(long codTipoContaAF) {
		this.codTipoContaAF = codTipoContaAF;
	}

	@JsonSetter("codte")
	public void setCodTipoEvento(String codTipoEvento) {
		this.codTipoEvento = codTipoEvento;
	}

	@JsonSetter("cottop")
	public void setCodTipoOper(String codTipoOper) {
		this.codTipoOper = codTipoOper;
	}

	@JsonSetter("dat")
	public void setData(String data) {
		this.data = data;
	}

	@JsonSetter("datreal")
	public void setDataRealizacao(String dataRealizacao) {
		this.dataRealizacao = dataRealizacao;
	}

	@JsonSetter("datval")
	public void setDataValidade(String dataValidade) {
		this.dataValidade = dataValidade;
	}

	/**
	 * Stores the given list reference as is, so the caller's list and this object share it
	 * afterwards. Passing null makes getEncargosOrdem return null and discards the empty-list
	 * default.
	 */
	@JsonSetter("lstenc")
	public void setEncargosOrdem(List<EncargosBolsaBeanObj> encargosOrdem) {
		this.encargosOrdem = encargosOrdem;
	}

	@JsonSetter("iduti")
	public void setIdUtilizador(String idUtilizador) {
		this.idUtilizador = idUtilizador;
	}

	@JsonSetter("indexcot")
	public void setIndExisteCotacao(String indExisteCotacao) {
		this.indExisteCotacao = indExisteCotacao;
	}

	@JsonSetter("moeilest")
	public void setMoedaIliqTotalEstimado(String moedaIliqTotalEstimado) {
		this.moedaIliqTotalEstimado = moedaIliqTotalEstimado;
	}

	@JsonSetter("moejuroef")
	public void setMoedaJuroEfect(String moedaJuroEfect) {
		this.moedaJuroEfect = moedaJuroEfect;
	}

	@JsonSetter("moelest")
	public void setMoedaLiqTotalEstimado(String moedaLiqTotalEstimado) {
		this.moedaLiqTotalEstimado = moedaLiqTotalEstimado;
	}

	@JsonSetter("moemont")
	public void setMoedaMontante(String moedaMontante) {
		this.moedaMontante = moedaMontante;
	}

	@JsonSetter("moemontexe")
	public void setMoedaMontanteExecutado(String moedaMontanteExecutado) {
		this.moedaMontanteExecutado = moedaMontanteExecutado;
	}

	@JsonSetter("moemontop")
	public void setMoedaMontanteOperacao(String moedaMontanteOperacao) {
		this.moedaMontanteOperacao = moedaMontanteOperacao;
	}

	@JsonSetter("moecalcji")
	public void setMoedaMontJrIliq(String moedaMontJrIliq) {
		this.moedaMontJrIliq = moedaMontJrIliq;
	}

	@JsonSetter("moemontcalcjl")
	public void setMoedaMontJrLiq(String moedaMontJrLiq) {
		this.moedaMontJrLiq = moedaMontJrLiq;
	}

	@JsonSetter("moepreciprec")
	public void setMoedaPrecisaoPreco(String moedaPrecisaoPreco) {
		this.moedaPrecisaoPreco = moedaPrecisaoPreco;
	}

	@JsonSetter("moeprec")
	public void setMoedaPreco(String moedaPreco) {
		this.moedaPreco = moedaPreco;
	}

	@JsonSetter("moeprecexe")
	public void setMoedaPrecoExecucao(String moedaPrecoExecucao) {
		this.moedaPrecoExecucao = moedaPrecoExecucao;
	}

	@JsonSetter("moeprecsec")
	public void setMoedaPrecoSecundaria(String moedaPrecoSecundaria) {
		this.moedaPrecoSecundaria = moedaPrecoSecundaria;
	}

	@JsonSetter("moetotexe")
	public void setMoedaTotalExecutado(String moedaTotalExecutado) {
		this.moedaTotalExecutado = moedaTotalExecutado;
	}

	@JsonSetter("moevalnom")
	public void setMoedaValorNominal(String moedaValorNominal) {
		this.moedaValorNominal = moedaValorNominal;
	}

	@JsonSetter("mont")
	public void setMontante(long montante) {
		this.montante = montante;
	}

	@JsonSetter("montexe")
	public void setMontanteExecutado(long montanteExecutado) {
		this.montanteExecutado = montanteExecutado;
	}

	/**
	 * Accepts null, which puts the estimate back into the unset state described at its field.
	 */
	@JsonSetter("montilest")
	public void setMontanteIliqTotalEstimado(Long montanteIliqTotalEstimado) {
		this.montanteIliqTotalEstimado = montanteIliqTotalEstimado;
	}

	@JsonSetter("montjuroef")
	public void setMontanteJuroEfect(long montanteJuroEfect) {
		this.montanteJuroEfect = montanteJuroEfect;
	}

	/**
	 * Accepts null, with the same unset meaning as its counterpart setMontanteIliqTotalEstimado.
	 */
	@JsonSetter("monlest")
	public void setMontanteLiqTotalEstimado(Long montanteLiqTotalEstimado) {
		this.montanteLiqTotalEstimado = montanteLiqTotalEstimado;
	}

	@JsonSetter("montop")
	public void setMontanteOperacao(long montanteOperacao) {
		this.montanteOperacao = montanteOperacao;
	}

	@JsonSetter("monttotexe")
	public void setMontanteTotalExecutado(long montanteTotalExecutado) {
		this.montanteTotalExecutado = montanteTotalExecutado;
	}

	@JsonSetter("montcalcji")
	public void setMontCalcCorrgJrIliq(long montCalcCorrgJrIliq) {
		this.montCalcCorrgJrIliq = montCalcCorrgJrIliq;
	}

	@JsonSetter("montcalcjl")
	public void setMontCalcCorrgJrLiq(long montCalcCorrgJrLiq) {
		this.montCalcCorrgJrLiq = montCalcCorrgJrLiq;
	}

	@JsonSetter("nref")
	public void setNbrReferencia(long nbrReferencia) {
		this.nbrReferencia = nbrReferencia;
	}

	@JsonSetter("nseqesp")
	public void setNbrSeqEspecie(long nbrSeqEspecie) {
		this.nbrSeqEspecie = nbrSeqEspecie;
	}

	@JsonSetter("nseqmer")
	public void setNbrSeqMercado(long nbrSeqMercado) {
		this.nbrSeqMercado = nbrSeqMercado;
	}

	@JsonSetter("nseqparconta")
	public void setNbrSeqParcConta(long nbrSeqParcConta) {
		this.nbrSeqParcConta = nbrSeqParcConta;
	}

	@JsonSetter("nseqev")
	public void setNbrSequencialEvento(long nbrSequencialEvento) {
		this.nbrSequencialEvento = nbrSequencialEvento;
	}

	@JsonSetter("nomecliab")
	public void setNomeClienteAbrv(String nomeClienteAbrv) {
		this.nomeClienteAbrv = nomeClienteAbrv;
	}

	@JsonSetter("nomespab")
	public void setNomeEspecieAbrv(String nomeEspecieAbrv) {
		this.nomeEspecieAbrv = nomeEspecieAbrv;
	}

	/**
	 * Accepts null, which replaces the default of 2. Code that unboxes the value afterwards then
	 * fails.
	 */
	@JsonSetter("ndec")
	public void setNumeroCasasDecimais(Integer numeroCasasDecimais) {
		this.numeroCasasDecimais = numeroCasasDecimais;
	}

	@JsonSetter("nrcli")
	public void setNumeroCliente(long numeroCliente) {
		this.numeroCliente = numeroCliente;
	}

	@JsonSetter("no")
	public void setNumeroOrdem(long numeroOrdem) {
		this.numeroOrdem = numeroOrdem;
	}

	@JsonSetter("nradcontaaf")
	public void setNumRadicalContaAF(long numRadicalContaAF) {
		this.numRadicalContaAF = numRadicalContaAF;
	}

	@JsonSetter("paisuti")
	public void setPaisUtilizador(String paisUtilizador) {
		this.paisUtilizador = paisUtilizador;
	}

	@JsonSetter("preciprecaf")
	public void setPrecisaoPrecoAF(long precisaoPrecoAF) {
		this.precisaoPrecoAF = precisaoPrecoAF;
	}

	@JsonSetter("prec")
	public void setPreco(long preco) {
		this.preco = preco;
	}

	@JsonSetter("precexe")
	public void setPrecoExecucao(long precoExecucao) {
		this.precoExecucao = precoExecucao;
	}

	@JsonSetter("precsec")
	public void setPrecoSecundaria(long precoSecundaria) {
		this.precoSecundaria = precoSecundaria;
	}

	/**
	 * Takes an int, so Jackson must narrow the JSON number. A value outside the int range is
	 * rejected instead of stored.
	 */
	@JsonSetter("qtdsec")
	public void setQuandidadeSecundaria(int quandidadeSecundaria) {
		this.quandidadeSecundaria = quandidadeSecundaria;
	}

	@JsonSetter("qtd")
	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	@JsonSetter("qtddiajuro")
	public void setQuantidadeDiaJuro(long quantidadeDiaJuro) {
		this.quantidadeDiaJuro = quantidadeDiaJuro;
	}

	@JsonSetter("qtdexe")
	public void setQuantidadeExecutada(int quantidadeExecutada) {
		this.quantidadeExecutada = quantidadeExecutada;
	}

	@JsonSetter("sref")
	public void setSeqReferencia(long seqReferencia) {
		this.seqReferencia = seqReferencia;
	}

	@JsonSetter("seqo")
	public void setSequenciaOrdem(long sequenciaOrdem) {
		this.sequenciaOrdem = sequenciaOrdem;
	}

	@JsonSetter("valnom")
	public void setValorNominal(long valorNominal) {
		this.valorNominal = valorNominal;
	}

	@JsonGetter("avc")
	public String getAlertaVariacaoMaior10() {
		return alertaVariacaoMaior10;
	}

	/**
	 * Pairs with getAlertaVariacaoMaior10 on the key avc. The value is kept as a raw string, and
	 * nothing checks its content.
	 */
	@JsonSetter("avc")
	public void setAlertaVariacaoMaior10(String alertaVariacaoMaior10) {
		this.alertaVariacaoMaior10 = alertaVariacaoMaior10;
	}
	

}
