/*
 * Lists rounding programmes, one row per ProgramaArredondamento paired by index with a
 * ContaInfoPrograma set through setList. Each row shows the source account and a nested list of
 * the programme's roundings, built with a fresh ListaArredondamentoAdapter, or a no-elements
 * message. It also shows an account-state label with edit and cancel buttons. Both buttons open a
 * PrivCriarSpaBaseView in the activity, so the Context must be a PrivateHomeActivity. The label
 * and buttons are visible only for programmes coded ARRPAP, and their text and visibility depend
 * on the NA flag of the paired account.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ContaInfoPrograma;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ProgramaArredondamento;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivCriarSpaBaseView;

public class ProgramaArredondamentoAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProgramaArredondamento> mPAs;
	private List<ContaInfoPrograma> mCIF;
	private HashMap<String,Integer> colorSchema;
	private String codPrograma=null;

	public ProgramaArredondamentoAdapter(Context context) {
		mContext = context;
	}

	/**
	 * programas and contaInfoPrograma are paired by index, so contaInfoPrograma must have an entry
	 * for every program. Calling this also clears codPrograma.
	 */
	public void setList(List<ProgramaArredondamento> programas, final List<ContaInfoPrograma> contaInfoPrograma, final HashMap<String,Integer> colors) {
		colorSchema=colors;
		codPrograma=null;
		mPAs = programas;
		mCIF = contaInfoPrograma;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return mPAs != null ? mPAs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mPAs != null ? mPAs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mPAs != null ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		final int positions=position;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			view = inflater.inflate(R.layout.layout_spa_programa_arredontamento_item, parent, false);
			holder = createViewHolder(view);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = createViewHolder(view);
			}
		}
		final ProgramaArredondamento pa = mPAs.get(position);
		
		holder.mContaOrigem.setText("Origem: "+mCIF.get(position).getDc());
		
		// A new nested adapter is built on every bind; clearing the adapter in the empty case
		// stops a recycled row from showing another programme's roundings.
		if(!pa.getArredondamentoLista().isEmpty()){
			holder.noElements.setVisibility(View.GONE);
			ListaArredondamentoAdapter ad = new ListaArredondamentoAdapter(mContext);
			ad.setList(pa.getArredondamentoLista());
			holder.mListaArredondamentos.setAdapter(ad);
			holder.mListaArredondamentos.setDividerHeight(0);
		}else{
			holder.mListaArredondamentos.setAdapter(null);
			holder.noElements.setVisibility(View.VISIBLE);
		}
		
		// The account passed to the edit view is the first rounding's source account, or the
		// paired account's own number when the programme has no roundings, e.g. an empty list uses
		// mCIF.get(position).getConta().
		holder.mEditarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)mContext).goToView(new PrivCriarSpaBaseView(mContext, "alterar",(mPAs.get(positions).getArredondamentoLista().size()==0?
						mCIF.get(positions).getConta():mPAs.get(positions).getArredondamentoLista().get(0).getContaOrigem())));
			}
		});
		
		
		
		// Makes the same account choice as the edit button but opens the view in cancel mode.
		holder.mCancelarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)mContext).goToView(new PrivCriarSpaBaseView(mContext, "cancelar",(mPAs.get(positions).getArredondamentoLista().size()==0?
						mCIF.get(positions).getConta():mPAs.get(positions).getArredondamentoLista().get(0).getContaOrigem())));
			}
		});
		
		//Regras a seguir devido à regra do programa arredondamento
		//Sendo o NA f, vai mostrar o account-state a Activo.
		//Se for True, vai ter que bloquear os botoes e a account-state a Inactivo
		
		String cod=mPAs.get(position).getCodProgramaFidelizacao();
		boolean permiteCriar=mCIF.get(position).getNA();
		// All three controls are reset to VISIBLE first because a recycled row may still hold the
		// hidden state of the programme it showed before.
		holder.mAccountState.setVisibility(View.VISIBLE);
		holder.mCancelarButton.setVisibility(View.VISIBLE);
		holder.mEditarButton.setVisibility(View.VISIBLE);
				
		if(!permiteCriar){
			holder.mAccountState.setText(Literals.getLabel(mContext, "spa.activo"));	
				
		}else{
			holder.mAccountState.setText(Literals.getLabel(mContext, "spa.inactivo"));	
			holder.mCancelarButton.setVisibility(View.INVISIBLE);
			holder.mEditarButton.setVisibility(View.INVISIBLE);
			
		}
		
		// Runs after the NA branch and overrides it: NA false with code ARRPAP shows the active
		// label and both buttons, NA true with ARRPAP shows only the inactive label, and any other
		// code hides all three.
		if(!cod.equals("ARRPAP")){
				holder.mAccountState.setVisibility(View.INVISIBLE);
				holder.mCancelarButton.setVisibility(View.INVISIBLE);
				holder.mEditarButton.setVisibility(View.INVISIBLE);
		}

		
		return view;
	}



	/**
	 * Caches the row's child views so rebinding only sets text, adapters, listeners and
	 * visibility.
	 */
	private ViewHolder createViewHolder(View view) {
		final ViewHolder holder = new ViewHolder();
		holder.mContaOrigem = (TextView) view.findViewById(R.id.contaOrigem);
		holder.mListaArredondamentos =(ListView) view.findViewById(R.id.listaArredondamentos);

		holder.mAccountState =(TextView) view.findViewById(R.id.account_state);
		holder.mEditarButton =(CGDButton) view.findViewById(R.id.editar);
		holder.mCancelarButton =(CGDButton) view.findViewById(R.id.cancelar);
		holder.noElements=(TextView) view.findViewById(R.id.noElements);
		
		return holder;
	}

	private class ViewHolder {
		public TextView mContaOrigem;
		public ListView mListaArredondamentos;
		public TextView  mAccountState,noElements;	
		public CGDButton mEditarButton,mCancelarButton;
		public View mActionsContainer;
	}
}
