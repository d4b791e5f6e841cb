package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

public class MoradasOut implements GenericOut {

	/**
	 * Matters only under Java serialization. Changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 2010618L;

	private Long bancoConta;

	private Long checkDigitoConta;

	/* Codigo Balcao Morada CD */
	private Long codBalcaoMoradaCD;

	/* Codigo Banco Morada CD */
	private Long codBancoMoradaCD;

	/* CODIGO COMUNICACAO */
	private String codComunicacao;

	/* Codigo Mnemonica */
	private String codMnemonica;

	private Long codOEConta;

	private String codPais;

	/* Codigo Pais Morada CD */
	private String codPaisMoradaCD;

	private Long codTipoConta;

	/* CODIGO TIPO MORADA */
	private String codTipoMorada;

	/**
	 * The only Short field, under key "ccaa". Widening it changes the bean's type on both the
	 * getter and the setter.
	 */
	private Short cterCmptAligAux;

	private String dataValidadeMorada;

	private String dataValidadeMoradaCont;

	private String indMoradasActivas;

	/**
	 * Kept as the raw String indicator, not a boolean. Callers compare it against whatever values
	 * the service sends.
	 */
	private String indPaginaCheia;

	/* LISTA DE MORADAS ASSOCIADAS AO UTILIZADOR */
	private List<Moradas> moradasList;

	/* Nome Cliente Abreviado */
	private String nomeClienteAbrev;

	private Long numAberturaCliente;

	private Long numAberturaClienteCont;

	/**
	 * Long here, while numClienteOutput below is a String. The two "Output" fields do not share a
	 * type.
	 */
	private Long numAberturaClienteOutput;

	/* NUMERO DE CLIENTE */
	private Long numCliente;

	private Long numClienteCont;

	/* NUMERO DE CLIENTE OUTPUT */
	private String numClienteOutput;

	/* Numero Contrato */
	private Long numContrato;

	/* Número Seq. Morada */
	private Long numSequencialMorada;

	private Long numSequencialMoradaCont;

	private String paisConta;

	/* QUANTIDADE OCORRENCIA DEVOLVIDAS */
	private Long qtdOcorrenciasDev;

	/* Qtd. Ocorr Devolvidas */
	private Long qtdOcorrOutput;

	private Long radicalConta;

	/* TIPO DE ACESSO */
	private String tipoAcesso;

	/* TITULO HONORIFICO */
	private String titHonorifico;

	public MoradasOut() {
		// Starts as an empty list, so a freshly built instance never returns null from
		// getMoradasList. A JSON null for "lm" or a call to setMoradasList(null) can still make it
		// null.
		this.moradasList = new ArrayList<>();
	}

	/**
	 * @return the bancoConta
	 */
	@JsonProperty("bc")
	public Long getBancoConta() {
		return bancoConta;
	}

	/**
	 * @return the checkDigitoConta
	 */
	@JsonProperty("cdg")
	public Long getCheckDigitoConta() {
		return checkDigitoConta;
	}

	/**
	 * @return the codBalcaoMoradaCD
	 */
	@JsonProperty("cblmcd")
	public Long getCodBalcaoMoradaCD() {
		return codBalcaoMoradaCD;
	}

	/**
	 * @return the codBancoMoradaCD
	 */
	@JsonProperty("cbnmcd")
	public Long getCodBancoMoradaCD() {
		return codBancoMoradaCD;
	}

	/**
	 * @return the codComunicacao
	 */
	@JsonProperty("cc")
	public String getCodComunicacao() {
		return codComunicacao;
	}

	/**
	 * @return the codMnemonica
	 */
	@JsonProperty("cmn")
	public String getCodMnemonica() {
		return codMnemonica;
	}

	/**
	 * @return the codOEConta
	 */
	@JsonProperty("coec")
	public Long getCodOEConta() {
		return codOEConta;
	}

	/**
	 * @return the codPais
	 */
	@JsonProperty("cpais")
	public String getCodPais() {
		return codPais;
	}

	/**
	 * @return the codPaisMoradaCD
	 */
	@JsonProperty("cpaismcd")
	public String getCodPaisMoradaCD() {
		return codPaisMoradaCD;
	}

	/**
	 * @return the codTipoConta
	 */
	@JsonProperty("ctc")
	public Long getCodTipoConta() {
		return codTipoConta;
	}

	/**
	 * @return the codTipoMorada
	 */
	@JsonProperty("ctm")
	public String getCodTipoMorada() {
		return codTipoMorada;
	}

	/**
	 * @return the cterCmptAligAux
	 */
	@JsonProperty("ccaa")
	public Short getCterCmptAligAux() {
		return cterCmptAligAux;
	}

