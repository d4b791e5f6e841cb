/*
 * Shows the detail of a term-deposit movement in a popup. setDetalhe switches to the loading look
 * and launches a background request for the movement detail. When the request returns
 * successfully, the labels are filled from the deposit object that was passed in, and the list is
 * filled from the response. startLoading and endLoading swap the alpha of the info area and the
 * progress indicator. The sdpce1176 flag chooses between a mobilisation-date row and an
 * available-balance row, and picks the literal that labels the accounting balance.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.DepositDetalheListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MovimentosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class DepositoDetalhePopupView extends PopupView {

	private View thisView;
	private View progress, infoWrapper, popupWrapper;
	private LinearLayout informacaoView;
	
	private ListaContas account;
	private ListaMovimentosDPE deposito;

	private ListView listView;
	
	private Context context;
	
	/**
	 * Set on each setDetalhe call; the callback reads the final parameter of the same value.
	 */
	private boolean sdpce1176;
	
	public DepositoDetalhePopupView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DepositoDetalhePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DepositoDetalhePopupView(Context context) {
		super(context);
		init(context);
	}

	
	private void init(Context context) {
		this.context = context;
		
		thisView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_privcontas_depositodetalhe, null, false);
		
		thisView.findViewById(R.id.close).setOnClickListener(this);
		
		infoWrapper = thisView.findViewById(R.id.privcontas_movimento_datalhe_wrapper);
		popupWrapper = thisView.findViewById(R.id.privcontas_movimento_datalhe_popup_wrapper);
		progress = thisView.findViewById(R.id.privcontas_movimento_datalhe_progress);
		informacaoView = (LinearLayout) thisView.findViewById(R.id.privcontas_movimento_datalhe_informacao);
		listView = (ListView) thisView.findViewById(R.id.privcontas_movimento_datalhe_lista);
		
		// Setting even a null listener makes the wrapper clickable, so taps inside the popup body
		// are consumed instead of reaching the views behind it.
		popupWrapper.setOnClickListener(null);
		
	}

	
	/**
	 * account supplies the key for the request, and deposito supplies every shown field except the
	 * list. Both are read, so neither may be null.
	 */
	public void setDetalhe(final ListaContas account, final ListaMovimentosDPE deposito, List<String> pageKey, final boolean sdpce1176) {
		
		this.deposito = deposito;
		this.account = account;
		this.sdpce1176 = sdpce1176;
		
		// The details are hidden and the progress is shown until the callback decides the outcome.
		startLoading();
		
		// The request runs through ViewTaskManager under the DetalheMovimentoPrazo task id, and
		// the response comes back to taskDone.
		ViewTaskManager.launchTask(MovimentosViewModel.getDetalheMovimentoPrazo(account.getChave(), deposito, new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				// An empty message means success. With any other message nothing is filled in, the
				// message is shown and the progress is hidden.
				if(result.getMessageResult().equals("")){
					DetalheMovimentosOut resultOut = (DetalheMovimentosOut) result.getOutResult();
					
					// Dates are shown as two-digit day, two-digit month and four-digit year,
					// separated by hyphens.
					SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);				
					
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_name)).setText(deposito.getDescricaoProduto());
					
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_deposito_valor)).setText(deposito.getDescricaoProduto());
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_dtaInicio_valor)).setText(df.format(deposito.getDataAbertura()));
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_dtaVencimento_valor)).setText(df.format(deposito.getDataPagamentoVencimentos()));
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_prazo_valor)).setText(deposito.getDescricaoPrazo());
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_taxa_valor)).setText(deposito.getTaxaJuroTmp()+"%");
					
					// Both branches set the visibility of both groups, so a popup reused for a
					// second deposit does not keep the rows from an earlier call.
					if(sdpce1176){
						
						thisView.findViewById(R.id.privcontas_movimento_datalhe_dtaMobil_group).setVisibility(View.VISIBLE);
						thisView.findViewById(R.id.privcontas_movimento_datalhe_saldodisp_group).setVisibility(View.GONE);
						((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_dtaMobil_valor)).setText(df.format(deposito.getDataMobilizacao()));
						((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_saldocont)).setLiteral("consultaSaldosMovim.6campo");
						
					}else{
						
						thisView.findViewById(R.id.privcontas_movimento_datalhe_dtaMobil_group).setVisibility(View.GONE);
						thisView.findViewById(R.id.privcontas_movimento_datalhe_saldodisp_group).setVisibility(View.VISIBLE);
						((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_saldodisp_valor)).setText(deposito.getMontante().getValueString()+deposito.getMoeda());
						((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_saldocont)).setLiteral("extendedBalance.saldoContabilistico");
					}
					
					((CGDTextView)thisView.findViewById(R.id.privcontas_movimento_datalhe_saldocont_valor)).setText(deposito.getMontanteContabilistico().getValueString()+deposito.getMoeda());
					
					
					// The list rows come from the response's movement information, with no
					// dividers drawn between them.
					listView.setAdapter(new DepositDetalheListAdapter(resultOut.getListaInformacaoMovimentoDP(), context));
					listView.setDivider(null);
					listView.setDividerHeight(0);
					
					// Details are revealed only on this success path.
					endLoading();
					
				}else{
					Log.d(this.getClass().getName(), "Method setDetalhe ---> else with empty body");
					// On failure only the progress is hidden; infoWrapper stays at alpha 0 from
					// startLoading, so the popup shows no details while handleResponse reports the
					// message.
					LayoutUtils.setAlpha(progress, 0);
					GeneralUtils.handleResponse(result, context);
				}
				
				
			}
		}), ViewTaskManager.ViewTaskManagerEnum.DetalheMovimentoPrazo);
		
		
		
		
	}
	
	/**
	 * The x and y passed in do not decide the position, because getFinalX and getFinalY below
	 * always return 0.
	 */
	public void show(ViewGroup parent, int x, int y) {
		super.setView(thisView, parent, x,y);
	}
	
	public void startLoading(){
		LayoutUtils.setAlpha(infoWrapper, 0);
		LayoutUtils.setAlpha(progress, 1);
	}
	
	public void endLoading(){
		LayoutUtils.setAlpha(infoWrapper, 1);
		LayoutUtils.setAlpha(progress, 0);
	}

	/**
	 * Ignores the requested coordinate and returns 0; getFinalY does the same.
	 */
	@Override
	protected int getFinalX(View view, int x) {
		return 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		return 0;
	}
}
