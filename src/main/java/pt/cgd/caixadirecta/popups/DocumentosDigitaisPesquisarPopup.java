/*
 * A search popup for digital documents where the user picks a document type, an optional entity, a
 * period and a start and end date, then confirms. init inflates the layout once, and setParent
 * must supply the host container and the listing view before show or the search button are used.
 * initialize, alone or through loadState, loads the lists and selections into the three drop-down
 * boxes and wires both date pickers. The date fields are shared Date objects that the pickers and
 * the period logic change in place. On search, saveState packs the current filters into a view
 * state that is handed to the listing's initialize.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivDocumentosDigitaisListar;
import pt.cgd.caixadirecta.viewstate.PrivDocumentosDigitaisListarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivDocumentosDigitaisDropDown;

public class DocumentosDigitaisPesquisarPopup extends PopupView implements Restorable {

    protected CGDTextView mDataInicioPicker;
    public Date mDataInicioSelected;
    protected CGDTextView mDataFimPicker;
    public Date mDataFimSelected;
    protected RelativeLayout mHolderDataInicio;
    protected RelativeLayout mHolderDataFim;

    /**
     * When true, picking a period only updates its label and no longer recalculates the dates. It
     * is set once a date is chosen by hand, and nothing in this class sets it back to false.
     */
    protected boolean mPesquisaIgnore;

    public List<GenericKeyValueItem> mDocumentoTiposList;
    public GenericKeyValueItem mDocumentoTipo;
    public List<GenericKeyValueItem> mPeriodoList;
    public GenericKeyValueItem mPeriodo;
    public List<GenericKeyValueItem> mEntidadeList;
    public GenericKeyValueItem mEntidade;

    private PrivDocumentosDigitaisDropDown mDropDownBoxDocumentoTipo;
    private CGDTextView mHistoricoDocumentoTipo;
    private PrivDocumentosDigitaisDropDown mDropDownBoxEntidadeTipo;
    private CGDTextView mHistoricoEntidadeTipo;
    private PrivDocumentosDigitaisDropDown mDropDownBoxPeriodo;
    private CGDTextView mHistoricoPeriodo;

    private List<GenericKeyValueItem> mTiposConta;
    /**
     * Null means the decision to show the entity box has not been made yet. isRenderedAccountCombo
     * fills it lazily, and getAccountTypeSelectItems overwrites it.
     */
    private Boolean renderedAccountCombo = null;

    private List<String> mAccountsPais;
    private boolean mFlagFiltroEntidadeEnabled;

    /**
     * Receives the saved filter state when the search button is pressed, so setParent must run
     * before that.
     */
    private PrivDocumentosDigitaisListar parentClass;

    public DocumentosDigitaisPesquisarPopup(Context context) {
        super(context);
        init(context);
    }

    public DocumentosDigitaisPesquisarPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DocumentosDigitaisPesquisarPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected PlaceholderLayout mDocumentosDigitaisHolder;
    private View thisView;
    private ViewGroup parent;
    @Override
    protected int getFinalX(
            View view,
            int x)
    {
        // Centres the popup horizontally on x and clamps it at the left edge. For example, a width
        // of 200 with x 300 gives 200, and with x 50 gives -50, which becomes 0.
        return (x - (view.getMeasuredWidth() / 2) > 0) ? (x - (view.getMeasuredWidth() / 2)) : 0;
    }
    @Override
    protected int getFinalY(
            View view,
            int y)
    {
        // Same centring and clamping as getFinalX, applied to the height and y.
        return (y - (view.getMeasuredHeight() / 2) > 0) ? (y - (view.getMeasuredHeight() / 2)) : 0;
    }

    private void init(Context context) {
        // Inflated without a parent. The view is attached later in show, through setView.
        thisView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_priv_documentos_digitais_pesquisar, null, false);

        thisView.findViewById(R.id.back).setOnClickListener(this);

        mDropDownBoxDocumentoTipo = new PrivDocumentosDigitaisDropDown(mContext);
        mDropDownBoxPeriodo = new PrivDocumentosDigitaisDropDown(mContext);

        mHistoricoDocumentoTipo = (CGDTextView) thisView.findViewById(R.id.historico_filtro_documento_valor);

        mDropDownBoxEntidadeTipo = new PrivDocumentosDigitaisDropDown(mContext);

        mHistoricoEntidadeTipo = (CGDTextView) thisView.findViewById(R.id.historico_filtro_tipo_valor);
        mHistoricoPeriodo = (CGDTextView) thisView.findViewById(R.id.historico_filtro_periodo_valor);

        // Hides the popup first, then rebuilds the listing from a fresh snapshot. The cast relies
        // on saveState always building a PrivDocumentosDigitaisListarViewState.
        thisView.findViewById(R.id.pesquisa).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hide();
                parentClass.initialize((PrivDocumentosDigitaisListarViewState) saveState());
            }
        });

        mDataInicioPicker = (CGDTextView) thisView.findViewById(R.id.inicio_data);
        mDataFimPicker = (CGDTextView) thisView.findViewById(R.id.fim_data);
        mHolderDataInicio = (RelativeLayout) thisView.findViewById(R.id.inicio_data_holder);
        mHolderDataFim = (RelativeLayout) thisView.findViewById(R.id.fim_data_holder);

        // On tablets the two picker columns sit side by side. Each takes half the window width
        // minus the side padding, with a padding-wide spacer between them.
        if(LayoutUtils.isTablet(mContext)){
            final LinearLayout outterContainer = (LinearLayout) thisView.findViewById(R.id.transactions_step1_container);

            outterContainer.setOrientation(LinearLayout.HORIZONTAL);
            final int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.transf_side_padding));
            thisView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = screenWidth/2 - (int)mContext.getResources().getDimension(R.dimen.transf_side_padding)/2;
            thisView.findViewById(R.id.transactions_step1_ordem_picker_container).getLayoutParams().width = screenWidth/2  - (int)mContext.getResources().getDimension(R.dimen.transf_side_padding)/2 - 1;
            thisView.findViewById(R.id.empty_column).getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
            thisView.findViewById(R.id.pesquisa).getLayoutParams().width = (screenWidth/2  - (int)mContext.getResources().getDimension(R.dimen.transf_side_padding)/2);
        }
        else{
            Log.d(getClass().getName(), "Method init ---> else with empty body");
        }

    }

    public void setParent(ViewGroup view, PrivDocumentosDigitaisListar parent){
        this.parent = view;
        this.parentClass = parent;
    }

    //initialize wo ViewState
    public void initialize(){
        // Uses whatever lists and selections are already in the public fields. mDocumentoTipo and
        // mPeriodo must already be set, as populateHistoricoDropDownBoxes requires.
        populateHistoricoDropDownBoxes();
        initializeCalendario();
    }

    private void initializeCalendario(){

        Calendar cSel = Calendar.getInstance();
        cSel.setTime(new Date());
        // Dates that are still null default to now, so a restored state keeps its own dates.
        if(mDataInicioSelected == null)
            mDataInicioSelected = cSel.getTime();
        if(mDataFimSelected == null)
            mDataFimSelected = Calendar.getInstance().getTime();

        final Calendar cMin = Calendar.getInstance();
        final Date dMin = cMin.getTime();
        cMin.setTime(dMin);
        // The earliest selectable start date is two years before now.
        cMin.add(Calendar.YEAR, -2);

        final Date minDate = cMin.getTime();
        final Calendar cMax = Calendar.getInstance();
        final Date maxDate = cMax.getTime();

        // The start picker may range from two years ago up to the end date, and the end picker
        // from the start date up to now. The bounds are the same Date objects as the fields, and
        // the calendar reads them each time it opens, so in-place changes to the fields move the
        // limits too.
        setDataInfo(mDataInicioPicker, mDataInicioSelected, mDataInicioSelected, minDate, mDataFimSelected);
        setDataInfo(mDataFimPicker, mDataFimSelected, mDataFimSelected,mDataInicioSelected, maxDate);

    }
    //initialize with ViewState
    public void initialize(PrivDocumentosDigitaisListarViewState viewState) {

        // Null dates in the state leave the current values in place. Every list and selection is
        // replaced, even when the state holds null.
        if (viewState.getDataInicio() != null) {
            mDataInicioSelected = viewState.getDataInicio();
        }
        if (viewState.getDataFim() != null) {
            mDataFimSelected = viewState.getDataFim();
        }
        
        mDocumentoTiposList = viewState.getDocumentoTiposLista();
        mPeriodoList = viewState.getPeriodoLista();
        mFlagFiltroEntidadeEnabled = viewState.isFlagFiltroEntidadeEnabled();
        mTiposConta = viewState.getTiposConta();
        mAccountsPais = viewState.getAccountsPais();


        mEntidadeList = viewState.getEntidadeList();
        mEntidade = viewState.getEntidadeSelected();

        mDocumentoTipo = viewState.getDocumentoTiposSelected();
        mPeriodo = viewState.getPeriodoSelected();

        populateHistoricoDropDownBoxes();        
        initializeCalendario();

    }    

    @Override
    public ViewState saveState() {
        PrivDocumentosDigitaisListarViewState viewState = new PrivDocumentosDigitaisListarViewState();
        viewState.setDataInicio(mDataInicioSelected);
        viewState.setDataFim(mDataFimSelected);
        viewState.setDocumentoTiposLista(mDocumentoTiposList);
        viewState.setPeriodoLista(mPeriodoList);
        viewState.setFlagFiltroEntidadeEnabled(isFlagFiltroEntidadeEnabled());
        // The entity list and selection are saved whatever the flag, since initialize fills the
        // entity box from them either way.
        viewState.setEntidadeList(mEntidadeList);

        viewState.setDocumentoTiposSelected(mDocumentoTipo);
        viewState.setPeriodoSelected(mPeriodo);
        viewState.setEntidadeSelected(mEntidade);
        // Tells the receiving listing to run the search.
        viewState.setPesquisaForce(true);

        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {

        // A null state or a state of any other type is ignored.
        if (viewState != null && viewState instanceof PrivDocumentosDigitaisListarViewState) {
            PrivDocumentosDigitaisListarViewState mViewState = (PrivDocumentosDigitaisListarViewState) viewState;
            
            initialize(mViewState);
        }
    }

    /**
     * data only sets the initial label. Clicking opens the calendar at the current value of
     * mDataSelected, limited by dataMin and dataMax.
     */
    protected void setDataInfo(final CGDTextView mDataPicker, final Date mDataSelected, Date data, Date dataMin, Date dataMax) {
        mDataPicker.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
                // The calendar is anchored at the horizontal centre and the top of the tapped
                // picker.
                showCalendar(locationOnScreen[0] + view.getMeasuredWidth()/2, locationOnScreen[1], mDataPicker, mDataSelected, mDataSelected, dataMin, dataMax);
            }
        });
        setCurrentDate(mDataPicker, mDataSelected, data);     
    }

    private CalendarioPopupView showCalendar(final int x, final int y, final CGDTextView mDataPicker, final Date mDataSelected, Date dataDefault, Date dataMin, Date dataMax) {
        
        Context context = thisView.getContext();
        CalendarioPopupView calendario;
        // Tablets get the base calendar popup, and other devices get the smartphone variant.
        if(LayoutUtils.isTablet(context))
            calendario = new CalendarioPopupView(context);
        else	   	
            calendario = new CalendarioPopupViewSmartphone(context);

        calendario.getCalendarObject().setDisabledDateBefore(dataMin);
        calendario.getCalendarObject().setDisabledDateAfter(dataMax);
        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {

            @Override
            public void onDateChosen(long date) {
                // A date picked by hand switches the period to the first entry of mPeriodoList and
                // blocks any later period-driven date recalculation. This keeps the chosen date
                // from being overwritten.
                mPesquisaIgnore = true;
                mPeriodo = mPeriodoList.get(0);
                mDropDownBoxPeriodo.setSelected(mPeriodo.getItemValue());
                setCurrentDate(mDataPicker, mDataSelected, new Date(date));
            }
        });
        Calendar calendar = GregorianCalendar.getInstance();
        // The calendar opens on a copy of the default date's time.
        calendar.setTime(new Date(dataDefault.getTime()));
        calendario.getCalendarObject().setDate(calendar.getTime().getTime());
        calendario.show((ViewGroup) mDataPicker.getRootView(), x, y);
        return calendario;
    }    

    private void setCurrentDate(
            CGDTextView mDataPicker,
            Date mDataSelected,
            Date date)
    {
        // Writes the new time into the caller's Date object instead of replacing it. This keeps
        // the field, the listener closures and the other picker's bounds all pointing at the same
        // value.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        mDataPicker.setText(GeneralUtils.getDateString(calendar));        
        mDataSelected.setTime(calendar.getTime().getTime());
    }

    public List<GenericKeyValueItem> getAccountTypeSelectItems()
    {
    	List<GenericKeyValueItem> itemArray;
    	
        // A prepared entity list is used as it is, and the entity box is shown only when it holds
        // more than one entry.
        if (this.mEntidadeList != null)
        {
        	if(mEntidadeList.size() > 1)
        		setRenderedAccountCombo(true);
        	else
        		setRenderedAccountCombo(false);
        	itemArray = this.mEntidadeList;
        }
        else
        {
	        // Without a prepared list, the entries are built from mTiposConta, which must then be
	        // non-null. Only types whose key appears among the account country codes are kept.
	        List<GenericKeyValueItem> accountTypesArray = this.mTiposConta;
	        HashMap<String, String> countryCodes = new HashMap<>();
	        
	        // Collects the distinct country codes. If mAccountsPais is null, the exception is
	        // swallowed and the set stays empty, so no types match.
	        try{
	        	for(int i = 0 ; i < mAccountsPais.size() ; i++){
	        		if(!countryCodes.containsKey(mAccountsPais.get(i))){
	        			countryCodes.put(mAccountsPais.get(i), mAccountsPais.get(i));
	        		}
	        	}
	        }
	        catch(Exception e){
	        }

	        
	        itemArray = new ArrayList<GenericKeyValueItem>(countryCodes.size());
	        // Example: countries PT, PT, FR give the codes PT and FR. With types PT, ES, FR this
	        // yields copies of PT and FR, so two items, and the box is shown.
	        for(int i = 0 ; i < accountTypesArray.size() ; i++){
	        	if(countryCodes.containsKey(accountTypesArray.get(i).getItemKey())){
			         GenericKeyValueItem item = new GenericKeyValueItem();
			         item.setItemValue(accountTypesArray.get(i).getItemValue());
			         item.setItemKey(accountTypesArray.get(i).getItemKey());
			         itemArray.add(item);
	        	}
	        }
	        if(itemArray.size() > 1)
	        	setRenderedAccountCombo(true);
	        else
	        	setRenderedAccountCombo(false);
        }

        return itemArray;
    }

    /**
     * Computed once, on the first call. Later calls return the cached value until
     * setRenderedAccountCombo changes it. An empty built list leaves mEntidade null.
     */
    public Boolean isRenderedAccountCombo(){
    	if (renderedAccountCombo == null) {
    		// Storing the built list in mEntidadeList means any later rebuild takes the first
    		// branch and reuses it.
    		mEntidadeList = getAccountTypeSelectItems();
    		if(mEntidade == null && !mEntidadeList.isEmpty()){
    			mEntidade = mEntidadeList.get(0);
    		}
    	}
    	return renderedAccountCombo;
    }
    
    public void setRenderedAccountCombo(boolean renderedAccountCombo){
    	this.renderedAccountCombo = renderedAccountCombo;
    }

    public void populateHistoricoDropDownBoxes()
    {

        mDropDownBoxDocumentoTipo.setTitle(Literals.getLabel(mContext, "operacores.servico.filtro"));
        // The list is loaded before the selection, so the box can find the selected value among
        // its entries.
        mDropDownBoxDocumentoTipo.setDropDownList(mDocumentoTiposList, null);
        // mDocumentoTipo and mPeriodo must both be non-null before this method runs.
        mDropDownBoxDocumentoTipo.setSelected(mDocumentoTipo.getItemValue());
        mHistoricoDocumentoTipo.setText(mDocumentoTipo.getItemValue());
        // Picking from a box updates the matching field and its label. Those fields are what
        // saveState reads.
        mDropDownBoxDocumentoTipo.setDropDownListener(new PrivDocumentosDigitaisDropDown.DropDownGenericKeyValueItemListener()
        {
            @Override
            public void itemPicked(GenericKeyValueItem itemPicked)
            {
                mDocumentoTipo = itemPicked;
                mHistoricoDocumentoTipo.setText(itemPicked.getItemValue());
            }
        });
        
        // Checks the flag first, so the short-circuit skips isRenderedAccountCombo when the flag
        // is off. When it runs, it may build mEntidadeList and default mEntidade, so it must come
        // before the entity box is filled. mEntidade stays null when there is no entity.
        if(isFlagFiltroEntidadeEnabled() && isRenderedAccountCombo()){
        	// The entity button and its separator are shown or hidden together with the box and
        	// its label.
        	mDropDownBoxEntidadeTipo.setVisibility(View.VISIBLE);
        	mHistoricoEntidadeTipo.setVisibility(View.VISIBLE);
        	thisView.findViewById(R.id.historico_filtro_tipo_button).setVisibility(View.VISIBLE);
        	thisView.findViewById(R.id.historico_filtro_tipo_separator).setVisibility(View.VISIBLE);
        }else{
        	mDropDownBoxEntidadeTipo.setVisibility(View.GONE);
        	mHistoricoEntidadeTipo.setVisibility(View.GONE);
        	thisView.findViewById(R.id.historico_filtro_tipo_button).setVisibility(View.GONE);
        	thisView.findViewById(R.id.historico_filtro_tipo_separator).setVisibility(View.GONE);
        }	

        mDropDownBoxEntidadeTipo.setTitle(Literals.getLabel(mContext, "operacores.entidade.filtro"));
        // The entity list is loaded even when the box is hidden, so the selection still travels
        // through saveState.
        mDropDownBoxEntidadeTipo.setDropDownList(mEntidadeList, null);
        if (mEntidade != null) {
            mDropDownBoxEntidadeTipo.setSelected(mEntidade.getItemValue());
            mHistoricoEntidadeTipo.setText(mEntidade.getItemValue());
        }
        mDropDownBoxEntidadeTipo.setDropDownListener(new PrivDocumentosDigitaisDropDown.DropDownGenericKeyValueItemListener()
        {
            @Override
            public void itemPicked(GenericKeyValueItem itemPicked)
            {
                mEntidade = itemPicked;
                mHistoricoEntidadeTipo.setText(itemPicked.getItemValue());
            }
        });        

        mDropDownBoxPeriodo.setTitle(
            Literals.getLabel(
                this.mContext,
                "historicoOperacoes.combo4"));
        mDropDownBoxPeriodo.setDropDownList(mPeriodoList, null);
        mDropDownBoxPeriodo.setSelected(mPeriodo.getItemValue());
        mHistoricoPeriodo.setText(mPeriodo.getItemValue());
        mDropDownBoxPeriodo.setDropDownListener(
            new PrivDocumentosDigitaisDropDown.DropDownGenericKeyValueItemListener()
            {
                @Override
                public void itemPicked(GenericKeyValueItem itemPicked)
                {
                    // The period label and field always follow the pick, but the dates are
                    // recalculated only while mPesquisaIgnore is false.
                    mPeriodo = itemPicked;
                    mHistoricoPeriodo.setText(itemPicked.getItemValue());
                    if (!mPesquisaIgnore)
                    {
                    	updateDateIntervals(itemPicked.getItemKey());
                    }
                }
            }
        );

        // Each filter row opens its own drop-down dialog. Listeners are set again each time this
        // method runs.
        thisView.findViewById(R.id.historico_filtro_documento_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDropDownBoxDocumentoTipo.showDialogPicker();
			}
		});

        thisView.findViewById(R.id.historico_filtro_tipo_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDropDownBoxEntidadeTipo.showDialogPicker();
			}
		});

        thisView.findViewById(R.id.historico_filtro_periodo_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDropDownBoxPeriodo.showDialogPicker();
			}
		});

    }
    
    private void updateDateIntervals(String periodo)
    {
        Calendar calendar = GregorianCalendar.getInstance();
        // The end date always becomes now, and the start date is counted back from that same
        // moment.
        mDataFimSelected.setTime(calendar.getTimeInMillis());
        
        if (mDropDownBoxPeriodo != null)
        {
	        List<GenericKeyValueItem> periodoList = mDropDownBoxPeriodo.getDropDownList();
	        
	        // The period is matched by its position in the box's list. Entries 1 to 4 mean 3
	        // months, 6 months, 1 year and 2 years back. Any other key, such as entry 0, leaves
	        // the start equal to now. A key that matches none of entries 1 to 3 needs at least
	        // five entries, or get(4) throws.
	        if (periodo.equals(periodoList.get(1).getItemKey()))
	        {
	        	// For example, picking entry 2 sets the start to six months before now and the end
	        	// to now.
	        	calendar.add(Calendar.MONTH, -3);
	        }
	        else if (periodo.equals(periodoList.get(2).getItemKey()))
	        {
	        	calendar.add(Calendar.MONTH, -6);
	        }
	        else if (periodo.equals(periodoList.get(3).getItemKey()))
	        {
	        	calendar.add(Calendar.YEAR, -1);
	        }
	        else if (periodo.equals(periodoList.get(4).getItemKey()))
	        {
	        	calendar.add(Calendar.YEAR, -2);
	        }
        }
        else
        {
        	// Used only when the box is null, and init always creates it.
        	calendar.add(Calendar.MONTH, -2);
        }
        
        // The existing Date objects are updated in place here. setCurrentDate then only refreshes
        // the labels and writes each value into itself.
        mDataInicioSelected.setTime(calendar.getTimeInMillis());
        // Both labels are refreshed from the updated objects. Passing each object twice just
        // rewrites its own value.
        setCurrentDate(mDataInicioPicker, mDataInicioSelected, mDataInicioSelected);
        setCurrentDate(mDataFimPicker, mDataFimSelected, mDataFimSelected);
    }

    public void show(){
        if(LayoutUtils.isTablet(mContext)){
            // On tablets the popup is centred on the window. On other devices it is centred on
            // half the parent's layout width and height, so setParent must have run.
            super.setView(thisView, parent, LayoutUtils.getWindowWidth(mContext)/2 ,LayoutUtils.getWindowHeight(mContext)/2);

        }
        else{
        	super.setView(thisView, parent, (parent.getLayoutParams().width/2), (parent.getLayoutParams().height/2));
        }
    }

    @Override
    protected void display(){
        Animation animation;
        if(LayoutUtils.isTablet(mContext))
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        else
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        
        startAnimation(animation);
        // Made visible as the entry animation starts, with a fade on tablets and a slide from the
        // right elsewhere.
        setVisibility(View.VISIBLE);

    }
    
	@Override
	public void hide(){
	    Animation animation;
	    
	    if(LayoutUtils.isTablet(mContext))
	        animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
	    else
	        animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);

	    // Dismissal waits for the exit animation to end, then is posted to run after the animation
	    // callback returns, not inside it.
	    animation.setAnimationListener(new Animation.AnimationListener() {
	        @Override
	        public void onAnimationStart(Animation animation) {}

	        @Override
	        public void onAnimationRepeat(Animation animation) {}

	        @Override
	        public void onAnimationEnd(Animation animation) {
	            post(new Runnable() {
	                @Override
	                public void run() {
	                    dismissPopup();
	                }
	            });
	        }
	    });

	    startAnimation(animation);
	}

	public boolean isFlagFiltroEntidadeEnabled() {
		return mFlagFiltroEntidadeEnabled;
	}

	public void setFlagFiltroEntidadeEnabled(boolean mFlagFiltroEntidadeEnabled) {
		this.mFlagFiltroEntidadeEnabled = mFlagFiltroEntidadeEnabled;
	}

	public List<GenericKeyValueItem> getTiposConta() {
		return mTiposConta;
	}

	public void setTiposConta(List<GenericKeyValueItem> mTiposConta) {
		this.mTiposConta = mTiposConta;
	}
	public List<String> getAccountsPais() {
		return mAccountsPais;
	}

	public void setAccountsPais(List<String> accountsPais) {
		this.mAccountsPais = accountsPais;
	}


}
