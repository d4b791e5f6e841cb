/*
 * Home slider page that pairs a manager card with a short mailbox list, both found in a layout
 * inflated once in the constructor. load() keeps the card hidden and registers a listener on it.
 * Only when the card reports it has loaded does the page show the card, hide the progress
 * indicator, put the returned service text in the title and start the mailbox load, so the mailbox
 * request always follows the card. saveState and loadState pass each child's own state through one
 * composite view state object.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivGestorDedicado;
import pt.cgd.caixadirecta.viewstate.PrivHomeMainGestorViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivHomeMainGestor extends PrivSliderWidget {

    private View thisView;
    private PrivGestorCartaoGestor mPrivGestorCartaoGestor;
    private PrivHomeCaixaCorreio mPrivGestorCaixaCorreioMIPS;

    public PrivHomeMainGestor(Context context) {
        init(context);
    }

    private void init(final Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the returned view is the widget's whole tree and is handed
        // out unchanged by getView.
        thisView = mInflater.inflate(R.layout.widget_privhome_main_slider_gestor, null);

        mPrivGestorCartaoGestor = (PrivGestorCartaoGestor) thisView.findViewById(R.id.privhome_main_slide_gestor_gestorperfil);

        mPrivGestorCaixaCorreioMIPS = (PrivHomeCaixaCorreio) thisView.findViewById(R.id.privhome_main_slide_gestor_caixacorreio);
    }

    public void load()
    {
        // The listener is registered before the card's own load is started, so a result delivered
        // during that call still reaches it.
        this.mPrivGestorCartaoGestor.setVisibility(View.GONE);
        this.mPrivGestorCartaoGestor.setEnablePerfilButton(true);
        this.mPrivGestorCartaoGestor.setEnablePdfCaixaAzul(false);
        this.mPrivGestorCartaoGestor.setGestorCartaoGestorListener(new PrivGestorCartaoGestor.GestorCartaoGestorListener() {
            @Override
            public void onCartaoGestorLoaded(String servico) {
                mPrivGestorCartaoGestor.setVisibility(View.VISIBLE);

                LayoutUtils.setAlpha(thisView.findViewById(R.id.progress), 0);
                ((TextView) thisView.findViewById(R.id.privhome_main_slide_gestor_title)).setText(servico);

                // The mailbox is capped at three entries and is loaded only from here, after the
                // card has loaded.
                mPrivGestorCaixaCorreioMIPS.setMaxItems(3);
                mPrivGestorCaixaCorreioMIPS.load();

            }

            @Override
            public void onClickPerfil() {

            }

            @Override
            public void onClickMensagem() {

            }

            @Override
            public void onClickCallback() {
            }
        });
        this.mPrivGestorCartaoGestor.load();

        // The view's context is cast to PrivateHomeActivity, so this page only works when inflated
        // from that activity; the target view is named by its simple class name.
        thisView.findViewById(R.id.privhome_main_slide_gestor_goto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PrivateHomeActivity) thisView.getContext()).goToView(PrivGestorDedicado.class.getSimpleName());
            }
        });
    }

    @Override
    public View getView() {
        return thisView;
    }

    @Override
    public ViewState saveState() {

        PrivHomeMainGestorViewState viewstate = new PrivHomeMainGestorViewState();

        // Each child is saved only if it was found in the layout; a missing child leaves its slot
        // in the state unset.
        if (mPrivGestorCartaoGestor != null)
            viewstate.setPerfilGestorViewState(mPrivGestorCartaoGestor.saveState());
        if (mPrivGestorCaixaCorreioMIPS != null)
            viewstate.setCaixaCorreioViewState(mPrivGestorCaixaCorreioMIPS.saveState());

        return viewstate;
    }

    @Override
    public void loadState(ViewState viewState) {

        if (viewState != null) {
            // The cast means only a PrivHomeMainGestorViewState, as produced by saveState, may be
            // passed; null is ignored and leaves the children as they are.
            PrivHomeMainGestorViewState privHomeMainGestorViewState = (PrivHomeMainGestorViewState) viewState;
            if (mPrivGestorCartaoGestor != null)
                mPrivGestorCartaoGestor.loadState(privHomeMainGestorViewState.getPerfilGestorViewState());

            if (mPrivGestorCaixaCorreioMIPS != null)
                mPrivGestorCaixaCorreioMIPS.loadState(privHomeMainGestorViewState.getCaixaCorreioViewState());
        }

    }

    public void setParentForPopup(ViewGroup parent) {
        // There are no null checks here, so both children must have been found in the layout.
        mPrivGestorCartaoGestor.setParentForPopup(parent);
        mPrivGestorCaixaCorreioMIPS.setParentForPopup(parent);
    }

    public void stopLoopGestores() {
        if (mPrivGestorCartaoGestor != null) {
            // Only the card is told to stop; the mailbox has no counterpart call.
            mPrivGestorCartaoGestor.stopLoopGestores();
        }
    }

    public void setEnableOportunidades(boolean idenable) {

        if (mPrivGestorCartaoGestor != null) {
            mPrivGestorCartaoGestor.setEnableOportunidades(idenable);
        }
    }
}
