/*
 * Shows option labels as tappable rows, each rendered from HTML with a check icon, and keeps the
 * chosen option's id in a StringBuilder that the caller hands in. setOptionsDmifList splits the
 * options into label and id lists that line up by position, and each row looks up its id by that
 * position. A tap rewrites the caller's builder in place, so the caller reads the selection from
 * the object it passed.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OpcaoDmif;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;

public class SinglePickListWidgetAnswers extends SinglePickListWidget {

	/**
	 * Option ids in the same order as the labels in mOptionsList, so index i of one belongs to
	 * index i of the other.
	 */
	protected List<String> mOptionsIdsList = null;
	/**
	 * Caller-owned holder of the selected id. Its text is compared when rows are built and
	 * replaced when a row is tapped.
	 */
	protected StringBuilder mSelectedOptionIdBuilder = null;

	public SinglePickListWidgetAnswers(Context context) {
		super(context);
		init(context);
	}

	public SinglePickListWidgetAnswers(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	@Override
	protected View inflateItem(final int position, String item, Context context){
		View cell = LayoutInflater.from(context).inflate(R.layout.layout_singlepick_list_widget_item, null);
			
			((CGDTextView) cell.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Lt.otf");
			((CGDTextView) cell.findViewById(R.id.item_title)).setText(Html.fromHtml(item));
			((ImageView) cell.findViewById(R.id.item_check)).setVisibility(View.INVISIBLE);
			
		    // A row starts unchecked in the light font. It gets the medium font and a visible
		    // check only when its id equals the builder's text, so a preselected option shows as
		    // checked.
		    if(mSelectedOptionIdBuilder != null) {
		    	
		    	String currentSelection = mSelectedOptionIdBuilder.toString();
		    	if(currentSelection.equals(mOptionsIdsList.get(position))) {
		    		((CGDTextView) cell.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Md.otf");
		    		((ImageView) cell.findViewById(R.id.item_check)).setVisibility(View.VISIBLE);
		    	}
		    	
		    }
			
		    cell.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	
		        	// Resets every row before marking the tapped one, so at most one row looks
		        	// checked.
		        	for(int x = 0; x < getChildCount(); x++){
		        		View cellView = getChildAt(x);
		        		
		        		((CGDTextView) cellView.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Lt.otf");
		        		((ImageView) cellView.findViewById(R.id.item_check)).setVisibility(View.INVISIBLE);
		        		
		        	}
		        	((CGDTextView) v.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Md.otf");
		    		((ImageView) v.findViewById(R.id.item_check)).setVisibility(View.VISIBLE);
		    		
		    		// Clears and refills the builder rather than assigning a new one, because the
		    		// caller holds this same instance.
		    		mSelectedOptionIdBuilder.delete(0, mSelectedOptionIdBuilder.length());
		    		mSelectedOptionIdBuilder.append(mOptionsIdsList.get(position));
		        }
		     });
		    
			return cell;
	}

	public void setOptionsDmifList(List<OpcaoDmif> options, StringBuilder selectedOption) {
		
		List<String> optionsId = new ArrayList<String>();
		List<String> optionsLabel = new ArrayList<String>();
		for(OpcaoDmif opcao : options) {
			optionsId.add(opcao.getId());
			optionsLabel.add(opcao.getLabel());
		}
		mOptionsIdsList = optionsId;
		mOptionsList = optionsLabel;
		
		mSelectedOptionIdBuilder = selectedOption;
		
	}
	
	public void initializeLayout(){
		initializeLayout(-1);
	}
}
