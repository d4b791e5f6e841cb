/*
 * Builds the org.json request body for updating an account movement. Callers fill the fields
 * through setters, and toJsonObject then reads each one back through its getter. Along the way it
 * formats the two dates as text, reduces each monetary value to the long from getValueLong, and
 * writes every value under a short key. Null dates and amounts end up with no key, because
 * org.json drops null values. The primitive document and movement numbers and the
 * additional-information flag are always written.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

/**
 * Esta classe representa os dados associados a um determinado movimento de uma conta, a ser atualizado.
 */
public class GravarComentarioDetalheMovimentoIn implements GenericIn
{
	private String aplicacaoOrigem;
	private String conta;
	private Date data;
	private Date dataValorMovimento;
	private String descricaoMovimento;
	private String estorno;
	private String informacaoPessoal;
	private String informacaoPessoalOriginal;
    private String moedaOriginal;
	/**
	 * The MonetaryValue fields are sent only as the long returned by getValueLong, never as
	 * objects.
	 */
	private MonetaryValue montante;
    private MonetaryValue montanteMoedaOriginal;
	/**
	 * Primitive, so it is never missing from the output; an unset value is sent as 0.
	 */
	private long numeroDocumento;
	/**
	 * Public as well as exposed through its accessors, so it can be changed without the setter.
	 */
	public long numeroMovimento;
	private MonetaryValue saldoApos;
	private MonetaryValue saldoDisponivelApos;
	private MonetaryValue taxaJuro;
    /**
     * Always written as true or false. An unset flag goes out as false.
     */
    private boolean teminformacaoAdicional;
	private String tipoMovimento;


	@Override
	public JSONObject toJsonObject() throws JSONException
	{
		// A new SimpleDateFormat is made on each call because instances of that class are not safe
		// to share between threads. The fixed English locale keeps the output independent of the
		// device's locale settings, and the pattern gives year-month-day plus 24-hour time.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		JSONObject jsonObject = new JSONObject();


		jsonObject.put("apor", getAplicacaoOrigem());
		jsonObject.put("cnt", getConta());
		// A null date becomes a null value, and org.json then drops the "dt" key rather than
		// writing an empty string.
		jsonObject.put("dt", getData() != null ? df.format(getData()) : null);
		jsonObject.put("dtv", getDataValorMovimento() != null ? df.format(getDataValorMovimento()) : null);
		jsonObject.put("movd", getDescricaoMovimento());
		jsonObject.put("estor", getEstorno());
		jsonObject.put("ip", getInformacaoPessoal());
		jsonObject.put("ipo", getInformacaoPessoalOriginal());
		jsonObject.put("moeo",getMoedaOriginal());
        // Each amount is checked for null before getValueLong is called, so an unset amount leaves
        // its key out instead of throwing.
        jsonObject.put("mon", getMontante() != null ? getMontante().getValueLong() : null);
        jsonObject.put("monmo", getMontanteMoedaOriginal() != null ? getMontanteMoedaOriginal().getValueLong() : null);
		jsonObject.put("ndc",getNumeroDocumento());
		jsonObject.put("nmv",getNumeroMovimento());
		jsonObject.put("saps", getSaldoApos() != null ? getSaldoApos().getValueLong() : null);
		jsonObject.put("sdaps", getSaldoDisponivelApos() != null ? getSaldoDisponivelApos().getValueLong() : null);
		jsonObject.put("tj", getTaxaJuro() != null ? getTaxaJuro().getValueLong() : null);
		jsonObject.put("tia",isTeminformacaoAdicional());
		jsonObject.put("tpm",getTipoMovimento());


		return jsonObject;
	}

	public String getAplicacaoOrigem() {
		return aplicacaoOrigem;
	}

	public void setAplicacaoOrigem(String aplicacaoOrigem) {
		this.aplicacaoOrigem = aplicacaoOrigem;
	}

	public String getConta() {
		return conta;
	}

	public void setConta(String conta) {
		this.conta = conta;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getDataValorMovimento() {
		return dataValorMovimento;
	}

	public void setDataValorMovimento(Date dataValorMovimento) {
		this.dataValorMovimento = dataValorMovimento;
	}

	public String getDescricaoMovimento() {
		return descricaoMovimento;
	}

	public void setDescricaoMovimento(String descricaoMovimento) {
		this.descricaoMovimento = descricaoMovimento;
	}

	public String getEstorno() {
		return estorno;
	}

	public void setEstorno(String estorno) {
		this.estorno = estorno;
	}

	public String getInformacaoPessoal() {
		return informacaoPessoal;
	}

	public void setInformacaoPessoal(String informacaoPessoal) {
		this.informacaoPessoal = informacaoPessoal;
	}

	public String getInformacaoPessoalOriginal() {
		return informacaoPessoalOriginal;
	}

	public void setInformacaoPessoalOriginal(String informacaoPessoalOriginal) {
		this.informacaoPessoalOriginal = informacaoPessoalOriginal;
	}

    public String getMoedaOriginal() {
        return moedaOriginal;
    }

    public void setMoedaOriginal(String moedaOriginal) {
        this.moedaOriginal = moedaOriginal;
    }

    public MonetaryValue getMontante() {
		return montante;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

    public MonetaryValue getMontanteMoedaOriginal() {
        return montanteMoedaOriginal;
    }

    public void setMontanteMoedaOriginal(MonetaryValue montanteMoedaOriginal) {
        this.montanteMoedaOriginal = montanteMoedaOriginal;
    }

	public long getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(long numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public long getNumeroMovimento() {
		return numeroMovimento;
	}

	public void setNumeroMovimento(long numeroMovimento) {
		this.numeroMovimento = numeroMovimento;
	}

	public MonetaryValue getSaldoApos() {
		return saldoApos;
	}

	public void setSaldoApos(MonetaryValue saldoApos) {
		this.saldoApos = saldoApos;
	}

	public MonetaryValue getSaldoDisponivelApos() {
		return saldoDisponivelApos;
	}

	public void setSaldoDisponivelApos(MonetaryValue saldoDisponivelApos) {
		this.saldoDisponivelApos = saldoDisponivelApos;
	}

	public MonetaryValue getTaxaJuro() {
		return taxaJuro;
	}

	public void setTaxaJuro(MonetaryValue taxaJuro) {
		this.taxaJuro = taxaJuro;
	}

	public boolean isTeminformacaoAdicional() {
		return teminformacaoAdicional;
	}

	public void setTeminformacaoAdicional(boolean teminformacaoAdicional) {
		this.teminformacaoAdicional = teminformacaoAdicional;
	}

	public String getTipoMovimento() {
		return tipoMovimento;
	}

	public void setTipoMovimento(String tipoMovimento) {
		this.tipoMovimento = tipoMovimento;
	}
}
