/*
 * A slider page that shows one card's movements, with a header naming the card, a progress view, a
 * no-data message and a filter button. It fetches nothing: callers push data through either
 * setData overload, and both of them hide the progress view. setFiltro sets the button's labels
 * from the filter's selected movement type and statement. The filter button opens a filter popup,
 * and the popup's changed filter is passed straight to the listener set through
 * setOnMovimentosdCartaoFiltroChanged.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosContaCartaoAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.Cartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.popups.FiltroListaMovimentoCartaoCreditoPopup;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesCreditoMovimentosCartao extends PrivSliderWidget {
	
	protected View mThisView;
	protected Context mContext;
	protected MovimentosContaCartaoAdapter mAdapterMovimentos;
	protected ListView listViewMovimentos;
	protected View mProgress;
	PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;
	protected ViewGroup mParentForPopup;
	
	protected DropDownBoxTwoLabels mFitroButton;
	protected TextView mCartaoName;
	protected View mNoData;
	
	/**
	 * Shared with the filter popup and read for the button labels in setFiltro.
	 */
	private FiltroMovimentosCartaoCredito mFiltro;
	
	/**
	 * As a field initializer, this listener exists before the constructor calls init, which
	 * attaches it to the button.
	 */
	View.OnClickListener mFiltroOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FiltroListaMovimentoCartaoCreditoPopup filtroListaMovimentoCartaoPopup = new FiltroListaMovimentoCartaoCreditoPopup(mThisView.getContext());
			filtroListaMovimentoCartaoPopup.setParent(mParentForPopup);
			filtroListaMovimentoCartaoPopup.setFiltro(mFiltro);
			filtroListaMovimentoCartaoPopup.setOnMovimentosdCartaoFiltroChanged(new PrivCartoes.OnMovimentosdCartaoFiltroChangedListener() {
				
				@Override
				public void onFiltroChanged(FiltroMovimentosCartao filtroMovimentoCartao) {
					// Passes on the popup's own argument, so the listener gets whatever filter the
					// popup reports.
					mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(filtroMovimentoCartao);
					
				}
			});
			filtroListaMovimentoCartaoPopup.show();
		}
	};

	public PrivCartoesCreditoMovimentosCartao(Context context, ViewGroup parent) {
		mContext = context;
		mParentForPopup = parent;
		init();
	}

	/**
	 * Called from the constructor; it must run before any setData or setFiltro, which use the
	 * views it looks up.
	 */
	protected void init() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = inflater.inflate(R.layout.widget_privcartoes_slide_movimentos_cartoes,
			null,
			false);
		
		mProgress = mThisView.findViewById(R.id.progress);		
		
		mAdapterMovimentos = new MovimentosContaCartaoAdapter(mContext);
		listViewMovimentos = (ListView) mThisView.findViewById(R.id.list_movimentos);
		listViewMovimentos.setAdapter(mAdapterMovimentos);
		
		listViewMovimentos.setFocusable(false);
		listViewMovimentos.setFocusableInTouchMode(false);
		
		mFitroButton = (pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels)mThisView.findViewById(R.id.filtro_button);

		mNoData = (TextView) mThisView.findViewById(R.id.movimento_nodata);
		LayoutUtils.setAlpha(mNoData,0);
		
		mFitroButton.setOnClickListener(mFiltroOnClickListener);
		// Header view that both setData overloads fill with the card's text.
		mCartaoName = ((TextView) mThisView.findViewById(R.id.movimento_header_cartao));
	}
	
	/**
	 * The header shows numeroCartao as given. A non-empty list fills the adapter with no-data
	 * hidden; a null or empty list clears the adapter and shows no-data. The progress view is
	 * hidden afterwards in both cases.
	 */
	public void setData(String numeroCartao, List<MovimentoCartao> movimentosCartao){
		
		mCartaoName.setText(numeroCartao);
		if(movimentosCartao != null && movimentosCartao.size()>0){
			LayoutUtils.setAlpha(mNoData,0);
			mAdapterMovimentos.setMovimentos(movimentosCartao);
		} else {
			mAdapterMovimentos.setMovimentos(null);
			LayoutUtils.setAlpha(mNoData,1);
		}
		hideLoading();
	}
	
	/**
	 * The header joins the card's description and validity with no separator between them. The
	 * list rules match the other overload, here using the card's own movements list.
	 */
	public void setData(Cartao cartao){
		
		mCartaoName.setText(cartao.getDescricaoCartao() + cartao.getValidade());
		if (cartao != null 
				&& cartao.getMovimentosCartaoList() != null 
				&& cartao.getMovimentosCartaoList().size()>0){
			LayoutUtils.setAlpha(mNoData,0);
			mAdapterMovimentos.setMovimentos(cartao.getMovimentosCartaoList());
		} else {
			mAdapterMovimentos.setMovimentos(null);
			LayoutUtils.setAlpha(mNoData,1);
		}
		hideLoading();
	}
	
	/**
	 * The main label is the movement type at the selected index. The value label is the text of
	 * the statement item at the selected statement index. A null filter is stored but leaves both
	 * labels as they were.
	 */
	public void setFiltro(FiltroMovimentosCartaoCredito filtro){
		mFiltro = filtro;

		if(mFiltro != null)
			setSearchLabel(	(String) mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()),
							((GenericKeyValueItem) mFiltro.getListExtractos().get(mFiltro.getExtractoSelected())).getItemValue());
	}
	
	@Override
	public View getView() {
		return mThisView;
	}

	
	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
	}

	/**
	 * The type goes in the main label and the statement text in the value label.
	 */
	protected void setSearchLabel(String label, String extracto){
		mFitroButton.setLabel(label);
		
		mFitroButton.setValueLabel(extracto);
	}
	
	private void showLoading(){
		LayoutUtils.setAlpha(mProgress, 1.0f);
	}
	
	/**
	 * Hides the progress view by alpha; both setData overloads call it once their list is set.
	 */
	private void hideLoading(){
		LayoutUtils.setAlpha(mProgress, 0.0f);
	}
	
	public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener onMovimentosdCartaoFiltroChanged) {
		mOnMovimentosdCartaoFiltroChanged = onMovimentosdCartaoFiltroChanged;
	}
	
	/**
	 * GONE takes the button out of the layout; VISIBLE brings it back.
	 */
	public void enableFiltro(boolean enable){
		if ( !enable){
			mFitroButton.setVisibility(View.GONE);
		} else {
			mFitroButton.setVisibility(View.VISIBLE);
		}
	}

}
