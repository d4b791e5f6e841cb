/*
 * Holds one security record (especie) that Jackson converts to and from JSON, mapping each short
 * key to a readable field. Each getter carries @JsonProperty and its setter carries @JsonSetter
 * with the same key, so a record written by Jackson reads back under the same names. The nested
 * AlertaEspecieConfiguracaoLista, AlertaEspecieMercadoLista and AlertaEspecieReuters objects bind
 * through the same mechanism, one level down. Nothing is validated or converted: dates,
 * identifiers and status codes stay as the strings received. Every field is a reference type left
 * null when its key is absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecie {

    private String cafId;
    private String complexidadeId;
    /**
     * Kept as the raw text of key "da"; no date parsing happens here, so whatever format arrives
     * passes through unchanged.
     */
    private String dataActualizacao;
    /**
     * Boxed so an absent "espid" stays null instead of 0; the same id also appears in
     * AlertaEspecieConfiguracaoId and AlertaEspecieMercadoId, and nothing here checks that the
     * copies agree.
     */
    private Long especieId;
    private String estadoCentralId;
    private String estadoEspecie;
    private String estadoMotor;
    private String isinId;
    /**
     * Read from "ivrid" as a Short; Jackson fails on a JSON number outside the short range rather
     * than wrapping it.
     */
    private Short ivrId;
    /**
     * Wrapper objects rather than plain lists, because the JSON nests each array one level down
     * under "lst" inside "lstconf" and "lstmer".
     */
    private AlertaEspecieConfiguracaoLista listaAlertaEspecieConfiguracao;
    private AlertaEspecieMercadoLista listaAlertaEspecieMercado;
    private String naturezaEspecieId;
    private String nome;
    private Integer numeroCasasDecimais;
    private String perfilId;
    private Long precisaoPreco;
    private String precoParametrizacao;
    /**
     * Despite the name, this holds the whole quote object from key "rid", not an identifier
     * string; the string id lives inside it as AlertaEspecieReuters.getReutersId().
     */
    private AlertaEspecieReuters reutersId;
    private String subNaturezaEspecieId;
    private Long valNom;
    /**
     * Raw "valndh" text, stored without parsing, like the other date fields.
     */
    private String valNomDatahora;
    private String valNomMoeda;
    private Long valNomPrimeiro;
    private Long valNomUltimo;

    /**
     * Getter annotations set the key names Jackson writes, and the setters below set the names it
     * reads. A key renamed in only one place is written under one name and not recognised under
     * the other.
     */
    @JsonProperty("cafid")
    public String getCafId() {
        return cafId;
    }

    @JsonProperty("compid")
    public String getComplexidadeId() {
        return complexidadeId;
    }

    @JsonProperty("da")
    public String getDataActualizacao() {
        return dataActualizacao;
    }

    @JsonProperty("espid")
    public Long getEspecieId() {
        return especieId;
    }

    @JsonProperty("sttcid")
    public String getEstadoCentralId() {
        return estadoCentralId;
    }

    @JsonProperty("sttesp")
    public String getEstadoEspecie() {
        return estadoEspecie;
    }

    @JsonProperty("sttmt")
    public String getEstadoMotor() {
        return estadoMotor;
    }

    @JsonProperty("isinid")
    public String getIsinId() {
        return isinId;
    }

    @JsonProperty("ivrid")
    public Short getIvrId() {
        return ivrId;
    }

    /**
     * Returns the wrapper exactly as set, which is null when "lstconf" was absent; unlike the list
     * inside the wrapper, this field has no default.
     */
    @JsonProperty("lstconf")
    public AlertaEspecieConfiguracaoLista getListaAlertaEspecieConfiguracao() {
        return listaAlertaEspecieConfiguracao;
    }

    @JsonProperty("lstmer")
    public AlertaEspecieMercadoLista getListaAlertaEspecieMercado() {
        return listaAlertaEspecieMercado;
    }

    @JsonProperty("natespid")
    public String getNaturezaEspecieId() {
        return naturezaEspecieId;
    }

    @JsonProperty("nom")
    public String getNome() {
        return nome;
    }

    @JsonProperty("ndec")
    public Integer getNumeroCasasDecimais() {
        return numeroCasasDecimais;
    }

    @JsonProperty("perid")
    public String getPerfilId() {
        return perfilId;
    }

    @JsonProperty("prpr")
    public Long getPrecisaoPreco() {
        return precisaoPreco;
    }

    @JsonProperty("prparam")
    public String getPrecoParametrizacao() {
        return precoParametrizacao;
    }

    /**
     * The key "rid" here carries a nested object, so the JSON value must be an object for
     * AlertaEspecieReuters to bind.
     */
    @JsonProperty("rid")
    public AlertaEspecieReuters getReutersId() {
        return reutersId;
    }

    @JsonProperty("snatespid")
    public String getSubNaturezaEspecieId() {
        return subNaturezaEspecieId;
    }

    @JsonProperty("valn")
    public Long getValNom() {
        return valNom;
    }

    @JsonProperty("valndh")
    public String getValNomDatahora() {
        return valNomDatahora;
    }

    /**
     * Same key "valnmoe" as setValNomMoeda, so the currency round-trips even though that setter's
     * parameter is named after the key.
     */
    @JsonProperty("valnmoe")
    public String getValNomMoeda() { return valNomMoeda; }

    @JsonProperty("valnp")
    public Long getValNomPrimeiro() {
        return valNomPrimeiro;
    }

    @JsonProperty("valnu")
    public Long getValNomUltimo() {
        return valNomUltimo;
    }


    /**
     * Each setter stores its value as given, including null when the JSON holds an explicit null
     * for that key.
     */
    @JsonSetter("cafid")
    public void setCafId(String cafId) {
        this.cafId = cafId;
    }

    @JsonSetter("compid")
    public void setComplexidadeId(String complexidadeId) {
        this.complexidadeId = complexidadeId;
    }

    @JsonSetter("da")
    public void setDataActualizacao(String dataActualizacao) {
        this.dataActualizacao = dataActualizacao;
    }

    @JsonSetter("espid")
    public void setEspecieId(Long especieId) {
        this.especieId = especieId;
    }

    @JsonSetter("sttcid")
    public void setEstadoCentralId(String estadoCentralId) {
        this.estadoCentralId = estadoCentralId;
    }

    @JsonSetter("sttesp")
    public void setEstadoEspecie(String estadoEspecie) {
        this.estadoEspecie = estadoEspecie;
    }

    @JsonSetter("sttmt")
    public void setEstadoMotor(String estadoMotor) {
        this.estadoMotor = estadoMotor;
    }

    @JsonSetter("isinid")
    public void setIsinId(String isinId) {
        this.isinId = isinId;
    }

    @JsonSetter("ivrid")
    public void setIvrId(Short ivrId) {
        this.ivrId = ivrId;
    }

    @JsonSetter("lstconf")
    public void setListaAlertaEspecieConfiguracao(AlertaEspecieConfiguracaoLista listaAlertaEspecieConfiguracao) {
        this.listaAlertaEspecieConfiguracao = listaAlertaEspecieConfiguracao;
    }

    @JsonSetter("lstmer")
    public void setListaAlertaEspecieMercado(AlertaEspecieMercadoLista listaAlertaEspecieMercado) {
        this.listaAlertaEspecieMercado = listaAlertaEspecieMercado;
    }

    @JsonSetter("valnmoe")
    public  void setValNomMoeda(String valnmoe){
        this.valNomMoeda = valnmoe;
    }

    @JsonSetter("natespid")
    public void setNaturezaEspecieId(String naturezaEspecieId) {
        this.naturezaEspecieId = naturezaEspecieId;
    }

    @JsonSetter("nom")
    public void setNome(String nome) {
        this.nome = nome;
    }

    @JsonSetter("ndec")
    public void setNumeroCasasDecimais(Integer numeroCasasDecimais) {
        this.numeroCasasDecimais = numeroCasasDecimais;
    }

    @JsonSetter("perid")
    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    @JsonSetter("prpr")
    public void setPrecisaoPreco(Long precisaoPreco) {
        this.precisaoPreco = precisaoPreco;
    }

    @JsonSetter("prparam")
    public void setPrecoParametrizacao(String precoParametrizacao) {
        this.precoParametrizacao = precoParametrizacao;
    }

    /**
     * Replaces the whole quote object; partial updates of individual quote fields have to go
     * through the AlertaEspecieReuters setters instead.
     */
    @JsonSetter("rid")
    public void setReutersId(AlertaEspecieReuters reutersId) {
        this.reutersId = reutersId;
    }

    @JsonSetter("snatespid")
    public void setSubNaturezaEspecieId(String subNaturezaEspecieId) {
        this.subNaturezaEspecieId = subNaturezaEspecieId;
    }

    @JsonSetter("valn")
    public void setValNom(Long valNom) {
        this.valNom = valNom;
    }

    @JsonSetter("valndh")
    public void setValNomDatahora(String valNomDatahora) {
        this.valNomDatahora = valNomDatahora;
    }

    @JsonSetter("valnp")
    public void setValNomPrimeiro(Long valNomPrimeiro) {
        this.valNomPrimeiro = valNomPrimeiro;
    }

    @JsonSetter("valnu")
    public void setValNomUltimo(Long valNomUltimo) {
        this.valNomUltimo = valNomUltimo;
    }
}
