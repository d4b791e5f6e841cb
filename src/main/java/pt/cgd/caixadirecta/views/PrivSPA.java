/*
 * Drives a two-tab screen about savings programs. The summary tab has a ring chart with a legend,
 * and the accounts tab has per-program account rows and a stacked line chart of monthly amounts. A
 * fresh load starts two screen-data requests, and each success fills its filter button and then
 * chains the next request: the summary, or the account list followed by its chart. Each of the
 * four requests shows a loading indicator that its callback hides. Responses are kept in fields
 * that saveState packs into a view state, and create replays them through the same set-up methods
 * without going back to the server. Filter dialogs and the account drop-down both funnel into
 * filterData, which decides which sections to reload.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.androidplot.Plot;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.PointLabelFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.afree.chart.entity.ChartEntity;
import org.afree.chart.entity.EntityCollection;
import org.afree.chart.entity.PieSectionEntity;
import org.afree.graphics.SolidColor;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.LegendaGraficoSpaAdapter;
import pt.cgd.caixadirecta.adapters.ProgramaArredondamentoAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.Arredondamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ContaInfoPrograma;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.MesMontanteItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasGraficoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasGraficoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaResumoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaResumoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranConsultaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranConsultaResumoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ProgramaArredondamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ProgramaMesMontanteItem;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.LegendaGraficoSpa;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.SelectableToggleView.SelectableToggleListener;
import pt.cgd.caixadirecta.ui.SelectableToggleView.Toggable;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.GraphXLabelFormat;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;
import pt.cgd.caixadirecta.viewstate.PrivSpaViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount.DropDownAccountListener;
import pt.cgd.caixadirecta.widgets.RingGraphic;

/**
 * Server responses and current selections for both tabs live in fields, and the callbacks and
 * listeners all work on them, so each set-up method assumes the response it reads has already been
 * stored.
 */
public class PrivSPA extends PrivHomeBaseView{

	private static final int SERIES_SIZE = 20;
	private XYPlot mySimpleXYPlot;
	private PrivHomeDropDownAccount mContasDropDown;
	/**
	 * Index into the summary filter list, used for the button text and the dialog's checked item.
	 */
	private int selectedFilterResumo;
	private PAPFase3DadosEcranConsultaResumoOut mDadosEcraResumo;
	private PAPFase3ConsultaResumoOut mDadosResumo;
	private RingGraphic mRingGraph;
	private CGDButton mFilterResumoButton;
	private ListView mLegendasGrafico;
	private View mResumosContainer;
	private View mContasContainer;
	private SelectableToggleView mToggleButton;
	private View mVerTodosButton;
	/**
	 * null draws every program in the ring; non-null draws only that program's roundings, split by
	 * destination account.
	 */
	private ProgramaArredondamento mProgramaArredondamentoSeleccionado;
	/**
	 * Key of the account whose data the accounts tab shows.
	 */
	private String selectedAccountKey;
	/**
	 * Index into the accounts filter list, kept separate from the summary index.
	 */
	private int selectedFilterContas;
	private PAPFase3DadosEcranConsultaContasOut mDadosEcranConsultaContas;
	private CGDButton mFilterContasButton;
	private PAPFase3ConsultaContasOut mDadosContas;
	private PAPFase3ConsultaContasGraficoOut mDadosEcranConsultaContasGrafico;
	/**
	 * Month labels built by refactorDatesGraphContas, one per x index of the line chart.
	 */
	private String[] datesConverted;
	private ViewGroup mContasPlaceholder;
	private ViewGroup mContasPlaceholderAge;
	private ProgramaArredondamentoAdapter mPAadapter;
	private ProgramaArredondamentoAdapter mPAadapterAge;
	private View mColor;
	private ViewGroup mContasPlaceholderCb;
	private ProgramaArredondamentoAdapter mPAadapterCb;
	/**
	 * A new map is made by each setUpConsultaContas and passed to all three adapters, so the three
	 * account groups share one map per render.
	 */
	private HashMap<String, Integer> colors;
	private int colorIdx = 0;
	/**
	 * Package plus simple class name, i.e. "pt.cgd.caixadirecta.views.PrivSPA", used as this
	 * view's id.
	 */
	private final String VIEWID = PrivSPA.class.getPackage().getName()+"."+PrivSPA.class.getSimpleName();
	/**
	 * Last side applied by the toggle listener; starts at LEFT, the summary tab, and a toggle to
	 * the side already recorded is ignored.
	 */
	private SelectableToggleView.Toggable mSide = Toggable.LEFT;
	private ImageButton mCriarButton;
	/**
	 * Built lazily by the filter buttons and rebuilt by filterData when the chosen filter changes.
	 */
	private AlertDialog mFilterContasDialog;
	private AlertDialog mFilterResumoDialog;
	private TextView mTitle;
	
	/**
	 * Every constructor sets the same layout, view id and operation type, then builds the three
	 * row adapters.
	 */
	public PrivSPA(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.layout_spa;
		mViewId = VIEWID;
		operationType = OperationType.ConsultaHistoricoOperacoes;
		init(context);
	} 

	public PrivSPA(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.layout_spa;
		mViewId = VIEWID;
		operationType =OperationType.ConsultaHistoricoOperacoes;
		init(context);
	}

	public PrivSPA(Context context) {
		super(context);
		mLayoutId = R.layout.layout_spa;
		mViewId = VIEWID;
		operationType =OperationType.ConsultaHistoricoOperacoes;
		init(context);
	}
	/**
	 * The adapters are created once here and refilled by setUpConsultaContas on every render.
	 */
	private void init(Context context){
		mPAadapter = new ProgramaArredondamentoAdapter(mContext); 
		mPAadapterAge =new ProgramaArredondamentoAdapter(mContext);
		mPAadapterCb =new ProgramaArredondamentoAdapter(mContext); 
	}
	
