/*
 * Shows a popup form for emailing a campaign product to a recipient, with the sender's details, a
 * message, and buttons for the product's documents. The constructors inflate and wire the form
 * through init; initialize or loadState then fill the fields and the document list, and show or
 * show(x, y) attach the view through PopupView.setView and add the error widget. On send, the
 * product's isFundo flag chooses between two validation methods and two server calls. Each call
 * runs through ViewTaskManager under its own task key, with the loading indicator shown before
 * launch and hidden in the callback. The back button and the document buttons delegate to the
 * MontraCartoesDetalhePopup given to setParentControl, so it must be set before they are pressed.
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
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteEmailListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DocumentoProduto;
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
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesCartoesMontraEmailViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/**
 * Popup form whose display, hide, getFinalX and getFinalY overrides choose a fade and centred
 * placement on tablets, and a right-side slide at the origin on phones.
 */
public class MontraCartoesEmailDetalhePopup extends PopupView {
	
    /**
     * Set only by setParentControl and null until then; the back button and every document button
     * call into it.
     */
    private MontraCartoesDetalhePopup parentControl;
    
    /**
     * Container handed to PopupView.setView by both show methods, so setParent must run before
     * show.
     */
    private ViewGroup parent;
    /**
     * Inflated once in init and holding every form field; all field lookups and state saving go
     * through it.
     */
    private View thisView;
    /**
     * Useful window height, computed once in init and used only to size the popup on tablets.
     */
    private int height;
    
    /** Erros */
	private ErrorMessagesWidget mErrorWidget;
    
    /** Produto selecionado */ 
	private ProdutoCampanha mProduto;
    
	
    /**
     * Every constructor calls init right after the superclass constructor, so the form is inflated
     * and its listeners attached before initialize, loadState or show can run.
     */
    public MontraCartoesEmailDetalhePopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MontraCartoesEmailDetalhePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MontraCartoesEmailDetalhePopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout attributes of the XML root are not applied here; on tablets
        // explicit layout params are set at the end of init, and otherwise none are set in this
        // class.
        thisView = inflater.inflate(R.layout.layout_montra_cartoes_email_detalhe_popup, null, false);

