/*
 * Builds the cancel request for a temporary MBNet card and hands it straight to the confirmation
 * step. It shows no input screen. The constructor stores the real card number, the temporary card
 * and the earlier cancel result. The three-argument initialize packs these into OperationData,
 * with display rows from getDetails, and calls goToStep2 on the main view. The four-argument
 * initialize and saveViewState only carry picker and account state across a save and restore.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetCancelarOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBNetCancelarStep1ViewState;

/**
 * Tela que corresponde ao 1º passo da operação de cancelar cartão temporário MBNet
 */
public class PrivMBnetCancelarStep1 extends AccountableOperationFirstStepBaseView {
    private String numeroCartaoRealMBNet;
    private CartaoMBNet cartaoMBNet;
    private MBNetCancelarOut modelOut;

    public PrivMBnetCancelarStep1(Context context, ViewGroup parentView, OperationType type, String numeroCartaoRealMBNet, CartaoMBNet cartaoMBNet, MBNetCancelarOut modelOut) {
        super(context, parentView, type);
        this.numeroCartaoRealMBNet = numeroCartaoRealMBNet;
        this.cartaoMBNet = cartaoMBNet;
        this.modelOut = modelOut;
    }

    /**
     * The account list and type are ignored here. The operation data depends only on the card
     * fields given to the constructor, so cartaoMBNet and modelOut must be non-null.
     */
    @Override
    public void initialize(AccountableOperationBaseView mainView, OperationType type, List accountList) {
        mMainView = mainView;
        OperationData op = new OperationData();
        op.confirmationDetails = getDetails();
        op.operationOutModel = modelOut;
        MBNetCancelarIn inModel = new MBNetCancelarIn();
        inModel.setNumeroCartao(numeroCartaoRealMBNet);
        inModel.setNumeroCartaoTemporario(cartaoMBNet.getNumeroCartaoTemporario());
        // The request reuses the operation id from the earlier result, so confirming refers to the
        // same server-side operation that produced modelOut.
        inModel.setOperacaoId(modelOut.getOperacaoId());
        op.operationInModel = inModel;

        // allow change screen orientation
        LayoutUtils.setAllowAndUnlockScreenOrientation(mInnerView.getContext());

        // Called directly at the end of initialize, which is what makes step 1 invisible to the
        // user.
        mMainView.goToStep2(op);
    }

    private List<OperationDetailItem> getDetails() {
        List<OperationDetailItem> detailList = new ArrayList<OperationDetailItem>();
        String numeroCartao = cartaoMBNet.getNumeroCartaoTemporario();
        // Keeps the first four and the last characters from index 12 onwards, so
        // "1234567890123456" becomes "1234 **** **** 3456"; a number shorter than 12 characters
        // makes substring throw.
        String numeroCartaoRdy = numeroCartao.substring(0, 4) + " **** **** " + numeroCartao.substring(12);
        String valor = "" + cartaoMBNet.getMontanteIndicativo();
        // Puts a comma before the last two characters and appends " EUR", e.g. 1500 becomes "15,00 EUR" and
        // 1550 becomes "15,50 EUR". Values of two characters or fewer are kept whole, e.g. 50
        // becomes "50 EUR".
        String s = valor.length() > 2 ? valor.substring(0, valor.length() - 2) + "," + valor.substring(valor.length() - 2) + " EUR" : valor + " EUR";
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "Montante"), s, null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.cancelar.num.cartao"), numeroCartaoRdy, null, null));
        // The name row is added only when the designation is non-empty, so the list has three or
        // four rows in the order amount, card number, optional name and card type.
        if (!cartaoMBNet.getDesignacaoCartaoTemporario().equals(""))
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "Nome"), cartaoMBNet.getDesignacaoCartaoTemporario(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "mbnet.gerar.tipo.cartao"), cartaoMBNet.getTemporaryCardTypeMBNetDesc(), null, null));
        return detailList;
    }

    /**
     * Restores only the picker, target accounts and selected account from a saved state and does
     * not navigate, unlike the three-argument overload.
     */
    public void initialize(AccountableOperationBaseView mainView, OperationType type, List accountList,
                           PrivMBNetCancelarStep1ViewState viewState) {
        super.initialize(mainView);

        operationType = type;

        viewState.getCardAccountPicker().AplyState(mAccountPicker);

        mTargetAccountList = viewState.getTargetAccounts();
        mSelectedAccount = viewState.getSelectedAccount();
    }

    /**
     * The selected account and balance are set here and then set again by the overload below to
     * the same values.
     */
    @Override
    public PrivMBNetCancelarStep1ViewState saveViewState() {
        PrivMBNetCancelarStep1ViewState viewState = new PrivMBNetCancelarStep1ViewState();
        viewState.setSelectedBalance(mSelectedBalance);
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
        viewState.setTargetAccounts(mTargetAccountList);
        return saveViewState(viewState);
    }

    /**
     * Fills only the selected account and balance into a state object the caller supplies and
     * returns that same object.
     */
    public PrivMBNetCancelarStep1ViewState saveViewState(PrivMBNetCancelarStep1ViewState viewState) {
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setSelectedBalance(mSelectedBalance);
        return viewState;
    }
}
