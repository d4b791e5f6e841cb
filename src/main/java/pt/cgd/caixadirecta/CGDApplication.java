package pt.cgd.caixadirecta;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.File;

import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * The application class named in the manifest: keeps the app context, the cache folder and the
 * screen class for the rest of the app.
 */
public class CGDApplication extends Application {

	private static Context appContext;

	/** Folder under which downloaded files (PDFs, photos) are kept. */
	public static File CacheDir;

	public static boolean IS_TABLET;

	/** Set when the user closed the no-connection screen; a lost connection then no longer reopens it. */
	public static boolean NoConnectionClosed;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		CacheDir = getCacheDir();
		IS_TABLET = LayoutUtils.isTablet(this);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	public static boolean isIntentAvailable(Context context, String action) {
		return !context.getPackageManager()
				.queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
}
