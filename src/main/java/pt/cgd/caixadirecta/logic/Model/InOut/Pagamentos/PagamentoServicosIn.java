/*
 * Services payment request that adds an entity ("ent") and a reference ("ref") to the inherited
 * account, currency and amount.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class PagamentoServicosIn extends PagamentosIn {

    private static final long serialVersionUID = 4429589046730089629L;

    /**
     * Both fields stay null until their keys are read.
     */
    private String entidade;
    private String referencia;

    @JsonProperty("ent") public String getEntidade () {
        return this.entidade;
    }

    @JsonProperty("ref") public String getReferencia () {
        return this.referencia;
    }	

    @JsonSetter("ent") public void setEntidade (String entidade) {
        this.entidade = entidade;
    }

    @JsonSetter("ref") public void setReferencia (String referencia) {
        this.referencia = referencia;
    }
}
