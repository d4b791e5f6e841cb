/*
 * Response listing the movements of a temporary card. It holds the card account number and a list
 * of MovimentoCartaoTemp rows, both mapped by Jackson through the annotated accessors.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.MBNet;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MovimentosCartaoTempOut implements GenericOut {
    private String numeroContaCartao;
    /**
     * There is no default list: it is null until the setter runs, so readers must handle null as
     * well as empty. The setter keeps the caller's list reference.
     */
    private List<MovimentoCartaoTemp> listaMovimentos;

    @JsonGetter
    public String getNumeroContaCartao() {
        return this.numeroContaCartao;
    }

    @JsonSetter
    public void setNumeroContaCartao(String numeroContaCartao) {
        this.numeroContaCartao = numeroContaCartao;
    }

    @JsonGetter
    public List<MovimentoCartaoTemp> getListaMovimentos() {
        return this.listaMovimentos;
    }

    @JsonSetter
    public void setListaMovimentos(
            List<MovimentoCartaoTemp> listaMovimentos) {
        this.listaMovimentos = listaMovimentos;
    }

}
