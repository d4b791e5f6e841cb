/*
 * Card payment request body that Jackson maps to and from short JSON keys. It adds card
 * identification, a control account, a list of charges and two type codes to the account, currency
 * and amount inherited from PagamentosIn. Each field has a getter tagged @JsonProperty and a
 * setter tagged @JsonSetter with the same key, so writing and reading use identical names.
 * cardDescription is the exception: both its accessors carry @JsonIgnore, so it exists only in
 * memory.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

public class PagamentoCartaoIn extends PagamentosIn {

    private static final long serialVersionUID = 7519899322927632722L;

    private String cardAccountNumber;
    private String cardDescription;
    private String cardKey;
    private String cardNumber;
    private String controlAccountNumber;
    /**
     * May be null until "enc" is read. The getter returns this same list, so a caller that changes
     * it changes the request.
     */
    private List<EncargoOperacao> encargos;
    private String tipoInputCartao;
    private String tipoPagamento;

    /**
     * Changing any key here changes the JSON contract, and a getter and its matching setter must
     * keep the same key.
     */
    @JsonProperty("can") 
    public String getCardAccountNumber() {
        return this.cardAccountNumber;
    }

    @JsonProperty("ck") 
    public String getCardKey() {
        return this.cardKey;
    }

    @JsonProperty("card") 
    public String getCardNumber() {
        return this.cardNumber;
    }

    @JsonProperty("ccan") 
    public String getControlAccountNumber() {
        return this.controlAccountNumber;
    }

    @JsonProperty("enc") 
    public List<EncargoOperacao> getEncargos() {
        return this.encargos;
    }

    @JsonProperty("tcard") 
    public String getTipoInputCartao() {
        return this.tipoInputCartao;
    }

    @JsonProperty("tpag") 
    public String getTipoPagamento() {
        return this.tipoPagamento;
    }

    @JsonSetter("can") 
    public void setCardAccountNumber(String cardAccountNumber) {
        this.cardAccountNumber = cardAccountNumber;
    }

    @JsonSetter("ck") 
    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    @JsonSetter("card") 
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @JsonSetter("ccan") 
    public void setControlAccountNumber(String controlAccountNumber) {
        this.controlAccountNumber = controlAccountNumber;
    }

    @JsonSetter("enc") 
    public void setEncargos(List<EncargoOperacao> encargos) {
        this.encargos = encargos;
    }

    @JsonSetter("tcard") 
    public void setTipoInputCartao(String tipoInputCartao) {
        this.tipoInputCartao = tipoInputCartao;
    }

    @JsonSetter("tpag") 
    public void setTipoPagamento(String tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    @JsonIgnore
    public String getCardDescription() {
        return cardDescription;
    }

    @JsonIgnore
    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }
}
