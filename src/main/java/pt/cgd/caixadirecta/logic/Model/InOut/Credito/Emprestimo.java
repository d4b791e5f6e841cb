/*
 * Holds one loan record as it moves in and out as JSON, binding every property to a short key
 * through Jackson annotations on its accessors. Jackson builds an instance with the implicit
 * no-argument constructor and fills it through the annotated setters, then writes it back through
 * the annotated getters, so the short keys rather than the field names appear in the JSON. Each
 * accessor reads or writes only its own field, so no value is derived from, checked against or
 * kept in step with another. toString is the one method that reads the fields together, producing
 * a single labelled line for logs or debugging.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Credito;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * No constructor is declared, so Java supplies the public no-argument one that Jackson needs to
 * create instances; adding a constructor with parameters removes it unless a no-argument one is
 * written too.
 */
public class Emprestimo {
	 // @formatter:off
	
	

		
		private String agenciaDesc;
		/**
		 * Amount fields are long, so they hold whole numbers only and start at 0; when the JSON
		 * leaves out a key the field stays 0, which reads the same as an explicit 0.
		 */
		private long montanteComissaoPago;
		private long montanteAmortizacoesExtraordinarias;
		/**
		 * Like the other numeric fields, this is a primitive and can never be null, so an absent
		 * key and a sent zero end up identical here.
		 */
		private long chkdDOassociadaEmprestimo;
		/**
		 * String fields start as null and stay null when their key is absent, so callers must
		 * expect null from their getters and toString prints the text null for them.
		 */
		private String situacaoFinanceira;
		/**
		 * Dates are kept as plain text with no parsing or validation, so whatever format the
		 * sender uses passes through unchanged; comparing or adding to them needs parsing outside
		 * this class.
		 */
		private String dataProximaPrestacao;
		private long montanteDespesasPago;
		private long montanteUtilizado;
		private String tipoEmprestimo;
		private long montanteCapitalPago;
		private String codigoMoeda;
		private String dataContratacao;
		private String estadoEmprestimoOPCR;
		/**
		 * sinalSpread is text held apart from the long spread field; no method here combines the
		 * two, so a reader who needs both must fetch each one.
		 */
		private String sinalSpread;
		private long montanteCobranca;
		/**
		 * Declared int rather than long, as are periodoCarenciaJuros, tipoPrazoDiferimento and
		 * codDODebito; a JSON number beyond the int range can't be stored, and widening the type
		 * means changing the field, getter and setter together.
		 */
		private int prazoUtilizacao;
		private long montanteProximaPrestacao;
		private int periodoCarenciaJuros;
		/**
		 * Its JSON key TCONTL is the only upper-case key in the class; Jackson matches keys by
		 * exact case in its default setup, so input spelled in lower case would not reach this
		 * field.
		 */
		private long tipoCONTL;
		/**
		 * Each numeric code that has a Desc partner, such as this one and tipoPrazoReembolsoDesc,
		 * is stored separately; setting one never touches the other, so a code and its text can
		 * disagree if the sender sends them that way.
		 */
		private long tipoPrazoReembolso;
		private String tipoPrazoReembolsoDesc;
		/**
		 * periodicidadePrestacoes, periocicidadePrestacao, tipoPeriocicidadePrestacao and
		 * valorPeriodicidadePrestacoes are four distinct fields with distinct keys, none copied
		 * into another, so each must be read from its own getter.
		 */
		private long periodicidadePrestacoes;
		private String periodicidadePrestacoesDesc;
		private long montanteAtraso;
		private long numTotalPrestacoesContratadas;
		private String tipoTaxa;
		private long montanteImpostoSeloPago;
		private String codigoGarantia;
		private String dataFimEmprestimo;
		private long valorPeriodicidadePrestacoes;
		/**
		 * Rates are whole numbers like the amounts; this class applies no scaling or rounding, so
		 * a value is read back exactly as the sender put it.
		 */
		private long taxaAnualEfectiva;
		private long tipoPrazoUtilizacao;
		private String tipoPrazoUtilizacaoDesc;
		private long taxaBonificacao;
		private long tipoPeriodoCarenciaJuros;
		private long numPrestacoesAtraso;
		private long prazoPagamento;
		private long numPrestacoesCobranca;
		private long montanteContratado;
		private String taxaJuroReferencia;
		/**
		 * Percentages are also longs and nothing bounds them, so a value above 100 or below 0 is
		 * stored as given.
		 */
		private long percentagemCapitalCarencia;
		private long montanteDisponivel;
		private long tipoPrazoPagamento;
		private String tipoPrazoPagamentoDesc;
		private String estadoEmprestimoICPT;
		private long radicalContaDOassociadaEmprestimo;
		private long numPrestacaoDivida;
		private long codigoFinalidadeCredito;
		private String codigoFinalidadeCreditoDesc;
		private String classeBonificacao;
		private long montanteCapitalCarencia;
		private long codigoAgenciaContaDOassociadaEmprestimo;
		private String codigoBonificacaoDesc;
		private long codigoBonificacao;
		private long tipoContaDaContaDOassociadaEmprestimo;
		private String tipoEmprestimoOPRC;
		private long prazoReembolso;
		private long numPrestacoesPagas;
		private long taxaJuroNominal;
		private String dataProximaPrestacaoJuro;
		private long spread;
		private String tipoPrestacao;
		private long montanteJurosPago;
		private String dataLiquidacao;
		private long taxaJuroEfectiva;
		private long montanteCapitalDiferido;
		private long percentagemCapitalDiferido;
		private long prazoDiferimento;
		private int tipoPrazoDiferimento;
		private String tipoPrazoDiferimentoDesc;
		private long tipoPeriocicidadePrestacao;
		private long periocicidadePrestacao;
		private long capitalVicendo;
		private int codDODebito;
		/**
		 * Every field is reached only through its annotated getter and setter below; those pairs
		 * are laid out roughly in alphabetical order of name, not in this declaration order.
		 */
		private String contaOA;
		// @formatter:on
		
		
		@JsonProperty("ad")
		public String getAgenciaDesc() {
			// Returns the field as stored, null if the ad key never arrived.
			return agenciaDesc;
		}
		
