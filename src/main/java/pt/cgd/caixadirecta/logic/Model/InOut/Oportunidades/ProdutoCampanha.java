/*
 * Holds one campaign product as a data bean that Jackson maps to and from JSON using short keys
 * such as "pid", "nom" and "cod". The keys come from the @JsonGetter and @JsonSetter annotations
 * on the accessors. Besides identity, image and HTML description fields, it carries a large set of
 * "comparador" string fields, each under its own key, plus lists of advantages, characteristics
 * and documents. The only accessor with logic is the "nurl" setter, which also builds nImgDrawable
 * from the URL it stores. toString prints at most the first ten items of each list.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Types.HtmlContentType;
import pt.cgd.caixadirecta.utils.GeneralUtils;

/**
 * Implements Serializable, so every non-transient instance field, the lists included, is part of
 * the Java serialized form. A field added here joins that form too.
 */
public class ProdutoCampanha implements Serializable {

	/**
	 * Fixed serialization id. A serialized instance only deserializes into a class declaring the
	 * same value, so changing it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -1014170636862297862L;

    // Whether the product is highlighted
    private boolean isDestaque;

    /**
     * Product identifier, exchanged in JSON as "pid". Being an int, it stays 0 when nothing sets
     * it.
     */
    private int id;

    /**
     * Product name, exchanged as "nom".
     */
    private String nome;

    /**
     * Product code, exchanged as "cod".
     */
    private String codigo;

    /**
     * HTML description, read out as "hdes". The structured list in descricaoEstruturaHtml is a
     * separate property under "ehdes".
     */
    private String descricaoHtml;

    private List<HtmlContentType> descricaoEstruturaHtml;

    /**
     * Kept as a String, not a number, and exchanged as "tae". Its accompanying text lives in
     * taegDescription under "td".
     */
    private String taeg;

    /**
     * Image URL exchanged as "url". Nothing in this class loads it; only nImgUrl gets a drawable
     * built from it.
     */
    private String imgUrl;

    /**
     * URL under "nurl". When Jackson sets it through setnImgUrl, nImgDrawable is derived from it.
     */
    private String nImgUrl;

    private Drawable nImgDrawable;

    /**
     * Availability flag exchanged as "ifin"; false unless set.
     */
    private boolean finAvailable;

    /**
     * Availability flag exchanged as "ipi"; false unless set.
     */
    private boolean piAvailable;

    /**
     * Exchanged as "if". When true, cgestCodCmvm and prefixoLinkDocFundos sit alongside it, but
     * this class does not check that they are filled.
     */
    private boolean isFundo;

    private boolean isCartao;

    /**
     * Caption exchanged as "pic".
     */
    private String productImageCaption;

    /**
     * Additional HTML text exchanged as "hexi".
     */
    private String infoAdicionalHtml;

    /**
     * Structured list exchanged as "ehexi". It is distinct from the plain HTML string above.
     */
    private List<HtmlContentType> infoAdicionalEstruraHtml;

    /**
     * Document list exchanged as "ldoc". It has no initial value, so it is null until set.
     */
    private List<DocumentoProduto> documentos;

    /**
     * Flag exchanged as "ides".
     */
    private boolean desinteresse;

    /**
     * Priority exchanged as "prio". This class stores it without ordering or range checks.
     */
    private int prioridade;

    /**
     * Flag exchanged as "pa".
     */
    private boolean podeAderir;

    /**
     * Identifier exchanged as "eid". It is a long, unlike id, which is an int.
     */
    private long especieId;

    /**
     * Code exchanged as "cgcc".
     */
    private String cgestCodCmvm;

    /**
     * Prefix exchanged as "pldf". This class never combines it with any document field.
     */
    private String prefixoLinkDocFundos;

    //Comparador fields
	private String comparadorTan;

	/**
	 * Like every comparador field, this is a plain String under its own short key (here "clcm").
	 * None is parsed, trimmed or validated in this class.
	 */
	private String comparadorLimiteCredMin;

	private String comparadorAnuidade1;

	private String comparadorAnuidade2;

