/*
 * Shows a confirmation popup for an immediate savings transfer, built from the details cached in
 * SessionCache.sInfoPap, and submits it through PapViewModel tasks that ViewTaskManager runs. init
 * inflates the layout, fills in the origin account, destination account and amount, and wires the
 * buttons: alterar reopens PrivPoupancaImediata with its alterar flag set, and confirmar sends
 * either a typed amount or no amount at all. Each save listener removes its task. On an empty
 * message result it refreshes the saved-total title on the home screen through
 * refreshPapTotalizador, and it reports the outcome in a new AlertaPopup. show hands the inflated
 * view to setView together with the activity content layout that init stored in parent.
 */
package pt.cgd.caixadirecta.popups;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ObterTotalPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PouparPapOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivPoupancaImediata;

public class PoupancaImediataPopup extends PopupView
{
    /**
     * Root of the inflated confirmation layout: init builds it, the confirm handler reads the
     * amount field back from it, and show passes it to setView.
     */
    private View thisView;

    /**
     * Every constructor runs init, so the layout and listeners exist however the popup is created.
     * The context must be a PrivateHomeActivity, because init casts it to that type.
     */
    public PoupancaImediataPopup(Context context)
    {
        super(context);
        init(context);
    }

    public PoupancaImediataPopup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PoupancaImediataPopup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

//================================================================================================
// Overrides
//================================================================================================

    @Override
    protected int getFinalX(View view, int x)
    {
        // Treats x as the intended horizontal center and returns the left edge, half the measured
        // width to the left, clamped at 0. With a width of 400, x 640 gives 440, and x 100 gives 0
        // instead of -100.
        return x - view.getMeasuredWidth() / 2 > 0 ?
                x - view.getMeasuredWidth() / 2 :
                0;
    }

    @Override
    protected int getFinalY(View view, int y)
    {
        // Applies the same centering rule vertically. With a measured height of 300, y 400 gives
        // 250 and y 0 gives 0.
        return y - view.getMeasuredHeight() / 2 > 0 ?
                y - view.getMeasuredHeight() / 2 :
                0;
    }

//================================================================================================
// Setup
//================================================================================================

    private void init(final Context context)
    {
        // initialize view variables
        parent = (ViewGroup) ((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with a null root and attachToRoot false, so the layout is not attached to any
        // group here and is only handed over in show.
        thisView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_pap_popup_confirmacao, null, false);

        // The close button uses this popup's own onClick, which PopupView supplies, since the
        // popup is passed as the listener.
        thisView.findViewById(R.id.close).setOnClickListener(this);

        // When no cached details exist, no field is filled and neither alterar nor confirmar gets
        // a listener.
        DetalhePapOut infoPap = SessionCache.sInfoPap;

        final CGDButton alterarButton = (CGDButton) thisView.findViewById(R.id.alterar_button);
        final CGDButton confirmarButton = (CGDButton) thisView.findViewById(R.id.confirmar_button);
        CGDTextView contaDestino = (CGDTextView) thisView.findViewById(R.id.conta_destino);
        CGDTextView contaOrigem = (CGDTextView) thisView.findViewById(R.id.conta_origem);
        CGDTextView montante = (CGDTextView) thisView.findViewById(R.id.montanteeur);
        CGDEditText editmont = (CGDEditText) thisView.findViewById(R.id.editpap_montante_inteiro);

        // prevent the popup from closing itself
        thisView.findViewById(R.id.wrapper).setOnClickListener(null);

        if (infoPap != null) {
            contaDestino.setText(infoPap.getNumeroContaDestino());
            contaOrigem.setText(infoPap.getNumeroContaOrigem());
            // A whole-number amount of 0 means there is no preset amount. The editable field
            // becomes visible and the label shows only the currency, and confirmar later branches
            // on this field's visibility.
            if (infoPap.getMontante().getValueInteiro() == 0) {
                editmont.setVisibility(View.VISIBLE);
                montante.setText(" " + Literals.getLabel(context, "currency.eur"));
            }
            else {
                // Only the integer part is displayed; a preset of 50 shows as 50, a space and the
                // currency.eur label.
                montante.setText(infoPap.getMontante().getValueInteiro() + " " + Literals.getLabel(context, "currency.eur"));
            }

            alterarButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is closed before navigating, and the new screen is created with
                    // its alterar flag set before goToView shows it.
                    dismissPopup();
                    PrivPoupancaImediata pap = new PrivPoupancaImediata(context);
                    pap.setAlterarFlag(true);
                    ((PrivateHomeActivity) context).goToView(pap);
                }
            });

            confirmarButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Amount entered by the user
                    if (((CGDEditText) thisView.findViewById(R.id.editpap_montante_inteiro)).getVisibility() == View.VISIBLE) {
                        String mont = ((CGDEditText) thisView.findViewById(R.id.editpap_montante_inteiro)).getText().toString();
                        // An empty entry launches nothing and instead replaces this popup with an
                        // alert asking for an amount.
                        if (!mont.equals("")) {
                            // The typed whole amount is sent with "00" appended, so "25" goes out
                            // as "2500". The request is registered under PouparPapTask.
                            ViewTaskManager.launchTask(
                                    PapViewModel.setPouparPapValor(
                                            mont + "00",
                                            new ServerResponseListener() {
                                                @Override
                                                public void taskDone(GenericServerResponse result) {
                                                    // The task entry is removed before the result is
                                                    // examined, so it is cleared on both the success
                                                    // path and the error path.
                                                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PouparPapTask);
                                                    // An empty message result counts as success; any
                                                    // other text is shown as-is in an alert by the else
                                                    // branch.
                                                    if (result.getMessageResult().equals("")) {
                                                        refreshPapTotalizador();
                                                        // When the out-result is null, nothing more is
                                                        // shown, although the total refresh has already been
                                                        // launched.
                                                        PouparPapOut resultOut = (PouparPapOut) result.getOutResult(); // PaP results
                                                        if (resultOut != null)
                                                        {
                                                            dismissPopup();

                                                            AlertaPopup alertaPopup = new AlertaPopup(mContext);

                                                            // The balance line is added after an HTML <br> only
                                                            // when the response carries a currency. The balance
                                                            // is formatted through MonetaryValue.
                                                            if (resultOut.getSaldo().getMoeda() != null) {
                                                                alertaPopup.setMessage(resultOut.getMensagemCliente() + "<br>O saldo da sua conta poupan\u00e7a \u00e9 " + new MonetaryValue(resultOut.getSaldo().getSaldoCont()).getValueString() + " " + resultOut.getSaldo().getMoeda());
                                                            } else {
                                                                alertaPopup.setMessage(resultOut.getMensagemCliente());
                                                            }
                                                            alertaPopup.show();
                                                        }
                                                    }
                                                    else {
                                                        dismissPopup();
                                                        AlertaPopup alertaPopup = new AlertaPopup(mContext);
                                                        alertaPopup.setMessage(result.getMessageResult());
                                                        alertaPopup.show();
                                                    }
                                                }
                                            }
                                    ),
                                    ViewTaskManager.ViewTaskManagerEnum.PouparPapTask
                            );
                            // The popup closes as soon as the task is launched, and the listener
                            // reports the result later in a new AlertaPopup built on mContext.
                            dismissPopup();
                        }
                        else {
                            dismissPopup();
                            AlertaPopup alertaPopup = new AlertaPopup(mContext);
                            alertaPopup.setMessage("Tem que escolher o montante a poupar.");
                            alertaPopup.show();
                        }
                    }
                    // Preset amount
                    else {

                        // The button stays disabled until the listener runs, so further taps
                        // cannot launch a second save while this one is pending. No typed value is
                        // passed to setPouparPap in this branch.
                        confirmarButton.setEnabled(false);

                        ViewTaskManager.launchTask(
                                PapViewModel.setPouparPap(
                                        new ServerResponseListener() {
                                            @Override
                                            public void taskDone(GenericServerResponse result) {
                                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PouparPapTask);
                                                // The button is re-enabled before the result is
                                                // checked, so it is usable again on both success and
                                                // error.
                                                confirmarButton.setEnabled(true);
                                                if (result.getMessageResult().equals("")) {
                                                    refreshPapTotalizador();
                                                    PouparPapOut resultOut = (PouparPapOut) result.getOutResult(); // PaP results
                                                    if (resultOut != null)
                                                    {
                                                        dismissPopup();

                                                        AlertaPopup alertaPopup = new AlertaPopup(mContext);

                                                        if (resultOut.getSaldo().getMoeda() != null) {
                                                            alertaPopup.setMessage(resultOut.getMensagemCliente() + "<br>O saldo da sua conta poupan\u00e7a \u00e9 " + new MonetaryValue(resultOut.getSaldo().getSaldoCont()).getValueString() + " " + resultOut.getSaldo().getMoeda());
                                                        } else {
                                                            alertaPopup.setMessage(resultOut.getMensagemCliente());
                                                        }
                                                        alertaPopup.show();
                                                    }
                                                }
                                                else {
                                                    dismissPopup();
                                                    AlertaPopup alertaPopup = new AlertaPopup(mContext);
                                                    alertaPopup.setMessage(result.getMessageResult());
                                                    alertaPopup.show();
                                                }
                                            }
                                        }
                                ),
                                ViewTaskManager.ViewTaskManagerEnum.PouparPapTask
                        );
                    }
                }
            });
        }
    }

    //================================================================================================
    // PAP Totalizador
    //================================================================================================

    private void refreshPapTotalizador()
    {
        // Fetches the total saved as a separate PouparPapTotalPapTask and rewrites the home
        // screen's totalizador title when that view exists. Both save listeners call this only
        // after a successful save.
        ViewTaskManager.launchTask(
                PapViewModel.GetPouparPapTotalPap(
                        new ServerResponseListener()
                        {
                            @Override
                            public void taskDone(GenericServerResponse result)
                            {
                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PouparPapTotalPapTask);

                                if (result.getMessageResult().equals("")) {
                                    // Nothing is updated on an error message, a null out-result or
                                    // a null saved amount.
                                    ObterTotalPapOut resultOut = (ObterTotalPapOut) result.getOutResult();

                                    if (resultOut != null) {
                                        if (resultOut.getMontantePoupado() != null) {
                                            // The title is looked up in the activity's content
                                            // view when the callback runs. If that screen is not
                                            // in the hierarchy, the lookup returns null and the
                                            // update is skipped.
                                            CGDTextView mPapTotalizadorJaPoupado =
                                                    (CGDTextView) ((Activity) getContext())
                                                            .getWindow()
                                                            .getDecorView()
                                                            .findViewById(android.R.id.content)
                                                            .findViewById(R.id.privhome_main_slide_pap_totalizador_title); // poupança imediata - total poupado

                                            if (mPapTotalizadorJaPoupado != null) {
                                                // The saved amount is converted with longValue for
                                                // MonetaryValue, and every ",00" in its text is
                                                // removed, so "150,00" reads "150" while "150,50" is
                                                // kept. The title text is built from the title
                                                // label, then the amount, then the pap.poupar.moeda
                                                // label.
                                                MonetaryValue totalPoupado = new MonetaryValue(resultOut.getMontantePoupado().longValue());
                                                String jaPoupado = Literals.getLabel(mContext, "poupancaimediata.totalizador.title") + " " +
                                                        totalPoupado.getValueString().replace(",00", "") + " " +
                                                        Literals.getLabel(mContext, "pap.poupar.moeda");

                                                mPapTotalizadorJaPoupado.setText(jaPoupado);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                ),
                ViewTaskManager.ViewTaskManagerEnum.PouparPapTotalPapTask
        );
    }

//================================================================================================
// Show Popup
//================================================================================================

    public void show()
    {
        // Phones pass the point (0, 0). Tablets pass the window's center: a 1280-wide window gives
        // x 640, the point that getFinalX treats as the popup's center.
        if (!LayoutUtils.isTablet(getContext())) {
            super.setView(thisView, parent, 0, 0);
        }
        else {
            super.setView(
                    thisView,
                    parent,
                    LayoutUtils.getWindowWidth(getContext()) / 2,
                    LayoutUtils.getWindowHeight(getContext()) / 2
            );
        }
    }
}
