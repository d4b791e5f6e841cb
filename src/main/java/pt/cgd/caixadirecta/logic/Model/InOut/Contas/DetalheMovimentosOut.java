/*
 * Maps one JSON response with movement details into two detail lists, the selected account type,
 * page keys, a last-page flag and a string read from ip. The constructor reads the keys in that
 * order with no try block, so any parse failure propagates and no instance is returned. Each list
 * is created before its array is read, so all three exist after construction and are empty when
 * their array is null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheMovimentosOut implements GenericOut {


    /**
     * One InformacaoMovimento per imvl element, in array order.
     */
    private List<InformacaoMovimento> listaInformacaoMovimento;
    /**
     * One InformacaoMovimentoDP per imdpl element; it is read separately from the list above, so
     * either list can be empty while the other is not.
     */
    private List<InformacaoMovimentoDP> listaInformacaoMovimentoDP;
    private String tipoContaSelecionada;
    /**
     * Page keys from pkl, as strings in array order, with the same List<String> type as the pkl
     * field of DetalheMovimentosIn.
     */
    private List<String> listaPageKey;
    private boolean lastPage;
    private String informacaoPessoal;



    public DetalheMovimentosOut(JSONObject jsonObj) throws Exception{
        this.listaInformacaoMovimento = new ArrayList<>();
        JSONArray auxArray = Utils.parseJsonArray(jsonObj,"imvl");
        if (auxArray != null){
            int length = auxArray.length();
            for (int i = 0; i< length;i++)
                this.listaInformacaoMovimento.add(new InformacaoMovimento(auxArray.getJSONObject(i)));
        }

        this.listaInformacaoMovimentoDP = new ArrayList<>();
        auxArray = Utils.parseJsonArray(jsonObj,"imdpl");
        if (auxArray != null){
        int length = auxArray.length();
        for (int i = 0; i< length;i++)
            this.listaInformacaoMovimentoDP.add(new InformacaoMovimentoDP(auxArray.getJSONObject(i)));
        }

        this.tipoContaSelecionada = Utils.parseJsonString(jsonObj,"tcs");

        this.listaPageKey = new ArrayList<>();
        auxArray = Utils.parseJsonArray(jsonObj, "pkl");
        if (auxArray != null){
            int length = auxArray.length();
            for (int i = 0; i < length; i++)
                this.listaPageKey.add(auxArray.getString(i));
        }

        // lastPage and the ip string are read last, so a failure in any list element stops
        // construction before either is read.
        this.lastPage = Utils.parseJsonBoolean(jsonObj, "lp");
        this.informacaoPessoal = Utils.parseJsonString(jsonObj, "ip");
    }


    public List<InformacaoMovimento> getListaInformacaoMovimento() {
        return listaInformacaoMovimento;
    }

    public void setListaInformacaoMovimento(List<InformacaoMovimento> listaInformacaoMovimento) {
        this.listaInformacaoMovimento = listaInformacaoMovimento;
    }

    public List<InformacaoMovimentoDP> getListaInformacaoMovimentoDP() {
        return listaInformacaoMovimentoDP;
    }

    public void setListaInformacaoMovimentoDP(List<InformacaoMovimentoDP> listaInformacaoMovimentoDP) {
        this.listaInformacaoMovimentoDP = listaInformacaoMovimentoDP;
    }

    public String getTipoContaSelecionada() {
        return tipoContaSelecionada;
    }

    public void setTipoContaSelecionada(String tipoContaSelecionada) {
        this.tipoContaSelecionada = tipoContaSelecionada;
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

    public String getInformacaoPessoal() {
        return informacaoPessoal;
    }

    public void setInformacaoPessoal(String informacaoPessoal) {
        this.informacaoPessoal = informacaoPessoal;
    }
}
