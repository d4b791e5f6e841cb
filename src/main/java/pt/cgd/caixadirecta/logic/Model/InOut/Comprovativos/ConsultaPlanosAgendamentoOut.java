package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoImpostosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoSegSocialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;

/**
 * Result of a scheduling plan query: the plan's occurrences, its detail entries, destination data,
 * paging state, the edit and cancel flags, and one request object per payment or transfer kind.
 */
public class ConsultaPlanosAgendamentoOut implements GenericOut {

	/**
	 * Occurrences of the plan under "ops", stored without copying. The list is null when the key
	 * is absent.
	 */
	private List<OcorrenciaOperacaoPlanoAgendamento> operacoesPlano;
	private String contaDestino;
	private List<GenericKeyValueItem> detalhePlano;
	private String descricao;
	private String descricaoDestino;
	/**
	 * Public unlike the other fields, so it can be changed without setUltimaPagina. The "lp" key
	 * still comes from the accessors, and a missing "lp" reads as false.
	 */
	public boolean ultimaPagina;
	/**
	 * The array is stored and returned as given, so edits made through the returned array change
	 * this object. It is null when "pk" is absent.
	 */
	private String[] chavePagina;
	/**
	 * Primitive flags: a missing "pe", "pc" or "iip" key reads as false, never null.
	 */
	private boolean possivelEditar;
	private boolean possivelCancelar;
	private boolean intraPatrimonio;
	/**
	 * One request object per payment and transfer kind, each under its own key: "ptci", "ptii",
	 * "pssi", "psi", "ptti", "tisi" and "tssi". Any whose key is absent stays null, so check
	 * before use.
	 */
	private PagamentoCartaoIn mPagamentoCartaoIn;
	private PagamentoImpostosIn mPagamentoImpostosIn;
	private PagamentoSegSocialIn mPagamentoSegSocialIn;
	private PagamentoServicosIn mPagamentoServicosIn;
	private PagamentoTeleItIn mPagamentoTeleItIn;
	private TransferenciaInternacionalServiceIn transferenciaInternacionalServiceIn;
	private TransferenciaSepaServiceIn transferenciaSepaServiceIn;

	/**
	 * @return the chavePagina
	 */
	@JsonProperty("pk")
	public String[] getChavePagina() {
		return chavePagina;
	}

	/**
	 * @return the contaDestino
	 */
	@JsonProperty("cd")
	public String getContaDestino() {
		return contaDestino;
	}

	/**
	 * @return the descricao, or the fourth entry of the plan details when none is set
	 */
	@JsonProperty("desc")
	public String getDescricao() {
		// A stored description is returned as set. Otherwise index 3, the fourth entry, is used when
		// detalhePlano holds at least four entries; a null or shorter list gives null. A null item
		// value gives a null description.
		List<GenericKeyValueItem> detalhe = getDetalhePlano();
		if (descricao != null || detalhe == null || detalhe.size() < 4) {
			return descricao;
		}
		return detalhe.get(3).getItemValue();
	}

	/**
	 * @return the descricaoDestino
	 */
	@JsonProperty("descd")
	public String getDescricaoDestino() {
		return descricaoDestino;
	}

	/**
	 * @return the detalhePlano
	 */
	@JsonProperty("detp")
	public List<GenericKeyValueItem> getDetalhePlano() {
		return detalhePlano;
	}

	/**
	 * @return the mPagamentoCartaoIn
	 */
	@JsonProperty("ptci")
	public PagamentoCartaoIn getmPagamentoCartaoIn() {
		return mPagamentoCartaoIn;
	}

	/**
	 * @return the mPagamentoImpostosIn
	 */
	@JsonProperty("ptii")
	public PagamentoImpostosIn getmPagamentoImpostosIn() {
		return mPagamentoImpostosIn;
	}

	/**
	 * @return the mPagamentoSegSocialIn
	 */
	@JsonProperty("pssi")
	public PagamentoSegSocialIn getmPagamentoSegSocialIn() {
		return mPagamentoSegSocialIn;
	}

	/**
	 * @return the mPagamentoServicosIn
	 */
	@JsonProperty("psi")
	public PagamentoServicosIn getmPagamentoServicosIn() {
		return mPagamentoServicosIn;
	}

	/**
	 * @return the mPagamentoTeleItIn
	 */
	@JsonProperty("ptti")
	public PagamentoTeleItIn getmPagamentoTeleItIn() {
		return mPagamentoTeleItIn;
	}

	/**
	 * @return the operacoesPlano
	 */
	@JsonProperty("ops")
	public List<OcorrenciaOperacaoPlanoAgendamento> getOperacoesPlano() {
		return operacoesPlano;
	}

	/**
	 * @return the transferenciaInternacionalServiceIn
	 */
	@JsonProperty("tisi")
	public TransferenciaInternacionalServiceIn getTransferenciaInternacionalServiceIn() {
		return transferenciaInternacionalServiceIn;
	}

	/**
	 * @return the transferenciaSepaServiceIn
	 */
	@JsonProperty("tssi")
	public TransferenciaSepaServiceIn getTransferenciaSepaServiceIn() {
		return transferenciaSepaServiceIn;
	}

	/**
	 * @return the intraPatrimonio
	 */
	@JsonProperty("iip")
	public boolean isIntraPatrimonio() {
		return intraPatrimonio;
	}

