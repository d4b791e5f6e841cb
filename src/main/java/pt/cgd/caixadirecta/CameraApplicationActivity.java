package pt.cgd.caixadirecta;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.InputStream;

import pt.cgd.caixadirecta.popups.EditarPhotoPopup;

/**
 * Gets an image for EditarPhotoPopup through the system's own apps and hands it back to the
 * popup. The caller sets Mode (1: pick a stored image, 2: take a photo with the camera) and
 * mEditarPhotoPopup before starting it. Without an image the popup is closed.
 */
public class CameraApplicationActivity extends Activity {

	public static int Mode;

	public static EditarPhotoPopup mEditarPhotoPopup;

	private static final int REQUEST_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
			return;

		Intent intent;
		if (Mode == 2) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		}

		try {
			startActivityForResult(intent, REQUEST_IMAGE);
		} catch (ActivityNotFoundException e) {
			onActivityResult(REQUEST_IMAGE, RESULT_CANCELED, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Bitmap bitmap = null;
		if (resultCode == RESULT_OK && data != null) {
			if (Mode == 2) {
				Bundle extras = data.getExtras();
				if (extras != null)
					bitmap = (Bitmap) extras.get("data");
			} else if (data.getData() != null) {
				try {
					InputStream stream = getContentResolver().openInputStream(data.getData());
					bitmap = BitmapFactory.decodeStream(stream);
					stream.close();
				} catch (Exception e) {
					bitmap = null;
				}
			}
		}

		if (mEditarPhotoPopup != null) {
			if (bitmap == null)
				mEditarPhotoPopup.hide();
			else if (Mode == 2)
				mEditarPhotoPopup.setImageCamera(bitmap);
			else
				mEditarPhotoPopup.setImageChooser(bitmap);
			mEditarPhotoPopup = null;
		}

		finish();
	}
}
