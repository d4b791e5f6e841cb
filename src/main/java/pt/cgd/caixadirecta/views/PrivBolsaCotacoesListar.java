/*
 * Shows the stock quotes screen: the user picks a natureza and then either a species type (plus,
 * for the "MERCADO" type, a market) or an index, and the view fetches and draws the matching quote
 * lists. A fresh Load runs a chain of server calls: the brokerage access check, then the screen
 * data (naturezas, markets per natureza, species types and first quotes), then the index list,
 * then the biggest rises and falls. Picker listeners, the search button and the refresh button all
 * go through loadPesquisa, which branches on whether the selected natureza's server code is "IDX".
 * saveState and the Load overload that takes a ViewState keep the picker selections, the lists,
 * mPesquisaLast and any open popup across recreation. The setCotacoes* methods rebuild the content
 * of the cotacoes_lista container and size it from the window width and row height.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertEspecieIndiceConstituintes;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertIndiceConstituintesTest;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndiceListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.BolsaDadosEcranCotacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckCorretagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCotacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaiorSubidaDescida;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaioresSubidasDescidasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaioresSubidasDescidasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Mercado;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Natureza;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.ReutersPopup;
import pt.cgd.caixadirecta.popups.ReutersPopupIndice;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaCotacoesListarViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemListarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivBolsaCotacoesListaEspecies;
import pt.cgd.caixadirecta.widgets.PrivBolsaCotacoesListaIndices;
import pt.cgd.caixadirecta.widgets.PrivBolsaCotacoesListaMaioresSubidasDescidas;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices.DropDownAlertaIndiceListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownEspecieCotacoes;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownEspecieCotacoes.DropDownEspecieCotacoesListener;

/**
 * Componente de listagem de operacoes de bolsa (Componente inicial das Cotacoes)
 */
public class PrivBolsaCotacoesListar extends PrivHomeBaseView {

	/* View-related attribs */
	protected Context mContext;
	/**
	 * Set to 72 by init; the meaning of the value is not defined here.
	 */
	protected int mViewType = 0;
	/**
	 * Literal key for the screen title; initLayout applies it only when it is non-null and
	 * non-empty.
	 */
	protected String mLiteralId = null;
	/**
	 * Returned as is by getViewPagerHeight; stays -1 in this class.
	 */
	protected int mViewPagerMaxHeight = -1;

	/* Data-related attribs */
	protected List<Natureza> mNaturezaList;
	/**
	 * Markets keyed by natureza server code; the especie listener looks up the selected natureza's
	 * code here to fill the market picker.
	 */
	protected Map<String, List<Mercado>> mMercadosPorNaturezaList;
	/**
	 * Species types from the screen data; they feed the especie picker, and an item key of
	 * "MERCADO" makes the market picker visible.
	 */
	protected List<GenericKeyValueItem> mEspecieList;
	protected List<Mercado> mMercadoList;
	protected List<AlertaEspecieReutersIndice> mIndiceList;
	/**
	 * Constituents of the selected index, filled only when the server reports that the index has
	 * constituents.
	 */
	protected List<Especie> mIndiceConstituition;
	protected List<MaiorSubidaDescida> mCotacoesSubidasList;
	protected List<MaiorSubidaDescida> mCotacoesDescidasList;
	protected List<Especie> mCotacoesEspecieList;
	/**
	 * Natureza server code of the last search. loadPesquisa sets it when it starts a request,
	 * before results come back. It picks the restore path and the list widths, and it stops the
	 * rises and falls from loading when it is "IDX".
	 */
	protected String mPesquisaLast = "";

	/* Layout related attribs */
	protected PrivHomeDropDownBoxButtonNaturezas mNaturezaPicker;
	/**
	 * The market picker is visible only in the "MERCADO" species type outside "IDX"; loadPesquisa
	 * sends a single space as the market code when it is not visible.
	 */
	protected PrivHomeDropDownBoxButtonMercados mMercadoPicker;
	protected PrivHomeDropDownBoxButtonIndices mIndicePicker;
	protected PrivHomeDropDownEspecieCotacoes mEspeciePicker;
	protected LinearLayout mCotacoesLista;
	/**
	 * Refresh button inside the current list view; it is looked up again each time a list is
	 * rebuilt, so it always points at the latest one.
	 */
	protected CGDTextView atualizarButton;

	/* Step-related attribs */
	protected int mCurrentStep = 1;

	/* Popup stuff */
	protected boolean mIsShowingPopup;
	/**
	 * Holds MERCADO_ESPECIE or MERCADO_INDICE, so Load can reopen the same kind of popup after a
	 * restore.
	 */
	protected int mPopupType;
	/**
	 * The popup now on screen; each popup's onClose sets it back to null, and saveState stores its
	 * own state only while it is set.
	 */
	protected Restorable mPopupOnScreen;
	/**
	 * Popup type tags kept in mPopupType, one for each of the two popup open methods.
	 */
	private static int MERCADO_ESPECIE = 1;
	private static int MERCADO_INDICE = 2;
	/**
	 * Species type key from the last especie pick, passed to the popup opened by openReuters.
	 */
	String tipoEspecie;
	DadosAtivacaoOut resultOut;
	private PrivBolsaOrdemListarViewState mViewState;
	/**
	 * Market code stored by the listener from getDropDownMercadosListener, which restored state
	 * attaches to the market picker.
	 */
	String codigo;

	/**
	 * All three constructors store the context and then call init, so the view type, title key,
	 * layout id and view id are set before any Load.
	 */
	public PrivBolsaCotacoesListar(Context context) {
		super(context);
		this.mContext=context;
		init();
	}

