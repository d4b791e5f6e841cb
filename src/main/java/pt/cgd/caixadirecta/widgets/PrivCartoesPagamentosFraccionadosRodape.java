/*
 * Footer panel for fractioned-payment movements that shows a card account's available and used
 * credit. setData takes only the account key and starts an asynchronous server request. The two
 * text views are filled later, in the response callback, so they keep their previous text until
 * then.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosContaCartaoAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosPagFracMovimentosCartoesOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesPagamentosFraccionadosRodape extends PrivSliderWidget {

	private View mThisView;
	private Context mContext;
	private ViewGroup mParentForPopup;
	@SuppressWarnings("unused")
	private MovimentosContaCartaoAdapter mAdapterMovimentos;
	private TextView mCreditoDisponivel, mCreditoUtilizado;

	public PrivCartoesPagamentosFraccionadosRodape(Context contex, ViewGroup viewParent){
		mContext = contex;
		mParentForPopup = viewParent;
		init();
	}

	private void init() {

		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the caller must attach getView() to a container itself.
		mThisView = layoutInflater.inflate(R.layout.widget_privcartoes_slide_fraccionados_rodape, null, false);

		mCreditoDisponivel = (TextView)mThisView.findViewById(R.id.creditodisponivel_value);
		mCreditoUtilizado = (TextView)mThisView.findViewById(R.id.creditoutilizado_value);
	}

	public void setData(ContaCartao contaCartao) {
		loadMovimentosPagFraccTask(contaCartao.getChaveContaCartao());
	}

	private void loadMovimentosPagFraccTask(String mCartaoKey){

		// The request is built by CartoesViewModel.getFraccionados with a null second argument and
		// runs under the genericTask slot of ViewTaskManager.
		ViewTaskManager.launchTask(CartoesViewModel.getFraccionados(mCartaoKey, null, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse response) {
				
				// handleResponse yields null when the call failed; nothing is updated then, and
				// the labels keep whatever they showed before.
				Object resultOut = GeneralUtils.handleResponse(response, null, mContext);
				if ( resultOut != null ){
					
					// A non-null result is treated as a DadosPagFracMovimentosCartoesOut, and both
					// credit amounts are shown as their getValueString() text.
					DadosPagFracMovimentosCartoesOut dadosPagFracMovimentosCartoesOut = (DadosPagFracMovimentosCartoesOut) resultOut;
					
					mCreditoDisponivel.setText(dadosPagFracMovimentosCartoesOut.getCreditoDisponivel().getValueString());
					mCreditoUtilizado.setText(dadosPagFracMovimentosCartoesOut.getCreditoUtilizado().getValueString());
				}
			}
		}), ViewTaskManager.ViewTaskManagerEnum.genericTask);
	}

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		
	}

	@Override
	public View getView() {
		return mThisView;
	}

}
