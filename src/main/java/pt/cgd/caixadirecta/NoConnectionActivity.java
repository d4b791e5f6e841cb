package pt.cgd.caixadirecta;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shown when the network connection is lost. Closing it sets CGDApplication.NoConnectionClosed,
 * so a later loss of connection no longer opens it again.
 */
public class NoConnectionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		((TextView) findViewById(R.id.message_text)).setText(R.string.no_connection_message);
		Button button = (Button) findViewById(R.id.message_button);
		button.setText(R.string.no_connection_button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		CGDApplication.NoConnectionClosed = true;
		super.onBackPressed();
	}
}
