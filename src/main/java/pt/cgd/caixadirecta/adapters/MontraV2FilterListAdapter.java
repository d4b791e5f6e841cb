/*
 * Shows an array of filter names as a simple list, one text row per string. A null array produces
 * zero rows. Each row is recycled through a holder stored in the view's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class MontraV2FilterListAdapter extends BaseAdapter {

	private String[] mLista;
	private Context mContext;

	
	public MontraV2FilterListAdapter(String[] lista, Context context) {
		super();
		mLista = lista;
		mContext = context;
	}
	
	
	@Override
	public int getCount() {
		return mLista != null ? mLista.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return mLista != null ? mLista[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return mLista != null ? position : 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
				
		ViewHolder holder;

		if (convertView == null) {
			
			// Inflates against the parent so that its layout parameters apply, without attaching
			// the row to it, since the list adds the row itself.
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.widget_priv_montra_v2_filtro_item, parent, false);
						
			holder = createViewHolder(convertView, position);

			//Save holder pattern
			convertView.setTag(holder);

		}
		else { 

			holder = (ViewHolder) convertView.getTag();	

			// A recycled view without a tag gets a new holder, which is not stored back on the
			// view.
			if (holder == null)	{
				holder = createViewHolder(convertView, position);
			}
		}
		
		String item = mLista[position];

		holder.nome.setText(item);
		
		return convertView;
	}
	
	
	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View v, int index) {
		ViewHolder holder = new ViewHolder();

		holder.nome = ((CGDTextView) v.findViewById(R.id.nome));
		

		return holder;
	}
	
	private class ViewHolder {

		public CGDTextView nome;
	}
}
