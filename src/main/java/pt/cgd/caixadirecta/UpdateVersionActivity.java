package pt.cgd.caixadirecta;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of the public home when the server no longer supports this version of the app:
 * it sends the user to the app's store page to update.
 */
public class UpdateVersionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		message.setText("Esta versão da aplicação já não é suportada. Atualize a aplicação para continuar.");
		layout.addView(message);

		Button update = new Button(this);
		update.setText("Atualizar");
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		});
		layout.addView(update);

		setContentView(layout);
	}
}