	/**
	 * @return the dataValidadeMorada
	 */
	@JsonProperty("dvm")
	public String getDataValidadeMorada() {
		return dataValidadeMorada;
	}

	/**
	 * @return the dataValidadeMoradaCont
	 */
	@JsonProperty("dvmc")
	public String getDataValidadeMoradaCont() {
		return dataValidadeMoradaCont;
	}

	/**
	 * @return the indMoradasActivas
	 */
	@JsonProperty("ima")
	public String getIndMoradasActivas() {
		return indMoradasActivas;
	}

	/**
	 * @return the indPaginaCheia
	 */
	@JsonProperty("ipc")
	public String getIndPaginaCheia() {
		return indPaginaCheia;
	}

	/**
	 * @return the moradasList
	 */
	@JsonProperty("lm")
	public List<Moradas> getMoradasList() {
		return moradasList;
	}

	/**
	 * @return the nomeClienteAbrev
	 */
	@JsonProperty("nca")
	public String getNomeClienteAbrev() {
		return nomeClienteAbrev;
	}

	/**
	 * @return the numAberturaCliente
	 */
	@JsonProperty("nac")
	public Long getNumAberturaCliente() {
		return numAberturaCliente;
	}

	/**
	 * @return the numAberturaClienteCont
	 */
	@JsonProperty("nacc")
	public Long getNumAberturaClienteCont() {
		return numAberturaClienteCont;
	}

	/**
	 * @return the numAberturaClienteOutput
	 */
	@JsonProperty("naco")
	public Long getNumAberturaClienteOutput() {
		return numAberturaClienteOutput;
	}

	/**
	 * @return the numCliente
	 */
	@JsonProperty("nc")
	public Long getNumCliente() {
		return numCliente;
	}

	/**
	 * @return the numClienteCont
	 */
	@JsonProperty("ncc")
	public Long getNumClienteCont() {
		return numClienteCont;
	}

	/**
	 * @return the numClienteOutput
	 */
	@JsonProperty("nco")
	public String getNumClienteOutput() {
		return numClienteOutput;
	}

	/**
	 * @return the numContrato
	 */
	@JsonProperty("ncontr")
	public Long getNumContrato() {
		return numContrato;
	}

	/**
	 * @return the numSequencialMorada
	 */
	@JsonProperty("nsm")
	public Long getNumSequencialMorada() {
		return numSequencialMorada;
	}

	/**
	 * @return the numSequencialMoradaCont
	 */
	@JsonProperty("nsmc")
	public Long getNumSequencialMoradaCont() {
		return numSequencialMoradaCont;
	}

	/**
	 * @return the paisConta
	 */
	@JsonProperty("paisc")
	public String getPaisConta() {
		return paisConta;
	}

	/**
	 * @return the qtdOcorrenciasDev
	 */
	@JsonProperty("qtdod")
	public Long getQtdOcorrenciasDev() {
		return qtdOcorrenciasDev;
	}

	/**
	 * @return the qtdOcorrOutput
	 */
	@JsonProperty("qtdoo")
	public Long getQtdOcorrOutput() {
		return qtdOcorrOutput;
	}

	/**
	 * @return the radicalConta
	 */
	@JsonProperty("rc")
	public Long getRadicalConta() {
		return radicalConta;
	}

	/**
	 * @return the tipoAcesso
	 */
	@JsonProperty("ta")
	public String getTipoAcesso() {
		return tipoAcesso;
	}

	/**
	 * @return the titHonorifico
	 */
	@JsonProperty("th")
	public String getTitHonorifico() {
		return titHonorifico;
	}

	/**
	 * @param bancoConta
	 *            the bancoConta to set
	 */
	@JsonSetter("bc")
	public void setBancoConta(Long bancoConta) {
		this.bancoConta = bancoConta;
	}

	/**
	 * @param checkDigitoConta
	 *            the checkDigitoConta to set
	 */
	@JsonSetter("cdg")
	public void setCheckDigitoConta(Long checkDigitoConta) {
		this.checkDigitoConta = checkDigitoConta;
	}

	/**
	 * @param codBalcaoMoradaCD
	 *            the codBalcaoMoradaCD to set
	 */
	@JsonSetter("cblmcd")
	public void setCodBalcaoMoradaCD(Long codBalcaoMoradaCD) {
		this.codBalcaoMoradaCD = codBalcaoMoradaCD;
	}

	/**
	 * @param codBancoMoradaCD
	 *            the codBancoMoradaCD to set
	 */
	@JsonSetter("cbnmcd")
	public void setCodBancoMoradaCD(Long codBancoMoradaCD) {
		this.codBancoMoradaCD = codBancoMoradaCD;
	}

