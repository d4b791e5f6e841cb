/*
 * Holds one security's market and reference data as a plain bean that Jackson reads and writes
 * under short JSON keys. Each getter and its matching setter carry the same key, so a serialized
 * object reads back into the same fields. No method computes or checks anything: every setter
 * stores its argument as given and every getter returns the stored value. Prices, quantities and
 * limits are therefore kept as raw Long numbers with no scaling. Fields left unset stay null, the
 * four flags stay false and the market schedule starts as an empty HorarioMercado, while toString
 * lists every field for logging.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Especie {

	/**
	 * Primitive flags default to false, so a JSON document without their keys yields false rather
	 * than null; their accessors use the is prefix but still bind to the explicit keys given on
	 * them.
	 */
	private boolean complexo = false;
	private boolean emCarteira = false;
	private boolean flgRealTimeLoaded = false;
	private boolean obrigacao = false;

	/**
	 * Numeric market values are boxed Longs so an absent value stays null and can be told apart
	 * from zero; nothing in this class converts them using numeroCasasDecimais or precisaoPreco,
	 * so they stay exactly as received.
	 */
	private Long compra = null;
	private Long venda = null;
	private Long minimo = null;
	private Long maximo = null;
	private Long fecho = null;
	private Long abertura = null;
	private Long variacaoAbsoluta = null;
	private Long quantidadeCotacao = null;
	private Long precisaoPreco = null;
	private Long maximoAno = null;
	private Long minimoAno = null;
	private Long quantidadeCarteira = null;
	private Long quantidadeCativo = null;
	private Long especieId = null;

	/**
	 * These Integer settings are only stored and returned here; no method uses them to format,
	 * round or validate the Long prices above.
	 */
	private Integer classeRisco = null;
	private Integer mercadoCotId = null;
	private Integer mercadoId = null;
	private Integer numeroCasasDecimais = null;
	private Integer numeroMultiplo = null;

	/**
	 * String identifiers and descriptions are stored exactly as given, including empty strings,
	 * with no trimming, case change or validation.
	 */
	private String conservatoriaId = null;
	private String estadoEspecie = null;
	private String moeda = null;
	private String precoParametrizacao = null;

	private String descricaoMercado = null;
	private String locNegId = null;
	private String mercadoVisivel = null;
	private String naturezaEspecieId = null;
	private String descricaoNatureza = null;
	private String perfilId = null;
	private String descricaoPerfil = null;
	/**
	 * Protected, like cotacao, variacao and dataHoraCotacao below, so subclasses and classes in
	 * this package can read or assign it directly without going through the setter.
	 */
	protected String nome = null;
	private String descricaoMercadoCot = null;
	private String activo = null;
	private String isinId = null;
	private String reutersId = null;

	/**
	 * Kept as a Short, so only values in the range -32768 to 32767 can be held here.
	 */
	private Short ivrId = null;

	/**
	 * dataHoraCotacao is a String kept as received; nothing here parses it as a date or time, so
	 * its format is whatever the JSON supplies.
	 */
	protected Long cotacao = null;
	protected Long variacao = null;
	protected String dataHoraCotacao = null;

	/**
	 * Starts as a fresh HorarioMercado rather than null, so getMercadoHorario returns an object on
	 * a newly built instance; setMercadoHorario can still replace it with null, after which the
	 * getter returns null.
	 */
	private HorarioMercado mercadoHorario = new HorarioMercado();

	public Especie() {

	}

	/**
	 * Each property's getter and setter share one short key; renaming the key on only one side
	 * would write the value under one name and read it from another, so a
	 * serialize-then-deserialize round trip would drop it.
	 */
	@JsonGetter("abrt")
	public Long getAbertura() {
		return abertura;
	}

	@JsonGetter("a")
	public String getActivo() {
		return activo;
	}

	@JsonGetter("clasris")
	public Integer getClasseRisco() {
		return classeRisco;
	}

	@JsonGetter("comp")
	public Long getCompra() {
		return compra;
	}

	@JsonGetter("consid")
	public String getConservatoriaId() {
		return conservatoriaId;
	}

	@JsonGetter("cot")
	public Long getCotacao() {
		return this.cotacao;
	}

	@JsonGetter("dhcot")
	public String getDataHoraCotacao() {
		return this.dataHoraCotacao;
	}

	@JsonGetter("dmerc")
	public String getDescricaoMercado() {
		return descricaoMercado;
	}

	@JsonGetter("dmercc")
	public String getDescricaoMercadoCot() {
		return descricaoMercadoCot;
	}

	@JsonGetter("dnat")
	public String getDescricaoNatureza() {
		return descricaoNatureza;
	}

	@JsonGetter("dp")
	public String getDescricaoPerfil() {
		return descricaoPerfil;
	}

	@JsonGetter("espi")
	public Long getEspecieId() {
		return especieId;
	}

	@JsonGetter("estesp")
	public String getEstadoEspecie() {
		return estadoEspecie;
	}

	@JsonGetter("fch")
	public Long getFecho() {
		return fecho;
	}

	@JsonGetter("isinid")
	public String getIsinId() {
		return isinId;
	}

	@JsonGetter("ivrid")
	public Short getIvrId() {
		return ivrId;
	}

	@JsonGetter("lnid")
	public String getLocNegId() {
		return locNegId;
	}

	@JsonGetter("max")
	public Long getMaximo() {
		return maximo;
	}

	@JsonGetter("yrhgh")
	public Long getMaximoAno() {
		return maximoAno;
	}

	@JsonGetter("merccid")
	public Integer getMercadoCotId() {
		return mercadoCotId;
	}

	/**
	 * Returns the stored HorarioMercado reference itself, not a copy.
	 */
	@JsonGetter("hmer")
	public HorarioMercado getMercadoHorario() {
		return mercadoHorario;
	}

	@JsonGetter("mercid")
	public Integer getMercadoId() {
		return mercadoId;
	}

	@JsonGetter("mercvis")
	public String getMercadoVisivel() {
		return mercadoVisivel;
	}

	@JsonGetter("min")
	public Long getMinimo() {
		return minimo;
	}

	@JsonGetter("yrlow")
	public Long getMinimoAno() {
		return minimoAno;
	}

	@JsonGetter("mo")
	public String getMoeda() {
		return moeda;
	}

	@JsonGetter("natespi")
	public String getNaturezaEspecieId() {
		return naturezaEspecieId;
	}

	@JsonGetter("nom")
	public String getNome() {
		return nome;
	}

	@JsonGetter("nrdec")
	public Integer getNumeroCasasDecimais() {
		return numeroCasasDecimais;
	}

	@JsonGetter("nrmlt")
	public Integer getNumeroMultiplo() {
		return numeroMultiplo;
	}

	@JsonGetter("pi")
	public String getPerfilId() {
		return perfilId;
	}

	@JsonGetter("prpr")
	public Long getPrecisaoPreco() {
		return precisaoPreco;
	}

	@JsonGetter("prpa")
	public String getPrecoParametrizacao() {
		return precoParametrizacao;
	}

	@JsonGetter("qtdcar")
	public Long getQuantidadeCarteira() {
		return quantidadeCarteira;
	}

	@JsonGetter("qtdcat")
	public Long getQuantidadeCativo() {
		return quantidadeCativo;
	}

	@JsonGetter("qtdcot")
	public Long getQuantidadeCotacao() {
		return quantidadeCotacao;
	}

	@JsonGetter("ri")
	public String getReutersId() {
		return reutersId;
	}

	@JsonGetter("var")
	public Long getVariacao() {
		return this.variacao;
	}

	@JsonGetter("varabs")
	public Long getVariacaoAbsoluta() {
		return variacaoAbsoluta;
	}

	@JsonGetter("vend")
	public Long getVenda() {
		return venda;
	}

	/**
	 * Although named isComplexo, this getter serializes under the explicit key given here rather
	 * than a name derived from the method.
	 */
	@JsonGetter("icplx")
	public boolean isComplexo() {
		return complexo;
	}

	@JsonGetter("iecar")
	public boolean isEmCarteira() {
		return emCarteira;
	}

	@JsonGetter("flgrtldd")
	public boolean isFlgRealTimeLoaded() {
		return flgRealTimeLoaded;
	}

	@JsonGetter("iobrg")
	public boolean isObrigacao() {
		return obrigacao;
	}

	@JsonSetter("abrt")
	public void setAbertura(Long abertura) {
		this.abertura = abertura;
	}

	@JsonSetter("a")
	public void setActivo(String activo) {
		this.activo = activo;
	}

	@JsonSetter("clasris")
	public void setClasseRisco(Integer classeRisco) {
		this.classeRisco = classeRisco;
	}

	/**
	 * Jackson calls these setters in whatever order the keys appear in the JSON; none reads
	 * another field, so the order makes no difference to the result.
	 */
	@JsonSetter("icplx")
	public void setComplexo(boolean complexo) {
		this.complexo = complexo;
	}

	@JsonSetter("comp")
	public void setCompra(Long compra) {
		this.compra = compra;
	}

	@JsonSetter("consid")
	public void setConservatoriaId(String conservatoriaId) {
		this.conservatoriaId = conservatoriaId;
	}

	@JsonSetter("cot")
	public void setCotacao(Long cotacao) {
		this.cotacao = cotacao;
	}

	@JsonSetter("dhcot")
	public void setDataHoraCotacao(String dataHoraCotacao) {
		this.dataHoraCotacao = dataHoraCotacao;
	}

	@JsonSetter("dmerc")
	public void setDescricaoMercado(String descricaoMercado) {
		this.descricaoMercado = descricaoMercado;
	}

	@JsonSetter("dmercc")
	public void setDescricaoMercadoCot(String descricaoMercadoCot) {
		this.descricaoMercadoCot = descricaoMercadoCot;
	}

	@JsonSetter("dnat")
	public void setDescricaoNatureza(String descricaoNatureza) {
		this.descricaoNatureza = descricaoNatureza;
	}

	@JsonSetter("dp")
	public void setDescricaoPerfil(String descricaoPerfil) {
		this.descricaoPerfil = descricaoPerfil;
	}

	@JsonSetter("iecar")
	public void setEmCarteira(boolean emCarteira) {
		this.emCarteira = emCarteira;
	}

	@JsonSetter("espi")
	public void setEspecieId(Long especieId) {
		this.especieId = especieId;
	}

	@JsonSetter("estesp")
	public void setEstadoEspecie(String estadoEspecie) {
		this.estadoEspecie = estadoEspecie;
	}

	@JsonSetter("fch")
	public void setFecho(Long fecho) {
		this.fecho = fecho;
	}

	@JsonSetter("flgrtldd")
	public void setFlgRealTimeLoaded(boolean flgRealTimeLoaded) {
		this.flgRealTimeLoaded = flgRealTimeLoaded;
	}

	@JsonSetter("isinid")
	public void setIsinId(String isinId) {
		this.isinId = isinId;
	}

	@JsonSetter("ivrid")
	public void setIvrId(Short ivrId) {
		this.ivrId = ivrId;
	}

	@JsonSetter("lnid")
	public void setLocNegId(String locNegId) {
		this.locNegId = locNegId;
	}

	@JsonSetter("max")
	public void setMaximo(Long maximo) {
		this.maximo = maximo;
	}

	@JsonSetter("yrhgh")
	public void setMaximoAno(Long maximoAno) {
		this.maximoAno = maximoAno;
	}

	@JsonSetter("merccid")
	public void setMercadoCotId(Integer mercadoCotId) {
		this.mercadoCotId = mercadoCotId;
	}

	/**
	 * Accepts null and stores it, replacing the default HorarioMercado created with the instance.
	 */
	@JsonSetter("hmer")
	public void setMercadoHorario(HorarioMercado mercadoHorario) {
		this.mercadoHorario = mercadoHorario;
	}

	@JsonSetter("mercid")
	public void setMercadoId(Integer mercadoId) {
		this.mercadoId = mercadoId;
	}

	@JsonSetter("mercvis")
	public void setMercadoVisivel(String mercadoVisivel) {
		this.mercadoVisivel = mercadoVisivel;
	}

	@JsonSetter("min")
	public void setMinimo(Long minimo) {
		this.minimo = minimo;
	}

	@JsonSetter("yrlow")
	public void setMinimoAno(Long minimoAno) {
		this.minimoAno = minimoAno;
	}

	@JsonSetter("mo")
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	@JsonSetter("natespi")
	public void setNaturezaEspecieId(String naturezaEspecieId) {
		this.naturezaEspecieId = naturezaEspecieId;
	}

	@JsonSetter("nom")
	public void setNome(String nome) {
		this.nome = nome;
	}

	@JsonSetter("nrdec")
	public void setNumeroCasasDecimais(Integer numeroCasasDecimais) {
		this.numeroCasasDecimais = numeroCasasDecimais;
	}

	@JsonSetter("nrmlt")
	public void setNumeroMultiplo(Integer numeroMultiplo) {
		this.numeroMultiplo = numeroMultiplo;
	}

	@JsonSetter("iobrg")
	public void setObrigacao(boolean obrigacao) {
		this.obrigacao = obrigacao;
	}

	@JsonSetter("pi")
	public void setPerfilId(String perfilId) {
		this.perfilId = perfilId;
	}

	@JsonSetter("prpr")
	public void setPrecisaoPreco(Long precisaoPreco) {
		this.precisaoPreco = precisaoPreco;
	}

	@JsonSetter("prpa")
	public void setPrecoParametrizacao(String precoParametrizacao) {
		this.precoParametrizacao = precoParametrizacao;
	}

	@JsonSetter("qtdcar")
	public void setQuantidadeCarteira(Long quantidadeCarteira) {
		this.quantidadeCarteira = quantidadeCarteira;
	}

	@JsonSetter("qtdcat")
	public void setQuantidadeCativo(Long quantidadeCativo) {
		this.quantidadeCativo = quantidadeCativo;
	}

	@JsonSetter("qtdcot")
	public void setQuantidadeCotacao(Long quantidadeCotacao) {
		this.quantidadeCotacao = quantidadeCotacao;
	}

	@JsonSetter("ri")
	public void setReutersId(String reutersId) {
		this.reutersId = reutersId;
	}

	@JsonSetter("var")
	public void setVariacao(Long variacao) {
		this.variacao = variacao;
	}

	@JsonSetter("varabs")
	public void setVariacaoAbsoluta(Long variacaoAbsoluta) {
		this.variacaoAbsoluta = variacaoAbsoluta;
	}

	@JsonSetter("vend")
	public void setVenda(Long venda) {
		this.venda = venda;
	}

	/**
	 * Builds the text with String.format, where each %s takes the argument in the same position;
	 * null fields print as null and mercadoHorario prints through its own toString. Adding a field
	 * needs a placeholder and an argument at matching positions: fewer arguments than placeholders
	 * throws MissingFormatArgumentException, while extra arguments are silently ignored.
	 */
	@Override
	public String toString() {
		return String
				.format("ListaEspeciesParaNegociacaoObj [descricaoMercado=%s, locNegId=%s, mercadoVisivel=%s, naturezaEspecieId=%s, descricaoNatureza=%s, perfilId=%s, descricaoPerfil=%s, cotacao=%s, compra=%s, venda=%s, minimo=%s, maximo=%s, fecho=%s, abertura=%s, variacaoAbsoluta=%s, quantidadeCotacao=%s, variacao=%s, precoParametrizacao=%s, precisaoPreco=%s, moeda=%s, nome=%s, mercadoCotId=%s, descricaoMercadoCot=%s, ivrId=%s, estadoEspecie=%s, conservatoriaId=%s, especieId=%s, dataHoraCotacao=%s, activo=%s, isinId=%s, mercadoId=%s, reutersId=%s, maximoAno=%s, minimoAno=%s, flgRealTimeLoaded=%s, quantidadeCarteira=%s, quantidadeCativo=%s, obrigacao=%s, emCarteira=%s, mercadoHorario=%s, numeroCasasDecimais=%s, numeroMultiplo=%s, complexo=%s, classeRisco=%s]",
						descricaoMercado, locNegId, mercadoVisivel,
						naturezaEspecieId, descricaoNatureza, perfilId,
						descricaoPerfil, cotacao, compra, venda, minimo,
						maximo, fecho, abertura, variacaoAbsoluta,
						quantidadeCotacao, variacao, precoParametrizacao,
						precisaoPreco, moeda, nome, mercadoCotId,
						descricaoMercadoCot, ivrId, estadoEspecie,
						conservatoriaId, especieId, dataHoraCotacao, activo,
						isinId, mercadoId, reutersId, maximoAno, minimoAno,
						flgRealTimeLoaded, quantidadeCarteira, quantidadeCativo,
						obrigacao, emCarteira, mercadoHorario,
						numeroCasasDecimais, numeroMultiplo, complexo,
						classeRisco);
	}
}
