/*
 * Decorates any ListAdapter: every ListAdapter method forwards to the wrapped adapter, and getView
 * adds an accordion toggle to rows tagged Boolean.TRUE. openPosition and openView are shared by
 * all rows' click listeners and record the single expanded row, so recycled or rebuilt rows come
 * back open or closed to match. Subclasses locate the toggle button, the expandable view and the
 * list view inside the views they are given.
 */
package pt.cgd.caixadirecta.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Wraps a ListAdapter so that the toggle button of each row whose tag is true shows or hides that
 * row's expandable view. One row is open at a time; opening it scrolls the list to it.
 */
public abstract class AbstractSlideExpandableListAdapter implements WrapperListAdapter {

	private final ListAdapter wrapped;
	/**
	 * -1 means no row is open; positions are those of the wrapped adapter.
	 */
	private int openPosition = -1;
	private View openView;

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	public abstract Button getExpandToggleButton(View parent);

	public abstract View getExpandableView(View parent);

	public abstract View getListView(View parent);

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = wrapped.getView(position, convertView, parent);
		// Boolean.TRUE.equals also accepts a null or non-Boolean tag, and such rows are returned
		// untouched.
		if (Boolean.TRUE.equals(row.getTag())) {
			final View target = getExpandableView(row);
			final View listView = getListView(parent);
			// Visibility is set on every call because convertView may be a recycled row left open
			// for another position.
			if (position == openPosition) {
				target.setVisibility(View.VISIBLE);
				openView = target;
			} else {
				target.setVisibility(View.GONE);
			}
			getExpandToggleButton(row).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (target.getVisibility() == View.VISIBLE) {
						target.setVisibility(View.GONE);
						openPosition = -1;
						openView = null;
					} else {
						// The previously open view is hidden first so only one stays open: opening
						// row 5 while row 2 is open hides row 2's view.
						if (openView != null) {
							openView.setVisibility(View.GONE);
						}
						target.setVisibility(View.VISIBLE);
						openPosition = position;
						openView = target;
						// getListView receives the parent the row is built in, and scrolling
						// happens only when it is a ListView.
						if (listView instanceof ListView) {
							((ListView) listView).smoothScrollToPosition(position);
						}
					}
				}
			});
		}
		return row;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}
}
