/*
 * A slide-in popup that shows the details of one holding in a securities portfolio. A drop-down
 * picker selects the holding, and setMercadoInfo turns it into label/value rows split across up to
 * three visible columns. It also offers buy and sell buttons, plus a market-info button that opens
 * a nested ReutersPopup. The flags mIsShowingPopup, mPopupType and mPopupOnScreen track that
 * nested popup, so saveState and loadState can rebuild it. Before loadState(null) is called,
 * setEspeciesInfo (or both setEspecieList and setEspecie) must have run, because that path fills
 * the picker from the stored list and selected ID.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieEmCarteiraObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivBolsaComprar;
import pt.cgd.caixadirecta.views.PrivBolsaVender;
import pt.cgd.caixadirecta.viewstate.PrivBolsaCarteiraViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEspeciesEmCarteira;

public class CarteiraPopup extends PopupView implements Restorable {
    /**
     * Shown only when the session flag checked in setMercadoInfo is on; nothing in this class
     * hides it again.
     */
    CGDTextView areaConteudo;
    private PrivHomeDropDownBoxButtonEspeciesEmCarteira mEspeciesPicker;
    protected View mThisView;
    private LayoutInflater mInflater;
    /**
     * Supplied by the caller and read only by loadState(null), which seeds the picker from it.
     */
    private List<EspecieEmCarteiraObj> mEspecieList;
    /**
     * Its ID becomes the picker's initial selection in loadState(null), so it must be non-null on
     * that path.
     */
    private EspecieEmCarteiraObj mEspecieSelected;
    /**
     * Five row containers. The tablet layout fills columns 1 to 3 and the phone layout fills
     * columns 1 and 2; the rest get blank rows and zero width.
     */
    private ViewGroup mItemsColumn1;
    private ViewGroup mItemsColumn2;
    private ViewGroup mItemsColumn3;
    private ViewGroup mItemsColumn4;
    private ViewGroup mItemsColumn5;
    /**
     * True from openReuters until the nested popup's onClose runs; saved and restored with the
     * view state.
     */
    private boolean mIsShowingPopup;
    /**
     * The open nested popup. It is kept so saveState can store both the object and its own saved
     * state.
     */
    private Restorable mPopupOnScreen;
    /**
     * Set to MERCADO by openReuters. loadState reopens the nested popup only when this equals
     * MERCADO.
     */
    private int mPopupType;
    private ProgressBar mProgressBar;
    
    /**
     * Must be called before the no-argument show(); otherwise show() does nothing.
     */
    public void setParentForPopup(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Attaches the inflated layout to the parent given earlier, with zero offsets. If no parent
     * was set, the call is silently skipped.
     */
    public void show() {        
        if (parent != null) {
            super.setView(mThisView, parent, 0, 0);
        }
    }
    
    @Override
    protected void display() {  
        // Slides in from the right and makes the view visible as the slide starts.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        this.startAnimation(animation);
        this.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void hide() {        
        // Slides off to the right; the popup is removed only once the animation has ended.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {                               
                // Posting runs dismissPopup on a later pass of the UI thread's message queue,
                // after the animation callback has returned, rather than from inside it.
                CarteiraPopup.this.post(new Runnable() {
                    @Override
                    public void run() {                                                
                        dismissPopup();
                    }
                });                 
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }            
        });
        this.startAnimation(animation);
    }
    
    private void init(Context context) {
        // Inflates the layout with no parent. The result is attached later by show(), through
        // setView.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        mThisView = mInflater.inflate(R.layout.layout_carteira_popup, null, false);                
        
        // The back button is handled by this instance's own click handling.
        mThisView.findViewById(R.id.back).setOnClickListener(this);
        
        areaConteudo = (CGDTextView) mThisView.findViewById(R.id.carteira_detalhe_conteudo);
        mItemsColumn1 = (ViewGroup) mThisView.findViewById(R.id.items_column_1);
        mItemsColumn2 = (ViewGroup) mThisView.findViewById(R.id.items_column_2);
        mItemsColumn3 = (ViewGroup) mThisView.findViewById(R.id.items_column_3);
        mItemsColumn4 = (ViewGroup) mThisView.findViewById(R.id.items_column_4);
        mItemsColumn5 = (ViewGroup) mThisView.findViewById(R.id.items_column_5);
        
        ViewGroup vg = (ViewGroup) mThisView.findViewById(R.id.wrapper);
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // wrapper are consumed there instead of reaching views behind the popup.
        vg.setOnClickListener(null);
        
        mThisView.findViewById(R.id.mercados_info_button).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {                
                // A null state opens the market popup fresh, with nothing restored.
                openReuters(null);
            }
        });
        
        mThisView.findViewById(R.id.comprar).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {          
                // Relies on mContext being a PrivateHomeActivity and on the picker having a
                // selection; the buy screen is pre-set to the selected holding's ID.
                PrivBolsaComprar comp = new PrivBolsaComprar(mContext);
                comp.setEspecieIdSelected(mEspeciesPicker.getItemSelected().getEspecieID());
                ((PrivateHomeActivity)mContext).goToView(comp);
            }
        });
        
        mThisView.findViewById(R.id.vender).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {                
                // Same flow as the buy button, but opens the sell screen.
                PrivBolsaVender vender = new PrivBolsaVender(mContext);
                vender.setEspecieIdSelected(mEspeciesPicker.getItemSelected().getEspecieID());
                ((PrivateHomeActivity)mContext).goToView(vender);
            }
        });
        
        mEspeciesPicker = (PrivHomeDropDownBoxButtonEspeciesEmCarteira) mThisView.findViewById(R.id.especies_picker);
        mProgressBar = (ProgressBar) mThisView.findViewById(R.id.progress);
        
    }
    
    @Override
    protected int getFinalX(View popup, int x) {
    	// Centres the popup horizontally on x and clamps the result to 0. For example, x=400 with
    	// a width of 300 gives 250, while x=100 gives 100-150=-50, clamped to 0.
    	return ((x - (popup.getMeasuredWidth() / 2)) > 0 ? x - (popup.getMeasuredWidth() / 2) : 0);
    }
    
    @Override
    protected int getFinalY(View popup, int y) {
    	// Same centring and clamping as getFinalX, applied to the height along y.
    	return ((y - (popup.getMeasuredHeight() / 2)) > 0 ? y - (popup.getMeasuredHeight() / 2) : 0);
    }

    @Override
    public ViewState saveState() {        
        // Stores the popup object itself alongside its saved state, so loadState can restore both.
        PrivBolsaCarteiraViewState viewState = new PrivBolsaCarteiraViewState();
        viewState.setEspeciePicker(mEspeciesPicker.saveState());
        viewState.setIsShowingPopup(this.mIsShowingPopup);
        viewState.setPopupType(this.mPopupType);
        viewState.setPopupOnScreen(this.mPopupOnScreen);
        if (this.mPopupOnScreen != null) {
            viewState.setPopUpViewState(this.mPopupOnScreen.saveState());
        }        
        return viewState;    
    }

    @Override
    public void loadState(ViewState viewState) {
        if (viewState != null) {
            // The picker's index is set before restoreViewState, so the restored list opens on the
            // saved selection; a fresh listener is attached.
            mEspeciesPicker.setIndexSelected(((PrivBolsaCarteiraViewState)viewState).getEspeciePicker().getSelectedIndex());
            mEspeciesPicker.restoreViewState(((PrivBolsaCarteiraViewState)viewState).getEspeciePicker(), this.getDropDownEspeciesEmCarteiraListener());
            mIsShowingPopup = ((PrivBolsaCarteiraViewState)viewState).isShowingPopup();
            mPopupType = ((PrivBolsaCarteiraViewState)viewState).getPopupType();
            mPopupOnScreen = ((PrivBolsaCarteiraViewState)viewState).getPopupOnScreen();
            // Only a market popup that was open when the state was saved is reopened, and its own
            // nested state is passed to it.
            if (this.mIsShowingPopup && this.mPopupType == CarteiraPopup.MERCADO) {
                openReuters(((PrivBolsaCarteiraViewState)viewState).getPopUpViewState());
            }
        } else {
            // First display with no saved state: fills the picker from mEspecieList with a
            // "select" prompt label and 0, preselecting mEspecieSelected's ID.
            mEspeciesPicker.setList(mEspecieList, Literals.getLabel(this.mContext, "bolsa.comprar.informacao.mercado.popup.opcao.seleccione"), Integer.valueOf(0), mEspecieSelected.getEspecieID(), this.getDropDownEspeciesEmCarteiraListener());
        }        
    }  
    
    public CarteiraPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CarteiraPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarteiraPopup(Context context) {
        super(context);
        init(context);
    }
    
    /**
     * Stores the list only; it takes effect on the next loadState(null).
     */
    public void setEspecieList(List<EspecieEmCarteiraObj> lstEspecies) {
        mEspecieList = lstEspecies;
    }
    
    public void setEspecie(EspecieEmCarteiraObj especie) {
        mEspecieSelected = especie;
    }
    
    /**
     * Sets both inputs that loadState(null) needs in one call.
     */
    public void setEspeciesInfo(List<EspecieEmCarteiraObj> lstEspecies, EspecieEmCarteiraObj especie) {
        mEspecieList = lstEspecies;
        mEspecieSelected = especie;
    }
    
    /**
     * Rebuilds every row for the given holding. Clearing all five columns first keeps repeated
     * calls, such as each picker change, from piling up rows.
     */
    public void setMercadoInfo(EspecieEmCarteiraObj especie) {        
        mItemsColumn1.removeAllViews();
        mItemsColumn2.removeAllViews();
        mItemsColumn3.removeAllViews();
        mItemsColumn4.removeAllViews();
        mItemsColumn5.removeAllViews();
        
        // Rows appear in the order they are added below. Each row is included only when its source
        // value is non-null, so the number of rows varies per holding.
        List<ViewItem> viewItemList = new ArrayList<ViewItem>();
        
        
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getFamilia() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.familia"), especie.getDetalheEspecieCarteira().getFamilia()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getPerfil() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.perfil"), especie.getDetalheEspecieCarteira().getPerfil()));
        // The type row is skipped when its description is the same text as the market name, so the
        // same text is not shown twice.
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getNaturezaDescricao() != null && !especie.getDetalheEspecieCarteira().getNaturezaDescricao().equals(especie.getDetalheEspecieCarteira().getNomeMercado()))
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.tipo"), especie.getDetalheEspecieCarteira().getNaturezaDescricao()));
        if (especie.getCodigoISIN() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.isin"), especie.getCodigoISIN()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getNomeMercado() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.mercado"), especie.getDetalheEspecieCarteira().getNomeMercado()));
        if (especie.getMoedaMercado() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.moeda"), especie.getMoedaMercado()));                
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getCotacao() != null) {
            // The price is formatted with 4 as the MonetaryValue precision argument. For one fixed
            // natureza code it gets a " %" suffix; otherwise it gets the market currency suffix.
            if (especie.getDetalheEspecieCarteira().getNatureza().equals("O10")) {
                viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.cotacao"), new MonetaryValue(especie.getCotacao().longValue(), 4).getValueString()+" %"));
            }
            else {
                viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.cotacao"), 
                        new MonetaryValue(especie.getCotacao().longValue(), 4).getValueString()+" "+especie.getMoedaMercado()));
            }
        }
            
        // Shows only the first ten characters of the market date, so the string must be at least
        // ten characters long or substring throws.
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getDataMercado() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.data"), especie.getDetalheEspecieCarteira().getDataMercado().substring(0, 10)));
        // The gains row appears only for a strictly positive amount; zero or negative amounts are
        // left out.
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteValia() != null && especie.getDetalheEspecieCarteira().getMontanteValia().longValue() > 0)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.valias"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteValia().longValue(), 2).getValueString() + " " + especie.getMoedaMercado()));
        // Quantities are shown as already-formatted strings. Monetary amounts go through
        // MonetaryValue with precision 2, except the entry amount, which uses the detail's own
        // precision.
        if (especie.getDetalheEspecieCarteira() != null &&                 
        		especie.getDetalheEspecieCarteira().getQuantidadeDisponivelFormatada() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.quantidade.disponivel"), 
            		especie.getDetalheEspecieCarteira().getQuantidadeDisponivelFormatada()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteDisponivelFormatado() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.montante.disponivel"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteDisponivelFormatado().longValue(), 2).getValueString() + " " + especie.getMoedaMercado()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getQuantidadeLiquidaFormatada() != null)
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.quantidade.liquidada"), 
            		especie.getDetalheEspecieCarteira().getQuantidadeLiquidaFormatada()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteLiquidoFormatado() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.montante.liquidado"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteLiquidoFormatado().longValue(), 2).getValueString() + " " + especie.getMoedaMercado()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getQuantidadeCativoFormatada() != null)                 
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.quantidade.cativa"), 
            		especie.getDetalheEspecieCarteira().getQuantidadeCativoFormatada()));
        // The cativo, caucionado, entrada and saída amounts get no currency suffix, unlike the
        // amounts above.
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteCativoFormatado() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.montante.cativo"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteCativoFormatado().longValue(), 2).getValueString()));
        if (especie.getDetalheEspecieCarteira() != null &&                 
        		especie.getDetalheEspecieCarteira().getQuantidadeCaucionadaFormatada() != null) 
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.quantidade.caucionada"), 
            		especie.getDetalheEspecieCarteira().getQuantidadeCaucionadaFormatada()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteCaucionadoFormatado() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.montante.caucionado"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteCaucionadoFormatado().longValue(), 2).getValueString()));
        if (especie.getDetalheEspecieCarteira() != null &&                 
        		especie.getDetalheEspecieCarteira().getQuantidadeEntradaFormatada() != null) 
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.quantidade.entrada"), 
            		especie.getDetalheEspecieCarteira().getQuantidadeEntradaFormatada()));
        // Precision comes from getMontantePrecisao rather than the fixed 2 used by the other
        // amounts.
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteEntradaFormatado() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.montante.entrada"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteEntradaFormatado().longValue(), especie.getDetalheEspecieCarteira().getMontantePrecisao()).getValueString()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getQuantidadeSaidaFormatada() != null)                 
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.quantidade.saida"), 
            		especie.getDetalheEspecieCarteira().getQuantidadeSaidaFormatada()));
        if (especie.getDetalheEspecieCarteira() != null && 
                especie.getDetalheEspecieCarteira().getMontanteSaidaFormatado() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.montante.saida"), 
                    new MonetaryValue(especie.getDetalheEspecieCarteira().getMontanteSaidaFormatado().longValue(), 2).getValueString()));                                                             
        // The acquisition rows and the content area depend on this session-wide flag. When it is
        // off, neither row is added and areaConteudo's visibility is left unchanged.
        if (SessionCache.isNFuncionalidadeConsCarteiraOn)
        {
            this.areaConteudo.setVisibility(View.VISIBLE);
            
            if (especie.getValorTotalAquisicao() != null)
                viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.detalhe.val.tot.aquisicao"), 
                         new MonetaryValue(especie.getValorTotalAquisicao().longValue(), 2).getValueString() + " " + especie.getMoedaMercado()));

            if (especie.getValorUnitarioMedioAquisicao() != null)
                viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.detalhe.val.med.aquisicao"), 
                          new MonetaryValue(especie.getValorUnitarioMedioAquisicao().longValue(), 2).getValueString() + " " + especie.getMoedaMercado()));
        }
        if (especie.getContravalorContabilistico() != null)                                
            viewItemList.add(getViewItem(Literals.getLabel(this.getContext(), "bolsa.carteira.info.valorizacao"), 
                    new MonetaryValue(especie.getContravalorContabilistico().longValue(), 2).getValueString() + " " + especie.getMoedaMercado()));                 
        
        // Buy, sell and market-info buttons are shown only for one natureza code and hidden (GONE)
        // for everything else, including holdings with no detail.
        if (especie.getDetalheEspecieCarteira() != null && especie.getDetalheEspecieCarteira().getNatureza().equals("A10")) {
            mThisView.findViewById(R.id.comprar).setVisibility(View.VISIBLE);
            mThisView.findViewById(R.id.vender).setVisibility(View.VISIBLE);
            mThisView.findViewById(R.id.mercados_info_button).setVisibility(View.VISIBLE);
        } else {
            mThisView.findViewById(R.id.comprar).setVisibility(View.GONE);
            mThisView.findViewById(R.id.vender).setVisibility(View.GONE);
            mThisView.findViewById(R.id.mercados_info_button).setVisibility(View.GONE);
        }
        
        // Items are spread across the visible columns; the spare columns get blank rows
        if (LayoutUtils.isTablet(mContext)) {
            // Usable width is the window width minus side padding on both sides. For a 1280 window
            // with 20 padding, that is 1240; each button gets 620-20=600, and each column gets
            // 1240/3=413.
            int width = (int) (LayoutUtils.getWindowWidth(mContext) - (2 * mContext.getResources().getDimension(R.dimen.transf_side_padding)));
            mThisView.findViewById(R.id.comprar).getLayoutParams().width = (int) ((width/2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            mThisView.findViewById(R.id.empty_button).getLayoutParams().width = (int) (mContext.getResources().getDimension(R.dimen.transf_side_padding));
            mThisView.findViewById(R.id.vender).getLayoutParams().width = (int) ((width/2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            mThisView.findViewById(R.id.mercados_info_button).getLayoutParams().width = (int) ((width/2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
            // The body advances n twice and the loop adds one more, so each pass places three
            // items. With 7 items, column 1 gets items 0, 3 and 6, columns 2 and 3 get 1, 4 and 2,
            // 5, and columns 4 and 5 get three blank rows each.
            for (int n = 0; n < viewItemList.size(); n++) {
                addColumn(mItemsColumn1, viewItemList.get(n).label, viewItemList.get(n).value);
                n++;
                if (n<viewItemList.size())
                    addColumn(mItemsColumn2, viewItemList.get(n).label, viewItemList.get(n).value);
                n++;
                if (n<viewItemList.size())
                    addColumn(mItemsColumn3, viewItemList.get(n).label, viewItemList.get(n).value);
                addColumn(mItemsColumn4, " ", " ");
                addColumn(mItemsColumn5, " ", " ");
            }                       
            // Only three columns get width; columns 4 and 5 are collapsed to zero, so their blank
            // rows take no space.
            mItemsColumn1.getLayoutParams().width = (width/3);
            mItemsColumn2.getLayoutParams().width = (width/3);
            mItemsColumn3.getLayoutParams().width = (width/3);
            mItemsColumn4.getLayoutParams().width = 0;
            mItemsColumn5.getLayoutParams().width = 0;
        }
        else {        
            // The phone layout subtracts a different padding dimension, and each buy/sell button
            // spans the full usable width.
            int width = (int) (LayoutUtils.getWindowWidth(mContext) - (2 * mContext.getResources().getDimension(R.dimen.privhome_left_padding)));
            mThisView.findViewById(R.id.comprar).getLayoutParams().width = width;
            mThisView.findViewById(R.id.vender).getLayoutParams().width = width;
            ((LinearLayout) mThisView.findViewById(R.id.step1_buttons)).setOrientation(LinearLayout.VERTICAL);
            // Each pass places two items. With 5 items, column 1 gets items 0, 2 and 4, column 2
            // gets 1 and 3, and columns 3 to 5 each get three blank rows.
            for (int n = 0; n < viewItemList.size(); n++) {
                addColumn(mItemsColumn1, viewItemList.get(n).label, viewItemList.get(n).value);
                n++;
                if (n<viewItemList.size())
                    addColumn(mItemsColumn2, viewItemList.get(n).label, viewItemList.get(n).value);
                addColumn(mItemsColumn3, " ", " ");
                addColumn(mItemsColumn4, " ", " ");
                addColumn(mItemsColumn5, " ", " ");
            }                       
            // Half the usable width goes to each of the two data columns; the remaining three
            // collapse to zero.
            mItemsColumn1.getLayoutParams().width = (width/2);
            mItemsColumn2.getLayoutParams().width = (width/2);
            mItemsColumn3.getLayoutParams().width = 0;
            mItemsColumn4.getLayoutParams().width = 0;
            mItemsColumn5.getLayoutParams().width = 0;
        }
        
    }
    
    protected PrivHomeDropDownBoxButtonEspeciesEmCarteira.DropDownEspecieEmCarteiraListener getDropDownEspeciesEmCarteiraListener() {
        // Each pick rebuilds the detail rows from the picker's current selection.
        return new PrivHomeDropDownBoxButtonEspeciesEmCarteira.DropDownEspecieEmCarteiraListener(){
            
            @Override
            public void especiePicked(EspecieEmCarteiraObj pickedEspecie) {                  
                setMercadoInfo(mEspeciesPicker.getItemSelected());
            }
        };
    }  
    
    /**
     * Appends one inflated description/value row to the given column.
     */
    private void addColumn(ViewGroup mItems, String description, String value) {
        View v = mInflater.inflate(R.layout.layout_carteira_popup_item, null, false);
        ((TextView)v.findViewById(R.id.item_description)).setText(description);
        ((TextView)v.findViewById(R.id.item_value)).setText(value);
        
        mItems.addView(v);
    }

    /**
     * Takes the parent directly, so setParentForPopup need not be called first.
     */
    public void show(ViewGroup parent, int x, int y) {        
        super.setView(mThisView, parent, 0, 0);        
    }
    
    private void openReuters(ViewState viewState) {
        // The nested popup uses this view as its parent and receives the holding currently
        // selected in the picker.
        ReutersPopup popup = new ReutersPopup(this.mContext, "CARTEIRA");
        popup.setParentForPopup(this);
        popup.setEspecie(getEspecieFromEspecieEmCarteiraObj(mEspeciesPicker.getItemSelected()));
        popup.setPopupListener(new PopupView.PopupListener() {
            
            // Clears the tracking state, so a later saveState no longer records the popup as open.
            @Override
            public void onClose() {
                mIsShowingPopup = false;
                mPopupOnScreen = null;
            }
        });
        // The popup is shown before loadState so the restored state is applied to a view that is
        // already attached; a null state restores nothing.
        popup.show();
        popup.loadState(viewState);
        // Recorded after showing, so saveState can capture the popup and restore it as type
        // MERCADO.
        mIsShowingPopup = true;
        mPopupOnScreen = popup;
        mPopupType = MERCADO;
    }
    
    public Especie getEspecieFromEspecieEmCarteiraObj(EspecieEmCarteiraObj especie) {
        // The returned Especie carries only an ID, taken from the picker's current selection.
        Especie especieConverted = new Especie();
        especieConverted.setEspecieId(mEspeciesPicker.getItemSelected().getEspecieID());
        return especieConverted;
    }
    
    // Label/value pair shown as one row in the item columns
    public class ViewItem
    {
          public String label;
          public String value;
    }
    
    /**
     * Bundles one label and value into a row for setMercadoInfo's list.
     */
    public ViewItem getViewItem (String label, String value)
    {
        ViewItem vi = new ViewItem();
        vi.label = label;
        vi.value = value;
        
        return vi;
    }
    
    /**
     * The popup type recorded by openReuters and checked by loadState to decide whether to reopen
     * the market popup.
     */
    private static int MERCADO = 1;
}
