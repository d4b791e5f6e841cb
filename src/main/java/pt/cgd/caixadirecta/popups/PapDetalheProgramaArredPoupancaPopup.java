/*
 * A slide-in popup that shows one savings program: its balance, a card picker, a month-range
 * picker, a list of extract entries and a chart image. show() starts a screen-data request for
 * codProgPoup, and its callback fills the card dropdown and balance labels. The same callback
 * derives a default one-year month range and then chains the extract request, whose callback in
 * turn launches the chart request with the same input. The search button reruns the extract and
 * chart requests with the card and months picked in the popup. The caller must set the public
 * program fields before calling show(), because the callbacks read them.
 */
package pt.cgd.caixadirecta.popups;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.ExtractosListAdapter;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosEcranIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosEcranOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosExtratoGraficoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosExtratoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosExtratoOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivContas;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;

public class PapDetalheProgramaArredPoupancaPopup extends PopupView {
	
	/*
	 * DropDowns
	 */
	protected CGDTextView mAccountDrop;
	/**
	 * Card dropdown; its picked position is kept in mContaCartaoIndex and used to choose the card
	 * key sent with each extract request.
	 */
	protected DropDownBox mAccountCardDrop;
	
	
	//Saldo label atual e valor
	protected CGDTextView mSaldoLabel, mSaldo, mSaldoCurr;
	
	protected CGDTextView mExtractoDe,mExtractoA;
	
	protected ImageView mGraf;
	
	
	//Parameters exterior ao popup
	public String nConta, codProgPoup, descricaoPrograma, moedaPrograma ,account;
	public MonetaryValue valorPrograma;
	
	//Auxiliares
	protected int auxTasksCompleted;
	/**
	 * Parallel arrays indexed by month: the first holds the labels shown in the pickers, the
	 * second the "yyyy#MM" values sent to the server, e.g. "2024#03" for March 2024.
	 */
	protected String ListaExtractoDatas[], ListaExtractoDatasValues[];
	/**
	 * posExtractoDeSelected and posExtractoASelected index both date arrays. mContaCartaoIndex
	 * starts at 0, which matches the card preselected when the dropdown is filled.
	 */
	protected int mContaCartaoIndex, mContaSeleccionadaIndex, posExtractoDeSelected, posExtractoASelected;
	
	protected View mThisView;
	
	protected FiltroMovimentosCartaoCredito mFiltro;
	protected List<ListaContas> mListaContas;
	protected Context mContext;
	/*
	 * Tasks
	 */
	protected View mProgress;
	protected View mPesquisarWrapper;
	protected WebView mWebView;
	protected CGDButton mSearchButton;
	protected Button mPesquisar;
	protected RelativeLayout mbutTransfRele;
	protected PopupView thisPopupView;
	
