/*
 * Shows the detail of one direct debit authorisation in a popup and offers a receipt download and
 * a consultation view. The three-argument constructor either restores a detail saved in a
 * ViewState or fetches it through ViewTaskManager. fillWithData then reveals each label/value pair
 * whose field is present and wires both buttons. saveState captures the detail and the
 * authorisation so a recreated popup can skip or repeat the fetch. Display and hide animate with a
 * fade on tablets and a slide on phones. getFinalX and getFinalY centre the popup on a point,
 * clamped at zero.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.AutorizacaoDebitoDirecto;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ComprovativoDetalheDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DetalheDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DetalheDebitoDirectoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.DebitosDirectosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesStepGeneric;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Popup to see a detail of a direct debit
 *
 */
public class DebitoDirectoDetalhePopup extends PopupView {

    /**
     * Holds the fetched detail, so a recreated popup can redraw without calling the server again,
     * and the authorisation, so one saved before the detail arrived can fetch it again.
     */
    class DebitoDirectoDetalhePopupViewState extends ViewState {

        private static final long serialVersionUID = 1L;
        private DetalheDebitoDirectoOut detalhe;
        private AutorizacaoDebitoDirecto debito;

        public DetalheDebitoDirectoOut getDetalhe() {
            return detalhe;
        }

        public void setDetalhe(DetalheDebitoDirectoOut detalhe) {
            this.detalhe = detalhe;
        }

        public AutorizacaoDebitoDirecto getDebito() {
            return debito;
        }

        public void setDebito(AutorizacaoDebitoDirecto debito) {
            this.debito = debito;
        }

    }

    /**
     * The actual view of this popup
     */
    private View thisView;
    /**
     * Dimmer view, used while loading
     */
    private View progress;
    /**
     * Inner wrapper
     */
    private View infoWrapper;
    /**
     * The context
     */
    private Context context;
    /**
     * The parent ViewGroup
     */
    private ViewGroup parent;
    /**
     * The authorisation whose detail is shown; it feeds the fetch request and the saved state.
     */
    private AutorizacaoDebitoDirecto dadosDebito;
    /**
     * Last detail passed to fillWithData; null until then. Both button listeners and saveState
     * read it.
     */
    private DetalheDebitoDirectoOut detalhe;

    /**
     * Consultation view opened by the movements button; a new one replaces it on every tap.
     */
    private ConsultaDebitosDiretos consultaDebitos;

    /**
     * Only init runs here, so dadosDebito and detalhe stay null.
     */
    public DebitoDirectoDetalhePopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DebitoDirectoDetalhePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A null viewState, or one saved before the detail arrived, starts a server fetch. Otherwise
     * the detail is taken from the saved state,
     * which must be a DebitoDirectoDetalhePopupViewState, or the cast fails.
     */
    public DebitoDirectoDetalhePopup(Context context, AutorizacaoDebitoDirecto dadosDetalhe, ViewState viewState) {
        super(context);
        init(context);
        // Must be assigned before loadDetalheDebito(), which reads dadosDebito to build the
        // request. A popup rebuilt from its saved state (no dadosDetalhe) takes it from there.
        dadosDebito = dadosDetalhe != null ? dadosDetalhe : ((DebitoDirectoDetalhePopupViewState) viewState).getDebito();
        // Fetch when there is nothing to restore, or when the state was saved before any response
        // was filled in.
        if (viewState == null || ((DebitoDirectoDetalhePopupViewState) viewState).getDetalhe() == null) {
            loadDetalheDebito();
        } else {
            // The restored detail is drawn at once and kept in the field, so a later save stores
            // it again.
            detalhe = ((DebitoDirectoDetalhePopupViewState) viewState).getDetalhe();
            fillWithData(detalhe);
        }
    }

