/*
 * Builds a popup that lists a cash advance's cost breakdown, one inflated row per cost, each row
 * pairing a label with an amount and its currency. init inflates the layout and keeps the row
 * container, setCustosCartao appends the rows, and show hands the inflated view to PopupView at
 * offset 0,0.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * Cash Advance total costs view
 *
 */
public class CustoTotalCashAdvancePopupSmartphone extends PopupView {

    /**
     * LayoutInflater service
     */
    private LayoutInflater mInflater;
    /**
     * ViewGroup that contains all the items
     */
    private ViewGroup mItems;
    /**
     * The actual view of this popup
     */
    protected View mThisView;

    public CustoTotalCashAdvancePopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustoTotalCashAdvancePopupSmartphone(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustoTotalCashAdvancePopupSmartphone(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initializations
     *
     * @param context
     */
    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a root, so the layout is only attached to a parent later, when show
        // passes it to setView.
        mThisView = (View) mInflater.inflate(R.layout.layout_custo_cashadvance_popup, null, false);
        mThisView.findViewById(R.id.close).setOnClickListener(this);
        mItems = (ViewGroup) mThisView.findViewById(R.id.items);
        ViewGroup wrapper = (ViewGroup) mThisView.findViewById(R.id.wrapper);
        // setOnClickListener makes the wrapper clickable even with a null listener, so taps on it
        // are consumed without any action.
        wrapper.setOnClickListener(null);
    }

    /**
     * Sets the data of the costs to be shown
     */
    public void setCustosCartao(CashAdvanceOpOut outModel) {
        String moeda = outModel.getMoeda();
        // Rows are appended and the container is never cleared, so a second call adds three more
        // rows below the first three.
        addRow(Literals.getLabel(mContext, "cashadvance.custoTotal"), new MonetaryValue(outModel.getCustosOperacao()).getValueString() + " " + moeda);
        addRow(Literals.getLabel(mContext, "cashadvance.a2.comissao"), new MonetaryValue(outModel.getComissao()).getValueString() + " " + moeda);
        addRow(Literals.getLabel(mContext, "cashadvance.a2.impostoSelo"), new MonetaryValue(outModel.getImposto()).getValueString() + " " + moeda);
    }

    /**
     * Inflates an item in the view (Description along with the matching
     * value)
     */
    private void addRow(String label, String value) {
        // Each row is inflated fresh, so every call yields an independent label/value pair.
        View view = (View) mInflater.inflate(R.layout.layout_custo_cashadvance_popup_item, null, false);
        ((TextView) view.findViewById(R.id.item_description)).setText(label);
        ((TextView) view.findViewById(R.id.item_value)).setText(value);
        mItems.addView(view);
    }

    public void show(ViewGroup parent, int x, int y) {
        // The x and y arguments are ignored here; the popup is always positioned at 0,0.
        super.setView(mThisView, parent, 0, 0);
    }

}
