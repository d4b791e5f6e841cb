/*
 * Carries four values, each a String or wrapper type that is null until its setter runs, read and
 * written through plain accessors with no JSON key annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

public class OrdemExtrasObj {
    private String cotacao;
    private Boolean hasStopErrors;
    private Integer mercadoId;
    private String tipoOperacao;

    public String getCotacao() {
        return cotacao;
    }

    public Integer getMercadoId() {
        return mercadoId;
    }

    public String getTipoOperacao() {
        return tipoOperacao;
    }

    /**
     * Returns the Boolean wrapper, so it is null until set, and unboxing it into a boolean then
     * throws.
     */
    public Boolean hasStopErrors() {
        return hasStopErrors;
    }

    public void setCotacao(String cotacao) {
        this.cotacao = cotacao;
    }

    public void setHasStopErrors(Boolean hasStopErrors) {
        this.hasStopErrors = hasStopErrors;
    }

    public void setMercadoId(Integer mercadoId) {
        this.mercadoId = mercadoId;
    }

    public void setTipoOperacao(String tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }
}
