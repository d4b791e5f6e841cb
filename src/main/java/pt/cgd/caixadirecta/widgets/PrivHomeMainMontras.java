/*
 * Home slider page that links to the savings and cards showcases and, when given scoring data,
 * shows a whole-number credit limit. The constructor inflates the layout and wires the click
 * targets. setScoringInformation is called separately and only ever reveals the scoring block,
 * never hides it. The page keeps no state between saves.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ScoringClientOut;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoesV2;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraPoupancasV2;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivHomeMainMontras extends PrivSliderWidget {
    private View mThisView;
    private View scoringLayout;
    private CGDTextView lblScoringValue;
    private CGDTextView lblScoringScard;

    public PrivHomeMainMontras(Context context) {
        init(context);
    }

    private void init(final Context context) {
        // Any exception during inflation or lookup is only logged, leaving the remaining fields
        // null.
        try {
            mThisView = LayoutInflater.from(context).inflate(R.layout.widget_privhome_main_slider_montras, null);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PrivateHomeActivity) context).goToView(PrivOportunidadesMontraPoupancasV2.class.getSimpleName());
                }
            };
            View.OnClickListener listenerCard = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PrivateHomeActivity) context).goToView(PrivOportunidadesMontraCartoesV2.class.getSimpleName());
                }
            };


            // The header button and the montradp view share the savings listener; the category
            // image opens the cards showcase instead.
            mThisView.findViewById(R.id.privhome_main_slide_oportunidade_button).setOnClickListener(listener);
            mThisView.findViewById(R.id.montradp).setOnClickListener(listener);
            mThisView.findViewById(R.id.imageCategory).setOnClickListener(listenerCard);

            lblScoringValue = (CGDTextView) mThisView.findViewById(R.id.lblScoringValue);
            lblScoringScard = (CGDTextView) mThisView.findViewById(R.id.lblScoring);
            scoringLayout = mThisView.findViewById(R.id.scoringButtonLayout);
        } catch (Exception e) {
            Log.e("", "", e);
        }
    }

    public void setScoringInformation(ScoringClientOut scoring) {
        // The scoring block is revealed only when scoring is non-null, active and its euro credit
        // limit is above zero; in every other case its visibility is left as the layout set it.
        if (scoring != null) {
            if(scoring.isScoringActive()) {
                MonetaryValue limiteCredito = scoring.getLimiteCreditoClienteEuros();
                if (limiteCredito.getValue() > 0.00) {
                    String realValue = Helper.DoubleToStringFormatter(limiteCredito.getValue(), 0); //remove o cents
                    // The value is first formatted with zero decimal places, then its last
                    // character is cut off, whatever that character is.
                    realValue = realValue.substring(0, realValue.length() - 1);
                    scoringLayout.setVisibility(View.VISIBLE);
                    lblScoringValue.setText(realValue);
                    CGDTextView cents = (CGDTextView) mThisView.findViewById(R.id.lblScoringValueCurrency);
                    // The currency text carries a leading space so it reads apart from the number.
                    cents.setText(" EUR");
                }
            }
        }
    }


    @Override
    public ViewState saveState() {
        // Returns null because nothing on this page is restored; loadState likewise ignores its
        // argument.
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {

    }

    @Override
    public View getView() {
        return mThisView;
    }
}
