/*
 * Base for popup panels that list campaign products, card offers or savings offers, in a
 * horizontal container and show errors in an overlay widget. The constructor runs init and then
 * initLayout, so subclasses must supply thisView and mContext in init, because initLayout reads
 * both. The load methods record a comparator, clear the container and delegate to
 * loadMontraCartoesTipo, which builds one list widget per call. Selection flags set the type
 * string, and initialize can restore them, the montra output and the list widget's state from a
 * saved view state.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivComparadorCartoesCredito;
import pt.cgd.caixadirecta.widgets.PrivComparadorPassivas;
import pt.cgd.caixadirecta.widgets.PrivOportunidadesMontraCartoesLista;

public abstract class PrivOportunidadesMontra extends PopupView {
	/**
	 * Keys naming the two montra kinds; the card and savings constants below are the values stored
	 * in type.
	 */
	public static final String MONTRA_CARTOES 					= "MontraCartoes";
	public static final String MONTRA_POUPANCAS 				= "MontraPoupancas";
	
	public static final String CARTAO_DEBITO					= "Cartao_Debito";
	public static final String CARTAO_CREDITO					= "Cartao_Credito";
	public static final String CARTAO_PREPAGO 					= "Cartao_Prepago";
	
	/**
	 * These two savings constants share the same value, so either deposit selection yields the
	 * same type string.
	 */
	public final static String POUPANCA_CONTAS_POUPANCA_DEPOSITO_PRAZO = "poupancas";
	public final static String POUPANCA_SOLUCOES_POUPANCA_AUTOMATICA = "poupancas";
	public final static String POUPANCA_PRODUTOS_ESTRUTURADOS = "Poupanca_ProdutosEstruturados";
	
	
	
	protected String mLiteralId = null;
	
	public static final String TYPE_OPORTUNIDADE = "oportunidade";
	
	protected int mViewType = 0;
	
	/**
	 * Root of the popup layout; every lookup here goes through it, and show passes it to
	 * PopupView.
	 */
	protected View thisView;
	protected int mAvailableWidth;
	protected GenericOut mMontraOut;
	protected Context mContext;
	private PrivOportunidadesMontraCartoesLista omcl;
	private PrivComparadorCartoesCredito comparadorM;
	private PrivComparadorPassivas comparadorPassivas;
	protected ErrorMessagesWidget mErrorWidget;
	protected LinearLayout mMontraCartoesLista;
	protected LinearLayout mMontraCartoesTipoLista;
	private PrivOportunidadesMontraV2 parentControlMontra;
	/**
	 * Set only by the selection setters below, which also derive type from them.
	 */
	protected boolean selectedDebito;
	protected boolean selectedCredito;
	protected boolean selectedPrepago;
	protected boolean selectedPrazo;
	protected boolean selectedPoupanca;
	protected int screenWidth;
	
	protected String type;
	
	public PrivOportunidadesMontra(Context context)	{
		super(context);
		
		init(context);
		initLayout(context);
	}
	
	/**
	 * parent must be set before show, which passes it to setView with zero offsets.
	 */
	public void setParent(ViewGroup view)	{
		parent = view;
	}
	
	public void show() {
		super.setView(thisView, parent, 0, 0);
	}

	protected void init(Context context) { }

	protected void initLayout(Context context) {
		// The title is set only for a non-null, non-empty literal id; otherwise the header keeps
		// its layout text and the back button gets no listener from here.
		if (mLiteralId != null) {
			if (!mLiteralId.equals("")) {
				setTitle(mLiteralId);
			}
		}
		
		mMontraCartoesTipoLista	= (LinearLayout) thisView.findViewById(R.id.montra_cartoes_tipo_lista);
		
		mErrorWidget = new ErrorMessagesWidget(mContext);
		// Starts with full width and zero height; the widget receives the error_widget id after
		// its rules are set.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,0);
		p.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(p);
		mErrorWidget.setId(R.id.error_widget);

		addView(mErrorWidget);
		
		// The type list is made at least one window wide.
		screenWidth = LayoutUtils.getWindowWidth(mContext);
		
		mMontraCartoesTipoLista.setVisibility(VISIBLE);
		mMontraCartoesTipoLista.setMinimumWidth(screenWidth);
	}
	protected void setTitle(String mLitralId) {
		this.mLiteralId = mLitralId;
		CGDTextView title = (CGDTextView) thisView.findViewById(R.id.operations_main_title);
		title.setLiteral(mLiteralId);
		
		ImageView goBack = (ImageView) thisView.findViewById(R.id.back);
		goBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideRight();
			}

		});
	}
	
	/**
	 * Clears the type list before adding a new list widget, so only the latest one shows.
	 */
	public void loadMontraCartoesTipoRecomendacoes (String title, List<ProdutoCampanha> Lista,PrivComparadorCartoesCredito comparador, View row,String type,PrivOportunidadesMontraV2 parentControl) {
		
		comparadorM = comparador;
		
		mMontraCartoesTipoLista.removeAllViews();
		
		LayoutUtils.hideLoading(mContext);
		loadMontraCartoesTipo(Lista,row,type,parentControl);
	}	
	
	public void loadMontraPassivas(List<ProdutoCampanha> Lista, PrivComparadorPassivas comparador, View row,String type,PrivOportunidadesMontraV2 parentControl) {
		comparadorPassivas = comparador;
		mMontraCartoesTipoLista.removeAllViews();
		
		LayoutUtils.hideLoading(mContext);
		loadMontraCartoesTipo(Lista,row,type,parentControl);
	}
	public void loadMontraCartoesTipo(List<ProdutoCampanha> Lista,View row,String type,PrivOportunidadesMontraV2 parentControl) {
		// The card comparator wins whenever it has been set, even after a later loadMontraPassivas
		// call; otherwise the savings comparator is passed.
		omcl = new PrivOportunidadesMontraCartoesLista(mContext, thisView, this,type,comparadorM==null?comparadorPassivas:comparadorM);
		omcl.setParentControlMontra(parentControl);
		omcl.setmRootView((ViewGroup)row);
		omcl.setType(type);
		omcl.setLista(Lista);
		mMontraCartoesTipoLista.addView(omcl.getView());
	}
	
	public void showError(String messagem, boolean fast) {
		mErrorWidget.showErrorMessage(messagem, fast);
	}
	
	public void showSuccessMessage(String message, boolean fast) {
		mErrorWidget.showPositiveMessage(message, fast);
	}
	
	public void showErrorMessages(String title, List<ErrorMessage> mErrorList, boolean fast) {
		mErrorWidget.showErrorMessages(title, mErrorList, fast);
	}
	
	/**
	 * Convenience overloads that pass fast as true.
	 */
	public void showError(String messagem) {
		showError(messagem, true);
	}
	
	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}

	public void showErrorMessages(String title, List<ErrorMessage> mErrorList) {
		showErrorMessages(title, mErrorList, true);
	}
	
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}
	
	/**
	 * Both hide methods clear the single widget, whether one message or a list is showing.
	 */
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	protected void loadMontra() {
		
	}

	protected void setMontra(GenericOut mMontraOut) {
		this.mMontraOut = mMontraOut;
	}

	/**
	 * Later flags override earlier ones: debito and credito both true leave type as
	 * CARTAO_CREDITO, and with all flags false type is left unchanged.
	 */
	protected void setSelectedTypeCard(boolean mSelectedDebito, boolean mSelectedCredito, boolean mSelectedPrepago) {
		selectedDebito 	= mSelectedDebito;
		
		if (selectedDebito)
			type		= CARTAO_DEBITO;
		
		selectedCredito = mSelectedCredito;
		if (selectedCredito)
			type 		= CARTAO_CREDITO;
		
		selectedPrepago = mSelectedPrepago;
		if (selectedPrepago)
			type 		= CARTAO_PREPAGO;
	}
	
	/**
	 * Either flag yields the same type, and it replaces any card type, which matters because
	 * initialize applies the card flags first.
	 */
	protected void setSelectedTypeDp(boolean mSelectedPoupanca, boolean mSelectedPrazo) {
		selectedPoupanca = mSelectedPoupanca;
		if (selectedPoupanca)
			type = POUPANCA_CONTAS_POUPANCA_DEPOSITO_PRAZO;
		
		selectedPrazo = mSelectedPrazo;
		if (selectedPrazo)
			type = POUPANCA_CONTAS_POUPANCA_DEPOSITO_PRAZO;
	}
	
	public void initialize() {
	}
	
	/**
	 * Card flags go first, so any true deposit flag decides the final type; omcl's state is
	 * restored only if a list widget was already built.
	 */
	public void initialize(PrivOportunidadesMontraViewState viewState) {		
		setSelectedTypeCard(viewState.debitoSelected(), viewState.creditoSelected(), viewState.prePagoSelected());
		setSelectedTypeDp(viewState.poupancaSelected(), viewState.prazoSelected());
		
		setMontra(viewState.getMontraCartoesOut());
		
		if (omcl != null)
			omcl.loadState(viewState.getMontraCartoesListaViewState());
	}
	
	/**
	 * Left empty so that hide calls on this panel keep the popup open; forceHide is the way to
	 * close it.
	 */
	public void hide() {
		// You have to do nothing here
	}
	
	public void forceHide() {
		super.hide();
	}

	public PrivOportunidadesMontraV2 getParentControlMontra() {
		return parentControlMontra;
	}

	public void setParentControlMontra(PrivOportunidadesMontraV2 parentControlMontra) {
		this.parentControlMontra = parentControlMontra;
	}
}
