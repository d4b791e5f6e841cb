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
import pt.cgd.caixadirecta.adapters.FundosCotacoesListaEspeciesAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieFundoObj;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivFundosCotacoesListar;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Class used to create and handle widget PrivFundosCotacoesListaEspecies<br>
 */
public class PrivFundosCotacoesListaEspecies extends PrivSliderWidget 
{
	private Context context;
	private View thisView;
	private ListView listView;
	private FundosCotacoesListaEspeciesAdapter adapter;

	private Hashtable<Integer, List<String>> pageKeys;
	private List<EspecieFundoObj> lista;
	private ViewGroup mRootView;
	private PrivFundosCotacoesListar mParentView;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * 			  Current Context
	 * @param rootView
	 * 			  View Root of the widget
	 * @param parentView
	 * 			  View Parent
	 */
	public PrivFundosCotacoesListaEspecies(final Context context, ViewGroup rootView,
		PrivFundosCotacoesListar parentView)
	{
		this.context = context;
		mRootView = rootView;
		mParentView = parentView;
		init();
	}

	/**
	 * Initialize the widget PrivFundosCotacoesListaEspecies
	 * 
	 * @param context
	 * 			  Current context
	 * @param attrs
	 * 			  Set of attributes of the view
	 */
	public PrivFundosCotacoesListaEspecies(final Context context, final AttributeSet attrs)
	{
		// The root and parent views stay null with this constructor, and the adapter is built with
		// those nulls.
		this.context = context;
		init();
	}

	/**
	 * Initialize the widget PrivFundosCotacoesListaEspecies
	 * 
	 * @param context
	 * 			  Current context
	 */
	public PrivFundosCotacoesListaEspecies(final Context context)
	{
		this.context = context;
		init();
	}

	/**
	 * Initialize the widget PrivFundosCotacoesListaEspecies
	 */
	private void init()
	{
		thisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_priv_fundos_cotacoes_lista_especies, null, false);
		initialize();
	}

	/**
	 * Sets values to each element of the widget
	 * 
	 * @param lstOrdem
	 * 			  List of EspecieFundoObj (Model to list values from a search)
	 */
	public void setLista(List<EspecieFundoObj> lstOrdem){
		
		// The header date comes from the first item only; if that item has no date, the header
		// text is empty. The description width is the window width minus the left padding on both
		// sides, for example 1080 - 2 * 48 = 984 px.
		this.lista = lstOrdem;
		
		if(this.lista != null && this.lista.size()!=0)
		{		
			// The adapter is attached here on each call, not in initialize, so the list shows
			// nothing until setLista receives items.
			this.adapter.setTransactions(this.lista, mRootView, mParentView);
			this.listView.setAdapter(this.adapter);			

			((CGDTextView)thisView.findViewById(R.id.header)).setText(this.lista.get(0).getDataCotacao() != null ? Literals.getLabel(context,"fundos.cotacoes.listar.data")+ " " + SessionCache.getDateFormat().format(SessionCache.convertStringToDate(this.lista.get(0).getDataCotacao())) : "");
			((CGDTextView)thisView.findViewById(R.id.descricao)).setText(Literals.getLabel(context, "fundos.cotacoes.lista.descricao"));
			((CGDTextView)thisView.findViewById(R.id.descricao)).getLayoutParams().width = (int)(LayoutUtils.getWindowWidth(context) - (context.getResources().getDimension(R.dimen.privhome_left_padding) * 2));
			
			showLista();
		}
		else
			showNoresults();
	}
	
	/**
	 * Initialize the adapter to be used in this view
	 */
	private void initialize()
	{
		this.adapter = new FundosCotacoesListaEspeciesAdapter(context, mRootView, mParentView);
		listView = (ListView)thisView.findViewById(R.id.list);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
	}

	/**
	 * Return the widget where this class is setup
	 * 
	 * @return thisView
	 * 			   The Widget PrivFundosCotacoesListaEspecies where this class is setup
	 */
	@Override
	public View getView()
	{
		return thisView;
	}
	
	/**
	 * Make views in this widget visible if no results were found from a search
	 */
	private void showNoresults()
	{
		// With no results, the list and the date header are hidden, and the list header stays.
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);	
		thisView.findViewById(R.id.list).setVisibility(View.GONE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.header).setVisibility(View.GONE);
	}

	/**
	 * Make views in this widget visible if no errors are found with a search
	 */
	public void showLista()
	{
		thisView.findViewById(R.id.list_notransactions).setVisibility(View.GONE);
		thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.header).setVisibility(View.VISIBLE);
		
		// Fixes the list height to the sum of all rows, so every row shows without the list
		// scrolling on its own.
		thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();
	}
	
	/**
	 * Calculates the total height of the list items plus their dividers
	 */
	public int getItemHeightofListView() {
		
		int listviewElementsHeight = 0;
		
		// Builds each row fresh, with no recycled view, and measures it. The cost grows with the
		// item count. For example, 3 rows of 60 px with a 1 px divider give 3 * 60 + 3 * 1 = 183
		// px, one divider per item.
		for(int i=0;i<adapter.getCount();i++) {
			
			View childView = adapter.getView(i, null, listView);
			// A row built this way may lack layout params. Wrap_content on both axes lets
			// measure(0, 0), which is UNSPECIFIED for both specs, report the row's natural height.
			childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			childView.measure(0, 0);
			listviewElementsHeight += childView.getMeasuredHeight();
		}
		return listviewElementsHeight + ((adapter.getCount()) * listView.getDividerHeight());
	}
	
	@Override
	public ViewState saveState(){
		return null;
	}

	@Override
	public void loadState(final ViewState viewState) {
	}
}
