package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Element type of the "stitespmero" set in TitEspeciesObj. Without an equals or hashCode override,
 * that set compares entries by identity and keeps entries with equal content.
 */
public class TitEspecieMercadoObj {

	
	// a
	/** The activo. */
	private String activo;

	// consi
	/** The conservatoria id. */
	private String conservatoriaId;

	// dineg
	/** The data inic negociacao. */
	private String dataInicNegociacao;

	// titmer
	/** The tit mercado. */
	private TitMercadoObj titMercado;

	/**
	 * Gets the activo.
	 *
	 * @return the activo
	 */
	@JsonProperty("a")
	public String getActivo() {
		return activo;
	}

	/**
	 * Gets the conservatoria id.
	 *
	 * @return the conservatoria id
	 */
	@JsonProperty("consi")
	public String getConservatoriaId() {
		return conservatoriaId;
	}

	/**
	 * Gets the data inic negociacao.
	 *
	 * @return the data inic negociacao
	 */
	@JsonProperty("dineg")
	public String getDataInicNegociacao() {
		// Bound to "dineg", while TitEspecieMercadoVObj binds the same field to "din". Mapping
		// between the two shapes must translate the key.
		return dataInicNegociacao;
	}

	/**
	 * Gets the tit mercado.
	 *
	 * @return the tit mercado
	 */
	@JsonProperty("titmer")
	public TitMercadoObj getTitMercado() {
		// The date is kept as a raw string. No format is parsed or checked here.
		return titMercado;
	}

	/**
	 * Sets the activo.
	 *
	 * @param activo the new activo
	 */
	@JsonSetter("a")
	public void setActivo(String activo) {
		this.activo = activo;
	}

	/**
	 * Sets the conservatoria id.
	 *
	 * @param conservatoriaId the new conservatoria id
	 */
	@JsonSetter("consi")
	public void setConservatoriaId(String conservatoriaId) {
		this.conservatoriaId = conservatoriaId;
	}

	/**
	 * Sets the data inic negociacao.
	 *
	 * @param dataInicNegociacao the new data inic negociacao
	 */
	@JsonSetter("dineg")
	public void setDataInicNegociacao(String dataInicNegociacao) {
		this.dataInicNegociacao = dataInicNegociacao;
	}

	
	/**
	 * Sets the tit mercado.
	 *
	 * @param titMercado the new tit mercado
	 */
	@JsonSetter("titmer")
	public void setTitMercado(TitMercadoObj titMercado) {
		this.titMercado = titMercado;
	}
	
}
