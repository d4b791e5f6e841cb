/*
 * Builds a pre-registration screen and, while it is constructed, asks the server whether this
 * device's Android ID already has a pre-registration. The answer decides what is revealed: the
 * entry form, or the stored result with its QR code. The form takes a NIF, a six-character access
 * code and its confirmation. Submitting opens a progress dialog and locks orientation, validates
 * the fields, then sends device details to the server. A reply of "OK" saves the contract number
 * in the "contract_save" preferences and swaps the form for the result panel. The hosting context
 * must be a PublicHomeActivity, because every message and error is shown through it.
 */
package pt.cgd.caixadirecta.views;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.ConsultaPreAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.PreAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.PreAdesaoOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AdesaoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.popups.CodAcessoPreAdesaoHelpPopup;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

/**
 * All setup happens in the constructors through init; the PagedView Load hook has an empty body
 * here.
 */
public class PubHomePreAdesao extends RelativeLayout implements PagedView {

	/**
	 * The three input fields are bound once in init and then shared by validation, error clearing
	 * and the submit callback.
	 */
	protected CGDEditText mNif;
	protected CGDEditText mCodAcesso;
	protected CGDEditText mConfCodAcesso;

    /**
     * Each call to showProgressDialog replaces this reference, so hideProgressDialog dismisses
     * only the most recently shown dialog.
     */
    private ProgressDialog mprogressDialog;

	public PubHomePreAdesao(Context context) {
		super(context);
		init(context);
	}

	public PubHomePreAdesao(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PubHomePreAdesao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	public void Load() {
		
	}

	/**
	 * Inflates the layout into this view, wires the field and button listeners, then starts the
	 * existing-registration lookup. Until the lookup answers, this method changes the visibility
	 * of neither the form nor the result panel.
	 */
	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_pubhome_preadesao, this);

        mNif = (CGDEditText) findViewById(R.id.preadesao_box_nif);
        mCodAcesso = (CGDEditText) findViewById(R.id.preadesao_box_codAcesso);
        mConfCodAcesso = (CGDEditText) findViewById(R.id.preadesao_box_confCodAcesso);

        // When the NIF reaches 9 characters, focus moves to the access code. The code watcher
        // below does the same at 6 characters, moving focus to the confirmation, so the three
        // values can be typed in sequence.
        mNif.addTextChangedListener(new CharLimiterTextWatcher(mNif, 9, false) {
            @Override
            protected void LimitReached() {
                mCodAcesso.requestFocusFromTouch();
            }
        });

        mCodAcesso.addTextChangedListener(new CharLimiterTextWatcher(mCodAcesso, 6, false) {
            @Override
            protected void LimitReached() {
                mConfCodAcesso.requestFocusFromTouch();
            }
        });

