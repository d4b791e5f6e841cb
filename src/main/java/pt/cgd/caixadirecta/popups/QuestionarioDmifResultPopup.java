/*
 * Shows the result of a DMIF questionnaire change and lets the user email its PDF. The popup
 * inflates its own layout, but the content is only filled in by loadState. With a null state,
 * loadState shows a success message and fetches the client's contact data to prefill the email
 * fields. With a saved QuestionarioDmifViewState, it rebuilds from the stored values instead.
 * setAlteracaoOut must supply the result before the PDF, back or send buttons are used, and
 * setParentForPopup must run before show.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.EnviarComprovativoEmailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AnexoEmail;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDMultiAutoCompleteTextView;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.QuestionarioDmifViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class QuestionarioDmifResultPopup extends PopupView implements Restorable {

	/**
	 * Used both as the file name when opening the PDF locally and as the attachment name in the
	 * email request.
	 */
	private static final String FILE_NAME_QUESTIONARIO = "questionario.pdf";
	/**
	 * Only feeds the remaining-characters label: updateCommentCharacters subtracts the comment
	 * length from it, so 150 typed characters give "250".
	 */
	private static final int MAX_COMMENT_CHARS = 400;

	/**
	 * Root of the inflated layout; saveState, initLayout and updateCommentCharacters look up their
	 * views under it.
	 */
	private ViewGroup mRootView;
	private ErrorMessagesWidget mErrorWidget;
	
	/**
	 * Holds the PDF, the operation id and the investor profile. It is set by setAlteracaoOut or
	 * restored by loadState, and read by the PDF, back and send buttons.
	 */
	private AlteracaoDmifOut mAlteracaoOut;
	/**
	 * Assigned only in the contact-data callback, where it supplies the suggested addresses and
	 * the default subject.
	 */
	private DadosContactoClienteOut mDadosContactoClienteOut;

	public QuestionarioDmifResultPopup(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(context);
	}

	public QuestionarioDmifResultPopup(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public QuestionarioDmifResultPopup(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		// Inflated with a null parent, so nothing is attached yet; show() hands this root to
		// setView later.
		mRootView = (ViewGroup) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_questionario_dmif_result_popup, null, false);

		mErrorWidget = (ErrorMessagesWidget) mRootView
				.findViewById(R.id.popup_error_widget);

		// The labels, the loading overlay and both server callbacks read the context from this
		// field.
		mContext = context;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Captures the three email fields and whether the message widget is visible, so loadState can
	 * rebuild the popup without calling the server again.
	 */
	@Override
	public ViewState saveState() {
		// save edit fields from email part
		View v = mRootView.findViewById(R.id.expandable_frame);

		String to = ((CGDMultiAutoCompleteTextView) v
				.findViewById(R.id.send_email_target_address)).getText()
				.toString();

		String subject = ((CGDEditText) v.findViewById(R.id.send_email_subject))
				.getText().toString();

		String comment = ((CGDEditText) v.findViewById(R.id.send_email_comment))
				.getText().toString();

		QuestionarioDmifViewState vs = new QuestionarioDmifViewState();

		
		vs.setAlteracaoOut(mAlteracaoOut);
		// Records whether any message is visible; on restore, loadState always redisplays the
		// transfer success label.
		vs.setShowSuccessMessage(mErrorWidget.isMessageVisible());
		vs.setEmailTo(to);
		vs.setEmailSubject(subject);
		vs.setEmailComment(comment);

		return vs;
	}

	@Override
	public void loadState(ViewState state) {
		// A null state means first display, so the contact data is fetched. A non-null state of
		// another type leaves the popup unfilled.
		if (state != null) {
			if (state instanceof QuestionarioDmifViewState) {
				QuestionarioDmifViewState vs = (QuestionarioDmifViewState) state;

				
				mAlteracaoOut = vs.getAlteracaoOut();
				
				if (vs.isShowSuccessMessage()) {
					this.showSuccessMessage(Literals.getLabel(mContext,
							"transferencias.mensagemSucessoTransferencia"));
				}
				
				String to = vs.getEmailTo();
				String subject = vs.getEmailSubject();
				String comment = vs.getEmailComment();
				
				// The restored values go straight to initLayout, skipping
				// loadDadosContactoCliente.
				initLayout(mContext,to,subject,comment);
			}
		} else {

			this.showSuccessMessage(Literals.getLabel(mContext,
					"transferencias.mensagemSucessoTransferencia"));

			loadDadosContactoCliente();

		}
	}

	/**
	 * Shows the loading overlay and launches getDadosContacto under getDadosContactoTask. The
	 * callback unregisters the task and hides the overlay. It builds the layout only when
	 * handleResponse returns non-null, so a failed response leaves the fields empty and the
	 * buttons unwired.
	 */
	private void loadDadosContactoCliente() {
		LayoutUtils.showLoading(mContext);

		ViewTaskManager.launchTask(LoginViewModel
				.getDadosContacto(new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse response) {
						ViewTaskManager
								.removeTask(ViewTaskManagerEnum.getDadosContactoTask);

						LayoutUtils.hideLoading(mContext);

						GenericOut resp = (GenericOut) GeneralUtils
								.handleResponse(response, mContext);

						if (resp != null) {
							mDadosContactoClienteOut = (DadosContactoClienteOut) resp;

							// Joins the suggested addresses with ";", so a list of "one" and "two"
							// becomes "one;two"; a null list joins to null.
							String to = StringUtils.join(
									mDadosContactoClienteOut
											.getSuggestedEmailList(), ";");

							String subject = mDadosContactoClienteOut
									.getAssuntoDefault();
							
							// The comment starts empty, so the counter starts at the full 400.
							String comment = "";

							initLayout(mContext, to, subject, comment);
						}
					}
				}), ViewTaskManagerEnum.getDadosContactoTask);

	}

	/**
	 * Fills the title, the HTML description and the email fields, then wires four things: the PDF
	 * button, the comment counter, the back button and the send button. Each call adds another
	 * TextWatcher to the comment field.
	 */
	private void initLayout(Context context, String emailTo,
			String emailSubject, String emailComment) {
		((CGDTextView) mRootView.findViewById(R.id.operations_main_title))
		.setLiteral("bolsa.ordem.dmif.titulo");
		
		((CGDTextView) mRootView.findViewById(R.id.dmif_descricao))
		.setText(Html.fromHtml(Literals.getLabel(
				mContext, "bolsa.ordem.dmif.descricao")));

		// init send email part
		final View sendEmailView = mRootView
				.findViewById(R.id.expandable_frame);

		((CGDMultiAutoCompleteTextView) sendEmailView
				.findViewById(R.id.send_email_target_address)).setText(emailTo);

		((CGDEditText) sendEmailView.findViewById(R.id.send_email_subject))
				.setText(emailSubject);

		((CGDButton) sendEmailView.findViewById(R.id.save_attach_button))
				.setText(Html.fromHtml(Literals.getLabel(mContext,
						"bolsa.ordem.dmif.questionario")));
		sendEmailView.findViewById(R.id.save_attach_button).setVisibility(
				View.VISIBLE);

		// Opens the questionnaire PDF from mAlteracaoOut, so setAlteracaoOut or a restored state
		// must have supplied it.
		sendEmailView.findViewById(R.id.save_attach_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						IntentUtils.openPdf(mContext,
								mAlteracaoOut.getPdf(), FILE_NAME_QUESTIONARIO); 
					}
				});

		// configure the number of remaining characters for comment field
		updateCommentCharacters(StringUtils.length(emailComment));

		((CGDEditText) sendEmailView.findViewById(R.id.send_email_comment))
				.setText(emailComment);

		((CGDEditText) sendEmailView.findViewById(R.id.send_email_comment))
				.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						// Recomputes the counter on every edit; typing a 401st character shows
						// "-1".
						updateCommentCharacters(s.length());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

		sendEmailView.findViewById(R.id.back_button).setVisibility(
				View.VISIBLE);

		// Writes the profile into the parent's investidor view before dismissing, so the parent
		// given to setParentForPopup must contain that view.
		sendEmailView.findViewById(R.id.back_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						((CGDTextView) parent.findViewById(R.id.investidor)).setText(mAlteracaoOut.getPerfil());
						dismissPopup();
					}
				});

		Drawable background = context.getResources().getDrawable(
				R.drawable.button_orange_selector);
		// Gives the send button the orange selector background before it is made visible.
		LayoutUtils.setBackground(
				sendEmailView.findViewById(R.id.send_comprovativo_button),
				background);
		sendEmailView.findViewById(R.id.send_comprovativo_button).setVisibility(
				View.VISIBLE);
		sendEmailView.findViewById(R.id.send_comprovativo_button)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						sendEmailComprovativoQuestionario();
					}
				});
		
	}

	/**
	 * Formats the localized remaining-characters template with the count, passed as a string.
	 */
	private void updateCommentCharacters(int length) {
		final View sendEmailView = mRootView
				.findViewById(R.id.expandable_frame);

		String remainedCar = String.valueOf(MAX_COMMENT_CHARS - length);

		String remainedChars = String
				.format(Literals
						.getLabel(mContext,
								"com.cgd.commonComponents.emailComprovativo.Comments.Remaining.Characteres"),
						remainedCar);
		((TextView) sendEmailView
				.findViewById(R.id.send_email_comment_characteres))
				.setText(remainedChars);
	}

	/**
	 * Reads the recipient name, address, subject and comment, wraps the questionnaire PDF as the
	 * only application/pdf attachment, and passes everything as one request to the service method.
	 */
	private void sendEmailComprovativoQuestionario() {

		String targetName = ((EditText) findViewById(R.id.send_email_target_name))
				.getText().toString();
		String targetAddress = ((EditText) findViewById(R.id.send_email_target_address))
				.getText().toString();
		String subject = ((EditText) findViewById(R.id.send_email_subject))
				.getText().toString();
		String comment = ((EditText) findViewById(R.id.send_email_comment))
				.getText().toString();

		AnexoEmail anexo = new AnexoEmail();
		anexo.setContentType("application/pdf");
		anexo.setData(mAlteracaoOut.getPdf());
		anexo.setNome(FILE_NAME_QUESTIONARIO);

		List<AnexoEmail> listaAnexos = new ArrayList<AnexoEmail>();
		listaAnexos.add(anexo);

		EnviarComprovativoEmailIn emailIn = new EnviarComprovativoEmailIn();
		// The numeric operation id is sent as its decimal string.
		emailIn.setIdOperacao(Long.toString(mAlteracaoOut.getOperacaoId()));
		emailIn.setNomeDestinatario(targetName);
		emailIn.setEmailDestino(targetAddress);
		emailIn.setAssuntoEmail(subject);
		emailIn.setListaAnexos(listaAnexos);
		emailIn.setComentarioEmail(comment);

		sendEmailComprovativoQuestionarioService(emailIn);
	}

	/**
	 * Unpacks the request into sendComprovativoEmail under sendComprovativoTask. The callback
	 * unregisters the task, hides the overlay and lets handleCommands act on the response before
	 * the result is checked.
	 */
	private void sendEmailComprovativoQuestionarioService(
			EnviarComprovativoEmailIn emailIn) {

		LayoutUtils.showLoading(mContext);

		ViewTaskManager.launchTask(AccountViewModel.sendComprovativoEmail(
				emailIn.getIdOperacao(), emailIn.getNomeDestinatario(),
				emailIn.getEmailDestino(), emailIn.getAssuntoEmail(),
				emailIn.getListaAnexos(), emailIn.getComentarioEmail(),
				new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse response) {
						ViewTaskManager
								.removeTask(ViewTaskManagerEnum.sendComprovativoTask);
						LayoutUtils.hideLoading(mContext);
						GeneralUtils.handleCommands(response, mContext);
						// Only the result "sentMail" counts as success; any other result string is
						// shown as the error text. Neither dialog appears unless the context is a
						// PrivateHomeActivity.
						if (response.getMessageResult().equals("sentMail")) {
							// show the email sent success message
							if (mContext instanceof PrivateHomeActivity) {
								GeneralUtils
										.showSuccessMessageBlocking(
												Literals.getStringResourceByName(
														mContext,
														"envioComprovativo.sucesso"),
												null, mContext);

							}
						}

						else {

							if (mContext instanceof PrivateHomeActivity) {
								GeneralUtils
										.showErrorMessageBlocking(
												mContext,response.getMessageResult(),
												null);

							}

						}
					}
				}), ViewTaskManagerEnum.sendComprovativoTask);
	}

	/**
	 * Must be called before the PDF, back or send buttons are clicked, since each of them
	 * dereferences this value.
	 */
	public void setAlteracaoOut(AlteracaoDmifOut alteracaoOut) {
		mAlteracaoOut = alteracaoOut;
	}

	public void showError(String string) {
		mErrorWidget.showErrorMessage(string);
	}

	public void showSuccessMessage(String string) {
		mErrorWidget.showPositiveMessage(string);
	}

	public void showErrorMessages(String mainMessage,
			List<ErrorMessage> errorList) {
		mErrorWidget.showErrorMessages(mainMessage, errorList);
	}

	public void setParentForPopup(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * Does nothing until setParentForPopup has supplied a parent; the popup is always placed at
	 * 0,0.
	 */
	public void show() {
		if (parent != null) {
			super.setView(mRootView, parent, 0, 0);
		}
	}

	public ViewGroup getView() {
		return this.mRootView;
	}

}
