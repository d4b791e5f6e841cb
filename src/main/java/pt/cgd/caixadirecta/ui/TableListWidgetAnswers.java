/*
 * Builds one view per section from mTableRowsList, each with its label, a help button when the
 * section has a description, and a nested row widget that shares the headers list and takes the
 * section's questions. The label views are collected by qualified id in mTextViewMap so callers
 * can reach them later. setTableRowsList must be called before initializeLayout.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SeccaoDmif;
import pt.cgd.caixadirecta.popups.QuestionarioDmifTooltipPopup;

public class TableListWidgetAnswers extends LinearLayout
	{
	private List<SeccaoDmif>		mTableHeadersList	= null;
	private List<SeccaoDmif>		mTableRowsList		= null;

	/**
	 * The map is not cleared when the layout is rebuilt, so entries are overwritten only when the
	 * same qualified id appears again.
	 */
	private Map<String, CGDTextView>	mTextViewMap		= null;

	public TableListWidgetAnswers(Context context)
		{
		super(context);
		init(context);
		}

	public TableListWidgetAnswers(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		init(context);
		}

	private void init(Context context)
		{
		setOrientation(VERTICAL);
		mTextViewMap = new HashMap<String, CGDTextView>();
		}

	public void setTableHeadersList(List<SeccaoDmif> headers)
		{
		mTableHeadersList = headers;
		}

	public void setTableRowsList(List<SeccaoDmif> rows)
		{
		mTableRowsList = rows;
		}

	public void initializeLayout()
		{
		Context context = getContext();
		removeAllViews();

		for (int i = 0; i < mTableRowsList.size(); i++)
			{
			SeccaoDmif seccao = mTableRowsList.get(i);
			View v = inflateSeccao(context, seccao);
			addView(v);
			}
		}

	private View inflateSeccao(final Context context, SeccaoDmif seccao)
		{
		final View view = LayoutInflater.from(context).inflate(R.layout.layout_multidropdown_list_widget_item, null);

		CGDTextView tv = (CGDTextView) view.findViewById(R.id.label_help);
		tv.setText(seccao.getLabel());
		mTextViewMap.put(seccao.getQualifiedId(), tv);
		
		final String description = seccao.getDescription();
		if(seccao.getDescription() != null)
			{
			ImageView imageView = (ImageView) view.findViewById(R.id.label_help_button);
			imageView.setVisibility(View.VISIBLE);
			// The tooltip casts the context to PrivateHomeActivity and is shown at offset 0,0
			// inside the window's content root, so this widget must sit in that activity.
			imageView.setOnClickListener(new OnClickListener()
				{
				
				@Override
				public void onClick(View v)
					{
					QuestionarioDmifTooltipPopup tooltip = new QuestionarioDmifTooltipPopup(context);
					tooltip.setMessage(description);
					tooltip.show((ViewGroup) ((PrivateHomeActivity)context).getWindow().getDecorView().findViewById(android.R.id.content), 0, 0);
					}
				});
			
			}
		

		TableRowListWidgetAnswers tableRow = (TableRowListWidgetAnswers) view.findViewById(R.id.table_row);

		// Headers and questions are set before the nested row builds its layout, and updateNext is
		// called only after that build.
		tableRow.setHeadersList(mTableHeadersList);
		tableRow.setQuestoesList(seccao.getQuestoesList());

		tableRow.initializeLayout();
		tableRow.updateNext(context);
		
		return view;
		}

	public Map<String, CGDTextView> getTextViewMap()
		{
		return mTextViewMap;
		}
	}