		@JsonSetter("ad")
		public void setAgenciaDesc(String agenciaDesc) {
			this.agenciaDesc = agenciaDesc;
		}


		/**
		 * cv binds capitalVicendo, a long amount that defaults to 0 like the others.
		 */
		@JsonProperty("cv")
		public long getCapitalVicendo() {
			return capitalVicendo;
		}

		@JsonSetter("cv")
		public void setCapitalVicendo(long capitalVicendo) {
			this.capitalVicendo = capitalVicendo;
		}

		/**
		 * cdoae, cacdoae, rcdoae and tccdoae share the ending doae and bind the four fields named
		 * for the associated account; they differ only in their first letters, so a typo in a
		 * prefix sends the value to a sibling field or to a key Jackson doesn't know.
		 */
		@JsonProperty("cdoae")
		public long getChkdDOassociadaEmprestimo() {
			return chkdDOassociadaEmprestimo;
		}

		@JsonSetter("cdoae")
		public void setChkdDOassociadaEmprestimo(long chkdDOassociadaEmprestimo) {
			this.chkdDOassociadaEmprestimo = chkdDOassociadaEmprestimo;
		}

		@JsonProperty("clb")
		public String getClasseBonificacao() {
			return classeBonificacao;
		}

		@JsonSetter("clb")
		public void setClasseBonificacao(String classeBonificacao) {
			this.classeBonificacao = classeBonificacao;
		}

		/**
		 * The only getter for codDODebito returns int, so the JSON value must fit the int range.
		 */
		@JsonProperty("cdod")
		public int getCodDODebito() {
			return codDODebito;
		}

		@JsonSetter("cdod")
		public void setCodDODebito(int codDODebito) {
			this.codDODebito = codDODebito;
		}

		@JsonProperty("cacdoae")
		public long getCodigoAgenciaContaDOassociadaEmprestimo() {
			return codigoAgenciaContaDOassociadaEmprestimo;
		}

		@JsonSetter("cacdoae")
		public void setCodigoAgenciaContaDOassociadaEmprestimo(
				long codigoAgenciaContaDOassociadaEmprestimo) {
			this.codigoAgenciaContaDOassociadaEmprestimo = codigoAgenciaContaDOassociadaEmprestimo;
		}

		/**
		 * cb holds the numeric code and cbd its text; they are set through separate setters, so
		 * receiving one key leaves the other at its default.
		 */
		@JsonProperty("cb")
		public long getCodigoBonificacao() {
			return codigoBonificacao;
		}

		@JsonSetter("cb")
		public void setCodigoBonificacao(long codigoBonificacao) {
			this.codigoBonificacao = codigoBonificacao;
		}

		@JsonProperty("cbd")
		public String getCodigoBonificacaoDesc() {
			return codigoBonificacaoDesc;
		}

		@JsonSetter("cbd")
		public void setCodigoBonificacaoDesc(String codigoBonificacaoDesc) {
			this.codigoBonificacaoDesc = codigoBonificacaoDesc;
		}

		/**
		 * cfc and cfcd follow the same code-plus-text pattern, with no lookup from one to the
		 * other in this class.
		 */
		@JsonProperty("cfc")
		public long getCodigoFinalidadeCredito() {
			return codigoFinalidadeCredito;
		}

		@JsonSetter("cfc")
		public void setCodigoFinalidadeCredito(long codigoFinalidadeCredito) {
			this.codigoFinalidadeCredito = codigoFinalidadeCredito;
		}

		@JsonProperty("cfcd")
		public String getCodigoFinalidadeCreditoDesc() {
			return codigoFinalidadeCreditoDesc;
		}