	/**
	 * @param codComunicacao
	 *            the codComunicacao to set
	 */
	@JsonSetter("cc")
	public void setCodComunicacao(String codComunicacao) {
		this.codComunicacao = codComunicacao;
	}

	/**
	 * @param codMnemonica
	 *            the codMnemonica to set
	 */
	@JsonSetter("cmn")
	public void setCodMnemonica(String codMnemonica) {
		this.codMnemonica = codMnemonica;
	}

	/**
	 * @param codOEConta
	 *            the codOEConta to set
	 */
	@JsonSetter("coec")
	public void setCodOEConta(Long codOEConta) {
		this.codOEConta = codOEConta;
	}

	/**
	 * @param codPais
	 *            the codPais to set
	 */
	@JsonSetter("cpais")
	public void setCodPais(String codPais) {
		this.codPais = codPais;
	}

	/**
	 * @param codPaisMoradaCD
	 *            the codPaisMoradaCD to set
	 */
	@JsonSetter("cpaismcd")
	public void setCodPaisMoradaCD(String codPaisMoradaCD) {
		this.codPaisMoradaCD = codPaisMoradaCD;
	}

	/**
	 * @param codTipoConta
	 *            the codTipoConta to set
	 */
	@JsonSetter("ctc")
	public void setCodTipoConta(Long codTipoConta) {
		this.codTipoConta = codTipoConta;
	}

	/**
	 * @param codTipoMorada
	 *            the codTipoMorada to set
	 */
	@JsonSetter("ctm")
	public void setCodTipoMorada(String codTipoMorada) {
		this.codTipoMorada = codTipoMorada;
	}

	/**
	 * @param cterCmptAligAux
	 *            the cterCmptAligAux to set
	 */
	@JsonSetter("ccaa")
	public void setCterCmptAligAux(Short cterCmptAligAux) {
		this.cterCmptAligAux = cterCmptAligAux;
	}

	/**
	 * @param dataValidadeMorada
	 *            the dataValidadeMorada to set
	 */
	@JsonSetter("dvm")
	public void setDataValidadeMorada(String dataValidadeMorada) {
		this.dataValidadeMorada = dataValidadeMorada;
	}

	/**
	 * @param dataValidadeMoradaCont
	 *            the dataValidadeMoradaCont to set
	 */
	@JsonSetter("dvmc")
	public void setDataValidadeMoradaCont(String dataValidadeMoradaCont) {
		this.dataValidadeMoradaCont = dataValidadeMoradaCont;
	}

	/**
	 * @param indMoradasActivas
	 *            the indMoradasActivas to set
	 */
	@JsonSetter("ima")
	public void setIndMoradasActivas(String indMoradasActivas) {
		this.indMoradasActivas = indMoradasActivas;
	}

	/**
	 * @param indPaginaCheia
	 *            the indPaginaCheia to set
	 */
	@JsonSetter("ipc")
	public void setIndPaginaCheia(String indPaginaCheia) {
		this.indPaginaCheia = indPaginaCheia;
	}

	/**
	 * @param moradasList
	 *            the moradasList to set
	 */
	@JsonSetter("lm")
	public void setMoradasList(List<Moradas> moradasList) {
		this.moradasList = moradasList;
	}

	/**
	 * @param nomeClienteAbrev
	 *            the nomeClienteAbrev to set
	 */
	@JsonSetter("nca")
	public void setNomeClienteAbrev(String nomeClienteAbrev) {
		this.nomeClienteAbrev = nomeClienteAbrev;
	}

	/**
	 * @param numAberturaCliente
	 *            the numAberturaCliente to set
	 */
	@JsonSetter("nac")
	public void setNumAberturaCliente(Long numAberturaCliente) {
		this.numAberturaCliente = numAberturaCliente;
	}

	/**
	 * @param numAberturaClienteCont
	 *            the numAberturaClienteCont to set
	 */
	@JsonSetter("nacc")
	public void setNumAberturaClienteCont(Long numAberturaClienteCont) {
		this.numAberturaClienteCont = numAberturaClienteCont;
	}

	/**
	 * @param numAberturaClienteOutput
	 *            the numAberturaClienteOutput to set
	 */
	@JsonSetter("naco")
	public void setNumAberturaClienteOutput(Long numAberturaClienteOutput) {
		this.numAberturaClienteOutput = numAberturaClienteOutput;
	}

	/**
	 * @param numCliente
	 *            the numCliente to set
	 */
	@JsonSetter("nc")
	public void setNumCliente(Long numCliente) {
		this.numCliente = numCliente;
	}

	/**
	 * @param numClienteCont
	 *            the numClienteCont to set
	 */
	@JsonSetter("ncc")
	public void setNumClienteCont(Long numClienteCont) {
		this.numClienteCont = numClienteCont;
	}

