/*
 * Shows a sliding popup with quote details for one selected security and a price chart image for a
 * chosen period. initialize either uses a list given to the constructor or fetches one through
 * BolsaViewModel.getConsultaCotacoes, then fills the species picker (setEspeciesInfo) and the
 * period picker (loadPeriodoInfo). Picking a species rebuilds the label/value columns in
 * setMercadoInfo and then calls showReutersChart. Picking a period or pressing refresh calls
 * showReutersChart alone; it asks the server for a chart URL and hands it to MyTask, which
 * downloads and scales the image off the UI thread. The id fields, set by constructors or
 * setEspecie, filter the fetch and preselect the picker, so they must be set before initialize
 * runs.
 */
package pt.cgd.caixadirecta.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCotacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemMercadosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEspecies;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonGestorHoras;

public class ReutersPopup extends PopupView implements Restorable{

	/**
	 * Obtained once in init and reused by addColumn for every row it inflates.
	 */
	private LayoutInflater mInflater;
	/**
	 * Root of the inflated popup layout; every child lookup goes through it, and show hands it to
	 * setView.
	 */
	protected View mThisView;

	/**
	 * Both buttons may be reassigned in setMercadoInfo to their tablet variants, so click
	 * listeners end up on whichever instance is current when that method finishes.
	 */
	private CGDButton atualizarButton;
	private CGDButton profundidadeButton;

	private PrivHomeDropDownBoxButtonGestorHoras mPeriodoPicker;
	private PrivHomeDropDownBoxButtonEspecies mEspeciesPicker;
	
	

	private ProgressBar mProgressBar;
	/**
	 * Null until a constructor supplies it or the fetch returns; initialize uses this null check
	 * to decide whether a server request is needed.
	 */
	private List<Especie> mEspecieList;
	/**
	 * Sent as the first argument of the species fetch; the list and AttributeSet constructors keep
	 * this default.
	 */
	private String mEspecieTipo = "MERCADO";
	/**
	 * These three ids filter the species fetch, and mEspecieId also picks the preselected entry in
	 * setEspeciesInfo; a null mMercadoCotId reaches the request as the text "null" through
	 * String.valueOf.
	 */
	private String mNaturezaEspecieId;
	private Integer mMercadoCotId;
	private Long mEspecieId;
	private ImageView mImageView;
	private CGDTextView headerTextInformation;
	/**
	 * Containers of label/value rows; setMercadoInfo clears and refills them on each species pick,
	 * with rows stacking in the order they are added.
	 */
	private ViewGroup mItemsColumn1;
	private ViewGroup mItemsColumn2;
	private ViewGroup mItemsColumn3;
	private ViewGroup mItemsColumn4;
	private ViewGroup mItemsColumn5;
	private ViewGroup mItemsColumn6;

	/**
	 * Holds the most recent depth popup; each click on the depth button replaces it with a new
	 * instance.
	 */
	private ProfundidadePopup mProfundidadePopup;

	/**
	 * Only the security type is known here; the ids stay null until setEspecie is called.
	 */
	public ReutersPopup(Context context, String mEspecieTipo) {
		super(context);
		this.mEspecieTipo = mEspecieTipo;
		init(context);
	}

	/**
	 * Presets every filter, so the fetch is narrowed and mEspecieID becomes the preselected picker
	 * entry.
	 */
	public ReutersPopup(Context context, String mEspecieTipo, String mNaturezaID, Integer mMercadoCotId, Long mEspecieID) {
		super(context);
		this.mEspecieTipo = mEspecieTipo;
		this.mNaturezaEspecieId = mNaturezaID;
		this.mMercadoCotId = mMercadoCotId;
		this.mEspecieId = mEspecieID;
		init(context);
	}

	/**
	 * Supplies the species list up front, so initialize skips the server fetch.
	 */
	public ReutersPopup(Context context, List<Especie> list) {
		super(context);
		this.mEspecieList = list;
		init(context);

	}

	/**
	 * Layout-inflation constructors; the type stays at its default and the ids stay null.
	 */
	public ReutersPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ReutersPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflates one row without attaching it to a parent, fills its two texts and appends it at the
	 * bottom of the column, so call order sets the vertical order.
	 */
	private void addColumn(ViewGroup _mItems, String description, String value) {
		View Column = mInflater.inflate(R.layout.layout_reuters_popup_item, null, false);
		((TextView) Column.findViewById(R.id.item_description)).setText(description);
		((TextView) Column.findViewById(R.id.item_value)).setText(value);
		_mItems.addView(Column);
	}

