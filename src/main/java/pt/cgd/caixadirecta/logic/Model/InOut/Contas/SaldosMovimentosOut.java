/*
 * Parses one JSON response, in this order, into a list of MovimentoConta from lmov, one Saldos
 * from the object under slds, and a list of string page keys from pkl. Missing arrays leave their
 * lists empty rather than null. saldos always holds a Saldos instance after construction, because
 * that class accepts a null object.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class SaldosMovimentosOut implements GenericOut {

    private List<MovimentoConta> listaMovimentos;
    private Saldos saldos;
    private List<String> listaPageKey;

    /**
     * Declares Exception because MovimentoConta's constructor throws ParseException and the
     * org.json getters throw JSONException. Either one stops parsing partway, and no partly built
     * object is returned.
     */
    public SaldosMovimentosOut(JSONObject jsonObj) throws Exception {
        this.listaMovimentos = new ArrayList<>();

        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lmov");
        if (auxArray != null) {
            final int length = auxArray.length();

            for (int i = 0; i < length; ++i) {
                this.listaMovimentos.add(new MovimentoConta(auxArray.getJSONObject(i)));
            }
        }

        this.saldos = new Saldos(Utils.parseJsonObject(jsonObj, "slds"));

        this.listaPageKey = new ArrayList<>();

        auxArray = Utils.parseJsonArray(jsonObj, "pkl");
        if (auxArray != null) {
            final int length = auxArray.length();

            for (int i = 0; i < length; ++i) {
                // Page keys keep their array order, so index i in the list matches index i in the
                // pkl array.
                this.listaPageKey.add(auxArray.getString(i));
            }
        }
    }

    /**
     * @return the listaMovimentos
     */
    public List<MovimentoConta> getListaMovimentos() {
        return listaMovimentos;
    }

    /**
     * @param listaMovimentos the listaMovimentos to set
     */
    public void setListaMovimentos(List<MovimentoConta> listaMovimentos) {
        this.listaMovimentos = listaMovimentos;
    }

    /**
     * @return the saldos
     */
    public Saldos getSaldos() {
        return saldos;
    }

    /**
     * @param saldos the saldos to set
     */
    public void setSaldos(Saldos saldos) {
        this.saldos = saldos;
    }

    /**
     * @return the listaPageKey
     */
    public List<String> getListaPageKey() {
        return listaPageKey;
    }

    /**
     * @param listaPageKey the listaPageKey to set
     */
    public void setListaPageKey(List<String> listaPageKey) {
        this.listaPageKey = listaPageKey;
    }
}
