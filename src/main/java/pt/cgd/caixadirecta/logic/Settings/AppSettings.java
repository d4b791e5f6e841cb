/*
 * Holds the server path fragments used elsewhere in the app, as static String fields on a class
 * with no methods. Every value begins with "/apps/r/" and has no scheme or host. Many contain
 * brace-delimited segments such as {conta} or {opid}, which stay in the text as written until a
 * caller replaces them. Most fields are public static but not final, so any code can reassign them
 * at run time, and every later reader sees the new value. The one final group is fixed at compile
 * time, and nothing here checks that two fields hold different values.
 */
package pt.cgd.caixadirecta.logic.Settings;

/**
 * There is no constructor or method, so Java supplies a public no-argument constructor. All state
 * is static, so creating an instance gives access to nothing new, and every reader shares the
 * single copy of each field.
 */
public class AppSettings {



    /**
     * The fields down to the "/apps/r/co/" block share the "/apps/r/opp/" prefix and differ in the
     * last segment. The class does no validation, so a mistyped segment only shows up where the
     * path is used.
     */
    public static String UrlPartTeasers = "/apps/r/opp/t";
    public static String UrlPartListaOportunidades = "/apps/r/opp/o";
    public static String UrlPartListaRazoesDesinteresse = "/apps/r/opp/rz";
    public static String UrlPartGravarRegistarDesinteresse = "/apps/r/opp/rd";
    public static String UrlPartGravarRegistarInteresse = "/apps/r/opp/ri";
    public static String UrlPartListaMontraOportunidades = "/apps/r/opp/m";
    public static String UrlPartListaMontraVantagensCartoes = "/apps/r/opp/vm";
    public static String UrlPartDadosSimuladorCartoesCredito = "/apps/r/opp/odcs";
    public static String UrlPartDadosSimuladorPoupancas = "/apps/r/opp/odps";
    public static String UrlPartResultadosSimulador = "/apps/r/opp/gpc";
    public static String UrlPartFeedbackCliente = "/apps/r/opp/gfc";
    public static String UrlPartResultadosComparadorCartoesCredito = "/apps/r/opp/gcc";
    public static String UrlPartDadosCartoesDestaque = "/apps/r/opp/odcd";
    public static String UrlPartDadosPassivasDestaque = "/apps/r/opp/odpd";
    public static String UrlPartDadosFracionados = "/apps/r/opp/dsf";
    public static String UrlPartEstruturadosOld = "/apps/r/opp/eom";
    /**
     * Placeholder names are literal text in the string. Replacing {idCampanha} with 7 and
     * {idProduto} with 12 turns this value into "/apps/r/opp/f/7/12". Whatever fills them has to
     * match these exact spellings, including case.
     */
    public static String UrlPartDownloadFin = "/apps/r/opp/f/{idCampanha}/{idProduto}";
    public static String UrlPartDownloadProspectoInformativo = "/apps/r/opp/p/{idCampanha}/{idProduto}";
    /**
     * The template adds a third segment after the product. With the numbers above and a document
     * id of 3 it becomes "/apps/r/opp/d/7/12/3", so the order of substitution values matters.
     */
    public static String UrlPartDownloadDocumentoProducto = "/apps/r/opp/d/{idCampanha}/{idProduto}/{idDocumento}";
    public static String UrlPartMontraCartoes = "/apps/r/opp/mc";
    public static String UrlPartListaMontraDpPoupancas = "/apps/r/opp/mdpp";
    /**
     * This template omits the campaign segment that the download templates above start with, so it
     * takes two values instead of three.
     */
    public static String UrlPartMontraCartoesDocumentoDownload = "/apps/r/opp/ddc/{idProduto}/{idDocumento}";
    /**
     * It holds two placeholders. If only {familia} is replaced, the string still contains
     * "{produto}" with its braces.
     */
    public static String UrlPartDadosEcranSubscricaoContasProdutos = "/apps/r/opp/descp/{familia}/{produto}";
    public static String UrlPartGetScoringCliente = "/apps/r/opp/sco";
    public static String UrlPartMontraCartoesEnviar = "/apps/r/opp/eep";
    public static String UrlPartMontraDpPoupancasContaTitulares = "/apps/r/opp/ctit";

    /**
     * Unlike the fields above, these are final and cannot be reassigned. As constant String
     * variables, Java inlines their values into any class that reads them at compile time. Editing
     * one here therefore has no effect on code that isn't recompiled.
     */
    public static final String UrlPartOportDadosEcranAdesaoCartoes = "/apps/r/opp/deac";
    public static final String UrlPartOportDadosEcranAdesaoCartoesMadeBy = "/apps/r/opp/deacmb";
    public static final String UrlPartOportDadosEcranAdesaoCartoesMadeByUpdate = "/apps/r/opp/deacmbu";
    public static final String UrlPartOportAdesaoCartoesSimula = "/apps/r/opp/sac";
    public static final String UrlPartOportAdesaoCartoesExecuta = "/apps/r/opp/eac";
    public static final String UrlPartOportSubscrContasProdSimula = "/apps/r/opp/sscp";
    public static final String UrlPartOportSubscrContasProdExecuta = "/apps/r/opp/escp";
    /**
     * This field is final like the group above, but its prefix is "/apps/r/pi/", which it shares
     * with the non-final fields further down that start at UrlPartDetalhePap.
     */
    public static final String UrlPartPAPFase3DadosEcranConsultaContas = "/apps/r/pi/pfdecc";

