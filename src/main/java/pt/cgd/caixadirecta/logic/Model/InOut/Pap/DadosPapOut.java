/*
 * Parses a response object into three lists: destination accounts from lcntd, origin accounts from
 * lcnto and amounts from lmon. Each list is non-null after construction and is empty when its key
 * is missing.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DadosPapOut implements GenericOut
{

    /**
     * Initialised here while the other two lists are created in the constructor; either way all
     * three are empty before their arrays are read.
     */
    private List<ListaContas>   listaContasDestino = new ArrayList<ListaContas>();
    private List<ListaContas>   listaContasOrigem;
    private List<MonetaryValue> listaMontantes;

    public DadosPapOut(JSONObject jsonObj) throws JSONException
    {
        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lcntd");
        if (auxArray != null)
        {
            int contasLength = auxArray.length();
            for (int i = 0; i < contasLength; i++)
            {
                listaContasDestino.add(new ListaContas(auxArray.getJSONObject(i)));
            }
        }

        listaContasOrigem = new ArrayList<ListaContas>();
        // auxArray is reused for each key, and each result is checked for null before its loop
        // runs, so a missing key just leaves the matching list empty.
        auxArray = Utils.parseJsonArray(jsonObj, "lcnto");
        if (auxArray != null)
        {
            int contasLength = auxArray.length();
            for (int i = 0; i < contasLength; i++)
            {
                listaContasOrigem.add(new ListaContas(auxArray.getJSONObject(i)));
            }
        }

        listaMontantes = new ArrayList<MonetaryValue>();
        auxArray = Utils.parseJsonArray(jsonObj, "lmon");
        if (auxArray != null)
        {
            int length = auxArray.length();
            for (int i = 0; i < length; i++)
            {
                // Each element must be numeric, since getLong throws JSONException otherwise; for
                // example, lmon of [500, 1500] yields two MonetaryValue entries built from 500 and
                // 1500.
                listaMontantes.add(new MonetaryValue(auxArray.getLong(i)));
            }
        }
    }

    public List<ListaContas> getListaContasDestino()
    {
        return listaContasDestino;
    }

    public void setListaContasDestino(List<ListaContas> listaContasDestino)
    {
        this.listaContasDestino = listaContasDestino;
    }

    public List<ListaContas> getListaContasOrigem()
    {
        return listaContasOrigem;
    }

    public void setListaContasOrigem(List<ListaContas> listaContasOrigem)
    {
        this.listaContasOrigem = listaContasOrigem;
    }

    public List<MonetaryValue> getListaMontantes()
    {
        return listaMontantes;
    }

    public void setListaMontantes(List<MonetaryValue> listaMontantes)
    {
        this.listaMontantes = listaMontantes;
    }

}
