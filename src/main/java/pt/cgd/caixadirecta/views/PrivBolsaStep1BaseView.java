/*
 * Builds and drives the first step of a stock order form. It holds account, holder, natureza,
 * market and especie pickers, then price type, quantity or amount, validity date, balances and an
 * optional credit facility. Data arrives through a chain of server tasks: an account pick runs
 * selectAccount and loadHoldersInfo, then loadDmifProfile, then loadDadosEcran (which also starts
 * loadCCifAccounts), whose result fills the natureza picker. Natureza and market picks lead to
 * loadEspeciesInfo, and an especie pick runs updateEspeciePicked, while a holder pick loads
 * balances through checkNovasFuncionalidadesDaytrade. When mMainView.getOrdem() is non-null the
 * form is prefilled from that order and some choices are hidden; saveViewState and the second
 * initialize carry all field state, popups included, across a rebuild.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.BolsaDadosEcranNegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EspecieListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Mercado;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Natureza;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SaldoOrdemCasadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaCCifListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitularesListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SaldosDetalheContaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.popups.InformacaoNegociacaoHelpPopup;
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
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEspecies;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;

public class PrivBolsaStep1BaseView extends PrivBolsaStepGeneric {
	/**
	 * Order-type code that updateEspeciePicked compares against mBolsaOrderTypesServerCode at its
	 * very end.
	 */
	public static final String TIPO_ORDEM_COMPRA = "MKAC";

	/**
	 * Types of the allowed popups in the step1
	 * 
	 */
	protected static int DMIF_1 = 11;
	/**
	 * Value kept in mPopupType while the result popup from openDmif2 is on screen; DMIF_1 marks
	 * the questionnaire popup from openDmif1, and 0 means no popup.
	 */
	protected static int DMIF_2 = 12;
	/**
	 * Value kept in mPopupType while the market popup from openMercados is on screen; the
	 * restoring initialize compares against DMIF_1, DMIF_2 and this to decide which popup to
	 * reopen.
	 */
	private static int MERCADOS = 2;

	/**
	 * Number of decimal places used by setVisibilityDadosFinanciamento to format the financed
	 * amount and the financing factor of an existing order.
	 */
	private static int DUAS_CASAS_DECIMAIS = 2;
	/**
	 * Natureza server code compared case-insensitively in showEspecie and updateEspeciePicked; a
	 * match swaps the share quantity field for the integer/decimal amount inputs and shows prices
	 * with a "%" unit instead of the currency.
	 */
	protected static String OBRIGACOES = "O10";
	/**
	 * Fixed decimal length for the amount decimal field: setTiposPrecoInitial uses it for that
	 * field's length filter and for its zero padding on the Done action.
	 */
	protected static int OBRIGACOES_CASAS_DECIMAIS = 2;

	/**
	 * All the views in the layout, stored for easier access
	 * 
	 */
	protected LinearLayout mSaldosNegociacaoLayout;
	protected CGDTextView mOperacao;
	protected CGDTextView mInvestidor;
	protected CGDTextView mInvestidorNota;
	protected CGDTextView mMercadoNota;
	protected ImageView informacaoSaldo;
	protected ImageView informacaoNegociacao;
	protected PrivHomeDropDownBoxButtonNaturezas mNaturezaPicker;
	protected PrivHomeDropDownBoxButtonMercados mMercadosPicker;
	protected PrivHomeDropDownBoxButtonEspecies mEspeciesPicker;
	protected CGDTextView mCotacao;
	protected CGDTextView mCotacaoDataHora;
	protected CGDTextView mCodigoISIN;
	protected CGDTextView mAccoesDisponiveis;
	protected CGDTextView mAccoesDisponiveisLabel;
	/**
	 * Capped at 10 characters by the length filter set in updateEspeciePicked.
	 */
	protected CGDEditText mAccoesQuantidade;
	protected ViewGroup mObrigacoesMontanteInputs;
	protected CGDEditText mObrigacoesMontanteInteiro;
	protected CGDEditText mObrigacoesMontanteDecimal;
	/**
	 * Option 0 is the limit price and option 1 the "melhor" price, in the order init adds them to
	 * mTipoPrecoList.
	 */
	protected SinglePickListWidget mTiposPreco;
	protected ViewGroup mTiposPrecoLimiteInputs;
	protected ViewGroup mTiposPrecoStopInputs;
	protected CGDEditText mTiposPrecoLimiteInteiro;
	protected CGDEditText mTiposPrecoLimiteDecimal;
	protected CGDEditText mTiposPrecoStopInteiro;
	protected CGDEditText mTiposPrecoStopDecimal;
	protected ToggleSwitch mTiposPrecoStop;
	protected CGDTextView mTiposPrecoLimiteSeparador;
	protected CGDTextView mTiposPrecoStopSeparador;
	/**
	 * Text view showing the validity date; setCurrentDate keeps its text and mDataSelected in
	 * step.
	 */
	protected CGDTextView mDataPicker;
	protected ImageView mSaldosInfo;
	protected CGDTextView mSaldosNegociacao;

	/**
	 * Data models and indexes for each object and view state
	 * 
	 */
	protected String mBolsaOrderTypesServerCode = "";
	/**
	 * Raw list of ListaContas handed in by initialize; selectAccount copies it to build
	 * mTargetAccountList.
	 */
	protected List mAccountList;
	/**
	 * Set by selectAccount; loadEspeciesInfo, setAccountHoldersInfo and the restoring initialize
	 * read its key or number, so it must be set before they run.
	 */
	protected ListaContas mSelectedAccount;
	/**
	 * Plain balance from setBalanceInputs(SaldosOut); selectAccount clears it, and saveViewState
	 * stores it in preference to mSelecteDetailsdBalance when both are set.
	 */
	protected SaldosOut mSelectedBalance;
	/**
	 * Detailed balance from setBalanceInputs(SaldosDetalheContaOut); saved only when
	 * mSelectedBalance is null.
	 */
	protected SaldosDetalheContaOut mSelecteDetailsdBalance;
	/**
	 * Price type to apply: 0 for limit, 1 for melhor; updateEspeciePicked uses it to choose which
	 * option child to click.
	 */
	protected int mTiposPrecoIndexSelected;
	/**
	 * Initial stop state that showLimite passes to setTiposPrecoStopInfo; set from an existing
	 * order's stop price or from the saved state.
	 */
	protected boolean mTiposPrecoStopSelected;
	/**
	 * Every account from mAccountList except the one selectAccount just chose.
	 */
	protected List<ListaContas> mTargetAccountList;
	protected List<Natureza> mNaturezaList;
	/**
	 * Markets grouped by natureza server code; the natureza listener looks up mMercadoList here on
	 * each pick.
	 */
	protected Map<String, List<Mercado>> mMercadosPorNaturezaList;
	protected List<Mercado> mMercadoList;
	protected List<Especie> mEspecieList;
	protected List<String> mTipoPrecoList;
	protected List<ContaTitulares> mAccountHolderList;
	/**
	 * Contract date from the Dmif profile, kept apart from the displayed note so saveViewState can
	 * store it on its own.
	 */
	protected String mInvestidorDataContrato;
	/**
	 * Pixel width left for the available balance amount, worked out in init; setSaldoInfo passes
	 * it to setTextAndResizeFont so the amount fits on one line.
	 */
	protected int mAvailableWidth;
	protected double mVariacao = 0.1;
	/**
	 * Copied from the screen data response in taskDoneBolsaDadosEcran.
	 */
	protected boolean mflagDeveresInformacao = false;
	/**
	 * Mirrors the credit toggle's checked state, set by its listener and by restoreStateCCif.
	 */
	protected boolean recursoCreditoSelecionado = false;
	/**
	 * True only after loadCCifAccounts received a non-empty credit account list, or when a saved
	 * state says so.
	 */
	protected boolean recursoCreditoDisponivel = false;

	/**
	 * Transient popups and listeners
	 * 
	 */
	protected Date mDataSelected;
	/**
	 * Popup tracking: these three fields are set when a popup opens, cleared in its onClose, saved
	 * by saveViewState and used by the restoring initialize to reopen the same popup.
	 */
	protected boolean mIsShowingPopup;
	protected int mPopupType;
	protected Restorable mPopupOnScreen;
	protected PrivHomeDropDownAccount accountCCifPicker;
	protected CGDTextView recursoCreditoTitle;
	protected CGDTextView financiamentoHeaderText;
	protected ToggleSwitch recursoCreditoToggle;
	protected CGDTextView numProcCredVal;
	protected CGDTextView montanteFinanciadoVal;
	protected CGDTextView factorFinanciamentoVal;

	/**
	 * Credit accounts offered in accountCCifPicker, from the server or from the saved state.
	 */
	protected List<Conta> accountListCCif;
	/**
	 * Credit account picked by the user; updated by the picker listeners and restored from the
	 * saved state when credit was selected.
	 */
	protected Conta selectedAccountCCif;
	protected CGDTextView creditAccountPickerLabel;

	protected DropDownBox mAccountPicker;
	protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;
	
	PrivBolsaAlertaCriarViewState viewState;
	PrivBolsaAlertaCriar popup;

	public PrivBolsaStep1BaseView(Context context, ViewGroup root,
			OperationType viewType) {
		super(context, root, viewType);
	}

	public boolean isRecursoCreditoDisponivel() {
		return recursoCreditoDisponivel;
	}

	public void setRecursoCreditoDisponivel(boolean recursoCreditoDisponivel) {
		this.recursoCreditoDisponivel = recursoCreditoDisponivel;
	}

	/**
	 * Chains two server calls. The first asks whether the daytrade feature is active and caches
	 * the answer in SessionCache.isNFuncionalidadeDaytradeOn. When it is off, plain balances are
	 * fetched by the account's DO balance key and shown through setBalanceInfo. When it is on,
	 * chained-order balances are fetched with both account keys and the holder code and shown
	 * through setBalanceInputs(SaldosDetalheContaOut). The loading indicator shown here is hidden
	 * by whichever inner callback runs, or at once when the first response yields nothing.
	 */
	protected void checkNovasFuncionalidadesDaytrade(final ListaContas account,
			final String numTitular) {
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(
				BolsaViewModel
						.getNovasFuncionalidadesDaytrade(new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse result) {
								// Each callback removes its own task entry from ViewTaskManager,
								// using the same enum value it was launched with, before handling
								// the result.
								ViewTaskManager
										.removeTask(ViewTaskManager.ViewTaskManagerEnum.NovasFuncionalidadesDaytradeTask);
								CheckFuncionalidadesOut resultOut = (CheckFuncionalidadesOut) GeneralUtils
										.handleResponse(result, mContext);
								// A null from handleResponse means no usable result, so no balance
								// request is made and only the loading indicator is hidden.
								if (resultOut != null) {
									SessionCache.isNFuncionalidadeDaytradeOn = resultOut
											.isActivo();

									if (!SessionCache.isNFuncionalidadeDaytradeOn) {
										ViewTaskManager
												.launchTask(
														AccountViewModel
																.getSaldos(
																		account.getChaveSldDO(),
																		new ServerResponseListener() {
																			@Override
																			public void taskDone(
																					GenericServerResponse result) {
																				ViewTaskManager
																						.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
																				LayoutUtils
																						.hideLoading(mContext);
																				SaldosOut saldos = (SaldosOut) GeneralUtils
																						.handleResponse(
																								result,
																								mContext);
																				if (saldos != null) {
																					// The saldos variable only gates this call; the
																					// balance passed on is read again from
																					// result.getOutResult().
																					setBalanceInfo((SaldosOut) result
																							.getOutResult());
																				}

																			}
																		}),
														ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
									} else {
										// Request for the on branch: the account's main key, its
										// DO balance key and the holder code; loadAccountInfo
										// passes an empty holder code.
										SaldoOrdemCasadaIn ordIn = new SaldoOrdemCasadaIn();
										ordIn.setAccountKeySaldos(account
												.getChave());
										ordIn.setAccountKeySaldosDO(account
												.getChaveSldDO());
										ordIn.setNumTitular(numTitular);

										ViewTaskManager
												.launchTask(
														BolsaViewModel
																.getSaldosOrdensEncadeadas(
																		ordIn,
																		new ServerResponseListener() {
																			@Override
																			public void taskDone(
																					GenericServerResponse result) {
																				ViewTaskManager
																						.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaSaldosOrdens);
																				LayoutUtils
																						.hideLoading(mContext);
																				SaldosDetalheContaOut saldos = (SaldosDetalheContaOut) GeneralUtils
																						.handleResponse(
																								result,
																								mContext);
																				if (saldos != null) {
																					setBalanceInputs(saldos);
																				}

																			}
																		}),
														ViewTaskManager.ViewTaskManagerEnum.BolsaSaldosOrdens);
									}
								} else {
									LayoutUtils.hideLoading(mContext);
								}
							}
						}),
				ViewTaskManager.ViewTaskManagerEnum.NovasFuncionalidadesDaytradeTask);

	}

	/**
	 * LISTENERS
	 / **/

	// DropDownListener
	/**
	 * Triggered when a single holder is picked on the dropdown list
	 * 
	 */
	protected PrivHomeDropDownAccountsHolders.DropDownHolderListener getDropDownAccountHolderListener() {
		return new PrivHomeDropDownAccountsHolders.DropDownHolderListener() {
			@Override
			public void holderPicked(Titular pickedHolder) {
				// Stores the picked holder's name in SessionCache as the selected holder key, then
				// reloads balances for the current account using the holder's code.
				SessionCache.setSelectedAccountHolderChave(pickedHolder
						.getNome());
				checkNovasFuncionalidadesDaytrade(mSelectedAccount,
						pickedHolder.getCodigo());

			}
		};
	}

	/**
	 * Triggered when a single especie is picked on the dropdown list
	 * 
	 */
	protected PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener getDropDownEspeciesListener() {
		return new PrivHomeDropDownBoxButtonEspecies.DropDownEspecieListener() {
			@Override
			public void especiePicked(Especie pickedEspecie) {
				// Any especie pick refreshes the whole especie area and resets the price inputs
				// through updateEspeciePicked.
				updateEspeciePicked(pickedEspecie);
			}
		};
	}

	/**
	 * Triggered when a single mercado is picked on the dropdown list
	 * 
	 */
	protected PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener getDropDownMercadosListener() {
		return new PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener() {
			public void mercadoPicked(Mercado pickedMercado) {
				// The picked market is not read here; loadEspeciesInfo takes the market from the
				// picker's current selection.
				loadEspeciesInfo();
			}
		};
	}

	/**
	 * Triggered when a single natureza is picked on the dropdown list
	 * 
	 */
	protected PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener getDropDownNaturezasListener() {
		return new PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener() {
			public void naturezaPicked(Natureza pickedNatureza) {
				// Nothing happens until the screen data has filled mMercadosPorNaturezaList and
				// the picker has a selection; otherwise the markets for the selected natureza's
				// server code replace mMercadoList and refill the market picker.
				if (mMercadosPorNaturezaList != null
						&& mNaturezaPicker.getItemSelected() != null) {
					mMercadoList = mMercadosPorNaturezaList
							.get(mNaturezaPicker.getItemSelected()
									.getServerCode());
					setMercadosInfo();
				}
			}
		};
	}

	protected SinglePickListWidget.OptionPickedListener getOptionPickedListener() {
		return new SinglePickListWidget.OptionPickedListener() {
			@Override
			public void onOptionPickedListener(int position, String name) {
				// Position 1 is "melhor" and 0 is "limite", matching the order of mTipoPrecoList;
				// any position other than 1 shows the limit inputs.
				if (position == 1) {
					showMelhor();
				} else {
					showLimite();
				}
			}
		};
	}

	/**
	 * Shows or hides the stop price inputs when the stop toggle changes
	 * 
	 */
	protected CompoundButton.OnCheckedChangeListener getTiposPrecoStopListener() {
		return new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean state) {
				// Checked shows the stop price row and gives the stop row a middle-segment
				// background so it joins the row below; unchecked hides the row and uses the
				// bottom-segment background.
				if (state) {
					((LinearLayout) mInnerView
							.findViewById(R.id.limite_amount_fire))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) mInnerView
							.findViewById(R.id.limite_precoStop))
							.setBackgroundResource(R.drawable.transf_form_middle);
				} else {
					((LinearLayout) mInnerView
							.findViewById(R.id.limite_amount_fire))
							.setVisibility(View.GONE);
					((RelativeLayout) mInnerView
							.findViewById(R.id.limite_precoStop))
							.setBackgroundResource(R.drawable.transf_form_bottom);
				}
			}

		};
	}

	/**
	 * SETUP
	 * 
	 */
	@Override
	protected void init(Context context) {
		// Every view field below is looked up in mInnerView, and all later methods use these
		// fields, so init must run before initialize or any loader.
		super.init(context);
		/**
		 * Initialize the private variables from the retrieved views in the here
		 * on
		 */
		/**
		 * @precondition Assign the objects to use to the right variables
		 * 
		 */
		mAccountPicker = (DropDownBox) mInnerView
				.findViewById(R.id.account_picker);
		mAccountHolderPicker = (PrivHomeDropDownAccountsHolders) mInnerView
				.findViewById(R.id.account_holder_picker);
		mOperacao = (CGDTextView) mInnerView.findViewById(R.id.operacao);
		mInvestidor = (CGDTextView) mInnerView.findViewById(R.id.investidor);
		mInvestidorNota = (CGDTextView) mInnerView
				.findViewById(R.id.investidor_nota);
		mNaturezaPicker = (PrivHomeDropDownBoxButtonNaturezas) mInnerView
				.findViewById(R.id.naturezasTipos_picker);
		mMercadosPicker = (PrivHomeDropDownBoxButtonMercados) mInnerView
				.findViewById(R.id.mercados_picker);
		mEspeciesPicker = (PrivHomeDropDownBoxButtonEspecies) mInnerView
				.findViewById(R.id.especies_picker);
		mMercadoNota = (CGDTextView) mInnerView
				.findViewById(R.id.mercados_nota);
		mCotacao = (CGDTextView) mInnerView.findViewById(R.id.cotacao);
		mCotacaoDataHora = (CGDTextView) mInnerView
				.findViewById(R.id.cotacao_data_hora);
		mCodigoISIN = (CGDTextView) mInnerView.findViewById(R.id.isin);
		mAccoesDisponiveis = (CGDTextView) mInnerView
				.findViewById(R.id.accoes_disponiveis);
		mAccoesDisponiveisLabel = (CGDTextView) mInnerView
				.findViewById(R.id.accoes_disponiveis_label);
		mAccoesQuantidade = (CGDEditText) mInnerView
				.findViewById(R.id.accoes_quantidade);
		mTiposPreco = (SinglePickListWidget) mInnerView
				.findViewById(R.id.tipo_preco_selector);
		mSaldosNegociacaoLayout = (LinearLayout) mInnerView
				.findViewById(R.id.saldos_negociacao_layout);
		mSaldosNegociacao = (CGDTextView) mInnerView
				.findViewById(R.id.account_available_negociacao_eur);

		informacaoNegociacao = (ImageView) mInnerView
				.findViewById(R.id.informacao_negociacao);
		informacaoSaldo = (ImageView) mInnerView
				.findViewById(R.id.informacao_saldo);
		mSaldosInfo = (ImageView) mInnerView
				.findViewById(R.id.informacao_saldo_normal);
		// Binds the financing value views before setVisibilityDadosFinanciamento, called from both
		// initialize methods, writes into them.
		initDadosFinanciamento();
		financiamentoHeaderText = (CGDTextView) mInnerView
				.findViewById(R.id.financiamento_header_text);
		recursoCreditoTitle = (CGDTextView) mInnerView
				.findViewById(R.id.recurso_credito_title);
		recursoCreditoToggle = (ToggleSwitch) mInnerView
				.findViewById(R.id.recurso_credito_toggle);

		creditAccountPickerLabel = (CGDTextView) mInnerView
				.findViewById(R.id.credit_account_picker_label);
		accountCCifPicker = (PrivHomeDropDownAccount) mInnerView
				.findViewById(R.id.credit_account_picker);

		// The order of this list fixes the option indices used everywhere: 0 is limit and 1 is
		// melhor, which the option listener, the credit toggle and both initialize methods rely on
		// when hiding child 0 or 1.
		mTipoPrecoList = new ArrayList<String>();
		mTipoPrecoList.add(Literals.getLabel(mContext,
				"bolsa.comprar.tipoPreco.tipoPreco.limite"));
		mTipoPrecoList.add(Literals.getLabel(mContext,
				"bolsa.comprar.tipoPreco.tipoPreco.melhor"));
		mDataPicker = (CGDTextView) mInnerView.findViewById(R.id.validade_data);
		mTiposPrecoLimiteInteiro = (CGDEditText) mInnerView
				.findViewById(R.id.limite_integer_amount);
		mTiposPrecoLimiteDecimal = (CGDEditText) mInnerView
				.findViewById(R.id.limite_decimal_amount);
		mTiposPrecoLimiteInputs = (ViewGroup) mInnerView
				.findViewById(R.id.limite_amount_inputs);
		mObrigacoesMontanteInteiro = (CGDEditText) mInnerView
				.findViewById(R.id.obrigacoes_integer_amount);
		mObrigacoesMontanteDecimal = (CGDEditText) mInnerView
				.findViewById(R.id.obrigacoes_decimal_amount);
		mObrigacoesMontanteInputs = (ViewGroup) mInnerView
				.findViewById(R.id.obrigacoes_amount_inputs);
		mTiposPrecoStop = (ToggleSwitch) mInnerView
				.findViewById(R.id.limite_precoStop_toggle);
		mTiposPrecoStopInteiro = (CGDEditText) mInnerView
				.findViewById(R.id.limite_integer_amount_fire);
		mTiposPrecoStopDecimal = (CGDEditText) mInnerView
				.findViewById(R.id.limite_decimal_amount_fire);
		mTiposPrecoStopInputs = (ViewGroup) mInnerView
				.findViewById(R.id.limite_amount_fire_inputs);

		/**
		 * Widths needed aren't fixed
		 * 
		 */
		if (LayoutUtils.isTablet(mContext)) {
			// Tablet width is the window minus two side paddings, split into two columns. For a
			// 1280 px window and 24 px padding, screenWidth is 1232, the account container gets
			// 616 - 24 = 592 and the base container 616.
			int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext
					.getResources().getDimension(R.dimen.transf_side_padding) * 2);
			mInnerView
					.findViewById(R.id.transactions_step1_account_picker_container)
					.getLayoutParams().width = (int) (screenWidth / 2 - mContext
					.getResources().getDimension(R.dimen.transf_side_padding));
			mInnerView.findViewById(R.id.base_container).getLayoutParams().width = screenWidth / 2;
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext
					.getResources()
					.getDimension(R.dimen.transf_side_padding);
			// Balance width is half the content width minus the centre padding, minus the measured
			// width of the currency label text, minus one side padding, so the amount and its
			// currency fit side by side.
			mAvailableWidth = (int) (screenWidth / 2 - mContext.getResources()
					.getDimension(R.dimen.operations_tablet_center_padding));
			mAvailableWidth -= (int) ((TextView) mInnerView
					.findViewById(R.id.account_available_balance_coin))
					.getPaint()
					.measureText(
							((TextView) mInnerView
									.findViewById(R.id.account_available_balance_coin))
									.getText().toString());
			mAvailableWidth = (int) (mAvailableWidth - mContext.getResources()
					.getDimension(R.dimen.transf_side_padding));

			((LinearLayout) mInnerView.findViewById(R.id.operation_step1))
					.setOrientation(LinearLayout.HORIZONTAL);
			// Em tablet o botão passa a "Voltar" e os botões dividem a largura
			((CGDButton) mInnerView.findViewById(R.id.back_button))
					.setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton) mInnerView.findViewById(R.id.back_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout) mInnerView.findViewById(R.id.empty_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));
			// Botão para abrir o questionário Dmif
			mInnerView.findViewById(R.id.investidor_button).setVisibility(
					View.VISIBLE);
			((CGDButton) mInnerView.findViewById(R.id.investidor_button))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							openDmif1(null);
						}
					});
		} else {
			// Phone width is the window minus the left padding on both sides, minus the currency
			// label width: a 720 px window with 16 px padding and a 40 px label leaves 720 - 32 -
			// 40 = 648.
			mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext
					.getResources()
					.getDimension(R.dimen.privhome_left_padding) * 2);
			mAvailableWidth -= (int) ((TextView) mInnerView
					.findViewById(R.id.account_available_balance_coin))
					.getPaint()
					.measureText(
							((TextView) mInnerView
									.findViewById(R.id.account_available_balance_coin))
									.getText().toString());
			((CGDButton) mInnerView.findViewById(R.id.back_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout) mInnerView.findViewById(R.id.empty_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

			// Sem botão para o questionário Dmif
			mInnerView.findViewById(R.id.investidor_button).setVisibility(
					View.GONE);
		}

	}

	/**
	 * @precondition Initialize all the objects that have to be seen on the
	 *               screen right away
	 * 
	 */
	public void initialize(PrivBolsaBaseView baseView, OperationType viewType,
			List accountList) {
		// Fresh entry: the natureza and market pickers start at index 0 and the especie picker
		// with no selection (-1). With an existing order only the price type that matches it stays
		// visible: a non-zero requested price means limit and hides option 1, zero means melhor
		// and hides option 0, and a non-zero stop price preselects the stop toggle. The account
		// picker preselects the order's account or the session's last account, and each later pick
		// runs selectAccount then loadHoldersInfo, which starts the load chain.
		super.initialize(baseView);
		mAccountList = accountList;
		operationType = viewType;
		mNaturezaPicker.setIndexSelected(0);
		mMercadosPicker.setIndexSelected(0);
		mEspeciesPicker.setIndexSelected(-1);
		setVisibilityDadosFinanciamento();

		if (mMainView.getOrdem() != null) {

			mTiposPreco.setOptionsList(mTipoPrecoList, -1, true);

			if (mMainView.getOrdem().getPrecoPedido() != 0) {
				/**
				 * se o PrecoPedido vem preenchido, entao e um preco limite
				 * 
				 */
				mTiposPrecoIndexSelected = 0;
				mTiposPreco.getChildAt(1).setVisibility(View.GONE);
			} else {
				/**
				 * se o PrecoPedido vem vazio, entao nao e um preco limite
				 * 
				 */
				mTiposPrecoIndexSelected = 1;
				mTiposPreco.getChildAt(0).setVisibility(View.GONE);
			}
			/**
			 * se o PrecoStop vem preenchido, entao e um stop Limit, caso
			 * contrario nao e
			 * 
			 */
			if (mMainView.getOrdem().getPrecoStop() != 0)
				mTiposPrecoStopSelected = true;

		} else {
			mTiposPrecoIndexSelected = 0;
			mTiposPreco.setOptionsList(mTipoPrecoList, -1);
		}

		// The option listener is attached after the options are set, for both the order and
		// no-order cases.
		mTiposPreco.setOnOptionPickedListener(getOptionPickedListener());

		((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(
				mAccountList,
				baseView.getOrdem() != null ? baseView.getOrdem()
						.getAccountAFOrderFullKey() : SessionCache
						.getSelectedAccountChave(),
				new PrivHomeDropDownAccounts.DropDownAccountsListener() {
					@Override
					public void accountPicked(ListaContas account) {
						selectAccount(account);
						loadHoldersInfo();
					}
				});

	}

	/**
	 * Used when we come back to the step1 screen, loading all the previously
	 * filled data
	 * 
	 */
	public void initialize(PrivBolsaBaseView baseView, OperationType viewType,
			List accountList, PrivBolsaOrdemOperarStep1ViewState viewState) {
		// Return path: rebuilds step 1 from a saved state without launching any server task here.
		// The state is cast to PrivBolsaOrdemOperarStep1GenericViewState throughout, so callers
		// must pass that subtype or a ClassCastException follows. The pickers get their saved
		// indices first, then their saved states further down.
		super.initialize(baseView);
		mNaturezaPicker.setIndexSelected(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getNaturezaPicker().getSelectedIndex());
		mMercadosPicker.setIndexSelected(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getMercadoPicker().getSelectedIndex());
		mEspeciesPicker.setIndexSelected(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getEspeciePicker().getSelectedIndex());
		// Stop choice comes from the saved toggle state rather than from the order's stop price.
		mTiposPrecoStopSelected = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getTipoPrecoPrecoStop();
		setVisibilityDadosFinanciamento();

		if (mMainView.getOrdem() != null) {
			mTiposPreco.setOptionsList(mTipoPrecoList, -1, true);
			if (mMainView.getOrdem().getPrecoPedido() != 0) {
				/**
				 * se o PrecoPedido vem preenchido, entao e um preco limite
				 * 
				 */
				mTiposPrecoIndexSelected = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getTipoPreco();
				mTiposPreco.getChildAt(1).setVisibility(View.GONE);
			} else {
				/**
				 * se o PrecoPedido vem vazio, entao nao e um preco limite
				 * 
				 */
				mTiposPrecoIndexSelected = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getTipoPreco();
				mTiposPreco.getChildAt(0).setVisibility(View.GONE);
			}

		} else {
			mTiposPrecoIndexSelected = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.getTipoPreco();
			mTiposPreco.setOptionsList(mTipoPrecoList, -1);
		}
		mTiposPreco.setOnOptionPickedListener(getOptionPickedListener());
		mAccountList = accountList;
		operationType = viewType;

		// The saved account must be non-null: selectAccount and the account picker below both read
		// its key.
		selectAccount(viewState.getSelectedAccount());

		// Reapplies whichever balance kind was saved; saveViewState stores only one, and a null
		// detailed balance just leaves mSelecteDetailsdBalance null.
		if (viewState.getSelectedBalance() != null)
			setBalanceInputs(viewState.getSelectedBalance());
		else
			setBalanceInputs(viewState.getSelectedDetalheContaBalance());

		((PrivHomeDropDownAccounts) mAccountPicker).setAccountList(
				mAccountList,
				mSelectedAccount.getChave(),
				null);
		((PrivHomeDropDownAccounts) mAccountPicker).setDropDownAccountsListener(new PrivHomeDropDownAccounts.DropDownAccountsListener() {
			@Override
			public void accountPicked(ListaContas account) {
				selectAccount(account);
				loadHoldersInfo();
			}
		});
		// Each picker is restored only when its state was saved; a null state leaves the picker at
		// the index set above.
		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getAccountHolderPicker() != null)
			mAccountHolderPicker
					.restoreViewState(
							((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
									.getAccountHolderPicker(),
							getDropDownAccountHolderListener());
		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getNaturezaPicker() != null)
			mNaturezaPicker.restoreViewState(
					((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
							.getNaturezaPicker(),
					getDropDownNaturezasListener());
		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getMercadoPicker() != null)
			mMercadosPicker.restoreViewState(
					((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
							.getMercadoPicker(),
					getDropDownMercadosListener());
		// Profile type, message and contract date are restored exactly as they were displayed or
		// stored.
		setPerfilInvestidorInfo(
				((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getPerfilInvestidor(),
				((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getPerfilInvestidorMensagem(),
				((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getPerfilInvestidorDataContrato());
		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getEspeciePicker() != null)
			mEspeciesPicker.restoreViewState(
					((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
							.getEspeciePicker(), getDropDownEspeciesListener());

		// Input fields get back the exact strings saved, including any zero padding they had.
		mAccoesQuantidade
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getAccoesQuantidade());
		mTiposPrecoLimiteInteiro
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getTipoPrecoPrecoInteiro());
		mTiposPrecoLimiteDecimal
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getTipoPrecoPrecoDecimal());
		mObrigacoesMontanteInteiro
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getObrigacoesMontanteInteiro());
		mObrigacoesMontanteDecimal
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getObrigacoesMontanteDecimal());
		mTiposPrecoStopInteiro
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getTipoPrecoPrecoStopInteiro());
		mTiposPrecoStopDecimal
				.setText(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getTipoPrecoPrecoStopDecimal());

		// setDataValidadeInfo also reattaches the calendar click listener, so the date field stays
		// clickable after a restore.
		if (((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getDataValidade() != null)
			setDataValidadeInfo(((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.getDataValidade());

		mIsShowingPopup = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.isShowingPopup();
		mPopupType = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getPopupType();
		mPopupOnScreen = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.getPopupOnScreen();
		recursoCreditoDisponivel = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.isRecursoCreditoDisponivel();
		// With credit available the saved credit accounts and choice are rebuilt; otherwise every
		// credit control is hidden.
		if (recursoCreditoDisponivel) {
			restoreStateCCif(viewState);

		} else {
			initOptRecursoCredito(false, false, false);
		}
		/**
		 * If the user closes and reopens the app while on the step1 with a popup
		 * on screen, we have to reload the same popup on the same view, with the
		 * same data
		 * 
		 */
		if (mIsShowingPopup) {
			/**
			 * Reopen the popup that was on screen
			 * 
			 */
			if (mPopupType == DMIF_1) {
				// The popup's own saved state is cast to the type that matches mPopupType; the
				// DMIF_2 case also takes the AlteracaoDmifOut stored inside that state.
				QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getPopUpViewState();
				openDmif1(viewStateDMIF);
			}
			if (mPopupType == DMIF_2) {
				QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getPopUpViewState();
				openDmif2(viewStateDMIF, viewStateDMIF.getAlteracaoOut());
			}
			if (mPopupType == MERCADOS) {
				PrivBolsaOrdemMercadosViewState viewStateMercados = (PrivBolsaOrdemMercadosViewState) ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
						.getPopUpViewState();
				openMercados(viewStateMercados);
			}
		}

	}

	protected void loadAccountInfo(ListaContas account) {
		// Loads balances for the account with an empty holder code.
		checkNovasFuncionalidadesDaytrade(account, "");
	}

	/**
	 * selectedAccountCCif starts from the saved state and then follows this picker's listener.
	 */
	private void restoreStateCCif(
			PrivBolsaOrdemOperarStep1ViewState viewState) {
		// Rebuilds the credit picker only when the saved list is non-empty; with a null or empty
		// list, nothing is shown or hidden here. The saved account is found with indexOf, which
		// compares by equals, and yields -1 when no element matches.
		if (recursoCreditoDisponivel) {
			accountListCCif = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.getAccountListCCif();
			recursoCreditoSelecionado = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.isRecursoCreditoSelecionado();

			if (accountListCCif != null && !accountListCCif.isEmpty()) {
				accountCCifPicker
						.setAccountList(
								accountListCCif,
								new pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount.DropDownAccountListener() {
									@Override
									public void accountPicked(
											Conta pickedAccount) {
										selectedAccountCCif = pickedAccount;
									}
								});
				setRecursoCreditoDisponivel(recursoCreditoDisponivel);
				// Shows the toggle enabled and set to the saved choice; initOptRecursoCredito
				// hides the account picker and its label, so they are shown again below when
				// credit was selected.
				initOptRecursoCredito(isRecursoCreditoDisponivel(),
						recursoCreditoSelecionado, recursoCreditoDisponivel);
				if (recursoCreditoSelecionado) {
					selectedAccountCCif = ((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
							.getSelectedAccountCCif();
					accountCCifPicker.setCurrentItem(accountListCCif
							.indexOf(selectedAccountCCif));
					accountCCifPicker.setVisibility(View.VISIBLE);
					creditAccountPickerLabel.setVisibility(View.VISIBLE);
				}
			}
		} else
			initOptRecursoCredito(false, false, false);

	}

	protected void loadDadosEcran() {
		// The credit account request is launched first and runs independently; the screen data
		// request that follows picks the sell variant when mBolsaOrderTypesServerCode equals
		// "MKUC" and the buy variant otherwise, and both variants end in taskDoneBolsaDadosEcran.
		loadCCifAccounts();
		if (mBolsaOrderTypesServerCode != null
				&& mBolsaOrderTypesServerCode.equals("MKUC")) {
			ViewTaskManager.launchTask(BolsaViewModel
					.getBolsaVenderDadosEcran(new ServerResponseListener() {
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager
									.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaVenderDadosTask);
							taskDoneBolsaDadosEcran(result);
						}
					}), ViewTaskManager.ViewTaskManagerEnum.BolsaVenderDadosTask);
		} else {
			ViewTaskManager.launchTask(BolsaViewModel
					.getBolsaComprarDadosEcran(new ServerResponseListener() {
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager
									.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaComprarDadosTask);
							taskDoneBolsaDadosEcran(result);
						}
					}), ViewTaskManager.ViewTaskManagerEnum.BolsaComprarDadosTask);
		}

	}

	protected void loadDmifProfile() {
		ViewTaskManager.launchTask(BolsaViewModel
				.getDmifProfile(new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager
								.removeTask(ViewTaskManager.ViewTaskManagerEnum.DmifPofileTask);
						// The note shown joins the profile message and contract date with a space;
						// loadDadosEcran runs even when this response yields nothing, so the chain
						// continues.
						DmifOut resultOut = (DmifOut) GeneralUtils
								.handleResponse(result, mContext);
						if (resultOut != null) {
							setPerfilInvestidorInfo(
									resultOut.getPerfil(),
									resultOut.getMensagem() + " "
											+ resultOut.getDataContrato(),
									resultOut.getDataContrato());
						}
						loadDadosEcran();
					}
				}), ViewTaskManager.ViewTaskManagerEnum.DmifPofileTask);
	}

	protected void loadEspeciesInfo() {
		// Runs only with a holder and a natureza selected; the market picker must also have a
		// selection, since its code is read directly for the request.
		if (mAccountHolderPicker.getItemSelected() != null
				&& mNaturezaPicker.getItemSelected() != null) {
			LayoutUtils.showLoading(mContext);
			EspecieIn especieIn = new EspecieIn();
			especieIn.setNrConta(mSelectedAccount.getNumeroConta());
			especieIn.setNrTitular(mAccountHolderPicker.getItemSelected()
					.getCodigo());
			especieIn.setNaturezaServerCode(mNaturezaPicker.getItemSelected()
					.getServerCode());
			especieIn.setMarketCode(mMercadosPicker.getItemSelected()
					.getCodigo());
			especieIn.setBolsaOrderTypesServerCode(mBolsaOrderTypesServerCode);
			ViewTaskManager.launchTask(BolsaViewModel.getEspecies(especieIn,
					new ServerResponseListener() {
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager
									.removeTask(ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
							LayoutUtils.hideLoading(mContext);
							EspecieListaOut resultOut = (EspecieListaOut) GeneralUtils
									.handleResponse(result, mContext);
							// When the response yields nothing, an empty list replaces the
							// previous especies so setEspeciesInfo does not show stale entries.
							mEspecieList = resultOut != null ? resultOut
									.getListaEspeciesParaNegociar()
									: new ArrayList<Especie>();
							setEspeciesInfo();
						}
					}), ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
		}
	}

	/*
	 * first param is relative to recurso credito button second the actual
	 * switch's status
	 */
	protected void initOptRecursoCredito(boolean recursoCredito,
			boolean checkedState, boolean enabled) {
		// Does nothing when the toggle is absent from the layout. Both branches hide the credit
		// account picker and its label; only the toggle's listener shows them. The enabled
		// argument controls whether the user can flip the toggle.
		if (recursoCreditoToggle != null) {
			if (recursoCredito) {
				recursoCreditoToggle
						.setOnCheckedChangeListener(getTiposRecursoCreditoListener());
				recursoCreditoToggle.setEnabled(enabled);
				recursoCreditoToggle.setCheckedState(checkedState);
				recursoCreditoToggle.setVisibility(View.VISIBLE);
				financiamentoHeaderText.setVisibility(View.VISIBLE);
				recursoCreditoTitle.setVisibility(View.VISIBLE);
				accountCCifPicker.setVisibility(View.GONE);
				creditAccountPickerLabel.setVisibility(View.GONE);

			} else {
				recursoCreditoToggle.setVisibility(View.GONE);
				financiamentoHeaderText.setVisibility(View.GONE);
				recursoCreditoTitle.setVisibility(View.GONE);
				creditAccountPickerLabel.setVisibility(View.GONE);
				accountCCifPicker.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Stores the credit account picked on the dropdown list
	 * 
	 */
	protected PrivHomeDropDownAccount.DropDownAccountListener getDropDownAccountListener() {
		return new PrivHomeDropDownAccount.DropDownAccountListener() {

			@Override
			public void accountPicked(Conta account) {
				selectedAccountCCif = account;

			}
		};
	}

	/**
	 * Credit is offered only when the server returns a non-empty credit account list: the picker
	 * is filled, the toggle is shown enabled and unchecked, and the financing container is made
	 * visible. Otherwise the toggle, title and header are hidden, and the financing container
	 * keeps its current visibility.
	 */
	protected void loadCCifAccounts() {
		ViewTaskManager.launchTask(
				AccountViewModel.getContasCCIF(new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager
								.removeTask(ViewTaskManager.ViewTaskManagerEnum.ContaCCifTask);
						ContaCCifListaOut resultOut = (ContaCCifListaOut) GeneralUtils
								.handleResponse(result, PrivBolsaStep1BaseView.this.mContext);
						if (resultOut != null
								&& !resultOut.getListaContaCCif().isEmpty()) {
							accountListCCif = resultOut.getListaContaCCif();

							accountCCifPicker.setAccountList(accountListCCif,
									getDropDownAccountListener());

							setRecursoCreditoDisponivel(true);
							initOptRecursoCredito(
									isRecursoCreditoDisponivel(), false, true);
							setRecursoCreditoAreaVisible(true);
						} else {
							setRecursoCreditoDisponivel(false);
							initOptRecursoCredito(
									isRecursoCreditoDisponivel(), false, false);
						}

					}
				}), ViewTaskManager.ViewTaskManagerEnum.ContaCCifTask);

	}

	private void setRecursoCreditoAreaVisible(boolean visible) {
		// Shows or hides the whole financing container inside mInnerView.
		if (!visible) {
			((LinearLayout) mInnerView)
					.findViewById(R.id.accoes_financiamento_container)
					.setVisibility(View.GONE);
		} else {
			((LinearLayout) mInnerView)
					.findViewById(R.id.accoes_financiamento_container)
					.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * When credit is switched on, the credit account picker is shown and only
	 * limit orders are allowed; when switched off, both price types return
	 * 
	 */

	protected CompoundButton.OnCheckedChangeListener getTiposRecursoCreditoListener() {
		return new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean state) {
				// Turning credit on always shows the account picker, but the price type
				// restriction below applies only once an especie is picked.
				if (state) {
					((LinearLayout) mInnerView)
							.findViewById(R.id.credit_account_picker)
							.setVisibility(View.VISIBLE);
					creditAccountPickerLabel.setVisibility(View.VISIBLE);
					recursoCreditoSelecionado = state;

					// Com recurso a crédito só é permitido preço limite
					if (mEspeciesPicker.getItemSelected() != null) {
						// Forces limit pricing: index 0, option 1 hidden, limit inputs shown and
						// the stop toggle disabled, so a credit order is a plain limit order.
						mTiposPrecoIndexSelected = 0;
						mTiposPreco.setSelected(0);
						mTiposPreco.setOptionsList(mTipoPrecoList, -1, true);
						mTiposPreco.getChildAt(1).setVisibility(View.GONE);
						showLimite();
						mTiposPrecoStop.setEnabled(false);
					}

				} else {
					((LinearLayout) mInnerView)
							.findViewById(R.id.credit_account_picker)
							.setVisibility(View.GONE);
					creditAccountPickerLabel.setVisibility(View.GONE);
					recursoCreditoSelecionado = state;
					// Sem recurso a crédito voltam ambos os tipos de preço
					mTiposPrecoIndexSelected = 0;
					mTiposPreco.setSelected(0);
					mTiposPreco.setOptionsList(mTipoPrecoList, 0);
					mTiposPrecoStop.setCheckedState(false);
					mTiposPrecoStop.setEnabled(true);
				}
			}
		};
	}

	protected void loadHoldersInfo() {
		// First step after an account pick: the holder list for all accounts is loaded,
		// setAccountHoldersInfo fills the picker for the selected account, and loadDmifProfile
		// continues the chain. The indicator shown here is left for later steps to hide, and a
		// response that yields nothing stops the chain.
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(
				AccountViewModel
						.getContaTitulares(new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse result) {
								ViewTaskManager
										.removeTask(ViewTaskManager.ViewTaskManagerEnum.ContaTitularesTask);
								ContaTitularesListaOut resultOut = (ContaTitularesListaOut) GeneralUtils
										.handleResponse(result, mContext);
								if (resultOut != null) {
									mAccountHolderList = resultOut
											.getListaContaTitulares();
									setAccountHoldersInfo();
									loadDmifProfile();
								}
							}
						}),
				ViewTaskManager.ViewTaskManagerEnum.ContaTitularesTask);
	}

	/**
	 * POPUPS
	 * 
	 */
	/**
	 * This is the step1 suitability popup.
	 * 
	 */
	protected void openDmif1(ViewState viewState) {
		// Passing null opens an empty questionnaire and a saved state refills it. The popup fields
		// are set after show(), and they are what saveViewState stores.
		QuestionarioDmifPopup dmifPopup = new QuestionarioDmifPopup(mContext);
		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				/**
				 * If the questionnaire was submitted, show its results in a
				 * new popup
				 * 
				 */
				AlteracaoDmifOut alteracaoOut = ((QuestionarioDmifPopup) mPopupOnScreen)
						.getAlteracaoOut();
				// onClose reads the answer through mPopupOnScreen, which must still be this
				// questionnaire, before clearing the popup fields; a non-null answer opens the
				// result popup.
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
	 * This is the step2 suitability popup.
	 * 
	 */
	protected void openDmif2(ViewState viewState, AlteracaoDmifOut alteracaoOut) {
		// Result popup for a submitted questionnaire; it shows the given AlteracaoDmifOut and,
		// when restoring, its saved state.
		QuestionarioDmifResultPopup dmifPopup = new QuestionarioDmifResultPopup(
				mContext);
		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setAlteracaoOut(alteracaoOut);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {
			@Override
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
	 * Shows the market information for the selected especie
	 * 
	 */
	private void openMercados(ViewState viewState) {
		// Market popup for the currently selected especie, so an especie must be picked; it opens
		// from the button made visible in showEspecie.
		ReutersPopup popup = new ReutersPopup(mContext, "MERCADO");
		popup.setParentForPopup(mMainView);
		popup.setEspecie(mEspeciesPicker.getItemSelected());
		popup.setPopupListener(new PopupView.PopupListener() {
			@Override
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
	 * VIEW UPDATERS
	 * 
	 */
	/**
	 * Sets the text onscreen to match the profile we retrieved
	 * 
	 */

	protected void refreshDmifProfile(String strPerfil) {
		// Updates only the profile type text; the note and contract date are left as they are.
		mInvestidor.setText(strPerfil);
	}

	/**
	 * Saves all the data we have in the objects to restore later when necessary
	 * 
	 */
	public PrivBolsaOrdemOperarStep1ViewState saveViewState() {
		// Fills a new state object through the overload below.
		return this
				.saveViewState(new PrivBolsaOrdemOperarStep1ViewState());
	}

	public PrivBolsaOrdemOperarStep1ViewState saveViewState(
			PrivBolsaOrdemOperarStep1ViewState viewState) {
		// Stores the account, one balance kind, each picker's own state, the profile text, every
		// input string, the stop toggle, the date when set and the popup state. The price type is
		// read from the widget's current selection, not from mTiposPrecoIndexSelected.
		viewState.setSelectedAccount(mSelectedAccount);
		if (mSelectedBalance != null)
			viewState.setSelectedBalance(mSelectedBalance);
		else
			viewState.setSelectedDetalheContaBalance(mSelecteDetailsdBalance);
		if (mAccountHolderPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.setAccountHolderPicker(mAccountHolderPicker.saveState());
		if (mNaturezaPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.setNaturezaPicker(mNaturezaPicker.saveState());
		if (mMercadosPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.setMercadoPicker(mMercadosPicker.saveState());
		if (mEspeciesPicker != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.setEspeciePicker(mEspeciesPicker.saveState());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setPerfilInvestidor(mInvestidor.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setPerfilInvestidorMensagem(mInvestidorNota.getText()
						.toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setPerfilInvestidorDataContrato(mInvestidorDataContrato);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setAccoesQuantidade(mAccoesQuantidade.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setTipoPreco(mTiposPreco.getSelected());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setTipoPrecoPrecoInteiro(mTiposPrecoLimiteInteiro.getText()
						.toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setTipoPrecoPrecoDecimal(mTiposPrecoLimiteDecimal.getText()
						.toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setTipoPrecoPrecoStop(mTiposPrecoStop.isChecked());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setTipoPrecoPrecoStopInteiro(mTiposPrecoStopInteiro.getText()
						.toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setTipoPrecoPrecoStopDecimal(mTiposPrecoStopDecimal.getText()
						.toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setObrigacoesMontanteInteiro(mObrigacoesMontanteInteiro
						.getText().toString());
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setObrigacoesMontanteDecimal(mObrigacoesMontanteDecimal
						.getText().toString());
		if (mDataSelected != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.setDataValidade(mDataSelected);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setIsShowingPopup(mIsShowingPopup);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setPopupType(mPopupType);
		((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
				.setPopupOnScreen(mPopupOnScreen);
		// The popup's own state is saved too, so the restoring initialize can reopen it with the
		// same content.
		if (mPopupOnScreen != null)
			((PrivBolsaOrdemOperarStep1GenericViewState) viewState)
					.setPopUpViewState(mPopupOnScreen.saveState());
		return viewState;
	}

	protected void selectAccount(ListaContas account) {
		// Clears the plain balance so a later save does not store the previous account's; the
		// account key also goes to SessionCache, where a fresh initialize reads it as the default
		// account.
		mSelectedAccount = account;
		mSelectedBalance = null;
		SessionCache.setSelectedAccountChave(mSelectedAccount.getChave());
		/**
		 * show all accounts in the list except the one we just chose
		 * 
		 */
		mTargetAccountList = new ArrayList<ListaContas>(mAccountList);
		// remove drops only the first element equal to the chosen account.
		mTargetAccountList.remove(account);
	}

	protected void setAccountHoldersInfo() {
		// Fills the holder picker from the entry whose account key matches the selected account,
		// preselecting the order's holder or the session's stored holder key. If several entries
		// match, each refills the picker and the last one wins; with no match the picker is left
		// unchanged.
		for (ContaTitulares contaTitular : mAccountHolderList) {
			if (contaTitular.getConta().getKey()
					.equals(mSelectedAccount.getChave())) {
				mAccountHolderPicker
						.setList(contaTitular.getListaTitulares(),
								mMainView.getOrdem() != null ? mMainView
										.getOrdem().getAccountAFTitular()
										: SessionCache
												.getSelectedAccountHolderChave(),
								true, getDropDownAccountHolderListener());
			}
		}
	}

	protected void setBalanceInfo(SaldosOut balance) {
		setBalanceInputs(balance);
	}

	private void setBalanceInputs(SaldosDetalheContaOut balance) {
		// A null balance only clears mSelecteDetailsdBalance. The help icon opens the trading help
		// popup over the activity's content view, which requires mContext to be a
		// PrivateHomeActivity.
		mSelecteDetailsdBalance = balance;
		if (balance != null) {
			if (mSaldosNegociacaoLayout != null)
				mSaldosNegociacaoLayout.setVisibility(View.VISIBLE);
			if (informacaoNegociacao != null) {
				informacaoNegociacao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						InformacaoNegociacaoHelpPopup popup = new InformacaoNegociacaoHelpPopup(
								mContext);
						popup.show(
								(ViewGroup) ((PrivateHomeActivity) mContext).getWindow()
										.getDecorView()
										.findViewById(android.R.id.content), 0,
								0);
					}
				});
			}
			// EUR accounts show the EUR available balance, others the plain available balance;
			// both show the total available for trading next to it.
			if (balance.getMoeda().equals("EUR")) {
				setSaldoInfo(new MonetaryValue(
						balance.getSaldoDispEur()).getValueString(),
						new MonetaryValue(
								balance.getTotalDisponivelNegociacao())
								.getValueString(), balance.getMoeda());
			} else {
				setSaldoInfo(new MonetaryValue(balance.getSaldoDisp())
						.getValueString(), new MonetaryValue(
						balance.getTotalDisponivelNegociacao())
						.getValueString(), balance.getMoeda());
			}
		}
	}

	private void setBalanceInputs(SaldosOut balance) {
		// Shows the available balance and the available overdraft limit in the account currency;
		// non-EUR accounts also show their EUR countervalues, and EUR accounts hide them by
		// passing nulls.
		mSelectedBalance = balance;
		setSaldoInfo(mSelectedBalance.getSaldoDisponivel().getValueString(),
				mSelectedBalance.getLimiteDescobertoDisponivel()
						.getValueString(), mSelectedBalance.getMoeda());
		if (!mSelectedBalance.getMoeda().equals("EUR")) {
			setSaldoCounterValue(
					mSelectedBalance.getSaldoDisponivelEur().getValueString(),
					mSelectedBalance.getLimiteDescobertoDisponivelEur()
							.getValueString());
		} else
			setSaldoCounterValue(null, null);
	}

	/**
	 * Keeps the displayed date text and mDataSelected in step, since saveViewState saves only
	 * mDataSelected.
	 */
	private void setCurrentDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		mDataPicker.setText(GeneralUtils.getDateString(calendar));
		mDataSelected = date;
	}

	protected void setDataValidadeInfo(Date dataMercado) {
		mDataPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The calendar opens at the horizontal centre of the tapped date view, level with
				// its top.
				int[] pos = LayoutUtils.getLocationOnScreen(view);
				showCalendar(pos[0] + view.getMeasuredWidth() / 2, pos[1]);
			}
		});
		setCurrentDate(dataMercado);
	}

	protected void setDecimalAmountInputListeners(final EditText edittext) {
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean state) {
				// Decimal places come from the field's max digits, or from the selected especie
				// when that is 0, so an especie must be picked in that case. Losing focus
				// right-pads with zeros up to that count: "5" with 3 places runs the loop for i =
				// 1 and 2 and becomes "500". Gaining focus clears the field when it still equals
				// Helper.getNumDecimalPlaces for that count.
				int casasDecimais;
				if ((((CGDEditText) edittext).getMaxDigits() == 0)) {
					casasDecimais = mEspeciesPicker.getItemSelected()
							.getNumeroCasasDecimais();
				} else {
					casasDecimais = ((CGDEditText) edittext).getMaxDigits();
				}
				if (!state) {
					for (int i = edittext.getText().toString().length(); i < casasDecimais; i++) {
						edittext.setText(edittext.getText() + "0");
					}

				} else {
					if (edittext.getText().toString()
							.equals(Helper.getNumDecimalPlaces(casasDecimais)))
						edittext.setText("");
				}
			}
		});
	}

	protected void setEspeciesInfo() {
		// Three cases: an especie id preselected in mMainView, the existing order's especie code
		// parsed with Long.valueOf, or the picker's current index with a "select" placeholder. In
		// the first two, any exception, a parse failure included, shows a "no results" error
		// instead.
		if (mMainView.getEspecieIdSelected() != null) {
			try {
				mEspeciesPicker
						.setList(
								mEspecieList,
								Literals.getLabel(mContext,
										"bolsa.comprar.opcao.seleccione"),
								null,
								mMainView.getEspecieIdSelected(),
								getDropDownEspeciesListener());
			} catch (Exception e) {
				mMainView
						.showError(Literals
								.getLabel(mContext,
										"bolsa.comprar.step1.especie.noResults"));
			}
		} else if (mMainView.getOrdem() != null) {
			try {
				mEspeciesPicker
						.setList(
								mEspecieList,
								"",
								null,
								Long.valueOf(mMainView.getOrdem()
										.getEspecieCode()),
								getDropDownEspeciesListener());
			} catch (Exception e) {
				mMainView
						.showError(Literals
								.getLabel(mContext,
										"bolsa.comprar.step1.especie.noResults"));
			}
		} else {
			mEspeciesPicker.setList(
					mEspecieList,
					Literals.getLabel(mContext,
							"bolsa.comprar.opcao.seleccione"),
					mEspeciesPicker.getSelectedIndex(), null,
					getDropDownEspeciesListener());
		}
	}

	protected void setVisibilityDadosFinanciamento() {
		// Runs only when the layout has the financing separator. With an existing credit order it
		// fills the process number, the financed amount with two decimals followed by its
		// currency, and the factor with two decimals followed by " %"; otherwise the financing
		// container is hidden.
		if ((CGDTextView) mInnerView.findViewById(R.id.financiamento_sep_text) != null) {
			if (mMainView.getOrdem() != null
					&& mMainView.getOrdem().isRecursoCredito()) {

				numProcCredVal.setText(mMainView.getOrdem()
						.getNumeroProcessoCredito());
				montanteFinanciadoVal.setText(new MonetaryValue(mMainView
						.getOrdem().getMontanteFinanciamento(),
						DUAS_CASAS_DECIMAIS).getValueString()
						+ " "
						+ mMainView.getOrdem()
								.getMoedaMontanteFinanciamento());
				factorFinanciamentoVal.setText(new MonetaryValue(mMainView
						.getOrdem().getFactorFinanciamento(),
						DUAS_CASAS_DECIMAIS).getValueString()
						+ " %");

				numProcCredVal.setVisibility(View.VISIBLE);
				montanteFinanciadoVal.setVisibility(View.VISIBLE);
				factorFinanciamentoVal.setVisibility(View.VISIBLE);
				((LinearLayout) mInnerView
						.findViewById(R.id.financiamento_container))
						.setVisibility(View.VISIBLE);
				((CGDTextView) mInnerView
						.findViewById(R.id.financiamento_sep_text))
						.setVisibility(View.VISIBLE);
				((CGDTextView) mInnerView.findViewById(R.id.NumProcCredLabel))
						.setVisibility(View.VISIBLE);
				((CGDTextView) mInnerView.findViewById(R.id.factorFinLabel))
						.setVisibility(View.VISIBLE);
				((CGDTextView) mInnerView
						.findViewById(R.id.montanteFinanciadoLabel))
						.setVisibility(View.VISIBLE);

			} else {
				((LinearLayout) mInnerView
						.findViewById(R.id.financiamento_container))
						.setVisibility(View.GONE);
			}

		}
	}

	protected void initDadosFinanciamento() {
		// Binds the three financing value views used by setVisibilityDadosFinanciamento.
		numProcCredVal = (CGDTextView) mInnerView
				.findViewById(R.id.numProcCredVal);
		montanteFinanciadoVal = (CGDTextView) mInnerView
				.findViewById(R.id.montanteFinanciadoVal);
		factorFinanciamentoVal = (CGDTextView) mInnerView
				.findViewById(R.id.factorFinVal);
	}

	protected void setIntegerAmountInputListeners(final EditText edittext,
			final EditText decimalEditText) {
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean state) {
				// Losing focus with empty text writes "0"; gaining focus with exactly "0" clears
				// it for fresh typing.
				if (!state) {
					if (edittext.getText().toString().equals(""))
						edittext.setText("0");
				} else {
					if (edittext.getText().toString().equals("0"))
						edittext.setText("");
				}
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable text) {
				/**
				 * If the user inserted something with a dot or comma in there,
				 * we strip it and move to the decimal field
				 * 
				 */
				if (text != null && !text.toString().equals("")) {
					String newValue = text.toString();
					// Typing "." or "," strips every dot and comma and moves focus to the decimal
					// field: "12." becomes "12", and "1,5" becomes "15". The setText here runs
					// this watcher again, but that pass finds no separator and stops.
					if (newValue.contains(".") || newValue.contains(",")) {
						edittext.setText(newValue.replace(".", "").replace(",",
								""));
						decimalEditText.requestFocus();
					}
				}
			}
		});
	}

	protected void setMercadosInfo() {
		if (mMainView.getOrdem() != null) {
			// For an existing order the order's market is preselected; when no market matches,
			// loading is hidden and a "no results" error is shown. A new order keeps the picker's
			// current index with a "select" placeholder.
			mMercadosPicker.setList(mMercadoList, null, -1, mMainView
					.getOrdem().getMercado(), true,
					getDropDownMercadosListener());
			if (mMercadosPicker.getItemSelected() == null) {
				LayoutUtils.hideLoading(mContext);
				mMainView
						.showError(Literals
								.getLabel(mContext,
										"bolsa.comprar.step1.especie.noResults"));
			}
		} else
			mMercadosPicker.setList(mMercadoList,
					Literals.getLabel(mContext,
							"bolsa.comprar.opcao.seleccione"),
					mMercadosPicker.getSelectedIndex(), null, true,
					getDropDownMercadosListener());
	}

	protected void setNaturezasInfo() {
		if (mMainView.getOrdem() != null) {
			// Same rule as setMercadosInfo: an existing order preselects its natureza or shows a
			// "no results" error, and a new order keeps the current index with a "select"
			// placeholder.
			mNaturezaPicker.setNaturezaList(mNaturezaList, null, -1, mMainView
					.getOrdem().getNaturezaEspecie(), true,
					getDropDownNaturezasListener());
			if (mNaturezaPicker.getItemSelected() == null) {
				LayoutUtils.hideLoading(mContext);
				mMainView
						.showError(Literals
								.getLabel(mContext,
										"bolsa.comprar.step1.especie.noResults"));
			}
		} else {
			mNaturezaPicker.setNaturezaList(mNaturezaList,
					Literals.getLabel(mContext,
							"bolsa.comprar.opcao.seleccione"),
					mNaturezaPicker.getSelectedIndex(), null, true,
					getDropDownNaturezasListener());
		}
	}

	protected void setPerfilInvestidorInfo(String perfilTipo,
			String perfilMensagem, String dataContrato) {
		// The contract date is stored for saveViewState but not displayed here; callers put it
		// into the message when needed.
		mInvestidor.setText(perfilTipo);
		mInvestidorNota.setText(perfilMensagem);
		mInvestidorDataContrato = dataContrato;
	}

	private void setSaldoCounterValue(String saldoDisponivel,
			String limiteDisponivel) {
		CGDTextView available = (CGDTextView) mInnerView
				.findViewById(R.id.account_available_balance_countervalue);
		CGDTextView availableLimit = (CGDTextView) mInnerView
				.findViewById(R.id.account_available_limit_eur);
		// Either value being null hides all four countervalue views; both must be non-null to show
		// them.
		if (saldoDisponivel != null && limiteDisponivel != null) {
			available.setText(saldoDisponivel);
			availableLimit.setText(limiteDisponivel);
			available.setVisibility(View.VISIBLE);
			availableLimit.setVisibility(View.VISIBLE);
			mInnerView.findViewById(
					R.id.account_available_balance_countervalue_coin)
					.setVisibility(View.VISIBLE);
			mInnerView.findViewById(
					R.id.account_available_limit_eur_curr).setVisibility(View.VISIBLE);
		} else {
			available.setVisibility(View.GONE);
			availableLimit.setVisibility(View.GONE);
			mInnerView.findViewById(
					R.id.account_available_balance_countervalue_coin)
					.setVisibility(View.GONE);
			mInnerView.findViewById(
					R.id.account_available_limit_eur_curr).setVisibility(View.GONE);
		}
	}

	private void setSaldoInfo(String saldoDisponivel, String limiteDisponivel,
			String moeda) {
		((CGDTextView) mInnerView.findViewById(R.id.account_available_balance))
				.setTextAndResizeFont(saldoDisponivel, mAvailableWidth);
		if (mSaldosNegociacaoLayout != null) {
			((CGDTextView) mInnerView
					.findViewById(R.id.account_available_negociacao_eur))
					.setText(limiteDisponivel);
			((CGDTextView) mInnerView
					.findViewById(R.id.account_available_limit_curr))
					.setText(moeda);
		}
		((CGDTextView) mInnerView
				.findViewById(R.id.account_available_balance_coin))
				.setText(moeda);

	}

	/**
	 * Gets ready the limit/stop fields to their maximum allowed number of
	 * digits and length
	 * 
	 */
	public void setTiposPrecoInitial() {
		// Resets the limit, stop and amount inputs for the selected especie, which must be
		// non-null. Decimal fields are capped at its decimal places (the amount at
		// OBRIGACOES_CASAS_DECIMAIS), integer parts become "0" and decimals that many zeros, so 3
		// places gives "0" and "000". Values typed earlier are overwritten.
		mTiposPrecoLimiteDecimal
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						mEspeciesPicker.getItemSelected()
								.getNumeroCasasDecimais()) });
		mTiposPrecoStopDecimal
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						mEspeciesPicker.getItemSelected()
								.getNumeroCasasDecimais()) });
		mObrigacoesMontanteDecimal
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						OBRIGACOES_CASAS_DECIMAIS) });
		// Builds the zero string one digit per decimal place; zero places leave it empty.
		String strPaddingLeft = "";
		for (int i = 0; i < mEspeciesPicker.getItemSelected()
				.getNumeroCasasDecimais(); i++) {
			strPaddingLeft += "0";
		}

		mTiposPrecoLimiteInteiro.setText("0");
		mTiposPrecoLimiteDecimal.setText(strPaddingLeft);
		mTiposPrecoLimiteDecimal
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// On Done, appends zeros up to the decimal count, so "5" with 3 places
						// becomes "500"; returning false lets the default Done handling run, while
						// any other action returns true and is consumed here.
						if (EditorInfo.IME_ACTION_DONE == actionId) {
							int casas = mEspeciesPicker.getItemSelected()
									.getNumeroCasasDecimais()
									- v.getText().length();
							for (int i = 0; i < casas; i++)
								v.append("0");

							return false;
						}
						return true;
					}
				});
		mTiposPrecoStopInteiro.setText("0");
		mTiposPrecoStopDecimal.setText(strPaddingLeft);
		mTiposPrecoStopDecimal
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EditorInfo.IME_ACTION_DONE == actionId) {
							int casas = mEspeciesPicker.getItemSelected()
									.getNumeroCasasDecimais()
									- v.getText().length();
							for (int i = 0; i < casas; i++)
								v.append("0");

							return false;
						}
						return true;
					}
				});
		mObrigacoesMontanteInteiro.setText("0");
		// Two zeros, matching OBRIGACOES_CASAS_DECIMAIS.
		mObrigacoesMontanteDecimal.setText("00");
		mObrigacoesMontanteDecimal
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (EditorInfo.IME_ACTION_DONE == actionId) {
							int casas = OBRIGACOES_CASAS_DECIMAIS
									- v.getText().length();
							for (int i = 0; i < casas; i++)
								v.append("0");

							return false;
						}
						return true;
					}
				});

	}

	/**
	 * Tells the ToggleSwitch to check for user input
	 * 
	 */
	protected void setTiposPrecoStopInfo(boolean tiposPrecoStop) {
		// An enabled toggle gets the stop listener and the given state. A disabled toggle is
		// enabled just long enough to set its state, then disabled again with its listener
		// removed, so it shows the value but later changes no longer show or hide the stop row.
		if (mTiposPrecoStop.getEnable()) {
			mTiposPrecoStop
					.setOnCheckedChangeListener(getTiposPrecoStopListener());
			mTiposPrecoStop.setEnabled(true);
			mTiposPrecoStop.setCheckedState(tiposPrecoStop);
		} else {
			mTiposPrecoStop
					.setOnCheckedChangeListener(getTiposPrecoStopListener());
			mTiposPrecoStop.setEnabled(true);
			mTiposPrecoStop.setCheckedState(tiposPrecoStop);
			mTiposPrecoStop.setEnabled(false);
			mTiposPrecoStop.removeOnCheckedChangeListener();
		}
	}

	/**
	 * This popup asks for a due date
	 * 
	 */
	private CalendarioPopupView showCalendar(int x, int y) {
		// Picks the tablet or phone calendar. Dates before the especie's market date and weekends
		// are disabled, and for an existing order dates more than five years after today are
		// disabled too. The calendar opens on the market date, so an especie must be selected.
		Context context = mInnerView.getContext();
		CalendarioPopupView calendario;
		if (LayoutUtils.isTablet(context)) {
			calendario = new CalendarioPopupView(context);
		} else {
			calendario = new CalendarioPopupViewSmartphone(context);
		}
		// disabled date before
		calendario.getCalendarObject().setDisabledDateBefore(
				SessionCache.convertStringToDate(mEspeciesPicker
						.getItemSelected().getMercadoHorario()
						.getDataDateMercado()));
		calendario.getCalendarObject().setWeekendDisabled(true);
		if (mMainView.getOrdem() != null) {
			Calendar cSel = Calendar.getInstance();
			cSel.setTime(new Date());
			cSel.add(Calendar.YEAR, 5);
			calendario.getCalendarObject().setDisabledDateAfter(
					cSel.getTime());
		}
		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
			@Override
			public void onDateChosen(long date) {
				setCurrentDate(new Date(date));
			}
		});

		calendario
				.getCalendarObject()
				.setDate(
						SessionCache.convertStringToDate(
								mEspeciesPicker.getItemSelected()
										.getMercadoHorario().getDataDateMercado())
								.getTime());
		calendario.show(mRootView, x, y);
		return calendario;
	}

	/**
	 * Only makes visible the fields needed when an especie is selected
	 * 
	 */
	protected void showEspecie() {
		((CGDTextView) mInnerView.findViewById(R.id.cotacao_label))
				.setVisibility(View.VISIBLE);
		mCotacao.setVisibility(View.VISIBLE);
		((CGDTextView) mInnerView.findViewById(R.id.cotacao_data_hora_label))
				.setVisibility(View.VISIBLE);
		mCotacaoDataHora.setVisibility(View.VISIBLE);
		((CGDTextView) mInnerView.findViewById(R.id.isin_label))
				.setVisibility(View.VISIBLE);
		mCodigoISIN.setVisibility(View.VISIBLE);

		mAccoesDisponiveisLabel.setVisibility(View.VISIBLE);
		mAccoesDisponiveis.setVisibility(View.VISIBLE);
		// The OBRIGACOES natureza swaps the quantity field for the amount container and changes
		// the holdings label; a natureza must be selected, since its server code is read directly.
		if (mNaturezaPicker.getItemSelected().getServerCode()
				.equalsIgnoreCase(OBRIGACOES)) {
			((LinearLayout) mInnerView
					.findViewById(R.id.obrigacoes_montante_container))
					.setVisibility(View.VISIBLE);
			((CGDTextView) mInnerView.findViewById(R.id.accoes_quantidade_label))
					.setVisibility(View.GONE);
			mAccoesQuantidade.setVisibility(View.GONE);
			mAccoesDisponiveisLabel
					.setText(Literals
							.getLabel(mContext,
									"bolsa.comprar.dadosEspecie.obrigacoes.disponiveis.titulo"));
		} else {
			((LinearLayout) mInnerView
					.findViewById(R.id.obrigacoes_montante_container))
					.setVisibility(View.GONE);
			((CGDTextView) mInnerView.findViewById(R.id.accoes_quantidade_label))
					.setVisibility(View.VISIBLE);
			mAccoesQuantidade.setVisibility(View.VISIBLE);
			mAccoesDisponiveisLabel
					.setText(Literals
							.getLabel(mContext,
									"bolsa.comprar.dadosEspecie.accoes.disponiveis.titulo"));
		}

		((CGDTextView) mInnerView.findViewById(R.id.tipo_preco_header_text))
				.setVisibility(mMainView.getOrdem() == null ? View.VISIBLE
						: View.GONE);
		((CGDTextView) mInnerView.findViewById(R.id.tipo_preco_label))
				.setVisibility(View.VISIBLE);
		// The price header is hidden when editing an existing order, but the price options
		// themselves are always shown.
		mTiposPreco.setVisibility(View.VISIBLE);
		((CGDTextView) mInnerView.findViewById(R.id.validade_label))
				.setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.validade_data_holder))
				.setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.custos_operacao))
				.setVisibility(View.VISIBLE);
		((CGDButton) mInnerView.findViewById(R.id.mercados_info_button))
				.setVisibility(View.VISIBLE);
		((CGDButton) mInnerView.findViewById(R.id.mercados_info_button))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						openMercados(null);
					}
				});
	}

	/**
	 * When the user selects a limited type transaction
	 * We need to show a few more fields and get ready to input the limit price
	 * and its subsidiary stop loss
	 * 
	 */
	protected void showLimite() {
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_limite))
				.setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_melhor))
				.setVisibility(View.GONE);
		// The stop-price info popup is attached only for new orders, shown 25 px above the tapped
		// row.
		if (mMainView.getOrdem() == null) {
			((View) mInnerView.findViewById(R.id.limite_precoStop_wrapper))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							int[] pos = LayoutUtils.getLocationOnScreen(view);
							InfoPopupSmartphone popup = new InfoPopupSmartphone(
									mContext);
							popup.setTitle(Literals
									.getLabel(mContext,
											"bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop"));
							popup.setInfo(Literals
									.getLabel(mContext,
											"bolsa.comprar.tipoPreco.tipoPreco.limite.precoStop.popup"));
							popup.show(
									(ViewGroup) ((PrivateHomeActivity) mContext)
											.getWindow().getDecorView()
											.findViewById(android.R.id.content),
									pos[0], pos[1] - 25);
						}
					});
		}
		// The conditions image is shown only for new orders; the saved or initial stop choice is
		// then applied to the toggle.
		int visible = mMainView.getOrdem() == null ? View.VISIBLE : View.GONE;
		mInnerView.findViewById(R.id.condicoes_image)
				.setVisibility(visible);
		setTiposPrecoStopInfo(mTiposPrecoStopSelected);
	}

	/**
	 * the opposite of the previous, when the user selects a market type of
	 * transaction
	 * 
	 */
	protected void showMelhor() {
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_melhor))
				.setVisibility(mMainView.getOrdem() != null ? View.GONE : View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.tipo_preco_limite))
				.setVisibility(View.GONE);
		// The melhor row is hidden for existing orders; the limit and stop inputs are reset so
		// stale values do not stay behind, which requires a selected especie.
		setTiposPrecoInitial();
	}

	private void taskDoneBolsaDadosEcran(GenericServerResponse result) {
		BolsaDadosEcranNegociacaoOut resultOut = (BolsaDadosEcranNegociacaoOut) GeneralUtils
				.handleResponse(result, mContext);
		// The natureza picker is filled only when both the natureza list and the market map are
		// non-empty; the information-duty flag is stored in either case.
		if (resultOut != null) {
			mNaturezaList = resultOut.getNaturezas().getListaNaturezaOut();
			mMercadosPorNaturezaList = resultOut.getNaturezas()
					.getListaMercadosPorNatureza();
			if (mNaturezaList != null && mNaturezaList.size() > 0
					&& mMercadosPorNaturezaList != null
					&& mMercadosPorNaturezaList.size() > 0) {
				setNaturezasInfo();
			}
			mflagDeveresInformacao = resultOut.isFlgdeveresinfo();
		}

	}

	/**
	 * Updates the view and presents to the user all the remaining data from the
	 * selected especie, such as code, prices, stock, and others
	 * 
	 */
	protected void updateEspeciePicked(Especie pickedEspecie) {
		// Shows the especie fields first, then fills quote, ISIN, holdings and price inputs, and
		// for an existing order overwrites them with the order's values.
		showEspecie();

		mMercadoNota.setText(pickedEspecie.getMercadoHorario().getMensagem());
		// The market note is visible only when it is non-empty and this is a new order.
		mMercadoNota.setVisibility(mMercadoNota.getText().toString().length() > 0
				&& mMainView.getOrdem() == null ? View.VISIBLE : View.GONE);

		// The quote uses the especie's decimal places, with "%" for OBRIGACOES especies and the
		// especie currency otherwise.
		mCotacao.setText(new MonetaryValue(pickedEspecie.getCotacao(),
				pickedEspecie.getNumeroCasasDecimais()).getValueString()
				+ " "
				+ (PrivBolsaStep1BaseView.OBRIGACOES
						.equalsIgnoreCase(pickedEspecie
								.getNaturezaEspecieId()) ? "%"
						: pickedEspecie.getMoeda()));
		mCotacaoDataHora.setText(pickedEspecie.getDataHoraCotacao());
		mCodigoISIN.setText(pickedEspecie.getIsinId());
		// The validity note appears only for new orders when the market has no session today.
		if (!pickedEspecie.getMercadoHorario().isSessaoHoje() && mMainView.getOrdem() == null)
			((CGDTextView) mInnerView.findViewById(R.id.validade_nota))
					.setVisibility(View.VISIBLE);
		else
			((CGDTextView) mInnerView.findViewById(R.id.validade_nota))
					.setVisibility(View.GONE);

		// Clicks option 0 when the stored index equals the widget's current selection, else the
		// stored index: stored 1 with selection 0 clicks option 1, while stored 1 with selection 1
		// clicks option 0.
		mTiposPreco
				.getChildAt(
						mTiposPrecoIndexSelected == mTiposPreco.getSelected() ? 0
								: mTiposPrecoIndexSelected).performClick();

		mAccoesDisponiveis.setText(Helper
				.DoubleToInteiroStringFormatter(pickedEspecie
						.getQuantidadeCarteira()));

		/**
		 * @precondition Gets the fields ready to receive 10 characters at most
		 * 
		 */
		mAccoesQuantidade
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		// The reset must come before the order values below; the reverse order would wipe them.
		setTiposPrecoInitial();
		// The limit and stop unit labels read "%" for the OBRIGACOES natureza and the EUR
		// placeholder otherwise.
		if (mNaturezaPicker.getItemSelected().getServerCode()
				.equalsIgnoreCase(OBRIGACOES)) {
			((CGDTextView) mInnerView.findViewById(R.id.limite_amount_currency))
					.setText("%");
			((CGDTextView) mInnerView
					.findViewById(R.id.limite_amount_fire_currency))
					.setText("%");
		} else {
			((CGDTextView) mInnerView.findViewById(R.id.limite_amount_currency))
					.setText(Literals.getLabel(mContext, "placeholder.eur"));
			((CGDTextView) mInnerView
					.findViewById(R.id.limite_amount_fire_currency))
					.setText(Literals.getLabel(mContext, "placeholder.eur"));
		}

		// For an existing order, quantity and validity date come from the order, and any non-zero
		// amount, limit or stop is split into integer and decimal parts using the order's decimal
		// places.
		if (mMainView.getOrdem() != null) {
			mAccoesQuantidade.setText(String.valueOf(mMainView.getOrdem()
					.getQuantidadePedidaAccoes()));
			setDataValidadeInfo(SessionCache.convertStringToDate(mMainView
					.getOrdem().getDataValidade()));
			if (mMainView.getOrdem().getQuantidadePedidaObrigacoes() != 0) {
				mObrigacoesMontanteInteiro.setText(new MonetaryValue(mMainView
						.getOrdem().getQuantidadePedidaObrigacoes(), mMainView
						.getOrdem().getNumeroCasasDecimais())
						.getValueStringPartInteger());
				mObrigacoesMontanteDecimal.setText(String
						.valueOf(new MonetaryValue(mMainView.getOrdem()
								.getQuantidadePedidaObrigacoes(), mMainView
								.getOrdem().getNumeroCasasDecimais())
								.getValueStringPartDecimal()));
			}
			if (mMainView.getOrdem().getPrecoPedido() != 0) {
				mTiposPrecoLimiteInteiro.setText(new MonetaryValue(mMainView
						.getOrdem().getPrecoPedido(), mMainView.getOrdem()
						.getNumeroCasasDecimais()).getValueStringPartInteger());
				mTiposPrecoLimiteDecimal.setText(String
						.valueOf(new MonetaryValue(mMainView.getOrdem()
								.getPrecoPedido(), mMainView.getOrdem()
								.getNumeroCasasDecimais())
								.getValueStringPartDecimal()));
			}
			if (mMainView.getOrdem().getPrecoStop() != 0) {
				mTiposPrecoStopInteiro.setText(new MonetaryValue(mMainView
						.getOrdem().getPrecoStop(), mMainView.getOrdem()
						.getNumeroCasasDecimais()).getValueStringPartInteger());
				mTiposPrecoStopDecimal.setText(String
						.valueOf(new MonetaryValue(mMainView.getOrdem()
								.getPrecoStop(), mMainView.getOrdem()
								.getNumeroCasasDecimais())
								.getValueStringPartDecimal()));
			}
		} else {
			// A new order's validity date defaults to the especie's market date.
			setDataValidadeInfo(SessionCache.convertStringToDate(pickedEspecie
					.getMercadoHorario().getDataDateMercado()));
		}

		if (mBolsaOrderTypesServerCode == PrivBolsaStep1BaseView.TIPO_ORDEM_COMPRA) {

		}

	}

}
