package pt.cgd.caixadirecta.utils;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Labels for a plot's x axis: the value at an axis position, rounded to an index, names the
 * label at that index. Positions outside the labels get no text.
 */
public class GraphXLabelFormat extends Format {

	private static final long serialVersionUID = 1L;
	private String[] mLabelsX = new String[0];

	public void setLabelsX(String[] labelsX) {
		mLabelsX = labelsX;
	}

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		int index = Math.round(((Number) obj).floatValue());
		if (mLabelsX != null && index >= 0 && index < mLabelsX.length) {
			toAppendTo.append(mLabelsX[index]);
		}
		return toAppendTo;
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		return null;
	}
}
