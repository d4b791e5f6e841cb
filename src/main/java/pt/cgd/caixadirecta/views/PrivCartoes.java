/*
 * Runs a card screen: it fetches the card list, lets the user pick a card account from a
 * drop-down, and shows balances, loyalty data, card conditions and a drawer of movement modules
 * that matches the chosen account's kind (debit, credit or prepaid). A fresh Load starts the
 * card-list request, fills the picker and hands it mDropDownAccountsListener. When itemPicked runs
 * it classifies the account: the first pick renders straight from the card-list response, and
 * later picks fetch that account's balances and movements before rendering. The fields
 * mCurrentTipoCartao and mFiltro steer every branch, and filter changes sent back by drawer
 * modules either reload movements from the server or rebuild the drawer locally. saveState and the
 * state-restoring Load carry the selection, both responses, the filter, the card kind and a popup
 * flag across recreation, so a restore can re-render without a new card-list request.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacoesCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.Cartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesSaldosMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosContaControlo;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentosContaCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ProgramaFidelizacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartoesAssociadosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CondicoesCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.CashAdvanceViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoDebito;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoPrePago;
import pt.cgd.caixadirecta.popups.CartoesAssociadosPopupSmartphone;
import pt.cgd.caixadirecta.popups.CondicoesCartaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.ContaControloPopupSmartphone;
import pt.cgd.caixadirecta.popups.DetalheAutorizacaoPopup;
import pt.cgd.caixadirecta.popups.PapSaberMaisPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewCartoesViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivCartoesCreditoMovimentosBaixoValor;
import pt.cgd.caixadirecta.widgets.PrivCartoesCreditoMovimentosCartao;
import pt.cgd.caixadirecta.widgets.PrivCartoesCreditoMovimentosPagamentosFraccionados;
import pt.cgd.caixadirecta.widgets.PrivCartoesDebitoMovimentosBaixoValor;
import pt.cgd.caixadirecta.widgets.PrivCartoesDebitoMovimentosCartao;
import pt.cgd.caixadirecta.widgets.PrivCartoesFiltroCartaoCreditoSlider;
import pt.cgd.caixadirecta.widgets.PrivCartoesFiltroCartaoDebitoSlider;
import pt.cgd.caixadirecta.widgets.PrivCartoesFiltroCartaoPrePagoSlider;
import pt.cgd.caixadirecta.widgets.PrivCartoesMovimentosCartaoRodape;
import pt.cgd.caixadirecta.widgets.PrivCartoesPagamentosFraccionadosRodape;
import pt.cgd.caixadirecta.widgets.PrivCartoesPrePagoMovimentosCartao;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawer;
import pt.cgd.caixadirecta.widgets.PrivHomeMainMontras;
import pt.cgd.caixadirecta.widgets.PrivHomeMainShortcuts;
import pt.cgd.caixadirecta.widgets.PrivPapWidget;

/**
 * Screen view on top of PrivHomeBaseView. init gives the base class a view id and a layout
 * resource. initLayout calls super.initLayout before any findViewById lookup, so every view field
 * below is resolved only after the base class has set up that layout.
 */
public class PrivCartoes extends PrivHomeBaseView
{

	// fields
	private final String VIEWID = PrivCartoes.class.getPackage().getName() + "." + PrivCartoes.class.getSimpleName();

	// data
	private DadosCartoesOut mDadosCartoes;
	/**
	 * Response of the per-account request made in loadDadosContaTask. It stays null until an
	 * account after the first has been loaded, and it is cleared again when that request fails. On
	 * restore, whether it is null decides between loadCartao and loadCartaoFirstTime.
	 */
	private DadosCartoesSaldosMovimentosOut mDadosCartoesSaldosMovimentos;
	/**
	 * Copied from whichever response was rendered last. A null value hides the control-account
	 * wrapper and makes showContaControloPopup do nothing.
	 */
	private DadosContaControlo mDadosContaControlo;

	// ui
	private DropDownBox mAccountPicker;
	/**
	 * This view itself, kept as a ViewGroup parent for slider modules and popups that need one.
	 */
	private View mThisView;
	/**
	 * Slider drawer that holds the movement modules. Each insert*ToSlider method empties it and
	 * fills it again.
	 */
	private PrivHomeDrawer mDrawer;
	/**
	 * Picker position of the current account. Only itemPicked and the restoring Load change it,
	 * and saveState stores it.
	 */
	private int mContaSeleccionadaIndex;
	/**
	 * Current movement filter. Its concrete class must match mCurrentTipoCartao, because the code
	 * casts it to the credit, debit or prepaid subclass by kind. itemPicked sets it back to null
	 * so that the next render builds a new one.
	 */
	private FiltroMovimentosCartao mFiltro;
	/**
	 * Shown only for credit cards whose authorizations value is above zero; showSaldos hides it
	 * for debit and prepaid.
	 */
	private Button mAutorizacoesButton;
	/**
	 * Columns that receive card-condition rows. On phones initLayout points the right field at the
	 * left container, so every row lands in one column.
	 */
	private LinearLayout mCondicoesCartao_container_left;
	private LinearLayout mCondicoesCartao_container_right;
	/**
	 * Each balance has a label, value and currency view. loadSaldos writes the values and
	 * showSaldos switches the whole group on or off by card kind.
	 */
	private CGDTextView mLimiteCredito_label;
	private CGDTextView mLimiteCredito_valor;
	private CGDTextView mLimiteCredito_curr;
	private CGDTextView mAutorizacoes_label;
	private CGDTextView mAutorizacoes_valor;
	private CGDTextView mAutorizacoes_curr;
	private CGDTextView mCreditoDisponivel_label;
	private CGDTextView mCreditoDisponivel_valor;
	private CGDTextView mCreditoDisponivel_curr;
	private CGDTextView mCreditoUtilizado_label;
	private CGDTextView mCreditoUtilizado_valor;
	private CGDTextView mCreditoUtilizado_curr;
	private CGDTextView mSaldoDisponivel_label;
	private CGDTextView mSaldoDisponivel_valor;
	private CGDTextView mSaldoDisponivel_curr;
	/**
	 * Loyalty-programme description and value, shown only when loadProgramaFidelizacao receives a
	 * value.
	 */
	private CGDTextView mNumMembro_valor;
	private CGDTextView mNumMembro_label;

	/**
	 * Tapping this wrapper requests the card conditions. showSaldos shows it only for credit
	 * cards.
	 */
	private View mCondicoes_wrapper;
	private View mContentWrapper;
	/**
	 * Progress view that is set fully transparent on every Load and in hideLoading.
	 */
	private View mProgress;
	/**
	 * System layout inflater, used only to build the condition rows.
	 */
	private LayoutInflater mInflater;
	/**
	 * Tapping this wrapper requests the associated cards. It is visible only for credit cards.
	 */
	private View mCartoesassociados_wrapper;

	/**
	 * Card kind of the selected account: CARTAO_DEBITO, CARTAO_CREDITO, CARTAO_PREPAGO, or -1
	 * before the first pick or when getTipoCartao finds no match. Every branch that renders,
	 * filters or reloads tests it.
	 */
	private int mCurrentTipoCartao;

	/**
	 * Modules added by the current insert*ToSlider call whose wrapper width is forced to the
	 * window width on phones. The search, PAP, montras and shortcuts views go into the drawer but
	 * not into this list.
	 */
	private List<PrivSliderWidget> mPrivCartoesMovimentosSliderModules;

	/**
	 * Set to true only when itemPicked runs while the kind is still -1, which sends that pick to
	 * loadCartaoFirstTime instead of a per-account request. loadCartaoFirstTime sets it back to
	 * false.
	 */
	private boolean firstCartao;

	/**
	 * Callback that filter-bearing modules use to report a new filter. The only implementation
	 * here is mOnMovimentosdCartaoFiltroChangedListener.
	 */
	public interface OnMovimentosdCartaoFiltroChangedListener
	{
		public void onFiltroChanged(FiltroMovimentosCartao filto);
	}

	/**
	 * Card-kind codes stored in mCurrentTipoCartao and saved in the view state. -1 stands for no
	 * kind.
	 */
	private final int CARTAO_DEBITO = 0; // Debito
	private final int CARTAO_CREDITO = 1; // Credito
	private final int CARTAO_PREPAGO = 2; // Pre-pago
	/**
	 * Saved by saveState. When a restored state has it set, Load shows a PapSaberMaisPopup again.
	 * Nothing in this class sets it to true.
	 */
	public boolean papSaberMaisPopUpOpen;

	/**
	 * Each constructor resets the kind to -1, clears both flags and then calls init, so every
	 * instance starts with no card selected.
	 */
	public PrivCartoes(Context context)
	{
		super(context);
		mCurrentTipoCartao = -1;
		firstCartao = false;
		papSaberMaisPopUpOpen = false;
		init();
	}

