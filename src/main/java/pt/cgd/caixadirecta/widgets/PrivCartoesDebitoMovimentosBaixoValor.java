/*
 * Debit-card variant of the low-value movements widget. It keeps its own debit filter, puts a
 * debit filter popup behind the filter button, and builds an account's load request from the
 * origin and date chosen in that filter. Its filter listener reports getFilter() instead of the
 * popup's argument, and getFilter exposes the debit filter to inherited code.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.models.DropDownWrapper;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoDebito;
import pt.cgd.caixadirecta.popups.FiltroListaMovimentoCartaoDebitoPopup;
import pt.cgd.caixadirecta.views.PrivCartoes;

public class PrivCartoesDebitoMovimentosBaixoValor extends PrivCartoesCreditoMovimentosBaixoValor {

    /**
     * Declared here with the debit type; it hides any same-named superclass field, and inherited
     * code reaches it through getFilter.
     */
    private FiltroMovimentosCartaoDebito mFiltro;

    public PrivCartoesDebitoMovimentosBaixoValor(Context context, ViewGroup parent) {

        super(context, parent);

        // Replaces the inherited listener after the superclass constructor has run.
        mFiltroOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FiltroListaMovimentoCartaoDebitoPopup filtroListaMovimentoCartaoPopup = new FiltroListaMovimentoCartaoDebitoPopup(mThisView.getContext());
                filtroListaMovimentoCartaoPopup.setParent(mParentForPopup);
                filtroListaMovimentoCartaoPopup.setFiltro(mFiltro);
                filtroListaMovimentoCartaoPopup.setOnMovimentosdCartaoFiltroChanged(new PrivCartoes.OnMovimentosdCartaoFiltroChangedListener() {

                    @Override
                    public void onFiltroChanged(FiltroMovimentosCartao filtroMovimentoCartao) {
                        // Sends this widget's own debit filter through getFilter instead of the
                        // callback argument.
                        mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
                    }
                });
                filtroListaMovimentoCartaoPopup.show();


            }
        };
        // Reassigning the field does not change a listener the button already holds, so the new
        // one is set on the button again.
        mFitroButton.setOnClickListener(mFiltroOnClickListener);
    }

    @Override
    public void setContaCartao(ContaCartao contaCartao) {

        // mFiltro is read without a null check, so setFiltro must be called before this.
        this.mContaCartao = contaCartao;
        String cartao = mContaCartao.getChaveContaCartao();
        // Origin is the key of the item selected in the origin dropdown, found by the enum's index
        // in getmDropDowsBaixoValor.
        String origem = ((GenericKeyValueItem)((DropDownWrapper)mFiltro.getmDropDowsBaixoValor().get(FiltroMovimentosCartaoDebito.FiltroBaixoValorEnume.Origem.getIndex())).getSelectedValue()).getItemKey();

        Date data = (Date)((DropDownWrapper)mFiltro.getmDropDowsBaixoValor().get(FiltroMovimentosCartaoDebito.FiltroBaixoValorEnume.Data.getIndex())).getSelectedValue();
        loadMovimentosBaixoValorTask(cartao,origem, data);
    }
    /**
     * Stores the debit filter and sets the button label from its selected movement type; it does
     * not reload.
     */
    public void setFiltro(FiltroMovimentosCartaoDebito filtro) {
        mFiltro = filtro;

        if (mFiltro != null)
            setSearchLabel((String)mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()));
    }

    @Override
    protected FiltroMovimentosCartao getFilter() {
        return mFiltro;
    }
}
