/*
 * Shows a vertical list of question rows, each with a header, the label of the chosen option and a
 * single-choice dialog to change it. The caller sets the header and question lists and then calls
 * initializeLayout, which inflates one row per question and gives it a top, middle, bottom or
 * single background. Picking an option rewrites the question's selected-id builder, updates the
 * row text and calls updateNext. updateNext walks the rows in order and enables or disables each
 * following row from the answer above it, clearing the selections of disabled rows.
 */
package pt.cgd.caixadirecta.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OpcaoDmif;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuestaoDmif;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SeccaoDmif;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class TableRowListWidgetAnswers extends LinearLayout
{
	/**
	 * Read by position: row i shows question i, and updateNext uses the child index to find the
	 * question.
	 */
	private List<QuestaoDmif> mQuestoesList = null;
	/**
	 * Holds one header per question by index, so it must have at least as many entries as the
	 * question list.
	 */
	private List<SeccaoDmif> mHeadersList;
	
	public TableRowListWidgetAnswers(Context context)
	{
		super(context);

		init(context);
	}

	public TableRowListWidgetAnswers(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context);
	}
	
	private void init(final Context context)
	{
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void setHeadersList(List<SeccaoDmif> headersList) {
		this.mHeadersList = headersList;
	}
	
	public void setQuestoesList(List<QuestaoDmif> questoesList)
	{
		this.mQuestoesList = questoesList;
	}
	
    /**
     * Initializes the layout with the questions and associated layout
     * **/
	public void initializeLayout() {
		Context context = getContext();
		removeAllViews();

		for(int i = 0; i < mQuestoesList.size(); i++) {
			QuestaoDmif questao = mQuestoesList.get(i);
			View questaoView = inflateQuestao(context, questao, i);
			setBackground(context, questaoView, i, mQuestoesList.size());

			addView(questaoView);
		}
	}
	
	private View inflateQuestao(final Context context, final QuestaoDmif questao, int i)
    {
        // Inflates the child view with the proper layout and associated header
		View view = LayoutInflater.from(context).inflate(R.layout.layout_multidropdown_widget_item, null);
		String header = mHeadersList.get(i).getLabel();
		((CGDTextView)view.findViewById(R.id.item_title)).setText(Html.fromHtml(header));

		// If no option id matches the stored id, the row shows an empty label.
		String selectedLabel = "";
		OpcaoDmif selectedOpcao = getSelectedOpcao(questao.getOpcoesList(), questao.getSelectedOpcaoId());
		if (selectedOpcao != null) {
			selectedLabel = selectedOpcao.getLabel();
		}
        ((CGDTextView)view.findViewById(R.id.item_selected)).setText(Html.fromHtml(selectedLabel)); 

        // Configures behaviour when the user clicks the item
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(Literals.getLabel(context, "opcao.seleccione"));

                final List<OpcaoDmif> opcoesList = questao.getOpcoesList();
                final String[] items = new String[opcoesList.size()];
                for(int i = 0; i < opcoesList.size(); i++)
                    items[i] = opcoesList.get(i).getLabel();
                
                // -1 tells the dialog to preselect nothing. It stays -1 when the question has no
                // stored id.
                int checkedItem = -1;
    			StringBuilder selectedOpcaoIdBuilder = questao.getSelectedOpcaoIdBuilder();
    			if (selectedOpcaoIdBuilder.length() > 0) {
    				OpcaoDmif selectedOpcao = getSelectedOpcao(opcoesList, questao.getSelectedOpcaoId());
    	            checkedItem = opcoesList.indexOf(selectedOpcao);
            	}
    			
                builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
					/*
                     * @see
                     * android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
                     * int)
                     */
                    public void onClick(DialogInterface dialog_, int which) {

                        // Closes dialog and sets text
                        dialog_.dismiss();
                        // which is an index into the same option order used to build items, so it
                        // picks the option that was tapped.
                        OpcaoDmif opcao = questao.getOpcoesList().get(which);
        				StringBuilder selectedOpcaoIdBuilder = questao.getSelectedOpcaoIdBuilder();
                        // Empties the builder before appending, so it holds exactly the new id
                        // rather than an older id with the new one added.
                        selectedOpcaoIdBuilder.delete(0, selectedOpcaoIdBuilder.length());
        				selectedOpcaoIdBuilder.append(opcao.getId());
                        ((CGDTextView) view.findViewById(R.id.item_selected)).setText(Html.fromHtml(opcao.getLabel()));
                        // Recomputed after every pick, because the new answer can change which
                        // later questions are open.
                        updateNext(context);
                    }
                });

                // No action is needed; the dialog closes and the stored selection stays as it was.
                builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });

                builder.create().show();
            }
        });

        return view;
    }
	
	public void updateNext(Context context) {
		// Once set, every later row is disabled even if its own answer would allow the next one.
		// For example, if row 0's choice stops the flow, rows 1, 2 and so on are all disabled and
		// cleared.
		boolean forceDisableAll = false;
    	// Enables subsequent questions iif the option "hasNext" is selected or default
    	for(int i = 0; i < getChildCount(); i++) {
    		// Initializes next child
    		RelativeLayout nextChild = null;
    		// Checks if is there a child to enable
    		if (i + 1 < getChildCount()) {
    			// Assumes the inflated item layout has a RelativeLayout root.
    			nextChild = ((RelativeLayout) getChildAt(i + 1));
    		}
    		// Questao
            QuestaoDmif questao = mQuestoesList.get(i);
            // Selected option
            OpcaoDmif selectedOpcao = getSelectedOpcao(questao.getOpcoesList(), questao.getSelectedOpcaoId());
            // Navigation option default
        	Boolean selectedOptionHasNext = hasNextByDefault(questao.getOpcoesList()); 
    		
    		if (nextChild != null) {
	        	if (selectedOpcao != null) {
	        		selectedOptionHasNext = selectedOpcao.isHasNext();
	        	}
	        	
	        	QuestaoDmif nextQuestao = mQuestoesList.get(i + 1);
	        	
	        	if (selectedOptionHasNext && !forceDisableAll) {
	        		enableQuestao(context, nextChild, nextQuestao);
	        	} else {
	        		disableQuestao(context, nextChild, nextQuestao);
	        		forceDisableAll = true;
	        	}
    		}
    	}
	}
    
	/**
	 * Returns the first option whose id equals the stored id, or null when none match.
	 */
	private OpcaoDmif getSelectedOpcao(List<OpcaoDmif> opcoesList, String selectedOpcaoId) {
		OpcaoDmif selectedOpcao = null;

		for(OpcaoDmif opcao: opcoesList) {
			if (opcao.getId().equals(selectedOpcaoId)) {
				selectedOpcao = opcao;
				break;
			}
		}
		
		return selectedOpcao;
	}
	
	/**
	 * True only when no option has isHasNext false.
	 */
	private boolean hasNextByDefault(List<OpcaoDmif> opcoesList) {
		boolean hasNextByDefault = true;
		for(OpcaoDmif opcao: opcoesList) {
			if (!opcao.isHasNext()) {
				hasNextByDefault = false;
			}
		}
		
		return hasNextByDefault;
	}
	
	private void enableQuestao(final Context context, RelativeLayout view, QuestaoDmif questao) {
		// Sets item enabled
		((CGDTextView) view.findViewById(R.id.item_title)).setTextColor(context.getResources().getColor(R.color.operation_form_label_color));
		// A disabled row does not fire its click listener, so enabling it is what makes the dialog
		// reachable again.
		view.setEnabled(true);
	}
	
	private void disableQuestao(final Context context, RelativeLayout view, QuestaoDmif questao) {
		// Removes options
		StringBuilder nextSelectedOpcaoIdBuilder = questao.getSelectedOpcaoIdBuilder();
		// Clears the stored answer of the disabled question, so it cannot count as selected in
		// later updateNext passes.
		nextSelectedOpcaoIdBuilder.delete(0, nextSelectedOpcaoIdBuilder.length());
		((CGDTextView) view.findViewById(R.id.item_selected)).setText("");
		// Sets item disabled
		((CGDTextView) view.findViewById(R.id.item_title)).setTextColor(context.getResources().getColor(R.color.privgestor_disabled));
		view.setEnabled(false);
	}

	private void setBackground(Context context, View view, int i, int length) {
		Drawable background = null;
		// A single row gets the standalone background. With three rows, index 0 gets top, 1 gets
		// middle and 2 gets bottom.
		if (length == 1) {
			background = context.getResources().getDrawable(R.drawable.privcontas_filtro_board_background);
		} else if (i == 0) {
			background = context.getResources().getDrawable(R.drawable.transf_form_top);
		} else if (i == length - 1) {
			background = context.getResources().getDrawable(R.drawable.transf_form_bottom);
		} else {
			background = context.getResources().getDrawable(R.drawable.transf_form_middle);
		}
		
		LayoutUtils.setBackground(view, background);
	}
}
