/*
 * A slide-in popup that shows market details for one stock index, picked from a server-supplied
 * list, with a price chart for a chosen period. initialize() starts the chain: the index list
 * request fills the index picker and then the period picker. Picking an index stores it in
 * mIndiceSelected, requests its detail tables and rebuilds the summary grid, then requests the
 * chart. Picking a period only requests the chart again. The chart request returns an image
 * address, which MyTask downloads off the UI thread and scales into mImageView. setIndice must be
 * called before the index list arrives, because setIndicesInfo reads mIndiceSelected to preselect
 * a picker entry.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import pt.cgd.caixadirecta.adapters.BolsaIndiceDetalheEspecieAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndicesDetalheTabelasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCotacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.IndiceDetalheTablesEspecie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ReutersChartOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemMercadosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonGestorHoras;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices.DropDownAlertaIndiceListener;

/**
 * Restorable support keeps only the two picker selections; list contents, tables and the chart are
 * fetched again from the server after a restore.
 */
public class ReutersPopupIndice extends PopupView implements Restorable {
	private LayoutInflater mInflater;

	private ImageView mImageView;

	/**
	 * Index whose detail tables are requested; set by setIndice before loading and replaced by
	 * each pick in the index picker.
	 */
	private AlertaEspecieReutersIndice mIndiceSelected;

	/**
	 * Index list from the quotes response, passed unchanged to the index picker.
	 */
	private List<AlertaEspecieReutersIndice> mIndiceList;

	/**
	 * Rows of the three detail tables, each replaced as a whole when a detail response arrives for
	 * the picked index.
	 */
	private List<IndiceDetalheTablesEspecie> mIndiceConstituintes;

	private List<IndiceDetalheTablesEspecie> mIndiceSubidas;

	private List<IndiceDetalheTablesEspecie> mIndiceDescidas;

	/**
	 * Assigned only inside the detail-tables callback, so they stay null until the first detail
	 * response succeeds.
	 */
	private ListView mTrasactionsListView, mSubidasListView, mDescidasListView;

	BolsaIndiceDetalheEspecieAdapter adapterTransacoes, adapterSubidas, adapterDescidas;

	// Views
	protected View mThisView;
	/**
	 * Summary grid columns; addColumn appends one description/value cell per call, so cells added
	 * in turn to a column stack top to bottom.
	 */
	private ViewGroup mItemsColumn1, mItemsColumn2, mItemsColumn3, mItemsColumn4, mItemsColumn5, mItemsColumn6;
	/**
	 * Its selected position (0 to 5) is sent as the chart's graph interval, in the order
	 * loadPeriodoInfo adds the labels.
	 */
	private PrivHomeDropDownBoxButtonGestorHoras mPeriodoPicker;
	private PrivHomeDropDownBoxButtonIndices mIndicesPicker;
	private ProgressBar mProgressBar;
	/**
	 * Shows a different notice text depending on SessionCache.isRealTimeOn.
	 */
	private CGDTextView headerTextInformation;

