/*
 * Drop-down picker for frequent payment operations, set up in DropDownBox's overridable init hook
 * rather than in its own constructors. init inflates a placeholder layout and hands this view to
 * replaceByView. It then routes taps on picker_button to this view's own click handling and sets
 * the title and default label from Literals keys.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderRelativeLayout;
import pt.cgd.caixadirecta.utils.Literals;

public class FrequentOperationPicker extends DropDownBox {

    public FrequentOperationPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrequentOperationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrequentOperationPicker(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        LayoutInflater infl = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        PlaceholderRelativeLayout innerView = (PlaceholderRelativeLayout) infl.inflate(
                R.layout.widget_telepayment_frequentpicker, null);

        innerView.replaceByView(this);

        findViewById(R.id.picker_button).setOnClickListener(this);

        mTitle = Literals.getLabel(getContext(), "payments.frequent.title");
        mDefaultLabel = Literals.getLabel(getContext(), "app.frequentOperationComponent.meus.pagamentos");
    }

}
