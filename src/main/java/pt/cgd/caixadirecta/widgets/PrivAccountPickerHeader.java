/*
 * Header row for the account picker: every constructor calls init, which inflates
 * widget_account_picker_header directly into this RelativeLayout, so the header content becomes
 * the widget's own children.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;

/**
 * Header widget for the account picker.
 */
public class PrivAccountPickerHeader extends RelativeLayout {

    public PrivAccountPickerHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PrivAccountPickerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivAccountPickerHeader(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initialization
     *
     * @param context
     */
    public void init(Context context) {
        LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root adds the inflated views as children instead of returning a detached
        // tree.
        layout.inflate(R.layout.widget_account_picker_header, this);
    }
}
