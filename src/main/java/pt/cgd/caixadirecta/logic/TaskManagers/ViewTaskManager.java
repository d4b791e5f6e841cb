/*
 * Keeps a static registry of running background requests, one per ViewTaskManagerEnum key, so that
 * starting a request under a key first cancels whatever was still running under that key.
 * instanciate creates the shared map and must run before any keyed launch, because launchTask and
 * removeTask do nothing while the map is null. cancelAll cancels every registered task and drops
 * the map again. Both launch overloads end in executeTask, which starts the task on the thread
 * pool executor where the platform offers it. Tasks started through the one-argument launchTask,
 * with any result type, are never registered here and so are never cancelled by this class.
 */
package pt.cgd.caixadirecta.logic.TaskManagers;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;

public class ViewTaskManager
{	
	/**
	 * Keys naming each kind of screen request; a key holds at most one task at a time in mTasks,
	 * so two keyed requests sharing a key cannot run side by side.
	 */
	public enum ViewTaskManagerEnum
	{
		BolsaDadosAtivacaoCancelamento,
		comprovativoTask,
		mensagensTask,
		frequentOperationsTask,
		frequentOperationsAllTask,
		frequentOperationDetailTask,
		saveFrequentOperationTask,
		simulateOperationTask,
		executeOperationTask,
		getAccountsTask,
		getBalanceTask,
		genericTask,
		getTeasersTask,
		NextPageDetailTask,
		UltimoAcessoTask,
		AccountsListTask,
		DetailsTask,
		PublicHomeTask,
		DadosCartoesTask,
		DadosAutorizacoesCartao,
		DadosMovimentosCartoes,
		CartoesAssociados,
		CondicoesCartao,
		DadosContaTask,
		DetailTask,
		PagedDetailTask,
		PosicaoGlobalTask,
		DadosMovimentosBaixoValorCartoes,
		FraccionadosTask,
		ChequesOrdemTiposTask,
		ChequesTiposTask,
		saldosTask,
		AssuntosTask,
		DetalheCreditoHabitacao,
		DetalheCreditoPessoal,
		EmailsTask,
		SMSTask,
		MobilePhonesTask,
		SimulaReuniaoTask,
		ListaPaisesTask,
		ListaTiposPagamentoTask,
		ListaMotivosTransferenciaTask,
		PesquisaBicSwiftTask,
		DadosMovimentosCartoesTask,
		OrigensPagamentosBaixoValorTask,
		BaixoValorCartoesCreditoTask,
		HistoricoOperacoesTask,
		HistoricoAgendamentosTask,
		DistritosTask,
		ConcelhosTask,
		AgenciasTask,
		AgenciasFavoritasTask,
		AgenciasFavoritasAdicionarTask,
		AgenciasFavoritasRemoverTask,
		arquivarMensagemSeguraTask,
		apagarMensagemSeguraTask,
		GestorDedicadoTask,
		MarcarReuniaoTask,
		CancelarReuniaoTask,
		AlterarReuniaoTask,
		PdfCaixaAzulTask,
		DadosContactoGestorTask,
		DetalheMovimentoPrazo,
		PedirContactoTask,
		DetalheDadosPedirContactoTask,
		PeriodosDisponiveisCallbackParaDiaTask,
		ComentarioMovimentoTask,
		DetalheMovimentoTask,
		MensagemDetalheTask,
		DadosNovaMensagemTask,
		saveMensagemSeguraTask,
		currencyTask,
		getTransactionsDataTask,
		sendMensagemSeguraTask,
		literalsTask, 
		getDetalhePap, 
		DadosHistoricoTask,
		getPDFAgendamentoTask,
		DadosAgendamentoTask,
		getPlanoAgendamentoTask,
		getDetalheAgendamentoTask,
		getDetalheHistoricoTask,
		sendComprovativoTask,
		OportunidadesTask,
		getDadosPapConfigTask,
		DesativarPapTask,
		ActivarAlterarPapTask,
		getDadosContactoTask,
		checkFrequentDuplicateTask,
		InteresseTask,
		listaRazoesDesinteresseTask,
		PouparPapTask,
		PouparPapTotalPapTask,
		PouparPapTotalPapPorContaTask,
		DesinteresseTask,
		obterAnexomensagemTask,
		gestorDedicadoCalendarioTask,
		MoradasTask,
		ContaTitularesTask,
		NaturezasTask,
		MercadosTask,
		EspeciesTask,
		DmifPofileTask,
		ReutersChartTask,
		DetalheContasGat,
		StreamReutersChartTask,
		NegociacaoSimulacaoTask,
		NegociacaoExecucaoTask,
		NegociacaoOrdensExecucaoTask,
		AlertaNaturezasTask,
		AlertaMercadosTask,
		AlertaEspeciesTask,
		AlertaIndicesTask,
		AlertaListaTask,
		AlertaListaIndicesEspeciesTask,
		AlertaEspecieAdicionarTask,
		AlertaIndiceAdicionarTask,
		AlertaEliminarTask,
		BolsaOrdemEstados,
		BolsaOrdemPesquisar,
		BolsaOrdemCancelarSimularTask,
		BolsaOrdemCancelarExecutarTask,
		BolsaOrdemAlterarSimularTask,
		BolsaOrdemAlterarExecutarTask,
		BolsaConsultaCotacoesTask,
		BolsaAlertasDadosTask,
		BolsaComprarDadosTask,
		BolsaVenderDadosTask,
		BolsaOrdemDMIFTask,
		LoginAuthentification,
		BolsaOrdemDMIFSimularTask,
		BolsaOrdemDMIFAlterarTask,
		AlteracaoAgendamentoTransferenciaInterna,
		CancelamentoAgendamentoOperacao,
		PouparPapSaldoTask,
		BolsaCarteiraResumoListarTask,
		BolsaCarteiraNovasFuncionalidadesTask,
		NovasFuncionalidadesDaytradeTask,
		BolsaCarteiraListarTask,
		ConsultaProgramasPap,
		ConsultaDetalhePapProgramaArredDadosEcra,
		ConsultaDetalhePapProgramaArredDetalhe,
		ConsultaDetalhePapProgramaArredDetalheGrafico,
		BolsaCotacoesDadosTask,
		BolsaProfundidade,
		BolsaCotacoesListarTask,
		BolsaCotacoesListarSubidasDescidasTask,
		BolsaAccountsHoldersTask,
		frequentOperationsImageAddTask,
		AlteracaoAgendamentoTransferenciaInternacional,
		AlteracaoAgendamentoTransferenciaSepa,
		PrestacaoCreditoTask,
		DetalhePrestacaoTask,
		DocumentosDigitaisDocumentosTiposTask,
		DocumentosDigitaisListaTask,
		DocumentoDigitalTask,
		CativosListaTask,
		PendentesCobrancaListaTask,
		FundosCotacoesListaTask,
		DadosEcranFundoTask,
		FundosDetalheTask,
		FundosOperacaoSimulacaoTask,
		FundosOperacaoExecucaoTask,
		FundosUpDisponivelTask,
		OportunidadesMontraCartoesTask, 
		OportunidadesMontraVantagensCartoesTask, 
		SimuladorCartoesCreditoTask, 
		SimuladorPoupancasTask, 
		DestaquesCartoesTask,
		OportunidadesMontraCartoesDocumentoDownloadTask, 
		OportunidadesMontraCartoesEnviarTask, 
		P2PAderirSimulacaoTask,
		P2PAderirExecucaoTask,
		P2PVisivelTask,
		P2PEstadoTask,
		OportunidadesMontraDpPoupancasTask,
		OportunidadesMontraDpPoupancasOperarTask,
		OportunidadeSubscreverProdutoAdesaoSimula,
		OportunidadeSubscreverProdutoAdesaoExecuta,
		OportunidadesContaTitularesTask,
		OportunidadesOperacaoExecucaoTask, 
		OportunidadesMontraCartoesOperarTask, 
		OportunidadeAdesaoCartoesSimula,
		DebitosDirectos,
		getPAPFase3ConsultaResumo,
		getPAPFase3DadosEcranConsultaResumo,
		getPAPFase3DadosEcranConsultaContas,
		getPAPFase3ConsultaContas,
		getPAPFase3ConsultaContasGrafico,
		getPAPFase3DadosEcranGestaoPrograma,
		getPAPFase3DadosEcranGestaoProgramaSelecionado,
		OportunidadesFundosDocumentoDownloadTask, 
		OportunidadesFundosEnviarTask,
		OportunidadesFundosDetalheFundoTask,
		BolsaCheckCorretagem,
		BolsaIndicesConstituintesTest,
		BolsaIndicesConstituintes,
		BolsaExecucaoAtivacaoCancelamento,
		BolsaIndiceDetalheTables,
		BolsaAcessoCorretagem,
		getDadosOrdem,
		getSimulacaoOrdens,
		NovasFuncionalidades,
		getCondicoesGeraisTask,
		sendResultadosSimuladorCartoes,
		sendResultadosSimuladorPoupancas,
		sendResultadosComparadorCartoes,
		ListaContas,
		DetailComVariacaoSaldo,
		HomeAppBarTask,
		BolsaSaldosOrdens,
		getConteudoAdvertenciaTask,
		SimuladorFracionadosTask,
		DownloadDocIfiTask,
		GravacaoContratoTask,
		getVantagensCaixa,
		MovimentosDebitosDiretos,
		DadosEcraCartoesPrePagosTask,
		ContaCCifTask,
		DadosAdesaoMBNet
	}
	