    /**
     * In the final "/apps/r/pi/" block the names come in simulate/execute and screen-data/query
     * pairs, but each pair has its own literal segment. Changing one of a pair does not update its
     * partner.
     */
    public static final String UrlPartPAPFase3ConsultaContas = "/apps/r/pi/pfcc";
    public static final String UrlPartPAPFase3ConsultaContasGrafico = "/apps/r/pi/pfccg";
    public static final String UrlPartPAPFase3DadosEcranConsultaResumo = "/apps/r/pi/pfdecr";
    public static final String UrlPartPAPFase3GestaoProgramaExecuta = "/apps/r/pi/pfgpe";
    public static final String UrlPartPAPFase3GestaoProgramaSimula = "/apps/r/pi/pfgps";
    public static final String UrlPartPAPFase3DadosEcranGestaoPrograma = "/apps/r/pi/pfdegpf";
    public static final String UrlPartPAPFase3DadosEcranGestaoProgramaSelecionado = "/apps/r/pi/pfdegps";
    public static final String UrlPartPAPFase3ConsultaResumo = "/apps/r/pi/pfcr";

    /**
     * The class returns to non-final fields here. The "/apps/r/co/" paths in this block can be
     * replaced by a plain assignment, and that new value is what any later reader of the field
     * gets.
     */
    public static String UrlPartLogout = "/apps/r/co/lo";





    public static String UrlPartPing = "/apps/r/co/p";
    public static String UrlPartChannelActivation = "/apps/r/co/ac";
    public static String UrlPartBasicAuthenticationSemContas = "/apps/r/co/lisc";
    /**
     * These three share the "/apps/r/ad/" prefix and have no placeholders, so each is a complete
     * path as written.
     */
    public static String UrlPartPreAdesao = "/apps/r/ad/pread";
    public static String UrlPartConsultaPreAdesao = "/apps/r/ad/cpread";
    public static String UrlPartContratoAdesaoPDF = "/apps/r/ad/gcadp";


    public static String UrlPartPosicaoGlobal = "/apps/r/pg/l";
    /**
     * {conta} recurs in many templates across several prefixes. With an account value of 001 this
     * one becomes "/apps/r/cnt/nb/001".
     */
    public static String UrlPartDadosNIBConta = "/apps/r/cnt/nb/{conta}";
    public static String UrlPartSaldosMovimentos = "/apps/r/cnt/sm/{conta}";

    public static String UrlPartSaldos = "/apps/r/cnt/s/{conta}";
    /**
     * This value and UrlPartDetalheContaSaldosMovimentos below both start with "/apps/r/cnt/dc/".
     * This one ends in the placeholder, while the other adds the fixed segment "sm" before it.
     */
    public static String UrlPartDetalheContaSaldosMovimentosListaContas = "/apps/r/cnt/dc/{conta}";
    public static String UrlPartDetalheContaSaldosMovimentosBalenceVariation = "/apps/r/cnt/dcvs/{conta}";
    public static String UrlPartListaContasInicial = "/apps/r/cnt/lstct/{cod}";
    /**
     * The placeholders must be filled in the order {op} then {conta}. Values 2 and 001 give
     * "/apps/r/cnt/lstctop/2/001".
     */
    public static String UrlPartListaContasOperacao = "/apps/r/cnt/lstctop/{op}/{conta}";



    public static String UrlPartDetalheContaSaldosMovimentos = "/apps/r/cnt/dc/sm/{conta}";

    public static String UrlPartDetalheContaMovimentos = "/apps/r/cnt/dc/m";
    public static String UrlPartContasSaldosTipoOperacao = "/apps/r/cnt/lc/{conta}/{operacao}";
    public static String UrlPartDetalheMovimento = "/apps/r/cnt/dc/min";
    /**
     * This value and the next differ only by the trailing slash, so they are distinct strings and
     * String.equals returns false between them. Appending "x" gives ".../icx" here but ".../ic/x"
     * on the next.
     */
    public static String UrlPartInserirComentario = "/apps/r/cnt/dc/ic";
    public static String UrlPartGravarComentarioDetalheMovimento = "/apps/r/cnt/dc/ic/";
    public static String UrlPartContasCif = "/apps/r/bls/ltitccif";
    /**
     * The name lacks the UrlPart or Url prefix its neighbours use, but the value has the same
     * "/apps/r/" form. Code reaches it by this exact name, so a rename means changing every
     * reference.
     */
    public static String CondicoesServicoCaixaAzul = "/apps/r/gd/csca/";

    public static String UrlPartContagemPasta = "/apps/r/msg/ctp/{codigopasta}";
    /**
     * It takes four values in a fixed order. Filling {codigopasta}=1, {numpagina}=2, {nextdb}=a,
     * {nextalerta}=b gives "/apps/r/msg/lmp/1/2/a/b". The next field uses the same four
     * placeholders and differs only in the segment "lm".
     */
    public static String UrlPartMensagensPasta = "/apps/r/msg/lmp/{codigopasta}/{numpagina}/{nextdb}/{nextalerta}";
    public static String UrlPartMensagens = "/apps/r/msg/lm/{codigopasta}/{numpagina}/{nextdb}/{nextalerta}";
    public static String UrlPartGestorDedicado = "/apps/r/gd/mi";
    public static String UrlPartInfoGestaoDedicadaCliente = "/apps/r/gd/igdc";
    public static String UrlPartGestorDedicadoFoto = "/apps/r/gd/p/{key}";
    public static String UrlPartSolicitarContacto = "/apps/r/gd/sc/";
    public static String UrlPartDadosSolicitarContacto = "/apps/r/gd/dsc";
    /**
     * The three placeholders fill consecutive segments. Values 5, 1 and 2 yield
     * "/apps/r/msg/dm/5/1/2".
     */
    public static String UrlPartDetalheMensagem = "/apps/r/msg/dm/{idmensagem}/{numeroSequencial}/{tipomensagem}";
    public static String UrlPartDetalheMensagemObterAnexo = "/apps/r/msg/oa/{idanexo}";
    public static String UrlPartArquivarMensagem = "/apps/r/msg/arm";
    public static String UrlPartApagarMensagem = "/apps/r/msg/apm";
    public static String UrlPartEnviarMensagem = "/apps/r/msg/em";
    public static String UrlPartGuardarMensagem = "/apps/r/msg/gm";
    /**
     * Several "/apps/r/gd/" and "/apps/r/msg/" paths end in a slash and others don't. Appending
     * "/x" to one that already ends in a slash gives "//x", so the trailing character matters when
     * joining.
     */
    public static String UrlPartDadosContactoCliente = "/apps/r/gd/ci/";
    public static String UrlPartDadosContactoGestor = "/apps/r/gd/c/";
    public static String UrlPartDadosNovaMensagem = "/apps/r/msg/dnm/";


