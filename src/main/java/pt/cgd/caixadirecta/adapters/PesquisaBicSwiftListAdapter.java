/*
 * Backs a list of BIC/SWIFT search results in which at most one row is expanded at a time. getView
 * binds each BicSwift into a recycled row and picks the row background from the parallel TipoBotao
 * list. It shows the address, city, country, postal code and select-button rows only for the
 * position held in posSelected. The expand listener on each row's wrapper finds that row's
 * position by its code, collapses the wrapper kept in selectedView and expands the tapped one, so
 * getView and the listener share posSelected and selectedView to stay in step. The select button
 * carries its BicSwift as tag and forwards clicks to the listener given to setOnBotaoClick.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class PesquisaBicSwiftListAdapter extends BaseAdapter {

	private SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm",
			Locale.ENGLISH);
	
	private SimpleDateFormat dateFormatDate = new SimpleDateFormat("dd-MM-yyyy",
			Locale.ENGLISH);
	private List<BicSwift> mBicSwifts;
	private Context mContext;
	private OnItemAction mOnItemAction;
	private View.OnClickListener mOnBotaoClick;
	private BaseAdapter mThisAdapter;
	private boolean mSelectable;
	private int mMaxItems;
	private View selectedView;
	/**
	 * Static, so one expanded position is shared by every instance of this adapter; -1 means no
	 * row is expanded, and the constructor resets it to -1.
	 */
	private static int posSelected=-1;

	/**
	 * Parallel to mBicSwifts: getView reads mTipo.get(position) to choose the background, so it
	 * needs an entry for every displayed position.
	 */
	private List<TipoBotao> mTipo;
	public PesquisaBicSwiftListAdapter(List<BicSwift> bicSwifts,
			boolean selectable,int maxItems,Context context,List<TipoBotao> tipo) {
	posSelected=-1;
		this.mBicSwifts = bicSwifts;
		this.mContext = context;
		this.mThisAdapter = this;
		this.mSelectable = selectable;
		this.mMaxItems = maxItems;
		this.mTipo = tipo;


	}

	
	/**
	 * Appends into the same list object given to the constructor or to setmBicSwifts, so the
	 * caller's list grows too, then refreshes the rows.
	 */
	public void addList(List<BicSwift> bics) {
		this.mBicSwifts.addAll(bics);
		notifyDataSetChanged();
		
	}
	
	public List<BicSwift> getBicSwifts(){
		return this.mBicSwifts;
	}
	

	/**
	 * Returns the index of the first item whose trimmed code equals bic, or -1 if none does; with
	 * duplicate codes the earliest one wins. The expand listener passes the trimmed text of the
	 * tapped row's code view.
	 */
	public int getPosition(String bic){
		int i=0;
		for(BicSwift b:mBicSwifts){
			if(b.getCodigo().trim().equals(bic))
				return i;
			i++;
		}
		
		return -1;
	}
	
	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must refresh
	 * the list afterwards, and mTipo has to match the new list's length.
	 */
	public void setmBicSwifts(List<BicSwift> mBics){
		this.mBicSwifts=mBics;
	}


	@Override
	public int getCount() {
		// A positive mMaxItems sets the count whatever the list size, so the list must hold at
		// least that many items; with 0 or less the whole list is shown, e.g. maxItems 0 and 7
		// items gives 7 rows.
		return (mMaxItems > 0 ? mMaxItems :  (mBicSwifts != null ? mBicSwifts.size() : 0) );
	}

	@Override
	public Object getItem(int position) {
		return mBicSwifts != null ? mBicSwifts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when items are added.
		return mBicSwifts != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(
					R.layout.layout_privtransferencia_lista_bicswift, null);
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			// A row without a tag gets a fresh holder built from its child views.
			if (holder == null) {
				holder = createViewHolder(view);
			}
		}
		
		
		final BicSwift bic = mBicSwifts.get(position);
		
		// The wrapper, not the whole row, receives the expand listener, so the view the listener
		// gets is the wrapper it searches for the code text and detail rows.
		holder.wraper.setOnClickListener(expand);
		holder.cod_bicswift.setText(bic.getCodigo());
		holder.nome_banco.setText(bic.getBanco());
		holder.morada.setText(bic.getMorada());
		holder.cidade.setText(bic.getCidade());
		holder.pais.setText(bic.getPais());
		holder.codPostal.setText((bic.getCodigoPostal()));
		// The button carries its BicSwift as tag so the single shared mOnBotaoClick can tell which
		// item was chosen.
		holder.botao.setTag(bic);
				

			holder.botao.setOnClickListener(mOnBotaoClick);
	
       
			// TOP and BOTTOM get their own arrow backgrounds; MIDDLE, or any other value, falls
			// back to the plain arrow.
			if (mTipo.get(position)== TipoBotao.TOP) {
				final Drawable d = mContext.getResources().getDrawable(R.drawable.lista_button_arrow_top);
				holder.wraper.setBackgroundDrawable(d);
			} else if (mTipo.get(position)== TipoBotao.BOTTOM) {
				final Drawable d = mContext.getResources().getDrawable(R.drawable.lista_button_arrow_bottom);
				holder.wraper.setBackgroundDrawable(d);
			} else {
				final Drawable d = mContext.getResources().getDrawable(R.drawable.lista_button_arrow);
				holder.wraper.setBackgroundDrawable(d);
			}

		

		


		// Recycled rows keep their old visibility, so both branches set the detail rows
		// explicitly; the postal code row is shown only when its text is non-empty.
		if(posSelected==position){
		
			view.findViewById(R.id.linhaMorada).setVisibility(View.VISIBLE);
			view.findViewById(R.id.linhaCidade).setVisibility(View.VISIBLE);
			view.findViewById(R.id.linhaPais).setVisibility(View.VISIBLE);
			view.findViewById(R.id.linhaBotao).setVisibility(View.VISIBLE);
			if (!holder.codPostal.getText().toString().equals(""))
				view.findViewById(R.id.linhaCodPostal).setVisibility(View.VISIBLE);
			view.setSelected(true);
			// Recording the wrapper lets the expand listener collapse this row when another one is
			// tapped.
			selectedView=holder.wraper;
		}else{
			view.findViewById(R.id.linhaMorada).setVisibility(View.GONE);
			view.findViewById(R.id.linhaCidade).setVisibility(View.GONE);
			view.findViewById(R.id.linhaPais).setVisibility(View.GONE);
			view.findViewById(R.id.linhaBotao).setVisibility(View.GONE);
			view.findViewById(R.id.linhaCodPostal).setVisibility(View.GONE);
			view.setSelected(false);
		}
		return view;
	}


	private View.OnClickListener expand =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		// The position comes from the row's code text rather than from the list view, because this
		// one listener is shared by every row.
		posSelected=getPosition(((CGDTextView)v.findViewById(R.id.codbicswift)).getText().toString().trim());
					
				// Collapses the previously expanded row, if any, so only one row shows its
				// details.
				if (selectedView!=null) {
				
					selectedView.findViewById(R.id.linhaMorada).setVisibility(View.GONE);
					selectedView.findViewById(R.id.linhaCidade).setVisibility(View.GONE);
					selectedView.findViewById(R.id.linhaPais).setVisibility(View.GONE);
					selectedView.findViewById(R.id.linhaBotao).setVisibility(View.GONE);
					selectedView.findViewById(R.id.linhaCodPostal).setVisibility(View.GONE);
					selectedView.setSelected(false);
				}
				
				selectedView=v;
				v.findViewById(R.id.linhaMorada).setVisibility(View.VISIBLE);
				v.findViewById(R.id.linhaCidade).setVisibility(View.VISIBLE);
				v.findViewById(R.id.linhaPais).setVisibility(View.VISIBLE);
				v.findViewById(R.id.linhaBotao).setVisibility(View.VISIBLE);
				// The postal code row stays hidden when its trimmed text is empty.
				if(!((TextView)v.findViewById(R.id.codPostalValue)).getText().toString().trim().equals(""))
					v.findViewById(R.id.linhaCodPostal).setVisibility(View.VISIBLE);
				v.setSelected(true);			
		}
	};

	/**
	 * Caches the row's child views so rebinding a recycled row needs no new lookups for the text
	 * fields, wrapper and button.
	 */
	private ViewHolder createViewHolder(View view) {
		final ViewHolder holder = new ViewHolder();
		holder.cod_bicswift = (TextView) view.findViewById(R.id.codbicswift);
		holder.nome_banco = (TextView) view.findViewById(R.id.nomabanco);
		holder.morada =	(TextView)  view.findViewById(R.id.moradaValue);
		holder.cidade =	(TextView)  view.findViewById(R.id.cidadeValue);
		holder.pais =	(TextView)  view.findViewById(R.id.paisValue);	
		holder.codPostal =	(TextView)  view.findViewById(R.id.codPostalValue);
        holder.linhaTitulo = (LinearLayout) view.findViewById(R.id.linhaTitulo);
		holder.linhaMorada = (LinearLayout) view.findViewById(R.id.linhaMorada);
		holder.linhaCidade = (LinearLayout) view.findViewById(R.id.linhaCidade);
		holder.linhaPais = (LinearLayout) view.findViewById(R.id.linhaPais);
		holder.linhaCodPostal = (LinearLayout) view.findViewById(R.id.linhaCodPostal);
		holder.wraper = (RelativeLayout) view.findViewById(R.id.wrapper);
		holder.botao = (CGDButton) view.findViewById(R.id.selecionar_bicswift_button);

		

		return holder;
	}
	

	public void setOnItemAction(OnItemAction onItemAction) {
		mOnItemAction = onItemAction;
	}

	public void setOnBotaoClick(View.OnClickListener onClick) {
		mOnBotaoClick = onClick;
	}

	public void setMaxItems(int max) {
		mMaxItems = max;
		notifyDataSetChanged();
	}

	public interface OnItemAction {

		void onItemClicked(int position);
		void onItemSelectedChanged(int position, boolean selected);
	}

	/**
	 * Place of a row within its group, used to choose the top, bottom or middle arrow background.
	 */
	public enum TipoBotao{
		TOP,
		MIDDLE,
		BOTTOM
    }
	
	private class ViewHolder {
		public TextView cod_bicswift, nome_banco,morada,cidade,pais,codPostal;
		public LinearLayout linhaTitulo,linhaMorada,linhaCidade,linhaPais,linhaCodPostal ;
		public RelativeLayout wraper;
		public CGDButton botao;
	}

}
