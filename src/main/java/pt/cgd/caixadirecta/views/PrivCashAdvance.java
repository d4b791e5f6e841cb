/*
 * Sets up the cash advance operation on top of the accountable-operation base. It fixes the view
 * id, operation type, breadcrumb literal key and title icon, and supplies the operation's three
 * step views.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class PrivCashAdvance extends AccountableOperationBaseView {
    private final String VIEWID = PrivCashAdvance.class.getPackage().getName() + "." + PrivCashAdvance.class.getSimpleName();

    public PrivCashAdvance(Context context) {
        super(context);
        init();
    }

    public PrivCashAdvance(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivCashAdvance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * super.init runs first, so these cash-advance values override whatever the base sets.
     */
    @Override
    protected void init() {
        super.init();
        mViewId = VIEWID;
        operationType = OperationType.CashAdvance;
        mLiteralId = "cashadvance.breadCrumbTitle.title";
        mImageDrawable = getResources().getDrawable(R.drawable.icon_title_cashadvance);
    }

    /**
     * All three steps share the root view and operation type. Their views are returned in step 1,
     * 2, 3 order.
     */
    @Override
    protected List<View> initViews(Context context) {
        List<View> stepViews = new ArrayList<>();
        mStep1 = new PrivCashAdvanceStep1(context, mRootView, operationType);
        mStep2 = new PrivCashAdvanceStep2(context, mRootView, operationType);
        mStep3 = new PrivCashAdvanceStep3(context, mRootView, operationType);
        stepViews.add(mStep1.getView());
        stepViews.add(mStep2.getView());
        stepViews.add(mStep3.getView());
        return stepViews;
    }
}
