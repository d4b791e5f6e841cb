/*
 * Hands work to other apps through intents: a phone call for a number, or a PDF viewer for a Uri.
 * PDF bytes are first written to a cache file and then opened by its Uri. When no app can handle
 * the intent, a blocking error message is shown instead.
 */
package pt.cgd.caixadirecta.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import pt.cgd.caixadirecta.CGDApplication;

public class IntentUtils {

	public static void makePhoneCall(Context context, String phonenumber){
		final String TEL_CODE = "tel:";
		try{
			// The number is appended unencoded, e.g. "123" gives "tel:123"; ACTION_CALL starts the
			// call directly rather than opening the dialer.
			String uri = TEL_CODE + phonenumber;
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(uri));
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			GeneralUtils.showErrorMessageBlocking(anfe, "N\u00e3o disp\u00f5e de nenhuma aplica\u00e7\u00e3o capaz de efectuar telefonemas.", null, context);
		}
	}
	
	public static void openPdf(Context context, Uri path){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK allows starting from a non-Activity context, and the read grant lets the viewer
		// open the Uri.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setDataAndType(path, "application/pdf");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			GeneralUtils.showErrorMessageBlocking(anfe, "N\u00e3o disp\u00f5e de nenhuma aplica\u00e7\u00e3o capaz de ler ficheiros PDF.", null, context);
		}
	}
	
	public static void openPdf(Context context, byte[] pdf){
		openPdf(context, pdf, "comprovativo.pdf");
	}
	
	public static void openPdf(Context context, byte[] pdf, String filename){
		File dir = new File(CGDApplication.CacheDir, "caixadirecta");
		File d = new File(dir, "bolsa");
		
		if(!d.exists()) 
			d.mkdirs();
			
		try {
			// The file is rewritten on every call with the same name, so a later PDF with the
			// default name replaces the earlier one. Write or open failures are only logged.
			File data = new File(d, filename);
			OutputStream op=new FileOutputStream(data);
			op.write(pdf);
			op.close();
			openPdf(context, Uri.fromFile(data));			
		} catch (Exception ex) {
			Log.d("IntentUtils", "Method getData", ex);
		}
	}
	
}