        //-- Botão de voltar
        ((View) thisView.findViewById(R.id.back)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Order matters: hide starts the exit animation, which dismisses the popup when it
            	// ends, then any message is hidden, then the parent controller clears its
            	// reference to this popup.
            	MontraCartoesEmailDetalhePopup.this.hide();
            	MontraCartoesEmailDetalhePopup.this.hideErrorMessages();
                MontraCartoesEmailDetalhePopup.this.parentControl.clearPopup();
            }
        });
        
        //-- Bloquear o click por detrás da tela
        thisView.setOnClickListener(null);
        
        //-- Evento para tratar as teclas digitadas e mostrar uma mensagem
        CGDEditText operations_mensagem = (CGDEditText)thisView.findViewById(R.id.operations_mensagem);
        // Only onTextChanged does work, so the counter note is refreshed on every edit, including
        // the setText calls in initialize and loadState.
        operations_mensagem.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//--Calcular o número de caracteres que sobram.
		    	String nota = "";
		    	// Remaining characters are the configured maximum minus the field's current
		    	// length; with a maximum of 300 and 120 characters typed, the note shows 180.
		    	int remainingChars = MontraCartoesEmailDetalhePopup.this.mContext.getResources().getInteger(R.integer.oportunidades_montra_cartoes_enviar_detalhe_mensagem_length) - ((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).length(); 
		    	nota = Literals.getLabel(MontraCartoesEmailDetalhePopup.this.mContext, "oportunidades.montra.cartoes.enviar.detalhe.mensagem.nota.3");
		    	// The label carries a #X# placeholder that receives the count; the note is rebuilt
		    	// from the label each time, so earlier values never linger.
		    	nota = nota.replace("#X#", String.valueOf(remainingChars));
		    	((CGDTextView)thisView.findViewById(R.id.operations_mensagem_nota_3)).setText(nota);
				
			}
			
			// Required by TextWatcher; nothing needs to happen before or after a change.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});


        //-- Botão de enviar
        thisView.findViewById(R.id.enviar_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mProduto must already be set by initialize or loadState, because its fund flag
                // picks both the request type and the server call.
                if (mProduto.isFundo()) {
                	// Validation shows its own error list and returns null when any required field
                	// is blank, in which case nothing is sent and no loading indicator appears.
                	EnvioEmailProdutoFundoIn in = validateInputsFundo();
                    if (in != null) {
                    	// The indicator shown here is hidden inside the callback, so every
                    	// launched request ends with it hidden.
                    	LayoutUtils.showLoading(MontraCartoesEmailDetalhePopup.this.mContext);
                    	ViewTaskManager.launchTask(OportunidadesViewModel.envioEmailOportunidadeFundos(in, new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse result) {
								// The task is removed under the same key it was launched with,
								// before the result is handled.
								ViewTaskManager.removeTask(ViewTaskManagerEnum.OportunidadesFundosEnviarTask);
								LayoutUtils.hideLoading(MontraCartoesEmailDetalhePopup.this.mContext);
								// A null from GeneralUtils.handleResponse is treated as failure
								// and shown as the generic internal-error label; any non-null
								// result is reported as a successful send.
								EnvioEmailProdutoFundoOut envioEmailOut = (EnvioEmailProdutoFundoOut) GeneralUtils.handleResponse(result, MontraCartoesEmailDetalhePopup.this.mContext);
								if (envioEmailOut == null) {
									MontraCartoesEmailDetalhePopup.this.mErrorWidget.showErrorMessage(Literals.getLabel(getContext(), "generalMessages.internalError"));
								} else {
									MontraCartoesEmailDetalhePopup.this.mErrorWidget.showPositiveMessage(Literals.getLabel(getContext(), "msg.enviadosucesso"));
								}			
							}
						}), ViewTaskManagerEnum.OportunidadesFundosEnviarTask);
                    	
                    	
                    }
                }
                else {
	                // Non-fund products follow the same validate, launch and report steps, but
	                // with the product request type.
	                EnvioEmailProdutoIn in = validateInputs();
	                if (in != null) {
	                    LayoutUtils.showLoading(MontraCartoesEmailDetalhePopup.this.mContext);
	                    ViewTaskManager.launchTask(OportunidadesViewModel.envioEmailProduto(in, new ServerResponseListener() {
							@Override
							public void taskDone(GenericServerResponse result) {
								// This path uses its own task key, distinct from the fund path,
								// and removes it under that same key.
								ViewTaskManager.removeTask(ViewTaskManagerEnum.OportunidadesMontraCartoesEnviarTask);
								LayoutUtils.hideLoading(MontraCartoesEmailDetalhePopup.this.mContext);
								// Same result rule as the fund path: null means the generic error,
								// non-null means the success message.
								EnvioEmailProdutoOut envioEmailOut = (EnvioEmailProdutoOut) GeneralUtils.handleResponse(result, MontraCartoesEmailDetalhePopup.this.mContext);
								if (envioEmailOut == null) {
									MontraCartoesEmailDetalhePopup.this.mErrorWidget.showErrorMessage(Literals.getLabel(getContext(), "generalMessages.internalError"));
								} else {
									MontraCartoesEmailDetalhePopup.this.mErrorWidget.showPositiveMessage(Literals.getLabel(getContext(), "msg.enviadosucesso"));
								}
							}
	                    }), ViewTaskManagerEnum.OportunidadesMontraCartoesEnviarTask);
	                }
                 }
            }
        });


        /**
         * Error widget
         */
        mErrorWidget = new ErrorMessagesWidget(getContext());
        
    	// Needs mContext, which the superclass constructor has already set, and is used only by
    	// the tablet sizing below.
    	height = getWindowHeightUseful();
        
        // On tablets the width comes from an integer resource and the height is two thirds of the
        // useful height; a useful height of 1200 gives an 800-pixel popup.
        if (LayoutUtils.isTablet(mContext)) {
        	//-- Para o caso do ecrã ser maior, ajusta-se o tamanho do popup a algo mais pequeno.
        	thisView.setLayoutParams(new FrameLayout.LayoutParams(mContext.getResources().getInteger(R.integer.oportunidades_montra_cartoes_enviar_detalhe_width), (height * 2 / 3)));
        }
    }
    
    /**
     * Fills the form for a new product: the sender name comes from the session, the subject gets
     * the product name, and the message is cleared. Then the sender email is fetched
     * asynchronously and the document buttons are added.
     */
    public void initialize(ProdutoCampanha produto) {
    	// The subject's #PRODUTO# placeholder is replaced in the view's own text, so it is filled
    	// on the first call for this view; later calls find no placeholder to replace. Clearing
    	// the message fires the watcher, so the note shows the full maximum.
    	mProduto = produto;
    	//-- Carregar informação dos dados
    	((CGDEditText)thisView.findViewById(R.id.operations_nome)).setText(SessionCache.getClientName()); 
    	((CGDTextView)thisView.findViewById(R.id.operations_assunto)).setText(((CGDTextView)thisView.findViewById(R.id.operations_assunto)).getText().toString().replace("#PRODUTO#", produto.getNome()));
    	((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).setText("");    	
    	
    	//-- Carregar informação dos e-mails
    	loadEmailsInfo();
    	
    	//-- Carregar informação dos documentos
    	loadDocumentosInfo(produto);
    }
    
    
    /**
     * Carregar os documentos dos produtos para a visualização e ligação com os eventos e acções
     * de download 
     */
    protected void loadDocumentosInfo(ProdutoCampanha produto) {
    	//-- Documentos
    	LinearLayout docs = (LinearLayout) this.thisView.findViewById(R.id.operations_documentos);
    	
    	// Funds get a single fixed-label button that downloads the fund document; other products
    	// get one button per listed document. Buttons are appended to whatever the container
    	// already holds, and nothing here removes earlier ones.
    	if (produto.isFundo()) {
    		// --Para Fundos
    		View viewDocumento = LayoutInflater.from(mContext).inflate(R.layout.layout_montra_cartoes_detalhe_documento, null);
			
			//-- Espaço para indicar o documento do fundo
			((CGDButton)viewDocumento.findViewById(R.id.documento)).setText("Prospecto Simplificado");
			
			//-- Espaço para adicionar o evento de download do documento do fundo
			((CGDButton)viewDocumento.findViewById(R.id.documento)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reads the field mProduto when clicked, not the method parameter, so it uses
					// whichever product is current at that moment.
					MontraCartoesEmailDetalhePopup.this.parentControl.downloadFundo(mProduto);
				}
			});
			docs.addView(viewDocumento);
    	}
    	else {    	
	    	// A null document list and an empty list both add no buttons; the null check is
	    	// repeated before each index test.
	    	for (int i = 0; produto.getDocumentos() != null && i < produto.getDocumentos().size(); i++) {
	    		// Declared final so each anonymous listener captures the document of its own
	    		// iteration.
	    		final DocumentoProduto documento = produto.getDocumentos().get(i);
	    		View viewDocumento = LayoutInflater.from(mContext).inflate(R.layout.layout_montra_cartoes_detalhe_documento, null);
				
				//-- Espaço para indicar o documento de idx i
				((CGDButton)viewDocumento.findViewById(R.id.documento)).setText(documento.getDesc());
				
				//-- Espaço para adicionar um evento para esse documento de idx i
				((CGDButton)viewDocumento.findViewById(R.id.documento)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Downloads go through the parent controller, which receives both the
						// chosen document and the current product.
						MontraCartoesEmailDetalhePopup.this.parentControl.download(documento, mProduto);
					}
				});
				docs.addView(viewDocumento);
	    	}
    	}
    }
    
    
    /**
     * Carregar informação dos e-mails
     */
    protected void loadEmailsInfo() {
    	// The indicator is hidden in the callback on both success and failure, because the hide
    	// call sits outside the null check.
    	LayoutUtils.showLoading(mContext);
    	ViewTaskManager.launchTask(GestorDedicadoViewModel.getEmails(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				// The task is removed under the same key used at launch before the response is
				// examined.
				ViewTaskManager.removeTask(ViewTaskManagerEnum.EmailsTask);
				// A null result leaves the email field with its current text. On success,
				// setEmailsInfo puts only the first address in the field, or empty text when the
				// list is null or empty.
				ClienteEmailListaOut clienteEmailListaOut = (ClienteEmailListaOut) GeneralUtils.handleResponse(result, mContext);
				if (clienteEmailListaOut != null)
				{
					setEmailsInfo(((ClienteEmailListaOut)result.getOutResult()).getClienteEmails());
				}
				LayoutUtils.hideLoading(mContext);
				
				
			}
		}), ViewTaskManagerEnum.EmailsTask);
    }
    
    
    
    /**
     * Carregar os dados dos e-mails para a visualização e ligação com os dados dos carregados
     */
    protected void setEmailsInfo(List<String> lstEmail) {
    	//-- Carrega fonte de dados
    	((CGDEditText)this.thisView.findViewById(R.id.operations_email)).setText((lstEmail != null && lstEmail.size() > 0) ? lstEmail.get(0) : "");
    }
    
    
    
    /**
	 * @param parent the parent to set
	 */
	public void setParent(ViewGroup parent) {
		// Must be called before show, which passes this container to setView.
		this.parent = parent;
	}
	
	
	/**
	 * Guarda uma referência ao controlador principal
	 * @param parentControl
	 */
	public void setParentControl(MontraCartoesDetalhePopup parentControl) {
		// Needed before the back or document buttons are used, since their handlers dereference
		// it.
		this.parentControl = parentControl;
	}


	/**
	 * Método para definir a vista
	 */
	public void show() {
        // Places the popup at the origin, then adds the error widget so that messages appear
        // inside this popup.
        super.setView(thisView, parent, 0, 0);
        loadErrorWidget();
    }
	
	/**
	 * Obtem a altura máxima em jogo
	 */
	public int getWindowHeightUseful() {
		// Useful height is the window height minus the top bar height and a column margin, with
		// each dimension truncated to int; 1280 − 100 − 20 gives 1160.
		return LayoutUtils.getWindowHeight(mContext) - (int) mContext.getResources().getDimension(R.dimen.privhome_topbar_height) 
        	- (int) mContext.getResources().getDimension(R.dimen.transf_column_margin);
    }


    public void show(int x, int y) {
        // The requested coordinates reach setView, but getFinalX and getFinalY in this class
        // ignore them and compute their own position.
        super.setView(thisView, parent, x, y);
        loadErrorWidget();
    }

    /** 
     * Anima o efeito de escorregar da posicição PARENT para começar a mostrar o formulário
     */
    @Override
    protected void display() {
        Animation animation;
        // Tablets fade in, while phones slide in from the right to match the slide-out used in
        // hide.
        if (LayoutUtils.isTablet(mContext))
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        else
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);

        startAnimation(animation);
        // Visibility is set after the animation starts, so the popup becomes visible as the
        // animation begins.
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        Animation animation;
        if (LayoutUtils.isTablet(mContext))
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
        else
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);

        // Dismissal waits for the exit animation to end, so the popup stays on screen while it
        // slides or fades out.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting the dismissal runs it after the animation callback has returned, not
                // from inside it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissPopup();
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    @Override
    protected int getFinalX(View view, int x) {
        // On phones the result is 0, and the layout params are not read in that case.
        int screenWidth = LayoutUtils.getWindowWidth(mContext);
         
        if (LayoutUtils.isTablet(mContext)) {
            // Centres horizontally using integer division; a 1280-wide screen and a 600-wide popup
            // give 640 − 300 = 340. When the popup is at least as wide as the screen, the result
            // falls back to 0.
            if (screenWidth/2 - view.getLayoutParams().width/2 > 0)
                return screenWidth/2 - view.getLayoutParams().width/2;
        }
        return 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Centring uses the useful height, so the top bar and margin are excluded from the
        // vertical space.
        int screenHeight = this.getWindowHeightUseful();
        
        if (LayoutUtils.isTablet(mContext)) {
            // A useful height of 1160 and a popup height of 773 give 580 − 386 = 194; a
            // non-positive result falls back to 0.
            if (screenHeight/2 - view.getLayoutParams().height/2 > 0)
                return screenHeight/2 - view.getLayoutParams().height/2;
        }
        return 0;
    }
	

	/**
	 * Called by both show methods after setView; gives the single error widget created in init
	 * full width and zero initial height, then adds it to this popup.
	 */
	public void loadErrorWidget() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
        mErrorWidget.setLayoutParams(layoutParams);
        mErrorWidget.setId(R.id.error_widget);
        addView(mErrorWidget);
	}
	

	/**
     * Verificar os campos do formulário de envio de e-mail
     *
     * @return
     */
    public EnvioEmailProdutoIn validateInputs() {
    	// Reads the six form fields from the inflated view; the subject is a read-only text view
    	// that initialize or loadState has already filled.
    	CGDEditText nome = (CGDEditText) thisView.findViewById(R.id.operations_nome);
    	CGDEditText email = (CGDEditText) thisView.findViewById(R.id.operations_email);
    	CGDTextView assunto = (CGDTextView) thisView.findViewById(R.id.operations_assunto);
    	CGDEditText mensagem = (CGDEditText) thisView.findViewById(R.id.operations_mensagem);
    	CGDEditText nome_destinatario = (CGDEditText) thisView.findViewById(R.id.operations_destinatario_nome);
    	CGDEditText email_destinatario = (CGDEditText) thisView.findViewById(R.id.operations_destinatario_email);
    	
        // All errors are collected rather than stopping at the first one, so every blank field is
        // flagged in one pass.
        List<ErrorMessage> errorMessages = new ArrayList();

        EnvioEmailProdutoIn in = new EnvioEmailProdutoIn();
        /** Estão sempre preenchidos */
        in.setCodProdutoComp(mProduto.getCodigo());
        // Sender name and subject are not checked, so blank values are sent as empty strings.
        in.setSenderName(nome.getText().toString().trim());
        in.setSubject(assunto.getText().toString().trim());

        // Each of the four checked fields follows the same rule: text that is blank after
        // trimming, such as "   ", marks the field and adds a titled message. Otherwise the
        // trimmed value goes into the request.
        if (email.getText().toString().trim().length() == 0) {
        	email.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.error.empty")));
        } else {
        	in.setSenderEmail(email.getText().toString().trim());
        }

        if (nome_destinatario.getText().toString().trim().length() == 0) {
        	nome_destinatario.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.empty")));
        } else {
        	in.setReceiverName(nome_destinatario.getText().toString().trim());
        }
        
        if (email_destinatario.getText().toString().trim().length() == 0) {
        	email_destinatario.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.empty")));
        } else {
        	in.setReceiverEmail(email_destinatario.getText().toString().trim());
        }

        if (mensagem.getText().toString().trim().length() == 0) {
        	mensagem.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.empty")));
        }  else {
        	in.setComment(mensagem.getText().toString().trim());
        }
        
        // Any error shows the list under the generic main label and returns null, which the send
        // handler reads as "do not send".
        if (errorMessages.size() > 0) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            showErrorMessages(mainMessage, errorMessages);
            in = null;
        }
 
        return in;
    }
    
    
    /**
     * Verificar os campos do formulário de envio de e-mail de um fundo
     *
     * @return
     */
    public EnvioEmailProdutoFundoIn validateInputsFundo() {
    	CGDEditText nome = (CGDEditText) thisView.findViewById(R.id.operations_nome);
    	CGDEditText email = (CGDEditText) thisView.findViewById(R.id.operations_email);
    	CGDTextView assunto = (CGDTextView) thisView.findViewById(R.id.operations_assunto);
    	CGDEditText mensagem = (CGDEditText) thisView.findViewById(R.id.operations_mensagem);
    	CGDEditText nome_destinatario = (CGDEditText) thisView.findViewById(R.id.operations_destinatario_nome);
    	CGDEditText email_destinatario = (CGDEditText) thisView.findViewById(R.id.operations_destinatario_email);
    	
        List<ErrorMessage> errorMessages = new ArrayList();

        // Applies the same four checks and messages as validateInputs, but builds the fund request
        // type.
        EnvioEmailProdutoFundoIn in = new EnvioEmailProdutoFundoIn();
        /** Estão sempre preenchidos */
        in.setCodProdutoComp(mProduto.getCodigo());
        in.setSenderName(nome.getText().toString().trim());
        in.setSubject(assunto.getText().toString().trim());
        // Funds additionally carry the product's CMVM code, copied without any check.
        in.setCmvmId(mProduto.getCgestCodCmvm());

        if (email.getText().toString().trim().length() == 0) {
        	email.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.error.empty")));
        } else {
        	in.setSenderEmail(email.getText().toString().trim());
        }

        if (nome_destinatario.getText().toString().trim().length() == 0) {
        	nome_destinatario.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.nome.destinatario.error.empty")));
        } else {
        	in.setReceiverName(nome_destinatario.getText().toString().trim());
        }
        
        if (email_destinatario.getText().toString().trim().length() == 0) {
        	email_destinatario.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.email.destinatario.error.empty")));
        } else {
        	in.setReceiverEmail(email_destinatario.getText().toString().trim());
        }

        if (mensagem.getText().toString().trim().length() == 0) {
        	mensagem.setContainsError(true);
        	errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.titulo"),
                    Literals.getLabel(mContext, "oportunidades.montra.cartoes.enviar.detalhe.mensagem.error.empty")));
        }  else {
        	in.setComment(mensagem.getText().toString().trim());
        }
        
        // As in validateInputs, a single blank field is enough to show the list and return null.
        if (errorMessages.size() > 0) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            showErrorMessages(mainMessage, errorMessages);
            in = null;
        }
 
        return in;
    }
    

        /**
     * Mostrar no widget de erro uma mensagem genérica
     *
     * @param messagem
     */
    public void showError(final String messagem, boolean animated) {
    	// Both message helpers forward to the shared error widget, which displays both error and
    	// success messages.
    	mErrorWidget.showErrorMessage(messagem, animated);
    }

    /**
     * Mostrar no widget de erro uma mensagem de sucesso
     *
     * @param message
     */
    public void showSuccessMessage(final String message, boolean animated) {
    	mErrorWidget.showPositiveMessage(message, animated);
    }

    /**
     * Mostrar no widget de erro uma mensagem de erro genérica com a possibilidade de mostrar uma lista
     *
     * @param mainMessage
     * @param errorMessages
     */
    public void showErrorMessages(final String mainMessage, final List<ErrorMessage> errorMessages, boolean animated) {
    	mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
    }

    /**
     * Mostrar no widget de erro uma mensagem genérica
     *
     * @param message
     */
    public void showError(final String message) {
        // The single-argument overloads always pass animated as true.
        showError(message, true);
    }

    /**
     * Mostrar no widget de erro uma mensagem de sucesso
     *
     * @param message
     */
    public void showSuccessMessage(final String message) {
    	showSuccessMessage(message, true);
    }

    /**
     * Mostrar no widget de erro uma mensagem de erro genérica com a possibilidade de mostrar uma lista
     *
     * @param mainMessage
     * @param errorMessages
     */
    public void showErrorMessages(final String mainMessage, final List<ErrorMessage> errorMessages) {
        // Used by both validation methods, so their error lists are always shown animated.
        showErrorMessages(mainMessage, errorMessages, true);
    }

    /**
     * Call Hide animation of ErrorWidget
     */
    public void hideErrorMessage() {
    	// Both hide methods call the same widget method; the back button uses the plural one.
    	mErrorWidget.hideMessage();
    }

    /**
     * Call Hide animation of ErrorWidget
     */
    public void hideErrorMessages() {
    	mErrorWidget.hideMessage();
    }
    

    /**
     * Guarda o estado do ecrã para ser recuperado por outro ecrã
     */
    public ViewState saveState() {
    	// Stores the product and the four editable field texts. Sender name and subject are not
    	// stored, because loadState rebuilds them from the session and the product.
    	PrivOportunidadesCartoesMontraEmailViewState viewState = new PrivOportunidadesCartoesMontraEmailViewState();
    	viewState.setProdutoCampanha(mProduto); 
    	viewState.setEmail((((CGDEditText)thisView.findViewById(R.id.operations_email)).getText().toString()));
    	viewState.setNomeDestinatario((((CGDEditText)thisView.findViewById(R.id.operations_destinatario_nome)).getText().toString()));
    	viewState.setEmailDestinatario((((CGDEditText)thisView.findViewById(R.id.operations_destinatario_email)).getText().toString()));
    	viewState.setMensagem((((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).getText().toString()));
		return viewState;
    }


    /**
     * CArregar dados do estado recuperado
     */
	public void loadState(ViewState viewState) {
		// The state must be the type built by saveState, otherwise the cast throws. Unlike
		// initialize, this restores the sender email from the saved state instead of fetching it,
		// and then rebuilds the document buttons for the restored product.
		PrivOportunidadesCartoesMontraEmailViewState vState = (PrivOportunidadesCartoesMontraEmailViewState) viewState;
		
		//-- Carrega fonte de dados
		mProduto = vState.getProdutoCampanha();
		((CGDEditText)this.thisView.findViewById(R.id.operations_nome)).setText(SessionCache.getClientName());
		((CGDEditText)this.thisView.findViewById(R.id.operations_email)).setText(vState.getEmail());

		//-- Carregar informação dos dados
    	((CGDTextView)thisView.findViewById(R.id.operations_assunto)).setText(((CGDTextView)thisView.findViewById(R.id.operations_assunto)).getText().toString().replace("#PRODUTO#", mProduto.getNome()));
		((CGDEditText)this.thisView.findViewById(R.id.operations_destinatario_nome)).setText(vState.getNomeDestinatario());
		((CGDEditText)this.thisView.findViewById(R.id.operations_destinatario_email)).setText(vState.getEmailDestinatario());
    	((CGDEditText)thisView.findViewById(R.id.operations_mensagem)).setText(vState.getMensagem());
    	
    	//-- Carregar os documentos
    	loadDocumentosInfo(mProduto);
	}
}
