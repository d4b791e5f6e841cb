/*
 * Builds a savings-product showcase screen: it inflates its layout, gets the highlighted-product
 * data from a server task (or from a saved view state), and then setMontra wires up the tab
 * buttons, the filter drop-down, the simulator link and a comparator drawer. loadMontraPoupancas
 * is the hub. Every tab click, every filter pick and the end of setMontra rebuild the product list
 * from mMontraPoupancasOut, using the first three characters of each product code, the highlight
 * ids and the term parsed from getComparadorPrazo. filterAndOrderList then narrows that list by
 * selectedFilterType. listType, selectedFilterType, isComparatorOpen and the highlight data are
 * shared by the click handlers, the drawer code and saveState, which copies them so a new instance
 * built with that state can redraw without fetching highlights again. loadMontraPoupancas reads
 * dadosDestaques, so the constructor delays setMontra until the highlight task finishes or, when
 * restoring, until the first global layout pass.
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
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MontraV2FilterListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosCaracteristicasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosProdutoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraEstruturadosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivMontraPopupV2ViewState;
import pt.cgd.caixadirecta.widgets.PrivComparadorPassivas;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawerV2;

@SuppressLint("NewApi")
public class PrivOportunidadesMontraPassivas extends PrivOportunidadesMontra {
	
	
	/**
	 * Tapping this container asks parentControlMontra for the contact popup.
	 */
	private LinearLayout montra_cartoes_bluebox_fale_connosco_ll;
	
	/**
	 * Created anew by each setMontra call, and only when type is not the structured-products type.
	 * Until then it is null, and it stays null for that type, yet it is still passed to
	 * loadMontraPassivas. forceOpenDrawer and drawerIsClosing dereference it.
	 */
	private PrivComparadorPassivas comparador;
	
	private int comparatorInitialHeigh;

	/**
	 * Source lists for every tab: products, savings, and their two "recommended" variants.
	 * getOldEstruturados appends to the first of these lists.
	 */
	private MontraDpPoupancaOut mMontraPoupancasOut;
	
	/**
	 * Restored from the view state and then set by forceOpenDrawer and cleared by drawerIsClosing.
	 * setDrawerContent reopens the comparator with the saved products when it is true.
	 */
	private boolean isComparatorOpen;
	
	/**
	 * Real display height in pixels. Only setDrawerContent fills it, and only on API 17 and later.
	 * forceOpenDrawer derives the comparator height from it.
	 */
	private int screenHeight;
	
	/**
	 * Buttons 1 to 5 are tabs that set listType to their own number. Button 6 toggles the filter
	 * drop-down and shows the label of the chosen filter.
	 */
	private CGDButton btnFilter1, btnFilter2, btnFilter3, btnFilter4, btnFilter5, btnFilter6;

	/**
	 * The drop-down is placed under btnFilter6 after layout, and onTouchEvent hides it.
	 */
	private RelativeLayout listViewFilterContainer, listViewOrderContainer;
	private ListView listViewFilter, listViewOrder;
	
	/**
	 * adapterFilter shows the entries of the filter string array. A list position equals the
	 * selectedFilterType value it sets.
	 */
	private MontraV2FilterListAdapter adapterFilter, adapterOrder;

	private RelativeLayout simulContainer_simul_cartoes_fracion, simulContainer_classify_recom;
	
	/**
	 * Host screen that handles the popups, the simulator and closing this view.
	 */
	private PrivOportunidadesMontraV2 parentControlMontra;
	
	/**
	 * listType is the selected tab, 1 by default; 0 is built like tab 1. selectedFilterType is an
	 * index into the filter array, where 0 means no filter. selectedOrderType is only copied into
	 * the saved state.
	 */
	private int selectedOrderType, listType, selectedFilterType;
	
	private LinearLayout side_slider_link_simul_poupancas_ll;
	
	/**
	 * The first two characteristic lists of dadosDestaques supply the ids of highlighted products.
	 * dadosSimulacao is only copied into the saved state.
	 */
	private DadosSimuladorCartoesCreditoOut dadosSimulacao , dadosDestaques;
	
	private boolean isFirstLoad = true;
	
	/**
	 * Makes the constructor's global layout listener call setMontra only once. The listener is
	 * never removed, so later layout passes see true and return.
	 */
	private boolean stopLoop = false;
	
	/**
	 * Comparator products taken from a view state when that list is non-empty. setDrawerContent
	 * hands them to comparador when the comparator was open.
	 */
	public List<ProdutoCampanha> tempDadosComparadorSaveState;

	// Para perceber se é para mostrar a lista de produtos estruturados ou não.
	public String type;
	
	/**
	 * Order matters: type and parentControlMontra are stored before any list is built because
	 * setMontra and the handlers read them. With a view state, the data, tab, filter and
	 * comparator state come from that state, and the list is built once the view is laid out.
	 * Without one, getDestaques fetches the highlight data and its callback builds the list.
	 */
	public PrivOportunidadesMontraPassivas(Context context, MontraDpPoupancaOut dadosMontra, String type, PrivMontraPopupV2ViewState viewState, PrivOportunidadesMontraV2 parentControlMontra) 
	{
		super(context);
		
		this.type = type;
		
		this.parentControlMontra = parentControlMontra;
		
		// getDestaques hides this indicator when its response is null and, for non-structured
		// types, after setMontra.
		LayoutUtils.showLoading(mContext);
		
		selectedOrderType = selectedFilterType = 0;
		
		listType = 1;
		
		mMontraPoupancasOut = dadosMontra;
		
		isComparatorOpen = false;
		
		// A restored state replaces the dadosMontra argument as the source of products.
		if(viewState != null)
		{
			mMontraPoupancasOut = viewState.getListaProdutosPassivas();
			selectedFilterType = viewState.getSelectedFilterType();
			listType = viewState.getSelectedList();
			dadosDestaques = viewState.getDadosDestaques();
			isComparatorOpen = viewState.isComparatorOpen();
			
			if (!stopLoop) {
				// setMontra reads button positions and widths (getX, getWidth), which are only
				// meaningful after a layout pass. That is why the first call waits for
				// onGlobalLayout instead of running here.
				final ViewTreeObserver viewTreeObserver = thisView.getViewTreeObserver();
				if (viewTreeObserver.isAlive()) {
					viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@SuppressLint("NewApi")
						@Override
						public void onGlobalLayout() {
							if (!stopLoop) {
								stopLoop = true;
								setMontra();
							}
						}
					});
				}
			}
			
			// An empty or null saved list leaves tempDadosComparadorSaveState null.
			if(viewState.getProdutosComparador() != null && viewState.getProdutosComparador().size() > 0)
				tempDadosComparadorSaveState = viewState.getProdutosComparador();
			
		}
		else
		{
			// Asynchronous: nothing is built until the task's callback runs.
			getDestaques();
		}
		
		
		
		
	}
	
	/**
	 * Inflates the layout and wires the contact and simulator links. mViewType and mLiteralId are
	 * inherited fields that receive this screen's values here.
	 */
	@Override
	protected void init(Context context)
	{
		super.init(context);
		
		mViewType = 72;
		
		mLiteralId = "oportunidades.montra.v2.selecTipoPoupanca.header"; 
		
		// Inflated with no parent. Every later child lookup in this class goes through thisView.
		thisView = LayoutInflater.from(context).inflate(R.layout.view_priv_oportunidades_montra_passivas, null);
		
		montra_cartoes_bluebox_fale_connosco_ll = (LinearLayout) thisView.findViewById(R.id.montra_cartoes_bluebox_fale_connosco_ll);
		// The listener reads parentControlMontra when clicked, not when created, so a value
		// assigned later by the constructor or by setParentControlMontra is the one used.
		montra_cartoes_bluebox_fale_connosco_ll.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				parentControlMontra.showPopupGestor(null);
			}
		});
		
		side_slider_link_simul_poupancas_ll = (LinearLayout) thisView.findViewById(R.id.side_slider_link_simul_poupancas_ll);
		// Tagging the link with this instance lets code that only holds the view get back to the
		// screen through getTag.
		side_slider_link_simul_poupancas_ll.setTag(this);
		side_slider_link_simul_poupancas_ll.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Passes whatever mMontraPoupancasOut holds at click time, including items that
				// getOldEstruturados appended.
				parentControlMontra.loadSimuladorPoupancasPopup(mMontraPoupancasOut,null);
			}
		});
		
		mContext = context;
		
		
		// Of the three side-slider entries, only the savings simulator stays visible.
		setSideSliderView();
		
	}
	
	/**
	 * Assigned by setDrawer. forceOpenDrawer and drawerIsClosing need setDrawer to have run first.
	 */
	public PrivHomeDrawerV2 mDrawer;
	
	/**
	 * Shows the drawer with its button hidden. The drawer content is only added from inside the
	 * one-shot layout listener, after btnFilter6 has a real position and size to align the filter
	 * drop-down with.
	 */
	private void setDrawer() {
		mDrawer = (PrivHomeDrawerV2) findViewById(R.id.privhome_montracredito_drawer_comparador_v2);
		
		mDrawer.setVisibility(View.VISIBLE);
		
		mDrawer.hideButton();
		final ViewTreeObserver viewTreeObserver = mDrawer.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					// The drop-down is placed 130 px below the bottom of btnFilter6. For example,
					// a button at y=40 with height 60 puts the container at y=230. The list width
					// is set to the button width.
					listViewFilterContainer.setX(btnFilter6.getX());
					listViewFilterContainer.setY(btnFilter6.getY() + btnFilter6.getHeight() + 130);

					RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

					parms.width = btnFilter6.getWidth();

					listViewFilter.setLayoutParams(parms);

					// Removing the listener makes it run once, so setDrawerContent does not add
					// the comparator again on every layout pass. removeOnGlobalLayoutListener
					// exists only from API 16, so older versions use the earlier method name.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						mDrawer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						mDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
					
					setDrawerContent();

				}
			});
		}
	}
	
	protected int totalHeightConteudosDrawer;
	
	/**
	 * Sets the view that will be in the drawer
	 */
	private void setDrawerContent() {
		// getRealMetrics reports the full display size and also fills screenHeight. Before API 17
		// only the width is read, from getWidth.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int mWidth = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getRealMetrics(outMetrics);
			mWidth = outMetrics.widthPixels;
			screenHeight = outMetrics.heightPixels;
		} else {
			mWidth = display.getWidth();
		}

		// The comparator is sized to the full width, added to the drawer and closed, so the drawer
		// starts collapsed with its button hidden.
		comparador.changeLayoutWidth(mWidth);
		mDrawer.addCustomView(comparador);
		
		mDrawer.forceVisible();
		comparador.closingComparator();
		mDrawer.hideButton();
		
		// Restoring an open comparator: the saved product list is assigned before
		// addCardToComparator and openFullComparator run, and forceOpenDrawer then resizes the
		// comparator and opens the drawer.
		if (isComparatorOpen) {
			comparador.produtosComparador = tempDadosComparadorSaveState;
			comparador.addCardToComparator(null);
			comparador.openFullComparator(0);
			
			forceOpenDrawer();
		}
	}
	
	
	/**
	 * Fetches the highlighted products
	 */
	private void getDestaques()
	{
		// Runs under the DestaquesCartoesTask key, which the callback removes first so the key is
		// free for the next launch.
		ViewTaskManager.launchTask(OportunidadesViewModel.getDadosPassivasDestaque(
		new ServerResponseListener()
		{
			public void taskDone(GenericServerResponse result)
			{
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DestaquesCartoesTask);
				
				// When handleResponse gives null, the loading indicator is hidden, dadosDestaques
				// stays null and no list is built.
				dadosDestaques = (DadosSimuladorCartoesCreditoOut) GeneralUtils.handleResponse(result,mContext);
				if (dadosDestaques == null) {
					LayoutUtils.hideLoading(mContext);
					return;
				}
				// For the structured-products type, the title is changed to its own label before
				// setMontra builds the reduced screen.
				if (!"Poupanca_ProdutosEstruturados".equals(type)) {
					setMontra();
					LayoutUtils.hideLoading(mContext);
				} else {
					CGDTextView title = (CGDTextView) thisView.findViewById(R.id.operations_main_title);
					title.setText(Literals.getLabel(mContext, "oportunidades.montra.v2.selecTipoPoupanca.estruturado"));
					setMontra();
				}
			}
		}),
    	ViewTaskManager.ViewTaskManagerEnum.DestaquesCartoesTask);
	}
	
	/**
	 * Get the old estruturados
	 */
	public void getOldEstruturados() {
		// Reuses the DestaquesCartoesTask key. Each call appends the converted items again, so two
		// calls list every item twice.
		ViewTaskManager.launchTask(OportunidadesViewModel.getEstruturadosOld(
				new ServerResponseListener()
				{
					public void taskDone(GenericServerResponse result)
					{
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DestaquesCartoesTask);
						LayoutUtils.hideLoading(mContext);
						
						MontraEstruturadosOut output = (MontraEstruturadosOut) GeneralUtils.handleResponse(result,mContext);
						
						// Each AdvantageModel becomes a ProdutoCampanha. Its title becomes the
						// name, its description the caption, and its image value goes into the
						// taeg field. The fixed code begins with "403", so the prefix checks in
						// loadMontraPoupancas treat it as a structured product. setMontra runs
						// even when nothing was appended.
						if (output != null && output.getCategoryAdvantageEstruturadoList().size() > 0) {
							for (AdvantageModel item : output.getCategoryAdvantageEstruturadoList()) {
								ProdutoCampanha itemP = new ProdutoCampanha();
								itemP.setNome(item.getItemTitle());
								itemP.setProductImageCaption(item.getItemDescr());
								itemP.setTaeg(item.getItemImg());
								itemP.setImgUrl("Estruturado");
								itemP.setCodigo("403000");
								mMontraPoupancasOut.getProdutosDp().add(itemP);
							}
						}
						
						setMontra();
					}
				}),
		    	ViewTaskManager.ViewTaskManagerEnum.DestaquesCartoesTask);
	}
	
	/**
	 * Sets up the comparator, the list tabs and the filters
	 */
	@SuppressLint("NewApi")
	public void setMontra()
	{
		// The superclass receives the full data before the tabs and filters are wired. Both
		// branches end in loadMontraPoupancas.
		super.setMontra(mMontraPoupancasOut);
		
		if (!"Poupanca_ProdutosEstruturados".equals(type)) {
		
			// A new comparator on every call replaces the previous one.
			comparador = new PrivComparadorPassivas(mContext,100,this, parentControlMontra);
			
			thisView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Hides this view, then lets the host clear its popup when a host is set.
					forceHide();
					
					if(parentControlMontra!= null)
						parentControlMontra.clearPopup();
				}
			});
			
			btnFilter1 = (CGDButton) thisView.findViewById(R.id.listfilter1);
			
			TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
			// Centres the triangle marker under the tab. Integer division applies to the width: a
			// tab at x=0 with width 201 puts the marker at 100.
			img.setX(btnFilter1.getX() + btnFilter1.getWidth() / 2);
			
			btnFilter1.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Each tab highlights its own text, dims the other four, moves the marker,
					// stores its listType and rebuilds the list. Tab 2 also appends the
					// recommended lists, and tabs 3 to 5 select by term.
					btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
					btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					
					TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
					img.setX(btnFilter1.getX() + btnFilter1.getWidth() / 2);
					
					listType = 1;
					loadMontraPoupancas(type);
				}
			});
			
			btnFilter2 = (CGDButton) thisView.findViewById(R.id.listfilter2);
			btnFilter2.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
					btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					
					TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
					img.setX(btnFilter2.getX() + btnFilter2.getWidth() / 2);
					
					listType = 2;
					loadMontraPoupancas(type);
				}
			});
			
			btnFilter3 = (CGDButton) thisView.findViewById(R.id.listfilter3);
			btnFilter3.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
					btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					
					TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
					img.setX(btnFilter3.getX() + btnFilter3.getWidth() / 2);
					
					listType = 3;
					loadMontraPoupancas(type);
				}
			});
			
			btnFilter4 = (CGDButton) thisView.findViewById(R.id.listfilter4);
			btnFilter4.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					
					btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
					btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					
					TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
					img.setX(btnFilter4.getX() + btnFilter4.getWidth() / 2);
					
					listType = 4;
					loadMontraPoupancas(type);
				}
			});
			
			btnFilter5 = (CGDButton) thisView.findViewById(R.id.listfilter5);
			btnFilter5.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					
					btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
					btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
					
					TopAlignedImageView img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
					img.setX(btnFilter5.getX() + btnFilter5.getWidth() / 2);
					
					listType = 5;
					loadMontraPoupancas(type);
				}
			});
			
			// Re-applies the visual selection for a listType restored from state. For listType 1
			// or 0 no branch runs, leaving the layout's colours and the marker placed under
			// btnFilter1 above.
			if (listType == 2) {
				btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
				btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				
				img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
				img.setX(btnFilter2.getX() + btnFilter2.getWidth() / 2);
			} else if (listType == 3) {
				btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
				btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				
				img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
				img.setX(btnFilter3.getX() + btnFilter3.getWidth() / 2);
			} else if (listType == 4) {

				btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
				btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				
				img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
				img.setX(btnFilter4.getX() + btnFilter4.getWidth() / 2);
			} else if (listType == 5) {
				btnFilter5.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_color));
				btnFilter1.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter2.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter3.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				btnFilter4.setTextColor(mContext.getResources().getColor(R.color.montra_v2_title_back_button_color));
				
				img = (TopAlignedImageView) thisView.findViewById(R.id.line_triangle);
				img.setX(btnFilter5.getX() + btnFilter5.getWidth() / 2);
			}
			
			btnFilter6 = (CGDButton) thisView.findViewById(R.id.listfilter6);
			// Only toggles the drop-down. Picking an entry is handled by the list's item listener.
			btnFilter6.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (listViewFilterContainer.getVisibility() == View.GONE)
						listViewFilterContainer.setVisibility(View.VISIBLE);
					else
						listViewFilterContainer.setVisibility(View.GONE);
				}
			});
			
			// A restored filter index above 0 relabels the button. The index must be within the
			// string array, or the lookup throws.
			if (selectedFilterType > 0) {
				btnFilter6.setText(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_filtrarpor_dps)[selectedFilterType]);
			}
			
			// Assigned after the btnFilter6 listener is created, which works because that listener
			// reads the field only when clicked.
			listViewFilterContainer = (RelativeLayout) thisView.findViewById(R.id.filters_filtrar_container);
			listViewFilter = (ListView) thisView.findViewById(R.id.filters_filtrar_list_content);
			adapterFilter = new MontraV2FilterListAdapter(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_filtrarpor_dps), mContext);
					
			listViewFilter.setAdapter(adapterFilter);
			listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3)
				{
					// The drop-down is visible when an item is clicked, so this toggle hides it.
					if (listViewFilterContainer.getVisibility() == View.GONE)
						listViewFilterContainer.setVisibility(View.VISIBLE);
					else
						listViewFilterContainer.setVisibility(View.GONE);
					
					btnFilter6.setText(mContext.getResources().getStringArray(R.array.oportunidades_montra_v2_filtros_filtrarpor_dps)[position]);
					
					if (!LayoutUtils.isTablet(mContext)) {

					LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) btnFilter6
							.getLayoutParams();
					
					if (position == 3) {
						params.setMargins(0, 0, 0, 0);
					} else if (position == 2) {
						params.setMargins(0, 0, 0, 0);
					} else {
						params.setMargins(0, 0, 0, 0);
					}
					
					btnFilter6.setLayoutParams(params);
					
					}
					
					// Position 0 clears filtering in filterAndOrderList. Any other position
					// filters the list rebuilt next.
					selectedFilterType = position;
					
					loadMontraPoupancas(type);
				}
			});
			
			((RelativeLayout) findViewById(R.id.simul_poupancas)).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					parentControlMontra.loadSimuladorPoupancasPopup(mMontraPoupancasOut,null);
				}
			});
			
			// Runs last, so its layout listener finds btnFilter6, listViewFilter and comparador
			// already assigned.
			setDrawer();
		} else {
			((CGDButton) this.thisView.findViewById(R.id.listfilter1)).setVisibility(View.GONE);
			((CGDButton) this.thisView.findViewById(R.id.listfilter2)).setVisibility(View.GONE);
			((CGDButton) this.thisView.findViewById(R.id.listfilter3)).setVisibility(View.GONE);
			((CGDButton) this.thisView.findViewById(R.id.listfilter4)).setVisibility(View.GONE);
			((CGDButton) this.thisView.findViewById(R.id.listfilter5)).setVisibility(View.GONE);
			((CGDButton) this.thisView.findViewById(R.id.listfilter6)).setVisibility(View.GONE);
			
			((RelativeLayout) this.thisView.findViewById(R.id.filters_line)).setVisibility(View.GONE);
		}
		
		loadMontraPoupancas(type);
	}
	
	/**
	 * Builds the product list for the selected tab, marking highlighted
	 * and recommended products, then applies the selected filter
	 */
	public void loadMontraPoupancas(String type)
	{
		// Highlight ids from the first two characteristic lists are joined into one string, each
		// id followed by a comma. Example: ids 12 and 34, then 56, give "12,34,56,". The check
		// below prefixes a comma, so code "34" matches ",34," while code "3" does not. get(1)
		// requires at least two characteristic lists.
		List<ProdutoCampanha> lstProdutoCampanhaCartoes = new ArrayList<ProdutoCampanha>();
		
		String idsDestaque = "";
		DadosCaracteristicasObj dadosOut = dadosDestaques.getListaCaracteristicas().get(0);
		for(DadosProdutoObj dp : dadosOut.getListaProdutosCaracteristica())
		{
			idsDestaque += dp.getIdProduto() + ",";
		}
		
		dadosOut = dadosDestaques.getListaCaracteristicas().get(1);
		for(DadosProdutoObj dp : dadosOut.getListaProdutosCaracteristica())
		{
			idsDestaque += dp.getIdProduto() + ",";
		}
		
		// Tabs 0, 1 and 2 share these base lists. A highlighted item is inserted at index 0, so
		// highlights come first in reverse order of discovery: A then B becomes B, A, followed by
		// the rest.
		if (listType == 1 || listType == 0 || listType == 2) {
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDp()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					// substring(0, 3) needs a code of at least three characters. The structured
					// type keeps only "403" codes, and every other type drops them.
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				item.setProductRecomended(false);
				// A product is highlighted when its code is a whole entry of the comma-joined id
				// string. Highlighted items are only set when no filter is active.
				if (("," + idsDestaque).indexOf("," + item.getCodigo() + ",") != -1 && selectedFilterType == 0)
				{
					item.setDestaque(true);
					lstProdutoCampanhaCartoes.add(0, item);
				}
				else
				{	
					item.setDestaque(false);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupanca()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				item.setProductRecomended(false);
				if (("," + idsDestaque).indexOf("," + item.getCodigo() + ",") != -1 && selectedFilterType == 0)
				{
					item.setDestaque(true);
					lstProdutoCampanhaCartoes.add(0, item);
				}
				else
				{
					item.setDestaque(false);
					lstProdutoCampanhaCartoes.add(item);
				}
			}
		}
		
		// Tab 2 appends the recommended lists after the base lists, marked recommended. Their
		// highlight flag is not set here, so it keeps whatever value it already had.
		if (listType == 2) {
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDpRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				
				item.setProductRecomended(true);
				lstProdutoCampanhaCartoes.add(item);
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupancaRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				item.setProductRecomended(true);
				lstProdutoCampanhaCartoes.add(item);
			}
		}
		else if (listType == 3) {
			// Tabs 3 to 5 take items from all four lists by term and mark every one of them as
			// neither recommended nor highlighted. Tab 3 keeps terms of 183 or less. Items whose
			// getComparadorPrazo is null, or has no integer token, are dropped.
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDp()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				// The term is the last token of the space-split text that parses as an int, found
				// by scanning backwards. For "up to 365 x", "x" fails and 365 is used. Tokens too
				// large for an int fail too, and the scan moves to the previous one.
				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo <= 183) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						// The break comes after the first parsable token whether or not it is in
						// range, so earlier numbers in the text are never considered. "-5" parses
						// and falls into tab 3.
						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupanca()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo <= 183) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			
			// The recommended lists are sorted by term like the others, but here their items are
			// flagged as not recommended.
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDpRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo <= 183) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupancaRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo <= 183) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
		}
		else if(listType == 4)
		{
			// Tab 4 keeps terms from 184 to 365. For example, 183 belongs to tab 3, 365 to tab 4
			// and 366 to tab 5.
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDp()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 183 && prazo <= 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupanca()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 183 && prazo <= 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDpRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 183 && prazo <= 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupancaRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 183 && prazo <= 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
		}
		else if(listType == 5)
		{
			// Tab 5 keeps terms above 365. A listType outside 0 to 5 matches no branch and yields
			// an empty list.
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDp()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupanca()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosDpRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
			
			for (ProdutoCampanha item : mMontraPoupancasOut.getProdutosPoupancaRecomendar()) {
				// Trata de mostrar a lista de produtos estruturados.
				if ("Poupanca_ProdutosEstruturados".equals(type)) {
					if (!item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				} else {
					if (item.getCodigo().substring(0, 3).equals("403")) {
						continue;
					}
				}
				if (item.getComparadorPrazo() == null)
					continue;
				item.setProductRecomended(false);
				String[] test = item.getComparadorPrazo().split(" ");

				int i = test.length - 1;
				while (i >= 0) {
					try {
						int prazo = Integer.valueOf(test[i]);

						if (prazo > 365) {
							item.setDestaque(false);
							lstProdutoCampanhaCartoes.add(item);
						}

						break;
					} catch (Exception e) {
						i--;
					}
				}
			}
		}
		
		// The filter is applied only after the tab selection. The result, together with comparador
		// (null for the structured type), goes to the inherited loadMontraPassivas.
		lstProdutoCampanhaCartoes = filterAndOrderList(lstProdutoCampanhaCartoes);
		
		loadMontraPassivas(lstProdutoCampanhaCartoes, comparador, thisView, type, parentControlMontra);
		
		
		
		
	}
	
	/**
	 * Filters the products according to the selected filter
	 */
	private List<ProdutoCampanha> filterAndOrderList(List<ProdutoCampanha> list)
	{
		// Despite the name, only filtering happens; the incoming order is kept. Values are
		// compared in upper case, so "s" counts as "S". An item whose compared value is null is
		// dropped by every filter.
		List<ProdutoCampanha> listFiltrado = new ArrayList<ProdutoCampanha>();
		
		
		if (selectedFilterType == 1) {  // Product can be underwritten online
			for (ProdutoCampanha elm : list) {
				if (elm.getComparadorContratOnline() == null)
					continue;
				if (elm.getComparadorContratOnline().toUpperCase().equals("S"))
					listFiltrado.add(elm);
			}
		} else if (selectedFilterType == 2) { // Product is non reinforceable
			for (ProdutoCampanha elm : list) {
				if (elm.getComparadorPermReforc() == null)
					continue;
				if (elm.getComparadorPermReforc().toUpperCase().equals("N"))
					listFiltrado.add(elm);
			}
		} else if (selectedFilterType == 3) { // Product is reinforceable
			for (ProdutoCampanha elm : list) {
				if (elm.getComparadorPermReforc() == null)
					continue;
				// Any value other than "N", the empty string included, counts here.
				if (!elm.getComparadorPermReforc().toUpperCase().equals("N"))
					listFiltrado.add(elm);
			}
		}
		
		
		// Filter 0 returns the input list itself. Any other value returns listFiltrado, which is
		// empty for an index above 3.
		if (selectedFilterType != 0)
			list = listFiltrado;
		
		return list;
	}
	
	
	
	/**
	 * Cuts the text at the first "%" and at the first occurrence of the three-character sequence
	 * below, removes dots and commas, and parses what is left. Separators are dropped rather than
	 * read as decimals: "1.250,50%" becomes 125050 and "2,5" becomes 25. Null or unparsable text
	 * gives 0.
	 */
	private int tryParse(String obj) {
		if (obj != null) {
			if (obj.indexOf("%") != -1) {
				obj = obj.substring(0, obj.indexOf("%"));
			}
			if (obj.indexOf("\u00e2\u0082\u00ac") != -1) {
				obj = obj.substring(0, obj.indexOf("\u00e2\u0082\u00ac"));
			}
			obj = obj.replace(".", "").trim();
			obj = obj.replace(",", "").trim();
			try {
				return Integer.parseInt(obj);
			} catch (NumberFormatException nfe) {
				return 0;
			}

		}
		return 0;
	}
	
	/**
	 * Once setMontra has assigned the container (non-structured types only), any touch reaching
	 * this view hides the drop-down and consumes the event. Before that it returns false, so the
	 * touch is not consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean result = false;
		
		if(listViewFilterContainer != null)
		{
			listViewFilterContainer.setVisibility(View.GONE);
			result = true;
		}
		
		return result;
	}

	/**
	 * Only the savings simulator entry stays visible. setMontra wires its click to the savings
	 * simulator popup.
	 */
	public void setSideSliderView()
	{
		thisView.findViewById(R.id.classify_recom).setVisibility(View.GONE);
		thisView.findViewById(R.id.simul_cartoes_fracion).setVisibility(View.GONE);
		thisView.findViewById(R.id.simul_poupancas).setVisibility(View.VISIBLE);
	}

	/**
	 * Requires setDrawer and setMontra to have run. Height = screenHeight − top bar height − 100;
	 * for example, 1920 − 150 − 100 gives 1670 px. The caller is registered on the drawer, and the
	 * open flag is set so saveState records it.
	 */
	public void forceOpenDrawer()
	{
		mDrawer.setComparatorCallerpassivas(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, (int)(screenHeight - getResources().getDimension(R.dimen.privhome_topbar_height) - 100));
		comparador.getView().setLayoutParams(params);
		mDrawer.delayedOpen(100);
		isComparatorOpen = true;
		mDrawer.showButton();
	}
	
	/**
	 * Puts the comparator back to wrap-content height and clears the open flag, so a later
	 * saveState restores the comparator closed.
	 */
	public void drawerIsClosing()
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		comparador.getView().setLayoutParams(params);
		comparador.closingComparator();
		isComparatorOpen = false;
		mDrawer.hideButton();
	}
	
	/**
	 * The fields read back by the constructor are: product lists, filter, tab, highlights,
	 * comparator flag and comparator products. Order type, simulation data and product type are
	 * stored too, but the constructor here does not read them; type arrives as its own argument.
	 * Comparator products are saved only once a comparator exists.
	 */
	public PrivMontraPopupV2ViewState saveState()
	{
		PrivMontraPopupV2ViewState viewState = new PrivMontraPopupV2ViewState();
		
		viewState.setListaProdutosPassivas(mMontraPoupancasOut);
		viewState.setDadosSimulacao(dadosSimulacao);
		viewState.setDadosDestaques(dadosDestaques);
		viewState.setComparatorOpen(isComparatorOpen);
		
		if(comparador != null)
			viewState.setProdutosComparador(comparador.produtosComparador);
		
		viewState.setSelectedFilterType(selectedFilterType);
		viewState.setSelectedOrderType(selectedOrderType);
		viewState.setSelectedList(listType);
		viewState.setTipoProduto(type);
		
		return viewState;
	}

	/**
	 * @return the parentControlMontra
	 */
	@Override
	public PrivOportunidadesMontraV2 getParentControlMontra() {
		return parentControlMontra;
	}

	/**
	 * @param parentControlMontra the parentControlMontra to set
	 */
	@Override
	public void setParentControlMontra(PrivOportunidadesMontraV2 parentControlMontra) {
		this.parentControlMontra = parentControlMontra;
	}
}
