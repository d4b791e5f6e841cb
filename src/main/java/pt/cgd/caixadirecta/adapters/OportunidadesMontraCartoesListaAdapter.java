/*
 * Binds a list of ProdutoCampanha to the rows of a product showcase list. getView picks a row
 * layout from the product type and from whether the product's image URL equals "Estruturado", then
 * fills the photo (with a per-type fallback picture), name, caption, rate line and buttons. Detail
 * clicks go to the PrivOportunidadesMontraV2 given through setParentControMontral, so it must be
 * set before a user taps a row. Comparator clicks go to one of two comparators chosen in the
 * constructor. "Estruturado" products get a document button that downloads a PDF on a background
 * thread and posts the result back to the main thread.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.Utils.Utils;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.widgets.PrivComparadorCartoesCredito;
import pt.cgd.caixadirecta.widgets.PrivComparadorPassivas;
import pt.cgd.caixadirecta.widgets.PrivOportunidadesMontraCartoesLista;

/**
 * Adapter customizado para as listas de Produtos do montra Cartoes
 */
public class OportunidadesMontraCartoesListaAdapter extends BaseAdapter {

	/**
	 * Lista de Produtos com as varias informacoes
	 */
	private List<ProdutoCampanha> mLista;

	/**
	 * Contexto 
	 */
	private Context mContext;

	/**
	 * Widget que faz de Main View e contem a listview
	 */
	private PrivOportunidadesMontraCartoesLista mMainView;

	/**
	 * Tipo de produto
	 */
	private String type;

	/** ContentView */
	private ViewGroup mRootView;
	
	/**
	 * Credit card comparator; stays null for the savings types or when no comparator is given.
	 */
	private PrivComparadorCartoesCredito comparador;

	/**
	 * Savings comparator; set only for "poupancas" and "Poupanca_ProdutosEstruturados" with a
	 * non-null comparator, so at most one of the two comparator fields is non-null.
	 */
	private PrivComparadorPassivas comparadorPassivas;

	private PrivOportunidadesMontraV2 parentControMontra;

	/**
	 * Becomes true in getView once the credit card comparator is wired, and nothing sets it back
	 * to false; while true, the savings comparator branch in getView is skipped.
	 */
	private boolean passComparator = false;

	/**
	 * Construtor
	 * @param lista
	 * @param context
	 * @param mainView
	 * @param type
	 * @param comparador
	 */
	public OportunidadesMontraCartoesListaAdapter(List<ProdutoCampanha> lista, Context context, PrivOportunidadesMontraCartoesLista mainView, String type, PrivSliderWidget comparador){
		this.mLista = lista;
		this.mContext = context;
		this.mMainView = mainView;
		this.type = type;
		// type must be non-null here, since equals is called on it. The slider is cast to the
		// subclass that matches the type, so passing the other subclass throws ClassCastException.
		if((type.equals("poupancas") || type.equals("Poupanca_ProdutosEstruturados")) && comparador != null) {
			this.comparadorPassivas = (PrivComparadorPassivas) comparador;
		} else if(comparador != null){
			this.comparador = (PrivComparadorCartoesCredito) comparador;
		}
	}