		@JsonSetter("cfcd")
		public void setCodigoFinalidadeCreditoDesc(
				String codigoFinalidadeCreditoDesc) {
			this.codigoFinalidadeCreditoDesc = codigoFinalidadeCreditoDesc;
		}

		@JsonProperty("cg")
		public String getCodigoGarantia() {
			return codigoGarantia;
		}

		@JsonSetter("cg")
		public void setCodigoGarantia(String codigoGarantia) {
			this.codigoGarantia = codigoGarantia;
		}

		/**
		 * The currency code is plain text and nothing here refers to it, so amounts are never
		 * converted or checked against it.
		 */
		@JsonProperty("cm")
		public String getCodigoMoeda() {
			return codigoMoeda;
		}

		@JsonSetter("cm")
		public void setCodigoMoeda(String codigoMoeda) {
			this.codigoMoeda = codigoMoeda;
		}

		/**
		 * coa binds contaOA, a String left null when the key is absent.
		 */
		@JsonProperty("coa")
		public String getContaOA() {
			return contaOA;
		}

		@JsonSetter("coa")
		public void setContaOA(String contaOA) {
			this.contaOA = contaOA;
		}

		/**
		 * The date keys dc, dfe, dl, dpp and dppj all bind Strings, so no date format is enforced
		 * when reading or writing.
		 */
		@JsonProperty("dc")
		public String getDataContratacao() {
			return dataContratacao;
		}

		@JsonSetter("dc")
		public void setDataContratacao(String dataContratacao) {
			this.dataContratacao = dataContratacao;
		}

		@JsonProperty("dfe")
		public String getDataFimEmprestimo() {
			return dataFimEmprestimo;
		}

		@JsonSetter("dfe")
		public void setDataFimEmprestimo(String dataFimEmprestimo) {
			this.dataFimEmprestimo = dataFimEmprestimo;
		}

		@JsonProperty("dl")
		public String getDataLiquidacao() {
			return dataLiquidacao;
		}

		@JsonSetter("dl")
		public void setDataLiquidacao(String dataLiquidacao) {
			this.dataLiquidacao = dataLiquidacao;
		}

		@JsonProperty("dpp")
		public String getDataProximaPrestacao() {
			return dataProximaPrestacao;
		}

		@JsonSetter("dpp")
		public void setDataProximaPrestacao(String dataProximaPrestacao) {
			this.dataProximaPrestacao = dataProximaPrestacao;
		}

		@JsonProperty("dppj")
		public String getDataProximaPrestacaoJuro() {
			return dataProximaPrestacaoJuro;
		}

		@JsonSetter("dppj")
		public void setDataProximaPrestacaoJuro(String dataProximaPrestacaoJuro) {
			this.dataProximaPrestacaoJuro = dataProximaPrestacaoJuro;
		}

		/**
		 * Two state fields sit side by side, eeicpt and eeopcr; they are independent Strings and
		 * either may be null while the other is set.
		 */
		@JsonProperty("eeicpt")
		public String getEstadoEmprestimoICPT() {
			return estadoEmprestimoICPT;
		}

		@JsonSetter("eeicpt")
		public void setEstadoEmprestimoICPT(String estadoEmprestimoICPT) {
			this.estadoEmprestimoICPT = estadoEmprestimoICPT;
		}

		@JsonProperty("eeopcr")
		public String getEstadoEmprestimoOPCR() {
			return estadoEmprestimoOPCR;
		}

		@JsonSetter("eeopcr")
		public void setEstadoEmprestimoOPCR(String estadoEmprestimoOPCR) {
			this.estadoEmprestimoOPCR = estadoEmprestimoOPCR;
		}

		/**
		 * The m-prefixed keys from mae to mu bind the long amount fields; several differ by a
		 * single letter, such as ma, mc, md and mu, or mco, mcp and mcap, so check the key against
		 * the field when editing.
		 */
		@JsonProperty("mae")
		public long getMontanteAmortizacoesExtraordinarias() {
			return montanteAmortizacoesExtraordinarias;
		}

		@JsonSetter("mae")
		public void setMontanteAmortizacoesExtraordinarias(
				long montanteAmortizacoesExtraordinarias) {
			this.montanteAmortizacoesExtraordinarias = montanteAmortizacoesExtraordinarias;
		}

		@JsonProperty("ma")
		public long getMontanteAtraso() {
			return montanteAtraso;
		}

		@JsonSetter("ma")
		public void setMontanteAtraso(long montanteAtraso) {
			this.montanteAtraso = montanteAtraso;
		}

		@JsonProperty("mcac")
		public long getMontanteCapitalCarencia() {
			return montanteCapitalCarencia;
		}

		@JsonSetter("mcac")
		public void setMontanteCapitalCarencia(long montanteCapitalCarencia) {
			this.montanteCapitalCarencia = montanteCapitalCarencia;
		}

		@JsonProperty("mcad")
		public long getMontanteCapitalDiferido() {
			return montanteCapitalDiferido;
		}

