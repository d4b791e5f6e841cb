/*
 * Holds the paging request for one folder's messages. It has exactly the same four public fields
 * and accessors as MensagensIn: a page number, an int database continuation, a long alert
 * continuation and a folder code. toJsonObject returns null, so callers read the values from the
 * fields or getters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class MensagensPastaIn implements GenericIn {

    /**
     * Public fields and setters write the same storage, and nothing checks the values, so negative
     * or zero page numbers are kept as given.
     */
    public int numeroPagina;
    public int numeroProximaPaginaDB;
    public long numeroProximaPaginaAlertas;
    public String nomePastaCodigo;

    public int getNumeroPagina() {
        return numeroPagina;
    }

    public void setNumeroPagina(int numeroPagina) {
        this.numeroPagina = numeroPagina;
    }

    public int getNumeroProximaPaginaDB() {
        return numeroProximaPaginaDB;
    }

    public void setNumeroProximaPaginaDB(int numeroProximaPaginaDB) {
        this.numeroProximaPaginaDB = numeroProximaPaginaDB;
    }

    public long getNumeroProximaPaginaAlertas() {
        return numeroProximaPaginaAlertas;
    }

    public void setNumeroProximaPaginaAlertas(long numeroProximaPaginaAlertas) {
        this.numeroProximaPaginaAlertas = numeroProximaPaginaAlertas;
    }

    public void setNomePastaCodigo(String nomePastaCodigo) {
        this.nomePastaCodigo = nomePastaCodigo;
    }

    public String getNomePastaCodigo() {
        return nomePastaCodigo;
    }

    /**
     * Always returns null.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
