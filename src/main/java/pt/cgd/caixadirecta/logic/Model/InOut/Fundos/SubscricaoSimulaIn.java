/*
 * Holds request data as a mutable bean that Jackson reads from and writes to JSON under short keys
 * instead of the field names. Each exposed field has a getter marked @JsonProperty and a setter
 * marked @JsonSetter, both with the same key, so a value written as "eid" is read back as "eid".
 * Accessors marked @JsonIgnore leave their field out of JSON in both directions, so Java code must
 * set those fields itself. No setter checks its argument, so any field may be null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SubscricaoSimulaIn implements GenericIn {
    private String categoriaType;
    private String conta;
    private String dataLiquidacao;
    private String dataSubscrition;
    private String email;
    private String emailEnvioIFI;
    private String especieId;
    private String fraseLegal1;
    private String fraseLegal2;
    private String fraseLegalPerfil1;
    private String fraseLegalPerfil2;
    private String fraseLegalPerfil3;
    private String isinId;
    /**
     * The numeric fields are boxed Long, so a key absent from the JSON leaves the field null
     * rather than 0, and callers must check for null before unboxing.
     */
    private Long montante;
    private Long numClienteTitular;
    private Long quantidade;
    /**
     * This is kept as a String, not a boolean, so whatever text arrives under "os" is stored as it
     * is.
     */
    private String redirectedFromOtherApp;
    private String referenciaIfi;

    public JSONObject toJsonObject() {
        return null;
    }

    /**
     * The key on each getter must equal the key on its setter below (here "ct"). If only one of
     * them is renamed, a serialized object no longer reads back into the same field.
     */
    @JsonProperty("ct")
    public String getCategoriaType() {
        return this.categoriaType;
    }

    @JsonProperty("cnt")
    public String getConta() {
        return this.conta;
    }

    @JsonProperty("dtl")
    public String getDataLiquidacao() {
        return this.dataLiquidacao;
    }

    @JsonProperty("dts")
    public String getDataSubscrition() {
        return this.dataSubscrition;
    }

    @JsonProperty("eid")
    public String getEspecieId() {
        return this.especieId;
    }

    /**
     * "mnt" and "qnt" carry the amount and the quantity of the request. Nothing here requires
     * either one to be set, or stops both from being set.
     */
    @JsonProperty("mnt")
    public Long getMontante() {
        return this.montante;
    }

    @JsonProperty("nct")
    public Long getNumClienteTitular() {
        return this.numClienteTitular;
    }

    @JsonProperty("qnt")
    public Long getQuantidade() {
        return this.quantidade;
    }

    @JsonSetter("ct")
    public void setCategoriaType(String categoriaType) {
        this.categoriaType = categoriaType;
    }

    @JsonSetter("cnt")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @JsonSetter("dtl")
    public void setDataLiquidacao(String dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    @JsonSetter("dts")
    public void setDataSubscrition(String dataSubscrition) {
        this.dataSubscrition = dataSubscrition;
    }

    @JsonSetter("eid")
    public void setEspecieId(String especieId) {
        this.especieId = especieId;
    }

    @JsonSetter("mnt")
    public void setMontante(Long montante) {
        this.montante = montante;
    }

    @JsonSetter("nct")
    public void setNumClienteTitular(Long numClienteTitular) {
        this.numClienteTitular = numClienteTitular;
    }

    @JsonSetter("qnt")
    public void setQuantidade(Long quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Both accessors of isinId are ignored, so the field never comes from or goes to JSON and is
     * filled only by a direct setIsinId call. The same holds for the email, legal-phrase and
     * reference fields below.
     */
    @JsonIgnore
    public String getIsinId() {
        return this.isinId;
    }

    @JsonIgnore
    public void setIsinId(String isinId) {
        this.isinId = isinId;
    }

    @JsonIgnore
    public String getEmailEnvioIFI() {
        return this.emailEnvioIFI;
    }

    @JsonIgnore
    public void setEmailEnvioIFI(String emailEnvioIFI) {
        this.emailEnvioIFI = emailEnvioIFI;
    }

    /**
     * The legal phrase fields are plain strings with no link between them. Setting fraseLegal1
     * does not touch fraseLegal2 or the profile phrases.
     */
    @JsonIgnore
    public String getFraseLegal1() {
        return this.fraseLegal1;
    }

    @JsonIgnore
    public void setFraseLegal1(String fraseLegal1) {
        this.fraseLegal1 = fraseLegal1;
    }

    @JsonIgnore
    public String getFraseLegal2() {
        return this.fraseLegal2;
    }

    @JsonIgnore
    public void setFraseLegal2(String fraseLegal2) {
        this.fraseLegal2 = fraseLegal2;
    }

    @JsonIgnore
    public String getFraseLegalPerfil1() {
        return this.fraseLegalPerfil1;
    }

    @JsonIgnore
    public void setFraseLegalPerfil1(String fraseLegalPerfil1) {
        this.fraseLegalPerfil1 = fraseLegalPerfil1;
    }

    @JsonIgnore
    public String getFraseLegalPerfil2() {
        return this.fraseLegalPerfil2;
    }

    @JsonIgnore
    public void setFraseLegalPerfil2(String fraseLegalPerfil2) {
        this.fraseLegalPerfil2 = fraseLegalPerfil2;
    }

    @JsonIgnore
    public String getFraseLegalPerfil3() {
        return this.fraseLegalPerfil3;
    }

    @JsonIgnore
    public void setFraseLegalPerfil3(String fraseLegalPerfil3) {
        this.fraseLegalPerfil3 = fraseLegalPerfil3;
    }

    @JsonIgnore
    public String getReferenciaIfi() {
        return this.referenciaIfi;
    }

    @JsonIgnore
    public void setReferenciaIfi(String referenciaIfi) {
        this.referenciaIfi = referenciaIfi;
    }

    /**
     * The wire key "os" bears no resemblance to the field name, so a search for the field name
     * will not find it in a JSON payload.
     */
    @JsonProperty("os")
    public String getRedirectedFromOtherApp() {
        return this.redirectedFromOtherApp;
    }

    @JsonSetter("os")
    public void setRedirectedFromOtherApp(String redirectedFromOtherApp) {
        this.redirectedFromOtherApp = redirectedFromOtherApp;
    }
}
