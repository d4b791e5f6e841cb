/*
 * Reads the GuardarPap service response from a JSONObject in its constructor. It takes the
 * operation state (esto), the client message (mtc) and the operation id (opid) through Utils
 * parsing helpers. The setters allow these values to be changed afterwards.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Representa a saída de dados do serviço 'GuardarPap'.<br>
 * 
 *
 */
public class GuardarPapOut implements GenericOut {

	private String estadoOperacao;

	private String mensagemCliente;

    /**
     * Primitive long, so it can never be null. Whatever Utils.parseJsonLong returns for opid is
     * stored as given.
     */
    private long idOperacao;
	
	/**
	 * The only constructor, so every instance is built from a JSONObject and parsed once here.
	 */
	public GuardarPapOut(JSONObject jsonObj){

	    estadoOperacao = Utils.parseJsonString(jsonObj, "esto");
	    mensagemCliente = Utils.parseJsonString(jsonObj, "mtc");
	    idOperacao = Utils.parseJsonLong(jsonObj, "opid");

	    
	}

	public String getEstadoOperacao() {
		return estadoOperacao;
	}


	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}


	public String getMensagemCliente() {
		return mensagemCliente;
	}


	public void setMensagemCliente(String mensagemCliente) {
		this.mensagemCliente = mensagemCliente;
	}


    public long getIdOperacao() {
        return idOperacao;
    }


    public void setIdOperacao(long idOperacao) {
        this.idOperacao = idOperacao;
    }

}