		@JsonSetter("mcad")
		public void setMontanteCapitalDiferido(long montanteCapitalDiferido) {
			this.montanteCapitalDiferido = montanteCapitalDiferido;
		}

		@JsonProperty("mcap")
		public long getMontanteCapitalPago() {
			return montanteCapitalPago;
		}

		@JsonSetter("mcap")
		public void setMontanteCapitalPago(long montanteCapitalPago) {
			this.montanteCapitalPago = montanteCapitalPago;
		}

		@JsonProperty("mco")
		public long getMontanteCobranca() {
			return montanteCobranca;
		}

		@JsonSetter("mco")
		public void setMontanteCobranca(long montanteCobranca) {
			this.montanteCobranca = montanteCobranca;
		}

		@JsonProperty("mcp")
		public long getMontanteComissaoPago() {
			return montanteComissaoPago;
		}

		@JsonSetter("mcp")
		public void setMontanteComissaoPago(long montanteComissaoPago) {
			this.montanteComissaoPago = montanteComissaoPago;
		}

		/**
		 * No relation between amounts is enforced: with mc at 1000 and mu at 400, md keeps
		 * whatever was sent, 600 or any other number, because each setter stores only its own
		 * value.
		 */
		@JsonProperty("mc")
		public long getMontanteContratado() {
			return montanteContratado;
		}

		@JsonSetter("mc")
		public void setMontanteContratado(long montanteContratado) {
			this.montanteContratado = montanteContratado;
		}

		@JsonProperty("mdp")
		public long getMontanteDespesasPago() {
			return montanteDespesasPago;
		}

		@JsonSetter("mdp")
		public void setMontanteDespesasPago(long montanteDespesasPago) {
			this.montanteDespesasPago = montanteDespesasPago;
		}

		@JsonProperty("md")
		public long getMontanteDisponivel() {
			return montanteDisponivel;
		}

		@JsonSetter("md")
		public void setMontanteDisponivel(long montanteDisponivel) {
			this.montanteDisponivel = montanteDisponivel;
		}

		@JsonProperty("misp")
		public long getMontanteImpostoSeloPago() {
			return montanteImpostoSeloPago;
		}

		@JsonSetter("misp")
		public void setMontanteImpostoSeloPago(long montanteImpostoSeloPago) {
			this.montanteImpostoSeloPago = montanteImpostoSeloPago;
		}

		@JsonProperty("mjp")
		public long getMontanteJurosPago() {
			return montanteJurosPago;
		}

		@JsonSetter("mjp")
		public void setMontanteJurosPago(long montanteJurosPago) {
			this.montanteJurosPago = montanteJurosPago;
		}

		@JsonProperty("mpp")
		public long getMontanteProximaPrestacao() {
			return montanteProximaPrestacao;
		}

		@JsonSetter("mpp")
		public void setMontanteProximaPrestacao(long montanteProximaPrestacao) {
			this.montanteProximaPrestacao = montanteProximaPrestacao;
		}

		@JsonProperty("mu")
		public long getMontanteUtilizado() {
			return montanteUtilizado;
		}

		@JsonSetter("mu")
		public void setMontanteUtilizado(long montanteUtilizado) {
			this.montanteUtilizado = montanteUtilizado;
		}

		/**
		 * The n-prefixed counts are likewise independent; a record with ntpc 120 and npp 30 keeps
		 * npd at whatever value arrived, not 90, since nothing computes it.
		 */
		@JsonProperty("npd")
		public long getNumPrestacaoDivida() {
			return numPrestacaoDivida;
		}

		@JsonSetter("npd")
		public void setNumPrestacaoDivida(long numPrestacaoDivida) {
			this.numPrestacaoDivida = numPrestacaoDivida;
		}

		@JsonProperty("npa")
		public long getNumPrestacoesAtraso() {
			return numPrestacoesAtraso;
		}

		@JsonSetter("npa")
		public void setNumPrestacoesAtraso(long numPrestacoesAtraso) {
			this.numPrestacoesAtraso = numPrestacoesAtraso;
		}

		@JsonProperty("npc")
		public long getNumPrestacoesCobranca() {
			return numPrestacoesCobranca;
		}

		@JsonSetter("npc")
		public void setNumPrestacoesCobranca(long numPrestacoesCobranca) {
			this.numPrestacoesCobranca = numPrestacoesCobranca;
		}

		@JsonProperty("npp")
		public long getNumPrestacoesPagas() {
			return numPrestacoesPagas;
		}

		@JsonSetter("npp")
		public void setNumPrestacoesPagas(long numPrestacoesPagas) {
			this.numPrestacoesPagas = numPrestacoesPagas;
		}

		@JsonProperty("ntpc")
		public long getNumTotalPrestacoesContratadas() {
			return numTotalPrestacoesContratadas;
		}

