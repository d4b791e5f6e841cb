package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import pt.cgd.caixadirecta.views.PrivOportunidadesDetalhes;
import pt.cgd.caixadirecta.widgets.PrivOportunidadesDetalhesItem;

/**
 * Adapter da lista de detalhes das oportunidades
 *
 */
public class OportunidadesDetalhesListAdapter extends BaseAdapter {

	/** Contexto do adapter */
	private Context mContext;

	/** Produto Campanha */
	private ProdutoCampanha mProdutoCampanha;

	/** Lista dos detalhes das oportunidades */
	private List<PrivOportunidadesDetalhesItem> mOportunidadesDetalhes;

	/** ViewHolder para guardar os widgets da lista de modo a que não sejam recriados */
	private ViewHolder mHolder;

	/** Id da campanha */
	private int mIdCampanha;

	/** Listener dos botoes */
	private PrivOportunidadesDetalhes.OnOportunidadesButtonClickListener mOnOportunidadesButtonClickListener;
	
	
	/**
	 * Construtor
	 * @param context
	 * @param onOportunidadesButtonClickListener
	 */
	public OportunidadesDetalhesListAdapter(Context context, PrivOportunidadesDetalhes.OnOportunidadesButtonClickListener onOportunidadesButtonClickListener){
		this.mContext = context;

		this.mOnOportunidadesButtonClickListener = onOportunidadesButtonClickListener;
	}


	/**
	 * A null list is accepted and shows as empty. notifyDataSetChanged makes the list rebind its
	 * rows with the new data.
	 */
	public void setOportunidadesDetalhesList(List<PrivOportunidadesDetalhesItem> oportunidadesDetalhes){
		this.mOportunidadesDetalhes = oportunidadesDetalhes;
		this.notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return this.mOportunidadesDetalhes != null ? this.mOportunidadesDetalhes.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return this.mOportunidadesDetalhes != null ? this.mOportunidadesDetalhes.get(pos) : null;
	}

	@Override
	public long getItemId(int id) {
		return this.mOportunidadesDetalhes != null ? id : 0;
	}


	@Override
	public View getView(int pos, View view, ViewGroup parent) {

		//Verificar se a view já foi criada
		if (view == null) {	
	        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_privhome_oportunidades_detalhes_item, null);
			
			//Criar o ViewHolder
			mHolder = this.createViewHolder(view);
			// The holder is kept in the view's tag so recycled rows skip the findViewById calls.
			view.setTag(mHolder);
		
		} else{
			mHolder = (ViewHolder) view.getTag();
			//Verificar se a view está corrompida 
			if(mHolder == null){
				// A recycled view with no tag gets its holder rebuilt from its children.
				mHolder = this.createViewHolder(view);
			}
		}	
		
		//View da operação
		PrivOportunidadesDetalhesItem oportunidadesDetalhesItem = mOportunidadesDetalhes.get(pos);
		
		// These are adapter fields, not locals, so they hold the row bound most recently. The
		// click listeners use the final copies below, which belong to this row.
		this.mProdutoCampanha = oportunidadesDetalhesItem.getProduto();
		this.mIdCampanha = oportunidadesDetalhesItem.getIdCampanha();   //get idCampanha
		final ProdutoCampanha produtoCampanha = this.mProdutoCampanha;
		final int idCampanha = this.mIdCampanha;


		//HEADER
		mHolder.mOportunidadeTitle.setText(mProdutoCampanha.getNome());

		//DESCRIPTION IMAGE
		mHolder.mOportunidadeImage.setImageDrawable(this.getImageDrawableByUrl(mProdutoCampanha.getImgUrl()));
		
		//DESCRIPTION CONTENT
		this.setDescricaoProduto(mProdutoCampanha);
		
