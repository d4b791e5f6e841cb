/*
 * Response for the low-value screen, holding a key–value list of cards plus initial and minimum
 * search dates. Jackson supplies the dates as strings. Each setter parses its string with a fixed
 * "yyyy-MM-dd HH:mm:ss" pattern in the English locale, unlike the session format used by
 * DadosCartoesOut.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosEcranBaixoValorOut implements GenericOut {

    private Date dataInicialPesquisa;

    private Date dataMinimaPesquisa;

    /**
     * Starts empty so a response without "cl" still yields a list.
     */
    private List<GenericKeyValueItem> cartoesLista = new ArrayList<GenericKeyValueItem>();

    /**
     * Gets the cartoes lista.
     *
     * @return the cartoesLista
     */
    @JsonProperty("cl")
    public List<GenericKeyValueItem> getCartoesLista() {
        return this.cartoesLista;
    }

    /**
     * @return the dataInicialPesquisa
     */
    @JsonProperty("dip")
    public Date getDataInicialPesquisa() {
        return dataInicialPesquisa;
    }

    /**
     * @return the dataMinimaPesquisa
     */
    @JsonProperty("dmp")
    public Date getDataMinimaPesquisa() {
        return dataMinimaPesquisa;
    }

    /**
     * Sets the cartoes lista.
     *
     * @param cartoesLista
     *            the cartoesLista to set
     */
    @JsonSetter("cl")
    public void setCartoesLista(final List<GenericKeyValueItem> cartoesLista) {
        this.cartoesLista = cartoesLista;
    }

    /**
     * @param dataInicialPesquisa
     *            the dataInicialPesquisa to set
     */
    @JsonSetter("dip")
    public void setDataInicialPesquisa(final String dataInicialPesquisa) {

        // A fresh SimpleDateFormat is created on each call, so no formatter is shared between
        // calls. The pattern requires both a date and a time, so text holding only a date fails to
        // parse.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {

            this.dataInicialPesquisa = simpleDateFormat.parse(dataInicialPesquisa);

        } catch (final Exception e) {
            // A ParseException on malformed text, or an exception on null input, is only logged at
            // debug level. The field keeps its earlier value, which is null on a new object.
            Log.d(this.getClass().getName(), "Method setDataInicialPesquisa", e);
        }
    }

    /**
     * @param dataMinimaPesquisa
     *            the dataMinimaPesquisa to set
     */
    @JsonSetter("dmp")
    public void setDataMinimaPesquisa(final String dataMinimaPesquisa) {

        // Same fixed pattern and failure handling as setDataInicialPesquisa, applied to the "dmp"
        // key.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {

            this.dataMinimaPesquisa = simpleDateFormat.parse(dataMinimaPesquisa);

        } catch (final Exception e) {
            Log.d(this.getClass().getName(), "Method setDataMinimaPesquisa", e);
        }
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, not in the "yyyy-MM-dd HH:mm:ss" pattern they were
        // parsed from.
        return "DadosEcranBaixoValorOut [cartoesLista=" + this.cartoesLista + ", dataInicialPesquisa="
                + this.dataInicialPesquisa + ", dataMinimaPesquisa=" + this.dataMinimaPesquisa + "]";
    }
}
