/*
 * Runs the first screen of a fund redemption. The user picks a fund and chooses to redeem by
 * amount, by number of units or in full. When a fund is chosen, its available units are fetched
 * from the server. validateInputs turns the screen into a ResgateSimulaIn, or returns null after
 * showing every error at once. simulateOperation sends that request, and getConfirmationDetails
 * turns the simulation result into detail rows. The first two rows are always account and holder,
 * and the next screens split the list on that boundary.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.UPDisponivelEspecieOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

public class PrivFundosResgatarStep1 extends PrivFundosOperarStep1 {
    public PrivFundosResgatarStep1(Context pContext, ViewGroup container, OperationType pOperationType) {
        super(pContext, container, pOperationType);
    }

    /**
     * Creates the layout based on the view and instantiate the inner components
     */
    @Override
    protected void init(Context pContext) {
        // mLayoutId is assigned before super.init so the inherited init works with the redemption
        // layout; the picker fields below are only used after that call.
        mLayoutId = R.layout.view_priv_fundos_resgatar_step1;
        super.init(pContext);

        // The order of these labels fixes the indices used by getSelected() in validateInputs and
        // getConfirmationDetails: 0 is amount, 1 is quantity, 2 is the whole holding. Reordering
        // them silently changes what each branch sends.
        mTipoAccaoList = new ArrayList<>();
        mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.montante.titulo"));
        mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.quantidade.titulo"));
        mTipoAccaoList.add(Literals.getLabel(mContext, "fundos.accao.totalidade.titulo"));
        // Amount is the preselected action, so a fresh screen validates the amount fields first.
        mTipoAccaoIndexSelected = 0;
        mTipoAccao.setOnOptionPickedListener(getOptionTipoAccaoPickedListener());
        mTipoAccao.setOptionsList(mTipoAccaoList, mTipoAccaoIndexSelected);

        // The subscription type label and picker come from the shared layout and are hidden on
        // this screen.
        mSubscricaoTipoLabel.setVisibility(View.GONE);
        mSubscricaoTipo.setVisibility(View.GONE);
    }

    @Override
    public void initialize(PrivFundosBaseView pView, OperationType pOperationType, List pAccountList) {
        super.initialize(pView, pOperationType, pAccountList);
        liEAceito(true);
    }

    @Override
    protected void showFundoOperacao(int pVisibility) {

        // The available-units block follows pVisibility, but the email container and acceptance
        // control are hidden on every call, whatever value is passed.
        mUpDisponivelLabel.setVisibility(pVisibility);
        mUpDisponivelContainer.setVisibility(pVisibility);
        mEmailContainer.setVisibility(View.GONE);
        mLiAceito.setVisibility(View.GONE);

    }

    @Override
    protected void getUpDisponivel(final EspecieOut pFundoOut) {

        // The request is keyed by the selected fund, account and holder, so the fund and holder
        // pickers must already have a selection here. The callback removes the task from the
        // manager and hides the loading indicator before it reads the result.
        ViewTaskManager.launchTask(FundosViewModel.getUpDisponiveis(mEspeciesPicker.getItemSelected().getItemKey(), mSelectedAccount.getKey(), mAccountHolderPicker.getItemSelected().getCodigo(), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {

                ViewTaskManager.removeTask(ViewTaskManagerEnum.FundosUpDisponivelTask);
                LayoutUtils.hideLoading(mContext);
                UPDisponivelEspecieOut resultOut = (UPDisponivelEspecieOut) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {
                    mUpDisponivelValue = resultOut.getUpDisponivel();
                } else {
                    // On failure the value from a previously selected fund is zeroed, so neither the
                    // units shown nor a total redemption built afterwards reuse it.
                    mUpDisponivelValue = 0L;
                    mMainView.showError(Literals.getLabel(mContext, "fundos.dados.fundo.up.disponivel.error"));
                }

                // setFundo runs on both success and failure, so the fund data is still shown when
                // the unit lookup fails; pFundoOut is final so the anonymous listener can reach
                // it.
                PrivFundosResgatarStep1.this.setFundo(pFundoOut.getTitEspeciesObj());
            }
        }), ViewTaskManagerEnum.FundosUpDisponivelTask);
    }


    @Override
    protected void showCustosPopUpOperacao(GenericOut pAuxModel, int pX, int pY) {
        // pAuxModel must be a ResgateSimulaOut, otherwise this cast throws.
        ResgateSimulaOut model = (ResgateSimulaOut) pAuxModel;
        CustoOperacaoPopup custoOperacaoPopup;
        // The tablet and smartphone popups get the same title and charges; only the class chosen
        // differs.
        if (LayoutUtils.isTablet(mContext)) {
            custoOperacaoPopup = new CustoOperacaoPopup(mContext);
        } else {
            custoOperacaoPopup = new CustoOperacaoPopupSmartphone(mContext);
        }
        custoOperacaoPopup.setTitle(Literals.getLabel(mContext, "fundos.subscrever.step2.subscricao.operacao.titulo"));
        custoOperacaoPopup.setEncargos(model.getListaEncargos(), model.getTotalEncargos(), model.getTotalLiquido(), model.getTotalIliquido());


        custoOperacaoPopup.show(mRootView, pX, pY);
    }


    /**
     * Validates de inputs and returns the defined GenericIn model or null is invalid/incomplete
     */
    @Override
    protected GenericIn validateInputs() {
        // Errors are collected across all checks rather than returned at the first one, so the
        // user sees every problem in a single message.
        List<ErrorMessage> errorMessages = new ArrayList<>();

        ResgateSimulaIn model = new ResgateSimulaIn();
        // The redirect flag is copied only when set, so the model keeps its own default otherwise.
        if (redirectedFromOtherApp != null) {
            model.setRedirectedFromOtherApp(redirectedFromOtherApp);
        }

        model.setConta(mSelectedAccount.getKey());
        model.setNumClienteTitular(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));
        model.setDataResgate(SessionCache.getServiceDateFormat().format(mDataSelected));
        model.setCategoriaType(getCategoriaType(mCategoria.getSelected()).getOpCode());

        // The full-redemption flag is set from index 2 before the fund check, so it is filled even
        // when no fund is selected.
        model.setResgateTotal(mTipoAccao.getSelected() == 2);

        if (mEspeciesPicker.getItemSelected() == null) {
            mEspeciesPicker.setContainsError(true);
            errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.resgatar.dados.resgate.fundo.error.titulo"),
                    Literals.getLabel(mContext, "fundos.resgatar.dados.resgate.fundo.error.empty")));

        } else {
            model.setEspecieId(mEspeciesPicker.getItemSelected().getItemKey());
            // The quote date comes from mFundoSelected, which is expected to match the fund
            // selected in the picker.
            model.setDataCotacao(mFundoSelected.getDataActualizacao());

            if (mTipoAccao.getSelected() == 0) {
                // A null parse result and a parsed value of 0 are both rejected. In either case
                // both amount fields are flagged as linked errors, so either one clears the pair.
                MonetaryValue montante = OperationsUtils.parseAmount(mTipoAccaoMontanteInteiro, mTipoAccaoMontanteDecimal);

                if (montante != null && montante.getValueLong() != 0) {
                    model.setMontante(montante.getValueLong());
                    // Quantity is nulled so that only one of amount or quantity is sent for this
                    // mode.
                    model.setQuantidade(null);
                } else {
                    mTipoAccaoMontanteInteiro.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoMontanteDecimal});
                    mTipoAccaoMontanteDecimal.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoMontanteInteiro});
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.montante.error.titulo"),
                            Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.montante.error.empty")));
                }

            }


            if (mTipoAccao.getSelected() == 1) {

                MonetaryValue quantidade = OperationsUtils.parseAmount(mTipoAccaoQuantidadeInteiro, mTipoAccaoQuantidadeDecimal);
                if (quantidade != null && quantidade.getValueLong() != 0) {
                    model.setQuantidade(quantidade.getValueLong());
                    // This is the mirror of the amount case: the amount is nulled and only the
                    // unit quantity is sent.
                    model.setMontante(null);
                } else {
                    mTipoAccaoQuantidadeInteiro.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoQuantidadeDecimal});
                    mTipoAccaoQuantidadeDecimal.setContainsErrorWithDependency(true, new CGDEditText[]{mTipoAccaoQuantidadeInteiro});
                    errorMessages.add(new ErrorMessage(Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.quantidade.error.titulo"),
                            Literals.getLabel(mContext, "fundos.subscrever.dados.subscricao.quantidade.error.empty")));
                }
            }

            if (mTipoAccao.getSelected() == 2) {
                // A full redemption sends both mTotalidadeValue and the units from the last
                // getUpDisponivel callback. If that lookup failed, the quantity sent is 0, and no
                // input error can be raised in this mode.
                model.setMontante(mTotalidadeValue);
                model.setQuantidade(mUpDisponivelValue);
            }
        }


        // Returning null tells the caller not to simulate; all messages are shown under the one
        // generic error title.
        if (errorMessages.size() > 0) {
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            model = null;
        }

        return model;
    }


    @Override
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn pInObj, GenericOut pOutObj) {

        // pOutObj must be the ResgateSimulaOut returned by the simulation. Rows are added in
        // display order, and PrivFundosResgatarStep2/Step3 take rows 0 and 1 as the account
        // section, so account and holder must stay first.
        ResgateSimulaOut outModel = (ResgateSimulaOut) pOutObj;

        List<OperationDetailItem> detailList = new ArrayList<>();

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.conta.conta.titulo"), mSelectedAccount.getDescription(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.conta.titular.titulo"), mSelectedHolder.getNome(), null, null));
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.fundo.titulo"), mEspeciesPicker.getItemSelected().getItemValue(), null, null));

        // The amount row needs both an amount from the server and amount mode, and it uses the
        // selected balance's currency.
        if ((outModel.getAmountResgate() != null) && (mTipoAccao.getSelected() == 0)) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.montante.titulo"), new MonetaryValue(outModel.getAmountResgate()).getValueString() + " " + mSelectedBalance.getMoeda(), null, null));
        }
        if ((outModel.getQuantityToResgate() != null) && (mTipoAccao.getSelected() == 1)) {
            // Units are formatted with MonetaryValue.numDecimalPlacesUPs decimals rather than the
            // default, and are labelled as an estimate.
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.quantidade.titulo"), new MonetaryValue(outModel.getQuantityToResgate(), MonetaryValue.numDecimalPlacesUPs).getValueString() + " " + Literals.getLabel(mContext, "fundos.accao.montante.quantidade.estimada.ups"), null, null));
        }

        // In full mode no figure is shown; the row only states that the whole holding is redeemed.
        if ((mTipoAccao.getSelected() == 2)) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.dados.resgatar.titulo"), Literals.getLabel(mContext, "fundos.accao.totalidade.titulo"), null, null));
        }

        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.data.titulo"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(outModel.getDataResgate())), null, null));
        // The two SessionCache flags choose which label key heads the settlement date; the value
        // shown is the same in both branches.
        if (SessionCache.isFundoisFundoTerceio && SessionCache.isnFundoShowLable()) {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.data.liquidacao.titulo2"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(outModel.getDataLiquidacao())), null, null));

        } else {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.data.liquidacao.titulo"), SessionCache.getDateFormat().format(SessionCache.convertStringToDate(outModel.getDataLiquidacao())), null, null));
        }

        // These fallbacks are used when the simulation returns no charges: the default balance
        // text as the amount and EUR as the currency.
        String defaultAmount = Literals.getLabel(mContext, "balance.default");
        String defaultMoeda = "EUR";

        // The gross total takes its currency from the first charge's code, or EUR when there are
        // no charges. It shows an empty string when the server sent no total.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.iliquido.titulo")
                , (outModel.getTotalIliquido() != null
                ? (new MonetaryValue(outModel.getTotalIliquido()).getValueString() + " "
                + ((outModel.getListaEncargos() != null && outModel.getListaEncargos().size() > 0) ? ((EncargosBolsaBeanObj) outModel.getListaEncargos().get(0)).getCodMoeda() : defaultMoeda))
                : ""), null, null));

        // Each charge gets its own row through drawLineEncargo. With no charges, placeholder
        // commission and tax rows keep the layout consistent.
        if ((outModel.getListaEncargos() != null) && outModel.getListaEncargos().size() > 0) {
            for (int i = 0; i < outModel.getListaEncargos().size(); i++) {
                drawLineEncargo(i, outModel.getListaEncargos(), detailList);
            }

        } else {
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.comissao.titulo"), defaultAmount + " " + defaultMoeda, null, null));
            detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.imposto.titulo"), defaultAmount + " " + defaultMoeda, null, null));
        }

        // The net total uses the same currency rule as the gross row and is always the last detail
        // row.
        detailList.add(new OperationDetailItem(Literals.getLabel(mContext, "fundos.resgatar.step2.resgate.liquido.titulo"), new MonetaryValue(outModel.getTotalLiquido()).getValueString() + " " + ((outModel.getListaEncargos() != null && outModel.getListaEncargos().size() > 0) ? ((EncargosBolsaBeanObj) outModel.getListaEncargos().get(0)).getCodMoeda() : defaultMoeda), null, null));
        return detailList;
    }

    /**
     * Does the necessary operations to simulate this operation
     */
    @Override
    protected void simulateOperation(GenericIn pInObject, ServerResponseListener pListener) {
        // The simulation runs as a FundosOperacaoSimulacaoTask, and its response goes straight to
        // pListener.
        ViewTaskManager.launchTask(FundosViewModel.getResgateSimulacao(pInObject, pListener), ViewTaskManagerEnum.FundosOperacaoSimulacaoTask);
    }


}