    /**
     * Whatever replaces {data} is placed directly in the path. Any "/" inside that value would
     * split it into extra path segments.
     */
    public static String UrlPartPeriodosDisponiveisCallbackParaDia = "/apps/r/gd/pdc/{target}/{data}";


    public static String UrlPartCalendarioOperacoes = "/apps/r/op/cop/{codigooperacao}";

    public static String UrlPartDetalheMoedaContaInterna = "/apps/r/cnt/om/{conta}";

    public static String UrlPartDadosTransferencia = "/apps/r/tr/ode/";

    public static String UrlPartListaOperacoesFrequentesTipoOperacao = "/apps/r/op/gop/{operacao}";

    /**
     * This is the same path as UrlPartListaOperacoesFrequentesImagem plus "/{operacao}". Filling
     * it with X yields "/apps/r/op/golofi/X", while the version without a placeholder stops at
     * "golofi".
     */
    public static String UrlPartListaOperacoesFrequentesImagemTipoOperacao= "/apps/r/op/golofi/{operacao}";

    public static String UrlPartListaOperacoesFrequentesImagem = "/apps/r/op/golofi";
    public static String UrlPartListaOperacoesFrequentesImagemAll = "/apps/r/op/galofi";
    public static String UrlPartListaOperacoesFrequentesImagemAdicionar = "/apps/r/op/addi";
    /**
     * Frequent-operation detail templates under "/apps/r/tr/" and "/apps/r/pag/" use the
     * placeholder name {opid}. A replacement keyed on that name works across all of them.
     */
    public static String UrlPartDetalheOperacaoFrequenteTranferenciaInterna = "/apps/r/tr/gofti/{opid}";
    public static String UrlPartDetalheOperacaoFrequenteTranferenciaInterbancaria = "/apps/r/tr/goftib/{opid}";
    /**
     * In this block each path is a type segment ("i" or "ib") followed by an action segment ("g",
     * "s" or "e"). The same action letters recur under both type segments.
     */
    public static String UrlPartGravarOperacaoFrequenteTransferenciaInterna = "/apps/r/tr/i/g";
    public static String UrlPartSimulacaoTransferenciaInterna = "/apps/r/tr/i/s";
    public static String UrlPartExecucaoTransferenciaInterna = "/apps/r/tr/i/e";
    public static String UrlPartSimulacaoTransferenciaInterbancaria = "/apps/r/tr/ib/s";
    public static String UrlPartExecucaoTransferenciaInterbancaria = "/apps/r/tr/ib/e";
    public static String UrlPartGravarOperacaoFrequenteTransferenciaInterbancaria = "/apps/r/tr/ib/g";
    public static String UrlPartValidaOperacaoFrequente = "/apps/r/op/vof/";

    /**
     * Most "/apps/r/pag/" paths end in a slash. For example, "/apps/r/pag/spi/" joined with "/x"
     * becomes "/apps/r/pag/spi//x".
     */
    public static String UrlPartDadosReferenciasPagamentoImpostos = "/apps/r/pag/grpi/";
    public static String UrlPartSimulacaoPagamentoImpostos = "/apps/r/pag/spi/";
    public static String UrlPartExecucaoPagamentoImpostos = "/apps/r/pag/epi/";
    public static String UrlPartSimulacaoPagamentoImpostosAgendamento = "/apps/r/pag/sapi/";
    public static String UrlPartExecucaoPagamentoImpostosAgendamento = "/apps/r/pag/eapi/";

