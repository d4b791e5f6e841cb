package pt.cgd.caixadirecta.viewstate;

import android.view.View;
import android.widget.EditText;

/**
 * Keeps an EditText's id and text, to be written back on a view.
 */
public class EditTextViewState extends InputFieldViewState {
	private int id;
	private String text;

	public EditTextViewState(EditText editText) {
		this.id = editText.getId();
		this.text = editText.getText().toString();
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void AplyState(View pView) {
		((EditText) pView).setText(text);
	}
}
