/*
 * Builds the home-screen slider card for a savings programme from a layout, starting with its
 * progress indicator showing. The caller later passes the service result to endLoading, which
 * either fills the card with the programme coded "DTARR" or switches to the no-programme state. In
 * the filled state the main button opens a detail popup, and it takes the description, amount and
 * currency saved by loadProgramaPoupanca plus the public account and nConta fields. In the empty
 * state the main button and the image go to the PrivSPA view. The card keeps no state to restore:
 * saveState returns null and loadState does nothing.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ConsultaPoupancaListaProgramasFidelizacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.Reembolso;
import pt.cgd.caixadirecta.popups.PapDetalheProgramaArredPoupancaPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivSPA;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivPapWidget extends PrivSliderWidget {

	/**
	 * The caller sets account and nConta; they are only read when the detail popup opens, so they
	 * must be set before that click.
	 */
	public String account;
	public String nConta;
	private Context context;
	private ViewGroup thisView;

	private String mDesc;
	private MonetaryValue mValorPoupa;
	private String mMoedaValorPoupa;
	/**
	 * Cast to ViewGroup when the popup is shown, so it must be one.
	 */
	private View parentView;

	public PrivPapWidget(Context context, View parentView) {
		this.context  = context;
		this.parentView = parentView;
		init();
	}

	private void init() {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = (ViewGroup) mInflater.inflate(R.layout.widget_privhome_slide_pap,null, false);
		
		((CGDTextView)thisView.findViewById(R.id.privcontas_slide_paptitle)).setText(Literals.getLabel(context, "pap.slider.title")+"\n"+Literals.getLabel(context, "pap.slider.title2")); 

		// The image goes to the PrivSPA view in both states; here it is wired before any data
		// arrives.
		thisView.findViewById(R.id.holderImg).setOnClickListener(onClickSaibaMais);
		
		startLoading();
	}

	@Override
	public View getView() {
		return thisView;
	}

	public void startLoading(){
		thisView.findViewById(R.id.privhome_contas_pap_progress).setVisibility(View.VISIBLE);
	}
	
	/**
	 * A null result or an empty list leads to the no-programme state. The loop does not break, so
	 * if several entries carry "DTARR", each one is loaded in turn and the last one's values stay
	 * on screen.
	 */
	public void endLoading(ConsultaPoupancaListaProgramasFidelizacaoOut consOut) {
		boolean progLoaded = false;
		if(consOut!= null && consOut.getListaProgramasPoupanca().size() > 0){
			for(Reembolso prog : consOut.getListaProgramasPoupanca()){
				
				if(prog.getCodProgramaFidelizacao().equals("DTARR"))
				{
					loadProgramaPoupanca(prog);
					progLoaded = true;
				} 
			}
			if(!progLoaded) {
				loadSemProgramaPoupanca();
			}
		}
		else
		{
			loadSemProgramaPoupanca();			
		}

	}
	
	
	/**
	 * Hides the progress indicator and shows the holder and the learn-more row. It stores the
	 * programme values for the detail popup and also writes them into the text views.
	 */
	private void loadProgramaPoupanca(Reembolso prog) {

		((Button) thisView.findViewById(R.id.slide_pap_button)).setOnClickListener(onClickDetalhePrograma);		
		((Button) thisView.findViewById(R.id.shortcuts_saibamais_button)).setOnClickListener(onClickSaibaMais);		

		thisView.findViewById(R.id.privhome_contas_pap_progress).setVisibility(View.GONE);
		thisView.findViewById(R.id.holder).setVisibility(View.VISIBLE);
		thisView.findViewById(R.id.shortcuts_saibamais).setVisibility(View.VISIBLE);
		
		mDesc = prog.getDescProgramaFidelizacao();
		// The popup gets this stored MonetaryValue, while the label below is filled from a
		// separate instance built from the same amount.
		mValorPoupa = new MonetaryValue(prog.getMontanteReembolso());
		mMoedaValorPoupa = prog.getMoeda();
						
		((CGDTextView)thisView.findViewById(R.id.papprograma_desc)).setText(prog.getDescProgramaFidelizacao());
		((CGDTextView)thisView.findViewById(R.id.papprograma_valor)).setText(new MonetaryValue(prog.getMontanteReembolso()).getValueString());
		CGDTextView monetDesign = (CGDTextView)thisView.findViewById(R.id.papprograma_valor_curr);
		monetDesign.setText(prog.getMoeda());
	}
	
	/**
	 * Points the main button at PrivSPA instead of the popup, hides the progress indicator, the
	 * holder and the learn-more row, and shows the image.
	 */
	private void loadSemProgramaPoupanca(){
		((Button) thisView.findViewById(R.id.slide_pap_button)).setOnClickListener(onClickSaibaMais);		
	
		thisView.findViewById(R.id.privhome_contas_pap_progress).setVisibility(View.GONE);
		thisView.findViewById(R.id.holder).setVisibility(View.GONE);
		thisView.findViewById(R.id.shortcuts_saibamais).setVisibility(View.GONE);
		thisView.findViewById(R.id.holderImg).setVisibility(View.VISIBLE);
	}
	
	private OnDialogFinished mErrorDialogFinishedListener = new OnDialogFinished() {

		@Override
		public void OnDialogFinished() {
			LayoutUtils.hideLoading(context);
			((PrivateHomeActivity) context)
			.goToView("pt.cgd.caixadirecta.views.PrivHomeMainView");
	
		}
	};



	private void showError(GenericServerResponse result) {
		LayoutUtils.setAlpha(thisView, 0.0f);
		GeneralUtils.handleResponse(result, context);		
	}
	
	//Listeners	
	private View.OnClickListener onClickSaibaMais = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {			
			((PrivateHomeActivity) context).goToView(PrivSPA.class.getSimpleName());		
		}
	};
	
	private View.OnClickListener onClickDetalhePrograma = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			// A new popup is built on each click from the field values at that moment, so it shows
			// the programme last loaded by endLoading.
			PapDetalheProgramaArredPoupancaPopup papPopUp = new PapDetalheProgramaArredPoupancaPopup(
					context);
			papPopUp.setParent((ViewGroup)parentView);
			papPopUp.codProgPoup = "DTARR";
			papPopUp.account = account;
			papPopUp.nConta = nConta;
            papPopUp.descricaoPrograma = mDesc;
            papPopUp.valorPrograma = mValorPoupa;
            papPopUp.moedaPrograma = mMoedaValorPoupa;
            papPopUp.show();			
			
		}
	};

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
	}
}
