/*
 * Lays out one row per option with a label, a seek bar and a percent field, and keeps a shared
 * total label showing the sum of all bars. Options come from setOptionsList and the total label
 * from setItemValueSum, and both must be set before initializeLayout runs. Each bar's listener
 * writes its value back into the matching option, so the list holds the user's percentages. The
 * listener also holds the total of all bars to at most MAX_PROGRESS.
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
import android.widget.SeekBar;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OpcaoDmif;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class SeekBarListWidgetAnswers extends LinearLayout
{
	/**
	 * Upper bound for the sum of all bars, not just for a single bar.
	 */
	private static final int			MAX_PROGRESS	= 100;

	private List<OpcaoDmif>			mOptionsList	= null;
	private CGDTextView							mItemValueSum;

	public SeekBarListWidgetAnswers(Context context)
		{
		super(context);
		init(context);
		}

	public SeekBarListWidgetAnswers(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		init(context);
		}

	private void init(Context context)
		{
		setOrientation(VERTICAL);
		}

	public void initializeLayout()
		{
		Context context = getContext();
		removeAllViews();
		// Backgrounds depend on position: a lone option gets the board background, the first of
		// several gets the top drawable, and every later row gets the middle drawable.
		int length = mOptionsList.size();
		for (int i = 0; i < length; ++i)
			{
			OpcaoDmif option = mOptionsList.get(i);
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
				bg = context.getResources().getDrawable(R.drawable.transf_form_middle);
				}
			else
				{
				bg = context.getResources().getDrawable(R.drawable.transf_form_middle);
				}

			View v = inflateItem(i, option.getLabel(), option.getValueLong(), context);

			LayoutUtils.setBackground(v, bg);
			addView(v);
			}

		// The total is read back from the inflated bars, so it runs only after every row has been
		// added.
		mItemValueSum.setText(calculateSum() + "%");
		}

	/**
	 * optionValue must be non-null, because comparing it with 0 and casting it for setProgress
	 * both unbox it.
	 */
	private View inflateItem(final int pos, String optionKey, Long optionValue, Context context)
		{
		final View view = LayoutInflater.from(context).inflate(R.layout.layout_seek_bar_list_widget_item, null);

		if (LayoutUtils.isTablet(context))
			{
			// On tablets the bar is sized from the window width minus the side padding on both
			// sides, then shortened by another 100 pixels.
			int width = (int) (LayoutUtils.getWindowWidth(context) - (context.getResources().getDimension(R.dimen.transf_side_padding) * 2));
			view.findViewById(R.id.item_bar).getLayoutParams().width = width - 100;
			}
		
		String FontChange = "HelveticaNeueLTStd-Lt.otf";
		// A zero value shows the title in the light face, and any other value shows it in the
		// medium face; the listener applies the same rule on every change.
		if (optionValue == 0)
			FontChange = "HelveticaNeueLTStd-Lt.otf";
		else
			FontChange = "HelveticaNeueLTStd-Md.otf";
		((CGDTextView) view.findViewById(R.id.item_title)).setFont(FontChange);

		((CGDTextView) view.findViewById(R.id.item_title)).setText(Html.fromHtml(optionKey));
		((SeekBar) view.findViewById(R.id.item_bar)).setProgress((int) (long) optionValue);
		((CGDEditText) view.findViewById(R.id.item_value)).setFont("HelveticaNeueLTStd-Lt.otf");
		((CGDEditText) view.findViewById(R.id.item_value)).setText(optionValue + "%");

		((SeekBar) view.findViewById(R.id.item_bar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
					{
					String FontChange;
					int sum = calculateSum();
					// Keep the total of all bars from exceeding the maximum
					if (sum > MAX_PROGRESS)
						{
						// Cuts this bar back by the excess. For example, if the other bars total
						// 70 and this one moves to 50, the sum is 120, so progress becomes 50 -
						// 120 + 100 = 30 and the total shows 100.
						progress = progress - sum + MAX_PROGRESS;
						sum = MAX_PROGRESS;
						seekBar.setProgress(progress);
						}

					if (progress == 0)
						FontChange = "HelveticaNeueLTStd-Lt.otf";
					else
						FontChange = "HelveticaNeueLTStd-Md.otf";
					((CGDTextView) view.findViewById(R.id.item_title)).setFont(FontChange);
					((CGDEditText) view.findViewById(R.id.item_value)).setText(progress + "%");
					// Uses the index captured at inflation, so the option list must keep the same
					// order as the rows.
					mOptionsList.get(pos).setValueLong(progress);
					mItemValueSum.setText(sum + "%");
					}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
					{
					}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
					{
					}
			});
		
		return view;
		}

	private int calculateSum()
		{
		int sum = 0;
		for (int i = 0; i < getChildCount(); i++)
			{
			// Each child is assumed to be an inflated item whose root is a RelativeLayout, and the
			// sum is taken from the bars rather than from the option values.
			RelativeLayout view = (RelativeLayout) getChildAt(i);
			int progress = ((SeekBar) view.findViewById(R.id.item_bar)).getProgress();
			sum += progress;
			}
		return sum;
		}

	public void setOptionsList(List<OpcaoDmif> optionsList)
		{
		mOptionsList = optionsList;
		}

	public void setItemValueSum(CGDTextView itemValue)
		{
		mItemValueSum = itemValue;
		}
	}
