/*
 * Drives one step of a card-subscription configurator: eight choice buttons, each tied to a
 * drop-down whose option lists come from a server call. Each time the user picks an option, every
 * current choice is packed into an NPVConfiguratorDataObj and sent again by getMadeByData, and
 * fillListsWithData rebuilds the lists from the answer. A list with two or fewer entries fixes its
 * choice and disables its button. The continue button is enabled only once all eight buttons are
 * disabled, and it hands the choices and product to the next view. Clearing resets every choice
 * and asks again, while saveState keeps the last answer, product and title so a restore can redraw
 * without a request.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.NPVConfiguratorDataObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesCartoesMadeByStep05ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsGenericKeyValueItem;

/**
 * Screen view for the configurator step; each option exists as a drop-down, a button that opens
 * it, an info button and a selected item, and the eight sets are handled the same way in every
 * method.
 */
public class PrivOportunidadesCartoesSubscreverMadeByStep05 extends PrivHomeBaseView {
	// Drop downs
	private PrivHomeDropDownAccountsGenericKeyValueItem TipoDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem ModalidadeDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem NDiasCredDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem PLealdadeDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem PacSegurosDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem ExtatosDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem ImagemDropDown;
	private PrivHomeDropDownAccountsGenericKeyValueItem MensalidadeDropDown;

	// Drop down botoes
	private CGDButton TipoBtn;
	private CGDButton ModalidadeBtn;
	private CGDButton NDiasCredBtn;
	private CGDButton PLealdadeBtn;
	private CGDButton PacSegurosBtn;
	private CGDButton ExtatosBtn;
	private CGDButton ImagemBtn;
	private CGDButton MensalidadeBtn;

	// Info popups
	private CGDButton TipoInfoBtn;
	private CGDButton ModalidadeInfoBtn;
	private CGDButton NDiasCredInfoBtn;
	private CGDButton PLealdadeInfoBtn;
	private CGDButton PacSegurosInfoBtn;
	private CGDButton ExtatosInfoBtn;
	private CGDButton ImagemInfoBtn;
	private CGDButton MensalidadeInfoBtn;
	private CGDButton continuarBtn;

	// Selected drop down items
	private GenericKeyValueItem TipoSelected;
	private GenericKeyValueItem ModalidadeSelected;
	private GenericKeyValueItem NDiasCredSelected;
	private GenericKeyValueItem PLealdadeSelected;
	private GenericKeyValueItem PacSegurosSelected;
	private GenericKeyValueItem ExtatosSelected;
	private GenericKeyValueItem ImagemSelected;
	private GenericKeyValueItem MensalidadeSelected;
	/**
	 * Context used to build drop-downs and popups and for loading overlays; it is cast to
	 * PrivateHomeActivity when continuing, so it must be that activity.
	 */
	private Context mContext;
	/**
	 * Product being configured: its getNome() replaces "#cartao#" in the title on a fresh load,
	 * and it is passed on to the next view when continuing.
	 */
	private ProdutoCampanha mProducto;
	/**
	 * Last successful server answer, stored so saveState can keep it and a restored view can
	 * refill the lists without a new request.
	 */
	private DadosEcranAdesaoCartoesMadeByUpdateOut listaDados;

	/**
	 * With this constructor mProducto stays null, so a fresh Load, which reads the product name
	 * for the title, needs the other constructor or a saved state.
	 */
	public PrivOportunidadesCartoesSubscreverMadeByStep05(Context c) {
		super(c);
		mContext = c;
		// The view id is the package prefix plus this class's simple name, and the layout id
		// selects the step layout that create() searches for its buttons.
		mViewId = PrivateHomeActivity.PACKAGE + "."
				+ PrivOportunidadesCartoesSubscreverMadeByStep05.class.getSimpleName();
		mLayoutId = R.layout.view_priv_oportunidades_montra_cartoes_subscrever_madeby_step05;

	}

	/**
	 * Usual entry point: keeps the product so the title can name it and the next view can receive
	 * it.
	 */
	public PrivOportunidadesCartoesSubscreverMadeByStep05(Context c, ProdutoCampanha prod) {
		super(c);
		mContext = c;
		mProducto = prod;
		mViewId = PrivateHomeActivity.PACKAGE + "."
				+ PrivOportunidadesCartoesSubscreverMadeByStep05.class.getSimpleName();
		mLayoutId = R.layout.view_priv_oportunidades_montra_cartoes_subscrever_madeby_step05;
	}

