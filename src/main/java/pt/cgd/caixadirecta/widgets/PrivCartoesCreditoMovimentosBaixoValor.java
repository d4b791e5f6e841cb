/*
 * A slider page that lists a card's low-value movements, fetched from the server, with a progress
 * view, a no-data message and a filter button. setContaCartao reads the card, origin and date
 * picks from the filter's drop-downs and starts a background request. The response callback passes
 * the list to loadMovimentosBaixoValor, which fills the adapter or shows the no-data message.
 * setContaCartao reads mFiltro, so setFiltro must come first. Tapping a row opens a detail popup.
 * The filter button opens a filter popup, and a change there is sent to the listener set through
 * setOnMovimentosdCartaoFiltroChanged.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosBaixoValorAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.BaixoValorMovimento;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosBaixoValorMovimentosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.DropDownWrapper;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.popups.DetalheBaixoValorPopup;
import pt.cgd.caixadirecta.popups.FiltroListaMovimentoCartaoCreditoPopup;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesCreditoMovimentosBaixoValor extends PrivSliderWidget {
	
	/**
	 * Root view inflated in init and handed to the slider by getView.
	 */
	protected View mThisView;
	protected Context mContext;
	protected MovimentosBaixoValorAdapter mAdapterMovimentos;
	protected ListView listViewMovimentos;
	protected View mProgress;
	/**
	 * Receives filter changes from the filter popup; it must be set before the popup reports a
	 * change, since onFiltroChanged calls it directly.
	 */
	PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;
	protected View mNoData;
	
	/**
	 * Parent given to every popup this widget opens, so they are shown over it.
	 */
	protected ViewGroup mParentForPopup;
	
	protected DropDownBoxTwoLabels mFitroButton;
	
	protected ContaCartao mContaCartao;
	
	/**
	 * Its drop-down selections give the card, origin and date used by setContaCartao.
	 */
	protected FiltroMovimentosCartaoCredito mFiltro;

	public PrivCartoesCreditoMovimentosBaixoValor(Context context, ViewGroup parent) {
		mContext = context;
		mParentForPopup = parent;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no root and not attached; the slider places the view it gets from getView.
		mThisView = inflater.inflate(R.layout.widget_privcartoes_slide_baixovalor_cartoes,
			null,
			false);
		
		mProgress = mThisView.findViewById(R.id.progress);		
		
		mAdapterMovimentos = new MovimentosBaixoValorAdapter(mContext);
		listViewMovimentos = (ListView) mThisView.findViewById(R.id.list_movimentos);
		listViewMovimentos.setAdapter(mAdapterMovimentos);
		
		listViewMovimentos.setFocusable(false);
		listViewMovimentos.setFocusableInTouchMode(false);
		listViewMovimentos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DetalheBaixoValorPopup detalheBaixoValorPopup = new DetalheBaixoValorPopup(mContext);
				// Items are BaixoValorMovimento because loadMovimentosBaixoValor only gives the
				// adapter lists of that type.
				detalheBaixoValorPopup.setMovimentoBaixoValor((BaixoValorMovimento)mAdapterMovimentos.getItem(position));
				detalheBaixoValorPopup.setParent(mParentForPopup);
				detalheBaixoValorPopup.show();
			}
		});
		
		mFitroButton = (pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels)mThisView.findViewById(R.id.filtro_button);

		mNoData = (TextView) mThisView.findViewById(R.id.movimento_nodata);
		// The no-data text is hidden by alpha rather than visibility, so it keeps its place in the
		// layout until an empty result makes it opaque.
		LayoutUtils.setAlpha(mNoData,0);
		
		mFitroButton.setOnClickListener(mFiltroOnClickListener);
	}
	
	/**
	 * Card key rule: if the Cartao drop-down's selected key is "0", the account card's own key is
	 * used; any other key is sent as is. The origin key and date come from the Origem and Data
	 * drop-downs, each looked up by its enum index.
	 */
	public void setContaCartao(ContaCartao contaCartao){
		mContaCartao = contaCartao;
		String cartao = ((GenericKeyValueItem)((DropDownWrapper)mFiltro.getmDropDowsBaixoValor().get(FiltroMovimentosCartaoCredito.FiltroBaixoValorEnume.Cartao.getIndex())).getSelectedValue()).getItemKey();
		if (cartao.equals("0"))
		 cartao = mContaCartao.getChaveContaCartao();
		
		String origem =  ((GenericKeyValueItem)((DropDownWrapper)mFiltro.getmDropDowsBaixoValor().get(FiltroMovimentosCartaoCredito.FiltroBaixoValorEnume.Origem.getIndex())).getSelectedValue()).getItemKey();
		// Unlike the other two drop-downs, the Data one holds a Date rather than a
		// GenericKeyValueItem.
		Date data = (Date)((DropDownWrapper)mFiltro.getmDropDowsBaixoValor().get(FiltroMovimentosCartaoCredito.FiltroBaixoValorEnume.Data.getIndex())).getSelectedValue();
		loadMovimentosBaixoValorTask(cartao,origem,data);
	}
	
	/**
	 * A non-null filter labels the button with the movement type at the selected index. A null
	 * filter is stored but leaves the label unchanged.
	 */
	public void setFiltro(FiltroMovimentosCartaoCredito filtro){
		mFiltro = filtro;

		if(mFiltro != null)
			setSearchLabel((String) mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()));
	}	
	
	/**
	 * The progress view is hidden first in every case. A non-empty list goes to the adapter with
	 * no-data hidden; a null or empty list clears the adapter and shows no-data.
	 */
	private void loadMovimentosBaixoValor(List<BaixoValorMovimento> listMovimentos){
		hideLoading();
		if(listMovimentos != null && listMovimentos.size()>0){
			LayoutUtils.setAlpha(mNoData,0);
			mAdapterMovimentos.setMovimentos(listMovimentos);
		} else {
			mAdapterMovimentos.setMovimentos(null);
			LayoutUtils.setAlpha(mNoData,1);
		}
	}
	
	
	/**
	 * The request is keyed by the given card key, date and origin. The progress view is shown
	 * here and hidden in loadMovimentosBaixoValor, which runs with no list when handleResponse
	 * returns no result.
	 */
	protected void loadMovimentosBaixoValorTask(String cartao,String origem,Date data) {
		showLoading();
		
		// View task
		ViewTaskManager.launchTask(CartoesViewModel.getDadosMovimentosBaixoValorCartoes(cartao, data, origem, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				DadosBaixoValorMovimentosCartoesOut resultOut = (DadosBaixoValorMovimentosCartoesOut) GeneralUtils.handleResponse(result, null, mContext);
				if (resultOut != null) {
					// If the result holds a null or empty list, this also ends in the no-data
					// state.
					loadMovimentosBaixoValor(resultOut.getMovimentoBaixoValorLista());
				} else {
					loadMovimentosBaixoValor(null);
				}
			}
		}),
		ViewTaskManager.ViewTaskManagerEnum.DadosMovimentosBaixoValorCartoes);
		
	}

	/**
	 * Returns the same object as mFiltro, typed as the parent filter class.
	 */
	protected FiltroMovimentosCartao getFilter(){
		return mFiltro;
	}
	
	protected View.OnClickListener mFiltroOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FiltroListaMovimentoCartaoCreditoPopup filtroListaMovimentoCartaoPopup = new FiltroListaMovimentoCartaoCreditoPopup(mThisView.getContext());
			filtroListaMovimentoCartaoPopup.setParent(mParentForPopup);
			filtroListaMovimentoCartaoPopup.setFiltro(mFiltro);
			filtroListaMovimentoCartaoPopup.setOnMovimentosdCartaoFiltroChanged(new PrivCartoes.OnMovimentosdCartaoFiltroChangedListener() {
				
				@Override
				public void onFiltroChanged(FiltroMovimentosCartao filtroMovimentoCartao) {
				
					// Forwards this widget's own filter, which the popup was given, rather than
					// the popup's argument.
					mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());	
					
				}
			});
			filtroListaMovimentoCartaoPopup.show();
		}
	};
	
	
	@Override
	public View getView() {
		return mThisView;
	}

	
	@Override
	public ViewState saveState() {
		// Keeps no view state, so saving gives null and loading does nothing.
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
	}

	/**
	 * The type goes in the main label and the value label is blanked.
	 */
	protected void setSearchLabel(String label){
		mFitroButton.setLabel(label);
		mFitroButton.setValueLabel("");
	}
	
	private void showLoading(){
		// Loading is shown and hidden through alpha only.
		LayoutUtils.setAlpha(mProgress, 1.0f);
	}
	
	private void hideLoading(){
		LayoutUtils.setAlpha(mProgress, 0.0f);
	}
	
	public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener onMovimentosdCartaoFiltroChanged) {
		mOnMovimentosdCartaoFiltroChanged = onMovimentosdCartaoFiltroChanged;
	}
	
	/**
	 * GONE removes the button from the layout, not just from sight.
	 */
	public void enableFiltro(boolean enable){
		if ( !enable){
			mFitroButton.setVisibility(View.GONE);			
		} else {
			mFitroButton.setVisibility(View.VISIBLE);
		}
	}
}
