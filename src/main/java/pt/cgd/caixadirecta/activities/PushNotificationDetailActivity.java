/*
 * Shows a push notification's text, passed in the launching Intent, and lets the user ask to be
 * called back on a phone number. onCreate reads the extras, shows the callback controls only when
 * the notification carries the callback flag, and reads the stored contract from shared
 * preferences. The submit button leads to requestCallBack, which checks the number, shows a
 * progress dialog and launches a PedirContactoTask through ViewTaskManager. The task's listener
 * reports the outcome in an alert, closes the screen after a successful request, and then hides
 * the progress dialog. Tapping or focusing the number field empties it.
 */
package pt.cgd.caixadirecta.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.Date;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.SolicitarContactoOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PushNotificationDetailActivity extends Activity {
    private CGDTextView detail;


    private String savedContract;
    protected CGDEditText mNumber;
    private String contractState;

    protected Button callbackButton;

    private ProgressDialog mProgressDialog;

    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first in onCreate, ahead of the ViewTaskManager.launchTask call that
        // requestCallBack makes later.
        ViewTaskManager.instanciate();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification_detail);
        detail = (CGDTextView)findViewById(R.id.push_detail);

        backButton = (Button)findViewById(R.id.push_back_Button);
        // Finishes the activity; the success alert in requestCallBack also reaches this through
        // performClick.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushNotificationDetailActivity.this.finish();

            }
        });

        Intent intent = getIntent();
        detail.setText(intent.getStringExtra("detailPush"));

        // Callback
        mNumber = (CGDEditText) findViewById(R.id.callback_number);
        // The field and submit-button listeners are attached even when the callback controls stay
        // hidden.
        mNumber.setOnClickListener(mNumberClickListener);
        mNumber.setOnFocusChangeListener(mNumberFocusChangeListener);

        callbackButton = (Button) findViewById(R.id.callback_button_submit);
        callbackButton.setOnClickListener(mButtonClickListener);

        // The callback label, input, button and info text are made visible only when "hasCallback"
        // is "1", ignoring case; otherwise they keep the visibility set by the layout.
        if (intent.getStringExtra("hasCallback")!=null && intent.getStringExtra("hasCallback").equalsIgnoreCase("1")) {
            findViewById(R.id.telemovel_label).setVisibility(View.VISIBLE);
            findViewById(R.id.telemovel_input).setVisibility(View.VISIBLE);
                findViewById(R.id.telemovel_button).setVisibility(View.VISIBLE);
                findViewById(R.id.contactos_info_text3).setVisibility(View.VISIBLE);

        }

        // The literal text "null" is treated like a missing extra, so no number is prefilled in
        // that case.
        if (intent.getStringExtra("maskedPhoneNumber")!=null && !intent.getStringExtra("maskedPhoneNumber").equalsIgnoreCase("null")) {
            mNumber.setText(intent.getStringExtra("maskedPhoneNumber"));
        }

        // contractState is sent with the callback request and falls back to "0" when "subject" is
        // missing or is the text "null".
        if (intent.getStringExtra("subject")!=null && !intent.getStringExtra("subject").equalsIgnoreCase("null")) {
            contractState=intent.getStringExtra("subject");
        } else
            contractState="0";


        // If no contract was stored, an empty string is sent.
        SharedPreferences mPrefs = getBaseContext().getSharedPreferences("contract_save",MODE_PRIVATE);

        // Read once here; requestCallBack sends this value unchanged as the contract argument.
        savedContract = mPrefs.getString("contract", "");
    }



    /**
     * Clearing on click wipes the masked number prefilled in onCreate, so the user must type a
     * full number to pass validate_mNumber.
     */
    private View.OnClickListener mNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                mNumber.setText(null);
            } catch (final Exception exception) {
                exception.printStackTrace();
                Log.e("Exception", exception.getMessage());
            }
        }
    };

    /**
     * Clears only when focus is gained; losing focus leaves the typed text in place.
     */
    private View.OnFocusChangeListener mNumberFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                try {
                    mNumber.setText(null);
                } catch (final Exception exception) {
                    exception.printStackTrace();
                    Log.e("Exception", exception.getMessage());
                }
            }
        }
    };

    /**
     * Any exception from requestCallBack is logged and swallowed, so a failed submit leaves the
     * screen open.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                requestCallBack();
            } catch (final Exception exception) {
                exception.printStackTrace();
                Log.e("Exception", exception.getMessage());
            }
        }
    };
    /**
     * The final true makes the dialog indeterminate; screen orientation stays locked until
     * hideProgressDialog unlocks it.
     */
    public void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(this, "Pedido de Contacto", Literals.getLabel(this, "preadesao.mensagemProgresso.texto"), true);
        LayoutUtils.lockScreenOrientation(this);
    }

    public void hideProgressDialog() {
        try {
            // The check covers a dialog that was never created or is already dismissed; the
            // orientation is unlocked in either case.
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            LayoutUtils.unlockScreenOriention(this);
        } catch (Exception ex) {
            Log.d(getClass().getName(), "Method hideProgressDialog", ex);
        }
    }



    private void requestCallBack() {


        // Fixed codes passed to getPedirContacto on every request.
        String codigoPeriodoContacto = "AP";
        String codigoTipoDestinatario = "CC";


        // An invalid number only shows an alert with an OK button; no progress dialog is shown and
        // no task is launched.
        if (!validate_mNumber()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(Literals.getLabel(getBaseContext(), "push.callback.invalid.number"));
            builder.setCancelable(true);
            builder.setNegativeButton(
                    "OK",
                    null);

            AlertDialog alert = builder.create();
            alert.show();

        } else {
            showProgressDialog();

            SessionCache.Clear();

            // Arguments in order: typed number, period code, recipient type code, the current date
            // in the service date format, an empty string, the saved contract and the contract
            // state.
            ViewTaskManager.launchTask(GestorDedicadoViewModel.getPedirContacto(mNumber.getText().toString(), codigoPeriodoContacto, codigoTipoDestinatario, SessionCache.getServiceDateFormat().format(new Date()), "", savedContract, contractState, new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse result) {

                            SolicitarContactoOut out = null;
                            out = (SolicitarContactoOut) GeneralUtils.handleResponse(result, null, getApplicationContext());

                            AlertDialog.Builder builder = new AlertDialog.Builder(PushNotificationDetailActivity.this);
                            builder.setCancelable(true);
                            builder.setNegativeButton(
                                    "OK",
                                    null);
                            // A request counts as successful only when the response is non-null
                            // and its estado equals "completed", ignoring case; every other
                            // outcome falls to the else branch.
                            if (out != null && out.getEstado().equalsIgnoreCase("completed")) {
                                builder.setMessage(Literals.getLabel(getApplicationContext(), "callbacks.resultado.sucesso.a2.AP"));
                                AlertDialog alert = builder.create();
                                // Dismissing the success alert clicks the back button, which
                                // finishes the activity.
                                alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        backButton.performClick();
                                    }
                                });
                                alert.show();

                            } else {
                                // On failure the message comes from the raw result, not from out,
                                // so it is available even when out is null.
                                builder.setMessage(result.getMessageResult());
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                            // Runs after the alert is shown on either path, so the progress dialog
                            // is removed and the orientation unlocked.
                            hideProgressDialog();
                        }

                    }
                ), ViewTaskManager.ViewTaskManagerEnum.PedirContactoTask
            )
            ;
        }

    }

    /**
     * Only the length is checked, and any characters count: "912345678" (9 characters) passes,
     * "91234567" (8) fails.
     */
    private boolean validate_mNumber () {
        return (mNumber.getText().toString().length() >= 9);
    }
}