	@Override
	public void Load(final PrivHomeBaseViewListener listener) {
		// The base load runs first, and loadCompleted is reported before create() fills the
		// screen, so the server request started by create is still pending when the caller is told
		// loading is done.
		super.Load(listener);
		listener.loadCompleted();
		create(null);
	}

	@Override
	public void Load(final PrivHomeBaseViewListener listener, final ViewState viewState) {
		// Same order as the plain Load, but create() gets the saved state and redraws from it
		// rather than calling the server.
		super.Load(listener, viewState);
		listener.loadCompleted();
		create(viewState);
	}

	@Override
	public ViewState saveState() {
		// Saves the product, the last server answer and the title text as shown, so a restore
		// needs neither the "#cartao#" swap nor a new request.
		PrivOportunidadesCartoesMadeByStep05ViewState saveState = new PrivOportunidadesCartoesMadeByStep05ViewState();
		saveState.setListaDados(listaDados);
		saveState.setProduto(mProducto);
		saveState
				.setTitle(((CGDTextView) mRootView.findViewById(R.id.operations_main_title)).getText().toString());
		return saveState;
	}

	@SuppressLint("NewApi")
	private void create(final ViewState viewState) {
		// Drop-downs are built here rather than in the constructor, and each one is also the click
		// listener of its button, so a tap on the button opens its list.
		TipoDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		ModalidadeDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		NDiasCredDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		PLealdadeDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		PacSegurosDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		ExtatosDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		ImagemDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);
		MensalidadeDropDown = new PrivHomeDropDownAccountsGenericKeyValueItem(mContext);

		TipoBtn = (CGDButton) mRootView.findViewById(R.id.tipo_estado);
		TipoBtn.setOnClickListener(TipoDropDown);
		ModalidadeBtn = (CGDButton) mRootView.findViewById(R.id.modalidade_estado);
		ModalidadeBtn.setOnClickListener(ModalidadeDropDown);
		NDiasCredBtn = (CGDButton) mRootView.findViewById(R.id.dcreditogt_estado);
		NDiasCredBtn.setOnClickListener(NDiasCredDropDown);
		PLealdadeBtn = (CGDButton) mRootView.findViewById(R.id.prog_estado);
		PLealdadeBtn.setOnClickListener(PLealdadeDropDown);
		PacSegurosBtn = (CGDButton) mRootView.findViewById(R.id.pacote_estado);
		PacSegurosBtn.setOnClickListener(PacSegurosDropDown);
		ExtatosBtn = (CGDButton) mRootView.findViewById(R.id.extrato_estado);
		ExtatosBtn.setOnClickListener(ExtatosDropDown);
		ImagemBtn = (CGDButton) mRootView.findViewById(R.id.imagem_estado);
		ImagemBtn.setOnClickListener(ImagemDropDown);
		MensalidadeBtn = (CGDButton) mRootView.findViewById(R.id.mensalidade_estado);
		MensalidadeBtn.setOnClickListener(MensalidadeDropDown);

		// Every choice starts with the "Seleccione" label and no selected item, which is what
		// getMadeByData sends for an unchosen option.
		TipoBtn.setText("Seleccione");
		ModalidadeBtn.setText("Seleccione");
		NDiasCredBtn.setText("Seleccione");
		PLealdadeBtn.setText("Seleccione");
		PacSegurosBtn.setText("Seleccione");
		ExtatosBtn.setText("Seleccione");
		ImagemBtn.setText("Seleccione");
		MensalidadeBtn.setText("Seleccione");

		TipoInfoBtn = (CGDButton) mRootView.findViewById(R.id.tipo_info);

