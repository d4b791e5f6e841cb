/*
 * Runs the last step of a stock order, shown after the operation is done, with buttons to start a
 * new order, save the receipt, or open a form that emails it. The first time the email form is
 * opened, the client's contact data is fetched from the server and cached in mClientData; it fills
 * the form and is reused on later openings. saveViewState and initialize(parentView, viewState)
 * form a pair that carries the operation, the cached client data, the form's open state and its
 * four field values across a rebuild. init relies on a subclass setting mLayoutId before calling
 * super.init, since every lookup goes through mInnerView.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDMultiAutoCompleteTextView;
import pt.cgd.caixadirecta.ui.ExpandableView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemOperarStep3ViewState;

/**
 * 
 *         Classe utilizada para efetuar o Step 3 da Ordem Bolsa na versão para
 *         Smartphone e Tablet.
 * 
 */
public class PrivBolsaStep3BaseView extends PrivBolsaStepGeneric {
	/**
	 * Set by initialize(parentView, opData); the save and send actions both read its idOperacao,
	 * so it must be set before those buttons are used.
	 */
	protected OperationData mOperationData;
	/**
	 * Cache of the client's contact data: null means not fetched yet, which sends the next form
	 * opening to the server. It is filled by a successful fetch or by a restored view state.
	 */
	protected DadosContactoClienteOut mClientData = null;

	/**
	 * The superclass constructor calls init(context), the override below, before this class's
	 * field initializers run; the null initializer of mClientData runs only after init returns.
	 */
	public PrivBolsaStep3BaseView(Context context, ViewGroup rootView,
			OperationType operationType) {
		super(context, rootView, operationType);
	}

