/*
 * Prepaid-card variant of the credit-card movement filter, where the only criterion offered is
 * which statement (extract) to show. setFiltro stores the prepaid filter model and rebuilds the
 * extract dropdown from it straight away. getFilter returns that same model to the inherited
 * search logic.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;

import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoPrePago;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivCartoesFiltroCartaoPrePago extends PrivCartoesFiltroCartaoCredito {
	
	protected FiltroMovimentosCartaoPrePago mFiltro;

	public PrivCartoesFiltroCartaoPrePago(Context context) {
		super(context);
	}

	SinglePickListWidget.OptionPickedListener mTipoMovimentoPickedListener = new SinglePickListWidget.OptionPickedListener() {

		@Override
		public void onOptionPickedListener(int position, String pickedOption) {
			showFiltroContaCartao();
		}
	};
	
	/**
	 * Fills the shared dropdown with the filter's extract list and preselects its current index; a
	 * later pick writes the new index back into mFiltro. The extract box is then shown, the
	 * low-value option hidden, and the progress view swapped for the search button wrapper.
	 */
	private void showFiltroContaCartao(){
		
		mContaCartaoFiltro.setListWithObject(mFiltro.getListExtractos(), 
				mFiltro.getSelectedExtracto(), new DropDownBox.DropDownListener() {
						
			@Override
			public void itemPicked(int itemSelected, Object object) {
				mFiltro.setSelectedExtracto(itemSelected);
			}
		});
		mContaCartaoFiltro.setLabel(Literals.getLabel(mContext, "cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.extracto"));		
		
		mContaCartaoFiltro.setVisibility(View.VISIBLE);
		mBaixoValorFiltro.setVisibility(View.GONE);
		
		mProgress.setVisibility(View.GONE);
		mPesquisarWrapper.setVisibility(View.VISIBLE);
		
		
	}
	
	/**
	 * The model must not be null, because the dropdown is filled from it immediately.
	 */
	public void setFiltro(FiltroMovimentosCartaoPrePago filtroMovimentoCartao){
		mFiltro = filtroMovimentoCartao;
		showFiltroContaCartao();
	}

	@Override
	protected FiltroMovimentosCartao getFilter() {
		return mFiltro;
	}

}