	/**
	 * Recarregar a lista de acordo com a mainView
	 */
	public void setTransactions(List<ProdutoCampanha> lista, PrivOportunidadesMontraCartoesLista mainView){
		// Replaces the data without calling notifyDataSetChanged, so refreshing the list view is
		// left to the caller.
		this.mLista = lista;
		this.mMainView = mainView;
	}


	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is not called until a list is set.
		return this.mLista != null ? this.mLista.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return this.mLista != null ? this.mLista.get(pos) : null;
	}

	@Override
	public long getItemId(int id) {
		return this.mLista != null ? id : 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {

		//Elemento da lista
		final ProdutoCampanha produto = this.mLista.get(position);

		ViewHolder holder;

		//Verificar se a view já foi criada
		if (view == null) {	
			// The layout is chosen only when a row is inflated. Savings products whose image URL
			// is "Estruturado" use the passivas layout, and every other case uses the cards
			// layout. getImgUrl must be non-null for the savings types.
			if(type.equals("poupancas") || type.equals("Poupanca_ProdutosEstruturados")) {
				if(produto.getImgUrl().equals("Estruturado")) {
					view = LayoutInflater.from(mContext).inflate(R.layout.widget_priv_oportunidades_montra_passivas_lista_item, container, false);
				} else {
					view = LayoutInflater.from(mContext).inflate(R.layout.widget_priv_oportunidades_montra_cartoes_lista_item, container, false);
				}

			}
			else {
				view = LayoutInflater.from(mContext).inflate(R.layout.widget_priv_oportunidades_montra_cartoes_lista_item, container, false);
			}

			//Criar o ViewHolder
			holder = this.createViewHolder(view, position);
			view.setTag(holder);
		} else{
			holder = (ViewHolder) view.getTag();
			//Verificar se a view está corrompida 
			if(holder == null){
				holder = this.createViewHolder(view, position);
			}
		}	 

		// The product's own drawable is applied first; the block below replaces it with a bundled
		// picture only when it is null.
		Drawable img = produto.getnImgDrawable();
		holder.montraProdFoto.setImageDrawable(img);

		if(type == null) type="Cartao_Credito";

		// Fallback by type: a null drawable with type "Cartao_Debito" shows base_montra_cdeb,
		// while "Poupanca_ProdutosEstruturados" matches no branch and gets operacoes_pic_default.
		// "Estruturado" products skip the fallback and keep whatever drawable they carry.
		if(img == null && !produto.getImgUrl().equals("Estruturado")){
			if(type.equals("Cartao_Debito")){
				holder.montraProdFoto.setImageResource(R.drawable.base_montra_cdeb);
			} else
				if(type.equals("Cartao_Credito")){
					holder.montraProdFoto.setImageResource(R.drawable.base_montra_ccred);
				}  else
					if(type.equals("Cartao_Prepago")){
						holder.montraProdFoto.setImageResource(R.drawable.base_montra_cpre);
					} else  if(type.equals("poupancas")){
						holder.montraProdFoto.setImageResource(R.drawable.app_montra_poup);
					}  else {
						holder.montraProdFoto.setImageResource(R.drawable.operacoes_pic_default);
					}
		} else {
			holder.montraProdFoto.setImageDrawable(img);
		}




		holder.nome.setText(produto.getNome());

		// The caption is HTML; it is reduced to plain text, and the row hides the field when there
		// is no caption.
		if(produto.getProductImageCaption() != null) {
			holder.descricao.setText(Html.fromHtml(produto.getProductImageCaption()).toString());
			holder.descricao.setVisibility(View.VISIBLE);
		} else {
			holder.descricao.setVisibility(View.GONE);
		}

		String prefix;

		// Savings and "oportunidade" rows label the rate as TANB and hide the minimum credit
		// limit, while card rows use the TAEG label.
		if(type.equals("poupancas") || type.equals("Poupanca_ProdutosEstruturados") || type.equals("oportunidade")) {
			prefix = Literals.getLabel(mContext, "oportunidades.montra.cartoes.lista.item.tanb.titulo");

			holder.limiteCreditoMinimo.setVisibility(View.GONE);
		}
		else {
			prefix = Literals.getLabel(mContext, "oportunidades.montra.cartoes.lista.item.taeg.titulo");
		}

		// The rate line shows only for credit cards and for non-"Estruturado" "poupancas"
		// products. A taeg of "2,5%" gives the label, a space, then "2,5%"; an empty or null taeg
		// leaves the label followed by a space.
		if(type.equals("Cartao_Credito") || (type.equals("poupancas") && !type.equals("Poupanca_ProdutosEstruturados") && !produto.getImgUrl().equals("Estruturado"))) {
			holder.taeg.setVisibility(View.VISIBLE);
			if(produto.getTaeg() != null && produto.getTaeg().length() > 0) {
				holder.taeg.setText(prefix + " " + produto.getTaeg());
			} else {
				holder.taeg.setText(prefix + " ");
			}

			if(produto.getComparadorLimiteCredMin() != null && produto.getComparadorLimiteCredMin().length() > 0) {
				holder.limiteCreditoMinimo.setText(Literals.getLabel(mContext, "montra.cartoes.credito.comparador.limiteCredMin") + " " + produto.getComparadorLimiteCredMin());
			} else {
				holder.limiteCreditoMinimo.setText(Literals.getLabel(mContext, "montra.cartoes.credito.comparador.limiteCredMin") + " ");
			}


		}
		else {
			holder.taeg.setVisibility(View.GONE);
			holder.limiteCreditoMinimo.setVisibility(View.GONE);
		}
		// Both the detail button and the photo open the same detail popup through
		// parentControMontra. "Estruturado" rows instead hide the detail button and show the
		// document container.
		if(!produto.getImgUrl().equals("Estruturado")) {
			holder.detalhe.setVisibility(View.VISIBLE);
			holder.detalhe.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parentControMontra.loadDetalheCartoesPopupV2(produto, null);
				}
			});
			holder.montraProdFoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parentControMontra.loadDetalheCartoesPopupV2(produto, null);
				}
			});
		}
		else {
			holder.detalhe.setVisibility(View.GONE);
			LinearLayout doc = (LinearLayout) view.findViewById(R.id.buttonContainerEstruturado);
			doc.setVisibility(View.VISIBLE);

			holder.documento.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For "Estruturado" products, the taeg field holds the PDF URL that
					// downloadPdf opens. It runs on a thread of its own, as Android rejects
					// network access on the main thread.
					new Thread() {
						@Override
						public void run() {
							downloadPdf(position);
						}
					}.start();
				}
			});
		}
		// With a credit card comparator, the button adds this row's product to it; without one,
		// the button is hidden here and may be shown again below for the savings comparator.
		if(comparador == null) {
			holder.comparator.setVisibility(View.GONE);
		}
		else {
			passComparator = true;
			holder.comparator.setVisibility(View.VISIBLE);
			holder.comparator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					comparador.addCardToComparator(produto);
				}
			});
		}

		// The savings comparator is wired only when the credit card comparator was not; otherwise
		// the button keeps its credit card listener.
		if(comparadorPassivas == null && !passComparator) {
			holder.comparator.setVisibility(View.GONE);
		}
		else {
			if(!passComparator) {
				holder.comparator.setVisibility(View.VISIBLE);
				holder.comparator.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						comparadorPassivas.addCardToComparator(produto);
					}
				});
			}
		}

		if(produto.isDestaque()) {
			// Featured products show the extra top-aligned badge image; the others hide it.
			TopAlignedImageView img2 = (TopAlignedImageView) view.findViewById(R.id.montraProdFotoDestaque);

			img2.setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.montraProdFotoDestaque).setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Looks up the row's child views once so that recycled rows skip findViewById for them.
	 */
	@SuppressLint("NewApi") 
	private ViewHolder createViewHolder(View view, int position) {
		//Criar o viewHolder
		ViewHolder vHolder = new ViewHolder();

		// Records the position the row was created for; it is not updated when the row is recycled
		// for another position.
		vHolder.index = position;
		//guardar todas as views do layout para nao serem recriadas
		vHolder.montraProdFoto = ((ImageView) view.findViewById(R.id.montraProdFoto));
		vHolder.nome = ((CGDTextView) view.findViewById(R.id.nome));
		vHolder.descricao = ((CGDTextView) view.findViewById(R.id.descricao));

		vHolder.detalhe = ((CGDButton) view.findViewById(R.id.detalhe_button));
		vHolder.comparator =  ((CGDButton) view.findViewById(R.id.comparatorBtn));
		vHolder.taeg = ((CGDTextView) view.findViewById(R.id.taeg));
		vHolder.limiteCreditoMinimo = ((CGDTextView) view.findViewById(R.id.limiteCredMin));
		vHolder.documento = ((CGDButton) view.findViewById(R.id.doc_button));

		return vHolder;
	}

	/**
	 * Classe de ViewHolder
	 *
	 */
	private class ViewHolder{
		public int index;
		public ImageView montraProdFoto;
		public CGDTextView nome;
		public CGDTextView descricao;
		public CGDButton detalhe;
		public CGDButton comparator;
		public CGDTextView taeg;
		public CGDTextView limiteCreditoMinimo;
		public CGDButton documento;
	}

	/**
	 * Reads the PDF URL from the product's taeg. Any exception along the way shows the generic
	 * error message. Runs off the main thread: opening the PDF and the message are posted to it.
	 */
	public void downloadPdf(int position) {
		// Runs on the thread started by the document button; position indexes mLista as it is when
		// the download runs.
		try {
			URL url = new URL(mLista.get(position).getTaeg());
			InputStream response = url.openStream();
			ByteArrayOutputStream fos = new ByteArrayOutputStream();

			int length;
			byte[] buffer = new byte[1024];

			// read returns -1 at end of stream, so the loop copies the whole response into memory
			// 1024 bytes at a time.
			while ((length = response.read(buffer)) > -1) {
				fos.write(buffer, 0, length);
			}
			fos.close();
			response.close();

			// The file lives under the application cache directory with a fixed name, so each
			// download overwrites the previous "estruturado.pdf".
			File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");
			File folder = new File(folderBase, "ComprovativosOperacoes");
			if(!folder.exists()){
				folder.mkdirs();
			}
			File file = new File(folder, "estruturado.pdf");

			Utils.writeStreamToFile(new ByteArrayInputStream(fos.toByteArray()), file);

			ComprovativoOperacaoOut resultOut = new ComprovativoOperacaoOut();
			resultOut.setFicheiroComprovativo(file);
			// If writing produced no file, the generic error is shown instead of trying to open a
			// missing PDF.
			if(resultOut.getFicheiroComprovativo().exists()){
				//Caso o ficheiro exista, enviar o intent
				final Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
				//Enviar o intent
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						IntentUtils.openPdf(mContext, path);
					}
				});
			} else {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						GeneralUtils.showErrorMessageBlocking(mContext, Literals.getLabel(mContext, "erro.generico"), null);
					}
				});
			}

		} catch (Exception e) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					GeneralUtils.showErrorMessageBlocking(mContext, Literals.getLabel(mContext, "erro.generico"), null);
				}
			});
		}
	}

	/**
	 * Carregar a image drawable da oportunidade
	 * @param imgUrl
	 * @return
	 */	
	private Drawable getImageDrawableByUrl(String imgUrl){
		// Rewrites the "/as/" and "/at/" path segments to "/w8/" before loading, so
		// ".../as/img.png" becomes ".../w8/img.png".
		String wImgUrl = imgUrl.replace("/as/", "/w8/").replace("/at/", "/w8/");
		return GeneralUtils.drawableFromUrl(wImgUrl);
	}

	public PrivOportunidadesMontraV2 getParentControMontral() {
		return parentControMontra;
	}


	/**
	 * Must be called before any detail click, because the listeners in getView call
	 * parentControMontra without a null check.
	 */
	public void setParentControMontral(PrivOportunidadesMontraV2 parentControMontral) {
		this.parentControMontra = parentControMontral;
	}
}
