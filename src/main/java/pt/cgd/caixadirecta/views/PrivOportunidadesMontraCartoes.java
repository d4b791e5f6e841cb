/*
 * Shows a showcase of debit, credit or prepaid cards, chosen by the type string "Cartao_Debito",
 * "Cartao_Credito" or "Cartao_Prepago". The constructor either restores a saved view state and
 * builds the screen on the first layout pass, or fetches simulator data and then highlight data
 * before building it. setMontra wires the tabs, filter and order dropdowns and links, then calls
 * loadMontraCartoes, which each tab, filter or order change calls again to rebuild the product
 * list from the shared selection fields. Only the credit type gets the comparator drawer and the
 * filter and order step in filterAndOrderList. saveState captures the fields that the
 * constructor's restore branch reads back.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MontraV2FilterListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosCaracteristicasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosProdutoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivMontraPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivComparadorCartoesCredito;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawerV2;

@SuppressLint("NewApi")
public class PrivOportunidadesMontraCartoes extends PrivOportunidadesMontra
{
	/**
	 * Contact box in the layout; tapping it asks the parent screen to open its manager popup.
	 */
	private LinearLayout montra_cartoes_bluebox_fale_connosco_ll;
	public PrivOportunidadesMontraV2 parentControlMontra;
	private RelativeLayout simulContainer_simul_cartoes_fracion;
  private RelativeLayout simulContainer_classify_recom;
  /**
   * Restored state, kept only when the constructor received a saved view state.
   */
  private PrivMontraPopupV2ViewState viewstateMontraCartoes;
	/**
	 * Simulator characteristics; filterAndOrderList reads its first three entries for filter
	 * options 1 to 3.
	 */
	private DadosSimuladorCartoesCreditoOut dadosSimulacao;
	/**
	 * Highlight lists, indexed by card type in loadMontraCartoes: 0 credit, 1 debit, 2 prepaid.
	 */
	private DadosSimuladorCartoesCreditoOut dadosDestaques;
	/**
	 * Comparator products from a saved state, applied once the comparator exists.
	 */
	public List<ProdutoCampanha> tempDadosComparadorSaveState;
	/**
	 * Created in setMontra only for the credit type, so it stays null for debit and prepaid.
	 */
	private PrivComparadorCartoesCredito comparador;
	/**
	 * Buttons 1 and 2 are the two list tabs, 3 opens the filter dropdown and 4 the order dropdown;
	 * 3 and 4 are hidden unless the type is credit.
	 */
	private CGDButton btnFilter1;
	private CGDButton btnFilter2;
	private CGDButton btnFilter3;
	private CGDButton btnFilter4;
	/**
	 * Adapters and lists for the two dropdowns, each list sitting in its own container whose
	 * visibility is toggled.
	 */
	private MontraV2FilterListAdapter adapterFilter;
	private MontraV2FilterListAdapter adapterOrder;
	private ListView listViewFilter;
	private RelativeLayout listViewFilterContainer;
	private ListView listViewOrder;
	private RelativeLayout listViewOrderContainer;
	public PrivHomeDrawerV2 mDrawer;

	private boolean isFirstLoad = true;
	protected int totalHeightConteudosDrawer;
	/**
	 * Set by the restore path's layout listener so that listener builds the screen only once,
	 * although it stays registered.
	 */
	private boolean stopLoop = false;
	/**
	 * isComparatorOpen is set by forceOpenDrawer and drawerIsClosing and saved so a restored
	 * screen can reopen the comparator.
	 */
	private boolean popupDetalheOpened = false,isComparatorOpen;
	/**
	 * selectedFilterType and selectedOrderType are positions in the filter and order string
	 * arrays, 0 meaning none; listType is 1 for the first tab and 2 for the second, which adds
	 * recommended products.
	 */
	private int screenHeight,selectedFilterType, selectedOrderType, listType,comparatorInitialHeigh;
	private MontraCartoesOut mMontraCartoesOut;
	
	public String type;
	
	private MontraDpPoupancaOut mMontraPoupancasOut;

	/**
	 * Loading is shown at once and hidden after the first setMontra, or when the highlight fetch
	 * returns nothing.
	 */
	public PrivOportunidadesMontraCartoes(Context context, MontraCartoesOut dadosMontra, String type, ViewState viewState,final PrivOportunidadesMontraV2 parentControlMontra) 
	{
		super(context);
		this.parentControlMontra = parentControlMontra;
		this.type = type;
		
		LayoutUtils.showLoading(mContext);
		
		// Defaults: no filter, no order, first tab; the restore branch overwrites them.
		selectedFilterType = 0;
		selectedOrderType = 0;
		listType = 1;
		this.mMontraCartoesOut = dadosMontra;
		isComparatorOpen = false;
		// Restore branch: every selection and both data sets come from the saved state, so no
		// server call is made.
		if (viewState != null) {
			viewstateMontraCartoes = (PrivMontraPopupV2ViewState) viewState;
			mMontraCartoesOut = viewstateMontraCartoes.getListaProdutosCartoes();
	    selectedFilterType = viewstateMontraCartoes.getSelectedFilterType();
	    selectedOrderType = viewstateMontraCartoes.getSelectedOrderType();
	    listType = viewstateMontraCartoes.getSelectedList();
	    dadosSimulacao = viewstateMontraCartoes.getDadosSimulacao();
			dadosDestaques = viewstateMontraCartoes.getDadosDestaques();
			isComparatorOpen = viewstateMontraCartoes.isComparatorOpen();
			if (!stopLoop) {
	      // The screen is built on the first global layout rather than here, so views have sizes
	      // when setMontra positions the tab indicator.
	      final ViewTreeObserver viewTreeObserver = thisView.getViewTreeObserver();
	      if (viewTreeObserver.isAlive()) 
	      {
	        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
	        {
	          @Override
	          @SuppressLint("NewApi")
	          public void onGlobalLayout() {
	            if (!stopLoop) {
		            stopLoop = true; 
                setMontra();
                LayoutUtils.hideLoading(mContext);
	            }
	          }
	        });
	      }
	    } 
	    // Comparator products are kept for setDrawerContent, which puts them back when the
	    // comparator was open.
	    if (viewstateMontraCartoes.getProdutosComparador() != null && viewstateMontraCartoes.getProdutosComparador().size() > 0) {
	    	tempDadosComparadorSaveState = viewstateMontraCartoes.getProdutosComparador();
			}
	    if (viewstateMontraCartoes.getPopupDetalheViewState() != null) {
	    	popupDetalheOpened = true;
	    }
		} else {
			// Fresh branch: the simulator data comes first and its callback starts the highlight
			// fetch, so both are loaded before setMontra runs.
			ViewTaskManager.launchTask(OportunidadesViewModel.getDadosSimuladorCartoesCredito(new ServerResponseListener() 
			{
				@Override
				public void taskDone(GenericServerResponse result) 
				{
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.SimuladorCartoesCreditoTask);
					// handleResponse may give null; the flow still goes on to getDestaques.
					dadosSimulacao = (DadosSimuladorCartoesCreditoOut) GeneralUtils.handleResponse(result,mContext);
					getDestaques();
				}
			}), ViewTaskManager.ViewTaskManagerEnum.SimuladorCartoesCreditoTask);
		}
	}
	
	@Override
	protected void init(Context context) 
	{
		super.init(context);
		mViewType = 72;
		mLiteralId = "oportunidades.montra.cartoes.titulo";
    // thisView must be inflated here because the constructor, setMontra and every later lookup use
    // it.
    thisView = LayoutInflater.from(context).inflate(R.layout.view_priv_oportunidades_montra, null);
    montra_cartoes_bluebox_fale_connosco_ll = (LinearLayout) thisView.findViewById(R.id.montra_cartoes_bluebox_fale_connosco_ll);
    montra_cartoes_bluebox_fale_connosco_ll.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				parentControlMontra.showPopupGestor(null);
			}
		});
    mContext = context;
    // For the credit type the fractioned-payments simulator box is shown and the classification
    // box hidden.
    if ("Cartao_Credito".equals(type)) {
      simulContainer_simul_cartoes_fracion = (RelativeLayout) thisView.findViewById(R.id.simul_cartoes_fracion);
      simulContainer_classify_recom = (RelativeLayout) thisView.findViewById(R.id.classify_recom);
      simulContainer_simul_cartoes_fracion.setVisibility(LinearLayout.VISIBLE);
      simulContainer_classify_recom.setVisibility(LinearLayout.GONE);
    }
    setSideSliderView();
	}
	
	/**
	 * Needs setMontra to have assigned the dropdown lists and containers first, as the layout
	 * listener below uses them.
	 */
	private void setDrawer() 
	{
		mDrawer = (PrivHomeDrawerV2) findViewById(R.id.privhome_montracredito_drawer_comparador_v2);
		mDrawer.setVisibility(View.VISIBLE);
		mDrawer.hideButton();
		final ViewTreeObserver viewTreeObserver = mDrawer.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) 
		{
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				@Override
				@SuppressLint("NewApi")
				public void onGlobalLayout() 
				{
					// Each dropdown is placed under its button and its list made as wide as that
					// button, so it reads as a menu opened from it.
					listViewFilterContainer.setX(btnFilter3.getX());
					listViewFilterContainer.setY(btnFilter3.getY() + btnFilter3.getHeight() + 130);
					RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					parms.width = btnFilter3.getWidth();
					listViewFilter.setLayoutParams(parms);
					
					listViewOrderContainer.setX(btnFilter4.getX());
					listViewOrderContainer.setY(btnFilter4.getY() + btnFilter3.getHeight() + 130);
					RelativeLayout.LayoutParams parms2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					parms2.width = btnFilter4.getWidth();
					listViewOrder.setLayoutParams(parms2);
					
					// The listener is removed after one pass; before Jelly Bean the removal method
					// has the older name.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
		         mDrawer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		      } else {
		         mDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		      }
					// Only runs after the first layout, so the drawer and buttons have real sizes.
					setDrawerContent();
				}
			});
		}
	}
	
	private void setDrawerContent() 
	{
		// Real screen metrics are read on Jelly Bean MR1 and later; earlier versions give only the
		// width, and screenHeight then keeps its current value, which forceOpenDrawer uses.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int screenWidth;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getRealMetrics( outMetrics );
			screenWidth = outMetrics.widthPixels ;
			screenHeight = outMetrics.heightPixels;
		} else {
			screenWidth = display.getWidth() ;
		}
		// The comparator starts closed with the drawer button hidden; it is reopened only when the
		// saved state says it was open.
		comparador.changeLayoutWidth(screenWidth);
		mDrawer.addCustomView(comparador);
		mDrawer.forceVisible();
		comparador.closingComparator();
		mDrawer.hideButton();
		if (isComparatorOpen) {
			comparador.produtosComparador = tempDadosComparadorSaveState;
			comparador.addCardToComparator(null);
			comparador.openFullComparator(0);
			forceOpenDrawer();
		}
	}
	
	/**
	 * Second step of the fresh load, started from the simulator callback in the constructor.
	 */
	private void getDestaques() 
	{
		ViewTaskManager.launchTask(OportunidadesViewModel.getDadosCartoesDestaque(new ServerResponseListener() 
		{
			@Override
			public void taskDone(GenericServerResponse result) 
			{
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DestaquesCartoesTask);
				dadosDestaques = (DadosSimuladorCartoesCreditoOut) GeneralUtils.handleResponse(result,mContext);
				// With no highlight data the montra is not built, as loadMontraCartoes reads it
				// for every card type.
				if (dadosDestaques == null) {
					LayoutUtils.hideLoading(mContext);
					return;
				}
				setMontra();
				LayoutUtils.hideLoading(mContext);
				// Saved comparator products are added to the comparator and it is opened if it was
				// open before.
				if (tempDadosComparadorSaveState != null && tempDadosComparadorSaveState.size() > 0) {
					comparador.produtosComparador = tempDadosComparadorSaveState;
					comparador.addCardToComparator(null);
					if (isComparatorOpen) 	
						comparador.openFullComparator(0);
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DestaquesCartoesTask);
	}
	
	/**
	 * Called once per load, from the restore listener or from the highlight callback.
	 */
	@SuppressLint("NewApi")
	public void setMontra()
	{
		// The base class gets the whole card data before this class builds the tabs and lists.
		super.setMontra(mMontraCartoesOut);
		if ("Cartao_Credito".equals(type))
			comparador = new PrivComparadorCartoesCredito(mContext,100,this,parentControlMontra);
		
		// Back hides this view and clears the parent's popup when there is a parent.
		thisView.findViewById(R.id.back).setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				forceHide();
				if (parentControlMontra != null) {
					parentControlMontra.clearPopup();
				}
			}
		});
		
		// The two tab buttons swap their colours, move the triangle indicator to the centre of the
		// chosen tab and reload the list with the new listType.
		btnFilter1 = (CGDButton) thisView.findViewById(R.id.listfilter1);
		btnFilter1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
	      btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
	      TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
	      img.setX(btnFilter1.getX() + btnFilter1.getWidth() / 2);
				listType = 1;
				loadMontraCartoes(type);
			}
		});
		
		btnFilter2 = (CGDButton) thisView.findViewById(R.id.listfilter2);
    btnFilter2.setOnClickListener(new OnClickListener() 
    {
			@Override
			public void onClick(View v) 
			{
				btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
				btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
	      img.setX(btnFilter2.getX() + btnFilter2.getWidth() / 2);
				listType = 2;
				loadMontraCartoes(type);
			}
		});
    
    // For debit and prepaid the filter button is hidden, and on phones its whole row too.
    btnFilter3 = (CGDButton) thisView.findViewById(R.id.listfilter3);
		if (!"Cartao_Credito".equals(type)) 
		{
			if (!LayoutUtils.isTablet(getContext())) {
				LinearLayout filters2 = (LinearLayout) thisView.findViewById(R.id.filters2);
				filters2.setVisibility(LinearLayout.GONE);
			}
			btnFilter3.setVisibility(LinearLayout.GONE);
		} else {
			btnFilter3.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if (listViewFilterContainer.getVisibility() == LinearLayout.GONE) 
					{
						listViewFilterContainer.setVisibility(LinearLayout.VISIBLE);
					} else {
						listViewFilterContainer.setVisibility(LinearLayout.GONE);
					}
				}
			});
		}
		
		btnFilter4 = (CGDButton) thisView.findViewById(R.id.listfilter4);
		if (!"Cartao_Credito".equals(type)) 
		{
			btnFilter4.setVisibility(LinearLayout.GONE);
		} else {
			btnFilter4.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					if (listViewOrderContainer.getVisibility() == LinearLayout.GONE) 
					{
						listViewOrderContainer.setVisibility(LinearLayout.VISIBLE);
					} else {
						listViewOrderContainer.setVisibility(LinearLayout.GONE);
					}
				}
			});
		}
		// Index 0 leaves the button's default text, so only a real saved choice replaces it.
		if (selectedFilterType > 0) {
			btnFilter3.setText(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_filtrarpor)[selectedFilterType]);
		}
		if (selectedOrderType > 0) {
			btnFilter4.setText(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_ordenarpor)[selectedOrderType]);
		}
		// The indicator starts under the first tab and moves under the second when the restored
		// listType is 2.
		TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
		img.setX(btnFilter1.getX() + btnFilter1.getWidth() / 2);
		if (listType == 2) {
			btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
			btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
			img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
			img.setX(btnFilter2.getX() + btnFilter2.getWidth() / 2);
		}
		// The dropdowns are assigned after the buttons but before setDrawer, whose layout listener
		// positions them.
		listViewFilterContainer = (RelativeLayout) thisView.findViewById(R.id.filters_filtrar_container);
		listViewOrderContainer = (RelativeLayout) thisView.findViewById(R.id.filters_ordenar_container);
		listViewFilter = (ListView) thisView.findViewById(R.id.filters_filtrar_list_content);
		adapterFilter = new MontraV2FilterListAdapter(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_filtrarpor),mContext);
		listViewFilter.setAdapter(adapterFilter);
		listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
	    @Override
	    public void onItemClick(AdapterView<?> adapter, View arg1, int position,long arg3) 
	    {
	    	// The dropdown is open when an item is picked, so this toggle closes it.
	    	if (listViewFilterContainer.getVisibility() == LinearLayout.GONE) 
				{
					listViewFilterContainer.setVisibility(LinearLayout.VISIBLE);
				} else {
					listViewFilterContainer.setVisibility(LinearLayout.GONE);
				}
				btnFilter3.setText(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_filtrarpor)[position]);
				// On phones the filter button's top margin changes with the chosen option: -13 for
				// position 3, -27 for position 2, otherwise 0.
				if (!LayoutUtils.isTablet(mContext)) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnFilter3.getLayoutParams();
					if (position == 3) {
						params.setMargins(0, -13, 0, 0);
					} else if (position == 2) {
						params.setMargins(0, -27, 0, 0);
					} else {
						params.setMargins(0, 0, 0, 0);	
					}
					btnFilter3.setLayoutParams(params);	
				}
				
				// Storing the position before the reload makes loadMontraCartoes and
				// filterAndOrderList apply it.
				selectedFilterType = position;
				loadMontraCartoes(type);
	    }
		});
		
		listViewOrder = (ListView) thisView.findViewById(R.id.filters_ordenar_list_content);
		adapterOrder = new MontraV2FilterListAdapter(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_ordenarpor),mContext);
		listViewOrder.setAdapter(adapterOrder);
		listViewOrder.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
	    @Override
	    public void onItemClick(AdapterView<?> adapter, View arg1, int position,long arg3) 
	    {
	    	if (listViewOrderContainer.getVisibility() == LinearLayout.GONE) 
				{
					listViewOrderContainer.setVisibility(LinearLayout.VISIBLE);
				} else {
					listViewOrderContainer.setVisibility(LinearLayout.GONE);
				}
				btnFilter4.setText(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_ordenarpor)[position]);
				selectedOrderType = position;
				loadMontraCartoes(type);
	    }
		});
		
		((LinearLayout) findViewById(R.id.side_slider_link_simul_cart_cred_ll)).setOnClickListener(new OnClickListener() 
    {
      @Override
      public void onClick(View arg0) 
      {
      	// The simulator popups are opened by the parent screen, which gets the current card data
      	// or no extra argument.
      	parentControlMontra.loadSimuladorCartoesCreditoPopup(parentControlMontra, mMontraCartoesOut, null);
      }
    });
    ((LinearLayout) findViewById(R.id.simul_pagam_fracion_container)).setOnClickListener(new OnClickListener() 
    {
      @Override
      public void onClick(View arg0) 
      {
      	parentControlMontra.loadSimuladorPagamentosFracionados(parentControlMontra, null);
      }
    });
    // The comparator drawer is set up only for credit; other types hide the fractioned-payments
    // simulator.
    if ("Cartao_Credito".equals(type))
    	setDrawer();
    else
    	thisView.findViewById(R.id.priv_simuladores_cartoes_fracion).setVisibility(View.GONE);
		loadMontraCartoes(type);
	}
	
	/**
	 * Rebuilds the list from the stored data and the current tab, filter and order; the type
	 * parameter takes the place of the field.
	 */
	public void loadMontraCartoes(String type) 
	{
		List<ProdutoCampanha> lstProdutoCampanhaCartoes = new ArrayList<ProdutoCampanha>();
		String title = "";
		// Each card type reads its own highlight list and product lists; the three branches follow
		// the same steps.
		if ("Cartao_Debito".equals(type)) 
		{
			String idsDestaque = "";
			DadosCaracteristicasObj dadosOut = dadosDestaques.getListaCaracteristicas().get(1);
			for(DadosProdutoObj dp : dadosOut.getListaProdutosCaracteristica()) {
				// Ids are joined with trailing commas, e.g. 12 and 7 give "12,7,". A product
				// matches when its code appears there as a whole entry.
				idsDestaque += dp.getIdProduto() + ",";
			}
			// Highlighted products go to the front only with no filter and no order; as each is
			// put at index 0, they end up reversed, e.g. A, B, C with B and C highlighted give C,
			// B, A.
			for (ProdutoCampanha item : mMontraCartoesOut.getProdutosDebito()) 
			{
				item.setIsCartao(true);
				item.setProductRecomended(false);
				if (("," + idsDestaque).indexOf("," + item.getCodigo() + ",") != -1 && selectedOrderType==0 && selectedFilterType==0) 
				{
					item.setDestaque(true);
					lstProdutoCampanhaCartoes.add(0, item);
				} else {
					item.setDestaque(false);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			// The second tab adds the recommended products after the others, flagged as
			// recommended and never highlighted.
			if (listType == 2) {
				for (ProdutoCampanha item : mMontraCartoesOut.getProdutosDebitoRecomendar()) 
				{
					item.setIsCartao(true);
					item.setProductRecomended(true);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			title = Literals.getLabel(mContext, "oportunidades.montras.cartoes.debito.titulo");
		} 
		// Credit uses highlight list 0 and is the only type that also goes through filtering and
		// ordering.
		if ("Cartao_Credito".equals(type)) 
		{
			String idsDestaque = "";
			DadosCaracteristicasObj dadosOut = dadosDestaques.getListaCaracteristicas().get(0);
			for(DadosProdutoObj dp : dadosOut.getListaProdutosCaracteristica()) {
				idsDestaque += dp.getIdProduto() + ",";
			}
			for (ProdutoCampanha item : mMontraCartoesOut.getProdutosCredito()) 
			{
				item.setIsCartao(true);
				item.setProductRecomended(false);
				if (("," + idsDestaque).indexOf("," + item.getCodigo() + ",") != -1 && selectedOrderType==0 && selectedFilterType==0) 
				{
					item.setDestaque(true);
					lstProdutoCampanhaCartoes.add(0, item);
				} else {
					item.setDestaque(false);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			if (listType == 2) {
				for (ProdutoCampanha item : mMontraCartoesOut.getProdutosCreditoRecomendar()) 
				{
					item.setIsCartao(true);
					item.setProductRecomended(true);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			title = Literals.getLabel(mContext, "oportunidades.montras.cartoes.credito.titulo");
			// Filtering runs after the recommended products were added, so it applies to both
			// groups.
			lstProdutoCampanhaCartoes = filterAndOrderList(lstProdutoCampanhaCartoes);
		}
		if ("Cartao_Prepago".equals(type)) 
		{
			String idsDestaque = "";
			DadosCaracteristicasObj dadosOut = dadosDestaques.getListaCaracteristicas().get(2);
			for(DadosProdutoObj dp : dadosOut.getListaProdutosCaracteristica()) {
				idsDestaque += dp.getIdProduto() + ",";
			}
			for (ProdutoCampanha item : mMontraCartoesOut.getProdutosPrePago()) 
			{
				item.setIsCartao(true);
				item.setProductRecomended(false);
				if (("," + idsDestaque).indexOf("," + item.getCodigo() + ",") != -1 && selectedOrderType==0 && selectedFilterType==0) 
				{
					item.setDestaque(true);
					lstProdutoCampanhaCartoes.add(0, item);
				} else {
					item.setDestaque(false);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			if (listType == 2) {
				for (ProdutoCampanha item : mMontraCartoesOut.getProdutosPrePagoRecomendar()) 
				{
					item.setIsCartao(true);
					item.setProductRecomended(true);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			title = Literals.getLabel(mContext, "oportunidades.montras.cartoes.prepago.titulo");
    }
		// The base class renders the title and products, with the comparator when it exists.
		this.loadMontraCartoesTipoRecomendacoes(title,lstProdutoCampanhaCartoes,this.comparador,this.thisView,type,this.parentControlMontra);
	}
	
	/**
	 * Narrows and sorts credit cards by the current filter, tab and order, returning the list it
	 * was given, after it is narrowed or sorted, or a new one.
	 */
	private List<ProdutoCampanha> filterAndOrderList(List<ProdutoCampanha> list) 
	{
		List<ProdutoCampanha> listFiltrado = new ArrayList<ProdutoCampanha>();
		DadosCaracteristicasObj dadosOut = new DadosCaracteristicasObj();
		// Filter positions 1, 2 and 3 pick simulator characteristics 0, 1 and 2; other positions
		// keep an empty object.
		if (selectedFilterType == 1) {
			dadosOut = dadosSimulacao.getListaCaracteristicas().get(0);
		} else if (selectedFilterType == 2) {
			dadosOut = dadosSimulacao.getListaCaracteristicas().get(1);
		} else if (selectedFilterType == 3) {
			dadosOut = dadosSimulacao.getListaCaracteristicas().get(2);
		}
		String idsDestaque = "";
		// Products whose adequa value is 1 under any sub-characteristic are collected into a
		// comma-joined id string, matched the same way as the highlight ids.
		for (DadosCaracteristicasObj caract : dadosOut.getDadosCaracteristicas()) 
		{
			for (DadosProdutoObj dp : caract.getListaProdutosCaracteristica()) 
			{
				if (dp.getAdequa() != null && dp.getAdequa() == 1) {
					idsDestaque += dp.getIdProduto() + ",";
				}
			}
		}
		for(ProdutoCampanha productContent : list) {
			if (("," + idsDestaque).indexOf("," + productContent.getCodigo() + ",") != -1) {
				listFiltrado.add(productContent);
			}
		}
		// When no product matches, the list is left unfiltered rather than shown empty.
		if (listFiltrado.size() > 0) {
			list = listFiltrado;
		}
		// Filter 4 keeps only cards whose residents-abroad flag is "S" in any case, and this
		// result may be empty.
		if (selectedFilterType == 4) {
			List<ProdutoCampanha> listaCartoes = new ArrayList<ProdutoCampanha>();
			for (ProdutoCampanha elm : list) {
				if (elm.getComparadorResidentesEstrangeiro() != null && elm.getComparadorResidentesEstrangeiro().toUpperCase().equals("S")) {
					listaCartoes.add(elm);
				}
			}
			list = listaCartoes;
		}
		// Only on the first tab and when the data turns the scoring filter on.
		if (listType == 1 && mMontraCartoesOut.isScoringCardFilterActive()) 
		{
			//seleccionar os que têm limite mínimo zero ou dentro do crédito disponível do cliente
			List<ProdutoCampanha> listaCartoes = new ArrayList<ProdutoCampanha>();
			for (ProdutoCampanha item : list) {
				if (item.getComparadorLimiteCredMin() != null) {
						double comp = GeneralUtils.stripCharsFromNumber(item.getComparadorLimiteCredMin());
						if (comp == 0) {
							listaCartoes.add(item);
						} else if (comp <= (mMontraCartoesOut.getLimiteCreditoDisponivelCliente() / 100L)) {
							listaCartoes.add(item);
						}
				} else {
					listaCartoes.add(item);
				}
			}
			list = listaCartoes;
		}
		// Order 1 sorts by minimum credit limit and order 2 by TAEG, both ascending by their
		// tryParse keys; values that do not parse count as 0 and come first.
		if (selectedOrderType == 1) 
		{
			Collections.sort(list, new Comparator<ProdutoCampanha>() 
			{
				@Override
				public int compare(ProdutoCampanha o1, ProdutoCampanha o2) 
				{
					int val1 =  tryParse(o1.getComparadorLimiteCredMin());
					int val2 =  tryParse(o2.getComparadorLimiteCredMin());
					return val1-val2;
				}
			});
		} else if (selectedOrderType == 2) {
			Collections.sort(list, new Comparator<ProdutoCampanha>() 
			{
				@Override
				public int compare(ProdutoCampanha o1, ProdutoCampanha o2) 
				{
					int val1 =  tryParse(o1.getTaeg());
					int val2 =  tryParse(o2.getTaeg());
					return val1-val2;
				}
			});
		}
		return list;
	}
	
	/**
	 * Turns a display string into an int sort key and returns 0 for null or unparseable input, so
	 * those items sort as zero. A value ending in '%' loses the sign and all separators, and is
	 * padded to two decimal places: "15,3%" gives "153" and then 1530, "15%" gives 1500, while
	 * "15,35%" gives 1535. Any other value loses its last character (the currency sign), its '.' thousands
	 * separators and a trailing ",dd" part: "1.500,00€" gives 1500.
	 */
	private int tryParse(String obj) 
	{
		int retVal = 0;
		if (obj != null && obj.length() > 0)
		{
			int type;
			String number;
			if (obj.charAt(obj.length() - 1) == '%') {
				type = 1;
				number = obj.substring(0, (obj.length() - 1));
			} else {
				type = 2;
				number = obj.substring(0, (obj.length() - 1));
			}
			number =  number.replace(".","").trim();
			// Counts digits after the comma before separators are removed, e.g. "15,3" gives 1,
			// which sets the padding below.
			int decimals = number.indexOf(',') == -1 ? 0 : number.length() - number.indexOf(',') - 1;
			// Money values drop an exact ",dd" ending; other values just lose all commas, e.g.
			// "15,3" becomes "153".
			number = number.length() >= 3 && number.charAt(number.length() - 3) == ',' &&type==2 ? number.substring(0, (number.length() - 3)) : number.replace(",","").trim();
			// The padding lines up whole, one-decimal and two-decimal rates, so "9,5%" (950) sorts below
			// "15%" (1500) and "15,35%" (1535).
			number = decimals < 2 &&type==1 ? number + "00".substring(decimals) : number;
			try 
			{
				retVal = Integer.parseInt(number);
			} catch( NumberFormatException e) {
			}
		}
		return retVal;
	}
	
	/**
	 * Any touch on this view closes both dropdowns and is consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		listViewFilterContainer.setVisibility(LinearLayout.GONE);
		listViewOrderContainer.setVisibility(LinearLayout.GONE);
		return true;
	}
	
	/**
	 * The side panel shows only the fractioned-payments simulator, hiding classification and
	 * savings.
	 */
	public void setSideSliderView() 
	{
		thisView.findViewById(R.id.classify_recom).setVisibility(View.GONE);
		thisView.findViewById(R.id.simul_cartoes_fracion).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.simul_poupancas).setVisibility(View.GONE);
	}
	
	/**
	 * Opens the comparator at full height: screen height minus the top bar and 100 px, e.g. 1920 -
	 * 112 - 100 = 1708 for a 112 px bar.
	 */
	public void forceOpenDrawer() 
	{
		mDrawer.setComparatorCaller(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (screenHeight - getResources().getDimension(R.dimen.privhome_topbar_height) - 100));
		comparador.getView().setLayoutParams(params);
		mDrawer.delayedOpen(100);
		// Recorded so saveState can bring the comparator back open.
		isComparatorOpen = true;
		mDrawer.showButton();
	}
	
	/**
	 * Reverse of forceOpenDrawer: the comparator goes back to wrap content and closed, and the
	 * drawer button hides.
	 */
	public void drawerIsClosing() 
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		comparador.getView().setLayoutParams(params);
		comparador.closingComparator();
		isComparatorOpen = false;
		mDrawer.hideButton();
	}
	
	/**
	 * Collects everything the constructor's restore branch reads, so a recreated view shows the
	 * same data, tab, filter, order and comparator.
	 */
	public PrivMontraPopupV2ViewState saveState() 
	{
		PrivMontraPopupV2ViewState viewState = new PrivMontraPopupV2ViewState();
		viewState.setListaProdutosCartoes(mMontraCartoesOut);
		viewState.setDadosSimulacao(dadosSimulacao);
		viewState.setDadosDestaques(dadosDestaques);
		viewState.setComparatorOpen(isComparatorOpen);
	  // The comparator exists only for credit, so other types save no comparator products.
	  if (comparador != null) {
	  	viewState.setProdutosComparador(comparador.produtosComparador);	
	  }
	  viewState.setSelectedFilterType(selectedFilterType);
	  viewState.setSelectedOrderType(selectedOrderType);
	  viewState.setSelectedList(listType);
	  viewState.setTipoProduto(type);
	  return viewState;
	}

}