	/**
	 * Restoring path: create rebuilds the screen from the state, and this overload does not call
	 * loadCompleted itself.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		super.Load(listener,viewState);
		create(viewState);
	}
	

	/**
	 * Fresh path: create only starts the network loads, and loadCompleted is signalled straight
	 * away without waiting for their responses.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		create(null);
		mListener.loadCompleted();
	}

	@Override
	public ViewState saveState() {
		
		PrivSpaViewState state = null; 
		// Returns null until the summary, the account data and its chart have arrived, so a
		// recreation before then starts a fresh load instead of restoring.
		if(mDadosResumo!=null && mDadosContas!=null && mDadosEcranConsultaContasGrafico!=null){ 
			// Saves selections together with every response, so create can redraw both tabs
			// without any request.
			state = new PrivSpaViewState();
			state.setSelectedFilterResumo(selectedFilterResumo);
			state.setSelectedFilterContas(selectedFilterContas);
			state.setAccountKey(selectedAccountKey);
			state.setSide(mSide);
			if(mFilterContasDialog!=null){
				state.setDialogContasShowing(mFilterContasDialog.isShowing());
			}
			if(mFilterResumoDialog!=null){
				state.setDialogContasShowing(mFilterResumoDialog.isShowing());
			}
			state.setProgramaArredondamento(mProgramaArredondamentoSeleccionado);
			state.setDadosEcranConsultaContas(mDadosEcranConsultaContas);
			state.setDadosEcra(mDadosEcraResumo);
			state.setDadosEcranConsultaContasGrafico(mDadosEcranConsultaContasGrafico);
			state.setDadosResumo(mDadosResumo);
			state.setDadosContas(mDadosContas);
		}
		return state;
	}
	
	/**
	 * Looks views up first, since every later step uses them. With no state it starts the two
	 * screen-data requests. With a state it copies the saved responses and selections back and
	 * runs the five set-up methods, screen data before each section, then reopens a filter dialog
	 * that was showing.
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	private void create(ViewState viewState){
		init();
		mToggleButton.setToggleOptions(Literals.getLabel(mContext, "spa.toogle.resumos"),Literals.getLabel(mContext, "spa.toogle.contas"));
		mToggleButton.setSelectableToggleListener(new SelectableToggleListener(){
			
			@Override
			public void OnToggle(Toggable side) {
				// Only a real change of side swaps the containers.
				if(side!=mSide){
					mSide = side;
					if (side== Toggable.LEFT) {
						mResumosContainer.setVisibility(View.VISIBLE);
						mContasContainer.setVisibility(View.GONE);
					}else{
						mResumosContainer.setVisibility(View.GONE);
						mContasContainer.setVisibility(View.VISIBLE);
					};
					
				}
			} 
		});
		 
		 mVerTodosButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the selected program makes setUpConsultaResumos draw all programs
				// again.
				mProgramaArredondamentoSeleccionado =null;
				setUpConsultaResumos();
				
			}
		});
		// setLayerType exists only from Honeycomb on, so older devices skip the software layer for
		// the ring.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mRingGraph.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} 
		mCriarButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)mContext).goToView(new PrivCriarSpaBaseView(mContext,"criar",null));
				
			}
		});
		mRingGraph.setbackgroundColor(Color.TRANSPARENT);
		// A label on every second tick on both axes.
		mySimpleXYPlot.getGraphWidget().setTicksPerRangeLabel(2);
		mySimpleXYPlot.getGraphWidget().setTicksPerDomainLabel(2);
		Paint p = new Paint();
		p.setColor(Color.TRANSPARENT);
        mySimpleXYPlot.getGraphWidget().setBackgroundPaint(p);  
        mySimpleXYPlot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
		// Range labels print whole numbers; the domain format set here is later replaced by the
		// month formatter in setUpConsultaContasGrafico.
		mySimpleXYPlot.getGraphWidget().setRangeValueFormat(new DecimalFormat("#####"));
		mySimpleXYPlot.getGraphWidget().setDomainValueFormat(new DecimalFormat("#####.#"));
		
		 mySimpleXYPlot.getGraphWidget().setRangeLabelWidth(25);
		 mySimpleXYPlot.setBorderStyle(Plot.BorderStyle.NONE, null, null); 
		 PrivSpaViewState state = (PrivSpaViewState) viewState;
			if(state==null){
				//fase de criacao e nao recriação
				loadScreenData();  
			}else{
				selectedFilterResumo = state.getSelectedFilterResumo();
				selectedFilterContas = state.getSelectedFilterContas();
				selectedAccountKey = state.getAccountKey();
				mProgramaArredondamentoSeleccionado = state.getProgramaArredondamento();
				mDadosEcranConsultaContas  = state.getDadosEcranConsultaContas() ;
				mDadosEcraResumo = state.getDadosEcraConsultaResumo();
				mDadosEcranConsultaContasGrafico=state.getDadosEcranConsultaContasGrafico();
				mDadosResumo = state.getDadosResumo();
				mDadosContas = state.getDadosContas();
				mToggleButton.setSelectSide(state.getSide(), true);
				setUpDadosEcraConsultaResumos();
				setUpConsultaResumos();
				setUpDadosEcraConsultaContas();
				setUpConsultaContas();
				setUpConsultaContasGrafico();
				if(mFilterContasDialog!=null && state.isDialogContasShowing())
					mFilterContasDialog.show();
				if(mFilterResumoDialog!=null && state.isDialogResumoShowing())
					mFilterResumoDialog.show();
			}
	 
		
	
	}

	/**
	 * Both requests start together and each chains its own follow-up, so the two tabs fill
	 * independently, in whatever order the responses come.
	 */
	private void loadScreenData() {
		loadDadosEcraConsultaResumo();
		loadDadosEcranConsultaContas();
	}
	
	
	/**
	 * Applies one filter key to both tabs and an account key to the accounts tab. A key missing
	 * from a section's filter list falls back to index 0. A section reloads only if its index
	 * changes, or for accounts also its account, and only then are its dialog rebuilt with the new
	 * checked item and its button retitled. Example: picking an accounts filter whose key is
	 * absent from the summary list moves the summary to its first filter, and reloads it unless it
	 * was already there.
	 */
	private void filterData(String accountKey,String keyFiltertime){
		// A section whose screen data has not come (refused, or still on its way) has nothing to
		// filter: the summary then keeps its filter, and the accounts are left as they are.
		int idx = mDadosEcraResumo!=null ? filterIndex(mDadosEcraResumo.getFiltrosLista(),keyFiltertime) : selectedFilterResumo;
		
		
		if(idx<0){
			idx = 0;
		}
		// A new summary period drops any drill-down, so the reloaded summary opens on all
		// programs.
		if(idx!=selectedFilterResumo){
			selectedFilterResumo = idx;
			mProgramaArredondamentoSeleccionado = null;
			mFilterResumoDialog = createDialog(mDadosEcraResumo.getFiltrosLista(), selectedFilterResumo,mListenerFilterResumo);
			mFilterResumoButton.setText(mDadosEcraResumo.getFiltrosLista().get(selectedFilterResumo).getItemValue());
			loadConsultaResumos(mDadosEcraResumo.getFiltrosLista().get(idx).getItemKey()); 
		}
		if(mDadosEcranConsultaContas==null)
			return;
		
		// accountIndex returns -1 for an empty key, so an empty key falls back to the first
		// destination account.
		if(TextUtils.isEmpty(accountKey)&&accountIndex(mDadosEcranConsultaContas.getContasDestinoLista(),accountKey)<0){
			accountKey = mDadosEcranConsultaContas.getContasDestinoLista().get(0).getKey();
		}
		
		 idx = filterIndex(mDadosEcranConsultaContas.getFiltrosLista(),keyFiltertime);
		if(idx<0){
			idx = 0;
		}
		if(idx!=selectedFilterContas || !TextUtils.equals(selectedAccountKey, accountKey)){
			selectedFilterContas = idx;
			this.selectedAccountKey =accountKey;
			mFilterContasDialog = createDialog(mDadosEcranConsultaContas.getFiltrosLista(), selectedFilterContas,mListenerFilterContas);
			mFilterContasButton.setText(mDadosEcranConsultaContas.getFiltrosLista().get(selectedFilterContas).getItemValue());
			loadConsultaContas(accountKey, keyFiltertime);
		}
	}


