/*
 * Holds the input of one request on top of GenericOperationIn in two groups. The first group is
 * bound to short JSON keys through @JsonProperty getters and @JsonSetter setters: conta,
 * dataValidade, especie, the two Boolean flags, precoLimite, precoStop, quantidade, montante,
 * natureza, tipoOrdemExecutar, titularCode and three credit fields. The second group is eight
 * String fields marked @JsonIgnore, which JSON never fills or prints, so only Java code can set
 * them after deserialization.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class NegociacaoIn extends GenericOperationIn {


    private static final long serialVersionUID = -63231474247180068L;

    /**
     * The eight fields through referenciaIfi form the JSON-ignored group; every other field has a
     * short key.
     */
    private String isinId;
    private String emailEnvioIFI;
    private String fraseLegal1;
    private String fraseLegal2;
    private String fraseLegalPerfil1;
    private String fraseLegalPerfil2;
    private String fraseLegalPerfil3;
    private String referenciaIfi;

    private String conta;
    private String dataValidade;
    private Especie especie;
    /**
     * Boolean wrappers, so each stays null when "aom" or "hps" is absent, unlike recursoCredito,
     * which defaults to false; callers unboxing them must handle null.
     */
    private Boolean isAoMelhor;
    private Boolean isPrecoSTOP;
    private String nomeTitular;
    /**
     * Long wrappers: any of these four may be null when its key is missing from the JSON, so
     * arithmetic on them needs a null check first.
     */
    private Long precoLimite;
    private Long precoStop;
    private Long quantidade;
    private Long montante;
    private String natureza;
    private String tipoOrdemExecutar;
    private Long titularCode;

    /**
     * Primitive and false by default, so a body without "isrc" reads back false.
     */
    private boolean recursoCredito = false;

    private String contaCreditoFullkey;
    private String numeroContaCredito;

    public NegociacaoIn(){}

    @JsonProperty("isrc")
    public boolean isRecursoCredito() {
        return recursoCredito;
    }
    @JsonSetter("isrc")
    public void setRecursoCredito(boolean creditoRecurso) {
        this.recursoCredito = creditoRecurso;
    }

    /**
     * The key "ccfK" has an upper-case K. Jackson matches keys case-sensitively by default, so a
     * body sending "ccfk" would leave this field null.
     */
    @JsonProperty("ccfK")
    public String getContaCreditoFullkey() {
        return contaCreditoFullkey;
    }
    @JsonSetter("ccfK")
    public void setContaCreditoFullkey(String contaCreditoFullkey) {
        this.contaCreditoFullkey = contaCreditoFullkey;
    }

    /**
     * "cc" maps to numeroContaCredito here, while NegociacaoDataResponseToRequestObj uses the same
     * key for c_CONSERVADORIA; that is harmless only because each type resolves its keys on its
     * own.
     */
    @JsonProperty("cc")
    public String getNumeroContaCredito() {
        return numeroContaCredito;
    }
    @JsonSetter("cc")
    public void setNumeroContaCredito(String contaCredito) {
        this.numeroContaCredito = contaCredito;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("c")
    public String getConta() {
        return conta;
    }
    @JsonProperty("dv")
    public String getDataValidade() {
        return dataValidade;
    }
    @JsonProperty("lespnego")
    public Especie getEspecie() {
        return especie;
    }
    @JsonProperty("aom")
    public Boolean getIsAoMelhor() {
        return isAoMelhor;
    }

    /**
     * The explicit "hps" key on this getter and on setIsPrecoSTOP fixes the JSON name, whatever
     * the Java method names are.
     */
    @JsonProperty("hps")
    public Boolean getisPrecoSTOP() {
        return isPrecoSTOP;
    }

    @JsonProperty("nomt")
    public String getNomeTitular() {
        return nomeTitular;
    }
    @JsonProperty("prclim")
    public Long getPrecoLimite() {
        return precoLimite;
    }
    @JsonProperty("prcstop")
    public Long getPrecoStop() {
        return precoStop;
    }
    @JsonProperty("qtd")
    public Long getQuantidade() {
        return quantidade;
    }
    @JsonProperty("mont")
    public Long getMontante() {
        return montante;
    }
    @JsonProperty("n")
    public String getNatureza() {
        return natureza;
    }
    @JsonProperty("toe")
    public String getTipoOrdemExecutar() {
        return tipoOrdemExecutar;
    }

    @JsonProperty("tc")
    public Long getTitularCode() {
        return titularCode;
    }
    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
    }
    @JsonSetter("dv")
    public void setDataValidade(String dataValidade) {
        this.dataValidade = dataValidade;
    }
    @JsonSetter("lespnego")
    public void setEspecie(Especie especie) {
        this.especie = especie;
    }
    @JsonSetter("aom")
    public void setIsAoMelhor(Boolean isAoMelhor) {
        this.isAoMelhor = isAoMelhor;
    }
    @JsonSetter("hps")
    public void setIsPrecoSTOP(Boolean isPrecoSTOP) {
        this.isPrecoSTOP = isPrecoSTOP;
    }
    @JsonSetter("nomt")
    public void setNomeTitular(String nomeTitular) {
        this.nomeTitular = nomeTitular;
    }
    @JsonSetter("prclim")
    public void setPrecoLimite(Long precoLimite) {
        this.precoLimite = precoLimite;
    }
    @JsonSetter("prcstop")
    public void setPrecoStop(Long precoStop) {
        this.precoStop = precoStop;
    }
    @JsonSetter("qtd")
    public void setQuantidade(Long quantidade) {
        this.quantidade = quantidade;
    }
    @JsonSetter("mont")
    public void setMontante(Long montante) {
        this.montante = montante;
    }
    @JsonSetter("n")
    public void setNatureza(String natureza) {
        this.natureza = natureza;
    }
    @JsonSetter("toe")
    public void setTipoOrdemExecutar(String tipoOrdemExecutar) {
        this.tipoOrdemExecutar = tipoOrdemExecutar;
    }

    @JsonSetter("tc")
    public void setTitularCode(Long titularCode) {
        this.titularCode = titularCode;
    }
    @JsonIgnore
    public String getIsinId() {
        return isinId;
    }
    @JsonIgnore
    public void setIsinId(String isinId) {
        this.isinId = isinId;
    }
    @JsonIgnore
    public String getEmailEnvioIFI() {
        return emailEnvioIFI;
    }
    @JsonIgnore
    public void setEmailEnvioIFI(String emailEnvioIFI) {
        this.emailEnvioIFI = emailEnvioIFI;
    }
    @JsonIgnore
    public String getFraseLegal1() {
        return fraseLegal1;
    }
    @JsonIgnore
    public void setFraseLegal1(String fraseLegal1) {
        this.fraseLegal1 = fraseLegal1;
    }
    @JsonIgnore
    public String getFraseLegal2() {
        return fraseLegal2;
    }
    @JsonIgnore
    public void setFraseLegal2(String fraseLegal2) {
        this.fraseLegal2 = fraseLegal2;
    }
    @JsonIgnore
    public String getFraseLegalPerfil1() {
        return fraseLegalPerfil1;
    }
    @JsonIgnore
    public void setFraseLegalPerfil1(String fraseLegalPerfil1) {
        this.fraseLegalPerfil1 = fraseLegalPerfil1;
    }
    @JsonIgnore
    public String getFraseLegalPerfil2() {
        return fraseLegalPerfil2;
    }
    @JsonIgnore
    public void setFraseLegalPerfil2(String fraseLegalPerfil2) {
        this.fraseLegalPerfil2 = fraseLegalPerfil2;
    }
    @JsonIgnore
    public String getFraseLegalPerfil3() {
        return fraseLegalPerfil3;
    }
    @JsonIgnore
    public void setFraseLegalPerfil3(String fraseLegalPerfil3) {
        this.fraseLegalPerfil3 = fraseLegalPerfil3;
    }
    @JsonIgnore
    public String getReferenciaIfi() {
        return referenciaIfi;
    }
    @JsonIgnore
    public void setReferenciaIfi(String referenciaIfi) {
        this.referenciaIfi = referenciaIfi;
    }



}