        findViewById(R.id.label_help_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The help popup is anchored to this view with a zero offset.
                CodAcessoPreAdesaoHelpPopup popup = new CodAcessoPreAdesaoHelpPopup(
                        getContext());
                popup.show(PubHomePreAdesao.this,
                        0, 0);
            }
        });

        findViewById(R.id.preadesao_button_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });


        // consultar no servidor se já existe pré-adesão, caso contrário mostrar o formulário
        ConsultaPreAdesaoIn consultaPreAdesaoIn = new ConsultaPreAdesaoIn();

        // The device is identified by Settings.Secure.ANDROID_ID, the same value submit sends as
        // device token, so the lookup finds a pre-registration made from this device.
        consultaPreAdesaoIn.setDeviceToken(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        ViewTaskManager.launchTask(AdesaoViewModel.consultaPreAdesao(consultaPreAdesaoIn, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // A non-empty message or a missing payload both lead to the form. Only an empty
                // message that carries a payload counts as an existing pre-registration. For
                // example, message "" with a PreAdesaoOut shows the result, while any non-empty
                // message shows the form.
                if(!result.getMessageResult().equals("") || result.getOutResult() == null){
                    showFormulario(getContext());
                } else {
                    PreAdesaoOut resultOut = (PreAdesaoOut) result.getOutResult();
                    showResultado(getContext(), resultOut);
                }
            }
        }));
    }

    /**
     * Only reveals the form; the result panel's visibility is left as it is.
     */
    private void showFormulario(Context context){
        findViewById(R.id.preadesao_formulario).setVisibility(View.VISIBLE);
    }

    /**
     * Fills contract number, NIF and access-code reference, and decodes the QR code bytes into a
     * bitmap with BitmapFactory. It then hides the form and shows the result panel. Both the
     * start-up lookup and a successful submit reach this method.
     */
    private void showResultado(Context context, PreAdesaoOut preAdesaoOut){
        CGDTextView numContrato = (CGDTextView) findViewById(R.id.numContrato_result_value);
        numContrato.setText(preAdesaoOut.getNumContrato());

        CGDTextView nif = (CGDTextView) findViewById(R.id.nif_result_value);
        nif.setText(preAdesaoOut.getNif());

        CGDTextView refCodAcesso = (CGDTextView) findViewById(R.id.refCodAcesso_result_value);
        refCodAcesso.setText(preAdesaoOut.getRefCodAcesso());

        Bitmap qrCodeImage = BitmapFactory.decodeByteArray( preAdesaoOut.getQrCode(), 0, preAdesaoOut.getQrCode().length);

        ImageView qrCode = (ImageView) findViewById(R.id.qrCode);
        qrCode.setImageBitmap(qrCodeImage);

        findViewById(R.id.preadesao_formulario).setVisibility(View.GONE);
        findViewById(R.id.preadesao_resultado).setVisibility(View.VISIBLE);
    }

    /**
     * The dialog opens before validation, so orientation stays locked through validation and the
     * request. Every path ends in hideProgressDialog: immediately when validation fails, otherwise
     * in the server callback.
     */
    private void submit(){
        showProgressDialog();

        if(validateInputs()) {
            PublicHomeActivity context = (PublicHomeActivity) getContext();
            SharedPreferences sharedPref = context.getSharedPreferences(
                    "contract_save", Context.MODE_PRIVATE);

            // getDefaultAdapter returns null on devices without Bluetooth. In that case the device
            // name falls back to the build model.
            BluetoothAdapter blAdapter = BluetoothAdapter.getDefaultAdapter();

            PreAdesaoIn preAdesaoIn = new PreAdesaoIn();

            preAdesaoIn.setNif(((EditText) findViewById(R.id.preadesao_box_nif)).getText().toString());
            preAdesaoIn.setCodAcesso(((EditText) findViewById(R.id.preadesao_box_codAcesso)).getText().toString());
            preAdesaoIn.setDeviceToken(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            // The push token comes from the same "contract_save" preferences; when none is stored,
            // an empty string is sent.
            preAdesaoIn.setDevicePushToken(sharedPref.getString("pushToken", ""));
            if (blAdapter != null) {
                preAdesaoIn.setDeviceName(blAdapter.getName());
            } else {
                preAdesaoIn.setDeviceName(android.os.Build.MODEL);
            }
            preAdesaoIn.setDeviceType(android.os.Build.MANUFACTURER + " "
                    + android.os.Build.MODEL);
            preAdesaoIn.setDeviceOs("Android " + android.os.Build.VERSION.RELEASE);
            preAdesaoIn.setDeviceAppVersion(AppSettingsUrl.appVersion);

            ViewTaskManager.launchTask(AdesaoViewModel.preAdesao(preAdesaoIn, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    hideProgressDialog();
                    PublicHomeActivity context = (PublicHomeActivity) getContext();

                    // Only the exact message "OK" counts as success. The contract number is
                    // committed synchronously before fillSavedContractInfoLogin, so the activity
                    // reads the new value.
                    if(result.getMessageResult().equals("OK")) {
                        PreAdesaoOut resultOut = (PreAdesaoOut) result.getOutResult();
                        SharedPreferences sharedPref = context.getSharedPreferences("contract_save", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("contract", resultOut.getNumContrato());
                        editor.commit();
                        context.fillSavedContractInfoLogin();

                        context.showSuccessMessage(Literals.getLabel(context, "preadesao.mensagemSucesso"));

                        showResultado(context, resultOut);
                    } else{
                        // "PROXY" shows a localized proxy error and leaves the code fields filled.
                        // Any other failure clears both access-code fields, then shows the
                        // server's text, or a generic label when that text is empty.
                        if (result.getMessageResult().equals("PROXY")) {
                            context.showErrorMessage(Literals.getLabel(context, "erro.proxyFail"));
                        } else {
                            mCodAcesso.setText("");
                            mConfCodAcesso.setText("");

                            if (!result.getMessageResult().equals("")) {
                                context.showErrorMessage(result.getMessageResult());
                            } else {
                                context.showErrorMessage(Literals.getLabel(context, "erro.generico"));
                            }
                        }
                    }

                }
            }));
        } else {
            hideProgressDialog();
        }
    }

	/**
	 * Runs the checks as one else-if chain in field order, so at most the first failing check is
	 * reported per call. The order is: NIF present, NIF accepted by validateNIFParticular, code
	 * present, code exactly 6 characters, confirmation present, code equal to confirmation. For
	 * example, an empty NIF together with mismatched codes reports only the NIF-required error.
	 */
	protected boolean validateInputs() {
		boolean valid = true;

		// Earlier error marks and messages are cleared first, so a field that has been corrected
		// no longer shows as invalid.
		clearErrorState();

		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
        PublicHomeActivity context = (PublicHomeActivity) getContext();

        EditText ebNif = (EditText) findViewById(R.id.preadesao_box_nif);
        EditText ebCodAcesso = (EditText) findViewById(R.id.preadesao_box_codAcesso);
        EditText ebConfCodAcesso = (EditText) findViewById(R.id.preadesao_box_confCodAcesso);

        if (ebNif.length() == 0) {
            mNif.setContainsError(true);
            errorMessages.add(new ErrorMessage(Literals.getLabel(context,"preadesao.nif"),
                    Literals.getLabel(context, "pt.itsector.validators.required")));
        } else if (!OperationsUtils.validateNIFParticular(ebNif.getText()
                .toString())) {
            mNif.setContainsError(true);
            errorMessages.add(new ErrorMessage("", Literals.getLabel(context,
                    "preadesao.erro.nifInvalido")));
        } else if (ebCodAcesso.length() == 0) {
            mCodAcesso.setContainsError(true);
            errorMessages.add(new ErrorMessage(Literals.getLabel(context,"preadesao.codAcesso"),
                    Literals.getLabel(context, "pt.itsector.validators.required")));
        } else if (6 != ebCodAcesso.length()) {
            mCodAcesso.setContainsError(true);

            errorMessages.add(new ErrorMessage("", Literals.getLabel(context,
                    "preadesao.erro.codAcessoinvalido")));
        } else if (ebConfCodAcesso.length() == 0) {
            mConfCodAcesso.setContainsError(true);
            errorMessages.add(new ErrorMessage(Literals.getLabel(context,"preadesao.confCodAcesso"),
                    Literals.getLabel(context, "pt.itsector.validators.required")));
        } else if (!ebCodAcesso.getText().toString().equals(ebConfCodAcesso.getText().toString())) {
            // A mismatch marks both code fields, since either one may hold the wrong value.
            mCodAcesso.setContainsError(true);
            mConfCodAcesso.setContainsError(true);
            errorMessages.add(new ErrorMessage("", Literals.getLabel(context,
                    "preadesao.erro.confCodAcessoErrado")));
        }

		// Any collected error makes the result false and is shown through the activity under a
		// common localized title.
		if (errorMessages.size() > 0) {
			valid = false;

            String mainMessage = Literals.getLabel(context,
                    "pt.itsector.message.error");

           context.showErrorMessages(mainMessage, errorMessages);
		}
		return valid;
	}

    /**
     * Resets the error flag on all three fields and hides the activity's error messages.
     */
    protected void clearErrorState() {
   		mNif.setContainsError(false);
   		mCodAcesso.setContainsError(false);
   		mConfCodAcesso.setContainsError(false);

   		((PublicHomeActivity) getContext()).hideErrorMessages();
   	}

    /**
     * Shows an indeterminate dialog with localized title and text. Orientation stays locked
     * through LayoutUtils until hideProgressDialog unlocks it.
     */
    public void showProgressDialog() {
        Context context = getContext();

        mprogressDialog = ProgressDialog.show(context, Literals.getLabel(
                        context, "preadesao.mensagemProgresso.titulo"),
                Literals.getLabel(context, "preadesao.mensagemProgresso.texto"),
                true);

        LayoutUtils.lockScreenOrientation(context);
    }

    /**
     * Any exception raised while dismissing or unlocking is logged at debug level and not
     * rethrown, so the caller carries on after this call.
     */
    public void hideProgressDialog() {
        try {
            if (mprogressDialog != null && mprogressDialog.isShowing()) {
                mprogressDialog.dismiss();
            }

            LayoutUtils.unlockScreenOriention(getContext());
        } catch (Exception e) {
            Log.d(this.getClass().getName(), "Method hideProgressDialog", e);
        }
    }
    
}
