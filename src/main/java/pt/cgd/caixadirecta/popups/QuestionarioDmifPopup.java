/*
 * Shows a server-provided questionnaire in a popup, lets the user answer it, checks the answers
 * with a simulation call and then submits them. loadState either restores saved sections and
 * validations or starts with loadQuestionarioDMIF. That call fetches the permissions and message,
 * and on the first successful response only, the version and sections that drawQuestionarioDMIF
 * turns into one inflated view per question. The continue button sends the current sections to the
 * simulation. An empty validation list leads to a confirmation popup whose positive button submits
 * through alterarDMIF; a non-empty list is reported in the error widget and highlighted on the
 * labels held in mTextViewMap. A successful submission is kept for getAlteracaoOut and the popup
 * is dismissed.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuestaoDmif;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuestaoDmifTypes;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuestionarioDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SeccaoDmif;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulacaoDmifIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulacaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ValidacaoDmif;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.SeekBarListWidgetAnswers;
import pt.cgd.caixadirecta.ui.TableListWidgetAnswers;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.QuestionarioDmifViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.MultiPickListWidgetAnswers;
import pt.cgd.caixadirecta.widgets.PrePickListWidgetAnswers;
import pt.cgd.caixadirecta.widgets.SinglePickListWidgetAnswers;

/**
 * Holds the questionnaire state across server callbacks. mSeccoesList is both the list that is
 * drawn and the list sent in the simulation and submission requests, so any change made to its
 * questions, such as the section C relabel, is sent along.
 */
public class QuestionarioDmifPopup extends PopupView implements Restorable
{
    /**
     * Caps the formatted entries in getErrorMessageList at five. One further "..." entry marks
     * that more validations exist, so the list never exceeds six entries.
     */
    private static final int MAX_ERROR_MESSAGES = 5;

    private ViewGroup mRootView;
    private ErrorMessagesWidget mErrorWidget;

    /**
     * Maps a question's qualified id, or a key supplied by a table widget, to the label that is
     * restyled for validation errors. Entries are added while drawing and never removed here, so a
     * later put with the same key replaces the earlier label.
     */
    private Map<String, CGDTextView> mTextViewMap = new HashMap<>();
    /**
     * Set after the first successful questionnaire response or after a restore. Once true, later
     * responses only refresh the message and permission flags and do not replace mVersao or
     * mSeccoesList.
     */
    private boolean quizLoaded = false;

    private String mMessage;
    /**
     * mPodeSimular picks the confirmation text and the continue label. mPodeSubmeter decides
     * whether the continue button is visible and whether the first load draws the questions. Both
     * are set only from the questionnaire response.
     */
    private boolean mPodeSimular;
    private boolean mPodeSubmeter;

    private String mVersao;
    private List<SeccaoDmif> mSeccoesList;
    private List<ValidacaoDmif> mValidacoesList;

    /**
     * Result of a successful submission, read by callers through getAlteracaoOut. It stays null
     * until alterarDMIF succeeds.
     */
    private AlteracaoDmifOut mAlteracaoOut;

    public QuestionarioDmifPopup(Context context)
    {
        super(context);
        init(context);
    }

    public QuestionarioDmifPopup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public QuestionarioDmifPopup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors. The layout is inflated with no parent, so it is only
     * placed into a view hierarchy later, in show(), when a parent has been set.
     */
    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = (ViewGroup) inflater.inflate(R.layout.layout_questionario_dmif_popup, null, false);
        mContext = context;

        mAlteracaoOut = null;

