/*
 * Shows a vertical list of HTML-formatted strings where only one row can be selected, marking that
 * row with a check view. mSelectedOption and mSelectedView hold the current pick; selectItem
 * clears the previous row's check and sets the new one. A tap on any row other than the selected
 * one selects it and reports its index and string to the listener. Each setOptionsList call
 * rebuilds all rows.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class SinglePickListWidget extends LinearLayout
	{
	public interface OptionPickedListener
		{
		void onOptionPickedListener(int pos, String optionKey);
		}
	protected OptionPickedListener	mListener			= null;
	protected List<String>			mOptionsList		= null;
	/**
	 * -1 means no selection yet; getSelectedOption throws while it stays -1.
	 */
	protected int					mSelectedOption		= -1;
	protected View					mSelectedView		= null;
	protected boolean				mReadOnly;
	protected boolean				mChangeType			= true;

	public SinglePickListWidget(Context context)
		{
		super(context);
		init(context);
		}

	public SinglePickListWidget(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		init(context);
		}

	protected void init(Context context)
		{
		setOrientation(VERTICAL);
		}

	/**
	 * Rows are styled by position: a lone row, a top row, a bottom row, and middle rows between
	 * them.
	 */
	protected void initializeLayout(int selected)
		{
		Context context = getContext();
		removeAllViews();
		int length = mOptionsList.size();
		for (int i = 0; i < length; ++i)
			{
			String option = mOptionsList.get(i);
			Drawable bg = null;
			if (length == 1)
				{
				bg = context.getResources().getDrawable(R.drawable.privcontas_filtro_board_background);
				}
			else if (i == 0)
				{
				bg = context.getResources().getDrawable(R.drawable.transf_form_top);
				}
			else if (i == length - 1)
				{
				bg = context.getResources().getDrawable(R.drawable.transf_form_bottom);
				}
			else
				{
				bg = context.getResources().getDrawable(R.drawable.transf_form_middle);
				}
			View v = inflateItem(i, option, context);
			LayoutUtils.setBackground(v, bg);
			addView(v);
			// selectItem runs after addView, so the selected row is already a child of this
			// layout.
			if (i == selected) selectItem(i, v);
			}
		}

	/**
	 * Every row gets a flat background, zero margins and padding, and a hidden check. The
	 * selectItem call still makes the chosen row's check VISIBLE unless the widget is read-only.
	 */
	protected void initializeLayout(int selected, boolean setNone)
		{
		Context context = getContext();
		removeAllViews();
		int length = mOptionsList.size();
		for (int i = 0; i < length; ++i)
			{
			String option = mOptionsList.get(i);
			Drawable bg = null;

			bg = context.getResources().getDrawable(R.drawable.transf_calendar_button_none);

			View v = inflateItem(i, option, context);
			LayoutUtils.setBackground(v, bg);
			v.findViewById(R.id.item_check).setVisibility(View.GONE);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			param.setMargins(0, 0, 0, 0);
			v.setLayoutParams(param);
			v.setPadding(0, 0, 0, 0);

			v.findViewById(R.id.item_title).setLayoutParams(param);

			addView(v);
			if (i == selected) selectItem(i, v);
			}
		}

	protected View inflateItem(final int pos, String optionKey, Context context)
		{
		final View view = LayoutInflater.from(context).inflate(R.layout.layout_singlepick_list_widget_item, null);
		((TextView) view.findViewById(R.id.item_title)).setText(Html.fromHtml(optionKey));
		// When the stored selection is already 0, the first row is checked during inflation,
		// before it is attached.
		if (pos == 0 && mSelectedOption == 0) selectItem(0, view);
		view.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
					{
					// Tapping the row that is already selected does nothing and sends no callback.
					if (pos != mSelectedOption)
						{
						selectItem(pos, view);
						if (mListener != null) mListener.onOptionPickedListener(pos, mOptionsList.get(pos));
						}
					}
			});
		return view;
		}

	/**
	 * Changes the stored selection without touching any check view, so the old row stays checked
	 * until a later selectItem unchecks whichever view was stored here. pos must be a valid child
	 * index.
	 */
	public void setSelectItemSemToggle(int pos)
		{
		mSelectedOption = pos;
		mSelectedView = getChildAt(pos);
		}

	protected void selectItem(int pos, View v)
		{
		mSelectedOption = pos;
		if (mSelectedView != null)
			{
			toggleView(mSelectedView, false);
			}
		mSelectedView = v;
		toggleView(mSelectedView, true);
		}

	/**
	 * In read-only mode the check is always hidden. Setting read-only does not redraw rows, so it
	 * takes effect on the next toggle.
	 */
	protected void toggleView(View view, boolean toggle)
		{
		if (toggle && !mReadOnly)
			((View) view.findViewById(R.id.item_check)).setVisibility(View.VISIBLE);
		else
			((View) view.findViewById(R.id.item_check)).setVisibility(View.INVISIBLE);
		}

	public void setOptionsList(List<String> options)
		{
		mOptionsList = options;
		// Selects the first option by default.
		initializeLayout(0);
		}

	public void setOptionsList(List<String> options, int selected)
		{
		mOptionsList = options;
		initializeLayout(selected);
		}

	public void setOptionsList(List<String> options, int selected, boolean setNone)
		{
		mOptionsList = options;
		initializeLayout(selected, setNone);
		}

	public void setOnOptionPickedListener(OptionPickedListener listener)
		{
		this.mListener = listener;
		}

	public void setSelected(int optionPos)
		{
		// optionPos must be a valid child index, because the view fetched here is passed to
		// toggleView.
		selectItem(optionPos, getChildAt(optionPos));
		}

	public void setSelected()
		{
		}

	public int getSelected()
		{
		return mSelectedOption;
		}

	public String getSelectedOption()
		{
		return mOptionsList.get(mSelectedOption);
		}

	public void setReadOnly()
		{
		mReadOnly = true;
		}

	public boolean getChangeType()
		{
		return mChangeType;
		}

	public void setChangeType(boolean changeType)
		{
		this.mChangeType = changeType;
		}

	/**
	 * With changeType false, click listeners are cleared on every row except the selected one,
	 * which locks the choice. For example, with three rows and row 1 selected, only rows 0 and 2
	 * lose their listener. With changeType true, nothing is removed.
	 */
	public void removeOnOptionPickedListener(boolean changeType)
		{
		setChangeType(changeType);
		for (int i = 0; i < mOptionsList.size(); i++)
			{
			if (i != mSelectedOption)
				{
				if (!changeType) getChildAt(i).setOnClickListener(null);
				}
			}

		}

	}
