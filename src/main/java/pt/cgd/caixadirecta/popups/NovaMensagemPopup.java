/*
 * Lets the user write a secure message to a recipient, either as a new message, an edit of a saved
 * one or a reply, and then save or send it. The caller sets the mode and message with setMensagem,
 * may restore earlier state with loadState, and then calls show. Unless the popup was restored,
 * show fetches the form data (recipients, subjects, email and phone lists); loadDadosNovaMensagem
 * fills the dropdowns from it and then loads the message for the chosen mode. Restored field
 * values are applied last. The save and send buttons read the fields into server calls and report
 * success to an optional listener.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AssuntoMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosNovaMensagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DestinatarioMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Mensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemDetalheOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.TelefoneCliente;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorNovaMensagemViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Full-screen popup view that also implements Restorable, so its form can be written to a
 * ViewState and rebuilt from one.
 */
public class NovaMensagemPopup extends PopupView implements Restorable{

    /**
     * Mode values passed to setMensagem as type; loadDadosNovaMensagem treats any value other than
     * EDIT or REPLAY the same way as NEW.
     */
    public final static int NEW = 1;
    public final static int EDIT = 2;
    public final static int REPLAY = 3;
    /**
     * Current mode, set by setMensagem or loadState; it picks the header text, how the message is
     * loaded and which message id save and send pass on.
     */
    private int mType;
    /**
     * Form data from the server or from restored state; loadDadosNovaMensagem does nothing while
     * this is null.
     */
    private DadosNovaMensagemOut mDadosNovaMensagem;
    private DropDownBox mDestinatario;
    private EditText mAssunto;
    private DropDownBox mAssuntoDdl;
    private EditText mBody;
    private TextView mBodyOriginal;
    private TextView mBodyOriginalTitle;
    private DropDownBox mEmailDropDown;
    private DropDownBox mSMSDropDown;
    private TextView mHeaderTitle;
    private View mSMSCheck;
    private View mEmailCheck;
    /**
     * Whether an SMS or email notification is chosen; the matching dropdown selection is sent only
     * while the flag is true, and an empty string is sent otherwise.
     */
    private boolean mIsSMSAlert;
    private boolean mIsEmailAlert;
    private View mProgress;
    private Button mGuardarButton;
    private Button mEnviarButton;
    /**
     * Message being edited or replied to; in EDIT mode the detail response replaces it, and
     * loadMensagem and getMensagemOriginal cast it to Mensagem.
     */
    private MensagemSimples mMensagem;
    private View mWrapper;
    /**
     * Restored field states, applied to matching fields by loadFieldsState once the form data has
     * been loaded.
     */
    private List<InputFieldViewState> mCampos;
    /**
     * Set by loadState; makes show reuse the restored data instead of fetching it, and makes
     * display skip the slide-in animation.
     */
    private boolean mIsRestored;
    private View mThisView;
    private View mWrapperCampos;
    private View mAlertaEmailBox;
    private View mAlertaSMSBox;
    private OnNovaMensagemActionListener mOnNovaMensagemActionListener;
    /**
     * Toggles the SMS notification: the flag, the opacity of the check mark and the visibility of
     * the phone dropdown change together. Taps are ignored while the phone list is null or empty.
     */
    private OnClickListener smsAlertOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDadosNovaMensagem.getTelefoneClientList() != null && mDadosNovaMensagem.getTelefoneClientList().size() > 0) {
                if (mIsSMSAlert) {
                    mIsSMSAlert = false;
                    LayoutUtils.setAlpha(mSMSCheck, 0);
                    mSMSDropDown.setVisibility(View.GONE);

                } else {
                    mIsSMSAlert = true;
                    LayoutUtils.setAlpha(mSMSCheck, 1);
                    mSMSDropDown.setVisibility(VISIBLE);
                }
            }

        }
    };
    /**
     * Same toggle for email notifications, keyed to the client email list.
     */
    private OnClickListener emailAlertOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDadosNovaMensagem.getEmailClientList() != null && mDadosNovaMensagem.getEmailClientList().size() > 0) {
                if (mIsEmailAlert) {
                    mIsEmailAlert = false;
                    LayoutUtils.setAlpha(mEmailCheck, 0);
                    mEmailDropDown.setVisibility(View.GONE);

                } else {
                    mIsEmailAlert = true;
                    LayoutUtils.setAlpha(mEmailCheck, 1);
                    mEmailDropDown.setVisibility(VISIBLE);
                }
            }

        }
    };
    /**
     * Saves the message without sending it, then notifies the listener and closes the popup once
     * the server accepts it.
     */
    private OnClickListener guardarOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LayoutUtils.showLoading(getContext());
            // Assumes a recipient is selected and that the dropdown holds DestinatarioMensagem
            // items.
            long idDestinatario=((DestinatarioMensagem) mDestinatario.getSelectObject()).getIdDestinatario();
            // A subject id is taken only from the visible subject dropdown with a selection;
            // otherwise it is 0 and the next line uses the free-text subject. For example, in
            // free-subject mode the dropdown is GONE, so idAssunto is 0 and the EditText text is
            // sent.
            long idAssunto=mAssuntoDdl.getVisibility()==View.VISIBLE && mAssuntoDdl.getSelectObject()!=null ? ((AssuntoMensagem) mAssuntoDdl.getSelectObject()).getIdAssunto():0;
            String assunto = (idAssunto > 0 ? ((AssuntoMensagem) mAssuntoDdl.getSelectObject()).getAssunto() : mAssunto.getText().toString());
            // In REPLAY mode the saved body gets two line separators and then the original text
            // shown in mBodyOriginal; send builds its quote with getMensagemOriginal instead.
            String body = mBody.getText().toString() + (mType != REPLAY ? "" : System.getProperty("line.separator") + System.getProperty("line.separator")+mBodyOriginal.getText());
            // An id of 0 marks a message that has not been saved yet, and is also used for a reply.
            long idOutMensagem = (mMensagem != null && mType!=REPLAY) ? mMensagem.getMensagemId():0;
            // Email items are plain Strings, while SMS items are TelefoneCliente objects whose
            // chaveTelefone is what gets sent.
            String emailNotificaco = (mIsEmailAlert && mEmailDropDown.getSelectObject() != null ?
                    (String) mEmailDropDown.getSelectObject() : "");
            String smsNotificaco = (mIsSMSAlert && mSMSDropDown.getSelectObject() != null ?
                    ((TelefoneCliente) mSMSDropDown.getSelectObject()).getChaveTelefone() : "");

            ViewTaskManager.launchTask(GestorDedicadoViewModel.saveMensagemSegura(idDestinatario,
                    idAssunto, assunto, body, emailNotificaco, smsNotificaco,idOutMensagem, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse genericServerResponse) {
                    // handleResponse gets no dialog listener here; a non-null result means
                    // success. The loading indicator is hidden whether the save succeeded or
                    // failed.
                    Object resultOut = GeneralUtils.handleResponse(genericServerResponse,
                            null, getContext());
                    if (resultOut!=null)
                    {
                        if (mOnNovaMensagemActionListener!=null)
                        {
                            mOnNovaMensagemActionListener.saveMensagem();
                        }
                        hide();

                    }
                    LayoutUtils.hideLoading(getContext());
                }
            }), ViewTaskManager.ViewTaskManagerEnum.saveMensagemSeguraTask);
        }
    };
    /**
     * Sends the message after a confirmation popup; only the positive button starts the send.
     */
    private OnClickListener enviarOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            AlertaPopup alertaPopup=new AlertaPopup(getContext());
            alertaPopup.setMessage(Literals.getLabel(getContext(),"mensagens.enviar.confirmacao"));
            alertaPopup.setTitle("");
            alertaPopup.setPositiveButton(Literals.getLabel(getContext(),"botao.confirmar"), new AlertaPopup.OnPositiveClick() {
                @Override
                public void OnPositiveClick() {

                    {
                        LayoutUtils.showLoading(getContext());
                        long idDestinatario=((DestinatarioMensagem) mDestinatario.getSelectObject()).getIdDestinatario();
                        long idAssunto=mAssuntoDdl.getVisibility()==View.VISIBLE && mAssuntoDdl.getSelectObject()!=null ?
                                ((AssuntoMensagem) mAssuntoDdl.getSelectObject()).getIdAssunto():0;
                        String assunto = (idAssunto > 0 ? ((AssuntoMensagem) mAssuntoDdl.getSelectObject()).getAssunto() : mAssunto.getText().toString());
                        // In REPLAY mode the body gets the quoted block from getMensagemOriginal,
                        // which needs mMensagem to be a non-null Mensagem.
                        String body = mBody.getText().toString() + (mType != REPLAY ? "" : getMensagemOriginal(mMensagem));
                        // The out id points to the saved message being sent and the in id points
                        // to the message being answered. For a message with id 42, EDIT gives out
                        // 42 and in 0, REPLAY gives out 0 and in 42, and a null message gives 0
                        // for both.
                        long idOutMensagem = (mMensagem != null && mType!=REPLAY) ? mMensagem.getMensagemId():0;
                        long idInMensagem = (mMensagem != null && mType==REPLAY) ? mMensagem.getMensagemId():0;
                        String emailNotificaco = (mIsEmailAlert && mEmailDropDown.getSelectObject() != null ?
                                (String) mEmailDropDown.getSelectObject() : "");
                        String smsNotificaco = (mIsSMSAlert && mSMSDropDown.getSelectObject() != null ?
                                ((TelefoneCliente) mSMSDropDown.getSelectObject()).getChaveTelefone() : "");

                        ViewTaskManager.launchTask(GestorDedicadoViewModel.sendMensagemSegura(idDestinatario,
                                idAssunto, assunto, body, emailNotificaco, smsNotificaco,idOutMensagem,idInMensagem, new ServerResponseListener() {
                            @Override
                            public void taskDone(GenericServerResponse genericServerResponse) {
                                Object resultOut = GeneralUtils.handleResponse(
                                        genericServerResponse,null, getContext());
                                if (resultOut!=null)
                                {
                                        // Unlike save, a successful send keeps the popup open,
                                        // shows the success overlay and locks the form so the same
                                        // message cannot be sent again.
                                        showSuccess();
                                        disableFields();
                                        if (mOnNovaMensagemActionListener!=null)
                                            mOnNovaMensagemActionListener.sendMensagem();
                                }
                                LayoutUtils.hideLoading(getContext());
                            }
                        }), ViewTaskManager.ViewTaskManagerEnum.sendMensagemSeguraTask);
                    }
                }

            });
            alertaPopup.setNegativeButton(Literals.getLabel(getContext(),"botao.cancelar"), null);
            alertaPopup.show();


        }
    };

    /**
     * Given to handleResponse by the two load tasks so that the popup hides when that dialog
     * finishes.
     */
    private OnDialogFinished mDialogFinishedListener=new OnDialogFinished() {
        @Override
        public void OnDialogFinished() {
            hide();
        }
    };

    /**
     * Each constructor calls init, so the layout and listeners exist before any other method runs.
     */
    public NovaMensagemPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NovaMensagemPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
       init(context);
    }

    public NovaMensagemPopup(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the layout into mThisView without attaching it; show attaches it with setView. Both
     * notification toggles start off, with their dropdowns hidden and check marks transparent.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mThisView = layoutInflater.inflate(R.layout.layout_privgestor_novamensagem, null, false);
        mThisView.findViewById(R.id.back).setOnClickListener(this);
        mDestinatario = (DropDownBox) mThisView.findViewById(R.id.email_value);
        mAssunto = (EditText) mThisView.findViewById(R.id.assunto_value);
        mAssuntoDdl = (DropDownBox) mThisView.findViewById(R.id.assunto_value_ddl);
        mBody = (EditText) mThisView.findViewById(R.id.body_value);
        mWrapper = mThisView.findViewById(R.id.wrapper);
        mWrapperCampos = mThisView.findViewById(R.id.wrapper_campos);
        mEmailDropDown = (DropDownBox) mThisView.findViewById(R.id.alerta_email_dropdown);
        mSMSDropDown = (DropDownBox) mThisView.findViewById(R.id.alerta_sms_dropdown);
        mHeaderTitle = (TextView) mThisView.findViewById(R.id.header_title);
        mProgress = mThisView.findViewById(R.id.progress);
        mSMSCheck = mThisView.findViewById(R.id.alerta_sms_check);
        mEmailCheck = mThisView.findViewById(R.id.alerta_email_check);
        mAlertaEmailBox=mThisView.findViewById(R.id.alerta_email_box);
        mAlertaSMSBox=mThisView.findViewById(R.id.alerta_sms_box);
        mGuardarButton = (Button) mThisView.findViewById(R.id.gravar_button);
        mEnviarButton = (Button) mThisView.findViewById(R.id.enviar_button);
        mBodyOriginal= (TextView) mThisView.findViewById(R.id.body_original_value);
        mBodyOriginalTitle= (TextView) mThisView.findViewById(R.id.body_original_title);

        mSMSDropDown.setVisibility(GONE);
        mEmailDropDown.setVisibility(GONE);
        LayoutUtils.setAlpha(mSMSCheck, 0);
        LayoutUtils.setAlpha(mEmailCheck, 0);

        mAlertaEmailBox.setOnClickListener(emailAlertOnClickListener);
        mAlertaSMSBox.setOnClickListener(smsAlertOnClickListener);
        mGuardarButton.setOnClickListener(guardarOnClickListener);
        mEnviarButton.setOnClickListener(enviarOnClickListener);
        // Setting even a null click listener makes an Android view clickable, so taps on the
        // wrapper are consumed and do not reach views underneath.
        mWrapper.setOnClickListener(null);

    }


    /**
     * Stores the message and mode and sets the header; in REPLAY mode it also shows the read-only
     * original text. Call it before show, because the fields are filled only after the form data
     * arrives.
     */
    public void setMensagem(MensagemSimples mensagem, int type) {

        mMensagem = mensagem;
        mType=type;
        if (mType==REPLAY)
        {
            mHeaderTitle.setText(Literals.getLabel(getContext(),"msg.menu.editarMensagem"));
            mBodyOriginal.setVisibility(VISIBLE);
            mBodyOriginalTitle.setVisibility(VISIBLE);
        }
        else if (mType == EDIT) {
            mHeaderTitle.setText(Literals.getLabel(getContext(),"msg.menu.editarMensagem"));
        } else {
            mHeaderTitle.setText(Literals.getLabel(getContext(),"msg.menu.novaMensagem"));
        }

    }

    /**
     * Copies mMensagem into the fields. REPLAY locks the prefixed subject and the recipient and
     * puts the original text in mBodyOriginal. The other modes make the body editable and turn
     * notifications back on when a stored address is non-empty. HTML text is converted with
     * Html.fromHtml. Loading always ends here, even when mMensagem is null.
     */
    private void loadMensagem() {

        if (mMensagem != null) {
            Mensagem mensagemDetalhe = (Mensagem) mMensagem;
            if (mType==REPLAY)
            {
                mAssuntoDdl.setVisibility(GONE);
                mAssunto.setText(Literals.getLabel(getContext(),"app.msg.replaysubject")+mensagemDetalhe.getAssunto());
                mAssunto.setEnabled(false);
                mAssunto.setVisibility(VISIBLE);
                mDestinatario.setSelected(mensagemDetalhe.getRecipiente());
                mDestinatario.setEnabled(false);
                if (mensagemDetalhe.isTextoHtml())
                    mBodyOriginal.setText(Html.fromHtml(mensagemDetalhe.getTexto()));
                else
                    mBodyOriginal.setText(mensagemDetalhe.getTexto());
            }
            else
            {
                mAssunto.setText(mensagemDetalhe.getAssunto());
                mDestinatario.setSelected(mensagemDetalhe.getRecipiente());
                mAssunto.setText(mensagemDetalhe.getAssunto());
                if (mensagemDetalhe.isTextoHtml())
                    mBody.setText(Html.fromHtml(mensagemDetalhe.getTexto()));
                else
                    mBody.setText(mensagemDetalhe.getTexto());

                // The subject dropdown is matched by subject text, since the message holds no
                // subject id.
                mAssuntoDdl.setSelected(mensagemDetalhe.getAssunto());
                if (mensagemDetalhe.getEmailNotificacao() != null &&
                        !mensagemDetalhe.getEmailNotificacao().equals("")) {
                    mIsEmailAlert = true;
                    mEmailDropDown.setVisibility(VISIBLE);
                    mEmailDropDown.setSelected(mensagemDetalhe.getEmailNotificacao());
                    LayoutUtils.setAlpha(mEmailCheck, 1);
                }
                if (mensagemDetalhe.getSmsNotificacao() != null &&
                        !mensagemDetalhe.getSmsNotificacao().equals("")) {
                    mIsSMSAlert = true;
                    mSMSDropDown.setVisibility(VISIBLE);
                    mSMSDropDown.setSelected(mensagemDetalhe.getSmsNotificacao());
                    LayoutUtils.setAlpha(mSMSCheck, 1);
                }
            }

        }

        endLoading();

    }

    /**
     * Needs a non-null mMensagem for its id, alert number and type. On success the detailed
     * message replaces mMensagem, and then the message and the restored field states are loaded.
     * If the detail holds no message, the progress view stays on.
     */
    private void loadMensagemTask() {

        startLoading();
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getMensagemDetalhe(mMensagem.getMensagemId(),
                mMensagem.getNsAlerta(), mMensagem.getTipoMensagem(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse genericServerResponse) {
                Object resultOut = GeneralUtils
                        .handleResponse(genericServerResponse, NovaMensagemPopup.this.mDialogFinishedListener,
                                getContext());
                if (resultOut != null) {

                    MensagemDetalheOut dadosNovaMensagem = (MensagemDetalheOut) genericServerResponse.getOutResult();
                    if (dadosNovaMensagem.getMensagem()!=null)
                    {
                        mMensagem=dadosNovaMensagem.getMensagem();

                        loadMensagem();
                        loadFieldsState();

                    }

                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.MensagemDetalheTask);


    }


    /**
     * Fills the recipient, subject and notification dropdowns from the form data, each with index
     * 0 selected, and then loads the message according to the mode.
     */
    private void loadDadosNovaMensagem() {

        if (mDadosNovaMensagem != null) {
            mDestinatario.setListWithObject(mDadosNovaMensagem.getDestinatariosList(), 0, null);
            // With one recipient, the dropdown is made INVISIBLE rather than GONE, so it keeps its
            // space and its index 0 selection, which save and send still read; a label shows the
            // recipient's name instead.
            if (mDadosNovaMensagem.getDestinatariosList().size() == 1) {
                mDestinatario.setEnabled(false);
                mDestinatario.setVisibility(INVISIBLE);
                TextView label=(TextView) mThisView.findViewById(R.id.email_single_label);
                label.setVisibility(VISIBLE);
                label.setText(mDadosNovaMensagem.getDestinatariosList().get(0).getDestinatario());
            }
            // Free subject shows the EditText; otherwise the dropdown is shown. Save and send
            // check this visibility to decide which subject to send.
            if (mDadosNovaMensagem.getAssuntoLivre()) {
                mAssunto.setVisibility(VISIBLE);
                mAssuntoDdl.setVisibility(GONE);
            } else {
                mAssunto.setVisibility(GONE);
                mAssuntoDdl.setVisibility(VISIBLE);
                mAssuntoDdl.setListWithObject(mDadosNovaMensagem.getAssuntosLista(), 0, null);
            }
            // A single subject locks the dropdown on its only entry.
            if (mDadosNovaMensagem.getAssuntosLista().size() == 1) {
                mAssuntoDdl.setEnabled(false);
            }
            // A null email list turns the toggle off by removing its listener and greying its
            // label; an empty list keeps the listener, which then ignores taps.
            if (mDadosNovaMensagem.getEmailClientList() != null) {
                mEmailDropDown.setListWithObject(mDadosNovaMensagem.getEmailClientList(), 0, null);
            } else {
                mEmailDropDown.setEnabled(false);
                mAlertaEmailBox.setOnClickListener(null);
                ((android.widget.TextView)mThisView.findViewById(R.id.alerta_email_label)).setTextColor(mThisView.getResources().getColor(R.color.privgestor_disabled));
            }

            if (mDadosNovaMensagem.getTelefoneClientList() != null) {

                mSMSDropDown.setListWithObject(mDadosNovaMensagem.getTelefoneClientList(), 0, null);
            } else {
                mSMSDropDown.setEnabled(false);
                mAlertaSMSBox.setOnClickListener(null);
                ((android.widget.TextView)mThisView.findViewById(R.id.alerta_sms_label)).setTextColor(mThisView.getResources().getColor(R.color.privgestor_disabled));
            }
            // In EDIT mode loadFieldsState runs once the detail response has been loaded. In
            // REPLAY mode the message is loaded first, so restored field values are applied on
            // top of it. NEW has nothing to fetch, so loading ends here.
            if (mType==EDIT)
            {
                loadMensagemTask();
            }
            else if (mType==REPLAY)
            {
                loadMensagem();
                loadFieldsState();
            }
            else
            {
                loadFieldsState();
                endLoading();
            }
        }
    }

    /**
     * Matches each saved state to a field by view id and applies it; states whose id matches none
     * of the four fields are skipped.
     */
    private void loadFieldsState() {

        if (mCampos != null) {
            for (InputFieldViewState inputFieldViewState : mCampos) {
                if (inputFieldViewState.getId() == mBody.getId()) {
                    inputFieldViewState.AplyState(mBody);
                } else if (inputFieldViewState.getId() == mAssunto.getId()) {
                    inputFieldViewState.AplyState(mAssunto);
                }else if (inputFieldViewState.getId() == mDestinatario.getId()) {
                    inputFieldViewState.AplyState(mDestinatario);
                }else if (inputFieldViewState.getId() == mAssuntoDdl.getId()) {
                    inputFieldViewState.AplyState(mAssuntoDdl);
                }
            }
        }

    }

    /**
     * Shows the progress view and fetches the form data. On failure it only logs, so the progress
     * view stays until handleResponse's dialog hides the popup.
     */
    private void loadDadosNovaMensagemTask() {

        startLoading();
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getDadosNovaMensagem(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse genericServerResponse) {
                Object resultOut = GeneralUtils
                        .handleResponse(genericServerResponse,
                                NovaMensagemPopup.this.mDialogFinishedListener, getContext());
                if (resultOut != null) {

                    mDadosNovaMensagem = (DadosNovaMensagemOut) genericServerResponse.getOutResult();
                    if (mDadosNovaMensagem != null) {
                        loadDadosNovaMensagem();
                    }

                }
                else
                {
                    Log.d(getClass().getName(),"Method loadDadosNovaMensagemTask ---> else with empty body");
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DadosNovaMensagemTask);


    }

    /**
     * The container must be set before show, or show never attaches the view.
     */
    public void setParentForPopup(ViewGroup parentForPopup) {
        super.parent=parentForPopup;
    }


    /**
     * The fetch runs asynchronously, so the view is attached before the data arrives and the
     * progress view shows in the meantime.
     */
    public void show() {
        if (mIsRestored) {
            loadDadosNovaMensagem();
        } else {
            loadDadosNovaMensagemTask();
        }
        if (parent!=null)
            super.setView(mThisView, parent, 0, 0);
    }

    @Override
    protected void display() {
        if (mIsRestored) {
            setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
            startAnimation(animation);
            setVisibility(VISIBLE);
        }
    }


    @Override
    public void hide() {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                NovaMensagemPopup.this.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }


    /**
     * Hides the fields and makes the progress view opaque; endLoading shows the fields again and
     * removes the progress view with GONE.
     */
    private void startLoading() {
        mWrapperCampos.setVisibility(GONE);
        LayoutUtils.setAlpha(mProgress, 1);
    }

    private void endLoading() {
        mWrapperCampos.setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
    }

    @Override
    protected int getFinalX(View view, int clickedX) {
        return (clickedX - view.getMeasuredWidth() / 2 > 0 ? clickedX - view.getMeasuredWidth() / 2 : 0);
    }

    @Override
    protected int getFinalY(View view, int clickedY) {
        return (clickedY - view.getMeasuredHeight() / 2 > 0 ? clickedY - view.getMeasuredHeight() / 2 : 0);
    }

    /**
     * Shows the success overlay; tapping it hides it again.
     */
    private void showSuccess()
    {
        final View success=mThisView.findViewById(R.id.success);
        success.setVisibility(VISIBLE);
        success.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                success.setVisibility(GONE);
            }
        });
    }

    /**
     * Runs after a successful send; hiding both buttons stops any further save or send from this
     * popup.
     */
    private void disableFields() {

        mDestinatario.setEnabled(false);
        mAssunto.setEnabled(false);
        mAssuntoDdl.setEnabled(false);
        mBody.setEnabled(false);
        mBodyOriginal.setEnabled(false);
        mBodyOriginalTitle.setEnabled(false);
        mHeaderTitle.setEnabled(false);
        mEmailDropDown.setEnabled(false);
        mSMSDropDown.setEnabled(false);
        mAlertaSMSBox.setEnabled(false);
        mAlertaEmailBox.setEnabled(false);
        mGuardarButton.setVisibility(GONE);
        mEnviarButton.setVisibility(GONE);

    }

    /**
     * Builds the quoted block appended to a reply: two blank lines, a header, the send date in the
     * session date format, the subject, the text and a closing rule, each ending with a line
     * separator.
     */
    private String getMensagemOriginal(MensagemSimples mensagem) {

        String mensagemOriginal=System.getProperty("line.separator")+System.getProperty("line.separator")+
                "-------Mensagem Original-------"+System.getProperty("line.separator");
        mensagemOriginal+="Enviada a: "+ SessionCache.getDateFormat().format(mensagem.getData())+System.getProperty("line.separator");
        mensagemOriginal+="Assunto: "+mensagem.getAssunto()+System.getProperty("line.separator");
        mensagemOriginal+=((Mensagem)mensagem).getTexto()+System.getProperty("line.separator");
        mensagemOriginal+="------------------------------------"+System.getProperty("line.separator");
        return mensagemOriginal;

    }


    @Override
    public ViewState saveState() {
        PrivGestorNovaMensagemViewState viewState=new PrivGestorNovaMensagemViewState();
        viewState.setMensagem(mMensagem);
        viewState.setDadosNovaMensagemOut(mDadosNovaMensagem);
        viewState.setType(mType);
        viewState.setSmsAlerta(mIsSMSAlert);
        viewState.setEmailAlerta(mIsEmailAlert);
        viewState.addCampos(new EditTextViewState(mBody));
        viewState.addCampos(new EditTextViewState(mAssunto));
        viewState.addCampos(new DropDownBoxViewState(mDestinatario));
        viewState.addCampos(new DropDownBoxViewState(mAssuntoDdl));
        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {

        if (viewState!=null)
        {
            PrivGestorNovaMensagemViewState privGestorNovaMensagemViewState=(PrivGestorNovaMensagemViewState)viewState;
            mIsRestored=true;
            mMensagem=privGestorNovaMensagemViewState.getMensagem();
            mType=privGestorNovaMensagemViewState.getType();
            mDadosNovaMensagem=privGestorNovaMensagemViewState.getDadosNovaMensagemOut();
            mCampos=privGestorNovaMensagemViewState.getCampos();

        }
    }




    public void setOnNovaMensagemActionListener(OnNovaMensagemActionListener onNovaMensagemActionListener) {
        mOnNovaMensagemActionListener = onNovaMensagemActionListener;
    }


    /**
     * Callbacks for the host: saveMensagem runs after a successful save, just before the popup
     * hides, and sendMensagem runs after a successful send.
     */
    public interface OnNovaMensagemActionListener {
        public void sendMensagem();
        public void saveMensagem();
    }

}
