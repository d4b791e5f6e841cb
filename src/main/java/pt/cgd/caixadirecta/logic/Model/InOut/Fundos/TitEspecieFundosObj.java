/*
 * Holds one fund record as a plain mutable bean that Jackson maps to and from JSON under short
 * keys. Each private field has a getter tagged @JsonProperty and a setter tagged @JsonSetter with
 * the same key, so serialization writes, for example, getCgestNome under "cgno" and
 * deserialization reads "cgno" back into that same field. Nearly every value is a String, so
 * nothing here parses, validates or converts amounts, dates or codes. Only especieId and valNom
 * are Long, and titEspecieConfs nests a set of TitEspecieConfObj records; there is no logic beyond
 * storing and returning fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Set;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.TitEspecieConfObj;

/**
 * No constructor is declared, so Jackson builds instances through the implicit no-argument
 * constructor and then calls the setters. Every field starts as null and stays null when its key
 * is absent from the JSON.
 */
public class TitEspecieFundosObj {

    /**
     * Field names differ from the JSON keys, so the wire format is set only by the annotation
     * strings on the accessors. Renaming a field or accessor leaves the JSON unchanged as long as
     * those strings stay the same.
     */
    private String categoriaFundosId;
    private String ccgestAutorSupervisao;
    private String cgestAuditor;
    private String cgestBancDep;
    private String cgestCategoria;
    private String cgestCodCmvm;
    private String cgestCodIsin;
    private String cgestComisAnualDepos;
    private String cgestComisAnualGest;
    private String cgestComisGestDep;
    private String cgestComissComerc;
    private String cgestComissResg;
    private String cgestComissResgate;
    private String cgestComissResgCga;
    private String cgestComissResgCgd;
    private String cgestComissSubsc;
    private String cgestComissSubscCga;
    private String cgestComissSubscCgd;
    private String cgestCondResgate;
    private String cgestDiasSubsc;
    private String cgestDivValorUp;
    private String cgestEntGestora;
    private String cgestEscalRisco;
    private String cgestEspecie;
    private String cgestFamilia;
    private String cgestHoraFecho;
    private String cgestInicActiv;
    private String cgestLocComer;
    private String cgestNome;
    private String cgestObjectivoFundo;
    private String cgestPerfInvest;
    private String cgestPermitTransf;
    private String cgestPolitInvestimento;
    private String cgestPolitRend;
    private String cgestPrazoIndicativo;
    private String cgestPreAvisResg;
    private String cgestRiscoCambial;
    private String cgestSegAlvo;
    private String cgestSubscPost;
    private String cgestSubsInicMin;
    private String cgestTipoFundo;
    private String cgestValComissComerc;
    /**
     * Values like this one are carried as text, so a caller that needs a number must parse it
     * itself. An empty or non-numeric string is accepted here and fails only at that later parse.
     */
    private String cgestValorUp;
    private String cgestValorUpResg;
    private String cgestValorUpSubsc;
    private String cgestVarAno2;
    private String cgestVarAno5;
    private String cgestVarUltAno;
    /**
     * Dates such as this one are kept as raw text in whatever format the JSON supplies. Any code
     * that orders or compares them must parse them first, since string order need not match date
     * order.
     */
    private String dataActualizacao;
    private String dataCaixagest;
    /**
     * One of only two Long scalars. Jackson converts the JSON value into a number here instead of
     * copying it as text, and a missing key leaves null, not zero.
     */
    private Long especieId;
    private String familiaId;
    private String grafPie;
    private String grafUp;
    private String prospComp;
    private String prospSimpl;
    private String relAnual;
    private String relSemestral;
    private String subfamiliaId;
    private String tipoFundoId;
    /**
     * When the declared type is Set, Jackson fills it with a HashSet by default. Entries that are
     * equal under TitEspecieConfObj's equals and hashCode are kept only once, and the order of the
     * JSON array is not preserved.
     */
    private Set<TitEspecieConfObj> titEspecieConfs;
    /**
     * The second Long scalar. A caller that unboxes it into a primitive long must check for null
     * first, because an absent "cgvn" key leaves it null.
     */
    private Long valNom;
    private String valNomData;

    @JsonProperty("cfid")
    public String getCategoriaFundosId() { return categoriaFundosId; }

    @JsonProperty("cgas")
    public String getCcgestAutorSupervisao() { return ccgestAutorSupervisao; }

