/*
 * Keeps the state of the current banking session in static fields that the whole process shares:
 * the contract, the selected account, holder and card keys, cached service answers, feature flags,
 * the authorized operations and a set of date formatters. Code anywhere reads and writes this
 * state through static accessors or, for the public fields, directly. Clear wipes the
 * contract-specific part when a session ends, while the device type, literals, authorized
 * operations, server date and many flags carry over. RestInvokeRequestMessageHandler.addAppHeaders
 * reads getDeviceType and getUserAgent for each request it builds, and convertStringToDate turns
 * service timestamps into Date objects.
 */
package pt.cgd.caixadirecta.logic.SessionControl;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.CookieStore;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Profundidade;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.Fundos3Obj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaTeasers;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ScoringClientOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ObterTotalPapOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SessionCache {

	/**
	 * Holds null until setContrato or Clear runs; Clear sets it to empty text, so a caller may see
	 * either null or "" when no contract is bound.
	 */
	private static String contrato;
	/**
	 * Public and written directly, with no accessor here; Clear leaves it as it is, so it outlives
	 * a session reset.
	 */
	public static String pinningCertificate;
	/**
	 * Chave interna da conta
	 */
	private static String selectedAccountChave;
	private static String selectedAccountHolderChave;
	/**
	 * Chave interna do cartão do MBNet selecionado pelo utilizador para fazer uma operação
	 */
	private static String selectedCardAccountChave;
	private static String clientName;
	private static P2PConsultarEstadoServicoOut caixaPlimEstadoServico;
	private static List<ListaContas> listaContas;
	public static ObterTotalPapOut sInfoPapTotal;
	public static DetalhePapOut sInfoPap;
	// Momento em que foi feito o último acesso
	private static Date dataUltimoAcesso;
	public static Profundidade profundidadeEspecie;
	/**
	 * The explicit null matches the default; Clear sets it back to null.
	 */
	public static List<String> paranoramicScrollStatus = null;
	public static boolean isRealTimeOn;
	private static List<ListaTeasers> listaTeasers;
	private static DadosAtivacaoOut dadosAtivacao;
	private static DadosCartoesOut dadosCartoes;
	public static String contaActivosFinanceiros;
	public static CookieStore sessionCookies;
	public static boolean isFundoisFundoTerceio;
	public static String googleAnalyticsUA = "UA-XXXXXXXX-X";

	// Variável para controlar quais as operações que estarão aceites
	// caso a lista seja vazia todas as operações estão autorizadas
	private static List<String> operacoesAutorizadas;
	/**
	 * Holds the map reference passed to setLiterals; Clear keeps it, so the texts stay loaded
	 * across sessions.
	 */
	private static Map<String, String> literals;
	/**
	 * When this is null, getCurrentDate falls back to the device clock; Clear keeps it, so a date
	 * stored once stays in use.
	 */
	private static Date currentDate;
	private static boolean isCanalAtivo;

	/**
	 * Uses an English locale because the pattern is numeric only; setDateFormat can swap this
	 * instance for every caller.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
	/**
	 * The pt-PT locale makes MMMM print Portuguese month names.
	 */
	private static SimpleDateFormat dateExtensoFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("pt", "PT"));
	/**
	 * Never handed out as is; getServiceDateFormat returns a clone of it, and convertStringToDate
	 * parses with that clone.
	 */
	private static SimpleDateFormat serviceDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	private static SimpleDateFormat serviceDateFormatOnly = new SimpleDateFormat("yyyy-MM-dd", new Locale("pt", "PT"));
	/**
	 * Four or more E letters print the full weekday name, here in Portuguese because of the pt-PT
	 * locale.
	 */
	private static SimpleDateFormat dateExtensoFormatCompleto = new SimpleDateFormat("EEEEEEEEE, d MMMM yyyy",
			new Locale("pt", "PT"));
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH); // HH:mm
	private static List<Fundos3Obj> entGestoras;
	private static boolean isIndicadorCallbackActivo;
	private static boolean isIndicadorEnvioMensagensSegurasActivo;

	/**
	 * These public flags are written directly or through setNFConsCarteira, setNFDaytrade and
	 * setisNFuncionalidadeOn, and Clear does not reset them.
	 */
	public static boolean isNFuncionalidadeConsCarteiraOn;
	public static boolean isNFuncionalidadeDaytradeOn;
	public static boolean isNFuncionalidadeOn;
	/**
	 * Read and written only through getFundos3Ativos and setFundos3Ativos; it is separate from the
	 * public isFundoisFundoTerceio, and Clear resets only this one.
	 */
	private static boolean isFundoTerceirosActivo;

	// indica ao lado do nome do fundo o icon de adicionar a diferença percentual
	// com base no dateFormat
	public static boolean isnFundoShowLable;
	/**
	 * These redirect fields are not reset by Clear, so a value set during one session is still
	 * there after Clear.
	 */
	private static String redirectPageType;
	private static String redirectPageTypeField;

	private static String redirectViewItemFundoCat;
	private static String redirectViewItemFundoTipoSub;
	// Variável para controlar quando o utilizador efetua o primeiro login fora dos canais de autenticação permitidos por defeito 
	// de forma a obriga-lo a alterar o código secreto online.
	private static boolean changePinAsSoonAsPossible;
	/**
	 * The only instance field: each SessionCache object holds its own score, and the static Clear
	 * cannot reset it.
	 */
	private ScoringClientOut clientScore; // Classificação do cliente
	// Cod. Específico de cada tipo de Serviço Contratado (para mensagens e outras dependências)
	private static String codModeloServico;
	/**
	 * addAppHeaders sends this value in the device header whenever a caller passes no device type;
	 * Clear keeps it.
	 */
	private static String deviceType;

	/**
	 * Starts as true and is not reset by Clear.
	 */
	public static boolean isProfundidadeOn = true;

	private static String mbnetSelectedCard;

	/***
	 * Dá reset aos valores da sessão atual de forma a que não fique nada do respetivo contrato
	 */
	public static void Clear() {
		// Clear leaves literals, operacoesAutorizadas, deviceType, codModeloServico and currentDate
		// untouched.
		isCanalAtivo = false;  // indica que no bind da conta, depois de feito o login este foi realizado através de um dos canais ativos 
		changePinAsSoonAsPossible = false;
		// Most strings reset to "" rather than null, so their getters return empty text after Clear;
		// the card and holder keys return to null. Lists and objects reset to null.
		clientName = "";
		listaContas = null;
		contrato = "";
		selectedAccountChave = "";
		listaTeasers = null;
		profundidadeEspecie = null;
		paranoramicScrollStatus = null;
		dataUltimoAcesso = null;
		// isRealTimeOn and isFundoTerceirosActivo are the only flags, besides the two at the top,
		// that Clear resets; the N-funcionalidade, callback, secure-message, fund and profundidade
		// flags keep their values.
		isRealTimeOn = false;
		dadosAtivacao = null;
		isFundoTerceirosActivo = false;
		sessionCookies = null;
		selectedAccountHolderChave = null;
		selectedCardAccountChave = null;
		// Clear also leaves the Pap answers, the CaixaPlim state, dadosCartoes, entGestoras and
		// pinningCertificate as they were.
		mbnetSelectedCard = null;
	}

	/**
	 * Upper-cases the first character and lower-cases the rest: "hELLO wORLD" gives "Hello world",
	 * "a" gives "A", and "" comes back unchanged; a null argument fails on length().
	 */
	public static String convertFirstToUpper(String str) {
		return ((str.length() > 0) ? str.substring(0, 1).toUpperCase() : str)
				+ ((str.length() > 1) ? str.substring(1).toLowerCase() : "");
	}

	/**
	 * Expects the service form yyyy-MM-dd HH:mm:ss; text that does not match, such as a date with
	 * no time part, raises ParseException and yields null, so callers must check for null.
	 */
	public static Date convertStringToDate(String strDate) {
		Date date = null;
		try {
			// Goes through the getter so that each call parses with its own copy of the formatter.
			date = SessionCache.getServiceDateFormat().parse(strDate);
		} catch (ParseException ex) {
			date = null;
		}
		return date;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////// Gets and Sets ///////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static String getMbnetSelectedCard() {
		return mbnetSelectedCard;
	}
	
	public static void setMbnetSelectedCard(String identSelectedCard) {
		mbnetSelectedCard = identSelectedCard;
	}
	
	public static void setIsFundoisFundoTerceio(boolean isFundoisFundoTerceio) {
		SessionCache.isFundoisFundoTerceio = isFundoisFundoTerceio;
	}

	public static boolean isnFundoShowLable() {
		return isnFundoShowLable;
	}

	public static void setIsnFundoShowLable(boolean isnFundoShowLable) {
		SessionCache.isnFundoShowLable = isnFundoShowLable;
	}

	public static String getClientName() {
		return clientName;
	}

	public static void setClientName(String clientName) {
		SessionCache.clientName = clientName;
	}

	public static String getCodModeloServico() {
		return codModeloServico;
	}

	public static void setCodModeloServico(String codModeloServico) {
		SessionCache.codModeloServico = codModeloServico;
	}

	public static String getContrato() {
		return contrato;
	}

	public static void setContrato(String contrato) {
		SessionCache.contrato = contrato;
	}

	/**
	 * Prefers the date stored with setCurrentDate and otherwise returns the device's current time,
	 * so results change between calls only in the fallback case.
	 */
	public static Date getCurrentDate() {
		if (currentDate != null) {
			return currentDate;
		} else {
			return new Date(System.currentTimeMillis());
		}
	}

	public static void setCurrentDate(Date currentDate) {
		SessionCache.currentDate = currentDate;
	}

	public static DadosAtivacaoOut getDadosAtivacao() {
		return dadosAtivacao;
	}

	public static void setDadosAtivacao(DadosAtivacaoOut dados) {
		dadosAtivacao = dados;
	}

	public static Date getDataUltimoAcesso() {
		return dataUltimoAcesso;
	}

	public static void setDataUltimoAcesso(Date dataUltimoAcesso) {
		SessionCache.dataUltimoAcesso = dataUltimoAcesso;
	}

	public static SimpleDateFormat getDateExtensoFormat() {
		return dateExtensoFormat;
	}

	public static SimpleDateFormat getDateExtensoFormatCompleto() {
		return dateExtensoFormatCompleto;
	}

	public static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public static void setDateFormat(SimpleDateFormat dateFormat) {
		SessionCache.dateFormat = dateFormat;
	}

	/**
	 * May return null until setDeviceType is called, because the field has no initializer and
	 * Clear does not set it.
	 */
	public static String getDeviceType() {
		return deviceType;
	}

	public static void setDeviceType(String pDevice) {
		deviceType = pDevice;
	}

	public static List<Fundos3Obj> getEntGestoras() {
		return entGestoras;
	}

	public static void setEntGestoras(List<Fundos3Obj> ent) {
		entGestoras = ent;
	}

	/**
	 * Despite the name, this returns the isFundoTerceirosActivo flag, not isFundoisFundoTerceio.
	 */
	public static boolean getFundos3Ativos() {
		return isFundoTerceirosActivo;
	}

	public static void setFundos3Ativos(boolean isAtive) {
		isFundoTerceirosActivo = isAtive;
	}

	public static List<ListaContas> getListaContas() {
		return listaContas;
	}

	/**
	 * Stores the list reference as given; Clear sets it back to null, so readers must allow for
	 * null.
	 */
	public static void setListaContas(List<ListaContas> listaContas) {
		SessionCache.listaContas = listaContas;
	}

	public static List<ListaTeasers> getListaTeasers() {
		return listaTeasers;
	}

	public static void setListaTeasers(List<ListaTeasers> listaTeasers) {
		SessionCache.listaTeasers = listaTeasers;
	}

	public static Map<String, String> getLiterals() {
		return literals;
	}

	public static void setLiterals(Map<String, String> literals) {
		SessionCache.literals = literals;
	}

	public static void setNFConsCarteira(boolean val) {
		isNFuncionalidadeConsCarteiraOn = val;
	}

	public static void setNFDaytrade(boolean val) {
		isNFuncionalidadeDaytradeOn = val;
	}

	/**
	 * Returns "" after Clear and null before any set, since Clear writes empty text here.
	 */
	public static String getSelectedAccountChave() {
		return selectedAccountChave;
	}

	public static void setSelectedAccountChave(String chave) {
		selectedAccountChave = chave;
	}


	public static String getSelectedAccountHolderChave() {
		return selectedAccountHolderChave;
	}

	public static void setSelectedAccountHolderChave(String chave) {
		selectedAccountHolderChave = chave;
	}

	public static String getSelectedCardAccountChave() {
		return selectedCardAccountChave;
	}

	public static void setSelectedCardAccountChave(String selectedCardAccountChave) {
		// Strips every space and adds the "0:" prefix, so "1234 5678" is stored as "0:12345678",
		// and the getter returns that prefixed form; a null argument fails on replace.
		SessionCache.selectedCardAccountChave = "0:" + selectedCardAccountChave.replace(" ", "");
	}

	/** A copy for each caller: the service's answers are parsed on several task threads at once. */
	public static SimpleDateFormat getServiceDateFormat() {
		return (SimpleDateFormat) serviceDateFormat.clone();
	}

	public static SimpleDateFormat getServiceDateFormatOnly() {
		return serviceDateFormatOnly;
	}

	public static SimpleDateFormat getTimeFormat() {
		return timeFormat;
	}

	/**
	 * Builds the string anew on each call as manufacturer;model;Android;release;app version, and
	 * addAppHeaders sends it as the User-Agent header next to the separate version header.
	 */
	public static String getUserAgent() {
		return android.os.Build.MANUFACTURER + ";" + Build.MODEL + ";Android;" + android.os.Build.VERSION.RELEASE
				+ ";" + AppSettingsUrl.appVersion;
	}

	public static boolean isCanalAtivo() {
		return isCanalAtivo;
	}

	public static void setCanalAtivo(boolean isCA) {
		isCanalAtivo = isCA;
	}

	public static boolean isChangePinAsSoonAsPossible() {
		return changePinAsSoonAsPossible;
	}

	public static void setChangePinAsSoonAsPossible(boolean changePin) {
		changePinAsSoonAsPossible = changePin ;
	}
	
	public static boolean isIndicadorCallbackActivo() {
		return isIndicadorCallbackActivo;
	}

	public static void setIndicadorCallbackActivo(boolean isIndicador) {
		isIndicadorCallbackActivo = isIndicador;
	}

	/**
	 * Possivel utilizar mensagens seguras para efetuar operacoes.
	 * 
	 * @return {@code true} If it is possible to use the secure message feature , {@code false} otherwise.
	 */
	public static boolean isIndicadorEnvioMensagensSegurasActivo() {
		return isIndicadorEnvioMensagensSegurasActivo;
	}

	public static void setIndicadorEnvioMensagensSegurasActivo(boolean isIndicadorEnvioMensagensSegurasActivo) {
		SessionCache.isIndicadorEnvioMensagensSegurasActivo = isIndicadorEnvioMensagensSegurasActivo;
	}

	public static boolean isNFuncionalidadeOn() {
		return isNFuncionalidadeOn;
	}

	public static boolean isOperacaoValida(OperationType op) {
		// A null operation, or a null or empty list, allows everything; otherwise only listed
		// codes pass, so with the list ["A","B"] an operation with code "C" returns false.
		if (op != null && operacoesAutorizadas != null && operacoesAutorizadas.size() != 0) {
			return operacoesAutorizadas.contains(op.getOpCode());
		} else {
			return true;
		}
	}

	public static boolean isRealTimeOn() {
		return isRealTimeOn;
	}

	public static void setRealTimeOn(boolean isRealTimeOn) {
		SessionCache.isRealTimeOn = isRealTimeOn;
	}

	public static void setisNFuncionalidadeOn(boolean val) {
		isNFuncionalidadeOn = val;
	}

	public static void setOperacoesAutorizadas(List<String> operacoesAutorizadas) {
		SessionCache.operacoesAutorizadas = operacoesAutorizadas;
	}

	public static String getRedirectPageType() {
		return redirectPageType;
	}

	public static void setRedirectPageType(String redirectPageType) {
		SessionCache.redirectPageType = redirectPageType;
	}

	public static String getRedirectPageTypeField() {
		return redirectPageTypeField;
	}

	public static void setRedirectPageTypeField(String redirectPageTypeField) {
		SessionCache.redirectPageTypeField = redirectPageTypeField;
	}

	public static String getRedirectViewItemFundoTipoSub() {
		return redirectViewItemFundoTipoSub;
	}

	public static void setRedirectViewItemFundoTipoSub(String redirectViewItemFundoTipoSub) {
		SessionCache.redirectViewItemFundoTipoSub = redirectViewItemFundoTipoSub;
	}

	public static String getRedirectViewItemFundoCat() {
		return redirectViewItemFundoCat;
	}

	public static void setRedirectViewItemFundoCat(String redirectViewItemFundoCat) {
		SessionCache.redirectViewItemFundoCat = redirectViewItemFundoCat;
	}

	/**
	 * These are instance methods, unlike the rest of the class, so a caller needs a SessionCache
	 * object to reach the score.
	 */
	public ScoringClientOut getClientScore() {
		return clientScore;
	}

	public void setClientScore(ScoringClientOut clientScore) {
		this.clientScore = clientScore;
	}
	
	/**
	 * Clear does not reset this value, so the service state stays cached after a session reset.
	 */
	public static P2PConsultarEstadoServicoOut getCaixaPlimEstadoServico() {
		return caixaPlimEstadoServico;
	}

	public static void setCaixaPlimEstadoServico(P2PConsultarEstadoServicoOut caixaPlimEstadoServico) {
		SessionCache.caixaPlimEstadoServico = caixaPlimEstadoServico;
	}
}
