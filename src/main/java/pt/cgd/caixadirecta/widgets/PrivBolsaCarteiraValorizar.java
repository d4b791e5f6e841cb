package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.afree.chart.entity.ChartEntity;
import org.afree.chart.entity.EntityCollection;
import org.afree.chart.entity.PieSectionEntity;
import org.afree.graphics.SolidColor;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.LegendaGraficoListAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CarteiraResumo;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCarteiraObjOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCarteiraResumoObjOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieEmCarteiraObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuadroResumoEspeciesObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaTipoTratamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.LegendaGrafico;
import pt.cgd.caixadirecta.popups.CarteiraPopup;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;
import pt.cgd.caixadirecta.views.PrivHomeBaseView;
import pt.cgd.caixadirecta.viewstate.PrivBolsaCarteiraValorizarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Holds two inflated layouts: mRootView, the outer container returned by getView, and thisView,
 * the current chart layout. init replaces thisView each time a new chart is about to be added into
 * the root's charts container.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PrivBolsaCarteiraValorizar extends PrivHomeBaseView {

	/**
	 * Fraction of the window side used for the chart's square size: the width in portrait,
	 * otherwise the height. init copies the tablet or smartphone value into
	 * GRAPHIC_SIZE_PERCENTAGE.
	 */
	private final float GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE = (float)0.85;
	private final float GRAPHIC_SIZE_PERCENTAGE_TABLET = (float)0.65;
	private float GRAPHIC_SIZE_PERCENTAGE;
	
	private final int ACTIVOS = 1;
	private ViewGroup mViewParent;
	private ViewGroup mRootView;
	private Context mContext;
	private View thisView;
	
	private List<QuadroResumoEspeciesObj> mQuadroResumoList = new ArrayList<>();
	protected EspecieEmCarteiraObj mEspecieEmCarteiraObj;
	protected List<EspecieEmCarteiraObj> mEspecieEmCarteiraObjLista;
	private boolean mIsShowingPopup;

	
	private TextView mGraphicActivosTitle;
	private TextView mContraValorActivos;
	private LayoutInflater mLayoutInflater;
	
	private ConsultaCarteiraResumoObjOut mCarteiraResumoOut;
	private List<CarteiraResumo> mCarteiraResumoList = new ArrayList<>();

	/**
	 * Popup currently shown, or null; openCarteira sets it, its close listener clears it, and
	 * saveState nests its own state.
	 */
	private Restorable mPopupOnScreen;
	private String moeda;
	
	/**
	 * Tag stored in mPopupType; loadState reopens the popup only when the saved type equals this
	 * value.
	 */
	private static int CARTEIRA = 1;
	private int mPopupType;
	
	/**
	 * Position of the chosen natureza in mCarteiraResumoList, or -1 when none has been tapped;
	 * fillDataQuadros uses it for each market chart's title, and loadState redraws the market
	 * charts only when it is not -1.
	 */
	protected int mSelectedCarteiraIndex = -1;
	protected String mNaturezaId;
	protected Conta mSelectedAccount;
	protected Titular mSelectedTitular;
	
	
    /**
     * Only sets the context and inflates a chart view; the account, titular, summary and root view
     * stay unset, and nothing is added to any container.
     */
    public PrivBolsaCarteiraValorizar(Context context) {
        super(context);
        mContext = context;
        init();
    }
    
    /**
     * Keeps the account, titular and summary, inflates the root layout, then builds the natureza
     * chart. A null summary leaves mCarteiraResumoList as the empty list, so the chart gets no
     * entries.
     */
    public PrivBolsaCarteiraValorizar(Context context, ViewGroup parent, Conta selectedAccount,
    		Titular selectedTitular, ConsultaCarteiraResumoObjOut carteiraResumoOut) {
        super(context);
        mSelectedAccount = selectedAccount;
        mSelectedTitular = selectedTitular;
        mContext = context;
        mViewParent = parent;
        mCarteiraResumoOut = carteiraResumoOut;
        if(mCarteiraResumoOut != null) {
        	mCarteiraResumoList = mCarteiraResumoOut.getListaCarteiraResumo();
        }
        
        // rootView
		LayoutInflater layout = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated against the parent only so that the parent's layout params apply; it is not
		// attached here.
		mRootView = (ViewGroup)layout.inflate(R.layout.widget_priv_bolsa_carteira_valorizar, mViewParent, false);
		
		// Must follow the root inflation, because fillData clears and then fills the root's charts
		// container.
		initialize();
    }

    /**
     * Framework methods
     */
	public void initialize() {
		// init must run first, since it creates thisView and the title and total text views that
		// fillData writes into.
		init();
		fillData();
	}

	
	
	/**
	 * Local methods
	 */
	
    public void init() {
		// obter widget_priv_bolsa_carteira_valorizar_chart LAYOUT
		LayoutInflater layout = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call replaces thisView and the cached text views, so a chart view already added
		// keeps its own widgets while later fills target the new one.
		thisView = layout.inflate(R.layout.widget_priv_bolsa_carteira_valorizar_chart, mViewParent, false);

        ((ListView)thisView.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas)).setFocusable(false);
        ((ListView)thisView.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas)).setFocusableInTouchMode(false);
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	((RingGraphic)thisView.findViewById(R.id.graphic_activos)).setLayerType(RingGraphic.LAYER_TYPE_SOFTWARE, null);
        }
        
        mGraphicActivosTitle = (TextView)thisView.findViewById(R.id.graphic_activos_title);
        mContraValorActivos = (TextView)thisView.findViewById(R.id.valorizacao_total_contravalor);
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        
        GRAPHIC_SIZE_PERCENTAGE = LayoutUtils.isTablet(mContext) ? GRAPHIC_SIZE_PERCENTAGE_TABLET : GRAPHIC_SIZE_PERCENTAGE_SMARTPHONE;
    }
    
    /**
     * Requests the portfolio listing for the selected account, titular and natureza. When the
     * response yields a result, stores its market sections and redraws. Needs mSelectedAccount and
     * mSelectedTitular, which only the five-argument constructor sets.
     */
    protected void loadCarteiraInfo() {
    	
    	LayoutUtils.showLoading(mContext);
    	
    	ViewTaskManager.launchTask(BolsaViewModel.getBolsaCarteiraListar(
    			mSelectedAccount.getKey(), mSelectedTitular.getCodigo(), mNaturezaId, new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						// The task is unregistered and the loading indicator hidden before the
						// result is inspected, so both happen on error responses as well.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaCarteiraListarTask);
						LayoutUtils.hideLoading(mContext);
						// When handleResponse yields null, nothing is redrawn and the previous
						// charts stay on screen.
						ConsultaCarteiraObjOut resultOutCarteira = (ConsultaCarteiraObjOut)GeneralUtils.handleResponse(result, mContext);
						if(resultOutCarteira != null) {
							mQuadroResumoList = resultOutCarteira.getListaQuadroResumo();
							setCarteiraInfo();
						}
					}
					
				}), ViewTaskManager.ViewTaskManagerEnum.BolsaCarteiraListarTask);
    }
	
    
    /**
     * Clears the charts container, then adds one chart per market section, inflating a new chart
     * view for each so sections do not share widgets. An empty list leaves the container empty.
     */
    private void setCarteiraInfo() {
		// limpar containers
		resetLayout();
		
		// para cada ocorrencia em mQuadroResumoList
		for (QuadroResumoEspeciesObj quadro : mQuadroResumoList) {
			
			// obter uma nova view do grafico
			this.init();
			
			// preencher
			fillDataQuadros(quadro);
			
		}
		
    }
    
    /**
     * Builds the natureza-level chart. Slice values and their total come from each summary entry's
     * accounting valuation, the centre label shows the summary's overall total, and the legend is
     * built once the chart reports it has finished.
     */
    private void fillData() {
    	// Keyed by natureza description, so two entries with the same description keep only the
    	// later value while activosPositivos still adds both.
    	Hashtable<String,MonetaryValue> hashActivos = new Hashtable<String,MonetaryValue>();
    	double activosPositivos = 0;
    	List<ListaTipoTratamento> listTipoTratamentoActivos = null;
    	
    	this.resetLayout();

    	mGraphicActivosTitle.setText(Literals.getLabel(mContext, "bolsa.carteira.valorizar.natureza.chart.title"));

    	for (CarteiraResumo carteira : mCarteiraResumoList) {
    		hashActivos.put(carteira.getDescNatureza(), new MonetaryValue(carteira.getTotalValorizacaoContabilistica().longValue()));
    		activosPositivos += new MonetaryValue(carteira.getTotalValorizacaoContabilistica().longValue()).getValue();
    	}
    	thisView.findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.VISIBLE);
    	
    	// Without a summary, the centre label keeps the text it has from the layout.
    	if(mCarteiraResumoOut != null) {
    		((TextView)thisView.findViewById(R.id.valorizacao_total_valor))
							.setText((new MonetaryValue(mCarteiraResumoOut.getTotalValorizacaoContabilistica().longValue())).getValueString());
    	}
    	((TextView)thisView.findViewById(R.id.valorizacao_total_contravalor)).setVisibility(View.VISIBLE);
		
    	final ListView lvLegendas = (ListView)thisView.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas);
    	final RingGraphic graph = (RingGraphic)thisView.findViewById(R.id.graphic_activos);
    	final View progressLegendas = (View)thisView.findViewById(R.id.privhome_posicaoglobal_progress_legendas_activos);
    	
    	// The progress view stays visible until the legend-building step hides it after filling
    	// the list.
    	progressLegendas.setVisibility(View.VISIBLE);
    	initGraphic(graph, (TextView)thisView.findViewById(R.id.valorizacao_total_valor), calcPercentagens(hashActivos, activosPositivos));
    	
		// Legends are built from this callback because setLegendasColor reads the colours of the
		// drawn pie sections from the chart's rendering info.
		graph.setRingGraphicListener(new RingGraphic.RingGraphicListener() {
			@Override
			public void RingGraphicFinished() {
	    		drawLegendas(1, lvLegendas, graph, hashActivos, listTipoTratamentoActivos, progressLegendas);
			}
		});
    	
		mRootView.findViewById(R.id.privhome_carteira_valorizar_content_container).setVisibility(View.VISIBLE);
		
    	// Wrap-content params are set only on this path; fillDataQuadros adds its views with the
    	// params they got from inflation.
    	thisView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	((LinearLayout)mRootView.findViewById(R.id.charts)).addView(thisView);
    }

    /**
     * Builds one market section's chart. Slice values are each species' accounting counter-value,
     * the centre label shows the section's total, and the title joins the selected natureza with
     * the market description.
     */
    private void fillDataQuadros(final QuadroResumoEspeciesObj quadro) {
    	Hashtable<String,MonetaryValue> hashActivos = new Hashtable<String,MonetaryValue>();
    	double activosPositivos = 0;
    	List<ListaTipoTratamento> listTipoTratamentoActivos = null;
    	
    	// mSelectedCarteiraIndex must be a valid index here; a natureza legend tap or loadState
    	// sets it before this runs.
    	if(mCarteiraResumoList != null) {
    		mGraphicActivosTitle.setText(mCarteiraResumoList.get(mSelectedCarteiraIndex).getDescNatureza() + " - " + quadro.getDescricaoMercado());
    	}

    	// Species names are the keys, so species sharing a name merge into one slice while the
    	// total still counts each of them.
    	for (EspecieEmCarteiraObj especie : quadro.getListaEspecies()) {
    		hashActivos.put(especie.getNome(), new MonetaryValue(especie.getContravalorContabilistico().longValue()));
    		activosPositivos += new MonetaryValue(especie.getContravalorContabilistico().longValue()).getValue();
    	}
    	thisView.findViewById(R.id.graphic_activos_leftwrapper).setVisibility(View.VISIBLE);
    	
    	((TextView)thisView.findViewById(R.id.valorizacao_total_valor))
							.setText((new MonetaryValue(quadro.getValorizacaoTotalContabilistica().longValue())).getValueString());
    	((TextView)thisView.findViewById(R.id.valorizacao_total_contravalor)).setVisibility(View.VISIBLE);
		
    	final ListView lvLegendas = (ListView)thisView.findViewById(R.id.privhome_posicaoglobal_activos_lista_legendas);
    	final RingGraphic graph = (RingGraphic)thisView.findViewById(R.id.graphic_activos);
    	final View progressLegendas = (View)thisView.findViewById(R.id.privhome_posicaoglobal_progress_legendas_activos);
    	
    	progressLegendas.setVisibility(View.VISIBLE);
    	initGraphic(graph, (TextView)thisView.findViewById(R.id.valorizacao_total_valor), calcPercentagens(hashActivos, activosPositivos));
		// The callback captures this call's list, chart and section, so each section's legend is
		// wired to its own chart even after thisView is replaced for the next section.
		graph.setRingGraphicListener(new RingGraphic.RingGraphicListener() {
			@Override
			public void RingGraphicFinished() {
	    		drawLegendasQuadro(1, lvLegendas, graph, hashActivos, listTipoTratamentoActivos, progressLegendas, quadro);
			}
		});
    	
		mRootView.findViewById(R.id.privhome_carteira_valorizar_content_container).setVisibility(View.VISIBLE);
		
    	((LinearLayout)mRootView.findViewById(R.id.charts)).addView(thisView);
    	
  
    }
    
    
    /**
     * Local methods
     */
    private void initGraphic(RingGraphic graphic, TextView label, Hashtable<String,Double> hash) {
    	TypedValue value=new TypedValue();	
    	int graphicSize;
    	mContext.getResources().getValue(R.integer.priv_posicaoglobal_graphicsize_percentage, value, true);
    	// portrait uses the window width, otherwise the window height
    	if(LayoutUtils.getRealWindowWidth(mContext) < LayoutUtils.getRealWindowHeight(mContext)) {
    		// Real dimensions decide the orientation and window dimensions give the size. Example:
    		// a 1080-pixel-wide portrait phone gives 1080 × 0.85 = 918 pixels per side.
    		graphicSize = (int)(LayoutUtils.getWindowWidth(mContext)*GRAPHIC_SIZE_PERCENTAGE);
    	} else {
    		graphicSize = (int)(LayoutUtils.getWindowHeight(mContext)*GRAPHIC_SIZE_PERCENTAGE);
    	}
    	
    	graphic.setbackgroundColor(mContext.getResources().getColor(R.color.transparent));
    	// graphic size
    	graphic.getLayoutParams().width = graphicSize;
    	graphic.getLayoutParams().height = graphicSize;
    	// graphic parent
    	((View)(graphic.getParent())).getLayoutParams().width = graphicSize;
    	((View)(graphic.getParent())).getLayoutParams().height = graphicSize;
    	
    	// Receives the percentage map from calcPercentagens. The chart and its parent share the
    	// same square, and the centre label is then fitted to half its side, 459 pixels in the
    	// example above.
    	graphic.initGraphic(hash);
    	((ViewGroup)graphic.getParent()).setVisibility(View.VISIBLE);
    	
    	// resize text
    	LayoutUtils.resizeText(label, graphicSize/2, mContext);
    	
    }

	private void drawLegendasQuadro(int type, ListView container, RingGraphic graphic, 
			Hashtable<String,MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento, View progressbar, 
			final QuadroResumoEspeciesObj quadro) {
		if(container.getAdapter() == null || container.getAdapter().getCount() <= 0) {
			// Legenda "Ver todos", já com evento acoplado
			View auxVertodos = mLayoutInflater.inflate(R.layout.layout_privposicaogloal_legenda_item_ver_todos, null);
			auxVertodos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LayoutUtils.showLoading(mContext);
					initialize();
					LayoutUtils.hideLoading(mContext);
				}
			});
			// Legend order follows the species list, which the item click below relies on to map
			// rows back to species.
			List<LegendaGrafico> legendas = getLegendasFromListaEspecie(graphic, valores, listTipoTratamento, quadro.getListaEspecies());
			// remover antigo, caso exista
			container.removeHeaderView(auxVertodos);
			// limpar adapter
			container.setAdapter(null);
			// adicionar cabeçalho
			container.addHeaderView(auxVertodos);
			// atribuir novo
			container.setAdapter(new LegendaGraficoListAdapter(legendas, mContext));
			// medir o cabeçalho para dimensionar a lista
			auxVertodos.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			// measure(0, 0) uses unspecified specs, which gives the header's natural size. The
			// list takes that width and one row more than the adapter count, each row taken as the
			// header height less 10 pixels. Example: an adapter count of 4 and a height of 60 give
			// 5 × 50 = 250.
			auxVertodos.measure(0, 0);
			int elementsHeight = auxVertodos.getMeasuredHeight();
			container.getLayoutParams().width = auxVertodos.getMeasuredWidth();
			container.getLayoutParams().height = (container.getAdapter().getCount() + 1) * (elementsHeight-10);
			
			container.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// preencher popup com respectivos dados da carteira
					// aplicando os dados do adapter (posição 0 é o cabeçalho)
					int i = position-1;
					// Position 0 is the header, so position 1 maps to species 0. The tapped
					// species and its list are kept so that saveState can reopen the popup.
					mEspecieEmCarteiraObj = quadro.getListaEspecies().get(i);
					mEspecieEmCarteiraObjLista = quadro.getListaEspecies();

					openCarteira(null, quadro.getListaEspecies(), quadro.getListaEspecies().get(i));
				}
				
			});

			progressbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the natureza legend once, while the list is still empty. It sizes the list to its
	 * rows, wires taps to load that natureza's market sections, and replays a pending redirect.
	 */
	private void drawLegendas(int type, ListView container, RingGraphic graphic, 
			Hashtable<String,MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento, View progressbar) {
		if(container.getAdapter() == null || container.getAdapter().getCount() <= 0) {
			final List<LegendaGrafico> legendas = getLegendasFromListaCarteiraResumo(graphic, valores, listTipoTratamento);

			// Legenda "Ver todos", usada apenas para medir a altura das linhas
			View auxVertodos = mLayoutInflater.inflate(R.layout.layout_privposicaogloal_legenda_item_ver_todos, null);
			auxVertodos.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			auxVertodos.measure(0, 0);
			int elementsHeight = auxVertodos.getMeasuredHeight();
			int elementsWidth = auxVertodos.getMeasuredWidth();
			
			// limpar adapter
			container.setAdapter(null);
			// atribuir novo
			container.setAdapter(new LegendaGraficoListAdapter(legendas, mContext));
			// and give the container height
			container.getLayoutParams().width = elementsWidth;
			container.getLayoutParams().height = (container.getAdapter().getCount()) * (elementsHeight-10);

			
			container.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Legend rows follow mCarteiraResumoList order, so the row position also
					// indexes the summary list to get the natureza code.
					mSelectedCarteiraIndex = legendas.get(position).getIndex();
					mNaturezaId = mCarteiraResumoList.get(position).getCodNatureza();
					loadCarteiraInfo();
				}
				
			});
			
			// se houver redirecionamento pendente, abrir a natureza "FUNDOS"
			if(SessionCache.getRedirectPageTypeField() != null) {
				// With a redirect pending, every legend whose upper-cased name is FUNDOS goes
				// through the same click path as a tap, using its position. count is incremented
				// for every row, and the redirect field is cleared at the first match.
				int count = 0;
				
				for(LegendaGrafico item: legendas) {
					if(item.getNome().toUpperCase().equals("FUNDOS")) {
						container.getOnItemClickListener().onItemClick(null, null, count, count);
						SessionCache.setRedirectPageTypeField(null);
					}
					count++;
				}
			}
			
			progressbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Removes every chart view, including those added by earlier fills, from the root's charts
	 * container.
	 */
	private void resetLayout() {
		((LinearLayout)mRootView.findViewById(R.id.charts)).removeAllViews();
	}
	
	/**
	 * Returns the largest character count among the legend names and formatted counter-values; an
	 * empty list gives 0.
	 */
	private int getMaxLengthLegendas(List<LegendaGrafico> lstLegendas) {
		int lenMax = 0;
		for(LegendaGrafico legenda : lstLegendas) {
			if(legenda.getNome().length() > lenMax) {
				lenMax = legenda.getNome().length();
			}
			if(legenda.getContraValor().getValueString().length() > lenMax) {
				lenMax = legenda.getContraValor().getValueString().length();
			}
		}
		
		return lenMax;
	}
	
	/**
	 * Pick each value and calculate the percentage, then return a new Hashtable with these values
	 */
	public static Hashtable<String,Double> calcPercentagens(Hashtable<String,MonetaryValue> hashValores, double total) {
		// Each percentage is taken against the supplied total rather than a sum over the map, so
		// the results need not add up to 100.
		Hashtable<String,Double> hashPercentagens = new Hashtable<String,Double>();

		// With a total of zero or less, only one key gets 100 and the rest are left out. Which key
		// comes first depends on Hashtable enumeration order, not insertion order. An empty map
		// gives an empty result.
		if(total <= 0) {
			// define como 100% o primeiro elemento
			Enumeration<String> enume = hashValores.keys();
			if(enume.hasMoreElements()) {
				String key = enume.nextElement();
				hashPercentagens.put(key, (double)100);
			}
		} else {
			Enumeration<String> enume = hashValores.keys();
			while(enume.hasMoreElements()){
				String key = enume.nextElement();
				MonetaryValue valor = hashValores.get(key);
				// Negative values count as 0 percent.
				double d = valor.getValue() > 0 ? valor.getValue() : 0;
				 // parser to get 2 decimal case
				DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
				// US symbols give a dot separator that Double.valueOf can parse. Example: 1 of a
				// total of 3 is 33.333..., formatted to 33.33; 250 of 1000 formats to 25.
				double valorPercentagem = Double.valueOf(twoDForm.format((d/total)*100));
				hashPercentagens.put(key, valorPercentagem);
			}
		}
		
		return hashPercentagens;
	}

	/**
	 * Returns the first legend whose name equals the given one exactly, or null.
	 */
	private LegendaGrafico getLegendaGraficoByName(String name, List<LegendaGrafico> list) {
		LegendaGrafico grafico;
		for (Iterator<LegendaGrafico> iterator = list.iterator(); iterator.hasNext();) {
			grafico = iterator.next();
			if(grafico.getNome().equals(name)) {
				return grafico;
			}
		}
		return null;
	}
	
	/**
	 * Builds one legend per summary entry in list order, carrying its natureza description,
	 * accounting valuation and index. indexOf matches by equality, so equal entries share the
	 * first index.
	 */
	private List<LegendaGrafico> getLegendasFromListaCarteiraResumo(RingGraphic graphic, 
			Hashtable<String,MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento) {
		List<LegendaGrafico> legendas = new ArrayList<LegendaGrafico>();
		for(CarteiraResumo carteira : mCarteiraResumoList) {
			LegendaGrafico legenda = new LegendaGrafico();
			legenda.setNome(carteira.getDescNatureza());
			legenda.setContraValor(new MonetaryValue(carteira.getTotalValorizacaoContabilistica().longValue()));
			legenda.setIndex(mCarteiraResumoList.indexOf(carteira));
			legendas.add(legenda);
		}
		
		// set colors to the legendas
		setLegendasColor(graphic, valores, legendas);
		
		return legendas;
	}
	
	/**
	 * Same as the summary variant but over species; each index is the species' position in
	 * lstEspecies, found by equality.
	 */
	private List<LegendaGrafico> getLegendasFromListaEspecie(RingGraphic graphic, 
			Hashtable<String,MonetaryValue> valores, List<ListaTipoTratamento> listTipoTratamento, List<EspecieEmCarteiraObj> lstEspecies) {
		
		List<LegendaGrafico> legendas = new ArrayList<LegendaGrafico>();
		for(EspecieEmCarteiraObj especie : lstEspecies) {
			LegendaGrafico legenda = new LegendaGrafico();
			legenda.setNome(especie.getNome());
			legenda.setContraValor(new MonetaryValue(especie.getContravalorContabilistico().longValue()));
			legenda.setIndex(lstEspecies.indexOf(especie));
			legendas.add(legenda);
		}
		
		// set colors to the legendas
		setLegendasColor(graphic, valores, legendas);
		
		return legendas;
	}
	
	/**
	 * Gives each legend the colour of its chart slice, then gives legends without a slice further
	 * supplier colours.
	 */
	private void setLegendasColor(RingGraphic graphic, Hashtable<String,MonetaryValue> valores, List<LegendaGrafico> legendasArray) {
		RingGraphicsDawingSupllier drawerSupplier = new RingGraphicsDawingSupllier();
		
		// obter a ligação entre cor X nome ordenadamente e colocar nos respectivos valores da grelha
		EntityCollection graphicEntites = graphic.getChartRenderingInfo().getEntityCollection();
		// Slices are matched to legends by comparing the string form of their section key with the
		// legend names.
		for(int i = 0; i < graphicEntites.getEntityCount(); i++) {
			ChartEntity chartEntity = graphicEntites.getEntity(i);
			if(chartEntity.getClass() == PieSectionEntity.class) {
				// obter LegendaGrafico pelo getName deste 
				LegendaGrafico legenda = getLegendaGraficoByName(((PieSectionEntity)chartEntity).getSectionKey().toString(), legendasArray);
				assert(legenda != null);
				
				// set the color in the legenda
				legenda.setCor(((PieSectionEntity)chartEntity).getColor());
				
				// Advances the supplier once per slice, so the fallback loop below starts after as
				// many colours as there are slices.
				drawerSupplier.getNextPaintType();
			}
		}
		
		// legendas without a section in the graphic get the next supplier color
		for(LegendaGrafico legenda : legendasArray) {
			// A colour of 0 marks a legend that no slice matched.
			if(legenda.getCor() == 0) {
				// set the color in the legenda
				legenda.setCor(((SolidColor)drawerSupplier.getNextPaintType()).getColor());
			}
		}

	}

	/**
	 * Hide this view and present the error of the response
	 * 
	 * @param result
	 */
	private void showError(GenericServerResponse result) {
		// Alpha 0 hides the chart view while it keeps its space in the layout.
		LayoutUtils.setAlpha(thisView, 0);
		GeneralUtils.handleResponse(result, mContext);
	}

	/**
	 * Returns the root layout, which stays null when the one-argument constructor is used.
	 */
	public View getView() {
		return mRootView;
	}

	/**
	 * Saves the selection, the fetched market sections, the last tapped species and the popup
	 * status, nesting the open popup's own state.
	 */
	@Override
	public ViewState saveState() {
		PrivBolsaCarteiraValorizarViewState viewState = new PrivBolsaCarteiraValorizarViewState();
		
		viewState.setCarteiraIndexSelected(mSelectedCarteiraIndex);
		viewState.setCarteiraNaturezaId(mNaturezaId);
		
		viewState.setQuadroResumoLista(mQuadroResumoList);
		viewState.setEspecieEmCarteiraObj(mEspecieEmCarteiraObj);
		viewState.setEspecieEmCarteiraObjLista(mEspecieEmCarteiraObjLista);
		
		viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		
		viewState.setPopupOnScreen(mPopupOnScreen);
		if(mPopupOnScreen != null) {
			viewState.setPopUpViewState(mPopupOnScreen.saveState());
		}
		
		return viewState;
	}

	public void loadState(ViewState viewState) {
		
		if(viewState != null) {
			
			mSelectedCarteiraIndex = ((PrivBolsaCarteiraValorizarViewState)viewState).getCarteiraIndexSelected();
			mNaturezaId = ((PrivBolsaCarteiraValorizarViewState)viewState).getCarteiraNaturezaId();
			mQuadroResumoList = ((PrivBolsaCarteiraValorizarViewState)viewState).getQuadroResumoLista();
			// Market charts are redrawn only when a natureza had been chosen; the popup fields are
			// restored after this redraw.
			if(mSelectedCarteiraIndex != -1 && mNaturezaId != null) {
				setCarteiraInfo();
			}
			mEspecieEmCarteiraObj = ((PrivBolsaCarteiraValorizarViewState)viewState).getEspecieEmCarteiraObj();
			mEspecieEmCarteiraObjLista = ((PrivBolsaCarteiraValorizarViewState)viewState).getEspecieEmCarteiraObjLista();
			
			mIsShowingPopup = ((PrivBolsaCarteiraValorizarViewState)viewState).isShowingPopup();
			mPopupType = ((PrivBolsaCarteiraValorizarViewState)viewState).getPopupType();
			
			mPopupOnScreen = ((PrivBolsaCarteiraValorizarViewState)viewState).getPopupOnScreen();
			// Reopening replaces mPopupOnScreen with a new popup, which then loads the saved popup
			// state.
			if(mIsShowingPopup && mPopupType == CARTEIRA) {
				openCarteira(((PrivBolsaCarteiraValorizarViewState)viewState).getPopUpViewState(), mEspecieEmCarteiraObjLista, mEspecieEmCarteiraObj);
			}
			
		}

	}
	

	/**
	 * Creates and shows a popup for the given species within lstEspecies, then marks it as shown.
	 * viewState is null for a fresh tap and holds the saved popup state on restore.
	 */
	private void openCarteira(ViewState viewState, List<EspecieEmCarteiraObj> lstEspecies, EspecieEmCarteiraObj especie) {
		// show popup here
		CarteiraPopup popup = new CarteiraPopup(mContext);
		popup.setParentForPopup(mViewParent);
		popup.setEspeciesInfo(lstEspecies, especie);
		popup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {
				// remover a necessidade de impedir acção
				mIsShowingPopup = false;
				
				// desassociar o popup
				mPopupOnScreen = null;
				
			}
			
		});
		
		popup.show();
		popup.loadState(viewState);
		
		// inidicar que está a ser mostrado
		mIsShowingPopup = true;
		// These fields stay set until the popup's close listener clears them, and saveState
		// records them in between.
		mPopupOnScreen = popup;
		mPopupType = CARTEIRA;
	}

}