    @JsonProperty("cga")
    public String getCgestAuditor() { return cgestAuditor; }

    @JsonProperty("cgbd")
    public String getCgestBancDep() { return cgestBancDep; }

    @JsonProperty("cgcat")
    public String getCgestCategoria() { return cgestCategoria; }

    @JsonProperty("cgcc")
    public String getCgestCodCmvm() { return cgestCodCmvm; }

    @JsonProperty("cgci")
    public String getCgestCodIsin() { return cgestCodIsin; }

    @JsonProperty("cgcad")
    public String getCgestComisAnualDepos() { return cgestComisAnualDepos; }

    @JsonProperty("cgcag")
    public String getCgestComisAnualGest() { return cgestComisAnualGest; }

    @JsonProperty("cgcgd")
    public String getCgestComisGestDep() { return cgestComisGestDep; }

    @JsonProperty("cgccm")
    public String getCgestComissComerc() { return cgestComissComerc; }

    /**
     * Like "cfid", this key does not start with cg. It is still distinct from "cgcr" on
     * getCgestComissResgate, so the two fields never receive each other's values.
     */
    @JsonProperty("ccr")
    public String getCgestComissResg() { return cgestComissResg; }

    @JsonProperty("cgcr")
    public String getCgestComissResgate() { return cgestComissResgate; }

    @JsonProperty("cgcrc")
    public String getCgestComissResgCga() { return cgestComissResgCga; }

    @JsonProperty("cgcrcg")
    public String getCgestComissResgCgd() { return cgestComissResgCgd; }

    @JsonProperty("cgcs")
    public String getCgestComissSubsc() { return cgestComissSubsc; }

    @JsonProperty("cgcsc")
    public String getCgestComissSubscCga() { return cgestComissSubscCga; }

    @JsonProperty("cgcscg")
    public String getCgestComissSubscCgd() { return cgestComissSubscCgd; }

    /**
     * Several keys share the prefix cgcr: "cgcr", "cgcrc", "cgcrcg" and "cgcrs". Each is matched
     * as a whole string, so a key edited to equal a neighbouring one would route data into the
     * wrong field.
     */
    @JsonProperty("cgcrs")
    public String getCgestCondResgate() { return cgestCondResgate; }

    @JsonProperty("cgds")
    public String getCgestDiasSubsc() { return cgestDiasSubsc; }

    @JsonProperty("cgdvu")
    public String getCgestDivValorUp() { return cgestDivValorUp; }

    @JsonProperty("cgeg")
    public String getCgestEntGestora() { return cgestEntGestora; }

    @JsonProperty("cgesr")
    public String getCgestEscalRisco() { return cgestEscalRisco; }

    @JsonProperty("cgesp")
    public String getCgestEspecie() { return cgestEspecie; }

    @JsonProperty("cgfam")
    public String getCgestFamilia() { return cgestFamilia; }

    @JsonProperty("cghf")
    public String getCgestHoraFecho() { return cgestHoraFecho; }

    @JsonProperty("cgia")
    public String getCgestInicActiv() { return cgestInicActiv; }

    @JsonProperty("cglc")
    public String getCgestLocComer() { return cgestLocComer; }

    @JsonProperty("cgno")
    public String getCgestNome() { return cgestNome; }

    @JsonProperty("cgof")
    public String getCgestObjectivoFundo() { return cgestObjectivoFundo; }

    @JsonProperty("cgpef")
    public String getCgestPerfInvest() { return cgestPerfInvest; }

    @JsonProperty("cgprtr")
    public String getCgestPermitTransf() { return cgestPermitTransf; }

    @JsonProperty("cgpi")
    public String getCgestPolitInvestimento() { return cgestPolitInvestimento; }

    @JsonProperty("cgpr")
    public String getCgestPolitRend() { return cgestPolitRend; }

    @JsonProperty("cgpin")
    public String getCgestPrazoIndicativo() { return cgestPrazoIndicativo; }

    @JsonProperty("cgpar")
    public String getCgestPreAvisResg() { return cgestPreAvisResg; }

    @JsonProperty("cgrc")
    public String getCgestRiscoCambial() { return cgestRiscoCambial; }

    @JsonProperty("cgsa")
    public String getCgestSegAlvo() { return cgestSegAlvo; }

    @JsonProperty("cgsp")
    public String getCgestSubscPost() { return cgestSubscPost; }

