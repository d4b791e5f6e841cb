/*
 * Adapts the shared final step for a card subscription. It hides the step's operation container
 * and the proof-sending toggle, and turns the proof-saving button into a link to the mailbox view.
 * Starting a new operation returns to the card showcase view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PrivOportunidadesCartoesSubscreverStep3 extends PrivOportunidadesStep3 {

    public PrivOportunidadesCartoesSubscreverStep3(Context context, ViewGroup rootView,OperationType operationType) {
        super(context, rootView, operationType);

        // On tablets the container is made INVISIBLE, so it keeps its space in the layout. On
        // phones GONE removes it.
        if (LayoutUtils.isTablet(mContext))
            mInnerView.findViewById(R.id.operation_step3_container).setVisibility(View.INVISIBLE);
        else
            mInnerView.findViewById(R.id.operation_step3_container).setVisibility(View.GONE);

        mInnerView.findViewById(R.id.send_comprovativo_toggle_button).setVisibility(View.GONE);
        CGDButton caixacorreio = (CGDButton) mInnerView.findViewById(R.id.transactions_save_comprovativo_button);
        // Drawables are cleared so the repurposed button shows only its new label.
        caixacorreio.setCompoundDrawables(null, null, null, null);
        caixacorreio.setLiteral("oportunidades.cartoes.step3.caixacorreio");
        caixacorreio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrivateHomeActivity) v.getContext()).goToView(PrivCaixaCorreio.class.getSimpleName());
            }
        });
    }

    @Override
    protected void startNewOperation() {

        ((PrivateHomeActivity) mInnerView.getContext()).goToView(PrivOportunidadesMontraCartoesV2.class.getSimpleName());
    }
}