	/**
	 * Runs after an error dialog closes: it clears the loading state and closes the whole popup,
	 * so a failed screen or account request leaves nothing half-filled on screen.
	 */
	private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {
		@Override
		public void OnDialogFinished() {
			hideLoading();
			dismissPopup();
		}
	};
	/*
	 * Accounts Listeners
	 * ConstaCartao são do mesmo tipo de constas, comportamento reduzido ao armazenar o index
	 */
	private PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener() {
		@Override
		public void accountPicked(ListaContas account) {
			// Stores the picked account's key in the session cache, where loadListaContasTask
			// reads it back.
			SessionCache.setSelectedAccountChave(account.getChave());
		}
	};
	private DropDownBox.DropDownListener mDropDownAccountsCardListener = new DropDownBox.DropDownListener() {
		@Override
		public void itemPicked(int itemSelected, Object object) {
			// Only the index is stored; getDetalheExtracto maps it to a card key when the next
			// search is sent.
			mContaCartaoIndex = itemSelected;
		}
	};
	/*
	 * Listeners
	 */
	private OnClickListener mOnClickPesquisar = new OnClickListener(){
		public void onClick(View v) {
			// The progress view stays up until the extract callback, and then the chart callback,
			// call hideLoading.
			showLoading();
			getDetalheExtracto();
		}
	};
	
	
	/**
	 * All three constructors keep the context for the date dialogs and build the view tree through
	 * init.
	 */
	public PapDetalheProgramaArredPoupancaPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(context);
	}

	public PapDetalheProgramaArredPoupancaPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}
	
	public PapDetalheProgramaArredPoupancaPopup(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	/**
	 * Inflates the layout into mThisView and wires the back button, the search button and both
	 * month pickers. The view is not attached here; show() attaches it.
	 */
	private void init(Context context) {
		LayoutInflater thisInflater =
				(LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = thisInflater.inflate
					(R.layout.layout_papdetalheprogramaarrd_popup, null, false);
		
		mThisView.findViewById(R.id.back).setOnClickListener(this);
		
		mAccountDrop = (CGDTextView)mThisView.findViewById(R.id.accounts_dropdown);
		mAccountCardDrop = (DropDownBox)mThisView.findViewById(R.id.accountscards_dropdown);
		
		
		mExtractoDe = (CGDTextView)mThisView.findViewById(R.id.extracto_de);
		mExtractoA = (CGDTextView)mThisView.findViewById(R.id.extracto_a);
		mSaldoLabel = (CGDTextView)mThisView.findViewById(R.id.saldo_pap_label);
		mSaldo = (CGDTextView)mThisView.findViewById(R.id.saldo_pap_valor);
		mSaldoCurr = (CGDTextView)mThisView.findViewById(R.id.saldo_pap_curr);
		
		mGraf =(ImageView)mThisView.findViewById(R.id.graf);
		
		mSearchButton = (CGDButton)mThisView.findViewById(R.id.search_button);
		
		mSearchButton.setOnClickListener(mOnClickPesquisar);
		
		mExtractoDe.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LoadDeDialog();
			}
		});
		
		mExtractoA.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LoadADialog();
			}
		});
		
		thisPopupView = this;
		// Tablets keep the layout as inflated. Phones stack the search container vertically below
		// the accounts view, with both halves at full width.
		if(LayoutUtils.isTablet(getContext())){
			Log.d(getClass().getName(), "Method init ---> if with empty body");
		}else{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.BELOW, mThisView.findViewById(R.id.accounts_dropdown).getId());
			((LinearLayout)mThisView.findViewById(R.id.container_pesquisa)).setOrientation(LinearLayout.VERTICAL);
			((LinearLayout)mThisView.findViewById(R.id.container_pesquisa)).setLayoutParams(lp);
			((LinearLayout)mThisView.findViewById(R.id.container_pesquisa_right)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			((LinearLayout)mThisView.findViewById(R.id.container_pesquisa_left)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
	}
	
	/**
	 * Builds both date arrays from the session's current date and finds the positions of the
	 * months whose labels equal dtMin and dtMax. If no label matches, that position keeps its
	 * earlier value, which is 0 before any assignment.
	 */
	private void initListaExtractoData(String dtMin, String dtMax) {
		List<String> extractoDatas = new ArrayList<String>();
		List<String> extractoDatasValues = new ArrayList<String>();
		SimpleDateFormat dfSend  = new SimpleDateFormat("yyyy#MM", Locale.ENGLISH);
		java.util.Calendar cal = java.util.GregorianCalendar.getInstance(); 
		cal.setTime((Date)SessionCache.getCurrentDate());
		java.util.Calendar calInc = java.util.GregorianCalendar.getInstance(); 
		calInc.setTime((Date)SessionCache.getCurrentDate());
		// The list starts on 1 January two years before the session date and advances one month at
		// a time while it is not after that date. For example, with a session date of 15 March
		// 2024 it runs from January 2022 to March 2024, giving 27 entries. The time of day is
		// kept, so on the 1st of a month that month is still included.
		calInc.add(java.util.Calendar.YEAR, -2);
		calInc.set(java.util.Calendar.MONTH, java.util.Calendar.JANUARY);
		calInc.set(java.util.Calendar.DATE, 1);
		int i=0;
		while(!calInc.after(cal)){
			extractoDatas.add(GeneralUtils.getDateStringMesAno(calInc));
			// Labels are compared as strings, so dtMin and dtMax must come from the same
			// GeneralUtils.getDateStringMesAno formatting that produces the entries.
			if(GeneralUtils.getDateStringMesAno(calInc).equals(dtMin))
				posExtractoDeSelected = i;
			if(GeneralUtils.getDateStringMesAno(calInc).equals(dtMax))
				posExtractoASelected = i;
			extractoDatasValues.add(dfSend.format(calInc.getTime()));
			calInc.add(java.util.Calendar.MONTH, 1);
			i++;
		}
		
		// The arrays are replaced only after the loop, so a picker opened earlier still shows the
		// previous list until this call completes.
		ListaExtractoDatas = extractoDatas.toArray(new String[extractoDatas.size()]);
		ListaExtractoDatasValues = extractoDatasValues.toArray(new String[extractoDatasValues.size()]);
	}
	
	/**
	 * Requests the detail of the session's selected account and keeps only the accounts whose type
	 * is "PP". On failure, showError hides the view and reports the response.
	 */
	private void loadListaContasTask(){
		ViewTaskManager.launchTask(
			(AccountViewModel.getDetail(
					SessionCache.getSelectedAccountChave(), new ServerResponseListener(){
				@Override
				public void taskDone(GenericServerResponse result) {
					Object resultOut = GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
					// handleResponse yields null on failure, and that routes to showError instead
					// of the list filter.
					if(resultOut != null) {
						DetalheContaSaldosMovimentosListaContasOut mDetalheContaSaldosMovimentosOut = (DetalheContaSaldosMovimentosListaContasOut) result.getOutResult();
						if(mDetalheContaSaldosMovimentosOut != null) {
							List<ListaContas> listaContas = mDetalheContaSaldosMovimentosOut.getListaContas();
							mListaContas = new ArrayList<ListaContas>();
							for(ListaContas lc: listaContas){
								if(lc.getTipoConta().equals("PP")){
									mListaContas.add(lc);
								}
							}
						}
					}else {
						showError(result);
					}
				}
				
			})), ViewTaskManager.ViewTaskManagerEnum.DetailTask);
	}
	
	/**
	 * Shows the caller-supplied account number as plain text; this popup does not fetch an account
	 * list for it.
	 */
	private void loadListaContasFixa(){
		mAccountDrop.setText(nConta);
	}
	private void loadListaContas() {
		if(mListaContas==null)
			loadListaContasTask();
	}
	
	//Buscar dados do canal atual para popular as contas 
	private DetalhePoupancaDadosEcranOut dadosEcraOut; 
	/**
	 * First request of the chain. On success it fills the cards and labels, sets the default
	 * range, and starts the extract request. On a null result, the error dialog's listener closes
	 * the popup.
	 */
	private void getDetalhesEcra(){
		DetalhePoupancaDadosEcranIn input = new DetalhePoupancaDadosEcranIn();
		input.setCodigoProgramaFidelizacao(codProgPoup);
		
		ViewTaskManager.launchTask(
				(PapViewModel.getDetalhePoupancaDadosEcran(input, 
						new ServerResponseListener(){
					@Override
					public void taskDone(GenericServerResponse result) {
						// The task is deregistered before the result is handled, so another
						// request of the same kind can be launched from this callback or later.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ConsultaDetalhePapProgramaArredDadosEcra);
						if(result.getOutResult() != null) {
							dadosEcraOut = (DetalhePoupancaDadosEcranOut) result.getOutResult();
							
							// The cards are shown with position 0 preselected, in step with the
							// initial mContaCartaoIndex.
							mAccountCardDrop.setListWithObject(dadosEcraOut.getCartoesLista(), 0, mDropDownAccountsCardListener);
	
							mSaldoLabel.setText(descricaoPrograma);
							// valorPrograma must be set before show(), since its value string is
							// read here with no null check.
							mSaldo.setText(valorPrograma.getValueString());
							mSaldoCurr.setText(moedaPrograma);
							
							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
							Date dtMax = new Date();			
							try{
								// If the maximum search date cannot be parsed as "yyyy-MM-dd
								// HH:mm:ss", dtMax keeps the device's current time.
								dtMax=df.parse(dadosEcraOut.getDataMaximaPesquisa());
							}catch(Exception e){
								Log.d(this.getClass().getName(), "Method getDetalhesEcra", e);
							}
			
							java.util.Calendar calMin = java.util.GregorianCalendar.getInstance(); 
							calMin.setTime((Date)dtMax);
							// Default range: for a maximum of 2024-03-15 the pickers start at
							// March 2023 and end at March 2024.
							calMin.add(java.util.Calendar.YEAR, -1);
							
							java.util.Calendar calMax = java.util.GregorianCalendar.getInstance(); 
							calMax.setTime((Date)dtMax);
			
							mExtractoDe.setText("De "+GeneralUtils.getDateStringMesAno(calMin));
							mExtractoA.setText("a "+GeneralUtils.getDateStringMesAno(calMax));
							
							// The month list must exist before getDetalheExtracto, which reads the
							// values array at the two positions chosen here.
							initListaExtractoData(GeneralUtils.getDateStringMesAno(calMin), GeneralUtils.getDateStringMesAno(calMax));
							
							getDetalheExtracto();
							// Runs straight after the extract request is launched, so the content
							// appears before the extract arrives, and the extract callback calls
							// hideLoading again.
							hideLoading();
						} else {
							GeneralUtils.handleResponse(result, mErrorDialogFinishedListener, getContext());
						}
					}
				})),ViewTaskManager.ViewTaskManagerEnum.ConsultaDetalhePapProgramaArredDadosEcra);
	}
	
	
	private DetalhePoupancaDadosExtratoOut dadosExtractoOut;
	private void getDetalheExtracto(){
		// This depends on dadosEcraOut and the date arrays, which are only set in the
		// getDetalhesEcra callback. The card key is taken from the card picked in the card
		// dropdown.
		final DetalhePoupancaDadosExtratoIn input = new DetalhePoupancaDadosExtratoIn();
		input.setCodigoProgramaFidelizacao(codProgPoup);
		// Throws if the card list is shorter than mContaCartaoIndex + 1, including when it is
		// empty.
		input.setContaCartao(((GenericKeyValueItem) dadosEcraOut.getCartoesLista().get(mContaCartaoIndex)).getItemKey());
		input.setContaPoupanca(account);		
		input.setDataMaximaPesquisa(ListaExtractoDatasValues[posExtractoASelected]);
		input.setDataMinimaPesquisa(ListaExtractoDatasValues[posExtractoDeSelected]);
		
		// The chart request is chained in the callback with the same input, whether or not the
		// extract returned a result. That is why the input is final.
		ViewTaskManager.launchTask(
				(PapViewModel.getDetalhePoupancaDadosExtrato(input, 
						new ServerResponseListener(){
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ConsultaDetalhePapProgramaArredDetalhe);
						if(result.getOutResult() != null) {
							dadosExtractoOut = (DetalhePoupancaDadosExtratoOut) result.getOutResult();
							
							fillListaExtractos();
						}
						
						hideLoading();
						
						getDetalheGrafico(input);
					}
				})),ViewTaskManager.ViewTaskManagerEnum.ConsultaDetalhePapProgramaArredDetalhe);
	}
	
	/**
	 * With no entries, the list and its header are hidden but keep their space, the
	 * no-transactions message appears, and the chart container collapses entirely. The adapter is
	 * set in both cases.
	 */
	private void fillListaExtractos(){
		ListView listView = (ListView)findViewById(R.id.extractoslist);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);	
		if(dadosExtractoOut.getReembolsosList().size()==0){
			listView.setVisibility(View.INVISIBLE);
			findViewById(R.id.extracto_header_container).setVisibility(View.INVISIBLE);
			findViewById(R.id.privhome_notransactions).setVisibility(View.VISIBLE);
			findViewById(R.id.containnerArrGraf).setVisibility(View.GONE);
		}
		else{
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.extracto_header_container).setVisibility(View.VISIBLE);
			findViewById(R.id.privhome_notransactions).setVisibility(View.INVISIBLE);
			findViewById(R.id.containnerArrGraf).setVisibility(View.VISIBLE);
		}
		ExtractosListAdapter adapter = new ExtractosListAdapter(dadosExtractoOut.getReembolsosList(), getContext(), 10);
		
		listView.setAdapter(adapter);
		
	}
	
	private DetalhePoupancaDadosExtratoGraficoOut dadosExtractoGraficoOut;
	/**
	 * Third request of the chain. It reuses the extract input so the chart covers the same card,
	 * account and months as the list.
	 */
	private void getDetalheGrafico(DetalhePoupancaDadosExtratoIn input){
		
		ViewTaskManager.launchTask(
				(PapViewModel.getDetalhePoupancaDadosExtratoGrafico(input, 
						new ServerResponseListener(){
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.ConsultaDetalhePapProgramaArredDetalheGrafico);
						if(result.getOutResult() != null) {
							dadosExtractoGraficoOut = (DetalhePoupancaDadosExtratoGraficoOut) result.getOutResult();	
							
							LoadGrafico();
						}
						// Clears the loading state even when the chart result is null.
						hideLoading();
					}
				})),ViewTaskManager.ViewTaskManagerEnum.ConsultaDetalhePapProgramaArredDetalheGrafico);
	}
	
	
	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}
	/**
	 * Attaches the view only when a parent was given, but the screen request starts either way.
	 */
	public void show() { 
		if (parent!=null)
			super.setView(mThisView, parent , 0,0);
		getDetalhesEcra();
		loadListaContasFixa();
		
		// Flags the hosting PrivContas that this popup is open.
		if(parent instanceof PrivContas)
		((PrivContas)parent).papArrPopUpOpen = true;
	}
	
	protected void display(){
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		startAnimation(animation); 
		setVisibility(View.VISIBLE);
	}
	/**
	 * Slides the view off, then posts dismissPopup to run after the animation callback returns
	 * rather than removing the view from inside it.
	 */
	@Override
	public void hide(){
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				post(new Runnable() {
					@Override
					public void run() {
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
	 * Loading state toggles between the progress view and the content container, so only one of
	 * them is visible at a time.
	 */
	private void hideLoading(){
		mThisView.findViewById(R.id.progress).setVisibility(View.GONE);
		mThisView.findViewById(R.id.containner).setVisibility(View.VISIBLE);
	}
	private void showLoading(){
		mThisView.findViewById(R.id.containner).setVisibility(View.GONE);
		mThisView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
	}
	/**
	 * Makes the whole popup transparent and reports the error. Unlike the error listener, it does
	 * not dismiss the popup.
	 */
	private void showError(GenericServerResponse result) {
		LayoutUtils.setAlpha(mThisView, 0);
		GeneralUtils.handleResponse(result, getContext());
	}
	
	/*
	 * Listar Datas Extractos 
	 * */
	
	private void LoadDeDialog(){
		launchExtractoDeDialog(new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				// Only the index and label change here; the new month is sent when the search
				// button is pressed.
				posExtractoDeSelected=pos;
				mExtractoDe.setText("De "+ListaExtractoDatas[pos]);
				dialog.dismiss();
			}
		});
	}
	private void LoadADialog(){
		launchExtractoADialog(new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				posExtractoASelected=pos;
				mExtractoA.setText("a "+ListaExtractoDatas[pos]);
				dialog.dismiss();
			}
		});
	}
	/**
	 * The chart image is read from the file returned in the chart response. The image view is
	 * updated only when decoding yields a bitmap, so a missing or unreadable file leaves the
	 * previous chart in place.
	 */
	private void LoadGrafico(){
		Bitmap bitmap = null;
		try{
			bitmap = BitmapFactory.decodeFile(dadosExtractoGraficoOut.getImagem().getAbsolutePath());
		}catch(Exception e){
			Log.d(this.getClass().getName(), "Method LoadGrafico", e);
		}
		
		if(bitmap!=null)
			mGraf.setImageBitmap(BitmapFactory.decodeFile(dadosExtractoGraficoOut.getImagem().getAbsolutePath()));
	}
	
	
	
	/**
	 * Both pickers open on the currently selected month. Cancel closes the dialog without changing
	 * anything, and picking an item runs the given listener.
	 */
	private void launchExtractoDeDialog(DialogInterface.OnClickListener itemListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Extracto");
		builder.setSingleChoiceItems(ListaExtractoDatas,posExtractoDeSelected, itemListener);
		builder.setNegativeButton("Cancelar",  new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int arg1) { }});
		builder.create().show();
	}
	private void launchExtractoADialog(DialogInterface.OnClickListener itemListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Extracto");
		builder.setSingleChoiceItems(ListaExtractoDatas,posExtractoASelected, itemListener);
		builder.setNegativeButton("Cancelar",  new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int arg1) { }});
		builder.create().show();
	}
	
	
}