    @JsonProperty("cgsim")
    public String getCgestSubsInicMin() { return cgestSubsInicMin; }

    @JsonProperty("cgtf")
    public String getCgestTipoFundo() { return cgestTipoFundo; }

    @JsonProperty("cgvcc")
    public String getCgestValComissComerc() { return cgestValComissComerc; }

    @JsonProperty("cgvu")
    public String getCgestValorUp() { return cgestValorUp; }

    @JsonProperty("cgvur")
    public String getCgestValorUpResg() { return cgestValorUpResg; }

    @JsonProperty("cgvus")
    public String getCgestValorUpSubsc() { return cgestValorUpSubsc; }

    @JsonProperty("cgva2")
    public String getCgestVarAno2() { return cgestVarAno2; }

    @JsonProperty("cgva5")
    public String getCgestVarAno5() { return cgestVarAno5; }

    @JsonProperty("cgvua")
    public String getCgestVarUltAno() { return cgestVarUltAno; }

    @JsonProperty("cgda")
    public String getDataActualizacao() { return dataActualizacao; }

    @JsonProperty("cgdc")
    public String getDataCaixagest() { return dataCaixagest; }

    /**
     * Because the type is Long, this is written as a JSON number rather than a quoted string,
     * unlike most getters here.
     */
    @JsonProperty("cgei")
    public Long getEspecieId() { return especieId; }

    @JsonProperty("cgfi")
    public String getFamiliaId() { return familiaId; }

    @JsonProperty("cggp")
    public String getGrafPie() { return grafPie; }

    @JsonProperty("cggu")
    public String getGrafUp() { return grafUp; }

    @JsonProperty("cgpc")
    public String getProspComp() { return prospComp; }

    @JsonProperty("cgps")
    public String getProspSimpl() { return prospSimpl; }

    @JsonProperty("cgra")
    public String getRelAnual() { return relAnual; }

    @JsonProperty("cgrs")
    public String getRelSemestral() { return relSemestral; }

    @JsonProperty("cgsfi")
    public String getSubfamiliaId() { return subfamiliaId; }

    @JsonProperty("cgtfi")
    public String getTipoFundoId() { return tipoFundoId; }

    /**
     * Returns the stored set itself, not a copy. Callers that add or remove entries change this
     * object's contents directly.
     */
    @JsonProperty("cgtsc")
    public Set<TitEspecieConfObj> getTitEspecieConfs() { return titEspecieConfs; }

    @JsonProperty("cgvn")
    public Long getValNom() { return valNom; }

    @JsonProperty("cgvnd")
    public String getValNomData() { return valNomData; }


    /**
     * Setters store the argument exactly as given, with no trimming, null check or validation. An
     * empty string and null therefore stay distinguishable for every String field.
     */
    @JsonSetter("cfid")
    public void setCategoriaFundosId(String categoriaFundosId) { this.categoriaFundosId = categoriaFundosId; }

    @JsonSetter("cgas")
    public void setCcgestAutorSupervisao(String ccgestAutorSupervisao) { this.ccgestAutorSupervisao = ccgestAutorSupervisao; }

    @JsonSetter("cga")
    public void setCgestAuditor(String cgestAuditor) { this.cgestAuditor = cgestAuditor; }

    @JsonSetter("cgbd")
    public void setCgestBancDep(String cgestBancDep) { this.cgestBancDep = cgestBancDep; }

    @JsonSetter("cgcat")
    public void setCgestCategoria(String cgestCategoria) { this.cgestCategoria = cgestCategoria; }

    @JsonSetter("cgcc")
    public void setCgestCodCmvm(String cgestCodCmvm) { this.cgestCodCmvm = cgestCodCmvm; }

    @JsonSetter("cgci")
    public void setCgestCodIsin(String cgestCodIsin) { this.cgestCodIsin = cgestCodIsin; }

    @JsonSetter("cgcad")
    public void setCgestComisAnualDepos(String cgestComisAnualDepos) { this.cgestComisAnualDepos = cgestComisAnualDepos; }

    @JsonSetter("cgcag")
    public void setCgestComisAnualGest(String cgestComisAnualGest) { this.cgestComisAnualGest = cgestComisAnualGest; }

    @JsonSetter("cgcgd")
    public void setCgestComisGestDep(String cgestComisGestDep) { this.cgestComisGestDep = cgestComisGestDep; }

