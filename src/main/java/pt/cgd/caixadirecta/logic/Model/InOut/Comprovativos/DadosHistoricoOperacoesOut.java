package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Reference data for the history query: search periods ("perp"), operations ("ops"), channels
 * ("chls") and a minimum date ("mdate").
 */
public class DadosHistoricoOperacoesOut implements GenericOut {

	/**
	 * Fixed stream id for Java serialization. Changing it breaks reading instances serialized
	 * before.
	 */
	private static final long serialVersionUID = -7871855648291138504L;
	private List<GenericKeyValueItem> periodoPesquisa;
	private List<GenericKeyValueItem> operacoes;
	private List<GenericKeyValueItem> canais;
	/**
	 * Held as a plain string. This class neither parses it nor checks its format.
	 */
	private String dataMinima;

	/**
	 * @return the canais
	 */
	@JsonProperty("chls")
	public List<GenericKeyValueItem> getCanais() {
		return canais;
	}

	/**
	 * @return the dataMinima
	 */
	@JsonProperty("mdate")
	public String getDataMinima() {
		return dataMinima;
	}

	/**
	 * @return the operacoes
	 */
	@JsonProperty("ops")
	public List<GenericKeyValueItem> getOperacoes() {
		return operacoes;
	}

	/**
	 * @return the periodoPesquisa
	 */
	@JsonProperty("perp")
	public List<GenericKeyValueItem> getPeriodoPesquisa() {
		return periodoPesquisa;
	}

	/**
	 * @param canais
	 *            the canais to set
	 */
	@JsonSetter("chls")
	public void setCanais(List<GenericKeyValueItem> canais) {
		this.canais = canais;
	}

	/**
	 * @param dataMinima
	 *            the dataMinima to set
	 */
	@JsonSetter("mdate")
	public void setDataMinima(String dataMinima) {
		this.dataMinima = dataMinima;
	}

	/**
	 * @param operacoes
	 *            the operacoes to set
	 */
	@JsonSetter("ops")
	public void setOperacoes(List<GenericKeyValueItem> operacoes) {
		this.operacoes = operacoes;
	}

	/**
	 * @param periodoPesquisa
	 *            the periodoPesquisa to set
	 */
	@JsonSetter("perp")
	public void setPeriodoPesquisa(List<GenericKeyValueItem> periodoPesquisa) {
		this.periodoPesquisa = periodoPesquisa;
	}

}
