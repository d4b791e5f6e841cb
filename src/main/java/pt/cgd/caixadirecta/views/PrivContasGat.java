/*
 * Shows the balances, savings account, start date and three rule values of the accounts linked to
 * the session's selected account, with a drop-down to switch between them. fillContasDropDown
 * either requests the account list through a ContasViewModel task or reuses a cached response. It
 * then fills the picker and shows the preselected account's detail. Picking another account runs
 * fillDetalheContaGat, which fetches and renders that account's detail. contasGatOut and
 * detalheGatOut hold the last list and detail responses; saveState and LoadViewState carry them
 * across reloads so a restored view skips the list request.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaExtendida;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaGatObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasGatOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaGatOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Types.HtmlContentType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ContasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivContasGatViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsDouble;

public class PrivContasGat extends PrivHomeBaseView {
	/**
	 * Fully qualified class name, handed to the base view as its id in init.
	 */
	private final String VIEWID = PrivContasGat.class.getPackage().getName() + "." + PrivContasGat.class.getSimpleName();
	
	private View mThisView;
	private Context mContext;
		
	private PrivContasGatViewState mViewState;
	private LayoutInflater mInflater;
	private View mContentWrapper, mProgress;
	
	/**
	 * Pixel width the three balance values may take. It is computed in initLayout and passed to
	 * setTextAndResizeFont, and stays 0 until initLayout runs.
	 */
	int availableWidth;
	
	private CGDTextView saldoDisponivel_valor;
	private CGDTextView saldoDisponivel_curr;
	private CGDTextView saldoContabilistico_valor;
	private CGDTextView saldoContabilistico_curr;
	private CGDTextView saldoDisponivelPoupanca_valor;
	private CGDTextView saldoDisponivelPoupanca_curr;
	private CGDTextView dataconstituicaoText;
	private CGDTextView contasGatRegra1Val;
	private CGDTextView contasGatRegra2Val;
	private CGDTextView contasGatRegra3Val;
	private CGDTextView contaPoupancaVal;
	private LinearLayout contasGatInfo;
	private LinearLayout contasGatInfoSo;
	/**
	 * Cached list response; while null, fillContasDropDown requests it from the server, otherwise
	 * the cached copy is reused.
	 */
	private ContasGatOut contasGatOut;
	/**
	 * Detail of the account currently shown. accountPicked compares its getContaOrdem with the
	 * picked account number to avoid a needless reload.
	 */
	private DetalheContaGatOut detalheGatOut;
	
	private PrivHomeDropDownAccountsDouble mAccountPicker;
	
	public PrivContasGat(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public PrivContasGat(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}	

	public PrivContasGat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	
	/**
	 * Called by every constructor so the base view gets this view's id and the layout resource to
	 * use.
	 */
	private void init()
	{
 		mViewId = VIEWID;
 		mLayoutId = R.layout.view_privcontasgat;
	}	
	
	@Override
	protected void initLayout(final Context context) {
		super.initLayout(context);
		mThisView = this;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mContentWrapper = mThisView.findViewById(R.id.wrapper);
		mAccountPicker = (PrivHomeDropDownAccountsDouble) mThisView.findViewById(R.id.account_picker);
		mProgress = mThisView.findViewById(R.id.progress);

		saldoDisponivel_valor = (CGDTextView) mThisView.findViewById(R.id.saldo_disponivel_valor);
		saldoDisponivel_curr = (CGDTextView) mThisView.findViewById(R.id.saldo_disponivel_curr);
		saldoContabilistico_valor = (CGDTextView) mThisView.findViewById(R.id.saldo_contabilistico_valor);
		saldoContabilistico_curr = (CGDTextView) mThisView.findViewById(R.id.saldo_contabilistico_currency);
		saldoDisponivelPoupanca_valor = (CGDTextView) mThisView.findViewById(R.id.saldo_disponivelPoupanca_valor);
		saldoDisponivelPoupanca_curr = (CGDTextView) mThisView.findViewById(R.id.saldo_disponivelPoupanca_curr);
		contasGatInfo=(LinearLayout)mThisView.findViewById(R.id.privhome_contasgat_info);
		contasGatInfoSo=(LinearLayout)mThisView.findViewById(R.id.privhome_contasgat_info_so);
		dataconstituicaoText = (CGDTextView)mThisView.findViewById(R.id.dataconstituicao_text);
		contasGatRegra1Val = (CGDTextView)mThisView.findViewById(R.id.privhome_contasgat_regra_1_val);
		contasGatRegra2Val = (CGDTextView)mThisView.findViewById(R.id.privhome_contasgat_regra_2_val);
		contasGatRegra3Val = (CGDTextView)mThisView.findViewById(R.id.privhome_contasgat_regra_3_val);
		contaPoupancaVal = (CGDTextView) mThisView.findViewById(R.id.contasgat_contapoupanca_valor);

		// Width left for the balance values, used to shrink their font to fit
		if(LayoutUtils.isTablet(getContext()))
		{
			// Tablet: half the window minus the left and middle paddings and 35 converted by
			// getDdps. For example, with a 1280 px window, paddings of 40 and 20 and getDdps
			// giving 35, the width is 640 - 40 - 20 - 35 = 545.
			availableWidth = (LayoutUtils.getWindowWidth(getContext())/2) - 
					(int) getContext().getResources().getDimension(R.dimen.privhome_left_padding) - 
					(int)getContext().getResources().getDimension(R.dimen.privhome_middle_padding) -  
					LayoutUtils.getDdps(35, getContext());
		}
		else
		{
			// Phone: the full window width minus the left and right paddings, since the columns
			// are stacked below.
			availableWidth = LayoutUtils.getWindowWidth(getContext()) - 
					(int)getContext().getResources().getDimension(R.dimen.privhome_left_padding) -  
					(int)getContext().getResources().getDimension(R.dimen.privhome_right_padding);
			
			// On phones the two columns are stacked vertically
			((LinearLayout)findViewById(R.id.privhome_contasgat_mainCont)).setOrientation(LinearLayout.VERTICAL);
			((LinearLayout)findViewById(R.id.privhome_contasgat_mainCont)).setLayoutParams(
					new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()),LinearLayout.LayoutParams.MATCH_PARENT));
			((LinearLayout)findViewById(R.id.privhome_contasgat_mainLeft)).setLayoutParams(
					new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()),LinearLayout.LayoutParams.WRAP_CONTENT));
			((LinearLayout)findViewById(R.id.privhome_contasgat_mainright)).setLayoutParams(
					new LinearLayout.LayoutParams(LayoutUtils.getWindowWidth(getContext()),LinearLayout.LayoutParams.WRAP_CONTENT));
		}	
		
		// The cast requires the hosting context to be a PrivateHomeActivity; the back button
		// returns to the view registered under PrivContas' simple class name.
		mThisView.findViewById(R.id.back).setOnClickListener(new OnClickListener() { public void onClick(View view) {
			((PrivateHomeActivity)(mThisView.getContext())).goToView(PrivContas.class.getSimpleName());
		} });
	}
		
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		LayoutUtils.setAlpha(mProgress, 0.0f);
		fillContasDropDown();
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		super.Load(listener, viewState);
		mListener.loadCompleted();
		LayoutUtils.setAlpha(mProgress, 0.0f);
		// The cast requires the passed state to be a PrivContasGatViewState or null.
		mViewState = (PrivContasGatViewState) viewState;

		if (mViewState!=null)
		{
			// Restoring the cached responses before fillContasDropDown makes it take the cached
			// branch instead of issuing a request.
			LoadViewState();
		}
		fillContasDropDown();
		// Cleared so the restored state is used only once.
		mViewState = null;
		mListener.loadCompleted();
	}	
	
	private void fillContasDropDown(){		
		showLoading();		
		if(contasGatOut==null){
			// The list task is registered under the DetalheContasGat slot, the same slot the
			// detail task uses.
			ViewTaskManager.launchTask(ContasViewModel.getListaContasGatTask(SessionCache.getSelectedAccountChave(), new ServerResponseListener(){
				public void taskDone(GenericServerResponse result) {
					hideLoading();
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DetalheContasGat);
					
					// An empty message result is treated as success; any other text goes to
					// showError.
					if (result.getMessageResult().equals("")) {
						contasGatOut =((ContasGatOut)result.getOutResult()); 
						
						// A non-empty list fills the picker and the detail panel; a null or empty
						// list shows only the information message.
						if(contasGatOut.getContas() != null && contasGatOut.getContas().size() > 0) {
							
							
							// In this server branch the information block is added only on
							// tablets, while the cached branch adds it on any device.
							// showInformacao only appends views, so each call adds another copy of
							// the blocks to the layout.
							if(contasGatOut.getMenagemHtml()!=null && LayoutUtils.isTablet(getContext())){
								showInformacao(contasGatInfo, contasGatOut.getMenagemHtml());
							}
							
							contasGatInfoSo.setVisibility(View.GONE);
							
							// Converts each ContaExtendida into the ListaContas form the picker
							// takes, copying key, description, account number and type.
							List<ListaContas> lc = new ArrayList<ListaContas>();
							for (ContaExtendida ce : contasGatOut.getContas()) {
								ListaContas lcObj = new ListaContas();
								lcObj.setChave(ce.getKey());
								lcObj.setDescricao(ce.getDescription());
								lcObj.setNumeroConta(ce.getNumeroConta());
								lcObj.setTipoConta(ce.getTipoConta());
								lc.add(lcObj);
							}
							
							// Wraps the preselected detail so detalheGatOut holds the shown
							// account in the same form fillDetalheContaGat stores it.
							detalheGatOut=new DetalheContaGatOut();
							detalheGatOut.setContaGat(contasGatOut.getDetalheContaGatSelecionada());
							// Preselects the entry matching the detail's getContaOrdem and routes
							// later picks to mDropDownAccountsListener.
							mAccountPicker.setAccountList(lc, contasGatOut.getDetalheContaGatSelecionada().getContaOrdem(), mDropDownAccountsListener);
							showDetalheContaGat(contasGatOut.getDetalheContaGatSelecionada());
						}else{
							if(contasGatOut.getMenagemHtml()!=null){
								showInformacao(contasGatInfoSo, contasGatOut.getMenagemHtml());
							}
							// With no accounts, the main two-column container is hidden and only
							// the message layout is shown.
							findViewById(R.id.privhome_contasgat_mainCont).setVisibility(View.GONE);
							contasGatInfoSo.setVisibility(View.VISIBLE);
						}                    	                        	
					} else {
						showError(result);
					}
				}}), ViewTaskManager.ViewTaskManagerEnum.DetalheContasGat);
			
		}else{
			hideLoading();
			
			if(contasGatOut.getContas() != null && contasGatOut.getContas().size() > 0) {
				
				if(contasGatOut.getMenagemHtml()!=null){
					showInformacao(contasGatInfo, contasGatOut.getMenagemHtml());
				}
				
				contasGatInfoSo.setVisibility(View.GONE);
				
				List<ListaContas> lc = new ArrayList<ListaContas>();
				for (ContaExtendida ce : contasGatOut.getContas()) {
					ListaContas lcObj = new ListaContas();
					lcObj.setChave(ce.getKey());
					lcObj.setDescricao(ce.getDescription());
					lcObj.setNumeroConta(ce.getNumeroConta());
					lcObj.setTipoConta(ce.getTipoConta());
					lc.add(lcObj);
				}
				
				// With no earlier detail, the list's preselected account is shown; otherwise the
				// last shown account is restored and preselected in the picker.
				if(detalheGatOut==null){
					mAccountPicker.setAccountList(lc, contasGatOut.getDetalheContaGatSelecionada().getContaOrdem(), mDropDownAccountsListener);
					detalheGatOut=new DetalheContaGatOut();
					detalheGatOut.setContaGat(contasGatOut.getDetalheContaGatSelecionada());
					showDetalheContaGat(contasGatOut.getDetalheContaGatSelecionada());
				}else{
					mAccountPicker.setAccountList(lc, detalheGatOut.getContaGat().getContaOrdem(), mDropDownAccountsListener);
					showDetalheContaGat(detalheGatOut.getContaGat());
				}
				
			}else{
				if(contasGatOut.getMenagemHtml()!=null){
					showInformacao(contasGatInfoSo, contasGatOut.getMenagemHtml());
				}
				findViewById(R.id.privhome_contasgat_mainCont).setVisibility(View.GONE);
				contasGatInfoSo.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Fetches one account's detail by key and group number; on success it replaces detalheGatOut
	 * and redraws the panel, and on failure it leaves the previous detail in place.
	 */
	private void fillDetalheContaGat(String chave, long numGrupoGat){		
		showLoading();
		
		ViewTaskManager.launchTask(ContasViewModel.getDetalheContaGatTask(chave, numGrupoGat, new ServerResponseListener(){
			public void taskDone(GenericServerResponse result) {
				hideLoading();
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DetalheContasGat);
				
				if (result.getMessageResult().equals("")) {
					DetalheContaGatOut detalhe = (DetalheContaGatOut)result.getOutResult();
					detalheGatOut=detalhe;
					showDetalheContaGat(detalhe.getContaGat());
                } else {
                	showError(result);
                }
			}}), ViewTaskManager.ViewTaskManagerEnum.DetalheContasGat);
	}
	
	private void showDetalheContaGat(ContaGatObj det)
	{
		// Balance strings come from MonetaryValue and shrink to fit availableWidth. Both ordinary
		// balances use the ordinary account's currency; the savings balance uses its own.
		saldoDisponivel_valor.setTextAndResizeFont(new MonetaryValue(det.getSaldoContaOrdem()).getValueString(), availableWidth);
		saldoDisponivel_curr.setText(det.getMoedaContaOrdem());
		saldoContabilistico_valor.setTextAndResizeFont(new MonetaryValue(det.getSaldoContabilistico()).getValueString(), availableWidth);
		saldoContabilistico_curr.setText(det.getMoedaContaOrdem());
		contaPoupancaVal.setText(det.getContaPoupanca());
		saldoDisponivelPoupanca_valor.setTextAndResizeFont(new MonetaryValue(det.getSaldoContaPoupanca()).getValueString(), availableWidth);
		saldoDisponivelPoupanca_curr.setText(det.getMoedaContaPoupanca());
		// Converts the start date from yyyy-MM-dd to dd-MM-yyyy. A null or unparseable value is
		// caught and logged at debug level, leaving the field's previous text unchanged.
		try{
			SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			SimpleDateFormat dateFormatDate2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
			dataconstituicaoText.setText(dateFormatDate2.format(dateFormatDate.parse(det.getDataConstituicao())));
		}catch(Exception ex){
			Log.d(getClass().getName(), "Method showDetalheContaGat", ex);
		}
		// The three rule values are set as plain text, without the font resizing used for the
		// balances.
		contasGatRegra1Val.setText(new MonetaryValue(det.getSldMinAposDO()).getValueString());
		contasGatRegra2Val.setText(new MonetaryValue(det.getSldMaxDO()).getValueString());
		contasGatRegra3Val.setText(new MonetaryValue(det.getMultTransf()).getValueString());
	}
	
	// The first text block is shown as a title, the following ones as body text
	private void showInformacao(LinearLayout lay, List<HtmlContentType> info){
		// Stays true until the first TEXT item. NEWLINE items add an empty spacer 15 pixels high,
		// and items of any other type are skipped.
		boolean isFirst=true;
		for(HtmlContentType htmlContentType: info){
			if(htmlContentType.getTipoConteudo().equals(HtmlContentType.ContentType.NEWLINE)){
				LinearLayout separator=new LinearLayout(mContext);
				separator.setLayoutParams(
						new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 15));
				separator.setOrientation(LinearLayout.VERTICAL);
				lay.addView(separator);
			} else if(htmlContentType.getTipoConteudo().equals(HtmlContentType.ContentType.TEXT)) {
				if(isFirst){
					lay.addView(createTitle(htmlContentType.getConteudo()));
					isFirst=false;
				}else{
					lay.addView(createText(htmlContentType.getConteudo()));
				}
			}
		}
	}
	
	/**
	 * Builds a 25 sp grey title from the light font asset, which is loaded again on every call,
	 * with trimmed text and 10 px of bottom padding.
	 */
	private TextView createTitle(String text){
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf");
		TextView titleView = new TextView(mContext);
		titleView.setTypeface(tf);
		titleView.setLayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		titleView.setTextColor(Color.rgb(132, 138, 157));
		titleView.setTextSize(25);
		
		SpannableString spanString = new SpannableString(text.trim());
		spanString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spanString.length(), 0);
		titleView.setPadding(0, 0, 0, 10);
		titleView.setText(spanString);
	
		return titleView;
	}
	
	/**
	 * Builds body text at 17 sp from the roman font asset, with trimmed text and no padding.
	 */
	private TextView createText(String text){
		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
		TextView textView = new TextView(mContext);
		textView.setTypeface(tf);
		textView.setLayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		textView.setTextColor(Color.rgb(132, 136, 136));
		textView.setTextSize(17);
		
		SpannableString spanString = new SpannableString(text.trim());
		spanString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spanString.length(), 0);
		textView.setText(spanString);
	
		return textView;
	}
	
	private void showLoading()
	{
		// INVISIBLE keeps the content's space in the layout, so the view does not jump when
		// loading ends.
		mContentWrapper.setVisibility(View.INVISIBLE);
		LayoutUtils.setAlpha(mProgress, 1.0f);
	}
	
	private void hideLoading() 
	{		
		// Also dismisses the global loading indicator handled by LayoutUtils.
		LayoutUtils.hideLoading(getContext());	
		mContentWrapper.setVisibility(View.VISIBLE);		
		LayoutUtils.setAlpha(mProgress, 0.0f);
	}
	
	private void showError(GenericServerResponse result)
	{
		// The whole view is made transparent before the response is handed to
		// GeneralUtils.handleResponse.
		LayoutUtils.setAlpha(mThisView, 0.0f);
		GeneralUtils.handleResponse(result, getContext());
	}
	
	private View thisView;
	private Boolean firstUse = true;	
	
	/**
	 * Receives picks from mAccountPicker and fetches detail only when the pick differs from what
	 * is shown.
	 */
	PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener() {

		public void accountPicked(ListaContas account) {
			// Only reload when a different account than the one shown is picked
			if(detalheGatOut==null || !account.getNumeroConta().equals(detalheGatOut.getContaGat().getContaOrdem())){
				// Stays 0 if no listed account has the picked key. The loop reads contasGatOut,
				// which is set whenever the picker has been filled.
				long numGrupoGat = 0;
				for(ContaExtendida cx:contasGatOut.getContas()){
					if(cx.getKey().equals(account.getChave())){
						numGrupoGat = cx.getNumGrupoGat();
						break;
					}
				}
				
				fillDetalheContaGat(account.getChave(), numGrupoGat);
			}
		}
	};
	 	
	@Override
	public ViewState saveState() {
		PrivContasGatViewState viewState = new PrivContasGatViewState();
		viewState.contasGatOut = contasGatOut;
		viewState.detalheGatOut = detalheGatOut;

		return viewState;
	}
	
	/**
	 * Must run before fillContasDropDown so the cached branch sees the restored responses.
	 */
	private void LoadViewState(){
		contasGatOut = mViewState.contasGatOut;
		detalheGatOut = mViewState.detalheGatOut;
	}	
}
