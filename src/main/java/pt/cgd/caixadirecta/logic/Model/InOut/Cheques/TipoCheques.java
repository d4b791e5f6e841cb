/*
 * Describes one cheque type: product codes, three yes/no indicators, and the related charge, tax
 * and stamp amounts. Jackson maps it to and from JSON through annotated accessors. Each getter
 * gives the output key and each setter the matching input key, so changing a key means changing
 * both of a pair. Amounts are Long wrappers and stay null when their key is absent, while the
 * indicators are primitives that stay false.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Classe que representa os dados do modelo, usada na serialização para json
 */
public class TipoCheques {

	private static final long serialVersionUID = 3533880975168904686L;
	private String familia;
	private String produto;
	private Long codSgop;
	private String descTipoCheque;
	/**
	 * Primitive, so an instance built by the no-argument constructor reports false until it is
	 * set.
	 */
	private boolean indicadorDomicilio;
	private boolean indicadorCruzado;
	private boolean indicadorChequeAOrdem;
	/**
	 * Wrapper type, so null (no value received) is distinct from zero.
	 */
	private Long montanteEncargo;
	private Long montanteEncargoStd;
	private Long montanteImposto;
	private Long montanteImpostoStd;
	private Long montanteImpostoSelo;
	private Long montanteTotalSelo;

	/**
	 * Construtor por default
	 */
	public TipoCheques() {
	}

	/**
	 * Sets all thirteen fields in one call. Being protected, it can only be reached from this
	 * package and from subclasses, while Jackson uses the public no-argument constructor and the
	 * setters.
	 */
	protected TipoCheques(String familia, String produto, Long codSgop,
			String descTipoCheque, boolean indicadorDomicilio,
			boolean indicadorCruzado, boolean indicadorChequeAOrdem,
			Long montanteEncargo, Long montanteEncargoStd,
			Long montanteImposto, Long montanteImpostoStd,
			Long montanteImpostoSelo, Long montanteTotalSelo) {
		super();
		this.familia = familia;
		this.produto = produto;
		this.codSgop = codSgop;
		this.descTipoCheque = descTipoCheque;
		this.indicadorDomicilio = indicadorDomicilio;
		this.indicadorCruzado = indicadorCruzado;
		this.indicadorChequeAOrdem = indicadorChequeAOrdem;
		this.montanteEncargo = montanteEncargo;
		this.montanteEncargoStd = montanteEncargoStd;
		this.montanteImposto = montanteImposto;
		this.montanteImpostoStd = montanteImpostoStd;
		this.montanteImpostoSelo = montanteImpostoSelo;
		this.montanteTotalSelo = montanteTotalSelo;
	}

	/**
	 * Keys are short codes rather than field names; for example, codSgop is written as "cod".
	 */
	@JsonProperty("cod")
	public Long getCodSgop() {
		return codSgop;
	}

	@JsonProperty("dtch")
	public String getDescTipoCheque() {
		return descTipoCheque;
	}

	@JsonProperty("f")
	public String getFamilia() {
		return familia;
	}

	@JsonProperty("me")
	public Long getMontanteEncargo() {
		return montanteEncargo;
	}

	@JsonProperty("mes")
	public Long getMontanteEncargoStd() {
		return montanteEncargoStd;
	}

	@JsonProperty("mi")
	public Long getMontanteImposto() {
		return montanteImposto;
	}

	@JsonProperty("mis")
	public Long getMontanteImpostoSelo() {
		return montanteImpostoSelo;
	}

	/**
	 * The names cross here: the standard tax amount uses "mist", while "mis" belongs to
	 * montanteImpostoSelo.
	 */
	@JsonProperty("mist")
	public Long getMontanteImpostoStd() {
		return montanteImpostoStd;
	}

	@JsonProperty("mts")
	public Long getMontanteTotalSelo() {
		return montanteTotalSelo;
	}

	@JsonProperty("p")
	public String getProduto() {
		return produto;
	}

	/**
	 * Boolean getters use the is prefix, but the annotation fixes the key as "ichao" whatever the
	 * prefix.
	 */
	@JsonProperty("ichao")
	public boolean isIndicadorChequeAOrdem() {
		return indicadorChequeAOrdem;
	}

	@JsonProperty("icr")
	public boolean isIndicadorCruzado() {
		return indicadorCruzado;
	}

	@JsonProperty("idom")
	public boolean isIndicadorDomicilio() {
		return indicadorDomicilio;
	}

	/**
	 * Each setter is bound to the same key as its getter, so a value written out is read back into
	 * the same field.
	 */
	@JsonSetter("cod")
	public void setCodSgop(Long codSgop) {
		this.codSgop = codSgop;
	}

	@JsonSetter("dtch")
	public void setDescTipoCheque(String descTipoCheque) {
		this.descTipoCheque = descTipoCheque;
	}

	@JsonSetter("f")
	public void setFamilia(String familia) {
		this.familia = familia;
	}

	@JsonSetter("ichao")
	public void setIndicadorChequeAOrdem(boolean indicadorChequeAOrdem) {
		this.indicadorChequeAOrdem = indicadorChequeAOrdem;
	}

	@JsonSetter("icr")
	public void setIndicadorCruzado(boolean indicadorCruzado) {
		this.indicadorCruzado = indicadorCruzado;
	}

	@JsonSetter("idom")
	public void setIndicadorDomicilio(boolean indicadorDomicilio) {
		this.indicadorDomicilio = indicadorDomicilio;
	}

	@JsonSetter("me")
	public void setMontanteEncargo(Long montanteEncargo) {
		this.montanteEncargo = montanteEncargo;
	}

	@JsonSetter("mes")
	public void setMontanteEncargoStd(Long montanteEncargoStd) {
		this.montanteEncargoStd = montanteEncargoStd;
	}

	@JsonSetter("mi")
	public void setMontanteImposto(Long montanteImposto) {
		this.montanteImposto = montanteImposto;
	}

	@JsonSetter("mis")
	public void setMontanteImpostoSelo(Long montanteImpostoSelo) {
		this.montanteImpostoSelo = montanteImpostoSelo;
	}

	/**
	 * Reads "mist", matching getMontanteImpostoStd, not the similar "mis" key of the stamp tax.
	 */
	@JsonSetter("mist")
	public void setMontanteImpostoStd(Long montanteImpostoStd) {
		this.montanteImpostoStd = montanteImpostoStd;
	}

	@JsonSetter("mts")
	public void setMontanteTotalSelo(Long montanteTotalSelo) {
		this.montanteTotalSelo = montanteTotalSelo;
	}

	@JsonSetter("p")
	public void setProduto(String produto) {
		this.produto = produto;
	}

}