    /**
     * {entidade} is the only placeholder in this "/apps/r/pag/" block that isn't {opid}.
     */
    public static String UrlPartDadosEntidade = "/apps/r/pag/gdeps/{entidade}";
    public static String UrlPartGravarPagamentoSegurancaSocial = "/apps/r/pag/sofss/";
    public static String UrlPartDetalheOperacaoFrequentePagamentoSegurancaSocial = "/apps/r/pag/gofss/{opid}";
    public static String UrlPartDadosPagamentoSegurancaSocial = "/apps/r/pag/sso/";
    public static String UrlPartValorPagamentoSegurancaSocial = "/apps/r/pag/css/";
    public static String UrlPartSimulacaoPagamentoSegurancaSocial = "/apps/r/pag/spss/";
    public static String UrlPartExecucaoPagamentoSegurancaSocial = "/apps/r/pag/ess/";
    public static String UrlPartSimulacaoPagamentoSegurancaSocialAgendamento = "/apps/r/pag/sass/";
    public static String UrlPartExecucaoPagamentoSegurancaSocialAgendamento = "/apps/r/pag/eass/";
    /**
     * Unlike its slash-terminated neighbours, this path ends without a trailing slash.
     */
    public static String UrlPartDetalheDefinicoesOperadoresPagamentosTELEIT = "/apps/r/pag/pt";
    public static String UrlPartDetalhePagamentoFrequenteTelecomunicacoes = "/apps/r/pag/goftele/{opid}";
    public static String UrlPartDetalheOperacaoFrequentePagamentoTransportes = "/apps/r/pag/goftrans/{opid}";
    public static String UrlPartDetalheOperacaoFrequentePagamentoInternet = "/apps/r/pag/gofnet/{opid}";
    /**
     * Across these blocks the scheduled variant's segment often inserts "a" after the first
     * letter. For example, "spsc" becomes "sapsc" and "epsc" becomes "eapsc". Each of the four
     * fields still holds its own literal value.
     */
    public static String UrlPartSimulacaoPagamentoServicosCompras = "/apps/r/pag/spsc/";
    public static String UrlPartExecucaoPagamentoServicosCompras = "/apps/r/pag/epsc/";
    public static String UrlPartSimulacaoPagamentoServicosComprasAgendamento = "/apps/r/pag/sapsc/";
    public static String UrlPartExecucaoPagamentoServicosComprasAgendamento = "/apps/r/pag/eapsc/";
    public static String UrlPartDetalheOperacaoFrequentePagamentoCompras = "/apps/r/pag/gofps/{opid}";
    public static String UrlPartSimulacaoPagamentoTelecomunicacoes = "/apps/r/pag/sptel/";
    public static String UrlPartExecucaoPagamentoTelecomunicacoes = "/apps/r/pag/eptel/";
    public static String UrlPartSimulacaoPagamentoTelecomunicacoesAgendamento = "/apps/r/pag/saptel/";
    public static String UrlPartExecucaoPagamentoTelecomunicacoesAgendamento = "/apps/r/pag/eaptel/";
    /**
     * This internet simulation segment is "sptnet", while its scheduled counterpart is "sapnet".
     * The two do not follow the letter pattern of the neighbouring pairs.
     */
    public static String UrlPartSimulacaoPagamentoInternet = "/apps/r/pag/sptnet/";
    public static String UrlPartExecucaoPagamentoInternet = "/apps/r/pag/epnet/";
    public static String UrlPartSimulacaoPagamentoInternetAgendamento = "/apps/r/pag/sapnet/";
    public static String UrlPartExecucaoPagamentoInternetAgendamento = "/apps/r/pag/eapnet/";
    public static String UrlPartSimulacaoPagamentoTransportes = "/apps/r/pag/sptrans/";
    public static String UrlPartExecucaoPagamentoTransportes = "/apps/r/pag/eptrans/";
    public static String UrlPartSimulacaoPagamentoTransportesAgendamento = "/apps/r/pag/saptrans/";
    public static String UrlPartExecucaoPagamentoTransportesAgendamento = "/apps/r/pag/eaptrans/";
    public static String UrlPartGravarPagamentoServicoCompras = "/apps/r/pag/sofs/";
    public static String UrlPartGravarPagamentoFrequenteTelecomunicacoes = "/apps/r/pag/softele/";
    public static String UrlPartGravarOperacaoFrequentePagamentoInternet = "/apps/r/pag/sofnet/";
    public static String UrlPartGravarOperacaoFrequentePagamentoTransportes = "/apps/r/pag/softrans/";

    /**
     * The non-final "/apps/r/pi/" fields start here and coexist with the final ones above. Only
     * these can be reassigned at run time.
     */
    public static String UrlPartDetalhePap = "/apps/r/pi/op/";
    public static String UrlPartDadosPap = "/apps/r/pi/od/";
    public static String UrlPartGuardarPap = "/apps/r/pi/gp/";
    public static String UrlPartDesativarPap = "/apps/r/pi/dp";
    public static String UrlPartPouparPap = "/apps/r/pi/po/";
    /**
     * {montante} places an amount straight into the path. A value written as 10.50 appears as
     * "/apps/r/pi/pov/10.50", so the text form chosen for the number becomes the segment.
     */
    public static String UrlPartPouparPapValor = "/apps/r/pi/pov/{montante}";
    public static String UrlPartPouparPapSaldo = "/apps/r/pi/osp";
    public static String UrlPartPouparPapTotalPap = "/apps/r/pi/otp";
    public static String UrlPartPouparPapTotalPapPorConta = "/apps/r/pi/otpc";

    /**
     * It shares {conta} with the account templates, so an account value of 001 gives
     * "/apps/r/pi/cplp/001".
     */
    public static String UrlPartPoupancaListaProgramasFidelizaca = "/apps/r/pi/cplp/{conta}";
    public static String UrlPartdetalhePoupancaDadosEcran = "/apps/r/pi/dpde";
    public static String UrlPartdetalhePoupancaDadosExtrato = "/apps/r/pi/dpdex";
    public static String UrlPartdetalhePoupancaDadosExtratoGrafico = "/apps/r/pi/dpdexg";

    public static String UrlPartUltimosAcessos = "/apps/r/op/ua";
    public static String UrlPartUltimasOperacoes = "/apps/r/op/uo";


    /**
     * These two take the same {conta} placeholder under different prefixes, "/apps/r/op/" and
     * "/apps/r/ag/". The same account value fills either one.
     */
    public static String UrlPartResumoHistoricoOperacoes = "/apps/r/op/hro/{conta}";
    public static String UrlPartResumoHistoricoAgendamentos = "/apps/r/ag/hra/{conta}";

    public static String UrlPartCancelaAgendamento = "/apps/r/ag/coa";

    /**
     * The placeholder here is spelled {operationId}, not the {opid} used by detail templates. A
     * replacement keyed on "{opid}" leaves this string unchanged.
     */
    public static String UrlPartComprovativoOperacao = "/apps/r/op/cho/{operationId}";
    public static String UrlPartEnvioComprovativoEmail = "/apps/r/op/ece/";

    public static String UrlPartDadosHistoricoOperacoes = "/apps/r/op/dhc/";
    public static String UrlPartListaHistoricoOperacoes = "/apps/r/op/choo/";
    public static String UrlPartDetalheHistoricoOperacao = "/apps/r/op/doh/{opid}";

