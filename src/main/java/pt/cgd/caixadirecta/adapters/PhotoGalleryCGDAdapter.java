/*
 * Presents a list of ready-made bitmaps as a picture gallery inside a PhotoGalleryCGDPopup. Each
 * tile shows the bitmap at its position, and tapping it hands that bitmap to the popup's hideAll;
 * the parent popup is cast to that type without a check.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.popups.PhotoGalleryCGDPopup;
import pt.cgd.caixadirecta.ui.PopupView;

public class PhotoGalleryCGDAdapter extends BaseAdapter {

	private List<Bitmap> mLista;
	private Context mContext;
	private PopupView  mParentPopup;

	public PhotoGalleryCGDAdapter(List<Bitmap> Lista, Context context,  final ViewGroup parent, PopupView parentPopup) { 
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
			view = inflater.inflate(R.layout.layout_photo_gallery_item_cgd_popup, null );
			holder = createViewHolder(view, position);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		Bitmap bitmap = mLista.get(position);

		holder.imageview.setImageBitmap(bitmap);
		
		// Set on every bind so a recycled tile sends the bitmap it currently shows.
		holder.imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// v is the thumbnail itself, and findViewById returns the view it is called on
				// when that view's own id matches, so this yields v.
				ImageView imageview =  (ImageView)v.findViewById(R.id.thumbImage);
				
				// setImageBitmap wraps the bitmap in a BitmapDrawable, which makes this cast hold
				// and gives back the bitmap of the tapped tile.
				Bitmap bitmap = ((BitmapDrawable)imageview.getDrawable()).getBitmap();
				
				((PhotoGalleryCGDPopup)mParentPopup).hideAll(bitmap);
			}
		});
		

		return view;
	}

	class ViewHolder {
		ImageView imageview;
	}

	@SuppressLint("NewApi")
	private ViewHolder createViewHolder(View view, int position) {

		final ViewHolder holder = new ViewHolder();
		holder.imageview = (ImageView) view.findViewById(R.id.thumbImage);
		return holder;
	}

}
