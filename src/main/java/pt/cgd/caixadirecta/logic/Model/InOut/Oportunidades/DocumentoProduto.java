/*
 * Describes one product document by a description and a type code, under JSON keys "des" and
 * "tdoc". It implements Serializable with a fixed serialVersionUID, so serialised instances keep
 * matching this class after compatible edits instead of relying on a computed ID.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class DocumentoProduto implements Serializable {

    private static final long serialVersionUID = 6582381623135180223L;
    private String desc;
    private String tipo;

    @JsonProperty("des")
    public String getDesc() {
        return desc;
    }

    @JsonProperty("tdoc")
    public String getTipo() {
        return tipo;
    }

    @JsonSetter("des")
    public void setDesc(final String desc) {
        this.desc = desc;
    }

    @JsonSetter("tdoc")
    public void setTipo(final String tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        return "DocumentoProduto [desc=" + desc + ", tipo=" + tipo + "]";
    }
}
