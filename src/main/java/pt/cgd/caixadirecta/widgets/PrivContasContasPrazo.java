/*
 * A slider page listing an account's term deposits. It inflates its own unattached view, binds a
 * DepositPrazoListAdapter to a ListView, and on a row tap opens a DepositoDetalhePopupView centred
 * in the parent view. setListaDepositos supplies the rows, the currency header, a page key and a
 * flag, and the popup later receives them together with the account from setAccount. saveState
 * records the deposit shown while the popup is open, so loadState can reopen it.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.DepositPrazoListAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;
import pt.cgd.caixadirecta.popups.DepositoDetalhePopupView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivContasContasPrazoViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivContasContasPrazo extends PrivSliderWidget {
	/**
	 * Inflated with a null root and never attached here, so the owner places it via getView.
	 */
	private View thisView;
	private ListView listViewPrazo;
	private DepositPrazoListAdapter adapterPrazo;
	private Context context;
	/**
	 * Maps the number of rows loaded when a page key arrived to that key; setListaDepositos
	 * replaces the whole table, so it holds one entry.
	 */
	private Hashtable<Integer, List<String>> pageKeys;
	private ListaContas account;

	private int visibleThreshold = 5;
	/**
	 * True from a row tap or loadState until the popup's onClose, and read by saveState to decide
	 * whether anything needs saving.
	 */
	private boolean mShowingPopup;
	private ListaMovimentosDPE mDetalheMovimento;
	/**
	 * Stored by setListaDepositos and forwarded unchanged to the detail popup.
	 */
	private boolean sdpce1176;
	private List<ListaMovimentosDPE> listaDepositos;

	/**
	 * The container the popup is shown in.
	 */
	private View parent;
	
	public PrivContasContasPrazo(Context context, View parent) {
		this.context = context;
		this.parent = parent;
		init();
	}

	
	private void init() {
		thisView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.widget_privcontas_slide_contasprazo, null, false);

		adapterPrazo = new DepositPrazoListAdapter(context);
	
		listViewPrazo = (ListView) thisView
				.findViewById(R.id.list_contasprazo);
	
		listViewPrazo.setAdapter(adapterPrazo);
	
		listViewPrazo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position,
					long id) {

				mShowingPopup = true;
				// position indexes listaDepositos, the same list handed to the adapter, so each
				// row maps to its deposit.
				mDetalheMovimento = (ListaMovimentosDPE) listaDepositos.get(position);
				// position becomes the transaction index for the page-key lookup. With 20 deposits
				// the table key is 20, so tapping position 7 finds 20 > 7 and returns that key.
				showDetalhe(mDetalheMovimento, position);
			}
		});

		listViewPrazo
				.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
					}
				});
		listViewPrazo.setFocusable(false);
		listViewPrazo.setFocusableInTouchMode(false);
	}

	

	/**
	 * listaDepositos must not be null, since its size is read to key pageKeys before the empty
	 * check. searchResultsLastPage is not read here.
	 */
	public void setListaDepositos(List<ListaMovimentosDPE> listaDepositos, List<String> pageKey, boolean searchResultsLastPage, String moeda, boolean sdpce1176) {
		TextView tvCurrency = (TextView)thisView.findViewById(R.id.lista_contasprazo_header_currency);
		// The header reads the localized currency label, a space, then moeda.
		tvCurrency.setText(Literals.getLabel(context, "balanceDetails.a1.table.footer.currency")+" "+moeda);
		pageKeys = new Hashtable<Integer, List<String>>();
		pageKeys.put(listaDepositos.size(), pageKey);
		this.listaDepositos = listaDepositos;
		if ((listaDepositos == null) || (listaDepositos.size() == 0)){
			// On an empty list the adapter is not updated, so it keeps any earlier rows; only the
			// no-results view is shown.
			showNoresults();
		}else {	
			adapterPrazo.setTransactions(listaDepositos);
			showLista();
		}
		this.sdpce1176 = sdpce1176;
		// Runs in both branches to hide the spinner; the list itself becomes visible only through
		// showLista.
		endLoading2();
	}

	@Override
	public View getView() {
		return thisView;
	}

	public void setAccount(ListaContas account) {
		this.account = account;
	}


	public void showLista() {
		thisView.findViewById(R.id.list_contasprazo).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_contasprazo_header).setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE rather than GONE keeps the list and header taking their space while the spinner
	 * shows.
	 */
	public void startLoading2() {
		thisView.findViewById(R.id.list_contasprazo).setVisibility(View.INVISIBLE);
		thisView.findViewById(R.id.list_contasprazo_header).setVisibility(View.INVISIBLE);
		thisView.findViewById(R.id.contasprazo_progress).setVisibility(
				View.VISIBLE);
	}

	public void endLoading2() {
		thisView.findViewById(R.id.contasprazo_progress).setVisibility(
				View.GONE);
	}

	private void showNoresults() {
		thisView.findViewById(R.id.contasprazo_notransactions).setVisibility(
				View.VISIBLE);
	}

	// Procurar a pageKey mais proxima
	private List<String> getPageKey(int transactionIndex) {
		// Returns the value of the first enumerated key greater than transactionIndex, or null
		// when the index is at or above every key. Hashtable enumeration follows no sorted order.
		List<String> pageKey = null;
		Enumeration<Integer> enume = pageKeys.keys();
		while (enume.hasMoreElements()) {
			Integer key = enume.nextElement();
			if (key > transactionIndex) {
				pageKey = pageKeys.get(key);
				break;
			}
		}
		return pageKey;
	}

	/**
	 * Scans for the largest key starting from 0; after an empty load the only key is 0, so that
	 * entry's list is returned.
	 */
	private List<String> getLastPageKey() {
		Integer largestKey = 0;
		Enumeration<Integer> enume = pageKeys.keys();
		while (enume.hasMoreElements()) {
			Integer key = enume.nextElement();
			if (key > largestKey) {
				largestKey = key;
			}
		}
		return pageKeys.get(largestKey);
	}
	
	@Override
	public ViewState saveState() {
		PrivContasContasPrazoViewState state = null;
		
		if (mShowingPopup) {
			state = new PrivContasContasPrazoViewState();
			state.setListaMovimentosDPE(mDetalheMovimento);
		}
		
		return state;
	}
	
	@Override
	public void loadState(ViewState object) {
		// object must be a PrivContasContasPrazoViewState from saveState. Index 0 makes the lookup
		// return the key for any non-empty loaded list, whose key is its size.
		showDetalhe(((PrivContasContasPrazoViewState)object).getListaMovimentosDPE(), 0);
	}
	
	private void showDetalhe(ListaMovimentosDPE listaMovimentos, int pageKeyindex) {
		mShowingPopup = true;
		mDetalheMovimento = listaMovimentos;
		int[] location = new int[2];

		parent.getLocationOnScreen(location);
		
		DepositoDetalhePopupView detalhePopup = new DepositoDetalhePopupView(context);
		detalhePopup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				mShowingPopup = false;
			}
		});
		detalhePopup.setDetalhe(account, mDetalheMovimento, getPageKey(pageKeyindex), sdpce1176);
		// The popup is placed at half the window's width and height.
		detalhePopup.show((ViewGroup) parent, 
				LayoutUtils.getWindowWidth(context) / 2, 
				LayoutUtils.getWindowHeight(context) / 2);	
	}
}
