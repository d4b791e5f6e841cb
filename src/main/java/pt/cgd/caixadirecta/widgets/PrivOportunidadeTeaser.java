/*
 * Shows one promotional teaser, an image with its description; when tapped, it fetches the
 * matching showcase and opens the detail popup for its first product. The flipper flag picks one
 * of two layouts and also decides whether the widget listens for taps, since only the non-flipper
 * form is clickable. mListaTeaser and mFromFlipper must be set before init runs, which the
 * four-argument constructor does. The fetch runs through ViewTaskManager under the
 * OportunidadesTask key. The loading indicator shown on tap is hidden here only on the paths that
 * open no popup.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaCampanhaMontraProdutos;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaMontraOportunidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaTeasers;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivOportunidadeTeaser extends PrivOportunidadesMontraV2
        implements View.OnClickListener {

    //View State Holder
    private ViewState viewState = viewStateMontra;
    private ListaTeasers mListaTeaser;
    private boolean mFromFlipper;

    private MontraCartoesDetalhePopupV2 popup;

    public PrivOportunidadeTeaser(Context context) {
        super(context);
        init(context);
    }

    public PrivOportunidadeTeaser(Context context, AttributeSet attrs) {
        super(context);
        init(context);
    }

    public PrivOportunidadeTeaser(Context context, AttributeSet attrs, int defStyle) {
        super(context);
        init(context);
    }

    /**
     * This constructor sets the teaser and flipper flag before init reads them. The "dummy" string
     * is passed to the parent constructor as given.
     */
    public PrivOportunidadeTeaser(Context context, ListaTeasers teaser, boolean fromFliper) {
        super(context, "dummy");
        mListaTeaser = teaser;
        mFromFlipper = fromFliper;
        init(context);
    }

    /**
     * These setters change fields only; the layout that init has already built is not rebuilt.
     */
    public void setListaTeaser(ListaTeasers teaser) {
        this.mListaTeaser = teaser;
    }

    public void setFromFlipper(boolean fromFliper) {
        this.mFromFlipper = fromFliper;
    }

    @Override
    public void init(Context context) {
        ///Get Layout Inflater View
        LayoutInflater layout = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Flipper teasers use the home layout and get no click listener below.
        if (mFromFlipper) {
            layout.inflate(R.layout.layout_privhome_oportunidades_teaser,
                    this);
        } else {
            layout.inflate(R.layout.layout_oportunidades_teasers,
                    this);
        }
        ImageView imgV = (ImageView) findViewById(R.id.teaser_image);
        // Centre-crop fills the image view and trims whatever overflows it.
        imgV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgV.setImageDrawable(mListaTeaser.getImage());
        CGDTextView description = (CGDTextView) findViewById(R.id.teaser_description);
        description.setText(mListaTeaser.getDescritivo());
        if (!mFromFlipper) {
            this.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View arg0) {
        // The loading indicator shown here is hidden in the callback on each branch that opens no
        // popup.
        LayoutUtils.showLoading(getContext());

        ViewTaskManager.launchTask(OportunidadesViewModel.getMontra(mListaTeaser.getDescritivo(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The task entry is removed on every outcome, before the result is inspected.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesTask);
                // An empty message marks success; any other message ends with the loader hidden
                // and nothing opened.
                if (result.getMessageResult().equals("")) {
                    ListaMontraOportunidadesOut resultOut = (ListaMontraOportunidadesOut) result.getOutResult();
                    // Only the first campaign's first product is shown, opened with that
                    // campaign's id.
                    if (resultOut != null && resultOut.getListaCampanhaMontraProdutos().size() > 0) {
                        PrivOportunidadeTeaser.this.loadDetalhePopup(
                                resultOut.getListaCampanhaMontraProdutos().get(0).getListaProdutos().get(0), viewStateMontra, resultOut.getListaCampanhaMontraProdutos().get(0).getIdCampanha());
                    } else {
                        LayoutUtils.hideLoading(getContext());
                    }
                } else {
                    LayoutUtils.hideLoading(getContext());
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesTask);

    }

    public void loadDetalhePopup(ProdutoCampanha produto, ViewState viewState
            , int idCampanha) {
        // Card products use the "MontraCartoes" popup type and all others use "poupancas"; the
        // value is stored in the inherited type field.
        type = produto.isCartao() ? "MontraCartoes" : "poupancas";

        popup = new MontraCartoesDetalhePopupV2(getContext(), type);
        popup.setParent((ViewGroup) getRootView().findViewById(android.R.id.content));
        popup.setParentControlTeaser(this);
        popup.setIdCampanha(idCampanha);

        // With no saved state, the popup is filled from the product. Otherwise it is shown first
        // and then restored from the state. The click path passes the inherited viewStateMontra,
        // so that field decides which branch runs.
        if (viewState == null) {
            popup.initialize(produto);
            popup.show();
        } else {
            popup.show();
            popup.loadState(viewState);
        }
    }

    /**
     * Drops this widget's reference to the detail popup.
     */
    @Override
    public void clearPopup() {
        popup = null;
    }

}
