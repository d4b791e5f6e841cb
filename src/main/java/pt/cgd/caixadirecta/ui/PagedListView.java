/*
 * Every constructor installs the list's own scroll listener, so a later setOnScrollListener call
 * replaces it and paging stops; mLoading is the state shared between that callback and
 * onLoadNextPageComplete.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView que pede a página seguinte quando o fim da lista fica visível.
 * Só volta a pedir depois de onLoadNextPageComplete.
 */
public class PagedListView extends ListView {

	public interface OnLoadNextPageListener {
		public void onLoadNextPage();
	}

	private OnLoadNextPageListener mListener;
	private boolean mLoading = false;

	public PagedListView(Context context) {
		super(context);
		init();
	}

	public PagedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PagedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// An empty list never requests a page. With 20 items, the first visible at 12 and
				// 8 on screen, 12 + 8 = 20 reaches the end and fires.
				if (!mLoading && mListener != null && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					// The flag is raised before the callback, so further scroll events during the
					// load do not request again.
					mLoading = true;
					mListener.onLoadNextPage();
				}
			}
		});
	}

	public void setOnLoadNextPageListener(OnLoadNextPageListener listener) {
		mListener = listener;
	}

	public void onLoadNextPageComplete() {
		mLoading = false;
	}
}