    @JsonSetter("cgccm")
    public void setCgestComissComerc(String cgestComissComerc) { this.cgestComissComerc = cgestComissComerc; }

    /**
     * Reads the same "ccr" key that getCgestComissResg writes, so the value round-trips only while
     * both annotations keep that string.
     */
    @JsonSetter("ccr")
    public void setCgestComissResg(String cgestComissResg) { this.cgestComissResg = cgestComissResg; }

    @JsonSetter("cgcr")
    public void setCgestComissResgate(String cgestComissResgate) { this.cgestComissResgate = cgestComissResgate; }

    @JsonSetter("cgcrc")
    public void setCgestComissResgCga(String cgestComissResgCga) { this.cgestComissResgCga = cgestComissResgCga; }

    @JsonSetter("cgcrcg")
    public void setCgestComissResgCgd(String cgestComissResgCgd) { this.cgestComissResgCgd = cgestComissResgCgd; }

    @JsonSetter("cgcs")
    public void setCgestComissSubsc(String cgestComissSubsc) { this.cgestComissSubsc = cgestComissSubsc; }

    @JsonSetter("cgcsc")
    public void setCgestComissSubscCga(String cgestComissSubscCga) { this.cgestComissSubscCga = cgestComissSubscCga; }

    @JsonSetter("cgcscg")
    public void setCgestComissSubscCgd(String cgestComissSubscCgd) { this.cgestComissSubscCgd = cgestComissSubscCgd; }

    @JsonSetter("cgcrs")
    public void setCgestCondResgate(String cgestCondResgate) { this.cgestCondResgate = cgestCondResgate; }

    @JsonSetter("cgds")
    public void setCgestDiasSubsc(String cgestDiasSubsc) { this.cgestDiasSubsc = cgestDiasSubsc; }

    @JsonSetter("cgdvu")
    public void setCgestDivValorUp(String cgestDivValorUp) { this.cgestDivValorUp = cgestDivValorUp; }

    @JsonSetter("cgeg")
    public void setCgestEntGestora(String cgestEntGestora) { this.cgestEntGestora = cgestEntGestora; }

    @JsonSetter("cgesr")
    public void setCgestEscalRisco(String cgestEscalRisco) { this.cgestEscalRisco = cgestEscalRisco; }

    @JsonSetter("cgesp")
    public void setCgestEspecie(String cgestEspecie) { this.cgestEspecie = cgestEspecie; }

    @JsonSetter("cgfam")
    public void setCgestFamilia(String cgestFamilia) { this.cgestFamilia = cgestFamilia; }

    @JsonSetter("cghf")
    public void setCgestHoraFecho(String cgestHoraFecho) { this.cgestHoraFecho = cgestHoraFecho; }

    @JsonSetter("cgia")
    public void setCgestInicActiv(String cgestInicActiv) { this.cgestInicActiv = cgestInicActiv; }

    @JsonSetter("cglc")
    public void setCgestLocComer(String cgestLocComer) { this.cgestLocComer = cgestLocComer; }

    @JsonSetter("cgno")
    public void setCgestNome(String cgestNome) { this.cgestNome = cgestNome; }

    @JsonSetter("cgof")
    public void setCgestObjectivoFundo(String cgestObjectivoFundo) { this.cgestObjectivoFundo = cgestObjectivoFundo; }

    @JsonSetter("cgpef")
    public void setCgestPerfInvest(String cgestPerfInvest) { this.cgestPerfInvest = cgestPerfInvest; }

    @JsonSetter("cgprtr")
    public void setCgestPermitTransf(String cgestPermitTransf) { this.cgestPermitTransf = cgestPermitTransf; }

    @JsonSetter("cgpi")
    public void setCgestPolitInvestimento(String cgestPolitInvestimento) { this.cgestPolitInvestimento = cgestPolitInvestimento; }

    @JsonSetter("cgpr")
    public void setCgestPolitRend(String cgestPolitRend) { this.cgestPolitRend = cgestPolitRend; }

    @JsonSetter("cgpin")
    public void setCgestPrazoIndicativo(String cgestPrazoIndicativo) { this.cgestPrazoIndicativo = cgestPrazoIndicativo; }

    @JsonSetter("cgpar")
    public void setCgestPreAvisResg(String cgestPreAvisResg) { this.cgestPreAvisResg = cgestPreAvisResg; }

