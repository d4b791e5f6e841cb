/*
 * Request object for the low-value card movements query, holding a card account, a prior date and
 * an origin, each read and written by Jackson under a short key ("ccc", "dtat", "o"). The date
 * arrives as a Date and is stored as text produced by the session's service date format. Because
 * of this, getDataAnterior returns that formatted string rather than a Date.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericQueryIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class DadosBaixoValorMovimentosCartoesIn extends GenericQueryIn implements GenericIn {

    private String contaCartao;

    /**
     * Kept as already-formatted text. Only setDataAnterior writes it, so it stays null until a
     * Date has been formatted without error.
     */
    private String dataAnterior;

    private String origem;

    /**
     * @return the contaCartao
     */
    @JsonProperty("ccc")
    public String getContaCartao() {
        return contaCartao;
    }

    /**
     * @return the dataAnterior
     */
    @JsonProperty("dtat")
    public String getDataAnterior() {
        return dataAnterior;
    }

    /**
     * @return the origem
     */
    @JsonProperty("o")
    public String getOrigem() {
        return origem;
    }

    /**
     * @param contaCartao
     *            the contaCartao to set
     */
    @JsonSetter("ccc")
    public void setContaCartao(final String contaCartao) {
        this.contaCartao = contaCartao;
    }

    /**
     * @param dataAnterior
     *            the dataAnterior to set
     */
    @JsonSetter("dtat")
    public void setDataAnterior(final Date dataAnterior) {
        try {

            // The pattern comes from SessionCache at call time, so the stored text follows
            // whatever service format the session holds when the setter runs.
            this.dataAnterior = SessionCache.getServiceDateFormat().format(dataAnterior);

        } catch (final Exception e) {
            // If the call throws, the exception is only logged at debug level and dataAnterior
            // keeps its previous value, which is null on a new object.
            Log.d(this.getClass().getName(), "Method setDataAnterior", e);
        }
    }

    /**
     * @param origem
     *            the origem to set
     */
    @JsonSetter("o")
    public void setOrigem(final String origem) {
        this.origem = origem;
    }

    @Override
    public String toString() {
        return "DadosBaixoValorMovimentosCartoesIn [contaCartao=" + this.contaCartao + ", dataAnterior="
                + this.dataAnterior + ", origem=" + this.origem + "]";
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Builds no JSON object and always returns null.
        return null;
    }
}