	private String comparadorDevolucaoAnuidade;

	private String comparadorSeguros;

	private String comparadorArredPoup;

	private String comparadorDescontosEspecificos;

	private String comparadorCashback;

	private String comparadorMilhas;

	private String comparadorDescontosParceiros;

	private String comparadorSubscricaoOnline;

	private String comparadorPagamentosFracionados;

	private String comparadorResidentesEstrangeiro;

	/**
	 * Exchanged as "pvi". It sits alongside the list in produtoVantagensLista.
	 */
	private String produtoVantagensID;

    /**
     * Exchanged as "pci". It sits alongside the list in produtoCaracteristicasLista.
     */
    private String produtoCaracteristicasID;

    /**
     * Starts as an empty list, so the getter returns a usable list when "pvl" never arrives.
     * setProdutoVantagensLista can still replace it with null.
     */
    private List<AdvantageModel> produtoVantagensLista = new ArrayList<>();

    /**
     * Also starts empty, so it is non-null until setProdutoCaracteristicasLista stores something
     * else, null included.
     */
    private List<GenericKeyValueItem> produtoCaracteristicasLista = new ArrayList<GenericKeyValueItem>();

    private Boolean productRecomended = false;

    /**
     * Text exchanged as "td".
     */
    private String taegDescription;

    private String comparadorPrazo;

    private String comparadorRenovAuto;

    private String comparadorMontante;

    private String comparadorRemuneracao;

    private String comparadorMobAntecip;

    /**
     * Exchanged as "ctan". Do not confuse it with comparadorTan, which uses "ct".
     */
    private String comparadorTanb;

    private String comparadorPagJuros;

    private String comparadorMoeda;

    private String comparadorMontMinimo;

    private String comparadorMontMax;

    private String comparadorEntregMin;

    private String comparadorContratOnline;

    private String comparadorOutraInfo;

    private String comparadorPermReforc;

    @JsonGetter("cgcc")
    public String getCgestCodCmvm() {
        return cgestCodCmvm;
    }

    @JsonGetter("cod")
    public String getCodigo() {
        return codigo;
    }

    /**
     * Annuities 1 and 2 are separate keys, "ca1" and "ca2", each holding its own String.
     */
    @JsonGetter("ca1")
    public String getComparadorAnuidade1() {
        return comparadorAnuidade1;
    }

    @JsonGetter("ca2")
    public String getComparadorAnuidade2() {
        return comparadorAnuidade2;
    }

    @JsonGetter("cap")
    public String getComparadorArredPoup() {
        return comparadorArredPoup;
    }

    @JsonGetter("cc")
    public String getComparadorCashback() {
        return comparadorCashback;
    }

    @JsonGetter("cco")
    public String getComparadorContratOnline() {
        return comparadorContratOnline;
    }

    @JsonGetter("cde")
    public String getComparadorDescontosEspecificos() {
        return comparadorDescontosEspecificos;
    }

    @JsonGetter("cdp")
    public String getComparadorDescontosParceiros() {
        return comparadorDescontosParceiros;
    }

    @JsonGetter("cda")
    public String getComparadorDevolucaoAnuidade() {
        return comparadorDevolucaoAnuidade;
    }

    @JsonGetter("cem")
    public String getComparadorEntregMin() {
        return comparadorEntregMin;
    }

    @JsonGetter("clcm")
    public String getComparadorLimiteCredMin() {
        return comparadorLimiteCredMin;
    }

    @JsonGetter("cm")
    public String getComparadorMilhas() {
        return comparadorMilhas;
    }

    @JsonGetter("cma")
    public String getComparadorMobAntecip() {
        return comparadorMobAntecip;
    }

    @JsonGetter("cmoe")
    public String getComparadorMoeda() {
        return comparadorMoeda;
    }

    @JsonGetter("cmnt")
    public String getComparadorMontante() {
        return comparadorMontante;
    }

    @JsonGetter("cmmx")
    public String getComparadorMontMax() {
        return comparadorMontMax;
    }

