/*
 * Reads one account movement from a JSONObject: credit, debit and balance-after amounts as
 * MonetaryValue, a description, and a date parsed from text. Values are set only by the
 * constructor and the plain setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class InformacaoMovimentoDP implements Serializable {

	private MonetaryValue credito;
	private Date data;
	private MonetaryValue debito;
	private String descricao;
	private MonetaryValue saldoContaApos;

	public InformacaoMovimentoDP(JSONObject jsonObj) throws ParseException {
		// A fresh SimpleDateFormat is created per call because the class is not thread-safe. With
		// no time zone set, the text is read in the JVM's default zone. The English locale fixes
		// how the text is interpreted regardless of the device's language.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

		credito = new MonetaryValue(Utils.parseJsonLong(jsonObj,"cred"));
		// Parsing uses the "yyyy-MM-dd HH:mm:ss" pattern, and the constructor declares
		// ParseException, so callers must handle text that does not fit it.
		data = Utils.parseJsonDate(jsonObj, "dt", df);
		debito = new MonetaryValue(Utils.parseJsonLong(jsonObj,"deb"));
		descricao = Utils.parseJsonString(jsonObj,"movd");
		saldoContaApos = new MonetaryValue(Utils.parseJsonLong(jsonObj,"scaps"));
	}

	public MonetaryValue getCredito() {
		return credito;
	}

	public void setCredito(MonetaryValue credito) {
		this.credito = credito;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public MonetaryValue getDebito() {
		return debito;
	}

	public void setDebito(MonetaryValue debito) {
		this.debito = debito;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public MonetaryValue getSaldoContaApos() {
		return saldoContaApos;
	}

	public void setSaldoContaApos(MonetaryValue saldoContaApos) {
		this.saldoContaApos = saldoContaApos;
	}

}
