/*
 * Second screen of a P2P flow: it shows the account and phone from the main PrivP2PAderirCancelar
 * view's service-state result, then sends a P2PAdesaoCancelamentoIn request built from the entered
 * credentials. initialize reads that state object and turns it into a two-item detail list, with
 * the account first and the phone second. It renders the items into the layout's placeholders and
 * keeps the list in a new OperationData. executeTransaction runs the base step first and then
 * launches the request as a background task. navigateToBack opens PrivP2PAderirEditar with the
 * same state object.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoCancelamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.P2PViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationUtils;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep2ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonPhones;

public class PrivP2PAderirCancelarStep2 extends PrivP2PStep2BaseView{

	/**
	 * False until the first initialize finishes. The first pass swaps the placeholder layouts for
	 * newly built detail views; later passes render into the existing containers.
	 */
	private boolean mInitialized = false;
	/**
	 * Literal key for the title of the full detail block; it starts empty.
	 */
	protected String mDescriptionTitle = "";
	
	public PrivP2PAderirCancelarStep2(Context context, ViewGroup parent, OperationType viewType) {
		super(context, parent, viewType);
	}

	@Override
	public void init(Context context) {
        // Assigned before super.init so the value is in place when the base init runs.
        mLayoutId = R.layout.view_priv_p2p_aderir_cancelar_step2;
		
		super.init(context);
	}
	
	@Override
	public void initialize(PrivP2PBaseView mainView) {
		super.initialize(mainView);
		// No second factor is on screen until the service asks for one.
		mAuthenticationMode = null;
		
        // Casts mMainView to PrivP2PAderirCancelar, so this step only works under that main view.
        List<OperationDetailItem> confirmationDetails = getStepDetailList(((PrivP2PAderirCancelar)mMainView).getConsultarEstadoServicoOut());
        
        ViewGroup fullTransactionInfo = (ViewGroup) mInnerView.findViewById(R.id.full_transaction_info);
        ViewGroup transactionInfo = (ViewGroup) mInnerView.findViewById(R.id.transaction_info);
        ViewGroup accountInfo = (ViewGroup) mInnerView.findViewById(R.id.account_info);
        
        if(mInitialized){
        	// Index 0 is the account item and index 1 the phone item; getStepDetailList always
        	// returns exactly these two, so both subList ranges are valid.
        	OperationUtils.getOperationDetail(accountInfo, confirmationDetails.subList(0, 1), mContext, null);
        	OperationUtils.getOperationDetail(transactionInfo, confirmationDetails.subList(1, 2), mContext, null);
        	OperationUtils.getOperationDetailComplete(fullTransactionInfo, confirmationDetails, mContext, Literals.getLabel(mContext, mDescriptionTitle));
        }else{
        	// On the first pass each placeholder is replaced by a generated child. Repeating this
        	// would find no placeholders, which is why mInitialized picks the other branch later.
        	ViewGroup aux = OperationUtils.getOperationDetail(confirmationDetails.subList(0, 1), mContext, null);
            ((PlaceholderLayout)mAccountInfo).replaceByChild(aux);
            
            aux = OperationUtils.getOperationDetail(confirmationDetails.subList(1, 2), mContext, null);
            ((PlaceholderLayout)transactionInfo).replaceByChild(aux);
            
            aux = OperationUtils.getOperationDetailComplete(confirmationDetails,  mContext,  Literals.getLabel(mContext, mDescriptionTitle));
            ((PlaceholderLayout)fullTransactionInfo).replaceByChild(aux);
        }
        
        // Set only after rendering, so the next initialize reuses the containers.
        mInitialized = true;
        
        CGDTextView credTitle = ((CGDTextView)mInnerView.findViewById(R.id.authentication_info_title));
		credTitle.setLiteral("p2p.confirmacao.credencial.title");
		
		// A new OperationData is made on each initialize. Its confirmationDetails is the list the
		// Step3 views read through data.confirmationDetails at indices 0 and 1.
		mOperationData = new OperationData();
		mOperationData.confirmationDetails = confirmationDetails;
	}

	@Override
	public void initialize(PrivP2PBaseView mainView, PrivP2POperarStep2ViewState viewState) {
		// The saved view state is ignored; the screen is rebuilt from the main view's state
		// object.
		initialize(mainView);
	}

	public List<OperationDetailItem> getStepDetailList(P2PConsultarEstadoServicoOut dataObj){
		List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
		
		// replace removes every occurrence of each substring, not just a prefix. For example, "PT
		// 0035123EUR0" becomes "123".
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"p2p.aderir.cancelar.step2.conta.titulo"), dataObj.getAccountDo().replace("PT 0035", "").replace("EUR0", ""), null, null));
		// "+351" is stripped first and then any remaining "+". For example, "+351912345678"
		// becomes "912345678" before getSecureString formats it.
		detailList.add(new OperationDetailItem(Literals.getLabel(mContext,"p2p.aderir.cancelar.step2.telemovel.titulo"), PrivHomeDropDownBoxButtonPhones.getSecureString(dataObj.getPhoneNumber().replace("+351", "").replace("+", "")), null, null));
		
		return detailList;
	}
	
	@Override
	protected String getSuccessMessage() {
		return Literals.getLabel(mContext,"p2p.aderir.cancelar.step2.sucesso.titulo");
	}
	
	@Override
	protected void executeTransaction(ServerResponseListener listener) {
		// The base transaction logic runs before the request is built.
		super.executeTransaction(listener);
		
		P2PAdesaoCancelamentoIn cancelamentoIn = new P2PAdesaoCancelamentoIn();
		
		// Passes mDuplicated on as the force-duplicate flag of the request.
		cancelamentoIn.setForceDuplicateOperation(mDuplicated);
		
		// Each credential type is attached only when non-empty. If nothing was entered, the
		// request carries no credential.
		CredencialCartaoMatriz matriz = new CredencialCartaoMatriz(mCredentials.matrixPos1, mCredentials.matrixPos2, mCredentials.matrixPos3);
		if(!matriz.isEmpty())
			cancelamentoIn.setCredencialCartaoMatriz(matriz);
		
		CredencialNif nif = new CredencialNif(mCredentials.nifPos1, mCredentials.nifPos2);
		if(!nif.isEmpty())
			cancelamentoIn.setCredencialNif(nif);
		
		CredencialSmsToken smsToken = new CredencialSmsToken(mCredentials.smsToken);
		if(!smsToken.isEmpty())
			cancelamentoIn.setCredencialSmsToken(smsToken);
		
		// The listener receives the server response. The task runs under the P2PAderirExecucaoTask
		// key.
		ViewTaskManager.launchTask(P2PViewModel.getCancelar(cancelamentoIn, listener), ViewTaskManager.ViewTaskManagerEnum.P2PAderirExecucaoTask);
		
	}
	
	@Override
	protected void navigateToBack() {
		// The back action goes to the edit view and passes the same state object, so that view can
		// preselect the current account and phone.
		PrivP2PAderirEditar aderirEditar = new PrivP2PAderirEditar(mContext);
		aderirEditar.setConsultarEstadoServicoOut(((PrivP2PAderirCancelar)mMainView).getConsultarEstadoServicoOut());
		
        ((PrivateHomeActivity)mInnerView.getContext()).goToView(aderirEditar);
	}
	
}
