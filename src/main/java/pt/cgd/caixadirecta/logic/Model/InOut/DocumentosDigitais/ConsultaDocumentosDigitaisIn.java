/*
 * Carries the filter for a digital-document query as JSON, and inherits the common query fields
 * from GenericQueryIn. Jackson reads and writes each field under a short key through a matching
 * pair of getter and setter annotations. All values, dates included, stay as raw strings, and
 * nothing here parses or checks them.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryIn;

public class ConsultaDocumentosDigitaisIn extends GenericQueryIn {

    private String pais;

	/**
	 * The date bounds travel as unparsed text under "di" and "df". Any check on their format, or
	 * that the start comes before the end, is left to whoever reads them.
	 */
	private String dataFim;
	private String dataInicio;
	private String familiaDocumentoId;
	private String periodoPesquisaId;

    /**
     * "pais" is the only key here that matches its field name; the other four keys are
     * abbreviations.
     */
    @JsonProperty("pais")
    public String getPais() {
        return pais;
    }

    @JsonSetter("pais")
    public void setPais(String pais) {
        this.pais = pais;
    }

    @JsonProperty("df")
	public String getDataFim() {
		return this.dataFim;
	}

    @JsonProperty("di")
	public String getDataInicio() {
		return this.dataInicio;
	}

    @JsonProperty("fam")
	public String getFamiliaDocumentoId() {
		return this.familiaDocumentoId;
	}

    @JsonProperty("pp")
	public String getPeriodoPesquisaId() {
		return this.periodoPesquisaId;
	}

    @JsonSetter("df")
	public void setDataFim(final String dataFim) {
		this.dataFim = dataFim;
	}

    @JsonSetter("di")
	public void setDataInicio(final String dataInicio) {
		this.dataInicio = dataInicio;
	}

    @JsonSetter("fam")
	public void setFamiliaDocumentoId(final String familiaDocumentoId) {
		this.familiaDocumentoId = familiaDocumentoId;
	}

    @JsonSetter("pp")
	public void setPeriodoPesquisaId(final String periodoPesquisaId) {
		this.periodoPesquisaId = periodoPesquisaId;
	}
}
