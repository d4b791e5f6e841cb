/*
 * Shows a filterable list of digital documents, filtered by date range, document type, period and,
 * when the server enables it, a country-keyed entity. A load without saved state sets default
 * dates, fetches search definitions from the server, fills the filter drop-downs, selects the
 * period keyed "90" and runs a first search. A load with saved state restores the same fields and
 * repeats the search only if one had been run. The start and end Date objects are shared by the
 * picker listeners, the period logic and the request builder, and they are changed in place. On
 * tablets the filters sit inline; on phones a button opens a search popup fed with a snapshot from
 * saveState.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.ConsultaDocumentosDigitaisIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DefinicoesDocumentosDigitais;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigital;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.DocumentosDigitaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.popups.DocumentosDigitaisPesquisarPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivDocumentosDigitaisListarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivDocumentosDigitaisDropDown;
import pt.cgd.caixadirecta.widgets.PrivDocumentosDigitaisLista;

public class PrivDocumentosDigitaisListar extends PrivHomeBaseView {
	protected int mViewType = 0;
	/**
	 * Literal key of the title; initLayout applies it to the main title only when it is non-empty.
	 */
	protected String mLiteralId = null;
	/**
	 * Switch from the server; it controls whether the entity drop-down shows on tablets and
	 * whether the selected entity's key goes into the search request as pais.
	 */
	private boolean mFlagFiltroEntidadeEnabled = false;

    protected CGDTextView mDataInicioPicker;
    protected RelativeLayout mHolderDataInicio;
    /**
     * Shared start date: setCurrentDate and updateDateIntervals change it with setTime instead of
     * reassigning it, so the picker listeners that captured this object keep seeing current
     * values. Reassigning the field means initializeCalendario must run again to rebind the
     * pickers.
     */
    public  Date mDataInicioSelected;

    protected CGDTextView mDataFimPicker;
    protected RelativeLayout mHolderDataFim;
    /**
     * End date, changed in place under the same rule as the start date; the start picker also uses
     * it as its upper bound.
     */
    public  Date mDataFimSelected;
    protected List<DocumentoDigital> mDocumentosDigitaisList;
    
    public List<GenericKeyValueItem> mDocumentoTiposList;
    public GenericKeyValueItem mDocumentoTipo;
    
    /**
     * Period options from the server after fillFirstPeriodo; updateDateIntervals maps entries 1 to
     * 4 to fixed spans, and a hand-picked date resets the choice to entry 0.
     */
    public List<GenericKeyValueItem> mPeriodoList;
    public GenericKeyValueItem mPeriodo;
    
    /**
     * Entities are built from mTiposConta and mAccountsPais in the definitions callback, and only
     * while this list is null, so a restored list is never rebuilt there.
     */
    public List<GenericKeyValueItem> mEntidadeList;
    public GenericKeyValueItem mEntidade;
    private PrivDocumentosDigitaisDropDown mDropDownBoxDocumentoTipo, mDropDownBoxPeriodo, mDropDownBoxEntidadeTipo;
    
    /**
     * Text views that show the current value of each filter beside its drop-down row.
     */
    private CGDTextView mHistoricoDocumentoTipo, mHistoricoPeriodo, mHistoricoEntidadeTipo;
    private PrivDocumentosDigitaisListarViewState mViewState;
    private DocumentoDigital mDocumentoDigitalSelected;

    protected PlaceholderLayout mDocumentosDigitaisHolder;
    /**
     * Set by every loadPesquisa and saved, so a restore repeats the search only if one had already
     * run.
     */
    private boolean mPesquisaForce = false;
    /**
     * Set when a date is chosen by hand; while it is set, a period pick only updates its label and
     * leaves the chosen dates and the results alone. loadPesquisa clears it.
     */
    private boolean mPesquisaIgnore = false;

    protected int mCurrentStep = 1;
    /**
     * Returned by getViewPagerHeight; starts at -1.
     */
    protected int mViewPagerMaxHeight = -1;
    protected boolean mInitialized = false;
    /**
     * Raw server inputs for mEntidadeList: account types as key/value pairs, and the country keys
     * of the accounts.
     */
    private List<GenericKeyValueItem> mTiposConta;
    private List<String> mAccountsPais;

    /**
     * Phone-only button that opens the search popup; initLayout hides it on tablets, and its
     * visibility also changes the list height in loadPesquisa.
     */
    public CGDButton mPeriodoButton;
    protected Context mContext;	

	/**
	 * Each constructor keeps the context for resource and literal lookups and then fills the
	 * identifiers in init.
	 */
	public PrivDocumentosDigitaisListar(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PrivDocumentosDigitaisListar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public PrivDocumentosDigitaisListar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	
	/**
	 * Sets the title literal and the inherited layout and view ids; the view id is the activity
	 * package, a dot, then this class's simple name.
	 */
	protected void init() {
		mLiteralId = "documentos.digitais.listar.titulo";
		mLayoutId = R.layout.view_priv_documentos_digitais_listar;
		mViewId = PrivateHomeActivity.PACKAGE + "." + PrivDocumentosDigitaisListar.class.getSimpleName();

	}

	/**
	 * Fresh load with no saved state: sets default dates, then asks the server for the search
	 * definitions.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		initialize();
	}

	/**
	 * Restore path; a null or differently typed state leaves only what the base Load set up, with
	 * no dates bound and no server request.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		super.Load(listener, viewState);
		if (viewState != null && viewState instanceof PrivDocumentosDigitaisListarViewState) {
			PrivDocumentosDigitaisListarViewState mViewState = (PrivDocumentosDigitaisListarViewState) viewState;
			initialize(mViewState);
		}
	}

	/**
	 * Snapshot of every filter, list and flag, used both when the view is saved and as the input
	 * of the phone search popup. The pesquisa flags are included so a restore knows whether to
	 * repeat the search.
	 */
	@Override
	public ViewState saveState() {
		PrivDocumentosDigitaisListarViewState viewState = new PrivDocumentosDigitaisListarViewState();
		viewState.setDataInicio(mDataInicioSelected);
		viewState.setDataFim(mDataFimSelected);
		viewState.setDocumentosDigitaisLista(mDocumentosDigitaisList);
		viewState.setDocumentoTiposLista(mDocumentoTiposList);
		viewState.setPeriodoLista(mPeriodoList);
		viewState.setFlagFiltroEntidadeEnabled(mFlagFiltroEntidadeEnabled);
		viewState.setEntidadeList(mEntidadeList);
		viewState.setEntidadeSelected(mEntidade);
		viewState.setTiposConta(mTiposConta);
		viewState.setAccountsPais (mAccountsPais);
		
		viewState.setDocumentoDigitalSelected(mDocumentoDigitalSelected);
		viewState.setDocumentoTiposSelected(mDocumentoTipo);
		viewState.setPeriodoSelected(mPeriodo);
		viewState.setPesquisaForce(mPesquisaForce);
		viewState.setPesquisaIgnore(mPesquisaIgnore);
		return viewState;
	}

	/**
	 * initializeCalendario must run first: the definitions callback calls updateDateIntervals and
	 * loadPesquisa, and both read the two Date fields, which would otherwise still be null.
	 */
	private void initialize() {
		initializeCalendario();
		initializeDefinicoes();
	}
    /**
     * Sets each unset date to now, then binds both pickers with linked bounds. The start may range
     * from two years ago up to the current end date, and the end from the current start date up to
     * now. Because the bounds are the same Date objects that are changed in place, each calendar
     * opens with the other date's current value as its limit.
     */
    private void initializeCalendario() {
        Date defaultDataInicio = new Date();
        Calendar cSel = Calendar.getInstance();
        cSel.setTime(defaultDataInicio);
        mDataInicioSelected = mDataInicioSelected != null ? mDataInicioSelected : cSel.getTime();
        mDataFimSelected = mDataFimSelected != null ? mDataFimSelected : Calendar.getInstance().getTime();

        Calendar cMin = Calendar.getInstance();
        cMin.setTime(cMin.getTime());
        // Both limits are fixed when the pickers are bound, not when a calendar opens: two
        // calendar years before now for the start, and now for the end.
        cMin.add(Calendar.YEAR, -2);
        Date minDate = cMin.getTime();
        Calendar cMax = Calendar.getInstance();
        Date maxDate = cMax.getTime();
       
        setDataInfo(mDataInicioPicker, mDataInicioSelected, mDataInicioSelected, minDate, mDataFimSelected);
        setDataInfo(mDataFimPicker, mDataFimSelected, mDataFimSelected, mDataInicioSelected, maxDate);
    }

	/**
	 * Restores state without a server call. Dates, the entity list and the entity selection are
	 * replaced only when saved. The layout is then rebuilt from the restored values before the
	 * dates are bound again.
	 */
	public void initialize(PrivDocumentosDigitaisListarViewState viewState) {
        if (viewState.getDataInicio() != null) {
            mDataInicioSelected = viewState.getDataInicio();
        }
        if (viewState.getDataFim() != null) {
            mDataFimSelected = viewState.getDataFim();
        }
        // These lists and selections are replaced even when the saved value is null, unlike the
        // dates, the entity list and the entity selection.
        mDocumentosDigitaisList = viewState.getDocumentosDigitaisLista();
        mDocumentoTiposList = viewState.getDocumentoTiposLista();
        mPeriodoList = viewState.getPeriodoLista();
        setFlagFiltroEntidadeEnabled(viewState.isFlagFiltroEntidadeEnabled());
        if (viewState.getEntidadeList() != null) {
        	mEntidadeList = viewState.getEntidadeList();
        }
        mDocumentoDigitalSelected = viewState.getDocumentoDigitalSelected();
        mDocumentoTipo = viewState.getDocumentoTiposSelected();
        mPeriodo = viewState.getPeriodoSelected();
        
        
       
        if (viewState.getEntidadeSelected() != null) {
        	mEntidade = viewState.getEntidadeSelected();
        }
        // Same tablet rule as the definitions callback: the entity row and its separator appear
        // only when the flag is on and there is more than one entity. With exactly one entity the
        // row stays hidden, but loadPesquisa still sends that entity's key.
        if(LayoutUtils.isTablet(mContext)){
			if(isFlagFiltroEntidadeEnabled() && mEntidadeList != null && mEntidadeList.size() > 1){
				mDropDownBoxEntidadeTipo.setVisibility(View.VISIBLE);
				mHistoricoEntidadeTipo.setVisibility(View.VISIBLE);
				this.findViewById(R.id.historico_filtro_tipo_separator).setVisibility(View.VISIBLE);
				this.findViewById(R.id.historico_filtro_tipo_button).setVisibility(View.VISIBLE);
			}
			else{
				mDropDownBoxEntidadeTipo.setVisibility(View.GONE);
				mHistoricoEntidadeTipo.setVisibility(View.GONE);
				this.findViewById(R.id.historico_filtro_tipo_button).setVisibility(View.GONE);
				this.findViewById(R.id.historico_filtro_tipo_separator).setVisibility(View.GONE);
				
			}
		}
		// Needs mDocumentoTipo and mPeriodo to be non-null in the saved state, since their labels
		// are read directly.
		populateHistoricoDropDownBoxes();
		// Rebinds the pickers, because the Date fields may have just been replaced by the saved
		// objects, which the earlier listeners did not capture.
		initializeCalendario();
        
		// The flags are restored last; a forced search then runs with the restored filters and
		// clears the ignore flag again.
		mPesquisaIgnore = viewState.getPesquisaIgnore();
		mPesquisaForce = viewState.getPesquisaForce();
		if (mPesquisaForce) {
			loadPesquisa();
		}
	}
	/**
	 * Shows the loading overlay and requests the definitions as a tracked task. The callback
	 * removes the task entry and hides the overlay before anything else, so both happen even when
	 * no result comes back.
	 */
	protected void initializeDefinicoes() {
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(DocumentosDigitaisViewModel.getDocumentosDigitaisDefinicoes(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DocumentosDigitaisDocumentosTiposTask);
				LayoutUtils.hideLoading(mContext);
				// When handleResponse returns null, no field changes and no search runs.
				DefinicoesDocumentosDigitais resultOut = (DefinicoesDocumentosDigitais) GeneralUtils.handleResponse(result, getContext());
				if (resultOut != null) {
					mDocumentoTiposList = resultOut.getTiposDocumentos();
					mPeriodoList = fillFirstPeriodo(resultOut.getPeriodosPesquisa());
					setFlagFiltroEntidadeEnabled(resultOut.isFlagFiltroEntidadeEnabled());
					mTiposConta = resultOut.getTiposConta();
					mAccountsPais = resultOut.getAccountsPais();
					if(mEntidadeList == null){
						// entities are the account types whose key matches one of the account countries
		                HashMap<String, String> countryCodes = new HashMap<String, String>();
		                // The map removes duplicate countries. If mAccountsPais is null, the size
		                // call throws, the exception is swallowed and the map stays empty, which
		                // gives an empty entity list.
		                try {
		                    for (int i = 0; i < mAccountsPais.size(); i++) {
		                        if (!countryCodes.containsKey(mAccountsPais.get(i))) {
		                            countryCodes.put(mAccountsPais.get(i), mAccountsPais.get(i));
		                        }
		                    }
		                } catch (Exception e) {}
		
		                List<GenericKeyValueItem> accountTypesArray = mTiposConta;
		
		                List<GenericKeyValueItem> itemArray = new ArrayList<GenericKeyValueItem>(countryCodes.size());
		                // Example: countries [A, A, C] and account types [(A,x),(B,y),(C,z)] give
		                // the entities [(A,x),(C,z)], in account-type order, as new item objects.
		                for (int i = 0; i < accountTypesArray.size(); i++) {
		                    if (countryCodes.containsKey(accountTypesArray.get(i).getItemKey())) {
		                        GenericKeyValueItem item = new GenericKeyValueItem();
		                        item.setItemValue(accountTypesArray.get(i).getItemValue());
		                        item.setItemKey(accountTypesArray.get(i).getItemKey());
		                        itemArray.add(item);
		                    }
		                }
		                mEntidadeList = itemArray;
		                // Defaults to the first entity unless one is already selected or the list is empty.
		                if(mEntidade ==null && !mEntidadeList.isEmpty()){
		                	mEntidade = mEntidadeList.get(0);
		           		}
					}
					
					// Visibility is applied here as well as on restore, because this callback may
					// change both the flag and the list.
					if(LayoutUtils.isTablet(mContext)){
						if(isFlagFiltroEntidadeEnabled() && mEntidadeList != null && mEntidadeList.size() > 1){
							mDropDownBoxEntidadeTipo.setVisibility(View.VISIBLE);
							mHistoricoEntidadeTipo.setVisibility(View.VISIBLE);
							findViewById(R.id.historico_filtro_tipo_separator).setVisibility(View.VISIBLE);
							findViewById(R.id.historico_filtro_tipo_button).setVisibility(View.VISIBLE);
						}
						else{
							mDropDownBoxEntidadeTipo.setVisibility(View.GONE);
							mHistoricoEntidadeTipo.setVisibility(View.GONE);
							findViewById(R.id.historico_filtro_tipo_button).setVisibility(View.GONE);
							findViewById(R.id.historico_filtro_tipo_separator).setVisibility(View.GONE);
						}
					}
					// Defaults that replace any earlier selection: all document types, with an
					// empty key, and the period keyed "90". This period item is built here, so its
					// label comes from a literal, and updateDateIntervals resolves its key by
					// comparing it with the list entries.
					mDocumentoTipo = new GenericKeyValueItem("", Literals.getLabel(getContext(), "filtro.todos"));
					mPeriodo = new GenericKeyValueItem("90", Literals.getLabel(mContext, "filtro.periodo.default.3meses"));
					populateHistoricoDropDownBoxes();
					// Dates must be set before loadPesquisa, which formats them into the request.
					updateDateIntervals(mPeriodo.getItemKey());
					loadPesquisa();
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DocumentosDigitaisDocumentosTiposTask);
	}
	/**
	 * Each search marks the view as searched and lets period picks search again. The request
	 * carries the formatted dates, the document family key (empty for all types), no period id and
	 * no page key. The entity key goes in as pais only when the entity filter is on and an entity
	 * is set; with the flag off, no country is sent even if one is selected.
	 */
	public void loadPesquisa() {
		mPesquisaForce = true;
		mPesquisaIgnore = false;
		ConsultaDocumentosDigitaisIn in = new ConsultaDocumentosDigitaisIn();
		in.setDataInicio(SessionCache.getServiceDateFormat().format(mDataInicioSelected));
		in.setDataFim(SessionCache.getServiceDateFormat().format(mDataFimSelected));
		in.setPeriodoPesquisaId(null);
		in.setFamiliaDocumentoId(mDocumentoTipo.getItemKey());
		in.setPageKeyString(null);
		if (isFlagFiltroEntidadeEnabled() && mEntidade != null) {
			in.setPais(mEntidade.getItemKey());
		}
		// A new list widget is made for every search and replaces whatever the holder showed
		// before.
		mDocumentosDigitaisHolder = (PlaceholderLayout)mRootView.findViewById(R.id.documentosDigitais_lista);
		PrivDocumentosDigitaisLista lista = new PrivDocumentosDigitaisLista(mContext, mRootView);
		lista.setConsultaDocumentosDigitaisIn(in);
		lista.pesquisaDocumentosDigitais();
		
		mDocumentosDigitaisHolder.removeAllViews();
		mDocumentosDigitaisHolder.addView(lista.getView());
		int[] pos = LayoutUtils.getLocationOnScreen(mDocumentosDigitaisHolder);
		// The list fills the space below the holder: window height minus the holder's top, minus
		// the top bar, minus an extra margin on phones. Example: window 1920, holder top 600, top
		// bar 120 and margin 16 give 1920 - 600 - 120 - 16 = 1184.
		lista.getView().getLayoutParams().height = LayoutUtils.getWindowHeight(mContext) - pos[1] -  (int) mContext.getResources().getDimension(R.dimen.privhome_topbar_height) - ((mPeriodoButton.getVisibility() == View.VISIBLE?(int) mContext.getResources().getDimension(R.dimen.transf_column_margin):0));
		
	}
	 /**
	  * Attaches the calendar opener to a picker and shows the given date on it. On click, the
	  * calendar opens on the picker's selected date and gets the picker's horizontal centre and
	  * top edge as its position; the data argument is used only for the first text.
	  */
	 protected void setDataInfo(final CGDTextView mDataPicker, final Date mDataSelected, final Date data, final Date dataMin, final Date dataMax) {
	        mDataPicker.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View view) {
	            	int[] location = LayoutUtils.getLocationOnScreen(view);
					showCalendar(location[0]+(view.getMeasuredWidth()/2), location[1], mDataPicker, mDataSelected, mDataSelected, dataMin, dataMax);
	            }
	        });

	        setCurrentDate(mDataPicker, mDataSelected, data);
	    }
    /**
     * Builds the tablet or phone calendar, disables days outside dataMin to dataMax, and opens it
     * on dataDefault.
     */
    private CalendarioPopupView showCalendar(int x, int y, final CGDTextView mDataPicker, final Date mDataSelected, Date dataDefault, final Date dataMin, final Date dataMax) {
        Context context = mRootView.getContext();

        CalendarioPopupView calendario;
        if (LayoutUtils.isTablet(context)) {
            calendario = new CalendarioPopupView(context);
        } else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }

        calendario.getCalendarObject().setDisabledDateBefore(dataMin);
        calendario.getCalendarObject().setDisabledDateAfter(dataMax);
        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                // A hand-picked date detaches the range from any preset period: the period falls
                // back to the first list entry, and mPesquisaIgnore stops period picks from
                // recomputing dates until the next search. This needs mPeriodoList to be
                // non-empty. No search runs here; the user must press the search button.
                mPesquisaIgnore = true;
            	mPeriodo = mPeriodoList.get(0);
				mDropDownBoxPeriodo.setSelected(mPeriodo.getItemValue());
                setCurrentDate(mDataPicker, mDataSelected, new Date(date));
            }
        });
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date(dataDefault.getTime()));

        calendario.getCalendarObject().setDate(calendar.getTime().getTime());

        calendario.show(mRootView, x, y);
        return calendario;
    }
    /**
     * Writes the formatted date to the picker and copies its instant into mDataSelected with
     * setTime. This keeps the same Date object, so every holder of that reference sees the change.
     * When date and mDataSelected are the same object, as in updateDateIntervals, only the text is
     * refreshed.
     */
    private void setCurrentDate(CGDTextView mDataPicker, Date mDataSelected, Date date) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        mDataPicker.setText(GeneralUtils.getDateString(calendar));
        mDataSelected.setTime(date.getTime());
    }
    /**
     * Relabels every period whose label is blank or only spaces with the "no period" literal. It
     * changes the items in place and returns the same list; a null or empty list comes back as it
     * was.
     */
    private List<GenericKeyValueItem> fillFirstPeriodo(List<GenericKeyValueItem> lst) {
        if (lst != null && lst.size() > 0) {
        	for(GenericKeyValueItem item:lst){		
        		
        		if(item.getItemValue().trim().equalsIgnoreCase(""))
        			item.setItemValue(Literals.getLabel(mContext, "filtro.periodo.default.semPeriodo"));
        		
        	}
        }
        return lst;
    }
	/**
	 * Creates the three filter drop-downs, finds the filter labels and date pickers, and wires the
	 * popup and search buttons. Every later method relies on these references being set.
	 */
	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);

		if (mLiteralId != null && !mLiteralId.equals("")) {
			((CGDTextView) findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);
		}
		mDropDownBoxDocumentoTipo = new PrivDocumentosDigitaisDropDown(mContext);
		mDropDownBoxPeriodo = new PrivDocumentosDigitaisDropDown(mContext);
		mDropDownBoxEntidadeTipo = new PrivDocumentosDigitaisDropDown(mContext);

		mHistoricoDocumentoTipo = (CGDTextView)findViewById(R.id.historico_filtro_documento_valor);
		mHistoricoPeriodo = (CGDTextView)findViewById(R.id.historico_filtro_periodo_valor);
		mHistoricoEntidadeTipo = (CGDTextView)findViewById(R.id.historico_filtro_tipo_valor);

		mPeriodoButton = (CGDButton) findViewById(R.id.periodo_button);
		if (mPeriodoButton != null) {
			final PrivDocumentosDigitaisListar listar = this;
			mPeriodoButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					DocumentosDigitaisPesquisarPopup popup = new DocumentosDigitaisPesquisarPopup(mContext);
					// The popup gets a snapshot of the current filters, plus this view as its
					// parent, so it can act on it.
					PrivDocumentosDigitaisListarViewState primaryState = (PrivDocumentosDigitaisListarViewState) saveState();
		            popup.initialize(primaryState);
		            popup.setParent(mRootView, listar);
		            popup.show();
				}
			});
		}
		
		// Tablets show the inline filter containers; phones hide them and show the period button
		// instead.
		mPeriodoButton.setVisibility(LayoutUtils.isTablet(mContext) ? View.GONE : View.VISIBLE);
		findViewById(R.id.transactions_step1_container).setVisibility(LayoutUtils.isTablet(mContext) ? View.VISIBLE : View.GONE);
		findViewById(R.id.transactions_step1_ordem_picker_container).setVisibility(LayoutUtils.isTablet(mContext) ? View.VISIBLE : View.GONE);
		mRootView.findViewById(R.id.pesquisa).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadPesquisa();
			}
		});
		
		mDataInicioPicker = (CGDTextView) mRootView.findViewById(R.id.inicio_data);
        mDataFimPicker = (CGDTextView) mRootView.findViewById(R.id.fim_data);

        mHolderDataInicio = (RelativeLayout) mRootView.findViewById(R.id.inicio_data_holder);
        mHolderDataFim = (RelativeLayout) mRootView.findViewById(R.id.fim_data_holder);
		// On tablets the two pickers sit side by side. With window width 1280 and side padding 20,
		// the usable width is 1280 - 40 = 1240. Each column is 620 - 10 = 610, the order column is
		// one pixel less at 609, and the gap column is 20, so the row totals 1239 and stays within
		// 1240.
		if (LayoutUtils.isTablet(mContext)) {
			((LinearLayout)findViewById(R.id.transactions_step1_container)).setOrientation(LinearLayout.HORIZONTAL);
			int screenWidth = (int)(LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));
			findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = (screenWidth / 2) - ((int)mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
			findViewById(R.id.transactions_step1_ordem_picker_container).getLayoutParams().width = (screenWidth / 2) - ((int)mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2) - 1;
			findViewById(R.id.empty_column).getLayoutParams().width = (int)mContext.getResources().getDimension(R.dimen.transf_side_padding);
			findViewById(R.id.pesquisa).getLayoutParams().width = (screenWidth / 2) - ((int)mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
		} else {
			Log.d(getClass().getName(), "Method initLayout ---> else with empty body");
		}
	}
	/**
	 * Expects mDocumentoTipo and mPeriodo to be set already; mEntidade may be null. Of the three filters, only
	 * a period pick triggers a new search.
	 */
	public void populateHistoricoDropDownBoxes() {
		
		mDropDownBoxDocumentoTipo.setTitle(Literals.getLabel(mContext,"operacores.servico.filtro"));
		mDropDownBoxDocumentoTipo.setDropDownList(mDocumentoTiposList, null);
		mDropDownBoxDocumentoTipo.setSelected(mDocumentoTipo.getItemValue());
		mHistoricoDocumentoTipo.setText(mDocumentoTipo.getItemValue());
		mDropDownBoxDocumentoTipo.setDropDownListener(new PrivDocumentosDigitaisDropDown.DropDownGenericKeyValueItemListener() {
			@Override
			public void itemPicked(GenericKeyValueItem itemPicked) {
				mDocumentoTipo = itemPicked;
				mHistoricoDocumentoTipo.setText(itemPicked.getItemValue());
			}
		});
		
		mDropDownBoxPeriodo.setTitle(Literals.getLabel(mContext,"historicoOperacoes.combo4"));
		mDropDownBoxPeriodo.setDropDownList(mPeriodoList, null);
		mDropDownBoxPeriodo.setSelected(mPeriodo.getItemValue());
		mHistoricoPeriodo.setText(mPeriodo.getItemValue());
		
		mDropDownBoxPeriodo.setDropDownListener(new PrivDocumentosDigitaisDropDown.DropDownGenericKeyValueItemListener() {
			@Override
			public void itemPicked(GenericKeyValueItem itemPicked) {
				mPeriodo = itemPicked;
				mHistoricoPeriodo.setText(itemPicked.getItemValue());
				// Recomputes the dates from the picked key and then searches; for example, the key
				// of entry 2 gives a six-month range. This is skipped after a hand-picked date, so
				// that date is not overwritten.
				if (!mPesquisaIgnore) {
					updateDateIntervals(itemPicked.getItemKey());
					loadPesquisa();
				}
			}
        });

		// With a null mEntidade, the drop-down's earlier selection and the label are left as they
		// were.
		mDropDownBoxEntidadeTipo.setDropDownList(mEntidadeList, null);
		if (mEntidade != null) {
			mDropDownBoxEntidadeTipo.setSelected(mEntidade.getItemValue());
			if (mHistoricoEntidadeTipo != null) {
				mHistoricoEntidadeTipo.setText(mEntidade.getItemValue());
			}
		}
		mDropDownBoxEntidadeTipo.setDropDownListener(new PrivDocumentosDigitaisDropDown.DropDownGenericKeyValueItemListener() {
			@Override
			public void itemPicked(GenericKeyValueItem itemPicked) {
				mEntidade = itemPicked;
				mHistoricoEntidadeTipo.setText(itemPicked.getItemValue());
			}
		});

		mPeriodoButton.setText(Literals.getLabel(mContext, "documentosOffshore.slider"));
		((android.widget.RelativeLayout) findViewById(R.id.historico_filtro_documento_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDropDownBoxDocumentoTipo.showDialogPicker();
			}
		});

		((android.widget.RelativeLayout) findViewById(R.id.historico_filtro_periodo_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDropDownBoxPeriodo.showDialogPicker();
			}
		});
		((android.widget.RelativeLayout) findViewById(R.id.historico_filtro_tipo_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDropDownBoxEntidadeTipo.showDialogPicker();
			}
		});
	}
	/**
	 * Sets the end date to now and moves the start date back by the span of the chosen period,
	 * changing both in place, then refreshes both picker texts. Keys equal to entries 1 to 4 mean
	 * three months, six months, one year and two years. Any other key, such as entry 0, leaves the
	 * start equal to the end, and for such a key the list must have at least five entries.
	 * Calendar.add clamps the day, so three months back from a 31st lands on the last day of a
	 * shorter month. Without a drop-down, the span is two months.
	 */
	private void updateDateIntervals(String periodo) {
        Calendar calendar = GregorianCalendar.getInstance();
        mDataFimSelected.setTime(calendar.getTime().getTime());

        if (mDropDownBoxPeriodo != null) {
            List<GenericKeyValueItem> periodoList = mDropDownBoxPeriodo.getDropDownList();
            if (periodo.equals(periodoList.get(1).getItemKey())) { //3 meses
                calendar.add(Calendar.MONTH, (-3));
            } else if (periodo.equals(periodoList.get(2).getItemKey())) { //6 meses
            	calendar.add(Calendar.MONTH, (-6));
            } else if (periodo.equals(periodoList.get(3).getItemKey())) { //1 ano
            	calendar.add(Calendar.YEAR, (-1));
            } else if (periodo.equals(periodoList.get(4).getItemKey())) { //2 anos
            	calendar.add(Calendar.YEAR, (-2));
            }
        } else { //defaults to 2 meses
        	calendar.add(Calendar.MONTH, (-2));
        }
        mDataInicioSelected.setTime(calendar.getTime().getTime());

        setCurrentDate(mDataInicioPicker, mDataInicioSelected, mDataInicioSelected);
        setCurrentDate(mDataFimPicker, mDataFimSelected, mDataFimSelected);
    }

	public int getViewPagerHeight() {
		return mViewPagerMaxHeight;
	}

	/**
	 * @return  the mFlagFiltroEntidadeEnabled
	 */
	public boolean isFlagFiltroEntidadeEnabled() {
		return mFlagFiltroEntidadeEnabled;
	}

	/**
	 * @param flagFiltroEntidadeEnabled  the mFlagFiltroEntidadeEnabled to set
	 */
	public void setFlagFiltroEntidadeEnabled(boolean flagFiltroEntidadeEnabled) {
		this.mFlagFiltroEntidadeEnabled = flagFiltroEntidadeEnabled;
	}

	public List<GenericKeyValueItem> getTiposConta() {
		return mTiposConta;
	}

	/**
	 * Setting the account types or countries does not rebuild mEntidadeList, which is built only
	 * in the definitions callback and only while it is null.
	 */
	public void setTiposConta(List<GenericKeyValueItem> tiposConta) {
		mTiposConta = tiposConta;
	}

	public List<String> getAccountsPais() {
		return mAccountsPais;
	}

	public void setAccountsPais(List<String> accountsPais) {
		mAccountsPais = accountsPais;
	}
	
}
