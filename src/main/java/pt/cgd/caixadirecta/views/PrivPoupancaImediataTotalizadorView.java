/*
 * Shows the amount saved per account as a ring chart with a colour legend and a centred total.
 * Load calls create, which binds the ring graphic, then reports completion and requests the
 * per-account totals from the server. The reply builds a percentage per account and a legend list,
 * and initRingGraph sizes and draws the ring. Only when the ring reports it has finished are the
 * legend rows built and coloured from the chart's rendered slices. The ring size depends on
 * GRAPHIC_SIZE_PERCENTAGE, which only initLayout sets; it stays 0 until then.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.afree.chart.entity.ChartEntity;
import org.afree.chart.entity.EntityCollection;
import org.afree.chart.entity.PieSectionEntity;
import org.afree.graphics.SolidColor;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.LegendaGraficoListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ObterTotalPapPorContaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PoupadoPorConta;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.LegendaGrafico;
import pt.cgd.caixadirecta.models.LegendaGraficoSpa;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.RingGraphic;

public class PrivPoupancaImediataTotalizadorView extends PrivHomeBaseView {
	
	/**
	 * Fully qualified class name, such as
	 * "pt.cgd.caixadirecta.views.PrivPoupancaImediataTotalizadorView", returned by getViewID.
	 */
	private final String VIEWID = PrivPoupancaImediataTotalizadorView.class.getPackage().getName() 
			+ "." + PrivPoupancaImediataTotalizadorView.class.getSimpleName();
	
	private RingGraphic mRingGraph;
	
	/**
	 * Fraction of a window side used for the ring's width and height. initLayout sets it to 0.65
	 * on tablets and 0.85 otherwise; before that it is 0, which would give a zero-sized ring.
	 */
	private float GRAPHIC_SIZE_PERCENTAGE;
	private final float GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE = 0.85f;
	private final float GRAPHIC_SIZE_PERCENTAGE_TABLET = 0.65f;
	
	private ListView mListaLegenda;
	
	protected ErrorMessagesWidget mErrorWidget;
	/**
	 * Literal key for the title; initLayout applies it only when it is neither null nor empty.
	 */
	protected String mLiteralId = null;
	
	public PrivPoupancaImediataTotalizadorView(Context context) {
		super(context);
		mLayoutId = R.layout.view_priv_poupanca_imediata_totalizador;
		mLiteralId = "poupancaimediata.title";
	}

	public PrivPoupancaImediataTotalizadorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.view_priv_poupanca_imediata_totalizador;
		mLiteralId = "poupancaimediata.title";
	}

	public PrivPoupancaImediataTotalizadorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_priv_poupanca_imediata_totalizador;
		mLiteralId = "poupancaimediata.title";
	}
	
	/**
	 * Sizes and draws the ring from keyValue (account description to percentage) and registers a
	 * listener that later builds the legend from legendas (account to saved amount).
	 */
	private void initRingGraph(final List<LegendaGraficoSpa> legendas, Hashtable<String, Double> keyValue) {
		TypedValue brightPercentage = new TypedValue();
		getContext().getResources().getValue(R.integer.priv_posicaoglobal_graphicsize_percentage, brightPercentage, true);
		
		int graphicSize = 0;
		
		// In portrait (real width below real height) the ring follows the window width, otherwise
		// the window height. For example, a 1080-wide portrait phone gives 1080 * 0.85 = 918
		// pixels.
		if (LayoutUtils.getRealWindowWidth(getContext()) < LayoutUtils.getRealWindowHeight(getContext())) {
			graphicSize = (int)(LayoutUtils.getWindowWidth(getContext()) * GRAPHIC_SIZE_PERCENTAGE);
		} else {
			graphicSize = (int)(LayoutUtils.getWindowHeight(getContext()) * GRAPHIC_SIZE_PERCENTAGE);
		}
		
		mRingGraph.setbackgroundColor(getContext().getResources().getColor(R.color.transparent));
		// The ring and its parent are both set to the same square size, so the parent holds
		// exactly the ring.
		mRingGraph.getLayoutParams().width = graphicSize;
		mRingGraph.getLayoutParams().height = graphicSize;
		((View)mRingGraph.getParent()).getLayoutParams().width = graphicSize;
		((View)mRingGraph.getParent()).getLayoutParams().height = graphicSize;
		
		mRingGraph.initGraphic(keyValue);
		((ViewGroup)mRingGraph.getParent()).setVisibility(View.VISIBLE);
		
		// The legend is built only in this callback, where setLegendasColor reads the chart's
		// rendering info to take each slice's colour.
		mRingGraph.setRingGraphicListener(new RingGraphic.RingGraphicListener() {
			
			@Override
			public void RingGraphicFinished() {
				
				Hashtable<String, MonetaryValue> hashMonetary = new Hashtable<String, MonetaryValue>();
				
				// Accounts with the same origin overwrite each other here, so the last amount for
				// a repeated account wins.
				if (legendas != null) {
					for (LegendaGraficoSpa legenda : legendas) {
						hashMonetary.put(legenda.getContaOrigem(), legenda.getValor());
					}					
				}
				
				drawLegendas(mListaLegenda, mRingGraph, hashMonetary);
			}
		});
		
		// Both total labels are fitted to half the ring size, for example 459 pixels for a
		// 918-pixel ring.
		LayoutUtils.resizeText((CGDTextView)findViewById(R.id.priv_poupanca_imediata_totalizador_total), 
				graphicSize / 2, 
				getContext());
		
		LayoutUtils.resizeText((CGDTextView)findViewById(R.id.ring_graph_total), 
				graphicSize / 2, 
				getContext());
	}
	
	/**
	 * Builds one legend row per account from valores, colours the rows from the graphic, then
	 * installs the adapter on the list.
	 */
	private void drawLegendas(ListView container, RingGraphic graphic, Hashtable<String, MonetaryValue> valores) {
		// Rows are built only while the list has no adapter or an empty one, so a later finished
		// callback does not replace an existing legend.
		if (container.getAdapter() == null || container.getAdapter().getCount() <= 0) {
			List<LegendaGrafico> legendas = new ArrayList<LegendaGrafico>();
			MonetaryValue valorM;
			
			// Hashtable iteration order is unspecified, so the row order can differ from the order
			// in the server reply.
			for (String key : valores.keySet()) {
				valorM = valores.get(key);
				
				LegendaGrafico legenda = new LegendaGrafico();
				legenda.setNome(key);
				legenda.setValor(valorM);
				
				legendas.add(legenda);
			}
			
			setLegendasColor(graphic, valores, legendas);
			container.setAdapter(new LegendaGraficoListAdapter(legendas, getContext()));
		}
	}
	
	/**
	 * Linear search that returns the first row whose name equals the given name, or null when none
	 * matches.
	 */
	private LegendaGrafico getLegendaGraficoByName(String name, List<LegendaGrafico> list) {
		for (LegendaGrafico grafico : list) {
			if (grafico.getNome().equals(name)) {
				return grafico;
			}
		}
		
		return null;
	}
	
	private void setLegendasColor(RingGraphic graphic, Hashtable<String, MonetaryValue> valores, List<LegendaGrafico> legendasArray) {
		RingGraphicsDawingSupllier drawerSupplier = new RingGraphicsDawingSupllier();
		
		// Only entities whose class is exactly PieSectionEntity get a colour; subclasses and other
		// chart entities are skipped.
		EntityCollection graphicEntites = graphic.getChartRenderingInfo().getEntityCollection();
		
		for (int i = 0; i < graphicEntites.getEntityCount(); i++) {
			ChartEntity chartEntity = graphicEntites.getEntity(i); 
			
			if (chartEntity.getClass() == PieSectionEntity.class) {
				LegendaGrafico legenda = getLegendaGraficoByName(((PieSectionEntity) chartEntity).getSectionKey().toString(), legendasArray);
				
				assert(legenda != null);
				
				legenda.setCor(((PieSectionEntity) chartEntity).getColor());
				// The supplier advances once per slice, so the fallback colours given below
				// continue from that position instead of restarting.
				drawerSupplier.getNextPaintType(); //need to get the next one
			}
		}
		
		for (LegendaGrafico legenda : legendasArray) {
			// A colour of 0 means no slice matched this row, so it takes the supplier's next
			// paint, cast to SolidColor.
			if (legenda.getCor() == 0) {
				legenda.setCor(((SolidColor) drawerSupplier.getNextPaintType()).getColor());
			}
		}
	}
	
	@SuppressLint({ "NewApi", "InlinedApi" })
	private void create(ViewState viewState) {
		init();
		
		// On API level 11 and above the ring is drawn on a software layer.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			mRingGraph.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	/**
	 * Shows the loading indicator and launches the per-account totals request, registered under
	 * PouparPapTotalPapPorContaTask.
	 */
	public void getPapTotalizadorPorConta() {
	
		LayoutUtils.showLoading(mContext);
		
		ViewTaskManager.launchTask(
				PapViewModel.GetPouparPapTotalPapPorConta(new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						// The task is removed and loading hidden before the result is checked, so
						// the indicator is cleared on error replies too.
						ViewTaskManager.removeTask(ViewTaskManagerEnum.PouparPapTotalPapPorContaTask);
						LayoutUtils.hideLoading(mContext);
						
						// An empty message result means success; for any other message nothing is
						// drawn and this callback shows no error.
						if (result.getMessageResult().equals("")) {
							
							ObterTotalPapPorContaOut resultOut = (ObterTotalPapPorContaOut)result.getOutResult();
							
							if (resultOut != null) {							
								if (resultOut.getTotalPoupado() != null) {
									MonetaryValue totalPoupado = new MonetaryValue(resultOut.getTotalPoupado().longValue());
									
									((CGDTextView)findViewById(R.id.ring_graph_total)).setText(totalPoupado.getValueString());
									
									Hashtable<String, Double> hash = new Hashtable<String, Double>();
									
									double percentagemValor;
									
									for(PoupadoPorConta poupadoPorConta : resultOut.getListaTotalPoupadoPorConta()) {
										// Each account's share of the total as a percentage, for
										// example 250 saved of 1000 gives 25.0.
										percentagemValor = (poupadoPorConta.getMontantePoupado().doubleValue() / resultOut.getTotalPoupado().longValue()) * 100.0; 
										
										// Keyed by account description; a repeated description
										// keeps only the last percentage.
										hash.put(poupadoPorConta.getContaDesc(), percentagemValor);
									}
									
									List<LegendaGraficoSpa> legendas = new ArrayList<LegendaGraficoSpa>();
									
									// A second pass over the same list builds the legend amounts,
									// while the percentages above drive the slices.
									for(PoupadoPorConta poupadoPorConta : resultOut.getListaTotalPoupadoPorConta()) {
										
										LegendaGraficoSpa legendaSpa = new LegendaGraficoSpa();
										legendaSpa.setContaOrigem(poupadoPorConta.getContaDesc());
										legendaSpa.setValor(new MonetaryValue(poupadoPorConta.getMontantePoupado().longValue()));							
										legendas.add(legendaSpa);
										
									}
									
									initRingGraph(legendas, hash);								
								}
							}
						}
					}
				}), ViewTaskManagerEnum.PouparPapTotalPapPorContaTask);
	}
	
	@Override
	public String getViewID() {
		return VIEWID;
	}
	
	@Override
	protected void initLayout(Context context) {
		// Sets the title, places a zero-height error widget above the first child using a BELOW
		// rule, computes the pager height, chooses the ring fraction and binds the legend list.
		super.initLayout(context);
		
		if (mLiteralId != null && !mLiteralId.equals("")) {
			((CGDTextView)findViewById(R.id.main_title)).setLiteral(mLiteralId);
		}
		
		//set the error-messages widget box
		RelativeLayout relativeView = (RelativeLayout)this.getChildAt(0);
		
		((RelativeLayout.LayoutParams)relativeView.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget = new ErrorMessagesWidget(context);
		mErrorWidget.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mErrorWidget.setId(R.id.error_widget);
		
		this.addView(mErrorWidget);
		
		// Window height minus the top bar and header heights, for example 1920 - 150 - 100 = 1670;
		// getViewPagerHeight returns it.
		mPageMinHeight = (int)(LayoutUtils.getWindowHeight(context) - context.getResources().getDimension(R.dimen.privhome_topbar_height) - context.getResources().getDimension(R.dimen.transf_header_height));
		
		if (LayoutUtils.isTablet(context)) {
			GRAPHIC_SIZE_PERCENTAGE = GRAPHIC_SIZE_PERCENTAGE_TABLET;
		}
		else {
			GRAPHIC_SIZE_PERCENTAGE = GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE;
		}
		
		mListaLegenda = (ListView) findViewById(R.id.priv_poupanca_imediata_totalizador_legendas);
		
		// The legend list takes no focus, neither by keys nor by touch.
		mListaLegenda.setFocusable(false);
		mListaLegenda.setFocusableInTouchMode(false);
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		
    	this.mListener = listener;
		
		// create binds mRingGraph before the request starts, because the reply callback draws on
		// it.
		create(null);
		
		// Completion is reported before the server data arrives; the chart fills in later,
		// asynchronously.
		mListener.loadCompleted(); 	
		
		getPapTotalizadorPorConta();
	}
	
	/**
	 * The three message methods pass through to mErrorWidget, which exists only after initLayout.
	 */
	public void showError(String message) {
		mErrorWidget.showErrorMessage(message);
	}
	
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) { 
		mErrorWidget.showErrorMessages(mainMessage, errorMessages);
	}
	
	public void showSuccessMessage(String message) { 
		mErrorWidget.showPositiveMessage(message);
	}
	
	
	/////////////////////////////////////
	// These are needed for the viewpager
	//////////////////////////////////////
	protected int mPageMinHeight = -1;
	
	public int getViewPagerHeight() {
		return mPageMinHeight;
	}
	
	/**
	 * Binds the ring graphic; create calls it, and it must run before setLayerType or
	 * initRingGraph use mRingGraph.
	 */
	private void init() {
		mRingGraph = (RingGraphic)findViewById(R.id.resumo_graph);
	}

}