	public PrivCartoes(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mCurrentTipoCartao = -1;
		firstCartao = false;
		papSaberMaisPopUpOpen = false;
		init();
	}

	public PrivCartoes(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mCurrentTipoCartao = -1;
		firstCartao = false;
		papSaberMaisPopUpOpen = false;
		init();
	}

	/**
	 * Gives the base view its id and layout, then shows the app-wide loading overlay. hideLoading,
	 * or a failed card-list request, takes the overlay down again.
	 */
	private void init()
	{
		mViewId = VIEWID;
		mLayoutId = R.layout.view_privcartoes;

		LayoutUtils.showLoading(getContext());
	}

	/**
	 * Fresh start with no saved state. It hides the progress view and starts the card-list
	 * request, whose callback goes on to loadDadosCartoes.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener)
	{
		super.Load(listener);
		LayoutUtils.setAlpha(mProgress, 0f);

		loadDadosCartoesTask();
	}

	/**
	 * Restores a saved screen. The state must be a ViewCartoesViewState, or the casts below throw
	 * ClassCastException.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState)
	{
		super.Load(listener, viewState);
		LayoutUtils.setAlpha(mProgress, 0f);

		mContaSeleccionadaIndex = ((ViewCartoesViewState) viewState).getContaSeleccionadaIndex();
		mDadosCartoesSaldosMovimentos = ((ViewCartoesViewState) viewState).getDadosCaortesSaldosMovimentos();
		mDadosCartoes = ((ViewCartoesViewState) viewState).getDadosCartoes();
		mFiltro = ((ViewCartoesViewState) viewState).getFiltro();
		// A restored kind of -1 means no account had been picked yet.
		mCurrentTipoCartao = ((ViewCartoesViewState) viewState).getCurrentTipoCartao();

		// Rendering is posted to run 250 ms later on this view's message queue instead of inline.
		// If the card list is missing from the state, the posted code fetches it from scratch.
		this.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (mDadosCartoes != null)
				{
					// The list goes in with no listener and the listener is attached afterwards.
					// loadDadosCartoes does it differently, passing the listener to
					// setListWithObject.
					mAccountPicker.setListWithObject(mDadosCartoes.getCartoesLista(), mContaSeleccionadaIndex, null);
					mAccountPicker.setDropDownListener(mDropDownAccountsListener);

					// Per-account data present means a later account had been rendered, so the
					// restore goes through loadCartao. Otherwise it re-renders from the first
					// card-list response.
					if (mDadosCartoesSaldosMovimentos != null)
						loadCartao();
					else
						loadCartaoFirstTime();
				}
				else
					loadDadosCartoesTask();
			}
		}, 250);

		// Reopens the PAP popup when the saved flag says it was open, attached to this view.
		if (((ViewCartoesViewState) viewState).papSaberMaisPopUpOpen)
		{
			PapSaberMaisPopup papPopUp = new PapSaberMaisPopup(mContext);
			papPopUp.setParent((ViewGroup) mThisView);
			papPopUp.show();
		}

	}

	/**
	 * Binds the view fields and click handlers after the base class has set up the layout.
	 */
	@Override
	protected void initLayout(Context context)
	{
		super.initLayout(context);
		mThisView = this;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAccountPicker = (DropDownBox) findViewById(R.id.accounts_dropdown);
		mDrawer = (PrivHomeDrawer) findViewById(R.id.drawer);

		mCondicoes_wrapper = findViewById(R.id.condicoes_wrapper);
		mCartoesassociados_wrapper = findViewById(R.id.cartoesassociados_wrapper);
		mContentWrapper = (View) findViewById(R.id.content_wrapper);
		mProgress = (View) findViewById(R.id.progress);

		mLimiteCredito_label = (CGDTextView) findViewById(R.id.limitecredito_label);
		mLimiteCredito_valor = (CGDTextView) findViewById(R.id.limitecredito_valor);
		mLimiteCredito_curr = (CGDTextView) findViewById(R.id.limitecredito_curr);
		mAutorizacoes_label = (CGDTextView) findViewById(R.id.autorizacoes_label);
		mAutorizacoes_valor = (CGDTextView) findViewById(R.id.autorizacoes_valor);
		mAutorizacoes_curr = (CGDTextView) findViewById(R.id.autorizacoes_curr);
		mCreditoDisponivel_label = (CGDTextView) findViewById(R.id.creditodisponivel_label);
		mCreditoDisponivel_valor = (CGDTextView) findViewById(R.id.creditodisponivel_valor);
		mCreditoDisponivel_curr = (CGDTextView) findViewById(R.id.creditodisponivel_curr);
		mCreditoUtilizado_label = (CGDTextView) findViewById(R.id.creditoutilizado_label);
		mCreditoUtilizado_valor = (CGDTextView) findViewById(R.id.creditoutilizado_valor);
		mCreditoUtilizado_curr = (CGDTextView) findViewById(R.id.creditoutilizado_curr);
		mSaldoDisponivel_label = (CGDTextView) findViewById(R.id.saldodisponivel_label);
		mSaldoDisponivel_valor = (CGDTextView) findViewById(R.id.saldodisponivel_valor);
		mSaldoDisponivel_curr = (CGDTextView) findViewById(R.id.saldodisponivel_curr);
		mNumMembro_valor = (CGDTextView) findViewById(R.id.nummembro_valor);
		mNumMembro_label = (CGDTextView) findViewById(R.id.nummembro_label);
		mAutorizacoesButton = (Button) findViewById(R.id.autorizacoes_link);
		mCondicoesCartao_container_left = (LinearLayout) findViewById(R.id.condicoescartao_container_left);
		mCondicoesCartao_container_right = (LinearLayout) findViewById(R.id.condicoescartao_container_right);

		mCondicoes_wrapper.setOnClickListener(mCondicoesCartaoListener);
		mCartoesassociados_wrapper.setOnClickListener(mCartoesAssociadosListener);

		// Phones show conditions in one column: both fields then point at the left container,
		// which setCondicoesCartao and showSaldos rely on.
		if (!LayoutUtils.isTablet(context))
			mCondicoesCartao_container_right = mCondicoesCartao_container_left;

		// Opens the control-account popup, which does nothing while mDadosContaControlo is null.
		findViewById(R.id.contacontrolo_wrapper).setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				showContaControloPopup();

			}
		});

	}

	//
	// local logic
	//
	private void loadDadosCartoes()
	{
		// Handles a successful card-list response. It turns on the loading overlay, which
		// loadSaldos later removes through hideLoading.
		showLoading();

		// Session-wide list of class names whose drawer has already had paranoramic scroll
		// enabled. It is created on first use.
		if (SessionCache.paranoramicScrollStatus == null)
			SessionCache.paranoramicScrollStatus = new ArrayList<String>();

		// enable paranoramic scroll if not done before in this current session
		if (!SessionCache.paranoramicScrollStatus.contains(this.getClass().getName()))
		{
			mDrawer.setUseParanoramicScroll(true);
			SessionCache.paranoramicScrollStatus.add(this.getClass().getName());
		}

		// The drawer is closed and emptied before a new account is rendered into it.
		mDrawer.close();
		mDrawer.removeAllViews();

		if (mDadosCartoes != null && mDadosCartoes.getCartoesLista() != null)
		{
			// Finds where the account saved in the session sits in the list, comparing keys
			// without regard to case. For accounts [A, B, C] with the session key equal to B's
			// key, the index becomes 1. With no saved key or no match it stays 0, even though i
			// ends at 3.
			int mCurrentIndex = 0;
			int i = 0;
			if (SessionCache.getSelectedCardAccountChave() != null)
				// find the selected account
				for (ContaCartao cc : mDadosCartoes.getCartoesLista())
				{
					// Each account in the list must have a non-null key, or equalsIgnoreCase
					// throws here.
					if (cc.getChaveContaCartao().equalsIgnoreCase(SessionCache.getSelectedCardAccountChave()))
					{
						mCurrentIndex = i;
						break;
					}
					i++;
				}
			// Fills the picker at the chosen index and attaches mDropDownAccountsListener, through
			// which the account kind and the rendering path are set.
			mAccountPicker.setListWithObject(mDadosCartoes.getCartoesLista(), mCurrentIndex, mDropDownAccountsListener);
		}

		// Callers set mDadosCartoes to a non-null response before this method runs.
		assert (mDadosCartoes != null);
		// A null or empty card list shows a blocking error, and dismissing it returns to the home
		// screen.
		if (mDadosCartoes.getCartoesLista() == null || mDadosCartoes.getCartoesLista().size() == 0)
			GeneralUtils.showErrorMessageBlocking(getContext(), Literals.getLabel(getContext(), "app.cartoes.semcartoes"), new OnDialogFinished()
			{

				public void OnDialogFinished()
				{
					((PrivateHomeActivity) getContext()).goToHome();
				}
			});

	}

	/**
	 * Renders the first selected account using the balances, loyalty data, control-account data
	 * and movements held in the card-list response. mCurrentTipoCartao must already be set by
	 * itemPicked or the restored state. The method clears firstCartao so later picks fetch
	 * per-account data.
	 */
	private void loadCartaoFirstTime()
	{
		firstCartao = false;

		loadSaldos(mDadosCartoes.getSaldosCartao());
		loadProgramaFidelizacao(mDadosCartoes.getProgramaFidelizacao());

		// A filter is built only when none exists. itemPicked nulls it on each pick, while a
		// restore keeps the saved one.
		if (mFiltro == null)
			mFiltro = getInitalFilter(mDadosCartoes, mCurrentTipoCartao);

		// The control-account row appears only when the response carries control-account data, and
		// that data is kept for the popup.
		final View contaControloWrapper = findViewById(R.id.contacontrolo_wrapper);

		if (mDadosCartoes.getDadosContaControlo() != null)
		{
			mDadosContaControlo = mDadosCartoes.getDadosContaControlo();
			contaControloWrapper.setVisibility(VISIBLE);
		}
		else
		{
			mDadosContaControlo = null;
			contaControloWrapper.setVisibility(GONE);
		}

		// For credit cards the selected movement type picks the module: the account view with
		// movements, low-value movements, or split payments. A type that matches none of the three
		// leaves the drawer empty.
		if (mCurrentTipoCartao == CARTAO_CREDITO)
		{
			if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.ContaCartao.getIndex())
				insertCartaoCreditoModuloContaCartaoToSlider((ContaCartao) mAccountPicker.getSelectObject(), mDadosCartoes.getMovimentosCartao());
			else if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.BaixoValor.getIndex())
				insertCartaoCreditoModuloBaixoValorToSlider((ContaCartao) mAccountPicker.getSelectObject());
			else if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.Fracionado.getIndex())
				insertCartaoCreditoModuloPagamentosFraccionadosToSlider((ContaCartao) mAccountPicker.getSelectObject());
		}
		else if (mCurrentTipoCartao == CARTAO_DEBITO)
		{
			// For debit cards the checks below use the debit ContaOrdem index and the credit
			// BaixoValor index. Afterwards the conditions request runs, and for debit its result
			// becomes inline rows rather than a popup.
			if (((FiltroMovimentosCartaoDebito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoDebito.TipoMovimentoEnume.ContaOrdem
					.getIndex())
				insertCartaoDebitoModuloContaCartaoToSlider((ContaCartao) mAccountPicker.getSelectObject(), mDadosCartoes.getMovimentosCartao());
			else if (((FiltroMovimentosCartaoDebito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.BaixoValor.getIndex())
				insertCartaoDebitoModuloBaixoValorToSlider((ContaCartao) mAccountPicker.getSelectObject());

			loadCondicoesCartaoTask((ContaCartao) mAccountPicker.getSelectObject());
		}
		else if (mCurrentTipoCartao == CARTAO_PREPAGO)
		{
			// Unlike the other kinds, prepaid reads its movements from
			// mDadosCartoesSaldosMovimentos here and inserts no module when that field is null.
			if (mAccountPicker != null && mDadosCartoesSaldosMovimentos != null)
				insertCartaoPrePagoModuloContaCartaoToSlider((ContaCartao) mAccountPicker.getSelectObject(),
				    mDadosCartoesSaldosMovimentos.getMovimentosCartao());
		}

		// The drawer opens by itself after 4000 ms, and the base listener is told that loading has
		// finished.
		mDrawer.delayedOpen(4000);
		mListener.loadCompleted();
	}

	/**
	 * Same rendering as loadCartaoFirstTime, but it reads the per-account response from
	 * loadDadosContaTask or from the restored state. The debit filter dates still come from
	 * mDadosCartoes through getInitalFilter. It does not touch firstCartao.
	 */
	private void loadCartao()
	{
		loadSaldos(mDadosCartoesSaldosMovimentos.getSaldosCartao());
		loadProgramaFidelizacao(mDadosCartoesSaldosMovimentos.getProgramaFidelizacao());

		if (mFiltro == null)
			mFiltro = getInitalFilter(mDadosCartoesSaldosMovimentos, mCurrentTipoCartao);

		final View contaControloWrapper = findViewById(R.id.contacontrolo_wrapper);

		if (mDadosCartoesSaldosMovimentos.getDadosContaControlo() != null)
		{
			mDadosContaControlo = mDadosCartoesSaldosMovimentos.getDadosContaControlo();
			contaControloWrapper.setVisibility(VISIBLE);
		}
		else
		{
			mDadosContaControlo = null;
			contaControloWrapper.setVisibility(GONE);
		}

		if (mCurrentTipoCartao == CARTAO_CREDITO)
		{
			if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.ContaCartao.getIndex())
				insertCartaoCreditoModuloContaCartaoToSlider((ContaCartao) mAccountPicker.getSelectObject(), mDadosCartoesSaldosMovimentos.getMovimentosCartao());
			else if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.BaixoValor.getIndex())
				insertCartaoCreditoModuloBaixoValorToSlider((ContaCartao) mAccountPicker.getSelectObject());
			else if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.Fracionado.getIndex())
				insertCartaoCreditoModuloPagamentosFraccionadosToSlider((ContaCartao) mAccountPicker.getSelectObject());
		}
		else if (mCurrentTipoCartao == CARTAO_DEBITO)
		{
			if (((FiltroMovimentosCartaoDebito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoDebito.TipoMovimentoEnume.ContaOrdem
					.getIndex())
				insertCartaoDebitoModuloContaCartaoToSlider((ContaCartao) mAccountPicker.getSelectObject(), mDadosCartoesSaldosMovimentos.getMovimentosCartao());
			else if (((FiltroMovimentosCartaoDebito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.BaixoValor.getIndex())
			    insertCartaoDebitoModuloBaixoValorToSlider((ContaCartao) mAccountPicker.getSelectObject());

			loadCondicoesCartaoTask((ContaCartao) mAccountPicker.getSelectObject());
		}
		else if (mCurrentTipoCartao == CARTAO_PREPAGO)
			insertCartaoPrePagoModuloContaCartaoToSlider((ContaCartao) mAccountPicker.getSelectObject(), mDadosCartoesSaldosMovimentos.getMovimentosCartao());

		mDrawer.delayedOpen(4000);
		mListener.loadCompleted();
	}

	/**
	 * Writes balance values for credit and prepaid cards only; debit has no balance values. It
	 * always calls showSaldos and hideLoading, even with null balances or kind -1, so the
	 * visibility is set and the overlay comes down in every case.
	 */
	private void loadSaldos(SaldosCartaoOut saldosCartao)
	{
		if(saldosCartao != null && mCurrentTipoCartao >= 0)
		{
			if (mCurrentTipoCartao == CARTAO_CREDITO)
			{
				assert (saldosCartao != null);
	
				// Each of the four credit amounts must be non-null in the response, since
				// getValueString is called on each one without a check.
				mCreditoUtilizado_valor.setText(saldosCartao.getCreditoUtilizado().getValueString());
				mCreditoDisponivel_valor.setText(saldosCartao.getCreditoDisponivel().getValueString());
				mAutorizacoes_valor.setText(saldosCartao.getAutorizacoes().getValueString());
				mLimiteCredito_valor.setText(saldosCartao.getLimiteCredito().getValueString());
	
				// The authorizations link appears only for a positive value. With 0 or a negative
				// value it is hidden. When clicked, it reads the picker's selected account at that
				// moment.
				if (saldosCartao.getAutorizacoes().getValue() > 0)
				{
					mAutorizacoesButton.setVisibility(VISIBLE);
					mAutorizacoesButton.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v)
						{
							loadDadosAutorizacoesCartaoTask((ContaCartao) mAccountPicker.getSelectObject());
						}
					});
				}
				else
					mAutorizacoesButton.setVisibility(GONE);
			}
			else if (mCurrentTipoCartao == CARTAO_PREPAGO)
			{
				assert (saldosCartao != null);
	
				// For prepaid cards, the credit-available amount from the response is shown as the
				// available balance.
				mSaldoDisponivel_valor.setText(saldosCartao.getCreditoDisponivel().getValueString());
			}
		}

		showSaldos();
		hideLoading();
	}

	/**
	 * The member row is shown only when the programme and its value are both non-null. Otherwise
	 * the label and value are hidden and keep their old text.
	 */
	private void loadProgramaFidelizacao(ProgramaFidelizacao programaFidelizacao)
	{
		// (PROGRAMA FIDELIZACAO)
		if (programaFidelizacao != null && programaFidelizacao.getValor() != null)
		{
			mNumMembro_label.setVisibility(VISIBLE);
			mNumMembro_valor.setVisibility(VISIBLE);
			mNumMembro_valor.setText(programaFidelizacao.getValor());
			mNumMembro_label.setText(programaFidelizacao.getDescricao());
		}
		else
		{
			mNumMembro_label.setVisibility(GONE);
			mNumMembro_valor.setVisibility(GONE);
		}
	}

	/**
	 * Appends one row for each non-null condition field. The card type goes to the left container
	 * and all other fields go to the right, which on phones is the same container. Rows pile up
	 * across calls until showSaldos clears both containers.
	 */
	public void setCondicoesCartao(CondicoesCartaoOut condicoesCartao)
	{
		if (condicoesCartao.getTipoCartao() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cashadvance.condicoes.tipoCartao"), condicoesCartao.getTipoCartao(),
			    mCondicoesCartao_container_left);

		if (condicoesCartao.getNomeGravado() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.nomeGravado"),
			    condicoesCartao.getNomeGravado(), mCondicoesCartao_container_right);

		if (condicoesCartao.getValidade() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.validade"),
			    condicoesCartao.getValidade(), mCondicoesCartao_container_right);

		if (condicoesCartao.getModalidadePagamento() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cashadvance.condicoes.modalidadePagamento"), condicoesCartao.getModalidadePagamento(),
			    mCondicoesCartao_container_right);

		if (condicoesCartao.getDataEmissaoExtrato() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cashadvance.condicoes.dataEmissaoExtracto"), condicoesCartao.getDataEmissaoExtrato(),
			    mCondicoesCartao_container_right);

		if (condicoesCartao.getProgramaFidelizacao() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.programaFidelizacao"),
			    condicoesCartao.getProgramaFidelizacao(), mCondicoesCartao_container_right);

		if (condicoesCartao.getDataLimitePagamento() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cashadvance.condicoes.dataLimitePagamento"),
			    condicoesCartao.getDataLimitePagamento(), mCondicoesCartao_container_right);

		if (condicoesCartao.getContaDOAssociada() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cashadvance.condicoes.contaOrdemAssociada"), condicoesCartao.getContaDOAssociada(),
			    mCondicoesCartao_container_right);

		if (condicoesCartao.getNumeroDiaCreditoGratuito() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.numeroDiasCreditoGratuito"),
			    condicoesCartao.getNumeroDiaCreditoGratuito(), mCondicoesCartao_container_right);

		if (condicoesCartao.getPacoteSeguros() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.pacoteSeguros"),
			    condicoesCartao.getPacoteSeguros(), mCondicoesCartao_container_right);

		if (condicoesCartao.getTipoextracto() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.tipoExtracto"),
			    condicoesCartao.getTipoextracto(), mCondicoesCartao_container_right);

		if (condicoesCartao.getMensalidade() != null)
			addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.mensalidade"),
			    condicoesCartao.getMensalidade(), mCondicoesCartao_container_right);

		// When this flag is true, two extra rows may appear: the next annuity date, formatted with
		// the session date format, and the billing volume, shown as its value string, a space,
		// then the "currency.eur" label.
		if (condicoesCartao.getFlagSdpce1520())
		{
			if (condicoesCartao.getDataProximaAnuidade() != null)
			{
				SimpleDateFormat df = SessionCache.getDateFormat();

				addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.dataProximaAnuidade"),
				    df.format(condicoesCartao.getDataProximaAnuidade()), mCondicoesCartao_container_right);
			}

			if (condicoesCartao.getVolumeFacturacao() != null)
				addRowCondicaoCartao(Literals.getLabel(getContext(), "cartoes.consultaSaldosMovimentosCartoes.dados.table.label.volumeFacturacao"),
				    condicoesCartao.getVolumeFacturacao().getValueString() + " " + Literals.getLabel(getContext(), "currency.eur"), mCondicoesCartao_container_right);

		}

	}

	/**
	 * Builds one description/value row. Inflating with a null parent means the row gets its layout
	 * parameters from the container's addView.
	 */
	private void addRowCondicaoCartao(String description, String value, ViewGroup container)
	{
		View layout = mInflater.inflate(R.layout.layout_condicoescartao_popup_item, null, false);
		((TextView) layout.findViewById(R.id.item_description)).setText(description);
		((TextView) layout.findViewById(R.id.item_value)).setText(value);

		container.addView(layout);
	}

	/**
	 * Builds a new filter for the card-list response, choosing the subclass from
	 * mCurrentTipoCartao and returning null for -1. Credit gets the statement list and the
	 * selected account key, debit gets the account key and its dates, and prepaid gets only the
	 * statement list.
	 */
	private FiltroMovimentosCartao getInitalFilter(DadosCartoesOut dadosCartoes, int tipoCartao)
	{
		FiltroMovimentosCartao filtro = null;

		if (mCurrentTipoCartao == CARTAO_CREDITO)
		{
			FiltroMovimentosCartaoCredito filtroCredito = new FiltroMovimentosCartaoCredito(getContext());
			filtroCredito.setListExtractos(dadosCartoes.getDataExtratoLista());
			filtroCredito.setContaCartao(dadosCartoes.getContaCartaoSelecionada());

			filtro = filtroCredito;
		}
		else if (mCurrentTipoCartao == CARTAO_DEBITO)
		{
			FiltroMovimentosCartaoDebito filtroDebito = new FiltroMovimentosCartaoDebito(getContext());
			filtroDebito.setContaCartao(dadosCartoes.getContaCartaoSelecionada());

			// The debit start, selected and minimum dates all come from mDadosCartoes, the
			// card-list response, with the start date also used as the first selected date.
			filtroDebito.setMovimentosContaOrdemDataInicial(mDadosCartoes.getDataInicialPesquisa());
			filtroDebito.setContaOrdemDateSelected(mDadosCartoes.getDataInicialPesquisa());
			filtroDebito.setMovimentosContaOrdemDataMinima(mDadosCartoes.getDataMinimaPesquisa());

			filtro = filtroDebito;
		}
		else if (mCurrentTipoCartao == CARTAO_PREPAGO)
		{
			FiltroMovimentosCartaoPrePago filtroPrepago = new FiltroMovimentosCartaoPrePago(getContext());
			filtroPrepago.setListExtractos(dadosCartoes.getDataExtratoLista());
			filtro = filtroPrepago;
		}

		return filtro;
	}

	/**
	 * Same construction as the overload above, but the statement list and account key come from
	 * the per-account response. The debit dates are still read from mDadosCartoes, so that field
	 * must be non-null here as well.
	 */
	private FiltroMovimentosCartao getInitalFilter(DadosCartoesSaldosMovimentosOut dadosCartoes, int tipoCartao)
	{
		FiltroMovimentosCartao filtro = null;

		if (mCurrentTipoCartao == CARTAO_CREDITO)
		{
			FiltroMovimentosCartaoCredito filtroCredito = new FiltroMovimentosCartaoCredito(getContext());
			filtroCredito.setListExtractos(dadosCartoes.getDataExtratoLista());
			filtroCredito.setContaCartao(dadosCartoes.getContaCartaoSelecionada());

			filtro = filtroCredito;
		}
		else if (mCurrentTipoCartao == CARTAO_DEBITO)
		{
			FiltroMovimentosCartaoDebito filtroDebito = new FiltroMovimentosCartaoDebito(getContext());
			filtroDebito.setContaCartao(dadosCartoes.getContaCartaoSelecionada());

			filtroDebito.setMovimentosContaOrdemDataInicial(mDadosCartoes.getDataInicialPesquisa());
			filtroDebito.setContaOrdemDateSelected(mDadosCartoes.getDataInicialPesquisa());
			filtroDebito.setMovimentosContaOrdemDataMinima(mDadosCartoes.getDataMinimaPesquisa());

			filtro = filtroDebito;
		}
		else if (mCurrentTipoCartao == CARTAO_PREPAGO)
		{
			FiltroMovimentosCartaoPrePago filtroPrepago = new FiltroMovimentosCartaoPrePago(getContext());
			filtroPrepago.setListExtractos(dadosCartoes.getDataExtratoLista());
			filtro = filtroPrepago;
		}

		return filtro;
	}

	/**
	 * Adds the montras view and the shortcuts module, with cheques, contas GAT and contas
	 * shortcuts hidden, to the end of the drawer. On phones the shortcuts wrapper is stretched to
	 * the window width, since it is not in the modules list that the callers widen.
	 */
	private void insertModuloShortcuts()
	{
		mDrawer.addCustomView(new PrivHomeMainMontras(mContext));

		PrivHomeMainShortcuts moduloShortcuts = new PrivHomeMainShortcuts(getContext());
		moduloShortcuts.hideCheques();
		moduloShortcuts.hideContasGat();
		moduloShortcuts.hideContas();
		mDrawer.addCustomView(moduloShortcuts);

		if (!LayoutUtils.isTablet(getContext()))
		{
			View wrapper = (View) moduloShortcuts.getView().findViewById(R.id.wrapper);
			wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
		}
	}

	/**
	 * Adds the credit search module only on tablets and returns it so callers can attach a footer.
	 * On phones it returns null and adds nothing.
	 */
	private PrivCartoesFiltroCartaoCreditoSlider insertModuloPesquisaCartaoCreditoToSlider()
	{
		PrivCartoesFiltroCartaoCreditoSlider moduloPesquisa = null;

		if (LayoutUtils.isTablet(getContext()))
		{
			moduloPesquisa = new PrivCartoesFiltroCartaoCreditoSlider(getContext());
			moduloPesquisa.setFiltro((FiltroMovimentosCartaoCredito) mFiltro);
			moduloPesquisa.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

			mDrawer.addCustomView(moduloPesquisa);
		}

		return moduloPesquisa;
	}

	/**
	 * Rebuilds the drawer for credit account movements. The order is: tablet search module, the
	 * account module, one module per card, the phone footer, the PAP widget, then montras and
	 * shortcuts. Example on a phone with two cards and credit balances present: the modules list
	 * holds the account module, two card modules and the footer, so four views get widened.
	 */
	private void insertCartaoCreditoModuloContaCartaoToSlider(ContaCartao contaCartao, MovimentosContaCartaoOut movimentosContaCartao)
	{
		mDrawer.removeAllViews();
		mPrivCartoesMovimentosSliderModules = new ArrayList<PrivSliderWidget>();

		// The filter takes this account's key only if it has none yet, so a key set earlier is
		// kept.
		if (((FiltroMovimentosCartaoCredito) mFiltro).getContaCartao() == null)
			((FiltroMovimentosCartaoCredito) mFiltro).setContaCartao(contaCartao.getChaveContaCartao());

		if (LayoutUtils.isTablet(getContext()))
		{
			PrivCartoesFiltroCartaoCreditoSlider moduloPesquisa = insertModuloPesquisaCartaoCreditoToSlider();
			if (moduloPesquisa != null)
			{
				// On tablets the balance footer is attached to the search module instead of going
				// into the drawer as its own module.
				if (movimentosContaCartao.getSaldosMovimentosCredito() != null)
				{
					PrivCartoesMovimentosCartaoRodape movimentosDetalheRodape = new PrivCartoesMovimentosCartaoRodape(getContext(), (ViewGroup) mThisView);
					movimentosDetalheRodape.setData(movimentosContaCartao.getSaldosMovimentosCredito());

					moduloPesquisa.addRodape(movimentosDetalheRodape);
				}
			}
		}

		PrivCartoesCreditoMovimentosCartao moduloContaCartao = new PrivCartoesCreditoMovimentosCartao(getContext(), (ViewGroup) mThisView);
		moduloContaCartao.setFiltro((FiltroMovimentosCartaoCredito) mFiltro);
		moduloContaCartao.setData(movimentosContaCartao.getDescricaoContaCartao(), movimentosContaCartao.getMovimentosContaCartaoList());
		moduloContaCartao.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

		// On tablets the filter controls sit in the search module, so the account module's own
		// filter is switched off.
		if (LayoutUtils.isTablet(getContext()))
			moduloContaCartao.enableFiltro(false);

		mDrawer.addCustomView(moduloContaCartao);
		mPrivCartoesMovimentosSliderModules.add(moduloContaCartao);

		// The card list in the movements response must be non-null, since the loop iterates it
		// with no check.
		for (Cartao cartao : movimentosContaCartao.getCartoesList())
		{
			PrivCartoesCreditoMovimentosCartao movimentosCartao = new PrivCartoesCreditoMovimentosCartao(getContext(), (ViewGroup) mThisView);
			movimentosCartao.setFiltro((FiltroMovimentosCartaoCredito) mFiltro);
			movimentosCartao.setData(cartao);
			// The per-card modules never offer a filter, so only the account module or the tablet
			// search module can change mFiltro.
			movimentosCartao.enableFiltro(false);

			mDrawer.addCustomView(movimentosCartao);
			mPrivCartoesMovimentosSliderModules.add(movimentosCartao);
		}

		if (!LayoutUtils.isTablet(getContext()))
		{
			if (movimentosContaCartao.getSaldosMovimentosCredito() != null)
			{
				PrivCartoesMovimentosCartaoRodape movimentosDetalheRodape = new PrivCartoesMovimentosCartaoRodape(getContext(), (ViewGroup) mThisView);
				movimentosDetalheRodape.setData(movimentosContaCartao.getSaldosMovimentosCredito());

				mDrawer.addCustomView(movimentosDetalheRodape);
				mPrivCartoesMovimentosSliderModules.add(movimentosDetalheRodape);
			}
		}

		// PAP
		final PrivPapWidget privPapWidget = new PrivPapWidget(this.getContext(), this);
		privPapWidget.endLoading(null);
		// The PAP widget is added to the drawer but not to the modules list, so its width is left
		// as it is.
		mDrawer.addCustomView(privPapWidget);

		insertModuloShortcuts();

		// Phones only: each listed module's wrapper is set to the window width, and so is its
		// movement list when the module has one.
		if (!LayoutUtils.isTablet(getContext()))
			for (PrivSliderWidget modulo : mPrivCartoesMovimentosSliderModules)
			{
				View wrapper = (View) modulo.getView().findViewById(R.id.wrapper);
				wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());

				if(modulo.getView().findViewById(R.id.list_movimentos) != null)
					modulo.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}
	}

	/**
	 * Rebuilds the drawer for credit low-value movements. The tablet search module comes first,
	 * then this module, then montras and shortcuts.
	 */
	private void insertCartaoCreditoModuloBaixoValorToSlider(ContaCartao contaCartao)
	{
		mDrawer.removeAllViews();
		insertModuloPesquisaCartaoCreditoToSlider();

		mPrivCartoesMovimentosSliderModules = new ArrayList<PrivSliderWidget>();

		PrivCartoesCreditoMovimentosBaixoValor moduloBaixoValor = new PrivCartoesCreditoMovimentosBaixoValor(getContext(), (ViewGroup) mThisView);
		moduloBaixoValor.setFiltro((FiltroMovimentosCartaoCredito) mFiltro);

		if (((FiltroMovimentosCartaoCredito) mFiltro).getContaCartao() == null)
			((FiltroMovimentosCartaoCredito) mFiltro).setContaCartao(contaCartao.getChaveContaCartao());

		moduloBaixoValor.setContaCartao(contaCartao);
		moduloBaixoValor.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

		if (LayoutUtils.isTablet(getContext()))
			moduloBaixoValor.enableFiltro(false);

		mDrawer.addCustomView(moduloBaixoValor);
		mPrivCartoesMovimentosSliderModules.add(moduloBaixoValor);

		insertModuloShortcuts();

		// Unlike the other builders, this loop sets the list_movimentos width without a null
		// check, so the low-value module's view must contain that id on phones.
		if (!LayoutUtils.isTablet(getContext()))
			for (PrivSliderWidget modulo : mPrivCartoesMovimentosSliderModules)
			{
				View wrapper = (View) modulo.getView().findViewById(R.id.wrapper);
				wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
				modulo.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}

	}

	/**
	 * Rebuilds the drawer for credit split payments. On tablets the split-payment footer goes on
	 * the search module, and on phones it follows the main module as a separate module.
	 */
	private void insertCartaoCreditoModuloPagamentosFraccionadosToSlider(ContaCartao contaCartao)
	{
		mDrawer.removeAllViews();
		mPrivCartoesMovimentosSliderModules = new ArrayList<PrivSliderWidget>();

		if (LayoutUtils.isTablet(getContext()))
		{
			PrivCartoesFiltroCartaoCreditoSlider moduloPesquisa = insertModuloPesquisaCartaoCreditoToSlider();
			if (moduloPesquisa != null)
			{
				PrivCartoesPagamentosFraccionadosRodape movimentosDetalheRodape = new PrivCartoesPagamentosFraccionadosRodape(getContext(), (ViewGroup) mThisView);
				movimentosDetalheRodape.setData(contaCartao);

				moduloPesquisa.addRodape(movimentosDetalheRodape);
			}
		}

		PrivCartoesCreditoMovimentosPagamentosFraccionados moduloPagFracc = new PrivCartoesCreditoMovimentosPagamentosFraccionados(getContext(), (ViewGroup) mThisView);
		moduloPagFracc.setFiltro((FiltroMovimentosCartaoCredito) mFiltro);
		// The account description comes from the per-account response when one exists, otherwise
		// from the card-list response. The chosen response must carry movement data.
		moduloPagFracc.setData(contaCartao,
		    (mDadosCartoesSaldosMovimentos != null ? mDadosCartoesSaldosMovimentos.getMovimentosCartao().getDescricaoContaCartao() : mDadosCartoes
		        .getMovimentosCartao().getDescricaoContaCartao()));
		moduloPagFracc.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

		if (LayoutUtils.isTablet(getContext()))
			moduloPagFracc.enableFiltro(false);

		mDrawer.addCustomView(moduloPagFracc);
		mPrivCartoesMovimentosSliderModules.add(moduloPagFracc);

		if (!LayoutUtils.isTablet(getContext()))
		{
			PrivCartoesPagamentosFraccionadosRodape movimentosDetalheRodape = new PrivCartoesPagamentosFraccionadosRodape(getContext(), (ViewGroup) mThisView);
			movimentosDetalheRodape.setData(contaCartao);

			mDrawer.addCustomView(movimentosDetalheRodape);
			mPrivCartoesMovimentosSliderModules.add(movimentosDetalheRodape);
		}

		insertModuloShortcuts();

		if (!LayoutUtils.isTablet(getContext()))
			for (PrivSliderWidget modulo : mPrivCartoesMovimentosSliderModules)
			{
				View wrapper = (View) modulo.getView().findViewById(R.id.wrapper);
				wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());

				if(modulo.getView().findViewById(R.id.list_movimentos) != null)
					modulo.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}
	}

	/**
	 * Adds the debit search module, tablets only, wired to the shared filter listener.
	 */
	private void insertModuloPesquisaCartaoDebitoToSlider()
	{
		if (LayoutUtils.isTablet(getContext()))
		{
			PrivCartoesFiltroCartaoDebitoSlider moduloPesquisa = new PrivCartoesFiltroCartaoDebitoSlider(getContext());
			moduloPesquisa.setFiltro((FiltroMovimentosCartaoDebito) mFiltro);
			moduloPesquisa.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

			mDrawer.addCustomView(moduloPesquisa);
		}
	}

	/**
	 * Rebuilds the drawer for debit account movements. The search module is added before the
	 * modules list is created, so it is never widened.
	 */
	private void insertCartaoDebitoModuloContaCartaoToSlider(ContaCartao contaCartao, MovimentosContaCartaoOut movimentosContaCartao)
	{
		mDrawer.removeAllViews();

		// As with credit, the account key is set on the filter only when it is still empty.
		if (((FiltroMovimentosCartaoDebito) mFiltro).getContaCartao() == null)
			((FiltroMovimentosCartaoDebito) mFiltro).setContaCartao(contaCartao.getChaveContaCartao());

		insertModuloPesquisaCartaoDebitoToSlider();

		mPrivCartoesMovimentosSliderModules = new ArrayList<PrivSliderWidget>();

		PrivCartoesDebitoMovimentosCartao moduloContaCartao = new PrivCartoesDebitoMovimentosCartao(getContext(), (ViewGroup) mThisView);
		moduloContaCartao.setFiltro((FiltroMovimentosCartaoDebito) mFiltro);
		moduloContaCartao.setContaCartao(contaCartao);
		moduloContaCartao.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

		if (LayoutUtils.isTablet(getContext()))
			moduloContaCartao.enableFiltro(false);

		mDrawer.addCustomView(moduloContaCartao);
		mPrivCartoesMovimentosSliderModules.add(moduloContaCartao);

		insertModuloShortcuts();

		if (!LayoutUtils.isTablet(getContext()))
			for (PrivSliderWidget modulo : mPrivCartoesMovimentosSliderModules)
			{
				View wrapper = (View) modulo.getView().findViewById(R.id.wrapper);
				wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());

				if(modulo.getView().findViewById(R.id.list_movimentos) != null)
					modulo.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}
	}

	/**
	 * Rebuilds the drawer for debit low-value movements. As with the credit low-value builder, the
	 * module's view must contain list_movimentos on phones.
	 */
	private void insertCartaoDebitoModuloBaixoValorToSlider(ContaCartao contaCartao)
	{
		mDrawer.removeAllViews();
		insertModuloPesquisaCartaoDebitoToSlider();

		mPrivCartoesMovimentosSliderModules = new ArrayList<PrivSliderWidget>();

		PrivCartoesDebitoMovimentosBaixoValor moduloBaixoValor = new PrivCartoesDebitoMovimentosBaixoValor(getContext(), (ViewGroup) mThisView);
		moduloBaixoValor.setFiltro((FiltroMovimentosCartaoDebito) mFiltro);
		moduloBaixoValor.setContaCartao(contaCartao);
		moduloBaixoValor.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

		if (LayoutUtils.isTablet(getContext()))
			moduloBaixoValor.enableFiltro(false);

		mDrawer.addCustomView(moduloBaixoValor);
		mPrivCartoesMovimentosSliderModules.add(moduloBaixoValor);

		insertModuloShortcuts();

		if (!LayoutUtils.isTablet(getContext()))
			for (PrivSliderWidget modulo : mPrivCartoesMovimentosSliderModules)
			{
				View wrapper = (View) modulo.getView().findViewById(R.id.wrapper);
				wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
				modulo.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}
	}

	/**
	 * Adds the prepaid search module, tablets only.
	 */
	private void insertModuloPesquisaCartaoPrePagoToSlider()
	{
		if (LayoutUtils.isTablet(getContext()))
		{
			PrivCartoesFiltroCartaoPrePagoSlider moduloPesquisa = new PrivCartoesFiltroCartaoPrePagoSlider(getContext());
			moduloPesquisa.setFiltro((FiltroMovimentosCartaoPrePago) mFiltro);
			moduloPesquisa.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

			mDrawer.addCustomView(moduloPesquisa);
		}

	}

	/**
	 * Rebuilds the drawer for prepaid movements: the tablet search module, the movements module,
	 * then montras and shortcuts. There is no footer or PAP widget for this kind.
	 */
	private void insertCartaoPrePagoModuloContaCartaoToSlider(ContaCartao contaCartao, MovimentosContaCartaoOut movimentosContaCartao)
	{
		mDrawer.removeAllViews();

		insertModuloPesquisaCartaoPrePagoToSlider();

		mPrivCartoesMovimentosSliderModules = new ArrayList<PrivSliderWidget>();

		PrivCartoesPrePagoMovimentosCartao moduloContaCartao = new PrivCartoesPrePagoMovimentosCartao(getContext(), (ViewGroup) mThisView);
		moduloContaCartao.setFiltro((FiltroMovimentosCartaoPrePago) mFiltro);
		moduloContaCartao.setData(movimentosContaCartao.getDescricaoContaCartao(), movimentosContaCartao.getMovimentosContaCartaoList());
		moduloContaCartao.setOnMovimentosdCartaoFiltroChanged(mOnMovimentosdCartaoFiltroChangedListener);

		if (LayoutUtils.isTablet(getContext()))
			moduloContaCartao.enableFiltro(false);

		mDrawer.addCustomView(moduloContaCartao);
		mPrivCartoesMovimentosSliderModules.add(moduloContaCartao);

		insertModuloShortcuts();

		if (!LayoutUtils.isTablet(getContext()))
			for (PrivSliderWidget modulo : mPrivCartoesMovimentosSliderModules)
			{
				final View wrapper = (View) modulo.getView().findViewById(R.id.wrapper);
				wrapper.getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
				
				if(modulo.getView().findViewById(R.id.list_movimentos) != null)
					modulo.getView().findViewById(R.id.list_movimentos).getLayoutParams().width = LayoutUtils.getWindowWidth(getContext());
			}
	}

	//
	// Tasks
	//

	private void loadDadosCartoesTask()
	{
		ViewTaskManager.launchTask(CartoesViewModel.getDadosCartoes(new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
				if (resultOut != null)
				{
					mDadosCartoes = (DadosCartoesOut) resultOut;
					loadDadosCartoes();
				}
				else
				{
					LayoutUtils.hideLoading(getContext());
				}
			}

		}), ViewTaskManager.ViewTaskManagerEnum.DadosCartoesTask);
	}

	/**
	 * Requests balances and movements for one account after a pick that was not the first. On
	 * success it renders through loadCartao. On failure it clears the per-account data and still
	 * applies the new kind's visibility through showSaldos before hiding the overlay.
	 */
	private void loadDadosContaTask(ContaCartao contaCartao)
	{
		showLoading();

		ViewTaskManager.launchTask(
		    CartoesViewModel.getDadosConta(
		        contaCartao.getChaveContaCartao(),
		        new ServerResponseListener()
		        {
			        @Override
			        public void taskDone(GenericServerResponse result)
			        {
				        Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
				        if (resultOut != null)
				        {
					        mDadosCartoesSaldosMovimentos = (DadosCartoesSaldosMovimentosOut) resultOut;

					        loadCartao();
				        }
				        else
				        {
					        mDadosCartoesSaldosMovimentos = null;
					        showSaldos();
					        hideLoading();
				        }
			        }
		        }),
		    ViewTaskManager.ViewTaskManagerEnum.DadosContaTask);
	}

	/**
	 * Requests card conditions. For credit the result opens in a popup over the activity content,
	 * and for any other kind it is appended as inline rows. handleResponse gets a null dialog
	 * listener, so a failure here does not send the user home, and the overlay is hidden either
	 * way.
	 */
	private void loadCondicoesCartaoTask(ContaCartao contaCartao)
	{
		LayoutUtils.showLoading(getContext());

		ViewTaskManager.launchTask(CashAdvanceViewModel.getCondicoesCartao(contaCartao.getChaveContaCartao(), new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				Object resultOut = GeneralUtils.handleResponse(result, null, getContext());
				if (resultOut != null)
				{
					CondicoesCartaoOut condicoesCartao = (CondicoesCartaoOut) resultOut;

					if (mCurrentTipoCartao == CARTAO_CREDITO)
					{
						CondicoesCartaoPopupSmartphone popup = new CondicoesCartaoPopupSmartphone(getContext());
						popup.setCondicoesCartao(condicoesCartao);
						popup.show((ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView()
						    .findViewById(android.R.id.content), 0, 0);
					}
					else
						setCondicoesCartao(condicoesCartao);
				}

				LayoutUtils.hideLoading(getContext());
			}
		}), ViewTaskManager.ViewTaskManagerEnum.CondicoesCartao);
	}

	/**
	 * Requests the cards associated with the account and shows them in a popup over the activity
	 * content. A failed request leaves the screen as it is apart from hiding the overlay.
	 */
	private void loadCartoesAssociadosTask(ContaCartao contaCartao)
	{
		LayoutUtils.showLoading(getContext());

		ViewTaskManager.launchTask(CashAdvanceViewModel.getCartoesAssociados(contaCartao.getChaveContaCartao(), new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				Object resultOut = GeneralUtils.handleResponse(result, null, getContext());
				if (resultOut != null)
				{
					CartoesAssociadosOut cartoesAssociados = (CartoesAssociadosOut) resultOut;

					CartoesAssociadosPopupSmartphone popup = new CartoesAssociadosPopupSmartphone(getContext());
					popup.setCartoesAssociados(cartoesAssociados);
					popup.show((ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView()
					    .findViewById(android.R.id.content), 0, 0);

				}
				LayoutUtils.hideLoading(getContext());
			}
		}), ViewTaskManager.ViewTaskManagerEnum.CartoesAssociados);
	}

	/**
	 * Reloads movements for one account from a start key: a statement key for credit and prepaid,
	 * a formatted date for debit. On success it rebuilds the drawer for the current kind and
	 * refreshes the loyalty row. The balances stay as they were.
	 */
	private void loadDadosMovimentosCartoesTask(final ContaCartao contaCartao, String dataInicial)
	{
		LayoutUtils.showLoading(getContext());

		ViewTaskManager.launchTask(CartoesViewModel.getDadosMovimentosCartoes(contaCartao.getChaveContaCartao(), dataInicial, new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{

				Object resultOut = GeneralUtils.handleResponse(result, null, getContext());
				if (resultOut != null)
				{
					DadosCartoesMovimentosOut dadosCartoesMovimentos = (DadosCartoesMovimentosOut) resultOut;

					if (mCurrentTipoCartao == CARTAO_CREDITO)
						insertCartaoCreditoModuloContaCartaoToSlider(contaCartao, dadosCartoesMovimentos.getMovimentosCartao());
					else if (mCurrentTipoCartao == CARTAO_DEBITO)
						insertCartaoDebitoModuloContaCartaoToSlider(contaCartao, dadosCartoesMovimentos.getMovimentosCartao());
					else if (mCurrentTipoCartao == CARTAO_PREPAGO)
						insertCartaoPrePagoModuloContaCartaoToSlider(contaCartao, dadosCartoesMovimentos.getMovimentosCartao());

					loadProgramaFidelizacao(dadosCartoesMovimentos.getProgramaFidelizacao());
				}

				LayoutUtils.hideLoading(getContext());
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DadosMovimentosCartoes);

	}

	/**
	 * Fetches authorization details for the account and shows them in a popup attached to this
	 * view.
	 */
	private void loadDadosAutorizacoesCartaoTask(ContaCartao contaCartao)
	{
		LayoutUtils.showLoading(getContext());

		ViewTaskManager.launchTask(CartoesViewModel.getDadosAutorizacoesCartao(contaCartao.getChaveContaCartao(), new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				Object resultOut = GeneralUtils.handleResponse(result, null, getContext());
				if (resultOut != null)
				{
					AutorizacoesCartaoOut autorizacoesCartao = (AutorizacoesCartaoOut) resultOut;

					DetalheAutorizacaoPopup popup = new DetalheAutorizacaoPopup(getContext());
					popup.setAutorizacoesList(autorizacoesCartao.getAutorizacoesPorCartao());
					popup.setParent((ViewGroup) mThisView);
					popup.show();
				}

				LayoutUtils.hideLoading(getContext());
			}

		}), ViewTaskManager.ViewTaskManagerEnum.DadosAutorizacoesCartao);
	}

	//
	// Listener
	//
	private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished()
	{
		// Used for the card-list and per-account requests only. After the error dialog it hides
		// the overlay and navigates to the home screen.
		public void OnDialogFinished()
		{
			LayoutUtils.hideLoading(getContext());
			((PrivateHomeActivity) getContext()).goToHome();
		}
	};

	/**
	 * Stores the filter a module reports and acts on it. Credit account movements and debit
	 * account movements reload from the server. Credit low-value, credit split payments and debit
	 * low-value are rebuilt locally without a request. Prepaid always reloads.
	 */
	private OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChangedListener = new OnMovimentosdCartaoFiltroChangedListener()
	{

		@Override
		public void onFiltroChanged(FiltroMovimentosCartao filtro)
		{
			mFiltro = filtro;

			if (mCurrentTipoCartao == CARTAO_CREDITO)
			{
				// The start key is the key of the statement at the selected position. For example,
				// a selected statement of 2 sends the key of the third item in the statement list.
				if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.ContaCartao.getIndex())
				{
					loadDadosMovimentosCartoesTask((ContaCartao) mAccountPicker.getSelectObject(),
					    ((GenericKeyValueItem) ((FiltroMovimentosCartaoCredito) mFiltro).getListExtractos()
					        .get(((FiltroMovimentosCartaoCredito) mFiltro).getExtractoSelected())).getItemKey());
				}
				else if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.BaixoValor.getIndex())
				{
					insertCartaoCreditoModuloBaixoValorToSlider((ContaCartao) mAccountPicker.getSelectObject());
				}
				else if (((FiltroMovimentosCartaoCredito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.Fracionado.getIndex())
				{
					insertCartaoCreditoModuloPagamentosFraccionadosToSlider((ContaCartao) mAccountPicker.getSelectObject());
				}
			}
			else if (mCurrentTipoCartao == CARTAO_DEBITO)
			{
				if (((FiltroMovimentosCartaoDebito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoDebito.TipoMovimentoEnume.ContaOrdem
						.getIndex())
				{
					// The selected debit date is turned into text with the service date format
					// before it is sent.
					String date = SessionCache.getServiceDateFormat().format(((FiltroMovimentosCartaoDebito) mFiltro).getContaOrdemDateSelected());
					loadDadosMovimentosCartoesTask((ContaCartao) mAccountPicker.getSelectObject(), date);
				}
				else if (((FiltroMovimentosCartaoDebito) mFiltro).getTipoMovimentoSelected() == FiltroMovimentosCartaoCredito.TipoMovimentoEnume.BaixoValor.getIndex())
					insertCartaoDebitoModuloBaixoValorToSlider((ContaCartao) mAccountPicker.getSelectObject());
			}
			else if (mCurrentTipoCartao == CARTAO_PREPAGO)
			{
				// Prepaid reads its position through getSelectedExtracto, not getExtractoSelected
				// as credit does, and always reloads from the server.
				loadDadosMovimentosCartoesTask(
				    (ContaCartao) mAccountPicker.getSelectObject(),
				    ((GenericKeyValueItem) ((FiltroMovimentosCartaoPrePago) mFiltro).getListExtractos().get(
				        ((FiltroMovimentosCartaoPrePago) mFiltro).getSelectedExtracto())).getItemKey());
			}
		}
	};

	/**
	 * Runs when an account is picked. It records the index, empties the drawer, works out the new
	 * kind and drops the old filter so the new one matches that kind.
	 */
	private DropDownBox.DropDownListener mDropDownAccountsListener = new DropDownBox.DropDownListener()
	{
		@Override
		public void itemPicked(int itemSelected, Object accountSelected)
		{
			mContaSeleccionadaIndex = itemSelected;

			mDrawer.close();
			mDrawer.removeAllViews();

			// A kind of -1 before classifying means no account has been rendered yet, so this pick
			// renders straight from the card-list response.
			if (mCurrentTipoCartao == -1)
				firstCartao = true;

			mCurrentTipoCartao = getTipoCartao((ContaCartao) accountSelected);

			mFiltro = null;
			// For the first pick the data is already in mDadosCartoes. Every later pick needs a
			// per-account request.
			if (firstCartao)
				loadCartaoFirstTime();
			else
				loadDadosContaTask((ContaCartao) accountSelected);
		}
	};

	/**
	 * Reads the picker's current account when clicked, so it always follows the latest pick.
	 */
	private View.OnClickListener mCondicoesCartaoListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			loadCondicoesCartaoTask((ContaCartao) mAccountPicker.getSelectObject());
		}
	};

	/**
	 * Same pattern for associated cards: the account is read from the picker at click time.
	 */
	private View.OnClickListener mCartoesAssociadosListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			loadCartoesAssociadosTask((ContaCartao) mAccountPicker.getSelectObject());
		}
	};

	// Util functions
	//

	private void showLoading()
	{
		LayoutUtils.showLoading(getContext());
	}

	/**
	 * Hides the overlay, reveals the content wrapper and makes the progress view transparent. It
	 * runs after each balance render and after a failed per-account request.
	 */
	private void hideLoading()
	{
		LayoutUtils.hideLoading(getContext());
		mContentWrapper.setVisibility(View.VISIBLE);

		LayoutUtils.setAlpha(mProgress, 0f);

		LayoutUtils.hideLoading(getContext());
	}

	/**
	 * Clears every condition row, then sets which balance views, wrappers and links are visible
	 * for the current kind. Credit shows the four credit amounts plus the conditions and
	 * associated-card wrappers. Prepaid shows only the available balance. Debit hides all of them.
	 * With kind -1 only the rows are cleared.
	 */
	private void showSaldos()
	{
		if (mCondicoesCartao_container_left != null)
			mCondicoesCartao_container_left.removeAllViews();

		if (mCondicoesCartao_container_right != null)
			mCondicoesCartao_container_right.removeAllViews();

		if (mCurrentTipoCartao == CARTAO_CREDITO)
		{
			mCreditoUtilizado_valor.setVisibility(View.VISIBLE);
			mCreditoUtilizado_label.setVisibility(View.VISIBLE);
			mCreditoUtilizado_curr.setVisibility(View.VISIBLE);
			mCreditoDisponivel_valor.setVisibility(View.VISIBLE);
			mCreditoDisponivel_label.setVisibility(View.VISIBLE);
			mCreditoDisponivel_curr.setVisibility(View.VISIBLE);
			mAutorizacoes_valor.setVisibility(View.VISIBLE);
			mAutorizacoes_label.setVisibility(View.VISIBLE);
			mAutorizacoes_curr.setVisibility(View.VISIBLE);
			mLimiteCredito_valor.setVisibility(View.VISIBLE);
			mLimiteCredito_label.setVisibility(View.VISIBLE);
			mLimiteCredito_curr.setVisibility(View.VISIBLE);
			mSaldoDisponivel_label.setVisibility(View.GONE);
			mSaldoDisponivel_valor.setVisibility(View.GONE);
			mSaldoDisponivel_curr.setVisibility(View.GONE);
			mCondicoes_wrapper.setVisibility(View.VISIBLE);
			mCartoesassociados_wrapper.setVisibility(View.VISIBLE);
		}
		else if (mCurrentTipoCartao == CARTAO_DEBITO)
		{
			// saldo
			mCreditoUtilizado_valor.setVisibility(View.GONE);
			mCreditoUtilizado_label.setVisibility(View.GONE);
			mCreditoUtilizado_curr.setVisibility(View.GONE);
			mCreditoDisponivel_valor.setVisibility(View.GONE);
			mCreditoDisponivel_label.setVisibility(View.GONE);
			mCreditoDisponivel_curr.setVisibility(View.GONE);
			mAutorizacoes_valor.setVisibility(View.GONE);
			mAutorizacoes_label.setVisibility(View.GONE);
			mAutorizacoes_curr.setVisibility(View.GONE);
			mLimiteCredito_valor.setVisibility(View.GONE);
			mLimiteCredito_label.setVisibility(View.GONE);
			mLimiteCredito_curr.setVisibility(View.GONE);
			mSaldoDisponivel_label.setVisibility(View.GONE);
			mSaldoDisponivel_valor.setVisibility(View.GONE);
			mSaldoDisponivel_curr.setVisibility(View.GONE);

			mCondicoes_wrapper.setVisibility(View.GONE);
			mCartoesassociados_wrapper.setVisibility(View.GONE);
			mAutorizacoesButton.setVisibility(View.GONE);
		}
		else if (mCurrentTipoCartao == CARTAO_PREPAGO)
		{
			// saldo
			mCreditoUtilizado_valor.setVisibility(View.GONE);
			mCreditoUtilizado_label.setVisibility(View.GONE);
			mCreditoUtilizado_curr.setVisibility(View.GONE);
			mCreditoDisponivel_valor.setVisibility(View.GONE);
			mCreditoDisponivel_label.setVisibility(View.GONE);
			mCreditoDisponivel_curr.setVisibility(View.GONE);
			mAutorizacoes_valor.setVisibility(View.GONE);
			mAutorizacoes_label.setVisibility(View.GONE);
			mAutorizacoes_curr.setVisibility(View.GONE);
			mLimiteCredito_valor.setVisibility(View.GONE);
			mLimiteCredito_label.setVisibility(View.GONE);
			mLimiteCredito_curr.setVisibility(View.GONE);
			mSaldoDisponivel_label.setVisibility(View.VISIBLE);
			mSaldoDisponivel_valor.setVisibility(View.VISIBLE);
			mSaldoDisponivel_curr.setVisibility(View.VISIBLE);
			mCondicoes_wrapper.setVisibility(View.GONE);
			mCartoesassociados_wrapper.setVisibility(View.GONE);
			mAutorizacoesButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps account type and card code to a kind, checked in this order. "CR" with a card code
	 * other than "PP" gives credit. "DB" or "SC" gives debit. "PP", or "CR" with card code "PP",
	 * gives prepaid. Anything else gives -1. The account type must be non-null, and for "CR" so
	 * must the card code, or equals throws.
	 */
	private int getTipoCartao(ContaCartao contaCartao)
	{
		// Tipo de cartao > 0 = Debito
		// Tipo de cartao > 1 = Credito
		// Tipo de cartao > 2 = Pre-Pago

		if (contaCartao.getTipoContaCartao().equals("CR") && !contaCartao.getTipoCodigoCartao().equals("PP"))
			return CARTAO_CREDITO;
		else if (contaCartao.getTipoContaCartao().equals("DB") || contaCartao.getTipoContaCartao().equals("SC"))
			return CARTAO_DEBITO;
		else if (contaCartao.getTipoContaCartao().equals("PP") || (contaCartao.getTipoContaCartao().equals("CR") && contaCartao.getTipoCodigoCartao().equals("PP")))
			return CARTAO_PREPAGO;

		return -1;
	}

	/**
	 * Shows the control-account popup over the activity content only when the last rendered
	 * response carried control-account data.
	 */
	private void showContaControloPopup()
	{
		if (mDadosContaControlo != null)
		{
			ContaControloPopupSmartphone popup = new ContaControloPopupSmartphone(getContext());
			popup.setDadosContaControlo(mDadosContaControlo);
			popup.show((ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView()
			    .findViewById(android.R.id.content), 0, 0);
		}
	}

	/**
	 * Captures what the restoring Load reads back: the picker index, both responses, the current
	 * filter, the card kind and the PAP popup flag.
	 */
	@Override
	public ViewState saveState()
	{
		ViewCartoesViewState viewState = new ViewCartoesViewState();

		viewState.setContaSeleccionadaIndex(mContaSeleccionadaIndex);
		viewState.setDadosCaortesSaldosMovimentos(mDadosCartoesSaldosMovimentos);
		viewState.setDadosCartoes(mDadosCartoes);
		viewState.setFiltro(mFiltro);
		viewState.setCurrentTipoCartao(mCurrentTipoCartao);
		viewState.papSaberMaisPopUpOpen = papSaberMaisPopUpOpen;

		return viewState;
	}
}
