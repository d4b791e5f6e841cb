/*
 * Builds on-screen detail lists from OperationDetailItem rows and fetches operation receipts as
 * PDFs. Each list builder has two overloads: one inflates a fresh layout and hands it to the
 * other, which fills it and can also refill a group already on screen by first removing its old
 * rows. Both receipt methods show a loading indicator and launch a task registered under
 * comprovativoTask. Their callbacks remove that task and hide the indicator before opening the PDF
 * or showing the generic error label.
 */
package pt.cgd.caixadirecta.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ComprovativoDetalheOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ComprovativoDetalheOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.OperationDetailItem;

public class OperationUtils {

    /**
     * Returns null when the list is null or empty, so callers must check before adding the group
     * to a screen.
     */
    public static ViewGroup getOperationDetail(List<OperationDetailItem> operationDetails, Context context, String date) {
        ViewGroup operationsDetailSection = null;

        if (operationDetails != null && ! operationDetails.isEmpty() ) {
            operationsDetailSection = (ViewGroup) LayoutInflater.from(context).
                    inflate(R.layout.layout_operations_detaillist, null);

            operationsDetailSection = getOperationDetail(operationsDetailSection, operationDetails, context, date);
        }

        return operationsDetailSection;
    }

    public static ViewGroup getOperationDetail(ViewGroup operationsDetailSection, List<OperationDetailItem> operationDetails, Context context, String date) {
        ((TextView)(operationsDetailSection.findViewById(R.id.operation_info_title))).setText(date);

        // Child 0 is the header holding the date title; every later child is an earlier row.
        // Removing them stops a refill from stacking rows, e.g. a group with 5 children loses 4,
        // counted from index 1.
        if (operationsDetailSection.getChildCount() > 1) {
            operationsDetailSection.removeViews(1, operationsDetailSection.getChildCount() - 1);
        }

        for (OperationDetailItem operationDetailRow: operationDetails){
            View v = LayoutInflater.from(context).inflate(R.layout.layout_operations_description_list_item, null);

            ((TextView)v.findViewById(R.id.operation_detail_title)).setText(Html.fromHtml(operationDetailRow.title));
            ((TextView)v.findViewById(R.id.operation_detail_label)).setText(Html.fromHtml(operationDetailRow.label));

            // The counter and sub-label views are set visible only when their text is non-empty;
            // otherwise they keep the visibility from the item layout.
            if (!TextUtils.isEmpty(operationDetailRow.counterValue)){
                TextView counter = (TextView) v.findViewById(R.id.operation_detail_countervalue);
                counter.setText(operationDetailRow.counterValue);
                counter.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(operationDetailRow.subLabel)){
                TextView subLabel = (TextView) v.findViewById(R.id.operation_detail_sublabel);
                subLabel.setText(operationDetailRow.subLabel);
                subLabel.setVisibility(View.VISIBLE);
            }

            operationsDetailSection.addView(v);
        }

        return operationsDetailSection;
    }

    /**
     * Unlike getOperationDetail there is no empty-list check here: the layout is always inflated,
     * and the fill step reads the first item.
     */
    public static ViewGroup getOperationDetailComplete(List<OperationDetailItem> operationDetails, Context context, String date) {
        ViewGroup operationsDetailSection = (ViewGroup) LayoutInflater.from(context).
                inflate(R.layout.layout_operations_detaillist_complete, null);

        operationsDetailSection = getOperationDetailComplete(operationsDetailSection, operationDetails, context, date);

        return operationsDetailSection;
    }

