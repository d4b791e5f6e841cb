/*
 * Runs the first step of a screen that creates, alters or cancels a program which rounds amounts
 * into a savings destination account, or schedules a transfer instead. getDadosEcra loads screen
 * data (source accounts, destination accounts, base values) into mDadosEcra, and setDadosEcra
 * fills the pickers from it; for an existing program getPreviousScreenData then loads its stored
 * settings and setPreviousData preselects them or shows them as text. typeOfOperation (0 create, 1
 * "alterar", 2 "cancelar") decides what is visible and what validateIns sends. On continue, the
 * visibility of screenUsarConta picks the path: a transfer simulation from the amount fields and
 * scheduling widget, or a program simulation from validateIns. Either success hands an
 * OperationData to mMainView.goToStep2, and saveViewState with the ViewState overload of
 * initialize rebuilds the step without a new server call.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaSelecionadoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaSelecionadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaSimulaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.TransferenciasViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivSpaOperationsStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsDouble;
import pt.cgd.caixadirecta.widgets.SchedulingOperationsWidget;

public class PrivCriarSpaStep1 extends PrivSpaStep1 {


	// Conta origem
	private CGDTextView originAccount;
	/**
	 * Account picker fed from mAccountList; shown only on the account panel (screen filter option
	 * 1), and its index selects the transfer target in simulateOperationTransf.
	 */
	private PrivHomeDropDownAccountsDouble mAccountPickerAccount;
	/**
	 * Read-only text views that replace the pickers when setPreviousData shows a program's stored
	 * settings instead of editable choices.
	 */
	private CGDTextView DestinyAccount;
	private CGDTextView Method;
	private CGDTextView BaseValue;
	private CGDTextView MethodDescripiton;
	private CGDTextView BaseLabel;
	private CGDTextView howToTitle;

	// Conta destino
	private DropDownBox metodoBox;
	private DropDownBox valorBasePicker;
	private PrivHomeDropDownAccount contaDestino;
	private PrivHomeDropDownAccount mAccountPicker; // Conta origem
	private CGDButton mButtonBack; // Botao voltar do step
	private CGDButton mButtonContinue; // Botao update para proximo step
	private SinglePickListWidget screenFilter;

	protected int mAvailableWidth;
	private PrivSpaOperationsStep1ViewState ViewState;

	// Conta novo montante
	private CGDEditText montanteInt;
	private CGDEditText montanteDec;

	private CGDTextView mainAccountLabel;
	private CGDTextView leftTitle;

	/**
	 * Server screen data; every picker list and every index lookup in validateIns and
	 * getConfirmationDetails reads it, so it must be set by getDadosEcra or a restored ViewState
	 * before setDadosEcra runs.
	 */
	protected PAPFase3DadosEcranGestaoProgramaOut mDadosEcra;
	/**
	 * Display strings for base values, built from mDadosEcra.getValorBaseLista() in order,
	 * skipping null entries; setPreviousData finds a stored value by comparing against these
	 * strings.
	 */
	private List<String> listValBase;
	/**
	 * The three rounding-method labels in fixed order A, B, C; saved and restored method positions
	 * index into this list, and the first letter drives editMethodDescription and validateIns.
	 */
	private List<String> list;
	private List<ListaContas> mAccountList;
	private SelectableToggleView coinPicker;
	private String contaOrigem;

	/**
	 * Screen mode: 0 creates a program, 1 alters an existing one, 2 cancels it.
	 */
	int typeOfOperation;

	/**
	 * Stored settings of the existing program for contaOrigem; only fetched when contaOrigem is
	 * non-null, and carried through the view state for modes 1 and 2.
	 */
	private PAPFase3DadosEcranGestaoProgramaSelecionadoOut previousDadosEcra;

	private SchedulingOperationsWidget periodicidade;

	protected ListaContas mSelectedAccount;
	/**
	 * Exactly one of these two panels is shown at a time; screenUsarConta being visible sends
	 * continue down the transfer path, otherwise the program path runs.
	 */
	private  LinearLayout screenUsarConta;
	private LinearLayout screenUsarCartao;


	/**
	 * init runs right after the superclass constructor so every view field is looked up before any
	 * initialize overload touches them.
	 */
	public PrivCriarSpaStep1(final Context context, final ViewGroup root, final OperationType viewType, final int layoutId)
	{
		super(context,root,viewType,layoutId);
		init(context);
	}

	public PrivCriarSpaStep1(final Context context, final ViewGroup root, final OperationType viewType)
	{
		// Uses the default step layout.
		this(context,root,viewType,R.layout.view_priv_spa_step1);
	}
	/**
	 * Initialize mechanism
	 */
	@Override
	public void initialize(PrivCriarSpaBaseView privCriarSpaBaseView, OperationType operationType, List<ListaContas> accountList, String contaOrigem, String tipo)   {
		// The superclass is initialized first so mMainView and the root views used below are
		// ready.
		super.initialize(privCriarSpaBaseView,operationType);
		mAccountList = accountList;
		mAccountList = accountList;
		this.contaOrigem = contaOrigem;
		// tipo must be non-null here since equals is called on it; any value other than "alterar"
		// or "cancelar" means create mode.
		if(tipo.equals("alterar")) {
			this.typeOfOperation = 1;
			// The card/account choice only applies when creating, so the filter is hidden for an
			// existing program.
			screenFilter.setVisibility(View.GONE);
		}
		else if (tipo.equals("cancelar")) {
			this.typeOfOperation = 2;
			((CGDButton)mRootView.findViewById(R.id.prog_info)).setVisibility(View.GONE);
			screenFilter.setVisibility(View.GONE);

		}
		else{
			typeOfOperation = 0;
		}

		((CGDButton)mRootView.findViewById(R.id.prog_info)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the method help text in a popup anchored above the help button.
				InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
				popUpInfo.setInfo(Literals.getLabel(mContext, "spa.metodo.ajuda"));
				int[] coord = LayoutUtils.getLocationOnScreen(v);
				// Anchor is the horizontal centre of the button: a button at x=100 with width 40
				// anchors at x=120, at its top y.
				popUpInfo.show(mRootView, coord[0] + v.getMeasuredWidth() / 2, coord[1]);
			}
		});

		// Starts the asynchronous load; the pickers are filled only when the response arrives.
		getDadosEcra();
	}

	/**
	 * Restore path: rebuilds the step from a saved ViewState with no server request, though
	 * setDadosEcra still needs mDadosEcra set when ViewState is null.
	 */
	@Override
	public void initialize(PrivCriarSpaBaseView privCriarSpaBaseView, OperationType operationType, List<ListaContas> accountList, PrivSpaOperationsStep1ViewState ViewState, String contaOrigem, String tipo)   {
		super.initialize(privCriarSpaBaseView,operationType);
		mAccountList = accountList;
		mAccountList = accountList;
		this.contaOrigem = contaOrigem;
		this.ViewState = ViewState;

		// The saved mode wins over the argument, so a restored screen stays in the mode it was
		// saved in.
		if(ViewState != null){
			tipo = ViewState.getTipo();
		}

		// A null tipo leaves typeOfOperation as it was, which is 0 for a new instance.
		if(tipo != null) {
			if (tipo.equals("alterar")) {
				this.typeOfOperation = 1;
				screenFilter.setVisibility(View.GONE);
				howToTitle.setVisibility(View.GONE);
			} else if (tipo.equals("cancelar")) {
				this.typeOfOperation = 2;
				screenFilter.setVisibility(View.GONE);
				howToTitle.setVisibility(View.GONE);
				((CGDButton)mRootView.findViewById(R.id.prog_info)).setVisibility(View.GONE);
			} else {
				typeOfOperation = 0;
			}
		}

		setDadosEcra(ViewState);
	}

	/**
	 * Start tasks
	 */

	private void getPreviousScreenData() {
		// Fetches the stored settings for contaOrigem; called only from getDadosEcra after
		// mDadosEcra is set, because setPreviousData looks up descriptions in its lists.
		showLoading(mInnerView.getContext());

		PAPFase3DadosEcranGestaoProgramaSelecionadoIn input = new PAPFase3DadosEcranGestaoProgramaSelecionadoIn();
		input.setConta(contaOrigem);

		ViewTaskManager.launchTask(PapViewModel.getPAPFase3DadosEcranGestaoProgramaSelecionado(input,new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// handleCommands may give null; then nothing is shown, but the loading
					// indicator is still hidden below.
					GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result,PrivCriarSpaStep1.this.mContext);

					if (outModel != null) {
						// A non-empty message is a server error: it is shown and the user is sent
						// back to the PrivSPA view.
						if (!(outModel.getMessageResult().equals(""))) {
							mMainView.showError(outModel.getMessageResult());
							((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivSPA.class.getSimpleName());

						} else {
							GenericOut resultOut = (GenericOut) outModel.getOutResult();
							if (resultOut != null) {
								PrivCriarSpaStep1.this.previousDadosEcra = (PAPFase3DadosEcranGestaoProgramaSelecionadoOut) outModel.getOutResult();

								setPreviousData();
							}
						}
					}else {
						Log.d(getClass().getName(), "Method getPreviousScreenData ---> else with empty body");
					}

					// Hidden on the error path and the success path alike.
					hideLoading(mInnerView.getContext());
				}
		}), ViewTaskManager.ViewTaskManagerEnum.getPAPFase3DadosEcranGestaoProgramaSelecionado);
	}


	/**
	 * Shows previousDadosEcra on the step: mode 1 keeps destination, method and base pickers
	 * editable but preselected, while any other mode replaces every picker with read-only text.
	 */
	private void setPreviousData() {

		screenFilter.setVisibility(View.GONE);

		// In both branches the origin is fixed to contaOrigem, so its picker is swapped for a text
		// showing the matching description.
		if(typeOfOperation == 1) {
			mAccountPicker.setVisibility(View.GONE);
			originAccount.setVisibility(View.VISIBLE);

			int counter = 0;
			for (Conta conta : mDadosEcra.getContasLista()) {
				if (conta.getKey().equals(contaOrigem)) {
					originAccount.setText(conta.getDescription());
				}
				counter++;
			}

			counter = 0;
			for (Conta conta : mDadosEcra.getContasDestinoLista()) {

				// In both branches the stored destination is compared with the account key. In
				// every loop here, when several entries match the last one wins, and with no match
				// the picker keeps its current item.
				if (conta.getKey().equals(previousDadosEcra.getContaPoupancaDestino())) {
					contaDestino.setCurrentItem(counter);
				}
				counter++;
			}


			counter = 0;
			for (String metodo : list) {
				if (list.get(counter).equals(previousDadosEcra.getMetodoArredondamento())) {
					metodoBox.setCurrentItem(counter);
				}
				counter++;
			}

			counter = 0;
			for (String base : listValBase) {

				// Matching uses the same "value EUR" formatting as setDadosEcra, so both places
				// must format alike or no entry will match.
				if (listValBase.get(counter).equals(String.valueOf(new MonetaryValue(previousDadosEcra.getValorBase()).getValue()) + " EUR")) {
					valorBasePicker.setCurrentItem(counter);
				}

				counter++;
			}
		}else {
			mAccountPicker.setVisibility(View.GONE);
			originAccount.setVisibility(View.VISIBLE);

			int counter = 0;
			for (Conta conta : mDadosEcra.getContasLista()) {
				if (conta.getKey().equals(contaOrigem)) {
					originAccount.setText(conta.getDescription());
				}
				counter++;
			}

			contaDestino.setVisibility(View.GONE);
			DestinyAccount.setVisibility(View.VISIBLE);

			counter = 0;
			for (Conta conta : mDadosEcra.getContasDestinoLista()) {

				if (conta.getKey().equals(previousDadosEcra.getContaPoupancaDestino())) {
					DestinyAccount.setText(conta.getDescription());
				}
				counter++;
			}

			// The hidden method picker is still positioned so getConfirmationDetails, which reads
			// its selected index, reports the stored method.
			metodoBox.setVisibility(View.GONE);

			counter = 0;
			for (String metodo : list) {
				if (list.get(counter).equals(previousDadosEcra.getMetodoArredondamento())) {
					metodoBox.setCurrentItem(counter);
				}
				counter++;
			}
			Method.setVisibility(View.VISIBLE);

			Method.setText(previousDadosEcra.getMetodoArredondamento());
			// Must come before hiding valorBasePicker, since editMethodDescription makes it
			// visible again for methods B and C.
			editMethodDescription(previousDadosEcra.getMetodoArredondamento());

			valorBasePicker.setVisibility(View.GONE);
			BaseValue.setVisibility(View.VISIBLE);

			BaseValue.setText(String.valueOf(new MonetaryValue(previousDadosEcra.getValorBase()).getValue()) + " EUR");

		}
	}


	/**
	 * Picks the description from the first character of metodo, so metodo must be non-empty; "A"
	 * hides the base value picker and label, "B" or any other letter shows them, and null only
	 * shows "---". Example: "B - Arredondar ao valor unitário inferior" gives "B".
	 */
	private void editMethodDescription(String metodo){
		if(metodo == null){
			MethodDescripiton.setText("---");
		}else if(metodo.substring(0,1).equals("A")){
			MethodDescripiton.setText(Literals.getLabel(mContext,"spa.metodo.seleccionado.descricao.A"));

			valorBasePicker.setVisibility(View.GONE);
			BaseLabel.setVisibility(View.GONE);
		}else if(metodo.substring(0,1).equals("B")){
			MethodDescripiton.setText(Literals.getLabel(mContext,"spa.metodo.seleccionado.descricao.B"));

			valorBasePicker.setVisibility(View.VISIBLE);
			BaseLabel.setVisibility(View.VISIBLE);
		}else{
			MethodDescripiton.setText(Literals.getLabel(mContext,"spa.metodo.seleccionado.descricao.C"));

			valorBasePicker.setVisibility(View.VISIBLE);
			BaseLabel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Loads the screen data, then fills the step; only when contaOrigem is set does it chain into
	 * getPreviousScreenData.
	 */
	private void getDadosEcra(){
		showLoading(mInnerView.getContext());

		ViewTaskManager.launchTask(PapViewModel.getPAPFase3DadosEcranGestaoPrograma(new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// The task is unregistered first so a later launch with the same key is not
					// treated as still running.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getPAPFase3DadosEcranGestaoPrograma);
					GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result,PrivCriarSpaStep1.this.mContext);

					if (outModel != null) {
						if (outModel.getMessageResult().equals("")) {
							GenericOut resultOut = (GenericOut) outModel.getOutResult();
							if (resultOut != null) {
								PrivCriarSpaStep1.this.mDadosEcra = (PAPFase3DadosEcranGestaoProgramaOut) outModel.getOutResult();
								// Pickers and listValBase must exist before getPreviousScreenData,
								// whose setPreviousData positions them.
								setDadosEcra(null);

								// A null contaOrigem means a new program, which has no stored
								// settings to fetch.
								if(contaOrigem != null){
									getPreviousScreenData();
								}
							}
						} else {
							mMainView.showError(outModel.getMessageResult());
							((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivSPA.class.getSimpleName());
						}
					}

					hideLoading(mInnerView.getContext());
				}
		}), ViewTaskManager.ViewTaskManagerEnum.getPAPFase3DadosEcranGestaoPrograma);
	}
	

	/**
	 * Fills every picker from mDadosEcra, or from the ViewState's data when one is given, then
	 * reapplies saved positions and amounts.
	 */
	protected void setDadosEcra(PrivSpaOperationsStep1ViewState ViewState) {
		if(ViewState != null) {
			mDadosEcra = ViewState.getDadosEcran();
			mAccountList = ViewState.getAccountList();
		}

		mAccountPickerAccount.setAccountList(mAccountList, new PrivHomeDropDownAccounts.DropDownAccountsListener() {
					@Override
					public void accountPicked(ListaContas newAccount) {

					}
			});

		listValBase =  new ArrayList<String>();
		// Null entries are skipped, so each label is MonetaryValue(valor).getValue() followed by "
		// EUR" for each non-null value.
		for(Long valor : mDadosEcra.getValorBaseLista() ) {
			if (valor != null) {
				listValBase.add(String.valueOf((new MonetaryValue(valor).getValue())) + " EUR");
			}
		}

		valorBasePicker.setList(listValBase);

		list = new ArrayList<String>();
		list.add("A - Arredondar à unidade mais próxima");
		list.add("B - Arredondar ao valor unitário inferior");
		list.add("C - Arredondar ao valor unitário superior");

		metodoBox.setList(list);
		// Starts on method A, which hides the base value controls until another method is picked.
		editMethodDescription("A");

		if(ViewState != null){
			// Stored program settings are only reapplied in modes 1 and 2; create mode never has
			// them.
			if(ViewState.getPreviousData() != null && typeOfOperation != 0) {
				previousDadosEcra = ViewState.getPreviousData();
				contaOrigem = ViewState.getPreviousConta();
				setPreviousData();
			}
			if(ViewState.getMontanteInt() != null) {
				montanteInt.setText(ViewState.getMontanteInt());
			}
			if(ViewState.getMontanteDec() != null) {
				montanteDec.setText(ViewState.getMontanteDec());
			}
		}

		// The listener reads list, so it is attached after list is built.
		metodoBox.setDropDownListener(new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int index, Object item) {
				editMethodDescription(list.get(index));
			}
		});

		contaDestino.setAccountList(mDadosEcra.getContasDestinoLista(), null);
		mAccountPicker.setAccountList(mDadosEcra.getContasLista(), null);

		// Saved positions are applied only after every list is set, so indexes refer to the
		// current lists.
		if(ViewState != null){
			if(typeOfOperation == 1) {
				contaDestino.setCurrentItem(ViewState.getContaDestinoPos());
				valorBasePicker.setCurrentItem(ViewState.getValorBasePos());
				metodoBox.setCurrentItem(ViewState.getMetodoPos());
				// Called directly so the description and base visibility match the restored
				// method.
				editMethodDescription(list.get(ViewState.getMetodoPos()));
			}
			else if (typeOfOperation == 2) {
				Log.d(getClass().getName(), "Method setDadosEcra ---> if with empty body");
			}
			else if (typeOfOperation == 0) {
				// Option 0 restores the card panel; otherwise this repeats what the filter's
				// option-1 handler does, then restores the scheduling widget.
				if(ViewState.getSelectedCriarOpt() == 0){

					mAccountPicker.setCurrentItem(ViewState.getSelectedAccount());
					contaDestino.setCurrentItem(ViewState.getContaDestinoPos());
					valorBasePicker.setCurrentItem(ViewState.getValorBasePos());
					metodoBox.setCurrentItem(ViewState.getMetodoPos());
					editMethodDescription(list.get(ViewState.getMetodoPos()));
				}else{
					screenFilter.setSelected(1);

					mAccountPicker.setVisibility(View.GONE);
					mAccountPickerAccount.setVisibility(View.VISIBLE);
					mAccountPickerAccount.setCurrentItem(ViewState.getSelectedAccountAcc());

					screenUsarConta.setVisibility(View.VISIBLE);
					screenUsarCartao.setVisibility(View.GONE);

					leftTitle.setText(Literals.getLabel(mContext,"spa.step1.leftTitle2"));
					mainAccountLabel.setText(Literals.getLabel(mContext,"spa.conta.title1"));

					mAccountPicker.setCurrentItem(ViewState.getSelectedAccount());
					contaDestino.setCurrentItem(ViewState.getContaDestinoPos());
					periodicidade.restoreViewState(ViewState.getPeriodicidade());
				}
			}
		}
	}

	/**
	 * Looks up every view, sizes the layout for tablets or phones, wires the back, continue and
	 * filter handlers, and starts on the card panel (filter option 0).
	 */
	private void init(Context context) {
		originAccount = mInnerView.findViewById(R.id.conta_origem_value);
		mAccountPickerAccount = mInnerView.findViewById(R.id.account_picker_account);
		DestinyAccount = mInnerView.findViewById(R.id.conta_destino_value);
		BaseLabel = mInnerView.findViewById(R.id.valorbase_label);
		Method = mInnerView.findViewById(R.id.metodo_value);
		BaseValue = mInnerView.findViewById(R.id.valor_base_value);
		MethodDescripiton = mInnerView.findViewById(R.id.metodo_description);
		howToTitle = mInnerView.findViewById(R.id.screenFilter_text);

		mAccountPicker = (PrivHomeDropDownAccount)mInnerView.findViewById(R.id.account_picker);
		mButtonContinue = (CGDButton)mInnerView.findViewById(R.id.continue_button);
		mButtonBack = (CGDButton)mInnerView.findViewById(R.id.back_button);

		// Usable width is the window minus side padding on both sides: a 1200 px window with 20 px
		// padding gives 1160.
		int screenWidth =  (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2);

		// Make some custom layout changes (for tablet mode)
		if (LayoutUtils.isTablet(mContext)) {

			// Each tablet column is half the width less half a padding; with 1160 and 20 that is
			// 570, with one padding of empty column between.
			mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
			mInnerView.findViewById((R.id.base_container)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
			mAvailableWidth = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));

			((LinearLayout) mInnerView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);
		}

		mButtonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigateToBack();
			}
		});


		mButtonContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				navigateToNextStep();
			}
		});

		if (LayoutUtils.isTablet(mContext)) {

			((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext,"botao.voltar"));

			((CGDButton)mInnerView.findViewById(R.id.back_button)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2) / 2;

			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2) / 2 + (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).getLayoutParams().width = (int) (screenWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
		} else {
			((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.05f));
			((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.80f));
		}

		screenUsarConta = mInnerView.findViewById(R.id.atraves_conta);
		screenUsarCartao = mInnerView.findViewById(R.id.atraves_cartao);
		// Default panel matches filter option 0, whose labels are set below.
		screenUsarConta.setVisibility(View.GONE);
		screenUsarCartao.setVisibility(View.VISIBLE);

		mainAccountLabel = (CGDTextView) mInnerView.findViewById(R.id.cartao_conta_label);
		leftTitle = (CGDTextView) mInnerView.findViewById(R.id.header_text);


		// Initialize single pick widget
		leftTitle.setText(Literals.getLabel(mContext,"spa.step1.leftTitle1"));
		screenFilter = (SinglePickListWidget) mInnerView.findViewById(R.id.screenFilter_singlepick);
		List<String> screenFilterOptions = new ArrayList<>();
		screenFilterOptions.add(Literals.getLabel(mContext, "spa.step1.screenfilter1"));
		screenFilterOptions.add(Literals.getLabel(mContext, "spa.step1.screenfilter2"));

		mainAccountLabel.setText(Literals.getLabel(mContext,"spa.conta.title2"));
		screenFilter.setOptionsList(screenFilterOptions);
		screenFilter.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
			@Override
			public void onOptionPickedListener(int optionIndex, String optionText) {
				// Option 0 shows the card panel with the mDadosEcra picker; any other option shows
				// the account panel with the mAccountList picker and its labels.
				if(optionIndex == 0) {
					screenUsarConta.setVisibility(View.GONE);
					screenUsarCartao.setVisibility(View.VISIBLE);
					leftTitle.setText(Literals.getLabel(mContext,"spa.step1.leftTitle1"));
					mainAccountLabel.setText(Literals.getLabel(mContext,"spa.conta.title2"));

					mAccountPicker.setVisibility(View.VISIBLE);
					mAccountPickerAccount.setVisibility(View.GONE);
				}
				else
				{
					mAccountPicker.setVisibility(View.GONE);
					mAccountPickerAccount.setVisibility(View.VISIBLE);

					screenUsarConta.setVisibility(View.VISIBLE);
					screenUsarCartao.setVisibility(View.GONE);
					leftTitle.setText(Literals.getLabel(mContext,"spa.step1.leftTitle2"));
					mainAccountLabel.setText(Literals.getLabel(mContext,"spa.conta.title1"));
				}
			}
		});

		coinPicker = (SelectableToggleView) mInnerView.findViewById(R.id.coin_picker);
		coinPicker.setVisibility(View.GONE);

		periodicidade = (SchedulingOperationsWidget)mInnerView.findViewById(R.id.agendamentos_widget);
		periodicidade.removeItem(0);
		periodicidade.LoadPeriodicidade(0, new Date(),false);

		// These pickers are looked up last; setDadosEcra uses them and runs only after init.
		montanteInt = (CGDEditText) mInnerView.findViewById(R.id.limite_integer_amount);
		montanteDec = (CGDEditText) mInnerView.findViewById(R.id.limite_decimal_amount);
		metodoBox = (DropDownBox) mInnerView.findViewById(R.id.metodo_picker);
		contaDestino = (PrivHomeDropDownAccount) mInnerView.findViewById(R.id.conta_destino_picker);
		valorBasePicker = (DropDownBox) mInnerView.findViewById(R.id.valorbase_picker);
	}

	/**
	 * Back always returns to the PrivSPA view, whatever the mode.
	 */
	@Override
	protected void navigateToBack() {
		((PrivateHomeActivity)mContext).goToView(PrivSPA.class.getSimpleName());
	}

	@Override
	protected SubscricaoContasProdutosSimulaIn validateInputs() {
		return null;
	}

	/**
	 * Only launches on the program path, when the account panel is hidden.
	 */
	protected void simulateOperation(PAPFase3GestaoProgramaSimulaIn inObj,ServerResponseListener listener){
		if(screenUsarConta.getVisibility() != View.GONE){
			Log.d(getClass().getName(), "Method simulateOperation ---> if with empty body");
		}
		else if(screenUsarConta.getVisibility() == View.GONE) {
			ViewTaskManager.launchTask(PapViewModel.doPAPFase3GestaoProgramaSimula(inObj, listener), ViewTaskManager.ViewTaskManagerEnum.OportunidadeSubscreverProdutoAdesaoSimula);
		}
	}

	/**
	 * Builds a transfer simulation from the amount fields, the two pickers and the scheduling
	 * widget.
	 */
	protected void simulateOperationTransf( ServerResponseListener listener){

		if (screenUsarConta.getVisibility() != View.GONE) {
			// Amount in cents: integer digits followed by the decimal digits
			String amount = "";
			Editable aux = montanteInt.getText();
			if (aux != null && !aux.toString().equals("")){
				amount = aux.toString();
			}

			aux = montanteDec.getText();
			if (aux != null && !aux.toString().equals("")){
				// A single decimal digit is padded: "12" and "5" give "1250", and "12" with an
				// empty decimal gives "1200".
				amount = amount + (aux.length() == 1 ? aux.toString() + "0" : aux.toString());
			} else {
				amount = amount + "00";
			}


			TransactionData mTransactionInfo = new TransactionData();
			mTransactionInfo.transactionType = PrivTransferencias.TransactionType.INTERNAL;

			// amount must hold only digits, or Long.parseLong throws; both selected indexes must
			// be valid in their lists.
			ViewTaskManager.launchTask(TransferenciasViewModel.getSimulacaoInterna(
					mDadosEcra.getContasDestinoLista().get(contaDestino.getSelectedIndex()).getKey(),	// ContaOrigem
					mAccountList.get(mAccountPickerAccount.getSelectedIndex()).getChaveSldDO(), 							// ContaDestino -> Cartao
					periodicidade.getDate(), // Data Pagamento - > Primeiro agendamento
					"",		// Swift
					"",		// IBAN
					"EUR",												// Currency
					Long.parseLong(amount),
					periodicidade.getCodigoPeriodicidadeSelected(),		// Tipo de periodicidade
					periodicidade.getLastAgendamentoDate(), 			// Ultima data de agendamento
					periodicidade.getNumberOperations(), 			// Numero de agendamentos
					listener), ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
		}
		else if (screenUsarConta.getVisibility() == View.GONE) {
			Log.d(getClass().getName(), "Method simulateOperationTransf ---> if with empty body");
		}
	}

	/**
	 * Continue: the visible panel chooses between the transfer simulation and the program
	 * simulation, each ending in goToStep2 on success.
	 */
	@Override
	protected void navigateToNextStep() {
		// Two different step2 navigation
		if(screenUsarConta.getVisibility() != View.GONE){
			showLoading(mContext);

			simulateOperationTransf(new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// Unregisters the task before handling the result, as getDadosEcra does.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);
					GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result,PrivCriarSpaStep1.this.mContext);

					if (outModel != null) {
						if (outModel.getMessageResult().equals("")) {
							GenericOut resultOut = (GenericOut) outModel.getOutResult();
							if (resultOut != null) {

								OperationData operationData = new OperationData();
								operationData.operationOutModel = resultOut;
								// No input model on this path, so the confirmation rows come from
								// the on-screen account panel values.
								operationData.confirmationDetails = getConfirmationDetails(null,resultOut);
								operationData.LastAgendamentoDate = periodicidade.getLastAgendamentoDate();
								operationData.numberOperations = periodicidade.getNumberOperations();
								operationData.codigoTipoPeriodicidade = periodicidade.getCodigoPeriodicidadeSelected();
								operationData.contaDestinoString = mDadosEcra.getContasDestinoLista().get(contaDestino.getSelectedIndex()).getKey();
								operationData.contaOrigemString = mDadosEcra.getContasLista().get(mAccountPicker.getSelectedIndex()).getDescription();
								operationData.date = periodicidade.getDate();
								// tipoDeOperacao tells the next step which kind of data it holds:
								// 0 here, 1 on the program path.
								operationData.tipoDeOperacao = 0; // Transferencia interna
								operationData.sourceAccount = mAccountList.get(mAccountPickerAccount.getSelectedIndex());

								mMainView.goToStep2(operationData);

							} else {
								Log.d(getClass().getName(), "Method navigateToNextStep ---> else with empty body");
							}
						} else {
							mMainView.showError(outModel.getMessageResult());
						}
					}

					PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
				}
			});

		}
		else if(screenUsarConta.getVisibility() == View.GONE) {
			showLoading(mContext);

			// validateIns may return null, and then no request is sent.
			final PAPFase3GestaoProgramaSimulaIn inObj = validateIns();
			if(inObj != null){
				simulateOperation(inObj, new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadeSubscreverProdutoAdesaoSimula);
						GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, PrivCriarSpaStep1.this.mContext);

						if (outModel != null) {
							if (outModel.getMessageResult().equals("")) {
								PAPFase3GestaoProgramaSimulaOut resultOut = (PAPFase3GestaoProgramaSimulaOut) outModel.getOutResult();
								if (resultOut != null) {

									OperationData operationData = new OperationData();
									operationData.confirmationDetails = getConfirmationDetails(inObj,resultOut);
									operationData.operationOutModel = resultOut;
									operationData.operationInModel = inObj;
									operationData.tipoDeOperacao = 1; // Creditcard operation
									operationData.sourceAccount = mSelectedAccount;

									mMainView.goToStep2(operationData);

								} else {
									Log.d(getClass().getName(), "Method navigateToNextStep ---> else with empty body");
								}
							} else {
								mMainView.showError(outModel.getMessageResult());
							}
						}

						PrivSpaStepGeneric.hideLoading(mInnerView.getContext());
					}
				});

			}else {
				// Only the loading indicator is cleared when there is nothing to simulate.
				PrivSpaStepGeneric.hideLoading(mContext);
			}
		}
	}

	/**
	 * Builds the label/value rows for the confirmation step from whatever is currently visible:
	 * card panel rows for the program, account panel rows for the transfer.
	 */
	protected List<OperationDetailItem> getConfirmationDetails(GenericIn inObj, GenericOut outObj) {
		List<OperationDetailItem> detailList = new ArrayList<>();

		if(screenUsarCartao.getVisibility() == View.VISIBLE) { // Utilizar cartao selecionado
			// Origin comes from the visible picker; with both pickers hidden the raw contaOrigem
			// key is shown.
			if(mAccountPicker.getVisibility() == View.VISIBLE){
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.conta.title22"), mDadosEcra.getContasLista().get(mAccountPicker.getSelectedIndex()).getDescription(), null, null));
			}else if(mAccountPickerAccount.getVisibility() == View.VISIBLE) {
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.conta.title22"), mAccountList.get(mAccountPickerAccount.getSelectedIndex()).getDescricao(), null, null));
			}else {
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.conta.title2"), contaOrigem, null, null));
			}

			// In read-only mode the destination picker is hidden, so the text set by
			// setPreviousData is used.
			if(contaDestino.getVisibility() == View.VISIBLE) {
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.contadestino"), mDadosEcra.getContasDestinoLista().get(contaDestino.getSelectedIndex()).getDescription(), null, null));
			}else{
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.contadestino"), DestinyAccount.getText().toString(), null, null));
			}

			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.metodo.selecionado"), list.get(metodoBox.getSelectedIndex()), null, null));

			// Base value rows appear only for methods B and C, whose description shows BaseLabel.
			if(BaseLabel.getVisibility() == View.VISIBLE)
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.valorbase.label"), listValBase.get(valorBasePicker.getSelectedIndex()), null, null));
		}
		else { // Utilizar conta selecionada

			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.conta.title11"), mDadosEcra.getContasLista().get(mAccountPicker.getSelectedIndex()).getDescription(), null, null));
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "spa.contadestino"), mDadosEcra.getContasDestinoLista().get(contaDestino.getSelectedIndex()).getDescription(), null, null));
			// Amount shown with a comma: "12" and empty decimals give "12,00 EUR".
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "oportunidades.montras.poupancas.subscrever.moeda.deposito.montante.titulo"), montanteInt.getText().toString() + "," + (montanteDec.getText().length() == 0 ? "00" : montanteDec.getText().toString()) + " EUR", null, null));

			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.periodicidade"), periodicidade.getPeriodicidade(), null, null));
			// With a last scheduling date, the date is labelled as the first payment; without one,
			// as the payment date.
			detailList.add(new OperationDetailItem(Literals.getLabel(mContext, (periodicidade.getLastAgendamentoDate() == null)?"pagTit.a3.confirmacao.dataPagamento":"payments.data.primeiro.titulo"), GeneralUtils.getDateString(periodicidade.getDate()), null, null));

			if (periodicidade.getLastAgendamentoDate() != null)
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.dataPagamento.ultimo"), GeneralUtils.getDateString(periodicidade.getLastAgendamentoDate()), null, null));

			if (periodicidade.getNumberOperations() > 0)
				detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "pagTit.a3.confirmacao.agendamentos"), String.valueOf(periodicidade.getNumberOperations()), null, null));
		}

		return detailList;
	}
	/**
	 * Builds the program request for the current mode: alter sends the edited choices, cancel
	 * resends the stored settings unchanged, and create reads every picker.
	 */
	protected PAPFase3GestaoProgramaSimulaIn validateIns() {

		// Do actual validation
		PAPFase3GestaoProgramaSimulaIn in = new PAPFase3GestaoProgramaSimulaIn();

		if(typeOfOperation == 1 && previousDadosEcra != null) {

			in.setCancelarPrograma(false);
			in.setAlterarPrograma(true);
			in.setConta(contaOrigem);
			in.setContaPoupancaDestino((String)contaDestino.getSelectObject());
			in.setMetodoArredondamento((String)metodoBox.getSelectObject());
			// The base value is read at the picker's position from previousDadosEcra's base value
			// list.
			in.setValorBase((Long)previousDadosEcra.getValorBaseLista().get(valorBasePicker.getSelectedIndex()));
		}

		else if(typeOfOperation == 2 && previousDadosEcra != null) {
			in.setCancelarPrograma(true);
			in.setAlterarPrograma(false);
			in.setConta(contaOrigem);
			// Cancel ignores the pickers and sends back exactly what the server stored.
			in.setContaPoupancaDestino(previousDadosEcra.getContaPoupancaDestino());
			in.setMetodoArredondamento(previousDadosEcra.getMetodoArredondamento());
			in.setValorBase(previousDadosEcra.getValorBase());
		}
		else if(screenUsarConta.getVisibility() != View.GONE){
			Log.d(getClass().getName(), "Method PAPFase3GestaoProgramaSimulaIn ---> if with empty body");
		}
		else if(screenUsarConta.getVisibility() == View.GONE){
			in.setCancelarPrograma(false);
			in.setAlterarPrograma(false);
			in.setConta(mDadosEcra.getContasLista().get(mAccountPicker.getSelectedIndex()).getKey());
			in.setContaPoupancaDestino(mDadosEcra.getContasDestinoLista().get(contaDestino.getSelectedIndex()).getKey());
			in.setMetodoArredondamento((String)metodoBox.getSelectObject());
			// Method A sends no base value, matching the hidden base controls; for B or C the raw
			// value at the picker's position is sent.
			if(list.get(metodoBox.getSelectedIndex()).substring(0,1).equals("A") == false)
				in.setValorBase((Long)mDadosEcra.getValorBaseLista().get(valorBasePicker.getSelectedIndex()));
		}

		List<ErrorMessage> errorMessages = new LinkedList<>();

		if(errorMessages.size() > 0) {
			String mainMessage = Literals.getLabel(mContext,"pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage,errorMessages);
			in = null;
		}

		return in;
	}

	/**
	 * Captures amounts, picker positions, loaded data and mode so the ViewState overload of
	 * initialize can rebuild the step.
	 */
	@Override
	public PrivSpaOperationsStep1ViewState saveViewState() {

		PrivSpaOperationsStep1ViewState saveState = new PrivSpaOperationsStep1ViewState();

		saveState.setSelectedCriarOpt(screenFilter.getSelected());
		saveState.setMontanteInt(montanteInt.getText().toString());
		saveState.setMontanteDec(montanteDec.getText().toString());

		saveState.setPreviousConta(contaOrigem);
		saveState.setDadosEcran(mDadosEcra);
		saveState.setValorBasePos(valorBasePicker.getSelectedIndex());
		saveState.setValorBase((String)valorBasePicker.getSelectObject());
		saveState.setContaDestinoPos(contaDestino.getSelectedIndex());
		saveState.setContaDestino((String)contaDestino.getSelectObject());

		saveState.setMetodoPos(metodoBox.getSelectedIndex());
		saveState.setPeriodicidade(periodicidade.saveState());
		saveState.setType(typeOfOperation);

		saveState.setSelectedAccount(mAccountPicker.getSelectedIndex());
		saveState.setAccountList(mAccountList);
		saveState.setSelectedAccountAcc(mAccountPickerAccount.getSelectedIndex());

		// tipo is stored as text because the restoring initialize reads it back with getTipo to
		// pick the mode.
		if(typeOfOperation == 1) {
			saveState.setTipo("alterar");
			saveState.setPreviousData(previousDadosEcra);
		}
		else if(typeOfOperation == 2){
			saveState.setTipo("cancelar");
			saveState.setPreviousData(previousDadosEcra);
		}
		else{
			saveState.setTipo("criar");
		}

		// The superclass finishes the state object and returns it.
		return super.saveViewState(saveState);
	}
}
