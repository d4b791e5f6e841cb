/*
 * Lets the user search BIC/SWIFT codes for one country and pick a result from a list, inside a
 * popup that slides in from the right. Pressing search runs doPesquisaBicSwift. It validates the
 * field, upper-cases the text and launches a background task with the country code from
 * setCodPais. In the task callback it either fills the list or routes an error to the
 * ErrorMessagesWidget. The click listener from setOnBicSwiftSelected is passed to each new adapter
 * when results arrive, so it must be set before a search completes. Global loading is shown
 * through LayoutUtils for the whole request.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.PesquisaBicSwiftListAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasInternacionaisViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PesquisaBicSwiftPopup extends PopupView implements Restorable {

    private View mThisView;
    private View mWrapper;
    private View mWrapperCampos;
    private View mProgress;
    private CGDEditText mPesquisaText;
    private Button mPesquisaButton;
    private ListView mPesquisaListView;
    private PesquisaBicSwiftListAdapter mListAdapter;
    /**
     * Passed to every result adapter; the value captured is whatever was set when the response
     * arrived.
     */
    private View.OnClickListener mOnBicSwiftSelected;

    protected ErrorMessagesWidget mErrorWidget;
    private OnPesquisaSelectBicSwiftListener mOnPesquisaSelectBicSwiftListener;

    /**
     * Sent unchanged as the country code of every search; it stays null if setCodPais is never
     * called.
     */
    private String mCodPais;

    public PesquisaBicSwiftPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PesquisaBicSwiftPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PesquisaBicSwiftPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflate our layout
        mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_transferencias_pesquisabicswift, null, false);
        // Attach our listener
        mThisView.findViewById(R.id.back).setOnClickListener(this);

        mProgress = mThisView.findViewById(R.id.progress);
        mWrapperCampos = mThisView.findViewById(R.id.wrapper_campos);
        mWrapper = mThisView.findViewById(R.id.wrapper);
        mPesquisaText = (CGDEditText) mThisView.findViewById(R.id.transferencia_bicswift_edittext);
        mPesquisaButton = (Button) mThisView.findViewById(R.id.pesquisar_bicswift_button);
        mPesquisaButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPesquisaBicSwift();
            }
        });
        mPesquisaListView = (ListView) mThisView.findViewById(R.id.listBicswifts);

        // Setting even a null listener makes the wrapper clickable, so taps on it are consumed
        // instead of reaching views underneath the popup.
        mWrapper.setOnClickListener(null);

        mErrorWidget = (ErrorMessagesWidget) mThisView.findViewById(R.id.popup_error_widget);
    }

    /**
     * Must be called before show, which attaches nothing while the parent is null.
     */
    public void setParentForPopup(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Method that adds the View to the {@link #parent} parent, using the {@link #mThisView}, at the 0,0 coordinates
     */
    public void show() {
        if (parent != null) {
            super.setView(mThisView, parent, 0, 0);
        }

    }

    @Override
    protected void display() {

        // Slide in from the right
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        startAnimation(animation);

        setVisibility(VISIBLE);

    }

    @Override
    public void hide() {
        // Slide off to the right
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        // The popup is dismissed only after the slide-out finishes, so it stays attached during
        // the animation.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers dismissPopup to a later loop iteration, keeping view removal out
                // of the animation callback.
                PesquisaBicSwiftPopup.this.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    /**
     * Hides the input fields and makes the local progress view fully opaque; endLoading shows the
     * fields again and removes the progress view from layout.
     */
    private void startLoading() {
        mWrapperCampos.setVisibility(GONE);
        LayoutUtils.setAlpha(mProgress, 1f);
    }

    private void endLoading() {
        mWrapperCampos.setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);

    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centers the view on x and clamps it at 0. For x=300 and width 200 this gives 200; for
        // x=60 it gives -40, which becomes 0.
        return (x - (view.getMeasuredWidth() / 2)) > 0 ? (x - (view.getMeasuredWidth() / 2)) : 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Same centering and clamping as getFinalX, applied to y and the measured height.
        return (y - (view.getMeasuredHeight() / 2)) > 0 ? (y - (view.getMeasuredHeight() / 2)) : 0;
    }

    @Override
    public ViewState saveState() {
        // No state is kept, so restoring reopens the popup empty.
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {
        // The saved state is ignored; a non-null value only produces a debug log line.
        if (viewState != null) {
            Log.d(getClass().getName(), "Method loadState ---> if with empty body");
        }

    }

    public void setOnPesquisaSelectBicSwiftListener(OnPesquisaSelectBicSwiftListener onPesquisaSelectBicSwiftListener) {
        this.mOnPesquisaSelectBicSwiftListener = onPesquisaSelectBicSwiftListener;
    }

    public interface OnPesquisaSelectBicSwiftListener {
        void selectBicSwift();
    }

    /**
     * The global loading indicator goes up before validation, so every branch below must bring it
     * down: the empty-field branch does so at once, and the request branch does so in the
     * callback.
     */
    private void doPesquisaBicSwift() {
        LayoutUtils.showLoading(getContext());
        // Only a truly empty field fails here; a field holding only spaces passes and is sent to
        // the server.
        if (mPesquisaText.getText().toString().equals("")) {
            showFormErrors(createBicSwiftError("transferencias.pesquisabicswift.literal.bicswiftcampoobrigatorio"));
            LayoutUtils.hideLoading(getContext());
        } else {
            // Old results are cleared before the request, so stale rows are not shown while
            // waiting or after an error.
            mPesquisaListView.setAdapter(null);

            BicSwiftIn input = new BicSwiftIn();
            // The upper-cased text is written back into the field, so the user sees exactly the
            // value that is sent.
            mPesquisaText.setText(mPesquisaText.getText().toString().toUpperCase());
            input.setBicSwift(mPesquisaText.getText().toString());
            input.setCountryCode(mCodPais);
            // Launch our task
            ViewTaskManager.launchTask(TransferenciasInternacionaisViewModel.getPesquisaBicSwift(input, new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // The PesquisaBicSwiftTask entry is removed from ViewTaskManager as soon as
                    // any response arrives, before the result is inspected.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);
                    // Three checks in turn: a non-empty message is a server error, a null output
                    // is shown the same way, and an empty list shows the semresultados literal
                    // instead of a list.
                    if (result.getMessageResult().equals("")) {
                        if (result.getOutResult() != null) {
                            if (((BicSwiftOut) result.getOutResult()).getBicSwiftList().size() > 0) {

                                List<PesquisaBicSwiftListAdapter.TipoBotao> tipo = new ArrayList<>();
                                // Each row gets a position style from its index. For 3 results
                                // this gives TOP, MIDDLE, BOTTOM. For 1 result it gives only TOP,
                                // because the i == 0 check comes first.
                                for (int i = 0; i < ((BicSwiftOut) result.getOutResult()).getBicSwiftList().size(); i++) {
                                    if (i == 0)
                                        tipo.add(PesquisaBicSwiftListAdapter.TipoBotao.TOP);
                                    else if (i + 1 == ((BicSwiftOut) result.getOutResult()).getBicSwiftList().size())
                                        tipo.add(PesquisaBicSwiftListAdapter.TipoBotao.BOTTOM);
                                    else
                                        tipo.add(PesquisaBicSwiftListAdapter.TipoBotao.MIDDLE);
                                }
                                // The adapter takes the list, a flag, the list size and the
                                // position styles, which must have one entry per row.
                                mListAdapter = new PesquisaBicSwiftListAdapter(((BicSwiftOut) result.getOutResult()).getBicSwiftList(), true, ((BicSwiftOut) result.getOutResult()).getBicSwiftList().size(), getContext(), tipo);
                                mListAdapter.setOnBotaoClick(mOnBicSwiftSelected);
                                mPesquisaListView.setAdapter(mListAdapter);
                                mThisView.findViewById(R.id.linhaHeader).setVisibility(View.VISIBLE);
                            } else {
                                showFormErrors(createBicSwiftError("transferencias.pesquisabicswift.literal.semresultados"));
                            }
                        } else {
                            showError(result);
                        }
                    } else {
                        showError(result);
                    }
                    // Runs on every callback outcome, so loading always ends and the keyboard
                    // closes, even after an error.
                    LayoutUtils.hideLoading(getContext());
                    LayoutUtils.closeKeyboard(getContext(),mThisView);
                }
            }), ViewTaskManager.ViewTaskManagerEnum.PesquisaBicSwiftTask);

        }

    }

    public void setOnBicSwiftSelected(View.OnClickListener onClickBicswift) {
        this.mOnBicSwiftSelected = onClickBicswift;

    }

    /**
     * The server's message result is used as a literal key for the text shown, and the search
     * field is marked as erroneous.
     */
    private void showError(GenericServerResponse result) {
        String message;
        Context context = mThisView.getContext();
        message = Literals.getLabel(context, result.getMessageResult());
        mPesquisaText.setContainsError(true);
        showFormErrors(new ErrorMessage("", message));
    }

    /**
     * Wraps a single error under the generic error header literal and shows it as a validation
     * error.
     */
    private void showFormErrors(ErrorMessage alphaErrorMessage) {
        String message = Literals.getLabel(mThisView.getContext(), "pt.itsector.message.error");
        List<ErrorMessage> lerrors = new ArrayList<>();
        lerrors.add(alphaErrorMessage);
        showFormErrorMessages(message, lerrors, true);

    }

    /**
     * Besides building the message, this marks the search field as erroneous, so calling it has a
     * visible effect even if the result is never shown.
     */
    private ErrorMessage createBicSwiftError(String literalId) {
        String message;
        Context context = mThisView.getContext();
        message = Literals.getLabel(context, literalId);
        mPesquisaText.setContainsError(true);

        return new ErrorMessage("", message);
    }

    private void showFormErrorMessages(String message, List<ErrorMessage> errorMessages, boolean validation) {
        mErrorWidget.showErrorMessages(message, errorMessages, validation);
    }

    public void setCodPais(String codPais) {
        mCodPais = codPais;
    }
}
