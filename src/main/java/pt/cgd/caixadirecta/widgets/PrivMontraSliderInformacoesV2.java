/*
 * Builds the information panel shown in a product detail slider. It inflates one of two layouts
 * according to the popup type and wires the section labels so each opens a drawer in the owning
 * popup. It then lists the product's documents as tappable entries that fetch and open a PDF.
 * Entries are packed into rows inside the document container: on tablets two share a row,
 * elsewhere each gets its own row. The constructor must store context, width, product and popup
 * before init runs, because init reads all four through the getters. Each download runs as a
 * ViewTaskManager task whose callback removes the task, hides the loading indicator and opens the
 * file.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DocumentoProduto;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMontraSliderInformacoesV2 extends PrivSliderWidget {
    /**
     * Width in pixels that setLayoutWidth applies to the root view; on tablets in landscape it is
     * also the base for each document entry's 30% width.
     */
    private int screenWidth;
    private View informacoesView;
    private MontraCartoesDetalhePopupV2 detalhePopupV2;
    /**
     * Kept here because getContext below returns this field, so all inflation, resource lookups
     * and task callbacks resolve through it.
     */
    private Context context;
    /**
     * Supplies the document list, the isFundo and isCartao flags and the code that download sends
     * to the server.
     */
    private ProdutoCampanha produto;

    /**
     * Section labels from the inflated layout; whether each gets a click listener depends on the
     * popup type.
     */
    private CGDTextView tv_vantagens;
    private CGDTextView tv_caracteristicas;
    private CGDTextView tv_informacoes;


    /**
     * Fields are assigned before init on purpose: init reads detalhePopupV2, produto, screenWidth
     * and context, and calling it earlier would dereference nulls.
     */
    public PrivMontraSliderInformacoesV2(Context context, int screenWidth, ProdutoCampanha produto, MontraCartoesDetalhePopupV2
            detalhePopupV2) {
        this.screenWidth = screenWidth;
        this.context = context;
        this.produto = produto;
        this.detalhePopupV2 = detalhePopupV2;
        init(context);
    }

    /**
     * Builds the whole view in one pass: it chooses the layout, wires the labels, sizes the root,
     * then appends document rows and, for cards, a fixed extra entry.
     */
    private void init(Context context) {
        LayoutInflater layout = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // "MontraCartoes" and "Cartao_Credito" get the card layout; every other type, including
        // "poupancas", gets the passive-product layout. getType must not return null, or equals
        // throws.
        if (detalhePopupV2.getType().equals("MontraCartoes") || detalhePopupV2.getType().equals("Cartao_Credito"))
            informacoesView = layout.inflate
                    (R.layout.view_priv_oportunidades_montra_cartoes_detalhe_bottom_slider_informcoes_v2, null);
        else
            informacoesView = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_detalhe_bottom_slider_informcoes_passivas, null);

        // The same ids are looked up in whichever layout was inflated, so both layouts need to
        // contain the labels that receive listeners below.
        tv_vantagens = (CGDTextView) informacoesView.findViewById(R.id.informacoes_slider_montra_detalhe_vant);
        tv_caracteristicas = (CGDTextView) informacoesView.findViewById(R.id
                .informacoes_slider_montra_detalhe_carac);
        tv_informacoes = (CGDTextView) informacoesView.findViewById(R.id.informacoes_slider_montra_detalhe_info);


        // Card types make all three labels clickable, each passing its section key to
        // insertDrawerView.
        if (detalhePopupV2.getType().equals("MontraCartoes") || detalhePopupV2.getType().equals("Cartao_Credito")) {
            tv_vantagens.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detalhePopupV2.insertDrawerView("Vantagens");
                }
            });
            tv_caracteristicas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detalhePopupV2.insertDrawerView("Caracteristicas");
                }

            });

            tv_informacoes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detalhePopupV2.insertDrawerView("Informacoes");
                }
            });
        } else if (detalhePopupV2.getType().equals("poupancas")) {
            // For "poupancas" only the characteristics and information labels get listeners;
            // vantagens stays inert, and any type not matched above leaves all three labels inert.
            tv_caracteristicas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detalhePopupV2.insertDrawerView("Caracteristicas");
                }

            });

            tv_informacoes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detalhePopupV2.insertDrawerView("Informacoes");
                }
            });

        }

        // Has to run after informacoesView is inflated, because it casts the root and reads its
        // children by index.
        setLayoutWidth();

        // Outlives a single loop pass so an odd-indexed document, and later the card entry, can be
        // added to the row opened before it.
        LinearLayout row = null;

        // Fund products get no document entries in this panel.
        if (!produto.isFundo()) {
            // Computed in int arithmetic before widening, so the result is truncated: a
            // screenWidth of 1005 gives 30150 / 100 = 301.
            float minWidth = getScreenWidth() * 30 / 100;
            int minWidthInt = (int) minWidth;

            // A null list skips only the document loop; a card product still gets its security
            // recommendations entry below.
            if (produto.getDocumentos() != null) {

                for (int i = 0; i < produto.getDocumentos().size(); i++) {

                    // Final so that both click listeners can capture this entry's document.
                    final DocumentoProduto documento = produto.getDocumentos().get(i);

                    // Inflated with a null parent, so the XML root carries no layout params and
                    // getLayoutParams below returns null, which is why a fallback is created.
                    View viewDocumento = LayoutInflater.from(getContext()).
                            inflate(R.layout.layout_montra_cartoes_detalhe_documento_v2, null, false);

                    ImageView imgDocumento = (ImageView) viewDocumento.findViewById(R.id.documento_img);
                    CGDTextView labelDocumento = (CGDTextView) viewDocumento.findViewById(R.id
                            .documento_nome);

                    labelDocumento.setLiteral(documento.getDesc());
                    imgDocumento.setContentDescription(documento.getDesc());

                    // The image and the label trigger the same download.
                    imgDocumento.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // getProduto is read at click time, so a later setProduto changes
                            // which product code this entry requests.
                            download(documento, getProduto());
                        }
                    });

                    labelDocumento.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            download(documento, getProduto());
                        }
                    });

                    // The cast assumes the root of the document item layout is a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout
                            .LayoutParams) ((LinearLayout) viewDocumento).getLayoutParams();
                    if (lp == null) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                                .LayoutParams.WRAP_CONTENT);
                    }

                    // Bottom gap of 15 pixels between entries; setMargins takes raw pixels, not
                    // dp.
                    lp.setMargins(0, 0, 0, 15);

                    // On a tablet in landscape each entry is fixed to 30% of the screen width so
                    // two fit side by side; everywhere else it spans the full width.
                    if (LayoutUtils.isTablet(getContext()) && isLandscape()) {
                        lp.width = minWidthInt;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        viewDocumento.setLayoutParams(lp);

                    } else {
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        viewDocumento.setLayoutParams(lp);

                    }

                    // Parameters for a new row, used only when the else branch below creates one.
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.WRAP_CONTENT);


                    // On tablets documents are laid out two per row: odd entries join the current row
                    if (!(i % 2 == 0) && LayoutUtils.isTablet(getContext())) {
                        // The second entry of a pair gets a 20 pixel left gap. lpvd is the same
                        // params object set above, so editing it takes effect without another
                        // setLayoutParams call.
                        if (isLandscape()) {
                            LinearLayout.LayoutParams lpvd = (LinearLayout.LayoutParams) ((LinearLayout) viewDocumento).getLayoutParams();
                            lpvd.leftMargin = 20;
                        }
                        // An odd i always follows an even i, which created this row on the
                        // previous pass, so row refers to the row holding document i-1.
                        assert row != null;
                        row.addView(viewDocumento);

                    } else {
                        // Even indexes, and every index on phones, open a new row. On a tablet
                        // with three documents: i=0 opens row A, i=1 joins A, i=2 opens row B.
                        row = new LinearLayout(getContext());
                        row.setOrientation(LinearLayout.HORIZONTAL);

                        // In tablet portrait the row is vertical, so a pair stacks instead of
                        // sitting side by side.
                        if (LayoutUtils.isTablet(getContext()) && !isLandscape()) {
                            row.setOrientation(LinearLayout.VERTICAL);
                        }

                        row.setLayoutParams(lp2);

                        ((LinearLayout) informacoesView.findViewById(R.id.informacoes_slider_montra_detalhe_document_container))
                                .addView(row);
                        // The row is attached to the container before it is filled, so the
                        // container always holds the rows in document order.
                        row.addView(viewDocumento);

                        // An empty wrap-content layout follows the first entry of every new row;
                        // on tablets the paired entry lands after it, giving the children entry,
                        // spacer, entry.
                        LinearLayout tempEmpty = new LinearLayout(getContext());
                        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup
                                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tempEmpty.setLayoutParams(lp3);
                        tempEmpty.setOrientation(LinearLayout.HORIZONTAL);
                        tempEmpty.setBackgroundColor(Color.GREEN);

                        row.addView(tempEmpty);
                    }
                }
            }

            // Card products get one extra fixed entry after the documents, using the same item
            // layout and sizing rules.
            if (produto.isCartao()) {
                View viewDocumento = LayoutInflater.from(getContext()).
                        inflate(R.layout.layout_montra_cartoes_detalhe_documento_v2, null, false);

                ImageView imgDocumento = (ImageView) viewDocumento.findViewById(R.id.documento_img);
                CGDTextView labelDocumento = (CGDTextView) viewDocumento.findViewById(R.id
                        .documento_nome);

                labelDocumento.setLiteral("Recomendações de segurança");


                // Unlike the document entries, this one fetches a fixed PDF through
                // BolsaViewModel.getCondicoesGerais instead of calling download.
                imgDocumento.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ((PrivateHomeActivity) getContext()).showLoading();
                        // showLoading and hideLoading cast the context to PrivateHomeActivity, so
                        // this entry only works when hosted by that activity.
                        ViewTaskManager.launchTask(BolsaViewModel.getCondicoesGerais("https://static.bank.example/staticCMS/global/img/montra/cartoes/Cartoes_recomendacoesSeguranca.pdf", new
                                        ServerResponseListener() {
                                            @Override
                                            public void taskDone(GenericServerResponse result) {

                                                // The task is removed before anything else, so a
                                                // following tap can register the same task key
                                                // again.
                                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum
                                                        .getCondicoesGeraisTask);
                                                ((PrivateHomeActivity) getContext()).hideLoading();
                                                // A null output and a missing file both end in the
                                                // same blocking generic error message.
                                                ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();

                                                if (resultOut != null) {
                                                    if (resultOut.getFicheiroComprovativo().exists()) {
                                                        // The downloaded file exists locally, so it is
                                                        // opened through a file Uri.
                                                        Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
                                                        IntentUtils.openPdf(getContext(), path);

                                                    } else {
                                                        GeneralUtils.showErrorMessageBlocking(getContext(),
                                                                Literals.getLabel(getContext(), "erro.generico"),
                                                                null);
                                                    }
                                                } else {
                                                    GeneralUtils.showErrorMessageBlocking(getContext(),
                                                            Literals.getLabel(getContext(), "erro.generico"),
                                                            null);
                                                }
                                            }
                                        }), ViewTaskManager.ViewTaskManagerEnum.getCondicoesGeraisTask);

                    }
                });

                // Same request and handling as the image listener above.
                labelDocumento.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ((PrivateHomeActivity) getContext()).showLoading();
                        // Uses the same task key as the image listener, so image and label
                        // requests share one task slot.
                        ViewTaskManager.launchTask(BolsaViewModel.getCondicoesGerais("https://static.bank.example/staticCMS/global/img/montra/cartoes/Cartoes_recomendacoesSeguranca.pdf", new ServerResponseListener() {
                            @Override
                            public void taskDone(GenericServerResponse result) {
                                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getCondicoesGeraisTask);

                                ((PrivateHomeActivity) getContext()).hideLoading();

                                ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();

                                if (resultOut != null) {
                                    if (resultOut.getFicheiroComprovativo().exists()) {
                                        Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
                                        IntentUtils.openPdf(getContext(), path);

                                    } else {
                                        GeneralUtils.showErrorMessageBlocking(getContext(),
                                                Literals.getLabel(getContext(), "erro.generico"),
                                                null);
                                    }
                                } else {
                                    GeneralUtils.showErrorMessageBlocking(getContext(),
                                            Literals.getLabel(getContext(), "erro.generico"),
                                            null);
                                }
                            }
                        }), ViewTaskManager.ViewTaskManagerEnum.getCondicoesGeraisTask);
                    }
                });


                // Sized exactly like the document entries, so the card entry lines up with them.
                LinearLayout.LayoutParams lp = (LinearLayout
                        .LayoutParams) ((LinearLayout) viewDocumento).getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.WRAP_CONTENT);
                }

                // Same 15 pixel bottom gap as the document entries.
                lp.setMargins(0, 0, 0, 15);

                if (LayoutUtils.isTablet(getContext()) && isLandscape()) {
                    lp.width = minWidthInt;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewDocumento.setLayoutParams(lp);

                } else {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewDocumento.setLayoutParams(lp);

                }

                // Parameters for the new row, used only when the else branch below creates one.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);

                // Pairing continues from the loop: with an odd document count on a tablet, the
                // card entry joins the last row. With 3 documents it joins row B beside document
                // 2; with 2 documents, a null list or on a phone it opens a new row.
                if (produto.getDocumentos() != null && !(produto.getDocumentos().size() % 2 == 0) && LayoutUtils.isTablet(getContext())) {
                    if (isLandscape()) {
                        LinearLayout.LayoutParams lpvd = (LinearLayout.LayoutParams) ((LinearLayout) viewDocumento).getLayoutParams();
                        lpvd.leftMargin = 20;
                    }
                    // An odd size is at least 1, so the loop above has already created row.
                    assert row != null;
                    row.addView(viewDocumento);

                } else {
                    // This row is built the same way as a document row: orientation, parameters,
                    // attachment to the container, entry, then spacer.
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);

                    if (LayoutUtils.isTablet(getContext()) && !isLandscape()) {
                        row.setOrientation(LinearLayout.VERTICAL);
                    }

                    row.setLayoutParams(lp2);

                    ((LinearLayout) informacoesView.findViewById(R.id.informacoes_slider_montra_detalhe_document_container))
                            .addView(row);
                    row.addView(viewDocumento);

                    // The same empty spacer follows the card entry as follows the first entry of
                    // each document row.
                    LinearLayout tempEmpty = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup
                            .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tempEmpty.setLayoutParams(lp3);
                    tempEmpty.setOrientation(LinearLayout.HORIZONTAL);
                    tempEmpty.setBackgroundColor(Color.GREEN);

                    row.addView(tempEmpty);
                }

            }
        }

    }

    /**
     * Compares the real window sizes, so a square window counts as landscape.
     */
    private boolean isLandscape() {
        return LayoutUtils.getRealWindowHeight(getContext()) <= LayoutUtils.getRealWindowWidth(getContext());
    }

    /**
     * Fixes the root to screenWidth, aligns it to the top and centres it. The code assumes the
     * root and its child 0 are RelativeLayouts and child 2 is a LinearLayout; child 1 is left as
     * inflated.
     */
    public void setLayoutWidth() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, ViewGroup
                .LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        informacoesView.setLayoutParams(lp);
        ((RelativeLayout) informacoesView).setGravity(Gravity.CENTER_HORIZONTAL);


        // Only used by the pre-Jelly Bean branch below, which sets it as the background drawable.
        Drawable drawable = getContext().getResources().getDrawable(R.color.montra_v2_drawer_box);

        // From API 16 the colour resource is applied directly as the background colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            informacoesView.setBackgroundColor(getContext().getResources().getColor(R.color.montra_v2_drawer_box));

        } else {
            informacoesView.setBackgroundDrawable(drawable);

        }

        ViewGroup vg = (ViewGroup) informacoesView;

        // Child 0 is centred horizontally within the root, along with its own content.
        ViewGroup linLayTextViews = (ViewGroup) vg.getChildAt(0);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) linLayTextViews.getLayoutParams();
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linLayTextViews.setLayoutParams(lp2);
        ((RelativeLayout) linLayTextViews).setGravity(Gravity.CENTER_HORIZONTAL);

        // Child 2 shrinks to its content in both dimensions and is centred, so narrow document
        // rows sit in the middle of the panel.
        ViewGroup linLaybody = (ViewGroup) vg.getChildAt(2);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) linLaybody.getLayoutParams();
        lp3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linLaybody.setLayoutParams(lp3);

        ((LinearLayout) linLaybody).setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Requests the document by product code, converted to a string, and document type.
     * GeneralUtils.handleResponse turns the response into a result, and a PDF is opened only when
     * both the result and its document are non-null.
     */
    public void download(final DocumentoProduto documento, final ProdutoCampanha produto) {
        LayoutUtils.showLoading(getContext());

        ViewTaskManager.launchTask(OportunidadesViewModel.downloadDocCartoes(String.valueOf
                (produto.getCodigo()), documento.getTipo(), new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                // Removing the task first frees its key before the loading indicator is hidden and
                // the file opened.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum
                        .OportunidadesMontraCartoesDocumentoDownloadTask);

                LayoutUtils.hideLoading(getContext());

                DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, getContext());

                if (documentoDownloadOut != null && documentoDownloadOut.getDocumento() != null) {
                    IntentUtils.openPdf(getContext(), documentoDownloadOut.getDocumento());
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesDocumentoDownloadTask);
    }

    /**
     * Same flow as download, but it requests a fund document by getCgestCodCmvm under a separate
     * task key.
     */
    public void downloadFundo(final ProdutoCampanha produto) {
        LayoutUtils.showLoading(getContext());

        ViewTaskManager.launchTask(OportunidadesViewModel.downloadDocOportunidadeFundos(produto
                .getCgestCodCmvm(), new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                // Frees the fund download task key before the loading indicator is hidden.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum
                        .OportunidadesFundosDocumentoDownloadTask);

                LayoutUtils.hideLoading(getContext());

                // Opens the PDF only when handleResponse yields a result that holds a document.
                DocumentoDigitalOut documentoDownloadOut = (DocumentoDigitalOut) GeneralUtils.handleResponse(result, getContext());

                if (documentoDownloadOut != null && documentoDownloadOut.getDocumento() != null) {
                    IntentUtils.openPdf(getContext(), documentoDownloadOut.getDocumento());
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.OportunidadesFundosDocumentoDownloadTask);
    }

    /**
     * Returns the root inflated in init; the constructor calls init, so it is set once
     * construction finishes.
     */
    @Override
    public View getView() {
        return informacoesView;
    }

    /**
     * The panel keeps no view state, so there is nothing to save.
     */
    @Override
    public ViewState saveState() {
        return null;
    }

    /**
     * Nothing to restore, matching saveState returning null.
     */
    @Override
    public void loadState(ViewState viewState) {
        return;
    }

    /**
     * Read by init for the 30% entry width; setLayoutWidth reads the field directly.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Returns the stored field, not a context owned by a parent class, so it stays whatever the
     * constructor or setContext last set.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Affects only later lookups, such as those inside click and task callbacks; views already
     * built keep the context they were inflated with.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public ProdutoCampanha getProduto() {
        return produto;
    }

    /**
     * Changes the product used by later document taps, since their listeners call getProduto;
     * entries already built are not rebuilt.
     */
    public void setProduto(ProdutoCampanha produto) {
        this.produto = produto;
    }
}