    /**
     * The "/apps/r/ag/" fields here all end in a slash and carry no placeholders.
     */
    public static String UrlPartDadosAgendamentos = "/apps/r/ag/dca/";
    public static String UrlPartListaPlanoAgendamento = "/apps/r/ag/cpa/";
    public static String UrlPartListaOperacoesAgendadas = "/apps/r/ag/cha/";
    public static String UrlPartDadosOperacaoPlanoAgendamento = "/apps/r/ag/copa/";
    public static String UrlPartEnviarComprovativoOperacaoPlanoAgendamentoEmail = "/apps/r/ag/ecopae/";
    public static String UrlPartComprovativoOperacaoPlanoAgendamento = "/apps/r/ag/gcopa/";

    public static String UrlPartDadosCartoes = "/apps/r/c/dc/";
    public static String UrlPartDadosCartoesPagamentoCartao = "/apps/r/c/dcpc/";
    /**
     * Two values fill this template in order, first {contacartao} and then {dataextrato}. Values 9
     * and 2020 give "/apps/r/c/mc/9/2020".
     */
    public static String UrlPartDadosMovimentosCartoes = "/apps/r/c/mc/{contacartao}/{dataextrato}";
    public static String UrlPartDadosEcraCartoesPrePagos = "/apps/r/c/scpppe/";
    public static String UrlPartMovimentosCartaoPrePago = "/apps/r/c/mvcpp/";
    public static String UrlPartDadosSaldosMovimentosCartoes = "/apps/r/c/smc/{contacartao}";
    public static String UrlPartCartoesAssociados = "/apps/r/c/ca/{contacartao}";
    public static String UrlPartCondicoesCartao = "/apps/r/c/cc/{contacartao}";
    public static String UrlPartMovimentosCartao = "/apps/r/c/m/{contacartao}";
    public static String UrlPartSaldosCartao = "/apps/r/c/s/{contacartao}";
    /**
     * This template names its placeholder {cardKey} rather than the {contacartao} used by its
     * neighbours, so code filling {contacartao} would not touch it.
     */
    public static String UrlPartSaldosCartoesPagamentoCartao = "/apps/r/c/scpc/{cardKey}";
    public static String UrlPartDadosEcranBaixoValor = "/apps/r/c/debv/{contacartao}";
    public static String UrlPartDadosMovimentosBaixoValorCartao = "/apps/r/c/dbv/";
    public static String UrlPartDadosMovimentosPagamentosFracionadosCartao = "/apps/r/c/dpf/";

    /**
     * Card payment simulation and execution sit under "/apps/r/pag/", not under "/apps/r/c/" with
     * the other card paths.
     */
    public static String UrlPartSimulacaoPagamentoCartao = "/apps/r/pag/spc/";
    public static String UrlPartExecucaoPagamentoCartao = "/apps/r/pag/epc/";
    public static String UrlPartSimulacaoPagamentoCartaoAgendamento = "/apps/r/pag/sapc/";
    public static String UrlPartExecucaoPagamentoCartaoAgendamento = "/apps/r/pag/eapc/";

    public static String UrlPartDadosCartoesCashAdvance = "/apps/r/c/dcca/";
    public static String UrlPartSimulacaoCashAdvance = "/apps/r/c/scadv/";
    public static String UrlPartExecucaoCashAdvance = "/apps/r/c/ecadv/";

    public static String UrlPartCartoesPagamentoCartao = "/apps/r/c/dcpa/";

    public static String UrlPartOrigensPagamentosBaixoValor = "/apps/r/c/opbv/";

    /**
     * It shares the final segment "cauth" with UrlConteudoHTML, but the prefix differs
     * ("/apps/r/c/" versus "/apps/r/cos/"), and this one takes a {card} value.
     */
    public static String UrlPartAutorizacoesCartao = "/apps/r/c/cauth/{card}";

    public static String UrlPartAgencias = "/apps/r/a/la";

    public static String UrlPartVantagensCaixa = "/apps/r/cos/cvc2";

    public static String UrlPartDataResources = "/apps/r/cos/dlis";
    public static String UrlPartListaResources = "/apps/r/cos/lis";

    public static String UrlPartListaContasGat = "/apps/r/cnt/cgat/{conta}";
    /**
     * The order is {numGrupoGat} then {conta}. Values 3 and 001 give "/apps/r/cnt/dgat/3/001".
     */
    public static String UrlPartDetalheContaGat = "/apps/r/cnt/dgat/{numGrupoGat}/{conta}";

    public static String UrlPartCreditoHabitacao = "/apps/r/cr/dethab/{conta}";
    public static String UrlPartCreditoPessoal = "/apps/r/cr/detpess/{conta}";

    public static String UrlPartListaCreditos = "/apps/r/cr/lcr/{conta}";
    public static String UrlPartListaPrestacaoesCredito = "/apps/r/cr/lpc";

    public static String UrlPartListaPaises = "/apps/r/tr/pa";

    public static String UrlPartListaTiposPagamento = "/apps/r/tr/gtp";

    public static String UrlPartListaMotivos = "/apps/r/tr/gm";

    /**
     * The frequent-transfer detail templates here follow the {opid} convention of the other detail
     * templates.
     */
    public static String UrlPartDetalheOperacaoFrequenteTransferenciaSepa = "/apps/r/tr/goftse/{opid}";
    public static String UrlPartDetalheOperacaoFrequenteTransferenciaInternacional = "/apps/r/tr/goftin/{opid}";
    public static String UrlPartSimulacaotransferenciaInternacional = "/apps/r/tr/ii/s";
    public static String UrlPartGuardarTransferenciaInternacional = "/apps/r/tr/ii/g";

    public static String UrlPartGuardarTransferenciaSepa = "/apps/r/tr/s/g";

    public static String UrlPartExecucaotransferenciaInternacional = "/apps/r/tr/ii/e";

    public static String UrlPartExecucaoAgendamentoTransferenciaInterna = "/apps/r/tr/i/aa";

    public static String UrlPartExecucaoAgendamentoTransferenciaInternacional = "/apps/r/tr/ii/aa";
    public static String UrlPartExecucaoAgendamentoTransferenciaSepa = "/apps/r/tr/s/aa";