	/**
	 * @return the possivelCancelar
	 */
	@JsonProperty("pc")
	public boolean isPossivelCancelar() {
		return possivelCancelar;
	}

	/**
	 * @return the possivelEditar
	 */
	@JsonProperty("pe")
	public boolean isPossivelEditar() {
		return possivelEditar;
	}

	/**
	 * @return the ultimaPagina
	 */
	@JsonProperty("lp")
	public boolean isUltimaPagina() {
		return ultimaPagina;
	}

	/**
	 * @param chavePagina
	 *            the chavePagina to set
	 */
	@JsonSetter("pk")
	public void setChavePagina(String[] chavePagina) {
		this.chavePagina = chavePagina;
	}

	/**
	 * @param contaDestino
	 *            the contaDestino to set
	 */
	@JsonSetter("cd")
	public void setContaDestino(String contaDestino) {
		this.contaDestino = contaDestino;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	@JsonSetter("desc")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @param descricaoDestino
	 *            the descricaoDestino to set
	 */
	@JsonSetter("descd")
	public void setDescricaoDestino(String descricaoDestino) {
		this.descricaoDestino = descricaoDestino;
	}

	/**
	 * @param detalhePlano
	 *            the detalhePlano to set
	 */
	@JsonSetter("detp")
	public void setDetalhePlano(List<GenericKeyValueItem> detalhePlano) {
		this.detalhePlano = detalhePlano;
	}

	/**
	 * @param intraPatrimonio
	 *            the intraPatrimonio to set
	 */
	@JsonSetter("iip")
	public void setIntraPatrimonio(boolean intraPatrimonio) {
		this.intraPatrimonio = intraPatrimonio;
	}

	/**
	 * @param mPagamentoCartaoIn
	 *            the mPagamentoCartaoIn to set
	 */
	@JsonSetter("ptci")
	public void setmPagamentoCartaoIn(PagamentoCartaoIn mPagamentoCartaoIn) {
		this.mPagamentoCartaoIn = mPagamentoCartaoIn;
	}

	/**
	 * @param mPagamentoImpostosIn
	 *            the mPagamentoImpostosIn to set
	 */
	@JsonSetter("ptii")
	public void setmPagamentoImpostosIn(PagamentoImpostosIn mPagamentoImpostosIn) {
		this.mPagamentoImpostosIn = mPagamentoImpostosIn;
	}

	/**
	 * @param mPagamentoSegSocialIn
	 *            the mPagamentoSegSocialIn to set
	 */
	@JsonSetter("pssi")
	public void setmPagamentoSegSocialIn(PagamentoSegSocialIn mPagamentoSegSocialIn) {
		this.mPagamentoSegSocialIn = mPagamentoSegSocialIn;
	}

	/**
	 * @param mPagamentoServicosIn
	 *            the mPagamentoServicosIn to set
	 */
	@JsonSetter("psi")
	public void setmPagamentoServicosIn(PagamentoServicosIn mPagamentoServicosIn) {
		this.mPagamentoServicosIn = mPagamentoServicosIn;
	}

	/**
	 * @param mPagamentoTeleItIn
	 *            the mPagamentoTeleItIn to set
	 */
	@JsonSetter("ptti")
	public void setmPagamentoTeleItIn(PagamentoTeleItIn mPagamentoTeleItIn) {
		this.mPagamentoTeleItIn = mPagamentoTeleItIn;
	}

	/**
	 * @param operacoesPlano
	 *            the operacoesPlano to set
	 */
	@JsonSetter("ops")
	public void setOperacoesPlano(List<OcorrenciaOperacaoPlanoAgendamento> operacoesPlano) {
		this.operacoesPlano = operacoesPlano;
	}

	/**
	 * @param possivelCancelar
	 *            the possivelCancelar to set
	 */
	@JsonSetter("pc")
	public void setPossivelCancelar(boolean possivelCancelar) {
		this.possivelCancelar = possivelCancelar;
	}

	/**
	 * @param possivelEditar
	 *            the possivelEditar to set
	 */
	@JsonSetter("pe")
	public void setPossivelEditar(boolean possivelEditar) {
		this.possivelEditar = possivelEditar;
	}

	/**
	 * @param transferenciaInternacionalServiceIn
	 *            the transferenciaInternacionalServiceIn to set
	 */
	@JsonSetter("tisi")
	public void setTransferenciaInternacionalServiceIn(
			TransferenciaInternacionalServiceIn transferenciaInternacionalServiceIn) {
		this.transferenciaInternacionalServiceIn = transferenciaInternacionalServiceIn;
	}

	/**
	 * @param transferenciaSepaServiceIn
	 *            the transferenciaSepaServiceIn to set
	 */
	@JsonSetter("tssi")
	public void setTransferenciaSepaServiceIn(TransferenciaSepaServiceIn transferenciaSepaServiceIn) {
		this.transferenciaSepaServiceIn = transferenciaSepaServiceIn;
	}

	/**
	 * @param ultimaPagina
	 *            the ultimaPagina to set
	 */
	@JsonSetter("lp")
	public void setUltimaPagina(boolean ultimaPagina) {
		this.ultimaPagina = ultimaPagina;
	}

}
