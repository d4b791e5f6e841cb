/*
 * Builds one opportunity product card with a title, an image, a description assembled from
 * structured content, and two buttons. All content comes from the ProdutoCampanha passed to the
 * three-argument constructor, and init reads it at once. The first button downloads the product's
 * FIN file for this campaign and opens it in a PDF viewer; the second opens OportunidadePopup with
 * the product. The description is built by walking the product's content items and adding spacers,
 * title rows and bold value rows to a container, followed by an optional rate row.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadFinOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.Model.InOut.Types.HtmlContentType;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.OportunidadePopup;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivOportunidadesDetalhesItem extends RelativeLayout {

    private CGDTextView mOportunidadeTitle;
    private ImageView mOportunidadeImage;
    private LinearLayout mOportunidadeDescription;
    private CGDButton mFinButton;
    private CGDButton mDetalhesButton;
    /**
     * Kept for inflating the layout, for creating child views and for use inside the click
     * callbacks.
     */
    private Context mContext;
    private ProdutoCampanha mProduto;
    private int mIdCampanha;

    public PrivOportunidadesDetalhesItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PrivOportunidadesDetalhesItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * The product and campaign id are stored before init, which reads the product straight away.
     */
    public PrivOportunidadesDetalhesItem(Context context, ProdutoCampanha produto, int idCampanha) {
        super(context);
        mProduto = produto;
        this.mIdCampanha = idCampanha;
        mContext = context;
        init();
    }

    /**
     * A value row: darker grey than titles, 13 sp, with the text trimmed and a bold span over its
     * full length.
     */
    private TextView createText(String textText) {
        TextView text = new TextView(mContext);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(layoutparams);
        text.setTextColor(Color.rgb(99, 99, 99));
        text.setTextSize(13);

        SpannableString spanString = new SpannableString(textText.trim());
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
        text.setText(spanString);
        return text;
    }

    /**
     * A title row: lighter grey and not bold, with the text left untrimmed.
     */
    private TextView createTitle(String textTitle) {
        TextView title = new TextView(mContext);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(layoutparams);
        title.setTextColor(Color.rgb(136, 136, 136));
        title.setTextSize(13);
        title.setText(textTitle);
        return title;
    }

    public int getIdCampanha() {
        return mIdCampanha;
    }

    public ProdutoCampanha getProduto() {
        return mProduto;
    }

    private void init() {
        //Get Layout Inflater View
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.layout_privhome_oportunidades_detalhes_item, this);

        mOportunidadeTitle = ((CGDTextView) findViewById(R.id.privhome_oportunidades_title));
        mOportunidadeTitle.setText(mProduto.getNome());
        mOportunidadeImage = ((ImageView) findViewById(R.id.oportunidades_detalhes_imagem));
        // The image is fetched after the URL rewrite in getImageDrawableByUrl.
        mOportunidadeImage.setImageDrawable(getImageDrawableByUrl(mProduto.getImgUrl()));

        mOportunidadeDescription = ((LinearLayout) findViewById(R.id.oportunidades_detalhes));
        setDescricaoProduto();

        mFinButton = ((CGDButton) findViewById(R.id.oportunidade_catalogo_button));
        mFinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no FIN is available, taps do nothing and no loader is shown.
                if (mProduto.isFinAvailable()) {
                    LayoutUtils.showLoading(mContext);
                    OportunidadesViewModel.downloadFin(String.valueOf(mProduto.getId()),
                            String.valueOf(mIdCampanha), new ServerResponseListener() {
                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    // On success the returned file is opened by its file URI; the
                                    // loader is hidden whatever the outcome.
                                    if (result.getMessageResult().equals("")) {

                                        //Get Out result
                                        DownloadFinOut fin = (DownloadFinOut) result.getOutResult();
                                        //Launch Intent PDF Viewer with File URI
                                        IntentUtils.openPdf(mContext, Uri.fromFile(fin.getFicheiroFIN()));
                                    }
                                    LayoutUtils.hideLoading(mContext);
                                }
                            });
                }
            }
        });

        mDetalhesButton = ((CGDButton) findViewById(R.id.oportunidade_detalhe_button));
        mDetalhesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new popup for this product and campaign.
                OportunidadePopup popup = new OportunidadePopup(mContext, mProduto.getId(), mIdCampanha);
                popup.setPopupContent(mProduto);
                popup.show();
            }
        });
    }

    /**
     * Rows are appended in content order and existing rows are never cleared; the method is called
     * only from init.
     */
    private void setDescricaoProduto() {
        List<HtmlContentType> estruturaDescricao = mProduto.getDescricaoEstruturaHtml();
        for (HtmlContentType htmlContentType : estruturaDescricao) {
            // NEWLINE becomes a 15-pixel-high spacer. TEXT is split at its first colon: the first
            // part is a title and the rest a value, further colons included. "Taxa: 2%: extra"
            // gives title "Taxa" and value "2%: extra". Text without a colon gives only a title.
            // Other content types add nothing.
            if (htmlContentType.getTipoConteudo().equals(HtmlContentType.ContentType.NEWLINE)) {
                LinearLayout separator = new LinearLayout(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        15);
                separator.setLayoutParams(lp);
                separator.setOrientation(LinearLayout.VERTICAL);
                mOportunidadeDescription.addView(separator);
            } else if (htmlContentType.getTipoConteudo().equals(HtmlContentType.ContentType.TEXT)) {
                String[] conteudo = htmlContentType.getConteudo().split(":", 2);
                mOportunidadeDescription.addView(createTitle(conteudo[0]));
                if (conteudo.length > 1) {
                    mOportunidadeDescription.addView(createText(conteudo[1]));
                }
            }
        }

        // When getTaeg returns null, the rate row is skipped; any other value, even an empty one,
        // adds a label from Literals followed by the value row.
        if (mProduto.getTaeg() != null) {
            mOportunidadeDescription.addView(createTitle(Literals.getLabel(mContext, "oportunidades.detalhes.taxa")));
            mOportunidadeDescription.addView(createText(mProduto.getTaeg()));
        }
    }

    /**
     * Every "/as/" and "/at/" segment becomes "/w8/", so ".../img/as/p.png" turns into
     * ".../img/w8/p.png". A URL containing neither is fetched unchanged.
     */
    private Drawable getImageDrawableByUrl(String url) {
        //Get image with w8
        return GeneralUtils.drawableFromUrl(url.replace("/as/", "/w8/").replace("/at/", "/w8/"));
    }
}
