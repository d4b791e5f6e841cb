/*
 * Runs the savings and term deposit showcase. Each initialize call fetches the data from the
 * server, shows the loading indicator, hides it when the response arrives, and passes any non-null
 * model to setMontra. setMontra stores the model and works out which categories have products. It
 * also chooses a default selection when none exists, and on tablets loads the product list for the
 * selected category. That list and its localized title are handed to the inherited
 * loadMontraCartoesTipoRecomendacoes together with parentControlMontra.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivOportunidadesMontraDpPoupancas extends PrivOportunidadesMontra {

    private MontraDpPoupancaOut mMontraDpPoupancasOut;
    /**
     * Not assigned in this class; whatever value it holds is passed through unchanged to
     * loadMontraCartoesTipoRecomendacoes.
     */
    public PrivOportunidadesMontraV2 parentControlMontra;
    
    public enum MontraDpPoupancaType {
        POUPANCA, PRAZO
    }
    
    public PrivOportunidadesMontraDpPoupancas(Context context) {
        super(context);
        init(context);
    }
    
    @Override
    protected void init(Context context) {
        super.init(context);
        mViewType = 72;
        mLiteralId = "oportunidades.montra.poupancas.titulo";
        mContext = context;
    }
    
    @Override
    public void initialize() {
        // There is no guard here, so every call starts a new server request.
        loadMontraDpPoupancas();
    }
    
    protected void loadMontraDpPoupancas() {
        LayoutUtils.showLoading(mContext);

        ViewTaskManager.launchTask(OportunidadesViewModel.getMontraDpPoupancas(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse response) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraDpPoupancasTask);
                // The loading indicator is hidden before the response is examined, so it also goes
                // away when handleResponse yields no model.
                LayoutUtils.hideLoading(mContext);
                MontraDpPoupancaOut model = (MontraDpPoupancaOut) GeneralUtils.handleResponse(response, mContext);
                if (model != null) {
                    setMontra(model);
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraDpPoupancasTask);
    }

    @Override
    public void setMontra(GenericOut montraDpPoupancasOut) {
        super.setMontra(montraDpPoupancasOut);
        mMontraDpPoupancasOut = (MontraDpPoupancaOut) montraDpPoupancasOut;

        // A category counts as active only when its product list is non-null and has at least one
        // entry.
        boolean blnPoupancaActivo = (mMontraDpPoupancasOut.getProdutosPoupanca() != null && mMontraDpPoupancasOut.getProdutosPoupanca().size() > 0) ? true : false;
        boolean blnPrazoActivo = (mMontraDpPoupancasOut.getProdutosDp() != null && mMontraDpPoupancasOut.getProdutosDp().size() > 0) ? true : false;
        List<Integer> lImg = new ArrayList<Integer>();
        List<String> lurlImg = new ArrayList<String>();
        List<String> ltitle = new ArrayList<String>();
        
        if (blnPrazoActivo) {
            lImg.add(R.drawable.app_montra_dp);
            lurlImg.add(mMontraDpPoupancasOut.getUrlImgMontraDp());
            ltitle.add("oportunidades.montras.poupancas.prazo");
        }
        if (blnPoupancaActivo) {
            lImg.add(R.drawable.app_montra_poup);
            lurlImg.add(mMontraDpPoupancasOut.getUrlImgMontraPoupanca());
            ltitle.add("oportunidades.montras.poupancas.poupanca");
        }
        
        // With nothing selected, term deposits (prazo) become the default selection, unless only
        // poupança products are available.
        boolean blnDefaultPoupanca = blnPoupancaActivo && !blnPrazoActivo;
        // Worked case: two poupança products and an empty term deposit list give
        // blnDefaultPoupanca true, so setSelectedTypeDp(true, false); with both categories active
        // it becomes (false, true).
        if(!selectedPoupanca && !selectedPrazo){
            super.setSelectedTypeDp(blnDefaultPoupanca, !blnDefaultPoupanca);
        }
        
        if(LayoutUtils.isTablet(mContext)) {
            
            // The term deposit case is checked before poupança, so it also wins when both flags
            // are set or when neither is.
            if (!selectedPoupanca && !selectedPrazo) {
                loadMontraDpPoupancas(MontraDpPoupancaType.PRAZO);
            } else if (selectedPrazo) {
                loadMontraDpPoupancas(MontraDpPoupancaType.PRAZO);
            } else if (selectedPoupanca) {
                loadMontraDpPoupancas(MontraDpPoupancaType.POUPANCA);
            }
        } 
    }

    /**
     * Must run after setMontra has stored a model, because mMontraDpPoupancasOut is read without a
     * null check. It first re-applies the current selection flags to the parent.
     */
    public void loadMontraDpPoupancas(MontraDpPoupancaType montraDpPoupancasType) {

        List<ProdutoCampanha> lstProdutoCampanhaCartoes = new ArrayList<ProdutoCampanha>();
        String title="";

        super.setSelectedTypeDp(selectedPoupanca, selectedPrazo);

        // Montra Depositos Poupanca -> Poupanca
        if (montraDpPoupancasType == MontraDpPoupancaType.POUPANCA) {
            lstProdutoCampanhaCartoes = mMontraDpPoupancasOut.getProdutosPoupanca();
            title = Literals.getLabel(mContext, "oportunidades.montras.poupancas.poupanca");
        }

        // Montra Depositos Poupanca -> Prazo
        if (montraDpPoupancasType == MontraDpPoupancaType.PRAZO) {
            lstProdutoCampanhaCartoes = mMontraDpPoupancasOut.getProdutosDp();
            title = Literals.getLabel(mContext, "oportunidades.montras.poupancas.prazo");
        }

        // For a null type, the empty list and empty title set at the top are passed; thisView and
        // type are not declared in this class.
        loadMontraCartoesTipoRecomendacoes(title, lstProdutoCampanhaCartoes, null, thisView, type, parentControlMontra);

    }
}
