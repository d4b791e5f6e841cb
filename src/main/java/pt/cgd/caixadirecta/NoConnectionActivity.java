package pt.cgd.caixadirecta;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when the network connection is lost. Closing it sets CGDApplication.NoConnectionClosed,
 * so a later loss of connection no longer opens it again.
 */
public class NoConnectionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		message.setText("Sem ligação à Internet. Verifique a sua ligação e tente novamente.");
		layout.addView(message);

		Button close = new Button(this);
		close.setText("Fechar");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		layout.addView(close);

		setContentView(layout);
	}

	@Override
	public void onBackPressed() {
		CGDApplication.NoConnectionClosed = true;
		super.onBackPressed();
	}
}
