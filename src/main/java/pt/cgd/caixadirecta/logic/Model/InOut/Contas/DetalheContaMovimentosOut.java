/*
 * Builds the result of a movements query from a JSON response. The constructor reads the movement
 * lists "lmov" and "lmovdpe", the account type "tcs", the page keys "pkl" and the last-page flag
 * "lp". Each list starts empty and is filled only when the helper finds its array, so the lists
 * are never null after construction. Any failure while reading an element, or in the helpers,
 * leaves the constructor as an exception, so a partial object is never returned. A caller can feed
 * listaPageKey back into the next request and keep paging until isLastPage is true.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheContaMovimentosOut implements GenericOut {

	private static final long serialVersionUID = 6829204830897418233L;

	private List<MovimentoConta> listaMovimentos;

	private List<ListaMovimentosDPE> listaMovimentosDPE;

	private String tipoContaSelecionada;

	private List<String> listaPageKey;

	private boolean lastPage;

	public DetalheContaMovimentosOut(JSONObject jsonObj) throws Exception {

		this.listaMovimentos = new ArrayList<MovimentoConta>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lmov");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// Each element must be a JSON object. getJSONObject throws on anything else, which
				// aborts the whole construction.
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

		this.tipoContaSelecionada = Utils.parseJsonString(jsonObj, "tcs");

		this.listaPageKey = new ArrayList<>();
		auxArray = Utils.parseJsonArray(jsonObj, "pkl");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getString throws on an element that is not a string or cannot be turned into
				// one, which again aborts construction.
				this.listaPageKey.add(auxArray.getString(i));
			}
		}

		// Read last, so by this point every list has been fully built.
		this.lastPage = Utils.parseJsonBoolean(jsonObj, "lp");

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
}