    public static String UrlPartSimulacaotransferenciaSepa = "/apps/r/tr/s/s";
    public static String UrlPartExecucaotransferenciaSepa = "/apps/r/tr/s/e";
    /**
     * This value and the next take {codigopais} and {bicswift} in the same order and differ only
     * in the segment before them.
     */
    public static String UrlPartPesquisaBicSwift = "/apps/r/tr/bicswift/{codigopais}/{bicswift}";
    public static String UrlPartPesquisaBicSwiftEspecifico = "/apps/r/tr/cbs/{codigopais}/{bicswift}";
    public static String UrlPartPesquisaBicSwiftFromIban = "/apps/r/tr/cbsfi/{iban}";
    /**
     * This template spells its country placeholder {codPais}, not {codigopais} as used above, and
     * its name starts with Url instead of UrlPart.
     */
    public static String UrlGetBicSwiftFromIban = "/apps/r/tr/cbsfiV2/{iban}/{codPais}";

    public static String UrlPartChequesOrdemTipos="/apps/r/ch/ltco";

    public static String UrlPartChequesTipos = "/apps/r/ch/ltch/{conta}";
    public static String UrlPartMoradas = "/apps/r/g/lm/{conta}";
    public static String UrlPartChequesRequisitarSimulacao = "/apps/r/ch/rs";
    public static String UrlPartChequesRequisitarExecucao = "/apps/r/ch/re";
    public static String UrlPartDistritos = "/apps/r/a/lachd";
    /**
     * The address lookups nest. This one takes {distrito}, and UrlPartLocalidades takes {distrito}
     * then {concelho}, so a district value of 11 and council value 5 give "/apps/r/a/lacha/11/5".
     */
    public static String UrlPartConcelhos = "/apps/r/a/lachc/{distrito}";
    public static String UrlPartLocalidades = "/apps/r/a/lacha/{distrito}/{concelho}";

    /**
     * The favourites list sits under "/apps/r/ch/", while the add and remove paths below sit under
     * "/apps/r/a/". Changing one prefix does not move the others.
     */
    public static String UrlPartAgenciasFavoritas = "/apps/r/ch/lafav";
    public static String UrlPartAgenciasFavoritasAdicionar = "/apps/r/a/addaf";
    public static String UrlPartAgenciasFavoritasRemover = "/apps/r/a/delaf";


    /**
     * These "/apps/r/gd/" paths take no placeholders, so each is used as written.
     */
    public static String UrlPartGestorDedicadoCalendario = "/apps/r/gd/msinfo";

    public static String UrlPartGestorDedicadoReuniaoAssuntos = "/apps/r/gd/rla";
    public static String UrlPartGestorDedicadoReuniaoMarcar = "/apps/r/gd/exemr";
    public static String UrlPartGestorDedicadoReuniaoAlterar = "/apps/r/gd/edtmr";
    public static String UrlPartGestorDedicadoReuniaoCancelar = "/apps/r/gd/delmr";
    public static String UrlPartGestorDedicadoReuniaoEmails = "/apps/r/gd/lmail";
    public static String UrlPartGestorDedicadoReuniaoMobilePhones = "/apps/r/gd/ltlf";

    public static String UrlConteudoHTML = "/apps/r/cos/cauth";




    public static String UrlContaCorretagemNovasFuncionalidades = "/apps/r/bls/cofa";
    public static String UrlConsultaCarteiraNovasFuncionalidades = "/apps/r/bls/coccfa";
    public static String UrlOrdensEncadeadasDados = "/apps/r/bls/bnoeced";
    /**
     * This field and the next hold the same string "/apps/r/bls/bnoeoed". They are separate
     * fields, so reassigning one leaves the other on the old value.
     */
    public static String UrlOrdensEncadeadasDadosOrdens = "/apps/r/bls/bnoeoed";
    public static String UrlOrdensEncadeadasOrdemListaEspecie = "/apps/r/bls/bnoeoed";
    public static String UrlOrdensEncadeadasSimulacao = "/apps/r/bls/negoesim";
    /**
     * Its value equals UrlPartBolsaNegociacaoOrdensExecucao further down. As two non-final fields,
     * they can drift apart if only one is reassigned.
     */
    public static String UrlOrdensEncadeadasExecucao ="/apps/r/bls/negoeexec";
    /**
     * The three placeholders fill in the order {kdo}, {accKey}, {numTitular}. Values a, b, 1 give
     * "/apps/r/bls/sldinf/a/b/1".
     */
    public static String UrlOrdensEncadeadasSaldos = "/apps/r/bls/sldinf/{kdo}/{accKey}/{numTitular}";
    public static String UrlDaytradeNovasFuncionalidades = "/apps/r/bls/codtfa";
    public static String UrlContaCorretagemSubscrito = "/apps/r/bls/ctrssd";
    public static String UrlDadosAtivacaoCancelamentos = "/apps/r/bls/ctradd";
    public static String UrlExecucaoAtivacaoCancelamentos = "/apps/r/bls/ctrade";
    /**
     * The placeholder is spelled {especieID} with capital ID, while the fund templates use
     * {especieId}. The two spellings are different text.
     */
    public static String UrlCorretagemProfundidade = "/apps/r/bls/cprfif/{especieID}";

    public static String UrlPartContaTitulares = "/apps/r/bls/ltit";
    /**
     * {addAll} is a path segment too, so whatever value fills it appears verbatim in the path.
     */
    public static String UrlPartBolsaNaturezas = "/apps/r/bls/lnat/{addAll}";
    public static String UrlPartBolsaMercados = "/apps/r/bls/lmer";
    public static String UrlPartBolsaEspecies = "/apps/r/bls/lepn";
    public static String UrlPartBolsaDmifProfile = "/apps/r/bls/dmif";
    public static String UrlPartBolsaReutersChart = "/apps/r/bls/rcu";
    public static String UrlPartBolsaNegociacaoSimulacao = "/apps/r/bls/negs";
    public static String UrlPartBolsaNegociacaoExecucao = "/apps/r/bls/nege";
    public static String UrlPartBolsaNegociacaoOrdensExecucao = "/apps/r/bls/negoeexec";

