/*
 * Shows a help page in a JavaScript-enabled WebView inside a popup that slides in from the right,
 * plus a button that leaves for the PrivTransferencias view. Construction inflates the layout,
 * wires the WebView client and starts loading the fixed page straight away. The client then
 * toggles the progress view as each page starts and finishes. setParent must come before show.
 * show attaches the layout and raises papSaberMaisPopUpOpen on a PrivCartoes or PrivContas parent.
 * hide clears that flag, slides out and dismisses once the animation ends.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.views.PrivContas;
import pt.cgd.caixadirecta.views.PrivTransferencias;

public class PapSaberMaisPopup extends PopupView {

    protected Context mContext;

    /**
     * The main reference to this view
     */
    protected View mThisView;

    /**
     * The main reference to this view
     */
    protected PopupView thisPopupView;

    protected WebView mWebView;
    protected RelativeLayout mbutTransfRele;
    protected int auxTasksCompleted;
    protected Button mPesquisar;

    protected View mPesquisarWrapper;
    protected FiltroMovimentosCartaoCredito mFiltro;

    protected View mProgress;

    /**
     * All three constructors keep the context in mContext before init runs, because the transfer
     * button's listener later casts it to PrivateHomeActivity.
     */
    public PapSaberMaisPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    public PapSaberMaisPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public PapSaberMaisPopup(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflate our layout
        mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.layout_papsabermais_popup, null, false);

        // Attach our listener
        mThisView.findViewById(R.id.back).setOnClickListener(this);
        mWebView = (WebView) mThisView.findViewById(R.id.papsabermais_webview);
        mbutTransfRele = (RelativeLayout) mThisView.findViewById(R.id.button_transf);
        // Zoom works by pinch gestures only, with no on-screen controls, and pages may run
        // JavaScript.
        final WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        mWebView.setVisibility(View.VISIBLE);
        // This client is the only place the progress view is shown or hidden, so the spinner
        // follows every navigation, including links followed inside the page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A URL starting with "tel:" goes to the dialer. The number is only
                // pre-filled there, so no call starts without the user. Every other URL stays
                // inside this WebView.
                if (url.startsWith("tel:")) {
                    getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }

                // Returning true tells the WebView the URL has been handled here, so it does not
                // load it a second time after the explicit loadUrl above.
                return true;
            }
        });

        mWebView.setVisibility(View.VISIBLE);
        // Loading starts at construction, not in show, so the page may already be rendered when
        // the popup first appears.
        mWebView.loadUrl("https://calculator.example/Menu.html");

        mProgress = mThisView.findViewById(R.id.progress);

        mPesquisar = (Button) mThisView.findViewById(R.id.button_pesquisar);
        mPesquisarWrapper = mThisView.findViewById(R.id.pesquisar_wrapper);

        // mTransfOnClickListener is already assigned at this point, because field initializers run
        // right after super() and before init.
        mPesquisar.setOnClickListener(mTransfOnClickListener);

        // Store references
        thisPopupView = this;
    }

    /**
     * The parent must be set before show; with a null parent, show neither attaches the view nor
     * sets any open flag.
     */
    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * The open flag is raised on the parent only for PrivCartoes and PrivContas; any other parent
     * type is attached without a flag.
     */
    public void show() {
        if (parent != null) {
            super.setView(mThisView, parent, 0, 0);
        }

        if (parent instanceof PrivCartoes) {
            ((PrivCartoes) parent).papSaberMaisPopUpOpen = true;
        } else if (parent instanceof PrivContas) {
            ((PrivContas) parent).papSaberMaisPopUpOpen = true;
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

        // The flag is cleared at the start of the slide-out, not when dismissal finishes, so the
        // parent treats the popup as closed while it is still animating away.
        if (parent instanceof PrivCartoes) {
            ((PrivCartoes) parent).papSaberMaisPopUpOpen = false;
        } else if (parent instanceof PrivContas) {
            ((PrivContas) parent).papSaberMaisPopUpOpen = false;
        }

        // Slide off to the right
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted to a later loop iteration so the view is not removed while
                // the animation callback is still running.
                PapSaberMaisPopup.this.post(new Runnable() {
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

    View.OnClickListener mTransfOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Fails with a ClassCastException unless the popup was built with a
            // PrivateHomeActivity context, which goToView needs to swap in the new view.
            PrivTransferencias transf = new PrivTransferencias(mContext);
            ((PrivateHomeActivity) mContext).goToView(transf);

        }
    };

    /**
     * hideLoading and showLoading look up the progress view by id on each call; they are invoked
     * from the WebView client callbacks.
     */
    private void hideLoading() {
        mThisView.findViewById(R.id.progress).setVisibility(GONE);
    }

    private void showLoading() {
        mThisView.findViewById(R.id.progress).setVisibility(VISIBLE);
    }


}
