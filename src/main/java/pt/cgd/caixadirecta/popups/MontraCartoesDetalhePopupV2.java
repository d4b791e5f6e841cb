/*
 * Shows the detail popup for a campaign product (card, savings or other opportunity). It fills
 * titles, description, rates, comparator rows and the image from a ProdutoCampanha, wires the
 * interest, no-interest, recommend, rate and accept buttons, and hosts a bottom drawer whose
 * slider is chosen from the type string and a requested view name. A caller sets a parent
 * ViewGroup and one parent control (montra, simulators or teaser), calls initialize or loadState,
 * then show; setBlueBarAction and saveState read mProduto, mDrawer and shareClassifyObject, so
 * they must come after initialize. The back button and the adhere flow tell whichever parent
 * controls are set that the popup is gone. saveState records the product, the accept flag, the
 * drawer selection and child popup states, and loadState rebuilds the same screen from them.
 */
package pt.cgd.caixadirecta.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GravarRegistarInteresseOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivFundosSubscrever;
import pt.cgd.caixadirecta.views.PrivOportunidadesBaseView;
import pt.cgd.caixadirecta.views.PrivOportunidadesCartoesSubscreverMadeByStep05;
import pt.cgd.caixadirecta.views.PrivOportunidadesCartoesSubscreverView;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivOportunidadesPoupancasSubscreverView;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;
import pt.cgd.caixadirecta.viewstate.PrivFeedbackViewState;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraCartoesDetalheViewStateV2;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDrawerV2;
import pt.cgd.caixadirecta.widgets.PrivMontraSliderCaracteristicasV2;
import pt.cgd.caixadirecta.widgets.PrivMontraSliderInformacoesV2;
import pt.cgd.caixadirecta.widgets.PrivMontraSliderVantagensV2;
import pt.cgd.caixadirecta.widgets.PrivOportunidadeTeaser;
import pt.cgd.caixadirecta.widgets.PrivOportunidadesMontraSideSliderV2;

/**
 * Extends PopupView and overrides display, hide and the getFinalX/getFinalY positioning hooks; the
 * type string passed at construction drives most branching below.
 */
public class MontraCartoesDetalhePopupV2 extends PopupView {

