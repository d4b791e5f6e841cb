/*
 * Describes a rounding program: its code and description under "cpf" and "dpf", a total refund
 * amount under "mtr", and a list of Arredondamento entries under "al". Jackson maps each field
 * with the same key on its getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class ProgramaArredondamento {

    private String codProgramaFidelizacao;
    private String descProgramaFidelizacao;
    /**
     * A primitive long, so it is 0 rather than null when "mtr" is missing.
     */
    private long montanteTotalReembolso;
    private List<Arredondamento> arredondamentoLista;

    /**
     * The list starts empty, so getArredondamentoLista returns a usable list until a setter stores
     * another reference or null.
     */
    public ProgramaArredondamento() {
        this.arredondamentoLista = new ArrayList<Arredondamento>();
    }

    @JsonGetter("al")
    public List<Arredondamento> getArredondamentoLista() {
        return this.arredondamentoLista;
    }

    @JsonGetter("cpf")
    public String getCodProgramaFidelizacao() {
        return this.codProgramaFidelizacao;
    }

    @JsonGetter("dpf")
    public String getDescProgramaFidelizacao() {
        return this.descProgramaFidelizacao;
    }

    @JsonGetter("mtr")
    public long getMontanteTotalReembolso() {
        return this.montanteTotalReembolso;
    }

    @JsonSetter("al")
    public void setArredondamentoLista(List<Arredondamento> arredondamentoLista) {
        this.arredondamentoLista = arredondamentoLista;
    }

    @JsonSetter("cpf")
    public void setCodProgramaFidelizacao(String codProgramaFidelizacao) {
        this.codProgramaFidelizacao = codProgramaFidelizacao;
    }

    @JsonSetter("dpf")
    public void setDescProgramaFidelizacao(String descProgramaFidelizacao) {
        this.descProgramaFidelizacao = descProgramaFidelizacao;
    }

    @JsonSetter("mtr")
    public void setMontanteTotalReembolso(long montanteTotalReembolso) {
        this.montanteTotalReembolso = montanteTotalReembolso;
    }

    @Override
    public String toString() {
        // Only the first ten entries of arredondamentoLista are printed. For example, 15 entries
        // show entries 0 to 9, and a null list prints "null".
        return "ProgramaArredondamento [codProgramaFidelizacao=" + this.codProgramaFidelizacao + ", descProgramaFidelizacao=" + this.descProgramaFidelizacao + ", montanteTotalReembolso=" + this.montanteTotalReembolso + ", arredondamentoLista="
            + (this.arredondamentoLista != null ? this.arredondamentoLista.subList(0, Math.min(this.arredondamentoLista.size(), 10)) : null) + "]";
    }

}
