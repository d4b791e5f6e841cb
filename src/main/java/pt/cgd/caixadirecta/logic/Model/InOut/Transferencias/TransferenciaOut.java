/*
 * Response for a transfer, filled either from a JSON object by the parsing constructor or field by
 * field through setters after the no-argument constructor. The parsing constructor reads each
 * value by a short key through the Utils helpers and wraps amounts and exchange rates in
 * MonetaryValue. It also turns the charges array into Encargos objects and maps the state text to
 * an EstadoOperacao. SimulacaoTransferenciaOut reuses this parsing unchanged.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.EstadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class TransferenciaOut implements GenericOut{

	/**
	 * The parsing constructor never sets this field, so it stays null unless setMoedaOriginal is
	 * called.
	 */
	private String moedaOriginal;

	private String moeda;

	private String moedaContraValor;

	private MonetaryValue montanteTotalEncargos;

	private String moedaTotalEncargos;

	/**
	 * The buy and sell rates arrive as separate longs under "tcc" and "tcv" and are wrapped in
	 * MonetaryValue the same way as the amounts.
	 */
	private MonetaryValue taxaCambioCompra;

	private MonetaryValue taxaCambioVenda;

	private List<Encargos> encargos;

	private MonetaryValue contraValor;

	private String messagemCliente;

	private EstadoOperacao estadoOperacao;

	private long idOperacao;

	private String descritivo;

	private String descritivoCredito;

	private MonetaryValue montante;

	public TransferenciaOut(JSONObject jsonObj) throws JSONException {
		this.moeda = Utils.parseJsonString(jsonObj, "moe");
		this.moedaContraValor = Utils.parseJsonString(jsonObj, "mcv");
		// Each MonetaryValue is built from the parsed long, so an absent key still yields an
		// object rather than a null field, holding whatever the helper returns for a missing key.
		this.montanteTotalEncargos = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mte"));
		this.moedaTotalEncargos = Utils.parseJsonString(jsonObj, "moete");
		this.taxaCambioCompra = new MonetaryValue(Utils.parseJsonLong(jsonObj, "tcc"));
		this.taxaCambioVenda = new MonetaryValue(Utils.parseJsonLong(jsonObj, "tcv"));
		// The list is created before the lookup, so getEncargos returns an empty list, not null,
		// when "enc" is missing. Every array element must be a JSON object, or getJSONObject
		// throws JSONException, which leaves the constructor so no object is built.
		this.encargos = new ArrayList<Encargos>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "enc");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				this.encargos.add(new Encargos(auxArray.getJSONObject(i)));
			}
		}
		this.contraValor = new MonetaryValue(Utils.parseJsonLong(jsonObj, "cv"));
		this.messagemCliente = Utils.parseJsonString(jsonObj, "mtc");
		// The state arrives as text under "esto" and is converted by
		// EstadoOperacao.fromDescription, which decides what an unknown text yields.
		this.estadoOperacao = EstadoOperacao.fromDescription(Utils.parseJsonString(jsonObj, "esto"));
		this.idOperacao = Utils.parseJsonLong(jsonObj, "opid");
		this.descritivo = Utils.parseJsonString(jsonObj, "des");
		this.descritivoCredito = Utils.parseJsonString(jsonObj, "ddest");
		this.montante = new MonetaryValue(Utils.parseJsonLong(jsonObj, "mon"));
	}

	/**
	 * Leaves every field at its default: all references are null, including encargos, and
	 * idOperacao is 0, so callers must set everything they later read.
	 */
	public TransferenciaOut() {
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getMoedaContraValor() {
		return moedaContraValor;
	}

	public void setMoedaContraValor(String moedaContraValor) {
		this.moedaContraValor = moedaContraValor;
	}

	public MonetaryValue getMontanteTotalEncargos() {
		return montanteTotalEncargos;
	}

	public void setMontanteTotalEncargos(MonetaryValue montanteTotalEncargos) {
		this.montanteTotalEncargos = montanteTotalEncargos;
	}

	public String getMoedaTotalEncargos() {
		return moedaTotalEncargos;
	}

	public void setMoedaTotalEncargos(String moedaTotalEncargos) {
		this.moedaTotalEncargos = moedaTotalEncargos;
	}

	public MonetaryValue getTaxaCambioCompra() {
		return taxaCambioCompra;
	}

	public void setTaxaCambioCompra(MonetaryValue taxaCambio) {
		this.taxaCambioCompra = taxaCambio;
	}

	public MonetaryValue getTaxaCambioVenda() {
		return taxaCambioVenda;
	}

	public void setTaxaCambioVenda(MonetaryValue taxaCambio) {
		this.taxaCambioVenda = taxaCambio;
	}

	public List<Encargos> getEncargos() {
		return encargos;
	}

	public void setEncargos(List<Encargos> encargos) {
		this.encargos = encargos;
	}

	public MonetaryValue getContraValor() {
		return contraValor;
	}

	public void setContraValor(MonetaryValue contraValor) {
		this.contraValor = contraValor;
	}

	public String getMessagemCliente() {
		return messagemCliente;
	}

	public void setMessagemCliente(String mensagem) {
		this.messagemCliente = mensagem;
	}

	public EstadoOperacao getEstadoOperacao() {
		return estadoOperacao;
	}

	public void setEstadoOperacao(EstadoOperacao estado) {
		this.estadoOperacao = estado;
	}

	public long getIdOperacao() {
		return idOperacao;
	}

	public void setIdOperacao(long idOperacao) {
		this.idOperacao = idOperacao;
	}

	public String getDescritivo() {
		return descritivo;
	}

	public void setDescritivo(String descritivo) {
		this.descritivo = descritivo;
	}

	public String getDescritivoCredito() {
		return descritivoCredito;
	}

	public void setDescritivoCredito(String descritivoCredito) {
		this.descritivoCredito = descritivoCredito;
	}

	public MonetaryValue getMontante() {
		return montante;
	}

	public void setMontante(MonetaryValue montante) {
		this.montante = montante;
	}

    public String getMoedaOriginal() {
        return moedaOriginal;
    }

    public void setMoedaOriginal(String moedaOriginal) {
        this.moedaOriginal = moedaOriginal;
    }

}
