package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Entidade que contem a resposta a uma requisicao sobre os saldos de uma conta com determinado tipo de operacao
 * 
 *
 */
public class ContasSaldosTipoOperacaoOut implements GenericOut {

	

	private static final long serialVersionUID = -4880039466838314747L;

	/**
	 * Lista de contas
	 */
	private List<ListaContas> listaContas = new ArrayList<ListaContas>();
	
	/**
	 * Saldos das contas
	 */
	private Saldos saldos;
	
	/**
	 * Numero de conta do pedido
	 */
	private String conta;
	
	/**
	 * Reads "lcnt" into listaContas, "slds" into saldos and "cnt" into conta. Only the saldos step
	 * is guarded, so a non-object element in "lcnt" throws out of the constructor.
	 */
	public ContasSaldosTipoOperacaoOut(JSONObject jsonObj) throws JSONException {

		final JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lcnt");
		int contasLength;
		if (auxArray != null) {

			contasLength = auxArray.length();

			for (int i = 0; i < contasLength; i++) {

				listaContas.add(new ListaContas(auxArray.getJSONObject(i)));

			}
		}

		// Any failure while building Saldos is logged at debug level and swallowed, which leaves
		// saldos null. Callers must null-check getSaldos().
		try {
			saldos = new Saldos(Utils.parseJsonObject(jsonObj, "slds"));

		} catch (Exception ex) {
			Log.d(getClass().getName(), "Method ContasSaldosTipoOperacaoOut", ex);
		}

		// Runs whether or not the saldos step succeeded.
		conta = Utils.parseJsonString(jsonObj, "cnt");
	}

	/**
	 * Verifica se tem contas
	 * 
	 * @return boolean A verificar
	 */
	public boolean hasContas() {
		// Also returns false when setListaContas(null) was called, not only when the list is
		// empty.
		return getListaContas() != null && getListaContas().size() > 0;
	}

	

	/**
	 * Obtem a listaContas
	 * 
	 * @return A listaContas
	 */
	public List<ListaContas> getListaContas() {
		return listaContas;
	}

	/**
	 * Define a listaContas
	 * 
	 * @param listaContas A listaContas
	 */
	public void setListaContas(List<ListaContas> listaContas) {
		this.listaContas = listaContas;
	}

	/**
	 * Obtem a saldos
	 * 
	 * @return A saldos
	 */
	public Saldos getSaldos() {
		return saldos;
	}

	/**
	 * Define a saldos
	 * 
	 * @param saldos A saldos
	 */
	public void setSaldos(Saldos saldos) {
		this.saldos = saldos;
	}

	/**
	 * Obtem a conta
	 * 
	 * @return A conta
	 */
	public String getConta() {
		return conta;
	}

	/**
	 * Define a conta
	 * 
	 * @param conta A conta
	 */
	public void setConta(String conta) {
		this.conta = conta;
	}
	 

}