    @JsonSetter("cgrc")
    public void setCgestRiscoCambial(String cgestRiscoCambial) { this.cgestRiscoCambial = cgestRiscoCambial; }

    @JsonSetter("cgsa")
    public void setCgestSegAlvo(String cgestSegAlvo) { this.cgestSegAlvo = cgestSegAlvo; }

    @JsonSetter("cgsp")
    public void setCgestSubscPost(String cgestSubscPost) { this.cgestSubscPost = cgestSubscPost; }

    @JsonSetter("cgsim")
    public void setCgestSubsInicMin(String cgestSubsInicMin) { this.cgestSubsInicMin = cgestSubsInicMin; }

    @JsonSetter("cgtf")
    public void setCgestTipoFundo(String cgestTipoFundo) { this.cgestTipoFundo = cgestTipoFundo; }

    @JsonSetter("cgvcc")
    public void setCgestValComissComerc(String cgestValComissComerc) { this.cgestValComissComerc = cgestValComissComerc; }

    @JsonSetter("cgvu")
    public void setCgestValorUp(String cgestValorUp) { this.cgestValorUp = cgestValorUp; }

    @JsonSetter("cgvur")
    public void setCgestValorUpResg(String cgestValorUpResg) { this.cgestValorUpResg = cgestValorUpResg; }

    @JsonSetter("cgvus")
    public void setCgestValorUpSubsc(String cgestValorUpSubsc) { this.cgestValorUpSubsc = cgestValorUpSubsc; }

    @JsonSetter("cgva2")
    public void setCgestVarAno2(String cgestVarAno2) { this.cgestVarAno2 = cgestVarAno2; }

    @JsonSetter("cgva5")
    public void setCgestVarAno5(String cgestVarAno5) { this.cgestVarAno5 = cgestVarAno5; }

    @JsonSetter("cgvua")
    public void setCgestVarUltAno(String cgestVarUltAno) { this.cgestVarUltAno = cgestVarUltAno; }

    @JsonSetter("cgda")
    public void setDataActualizacao(String dataActualizacao) { this.dataActualizacao = dataActualizacao; }

    @JsonSetter("cgdc")
    public void setDataCaixagest(String dataCaixagest) { this.dataCaixagest = dataCaixagest; }

    /**
     * Accepts null, which clears the id. The boxed type is what keeps an absent or null "cgei"
     * distinct from 0.
     */
    @JsonSetter("cgei")
    public void setEspecieId(Long especieId) { this.especieId = especieId; }

    @JsonSetter("cgfi")
    public void setFamiliaId(String familiaId) { this.familiaId = familiaId; }

    @JsonSetter("cggp")
    public void setGrafPie(String grafPie) { this.grafPie = grafPie; }

    @JsonSetter("cggu")
    public void setGrafUp(String grafUp) { this.grafUp = grafUp; }

    @JsonSetter("cgpc")
    public void setProspComp(String prospComp) { this.prospComp = prospComp; }

    @JsonSetter("cgps")
    public void setProspSimpl(String prospSimpl) { this.prospSimpl = prospSimpl; }

    @JsonSetter("cgra")
    public void setRelAnual(String relAnual) { this.relAnual = relAnual; }

    @JsonSetter("cgrs")
    public void setRelSemestral(String relSemestral) { this.relSemestral = relSemestral; }

    @JsonSetter("cgsfi")
    public void setSubfamiliaId(String subfamiliaId) { this.subfamiliaId = subfamiliaId; }

    @JsonSetter("cgtfi")
    public void setTipoFundoId(String tipoFundoId) { this.tipoFundoId = tipoFundoId; }

    /**
     * Keeps the caller's set reference, so later changes to that set show through
     * getTitEspecieConfs. Passing null clears the nested records.
     */
    @JsonSetter("cgtsc")
    public void setTitEspecieConfs(Set<TitEspecieConfObj> titEspecieConfs) { this.titEspecieConfs = titEspecieConfs; }

    @JsonSetter("cgvn")
    public void setValNom(Long valNom) { this.valNom = valNom; }

    /**
     * The text stored under "cgvnd" is held apart from the Long valNom, and nothing here ties the
     * two values together or checks that they agree.
     */
    @JsonSetter("cgvnd")
    public void setValNomData(String valNomData) { this.valNomData = valNomData; }
}
