/*
 * Shows a popup listing the movements of one direct debit authorization, filtered by a date range
 * and a movement type. init inflates the layout, fills the type drop-down, sets the date fields to
 * three months back through today and wires the date pickers and search button; the constructor
 * then runs a first search. loadMovimentos builds the request from the field texts and the parent
 * detail and launches a GetDadosMovimentosDebitosDiretosTask through ViewTaskManager. On success,
 * onPostExecute calls fillListWithData, which stores the response in detalhe and feeds its list to
 * the adapter; the listener then removes the task, and saveState returns that stored response.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DetalheDebitoDirectoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ListaMovimentosDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ListaMovimentosDebitoDirectoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.MovimentosDebitoDirecto;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos.GetMovimentosDebitosDirectos;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class ConsultaDebitosDiretos extends PopupView {
	private static String DATE_FORMAT = "dd/MM/yyyy";
	private static String DATE_FORMAT_JSON = "yyyy-MM-dd";
	/**
	 * Shared by the date listeners and loadMovimentos to parse and format the on-screen texts, so
	 * the fields must always hold dd/MM/yyyy text.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
	private ConsultaDebitoDiretoListAdapter				adapter;
	private ViewGroup				parent;
	private View					thisView;
	private View					relLayoutDe;
	private View					relLayoutA;
	private CGDTextView 			txtValorDe;
	private CGDTextView 			txtValorA;
	private CGDTextView				noResult;
	private CGDButton				btnSearch;
	private CGDButton				btnTMovimento;
	private DropDownBox				ddTMovimento;
	private DetalheDebitoDirectoOut infoParent;
	private ListView				listView;
	private CGDTextView				listHeadData;
	private Context					context;
	/**
	 * Index 0 is the "all" label, 1 credit and 2 debit; loadMovimentos compares the button text
	 * against these entries to pick the request type.
	 */
	private List<String>			labels;
	
	public ConsultaDebitosDiretos(Context context, ViewState state, DetalheDebitoDirectoOut outIn){
		super(context);
		this.infoParent = outIn;
		init(context);
		// init must run first because it creates the fields and labels read here; the first search
		// therefore uses the default three-month range and the first label.
		loadMovimentos(txtValorDe.getText().toString(), txtValorA.getText().toString(), btnTMovimento.getText().toString());
		
	}
	private void init(Context context){
		this.context = context;
		Calendar cal = Calendar.getInstance();
		final Date today = cal.getTime();
		// A fresh Calendar keeps today unchanged; Calendar.add clamps the day of month when the
		// month three back is shorter.
		cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -3);
		Date threeMonthsAgo = cal.getTime();
		thisView = LayoutInflater.from(context).inflate(R.layout.layout_consulta_debitos_diretos, null, false);
		noResult = (CGDTextView) thisView.findViewById(R.id.txtSemResultado);
		adapter = new ConsultaDebitoDiretoListAdapter(context, thisView, this);
		btnTMovimento = (CGDButton) thisView.findViewById(R.id.btnTipoMovimento);
		ddTMovimento = new DropDownBox(context);
		btnTMovimento.setOnClickListener(ddTMovimento);
		labels = new ArrayList<String>();
		labels.add(Literals.getLabel(context, "debitos.directos.movimentos.tipo.todos"));
		labels.add(Literals.getLabel(context, "debitos.directos.movimentos.tipo.credito"));
		labels.add(Literals.getLabel(context, "debitos.directos.movimentos.tipo.debito"));
		ddTMovimento.setList(labels);	
		// Button text and drop-down selection both start on the "all" label; the button text is
		// what each search reads.
		btnTMovimento.setText(labels.get(0));
		ddTMovimento.setSelected(labels.get(0));
		ddTMovimento.setDropDownListener(new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				// Only the button text changes here; no search runs until btnSearch is pressed.
				btnTMovimento.setText(labels.get(itemSelected));	
			}
		});
		relLayoutDe = (RelativeLayout) thisView.findViewById(R.id.relLayoutDataDe);
		relLayoutA =  (RelativeLayout) thisView.findViewById(R.id.relLayoutDataA);
		txtValorDe = (CGDTextView) thisView.findViewById(R.id.txtDeValor);
		txtValorA = (CGDTextView) thisView.findViewById(R.id.txtAValor);
		txtValorDe.setText(new SimpleDateFormat(DATE_FORMAT).format(threeMonthsAgo));
		txtValorA.setText(new SimpleDateFormat(DATE_FORMAT).format(today));
		relLayoutDe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Today is the fallback calendar start if the parsed "De" time is not positive.
				long currentDateTime = today.getTime();
				try {
					long dtA =  dateFormat.parse(txtValorDe.getText().toString()).getTime();
					if(dtA>0)
					currentDateTime = dtA;
					// Half the popup's layout width and height are passed as the calendar's x and
					// y.
					CalendarioPopupViewSmartphone calendario = showCalendar(thisView.getLayoutParams().width / 2, thisView.getLayoutParams().height / 2 , currentDateTime);
					calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
						@Override
						public void onDateChosen(long date) {
							try {
								long dtA =  dateFormat.parse(txtValorA.getText().toString()).getTime();
								// Keeps "De" from passing "A": a chosen date on or after the "A"
								// date is replaced by the "A" date itself.
								if (date < dtA) {
									txtValorDe.setText(new SimpleDateFormat(DATE_FORMAT).format(date));
								}else{
									txtValorDe.setText(new SimpleDateFormat(DATE_FORMAT).format(dtA));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
							
						}
					});
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				
			}
		});
		relLayoutA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long currentDateTime = today.getTime();
				try {
					long dtA =  dateFormat.parse(txtValorA.getText().toString()).getTime();
					if(dtA>0){
						currentDateTime = dtA;
					}
					CalendarioPopupViewSmartphone calendario = showCalendar(thisView.getLayoutParams().width / 2, thisView.getLayoutParams().height / 2 , currentDateTime);
					calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
						@Override
						public void onDateChosen(long date) {
							try {
								long dtA =  dateFormat.parse(txtValorDe.getText().toString()).getTime();
								// Mirror rule: a chosen "A" date on or before "De" becomes the
								// "De" date, so the range never inverts.
								if (date > dtA) {
									txtValorA.setText(new SimpleDateFormat(DATE_FORMAT).format(date));
								}else{
									txtValorA.setText(new SimpleDateFormat(DATE_FORMAT).format(dtA));
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
							
						}
					});
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				
			}
		});
		btnSearch = (CGDButton) thisView.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the current field texts and button label on each press, so edits take
				// effect only through this button.
				loadMovimentos(txtValorDe.getText().toString(), txtValorA.getText().toString(), btnTMovimento.getText().toString());
			}
		});
		listHeadData = (CGDTextView) thisView.findViewById(R.id.txtHeadData);
		listView = (ListView) thisView.findViewById(R.id.listDados);
		thisView.findViewById(R.id.close).setOnClickListener(this);	
	}
	
	protected CalendarioPopupViewSmartphone showCalendar(int x, int y, long date) {
		CalendarioPopupViewSmartphone calendario = new CalendarioPopupViewSmartphone(
				getContext());
		// Mudar datas
		Calendar calendar = GeneralUtils.getDefaultCalendarDate(SessionCache
				.getCurrentDate());
		
		// Selectable range runs from two years before the session's current date up to that date;
		// the Calendar is fetched again because add changed the first one.
		calendar.add(Calendar.YEAR, -2);
		calendario.getCalendarObject().setMinDate(calendar.getTimeInMillis());
		
		calendar = GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
		
		calendario.getCalendarObject().setMaxDate(calendar.getTimeInMillis());
		calendario.getCalendarObject().setDate(date);
		calendario.show(LayoutUtils.getDecorView(getContext()), x, y);

		return calendario;
	}
	
	public ViewState saveState() {
		ConsultaDebitosDiretosPopupViewState ret = new ConsultaDebitosDiretosPopupViewState();
		// Holds the last response set by fillListWithData; it is null until a search has
		// succeeded.
		ret.setDetalhe(detalhe);
		return ret;
	}	
	
	public void loadMovimentos(String dtDe, String dtA, String type){
		ListaMovimentosDebitoDirectoIn detalheIn = new ListaMovimentosDebitoDirectoIn();
		try {
			// Reformats each dd/MM/yyyy field into yyyy-MM-dd for the request; a parse failure
			// jumps to the catch and no task is launched.
			detalheIn.setBeginDate(new SimpleDateFormat(DATE_FORMAT_JSON).format(dateFormat.parse(dtDe).getTime()));
			detalheIn.setEndDate(new SimpleDateFormat(DATE_FORMAT_JSON).format(dateFormat.parse(dtA).getTime()));
			// Only the credit or debit label sends a type, as its first character; the "all" label
			// or any other text sends a single space.
			if(type.equals(labels.get(1)) || type.equals(labels.get(2))){
				detalheIn.setType(""+type.charAt(0));
			}else{
				detalheIn.setType(" ");
			}
			// Keeps the part of the authorization number before the first hyphen, or the whole
			// number when it has none.
			detalheIn.setAuthorization(infoParent.getDetalheAdc().getNumAutorizacao().split("-")[0]);
			detalheIn.setIban(infoParent.getDetalheAdc().getIban());
			// The task is registered under MovimentosDebitosDiretos; the listener removes it after
			// onPostExecute has already filled the list.
			ViewTaskManager.launchTask(GetMovDebDir(new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					 ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.MovimentosDebitosDiretos);
				}
			}, detalheIn), ViewTaskManager.ViewTaskManagerEnum.MovimentosDebitosDiretos);
		} catch (Exception e) {
			// Any failure while building the request, including a null detail, is only printed,
			// leaving the list as it was.
			e.printStackTrace();
		}
	}
	
	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	public void show() {
		super.setView(thisView, parent, 0,0);
	}

	private ListaMovimentosDebitoDirectoOut	detalhe;
	
	private void fillListWithData(GenericServerResponse result) {
		// The adapter reads mLista directly; if the response list is null, getCount gives 0 and
		// the no-result text is shown.
		detalhe = (ListaMovimentosDebitoDirectoOut)result.getOutResult();
		adapter.mLista = detalhe.getListaAdc();
		if(adapter.getCount()>0){
			noResult.setVisibility(View.GONE);
			listView.setAdapter(adapter);
		}else{
			noResult.setVisibility(View.VISIBLE);
			// Clearing the adapter empties the rows left by an earlier search.
			listView.setAdapter(null);
		}
	}
	
    /**
     * Caches a row's three text views in the view tag so recycled rows skip findViewById; index
     * records the position when the holder was created.
     */
    private class ViewHolder {
    	protected CGDTextView	data;
    	protected CGDTextView	tipo;
    	protected CGDTextView	valor;
    	protected int  index;
            
        private ViewHolder createViewHolder(View view, int index) {
        	this.index = index;
        	valor = ((CGDTextView)view.findViewById(R.id.txtLIValor));
        	data = ((CGDTextView)view.findViewById(R.id.txtLIData));
        	tipo = ((CGDTextView) view.findViewById(R.id.txtLITipo));
            return this;
        }
    }

	/**
	 * Produces one row per movement in mLista, which fillListWithData assigns directly before
	 * setting the adapter.
	 */
	public class ConsultaDebitoDiretoListAdapter extends BaseAdapter {	
		private List<MovimentosDebitoDirecto>	mLista;

		private Context				mContext;
		private View				mRootView;
		private ConsultaDebitosDiretos	mMainView;

		public ConsultaDebitoDiretoListAdapter(Context context, View rootView, ConsultaDebitosDiretos mainView) {
			mContext = context;
			mRootView = rootView;
			mMainView = mainView;
		}

		public int getCount() {
			return mLista != null ? mLista.size() : 0;
		}

		public Object getItem(int position) {
			return mLista != null ? mLista.get(position) : null;
		}

		public long getItemId(int position) {
			return mLista != null ? position : 0;
		}

		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder vHolder;

			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.widget_consulta_debitos_directos_lista_item, null);
				vHolder = new ViewHolder().createViewHolder(view, position);
				view.setTag(vHolder);
			} else {
				vHolder = (ViewHolder) view.getTag();
				// A recycled view without a tag gets a new holder, but that holder is not stored
				// in the tag.
				if(vHolder == null)
					vHolder = new ViewHolder().createViewHolder(view, position);
			}
			MovimentosDebitoDirecto movDebito = mLista.get(position);
			vHolder.data.setText(movDebito.getDate());
			// The value string is parsed as a double and formatted by MonetaryValue; text that is
			// not a number throws NumberFormatException.
			vHolder.valor.setText(new MonetaryValue(Double.parseDouble(movDebito.getValue())).getValueString()+" EUR");
			// Type "D" shows the debit label; every other type, including empty, shows the credit
			// label.
			if(movDebito.getType().equals("D")){
				vHolder.tipo.setText(Literals.getLabel(context, "debitos.directos.movimentos.tipo.debito"));
			}else{
				vHolder.tipo.setText(Literals.getLabel(context, "debitos.directos.movimentos.tipo.credito"));
			}
			view.setId(position);
			return view;
		}
	}
	
	/**
	 * Calls the movements service off the UI thread and hands the response back on the UI thread.
	 */
	private class GetDadosMovimentosDebitosDiretosTask extends AsyncTask<Void, Void, GenericServerResponse> {
		private ServerResponseListener			mListener;
		private ListaMovimentosDebitoDirectoIn		mIn;

		public GetDadosMovimentosDebitosDiretosTask(ServerResponseListener listener, ListaMovimentosDebitoDirectoIn in) {
			mListener = listener;
			mIn  = in;
		}

		@Override
		protected GenericServerResponse doInBackground(Void... arg0) {
			GenericServerResponse result = new GenericServerResponse();

			try {
				GetMovimentosDebitosDirectos service = new GetMovimentosDebitosDirectos();
				service.setInModel(mIn);
				service.getData();
				
				// A cancelled task returns null, so onPostExecute neither fills the list nor calls
				// the listener.
				if (isCancelled())
					result = null;
				else {
					result.setOutResult(service.getOutModel());
					result.setMessageResult("");
				}
			} catch (Exception e) {
				// Any service failure also yields null, with the same effect as cancellation.
				result = null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(GenericServerResponse result) {
			if (result != null) {
				ConsultaDebitosDiretos.this.fillListWithData(result);
				mListener.taskDone(result);
			}
		}
	}
	
	/**
	 * ViewState returned by saveState, carrying the last movements response.
	 */
	class ConsultaDebitosDiretosPopupViewState extends ViewState {
		private static final long	serialVersionUID	= 1L;
		private ListaMovimentosDebitoDirectoOut detalhe;
		public ListaMovimentosDebitoDirectoOut getDetalhe() {
			return detalhe;
		}

		public void setDetalhe(ListaMovimentosDebitoDirectoOut detalhe) {
			this.detalhe = detalhe;
		}
	}
	
	/**
	 * Returns a new, unstarted task on each call, since an AsyncTask can be executed only once.
	 */
	public AsyncTask<Void, Void, GenericServerResponse> GetMovDebDir(ServerResponseListener listener, ListaMovimentosDebitoDirectoIn in) {
		return new GetDadosMovimentosDebitosDiretosTask(listener, in);
	}
}
