/*
 * Carries one fund's data between JSON and Java, each property bound to a short key by matching
 * Jackson getter and setter annotations. Most members only store and return values. A group of
 * getter-only properties derives booleans from "1" flags and builds file names for chart images
 * and PDF documents from cafId and cmvmId. The pie and up chart flag getters also write their link
 * fields as a side effect, so the link properties hold computed names only after those flag
 * getters have run on the same instance.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class EspecieFundoObj {
	// Prefix/suffix configs
	private static final String PC_PREFIX = "PC";
	private static final String PIE_SUFFIX = "PIE";
	public static final String PS_PREFIX = "PS";
	private static final String RA_PREFIX = "RA";
	private static final String RS_PREFIX = "RS";
	private static final String UP_SUFFIX = "UP";
	// Attributes
	private String cafId;
	private String cmvmId;
	private String comissaoAnual;
	private String comissaoReg;
	private String comissaoSubscricao;
	private String condicoesResg;
	/**
	 * Nullable wrapper, so a quote missing from the JSON stays null, unlike especieId below.
	 */
	private Long cotacao;
	private String dataCotacao;
	private String dataIniActividade;
	private String entidadeGest;
	private String escalaoRisco;
	/**
	 * Primitive, so it reads 0 until set and can never be null.
	 */
	private long especieId;
	private String familiaDesc;
	private String familiaId;
	/**
	 * Chart flags where the value "1" counts as present; the matching Link fields are filled
	 * either by their setters or by getGrafPieAsBool and getGrafUpAsBool.
	 */
	private String grafPie;
	private String grafPieLink;
	private String grafUp;
	private String grafUpLink;
	private String horaFecho;
	private String isInId;
	private Long ivrId;
	private String moedaCot;
	private String nomeFundo;
	private String perfilInvestidor;
	private String politicaInvestimento;
	private String politicaRendimentos;
	private String prazoIndicativo;
	private String preAviso;
	/**
	 * Document flags compared with "1" by the AsBool getters; the document links themselves are
	 * built from cmvmId, not from these fields.
	 */
	private String prospComp;
	private String prospSimpl;
	private String relAnual;
	private String relSemestral;
	private String rendCincoAnos;
	private String rendDoisAnos;
	private String rendUltAno;
	private String subFamiliaDesc;
	private String subFamiliaId;
	private String subscricaoMin;
	private String tipoFundo;
	private String valorUp;
	private String valorUpResg;
	private String valorUpSubscricao;

	@JsonProperty("cid")
	public String getCafId() {
		return cafId;
	}

	@JsonProperty("cmid")
	public String getCmvmId() {
		return cmvmId;
	}

	@JsonProperty("ca")
	public String getComissaoAnual() {
		return comissaoAnual;
	}

	@JsonProperty("cr")
	public String getComissaoReg() {
		return comissaoReg;
	}

	@JsonProperty("cs")
	public String getComissaoSubscricao() {
		return comissaoSubscricao;
	}

	@JsonProperty("condr")
	public String getCondicoesResg() {
		return condicoesResg;
	}

	@JsonProperty("c")
	public Long getCotacao() {
		return cotacao;
	}

	@JsonProperty("dc")
	public String getDataCotacao() {
		return dataCotacao;
	}

	@JsonProperty("dia")
	public String getDataIniActividade() {
		return dataIniActividade;
	}

	@JsonProperty("eg")
	public String getEntidadeGest() {
		return entidadeGest;
	}

	@JsonProperty("er")
	public String getEscalaoRisco() {
		return escalaoRisco;
	}

	@JsonProperty("eid")
	public long getEspecieId() {
		return especieId;
	}

	@JsonProperty("fd")
	public String getFamiliaDesc() {
		return familiaDesc;
	}

	@JsonProperty("fid")
	public String getFamiliaId() {
		return familiaId;
	}

	@JsonProperty("grafp")
	public String getGrafPie() {
		return grafPie;
	}

	/**
	 * Returns true only when grafPie equals "1" and cafId is not null, and in that case also
	 * stores the chart file name in grafPieLink; cafId " 42 " gives "42-PIE.gif". On false the
	 * link keeps its previous value rather than being cleared. A null grafPie throws
	 * NullPointerException, since equals is called on it before cafId is checked.
	 */
	@JsonProperty("grafpb")
	public Boolean getGrafPieAsBool() {
		Boolean result;

		if (grafPie.equals("1") && cafId != null) {
			grafPieLink = cafId.trim() + "-" + PIE_SUFFIX + ".gif";
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Returns whatever was last stored, so it holds the computed name only after getGrafPieAsBool
	 * has returned true on this instance or a value came in through the "grafpl" setter.
	 */
	@JsonProperty("grafpl")
	public String getGrafPieLink() {
		return grafPieLink;
	}

	@JsonProperty("grafup")
	public String getGrafUp() {
		return grafUp;
	}

	/**
	 * Same rule as getGrafPieAsBool with the UP suffix: grafUp "1" and cafId " 42 " give true and
	 * store "42-UP.gif" in grafUpLink; a null grafUp throws.
	 */
	@JsonProperty("grafupb")
	public Boolean getGrafUpAsBool() {
		Boolean result;

		if (grafUp.equals("1") && cafId != null) {
			grafUpLink = cafId.trim() + "-" + UP_SUFFIX + ".gif";
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Depends on getGrafUpAsBool or the "grafupl" setter having stored a value first.
	 */
	@JsonProperty("grafupl")
	public String getGrafUpLink() {
		return grafUpLink;
	}

	@JsonProperty("hf")
	public String getHoraFecho() {
		return horaFecho;
	}

	@JsonProperty("iiid")
	public String getIsInId() {
		return isInId;
	}

	@JsonProperty("ivid")
	public Long getIvrId() {
		return ivrId;
	}

	@JsonProperty("mc")
	public String getMoedaCot() {
		return moedaCot;
	}

	@JsonProperty("nf")
	public String getNomeFundo() {
		return nomeFundo;
	}

	@JsonProperty("pi")
	public String getPerfilInvestidor() {
		return perfilInvestidor;
	}

	@JsonProperty("pinv")
	public String getPoliticaInvestimento() {
		return politicaInvestimento;
	}

	@JsonProperty("pren")
	public String getPoliticaRendimentos() {
		return politicaRendimentos;
	}

	@JsonProperty("pind")
	public String getPrazoIndicativo() {
		return prazoIndicativo;
	}

	@JsonProperty("pa")
	public String getPreAviso() {
		return preAviso;
	}

	@JsonProperty("pc")
	public String getProspComp() {
		return prospComp;
	}

	/**
	 * True only for the exact string "1"; any other value, such as "01" or " 1", gives false, and
	 * a null prospComp throws NullPointerException.
	 */
	@JsonProperty("pcb")
	public Boolean getProspCompAsBool() {
		return prospComp.equals("1");
	}

	/**
	 * Built from cmvmId alone, whatever prospComp holds: cmvmId " 987 " gives "PC/987PC.pdf", with
	 * the prefix serving as both folder and file-name suffix. A null cmvmId throws, so it must be
	 * set before these link getters run, including during serialization.
	 */
	@JsonProperty("pcl")
	public String getProspCompLink() {
		return PC_PREFIX + "/" + this.cmvmId.trim() + PC_PREFIX + ".pdf";
	}

	@JsonProperty("ps")
	public String getProspSimpl() {
		return prospSimpl;
	}

	/**
	 * Same exact "1" test as getProspCompAsBool, applied to prospSimpl.
	 */
	@JsonProperty("psb")
	public Boolean getProspSimplAsBool() {
		return prospSimpl.equals("1");
	}

	/**
	 * Same pattern with the PS prefix: cmvmId "987" gives "PS/987PS.pdf".
	 */
	@JsonProperty("psl")
	public String getProspSimpLink() {
		return PS_PREFIX + "/" + this.cmvmId.trim() + PS_PREFIX + ".pdf";
	}

	@JsonProperty("ra")
	public String getRelAnual() {
		return relAnual;
	}

	/**
	 * Same exact "1" test, applied to relAnual.
	 */
	@JsonProperty("rab")
	public Boolean getRelAnualAsBool() {
		return relAnual.equals("1");
	}

	/**
	 * Same pattern with the RA prefix: cmvmId "987" gives "RA/987RA.pdf".
	 */
	@JsonProperty("ral")
	public String getRelAnualLink() {
		return RA_PREFIX + "/" + this.cmvmId.trim() + RA_PREFIX + ".pdf";
	}

	@JsonProperty("rs")
	public String getRelSemestral() {
		return relSemestral;
	}

	/**
	 * Same exact "1" test, applied to relSemestral.
	 */
	@JsonProperty("rsb")
	public Boolean getRelSemestralAsBool() {
		return relSemestral.equals("1");
	}

	/**
	 * Same pattern with the RS prefix: cmvmId "987" gives "RS/987RS.pdf".
	 */
	@JsonProperty("rsl")
	public String getRelSemestralLink() {
		return RS_PREFIX + "/" + this.cmvmId.trim() + RS_PREFIX + ".pdf";
	}

	@JsonProperty("rca")
	public String getRendCincoAnos() {
		return rendCincoAnos;
	}

	@JsonProperty("rda")
	public String getRendDoisAnos() {
		return rendDoisAnos;
	}

	@JsonProperty("rua")
	public String getRendUltAno() {
		return rendUltAno;
	}

	@JsonProperty("sfd")
	public String getSubFamiliaDesc() {
		return subFamiliaDesc;
	}

	@JsonProperty("sfid")
	public String getSubFamiliaId() {
		return subFamiliaId;
	}

	@JsonProperty("sm")
	public String getSubscricaoMin() {
		return subscricaoMin;
	}

	@JsonProperty("tf")
	public String getTipoFundo() {
		return tipoFundo;
	}

	@JsonProperty("vu")
	public String getValorUp() {
		return valorUp;
	}

	@JsonProperty("vur")
	public String getValorUpResg() {
		return valorUpResg;
	}

	@JsonProperty("vus")
	public String getValorUpSubscricao() {
		return valorUpSubscricao;
	}

	/**
	 * Setters reuse the getter keys, so a serialized object reads back into the same fields;
	 * derived keys such as "pcb" or "grafpb" have no setter.
	 */
	@JsonSetter("cid")
	public void setCafId(String cafId) {
		this.cafId = cafId;
	}

	@JsonSetter("cmid")
	public void setCmvmId(String cmvmId) {
		this.cmvmId = cmvmId;
	}

	@JsonSetter("ca")
	public void setComissaoAnual(String comissaoAnual) {
		this.comissaoAnual = comissaoAnual;
	}

	@JsonSetter("cr")
	public void setComissaoReg(String comissaoReg) {
		this.comissaoReg = comissaoReg;
	}

	@JsonSetter("cs")
	public void setComissaoSubscricao(String comissaoSubscricao) {
		this.comissaoSubscricao = comissaoSubscricao;
	}

	@JsonSetter("condr")
	public void setCondicoesResg(String condicoesResg) {
		this.condicoesResg = condicoesResg;
	}

	@JsonSetter("c")
	public void setCotacao(Long cotacao) {
		this.cotacao = cotacao;
	}

	@JsonSetter("dc")
	public void setDataCotacao(String dataCotacao) {
		this.dataCotacao = dataCotacao;
	}

	@JsonSetter("dia")
	public void setDataIniActividade(String dataIniActividade) {
		this.dataIniActividade = dataIniActividade;
	}

	@JsonSetter("eg")
	public void setEntidadeGest(String entidadeGest) {
		this.entidadeGest = entidadeGest;
	}

	@JsonSetter("er")
	public void setEscalaoRisco(String escalaoRisco) {
		this.escalaoRisco = escalaoRisco;
	}

	@JsonSetter("eid")
	public void setEspecieId(long especieId) {
		this.especieId = especieId;
	}

	@JsonSetter("fd")
	public void setFamiliaDesc(String familiaDesc) {
		this.familiaDesc = familiaDesc;
	}

	@JsonSetter("fid")
	public void setFamiliaId(String familiaId) {
		this.familiaId = familiaId;
	}

	@JsonSetter("grafp")
	public void setGrafPie(String grafPie) {
		this.grafPie = grafPie;
	}

	/**
	 * Lets a link arrive directly from JSON; a later true result from getGrafPieAsBool overwrites
	 * it with the name computed from cafId.
	 */
	@JsonSetter("grafpl")
	public void setGrafPieLink(String grafPieLink) {
		this.grafPieLink = grafPieLink;
	}

	@JsonSetter("grafup")
	public void setGrafUp(String grafUp) {
		this.grafUp = grafUp;
	}

	@JsonSetter("grafupl")
	public void setGrafUpLink(String grafUpLink) {
		this.grafUpLink = grafUpLink;
	}

	@JsonSetter("hf")
	public void setHoraFecho(String horaFecho) {
		this.horaFecho = horaFecho;
	}

	@JsonSetter("iiid")
	public void setIsInId(String isInId) {
		this.isInId = isInId;
	}

	@JsonSetter("ivid")
	public void setIvrId(Long ivrId) {
		this.ivrId = ivrId;
	}

	@JsonSetter("mc")
	public void setMoedaCot(String moedaCot) {
		this.moedaCot = moedaCot;
	}

	@JsonSetter("nf")
	public void setNomeFundo(String nomeFundo) {
		this.nomeFundo = nomeFundo;
	}

	@JsonSetter("pi")
	public void setPerfilInvestidor(String perfilInvestidor) {
		this.perfilInvestidor = perfilInvestidor;
	}

	@JsonSetter("pinv")
	public void setPoliticaInvestimento(String politicaInvestimento) {
		this.politicaInvestimento = politicaInvestimento;
	}

	@JsonSetter("pren")
	public void setPoliticaRendimentos(String politicaRendimentos) {
		this.politicaRendimentos = politicaRendimentos;
	}

	@JsonSetter("pind")
	public void setPrazoIndicativo(String prazoIndicativo) {
		this.prazoIndicativo = prazoIndicativo;
	}

	@JsonSetter("pa")
	public void setPreAviso(String preAviso) {
		this.preAviso = preAviso;
	}

	@JsonSetter("pc")
	public void setProspComp(String prospComp) {
		this.prospComp = prospComp;
	}

	@JsonSetter("ps")
	public void setProspSimpl(String prospSimpl) {
		this.prospSimpl = prospSimpl;
	}

	@JsonSetter("ra")
	public void setRelAnual(String relAnual) {
		this.relAnual = relAnual;
	}

	@JsonSetter("rs")
	public void setRelSemestral(String relSemestral) {
		this.relSemestral = relSemestral;
	}

	@JsonSetter("rca")
	public void setRendCincoAnos(String rendCincoAnos) {
		this.rendCincoAnos = rendCincoAnos;
	}

	@JsonSetter("rda")
	public void setRendDoisAnos(String rendDoisAnos) {
		this.rendDoisAnos = rendDoisAnos;
	}

	@JsonSetter("rua")
	public void setRendUltAno(String rendUltAno) {
		this.rendUltAno = rendUltAno;
	}

	@JsonSetter("sfd")
	public void setSubFamiliaDesc(String subFamiliaDesc) {
		this.subFamiliaDesc = subFamiliaDesc;
	}

	@JsonSetter("sfid")
	public void setSubFamiliaId(String subFamiliaId) {
		this.subFamiliaId = subFamiliaId;
	}

	@JsonSetter("sm")
	public void setSubscricaoMin(String subscricaoMin) {
		this.subscricaoMin = subscricaoMin;
	}

	@JsonSetter("tf")
	public void setTipoFundo(String tipoFundo) {
		this.tipoFundo = tipoFundo;
	}

	@JsonSetter("vu")
	public void setValorUp(String valorUp) {
		this.valorUp = valorUp;
	}

	@JsonSetter("vur")
	public void setValorUpResg(String valorUpResg) {
		this.valorUpResg = valorUpResg;
	}

	@JsonSetter("vus")
	public void setValorUpSubscricao(String valorUpSubscricao) {
		this.valorUpSubscricao = valorUpSubscricao;
	}

}