	public PrivBolsaCotacoesListar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		init();
	}

	public PrivBolsaCotacoesListar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext=context;
		init();
	}

	/**
	 * The view id is the activity's PACKAGE constant, a dot, and this class's simple name.
	 */
	protected void init() {
		mViewType = 72;
		mLiteralId = "bolsa.cotacoes.listar.titulo";
		mLayoutId = R.layout.view_priv_bolsa_cotacoes_listar;

		mViewId = PrivateHomeActivity.PACKAGE + "."
				+ PrivBolsaCotacoesListar.class.getSimpleName();
	}

	/**
	 * Fresh entry point: after the base load, initialize starts the server call chain with default
	 * picker indexes.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		initialize();
	}

	/**
	 * Restore entry point. Only a PrivBolsaCotacoesListarViewState is used; a null state or
	 * another state type gets just the base load.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener,
			ViewState viewState) {
		super.Load(listener, viewState);
		// Lists and pickers are restored before the popup flags, because the popups read the
		// natureza picker and tipoEspecie.
		if (viewState != null
				&& viewState instanceof PrivBolsaCotacoesListarViewState) {
			PrivBolsaCotacoesListarViewState mViewState = (PrivBolsaCotacoesListarViewState) viewState;
			initialize(mViewState);
			mIsShowingPopup = mViewState.isShowingPopup();
			mPopupType = mViewState.getPopupType();
			mPopupOnScreen = mViewState.getPopupOnScreen();
			// The popup reopens with a null species or index and takes its contents from the saved
			// popup state; opening it sets the popup fields again.
			if (mIsShowingPopup) {
				if (mPopupType == MERCADO_ESPECIE)
					openReuters(null, mViewState.getPopUpViewState());
				if (mPopupType == MERCADO_INDICE)
					openReutersIndices(null, mViewState.getPopUpViewState());
			}
		}
	}

	/**
	 * Needs the four pickers that initLayout finds. The lists are stored as the current field
	 * references, and popup state is added only when a popup is open.
	 */
	@Override
	public ViewState saveState() {
		PrivBolsaCotacoesListarViewState viewState = new PrivBolsaCotacoesListarViewState();
		viewState.setNaturezaPicker(mNaturezaPicker.saveState());
		viewState.setMercadoPicker(mMercadoPicker.saveState());
		viewState.setEspeciePicker(mEspeciePicker.saveState());
		viewState.setIndicePicker(mIndicePicker.saveState());
		viewState.setCotacoesSubidasLista(mCotacoesSubidasList);
		viewState.setCotacoesDescidasLista(mCotacoesDescidasList);
		viewState.setCotacoesEspecieLista(mCotacoesEspecieList);
		viewState.setCotacoesIndiceLista(mIndiceList);
		viewState.setPesquisaLast(mPesquisaLast);
		viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setPopupOnScreen(mPopupOnScreen);
		// The popup state is nested in this view's state so Load can pass it back to the reopened
		// popup.
		if (mPopupOnScreen != null) {
			viewState.setPopUpViewState(mPopupOnScreen.saveState());
		}
		return viewState;
	}

	/**
	 * Picker indexes are set before any data arrives: natureza 1, market 0, species -1 (nothing
	 * picked). The loading indicator stays up through the chain and is hidden on failure or by the
	 * rises and falls callback.
	 */
	private void initialize() {
		mNaturezaPicker.setIndexSelected(1);
		mMercadoPicker.setIndexSelected(0);
		mEspeciePicker.setIndexSelected(-1);
		LayoutUtils.showLoading(mContext);

		// Request CorretagemVal
		ViewTaskManager.launchTask(
				BolsaViewModel.getAcessoCorretagem(new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager
								.removeTask(ViewTaskManagerEnum.BolsaAcessoCorretagem);
						// A null result skips the real-time flag, but the screen data request
						// below is still launched.
						CheckCorretagemOut resultOut = (CheckCorretagemOut) GeneralUtils
								.handleResponse(result, getContext());

						// SessionCache.isRealTimeOn later picks the informative text under each
						// list: the active label, or the link to activate brokerage.
						if (resultOut != null)
							SessionCache.isRealTimeOn = resultOut.getCorretagemVal();

						// Request Natureza - Mercado - Especie info
						ViewTaskManager.launchTask(
								BolsaViewModel
										.getBolsaCotacoesDadosEcran(new ServerResponseListener() {
											@Override
											public void taskDone(
													GenericServerResponse result) {
												ViewTaskManager
														.removeTask(ViewTaskManagerEnum.BolsaCotacoesDadosTask);
												BolsaDadosEcranCotacoesOut resultOut = (BolsaDadosEcranCotacoesOut) GeneralUtils
														.handleResponse(result,
																getContext());

												// A null screen data result only hides the loading
												// indicator; the pickers stay empty.
												if (resultOut != null) {
													mNaturezaList = resultOut
															.getNaturezas()
															.getListaNaturezaOut();
													mMercadosPorNaturezaList = resultOut
															.getMercados()
															.getListaMercadosPorNatureza();
													mEspecieList = resultOut
															.getListaTipoEspecie();

													// The natureza picker keeps its current index, which
													// is 1 after initialize, with the "seleccione" label
													// as prompt.
													if (mNaturezaList != null
															&& mNaturezaList
															.size() > 0)
														setNaturezasInfo(resultOut
																.getNaturezaSelecionada());

													if (mEspecieList != null
															&& mEspecieList
															.size() > 0)
														setEspeciesInfo(resultOut
																.getTipoEspecieSelecionada());
													// Without naturezas or without markets per natureza
													// the screen cannot search, so the user goes back to
													// home with a message and the chain stops.
													if (mNaturezaList == null
															|| mNaturezaList
															.size() == 0
															|| mMercadosPorNaturezaList == null
															|| mMercadosPorNaturezaList
															.size() == 0) {
														backToHome(Literals
																.getLabel(
																		getContext(),
																		"generalMessages.noAccountsAvailableOperationMsg"));
														LayoutUtils
																.hideLoading(mContext);
														return;
													}

													// The screen data also carries the first quotes
													// list, which loadIndicesInfo draws once the indices
													// arrive.
													mCotacoesEspecieList = resultOut
															.getCotacoes()
															.getListaEspecies();
													// Records the natureza of these first quotes, so the
													// list widths and the restore path match them.
													mPesquisaLast = mNaturezaPicker
															.getItemSelected()
															.getServerCode();

													// Continues the chain; the rises and falls are
													// requested from inside that callback.
													loadIndicesInfo();
												} else {
													LayoutUtils.hideLoading(mContext);
												}
											}
										}), ViewTaskManagerEnum.BolsaCotacoesDadosTask);

					}
				}), ViewTaskManagerEnum.BolsaAcessoCorretagem);
	}

	/**
	 * Selected indexes are set before restoreViewState so each picker rebuilds with its saved
	 * choice, and listeners are attached again because they are not part of the saved state.
	 */
	private void initialize(PrivBolsaCotacoesListarViewState viewState) {
		// Load pickers indexes
		mNaturezaPicker.setIndexSelected(viewState.getNaturezaPicker()
				.getSelectedIndex());
		mMercadoPicker.setIndexSelected(viewState.getMercadoPicker()
				.getSelectedIndex());
		mEspeciePicker.setIndexSelected(viewState.getEspeciePicker()
				.getSelectedIndex());
		mIndicePicker.setIndexSelected(viewState.getIndicePicker()
				.getSelectedIndex());

		// Restore picker's state
		mNaturezaPicker.restoreViewState(viewState.getNaturezaPicker(),
				getDropDownNaturezasListener());
		mEspeciePicker.restoreViewState(viewState.getEspeciePicker(),
				getDropDownEspecieCotacoesListener());
		mMercadoPicker.restoreViewState(viewState.getMercadoPicker(),
				getDropDownMercadosListener());
		mIndicePicker.restoreViewState(viewState.getIndicePicker(),
				getDropDownAlertaIndicesListener());

		// Restore lists
		mCotacoesSubidasList = viewState.getCotacoesSubidasLista();
		mCotacoesDescidasList = viewState.getCotacoesDescidasLista();
		mCotacoesEspecieList = viewState.getCotacoesEspecieLista();
		mIndiceList = viewState.getCotacoesIndiceLista();
		mPesquisaLast = viewState.getPesquisaLast();

		// setMode needs a natureza selected: it reads its server code to show either the index
		// picker or the species and market pickers.
		setMode();

		// Draws the restored lists; only the rises and falls, or the index check, go back to the
		// server.
		loadPesquisa(viewState);
	}

	/**
	 * The last five characters of the inactive label become a link to the brokerage activation
	 * view, so the label needs at least five characters or setSpan throws.
	 */
	public SpannableString linkText() {
		SpannableString ss = new SpannableString(
				Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.inativo"));
		ClickableSpan clickSpan = new ClickableSpan() {
			@Override
			public void onClick(View arg0) {
				((PrivateHomeActivity) getContext())
						.goToView(PrivBolsaActivarCorretagem.class
								.getSimpleName());
			}
		};
		ss.setSpan(clickSpan, ss.length() - 5, ss.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;

	}

	/**
	 * Needs both a market and a natureza selected; otherwise it returns without a request.
	 */
	protected void loadCotacoesMaioresSubidasInfo() {
		if (mMercadoPicker.getItemSelected() == null
				|| mNaturezaPicker.getItemSelected() == null)
			return;

		// The request key is the selected market's code plus the natureza's server code.
		MaioresSubidasDescidasIn in = new MaioresSubidasDescidasIn();
		in.setMercadoCotId(mMercadoPicker.getItemSelected().getCodigo());
		in.setNaturezaTypeId(mNaturezaPicker.getItemSelected().getServerCode());
		ViewTaskManager.launchTask(BolsaViewModel
				.getBolsaCotacoesMaioresSubidasDescidas(in,
						new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse result) {
								ViewTaskManager
										.removeTask(ViewTaskManagerEnum.BolsaCotacoesListarSubidasDescidasTask);
								// This callback hides the loading indicator that initialize or
								// loadPesquisa showed, whatever the result.
								LayoutUtils.hideLoading(mContext);
								MaioresSubidasDescidasOut resultOut = (MaioresSubidasDescidasOut) GeneralUtils
										.handleResponse(result, mContext);
								if (resultOut != null) {
									mCotacoesSubidasList = resultOut
											.getListaMaioresSubidas();
									mCotacoesDescidasList = resultOut
											.getListaMaioresDescidas();

									setCotacoesEspecieListaMaioresSubidasDescidas();
								}
							}
						}), ViewTaskManagerEnum.BolsaCotacoesListarSubidasDescidasTask);
	}

	/**
	 * Public accessor for the market picker's current selection.
	 */
	public Mercado getMercadoSelected() {
		return mMercadoPicker.getItemSelected();
	}

	protected void loadIndicesInfo() {
		ViewTaskManager.launchTask(
				BolsaViewModel.getAlertaIndices(new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager
								.removeTask(ViewTaskManagerEnum.AlertaIndicesTask);
						AlertaEspecieReutersIndiceListaOut resultOut = (AlertaEspecieReutersIndiceListaOut) GeneralUtils
								.handleResponse(result, mContext);

						if (resultOut != null) {
							mIndiceList = resultOut.getLista();
							AlertaEspecieReutersIndice indiceTodos = new AlertaEspecieReutersIndice();
							indiceTodos.setDescricao("Todos");
							mIndiceList.add(0, indiceTodos);
							setIndicesInfo();
							// The species list must be drawn first: setCotacoesEspecieLista clears
							// the container, and the rises and falls loaded next are added after
							// it.
							setCotacoesEspecieLista();
							// carregar maiores subidas e descidas
							loadCotacoesMaioresSubidasInfo();
						} else {
							LayoutUtils.hideLoading(mContext);
						}
					}
				}), ViewTaskManagerEnum.AlertaIndicesTask);
	}

	/**
	 * The key argument is not used; the picker keeps whatever index it has.
	 */
	protected void setNaturezasInfo(String key) {
		mNaturezaPicker.setNaturezaList(mNaturezaList, Literals.getLabel(
				mContext, "bolsa.cotacoes.listar.opcao.seleccione"),
				mNaturezaPicker.getSelectedIndex(),
				null, true, getDropDownNaturezasListener());
	}

	/**
	 * The picker starts at index 0, with key as the preselected market code. Picking a market here
	 * starts a new search right away.
	 */
	protected void setMercadosInfo(String key) {
		mMercadoPicker.setList(mMercadoList, Literals.getLabel(mContext,
				"bolsa.cotacoes.listar.opcao.seleccione"), 0, key, true,
				new DropDownMercadoListener() {
					@Override
					public void mercadoPicked(Mercado pickedMercado) {
						loadPesquisa();
					}
				});
	}

	/**
	 * Index -1 leaves no species picked until the key, which is the server's selected type,
	 * matches an item.
	 */
	protected void setEspeciesInfo(String key) {
		mEspeciePicker.setList(mEspecieList, -1, key, true,
				getDropDownEspecieCotacoesListener());
	}

	/**
	 * On a pick it stores the type key for the popup, updates market visibility and, when the
	 * market picker is shown, refills it with the current natureza's markets while keeping the old
	 * market code. Then it searches.
	 */
	protected DropDownEspecieCotacoesListener getDropDownEspecieCotacoesListener() {
		return new DropDownEspecieCotacoesListener() {
			@Override
			public void especieCotacoesPicked(GenericKeyValueItem pickedEspecieCotacoes) {
				tipoEspecie = pickedEspecieCotacoes.getItemKey();
				setMercadosVisibility();
				// The map lookup uses the natureza server code, so a natureza without an entry
				// gives the picker a null list.
				if (mMercadoPicker.getVisibility() == View.VISIBLE && mMercadosPorNaturezaList != null && mNaturezaPicker.getItemSelected() != null) {
					mMercadoList = mMercadosPorNaturezaList.get(mNaturezaPicker.getItemSelected().getServerCode());
					setMercadosInfo(mMercadoPicker.getItemSelected() != null ? mMercadoPicker
							.getItemSelected().getCodigo() : null);
				}
				loadPesquisa();
			}
		};
	}

	/**
	 * The market picker and its label are shown only for the "MERCADO" species type outside the
	 * "IDX" natureza.
	 */
	private void setMercadosVisibility() {
		int visibility = View.GONE;
		if (mEspeciePicker.getItemSelected() != null
				&& mEspeciePicker.getItemSelected().getItemKey().equals("MERCADO") && mNaturezaPicker.getItemSelected() != null && !mNaturezaPicker.getItemSelected().getServerCode().equals("IDX"))
			visibility = View.VISIBLE;
		else {
			// Tablets use INVISIBLE so the hidden picker still holds its slot in the side-by-side
			// row; phones use GONE so the column closes up.
			if (LayoutUtils.isTablet(mContext))
				visibility = View.INVISIBLE;
			else
				visibility = View.GONE;
		}
		findViewById(R.id.mercado_picker_label)
				.setVisibility(visibility);
		mMercadoPicker.setVisibility(visibility);
	}

	/**
	 * Species mode: the index picker and its label are hidden, the species picker is shown, and
	 * market visibility is worked out again.
	 */
	protected void setEspeciesVisibility() {
		findViewById(R.id.indice_picker_label).setVisibility(View.GONE);
		mIndicePicker.setVisibility(View.GONE);
		findViewById(R.id.especie_picker_label).setVisibility(View.VISIBLE);
		mEspeciePicker.setVisibility(View.VISIBLE);
		setMercadosVisibility();
	}

	/**
	 * Index mode is the mirror of species mode; market visibility is still worked out, and it
	 * comes to hidden under "IDX".
	 */
	protected void setIndicesVisibility() {
		findViewById(R.id.indice_picker_label).setVisibility(View.VISIBLE);
		mIndicePicker.setVisibility(View.VISIBLE);
		findViewById(R.id.especie_picker_label).setVisibility(View.GONE);
		mEspeciePicker.setVisibility(View.GONE);
		setMercadosVisibility();
	}

	protected void setIndicesInfo() {
		mIndicePicker.setList(mIndiceList, Literals.getLabel(mContext,
				"bolsa.cotacoes.listar.opcao.seleccione"), 0, true, null,
				getDropDownAlertaIndicesListener());
	}

	/**
	 * Shows the loading indicator before loadPesquisa, which then decides whether a server call is
	 * needed.
	 */
	protected DropDownAlertaIndiceListener getDropDownAlertaIndicesListener() {
		return new DropDownAlertaIndiceListener() {
			@Override
			public void indicePicked(AlertaEspecieReutersIndice pickedIndice) {
				LayoutUtils.showLoading(mContext);
				loadPesquisa();
			}
		};
	}

	/**
	 * A natureza change switches the picker mode, and searches only if a species type is already
	 * picked.
	 */
	protected DropDownNaturezasListener getDropDownNaturezasListener() {
		return new DropDownNaturezasListener() {
			@Override
			public void naturezaPicked(Natureza pickedNatureza) {
				setMode();
				if (mEspeciePicker.getItemSelected() != null)
					loadPesquisa();
			}
		};
	}

	/**
	 * Unlike the listener from setMercadosInfo, this one only stores the picked code and does not
	 * search.
	 */
	protected DropDownMercadoListener getDropDownMercadosListener() {
		return new DropDownMercadoListener() {
			@Override
			public void mercadoPicked(Mercado pickedMercado) {
				codigo = pickedMercado.getCodigo();
			}
		};
	}

	/**
	 * "IDX" selects the index mode; any other natureza code selects the species mode.
	 */
	protected void setMode() {
		if (mNaturezaPicker.getItemSelected().getServerCode().equals("IDX"))
			setModeIndices();
		else
			setModeEspecies();
	}

	protected void setModeIndices() {
		setIndicesVisibility();
	}

	protected void setModeEspecies() {
		setEspeciesVisibility();
		setMercadosVisibility();
	}

	/**
	 * Non-"IDX" natureza: it queries quotes by species type key (or, when the species picker is
	 * hidden, by the index's id), market code or a single space, and natureza code. "IDX": it
	 * checks whether the chosen index has constituents and lists them, or lists the indices.
	 */
	protected void loadPesquisa() {
		LayoutUtils.showLoading(mContext);
		if (mNaturezaPicker.getItemSelected() != null
				&& !mNaturezaPicker.getItemSelected().getServerCode()
						.equals("IDX")) {
			// With the species picker shown and nothing picked there is nothing to query, so it
			// hides loading and stops.
			if (mEspeciePicker.getVisibility() == View.VISIBLE
					&& mEspeciePicker.getItemSelected() == null) {
				LayoutUtils.hideLoading(mContext);
				return;
			}
			// The result replaces mCotacoesEspecieList, and the rises and falls are loaded after
			// it unless mPesquisaLast is "IDX".
			ViewTaskManager.launchTask(BolsaViewModel.getConsultaCotacoes(
					(mEspeciePicker.getVisibility() == View.VISIBLE ?
							 mEspeciePicker.getItemSelected().getItemKey():mIndicePicker.getItemSelected().getReutersId().getReutersId()),
					mMercadoPicker.getVisibility() == View.VISIBLE ? mMercadoPicker
							.getItemSelected().getCodigo() : " ",
					mNaturezaPicker.getItemSelected().getServerCode(),
					new ServerResponseListener() {
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager
									.removeTask(ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
							LayoutUtils.hideLoading(mContext);
							ConsultaCotacoesOut resultOut = (ConsultaCotacoesOut) GeneralUtils
									.handleResponse(result, mContext);
							if (resultOut != null) {
								mCotacoesEspecieList = resultOut
										.getListaEspecies();

								setCotacoesEspecieLista();
								verifyCotacoesEspecieListaMaioresSubidasDescidas();
							}
						}
					}), ViewTaskManagerEnum.BolsaConsultaCotacoesTask);
		} else {
			if (mIndicePicker.getItemSelected().getId() != null) {
				ViewTaskManager
						.launchTask(
								BolsaViewModel
										.getAlertaIndicesTest(
												mIndicePicker
														.getItemSelected()
														.getId().getIndiceId()
														.toString(),
												new ServerResponseListener() {
													@Override
													public void taskDone(
															GenericServerResponse result) {
														ViewTaskManager
																.removeTask(ViewTaskManagerEnum.BolsaIndicesConstituintesTest);
														LayoutUtils
																.hideLoading(mContext);
														AlertIndiceConstituintesTest resultOut = (AlertIndiceConstituintesTest) GeneralUtils
																.handleResponse(
																		result,
																		mContext);
														if (resultOut != null) {
															// An index without constituents shows the index list
															// filtered to the selected one. Otherwise a second
															// call fetches its constituents, and loading was
															// already hidden by the first callback.
															if (!resultOut
																	.getflgconstituintes()) {
																setCotacoesIndiceLista();
															} else {
																ViewTaskManager
																		.launchTask(
																				BolsaViewModel
																						.getAlertaIndicesConstituition(
																								mIndicePicker
																										.getItemSelected()
																										.getId()
																										.getIndiceId()
																										.toString(),
																								new ServerResponseListener() {
																									@Override
																									public void taskDone(
																											GenericServerResponse result) {
																										ViewTaskManager
																												.removeTask(ViewTaskManagerEnum.BolsaIndicesConstituintes);
																										AlertEspecieIndiceConstituintes resultOut = (AlertEspecieIndiceConstituintes) GeneralUtils
																												.handleResponse(
																														result,
																														mContext);
																										if (resultOut != null) {
																											mIndiceConstituition = resultOut
																													.getEspecies();
																											setCotacoesIndiceConstituintes();
																										}
																									}
																								}),
																				ViewTaskManagerEnum.BolsaIndicesConstituintes);
															}
														}
													}
												}),
								ViewTaskManagerEnum.BolsaIndicesConstituintesTest);
			} else {
				LayoutUtils.hideLoading(mContext);
				setCotacoesIndiceLista();
			}
		}
		// Set as soon as the request starts, so it holds the natureza of the latest search even
		// while results are pending.
		mPesquisaLast = mNaturezaPicker.getItemSelected().getServerCode();
	}

	/**
	 * Restore path: it uses mPesquisaLast, not the current picker, to choose between drawing the
	 * saved species list and checking the saved index.
	 */
	protected void loadPesquisa(PrivBolsaCotacoesListarViewState viewState) {
		LayoutUtils.showLoading(mContext);
		// The species list is drawn from saved data, and only the rises and falls are fetched
		// again; their callback hides loading.
		if (!mPesquisaLast.equals("IDX")) {
			setCotacoesEspecieLista();
			verifyCotacoesEspecieListaMaioresSubidasDescidas();
		} else {
			// indice "Todos" nao tem id: mostrar a lista de indices
			if (mIndicePicker.getItemSelected().getId() == null) {
				LayoutUtils.hideLoading(mContext);
				setCotacoesIndiceLista();
				return;
			}
			// Same two-step check as in loadPesquisa: first whether the index has constituents,
			// then fetch them only if it does.
			ViewTaskManager
					.launchTask(
							BolsaViewModel.getAlertaIndicesTest(mIndicePicker
									.getItemSelected().getId().getIndiceId()
									.toString(), new ServerResponseListener() {
								@Override
								public void taskDone(
										GenericServerResponse result) {
									ViewTaskManager
											.removeTask(ViewTaskManagerEnum.BolsaIndicesConstituintesTest);
									LayoutUtils.hideLoading(mContext);
									AlertIndiceConstituintesTest resultOut = (AlertIndiceConstituintesTest) GeneralUtils
											.handleResponse(result, mContext);
									if (resultOut != null) {
										if (!resultOut.getflgconstituintes()) {
											LayoutUtils.hideLoading(mContext);
											setCotacoesIndiceLista();
										} else {
											ViewTaskManager
													.launchTask(
															BolsaViewModel.getAlertaIndicesConstituition(
																	mIndicePicker
																			.getItemSelected()
																			.getId()
																			.getIndiceId()
																			.toString(),
																	new ServerResponseListener() {
																		@Override
																		public void taskDone(
																				GenericServerResponse result) {
																			ViewTaskManager
																					.removeTask(ViewTaskManagerEnum.BolsaIndicesConstituintes);
																			AlertEspecieIndiceConstituintes resultOut = (AlertEspecieIndiceConstituintes) GeneralUtils
																					.handleResponse(
																							result,
																							mContext);
																			if (resultOut != null) {
																				mIndiceConstituition = resultOut
																						.getEspecies();
																				setCotacoesIndiceConstituintes();
																			}
																		}
																	}),
															ViewTaskManagerEnum.BolsaIndicesConstituintes);
										}
									}
								}
							}), ViewTaskManagerEnum.BolsaIndicesConstituintesTest);
		}
	}

	/**
	 * The rises and falls are not loaded for the "IDX" natureza.
	 */
	protected void verifyCotacoesEspecieListaMaioresSubidasDescidas() {
		if (!mPesquisaLast.equals("IDX"))
			loadCotacoesMaioresSubidasInfo();
	}

	/* Set the small lists */
	protected void setCotacoesIndiceLista() {
		// Usable width is the window width minus padding on both sides. For example, a 1080 px
		// window with 16 px padding gives 1048.
		int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext
				.getResources().getDimension(
						LayoutUtils.isTablet(mContext) ? R.dimen.transf_side_padding
								: R.dimen.privhome_left_padding) * 2));
		mCotacoesLista = (LinearLayout) mRootView
				.findViewById(R.id.cotacoes_lista);
		// Row height in px, cast to int, used below for the list height.
		int bolsa_cotacoes_row_height = (int) mContext.getResources()
				.getDimension(R.dimen.bolsa_cotacoes_row_height);

		PrivBolsaCotacoesListaIndices bal = new PrivBolsaCotacoesListaIndices(
				mContext, mRootView, this);

		if (mIndicePicker.getSelectedIndex() == 0) {
			bal.setLista(mIndiceList.subList(1, mIndiceList.size()));
		} else {
			bal.setLista(mIndiceList.subList(mIndicePicker.getSelectedIndex(),
					mIndicePicker.getSelectedIndex() + 1));
		}

		bal.getView()
				.findViewById(R.id.list_header)
				.getLayoutParams().width = (int) (screenWidth - mContext
				.getResources().getDimension(R.dimen.privhome_left_padding));

		bal.getView()
				.findViewById(R.id.texto_informativo)
				.getLayoutParams().width = (int) (screenWidth - mContext
				.getResources().getDimension(R.dimen.privhome_left_padding));

		// The refresh button and the informative text are shown only when
		// SessionCache.isNFuncionalidadeOn is set; the refresh button runs a new search.
		if (SessionCache.isNFuncionalidadeOn) {
			bal.getView().findViewById(R.id.image_atualizar).setVisibility(View.VISIBLE);
			bal.getView().findViewById(R.id.texto_informativo_layout).setVisibility(View.VISIBLE);
			atualizarButton = (CGDTextView) bal.getView().findViewById(R.id.actualizar);
			atualizarButton.setVisibility(View.VISIBLE);
			CGDTextView textoInformativo = (CGDTextView) bal.getView().findViewById(R.id.texto_informativo);
			// LinkMovementMethod is needed so the ClickableSpan from linkText gets taps.
			if (SessionCache.isRealTimeOn) {
				textoInformativo.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
			} else {
				textoInformativo.setText(linkText());
				textoInformativo.setMovementMethod(LinkMovementMethod.getInstance());
			}

			atualizarButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					loadPesquisa();
				}
			});
		}

		int count = 0;
		for (AlertaEspecieReutersIndice value : mIndiceList) {
			if (value != null) {
				count++;
			}
		}

		bal.getView().findViewById(R.id.list).getLayoutParams().width = screenWidth;
		// Phone height is 90% of a row per item with integer math. For example, a 50 px row gives
		// 45 px, and 4 items give 180 px. Tablet height is one row per item plus one extra row.
		if (!LayoutUtils.isTablet(mContext))
			bal.getView()
					.findViewById(R.id.list)
					.getLayoutParams().height = ((bolsa_cotacoes_row_height
					* 9 / 10) * count);
		else
			bal.getView().findViewById(R.id.list).getLayoutParams().height = (mIndiceList
					.size() * bolsa_cotacoes_row_height + bolsa_cotacoes_row_height);

		// The container is cleared so each search shows a single list.
		mCotacoesLista.removeAllViews();
		mCotacoesLista.addView(bal.getView());
	}

	/**
	 * Draws the constituents of the selected index using the species list widget.
	 */
	protected void setCotacoesIndiceConstituintes() {
		mCotacoesLista = (LinearLayout) mRootView
				.findViewById(R.id.cotacoes_lista);
		int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext
				.getResources().getDimension(
						LayoutUtils.isTablet(mContext) ? R.dimen.transf_side_padding
								: R.dimen.privhome_left_padding) * 2));
		int bolsa_cotacoes_row_height = (int) mContext.getResources()
				.getDimension(R.dimen.bolsa_cotacoes_row_height);

		PrivBolsaCotacoesListaEspecies bal = new PrivBolsaCotacoesListaEspecies(
				mContext, mRootView, this);
		bal.setLista(mIndiceConstituition);
		// No padding is taken off under "IDX", which is the usual case here; the list width is set
		// again to screenWidth below.
		bal.getView()
				.findViewById(R.id.list)
				.getLayoutParams().width = (int) (screenWidth - (mPesquisaLast
				.equals("IDX") ? 0 : (LayoutUtils.isTablet(mContext) ? mContext
				.getResources().getDimension(R.dimen.transf_side_padding)
				: (mContext.getResources()
						.getDimension(R.dimen.privhome_left_padding) * 2))));

		atualizarButton = (CGDTextView) bal.getView().findViewById(R.id.actualizar);
		CGDTextView textoInformativo = (CGDTextView) bal.getView().findViewById(R.id.texto_informativo);
		// Header and text widths take padding off only when mPesquisaLast is "A10"; otherwise they
		// span the full usable width.
		bal.getView()
				.findViewById(R.id.list_header)
				.getLayoutParams().width = (int) (screenWidth - (mPesquisaLast
				.equals("A10") ? (LayoutUtils.isTablet(mContext) ? mContext
				.getResources().getDimension(R.dimen.transf_side_padding)
				: (mContext.getResources()
				.getDimension(R.dimen.privhome_left_padding) * 2)) : 0));
		bal.getView()
				.findViewById(R.id.texto_informativo)
				.getLayoutParams().width = (int) (screenWidth - (mPesquisaLast
				.equals("A10") ? (LayoutUtils.isTablet(mContext) ? mContext
				.getResources().getDimension(R.dimen.transf_side_padding)
				: (mContext.getResources()
				.getDimension(R.dimen.privhome_left_padding) * 2)) : 0));

		// Same refresh and informative text rules as setCotacoesIndiceLista, and here the text
		// view is also made visible.
		if (SessionCache.isNFuncionalidadeOn) {
			bal.getView().findViewById(R.id.image_atualizar).setVisibility(View.VISIBLE);
			bal.getView().findViewById(R.id.texto_informativo_layout).setVisibility(View.VISIBLE);
			atualizarButton = (CGDTextView) bal.getView().findViewById(R.id.actualizar);
			atualizarButton.setVisibility(View.VISIBLE);
			textoInformativo.setVisibility(View.VISIBLE);

			if (SessionCache.isRealTimeOn) {
				textoInformativo.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
			} else {
				textoInformativo.setText(linkText());
				textoInformativo.setMovementMethod(LinkMovementMethod.getInstance());
			}

			atualizarButton.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							loadPesquisa();
						}
					});
		}

		bal.getView().findViewById(R.id.list).getLayoutParams().width = screenWidth;
		// Non-null constituents are counted for the phone height.
		int count = 0;
		for (Especie value : mIndiceConstituition) {
			if (value != null) {
				count++;
			}
		}

		bal.getView().findViewById(R.id.list).getLayoutParams().width = screenWidth;
		// For example, with a 60 px row and 10 constituents: phone (54 × 10) = 540 px, tablet (10
		// × 60 + 60) = 660 px.
		if (!LayoutUtils.isTablet(mContext))
			bal.getView().findViewById(R.id.list).getLayoutParams().height = ((bolsa_cotacoes_row_height * 9 / 10) * count);
		else
			bal.getView().findViewById(R.id.list).getLayoutParams().height = (mIndiceConstituition
					.size() * bolsa_cotacoes_row_height + bolsa_cotacoes_row_height);

		// Replaces whatever list was shown before with the constituents.
		mCotacoesLista.removeAllViews();
		mCotacoesLista.addView(bal.getView());
	}

	/**
	 * Draws mCotacoesEspecieList and sets mCotacoesLista, which
	 * setCotacoesEspecieListaMaioresSubidasDescidas then appends to.
	 */
	protected void setCotacoesEspecieLista() {
		int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext
				.getResources().getDimension(
						LayoutUtils.isTablet(mContext) ? R.dimen.transf_side_padding
								: R.dimen.privhome_left_padding) * 2));
		mCotacoesLista = (LinearLayout) mRootView
				.findViewById(R.id.cotacoes_lista);
		int bolsa_cotacoes_row_height = (int) mContext.getResources()
				.getDimension(R.dimen.bolsa_cotacoes_row_height);

		PrivBolsaCotacoesListaEspecies bal = new PrivBolsaCotacoesListaEspecies(
				mContext, mRootView, this);
		// The first list width depends on mPesquisaLast: the full usable width for "IDX",
		// otherwise minus the side padding again; the final width is set to screenWidth below.
		bal.setLista(mCotacoesEspecieList);
		bal.getView()
				.findViewById(R.id.list)
				.getLayoutParams().width = (int) (screenWidth - (mPesquisaLast
				.equals("IDX") ? 0 : (LayoutUtils.isTablet(mContext) ? mContext
				.getResources().getDimension(R.dimen.transf_side_padding)
				: (mContext.getResources()
						.getDimension(R.dimen.privhome_left_padding) * 2))));
		bal.getView()
				.findViewById(R.id.list_header)
				.getLayoutParams().width = (int) (screenWidth - mContext
				.getResources().getDimension(R.dimen.privhome_left_padding));

		bal.getView()
				.findViewById(R.id.texto_informativo)
				.getLayoutParams().width = (int) (screenWidth - mContext
				.getResources().getDimension(R.dimen.privhome_left_padding));

		// Same gating as the other lists; the refresh button repeats the current search with the
		// pickers as they are now.
		if (SessionCache.isNFuncionalidadeOn) {
			bal.getView().findViewById(R.id.image_atualizar).setVisibility(View.VISIBLE);
			bal.getView().findViewById(R.id.texto_informativo_layout).setVisibility(View.VISIBLE);
			atualizarButton = (CGDTextView) bal.getView().findViewById(R.id.actualizar);
			atualizarButton.setVisibility(View.VISIBLE);

			CGDTextView textoInformativo = (CGDTextView) bal.getView().findViewById(R.id.texto_informativo);
			textoInformativo.setVisibility(View.VISIBLE);

			atualizarButton = (CGDTextView) bal.getView().findViewById(R.id.actualizar);

			// The real-time flag from the brokerage check picks a plain label or the activation
			// link.
			if (SessionCache.isRealTimeOn) {
				textoInformativo.setText(Literals.getLabel(getContext(), "bolsa.cotacoes.texto.informativo.ativo"));
			} else {
				textoInformativo.setText(linkText());
				textoInformativo.setMovementMethod(LinkMovementMethod.getInstance());
			}

			atualizarButton.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							loadPesquisa();
						}
					});
		}

		// contar os elementos nao nulos para calcular a altura da lista
		int count = 0;
		for (Especie value : mCotacoesEspecieList) {
			if (value != null) {
				count++;
			}
		}
		bal.getView().findViewById(R.id.list)
				.getLayoutParams().width = screenWidth;

		// Phones count only non-null items, while tablets use the full list size plus one row.
		if (!LayoutUtils.isTablet(mContext))
			bal.getView()
					.findViewById(R.id.list)
					.getLayoutParams().height = ((bolsa_cotacoes_row_height
					* 9 / 10) * count);
		else
			bal.getView().findViewById(R.id.list).getLayoutParams().height = (mCotacoesEspecieList
					.size() * bolsa_cotacoes_row_height + bolsa_cotacoes_row_height);

		// Clearing first is what lets the rises and falls lists be added below this one without
		// stacking up across searches.
		mCotacoesLista.removeAllViews();
		mCotacoesLista.addView(bal.getView());

	}

	/**
	 * Needs mCotacoesLista from an earlier setCotacoes* call. It does not clear the container; it
	 * adds the rises list and then the falls list after what is already shown, each with 10 px
	 * left padding and its own title literal.
	 */
	protected void setCotacoesEspecieListaMaioresSubidasDescidas() {
		PrivBolsaCotacoesListaMaioresSubidasDescidas balS = new PrivBolsaCotacoesListaMaioresSubidasDescidas(
				mContext, mRootView, this);
		balS.setLista(mCotacoesSubidasList);
		// Added before it is padded and titled, so it appears even if later setup fails.
		mCotacoesLista.addView(balS.getView());
		balS.getView().setPadding(10, 0, 0, 0);
		((CGDTextView) balS.getView().findViewById(R.id.header))
				.setLiteral("bolsa.cotacoes.listar.lista.subidas.titulo");

		PrivBolsaCotacoesListaMaioresSubidasDescidas balD = new PrivBolsaCotacoesListaMaioresSubidasDescidas(
				mContext, mRootView, this);
		balD.setLista(mCotacoesDescidasList);
		mCotacoesLista.addView(balD.getView());
		balD.getView().setPadding(10, 0, 0, 0);
		((CGDTextView) balD.getView().findViewById(R.id.header))
				.setLiteral("bolsa.cotacoes.listar.lista.descidas.titulo");
	}

	/**
	 * Finds the four pickers and wires the search button. On tablets the picker groups are laid
	 * out horizontally with computed column widths; on phones they stack vertically.
	 */
	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);
		// The title is set only when a literal key is present.
		if (mLiteralId != null && !mLiteralId.equals(""))
			((CGDTextView) findViewById(R.id.operations_main_title))
					.setLiteral(mLiteralId);

		mNaturezaPicker = (PrivHomeDropDownBoxButtonNaturezas) mRootView
				.findViewById(R.id.natureza_picker);

		mEspeciePicker = (PrivHomeDropDownEspecieCotacoes) mRootView
				.findViewById(R.id.especie_picker);

		mMercadoPicker = (PrivHomeDropDownBoxButtonMercados) mRootView
				.findViewById(R.id.mercado_picker);

		mIndicePicker = (PrivHomeDropDownBoxButtonIndices) mRootView
				.findViewById(R.id.indice_picker);

		// The search button runs the same loadPesquisa as the picker listeners.
		findViewById(R.id.search_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						loadPesquisa();
					}
				});

		/* Em tablets os seletores ficam lado a lado, com larguras calculadas */
		if (LayoutUtils.isTablet(mContext)) {
			((LinearLayout) findViewById(R.id.transactions_step1_group1_container))
					.setOrientation(LinearLayout.HORIZONTAL);
			((LinearLayout) findViewById(R.id.transactions_step1_group2_container))
					.setOrientation(LinearLayout.HORIZONTAL);
			// On tablets the usable width is the window width minus twice transf_side_padding. The
			// padding is cast to int before it is halved below.
			int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext
					.getResources().getDimension(R.dimen.transf_side_padding) * 2));
			// Each column is half the usable width minus half the padding, and the right column is
			// 1 px narrower. For example, a 1280 px window with 32 px padding gives 1216; left
			// 592, right 591, and with the 32 px empty column 1215 in all.
			findViewById(R.id.transactions_step1_natureza_picker_container)
					.getLayoutParams().width = screenWidth
					/ 2
					- (int) mContext.getResources().getDimension(
					R.dimen.transf_side_padding) / 2;
			findViewById(R.id.transactions_step1_especies_picker_container)
					.getLayoutParams().width = screenWidth
					/ 2
					- (int) mContext.getResources().getDimension(
					R.dimen.transf_side_padding) / 2 - 1;
			findViewById(R.id.transactions_step1_mercado_container)
					.getLayoutParams().width = screenWidth
					/ 2
					- (int) mContext.getResources().getDimension(
							R.dimen.transf_side_padding) / 2;
			findViewById(R.id.transactions_step1_pesquisa_container)
					.getLayoutParams().width = screenWidth
					/ 2
					- (int) mContext.getResources().getDimension(
							R.dimen.transf_side_padding) / 2 - 1;

			// The spacer columns between the pickers are one padding wide.
			findViewById(R.id.empty_column)
					.getLayoutParams().width = (int) mContext
					.getResources().getDimension(R.dimen.transf_side_padding);
			findViewById(R.id.empty_column_mercado)
					.getLayoutParams().width = (int) mContext
					.getResources().getDimension(R.dimen.transf_side_padding);
		} else {
			((LinearLayout) findViewById(R.id.transactions_step1_group1_container))
					.setOrientation(LinearLayout.VERTICAL);
			((LinearLayout) findViewById(R.id.transactions_step1_group2_container))
					.setOrientation(LinearLayout.VERTICAL);
		}
	}

	/**
	 * Returns mViewPagerMaxHeight unchanged.
	 */
	public int getViewPagerHeight() {
		return mViewPagerMaxHeight;
	}

	/**
	 * The popup takes the last picked species type and the selected natureza's server code, so a
	 * natureza must be selected.
	 */
	public void openReuters(Especie especie, ViewState viewState) {
		ReutersPopup popup = new ReutersPopup(mContext, tipoEspecie);
		popup.setParentForPopup(mRootView);
		// Passing a null species, as the restore path does, leaves the popup's contents to
		// loadState.
		popup.setEspecie(especie, mNaturezaPicker.getItemSelected().getServerCode());
		popup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		// It is shown before loadState, and the popup fields are set afterwards so saveState
		// includes it; onClose clears them when it is dismissed.
		popup.show();
		popup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = popup;
		mPopupType = MERCADO_ESPECIE;
	}

	/**
	 * Index version of openReuters: same popup bookkeeping, tagged MERCADO_INDICE so Load reopens
	 * this kind.
	 */
	public void openReutersIndices(AlertaEspecieReutersIndice indice,
			ViewState viewState) {
		ReutersPopupIndice popup = new ReutersPopupIndice(mContext);
		popup.setParentForPopup(mRootView);
		popup.setIndice(indice);
		popup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		// The same order as openReuters: show, load the saved state, then mark the popup as on
		// screen.
		popup.show();
		popup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = popup;
		mPopupType = MERCADO_INDICE;
	}

}
