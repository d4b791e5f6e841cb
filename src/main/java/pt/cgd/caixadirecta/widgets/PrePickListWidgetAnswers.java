/*
 * Shows a single-pick list of DMIF answer options, each row rendered from an HTML label.
 * setOptionsDmifList filters the given options down to those whose id equals the text of the
 * caller's StringBuilder, and stores the matching ids and labels side by side along with the
 * builder itself. initializeLayout then builds the list through the inherited overload, passing
 * -1.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OpcaoDmif;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;

/**
 * Single pick list widget that shows DMIF answer options, one line per option
 */
public class PrePickListWidgetAnswers extends SinglePickListWidget {

    /**
     * Option Ids
     */
    protected List<String> mOptionsIdsList=null;

    /**
     * Same builder object the caller passed to setOptionsDmifList; the filter there compared
     * against its text as it was at that moment.
     */
    protected StringBuilder mSelectedOptionIdBuilder=null;

    public PrePickListWidgetAnswers(Context context) {
        super(context);
        init(context);
    }

    public PrePickListWidgetAnswers(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    protected View inflateItem(int position, String datum, Context context) {
        View v = null;
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
        // Inflated with a null root, so no parent layout params apply yet; the label goes through
        // Html.fromHtml, so markup in datum is rendered rather than shown as text.
        v = inflater.inflate(R.layout.layout_singlepick_list_widget_item, null);

        CGDTextView title = (CGDTextView) v.findViewById(R.id.item_title);
        title.setFont("HelveticaNeueLTStd-Md.otf");
        title.setText(Html.fromHtml(datum));
        return v;
    }



    public void setOptionsDmifList(List<OpcaoDmif> options, StringBuilder selectedOptionIdBuilder) {

        // creating the option id list and options label list, keeping only the selected option
        List<String> optionsIdsList = new ArrayList<String>();
        List<String> optionsLabelsList = new ArrayList<String>();
        for (OpcaoDmif opcao : options) {
            // Keeps only options equal to the selected id, e.g. options A, B, C with builder "B"
            // leave one row, B; an id matching none leaves both lists empty. Ids and labels are
            // added in pairs, so index i refers to the same option in both.
            if(opcao.getId().equals(selectedOptionIdBuilder.toString())){
                optionsIdsList.add(opcao.getId());
                optionsLabelsList.add(opcao.getLabel());
            }
        }

        // submitting
        mOptionsIdsList = optionsIdsList;
        mOptionsList = optionsLabelsList;
        mSelectedOptionIdBuilder = selectedOptionIdBuilder;
    }


    public void initializeLayout() {
        initializeLayout(-1);
    }

}
