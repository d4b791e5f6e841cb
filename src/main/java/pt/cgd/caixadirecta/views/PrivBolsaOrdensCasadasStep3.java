/*
 * Builds the confirmation screen for a pair of linked stock orders: the account and each of the
 * two orders appear as a titled block of detail rows. init picks the layout and prepares the block
 * titles, and initialize fills three placeholders from the three detail lists carried by the
 * OperationData. initialize then reads the operation id from the server result so later steps can
 * use it. Starting a new operation sends the user back to the linked-orders entry view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;

public class PrivBolsaOrdensCasadasStep3 extends PrivBolsaOrdensStep3BaseView {

    protected String mDescriptionTitle;
    protected String mOrdem1;
    protected String mOrdem2;

	/********************************************
	 * 
	 * Initialize and initialize Components
	 * 
	 * *******************************************/


    public PrivBolsaOrdensCasadasStep3(Context context, ViewGroup mainViewLayout, OperationType viewType){
        super(context, mainViewLayout, viewType);
    }

    /* (non-Javadoc)
    * @see pt.cgd.caixadirecta.views.BaseView#init(android.content.Context)
    */
    @Override
    protected void init(Context context) {
        // Set before super.init so the base initialisation already sees this screen's layout id.
        this.mLayoutId = R.layout.view_priv_bolsa_ordens_casadas_step3;
        super.init(context);
        mDescriptionTitle = Literals.getLabel(mContext, "bolsa.ordens.step2.ordem.titulo");
        // Each order title is two labels joined around the order number, e.g. first label, then "
        // 1", then the second label; mOrdem2 differs only in using " 2".
        mOrdem1 = Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo1")+" 1"+Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo2");
        mOrdem2 = Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo1")+" 2"+Literals.getLabel(mContext, "bolsa.ordens.encadeadas.indiv.titulo2");
    }



	/********************************************
	 *
	 * 		 Public Methods
	 * 
	 * *******************************************/

    /* (non-Javadoc)
     * @see pt.cgd.caixadirecta.views.PrivBolsaOrdensStep3BaseView#initialize(pt.cgd.caixadirecta.views.PrivBolsaOrdensBaseView, pt.cgd.caixadirecta.models.OperationData)
     */
    @Override
    public void initialize(PrivBolsaOrdensBaseView mainView, OperationData operationData) {
        super.initialize(mainView, operationData);

        // The three lists map one-to-one onto the three placeholders below: account rows, first
        // order rows, second order rows.
        List<OperationDetailItem> confirmationDetails = operationData.confirmationDetails;
        List<OperationDetailItem> confirmationDetails2 = operationData.confirmationDetails2;
        List<OperationDetailItem> confirmationDetails3 = operationData.confirmationDetails3;

        ViewGroup transactionInfo = (ViewGroup)mInnerView.findViewById(R.id.transaction_info);
        ViewGroup transactionInfo2 = (ViewGroup)mInnerView.findViewById(R.id.transaction_info2);

        ViewGroup accountInfo = (ViewGroup)mInnerView.findViewById(R.id.account_info);


        ViewGroup detail;
        // Each placeholder is cast to PlaceholderLayout and replaced by the generated detail
        // block, so the layout must declare these ids with that type.
        detail = OperationUtils.getOperationDetail(confirmationDetails, this.mContext,Literals.getLabel(mContext, "bolsa.comprar.step2.conta.titulo"));
        ((PlaceholderLayout)accountInfo).replaceByChild(detail);
        detail = OperationUtils.getOperationDetail(confirmationDetails2, this.mContext,mOrdem1);
        ((PlaceholderLayout)transactionInfo).replaceByChild(detail);
        detail = OperationUtils.getOperationDetail(confirmationDetails3, this.mContext,mOrdem2);
        ((PlaceholderLayout)transactionInfo2).replaceByChild(detail);

        // Reads the field mOperationData, not the operationData argument; the out model must be a
        // ResultadoOperacao or the cast throws ClassCastException.
        ResultadoOperacao result = (ResultadoOperacao)this.mOperationData.operationOutModel;
        this.mOperationData.idOperacao = result.getOperacaoId();
    }


	/********************************************
	 *
	 * 		 Protected Methods
	 * 
	 * *******************************************/

    /* (non-Javadoc)
     * @see pt.cgd.caixadirecta.views.PrivBolsaOrdensStep3BaseView#startNewOperation()
     */
    @Override
    protected void startNewOperation(){
        ((PrivateHomeActivity)mInnerView.getContext()).goToView(PrivBolsaOrdensCasadas.class.getSimpleName());
    }

}
