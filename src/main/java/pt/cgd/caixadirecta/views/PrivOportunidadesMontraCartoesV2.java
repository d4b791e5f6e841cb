/*
 * Runs the card showcase screen by loading two server datasets, the showcase itself and the card
 * advantages, and building a bottom drawer from them. Each dataset is fetched only if it is not
 * already held. Two flags record which loads have finished, and the loading indicator is hidden by
 * whichever load completes second. When the advantages step finishes, setDrawer waits for the
 * drawer's first layout pass, measures it, inserts the advantages slider for the selected card
 * type, and wires click listeners. Those listeners either reload the showcase for a card type or
 * open a simulator.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesVantagensOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawerV2;
import pt.cgd.caixadirecta.widgets.PrivMontraSliderVantagensCartoesV2;

public class PrivOportunidadesMontraCartoesV2 extends PrivOportunidadesMontraV2 {

    private CGDTextView tv_cartoes_credito, tv_cartoes_debito, tv_cartoes_prepagos;
    private ImageView img_cartoes_credito, img_cartoes_debito, img_cartoes_prepagos;
    private LinearLayout simulador_cartoes_credito_ll;
    private LinearLayout side_slider_link_simul_cart_cred_ll;
    private LinearLayout simul_pagam_fracion_container;
    private RelativeLayout mainContainerCredito, mainContainerDebito, mainContainerPrepago;
    protected PrivHomeDrawerV2 mDrawer;
    /**
     * Sum of the heights of children 1 to 3 of the drawer's first child, recorded in the first
     * global layout after setDrawer; it stays 0 until that pass runs.
     */
    protected int totalHeightConteudosDrawer;
    private View thisView;
    
    /**
     * Card type key shown in the drawer ("Cartao_Credito", "Cartao_Debito" or "Cartao_Prepago");
     * when it is empty, insertDrawerView falls back to the credit card slider.
     */
    protected String selectedBottomSliderView = "";
    
    /**
     * Set when the showcase load finishes, with or without a model; it is never reset in this
     * class, so once true it stays true for later calls of loadMontraCartoes.
     */
    private boolean montraCarregada = false;
    private boolean vantagensCartoesCarregadas = false;
    /**
     * Keeps initialize from starting a second load while one is pending; loadMontraCartoes clears
     * it once both loads have finished.
     */
    private boolean asyncMathodsCalled = false;
    
    public PrivOportunidadesMontraCartoesV2(Context context) {
        super(context);
        // The "MontraCartoes" key is given to the parent and to type before init runs; the parent
        // receives this instance only after init has set up the view fields.
        super.setPrivOportunidadesMontraV2Child("MontraCartoes");
        type = "MontraCartoes";
        init(context);
        super.setMontraCartoesv2(this);
    }

    @Override
    protected void init(Context context){
        super.init(context);
        thisView = findViewById(R.layout.view_priv_oportunidades_montra_cartoes_v2);
                
        mViewType = 72;
        mLiteralId = "oportunidades.montra.cartoes.titulo";
        mLayoutId = R.layout.view_priv_oportunidades_montra_cartoes_v2;
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivOportunidadesMontraCartoesV2.class.getSimpleName();

        mContext = context;
    }

    @Override
    public void initialize() {   
        // A repeated initialize call is ignored until both loads have completed and cleared the
        // flag.
        if(!asyncMathodsCalled) {
            asyncMathodsCalled = true;
            loadMontraCartoes();
        }
    }
    
    public void setDrawer() {

        // Each call registers a new global layout listener, and each listener removes itself on
        // its first callback, so its body runs once per setDrawer call.
        mDrawer = (PrivHomeDrawerV2) findViewById(R.id.privhome_montra_drawer_v2);
        
        ViewTreeObserver viewTreeObserver = mDrawer.getViewTreeObserver();
        if(viewTreeObserver.isAlive()){
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    // gets called after layout has been done but before display
                    // so we can get the height

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener is removed before any work, so layout passes caused by the
                        // drawer views inserted below do not run it again; the pre-Jelly Bean
                        // branch uses the older method name.
                        mDrawer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    
                    //calcula a altura ocupada pelo conteudo
                    ViewGroup rl = (ViewGroup) mDrawer.getChildAt(0);
                    // This assumes the drawer's first child is a ViewGroup with at least four
                    // children; child 0 is not counted in the total.
                    int ll1Height = rl.getChildAt(1).getHeight();
                    int ll2Height = rl.getChildAt(2).getHeight();
                    int ll3Height = rl.getChildAt(3).getHeight();
                    totalHeightConteudosDrawer = ll1Height + ll2Height + ll3Height;
                    
                    //inserir os cartoes que correspondem ao selecionado
                    if (getmVantagensCartoesOut() != null)
                        insertDrawerView(PrivOportunidadesMontraCartoesV2.this.selectedBottomSliderView);
                    
                    // Buttons are wired only after this first layout, so they do nothing until the
                    // advantages step has called setDrawer.
                    setButtonsClickListeners();
                }
            });
        }
    }

    /**
     * Looks up the views on every call and attaches fresh listeners; each card type control calls
     * the two-argument loadMontraCartoes with that type's key and null.
     */
    private void setButtonsClickListeners() {
        img_cartoes_credito = (ImageView) findViewById(R.id.montra_cartoes_credito_img);
        img_cartoes_debito = (ImageView) findViewById(R.id.montra_cartoes_debito_img);
        img_cartoes_prepagos = (ImageView) findViewById(R.id.montra_cartoes_prepagos_img);
        
        side_slider_link_simul_cart_cred_ll = (LinearLayout) findViewById(R.id.side_slider_link_simul_cart_cred_ll);
        simul_pagam_fracion_container = (LinearLayout) findViewById(R.id.simul_pagam_fracion_container);
        
        
        if (img_cartoes_credito != null) {
            img_cartoes_credito.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMontraCartoes("Cartao_Credito", null);
                }
            });
        }
        
        if (img_cartoes_debito != null) {
            img_cartoes_debito.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMontraCartoes("Cartao_Debito", null);
                }
            });
        }
        
        if (img_cartoes_prepagos != null) {
            img_cartoes_prepagos.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMontraCartoes("Cartao_Prepago", null);
                }
            });
        }
        
        //Load Simulador
        if (side_slider_link_simul_cart_cred_ll != null) {
            // The screen is stored as the view's tag so the listener can pass it, together with
            // the current mMontraCartoesOut, to the credit card simulator popup.
            side_slider_link_simul_cart_cred_ll.setTag(this);
            side_slider_link_simul_cart_cred_ll.setOnClickListener(new OnClickListener() {
                @Override 
                public void onClick(View v) {
                    loadSimuladorCartoesCreditoPopup(((PrivOportunidadesMontraCartoesV2) v.getTag()), mMontraCartoesOut, null);
                }
            });
        }

        if (simul_pagam_fracion_container != null) {
            simul_pagam_fracion_container.setTag(this);
            simul_pagam_fracion_container.setOnClickListener(new OnClickListener() {
                @Override 
                public void onClick(View v) {
                    loadSimuladorPagamentosFracionados(((PrivOportunidadesMontraCartoesV2) v.getTag()), null);
                }
            });
        }
        //End Load Simulador

        if(LayoutUtils.isTablet(getContext())) {
            // The tablet branch uses these views without null checks, so the tablet layout must
            // contain the three name views and simulator_cartoes_credito_ll.
            tv_cartoes_credito = (CGDTextView) findViewById(R.id.montra_cartoes_credito_nome);
            tv_cartoes_debito = (CGDTextView) findViewById(R.id.montra_cartoes_debito_nome);
            tv_cartoes_prepagos = (CGDTextView) findViewById(R.id.montra_cartoes_prepagos_nome);
            simulador_cartoes_credito_ll = (LinearLayout) findViewById(R.id.simulador_cartoes_credito_ll);

            tv_cartoes_credito.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMontraCartoes("Cartao_Credito", null);
                }
            });

            tv_cartoes_debito.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMontraCartoes("Cartao_Debito", null);
                }
            });

            tv_cartoes_prepagos.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMontraCartoes("Cartao_Prepago", null);
                }
            });

                //Load Simulador
            simulador_cartoes_credito_ll.setTag(this);
            simulador_cartoes_credito_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSimuladorCartoesCreditoPopup(((PrivOportunidadesMontraCartoesV2) v.getTag()), mMontraCartoesOut, null);
                }
            });
        }

        else {
            
            // These locals shadow the RelativeLayout fields of the same name, so the fields are
            // not assigned here; each container is null-checked before it is wired.
            LinearLayout mainContainerCredito = (LinearLayout) findViewById(R.id.main_container_credito);
            if(mainContainerCredito != null) {
                mainContainerCredito.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMontraCartoes("Cartao_Credito", null);
                    }
                });
            }
            LinearLayout mainContainerDebito = (LinearLayout) findViewById(R.id.main_container_debito);
            if(mainContainerDebito != null) {
                mainContainerDebito.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMontraCartoes("Cartao_Debito", null);
                    }
                });
            }
            LinearLayout mainContainerPrepago = (LinearLayout) findViewById(R.id.main_container_prepago);
            if(mainContainerPrepago != null) {
                mainContainerPrepago.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMontraCartoes("Cartao_Prepago", null);
                    }
                });
            }
        }
    }
    
    /**
     * Replaces the drawer contents with one advantages slider for the given card type, sized to
     * the screen width, and records that type in selectedBottomSliderView.
     */
    @SuppressLint("NewApi")
    public void insertDrawerView(String val) {
        //remover views do drawer
        mDrawer.removeAllViews();
        
        int screenWidth;
        
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // From API 17 the real metrics are used, which include system decoration areas; older
        // versions fall back to Display.getWidth.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        }else{
            screenWidth = display.getWidth();  // deprecated
        }
        
        //inserir a view adequada
        if(val != null && !val.equals("")){
            if(val.equals("Cartao_Credito")){
                List<AdvantageModel> lstVantagensCartoes = getmVantagensCartoesOut().getCategoryAdvantageCreditoList();
                PrivMontraSliderVantagensCartoesV2 vantCartCred = new PrivMontraSliderVantagensCartoesV2(mContext, screenWidth, lstVantagensCartoes, val);
                vantCartCred.setMontraCartoesV2(this);
                mDrawer.addCustomView(vantCartCred);

                // Only the credit branch consults the saved showcase state: if the credit slider
                // was open it reopens with delayedOpen(200), otherwise it is only made visible;
                // without saved state it opens. The debit and prepaid branches always open.
                if(viewStateMontra!=null){
                    if(viewStateMontra.isMontraCartoesCreditoBottomSliderOpened()){
                        mDrawer.delayedOpen(200);
                    }else{
                        mDrawer.forceVisible();
                    }
                }else{
                    mDrawer.delayedOpen(200);
                }

                selectedBottomSliderView = val;
            }
            else if(val.equals("Cartao_Debito")){
                List<AdvantageModel> lstVantagensCartoes = getmVantagensCartoesOut().getCategoryAdvantageDebitoList();
                PrivMontraSliderVantagensCartoesV2 vantCartDeb = new PrivMontraSliderVantagensCartoesV2(mContext, screenWidth, lstVantagensCartoes, val);
                vantCartDeb.setMontraCartoesV2(this);
                mDrawer.addCustomView(vantCartDeb);
                mDrawer.delayedOpen(200);

                selectedBottomSliderView = val;
            }
            else if(val.equals("Cartao_Prepago")){
                List<AdvantageModel> lstVantagensCartoes = getmVantagensCartoesOut().getCategoryAdvantagePrepagoList();
                PrivMontraSliderVantagensCartoesV2 vantCartDeb = new PrivMontraSliderVantagensCartoesV2(mContext, screenWidth, lstVantagensCartoes, val);
                vantCartDeb.setMontraCartoesV2(this);
                mDrawer.addCustomView(vantCartDeb);
                mDrawer.delayedOpen(200);

                selectedBottomSliderView = val;
            }
        }
        else{ //entao seleciona o cartao de credito por defeito
            // For example, when val is "" the credit advantages list is shown with forceVisible,
            // not opened, and selectedBottomSliderView becomes "Cartao_Credito".
            String s="Cartao_Credito";
            List<AdvantageModel> lstVantagensCartoes = getmVantagensCartoesOut().getCategoryAdvantageCreditoList();
            PrivMontraSliderVantagensCartoesV2 vantCartCred = new PrivMontraSliderVantagensCartoesV2(mContext, screenWidth, lstVantagensCartoes, s);
            vantCartCred.setMontraCartoesV2(this);
            mDrawer.addCustomView(vantCartCred);
            mDrawer.forceVisible();

            selectedBottomSliderView = s;
        }
    }
    
    /**
     * Shows the loading indicator and starts both loads independently. For example, if the
     * showcase is already held, montraCarregada is set at once and the advantages callback hides
     * the loading. If both are held, the advantages else-branch hides it synchronously.
     */
    protected void loadMontraCartoes() {
        LayoutUtils.showLoading(mContext);
        // Montra Cartoes
        if (getmMontraCartoesOut() == null) {

            ViewTaskManager.launchTask(OportunidadesViewModel.getMontraCartoes(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse response) {
                    // The task entry is removed before the response is handled, so the manager can
                    // launch the same task again later.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesTask);

                    MontraCartoesOut montraCartoesOut = (MontraCartoesOut) GeneralUtils.handleResponse(response, mContext);
                    // A null result leaves the showcase unset, but the load still counts as
                    // finished below, so the loading indicator is not left showing.
                    if (montraCartoesOut != null) {
                        setmMontraCartoesOut(montraCartoesOut);
                    }
                    
                    montraCarregada = true;
                    
                    //se as vantagens dos cartoes ja tiverem chegado esconder o loading
                    if(vantagensCartoesCarregadas){
                        // Reached only when the advantages finished earlier; clearing the guard
                        // lets a later initialize start new loads.
                        asyncMathodsCalled = false;
                        LayoutUtils.hideLoading(mContext);
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesTask);
        }
        else{
            montraCarregada = true;
        }

        // Vantagens
        if (getmVantagensCartoesOut() == null) {

            ViewTaskManager.launchTask(OportunidadesViewModel.getVantagensMontraCartoes(new ServerResponseListener() {
                @Override
                public void taskDone(GenericServerResponse response) {
                    // As with the showcase task, the entry is removed first so this task can be
                    // launched again.
                    ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraVantagensCartoesTask);

                    MontraCartoesVantagensOut modelVantagens = (MontraCartoesVantagensOut) GeneralUtils.handleResponse(response, mContext);
                    if (modelVantagens != null) {
                        setmVantagensCartoesOut(modelVantagens);
                    }
                    
                    // The drawer is built whether or not the response produced a model, so the
                    // showcase's buttons are wired; its advantages are inserted only from a model.
                    setDrawer();
                    
                    // The flag is set after setDrawer, which only registers a layout listener, so
                    // the drawer contents are inserted later, during the next layout pass.
                    vantagensCartoesCarregadas = true;
                    
                    if(montraCarregada){
                        asyncMathodsCalled = false;
                        LayoutUtils.hideLoading(mContext);
                    }
                }
            }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraVantagensCartoesTask);
        }
        else{
            // With the advantages already held, the drawer is set up synchronously; if the
            // showcase is still loading, its callback will hide the indicator.
            vantagensCartoesCarregadas = true;
            setDrawer();
            if(montraCarregada){
                asyncMathodsCalled = false;
                LayoutUtils.hideLoading(mContext);
            }
        }
    }

}