	public ReutersPopupIndice(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ReutersPopupIndice(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ReutersPopupIndice(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Stores the container that show() attaches the popup to; show() does nothing until this is
	 * set.
	 */
	public void setParentForPopup(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * Attaches the inflated content at offset 0,0; the call is skipped while no parent has been
	 * set.
	 */
	public void show() {
		if (parent != null) {
			super.setView(mThisView, parent, 0, 0);
		}
	}

	@Override
	protected void display() {
		// Slides in from the right and makes the view visible in the same call, so the animation
		// plays on a visible view.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		startAnimation(animation);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the popup out to the right and dismisses it only when the animation ends, so the exit
	 * animation is seen in full.
	 */
	@Override
	public void hide() {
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
				// Posted rather than called directly, so dismissal runs on a later pass of the UI
				// message queue instead of inside the animation callback.
				post(new Runnable() {
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		startAnimation(animation);
	}

	/**
	 * Inflates the popup layout without a parent and keeps references to every child used later;
	 * shared by all three constructors.
	 */
	private void init(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_reuters_popup_indices, null, false);

		// The popup itself acts as the back button's click listener.
		mThisView.findViewById(R.id.back).setOnClickListener(this);
		mItemsColumn1 = (ViewGroup) mThisView.findViewById(R.id.items_column_1);
		mItemsColumn2 = (ViewGroup) mThisView.findViewById(R.id.items_column_2);
		mItemsColumn3 = (ViewGroup) mThisView.findViewById(R.id.items_column_3);
		mItemsColumn4 = (ViewGroup) mThisView.findViewById(R.id.items_column_4);
		mItemsColumn5 = (ViewGroup) mThisView.findViewById(R.id.items_column_5);
		mItemsColumn6 = (ViewGroup) mThisView.findViewById(R.id.items_column_6);

		ViewGroup wrapper = (ViewGroup) mThisView.findViewById(R.id.wrapper);
		// setOnClickListener makes the wrapper clickable even with a null listener, so taps inside
		// the content are consumed rather than passed to views behind it.
		wrapper.setOnClickListener(null);

		mPeriodoPicker = (PrivHomeDropDownBoxButtonGestorHoras) mThisView.findViewById(R.id.periodo_picker);
		// Placeholder title shown until loadPeriodoInfo fills the period list.
		mPeriodoPicker.setTitle(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.opcao.seleccione"));

		mIndicesPicker = (PrivHomeDropDownBoxButtonIndices) mThisView.findViewById(R.id.indices_picker);
		mProgressBar = (ProgressBar) mThisView.findViewById(R.id.progress);
		mImageView = (ImageView) mThisView.findViewById(R.id.reutersChart);

		headerTextInformation = (CGDTextView) mThisView.findViewById(R.id.header_text_information);
	}

	/**
	 * Centres the view horizontally on x, clamped to 0: width 200 at x=300 gives 200, but at x=50
	 * gives -50, clamped to 0.
	 */
	@Override
	protected int getFinalX(View view, int x) {
		return ((x - view.getMeasuredWidth() / 2 > 0 ? x - view.getMeasuredWidth() / 2 : 0));
	}

	/**
	 * Same centring on y: height 100 at y=80 gives 30, at y=40 gives -10, clamped to 0.
	 */
	@Override
	protected int getFinalY(View view, int y) {
		return (y - view.getMeasuredHeight() / 2 > 0 ? y - view.getMeasuredHeight() / 2 : 0);
	}

	/**
	 * Keeps only the picker states, reusing the state class's species slot for the index picker.
	 */
	@Override
	public ViewState saveState() {
		PrivBolsaOrdemMercadosViewState viewState = new PrivBolsaOrdemMercadosViewState();

		viewState.setEspeciePicker(mIndicesPicker.saveState());
		viewState.setPeriodoPicker(mPeriodoPicker.saveState());
		return viewState;
	}

	/**
	 * A non-null state must be a PrivBolsaOrdemMercadosViewState, or the casts fail; a null state
	 * means nothing was saved, so the full load runs instead.
	 */
	@Override
	public void loadState(ViewState viewState) {
		if (viewState != null) {
			// The selected index is set before restoreViewState, and fresh listeners are passed
			// in, so restored picks drive the same handlers as user picks.
			mIndicesPicker.setIndexSelected(((PrivBolsaOrdemMercadosViewState) viewState).getEspeciePicker().getSelectedIndex());
			mIndicesPicker.restoreViewState(((PrivBolsaOrdemMercadosViewState) viewState).getEspeciePicker(), getDropDownIndicesListener());
			mPeriodoPicker.restoreViewState(((PrivBolsaOrdemMercadosViewState) viewState).getPeriodoPicker(), getDropDownPeriodosListener());

		} else {
			initialize();
		}
	}

	/**
	 * Must be called before initialize(): setIndicesInfo dereferences this index to choose the
	 * preselected picker entry.
	 */
	public void setIndice(AlertaEspecieReutersIndice indice) {
		this.mIndiceSelected = indice;
	}

	/**
	 * Shows the loading indicator, then starts the chain that fills both pickers; hideLoading is
	 * called at the end of the detail-tables callback.
	 */
	public void initialize() {
		LayoutUtils.showLoading(mContext);
		loadEspeciesInfo();
	}

	/**
	 * Label order fixes each period's position, and that position is sent as the chart interval,
	 * so reordering these lines changes which chart period the server is asked for.
	 */
	public void loadPeriodoInfo() {
		List<String> lstPeriodo = new ArrayList<String>();

		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.dia"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.mes"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.trimestre"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.semestre"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.ano"));
		lstPeriodo.add(Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.periodo.3anos"));

		// Position 0 (the day label) starts selected.
		mPeriodoPicker.setList(lstPeriodo, 0, getDropDownPeriodosListener());
	}

	/**
	 * Requests quotes with the fixed arguments "MERCADO", " " and "IDX" and keeps the index list
	 * from the reply; the period picker is filled only after the index picker.
	 */
	public void loadEspeciesInfo() {
		ViewTaskManager.launchTask(BolsaViewModel.getConsultaCotacoes("MERCADO", " ", "IDX", new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {

				// The task is deregistered first, so the slot under BolsaConsultaCotacoesTask is
				// freed whatever the response holds.
				ViewTaskManager.removeTask(ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
				// A null result from handleResponse skips filling both pickers.
				ConsultaCotacoesOut resultOut = (ConsultaCotacoesOut) GeneralUtils.handleResponse(result, mContext);
				if (resultOut != null) {
					mIndiceList = resultOut.getListaIndices();
					setIndicesInfo();
					loadPeriodoInfo();
				}
			}
		}), ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
	}

	/**
	 * Shows or hides the three tables with their headers together and gives all three lists the
	 * same fixed height, measured from the transactions list.
	 */
	public void showLista() {
		int auxheight = getItemHeightofListView();
		// A height of 0 means at least one of the three adapters is empty, so every table and
		// header is hidden.
		if (auxheight == 0) {
			mThisView.findViewById(R.id.list).setVisibility(View.GONE);
			mThisView.findViewById(R.id.minimo_list).setVisibility(View.GONE);
			mThisView.findViewById(R.id.maximo_list).setVisibility(View.GONE);

			mThisView.findViewById(R.id.table_header).setVisibility(View.GONE);
			mThisView.findViewById(R.id.maximo_table_header).setVisibility(View.GONE);
			mThisView.findViewById(R.id.minimo_table_header).setVisibility(View.GONE);

		} else {
			mThisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
			mThisView.findViewById(R.id.minimo_list).setVisibility(View.VISIBLE);
			mThisView.findViewById(R.id.maximo_list).setVisibility(View.VISIBLE);

			mThisView.findViewById(R.id.table_header).setVisibility(View.VISIBLE);
			mThisView.findViewById(R.id.maximo_table_header).setVisibility(View.VISIBLE);
			mThisView.findViewById(R.id.minimo_table_header).setVisibility(View.VISIBLE);
			((CGDTextView) mThisView.findViewById(R.id.table_header)).setText("Titulos Mais Transacionados");
			((CGDTextView) mThisView.findViewById(R.id.maximo_table_header)).setText("Titulos com maiores subidas");
			((CGDTextView) mThisView.findViewById(R.id.minimo_table_header)).setText("Titulos com maiores descidas");

			// Fixed heights let the lists show their measured rows in full without scrolling
			// inside the popup.
			mThisView.findViewById(R.id.list).getLayoutParams().height = auxheight;
			mThisView.findViewById(R.id.minimo_list).getLayoutParams().height = auxheight;
			mThisView.findViewById(R.id.maximo_list).getLayoutParams().height = auxheight;

		}

	}

	/**
	 * Sums the natural heights of the first five rows of the transactions adapter plus one divider
	 * per row. Example: five rows of 40 px and a 1 px divider give 5*40 + 1*5 = 205. Needs the
	 * three adapters to be set, so it is only valid after a detail response.
	 */
	public int getItemHeightofListView() {
		int height = 0;
		int numberOfItensToDraw = 0;
		// The loop body runs only when all three adapters have rows; otherwise numberOfItensToDraw
		// stays 0 and the result is 0.
		if (adapterTransacoes.getCount() != 0 && adapterDescidas.getCount() != 0 && adapterSubidas.getCount() != 0)
			for (int index = 0; index < 5; index++) {
				numberOfItensToDraw++;
				// Row views come from the transactions adapter alone, and its height is reused for
				// the rises and falls lists.
				View listItem = adapterTransacoes.getView(index, null, mTrasactionsListView);
				// The detached row gets layout params so measure() has width and height rules to
				// read.
				listItem.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				// A measure spec of 0 is UNSPECIFIED with size 0, so the row reports its natural
				// height.
				listItem.measure(0, 0);
				height += listItem.getMeasuredHeight();
			}
		// numberOfItensToDraw is either 0 or 5, so the divider term is 0 or five divider heights.
		height = height + (mTrasactionsListView.getDividerHeight() * numberOfItensToDraw);

		return height;
	}

	/**
	 * Fills the index picker with the loaded list, a placeholder label and the id of
	 * mIndiceSelected to preselect; the final argument is the listener that runs on each pick.
	 */
	public void setIndicesInfo() {
		mIndicesPicker.setList(mIndiceList, Literals.getLabel(mContext, "bolsa.comprar.informacao.mercado.popup.opcao.seleccione"), 0, true,
				mIndiceSelected.getReutersId().getReutersId(), getDropDownIndicesListener());
	}

	/**
	 * Requests the detail tables for mIndiceSelected, while the summary cells use the indice
	 * argument. The index listener passes the picker's current item here, just after storing the
	 * pick in mIndiceSelected.
	 */
	public void setMercadoInfo(AlertaEspecieReutersIndice indice) {
		mItemsColumn1.removeAllViews();
		mItemsColumn2.removeAllViews();
		mItemsColumn3.removeAllViews();
		mItemsColumn4.removeAllViews();
		mItemsColumn5.removeAllViews();

		final AlertaEspecieReutersIndice settedIndice = indice;
		// Columns 1 to 5 are cleared before the request starts, so the grid stays empty until the
		// response arrives.
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaIndicesDetalheTabelas(mIndiceSelected.getId().getIndiceId().toString(), new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.BolsaIndiceDetalheTables);
				AlertaIndicesDetalheTabelasOut resultOut = (AlertaIndicesDetalheTabelasOut) GeneralUtils.handleResponse(result, mContext);
				// Only a successful response rebuilds the adapters and lists; the summary cells
				// below are still built when it fails, since they come from the index object
				// itself.
				if (resultOut != null) {
					mIndiceConstituintes = resultOut.getListConstituintes();
					mIndiceSubidas = resultOut.getListSubidas();
					mIndiceDescidas = resultOut.getListDescidas();

					// Each response builds new adapters over the new lists, and the list views are
					// not focusable, so they take no keyboard focus.
					adapterTransacoes = new BolsaIndiceDetalheEspecieAdapter(mIndiceConstituintes, mContext);
					mTrasactionsListView = (ListView) mThisView.findViewById(R.id.list);
					mTrasactionsListView.setAdapter(adapterTransacoes);
					mTrasactionsListView.setFocusable(false);
					mTrasactionsListView.setFocusableInTouchMode(false);

					adapterSubidas = new BolsaIndiceDetalheEspecieAdapter(mIndiceSubidas, mContext);
					mSubidasListView = (ListView) mThisView.findViewById(R.id.maximo_list);
					mSubidasListView.setAdapter(adapterSubidas);
					mSubidasListView.setFocusable(false);
					mSubidasListView.setFocusableInTouchMode(false);

					adapterDescidas = new BolsaIndiceDetalheEspecieAdapter(mIndiceDescidas, mContext);
					mDescidasListView = (ListView) mThisView.findViewById(R.id.minimo_list);
					mDescidasListView.setAdapter(adapterDescidas);
					mDescidasListView.setFocusable(false);
					mDescidasListView.setFocusableInTouchMode(false);

					// Runs after all three adapters are set, since getItemHeightofListView reads
					// each of them.
					showLista();
				}

				// Tablets get a grid with column widths of a quarter of the padded window; phones
				// get two half-width columns with three and four set to zero width.
				if (LayoutUtils.isTablet(mContext)) {
					// Example: a 1280 px window with 40 px side padding gives 1200, so each column
					// is 300 px.
					int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding)) * 2);

					// Cells are added column by column in turn, so each column holds one cell of
					// each row: type, low and high come first, then two blank cells to pad columns
					// four and five.
					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.tipo"), Literals.getLabel(getContext(), "bolsa.comprar.dadosEspecie.indice.titulo"));

					// The second MonetaryValue argument is 4 for low, high, last and the yearly
					// extremes, and 2 for close, open and change in this branch.
					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minimo"), new MonetaryValue(settedIndice.getReutersId().getLow().longValue(), 4).getValueString());

					addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maximo"), new MonetaryValue(settedIndice.getReutersId().getHigh().longValue(), 4).getValueString());

					// Blank cells keep the row heights equal across columns so later rows line up.
					addColumn(mItemsColumn4, " ", " ");
					addColumn(mItemsColumn5, " ", " ");

					// Second row: close, open, last, change, then a blank in column five.
					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.fecho"), new MonetaryValue(settedIndice.getReutersId().getClose().longValue(), 2).getValueString());

					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.abertura"), new MonetaryValue(settedIndice.getReutersId().getOpen().longValue(), 2).getValueString());

					addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.atual"), new MonetaryValue(settedIndice.getReutersId().getLast().longValue(), 4).getValueString());

					addColumn(mItemsColumn4, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.variacao"),
							new MonetaryValue(settedIndice.getReutersId().getChange().longValue(), 2).getValueString() + " %");

					addColumn(mItemsColumn5, " ", " ");

					// Third row: date and time are both formatted from the same quote date string,
					// then the yearly max and min.
					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.data"),
							SessionCache.getDateFormat().format(SessionCache.convertStringToDate(settedIndice.getReutersId().getDataCotacao())));
					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.hora"),
							SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(settedIndice.getReutersId().getDataCotacao())));

					addColumn(mItemsColumn3, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maxano"), new MonetaryValue(settedIndice.getReutersId().getMaxAno().longValue(), 4).getValueString());

					addColumn(mItemsColumn4, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minano"), new MonetaryValue(settedIndice.getReutersId().getMinAno().longValue(), 4).getValueString());

					// Notice text picks one of two labels from the session's real-time flag.
					if (SessionCache.isRealTimeOn)
						headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
					else
						headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.inativo.no.link"));

					// Widths are set after the cells are added; they take effect at the next
					// layout pass.
					mItemsColumn1.getLayoutParams().width = screenWidth / 4;
					mItemsColumn2.getLayoutParams().width = screenWidth / 4;
					mItemsColumn3.getLayoutParams().width = screenWidth / 4;
					mItemsColumn4.getLayoutParams().width = screenWidth / 4;
					mItemsColumn5.getLayoutParams().width = screenWidth / 4;
					mItemsColumn6.getLayoutParams().width = screenWidth / 4;

					mPeriodoPicker.getLayoutParams().width = screenWidth;
				} else {
					// Phone width: window minus twice the left padding, split in half, e.g. 720 -
					// 2*16 = 688, giving 344 px per column.
					int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding)) * 2);

					mItemsColumn1.getLayoutParams().width = screenWidth / 2;
					mItemsColumn2.getLayoutParams().width = screenWidth / 2;
					// Zero widths hide the extra columns, so only columns one and two show cells.
					mItemsColumn3.getLayoutParams().width = 0;
					mItemsColumn4.getLayoutParams().width = 0;
					mItemsColumn4.getLayoutParams().width = 0;

					// Cells are added in pairs, left then right, so each pair forms one row of the
					// two-column grid; the empty second cell keeps the type row aligned.
					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.tipo"), Literals.getLabel(getContext(), "bolsa.comprar.dadosEspecie.indice.titulo"));

					addColumn(mItemsColumn2, "", "");

					// On phones low and high use 2 as the MonetaryValue argument, while the yearly
					// extremes still use 4.
					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minimo"), new MonetaryValue(settedIndice.getReutersId().getLow().longValue(), 2).getValueString());

					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maximo"), new MonetaryValue(settedIndice.getReutersId().getHigh().longValue(), 2).getValueString());

					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.fecho"), new MonetaryValue(settedIndice.getReutersId().getClose().longValue(), 2).getValueString());

					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.abertura"), new MonetaryValue(settedIndice.getReutersId().getOpen().longValue(), 2).getValueString());
					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.cotacao"), new MonetaryValue(settedIndice.getReutersId().getLast().longValue(), 2).getValueString());
					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.variacao"),
							new MonetaryValue(settedIndice.getReutersId().getChange().longValue(), 2).getValueString() + " %");

					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.data"),
							SessionCache.getDateFormat().format(SessionCache.convertStringToDate(settedIndice.getReutersId().getDataCotacao())));
					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.hora"),
							SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(settedIndice.getReutersId().getDataCotacao())));

