/*
 * Shows an account's IBAN, BIC/SWIFT and account number in a popup and lets the user send those
 * details to an email address and a mobile number. Construction inflates the layout, wires the
 * send button and starts an asynchronous email lookup whose first result pre-fills the email
 * field. Callers set the account data, holder name, IBAN/BIC object and parent before calling
 * show, which resets visibility, fills the labels and attaches the inflated view to the parent.
 * Sending builds a request from the stored data plus the edited fields, runs it through
 * ViewTaskManager, and then shows either an inline success panel or a blocking error. Hide slides
 * the view out and dismisses the popup once the animation ends.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.NibIbanBicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SendAccountInformationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SendAccountInformationOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteEmailListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteMobileTelephoneListaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ContasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivMainViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Popup with a slide-in and slide-out animation that is centred on a point. As a Restorable it
 * saves a fresh, empty PrivMainViewState and ignores any state it is given.
 */
public class PrivContasEnviarDados extends PopupView implements Restorable {

    private View mThisView;

    private int popupType;
    private ViewState popupData;
    private String account;
    private String accountNumber;
    /**
     * Pixel width computed once in init from the window width and padding dimensions. It is not
     * recalculated if the window changes size later.
     */
    int availableWidth;

    private String mHolderName;

    private PrivHomeMainView privHome;

    private CGDTextView iban_label;

    private CGDTextView iban_valor;

    private CGDTextView bicSwift_label;

    private CGDTextView bicSwift_valor;

    private CGDTextView conta_label;

    private CGDTextView conta_valor;

    private EditText email_valor;

    private CGDTextView email_label;

    private EditText telemovel_valor;

    private CGDTextView telemovel_label;

    /**
     * Source of both the IBAN and the BIC/SWIFT, both for display and for the send request.
     * loadDados and the send listeners dereference it directly, so it must be set before show or
     * before a send.
     */
    private NibIbanBicSwift privIbanBic;

    private boolean hasPopup;

    private View mWrapperCampos;

    private View mWrapper;

    /**
     * Filled by the email lookup callback. Only the first entry reaches the UI, as the initial
     * text of the email field.
     */
    protected List<String> mEmailList;

    /**
     * Filled by the phone lookup callback. Only the first entry pre-fills the mobile field.
     */
    protected List<String> mPhoneList;

    private View mProgress;

    private Button mEnviarButton;

