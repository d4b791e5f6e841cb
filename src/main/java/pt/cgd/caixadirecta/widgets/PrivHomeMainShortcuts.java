/*
 * Builds the private home page's shortcut tiles, each of which opens another screen by passing
 * that screen class's simple name to PrivateHomeActivity.goToView. init inflates the layout,
 * attaches one click listener per tile and launches a scoring request whose callback may rewrite
 * the cards label with the client's credit limit. The hide methods let the caller remove
 * individual tiles after construction. The context given to the constructor must be a
 * PrivateHomeActivity, since every click handler casts it.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ScoringClientOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.views.PrivCashAdvance;
import pt.cgd.caixadirecta.views.PrivChequesRequisitar;
import pt.cgd.caixadirecta.views.PrivComprovativos;
import pt.cgd.caixadirecta.views.PrivContas;
import pt.cgd.caixadirecta.views.PrivContasGat;
import pt.cgd.caixadirecta.views.PrivServicesPayments;
import pt.cgd.caixadirecta.views.PrivTelePayments;
import pt.cgd.caixadirecta.views.PrivTransferencias;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Conteudo privado para pagina inicial privada
 */
public class PrivHomeMainShortcuts extends PrivSliderWidget{
	private View thisView;
	
	/**
	 * Cards tile label; setScoringInformation replaces its text only when scoring is active and
	 * the limit is positive.
	 */
	private CGDTextView cartoesScoringLabel;
	
	public PrivHomeMainShortcuts(final Context context){
		init(context);
	}
	
	private void init(final Context context){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.widget_privhome_main_slider_shortcuts, null);
		
		/* Associando OnCLick Listeners aos botoes */
		thisView.findViewById(R.id.contasgat_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)context).goToView(PrivContasGat.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.transferencias_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)context).goToView(PrivTransferencias.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.servicos_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)context).goToView(PrivServicesPayments.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.telecomunicacoes_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				((PrivateHomeActivity)context).goToView(PrivTelePayments.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.cheques_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				((PrivateHomeActivity)context).goToView(PrivChequesRequisitar.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.cashAdvance_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				((PrivateHomeActivity)context).goToView(PrivCashAdvance.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.contas_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				((PrivateHomeActivity)context).goToView(PrivContas.class.getSimpleName());
			}
		});

		cartoesScoringLabel = (CGDTextView)thisView.findViewById(R.id.cartoes_label);

		thisView.findViewById(R.id.comprovativos_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				((PrivateHomeActivity)context).goToView(PrivComprovativos.class.getSimpleName());
			}
		});
		
		thisView.findViewById(R.id.cartoes_button).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {			
				((PrivateHomeActivity)context).goToView(PrivCartoes.class.getSimpleName());
			}
		});
		
		// The request is registered under OportunidadesFundosDocumentoDownloadTask, and the
		// callback removes that same entry before handling the result.
		ViewTaskManager.launchTask(OportunidadesViewModel.getScoringClient(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDocumentoDownloadTask);

				// The result is cast without passing through GeneralUtils.handleResponse; a null
				// out-result is tolerated by setScoringInformation.
				ScoringClientOut resultOut = (ScoringClientOut) result.getOutResult();
				setScoringInformation(resultOut);
			}
			
		}), ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDocumentoDownloadTask);

	}

	/**
	 * Each hide method sets the whole frame to GONE rather than just the button, so the tile takes
	 * no space; its listener stays attached.
	 */
	public void hideContasGat() {
		thisView.findViewById(R.id.contasgat_frame).setVisibility(View.GONE);
	}

	public void hideTransferencias() {
		thisView.findViewById(R.id.transferencias_frame).setVisibility(View.GONE);
	}

	public void hideServicos() {
		thisView.findViewById(R.id.servicos_frame).setVisibility(View.GONE);
	}

	public void hideTelecomunicacoes() {
		thisView.findViewById(R.id.telecomunicacoes_frame).setVisibility(View.GONE);
	}

	public void hideCheques() {
		thisView.findViewById(R.id.cheques_frame).setVisibility(View.GONE);
	}

	public void hideCashAdvance() {
		thisView.findViewById(R.id.cashAdvance_frame).setVisibility(View.GONE);
	}

	public void hideContas() {
		thisView.findViewById(R.id.contas_frame).setVisibility(View.GONE);
	}

	public void hideComprovativos() {
		thisView.findViewById(R.id.comprovativos_frame).setVisibility(View.GONE);
	}

	@Override
	public View getView() {
		return thisView;
	}

	@Override
	public ViewState saveState() {
		// Nothing is saved for this widget.
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {

	}

	/**
	 * The label is left unchanged for a null result, inactive scoring, or a limit of zero or less.
	 */
	public void setScoringInformation(ScoringClientOut scoringInfo){
		if(scoringInfo!= null){
			if(scoringInfo.isScoringActive()){
				MonetaryValue limiteCredito = scoringInfo.getLimiteCreditoClienteEuros();
				if(limiteCredito.getValue() > 0){
					String v = limiteCredito.getValueMontante();
					// Sets the text size to 13 sp so the longer limit text can fit on the tile.
					cartoesScoringLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					// The last three characters of the montante string are dropped; for example, a
					// value string of "2500,00" is shown as "Cartões : Limite crédito 2500 EUR".
					cartoesScoringLabel.setText("Cart\u00f5es : Limite cr\u00e9dito " + v.substring(0, v.length()-3)+" EUR");
				}
			}
		}
	}
}
