/*
 * Shows a modal alert with a message and optional confirm and cancel buttons, inflated once and
 * placed over the activity's content view. Each setter shows its button and stores its listener.
 * Each button click marks the close as button-driven, hides the popup, then calls its listener.
 * Any other hide, while a cancel listener is set, counts as a cancel, so show() must reset that
 * mark on every opening.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class TransferenciaAlertaPopup extends PopupView implements Restorable {

    public interface OnConfirmClick {
        void OnConfirmClick();
    }

    public interface OnCancelClick {
        void OnCancelClick();
    }

    /**
     * Both buttons keep the visibility from the layout until setConfirmButton or setCancelButton
     * makes them visible.
     */
    private Button mConfirmButton;
    private Button mCancelButton;
    private OnConfirmClick mOnConfirmClickListener;
    private OnCancelClick mOnCancelClickListener;
    private View mThisView;
    private TextView mTextoAlerta;
    private View wrapper;
    /**
     * True only between a button click and the following show(), so that hide() does not report a
     * cancel on top of the button's own callback.
     */
    private boolean checkButtonValidator = false;

    public TransferenciaAlertaPopup(Context context) {
        super(context);
        init(context);
    }

    public TransferenciaAlertaPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransferenciaAlertaPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The context must be a PrivateHomeActivity or this cast throws; the content view becomes
        // the parent that show() attaches the popup to.
        View parentView = ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        parent = (ViewGroup) parentView;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mThisView = layoutInflater.inflate(R.layout.layout_transferenciaalerta_popup, null, false);
        mConfirmButton = (Button) mThisView.findViewById(R.id.transferenciaalerta_confirm_button);
        mCancelButton = (Button) mThisView.findViewById(R.id.transferenciaalerta_cancel_button);
        mTextoAlerta = (TextView) mThisView.findViewById(R.id.transferenciaalerta_texto_alerta);
        wrapper = mThisView.findViewById(R.id.transferenciaalerta_wrapper);
        // A null listener still makes the wrapper clickable, so taps on the alert box are taken by
        // it and do nothing.
        wrapper.setOnClickListener(null);

    }

    /**
     * Closes the popup, then notifies the cancel listener when the cancel button is visible,
     * otherwise the confirm listener when only confirm is visible.
     */
    private OnClickListener OnCloseClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            hide();
            if (mCancelButton.getVisibility() == View.VISIBLE) {
                if (mOnCancelClickListener != null) mOnCancelClickListener.OnCancelClick();
            } else if (mConfirmButton.getVisibility() == View.VISIBLE) {
                if (mOnConfirmClickListener != null) mOnConfirmClickListener.OnConfirmClick();
            }
        }
    };

    public void setTextoAlerta(String textoAlerta) {
        mTextoAlerta.setText(textoAlerta);
    }

    @Override
    public ViewState saveState() {
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {
    }


    public void setConfirmButton(final OnConfirmClick listener) {
        mConfirmButton.setVisibility(View.VISIBLE);
        mOnConfirmClickListener = listener;
        // The listener is also captured here, so this click calls the one passed in even if the
        // stored field changes later.
        mConfirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkButtonValidator=true;
                TransferenciaAlertaPopup.this.hide();
                if (listener != null) listener.OnConfirmClick();
            }
        });
    }

    public void setCancelButton(final OnCancelClick listener) {
        mCancelButton.setVisibility(View.VISIBLE);
        mOnCancelClickListener = listener;
        mCancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkButtonValidator=true;
                TransferenciaAlertaPopup.this.hide();
                if (listener != null) listener.OnCancelClick();
            }
        });
    }

    @Override
    public void hide() {

        // A close not started by a button, such as a hide() call from elsewhere, is treated as a
        // cancel when a cancel listener exists.
        if(!checkButtonValidator && mOnCancelClickListener != null)
         mOnCancelClickListener.OnCancelClick();

        super.hide();
    }

    public void show() {
        checkButtonValidator=false;
        // Phones get origin 0,0, while tablets pass the window centre, for example 640,400 on a
        // 1280 by 800 window.
        if (!LayoutUtils.isTablet(getContext()))
            super.setView(mThisView, parent, 0, 0);
        else
            super.setView(mThisView, parent, (LayoutUtils.getWindowWidth(getContext()) / 2), (LayoutUtils.getWindowHeight(getContext()) / 2));
    }

    /**
     * Turns a centre x into a left edge and clamps it at 0: x 640 with a measured width 400 gives
     * 440, and x 150 gives -50, clamped to 0.
     */
    protected int getFinalX(View mThisView, int x) {
        return( (x - mThisView.getMeasuredWidth() / 2) > 0 ? x - mThisView.getMeasuredWidth() / 2 : 0);
    }

    /**
     * Same as getFinalX on the vertical axis, using the measured height.
     */
    protected int getFinalY(View mThisView, int y)
    {
        return ((y - mThisView.getMeasuredHeight() / 2) > 0 ? y - mThisView.getMeasuredHeight() / 2 : 0);
    }
}
