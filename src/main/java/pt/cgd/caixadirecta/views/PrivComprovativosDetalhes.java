/*
 * Shows the details screen for one receipt-bearing operation, in one of three modes: a past
 * operation from history, a scheduled plan with its paged list of occurrences, or a single
 * occurrence of such a plan. loadState or a restored view state fills the operation fields.
 * initLayout and both Load overloads then pick the mode by testing those fields in the same order:
 * history first, then a plan with no occurrence, then an occurrence. Each mode either renders
 * detail lists already held from a saved state or fetches them through ViewTaskManager, then adds
 * one PrivComprovativoDetalheItem per key/value pair followed by a spacer, and calls endLoading.
 * Moving between modes goes through saveState and a PrivComprovativosDetalhesViewState handed to a
 * new instance. The screen also lets the user save the receipt as a PDF, email it, and edit or
 * cancel a schedule.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.OperacoesPlanoAgendamentoListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaOperacaoPlanoAgendamentoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaPlanosAgendamentoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DetalheHistoricoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.EnviarComprovativoEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericFrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoImpostosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoSegSocialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Types.ScheduledOperationTypes;
import pt.cgd.caixadirecta.logic.Types.ScheduledServiceTypes;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ComprovativosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.CancelarAgendamentoPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.ExpandableView;
import pt.cgd.caixadirecta.ui.PagedListView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.PrivComprovativosDetalhesViewState;
import pt.cgd.caixadirecta.viewstate.PrivComprovativosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivComprovativoDetalheItem;

public class PrivComprovativosDetalhes extends PrivHomeBaseView {
    /**
     * Schedule being shown. It is set directly in plan mode; in occurrence mode loadState copies
     * it from the parent plan's saved state.
     */
    private AgendamentoOperacao mOperacaoAgendamento;
    /**
     * Past operation being shown. When it is non-null it wins over the schedule fields in the mode
     * tests of initLayout and both Load overloads.
     */
    private Operacao mOperacaoHistorico;
    /**
     * Container that receives the detail rows and spacers appended by the populate helpers;
     * nothing here clears it before appending.
     */
    private LinearLayout mDetalhes;
    /**
     * Detail rows of a history operation; a non-null value means populateDetalhesHistorico renders
     * without a request.
     */
    private List<GenericKeyValueItem> mInformacaoOperacao;
    /**
     * Detail rows of a plan; a non-null value, usually restored from a saved state, skips the
     * first page request.
     */
    private List<GenericKeyValueItem> mDetalheOperacao;
    /**
     * This list, the next two and mDetalheAgendamento hold one occurrence's detail groups.
     * populateDetalhePlanoAgendamento fetches them again if any one of the four is null.
     */
    private List<GenericKeyValueItem> mInformacaoConta;
    private List<GenericKeyValueItem> mInformacaoEstadoOperacao;
    private List<GenericKeyValueItem> mInformacaoPeriodicidade;
    private PagedListView mListaOperacoesPlanoAgendamento;
    /**
     * Occurrences of the plan loaded so far. Later pages are appended to this same list, and it is
     * also handed to the edit views and to each saved state.
     */
    private List<OcorrenciaOperacaoPlanoAgendamento> mOperacoesPlanoAgendamentos;
    private List<GenericKeyValueItem> mDetalheAgendamento;
    /**
     * State of the parent plan view. It is kept only in occurrence mode, where the back button
     * rebuilds the plan from it; it is cleared otherwise and set again when an occurrence is
     * opened.
     */
    private PrivComprovativosDetalhesViewState mDetalhesViewState;
    /**
     * State of the receipts list; the back button returns there when no detail state is kept.
     */
    private PrivComprovativosViewState mViewState;
    private OperacoesPlanoAgendamentoListAdapter mOperacoesPlanoAgendamentoListAdapter;
    /**
     * Occurrence shown in occurrence mode; it is null in the other two modes.
     */
    private OcorrenciaOperacaoPlanoAgendamento mOperacoesPlanoAgendamento;
    /**
     * Contact data, fetched on the first email toggle and reused on later toggles.
     */
    private DadosContactoClienteOut mClientData = null;
    /**
     * Page keys for each loaded page, stored under the total occurrence count after that page. The
     * largest key therefore gives the keys to send for the next request.
     */
    private Hashtable<Integer, List<String>> mPageKeys;
    private boolean mIsTablet;
    /**
     * Cancel popup. A new one is created on each cancel click, and the CancelarAgendamento
     * callbacks read its result back.
     */
    private CancelarAgendamentoPopup popup;
    /**
     * This field and the next six hold service inputs copied from the plan response, so the edit
     * flow can prefill the transfer or payment view.
     */
    private TransferenciaInternacionalServiceIn transferenciaInternacionalServiceIn;
    private TransferenciaSepaServiceIn transferenciaSepaServiceIn;
    private PagamentoSegSocialIn mPagamentoSegSocialIn;
    private PagamentoImpostosIn mPagamentoImpostosIn;
    private PagamentoTeleItIn mPagamentoTeleItIn;
    private PagamentoServicosIn mPagamentoServicosIn;
    private PagamentoCartaoIn mPagamentoCartaoIn;
    /**
     * This field and the next three are transfer fields copied from the plan response and passed
     * to PrivTransferencias when editing.
     */
    private String contaDestino;
    private String descricao;
    private String descricaoCredito;
    private boolean isIntraPatri;
    /**
     * Last plan response. It is also saved into and restored from the view state, so rendering
     * from cached lists can still read its edit data and button permissions.
     */
    private ConsultaPlanosAgendamentoOut lPlanoOut;

    /**
     * Fully qualified class name (package name, a dot, then the simple name), used as this view's
     * id.
     */
    private final String VIEWID = PrivComprovativosDetalhes.class.getPackage().getName() + "." + PrivComprovativosDetalhes.class.getSimpleName();
    /**
     * Set from each plan response; once it is true, loadMorePagesPlanoAgendamento stops sending
     * requests.
     */
    private boolean mIsLastPage;

    /**
     * All three constructors bind the same layout and view id, so the screen is the same whether
     * it is built from code or inflated with attributes.
     */
    public PrivComprovativosDetalhes(Context context) {
        super(context);
        mLayoutId = R.layout.view_priv_comprovativos_detalhe;
        mViewId = VIEWID;
    }

    public PrivComprovativosDetalhes(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutId = R.layout.view_priv_comprovativos_detalhe;
        mViewId = VIEWID;
    }

    public PrivComprovativosDetalhes(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutId = R.layout.view_priv_comprovativos_detalhe;
        mViewId = VIEWID;
    }

    /**
     * Callback for the end of a cancel request. The popup field must already hold that popup,
     * because both branches read its resultOutPopUp. On failure it shows the error and releases
     * the orientation lock taken in CancelarAgendamentoStarted. On success it opens a receipts
     * list built from that result, without resetting navigation.
     */
    public void CancelarAgendamentoEnded(Boolean suce) {
        if (!suce) {
            showError(popup.resultOutPopUp);
            LayoutUtils.setAllowAndUnlockScreenOrientation(mContext);
        } else {
            PrivComprovativos comp = new PrivComprovativos(mContext, popup.resultOutPopUp);
            ((PrivateHomeActivity) mContext).goToViewNoReset(comp);
        }
    }

    /**
     * Runs as the cancel request starts. It fixes the screen orientation and forbids unlocking it
     * while the request runs, shows the loading overlay and closes the popup.
     */
    public void CancelarAgendamentoStarted() {
        LayoutUtils.setAllowUnlockScreenOrientation(false);
        LayoutUtils.lockScreenOrientation(mContext);
        LayoutUtils.showLoading(getContext());
        popup.dismissPopup();
    }

    /**
     * Ends a load by telling the listener the data is in and making the wrapper visible. Success
     * paths reach it through the rendering helpers; error paths call it directly.
     */
    private void endLoading() {
        mListener.loadCompleted();
        findViewById(R.id.wrapper).setVisibility(View.VISIBLE);
    }

    /**
     * Prefills the email form from mClientData: the first known address if there is one, the
     * default subject (locked against editing), and a live counter for the comment. Nothing
     * happens when the contact data is null.
     */
    private void fillSendEmailData() {
        if (mClientData != null) {

            if (mClientData.getEnderecosEmail() != null && mClientData.getEnderecosEmail().length > 0) {
                ((EditText) findViewById(R.id.send_email_target_address)).setText(mClientData.getEnderecosEmail()[0]);
            }

            ((EditText) findViewById(R.id.send_email_subject)).setText(mClientData.getAssuntoDefault());
            ((EditText) findViewById(R.id.send_email_subject)).setEnabled(false);

            ((EditText) findViewById(R.id.send_email_comment)).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // The counter shows what is left of a 400-character allowance; for example, 25
                    // typed characters show 375. This listener only updates the label and does not
                    // limit input.
                    updateCommentRemainingCharacteresLabel(400 - s.length());

                }
            });

            // With no suggestion list, the counter label is hidden and removed. With a non-empty
            // list, the address field gets comma-separated autocompletion from the first typed
            // character. An empty list changes nothing.
            if (mClientData.getSuggestedEmailList() == null) {
                ((TextView) findViewById(R.id.send_email_comment_characteres)).setVisibility(GONE);
                removeView(findViewById(R.id.send_email_comment_characteres));
            } else {
                if (mClientData.getSuggestedEmailList().length > 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, mClientData.getSuggestedEmailList());
                    MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) findViewById(R.id.send_email_target_address);
                    textView.setAdapter(adapter);
                    textView.setThreshold(1);
                    textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
                }
            }
        }
    }

    /**
     * Toggles the email form, fetching the contact data first if it is not yet held. The loading
     * overlay is shown while the fetch runs. On a usable response the data is cached, the form
     * filled, the panel opened and the counter reset to the full 400. If handleResponse yields
     * null, nothing is cached and the next click fetches again.
     */
    private void getComprovativoEmailData(final View button) {
        if (mClientData == null) {
            LayoutUtils.showLoading(mContext);
            ViewTaskManager.launchTask(LoginViewModel.getDadosContacto(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // The task is unregistered before anything else, so a later click can launch
                    // it again under the same enum key.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
                    LayoutUtils.hideLoading(mContext);
                    GenericOut outModel = (GenericOut) GeneralUtils.handleResponse(result, mContext);
                    if (outModel != null) {
                        mClientData = (DadosContactoClienteOut) outModel;
                        fillSendEmailData();
                        toggleSendEmailButton(button);
                        updateCommentRemainingCharacteresLabel(400);
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
        } else {
            toggleSendEmailButton(button);
        }
    }

    /**
     * Returns the page keys stored under the largest count, which are those of the most recently
     * loaded page. With keys 10 and 20, it returns the list stored under 20. On an empty table
     * largestKey stays 0 and the Hashtable lookup returns null, which is what the first plan
     * request sends.
     */
    private List<String> getLastPageKey() {
        Integer largestKey = 0;

        Enumeration<Integer> enume = mPageKeys.keys();
        while (enume.hasMoreElements()) {
            Integer key = enume.nextElement();

            if (key > largestKey) {
                largestKey = key;
            }
        }

        return mPageKeys.get(largestKey);
    }

    /**
     * Builds the payment view for editing a scheduled payment, choosing the view, operation type
     * and saved input by service code. Codes 1 to 3 go to services payments. Codes 4, 5 and 9
     * share the telecom input and view but set different operation types. Codes 6 and 7 share one
     * view with separate tax and social security inputs. Code 8 is card loading. The chosen view
     * is loaded with the schedule and its occurrences before it is returned.
     */
    private AccountableOperationBaseView getViewPagamentos(int codigoTipoServico) {
        AccountableOperationBaseView pag = null;
        PagamentosIn operationIn = null;
        OperationType operationType = null;
        switch (codigoTipoServico) {
            case 1:
            case 2:
            case 3:
                operationIn = mPagamentoServicosIn;
                operationType = OperationType.PagamentoServicos;
                pag = new PrivServicesPayments(mContext);
                break;
            case 4:
                operationIn = mPagamentoTeleItIn;
                operationType = OperationType.PagamentoTelecomunicacoes;
                pag = new PrivTelePayments(mContext);
                break;
            case 5:
                operationIn = mPagamentoTeleItIn;
                operationType = OperationType.PagamentoInternet;
                pag = new PrivTelePayments(mContext);
                break;
            case 6:
                operationIn = mPagamentoImpostosIn;
                operationType = OperationType.PagamentoImpostos;
                pag = new PrivImpostosSegSocialPayments(mContext);
                break;
            case 7:
                operationIn = mPagamentoSegSocialIn;
                operationType = OperationType.PagamentoSegurancaSocial;
                pag = new PrivImpostosSegSocialPayments(mContext);
                break;
            case 8:
                operationIn = mPagamentoCartaoIn;
                operationType = OperationType.CarregamentoCartoes;
                pag = new PrivCardPayments(mContext);
                break;
            case 9:
                operationIn = mPagamentoTeleItIn;
                operationType = OperationType.PagamentoTransportes;
                pag = new PrivTelePayments(mContext);
                break;
        }

        assert pag != null;
        pag.LoadAgendamentoOperacao(mOperacaoAgendamento, mOperacoesPlanoAgendamentos, true, false, operationIn);
        pag.setOperationType(operationType);

        return pag;
    }

    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);

        mIsTablet = LayoutUtils.isTablet(context);

        // The table stays empty until the first plan response; restoreState replaces it with the
        // saved table when a detail state is restored.
        mPageKeys = new Hashtable<Integer, List<String>>();

        Button backButton = (Button) findViewById(R.id.detalhes_back_button);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // In occurrence mode, the back button rebuilds the parent plan from the saved
                // state: tablets reuse this class and phones use PrivComprovativoDetalhesAS.
                // Without that state it returns to the receipts list, and with neither state it
                // does nothing.
                if (mDetalhesViewState != null) {
                    mOperacoesPlanoAgendamento = null;

                    if (mIsTablet) {
                        PrivComprovativosDetalhes detalhes = new PrivComprovativosDetalhes(mContext);
                        detalhes.loadState(mDetalhesViewState.getmOperacaoAgendamento(), mDetalhesViewState);
                        ((PrivateHomeActivity) getContext()).goToView(detalhes);
                    } else {
                        PrivComprovativoDetalhesAS detalhes = new PrivComprovativoDetalhesAS(mContext);
                        detalhes.loadState(mDetalhesViewState.getmOperacaoAgendamento(), mDetalhesViewState);
                        ((PrivateHomeActivity) getContext()).goToView(detalhes);
                    }
                } else if (mViewState != null) {
                    PrivComprovativos comprovativo = new PrivComprovativos(mContext);
                    comprovativo.loadState(mViewState);
                    ((PrivateHomeActivity) getContext()).goToView(comprovativo);
                }
            }
        });

        mDetalhes = (LinearLayout) findViewById(R.id.operacao_detalhes);

        // History mode shows the operation name, hides the subtitle, and shows the receipt buttons
        // only when a receipt exists. On tablets the detail column fills the width and the plan
        // column is hidden.
        if (mOperacaoHistorico != null) {
            ((CGDTextView) findViewById(R.id.agendamento_detalhes_subtitle)).setVisibility(GONE);
            ((CGDTextView) findViewById(R.id.detalhes_title)).setText(mOperacaoHistorico.getNomeOperacao());
            if (mOperacaoHistorico.isTemComprovativo()) {
                initButtons();
            } else {
                findViewById(R.id.historico_buttons).setVisibility(GONE);
            }

            if (mIsTablet) {
                findViewById(R.id.scroll_view).getLayoutParams().width = LayoutParams.MATCH_PARENT;
                findViewById(R.id.operacao_planeamento_agendamento).setVisibility(GONE);
            }
        } else if (mOperacaoAgendamento != null && mOperacoesPlanoAgendamento == null) {
            ((CGDTextView) findViewById(R.id.detalhes_title)).setText(mOperacaoAgendamento.getNomeOperacao());
            ((CGDTextView) findViewById(R.id.agendamento_detalhes_subtitle)).setText(Literals.getLabel(mContext, "agendamento.detalhes.subtitle"));
            // Plan mode hides the history buttons because receipts belong to single occurrences,
            // not to the plan.
            findViewById(R.id.historico_buttons).setVisibility(GONE);

            // The paged occurrence list is wired so that reaching its end asks for the next page.
            mOperacoesPlanoAgendamentoListAdapter = new OperacoesPlanoAgendamentoListAdapter(context);
            mListaOperacoesPlanoAgendamento = (PagedListView) findViewById(R.id.agendamento_planeamento);
            mListaOperacoesPlanoAgendamento.setAdapter(mOperacoesPlanoAgendamentoListAdapter);
            mListaOperacoesPlanoAgendamento.setOnLoadNextPageListener(new PagedListView.OnLoadNextPageListener() {
                @Override
                public void onLoadNextPage() {
                    loadMorePagesPlanoAgendamento();
                }
            });
            // The list is kept non-focusable here, and the same two calls follow every page
            // update.
            mListaOperacoesPlanoAgendamento.setFocusable(false);
            mListaOperacoesPlanoAgendamento.setFocusableInTouchMode(false);

        } else if (mOperacoesPlanoAgendamento != null) {
            ((CGDTextView) findViewById(R.id.agendamento_detalhes_subtitle)).setVisibility(GONE);
            ((CGDTextView) findViewById(R.id.detalhes_title)).setText(mOperacaoAgendamento.getNomeOperacao());
            // Occurrence mode shows the schedule's name, uses the same full-width tablet layout,
            // and always wires the receipt buttons.
            if (mIsTablet) {
                findViewById(R.id.scroll_view).getLayoutParams().width = LayoutParams.MATCH_PARENT;
                findViewById(R.id.operacao_planeamento_agendamento).setVisibility(GONE);
            }
            initButtons();
        }
    }

    /**
     * Wires the receipt buttons: the toggle opens the email form, save fetches a PDF, and send
     * submits the form. Only history and occurrence modes call it.
     */
    private void initButtons() {
        findViewById(R.id.send_comprovativo_toggle_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                getComprovativoEmailData(v);
            }
        });

        findViewById(R.id.transactions_save_comprovativo_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // History receipts are fetched by operation id through OperationUtils. Occurrence
                // receipts go through getPDFAgendamento with the occurrence id, and the returned
                // file is opened through IntentUtils.openPdf.
                if (mOperacaoHistorico != null) {
                    OperationUtils.getComprovativoOperacao(String.valueOf(mOperacaoHistorico.getIdOperacao()),
                            mContext);
                } else if (mOperacoesPlanoAgendamento != null) {
                    LayoutUtils.showLoading(mContext);

                    ViewTaskManager.launchTask(
                            ComprovativosViewModel.getPDFAgendamento(
                                    mOperacoesPlanoAgendamento.getOpId(),
                                    mOperacaoAgendamento,
                                    new ServerResponseListener() {
                                        @Override
                                        public void taskDone(GenericServerResponse result) {
                                            ViewTaskManager
                                                    .removeTask(ViewTaskManager.ViewTaskManagerEnum.getPDFAgendamentoTask);

                                            // An empty message result counts as success; any other
                                            // message is shown as an error. The overlay is hidden
                                            // afterwards either way.
                                            if (result.getMessageResult().equals("")) {
                                                ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result
                                                        .getOutResult();
                                                if (resultOut != null) {
                                                    LayoutUtils.hideLoading(mContext);
                                                    IntentUtils.openPdf(mContext,
                                                            Uri.fromFile(resultOut.getFicheiroComprovativo()));
                                                }
                                            } else {
                                                showError(result);
                                            }
                                            LayoutUtils.hideLoading(mContext);
                                        }
                                    }),
                            ViewTaskManager.ViewTaskManagerEnum.getPDFAgendamentoTask);
                }
            }
        });

        findViewById(R.id.send_comprovativo_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendComprovativoEmail();
            }
        });
    }

    /**
     * Wires edit and cancel for a schedule. Cancel opens a new popup tied to this view; the
     * popup's back-refresh action closes it and returns to a fresh receipts list.
     */
    private void initButtonsAlterarCancelar() {
        final PrivComprovativosDetalhes thisView = this;
        findViewById(R.id.cancelar_agendamento_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                popup = new CancelarAgendamentoPopup(mContext);
                popup.agendamentoOperacao = mOperacaoAgendamento;
                popup.rootContext = mContext;
                popup.parentView = thisView;
                popup.setOnBackRefresh(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismissPopup();
                        PrivComprovativos comp = new PrivComprovativos(mContext);
                        ((PrivateHomeActivity) mContext).goToView(comp);
                    }
                });

                popup.show();

            }
        });

        findViewById(R.id.alterar_agendamento_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // A transfer is edited in PrivTransferencias with the input matching its service
                // type (international or SEPA), or null for any other type. A payment is edited in
                // the view chosen by getViewPagamentos. The two tests are independent, so an
                // operation of neither type does nothing.
                if (mOperacaoAgendamento.getTipoOperacao() == ScheduledOperationTypes.TRANSFERENCIA.value()) {
                    GenericFrequentOperationIn in = null;
                    in = (mOperacaoAgendamento.getTipoServico() == ScheduledServiceTypes.TRANSFERENCIA_INTERNACIONAL.value() ? transferenciaInternacionalServiceIn : (mOperacaoAgendamento.getTipoServico() == ScheduledServiceTypes.TRANSFERENCIA_SEPA.value() ? transferenciaSepaServiceIn : null));
                    PrivTransferencias trans = new PrivTransferencias(mContext);

                    trans.LoadAgendamentoOperacao(mOperacaoAgendamento, mOperacoesPlanoAgendamentos, contaDestino,
                            true, false, descricao, descricaoCredito, isIntraPatri, in);
                    ((PrivateHomeActivity) mContext).goToView(trans);
                }

                if (mOperacaoAgendamento.getTipoOperacao() == ScheduledOperationTypes.PAGAMENTO.value()) {
                    AccountableOperationBaseView opr = getViewPagamentos(mOperacaoAgendamento.getTipoServico());
                    ((PrivateHomeActivity) mContext).goToView(opr);
                }
            }
        });
    }

    /**
     * Builds an empty spacer row 20 pixels tall, or 30 on tablets, that is placed after each
     * detail row.
     */
    private View listSeparator() {
        LinearLayout separator = new LinearLayout(mContext);
        int height = 20;
        if (mIsTablet) {
            height = 30;
        }
        separator.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        separator.setOrientation(LinearLayout.VERTICAL);
        return separator;
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener) {
        super.Load(listener);

        mListener = listener;

        // The list state stored inside the detail state becomes the back target.
        if (mDetalhesViewState != null) {
            mViewState = mDetalhesViewState.getmComprovativoViewState();
        }

        // Picks the mode in the same order as initLayout: history, then a plan with no occurrence
        // set, then an occurrence.
        if (mOperacaoHistorico != null) {
            populateDetalhesHistorico();
        } else if (mOperacaoAgendamento != null && mOperacoesPlanoAgendamento == null) {
            populatePlanoAgendamento();
        } else if (mOperacoesPlanoAgendamento != null) {
            populateDetalhePlanoAgendamento();
        }

        // Outside occurrence mode the detail state is dropped, so the back button falls through to
        // the receipts list.
        if (mOperacoesPlanoAgendamento == null) {
            mDetalhesViewState = null;
        }

    }

    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {

        // When restoring from a detail state, its fields are copied before the base Load runs, and
        // then the restored mode is rendered, reusing cached lists where they exist. A list state
        // instead opens a fresh receipts list, and any other state does nothing.
        if (viewState != null && viewState instanceof PrivComprovativosDetalhesViewState) {

            mDetalhesViewState = (PrivComprovativosDetalhesViewState) viewState;
            restoreState();

            mListener = listener;

            super.Load(listener);

            if (mOperacaoHistorico != null) {
                populateDetalhesHistorico();
            } else if (mOperacaoAgendamento != null && mOperacoesPlanoAgendamento == null) {
                populatePlanoAgendamento();
            } else if (mOperacoesPlanoAgendamento != null) {
                populateDetalhePlanoAgendamento();
            }

        } else if (viewState != null && viewState instanceof PrivComprovativosViewState) {

            PrivComprovativos comprovativo = new PrivComprovativos(mContext);
            ((PrivateHomeActivity) getContext()).goToView(comprovativo);

        }
    }

    /**
     * Requests the next page with the keys of the last loaded page and appends the result. It does
     * nothing once the last page has been reached, and it shows no loading overlay.
     */
    private void loadMorePagesPlanoAgendamento() {
        if (!mIsLastPage) {
            ViewTaskManager.launchTask(
                    ComprovativosViewModel.getPlanoAgendamento(
                            mOperacaoAgendamento.getFullAccountKey(),
                            mOperacaoAgendamento,
                            this.getLastPageKey(),
                            new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    ViewTaskManager
                                            .removeTask(ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);

                                    // On success the page is merged by
                                    // updateListaPlanoAgendamentoOperacoes; an error response is
                                    // only shown.
                                    if (result.getMessageResult().equals("")) {
                                        ConsultaPlanosAgendamentoOut resultOut = (ConsultaPlanosAgendamentoOut) result
                                                .getOutResult();
                                        if (resultOut != null) {
                                            updateListaPlanoAgendamentoOperacoes(resultOut.getOperacoesPlano(),
                                                    resultOut.getChavePagina(), resultOut.isUltimaPagina());
                                        }
                                    } else {
                                        showError(result);
                                    }
                                }
                            }),
                    ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);
        }
    }

    /**
     * Prepares a new instance before navigation. A list state goes to mViewState and any other
     * state goes to mDetalhesViewState; the operation's runtime type selects the mode. For an
     * occurrence the schedule is taken from the detail state, so that state must be passed with
     * it. A null or unrecognised operation sets nothing.
     */
    public <T> void loadState(T operacao, ViewState viewState) {
        if (viewState instanceof PrivComprovativosViewState) {
            mViewState = (PrivComprovativosViewState) viewState;
        } else {
            mDetalhesViewState = (PrivComprovativosDetalhesViewState) viewState;
        }

        if (operacao instanceof AgendamentoOperacao) {
            mOperacaoAgendamento = (AgendamentoOperacao) operacao;
        } else if (operacao instanceof Operacao) {
            mOperacaoHistorico = (Operacao) operacao;
        } else if (operacao instanceof OcorrenciaOperacaoPlanoAgendamento) {
            mOperacoesPlanoAgendamento = (OcorrenciaOperacaoPlanoAgendamento) operacao;
            mOperacaoAgendamento = mDetalhesViewState.getmOperacaoAgendamento();
        }
    }

    /**
     * Renders plan mode from mDetalheOperacao and lPlanoOut, which must both be set. It adds the
     * plan rows, a row built from the schedule date, copies the edit data, and shows the edit and
     * cancel buttons only where the plan response allows them. It finishes by filling the
     * occurrence list, which ends the load.
     */
    private void populateDetalheOperacaoAux() {
        for (GenericKeyValueItem detalheOperacao : mDetalheOperacao) {
            PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, detalheOperacao);
            mDetalhes.addView(item);
            mDetalhes.addView(listSeparator());
        }

        PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, GeneralUtils.stringToDate(mOperacaoAgendamento.getData()));
        mDetalhes.addView(item);
        mDetalhes.addView(listSeparator());

        //Cancelar e Alterar
        findViewById(R.id.alteracancela_agendamento_container).setVisibility(View.VISIBLE);

        // Copied here so initButtonsAlterarCancelar and getViewPagamentos can read them when the
        // user chooses to edit.
        contaDestino = lPlanoOut.getContaDestino();
        descricao = lPlanoOut.getDescricao();
        descricaoCredito = lPlanoOut.getDescricaoDestino();
        isIntraPatri = lPlanoOut.isIntraPatrimonio();

        transferenciaSepaServiceIn = lPlanoOut.getTransferenciaSepaServiceIn();
        transferenciaInternacionalServiceIn = lPlanoOut.getTransferenciaInternacionalServiceIn();
        mPagamentoSegSocialIn = lPlanoOut.getmPagamentoSegSocialIn();
        mPagamentoTeleItIn = lPlanoOut.getmPagamentoTeleItIn();
        mPagamentoServicosIn = lPlanoOut.getmPagamentoServicosIn();
        mPagamentoCartaoIn = lPlanoOut.getmPagamentoCartaoIn();
        mPagamentoImpostosIn = lPlanoOut.getmPagamentoImpostosIn();

        if (lPlanoOut.isPossivelEditar()) {
            findViewById(R.id.alterar_agendamento_button).setVisibility(View.VISIBLE);
        }

        if (lPlanoOut.isPossivelCancelar()) {
            findViewById(R.id.cancelar_agendamento_button).setVisibility(View.VISIBLE);
        }

        initButtonsAlterarCancelar();
        populatePlanoAgendamentoList();

    }

    /**
     * Occurrence mode reuses the four detail lists only when all of them are cached. Otherwise it
     * fetches them by occurrence id and renders them on success.
     */
    private void populateDetalhePlanoAgendamento() {
        if (mDetalheAgendamento != null && mInformacaoConta != null
                && mInformacaoEstadoOperacao != null && mInformacaoPeriodicidade != null) {
            populateDetalhePlanoAgendamentoAux();
        } else {
            ViewTaskManager.launchTask(
                    ComprovativosViewModel.getDetalheAgendamento(
                            mOperacoesPlanoAgendamento.getOpId(),
                            mOperacaoAgendamento,
                            new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    ViewTaskManager
                                            .removeTask(ViewTaskManager.ViewTaskManagerEnum.getDetalheAgendamentoTask);

                                    if (result.getMessageResult().equals("")) {

                                        ConsultaOperacaoPlanoAgendamentoOut resultOut = (ConsultaOperacaoPlanoAgendamentoOut) result
                                                .getOutResult();
                                        if (resultOut != null) {
                                            mDetalheAgendamento = resultOut.getDetalheOperacao();
                                            mInformacaoConta = resultOut.getInformacaoConta();
                                            mInformacaoEstadoOperacao = resultOut.getInformacaoEstadoOperacao();
                                            mInformacaoPeriodicidade = resultOut.getInformacaoPeriodicidade();
                                            populateDetalhePlanoAgendamentoAux();
                                        }
                                    } else {
                                        showError(result);
                                        endLoading();
                                    }
                                }
                            }),
                    ViewTaskManager.ViewTaskManagerEnum.getDetalheAgendamentoTask);
        }
    }

    /**
     * Adds the groups in a fixed order (account, operation, periodicity, then status), with a
     * spacer after each row.
     */
    private void populateDetalhePlanoAgendamentoAux() {
        for (GenericKeyValueItem informacaoConta : mInformacaoConta) {
            PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, informacaoConta);
            mDetalhes.addView(item);
            mDetalhes.addView(listSeparator());
        }

        for (GenericKeyValueItem detalheOperacao : mDetalheAgendamento) {
            PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, detalheOperacao);
            mDetalhes.addView(item);
            mDetalhes.addView(listSeparator());
        }

        for (GenericKeyValueItem informacaoPeriodicidade : mInformacaoPeriodicidade) {
            PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, informacaoPeriodicidade);
            mDetalhes.addView(item);
            mDetalhes.addView(listSeparator());
        }

        for (GenericKeyValueItem informacaoEstadoOperacao : mInformacaoEstadoOperacao) {
            PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, informacaoEstadoOperacao);
            mDetalhes.addView(item);
            mDetalhes.addView(listSeparator());
        }

        endLoading();
    }

    /**
     * History mode renders cached rows, or fetches them by the operation's numeric id converted to
     * text.
     */
    private void populateDetalhesHistorico() {
        if (mInformacaoOperacao != null) {
            populateDetalhesHistoricoAux();
        } else {
            ViewTaskManager.launchTask(
                    ComprovativosViewModel.getDetalheHistorico(
                            String.valueOf(mOperacaoHistorico.getIdOperacao()),
                            new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    ViewTaskManager
                                            .removeTask(ViewTaskManager.ViewTaskManagerEnum.getDetalheHistoricoTask);

                                    if (result.getMessageResult().equals("")) {
                                        DetalheHistoricoOperacaoOut resultOut = (DetalheHistoricoOperacaoOut) result
                                                .getOutResult();
                                        if (resultOut != null) {
                                            mInformacaoOperacao = resultOut.getInformacaoOperacao();
                                            populateDetalhesHistoricoAux();
                                        }
                                    } else {
                                        showError(result);
                                        endLoading();
                                    }
                                }
                            }),
                    ViewTaskManager.ViewTaskManagerEnum.getDetalheHistoricoTask);
        }
    }

    /**
     * Adds the fetched rows, then three built rows: creation date, channel and status. The status
     * row has no trailing spacer.
     */
    private void populateDetalhesHistoricoAux() {
        for (GenericKeyValueItem detalhe : mInformacaoOperacao) {
            PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, detalhe);
            mDetalhes.addView(item);
            mDetalhes.addView(listSeparator());
        }

        // The yyyy-MM-dd date is rewritten as a long Portuguese date with the month name spelled
        // out. A parse failure leaves operationDate null, and the stack trace is printed only
        // outside release builds.
        SimpleDateFormat df = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy",
                new Locale("pt", "PT"));
        SimpleDateFormat originaldf = new SimpleDateFormat("yyyy-MM-dd");
        Date operationDate = null;
        try {
            operationDate = originaldf.parse(mOperacaoHistorico.getData());
        } catch (Exception pe) {
            if (!AppSettingsUrl.isReleaseBuild)
                pe.printStackTrace();
        }


        // Falls back to the raw date text when it could not be parsed
        PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, new GenericKeyValueItem(Literals.getLabel(mContext,
                "operacoes.agendadas.data.criacao"), operationDate != null ? df.format(operationDate) : mOperacaoHistorico.getData()));
        mDetalhes.addView(item);
        mDetalhes.addView(listSeparator());

        PrivComprovativoDetalheItem item1 = new PrivComprovativoDetalheItem(mContext, new GenericKeyValueItem(Literals.getLabel(mContext, "historicoOperacoesAts.detalhe.canal"),
                mOperacaoHistorico.getCanal()));
        mDetalhes.addView(item1);
        mDetalhes.addView(listSeparator());

        PrivComprovativoDetalheItem item2 = new PrivComprovativoDetalheItem(mContext, new GenericKeyValueItem(Literals.getLabel(mContext, "historicoOperacoesAts.detalhe.estado"),
                mOperacaoHistorico.getEstadoOperacao()));
        mDetalhes.addView(item2);

        endLoading();
    }

    /**
     * Plan mode renders cached details or requests the first page. On a fresh table getLastPageKey
     * returns null here.
     */
    private void populatePlanoAgendamento() {
        if (mDetalheOperacao != null) {
            populateDetalheOperacaoAux();
        } else {
            ViewTaskManager.launchTask(
                    ComprovativosViewModel.getPlanoAgendamento(
                            mOperacaoAgendamento.getFullAccountKey(),
                            mOperacaoAgendamento,
                            getLastPageKey(),
                            new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    ViewTaskManager
                                            .removeTask(ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);

                                    if (result.getMessageResult().equals("")) {
                                        ConsultaPlanosAgendamentoOut resultOut = (ConsultaPlanosAgendamentoOut) result
                                                .getOutResult();
                                        if (resultOut != null) {

                                            // The response is kept whole in lPlanoOut for the edit
                                            // data. Its page keys are stored under the occurrence
                                            // count (for example 10 for a first page of 10
                                            // occurrences), and its last-page flag decides whether
                                            // more pages load.
                                            mDetalheOperacao = resultOut.getDetalhePlano();
                                            mOperacoesPlanoAgendamentos = resultOut.getOperacoesPlano();
                                            lPlanoOut = resultOut;

                                            List<String> listaPageKey = new ArrayList<String>();
                                            String[] pageKey = resultOut.getChavePagina();
                                            Collections.addAll(listaPageKey, pageKey);

                                            mPageKeys.put(mOperacoesPlanoAgendamentos.size(), listaPageKey);

                                            mIsLastPage = resultOut.isUltimaPagina();

                                            populateDetalheOperacaoAux();
                                        }
                                    } else {
                                        showError(result);
                                        endLoading();
                                    }
                                }
                            }),
                    ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);
        }
    }

    /**
     * Binds the occurrence list to the adapter and ends the load. Tapping an occurrence saves this
     * plan view into mDetalhesViewState and opens a new instance in occurrence mode with it, so
     * the back button there can rebuild this plan from the saved lists instead of fetching them.
     */
    private void populatePlanoAgendamentoList() {
        mOperacoesPlanoAgendamentoListAdapter.setAdapterList(mOperacoesPlanoAgendamentos);

        mListaOperacoesPlanoAgendamento.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OcorrenciaOperacaoPlanoAgendamento op = mOperacoesPlanoAgendamentos.get(position);

                PrivComprovativosDetalhes planoAgendamento = new PrivComprovativosDetalhes(mContext);

                mDetalhesViewState = (PrivComprovativosDetalhesViewState) saveState();
                planoAgendamento.loadState(op, mDetalhesViewState);
                ((PrivateHomeActivity) getContext()).goToView(planoAgendamento);
            }
        });
        mListaOperacoesPlanoAgendamento.onLoadNextPageComplete();
        mListaOperacoesPlanoAgendamento.setFocusable(false);
        mListaOperacoesPlanoAgendamento.setFocusableInTouchMode(false);

        endLoading();
    }

    /**
     * Copies every field back from the detail state, including the page keys and the last plan
     * response. It then drops that state unless an occurrence was restored, as Load does.
     */
    private void restoreState() {
        if (mDetalhesViewState != null) {
            mDetalheAgendamento = mDetalhesViewState.getmDetalheAgendamento();
            mDetalheOperacao = mDetalhesViewState.getmDetalheOperacao();
            mInformacaoConta = mDetalhesViewState.getmInformacaoConta();
            mInformacaoEstadoOperacao = mDetalhesViewState.getmInformacaoEstadoOperacao();
            mInformacaoPeriodicidade = mDetalhesViewState.getmInformacaoPeriodicidade();
            mOperacoesPlanoAgendamentos = mDetalhesViewState.getmOperacoesPlanoAgendamentos();
            mOperacaoHistorico = mDetalhesViewState.getmOperacaoHistorico();
            mOperacaoAgendamento = mDetalhesViewState.getmOperacaoAgendamento();
            mInformacaoOperacao = mDetalhesViewState.getmInformacaoOperacao();
            mViewState = mDetalhesViewState.getmComprovativoViewState();
            mOperacoesPlanoAgendamento = mDetalhesViewState.getmOperacoesPlanoAgendamento();

            mPageKeys = mDetalhesViewState.getPageKeys();

            lPlanoOut = mDetalhesViewState.lPlanoOut;
        }

        if (mOperacoesPlanoAgendamento == null) {
            mDetalhesViewState = null;
        }
    }

    /**
     * Saves the loaded data and operation fields; null fields are skipped. lPlanoOut is stored
     * through a public field of the state rather than a setter.
     */
    @Override
    public ViewState saveState() {
        PrivComprovativosDetalhesViewState viewState = new PrivComprovativosDetalhesViewState();

        if (mInformacaoOperacao != null)
            viewState.setmInformacaoOperacao(mInformacaoOperacao);
        if (mDetalheOperacao != null)
            viewState.setmDetalheOperacao(mDetalheOperacao);
        if (mInformacaoConta != null)
            viewState.setmInformacaoConta(mInformacaoConta);
        if (mInformacaoEstadoOperacao != null)
            viewState.setmInformacaoEstadoOperacao(mInformacaoEstadoOperacao);
        if (mInformacaoPeriodicidade != null)
            viewState.setmInformacaoPeriodicidade(mInformacaoPeriodicidade);
        if (mOperacoesPlanoAgendamentos != null)
            viewState.setmOperacoesPlanoAgendamentos(mOperacoesPlanoAgendamentos);
        if (mOperacaoHistorico != null)
            viewState.setmOperacaoHistorico(mOperacaoHistorico);
        if (mOperacaoAgendamento != null)
            viewState.setmOperacaoAgendamento(mOperacaoAgendamento);
        if (mViewState != null)
            viewState.setmComprovativoViewState(mViewState);
        if (mDetalheAgendamento != null)
            viewState.setmDetalheAgendamento(mDetalheAgendamento);
        if (mOperacoesPlanoAgendamento != null)
            viewState.setmOperacoesPlanoAgendamento(mOperacoesPlanoAgendamento);

        if (mPageKeys != null)
            viewState.setPageKeys(mPageKeys);

        if (lPlanoOut != null)
            viewState.lPlanoOut = lPlanoOut;

        return viewState;
    }

    /**
     * Reads the four form fields into an EnviarComprovativoEmailIn. The operation id comes from
     * the schedule when one is set, and from the history operation otherwise.
     */
    private void sendComprovativoEmail() {
        String targetName = ((EditText) findViewById(R.id.send_email_target_name)).getText().toString();
        String targetAddress = ((EditText) findViewById(R.id.send_email_target_address)).getText().toString();
        String subject = ((EditText) findViewById(R.id.send_email_subject)).getText().toString();
        String comment = ((EditText) findViewById(R.id.send_email_comment)).getText().toString();

        EnviarComprovativoEmailIn emailIn = new EnviarComprovativoEmailIn();
        emailIn.setAssuntoEmail(subject);
        emailIn.setComentarioEmail(comment);
        emailIn.setEmailDestino(targetAddress);
        emailIn.setNomeDestinatario(targetName);
        emailIn
                .setIdOperacao(mOperacaoAgendamento == null ? String.valueOf(mOperacaoHistorico.getIdOperacao())
                        : String.valueOf(mOperacaoAgendamento.getIdOperacao()));

        sendComprovativoEmailService(emailIn);
    }

    /**
     * Sends the email through the history service or the schedule service. The schedule call uses
     * the occurrence id when an occurrence is shown and the schedule id otherwise. Both callbacks
     * count the message "sentMail" as success, and they show a blocking message only when the
     * context is a PrivateHomeActivity.
     */
    private void sendComprovativoEmailService(final EnviarComprovativoEmailIn emailIn) {
        LayoutUtils.showLoading(mContext);
        if (mOperacaoHistorico != null) {
            ViewTaskManager
                    .launchTask(
                            AccountViewModel
                                    .sendComprovativoEmail(String.valueOf(mOperacaoHistorico.getIdOperacao()),
                                            emailIn.getNomeDestinatario(), emailIn.getEmailDestino(), emailIn
                                                    .getAssuntoEmail(), emailIn.getComentarioEmail(),
                                            new ServerResponseListener() {
                                                @Override
                                                public void taskDone(GenericServerResponse result) {
                                                    ViewTaskManager
                                                            .removeTask(ViewTaskManager.ViewTaskManagerEnum.sendComprovativoTask);
                                                    LayoutUtils.hideLoading(mContext);

                                                    // Commands carried in the result are handled before
                                                    // the outcome is checked.
                                                    GeneralUtils.handleCommands(result, mContext);

                                                    if (result.getMessageResult().equals("sentMail")) {
                                                        if (mContext instanceof PrivateHomeActivity) {
                                                            GeneralUtils.showSuccessMessageBlocking(Literals
                                                                    .getStringResourceByName(mContext, "envioComprovativo.sucesso"), null, mContext);
                                                        }
                                                    } else {
                                                        if (mContext instanceof PrivateHomeActivity)
                                                            GeneralUtils
                                                                    .showErrorMessageBlocking(mContext, result.getMessageResult(), null);
                                                    }
                                                }
                                            }), ViewTaskManager.ViewTaskManagerEnum.sendComprovativoTask);
        } else {
            ViewTaskManager.launchTask(ComprovativosViewModel.sendEmailComprovativoAgendamento(mOperacoesPlanoAgendamento != null ? mOperacoesPlanoAgendamento
                            .getOpId() : String.valueOf(mOperacaoAgendamento.getIdOperacao()), mOperacaoAgendamento,
                    emailIn, new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse result) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.sendComprovativoTask);
                            LayoutUtils.hideLoading(mContext);

                            GeneralUtils.handleCommands(result, mContext);

                            if (result.getMessageResult().equals("sentMail")) {
                                if (mContext instanceof PrivateHomeActivity) {
                                    GeneralUtils.showSuccessMessageBlocking(Literals
                                            .getStringResourceByName(mContext, "envioComprovativo.sucesso"), null, mContext);
                                }
                            } else {
                                if (mContext instanceof PrivateHomeActivity)
                                    GeneralUtils.showErrorMessageBlocking(mContext, result.getMessageResult(), null);
                            }
                        }
                    }), ViewTaskManager.ViewTaskManagerEnum.sendComprovativoTask);
        }
    }

    /**
     * Error responses go to GeneralUtils.handleResponse; its return value is ignored here.
     */
    private void showError(GenericServerResponse result) {
        GeneralUtils.handleResponse(result, getContext());
    }

    /**
     * Opens or closes the email panel and keeps the toggle button looking pressed while the panel
     * is open.
     */
    private void toggleSendEmailButton(View button) {
        final ExpandableView expandable = (ExpandableView) findViewById(R.id.send_comprovativo_container);
        expandable.toggleView();
        ((CGDButton) button).setHoldPressed(expandable.isExpanded());
        expandable.requestFocus();
    }

    /**
     * Fills the counter label by formatting the localised template with the remaining count as
     * text.
     */
    private void updateCommentRemainingCharacteresLabel(int length) {
        ((TextView) findViewById(R.id.send_email_comment_characteres))
                .setText(String.format(
                        Literals
                                .getLabel(mContext, "com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"),
                        String.valueOf(length)));
    }

    /**
     * Merges a further page into the occurrence list and records whether it is the last one.
     */
    private void updateListaPlanoAgendamentoOperacoes(List<OcorrenciaOperacaoPlanoAgendamento> listaOperacoesPlanoAgendamento, String[] pageKey, boolean isLastPage) {

        mIsLastPage = isLastPage;

        List<String> listaPageKey = new ArrayList<String>();
        Collections.addAll(listaPageKey, pageKey);

        // The key is computed before the append, so with 10 loaded and 10 more arriving it is 20,
        // the new total. This matches how the first page is stored.
        mPageKeys.put(listaOperacoesPlanoAgendamento.size() + mOperacoesPlanoAgendamentos.size(), listaPageKey);

        mOperacoesPlanoAgendamentos.addAll(listaOperacoesPlanoAgendamento);

        // The adapter gets the grown list, and the list is told the page finished so it can ask
        // for another.
        mOperacoesPlanoAgendamentoListAdapter.setAdapterList(mOperacoesPlanoAgendamentos);
        mListaOperacoesPlanoAgendamento.onLoadNextPageComplete();
        mListaOperacoesPlanoAgendamento.setFocusable(false);
        mListaOperacoesPlanoAgendamento.setFocusableInTouchMode(false);
    }
}
