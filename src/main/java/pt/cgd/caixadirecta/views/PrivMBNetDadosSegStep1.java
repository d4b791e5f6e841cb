/*
 * Performs the first step of the MBNet security-data operation without any user input. Its
 * initialize builds the confirmation rows from the card and pairs the given server output with a
 * request carrying the real card number, the temporary card number and the operation id. It then
 * passes them straight to the parent view's goToStep2. A second initialize overload only reapplies
 * the saved picker and account selections, and saveViewState captures those selections together
 * with the card fields so the parent can restore them.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetDadosSegStep1ViewState;

public class PrivMBNetDadosSegStep1 extends AccountableOperationFirstStepBaseView {

    private String numeroCartaoRealMBNet;

    private CartaoMBNet cartaoMBNet;

    private MBNetDadosSegOut outModel;

    /**
     * Stores the card data and server output; initialize reads all three, including the operation
     * id from the output.
     */
    public PrivMBNetDadosSegStep1(Context context, ViewGroup parent,OperationType viewType, String numCartao, MBNetDadosSegOut modelOut, CartaoMBNet oCartao) {
        super(context, parent, viewType);
        this.numeroCartaoRealMBNet = numCartao;
        this.cartaoMBNet = oCartao;
        this.outModel = modelOut;
    }

    @Override
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType,  List accountList) {

        // Records the parent so that goToStep2 can be called on it at the end.
        mMainView = baseView;
        final OperationData op = new OperationData();
        op.confirmationDetails = getDetails();
        op.operationOutModel = outModel;

        MBNetDadosSegIn inModel = new MBNetDadosSegIn();
        inModel.setNumeroCartao(this.numeroCartaoRealMBNet);
        // The request combines the real card number with the temporary card's number and the
        // operation id from the server output.
        inModel.setNumeroCartaoTemporario(this.cartaoMBNet.getNumeroCartaoTemporario());
        inModel.setOperacaoId(outModel.getOperacaoId());

        op.operationInModel = inModel;
        // Screen orientation is unlocked before leaving this step for step 2.
        LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());
        mMainView.goToStep2(op);
                
        

    }


    /**
     * Builds three rows, amount, card state and card type, plus a name row between amount and
     * state when the temporary card's designation is non-empty.
     */
    private List<OperationDetailItem> getDetails() {
    	
        List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
        
        String valor = "" + this.cartaoMBNet.getMontanteIndicativo();
    	
        String montanteFormatado = null;

    	// A comma goes before the last two characters and " EUR" is appended. For example, 5050
    	// gives "50,50 EUR", and 7 gives "7 EUR".
    	if (valor.length() > 2) montanteFormatado = valor.substring(0, valor.length() - 2) + "," + valor.substring(valor.length() - 2) + " EUR";
    	else montanteFormatado = valor + " EUR";
        
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "Montante"),montanteFormatado, null, null));
    
        if (!this.cartaoMBNet.getDesignacaoCartaoTemporario().equals(""))
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "Nome"), this.cartaoMBNet.getDesignacaoCartaoTemporario(), null, null));
            
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.estado.cartao"), this.cartaoMBNet.getTemporaryCardStateMBNetDesc(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.tipo.cartao"), this.cartaoMBNet.getTemporaryCardTypeMBNetDesc(), null, null));
        
        return detailList;
    }

    /**
     * Restores the picker, target accounts and selected account from saved state without
     * navigating; the parent restores step 2 itself when needed.
     */
    public void initialize(AccountableOperationBaseView baseView, OperationType viewType, List accountList, PrivMBNetDadosSegStep1ViewState viewState) {
        super.initialize(baseView);
        PrivMBNetDadosSegStep1ViewState savedState = viewState;
        operationType = viewType;
        savedState.getCardAccountPicker().AplyState(mAccountPicker);
        this.mTargetAccountList = viewState.getTargetAccounts();
        this.mSelectedAccount = savedState.getSelectedAccount();

    }

    @Override
    public PrivMBNetDadosSegStep1ViewState saveViewState() {
    	PrivMBNetDadosSegStep1ViewState viewState = new PrivMBNetDadosSegStep1ViewState();

        // The overload below sets the selected account and balance again on the same object.
        viewState.setSelectedBalance(mSelectedBalance);
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
        viewState.setTargetAccounts(this.mTargetAccountList);
        viewState.setCartaoMBNet(this.cartaoMBNet);
        viewState.setNumeroCartaoReal(this.numeroCartaoRealMBNet);

        return this.saveViewState(viewState);
    }

    /**
     * Writes the selected account and balance into the given state and returns that same object.
     */
    public PrivMBNetDadosSegStep1ViewState saveViewState(PrivMBNetDadosSegStep1ViewState viewState) {
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setSelectedBalance(mSelectedBalance);
        return viewState;
    }

}
