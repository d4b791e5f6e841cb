package pt.cgd.caixadirecta;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shown in place of the public home when the server no longer supports this version of the app:
 * it sends the user to the app's store page to update.
 */
public class UpdateVersionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		((TextView) findViewById(R.id.message_text)).setText(R.string.update_version_message);
		Button button = (Button) findViewById(R.id.message_button);
		button.setText(R.string.update_version_button);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		});
	}
}
