/*
 * Builds the first step of an exchange order form for Android, where the user picks an account, a
 * holder, a price type and a validity date and sets up two linked orders. init binds the widget
 * fields from the inflated layout and sizes them for tablet or phone, and every later method uses
 * those fields. One of the two initialize overloads then either asks the server for fresh screen
 * data or rebuilds the screen from a saved view state. Server calls go through ViewTaskManager and
 * BolsaViewModel, and their callbacks fill the holder picker, the balance fields, the investor
 * profile and the order pickers. The selection, the typed inputs, the linked orders and whichever
 * popup is open are kept in fields, so saveViewState can capture them and the restoring initialize
 * can reopen the same popup.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Mercado;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Natureza;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoInOrdens;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemExtrasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemInfoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensCasadasDadosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensSimulacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SaldoOrdemCasadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SaldosDetalheConta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SaldosDetalheContaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.popups.InformacaoNegociacaoHelpPopup;
import pt.cgd.caixadirecta.popups.OrdensCasadasPopUp;
import pt.cgd.caixadirecta.popups.QuestionarioDmifPopup;
import pt.cgd.caixadirecta.popups.QuestionarioDmifResultPopup;
import pt.cgd.caixadirecta.popups.ReutersPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaAlertaCriarViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemMercadosViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.QuestionarioDmifViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEspecies;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;

public class PrivBolsaOrdensStep1BaseView extends PrivBolsaOrdensStepGeneric {

	// DATA SOURCE
	protected List<ContaTitulares> mAccountHolderList;
	/**
	 * Every account in mAccountList except the selected one; selectAccount rebuilds it.
	 */
	protected List<ListaContas> mTargetAccountList;
	/**
	 * Raw list handed in by initialize; it feeds the account picker and is copied into
	 * mTargetAccountList.
	 */
	protected List mAccountList;
	protected List<Especie> mEspecieList;
	protected List<Mercado> mMercadoList;
	protected List<Natureza> mNaturezaList;
	protected Map<String, List<Mercado>> mMercadosPorNaturezaList;

	/**
	 * Set only through selectAccount, which also stores its key in SessionCache; the holder match
	 * and the balance request read its keys.
	 */
	protected ListaContas mSelectedAccount;
	/**
	 * Balance set by the SaldosDetalheConta overload of setBalanceInputs; it is reset to null
	 * whenever another account is selected and is never saved.
	 */
	protected SaldosDetalheConta mSelectedBalance;
	/**
	 * Balance set by the server-response overload of setBalanceInputs; this is the one
	 * saveViewState persists and the restoring initialize reapplies.
	 */
	protected SaldosDetalheContaOut mSelectedBalanceOut;

	// OUI - ACCOUNT
	protected DropDownBox mAccountPicker;
	protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;
	protected CGDTextView mOperacao;
	protected CGDTextView mInvestidor;
	protected CGDTextView mInvestidorNota;

	// OUI - DADOS DA ESPECIE
	protected int mAvailableWidth;
	protected PrivHomeDropDownBoxButtonNaturezas mNaturezaPicker;
	protected PrivHomeDropDownBoxButtonMercados mMercadosPicker;
	protected PrivHomeDropDownBoxButtonEspecies mEspeciesPicker;
	protected CGDTextView mMercadoNota;
	protected CGDTextView mCotacao;
	protected CGDTextView mCotacaoDataHora;
	protected CGDTextView mCodigoISIN;
	protected CGDTextView mAccoesDisponiveis;
	protected CGDTextView mAccoesDisponiveisLabel;

	// OUI - INPUT
	protected CGDEditText mAccoesQuantidade;
	protected SinglePickListWidget mTiposPreco;
	protected LinearLayout mSaldosNegociacaoLayout;
	protected CGDTextView mSaldosNegociacao;
	protected ImageView informacaoNegociacao;
	protected ImageView mSaldosInfo;
	protected ImageView informacaoSaldo;
	protected PrivHomeDropDownBoxButtonNaturezas mOrdem1Picker;
	protected PrivHomeDropDownBoxButtonNaturezas mOrdem2Picker;

	// Tipos Preco - Limite
	protected ViewGroup mTiposPrecoLimiteInputs;
	protected CGDTextView mTiposPrecoLimiteSeparador;
	protected CGDEditText mTiposPrecoLimiteInteiro;
	protected CGDEditText mTiposPrecoLimiteDecimal;

	// Tipos Preco - Limite - Quantidade Obrigacoes - Inputs
	protected ViewGroup mObrigacoesMontanteInputs;
	protected CGDEditText mObrigacoesMontanteInteiro;
	protected CGDEditText mObrigacoesMontanteDecimal;

	// Tipos Preco - Limite - Stop Fire
	protected ToggleSwitch mTiposPrecoStop;
	protected ViewGroup mTiposPrecoStopInputs;
	protected CGDTextView mTiposPrecoStopSeparador;
	protected CGDEditText mTiposPrecoStopInteiro;
	protected CGDEditText mTiposPrecoStopDecimal;
	protected CGDTextView mDataPicker;

	/**
	 * Validity date currently chosen; only setCurrentDate writes it, and it is saved only when
	 * non-null.
	 */
	protected Date mDataSelected;

	/**
	 * Which popup is open: DMIF_1, DMIF_2, MERCADOS, or 0 for none; it is saved with the view
	 * state and matched in the restoring initialize to reopen the same popup.
	 */
	private int mPopupType;

	private boolean mIsShowingPopup;
	/**
	 * The open popup itself; it is asked for its own saveState when the view state is saved, and
	 * each popup's close listener clears it.
	 */
	private Restorable mPopupOnScreen;
	protected List<String> mTipoPrecoList;
	/**
	 * 0 stands for the limit price option and 1 for best price, matching the order in which
	 * mTipoPrecoList is built.
	 */
	protected int mTiposPrecoIndexSelected;
	/**
	 * Whether the stop-price toggle should be on; showLimite applies it to the switch.
	 */
	protected boolean mTiposPrecoStopSelected;

	protected static String OBRIGACOES = "O10";
	/**
	 * Decimal places allowed in the bond amount decimal field, used by its length filter and by
	 * its Done-key padding.
	 */
	protected static int OBRIGACOES_CASAS_DECIMAIS = 2;
	/**
	 * Popup type codes compared in the restoring initialize; 0 means no popup.
	 */
	private static int MERCADOS = 2;
	private static int DMIF_1 = 11;
	private static int DMIF_2 = 12;
	/**
	 * Linked order data and extras from OrdensCasadasPopUp. A slot counts as configured only when
	 * both its order and its extras are non-null, and all four fields are cleared when balances
	 * are reloaded.
	 */
	protected OrdemInfoObj ordem1;
	protected OrdemExtrasObj ordem1Extras;
	protected OrdemInfoObj ordem2;
	protected OrdemExtrasObj ordem2Extras;
	PrivBolsaAlertaCriar popup;
	PrivBolsaAlertaCriarViewState viewState;

	/**
	 * Last parsed response to getSimulacaoOrdensEncadeadas, or null when handleResponse yields
	 * null.
	 */
	protected OrdensSimulacaoOut resultSimulacaoOut;
	/**
	 * Screen data kept by taskDoneBolsaDadosEcran; ShowPopupOrdem reads the account number and
	 * holder from it, so the data request must have succeeded before an order picker is tapped.
	 */
	private OrdensCasadasDadosOut resultOut;

	protected String mBolsaOrderTypesServerCode = "";

	protected double mVariacao = 0.10;

	public PrivBolsaOrdensStep1BaseView(Context context, ViewGroup root,
			OperationType viewType) {
		super(context, root, viewType);
	}

	/**
	 * Asks the server whether the feature is active and caches the answer in SessionCache; the
	 * flag is written only on a non-null response, so a failed call leaves the earlier value.
	 */
	protected void checkNovasFuncionalidadesDaytrade(){
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(BolsaViewModel.getNovasFuncionalidadesDaytrade(new ServerResponseListener() {
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.NovasFuncionalidadesDaytradeTask);
				CheckFuncionalidadesOut resultOut = (CheckFuncionalidadesOut) GeneralUtils.handleResponse(result, mContext);
				if (resultOut != null) {
					SessionCache.setNFDaytrade(resultOut.isActivo());
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.NovasFuncionalidadesDaytradeTask);
	}

	/**
	 * Picking a holder stores the holder's name as the session's selected holder key. It then
	 * reloads balances for the current account with that holder's code, which also empties both
	 * linked-order slots.
	 */
	protected PrivHomeDropDownAccountsHolders.DropDownHolderListener getDropDownAccountHolderListener() {
		return new PrivHomeDropDownAccountsHolders.DropDownHolderListener() {

			public void holderPicked(Titular pickedHolder) {
				SessionCache.setSelectedAccountHolderChave(pickedHolder.getNome());
				loadAccountInfo2(mSelectedAccount, pickedHolder.getCodigo());
			}
		};
	}

	protected SinglePickListWidget.OptionPickedListener getOptionPickedListener() {
		return new SinglePickListWidget.OptionPickedListener() {

			public void onOptionPickedListener(final int position, final String name) {
				// Position 1 is best price because mTipoPrecoList is built as limit then best;
				// every other position, including an unexpected one, shows the limit inputs.
				if (position == 1) {
					showMelhor();
				} else {
					showLimite();
				}
			}
		};
	}

	/**
	 * Sends the simulation request; the callback removes the task, hides the loading overlay and
	 * only stores the parsed result in resultSimulacaoOut.
	 */
	protected void getSimulacaoOrdensEncadeadas(NegociacaoInOrdens negIn) {
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(
				BolsaViewModel.getSimulacaoOrdensEncadeadas(negIn, new ServerResponseListener() {
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getSimulacaoOrdens);
						LayoutUtils.hideLoading(mContext);
						resultSimulacaoOut = (OrdensSimulacaoOut) GeneralUtils.handleResponse(result, mContext);
					}
				}), ViewTaskManager.ViewTaskManagerEnum.getSimulacaoOrdens
		);
	}

	protected CompoundButton.OnCheckedChangeListener getTiposPrecoStopListener() {
		return new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When checked, the stop inputs are shown and the stop row gets the middle-of-form
				// background so it joins the row below; when unchecked, the inputs are hidden and
				// the stop row takes the bottom background, closing the group.
				if (isChecked) {
					((LinearLayout) mInnerView.findViewById(R.id.limite_amount_fire)).setVisibility(View.VISIBLE);
					((RelativeLayout) mInnerView.findViewById(R.id.limite_precoStop)).setBackgroundResource(R.drawable.transf_form_middle);
				} else {
					((LinearLayout) mInnerView.findViewById(R.id.limite_amount_fire)).setVisibility(View.GONE);
					((RelativeLayout) mInnerView.findViewById(R.id.limite_precoStop)).setBackgroundResource(R.drawable.transf_form_bottom);
				}
			}
		};
	}

	/**
	 * Binds every widget field from mInnerView, which later methods use without null checks. It
	 * also sets the fixed labels and the legal-conditions popup, builds the two price-type labels
	 * and sizes the layout for tablet or phone.
	 */
	@Override
	protected void init(Context context) {
		super.init(context);
		// Initialize views from xml
		mAccountPicker = (DropDownBox) mInnerView.findViewById(R.id.account_picker);
		mAccountHolderPicker = (PrivHomeDropDownAccountsHolders) mInnerView.findViewById(R.id.account_holder_picker);
		mOperacao = (CGDTextView) mInnerView.findViewById(R.id.operacao);

		mInvestidor = (CGDTextView) mInnerView.findViewById(R.id.investidor);
		mInvestidorNota = (CGDTextView) mInnerView.findViewById(R.id.investidor_nota);
		mNaturezaPicker = (PrivHomeDropDownBoxButtonNaturezas) mInnerView.findViewById(R.id.naturezasTipos_picker);
		mMercadosPicker = (PrivHomeDropDownBoxButtonMercados) mInnerView.findViewById(R.id.mercados_picker);
		mEspeciesPicker = (PrivHomeDropDownBoxButtonEspecies) mInnerView.findViewById(R.id.especies_picker);

		mMercadoNota = (CGDTextView) mInnerView.findViewById(R.id.mercados_nota);
		mCotacao = (CGDTextView) mInnerView.findViewById(R.id.cotacao);
		mCotacaoDataHora = (CGDTextView) mInnerView.findViewById(R.id.cotacao_data_hora);
		mCodigoISIN = (CGDTextView) mInnerView.findViewById(R.id.isin);
		mAccoesDisponiveis = (CGDTextView) mInnerView.findViewById(R.id.accoes_disponiveis);
		mAccoesDisponiveisLabel = (CGDTextView) mInnerView.findViewById(R.id.accoes_disponiveis_label);
		mAccoesQuantidade = (CGDEditText) mInnerView.findViewById(R.id.accoes_quantidade);
		mTiposPreco = (SinglePickListWidget) mInnerView.findViewById(R.id.tipo_preco_selector);
		mSaldosNegociacaoLayout = (LinearLayout) mInnerView.findViewById(R.id.saldos_negociacao_layout);
		mSaldosNegociacao = (CGDTextView) mInnerView.findViewById(R.id.account_available_negociacao_eur);
		informacaoNegociacao = (ImageView) mInnerView.findViewById(R.id.informacao_negociacao);
		mSaldosInfo = (ImageView) mInnerView.findViewById(R.id.informacao_saldo);
		mOrdem1Picker = (PrivHomeDropDownBoxButtonNaturezas) mInnerView.findViewById(R.id.ordens_encad_picker1);
		mOrdem2Picker = (PrivHomeDropDownBoxButtonNaturezas) mInnerView.findViewById(R.id.ordens_encad_picker2);

		CGDTextView dadosOrdemLabel = (CGDTextView) mInnerView.findViewById(R.id.dadosEspecie_header_text);
		dadosOrdemLabel.setText(Literals.getLabel(mContext, "bolsa.comprar.dadosOrdens.titulo"));

		// Disclaimer for Condições Legais
		((RelativeLayout) mInnerView.findViewById(R.id.condicoesLegais)).setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.condicoesLegais)).setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// The info popup opens 50 pixels above the tapped view, inside the activity's
				// content frame, so mContext must be a PrivateHomeActivity.
				int[] loc = LayoutUtils.getLocationOnScreen(view);

				InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);

				popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.condicoes.titulo"));
				popup.setInfoText(Literals.getLabel(mContext, "bolsa.comprar.condicoes"));
				popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content),
								loc[0], loc[1] - 50);

			}
		});

		// Trade Type Options
		mTipoPrecoList = new ArrayList<String>();
		// Index 0 is limit and index 1 is best; getOptionPickedListener, mTiposPrecoIndexSelected
		// and the getChildAt calls in initialize depend on this order.
		mTipoPrecoList.add(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite"));
		mTipoPrecoList.add(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.melhor"));

		mDataPicker = (CGDTextView) mInnerView.findViewById(R.id.validade_data);
		mTiposPrecoLimiteInteiro = (CGDEditText) mInnerView.findViewById(R.id.limite_integer_amount);
		mTiposPrecoLimiteDecimal = (CGDEditText) mInnerView.findViewById(R.id.limite_decimal_amount);
		mTiposPrecoLimiteInputs = (ViewGroup) mInnerView.findViewById(R.id.limite_amount_inputs);
		mObrigacoesMontanteInteiro = (CGDEditText) mInnerView.findViewById(R.id.obrigacoes_integer_amount);
		mObrigacoesMontanteDecimal = (CGDEditText) mInnerView.findViewById(R.id.obrigacoes_decimal_amount);
		mObrigacoesMontanteInputs = (ViewGroup) mInnerView.findViewById(R.id.obrigacoes_amount_inputs);
		mTiposPrecoStop = (ToggleSwitch) mInnerView.findViewById(R.id.limite_precoStop_toggle);
		mTiposPrecoStopInteiro = (CGDEditText) mInnerView.findViewById(R.id.limite_integer_amount_fire);
		mTiposPrecoStopDecimal = (CGDEditText) mInnerView.findViewById(R.id.limite_decimal_amount_fire);
		mTiposPrecoStopInputs = (ViewGroup) mInnerView.findViewById(R.id.limite_amount_fire_inputs);

		// Specific for positioning and size of elements in tablet
		if (LayoutUtils.isTablet(mContext)) {
			// Example: a 1280 px window with a 20 px side padding gives fullWidth 1240, an account
			// column of 620 - 20 = 600, a base container of 620 and an empty column of 20.
			int fullWidth = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2)));
			mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = (int) ((fullWidth / 2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			mInnerView.findViewById(R.id.base_container).getLayoutParams().width = fullWidth / 2;
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
			// mAvailableWidth is the room left for the balance amount after the centre padding,
			// the width of the currency label as currently drawn and one side padding;
			// setSaldoInfo fits the font to it.
			mAvailableWidth = (int) ((fullWidth / 2) - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));

			mAvailableWidth -= (int) (((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString()));
			mAvailableWidth = (int) (mAvailableWidth - mContext.getResources().getDimension(R.dimen.transf_side_padding));

			((LinearLayout) mInnerView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);

			((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			// The investor profile button is shown only on tablets; it opens the first DMIF
			// questionnaire with no saved state.
			mInnerView.findViewById(R.id.investidor_button).setVisibility(View.VISIBLE);
			((CGDButton) mInnerView.findViewById(R.id.investidor_button)).setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					openDmif1(null);
				}
			});
		} else {
			// On phones the balance text may use the whole window width minus both side paddings
			// and the currency label.
			mAvailableWidth = (int) ((LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2)));
			mAvailableWidth -= (int) (((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString()));

			((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			// Above, back and spacer got weight 0 and continue got weight 1, so continue fills the
			// button row; the investor button is hidden on phones.
			mInnerView.findViewById(R.id.investidor_button).setVisibility(View.GONE);
		}
	}

	/**
	 * Fresh entry into the step. The screen data is requested first, so its callback can arrive
	 * after the pickers and the account list below are already set.
	 */
	public void initialize(PrivBolsaOrdensBaseView baseView,
			OperationType viewType, List accountList) {
		super.initialize(baseView);

		loadDadosEcran();

		mAccountList = accountList;
		operationType = viewType;

		// Nature and market start at their first entry while no Especie is chosen (-1).
		mNaturezaPicker.setIndexSelected(0);
		mMercadosPicker.setIndexSelected(0);
		mEspeciesPicker.setIndexSelected(-1);

		// Editing an existing order shows only the price type the order already uses. A non-zero
		// requested price means limit, so the best-price child is hidden; otherwise the limit
		// child is hidden. A non-zero stop price preselects the stop toggle.
		if (mMainView.getOrdem() != null) {
			mTiposPreco.setOptionsList(mTipoPrecoList, -1, true);
			if (mMainView.getOrdem().getPrecoPedido() != 0) {
				mTiposPrecoIndexSelected = 0;
				mTiposPreco.getChildAt(1).setVisibility(View.GONE);
			} else {
				mTiposPrecoIndexSelected = 1;
				mTiposPreco.getChildAt(0).setVisibility(View.GONE);
			}
			// Handle preco Stop
			if (mMainView.getOrdem().getPrecoStop() != 0) {
				mTiposPrecoStopSelected = true;
			}
		} else {
			// A new order defaults to the limit price type with both options visible.
			mTiposPrecoIndexSelected = 0;
			mTiposPreco.setOptionsList(mTipoPrecoList, -1);
		}

		mTiposPreco.setOnOptionPickedListener(getOptionPickedListener());

		((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(mAccountList,
						baseView.getOrdem() != null ? baseView.getOrdem().getAccountAFOrderFullKey() : SessionCache.getSelectedAccountChave(),
						new PrivHomeDropDownAccounts.DropDownAccountsListener() {

							// Changing the account updates the selection and the session key, then
							// requests all screen data again, which refreshes the holder list for
							// that account.
							public void accountPicked(ListaContas account) {
								selectAccount(account);
								loadDadosEcran();
							}
						}
				);
	}

	/**
	 * Rebuilds the step from a saved state without calling loadDadosEcran. Every cast below
	 * requires viewState to be a PrivBolsaOrdemOperarStep1GenericViewState, or a
	 * ClassCastException is thrown.
	 */
	public void initialize(PrivBolsaOrdensBaseView baseView, OperationType viewType, List accountList,
			PrivBolsaOrdemOperarStep1ViewState viewState) {
		super.initialize(baseView);

		mNaturezaPicker.setIndexSelected(((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getNaturezaPicker().getSelectedIndex());
		mMercadosPicker.setIndexSelected(((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getMercadoPicker().getSelectedIndex());
		mEspeciesPicker.setIndexSelected(((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getEspeciePicker().getSelectedIndex());

		mTiposPrecoStopSelected = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getTipoPrecoPrecoStop();

		// Same visibility rule as the fresh initialize, but the selected index comes from the
		// saved state rather than from the order's prices.
		if (mMainView.getOrdem() != null) {
			mTiposPreco.setOptionsList(mTipoPrecoList, -1, true);
			if (mMainView.getOrdem().getPrecoPedido() != 0) {
				mTiposPrecoIndexSelected = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getTipoPreco();
				mTiposPreco.getChildAt(1).setVisibility(View.GONE);
			} else {
				mTiposPrecoIndexSelected = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getTipoPreco();
				mTiposPreco.getChildAt(0).setVisibility(View.GONE);
			}
		} else {
			mTiposPrecoIndexSelected = ((PrivBolsaOrdemOperarStep1GenericViewState)viewState).getTipoPreco();
			mTiposPreco.setOptionsList(mTipoPrecoList, -1);
		}

		mTiposPreco.setOnOptionPickedListener(getOptionPickedListener());
		// Update views with data
		mAccountList = accountList;
		operationType = viewType;
		// selectAccount must run before setAccountList below, which reads mSelectedAccount's key;
		// a null saved account fails at this point.
		selectAccount(viewState.getSelectedAccount());
		// The saved server balance is reapplied only when present; otherwise the balance fields
		// keep their layout defaults.
		if(viewState.getSelectedDetalheContaBalance() != null)
			setBalanceInputs(viewState.getSelectedDetalheContaBalance());

		((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(mAccountList, mSelectedAccount.getChave(), null);
		((PrivHomeDropDownAccounts) mAccountPicker).setDropDownAccountsListener(new PrivHomeDropDownAccounts.DropDownAccountsListener() {

			public void accountPicked(ListaContas account) {
				selectAccount(account);
				loadDadosEcran();
			}
		});

		// The holder picker is restored with the same listener as on a fresh screen, so later
		// picks still reload balances.
		if(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getAccountHolderPicker() != null)
			mAccountHolderPicker.restoreViewState(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getAccountHolderPicker(), getDropDownAccountHolderListener());

		setPerfilInvestidorInfo(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPerfilInvestidor(),
				((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPerfilInvestidorMensagem());

		mAccoesQuantidade.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getAccoesQuantidade());

		mTiposPrecoLimiteInteiro.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getTipoPrecoPrecoInteiro());
		mTiposPrecoLimiteDecimal.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getTipoPrecoPrecoDecimal());

		mObrigacoesMontanteInteiro.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getObrigacoesMontanteInteiro());
		mObrigacoesMontanteDecimal.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getObrigacoesMontanteDecimal());

		mTiposPrecoStopInteiro.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getTipoPrecoPrecoStopInteiro());
		mTiposPrecoStopDecimal.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getTipoPrecoPrecoStopDecimal());

		// The linked orders are restored exactly as saved, including empty slots.
		ordem1 = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getOrdem1();
		ordem1Extras = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getOrdem1Extras();
		ordem2 = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getOrdem2();
		ordem2Extras = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getOrdem2Extras();

		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getDataValidade() != null)
			setDataValidadeInfo(((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getDataValidade());

		// A popup that was open at save time is reopened by its type code, each with its own saved
		// content; DMIF_2 also takes its DMIF result back from that saved content.
		mIsShowingPopup = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).isShowingPopup();
		mPopupType = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPopupType();
		mPopupOnScreen = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPopupOnScreen();

		if (mIsShowingPopup) {
			if (mPopupType == DMIF_1) {
				QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPopUpViewState();
				openDmif1(viewStateDMIF);
			}
			if (mPopupType == DMIF_2) {
				QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPopUpViewState();

				// viewStateDMIF must be non-null here, because its result is read before the popup
				// opens.
				openDmif2(viewStateDMIF, viewStateDMIF.getAlteracaoOut());
			}
			if (mPopupType == MERCADOS) {
				PrivBolsaOrdemMercadosViewState viewStateMercados = (PrivBolsaOrdemMercadosViewState) ((PrivBolsaOrdemOperarStep1GenericViewState) viewState).getPopUpViewState();

				openMercados(viewStateMercados);
			}
		}

	}

	/**
	 * Requests balances for the account's two keys and the given holder number. On a non-null
	 * response the balance fields are refreshed and both linked-order slots are emptied, so orders
	 * set up under the previous holder must be entered again.
	 */
	protected void loadAccountInfo2(ListaContas account, String numTitular) {
		LayoutUtils.showLoading(mContext);
		SaldoOrdemCasadaIn ordIn = new SaldoOrdemCasadaIn();
		ordIn.setAccountKeySaldos(account.getChave());
		ordIn.setAccountKeySaldosDO(account.getChaveSldDO());
		ordIn.setNumTitular(numTitular);
		ViewTaskManager.launchTask(BolsaViewModel.getSaldosOrdensEncadeadas(ordIn,
				new ServerResponseListener() {
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaSaldosOrdens);
						LayoutUtils.hideLoading(mContext);
						SaldosDetalheContaOut saldos = (SaldosDetalheContaOut) GeneralUtils.handleResponse(result, mContext);
						if(saldos != null){
							setBalanceInputs(saldos);
							
							ordem1 = null;
							ordem1Extras = null;
							ordem2 = null;
							ordem2Extras = null;
						}					
					}
				}),
				ViewTaskManager.ViewTaskManagerEnum.BolsaSaldosOrdens);
	}

	/**
	 * Starts the feature-flag check and the screen-data request one after the other without
	 * waiting; taskDoneBolsaDadosEcran does the work once the data arrives.
	 */
	protected void loadDadosEcran() {
		checkNovasFuncionalidadesDaytrade();
		
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(BolsaViewModel.getDadosOrdensEncadeadas(new ServerResponseListener() {
			public void taskDone(GenericServerResponse result) {
				LayoutUtils.hideLoading(mContext);
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getDadosOrdem);
				taskDoneBolsaDadosEcran(result);
			}
		}), ViewTaskManager.ViewTaskManagerEnum.getDadosOrdem);
	}

	/**
	 * Opens the first DMIF questionnaire, shows it, loads the given state (null on a fresh open)
	 * and records it as the open popup so saveViewState can capture it.
	 */
	private void openDmif1(ViewState viewState) {
		QuestionarioDmifPopup dmifPopup = new QuestionarioDmifPopup(mContext);

		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {

			public void onClose() {
				// The result must be read from mPopupOnScreen before that field is cleared below;
				// a non-null result leads straight into the DMIF result popup.
				AlteracaoDmifOut alteracaoOut = ((QuestionarioDmifPopup) mPopupOnScreen).getAlteracaoOut();
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;

				if (alteracaoOut != null) {
					openDmif2(null, alteracaoOut);
				}
			}
		});
		dmifPopup.show();
		dmifPopup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_1;
	}

	/**
	 * Shows the DMIF result popup for alteracaoOut; closing it only resets the popup bookkeeping
	 * fields.
	 */
	private void openDmif2(ViewState viewState, AlteracaoDmifOut alteracaoOut) {
		QuestionarioDmifResultPopup dmifPopup = new QuestionarioDmifResultPopup(mContext);

		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setAlteracaoOut(alteracaoOut);

		dmifPopup.setPopupListener(new PopupView.PopupListener() {

			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
			}
		});
		dmifPopup.show();
		dmifPopup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_2;
	}

	/**
	 * Opens the market information popup for the currently selected Especie and records it as open
	 * with type MERCADOS.
	 */
	private void openMercados(ViewState viewState) {
		ReutersPopup popup = new ReutersPopup(mContext, "MERCADO");

		popup.setParentForPopup(mMainView);
		popup.setEspecie(mEspeciesPicker.getItemSelected());
		popup.setPopupListener(new PopupView.PopupListener() {

			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});

		popup.show();
		popup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = popup;
		mPopupType = MERCADOS;
	}

	/**
	 * Updates only the profile label and leaves the profile note as it is.
	 */
	protected void refreshDmifProfile(String strPerfil) {
		mInvestidor.setText(strPerfil);
	}

	/**
	 * Saves into a new PrivBolsaOrdemOperarStep1ViewState; the overload below casts it to the
	 * generic state type.
	 */
	public PrivBolsaOrdemOperarStep1ViewState saveViewState() {
		return saveViewState(new PrivBolsaOrdemOperarStep1ViewState());
	}

	/**
	 * Copies the account, the server balance, the picker states, every text input as typed, the
	 * stop toggle, the date, the open popup and the linked orders into viewState, and returns the
	 * same object.
	 */
	public PrivBolsaOrdemOperarStep1ViewState saveViewState(PrivBolsaOrdemOperarStep1ViewState viewState) {
		viewState.setSelectedAccount(mSelectedAccount);
		viewState.setSelectedDetalheContaBalance(mSelectedBalanceOut);
		if (mAccountHolderPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setAccountHolderPicker(mAccountHolderPicker.saveState());
		if (mNaturezaPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setNaturezaPicker(mNaturezaPicker.saveState());
		if (mMercadosPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setMercadoPicker(mMercadosPicker.saveState());
		if (mEspeciesPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setEspeciePicker(mEspeciesPicker.saveState());

		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setPerfilInvestidor(mInvestidor.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setPerfilInvestidorMensagem(mInvestidorNota.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setAccoesQuantidade(mAccoesQuantidade.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setTipoPreco(mTiposPreco.getSelected());

		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setTipoPrecoPrecoInteiro(mTiposPrecoLimiteInteiro.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setTipoPrecoPrecoDecimal(mTiposPrecoLimiteDecimal.getText().toString());

		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setTipoPrecoPrecoStop(mTiposPrecoStop.isChecked());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setTipoPrecoPrecoStopInteiro(mTiposPrecoStopInteiro.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setTipoPrecoPrecoStopDecimal(mTiposPrecoStopDecimal.getText().toString());

		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setObrigacoesMontanteInteiro(mObrigacoesMontanteInteiro.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setObrigacoesMontanteDecimal(mObrigacoesMontanteDecimal.getText().toString());

		// A null date leaves whatever date the state already held.
		if (mDataSelected != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setDataValidade(mDataSelected);

		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setIsShowingPopup(mIsShowingPopup);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setPopupType(mPopupType);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setPopupOnScreen(mPopupOnScreen);
		// The popup's own content is saved only when a popup is open.
		if (mPopupOnScreen != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setPopUpViewState(mPopupOnScreen.saveState());

		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setOrdem1(ordem1);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setOrdem1Extras(ordem1Extras);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setOrdem2(ordem2);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState).setOrdem2Extras(ordem2Extras);

		return viewState;
	}

	/**
	 * account must be non-null. The previous SaldosDetalheConta balance is dropped, and
	 * mTargetAccountList becomes a copy of mAccountList without the first entry equal to account.
	 */
	protected void selectAccount(ListaContas account) {
		mSelectedAccount = account;
		mSelectedBalance = null;
		SessionCache.setSelectedAccountChave(mSelectedAccount.getChave());
		mTargetAccountList = new ArrayList<ListaContas>(mAccountList);
		mTargetAccountList.remove(account);
	}

	protected void setAccountHoldersInfo() {
		// Fill the holder picker with the holders of the selected account
		for (ContaTitulares contaTitular : mAccountHolderList) {
			// Each entry whose account key matches the selected account refills the holder picker,
			// so with duplicates the last match wins. The preselected holder comes from the edited
			// order, or else from the session.
			if (contaTitular.getConta().getKey().equals(mSelectedAccount.getChave())) {
				mAccountHolderPicker.setList(contaTitular.getListaTitulares(),
								mMainView.getOrdem() != null ? mMainView.getOrdem()
										.getAccountAFTitular() : SessionCache
										.getSelectedAccountHolderChave(), true,
								getDropDownAccountHolderListener());
			}
		}
	}

	/**
	 * Exposes the private SaldosDetalheConta overload of setBalanceInputs to subclasses.
	 */
	protected void setBalanceInfo(SaldosDetalheConta balance) {
		setBalanceInputs(balance);
	}

	/**
	 * Shows the available balance and the overdraft limit in the account's own currency, and adds
	 * the EUR countervalues for any other currency. Example: a USD balance fills both rows, while
	 * a EUR balance hides the countervalue row.
	 */
	private void setBalanceInputs(SaldosDetalheConta balance) {
		mSelectedBalance = balance;

		setSaldoInfo(
				new MonetaryValue(mSelectedBalance.getSaldoDisponivel()).getValueString(),
				new MonetaryValue(mSelectedBalance.getLimiteDescobertoDisponivel()).getValueString(),
				mSelectedBalance.getMoeda());
		// Se a moeda é diferente de EURO (EUR), colocar os campos com os
		// valores em EURO:
		if (!mSelectedBalance.getMoeda().equals("EUR")) {
			setSaldoCounterValue(
					new MonetaryValue(mSelectedBalance.getSaldoDisponivelEur()).getValueString(),
					new MonetaryValue(mSelectedBalance.getLimiteDescobertoDisponivelEur()).getValueString());
		}else{
			setSaldoCounterValue(null,null);
		}
	}

	/**
	 * For EUR accounts it shows the EUR available balance, and for other currencies the balance in
	 * the account currency, each next to the total available for trading. A null balance is
	 * stored, but the displayed figures stay as they were.
	 */
	private void setBalanceInputs(SaldosDetalheContaOut balance) {

		mSelectedBalanceOut = balance;
		if (balance != null) {

			if (balance.getMoeda().equals("EUR")) {
				setSaldoInfo(new MonetaryValue(balance.getSaldoDispEur()).getValueString(),
								new MonetaryValue(balance.getTotalDisponivelNegociacao()).getValueString(),
								balance.getMoeda());
			} else {
				setSaldoInfo(new MonetaryValue(balance.getSaldoDisp()).getValueString(),
								new MonetaryValue(balance.getTotalDisponivelNegociacao()).getValueString(),
								balance.getMoeda());
			}
		}
	}

	/**
	 * Shows the date formatted by GeneralUtils and keeps it in mDataSelected for saving.
	 */
	private void setCurrentDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		mDataPicker.setText(GeneralUtils.getDateString(calendar));
		mDataSelected = date;
	}

	/**
	 * Makes the date label open the calendar and shows dataMercado as the current choice.
	 */
	protected void setDataValidadeInfo(Date dataMercado) {

		mDataPicker.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				int[] loc = LayoutUtils.getLocationOnScreen(view);
				// The calendar is anchored at the label's horizontal centre: a label at x 100 that
				// measures 200 wide gives x 200.
				showCalendar(loc[0] + (view.getMeasuredWidth() / 2), loc[1]);
			}
		});
		setCurrentDate(dataMercado);
	}

	/**
	 * When the decimal field loses focus, it is padded on the right with zeros up to the allowed
	 * places; when it gains focus, it is cleared if it holds the value Helper.getNumDecimalPlaces
	 * gives for that count.
	 */
	protected void setDecimalAmountInputListeners(final EditText edittext) {
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				
				int casasDecimais;
				
				// A max-digit setting of 0 means the field has no limit of its own, so the
				// selected Especie's decimal places apply, and an Especie must then be selected.
				if(((CGDEditText)edittext).getMaxDigits() == 0){
					casasDecimais = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais();
				}else{
					casasDecimais = ((CGDEditText)edittext).getMaxDigits();
				}
				
				if (!hasFocus) {
					// Fill up to the max num digits
					for (int i = edittext.getText().toString().length(); i < casasDecimais; i++) {
						edittext.setText(edittext.getText()+"0");
					}
				} else {
					if (edittext.getText().toString().equals(Helper.getNumDecimalPlaces(casasDecimais))) {
						edittext.setText("");
					}
				}
			}
		});
	}

	/**
	 * Puts "0" into the integer field when it is left empty, and clears a lone "0" when the field
	 * is focused so typing starts fresh.
	 */
	protected void setIntegerAmountInputListeners(final EditText edittext,
			final EditText decimalEditText) {

		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					if (edittext.getText().toString().equals("")) {
						edittext.setText("0");
					}
				} else {
					if (edittext.getText().toString().equals("0")) {
						edittext.setText("");
					}
				}
			}
		});

		// When the user inserts a "," or a "." we "jump" to the decimal field.
		edittext.addTextChangedListener(new TextWatcher() {
					public void afterTextChanged(final Editable text) {
						if (text != null && !text.toString().equals("")) {
							final String newValue = text.toString();
							// Typing "12," leaves "12" and moves focus to the decimal field. The
							// setText call fires this watcher again, but the new text has no
							// separator, so it stops there.
							if (newValue.contains(".") || newValue.contains(",")) {
								edittext.setText(newValue.replace(".", "").replace(",",""));
								decimalEditText.requestFocus();
							}
						}
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}
				});
	}

	protected void setPerfilInvestidorInfo(String perfilTipo,
			String perfilMensagem) {
		mInvestidor.setText(perfilTipo);
		mInvestidorNota.setText(perfilMensagem);
	}

	/**
	 * The EUR countervalue row is shown only when both values are non-null; if either is null, all
	 * four countervalue views are hidden.
	 */
	private void setSaldoCounterValue(String saldoDisponivel, String limiteDisponivel) {
		CGDTextView available = (CGDTextView) mInnerView.findViewById(R.id.account_available_balance_countervalue);
		CGDTextView availableLimit = (CGDTextView) mInnerView.findViewById(R.id.account_available_limit_eur);

		if(saldoDisponivel != null && limiteDisponivel != null){
			available.setText(saldoDisponivel);
			availableLimit.setText(limiteDisponivel);

			available.setVisibility(View.VISIBLE);
			availableLimit.setVisibility(View.VISIBLE);

			((View)mInnerView.findViewById(R.id.account_available_balance_countervalue_coin)).setVisibility(View.VISIBLE);
			((View)mInnerView.findViewById(R.id.account_available_limit_eur_curr)).setVisibility(View.VISIBLE);
		}else {
			available.setVisibility(View.GONE);
			availableLimit.setVisibility(View.GONE);

			((View)mInnerView.findViewById(R.id.account_available_balance_countervalue_coin)).setVisibility(View.GONE);
			((View)mInnerView.findViewById(R.id.account_available_limit_eur_curr)).setVisibility(View.GONE);
		}
	}

	/**
	 * Both amounts are fitted to mAvailableWidth, which init computes, and the same currency label
	 * is set next to each amount.
	 */
	private void setSaldoInfo(String saldoDisponivel, String limiteDisponivel, String moeda) {
		CGDTextView balance = (CGDTextView) mInnerView.findViewById(R.id.account_available_balance);
		CGDTextView limite = (CGDTextView) mInnerView.findViewById(R.id.account_available_negociacao_eur);

		balance.setVisibility(View.VISIBLE);
		limite.setVisibility(View.VISIBLE);

		balance.setTextAndResizeFont(saldoDisponivel, mAvailableWidth);
		limite.setTextAndResizeFont(limiteDisponivel, mAvailableWidth);

		((CGDTextView) mInnerView.findViewById(R.id.account_available_negociacao_eur_curr)).setText(moeda);
		((CGDTextView) mInnerView.findViewById(R.id.account_available_balance_coin)).setText(moeda);
	}

	/**
	 * Resets every price input for the selected Especie, which must be chosen. Decimal fields are
	 * limited to its decimal places (the bond amount to 2), integer parts are set to "0", and
	 * decimal parts get that many zeros, e.g. "000" for 3 places.
	 */
	public void setTiposPrecoInitial() {
		// casas decimais: inputs e inicializacao
		mTiposPrecoLimiteDecimal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais()) });
		mTiposPrecoStopDecimal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mEspeciesPicker.getItemSelected().getNumeroCasasDecimais()) });
		mObrigacoesMontanteDecimal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(OBRIGACOES_CASAS_DECIMAIS) });

		String strPaddingLeft = "";
		for (int i = 0; i < mEspeciesPicker.getItemSelected().getNumeroCasasDecimais(); i++) {
			strPaddingLeft += "0";
		}

		mTiposPrecoLimiteInteiro.setText("0");
		mTiposPrecoLimiteDecimal.setText(strPaddingLeft);
		mTiposPrecoLimiteDecimal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			    boolean handled=true;
			    
			    // Done pads the decimal part on the right, so with 3 places "5" becomes "500".
			    // Returning false lets the default Done handling run; any other action is reported
			    // as handled and so is consumed.
			    if (EditorInfo.IME_ACTION_DONE==actionId) {
			    	int dif = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() - v.getText().length();
			    	for(int i = 0; i < dif; i++){
			    		v.append("0");
			    	}
			      handled=false;
			    }
			    
			    return(handled);
			  }
		});

		
		mTiposPrecoStopInteiro.setText("0");
		mTiposPrecoStopDecimal.setText(strPaddingLeft);
		mTiposPrecoStopDecimal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=true;
				    
			    if (EditorInfo.IME_ACTION_DONE==actionId) {
			    	int dif = mEspeciesPicker.getItemSelected().getNumeroCasasDecimais() - v.getText().length();
			    	for(int i = 0; i < dif; i++){
			    		v.append("0");
			    	}
			      handled=false;
			    }
			    
			    return(handled);
			}
		});
		mObrigacoesMontanteInteiro.setText("0");

		// The literal "00" matches OBRIGACOES_CASAS_DECIMAIS only while that value stays 2.
		mObrigacoesMontanteDecimal.setText("00"); // OBRIGACOES_CASAS_DECIMAIS
		mObrigacoesMontanteDecimal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled=true;
				    
			    if (EditorInfo.IME_ACTION_DONE==actionId) {
			    	int dif = OBRIGACOES_CASAS_DECIMAIS - v.getText().length();
			    	for(int i = 0; i < dif; i++){
			    		v.append("0");
			    	}
			    	handled=false;
			    }
			    
			    return(handled);
			 }
		});
	}

	/**
	 * Both branches attach the listener, enable the switch and set its state. When the switch
	 * reported itself disabled, it is then disabled again and its listener removed, so it shows
	 * the state but no longer reacts.
	 */
	protected void setTiposPrecoStopInfo(boolean tiposPrecoStop) {
		if (mTiposPrecoStop.getEnable()) {
			mTiposPrecoStop.setOnCheckedChangeListener(getTiposPrecoStopListener());
			mTiposPrecoStop.setEnabled(true);
			mTiposPrecoStop.setCheckedState(tiposPrecoStop);
		} 
		else {
			mTiposPrecoStop.setOnCheckedChangeListener(getTiposPrecoStopListener());
			mTiposPrecoStop.setEnabled(true);
			mTiposPrecoStop.setCheckedState(tiposPrecoStop);
			mTiposPrecoStop.setEnabled(false);
			mTiposPrecoStop.removeOnCheckedChangeListener();
		}
	}

	/**
	 * Picks the tablet or phone calendar and blocks weekends and every day before the selected
	 * Especie's market date. When an existing order is being edited, it also blocks days more than
	 * five years after now. The market date is the initial date, and a chosen date goes through
	 * setCurrentDate.
	 */
	private CalendarioPopupView showCalendar(int x, int y) {
		Context context = mInnerView.getContext();
		CalendarioPopupView calendario;

		if (LayoutUtils.isTablet(context)) {
			calendario = new CalendarioPopupView(context);
		} else {
			calendario = new CalendarioPopupViewSmartphone(context);
		}
		
		calendario.getCalendarObject().setDisabledDateBefore(SessionCache.convertStringToDate(mEspeciesPicker.getItemSelected().getMercadoHorario().getDataDateMercado()));
		calendario.getCalendarObject().setWeekendDisabled(true);
		if(mMainView.getOrdem()!=null){
			Calendar cSel = Calendar.getInstance();
			cSel.setTime(new Date());
			cSel.add(Calendar.YEAR,5);
			calendario.getCalendarObject().setDisabledDateAfter(cSel.getTime());
		}
		
		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
			public void onDateChosen(long date) {
				setCurrentDate(new Date(date));
			}
		});

		calendario.getCalendarObject().setDate(SessionCache.convertStringToDate(mEspeciesPicker.getItemSelected().getMercadoHorario().getDataDateMercado()).getTime());

		calendario.show(mRootView, x, y);
		return calendario;
	}

	/**
	 * Shows the limit inputs and hides best price. The stop-price info popup is wired only for new
	 * orders, the legal-conditions listener is set again, and the saved stop choice is applied to
	 * the toggle.
	 */
	protected void showLimite() {
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_limite)).setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_melhor)).setVisibility(View.GONE);

		if (mMainView.getOrdem() == null) {
			((View) mInnerView.findViewById(R.id.limite_precoStop_wrapper)).setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					int[] loc = LayoutUtils.getLocationOnScreen(v);

					InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);

					popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop"));
					popup.setInfo(Literals.getLabel(mContext, "bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.popup"));
					popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), loc[0], loc[1] - 25);
				}
			});
		}

		// Disclaimer for Condições Legais
		((RelativeLayout) mInnerView.findViewById(R.id.condicoesLegais)).setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				int[] loc = LayoutUtils.getLocationOnScreen(view);

				InfoPopupSmartphone popup = new InfoPopupSmartphone(mContext);

				popup.setTitle(Literals.getLabel(mContext, "bolsa.comprar.condicoes.titulo"));
				popup.setInfoText(Literals.getLabel(mContext, "bolsa.comprar.condicoes"));
				popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), loc[0], loc[1] - 50);

			}
		});

		setTiposPrecoStopInfo(mTiposPrecoStopSelected);
	}

	/**
	 * When an existing order is being edited, the best-price panel stays hidden as well.
	 * setTiposPrecoInitial then resets every price field to zero, so values typed under limit are
	 * lost.
	 */
	protected void showMelhor() {
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_melhor)).setVisibility(mMainView.getOrdem() != null ? View.GONE : View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_limite)).setVisibility(View.GONE);
		setTiposPrecoInitial();
	}

	/**
	 * Opens the editor for linked order 1 or 2, prefilled when that slot already holds both order
	 * and extras and empty otherwise; resultOut must be non-null. On close, any error message is
	 * hidden and the popup's data and extras overwrite slot 1, or slot 2 for any other number.
	 */
	public void ShowPopupOrdem(int numOrdem) {

		OrdensCasadasPopUp popup;

		if (numOrdem == 1 && ordem1 != null && ordem1Extras != null) {
			popup = new OrdensCasadasPopUp(mContext, resultOut.getContaSelecionada().getNumeroConta(), resultOut.getNumTitularSelect(), 1, ordem1, ordem1Extras);
		} else if (numOrdem == 2 && ordem2 != null && ordem2Extras != null) {
			popup = new OrdensCasadasPopUp(mContext, resultOut.getContaSelecionada().getNumeroConta(), resultOut.getNumTitularSelect(), 2, ordem2, ordem2Extras);
		} else {
			popup = new OrdensCasadasPopUp(mContext, resultOut.getContaSelecionada().getNumeroConta(), resultOut.getNumTitularSelect(), numOrdem);
		}

		popup.setParentForPopup(mRootView);
		popup.setParentClass(this);
		final OrdensCasadasPopUp up = popup;

		popup.setPopupListener(new PopupView.PopupListener() {

			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;

				mMainView.hideErrorMessage();

				if (up.getNumOrdem() == 1) {
					ordem1 = up.generateData();
					ordem1Extras = up.generateExtras();
				} else {
					ordem2 = up.generateData();
					ordem2Extras = up.generateExtras();
				}
			}
		});
		popup.show();
		popup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = popup;
	}

	/**
	 * Keeps the screen data and, when present, fills the holder picker and shows the
	 * trading-balance help or hides that section depending on the session flag. It then wires both
	 * order pickers and shows the investor profile.
	 */
	private void taskDoneBolsaDadosEcran(GenericServerResponse result) {
		resultOut = (OrdensCasadasDadosOut) GeneralUtils.handleResponse(result, mContext);

		if (resultOut != null) {
			mAccountHolderList = resultOut.getContaTitulares().getListaContaTitulares();
			setAccountHoldersInfo();

			if(SessionCache.isNFuncionalidadeDaytradeOn) {

				informacaoNegociacao.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {

						InformacaoNegociacaoHelpPopup popup = new InformacaoNegociacaoHelpPopup(mContext);
						popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);

					}
				});
			}else{
				mSaldosNegociacaoLayout.setVisibility(View.GONE);
			}

			mOrdem1Picker.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					// Both pickers lose their error mark before either popup opens.
					mOrdem1Picker.setContainsError(false);
					mOrdem2Picker.setContainsError(false);

					ShowPopupOrdem(1);

				}
			});

			mOrdem2Picker.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					mOrdem1Picker.setContainsError(false);
					mOrdem2Picker.setContainsError(false);

					ShowPopupOrdem(2);
				}
			});

			// The note line is the profile message and the contract date joined by one space.
			setPerfilInvestidorInfo(resultOut.getPerfilClient().getPerfil(), resultOut.getPerfilClient().getMensagem() + " " + resultOut.getPerfilClient().getDataContrato());
		}
	}

}