					addColumn(mItemsColumn1, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.maxano"), new MonetaryValue(settedIndice.getReutersId().getMaxAno().longValue(), 4).getValueString());

					addColumn(mItemsColumn2, Literals.getLabel(getContext(), "bolsa.comprar.informacao.mercado.popup.minano"), new MonetaryValue(settedIndice.getReutersId().getMinAno().longValue(), 4).getValueString());

					if (SessionCache.isRealTimeOn)
						headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
					else
						headerTextInformation.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.inativo.no.link"));
				}
				// Closes the loading shown by initialize() whatever the detail response was.
				LayoutUtils.hideLoading(mContext);
			}
		}), ViewTaskManagerEnum.BolsaIndiceDetalheTables);
	}

	/**
	 * Each pick stores the index, then rebuilds the details and the chart; the picker's current
	 * item feeds the summary cells.
	 */
	protected DropDownAlertaIndiceListener getDropDownIndicesListener() {

		return new DropDownAlertaIndiceListener() {
			@Override
			public void indicePicked(AlertaEspecieReutersIndice pickedIndice) {
				// Stored before setMercadoInfo, which reads mIndiceSelected to choose which detail
				// tables to request.
				mIndiceSelected = pickedIndice;
				setMercadoInfo(mIndicesPicker.getItemSelected());
				showReutersChart();
			}
		};
	}

	/**
	 * A period change reloads only the chart; the details do not depend on the period.
	 */
	protected DropDownGestorHorasListener getDropDownPeriodosListener() {
		return new DropDownGestorHorasListener() {
			@Override
			public void horaPicked(String pickedHora) {
				showReutersChart();
			}
		};
	}

	/**
	 * Requests a chart for the picked index and period and hands the returned address to MyTask;
	 * with no index picked it does nothing.
	 */
	public void showReutersChart() {

		if (mIndicesPicker.getItemSelected() != null) {
			ReutersChartIn reutersIn = new ReutersChartIn();
			reutersIn.setReutersId(mIndicesPicker.getItemSelected().getReutersId().getReutersId());
			// The period's list position is the interval value, e.g. the third label (trimestre)
			// sends 2.
			reutersIn.setGraphInterval(mPeriodoPicker.getSelectedIndex());

			LayoutUtils.showLoading(mContext);
			// The old chart and the no-results text are hidden while the request runs, so a stale
			// image is not shown.
			mImageView.setVisibility(View.INVISIBLE);
			mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.GONE);

			ViewTaskManager.launchTask(BolsaViewModel.getReutersChart(reutersIn, new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// The image view is made visible again before the result is checked; a null
					// result shows the no-results text instead of starting a download.
					ViewTaskManager.removeTask(ViewTaskManagerEnum.ReutersChartTask);
					mImageView.setVisibility(View.VISIBLE);
					ReutersChartOut reutersChartOut = (ReutersChartOut) GeneralUtils.handleResponse(result, mContext);

					// The download runs in a new MyTask for each chart request.
					if (reutersChartOut != null) {
						new MyTask((ImageView) mThisView.findViewById(R.id.reutersChart)).execute(reutersChartOut.getUrl());
					} else {
						mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.VISIBLE);
					}
				}
			}), ViewTaskManagerEnum.ReutersChartTask);
		}
	}

	/**
	 * Inflates one description/value cell and appends it to the given column.
	 */
	private void addColumn(ViewGroup mItems, String description, String value) {
		View Column = mInflater.inflate(R.layout.layout_reuters_popup_item, null, false);

		((TextView) Column.findViewById(R.id.item_description)).setText(description);
		((TextView) Column.findViewById(R.id.item_value)).setText(value);
		mItems.addView(Column);
	}

	/**
	 * Attaches the content view to the given parent at offset 0,0, like show().
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, 0, 0);
	}

	/**
	 * Downloads the chart image in the background and shows it, scaled to fixed dimensions, in the
	 * given ImageView.
	 */
	private class MyTask extends AsyncTask<String, Void, Drawable> {
		ImageView mImageView;

		public MyTask(ImageView iv) {
			mImageView = iv;
		}

		/**
		 * Runs off the UI thread; any I/O failure or non-OK reply leaves d as null, and the stream
		 * is closed in finally on every path.
		 */
		@Override
		protected Drawable doInBackground(String... urls) {
			Drawable d = null;
			InputStream is = null;
			try {
				is = OpenHttpConnection(urls[0]);
				d = Drawable.createFromStream(is, "src name");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is null when the reply was not HTTP 200 or the connection failed, so
				// there is nothing to close.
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

		/**
		 * Runs on the UI thread; a null drawable shows the no-results text and keeps the image
		 * view unchanged.
		 */
		@Override
		protected void onPostExecute(Drawable d) {
			if (null != d) {
				// The cast assumes the decoded stream yields a bitmap image.
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				// Scales the bitmap to the bolsa_graphic_width and bolsa_graphic_height
				// dimensions, with filtering, whatever the source size.
				d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, (int) getResources().getDimension(R.dimen.bolsa_graphic_width),
						(int) getResources().getDimension(R.dimen.bolsa_graphic_height), true));
				mImageView.setImageDrawable(d);
				mImageView.setVisibility(View.VISIBLE);
			} else {
				mThisView.findViewById(R.id.reutersChart_noResults).setVisibility(View.VISIBLE);
			}
			super.onPostExecute(d);
		}

		/**
		 * Opens a GET connection and returns its body stream only on HTTP 200, else disconnects
		 * and returns null; a bad address throws MalformedURLException, caught in doInBackground.
		 */
		private InputStream OpenHttpConnection(String strURL) throws IOException {
			InputStream inputStream = null;
			URL url = new URL(strURL);
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			// Connect timeout is 5000 ms; no read timeout is set.
			httpConn.setConnectTimeout(5000);
			httpConn.connect();

			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			} else {
				// A non-OK reply is disconnected here, since no stream is handed back for the
				// caller to close.
				httpConn.disconnect();
			}
			return inputStream;
		}
	}

}
