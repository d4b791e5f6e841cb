/*
 * Shows a dismissible message box that slides open and closed. The box holds either one HTML
 * message or a top message with a list of per-field errors, styled as warning, negative or
 * positive through ErrorMessagesTypes. Every show method first calls hideMessage, then fills the
 * text, picks the style with setDisplay and calls displayView, which measures the content and runs
 * a DropDownAnim up to the box height. The flag mErrorMessageVisible gates both transitions, so
 * the opened and closed listeners fire once per open or close. Tapping the widget hides it, and
 * hiding clears the stored message, list and type that the getters report.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Types.ErrorMessagesTypes;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.DropDownAnim;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class ErrorMessagesWidget extends RelativeLayout {

    public interface OnWidgetOpenedListener {
        public void onWidgetOpened();
    }

    public interface OnWidgetClosedListener {
        public void onWidgetClosed();
    }

    /**
     * Notified from displayView each time the box goes from logically closed to open; null means
     * no one is notified.
     */
    protected OnWidgetOpenedListener mOpenedListener;

    /**
     * Notified from hideMessage each time an open box starts closing.
     */
    protected OnWidgetClosedListener mClosedListener;

    protected TextView mMessageView;

    /**
     * Logical open state; it changes as soon as an animation is started, not when it ends, so
     * isMessageVisible can be true or false while the box is still sliding.
     */
    protected boolean mErrorMessageVisible = false;

    protected View mInnerView;

    /**
     * Style currently applied to the inner view; null after hideMessage, which forces setDisplay
     * to reapply the drawables on the next show.
     */
    protected ErrorMessagesTypes mErrorMessagesType = null;

    protected ViewGroup mMessagesList;

    protected String mMessage;

    /**
     * List last passed to showErrorMessages; hideMessage resets it to null.
     */
    protected List<ErrorMessage> mMessages;

    public ErrorMessagesWidget(Context context) {
        super(context);
        init(context);
    }

    public ErrorMessagesWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorMessagesWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void showWarningMessage(String message) {
        this.mMessage = message;
        showWarningMessage(message, true);
    }

    /**
     * Replaces whatever is shown: the open box is closed first, the error list is hidden, and the
     * box reopens with the warning style; animated picks a 300 ms or a 0 ms open.
     */
    public void showWarningMessage(String message, boolean animated) {
        if (message != null) {
            hideMessage();
            mMessagesList.setVisibility(View.GONE);
            mMessageView.setText(Html.fromHtml(this.mMessage = message));
            setDisplay(ErrorMessagesTypes.WARNING);
            displayView(animated ? 300 : 0);
        }
    }

    public void showErrorMessage(String message) {
        this.mMessage = message;
        showErrorMessage(message, true);
    }

    /**
     * Same sequence as the warning variant, with the NEGATIVE style.
     */
    public void showErrorMessage(String message, boolean animated) {
        if (message != null) {
            hideMessage();
            mMessagesList.setVisibility(View.GONE);
            mMessageView.setText(Html.fromHtml(this.mMessage = message));
            setDisplay(ErrorMessagesTypes.NEGATIVE);
            displayView(animated ? 300 : 0);
        }
    }

    public void showPositiveMessage(String message) {
        this.mMessage = message;
        showPositiveMessage(message, true);
    }

    /**
     * Same sequence as the warning variant, with the POSITIVE style.
     */
    public void showPositiveMessage(String message, boolean animated) {

        if (message != null) {
            hideMessage();
            mMessagesList.setVisibility(View.GONE);
            mMessageView.setText(Html.fromHtml(this.mMessage = message));
            setDisplay(ErrorMessagesTypes.POSITIVE);
            displayView(animated ? 300 : 0);
        }
    }

    public void showErrorMessages(String topMessage, List<ErrorMessage> messages) {
        this.mMessage = topMessage;
        this.mMessages = messages;
        showErrorMessages(topMessage, messages, true);
    }

    /**
     * Show a list of error messages
     * 
     * @param topMessage
     *            top message
     * @param messages
     *            list of messages
     * @param animated
     *            true to animate the display, false otherwise
     */
    public void showErrorMessages(String topMessage, List<ErrorMessage> messages,
            boolean animated) {
        // Unlike the single-message forms there is no null check here; the list must be non-null
        // because fillErrorList iterates it directly.
        hideMessage();
        this.mMessages = messages;
        fillErrorList(messages);
        // The error list is the only difference from showErrorMessage: it is refilled and made
        // visible instead of hidden.
        mMessagesList.setVisibility(View.VISIBLE);
        mMessageView.setText(Html.fromHtml(this.mMessage = topMessage));
        setDisplay(ErrorMessagesTypes.NEGATIVE);
        displayView(animated ? 300 : 0);
    }

    /**
     * Opens the box only if it is logically closed, so a second call while open does nothing; the
     * show methods reach it after hideMessage has reset the flag.
     */
    private void displayView(int duration) {

        if (mErrorMessageVisible == false) {

            View errorBoxContainer = findViewById(R.id.messages_container);

            // Lets have the messages container with an undefined height (but necessary)
            LayoutUtils.measureView(errorBoxContainer,
                LayoutUtils.getWindowWidth(getContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width is fixed to the window width and height left unspecified, so the measured
            // height is the natural height of the wrapped text and list at that width.
            errorBoxContainer.measure(
                View.MeasureSpec.makeMeasureSpec(LayoutUtils.getWindowWidth(getContext()),
                    View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Padding is added for top and bottom: a 120 px content height with 10 px padding
            // gives 140.
            int messagesBoxHeight = errorBoxContainer.getMeasuredHeight() +
                    (2 * (int) getContext().getResources().getDimension(
                        R.dimen.error_messages_box_inner_padding));

            // The box never opens shorter than the minimum dimension; with 140 measured and a 160
            // minimum it opens to 160.
            int errorBoxHeight = Math.max(
                messagesBoxHeight,
                (int) getContext().getResources().getDimension(
                    R.dimen.pubhome_errorbox_height));

            DropDownAnim dropAnim = new DropDownAnim(
                    this, errorBoxHeight, true);
            dropAnim.setDuration(duration);
            startAnimation(dropAnim);

            setVisibility(View.VISIBLE);
            mErrorMessageVisible = true;

            if (mOpenedListener != null) {
                mOpenedListener.onWidgetOpened();
            }
        }
    }

    /**
     * Starts a 300 ms collapse to height 0 and sets the widget GONE only in onAnimationEnd, so the
     * box stays laid out while it shrinks; the fields are reset at once, before the animation
     * ends.
     */
    public void hideMessage() {
        if (mErrorMessageVisible) {
            DropDownAnim dropAnim = new DropDownAnim(
                    this, 0, false);
            dropAnim.setDuration(300);
            startAnimation(dropAnim);

            final ErrorMessagesWidget widget = this;
            dropAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    widget.setVisibility(View.GONE);
                }
            });
            startAnimation(dropAnim);
            mErrorMessageVisible = false;
            mMessage = null;
            mMessages = null;
            // Resetting the type makes the next setDisplay call reapply the drawables even when
            // the same style is shown again.
            mErrorMessagesType = null;
            if (mClosedListener != null) {
                mClosedListener.onWidgetClosed();
            }
        }
    }

    /**
     * Skips the drawable update when the style is unchanged.
     */
    private void setDisplay(ErrorMessagesTypes type) {
        if (mErrorMessagesType != type) {
            mErrorMessagesType = type;
            setViewDrawables(mErrorMessagesType.getBackgroundDrawable(getContext()),
                mErrorMessagesType.getIconDrawable(getContext()));
        }
    }

    @SuppressLint( "NewApi" )
    private void setViewDrawables(Drawable background, Drawable image) {
        // setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable, and the lint suppression covers the newer call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mInnerView.setBackground(background);
        }
        else {
            mInnerView.setBackgroundDrawable(background);
        }
        // set the icon
        ((ImageView) findViewById(R.id.errorbox_button)).setImageDrawable(image);
    }

    /**
     * Inflates the box without attaching it, adds it as the child of this layout, and keeps the
     * widget GONE until a show method runs.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mInnerView = inflater.inflate(R.layout.widget_error_messages, this, false);

        addView(mInnerView);

        setVisibility(View.GONE);

        mMessageView = (TextView) findViewById(R.id.errorbox_text);

        mMessagesList = (ViewGroup) findViewById(R.id.error_list);

        // dismiss the message if clicked
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMessage();
            }
        });

        // Applies the negative style once so the box has drawables before the first show.
        setDisplay(ErrorMessagesTypes.NEGATIVE);
    }

    /**
     * Rebuilds the list from scratch; removeAllViews keeps repeated calls from stacking old rows.
     */
    private void fillErrorList(List<ErrorMessage> errorMessages) {
        LayoutInflater infl = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // clear the view
        mMessagesList.removeAllViews();

        for (ErrorMessage errorMessage : errorMessages) {
            View errorView = infl.inflate(R.layout.layout_error_messages_list_item, mMessagesList,
                    false);

            String title = errorMessage.getTitle();
            String errorMessageText = "";
            // Colons are stripped from the title and one is appended: title "Amount:" with message
            // "too high" gives "Amount: too high"; a null or empty title gives the message alone.
            if (title != null && !title.equals("")) {
                title = title.replace(":", "");
                errorMessageText = title + ":" + " ";
            }
            errorMessageText += errorMessage.getMessage();

            // the error message
            TextView errorMessageView = (TextView) errorView.findViewById(R.id.error_message);
            errorMessageView.setText(Html.fromHtml(errorMessageText));

            mMessagesList.addView(errorView);
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public List<ErrorMessage> getMessages() {
        return mMessages;
    }

    public boolean isMessageVisible() {
        return mErrorMessageVisible;
    }

    public ErrorMessagesTypes getErrorMessagesType() {
        return mErrorMessagesType;
    }

    /**
     * After a hide all three type checks return false because the type is null; before the first
     * show the type is NEGATIVE from init.
     */
    public boolean isPositiveMessage() {
        return mErrorMessagesType == ErrorMessagesTypes.POSITIVE;
    }

    public boolean isNegativeMessage() {
        return mErrorMessagesType == ErrorMessagesTypes.NEGATIVE;
    }

    public boolean isWarningMessage() {
        return mErrorMessagesType == ErrorMessagesTypes.WARNING;
    }

    public void setOnWidgetOpenedListener(OnWidgetOpenedListener pListener) {
        mOpenedListener = pListener;
    }

    public void setOnWidgetClosedListener(OnWidgetClosedListener pListener) {
        mClosedListener = pListener;
    }
}