		//FOOTER
		mHolder.mFinButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click does nothing when the product has no FIN.
				if(produtoCampanha.isFinAvailable()){ 
					LayoutUtils.showLoading(mContext);
					
					//Efectuar o download do fin
					OportunidadesViewModel.downloadFin(String.valueOf(produtoCampanha.getId()), String.valueOf(idCampanha), new ServerResponseListener() { 
						
						@Override
						public void taskDone(GenericServerResponse result) {
							//Verificar se o pedido ocorreu sem erros
							if(result.getMessageResult().equals("")){
								//Carregar o ficheiro FIN para o perfil de leitura
								DownloadFinOut fin = (DownloadFinOut) result.getOutResult();
								// An empty message result means success. The out result is then a
								// DownloadFinOut, and its file is opened as a PDF.
								IntentUtils.openPdf(mContext, Uri.fromFile(fin.getFicheiroFIN()));
							
							} else if(mOnOportunidadesButtonClickListener != null) {								
								// The server message goes to the listener. With no listener, the
								// error is not shown.
								mOnOportunidadesButtonClickListener.onButtonClickListener(result.getMessageResult());
							}
							// Loading is hidden on both the success and the error path.
							LayoutUtils.hideLoading(mContext);
						}
					});
				}
			}
		});

		mHolder.mDetalhesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//Carregar o popup do detalhe da oportunidade
				OportunidadePopup popup = new OportunidadePopup(mContext, produtoCampanha.getId(), idCampanha);
				// The popup gets the product content before it is shown.
				popup.setPopupContent(produtoCampanha);
				popup.show();
			}
		});

		//Devolver a nova view
		return view;
	}


	/**
	 * Construir a descricao do produto 
	 */
	private void setDescricaoProduto(ProdutoCampanha produtoCampanha){
		// Description views are appended to mOportunidadeDescription in the order the HTML
		// structure gives them. Content types other than NEWLINE and TEXT add nothing.
		String[] conteudo;

		this.mHolder.mOportunidadeDescription.removeAllViews();

		//Criar uma descricao formatada com quebras de linha
		for(HtmlContentType htmlContentType: produtoCampanha.getDescricaoEstruturaHtml()){
			// NEWLINE becomes an empty full-width block 15 pixels high that acts as a spacer.
			if(htmlContentType.getTipoConteudo().equals(HtmlContentType.ContentType.NEWLINE)){
				//Criar a view do separador
				LinearLayout separator = new LinearLayout(this.mContext);
				separator.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						15));
				separator.setOrientation(LinearLayout.VERTICAL);
				//Adicionar o separador
				this.mHolder.mOportunidadeDescription.addView(separator);
			} else if(htmlContentType.getTipoConteudo().equals(HtmlContentType.ContentType.TEXT)){
				//Se for uma descricao com titulo e valor
				conteudo  = htmlContentType.getConteudo().split(":", 2);
				//Adicionar apenas o titulo
				mHolder.mOportunidadeDescription.addView(this.createTitle(conteudo[0]));
				//Se o conteudo tiver algum texto a seguir ao ':', adicionar aminda esse valor
				if(conteudo.length > 1){
					// "Prazo: 12 meses" splits into title "Prazo" and value " 12 meses". The value
					// is trimmed in createText and keeps any further colons, as in "Horário: 9:00".
					mHolder.mOportunidadeDescription.addView(this.createText(conteudo[1]));
				}
			} 
		}

		//Adicionar a taeg ao fim
		mHolder.mOportunidadeDescription.addView(this.createTitle(Literals.getLabel(mContext, "oportunidades.detalhes.taxa")));
		// The TAEG label and value are always added last, even when the structure is empty.
		mHolder.mOportunidadeDescription.addView(this.createText(produtoCampanha.getTaeg()));
		}


	/**
	 * Metodo que permite criar um titulo para a descricao de acordo com o template
	 * @param title
	 * @return
	 */
	private TextView createTitle(String title){
		// A null title becomes empty text.
		title = title == null ? "" : title;
		//Nova textview
		TextView titleView = new TextView(this.mContext);
		//Setar os parametros iniciais
		titleView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		//Cor do texto
		titleView.setTextColor(Color.rgb(136, 136, 136));
		//Tamanho do texto
		titleView.setTextSize(13f);
		//Texto
		titleView.setText(title);
	
		return titleView;
	}


	/**
	 * Metodo que permite criar um texto para a descricao de acordo com o template
	 * @param text
	 * @return
	 */
	private TextView createText(String text){
		// A null text becomes empty. It is then trimmed, so an all-space value shows as empty.
		text = text == null ? "" : text;
		//Nova textview
		TextView textView = new TextView(this.mContext);
		//Setar os parametros iniciais
		textView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		//Cor do texto
		textView.setTextColor(Color.rgb(99, 99, 99));
		//Tamanho do texto
		textView.setTextSize(13f);
		//Texto em negrito
		SpannableString spanString = new SpannableString(text.trim());
		StyleSpan s = new StyleSpan(Typeface.BOLD);
		// The bold span covers the whole trimmed string, from 0 to its length.
		spanString.setSpan(s, 0, spanString.length(), 0);
		textView.setText(spanString);

		return textView;
	}

	/**
	 * Construir o ViewHolder para que as views nao sejam recriadas
	 * @param view
	 * @return
	 */
	private ViewHolder createViewHolder(View view) {
		// Looks up the row's widgets once so later binds reuse them.
		ViewHolder vHolder = new ViewHolder();

		vHolder.mOportunidadeTitle = (CGDTextView) view.findViewById(R.id.privhome_oportunidades_title);
		vHolder.mOportunidadeImage = (ImageView) view.findViewById(R.id.oportunidades_detalhes_imagem);
		vHolder.mOportunidadeDescription = (LinearLayout) view.findViewById(R.id.oportunidades_detalhes);
		vHolder.mFinButton = (CGDButton) view.findViewById(R.id.oportunidade_catalogo_button);
		vHolder.mDetalhesButton = (CGDButton) view.findViewById(R.id.oportunidade_detalhe_button);

		return vHolder;
	}

	
	/****************************
	 * Class ViewHolder                                   
	 ****************************/
	private class ViewHolder{

		/*** HEADER ***/
		/** Titulo da oportunidade */
		public CGDTextView mOportunidadeTitle;

		
		/*** CONTENT ***/
		/** Imagem da oportunidade */
		public ImageView mOportunidadeImage;

		/** Detalhes da oportunidade */
		public LinearLayout mOportunidadeDescription;

		
		/*** FOOTER ***/
		/** Botao fin */
		public CGDButton mFinButton;
		
		/** Detalhes button */
		public CGDButton mDetalhesButton;
	}
	
	

	/**
	 * Carregar a image drawable da oportunidade
	 * @param imgUrl
	 * @return
	 */	
	private Drawable getImageDrawableByUrl(String imgUrl){
		// Swaps the "/as/" and "/at/" path segments for "/w8/" before loading. For example,
		// "x/as/a.png" becomes "x/w8/a.png". imgUrl must be non-null.
		String wImgUrl = imgUrl.replace("/as/", "/w8/").replace("/at/", "/w8/");
		return GeneralUtils.drawableFromUrl(wImgUrl);
	}




}