    @JsonGetter("cmm")
    public String getComparadorMontMinimo() {
        return comparadorMontMinimo;
    }

    @JsonGetter("coi")
    public String getComparadorOutraInfo() {
        return comparadorOutraInfo;
    }

    @JsonGetter("cpf")
    public String getComparadorPagamentosFracionados() {
        return comparadorPagamentosFracionados;
    }

    @JsonGetter("cpj")
    public String getComparadorPagJuros() {
        return comparadorPagJuros;
    }

    @JsonGetter("cpr")
    public String getComparadorPermReforc() {
        return comparadorPermReforc;
    }

    @JsonGetter("cp")
    public String getComparadorPrazo() {
        return comparadorPrazo;
    }

    @JsonGetter("cr")
    public String getComparadorRemuneracao() {
        return comparadorRemuneracao;
    }

    @JsonGetter("cra")
    public String getComparadorRenovAuto() {
        return comparadorRenovAuto;
    }

    @JsonGetter("cre")
    public String getComparadorResidentesEstrangeiro() {
        return comparadorResidentesEstrangeiro;
    }

    @JsonGetter("cs")
    public String getComparadorSeguros() {
        return comparadorSeguros;
    }

    @JsonGetter("cso")
    public String getComparadorSubscricaoOnline() {
        return comparadorSubscricaoOnline;
    }

    /**
     * Written as "ct"; its neighbour below uses "ctan".
     */
    @JsonGetter("ct")
    public String getComparadorTan() {
        return comparadorTan;
    }