    public static String UrlPartBolsaAlertaMercados = "/apps/r/albls/lmer";
    public static String UrlPartBolsaAlertaEspecies = "/apps/r/albls/lmesp";
    public static String UrlPartBolsaAlertaIndices = "/apps/r/albls/lidx";
    /**
     * Although grouped with the "/apps/r/albls/" alert fields, these three values use the
     * "/apps/r/bls/" prefix.
     */
    public static String UrlPartBolsaAlertaIndicesComplete ="/apps/r/bls/ccbic";
    public static String UrlPartBolsaAlertaIndicesCompleteTables = "/apps/r/bls/cmvreg";
    public static String UrlPartBolsaAlertaIndicesCheckComplete = "/apps/r/bls/ccbict";
    public static String UrlPartBolsaAlertaEspeciesAdicionar = "/apps/r/albls/addae";
    public static String UrlPartBolsaAlertaIndicesAdicionar = "/apps/r/albls/addai";
    /**
     * {id} is the single placeholder in the alert block. A value of 4 gives
     * "/apps/r/albls/dela/4".
     */
    public static String UrlPartBolsaAlertaEliminar = "/apps/r/albls/dela/{id}";
    public static String UrlPartBolsaAlertaLista = "/apps/r/albls/lstal";
    public static String UrlPartBolsaAlertaListaIndicesEspecies = "/apps/r/albls/lal";

    /**
     * The "/apps/r/orbls/" order fields come in simulate/execute pairs for cancel and change. Each
     * side has its own literal segment.
     */
    public static String UrlPartBolsaOrdemEstados = "/apps/r/orbls/geo";
    public static String UrlPartBolsaOrdemPesquisar = "/apps/r/orbls/glob";
    public static String UrlPartBolsaOrdemCancelarSimular = "/apps/r/orbls/scob";
    public static String UrlPartBolsaOrdemCancelarExecutar = "/apps/r/orbls/ecob";
    public static String UrlPartBolsaOrdemAlterarSimular = "/apps/r/orbls/saob";
    public static String UrlPartBolsaOrdemAlterarExecutar = "/apps/r/orbls/eaob";

    /**
     * It takes three values in order {tipoesp}, {mcotid}, {nat}. Values 1, 2, 3 yield
     * "/apps/r/bls/cc/1/2/3".
     */
    public static String UrlPartBolsaConsultaCotacoes = "/apps/r/bls/cc/{tipoesp}/{mcotid}/{nat}";

    public static String UrlPartBolsaOrdemDMIF = "/apps/r/bls/gqdmif";
    public static String UrlPartBolsaOrdemDMIFSimular = "/apps/r/bls/sdmif";
    public static String UrlPartBolsaOrdemDMIFAlterar = "/apps/r/bls/admif";

    /**
     * This template and the next take the same three placeholders and differ only in "lctr" versus
     * "lct".
     */
    public static String UrlPartBolsaCarteiraResumoListar = "/apps/r/bls/lctr/{accountFullKey}/{numTitular}/{natureza}";
    public static String UrlPartBolsaCarteiraListar = "/apps/r/bls/lct/{accountFullKey}/{numTitular}/{natureza}";

    public static String UrlPartBolsaCotacoesDados = "/apps/r/bls/bdepcot";
    public static String UrlPartBolsaCotacoesMaioresSubidasDescidas = "/apps/r/bls/cmsd";
    public static String UrlPartBolsaComprarDados = "/apps/r/bls/bdec";
    public static String UrlPartBolsaVenderDados = "/apps/r/bls/bdev";

    public static String UrlPartBolsaAlertasDados = "/apps/r/albls/ecran";

    public static String UrlPartBolsaOrdemComprovativoEnviar = "/apps/r/orbls/ecdob";

    public static String UrlPartBolsaOrdemComprovativo = "/apps/r/orbls/gcdob";

    public static String UrlPartBolsaContasTitulares = "/apps/r/orbls/gcti";

    public static String UrlSendAccountInformation = "/apps/r/cnt/cis/ei";
    public static String UrlPartDocumentosDigitaisConsulta = "/apps/r/docd/c";
    public static String UrlPartDocumentosDigitaisDefinicoes = "/apps/r/docd/d";
    public static String UrlPartDocumentoDigital = "/apps/r/docd/g";
    /**
     * {accountFullKey} is shared by this template and the next, and by the two portfolio templates
     * above.
     */
    public static String UrlPartListaCativos ="/apps/r/op/catv/{accountFullKey}";
    public static String UrlPartListaPendentesCobranca="/apps/r/op/pdnt/{accountFullKey}";


    /**
     * The first placeholder precedes the id, so values p and 7 give "/apps/r/pn/pnd/p/7".
     */
    public static String UrlPushNotificationDetailService = "/apps/r/pn/pnd/{sendingType}/{idPushNotification}";
    public static String UrlPartFundosCotacoesListar = "/apps/r/fnd/cef";
    public static String UrlPartFundosCotacoesDetalhe = "/apps/r/fnd/dcef/{especieId}";
    public static String UrlPartFundosDadosEcranSubscricaoFundo = "/apps/r/fnd/desf";
    public static String UrlPartFundosDadosEcranResgateFundo = "/apps/r/fnd/derf";
    /**
     * It holds the same string as UrlPartFundosGetDadosEspecieFundo below. The two are independent
     * non-final fields.
     */
    public static String UrlPartFundosDadosEspecieFundo="/apps/r/fnd/def/{especieId}";
    public static String UrlPartFundosSubscricaoCategoriaListar = "/apps/r/fnd/lesc";
    public static String UrlPartFundosDetalhe = "/apps/r/fnd/ef/{especieId}";
    public static String UrlPartFundosDetalheEspecie = "/apps/r/fnd/esp/{especieId}";
    public static String UrlPartFundosSubscricaoSimulacao = "/apps/r/fnd/ss";
    public static String UrlPartFundosSubscricaoExecucao = "/apps/r/fnd/es";
    public static String UrlPartFundosResgateSimulacao = "/apps/r/fnd/sr";
    public static String UrlPartFundosResgateExecucao = "/apps/r/fnd/er";
    /**
     * The order is {especieId}, {conta}, {numClienteTitular}. Values 5, 001, 1 give
     * "/apps/r/fnd/upde/5/001/1".
     */
    public static String UrlPartFundosUpDisponivel = "/apps/r/fnd/upde/{especieId}/{conta}/{numClienteTitular}";
    public static String UrlPartFundosGetDadosEspecieFundo="/apps/r/fnd/def/{especieId}";