		@JsonSetter("ntpc")
		public void setNumTotalPrestacoesContratadas(
				long numTotalPrestacoesContratadas) {
			this.numTotalPrestacoesContratadas = numTotalPrestacoesContratadas;
		}

		/**
		 * pcc and pcd are separate long percentages paired with the amounts under mcac and mcad;
		 * nothing here derives one from the other.
		 */
		@JsonProperty("pcc")
		public long getPercentagemCapitalCarencia() {
			return percentagemCapitalCarencia;
		}

		@JsonSetter("pcc")
		public void setPercentagemCapitalCarencia(long percentagemCapitalCarencia) {
			this.percentagemCapitalCarencia = percentagemCapitalCarencia;
		}

		@JsonProperty("pcd")
		public long getPercentagemCapitalDiferido() {
			return percentagemCapitalDiferido;
		}

		@JsonSetter("pcd")
		public void setPercentagemCapitalDiferido(long percentagemCapitalDiferido) {
			this.percentagemCapitalDiferido = percentagemCapitalDiferido;
		}

		/**
		 * pp binds periocicidadePrestacao, pps binds periodicidadePrestacoes, ppd its description
		 * and ppa prazoPagamento; the near-alike names and keys map to four separate fields.
		 */
		@JsonProperty("pp")
		public long getPeriocicidadePrestacao() {
			return periocicidadePrestacao;
		}

		@JsonSetter("pp")
		public void setPeriocicidadePrestacao(long periocicidadePrestacao) {
			this.periocicidadePrestacao = periocicidadePrestacao;
		}

		@JsonProperty("pps")
		public long getPeriodicidadePrestacoes() {
			return periodicidadePrestacoes;
		}

		@JsonSetter("pps")
		public void setPeriodicidadePrestacoes(long periodicidadePrestacoes) {
			this.periodicidadePrestacoes = periodicidadePrestacoes;
		}

		@JsonProperty("ppd")
		public String getPeriodicidadePrestacoesDesc() {
			return periodicidadePrestacoesDesc;
		}

		@JsonSetter("ppd")
		public void setPeriodicidadePrestacoesDesc(
				String periodicidadePrestacoesDesc) {
			this.periodicidadePrestacoesDesc = periodicidadePrestacoesDesc;
		}

		/**
		 * pcj is one of the int-typed properties, so its getter and setter use int rather than
		 * long.
		 */
		@JsonProperty("pcj")
		public int getPeriodoCarenciaJuros() {
			return periodoCarenciaJuros;
		}

		@JsonSetter("pcj")
		public void setPeriodoCarenciaJuros(int periodoCarenciaJuros) {
			this.periodoCarenciaJuros = periodoCarenciaJuros;
		}

		/**
		 * pdi binds prazoDiferimento, whose unit code sits in the int field under tpd and whose
		 * text sits under tpdd.
		 */
		@JsonProperty("pdi")
		public long getPrazoDiferimento() {
			return prazoDiferimento;
		}

		@JsonSetter("pdi")
		public void setPrazoDiferimento(long prazoDiferimento) {
			this.prazoDiferimento = prazoDiferimento;
		}

		@JsonProperty("ppa")
		public long getPrazoPagamento() {
			return prazoPagamento;
		}

		@JsonSetter("ppa")
		public void setPrazoPagamento(long prazoPagamento) {
			this.prazoPagamento = prazoPagamento;
		}

		/**
		 * pr, tpr and tprd bind a value, a numeric type and a description as three independent
		 * fields; sending only pr leaves tpr at 0 and tprd at null.
		 */
		@JsonProperty("pr")
		public long getPrazoReembolso() {
			return prazoReembolso;
		}

		@JsonSetter("pr")
		public void setPrazoReembolso(long prazoReembolso) {
			this.prazoReembolso = prazoReembolso;
		}

		/**
		 * pu is int while its partner tpu is long, so the pair doesn't share a type.
		 */
		@JsonProperty("pu")
		public int getPrazoUtilizacao() {
			return prazoUtilizacao;
		}

		@JsonSetter("pu")
		public void setPrazoUtilizacao(int prazoUtilizacao) {
			this.prazoUtilizacao = prazoUtilizacao;
		}

		@JsonProperty("rcdoae")
		public long getRadicalContaDOassociadaEmprestimo() {
			return radicalContaDOassociadaEmprestimo;
		}

		@JsonSetter("rcdoae")
		public void setRadicalContaDOassociadaEmprestimo(
				long radicalContaDOassociadaEmprestimo) {
			this.radicalContaDOassociadaEmprestimo = radicalContaDOassociadaEmprestimo;
		}

		/**
		 * ss is text and s is a long; they are read and written apart and never merged here.
		 */
		@JsonProperty("ss")
		public String getSinalSpread() {
			return sinalSpread;
		}

		@JsonSetter("ss")
		public void setSinalSpread(String sinalSpread) {
			this.sinalSpread = sinalSpread;
		}

