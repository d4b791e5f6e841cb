/*
 * Builds the horizontal advantages strip inside a product detail popup, with one tile per
 * AdvantageModel of the given ProdutoCampanha. The constructor stores its arguments and runs init.
 * Init inflates a single layout, wires the header tabs according to the popup's type, sizes the
 * root through setLayoutWidth and then fills the tile row. Tab taps call
 * detalhePopupV2.insertDrawerView with a section name, so the popup decides which drawer appears.
 * When the product has no advantages, a long toast is shown and the row stays empty.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMontraSliderVantagensV2 extends PrivSliderWidget {

	private int screenWidth;
	private View vantagensView;
	private Context context;
	private ProdutoCampanha produto;
	private String tipoProduto;
	/**
	 * Supplied to the constructor and read in init, so it must be non-null; its type string
	 * decides which tabs respond.
	 */
	private MontraCartoesDetalhePopupV2 detalhePopupV2;
	private CGDTextView tv_vantagens;
	private CGDTextView tv_caracteristicas;
	private CGDTextView tv_informacoes;
	
	public PrivMontraSliderVantagensV2 (Context context, int screenWidth, ProdutoCampanha produto, MontraCartoesDetalhePopupV2 detalhePopupV2) {
				
		// Fields are set before init, which reads screenWidth, produto, detalhePopupV2 and,
		// through getContext, context.
		this.screenWidth = screenWidth;
		this.context = context;
		this.produto = produto;
		this.detalhePopupV2 = detalhePopupV2;
		
		init (context);
	}
		
	private void init (Context context) {
		
		LayoutInflater layout   = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vantagensView  = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_detalhe_bottom_slider_vantagens_v2, null);		
		
		// The container is forced to wrap its content so it widens with each tile; the cast
		// assumes its parent is a FrameLayout.
		final LinearLayout vantagensContainer = (LinearLayout) vantagensView.findViewById(R.id.vantagens_slider_montra_container_hsv_ll);
		FrameLayout.LayoutParams iWlp = (FrameLayout.LayoutParams) vantagensContainer.getLayoutParams();
		if (iWlp == null)
			iWlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		else {
			iWlp.width  = LayoutParams.WRAP_CONTENT;	 
			iWlp.height = LayoutParams.WRAP_CONTENT;	
		}
		vantagensContainer.setOrientation(LinearLayout.HORIZONTAL);
		vantagensContainer.setLayoutParams(iWlp);
		
		
		tv_vantagens = (CGDTextView)vantagensView.findViewById(R.id.vantagens_slider_montra_detalhe_vant);
		tv_caracteristicas = (CGDTextView)vantagensView.findViewById(R.id.vantagens_slider_montra_detalhe_carac);
		tv_informacoes = (CGDTextView)vantagensView.findViewById(R.id.vantagens_slider_montra_detalhe_info);
		
		// For MontraCartoes and Cartao_Credito all three tabs are wired. For poupancas the
		// advantages tab is hidden and the other two are wired. For any other type no tab gets a
		// listener.
		if (detalhePopupV2.getType().equals("MontraCartoes") || detalhePopupV2.getType().equals("Cartao_Credito")) {
			tv_vantagens.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					detalhePopupV2.insertDrawerView("Vantagens");					
				}
			});
			
			tv_caracteristicas.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					detalhePopupV2.insertDrawerView("Caracteristicas");					
				}
			});
			
			tv_informacoes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					detalhePopupV2.insertDrawerView("Informacoes");					
				}
			});
		}
		else if (detalhePopupV2.getType().equals("poupancas")) {
			// GONE removes the tab from layout, so the remaining two tabs close up instead of
			// leaving a gap.
			tv_vantagens.setVisibility(View.GONE);
			tv_caracteristicas.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					detalhePopupV2.insertDrawerView("Caracteristicas");					
				}
			});
			
			tv_informacoes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					detalhePopupV2.insertDrawerView("Informacoes");					
				}
			});
		}
						
		setLayoutWidth();
		
		// Null and empty lists both end in the same toast below.
		if (produto.getProdutoVantagensLista() != null) {
			
			int numVantagens = produto.getProdutoVantagensLista().size();
			
			if ( numVantagens > 0 ) {
								
				int partWidth;
								
				// Tile width is a fraction of screenWidth. For example, tablet landscape at 1920
				// gives (int)(1920/4.5) = 426, tablet portrait at 1200 gives (int)(1200/2.7) =
				// 444, and a phone at 1080 gives (int)(1080/1.3) = 830.
				if ( LayoutUtils.isTablet(getContext()) ) {
					if ( isLandscape() ) {
						
						partWidth  = (int) (screenWidth/4.5);
						// Centring applies under four tiles, so three tiles (1278 px on a 1920
						// screen) are centred while four (1704 px) keep default alignment.
						if ( numVantagens < 4) {
							vantagensContainer.setGravity(Gravity.CENTER_HORIZONTAL);
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
										vantagensContainer.getLayoutParams();
							// Sets gravity on the params applied just above, so the container
							// centres within its FrameLayout parent as well as centring its own
							// children.
							lp.gravity = Gravity.CENTER_HORIZONTAL;
							vantagensContainer.setLayoutParams(lp);
						}	
					}
					else {
						
						partWidth  = (int) (screenWidth/2.7);
						
						// About 2.7 tiles fit in portrait, so one or two tiles are centred.
						if ( numVantagens < 3) {
							vantagensContainer.setGravity(Gravity.CENTER_HORIZONTAL);
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
									vantagensContainer.getLayoutParams();
							lp.gravity = Gravity.CENTER_HORIZONTAL;
							vantagensContainer.setLayoutParams(lp);
						}
					}
				}
				else {
					
					partWidth  = (int) (screenWidth/1.3);
										
					// A phone tile takes about 77% of the width, so only a lone tile is centred.
					if ( numVantagens == 1) {
						vantagensContainer.setGravity(Gravity.CENTER_HORIZONTAL);
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
									vantagensContainer.getLayoutParams();
						lp.gravity = Gravity.CENTER_HORIZONTAL;
						vantagensContainer.setLayoutParams(lp);		
					}	
				}
												
				for ( int i = 0; i < numVantagens; i++) {
					
					AdvantageModel vantagem = (AdvantageModel) produto.getProdutoVantagensLista().get(i);	
					
					// Inflated without a parent, so its root params are unset and new ones of
					// partWidth width are created; the cast assumes the tile root is a
					// LinearLayout.
					View viewVantagem  = LayoutInflater.from(getContext()).inflate(R.layout.layout_montra_cartoes_detalhe_vantagem_v2, null, false);
					LinearLayout.LayoutParams lpll  = (LinearLayout.LayoutParams) ((LinearLayout)viewVantagem).getLayoutParams(); 

					if ( lpll == null )
						lpll = new LinearLayout.LayoutParams(partWidth, LayoutParams.WRAP_CONTENT);
					else
						lpll.width = partWidth;
					
					((LinearLayout)viewVantagem).setOrientation(LinearLayout.VERTICAL);
					
					((LinearLayout)viewVantagem).setLayoutParams(lpll);
					
					TopAlignedImageView imgVantagem =  (TopAlignedImageView) viewVantagem.findViewById (R.id.slider_montra_detalhe_vantagens_img);
					CGDTextView nomeVantagem =  (CGDTextView) viewVantagem.findViewById (R.id.slider_montra_detalhe_vantagens_nome);
					CGDTextView descriVantagem =  (CGDTextView) viewVantagem.findViewById (R.id.slider_montra_detalhe_vantagens_descricao);
					
					
					// Image, title and description are applied as given, with no fallback;
					// Html.fromHtml strips the markup before setLiteral.
					Drawable img = vantagem.getItemImgDrawable();
					imgVantagem.setImageDrawable(img);
					String titulo = vantagem.getItemTitle();
					String descr = vantagem.getItemDescr();					
					nomeVantagem.setLiteral(Html.fromHtml(titulo).toString());
					descriVantagem.setLiteral(Html.fromHtml(descr).toString());					
					
					// Tiles are appended in list order, left to right.
					vantagensContainer.addView(viewVantagem);
				}				
			} else {
				// The toast is raised during construction, so it appears as soon as the widget is
				// built.
				Toast.makeText(getContext(), "De momoento não é possível mostrar as vantagens deste produto!", Toast.LENGTH_LONG).show();
			}			
		} else {
			Toast.makeText(getContext(), "De momoento não é possível mostrar as vantagens deste produto!", Toast.LENGTH_LONG).show();
		}
	}
		
	/**
	 * Sizes the root to screenWidth wide and full parent height, pinned to the top and centred,
	 * applies the drawer box colour, then centres the first child, the tab row. The casts assume
	 * the root and that child are RelativeLayouts.
	 */
	public void setLayoutWidth () {

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
				(screenWidth,LayoutParams.MATCH_PARENT);

		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		vantagensView.setLayoutParams (lp);
		((RelativeLayout)vantagensView).setGravity(Gravity.CENTER_HORIZONTAL);

		Drawable drawable = getContext().getResources().getDrawable(R.color.montra_v2_drawer_box);
		// On API 16 and above the colour resource is applied directly; older versions use the
		// drawable loaded above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			vantagensView.setBackgroundColor (getContext().getResources().getColor(R.color.montra_v2_drawer_box));
		} else {
			vantagensView.setBackgroundDrawable (drawable);
		}

		ViewGroup linLayTextViews = (ViewGroup) ((ViewGroup) vantagensView).getChildAt(0);

		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)
			linLayTextViews.getLayoutParams();
		
		// Adding a rule to the existing params keeps the rules the layout already gave the tab
		// row.
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		linLayTextViews.setLayoutParams(lp2);
		((RelativeLayout)linLayTextViews).setGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	/**
	 * A square window counts as landscape, because the test is height <= width.
	 */
	private boolean isLandscape () {
		
		return LayoutUtils.getRealWindowHeight(getContext()) <= LayoutUtils.getRealWindowWidth(getContext());
	}
	
	@Override
	public View getView() {
		return vantagensView;
	}

	/**
	 * No state is kept to save, and loadState ignores its argument.
	 */
	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState state) {}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ProdutoCampanha getProduto() {
		return produto;
	}

	/**
	 * Tiles were built from the product given to the constructor, so replacing it here does not
	 * change the strip already shown.
	 */
	public void setProduto(ProdutoCampanha produto) {
		this.produto = produto;
	}

	public String getTipoProduto() {
		return tipoProduto;
	}

	public void setTipoProduto(String tipoProduto) {
		this.tipoProduto = tipoProduto;
	}	
}
