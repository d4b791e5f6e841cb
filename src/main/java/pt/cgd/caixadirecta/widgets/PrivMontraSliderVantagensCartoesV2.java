/*
 * Builds a horizontal strip of advantage tiles for one card type, to be shown as a slider widget.
 * The constructor stores its arguments and runs init. Init inflates one of three layouts according
 * to the card type, wires the two header links that lead to the other card types, sizes the root
 * through setLayoutWidth and then adds one tile per AdvantageModel. Taps on those links call back
 * into montraCartoesV2, which is only set through setMontraCartoesV2 after construction, so it
 * must be set before the user can tap.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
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

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoesV2;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMontraSliderVantagensCartoesV2 extends PrivSliderWidget {

	/**
	 * Pixel width given to the root view, and the base for each tile width. A later setScreenWidth
	 * only reaches the root if setLayoutWidth runs again; tiles already added keep their width.
	 */
	private int screenWidth;
	private View vantCartoesView;
	/**
	 * getContext is overridden to return this field, so every inflation and resource lookup in
	 * init uses the context passed to the constructor.
	 */
	private Context context;
	/**
	 * Expected to be Cartao_Credito, Cartao_Debito or Cartao_Prepago; it picks both the layout and
	 * which header links get listeners.
	 */
	private String tipoCartao;
	private CGDTextView tv_credito;
	private CGDTextView tv_debito;
	private CGDTextView tv_pre_pagos;
	/**
	 * Null until setMontraCartoesV2 is called; the link listeners read it only at tap time.
	 */
	private PrivOportunidadesMontraCartoesV2 montraCartoesV2;
	private List<AdvantageModel> listaVantagens;

	public PrivMontraSliderVantagensCartoesV2 (Context context, int screenWidth, List<AdvantageModel> listaVantagens, String tipoCartao) {
				
		// Fields are assigned before init because init reads screenWidth, tipoCartao,
		// listaVantagens and, through getContext, context.
		this.screenWidth = screenWidth;
		this.context = context;
		this.listaVantagens = listaVantagens;
		this.tipoCartao = tipoCartao;
		init (context);
	}
		
	private void init (Context context) {
		
		LayoutInflater layout   = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);					
		// Each card type has its own layout, and each must contain the container id and the three
		// header link ids looked up below.
		if(tipoCartao.equals("Cartao_Credito")) {
			vantCartoesView  = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_bottom_slider_vantagens_cartoes_credito_v2, null);	
		}
		else if(tipoCartao.equals("Cartao_Debito")) {
			vantCartoesView  = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_bottom_slider_vantagens_cartoes_debito_v2, null);
		}
		else if(tipoCartao.equals("Cartao_Prepago")) {
			vantCartoesView  = layout.inflate(R.layout.view_priv_oportunidades_montra_cartoes_bottom_slider_vantagens_cartoes_prepagos_v2, null);	
		}
		
		final LinearLayout vantCartoesContainer = (LinearLayout) vantCartoesView.findViewById(R.id.botom_slider_cartoes_container_hsv_ll);
		// Forces the container to wrap its content so it widens as tiles are added; the cast
		// assumes its parent is a FrameLayout.
		FrameLayout.LayoutParams iWlp = (FrameLayout.LayoutParams) vantCartoesContainer.getLayoutParams();
		if (iWlp == null)
			iWlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		else {
			iWlp.width  = LayoutParams.WRAP_CONTENT;	 
			iWlp.height = LayoutParams.WRAP_CONTENT;	
		}
		vantCartoesContainer.setOrientation(LinearLayout.HORIZONTAL);
		vantCartoesContainer.setLayoutParams(iWlp);
		
		
		tv_credito = (CGDTextView)vantCartoesView.findViewById(R.id.botom_slider_cartoes_header_menu_link1);
		tv_debito = (CGDTextView)vantCartoesView.findViewById(R.id.botom_slider_cartoes_header_menu_link2);
		tv_pre_pagos = (CGDTextView)vantCartoesView.findViewById(R.id.botom_slider_cartoes_header_menu_link3);
		
		// Only the two links that lead to other card types get listeners; the link for the current
		// type gets none.
		if(tipoCartao.equals("Cartao_Credito")) {
			tv_debito.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					montraCartoesV2.insertDrawerView("Cartao_Debito");					
				}
			});
			
			tv_pre_pagos.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					montraCartoesV2.insertDrawerView("Cartao_Prepago");					
				}
			});
		}
		else if(tipoCartao.equals("Cartao_Debito")) {
			tv_credito.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {					
					montraCartoesV2.insertDrawerView("Cartao_Credito");					
				}
			});
			
			tv_pre_pagos.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {		
					montraCartoesV2.insertDrawerView("Cartao_Prepago");					
				}
			});
		}
		else if(tipoCartao.equals("Cartao_Prepago")) {
			tv_credito.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {		
					montraCartoesV2.insertDrawerView("Cartao_Credito");					
				}
			});
			
			tv_debito.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {		
					montraCartoesV2.insertDrawerView("Cartao_Debito");					
				}
			});
		}	
								
		// Sizing runs before tiles are added and touches only the root and its first child, not
		// the tile container.
		setLayoutWidth();
		
		// A null or empty list leaves the container empty without any message.
		if (listaVantagens != null) {
			
			int numVantagens = listaVantagens.size();
			
			if ( numVantagens > 0 ) {
																
				int partWidth;
								
				// Tile width is a fraction of screenWidth chosen by device and orientation. For
				// example, tablet landscape at 1920 gives (int)(1920/4.5) = 426, tablet portrait
				// at 1200 gives (int)(1200/2.6) = 461, and a phone at 1080 gives (int)(1080/1.4) =
				// 771.
				if ( LayoutUtils.isTablet(getContext()) ) {
					if ( isLandscape() ) {
						partWidth  = (int) (screenWidth/4.5);
						
						// With fewer than five tiles the row is centred, since four tiles at 426
						// px (1704 px) still fit inside 1920. Centring is applied both through the
						// container's own gravity and through its gravity within the FrameLayout
						// parent.
						if ( numVantagens < 5) {
							vantCartoesContainer.setGravity(Gravity.CENTER_HORIZONTAL);
							// Reuses the params set above, which are non-null here, so no null
							// check is needed.
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
										vantCartoesContainer.getLayoutParams();
							lp.gravity = Gravity.CENTER_HORIZONTAL;
							vantCartoesContainer.setLayoutParams(lp);
						}	
					}
					else {
						partWidth  = (int) (screenWidth/2.6);
						
						// About 2.6 tiles fit in portrait, so only one or two tiles are centred.
						if ( numVantagens < 3) {
							vantCartoesContainer.setGravity(Gravity.CENTER_HORIZONTAL);
							FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
									vantCartoesContainer.getLayoutParams();
							lp.gravity = Gravity.CENTER_HORIZONTAL;
							vantCartoesContainer.setLayoutParams(lp);		
						}
					}
				}
				else {
					partWidth  = (int) (screenWidth/1.4);
					
					// A phone tile takes about 71% of the width, so only a single tile is centred.
					if ( numVantagens == 1) {
						vantCartoesContainer.setGravity(Gravity.CENTER_HORIZONTAL);
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) 
									vantCartoesContainer.getLayoutParams();
						lp.gravity = Gravity.CENTER_HORIZONTAL;
						vantCartoesContainer.setLayoutParams(lp);		
					}	
				}
												
				for ( int i = 0; i < numVantagens; i++) {
					
					AdvantageModel vantagem = listaVantagens.get(i);	
					
					// The tile is inflated without a parent, which leaves its root params unset,
					// so new ones with partWidth are made; the cast assumes the tile layout's root
					// is a LinearLayout.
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
					
					
					Drawable img = vantagem.getItemImgDrawable();
					String titulo = vantagem.getItemTitle();
					String descr = vantagem.getItemDescr();							
					
					// Missing values get fallbacks: a default drawable for the image and the
					// placeholder (vazio) for empty text. Non-empty text is parsed as HTML and
					// reduced to plain text, e.g. <b>Seguro</b> becomes Seguro.
					if(img == null)
						imgVantagem.setImageResource(R.drawable.privhome_cross_closer_round_dark_blue);
					else
						imgVantagem.setImageDrawable(img);
					if (titulo == null || titulo.equals(""))						
						nomeVantagem.setLiteral("(vazio)");
					else
						nomeVantagem.setLiteral(Html.fromHtml(titulo).toString());
					if (descr == null || descr.equals(""))						
						descriVantagem.setLiteral("(vazio)");
					else
						descriVantagem.setLiteral(Html.fromHtml(descr).toString());							
				
					// Tiles are appended in list order, left to right.
					vantCartoesContainer.addView(viewVantagem);
				}				
			}			
		}
	}
		
	/**
	 * Sizes the root to exactly screenWidth wide and full parent height, pinned to the top and
	 * centred, with the drawer box colour as background, then centres its first child, the header
	 * row. The casts assume the root and that child are RelativeLayouts.
	 */
	@SuppressLint("NewApi")
	public void setLayoutWidth () {

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
				(screenWidth,LayoutParams.MATCH_PARENT);

		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		vantCartoesView.setLayoutParams (lp);
		((RelativeLayout)vantCartoesView).setGravity(Gravity.CENTER_HORIZONTAL);

		Drawable drawable = getContext().getResources().getDrawable(R.color.montra_v2_drawer_box);
		// setBackground needs API 16; older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			vantCartoesView.setBackground (getContext().getResources().getDrawable(R.color.montra_v2_drawer_box));
		} else {
			vantCartoesView.setBackgroundDrawable (drawable);
		}

		ViewGroup linLayTextViews = (ViewGroup) ((ViewGroup) vantCartoesView).getChildAt(0);

		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)
			linLayTextViews.getLayoutParams();
		
		// Adding a rule to the existing params keeps any rules the layout already gave the header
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
		return vantCartoesView;
	}

	/**
	 * The widget keeps no state to save, and loadState ignores its argument.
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

	public PrivOportunidadesMontraCartoesV2 getMontraCartoesV2() {
		return montraCartoesV2;
	}

	public void setMontraCartoesV2(PrivOportunidadesMontraCartoesV2 montraCartoesV2) {
		this.montraCartoesV2 = montraCartoesV2;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