		@JsonProperty("sf")
		public String getSituacaoFinanceira() {
			return situacaoFinanceira;
		}

		@JsonSetter("sf")
		public void setSituacaoFinanceira(String situacaoFinanceira) {
			this.situacaoFinanceira = situacaoFinanceira;
		}

		/**
		 * s is the shortest key in the class, so any other key that begins with s must not be
		 * mistaken for it; Jackson matches whole keys only.
		 */
		@JsonProperty("s")
		public long getSpread() {
			return spread;
		}

		@JsonSetter("s")
		public void setSpread(long spread) {
			this.spread = spread;
		}

		/**
		 * tae, tb, tje and tjn bind long rates, while tjr binds a String; mixing them up changes
		 * the JSON type that must be sent.
		 */
		@JsonProperty("tae")
		public long getTaxaAnualEfectiva() {
			return taxaAnualEfectiva;
		}

		@JsonSetter("tae")
		public void setTaxaAnualEfectiva(long taxaAnualEfectiva) {
			this.taxaAnualEfectiva = taxaAnualEfectiva;
		}

		@JsonProperty("tb")
		public long getTaxaBonificacao() {
			return taxaBonificacao;
		}

		@JsonSetter("tb")
		public void setTaxaBonificacao(long taxaBonificacao) {
			this.taxaBonificacao = taxaBonificacao;
		}

		@JsonProperty("tje")
		public long getTaxaJuroEfectiva() {
			return taxaJuroEfectiva;
		}

		@JsonSetter("tje")
		public void setTaxaJuroEfectiva(long taxaJuroEfectiva) {
			this.taxaJuroEfectiva = taxaJuroEfectiva;
		}

		@JsonProperty("tjn")
		public long getTaxaJuroNominal() {
			return taxaJuroNominal;
		}

		@JsonSetter("tjn")
		public void setTaxaJuroNominal(long taxaJuroNominal) {
			this.taxaJuroNominal = taxaJuroNominal;
		}

		@JsonProperty("tjr")
		public String getTaxaJuroReferencia() {
			return taxaJuroReferencia;
		}

		@JsonSetter("tjr")
		public void setTaxaJuroReferencia(String taxaJuroReferencia) {
			this.taxaJuroReferencia = taxaJuroReferencia;
		}

		/**
		 * tccdoae binds tipoContaDaContaDOassociadaEmprestimo as a long.
		 */
		@JsonProperty("tccdoae")
		public long getTipoContaDaContaDOassociadaEmprestimo() {
			return tipoContaDaContaDOassociadaEmprestimo;
		}

		@JsonSetter("tccdoae")
		public void setTipoContaDaContaDOassociadaEmprestimo(
				long tipoContaDaContaDOassociadaEmprestimo) {
			this.tipoContaDaContaDOassociadaEmprestimo = tipoContaDaContaDOassociadaEmprestimo;
		}

		/**
		 * The getter and setter both use the upper-case key TCONTL; editing one without the other
		 * would write a key that can't be read back.
		 */
		@JsonProperty("TCONTL")
		public long getTipoCONTL() {
			return tipoCONTL;
		}

		@JsonSetter("TCONTL")
		public void setTipoCONTL(long tipoCONTL) {
			this.tipoCONTL = tipoCONTL;
		}

		@JsonProperty("te")
		public String getTipoEmprestimo() {
			return tipoEmprestimo;
		}

		@JsonSetter("te")
		public void setTipoEmprestimo(String tipoEmprestimo) {
			this.tipoEmprestimo = tipoEmprestimo;
		}

		/**
		 * te and teoprc are two String properties; setting one leaves the other unchanged.
		 */
		@JsonProperty("teoprc")
		public String getTipoEmprestimoOPRC() {
			return tipoEmprestimoOPRC;
		}

		@JsonSetter("teoprc")
		public void setTipoEmprestimoOPRC(String tipoEmprestimoOPRC) {
			this.tipoEmprestimoOPRC = tipoEmprestimoOPRC;
		}

		/**
		 * tppr binds tipoPeriocicidadePrestacao and is distinct from tpp and tppd, which bind
		 * tipoPrazoPagamento and its description.
		 */
		@JsonProperty("tppr")
		public long getTipoPeriocicidadePrestacao() {
			return tipoPeriocicidadePrestacao;
		}

		@JsonSetter("tppr")
		public void setTipoPeriocicidadePrestacao(long tipoPeriocicidadePrestacao) {
			this.tipoPeriocicidadePrestacao = tipoPeriocicidadePrestacao;
		}

		@JsonProperty("tpcj")
		public long getTipoPeriodoCarenciaJuros() {
			return tipoPeriodoCarenciaJuros;
		}

		@JsonSetter("tpcj")
		public void setTipoPeriodoCarenciaJuros(long tipoPeriodoCarenciaJuros) {
			this.tipoPeriodoCarenciaJuros = tipoPeriodoCarenciaJuros;
		}

