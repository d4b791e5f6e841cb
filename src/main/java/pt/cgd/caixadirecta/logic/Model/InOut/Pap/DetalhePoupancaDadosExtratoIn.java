/*
 * Holds the five text parameters of a savings statement request: a program code, a card account, a
 * savings account, and a search date range. Jackson annotations map each one to a short JSON key.
 * Each getter carries @JsonProperty and its setter carries @JsonSetter with the same key, so
 * writing and reading use one name per field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DetalhePoupancaDadosExtratoIn implements GenericIn {

    private String codigoProgramaFidelizacao;
    
    private String contaCartao;
    
    private String contaPoupanca;
    
    /**
     * Upper bound of the search range, stored as a raw string under dmxp. Nothing here parses it
     * or checks it against dataMinimaPesquisa.
     */
    private String dataMaximaPesquisa;
    
    /**
     * Lower bound of the search range under dmnp, also kept unparsed.
     */
    private String dataMinimaPesquisa;
    

    /**
     * The key cpf must stay equal to the one on setCodigoProgramaFidelizacao, or a serialized
     * value will not be read back into this field.
     */
    @JsonProperty("cpf")
    public String getCodigoProgramaFidelizacao() {
        return this.codigoProgramaFidelizacao;
    }

    
    @JsonProperty("cc")
    public String getContaCartao() {
        return this.contaCartao;
    }

    
    @JsonProperty("cp")
    public String getContaPoupanca() {
        return this.contaPoupanca;
    }

    
    @JsonProperty("dmxp")
    public String getDataMaximaPesquisa() {
        return this.dataMaximaPesquisa;
    }

    
    @JsonProperty("dmnp")
    public String getDataMinimaPesquisa() {
        return this.dataMinimaPesquisa;
    }

    
    @JsonSetter("cpf")
    public void setCodigoProgramaFidelizacao(String codigoProgramaFidelizacao) {
        this.codigoProgramaFidelizacao = codigoProgramaFidelizacao;
    }
 
    
    @JsonSetter("cc")
    public void setContaCartao(String contaCartao) {
        this.contaCartao = contaCartao;
    }


    @JsonSetter("cp")
    public void setContaPoupanca(String contaPoupanca) {
        this.contaPoupanca = contaPoupanca;
    }


    @JsonSetter("dmxp")
    public void setDataMaximaPesquisa(String dataMaximaPesquisa) {
        this.dataMaximaPesquisa = dataMaximaPesquisa;
    }


    @JsonSetter("dmnp")
    public void setDataMinimaPesquisa(String dataMinimaPesquisa) {
        this.dataMinimaPesquisa = dataMinimaPesquisa;
    }


    public JSONObject toJsonObject() throws JSONException {
        return null;
    }


    
    
}
