/*
 * Deprecated home slider page for the PAP savings plan: it shows the plan amount and the total
 * saved, and opens the plan view, its popup or its totaliser view. The constructor inflates the
 * layout, wires the buttons and starts two independent loads, plan detail and total. Each load
 * reads a static SessionCache field when it is set and otherwise runs a background task that fills
 * that field. Both loads share one progress indicator through showLoading and hideLoading. The
 * interface setters read only those cache fields, so they must run after the fields are filled.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ObterTotalPapOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.PoupancaImediataPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivPoupancaImediata;
import pt.cgd.caixadirecta.views.PrivPoupancaImediataTotalizadorView;
import pt.cgd.caixadirecta.viewstate.ViewState;

@Deprecated
public class PrivHomeMainPap extends PrivSliderWidget {

    private ImageButton mPapCircle;
    private CGDTextView mPapLabel;
    private CGDTextView mPapText2;
    private CGDTextView mPapTotalizadorJaPoupado;
    private View thisView;
    /**
     * Context given to the constructor; navigation casts it to PrivateHomeActivity, so it must be
     * that activity.
     */
    private Context mContext;

    /**
     * Exposes the total-saved label so other code can read or change its text.
     */
    public CGDTextView getmPapTotalizadorJaPoupado() {
        return mPapTotalizadorJaPoupado;
    }

    public PrivHomeMainPap(Context context) {
        init(context);
    }

    private void init(final Context context) {
        mContext = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        thisView = mInflater.inflate(R.layout.widget_privhome_main_slider_pap, null);

        // Progress starts hidden; showLoading brings it back only when a fetch is needed.
        LayoutUtils.setAlpha(thisView.findViewById(R.id.progress), 0f);

        mPapText2 = (CGDTextView) thisView.findViewById(R.id.privhome_main_slide_pap_texto2);
        mPapLabel = (CGDTextView) thisView.findViewById(R.id.privhome_main_slide_pap_texto1);
        mPapCircle = (ImageButton) thisView.findViewById(R.id.privhome_main_slide_pap_circle);
        mPapTotalizadorJaPoupado = (CGDTextView) thisView.findViewById(R.id.privhome_main_slide_pap_totalizador_title);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With plan details already cached the circle opens the popup; without them it
                // goes to the plan view with the flag set to false.
                if (SessionCache.sInfoPap != null) {
                    PoupancaImediataPopup poupancaImediataPopup = new PoupancaImediataPopup(context);
                    poupancaImediataPopup.show();
                } else {
                    goToPap(false);
                }
            }
        };


        mPapCircle.setOnClickListener(onClickListener);

        Button papButton = (Button) thisView.findViewById(R.id.privhome_main_slide_pap_button);
        papButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag passed is true exactly when plan details are cached.
                goToPap((SessionCache.sInfoPap != null));
            }
        });

        Button papTotalizadorButton = (Button) thisView.findViewById(R.id.privhome_main_slide_pap_totalizador_button);
        papTotalizadorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPapTotalizador();
            }
        });

        // Both loads start here and run independently; whichever response arrives first calls
        // hideLoading and reveals the content while the other may still be pending.
        getDetalhesPap();
        getPapTotalizador();
    }

    /**
     * Obtem os dados do detalhe da PAP.
     */
    private void getDetalhesPap() {

        // Default texts are set first so the page reads sensibly when there are no details or the
        // request fails; setPapInterfaceValues overwrites them on success.
        this.mPapLabel.setText(Literals.getLabel(mContext, "pap.poupe.label"));
        this.mPapText2.setText(Literals.getLabel(mContext, "placeholder.poupar.ja"));

        if (SessionCache.sInfoPap != null) {
            setPapInterfaceValues();
        } else {
            showLoading();
            ViewTaskManager.launchTask(PapViewModel.getDetalhePap(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getDetalhePap);
                    if (result.getMessageResult().equals("")) {
                        DetalhePapOut resultOut = (DetalhePapOut) result.getOutResult();
                        if (resultOut != null) {
                            // Details are cached only when both the source and destination
                            // accounts are non-empty; otherwise the cache stays null, the default
                            // texts remain and the next page built fetches again.
                            if (!resultOut.getContaDestino().isEmpty() && !resultOut.getContaOrigem().isEmpty()) {
                                SessionCache.sInfoPap = resultOut;
                                setPapInterfaceValues();
                            }
                        }
                    }
                    // Runs for every response, successful or not, so the progress is hidden once
                    // this request answers.
                    hideLoading();
                }
            }), ViewTaskManager.ViewTaskManagerEnum.getDetalhePap);
        }
    }


    /**
     * Atualiza os dados visíveis da página para os valores do DetalhePapOut.
     */
    public void setPapInterfaceValues() {
        if (SessionCache.sInfoPap != null) {
            final MonetaryValue montante = SessionCache.sInfoPap.getMontante();

            thisView.findViewById(R.id.privhome_main_slide_pap_valor).setVisibility(View.VISIBLE);

            this.mPapLabel.setText(Literals.getLabel(mContext, "pap.poupar.label"));

            // A zero integer part shows only the currency label; otherwise every ",00" is removed,
            // so a value string such as "25,00" becomes "25" followed directly by the label with
            // no space.
            if (montante.getValueInteiro() == 0) {
                this.mPapText2.setText(Literals.getLabel(mContext, "pap.poupar.moeda"));
            } else {
                this.mPapText2.setText(montante.getValueString().replace(",00", "") + Literals.getLabel(mContext, "pap.poupar.moeda"));
            }

        }

    }

    /**
     * Obtem o total já poupado pela PAP.
     */
    public void getPapTotalizador() {
        if (SessionCache.sInfoPapTotal != null) {
            setPapTotalInterfaceValues();
        } else {
            showLoading();
            ViewTaskManager.launchTask(PapViewModel.GetPouparPapTotalPap(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PouparPapTotalPapTask);
                    // The total is cached only for a successful, non-null result; on failure the
                    // label keeps its layout text.
                    if (result.getMessageResult().equals("") && result.getOutResult() != null) {
                        SessionCache.sInfoPapTotal = (ObterTotalPapOut) result.getOutResult();
                        setPapTotalInterfaceValues();
                    }
                    hideLoading();
                }
            }), ViewTaskManager.ViewTaskManagerEnum.PouparPapTotalPapTask);

        }
    }

    /**
     * Atualiza os valores da PAP a mostrar na interface.
     */
    public void setPapTotalInterfaceValues() {
        // sInfoPapTotal is dereferenced without a check, so callers must have filled it first;
        // only the saved amount itself is checked for null.
        if (SessionCache.sInfoPapTotal.getMontantePoupado() != null) {
            // The saved amount is passed through longValue() before being wrapped in a
            // MonetaryValue for formatting.
            MonetaryValue montantePoupado = new MonetaryValue(SessionCache.sInfoPapTotal.getMontantePoupado().longValue());
            // Reads as title, space, amount without ",00", space, currency label.
            String valor = Literals.getLabel(mContext, "poupancaimediata.totalizador.title") + " " + montantePoupado.getValueString().replace(",00", "") + " " + Literals.getLabel(mContext, "pap.poupar.moeda");
            this.mPapTotalizadorJaPoupado.setText(valor);
        }
    }

    @Override
    public View getView() {
        return thisView;
    }

    private void goToPap(boolean hasPreviousTransfer) {
        // Each navigation builds a fresh view instance instead of reusing one.
        PrivPoupancaImediata pap = new PrivPoupancaImediata(mContext);
        pap.setAlterarFlag(hasPreviousTransfer);
        ((PrivateHomeActivity) mContext).goToView(pap);
    }

    private void goToPapTotalizador() {
        PrivPoupancaImediataTotalizadorView pap = new PrivPoupancaImediataTotalizadorView(mContext);
        ((PrivateHomeActivity) mContext).goToView(pap);
    }

    @Override
    public ViewState saveState() {
        // No state is kept; loadState ignores its argument.
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {

    }


    private void showLoading() {
        // Content and progress swap opacity; hideLoading is the exact reverse.
        LayoutUtils.setAlpha(thisView.findViewById(R.id.privhome_main_slide_pap_content), 0.0f);
        LayoutUtils.setAlpha(thisView.findViewById(R.id.progress), 1.0f);
    }

    private void hideLoading() {
        LayoutUtils.setAlpha(thisView.findViewById(R.id.progress), 0.0f);
        LayoutUtils.setAlpha(thisView.findViewById(R.id.privhome_main_slide_pap_content), 1.0f);
    }
}
