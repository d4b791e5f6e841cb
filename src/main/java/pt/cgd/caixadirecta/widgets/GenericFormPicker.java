/*
 * Drop-down picker for an amount, set up in DropDownBox's init hook. It inflates the amount picker
 * placeholder layout, lets replaceByView place it into this view, sends picker_button taps to this
 * view's click handling and sets the title from a Literals key. Unlike FrequentOperationPicker, it
 * sets no default label.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderRelativeLayout;
import pt.cgd.caixadirecta.utils.Literals;

public class GenericFormPicker extends DropDownBox {

    public GenericFormPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GenericFormPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericFormPicker(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {

        LayoutInflater infl = LayoutInflater.from(context);

        PlaceholderRelativeLayout innerView = (PlaceholderRelativeLayout) infl.inflate(
                R.layout.widget_telepayment_amountpicker, null);

        innerView.replaceByView(this);

        findViewById(R.id.picker_button).setOnClickListener(this);

        mTitle = Literals.getLabel(getContext(), "telepayments.pick.amount");
    }
}
