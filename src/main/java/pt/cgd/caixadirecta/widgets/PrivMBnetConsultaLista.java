/*
 * Wraps a detached inflated layout, exposed through getView, that lists MBNet cards through
 * MBnetListaAdapter. Construction inflates the layout, then initialize creates the adapter and
 * finds the ListView. setLista then either shows the no-results state or fills the adapter.
 * showLista widens the list to the window minus side padding and gives it a fixed height, the sum
 * of all measured rows. Only the three-argument constructor stores the root view and owning view;
 * the others leave both null, and the adapter receives those nulls. No state is saved or restored.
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
import pt.cgd.caixadirecta.adapters.MBnetListaAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivMBnetConsulta;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMBnetConsultaLista extends PrivSliderWidget {

	private Context context;
	private ViewGroup mRootView;
	private MBnetListaAdapter adapter;
	private ListView listView;
	private View thisView;
	private View parent;
	private Hashtable<Integer, List<String>> pageKeys;
	private PrivMBnetConsulta mView;
	private List<CartaoMBNet> lista;
	
	/**
	 * root and thisClass are handed to the adapter both when it is created and again on every
	 * setLista call.
	 */
	public PrivMBnetConsultaLista(Context context,ViewGroup root, PrivMBnetConsulta thisClass ) {
		this.context = context;
		this.mRootView = root;
		mView = thisClass;
		init();
	}
	
	public PrivMBnetConsultaLista(Context context, AttributeSet attrs){
		this.context = context;
		init();
	}
	
	public PrivMBnetConsultaLista(Context context){
		this.context = context;
		init();
	}
	
	private void init(){
		// inflate xml
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflated with no parent and not attached, so the returned view is shown only once a
    	// caller adds getView() to a hierarchy.
    	thisView = vi.inflate(R.layout.widget_priv_mbnet_consulta_lista, null, false);
    	initialize();
	}
	
	/**
	 * Set the list of transactions
	 */
	public void setLista(List<CartaoMBNet> lstOrdem){
    	lista = lstOrdem;
    	
    	// A null or empty list shows the no-results state, hides the list and leaves the adapter
    	// as it was.
    	if( lista==null || lista.size()==0)
			showNoresults();
    	else{
    		// The adapter is reset on each non-empty call and re-attached to the list before the
    		// list is sized.
    		adapter.setTransactions(lista,mRootView,mView);
    		listView.setAdapter(adapter);
    		showLista();
    	}
    
	}
	
	
	/**
	 * Must run after thisView exists, since the ListView is looked up inside it.
	 */
	private  void initialize(){
		adapter = new MBnetListaAdapter(context, mRootView, mView);
		listView = (ListView)thisView.findViewById(R.id.list);
		
		// so que o foco n năo fique no fundo
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
	}
	
	/**
	 * returns the generic view interface
	 */
	public View getView(){
		return thisView;
	}
	
	private void showNoresults(){
		// The header stays visible in both states; GONE removes the list from layout entirely.
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list).setVisibility(View.GONE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
		

	}
	
	/**
	 * shows the list
	 */
	public void showLista(){
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.GONE);
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
		
			// get left/right margin
			float leftPadding = context.getResources().getDimension( (LayoutUtils.isTablet(context))? R.dimen.transf_side_padding : R.dimen.privhome_left_padding );
			// Width is the window width minus the padding on both sides, e.g. 1080 px window and
			// 40 px padding gives 1000 px; the tablet dimension is used on tablets.
			int width = (int)(LayoutUtils.getWindowWidth(context) - (leftPadding*2.0f));
			thisView.findViewById(R.id.list).getLayoutParams().width = width;
			// The layout params are changed in place, and the height is the full content height,
			// so every row fits at once.
			thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();
		
	}
	
	
	/**
	 * State saving
	 */
	@Override
	public ViewState saveState(){
		// Nothing is saved; loadState likewise ignores its argument.
		return null;
	}
	
	/**
	 * State loading
	 */
	@Override
	public void loadState(ViewState state){
		
	}
	
	/**
	 * Builds each row fresh through adapter.getView with no recycled view, measures it
	 * unconstrained and sums the heights, then adds one divider per item. For example, 3 rows of
	 * 60 px with 2 px dividers give 180 + 6 = 186; an empty adapter gives 0.
	 */
	public int getItemHeightofListView(){
	     int listviewElementsHeight =0;
	     for (int i = 0; i < adapter.getCount(); i++) {
	         View childView = adapter.getView(i, null, listView);
	         // Explicit WRAP_CONTENT params give each detached row params before it is measured.
	         childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
	         childView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	         listviewElementsHeight += childView.getMeasuredHeight();
	     }
	     return  (adapter.getCount() * listView.getDividerHeight()) + listviewElementsHeight ;
	}

}