		/**
		 * tpd is int, unlike the long tipo fields around it, so a value beyond the int range can't
		 * be stored.
		 */
		@JsonProperty("tpd")
		public int getTipoPrazoDiferimento() {
			return tipoPrazoDiferimento;
		}

		@JsonSetter("tpd")
		public void setTipoPrazoDiferimento(int tipoPrazoDiferimento) {
			this.tipoPrazoDiferimento = tipoPrazoDiferimento;
		}

		@JsonProperty("tpdd")
		public String getTipoPrazoDiferimentoDesc() {
			return tipoPrazoDiferimentoDesc;
		}

		@JsonSetter("tpdd")
		public void setTipoPrazoDiferimentoDesc(String tipoPrazoDiferimentoDesc) {
			this.tipoPrazoDiferimentoDesc = tipoPrazoDiferimentoDesc;
		}

		/**
		 * tpp binds tipoPrazoPagamento, a long code whose text sits under tppd.
		 */
		@JsonProperty("tpp")
		public long getTipoPrazoPagamento() {
			return tipoPrazoPagamento;
		}

		@JsonSetter("tpp")
		public void setTipoPrazoPagamento(long tipoPrazoPagamento) {
			this.tipoPrazoPagamento = tipoPrazoPagamento;
		}

		@JsonProperty("tppd")
		public String getTipoPrazoPagamentoDesc() {
			return tipoPrazoPagamentoDesc;
		}

		@JsonSetter("tppd")
		public void setTipoPrazoPagamentoDesc(String tipoPrazoPagamentoDesc) {
			this.tipoPrazoPagamentoDesc = tipoPrazoPagamentoDesc;
		}

		@JsonProperty("tpr")
		public long getTipoPrazoReembolso() {
			return tipoPrazoReembolso;
		}

		@JsonSetter("tpr")
		public void setTipoPrazoReembolso(long tipoPrazoReembolso) {
			this.tipoPrazoReembolso = tipoPrazoReembolso;
		}

		@JsonProperty("tprd")
		public String getTipoPrazoReembolsoDesc() {
			return tipoPrazoReembolsoDesc;
		}

		@JsonSetter("tprd")
		public void setTipoPrazoReembolsoDesc(String tipoPrazoReembolsoDesc) {
			this.tipoPrazoReembolsoDesc = tipoPrazoReembolsoDesc;
		}

		/**
		 * tpu and tpud repeat the code-plus-text pattern for tipoPrazoUtilizacao.
		 */
		@JsonProperty("tpu")
		public long getTipoPrazoUtilizacao() {
			return tipoPrazoUtilizacao;
		}

		@JsonSetter("tpu")
		public void setTipoPrazoUtilizacao(long tipoPrazoUtilizacao) {
			this.tipoPrazoUtilizacao = tipoPrazoUtilizacao;
		}

		@JsonProperty("tpud")
		public String getTipoPrazoUtilizacaoDesc() {
			return tipoPrazoUtilizacaoDesc;
		}

		@JsonSetter("tpud")
		public void setTipoPrazoUtilizacaoDesc(String tipoPrazoUtilizacaoDesc) {
			this.tipoPrazoUtilizacaoDesc = tipoPrazoUtilizacaoDesc;
		}

		/**
		 * tp and tt both bind Strings that default to null.
		 */
		@JsonProperty("tp")
		public String getTipoPrestacao() {
			return tipoPrestacao;
		}

		@JsonSetter("tp")
		public void setTipoPrestacao(String tipoPrestacao) {
			this.tipoPrestacao = tipoPrestacao;
		}

		@JsonProperty("tt")
		public String getTipoTaxa() {
			return tipoTaxa;
		}

		@JsonSetter("tt")
		public void setTipoTaxa(String tipoTaxa) {
			this.tipoTaxa = tipoTaxa;
		}

		/**
		 * vpp binds valorPeriodicidadePrestacoes, a long kept apart from the pp and pps fields.
		 */
		@JsonProperty("vpp")
		public long getValorPeriodicidadePrestacoes() {
			return valorPeriodicidadePrestacoes;
		}

		@JsonSetter("vpp")
		public void setValorPeriodicidadePrestacoes(
				long valorPeriodicidadePrestacoes) {
			this.valorPeriodicidadePrestacoes = valorPeriodicidadePrestacoes;
		}





