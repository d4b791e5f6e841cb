/*
 * Shows the user's frequent operations as a gallery of square thumbnails with captions. getView
 * decodes each item's stored image, falling back to the activity's default picture when there are
 * no bytes and to its error picture when decoding fails. It then scales the image to a square
 * whose side is the activity's default image width. Tapping a tile asks the parent popup to open
 * the view for that operation's type code. The Context must be a PrivateHomeActivity and the
 * parent popup an OperacoesFrequentesPopupView, since both are cast without checks.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.popups.OperacoesFrequentesPopupView;
import pt.cgd.caixadirecta.ui.PopupView;

public class PhotoGalleryAdapter extends BaseAdapter {

	private List<OperacaoFrequenteItemImagem> mLista;
	private Context mContext;
	private PopupView  mParentPopup;

	public PhotoGalleryAdapter(List<OperacaoFrequenteItemImagem> Lista, Context context,  final ViewGroup parent, PopupView parentPopup) { 
		mLista = Lista;
		mContext = context;
		mParentPopup = parentPopup;
	}

	@Override
	public int getCount() {
		return mLista != null ? mLista.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mLista != null ? mLista.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mLista != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view = convertView;
		if (view == null) {

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_privtop_operacoes_frequentes_item, null );
			holder = createViewHolder(view, position);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final OperacaoFrequenteItemImagem operacaoFrequenteImagem = mLista.get(position);
		Bitmap bitmap;
		byte[] photo = operacaoFrequenteImagem.getImagem();
		// Null or zero-length bytes both select the default image; only non-empty bytes are
		// decoded.
		if (photo !=null && photo.length>0) {
			bitmap = convertByteToBitmap(operacaoFrequenteImagem.getImagem());	
		} else {
			bitmap = scaleImageBitmap(((PrivateHomeActivity)mContext).getOperacoesFrequentesImageDefault());
		}		
		holder.imageview.setImageBitmap(bitmap);
		holder.textView.setText(operacaoFrequenteImagem.getDescritivoOperacao());
		// The caption width equals the thumbnail side, so text wraps under the image instead of
		// widening the tile.
		holder.textView.setWidth(((PrivateHomeActivity)mContext).getImageWidthDefault());
		
		
		
		
		// The listener is replaced on every bind, so a recycled tile always opens the item it
		// currently shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((OperacoesFrequentesPopupView)mParentPopup).goToView(operacaoFrequenteImagem.getCodigoTipoOperacao(), operacaoFrequenteImagem);
			}

		});


		return view;
	}

	class ViewHolder {
		TextView textView;
		ImageView imageview;
	}

	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View view, int position) {

		final ViewHolder holder = new ViewHolder();
		holder.textView = (TextView) view.findViewById(R.id.thumbText);
		holder.imageview = (ImageView) view.findViewById(R.id.thumbImage);
		return holder;
	}

	private Bitmap convertByteToBitmap(byte[] photo) {
		Bitmap photoBM = BitmapFactory.decodeByteArray(photo , 0 ,photo.length);   
		
		// decodeByteArray returns null for bytes it cannot decode; the error picture is then
		// scaled like any other image.
		if(photoBM == null ){
			photoBM =  ((PrivateHomeActivity)mContext).getOperacoesFrequentesImageDefaultError();
		}

		return scaleImageBitmap(photoBM);
	}
	
	/**
	 * Scales to width by width with filtering, e.g. a 300x200 photo with default width 120 gives a
	 * 120x120 bitmap, so the aspect ratio is not kept.
	 */
	private Bitmap scaleImageBitmap(Bitmap photoBM) {
		int width = ((PrivateHomeActivity)mContext).getImageWidthDefault();
		return  Bitmap.createScaledBitmap(photoBM, width, width, true);
	}
}