    @JsonGetter("ctan")
    public String getComparadorTanb() {
        return comparadorTanb;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    @JsonGetter("ehdes")
    public List<HtmlContentType> getDescricaoEstruturaHtml() {
        return descricaoEstruturaHtml;
    }

    @JsonGetter("hdes")
    public String getDescricaoHtml() {
        return descricaoHtml;
    }

    /**
     * Returns the stored reference, which is null when no documents were ever set.
     */
    @JsonGetter("ldoc")
    public List<DocumentoProduto> getDocumentos() {
        return documentos;
    }

    @JsonGetter("eid")
    public long getEspecieId() {
        return especieId;
    }

    /**
     * Written as "pid". Code keyed on the JSON "id" name will not find it.
     */
    @JsonGetter("pid")
    public int getId() {
        return id;
    }

    @JsonGetter("url")
    public String getImgUrl() {
        return imgUrl;
    }

    @JsonGetter("ehexi")
    public List<HtmlContentType> getInfoAdicionalEstruraHtml() {
        return infoAdicionalEstruraHtml;
    }

    @JsonGetter("hexi")
    public String getInfoAdicionalHtml() {
        return infoAdicionalHtml;
    }

    /**
     * Getter for "nurl". It returns only the URL; the drawable has its own ignored getter.
     */
    @JsonGetter("nurl")
    public String getNImgUrl() {
        return nImgUrl;
    }

    /**
     * Jackson calls this for "nurl". It builds nImgDrawable through GeneralUtils.drawableFromUrl
     * before storing the URL. With a null URL the drawable step is skipped, so a drawable built
     * earlier stays in place while nImgUrl becomes null.
     */
    @JsonSetter("nurl")
    public void setnImgUrl(String nImgUrl) {
        if (nImgUrl != null) {
            nImgDrawable = GeneralUtils.drawableFromUrl(nImgUrl);
        }

        this.nImgUrl = nImgUrl;
    }

    /**
     * Kept out of JSON. It returns null until setnImgUrl has run with a non-null URL.
     */
    @JsonIgnore
    public Drawable getnImgDrawable() {
        return nImgDrawable;
    }

    @JsonGetter("nom")
    public String getNome() {
        return nome;
    }

    @JsonGetter("pldf")
    public String getPrefixoLinkDocFundos() {
        return prefixoLinkDocFundos;
    }

    @JsonGetter("prio")
    public int getPrioridade() {
        return prioridade;
    }

    @JsonGetter("pic")
    public String getProductImageCaption() {
        return productImageCaption;
    }

    /**
     * May return null, because the setter accepts a null Boolean. Callers that unbox it need the
     * stored value to be non-null.
     */
    @JsonIgnore
    public Boolean getProductRecomended() {
        return productRecomended;
    }

    @JsonGetter("pci")
    public String getProdutoCaracteristicasID() {
        return produtoCaracteristicasID;
    }

    /**
     * Returns the live list, the initial empty one unless a setter replaced it.
     */
    @JsonGetter("pcl")
    public List<GenericKeyValueItem> getProdutoCaracteristicasLista() {
        return produtoCaracteristicasLista;
    }

    @JsonGetter("pvi")
    public String getProdutoVantagensID() {
        return produtoVantagensID;
    }

    @JsonGetter("pvl")
    public List<AdvantageModel> getProdutoVantagensLista() {
        return produtoVantagensLista;
    }

    @JsonGetter("tae")
    public String getTaeg() {
        return taeg;
    }

    @JsonGetter("td")
    public String getTaegDescription() {
        return taegDescription;
    }

    /**
     * Boolean accessors use is* names; each is annotated with its JSON key, here "ides".
     */
    @JsonGetter("ides")
    public boolean isDesinteresse() {
        return desinteresse;
    }

    @JsonGetter("ifin")
    public boolean isFinAvailable() {
        return finAvailable;
    }

    /**
     * Written under the key "if".
     */
    @JsonGetter("if")
    public boolean isFundo() {
        return isFundo;
    }

    @JsonIgnore
    public boolean isCartao() {
        return isCartao;
    }

    @JsonGetter("ipi")
    public boolean isPiAvailable() {
        return piAvailable;
    }

    /**
     * Written as "pa", which is the same key its setter reads.
     */
    @JsonGetter("pa")
    public boolean isPodeAderir() {
        return podeAderir;
    }

    @JsonSetter("cgcc")
    public void setCgestCodCmvm(final String cgestCodCmvm) {
        this.cgestCodCmvm = cgestCodCmvm;
    }

    @JsonSetter("cod")
    public void setCodigo(final String codigo) {
        this.codigo = codigo;
    }

    @JsonSetter("ca1")
    public void setComparadorAnuidade1(String comparadorAnuidade1) {
        this.comparadorAnuidade1 = comparadorAnuidade1;
    }

    @JsonSetter("ca2")
    public void setComparadorAnuidade2(String comparadorAnuidade2) {
        this.comparadorAnuidade2 = comparadorAnuidade2;
    }

    @JsonSetter("cap")
    public void setComparadorArredPoup(String comparadorArredPoup) {
        this.comparadorArredPoup = comparadorArredPoup;
    }

    @JsonSetter("cc")
    public void setComparadorCashback(String comparadorCashback) {
        this.comparadorCashback = comparadorCashback;
    }

    @JsonSetter("cco")
    public void setComparadorContratOnline(String comparadorContratOnline) {
        this.comparadorContratOnline = comparadorContratOnline;
    }

    @JsonSetter("cde")
    public void setComparadorDescontosEspecificos(String comparadorDescontosEspecificos) {
        this.comparadorDescontosEspecificos = comparadorDescontosEspecificos;
    }

    @JsonSetter("cdp")
    public void setComparadorDescontosParceiros(String comparadorDescontosParceiros) {
        this.comparadorDescontosParceiros = comparadorDescontosParceiros;
    }

    @JsonSetter("cda")
    public void setComparadorDevolucaoAnuidade(String comparadorDevolucaoAnuidade) {
        this.comparadorDevolucaoAnuidade = comparadorDevolucaoAnuidade;
    }

    @JsonSetter("cem")
    public void setComparadorEntregMin(String comparadorEntregMin) {
        this.comparadorEntregMin = comparadorEntregMin;
    }

    @JsonSetter("clcm")
    public void setComparadorLimiteCredMin(String comparadorLimiteCredMin) {
        this.comparadorLimiteCredMin = comparadorLimiteCredMin;
    }

    @JsonSetter("cm")
    public void setComparadorMilhas(String comparadorMilhas) {
        this.comparadorMilhas = comparadorMilhas;
    }

    @JsonSetter("cma")
    public void setComparadorMobAntecip(String comparadorMobAntecip) {
        this.comparadorMobAntecip = comparadorMobAntecip;
    }

    @JsonSetter("cmoe")
    public void setComparadorMoeda(String comparadorMoeda) {
        this.comparadorMoeda = comparadorMoeda;
    }

    @JsonSetter("cmnt")
    public void setComparadorMontante(String comparadorMontante) {
        this.comparadorMontante = comparadorMontante;
    }

    @JsonSetter("cmmx")
    public void setComparadorMontMax(String comparadorMontMax) {
        this.comparadorMontMax = comparadorMontMax;
    }

    @JsonSetter("cmm")
    public void setComparadorMontMinimo(String comparadorMontMinimo) {
        this.comparadorMontMinimo = comparadorMontMinimo;
    }

    @JsonSetter("coi")
    public void setComparadorOutraInfo(String comparadorOutraInfo) {
        this.comparadorOutraInfo = comparadorOutraInfo;
    }

    @JsonSetter("cpf")
    public void setComparadorPagamentosFracionados(String comparadorPagamentosFracionados) {
        this.comparadorPagamentosFracionados = comparadorPagamentosFracionados;
    }

    @JsonSetter("cpj")
    public void setComparadorPagJuros(String comparadorPagJuros) {
        this.comparadorPagJuros = comparadorPagJuros;
    }

    @JsonSetter("cpr")
    public void setComparadorPermReforc(String comparadorPermReforc) {
        this.comparadorPermReforc = comparadorPermReforc;
    }

    @JsonSetter("cp")
    public void setComparadorPrazo(String comparadorPrazo) {
        this.comparadorPrazo = comparadorPrazo;
    }

    @JsonSetter("cr")
    public void setComparadorRemuneracao(String comparadorRemuneracao) {
        this.comparadorRemuneracao = comparadorRemuneracao;
    }

    @JsonSetter("cra")
    public void setComparadorRenovAuto(String comparadorRenovAuto) {
        this.comparadorRenovAuto = comparadorRenovAuto;
    }

    @JsonSetter("cre")
    public void setComparadorResidentesEstrangeiro(String comparadorResidentesEstrangeiro) {
        this.comparadorResidentesEstrangeiro = comparadorResidentesEstrangeiro;
    }

    @JsonSetter("cs")
    public void setComparadorSeguros(String comparadorSeguros) {
        this.comparadorSeguros = comparadorSeguros;
    }

    @JsonSetter("cso")
    public void setComparadorSubscricaoOnline(String comparadorSubscricaoOnline) {
        this.comparadorSubscricaoOnline = comparadorSubscricaoOnline;
    }

    @JsonSetter("ct")
    public void setComparadorTan(final String comparadorTan) {
        this.comparadorTan = comparadorTan;
    }

    @JsonSetter("ctan")
    public void setComparadorTanb(String comparadorTanb) {
        this.comparadorTanb = comparadorTanb;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public void setDescricaoEstruturaHtml(final List<HtmlContentType> descricaoEstruturaHtml) {
        this.descricaoEstruturaHtml = descricaoEstruturaHtml;
    }

    /**
     * Stores the parameter into descricaoHtml, which getDescricaoHtml returns under "hdes".
     */
    public void setDescricaoHtml(final String descricao) {
        this.descricaoHtml = descricao;
    }

    public void setDesinteresse(final boolean desinteresse) {
        this.desinteresse = desinteresse;
    }

    /**
     * Keeps the given reference; passing null makes getDocumentos return null and toString print
     * documentos=null.
     */
    public void setDocumentos(final List<DocumentoProduto> documentos) {
        this.documentos = documentos;
    }

    /**
     * The JSON value for "eid" lands in a long, so identifiers beyond the int range still fit.
     */
    @JsonSetter("eid")
    public void setEspecieId(final long especieId) {
        this.especieId = especieId;
    }

    public void setFinAvailable(final boolean finAvailable) {
        this.finAvailable = finAvailable;
    }

    /**
     * Sets the value written as "pid".
     */
    public void setId(final int id) {
        this.id = id;
    }

    public void setImgUrl(final String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoAdicionalEstruraHtml(final List<HtmlContentType> infoAdicionalEstruraHtml) {
        this.infoAdicionalEstruraHtml = infoAdicionalEstruraHtml;
    }

    public void setInfoAdicionalHtml(String infoAdicionalHtml) {
        this.infoAdicionalHtml = infoAdicionalHtml;
    }

    /**
     * Plain store of the fund flag that isFundo returns under "if".
     */
    public void setIsFundo(final boolean isFundo) {
        this.isFundo = isFundo;
    }

    /**
     * The card flag is set here from code; its getter is hidden from JSON.
     */
    public void setIsCartao(final boolean isCartao) {
        this.isCartao = isCartao;
    }

    /**
     * Stores the URL only. Unlike setnImgUrl, it does not rebuild nImgDrawable, so a drawable
     * built earlier stays as it was.
     */
    public void setNImgUrl(final String nImgUrl) {
        this.nImgUrl = nImgUrl;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setPiAvailable(final boolean piAvailable) {
        this.piAvailable = piAvailable;
    }

    @JsonSetter("pa")
    public void setPodeAderir(final boolean podeAderir) {
        this.podeAderir = podeAderir;
    }

    public void setPrefixoLinkDocFundos(String prefixoLinkDocFundos) {
        this.prefixoLinkDocFundos = prefixoLinkDocFundos;
    }

    /**
     * The int priority read from "prio" is kept unchanged.
     */
    @JsonSetter("prio")
    public void setPrioridade(final int prioridade) {
        this.prioridade = prioridade;
    }

    @JsonSetter("pic")
    public void setProductImageCaption(String productImageCaption) {
        this.productImageCaption = productImageCaption;
    }

    /**
     * Accepts null as well as true and false. With null, getProductRecomended returns null and
     * toString prints productRecomended=null.
     */
    @JsonIgnore
    public void setProductRecomended(final Boolean productRecomended) {
        this.productRecomended = productRecomended;
    }

    @JsonSetter("pci")
    public void setProdutoCaracteristicasID(final String produtoCaracteristicasID) {
        this.produtoCaracteristicasID = produtoCaracteristicasID;
    }

    /**
     * Replaces the initial empty list with the given one, which may be null.
     */
    @JsonSetter("pcl")
    public void setProdutoCaracteristicasLista(final List<GenericKeyValueItem> produtoCaracteristicasLista) {
        this.produtoCaracteristicasLista = produtoCaracteristicasLista;
    }

    @JsonGetter("pvi")
    public void setProdutoVantagensID(final String produtoVantagensID) {
        this.produtoVantagensID = produtoVantagensID;
    }

    /**
     * Replaces the initial empty list. After a null argument, getProdutoVantagensLista returns
     * null.
     */
    @JsonSetter("pvl")
    public void setProdutoVantagensLista(final List<AdvantageModel> produtoVantagensLista) {
        this.produtoVantagensLista = produtoVantagensLista;
    }

    /**
     * Stores the rate text as given; no numeric format is checked.
     */
    public void setTaeg(final String taeg) {
        this.taeg = taeg;
    }

    /**
     * Text read from "td" is stored unchanged.
     */
    @JsonSetter("td")
    public void setTaegDescription(String taegDescription) {
        this.taegDescription = taegDescription;
    }

    /**
     * Concatenates every instance field except isCartao, isDestaque and nImgDrawable. Each list is
     * cut with subList to min(size, 10) items: 25 documents print only the first 10, 3 print all
     * 3, and a null list prints null. subList gives a view, so the lists themselves are not
     * changed.
     */
    @Override
    public String toString() {
        return "ProdutoCampanha [id=" + id + ", nome=" + nome + ", codigo=" + codigo + ", descricaoHtml="
                + descricaoHtml + ", descricaoEstruturaHtml="
                + (descricaoEstruturaHtml != null ? descricaoEstruturaHtml.subList(0, Math.min(descricaoEstruturaHtml.size(), 10)) : null)
                + ", taeg=" + taeg + ", imgUrl=" + imgUrl + ", nImgUrl=" + nImgUrl + ", finAvailable=" + finAvailable
                + ", piAvailable=" + piAvailable + ", infoAdicionalHtml=" + infoAdicionalHtml
                + ", infoAdicionalEstruraHtml="
                + (infoAdicionalEstruraHtml != null ? infoAdicionalEstruraHtml.subList(0, Math.min(infoAdicionalEstruraHtml.size(), 10)) : null)
                + ", documentos=" + (documentos != null ? documentos.subList(0, Math.min(documentos.size(), 10)) : null)
                + ", desinteresse=" + desinteresse + ", prioridade=" + prioridade + ", podeAderir=" + podeAderir
                + ", especieId=" + especieId + ", cgestCodCmvm=" + cgestCodCmvm + ", isFundo=" + isFundo
                + ", productImageCaption=" + productImageCaption + ", prefixoLinkDocFundos=" + prefixoLinkDocFundos
                + ", comparadorTan=" + comparadorTan + ", comparadorLimiteCredMin=" + comparadorLimiteCredMin
                + ", comparadorAnuidade1=" + comparadorAnuidade1 + ", comparadorAnuidade2=" + comparadorAnuidade2
                + ", comparadorDevolucaoAnuidade=" + comparadorDevolucaoAnuidade + ", comparadorSeguros="
                + comparadorSeguros + ", comparadorArredPoup=" + comparadorArredPoup
                + ", comparadorDescontosEspecificos=" + comparadorDescontosEspecificos + ", comparadorCashback="
                + comparadorCashback + ", comparadorMilhas=" + comparadorMilhas + ", comparadorDescontosParceiros="
                + comparadorDescontosParceiros + ", comparadorSubscricaoOnline=" + comparadorSubscricaoOnline
                + ", comparadorPagamentosFracionados=" + comparadorPagamentosFracionados
                + ", comparadorResidentesEstrangeiro=" + comparadorResidentesEstrangeiro + ", produtoVantagensID="
                + produtoVantagensID + ", produtoCaracteristicasID=" + produtoCaracteristicasID + ", productRecomended="
                + productRecomended + ", taegDescription=" + taegDescription + ", comparadorPrazo=" + comparadorPrazo
                + ", comparadorRenovAuto=" + comparadorRenovAuto + ", comparadorMontante=" + comparadorMontante
                + ", comparadorRemuneracao=" + comparadorRemuneracao + ", comparadorMobAntecip=" + comparadorMobAntecip
                + ", comparadorTanb=" + comparadorTanb + ", comparadorPagJuros=" + comparadorPagJuros
                + ", comparadorMoeda=" + comparadorMoeda + ", comparadorMontMinimo=" + comparadorMontMinimo
                + ", comparadorMontMax=" + comparadorMontMax + ", comparadorEntregMin=" + comparadorEntregMin
                + ", comparadorContratOnline=" + comparadorContratOnline + ", comparadorOutraInfo="
                + comparadorOutraInfo + ", comparadorPermReforc=" + comparadorPermReforc + ", produtoVantagensLista="
                + (produtoVantagensLista != null ? produtoVantagensLista.subList(0, Math.min(produtoVantagensLista.size(), 10)) : null)
                + ", produtoCaracteristicasLista="
                + (produtoCaracteristicasLista != null
                ? produtoCaracteristicasLista.subList(0, Math.min(produtoCaracteristicasLista.size(), 10))
                : null)
                + "]";
    }

    /**
     * The highlight flag is ignored by JSON and left out of toString, so only Java code sets or
     * reads it.
     */
    @JsonIgnore
    public boolean isDestaque() {
        return isDestaque;
    }

    @JsonIgnore
    public void setDestaque(boolean destaque) {
        isDestaque = destaque;
    }
}
