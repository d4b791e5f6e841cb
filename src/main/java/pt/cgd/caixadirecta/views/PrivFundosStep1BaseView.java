/*
 * Builds and drives the first step of a fund operation form: account, holder, managing entity,
 * subscription type and category, fund, then an amount in money or in units, plus a validity date,
 * an e-mail and an acceptance toggle. Picking an account starts a chain of server calls:
 * loadAccountInfo fetches balances, then loadHoldersInfo fills holders and loadDmifProfile fetches
 * the investor profile, and finally loadEspeciesInfo fetches the fund list. Picking a fund fetches
 * quote detail and then species detail, and hands the result to getUpDisponivel. Selections live
 * in shared fields that later code reads, and the four-argument initialize rebuilds the screen
 * from the state that saveViewState writes. When SessionCache holds redirect fields, the fund-list
 * callback walks mFundoList one quote request at a time until a fund matches, and then selects it.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.TitEspeciesObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DetalheCotacoesEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.FundoCategoriaTipo;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.FundoSubscricaoTipo;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.Fundos3Obj;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ListaEspeciesBySubscriptionAndCategoryIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ListaEspeciesBySubscriptionAndCategoryOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.popups.FundosCotacoesDetalhePopup;
import pt.cgd.caixadirecta.popups.QuestionarioDmifPopup;
import pt.cgd.caixadirecta.popups.QuestionarioDmifResultPopup;
import pt.cgd.caixadirecta.popups.SubscreverEntidadeHelpPopup;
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
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep1GenericViewState;
import pt.cgd.caixadirecta.viewstate.PrivFundosOperarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.QuestionarioDmifViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEntidadesGestoras;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonFundos;

public class PrivFundosStep1BaseView extends PrivFundosStepGeneric {

	protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;
	protected PrivHomeDropDownBoxButtonFundos mEspeciesPicker;
	protected PrivHomeDropDownBoxButtonEntidadesGestoras mEntidadeGestoraPicker;

	/**
	 * Declared as DropDownBox but always cast to PrivHomeDropDownAccount when it is filled or
	 * given a listener, so the layout must supply that subtype.
	 */
	protected DropDownBox mAccountPicker;
	/**
	 * Set only through selectAccount; getHolders and loadEspeciesInfo dereference it, so an
	 * account must be chosen before either runs.
	 */
	protected Conta mSelectedAccount;
	protected Titular mSelectedHolder;
	/**
	 * Cleared by selectAccount and set again only when a balance response arrives or a saved state
	 * is restored; setFundo and both converters read its currency.
	 */
	protected SaldosOut mSelectedBalance;

	/**
	 * Source for both getAccounts and getHolders; each entry pairs one account with its holders.
	 */
	protected List<ContaTitulares> mAccountHoldersList;
	/**
	 * Pixel width given to setTextAndResizeFont for the balance text; computed once in init from
	 * the window width, the paddings and the width of the currency label.
	 */
	protected int mAvailableWidth;

	/**
	 * Link and image prefixes come from the quote-detail response; the prospectus link is built by
	 * appending to mPrefixoLinks.
	 */
	protected String mPrefixoLinks = "";
	protected String mPrefixoImages = "";
	/**
	 * showFundo shows the prospectus row only while this is non-null and non-empty.
	 */
	protected String mLinkProspecto = "";

	/**
	 * Counts fund-list responses during a redirect. It starts at -1 and each response adds one
	 * before any check, so the first response sees 0, the second 1 and the third 2; retries are
	 * allowed while it is below 2.
	 */
	private int fundoListCounterRedirect = -1;
	protected CGDTextView mInvestidor;
	protected CGDTextView mInvestidorNota;
	/**
	 * Saved and restored with the view state alongside the two profile text views.
	 */
	protected String mInvestidorDataContrato;

	protected boolean mTiposPrecoStopSelected;

	/**
	 * Index into mFundoList of the fund whose quote detail the redirect search is currently
	 * waiting for.
	 */
	protected int counter = 0;

	protected CGDTextView mOperacao;
	protected SinglePickListWidget mSubscricaoTipo;
	protected CGDTextView mSubscricaoTipoLabel;
	/**
	 * Mirrors the picker; loadEspeciesInfo reads the widget's own selection rather than this
	 * field.
	 */
	protected int mSubscricaoTipoIndexSelected;
	protected List<String> mSubscricaoTipoList;
	/**
	 * Filled by getDadosFundoFromOportunidadesFundos; configureFromOportunidadesFundos reads its
	 * category and subscription type.
	 */
	protected DadosEspecieFundoOut  mObjFromOportunidadeFundos;

	protected SinglePickListWidget mCategoria;
	protected int mCategoriaIndexSelected;
	protected List<String> mCategoriaList;

	protected SinglePickListWidget mTipoAccao;
	protected int mTipoAccaoIndexSelected;
	protected List<String> mTipoAccaoList;

	/**
	 * Current fund list; the redirect search indexes it with counter, so it must not change length
	 * while that search runs.
	 */
	protected List<GenericKeyValueItem> mFundoList;

	/**
	 * Species detail of the chosen fund, saved with the view state and passed to setFundo on
	 * restore.
	 */
	protected TitEspeciesObj mFundoSelected;
	/**
	 * Units available, read by setQuantidadeUpDisponivel and setTotalidadeDisponivel; setFundo
	 * needs it set first.
	 */
	protected Long mUpDisponivelValue;
	/**
	 * Total value as a long, written by setTotalidadeDisponivel from the rounded total.
	 */
	protected Long mTotalidadeValue;

	protected CGDTextView mValor;
	protected CGDTextView mValorCurrency;
	protected CGDTextView mData;
	protected CGDTextView mEntidade;
	protected CGDTextView mUpDisponivel;
	protected LinearLayout mUpDisponivelContainer;
	protected CGDTextView mUpDisponivelLabel;
	protected CGDEditText mTipoAccaoMontanteInteiro;
	protected CGDEditText mTipoAccaoMontanteDecimal;
	protected CGDTextView mTipoAccaoMontanteQuantidade;
	protected CGDTextView mTipoAccaoMontanteCurrency;
	protected CGDTextView mTipoAccaoMontanteSeparador;
	protected ViewGroup mTipoAccaoMontanteInputs;

	protected CGDEditText mTipoAccaoQuantidadeInteiro;
	protected CGDEditText mTipoAccaoQuantidadeDecimal;
	protected CGDTextView mTipoAccaoQuantidadeSeparador;
	protected CGDTextView mTipoAccaoQuantidadeMontante;
	protected CGDTextView mTipoAccaoQuantidadeMontanteCurrency;
	protected ViewGroup mTipoAccaoQuantidadeInputs;

	protected CGDTextView mTipoAccaoTotalidade;
	
	/**
	 * Passed to setJumpToNextBox for both the money and the units integer boxes.
	 */
	private final int AMOUNT_INTEGER_MAX_CHARACTERS = 13;
	private final int AMOUNT_DECIMAL_MAX_CHARACTERS = 3;
	protected final int MODE_MONTANTE = 0;
	protected final int MODE_QUANTIDADE = 1;
	protected final int MODE_TOTALIDADE = 2;
	/**
	 * Index constants match the order in which init fills mCategoriaList: harmonizados at 0,
	 * especiais at 1.
	 */
	protected final int CATEGORIA_HARMONIZADOS = 0;
	protected final int CATEGORIA_ESPECIAIS = 1;
	/**
	 * Index constants match the order of mSubscricaoTipoList built in init: primeira at 0, reforco
	 * at 1.
	 */
	protected final int TIPO_SUBSCRICAO_PRIMEIRA = 0;
	protected final int TIPO_SUBSCRICAO_REFORCO = 1;
	protected boolean mIsEspecieComplexa = false;
	protected boolean mIsViewStateRestore = false;
	protected boolean mExposedToAdvertencia = false;
	protected boolean mExposedToIfi = false;
	
	protected CGDTextView mDataPicker;
	/**
	 * Validity date; initialize sets it from the session date and setCurrentDate replaces it when
	 * a date is chosen.
	 */
	protected Date mDataSelected;
	protected LinearLayout mEmailContainer;
	protected CGDEditText mEmail;
	protected boolean mEmailValidate;
	protected CGDButton mButtonContinue;
	protected RelativeLayout mLiAceito;
	protected ToggleSwitch mLiAceitoToggle;
	protected ImageView informacaoEntidade;

	/**
	 * These three fields record which popup is open so that saveViewState can store it and the
	 * restoring initialize can reopen it.
	 */
	protected boolean mIsShowingPopup;
	protected Restorable mPopupOnScreen;
	protected int mPopupType;
	protected static final int POPUP_DMIF = 21;
	protected static final int POPUP_ADVERTENCIA = 22;
	/**
	 * Values stored in mPopupType; each popup's close handler resets it to 0, except the market
	 * one, which only clears mIsShowingPopup.
	 */
	protected static int DMIF_1 = 11;
	protected static int DMIF_2 = 12;
	protected static int MERCADOS = 2;

	protected boolean mPerfilFraseLegal1 = false;
	protected boolean mPerfilFraseLegal2 = false;
	
	protected String mCodigoIsin = "";
	protected boolean mflagDeveresInformacao = false;
	/**
	 * Stays null until the first redirected fund list arrives. That response sets it, applies the
	 * redirect category and subscription type, and reloads; later responses see it set and start
	 * the search.
	 */
	protected String redirectedFromOtherApp;

	public PrivFundosStep1BaseView(Context context, ViewGroup root, OperationType viewType) {

		super(context, root, viewType);
	}

	@Override
	protected void init(Context context) {

		super.init(context);
		
		mAccountPicker = (DropDownBox) mInnerView.findViewById(R.id.account_picker);
		mAccountHolderPicker = (PrivHomeDropDownAccountsHolders) mInnerView.findViewById(R.id.account_holder_picker);
		
		mSubscricaoTipoLabel = (CGDTextView) mInnerView.findViewById(R.id.operacao_tipo_label);
		mSubscricaoTipo = (SinglePickListWidget) mInnerView.findViewById(R.id.operacao_tipo);
		mCategoria = (SinglePickListWidget) mInnerView.findViewById(R.id.categoria);
		mTipoAccao = (SinglePickListWidget) mInnerView.findViewById(R.id.tipo_accao);
		informacaoEntidade = (ImageView) mInnerView.findViewById(R.id.informacao_entidade);
		// The entity help icon may be absent from the layout, so its listener is attached only
		// when the view exists.
		if(informacaoEntidade != null){
			informacaoEntidade.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SubscreverEntidadeHelpPopup popup = new SubscreverEntidadeHelpPopup(mContext);
					// The popup is attached to the activity's content view, which requires
					// mContext to be a PrivateHomeActivity.
					popup.show((ViewGroup) ((PrivateHomeActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
				}
			});
		}
		
		mOperacao = (CGDTextView) mInnerView.findViewById(R.id.operacao);
		mInvestidor = (CGDTextView) mInnerView.findViewById(R.id.investidor);
		mInvestidorNota = (CGDTextView) mInnerView.findViewById(R.id.investidor_nota);
		mEspeciesPicker = (PrivHomeDropDownBoxButtonFundos) mInnerView.findViewById(R.id.fundo_picker);

		mUpDisponivelLabel = (CGDTextView) mInnerView.findViewById(R.id.up_disponivel_label);
		mUpDisponivel = (CGDTextView) mInnerView.findViewById(R.id.up_disponivel);
		mUpDisponivelContainer = (LinearLayout) mInnerView.findViewById(R.id.up_disponivel_ups);
		
		mTipoAccaoTotalidade = (CGDTextView) mInnerView.findViewById(R.id.totalidade_totalidade);

		mValor = (CGDTextView) mInnerView.findViewById(R.id.valor);
		mValorCurrency = (CGDTextView) mInnerView.findViewById(R.id.valor_currency);
		mData = (CGDTextView) mInnerView.findViewById(R.id.data);
		mEntidade = (CGDTextView) mInnerView.findViewById(R.id.entidade);

		// The order of these additions defines the indices used by getSubscricaoTipo and by every
		// setSelected call.
		mSubscricaoTipoList = new ArrayList<String>();
		mSubscricaoTipoList.add(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.tipo.primeira"));
		mSubscricaoTipoList.add(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.tipo.reforco"));

		// The order here defines the indices used by getCategoriaType and by the redirect handling
		// in loadEspeciesInfo.
		mCategoriaList = new ArrayList<String>();
		mCategoriaList.add(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.categoria.harmonizados"));
		mCategoriaList.add(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.categoria.especiais"));

		mTipoAccaoMontanteInteiro = (CGDEditText) mInnerView.findViewById(R.id.montante_integer_amount);
		mTipoAccaoMontanteDecimal = (CGDEditText) mInnerView.findViewById(R.id.montante_decimal_amount);
		mTipoAccaoMontanteCurrency = (CGDTextView) mInnerView.findViewById(R.id.montante_amount_currency);
		mTipoAccaoMontanteInputs = (ViewGroup) mInnerView.findViewById(R.id.montante_amount_inputs);
		mTipoAccaoMontanteQuantidade = (CGDTextView) mInnerView.findViewById(R.id.montante_quantidade);

		// The money pair gets the money listeners, which recompute units from the amount, and the
		// two boxes are linked with the integer-length limit.
		setIntegerAmountInputListeners(mTipoAccaoMontanteInteiro, mTipoAccaoMontanteDecimal);
		setDecimalAmountInputListeners(mTipoAccaoMontanteDecimal);
		LayoutUtils.setJumpToNextBox(mTipoAccaoMontanteInteiro, mTipoAccaoMontanteDecimal, AMOUNT_INTEGER_MAX_CHARACTERS);

		mTipoAccaoQuantidadeInteiro = (CGDEditText) mInnerView.findViewById(R.id.quantidade_quantidade_integer_amount);
		mTipoAccaoQuantidadeDecimal = (CGDEditText) mInnerView.findViewById(R.id.quantidade_quantidade_decimal_amount);
		mTipoAccaoQuantidadeInputs = (ViewGroup) mInnerView.findViewById(R.id.quantidade_quantidade_inputs);
		mTipoAccaoQuantidadeMontante = (CGDTextView) mInnerView.findViewById(R.id.quantidade_montante);
		mTipoAccaoQuantidadeMontanteCurrency = (CGDTextView) mInnerView.findViewById(R.id.quantidade_montante_currency);

		// The units pair gets the units listeners, which recompute money from units, and the same
		// box link.
		setIntegerUPInputListeners(mTipoAccaoQuantidadeInteiro, mTipoAccaoQuantidadeDecimal);
		setDecimalUPInputListeners(mTipoAccaoQuantidadeDecimal);
		LayoutUtils.setJumpToNextBox(mTipoAccaoQuantidadeInteiro, mTipoAccaoQuantidadeDecimal, AMOUNT_INTEGER_MAX_CHARACTERS);

		mDataPicker = (CGDTextView) mInnerView.findViewById(R.id.validade_data);
		mEmailContainer = (LinearLayout) mInnerView.findViewById(R.id.email_container);
		mEmail = (CGDEditText) mInnerView.findViewById(R.id.email);
		
		mButtonContinue = (CGDButton) mInnerView.findViewById(R.id.continue_button);
		mLiAceito = (RelativeLayout) mInnerView.findViewById(R.id.li_aceito);
		mLiAceitoToggle = (ToggleSwitch) mInnerView.findViewById(R.id.li_aceito_toggle);
		// Every change of the acceptance toggle goes through liEAceito, which keeps the continue
		// button's state in step with it.
		mLiAceitoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				liEAceito(isChecked);
			}
		});

		// Tablet layout puts the account column beside the form, each taking half of the usable
		// width.
		if (LayoutUtils.isTablet(mContext)) {
			// Usable width is the window width less one side padding on each edge; for example a
			// 1280 px window with 40 px padding gives 1200, so each half is 600.
			final int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			mInnerView.findViewById(R.id.base_container).getLayoutParams().width = screenWidth / 2;
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);

			// Balance width is half the usable width less the center padding, the currency label's
			// measured width and one side padding; with 600, 20, 30 and 40 that is 510 px.
			mAvailableWidth = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
			mAvailableWidth -= (int) (((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(
				((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString()));
			mAvailableWidth = (int) (mAvailableWidth - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			((LinearLayout) mInnerView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			
			// Only tablets show the investor button, which opens the profile questionnaire with no
			// saved state.
			mInnerView.findViewById(R.id.investidor_button).setVisibility(View.VISIBLE);
			((CGDButton) mInnerView.findViewById(R.id.investidor_button)).setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					
					openDmif1(null);
				}
			});
		} else {
			// On phones the balance text gets the full window width less two left paddings and the
			// currency label; a 720 px window, 16 px padding and a 40 px label give 648 px.
			mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * mContext.getResources().getDimension(R.dimen.privhome_left_padding));
			mAvailableWidth -= (int) (((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getPaint().measureText(
					((TextView) mInnerView.findViewById(R.id.account_available_balance_coin)).getText().toString()));
			
			((CGDButton) mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout) mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((CGDButton) mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			
			// The phone layout hides the investor button, the account label and the header, and
			// gives the continue button the full row.
			mInnerView.findViewById(R.id.investidor_button).setVisibility(View.GONE);
			
			mInnerView.findViewById(R.id.account_picker_label).setVisibility(View.GONE);
			
			mInnerView.findViewById(R.id.header_text).setVisibility(View.GONE);
			
			mInnerView.findViewById(R.id.account_picker_label).setVisibility(View.GONE);
		}
	}

	public void initialize(PrivFundosBaseView baseView, OperationType viewType, List<ContaTitulares> accountHoldersList) {

		super.initialize(baseView);
		
		mAccountHoldersList = accountHoldersList;
		operationType = viewType;
		
		// The entity picker is looked up and shown only when the session flag is on; otherwise the
		// field stays null and every later use is null-checked.
		if(SessionCache.getFundos3Ativos()){
			mEntidadeGestoraPicker = (PrivHomeDropDownBoxButtonEntidadesGestoras) mInnerView.findViewById(R.id.entidade_gestora_picker);
			mEntidadeGestoraPicker.setVisibility(View.VISIBLE);
			LinearLayout entidadeLayout = (LinearLayout) mInnerView.findViewById(R.id.ent_gestora_label_layout);
			entidadeLayout.setVisibility(View.VISIBLE);
		}
		
		if(mEntidadeGestoraPicker != null){
		mEntidadeGestoraPicker.setList(SessionCache.getEntGestoras(), Literals.getLabel(mContext, "fundos.subscrever.opcao.seleccione"),
				0, null, getDropDownEntidadesListener());
		}
		
		// An index of -1 leaves the fund picker with no fund chosen.
		mEspeciesPicker.setIndexSelected(-1);
		
		// A redemption starts on option 1, which getSubscricaoTipo turns into a redemption type
		// instead of reinforcement.
		mSubscricaoTipoIndexSelected = (viewType == OperationType.FundosResgate) ? 1 : 0;
		mSubscricaoTipo.setOptionsList(mSubscricaoTipoList, mSubscricaoTipoIndexSelected);
		mSubscricaoTipo.setOnOptionPickedListener(getOptionSubscricaoPickedListener());
		
		mCategoriaIndexSelected = 0;
		mCategoria.setOptionsList(mCategoriaList, mCategoriaIndexSelected);
		mCategoria.setOnOptionPickedListener(getOptionCategoriaPickedListener());
		
		
		((PrivHomeDropDownAccount)mAccountPicker).setAccountList(getAccounts(), SessionCache.getSelectedAccountChave(), getDropDownAccountListener());
		// The validity date defaults to the session's current date until the user picks another.
		mDataSelected = SessionCache.getCurrentDate();
		
		// Campaign entries also fetch the fund's data so that the category, type and fund can be
		// preselected.
		if(baseView.isFromOportunidadesFundos())
			getDadosFundoFromOportunidadesFundos(baseView.getProduto());
	}

	public void configureFromOportunidadesFundos(ProdutoCampanha pc){
		
			if(mObjFromOportunidadeFundos.getSelectedCategoriaType().equalsIgnoreCase((FundoCategoriaTipo.SPECIAL.getOpCode()))){
				mCategoriaIndexSelected = 1;
			}else{
				mCategoriaIndexSelected = 0;
			}
			
			if(mObjFromOportunidadeFundos.getSelectedSubscriptionType().equalsIgnoreCase(FundoSubscricaoTipo.REINFORCEMENT.getOpCode())){
				mSubscricaoTipoIndexSelected = 1;
			}else{
				mSubscricaoTipoIndexSelected = 0;
			}
		
			// The options are set before loadEspeciesInfo because that request reads both widgets'
			// selections.
			mCategoria.setOptionsList(mCategoriaList, mCategoriaIndexSelected);
			mSubscricaoTipo.setOptionsList(mSubscricaoTipoList, mSubscricaoTipoIndexSelected);
			// The list request and the fund-detail request are launched one after the other
			// without waiting for each other.
			loadEspeciesInfo();
			fundoPickedFromParam(Long.toString(pc.getEspecieId()));
	}	
	
	public void getDadosFundoFromOportunidadesFundos(final ProdutoCampanha pc){
		
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(FundosViewModel.getDadosEspecieFundo(Long.toString(pc.getEspecieId()), new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDetalheFundoTask);
				LayoutUtils.hideLoading(mContext);
				mObjFromOportunidadeFundos = (DadosEspecieFundoOut) GeneralUtils.handleResponse(result, mContext);
				if (mObjFromOportunidadeFundos != null) {
					configureFromOportunidadesFundos(pc);
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDetalheFundoTask);
	}
	
	public void initialize(PrivFundosBaseView baseView, OperationType viewType, List<ContaTitulares> accountHoldersList, PrivFundosOperarStep1ViewState viewState) {

		super.initialize(baseView);
		
		if(SessionCache.getFundos3Ativos()){
			mEntidadeGestoraPicker = (PrivHomeDropDownBoxButtonEntidadesGestoras) mInnerView.findViewById(R.id.entidade_gestora_picker);
			mEntidadeGestoraPicker.setVisibility(View.VISIBLE);
			LinearLayout entidadeLayout = (LinearLayout) mInnerView.findViewById(R.id.ent_gestora_label_layout);
			entidadeLayout.setVisibility(View.VISIBLE);
		}
		
		if(mEntidadeGestoraPicker != null){
		mEntidadeGestoraPicker.setList(SessionCache.getEntGestoras(), Literals.getLabel(mContext, "fundos.subscrever.opcao.seleccione"),
				0, null, getDropDownEntidadesListener());
		}
		
		mAccountHoldersList = accountHoldersList;
		operationType = viewType;

		// Selection comes first because setAccountList below reads mSelectedAccount's key and
		// setFundo later reads mSelectedBalance.
		selectAccount(viewState.getSelectedAccount());
		selectHolder(viewState.getSelectedHolder());
		// The saved balance is shown directly, so no balance request is made during a restore.
		setBalanceInputs(viewState.getSelectedBalance());
		
		((PrivHomeDropDownAccount)mAccountPicker).setAccountList(getAccounts(), mSelectedAccount.getKey(), null);
		((PrivHomeDropDownAccount)mAccountPicker).setDropDownAccountListener(getDropDownAccountListener());
		
		if ((((PrivFundosOperarStep1GenericViewState)viewState).getAccountHolderPicker() != null)) {
			
			mAccountHolderPicker.restoreViewState(((PrivFundosOperarStep1GenericViewState)viewState).getAccountHolderPicker(), getDropDownAccountHolderListener());
		}
		setPerfilInvestidorInfo(((PrivFundosOperarStep1GenericViewState)viewState).getPerfilInvestidor(), ((PrivFundosOperarStep1GenericViewState)viewState).getPerfilInvestidorMensagem(), ((PrivFundosOperarStep1GenericViewState)viewState).getPerfilInvestidorDataContrato());
		mPrefixoLinks = ((PrivFundosOperarStep1GenericViewState)viewState).getPrefixoLinks();
		mPrefixoImages = ((PrivFundosOperarStep1GenericViewState)viewState).getPrefixoImages();
		// The fund and its available units are restored before setFundo, which reads
		// mUpDisponivelValue through setQuantidadeUpDisponivel and setTotalidadeDisponivel.
		mFundoSelected = ((PrivFundosOperarStep1GenericViewState)viewState).getFundo();
		mUpDisponivelValue = ((PrivFundosOperarStep1GenericViewState)viewState).getFundoUpDisponivel();

		
		mSubscricaoTipoIndexSelected = ((PrivFundosOperarStep1GenericViewState)viewState).getSubscricaoTipo();
		mSubscricaoTipo.setOptionsList(mSubscricaoTipoList, mSubscricaoTipoIndexSelected);
		mSubscricaoTipo.setOnOptionPickedListener(getOptionSubscricaoPickedListener());
		
		mCategoriaIndexSelected = ((PrivFundosOperarStep1GenericViewState)viewState).getCategoria();
		mCategoria.setOptionsList(mCategoriaList, mCategoriaIndexSelected);
		mCategoria.setOnOptionPickedListener(getOptionCategoriaPickedListener());
		
		
		mLinkProspecto = ((PrivFundosOperarStep1GenericViewState)viewState).getLinkProspecto();
		
		mEmail.setText(((PrivFundosOperarStep1GenericViewState)viewState).getEmail());
		liEAceito(((PrivFundosOperarStep1GenericViewState)viewState).getLiEAceito());

		mIsShowingPopup = ((PrivFundosOperarStep1GenericViewState)viewState).isShowingPopup();
		mPopupType = ((PrivFundosOperarStep1GenericViewState)viewState).getPopupType();
		mPopupOnScreen = ((PrivFundosOperarStep1GenericViewState)viewState).getPopupOnScreen();
		// The saved date is applied only when present; otherwise the date picker is left as it is.
		if (((PrivFundosOperarStep1GenericViewState)viewState).getDataValidade() != null) {
			
			setDataValidadeInfo(((PrivFundosOperarStep1GenericViewState)viewState).getDataValidade());
		}
		
		// setFundo rebuilds the action options and can reset the amount boxes to zero through
		// showMontante or showQuantidade, so the saved texts are written after it.
		if (mFundoSelected != null) {
			setFundo(mFundoSelected);
		}
		mTipoAccaoMontanteInteiro.setText(((PrivFundosOperarStep1GenericViewState)viewState).getTipoAccaoMontanteInteiro());
		mTipoAccaoMontanteDecimal.setText(((PrivFundosOperarStep1GenericViewState)viewState).getTipoAccaoMontanteDecimal());

		mTipoAccaoQuantidadeInteiro.setText(((PrivFundosOperarStep1GenericViewState)viewState).getTipoAccaoQuantidadeInteiro());
		mTipoAccaoQuantidadeDecimal.setText(((PrivFundosOperarStep1GenericViewState)viewState).getTipoAccaoQuantidadeDecimal());
		
		// The fund picker's own saved state is optional and is restored with the same fund
		// listener that normal picks use.
		if ((((PrivFundosOperarStep1GenericViewState)viewState).getEspeciePicker() != null)) {
			
			mEspeciesPicker.restoreViewState(((PrivFundosOperarStep1GenericViewState)viewState).getEspeciePicker(), getDropDownFundosListener());
		}
		
		// Popups are reopened by their recorded type; both questionnaire types take their nested
		// state from the saved popup state, and the result popup also takes its change data from
		// there.
		if(mIsShowingPopup) {
			if(mPopupType == DMIF_1){
				
				QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) ((PrivFundosOperarStep1GenericViewState) viewState).getPopUpViewState();
				openDmif1(viewStateDMIF);
			}
			if(mPopupType == DMIF_2){
				
				QuestionarioDmifViewState viewStateDMIF = (QuestionarioDmifViewState) ((PrivFundosOperarStep1GenericViewState) viewState).getPopUpViewState();
				openDmif2(viewStateDMIF, viewStateDMIF.getAlteracaoOut());
			}
			if(mPopupType == MERCADOS){
				
				// The market popup is reopened with no nested state, matching saveViewState, which
				// has no popup object to save for it.
				openMercados(null);
			}
		}
	}

	protected void initializeComponents() {    }

	public PrivFundosOperarStep1ViewState saveViewState() {

		return saveViewState(new PrivFundosOperarStep1ViewState());
	}

	public PrivFundosOperarStep1ViewState saveViewState(PrivFundosOperarStep1ViewState viewState) {

		viewState.setSelectedAccount(mSelectedAccount);
		viewState.setSelectedHolder(mSelectedHolder);
		viewState.setSelectedBalance(mSelectedBalance);
		
		// The holder picker is saved only if present.
		if(mAccountHolderPicker!=null)
		((PrivFundosOperarStep1GenericViewState) viewState).setAccountHolderPicker(mAccountHolderPicker.saveState());
		((PrivFundosOperarStep1GenericViewState) viewState).setPerfilInvestidor(mInvestidor.getText().toString());
		((PrivFundosOperarStep1GenericViewState) viewState).setPerfilInvestidorMensagem(mInvestidorNota.getText().toString());
		((PrivFundosOperarStep1GenericViewState) viewState).setPerfilInvestidorDataContrato(mInvestidorDataContrato);
		((PrivFundosOperarStep1GenericViewState) viewState).setPrefixoLinks(mPrefixoLinks);
		((PrivFundosOperarStep1GenericViewState) viewState).setPrefixoImages(mPrefixoImages);
		((PrivFundosOperarStep1GenericViewState) viewState).setSubscricaoTipo(mSubscricaoTipo.getSelected());
		((PrivFundosOperarStep1GenericViewState) viewState).setCategoria(mCategoria.getSelected());
		((PrivFundosOperarStep1GenericViewState) viewState).setTipoAccao(mTipoAccao.getSelected());
		
		if(mEspeciesPicker != null)
			((PrivFundosOperarStep1GenericViewState) viewState).setEspeciePicker(mEspeciesPicker.saveState());
		((PrivFundosOperarStep1GenericViewState) viewState).setFundo(mFundoSelected);
		((PrivFundosOperarStep1GenericViewState) viewState).setFundoUpDisponivel(mUpDisponivelValue);
		((PrivFundosOperarStep1GenericViewState) viewState).setLinkProspecto(mLinkProspecto);
		((PrivFundosOperarStep1GenericViewState) viewState).setTipoAccaoMontanteInteiro(mTipoAccaoMontanteInteiro.getText().toString());
		((PrivFundosOperarStep1GenericViewState) viewState).setTipoAccaoMontanteDecimal(mTipoAccaoMontanteDecimal.getText().toString());
		((PrivFundosOperarStep1GenericViewState) viewState).setTipoAccaoQuantidadeInteiro(mTipoAccaoQuantidadeInteiro.getText().toString());
		((PrivFundosOperarStep1GenericViewState) viewState).setTipoAccaoQuantidadeDecimal(mTipoAccaoQuantidadeDecimal.getText().toString());
		
		// A null date is not written, so the restoring initialize skips setDataValidadeInfo for
		// it.
		if(mDataSelected != null)
		((PrivFundosOperarStep1GenericViewState) viewState).setDataValidade(mDataSelected);
		((PrivFundosOperarStep1GenericViewState) viewState).setEmail(mEmail.getText().toString());
		((PrivFundosOperarStep1GenericViewState) viewState).setLiEAceito(mLiAceitoToggle.isChecked());

		((PrivFundosOperarStep1GenericViewState) viewState).setIsShowingPopup(mIsShowingPopup);
		((PrivFundosOperarStep1GenericViewState) viewState).setPopupType(mPopupType);
		((PrivFundosOperarStep1GenericViewState) viewState).setPopupOnScreen(mPopupOnScreen);
		// Nested popup state exists only for popups stored in mPopupOnScreen, which the two
		// questionnaire popups set and the market popup does not.
		if (mPopupOnScreen != null) {
			((PrivFundosOperarStep1GenericViewState) viewState).setPopUpViewState(mPopupOnScreen.saveState());
		}

		return viewState;
	}

	protected List<Conta> getAccounts() {
		
		List<Conta> accountList = new ArrayList<Conta>();
		for (ContaTitulares contaTitulares : mAccountHoldersList) {
			
			accountList.add(contaTitulares.getConta());
		}
		return accountList;
	}

	protected List<Titular> getHolders() {
		
		List<Titular> holderList = new ArrayList<Titular>();
		for (ContaTitulares contaTitular : mAccountHoldersList) {
			
			if (contaTitular.getConta().getKey().equals(mSelectedAccount.getKey())) {
				
				holderList.addAll(contaTitular.getListaTitulares());
			}
		}
		return holderList;
	}

	protected void loadAccountInfo(final Conta account) {

		LayoutUtils.showLoading(mContext);

		ViewTaskManager.launchTask(AccountViewModel.getSaldos(account.getKeySaldosDO(), new ServerResponseListener() {
			
			public void taskDone(GenericServerResponse result) {
				
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);

				SaldosOut saldos = (SaldosOut) GeneralUtils.handleResponse(result, mContext);
				if (saldos != null) {
					// The balance is applied before the inputs are reset so that later conversions
					// read the new currency.
					setBalanceInfo((SaldosOut) result.getOutResult());
					setTipoAccaoMontanteInitial();
					setTipoAccaoQuantidadeInitial();
					loadHoldersInfo();
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.getBalanceTask);
	}

	protected void loadDmifProfile() {

		ViewTaskManager.launchTask(BolsaViewModel.getDmifProfile(new ServerResponseListener() {
			
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DmifPofileTask);

				DmifOut resultOut = (DmifOut) GeneralUtils.handleResponse(result, mContext);
				if (resultOut != null) {
					// The note shows the message followed by a space and the contract date, so
					// message "M" and date "D" display as "M D"; the date alone is also kept for
					// saving.
					setPerfilInvestidorInfo(resultOut.getPerfil(), resultOut.getMensagem() + " " + resultOut.getDataContrato(), resultOut.getDataContrato());
				}
				loadEspeciesInfo();
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DmifPofileTask);
	}

	protected void refreshDmifProfile(String strPerfil) {
		// Changes only the displayed profile text; the note and the stored contract date are left
		// unchanged.
		mInvestidor.setText(strPerfil);
	}
	
	protected void loadHoldersInfo() {

		LayoutUtils.showLoading(mContext);
		setAccountHoldersInfo();
		loadDmifProfile();
	}

	protected void setAccountHoldersInfo() {
		
		// The preselected holder is looked up by the cached holder key, which selectHolder stores
		// as the holder's name.
		mAccountHolderPicker.setList(getHolders(), SessionCache.getSelectedAccountHolderChave(), true, getDropDownAccountHolderListener());
	}

	protected PrivHomeDropDownAccount.DropDownAccountListener getDropDownAccountListener() {

		return new PrivHomeDropDownAccount.DropDownAccountListener() {
			
			public void accountPicked(Conta account) {
				
				selectAccount(account);
				loadAccountInfo(mSelectedAccount);
			}
		};
	}

	protected PrivHomeDropDownAccountsHolders.DropDownHolderListener getDropDownAccountHolderListener() {

		return new PrivHomeDropDownAccountsHolders.DropDownHolderListener() {
			
			public void holderPicked(Titular pickedHolder) {
				
				selectHolder(pickedHolder);
				loadEspeciesInfo();
			}
		};
	}

	protected CompoundButton.OnCheckedChangeListener getTiposPrecoStopListener() {

		return new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean state) {
				
				if (state) {
					
					((LinearLayout) mInnerView.findViewById(R.id.limite_amount_fire)).setVisibility(View.VISIBLE);
					((RelativeLayout) mInnerView.findViewById(R.id.limite_precoStop)).setBackgroundResource(R.drawable.transf_form_middle);
				} else {
					
					((LinearLayout) mInnerView.findViewById(R.id.limite_amount_fire)).setVisibility(View.GONE);
					((RelativeLayout) mInnerView.findViewById(R.id.limite_precoStop)).setBackgroundResource(R.drawable.transf_form_bottom);
				}
			}
		};
	}
	
	protected SinglePickListWidget.OptionPickedListener getOptionSubscricaoPickedListener() {

		return new SinglePickListWidget.OptionPickedListener() {
			
			@Override
			public void onOptionPickedListener(int position, String name) {
				
				loadEspeciesInfo();
			}
		};
	}
	
	protected SinglePickListWidget.OptionPickedListener getOptionCategoriaPickedListener() {

		return new SinglePickListWidget.OptionPickedListener() {
			
			@Override
			public void onOptionPickedListener(int position, String name) {
				
				loadEspeciesInfo();
			}
		};
	}
	
	protected SinglePickListWidget.OptionPickedListener getOptionTipoAccaoPickedListener() {

		return new SinglePickListWidget.OptionPickedListener() {
			
			@Override
			public void onOptionPickedListener(int position, String name) {
				
				loadTipoAccaoModulo(position);
			}
		};
	}

	protected void fundoPickedFromParam(final String especieId) {

		LayoutUtils.showLoading(mContext);
		mMainView.hideErrorMessages();
		ViewTaskManager.launchTask(FundosViewModel.getCotacoesDetalhe(especieId, new ServerResponseListener() {
			
			public void taskDone(GenericServerResponse result) {
				
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
				
				DetalheCotacoesEspecieFundoOut resultOut = (DetalheCotacoesEspecieFundoOut) GeneralUtils.handleResponse(result, mContext);
				if (resultOut != null) {
					
					mPrefixoLinks = resultOut.getPrefixoLinks();
					mPrefixoImages = resultOut.getPrefixoImgLinks();
					if (resultOut.getEspecie() != null && resultOut.getEspecie().getProspSimpl() != null) {
						// When the simplified-prospectus flag is "1" the link is the links prefix,
						// "PS/", the trimmed CMVM id and "PS.pdf", so prefix "P/" with id " 123 "
						// gives "P/PS/123PS.pdf"; any other flag clears it, and a missing species
						// or flag keeps the previous link.
						mLinkProspecto = resultOut.getEspecie().getProspSimpl().equals("1") ? mPrefixoLinks + "PS/" + resultOut.getEspecie().getCmvmId().trim() + "PS.pdf" : null;
					}
					
					ViewTaskManager.launchTask(FundosViewModel.getDetalheEspecie(especieId, new ServerResponseListener() {
						
						public void taskDone(GenericServerResponse result) {
							
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
							
							EspecieOut fundoOut = (EspecieOut) GeneralUtils.handleResponse(result, mContext);
							if (fundoOut != null) {
								
								// The species detail sets two session flags that other code reads.
								SessionCache.setIsFundoisFundoTerceio(fundoOut.getFlgCShowDtEstLiq());
								SessionCache.setIsnFundoShowLable(fundoOut.getTitEspeciesObj().getFundSettler());
								mFundoSelected = fundoOut.getTitEspeciesObj();
								getUpDisponivel(fundoOut);
								
								// auxPos tracks the list position of each item so the matching
								// fund can be passed as the picker's selected index.
								int auxPos=0;
								
								for (GenericKeyValueItem fundo : mEspeciesPicker.getList()) {
									if(especieId!=null){
										if (fundo.getItemKey().equals(especieId)) {
											mEspeciesPicker.setList(mEspeciesPicker.getList(), Literals.getLabel(mContext, "fundos.subscrever.opcao.seleccione"),
													auxPos, null, getDropDownFundosListener());
											// The method returns after the first match; if no item
											// matches, the picker list is left unchanged.
											return;
										}
									}
									auxPos++;
								}
							} else {
								LayoutUtils.hideLoading(mContext);
							}
						}
					}), ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
				} else {
					LayoutUtils.hideLoading(mContext);
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
	}
	
	private void getDetalheFromRedirect(final String especie){
		
		ViewTaskManager.launchTask(FundosViewModel.getCotacoesDetalhe(especie, new ServerResponseListener() {
			
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
				
				final DetalheCotacoesEspecieFundoOut resultOut = (DetalheCotacoesEspecieFundoOut) GeneralUtils.handleResponse(result, mContext);
				// A failed or species-less response moves the cursor on and checks the same end-of-list
				// condition as the other branch.
				if (resultOut != null && resultOut.getEspecie() != null) {
					
					if(SessionCache.getRedirectPageTypeField().equals(resultOut.getEspecie().getIsInId())){
						
						// A match is applied by calling the picker's listener directly, so the
						// fund detail loads as if the user had picked it, and then the list is
						// redrawn with that fund's name in place of the prompt.
						mEspeciesPicker.setIndexSelected(counter);
						mEspeciesPicker.getDropDownFundoListner().fundoPicked(mFundoList.get(counter));
						mEspeciesPicker.setList(mFundoList,  mFundoList.get(counter).getItemValue(), mFundoList.indexOf(mFundoList.get(counter)), null, getDropDownFundosListener());
						
						// Clearing the redirect fields ends redirect mode, so later fund-list
						// responses no longer start a search.
						SessionCache.setRedirectPageType(null);
						SessionCache.setRedirectPageTypeField(null);
						LayoutUtils.hideLoading(mContext);
					}else{
						counter++;
						if(counter == mFundoList.size()){
							// While fewer than two list responses have come in, the search
							// restarts from index 0 with the other option of mSubscricaoTipo and a
							// fresh list load. After that it gives up and clears the redirect
							// fields.
							if(SessionCache.getRedirectViewItemFundoCat() != null && fundoListCounterRedirect<2){
								counter = 0;
								
								// The retry switches subscription type: a "FIRST" redirect now
								// tries option 1 and any other value tries option 0, and the
								// reload starts the search again from index 0.
								if(SessionCache.getRedirectViewItemFundoTipoSub().equals("FIRST")){
									mSubscricaoTipo.setSelected(1);
								}else{
									mSubscricaoTipo.setSelected(0);
								}
								loadEspeciesInfo();
							}else{
								SessionCache.setRedirectPageType(null);
								SessionCache.setRedirectPageTypeField(null);
								LayoutUtils.hideLoading(mContext);
							}
							
						}else{
							// The next fund is requested only after this response, so at most one
							// search request is in flight.
							getDetalheFromRedirect(mFundoList.get(counter).getItemKey());
						}
					}
				}else{
					counter++;
					if(counter == mFundoList.size()){
						if(SessionCache.getRedirectViewItemFundoCat() != null && fundoListCounterRedirect<2){
							counter=0;
							
							if(SessionCache.getRedirectViewItemFundoTipoSub().equals("FIRST")){
								mSubscricaoTipo.setSelected(1);
							}else{
								mSubscricaoTipo.setSelected(0);
							}
							loadEspeciesInfo();
						}else{
							SessionCache.setRedirectPageType(null);
							SessionCache.setRedirectPageTypeField(null);
							LayoutUtils.hideLoading(mContext);
						}
						
					}else{
						getDetalheFromRedirect(mFundoList.get(counter).getItemKey());
					}
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
	}
	
	protected PrivHomeDropDownBoxButtonFundos.DropDownFundoListener getDropDownFundosListener() {

		return new PrivHomeDropDownBoxButtonFundos.DropDownFundoListener() {
			
			public void fundoPicked(GenericKeyValueItem fundoPicked) {
				
				updateFundoPicked(fundoPicked);
			}
		};
	}
	
	protected void updateFundoPicked(final GenericKeyValueItem fundoPicked) {

		LayoutUtils.showLoading(mContext);
		mMainView.hideErrorMessages();
		ViewTaskManager.launchTask(FundosViewModel.getCotacoesDetalhe(fundoPicked.getItemKey(), new ServerResponseListener() {
			
			public void taskDone(GenericServerResponse result) {
				
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
				
				final DetalheCotacoesEspecieFundoOut resultOut = (DetalheCotacoesEspecieFundoOut) GeneralUtils.handleResponse(result, mContext);
				if (resultOut != null) {
					
					mPrefixoLinks = resultOut.getPrefixoLinks();
					mPrefixoImages = resultOut.getPrefixoImgLinks();
					if (resultOut.getEspecie() != null && resultOut.getEspecie().getProspSimpl() != null) {
						mLinkProspecto = resultOut.getEspecie().getProspSimpl().equals("1") ? mPrefixoLinks + "PS/" + resultOut.getEspecie().getCmvmId().trim() + "PS.pdf" : null;
					}

					ViewTaskManager.launchTask(FundosViewModel.getDetalheEspecie(fundoPicked.getItemKey(), new ServerResponseListener() {
						
						public void taskDone(GenericServerResponse result) {
							
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
							
							final EspecieOut fundoOut = (EspecieOut) GeneralUtils.handleResponse(result, mContext);
							if (fundoOut != null) {
								
								SessionCache.setIsFundoisFundoTerceio(fundoOut.getFlgCShowDtEstLiq());
								SessionCache.setIsnFundoShowLable(fundoOut.getTitEspeciesObj().getFundSettler());
								
								mFundoSelected = fundoOut.getTitEspeciesObj();
								getUpDisponivel(fundoOut);
							} else {
								LayoutUtils.hideLoading(mContext);
							}
						}
					}), ViewTaskManager.ViewTaskManagerEnum.FundosDetalheTask);
				} else {
					LayoutUtils.hideLoading(mContext);
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
	}

	protected PrivHomeDropDownBoxButtonEntidadesGestoras.DropDownEntidadeListener getDropDownEntidadesListener() {

		return new PrivHomeDropDownBoxButtonEntidadesGestoras.DropDownEntidadeListener() {
			
			public void entidadePicked(Fundos3Obj pickedFundo) {
				
				mTipoAccaoList = new ArrayList<String>();
				
				// Entity funds of this kind hide the subscription-type picker; with the session
				// flag on, only the units option is offered.
				if(pickedFundo.isFundo3()){
					
					if(SessionCache.getFundos3Ativos()){
						mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.quantidade.titulo"));
					}else{
						mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.montante.titulo"));
						mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.quantidade.titulo"));
					}
					
					mSubscricaoTipoLabel.setVisibility(View.GONE);
					mSubscricaoTipo.setVisibility(View.GONE);
				}else{
					mSubscricaoTipoLabel.setVisibility(View.VISIBLE);
					mSubscricaoTipo.setVisibility(View.VISIBLE);
				
					mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.montante.titulo"));
					mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.quantidade.titulo"));
					
				}
				
				// The listener is attached before the options are set, so any notification from
				// setOptionsList reaches it.
				mTipoAccaoIndexSelected = 0;
				mTipoAccao.setOnOptionPickedListener(getOptionTipoAccaoPickedListener());
				mTipoAccao.setOptionsList(mTipoAccaoList, mTipoAccaoIndexSelected);
				loadEspeciesInfo();
			}
		};
	}
	
	
	protected void loadTipoAccaoModulo(int position) {
		
		if(mTipoAccao.getSelectedOption().equalsIgnoreCase("montante")){
			
			showMontante();
			
		}else if (mTipoAccao.getSelectedOption().equalsIgnoreCase("quantidade")){
			
			showQuantidade();
		}else if (mTipoAccao.getSelectedOption().equalsIgnoreCase("totalidade")){
			
			showTotalidade();
		}
	}

	protected void setFundo(TitEspeciesObj fundoPicked) {

		showFundo(View.VISIBLE);
		
		// The nominal value is read through getValorUP, which treats the text's digits as a value
		// with four decimal places.
		mValor.setText(getValorUP(fundoPicked.getValNom().toString()).getValueString());
		mValorCurrency.setText(mSelectedBalance.getMoeda());
		mData.setText(SessionCache.getDateFormat().format(SessionCache.convertStringToDate(fundoPicked.getValNomDatahora()))); 
		
		setQuantidadeUpDisponivel();
		setTotalidadeDisponivel(fundoPicked);
		
			// Unlike the entity listener, this path always shows the subscription-type picker and
			// offers both action types, with the first selected.
			mSubscricaoTipoLabel.setVisibility(View.VISIBLE);
			mSubscricaoTipo.setVisibility(View.VISIBLE);
			
			
			mTipoAccaoList = new ArrayList<String>();
			mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.montante.titulo"));
			mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.quantidade.titulo"));
			
			mTipoAccaoIndexSelected = 0;
			mTipoAccao.setOnOptionPickedListener(getOptionTipoAccaoPickedListener());
			mTipoAccao.setOptionsList(mTipoAccaoList, mTipoAccaoIndexSelected);
			// The first option's panel is shown at once, which also zeroes that panel's input
			// boxes.
			loadTipoAccaoModulo(mTipoAccao.getSelected());

		// Re-registers the date-picker click and shows the current validity date.
		setDataValidadeInfo(mDataSelected);
	}
	
	protected void loadEspeciesInfo() {
		
		if(mAccountHolderPicker.getItemSelected() != null && mSubscricaoTipo.getSelectedOption() != null 
				&& mCategoria.getSelectedOption() != null){

			// The fund details are hidden while the list loads, because the previous fund may not
			// belong to the new list.
			showFundo(View.GONE);
			mMainView.hideErrorMessage();

			LayoutUtils.showLoading(mContext);
			ListaEspeciesBySubscriptionAndCategoryIn fundoIn = new ListaEspeciesBySubscriptionAndCategoryIn();
			fundoIn.setConta(mSelectedAccount.getKey());
			// The holder's code is parsed as a long, so a non-numeric code would throw
			// NumberFormatException.
			fundoIn.setNumClienteTitular(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));
			fundoIn.setCategoriaType(getCategoriaType(mCategoria.getSelected()).getOpCode());
			fundoIn.setSubscriptionType(getSubscricaoTipo(mSubscricaoTipo.getSelected()).getOpCode());
			// When the entity picker exists, an entity must be selected, because its name is read
			// without a null check.
			if(mEntidadeGestoraPicker!=null)
			fundoIn.setEntidade(mEntidadeGestoraPicker.getItemSelected().getNome());

			ViewTaskManager.launchTask(FundosViewModel.getFundosListaPorSubscricaoCategoria(fundoIn, new ServerResponseListener() {
				
				public void taskDone(GenericServerResponse result) {
					
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
					LayoutUtils.hideLoading(mContext);
					final ListaEspeciesBySubscriptionAndCategoryOut resultOut = (ListaEspeciesBySubscriptionAndCategoryOut) GeneralUtils.handleResponse(result, mContext);

					// Counted for every response, successful or not, so each redirect retry uses
					// up one allowance.
					fundoListCounterRedirect++;
					
					if (resultOut != null && resultOut.getListaEspecies() != null && resultOut.getListaEspecies().size() > 0) {
						
						mFundoList = resultOut.getListaEspecies();
						
						// The new list starts with nothing selected.
						mEspeciesPicker.setIndexSelected(-1);
						setFundosInfo();
						
						// With a redirect pending, the first response only applies the redirect's
						// category and subscription type and reloads; the reloaded response then
						// starts the search at index 0.
						if(SessionCache.getRedirectPageTypeField() != null){
							if(redirectedFromOtherApp != null){
								LayoutUtils.showLoading(mContext);
								counter = 0;
								getDetalheFromRedirect(mFundoList.get(0).getItemKey());
							}else{
								redirectedFromOtherApp = "appcaixagest";
								if(SessionCache.getRedirectViewItemFundoCat() != null){
									// Only the two known category codes change the selection; any
									// other value keeps the current one.
									if(SessionCache.getRedirectViewItemFundoCat().equals("HARMONIZED"))
										mCategoria.setSelected(0);
									if(SessionCache.getRedirectViewItemFundoCat().equals("SPECIAL"))
										mCategoria.setSelected(1);
								}
								if(SessionCache.getRedirectViewItemFundoTipoSub() != null){
									// Only "FIRST" and "REINFORCEMENT" change the subscription
									// type; any other value keeps the current one.
									if(SessionCache.getRedirectViewItemFundoTipoSub().equals("FIRST"))
										mSubscricaoTipo.setSelected(0);
									if(SessionCache.getRedirectViewItemFundoTipoSub().equals("REINFORCEMENT"))
										mSubscricaoTipo.setSelected(1);
								}
								loadEspeciesInfo();
							}
						}
						
					} else {
						
						// An empty list during a redirect is retried with the other mSubscricaoTipo
						// option. Otherwise the list error is shown.
						if(SessionCache.getRedirectViewItemFundoCat() != null && fundoListCounterRedirect<2){
							if(SessionCache.getRedirectViewItemFundoTipoSub().equals("FIRST"))
								mSubscricaoTipo.setSelected(1);
							else
								mSubscricaoTipo.setSelected(0);
							
							loadEspeciesInfo();
						}else{
							mMainView.showError(Literals.getLabel(mContext, "fundos.accao.fundo.lista.error"));
						}
					}
					
					// Runs after both branches for any non-null response, so an empty list also
					// empties the picker.
					if (resultOut != null) {
						mFundoList = resultOut.getListaEspecies();
						setFundosInfo();
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
		}
	}
	
	protected void selectAccount(Conta account) {
		
		mSelectedAccount = account;
		mSelectedBalance = null;
		SessionCache.setSelectedAccountChave(mSelectedAccount.getKey());
	}

	protected void selectHolder(Titular holder) {
		
		mSelectedHolder = holder;
		SessionCache.setSelectedAccountHolderChave(mSelectedHolder.getNome());
	}

	protected void setFundosInfo() {
		
		mEspeciesPicker.setList(mFundoList, Literals.getLabel(mContext, "fundos.subscrever.opcao.seleccione"), -1, null, getDropDownFundosListener());
	}
	
	protected void setPerfilInvestidorInfo(String perfilTipo, String perfilMensagem, String dataContrato) {
		
		mInvestidor.setText(perfilTipo);
		mInvestidorNota.setText(perfilMensagem);
		mInvestidorDataContrato = dataContrato;
	}

	protected void setDataValidadeInfo(Date dataMercado) {
		
		mDataPicker.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				
				int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
				showCalendar(locationOnScreen[0] + view.getMeasuredWidth() / 2, locationOnScreen[1]);
			}
		});
		setCurrentDate(dataMercado);
	}
	
	
	protected FundoCategoriaTipo getCategoriaType(int categoriaType){
		// Maps the category picker index to the request enum: 0 is harmonized, 1 is special, any
		// other index is the default category.
		FundoCategoriaTipo categoriaTipo;
		switch (categoriaType) {
		case CATEGORIA_HARMONIZADOS:
			categoriaTipo = FundoCategoriaTipo.HARMONIZED;
			break;
		case CATEGORIA_ESPECIAIS:
			categoriaTipo = FundoCategoriaTipo.SPECIAL;
			break;
		default:
			categoriaTipo = FundoCategoriaTipo.DEFAULT;
			break;
		}
		return categoriaTipo;
	}
	
	protected FundoSubscricaoTipo getSubscricaoTipo(int subscricaoTipo){
		// Maps the subscription picker index to the request enum; indexes other than 0 and 1 fall
		// back to a first subscription.
		FundoSubscricaoTipo fundoSubscricaoTipo;
		switch (subscricaoTipo) {
		case TIPO_SUBSCRICAO_PRIMEIRA:
			fundoSubscricaoTipo = FundoSubscricaoTipo.FIRST;
			break;
		case TIPO_SUBSCRICAO_REFORCO:
			// A redemption starts on this option with the picker hidden, so it asks for its own list.
			fundoSubscricaoTipo = (operationType == OperationType.FundosResgate) ? FundoSubscricaoTipo.RESGATE : FundoSubscricaoTipo.REINFORCEMENT;
			break;
		default:
			fundoSubscricaoTipo = FundoSubscricaoTipo.FIRST;
			break;
		}
		return fundoSubscricaoTipo;
	}
	
	protected void liEAceito(boolean isChecked){
		// Keeps the toggle, the continue button's enabled and clickable flags and its text color
		// in step, so a restored acceptance looks the same as a tapped one.
		mLiAceitoToggle.setCheckedState(isChecked);
		mButtonContinue.setEnabled(isChecked);
		mButtonContinue.setTextColor(isChecked ? Color.parseColor("#333333") : Color.parseColor("#888888"));
		mButtonContinue.setClickable(isChecked);
	}
	
	protected void showQuantidade() {
		((RelativeLayout) mInnerView.findViewById(R.id.quantidade_container)).setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.montante_container)).setVisibility(View.GONE);
		((RelativeLayout) mInnerView.findViewById(R.id.totalidade_container)).setVisibility(View.GONE);
		setTipoAccaoQuantidadeInitial();
	}
	
	protected void showTotalidade() {
		((RelativeLayout) mInnerView.findViewById(R.id.quantidade_container)).setVisibility(View.GONE);
		((RelativeLayout) mInnerView.findViewById(R.id.montante_container)).setVisibility(View.GONE);
		((RelativeLayout) mInnerView.findViewById(R.id.totalidade_container)).setVisibility(View.VISIBLE);
	}
	
	protected void showMontante() {
		((RelativeLayout) mInnerView.findViewById(R.id.montante_container)).setVisibility(View.VISIBLE);
		((RelativeLayout) mInnerView.findViewById(R.id.quantidade_container)).setVisibility(View.GONE);
		((RelativeLayout) mInnerView.findViewById(R.id.totalidade_container)).setVisibility(View.GONE);
		setTipoAccaoMontanteInitial();
	}
	
	
	protected void showFundo(int visibility) {
		
		mInnerView.findViewById(R.id.valor_data_container).setVisibility(visibility);

		((CGDTextView) mInnerView.findViewById(R.id.tipo_accao_label)).setVisibility(visibility);
		mTipoAccao.setVisibility(visibility);
		
		mInnerView.findViewById(R.id.montante_container).setVisibility(View.GONE);
		mInnerView.findViewById(R.id.quantidade_container).setVisibility(View.GONE);
		mInnerView.findViewById(R.id.totalidade_container).setVisibility(View.GONE);
		
		((CGDTextView) mInnerView.findViewById(R.id.validade_label)).setVisibility(visibility);
		((RelativeLayout) mInnerView.findViewById(R.id.validade_data_holder)).setVisibility(visibility);
		((RelativeLayout) mInnerView.findViewById(R.id.custos_operacao)).setVisibility(visibility);
		
		// When showing, the prospectus row appears only if mLinkProspecto is non-empty; when
		// hiding, it follows the given visibility.
		mInnerView.findViewById(R.id.prospecto_simplificado).setVisibility(visibility == View.VISIBLE ?
				mLinkProspecto != null && mLinkProspecto.length() > 0 ? visibility : View.GONE
				: visibility);
		// The click reads mLinkProspecto when tapped, so it opens whichever link the latest fund
		// load produced.
		mInnerView.findViewById(R.id.prospecto_simplificado).setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				Uri uri = Uri.parse(mLinkProspecto);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mContext.startActivity(intent);
			}});
		
		((CGDButton) mInnerView.findViewById(R.id.mercados_info_button)).setVisibility(visibility);
		((CGDButton) mInnerView.findViewById(R.id.mercados_info_button)).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				
				// Opens the quotes popup for the fund currently selected in the picker.
				openMercados(null);
			}
		});
		
		showFundoOperacao(visibility);
		
		mButtonContinue.setVisibility(visibility);
	}
	
	protected void showFundoOperacao(int visibility) {
		
		mEmailContainer.setVisibility(visibility);
		mLiAceito.setVisibility(visibility);
	}


	protected void setBalanceInfo(SaldosOut balance) {

		setBalanceInputs(balance);
	}

	private void setBalanceInputs(SaldosOut balance) {
		
		mSelectedBalance = balance;
		
		setSaldoInfo(mSelectedBalance.getSaldoDisponivel().getValueString(), mSelectedBalance.getLimiteDescobertoDisponivel().getValueString(), mSelectedBalance.getMoeda());
		if (!mSelectedBalance.getMoeda().equals("EUR")) {
			
			setSaldoCounterValue(mSelectedBalance.getSaldoDisponivelEur().getValueString(), mSelectedBalance.getLimiteDescobertoDisponivelEur().getValueString());
		} else {
			
			setSaldoCounterValue(null, null);
		}
	}

	private void setSaldoInfo(String saldoDisponivel, String limiteDisponivel, String moeda) {

		((CGDTextView) mInnerView.findViewById(R.id.account_available_balance)).setTextAndResizeFont(saldoDisponivel, mAvailableWidth);
		((CGDTextView) mInnerView.findViewById(R.id.account_available_limit)).setText(limiteDisponivel);
		((CGDTextView) mInnerView.findViewById(R.id.account_available_limit_curr)).setText(moeda);
		((CGDTextView) mInnerView.findViewById(R.id.account_available_balance_coin)).setText(moeda);
	}

	private void setSaldoCounterValue(String saldoDisponivel, String limiteDisponivel) {

		final CGDTextView available = (CGDTextView) mInnerView.findViewById(R.id.account_available_balance_countervalue);
		final CGDTextView availableLimit = (CGDTextView) mInnerView.findViewById(R.id.account_available_limit_eur);
		if ((saldoDisponivel != null) && (limiteDisponivel != null)) {
			
			available.setText(saldoDisponivel);
			availableLimit.setText(limiteDisponivel);
			available.setVisibility(View.VISIBLE);
			availableLimit.setVisibility(View.VISIBLE);
			mInnerView.findViewById(R.id.account_available_balance_countervalue_coin).setVisibility(View.VISIBLE);
			mInnerView.findViewById(R.id.account_available_limit_eur_curr).setVisibility(View.VISIBLE);
		} else {
			
			available.setVisibility(View.GONE);
			availableLimit.setVisibility(View.GONE);
			mInnerView.findViewById(R.id.account_available_balance_countervalue_coin).setVisibility(View.GONE);
			mInnerView.findViewById(R.id.account_available_limit_eur_curr).setVisibility(View.GONE);
		}
	}


	public void setTipoAccaoMontanteInitial() {
		
		mTipoAccaoMontanteDecimal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MonetaryValue.numDecimalPlacesDefault) });
		String strPaddingLeft = "";
		for(int i=0; i<MonetaryValue.numDecimalPlacesDefault; i++){
			strPaddingLeft = strPaddingLeft + "0";
		}
		mTipoAccaoMontanteInteiro.setText("0");
		mTipoAccaoMontanteDecimal.setText(strPaddingLeft);
	}
	
	public void setTipoAccaoQuantidadeInitial() {
		
		mTipoAccaoQuantidadeDecimal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MonetaryValue.numDecimalPlacesUPs) });
		String strPaddingLeft = "";
		for(int i=0; i<MonetaryValue.numDecimalPlacesUPs; i++){
			strPaddingLeft = strPaddingLeft + "0";
		}
		mTipoAccaoQuantidadeInteiro.setText("0");
		mTipoAccaoQuantidadeDecimal.setText(strPaddingLeft);
	}
	
	public void setQuantidadeUpDisponivel() {
		
		MonetaryValue amountUpDisponivel = new MonetaryValue(mUpDisponivelValue, MonetaryValue.numDecimalPlacesUPs);

		DecimalFormat df = new DecimalFormat("0." + Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesUPs));
		BigDecimal amount = new BigDecimal(amountUpDisponivel.getValue());
		// The index of "." equals the number of integer digits, so adding it to the decimal places
		// makes the MathContext precision round to that many fraction digits. With 4 places,
		// "123.456789" has "." at index 3, precision 7, giving 123.4568. If the text has no ".", i
		// is its full length, so every integer digit is kept.
		int i = String.valueOf(amount).indexOf(".") >= 0 ? String.valueOf(amount).indexOf(".") : String.valueOf(amount).length();
		// The rounded value goes through a double into DecimalFormat, whose pattern is built from
		// the same decimal count.
		String amountString = df.format(amount.round(new MathContext(MonetaryValue.numDecimalPlacesUPs + i, RoundingMode.HALF_UP)).doubleValue());
		
		mUpDisponivel.setText(amountString);
	}
	
	public void setTotalidadeDisponivel(TitEspeciesObj fundoPicked) {
		
		MonetaryValue amountUpDisponivel = new MonetaryValue(mUpDisponivelValue, MonetaryValue.numDecimalPlacesUPs);
		
		MonetaryValue amountTotalidadeDisponivel = new MonetaryValue(amountUpDisponivel.getValue() * getValorUP(fundoPicked.getValNom().toString()).getValue(), 
				MonetaryValue.numDecimalPlacesDefault);
		
		BigDecimal amount = new BigDecimal(amountTotalidadeDisponivel.getValue());
		// Same integer-digit count as in setQuantidadeUpDisponivel, which sets the rounding
		// precision.
		int i = String.valueOf(amount).indexOf(".") >= 0 ? String.valueOf(amount).indexOf(".") : String.valueOf(amount).length();
		amount = amount.round(new MathContext(MonetaryValue.numDecimalPlacesDefault + i, RoundingMode.HALF_UP));
		
		MonetaryValue amountTotalidadeDisponivel1 = new MonetaryValue(amount.doubleValue(), MonetaryValue.numDecimalPlacesDefault);
		
		mTipoAccaoTotalidade.setText(amountTotalidadeDisponivel1.getValueString());
		
		// The total is also kept as a long for later use.
		mTotalidadeValue = amountTotalidadeDisponivel1.getValueLong();
	}
	
	protected MonetaryValue getValorUP(String valueString) {
		
		final Long value = Long.valueOf(valueString.trim().replaceAll("\\.", "").replaceAll("\\,", ""));
		return new MonetaryValue(value, 4);
	}
	
	protected void setDecimalAmountInputListeners(final EditText edittext) {
		
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View view, boolean state) {
				
				if (!state) {
					
					for (int i = edittext.getText().toString().length(); i < MonetaryValue.numDecimalPlacesDefault; i++) {
						
						// Each padding setText fires the text watcher below; only the final one,
						// at full length, triggers the recalculation.
						edittext.setText(edittext.getText() + "0");
					}
				} else {
					
					if (edittext.getText().toString().equals(Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesDefault))) {
						
						edittext.setText("");
					}
				}
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {    }
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {    }
			
			public void afterTextChanged(Editable text) {
				
				// Units are recomputed only once the decimal box is full, so partial decimals do
				// not produce intermediate values.
				if (edittext.getText().length() == MonetaryValue.numDecimalPlacesDefault) {
					
					setMontanteQuantidadeUPs();
				}
			}
		});
	}

	protected void setIntegerAmountInputListeners(final EditText edittext, final EditText decimalEditText) {

		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View view, boolean state) {
				
				if (!state) {
					
					if(edittext.getText().toString().equals("")){
						edittext.setText("0");
					}
				} else {
					
					if (edittext.getText().toString().equals("0")) {
						edittext.setText("");
					}
				}
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {    }
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {    }
			
			public void afterTextChanged(Editable text) {
				if (text != null && !text.toString().equals("")) {
				String newValue = text.toString();
				if(newValue.contains(".") || newValue.contains(",")){
					// setText re-enters this watcher with the cleaned text, so typing "12." leaves
					// "12" and recomputes with the separator gone.
					edittext.setText(newValue.replace(".", "").replace(",", ""));
					decimalEditText.requestFocus();
				}
				setMontanteQuantidadeUPs();
				}
			}
		});
	}
	private void setMontanteQuantidadeUPs() {

		MonetaryValue amountTipoAccaoMontante = OperationsUtils.parseAmount(mTipoAccaoMontanteInteiro, mTipoAccaoMontanteDecimal);

		DecimalFormat df = new DecimalFormat("0." + Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesUPs));
		assert amountTipoAccaoMontante != null;
		BigDecimal amount = new BigDecimal(amountTipoAccaoMontante.getValue());
		// With a zero price the division is skipped and the amount itself is shown as the unit
		// count.
		if(getValorUP(mValor.getText().toString()).getValue() > 0) {
			amount = new BigDecimal(amountTipoAccaoMontante.getValue() / getValorUP(mValor.getText().toString()).getValue());
		}
		int i = String.valueOf(amount).indexOf(".") >= 0 ? String.valueOf(amount).indexOf(".") : 0;
		// The precision is the units decimal count plus the digits before the point; 100 divided
		// by 3 gives "33.33…", with "." at index 2, so with 4 places the precision is 6 and the
		// result is 33.3333.
		String amountString = df.format(amount.round(new MathContext(MonetaryValue.numDecimalPlacesUPs + i, RoundingMode.HALF_UP)).doubleValue());
		
		mTipoAccaoMontanteQuantidade.setText(amountString);
		mTipoAccaoMontanteCurrency.setText(mSelectedBalance.getMoeda());
	}

	protected void setDecimalUPInputListeners(final EditText edittext) {
		
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View view, boolean state) {
				
				if (!state) {
					
					for (int i = edittext.getText().toString().length(); i < MonetaryValue.numDecimalPlacesUPs; i++) {
						
						edittext.setText(edittext.getText() + "0");
					}
				} else {
					
					if (edittext.getText().toString().equals(Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesUPs))) {
						
						edittext.setText("");
					}
				}
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {    }
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {    }
			
			public void afterTextChanged(Editable text) {
				
				if (edittext.getText().length() == MonetaryValue.numDecimalPlacesUPs) {
					
					setQuantidadeQuantidadeUPs();
				}
			}
		});
	}

	protected void setIntegerUPInputListeners(final EditText edittext, final EditText decimalEditText) {

		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View view, boolean state) {
				
				if (!state) {
					
					if(edittext.getText().toString().equals("")){
						edittext.setText("0");
					}
				} else {
					
					if (edittext.getText().toString().equals("0")) {
						edittext.setText("");
					}
				}
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {    }
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {    }
			
			public void afterTextChanged(Editable text) {
				if (text != null && !text.toString().equals("")) {
				String newValue = text.toString();
				if(newValue.contains(".") || newValue.contains(",")){
					edittext.setText(newValue.replace(".", "").replace(",", ""));
					decimalEditText.requestFocus();
				}
				setQuantidadeQuantidadeUPs();
				}
			}
		});
	}

	private void setQuantidadeQuantidadeUPs() {

		MonetaryValue amountTipoAccaoQuantidade = OperationsUtils.parseAmount(mTipoAccaoQuantidadeInteiro, mTipoAccaoQuantidadeDecimal, MonetaryValue.numDecimalPlacesUPs);
		assert amountTipoAccaoQuantidade != null;
		
		BigDecimal amount = new BigDecimal(amountTipoAccaoQuantidade.getValue() *  getValorUP(mValor.getText().toString()).getValue());
		int i = String.valueOf(amount).indexOf(".") >= 0 ? String.valueOf(amount).indexOf(".") : 0;
		// 3 units at 1.5000 give 4.5, whose "." is at index 1, so with 2 money decimals the
		// precision is 3 and the value is 4.50.
		amount = amount.round(new MathContext(MonetaryValue.numDecimalPlacesDefault + i, RoundingMode.HALF_UP));
		
		String amountString = new MonetaryValue(amount.doubleValue()).getValueString();
		
		mTipoAccaoQuantidadeMontante.setText(amountString);
		mTipoAccaoQuantidadeMontanteCurrency.setText(mSelectedBalance.getMoeda());
	}
	
	private CalendarioPopupView showCalendar(int x, int y) {

		final Context context = mInnerView.getContext();
		final CalendarioPopupView calendario;
		if (LayoutUtils.isTablet(context)) {
			
			calendario = new CalendarioPopupView(context);
		} else {
			
			calendario = new CalendarioPopupViewSmartphone(context);
		}
		
		Calendar cSelMin = Calendar.getInstance();
		cSelMin.setTime(SessionCache.getCurrentDate());
		// Dates before the day preceding the session date are disabled, so the session date itself
		// stays selectable.
		cSelMin.add(Calendar.DATE, -1);
		calendario.getCalendarObject().setDisabledDateBefore(cSelMin.getTime());
		
		calendario.getCalendarObject().setWeekendDisabled(true);

		Calendar cSel = Calendar.getInstance();
		// The upper bound is counted from the device clock, not from the session date used for the
		// lower bound.
		cSel.setTime(new Date());
		cSel.add(Calendar.YEAR, 5);
		calendario.getCalendarObject().setDisabledDateAfter(cSel.getTime());

		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
			
			@Override
			public void onDateChosen(long date) {
				
				setCurrentDate(new Date(date));
			}
		});
	
		calendario.show(mRootView, x, y);

		return calendario;
	}
	
	private void setCurrentDate(Date date) {

		final Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(date);
		mDataPicker.setText(GeneralUtils.getDateString(calendar));
		mDataSelected = date;
	}
	protected void openDmif1(ViewState viewState) {

		final QuestionarioDmifPopup dmifPopup = new QuestionarioDmifPopup(mContext);
		dmifPopup.setParentForPopup(mMainView);
		dmifPopup.setPopupListener(new PopupView.PopupListener() {
			
			public void onClose() {

				final AlteracaoDmifOut alteracaoOut = ((QuestionarioDmifPopup) mPopupOnScreen).getAlteracaoOut();
				mIsShowingPopup = false;
				mPopupOnScreen = null;
				mPopupType = 0;
				if (alteracaoOut != null) {

					openDmif2(null, alteracaoOut);
				}
			}
		});
		dmifPopup.show();
		// The state is loaded after show; a null state is passed for a fresh questionnaire.
		dmifPopup.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = dmifPopup;
		mPopupType = DMIF_1;
	}

	protected void openDmif2(ViewState viewState, AlteracaoDmifOut alteracaoOut) {
		
		final QuestionarioDmifResultPopup dmifPopup = new QuestionarioDmifResultPopup(mContext);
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
	
	private void openMercados(ViewState viewState) {

		FundosCotacoesDetalhePopup popup = new FundosCotacoesDetalhePopup(mContext, (PrivFundosCotacoesListar)null);
		popup.setParent(mRootView);
		popup.setPopupListener(new PopupView.PopupListener() {
			
			public void onClose() {

				mIsShowingPopup = false;
			}
		});
		popup.show();
		popup.initialize(Long.valueOf(mEspeciesPicker.getItemSelected().getItemKey()));
		mIsShowingPopup = true;
		mPopupType = MERCADOS;
	}

	/**
	 * These do nothing or return null here.
	 */
	protected void navigateToBack() { }
	protected GenericIn validateInputs() { return null; }
	protected void simulateOperation(GenericIn inObject, ServerResponseListener listener) { }
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) { return null; }
	/**
	 * Both fund-loading paths call this with the species detail after mFundoSelected is set; here
	 * it does nothing.
	 */
	protected void getUpDisponivel(EspecieOut fundoOut){};
}
