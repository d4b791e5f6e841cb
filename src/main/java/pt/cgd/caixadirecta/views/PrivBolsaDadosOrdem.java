/*
 * Builds the popup form that creates a market price alert, either on a security (especie) or on an
 * index. After construction inflates and binds the layout, initialize or loadState fills it:
 * server tasks load the natures, the markets per nature, the index list and the e-mail list, and
 * phones are fetched when their picker is tapped. Picking a nature chooses the index, fund or
 * market path; each path switches which pickers are shown and, for securities, requests the
 * securities list. Picking a security or index shows its quote and enables the price boxes.
 * Continue validates everything into an add request, sends it, and on success hands control back
 * to the parent list view with the server's message.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupView.CalendarListener;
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
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonAlertaEspecies.DropDownAlertaEspecieListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEmails;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonEmails.DropDownEmailListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonIndices.DropDownAlertaIndiceListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener;

/**
 * One instance owns its inflated tree, its pickers and the lists loaded into them, all mutated
 * from the listeners below. mListaView must be set through the four-argument show before any path
 * that returns to the list, and initialize or loadState must run before the user can continue.
 */
public class PrivBolsaDadosOrdem extends PopupView implements Restorable
{
	
	// Consts for natureza's servercode
	private static final String OBRIGACOES = "O10";
	
	/**
	 * Passed as the length limit to setJumpToNextBox, which links the integer price box to the
	 * decimal box.
	 */
	private final int AMOUNT_INTEGER_MAX_CHARACTERS = 13;
	
	/**
	 * Set only by backToHome.
	 */
	protected boolean mGoBackHome = false;
	
	/**
	 * Inflated in initLayout and never attached to a parent there; every findViewById lookup in
	 * this class goes through it, and both show methods attach it.
	 */
	protected ViewGroup mRootView;
	/**
	 * Carries a ViewHolder tag set in initializeComponents; both validators read the price boxes
	 * back through that tag.
	 */
	protected ViewGroup mPrecoInputs;
	protected CGDTextView mCotacaoLabel;
	protected CGDTextView mCotacao;
	protected CGDTextView mCotacaoMoeda;
	protected CGDTextView mCotacaoValidade;
	
	/**
	 * Displays the chosen validity date; setDataValidadeInfo makes a tap on it open the calendar.
	 */
	protected CGDTextView mDataPicker;
	protected CGDEditText mPrecoDecimal;
	protected CGDEditText mPrecoInteiro;
	protected CGDTextView mPrecoMoeda;
	protected CGDTextView mPrecoSeparador;
	
	/**
	 * Filled by setListaAlertasInfo with one row per alert in mAlertaList.
	 */
	protected ListView mAlertas;
	
	protected int mLayoutId;
	
	protected int mViewType = 0;
	protected Drawable mImageDrawable = null;
	protected boolean mImageDrawableBackVisible = false;
	protected String mLiteralId = null;
	
	protected List<View> mStepViews;
	protected int mCurrentStep = 1;
	
	/**
	 * Window height minus the top bar and header heights, computed once in initLayout and returned
	 * by getViewPagerHeight.
	 */
	protected int mPageMinHeight = -1;
	
	/**
	 * Width budget in pixels handed to setTextAndResizeFont for the quote and currency labels;
	 * initLayout derives it differently for tablets and phones.
	 */
	protected int mAvailableWidth;
	
	protected List<AlertaEspecie> mEspecieList;
	protected List<AlertaEspecieReutersIndice> mAlertaEspecieReutersIndiceList;
	protected List<Natureza> mNaturezaList;
	/**
	 * Keyed by nature server code; loadMercadosInfo looks up the selected nature's markets here.
	 */
	protected Map<String, List<Mercado>> mMercadosPorNaturezaList;
	protected List<Mercado> mMercadoList;
	protected List<String> mEmailList;
	protected List<String> mPhoneList;
	/**
	 * Starts empty so setAlertasPlaceholder can run before any list arrives; loadAlertaLista
	 * replaces it with the server's list.
	 */
	protected List<Alerta> mAlertaList = new ArrayList<Alerta>();
	protected PrivHomeDropDownBoxButtonNaturezas mNaturezaPicker;
	protected PrivHomeDropDownBoxButtonMercados mMercadosPicker;
	protected PrivHomeDropDownBoxButtonIndices mIndicesPicker;
	protected PrivHomeDropDownBoxButtonAlertaEspecies mEspeciesPicker;
	protected CGDButton mMensagemSegura;
	protected PrivHomeDropDownBoxButtonEmails mEmailPicker;
	protected PrivHomeDropDownBoxButtonPhones mPhonePicker;
	/**
	 * Written only by setCurrentDate. Both validators format it into the request and the calendar
	 * opens on it, so it must be set before either runs; both initialize paths set it through
	 * setDataValidadeInfo.
	 */
	protected Date mDataSelected;
	/**
	 * Flipped by the secure-message button; while true, getAlertaTipos adds a type 6 recipient
	 * with an empty address.
	 */
	protected boolean mensagemseguraSelected = false;
	
	protected ErrorMessagesWidget mErrorWidget;
	
	/**
	 * Parent list view, set only by the four-argument show; clearPopup and both goToListaAlertas
	 * methods dereference it.
	 */
	protected PrivBolsaAlertaListar mListaView;
	
	/**
	 * Each of the three constructors calls init after the superclass constructor, so the layout is
	 * inflated and every widget field is bound as soon as the view exists.
	 */
	public PrivBolsaDadosOrdem(Context context) {
		super(context);
		init(context);
	}

	
	public PrivBolsaDadosOrdem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	

	public PrivBolsaDadosOrdem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	

	/**
	 * Title literal, layout id and back-button flag must be assigned before initLayout, which
	 * reads all three while inflating.
	 */
	private void init(Context context)
	{
		mViewType       = 72;
		mLiteralId      = "bolsa.alerta.criar.titulo";
		mLayoutId       = R.layout.view_priv_bolsa_alerta_criar;
		mImageDrawable  = null;
		mImageDrawableBackVisible = true;
		mContext = context;
		
		initLayout(mContext);			
	}
	
	/**
	 * Stores the parent used by the no-argument show, which does nothing while it is null.
	 */
	public void setParentForPopup(ViewGroup parent)
	{
		this.parent = parent;
	}
	
	/**
	 * Attaches the root only; unlike the four-argument overload it neither records the list view
	 * nor adds the error widget.
	 */
	public void show()
	{
		if (parent != null)
	    	super.setView(mRootView, parent, 0, 0);
	}
	
	/**
	 * Records the list view, attaches the root at offset 0,0, then adds the error widget as a
	 * child of this popup with full width and zero height and gives it the error_widget id. The
	 * width and height arguments are not read.
	 */
	public void show(ViewGroup parent, int width, int height, PrivBolsaAlertaListar listaView)
	{
		mListaView = listaView;
		super.setView(mRootView, parent, 0, 0);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(layoutParams);
		mErrorWidget.setId(R.id.error_widget);
		addView(mErrorWidget);
	}

	/**
	 * The slide-in animation starts before the view becomes visible, so the first frame shown is
	 * already animating.
	 */
	@Override
	protected void display() {
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        startAnimation(anim);
        setVisibility(View.VISIBLE);		
	}

