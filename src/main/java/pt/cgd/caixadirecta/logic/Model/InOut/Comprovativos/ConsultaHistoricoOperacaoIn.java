package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * Query for the operation history: channel, date range, account key, page index and operation id,
 * each under a short JSON key.
 */
public class ConsultaHistoricoOperacaoIn implements GenericIn {

	private String mIdCanal;
	private String mDataFim;
	private String mDataInicio;
	private String mChaveConta;
	private int mIndexPaginaCurrente;
	private String mIdOperacao;

	/**
	 * @return the idCanal
	 */
	@JsonProperty("chl")
	public String getmIdCanal() {
		// The method names keep the m prefix of the fields. The annotations fix the keys, so
		// renaming a method leaves the wire format alone, while changing an annotation changes it.
		return mIdCanal;
	}

	/**
	 * @return the dataFim
	 */
	@JsonProperty("tdate")
	public String getmDataFim() {
		// "tdate" is the end and "fdate" the start of the range. Both are held as plain strings
		// and not parsed or checked here.
		return mDataFim;
	}

	/**
	 * @return the dataInicio
	 */
	@JsonProperty("fdate")
	public String getmDataInicio() {
		return mDataInicio;
	}

	/**
	 * @return the chaveConta
	 */
	@JsonProperty("cnt")
	public String getmChaveConta() {
		return mChaveConta;
	}

	/**
	 * @return the indexPaginaCurrente
	 */
	@JsonProperty("pidx")
	public int getmIndexPaginaCurrente() {
		// Primitive int: when "pidx" is absent the index stays 0, so a missing key reads as page
		// 0.
		return mIndexPaginaCurrente;
	}

	/**
	 * @return the idOperacao
	 */
	@JsonProperty("opid")
	public String getmIdOperacao() {
		return mIdOperacao;
	}

	/**
	 * @param idCanal
	 *            the idCanal to set
	 */
	@JsonSetter("chl")
	public void setmIdCanal(String idCanal) {
		this.mIdCanal = idCanal;
	}

	/**
	 * @param dataFim
	 *            the dataFim to set
	 */
	@JsonSetter("tdate")
	public void setmDataFim(String dataFim) {
		this.mDataFim = dataFim;
	}

	/**
	 * @param dataInicio
	 *            the dataInicio to set
	 */
	@JsonSetter("fdate")
	public void setmDataInicio(String dataInicio) {
		this.mDataInicio = dataInicio;
	}

	/**
	 * @param chaveConta
	 *            the chaveConta to set
	 */
	@JsonSetter("cnt")
	public void setmChaveConta(String chaveConta) {
		this.mChaveConta = chaveConta;
	}

	/**
	 * @param indexPaginaCurrente
	 *            the indexPaginaCurrente to set
	 */
	@JsonSetter("pidx")
	public void setmIndexPaginaCurrente(int indexPaginaCurrente) {
		this.mIndexPaginaCurrente = indexPaginaCurrente;
	}

	/**
	 * @param idOperacao
	 *            the idOperacao to set
	 */
	@JsonSetter("opid")
	public void setmIdOperacao(String idOperacao) {
		this.mIdOperacao = idOperacao;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
