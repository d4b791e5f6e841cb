package pt.cgd.caixadirecta.views;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Date;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwift;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.Pais;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.utils.OperationsUtils;

/**
 * Step one of the transfer flow, which switches one shared layout between the international and
 * SEPA forms by toggling view visibility. Both layout methods index the country list with
 * posPaisSelected, so paisesOut must be loaded before either runs.
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    protected EditText mDestinatarioMorada;
    protected DadosTransferenciaOut mDadosTransferencia = null;
    protected TextView mDespesasButton;
    protected EditText mBankName;
    protected EditText mComentario;
    protected PaisesTransferenciaOut paisesOut = null;
    protected TextView mClearingCodeLabel;
    protected EditText mContaNibIbanInput;
    protected int posPeriodicidadeSelected;
    protected int posPaisSelected = 0;
    protected int posDespesasSelected = 0;
    protected int posMoeda = 0;
    protected BicSwift bicSwiftSelecionado = null;
    protected boolean isFlagPCE149 = false;
    protected boolean isFlagPCE209 = false;
    /**
     * Field initializers run after the superclass constructor returns, so these labels depend on
     * mContext having been set there.
     */
    protected String[] ListaDespesas = {Literals.getLabel(mContext, "title.despesasA.transferencias"), Literals.getLabel(mContext, "title.despesasB.transferencias"), Literals.getLabel(mContext, "title.despesasC.transferencias")};
    /**
     * This list has only two entries, so posDespesasSelected must be 0 or 1 whenever a US or BR
     * destination is selected.
     */
    protected String[] ListaDespesasUSABR = {Literals.getLabel(mContext, "title.despesasA.transferencias"), Literals.getLabel(mContext, "title.despesasB.transferencias")};
    protected Date mSelectedDate;
    private boolean isInternationalSwift;
    private View mBicSwiftToggleParent;

    private void showLayoutInternacional() {

        if (isFlagPCE209) {
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_title).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext).setVisibility(View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_title).setVisibility(View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_title).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext).setVisibility(View.GONE);
            mInnerView.findViewById(R.id.transferencia_destinatario_cidade_title).setVisibility(View.GONE);
        }
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_title).setVisibility(View.VISIBLE);

        ((TextView) mInnerView.findViewById(R.id.transferencia_descricao_title)).setText(Literals.getLabel(mInnerView.getContext(), "pt.itsector.label.description.input"));
        mInnerView.findViewById(R.id.transferencia_descricao_credito_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext).setVisibility(View.GONE);

        Drawable ig = mContext.getResources().getDrawable(
                R.drawable.operations_button_arrow2);

        ((CGDButton) mInnerView.findViewById(R.id.transferencias_despesas_button))
                .setBackgroundDrawable(ig);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setEnabled(true);


        final Pais p = (Pais) paisesOut.getListaPaises().get(posPaisSelected);
        String iban = mContaNibIbanInput.getText().toString();
        // Index 0 of the country list uses the PT50 prefix; every other position uses the
        // country's own IBAN code.
        String ibanPrefix = "PT50";
        if (posPaisSelected > 0) {
            ibanPrefix = ((Pais) paisesOut.getListaPaises().get(posPaisSelected)).getCodigoIban();
        }

        // The clearing code field appears only for countries that require one, and only when the
        // IBAN prefix is blank or the typed IBAN does not validate. A valid IBAN hides it again.
        if (p.getFlgClearingCode()
                && (ibanPrefix.trim().equals("") || !Validators.isValidIBAN(iban))) {
            mClearingCodeLabel.setText(p.getClearingCodeDesc());
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(
                    View.VISIBLE);
        } else {
            mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(
                    View.GONE);
        }

        if (OperationsUtils.isSepaAtivoBicswift(bicSwiftSelecionado)
                || OperationsUtils.isSepaAtivoPais(p)) {
            // The higher-expenses notice applies only to SEPA-active destinations, when an expense
            // option other than the first is chosen and the first currency is selected.
            if (posDespesasSelected > 0 && posMoeda == 0) {
                mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(
                        View.VISIBLE);
            } else {
                mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(
                        View.GONE);
            }
        } else {
            mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(
                    View.GONE);
        }

        if (mBankName.getText() == null) {
            mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(
                    View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_bicswift_edittext).setVisibility(
                    View.VISIBLE);
            mInnerView.findViewById(R.id.transferencia_bicswift_label).setVisibility(View.GONE);
        }
        mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                View.VISIBLE);
        // Hidden only while SEPA development is allowed and the international SWIFT mode is off.
        // The US rule below runs afterwards and can show the button again, so this order matters.
        if (AppSettingsUrl.isSepaDevelopmentAllowed && !isInternationalSwift) {
            mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                    View.GONE);
        }

        mInnerView.findViewById(R.id.transf_despesas_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setVisibility(View.VISIBLE);
        // Under PCE149, the BIC/SWIFT toggle is offered only for US destinations.
        if(isFlagPCE149) {
            if ("US".equalsIgnoreCase(p.getCodigo())) {
                mBicSwiftToggleParent.setVisibility(View.VISIBLE);
                mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                        View.VISIBLE);
            } else {
                mBicSwiftToggleParent.setVisibility(View.GONE);
            }

            // US and BR destinations only offer the reduced list of expense options
            if ("US".equalsIgnoreCase(p.getCodigo()) || "BR".equalsIgnoreCase(p.getCodigo())) {
                mDespesasButton.setText(ListaDespesasUSABR[posDespesasSelected]);
            } else {
                mDespesasButton.setText(ListaDespesas[posDespesasSelected]);
            }
        }

        mInnerView.findViewById(R.id.transferencia_destinatario_container).setVisibility(
                View.VISIBLE);

        mInnerView.findViewById(R.id.transferencias_finalidade_button).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transf_finalidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_comentario_container).setVisibility(
                View.VISIBLE);

        // Limits for the international form are 35 characters for the address and 105 for the
        // comment. setFilters replaces any earlier filters, including the SEPA limit of 140.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(35);
        mDestinatarioMorada.setFilters(FilterArray);
        InputFilter[] FilterArray2 = new InputFilter[1];
        FilterArray2[0] = new InputFilter.LengthFilter(105);
        mComentario.setFilters(FilterArray2);

        Date minDate;

        // The earliest date is the server's internal valid date when transfer data exists, and
        // tomorrow otherwise.
        if (mDadosTransferencia != null) {
            minDate = mDadosTransferencia.getDataValidaInterna();
        } else {
            Calendar today = Calendar.getInstance();
            today.add(Calendar.DATE, 1);
            minDate = today.getTime();

        }

        // The date is reset when none is set, when it falls before the minimum, or when the user
        // has not changed it. An untouched date therefore always follows the current minimum.
        if (mSelectedDate == null || mSelectedDate.before(minDate) || !dataAlterada) {
            setCurrentDate(minDate);

        }


        // Controls that belong only to the SEPA form are hidden here, after the shared setup
        // above.
        mInnerView.findViewById(R.id.transferencias_paismoradadestinatario_button).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transf_paismoradadestinatario_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricaourgente_container).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_edittext).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_condicoes_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_ibanbicswift_alerta).setVisibility(View.GONE);
        ((RelativeLayout) (mInnerView.findViewById(R.id.transf_periodicidade_container)))
                .setVisibility(posPeriodicidadeSelected > 0 ? View.VISIBLE : View.GONE);
        ((TextView) mInnerView.findViewById(R.id.transf_date_label))
                .setText(Literals
                        .getLabel(mInnerView
                                        .getContext(),
                                (posPeriodicidadeSelected > 0 ? "transferencias.Label.transfDateFinal"
                                        : "transferencias.ti.transfDate")));
        mInnerView.findViewById(R.id.transf_periodicidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_periodicidade_button).setVisibility(
                View.VISIBLE);
    }

    /**
     * SEPA form: expenses are fixed to the first option and the button is disabled, so the user
     * cannot pick another option.
     */
    private void ShowLayoutSepa() {

        mInnerView.findViewById(R.id.transferencia_bicswift_container).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                View.VISIBLE);
        if (AppSettingsUrl.isSepaDevelopmentAllowed && !isInternationalSwift) {
            mInnerView.findViewById(R.id.transferencias_pesquisabicswift_button).setVisibility(
                    View.GONE);
        }

        mInnerView.findViewById(R.id.transf_despesas_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setVisibility(View.VISIBLE);

        ((TextView) mInnerView.findViewById(R.id.transferencia_descricao_title)).setText(Literals.getLabel(mInnerView.getContext(), "pt.itsector.label.description.input"));
        mInnerView.findViewById(R.id.transferencia_descricao_credito_title).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricao_credito_edittext).setVisibility(View.GONE);

        Drawable ig = mContext.getResources().getDrawable(
                R.drawable.operations_button_check);

        ((CGDButton) mInnerView.findViewById(R.id.transferencias_despesas_button))
                .setBackgroundDrawable(ig);
        mInnerView.findViewById(R.id.transferencias_despesas_button).setEnabled(false);

        // Resetting to 0 also keeps the index valid for the two-entry US/BR list if the
        // international layout is shown later.
        posDespesasSelected = 0;

        final Pais p = (Pais) paisesOut.getListaPaises().get(posPaisSelected);

        // A third currency is offered only when the country's currency is neither EUR nor USD and
        // the country allows transfers in that currency. Otherwise the toggle offers EUR and USD
        // only, e.g. EUR/USD/GBP versus EUR/USD.
        if (p != null && !p.getCurrency().equals("EUR") && !p.getCurrency().equals("USD")
                && p.getFlgCurrencyTrans()) {
            setCurrencyToggle("EUR", p.getCurrency(), "USD", 0);
        } else {
            setCurrencyToggle("EUR", "USD", "", 0);
        }

        // The label always matches the forced index 0.
        mDespesasButton.setText(ListaDespesas[0]);

        mInnerView.findViewById(R.id.transferencia_destinatario_container).setVisibility(
                View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_comentario_container).setVisibility(
                View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_paismoradadestinatario_button).setVisibility(
                View.GONE);

        mInnerView.findViewById(R.id.transferencia_destinatario_morada_edittext).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_morada_title).setVisibility(
                View.GONE);

        mInnerView.findViewById(R.id.transf_paismoradadestinatario_label)
                .setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_descricaourgente_container).setVisibility(
                View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_title).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencia_descricao_edittext).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_finalidade_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencias_tipoPagamento_button).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_finalidade_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transf_tipoPagamento_label).setVisibility(View.GONE);
        mInnerView.findViewById(R.id.transferencia_clearingcode_container).setVisibility(View.GONE);

        mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_edittext).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_codigopostal_title).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_cidade_edittext).setVisibility(
                View.GONE);
        mInnerView.findViewById(R.id.transferencia_destinatario_cidade_title).setVisibility(
                View.GONE);

        mInnerView.findViewById(R.id.transferencia_despesas_agravadas).setVisibility(View.GONE);

        // Without transfer data the urgent toggle keeps whatever enabled state it already had,
        // while its container is still shown below.
        if (mDadosTransferencia != null) {
            mInnerView.findViewById(R.id.transferencia_urgente_toggle).setEnabled(
                    mDadosTransferencia.isPossivelTransferenciaUrgenteSepa());

        }
        mInnerView.findViewById(R.id.transferencia_urgente_container).setVisibility(View.VISIBLE);
        ((CGDTextView) mInnerView.findViewById(R.id.transferencia_urgente_message))
                .setText(Literals.getLabel(mContext, "transferencias.alerta.urgentesepa"));
        // Earliest allowed date: tomorrow, unless the server supplied a valid SEPA date
        Calendar today = Calendar.getInstance();
        // Tomorrow is used when the server gives no SEPA date, e.g. today is the 10th, so the
        // minimum is the 11th.
        today.add(Calendar.DATE, 1);
        Date minDate = today.getTime();
        if (mDadosTransferencia != null && mDadosTransferencia.getDataValidaSepa() != null) {
            minDate = mDadosTransferencia.getDataValidaSepa();
        }

        // The same reset rule as the international form applies, against the SEPA minimum.
        if (mSelectedDate == null || mSelectedDate.before(minDate) || !dataAlterada) {
            setCurrentDate(minDate);
        }
        ((TextView) mInnerView.findViewById(R.id.transf_date_label)).setText(Literals.getLabel(mInnerView.getContext(), "transferencias.ti.transfDate"));

        mInnerView.findViewById(R.id.transferencia_condicoes_button).setVisibility(View.VISIBLE);

        // One 140-character LengthFilter array is shared by the address and the comment fields.
        // The filter keeps no per-field state.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(140);
        mDestinatarioMorada.setFilters(FilterArray);
        mComentario.setFilters(FilterArray);

        ((RelativeLayout) (mInnerView.findViewById(R.id.transf_periodicidade_container)))
                .setVisibility(posPeriodicidadeSelected > 0 ? View.VISIBLE : View.GONE);
        ((TextView) mInnerView.findViewById(R.id.transf_date_label))
                .setText(Literals
                        .getLabel(mInnerView
                                        .getContext(),
                                (posPeriodicidadeSelected > 0 ? "transferencias.Label.transfDateFinal"
                                        : "transferencias.ti.transfDate")));
        mInnerView.findViewById(R.id.transf_periodicidade_label).setVisibility(View.VISIBLE);
        mInnerView.findViewById(R.id.transferencias_periodicidade_button).setVisibility(
                View.VISIBLE);
    }

}