	/**
	 * @param numClienteOutput
	 *            the numClienteOutput to set
	 */
	@JsonSetter("nco")
	public void setNumClienteOutput(String numClienteOutput) {
		this.numClienteOutput = numClienteOutput;
	}

	/**
	 * @param numContrato
	 *            the numContrato to set
	 */
	@JsonSetter("ncontr")
	public void setNumContrato(Long numContrato) {
		this.numContrato = numContrato;
	}

	/**
	 * @param numSequencialMorada
	 *            the numSequencialMorada to set
	 */
	@JsonSetter("nsm")
	public void setNumSequencialMorada(Long numSequencialMorada) {
		this.numSequencialMorada = numSequencialMorada;
	}

	/**
	 * @param numSequencialMoradaCont
	 *            the numSequencialMoradaCont to set
	 */
	@JsonSetter("nsmc")
	public void setNumSequencialMoradaCont(Long numSequencialMoradaCont) {
		this.numSequencialMoradaCont = numSequencialMoradaCont;
	}

	/**
	 * @param paisConta
	 *            the paisConta to set
	 */
	@JsonSetter("paisc")
	public void setPaisConta(String paisConta) {
		this.paisConta = paisConta;
	}

	/**
	 * @param qtdOcorrenciasDev
	 *            the qtdOcorrenciasDev to set
	 */
	@JsonSetter("qtdod")
	public void setQtdOcorrenciasDev(Long qtdOcorrenciasDev) {
		this.qtdOcorrenciasDev = qtdOcorrenciasDev;
	}

	/**
	 * @param qtdOcorrOutput
	 *            the qtdOcorrOutput to set
	 */
	@JsonSetter("qtdoo")
	public void setQtdOcorrOutput(Long qtdOcorrOutput) {
		this.qtdOcorrOutput = qtdOcorrOutput;
	}

	/**
	 * @param radicalConta
	 *            the radicalConta to set
	 */
	@JsonSetter("rc")
	public void setRadicalConta(Long radicalConta) {
		this.radicalConta = radicalConta;
	}

	/**
	 * @param tipoAcesso
	 *            the tipoAcesso to set
	 */
	@JsonSetter("ta")
	public void setTipoAcesso(String tipoAcesso) {
		this.tipoAcesso = tipoAcesso;
	}

	/**
	 * @param titHonorifico
	 *            the titHonorifico to set
	 */
	@JsonSetter("th")
	public void setTitHonorifico(String titHonorifico) {
		this.titHonorifico = titHonorifico;
	}

	@Override
	public String toString() {
		// The log label reads "ConsultaMoradasOut", not the class name, so search logs for that
		// text. There are 33 placeholders and 33 arguments in matching order. Adding a field needs
		// both a placeholder and an argument at the same position, or the labels shift.
		return String.format(
				"ConsultaMoradasOut [bancoConta=%s, checkDigitoConta=%s, codBalcaoMoradaCD=%s, codBancoMoradaCD=%s, codComunicacao=%s, codMnemonica=%s, codOEConta=%s, codPais=%s, codPaisMoradaCD=%s, codTipoConta=%s, codTipoMorada=%s, cterCmptAligAux=%s, dataValidadeMorada=%s, dataValidadeMoradaCont=%s, indMoradasActivas=%s, indPaginaCheia=%s, moradasList=%s, nomeClienteAbrev=%s, numAberturaCliente=%s, numAberturaClienteCont=%s, numAberturaClienteOutput=%s, numCliente=%s, numClienteCont=%s, numClienteOutput=%s, numContrato=%s, numSequencialMorada=%s, numSequencialMoradaCont=%s, paisConta=%s, qtdOcorrOutput=%s, qtdOcorrenciasDev=%s, radicalConta=%s, tipoAcesso=%s, titHonorifico=%s]",
				bancoConta, checkDigitoConta, codBalcaoMoradaCD, codBancoMoradaCD, codComunicacao, codMnemonica,
				codOEConta, codPais, codPaisMoradaCD, codTipoConta, codTipoMorada, cterCmptAligAux, dataValidadeMorada,
				dataValidadeMoradaCont, indMoradasActivas, indPaginaCheia,
				moradasList != null ? moradasList.subList(0, Math.min(moradasList.size(), 10)) : null, nomeClienteAbrev,
				numAberturaCliente, numAberturaClienteCont, numAberturaClienteOutput, numCliente, numClienteCont,
				numClienteOutput, numContrato, numSequencialMorada, numSequencialMoradaCont, paisConta, qtdOcorrOutput,
				qtdOcorrenciasDev, radicalConta, tipoAcesso, titHonorifico);
	}

}
