/*
 * Builds the horizontal "characteristics" panel for a product detail popup. The popup's type picks
 * the layout: "MontraCartoes" and "Cartao_Credito" use the v2 layout and wire three headings to
 * open drawer views, "poupancas" wires two, and any other type gets no handlers. Then one card per
 * characteristic of the product is added to a horizontal LinearLayout, each card holding a
 * plain-text title and an HTML description in a WebView. Card width and centering depend on screen
 * width, device kind and orientation. All of this runs once from the constructor, so the setters
 * afterwards change fields but rebuild nothing.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Slider que está por defeito para mostrar o slider de informação do 
 * produto ou cartao de credito.
 * 
 * Valida o tipo de produto ou cartao. Pode ser MontraCartoes ou poupancas passivas
 * 
 */
public class PrivMontraSliderCaracteristicasV2 extends PrivSliderWidget {

	private View caracteristicasView;
	private int screenWidth;
	private Context context;
	private ProdutoCampanha produto;
	private CGDTextView tv_vantagens;
	private CGDTextView tv_caracteristicas;
	private CGDTextView tv_informacoes;
	private MontraCartoesDetalhePopupV2 detalhePopupV2;
	
	/**
	 * Constroi um slider que contem informação sobre as caracteristicas, vantages e informação de um determinado produto
	 * passado por constructor. Pode ser produto padrão ou Cartao de Credito.
	 * 
	 * **Pode ser usado na MontraCartoesDetalheV2**
	 * 
	 * @param context - o contexto em que é usado
	 * @param screenWidth - a largura do ecra
	 * @param produto - o produto montra
	 */
	public PrivMontraSliderCaracteristicasV2(Context context,int screenWidth,ProdutoCampanha produto, MontraCartoesDetalhePopupV2 detalhePopupV2) {
		// These fields are set before init because init reads screenWidth, produto and
		// detalhePopupV2, and getContext here returns this.context rather than anything inherited.
		this.screenWidth = screenWidth;
		this.context = context;
		this.produto=produto;
		this.detalhePopupV2 = detalhePopupV2;
		init(context);
	}