		/**
		 * Builds one line with String.format, where each %s takes the argument at the same
		 * position; long and int values are boxed and printed in decimal and null Strings print as
		 * null. The placeholders and the arguments must stay the same length and in the same
		 * order: inserting a field in only one list shifts every later label onto the wrong value,
		 * and too few arguments make String.format throw MissingFormatArgumentException.
		 */
		@Override
	    public String toString() {
	        // A freshly built instance with only agenciaDesc set to X prints agenciaDesc=X, then 0
	        // for every long and int field and null for every other String, in this fixed order.
	        return String.format("Emprestimo [agenciaDesc=%s, montanteComissaoPago=%s, montanteAmortizacoesExtraordinarias=%s, chkdDOassociadaEmprestimo=%s, situacaoFinanceira=%s, dataProximaPrestacao=%s, montanteDespesasPago=%s, montanteUtilizado=%s, tipoEmprestimo=%s, montanteCapitalPago=%s, codigoMoeda=%s, dataContratacao=%s, estadoEmprestimoOPCR=%s, sinalSpread=%s, montanteCobranca=%s, prazoUtilizacao=%s, montanteProximaPrestacao=%s, periodoCarenciaJuros=%s, tipoCONTL=%s, tipoPrazoReembolso=%s, tipoPrazoReembolsoDesc=%s, periodicidadePrestacoes=%s, periodicidadePrestacoesDesc=%s, montanteAtraso=%s, numTotalPrestacoesContratadas=%s, tipoTaxa=%s, montanteImpostoSeloPago=%s, codigoGarantia=%s, dataFimEmprestimo=%s, valorPeriodicidadePrestacoes=%s, taxaAnualEfectiva=%s, tipoPrazoUtilizacao=%s, tipoPrazoUtilizacaoDesc=%s, taxaBonificacao=%s, tipoPeriodoCarenciaJuros=%s, numPrestacoesAtraso=%s, prazoPagamento=%s, numPrestacoesCobranca=%s, montanteContratado=%s, taxaJuroReferencia=%s, percentagemCapitalCarencia=%s, montanteDisponivel=%s, tipoPrazoPagamento=%s, tipoPrazoPagamentoDesc=%s, estadoEmprestimoICPT=%s, radicalContaDOassociadaEmprestimo=%s, numPrestacaoDivida=%s, codigoFinalidadeCredito=%s, codigoFinalidadeCreditoDesc=%s, classeBonificacao=%s, montanteCapitalCarencia=%s, codigoAgenciaContaDOassociadaEmprestimo=%s, codigoBonificacaoDesc=%s, codigoBonificacao=%s, tipoContaDaContaDOassociadaEmprestimo=%s, tipoEmprestimoOPRC=%s, prazoReembolso=%s, numPrestacoesPagas=%s, taxaJuroNominal=%s, dataProximaPrestacaoJuro=%s, spread=%s, tipoPrestacao=%s, montanteJurosPago=%s, dataLiquidacao=%s, taxaJuroEfectiva=%s, montanteCapitalDiferido=%s, percentagemCapitalDiferido=%s, prazoDiferimento=%s, tipoPrazoDiferimento=%s, tipoPrazoDiferimentoDesc=%s, tipoPeriocicidadePrestacao=%s, periocicidadePrestacao=%s, capitalVicendo=%s, codDODebito=%s]", agenciaDesc, montanteComissaoPago, montanteAmortizacoesExtraordinarias, chkdDOassociadaEmprestimo, situacaoFinanceira, dataProximaPrestacao, montanteDespesasPago, montanteUtilizado, tipoEmprestimo, montanteCapitalPago, codigoMoeda, dataContratacao, estadoEmprestimoOPCR, sinalSpread, montanteCobranca, prazoUtilizacao, montanteProximaPrestacao, periodoCarenciaJuros, tipoCONTL, tipoPrazoReembolso, tipoPrazoReembolsoDesc, periodicidadePrestacoes, periodicidadePrestacoesDesc, montanteAtraso, numTotalPrestacoesContratadas, tipoTaxa, montanteImpostoSeloPago, codigoGarantia, dataFimEmprestimo, valorPeriodicidadePrestacoes, taxaAnualEfectiva, tipoPrazoUtilizacao, tipoPrazoUtilizacaoDesc, taxaBonificacao, tipoPeriodoCarenciaJuros, numPrestacoesAtraso, prazoPagamento, numPrestacoesCobranca, montanteContratado, taxaJuroReferencia, percentagemCapitalCarencia, montanteDisponivel, tipoPrazoPagamento, tipoPrazoPagamentoDesc, estadoEmprestimoICPT, radicalContaDOassociadaEmprestimo, numPrestacaoDivida, codigoFinalidadeCredito, codigoFinalidadeCreditoDesc, classeBonificacao, montanteCapitalCarencia, codigoAgenciaContaDOassociadaEmprestimo, codigoBonificacaoDesc, codigoBonificacao, tipoContaDaContaDOassociadaEmprestimo, tipoEmprestimoOPRC, prazoReembolso, numPrestacoesPagas, taxaJuroNominal, dataProximaPrestacaoJuro, spread, tipoPrestacao, montanteJurosPago, dataLiquidacao, taxaJuroEfectiva, montanteCapitalDiferido, percentagemCapitalDiferido, prazoDiferimento, tipoPrazoDiferimento, tipoPrazoDiferimentoDesc, tipoPeriocicidadePrestacao, periocicidadePrestacao, capitalVicendo, codDODebito);
	    }
		
		


	
	
	
	
	
}