    /**
     * init inflates the layout again and assigns it here, so every lookup after construction uses
     * the view inflated in init.
     */
    private View thisView = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_montra_cartoes_detalhe_popup_v2, null);

    /**
     * Bottom drawer inside the layout; its first child holds the rows measured after layout, and
     * insertDrawerView replaces its content with one slider.
     */
    private PrivHomeDrawerV2 mDrawer;

    /**
     * Names accepted by insertDrawerView to pick a slider; the chosen name is kept in
     * selectedbottomSliderView so saveState can restore it.
     */
    public final static String VIEW_VANTAGENS = "Vantagens";
    public final static String VIEW_CARACTERISTICAS = "Caracteristicas";
    public final static String VIEW_INFORMACOES = "Informacoes";

    private ProdutoCampanha mProduto;
    /**
     * Flipped by liEAceito; while it is false, the adhere action in
     * showDocumentsSectionDrawerAccao does nothing.
     */
    private boolean mLiEAceito = false;

    /**
     * Set each time the recommend popup opens and nulled by clearPopup; while non-null, saveState
     * also stores that popup's state.
     */
    private MontraCartoesEmailDetalhePopupV2 popupDetalheEmailV2;

    private PrivOportunidadesMontraV2 parentControlMontra;
    private PopupFeedback feedbackPopup;

    /**
     * Sum of the heights of drawer rows 1 to 3, computed once in the global layout listener set up
     * by initialize.
     */
    private int totalHeightConteudosDrawer;

    /**
     * Container the popup is attached to by show, and also the parent given to the feedback popup;
     * must be set before show.
     */
    private ViewGroup parent;
    /**
     * Campaign id sent with interest registration and passed to the no-interest popups; stays 0
     * until setIdCampanha is called.
     */
    private int idCampanha;
    private TextView aderir_link;
    private View aderir_img;
    /**
     * Restored state from loadState; the layout listener reads it to reopen the saved drawer view,
     * and the back button clears it.
     */
    private PrivOportunidadesMontraCartoesDetalheViewStateV2 viewStateDetalheV2;
    private PrivSimuladoresInit parentControlSimuladores;
    private ImageView recomendar_img;
    private ImageView classificar_img;


    private ImageView interessado_img;
    private ImageView nao_interessado_img;
    private ImageView aderir_cartao_li_e_aceito_img;
    private View shareClassifyView;

    /**
     * Product category string compared with fixed values such as "poupancas", "debito" or
     * "MontraCartoes"; type.equals is called on it in many places, so it must not be null.
     */
    private String type;

    /**
     * Copied from the product's recommended flag in initialize and written back into the view
     * state by saveState.
     */
    private boolean recomendado;
    private boolean isTablet;
    /**
     * The same view as shareClassifyView, cast to the side slider type so saveState can ask
     * whether it is open.
     */
    private PrivOportunidadesMontraSideSliderV2 shareClassifyObject;
    private PrivOportunidadeTeaser parentControlTeaser;

    /**
     * Drawer view name last chosen by insertDrawerView; empty before the first insert and null
     * when a default slider was shown without a name.
     */
    private String selectedbottomSliderView = "";

    /**
     * Runs init at once, so the back button is wired before initialize binds any product.
     */
    public MontraCartoesDetalhePopupV2(Context context, String type) {
        super(context);
        this.type = type;
        init(context);
    }

    /**
     * Inflates the layout and wires only the back button; all product-specific binding waits for
     * initialize.
     */
    private void init(Context context) {
        thisView = LayoutInflater.from(context)
                .inflate(R.layout.layout_montra_cartoes_detalhe_popup_v2, null);

        View back = thisView.findViewById(R.id.back);

        // The tag carries this popup into the listener, which reads it back to call hideRight and
        // dismissPopup on the right instance.
        back.setTag(this);
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MontraCartoesDetalhePopupV2 popupDetalhe =
                        (MontraCartoesDetalhePopupV2) v.getTag();
                popupDetalhe.hideRight();
                // Each parent control that is set is told the popup is gone so it drops its
                // reference; more than one may be notified.
                if (parentControlMontra != null) {
                    parentControlMontra.setPopupDetalhe(null);
                }

                if (parentControlSimuladores != null) {
                    parentControlSimuladores.setMontraDetalhePopup(null);
                }

                if (parentControlTeaser != null) {
                    parentControlTeaser.clearPopup();
                }

                // Drops any restored state before dismissing, so no saved drawer selection
                // outlives the popup.
                popupDetalhe.viewStateDetalheV2 = null;
                popupDetalhe.dismissPopup();

            }
        });

        // In Android's View, setting a click listener, even null, makes the root clickable, so
        // taps on the popup background are consumed instead of reaching views beneath.
        thisView.setOnClickListener(null);
    }

    /**
     * Call before the interest buttons are used; the click listeners read idCampanha only at click
     * time.
     */
    public void setIdCampanha(int id) {
        this.idCampanha = id;
    }

    /**
     * Binds a product to the layout and must run before show, setBlueBarAction or saveState. It
     * sets titles, image, description and rate text, hides or fills the comparator rows, wires the
     * button listeners, and defers drawer filling until the first layout pass, when child heights
     * are known. The product and its name should be non-null, since getNome and
     * getProductRecomended are read straight away.
     */
    @SuppressLint("NewApi")

    public void initialize(ProdutoCampanha produto) {
        // Terms section starts hidden; showDocumentsSectionDrawer reveals it when the product can
        // be adhered to.
        thisView.findViewById(R.id.termsSection).setVisibility(View.GONE);
        this.isTablet = LayoutUtils.isTablet(mContext);
        // Hides any loading indicator before the content is shown.
        LayoutUtils.hideLoading(mContext);
        mDrawer = (PrivHomeDrawerV2) thisView
                .findViewById(R.id.privhome_montra_detalhes_drawer);

        mProduto = produto;
        recomendado = mProduto.getProductRecomended();

        ((CGDTextView) thisView.findViewById(R.id.operations_main_title))
                .setText(produto.getNome());
        ((CGDTextView) thisView.findViewById(R.id.nome))
                .setText(produto.getNome() + ", " + produto.getProductImageCaption());

        if (isTablet) {
            thisView.findViewById(R.id.montra_interesse).setVisibility(View.GONE);
        } else {
            thisView.findViewById(R.id.montra_interesse).setVisibility(View.GONE);
        }

        interessado_img = (ImageView) thisView.findViewById(R.id.interessado_img);
        nao_interessado_img = (ImageView) thisView.findViewById(R.id.nao_interessado_img);
        aderir_cartao_li_e_aceito_img = (ImageView) thisView.findViewById(R.id
                .aderir_cartao_li_e_aceito_img);

        // Shows loading, then launches the interest registration for this product and campaign as
        // an InteresseTask; the callback removes that task and hides loading on every path.
        interessado_img.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {

                LayoutUtils.showLoading(mContext);

                ViewTaskManager.launchTask(OportunidadesViewModel.registarInteresse(mProduto
                        .getId
                                (), idCampanha, new ServerResponseListener() {

                    @Override
                    public void taskDone(GenericServerResponse result) {

                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.InteresseTask);
                        // An empty message means the call succeeded; any other message is passed
                        // to GeneralUtils.handleResponse instead of being read as a result.
                        if (result.getMessageResult().equals("")) {

                            GravarRegistarInteresseOut resultOut = (GravarRegistarInteresseOut)
                                    result.getOutResult();

                            // Only estadoOperacao "SC" opens the GestorCallbackPopup, attached
                            // inside this popup's root; any other value just ends the loading.
                            if (resultOut.getEstadoOperacao().equals("SC")) {
                                GestorCallbackPopup popup = new GestorCallbackPopup
                                        (getContext());

                                popup.setParentForPopup((ViewGroup) thisView);

                                popup.show();
                            }

                        } else {
                            GeneralUtils.handleResponse(result, mContext);
                        }

                        LayoutUtils.hideLoading(mContext);
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.InteresseTask);


            }
        });

        // Collects the button's screen position, plus its measured size on tablets, so the
        // no-interest popup can be placed near it; on phones entries 2 and 3 stay 0.
        nao_interessado_img.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {

                int[] locations = new int[4];
                locations[0] = LayoutUtils.getLocationOnScreen(nao_interessado_img)[0];
                locations[1] = LayoutUtils.getLocationOnScreen(nao_interessado_img)[1];
                if (isTablet) {
                    locations[2] = nao_interessado_img.getMeasuredWidth();

                    locations[3] = nao_interessado_img.getMeasuredHeight();

                }

                // Tablets get OportunidadeSemInteressePopup and phones the V1_1 variant; both
                // receive the location array and are shown at 0,0.
                if (isTablet) {
                    OportunidadeSemInteressePopup popoup = new OportunidadeSemInteressePopup
                            (mContext, idCampanha, mProduto.getId(), locations, isTablet);
                    popoup.show(0, 0);


                } else {
                    OportunidadeSemInteressePopupV1_1 ops = new
                            OportunidadeSemInteressePopupV1_1(mContext, idCampanha, mProduto
                            .getId(), locations, isTablet);

                    ops.show(0, 0);
                }


            }
        });

        // Each tap flips the accept flag and its checkbox image; the tablet and phone paths do the
        // same thing.
        aderir_cartao_li_e_aceito_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isTablet) {
                    liEAceito();
                } else {
                    liEAceito();
                }


            }
        });

        // Runs after the first layout pass, when child heights are known; it unregisters itself
        // first so later layouts do not rebuild the drawer again.
        ViewTreeObserver.OnGlobalLayoutListener todoOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                // Before Jelly Bean only removeGlobalOnLayoutListener exists; the newer name is
                // used from API 16 on.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES
                        .JELLY_BEAN) {
                    mDrawer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // Expects the drawer's first child to be a ViewGroup with at least four children;
                // indexes 1 to 3 are summed and index 0 is skipped.
                ViewGroup rl = (ViewGroup) mDrawer.getChildAt(0);

                int ll1Height = rl.getChildAt(1).getHeight();
                int ll2Height = rl.getChildAt(2).getHeight();
                int ll3Height = rl.getChildAt(3).getHeight();

                totalHeightConteudosDrawer = ll1Height + ll2Height + ll3Height;

                // A restored state reopens the saved drawer view; otherwise null makes
                // insertDrawerView show the default slider for the type.
                if (viewStateDetalheV2 != null) {
                    insertDrawerView(viewStateDetalheV2.getSelectedbottomSliderView());
                } else {
                    insertDrawerView(null);
                }

            }
        };

        ViewTreeObserver vto = mDrawer.getViewTreeObserver();
        // Listeners can only be added to a live observer; if it is not alive, this path never
        // fills the drawer.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(todoOnGlobalLayoutListener);
        }

        ImageView montraProdFoto_v2 = (ImageView) thisView.findViewById(R.id.montraProdFoto_v2);
        setDefaultCardImage(montraProdFoto_v2, produto);

        CGDTextView textView = (CGDTextView) thisView.findViewById(R.id.descricao);
        // Savings and opportunity types show the HTML description as plain text; every other type
        // uses the additional-info HTML.
        if (type.equals("poupancas") || type.equals("Poupanca_ProdutosEstruturados") || type
                .equals("oportunidade")) {

            textView.setLiteral(Html.fromHtml(produto.getDescricaoHtml()).toString());

        } else {

            // Keeps only the text before the first tag: for "No fee<br />more" the first "<" is at
            // index 6, so only "No fee" is shown.
            String infoAdicional = produto.getInfoAdicionalHtml();

            infoAdicional.replace("<br />", " ");
            int position = -1;
            // A tag at index 0 leaves position at -1, so a string that starts with a tag, or has
            // no tag, is converted whole.
            if ((infoAdicional.indexOf("<") > 0)) {
                position = infoAdicional.indexOf("<");
            }
            if (position > 0) {
                textView.setLiteral(Html.fromHtml(produto.getInfoAdicionalHtml().substring
                        (0, position)).toString());

            } else {
                textView.setLiteral(Html.fromHtml(produto.getInfoAdicionalHtml()).toString());
            }
        }

        textView.setBackgroundColor(Color.TRANSPARENT);

        CGDTextView textViewTaeg = (CGDTextView) thisView.findViewById(R.id.taeg);
        // The rate line is set only when getTaeg is non-empty; with a null or empty rate the view
        // keeps the layout's own text.
        if (produto.getTaeg() != null && produto.getTaeg().length() > 0) {
            String prefix;
            // Savings-like types label the rate with the TANB literal and show the comparator
            // block; all other types use the TAEG literal and leave that block as the layout has
            // it.
            if (type.equals("poupancas") || type.equals("Poupanca_ProdutosEstruturados") ||
                    type.equals("oportunidade")) {
                prefix = Literals.getLabel(mContext,
                        "oportunidades.montra.cartoes.lista.item.tanb.titulo");
                ((LinearLayout) thisView.findViewById(R.id.contentPassivas)).setVisibility(View.VISIBLE);

                // Each comparator field maps "N" to Não and "S" to Sim after its label, shows any
                // other non-null value as it is, and leaves the row untouched when null; for
                // example a term of "S" reads "<label>: Sim".
                if (produto.getComparadorPrazo() != null) {
                    if (produto.getComparadorPrazo().equals("N")) {
                        ((CGDTextView) thisView.findViewById(R.id.prazoDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.prazo") + ": " +
                                "Não");
                    } else if (produto.getComparadorPrazo().equals("S")) {
                        ((CGDTextView) thisView.findViewById(R.id.prazoDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.prazo") + ": Sim");
                    } else {
                        ((CGDTextView) thisView.findViewById(R.id.prazoDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.prazo") + ": " +
                                produto.getComparadorPrazo());
                    }

                }
                // Same N/S/other mapping for the automatic renewal row.
                if (produto.getComparadorRenovAuto() != null) {
                    if (produto.getComparadorRenovAuto().equals("N")) {
                        ((CGDTextView) thisView.findViewById(R.id.renovDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.renovavel") + ": " +
                                "Não");

                    } else if (produto.getComparadorRenovAuto().equals("S")) {
                        ((CGDTextView) thisView.findViewById(R.id.renovDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.renovavel") + ": " +
                                "Sim");
                    } else {
                        ((CGDTextView) thisView.findViewById(R.id.renovDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.renovavel") + ": " +
                                produto.getComparadorRenovAuto());
                    }

                }
                // Same mapping for the minimum amount row.
                if (produto.getComparadorMontMinimo() != null) {
                    if (produto.getComparadorMontMinimo().equals("N")) {
                        ((CGDTextView) thisView.findViewById(R.id.montminDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.minconst") + ": " +
                                "Não");
                    } else if (produto.getComparadorMontMinimo().equals("S")) {
                        ((CGDTextView) thisView.findViewById(R.id.montminDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.minconst") + ": " +
                                "Sim");
                    } else {
                        ((CGDTextView) thisView.findViewById(R.id.montminDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.minconst") + ": " +
                                produto.getComparadorMontMinimo());
                    }

                }
                // Same mapping for the maximum amount row.
                if (produto.getComparadorMontMax() != null) {
                    if (produto.getComparadorMontMax().equals("N")) {
                        ((CGDTextView) thisView.findViewById(R.id.montmaxDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.maxconst") + ": " +
                                "Não");
                    } else if (produto.getComparadorMontMax().equals("S")) {
                        ((CGDTextView) thisView.findViewById(R.id.montmaxDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.maxconst") + ": " +
                                "Sim");
                    } else {
                        ((CGDTextView) thisView.findViewById(R.id.montmaxDetalhe)).setText(Literals
                                .getLabel(mContext, "montra.passivas.comparador.maxconst") + ": " +
                                produto.getComparadorMontMax());
                    }

                }


            } else {
                prefix = Literals
                        .getLabel(mContext, "oportunidades.montra.cartoes.lista.item.taeg.titulo");
            }


            // Joins prefix and rate with one space, e.g. a prefix of "TAEG" and a rate of "12,5%"
            // give "TAEG 12,5%".
            textViewTaeg.setText(prefix + " " + produto.getTaeg());

        }

        CGDTextView textViewInfoMais = (CGDTextView) thisView
                .findViewById(R.id.descricao_info_mais);
        // The extra line is the TAEG description followed by the comparator TAN when one exists;
        // with no description the view is hidden.
        if (produto.getTaegDescription() != null) {
            textViewInfoMais.setLiteral(produto.getTaegDescription() + (produto
                    .getComparadorTan() != null ? produto.getComparadorTan() : ""));
            textViewInfoMais.setBackgroundColor(Color.TRANSPARENT);
        } else {
            textViewInfoMais.setVisibility(View.GONE);
        }

        // Asks for a new layout pass now that the text lengths have changed.
        thisView.findViewById(R.id.transactions_main_container).requestLayout();

        this.recomendar_img = (ImageView) thisView.findViewById(R.id.recomendar_img);
        this.classificar_img = (ImageView) thisView.findViewById(R.id.classificar_img);

        // Opens the recommend popup fresh; null means there is no saved state to apply.
        recomendar_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                loadDetalhePopupEnviarEmail(null);
            }
        });

        // Opens the feedback popup with no saved state.
        classificar_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                loadPopupFeedback(null);
            }
        });

        ajustarImagemProduto(mContext);

        // The side slider shows the classify_recom block and hides simul_cartoes_fracion for this
        // popup.
        shareClassifyView = thisView.findViewById(R.id.priv_share_recomend);
        shareClassifyView.findViewById(R.id.classify_recom).setVisibility(View.VISIBLE);
        shareClassifyView.findViewById(R.id.simul_cartoes_fracion).setVisibility(View
                .GONE);

        shareClassifyObject = (PrivOportunidadesMontraSideSliderV2) shareClassifyView;
    }

    /**
     * Creates a new recommend popup inside this popup's root and shows it, then fills it from the
     * product, or from saved state when one is given; the field always ends up pointing at the
     * newest instance.
     */
    public void loadDetalhePopupEnviarEmail(ViewState emailViewState) {
        popupDetalheEmailV2 =
                new MontraCartoesEmailDetalhePopupV2(mContext);

        popupDetalheEmailV2.setParent((ViewGroup) thisView);
        popupDetalheEmailV2.setParentControl(this);
        popupDetalheEmailV2.show();

        if (emailViewState == null) {
            popupDetalheEmailV2.initialize(mProduto);
        } else {
            popupDetalheEmailV2.loadState(emailViewState);
        }
    }

    /**
     * Looks up the checkbox if it has not been found yet, then flips mLiEAceito and swaps the
     * checked or unchecked image so the two always match.
     */
    private void liEAceito() {
        if (aderir_cartao_li_e_aceito_img == null) {
            this.aderir_cartao_li_e_aceito_img = (ImageView) thisView
                    .findViewById(R.id.aderir_cartao_li_e_aceito_img);
        }

        if (mLiEAceito) {
            mLiEAceito = false;
            aderir_cartao_li_e_aceito_img.setImageResource(R.drawable
                    .privhome_aderir_lieaceito_unchecked_v2);
        } else {
            aderir_cartao_li_e_aceito_img.setImageResource(R.drawable
                    .privhome_aderir_lieaceito_checked_v2);
            mLiEAceito = true;
        }
    }

    /**
     * Prefers the product's own drawable; otherwise picks a stock image by type, e.g. "credito"
     * gives the credit card image and any unlisted type the default picture.
     */
    private void setDefaultCardImage(ImageView imageView, ProdutoCampanha produto) {
        Drawable img = produto.getnImgDrawable();
        if (img != null) {
            imageView.setImageDrawable(img);
        } else {
            if (type.equals("debito")) {
                imageView.setImageResource(R.drawable.base_montra_cdeb);
            } else if (type.equals("credito")) {
                imageView.setImageResource(R.drawable.base_montra_ccred);
            } else if (type.equals("prepago")) {
                imageView.setImageResource(R.drawable.base_montra_cpre);
            } else if (type.equals("poupanca")) {
                imageView.setImageResource(R.drawable.app_montra_poup);
            } else if (type.equals("prazo")) {
                imageView.setImageResource(R.drawable.app_montra_dp);
            } else {
                imageView.setImageResource(R.drawable.operacoes_pic_default);
            }


        }
    }

    /**
     * Acts only on tablets: landscape centres the image and portrait aligns it to the start;
     * phones keep the scale type from the layout.
     */
    private void ajustarImagemProduto(Context mContext) {

        ImageView iv = (ImageView) thisView.findViewById(R.id.montraProdFoto_v2);

        if (isTablet) {
            if (isLandscape()) {
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                iv.setScaleType(ImageView.ScaleType.FIT_START);
            }

        }
    }

    /**
     * A square window counts as landscape, because the comparison uses less-or-equal.
     */
    private boolean isLandscape() {
        return LayoutUtils.getRealWindowHeight(getContext()) <=
                LayoutUtils.getRealWindowWidth(getContext());
    }

    /**
     * Must be set before show, which attaches the view to this parent.
     */
    public void setParent(ViewGroup view) {
        parent = view;
    }

    /**
     * After this, saveState no longer includes the recommend popup's state.
     */
    public void clearPopup() {
        popupDetalheEmailV2 = null;
    }

    /**
     * Takes a snapshot of the product, the accept flag, the recommended flag, the side slider
     * state, and child popup states when those popups exist. The drawer view name is stored only
     * while the drawer is open, so a closed drawer comes back with the default slider.
     */
    public PrivOportunidadesMontraCartoesDetalheViewStateV2 saveState() {
        PrivOportunidadesMontraCartoesDetalheViewStateV2 viewState = new
                PrivOportunidadesMontraCartoesDetalheViewStateV2();

        viewState.setProdutoCampanha(mProduto);
        viewState.setLiEAceito(mLiEAceito);
        viewState.setMontraCartoesEmailViewState(popupDetalheEmailV2 != null ?
                popupDetalheEmailV2.saveState() : null);
        viewState.setRecomendado(recomendado);
        viewState.setShareClassifyOpened(shareClassifyObject.isOpened());
        if (mDrawer.isOpened()) {
            viewState.setBottomSliderOpened(true);
            viewState.setSelectedbottomSliderView(selectedbottomSliderView);
        }
        if (feedbackPopup != null) {
            viewState.setViewStateFeedbackPopup(feedbackPopup.saveState());
        }

        return viewState;
    }

    /**
     * Casts to the detail view state, so any other ViewState subtype throws ClassCastException. It
     * re-runs initialize with the saved product, and the layout listener then reads
     * viewStateDetalheV2 to reopen the saved drawer view. The accept flag is restored by toggling
     * once, which relies on the flag still being false on a new instance.
     */
    public void loadState(ViewState viewState) {
        this.viewStateDetalheV2 = (PrivOportunidadesMontraCartoesDetalheViewStateV2) viewState;

        initialize(this.viewStateDetalheV2.getProdutoCampanha());
        if (this.viewStateDetalheV2.getLiEAceito()) {
            liEAceito();
        }
        if (this.viewStateDetalheV2.getMontraCartoesEmailViewState() != null) {
            loadDetalhePopupEnviarEmail(this.viewStateDetalheV2
                    .getMontraCartoesEmailViewState());
        }

        if (this.viewStateDetalheV2.getViewStateFeedbackPopup() != null) {
            loadPopupFeedback(this.viewStateDetalheV2.getViewStateFeedbackPopup());
        }
    }

    /**
     * Montra and simulator parents anchor at 0,0; a teaser parent uses half its root's layout
     * width and height, and getFinalX/getFinalY then subtract half the popup's size so that point
     * becomes the centre. With no parent control set, nothing is shown.
     */
    public void show() {

        if (parentControlSimuladores != null) {
            super.setView(thisView, parent, 0, 0);
        } else if (parentControlMontra != null) {
            super.setView(thisView, parent, 0, 0);
        } else if (parentControlTeaser != null) {
            super.setView(thisView, parent, parentControlTeaser.getRootView().getLayoutParams()
                    .width / 2, parentControlTeaser.getRootView().getLayoutParams().height / 2);

        }
    }

    /**
     * Shows at an explicit point whatever parent controls are set.
     */
    public void show(int x, int y) {

        super.setView(thisView, parent, x, y);
    }

    /**
     * Tablets fade in and phones slide in from the right; the view becomes visible as the
     * animation starts.
     */
    @Override
    protected void display() {


        Animation animation;

        if (isTablet) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim
                    .fade_in_animation);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim
                    .slide_in_from_right);
        }

        startAnimation(animation);
        setVisibility(VISIBLE);
    }

    /**
     * Plays the matching exit animation and dismisses only after it ends; the dismissal is posted
     * so it runs after the animation callback has returned.
     */
    @Override
    public void hide() {


        Animation animation;

        if (isTablet) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        }


        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                post(new Runnable() {
                    public void run() {
                        dismissPopup();
                    }
                });

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });


        startAnimation(animation);
    }

    /**
     * Centres on desiredX and clamps at 0: with a width of 400, desiredX 300 gives 100 and
     * desiredX 150 gives 0.
     */
    @Override
    protected int getFinalX(View rl, int desiredX) {
        return (desiredX - (rl.getMeasuredWidth() / 2) > 0 ? desiredX - (rl
                .getMeasuredWidth() / 2) : 0);
    }

    /**
     * Same clamp for height: with a height of 600, desiredY 500 gives 200 and desiredY 200 gives
     * 0.
     */
    @Override
    protected int getFinalY(View rl, int desiredY) {
        return (desiredY - (rl.getMeasuredHeight() / 2) > 0 ? desiredY
                - (rl.getMeasuredHeight() / 2) : 0);
    }

    /**
     * Needs initialize first, since it reads mProduto. It tags both bar controls with the first
     * three characters of the product code (e.g. "ABCD" gives "ABC"), or an empty string when the
     * code has three characters or fewer; the adhere action compares that tag later.
     */
    public void setBlueBarAction(TextView aderirLink, View aderirImg) {
        this.aderir_link = aderirLink;
        this.aderir_img = aderirImg;

        String familia = "";
        if (mProduto.getCodigo().length() > 3) {
            familia = mProduto.getCodigo().substring(0, 3);
        }
        this.aderir_link.setTag(familia);
        this.aderir_img.setTag(familia);

        // Products that are not recommended and allow adhering show the documents section right
        // away and the bar drives the adhere flow; otherwise the bar opens the manager popup
        // through a parent control.
        if (!mProduto.getProductRecomended() && mProduto.isPodeAderir()) {

            // This call binds both controls to the adhere action, but the listeners set next
            // overwrite that binding; a first tap runs showDocumentsSectionDrawer again, which
            // rebinds them, so the adhere action runs from the second tap on.
            showDocumentsSectionDrawer();


            aderir_link.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showDocumentsSectionDrawer();
                }
            });

            aderir_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showDocumentsSectionDrawer();
                }
            });

        } else {

            // Montra is checked before simulators, so when both are set the montra handles the
            // manager popup.
            if (parentControlMontra != null) {

                aderir_link.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        parentControlMontra.showPopupGestor(mProduto);
                    }
                });

                aderir_img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        parentControlMontra.showPopupGestor(mProduto);
                    }
                });
            } else if (parentControlSimuladores != null) {
                aderir_link.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        parentControlSimuladores.showPopupGestor(mProduto);
                    }
                });

                aderir_img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        parentControlSimuladores.showPopupGestor(mProduto);
                    }
                });
            }

            // A teaser parent is told to drop its popup reference here, whether or not another
            // parent handled the bar.
            if (parentControlTeaser != null) {
                parentControlTeaser.clearPopup();
            }

        }
    }

    /**
     * Reveals the terms section, switches the drawer to the information slider, and points both
     * bar controls at the adhere action.
     */
    private void showDocumentsSectionDrawer() {

        ((RelativeLayout) thisView.findViewById(R.id.termsSection)).setVisibility(View.VISIBLE);
        insertDrawerView(VIEW_INFORMACOES);

        aderir_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDocumentsSectionDrawerAccao(arg0);
            }
        });

        aderir_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDocumentsSectionDrawerAccao(arg0);
            }
        });
    }

    /**
     * Does nothing until the terms are accepted. Funds go to the fund subscription view,
     * savings-like types to the savings subscription, and cards to one of two card subscription
     * views chosen by the tapped control's tag; after navigating the popup is dismissed. mContext
     * must be a PrivateHomeActivity, because it is cast to one.
     */
    private void showDocumentsSectionDrawerAccao(View arg0) {

        if (mLiEAceito) {

            if (mProduto.isFundo()) {

                PrivFundosSubscrever sub = new PrivFundosSubscrever(mContext,
                        mProduto, true);
                ((PrivateHomeActivity) mContext).goToView(sub);
            } else {

                // Matches "poupancas" and "oportunidade" ignoring case but
                // "Poupanca_ProdutosEstruturados" exactly, whereas initialize compares all three
                // exactly.
                if (type.equalsIgnoreCase("poupancas") || type.equals
                        ("Poupanca_ProdutosEstruturados") || type
                        .equalsIgnoreCase
                                ("oportunidade")) {
                    PrivOportunidadesBaseView sub = new
                            PrivOportunidadesPoupancasSubscreverView(mContext, mProduto);

                    ((PrivateHomeActivity) mContext).goToView(sub);
                }
                else {
                    // The tag is the code prefix set in setBlueBarAction, and it must be a String;
                    // only the prefix "581" selects
                    // PrivOportunidadesCartoesSubscreverMadeByStep05.
                    if (((String) arg0.getTag()).equals("581")) {//Made by Step05
                        PrivOportunidadesCartoesSubscreverMadeByStep05 mb = new
                                PrivOportunidadesCartoesSubscreverMadeByStep05(mContext, mProduto);
                        ((PrivateHomeActivity) mContext).goToView(mb);
                    } else {
                        PrivOportunidadesBaseView sub = new
                                PrivOportunidadesCartoesSubscreverView(mContext, mProduto);

                        ((PrivateHomeActivity) mContext).goToView(sub);
                    }

                }

            }

            dismissPopup();
        }

    }

    /**
     * Builds a feedback popup under the same parent as this one, shows it, applies saved state
     * when given, then calls display; the field keeps the newest instance for saveState.
     */
    private void loadPopupFeedback(PrivFeedbackViewState privFeedbackViewState) {
        feedbackPopup = new PopupFeedback(
                mContext);
        feedbackPopup.setParentControlPopupDetalhe(this);
        feedbackPopup.setParent(parent);
        feedbackPopup.initialize();
        feedbackPopup.show();
        if (privFeedbackViewState != null) {
            feedbackPopup.loadState(privFeedbackViewState);
        }
        feedbackPopup.display();
    }

    /**
     * Rebuilds the drawer with a single slider sized to the real screen width. Card types
     * ("MontraCartoes", "Cartao_Credito") default to advantages, while "poupancas" defaults to
     * information when val is null and to characteristics for an unknown name; any other type
     * leaves the drawer empty. A known name opens the drawer after a 200 ms delay, while the
     * defaults only make it visible.
     */
    @SuppressLint("NewApi")
    public void insertDrawerView(String val) {

        // Gives the drawer a reference back to this popup before its content is replaced.
        this.mDrawer.setBlueBarActionsForDetail(this);

        mDrawer.removeAllViews();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth;
        // From API 17 getRealMetrics gives the full display width including system decorations;
        // older devices use getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
        } else {
            screenWidth = display.getWidth();
        }
        if (type.equals("MontraCartoes") || type.equals("Cartao_Credito")) {
            if (val != null) {

                if (val.equals(VIEW_VANTAGENS)) {
                    PrivMontraSliderVantagensV2 vantagens = new PrivMontraSliderVantagensV2
                            (mContext, screenWidth, mProduto, this);
                    mDrawer.addCustomView(vantagens);
                    mDrawer.delayedOpen(200);

                    selectedbottomSliderView = val;
                } else if (val.equals(VIEW_CARACTERISTICAS)) {
                    PrivMontraSliderCaracteristicasV2 caract = new
                            PrivMontraSliderCaracteristicasV2(mContext, screenWidth, mProduto,
                            this);
                    mDrawer.addCustomView(caract);
                    mDrawer.delayedOpen(200);
                    selectedbottomSliderView = val;
                } else if (val.equals(VIEW_INFORMACOES)) {
                    PrivMontraSliderInformacoesV2 inform = new
                            PrivMontraSliderInformacoesV2(mContext, screenWidth, mProduto,
                            this);
                    mDrawer.addCustomView(inform);
                    mDrawer.delayedOpen(200);

                    selectedbottomSliderView = val;
                } else {

                    // An unknown name still shows advantages and is kept as the selection, so
                    // saveState stores it as it came in.
                    PrivMontraSliderVantagensV2 vantagens = new PrivMontraSliderVantagensV2
                            (mContext, screenWidth, mProduto, this);
                    mDrawer.addCustomView(vantagens);
                    mDrawer.forceVisible();

                    selectedbottomSliderView = val;
                }

            } else {

                PrivMontraSliderVantagensV2 vantagens = new PrivMontraSliderVantagensV2
                        (mContext, screenWidth, mProduto, this);
                mDrawer.addCustomView(vantagens);
                mDrawer.forceVisible();
                // A null selection means saveState stores null and a restore falls back to this
                // same default.
                selectedbottomSliderView = null;

            }
        } else if (type.equals("poupancas")) {

            if (val != null) {

                if (val.equals(VIEW_CARACTERISTICAS)) {
                    PrivMontraSliderCaracteristicasV2 caract = new
                            PrivMontraSliderCaracteristicasV2(mContext, screenWidth, mProduto,
                            this);
                    mDrawer.addCustomView(caract);
                    mDrawer.delayedOpen(200);
                    selectedbottomSliderView = val;
                } else if (val.equals(VIEW_INFORMACOES)) {
                    PrivMontraSliderInformacoesV2 inform = new
                            PrivMontraSliderInformacoesV2(mContext, screenWidth, mProduto,
                            this);
                    mDrawer.addCustomView(inform);
                    mDrawer.delayedOpen(200);

                    selectedbottomSliderView = val;
                } else {

                    // An unknown name, including VIEW_VANTAGENS, shows characteristics for savings
                    // and is kept as the selection.
                    PrivMontraSliderCaracteristicasV2 caract = new
                            PrivMontraSliderCaracteristicasV2(mContext, screenWidth, mProduto,
                            this);
                    mDrawer.addCustomView(caract);
                    mDrawer.forceVisible();

                    selectedbottomSliderView = val;
                }

            } else {

                // Savings default to the information slider when no name is given.
                PrivMontraSliderInformacoesV2 inform = new
                        PrivMontraSliderInformacoesV2(mContext, screenWidth, mProduto,
                        this);
                mDrawer.addCustomView(inform);
                mDrawer.forceVisible();
                selectedbottomSliderView = null;
            }

        }

    }

    public ProdutoCampanha getmProduto() {
        return mProduto;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PrivSimuladoresInit getParentControlSimuladores() {
        return parentControlSimuladores;
    }

    /**
     * When set, show anchors at 0,0 and the back button clears this control's popup reference.
     */
    public void setParentControlSimuladores(PrivSimuladoresInit parentControlSimuladores) {
        this.parentControlSimuladores = parentControlSimuladores;
    }

    public PrivOportunidadesMontraV2 getParentControlMontra() {
        return parentControlMontra;
    }

    /**
     * When set, show anchors at 0,0, the back button clears its popup reference, and the bar may
     * open its manager popup.
     */
    public void setParentControlMontra(PrivOportunidadesMontraV2
                                               parentControlMontra) {
        this.parentControlMontra = parentControlMontra;
    }

    public PrivOportunidadeTeaser getParentControlTeaser() {
        return parentControlTeaser;
    }

    /**
     * When set, and no simulator or montra parent is set, show centres the popup on the teaser
     * root, and the back button calls clearPopup on it.
     */
    public void setParentControlTeaser(PrivOportunidadeTeaser parentControlTeaser) {
        this.parentControlTeaser = parentControlTeaser;
    }

    public PopupFeedback getFeedbackPopup() {
        return feedbackPopup;
    }

    /**
     * loadPopupFeedback replaces this with each new popup; while it is non-null, saveState also
     * stores the feedback state.
     */
    public void setFeedbackPopup(PopupFeedback feedbackPopup) {
        this.feedbackPopup = feedbackPopup;
    }
}
