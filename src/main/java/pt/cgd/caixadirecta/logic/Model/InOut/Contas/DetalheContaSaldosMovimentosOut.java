/*
 * Maps one JSON response into movement lists, page keys, the selected account type, balances,
 * account identifiers, a last-page flag and the sdpce1176 flag. Unlike the class that also lists
 * accounts, nothing here is caught: any exception from a parse step leaves the constructor, and no
 * instance is produced. Both movement lists and the page-key list exist after construction and are
 * empty when their JSON array is null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DetalheContaSaldosMovimentosOut implements GenericOut {


    /**
     * Never null after construction; holds one MovimentoConta per lmov element, in array order.
     */
    private List<MovimentoConta> listaMovimentos;
    private List<ListaMovimentosDPE> listaMovimentosDPE;
    private String tipoContaSelecionada;
    private Saldos saldos;
    private NibIbanBicSwift nibIbanBicSwift;
    private List<String> listaPageKey;
    private boolean lastPage;
    /**
     * Set from the sdpce1176 key as the constructor's last step, and false until then.
     */
    private boolean SDPCE1176Active;





    public DetalheContaSaldosMovimentosOut(JSONObject jsonObj) throws Exception{
        this.listaMovimentos = new ArrayList<>();
        // Movements are parsed first, so an element that fails to build stops construction before
        // any later field is read.
        JSONArray auxArray = Utils.parseJsonArray(jsonObj,"lmov");
        if (auxArray != null) {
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

            this.tipoContaSelecionada = Utils.parseJsonString(jsonObj, "tcs");
            // Saldos is always constructed, whatever parseJsonObject returns for slds, while nibs
            // has a null check just below; after a normal return, nibIbanBicSwift is the only one
            // of the two that can be null.
            this.saldos = new Saldos(Utils.parseJsonObject(jsonObj, "slds"));
        if(Utils.parseJsonObject(jsonObj, "nibs")!=null){
            this.nibIbanBicSwift = new NibIbanBicSwift(Utils.parseJsonObject(jsonObj, "nibs"));
        }

            // Page keys are read as strings in array order, and a null pkl array leaves this list
            // empty.
            this.listaPageKey = new ArrayList<>();
            auxArray = Utils.parseJsonArray(jsonObj, "pkl");
            if (auxArray != null){
                int length = auxArray.length();
                for (int i = 0; i < length; i++)
                    this.listaPageKey.add(auxArray.getString(i));
            }
            this.lastPage = Utils.parseJsonBoolean(jsonObj, "lp");
            this.SDPCE1176Active = Utils.parseJsonBoolean(jsonObj, "sdpce1176");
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

    public boolean isSDPCE1176Active() {
        return SDPCE1176Active;
    }

    public void setSDPCE1176Active(boolean SDPCE1176Active) {
        this.SDPCE1176Active = SDPCE1176Active;
    }
}
