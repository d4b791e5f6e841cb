/*
 * Describes an agency record in the cheques model: codes, names, address and contact text, each
 * bound to a short JSON key through its getter and setter. Three constructors build an all-empty
 * record, a record filled from every value, or a copy of another record. The request and response
 * classes here create the empty form as their default, so their getters return this object rather
 * than null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AgenciaCheques {

    /**
     * Has no key comment, but its accessors map it to "cpais".
     */
    private String codePais;
    private String codeMenmEmpresa; // cmn
    /**
     * Boxed, so it can hold null when set from JSON or the full constructor; the no-argument
     * constructor sets zero.
     */
    private Short codeOE; // coe
    private String nomeAbrv; // nabrv
    private String nome; // n
    private String morada; // m
    private String codigoPostal;// cp
    private String localidade; // loc
    private String telefone; // tlf
    private String fax;
    private String email; // mail
    /**
     * The initializer and the no-argument constructor both set empty text; the other constructors
     * overwrite it.
     */
    private String cEndReg = "";

    /**
     * Sets every text field to empty and the code to zero, so every getter returns a non-null
     * value until a setter changes it.
     */
    public AgenciaCheques() {
        this.codePais = "";
        this.codeMenmEmpresa = "";
        this.codeOE = new Short("0");
        this.nomeAbrv = "";
        this.nome = "";
        this.morada = "";
        this.codigoPostal = "";
        this.localidade = "";
        this.telefone = "";
        this.fax = "";
        this.email = "";
        this.cEndReg = "";
    }

    /**
     * Stores each argument as given, nulls included; the last parameter fills cEndReg. Most
     * arguments are positional Strings, so swapping two of them still compiles.
     */
    public AgenciaCheques(String codePais, String codeMenmEmpresa, Short codeOE, String nomeAbrv, String nome,
            String morada, String codigoPostal, String localidade, String telefone, String fax, String email,
            String cEndRegt) {
        this.codePais = codePais;
        this.codeMenmEmpresa = codeMenmEmpresa;
        this.codeOE = codeOE;
        this.nomeAbrv = nomeAbrv;
        this.nome = nome;
        this.morada = morada;
        this.codigoPostal = codigoPostal;
        this.localidade = localidade;
        this.telefone = telefone;
        this.fax = fax;
        this.email = email;
        this.cEndReg = cEndRegt;
    }

    /**
     * Copies each field; String and Short are immutable, so the copy and the source can then be
     * changed apart. A null source throws NullPointerException.
     */
    public AgenciaCheques(AgenciaCheques ac) {
        this.codePais = ac.codePais;
        this.codeMenmEmpresa = ac.codeMenmEmpresa;
        this.codeOE = ac.codeOE;
        this.nomeAbrv = ac.nomeAbrv;
        this.nome = ac.nome;
        this.morada = ac.morada;
        this.codigoPostal = ac.codigoPostal;
        this.localidade = ac.localidade;
        this.telefone = ac.telefone;
        this.fax = ac.fax;
        this.email = ac.email;
        this.cEndReg = ac.cEndReg;
    }

    @JsonProperty("cendreg")
    public String getcEndReg() {
        return cEndReg;
    }

    @JsonProperty("cmn")
    public String getCodeMenmEmpresa() {
        return codeMenmEmpresa;
    }

    @JsonProperty("coe")
    public Short getCodeOE() {
        return codeOE;
    }

    @JsonProperty("cpais")
    public String getCodePais() {
        return codePais;
    }

    @JsonProperty("cp")
    public String getCodigoPostal() {
        return codigoPostal;
    }

    @JsonProperty("mail")
    public String getEmail() {
        return email;
    }

    @JsonProperty("fax")
    public String getFax() {
        return fax;
    }

    @JsonProperty("loc")
    public String getLocalidade() {
        return localidade;
    }

    @JsonProperty("m")
    public String getMorada() {
        return morada;
    }

    @JsonProperty("n")
    public String getNome() {
        return nome;
    }

    @JsonProperty("nabrv")
    public String getNomeAbrv() {
        return nomeAbrv;
    }

    @JsonProperty("tlf")
    public String getTelefone() {
        return telefone;
    }

    @JsonSetter("cendreg")
    public void setcEndReg(String cEndReg) {
        this.cEndReg = cEndReg;
    }

    @JsonSetter("cmn")
    public void setCodeMenmEmpresa(String codeMenmEmpresa) {
        this.codeMenmEmpresa = codeMenmEmpresa;
    }

    @JsonSetter("coe")
    public void setCodeOE(Short codeOE) {
        this.codeOE = codeOE;
    }

    @JsonSetter("cpais")
    public void setCodePais(String codePais) {
        this.codePais = codePais;
    }

    @JsonSetter("cp")
    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    @JsonSetter("mail")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonSetter("fax")
    public void setFax(String fax) {
        this.fax = fax;
    }

    @JsonSetter("loc")
    public void setLocalidade(String localidade) {
        this.localidade = localidade;
    }

    @JsonSetter("m")
    public void setMorada(String morada) {
        this.morada = morada;
    }

    @JsonSetter("n")
    public void setNome(String nome) {
        this.nome = nome;
    }

    @JsonSetter("nabrv")
    public void setNomeAbrv(String nomeAbrv) {
        this.nomeAbrv = nomeAbrv;
    }

    @JsonSetter("tlf")
    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

}