		((CGDButton) mRootView.findViewById(R.id.limpar_button))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Reset first so the request carries no selections and all buttons are
						// enabled again before new lists arrive; getMadeByData then asks for the
						// unfiltered options.
						masterReset();
						getMadeByData();
					}
				});

		((CGDButton) mRootView.findViewById(R.id.tipo_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.tipohelper"));
						// Popup is anchored at the horizontal centre of the tapped info button and
						// at its top edge: a button at x=100 and 40 pixels wide gives x=120.
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.modalidade_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.modalidadehelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.dcreditogt_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.dcreditogrhelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.prog_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.proglealdadehelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.pacote_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.pacsegurohelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.extrato_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.extratohelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.imagem_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.Imagemhelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.mensalidade_info))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(mContext);
						popUpInfo.setInfoText(Literals.getLabel(mContext,
								"oportunidades.montras.cartoes.madeby.mensalidadhelper"));
						int[] loc = LayoutUtils.getLocationOnScreen(v);
						popUpInfo.show(mRootView,
								loc[0] + v.getMeasuredWidth() / 2, loc[1]);
					}
				});

		((CGDButton) mRootView.findViewById(R.id.voltar_button))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						((PrivateHomeActivity) mRootView.getContext())
								.goToView(PrivOportunidadesMontraCartoes.class.getSimpleName());
					}
				});

		continuarBtn = (CGDButton) mRootView.findViewById(R.id.continue_button);
		continuarBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the same key and description pairs as getMadeByData; options with no
				// selection are simply left unset in the object.
				NPVConfiguratorDataObj selectedData = new NPVConfiguratorDataObj();

				if (TipoSelected != null) {
					selectedData.setNpvUseCardType(TipoSelected.getItemKey());
					selectedData.setNpvUseCardTypeDescription(TipoSelected.getItemValue());
				}
				if (ModalidadeSelected != null) {
					selectedData.setNpvPaymentType(ModalidadeSelected.getItemKey());
					selectedData.setNpvPaymentTypeDescription(ModalidadeSelected.getItemValue());
				}
				if (NDiasCredSelected != null) {
					selectedData.setNpvRaTerm(NDiasCredSelected.getItemKey());
					selectedData.setNpvRaTermDescription(NDiasCredSelected.getItemValue());
				}
				if (PLealdadeSelected != null) {
					selectedData.setNpvLoylAggr(PLealdadeSelected.getItemKey());
					selectedData.setNpvLoylAggrDescription(PLealdadeSelected.getItemValue());
				}
				if (PacSegurosSelected != null) {
					selectedData.setNpvInsurPack(PacSegurosSelected.getItemKey());
					selectedData.setNpvInsurPackDescription(PacSegurosSelected.getItemValue());
				}
				if (ExtatosSelected != null) {
					selectedData.setNpvStmtCd(ExtatosSelected.getItemKey());
					selectedData.setNpvStmtCdDescription(ExtatosSelected.getItemValue());
				}
				if (ImagemSelected != null) {
					selectedData.setNpvImgIndicator(ImagemSelected.getItemKey());
					selectedData.setNpvImgIndicatorDescription(ImagemSelected.getItemValue());
				}
				if (MensalidadeSelected != null) {
					selectedData.setNpvPmbAmt(MensalidadeSelected.getItemKey());
					selectedData.setNpvPmbAmtDescription(MensalidadeSelected.getItemValue());
				}

				// Next view gets the context, the product and the gathered choices, and the
				// activity switches to it.
				PrivOportunidadesBaseView sub = new PrivOportunidadesCartoesSubscreverView(
						mContext, mProducto, selectedData);
				((PrivateHomeActivity) mContext).goToView(sub);
			}
		});

		// Continue starts disabled and half transparent; only fillListsWithData enables it, once
		// every option is fixed.
		continuarBtn.setEnabled(false);

		// setAlpha is only available from API 11; older devices use a fixed alpha animation
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 1.0F);
			buttonClick.setDuration(1);
			buttonClick.setFillAfter(true);
			buttonClick = new AlphaAnimation(0.50F, 0.50F);
			buttonClick.setDuration(1);
			buttonClick.setFillAfter(true);
			continuarBtn.startAnimation(buttonClick);
		} else {
			continuarBtn.setAlpha(0.50F);
		}

		// Restore path: product and lists come from the saved state and the saved title is put
		// back as is, so no server call happens.
		if (viewState != null) {
			mProducto = ((PrivOportunidadesCartoesMadeByStep05ViewState) viewState).getProduto();
			listaDados = ((PrivOportunidadesCartoesMadeByStep05ViewState) viewState).getListaDados();
			fillListsWithData(listaDados);
			((CGDTextView) mRootView.findViewById(R.id.operations_main_title))
					.setText(((PrivOportunidadesCartoesMadeByStep05ViewState) viewState).getTitle());
		} else {
			// Fresh path: the layout title holds a "#cartao#" token that is swapped for the
			// product name, then the first request is sent with no selections.
			String title = ((CGDTextView) mRootView.findViewById(R.id.operations_main_title)).getText()
					.toString();
			((CGDTextView) mRootView.findViewById(R.id.operations_main_title)).setText(title.replace(
					"#cartao#", mProducto.getNome()));
			getMadeByData();
		}
	}

	/**
	 * Sends every current selection to the server and, on an answer, rebuilds all eight lists; it
	 * runs on first load, after each pick and after clearing.
	 */
	private void getMadeByData() {
		// Loading overlay is shown here and hidden in both branches of the response handler.
		LayoutUtils.showLoading(mContext);
		DadosEcranAdesaoCartoesMadeByUpdateIn input = new DadosEcranAdesaoCartoesMadeByUpdateIn();

		// Each selected item gives its key as the value and its display text as the description;
		// options still null are left out of the request.
		NPVConfiguratorDataObj selectedData = new NPVConfiguratorDataObj();

		if (TipoSelected != null) {
			selectedData.setNpvUseCardType(TipoSelected.getItemKey());
			selectedData.setNpvUseCardTypeDescription(TipoSelected.getItemValue());
		}
		if (ModalidadeSelected != null) {
			selectedData.setNpvPaymentType(ModalidadeSelected.getItemKey());
			selectedData.setNpvPaymentTypeDescription(ModalidadeSelected.getItemValue());
		}
		if (NDiasCredSelected != null) {
			selectedData.setNpvRaTerm(NDiasCredSelected.getItemKey());
			selectedData.setNpvRaTermDescription(NDiasCredSelected.getItemValue());
		}
		if (PLealdadeSelected != null) {
			selectedData.setNpvLoylAggr(PLealdadeSelected.getItemKey());
			selectedData.setNpvLoylAggrDescription(PLealdadeSelected.getItemValue());
		}
		if (PacSegurosSelected != null) {
			selectedData.setNpvInsurPack(PacSegurosSelected.getItemKey());
			selectedData.setNpvInsurPackDescription(PacSegurosSelected.getItemValue());
		}
		if (ExtatosSelected != null) {
			selectedData.setNpvStmtCd(ExtatosSelected.getItemKey());
			selectedData.setNpvStmtCdDescription(ExtatosSelected.getItemValue());
		}
		if (ImagemSelected != null) {
			selectedData.setNpvImgIndicator(ImagemSelected.getItemKey());
			selectedData.setNpvImgIndicatorDescription(ImagemSelected.getItemValue());
		}
		if (MensalidadeSelected != null) {
			selectedData.setNpvPmbAmt(MensalidadeSelected.getItemKey());
			selectedData.setNpvPmbAmtDescription(MensalidadeSelected.getItemValue());
		}

		input.setSelectedNPVConfiguratorData(selectedData);

		// Task is registered under the OportunidadesMontraCartoesOperarTask enum, and the same
		// enum is used to remove it when the answer comes back.
		ViewTaskManager
				.launchTask(
						OportunidadesViewModel.getDadosEcranAdesaoCartoesMadeByUpdate(input,
								new ServerResponseListener() {
									@Override
									public void taskDone(final GenericServerResponse result) {
										ViewTaskManager
												.removeTask(
														ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesOperarTask);
										// A null result from handleResponse sends the user home
										// with "Erro"; otherwise the answer is stored in
										// listaDados before the lists are filled, so saveState
										// always holds the last good answer.
										DadosEcranAdesaoCartoesMadeByUpdateOut resultOut = (DadosEcranAdesaoCartoesMadeByUpdateOut) GeneralUtils
												.handleResponse(result, mContext);
										if (resultOut != null) {
											listaDados = resultOut;
											fillListsWithData(resultOut);
											LayoutUtils.hideLoading(mContext);
										} else {
											LayoutUtils.hideLoading(mContext);
											backToHome("Erro");
										}
										PrivOportunidadesStepGeneric.hideLoading(mContext);
									}
								}),
						ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesOperarTask);
	}

	@SuppressLint("NewApi")
	private void fillListsWithData(DadosEcranAdesaoCartoesMadeByUpdateOut dados) {

		// Example: three tipo entries keep the drop-down open for picks; a reply with two entries
		// fixes the second one and greys the button.
		if (dados.getMadeByTool().getArrayUseCardTypes().size() > 2) {
			TipoDropDown.setAccountList(dados.getMadeByTool().getArrayUseCardTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							// A picked item whose key is "-1" is ignored: nothing is stored, the
							// label stays and no request is sent.
							if (!pickedAccount.getItemKey().equals("-1")) {
								// A real pick is stored, shown on the button and followed at once
								// by a new request with all current choices, so the other lists
								// narrow to match.
								TipoSelected = pickedAccount;
								TipoBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			// Index 1 is taken, not index 0, so with two entries the second one is chosen.
			TipoSelected = dados.getMadeByTool().getArrayUseCardTypes().get(1);
			TipoBtn.setText(TipoSelected.getItemValue());
			// A button disabled here is re-enabled only by masterReset, so later answers cannot
			// reopen this choice without a clear.
			TipoBtn.setEnabled(false);
		}
		// Payment-type list follows the same rule as the tipo list: more than two entries keeps it
		// selectable, otherwise entry 1 is fixed.
		if (dados.getMadeByTool().getArrayPaymTypes().size() > 2) {
			ModalidadeDropDown.setAccountList(dados.getMadeByTool().getArrayPaymTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								ModalidadeSelected = pickedAccount;
								ModalidadeBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			ModalidadeSelected = dados.getMadeByTool().getArrayPaymTypes().get(1);
			ModalidadeBtn.setText(ModalidadeSelected.getItemValue());
			ModalidadeBtn.setEnabled(false);
		}
		// Number-of-days list follows the same rule; a real pick re-sends every choice.
		if (dados.getMadeByTool().getArrayRaTermTypes().size() > 2) {
			NDiasCredDropDown.setAccountList(dados.getMadeByTool().getArrayRaTermTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								NDiasCredSelected = pickedAccount;
								NDiasCredBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			NDiasCredSelected = dados.getMadeByTool().getArrayRaTermTypes().get(1);
			NDiasCredBtn.setText(NDiasCredSelected.getItemValue());
			NDiasCredBtn.setEnabled(false);
		}
		// Loyalty list follows the same rule.
		if (dados.getMadeByTool().getArrayLoylAggrTypes().size() > 2) {
			PLealdadeDropDown.setAccountList(dados.getMadeByTool().getArrayLoylAggrTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								PLealdadeSelected = pickedAccount;
								PLealdadeBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			PLealdadeSelected = dados.getMadeByTool().getArrayLoylAggrTypes().get(1);
			PLealdadeBtn.setText(PLealdadeSelected.getItemValue());
			PLealdadeBtn.setEnabled(false);
		}
		// Insurance-pack list follows the same rule.
		if (dados.getMadeByTool().getArrayInsurPackTypes().size() > 2) {
			PacSegurosDropDown.setAccountList(dados.getMadeByTool().getArrayInsurPackTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								PacSegurosSelected = pickedAccount;
								PacSegurosBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			PacSegurosSelected = dados.getMadeByTool().getArrayInsurPackTypes().get(1);
			PacSegurosBtn.setText(PacSegurosSelected.getItemValue());
			PacSegurosBtn.setEnabled(false);
		}
		// Statement list follows the same rule.
		if (dados.getMadeByTool().getArrayStmtCdTypes().size() > 2) {
			ExtatosDropDown.setAccountList(dados.getMadeByTool().getArrayStmtCdTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								ExtatosSelected = pickedAccount;
								ExtatosBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			ExtatosSelected = dados.getMadeByTool().getArrayStmtCdTypes().get(1);
			ExtatosBtn.setText(ExtatosSelected.getItemValue());
			ExtatosBtn.setEnabled(false);
		}
		// Image list follows the same rule.
		if (dados.getMadeByTool().getArrayImgIndTypes().size() > 2) {
			ImagemDropDown.setAccountList(dados.getMadeByTool().getArrayImgIndTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								ImagemSelected = pickedAccount;
								ImagemBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			ImagemSelected = dados.getMadeByTool().getArrayImgIndTypes().get(1);
			ImagemBtn.setText(ImagemSelected.getItemValue());
			ImagemBtn.setEnabled(false);
		}
		// Monthly-fee list follows the same rule; it is the last of the eight checks that feed the
		// continue test below.
		if (dados.getMadeByTool().getArrayPmbAmtTypes().size() > 2) {
			MensalidadeDropDown.setAccountList(dados.getMadeByTool().getArrayPmbAmtTypes(),
					new PrivHomeDropDownAccountsGenericKeyValueItem.DropDownAccountsGenericKeyValueItemListener() {
						@Override
						public void accountPicked(final GenericKeyValueItem pickedAccount) {
							if (!pickedAccount.getItemKey().equals("-1")) {
								MensalidadeSelected = pickedAccount;
								MensalidadeBtn.setText(pickedAccount.getItemValue());
								getMadeByData();
							}
						}
					});
		} else {
			MensalidadeSelected = dados.getMadeByTool().getArrayPmbAmtTypes().get(1);
			MensalidadeBtn.setText(MensalidadeSelected.getItemValue());
			MensalidadeBtn.setEnabled(false);
		}
		// Continue is unlocked only when all eight buttons are disabled, meaning every list came
		// back with two or fewer entries and so every choice is fixed; picks made through
		// drop-downs do not disable buttons, so they count only after a later answer narrows their
		// list.
		if (!TipoBtn.isEnabled() && !ModalidadeBtn.isEnabled() && !NDiasCredBtn.isEnabled()
				&& !PLealdadeBtn.isEnabled() && !PacSegurosBtn.isEnabled()
				&& !ExtatosBtn.isEnabled() && !ImagemBtn.isEnabled() && !MensalidadeBtn.isEnabled()) {
			// This is the only place continue is enabled; masterReset disables it again.
			continuarBtn.setEnabled(true);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				AlphaAnimation buttonClick = new AlphaAnimation(0.50F, 0.50F);
				buttonClick.setDuration(1);
				buttonClick.setFillAfter(true);
				buttonClick = new AlphaAnimation(1.0F, 1.0F);
				buttonClick.setDuration(1);
				buttonClick.setFillAfter(true);
				continuarBtn.startAnimation(buttonClick);
			} else {
				continuarBtn.setAlpha(1.0F);
			}
		}
	}

	@SuppressLint("NewApi")
	private void masterReset() {
		TipoBtn.setEnabled(true);
		ModalidadeBtn.setEnabled(true);
		NDiasCredBtn.setEnabled(true);
		PLealdadeBtn.setEnabled(true);
		PacSegurosBtn.setEnabled(true);
		ExtatosBtn.setEnabled(true);
		ImagemBtn.setEnabled(true);
		MensalidadeBtn.setEnabled(true);

		// Nulling the selections makes the next getMadeByData send an empty configuration.
		TipoSelected = null;
		ModalidadeSelected = null;
		NDiasCredSelected = null;
		PLealdadeSelected = null;
		PacSegurosSelected = null;
		ExtatosSelected = null;
		ImagemSelected = null;
		MensalidadeSelected = null;

		TipoBtn.setText("Seleccione");
		ModalidadeBtn.setText("Seleccione");
		NDiasCredBtn.setText("Seleccione");
		PLealdadeBtn.setText("Seleccione");
		PacSegurosBtn.setText("Seleccione");
		ExtatosBtn.setText("Seleccione");
		ImagemBtn.setText("Seleccione");
		MensalidadeBtn.setText("Seleccione");

		// Continue has to be locked again here because fillListsWithData only ever enables it.
		continuarBtn.setEnabled(false);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			AlphaAnimation buttonClick = new AlphaAnimation(0.50F, 0.50F);
			buttonClick.setDuration(1);
			buttonClick.setFillAfter(true);
			continuarBtn.startAnimation(buttonClick);
		} else {
			continuarBtn.setAlpha(0.50F);
		}
	}
}
