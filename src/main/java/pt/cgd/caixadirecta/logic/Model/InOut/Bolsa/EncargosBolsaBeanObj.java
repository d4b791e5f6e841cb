/*
 * Holds one charge line as seven strings and two Long values. Each value is bound to a short JSON
 * key through a @JsonProperty getter and a @JsonSetter setter with the same key, so Jackson reads
 * and writes it as a single property. No value is validated or computed here.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class EncargosBolsaBeanObj {

    private String codEncargo;
    private String codMoeda;
    private String codOperacaoBaseBanca;
    private String codTipo;
    private String indEncargoInstitucional;
    private String indEstimadoCobrado;
    /**
     * Declared as a boxed Long rather than long, so a key absent from the JSON leaves null instead
     * of 0. Callers that unbox this value or taxa must check for null first.
     */
    private Long montanteMovimento;
    private Long taxa;
    private String tituloEncargo;


    /**
     * The getter and setter keys must stay identical ("te" here and in setTituloEncargo).
     * Otherwise Jackson would split the property, writing one key and reading another.
     */
    @JsonProperty("te")
    public String getTituloEncargo() {
        return tituloEncargo;
    }

    @JsonProperty("ce")
    public String getCodEncargo() {
        return codEncargo;
    }

    @JsonProperty("cmo")
    public String getCodMoeda() {
        return codMoeda;
    }

    @JsonProperty("cobb")
    public String getCodOperacaoBaseBanca() {
        return codOperacaoBaseBanca;
    }

    @JsonProperty("ct")
    public String getCodTipo() {
        return codTipo;
    }

    @JsonProperty("iei")
    public String getIndEncargoInstitucional() {
        return indEncargoInstitucional;
    }

    @JsonProperty("iec")
    public String getIndEstimadoCobrado() {
        return indEstimadoCobrado;
    }

    @JsonProperty("mm")
    public Long getMontanteMovimento() {
        return montanteMovimento;
    }

    @JsonProperty("tx")
    public Long getTaxa() {
        return taxa;
    }

    @JsonSetter("te")
    public void setTituloEncargo(String tituloEncargo) {
        this.tituloEncargo = tituloEncargo;
    }

    @JsonSetter("ce")
    public void setCodEncargo(String codEncargo) {
        this.codEncargo = codEncargo;
    }

    @JsonSetter("cmo")
    public void setCodMoeda(String codMoeda) {
        this.codMoeda = codMoeda;
    }

    @JsonSetter("cobb")
    public void setCodOperacaoBaseBanca(String codOperacaoBaseBanca) {
        this.codOperacaoBaseBanca = codOperacaoBaseBanca;
    }

    @JsonSetter("ct")
    public void setCodTipo(String codTipo) {
        this.codTipo = codTipo;
    }

    @JsonSetter("iei")
    public void setIndEncargoInstitucional(String indEncargoInstitucional) {
        this.indEncargoInstitucional = indEncargoInstitucional;
    }

    @JsonSetter("iec")
    public void setIndEstimadoCobrado(String indEstimadoCobrado) {
        this.indEstimadoCobrado = indEstimadoCobrado;
    }

    @JsonSetter("mm")
    public void setMontanteMovimento(Long montanteMovimento) {
        this.montanteMovimento = montanteMovimento;
    }

    @JsonSetter("tx")
    public void setTaxa(Long taxa) {
        this.taxa = taxa;
    }

    /**
     * Prints eight fields, paired with the argument list by position; tituloEncargo is not
     * printed. Null values print as "null", so a freshly built object shows every listed field as
     * null.
     */
    @Override
    public String toString() {
        return String
                .format("EncargosBolsaBeanObj [montanteMovimento=%s, codEncargo=%s, codMoeda=%s, "
                                + "codOperacaoBaseBanca=%s, codTipo=%s, indEstimadoCobrado=%s, indEncargoInstitucional=%s, "
                                + "taxa=%s]", montanteMovimento, codEncargo, codMoeda, codOperacaoBaseBanca,
                        codTipo, indEstimadoCobrado, indEncargoInstitucional, taxa);
    }
}