	/**
	 * 
	 * Função para carregar os dados obtidos da Task "getComprovativoEmailData"
	 * nos respectivos campos.
	 * 
	 */
	private void fillSendEmailData() {
		// With no client data the form fields are left untouched.
		if (mClientData != null) {
			// The first known address becomes the default target; an empty array clears the field
			// instead.
			if (mClientData.getEnderecosEmail().length > 0)
				((EditText) mInnerView.findViewById(R.id.send_email_target_address))
						.setText(mClientData.getEnderecosEmail()[0]);
			else
				((EditText) mInnerView.findViewById(R.id.send_email_target_address))
						.setText("");

			((EditText) mInnerView.findViewById(R.id.send_email_subject))
					.setText(mClientData.getAssuntoDefault());
			((EditText) mInnerView.findViewById(R.id.send_email_subject))
					.setEnabled(false);

			((EditText) mInnerView.findViewById(R.id.send_email_comment))
					.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {}

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							// The label shows how many of the 400 characters are left, e.g. a
							// 25-character comment gives 375.
							updateCommentRemainingCharacteresLabel(400 - s.length());
						}

						@Override
						public void afterTextChanged(Editable s) {}
					});

			// A null suggestion list hides the remaining-characters label and removes it from the
			// layout, while an empty list changes nothing.
			if (mClientData.getSuggestedEmailList() == null) {
				((TextView) mInnerView
						.findViewById(R.id.send_email_comment_characteres))
						.setVisibility(View.GONE);
				mInnerView
						.removeView(mInnerView
								.findViewById(R.id.send_email_comment_characteres));
			} else if (mClientData.getSuggestedEmailList().length > 0) {
				// Sugerir os emails disponíveis no campo de destino
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						mContext, android.R.layout.simple_dropdown_item_1line,
						mClientData.getSuggestedEmailList());
				// The same field filled as an EditText above is used here as a
				// MultiAutoCompleteTextView, which is a subclass of EditText.
				MultiAutoCompleteTextView textView = (MultiAutoCompleteTextView) mInnerView
						.findViewById(R.id.send_email_target_address);
				textView.setAdapter(adapter);
				// With a threshold of 1, suggestions appear after the first typed character.
				textView.setThreshold(1);
				// The comma tokenizer lets several comma-separated addresses be typed, each
				// completed on its own.
				textView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
			}
		}
	}

	/**
	 * Função usada para obter dados para preencher o pré-formulário do
	 * comprovativo dos dados. Se os dados do cliente ainda não existirem, são
	 * pedidos ao servidor antes de abrir o formulário.
	 */
	private void getComprovativoEmailData(final View sendButton) {
		// Only the first opening goes to the server; once data is cached the form is just toggled.
		if (mClientData == null) {
			final Context context = mInnerView.getContext();
			// The loading indicator is hidden at the start of the callback, whatever the result.
			LayoutUtils.showLoading(mInnerView.getContext());

			ViewTaskManager.launchTask(
					LoginViewModel.getDadosContacto(new ServerResponseListener() {
						@Override
						public void taskDone(GenericServerResponse result) {
							LayoutUtils.hideLoading(context);

							Context context = mInnerView.getContext();
							// If this yields null, mClientData stays null, so the next click on
							// the toggle button retries the fetch.
							GenericOut outModel = (GenericOut) GeneralUtils
									.handleResponse(result, context);

							if (outModel != null) {
								// Command executed with success -- stores the DadosContactoClienteOut
								// object!
								mClientData = (DadosContactoClienteOut) outModel;
								// The fields are filled and the counter reset to 400 before the
								// form is expanded, so it opens already populated.
								fillSendEmailData();
								updateCommentRemainingCharacteresLabel(400);
								toggleSendEmailButton(sendButton);
							}
						}
					}),
					ViewTaskManager.ViewTaskManagerEnum.getDadosContactoTask);
		} else
			toggleSendEmailButton(sendButton);
	}

	/**
	 * Wires the four action buttons and, on tablets only, rearranges the step into two
	 * side-by-side columns.
	 */
	@Override
	protected void init(Context context) {
		super.init(context);

		// Setup listeners
		mInnerView.findViewById(R.id.new_operation_button)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startNewOperation();
						}
					});

		// Abrir/fechar o formulário de envio do comprovativo
		mInnerView
				.findViewById(R.id.send_comprovativo_toggle_button)
				.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Clearing old validation marks first keeps earlier errors from
								// lingering while the form opens.
								resetErrorState();
								getComprovativoEmailData(v);
							}
						});

		// Botao Guardar Comprovativo
		mInnerView
				.findViewById(R.id.transactions_save_comprovativo_button)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resetErrorState();
						// The receipt is requested by the operation id written as a decimal
						// string.
						OperationUtils.getComprovativoOperacao(
								Long.toString(mOperationData.idOperacao),
								mInnerView.getContext());
					}
				});

		// Enviar Comprovativo por email
		mInnerView
				.findViewById(R.id.send_comprovativo_button)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Errors from an earlier attempt are cleared so that only this
						// validation's results are shown.
						resetErrorState();
						sendComprovativoEmail();
					}
				});

		// Layout baseado no Tamanho do Ecrâ
		if (LayoutUtils.isTablet(context)) {
			// Get renderable size
			int renderableWidth = (int) (LayoutUtils.getWindowWidth(mContext) 
							- (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));
			
			((LinearLayout) mInnerView.findViewById(R.id.operation_step3_container)).getLayoutParams().width = 
					(int) ((renderableWidth / 2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));

			((LinearLayout) mInnerView.findViewById(R.id.accoes_step3_container)).getLayoutParams().width = 
					(renderableWidth / 2);

			((LinearLayout) mInnerView.findViewById(R.id.step3_container)).setOrientation(LinearLayout.HORIZONTAL);
			
			// The spacer gets one padding width so the columns fill the renderable width. For
			// example, a 1280 window with a padding of 20 gives 1240 renderable: the left column
			// is 620 - 20 = 600, the right 620 and the spacer 20, 1240 in total.
			mInnerView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
		} else {
			// On phones the step keeps the vertical layout from its XML.
			Log.d(getClass().getName(), "Method init ---> else with empty body");
		}
	}

	/**
	 * 
	 * Função para inicialização do Step 3 apenas como um pre-requisito para se
	 * renderizarem os Dados.
	 * 
	 */
	public void initialize(PrivBolsaBaseView parentView, int page) {
		// The page argument is not used; only the main view is set.
		super.initialize(parentView);
	}

	/**
	 * Sets the main view through the superclass, then keeps the operation whose receipt this step
	 * saves or sends.
	 */
	public void initialize(PrivBolsaBaseView parentView, OperationData opData) {
		super.initialize(parentView);

		// Store new info
		this.mOperationData = opData;
	}

	/**
	 * Restore alter state from the provided view state object.
	 * 
	 * @param parentView the parent view
	 * @param viewState the saved view state
	 */
	public void initialize(PrivBolsaBaseView parentView,
			PrivBolsaOrdemOperarStep3ViewState viewState) {

		// The restore order matters: main view and operation first, then cached client data, then
		// the form's open state, and field values last so the saved text is what stays.
		initialize(parentView, viewState.getOperationData());
		this.mClientData = viewState.getDadosClienteOut();
		// toggleSendEmailButton flips the container's current state, so this opens the form only
		// if it starts collapsed.
		if (viewState.isSendEmailOpen())
			toggleSendEmailButton(mInnerView.findViewById(R.id.send_comprovativo_toggle_button));
		loadSavedInputs(viewState.getFields());
	}

	/**
	 * Restore the saved input fields of the send email form
	 */
	protected void loadSavedInputs(List<InputFieldViewState> fields) {
		// A null list restores nothing; fields whose id is not one of the four form fields are
		// ignored.
		if (fields != null)
			for (InputFieldViewState field : fields) {
				if (field.getId() == R.id.send_email_target_name)
					field.AplyState(mInnerView.findViewById(R.id.send_email_target_name));
				else if (field.getId() == R.id.send_email_target_address)
					field.AplyState(mInnerView.findViewById(R.id.send_email_target_address));
				else if (field.getId() == R.id.send_email_subject)
					field.AplyState(mInnerView.findViewById(R.id.send_email_subject));
				else if (field.getId() == R.id.send_email_comment)
					field.AplyState(mInnerView.findViewById(R.id.send_email_comment));
			}
	}

	/**
	 * Restore error state if it's active
	 */
	protected void resetErrorState() {
		// Clears both the main view's error messages and the error flag on each of the four form
		// fields.
		mMainView.hideErrorMessages();
		((CGDEditText) mInnerView.findViewById(R.id.send_email_target_name)).setContainsError(false);
		((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address)).setContainsError(false);
		((CGDEditText) mInnerView.findViewById(R.id.send_email_subject)).setContainsError(false);
		((CGDEditText) mInnerView.findViewById(R.id.send_email_comment)).setContainsError(false);
	}

	/**
	 * 
	 * Função responsável por guardar o estado da Vista por causa da mudança da
	 * orientação do dispositivo, incluindo o estado do formulário de envio do
	 * comprovativo.
	 * 
	 */
	public PrivBolsaOrdemOperarStep3ViewState saveViewState() {
		// Captures what initialize(parentView, viewState) restores.
		PrivBolsaOrdemOperarStep3ViewState ret = new PrivBolsaOrdemOperarStep3ViewState();

		ret.setOperationData(mOperationData);
		ret.setDadosClienteOut(mClientData);
		// The form's open state is read from the expandable container, not from the toggle button.
		ret.setSendEmailOpen(((ExpandableView) mInnerView
				.findViewById(R.id.send_comprovativo_container)).isExpanded());

		// The four fields saved here use the same ids that loadSavedInputs matches on restore.
		ret.addField(new EditTextViewState((EditText) mInnerView
				.findViewById(R.id.send_email_target_name)));
		ret.addField(new EditTextViewState((EditText) mInnerView
				.findViewById(R.id.send_email_target_address)));
		ret.addField(new EditTextViewState((EditText) mInnerView
				.findViewById(R.id.send_email_subject)));
		ret.addField(new EditTextViewState((EditText) mInnerView
				.findViewById(R.id.send_email_comment)));

		return ret;
	}

	/**
	 * Function which is triggered when the Enviar o comprovativo para o seu
	 * e-mail button is pressed
	 */
	private void sendComprovativoEmail() {
		// Only the target address and the subject are validated below; the name and comment are
		// sent as typed.
		String emailOwner = ((EditText) mInnerView.findViewById(R.id.send_email_target_name))
				.getText().toString();
		String address = ((EditText) mInnerView.findViewById(R.id.send_email_target_address))
				.getText().toString();
		String subject = ((EditText) mInnerView.findViewById(R.id.send_email_subject))
				.getText().toString();
		String body = ((EditText) mInnerView.findViewById(R.id.send_email_comment))
				.getText().toString();

		// Validate input fields
		List<ErrorMessage> messageList = new ArrayList<ErrorMessage>();
		// The address gets at most one error: empty is checked first, and the format check runs
		// only when the address is not empty.
		if (address.equals("")) {
			messageList.add(new ErrorMessage(Literals.getLabel(mContext,
							"com.cgd.commonComponents.emailComprovativo.EmailTo"), 
					Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
			((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address))
					.setContainsError(true);
		} else if (!GeneralUtils.isEmailValid(address)) {
			messageList.add(new ErrorMessage(Literals.getLabel(mContext,
							"com.cgd.commonComponents.emailComprovativo.EmailTo"),
					Literals.getLabel(mContext, "emailcomprovativo.errodestino")));
			((CGDMultiAutoCompleteTextView) mInnerView.findViewById(R.id.send_email_target_address))
					.setContainsError(true);
		}
		// The subject must not be empty; it is filled from the client data and disabled, but a
		// restored state can bring it back empty.
		if (subject.equals("")) {
			messageList.add(new ErrorMessage(Literals.getLabel(mContext,
											"com.cgd.commonComponents.emailComprovativo.EmailSubject"),
					Literals.getLabel(mContext, "servicepayments.error.reference.empty")));
			((CGDEditText) mInnerView.findViewById(R.id.send_email_subject)).setContainsError(true);
		}

		// All collected errors are shown together under one main message, and the server is called
		// only when there are none.
		if (messageList.size() > 0) {
			String mainMessage = Literals
					.getLabel(mContext, "pt.itsector.message.error");
			mMainView.showErrorMessages(mainMessage, messageList);
		} else {
			sendComprovativoEmailService(emailOwner, address, subject, body);
		}
	}

	/**
	 * 
	 * Envia o comprovativo da operação por e-mail e mostra o resultado do
	 * envio.
	 * 
	 */
	private void sendComprovativoEmailService(	String emailOwner,
												String address,
												String subject,
												String body) {
		final Context context = mInnerView.getContext();
		LayoutUtils.showLoading(mInnerView.getContext());
		// The request sends the operation id as a string with the name, address, subject and body
		// exactly as read from the form.
		ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(Long.toString(mOperationData.idOperacao),
								emailOwner, address, subject, body, new ServerResponseListener() {
									@Override
									public void taskDone(GenericServerResponse result) {
										LayoutUtils.hideLoading(context);

										Context context = mInnerView.getContext();
										GeneralUtils.handleCommands(result, context);

										// Only the result "sentMail" counts as success; any other
										// result text is shown as the error. Neither message is
										// shown unless the context is a PrivateHomeActivity.
										if (result.getMessageResult().equals("sentMail")) {
											if (context instanceof PrivateHomeActivity)
												mMainView.showSuccessMessage(
														Literals.getLabel(mInnerView.getContext(), "envioComprovativo.sucesso"));
										} else {
											if (context instanceof PrivateHomeActivity)
												mMainView.showError(result.getMessageResult());
										}
									}
								}),
								ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
	}

	/**
	 * Função invocada quando o utilizador pressiona o botão FAZER NOVA ORDEM BOLSA.
	 * 
	 */
	protected void startNewOperation() {}

	/**
	 * 
	 * Abre/fecha o formulário de envio do comprovativo e mantém o botão
	 * pressionado enquanto estiver aberto.
	 * 
	 * @param v the toggle button
	 */
	private void toggleSendEmailButton(View v) {
		// The button stays held pressed exactly while the container is expanded, so its look
		// follows the form's state after each toggle.
		ExpandableView expandable = ((ExpandableView) mInnerView.findViewById(R.id.send_comprovativo_container));
		expandable.toggleView();
		((CGDButton) v).setHoldPressed(expandable.isExpanded());
	}

	/**
	 * 
	 * Atualiza o número de caracteres restantes no comentário do e-mail.
	 * 
	 */
	private void updateCommentRemainingCharacteresLabel(int amount) {
		((TextView) mInnerView.findViewById(R.id.send_email_comment_characteres))
				.setText(String.format(Literals.getLabel(mContext,"com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"), String.valueOf(amount)));
	}
}