	/**
	 * retorna o índice da conta cuja chave é igual à passada por argumento.
	 * É devolvido -1 caso a chave não exista
	 * 
	 * @param filtros
	 * @param key
	 * @return
	 */
	private int accountIndex(List<Conta> filtros,String key){
		// Returns on the first match, so with duplicate keys the earliest wins; an empty key or a
		// null or empty list gives -1 without looping.
		int i=-1;
		if(!TextUtils.isEmpty(key) && filtros!=null&&!filtros.isEmpty()){
			for(Conta genericKeyValueItem:filtros){
				i++;
				if(genericKeyValueItem.getKey().equals(key)){
					return i;
				}
			} 
		}
		return -1;
	}
	/**
	 * retorna o índice do filtro cuja chave é igual à passada por argumento.
	 * É devolvido -1 caso a chave não exista
	 * 
	 * @param filtros
	 * @param key
	 * @return
	 */
	private int filterIndex(List<GenericKeyValueItem> filtros,String key){
		// Same search as accountIndex, but over filter items by item key.
		int i=-1;
		if(!TextUtils.isEmpty(key) && filtros!=null&&!filtros.isEmpty()){
			for(GenericKeyValueItem genericKeyValueItem:filtros){
				i++;
				if(genericKeyValueItem.getItemKey().equals(key)){
					return i;
				}
			} 
		}
		return -1;
	}
	
	/**
	 * Runs again on every create, so the fields point at the views of the current layout.
	 */
	private void init() {
		mFilterResumoButton= (CGDButton) findViewById(R.id.filtros_button);
		mFilterContasButton= (CGDButton) findViewById(R.id.filtros_contas_button);
		mySimpleXYPlot = (XYPlot) findViewById(R.id.mySimpleXYPlot); 
		mRingGraph = (RingGraphic) findViewById(R.id.resumo_graph);
		mLegendasGrafico=(ListView) findViewById(R.id.resumo_graph_legendas);
		mResumosContainer = findViewById(R.id.resumo);
		mContasContainer = findViewById(R.id.contas);
		mContasPlaceholder = (ViewGroup) findViewById(R.id.contasPlaceholder);
		mContasPlaceholderAge = (ViewGroup) findViewById(R.id.contasPlaceholderAge);
		mContasPlaceholderCb = (ViewGroup) findViewById(R.id.contasPlaceholderCb);
		mContasDropDown=(PrivHomeDropDownAccount) findViewById(R.id.contasDropDown);
		mToggleButton =  (SelectableToggleView) findViewById(R.id.list_toggle); 
		// Screen width minus 130 pixels, applied to both the drop-down and the accounts filter
		// button.
		int screenWidth = getResources().getDisplayMetrics().widthPixels-130;  
		mContasDropDown.getLayoutParams().width = screenWidth;
		mFilterContasButton.getLayoutParams().width = screenWidth;
		mVerTodosButton = findViewById(R.id.vertodos);
		mCriarButton= (ImageButton) findViewById(R.id.buttonCriar); 
		
	}
	
