/*
 * A slider page listing deposit movements through a DepositListAdapter. It inflates its own
 * unattached view, which the owner obtains from getView. setListaDepositos fills the adapter or
 * reveals the no-results view, then endLoading2 shows the list and hides the spinner. Unlike the
 * term-deposit page, it has no row taps or popup, and its view state is never saved or restored.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.DepositListAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivContasDepositos extends PrivSliderWidget {
	private View thisView;
	private ListView listViewDepositos;
	private DepositListAdapter adapterDepositos;
	private Context context;
	
	/**
	 * Rebuilt by every setListaDepositos call with a single entry, keyed by the list size, that
	 * maps to the page key.
	 */
	private Hashtable<Integer, List<String>> pageKeys;
	
	private int visibleThreshold = 5;
	private boolean loading = true;

	public PrivContasDepositos(Context context, View parent) {
		this.context = context;
		init();
	}

	
	private void init() {
		thisView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.widget_privcontas_slide_depositos, null, false);

		adapterDepositos = new DepositListAdapter(context);
	
		listViewDepositos = (ListView) thisView
				.findViewById(R.id.list_depositos);
	
		listViewDepositos.setAdapter(adapterDepositos);	
	
		listViewDepositos
				.setOnScrollListener(new AbsListView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// The check compares the rows beyond one screenful with the first visible
						// index plus the threshold. With 30 rows, 10 visible and the first at 15,
						// 20 <= 20 holds, meaning the end is within 5 rows. The condition also
						// needs loading to be false, and it only logs.
						if (!loading
								&& totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
							Log.d(getClass().getName(), "Method onScroll ---> if with empty body");
						}
					}
				});
		listViewDepositos.setFocusable(false);
		listViewDepositos.setFocusableInTouchMode(false);
	}

	/**
	 * listaDepositos must not be null, because its size keys pageKeys before the emptiness check;
	 * searchResultsLastPage and moeda are not read.
	 */
	public void setListaDepositos(List<ListaMovimentosDPE> listaDepositos, List<String> pageKey, boolean searchResultsLastPage, String moeda) {
		pageKeys = new Hashtable<Integer, List<String>>();
		pageKeys.put(listaDepositos.size(), pageKey);
		if ((listaDepositos == null) || (listaDepositos.size() == 0)){
			// No results...
			showNoresults();
		}else {	
			adapterDepositos.setTransactions(listaDepositos);
			showLista();
		}
	
		// This makes the list visible in both branches, so after empty input it shows whatever
		// rows the adapter already held, next to the no-results view.
		endLoading2();
	}

	@Override
	public View getView() {
		return thisView;
	}

	public void startLoading2() {
		// INVISIBLE keeps the list's space while the spinner is shown.
		thisView.findViewById(R.id.list_depositos).setVisibility(View.INVISIBLE);				
		thisView.findViewById(R.id.depositos_progress).setVisibility(
				View.VISIBLE);
	}

	public void endLoading2() {
		thisView.findViewById(R.id.list_depositos).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.depositos_progress).setVisibility(
				View.GONE);
	}

	/**
	 * Both lookups are null-checked, so a missing view leaves this method doing nothing.
	 */
	private void showNoresults() {
		if (thisView != null) {
			View noTransactionView = thisView.findViewById(R.id.priv_contas_notransactions);
			if (noTransactionView != null)
				noTransactionView.setVisibility(View.VISIBLE);
		}
	}

	public void showLista() {
		thisView.findViewById(R.id.list_depositos).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_depositos_header).setVisibility(View.VISIBLE);
	}

	@Override
	public ViewState saveState() {
		return null;
	}
	@Override
	public void loadState(ViewState viewState) {
	}
}
