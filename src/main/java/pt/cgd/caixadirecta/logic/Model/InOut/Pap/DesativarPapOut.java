/*
 * Reads the outcome of a PAP deactivation from an org.json object: the operation state from esto,
 * the customer message from mtc and the operation id from opid, each through a Utils helper in the
 * constructor.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DesativarPapOut implements GenericOut
{

    private String estadoOperacao;
    private String mensagemCliente;
    /**
     * Primitive long, so the id cannot be null; what it holds when opid is missing depends on
     * Utils.parseJsonLong.
     */
    private long   idOperacao;

    public DesativarPapOut(JSONObject jsonObj)
    {
        estadoOperacao = Utils.parseJsonString(jsonObj, "esto");
        mensagemCliente = Utils.parseJsonString(jsonObj, "mtc");
        idOperacao = Utils.parseJsonLong(jsonObj, "opid");

    }

    public String getEstadoOperacao()
    {
        return estadoOperacao;
    }

    public void setEstadoOperacao(String estadoOperacao)
    {
        this.estadoOperacao = estadoOperacao;
    }

    public String getMensagemCliente()
    {
        return mensagemCliente;
    }

    public void setMensagemCliente(String mensagemCliente)
    {
        this.mensagemCliente = mensagemCliente;
    }

    public long getIdOperacao()
    {
        return idOperacao;
    }

    public void setIdOperacao(long idOperacao)
    {
        this.idOperacao = idOperacao;
    }

}
