/*
 * Shows a sliding popup where the user asks for a contact callback. A server call fetches
 * recipients, allowed period codes and client phones, and these fill single-pick pickers. Picking
 * a recipient rebuilds the "when" options, and the "NP" option shows a date picker whose dates
 * trigger server queries for free time periods. The continue button checks the phone, builds a
 * confirmation text from label resources and, once the user confirms, sends the request with
 * optional start and end times, then shows a success message and closes. Fetched details are the
 * only saved state, so a restored popup rebuilds its pickers without calling the server again.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosCallbackPorDestinatario;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosSolicitarContactoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Periodo;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.PeriodosDisponiveisCallbackOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.SolicitarContactoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.TelefoneCliente;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.DropDownBoxForm;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorCallbackViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivOperationsDatePicker;

/**
 * {@link PopupView} to handle callback operations
 * 
 * 
 */  
public class GestorCallbackPopup extends PopupView implements Restorable {

	/**
	 * Root of the inflated layout. Every other view field is looked up inside it, and show()
	 * attaches it to the parent.
	 */
	private View mThisView; 
	
	private PrivOperationsDatePicker mDatePicker;
	private View mQuandoWrapper;
	private View mWrapper, mLoading;
	
	private TextView mHoraPortugalText;
	private TextView mSemPeriodosText;
	
	private EditText mTelefoneText;  
	private DropDownBoxForm mTelefoneDropDown;
	
	/**
	 * Details returned by the server or restored from saved state. All pickers are filled from it,
	 * and the continue and send paths read recipients from it using the recipient picker's index.
	 */
	private DadosSolicitarContactoOut mDadosSolicitarContacto;
	
	private SinglePickListWidget mQuandoSinglePicker;
	private SinglePickListWidget mDestinatarioSinglePicker;
	private SinglePickListWidget mPeriodosSinglePicker;
	private SinglePickListWidget mTelefoneSinglePicker;
	 
	/**
	 * Periods from the last server answer, in the same order as the period picker's labels, so a
	 * picker index selects the matching Periodo when the request times are built.
	 */
	private List<Periodo> mListPeriodo;
	
	private Button mContinuarButton;
	
	private View mLoadingPeriodos;
	
	/**
	 * Constant value for extra drop-down in phone option
	 */
	private final String TELEFONE_PREDEFINIDO = Literals
			.getStringResourceByName(getContext(),
					"callbacks.a3.nTelefonePerdefined");
	
	/**
	 * Constant value for default select in phone option
	 */
	private final String TELEFONE_OUTRO = Literals.getStringResourceByName(getContext(),
			"callbacks.a3.nTelefoneOther");
	
	/**
	 * Passed to response handling for the detail and period loads, so closing an error dialog from
	 * those calls also slides the popup away.
	 */
	private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {
		public void OnDialogFinished() {
			hide();
		}
	};

	/**
	 * Flag indicating whether this view was restored out of an unexpected kill,<BR>
	 * or it's a normal initialization
	 */
	private boolean mIsRestored;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public GestorCallbackPopup(Context context) {
		// Field initializers, including the two phone option labels read through getContext(), run
		// after this super call and before init(), so the context is already available to them.
		super(context);
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public GestorCallbackPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public GestorCallbackPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	} 
	
