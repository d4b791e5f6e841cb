/*
 * Shows the details of one Prestacao in a popup. init inflates the layout, setDetalhe fills every
 * field from the Prestacao and records the parent group, and show places the view using either the
 * window size or the parent's layout size. startLoading and endLoading switch visibility between
 * the details and a progress view, and setDetalhe ends the loading state itself. display and hide
 * replace the animations, fading on tablets and sliding in from or off to the right on phones.
 * hide dismisses the popup only after its animation ends.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.Prestacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class PrestacaoDetalhePopup extends PopupView
{
    // The context given to the constructor. show, display and hide read it to choose between
    // tablet and phone behaviour.
    private Context context;

    private View infoWrapper;
    private View popupWrapper;
    private View progress;
    private LinearLayout informacaoView;
    // Set only by setDetalhe. show's phone branch reads its layout params, so setDetalhe must run
    // before show.
    private ViewGroup parent;
    private View thisView;
    private Prestacao prestacao;
    private Button gravar;

    public PrestacaoDetalhePopup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public PrestacaoDetalhePopup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PrestacaoDetalhePopup(Context context)
    {
        super(context);
        init(context);
    }
    //// region Popup Initializer

    private void init(Context context)
    {
        this.context = context;
        // Inflated with a null root and attachToRoot false; the view is attached only when show
        // passes it to setView.
        thisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_privcreditos_prestacaodetalhe, null, false);
        thisView.findViewById(R.id.close).setOnClickListener(this);

        infoWrapper = thisView.findViewById(R.id.privcreditos_prestacao_datalhe_wrapper);
        popupWrapper = thisView.findViewById(R.id.privcreditos_prestacao_datalhe_popup_wrapper);
        progress = thisView.findViewById(R.id.privcreditos_prestacao_datalhe_progress);
        informacaoView = (LinearLayout) thisView.findViewById(R.id.privcreditos_prestacao_datalhe_informacao);

        // Setting a listener, even a null one, makes the inner wrapper clickable. Taps on the
        // content are then consumed there and do not reach the popup's own click handling.
        popupWrapper.setOnClickListener(null);
    }

    ////endregion

    ////region Public Setters

    public void setDetalhe(ViewGroup parent, Prestacao prestacao, List<String> pageKey)
    {
        // The stored parent is used later by show.
        this.parent = parent;
        this.prestacao = prestacao;

        CGDTextView numero = (CGDTextView) thisView.findViewById(R.id.prestacao_numero_text);
        numero.setText(prestacao.getNumeroPrestacao().toString());

        CGDTextView montante = (CGDTextView) thisView.findViewById(R.id.prestacao_montante_text);
        // Each montante getter below is read through longValue into MonetaryValue, so all of them
        // must return non-null values for the fields to fill.
        montante.setText(new MonetaryValue(prestacao.getMontante().longValue()).getValueString());

        CGDTextView prestacaoDataVencimento = (CGDTextView) thisView.findViewById(R.id.prestacao_data_vencimento_text);
        // The date string is parsed with SessionCache.convertStringToDate. It is then formatted by
        // GeneralUtils.getDateString on tablets and by the session date format on phones, and the
        // collection date below follows the same rule.
        prestacaoDataVencimento.setText(LayoutUtils.isTablet(mContext) ? GeneralUtils.getDateString(SessionCache.convertStringToDate(prestacao.getDataVencimento())) : SessionCache.getDateFormat().format(SessionCache.convertStringToDate(prestacao.getDataVencimento())));

        CGDTextView prestacaoSituacao = (CGDTextView) thisView.findViewById(R.id.prestacao_situacao_text);
        prestacaoSituacao.setText(prestacao.getSituacao());

        CGDTextView prestacaoTaxaJuroEfetiva = (CGDTextView) thisView.findViewById(R.id.prestacao_taxa_juro_efetiva_text);
        prestacaoTaxaJuroEfetiva.setText(getTaxaJuroEfetivaFormatada(prestacao));

        CGDTextView prestacaoCapital = (CGDTextView) thisView.findViewById(R.id.prestacao_capital_text);
        prestacaoCapital.setText(new MonetaryValue(prestacao.getMontanteCapitalPrestacao().longValue()).getValueString());

        CGDTextView prestacaoJuros = (CGDTextView) thisView.findViewById(R.id.prestacao_juros_text);
        prestacaoJuros.setText(new MonetaryValue(prestacao.getMontanteJurosPrestacao().longValue()).getValueString());

        CGDTextView prestacaoBonificacoes = (CGDTextView) thisView.findViewById(R.id.prestacao_bonificacoes_text);
        prestacaoBonificacoes.setText(new MonetaryValue(prestacao.getMontanteBonificacoesPrestacao().longValue()).getValueString());

        CGDTextView prestacaoComissoes = (CGDTextView) thisView.findViewById(R.id.prestacao_comissoes_text);
        prestacaoComissoes.setText(new MonetaryValue(prestacao.getMontanteComissoesPrestacao().longValue()).getValueString());

        CGDTextView prestacaoDespesas = (CGDTextView) thisView.findViewById(R.id.prestacao_despesas_text);
        prestacaoDespesas.setText(new MonetaryValue(prestacao.getMontanteDespesasPrestacao().longValue()).getValueString());

        CGDTextView prestacaoImpostos = (CGDTextView) thisView.findViewById(R.id.prestacao_impostos_text);
        prestacaoImpostos.setText(new MonetaryValue(prestacao.getMontanteImpostoPrestacao().longValue()).getValueString());

        CGDTextView prestacaoDataCobranca = (CGDTextView) thisView.findViewById(R.id.prestacao_data_cobranca_text);
        prestacaoDataCobranca.setText(LayoutUtils.isTablet(mContext) ? GeneralUtils.getDateString(SessionCache.convertStringToDate(prestacao.getDataCobranca())) : SessionCache.getDateFormat().format(SessionCache.convertStringToDate(prestacao.getDataCobranca())));

        // Shows the filled details and hides the progress view, undoing any earlier startLoading.
        endLoading();

    }
    //// endregion Public Setters

    //// region Private Helpers

    private String getTaxaJuroEfetivaFormatada(Prestacao prestacao)
    {
        // The rate is read as a MonetaryValue with numDecimalPlacesAlertas decimal places. It is
        // then rounded to numDecimalPlacesAlertas - 1 decimals and formatted with a pattern of
        // that many decimals, which Helper builds.
        MonetaryValue amountTaxaJuroEfetiva = new MonetaryValue(prestacao.getTaxaJuroEfectiva().longValue(), MonetaryValue.numDecimalPlacesAlertas);
        DecimalFormat df = new DecimalFormat("0." + Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesAlertas - 1));
        BigDecimal amount = new BigDecimal(amountTaxaJuroEfetiva.getValue());
        // The index of "." equals the number of characters before the point. Adding it to the
        // wanted decimals turns the MathContext significant-digit precision into a decimal-place
        // count. For example, with 2 wanted decimals, 12.3456 has the point at index 2, giving
        // precision 4 and the value 12.35. Without a point, the index is 0.
        int decimalPosition = String.valueOf(amount).indexOf(".") >= 0 ? String.valueOf(amount).indexOf(".") : 0;
        return df.format(amount.round(new MathContext(MonetaryValue.numDecimalPlacesAlertas - 1 + decimalPosition, RoundingMode.HALF_UP)).doubleValue());
    }

    //// endregion Private Helpers

    ////region Show Popup
    public void show()
    {
        // Tablets pass the window's center. Phones pass half of the parent's declared layout width
        // and height, and getFinalX and getFinalY treat such a point as the popup's center.
        if(LayoutUtils.isTablet(context))
        {
            super.setView(thisView, parent, LayoutUtils.getWindowWidth(context) / 2, LayoutUtils.getWindowHeight(context) / 2);
        }
        else
        {
            super.setView(thisView, parent, parent.getLayoutParams().width / 2, parent.getLayoutParams().height / 2);
        }
    }
    //// endregion Show Popup

    public void startLoading()
    {
        // The details are hidden by setting their alpha to 0 while the progress view becomes
        // opaque; endLoading reverses both alphas.
        LayoutUtils.setAlpha(infoWrapper, 0f);
        LayoutUtils.setAlpha(progress, 1f);

    }

    public void endLoading()
    {
        LayoutUtils.setAlpha(infoWrapper, 1f);
        LayoutUtils.setAlpha(progress, 0f);
    }

    @Override
    protected void display()
    {
        Animation animation;
        // Tablets fade the popup in, and phones slide it in from the right. Visibility is set
        // after the animation starts.
        if(LayoutUtils.isTablet(context))
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        }

        startAnimation(animation);
        setVisibility(VISIBLE);
    }

    @Override
    public void hide()
    {
        Animation animation;
        if(LayoutUtils.isTablet(context))
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        }

        // Dismissal is tied to the end of the animation, so the popup stays visible while the exit
        // animation plays.
        animation.setAnimationListener(
                new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Posting the dismissPopup call moves it out of the animation callback, so
                        // the view is removed only after the callback returns.
                        post(
                                new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        dismissPopup();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                }
        );
        startAnimation(animation);
    }

    @Override
    protected int getFinalX(View view, int x)
    {
        // Same centering as the confirmation popup: the left edge is half the measured width left
        // of x, clamped at 0. With a width of 300, x 500 gives 350.
        return x - view.getMeasuredWidth() / 2 > 0 ?
               x - view.getMeasuredWidth() / 2 :
               0;
    }

    @Override
    protected int getFinalY(View view, int y)
    {
        // The vertical counterpart: with a height of 600, y 200 would give -100 and is clamped to
        // 0.
        return y - view.getMeasuredHeight() / 2 > 0 ?
               y - view.getMeasuredHeight() / 2 :
               0;
    }
}