        initLayout(context);
    }

    /**
     * The description literal goes through Html.fromHtml, so markup in it is shown as styled text.
     * The error widget is created here but only added to the view in show().
     */
    private void initLayout(Context context)
    {
        mErrorWidget = new ErrorMessagesWidget(context);

        ((CGDTextView) mRootView.findViewById(R.id.operations_main_title)).setLiteral("bolsa.ordem.dmif.titulo");
        ((CGDTextView) mRootView.findViewById(R.id.dmif_descricao)).setText(Html.fromHtml(Literals.getLabel(context, "bolsa.ordem.dmif.descricao")));
    }

    /**
     * Clicks are handled by the listeners attached in initialize, so this override does nothing.
     */
    @Override
    public void onClick(View v)
    {
    }

    /**
     * Captures what is needed to redraw without a server call. The message, the permission flags
     * and the label map are not saved. On a restore, the flags come back from the reload in
     * initialize, and drawing rebuilds the map.
     */
    @Override
    public ViewState saveState()
    {
        //State variables to be saved:
        //mVersao, mSeccoesList, mValidacoesList, mAlteracaoOut

        QuestionarioDmifViewState viewState = new QuestionarioDmifViewState();
        viewState.setVersao(mVersao);
        viewState.setSeccoesList(mSeccoesList);
        viewState.setValidacoesList(mValidacoesList);
        viewState.setAlteracaoOut(mAlteracaoOut);

        return viewState;
    }

    /**
     * A null state starts a fresh load. A non-null state that is not a QuestionarioDmifViewState
     * is ignored: initialize is not called, so no data is loaded and no button listeners are
     * attached.
     */
    @Override
    public void loadState(ViewState viewState)
    {
        if (viewState != null)
        {
            if (viewState instanceof QuestionarioDmifViewState)
            {
                initialize((QuestionarioDmifViewState) viewState);
            }
        }
        else
        {
            initialize(null);
        }
    }

    /**
     * Loads or restores the data, then wires the back button to dismissPopup and the continue
     * button to the simulation. The buttons are wired on both paths.
     */
    private void initialize(QuestionarioDmifViewState viewState)
    {
        if (viewState == null)
        {
            loadQuestionarioDMIF();
        }
        else
        {
            // The saved sections and validations are restored and drawn without a server call.
            // mPodeSimular and mPodeSubmeter are not part of the saved state, so they are
            // refreshed by a reload that keeps the restored sections.
            mVersao = viewState.getVersao();
            mSeccoesList = viewState.getSeccoesList();
            mValidacoesList = viewState.getValidacoesList();

            drawQuestionarioDMIF();
            setButtonsVisibility();
            // Setting quizLoaded before the reload makes its response skip both the section
            // replacement and the draw. The draw would otherwise add a second copy of every
            // question view.
            quizLoaded = true;
            loadQuestionarioDMIF();
        }

        mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissPopup();
            }
        });

        ((mRootView.findViewById(R.id.continue_button))).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Simular DMIF
                invokeSimularDMIF();
            }
        });
    }

    /**
     * Sends the current version and sections for validation. On a non-null result, the validation
     * list is replaced and all label highlights are cleared before choosing between the
     * confirmation popup and the error display. A null result from handleResponse only hides the
     * loading indicator.
     */
    private void invokeSimularDMIF()
    {
        LayoutUtils.showLoading(mContext);

        SimulacaoDmifIn simulacaoIn = new SimulacaoDmifIn();
        simulacaoIn.setVersao(mVersao);
        simulacaoIn.setSeccoesList(mSeccoesList);

        ViewTaskManager.launchTask(BolsaViewModel.getSimularDMIF(simulacaoIn, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemDMIFSimularTask);

                LayoutUtils.hideLoading(mContext);

                SimulacaoDmifOut simulacaoOut = (SimulacaoDmifOut) GeneralUtils.handleResponse(result, mContext);

                if(simulacaoOut != null)
                {
                    mValidacoesList = simulacaoOut.getValidacoesList();

                    limparErrosValidacao();

                    // An empty list means every answer passed, so the user is asked to confirm
                    // before submitting.
                    if(mValidacoesList.isEmpty())
                    {
                        String title = "";
                        String message;

                        // When simulation is not allowed, the popup has an empty title and a plain
                        // confirmation text. Otherwise the profile label is passed to
                        // String.format with the returned profile, so that label needs a matching
                        // format specifier.
                        if(!mPodeSimular)
                        {
                            message = Literals.getLabel(mContext, "bolsa.ordem.dmif.popup.confirmacao");
                        }
                        else
                        {
                            title = Literals.getLabel(mContext, "botao.ordem.dmif.popup.titulo");
                            message = Literals.getLabel(mContext, "botao.ordem.dmif.popup.perfil");
                            message = String.format(message, simulacaoOut.getPerfil());
                        }

                        showConfirmationPopup(title, message);
                    }
                    else
                    {
                        // Errors are reported three ways: a capped message list in the error
                        // widget, bold red labels, and a scroll to the highest flagged label.
                        List<ErrorMessage> errorMessageList = getErrorMessageList();

                        if(!errorMessageList.isEmpty())
                        {
                            showErrorMessages(Literals.getLabel(mContext, "bolsa.ordem.dmif.erro.titulo"), errorMessageList);
                        }

                        assinalarErrosValidacao();

                        scrollToPrimeiroErroValidacao();
                    }
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemDMIFAlterarTask);
    }

    /**
     * Picks one label per validation by flag priority: required first, then numeric, then
     * distribution, else a generic one. Example with eight validations: the first five are
     * formatted with their functional id, the sixth adds a single "..." entry, and the seventh and
     * eighth add nothing, giving six entries. An empty validation list yields an empty list, which
     * callers treat as nothing to show.
     */
    private List<ErrorMessage> getErrorMessageList()
    {
        String errorMessage;

        List<ErrorMessage> errorMessageList = new ArrayList<>();

        for(ValidacaoDmif validacao : mValidacoesList)
        {
            if(validacao.isRequired())
            {
                errorMessage = Literals.getLabel(mContext, "bolsa.ordem.dmif.erro.obrigatorio");
            }
            else if(validacao.isNumeric())
            {
                errorMessage = Literals.getLabel(mContext, "bolsa.ordem.dmif.erro.numerico");
            }
            else if(validacao.isDistribuicao())
            {
                errorMessage = Literals.getLabel(mContext, "bolsa.ordem.dmif.erro.distribuicao");
            }
            else
            {
                errorMessage = Literals.getLabel(mContext, "bolsa.ordem.dmif.erro");
            }

            if(errorMessageList.size() < MAX_ERROR_MESSAGES)
            {
                // Only entries that are kept are formatted, with the functional id filling the
                // label's format specifier.
                errorMessage = String.format(errorMessage, validacao.getFunctionalId());
                ErrorMessage error = new ErrorMessage("", errorMessage);
                errorMessageList.add(error);
            }
            else if(errorMessageList.size() == MAX_ERROR_MESSAGES)
            {
                ErrorMessage error = new ErrorMessage("", "...");
                errorMessageList.add(error);
            }
        }

        return errorMessageList;
    }

    /**
     * Resets every registered label to the light font and normal colour, so highlights from an
     * earlier validation round do not remain.
     */
    private void limparErrosValidacao()
    {
        for(CGDTextView label : mTextViewMap.values())
        {
            label.setFont("HelveticaNeueLTStd-Lt.otf");
            label.setTextColor(mContext.getResources().getColor(R.color.privhome_saldos_value));
        }
    }

    /**
     * Gives a bold red style to every label whose key is a prefix of a validation's qualified id.
     * Because startsWith is used, one validation can mark several labels, and a label matched by
     * several validations is simply restyled again.
     */
    private void assinalarErrosValidacao()
    {
        for(ValidacaoDmif validacao : mValidacoesList)
        {
            for(String key : mTextViewMap.keySet())
            {
                if(validacao.getQualifiedId().startsWith(key))
                {
                    CGDTextView label = mTextViewMap.get(key);

                    label.setFont("HelveticaNeueLTStd-Bd.otf");
                    label.setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_red));
                }
            }
        }
    }

    /**
     * Scrolls to the topmost highlighted label, using the same prefix match as
     * assinalarErrosValidacao. Each label's drawing rect is converted into the scroll view's
     * content coordinates, so its top is the scroll offset that brings it to the top. Example:
     * matched tops 0, 840 and 320 give minTop 320 and scrollTo(0, 320).
     */
    private void scrollToPrimeiroErroValidacao()
    {
        Rect rectf = new Rect();
        ScrollView scrollView = (ScrollView) mRootView.findViewById(R.id.scroll_questionario);

        int minTop = Integer.MAX_VALUE;
        boolean fullScroll = true;

        //Procura o primeiro elemento com erro de validacao
        for(ValidacaoDmif validacao : mValidacoesList)
        {
            for(String key : mTextViewMap.keySet())
            {
                if(validacao.getQualifiedId().startsWith(key))
                {
                    CGDTextView label = mTextViewMap.get(key);
                    label.getDrawingRect(rectf);
                    scrollView.offsetDescendantRectToMyCoords(label, rectf);
                    // Labels whose top in the scroll content is 0 are skipped. minTop keeps the smallest
                    // nonzero top. If no label qualifies, fullScroll stays true and the view
                    // scrolls to the bottom.
                    if(rectf.top != 0)
                    {
                        if(rectf.top < minTop)
                        {
                            minTop = rectf.top;
                            fullScroll = false;
                        }
                    }
                }
            }
        }

        if(!mValidacoesList.isEmpty()) //caso tenha ocorrido erro de validacao dos campos
        {
            if (fullScroll)
            {
                //full scroll (bottom)
                ((ScrollView) mRootView.findViewById(R.id.scroll_questionario)).fullScroll(View.FOCUS_DOWN);
            }
            else
            {
                //scroll até elemento
                ((ScrollView) mRootView.findViewById(R.id.scroll_questionario)).scrollTo(0, minTop);
            }
        }
    }

    /**
     * The message is parsed as HTML and turned back into a plain string, so tags are dropped and
     * only their text remains. Continue submits through alterarDMIF. Cancel calls
     * loadQuestionarioDMIF, which, with quizLoaded already true, only refreshes the message, flags
     * and buttons and keeps the answers on screen.
     */
    private void showConfirmationPopup(String title, String message)
    {
        AlertaPopup confirmPopup = new AlertaPopup(mContext);
        confirmPopup.setTitle(title);
        confirmPopup.setMessage(Html.fromHtml(message).toString());

        confirmPopup.setPositiveButton(Literals.getLabel(mContext, "botao.continuar"), new AlertaPopup.OnPositiveClick()
        {
            @Override
            public void OnPositiveClick()
            {
                alterarDMIF();
            }
        });

        confirmPopup.setNegativeButton(Literals.getLabel(mContext, "botao.cancelar"), new AlertaPopup.OnNegativeClick()
        {
            @Override
            public void OnNegativeClick()
            {
                loadQuestionarioDMIF();
            }
        });

        confirmPopup.show();
    }

    /**
     * Submits the same version and sections that passed the simulation. Only a non-null result is
     * stored and closes the popup; after a failed response the popup stays open with the answers
     * as they were.
     */
    private void alterarDMIF()
    {
        LayoutUtils.showLoading(mContext);

        AlteracaoDmifIn alteracaoIn = new AlteracaoDmifIn();
        alteracaoIn.setVersao(mVersao);
        alteracaoIn.setSeccoesList(mSeccoesList);

        ViewTaskManager.launchTask(BolsaViewModel.getAlterarDMIF(alteracaoIn, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemDMIFAlterarTask);

                LayoutUtils.hideLoading(mContext);

                AlteracaoDmifOut alteracaoOut = (AlteracaoDmifOut) GeneralUtils.handleResponse(result, mContext);

                if (alteracaoOut != null)
                {
                    mAlteracaoOut = alteracaoOut;

                    //Volta para tras
                    dismissPopup();
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemDMIFAlterarTask);
    }

    /**
     * Fetches the questionnaire and its permissions. Every non-null response updates the message,
     * both flags and the buttons, and shows the message as a warning when it is not blank.
     */
    private void loadQuestionarioDMIF()
    {
        LayoutUtils.showLoading(mContext);

        ViewTaskManager.launchTask(BolsaViewModel.getQuestionarioDMIF(new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemDMIFTask);

                LayoutUtils.hideLoading(mContext);

                QuestionarioDmifOut questionarioOut = (QuestionarioDmifOut) GeneralUtils.handleResponse(result, mContext);

                if(questionarioOut != null)
                {
                    mMessage = questionarioOut.getMessage();
                    mPodeSimular = questionarioOut.isPodeSimular();
                    mPodeSubmeter = questionarioOut.isPodeSubmeter();

                    // Only the first response supplies the version and sections, and it starts
                    // with no validations. The questions are drawn only when submission is
                    // allowed, but quizLoaded is set either way, and later responses never draw.
                    if(!quizLoaded)
                    {
                        mVersao = questionarioOut.getVersao();
                        mSeccoesList = questionarioOut.getSeccoesList();
                        mValidacoesList = new ArrayList<>();

                        if(mPodeSubmeter)
                        {
                            drawQuestionarioDMIF();
                        }

                        quizLoaded = true;
                    }

                    if(StringUtils.isNotBlank(mMessage))
                    {
                        showWarningMessage(mMessage);
                    }

                    setButtonsVisibility();
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemDMIFTask);
    }

    /**
     * INVISIBLE keeps the continue button's space in the layout when submission is not allowed.
     * The label is switched to the continue literal only when simulation is not allowed, and
     * nothing here switches it back.
     */
    public void setButtonsVisibility()
    {
        (mRootView.findViewById(R.id.step1_buttons)).setVisibility(View.VISIBLE);
        (mRootView.findViewById(R.id.continue_button)).setVisibility((!mPodeSubmeter) ? View.INVISIBLE : View.VISIBLE);

        if(!mPodeSimular)
        {
            ((CGDButton) mRootView.findViewById(R.id.continue_button)).setLiteral("botao.continuar");
        }
    }

    /**
     * Adds the question views for every section, then applies the current mValidacoesList:
     * messages, highlights and scroll. On a first load the list is empty, so only the draw has an
     * effect; on a restore the saved validations are shown again. Calling it twice adds a second
     * copy of every question.
     */
    public void drawQuestionarioDMIF()
    {
        for(SeccaoDmif seccao : mSeccoesList)
        {
            drawSeccaoDMIF(seccao);
        }

        List<ErrorMessage> errorMessageList = getErrorMessageList();

        if(!errorMessageList.isEmpty())
        {
            showErrorMessages(Literals.getLabel(mContext, "bolsa.ordem.dmif.erro.titulo"), errorMessageList);
        }

        limparErrosValidacao();
        assinalarErrosValidacao();
        scrollToPrimeiroErroValidacao();
    }

    /**
     * The relabel writes into the question object itself, so the new label also stays in
     * mSeccoesList and in what is saved and sent.
     */
    private void drawSeccaoDMIF(SeccaoDmif seccao)
    {
        for (QuestaoDmif questao : seccao.getQuestoesList())
        {
            if(seccao.getId().equals("C") && questao.getLabel().isEmpty())
            {
                //se Seccao C e questao com label vazio, alterar o label da questao para o da seccao
                questao.setLabel(seccao.getLabel());
            }

            drawQuestaoDMIF(questao);
        }
    }

    /**
     * Inflates the layout for the question's type, fills its label and help icon, and hands the
     * options to that type's answer widget. The first question view becomes the only child of the
     * quiz_info placeholder. Every later one is added inside that first view, because the
     * placeholder's last child is always the first view.
     */
    private void drawQuestaoDMIF(QuestaoDmif questao)
    {
        ViewGroup questionView = null;
        CGDTextView questionLabelView;
        ImageView questionHelpView;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        PlaceholderLayout placeholder = (PlaceholderLayout) mRootView.findViewById(R.id.quiz_info);

        QuestaoDmifTypes tipoQuestao = QuestaoDmifTypes.fromValue(questao.getTipo());

        // The assert only runs when assertions are enabled; a null type reaching the switch throws
        // a NullPointerException.
        assert tipoQuestao != null;
        switch(tipoQuestao)
        {
            case OPCAO_IDADE:

                questionView = (ViewGroup) inflater.inflate(R.layout.layout_questao_dmif_idade, null, false);

                questionLabelView = (CGDTextView) questionView.findViewById(R.id.question_label);
                questionHelpView = (ImageView) questionView.findViewById(R.id.label_help_button);
                setupQuestionLabelHelp(questionLabelView, questionHelpView, questao);

                //SETUP Opcoes de idade
                PrePickListWidgetAnswers ageWidget = (PrePickListWidgetAnswers) questionView.findViewById(R.id.question_answers);
                // The age and single-choice widgets also get the object returned by
                // getSelectedOpcaoIdBuilder, while the multiple-choice widget gets only the
                // options.
                ageWidget.setOptionsDmifList(questao.getOpcoesList(), questao.getSelectedOpcaoIdBuilder());
                ageWidget.initializeLayout();

                break;

            case OPCAO_UNICA:

                questionView = (ViewGroup) inflater.inflate(R.layout.layout_questao_dmif_unica, null, false);

                questionLabelView = (CGDTextView) questionView.findViewById(R.id.question_label);
                questionHelpView = (ImageView) questionView.findViewById(R.id.label_help_button);
                setupQuestionLabelHelp(questionLabelView, questionHelpView, questao);

                //SETUP Opcoes de escolha unica
                SinglePickListWidgetAnswers singleWidget = (SinglePickListWidgetAnswers) questionView.findViewById(R.id.question_answers);
                singleWidget.setOptionsDmifList(questao.getOpcoesList(), questao.getSelectedOpcaoIdBuilder());
                singleWidget.initializeLayout();

                break;

            case OPCAO_MULTIPLA:

                questionView = (ViewGroup) inflater.inflate(R.layout.layout_questao_dmif_multipla, null, false);

                questionLabelView = (CGDTextView) questionView.findViewById(R.id.question_label);
                questionHelpView = (ImageView) questionView.findViewById(R.id.label_help_button);
                setupQuestionLabelHelp(questionLabelView, questionHelpView, questao);

                //SETUP Opcoes de escolha multipla
                MultiPickListWidgetAnswers multiWidget = (MultiPickListWidgetAnswers) questionView.findViewById(R.id.question_answers);
                multiWidget.setOptionsDmifList(questao.getOpcoesList());
                multiWidget.initializeLayout();

                break;

            case OPCAO_DISTRIBUICAO:

                questionView = (ViewGroup) inflater.inflate(R.layout.layout_questao_dmif_distribuicao, null, false);

                questionLabelView = (CGDTextView) questionView.findViewById(R.id.question_label);
                questionHelpView = (ImageView) questionView.findViewById(R.id.label_help_button);
                setupQuestionLabelHelp(questionLabelView, questionHelpView, questao);

                CGDTextView itemValueSum = (CGDTextView) questionView.findViewById(R.id.item_value_sum);

                //SETUP Opcoes de Distribuicao
                SeekBarListWidgetAnswers listWidget = (SeekBarListWidgetAnswers) questionView.findViewById(R.id.question_answers);
                listWidget.setOptionsList(questao.getOpcoesList());
                // The sum label from this question's own layout is handed to the widget before
                // initializeLayout.
                listWidget.setItemValueSum(itemValueSum);
                listWidget.initializeLayout();

                //TABLET format
                if(LayoutUtils.isTablet(mContext))
                {
                    // The inner width is the window width minus the side padding on both sides.
                    // Example: a width of 1200 and padding of 40 give 1120. The title gets 1120/3
                    // = 373, and the description gets 373*2 - 100 = 646 minus the item side
                    // padding, because the integer division happens before the multiplication.
                    int value_width = (int)(LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding)*2.0F);

                    ((CGDTextView) questionView.findViewById(R.id.item_value_sum_title)).getLayoutParams().width = value_width/3; //1/3 largura interior
                    ((CGDTextView) questionView.findViewById(R.id.item_value_sum_descricao)).getLayoutParams().width = (int)(value_width/3*2-100 - mContext.getResources().getDimension(R.dimen.priv_singleclick_list_item_sidepadding)); //2/3 largura interior

                }

                break;

            case TABELA:

                questionView = (ViewGroup) inflater.inflate(R.layout.layout_questao_dmif_tabela, null, false);

                questionLabelView = (CGDTextView) questionView.findViewById(R.id.question_label);
                questionHelpView = (ImageView) questionView.findViewById(R.id.label_help_button);
                setupQuestionLabelHelp(questionLabelView, questionHelpView, questao);

                //SETUP Tabela
                TableListWidgetAnswers tableListWidget = (TableListWidgetAnswers) questionView.findViewById(R.id.question_answers);
                tableListWidget.setTableHeadersList((questao.getTableHeaderList()));
                tableListWidget.setTableRowsList((questao.getTableRowList()));
                tableListWidget.initializeLayout();

                //Map dos CGDTextViews da lista (usados para visualizar erros de validacao nas respostas)
                mTextViewMap.putAll(tableListWidget.getTextViewMap());

                break;

            default:
                break;
        }

        if(placeholder.getChildCount() == 0)
        {
            ((PlaceholderLayout) mRootView.findViewById(R.id.quiz_info)).addView(questionView);
        }
        else
        {
            ((ViewGroup) placeholder.getChildAt(placeholder.getChildCount()-1)).addView(questionView);
        }
    }

    /**
     * Registers the label under the question's qualified id for validation highlighting. The help
     * icon is made visible and clickable only when the question has a description; otherwise its
     * visibility stays as the layout defines it. The tooltip is shown over mRootView at offset 0,
     * 0.
     */
    private void setupQuestionLabelHelp(CGDTextView textView, ImageView imageView, final QuestaoDmif questao)
    {
        textView.setText(questao.getLabel());
        mTextViewMap.put(questao.getQualifiedId(), textView);

        if(questao.getDescription() != null)
        {
            imageView.setVisibility(View.VISIBLE);

            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    QuestionarioDmifTooltipPopup popup = new QuestionarioDmifTooltipPopup(mContext);
                    popup.setMessage(questao.getDescription());
                    popup.show(mRootView, 0, 0);
                }
            });

        }
    }

    /**
     * These message helpers delegate to mErrorWidget, which is added to this view only in show().
     */
    public void showError(String error)
    {
        mErrorWidget.showErrorMessage(error);
    }

    public void showSuccessMessage(String idOrTxt)
    {
        mErrorWidget.showPositiveMessage(idOrTxt);
    }

    public void showErrorMessages(String title, List<ErrorMessage> messages)
    {
        mErrorWidget.showErrorMessages(title, messages);
    }

    public void showWarningMessage(String message) {
        mErrorWidget.showWarningMessage(message);
    }

    /**
     * Must be called before show() for the root layout to be placed into the parent.
     */
    public void setParentForPopup(ViewGroup parent)
    {
        this.parent = parent;
    }

    /**
     * With a parent set, the root layout is placed into it at offset 0, 0; without one, only the
     * error widget is added to this popup view.
     */
    public void show()
    {
        if (parent != null)
        {
            super.setView(mRootView, parent, 0, 0);
        }

        //ErrorMessagesWidget
        RelativeLayout.LayoutParams paramsError = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        paramsError.addRule(RelativeLayout.BELOW, R.id.error_widget);
        mErrorWidget.setLayoutParams(paramsError);
        mErrorWidget.setId(R.id.error_widget);
        addView(mErrorWidget);
    }

    public ViewGroup getView()
    {
        return mRootView;
    }

    /**
     * Null unless a submission succeeded; the same value is also written by saveState.
     */
    public AlteracaoDmifOut getAlteracaoOut()
    {
        return mAlteracaoOut;
    }
}
