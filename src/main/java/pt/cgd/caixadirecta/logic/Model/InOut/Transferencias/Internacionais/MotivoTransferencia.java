/*
 * Pairs a transfer-reason code ("co") with its description ("de") for JSON exchange. Both are
 * plain strings stored as given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class MotivoTransferencia {

    private String codigo;
    private String descricao;

    @JsonProperty("co")
    public String getCodigo() {
        return codigo;
    }

    @JsonProperty("de")
    public String getDescricao() {
        return descricao;
    }

    @JsonSetter("co")
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @JsonSetter("de")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

	@Override
	public String toString() {
		// String.format renders a null field as "null", so an unset code or description still
		// prints without error.
		return String.format("MotivoTransferencia [codigo=%s, descricao=%s]", codigo, descricao);
	}
    
}
