/*
 * Holds one account's data as a plain mutable bean that Jackson reads from and writes to JSON
 * using short keys instead of the Java property names. Each property has a getter annotated with
 * @JsonProperty and a setter annotated with @JsonSetter carrying the same key. Jackson binds both
 * to one logical property, so a serialized object reads back into the same fields. No method
 * validates, converts or derives anything; each accessor only stores or returns its own field.
 * Many properties come in pairs, a plain one and one suffixed DO, which are stored and mapped
 * independently.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Class that has the data of a specific account and/or agent account
 */
public class AccountObj {
	/**
	 * Number of the account (accnb)
	 */
	protected String accountNumber = null;

	/**
	 * Flag that says if this account belongs to the operator (flagacc)
	 * (default is false)
	 */
	protected boolean flgAgentAccount = false;
	/**
	 * Full Key of the account (accfk)
	 */
	protected String accountFullKey = null;
	/**
	 * Kept apart from accountFullKey under the key accfkdo; nothing here copies or compares the
	 * two, so each must be set on its own.
	 */
	protected String accountFullKeyDO = null;
	/**
	 * Alias Name of the account (acc.alnm)
	 */
	protected String aliasName;
	/**
	 * Original Alias Name of the account (acc.alnmor)
	 */
	protected String aliasNameOrig;
	/**
	 * Text stored next to the numeric tipoIntervencao and mapped to tpinde; this class does not
	 * keep the two in step.
	 */
	protected String tipoIntervencaoDesc;
	/**
	 * Code of the intervenction of an user (acc.tpin)
	 */
	protected int tipoIntervencao;
	/**
	 * Sequence of the intervenction of an user (acc.sqin)
	 */
	protected short seqIntervencao;
	/**
	 * Account treatment type (acc.tpttcnt)
	 */
	protected String tipoTratamentoConta;
	/**
	 * Uninitialised String fields such as this stay null until their setter runs, and Jackson
	 * writes them as JSON null unless the mapper is set to skip nulls.
	 */
	protected String codEstConta;
	protected String estContaDesc;
	protected String codClassificConta;
	/**
	 * Numeric codes are primitive short, so an absent key reads as 0 and cannot be told apart from
	 * a real 0. Jackson rejects JSON numbers outside -32768..32767 for these fields instead of
	 * truncating them.
	 */
	protected short codigoOEConta;
	protected short codigoOEContaDO;
	protected short seqDepositoConta;
	protected short seqDepositoContaDO;
	protected short condMovim;
	protected short codTipoConta;
	protected short codTipoContaDO;
	protected String accountTypeDescription;
	protected String codProduto;
	/**
	 * Product family code (acc.cdfmpr)
	 */
	protected String codFamiliProduto;
	/**
	 * Product family key (acc.cdfmprk)
	 */
	protected String codFamiProdKey;
	/**
	 * Number of the client associated/owner of the account (acc.numcli)
	 */
	protected Long numCliente = null;
	/**
	 * BranchName abbreviation (acc.brnmab)
	 */
	protected String branchNameAbrev;
	/**
	 * These user-side intervention values are separate from tipoIntervencao and seqIntervencao and
	 * map to their own keys, tpinus and sqinus.
	 */
	protected int tipoIntervencaoUser;
	protected short seqIntervencaoUser;

	/* digito de controlo da conta */
	protected short chkDigitoConta;
	/* Banco da conta */
	protected short bancoConta;
	/* Radical de conta (sem incluir o digito de controlo) */
	protected int radicalConta;
	/* Pais da conta */
	protected String paisConta;
	/* Moeda da conta */
	protected String moedaConta;

	/**
	 * The DO set repeats the check digit, bank, radical, country and currency fields under
	 * separate JSON keys; neither set is derived from the other.
	 */
	protected short chkDigitoContaDO;
	protected short bancoContaDO;
	protected int radicalContaDO;
	protected String paisContaDO;
	protected String moedaContaDO;

