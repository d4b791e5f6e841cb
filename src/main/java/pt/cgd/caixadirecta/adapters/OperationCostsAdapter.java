package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;

/**
 * Adapter que permite instanciar a ListView com os elementos Encargos/Impostos das operacoes.
 *
 */
public class OperationCostsAdapter extends BaseAdapter {
	
	/**
	 * Contexto 
	 */
	private Context mContext;
	
	/**
	 * Lista dos encargos
	 */
	private List<Encargos> mCosts;
	
	/**
	 * Construtor
	 * @param listView
	 * @param costs
	 * @param context
	 */
	public OperationCostsAdapter(ListView listView, List<Encargos> costs, Context context){
		// The adapter attaches itself to the given ListView, so constructing it is enough to show
		// the list. costs must be non-null, since getCount reads its size with no check.
		this.mContext = context;
		this.mCosts = costs;
		listView.setAdapter(this);
	}


	@Override
	public int getCount() {
		return this.mCosts.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.mCosts.get(pos);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		//Verificar se a view já foi criada
		if (view == null) {	
	        // Views are inflated only when the list has none to recycle; recycled rows are
	        // refilled below.
	        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_custos_popup_list_item, null);
		}		
		
		//View da operação
		Encargos encargo = this.mCosts.get(pos);
	
		//Obter a view
		View auxView = view.findViewById(R.id.encargo);
		
		//Obter os elementos visuais da view
		((TextView) auxView.findViewById(R.id.cost_description)).setText(encargo.getDescritivoEncargo());
		((TextView) auxView.findViewById(R.id.cost_value)).setText(encargo.getMontanteEncargo().getValueString());
		((TextView) auxView.findViewById(R.id.cost_currency)).setText(encargo.getMoeda());
		
		// The row holds two blocks whose children share the same ids. Lookups are scoped to the
		// encargo and imposto containers so each block's TextViews are reached separately. Both
		// blocks show the same currency.
		auxView = view.findViewById(R.id.imposto);
		
		((TextView) auxView.findViewById(R.id.cost_description)).setText(encargo.getDescritivoImposto());
		((TextView) auxView.findViewById(R.id.cost_value)).setText(encargo.getMontanteImposto().getValueString());
		((TextView) auxView.findViewById(R.id.cost_currency)).setText(encargo.getMoeda());
				
		//Devolver a nova view
		return view;
	}

}