    public PrivContasEnviarDados(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PrivContasEnviarDados(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivContasEnviarDados(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and without attaching, so the layout is not a child of this view
        // until show hands it to setView.
        mThisView = inflater.inflate(R.layout.view_privcontas_enviardados, null, false);

        mThisView.findViewById(R.id.back).setOnClickListener(this);
        iban_label = (CGDTextView) mThisView.findViewById(R.id.iban_label);
        iban_valor = (CGDTextView) mThisView.findViewById(R.id.iban_valor);
        bicSwift_label = (CGDTextView) mThisView.findViewById(R.id.bicSwift_label);
        bicSwift_valor = (CGDTextView) mThisView.findViewById(R.id.bicSwift_valor);
        conta_label = (CGDTextView) mThisView.findViewById(R.id.conta_label);
        conta_valor = (CGDTextView) mThisView.findViewById(R.id.conta_valor);
        email_valor = (EditText) mThisView.findViewById(R.id.email_edittext);
        email_label = (CGDTextView) mThisView.findViewById(R.id.email_label);
        telemovel_valor = (EditText) mThisView.findViewById(R.id.telemovel_edittext);
        telemovel_label = (CGDTextView) mThisView.findViewById(R.id.telemovel_label);

        mWrapper = mThisView.findViewById(R.id.wrapper);
        mWrapperCampos = mThisView.findViewById(R.id.wrapper_campos);
        mProgress = mThisView.findViewById(R.id.progress);

        mEnviarButton = (Button) mThisView.findViewById(R.id.enviar_button);
        mEnviarButton.setOnClickListener(enviarOnClickListener);
        // Registering even a null listener makes the wrapper clickable, so taps on its empty areas
        // are consumed instead of reaching views behind the popup.
        mWrapper.setOnClickListener(null);
        // The email request starts as soon as the view is constructed, before show, so the field
        // may be filled while the popup is still hidden.
        loadEmailsInfo();

        // Tablets get half the window minus the left padding, the middle padding and a 35-unit
        // amount converted by getDdps. Phones get the full width minus the left and right padding.
        // For example, a 1080 px phone window with 32 px padding on each side gives 1080 - 32 - 32
        // = 1016. Each dimension is truncated to int before it is subtracted.
        if (LayoutUtils.isTablet(getContext())) {
            availableWidth = LayoutUtils.getWindowWidth(getContext()) / 2 - (int) getContext().getResources()
                    .getDimension(R.dimen.privhome_left_padding)
                    - (int) getContext().getResources().getDimension(R.dimen.privhome_middle_padding)
                    - LayoutUtils.getDdps(35, getContext());
        } else {
            availableWidth = LayoutUtils.getWindowWidth(getContext()) - (int) getContext().getResources()
                    .getDimension(R.dimen.privhome_left_padding)
                    - (int) getContext().getResources().getDimension(R.dimen.privhome_right_padding);
        }
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public NibIbanBicSwift getPrivIbanBic() {
        return privIbanBic;
    }

    public void setPrivIbanBic(NibIbanBicSwift privIbanBic) {
        this.privIbanBic = privIbanBic;
    }

    private void loadDados() {
        // The account-number label shows accountNumber, while the send request carries account.
        // The two are separate fields with separate setters.
        iban_valor.setText(getPrivIbanBic().getIban());
        bicSwift_valor.setText(getPrivIbanBic().getBicSwift());
        conta_valor.setText(getAccountNumber());
    }

    public void setParentForPopup(ViewGroup parent) {
        // parent is inherited from PopupView; show only attaches the view when it is non-null.
        this.parent = parent;
    }

    /**
     * Reverses disableFields by making every label, value, input and the send button visible
     * again, so each show starts from the full form.
     */
    private void resetLayout() {
        iban_label.setVisibility(VISIBLE);
        iban_valor.setVisibility(VISIBLE);
        bicSwift_label.setVisibility(VISIBLE);
        bicSwift_valor.setVisibility(VISIBLE);
        conta_label.setVisibility(VISIBLE);
        conta_valor.setVisibility(VISIBLE);
        email_valor.setVisibility(VISIBLE);
        email_label.setVisibility(VISIBLE);
        telemovel_valor.setVisibility(VISIBLE);
        telemovel_label.setVisibility(VISIBLE);
        mEnviarButton.setVisibility(VISIBLE);

    }

    protected void loadEmailsInfo () {
        LayoutUtils.showLoading(mContext);
        // The listener runs when the EmailsTask completes. It first frees that task slot, then
        // reads the list from result.getOutResult() only if handleResponse returns a non-null
        // value.
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getEmails(
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EmailsTask);
                        ClienteEmailListaOut clienteEmailListaOut = (ClienteEmailListaOut) GeneralUtils.handleResponse(result, mContext);
                        if (clienteEmailListaOut != null) {
                            mEmailList = ((ClienteEmailListaOut) result.getOutResult()).getClienteEmails();
                            // An empty list leaves whatever text the field already holds.
                            if (!mEmailList.isEmpty()) {
                                email_valor.setText(mEmailList.get(0));
                            }
                        }

                        // Placed outside the null check, so the loading indicator is hidden on
                        // failure as well as on success.
                        LayoutUtils.hideLoading(mContext);
                    }
                }),
                ViewTaskManager.ViewTaskManagerEnum.EmailsTask);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Mirrors loadEmailsInfo for mobile numbers under MobilePhonesTask and pre-fills the mobile
     * field with the first number returned.
     */
    protected void loadPhonesInfo() {
        LayoutUtils.showLoading(mContext);
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getMobilePhones(
                new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.MobilePhonesTask);
                        ClienteMobileTelephoneListaOut clienteTelefonesListaOut = (ClienteMobileTelephoneListaOut) GeneralUtils
                                .handleResponse(result, mContext);
                        if (clienteTelefonesListaOut != null) {
                            mPhoneList = ((ClienteMobileTelephoneListaOut) result.getOutResult()).getListaMobileTelephones();
                            if (!mPhoneList.isEmpty()) {
                                telemovel_valor.setText(mPhoneList.get(0));
                            }
                        }
                    LayoutUtils.hideLoading(mContext);
                    }
                }),
                ViewTaskManager.ViewTaskManagerEnum.MobilePhonesTask);
    }

    /**
     * All steps run synchronously: the fields are hidden and the progress shown, the layout is
     * reset and filled, the view is attached if a parent exists, and then the fields are shown
     * again and the progress removed. Without a parent the view is filled but never attached.
     */
    public void show() {
        startLoading();
        resetLayout();
        loadDados();
        if (parent != null) {
            super.setView(mThisView, parent, 0, 0);
        }
        endLoading();
    }

    public String getmHolderName() {
        return mHolderName;
    }

    public void setmHolderName(String mHolderName) {
        this.mHolderName = mHolderName;
    }

    @Override
    protected void display() {
        // Slides in from the right while the view becomes visible.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        startAnimation(animation);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // The exit animation gives no visual result on its own; removal happens only in
        // onAnimationEnd.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismissPopup is posted so it runs on a later pass of the message queue rather
                // than inside the animation callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                });
            }

        });
        startAnimation(animation);
    }

    private void startLoading() {
        // Hides the form fields and makes the progress view fully opaque. Its visibility is
        // changed only in endLoading.
        mWrapperCampos.setVisibility(View.GONE);
        LayoutUtils.setAlpha(mProgress, 1.0f);
    }

    private void endLoading() {
        mWrapperCampos.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centres the view horizontally on x and clamps the result at 0. With a width of 400: x =
        // 300 gives 300 - 200 = 100, and x = 150 gives -50, which becomes 0.
        return x - view.getMeasuredWidth() / 2 > 0 ? x - view.getMeasuredWidth() / 2 : 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Same rule vertically. With a height of 200: y = 80 gives -20, which becomes 0, and y =
        // 500 gives 400.
        return y - view.getMeasuredHeight() / 2 > 0 ? y - view.getMeasuredHeight() / 2 : 0;
    }

    /**
     * Hides every label, value, input and the send button. This is the exact counterpart of
     * resetLayout.
     */
    private void disableFields () {

            iban_label.setVisibility(GONE);
            iban_valor.setVisibility(GONE);
            bicSwift_label.setVisibility(GONE);
            bicSwift_valor.setVisibility(GONE);
            conta_label.setVisibility(GONE);
            conta_valor.setVisibility(GONE);
            email_valor.setVisibility(GONE);
            telemovel_valor.setVisibility(GONE);

            telemovel_label.setVisibility(GONE);
            email_label.setVisibility(GONE);
            mEnviarButton.setVisibility(GONE);

    }

    /**
     * Sends immediately, with no confirmation step. The task is launched without an enum, but the
     * callback frees genericTask.
     */
    private View.OnClickListener enviarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LayoutUtils.showLoading(getContext());

            SendAccountInformationIn sendIn = new SendAccountInformationIn();
            sendIn.setBICSWIFT(privIbanBic.getBicSwift());
            sendIn.setIBAN(privIbanBic.getIban());
            sendIn.setAccountNumber(getAccount());
            sendIn.setHolderName(getmHolderName());
            // getText().toString() sends an empty string when a field is blank; these values are
            // not checked here.
            sendIn.setEmailToSend(email_valor.getText().toString());
            sendIn.setSmsToSend(telemovel_valor.getText().toString());

            ViewTaskManager.launchTask(ContasViewModel.sendAccountInformation(sendIn,
                    new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse result) {
                            ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                            // Only a non-null result from handleCommands leads on to the outcome
                            // checks. Otherwise the listener only hides the loading indicator.
                            GenericServerResponse resultOut = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                            if (resultOut != null) {

                                    SendAccountInformationOut sendOut = (SendAccountInformationOut) result.getOutResult();
                                    if (sendOut == null) {
                                        GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(), "extendedBalance.message.erro"), null);
                                    } else {
                                        // Only a state reason of 1 counts as success. A null
                                        // output or any other value, such as 0 or 2, shows the
                                        // same blocking error label.
                                        if (sendOut.getStateReason() == 1) {
                                            showSuccess();
                                        } else {
                                            GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(), "extendedBalance.message.erro"), null);
                                        }
                                    }

                            }
                            LayoutUtils.hideLoading(getContext());
                        }
                    }));
        }
    };

    /**
     * Builds the same request as enviarOnClickListener, but only after the user taps the positive
     * button of an AlertaPopup. The cancel button has no listener, so cancelling just closes the
     * alert.
     */
    private View.OnClickListener enviar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final AlertaPopup alertaPopup = new AlertaPopup(getContext());
            alertaPopup.setMessage(Literals.getLabel(getContext(), "mensagens.enviar.confirmacao"));
            alertaPopup.setTitle("");
            alertaPopup.setPositiveButton(Literals.getLabel(getContext(), "botao.confirmar"), new AlertaPopup.OnPositiveClick() {
                @Override
                public void OnPositiveClick() {
                    LayoutUtils.showLoading(getContext());

                    SendAccountInformationIn sendIn = new SendAccountInformationIn();
                    sendIn.setBICSWIFT(privIbanBic.getBicSwift());
                    sendIn.setIBAN(privIbanBic.getIban());
                    sendIn.setAccountNumber(getAccount());
                    sendIn.setHolderName(getmHolderName());
                    sendIn.setEmailToSend(email_valor.getText().toString());
                    sendIn.setSmsToSend(telemovel_valor.getText().toString());

                    ViewTaskManager.launchTask(ContasViewModel.sendAccountInformation(sendIn,
                            new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.genericTask);
                                    GenericServerResponse resultOut = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
                                    if (resultOut != null) {

                                        // Outcome handling is identical to the direct listener:
                                        // state reason 1 shows success, and anything else,
                                        // including a null output, shows the error.
                                        SendAccountInformationOut sendOut = (SendAccountInformationOut) result.getOutResult();
                                        if (sendOut == null) {
                                            GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(), "extendedBalance.message.erro"), null);
                                        } else {
                                            if (sendOut.getStateReason() == 1) {
                                                showSuccess();
                                            } else {
                                                GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(), "extendedBalance.message.erro"), null);
                                            }
                                        }

                                    }
                                    LayoutUtils.hideLoading(getContext());
                                }
                            }));

                }
            });
            alertaPopup.setNegativeButton(Literals.getLabel(getContext(), "botao.cancelar"), null);
            alertaPopup.show();

        }
    };

    /**
     * Shows success message
     */
    private void showSuccess() {
        // Shows the inline success panel over the form without dismissing the popup.
        final View success = mThisView.findViewById(R.id.success);
        success.setVisibility(View.VISIBLE);
        // Stops any running animation
        success.clearAnimation();
        // Clears both inputs, so a further send without retyping carries empty email and phone
        // values.
        email_valor.setText(null);
        telemovel_valor.setText(null);

        // Tapping the success panel hides it again and shows the form underneath.
        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                success.setVisibility(View.GONE);
            }
        });
    }

    private void showError(GenericServerResponse result) {
        // Makes the whole popup transparent before handleResponse reacts to the result, so the
        // popup content is not visible behind it.
        LayoutUtils.setAlpha(mThisView, 0.0f);
        GeneralUtils.handleResponse(result, getContext());
    }

    @Override
    public ViewState saveState() {
        // Returns a new PrivMainViewState without copying any field of this view into it.
        return new PrivMainViewState();
    }

    @Override
    public void loadState(ViewState viewState) {
    }
}
