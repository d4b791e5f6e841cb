package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Alerta;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaDadosEcranOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecie;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieAddIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieAddOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndiceAddIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndiceAddOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaTipo;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaTipoLista;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Mercado;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Natureza;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteEmailListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ClienteMobileTelephoneListaOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;
import pt.cgd.caixadirecta.viewstate.EditTextViewState;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaAlertaCriarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonAlertaEspecies;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEmails;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;

public class PrivBolsaAlertaCriar extends PopupView implements Restorable{
	
	protected int mViewType = 0;
	/**
	 * Layout resource inflated by initLayout; every constructor assigns it before calling init,
	 * because initLayout reads it.
	 */
	protected int mLayoutId;
	/**
	 * Root of the inflated layout; every view lookup in this class goes through it, and the show
	 * methods hand it to PopupView.setView.
	 */
	protected ViewGroup mRootView;
	
	protected Drawable mImageDrawable=null;
	/**
	 * When true, initLayout makes the back control visible; every constructor sets it to true.
	 */
	protected boolean mImageDrawableBackVisible=false;
	/**
	 * Literal key for the title; initLayout applies it only when it is non-null and non-empty.
	 */
	protected String mLiteralId=null;
	/**
	 * Created in initLayout but attached to this popup only by the four-argument show; every
	 * message method delegates to it.
	 */
	protected ErrorMessagesWidget mErrorWidget;
	
	/** Cenas da Tela**/
	protected int mAvailableWidth;
	
	/**
	 * The quote label shown by setCotacao and hidden by setCotacaoEmpty.
	 */
	protected CGDTextView mCotacaoLabel;
	/**
	 * Quote value; setCotacao resizes its font to fit mAvailableWidth.
	 */
	protected CGDTextView mCotacao;
	/**
	 * Quote unit: "%" for the OBRIGACOES natureza, otherwise the euro placeholder literal; hidden
	 * for indices.
	 */
	protected CGDTextView mCotacaoMoeda;
	/**
	 * Text of the form " a <date> às <time>" built by the espécie and index listeners;
	 * setCotacaoEmpty makes it INVISIBLE, which keeps its space in the layout.
	 */
	protected CGDTextView mCotacaoValidade;
	
	protected PrivHomeDropDownBoxButtonNaturezas mNaturezaPicker;
	/**
	 * Naturezas from the screen-data response; the picker is filled only when this list is
	 * non-empty.
	 */
	protected List<Natureza> mNaturezaList;
	
	protected PrivHomeDropDownBoxButtonMercados mMercadosPicker;
	/**
	 * Markets keyed by natureza server code, filled from the screen data and read by
	 * loadMercadosInfo with the selected natureza's code.
	 */
	protected Map<String, List<Mercado>> mMercadosPorNaturezaList;
	/**
	 * Markets for the current natureza; null when the map has no entry for that code.
	 */
	protected List<Mercado> mMercadoList;
	
	protected PrivHomeDropDownBoxButtonAlertaEspecies mEspeciesPicker;
	/**
	 * Securities returned by loadEspeciesInfo for the selected natureza and market.
	 */
	protected List<AlertaEspecie> mEspecieList;
	
	/**
	 * Index list delivered with the screen data; loadIndicesInfo fills the index picker only when
	 * this is non-null.
	 */
	protected List<AlertaEspecieReutersIndice> mAlertaEspecieReutersIndiceList;
	protected PrivHomeDropDownBoxButtonIndices mIndicesPicker;
	
	/**
	 * Toggle for the secure-message channel; its state lives in mensagemseguraSelected and is
	 * shown as a check drawable on the right.
	 */
	protected CGDButton mMensagemSegura;
	
	protected PrivHomeDropDownBoxButtonEmails mEmailPicker;
	/**
	 * Emails from the server; an empty list disables the email picker.
	 */
	protected List<String> mEmailList;	
	
	protected PrivHomeDropDownBoxButtonPhones mPhonePicker;
	/**
	 * Mobile numbers fetched when the phone picker is tapped; an empty list disables the picker.
	 */
	protected List<String> mPhoneList;

	/**
	 * Shows the chosen expiry date and opens the calendar when tapped.
	 */
	protected CGDTextView mDataPicker;
	/**
	 * Expiry date sent with the request; both initialize paths set it through setDataValidadeInfo
	 * before validation can format it.
	 */
	protected Date mDataSelected;
	
	/**
	 * Container holding the price inputs; its tag carries the ViewHolder that the validators read
	 * back.
	 */
	protected ViewGroup mPrecoInputs;
	/**
	 * Integer part of the alert price; focus listeners keep it from being left empty.
	 */
	protected CGDEditText mPrecoInteiro;
	/**
	 * Decimal part of the alert price; its length is limited by setPrecoEnabled and padded with
	 * zeros when it loses focus.
	 */
	protected CGDEditText mPrecoDecimal;
	protected CGDTextView mPrecoSeparador;
	protected CGDTextView mPrecoMoeda;
	
	/**
	 * Starts as an empty list, so setAlertasPlaceholder can run before any alert list has been
	 * loaded.
	 */
	protected List<Alerta> mAlertaList=new ArrayList<Alerta>();
	protected ListView mAlertas;
	
	protected List<View> mStepViews;
	
	/**
	 * Whether the secure-message channel is chosen; read by getAlertaTipos and saved in the view
	 * state.
	 */
	protected boolean mensagemseguraSelected=false;
	
	/**
	 * Natureza code for which the quote uses two decimal places and "%" as its unit.
	 */
	private static final String OBRIGACOES = "O10";
	
	/** contants */
	private final int AMOUNT_INTEGER_MAX_CHARACTERS = 13;
	
	/**
	 * Bundles the price inputs: input1 is the integer box and input3 is the decimal box. It is
	 * stored as a tag on mPrecoInputs so that validation reads the same pair the listeners were
	 * attached to.
	 */
	private class ViewHolder {
		public EditText input1;
		public EditText input2;
		public EditText input3;
	}

	/**
	 * Set by backToHome before the blocking message is shown.
	 */
	protected boolean mGoBackHome=false;
	/**
	 * List screen that opened this popup; goToListaAlertas and clearPopup dereference it, so it
	 * must be set through the four-argument show first.
	 */
	protected PrivBolsaAlertaListar mListaView;
	
	protected int mCurrentStep=1;	
	/**
	 * Page height computed in initLayout from the window height minus the top bar and the header;
	 * -1 only before the layout has been built.
	 */
	protected int mPageMinHeight=-1;
    
	/**
	 * All three constructors set the same fields before init, because initLayout reads mLayoutId,
	 * mLiteralId and mImageDrawableBackVisible while building the view.
	 */
	public PrivBolsaAlertaCriar(Context context) {
		super(context);
		
		mViewType = 72;
		mLayoutId = R.layout.view_priv_bolsa_alerta_criar;
		mLiteralId = "bolsa.alerta.criar.titulo";
		mImageDrawable=null;
		mImageDrawableBackVisible=true;
		
        init(context);
	}

	public PrivBolsaAlertaCriar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mViewType = 72;
		mLayoutId = R.layout.view_priv_bolsa_alerta_criar;
		mLiteralId = "bolsa.alerta.criar.titulo";
		mImageDrawable=null;
		mImageDrawableBackVisible=true;
		
