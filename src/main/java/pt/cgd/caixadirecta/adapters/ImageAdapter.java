/*
 * Fills a list of category tiles. Each tile gets a title, a bundled image, and then an image
 * downloaded from a URL on a background task that replaces it. The three lists are read by the
 * same position, and only mThumbIds sets the count, so the title and URL lists need at least as
 * many entries. Tiles have a fixed height on tablets. On phones the parent's measured height is
 * split evenly among the tiles. The tile at defaultSelected is fully opaque and the others are
 * drawn at half opacity.
 */
package pt.cgd.caixadirecta.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class ImageAdapter extends BaseAdapter
{
	private Context mContext;
	/**
	 * Index of the highlighted tile. A negative value makes every tile fully opaque.
	 */
	private int defaultSelected;
	private List<Integer> mThumbIds;
	private List<String> mThumbUrls;
	private List<String> mThumbsTitle;

	public ImageAdapter(Context c, List<Integer> thumbIds, List<String> thumbUrls, List<String> thumbsTitle,  int defaultSelected) {
		mContext = c;
		mThumbIds = thumbIds;
		mThumbUrls = thumbUrls;
		mThumbsTitle = thumbsTitle;
		this.defaultSelected = defaultSelected;
	}

	@Override
	public int getCount() {
		return mThumbIds.size();
	}

	@Override
	public Object getItem(int position) {
		// No item lookup is offered: the item is always null and the id always 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout item;

		if(convertView != null){
			item = (FrameLayout) convertView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			item = (FrameLayout) inflater.inflate(R.layout.layout_montras_categorias, parent, false);
		}
		
		if(CGDApplication.IS_TABLET){
			// The height comes from a dimension resource, so each tile has the same fixed height
			// however many there are.
			item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.montra_imagem_categoria_max_height)));
			item.requestLayout();
		} else {
			// Integer division: a parent measured at 900 px with 3 tiles gives 300 px each, and
			// any remainder is dropped. Before the parent is measured, its measured height is 0.
			item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, parent.getMeasuredHeight() / getCount()));
			item.requestLayout();
		}

		CGDTextView itemTitle = (CGDTextView) item.findViewById(R.id.textCategory);
		itemTitle.setLiteral(mThumbsTitle.get(position));
		
		ImageView imageView = (ImageView) item.findViewById(R.id.imageCategory);
		// The bundled image is shown right away and replaced when the download finishes with a
		// non-null result.
		imageView.setImageResource(mThumbIds.get(position));
		
		// With defaultSelected = 1, position 1 gets alpha 1 and the rest get 0.5. With -1, every
		// tile gets 1.
		float itemAlpha = (position == defaultSelected || defaultSelected < 0) ? 1 : (float) 0.5;
		// View.setAlpha is not available before Honeycomb, so a 1 ms animation with fillAfter
		// holds the alpha there.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
			AlphaAnimation alpha = new AlphaAnimation(itemAlpha, itemAlpha);
			alpha.setDuration(1);
			alpha.setFillAfter(true);
			item.startAnimation(alpha);
		} else {
			item.setAlpha(itemAlpha); 
		}

		// A fresh download starts every time a tile is bound, recycled tiles included. Its result
		// goes to the ImageView handed to the task.
		new LoaderImageTask(imageView).execute(mThumbUrls.get(position));

		return item;
	}

	/**
	 * Downloads one image off the UI thread and puts it into the given ImageView. If the download
	 * fails, the view keeps its current image and the loading indicator is hidden anyway.
	 */
	protected class LoaderImageTask extends AsyncTask<String, Void, Drawable> {

		ImageView mImageView;
		
		public LoaderImageTask(ImageView iv) {
			mImageView = iv;
		}

		@Override
		protected Drawable doInBackground(String... address) {
			// Any exception leaves d null. The stream is closed in finally whether or not decoding
			// succeeded.
			Drawable d = null;
			InputStream is = null;
			try {
				is = OpenHttpConnection(address[0]);
				d = Drawable.createFromStream(is, "src name");
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return d;
		}

		@Override
		protected void onPostExecute(Drawable d) {
			if(d != null){
				// The result is cast to BitmapDrawable and its bitmap rewrapped with the app's
				// resources, which sets the drawable's target density from them.
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				d = new BitmapDrawable(mContext.getResources(), bitmap);
				mImageView.setImageDrawable(d);
			} else {
				Log.d(getClass().getName(), "Method onPostExecute ---> else with empty body");
			}
			// Runs on success and failure alike, so the loading indicator is hidden after every
			// attempt.
			LayoutUtils.hideLoading(mContext);
			super.onPostExecute(d);
		}

		/**
		 * Open the stream from the specified url
		 * 
		 * @param strURL
		 *            - the url from where we want to open the stream
		 * @return InputStream - the stream of the specified url
		 * @throws IOException
		 */
		private InputStream OpenHttpConnection(String strURL) throws IOException {
			InputStream inputStream = null;
			URL url = new URL(strURL);
			URLConnection conn = url.openConnection();

			// The cast requires an http or https URL. Any other scheme throws here, and
			// doInBackground catches it.
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			// The connect and read timeouts are limited, to 5 s each. A response other than HTTP 200
			// returns a null stream.
			httpConn.setConnectTimeout(5000);
			httpConn.setReadTimeout(5000);
			httpConn.connect();
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				inputStream = httpConn.getInputStream();
			} else {
				// On any status other than 200 the connection is closed and null is returned, so
				// nothing is decoded.
				httpConn.disconnect();
			}
			return inputStream;
		}
	}
}
