/*
 * Shows a popup form for emailing a campaign product from the cards showcase to a recipient,
 * sending it as a fund request or a plain product request according to the product's isFundo flag.
 * init inflates the layout and wires the back, message-counter and send listeners. initialize or
 * loadState then fills the form, and show adds it to the container given through setParent.
 * Sending runs validateInputs or validateInputsFundo, which report empty fields through the shared
 * ErrorMessagesWidget and return null to stop the send. Otherwise it launches a ViewTaskManager
 * task whose callback removes the task, hides the loading indicator and shows the outcome.
 * saveState and loadState carry the product and the editable fields across view recreation, while
 * the subject and sender name are rebuilt each time.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteEmailListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoFundoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesCartoesMontraEmailViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class MontraCartoesEmailDetalhePopupV2 extends PopupView {


	/**
	 * Inflated form that holds every input; it is kept apart from the popup itself, which receives
	 * it through setView and also hosts the error widget.
	 */
	private View thisView;

    /**
     * Container that show passes to setView; it stays null until setParent is called, so setParent
     * has to come before show.
     */
    private ViewGroup parent;
	/**
	 * Useful window height measured once in init; on tablets the form is two thirds of it.
	 */
	private int height;
	/**
	 * Owner popup that is told to drop this one when back is tapped; the back listener
	 * dereferences it, so setParentControl must run before the user can tap back.
	 */
	private MontraCartoesDetalhePopupV2 parentControl;
	/**
	 * Product being emailed, set by initialize or loadState and read on every send, so one of
	 * those must run before the send button is used. Both of them build the subject by replacing
	 * #PRODUTO# in the label's current text with this product's name.
	 */
	private ProdutoCampanha mProduto;
	/**
	 * Shared feedback area for validation errors, server failures and the success notice; it is
	 * created in init and attached to the popup by loadErrorWidget when show runs.
	 */
	private ErrorMessagesWidget mErrorWidget;

	
	/**
	 *  Constructor...
	 */
	public MontraCartoesEmailDetalhePopupV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Every constructor funnels into init, so the listeners and the tablet sizing exist
		// however the view is built.
		init(context);
	}
	
	public MontraCartoesEmailDetalhePopupV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MontraCartoesEmailDetalhePopupV2(Context context) {
		super(context);
		init(context);
	}

	
	/**
	 * Constructs PopupView...
	 */
	private void init(Context context){
		
		//load View...
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root, so size attributes on the layout's root element are not applied;
        // only the tablet branch at the end of init sets layout params explicitly.
        thisView= inflater.inflate(R.layout.layout_montra_cartoes_email_detalhe_popup, null, false);
		
		//back button click...
		thisView.findViewById(R.id.back).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Order matters: the exit animation starts first, the messages are cleared, and
				// only then does the parent forget this popup.
				hide();
				hideErrorMessages();
				
				//clear popup in parent..
				parentControl.clearPopup();
				
				
			}
			
		});
		
		//set empty click listener to actual cell...
		thisView.setOnClickListener(null);
		
		//set textwatcher...
		((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).addTextChangedListener(new TextWatcher(){

			// Recomputes the counter on every edit as the configured maximum minus the current
			// length, e.g. a limit of 500 with 120 characters typed puts 380 in place of #X# in
			// the note label.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				//put remaining chars...
				int remainingChars = mContext.getResources().getInteger(R.integer.oportunidades_montra_cartoes_enviar_detalhe_mensagem_length)-((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).length();
            	((CGDTextView)thisView.findViewById(R.id.operations_mensagem_nota_3)).setText(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.mensagem.nota.3").replace("#X#",String.valueOf(remainingChars)));
			
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		});
		
		//send click
		thisView.findViewById(R.id.enviar_button).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				//if its fundo...
				if(mProduto.isFundo()){
					
					// Fund products take this branch; a null result means the errors are already
					// on screen and nothing is sent.
					EnvioEmailProdutoFundoIn in = validateInputsFundo();
					
					//if valid...
					if(in!=null){
						
						//send email...
						LayoutUtils.showLoading(mContext);
						// The loading indicator shown just above stays until the callback hides
						// it; the task is registered under the fund key so the callback can remove
						// it by that same key.
						ViewTaskManager.launchTask(OportunidadesViewModel.envioEmailOportunidadeFundos(in, new ServerResponseListener(){

							// Runs when the request ends: the task is removed, loading is hidden,
							// then handleResponse yields null on failure, which shows the
							// internal-error message, or the typed result, which shows the success
							// notice.
							@Override
							public void taskDone(GenericServerResponse result) {
								
								//remove task...
								ViewTaskManager.removeTask(ViewTaskManagerEnum.OportunidadesFundosEnviarTask);
								
								//hide loading...
								LayoutUtils.hideLoading(mContext);
								
								//handle response...
								EnvioEmailProdutoFundoOut envioEmailOut = (EnvioEmailProdutoFundoOut)GeneralUtils.handleResponse(result, mContext);
								
								//if tudo correu ok, avisa utilizador...
								if(envioEmailOut==null)
									mErrorWidget.showErrorMessage(Literals.getLabel(getContext(), "generalMessages.internalError"));
								else
									//aviso de sucesso...
								mErrorWidget.showPositiveMessage(Literals.getLabel(getContext(), "msg.enviadosucesso"));
								
								
								
							}
							
						}), ViewTaskManagerEnum.OportunidadesFundosEnviarTask);
					}
					
				} else{
					
					
					//validate inputs....
					EnvioEmailProdutoIn in = validateInputs();
				
					//if valid...
					if(in!=null){
						
						//send email...
						LayoutUtils.showLoading(mContext);
						// Same flow as the fund branch, but with the plain product request built
						// by validateInputs and its own task key.
						ViewTaskManager.launchTask(OportunidadesViewModel.envioEmailProduto(in, new ServerResponseListener(){

							@Override
							public void taskDone(GenericServerResponse result) {
								
								//remove task...
								ViewTaskManager.removeTask(ViewTaskManagerEnum.OportunidadesMontraCartoesEnviarTask);
								
								//hide loading...
								LayoutUtils.hideLoading(mContext);
								
								//handle response...
								EnvioEmailProdutoOut envioEmailOut = (EnvioEmailProdutoOut)GeneralUtils.handleResponse(result, mContext);
								
								//if tudo correu ok, avisa utilizador...
								if(envioEmailOut==null)
									mErrorWidget.showErrorMessage(Literals.getLabel(getContext(), "generalMessages.internalError"));
								else
									//aviso de sucesso...
								mErrorWidget.showPositiveMessage(Literals.getLabel(getContext(), "msg.enviadosucesso"));
								
							}
							
						}), ViewTaskManagerEnum.OportunidadesMontraCartoesEnviarTask);
					}
					
				}
			}
			
		});
		
		//create error message widget...
		mErrorWidget = new ErrorMessagesWidget(getContext());
		
		
		//get window height...
		height = getWindowHeightUseful();
		
		//if it's a tablet...
		if(LayoutUtils.isTablet(mContext)){
			//it's fixed height as 2/3 of the full height...
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	                mContext.getResources().getInteger(R.integer.oportunidades_montra_cartoes_enviar_detalhe_width),
			        (height*2)/3);
	        
			// Fixed tablet size: width from an integer resource and height two thirds of the
			// useful height, e.g. 900 px gives 600 px; getFinalX and getFinalY read these params
			// to centre the form.
			thisView.setLayoutParams(params);
		}
	
	}
	
	
	/**
	 * Initialize product
	 * @param produto
	 */
	public void initialize(ProdutoCampanha produto){
		
		//set produto...
		mProduto=produto;
		
		//set nome...
		((CGDEditText)thisView.findViewById(R.id.operations_nome)).setText(SessionCache.getClientName());
		
		//set assunto...
		((CGDTextView)thisView.findViewById(R.id.operations_assunto)).setText(((CGDTextView)thisView.findViewById(R.id.operations_assunto)).getText().toString().replace("#PRODUTO#", produto.getNome()));
		
		//set empty mensagem...
		((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).setText("");
		
		//load GEstor Dedicado info for emails...
		loadEmailsInfo();
		
	}
	
	/**
	 * Load emails info from gestor dedicado and set first of those...
	 */
	protected void loadEmailsInfo() {
		
		//show loading...
		LayoutUtils.showLoading(mContext);
		
		//load emails...
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getEmails(new ServerResponseListener(){
			
			

			// Called when the emails request ends. On success, the first address in the returned
			// list fills the sender email field, or an empty string if the list is null or empty.
			// The loading indicator opened when the load started is hidden whether or not the
			// request succeeded.
			@Override
			public void taskDone(GenericServerResponse result) {
				
				//remove task...
				ViewTaskManager.removeTask(ViewTaskManagerEnum.EmailsTask);
				
				//handle response...
				ClienteEmailListaOut out = (ClienteEmailListaOut)GeneralUtils.handleResponse(result, mContext);
				
				//set emails info in textview...
				if(out!=null)
					setEmailsInfo(((ClienteEmailListaOut)result.getOutResult()).getClienteEmails());
				
				//hide loading...
				LayoutUtils.hideLoading(mContext);
				
			}
			
		}),ViewTaskManagerEnum.EmailsTask);
		
	}
	
	/**
	 * Gets email list and set first in the edittext as cliente email...
	 * @param lstEmail
	 */
	protected void setEmailsInfo(List<String> lstEmail){
		
		//set textview...
		((CGDEditText)thisView.findViewById(R.id.operations_email)).setText(lstEmail!=null && lstEmail.size()>0?lstEmail.get(0):"");
		
	}

    /**
     * Set parent container for this view...
     */
    public void setParent(ViewGroup view){
        // Stored only; used as the target container the next time show runs.
        this.parent=view;
    }


	/**
	 * Set parent control...
	 * @param control
	 */
	public void setParentControl(MontraCartoesDetalhePopupV2 control){
		// The back listener calls clearPopup on this control after hiding the popup.
		this.parentControl=control;
	}


	 /**
     * Shows the PopupView
     */
    public void show(){
    	
    	//set view in parent...
    	super.setView(thisView,parent, 0, 0);
    	
    	
    	//load error widget...
    	loadErrorWidget();
    	
    }
    
    /**
	 * Returns WindowHeight Useful...
	 */
	public int getWindowHeightUseful(){
		
		//total height, minus topbar, minus margin...
		return LayoutUtils.getWindowHeight(mContext) - ((int)mContext.getResources().getDimension(R.dimen.privhome_topbar_height)) - ((int)mContext.getResources().getDimension(R.dimen.transf_column_margin));			
	}


    
    /**
	 * Shows the PopupView with offset
	 */
	public void show(int x, int y){
	    	
		//set view in parent...
	   	super.setView(thisView,parent,x,y);

	   	//load error widget...
    	loadErrorWidget();
	   	
	}

	/**
	 * Entrance animation: tablets fade in and phones slide in from the right, matching the exit
	 * chosen in hide.
	 */
	@Override
	protected void display() {
		
		Animation animation;
		
		//if tablet just fade...
		if(LayoutUtils.isTablet(mContext))
			animation = AnimationUtils.loadAnimation(getContext(),R.anim.fade_in_animation);
		else
			animation = AnimationUtils.loadAnimation(getContext(),R.anim.slide_in_from_right);
		
		// The animation is started before the view is made visible, so it plays from its first
		// frame.
		startAnimation(animation);
		setVisibility(View.VISIBLE);
		
	}
	


	/**
	 * Plays the exit animation and removes the popup only once it finishes, so the view stays
	 * attached while it animates out.
	 */
	@Override
	public void hide() {
		Animation animation;
		
		//if tablet just fade...
		if(LayoutUtils.isTablet(mContext))
			animation = AnimationUtils.loadAnimation(getContext(),R.anim.fade_out_animation);
		else
			animation = AnimationUtils.loadAnimation(getContext(),R.anim.slide_off_to_right);
		
		animation.setAnimationListener(new AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				//delayed dismiss...
				post(new Runnable(){

                    @Override
                    public void run() {
                        // Posted rather than called directly, so removal happens after the
                        // animation-end callback has returned.
                        dismissPopup();
                    }

                });
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {}
			
		});
		
		startAnimation(animation);
		
	}


	/**
	 * Horizontal position: on tablets the popup is centred, e.g. a 1280 px window and a 600 px
	 * wide form give 640 - 300 = 340. Phones, and forms too wide for a positive offset, get 0. The
	 * tablet check runs first, so on phones the layout params, which init sets only on tablets,
	 * are never read.
	 */
	@Override
	protected int getFinalX(View view, int x) {
		
		int screenWidth = LayoutUtils.getWindowWidth(mContext);
		
		//if tablet, put on the center...
		if(LayoutUtils.isTablet(mContext) && screenWidth/2 - view.getLayoutParams().width /2>0)
			return screenWidth/2-view.getLayoutParams().width/2;
			
		return 0;
		
		
	}


	/**
	 * Vertical centring uses the useful height rather than the full window, e.g. 900 px useful and
	 * a 600 px form give 450 - 300 = 150; the same zero fallbacks apply as for x.
	 */
	@Override
	protected int getFinalY(View view, int y) {
		
		// Useful height is the window height minus the top bar and a column margin, each dimension
		// truncated to int, e.g. 1200 - 100 - 20 = 1080.
		int screenHeight = getWindowHeightUseful();
		
		//if tablet, put on the center...
		if(LayoutUtils.isTablet(mContext) && screenHeight/2 - view.getLayoutParams().height /2>0)
			return screenHeight/2-view.getLayoutParams().height/2;
			
		return 0;
	}


    /**
     * Attaches the shared error widget to the popup itself, at full width and zero height, under
     * the error_widget id; both show overloads call it right after setView.
     */
    public void loadErrorWidget(){

	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
        mErrorWidget.setLayoutParams(layoutParams);

        mErrorWidget.setId(R.id.error_widget);

        addView(mErrorWidget);

    }


    /**
	 * Valida inputs...
	 * @return
	 */
	public EnvioEmailProdutoIn validateInputs(){

		//constroi imput....
		CGDEditText nome = ((CGDEditText)thisView.findViewById(R.id.operations_nome));
		CGDEditText email = ((CGDEditText)thisView.findViewById(R.id.operations_email));
		CGDTextView assunto = ((CGDTextView)thisView.findViewById(R.id.operations_assunto));
		CGDEditText mensagem = ((CGDEditText)thisView.findViewById(R.id.operations_mensagem));
		CGDEditText nome_destinatario = ((CGDEditText)thisView.findViewById(R.id.operations_destinatario_nome));
		CGDEditText email_destinatario = ((CGDEditText)thisView.findViewById(R.id.operations_destinatario_email));

		// Collects one entry per empty field; every field is checked without stopping early, so
		// all problems are reported together.
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

		// The request is filled in as checks pass; the product code, sender name and subject are
		// copied unconditionally and are never validated.
		EnvioEmailProdutoIn in = new EnvioEmailProdutoIn();
		in.setCodProdutoComp(mProduto.getCodigo());
		in.setSenderName(nome.getText().toString().trim());
		in.setSubject(assunto.getText().toString().trim());

		// A field counts as empty after trimming, so whitespace alone fails; an empty field is
		// flagged on the input and its setter is skipped.
		if (email.getText().toString().trim().length() == 0) {
			email.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.error.empty")));
		} else {
			in.setSenderEmail(email.getText().toString().trim());
		}

		if(nome_destinatario.getText().toString().trim().length() == 0){
			nome_destinatario.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.empty")));
		} else {
			in.setReceiverName(nome_destinatario.getText().toString().trim());
		}

		if (email_destinatario.getText().toString().trim().length() == 0){
			email_destinatario.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.empty")));
		} else {
			in.setReceiverEmail(email_destinatario.getText().toString().trim());
		}

		if(mensagem.getText().toString().trim().length() == 0){
			mensagem.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.empty")));
		} else {
			in.setComment(mensagem.getText().toString().trim());
		}

		// Any error shows the grouped messages under a common heading and discards the partly
		// filled request, so the send listener treats null as a signal not to send.
		if (errorMessages.size() > 0) {
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
			in = null;
		}

		return in;

	}


	/**
	 * Valida inputs...
	 * @return
	 */
	public EnvioEmailProdutoFundoIn validateInputsFundo(){

		//constroi imput....
		CGDEditText nome = ((CGDEditText)thisView.findViewById(R.id.operations_nome));
		CGDEditText email = ((CGDEditText)thisView.findViewById(R.id.operations_email));
		CGDTextView assunto = ((CGDTextView)thisView.findViewById(R.id.operations_assunto));
		CGDEditText mensagem = ((CGDEditText)thisView.findViewById(R.id.operations_mensagem));
		CGDEditText nome_destinatario = ((CGDEditText)thisView.findViewById(R.id.operations_destinatario_nome));
		CGDEditText email_destinatario = ((CGDEditText)thisView.findViewById(R.id.operations_destinatario_email));

		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

		EnvioEmailProdutoFundoIn in = new EnvioEmailProdutoFundoIn();
		in.setCodProdutoComp(mProduto.getCodigo());
		in.setSenderName(nome.getText().toString().trim());
		in.setSubject(assunto.getText().toString().trim());
		// The one difference from validateInputs: the fund request also carries the product's CMVM
		// code.
		in.setCmvmId(mProduto.getCgestCodCmvm());

		// Same four emptiness checks, flags and messages as in validateInputs.
		if (email.getText().toString().trim().length() == 0) {
			email.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.error.empty")));
		} else {
			in.setSenderEmail(email.getText().toString().trim());
		}

		if(nome_destinatario.getText().toString().trim().length() == 0){
			nome_destinatario.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.empty")));
		} else {
			in.setReceiverName(nome_destinatario.getText().toString().trim());
		}

		if (email_destinatario.getText().toString().trim().length() == 0){
			email_destinatario.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.empty")));
		} else {
			in.setReceiverEmail(email_destinatario.getText().toString().trim());
		}

		if(mensagem.getText().toString().trim().length() == 0){
			mensagem.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.titulo"), Literals.getLabel(
					mContext,
					"oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.empty")));
		} else {
			in.setComment(mensagem.getText().toString().trim());
		}

		// Same all-or-nothing outcome as validateInputs: errors shown and null returned.
		if (errorMessages.size() > 0) {
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
			in = null;
		}

		return in;

	}


	/**
	 * Show error message...
	 */
	public void showError(String messagem, boolean animated){
		// Delegates to the shared widget, which holds a single message at a time.
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	public void showSuccessMessage(String message, boolean animated){
		mErrorWidget.showPositiveMessage(message, animated);
	}

	/**
	 * Used by both validators to show the per-field list under the main heading.
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated){
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}

	/**
	 * Show error message...
	 */
	public void showError(String message){
		// The overloads without the flag always animate.
		showError(message, true);
	}

	public void showSuccessMessage(String message){
		showSuccessMessage(message, true);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages){
		showErrorMessages(mainMessage, errorMessages, true);
	}

	public void hideErrorMessage(){
		// Both hide methods clear the same single message area; the back listener uses the plural
		// one.
		mErrorWidget.hideMessage();
	}

	public void hideErrorMessages(){
		mErrorWidget.hideMessage();
	}


	/**
	 * Save state...
	 * @return
	 */
	public ViewState saveState() {
		
		//construir viewstate....
		PrivOportunidadesCartoesMontraEmailViewState viewState = new PrivOportunidadesCartoesMontraEmailViewState();
		
		//set produto
		viewState.setProdutoCampanha(mProduto);
		
		
		//set email...
		viewState.setEmail(((CGDEditText)thisView.findViewById(R.id.operations_email)).getText().toString());
		// Sender name and subject are not saved, since loadState rebuilds them from the session
		// client name and the product name.
		viewState.setNomeDestinatario(((CGDEditText)thisView.findViewById(R.id.operations_destinatario_nome)).getText().toString());
		// loadState casts its argument to this view-state type and does not reload the emails, so
		// the sender email saved here is the one restored.
		viewState.setEmailDestinatario(((CGDEditText)thisView.findViewById(R.id.operations_destinatario_email)).getText().toString());
		viewState.setMensagem(((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).getText().toString());
		
		//return
		return viewState;
	}

	/**
	 * Load view state...
	 */
	public void loadState(ViewState viewState) {
		
		//converte viewstate...
		PrivOportunidadesCartoesMontraEmailViewState vState = (PrivOportunidadesCartoesMontraEmailViewState)viewState;
		
		//load produto...
		mProduto = vState.getProdutoCampanha();
		
		//set nome...
		((CGDEditText)thisView.findViewById(R.id.operations_nome)).setText(SessionCache.getClientName());
		
		//set email...
		((CGDEditText)thisView.findViewById(R.id.operations_email)).setText(vState.getEmail());
		
		//set assunto...
		((CGDTextView)thisView.findViewById(R.id.operations_assunto)).setText(((CGDTextView)thisView.findViewById(R.id.operations_assunto)).getText().toString().replace("#PRODUTO#", mProduto.getNome()));
		
		//set destinatario....
		((CGDEditText)thisView.findViewById(R.id.operations_destinatario_nome)).setText(vState.getNomeDestinatario());
		((CGDEditText)thisView.findViewById(R.id.operations_destinatario_email)).setText(vState.getEmailDestinatario());
		
		//set mensagem...
		((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).setText(vState.getMensagem());
		
	}
	
}
