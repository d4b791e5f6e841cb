package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoInOrdens;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdemExecucaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.models.OperationDetailItem;

/*
 * Classe que implementa a vista generica da view.
 * Nota: As sub-vistas devem herdar desta ou de uma classe que tenha esta base
 */
public class PrivBolsaOrdensStepGeneric {

    // Vista que contem a sub-vista
    protected PrivBolsaOrdensBaseView mMainView;

    // View que contem esta view
    protected ViewGroup mRootView;

    // Layout a ser inflado
    protected int mLayoutId = -1;

    // Sub-vista inflada
    protected ViewGroup mInnerView;

    // Contexto
    protected Context mContext;

    // Tipo de operacao actual
    protected OperationType operationType;




    //
    //  Construtor
    //      - Construtor da sub-vista
    //
    public PrivBolsaOrdensStepGeneric(Context context, ViewGroup root, OperationType type) {
        // init() runs from this constructor, before any subclass field initializers or constructor
        // body. A subclass must set mLayoutId inside its init override before calling super.init,
        // because a field initializer would come too late.
        mRootView = root;
        operationType = type;
        init(context);
    }

    //
    //  Acesso à vista
    //      - Devolve a vista associada à sub-vista
    //
    public ViewGroup getView() {
        // This is null when no layout was inflated.
        return mInnerView;
    }

    //
    //  Inicializa uma sub-vista
    //      - Inicializa dados da sub-vista
    //      - Deve ser sobreposta nas extensões
    //
    protected void init(Context context) {

        // Inflar xml se houver
        if (mLayoutId != -1)
        {
            // With a null parent, the layout_* attributes of the XML root are not applied at
            // inflation.
            mInnerView = (ViewGroup) LayoutInflater.from(context).inflate(mLayoutId, null);
            // mContext is set only when a layout is inflated. Otherwise it remains null.
            mContext = mInnerView.getContext();
        }
    }

    //
    // Inicializa uma subvista
    // Nota: virtual (deve ser sobrepostas nas extensões)
    //
    public void initialize(PrivBolsaOrdensBaseView baseView) {

        // The main view is stored here, and code that reports errors through mMainView relies on
        // it.
        mMainView = baseView;

        // Ajustar altura da vista ao espaço disponivel no wiewpager
        if (mInnerView != null)
            mInnerView.setMinimumHeight(baseView.getViewPagerHeight());
    }

    //
    // Inicializa uma subvista
    // Nota: virtual (deve ser sobrepostas nas extensões)
    //
    public void initialize(PrivBolsaOrdensBaseView baseView, OperationType type) {
        // The base initialization runs first, then the operation type given at construction is
        // replaced.
        initialize(baseView);
        this.operationType = type;
    }

    //
    //  Obtém dados para apresentar na confirmação da ordem
    //
    protected List<OperationDetailItem> getConfirmationDetails(GenericIn request, NegociacaoOrdemExecucaoOut comissaoOut) {
        // The base returns null; subclasses that show confirmation details override one of these
        // overloads.
        return null;
    }
    protected List<OperationDetailItem> getConfirmationDetails(NegociacaoInOrdens inNegociacaoOrdem, NegociacaoOrdemExecucaoOut calculoComissao) {
        return null;
    }






}
