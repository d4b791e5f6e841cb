/*
 * Shows Profundidade depth data in a ListView inside a slider widget, from a layout inflated
 * without a parent and returned by getView. No adapter is made at construction. Instead, setLista
 * builds it from the object's best buys and best sells, attaches it and calls showLista. showLista
 * sets the list height to the measured height of five rows. No view state is saved or restored.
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
import pt.cgd.caixadirecta.adapters.BolsaProfundidadeAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Profundidade;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivBolsaProfundidade extends PrivSliderWidget {

	private Context context;
	private BolsaProfundidadeAdapter adapter;
	private View 		thisView;
	private ListView	listView;
	private Hashtable <Integer, List<String>> pageKeys;
	private PrivBolsaProfundidade mView;
	private Profundidade especie;
	private ViewGroup 	mRootView;
	private View parent;
	
	public PrivBolsaProfundidade(Context context, ViewGroup rootView,
			PrivBolsaProfundidade thisView) {
		super();
		this.context = context;
		mRootView = rootView;
		init();
	}

	public PrivBolsaProfundidade (Context context, AttributeSet attrs) {
		super();
		this.context = context;
		init();
	}
	
	public PrivBolsaProfundidade(Context context) {

		super();
		this.context = context;
		init();		
	}
	
	/**
	 * Private method that gets the activity root and sets the view to be handled
	 */
	private void init() {		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.widget_bolsa_profundidade_table, null, false);	
		this.initialize();
	}
	
	/**
	 * espc must not be null, since its buy and sell lists are read straight away; each call builds
	 * a new adapter, so the rows shown before are replaced.
	 */
	public void setLista(Profundidade espc){
		this.especie = espc;
		// The adapter is built from the depth data, so it can only be created once that data is known
		adapter = new BolsaProfundidadeAdapter(especie.getMelhoresCompras(), especie.getMelhoresVendas(), context, especie);
		listView.setAdapter(adapter);
		showLista();
	}
	
	/**
	 * This method is responsible for object init.
	 */
	private void initialize() {	
		
		listView = (ListView) this.thisView.findViewById(R.id.list);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
	}
	/*
	 * (non-Javadoc)
	 * @see pt.cgd.caixadirecta.ui.PrivSliderWidget#getView()
	 */
	@Override
	public View getView() {
		return this.thisView;
	}

	private void showNoresults(){
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Relies on the adapter that setLista creates; if called before setLista, the height pass
	 * finds no adapter.
	 */
	public void showLista(){
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);

		thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();		
	}
	
	@Override
	public ViewState saveState () {
		return null;
	}
	
	@Override
	public void loadState (ViewState viewState) {
	}
	
	/**
	 * Measures exactly five rows whatever the data holds, so the adapter must return a view for
	 * positions 0 to 4. Each row is measured at its natural size and five divider heights are
	 * added; five rows of 40 px with a 1 px divider give 205.
	 */
	public int getItemHeightofListView() {

		int totalItemsHeight = 0;  

		int itemsLenght = 5;
		for(int itemPos = 0; itemPos < itemsLenght; itemPos++){
			View item = adapter.getView(itemPos, null, listView);
			item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			item.measure(0, 0);
			totalItemsHeight += item.getMeasuredHeight();
		}	  	     
		int totalDiviersHeight = listView.getDividerHeight() * 5;	
		return totalItemsHeight + totalDiviersHeight;
		
	}
}
