/*
 * Checks CGD account numbers with a weighted modulo-11 check digit and builds the screens for a
 * cheque request. initializeTransactionResult fills a result view from the simulation output.
 * getStepDetailList turns the form data and request output into labelled detail items, and
 * getOperationDetail renders such a list as one inflated row per item. All members are static, so
 * no state is shared between calls. The list from getStepDetailList is meant to be passed to
 * getOperationDetail.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.RequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ChequesRequisitarData;
import pt.cgd.caixadirecta.models.ChequesRequisitarFormData;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.models.OperationDetailItem;

public class ChequesRequisitarUtils {

    // pattern to check an account (CGD)
    public static final int ACCOUNT_LENGTH = 13;
    /**
     * Index of the check digit inside the 13-character account; it has weight 0 in
     * CGD_ACCOUNT_WEIGHTS, so it never adds to its own sum.
     */
    public static final int CGD_ACCOUNT_CHECK_DIGIT_POSITION = 10;
    /**
     * One weight per character, in order; its length must stay equal to ACCOUNT_LENGTH or the loop
     * below reads past or short of the account.
     */
    public static final int[] CGD_ACCOUNT_WEIGHTS = {5, 4, 3, 2, 7, 6, 5, 4, 3, 2, 0, 7, 6};

    /**
     * Validates an account
     *
     * @param account the number of the account to validate
     * @return true if account is valid and false if it's not
     */
    public static boolean validateAccount(String account) {
        // A null account throws at length() instead of returning false.
        boolean result = true;
        if (account.length() != ACCOUNT_LENGTH || !GeneralUtils.isNumber(account)) {
            result = false;
        } else {

            // Holds the weighted sum first and is later reused for the expected check digit.
            int checkDigit = 0;
            int valuePos = 0;

            // calculate weighted sum for validation (CGD)
            for (int i : CGD_ACCOUNT_WEIGHTS) {
                // Each character is parsed as a base-10 digit and multiplied by the weight at the
                // same position. For example, "1000000000600" sums to 1*5 = 5.
                checkDigit += (Integer.parseInt("" + account.charAt(valuePos), 10)) * i;
                valuePos++;
            }

            // Remainder 1 maps to 9 because 11 - 1 = 10 is not a single digit, and remainder 0
            // stays 0. Any other remainder r gives 11 - r, so 5 gives 6, which matches the '6' at
            // index 10 of the example.
            checkDigit = checkDigit % 11;
            if (checkDigit == 1)
                checkDigit = 9;
            else if (checkDigit == 0)
                checkDigit = 0;
            else
                checkDigit = 11 - checkDigit;

            // Only the character at index 10 is compared; the digits after it count toward the sum
            // but are not checked separately.
            if (Integer.parseInt("" + account.charAt(CGD_ACCOUNT_CHECK_DIGIT_POSITION), 10) != checkDigit) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Expects operationOut to be a SimulacaoRequisitarChequesOut; any other type throws
     * ClassCastException. The form account goes into the target NIB field, and the simulated total
     * and comment fill the amount and description fields.
     */
    public static void initializeTransactionResult(Context ctx, View transactionInfoView, ChequesRequisitarData operationData) {
        ChequesRequisitarFormData formData = operationData.formData;
        SimulacaoRequisitarChequesOut outModel = (SimulacaoRequisitarChequesOut) operationData.operationOut;

        ((TextView) transactionInfoView.findViewById(R.id.transaction_info_targetnib_value)).setText(formData.account);
        ((TextView) transactionInfoView.findViewById(R.id.transaction_info_amount_value)).setText(outModel.getMontanteTotal().toString());
        ((TextView) transactionInfoView.findViewById(R.id.transaction_info_description_value)).setText(outModel.getComentario());

        // The operation date is wrapped in a Calendar because GeneralUtils.getDateString takes a
        // Calendar rather than a Date.
        Calendar c = GregorianCalendar.getInstance();
        c.setTime(operationData.date);
        ((TextView) transactionInfoView.findViewById(R.id.transaction_info_date_value)).setText(GeneralUtils.getDateString(c));

    }


    /**
     * Get a list of the steps taken
     *
     * @param context   - Used to get resources
     * @param dataGeneric  - Data for the transaction in it's current state
     * @return List of steps taken
     */
    public static List<OperationDetailItem> getStepDetailList(OperationData dataGeneric, Context context) {
        List<OperationDetailItem> details = new ArrayList<OperationDetailItem>();

        String moeda ;

        // Here operationOut must be a RequisitarChequesOut, unlike the simulation output read by
        // initializeTransactionResult.
        ChequesRequisitarData data = (ChequesRequisitarData) dataGeneric;
        ChequesRequisitarFormData f = data.formData;
        RequisitarChequesOut outModel = (RequisitarChequesOut) data.operationOut;

        //conta
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.conta"), f.accountDescricao, null,null));

        //cheques
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.cheques"), data.chequesTiposOrdem, null,null));

        //tipos de cheques
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.chequesTipos"), f.tipoCheques.getDescTipoCheque(), null,null));

        //receber em
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.receberEm"), data.receberEm, null,null));

        //indicador domicilio
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.morada"), f.tipoCheques.isIndicadorDomicilio()? f.morada.getMorada() : f.agencias.getNome()+"\n"+f.agencias.getMorada(), null,null));

        //custo total
        moeda = (outModel.getMoedaEncargos().equals(""))? "EUR" : outModel.getMoedaEncargos();
        // The amount is truncated to a long and formatted by MonetaryValue. A null amount gives an
        // empty value, and an empty currency code shows as "EUR". The commission and stamp-duty
        // rows below follow the same rule.
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.custoTotal"), (outModel.getMontanteTotal() != null) ? new MonetaryValue((long) outModel.getMontanteTotal().longValue()).getValueString() + " " + moeda : "", null,null));

        //comissao
        moeda = (outModel.getMoedaEncargos().equals(""))? "EUR" : outModel.getMoedaEncargos();
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.comissao"), (outModel.getMontanteEncargos() != null) ? new MonetaryValue((long) outModel.getMontanteEncargos().longValue()).getValueString() + " " + moeda : "", null,null));

        //imposto selo
        moeda = (outModel.getMoedaEncargos().equals(""))? "EUR" : outModel.getMoedaEncargos();
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.impostoSelo"), (outModel.getMontanteImpostos() != null) ? new MonetaryValue((long) outModel.getMontanteImpostos().longValue()).getValueString() + " " + moeda : "", null,null));

        //imposto cheque
        if (outModel.getMontanteImpostoCheque() != null && outModel.getMontanteImpostoCheque() > 0) {
            // The cheque-tax row is added only when its amount is present and above zero, so the
            // list has one item fewer when no such tax applies.
            moeda = (outModel.getMoedaEncargos().equals(""))? "EUR" : outModel.getMoedaEncargos();
            details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.impostoCheque"), new MonetaryValue((long) outModel.getMontanteImpostoCheque().longValue()).getValueString() + " " + moeda, null,null));
        }
        // The date is formatted with the session-wide format from SessionCache, not with
        // GeneralUtils.getDateString as in the result view.
        details.add(new OperationDetailItem(Literals.getLabel(context, "cheques.requisitar.confirmar.dados.cheques.data"), SessionCache.getDateFormat().format(data.date), null,null));

        return details;
    }

    /**
     * Generate the view with the operation detail list
     * @param transactionInfo List of transaction details to be shown
     * @param ctx Used to inflate new views
     * @param name Name of the transaction
     * @return View with the transaction's detail
     */
    public static ViewGroup getOperationDetail(List<OperationDetailItem> transactionInfo, Context ctx, String name){
        ViewGroup detailLayout = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.layout_operations_detaillist, null);
        // Delegates to the overload with a freshly inflated layout, so the old-row removal there
        // finds nothing to clear.
        return getOperationDetail(detailLayout, transactionInfo, ctx, name);
    }

    /**
     * Generate the view with the operation detail list
     * @param detailLayout The layout in which to write the details
     * @param transactionInfo List of transaction details to be shown
     * @param ctx Used to inflate new views
     * @param name Name of the transaction
     * @return View with the transaction's detail
     */
    public static ViewGroup getOperationDetail(ViewGroup detailLayout, List<OperationDetailItem> transactionInfo, Context ctx, String name){
        // set detail title
        ((TextView) detailLayout.findViewById(R.id.operation_info_title)).setText(name);
        // Every child after the first is removed before new rows are added, so calling this again
        // on the same layout replaces the rows instead of duplicating them. The first child is
        // always kept.
        if (detailLayout.getChildCount()>1) {
            detailLayout.removeViews(1, detailLayout.getChildCount()-1);
        }
        for (OperationDetailItem detail : transactionInfo) {
            // A new row view is inflated for each item, in list order; an empty list leaves only
            // the title and the first child.
            View v = LayoutInflater.from(ctx).inflate(R.layout.layout_operations_description_list_item, null);
            ((TextView) v.findViewById(R.id.operation_detail_title)).setText(detail.title);
            ((TextView) v.findViewById(R.id.operation_detail_label)).setText(detail.label);
            // The counter value and sub-label views are set and made visible only when their text
            // is non-null and non-empty. Otherwise they keep the visibility defined in the row
            // layout.
            if (detail.counterValue != null && !detail.counterValue.equals("")) {
                TextView aux = (TextView) v.findViewById(R.id.operation_detail_countervalue);
                aux.setText(detail.counterValue);
                aux.setVisibility(View.VISIBLE);
            }
            if (detail.subLabel != null && !detail.subLabel.equals("")) {
                TextView aux = (TextView) v.findViewById(R.id.operation_detail_sublabel);
                aux.setText(detail.subLabel);
                aux.setVisibility(View.VISIBLE);
            }

            // Rows are appended after the kept first child, in the same order as transactionInfo.
            detailLayout.addView(v);
        }

        return detailLayout;
    }

}
