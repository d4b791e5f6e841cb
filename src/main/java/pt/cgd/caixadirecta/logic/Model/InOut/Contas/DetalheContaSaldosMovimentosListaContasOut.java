/*
 * Turns one JSON response object into typed fields: an account list, two movement lists, page
 * keys, the selected account type, balances, account identifiers, a last-page flag and a minimum
 * date. The constructor fills the four lists first, outside any try block, so a malformed element
 * there makes the whole construction throw. The scalar and nested-object fields are read
 * afterwards inside a try block that only logs failures. Setters replace fields wholesale, and
 * getters return the stored references as they are.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheContaSaldosMovimentosListaContasOut implements GenericOut {

    /**
     * Never null after the constructor returns: it starts as an empty ArrayList and only gains
     * elements from the lcnt array, though a setter can later replace it with anything, including
     * null.
     */
    private List<ListaContas> listaContas;
    private List<MovimentoConta> listaMovimentos;
    private List<ListaMovimentosDPE> listaMovimentosDPE;
    private String tipoContaSelecionada;
    private Saldos saldos;
    private NibIbanBicSwift nibIbanBicSwift;
    private List<String> listaPageKey;
    private boolean lastPage;
    /**
     * Parsed with the constructor's yyyy-MM-dd HH:mm:ss pattern; stays null if this read fails or
     * an earlier failure in the try block skips it.
     */
    private Date dataMinima;



    public DetalheContaSaldosMovimentosListaContasOut(JSONObject jsonObj) throws Exception{
        // Locale.ENGLISH fixes the formatter's symbols so parsing does not change with the device
        // locale; the pattern carries no zone, so the default time zone applies.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        this.listaContas = new ArrayList<>();
        JSONArray auxArray = Utils.parseJsonArray(jsonObj,"lcnt");
        // A null array leaves the list empty rather than null, and each later list follows the
        // same pattern, so callers can iterate without a null check.
        if (auxArray != null){
            int length = auxArray.length();
            for (int i = 0; i<length;i++)
                this.listaContas.add(new ListaContas(auxArray.getJSONObject(i)));
        }

        this.listaMovimentos = new ArrayList<>();
        auxArray = Utils.parseJsonArray(jsonObj, "lmov");
        if (auxArray != null){
            int length = auxArray.length();
            for (int i = 0; i<length;i++)
                this.listaMovimentos.add(new MovimentoConta(auxArray.getJSONObject(i)));
        }

        this.listaMovimentosDPE = new ArrayList<>();
        auxArray = Utils.parseJsonArray(jsonObj, "lmovdpe");
        if (auxArray != null){
            int length = auxArray.length();
            for (int i = 0; i<length; i++)
                this.listaMovimentosDPE.add(new ListaMovimentosDPE(auxArray.getJSONObject(i)));
        }

        this.listaPageKey = new ArrayList<>();
        auxArray = Utils.parseJsonArray(jsonObj, "pkl");
        if (auxArray != null){
            int length = auxArray.length();
            for (int i = 0; i < length; i++)
                this.listaPageKey.add(auxArray.getString(i));
        }

        // Reads run in the order tcs, slds, nibs, lp, dtm; the first one that throws ends the
        // block, so every later field keeps its default (null or false) while earlier fields keep
        // their parsed values.
        try {
            this.tipoContaSelecionada = Utils.parseJsonString(jsonObj, "tcs");
            this.saldos = new Saldos(Utils.parseJsonObject(jsonObj, "slds"));
            // When "nibs" is absent, nibIbanBicSwift stays null and the reads after it still run.
            if (Utils.parseJsonObject(jsonObj, "nibs") != null)
                this.nibIbanBicSwift = new NibIbanBicSwift(Utils.parseJsonObject(jsonObj, "nibs"));
            this.lastPage = Utils.parseJsonBoolean(jsonObj, "lp");
            this.dataMinima = Utils.parseJsonDate(jsonObj, "dtm", df);
        } catch (Exception e) {
            // The failure is only logged at debug level and the object is still returned, so
            // callers can receive a partly filled instance.
            Log.d(getClass().getName(), "Constructor", e);
        }
    }


    public List<ListaContas> getListaContas() {
        return listaContas;
    }

    public void setListaContas(List<ListaContas> listaContas) {
        this.listaContas = listaContas;
    }

    public List<MovimentoConta> getListaMovimentos() {
        return listaMovimentos;
    }

    public void setListaMovimentos(List<MovimentoConta> listaMovimentos) {
        this.listaMovimentos = listaMovimentos;
    }

    public List<ListaMovimentosDPE> getListaMovimentosDPE() {
        return listaMovimentosDPE;
    }

    public void setListaMovimentosDPE(List<ListaMovimentosDPE> listaMovimentosDPE) {
        this.listaMovimentosDPE = listaMovimentosDPE;
    }

    public String getTipoContaSelecionada() {
        return tipoContaSelecionada;
    }

    public void setTipoContaSelecionada(String tipoContaSelecionada) {
        this.tipoContaSelecionada = tipoContaSelecionada;
    }

    public Saldos getSaldos() {
        return saldos;
    }

    public void setSaldos(Saldos saldos) {
        this.saldos = saldos;
    }

    public NibIbanBicSwift getNibIbanBicSwift() {
        return nibIbanBicSwift;
    }

    public void setNibIbanBicSwift(NibIbanBicSwift nibIbanBicSwift) {
        this.nibIbanBicSwift = nibIbanBicSwift;
    }

    public List<String> getListaPageKey() {
        return listaPageKey;
    }

    public void setListaPageKey(List<String> listaPageKey) {
        this.listaPageKey = listaPageKey;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public Date getDataMinima() {
        return dataMinima;
    }

    public void setDataMinima(Date dataMinima) {
        this.dataMinima = dataMinima;
    }
}
