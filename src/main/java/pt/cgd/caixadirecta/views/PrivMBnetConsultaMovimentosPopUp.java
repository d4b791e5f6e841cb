/*
 * Shows a popup with quote details for one security, laid out as label/value rows in several
 * column containers, with a chart image above them. Every constructor ends in init, which inflates
 * the layout, caches the containers and then calls initialize. initialize fills an Especie with
 * fixed values, starts the chart request, renders the rows through setMercadoInfo and, when no
 * list was supplied, fetches the species list in the background. The chart arrives in two steps: a
 * server task returns a URL, then MyTask downloads and scales the image off the UI thread. The
 * popup appears only once show attaches mThisView to a parent.
 */
package pt.cgd.caixadirecta.views;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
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
import pt.cgd.caixadirecta.popups.ProfundidadePopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

class PrivMBnetConsultaMovimentosPopUp extends PopupView implements Restorable {
	/**
	 * Row containers filled by setMercadoInfo. On tablets all six are sized to a quarter of the
	 * usable width; on phones only the first two carry rows.
	 */
	private ViewGroup mItemsColumn1, mItemsColumn2, mItemsColumn3,
			mItemsColumn4, mItemsColumn5, mItemsColumn6;
	private LayoutInflater mInflater;
	private ProfundidadePopup mProfundidadePopup;
	private ImageView mImageView;
	private CGDTextView headerTextInformation;

	/**
	 * Root of the inflated popup layout. It is built unattached and is the view handed to setView
	 * in both show methods.
	 */
	protected View mThisView;

	/* Guarda o tipo e especie de cotacoes (quando passado como parametro) */
	private String mEspecieTipo = "MERCADO";
	/**
	 * These three values, together with mEspecieTipo, are sent as the filter in loadEspeciesInfo.
	 * The setEspecie overloads overwrite them.
	 */
	private String mNaturezaEspecieId;
	private Integer mMercadoCotId;
	private Long mEspecieId;
	/**
	 * When null, initialize fetches the list from the server. The fetch callback replaces it with
	 * the server's list.
	 */
	private List<Especie> mEspecieList;

	public PrivMBnetConsultaMovimentosPopUp(Context context) {
		super(context);
		init(context);
	}

	public PrivMBnetConsultaMovimentosPopUp(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrivMBnetConsultaMovimentosPopUp(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * The fields are assigned before init runs, so the fetch that initialize may start already
	 * uses these filter values.
	 */
	public PrivMBnetConsultaMovimentosPopUp(Context context,
			String especieTipo, String naturezaEspecieId, Integer mercadoCotId,
			Long especieId) {
		super(context);
		this.mEspecieTipo = especieTipo;
		this.mNaturezaEspecieId = naturezaEspecieId;
		this.mMercadoCotId = mercadoCotId;
		this.mEspecieId = especieId;
		init(context);
	}

	/**
	 * Supplying a non-null list here makes initialize skip the server fetch in loadEspeciesInfo.
	 */
	public PrivMBnetConsultaMovimentosPopUp(Context context,
			List<Especie> mEspecieList) {
		super(context);
		this.mEspecieList = mEspecieList;
		init(context);
	}

	/**
	 * Inflates one label/value row and appends it to the given container. Rows therefore appear in
	 * each column in the order setMercadoInfo calls this method.
	 */
	private void addColumn(ViewGroup mItems, String description, String value) {
		View Column = mInflater.inflate(R.layout.layout_mbnet_popup_item, null,
				false);

		((TextView) Column.findViewById(R.id.item_description))
				.setText(description);
		((TextView) Column.findViewById(R.id.item_value)).setText(value);
		mItems.addView(Column);
	}

	/**
	 * Centres the view horizontally on x and clamps at the left edge. Example: a measured width of
	 * 400 with x=150 gives 150-200=-50, so the result is 0; with x=300 it gives 100.
	 */
	@Override
	protected int getFinalX(View view, int x) {
		return x - view.getMeasuredWidth() / 2 > 0 ? x
				- view.getMeasuredWidth() / 2 : 0;
	}

	/**
	 * Same centring on y as getFinalX, clamped at the top edge. Example: a measured height of 600
	 * with y=200 gives 0; with y=500 it gives 200.
	 */
	@Override
	protected int getFinalY(View view, int y) {
		return y - view.getMeasuredHeight() / 2 > 0 ? y
				- view.getMeasuredHeight() / 2 : 0;
	}

	/**
	 * The view is made visible right after the slide-in animation starts, so it is on screen while
	 * the animation plays.
	 */
	@Override
	protected void display() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_in_from_right);
		startAnimation(animation);
		setVisibility(VISIBLE);
	}

