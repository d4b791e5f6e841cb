/*
 * Home slider page that rotates through opportunity teasers, fading one in at a time every eight
 * seconds. Teasers come from the session cache when present. Otherwise the page is hidden, and a
 * background task fetches them, stores them in the cache and fills the flipper. In both cases the
 * caller's OnLoadFinished receives the page once teasers are in place, and never if none arrive. A
 * single Handler drives the rotation and is cleared on attach and detach, so after each attach at
 * most the newly started loop remains.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnLoadFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaTeasers;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.TeasersOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidades;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivHomeMainOportunidades extends PrivSliderWidget {
    private View mThisView;
    /**
     * Posts the rotation runnable; all its callbacks are dropped on attach and on detach.
     */
    private Handler mFlipperRotateHandler;
    private RelativeLayout mOportunidadesFlipper;
    /**
     * Position of the next teaser to show; it is not reset on detach, so a reattached page carries
     * on from where it stopped.
     */
    private int mIndex;
    private Button mOportunidadeHeaderButton;
    /**
     * Teaser currently faded in, which is faded out before the next one is shown.
     */
    private PrivOportunidadeTeaser mLastView;
    private OnLoadFinished mOnLoadFinished;


    public PrivHomeMainOportunidades(Context context, OnLoadFinished onLoadFinished) {
        mOnLoadFinished = onLoadFinished;
        init(context);
    }

    private void init(final Context context) {
        mFlipperRotateHandler = new Handler();

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mThisView = mInflater.inflate(R.layout.widget_privhome_main_slider_oportunidades, null);

        mOportunidadeHeaderButton = (Button) mThisView.findViewById(R.id.privhome_main_slide_oportunidade_button);
        mOportunidadeHeaderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PrivateHomeActivity) context).navigateTo(new PrivOportunidades(context));
            }
        });

        mOportunidadesFlipper = (RelativeLayout) mThisView.findViewById(R.id.privhome_main_slide_oportunidades_flipper);
        mThisView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Clearing first keeps a second rotation loop from running beside a pending one;
                // an empty flipper is not animated.
                mFlipperRotateHandler.removeCallbacksAndMessages(null);
                if (mOportunidadesFlipper.getChildCount() > 0) {
                    startAnimation();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                mFlipperRotateHandler.removeCallbacksAndMessages(null);
            }
        });
        List<ListaTeasers> listaTeasers = SessionCache.getListaTeasers();
        if (listaTeasers != null && listaTeasers.size() > 0) {
            populateFlipper(context, listaTeasers);
            mOnLoadFinished.showViewAfterLoaded(mThisView);
        } else {

            // Hidden until teasers arrive; if the request fails, returns no result or an empty
            // list, the page stays hidden and the callback is never made.
            mThisView.setVisibility(View.GONE);

            ViewTaskManager.launchTask(OportunidadesViewModel.getTeasers(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse result) {
                    // The task entry is removed before the result is checked, so it is cleared on
                    // success and failure alike.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getTeasersTask);
                    // An empty message string marks a successful response.
                    if (result.getMessageResult().equals("")) {
                        TeasersOut resultOut = (TeasersOut) result.getOutResult();
                        if (resultOut != null) {
                            List<ListaTeasers> listaTeasers = resultOut.getListaTeasers();
                            if (listaTeasers != null && listaTeasers.size() > 0) {
                                SessionCache.setListaTeasers(listaTeasers);
                                populateFlipper(context, listaTeasers);
                                mOnLoadFinished.showViewAfterLoaded(mThisView);

                            }
                        }
                    }

                }
            }), ViewTaskManager.ViewTaskManagerEnum.getTeasersTask);

        }

    }

    private void populateFlipper(Context context, List<ListaTeasers> listaTeaser) {
        if (listaTeaser.size() > 0) {
            for (ListaTeasers teaser : listaTeaser) {
                PrivOportunidadeTeaser oportunidadeTeaser = new PrivOportunidadeTeaser(context, teaser, true);
                // Every teaser is added fully transparent and stacked in the RelativeLayout; only
                // the first is then made opaque.
                LayoutUtils.setAlpha(oportunidadeTeaser, 0f);
                mOportunidadesFlipper.addView(oportunidadeTeaser);
            }
            LayoutUtils.setAlpha(mOportunidadesFlipper.getChildAt(0), 1f);
            startAnimation();
        }

    }

    private void startAnimation() {

        mFlipperRotateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Trace with three teasers: ticks show index 0, 1 and 2, eight seconds apart; the
                // fourth tick finds the index equal to the child count and only resets it to 0, so
                // the third teaser stays visible for a second interval before the first returns.
                if (mIndex < mOportunidadesFlipper.getChildCount()) {

                    if (mLastView != null) {
                        LayoutUtils.setAlpha(mLastView, 0f);
                    }

                    PrivOportunidadeTeaser currentView = (PrivOportunidadeTeaser) mOportunidadesFlipper.getChildAt(mIndex++);
                    // The flipper's click goes to the teaser now showing, so a tap acts on the
                    // visible item.
                    mOportunidadesFlipper.setOnClickListener(currentView);
                    LayoutUtils.setAlpha(currentView, 1f);

                    mLastView = currentView;
                } else {
                    mIndex = 0;
                }
                // The first run is posted with no delay and each run re-posts itself after 8000
                // ms; only clearing the handler stops the loop.
                mFlipperRotateHandler.postDelayed(this, 8000);
            }
        }, 0);

    }

    @Override
    public View getView() {
        return mThisView;
    }

    @Override
    public ViewState saveState() {
        // No state is kept; loadState ignores its argument.
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {

    }
}
