/*
 * Services payment lookup result. It adds the entity ("ent") and its description ("desc") to the
 * fields of ResultadoOperacao.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class ResultadoConsultaDescritivoPagamentoServicos extends ResultadoOperacao {

    /**
     * Null until the "desc" key is read.
     */
    private String descritivoEntidade;
    private String entidade;

    @JsonProperty("desc") public String getDescritivoEntidade () {
        return this.descritivoEntidade;
    }

    @JsonProperty("ent") public String getEntidade () {
        return this.entidade;
    }

    @JsonSetter("desc") public void setDescritivoEntidade (String descritivoEntidade) {
        this.descritivoEntidade = descritivoEntidade;
    }

    @JsonSetter("ent") public void setEntidade (String entidade) {
        this.entidade = entidade;
    }
}
