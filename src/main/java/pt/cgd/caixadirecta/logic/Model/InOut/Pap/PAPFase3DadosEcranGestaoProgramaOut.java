/*
 * Holds the data for a program-management screen, which Jackson writes and reads as JSON under
 * short keys such as "cl", "ec" and "vbl". Each field's getter and setter use the same key, so a
 * value written out is read back into the same field. The constructor fills the lists and the
 * Conta, and setters later replace them whole, keeping the caller's reference rather than a copy.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PAPFase3DadosEcranGestaoProgramaOut implements GenericOut {

    private boolean comProgramaArredondamento;
    private List<Conta> contasLista;
    private Conta ecranConta;
    private String contaPoupancaDestino;
    private String metodoArredondamento;
    private List<Long> valorBaseLista;
    private long valorBase;
    private List<Conta> contasDestinoLista;

    /**
     * Starting with empty lists and a new Conta means the getters return non-null values until a
     * setter stores null, so callers can add to the lists directly.
     */
    public PAPFase3DadosEcranGestaoProgramaOut() {
        this.contasLista = new ArrayList<Conta>();
        this.ecranConta = new Conta();
        this.valorBaseLista = new ArrayList<Long>();
        this.contasDestinoLista = new ArrayList<Conta>();
    }

    @JsonGetter("cpd")
    public String getContaPoupancaDestino() {
        return this.contaPoupancaDestino;
    }

    @JsonGetter("cdl")
    public List<Conta> getContasDestinoLista() {
        return this.contasDestinoLista;
    }

    @JsonGetter("cl")
    public List<Conta> getContasLista() {
        return this.contasLista;
    }

    @JsonGetter("ec")
    public Conta getEcranConta() {
        return this.ecranConta;
    }

    @JsonGetter("ma")
    public String getMetodoArredondamento() {
        return this.metodoArredondamento;
    }

    @JsonGetter("vb")
    public long getValorBase() {
        return this.valorBase;
    }

    @JsonGetter("vbl")
    public List<Long> getValorBaseLista() {
        return this.valorBaseLista;
    }

    @JsonGetter("cpa")
    public boolean isComProgramaArredondamento() {
        return this.comProgramaArredondamento;
    }

    @JsonSetter("cpa")
    public void setComProgramaArredondamento(boolean comProgramaArredondamento) {
        this.comProgramaArredondamento = comProgramaArredondamento;
    }

    @JsonSetter("cpd")
    public void setContaPoupancaDestino(String contaPoupancaDestino) {
        this.contaPoupancaDestino = contaPoupancaDestino;
    }

    @JsonSetter("cl")
    public void setContasLista(List<Conta> contasLista) {
        this.contasLista = contasLista;
    }

    @JsonSetter("cdl")
    public void setContasDestinoLista(List<Conta> contasDestinoLista) {
        this.contasDestinoLista = contasDestinoLista;
    }

    @JsonSetter("ec")
    public void setEcranConta(Conta ecranConta) {
        this.ecranConta = ecranConta;
    }

    @JsonSetter("ma")
    public void setMetodoArredondamento(String metodoArredondamento) {
        this.metodoArredondamento = metodoArredondamento;
    }

    @JsonSetter("vb")
    public void setValorBase(long valorBase) {
        this.valorBase = valorBase;
    }

    @JsonSetter("vbl")
    public void setValorBaseLista(List<Long> valorBaseLista) {
        this.valorBaseLista = valorBaseLista;
    }

    @Override
    public String toString() {
        // Lists print at most their first ten entries. With 25 accounts, subList(0, min(25, 10))
        // shows entries 0 to 9, with 3 it shows all three, and a null list prints "null".
        return "PAPFase3DadosEcranGestaoProgramaOut [contasLista=" + (this.contasLista != null ? this.contasLista.subList(0, Math.min(this.contasLista.size(), 10)) : null) + ", ecranConta=" + this.ecranConta + ", contaPoupancaDestino="
            + this.contaPoupancaDestino + ", metodoArredondamento=" + this.metodoArredondamento + ", valorBaseLista=" + (this.valorBaseLista != null ? this.valorBaseLista.subList(0, Math.min(this.valorBaseLista.size(), 10)) : null)
                + "]";
    }

    /**
     * Reads the long key "valorBaseLista" into the same field that the "vbl" setter fills, so
     * input using either key ends up in valorBaseLista.
     */
    @JsonSetter("valorBaseLista")
    public void vbl(List<Long> valorBaseLista) {
        this.valorBaseLista = valorBaseLista;
    }

}