	/**
	 * Slides out to the right and dismisses only after the animation ends.
	 */
	@Override
	public void hide() {
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        anim.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Posting defers dismissPopup until the animation callback has returned, so the
				// view is removed outside the animation's own callback.
				post(new Runnable() {
					public void run() {
						dismissPopup();
					}
				});
			}
			
		});
		startAnimation(anim);
	}
	
	/**
	 * Delegates to the list view; requires mListaView from the four-argument show.
	 */
	public void clearPopup()
	{
		mListaView.clearPopup();
	}
	
	/**
	 * Back path: refreshes the list with flag false and shows no message.
	 */
	public void goToListaAlertas()
	{
		mListaView.refreshAlertaLista(false);
	}
	
	/**
	 * Success path. Clicking back runs the back listener, which on its first use also calls
	 * goToListaAlertas() with flag false; the refresh with flag true and the success message then
	 * follow.
	 */
	public void goToListaAlertas(String mensagem)
	{
		mRootView.findViewById(R.id.back).performClick();
		mListaView.refreshAlertaLista(true);
		mListaView.showSuccessMessage(mensagem);
	}
	
	/**
	 * Inflates the layout without attaching it, binds every widget field, sizes columns and
	 * buttons for tablet or phone, and computes the width and height budgets.
	 */
	protected void initLayout(Context context)
	{
        LayoutInflater    layout = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		                  mRootView = (ViewGroup)layout.inflate(mLayoutId, null, false);

		// The title literal is applied only when it is non-null and non-empty.
		if ((mLiteralId != null) && (mLiteralId.equals("") == false))
		  ((CGDTextView)mRootView.findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);

		if (mImageDrawableBackVisible)
			mRootView.findViewById(R.id.back).setVisibility(mImageDrawableBackVisible?View.VISIBLE:View.GONE);
		
		// Captured so the anonymous listener below can hand the popup itself to the back button.
		final PrivBolsaDadosOrdem ordem = this;
		// On the first tap this replaces the button's listener with the popup, cast to
		// OnClickListener, clicks again so the popup's own handler runs, and then refreshes the
		// list. Later taps go straight to the popup's handler, so the refresh here happens only
		// once.
		mRootView.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				arg0.setOnClickListener((OnClickListener) ordem);
				arg0.performClick();
				goToListaAlertas();
			}
		});
		
		// Created here but only added to the view tree by the four-argument show.
		mErrorWidget = new ErrorMessagesWidget(getContext());
		
		mCotacaoLabel = (CGDTextView)mRootView.findViewById(R.id.cotacao_label);
		mCotacao = (CGDTextView)mRootView.findViewById(R.id.cotacao);
		mCotacaoMoeda = (CGDTextView)mRootView.findViewById(R.id.cotacao_coin);
		mCotacaoValidade = (CGDTextView)mRootView.findViewById(R.id.cotacao_validade);
		
		mNaturezaPicker = (PrivHomeDropDownBoxButtonNaturezas)mRootView.findViewById(R.id.naturezasTipos_picker);
		mMercadosPicker = (PrivHomeDropDownBoxButtonMercados)mRootView.findViewById(R.id.mercados_picker);
		mEspeciesPicker = (PrivHomeDropDownBoxButtonAlertaEspecies)mRootView.findViewById(R.id.especies_picker);
		mIndicesPicker  = (PrivHomeDropDownBoxButtonIndices)mRootView.findViewById(R.id.indices_picker);
		
		mMensagemSegura = (CGDButton)mRootView.findViewById(R.id.alerta_alertado_toggle_cdo);		
		mEmailPicker = (PrivHomeDropDownBoxButtonEmails)mRootView.findViewById(R.id.alerta_alertado_toggle_email);
		mPhonePicker = (PrivHomeDropDownBoxButtonPhones)mRootView.findViewById(R.id.alerta_alertado_toggle_sms);
		mDataPicker = (CGDTextView)mRootView.findViewById(R.id.validade_data);
		mPrecoInteiro = (CGDEditText)mRootView.findViewById(R.id.limite_integer_amount);
		mPrecoDecimal = (CGDEditText)mRootView.findViewById(R.id.limite_decimal_amount);
		mPrecoMoeda = (CGDTextView)mRootView.findViewById(R.id.limite_amount_currency);
		mPrecoInputs = (ViewGroup)mRootView.findViewById(R.id.limite_amount_inputs);
		mAlertas = (ListView)mRootView.findViewById(R.id.alerta_lista);
		
		if(LayoutUtils.isTablet(mContext)){
			// Usable width is the window width minus the side padding on both sides; for example a
			// 1280 px window with 40 px padding leaves 1200.
			int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));
			
			// Each of the two step-one columns gets half the usable width minus one padding, 560
			// px in the example above, while the quote container gets a plain half, 600.
			mRootView.findViewById(R.id.transactions_step1_cotacao).getLayoutParams().width = (int) ((screenWidth/2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			mRootView.findViewById(R.id.transactions_step1_dadosEspecie).getLayoutParams().width = (int) ((screenWidth/2) - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			mRootView.findViewById(R.id.cotacao_container).getLayoutParams().width = screenWidth / 2;
			mRootView.findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
			
			// Budget for quote text: half the usable width minus the centre padding, minus the
			// measured width of the currency label's current text, minus one side padding. With
			// 600 px, 20 px centre padding, a 30 px currency label and 40 px side padding this
			// gives 510.
			mAvailableWidth = (int) ((screenWidth/2) - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
			mAvailableWidth =  mAvailableWidth - (int) ((TextView)mRootView.findViewById(R.id.cotacao_coin)).getPaint().measureText(((TextView)mRootView.findViewById(R.id.cotacao_coin)).getText().toString());
			mAvailableWidth =  (int) (mAvailableWidth - mContext.getResources().getDimension(R.dimen.transf_side_padding));
			
			((LinearLayout)mRootView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);
			((CGDButton)mRootView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
			((CGDButton)mRootView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
			((LinearLayout)mRootView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
			((CGDButton)mRootView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
		} else {
			
			// Phone budget: window width minus left padding on both sides, then minus the measured
			// currency label width; a 720 px window, 16 px padding and 30 px label give 658.
			mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2));			
			mAvailableWidth =  mAvailableWidth - (int) ((TextView)mRootView.findViewById(R.id.cotacao_coin)).getPaint().measureText(((TextView)mRootView.findViewById(R.id.cotacao_coin)).getText().toString());

			((CGDButton)mRootView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((LinearLayout)mRootView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
			((CGDButton)mRootView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
		
		// Stored for getViewPagerHeight; computed from the window height on both tablet and phone.
		mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context) - context.getResources().getDimension(R.dimen.privhome_topbar_height) - context.getResources().getDimension(R.dimen.transf_header_height));
	}
	
	/**
	 * Fresh start. Selecting e-mail index 0 first lets setEmailsInfo keep that index when the list
	 * arrives, because it passes getSelectedIndex back into setList.
	 */
	public void initialize()
	{
		mEmailPicker.setIndexSelected(0);
		
		// Screen data and e-mails load asynchronously; loadPhonesInfo only installs the tap
		// handler, and phones are fetched when the picker is tapped.
		loadDadosEcran();
		loadEmailsInfo();
		loadPhonesInfo();
		
		// The validity date starts at the current moment.
		setDataValidadeInfo(Calendar.getInstance().getTime());
				
		initializeComponents();		
	}
	
	/**
	 * Restores a saved form: nature, then markets, securities and index, each after switching to
	 * the layout that shows it, then the secure toggle, phones, e-mails and date. Listeners are
	 * installed next and the typed price text is restored last.
	 */
	public void initialize( PrivBolsaAlertaCriarViewState viewState)
	{
		
		if (viewState.getNaturezaPicker() != null)
		{
			mNaturezaPicker.restoreViewState(viewState.getNaturezaPicker(), getDropDownNaturezasListener());
		}
		// A saved market means the market path, so the market layout is shown before that picker
		// is restored.
		if (viewState.getMercadoPicker().getItemSelected() != null)
		{
			setMercadosVisibility();
			mMercadosPicker.restoreViewState(viewState.getMercadoPicker(), getDropDownMercadosListener());
		}
		if (viewState.getEspeciePicker().getItemSelected() != null)
		{
			// A saved security with no saved market means the fund path, which hides the market
			// picker.
			if (viewState.getMercadoPicker().getItemSelected()==null){
				setFundosVisibility();
			}
			mEspeciesPicker.restoreViewState(viewState.getEspeciePicker(), getDropDownAlertaEspeciesListener());
		}
		if (viewState.getIndicePicker().getItemSelected() != null)
		{
			setIndicesVisibility();
			mIndicesPicker.restoreViewState(viewState.getIndicePicker(), getDropDownAlertaIndicesListener());
		}
		if (viewState.mensagemSeguraSelected)
		{
			// Restores both the check drawable and the flag, which the toggle's click listener
			// keeps in step.
			mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.list_check), null);
			mensagemseguraSelected=true;
		}else
		{
			mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
			mensagemseguraSelected=false;
		}
		if (viewState.getPhonePicker() != null)
		{
			mPhonePicker.restoreViewState(viewState.getPhonePicker(), getDropDownPhoneListener());
			// Reinstalls the lazy tap handler; the restored picker keeps its state until the next
			// tap refetches the phones.
			loadPhonesInfo();
		}
		if (viewState.getEmailPicker() != null)
		{
			mEmailPicker.restoreViewState(viewState.getEmailPicker(), getDropDownEmailListener());
			// Refetches e-mails; setEmailsInfo passes getSelectedIndex into setList, so the
			// restored selection index is reused.
			loadEmailsInfo();
		}
		
		setDataValidadeInfo(viewState.getDataValidade());

		// Runs before restoreInputList, so restored price text passes through the focus and text
		// listeners installed there.
		initializeComponents();		
		restoreInputList(viewState.getFields());
	}	
	
	/**
	 * Wires the secure-message toggle, the continue button and the two price boxes; both
	 * initialize paths call it.
	 */
	protected void initializeComponents()
	{
		
		mRootView.findViewById(R.id.alerta_alertado_toggle_cdo).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					
						// Each tap flips the flag and shows or clears the check drawable on the
						// button's right side, keeping the visible mark equal to the flag
						// getAlertaTipos reads.
						if (mensagemseguraSelected==false)
						{
							mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.list_check), null);
							mensagemseguraSelected=true;
						}
						else
						{
							mMensagemSegura.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
							mensagemseguraSelected=false;
						}
			}
		});
		
		mRootView.findViewById(R.id.continue_button).setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0)
			{
				navigateToNextStep();
			}
		});
		
		// The holder is stored as a tag on the price group so the validators can reach the integer
		// and decimal boxes; input2 is left null.
		ViewHolder vHolder = new ViewHolder();
		vHolder.input1 = mPrecoInteiro;
		vHolder.input3 = mPrecoDecimal;
		mPrecoInputs.setTag(vHolder);
		setIntegerAmountInputListeners(vHolder.input1,vHolder.input3);
		setDecimalAmountInputListeners(vHolder.input3);
		LayoutUtils.setJumpToNextBox(vHolder.input1, vHolder.input3, AMOUNT_INTEGER_MAX_CHARACTERS);
	}
	
	/**
	 * Saved fields are matched to the price boxes by view id, so their order does not matter and
	 * fields with any other id are skipped.
	 */
	protected void restoreInputList( List<InputFieldViewState> inputs)
	{
		for (InputFieldViewState input : inputs)
		{
			if (input.getId() == R.id.limite_integer_amount)
				input.AplyState(mPrecoInteiro);
			
			else if (input.getId() == R.id.limite_decimal_amount)
				input.AplyState(mPrecoDecimal);
		}
	}
	
	/**
	 * Collects every error instead of stopping at the first one, marks each offending widget,
	 * shows them together and then returns null; a non-null result is ready to send.
	 */
	protected AlertaEspecieAddIn validateInputsEspecie(){
		
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
			
		AlertaEspecieAddIn inObject = new AlertaEspecieAddIn();
		
		if(mNaturezaPicker.getItemSelected()==null) {
			mNaturezaPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.tipo.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.tipo.error.empty")));
		}
		// The market is required only while its picker is visible, since the fund path hides it.
		if(mMercadosPicker.getItemSelected()==null && mMercadosPicker.getVisibility()==View.VISIBLE) {
			mMercadosPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.mercado.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.mercado.error.empty")));
		}
		
		if(mEspeciesPicker.getItemSelected()==null) {
			mEspeciesPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.especie.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.especie.error.empty")));
		} else {
			// Market id is the selected market's code parsed as an int, or 0 when no market is
			// selected, as on the fund path; a non-numeric code throws here.
			inObject.setMercadoId(Integer.parseInt(mMercadosPicker.getItemSelected()!=null?mMercadosPicker.getItemSelected().getCodigo():"0"));
			inObject.setEspecie(mEspeciesPicker.getItemSelected());
			ViewHolder vHolder = (ViewHolder)mPrecoInputs.getTag();
			// The amount is parsed with the selected security's decimal places. A null or zero
			// amount marks both boxes, each naming the other as its dependency, and adds one price
			// error.
			MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1,vHolder.input3,mEspeciesPicker.getItemSelected().getNumeroCasasDecimais().intValue());
			if(amount == null || amount.getValueLong()==0)
			{
				((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input3});
				((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input1});
				errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.preco.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.preco.error.empty")));
			}
			else
				inObject.setValor(amount.getValueLong());
		}
		
		// At least one recipient (secure message, e-mail or SMS) is required.
		if(getAlertaTipos().getLista().size()>0)
			inObject.setListaTiposAlertas(getAlertaTipos());
		else
			errorMessages.add(new ErrorMessage("", Literals.getLabel(mContext, "bolsa.alerta.errodestinatario")));
			
		// The date is formatted even when errors were found, so mDataSelected must never be null
		// here.
		inObject.setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
			
		if (errorMessages.size() > 0) {
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
			inObject = null;
		}
		
		return inObject;
	}
	
	/**
	 * Same pattern as the security validator, but the recipient check and the date are handled
	 * only inside the branch where an index is selected, so with no index only the nature and
	 * index errors can appear.
	 */
	protected AlertaIndiceAddIn validateInputsIndice(){
		
		List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();
			
		AlertaIndiceAddIn inObject = new AlertaIndiceAddIn();
		
		if(mNaturezaPicker.getItemSelected()==null) {
			mNaturezaPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.tipo.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.tipo.error.empty")));
		}
		
		if(mIndicesPicker.getItemSelected()==null) {
			mIndicesPicker.setContainsError(true);
			errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.indice.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.indice.error.empty")));
		} else {
			inObject.setEspecie(mIndicesPicker.getItemSelected());
			ViewHolder vHolder = (ViewHolder)mPrecoInputs.getTag();
			// Decimal places come from the request object after the index has been set on it.
			MonetaryValue amount = OperationsUtils.parseAmount(vHolder.input1,vHolder.input3,inObject.getNumeroCasasDecimais().intValue());
			if(amount == null || amount.getValueLong()==0)
			{
				((CGDEditText)vHolder.input1).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input3});
				((CGDEditText)vHolder.input3).setContainsErrorWithDependency(true, new CGDEditText[]{(CGDEditText)vHolder.input1});
				errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "bolsa.alerta.step1.preco.error.titulo"), Literals.getLabel(mContext, "bolsa.alerta.step1.preco.error.empty")));
			}
			else
				inObject.setValor(amount.getValueLong());
					
			if(getAlertaTipos().getLista().size()>0)
				inObject.setListaTiposAlertas(getAlertaTipos());
			else
				errorMessages.add(new ErrorMessage("", Literals.getLabel(mContext, "bolsa.alerta.errodestinatario")));
			
			inObject.setDataValidade(SessionCache.getServiceDateFormat().format(mDataSelected));
		}
		
		if (errorMessages.size() > 0) {
			String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
			showErrorMessages(mainMessage, errorMessages);
			inObject = null;
		}
		
		return inObject;
	}
	
	/**
	 * Launches the add task under its enum key; the listener must remove that key when it
	 * finishes.
	 */
	protected void createAlertaEspecie(AlertaEspecieAddIn inObject, ServerResponseListener listener){
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaEspecieAdicionar(inObject, listener), ViewTaskManagerEnum.AlertaEspecieAdicionarTask);
	}
	
	protected void createAlertaIndice(AlertaIndiceAddIn inObject, ServerResponseListener listener){
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaIndiceAdicionar(inObject, listener), ViewTaskManagerEnum.AlertaIndiceAdicionarTask);
	}
	
	/**
	 * Builds a new recipient list on every call, in the order secure message, e-mail, SMS, using
	 * the ids from AlertaTipoEnum. With the toggle on and a phone chosen the result is two
	 * entries: type 6 with an empty address, then type 2 with the phone. The list is empty when
	 * nothing is chosen.
	 */
	private AlertaTipoLista getAlertaTipos() {
		List<AlertaTipo> lstAlertaTipo = new ArrayList<AlertaTipo>();
		AlertaTipoLista atl = new AlertaTipoLista();
		
		if (mensagemseguraSelected){    // caixa de correio - serverID = 6
			AlertaTipo atSecure = new AlertaTipo();
			atSecure.setEnderecoNotificacao("");
			atSecure.setTipoNotificacao(AlertaTipoEnum.CAIXA_SEGURA.getId());
			lstAlertaTipo.add(atSecure);
		}
		
		if (mEmailPicker.getItemSelected() != null) {  // e-mail - serverID = 3
			AlertaTipo atEmail = new AlertaTipo();
			atEmail.setEnderecoNotificacao(mEmailPicker.getItemSelected());
			atEmail.setTipoNotificacao(AlertaTipoEnum.EMAIL.getId());
			lstAlertaTipo.add(atEmail);
		}
		
		if (mPhonePicker.getItemSelected() != null) {   // sms - serverID = 2
			AlertaTipo atPhone = new AlertaTipo();
			atPhone.setEnderecoNotificacao(mPhonePicker.getItemSelected());
			atPhone.setTipoNotificacao(AlertaTipoEnum.SMS.getId());
			lstAlertaTipo.add(atPhone);
		}
		
		atl.setLista(lstAlertaTipo);
		
		return atl;
		
	}
	
	/**
	 * Routes by the picked nature's server code: "IDX" goes to the index path, "100" to
	 * loadFundosInfo, and any other code to the market path.
	 */
	protected DropDownNaturezasListener getDropDownNaturezasListener()
	{
		return new PrivHomeDropDownBoxButtonNaturezas.DropDownNaturezasListener() {
			
			@Override
			public void naturezaPicked(Natureza pickedNatureza) 
			{
				if(pickedNatureza.getServerCode().equals("IDX")){
					loadIndicesInfo();
				} else if (pickedNatureza.getServerCode().equals("100")){
					loadFundosInfo();
				} else {
					loadMercadosInfo(pickedNatureza);
				}
			}
		};
	}
	
	/**
	 * Picking a market reloads the securities for the selected nature and market.
	 */
	protected DropDownMercadoListener getDropDownMercadosListener()
	{
		return new PrivHomeDropDownBoxButtonMercados.DropDownMercadoListener() {
			public void mercadoPicked(Mercado pickedMercado)
			{	
				loadEspeciesInfo();
				
			}
		};
	}
	
	/**
	 * Shows the price inputs and the security's quote, limits the decimal box to the security's
	 * decimal places, and sets the price currency label.
	 */
	protected DropDownAlertaEspecieListener getDropDownAlertaEspeciesListener()
	{
		return new PrivHomeDropDownBoxButtonAlertaEspecies.DropDownAlertaEspecieListener() {
			public void especiePicked(AlertaEspecie pickedEspecie)
			{	
				LayoutUtils.showLoading(mContext);
				
				showEspecie();
				
				// Securities whose nature id is "100" take their quote from their own nominal
				// values; all others prefer the Reuters quote when one is attached.
				if(pickedEspecie.getNaturezaEspecieId().equals("100")){
					long val = pickedEspecie.getValNom();
					// The quote is ValNom when it is non-zero; otherwise ValNomUltimo when it is
					// positive, else ValNomPrimeiro.
					if(val == 0 && pickedEspecie.getValNomUltimo() > 0){
						val = pickedEspecie.getValNomUltimo();
					} else if (val == 0) {
						val = pickedEspecie.getValNomPrimeiro();
						
					}
					// Both the date and the time in the suffix come from the same update
					// timestamp, giving a label shaped like " a <date> às <time>".
					setCotacao(new MonetaryValue(val, pickedEspecie.getNumeroCasasDecimais().intValue()).getValueString(), " a " + SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pickedEspecie.getDataActualizacao())) + " às " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(pickedEspecie.getDataActualizacao())));
				} else {
					// With a Reuters entry, both the value and the timestamp come from it;
					// otherwise ValNom and the update date are used.
					setCotacao(new MonetaryValue((pickedEspecie.getReutersId()!=null?pickedEspecie.getReutersId().getLast():pickedEspecie.getValNom()), pickedEspecie.getNumeroCasasDecimais().intValue()).getValueString(), " a " + SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pickedEspecie.getReutersId()!=null?pickedEspecie.getReutersId().getDataCotacao():pickedEspecie.getDataActualizacao())) + " às " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(pickedEspecie.getReutersId()!=null?pickedEspecie.getReutersId().getDataCotacao():pickedEspecie.getDataActualizacao())));
				}
				
				setPrecoEnabled(pickedEspecie.getNumeroCasasDecimais());
				
				// Uses the nature picker's selection, so a nature must already be selected when a
				// security is picked.
				mPrecoMoeda.setTextAndResizeFont(OBRIGACOES.equals(mNaturezaPicker.getItemSelected().getServerCode())?"%":Literals.getLabel(mContext, "placeholder.eur"), mAvailableWidth); 
				
				LayoutUtils.hideLoading(mContext);
				
			}
		};
	}
	
	/**
	 * Shows the price inputs and the index quote. Decimal places come from a fresh
	 * AlertaIndiceAddIn rather than from the picked index, and feed both the quote format and the
	 * decimal box limit.
	 */
	protected DropDownAlertaIndiceListener getDropDownAlertaIndicesListener()
	{
		return new PrivHomeDropDownBoxButtonIndices.DropDownAlertaIndiceListener() {
			public void indicePicked(AlertaEspecieReutersIndice pickedIndice)
			{	
				LayoutUtils.showLoading(mContext);
				
				showEspecie();
				
				setCotacao(new MonetaryValue((pickedIndice.getReutersId().getLast()), new AlertaIndiceAddIn().getNumeroCasasDecimais().intValue()).getValueString(), " a " + SessionCache.getDateFormat().format(SessionCache.convertStringToDate(pickedIndice.getReutersId().getDataCotacao())) + " às " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(pickedIndice.getReutersId().getDataCotacao())));
				setPrecoEnabled(new AlertaIndiceAddIn().getNumeroCasasDecimais());
				
				LayoutUtils.hideLoading(mContext);
				
			}
		};
	}
	
	/**
	 * Nothing happens on pick; getAlertaTipos reads the phone later through getItemSelected.
	 */
	protected DropDownPhoneListener getDropDownPhoneListener()
	{
		return new PrivHomeDropDownBoxButtonPhones.DropDownPhoneListener() {
			public void phonePicked(String pickedPhone)
			{	
			}
		};
	}
	
	/**
	 * Nothing happens on pick; getAlertaTipos reads the e-mail later through getItemSelected.
	 */
	protected DropDownEmailListener getDropDownEmailListener()
	{
		return new PrivHomeDropDownBoxButtonEmails.DropDownEmailListener() {
			public void emailPicked(String pickedEmail)
			{
			}
		};
	}
	
	/**
	 * Fetches natures, markets by nature and the index list. The callback removes its task first;
	 * handleResponse returns null on failure, leaving the fields unchanged, and the nature picker
	 * is filled only when at least one nature arrives.
	 */
	protected void loadDadosEcran(){
		ViewTaskManager.launchTask(BolsaViewModel.getBolsaAlertasDadosEcran(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				
				ViewTaskManager.removeTask(ViewTaskManagerEnum.BolsaAlertasDadosTask);
				
				AlertaDadosEcranOut resultOut = (AlertaDadosEcranOut) GeneralUtils.handleResponse(result, mContext);
				
				if (resultOut != null) {
					mNaturezaList = resultOut.getListaNaturezas();
					mMercadosPorNaturezaList = resultOut.getListaMercadosPorNatureza();
					mAlertaEspecieReutersIndiceList = resultOut.getListaAlertaEspecieReutersIndice().getLista();
					
					if (mNaturezaList != null && mNaturezaList.size() > 0) {
						setNaturezasInfo();
					}
				}
			}
			
		}), ViewTaskManagerEnum.BolsaAlertasDadosTask);
	}
	
	/**
	 * The loading indicator shown here is hidden in the callback whether or not the response was
	 * usable.
	 */
	protected void loadEmailsInfo(){
		
		LayoutUtils.showLoading(mContext);
		
		ViewTaskManager.launchTask(GestorDedicadoViewModel.getEmails(new ServerResponseListener() { 
			@Override 
			public void taskDone(GenericServerResponse result)
			{ 
					

				ViewTaskManager.removeTask(ViewTaskManagerEnum.EmailsTask); 
										
				ClienteEmailListaOut clienteEmailListaOut = (ClienteEmailListaOut)GeneralUtils.handleResponse(result, mContext);
									
				if (clienteEmailListaOut != null)
				{	
					setEmailsInfo(((ClienteEmailListaOut)result.getOutResult()).getClienteEmails());
				}
				
				LayoutUtils.hideLoading(mContext);
			}
		}), ViewTaskManagerEnum.EmailsTask);
	}
	
	/**
	 * Phones are fetched on every tap of the picker. When the reply holds at least one phone, the
	 * list is set and the picker's own onClick method is invoked directly with the tapped view to
	 * open it, instead of performClick, so the fetch is not repeated.
	 */
	protected void loadPhonesInfo(){
		mPhonePicker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View vArg) {
				
				LayoutUtils.showLoading(mContext);

				ViewTaskManager.launchTask(GestorDedicadoViewModel.getMobilePhones(new ServerResponseListener() {
					@Override 
					public void taskDone(GenericServerResponse result)
					{ 
							
						ViewTaskManager.removeTask(ViewTaskManagerEnum.MobilePhonesTask); 
												
						ClienteMobileTelephoneListaOut clienteTelefonesListaOut = (ClienteMobileTelephoneListaOut)GeneralUtils.handleResponse(result, mContext);
											
						if (clienteTelefonesListaOut != null)
						{	
							setPhonesInfo(((ClienteMobileTelephoneListaOut)result.getOutResult()).getListaMobileTelephones());
							if(clienteTelefonesListaOut.getListaMobileTelephones().size()>0)
								mPhonePicker.onClick(vArg);
						}
						
						LayoutUtils.hideLoading(mContext);
					}
				}), ViewTaskManagerEnum.MobilePhonesTask);
				
			}
		});
	}
	
	/**
	 * Fund path: hides the market picker, drops any market selection, then loads securities with
	 * market id 0.
	 */
	protected void loadFundosInfo(){
		LayoutUtils.showLoading(mContext);
		
		setFundosVisibility();
		mMercadosPicker.removeItemSelected();
		
		loadEspeciesInfo();
	}
	
	/**
	 * Takes the markets from the picker's current selection, which is the nature just picked.
	 * Nothing is shown when the map is still empty, for example before loadDadosEcran has
	 * answered.
	 */
	protected void loadMercadosInfo(Natureza natureza){
		LayoutUtils.showLoading(mContext);
		
		if (mMercadosPorNaturezaList != null && mMercadosPorNaturezaList.size() > 0 && mNaturezaPicker.getItemSelected()!=null){
			setMercadosVisibility();
			mMercadoList = mMercadosPorNaturezaList.get(mNaturezaPicker.getItemSelected().getServerCode());
			
			setMercadosInfo();
		}
	}
	
	/**
	 * Switches to the index layout, fills the picker only when the index list has loaded, and
	 * clears the market and security selections so validation and saved state refer to the index
	 * alone.
	 */
	protected void loadIndicesInfo(){
		LayoutUtils.showLoading(mContext);
		
		setIndicesVisibility();
		
		if (mAlertaEspecieReutersIndiceList != null)
			setIndicesInfo();
		
		mMercadosPicker.removeItemSelected();
		mEspeciesPicker.removeItemSelected();
	}
	
	/**
	 * Requires a selected nature, and, outside the fund code "100", a selected market whose code
	 * parses as an int.
	 */
	protected void loadEspeciesInfo() {
		
		LayoutUtils.showLoading(mContext);
		
		AlertaEspecieListaIn alertaEspecieIn = new AlertaEspecieListaIn();
		if(!mNaturezaPicker.getItemSelected().getServerCode().equals("100"))
			alertaEspecieIn.setMercadoId(Integer.parseInt(mMercadosPicker.getItemSelected().getCodigo()));
		else
			alertaEspecieIn.setMercadoId(0);
		alertaEspecieIn.setNaturezaServerCode(mNaturezaPicker.getItemSelected().getServerCode());
		
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaEspecies(alertaEspecieIn, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
					
				ViewTaskManager.removeTask(ViewTaskManagerEnum.EspeciesTask);
					
				LayoutUtils.hideLoading(mContext);
				
				AlertaEspecieListaOut resultOut = (AlertaEspecieListaOut) GeneralUtils.handleResponse(result, mContext);
				
				// A null response changes nothing. A non-empty list shows the security picker, the
				// base container and continue, and clears any index selection; an empty list hides
				// them and shows a warning instead.
				if (resultOut != null) {
					mEspecieList = resultOut.getLista();
					
					if(mEspecieList.size()>0)
					{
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
						showError(Literals.getLabel(mContext, "bolsa.alerta.step1.especie.warning.empty"));
					}
				}
			}
			
		}), ViewTaskManagerEnum.AlertaEspeciesTask);
	}
	
	protected void setEspeciesInfo(){
		// The prompt literal is shown as the picker title and index 0 is passed as the initial
		// selection.
		mEspeciesPicker.setList(mEspecieList, Literals.getLabel(mContext, "bolsa.alerta.step1.especie.seleccione"), 0, getDropDownAlertaEspeciesListener());
	}
	
	protected void setEmailsInfo(List<String> lstEmail)
	{
		mEmailList = lstEmail;
		
		// Passing the current selected index keeps the user's choice when the list is replaced;
		// the picker is disabled when the list is empty.
		mEmailPicker.setList(mEmailList, Literals.getLabel(mContext, "bolsa.alerta.step1.alertado.email.titulo"), mEmailPicker.getSelectedIndex(), getDropDownEmailListener());
		
		mEmailPicker.setEnabled(mEmailList.size()>0); 
			
	}
	
	protected void setPhonesInfo(List<String> lstPhone)
	{
		mPhoneList = lstPhone;
		
		// Same as the e-mail setter, with an extra false flag passed through to the phone picker.
		mPhonePicker.setList(mPhoneList, Literals.getLabel(mContext, "bolsa.alerta.step1.alertado.sms.titulo"), mPhonePicker.getSelectedIndex(), false, getDropDownPhoneListener());
		
		mPhonePicker.setEnabled(mPhoneList.size()>0);
		
	}
	
	/**
	 * The calendar opens horizontally centred on the date field, at the field's top edge in screen
	 * coordinates.
	 */
	protected void setDataValidadeInfo(Date data){
		mDataPicker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				int[] coords = LayoutUtils.getLocationOnScreen(view);
				
				showCalendar((coords[0] + (view.getMeasuredWidth()/2)), coords[1]);
			}
		});
		
		setCurrentDate(data);
	}
	
	/**
	 * Reveals the price label and input group, which stay hidden until a security or index is
	 * picked.
	 */
	protected void showEspecie(){
		((CGDTextView)mRootView.findViewById(R.id.limite_amount_inputs_label)).setVisibility(View.VISIBLE);
		((RelativeLayout)mRootView.findViewById(R.id.limite_amount_inputs)).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Maps each alert to three strings keyed Cotacao, Moeda and Validade for a SimpleAdapter. The
	 * list is sized at 100 px per alert, so three alerts give 300, and placed below the alert
	 * header.
	 */
	protected void setListaAlertasInfo(){
		List<Map<String, String>> lstMapAlerta = new ArrayList<Map<String, String>>();
		
		for(Alerta alerta : mAlertaList){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Cotacao", new MonetaryValue(alerta.getLimitValue(),alerta.getNumeroCasasDecimais().intValue()).getValueString());
			map.put("Moeda", alerta.getMoeda());
			map.put("Validade", SessionCache.getDateFormat().format(SessionCache.convertStringToDate(alerta.getExpirationDate())));
			
			lstMapAlerta.add(map);
		}
		
		SimpleAdapter sAdapter = new SimpleAdapter(mContext, lstMapAlerta, R.layout.widget_priv_bolsa_alerta_criar_lista_row, 
								new String[] {"Cotacao", "Moeda", "Validade"},
								new int[] {R.id.alerta_lista_cotacao_celula, R.id.alerta_lista_moeda_celula, R.id.alerta_lista_validade_celula});
		
		
		mAlertas.setAdapter(sAdapter);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100*mAlertaList.size());
		lp.addRule(RelativeLayout.BELOW, R.id.alerta);
		mAlertas.setLayoutParams(lp);
		
		mAlertas.setDividerHeight(0);
		
		setAlertasPlaceholder();
	}
	
	protected void setMercadosInfo(){	
		// The prompt literal is the title and index 0 the initial selection; the trailing true and
		// null are passed to the picker unchanged.
		mMercadosPicker.setList(mMercadoList, Literals.getLabel(mContext, "bolsa.alerta.step1.opcao.seleccione"), 0, null, true,
				getDropDownMercadosListener());		
	}	
	
	protected void setIndicesInfo(){	
		mIndicesPicker.setList(mAlertaEspecieReutersIndiceList, Literals.getLabel(mContext, "bolsa.alerta.step1.opcao.seleccione"), 0, true,
				null, getDropDownAlertaIndicesListener());		
	}	
	
	protected void setNaturezasInfo(){
		mNaturezaPicker.setNaturezaList(mNaturezaList, Literals.getLabel(mContext, "bolsa.alerta.step1.opcao.seleccione"), 0, null, true, getDropDownNaturezasListener());
	}	
	
	/**
	 * Market path: the quote block moves below the security picker, index widgets are hidden, and
	 * market and security widgets are shown.
	 */
	protected void setMercadosVisibility(){
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, mEspeciesPicker.getId());
		mRootView.findViewById(R.id.transactions_step1_cotacao).setLayoutParams(params);
		
		setCotacaoEmpty(
				"bolsa.alerta.step1.cotacao.especies.seleccione",
				"bolsa.alerta.step1.alertas.especies.titulo",
				"bolsa.alerta.step1.alertas.especies.seleccione");
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_indice)).setVisibility(View.GONE);
		mIndicesPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_mercado)).setVisibility(View.VISIBLE);
		mMercadosPicker.setVisibility(View.VISIBLE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.VISIBLE);
		mEspeciesPicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fund path: like the market layout but with the market header and picker hidden.
	 */
	protected void setFundosVisibility(){
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, mEspeciesPicker.getId());
		mRootView.findViewById(R.id.transactions_step1_cotacao).setLayoutParams(params);
		
		setCotacaoEmpty(
				"bolsa.alerta.step1.cotacao.especies.seleccione",
				"bolsa.alerta.step1.alertas.especies.titulo",
				"bolsa.alerta.step1.alertas.especies.seleccione");
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_indice)).setVisibility(View.GONE);
		mIndicesPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_mercado)).setVisibility(View.GONE);
		mMercadosPicker.setVisibility(View.GONE);
		
		((CGDTextView)mRootView.findViewById(R.id.header_text_especie)).setVisibility(View.VISIBLE);
		mEspeciesPicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Index path: the quote block moves below the index picker, only the index widgets stay
	 * visible, and the base container and continue button are shown directly, since no securities
	 * load runs on this path.
	 */
	protected void setIndicesVisibility(){
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, mIndicesPicker.getId());
		mRootView.findViewById(R.id.transactions_step1_cotacao).setLayoutParams(params);
		
		setCotacaoEmpty(
				"bolsa.alerta.step1.cotacao.indices.seleccione",
				"bolsa.alerta.step1.alertas.indices.titulo",
				"bolsa.alerta.step1.alertas.indices.seleccione");
		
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
	 * On losing focus, zeros are appended on the right up to MonetaryValue.numDecimalPlacesAlertas
	 * characters; with a count of 2, "5" becomes "50". On gaining focus, the box is cleared when
	 * its text equals Helper.getNumDecimalPlaces for that count, so the user types over it.
	 */
	protected void setDecimalAmountInputListeners(final EditText edittext)
	{
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View view, boolean state)
			{
				if (!state)
				{
					for (int i = edittext.getText().toString().length(); i < MonetaryValue.numDecimalPlacesAlertas ; i++)
						edittext.setText(edittext.getText() + "0");
				}
				else
				{
					if (edittext.getText().toString().equals(Helper.getNumDecimalPlaces(MonetaryValue.numDecimalPlacesAlertas)))
						edittext.setText("");
				}
			}
		});
		
	}

	/**
	 * Losing focus turns an empty integer box into "0", and gaining focus clears a lone "0".
	 */
	protected void setIntegerAmountInputListeners(final EditText edittext , final EditText  decimalEditText)
	{
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			public void onFocusChange(View view, boolean state)
			{
				if (!state)
				{
					if (edittext.getText().toString().equals(""))
						edittext.setText("0");
				}
				else
				{
					if (edittext.getText().toString().equals("0"))
						edittext.setText("");
				}
			}
		});
		edittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {} 
			
			@Override
			public void afterTextChanged(Editable text) {				
				// Typing "." or "," strips every separator and moves focus to the decimal box, so
				// "12," becomes "12". The setText call fires this watcher again, but the new text
				// has no separator, so it stops there.
				if (text != null && !text.toString().equals("")){
					String newValue = text.toString();				
					if(newValue.contains(".") || newValue.contains(",")){					 
						edittext.setText(newValue.replace(".", "").replace(",",""));
						decimalEditText.requestFocus();
					}
				}
			}
		});
	}
	
	/**
	 * Picks the tablet or phone calendar, limits selectable dates to between one day back from now
	 * and the end of the month six years ahead, and writes the chosen date back through
	 * setCurrentDate.
	 */
	private CalendarioPopupView showCalendar(int x, int y)
	{
		
		
		Context context = mRootView.getContext();
		CalendarioPopupView calendario;
		
		if (LayoutUtils.isTablet(context))
			calendario = new CalendarioPopupView(context);
		else
			calendario = new CalendarioPopupViewSmartphone(context);
		
		Calendar calMin = Calendar.getInstance();
		calMin.add(Calendar.DAY_OF_MONTH,-1);
		
		calendario.getCalendarObject().setDisabledDateBefore(calMin.getTime());
		
		Calendar calMax = Calendar.getInstance();
		calMax.add(Calendar.YEAR, 6);
		// Moves the upper limit to the last day of its month: on day 10 of a 30-day month, 20 days
		// are added.
		calMax.add(Calendar.DAY_OF_MONTH, calMax.getActualMaximum(Calendar.DAY_OF_MONTH) - calMax.get(Calendar.DAY_OF_MONTH));
		
		calendario.getCalendarObject().setDisabledDateAfter(calMax.getTime());
		
		calendario.setCalendarListener(new CalendarListener()
		{
			@Override
			public void onDateChosen(long date)
			{
				
				setCurrentDate(new Date(date));
			}
		});
		
		// Opens on the current selection, so mDataSelected must already be set.
		calendario.getCalendarObject().setDate(mDataSelected.getTime());
		
		calendario.show((ViewGroup)mDataPicker.getRootView(),x,y);
		
		return calendario;
	}
	
	/**
	 * The one place where the label and mDataSelected are updated together, keeping the shown date
	 * equal to the date sent.
	 */
	private void setCurrentDate(Date date) {
				
		Calendar cal = GregorianCalendar.getInstance();

			
		cal.setTime(date);
				
		mDataPicker.setText(GeneralUtils.getDateString(cal));
		
		mDataSelected = date; 
	}
		
	protected void navigateToNextStep()
	{	
		// Clearing focus first fires the focus-lost listeners, which write "0" into an empty
		// integer box and pad the decimals before the validators parse them.
		mPrecoInteiro.clearFocus();
		mPrecoDecimal.clearFocus();
		
		// Only the "IDX" nature takes the index path; any other nature, or none, goes to the
		// security path, whose validation reports a missing nature.
		if (mNaturezaPicker.getItemSelected()!=null && mNaturezaPicker.getItemSelected().getServerCode().equals("IDX")){
			modeAlertaIndice();
		}else{
			modeAlertaEspecie();
		}
	}
	
	/**
	 * Shows loading, validates, and sends when validation passes; on failure loading is hidden
	 * through the activity, so mContext must be a PrivateHomeActivity. In the callback an empty
	 * message result means success and returns to the list with the server message; any other text
	 * is shown as an error.
	 */
	protected void modeAlertaEspecie()
	{
		LayoutUtils.showLoading(mContext);
		
		AlertaEspecieAddIn inObj = validateInputsEspecie();
		
		if(inObj!=null)
		{
			createAlertaEspecie(inObj, new ServerResponseListener() {
				
					@Override
					public void taskDone(GenericServerResponse result) {
						
						ViewTaskManager.removeTask(ViewTaskManagerEnum.AlertaEspecieAdicionarTask);
						
						LayoutUtils.hideLoading(mContext);
						
						GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext); 
						
						if (outModel != null)
						{ 
							if(outModel.getMessageResult().equals(""))
							{
								AlertaEspecieAddOut resultOut = (AlertaEspecieAddOut) outModel.getOutResult();
								
								if (resultOut != null)
								{
									goToListaAlertas(resultOut.getMensagem());
								}
							} else{
								showError(outModel.getMessageResult());
							}
						}
					}
				}
			);
		}else
			((PrivateHomeActivity) mContext).hideLoading();
	}
	
	/**
	 * Mirrors modeAlertaEspecie for index alerts, using the index validator, add call and task
	 * key.
	 */
	protected void modeAlertaIndice()
	{
		LayoutUtils.showLoading(mContext);
		
		AlertaIndiceAddIn inObj = validateInputsIndice();
		
		if(inObj!=null)
		{
			createAlertaIndice(inObj, new ServerResponseListener() {
				
					@Override
					public void taskDone(GenericServerResponse result) {
						
						ViewTaskManager.removeTask(ViewTaskManagerEnum.AlertaIndiceAdicionarTask);
						
						LayoutUtils.hideLoading(mContext);
						
						GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext); 
						
						if (outModel != null)
						{
							if(outModel.getMessageResult().equals(""))
							{
								AlertaIndiceAddOut resultOut = (AlertaIndiceAddOut) outModel.getOutResult();
								
								if (resultOut != null)
								{
									goToListaAlertas(resultOut.getMensagem());
								}
							} else{
								showError(outModel.getMessageResult());
							}
						}
					}
				}
			);
		}else
			((PrivateHomeActivity) mContext).hideLoading();
	}
	
	/**
	 * Recipient channel ids sent as tipoNotificacao in each AlertaTipo, each with a display label.
	 */
	public enum AlertaTipoEnum {
		SMS(2, "SMS"),
		EMAIL(3, "E-mail"),
		CAIXA_SEGURA(6, "Caixa de correio");
		
		private int id;
		private String descricao;
		
		private AlertaTipoEnum(int id, String descricao){
			this.id = id;
			this.descricao = descricao;
		}
		
		public int getId(){
			return this.id;
		}
		
		public String getDescricao(){
			return this.descricao;
		}
		
	}
	
	/**
	 * Asks for the alerts of one security or index, filtered by its id and ordered by description;
	 * the especie flag is false on the index path. Requires a selected nature and replaces
	 * mAlertaList before redrawing it.
	 */
	protected void loadAlertaLista(Long especieId) {
		
		AlertaListaIn alertaListaIn = new AlertaListaIn();
		alertaListaIn.setIsToGetEspecie(!mNaturezaPicker.getItemSelected().getServerCode().equals("IDX"));
		alertaListaIn.setIsToOrderByData(false);
		alertaListaIn.setIsToOrderByDescricao(true);
		alertaListaIn.setFilteredByEspecieId(true);
		alertaListaIn.setEspecieId(especieId);
		
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaLista(alertaListaIn, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
					
				ViewTaskManager.removeTask(ViewTaskManagerEnum.AlertaListaTask);
					
				LayoutUtils.hideLoading(mContext);
				
				AlertaListaOut resultOut = (AlertaListaOut) GeneralUtils.handleResponse(result, mContext);
				
				if (resultOut != null) {
					mAlertaList = resultOut.getListaAlertas();
					setListaAlertasInfo();
				}
			}
			
		}), ViewTaskManagerEnum.AlertaListaTask);
	}
	
	/**
	 * Hides the quote label, value and currency; validity becomes INVISIBLE, so its space stays in
	 * the layout.
	 */
	protected void setCotacaoEmpty(String strCotacaoSeleccione, String strAlertasTitulo, String strAlertasSeleccione){
		
		((CGDTextView)mRootView.findViewById(R.id.cotacao_label)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_empty)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_coin)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_validade)).setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * Shows the quote fields and resizes each text to fit mAvailableWidth. The currency label is
	 * hidden for "IDX" natures and reads "%" for the O10 nature.
	 */
	protected void setCotacao(String strValue, String strDataValidade){
		
		((CGDTextView)mRootView.findViewById(R.id.cotacao_label)).setVisibility(View.VISIBLE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_empty)).setVisibility(View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao)).setVisibility(View.VISIBLE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_coin)).setVisibility(!(mNaturezaPicker.getItemSelected().getServerCode().equals("IDX"))?View.VISIBLE:View.GONE);
		((CGDTextView)mRootView.findViewById(R.id.cotacao_validade)).setVisibility(View.VISIBLE);
		
		mCotacao.setTextAndResizeFont(strValue, mAvailableWidth);
		mCotacaoMoeda.setTextAndResizeFont(OBRIGACOES.equals(mNaturezaPicker.getItemSelected().getServerCode())?"%":Literals.getLabel(mContext, "placeholder.eur"), mAvailableWidth);
		mCotacaoValidade.setTextAndResizeFont(strDataValidade, mAvailableWidth);
	}
	
	/**
	 * With no alerts, the header and list are hidden and the empty text is set to the no-results
	 * literal.
	 */
	protected void setAlertasPlaceholder(){
		if(mAlertaList.size() > 0){
			((CGDTextView)mRootView.findViewById(R.id.alerta_empty)).setVisibility(View.GONE);
			((CGDTextView)mRootView.findViewById(R.id.alerta)).setVisibility(View.VISIBLE);
			mAlertas.setVisibility(View.VISIBLE);
		}else{
			((CGDTextView)mRootView.findViewById(R.id.alerta_empty)).setVisibility(View.VISIBLE);
			((CGDTextView)mRootView.findViewById(R.id.alerta_empty)).setText(Literals.getLabel(mContext, "bolsa.alerta.step1.alertas.noResults"));
			((CGDTextView)mRootView.findViewById(R.id.alerta)).setVisibility(View.GONE);
			mAlertas.setVisibility(View.GONE);
		}
	}
	
	protected void setPrecoEnabled(int numOfDecimalPlaces)
	{
		// The decimal box accepts at most that many characters, so 2 allows "99" but not "999";
		// both boxes are then enabled.
		mPrecoDecimal.setFilters(new InputFilter[]{ new LengthFilter(numOfDecimalPlaces) });
		
		String strPaddingLeft = "";
		
		for (int i = 0 ; i < numOfDecimalPlaces; i++)
			strPaddingLeft += "0";
		
		mPrecoInteiro.setEnabled(true);
		mPrecoDecimal.setEnabled(true);
	}
	
	/**
	 * Carries the price boxes through the tag on the price input group.
	 */
	private class ViewHolder
	{
		public EditText input1;
		public EditText input2;
		public EditText input3;
	}
	
	/**
	 * Scans every constant, so 3 returns EMAIL and an unknown id such as 4 returns null.
	 */
	public static AlertaTipoEnum getAlertaTipoEnum(int id){
		AlertaTipoEnum alertaTipoEnum = null;
		
		for(AlertaTipoEnum ate : AlertaTipoEnum.values()){
			if(ate.getId() == id){
				alertaTipoEnum = ate;
			}
		}
		
		return alertaTipoEnum;
	}

	public ViewGroup getView() {
		return mRootView;
	}

	public int getViewPagerHeight() {
		return mPageMinHeight;
	}
	
	/**
	 * The overloads without the animated flag pass true.
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	public void showSuccessMessage(String message, boolean animated) {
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
	
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}
	
	/**
	 * Sets the flag before the blocking message that leads back home.
	 */
	public void backToHome(String message)
	{
		mGoBackHome = true;
		GeneralUtils.showErrorMessageBlockingAndGoGome(getContext(), message);
	}

	/**
	 * Captures each picker that exists, the secure toggle, the validity date, both price boxes and
	 * the error widget; restoreInputList matches the price fields by id, so their order here does
	 * not matter.
	 */
	@Override
	public ViewState saveState() {
		PrivBolsaAlertaCriarViewState viewState = new PrivBolsaAlertaCriarViewState();
		
		if (mNaturezaPicker != null)
			viewState.setNaturezaPicker(mNaturezaPicker.saveState());
		if (mMercadosPicker != null)
			viewState.setMercadoPicker(mMercadosPicker.saveState());		
		if (mEspeciesPicker != null)
			viewState.setEspeciePicker(mEspeciesPicker.saveState());
		if (mIndicesPicker != null)
			viewState.setIndicePicker(mIndicesPicker.saveState());
		
		viewState.mensagemSeguraSelected = mensagemseguraSelected;
		
		if (mPhonePicker != null)
			viewState.setPhonePicker(mPhonePicker.saveState());
		if (mEmailPicker != null)
			viewState.setEmailPicker(mEmailPicker.saveState());

		viewState.setDataValidade(mDataSelected);		
		viewState.addField(new EditTextViewState(mPrecoInteiro));
		viewState.addField(new EditTextViewState(mPrecoDecimal));
		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
		
		return viewState;
	}

	/**
	 * A null state starts fresh. Otherwise the saved form is restored without refetching the
	 * screen data, and the error widget state is applied last so initialization cannot overwrite
	 * it.
	 */
	@Override
	public void loadState(ViewState viewState) {
		if (viewState != null)
		{
			PrivBolsaAlertaCriarViewState mViewState = (PrivBolsaAlertaCriarViewState)viewState;
			
			initialize(mViewState);
			mViewState.getErrorWidget().AplyState(mErrorWidget);
		}
		else {
			initialize();
		}
	}
}