	private void init(Context context) {
		LayoutInflater layout = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		// Any type other than the two card types gets the passive layout; getType() must be
		// non-null, as equals is called on it.
		if(!detalhePopupV2.getType().equals("MontraCartoes") && !detalhePopupV2.getType().equals("Cartao_Credito")){
			caracteristicasView = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_detalhe_bottom_slider_caracteristicas_passivas, null);	
		}else{
			caracteristicasView = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_detalhe_bottom_slider_caracteristicas_v2, null);
		}
		
		LinearLayout caracteristicasContainer = (LinearLayout) caracteristicasView.findViewById(R.id.caracteristicas_slider_montra_container_hsv_container);
		// The cast requires the container's parent to produce FrameLayout params; other params
		// would throw ClassCastException.
		FrameLayout.LayoutParams iWlp=(FrameLayout.LayoutParams)caracteristicasContainer.getLayoutParams();
		
		// Either way, the container ends up WRAP_CONTENT wide, so it grows with each card added,
		// and it fills the height.
		if(iWlp==null){
			iWlp = new FrameLayout.LayoutParams(
		    		android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
		    		android.view.ViewGroup.LayoutParams.MATCH_PARENT
		      );
		}else{
			iWlp.width=android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			iWlp.height=android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		}
		
		caracteristicasContainer.setOrientation(LinearLayout.HORIZONTAL);
		caracteristicasContainer.setLayoutParams(iWlp);
		
		
		tv_vantagens = (CGDTextView) caracteristicasView.findViewById(R.id.caracteristicas_slider_montra_detalhe_vant);
		tv_caracteristicas = (CGDTextView) caracteristicasView.findViewById(R.id.caracteristicas_slider_montra_detalhe_carac);
		tv_informacoes = (CGDTextView) caracteristicasView.findViewById(R.id.caracteristicas_slider_montra_detalhe_info);

		
		// Each heading asks the popup to insert the drawer view named by a fixed key.
		if(detalhePopupV2.getType().equals("MontraCartoes") || detalhePopupV2.getType().equals("Cartao_Credito")){
			tv_vantagens.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					detalhePopupV2.insertDrawerView("Vantagens");
				}
			});
			
			tv_caracteristicas.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					detalhePopupV2.insertDrawerView("Caracteristicas");
				}
			});
			
			tv_informacoes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					detalhePopupV2.insertDrawerView("Informacoes");
				}
			});
		}else if(detalhePopupV2.getType().equals("poupancas")){
			
			tv_caracteristicas.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
			
		// Root sizing and background are applied before any cards are added.
		setLayoutWidth();

		// A null or empty characteristics list adds no cards and only shows a long toast.
		if(produto.getProdutoCaracteristicasLista()!=null)
		{
			int numCarac= produto.getProdutoCaracteristicasLista().size();
			if (numCarac>0)
			{
				// Folded card width: tablet landscape screenWidth/2.5 (2000 gives 800), tablet
				// portrait /1.5 (1200 gives 800), phone /1.4 (1080 gives 771, truncated by the
				// cast).
				int cardWidthFolded;
				if(LayoutUtils.isTablet(getContext()))
				{
					if(isLandscape()){
						cardWidthFolded=(int)(screenWidth/2.5);
						// With fewer cards than fit (under 4 in tablet landscape, 3 in portrait, 2
						// on phones), both the content gravity and the container's own layout
						// gravity are centered.
						if(numCarac<4)
						{
							caracteristicasContainer.setGravity(Gravity.CENTER_HORIZONTAL);
							FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams)caracteristicasContainer.getLayoutParams();
							lp.gravity=Gravity.CENTER_HORIZONTAL;
							caracteristicasContainer.setLayoutParams(lp);
						}
					}else{
						cardWidthFolded=(int)(screenWidth/1.5);
	
						if(numCarac<3)
						{
							caracteristicasContainer.setGravity(Gravity.CENTER_HORIZONTAL);
							FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams)caracteristicasContainer.getLayoutParams();
							lp.gravity=Gravity.CENTER_HORIZONTAL;
							caracteristicasContainer.setLayoutParams(lp);
						}
					}
				}else
				{
					cardWidthFolded=(int)(screenWidth/1.4);

			
					if(numCarac<2)
					{
						caracteristicasContainer.setGravity(Gravity.CENTER_HORIZONTAL);
						FrameLayout.LayoutParams lp=(FrameLayout.LayoutParams)caracteristicasContainer.getLayoutParams();
						lp.gravity=Gravity.CENTER_HORIZONTAL;
						caracteristicasContainer.setLayoutParams(lp);
					}
				}
				
				// Items whose key or value is null are skipped silently, so the card count can be
				// lower than numCarac.
				for (int i=0;i<numCarac;i++)
				{
					GenericKeyValueItem caract=produto.getProdutoCaracteristicasLista().get(i);
					if(caract.getItemKey()!=null&&caract.getItemValue()!=null)
					{
						View viewCaracteristica = LayoutInflater.from(getContext()).inflate(R.layout.layout_montra_cartoes_detalhe_caracteristica_v2, null,false);
				    	LinearLayout lLviewCaracteristica = (LinearLayout)(ViewGroup)viewCaracteristica;
				    	lLviewCaracteristica.setOrientation(LinearLayout.VERTICAL);
				    	lLviewCaracteristica.setGravity(Gravity.CENTER_HORIZONTAL);
						// Phones only: the card's second child must be a ScrollView, and it is
						// sized cardWidthFolded wide and cardWidthFolded minus a quarter of the
						// screen tall, e.g. 1080 gives 771 by 501.
						if(!LayoutUtils.isTablet(getContext()))
						{
							ScrollView sv = (ScrollView) lLviewCaracteristica.getChildAt(1);
							sv.setScrollContainer(true);

							LinearLayout.LayoutParams svlp = (LinearLayout.LayoutParams)sv.getLayoutParams();
							
							if(svlp==null)
								svlp= new LinearLayout.LayoutParams( cardWidthFolded, cardWidthFolded-(screenWidth / 2));
							
							svlp.width=cardWidthFolded;
							svlp.height=cardWidthFolded-(screenWidth / 4);

						}
						CGDTextView nomeCaracteristica = (CGDTextView)viewCaracteristica.findViewById(R.id.slider_montra_detalhe_caracteristica_nome);
						WebView descriCaracteristica = (WebView)viewCaracteristica.findViewById(R.id.slider_montra_detalhe_caracteristica_descricao);
						// A fully transparent background lets the panel colour show behind the
						// HTML.
						descriCaracteristica.setBackgroundColor(0x00000000);
						// The item value becomes the card title, while the item key becomes the
						// HTML description body below.
						String nome=caract.getItemValue();

						String descri="";
						
						if(LayoutUtils.isTablet(getContext())){
							// 14pt text on tablets versus 10pt on phones; the key is appended
							// unescaped, so any markup in it is rendered.
							descri="<div style='color:#4C6C9D; font-size:14pt; margin:0; padding:0; font-family: Arial;'>";

						}else{
							descri="<div style='color:#4C6C9D; font-size:10pt; margin:0; padding:0; font-family: Arial;'>";

						}
						
						descri+=caract.getItemKey()+"</div>";
						
						// Html.fromHtml then toString strips tags and decodes entities, so the
						// title shows plain text.
						nomeCaracteristica.setLiteral(Html.fromHtml(nome).toString());
						descriCaracteristica.loadDataWithBaseURL(null, descri, "text/html", "UTF-8", null);
						
				    	caracteristicasContainer.addView(viewCaracteristica);
					}
				}
					
			}
			else
			{
				Toast.makeText(this.getContext(), "De momoento n\u00e3o \u00e9 possossivelvel mostrar as vantagens deste produto!", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(this.getContext(), "De momoento n\u00e3o \u00e9 poss\u00edvel mostrar as vantagens deste produto!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Sizes the root to screenWidth by full height, top-aligned and centered, and paints the
	 * drawer box colour. The root and its first child must both be RelativeLayouts, because both
	 * are cast to RelativeLayout.
	 */
	public void setLayoutWidth(){
	
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		caracteristicasView.setLayoutParams(lp);
		((RelativeLayout)caracteristicasView).setGravity(Gravity.CENTER_HORIZONTAL);

		Drawable drawable = getContext().getResources().getDrawable(R.color.montra_v2_drawer_box);
		// From API 16 the colour is set directly; earlier versions get the colour resource as a
		// background drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			caracteristicasView.setBackgroundColor(getContext().getResources().getColor(R.color.montra_v2_drawer_box));
		}else{
			caracteristicasView.setBackgroundDrawable(drawable);
		}
		
		// The first child holds the heading row, which is centered the same way as the root.
		ViewGroup linLayTextViews = (ViewGroup) ((ViewGroup)caracteristicasView).getChildAt(0);
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) linLayTextViews.getLayoutParams();
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		linLayTextViews.setLayoutParams(lp2);
		((RelativeLayout)linLayTextViews).setGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	private boolean isLandscape(){
		// A square window counts as landscape, because the comparison is height <= width.
		return LayoutUtils.getRealWindowHeight(getContext()) <= LayoutUtils.getRealWindowWidth(getContext());
	}
	
	/**
	 * Returns the generic view Interface
	 */
	@Override
	public View getView() {
		return caracteristicasView;
	}

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		
	}

	public int getScreenWidth() {
		// screenWidth is only read during construction, so setScreenWidth afterwards changes no
		// existing card sizes.
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public Context getContext() {
		// Returns the stored context, which init uses for inflation, resources and device checks.
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ProdutoCampanha getProduto() {
		// setProduto only replaces the field; the cards already built from the earlier product
		// stay as they are.
		return produto;
	}

	public void setProduto(ProdutoCampanha produto) {
		this.produto = produto;
	}
	
	
}