	/**
	 * The key in the annotation, not the method name, is what appears in JSON. Renaming the Java
	 * method leaves the JSON unchanged, while changing the string changes the format for both
	 * reading and writing.
	 */
	@JsonProperty("alnm")
	public String getAliasName() {
		return aliasName;
	}

	@JsonSetter("alnm")
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	@JsonProperty("alnmor")
	public String getAliasNameOrig() {
		return aliasNameOrig;
	}

	@JsonSetter("alnmor")
	public void setAliasNameOrig(String aliasNameOrig) {
		this.aliasNameOrig = aliasNameOrig;
	}

	/**
	 * Kept as a String, so a JSON string value is held exactly as received, including any leading
	 * zeros.
	 */
	@JsonProperty("accnb")
	public String getAccountNumber() {
		return accountNumber;
	}

	@JsonSetter("accnb")
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	@JsonProperty("tpttcnt")
	public String getTipoTratamentoConta() {
		return tipoTratamentoConta;
	}

	@JsonSetter("tpttcnt")
	public void setTipoTratamentoConta(String tipoTratamentoConta) {
		this.tipoTratamentoConta = tipoTratamentoConta;
	}

	@JsonProperty("codestcnt")
	public String getCodEstConta() {
		return codEstConta;
	}

	@JsonSetter("codestcnt")
	public void setCodEstConta(String codEstConta) {
		this.codEstConta = codEstConta;
	}

	@JsonProperty("estcndds")
	public String getEstContaDesc() {
		return estContaDesc;
	}

	@JsonSetter("estcndds")
	public void setEstContaDesc(String estContaDesc) {
		this.estContaDesc = estContaDesc;
	}

	@JsonProperty("cdclcnt")
	public String getCodClassificConta() {
		return codClassificConta;
	}

	@JsonSetter("cdclcnt")
	public void setCodClassificConta(String codClassificConta) {
		this.codClassificConta = codClassificConta;
	}

	/**
	 * Key is coecnt while the DO counterpart uses codoecntdo; the keys follow no single pattern,
	 * so each must be matched exactly by the other side.
	 */
	@JsonProperty("coecnt")
	public short getCodigoOEConta() {
		return codigoOEConta;
	}

	@JsonSetter("coecnt")
	public void setCodigoOEConta(short codigoOEConta) {
		this.codigoOEConta = codigoOEConta;
	}

	/**
	 * A payload without flagacc leaves the field at its initial false.
	 */
	@JsonProperty("flagacc")
	public boolean isFlgAgentAccount() {
		return flgAgentAccount;
	}

	@JsonSetter("flagacc")
	public void setFlgAgentAccount(boolean flgaccEAccountOfAgent) {
		this.flgAgentAccount = flgaccEAccountOfAgent;
	}

	@JsonProperty("accfk")
	public String getAccountFullKey() {
		return accountFullKey;
	}

	@JsonSetter("accfk")
	public void setAccountFullKey(String accountFullKey) {
		this.accountFullKey = accountFullKey;
	}

	@JsonProperty("accfkdo")
	public String getAccountFullKeyDO() {
		return accountFullKeyDO;
	}

	@JsonSetter("accfkdo")
	public void setAccountFullKeyDO(String accountFullKeyDO) {
		this.accountFullKeyDO = accountFullKeyDO;
	}

	@JsonProperty("tpinde")
	public String getTipoIntervencaoDesc() {
		return tipoIntervencaoDesc;
	}

	@JsonSetter("tpinde")
	public void setTipoIntervencaoDesc(String tipoIntervencaoDesc) {
		this.tipoIntervencaoDesc = tipoIntervencaoDesc;
	}

	@JsonProperty("sqin")
	public short getSeqIntervencao() {
		return seqIntervencao;
	}

	@JsonSetter("sqin")
	public void setSeqIntervencao(short seqIntervencao) {
		this.seqIntervencao = seqIntervencao;
	}