    /**
     * Only this field of the P2P group uses "/apps/r/p2p/". The following four sit under
     * "/apps/r/cli/".
     */
    public static String UrlPartP2PVisivelServico = "/apps/r/p2p/srvc";
    public static String UrlPartP2PEstadoServico = "/apps/r/cli/stt";
    public static String UrlPartP2PAderirSimulacao = "/apps/r/cli/sas";
    public static String UrlPartP2PAderirExecucao = "/apps/r/cli/sae";
    public static String UrlPartP2PCancelar = "/apps/r/cli/ac";

    /**
     * This is the only template in the "/apps/r/dd/" group. The other paths there have no
     * placeholders.
     */
    public static String UrlPartGetListaDebitosDirectos = "/apps/r/dd/ldd/{conta}";
    public static String UrlPartGetDadosEcranDebitosDirectos = "/apps/r/dd/dedd";
    public static String UrlPartGetDetalheDebitoDirecto = "/apps/r/dd/ddd";

    public static String UrlPartGetComprovativoDetalheDebitoDirecto = "/apps/r/dd/gcddd";

    public static String UrlPartProdutoFundosDocumentoDownload = "/apps/r/opp/ddf/{cmvmId}";
    public static String UrlPartMontraEnviarEmailFundo ="/apps/r/opp/eepf";

    /**
     * {email} puts an address directly into a path segment. The string itself applies no encoding,
     * so characters such as "@" appear as typed.
     */
    public static String UrlPartBolsaDownloadIfi = "/apps/r/bls/di/{cmvmId}/{email}";

    public static String UrlPartBolsaConteudoAdvertencia = "/apps/r/bls/ca";

    /**
     * These four "/apps/r/co/" device paths have no placeholders. Their field names start with Url
     * rather than UrlPart.
     */
    public static String UrlRemoveCxdDevice = "/apps/r/co/rcd";
    public static String UrlSearchCxdDevice = "/apps/r/co/secd";
    public static String UrlSaveCxdDevice = "/apps/r/co/scd";
    public static String UrlSaveCxdDevicePublic = "/apps/r/co/scdp";

    public static String UrlPartFuncActivada="/apps/r/co/seflag";
    public static String UrlGetMovimentosDebitosDirectos="/apps/r/dd/cmdd";


    public static String UrlCartoesAssociadosContaCartaoSimplificado="/apps/r/c/gcaccs";
    /**
     * {nbenef} is filled directly into the path, so any "/" in the substituted value adds
     * segments.
     */
    public static String UrlValidateNameBenfService="/apps/r/tr/v/{nbenef}";

    public static String UrlDadosAdesaoMBNet ="/apps/r/c/dambn";
    /**
     * The fields from here use a simulate/execute naming pattern for each action. A pair differs
     * by its first letter, as in "sambn" and "eambn".
     */
    public static String UrlSimulateAdesaoMBNet ="/apps/r/c/sambn";
    public static String UrlExecuteAdesaoMBNet ="/apps/r/c/eambn";
    public static String UrlDadosAlteracaoMBNet = "/apps/r/c/daltmbn";
    /**
     * This is the only MBNet template with a placeholder. A card value of 12 gives
     * "/apps/r/c/dcmbn/12".
     */
    public static String UrlDadosCartaoMBNet = "/apps/r/c/dcmbn/{numCartao}";
    public static String UrlSimulateAlteracaoMBNet ="/apps/r/c/saltmbn";
    public static String UrlExecuteAlteracaoMBNet ="/apps/r/c/ealtmbn";
    public static String UrlCartoesTemporariosMBNet ="/apps/r/c/getcarttmpmbnet";
    public static String UrlSimulateCriacaoCartaoTemporarioMBNet = "/apps/r/c/scctmbn";
    public static String UrlExecuteCriacaoCartaoTemporarioMBNet ="/apps/r/c/ecctmbn";
    public static String UrlSimulateCancelarCartaoTemporarioMBNet = "/apps/r/c/scancelctmbn";
    public static String UrlExecuteCancelarCartaoTemporarioMBNet = "/apps/r/c/ecancelctmbn";
    /**
     * These segments are long lowercase words instead of the short codes around them, but they
     * have the same "/apps/r/c/" prefix.
     */
    public static String UrlSimulateConsultaDadosSegurancaMBNet = "/apps/r/c/simulateconsdadossegmbnet";
    public static String UrlExecuteConsultaDadosSegurancaMBNet = "/apps/r/c/executeconsdadossegmbnet";
    public static String UrlMovimentosCartaoTemporarioMBNet = "/apps/r/c/getmovcarttmpmbnet";

    public static String UrlCondicoesMBNet ="/apps/r/c/cgsmbn";
    /**
     * This last field returns to the "/apps/r/co/" prefix and, like most fields here, can be
     * reassigned at run time.
     */
    public static String UrlDescontinuacao ="/apps/r/co/desc";
}