	/**
	 * Shared map from key to its current task; it is null before instanciate and after cancelAll,
	 * and every keyed operation checks for that null instead of failing.
	 */
	public static HashMap<ViewTaskManagerEnum, AsyncTask<Void, Void, GenericServerResponse>> mTasks = null;
	
	public static void instanciate()
	{
		// Clears and drops any previous map without cancelling its tasks, so tasks launched before
		// this call keep running but can no longer be reached through their keys.
		if( mTasks != null)
		{
			mTasks.clear();
			mTasks = null;
		}
		
		mTasks = new HashMap<ViewTaskManagerEnum, AsyncTask<Void,Void,GenericServerResponse>>();
	}
	
	public static void cancelAll()
	{
		if( mTasks != null )
		{
			Set<Map.Entry<ViewTaskManagerEnum, AsyncTask<Void, Void, GenericServerResponse>>> entries = mTasks.entrySet();
		
			for( Map.Entry<ViewTaskManagerEnum, AsyncTask<Void, Void, GenericServerResponse>> task : entries )
			{
				// cancel(true) also interrupts the worker thread when the task is already running,
				// not only tasks still waiting to start.
				task.getValue().cancel(true);
			}
			
			mTasks.clear();
		}
		
		// With the map null, later keyed launches are silently skipped until instanciate is called
		// again.
		mTasks = null;
	}
	
