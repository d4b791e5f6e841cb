/*
 * Shows one message in a popup that slides in from the right. A caller passes the mailbox and
 * message summary through setMensagem, then show either reuses a message restored by loadState or
 * fetches the full detail in a background task. Once the detail is present, loadMensagem fills the
 * text views, picks which action buttons to reveal from the mailbox code, expiry date and flags,
 * and lists attachments that open as PDFs when tapped. Button taps are forwarded to the
 * OnMensagemAction listener, and the closing paths go through hide, which animates out before
 * dismissing.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.AnexosMensagensListAdapter;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AnexoMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Mensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemDetalheOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.MailBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorVerMensagemViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class VerMensagemPopup extends PopupView implements Restorable {


    /**
     * Summary set by setMensagem or loadState; its ids drive the detail request and its reply
     * permission gates the reply button.
     */
    private MensagemSimples mMensagemSimples;
    private MailBox mMailBox;
    /**
     * Full detail, null until the detail task succeeds or loadState supplies it; loadMensagem
     * closes the popup if it is still null.
     */
    private Mensagem mMensagem;
    private OnMensagemAction mOnMensagemAction;
    /**
     * Set only by loadState; makes show skip the network fetch and display skip the slide-in
     * animation.
     */
    private boolean mIsRestored;


    private TextView mTitle;
    private TextView mDate;
    private TextView mDe;
    private TextView mDeLabel;
    private TextView mBody;
    private View mWrapper;
    private View mThisView;
    private View mProgress;
    private Button mReplyButton;
    private Button mEditButton;
    private Button mArchiveButton;
    private Button mDeleteButton;
    private Button mBackButton;
    private ListView anexosList;
    private TextView mAnexosLabel;
    private AnexosMensagensListAdapter anexosListAdapter;


    /**
     * Passes the full detail rather than the summary, does nothing without a listener, and leaves
     * the popup open, unlike archive and delete.
     */
    private View.OnClickListener replyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnMensagemAction != null) mOnMensagemAction.OnReplayAction(mMensagem);
        }
    };
    private View.OnClickListener editOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnMensagemAction != null) mOnMensagemAction.OnEditAction(mMensagem);
        }
    };
    /**
     * The popup closes right after notifying the listener, whatever the listener does with the
     * request.
     */
    private View.OnClickListener archiveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnMensagemAction != null) mOnMensagemAction.OnArchiveAction(mMensagem);
            hide();
        }
    };
    /**
     * Deletion needs confirmation: only the positive button notifies the listener and closes the
     * popup, while the back button has no handler and leaves this popup open.
     */
    private View.OnClickListener deleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            AlertaPopup alertaPopup = new AlertaPopup(getContext());
            alertaPopup.setMessage(Literals.getLabel(getContext(), "msg.confirm.apagar"));
            alertaPopup.setTitle(Literals.getLabel(getContext(), "msg.botao.apagar"));
            alertaPopup.setPositiveButton(Literals.getLabel(getContext(), "msg.botao.apagar"),new AlertaPopup.OnPositiveClick(){


                @Override
                public void OnPositiveClick() {
                    if(mOnMensagemAction != null) mOnMensagemAction.OnDeleteAction(mMensagem);
                    hide();
                }


            });


            alertaPopup.setNegativeButton(Literals.getLabel(getContext(), "botao.voltar"), null);
            alertaPopup.show();
        }

    };

    /**
     * Used as the error callback of the detail request, so the popup closes once the error dialog
     * is dismissed instead of staying on an empty, hidden wrapper.
     */
    private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {
        @Override
        public void OnDialogFinished() {
           hide();
        }
    };




    /**
     * Each constructor delegates to init, so the views are wired whether the popup is inflated
     * from XML or built in code.
     */
    public VerMensagemPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public VerMensagemPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerMensagemPopup(Context context) {
        super(context);
        init(context);
    }

    /**
     * The layout is inflated without a parent and is only attached when show hands it to setView;
     * the back button uses this popup itself as its click listener.
     */
    private void init(Context context){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mThisView = inflater.inflate(R.layout.layout_privgestor_vermensagem, null, false);
        mTitle = (TextView)mThisView.findViewById(R.id.mensagem_title);
        mDate = (TextView)mThisView.findViewById(R.id.mensagem_date);
        mDe = (TextView)mThisView.findViewById(R.id.mensagem_de_value);
        mDeLabel = (TextView)mThisView.findViewById(R.id.mensagem_de);
        mBody = (TextView)mThisView.findViewById(R.id.mensagem_body);
        mWrapper = mThisView.findViewById(R.id.wrapper);
        mReplyButton = (Button)mThisView.findViewById(R.id.reply_button);
        mEditButton = (Button)mThisView.findViewById(R.id.editar_button);
        mArchiveButton = (Button)mThisView.findViewById(R.id.arquivar_button);
        mDeleteButton = (Button)mThisView.findViewById(R.id.apagar_button);
        mProgress = mThisView.findViewById(R.id.progress);
        mBackButton = (Button)mThisView.findViewById(R.id.back);


        mReplyButton.setOnClickListener(replyOnClickListener);
        mEditButton.setOnClickListener(editOnClickListener);
        mArchiveButton.setOnClickListener(archiveOnClickListener);
        mDeleteButton.setOnClickListener(deleteOnClickListener);
        anexosList = (ListView)mThisView.findViewById(R.id.list_anexos);
        mAnexosLabel = (TextView)mThisView.findViewById(R.id.mensagem_anexos);

        mBackButton.setOnClickListener(this);

        //Hack to keep listeners on parent forbiding any clicks on parent
        mThisView.findViewById(R.id.popup_wrapper).setOnClickListener(null);
    }


    /**
     * Must be called before show, because loadMensagemTask reads the summary ids and loadMensagem
     * reads the mailbox code. For codes 1, 2 and 4 the sender label is replaced; it is never set
     * back for other codes.
     */
    public void setMensagem(MailBox mailBox,MensagemSimples mensagem){
        this.mMensagemSimples = mensagem;
        this.mMailBox = mailBox;

        if(mailBox.getCode() == 2 || mailBox.getCode() == 1 || mailBox.getCode() == 4) {
            mDeLabel.setText(Literals.getLabel(getContext(),"msg.lista.para"));
        }

    }

    /**
     * Buttons are only switched to VISIBLE here, apart from delete, which a flag can force to
     * GONE; their starting visibility comes from the layout. The loading state ends only at the
     * bottom, after every view is filled.
     */
    private void loadMensagem(){

        if(mMensagem == null){
            hide();
            return;
        }

        // The pattern writes the full month name in Portuguese, with two spaces between the date
        // and the time.
        SimpleDateFormat format = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy  HH:mm", new Locale("pt","PT"));
        mTitle.setText(mMensagem.getAssunto());
        mDate.setText(format.format(mMensagem.getData()));
        mDe.setText(mMensagem.getRecipiente());

        if(mMensagem.isTextoHtml()) {
            mBody.setText(Html.fromHtml(mMensagem.getTexto()));
        }else{
            mBody.setText(mMensagem.getTexto());
        }

        // Reply needs both the summary's permission and the session flag; either one false keeps
        // the button hidden.
        if(mMensagemSimples.isPermiteResposta() && SessionCache.isIndicadorEnvioMensagensSegurasActivo())
            mReplyButton.setVisibility(View.VISIBLE);

        // Archive appears for any code other than 2, 3 and 4, so code 1 shows it; edit appears
        // only for code 4, which therefore never shows archive.
        if(mMailBox.getCode() != 4 && mMailBox.getCode() != 2 && mMailBox.getCode() != 3) {
            mArchiveButton.setVisibility(View.VISIBLE);
        }

        if(mMailBox.getCode() == 4){
            mEditButton.setVisibility(View.VISIBLE);
        }

        // Delete appears when the expiry is at or before the session's current date, compared to
        // the millisecond. For example, an expiry one minute later than the current date keeps it
        // hidden. With no expiry date it is always shown, and the delete-disabled check below
        // overrides both cases.
        if(mMensagem.getDataExpiracao() != null) {
            GregorianCalendar expiryDataCal = new GregorianCalendar();
            GregorianCalendar currentDateCal = new GregorianCalendar();
            expiryDataCal.setTime(mMensagem.getDataExpiracao());
            currentDateCal.setTime(SessionCache.getCurrentDate());

            if(expiryDataCal.before(currentDateCal) || expiryDataCal.equals(currentDateCal))
                mDeleteButton.setVisibility(View.VISIBLE);
        }else{
            mDeleteButton.setVisibility(View.VISIBLE);
        }

        if(mMensagem.isDeleteDisabled()) mDeleteButton.setVisibility(View.GONE);

        if(mMensagem.getAnexoList() != null && mMensagem.getAnexoList().size() > 0){
            mAnexosLabel.setVisibility(VISIBLE);
            anexosList.setVisibility(VISIBLE);
            anexosListAdapter = new AnexosMensagensListAdapter(getContext());
            anexosListAdapter.setAnexosList(mMensagem.getAnexoList());
            anexosList.setAdapter(anexosListAdapter);
            // Size the list so all attachments are shown without scrolling
            ViewGroup.LayoutParams params = anexosList.getLayoutParams();
            // Rows are sized at a fixed 40 dp each so every attachment is visible without
            // scrolling, e.g. three attachments give a height of 120 dp.
            params.height = mMensagem.getAnexoList().size() * LayoutUtils.getDdps(40, getContext());
            anexosList.requestLayout();

            anexosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against a click position beyond the adapter's list before reading the
                    // attachment.
                    if(position < anexosListAdapter.getAnexosList().size()){
                        AnexoMensagem anx = (AnexoMensagem) anexosListAdapter.getAnexosList().get(position);
                        obterAnexoMensagem(anx,anexosList.getContext());
                    }

                }
            });


        }else{
            mAnexosLabel.setVisibility(GONE);
            anexosList.setVisibility(GONE);
        }

        endLoading();
    }

    /**
     * Shows a loading overlay on the given context and launches the download under its own task
     * key. The callback removes that task and hides the overlay, then opens the returned file as a
     * PDF only if it exists on disk. A null result and a missing file both show the same generic
     * blocking error; unlike the detail request, handleResponse is not used here.
     */
    private void obterAnexoMensagem(AnexoMensagem anx, final Context context) {


        LayoutUtils.showLoading(context);
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getAnexoMensagem(anx, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {


                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.obterAnexomensagemTask);
                LayoutUtils.hideLoading(context);
                final ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();

                if(resultOut != null) {

                    if (resultOut.getFicheiroComprovativo().exists()) {
                        Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
                        IntentUtils.openPdf(context, path);

                    } else {
                        GeneralUtils.showErrorMessageBlocking(context, Literals.getLabel(context, "erro.generico"), null);
                    }

                }else {
                    GeneralUtils.showErrorMessageBlocking(context, Literals.getLabel(context, "erro.generico"), null);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.obterAnexomensagemTask);
    }




    /**
     * Hides the content and shows progress synchronously, then requests the detail by message id,
     * alert number and type. handleResponse returns null on an error and shows a dialog whose
     * dismissal closes the popup through mErrorDialogFinishedListener; on success the detail is
     * taken from the response and rendered.
     */
    private void loadMensagemTask(){

        startLoading();
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getMensagemDetalhe(mMensagemSimples.getMensagemId(), mMensagemSimples.getNsAlerta(), mMensagemSimples.getTipoMensagem(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {

                Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());

                if (resultOut != null) {

                    MensagemDetalheOut mensagemDetalheOut = (MensagemDetalheOut) result.getOutResult();
                    mMensagem = mensagemDetalheOut.getMensagem();
                    loadMensagem();
                }

            }
        }),ViewTaskManager.ViewTaskManagerEnum.MensagemDetalheTask);
    }

    public void setOnMensagemAction(OnMensagemAction onMensagemAction){
        mOnMensagemAction = onMensagemAction;
    }

    /**
     * Reply and edit receive the full detail, while read, delete and archive are declared with the
     * summary type.
     */
    public interface OnMensagemAction{
        void OnReadAction(MensagemSimples mensagem);
        void OnDeleteAction(MensagemSimples mensagem);
        void OnArchiveAction(MensagemSimples mensagem);
        void OnReplayAction(Mensagem mensagem);
        void OnEditAction(Mensagem mensagem);
    }

    /**
     * Stores the parent in the field inherited from PopupView; show attaches the view only when
     * this has been set.
     */
    public void setParentForPopup(ViewGroup parent){
        this.parent = parent;
    }

    /**
     * Content is filled or loading is started before the view is attached, so it never appears
     * with stale fields. Without a parent nothing is attached, though the fetch still runs.
     */
    public void show() {



       if(mIsRestored) loadMensagem();
       else loadMensagemTask();

        if(parent != null) super.setView(mThisView, parent, 0, 0);
    }

    @Override
    public void hide(){

        // dismissPopup is posted rather than called directly, so it runs on a later pass of the
        // message loop, after the animation callback has returned.
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                });

            }
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        startAnimation(slideOut);




    }
    /**
     * Progress is hidden and shown through alpha instead of visibility, so it keeps its place in
     * the layout.
     */
    private void startLoading(){
        mWrapper.setVisibility(GONE);

        LayoutUtils.setAlpha(mProgress, 1f);
    }

    private void endLoading(){
        mWrapper.setVisibility(VISIBLE);

        LayoutUtils.setAlpha(mProgress,0f);
    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centres the view horizontally on x, clamped at zero. For example, x 100 with width 300
        // gives minus 50 and so returns 0, while x 400 gives 250.
        return x - view.getMeasuredWidth() /2> 0 ? x - view.getMeasuredWidth()/2 : 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Same centring and clamping as getFinalX, applied vertically with the measured height.
        return y - view.getMeasuredHeight() /2 > 0 ? y - view.getMeasuredHeight() /2: 0;
    }

    @Override
    protected void display() {

        // A restored popup appears without the slide-in, so a rebuild does not replay the entry
        // animation.
        if(mIsRestored)
            setVisibility(VISIBLE);
        else {
            Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);


            startAnimation(slideIn);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public ViewState saveState() {
        // Saves the detail, summary and mailbox so loadState can rebuild the popup without a new
        // request; the detail may still be null if it had not yet arrived.
        PrivGestorVerMensagemViewState viewState = new PrivGestorVerMensagemViewState();
        viewState.setmMensagem(mMensagem);
        viewState.setmMensagemSimples(mMensagemSimples);
        viewState.setmMailBox(mMailBox);
        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {
        // Expects the state written by saveState, since the cast fails for any other ViewState. If
        // the saved detail was null, show renders nothing and loadMensagem closes the popup.
        mIsRestored = true;
        PrivGestorVerMensagemViewState privGestorVerMensagemViewState = (PrivGestorVerMensagemViewState) viewState;
        mMensagem = privGestorVerMensagemViewState.getmMensagem();
        mMensagemSimples = privGestorVerMensagemViewState.getmMensagemSimples();
        mMailBox = privGestorVerMensagemViewState.getmMailBox();
    }



}