	/**
	 * On success it stores the filter list, fills the summary button and requests the summary for
	 * the first filter. On failure handleResponse gives null, and only the loading indicator is
	 * hidden.
	 */
	private void loadDadosEcraConsultaResumo() {
		showLoading(mContext); 
		ViewTaskManager.launchTask(PapViewModel.getPAPFase3DadosEcranConsultaResumo(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.getPAPFase3DadosEcranConsultaResumo);
				PAPFase3DadosEcranConsultaResumoOut resultOut = (PAPFase3DadosEcranConsultaResumoOut) GeneralUtils.handleResponse(result,getContext());
				if(resultOut!=null){
					mDadosEcraResumo=(PAPFase3DadosEcranConsultaResumoOut) resultOut;
					setUpDadosEcraConsultaResumos();
					loadConsultaResumos(mDadosEcraResumo.getFiltrosLista().get(0).getItemKey());
				}
				hideLoading(getContext());
			}
		}),ViewTaskManagerEnum.getPAPFase3DadosEcranConsultaResumo);
		
	}

	/**
	 * The key is sent as the period start code; the result is stored and drawn only on success.
	 */
	private void loadConsultaResumos(String codFiltroDataInicio) {
		showLoading(getContext()); 	
		PAPFase3ConsultaResumoIn input = new PAPFase3ConsultaResumoIn();
		input.setCodFiltroDataInicio(codFiltroDataInicio);
		
		ViewTaskManager.launchTask(PapViewModel.getPAPFase3ConsultaResumo(input, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.getPAPFase3ConsultaResumo);
				PAPFase3ConsultaResumoOut resultOut = (PAPFase3ConsultaResumoOut) GeneralUtils.handleResponse(result,getContext());
				if(resultOut!=null)
				{
					mDadosResumo=(PAPFase3ConsultaResumoOut) resultOut;
					setUpConsultaResumos();
				} 
				hideLoading(mContext);
			}
		}),ViewTaskManagerEnum.getPAPFase3ConsultaResumo);
		
		 
		 
	}
	/**
	 * Needs mDadosResumo whenever no program is selected. The drill-down shows the see-all button,
	 * and updateRingGraphFromProgramas hides it again.
	 */
	protected void setUpConsultaResumos() {
	
			if(mProgramaArredondamentoSeleccionado !=null){
				updateRingGraphFromProgramaArrendontamento(mProgramaArredondamentoSeleccionado); 
				mVerTodosButton.setVisibility(View.VISIBLE);
			}else{
				updateRingGraphFromProgramas(mDadosResumo.getListaProgramas()); 
			}
		findViewById(R.id.contentContainer).setVisibility(View.VISIBLE);		 
	}
	/**
	 * Builds one legend per program, coded by program code, and a percentage per code: the
	 * program's amount over the server's total. Example: amounts 300 and 700 with a total of 1000
	 * give 30.0 and 70.0. The total label shows the sum of the listed amounts, not the server
	 * total.
	 */
	private void updateRingGraphFromProgramas(List<ProgramaArredondamento> listaProgramas) {
		Hashtable<String,Double> hash = new Hashtable<String, Double>();
		List<LegendaGraficoSpa> legendas = new LinkedList<LegendaGraficoSpa>();
		mVerTodosButton.setVisibility(View.GONE);
		long totval=0;
		for(ProgramaArredondamento pa:mDadosResumo.getListaProgramas()){ 
			LegendaGraficoSpa lg = new LegendaGraficoSpa();
			lg.setNome(pa.getDescProgramaFidelizacao());
			lg.setValor(new MonetaryValue(pa.getMontanteTotalReembolso()));
			lg.setCodigo(pa.getCodProgramaFidelizacao());
			lg.setProgramaArredondamento(true);
			lg.setProgramaArredondamento(pa);
			legendas.add(lg);
			totval+=pa.getMontanteTotalReembolso();
			double percentagem = (new MonetaryValue(pa.getMontanteTotalReembolso()).getValue()/new MonetaryValue(mDadosResumo.getTotalReembolso().longValue()).getValue())*100;
			hash.put(pa.getCodProgramaFidelizacao(), percentagem);
		}
		((CGDTextView)findViewById(R.id.ring_graph_total)).setText(new MonetaryValue(totval).getValueString()+" EUR");
		initRingGraph(legendas, hash);
	
	}

	/**
	 * Drill-down view: one legend per rounding, coded by position ("0", "1", ...) to match the
	 * ring keys in setLegendasColor. Each share is the rounding's amount over the program total.
	 * Legends carry the destination account key so a click can open that account.
	 */
	private void updateRingGraphFromProgramaArrendontamento(ProgramaArredondamento pa){
		List<LegendaGraficoSpa> list = new LinkedList<LegendaGraficoSpa>();
		Hashtable<String,Double> hash = new Hashtable<String, Double>();
		int i = 0;
		mProgramaArredondamentoSeleccionado = pa;
		long totval=0;
		for(Arredondamento arr:pa.getArredondamentoLista()){
			LegendaGraficoSpa lspa = new LegendaGraficoSpa();
			lspa.setNome(arr.getContaDestinoDescricao());
			lspa.setProgramaArredondamento(false);
			lspa.setValor(new MonetaryValue(arr.getMontanteReembolso()));
			lspa.setArredondamento(arr);
			lspa.setCodigo( String.valueOf(i));
			lspa.setAccountKey(arr.getContaDestino());
			lspa.setContaOrigem(arr.getContaOrigem());
			list.add(lspa);
			// The label shows the program's own total, and it stays 0 when the program has no
			// roundings.
			totval=pa.getMontanteTotalReembolso();
			double percentagem = (new MonetaryValue(arr.getMontanteReembolso()).getValue()/new MonetaryValue(pa.getMontanteTotalReembolso()).getValue())*100;
			hash.put( String.valueOf(i), percentagem);
			i++;
		}
		((CGDTextView)findViewById(R.id.ring_graph_total)).setText(new MonetaryValue(totval).getValueString()+" EUR");
		initRingGraph(list, hash);
	}
	/**
	 * Needs mDadosEcraResumo and a valid selectedFilterResumo. The dialog is built at the first
	 * click and then reused; filterData replaces it when the filter changes.
	 */
	protected void setUpDadosEcraConsultaResumos() {
		 
		mFilterResumoButton.setText(mDadosEcraResumo.getFiltrosLista().get(selectedFilterResumo).getItemValue());
		mFilterResumoButton.setOnClickListener(new OnClickListener() { 
			
			@Override
			public void onClick(View v) {
				if(mFilterResumoDialog==null)
					mFilterResumoDialog = createDialog(mDadosEcraResumo.getFiltrosLista(), selectedFilterResumo,mListenerFilterResumo);
				mFilterResumoDialog.show();
			}
		});
 
	}
	
	/**
	 * Lists the item values with the entry at selectedFilter checked. Picking an entry dismisses
	 * the dialog, then passes its position, an index into the same list, to the listener. Cancelar
	 * only closes the dialog.
	 */
	private AlertDialog createDialog(List<GenericKeyValueItem> items,int selectedFilter, final OnFilterClickListener mListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] arr = new String[items.size()];
        int i=0;
        for(GenericKeyValueItem item:items){
        	arr[i++] = item.getItemValue();
        }
        builder.setSingleChoiceItems(arr, selectedFilter,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
               dialog.dismiss(); 
            		 if(mListener!=null){
            			 mListener.onClick(position);
            		 }
               
            }
        });
 
        builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
   
        return builder.create();
    }
	
	
	/**
	 * Copies the colours of the rendered pie sections to the legends whose code equals the section
	 * key. The supplier is advanced once per section, so legends still at colour 0 take the paints
	 * that follow, in list order.
	 */
	private void setLegendasColor(RingGraphic graphic, List<LegendaGraficoSpa> legendasArray){
		RingGraphicsDawingSupllier drawerSupplier = new RingGraphicsDawingSupllier();
		EntityCollection graphicEntites = graphic.getChartRenderingInfo().getEntityCollection();
		
		for(int i=0;i<graphicEntites.getEntityCount();i++){
			
			ChartEntity chartEntity = graphicEntites.getEntity(i); 
			if(chartEntity.getClass()==PieSectionEntity.class){
				LegendaGraficoSpa legenda = getLegendaGraficoByName(((PieSectionEntity)chartEntity).getSectionKey().toString(),legendasArray);
				assert(legenda!=null);  
				legenda.setCor(((PieSectionEntity)chartEntity).getColor());
				drawerSupplier.getNextPaintType();
			}
		}
		
		for(LegendaGraficoSpa legenda:legendasArray){
			if(legenda.getCor()==0){//se a cor nao for encontrada virá zero.
				legenda.setCor(((SolidColor)drawerSupplier.getNextPaintType()).getColor());
			}
		}
	}
	
	
	/**
	 * Encontra a legenda no grafico pelo código.
	 * 
	 * @param name
	 * @param array
	 * @return
	 */
	private LegendaGraficoSpa getLegendaGraficoByName(String name,List<LegendaGraficoSpa> array){
		// Matches on code, not name, and gives null when nothing matches.
		for(LegendaGraficoSpa lgs : array){
			if(lgs.getCodigo().equals(name)){
				return lgs;
			}
		}
		return null;
	}
	
	/**
	 * Colours can only be read after the ring has rendered, so the legend adapter is set in the
	 * finish callback. Legend clicks go the other way: a program drills into its roundings, and a
	 * rounding selects its destination account and switches to the accounts tab.
	 */
	private void initRingGraph(final List<LegendaGraficoSpa> legendas,Hashtable<String, Double> keyValue) {
		mRingGraph.initGraphic(keyValue); 
		mRingGraph.setRingGraphicListener(new RingGraphic.RingGraphicListener() {

			@Override
			public void RingGraphicFinished() {
				setLegendasColor( mRingGraph, legendas);
				mLegendasGrafico.setAdapter(new LegendaGraficoSpaAdapter( legendas, mContext));
			}
		});
		//Click listener bidireccional
		mLegendasGrafico.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				LegendaGraficoSpa legenda = (LegendaGraficoSpa) parent.getItemAtPosition(position);
				if(legenda.isProgramaArredondamento()){
					mProgramaArredondamentoSeleccionado = legenda.getProgramaArredondamento();
					setUpConsultaResumos();
				}else{
					mContasDropDown.setSelected(legenda.getAccountKey()); 
					mToggleButton.selectRight(true);
				}
			}

		});
	}

	/**
	 * Rebuilds the accounts tab, resetting views and the colour map first so repeated renders do
	 * not stack rows. Accounts are grouped by the code of their first program (ARRPAP, CBPAP or
	 * AUTO), and any other code is left out. Each account must have at least one program, and that
	 * program must be a ProgramaArredondamento. An empty group is hidden; otherwise its adapter
	 * gets the programs, the matching accounts and the shared colours, and each row from getView
	 * is added to the placeholder.
	 */
	private void setUpConsultaContas() {
		colors= new HashMap<String, Integer>();
		colorIdx=0;
		mContasPlaceholder.removeAllViews();
		mContasPlaceholderAge.removeAllViews();
		mContasPlaceholderCb.removeAllViews();
		((TextView) findViewById(R.id.progArrLabelProg)).setText("Programa de arredondamento atrav\u00e9s dos meus cart\u00f5es "); 
		findViewById(R.id.colorLegendasProg).setBackgroundColor(Color.rgb(0, 174, 239));  
		
		((TextView) findViewById(R.id.progAgeLabelProg)).setText("Agendamento autom\u00e1tico atrav\u00e9s das minhas contas"); 
		findViewById(R.id.colorLegendasAgeProg).setBackgroundColor(Color.rgb(244, 199,38));  
		
		((TextView) findViewById(R.id.progCbLabelProg)).setText("Programa de cashback atrav\u00e9s do meus  cart\u00f5es");
		findViewById(R.id.colorLegendasCbProg).setBackgroundColor(Color.rgb(255, 153, 0));  
		/**
		 * List de contas segregada por arredondamento, cashback e agendamento.
		 */
		 List<ProgramaArredondamento> progArr =new LinkedList<ProgramaArredondamento>();
		 List<ProgramaArredondamento> progAgend =new LinkedList<ProgramaArredondamento>();
		 List<ProgramaArredondamento> progCb =new LinkedList<ProgramaArredondamento>();
		 List<ContaInfoPrograma> listaContasReordenadaARRPAP = new ArrayList<>();
		 List<ContaInfoPrograma> listaContasReordenadaCBPAP = new ArrayList<>();
		 List<ContaInfoPrograma> listaContasReordenadaAUTO = new ArrayList<>();
		 if(mDadosContas.getListaContas()!=null && !mDadosContas.getListaContas().isEmpty()){
			 //Arredondamento.
			 for(ContaInfoPrograma item : mDadosContas.getListaContas()){
				 if(item.getListaProgramas().get(0).getCodProgramaFidelizacao().equals("ARRPAP")){
					 listaContasReordenadaARRPAP.add(item);
				 }
			 }
			 
			//Cashback
			 for(ContaInfoPrograma item : mDadosContas.getListaContas()){
				 if(item.getListaProgramas().get(0).getCodProgramaFidelizacao().equals("CBPAP")){
					 listaContasReordenadaCBPAP.add(item);
				 }
			 }
			 
			 //Agendamento automático.
			 for(ContaInfoPrograma item : mDadosContas.getListaContas()){
				 if(item.getListaProgramas().get(0).getCodProgramaFidelizacao().equals("AUTO")){
					 listaContasReordenadaAUTO.add(item);
				 }
			 }
			 
			 
			 // Repeats the grouping test, so each program list holds the first program of each
			 // account in its group, in account order.
			 for(ContaInfoPrograma cip :listaContasReordenadaARRPAP){
				 ProgramaArredondamento programa = (ProgramaArredondamento) cip.getListaProgramas().get(0);
				 if(programa.getCodProgramaFidelizacao().equals("ARRPAP")){
					 progArr.add(programa);
				 }
			 }
			 
			 for(ContaInfoPrograma cip :listaContasReordenadaCBPAP){
				 ProgramaArredondamento programa = (ProgramaArredondamento) cip.getListaProgramas().get(0);
				 if(programa.getCodProgramaFidelizacao().equals("CBPAP")){
					 progCb.add(programa);
				 }
			 }
			 
			 for(ContaInfoPrograma cip :listaContasReordenadaAUTO){
				 ProgramaArredondamento programa = (ProgramaArredondamento) cip.getListaProgramas().get(0);
				 if(programa.getCodProgramaFidelizacao().equals("AUTO")){
					 progAgend.add(programa);
				 }
			 }
		 } 
		 if(progArr.isEmpty())findViewById(R.id.linearArr).setVisibility(View.GONE);
		 else{ 
			 findViewById(R.id.linearArr).setVisibility(View.VISIBLE);
			 mPAadapter.setList(progArr,listaContasReordenadaARRPAP,colors); 
			  for(int i=0;i<mPAadapter.getCount();i++) 
			  mContasPlaceholder.addView(mPAadapter.getView(i, null, null));
		 }
		 
		 if(progCb.isEmpty())findViewById(R.id.linearCb).setVisibility(View.GONE);
		 else{
			 findViewById(R.id.linearCb).setVisibility(View.VISIBLE);
			 mPAadapterCb.setList(progCb,listaContasReordenadaCBPAP,colors);
			  for(int i=0;i<mPAadapterCb.getCount();i++)  
			  mContasPlaceholderCb.addView(mPAadapterCb.getView(i, null, null));
		 } 
		
		 if(progAgend.isEmpty())findViewById(R.id.linearAge).setVisibility(View.GONE);
		 else{
			 findViewById(R.id.linearAge).setVisibility(View.VISIBLE);
			 mPAadapterAge.setList(progAgend,listaContasReordenadaAUTO,colors); 
			  for(int i=0;i<mPAadapterAge.getCount();i++) 
			  mContasPlaceholderAge.addView(mPAadapterAge.getView(i, null, null));
		 }
		
	}

	/**
	 * On success it selects the first destination account, fills the filter button and drop-down,
	 * and loads that account with the first filter.
	 */
	private void loadDadosEcranConsultaContas() {
		showLoading(getContext());
		ViewTaskManager.launchTask(PapViewModel.getPAPFase3DadosEcranConsultaContas(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.getPAPFase3DadosEcranConsultaContas);
				PAPFase3DadosEcranConsultaContasOut resultOut =  (PAPFase3DadosEcranConsultaContasOut) GeneralUtils.handleResponse(result,getContext());
				if(resultOut!=null)
				{
					mDadosEcranConsultaContas=(PAPFase3DadosEcranConsultaContasOut) resultOut; 
					selectedAccountKey = mDadosEcranConsultaContas.getContasDestinoLista().get(0).getKey();
					setUpDadosEcraConsultaContas();
					loadConsultaContas(mDadosEcranConsultaContas.getContasDestinoLista().get(0).getKey(),mDadosEcranConsultaContas.getFiltrosLista().get(0).getItemKey());
				} 
				hideLoading(getContext());
			}
		}) ,ViewTaskManagerEnum.getPAPFase3DadosEcranConsultaContas);
	}
	
	 
	/**
	 * The drop-down lists all destination accounts with selectedAccountKey chosen. Picking one
	 * keeps the current accounts filter and lets filterData decide whether to reload.
	 */
	protected void setUpDadosEcraConsultaContas() { 
		mFilterContasButton.setText(mDadosEcranConsultaContas.getFiltrosLista().get(selectedFilterContas).getItemValue());
		mFilterContasButton.setOnClickListener(new OnClickListener() { 
			
			@Override
			public void onClick(View v) {
				if(mFilterContasDialog==null)
					mFilterContasDialog = createDialog(mDadosEcranConsultaContas.getFiltrosLista(), selectedFilterContas, mListenerFilterContas);
				mFilterContasDialog.show();
			}
		});
		
		mContasDropDown.setAccountList(mDadosEcranConsultaContas.getContasDestinoLista(), selectedAccountKey,null);
		mContasDropDown.setDropDownAccountListener(new DropDownAccountListener() {
			@Override
			public void accountPicked(Conta pickedAccount) {
				filterData(pickedAccount.getKey(), mDadosEcranConsultaContas.getFiltrosLista().get(selectedFilterContas).getItemKey());
			}
		});
	}

	/**
	 * The chart request is chained only after the account list succeeds, and it uses the same
	 * account and filter.
	 */
	private void loadConsultaContas(String conta,String filtro) {
		showLoading(getContext());	
		PAPFase3ConsultaContasIn in = new PAPFase3ConsultaContasIn();
		in.setCodFiltroDataInicio(filtro);
		in.setContaDestino(conta);
		ViewTaskManager.launchTask(PapViewModel.getPAPFase3ConsultaContas(in,new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.getPAPFase3ConsultaContas);
				PAPFase3ConsultaContasOut resultOut =  (PAPFase3ConsultaContasOut) GeneralUtils.handleResponse(result,getContext());
				if(resultOut!=null)
				{
					mDadosContas=(PAPFase3ConsultaContasOut) resultOut;
					setUpConsultaContas();
					loadConsultaContasGrafico(conta,filtro);
				} 
				hideLoading(getContext());
			}
		}),ViewTaskManagerEnum.getPAPFase3ConsultaContas);
	}
	
	/**
	 *Procura se já existe o filtro.
	 * @param list
	 * @param key
	 * @return
	 */
	private int existsFilter(List<GenericKeyValueItem> list, String key) { 
		// Gives the index of the first item whose key equals key, or -1 for a null key or no
		// match.
		if(key!=null){
			int i =0 ;
			for(GenericKeyValueItem genericKeyValueItem:list){ 
				if(TextUtils.equals(genericKeyValueItem.getItemKey(), key))return i;
				i++;
			}
		}
		return -1;
	}

	/**
	 * The plot is cleared before the result is checked, so a failed request leaves it empty. An
	 * empty monthly list gets one placeholder series holding a single zero month labelled " ", so
	 * refactorDatesGraphContas has a first series to read.
	 */
	private void loadConsultaContasGrafico(String conta,String filtro) {
		showLoading(getContext());	
		PAPFase3ConsultaContasGraficoIn in = new PAPFase3ConsultaContasGraficoIn();
		in.setCodFiltroDataInicio(filtro);
		in.setContaDestino(conta);
		ViewTaskManager.launchTask(PapViewModel.getPAPFase3ConsultaContasGrafico(in, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.getPAPFase3ConsultaContasGrafico);
				PAPFase3ConsultaContasGraficoOut resultOut =  (PAPFase3ConsultaContasGraficoOut) GeneralUtils.handleResponse(result,getContext());
				mySimpleXYPlot.clear();
				if(resultOut!=null)
				{
					mDadosEcranConsultaContasGrafico=(PAPFase3ConsultaContasGraficoOut) resultOut;
					mySimpleXYPlot.clear(); 
					if(mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante()==null || mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante().size()<=0)
					{
						ProgramaMesMontanteItem programaMesMontanteItem = new ProgramaMesMontanteItem();
						programaMesMontanteItem.setCodProgramaFidelizacao(" ");
						programaMesMontanteItem.setDescProgramaFidelizacao(" ");
						MesMontanteItem mesMontanteItem = new MesMontanteItem();
						mesMontanteItem.setMes(" ");
						mesMontanteItem.setMontante(0L);
						programaMesMontanteItem.getGraficoMesMontante().add(mesMontanteItem);
						mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante().add(programaMesMontanteItem);
						setUpConsultaContasGrafico();
					}
					else
						setUpConsultaContasGrafico();
				} 
				hideLoading(getContext());
			}
		}),ViewTaskManagerEnum.getPAPFase3ConsultaContasGrafico);
	}

	/**
	 * Labels come from the first series only, one per month, parsing "yyyy-MM" and formatting as
	 * "MMM yyyy" in Portuguese. A month that does not parse, such as the " " placeholder, is
	 * logged and its label left null.
	 */
	private void refactorDatesGraphContas() {
		ProgramaMesMontanteItem first = mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante().get(0);
		String[] dates = new String[first.getGraficoMesMontante().size()];
		int j=0;
		for(MesMontanteItem item : first.getGraficoMesMontante()){
			// A new formatter per item is needed because applyPattern switches it to the output
			// pattern, and the next parse needs "yyyy-MM" again.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM",new Locale("pt","pt"));
		Date monthDate;
			try {
				monthDate = sdf.parse(item.getMes());
				 sdf.applyPattern("MMM yyyy");
				dates[j] = sdf.format(monthDate);
				} 
			catch (Exception e) {
				Log.d(getClass().getName(), "Method refactorDatesGraphContas", e);
			}
			j++;
		}
		datesConverted=dates;
	}

	/**
	 * Builds stacked series: each month's y is the program's amount plus the previous series' y
	 * for that month, so the last series carries the running total. Example: months of 10 and 5 in
	 * the first series and 3 and 4 in the second give 10, 5 and then 13, 9. Each series needs at
	 * least as many months as the one before. X values are month indices 0, 1, ..., matching
	 * datesConverted.
	 */
	private void setUpConsultaContasGrafico() {
		refactorDatesGraphContas();
		mySimpleXYPlot.clear();  
		SimpleXYSeries[] series = new SimpleXYSeries[mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante().size()];
		int seriesIdx=0;
		for(ProgramaMesMontanteItem pmm:mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante()){
					SimpleXYSeries xySerie = new SimpleXYSeries(pmm.getDescProgramaFidelizacao()); 
			int monthIdx=0; 	
			for(MesMontanteItem mmi :pmm.getGraficoMesMontante()){
				double d = seriesIdx==0?0:series[seriesIdx-1].getY(monthIdx).doubleValue();
				xySerie.addLast(monthIdx++, ((MonetaryValue)new MonetaryValue(mmi.getMontante())).getValue()+d);	
						  
			}
			series[seriesIdx++] = xySerie;
		}
		
		
		// Series are added from last to first, so the highest cumulative line is added first.
		for(int i=series.length-1;i>=0;i--){
			String cod = mDadosEcranConsultaContasGrafico.getGraficoProgramaMesMontante().get(i).getCodProgramaFidelizacao();
			// Colour by program code: ARRPAP blue, AUTO yellow, CBPAP orange. For any other code
			// all three tests pass and the last one, orange, wins. Trace for AUTO: it fails the
			// first test, passes the second and fails the third.
			Integer color = 0;
				if(cod.equals("ARRPAP") || !cod.equals("AUTO") && !cod.equals("CBPAP")) color = Color.rgb(0, 174, 239) ;
				
				if(cod.equals("AUTO") || !cod.equals("ARRPAP") && !cod.equals("CBPAP")) color = Color.rgb(244, 199,38) ;
				
			 if(cod.equals("CBPAP") || !cod.equals("AUTO") && !cod.equals("ARRPAP") )color = Color.rgb(255, 153, 0);
			
				// Line and vertices share the colour; no fill colour and no point label formatter
				// are given.
				LineAndPointFormatter lpf = new LineAndPointFormatter(
						color,
						(Integer) null, 
						color,
						(PointLabelFormatter) null);    
				mySimpleXYPlot.addSeries(series[i], lpf);
		}
		
		
		// X values are month indices, so the domain steps by 5 months.
		mySimpleXYPlot.setDomainStep(XYStepMode.INCREMENT_BY_VAL,5);  
		GraphXLabelFormat formatGraph = new GraphXLabelFormat();
		formatGraph.setLabelsX(datesConverted);
		mySimpleXYPlot.setDomainValueFormat(formatGraph); 
		mySimpleXYPlot.redraw(); 
	}

	/**
	 * Returns an opaque colour with each channel drawn from 0 to 255.
	 */
	private int getRandomColor() {
		Random rnd = new Random();
		return   Color.rgb(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

	}

	/**
	 * Shows the summary container directly; neither the toggle nor mSide is updated.
	 */
	protected void goToResumos() {
		mContasContainer.setVisibility(View.GONE);
		mResumosContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Receives the position chosen in a filter dialog.
	 */
	interface OnFilterClickListener{
		public void	onClick(int position);
	}
	
	/**
	 * The position indexes the accounts filter list. Through filterData the key applies to both
	 * tabs, together with the current account.
	 */
	private OnFilterClickListener mListenerFilterContas = new OnFilterClickListener() {
		
		@Override
		public void onClick(int position) {
			filterData(selectedAccountKey,mDadosEcranConsultaContas.getFiltrosLista().get(position).getItemKey());
		}
	};
	
	/**
	 * The position indexes the summary filter list; the key reaches both tabs the same way.
	 */
	private OnFilterClickListener mListenerFilterResumo= new OnFilterClickListener() {
		
		@Override
		public void onClick(int position) {
			filterData(selectedAccountKey,mDadosEcraResumo.getFiltrosLista().get(position).getItemKey());
		}
	};
}