    private void init(Context context) {
        this.context = context;
        thisView = (View) LayoutInflater.from(context).inflate(R.layout.layout_privdebitos_debitodetalhe, null, false);
        // The close button reports its clicks to this popup.
        thisView.findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * detalhe stays null until a response has been filled in, so saving before then stores null
     * and the authorisation to fetch it for.
     */
    public ViewState saveState() {
        DebitoDirectoDetalhePopupViewState myViewState = new DebitoDirectoDetalhePopupViewState();
        myViewState.setDetalhe(detalhe);
        myViewState.setDebito(dadosDebito);
        return myViewState;
    }

    /**
     * Loads detailed information of the direct debit
     */
    public void loadDetalheDebito() {
        DetalheDebitoDirectoIn input = new DetalheDebitoDirectoIn();
        // The request carries the whole authorisation plus its account.
        input.setAdc(dadosDebito);
        input.setConta(dadosDebito.getConta());
        // The task is registered under the DebitosDirectos slot, and the callback removes it from
        // that slot when the response arrives.
        ViewTaskManager.launchTask(DebitosDirectosViewModel.GetDetalheDebitoDirecto(input, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse response) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);
                // A null result leaves every field as the layout defines it and detalhe null, so a
                // state saved then would trigger a fresh fetch.
                DetalheDebitoDirectoOut result = (DetalheDebitoDirectoOut) GeneralUtils.handleResponse(response, mContext);
                // A response without a detail block is treated like no response, because
                // fillWithData dereferences getDetalheAdc() for every field.
                if (result != null && result.getDetalheAdc() != null) {
                    fillWithData(result);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);
    }

    /**
     * Sets data to present
     *
     * @param dados
     */
    private void fillWithData(DetalheDebitoDirectoOut dados) {
        // Stored before anything else, so the button listeners and saveState see the same object
        // that is drawn.
        detalhe = dados;
        // Each block fills the text and makes both label and value visible only when the field is
        // non-null; absent fields keep their layout visibility.
        if (dados.getDetalheAdc().getIban() != null) {
            ((CGDTextView) thisView.findViewById(R.id.iban_text)).setText(dados.getDetalheAdc().getIban());
            ((CGDTextView) thisView.findViewById(R.id.iban_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.iban_text)).setVisibility(VISIBLE);
        }
        if (dados.getDetalheAdc().getEntidadeCredora() != null) {
            ((CGDTextView) thisView.findViewById(R.id.entidade_text)).setText(dados.getDetalheAdc().getEntidadeCredora());
            ((CGDTextView) thisView.findViewById(R.id.entidade_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.entidade_text)).setVisibility(VISIBLE);
        }
        if (dados.getDetalheAdc().getNumAutorizacao() != null) {
            ((CGDTextView) thisView.findViewById(R.id.nautorizacao_text)).setText(dados.getDetalheAdc().getNumAutorizacao());
            ((CGDTextView) thisView.findViewById(R.id.nautorizacao_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.nautorizacao_text)).setVisibility(VISIBLE);
        }
        if (dados.getDetalheAdc().getSituacao() != null) {
            ((CGDTextView) thisView.findViewById(R.id.situacao_text)).setText(dados.getDetalheAdc().getSituacao());
            ((CGDTextView) thisView.findViewById(R.id.situacao_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.situacao_text)).setVisibility(VISIBLE);
        }
        // Dates arrive as strings, are parsed by SessionCache and then reformatted with the
        // session date format.
        if (dados.getDetalheAdc().getDataCriacao() != null) {
            ((CGDTextView) thisView.findViewById(R.id.datac_text)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dados.getDetalheAdc().getDataCriacao())));
            ((CGDTextView) thisView.findViewById(R.id.datac_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.datac_text)).setVisibility(VISIBLE);
        }
        if (dados.getDetalheAdc().getDataUltimaActualizacao() != null) {
            ((CGDTextView) thisView.findViewById(R.id.dataua_text)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dados.getDetalheAdc().getDataUltimaActualizacao())));
            ((CGDTextView) thisView.findViewById(R.id.dataua_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.dataua_text)).setVisibility(VISIBLE);
        }
        if (dados.getDetalheAdc().getPedidoEfectuadoEm() != null) {
            ((CGDTextView) thisView.findViewById(R.id.pedidoef_text)).setText(dados.getDetalheAdc().getPedidoEfectuadoEm());
            ((CGDTextView) thisView.findViewById(R.id.pedidoef_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.pedidoef_text)).setVisibility(VISIBLE);
        }
        if (dados.getDetalheAdc().getDataLimite() != null) {
            ((CGDTextView) thisView.findViewById(R.id.datal_text)).setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(dados.getDetalheAdc().getDataLimite())));
            ((CGDTextView) thisView.findViewById(R.id.datal_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.datal_text)).setVisibility(VISIBLE);
        }
        // The check is on the formatted string rather than the raw amount, and the currency suffix
        // is always " EUR".
        if (new MonetaryValue(dados.getDetalheAdc().getMontanteMaximo()).getValueString() != null) {
            ((CGDTextView) thisView.findViewById(R.id.montantemax_text)).setText(new MonetaryValue(dados.getDetalheAdc().getMontanteMaximo()).getValueString() + " EUR");
            ((CGDTextView) thisView.findViewById(R.id.montantemax_label)).setVisibility(VISIBLE);
            ((CGDTextView) thisView.findViewById(R.id.montantemax_text)).setVisibility(VISIBLE);
        }
        ((CGDButton) thisView.findViewById(R.id.doc_button)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This loading indicator is hidden again at the end of the download callback.
                LayoutUtils.showLoading(mContext);
                ComprovativoDetalheDebitoDirectoIn input = new ComprovativoDetalheDebitoDirectoIn();
                // Reads the detalhe field, which fillWithData set before wiring this listener.
                input.setDetalheAdc(detalhe.getDetalheAdc());
                downloadComprovativo(input);
            }
        });
        ((CGDButton) thisView.findViewById(R.id.mov_butao)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every tap builds a new consultation view for the current detail, with a fresh,
                // empty ViewState.
                consultaDebitos = new ConsultaDebitosDiretos(mContext, new ViewState() {
                    @Override
                    public ViewState getExtraViewState() {
                        return super.getExtraViewState();
                    }
                }, detalhe);
                // Attached to this popup's own view parent, not to the parent field used by show.
                consultaDebitos.setParent((ViewGroup) getParent());
                consultaDebitos.show();
            }
        });
        // Clears any LayoutUtils loading indicator once the fields are drawn, whether they came
        // from the server or from a restored state.
        LayoutUtils.hideLoading(mContext);
    }

    public void downloadComprovativo(ComprovativoDetalheDebitoDirectoIn input) {
        // A second indicator, separate from the LayoutUtils one the button shows; the callback
        // hides both.
        PrivOportunidadesStepGeneric.showLoading(mContext);
        ViewTaskManager.launchTask(DebitosDirectosViewModel.GetComprovativoDetalheDebitoDirecto(input, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse response) {
                // The slot is freed first, so a later download or detail fetch can register again.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);
                PrivOportunidadesStepGeneric.hideLoading(mContext);
                DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(response, mContext);
                // When no document comes back, nothing is opened, but both indicators are still
                // hidden below.
                if (documentoDownloadOut != null) {
                    IntentUtils.openPdf(mContext, documentoDownloadOut.getDocumento());
                }
                LayoutUtils.hideLoading(mContext);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DebitosDirectos);
    }

    /**
     * Sets the parent
     *
     * @param parent
     */
    public void setParent(ViewGroup parent) {
        // Must be called before show, which passes this parent to setView.
        this.parent = parent;
    }

    /**
     * Displays the popup
     */
    public void show() {
        // Positioned at 0,0, which getFinalX and getFinalY leave at 0.
        super.setView(thisView, parent, 0, 0);
    }

    /**
     * Starts the loading progressbar
     */
    public void startLoading() {
        LayoutUtils.setAlpha(infoWrapper, 0.0f);
        LayoutUtils.setAlpha(progress, 1.0f);
    }

    /**
     * Ends the loading progressbar
     */
    public void endLoading() {
        LayoutUtils.setAlpha(infoWrapper, 1.0f);
        LayoutUtils.setAlpha(progress, 0.0f);
    }

    @Override
    protected void display() {
        Animation in;
        // Tablets fade in; phones slide in from the right. hide uses the matching exit animation.
        if (LayoutUtils.isTablet(context)) {
            in = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        } else {
            in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        }
        startAnimation(in);
        // Made visible right after the animation starts, so the popup becomes visible when the
        // entry animation begins.
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        Animation out;
        if (LayoutUtils.isTablet(context)) {
            out = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
        } else {
            out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismissal until after the animation callback has returned,
                // instead of removing the view from inside it.
                DebitoDirectoDetalhePopup.this.post(new Runnable() {
                    @Override
                    public void run() {
                        DebitoDirectoDetalhePopup.this.dismissPopup();
                    }
                });
            }
        });
        startAnimation(out);
    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centres the popup horizontally on x, clamped at the left edge: with x=400 and width 300
        // the result is 250; with x=100 it would be -50, so 0 is used.
        return (x - (view.getMeasuredWidth() / 2) > 0 ? (x - (view.getMeasuredWidth() / 2)) : 0);
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Same centring vertically: y=300 and height 200 give 200; with y=50 the result would be
        // -50, so 0 is used.
        return (y - (view.getMeasuredHeight() / 2) > 0 ? (y - (view.getMeasuredHeight() / 2)) : 0);
    }

}
