/*
 * Shows a sliding popup where the user filters a credit card's movement list by type. setFiltro
 * hands in a FiltroMovimentosCartaoCredito, fills the type picker and shows the section that
 * matches the selected type. That section is a statement drop-down, a low-value form built from
 * two server calls, or no extra fields. Every pick in the widgets is written straight into that
 * filter object, which also caches the built low-value form so later visits skip the server calls.
 * Pressing search slides the popup out, passes the filter to the registered listener and then
 * dismisses the popup.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcranBaixoValorOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.OrigensPagamentosBaixoValorOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.DropDownDatePickerWrapper;
import pt.cgd.caixadirecta.models.DropDownWrapper;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.MultiDropDownBoxForm;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivCartoes;

public class FiltroListaMovimentoCartaoCreditoPopup extends PopupView {


    /**
     * Filter model that every picker writes into. It is null until setFiltro runs, and the
     * listeners below dereference it, so setFiltro must be called before any user pick.
     */
    protected FiltroMovimentosCartaoCredito mFiltro;

    protected View mThisView;
    /**
     * Self-reference so the anonymous search listener can start the slide-out animation on the
     * popup itself.
     */
    protected PopupView thisPopupView;
    protected SinglePickListWidget mTipoMovimentoSinglePicker;
    protected DropDownBoxTwoLabels mContaCartaoFiltro;
    protected MultiDropDownBoxForm mBaixoValorFiltro;
    protected PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;
    protected Button mPesquisar;
    protected View mPesquisarWrapper;
    protected View mProgress;

    /**
     * Counts how many of the two low-value server responses have arrived. The form is built only
     * when the count reaches 2, and it is reset to 0 each time the fetch starts.
     */
    protected int auxTasksCompleted;

    public FiltroListaMovimentoCartaoCreditoPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FiltroListaMovimentoCartaoCreditoPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiltroListaMovimentoCartaoCreditoPopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The content is inflated detached, with no root, and is only attached when show hands it
        // to setView.
        mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_privcartoes_cartaocredito_movimentos_filtro,null, false);
        // The back control and the title both send their clicks to this popup's inherited onClick.
        mThisView.findViewById(R.id.back).setOnClickListener(this);
        mThisView.findViewById(R.id.movimentos_title).setOnClickListener(this);
        mProgress = mThisView.findViewById(R.id.progress);
        mTipoMovimentoSinglePicker = ((SinglePickListWidget) mThisView.findViewById(R.id.movimentos_tipo_movimento));
        mTipoMovimentoSinglePicker.setOnOptionPickedListener(mTipoMovimentoPickedListener);
        this.mContaCartaoFiltro = ((DropDownBoxTwoLabels) mThisView.findViewById(R.id.movimentos_contacartao));
        this.mBaixoValorFiltro = ((MultiDropDownBoxForm) mThisView.findViewById(R.id.movimentos_baixovalor));
        this.mPesquisar = ((Button) mThisView.findViewById(R.id.button_pesquisar));
        this.mPesquisarWrapper = mThisView.findViewById(R.id.pesquisar_wrapper);
        this.mPesquisar.setOnClickListener(mPesquisarOnClickListener);
        this.thisPopupView = this;
    }

    /**
     * Maps the picked position to a section by comparing its type label with the filter's three
     * literals. The index is stored first, so getFilter reports the new type even when no literal
     * matches and the visible section stays as it was.
     */
    SinglePickListWidget.OptionPickedListener mTipoMovimentoPickedListener = new SinglePickListWidget.OptionPickedListener() {
        @Override
        public void onOptionPickedListener(int position, String object) {
            mFiltro.setTipoMovimentoSelected(position);
            if(mFiltro.getTiposMovimento().get(position).equals(mFiltro.getContaCartaoLiteral())) {
                showFiltroContaCartao();
            } else if(mFiltro.getTiposMovimento().get(position).equals(mFiltro.getBaixovalorLiteral())){

                showFiltroBaixoValor();
            } else if(mFiltro.getTiposMovimento().get(position).equals(mFiltro.getFraccionadosLiteral())){
                showFiltroFraccionados();
            }
        }
    };

    /**
     * Fraccionados needs no extra fields, so both sub-forms and the spinner are hidden and only
     * the search button is shown.
     */
    private void showFiltroFraccionados() {
        this.mContaCartaoFiltro.setVisibility(View.GONE);
        this.mBaixoValorFiltro.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * On the first visit the cached drop-down list is null, so the search button is hidden and two
     * server requests run. Each callback stores its data in the filter and increments
     * auxTasksCompleted, and whichever arrives second builds the form. For example, origins
     * arriving first make the count 1, cards arriving second make it 2, and then
     * fillFiltrosBaixoValor runs. If handleResponse yields null, that callback does not count and
     * the form is not built. Later visits reuse the cached list with no requests.
     */
    private void showFiltroBaixoValor() {

        mProgress.setVisibility(View.VISIBLE);
        if(this.mFiltro.getmDropDowsBaixoValor() == null) {
            auxTasksCompleted = 0;
            mPesquisarWrapper.setVisibility(View.GONE);

            ViewTaskManager.launchTask(CartoesViewModel.getOrigensPagamentosBaixoValor(new ServerResponseListener() {

                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    Object resultOut = GeneralUtils.handleResponse(result,null, getContext());
                                    if(resultOut != null) {
                                        OrigensPagamentosBaixoValorOut origensPagamentosBaixoValor = (OrigensPagamentosBaixoValorOut) resultOut;
                                        if (mFiltro != null)
                                            mFiltro.setListValuesOrigensPagamentos(origensPagamentosBaixoValor.getTiposOrigensPagamentosBaixoValor());
                                        auxTasksCompleted++;
                                        if (auxTasksCompleted == 2) {
                                            fillFiltrosBaixoValor();
                                        }
                                    }
                                }
                            })
                    , ViewTaskManager.ViewTaskManagerEnum.OrigensPagamentosBaixoValorTask);
            // This request is scoped to the filter's current card account. Its response also
            // supplies the minimum and initial search dates that the date field uses.
            ViewTaskManager.launchTask(CartoesViewModel.getBaixoValorCartoesCredito(mFiltro.getContaCartao(),new ServerResponseListener() {

                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    Object resultOut = GeneralUtils.handleResponse(result,null, getContext());
                                    if(resultOut != null) {
                                        DadosEcranBaixoValorOut dadosEcranBaixoValorOut = (DadosEcranBaixoValorOut) resultOut;
                                        if (mFiltro != null) {
                                            mFiltro.setListValuesCartoesBaixoValor(dadosEcranBaixoValorOut.getCartoesLista());
                                            mFiltro.setMovimentosBaixoValorDataInicial(dadosEcranBaixoValorOut.getDataInicialPesquisa());
                                            mFiltro.setMovimentosBaixoValorDataMinima(dadosEcranBaixoValorOut.getDataMinimaPesquisa());
                                        }
                                        auxTasksCompleted++;
                                        if (auxTasksCompleted == 2) {
                                            fillFiltrosBaixoValor();
                                        }
                                    }
                                }
                            })
                    , ViewTaskManager.ViewTaskManagerEnum.BaixoValorCartoesCreditoTask);
        } else {
            // Cached branch: the wrappers built earlier by fillFiltrosBaixoValor are handed back
            // to the form with no server call.
            mBaixoValorFiltro.setDropDownList(this.mFiltro.getmDropDowsBaixoValor());
            mProgress.setVisibility(View.GONE);
        }

        // These lines run in both branches, so the form container appears at once, alongside the
        // spinner, while the requests are still pending.
        this.mBaixoValorFiltro.setVisibility(View.VISIBLE);
        this.mContaCartaoFiltro.setVisibility(View.GONE);

    }

    private void showFiltroContaCartao() {

        // Binds the statement list with the stored selection index preselected. Each pick writes
        // its index back into the filter immediately.
        this.mContaCartaoFiltro.setListWithObject(mFiltro.getListExtractos(),mFiltro.getExtractoSelected(),new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int itemSelected, Object object) {
                mFiltro.setExtractoSelected(itemSelected);
            }
        });
        this.mContaCartaoFiltro.setLabel(Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.extracto"));
        this.mContaCartaoFiltro.setVisibility(View.VISIBLE);
        this.mBaixoValorFiltro.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);

    }

    /**
     * Builds the three low-value fields in the order card, origin, date, from data the two
     * callbacks stored. The date field is bounded by the server's minimum date and the session's
     * current date, and it starts at the server's initial date. The list is stored in the filter
     * so later visits reuse it.
     */
    private void fillFiltrosBaixoValor() {
        List<DropDownWrapper> dropDownList = new ArrayList<>();
        DropDownWrapper cartoesDropDown = new DropDownWrapper();
        cartoesDropDown.setTitle(mFiltro.getCartaoLiteral());
        cartoesDropDown.setListObjects(mFiltro.getListCartoesBaixoValor());
        dropDownList.add(cartoesDropDown);
        DropDownWrapper origemDropDown = new DropDownWrapper();
        origemDropDown.setTitle(mFiltro.getOrigemLiteral());
        origemDropDown.setListObjects(mFiltro.getListOrigensPagamentos());
        dropDownList.add(origemDropDown);
        DropDownDatePickerWrapper dataDropDown = new DropDownDatePickerWrapper();
        dataDropDown.setTitle(mFiltro.getDataLiteral());
        dataDropDown.setMinDate(mFiltro.getMovimentosBaixoValorDataMinima());
        dataDropDown.setMaxDate(SessionCache.getCurrentDate());
        dataDropDown.setSelectedDate(mFiltro.getMovimentosBaixoValorDataInicial());
        dropDownList.add(dataDropDown);
        mBaixoValorFiltro.setDropDownList(dropDownList);

        this.mFiltro.setmDropDowsBixoValor(dropDownList);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before the popup is used. It stores the filter, loads the type options with
     * the saved index selected and shows the matching section. The saved index must be within the
     * type list, and if its label matches none of the three literals, no section is shown or
     * changed.
     */
    public void setFiltro(FiltroMovimentosCartaoCredito filtroMovimentoCartao) {
        this.mFiltro = filtroMovimentoCartao;
        this.mTipoMovimentoSinglePicker.setOptionsList(mFiltro.getTiposMovimento(),mFiltro.getTipoMovimentoSelected());
        if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getContaCartaoLiteral())) {
            showFiltroContaCartao();
        } else if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getBaixovalorLiteral())){
            showFiltroBaixoValor();
        } else if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getFraccionadosLiteral())){
            showFiltroFraccionados();
        }
    }

    /**
     * Search slides the popup off to the right. Only when that animation ends is the listener
     * given getFilter(), so a subclass that overrides getFilter reports its own filter here.
     */
    View.OnClickListener mPesquisarOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            Animation animation =  AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if(mOnMovimentosdCartaoFiltroChanged !=null) {
                        mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
                    }
                    // Dismissal is posted, so it runs on a later pass of the UI message queue,
                    // after this animation callback has returned.
                    post(new Runnable() {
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
            thisPopupView.startAnimation(animation);

        }
    };

    /**
     * Declared with the base filter type so subclasses can return their own filter model.
     */
    protected FiltroMovimentosCartao getFilter(){

        return mFiltro;

    }

    DropDownBox.DropDownListener mContaCartaoFiltroListener = new DropDownBox.DropDownListener() {
        @Override
        public void itemPicked(int itemSelected, Object object) {

        }
    };

    public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener onMovimentosdCartaoFiltroChanged) {
        this.mOnMovimentosdCartaoFiltroChanged = onMovimentosdCartaoFiltroChanged;
    }

    /**
     * parent is an inherited field and must be set before show, because show reads its layout
     * params.
     */
    public void setParent(ViewGroup parent){

        this.parent = parent;

    }

    public void show() {
        // Passes half of the parent's layout width and height as the anchor coordinates for
        // positioning.
        super.setView(mThisView, parent,parent.getLayoutParams().width / 2, parent.getLayoutParams().height / 2);
    }


    @Override
    protected int getFinalX(View loadedView, int x) {
        // Shifts x left by half the measured width so the view is centred on x, clamped at 0. For
        // example, x=500 with width 400 gives 300, while x=100 with width 400 gives -100 and so
        // returns 0.
        return x - loadedView.getMeasuredWidth() / 2 > 0 ? x - loadedView.getMeasuredWidth() / 2 : 0;
    }

    @Override
    protected int getFinalY(View loadedView, int y) {
        // Same centring as getFinalX but on the vertical axis, clamped at the top edge.
        return y - loadedView.getMeasuredHeight() / 2 > 0 ? y - loadedView.getMeasuredHeight() / 2 : 0;    }

    @Override
    protected void display() {
        // Slides in from the right as the popup is made visible.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        startAnimation(animation);
        setVisibility(VISIBLE);
    }

    @Override
    public void hide () {
        // Uses the same slide-off as search but dismisses without notifying the filter listener.
        // Picks already written into the filter object therefore stay there.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {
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

}