	/**
	 * The popup is removed only after the slide-out animation finishes, so the exit animation is
	 * not cut short.
	 */
	@Override
	public void hide() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_off_to_right);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// post queues dismissPopup on the view's message queue. It then runs after the
				// animation-end callback has returned, rather than inside it.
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

	private void init(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root so it is not attached here; show attaches it later.
		mThisView = mInflater.inflate(R.layout.layout_mbnet_popup_movimentos,
				null, false);

		// This popup itself is registered as the click listener for the back control.
		mThisView.findViewById(R.id.back).setOnClickListener(this);

		mItemsColumn1 = (ViewGroup) mThisView
				.findViewById(R.id.items_column_1);

		mItemsColumn2 = (ViewGroup) mThisView
				.findViewById(R.id.items_column_2);

		mItemsColumn3 = (ViewGroup) mThisView
				.findViewById(R.id.items_column_3);

		mItemsColumn4 = (ViewGroup) mThisView
				.findViewById(R.id.items_column_4);

		mItemsColumn5 = (ViewGroup) mThisView
				.findViewById(R.id.items_column_5);

		mItemsColumn6 = (ViewGroup) mThisView
				.findViewById(R.id.items_column_6);

		((ViewGroup) mThisView.findViewById(R.id.wrapper))
				.setOnClickListener(null);

		// Chart target. showReutersChart hides it until MyTask has an image to show.
		mImageView = (ImageView) mThisView.findViewById(R.id.reutersChart);

		headerTextInformation = (CGDTextView) mThisView
				.findViewById(R.id.header_text_information);

		// The header is made visible only when this flag is set. setMercadoInfo chooses its text
		// later.
		if (SessionCache.isNFuncionalidadeOn) {
			headerTextInformation.setVisibility(VISIBLE);
		}

		// Must stay last in init, because initialize and the methods it calls use the containers,
		// mImageView and headerTextInformation cached above.
		initialize();
	}

	public void initialize() {
		// Loading is hidden only from the chart paths: the chart callback and
		// MyTask.onPostExecute.
		LayoutUtils.showLoading(mContext);

		// setCompra and setAbertura are each called twice, and the later call wins, so compra ends
		// as 123 and abertura as 23. The date string's first ten characters become the date row in
		// setMercadoInfo.
		Especie mEspecie = new Especie();

		mEspecie.setReutersId("MCP.LS");
		mEspecie.setAbertura(-1L);
		mEspecie.setCompra(0L);
		mEspecie.setDescricaoNatureza("zdfnng");

		mEspecie.setCotacao(321L);
		mEspecie.setNumeroCasasDecimais(3);
		mEspecie.setMoeda("AAA");
		mEspecie.setCompra(123L);
		mEspecie.setVenda(321L);
		mEspecie.setMinimo(1L);
		mEspecie.setMaximo(45L);
		mEspecie.setFecho(12L);
		mEspecie.setAbertura(23L);
		mEspecie.setVariacao(11L);
		mEspecie.setVariacaoAbsoluta(10L);
		mEspecie.setMaximoAno(50L);
		mEspecie.setMinimoAno(1L);
		mEspecie.setNaturezaEspecieId("zdtjz");
		mEspecie.setQuantidadeCotacao(123L);
		mEspecie.setDataHoraCotacao("00-00-0000 00:00:00");

		// The chart request only starts an asynchronous task, so the rows are rendered right away
		// while the chart loads.
		showReutersChart();
		setMercadoInfo(mEspecie);

		// The species list is fetched only when the constructor did not supply one.
		if (mEspecieList == null) {
			loadEspeciesInfo();
		}

	}

	/**
	 * Obter todas as especies
	 */
	public void loadEspeciesInfo() {
		LayoutUtils.showLoading(mContext);

		ViewTaskManager
				.launchTask(
						BolsaViewModel.getConsultaCotacoes(mEspecieTipo,
								String.valueOf(mMercadoCotId),
								mNaturezaEspecieId,
								new ServerResponseListener() {
									@Override
									public void taskDone(
											GenericServerResponse result) {
										// Unregisters the task under the same enum key that
										// launchTask used.
										ViewTaskManager
												.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaConsultaCotacoesTask);

										// handleResponse yields null when the response cannot be
										// used. In that case mEspecieList keeps its previous value
										// and the only trace is a debug log line.
										ConsultaCotacoesOut resultOut = (ConsultaCotacoesOut) GeneralUtils
												.handleResponse(result, mContext);
										if (resultOut != null) {
											mEspecieList = resultOut
													.getListaEspecies();
										} else {
											Log.d(getClass().getName(),
													"Method loadEspeciesInfo ---> else with empty body");
										}
									}
								}),
						ViewTaskManager.ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
	}

	/**
	 * A null argument leaves all three fields unchanged. Nothing is reloaded here; the new values
	 * take effect on the next loadEspeciesInfo call.
	 */
	public void setEspecie(Especie mEspecieSelected) {
		if (mEspecieSelected != null) {
			this.mNaturezaEspecieId = mEspecieSelected.getNaturezaEspecieId();
			this.mMercadoCotId = mEspecieSelected.getMercadoCotId();
			this.mEspecieId = mEspecieSelected.getEspecieId();
		}
	}

	/**
	 * Like setEspecie(Especie), except the nature id comes from the second argument rather than
	 * from the species.
	 */
	public void setEspecie(Especie mEspecieSelected, String mNaturezaID) {
		if (mEspecieSelected != null) {
			this.mNaturezaEspecieId = mNaturezaID;
			this.mMercadoCotId = mEspecieSelected.getMercadoCotId();
			this.mEspecieId = mEspecieSelected.getEspecieId();
		}
	}

	/**
	 * Rebuilds every row from the given species. On tablets, rows rotate across columns 1 to 4,
	 * with blank spacer rows in column 5. On phones, rows alternate between columns 1 and 2. The
	 * header text is also chosen here.
	 */
	public void setMercadoInfo(Especie mEspecie) {

		// Clearing first makes a repeated call replace the rows instead of appending duplicates.
		mItemsColumn1.removeAllViews();
		mItemsColumn2.removeAllViews();
		mItemsColumn3.removeAllViews();
		mItemsColumn4.removeAllViews();
		mItemsColumn5.removeAllViews();
		mItemsColumn6.removeAllViews();
		int screenWidth;

		if (LayoutUtils.isTablet(mContext)) {

			// Usable width is the window width minus the side padding on both sides. Example: a
			// 1280 px window with 24 px padding gives 1232, and each column later gets 1232/4 =
			// 308.
			screenWidth = ((int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext
					.getResources().getDimension(R.dimen.transf_side_padding)));
			// Uses the quote-market description when present, otherwise the market description.
			if (mEspecie.getDescricaoMercadoCot() != null) {
				addColumn(
						mItemsColumn1,
						Literals.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.mercado"),
						mEspecie.getDescricaoMercadoCot());
			} else {
				addColumn(
						mItemsColumn1,
						Literals.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.mercado"),
						mEspecie.getDescricaoMercado());
			}

			// An empty nature description is replaced by a fixed fallback label.
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.tipo"),
					!mEspecie.getDescricaoNatureza().equals("")?mEspecie.getDescricaoNatureza():"A\u00e7\u00f5es");
			addColumn(mItemsColumn3, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.isin"),
					mEspecie.getIsinId());
			// Each price is formatted by MonetaryValue using the species' decimal count. The unit
			// is "%" when the nature id equals O10, ignoring case; otherwise it is the currency
			// code.
			addColumn(mItemsColumn4, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.cotacao"),
					(new MonetaryValue(mEspecie.getCotacao(),
							mEspecie.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			// Column 5 only ever receives blank spacer rows, one per group of four rows. Column 6
			// gets none.
			addColumn(mItemsColumn5, " ", " ");
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.compra"),
					(new MonetaryValue(mEspecie.getCompra(),
							mEspecie.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.venda"),
					(new MonetaryValue(mEspecie.getVenda(),
							mEspecie.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn3, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.minimo"),
					(new MonetaryValue(mEspecie.getMinimo(),
							mEspecie.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn4, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.maximo"),
							(new MonetaryValue(mEspecie.getMaximo(),
									mEspecie.getNumeroCasasDecimais())).getValueString()
									+ " "
									+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
											"O10") ? "%" : mEspecie.getMoeda()));

			addColumn(mItemsColumn5, " ", " ");

			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.fecho"),
					(new MonetaryValue(mEspecie.getFecho(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));

			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.abertura"),
					(new MonetaryValue(mEspecie.getAbertura(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));

			// On tablets the quantity is printed raw with String.valueOf. The phone branch formats
			// it through MonetaryValue instead.
			addColumn(mItemsColumn3, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.quantidade"),
					String.valueOf(mEspecie.getQuantidadeCotacao()));

			// Variation always ends in "%" and uses the species' decimal count here, where the
			// phone branch uses a fixed 2 decimals.
			addColumn(mItemsColumn4, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.variacao"),
					(new MonetaryValue(mEspecie.getVariacao(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ "%");
			
			// Shown only for nature id ETF. This comparison is case-sensitive, unlike the O10
			// checks.
			if (mEspecie.getNaturezaEspecieId().equals("ETF")) {
				addColumn(mItemsColumn1, Literals
						.getLabel(
								getContext(),
								"bolsa.comprar.informacao.mercado.popup.variacao.absoluta"),
						(new MonetaryValue(mEspecie.getVariacaoAbsoluta(),
								mEspecie.getNumeroCasasDecimais()))
								.getValueString() + "%");
			}

			addColumn(mItemsColumn5, " ", " ");

			// The date is the first ten characters of the timestamp. With the value set in
			// initialize this yields "00-00-0000"; a string shorter than ten characters would
			// throw StringIndexOutOfBoundsException.
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.data"),
					mEspecie.getDataHoraCotacao().substring(0, 10));

			// The time is parsed from the same string by SessionCache and then reformatted with
			// its time format.
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.hora"),
					SessionCache.getTimeFormat().format(
							SessionCache.convertStringToDate(mEspecie
									.getDataHoraCotacao())));

			// The yearly maximum and minimum rows are added only when the values are non-null.
			// They always use 4 decimals rather than the species' count.
			if (mEspecie.getMaximoAno() != null) {
				addColumn(mItemsColumn3, Literals
						.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.maxano"),
						(new MonetaryValue(mEspecie.getMaximoAno(), 4))
								.getValueString());
			}
			if (mEspecie.getMinimoAno() != null) {
				addColumn(mItemsColumn4, Literals
						.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.minano"),
						(new MonetaryValue(mEspecie.getMinimoAno(), 4))
								.getValueString());
			}

			// With real time on, the header shows the active text and the tablet_buttons group is
			// revealed. Otherwise, and only if the N flag is set, it shows the inactive text and
			// reveals tablet_button_atu instead.
			if (SessionCache.isRealTimeOn) {
				headerTextInformation
						.setText(Literals
								.getLabel(getContext(),
										"bolsa.cotacoes.texto.informativo.ativo"));
				((RelativeLayout) mThisView
						.findViewById(R.id.tablet_buttons))
						.setVisibility(View.VISIBLE);
			} else {
				if (SessionCache.isNFuncionalidadeOn) {
					headerTextInformation
							.setText(Literals
									.getLabel(getContext(),
											"bolsa.cotacoes.texto.informativo.inativo.no.link"));
					((RelativeLayout) mThisView
							.findViewById(R.id.tablet_button_atu))
							.setVisibility(View.VISIBLE);
				}
			}


			// Widths are written into the existing layout params after the rows are added. Each of
			// the six columns receives a quarter of screenWidth.
			mItemsColumn1.getLayoutParams().width = screenWidth / 4;
			mItemsColumn2.getLayoutParams().width = screenWidth / 4;
			mItemsColumn3.getLayoutParams().width = screenWidth / 4;
			mItemsColumn4.getLayoutParams().width = screenWidth / 4;
			mItemsColumn5.getLayoutParams().width = screenWidth / 4;
			mItemsColumn6.getLayoutParams().width = screenWidth / 4;

		} else {

			// Phones subtract a different padding dimension and split the width between columns 1
			// and 2.
			screenWidth = ((int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext
					.getResources().getDimension(R.dimen.privhome_left_padding)));
			mItemsColumn1.getLayoutParams().width = screenWidth / 2;
			mItemsColumn2.getLayoutParams().width = screenWidth / 2;
			// Columns 3 and 4 are given zero width.
			mItemsColumn3.getLayoutParams().width = 0;
			mItemsColumn4.getLayoutParams().width = 0;
			mItemsColumn4.getLayoutParams().width = 0;

			// The phone order puts type before market, the reverse of the tablet order, and uses
			// the nature description without the empty-string fallback.
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.tipo"),
					(mEspecie.getDescricaoNatureza()));
			if (mEspecie.getDescricaoMercadoCot() != null) {
				addColumn(
						mItemsColumn2,
						Literals.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.mercado"),
						mEspecie.getDescricaoMercadoCot());
			} else {
				addColumn(
						mItemsColumn2,
						Literals.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.mercado"),
						mEspecie.getDescricaoMercado());
			}
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.isin"),
					mEspecie.getIsinId());
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.cotacao"),
					(new MonetaryValue(mEspecie.getCotacao(),
							mEspecie.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.compra"),
					(new MonetaryValue(mEspecie.getCompra(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.venda"),
					(new MonetaryValue(mEspecie.getVenda(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));

			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.minimo"),
					(new MonetaryValue(mEspecie.getMinimo(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.maximo"),
					(new MonetaryValue(mEspecie.getMaximo(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.fecho"),
							(new MonetaryValue(mEspecie.getFecho(),
									mEspecie.getNumeroCasasDecimais())).getValueString()
									+ " "
									+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
											"O10") ? "%" : mEspecie.getMoeda()));
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.abertura"),
					(new MonetaryValue(mEspecie.getAbertura(), mEspecie
							.getNumeroCasasDecimais())).getValueString()
							+ " "
							+ (mEspecie.getNaturezaEspecieId().equalsIgnoreCase(
									"O10") ? "%" : mEspecie.getMoeda()));
			// Formatted through MonetaryValue with 0 decimals and printed with its integer form.
			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.quantidade"),
					(new MonetaryValue(mEspecie.getQuantidadeCotacao(), 0))
							.getValueInteiroString());
			// Uses a fixed 2 decimals, whatever the species' decimal count.
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.variacao"),
					(new MonetaryValue(mEspecie.getVariacao(), 2))
							.getValueString() + "%");

			if (mEspecie.getNaturezaEspecieId().equals("ETF")) {
				addColumn(mItemsColumn1, Literals
						.getLabel(
								getContext(),
								"bolsa.comprar.informacao.mercado.popup.variacao.absoluta"),
						(new MonetaryValue(mEspecie.getVariacaoAbsoluta(),
								mEspecie.getNumeroCasasDecimais()))
								.getValueString() + "%");
			}

			addColumn(mItemsColumn1, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.data"),
					mEspecie.getDataHoraCotacao().substring(0, 10));
			addColumn(mItemsColumn2, Literals
					.getLabel(getContext(),
							"bolsa.comprar.informacao.mercado.popup.hora"),
					SessionCache.getTimeFormat().format(
							SessionCache.convertStringToDate(mEspecie
									.getDataHoraCotacao())));

			if (mEspecie.getMaximoAno() != null) {
				addColumn(mItemsColumn1, Literals
						.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.maxano"),
						(new MonetaryValue(mEspecie.getMaximoAno(), 4))
								.getValueString());
			}
			if (mEspecie.getMinimoAno() != null) {
				addColumn(mItemsColumn2, Literals
						.getLabel(getContext(),
								"bolsa.comprar.informacao.mercado.popup.minano"),
						(new MonetaryValue(mEspecie.getMinimoAno(), 4))
								.getValueString());
			}

			// This branch tests the field mNaturezaEspecieId, not the species' own nature id. A10
			// or ETF gets the active text only when the species has a chart id; other natures get
			// the inactive text. A null field leaves the header text as it was.
			if (SessionCache.isRealTimeOn) {
				if (mNaturezaEspecieId != null) {
					if (mNaturezaEspecieId.equals("A10")
							|| mNaturezaEspecieId.equals("ETF")) {
						if (mEspecie.getReutersId() == null) {
							headerTextInformation
									.setText(Literals
											.getLabel(getContext(),
													"bolsa.cotacoes.texto.informativo.inativo.no.link"));
						} else {
							headerTextInformation
									.setText(Literals
											.getLabel(getContext(),
													"bolsa.cotacoes.texto.informativo.ativo"));
						}
					} else {
						headerTextInformation
								.setText(Literals
										.getLabel(getContext(),
												"bolsa.cotacoes.texto.informativo.inativo.no.link"));
					}
				}
			}else if (SessionCache.isNFuncionalidadeOn) {
				headerTextInformation
						.setText(Literals
								.getLabel(getContext(),
										"bolsa.cotacoes.texto.informativo.inativo.no.link"));
			}}
	}

	/**
	 * Method used to set the view parent for the popup.
	 * 
	 * @param parent
	 *            the reference to the parent view
	 */
	public void setParentForPopup(ViewGroup parent) {
		// parent is inherited from PopupView. show() uses it and does nothing while it is null.
		this.parent = parent;
	}

	/**
	 * Attaches at offset 0,0. Nothing happens until setParentForPopup has supplied a parent.
	 */
	public void show() {
		if (parent != null)
			super.setView(mThisView, parent, 0, 0);
	}

	/**
	 * x and y are ignored, and the view is always attached at 0,0 in the given parent.
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, 0, 0);
	}

	/**
	 * Nothing is saved, and loadState below ignores what it receives, so a restored popup starts
	 * again from init.
	 */
	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
	}

	/**
	 * Requests a chart URL for a fixed id with interval -1. The image is downloaded by MyTask only
	 * when the server returns a usable response.
	 */
	public void showReutersChart() {
		ReutersChartIn reutersIn = new ReutersChartIn();
		reutersIn.setReutersId("MCP.LS");
		reutersIn.setGraphInterval(-1);

		LayoutUtils.showLoading(mContext);

		// INVISIBLE keeps the chart's layout space while loading. The no-results view is set to
		// GONE so it takes no space until a failure shows it.
		mImageView.setVisibility(View.INVISIBLE);
		mThisView.findViewById(R.id.reutersChart_noResults)
				.setVisibility(View.GONE);
		ViewTaskManager.launchTask(BolsaViewModel.getReutersChart(reutersIn,
				new ServerResponseListener() {

					@SuppressLint("NewApi")
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager
								.removeTask(ViewTaskManager.ViewTaskManagerEnum.ReutersChartTask);

						// Loading is hidden before the image download starts; MyTask hides it
						// again when it finishes.
						LayoutUtils.hideLoading(mContext);

						ReutersChartOut reutersChartOut = (ReutersChartOut) GeneralUtils
								.handleResponse(result, mContext);

						// The chart view is looked up again by the same id that init stored in
						// mImageView.
						if (reutersChartOut != null) {
							MyTask task = new MyTask(
									(ImageView) mThisView
											.findViewById(R.id.reutersChart));
							task.execute(reutersChartOut.getUrl());
						} else {
							mThisView.findViewById(R.id.reutersChart_noResults)
									.setVisibility(View.VISIBLE);
						}
					}
				}), ViewTaskManager.ViewTaskManagerEnum.ReutersChartTask);
	}

	/**
	 * Downloads the chart image in doInBackground and scales and displays it in onPostExecute on
	 * the UI thread. Its own mImageView field shadows the outer one.
	 */
	private class MyTask extends AsyncTask<String, Void, Drawable> {

		ImageView mImageView;

		public MyTask(ImageView iv) {
			mImageView = iv;
		}

		/**
		 * try-with-resources closes the stream. Any IOException, including MalformedURLException,
		 * is printed and leaves the result null, which onPostExecute turns into the no-results
		 * view.
		 */
		@Override
		protected Drawable doInBackground(String... urls) {

			Drawable d = null;
			try (InputStream is = OpenHttpConnection(urls[0])) {
				d = Drawable.createFromStream(is, "src name");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return d;
		}

		/**
		 * A non-null result is assumed to be a BitmapDrawable. Its bitmap is scaled with filtering
		 * to the bolsa_graphic width and height dimensions before being shown.
		 */
		@Override
		protected void onPostExecute(final Drawable d) {
			Bitmap bitmap;
			Drawable result = d;
			if (result != null) {
				bitmap = ((BitmapDrawable) result).getBitmap();
				result = new BitmapDrawable(
						getResources(),
						Bitmap.createScaledBitmap(
								bitmap,
								(int) getResources().getDimension(
										R.dimen.bolsa_graphic_width),
								(int) getResources().getDimension(
										R.dimen.bolsa_graphic_height), true));
				mImageView.setImageDrawable(result);
				mImageView.setVisibility(View.VISIBLE);
			} else {
				mThisView.findViewById(R.id.reutersChart_noResults)
						.setVisibility(View.VISIBLE);
			}

			LayoutUtils.hideLoading(mContext);

			super.onPostExecute(result);
		}

		/**
		 * Opens a GET connection to the URL. The cast to HttpURLConnection requires an http or
		 * https URL; any other scheme throws ClassCastException here.
		 */
		private InputStream OpenHttpConnection(String strURL)
				throws IOException {
			InputStream inputStream = null;
			URL url = new URL(strURL);
			URLConnection conn = url.openConnection();

			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			// Only the connect timeout is set, to 5000 ms; reading the body has no timeout of its
			// own.
			httpConn.setConnectTimeout(5000);
			httpConn.connect();

			// Any status other than 200 disconnects and returns a null stream.
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			} else {
				httpConn.disconnect();
			}

			return inputStream;
		}
	}
}
