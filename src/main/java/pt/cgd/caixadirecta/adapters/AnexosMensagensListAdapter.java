/*
 * Lists message attachments by file name. setAnexosList replaces the list without notifying the
 * view, so it must be called before the adapter is used, or followed by a refresh from the caller.
 * getView reuses a recycled row or inflates a new one, writes the attachment's name into it and
 * stores the AnexoMensagem as the row's tag.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AnexoMensagem;

public class AnexosMensagensListAdapter extends BaseAdapter {

	private Context mContext;
	private List<AnexoMensagem> anexosList;

	public AnexosMensagensListAdapter(Context ctx){
		this.mContext = ctx;
	}

	@Override
	public int getCount() {
		// Reads the list directly, so setAnexosList has to be called before the adapter is asked
		// for its count.
		return this.anexosList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.anexosList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		AnexoMensagem anx = this.anexosList.get(position);
		if(v==null){
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.view_priv_mensagem_anexo, null);			
		} 
		
		TextView txtFileName = (TextView) v.findViewById(R.id.mensagem_anexo_value);
		txtFileName.setText(anx.getNomeAnexo());
		// The tag is overwritten on every call, so a reused row always carries the attachment it
		// currently shows.
		v.setTag(anx);
		
		ViewGroup.LayoutParams lp = v.getLayoutParams();

		return v;
	}

	public List<AnexoMensagem> getAnexosList() {
		return anexosList;
	}

	public void setAnexosList(List<AnexoMensagem> anexosList) {
		this.anexosList = anexosList;
	}

}
