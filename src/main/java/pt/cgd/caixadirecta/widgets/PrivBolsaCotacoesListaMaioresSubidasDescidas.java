/*
 * Shows a list of MaiorSubidaDescida items inside a slider widget, using a layout inflated without
 * a parent and returned by getView. Construction inflates the layout, creates the adapter and
 * finds the ListView. setLista then either shows the empty-state views or hands the items to the
 * adapter and calls showLista. showLista sizes the ListView explicitly: the width comes from the
 * window width and the height is the sum of every row measured by getItemHeightofListView, so the
 * list is as tall as all its rows together. No view state is saved or restored.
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
import pt.cgd.caixadirecta.adapters.BolsaCotacoesListaMaioresSubidasDescidasAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaiorSubidaDescida;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivBolsaCotacoesListaMaioresSubidasDescidas extends PrivSliderWidget {

	private PrivBolsaCotacoesListar mView;
	private List<MaiorSubidaDescida> lista;
	private BolsaCotacoesListaMaioresSubidasDescidasAdapter adapter;
	private View thisView;
	private Context context;
	private ViewGroup mRootView;
	private View parent;
	private ListView listView; 
	private Hashtable <Integer, List<String>> pageKeys;
	
	/**
	 * Root view and owning view are stored before init because initialize passes them to the
	 * adapter; the other two constructors leave them null when the adapter is built.
	 */
	public PrivBolsaCotacoesListaMaioresSubidasDescidas(Context context, ViewGroup rootView, PrivBolsaCotacoesListar thisView ){
		super();
		this.context = context;	
		mRootView = rootView;
		mView = thisView;
		init();
	}
	public PrivBolsaCotacoesListaMaioresSubidasDescidas(Context context, AttributeSet attrs) {
		super();
		this.context = context;	
		init();
	}
	public PrivBolsaCotacoesListaMaioresSubidasDescidas(Context context) {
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
		thisView = inflater.inflate(R.layout.widget_priv_bolsa_cotacoes_lista_maiores_subidas_descidas, null, false);
		this.initialize();
	}
	
	/**
	 * A null or empty list only shows the empty-state views and leaves any earlier adapter
	 * contents in place. Any other list goes to the adapter before showLista runs, because the
	 * height pass reads the adapter's count.
	 */
	public void setLista(List<MaiorSubidaDescida> lstOrdem){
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
		
		adapter = new BolsaCotacoesListaMaioresSubidasDescidasAdapter(context, mRootView, mView); 					
		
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

	private void showNoresults(){
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
	}
	
	public void showLista(){
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
		
		// Usable width is the window width less the side padding on each side, using the tablet or
		// phone padding dimension.
		int width;
		if (LayoutUtils.isTablet(context)) {
			width = (int) (LayoutUtils.getWindowWidth(context) - (context.getResources().getDimension(R.dimen.transf_side_padding)*2));	
		} else {
			width = (int) (LayoutUtils.getWindowWidth(context) - (context.getResources().getDimension(R.dimen.privhome_left_padding)*2));	
		}
		
		// One more padding is then taken off, so the list ends up three paddings narrower than the
		// window: a 1080 px window with 20 px padding gives 1040, then 1020.
		int final_width;
		if (LayoutUtils.isTablet(context))
			final_width = (int) (width - (context.getResources().getDimension(R.dimen.transf_side_padding)*1));
		else
			final_width = (int) (width - (context.getResources().getDimension(R.dimen.privhome_left_padding)*1));
		
		
		thisView.findViewById(R.id.list).getLayoutParams().width = final_width;	

		thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();	
	}
	
	/**
	 * Builds each row through the adapter, measures it with unspecified size via measure(0, 0) so
	 * it takes its natural height, and adds one divider height per row; three rows of 60 px with a
	 * 1 px divider give 183.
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
	
	
	@Override
	public ViewState saveState () {
		return null;
	}

	
	@Override
	public void loadState (ViewState viewState) {
		
	}

}
