/*
 * Builds the combined detail of movements, balances, account identifiers and balance variation
 * from a JSON response. The movement lists and page keys are parsed first. They are not guarded,
 * so a bad element there throws out of the constructor. The scalar fields and the nested "slds"
 * and "nibs" objects are guarded, so trouble there only leaves a field unset. After construction
 * the three lists are never null, while saldos, nibIbanBicSwift and dataMinima may be.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheContaSaldosMovimentosBalanceVariationOut implements
		GenericOut {

	private static final long serialVersionUID = -598559626772701505L;

	private List<MovimentoConta> listaMovimentos;

	private List<ListaMovimentosDPE> listaMovimentosDPE;

	private String tipoContaSelecionada;

	private Saldos saldos;

	private NibIbanBicSwift nibIbanBicSwift;

	private List<String> listaPageKey;

	private boolean lastPage;

	private Date dataMinima;

	private double variacaoSaldo;

	public DetalheContaSaldosMovimentosBalanceVariationOut(JSONObject jsonObj)
			throws Exception {
		// This pattern must match the server's "dtm" text, for example "2000-01-31 23:59:59".
		// Locale.ENGLISH keeps parsing independent of the device locale.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.ENGLISH);

		// Each list starts empty, so a missing array yields an empty list instead of null.
		this.listaMovimentos = new ArrayList<MovimentoConta>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lmov");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getJSONObject throws on a non-object element. This is outside any try, so it
				// aborts construction.
				this.listaMovimentos.add(new MovimentoConta(auxArray
						.getJSONObject(i)));
			}
		}

		this.listaMovimentosDPE = new ArrayList<ListaMovimentosDPE>();
		auxArray = Utils.parseJsonArray(jsonObj, "lmovdpe");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				this.listaMovimentosDPE.add(new ListaMovimentosDPE(auxArray
						.getJSONObject(i)));
			}
		}

		this.listaPageKey = new ArrayList<String>();
		auxArray = Utils.parseJsonArray(jsonObj, "pkl");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getString throws on an element it cannot convert, and this also aborts
				// construction.
				this.listaPageKey.add(auxArray.getString(i));
			}
		}

		// The simple fields are parsed first, and the "slds" and "nibs" blocks each in their
		// own try, so a failure in one block does not skip the others. A field that fails stays
		// null, false or 0.0, and the error is only logged at debug level, so the object is
		// still built.
		try {
			// These four are read in order within one try, so a failure on "tcs" also skips "lp",
			// "v" and "dtm". Only the fields before the failing one are set.
			this.tipoContaSelecionada = Utils.parseJsonString(jsonObj, "tcs");
			this.lastPage = Utils.parseJsonBoolean(jsonObj, "lp");
			this.variacaoSaldo = Utils.parseJsonDouble(jsonObj, "v");
			this.dataMinima = Utils.parseJsonDate(jsonObj, "dtm", df);
		} catch (Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		try {
			// The "slds" object goes straight to the Saldos constructor. Whatever that constructor
			// throws leaves saldos null.
			this.saldos = new Saldos(Utils.parseJsonObject(jsonObj, "slds"));
		} catch (Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
		try {
			// Parsed after saldos and independently of it, so a bad "slds" does not stop "nibs"
			// from being read.
			this.nibIbanBicSwift = new NibIbanBicSwift(Utils.parseJsonObject(
					jsonObj, "nibs"));
		} catch (Exception e) {
			Log.d(this.getClass().getName(), "Constructor", e);
		}
	}

	public List<MovimentoConta> getListaMovimentos() {
		return listaMovimentos;
	}

	public void setListaMovimentos(List<MovimentoConta> listaMovimentos) {
		this.listaMovimentos = listaMovimentos;
	}

	public List<ListaMovimentosDPE> getListaMovimentosDPE() {
		return listaMovimentosDPE;
	}

	public void setListaMovimentosDPE(
			List<ListaMovimentosDPE> listaMovimentosDPE) {
		this.listaMovimentosDPE = listaMovimentosDPE;
	}

	public String getTipoContaSelecionada() {
		return tipoContaSelecionada;
	}

	public void setTipoContaSelecionada(String tipoContaSelecionada) {
		this.tipoContaSelecionada = tipoContaSelecionada;
	}

	public Saldos getSaldos() {
		return saldos;
	}

	public void setSaldos(Saldos saldos) {
		this.saldos = saldos;
	}

	public NibIbanBicSwift getNibIbanBicSwift() {
		return nibIbanBicSwift;
	}

	public void setNibIbanBicSwift(NibIbanBicSwift nibIbanBicSwift) {
		this.nibIbanBicSwift = nibIbanBicSwift;
	}

	public List<String> getListaPageKey() {
		return listaPageKey;
	}

	public void setListaPageKey(List<String> pageKey) {
		this.listaPageKey = pageKey;
	}

	public boolean isLastPage() {
		return lastPage;
	}

	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}

	public Date getDataMinima() {
		return dataMinima;
	}

	public void setDataMinima(Date dataMinima) {
		this.dataMinima = dataMinima;
	}

	public double getVariacaoSaldo() {
		return variacaoSaldo;
	}

	public void setVariacaoSaldo(double variacaoSaldo) {
		this.variacaoSaldo = variacaoSaldo;
	}

}
