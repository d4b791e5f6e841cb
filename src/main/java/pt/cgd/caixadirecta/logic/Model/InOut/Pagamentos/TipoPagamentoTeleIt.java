/*
 * Builds a tree of payment types from an org.json object. Each node reads its code, description,
 * id, parent code, label type, operator type and visibility, plus a list of limit entries and a
 * list of child nodes. The constructor calls itself for every element of the subp array, so one
 * call on the root object builds the whole hierarchy, as deep as the JSON nests. A JSONException
 * or ParseException raised anywhere in the tree propagates out of the root constructor, so no
 * partially built tree is returned.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class TipoPagamentoTeleIt implements Serializable
{

    private int                                     codigoPagamento;
    private String                                  descritivo;
    private String                                  idPagamento;
    /**
     * Parent code read from idpai; nothing here checks that it matches the node whose subp list
     * holds this one.
     */
    private int                                     codigoPagamentoPai;
    private List<ListaTiposLimitesPagamentosTeleIt> listaTiposLimitesPagamentosTeleIt;
    private List<TipoPagamentoTeleIt>               listaSubTipoPagamentoTeleIt;
    private int                                     tipoLabel;
    private int                                     tipoOperador;
    private boolean                                 visivel;

    public TipoPagamentoTeleIt(JSONObject jsonObj) throws ParseException, JSONException
    {
        codigoPagamento = Utils.parseJsonInt(jsonObj, "cp");
        descritivo = Utils.parseJsonString(jsonObj, "des");
        idPagamento = Utils.parseJsonString(jsonObj, "idpag");
        codigoPagamentoPai = Utils.parseJsonInt(jsonObj, "idpai");

        // Created before parsing so the list is non-null even when lims is absent; each array
        // element must be a JSON object, or getJSONObject throws JSONException.
        listaTiposLimitesPagamentosTeleIt = new ArrayList<ListaTiposLimitesPagamentosTeleIt>();
        JSONArray auxArray = Utils.parseJsonArray(jsonObj, "lims");
        if (auxArray != null)
        {
            int length = auxArray.length();
            for (int i = 0; i < length; i++)
            {
                listaTiposLimitesPagamentosTeleIt.add(new ListaTiposLimitesPagamentosTeleIt(auxArray.getJSONObject(i)));
            }
        }

        // Rebuilt on every construction; when subp is missing this node is a leaf with an empty
        // child list.
        listaSubTipoPagamentoTeleIt = new ArrayList<TipoPagamentoTeleIt>();
        auxArray = Utils.parseJsonArray(jsonObj, "subp");
        if (auxArray != null)
        {
            int length = auxArray.length();
            for (int i = 0; i < length; i++)
            {
                // Recursive call in which each child parses its own lims and subp, so an exception
                // inside a child leaves this loop and the parent's constructor.
                listaSubTipoPagamentoTeleIt.add(new TipoPagamentoTeleIt(auxArray.getJSONObject(i)));
            }
        }

        tipoLabel = Utils.parseJsonInt(jsonObj, "tl");
        tipoOperador = Utils.parseJsonInt(jsonObj, "top");
        visivel = Utils.parseJsonBoolean(jsonObj, "v");
    }

    public int getCodigoPagamento()
    {
        return codigoPagamento;
    }

    public void setCodigoPagamento(int codigoPagamento)
    {
        this.codigoPagamento = codigoPagamento;
    }

    public String getDescritivo()
    {
        return descritivo;
    }

    public void setDescritivo(String descritivo)
    {
        this.descritivo = descritivo;
    }

    public String getIdPagamento()
    {
        return idPagamento;
    }

    public void setIdPagamento(String idPagamento)
    {
        this.idPagamento = idPagamento;
    }

    public int getCodigoPagamentoPai()
    {
        return codigoPagamentoPai;
    }

    public void setCodigoPagamentoPai(int codigoPagamentoPai)
    {
        this.codigoPagamentoPai = codigoPagamentoPai;
    }

    public List<ListaTiposLimitesPagamentosTeleIt> getListaTiposLimitesPagamentosTeleIt()
    {
        return listaTiposLimitesPagamentosTeleIt;
    }

    public void setListaTiposLimitesPagamentosTeleIt(List<ListaTiposLimitesPagamentosTeleIt> listaTiposLimitesPagamentosTeleIt)
    {
        this.listaTiposLimitesPagamentosTeleIt = listaTiposLimitesPagamentosTeleIt;
    }

    public List<TipoPagamentoTeleIt> getListaSubTipoPagamentoTeleIt()
    {
        return listaSubTipoPagamentoTeleIt;
    }

    public void setListaSubTipoPagamentoTeleIt(List<TipoPagamentoTeleIt> listaSubTipoPagamentoTeleIt)
    {
        this.listaSubTipoPagamentoTeleIt = listaSubTipoPagamentoTeleIt;
    }

    public int getTipoLabel()
    {
        return tipoLabel;
    }

    public void setTipoLabel(int tipoLabel)
    {
        this.tipoLabel = tipoLabel;
    }

    public int getTipoOperador()
    {
        return tipoOperador;
    }

    public void setTipoOperador(int tipoOperador)
    {
        this.tipoOperador = tipoOperador;
    }

    public boolean isVisivel()
    {
        return visivel;
    }

    public void setVisivel(boolean visivel)
    {
        this.visivel = visivel;
    }

}
