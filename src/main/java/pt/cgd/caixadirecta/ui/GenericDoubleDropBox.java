package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;

/**
 * Boxes with two labels, two DropBoxs and respective Listeners
 *
 */
public class GenericDoubleDropBox extends LinearLayout {

	/**
	 * Callbacks carry the picked position and object. Calls are made only while a listener is set.
	 */
	public interface DoubleDropDownListener {

		/**
		 * Method that is called when one item is picked on the First DropBox
		 * @param position Position of the item
		 * @param object Object chosed
		 */
		public void onFirstDropItemPicked (int position, Object object);

		/**
		 * Method that is called when one item is picked on the Second DropBox
		 * @param position Position of the item
		 * @param object Object chosed
		 */
		public void onSecondDropItemPicked (int position, Object object);
	}

	protected DropDownBox mFirstDrop, mSecondDrop;
	protected DoubleDropDownListener mListener;

	public GenericDoubleDropBox(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	public GenericDoubleDropBox(Context context) {
		super(context);
		init(context);
	}

	protected void init(Context context) {

		// The inflated placeholder's children move into this view, along with its orientation and
		// weight sum. The placeholder itself is then discarded.
		PlaceholderLinearLayout doubleDropBoxLayout = (PlaceholderLinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_double_dropbox, null);
		doubleDropBoxLayout.replaceByView(this);

		// Looked up after the move, because only then are the pickers children of this view. A
		// layout without them leaves these null, which is why setTitles and setDefaultLabels check
		// for null.
		mFirstDrop = (DropDownBox) findViewById(R.id.first_type_picker);
		mSecondDrop = (DropDownBox) findViewById(R.id.second_type_picker);
	}

	/**
	 * Sets the top labels of each box
	 * @param firstLabel
	 * @param secondLabel
	 */
	public void setLabels(String firstLabel, String secondLabel) {
		// The layout must contain both label ids; unlike the setters below, there is no null check
		// here.
		TextView first = (TextView) findViewById(R.id.first_type_label);
		first.setText(firstLabel);

		TextView second = (TextView) findViewById(R.id.second_type_label);
		second.setText(secondLabel);
	}

	/**
	 * Sets the dialog title of each dropbox
	 * @param firstTitle Dialog Title for the first drop
	 * @param secondTitle Dialog Title for the second drop
	 */
	public void setTitles(String firstTitle, String secondTitle) {

		if (mFirstDrop != null) {
			mFirstDrop.setTitle(firstTitle);
		}
		if (mSecondDrop != null) {
			mSecondDrop.setTitle(secondTitle);
		}	
	}

	/**
	 * Set Default Label to each dropbox
	 * @param firstDropDefaultLabel
	 * @param secondDropDefaultLabel
	 */
	public void setDefaultLabels(String firstDropDefaultLabel, String secondDropDefaultLabel) {
		if (mFirstDrop != null) {
			mFirstDrop.setDefaultLabel(firstDropDefaultLabel);
		}
		if (mSecondDrop != null) {
			mSecondDrop.setDefaultLabel(secondDropDefaultLabel);
		}	
	}

	/**
	 * Forwards picks from the second box to mListener. Picks are dropped while no listener is set.
	 */
	protected DropDownBox.DropDownListener mSecondBoxListener = new DropDownBox.DropDownListener() {
		
		@Override
		public void itemPicked(int position, Object pickedObject) {
			if (mListener != null) {
				mListener.onSecondDropItemPicked(position, pickedObject);
			}
		}
	};

	/**
	 * Set Listener
	 * @param listener
	 */
	public void setDoubleDropDownListener(DoubleDropDownListener listener) {
		// Passing null stops further pick callbacks.
		mListener = listener;
	}
}
