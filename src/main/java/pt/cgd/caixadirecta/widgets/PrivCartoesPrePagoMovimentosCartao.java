/*
 * Movement list for a prepaid card that reuses the credit-card movement widget, but with its own
 * layout and with the filter button acting as an extract picker. init inflates the view and binds
 * the list to a MovimentosContaCartaoAdapter. setFiltro loads the extracts into the button and
 * shows the selected one in the search label. A user's choice of extract updates the filter model
 * and is reported to the filter-change listener.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosContaCartaoAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoPrePago;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivCartoesPrePagoMovimentosCartao extends PrivCartoesCreditoMovimentosCartao {

	private FiltroMovimentosCartaoPrePago mFiltro;
	/**
	 * mFirstDraw starts true and is cleared after the first itemPicked callback, so the dropdown's
	 * initial selection never reaches the filter-change listener.
	 */
	private boolean mShowingPopup,mFirstDraw = true;
      
	public PrivCartoesPrePagoMovimentosCartao(Context contex, ViewGroup viewParent){
		super(contex, viewParent);
	}

	@Override
	protected void init() {

		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = layoutInflater.inflate(R.layout.widget_privcartoes_slide_movimentos_cartoes, null, false);

		mProgress = mThisView.findViewById(R.id.progress);
		mAdapterMovimentos=new MovimentosContaCartaoAdapter(mContext);

		listViewMovimentos = (ListView) mThisView.findViewById(R.id.list_movimentos);
		listViewMovimentos.setAdapter(mAdapterMovimentos);
		// The list itself takes no focus, whether by keys or by touch.
		listViewMovimentos.setFocusable(false);
		listViewMovimentos.setFocusableInTouchMode(false);

		mFitroButton = (DropDownBoxTwoLabels) mThisView.findViewById(R.id.filtro_button);
		
		mNoData = (TextView) mThisView.findViewById(R.id.movimento_nodata);
		
		// The no-data text starts fully transparent and stays hidden until something raises its
		// alpha again.
		LayoutUtils.setAlpha(mNoData, 0);
		
		mCartaoName = (TextView) mThisView.findViewById(R.id.movimento_header_cartao);

	}
	
	private void showFiltroContaCartao(){
		
		mFitroButton.setListWithObject(mFiltro.getListExtractos(), 
				mFiltro.getSelectedExtracto(), new DropDownBox.DropDownListener() {
						
			@Override
			public void itemPicked(int itemSelected, Object object) {
				
				// the first pick comes from the initial draw and is not a user change
				if(!mFirstDraw){
					mFiltro.setSelectedExtracto(itemSelected);
					mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(mFiltro);
				}
				mFirstDraw = false;
			}
		});
		
	}
	
	public void setFiltro(FiltroMovimentosCartaoPrePago filtroMovimentoCartao){
		mFiltro = filtroMovimentoCartao;
		showFiltroContaCartao();
		
		if(mFiltro != null){
			// The label shows the value of the selected extract item. For example, with selected
			// index 1 it shows the second entry's getItemValue(); each entry must be a
			// GenericKeyValueItem.
			setSearchLabel(Literals.getLabel(mContext, "cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.extracto"),
					((GenericKeyValueItem)mFiltro.getListExtractos().get(mFiltro.getSelectedExtracto())).getItemValue());
		}
	}
}
