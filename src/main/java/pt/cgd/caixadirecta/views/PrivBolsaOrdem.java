/*
 * Shows the details of one stock-exchange order in a sliding popup panel and lets the user save
 * its receipt or email it. The constructors inflate the layout through init, show attaches it to
 * the parent and adds the message widget, and loadState either restores a saved snapshot or goes
 * straight to initialize. initialize sizes the layout for tablet or phone, wires the buttons and
 * builds the order detail block once. The email form is filled lazily: the first toggle fetches
 * the client's contact data and then opens the expandable form, and sending checks the address and
 * subject before launching the server task. saveState and loadState round-trip the order, any open
 * market popup, the client data, the form's expanded state and the four email fields.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EnvioComprovativoDetalheOrdemBolsaEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.ReutersPopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDMultiAutoCompleteTextView;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.ExpandableView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.BolsaOrdemUtils;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivBolsaOrdem extends PopupView implements Restorable {

	protected ViewGroup mRootView;
	protected ErrorMessagesWidget mErrorWidget;
	private boolean mIsShowingPopup;
	/**
	 * Kind of popup currently open; compared against MERCADO when restoring, so only that kind is
	 * reopened.
	 */
	private int mPopupType;
	/**
	 * Market popup now on screen, or null; set by openMercado and cleared by the popup's close
	 * listener, so saveState records only a popup that is still open.
	 */
	private Restorable mPopupOnScreen;
	/**
	 * Popup-type code stored in mPopupType when the market popup is opened.
	 */
	private static int MERCADO = 1;
	protected int mViewType = 0;
	protected String mLiteralId = null;
	protected Drawable mImageDrawable = null;
	private boolean mIsRestored;
	protected int mCurrentStep = 1;
	protected int mPageMinHeight = -1;
	private DadosContactoClienteOut dadosClienteOut;
	protected DadosContactoClienteOut mClientData = null;
	/**
	 * Set after the first initialize so the detail placeholder is replaced only once, even when
	 * initialize runs again.
	 */
	protected boolean mInitialized;
	protected OrdemBolsaUnificada mOrdemSelected;
	/**
	 * Order-state entries handed to BolsaOrdemUtils with the order to build the detail rows.
	 */
	protected List<GenericKeyValueItem> mOrdemEstadoList;
	private boolean sendEmailOpen;

	public PrivBolsaOrdem(Context context) {
		super(context);
		init();
	}

	public PrivBolsaOrdem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivBolsaOrdem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The only constructor that supplies an order; initialize and openMercado read mOrdemSelected,
	 * so views made by the other constructors reach them with a null order.
	 */
	public PrivBolsaOrdem(Context context, OrdemBolsaUnificada ordemSelected, List<GenericKeyValueItem> ordemEstadoList) {
		super(context);

		mOrdemSelected = ordemSelected;
		mOrdemEstadoList = ordemEstadoList;
		init();
	}

	@Override
	public ViewState saveState() {
		PrivBolsaOrdemViewState viewState = new PrivBolsaOrdemViewState();

		viewState.setOrdem(mOrdemSelected);
		viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setPopupOnScreen(mPopupOnScreen);
		// The popup's own state is asked for only when one is open; otherwise the popup view state
		// stays unset.
		if(mPopupOnScreen != null){
			viewState.setPopUpViewState(mPopupOnScreen.saveState());
		}

		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));

		viewState.setDadosClienteOut(mClientData);
		// The expanded flag is read from the widget itself, so it reflects the form as the user
		// left it.
		viewState.setSendEmailOpen(((ExpandableView) mRootView
				.findViewById(R.id.send_comprovativo_container)).isExpanded());

		// Each field state carries its view id; loadSavedInputs matches on those ids to put the
		// text back in the same field.
		viewState.addField(new EditTextViewState((EditText) mRootView
				.findViewById(R.id.send_email_target_name)));
		viewState.addField(new EditTextViewState((EditText) mRootView
				.findViewById(R.id.send_email_target_address)));
		viewState.addField(new EditTextViewState((EditText) mRootView
				.findViewById(R.id.send_email_subject)));
		viewState.addField(new EditTextViewState((EditText) mRootView
				.findViewById(R.id.send_email_comment)));

		return viewState;
	}

	/**
	 * Restores a snapshot and then calls initialize, or calls initialize alone when there is no
	 * snapshot; if the BolsaNegociacao operation is not allowed, nothing runs, not even
	 * initialize. A non-null state of another type is ignored, also without initialize.
	 */
	public void loadState(ViewState viewState) {
		if (GeneralUtils.isAllowedOperation(mContext,
				OperationType.BolsaNegociacao)) {

			if (viewState != null) {
				if (viewState instanceof PrivBolsaOrdemViewState) {
					PrivBolsaOrdemViewState viewStateOrdem = (PrivBolsaOrdemViewState) viewState;

					mIsShowingPopup = viewStateOrdem.isShowingPopup();
					mPopupType = viewStateOrdem.getPopupType();
					mPopupOnScreen = viewStateOrdem.getPopupOnScreen();

					// The market popup is rebuilt with its saved state and the current order, so
					// mOrdemSelected must already be set.
					if(mIsShowingPopup && mPopupType == MERCADO){
						openMercado(viewStateOrdem.getPopUpViewState(), mOrdemSelected);
					}

					// Restoring the client data lets a later toggle skip the contact-data request.
					mClientData = viewStateOrdem.getDadosClienteOut();
					// The form starts collapsed, so one toggle expands it; passing the toggle
					// button keeps its held-pressed look in step.
					if(viewStateOrdem.isSendEmailOpen()){
						toggleSendEmailButton(mRootView.findViewById(R.id.send_comprovativo_toggle_button));
					}

					loadSavedInputs(viewStateOrdem.getFields());

					viewStateOrdem.getErrorWidget().AplyState(mErrorWidget);

					initialize();
				}
			} else
				initialize();
		}
	}

	/**
	 * Chooses a side-by-side layout on tablets and a stacked one on phones, then wires the buttons
	 * and fills the detail block.
	 */
	protected void initialize() {
		if (LayoutUtils.isTablet(mContext)) {
			// Usable width is the window width minus the side padding on both edges; with a 1280
			// px window and 24 px padding, 1280 - 2*24 = 1232.
			int screen_width = (int) (LayoutUtils.getWindowWidth(mContext) - 2
					* mContext.getResources().getDimension(
					R.dimen.transf_side_padding));
			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_editar))
					.setText(Literals.getLabel(mContext,
							"gestorDedicado.reuniao.lista.alterar"));

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_cancelar))
					.setText(Literals.getLabel(mContext,
							"gestorDedicado.reuniao.lista.cancelar"));

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_cancelar))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, .45f));

			((LinearLayout) mRootView.findViewById(R.id.empty_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, .1f));

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_editar))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, .45f));

			((LinearLayout) (mRootView.findViewById(R.id.step1_view)))
					.setOrientation(LinearLayout.HORIZONTAL);

			// Detail column gets half the usable width less one padding: 1232/2 - 24 = 592 in the
			// example.
			mRootView.findViewById(R.id.reuniao_info).getLayoutParams().width = (int) (screen_width
					/ 2 - mContext.getResources().getDimension(
					R.dimen.transf_side_padding));

			// Actions column gets the other half, 616 in the example; with the 24 px spacer column
			// below, the three add up to 1232.
			mRootView.findViewById(R.id.accoes_step1_container)
					.getLayoutParams().width = (screen_width / 2);

			mRootView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext
					.getResources()
					.getDimension(R.dimen.transf_side_padding);

		} else {
			((LinearLayout) (mRootView.findViewById(R.id.step1_view)))
					.setOrientation(LinearLayout.VERTICAL);

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_editar))
					.setText(Literals.getLabel(mContext,
							"gestorDedicado.reuniao.lista.alterar.smartphone"));

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_cancelar))
					.setText(Literals.getLabel(mContext,
							"gestorDedicado.reuniao.lista.cancelar.smartphone"));

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_cancelar))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, .45f));

			((LinearLayout) mRootView.findViewById(R.id.empty_button))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, .1f));

			((CGDButton) mRootView.findViewById(R.id.reuniao_agendada_editar))
					.setLayoutParams(new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, .45f));
		}

		((CGDButton) mRootView.findViewById(R.id.mercados_info_button))
				.setOnClickListener(new OnClickListener() {
					// Null state opens a fresh market popup for this order.
					public void onClick(View arg0) {
						openMercado(null, mOrdemSelected);
					}
				});

		((CGDButton) mRootView
				.findViewById(R.id.transactions_save_comprovativo_button))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Fetches the receipt using the order's full account key together with the
						// order itself.
						OperationUtils.getComprovativoOperacao(mOrdemSelected.getAccountAFOrderFullKey(), mOrdemSelected, mContext);
					}
				});


		((CGDButton) mRootView
				.findViewById(R.id.send_comprovativo_toggle_button))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// Fetches the client's contact data on first use, otherwise just opens or
						// closes the email form.
						getComprovativoEmailData(view);
					}
				});

		mRootView.findViewById(R.id.send_comprovativo_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Clears old messages and field marks before checking again, so only the current
				// errors show.
				resetErrorState();
				sendComprovativoEmail();
			}
		});

		List<OperationDetailItem> details = BolsaOrdemUtils.getStepDetailOrdemList(mOrdemSelected, mOrdemEstadoList, mContext);

		ViewGroup reuniao_info = ((ViewGroup) (mRootView
				.findViewById(R.id.reuniao_info)));
		// After the first call the placeholder has been replaced, so later calls leave the
		// existing detail block alone.
		if (!mInitialized) {
			ViewGroup aux = BolsaOrdemUtils.getOperationDetail(details.subList(0, details.size()) , mContext, Literals.getLabel(mContext, "bolsa.ordem.dados.titulo"));
			((PlaceholderLayout) reuniao_info).replaceByChild(aux);
		}

		mInitialized = true;
	}

	protected void init() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; show attaches it to the popup's parent later.
		mRootView = (ViewGroup) inflater.inflate(
				R.layout.view_priv_bolsa_ordem, null, false);

		mViewType = 72;
		mLiteralId = "bolsa.ordem.titulo";

		// Title comes from the literal key set just above.
		if(!mLiteralId.equals(""))
			((CGDTextView) mRootView.findViewById(R.id.operations_main_title))
					.setLiteral(mLiteralId);

		((View) mRootView.findViewById(R.id.back))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						dismissPopup();
					}
				});
		// The layout's root must be a ScrollView for this cast; it is placed below the error
		// widget by id.
		ScrollView layout = ((ScrollView) mRootView);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		layout.setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, R.id.error_widget);

		// Created here but added to the view only in show.
		mErrorWidget = new ErrorMessagesWidget(getContext());
	}

	public OrdemBolsaUnificada getOrdem(){
		return mOrdemSelected;
	}

	public void setParentForPopup(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * Attaches the content only when a parent was set through setParentForPopup; the message
	 * widget is added in any case.
	 */
	public void show() {
		if (this.parent != null)
			super.setView(mRootView, parent, 0, 0);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(layoutParams);
		// Gives the widget the id that the scroll content's BELOW rule from init refers to.
		mErrorWidget.setId(R.id.error_widget);
		addView(mErrorWidget);
	}

	@Override
	protected void display() {

		// A restored view appears at once; otherwise it slides in from the right first.
		if (mIsRestored) {
			setVisibility(VISIBLE);
		} else {
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_in_from_right);
			startAnimation(animation);
			setVisibility(VISIBLE);
		}
	}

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
				// Dismissal is posted so the view is removed after the animation callback has
				// returned.
				post(new Runnable() {
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		startAnimation(animation);
	}
	public void openMercado(ViewState viewState, final OrdemBolsaUnificada especie) {
		// Market popup is built from the order's nature and its species code converted with
		// Long.valueOf.
		ReutersPopup pop = new ReutersPopup(mContext, "CARTEIRA",
				especie.getNaturezaEspecie(), null, Long.valueOf(especie.getEspecieCode()));
		pop.loadState(viewState);
		pop.setParentForPopup(this);
		// Closing the popup clears both flags, so a later saveState does not try to reopen it.
		pop.setPopupListener(new PopupListener() {

			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		pop.show();
		pop.loadState(viewState);
		// Recorded after show so saveState can capture the popup and its type.
		mIsShowingPopup = true;
		mPopupOnScreen = pop;
		mPopupType = MERCADO;
	}

	/**
	 * A null list restores nothing; states with ids other than the four email fields are skipped.
	 */
	protected void loadSavedInputs(List<InputFieldViewState> fields){
		if(fields != null)
			for(InputFieldViewState field : fields){
				if(field.getId() == R.id.send_email_target_name){
					field.AplyState((EditText) mRootView
							.findViewById(R.id.send_email_target_name));
				}else if(field.getId() == R.id.send_email_target_address){
					field.AplyState((EditText) mRootView
							.findViewById(R.id.send_email_target_address));
				}else if(field.getId() == R.id.send_email_subject){
					field.AplyState((EditText) mRootView
							.findViewById(R.id.send_email_subject));
				}else if(field.getId() == R.id.send_email_comment){
					field.AplyState((EditText) mRootView
							.findViewById(R.id.send_email_comment));
				}
			}
	}

	public void showWarning(String messagem, boolean animated) {
		mErrorWidget.showWarningMessage(messagem, animated);
	}

	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	public void showSuccessMessage(String message, boolean animated) {
		mErrorWidget.showPositiveMessage(message, animated);
	}

	public void showErrorMessages(String mainMessage,
								  List<ErrorMessage> errorMessages, boolean animated) {
		mErrorWidget
				.showErrorMessages(mainMessage, errorMessages, animated);
	}

	/**
	 * Short forms of the show methods below always animate.
	 */
	public void showWarning(String message) {
		showWarning(message, true);
	}

	public void showError(String message) {
		showError(message, true);
	}

	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}

	public void showErrorMessages(String mainMessage,
								  List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}

	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}

	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	/**
	 * When no contact data is cached, shows the loading indicator and requests it; the form opens
	 * only after a response that handleResponse turns into a model. With cached data it toggles at
	 * once.
	 */
	private void getComprovativoEmailData(final View button) {
		if (mClientData == null) {
			LayoutUtils.showLoading(mContext);
			ViewTaskManager
					.launchTask(
							LoginViewModel.getDadosContacto(new ServerResponseListener() {

								@Override
								public void taskDone(
										GenericServerResponse result) {
									LayoutUtils.hideLoading(mContext);
									GenericOut outModel = (GenericOut) GeneralUtils
											.handleResponse(result, mContext);
									if (outModel != null) {
										mClientData = (DadosContactoClienteOut) outModel;
										fillSendEmailData();
										// Counter starts at the full 400-character allowance,
										// since the comment field is still empty.
										updateCommentRemainingCharacteresLabel(400);
										toggleSendEmailButton(button);
									}
								}
							}),
							ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
		} else {
			toggleSendEmailButton(button);
		}
	}

	/**
	 * Opens or closes the email form and keeps the toggle button held pressed while the form is
	 * expanded.
	 */
	private void toggleSendEmailButton(View button) {
		ExpandableView expandable = (ExpandableView) mRootView
				.findViewById(R.id.send_comprovativo_container);
		expandable.toggleView();
		((CGDButton) button).setHoldPressed(expandable.isExpanded());
	}

	private void fillSendEmailData() {
		if (mClientData != null) {
			// Pre-fills the first address on file, or clears the field when the client has none.
			if (mClientData.getEnderecosEmail().length > 0) {
				((EditText) mRootView
						.findViewById(R.id.send_email_target_address))
						.setText(mClientData.getEnderecosEmail()[0]);
			} else {
				((EditText) mRootView
						.findViewById(R.id.send_email_target_address))
						.setText("");
			}

			((EditText) mRootView.findViewById(R.id.send_email_subject))
					.setText(mClientData.getAssuntoDefault());
			((EditText) mRootView.findViewById(R.id.send_email_subject))
					.setEnabled(false);

			((EditText) mRootView.findViewById(R.id.send_email_comment))
					.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
												  int before, int count) {
							// Remaining characters are 400 minus the comment length; a
							// 25-character comment shows 375.
							updateCommentRemainingCharacteresLabel(400 - s.length());
						}

						@Override
						public void beforeTextChanged(CharSequence s,
													  int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable arg0) {
						}
					});

			// Without a suggestion list the character counter is hidden and taken out of the root
			// view.
			if (mClientData.getSuggestedEmailList() == null) {
				((TextView) mRootView
						.findViewById(R.id.send_email_comment_characteres))
						.setVisibility(View.GONE);
				mRootView
						.removeView(mRootView
								.findViewById(R.id.send_email_comment_characteres));
			} else {

				if (mClientData.getSuggestedEmailList().length > 0) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							mContext,
							android.R.layout.simple_dropdown_item_1line,
							mClientData.getSuggestedEmailList());
					MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) mRootView
							.findViewById(R.id.send_email_target_address);
					textView.setAdapter(adapter);
					// Suggestions appear after one typed character, and the comma tokenizer lets
					// several addresses be entered separated by commas.
					textView.setThreshold(1);
					textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
				}
			}
		}
	}

	/**
	 * The literal is a format string whose placeholder receives the number as text.
	 */
	private void updateCommentRemainingCharacteresLabel(int length) {
		((TextView) mRootView
				.findViewById(R.id.send_email_comment_characteres))
				.setText(String
						.format(Literals
										.getLabel(
												mContext,
												"com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"),
								String.valueOf(length)));
	}

	/**
	 * Reads the four form fields, collects every validation error at once, and sends only when the
	 * list is empty.
	 */
	private void sendComprovativoEmail() {
		String targetName = ((EditText) mRootView
				.findViewById(R.id.send_email_target_name)).getText()
				.toString();
		String targetAddress = ((EditText) mRootView
				.findViewById(R.id.send_email_target_address)).getText()
				.toString();
		String subject = ((EditText) mRootView
				.findViewById(R.id.send_email_subject)).getText().toString();
		String comment = ((EditText) mRootView
				.findViewById(R.id.send_email_comment)).getText().toString();

		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

		// Empty and invalid address are checked in turn, so an address yields at most one error;
		// the name and comment are not checked.
		if (targetAddress.equals("")) {
			errorMessages
					.add(new ErrorMessage(
							Literals.getLabel(mContext,
									"com.cgd.commonComponents.emailComprovativo.EmailTo"),
							Literals.getLabel(mContext,
									"servicepayments.error.reference.empty")));
			((CGDMultiAutoCompleteTextView) mRootView
					.findViewById(R.id.send_email_target_address)).setContainsError(true);}
		else if (!GeneralUtils.isEmailValid(targetAddress)) {
			errorMessages
					.add(new ErrorMessage(
							Literals.getLabel(mContext,
									"com.cgd.commonComponents.emailComprovativo.EmailTo"),
							Literals.getLabel(mContext,
									"emailcomprovativo.errodestino")));
			((CGDMultiAutoCompleteTextView) mRootView
					.findViewById(R.id.send_email_target_address)).setContainsError(true);
		}
		if (subject.equals("")) {
			errorMessages
					.add(new ErrorMessage(
							Literals.getLabel(mContext,
									"com.cgd.commonComponents.emailComprovativo.EmailSubject"),
							Literals.getLabel(mContext,
									"servicepayments.error.reference.empty")));
			((CGDEditText) mRootView
					.findViewById(R.id.send_email_subject)).setContainsError(true);
		}

		// All collected errors go under one main message, so the user sees every problem in a
		// single pass.
		if (errorMessages.size() > 0) {
			String mainMessage = Literals.getLabel(mContext,
					"pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
		} else {
			sendComprovativoEmailService(targetName, targetAddress, subject,
					comment);
		}
	}

	/**
	 * Builds the request from the form values and the order, then launches it under
	 * sendComprovativoTask with the loading indicator shown.
	 */
	private void sendComprovativoEmailService(String emailOwner,
											  String address, String subject, String body) {
		LayoutUtils.showLoading(mContext);

		EnvioComprovativoDetalheOrdemBolsaEmailIn inObj = new EnvioComprovativoDetalheOrdemBolsaEmailIn ();
		inObj.setNomeDestinatario(emailOwner);
		inObj.setAssuntoEmail(subject);
		inObj.setEmailComentario(body);
		inObj.setEmailDestino(address);
		inObj.setOrdemBolsaUnificada(mOrdemSelected);
		ViewTaskManager.launchTask(BolsaViewModel
				.getBolsaOrdemComprovativoEnviar(inObj,
				new ServerResponseListener() {

					public void taskDone(GenericServerResponse result) {
						// Removes the task entry before anything else, so a new send can be
						// launched under the same key.
						ViewTaskManager
								.removeTask(ViewTaskManager.ViewTaskManagerEnum.sendComprovativoTask);
						LayoutUtils.hideLoading(mContext);
						GenericOut outModel = (GenericOut) GeneralUtils
								.handleResponse(result, mContext);

						// Success is shown only for a handled response and only when the context
						// is the private home activity.
						if (outModel != null && mContext instanceof PrivateHomeActivity) {
							showSuccessMessage(Literals.getLabel(mContext,
									"envioComprovativo.sucesso"));
						}
					}

				}), ViewTaskManager.ViewTaskManagerEnum.sendComprovativoTask);
	}

	/**
	 * Clears the error marks on all four email fields, not just the ones that are checked.
	 */
	protected void resetErrorState() {
		hideErrorMessages();
		((CGDEditText) mRootView
				.findViewById(R.id.send_email_target_name))
				.setContainsError(false);
		((CGDMultiAutoCompleteTextView) mRootView
				.findViewById(R.id.send_email_target_address))
				.setContainsError(false);
		((CGDEditText) mRootView
				.findViewById(R.id.send_email_subject))
				.setContainsError(false);
		((CGDEditText) mRootView
				.findViewById(R.id.send_email_comment))
				.setContainsError(false);
	}
}
