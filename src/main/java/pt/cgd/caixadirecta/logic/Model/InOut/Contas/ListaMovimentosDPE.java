/*
 * Builds one movement or deposit record from a JSON object, parsing every date with the same
 * pattern and turning amount fields from long values into MonetaryValue objects. Most fields that
 * need conversion are read inside their own try/catch: a failure is logged at debug level and the
 * field stays null, so the rest of the record is still filled. The opening date, the sequence
 * number and the plain string fields are not guarded, so an exception there leaves the
 * constructor. After construction the class is a plain holder of getters and setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.TaxValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaMovimentosDPE implements Serializable {

	/**
	 * These four fields are protected, so subclasses and classes in this package can read and set
	 * them directly without the setters.
	 */
	protected Date data;
	protected String descritivo;
	private String moeda;
	protected MonetaryValue montante;
	protected MonetaryValue saldoApos;
	private String tipoMovimento;
	private Date dataAbertura;
	private Date dataInicioJuros;
	private Date dataPagamentoVencimentos;
	private Date dataMobilizacao;
	private String descricaoPeriodicidade;
	private String descricaoPrazo;
	private String descricaoProduto;
	private String descricaoRemuneracao;
	private String descricaoTipo;
	private String descricaoTipoTratamentoConta;
	private MonetaryValue montanteContabilistico;
	private MonetaryValue montanteIntencao;
	private long numeroSequenciaDeposito;
	/**
	 * Holds the text produced by TaxValue.getTax, not the raw long from the JSON.
	 */
	private String taxaJuroTmp;

	private String headerMensagem;

	private String bodyMensagem1;
	private String bodyMensagem2;

	public ListaMovimentosDPE(JSONObject jsonObj) throws Exception {
		// A fresh formatter for each object, since SimpleDateFormat keeps mutable state and is not
		// safe to share across threads. The fixed English locale keeps parsing independent of the
		// device locale. The pattern expects a four-digit year, month and day, then 24-hour time
		// with seconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		// If the date cannot be parsed, the exception is logged and data stays null.
		try {
			this.data = Utils.parseJsonDate(jsonObj, "dt", df);
		} catch (final Exception e) {
			// Logged with the class name as tag and the exception attached; the error does not
			// reach the caller.
			Log.d(this.getClass().getName(), "Cosntructor", e);
		}
		this.descritivo = Utils.parseJsonString(jsonObj, "des");
		this.moeda = Utils.parseJsonString(jsonObj, "moe");
		try {
			// On failure montante stays null rather than becoming a zero MonetaryValue, so callers
			// must check for null. The same holds for saldoApos, montanteContabilistico and
			// montanteIntencao.
			this.montante = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mon"));
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		try {
			this.saldoApos = new MonetaryValue(Utils.parseJsonLong(jsonObj, "saps"));
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		this.tipoMovimento = Utils.parseJsonString(jsonObj, "tpm");
		// Unlike the other dates, this one is outside a try/catch, so a parse failure propagates
		// and no object is built.
		this.dataAbertura = Utils.parseJsonDate(jsonObj, "dta", df);

		try {
			this.dataInicioJuros = Utils.parseJsonDate(jsonObj, "dtij", df);
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		try {
			this.dataPagamentoVencimentos = Utils.parseJsonDate(jsonObj, "dtpv", df);
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		try {
			this.dataMobilizacao = Utils.parseJsonDate(jsonObj, "dtmb", df);
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		this.descricaoPeriodicidade = Utils.parseJsonString(jsonObj, "dspe");
		this.descricaoPrazo = Utils.parseJsonString(jsonObj, "dsp");
		this.descricaoProduto = Utils.parseJsonString(jsonObj, "dspr");
		this.descricaoRemuneracao = Utils.parseJsonString(jsonObj, "dsr");
		this.descricaoTipo = Utils.parseJsonString(jsonObj, "dst");
		this.descricaoTipoTratamentoConta = Utils.parseJsonString(jsonObj, "dsttc");
		try {
			this.montanteContabilistico = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mcnt"));
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		try {
			this.montanteIntencao = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mit"));
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		// Also unguarded: an exception from this read ends the constructor.
		this.numeroSequenciaDeposito = Utils.parseJsonLong(jsonObj, "nsd");
		try {
			// The TaxValue serves only as a converter here: it is built from the long and dropped
			// once getTax returns the string that is stored.
			this.taxaJuroTmp = new TaxValue(Utils.parseJsonLong(jsonObj, "tj")).getTax();
		} catch (final Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}

		// The message header and both body lines are read as plain strings with no conversion.
		this.headerMensagem = Utils.parseJsonString(jsonObj, "msgh");
		this.bodyMensagem1 = Utils.parseJsonString(jsonObj, "msgb1");
		this.bodyMensagem2 = Utils.parseJsonString(jsonObj, "msgb2");

	}

	public Date getData() {
		return this.data;
	}

	/**
	 * Stores the given Date reference itself, so later changes to that Date object show through
	 * this record.
	 */
	public void setData(Date data) {
		this.data = data;
	}

	public String getDescritivo() {
		return this.descritivo;
	}

	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}

	public MonetaryValue getMontante() {
		return this.montante;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

	public MonetaryValue getSaldoApos() {
		return this.saldoApos;
	}

	public void setSaldoApos(MonetaryValue saldoApos) {
		this.saldoApos = saldoApos;
	}

	public String getMoeda() {
		return this.moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getTipoMovimento() {
		return this.tipoMovimento;
	}

	public void setTipoMovimento(String tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}

	public Date getDataAbertura() {
		return this.dataAbertura;
	}

	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}

	public Date getDataInicioJuros() {
		return this.dataInicioJuros;
	}

	public void setDataInicioJuros(Date dataInicioJuros) {
		this.dataInicioJuros = dataInicioJuros;
	}

	public Date getDataPagamentoVencimentos() {
		return this.dataPagamentoVencimentos;
	}

	public void setDataPagamentoVencimentos(Date dataPagamentoVencimentos) {
		this.dataPagamentoVencimentos = dataPagamentoVencimentos;
	}

	public Date getDataMobilizacao() {
		return this.dataMobilizacao;
	}

	public void setDataMobilizacao(Date dataMobilizacao) {
		this.dataMobilizacao = dataMobilizacao;
	}

	public String getDescricaoPeriodicidade() {
		return this.descricaoPeriodicidade;
	}

	public void setDescricaoPeriodicidade(String descricaoPeriodicidade) {
		this.descricaoPeriodicidade = descricaoPeriodicidade;
	}

	public String getDescricaoPrazo() {
		return this.descricaoPrazo;
	}

	public void setDescricaoPrazo(String descricaoPrazo) {
		this.descricaoPrazo = descricaoPrazo;
	}

	public String getDescricaoProduto() {
		return this.descricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}

	public String getDescricaoRemuneracao() {
		return this.descricaoRemuneracao;
	}

	public void setDescricaoRemuneracao(String descricaoRemuneracao) {
		this.descricaoRemuneracao = descricaoRemuneracao;
	}

	public String getDescricaoTipo() {
		return this.descricaoTipo;
	}

	public void setDescricaoTipo(String descricaoTipo) {
		this.descricaoTipo = descricaoTipo;
	}

	public String getDescricaoTipoTratamentoConta() {
		return this.descricaoTipoTratamentoConta;
	}

	public void setDescricaoTipoTratamentoConta(String descricaoTipoTratamentoConta) {
		this.descricaoTipoTratamentoConta = descricaoTipoTratamentoConta;
	}

	public MonetaryValue getMontanteContabilistico() {
		return this.montanteContabilistico;
	}

	public void setMontanteContabilistico(MonetaryValue montanteContabilistico) {
		this.montanteContabilistico = montanteContabilistico;
	}

	public MonetaryValue getMontanteIntencao() {
		return this.montanteIntencao;
	}

	public void setMontanteIntencao(MonetaryValue montanteIntencao) {
		this.montanteIntencao = montanteIntencao;
	}

	public long getNumeroSequenciaDeposito() {
		return this.numeroSequenciaDeposito;
	}

	/**
	 * Takes a primitive, so the value cannot be cleared to null.
	 */
	public void setNumeroSequenciaDeposito(long numeroSequenciaDeposito) {
		this.numeroSequenciaDeposito = numeroSequenciaDeposito;
	}

	public String getTaxaJuroTmp() {
		return this.taxaJuroTmp;
	}

	/**
	 * Expects text that is already formatted; no TaxValue conversion happens on this path.
	 */
	public void setTaxaJuroTmp(String taxaJuroTmp) {
		this.taxaJuroTmp = taxaJuroTmp;
	}

	public String getHeaderMensagem() {
		return this.headerMensagem;
	}

	public void setHeaderMensagem(String headerMensagem) {
		this.headerMensagem = headerMensagem;
	}

	public String getBodyMensagem1() {
		return this.bodyMensagem1;
	}

	public void setBodyMensagem1(String bodyMensagem1) {
		this.bodyMensagem1 = bodyMensagem1;
	}

	public String getBodyMensagem2() {
		return this.bodyMensagem2;
	}

	/**
	 * Replaces the second body line only; the header and the first body line are untouched.
	 */
	public void setBodyMensagem2(String bodyMensagem2) {
		this.bodyMensagem2 = bodyMensagem2;
	}

}
