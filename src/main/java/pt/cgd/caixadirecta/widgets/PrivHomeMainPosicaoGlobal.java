/*
 * Builds the home-screen slider page that shows the customer's euro assets and liabilities as two
 * ring charts, with a legend that appears when a chart slice is touched. init inflates the layout,
 * hides the content behind a progress view and wires the chart touch listeners. It then either
 * uses a supplied PosicaoGlobalOut or launches a server task whose callback stores the result.
 * Both paths end in fillData, which picks the EUR entries, builds name-to-balance tables, passes
 * percentages to the charts and finally swaps the progress view for the content. saveState keeps
 * the last PosicaoGlobalOut, the same type the two-argument constructor accepts.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.List;

import org.afree.chart.ChartTouchEvent;
import org.afree.chart.ChartTouchListener;
import org.afree.chart.entity.PieSectionEntity;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaActivos;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaPassivos;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaTipoTratamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.PosicaoGlobalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PosicaoGlobalViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivPosicaoGlobal;
import pt.cgd.caixadirecta.viewstate.PrivHomeMainPosicaoGlobalViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Graficos posicao global privada
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PrivHomeMainPosicaoGlobal extends PrivSliderWidget {
	private RingGraphic graphicPassivo;
	private RingGraphic graphicActivo;
	/**
	 * Percentage tables last handed to each chart by setActivosValues and setPassivosValues.
	 */
	private Hashtable<String, Double> hashActivo;
	private Hashtable<String, Double> hashPassivo;
	/**
	 * Name-to-balance tables, recreated on each fillData run; the touch listeners look up the
	 * touched section key here to show its amount.
	 */
	private Hashtable<String, MonetaryValue> hashActivosV;
	private Hashtable<String, MonetaryValue> hashPassivosV;
	private List<ListaActivos> mListActivos;
	private List<ListaPassivos> mListPassivos;
	private View thisView;
	private View progress;
	private View content;
	/**
	 * Output that fillData works from; it stays null when no data was supplied and the fetch has
	 * not returned a usable result, so saveState then stores null.
	 */
	private PosicaoGlobalOut mPosicaoGlobalOut;
	
	/**
	 * Uses the given data directly, so no server request is made.
	 */
	public PrivHomeMainPosicaoGlobal(Context context, PosicaoGlobalOut posicaoGlobalOut){
		init(context, posicaoGlobalOut);
	}
	
	/**
	 * Starts with no data, so init launches the fetch task.
	 */
	public PrivHomeMainPosicaoGlobal(Context context) {
		init(context);
	}
	
	/** Inicializar componente de graficos consoante os dados do servidor */
	private void init(final Context context){
		init(context, null);
	}
	
	/**
	 * Order matters: views are looked up and hidden before fillData runs, because fillData writes
	 * into them and reveals them.
	 */
	private void init(final Context context, PosicaoGlobalOut posicaoGlobalOut){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.widget_privhome_main_slider_posicaoglobal, null);
		
		graphicPassivo = (RingGraphic)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_graphic_passivos);
		graphicActivo = (RingGraphic)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_graphic_activo);
		
		// Forces software layers on both charts; the SDK check keeps setLayerType from running on
		// platforms older than the API that introduced it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			graphicPassivo.setLayerType(RingGraphic.LAYER_TYPE_SOFTWARE, null);
			graphicActivo.setLayerType(RingGraphic.LAYER_TYPE_SOFTWARE, null);
		}
		
		progress = thisView.findViewById(R.id.progress);
		content = thisView.findViewById(R.id.privhome_main_slide_content_wrapper);
		// Starting state: spinner shown, content invisible but still taking layout space, and both
		// charts gone until fillData shows them.
		progress.setVisibility(View.VISIBLE);
		content.setVisibility(View.INVISIBLE);
		graphicActivo.setVisibility(View.GONE);
		graphicPassivo.setVisibility(View.GONE);
		((Button)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_goto)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)thisView.getContext()).goToView(PrivPosicaoGlobal.class.getSimpleName());
			}
		});
		
		
		graphicActivo.addChartTouchListener(new ChartTouchListener(){
			@Override
			public void chartTouched(ChartTouchEvent event) {
				try {
					// The cast fails for touches outside a pie section, and the lookup fails when
					// no balance exists for the key or before fillData has built the table; in
					// each case the catch hides the legend.
					final PieSectionEntity entity = (PieSectionEntity) event.getEntity();
					((RelativeLayout)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendaactivos)).setVisibility(View.VISIBLE);
					((LinearLayout) thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendaactivos_cor)).setBackgroundColor(entity.getColor());
					((CGDTextView) thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendaactivos_text)).setText(entity.getSectionKey()+"");
					((CGDTextView) thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendaactivos_valor))
						.setText(hashActivosV.get(entity.getSectionKey()).getValueString()+"");
				} catch (Exception e) {
					((RelativeLayout)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendaactivos)).setVisibility(View.INVISIBLE);
				}
			}
		});
		
		graphicPassivo.addChartTouchListener(new ChartTouchListener(){
			@Override
			public void chartTouched(ChartTouchEvent event) {
				try {
					// Same handling as the asset chart, but with the liability legend views and
					// hashPassivosV.
					final PieSectionEntity entity = (PieSectionEntity) event.getEntity();
					((RelativeLayout)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendapassivos)).setVisibility(View.VISIBLE);
					((LinearLayout) thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendapassivos_cor)).setBackgroundColor(entity.getColor());
					((CGDTextView) thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendapassivos_text)).setText(entity.getSectionKey()+"");
					((CGDTextView) thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendapassivos_valor)).setText(hashPassivosV.get(entity.getSectionKey()).getValueString()+"");
				} catch (Exception e) {
					((RelativeLayout)thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_legendapassivos)).setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Without supplied data the output arrives asynchronously in taskDone; with supplied data
		// fillData runs at once during construction.
		if (posicaoGlobalOut == null) {
			ViewTaskManager.launchTask(PosicaoGlobalViewModel.getPosicaoGlobal(new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
		
					// When handleResponse yields null, nothing is stored and fillData is not
					// called, so the progress view stays visible.
					PosicaoGlobalOut resultOut = (PosicaoGlobalOut) GeneralUtils.handleResponse(result, null, content.getContext());
					if (resultOut != null) {
						PrivHomeMainPosicaoGlobal.this.mPosicaoGlobalOut = resultOut;
						
						mListActivos = resultOut.getListaActivos();
						mListPassivos = resultOut.getListaPassivos();
		
						fillData();
		
					} else {
						Log.d(getClass().getName(),"Method init ---> else with empty body");
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.PosicaoGlobalTask);
		} else {
			mPosicaoGlobalOut = posicaoGlobalOut;
			
			mListActivos = posicaoGlobalOut.getListaActivos();
			mListPassivos = posicaoGlobalOut.getListaPassivos();
			
			fillData();
		}
	}
	
	/** Preencher dados dos componentes com a resposta do servidor*/
	private void fillData(){
	
		ListaActivos activos = null;
		// With a null or empty asset list the whole block is skipped, and only the final
		// progress-to-content swap runs, leaving both charts hidden.
		if (mListActivos != null && mListActivos.size() > 0) {
			
			// No break here: when several entries are in EUR, the last one is kept.
			for (ListaActivos activosAux : mListActivos) {
				if (activosAux.getMoeda().equals("EUR")) {
					activos = activosAux;
				}
			}
			ListaPassivos passivos = null;
			
			// Without a EUR asset entry the method returns early, showing the content with both
			// charts still hidden.
			if (activos == null) {
				progress.setVisibility(View.GONE);
				content.setVisibility(View.VISIBLE);
				return;
			}
			assert activos != null;
			final List<ListaTipoTratamento> listTipoTratamentoActivos = activos.getListaTipoTratamento();
			hashActivosV = new Hashtable<String, MonetaryValue>();
			hashPassivosV = new Hashtable<String, MonetaryValue>();
			// Only strictly positive balances are summed, but negative ones still go into the
			// tables. Example: balances 100, -30 and 50 give activosPositivos 150, while
			// hashActivosV holds all three names.
			double activosPositivos = 0;
			double passivosPositivos = 0;
			
			/* ciclo para obter os passivos do euro, se existir */
			for (ListaPassivos item : mListPassivos) {
				if (item.getMoeda().equals(activos.getMoeda())) {
					passivos = item;
					break;
				}
			}
			
			/* ciclo para obter o hashmap dos activos e a soma dos valores positivos */
			for(ListaTipoTratamento listaTipoTratamento: listTipoTratamentoActivos){
				hashActivosV.put(listaTipoTratamento.getNome(), listaTipoTratamento.getSaldoContabilistico());
				if (listaTipoTratamento.getSaldoContabilistico().getValue() > 0) {
					activosPositivos += listaTipoTratamento.getSaldoContabilistico().getValue();
				}
			}
			// The asset section shows when either the overall balance or the sum of positive parts
			// is above zero; otherwise the section and its chart are hidden.
			if (activos.getSaldoContabilistico().getValue() > 0 || activosPositivos > 0) {
				this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_activos).setVisibility(View.VISIBLE);
				((TextView)this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_activos_saldo)).setText(activos.getSaldoContabilistico().getValueString());
				setActivosValues(PrivPosicaoGlobal.calcPercentagens(hashActivosV, activosPositivos));
				
				// The balance text is fitted to half of getDdps(340) on tablets and half of
				// getDdps(230) on other devices.
				if(LayoutUtils.isTablet(thisView.getContext())){
					LayoutUtils.resizeText((TextView)this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_activos_saldo), LayoutUtils.getDdps(340, this.thisView.getContext())/2,this.thisView.getContext());
				}else{
					LayoutUtils.resizeText((TextView)this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_activos_saldo), LayoutUtils.getDdps(230, this.thisView.getContext())/2, this.thisView.getContext());
				}
			}
			else {
				this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_activos).setVisibility(View.GONE);
				graphicActivo.setVisibility(View.GONE);
			}
			
			
			
			// Liabilities are drawn only when a EUR liability entry exists; their positive sum is
			// the base for their percentages.
			if(passivos != null){
				final List<ListaTipoTratamento> listaTipoTratamentoPassivos = passivos.getListaTipoTratamento();
				
				/* ciclo para obter o hashmap dos passivos */
				for (ListaTipoTratamento listaTipoTratamento : listaTipoTratamentoPassivos) {
					hashPassivosV.put(listaTipoTratamento.getNome(), listaTipoTratamento.getSaldoContabilistico());
					if (listaTipoTratamento.getSaldoContabilistico().getValue() > 0) {
						passivosPositivos += listaTipoTratamento.getSaldoContabilistico().getValue();
					}
				}
				
				this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_passivos).setVisibility(View.VISIBLE);
				((TextView)this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_passivos_saldo)).setText(passivos.getSaldoContabilistico().getValueString());
				setPassivosValues(PrivPosicaoGlobal.calcPercentagens(hashPassivosV, passivosPositivos));
				
				if(LayoutUtils.isTablet(thisView.getContext())){
					LayoutUtils.resizeText((TextView)this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_passivos_saldo), LayoutUtils.getDdps(340, this.thisView.getContext())/2,this.thisView.getContext());			 
				}else{
					LayoutUtils.resizeText((TextView)this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_passivos_saldo), LayoutUtils.getDdps(230, this.thisView.getContext())/2,this.thisView.getContext());			
				}
			} else {
				this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_passivos).setVisibility(View.GONE);
	
				// The null checks let this work with layouts that lack these wrapper views.
				if(this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_graphic_passivos_wrapper) != null){
					this.thisView.findViewById(R.id.privhome_main_slide_posicaoglobal_graphic_passivos_wrapper).setVisibility(View.GONE);
				}
				if(this.thisView.findViewById(R.id.passivo_wrapper) != null){
					this.thisView.findViewById(R.id.passivo_wrapper).setVisibility(View.GONE);
				}
			}
		}
		
		// Reached both after a full fill and when the asset list was null or empty.
		progress.setVisibility(View.GONE);
		content.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The chart is made visible only here, so it stays hidden whenever fillData skips this call.
	 */
	private void setActivosValues(Hashtable<String, Double> hash){
		graphicActivo.initGraphic(hash);
		this.hashActivo = hash;
		graphicActivo.setVisibility(View.VISIBLE);
	}
	
	private void setPassivosValues(Hashtable<String, Double> hash){
		graphicPassivo.initGraphic(hash);
		this.hashPassivo = hash;
		graphicPassivo.setVisibility(View.VISIBLE);
	}

	@Override
	public View getView() {
		return thisView;
	}

	@Override
	public ViewState saveState() {
		// Only the server output is saved; the tables and chart contents are rebuilt from it by
		// fillData.
		PrivHomeMainPosicaoGlobalViewState viewState = new PrivHomeMainPosicaoGlobalViewState();
		
		viewState.setPosicaoGlobal(mPosicaoGlobalOut);
		
		return viewState;
	}
	
    /**
     * Does nothing; no state is restored through this method.
     */
    @Override
	public void loadState(ViewState viewState) {

	}
}
