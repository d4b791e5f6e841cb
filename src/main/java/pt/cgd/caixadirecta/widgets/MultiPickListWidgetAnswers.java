/*
 * A list widget in which several options can be selected at once, built from OpcaoDmif answers.
 * setOptionsDmifList fills three lists parallel to the labels in mOptionsList, indexed by option
 * position: the selected flag, whether the option takes free text, and the text buffer.
 * inflateItem builds each row from those lists, either as an editable text row or as a tappable
 * row with a check icon. Its listeners write the selection and text straight into the same
 * MutableBoolean and StringBuilder objects. setOptionsDmifList must run before the layout is
 * built.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.mutable.MutableBoolean;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OpcaoDmif;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;

public class MultiPickListWidgetAnswers extends SinglePickListWidget {

    /**
     * Selected flag per option position, holding the MutableBoolean objects returned by each
     * OpcaoDmif; rows change them in place.
     */
    protected List<MutableBoolean> mOptionsValuesList = null;
    protected List<Boolean> mOptionsHasTextList = null;
    /**
     * Text per option; for an unselected text option it holds the option's label as placeholder
     * text.
     */
    protected List<StringBuilder> mOptionsTextList = null;

    public MultiPickListWidgetAnswers(Context context) {
        super(context);

        init(context);
    }

    public MultiPickListWidgetAnswers(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    @Override
    protected View inflateItem(final int pos, String label, Context context) {

        View view = null;

        boolean hasText = mOptionsHasTextList.get(pos);

        if (hasText) {

            view = LayoutInflater.from(context).inflate(R.layout.layout_text_list_widget_item,
                    null);

            final CGDEditText editTextView = ((CGDEditText) view.findViewById(R.id.item_text));

            final MutableBoolean valueMutableBoolean = mOptionsValuesList.get(pos);
            final StringBuilder textStringBuilder = mOptionsTextList.get(pos);

            // set the default text for every option
            final String defaultText = mOptionsList.get(pos);

            // An unselected text option shows its label as text in the light font; a selected one
            // keeps the typed text in the medium font.
            if (valueMutableBoolean.booleanValue() == false) {
                textStringBuilder.delete(0, textStringBuilder.length());
                textStringBuilder.append(defaultText);
                editTextView.setFont("HelveticaNeueLTStd-Lt.otf");
            }
            else {
                editTextView.setFont("HelveticaNeueLTStd-Md.otf");
            }

            // The text is set before the TextWatcher is attached, so filling the row does not run
            // the watcher and change the flag.
            editTextView.setText(textStringBuilder.toString());
            editTextView.setVisibility(View.VISIBLE);

            editTextView.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Typing anything selects the option and copies the text; clearing the field
                    // deselects it and puts the label back in the buffer, while the field itself
                    // stays empty.
                    if (editTextView.getText().length() > 0) {
                        valueMutableBoolean.setValue(true);
                        textStringBuilder.delete(0, textStringBuilder.length());
                        textStringBuilder.append(editTextView.getText());
                    }
                    else {
                        valueMutableBoolean.setValue(false);
                        textStringBuilder.delete(0, textStringBuilder.length());
                        textStringBuilder.append(defaultText);
                    }
                }

            });

            (((CGDEditText) view.findViewById(R.id.item_text))).setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            CGDEditText editTextView = (CGDEditText) v;
                            // On focus an unselected option has its label wiped so the user starts
                            // from an empty field; that setText fires the watcher above with empty
                            // text, which sets the flag back to false and the buffer back to the
                            // label until the user types.
                            if (hasFocus) {
                                if (valueMutableBoolean.booleanValue() == false) {
                                    valueMutableBoolean.setValue(true);
                                    textStringBuilder.delete(0, textStringBuilder.length());
                                    editTextView.setFont("HelveticaNeueLTStd-Md.otf");
                                    editTextView.setText(textStringBuilder.toString());
                                }
                                else {
                                    valueMutableBoolean.setValue(true);
                                    editTextView.setFont("HelveticaNeueLTStd-Md.otf");
                                    editTextView.setText(textStringBuilder.toString());
                                }
                            }
                        }
                    });
        }
        else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_multipick_list_widget_item,
                    null);
            ((CGDTextView) view.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Lt.otf");
            ((CGDTextView) view.findViewById(R.id.item_title))
                    .setText(Html.fromHtml(label));
            ((CGDTextView) view.findViewById(R.id.item_title)).setVisibility(View.VISIBLE);

            // Selected rows use the medium font and a visible check; unselected ones use the light
            // font and an INVISIBLE check, which keeps its space.
            boolean check = mOptionsValuesList.get(pos).booleanValue();

            if (check) {
                ((CGDTextView) view.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Md.otf");
                ((ImageView) view.findViewById(R.id.item_check)).setVisibility(View.VISIBLE);
            }
            else {
                ((CGDTextView) view.findViewById(R.id.item_title)).setFont("HelveticaNeueLTStd-Lt.otf");
                ((ImageView) view.findViewById(R.id.item_check)).setVisibility(View.INVISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The flag is read from the list on each tap, so a click flips the current
                    // value rather than the one seen when the row was built.
                    boolean check = mOptionsValuesList.get(pos).booleanValue();

                    if (check) {
                        mOptionsValuesList.get(pos).setValue(false);
                        ((CGDTextView) v.findViewById(R.id.item_title))
                                .setFont("HelveticaNeueLTStd-Lt.otf");
                        ((ImageView) v.findViewById(R.id.item_check)).setVisibility(View.INVISIBLE);
                    }
                    else {
                        mOptionsValuesList.get(pos).setValue(true);
                        ((CGDTextView) v.findViewById(R.id.item_title))
                                .setFont("HelveticaNeueLTStd-Md.otf");
                        ((ImageView) v.findViewById(R.id.item_check)).setVisibility(View.VISIBLE);
                    }
                }

            });
        }

        return view;
    }

    /**
     * Builds fresh lists and swaps all four fields together, so the parallel lists share one
     * length; the input list must be non-null.
     */
    public void setOptionsDmifList(List<OpcaoDmif> opcoesDmif) {

        List<MutableBoolean> optionsValueList = new ArrayList<MutableBoolean>();
        List<Boolean> optionsHasTextList = new ArrayList<Boolean>();
        List<StringBuilder> optionsTextList = new ArrayList<StringBuilder>();
        List<String> optionsLabelList = new ArrayList<String>();

        for (OpcaoDmif opcao : opcoesDmif) {
            optionsValueList.add(opcao.getValueMutableBoolean());
            optionsHasTextList.add(opcao.isHasText());
            optionsTextList.add(opcao.getValueStringBuilder());
            optionsLabelList.add(opcao.getLabel());
        }

        mOptionsValuesList = optionsValueList;
        mOptionsHasTextList = optionsHasTextList;
        mOptionsTextList = optionsTextList;
        mOptionsList = optionsLabelList;
    }

    /**
     * Builds the rows through SinglePickListWidget with selected index -1.
     */
    public void initializeLayout() {
        initializeLayout(-1);
    }
}
