package pt.cgd.caixadirecta.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;

import pt.cgd.caixadirecta.R;

/**
 * Slide expandable adapter that looks up the toggle button, the expandable view
 * and the list view by the ids given to it, or by the default ids of the app's
 * resources.
 */
public class SlideExpandableListAdapter extends
																AbstractSlideExpandableListAdapter {

	/**
	 * These ids are fixed at construction and used on every lookup below.
	 */
	private int toggle_button_id;
	private int expandable_view_id;
	private int listViewId;

	/**
	 * Constructor
	 * 
	 * @param wrapped the ListAdapter to wrap
	 * @param toggle_button_id the id of the toggle button that should be used for this view
	 * @param expandable_view_id the id of the expandable view
	 * @param listViewId the id of the list view
	 */
	public SlideExpandableListAdapter(final ListAdapter wrapped, final int toggle_button_id,
			final int expandable_view_id, final int listViewId) {
		super(wrapped);
		this.toggle_button_id = toggle_button_id;
		this.expandable_view_id = expandable_view_id;
		this.listViewId = listViewId;
	}

	/**
	 * Constructor using the default toggle button, expandable view and list view ids.
	 * 
	 * @param wrapped the ListAdapter to wrap
	 */
	public SlideExpandableListAdapter(final ListAdapter wrapped) {
		this(wrapped, R.id.expandable_toggle_button, R.id.expandable, R.id.privmenu_list);
	}

	/**
	 * Get toggle button using the toggle button id
	 */
	@Override
	public Button getExpandToggleButton(View parent) {
		// Throws IllegalArgumentException also when no view has the id, since null fails the
		// instanceof check.
		View view = parent.findViewById(toggle_button_id);

		if (view instanceof Button)
			return (Button) view;
		else
			throw new IllegalArgumentException("Could not cast view with id " + toggle_button_id
					+ " to a Button, but it must be a button");
	}

	@Override
	public View getExpandableView(View parent) {
		// Returns null when no view under parent has the expandable id.
		return parent.findViewById(expandable_view_id);
	}

	@Override
	public View getListView(View parent) {
		return parent.findViewById(listViewId);
	}
}
