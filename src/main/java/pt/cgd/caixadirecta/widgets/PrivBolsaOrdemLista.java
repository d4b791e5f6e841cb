/*
 * Shows a list of OrdemBolsaUnificada items inside a slider widget, from a layout inflated without
 * a parent and returned by getView. Construction inflates the layout, creates the adapter and
 * finds the ListView; setLista either switches to the empty state or passes the items to the
 * adapter and calls showLista. The two display methods toggle the empty-state label and the list
 * against each other. showLista also fixes the list's width and sets its height to that of all
 * rows together. No view state is saved or restored.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.BolsaOrdemListaAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaOrdemListar;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivBolsaOrdemLista extends PrivSliderWidget {

	private PrivBolsaOrdemListar mView;
	private List<OrdemBolsaUnificada> lista;
	private BolsaOrdemListaAdapter adapter;
	private View thisView;
	private Context context;
	private ViewGroup mRootView;
	private View parent;
	private ListView listView;
	private Hashtable<Integer, List<String>> pageKeys;

	/**
	 * Root view and owning view are assigned before init, since initialize hands them to the
	 * adapter.
	 */
	public PrivBolsaOrdemLista(Context context, ViewGroup rootView,
			PrivBolsaOrdemListar thisView) {
		super();
		this.context = context;
		mRootView = rootView;
		mView = thisView;
		init();
	}

	public PrivBolsaOrdemLista(Context context, AttributeSet attrs) {
		super();
		this.context = context;
		init();
	}

	public PrivBolsaOrdemLista(Context context) {
		super();
		this.context = context;
		init();
	}

	/**
	 * Private method that gets the activity root and sets the view to be
	 * handled
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.widget_priv_bolsa_ordem_lista,
				null, false);
		this.initialize();
	}

	/**
	 * Null or empty input shows only the empty state and does not touch the adapter; any other
	 * list is set on the adapter before showLista, because the height pass reads the adapter's
	 * count.
	 */
	public void setLista(List<OrdemBolsaUnificada> lstOrdem) {
		this.lista = lstOrdem;
		if (lista == null || lista.size() == 0)
			showNoresults();
		else {
			adapter.setTransactions(lista, mRootView, mView);
			listView.setAdapter(adapter);
			showLista();
		}
	}

	/**
	 * This method is responsible for object init.
	 */
	private void initialize() {

		adapter = new BolsaOrdemListaAdapter(context, mRootView, mView);

		listView = (ListView) this.thisView.findViewById(R.id.list);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see pt.cgd.caixadirecta.ui.PrivSliderWidget#getView()
	 */
	@Override
	public View getView() {
		return this.thisView;
	}

	private void showNoresults() {
		thisView.findViewById(R.id.list_notransactions).setVisibility(
				View.VISIBLE);
		thisView.findViewById(R.id.list).setVisibility(View.GONE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
	}

	public void showLista() {
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.GONE);
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);

		// Width is the window width minus the side padding twice, using the tablet or phone
		// padding dimension; a 1080 px window with 20 px padding gives 1040.
		int width;
		if (LayoutUtils.isTablet(context)) {
			width = (int) (LayoutUtils.getWindowWidth(context) - (context
					.getResources().getDimension(
							R.dimen.transf_side_padding) * 2));
		} else {
			width = (int) (LayoutUtils.getWindowWidth(context) - (context
					.getResources().getDimension(
							R.dimen.privhome_left_padding) * 2));
		}

		thisView.findViewById(R.id.list).getLayoutParams().width = width;

		thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();
	}

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {

	}

	/**
	 * Sums the natural height of each row, built through the adapter and measured with unspecified
	 * size, plus one divider height per row; two rows of 80 px with a 2 px divider give 164.
	 */
	public int getItemHeightofListView() {

		int totalItemsHeight = 0;  

		int itemsLenght = adapter.getCount();
		for(int itemPos = 0; itemPos < itemsLenght; itemPos++){
			View item = adapter.getView(itemPos, null, listView);
			item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			item.measure(0, 0);
			totalItemsHeight += item.getMeasuredHeight();
		}	  	     
		int totalDiviersHeight = listView.getDividerHeight() * (adapter.getCount() );	
		return totalItemsHeight + totalDiviersHeight;
		
	}

}
