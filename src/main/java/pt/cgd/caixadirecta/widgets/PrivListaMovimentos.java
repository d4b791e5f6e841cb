/*
 * Inflates a movement-list layout into this RelativeLayout and, given a list of account movements,
 * either shows them in a ListView or shows a "no transactions" view instead. Each tap on a row
 * opens a MovimentoDetalhePopup for that movement. The number of visible rows is fixed in init (8
 * on tablets, 3 otherwise) and passed to the adapter. The popup parent is read from a field at
 * click time, so setParentForPopup only has to be called before the first tap, not before
 * setListaMovimentos.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.TransactionsListAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.popups.MovimentoDetalhePopup;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PrivListaMovimentos extends RelativeLayout{

	public PrivListaMovimentos(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public PrivListaMovimentos(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PrivListaMovimentos(Context context) {
		super(context);
		init(context);
	}
	
	
	/**
	 * The transactions list must be non-null, because its size is read directly; account and
	 * pagekey are captured by the click listener and passed to every popup it opens.
	 */
	public void setListaMovimentos(final List<MovimentoConta> transactions, final ListaContas account,final List<String> pagekey){
		// set list view properties
		ListView listView = (ListView)findViewById(R.id.privhome_movimentoslist);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		
		// INVISIBLE rather than GONE, so the hidden list still keeps its space while the
		// empty-state view is shown.
		if (transactions.size()==0){
			listView.setVisibility(View.INVISIBLE);
			findViewById(R.id.privhome_notransactions).setVisibility(View.VISIBLE);
		}
		else {
			listView.setVisibility(View.VISIBLE);
			findViewById(R.id.privhome_notransactions).setVisibility(View.INVISIBLE);		
		}

		// itemsVisiveis is always set by init, since every constructor calls it.
		listView.setAdapter(new TransactionsListAdapter(transactions,getContext(),(itemsVisiveis)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
		    @Override
		    public void onItemClick(AdapterView<?> parentView, View view, int position, long id){
		    		    	
		    	MovimentoDetalhePopup detalhePopup = new MovimentoDetalhePopup(getContext());
		    	// The tap position indexes the same list given to the adapter; the last argument
		    	// is true only when the movement type equals "D".
		    	detalhePopup.setDetalhe(parentForPopup, account, transactions.get(position),pagekey,transactions.get(position).getTipoMovimento().equals("D"));
		    	detalhePopup.show();
		    	
      };
		});	
	}
		
	/**
	 * Inflates with this as root, so the children are attached here and findViewById in
	 * setListaMovimentos can find them.
	 */
	private void init(Context context) {
    		//inflate
	    LayoutInflater layout = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    layout.inflate(R.layout.widget_priv_lista_movimentos, this);	
	    
	    if(LayoutUtils.isTablet(context))
	    	itemsVisiveis = 8;
	    else
	    	itemsVisiveis=3;
	}
	
	private ViewGroup parentForPopup;
	private int itemsVisiveis;
	
	public void setParentForPopup(ViewGroup viewGroup){
		parentForPopup = viewGroup;
		
	}
	
}