	/**
	 * Replaces any task under id: launching a second getAccountsTask, for example, cancels and
	 * removes the first before the new one is stored and started.
	 */
	public static void launchTask( AsyncTask<Void, Void, GenericServerResponse> task, ViewTaskManagerEnum id )
	{
		if( mTasks != null )
		{
			// The old task must be cancelled before put, since put would overwrite the only
			// reference through which it could still be cancelled.
			removeTask(id);
		
			mTasks.put(id, task);
			
			executeTask(task);
		}
	}
	
	/**
	 * Starts the task without registering it, so it runs whether or not mTasks exists and cannot
	 * be stopped by removeTask or cancelAll.
	 */
	public static <E> void launchTask( AsyncTask<Void, Void, E> task )
	{
		executeTask(task);
	}
	
	/**
	 * Cancels and forgets the task under id; an unknown id or a null map does nothing.
	 */
	public static void removeTask( ViewTaskManagerEnum id )
	{
		if( mTasks != null )
		{
			AsyncTask<Void, Void, GenericServerResponse> oldTask = mTasks.get(id);
	
			if( oldTask != null )
			{
				oldTask.cancel(true);
			
				mTasks.remove(id);
			}
		}
	}

	/**
	 * The NewApi warning is suppressed because the version check guards executeOnExecutor;
	 * synchronized locks on the class, so only one start call proceeds at a time.
	 */
	@SuppressLint("NewApi")
	protected synchronized static <E> void executeTask( AsyncTask<Void, Void, E> task )
	{
		// From HONEYCOMB on, plain execute runs tasks one after another on a serial executor, so
		// THREAD_POOL_EXECUTOR is named to let tasks run in parallel; the null cast matches the
		// Void varargs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{ 
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null); 
		}  
		else
		{  
			task.execute((Void[]) null); 
		} 
	}
}