		init(context);
	}

	public PrivBolsaAlertaCriar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mViewType = 72;
		mLayoutId = R.layout.view_priv_bolsa_alerta_criar;
		mLiteralId = "bolsa.alerta.criar.titulo";
		mImageDrawable=null;
		mImageDrawableBackVisible=true;
		
		init(context);
	}
	
	/**
	 * Stores the context in the PopupView field used throughout this class, then builds the layout
	 * at once, so every picker reference is set when the constructor returns.
	 */
	private void init(Context context){
		mContext = context;
		initLayout(mContext);
	}
	
	/**
	 * Records the parent for the no-argument show; without it that show does nothing.
	 */
	public void setParentForPopup(ViewGroup parent){
		this.parent=parent;
	}
	
	/**
	 * Attaches the root view at (0,0) only when a parent was set. It neither records a list view
	 * nor adds the error widget, unlike the four-argument overload.
	 */
	public void show(){
		if(parent!=null){
			super.setView(mRootView, parent, 0, 0);
		}
	}
	
	/**
	 * Entry point used by the list screen. It stores the list view for the back and success paths,
	 * attaches the root view at (0,0), then adds the error widget with full width and zero height.
	 */
	public void show(final ViewGroup parent, int offsetX, int offSetY, PrivBolsaAlertaListar listaView){
		mListaView=listaView;
		super.setView(mRootView, parent, 0, 0);
		
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		lParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(lParams);
		mErrorWidget.setId(R.id.error_widget);
		addView(mErrorWidget);
		
	}
	
	@Override
	protected void display() {
		// Starts the slide-in-from-right animation and makes the popup visible in the same call.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		this.startAnimation(animation);
		this.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hide() {
		// Plays the slide-off animation and dismisses only once it ends. The dismissal is posted
		// to the view's queue so that it runs after the animation callback has returned, not
		// inside it.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}
			public void onAnimationRepeat(Animation animation) {
				
			}
			public void onAnimationEnd(Animation animation) {
				PrivBolsaAlertaCriar.this.post(new Runnable() {
					@Override
					public void run() {
						PrivBolsaAlertaCriar.this.dismissPopup();
					}
				});
			}
		});
		this.startAnimation(animation);
	}
	
	/**
	 * Delegates to the list screen; fails with a null pointer if the four-argument show was never
	 * called.
	 */
	public void clearPopup(){
		mListaView.clearPopup();
	}
	
	/**
	 * Refreshes the list screen with false as the flag; the back handler calls it after its first
	 * click.
	 */
	public void goToListaAlertas(){
		mListaView.refreshAlertaLista(false);
	}
	
	/**
	 * Success path. Clicking back runs the back handler, which refreshes the list with false the
	 * first time; the list is then refreshed with true and the server's message is shown there.
	 */
	public void goToListaAlertas(String mensagem){
		mRootView.findViewById(R.id.back).performClick();
		
		mListaView.refreshAlertaLista(true);
		mListaView.showSuccessMessage(mensagem);
		
	}
	
	/**
	 * Inflates the layout, wires the title and the back control, looks up every widget, and sizes
	 * the columns and buttons differently for tablets and phones. It also computes the text width
	 * budget and the page height used elsewhere.
	 */
	protected void initLayout(final Context context) {
		// Captured so that the anonymous back listener can refer to this popup as a listener.
		final PrivBolsaAlertaCriar criar=this; 
		// Create new layout
		LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the show methods attach it later through setView.
		mRootView = (ViewGroup) layout.inflate(mLayoutId, null, false);
		
		if(mLiteralId!=null && !mLiteralId.equals("")){
			((CGDTextView)mRootView.findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);
		}
		
		// Inside this check the value is always true, so the control becomes VISIBLE; when the
		// flag is false, the layout's own visibility is left as it is.
		if(mImageDrawableBackVisible){
			mRootView.findViewById(R.id.back).setVisibility(mImageDrawableBackVisible?View.VISIBLE:View.GONE);
		}
		
		mRootView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// The first back click rebinds the back view to this popup as its OnClickListener,
				// which the popup must implement through its superclass or the cast throws
				// ClassCastException.
				v.setOnClickListener((View.OnClickListener) criar);
				// Fires the click again so that the rebound handler runs now; later clicks reach
				// that handler directly and skip the refresh below.
				v.performClick();
				
				// Runs only on the first back click, because the listener has just been replaced.
				goToListaAlertas();
				
			}
		});
		
		// Created here but added to the view hierarchy only by the four-argument show.
		mErrorWidget = new ErrorMessagesWidget(getContext());
		
		/** Iniciar tela **/
		mCotacaoLabel = ((CGDTextView)mRootView.findViewById(R.id.cotacao_label));
		mCotacao = ((CGDTextView)mRootView.findViewById(R.id.cotacao));
		mCotacaoMoeda = ((CGDTextView)mRootView.findViewById(R.id.cotacao_coin));
		mCotacaoValidade = ((CGDTextView)mRootView.findViewById(R.id.cotacao_validade));
		mNaturezaPicker = ((PrivHomeDropDownBoxButtonNaturezas)mRootView.findViewById(R.id.naturezasTipos_picker));
		mMercadosPicker=((PrivHomeDropDownBoxButtonMercados)mRootView.findViewById(R.id.mercados_picker));
		mEspeciesPicker=((PrivHomeDropDownBoxButtonAlertaEspecies)mRootView.findViewById(R.id.especies_picker));
		mIndicesPicker=((PrivHomeDropDownBoxButtonIndices)mRootView.findViewById(R.id.indices_picker));
		mMensagemSegura=(CGDButton)mRootView.findViewById(R.id.alerta_alertado_toggle_cdo);
		mEmailPicker=((PrivHomeDropDownBoxButtonEmails)mRootView.findViewById(R.id.alerta_alertado_toggle_email));
		mPhonePicker=((PrivHomeDropDownBoxButtonPhones)mRootView.findViewById(R.id.alerta_alertado_toggle_sms));
		mDataPicker=(CGDTextView)mRootView.findViewById(R.id.validade_data);
		mPrecoInteiro=(CGDEditText)mRootView.findViewById(R.id.limite_integer_amount);
		mPrecoDecimal=(CGDEditText)mRootView.findViewById(R.id.limite_decimal_amount);
		mPrecoMoeda=(CGDTextView)mRootView.findViewById(R.id.limite_amount_currency);
		mPrecoInputs=(ViewGroup)mRootView.findViewById(R.id.limite_amount_inputs);
		
		/** Step1 **/
		mAlertas=(ListView)mRootView.findViewById(R.id.alerta_lista);
		
		/*
		 * ALTERAR PARA DISPOSIÇÃO HORIZONTAL NOS TABLETS
		 * */
		if(LayoutUtils.isTablet(mContext)){
		
			// Usable tablet width: the window width minus a side padding on each edge. For
			// example, a 1280 px window with 20 px padding gives 1240 px, so each half column is
			// 620 px.
			final int screenWidth=(int)(LayoutUtils.getWindowWidth(mContext)-mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);
			
			// The quote and security-data columns each take half the width minus one side padding,
			// giving 600 px in the example above.
			mRootView.findViewById(R.id.transactions_step1_cotacao).getLayoutParams().width=(int)((screenWidth/2)-mContext.getResources().getDimension(R.dimen.transf_side_padding));
			mRootView.findViewById(R.id.transactions_step1_dadosEspecie).getLayoutParams().width=(int)((screenWidth/2)-mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			mRootView.findViewById(R.id.cotacao_container).getLayoutParams().width=screenWidth/2;
			mRootView.findViewById(R.id.empty_column).getLayoutParams().width=(int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
			
			// Budget for setTextAndResizeFont: half the width, minus the centre padding, minus the
			// drawn width of the currency text, minus a side padding. With 620, 40, 30 and 20 this
			// gives 530 px.
			mAvailableWidth = (int)((screenWidth/2) - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
			mAvailableWidth -= (int)((TextView) mRootView.findViewById(R.id.cotacao_coin)).getPaint().measureText(((TextView) mRootView.findViewById(R.id.cotacao_coin)).getText().toString());
			mAvailableWidth -= mContext.getResources().getDimension(R.dimen.transf_side_padding);
			
			((LinearLayout)mRootView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);
			
			((CGDButton)mRootView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext,"botao.voltar"));
			
			((CGDButton)mRootView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout)mRootView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			((CGDButton)mRootView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			
		}
		else{		
			// On phones the budget is the full window width minus a left padding on each edge,
			// minus the currency text width, with no column split.
			mAvailableWidth = (int)(LayoutUtils.getWindowWidth(mContext)-mContext.getResources().getDimension(R.dimen.privhome_left_padding)*2);
			mAvailableWidth -= (int)((TextView) mRootView.findViewById(R.id.cotacao_coin)).getPaint().measureText(((TextView) mRootView.findViewById(R.id.cotacao_coin)).getText().toString());
			
			((CGDButton)mRootView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout)mRootView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((CGDButton)mRootView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			
		}
		
		// Minimum page height, returned by getViewPagerHeight: the window height minus the top bar
		// and header heights.
		mPageMinHeight = (int)(LayoutUtils.getWindowHeight(context)-context.getResources().getDimension(R.dimen.privhome_topbar_height)-context.getResources().getDimension(R.dimen.transf_header_height));

		
	}
	
	/**
	 * Fresh start. It launches the screen-data and email loads, arms the lazy phone load, sets
	 * today as the expiry date and wires the shared components. The pickers fill in later, as the
	 * server responses arrive.
	 */
	public void initialize(){
		
		/** Passo 1 **/
		mEmailPicker.setIndexSelected(0);
		
		loadDadosEcran();
		loadEmailsInfo();
		// Only installs a click listener; the phone numbers are fetched when the picker is tapped.
		loadPhonesInfo();
		setDataValidadeInfo(Calendar.getInstance().getTime());
		
		/** Common **/
		initializeComponents();
		
	}
	
	/**
	 * Rebuilds the screen from a saved state without reloading the screen data. The layout is
	 * chosen from what was selected: a market means the market layout, a security without a market
	 * means the funds layout, and an index means the index layout. Each picker then restores its
	 * own selection together with a fresh listener.
	 */
	public void initialize(PrivBolsaAlertaCriarViewState viewState){
		
		if(viewState.getNaturezaPicker()!=null){
			mNaturezaPicker.restoreViewState(viewState.getNaturezaPicker(), getDropDownNaturezasListener());
		}
		if(viewState.getMercadoPicker().getItemSelected()!=null){
			setMercadosVisibility();
			mMercadosPicker.restoreViewState(viewState.getMercadoPicker(), getDropDownMercadosListener());
		}
		// A selected security with no selected market can only come from the funds path, so the
		// layout without the market picker is applied.
		if(viewState.getEspeciePicker().getItemSelected()!=null){
			if(viewState.getMercadoPicker().getItemSelected()==null)
				setFundosVisibility();
			mEspeciesPicker.restoreViewState(viewState.getEspeciePicker(), getDropDownAlertaEspeciesListener());
		}
		if(viewState.getIndicePicker().getItemSelected()!=null){
			setIndicesVisibility();
			mIndicesPicker.restoreViewState(viewState.getIndicePicker(), getDropDownAlertaIndicesListener());
		}
		// Restores both the toggle flag and its check drawable, so that the next tap flips it
		// correctly.
		if(viewState.mensagemSeguraSelected){
			mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.list_check), null);
			mensagemseguraSelected=true;
		}
		else{
			mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			mensagemseguraSelected=false;
		}
		if(viewState.getPhonePicker()!=null){
			mPhonePicker.restoreViewState(viewState.getPhonePicker(), getDropDownPhoneListener());
			// Re-arms the lazy phone load after the restored picker state has been applied.
			loadPhonesInfo();
		}
		if(viewState.getEmailPicker()!=null){
			mEmailPicker.restoreViewState(viewState.getEmailPicker(), getDropDownEmailListener());	
			// Fetches the emails again; setEmailsInfo keeps the restored selected index when the
			// fresh list is installed.
			loadEmailsInfo();
		}
		setDataValidadeInfo(viewState.getDataValidade());
		
		
		/** Common **/
		initializeComponents();
		// Price fields are restored after initializeComponents, so their listeners are already in
		// place when the saved text is applied.
		restoreInputList(viewState.getFields());
	}
	
	/**
	 * Wires the secure-message toggle and the continue button, stores the price inputs as a tag,
	 * and installs the integer and decimal input behaviour. Both initialize paths call it.
	 */
	protected void initializeComponents() {
		
		mRootView.findViewById(R.id.alerta_alertado_toggle_cdo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Flips the flag and the check drawable together, so that the drawable always
            	// matches what getAlertaTipos will read.
            	if(!mensagemseguraSelected){
        			mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.list_check), null);
        			mensagemseguraSelected=true;
        		}
        		else{
        			mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        			mensagemseguraSelected=false;
        		}
            }
        });
		
		mRootView.findViewById(R.id.continue_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	navigateToNextStep();
            }
        });
		
		// The same holder object is read back by both validators through getTag, so the inputs
		// parsed there are the ones set up here.
		final ViewHolder vHolder = new ViewHolder();
		vHolder.input1 = mPrecoInteiro;
		vHolder.input3 = mPrecoDecimal;
		mPrecoInputs.setTag(vHolder);
		
		setIntegerAmountInputListeners(vHolder.input1, vHolder.input3);
		setDecimalAmountInputListeners(vHolder.input3);
		// Passes the 13-character integer limit to LayoutUtils.setJumpToNextBox, together with the
		// decimal box.
		LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input3, AMOUNT_INTEGER_MAX_CHARACTERS);
		
	}
	
	/**
	 * Applies saved field states by matching view ids; a saved state whose id matches neither
	 * price input is ignored.
	 */
	protected void restoreInputList(List<InputFieldViewState> inputs){
		for (InputFieldViewState input : inputs) {
			
			if(input.getId()==R.id.limite_integer_amount)
				input.AplyState(mPrecoInteiro);
			else if(input.getId()==R.id.limite_decimal_amount)
				input.AplyState(mPrecoDecimal);
			
		}
	}
	
	/**
	 * Checks the security form and collects every error before reporting, rather than stopping at
	 * the first one. It returns a filled request, or null after the errors have been shown. The
	 * market is required only while its picker is visible, so the funds path passes without one.
	 * The price is checked only when a security is picked, using that security's number of decimal
	 * places.
	 */
	protected AlertaEspecieAddIn validateInputsEspecie() {
		
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
		AlertaEspecieAddIn inObject = new AlertaEspecieAddIn();
		
		if( mNaturezaPicker.getItemSelected()==null){
			mNaturezaPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.tipo.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.tipo.error.empty")));
		}
		
		if(mMercadosPicker.getItemSelected()==null && mMercadosPicker.getVisibility()==View.VISIBLE){
			mMercadosPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.mercado.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.mercado.error.empty")));
		}
		
		if(mEspeciesPicker.getItemSelected()==null){
			mEspeciesPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.especie.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.especie.error.empty")));
		}else{
			
			// With no market selected (the funds path) the id is 0; a market code that is not a
			// decimal integer makes parseInt throw NumberFormatException.
			inObject.setMercadoId(Integer.parseInt(mMercadosPicker.getItemSelected()!=null?mMercadosPicker.getItemSelected().getCodigo():"0"));
			inObject.setEspecie(mEspeciesPicker.getItemSelected());
			
			//Valor Amount
			final ViewHolder vHolder = (ViewHolder) mPrecoInputs.getTag();
			MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, mEspeciesPicker.getItemSelected().getNumeroCasasDecimais());
		
			// A missing or zero amount marks both price boxes in error, each linked to the other.
			if(amount == null || amount.getValueLong()==0){
				((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input3});
				((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input1});
				
				errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.preco.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.preco.error.empty")));
			}else{
				inObject.setValor(amount.getValueLong());
			}
		}
		
		
		// At least one channel (secure message, email or SMS) must be chosen; getAlertaTipos
		// builds a new list on each call.
		if(getAlertaTipos().getLista().size()>0)
			inObject.setListaTiposAlertas(getAlertaTipos());
		else
			errorMessages.add(new ErrorMessage("", (Literals.getLabel(mContext,"bolsa.alerta.errodestinatario"))));
		
		/** Data Valor **/
		inObject.setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
		if(errorMessages.size()>0){
			String mainMessage = Literals.getLabel(mContext,"pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
			// A null return tells modeAlertaEspecie not to send anything.
			inObject=null;
		}
		
	
		
		return inObject;
	}
	
	
	/**
	 * Index counterpart of validateInputsEspecie. The channel and date checks run only when an
	 * index is picked, so a form with no index reports the natureza and index errors but not a
	 * missing recipient.
	 */
	protected AlertaIndiceAddIn validateInputsIndice() {
		
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
		AlertaIndiceAddIn inObject = new AlertaIndiceAddIn();
		
		if( mNaturezaPicker.getItemSelected()==null){
			mNaturezaPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.tipo.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.tipo.error.empty")));
		}
			
		if(mIndicesPicker.getItemSelected()==null){
			mIndicesPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.indice.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.indice.error.empty")));
		}else{
			inObject.setEspecie(mIndicesPicker.getItemSelected());
			
			//Valor Amount
			final ViewHolder vHolder = (ViewHolder) mPrecoInputs.getTag();
			// The decimal places come from the request object itself, the same source the index
			// listener uses for the quote and for the input length.
			MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1, vHolder.input3, inObject.getNumeroCasasDecimais());
		
			if(amount == null || amount.getValueLong()==0){
				((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input3});
				((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input1});
				
				errorMessages.add(new ErrorMessage(Literals.getLabel(mContext,"bolsa.alerta.step1.preco.error.titulo"), Literals.getLabel(mContext,"bolsa.alerta.step1.preco.error.empty")));
			}else{
				inObject.setValor(amount.getValueLong());
			}
			
			if(getAlertaTipos().getLista().size()>0)
				inObject.setListaTiposAlertas(getAlertaTipos());
			else
				errorMessages.add(new ErrorMessage("", (Literals.getLabel(mContext,"bolsa.alerta.errodestinatario"))));
			
			/** Data Valor **/
			inObject.setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
		}
		if(errorMessages.size()>0){
			String mainMessage = Literals.getLabel(mContext,"pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
			inObject=null;
		}
		
	
		
		return inObject;
	}
	
	/**
	 * Sends the request as a task registered under AlertaEspecieAdicionarTask; the callback in
	 * modeAlertaEspecie removes that task.
	 */
	protected void createAlertaEspecie(AlertaEspecieAddIn inObject, ServerResponseListener listener){
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaEspecieAdicionar(
					inObject, 
					listener), ViewTaskManager.ViewTaskManagerEnum.AlertaEspecieAdicionarTask);
	}
	
	/**
	 * Sends the index request under AlertaIndiceAdicionarTask; the callback in modeAlertaIndice
	 * removes it.
	 */
	protected void createAlertaIndice(AlertaIndiceAddIn inObject, ServerResponseListener listener){
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaIndiceAdicionar(
					inObject, 
					listener), ViewTaskManager.ViewTaskManagerEnum.AlertaIndiceAdicionarTask);
	}
	
	/**
	 * Builds the notification list in a fixed order: secure message, then email, then SMS. The
	 * secure entry has an empty address. For example, with the toggle on and an email chosen, the
	 * list holds a type-6 entry and a type-3 entry carrying that email address.
	 */
	private AlertaTipoLista getAlertaTipos(){
		
		List<AlertaTipo> lstAlertaTipo = new ArrayList<AlertaTipo>();
		AlertaTipoLista atl = new AlertaTipoLista();
		
		if(mensagemseguraSelected){
			AlertaTipo atSecure = new AlertaTipo();
			atSecure.setEnderecoNotificacao("");
			atSecure.setTipoNotificacao(AlertaTipoEnum.CAIXA_SEGURA.getId());
			lstAlertaTipo.add(atSecure);
		}
		if(mEmailPicker.getItemSelected()!=null){
			AlertaTipo atEmail = new AlertaTipo();
			atEmail.setEnderecoNotificacao(mEmailPicker.getItemSelected());
			atEmail.setTipoNotificacao(AlertaTipoEnum.EMAIL.getId());
			lstAlertaTipo.add(atEmail);
		}
		if(mPhonePicker.getItemSelected()!=null){
			AlertaTipo atPhone = new AlertaTipo();
			atPhone.setEnderecoNotificacao(mPhonePicker.getItemSelected());
			atPhone.setTipoNotificacao(AlertaTipoEnum.SMS.getId());
			lstAlertaTipo.add(atPhone);
		}
		
		atl.setLista(lstAlertaTipo);
		
		return atl;
		
	}
	
	/**
	 * Routes by natureza server code: "IDX" goes to the index layout, "100" to the funds layout,
	 * and any other code to that natureza's markets.
	 */
	protected PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener getDropDownNaturezasListener(){
		return new PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener() {
			@Override
			public void naturezaPicked(Natureza pickedNatureza) {
				if(pickedNatureza.getServerCode().equals("IDX")){
					loadIndicesInfo();
				}else if(pickedNatureza.getServerCode().equals("100")){
					loadFundosInfo();
				}else{
					loadMercadosInfo(pickedNatureza);
				}
			}
		};
	}
	
	/**
	 * Any market pick reloads the securities for the current natureza and market.
	 */
	protected PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener getDropDownMercadosListener(){
		return new PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener() {
			@Override
			public void mercadoPicked(Mercado pickedMercado) {
				loadEspeciesInfo();
			}
		};
	}
	
	
	/**
	 * Shows the price inputs and the quote of the picked security, then limits the decimal box to
	 * that security's number of decimal places. The unit beside the price follows the selected
	 * natureza: "%" for OBRIGACOES, otherwise the euro placeholder literal.
	 */
	protected PrivHomeDropDownBoxButtonAlertaEspecies.DropDownAlertaEspecieListener getDropDownAlertaEspeciesListener(){
		return new PrivHomeDropDownBoxButtonAlertaEspecies.DropDownAlertaEspecieListener() {
			@Override
			public void especiePicked(AlertaEspecie pickedEspecie) {
				LayoutUtils.showLoading(mContext);
				
				showEspecie();
				// For funds, the nominal value falls back first to the last value when that is
				// positive, then to the first value. For example, a nominal value of 0 and a last
				// value of 1530 show 1530.
				if(pickedEspecie.getNaturezaEspecieId().equals("100")){
					
					long val = pickedEspecie.getValNom();
					if(val==0 && pickedEspecie.getValNomUltimo()>0)
						val = pickedEspecie.getValNomUltimo();
					else if(val==0)
						val = pickedEspecie.getValNomPrimeiro();
					
					setCotacao(new MonetaryValue(val, pickedEspecie.getNumeroCasasDecimais()).getValueString(), " a " + SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pickedEspecie.getDataActualizacao())) + " \u00e0s " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(pickedEspecie.getDataActualizacao())));
				}
				else{
				
					int nCasas = pickedEspecie.getNumeroCasasDecimais();
					// Bonds show their quote with two decimal places whatever the security's own
					// count; setPrecoEnabled below still uses the security's own count.
					if(pickedEspecie.getNaturezaEspecieId().equals(OBRIGACOES)){
						nCasas=2;
					}
					
					// Uses the live Reuters price and quote time when a Reuters record exists;
					// otherwise the nominal value and the update date.
					setCotacao(new MonetaryValue((pickedEspecie.getReutersId()!=null?pickedEspecie.getReutersId().getLast():pickedEspecie.getValNom()), nCasas).getValueString(), " a " 
																																								+ SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pickedEspecie.getReutersId()!=null?pickedEspecie.getReutersId().getDataCotacao():pickedEspecie.getDataActualizacao())) 
																																								+ " \u00e0s " 
																																								+ SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(pickedEspecie.getReutersId()!=null?pickedEspecie.getReutersId().getDataCotacao():pickedEspecie.getDataActualizacao())));			}
				
				setPrecoEnabled(pickedEspecie.getNumeroCasasDecimais());
				
				// Reads the natureza picker's selection, which must be non-null here.
				mPrecoMoeda.setTextAndResizeFont((OBRIGACOES).equals(mNaturezaPicker.getItemSelected().getServerCode())?"%":Literals.getLabel(mContext, "placeholder.eur"), mAvailableWidth);

				LayoutUtils.hideLoading(mContext);
			}
		};
	}
	
	/**
	 * Index quotes use the live Reuters price and time; the decimal places come from a new
	 * AlertaIndiceAddIn, the same source validateInputsIndice uses.
	 */
	protected PrivHomeDropDownBoxButtonIndices.DropDownAlertaIndiceListener getDropDownAlertaIndicesListener(){
		return new PrivHomeDropDownBoxButtonIndices.DropDownAlertaIndiceListener() {
			@Override
			public void indicePicked(AlertaEspecieReutersIndice pickedIndice) {
				LayoutUtils.showLoading(mContext);
				showEspecie();
				setCotacao(new MonetaryValue(pickedIndice.getReutersId().getLast(), new AlertaIndiceAddIn().getNumeroCasasDecimais()).getValueString(), " a " + SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pickedIndice.getReutersId().getDataCotacao())) + " \u00e1s " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(pickedIndice.getReutersId().getDataCotacao())));
				setPrecoEnabled(new AlertaIndiceAddIn().getNumeroCasasDecimais());
				LayoutUtils.hideLoading(mContext);
			}
		};
	}
	
	
	/**
	 * A phone pick needs no immediate action, because getAlertaTipos reads the picker's selection
	 * at validation time.
	 */
	protected PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener getDropDownPhoneListener(){
		return new PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener() {
			@Override
			public void phonePicked(String pickedPhone) {
				
			}
		};
	}
	
	/**
	 * Same as the phone listener: the email selection is read only when the request is built.
	 */
	protected PrivHomeDropDownBoxButtonEmails.DropDownEmailListener getDropDownEmailListener(){
		return new PrivHomeDropDownBoxButtonEmails.DropDownEmailListener() {
			@Override
			public void emailPicked(String pickedEmail) {
				
			}
		};
	}
	
	/**
	 * Fetches the naturezas, the market map and the index list in one call. The task is removed
	 * first, so a later call can register it again. Only a non-null handled response is used, and
	 * the natureza picker is filled only when the list is non-empty.
	 */
	protected void loadDadosEcran(){
		
		ViewTaskManager.launchTask(BolsaViewModel.getBolsaAlertasDadosEcran(
						new ServerResponseListener(){
	
							@Override
							public void taskDone(GenericServerResponse result) {
								ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaAlertasDadosTask);
								final AlertaDadosEcranOut resultOut=(AlertaDadosEcranOut)GeneralUtils.handleResponse(result, mContext);
								if(resultOut!=null){
									mNaturezaList = resultOut.getListaNaturezas();
									mMercadosPorNaturezaList=resultOut.getListaMercadosPorNatureza();
									mAlertaEspecieReutersIndiceList = resultOut.getListaAlertaEspecieReutersIndice().getLista();
									
									if(mNaturezaList!=null && mNaturezaList.size()>0)
										setNaturezasInfo();
								}
							}
						}
		), ViewTaskManager.ViewTaskManagerEnum.BolsaAlertasDadosTask);
	}
	
	
	/**
	 * Shows the loading indicator and hides it in the callback whether or not the response was
	 * usable. The email picker is filled only on a usable response.
	 */
	protected void loadEmailsInfo() {
		LayoutUtils.showLoading(mContext);
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getEmails(
				new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EmailsTask);
						ClienteEmailListaOut clienteEmailListaOut=(ClienteEmailListaOut) GeneralUtils.handleResponse(result, mContext);
						if( clienteEmailListaOut != null){
							setEmailsInfo(((ClienteEmailListaOut) result.getOutResult()).getClienteEmails());
						}
						LayoutUtils.hideLoading(mContext);
					}
				}), ViewTaskManager.ViewTaskManagerEnum.EmailsTask);
	}
	
	/**
	 * Defers the phone fetch until the picker is tapped, and fetches again on each tap. After a
	 * non-empty list has been installed, the picker's own onClick runs with the tapped view, so
	 * the drop-down behaviour proceeds only once numbers exist.
	 */
	protected void loadPhonesInfo() {
		
		mPhonePicker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View vArg) {
				LayoutUtils.showLoading(mContext);
				ViewTaskManager.launchTask(GestorDedicadoViewModel.getMobilePhones(
						new ServerResponseListener() {
							
							@Override
							public void taskDone(GenericServerResponse result) {
								ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.MobilePhonesTask);
								ClienteMobileTelephoneListaOut clienteTelefonesListaOut = (ClienteMobileTelephoneListaOut)GeneralUtils.handleResponse(result, mContext);
								if( clienteTelefonesListaOut != null ){
									
									setPhonesInfo(((ClienteMobileTelephoneListaOut) result.getOutResult()).getListaMobileTelephones());
									if( clienteTelefonesListaOut.getListaMobileTelephones().size() > 0)
										mPhonePicker.onClick(vArg);
									
								}
								LayoutUtils.hideLoading(mContext);
							}
						}), ViewTaskManager.ViewTaskManagerEnum.MobilePhonesTask);				
			}
		});
	}
	
	/**
	 * Funds have no market: the market selection is cleared and the securities are loaded with
	 * market id 0.
	 */
	protected void loadFundosInfo(){
		LayoutUtils.showLoading(mContext);
		setFundosVisibility();
		mMercadosPicker.removeItemSelected();
		loadEspeciesInfo();
	}
	
	/**
	 * Shows the markets of the selected natureza. It does nothing when the market map is missing
	 * or empty, or when no natureza is selected; the natureza argument itself is not read.
	 */
	protected void loadMercadosInfo(Natureza natureza){
		LayoutUtils.showLoading(mContext);
		if(mMercadosPorNaturezaList!=null && mMercadosPorNaturezaList.size()>0 && mNaturezaPicker.getItemSelected()!=null){
			setMercadosVisibility();
			mMercadoList=mMercadosPorNaturezaList.get(mNaturezaPicker.getItemSelected().getServerCode());
			setMercadosInfo();
		}
	}
	
	/**
	 * Switches to the index layout and clears the market and security selections, so the security
	 * path cannot see stale picks.
	 */
	protected void loadIndicesInfo(){
		LayoutUtils.showLoading(mContext);
		setIndicesVisibility();
		if(mAlertaEspecieReutersIndiceList!=null)
			setIndicesInfo();
		mMercadosPicker.removeItemSelected();
		mEspeciesPicker.removeItemSelected();
	}
	
	/**
	 * Requests the securities for the selected natureza, with market id 0 for "100" and the
	 * selected market's code otherwise; for other naturezas a market must already be selected. A
	 * non-empty result shows the security picker and the continue controls, and clears any index
	 * pick. An empty result hides them and shows a warning.
	 */
	protected void loadEspeciesInfo(){
		LayoutUtils.showLoading(mContext);
		AlertaEspecieListaIn alertaEspecieIn = new AlertaEspecieListaIn();
		if(!mNaturezaPicker.getItemSelected().getServerCode().equals("100"))
			alertaEspecieIn.setMercadoId(Integer.parseInt(mMercadosPicker.getItemSelected().getCodigo()));
		else
			alertaEspecieIn.setMercadoId(0);
		alertaEspecieIn.setNaturezaServerCode(mNaturezaPicker.getItemSelected().getServerCode());
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaEspecies(
				alertaEspecieIn, new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.EspeciesTask);
						LayoutUtils.hideLoading(mContext);
						final AlertaEspecieListaOut resultOut=(AlertaEspecieListaOut) GeneralUtils.handleResponse(result, mContext);
						if(resultOut!=null){
							mEspecieList = resultOut.getLista();
							// An empty list hides the continue button, so a form with no security
							// to pick cannot be submitted.
							if(mEspecieList.size()>0){
									((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.VISIBLE);
									mEspeciesPicker.setVisibility(View.VISIBLE);
									
									((LinearLayout)mRootView.findViewById(R.id.base_container)).setVisibility(View.VISIBLE);
									((CGDButton)mRootView.findViewById(R.id.continue_button)).setVisibility(View.VISIBLE);
									
									setEspeciesInfo();
									mIndicesPicker.removeItemSelected();
							}else{
								((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.GONE);
								mEspeciesPicker.setVisibility(View.GONE);
								
								((LinearLayout)mRootView.findViewById(R.id.base_container)).setVisibility(View.GONE);
								((CGDButton)mRootView.findViewById(R.id.continue_button)).setVisibility(View.GONE);
								
								showError(Literals.getLabel(mContext,"bolsa.alerta.step1.especie.warning.empty"));
							}
						}
					}
				}), ViewTaskManager.ViewTaskManagerEnum.AlertaEspeciesTask);
	}
	
	protected void setEspeciesInfo() {
		// Installs the list with a prompt literal and index 0, with a listener that shows the
		// quote of the picked security.
		mEspeciesPicker.setList(mEspecieList, Literals.getLabel(mContext,"bolsa.alerta.step1.especie.seleccione"), 0, getDropDownAlertaEspeciesListener());
	}
	
	protected void setEmailsInfo(final List<String> lstEmail){
		mEmailList=lstEmail;
		// Keeps the picker's current index, so a restored or preset selection survives the reload;
		// the picker is disabled for an empty list.
		mEmailPicker.setList(mEmailList, Literals.getLabel(mContext, "bolsa.alerta.step1.alertado.email.titulo"), mEmailPicker.getSelectedIndex(), getDropDownEmailListener());
		mEmailPicker.setEnabled(mEmailList.size()>0);
	}
	
	protected void setPhonesInfo(final List<String> lstPhone){
		mPhoneList=lstPhone;
		// Same pattern as the emails, keeping the current index; the picker is disabled when the
		// list is empty.
		mPhonePicker.setList(mPhoneList, Literals.getLabel(mContext, "bolsa.alerta.step1.alertado.sms.titulo"), mPhonePicker.getSelectedIndex(), false, getDropDownPhoneListener());
		mPhonePicker.setEnabled(mPhoneList.size()>0);
	}
	
	/**
	 * Wires the date field to open the calendar, then shows and stores the given date.
	 */
	protected void setDataValidadeInfo(Date date){
		
		mDataPicker.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View view) {
				// Anchors the calendar at the field's horizontal centre and top edge. For example,
				// a field at x=100 that is 200 px wide gives popupX=200.
				int popupX = LayoutUtils.getLocationOnScreen(view)[0] + view.getMeasuredWidth()/2;
				int popupY = LayoutUtils.getLocationOnScreen(view)[1];
				showCalendar(popupX, popupY);
			}
		});
		
		setCurrentDate(date);
		
	}
	
	/**
	 * Reveals the price label and inputs; called by both pick listeners before the quote is shown.
	 */
	protected void showEspecie(){
		((CGDTextView)mRootView.findViewById(R.id.limite_amount_inputs_label)).setVisibility(View.VISIBLE);
		((RelativeLayout)mRootView.findViewById(R.id.limite_amount_inputs)).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Turns each Alerta into a row holding the formatted limit value, the currency and the expiry
	 * date, and binds them to the row layout. The list height is fixed at 100 px per alert, for
	 * example 300 px for three alerts, so the list is not scrolled inside the page.
	 */
	protected void setListaAlertasInfo() {
		
		List<Map<String, String>> 	lstMapAlerta	=	new ArrayList<Map<String,String>>();
		
		HashMap<String, String> map;
		final String CELL_COTACAO	=	"Cotacao";
		final String CELL_MOEDA	=	"Moeda";
		final String CELL_VALIDADE	=	"Validade";
		for(final Alerta alerta:mAlertaList){
			map = new HashMap<String, String>();
			map.put(CELL_COTACAO, new MonetaryValue(alerta.getLimitValue(),alerta.getNumeroCasasDecimais()).getValueString());
			map.put(CELL_MOEDA, alerta.getMoeda());
			map.put(CELL_VALIDADE, SessionCache.getDateFormat().format(SessionCache.convertStringToDate(alerta.getExpirationDate())));
			lstMapAlerta.add(map); 
		}
		
		SimpleAdapter sAdapter = new SimpleAdapter(mContext, lstMapAlerta, R.layout.widget_priv_bolsa_alerta_criar_lista_row, new String[]{CELL_COTACAO,CELL_MOEDA, CELL_VALIDADE}, new int[]{ R.id.alerta_lista_cotacao_celula, R.id.alerta_lista_moeda_celula, R.id.alerta_lista_validade_celula });
		
		mAlertas.setAdapter(sAdapter);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mAlertaList.size()*100);
		lp.addRule(RelativeLayout.BELOW, R.id.alerta);
		mAlertas.setLayoutParams(lp);
		mAlertas.setDividerHeight(0);
		
		
		setAlertasPlaceholder();
		
	}
	
	/**
	 * Installs the markets with a prompt literal and index 0; a market pick triggers
	 * loadEspeciesInfo.
	 */
	protected void setMercadosInfo(){
		mMercadosPicker.setList(mMercadoList, Literals.getLabel(mContext,"bolsa.alerta.step1.opcao.seleccione"), 0, null, true, getDropDownMercadosListener());
	}
	
	protected void setIndicesInfo(){
		mIndicesPicker.setList(mAlertaEspecieReutersIndiceList, Literals.getLabel(mContext,"bolsa.alerta.step1.opcao.seleccione"), 0, true, null, getDropDownAlertaIndicesListener());
	}
	
	/**
	 * Installs the naturezas with a prompt and index 0; a pick is routed by
	 * getDropDownNaturezasListener.
	 */
	protected void setNaturezasInfo(){
		mNaturezaPicker.setNaturezaList(mNaturezaList, Literals.getLabel(mContext,"bolsa.alerta.step1.opcao.seleccione"), 0, null, true, getDropDownNaturezasListener());
	}
	
	/**
	 * Market layout: the quote block goes below the security picker and the quote is reset. The
	 * index controls are hidden, and the market and security pickers are shown.
	 */
	protected void setMercadosVisibility(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, mEspeciesPicker.getId());
		mRootView.findViewById(R.id.transactions_step1_cotacao).setLayoutParams(params);
		setCotacaoEmpty("bolsa.alerta.step1.cotacao.especies.seleccione", "bolsa.alerta.step1.alertas.especies.titulo","bolsa.alerta.step1.alertas.especies.seleccione");
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_indice)).setVisibility(View.GONE);
		mIndicesPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_mercado)).setVisibility(View.VISIBLE);
		mMercadosPicker.setVisibility(View.VISIBLE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.VISIBLE);
		mEspeciesPicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Funds layout: the same as the market layout except that the market header and picker are
	 * hidden.
	 */
	protected void setFundosVisibility(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, mEspeciesPicker.getId());
		mRootView.findViewById(R.id.transactions_step1_cotacao).setLayoutParams(params);
		setCotacaoEmpty("bolsa.alerta.step1.cotacao.especies.seleccione", "bolsa.alerta.step1.alertas.especies.titulo","bolsa.alerta.step1.alertas.especies.seleccione");
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_indice)).setVisibility(View.GONE);
		mIndicesPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_mercado)).setVisibility(View.GONE);
		mMercadosPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.VISIBLE);
		mEspeciesPicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Index layout: the quote block goes below the index picker, and only the index controls are
	 * shown. The continue controls appear at once, since no further load is needed.
	 */
	protected void setIndicesVisibility(){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, mIndicesPicker.getId());
		mRootView.findViewById(R.id.transactions_step1_cotacao).setLayoutParams(params);
		setCotacaoEmpty("bolsa.alerta.step1.cotacao.indices.seleccione", "bolsa.alerta.step1.alertas.indices.titulo", "bolsa.alerta.step1.alertas.indices.seleccione");
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_indice)).setVisibility(View.VISIBLE);
		mIndicesPicker.setVisibility(View.VISIBLE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_mercado)).setVisibility(View.GONE);
		mMercadosPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.GONE);
		mEspeciesPicker.setVisibility(View.GONE);
		
		((LinearLayout)mRootView.findViewById(R.id.base_container)).setVisibility(View.VISIBLE);
		((CGDButton)mRootView.findViewById(R.id.continue_button)).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Ao perder o foco completa a parte decimal com zeros; ao ganhar o foco
	 * limpa a caixa se contiver apenas os zeros de preenchimento.
	 */
	protected void setDecimalAmountInputListeners(final EditText edittext) {
		// The padding count comes from MonetaryValue.numDecimalPlacesAlertas, not from the
		// per-security count set by setPrecoEnabled.
		edittext.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {

				if (!hasFocus) {
					// Appends one zero for each place missing from the starting length. With two
					// places, "5" becomes "50"; text already at or above the count is left alone.
					for (int i = edittext.getText().toString().length(); i < MonetaryValue.numDecimalPlacesAlertas; i++) {
						edittext.setText(edittext.getText() + "0");
					}
				} else {
					if (edittext.getText().toString().equals(Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesAlertas))) {
						edittext.setText("");
					}
				}
			}
		});
	}
	
	/**
	 * Keeps the integer box from being empty once it is left: an empty box becomes "0" when it
	 * loses focus, and a lone "0" is cleared when it gains focus so typing starts fresh.
	 */
	protected void setIntegerAmountInputListeners(final EditText edittext, final EditText decimalEditText) {
		edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (edittext.getText().toString().equals("0"))
						edittext.setText("");
				} else {
					if (edittext.getText().toString().equals(""))
						edittext.setText("0");
				}
			}
		});
		
		// Lets a typed decimal separator move the user to the decimal box, since the integer box
		// accepts no separator.
		edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//nothing to do
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//nothing to do
			}
			
			/**
			 * Ao surgir um separador decimal, remove-o e passa o foco para a parte decimal
			 */
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text, including the text cleared by the focus listener, needs no handling.
				if(s == null || s.toString().equals(""))
					return;
				
				String newValue = s.toString();
				// For example, "12," becomes "12" and focus moves to the decimals. The setText
				// call triggers this watcher again, but the new text has no separator, so that
				// second call makes no change.
				if(newValue.contains(".") || newValue.contains(",")){
					edittext.setText(newValue.replace(".", "").replace(",", ""));
					decimalEditText.requestFocus();
				}
			}
		});
	} 
		
	/**
	 * Opens the tablet or smartphone calendar and limits the selectable range to between
	 * yesterday's date and the end of the month six years ahead, with the current expiry date
	 * preselected. A chosen date replaces the expiry date and its label.
	 */
	private CalendarioPopupView showCalendar(int x, int y) {
		
		Context context = mRootView.getContext();
		CalendarioPopupView calendario;
		
		if (LayoutUtils.isTablet(context)) 
			calendario = new CalendarioPopupView(context);
		else
			calendario = new CalendarioPopupViewSmartphone(context);
	
		Calendar calMin = Calendar.getInstance();
		// The disabled-before boundary is this moment one day ago, so today's date stays
		// selectable.
		calMin.add(Calendar.DAY_OF_MONTH, -1);
		calendario.getCalendarObject().setDisabledDateBefore(calMin.getTime());
		
		Calendar calMax = Calendar.getInstance();
		calMax.add(Calendar.YEAR, 6);
		// Moves forward to the last day of that month; for example, day 10 of a 31-day month moves
		// 21 days to day 31.
		calMax.add(Calendar.DAY_OF_MONTH, calMax.getActualMaximum(Calendar.DAY_OF_MONTH) - calMax.get(Calendar.DAY_OF_MONTH));
		calendario.getCalendarObject().setDisabledDateAfter(calMax.getTime());
		
		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
			@Override
			public void onDateChosen(long date) {
				setCurrentDate(new Date(date));
			}
		});
		
		calendario.getCalendarObject().setDate(mDataSelected.getTime());

		calendario.show((ViewGroup)mDataPicker.getRootView(), x, y);
		
		return calendario;
	}
	
	/**
	 * Updates the label and mDataSelected together, so the shown date and the one sent to the
	 * server always match.
	 */
	private void setCurrentDate(Date date) {
		
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(date);
		
		mDataPicker.setText(GeneralUtils.getDateString(calendar));
		mDataSelected = date;
		
	}
		
	/**
	 * Clears focus from both price boxes first, so their focus listeners fill an empty integer
	 * part with "0" and pad the decimals before validation parses them. The index path runs only
	 * when the selected natureza is "IDX"; every other case, including no selection, goes to the
	 * security path.
	 */
	protected void navigateToNextStep() {
		
		mPrecoInteiro.clearFocus();
		mPrecoDecimal.clearFocus();
		
		if(mNaturezaPicker.getItemSelected()!=null && mNaturezaPicker.getItemSelected().getServerCode().equals("IDX")){
					
			modeAlertaIndice();
		}else{
			
			modeAlertaEspecie();
		}
	}
	
	/**
	 * Shows the loading indicator, validates, and sends the request. When validation fails it
	 * hides the indicator through the activity, which needs mContext to be a PrivateHomeActivity
	 * or the cast throws. In the callback, an empty message result means success and leads back to
	 * the list with the server's message; any other result is shown as an error on this popup.
	 */
	protected void modeAlertaEspecie(){
		
		
		LayoutUtils.showLoading(mContext);
		AlertaEspecieAddIn inObj = validateInputsEspecie();
		if(inObj!=null){
			createAlertaEspecie(inObj, 
					new ServerResponseListener(){
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AlertaEspecieAdicionarTask);
							LayoutUtils.hideLoading(mContext);
							GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
							if(outModel!=null){
								if(outModel.getMessageResult().equals("")){
									final AlertaEspecieAddOut resultOut=(AlertaEspecieAddOut)outModel.getOutResult();
									if(resultOut!=null){
										goToListaAlertas(resultOut.getMensagem());
										
									}
								}else{
									showError(outModel.getMessageResult());
								}
							}
								
						}
						
	        });	
		}else{
			((PrivateHomeActivity)mContext).hideLoading();
		}
	}
	
	/**
	 * Index counterpart of modeAlertaEspecie, with the same loading, validation and result
	 * handling, but using the index request and task.
	 */
	protected void modeAlertaIndice(){
		
		
		LayoutUtils.showLoading(mContext);
		AlertaIndiceAddIn inObj = validateInputsIndice();
		if(inObj!=null){
			createAlertaIndice(inObj, 
					new ServerResponseListener(){
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AlertaIndiceAdicionarTask);
							LayoutUtils.hideLoading(mContext);
							GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);
							if(outModel!=null){
								if(outModel.getMessageResult().equals("")){
									final AlertaIndiceAddOut resultOut=(AlertaIndiceAddOut)outModel.getOutResult();
									if(resultOut!=null){
										goToListaAlertas(resultOut.getMensagem());
										
									}
								}else{
									showError(outModel.getMessageResult());
								}
							}
								
						}
						
	        });	
		}else{
			((PrivateHomeActivity)mContext).hideLoading();
		}
	}
	
	/**
	 * Requests the existing alerts of one security, ordered by description rather than by date;
	 * security data is requested unless the natureza is "IDX". A natureza must be selected. The
	 * response replaces mAlertaList and is rendered by setListaAlertasInfo.
	 */
	protected void loadAlertaLista(Long especieId){
		
		AlertaListaIn alertaListaIn = new AlertaListaIn();
		alertaListaIn.setIsToGetEspecie((!mNaturezaPicker.getItemSelected().getServerCode().equals("IDX"))?true:false);
		
		alertaListaIn.setIsToOrderByData(false);
		alertaListaIn.setIsToOrderByDescricao(true);
		
		alertaListaIn.setFilteredByEspecieId(true);
		alertaListaIn.setEspecieId(especieId);
		
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaLista(alertaListaIn, 
				new ServerResponseListener(){

					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AlertaListaTask);
						LayoutUtils.hideLoading(mContext);
						final AlertaListaOut resultOut=(AlertaListaOut)GeneralUtils.handleResponse(result, mContext);
						if(resultOut!=null){
							mAlertaList = resultOut.getListaAlertas();
							setListaAlertasInfo();
						}
					}
				}
        ), ViewTaskManager.ViewTaskManagerEnum.AlertaListaTask);
	}
	
	/**
	 * Resets the quote area to blank. The validity line becomes INVISIBLE rather than GONE, so it
	 * keeps its space; the three literal keys are not read by the body.
	 */
	protected void setCotacaoEmpty(String strCotacaoSeleccione, String strAlertasTitulo, String strAlertasSeleccione){
		((CGDTextView)mRootView.findViewById(R.id.cotacao_label)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_empty)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_coin)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_validade)).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows the quote value, its unit and its validity, each resized to fit mAvailableWidth. The
	 * unit is hidden for "IDX" and shown as "%" for OBRIGACOES. A natureza must be selected.
	 */
	protected void setCotacao(String strValue, String strDataValidade){
		((CGDTextView)mRootView.findViewById(R.id.cotacao_label)).setVisibility(View.VISIBLE);
		
		((CGDTextView)mRootView.findViewById(R.id.cotacao_empty)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao)).setVisibility(View.VISIBLE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_coin)).setVisibility((!mNaturezaPicker.getItemSelected().getServerCode().equals("IDX"))?View.VISIBLE:View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_validade)).setVisibility(View.VISIBLE);
		
		mCotacao.setTextAndResizeFont(strValue, mAvailableWidth);
		
		mCotacaoMoeda.setTextAndResizeFont((OBRIGACOES).equals(mNaturezaPicker.getItemSelected().getServerCode())?"%":Literals.getLabel(mContext, "placeholder.eur"), mAvailableWidth);
		mCotacaoValidade.setTextAndResizeFont(strDataValidade, mAvailableWidth);
	}

	/**
	 * Shows the alert list and its header when there are alerts; otherwise shows the no-results
	 * literal in their place.
	 */
	protected void setAlertasPlaceholder(){
		if(mAlertaList.size()>0){
			((CGDTextView)mRootView.findViewById(R.id.alerta_empty)).setVisibility(View.GONE);
			((CGDTextView)mRootView.findViewById(R.id.alerta)).setVisibility(View.VISIBLE);
			mAlertas.setVisibility(View.VISIBLE);
		}else{
			((CGDTextView)mRootView.findViewById(R.id.alerta_empty)).setVisibility(View.VISIBLE);
			((CGDTextView)mRootView.findViewById(R.id.alerta_empty)).setText(Literals.getLabel(mContext,"bolsa.alerta.step1.alertas.noResults"));
			((CGDTextView)mRootView.findViewById(R.id.alerta)).setVisibility(View.GONE);
			mAlertas.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Limits the decimal box to numOfDecimalPlaces characters and enables both boxes. For example,
	 * 3 allows up to three decimal digits, and 0 allows no decimal input at all.
	 */
	protected void setPrecoEnabled(int numOfDecimalPlaces){
		mPrecoDecimal.setFilters(new InputFilter[] { new InputFilter.LengthFilter(numOfDecimalPlaces) });
		
		String strPaddingLeft = "";
		for(int i=0; i<numOfDecimalPlaces; i++)
			strPaddingLeft += "0";
		
		mPrecoInteiro.setEnabled(true);
		mPrecoDecimal.setEnabled(true);
	}
	
	/**
	 * Scans every constant and returns the one whose id matches, or null when none does; for
	 * example, 3 gives EMAIL and 4 gives null.
	 */
	public static AlertaTipoEnum getAlertaTipoEnum(int id){
		AlertaTipoEnum alertaTipoEnum = null;
		
		for (AlertaTipoEnum ate : AlertaTipoEnum.values()) {
			if (ate.getId() == id)
				alertaTipoEnum = ate;
		}
		
		return alertaTipoEnum;
	}
	
	/**
	 * Notification channels; the id is what getAlertaTipos sends as the notification type.
	 */
	public enum AlertaTipoEnum{
		SMS(2, "SMS"), 
		EMAIL(3, "E-mail"),
		CAIXA_SEGURA(6, "Caixa de correio");
		
		private int id;
		private String descricao;
		private AlertaTipoEnum(int id, String descricao){
			this.id = id;
			this.descricao = descricao;
		}
		
		public int getId() {
			return id;
		}
		
		public String getDescricao(){
			return descricao;
		}
	}
	
	/********************
	 * UTIL Methods     * 
	 ********************/
	
	public ViewGroup getView(){
		return mRootView;
	}

	/**
	 * Returns the page height computed in initLayout.
	 */
	public int getViewPagerHeight() {
		return mPageMinHeight;
	}
	
	/**
	 * Every message method delegates to mErrorWidget; the overloads without a flag animate.
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}
	
	public void showSuccessMessage(String message, boolean animated){
		mErrorWidget.showPositiveMessage(message, animated);
	}
	
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}

	public void showError(String message) {
		showError(message, true);
	}
	
	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}
	
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}

	/**
	 * Does the same as hideErrorMessage.
	 */
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	/**
	 * Sets mGoBackHome, then hands the message to GeneralUtils, which shows it as a blocking
	 * message and returns home.
	 */
	public void backToHome(String message){	
		mGoBackHome=true;
		GeneralUtils.showErrorMessageBlockingAndGoGome(getContext(), message);
	}
	
	/**
	 * Captures each picker's own state, the secure-message flag, the expiry date, both price
	 * fields as EditTextViewState and the error widget. The null checks guard the picker lookups
	 * made in initLayout.
	 */
	@Override
	public ViewState saveState() {
		PrivBolsaAlertaCriarViewState viewState = new PrivBolsaAlertaCriarViewState();
		
		if(mNaturezaPicker!=null)
			viewState.setNaturezaPicker(mNaturezaPicker.saveState());
		if(mMercadosPicker!=null)
			viewState.setMercadoPicker(mMercadosPicker.saveState());
		if(mEspeciesPicker!=null)
			viewState.setEspeciePicker(mEspeciesPicker.saveState());
		if(mIndicesPicker!=null)
			viewState.setIndicePicker(mIndicesPicker.saveState());
		
		viewState.mensagemSeguraSelected=mensagemseguraSelected;
		
		if(mPhonePicker!=null)
			viewState.setPhonePicker(mPhonePicker.saveState());
		if(mEmailPicker!=null)
			viewState.setEmailPicker(mEmailPicker.saveState());
		
		viewState.setDataValidade(mDataSelected);
		
		viewState.addField(new EditTextViewState(mPrecoInteiro));
		viewState.addField(new EditTextViewState(mPrecoDecimal));
		
		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
		
		return viewState;
	}

	/**
	 * A null state starts fresh with server loads. Any other state must be a
	 * PrivBolsaAlertaCriarViewState or the cast throws. The error widget's state is applied after
	 * initialize, so the restored message is the last thing set.
	 */
	@Override
	public void loadState(ViewState viewState) {
		
		if (viewState != null) {
			PrivBolsaAlertaCriarViewState mViewState = (PrivBolsaAlertaCriarViewState)viewState;
			initialize(mViewState);
			mViewState.getErrorWidget().AplyState(mErrorWidget);					
		} else {
			initialize();
		}
	}
	
}