	@JsonProperty("tpin")
	public int getTipoIntervencao() {
		return tipoIntervencao;
	}

	@JsonSetter("tpin")
	public void setTipoIntervencao(int tipoIntervencao) {
		this.tipoIntervencao = tipoIntervencao;
	}

	@JsonProperty("cdpr")
	public String getCodProduto() {
		return codProduto;
	}

	@JsonSetter("cdpr")
	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}

	@JsonProperty("cdfmpr")
	public String getCodFamiliProduto() {
		return codFamiliProduto;
	}

	@JsonSetter("cdfmpr")
	public void setCodFamiliProduto(String codFamiliProduto) {
		this.codFamiliProduto = codFamiliProduto;
	}

	@JsonProperty("cdtpcnt")
	public short getCodTipoConta() {
		return codTipoConta;
	}

	@JsonSetter("cdtpcnt")
	public void setCodTipoConta(short codTipoConta) {
		this.codTipoConta = codTipoConta;
	}

	/**
	 * Uses codtpcntdo, whereas the plain version uses cdtpcnt.
	 */
	@JsonProperty("codtpcntdo")
	public short getCodTipoContaDO() {
		return codTipoContaDO;
	}

	@JsonSetter("codtpcntdo")
	public void setCodTipoContaDO(short codTipoContaDO) {
		this.codTipoContaDO = codTipoContaDO;
	}

	@JsonProperty("seqdepcnt")
	public short getSeqDepositoConta() {
		return seqDepositoConta;
	}

	@JsonSetter("seqdepcnt")
	public void setSeqDepositoConta(short seqDepositoConta) {
		this.seqDepositoConta = seqDepositoConta;
	}

	@JsonProperty("cndmv")
	public short getCondMovim() {
		return condMovim;
	}

	@JsonSetter("cndmv")
	public void setCondMovim(short condMovim) {
		this.condMovim = condMovim;
	}

	/**
	 * Boxed Long, unlike the primitive numeric fields, so a missing or null numcli stays null
	 * rather than 0; callers that unbox it must handle null.
	 */
	@JsonProperty("numcli")
	public Long getNumCliente() {
		return numCliente;
	}

	@JsonSetter("numcli")
	public void setNumCliente(Long numCliente) {
		this.numCliente = numCliente;
	}

	@JsonProperty("brnmab")
	public String getBranchNameAbrev() {
		return branchNameAbrev;
	}

	@JsonSetter("brnmab")
	public void setBranchNameAbrev(String branchNameAbrev) {
		this.branchNameAbrev = branchNameAbrev;
	}

	@JsonProperty("acctyds")
	public String getAccountTypeDescription() {
		return accountTypeDescription;
	}

	@JsonSetter("acctyds")
	public void setAccountTypeDescription(String accountTypeDescription) {
		this.accountTypeDescription = accountTypeDescription;
	}

	@JsonProperty("seqdepcntdo")
	public short getSeqDepositoContaDO() {
		return seqDepositoContaDO;
	}

	@JsonSetter("seqdepcntdo")
	public void setSeqDepositoContaDO(short seqDepositoContaDO) {
		this.seqDepositoContaDO = seqDepositoContaDO;
	}

	@JsonProperty("tpinus")
	public int getTipoIntervencaoUser() {
		return tipoIntervencaoUser;
	}

	@JsonSetter("tpinus")
	public void setTipoIntervencaoUser(int tipoIntervencaoUser) {
		this.tipoIntervencaoUser = tipoIntervencaoUser;
	}

	@JsonProperty("sqinus")
	public short getSeqIntervencaoUser() {
		return seqIntervencaoUser;
	}

	@JsonSetter("sqinus")
	public void setSeqIntervencaoUser(short seqIntervencaoUser) {
		this.seqIntervencaoUser = seqIntervencaoUser;
	}

	/**
	 * The setter comes before its getter here, but Jackson pairs them by the shared cdfmprk key,
	 * so member order does not matter.
	 */
	@JsonSetter("cdfmprk")
	public void setCodFamiProdKey(String codFamiProdKey) {
		this.codFamiProdKey=codFamiProdKey;
	}

	@JsonProperty("cdfmprk")
	public String getCodFamiProdKey() {
		return this.codFamiProdKey;
	}

	@JsonProperty("codoecntdo")
	public short getCodigoOEContaDO() {
		return codigoOEContaDO;
	}

	@JsonSetter("codoecntdo")
	public void setCodigoOEContaDO(short codigoOEContaDO) {
		this.codigoOEContaDO = codigoOEContaDO;
	}

	/**
	 * Key bc differs in form from the DO version bncntdo, as pc does from pcntdo; JSON on the
	 * other side must use these exact strings.
	 */
	@JsonProperty("bc")
	public short getBancoConta() {
		return this.bancoConta;
	}

	@JsonProperty("radcnt")
	public int getRadicalConta() {
		return this.radicalConta;
	}

	@JsonProperty("pc")
	public String getPaisConta() {
		return this.paisConta;
	}

	@JsonProperty("moecnt")
	public String getMoedaConta() {
		return this.moedaConta;
	}

	@JsonProperty("bncntdo")
	public short getBancoContaDO() {
		return this.bancoContaDO;
	}

	/**
	 * The radical fields are int while their neighbours are short, so values beyond the short
	 * range are accepted here.
	 */
	@JsonProperty("radcntdo")
	public int getRadicalContaDO() {
		return this.radicalContaDO;
	}

	@JsonProperty("pcntdo")
	public String getPaisContaDO() {
		return this.paisContaDO;
	}

	@JsonProperty("moecntdo")
	public String getMoedaContaDO() {
		return this.moedaContaDO;
	}

	/**
	 * The check digit is its own field; nothing here computes it from radicalConta or verifies it
	 * against radicalConta.
	 */
	@JsonProperty("chkdigcnt")
	public short getChkDigitoConta() {
		return this.chkDigitoConta;
	}

	@JsonProperty("chkdigcntdo")
	public short getChkDigitoContaDO() {
		return this.chkDigitoContaDO;
	}

	/**
	 * Parameter names differ from the field names in several setters, which has no effect on
	 * binding because only the annotation key is used.
	 */
	@JsonSetter("bc")
	public void setBancoConta(short bnk) {
		this.bancoConta = bnk;
	}

	@JsonSetter("radcnt")
	public void setRadicalConta(int radic) {
		this.radicalConta = radic;
	}

	@JsonSetter("pc")
	public void setPaisConta(String paiscontaISO) {
		this.paisConta = paiscontaISO;
	}

	@JsonSetter("moecnt")
	public void setMoedaConta(String moedaiso) {
		this.moedaConta = moedaiso;
	}

	@JsonSetter("bncntdo")
	public void setBancoContaDO(short bancoContaDO) {
		this.bancoContaDO = bancoContaDO;
	}

	@JsonSetter("radcntdo")
	public void setRadicalContaDO(int radicalContaDO) {
		this.radicalContaDO = radicalContaDO;
	}

	@JsonSetter("pcntdo")
	public void setPaisContaDO(String paisContaDO) {
		this.paisContaDO = paisContaDO;
	}

	@JsonSetter("moecntdo")
	public void setMoedaContaDO(String moedaContaDO) {
		this.moedaContaDO = moedaContaDO;
	}

	@JsonSetter("chkdigcnt")
	public void setChkDigitoConta(short chkDigitoConta) {
		this.chkDigitoConta = chkDigitoConta;
	}

	/**
	 * Like every other setter, this one assigns only its own field and leaves the plain
	 * chkDigitoConta untouched.
	 */
	@JsonSetter("chkdigcntdo")
	public void setChkDigitoContaDO(short chkDigitoContaDO) {
		this.chkDigitoContaDO = chkDigitoContaDO;
	}
}