	@Override
	protected void display() {
		// Starts the slide-in animation and then makes the view visible so it animates into place.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		startAnimation(animation);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Returns a new listener each call; on a pick it reads the picker's current selection rather
	 * than the argument, rebuilds the details and then requests the chart.
	 */
	protected PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener getDropDownEspeciesListener() {
		return new PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener() {

			@Override
			public void especiePicked(Especie pickedEspecie) {
				setMercadoInfo(mEspeciesPicker.getItemSelected());
				showReutersChart();
			}
		};
	}

	/**
	 * The picked label is not needed; showReutersChart reads the period picker's selected index
	 * itself.
	 */
	protected PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener getDropDownPeriodosListener() {
		return new PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener() {

			@Override
			public void horaPicked(String pickedHora) {
				showReutersChart();
			}
		};
	}

	/**
	 * Centers the popup horizontally on screenX, clamped at 0; for example screenX 300 and width
	 * 400 give 100, while width 800 would give -100 and so returns 0.
	 */
	@Override
	protected int getFinalX(View view, int screenX) {
		return screenX - view.getMeasuredWidth() / 2 > 0 ? screenX - view.getMeasuredWidth() / 2 : 0;
	}

	/**
	 * Same centering rule vertically, clamped at 0 so the popup never starts above the screen.
	 */
	@Override
	protected int getFinalY(View view, int screenY) {
		return screenY - view.getMeasuredHeight() / 2 > 0 ? screenY - view.getMeasuredHeight() / 2 : 0;
	}

	@Override
	public void hide() {
		// Plays the slide-out animation first and removes the popup only when it ends.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Posting defers dismissPopup until after the animation callback returns, so the
				// view is not torn down inside its own animation callback.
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

	// //////////////////////////////////////////////////////////////////////////////
	// Private Members
	// /////////////////////////////////////////////////////////////////////////////

	private void init(Context context) {
		// Inflates the layout once per instance and caches child views; later methods assume these
		// fields are non-null.
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_reuters_popup, null, false);
		atualizarButton = (CGDButton) mThisView.findViewById(R.id.popup_atualizar_button);
		profundidadeButton = (CGDButton) mThisView.findViewById(R.id.popup_profundidade_button);
		// Back clicks are routed to this view's own onClick handler.
		mThisView.findViewById(R.id.back).setOnClickListener(this);

		mItemsColumn1 = (ViewGroup) mThisView.findViewById(R.id.items_column_1);
		mItemsColumn2 = (ViewGroup) mThisView.findViewById(R.id.items_column_2);
		mItemsColumn3 = (ViewGroup) mThisView.findViewById(R.id.items_column_3);
		mItemsColumn4 = (ViewGroup) mThisView.findViewById(R.id.items_column_4);
		mItemsColumn5 = (ViewGroup) mThisView.findViewById(R.id.items_column_5);
		mItemsColumn6 = (ViewGroup) mThisView.findViewById(R.id.items_column_6);
		ViewGroup fullscreen = (ViewGroup) mThisView.findViewById(R.id.wrapper);
		// On Android, setting even a null click listener makes the wrapper clickable, so touches
		// on the popup background are consumed instead of reaching views underneath.
		fullscreen.setOnClickListener(null);

		mPeriodoPicker = (PrivHomeDropDownBoxButtonGestorHoras) mThisView.findViewById(R.id.periodo_picker);
		mPeriodoPicker.setTitle(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.opcao.seleccione"));
		mEspeciesPicker = (PrivHomeDropDownBoxButtonEspecies) mThisView.findViewById(R.id.especies_picker);
		mProgressBar = (ProgressBar) mThisView.findViewById(R.id.progress);
		mImageView = (ImageView) mThisView.findViewById(R.id.reutersChart);
		headerTextInformation = (CGDTextView) mThisView.findViewById(R.id.header_text_information);
		
		// The header is only revealed here; its text is set later in setMercadoInfo according to
		// the real-time flag.
		if(SessionCache.isNFuncionalidadeOn){
			headerTextInformation.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the loading indicator first; it is hidden on the showReutersChart path, when the chart
	 * finishes or when there is no chart to load.
	 */
	public void initialize() {
		LayoutUtils.showLoading(mContext); 

		if (mEspecieList != null) {
			setEspeciesInfo();
			loadPeriodoInfo();
		} else {
			loadEspeciesInfo();
		}

	}

	/**
	 * Fetches the species list for the current type and ids, registering the task under
	 * BolsaConsultaCotacoesTask.
	 */
	public void loadEspeciesInfo() {
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(
				BolsaViewModel.getConsultaCotacoes(mEspecieTipo, String.valueOf(mMercadoCotId), mNaturezaEspecieId, new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						// Unregisters the finished task before the result is processed.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
						ConsultaCotacoesOut resultOut = (ConsultaCotacoesOut) GeneralUtils.handleResponse(result, mContext);
						// A null result from handleResponse leaves the pickers as they were and
						// only logs.
						if (resultOut != null) {
							// Replaces the whole list, then fills the species picker before the
							// period picker.
							mEspecieList = resultOut.getListaEspecies();
							setEspeciesInfo();
							loadPeriodoInfo();
						}else{
							Log.d(this.getClass().getName(), "Method loadEspeciesInfo ---> else with empty body");
						}
					}
		}), ViewTaskManager.ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
	}
	
	/**
	 * Order matters: showReutersChart sends the selected index as the chart interval, so index 0
	 * is the first label (day) and index 5 the last (three years); choosing the fourth label sends
	 * 3.
	 */
	public void loadPeriodoInfo(){
		List<String> lstPeriodo = new ArrayList<String>();
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.dia"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.mes"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.trimestre"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.semestre"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.ano"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.3anos"));
		// Index 0 is preselected, so the first chart request uses the first period.
		mPeriodoPicker.setList(lstPeriodo, 0, getDropDownPeriodosListener());
	}
	
	@Override
	public void loadState(ViewState viewState) {
		// The cast requires a state produced by saveState; the selected index is set before the
		// species picker is restored so the restore sees it.
		if (viewState != null) {

			this.mEspeciesPicker.setIndexSelected(((PrivBolsaOrdemMercadosViewState) viewState).getEspeciePicker().getSelectedIndex());
			this.mEspeciesPicker.restoreViewState(((PrivBolsaOrdemMercadosViewState) viewState).getEspeciePicker(), getDropDownEspeciesListener());
			this.mPeriodoPicker.restoreViewState(((PrivBolsaOrdemMercadosViewState) viewState).getPeriodoPicker(), getDropDownPeriodosListener());
		} else {
			// With no saved state the popup loads from scratch, fetching species if needed.
			initialize();
		}
	}

	@Override
	public ViewState saveState() {
		// Only the two picker states are saved; the detail columns and chart are rebuilt from them
		// after restore.
		PrivBolsaOrdemMercadosViewState viewState = new PrivBolsaOrdemMercadosViewState();
		viewState.setEspeciePicker(this.mEspeciesPicker.saveState());
		viewState.setPeriodoPicker(this.mPeriodoPicker.saveState());

		return viewState;
	}

	public void setEspecie(Especie especie) {
		// A null species is ignored and leaves the previous ids in place.
		if (especie != null) {
			this.mNaturezaEspecieId = especie.getNaturezaEspecieId();
			this.mMercadoCotId = especie.getMercadoCotId();
			this.mEspecieId = especie.getEspecieId();
		}
	}

	/**
	 * Same as setEspecie, except the nature id comes from the argument instead of the species.
	 */
	public void setEspecie(Especie especie, String mNaturezaID) {
		if (especie != null) {
			this.mNaturezaEspecieId = mNaturezaID;
			this.mMercadoCotId = especie.getMercadoCotId();
			this.mEspecieId = especie.getEspecieId();
		}
	}

	public void setEspeciesInfo() {
		// Passes a placeholder label, index 0, the preselected mEspecieId and a new pick listener.
		mEspeciesPicker.setList(mEspecieList, Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.opcao.seleccione"),
				Integer.valueOf(0), mEspecieId, getDropDownEspeciesListener());
	}

	/**
	 * especie must be non-null; its nature description, nature id and quote date/time are
	 * dereferenced without checks.
	 */
	public void setMercadoInfo(final Especie especie) {

		// Clearing first keeps repeated picks from stacking a second set of rows under the first.
		mItemsColumn1.removeAllViews();
		mItemsColumn2.removeAllViews();
		mItemsColumn3.removeAllViews();
		mItemsColumn4.removeAllViews();
		mItemsColumn5.removeAllViews();
		mItemsColumn6.removeAllViews();

		// Tablet layout lays rows out as a grid: each pass adds one row to columns 1 to 4 and a
		// blank spacer row to column 5.
		if (LayoutUtils.isTablet(mContext)) //tablet
		{
			// Usable width is the window width minus side padding on both sides; each column later
			// gets a quarter of it.
			int screen_width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2);

			if (especie.getDescricaoMercadoCot() != null) {
				addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.mercado"),
						especie.getDescricaoMercadoCot());

			} else {
				addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.mercado"),
						especie.getDescricaoMercado());

			}
			// An empty nature description falls back to a fixed label.
			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.tipo"),
					!especie.getDescricaoNatureza().equals("") ? especie.getDescricaoNatureza() : "A\u00e7\u00f5es");
			addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.isin"), especie.getIsinId());

			// Each price row is the formatted value, a space, then "%" when the nature id matches
			// "O10" ignoring case, otherwise the currency.
			addColumn(mItemsColumn4, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.cotacao"),
					new MonetaryValue(especie.getCotacao(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			// Blank spacer row that ends the first grid row.
			addColumn(mItemsColumn5, " ", " ");

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.compra"),
					new MonetaryValue(especie.getCompra(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.venda"),
					new MonetaryValue(especie.getVenda(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minimo"),
					new MonetaryValue(especie.getMinimo(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn4, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maximo"),
					new MonetaryValue(especie.getMaximo(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));
			addColumn(mItemsColumn5, " ", " ");

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.fecho"),
					new MonetaryValue(especie.getFecho(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.abertura"),
					new MonetaryValue(especie.getAbertura(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			// On tablets the quantity is printed raw; the phone branch formats it through
			// MonetaryValue with zero decimals.
			addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.quantidade"),
					String.valueOf(especie.getQuantidadeCotacao()));

			// Variation uses the security's decimals here but a fixed 2 decimals on phones; both
			// append "%".
			addColumn(mItemsColumn4, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.variacao"),
					new MonetaryValue(especie.getVariacao(), especie.getNumeroCasasDecimais()).getValueString() + "%");

			// Absolute variation is added only when the nature id equals "ETF", with case
			// significant.
			if (especie.getNaturezaEspecieId().equals("ETF")) {
				addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.variacao.absoluta"),
						new MonetaryValue(especie.getVariacaoAbsoluta(), especie.getNumeroCasasDecimais()).getValueString() + "%");
			}

			addColumn(mItemsColumn5, " ", " ");
			// The date is the first ten characters of the quote timestamp, so that string must be
			// at least ten long; the time is parsed and reformatted through SessionCache.
			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.data"),
					especie.getDataHoraCotacao().substring(0, 10));
			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.hora"),
					SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(especie.getDataHoraCotacao())));

			// Year high and low appear only when present and always use 4 decimals.
			if (especie.getMaximoAno() != null) {
				addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maxano"),
						new MonetaryValue( especie.getMaximoAno(), 4).getValueString());

			}
			if (especie.getMinimoAno() != null) {
				addColumn(mItemsColumn4, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minano"),
						new MonetaryValue( especie.getMinimoAno(), 4).getValueString());
			}
			
			// Swaps to the tablet depth button, so the listener set at the end of this method goes
			// there.
			profundidadeButton = (CGDButton) mThisView.findViewById(R.id.popup_profundidade_button_tablet);
			
			// Real-time mode shows the tablet button bar and swaps to the tablet refresh button.
			if (SessionCache.isRealTimeOn) {
				headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
				((RelativeLayout) mThisView.findViewById(R.id.tablet_buttons)).setVisibility(View.VISIBLE);
				atualizarButton = (CGDButton) mThisView.findViewById(R.id.popup_atualizar_button_tablet);
				atualizarButton.setVisibility(View.VISIBLE);
				// The depth button appears only for nature ids "A10" or "ETF" with a chart id
				// present; when mNaturezaEspecieId is null its visibility is left unchanged. The
				// test uses the field, not the species' own nature id.
				if(mNaturezaEspecieId != null){
					if ((mNaturezaEspecieId.equals("A10") || mNaturezaEspecieId.equals("ETF")) && especie.getReutersId() != null) {
						profundidadeButton.setVisibility(View.VISIBLE);	
					}else{
						profundidadeButton.setVisibility(View.GONE);	
					}
				}
			}else{
				// Without real time, the refresh-only bar is shown only when the N flag is on.
				if(SessionCache.isNFuncionalidadeOn){
					headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.inativo.no.link"));
					((RelativeLayout) mThisView.findViewById(R.id.tablet_button_atu)).setVisibility(View.VISIBLE);
				}
			}
			
			// Each column gets a quarter of the usable width; for example 1200 px minus 2×40
			// padding leaves 1120, so 280 each.
			mItemsColumn1.getLayoutParams().width = screen_width / 4;
			mItemsColumn2.getLayoutParams().width = screen_width / 4;
			mItemsColumn3.getLayoutParams().width = screen_width / 4;
			mItemsColumn4.getLayoutParams().width = screen_width / 4;
			mItemsColumn5.getLayoutParams().width = screen_width / 4;
			mItemsColumn6.getLayoutParams().width = screen_width / 4;
			
			// The period picker spans the full usable width.
			mPeriodoPicker.getLayoutParams().width = screen_width;

		} else {
			// Phone layout uses two half-width columns; for example 720 minus 2×16 leaves 688, so
			// 344 each, and rows alternate between column 1 and column 2.
			int screen_width = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2);
			mItemsColumn1.getLayoutParams().width = screen_width / 2;
			mItemsColumn2.getLayoutParams().width = screen_width / 2;
			mItemsColumn3.getLayoutParams().width = 0;
			mItemsColumn4.getLayoutParams().width = 0;
			mItemsColumn4.getLayoutParams().width = 0;
			
			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.tipo"),
					especie.getDescricaoNatureza());
			if (especie.getDescricaoMercadoCot() != null) {
				addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.mercado"),
						especie.getDescricaoMercadoCot());
			} else {
				addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.mercado"),
						especie.getDescricaoMercado());
			}

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.isin"), especie.getIsinId());

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.cotacao"),
					new MonetaryValue( especie.getCotacao(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.compra"),
					new MonetaryValue(especie.getCompra(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.venda"),
					new MonetaryValue(especie.getVenda(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minimo"),
					new MonetaryValue(especie.getMinimo(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maximo"),
					new MonetaryValue(especie.getMaximo(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.fecho"),
					new MonetaryValue(especie.getFecho(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.abertura"),
					new MonetaryValue(especie.getAbertura(), especie.getNumeroCasasDecimais()).getValueString() + " "
							+ (especie.getNaturezaEspecieId().equalsIgnoreCase("O10") ? "%" : especie.getMoeda()));

			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.quantidade"),
					new MonetaryValue(especie.getQuantidadeCotacao(), 0).getValueInteiroString());
			
			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.variacao"),
					new MonetaryValue( especie.getVariacao(), 2).getValueString() + "%");

			if (especie.getNaturezaEspecieId().equals("ETF")) {
				addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.variacao.absoluta"),
						new MonetaryValue(especie.getVariacaoAbsoluta(), especie.getNumeroCasasDecimais()).getValueString() + "%");
			}
			addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.data"),
					especie.getDataHoraCotacao().substring(0, 10));

			addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.hora"),
					SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(especie.getDataHoraCotacao())));

			if (especie.getMaximoAno() != null) {
				addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maxano"), new MonetaryValue(especie.getMaximoAno(), 4).getValueString());
			}
			if (especie.getMinimoAno() != null) {
				addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minano"), new MonetaryValue(especie.getMinimoAno(), 4).getValueString());
			}
			
			// On phones the header text follows the same nature-id and chart-id test that controls
			// the depth button.
			if (SessionCache.isRealTimeOn) {
				
				atualizarButton.setVisibility(View.VISIBLE);
				profundidadeButton = (CGDButton) mThisView.findViewById(R.id.popup_profundidade_button);
				if(mNaturezaEspecieId != null){
					if ((mNaturezaEspecieId.equals("A10") || mNaturezaEspecieId.equals("ETF")) && especie.getReutersId() != null) {
						headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
						profundidadeButton.setVisibility(View.VISIBLE);	
					}else{
						headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.inativo.no.link"));
						profundidadeButton.setVisibility(View.GONE);	
					}
				}
	
			}else{
				// Without real time, refresh and the inactive text appear only when the N flag is
				// on.
				if(SessionCache.isNFuncionalidadeOn){
					atualizarButton.setVisibility(View.VISIBLE);
					headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.inativo.no.link"));
				}

			}
		}
		// Set after both branches so it lands on whichever refresh button is current; each call
		// replaces the previous listener.
		atualizarButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showReutersChart();

			}
		});

		// especie is captured, so the depth popup opens for the security shown when this listener
		// was last set.
		profundidadeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Click para Profundidade
				String espid = String.valueOf(especie.getEspecieId());
				// A new depth popup is built on every click, keyed by the species id as text.
				mProfundidadePopup = new ProfundidadePopup(espid, mContext);
				mProfundidadePopup.show();
			}
		});

	}

	/**
	 * Stores the parent in the inherited field that show() needs.
	 */
	public void setParentForPopup(ViewGroup parent) {
		this.parent = parent;
	}

	public void show() {
		// Without a parent set through setParentForPopup, nothing is shown.
		if (parent != null) {
			super.setView(mThisView, parent, 0, 0);
		}
	}

	public void show(ViewGroup parent, int x, int y) {
		// Attaches to the given parent at position 0,0 without storing it.
		super.setView(mThisView, parent, 0, 0);
	}

	public void showReutersChart() {

		// With no selection or no chart id there is nothing to request, so loading is hidden and
		// the method returns.
		if (null == mEspeciesPicker.getItemSelected() || null == mEspeciesPicker.getItemSelected().getReutersId()) {
			LayoutUtils.hideLoading(mContext);
			return;
		}
		ReutersChartIn reutersIn = new ReutersChartIn();
		reutersIn.setReutersId(mEspeciesPicker.getItemSelected().getReutersId());
		// The period picker's index is the interval code, matching the label order in
		// loadPeriodoInfo.
		reutersIn.setGraphInterval(mPeriodoPicker.getSelectedIndex());
		LayoutUtils.showLoading(mContext);

		// INVISIBLE keeps the image's layout space so the panel does not collapse while loading;
		// the no-results label is hidden until a failure.
		mImageView.setVisibility(View.INVISIBLE);
		mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.GONE);

		ViewTaskManager.launchTask(BolsaViewModel.getReutersChart(reutersIn, new ServerResponseListener() {
			@SuppressLint("NewApi")
			@Override
			public void taskDone(GenericServerResponse result) {
				// The task is unregistered and loading hidden before the result is inspected;
				// MyTask hides loading again when the image arrives.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ReutersChartTask);
				LayoutUtils.hideLoading(mContext);

				final ReutersChartOut reutersChartOut = (ReutersChartOut) GeneralUtils.handleResponse(result, mContext);
				if (null != reutersChartOut) {
					// A new download task starts for each successful response, targeting the chart
					// image view.
					new MyTask((ImageView) mThisView.findViewById(R.id.reutersChart)).execute(reutersChartOut.getUrl());

				} else {
					// A null response from handleResponse shows the no-results label and leaves
					// the image invisible.
					mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.VISIBLE);
				}

			}
		}), ViewTaskManager.ViewTaskManagerEnum.ReutersChartTask);
	}



	// Creating Async Task
	private class MyTask extends AsyncTask<String, Void, Drawable> {

		/**
		 * View that receives the downloaded chart; MyTask downloads on a background thread and
		 * scales and shows the image on the UI thread.
		 */
		ImageView mImageView;

		public MyTask(final ImageView iv) {
			mImageView = iv;

		}

		/**
		 * Only the first URL is used; any IOException, malformed URL included, is logged and
		 * yields a null drawable.
		 */
		protected Drawable doInBackground(String... urls) {
			Drawable d = null;
			InputStream is = null;
			try {

				is = OpenHttpConnection(urls[0]);
				// When OpenHttpConnection returns null for a non-200 reply, createFromStream
				// returns null, which onPostExecute treats as no result.
				d = Drawable.createFromStream(is, "src name");

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally so it is released even when decoding fails.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return d;
		}

		@Override
		protected void onPostExecute(Drawable d) {
			if (d != null) {
				// The cast requires the decoded image to be a bitmap; it is scaled to the fixed
				// chart dimensions with filtering, which can change its aspect ratio.
				Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
				d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, (int)getResources().getDimension(R.dimen.bolsa_graphic_width), (int)getResources().getDimension(R.dimen.bolsa_graphic_height), true));
				mImageView.setImageDrawable(d);
				mImageView.setVisibility(View.VISIBLE);
			} else {
				// Download or decode failure shows the no-results label instead of the image.
				mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.VISIBLE);
			}
			// Loading is hidden in both outcomes so the indicator does not stay on screen.
			LayoutUtils.hideLoading(mContext);
			super.onPostExecute(d);
		}

		/**
		 * Sends a GET with a 5000 ms connect timeout; only a 200 reply returns the body stream,
		 * and any other code disconnects and returns null.
		 */
		private InputStream OpenHttpConnection(final String strURL) throws IOException {
			InputStream inputStream = null;
			URL url = new URL(strURL);
			URLConnection conn = url.openConnection();

			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(5000);
			httpConn.connect();

			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			} else {
				httpConn.disconnect();
			}
			return inputStream;
		}
	}



}