	/**
	 * perform init logic -- i.e., inflates the layout and binds its views
	 * 
	 */
	private void init() {

		// obtain layout
		mThisView = ((LayoutInflater) getContext().getSystemService(
				getContext().LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_privgestor_callback, null, false);
		

		mQuandoWrapper = mThisView.findViewById(R.id.contacto_quando);
		
		mQuandoSinglePicker = (SinglePickListWidget) mThisView
				.findViewById(R.id.contacto_quando_singlepicker);
		
		mDestinatarioSinglePicker = (SinglePickListWidget) mThisView
				.findViewById(R.id.contacto_origem_singlepicker);
		
		mPeriodosSinglePicker = (SinglePickListWidget) mThisView
				.findViewById(R.id.contacto_quando_singlepicker_periodos);
		
		mTelefoneSinglePicker = (SinglePickListWidget) mThisView
				.findViewById(R.id.contacto_telefone_singlepicker);
		
		
		
		mDatePicker = (PrivOperationsDatePicker) mThisView
				.findViewById(R.id.contacto_quando_data);
		
		mHoraPortugalText = (TextView) mThisView
				.findViewById(R.id.contacto_quando_horaportugal);
		
		mSemPeriodosText = (TextView) mThisView
				.findViewById(R.id.contacto_quando_semperiodos);
		
		mTelefoneText = (EditText) mThisView
				.findViewById(R.id.contacto_telefone_edittext); 
		
		mTelefoneDropDown = (DropDownBoxForm) mThisView
				.findViewById(R.id.contacto_telefone_dropdown); 
		
		mWrapper = mThisView.findViewById(R.id.wrapper);
		
		mLoading = mThisView.findViewById(R.id.progress);
		
		mContinuarButton = (Button) mThisView
				.findViewById(R.id.continuar_button);
		
		mLoadingPeriodos = mThisView.findViewById(R.id.contacto_quando_progress);
		
		// hide calendar description box
		mDatePicker.hideDescription();
		
		// append 'onBackPressed' logic -- i.e., simply closes popup
		(mThisView.findViewById(R.id.back))
				.setOnClickListener(GestorCallbackPopup.this);
		
		// The continue button runs the validation and confirmation flow held in
		// mOnContinuarCliclListener.
		mContinuarButton.setOnClickListener(mOnContinuarCliclListener);
		
		// The period picker, the text shown with it and the no-periods text start hidden. They
		// appear only after a period query for the "NP" option answers.
		hideNoPeriodos();
		hideLoadingPeriodos();
		hidePeriodos();
	}
	
	/**
	 * Fills the recipient and phone pickers with the request contact details
	 */
	private void loadDetalheDadosPedirContacto() {

		// Without details or recipients nothing is filled, but the loading indicator is still
		// hidden at the end.
		if (mDadosSolicitarContacto != null && mDadosSolicitarContacto.getDestinatarios() != null) {
			//Carregar Destinatário
			List<String> listaDestinatarios = new ArrayList<String>();
			
			for (DadosCallbackPorDestinatario dadosCallback : 
				mDadosSolicitarContacto.getDestinatarios())
				listaDestinatarios.add(dadosCallback.getDescricao());
			
			// Picker positions match the recipient list indexes, which loadDestinatario and the
			// send path rely on.
			mDestinatarioSinglePicker.setOptionsList(listaDestinatarios);
			
			mDestinatarioSinglePicker.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
				public void onOptionPickedListener(int position, String title) {
					loadDestinatario(position);
				}
			});
			
			// The first recipient is loaded at once so the "when" section matches the picker's
			// initial entry. An empty list leaves that section untouched.
			if (mDadosSolicitarContacto.getDestinatarios().size() > 0)
				loadDestinatario(0);
			
			List<String> listaTelefone = new ArrayList<String>();
			
			// With no client phones, only the "other" option exists and the text box shows.
			// Otherwise the drop-down is loaded starting at its first phone, "predefined" is
			// listed first and the drop-down shows.
			if(mDadosSolicitarContacto.getTelefoneClientList() == null || 
					mDadosSolicitarContacto.getTelefoneClientList().size() == 0) {
				listaTelefone.add(TELEFONE_OUTRO);
				showTelefoneText();
			}
			else {
				mTelefoneDropDown.setListWithObject(mDadosSolicitarContacto.getTelefoneClientList(), 0, null);
				listaTelefone.add(TELEFONE_PREDEFINIDO);
				listaTelefone.add(TELEFONE_OUTRO);
				showTelefoneDrop();
			}
			
			mTelefoneSinglePicker.setOptionsList(listaTelefone);
			
			mTelefoneSinglePicker.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
				public void onOptionPickedListener(int position, String title) {
					// Options are compared by label text, so the two phone option labels must
					// differ.
					if(title.equals(TELEFONE_PREDEFINIDO))
						showTelefoneDrop();
					else if (title.equals(TELEFONE_OUTRO)) {
						showTelefoneText();
					}
				}
			});
			
			
		}
		
		hideLoading();
		
	}
	
	/**
	 * Show and load periods according to the recipient
	 * @param index
	 */
	private void loadDestinatario(final int index) {
		
		// index must be a valid recipient position, since get throws otherwise.
		final DadosCallbackPorDestinatario dadosCallBack = 
				mDadosSolicitarContacto.getDestinatarios().get(index);
		
		List<String> labels = new ArrayList<String>();
		
		// Only "NP" and "PM" produce labels, while "AP" and "DH" only log, so the picker can hold
		// fewer entries than the code list. For codes ["AP","PM"] it shows one label, which maps
		// back to "PM".
		if(dadosCallBack.getCodigoPeriodoContList() != null ) {
			for (String codigoPeriodo : dadosCallBack.getCodigoPeriodoContList()) {
				
				if(codigoPeriodo.equals("NP")) { // Dia e hora
					labels.add(Literals.getLabel(getContext(), "callbacks.a2.quando.diaHora"));
				}
				else if(codigoPeriodo.equals("AP")) {
					Log.d(getClass().getName(),"Method loadDestinatario ---> if with empty body");
				}
				else if(codigoPeriodo.equals("DH")) {
					Log.d(getClass().getName(),"Method loadDestinatario ---> if with empty body");
				}
				else if(codigoPeriodo.equals("PM")) { // Proximos minutos
					labels.add(Literals.getLabel(getContext(), "callbacks.a2.quando.proxMinutos"));
				}
			}
		}

		mQuandoSinglePicker.setOptionsList(labels);
		
		// The listener captures this recipient, so a later "when" pick converts its position using
		// the same code list.
		mQuandoSinglePicker.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
			public void onOptionPickedListener(int position, String title) {
				
				loadQuando(getCodigoPeriodo(dadosCallBack, position), 
						mDadosSolicitarContacto.getDestinatarios()
						.get(index).getTipoDestinatario());
			}
		});
		
		// The section is shown whenever the recipient has any code, even if none produced a label.
		// In that case getCodigoPeriodo returns "" and loadQuando hides the date picker. The first
		// shown code is loaded at once.
		if(dadosCallBack.getCodigoPeriodoContList() != null && dadosCallBack.getCodigoPeriodoContList().size() > 0 && mDadosSolicitarContacto.getDestinatarios().size() > 0) { 
			showQuando();
			
			loadQuando(getCodigoPeriodo(dadosCallBack, 0),
					mDadosSolicitarContacto.getDestinatarios().get(index).getTipoDestinatario());
		} else {
			hideQuando();
		}
		
	}
	
	
	/**
	 * Returns the period code shown at the given "when" picker position, or an empty string
	 * @param dadosCallBack
	 * @param position
	 */
	private String getCodigoPeriodo(DadosCallbackPorDestinatario dadosCallBack, int position) {
		// Walks the codes, counting only "NP" and "PM" because only those have picker labels, and
		// returns the code whose count equals position. Example: for codes ["AP","NP","PM"] and
		// position 1, "AP" is skipped, "NP" compares 1 and leaves 0, and "PM" compares 0 and is
		// returned. Null codes, a negative position or a position past the labelled codes give "".
		List<String> codigos = dadosCallBack.getCodigoPeriodoContList();
		if (codigos != null && position >= 0) {
			for (String codigo : codigos) {
				if ((codigo.equals("NP") || codigo.equals("PM")) && position-- == 0)
					return codigo;
			}
		}
		return "";
	}
	
	/**
	 * Show the date picker
	 * @param dataContactoMin 
	 * @param dataContactoMax
	 */
	private void showDatePicker(Date dataContactoMin, Date dataContactoMax) {
		// The limits are the server's minimum and maximum contact dates from the fetched details.
		mDatePicker.setVisibility(View.VISIBLE);
		mDatePicker.setCalendarLimits(dataContactoMin,  dataContactoMax);
		mDatePicker.resetSelectedDate();
	}
	
	/**
	 * Shows the date picker and loads the periods for "NP", hides it otherwise
	 * @param codigoPeriodo 
	 * @param tipoDestinatario
	 */
	private void loadQuando(String codigoPeriodo, final String tipoDestinatario) {
		
		// Only "NP" uses a date. Any other code, including "", hides the picker and the periods
		// and puts the picker back on the session's current date.
		if (codigoPeriodo.equals("NP")) {
			showDatePicker(mDadosSolicitarContacto.getDataContactoMin(),  
					mDadosSolicitarContacto.getDataContactoMax());
			
			// The listener needs the activity's content view, so the context must be a
			// PrivateHomeActivity. Each picked date starts a new period query for this recipient
			// type.
			mDatePicker.setOnDatePickedListener(
					(ViewGroup) ((PrivateHomeActivity) getContext())
					.getWindow().getDecorView()
					.findViewById(android.R.id.content), 
					new PrivOperationsDatePicker.OnDatePickedListener() {
						public void onDatePicked(Date picked) {
							
							loadPeriodosDisponiveisTask(picked, tipoDestinatario);
							
						}
					});

			// Queries periods for the date the picker holds now, so periods show without the user
			// picking a date.
			loadPeriodosDisponiveisTask(mDatePicker.getSelectedDate(),
					tipoDestinatario);
		}
		else {
			hideDatePicker();
			mDatePicker.setCurrentDate(SessionCache.getCurrentDate());
		}
	}
	
	/**
	 * Loads the period picker data
	 * @param periodos
	 */
	private void loadPeriodos(PeriodosDisponiveisCallbackOut periodos) {
		
		// Stored before the empty check, so an empty or null answer also replaces earlier periods.
		mListPeriodo = periodos.getPeriodos();
		
		hideLoadingPeriodos();
		
		if(periodos.getPeriodos() != null && periodos.getPeriodos().size() > 0) {
			
			List<String> labels = new ArrayList<String>();
			for (Periodo periodo : periodos.getPeriodos()) {
				// Each label is the start and end joined by " - ". For example, "09:00" and
				// "10:00" give "09:00 - 10:00".
				String label = periodo.getHoraInicio() + " - " + 
						periodo.getHoraFim();
				
				labels.add(label);
			}
			
			mPeriodosSinglePicker.setOptionsList(labels);
			showPeriodos();
			
		} else {
			showNoPeriodos();
		}
	}
	
	/**
	 * Show the period picker
	 */
	private void showPeriodos() {
		mPeriodosSinglePicker.setVisibility(View.VISIBLE);
		mHoraPortugalText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hide the period picker
	 */
	private void hidePeriodos() {
		mPeriodosSinglePicker.setVisibility(View.GONE);
		mHoraPortugalText.setVisibility(View.GONE);
	}

	/**
	 * Show message about no periods
	 */
	private void showNoPeriodos() {
		mSemPeriodosText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hide message about no periods
	 */
	private void hideNoPeriodos() {
		mSemPeriodosText.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the phone picker
	 */
	private void showTelefoneDrop() {
		mTelefoneDropDown.setVisibility(View.VISIBLE);
		mTelefoneText.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the phone text box
	 */
	private void showTelefoneText() {
		mTelefoneDropDown.setVisibility(View.GONE);
		mTelefoneText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows loading view
	 */
	private void showLoadingPeriodos() {
		// Old periods and the no-periods text are hidden while a query runs, so stale options are
		// not shown beside the spinner.
		mLoadingPeriodos.setVisibility(View.VISIBLE);
		hidePeriodos();
		hideNoPeriodos();
		
	}
	
	/**
	 * Hides the loading view
	 */
	private void hideLoadingPeriodos() {
		mLoadingPeriodos.setVisibility(View.GONE);
	}
	
	/**
	 * Hides the date/period picker
	 */
	private void hideDatePicker() {
		// Clears the date listener so a hidden picker starts no more queries.
		mDatePicker.setOnDatePickedListener(null, null);
		mDatePicker.setVisibility(View.GONE);
		hidePeriodos();
		hideNoPeriodos();
	}
	
	/**
	 * Shows when
	 */
	private void showQuando() {
		mQuandoWrapper.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hide when
	 */
	private void hideQuando() {
		mQuandoWrapper.setVisibility(View.GONE);
	}
	
	/**
	 * Shows loading view
	 */
	private void showLoading() {
		
		LayoutUtils.showLoading(getContext());
	}
	
	/**
	 * Hides the loading view 
	 */
	private void hideLoading() {
		
		// Also reveals the main wrapper and hides the inline progress view, so the form is shown
		// once the details have been handled.
		LayoutUtils.hideLoading(getContext());
		
		mWrapper.setVisibility(View.VISIBLE);
		mLoading.setVisibility(View.GONE);
	}

	/**
	 * Shows error dialog
	 * @param message
	 */
	private void showError(final String message) {

		// Blocking error dialog with no finish listener, so the popup stays open after it.
		GeneralUtils.showErrorMessageBlocking(getContext(), message, null);

	}
	
	/**
	 * Validates the chosen phone and asks for confirmation before sending
	 */
	private OnClickListener mOnContinuarCliclListener = new OnClickListener() {
		public void onClick(View arg0) {
			
			// Stays true unless the "NP" path finds no period chosen. The confirmation dialog
			// opens only while it is true.
			boolean okToSend = true;
			
			// An invalid typed number is cleared and the hint becomes the invalid-phone message.
			// No dialog opens in that case.
			if(mTelefoneSinglePicker.getSelectedOption().equals(TELEFONE_OUTRO) && 
					!GeneralUtils.validatePhone(mTelefoneText.getText().toString())) {
				mTelefoneText.setText("");
				mTelefoneText.setHint(Literals.getLabel(getContext(), 
						"app.msg.telefoneinvalido"));
			} else if((mTelefoneSinglePicker.getSelectedOption()
					.equals(TELEFONE_PREDEFINIDO) && mTelefoneDropDown.getSelectObject() != null) || 
					(mTelefoneSinglePicker.getSelectedOption().equals(TELEFONE_OUTRO)
					&& mTelefoneText.getText().length() > 0)) {
				
				// Reached when a predefined phone is selected in the drop-down or a non-empty
				// number is typed. The recipient comes from the recipient picker's position.
				DadosCallbackPorDestinatario dadosCallback = 
						mDadosSolicitarContacto.getDestinatarios()
						.get(mDestinatarioSinglePicker.getSelected());
				
				String codigoPeriodo = "";
				
				int auxPer = mQuandoSinglePicker.getSelected();
				
				// A selection of -1 leaves the code "", so none of the branches below builds a
				// message for it.
				if(auxPer != -1 &&  auxPer < dadosCallback.getCodigoPeriodoContList().size()) {
					codigoPeriodo = getCodigoPeriodo(dadosCallback, auxPer);
				}
				
				String mensagemConfirmacao = null;
				
				// Message keys are chosen by recipient type ("AG" or not) and then by the
				// recipient description, compared ignoring case against two fixed names, with a
				// plain key for any other description.
				if(codigoPeriodo.equals("NP")) { // Dia e hora
					
					if(dadosCallback.getTipoDestinatario().equals("AG")) {
						mensagemConfirmacao = Literals.getLabel(getContext(), 
								"callbacks.confirmacao.a1.diaHora");
					} else {
						if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a2.diaHora.J");
						} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a2.diaHora.K");
						} else {
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a2.diaHora");
						}
					}
					
					String dia = GeneralUtils.getDateString(mDatePicker.getSelectedDate());
					
					// "{0}" becomes the picked date as text and "{1}" the picked period label,
					// such as "09:00 - 10:00".
					mensagemConfirmacao = mensagemConfirmacao.replace("{0}", dia);
					
					if(mPeriodosSinglePicker.getSelected() >= 0)
						mensagemConfirmacao = mensagemConfirmacao.replace("{1}",  
								mPeriodosSinglePicker.getSelectedOption());
					else {
						
						// A missing period stops the confirmation dialog and shows an error
						// instead.
						okToSend = false;
						showError(Literals.getLabel(getContext(), "callbacks.a2.quando.periodo.empty"));
					}
				}
				else if(codigoPeriodo.equals("AP")) {
					Log.d(getClass().getName(),"Method OnClickListener ---> if with empty body");
				}
				else if(codigoPeriodo.equals("DH")) {
					Log.d(getClass().getName(),"Method OnClickListener ---> if with empty body");
				}
				else if(codigoPeriodo.equals("PM")) { // Proximos minutos
					
					if(dadosCallback.getTipoDestinatario().equals("AG")) {
						
						if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a1.proxMinutos.J");
						} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a1.proxMinutos.K");
						} else {
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a1.proxMinutos");
						}
					} else {
						
						if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a2.proxMinutos.J");
						} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a2.proxMinutos.K");
						} else {
							mensagemConfirmacao = Literals.getLabel(getContext(), 
									"callbacks.confirmacao.a2.proxMinutos");
						}
					}
				}
				
				if(okToSend) {
					// The request is sent only from the positive button, and no negative action is
					// set.
					final AlertaPopup alertaPopup = new AlertaPopup(getContext());
					alertaPopup.setMessage(mensagemConfirmacao); 
					alertaPopup.setTitle("");
					alertaPopup.setPositiveButton(
					new AlertaPopup.OnPositiveClick() {
						
						public void OnPositiveClick() {
							
							enviaSolicitacaoTask();
						}
					});
					
					alertaPopup.setNegativeButton(null);
					alertaPopup.show();
					
					
				}
				
			} else {
				// Neither phone source has a value, so the user is asked to choose a contact.
				showError(Literals.getLabel(getContext(),
						"callbacks.seleccioneContacto"));
			}
					
			
		
		}
	};
 
	
	/**
	 * Calls the server sending the final object 
	 */
	private void enviaSolicitacaoTask() {
		
		
		// Reads the same picker positions as the continue listener, so the confirmed selections
		// must still hold when this runs.
		final DadosCallbackPorDestinatario dadosCallback = 
				mDadosSolicitarContacto.getDestinatarios()
				.get(mDestinatarioSinglePicker.getSelected());
		
		// The "when" picker position is mapped to the recipient's period code that it shows.
		final String codigoPeriodo  = getCodigoPeriodo(dadosCallback,
				mQuandoSinglePicker.getSelected());
		// The recipient type is sent as the recipient code and also chooses between message keys
		// in the answer.
		final String codigoDestinatario = dadosCallback.getTipoDestinatario();
		String dataInicio = null;
		String dataFinal = null;
		String telefone = null;
		
		// Start and end dates are built only when the selected "when" label equals the
		// callbacks.a2.quando.diaHora resource. Otherwise, or with no "when" selected, dataInicio
		// and dataFinal stay null in the request.
		if(mQuandoSinglePicker.getSelected() >= 0 && mQuandoSinglePicker.getSelectedOption()
				.equals(Literals.getStringResourceByName(getContext(), 
				"callbacks.a2.quando.diaHora"))) {
			if(mPeriodosSinglePicker.getSelected() >= 0 && 
					mListPeriodo != null) {
				
				// Both calendars start from the picked date and take hours, minutes and seconds
				// from the period's colon-separated start and end text. A missing part keeps the
				// date's own value. Example: "09:30" sets hour 9 and minute 30. A non-numeric part
				// makes parseInt throw.
				GregorianCalendar calendarInicio = new GregorianCalendar();
				GregorianCalendar calendarFinal = new GregorianCalendar();
				
				calendarInicio.setTime(mDatePicker.getSelectedDate());
				calendarFinal.setTime(mDatePicker.getSelectedDate());
				
				StringTokenizer strTokenizer = 
						new StringTokenizer(mListPeriodo
								.get(mPeriodosSinglePicker.getSelected())
								.getHoraInicio(), ":");
				
				if(strTokenizer.hasMoreTokens())
					calendarInicio.set(GregorianCalendar.HOUR_OF_DAY, 
						Integer.parseInt(strTokenizer.nextToken()));
				if(strTokenizer.hasMoreTokens())
					calendarInicio.set(GregorianCalendar.MINUTE, 
							Integer.parseInt(strTokenizer.nextToken()));
				if(strTokenizer.hasMoreTokens())
					calendarInicio.set(GregorianCalendar.SECOND,
							Integer.parseInt(strTokenizer.nextToken()));
				 
				strTokenizer = 
						new StringTokenizer(mListPeriodo
								.get(mPeriodosSinglePicker.getSelected())
								.getHoraFim(), ":");
				
				if(strTokenizer.hasMoreTokens())
					calendarFinal.set(GregorianCalendar.HOUR_OF_DAY, 
						Integer.parseInt(strTokenizer.nextToken()));
				if(strTokenizer.hasMoreTokens())
					calendarFinal.set(GregorianCalendar.MINUTE, 
							Integer.parseInt(strTokenizer.nextToken()));
				if(strTokenizer.hasMoreTokens())
					calendarFinal.set(GregorianCalendar.SECOND,
							Integer.parseInt(strTokenizer.nextToken()));
				
				// Both times are formatted with the session's service date format.
				dataInicio = SessionCache
						.getServiceDateFormat().format(calendarInicio.getTime());
				
				dataFinal = SessionCache
						.getServiceDateFormat().format(calendarFinal.getTime());
			}
		}
		
		// A drop-down phone sends the selected phone's key and a typed phone sends its text.
		// Otherwise telefone stays null.
		if(mTelefoneSinglePicker.getSelectedOption()
				.equals(TELEFONE_PREDEFINIDO) && 
				mTelefoneDropDown.getSelectObject() != null) {
			
			telefone = ((TelefoneCliente)mTelefoneDropDown.getSelectObject())
					.getChaveTelefone();
			
		} else if (mTelefoneSinglePicker.getSelectedOption()
				.equals(TELEFONE_OUTRO) && 
				mTelefoneText.getText().length() > 0) {
			
			telefone = mTelefoneText.getText().toString();
		}
		
		// Stops the request with an error when the code is "NP" and either no date is set or no
		// period is selected. Every other case is sent.
		if(codigoPeriodo.equals("NP") && 
				(!codigoPeriodo.equals("NP") ||
				mDatePicker.getSelectedDate() == null ||
				mPeriodosSinglePicker.getSelected() < 0 )) {
			
			GeneralUtils.showErrorMessageBlocking(getContext(), 
					Literals.getLabel(getContext(), 
					"callbacks.novo.no.periods.datahora.no.possible"), null);
		}
		else {
			// Shows the global loading indicator, which taskDone hides before handling the answer.
			LayoutUtils.showLoading(getContext());
			ViewTaskManager.launchTask(GestorDedicadoViewModel
					.getPedirContacto(
					telefone, //chaveTelefoneCliente (opcional)
					codigoPeriodo, 
					codigoDestinatario, //cod_tipo_destinatario
					dataInicio, 
					dataFinal, 
					new ServerResponseListener() {
						
						public void taskDone(GenericServerResponse result) {
							
							LayoutUtils.hideLoading(getContext());
							
							// Response handling gets no finish listener here, so an error leaves
							// the popup open. A null result ends the callback.
							Object resultOut = GeneralUtils.handleResponse(result, 
									null, getContext());
							
							if(resultOut != null ) {
								
								final SolicitarContactoOut solicitarContacto = (SolicitarContactoOut) resultOut;
							
								// Only an estado of "completed", ignoring case, leads to a message
								// and closing. Other states do nothing more.
								if(solicitarContacto.getEstado().equalsIgnoreCase("completed")) {
									
									String mensagemConfirmacao = null;
									
									// Success messages use the same choice by code, recipient type
									// and description as the confirmation. For "NP", the date and
									// period are filled into "{0}" and "{1}".
									if(codigoPeriodo.equals("NP")) { // Dia e hora
										
										if(codigoDestinatario.equals("AG")) {
											if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a1.diaHora.J");
											} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a1.diaHora.K");
											} else {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a1.diaHora");
											}
										} else {
											if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a2.diaHora.J");
											} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a2.diaHora.K");
											} else {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a2.diaHora");
											}
											
										}
										
										String dia = GeneralUtils.getDateString(mDatePicker.getSelectedDate());
										
										mensagemConfirmacao = mensagemConfirmacao.replace("{0}", dia);
										
										if(mPeriodosSinglePicker.getSelected() >= 0)
											mensagemConfirmacao = mensagemConfirmacao.replace("{1}",  
													mPeriodosSinglePicker.getSelectedOption());
									}
									else if(codigoPeriodo.equals("AP")) {
										Log.d(getClass().getName(),"Method enviaSolicitacaoTask ---> if with empty body");
									}
									else if(codigoPeriodo.equals("DH")) {
										Log.d(getClass().getName(),"Method enviaSolicitacaoTask ---> if with empty body");
									}
									else if(codigoPeriodo.equals("PM")) { // Proximos minutos
										
										if(codigoDestinatario.equals("AG")) {
											if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a1.proxMinutos.J");
											} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a1.proxMinutos.K");
											} else {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a1.proxMinutos");
											}
										} else { 
											if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a2.proxMinutos.J");
											} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a2.proxMinutos.K");
											} else {
												mensagemConfirmacao = Literals.getLabel(getContext(), 
														"callbacks.resultado.sucesso.a2.proxMinutos");
											}
										}
									}
									else if(codigoDestinatario.equals("MN")) {
										
										// Reached when the code is "" and the recipient type is
										// "MN", since getCodigoPeriodo returns only "NP", "PM" or
										// "".
										if(dadosCallback.getDescricao().equalsIgnoreCase("Assistente Comercial")) {
											mensagemConfirmacao = Literals.getLabel(getContext(), 
													"callbacks.resultado.sucesso.a1.48horas.J");
										} else if(dadosCallback.getDescricao().equalsIgnoreCase("Gestor Caixazul")){
											mensagemConfirmacao = Literals.getLabel(getContext(), 
													"callbacks.resultado.sucesso.a1.48horas.K");
										} else {
											mensagemConfirmacao = Literals.getLabel(getContext(), 
													"callbacks.resultado.sucesso.a1.48horas");
										}
										
									}
									LayoutUtils.hideLoading(getContext());
									
									// Closing the success dialog slides the popup out.
									GeneralUtils.showSuccessMessageBlocking(mensagemConfirmacao, 
										new OnDialogFinished() {
											public void OnDialogFinished() {
												hide();
											}
										}, getContext());
									
								}
							}
						}
					}),
					ViewTaskManager.ViewTaskManagerEnum.PedirContactoTask);
			
		}

		
	}
	
	/**
	 * Calls the server and loads request contact details
	 */
	private void loadDetalheDadosPedirContactoTask() {
		
		// Loads behind the global indicator. Errors close the popup once their dialog ends.
		showLoading();
		ViewTaskManager.launchTask(
			GestorDedicadoViewModel.getDetalheDadosPedirContacto(
				new ServerResponseListener() { 
					
					public void taskDone(GenericServerResponse result) {
						
						Object resultOut = GeneralUtils.handleResponse(result, 
								mErrorDialogFinishedListener, getContext());
						
						if(resultOut != null ) {
							// The details are stored before the pickers are filled, since
							// loadDetalheDadosPedirContacto reads them from this field. They are
							// also what saveState keeps.
							GestorCallbackPopup.this.mDadosSolicitarContacto = 
									(DadosSolicitarContactoOut) resultOut;
							
							loadDetalheDadosPedirContacto();
							
						}
					}
				}),ViewTaskManager.ViewTaskManagerEnum.DetalheDadosPedirContactoTask);
		
	}
	
	/**
	 * Calls the server and loads period info for the given date
	 * @param date
	 * @param tipoDestinatario
	 */
	private void loadPeriodosDisponiveisTask(Date date, String tipoDestinatario) {
		
		// The period area shows its own spinner until loadPeriodos handles the answer. An error
		// dialog's end closes the popup.
		showLoadingPeriodos();
		ViewTaskManager.launchTask(
			GestorDedicadoViewModel.getPeriodosDisponiveisCallbackParaDia(
				date, 
				tipoDestinatario, 
				new ServerResponseListener() { 
					
					public void taskDone(GenericServerResponse result) {
						
						Object resultOut = GeneralUtils.handleResponse(result, 
								mErrorDialogFinishedListener, getContext());
						
						if(resultOut != null ) {
							
							loadPeriodos((PeriodosDisponiveisCallbackOut)resultOut);
	 
							
						}
					}
				}),ViewTaskManager.ViewTaskManagerEnum.PeriodosDisponiveisCallbackParaDiaTask);
		
		
	}
	
	/**
	 * Method used to set the Parent to this PopupView
	 * @param parent
	 */
	public void setParentForPopup(ViewGroup parent) {
		// parent is the inherited field used by show(). Without it, show loads the data but
		// attaches nothing.
		this.parent = parent;
	}

	/**
	 * Loads the data and attaches the view to the parent, if set
	 */
	public void show() {
		
		// A restored popup already holds details from loadState, so it fills the pickers directly;
		// otherwise the details are fetched first. loadState must be called before show for this
		// to apply.
		if(mIsRestored)
			loadDetalheDadosPedirContacto();
		else
			loadDetalheDadosPedirContactoTask();
		
		if (parent != null)
			super.setView(mThisView, parent, 0, 0);
	}
	
	/**
	 * Method used to set the View visible, and sets the slide in animation
	 */
	@Override
	protected void display() {
		
		// Restored popups appear without the slide-in animation.
		if(mIsRestored) {
			setVisibility(View.VISIBLE);
		}
		else {
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_in_from_right);
	
			startAnimation(animation);
			setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Used to hide the view and sets the slide out animation
	 */
	@Override
	public void hide() {
		
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_off_to_right);
		
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation arg0) { }
			public void onAnimationRepeat(Animation arg0) { }

			// Dismissal is posted so it runs after the animation callback returns, not inside it.
			public void onAnimationEnd(Animation arg0) {
				post(new Runnable() {
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		
		startAnimation(animation);

	}
	 
	@Override
	protected int getFinalX(View view, int parentX) {
		return 0;
	}

	@Override
	protected int getFinalY(View view, int parentY) {
		return 0;
	}

	/**
	 * Loads the state next to a fresh initialization
	 */
	public void loadState(ViewState viewState) {
		
		if(viewState != null) {
			// Set only for a non-null state. viewState must be a PrivGestorCallbackViewState or
			// the cast throws.
			mIsRestored = true;
			
			PrivGestorCallbackViewState privGestorCallbackViewState =
					(PrivGestorCallbackViewState) viewState;
			
			mDadosSolicitarContacto = privGestorCallbackViewState.getDadosSolicitarContacto();
			
		}
	}

	/**
	 * Saves the current state
	 * @return the view state
	 */
	public ViewState saveState() {
		
		// Only the fetched details are saved. Picker choices, the date, the typed phone and the
		// periods are not, so a restore starts again from the first recipient.
		PrivGestorCallbackViewState viewState = new PrivGestorCallbackViewState();
		
		viewState.setDadosSolicitarContacto(mDadosSolicitarContacto);
		
		return viewState;
	}

}