    /**
     * The first item fills the fixed title and label in the header, and only the remaining items
     * become rows, so the list needs at least one item or get(0) throws.
     */
    public static ViewGroup getOperationDetailComplete(ViewGroup operationsDetailSection, List<OperationDetailItem> operationDetails, Context context, String date) {
        ((TextView)(operationsDetailSection.findViewById(R.id.operation_info_title))).setText(date);

        ((TextView)(operationsDetailSection.findViewById(R.id.account_data_title))).setText(Literals.getLabel(context,"app.transferencias.dados.a1.titulo"));
        ((TextView)operationsDetailSection.findViewById(R.id.operation_detail_title)).setText(Html.fromHtml(operationDetails.get(0).title));
        ((TextView)operationsDetailSection.findViewById(R.id.operation_detail_label)).setText(Html.fromHtml(operationDetails.get(0).label));



        // The first three children are the fixed header views; anything after them is a row from
        // an earlier fill.
        if (operationsDetailSection.getChildCount() > 3) {
            operationsDetailSection.removeViews(3, operationsDetailSection.getChildCount() - 3);
        }

        // A list of 4 items gives 3 rows; a one-item list gives an empty sublist and no rows.
        for (OperationDetailItem operationDetailRow: operationDetails.subList(1, operationDetails.size())){
            View v = LayoutInflater.from(context).inflate(R.layout.layout_operations_description_list_item, null);

            ((TextView)v.findViewById(R.id.operation_detail_title)).setText(Html.fromHtml(operationDetailRow.title));
            ((TextView)v.findViewById(R.id.operation_detail_label)).setText(Html.fromHtml(operationDetailRow.label));

            if (operationDetailRow.counterValue != null && ! operationDetailRow.counterValue.equals("")){
                TextView counter = (TextView) v.findViewById(R.id.operation_detail_countervalue);
                counter.setText(operationDetailRow.counterValue);
                counter.setVisibility(View.VISIBLE);
            }

            if (operationDetailRow.subLabel != null && ! operationDetailRow.subLabel.equals("")){
                TextView subLabel = (TextView) v.findViewById(R.id.operation_detail_sublabel);
                subLabel.setText(operationDetailRow.subLabel);
                subLabel.setVisibility(View.VISIBLE);
            }

            operationsDetailSection.addView(v);
        }

        return operationsDetailSection;
    }

    /**
     * Fetches the receipt for one operation id; the result carries a local file that is opened
     * only if it exists.
     */
    public static void getComprovativoOperacao(String idOperacao, final Context context) {
        LayoutUtils.showLoading(context);

        ViewTaskManager.launchTask(AccountViewModel.getComprovativoOperacao(idOperacao, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The task is removed first so another receipt request can be launched even if
                // what follows throws.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);

                LayoutUtils.hideLoading(context);

                ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();
                if (resultOut != null){

                    if (resultOut.getFicheiroComprovativo().exists()){
                        Uri path;
                        if (Build.VERSION.SDK_INT < 24) {
                            path = Uri.fromFile(resultOut.getFicheiroComprovativo());
                        } else {
                            path = FileProvider.getUriForFile(context,
                                    context.getApplicationContext().getPackageName() + ".provider", resultOut.getFicheiroComprovativo());
                        }
                        IntentUtils.openPdf(context, path);
                    } else {
                        GeneralUtils.showErrorMessageBlocking(context,Literals.getLabel(context, "erro.generico"), null);
                    }

                } else {
                    // A null result and a missing file both end in the same blocking generic
                    // error.
                    GeneralUtils.showErrorMessageBlocking(context,Literals.getLabel(context, "erro.generico"), null);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }


    /**
     * Fetches the receipt for a stock order by sending the account and the order together. The
     * response goes through GeneralUtils.handleResponse, and its getComprovativo value is passed
     * straight to openPdf.
     */
    public static void getComprovativoOperacao(String conta, OrdemBolsaUnificada bolsa, final Context context) {
        final ComprovativoDetalheOrdemBolsaIn inObj = new ComprovativoDetalheOrdemBolsaIn();
        inObj.setConta(conta);
        inObj.setOrdemBolsaUnificada(bolsa);

        LayoutUtils.showLoading(context);

        ViewTaskManager.launchTask(BolsaViewModel.getBolsaOrdemComprovativo(inObj, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);

                LayoutUtils.hideLoading(context);

                ComprovativoDetalheOrdemBolsaOut resultOut = (ComprovativoDetalheOrdemBolsaOut) GeneralUtils.handleResponse(result, context);
                if (resultOut != null){
                    IntentUtils.openPdf(context, resultOut.getComprovativo());
                } else {
                    GeneralUtils.showErrorMessageBlocking(context,Literals.getLabel(context, "erro.generico"), null);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
    }
}
