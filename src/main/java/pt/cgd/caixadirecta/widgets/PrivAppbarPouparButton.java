/*
 * Appbar button whose label and click action depend on the savings-plan details cached in
 * SessionCache.sInfoPap when the widget is built. With details present, the label shows the amount
 * and a click opens PoupancaImediataPopup. Without them, a placeholder label is shown and a click
 * navigates to PrivPoupancaImediata.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.PoupancaImediataPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivPoupancaImediata;

/**
 * PrivateAppbar poupar button widget
 */
public class PrivAppbarPouparButton extends LinearLayout {

    public PrivAppbarPouparButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivAppbarPouparButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initializing widget
     *
     * @param context
     */
    private void init(final Context context) {

        // inflating layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_privappbar_poupar_button, this);

        // getting pap info
        final DetalhePapOut infoPap = SessionCache.sInfoPap;

        CGDTextView papText = (CGDTextView) findViewById(R.id.privhome_main_slide_pap_texto2);
        if (infoPap != null) {

            if (LayoutUtils.isTablet(context)) { // TABLET

                // On tablets a zero whole-number amount uses the label without substituting
                // {valor}; on smartphones the amount is always substituted, zero included.
                if (infoPap.getMontante().getValueInteiro() == 0) {
                    papText.setText(Literals.getLabel(context, "pap.poupar.valor"));
                } else {
                    papText.setText(Literals.getLabel(context, "pap.poupar.valor").replace("{valor}", infoPap.getMontante().getValueString()));
                }
            } else
                // SMARTPHONE
                papText.setText(Literals.getLabel(context, "pap.poupar.valor.sp").replace("{valor}", infoPap.getMontante().getValueString()));
        } else
            papText.setText(Literals.getLabel(context, "placeholder.poupar.ja")); // caso sem pap

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The fallback casts context to PrivateHomeActivity, so this path requires the
                // widget to have been created with that activity as its context.
                if (infoPap != null)
                    new PoupancaImediataPopup(context).show();
                else // SEM PAP, NAVEGAR
                    ((PrivateHomeActivity) context).goToView(new PrivPoupancaImediata(context));
            }
        });
    }
}
