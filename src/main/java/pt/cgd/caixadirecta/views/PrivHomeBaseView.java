/*
 * Base RelativeLayout for private-home screens. A Load overload inflates mLayoutId into this view,
 * keeps the listener and starts the view task manager; Unload cancels all tasks. A shared counter
 * lets several callers show and hide the loading indicator, which hides only once every show is
 * matched. It also offers error and success banners, an error dialog that returns home, and
 * clipboard copying.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.Log;

import java.util.concurrent.atomic.AtomicInteger;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivHomeBaseView extends RelativeLayout {
	
    protected String mViewId;
	protected Context mContext;
	protected ViewGroup mRootView;
	
	protected PrivHomeBaseViewListener mListener;
	/**
	 * Count of showLoading calls not yet matched by hideLoading.
	 */
	private AtomicInteger loadingCount = new AtomicInteger(0);
	protected int mLayoutId;
	
	protected OperationType operationType;
	
	public PrivHomeBaseView(Context context) {
		super(context);
		mContext = context;
		mLayoutId = R.layout.view_privhome_baseview;
		// Every constructor sets the same default layout; only the Boolean form lets the caller
		// choose the orientation flag.
		LayoutUtils.setAllowUnlockScreenOrientation(true);
	}
	
	public PrivHomeBaseView(Context context, Boolean locked) {
		super(context);
		mContext = context;
		mLayoutId = R.layout.view_privhome_baseview;
		LayoutUtils.setAllowUnlockScreenOrientation(locked);
	}	
	
	public PrivHomeBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mLayoutId = R.layout.view_privhome_baseview;
		LayoutUtils.setAllowUnlockScreenOrientation(true);
	}
	
	public PrivHomeBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mLayoutId = R.layout.view_privhome_baseview;
		LayoutUtils.setAllowUnlockScreenOrientation(true);
	}
	
	
	public void showLoading(Context ctx) {
		int x = loadingCount.incrementAndGet();
		Log.e("LOADING=" + x);
		LayoutUtils.showLoading(ctx);
	}
	
	public void hideLoading(Context ctx) {
		int aux;
		// For example, two shows and then one hide leave 1, so the indicator stays; the second
		// hide gives 0 and hides it.
		if ((aux = loadingCount.decrementAndGet()) <= 0) {
			LayoutUtils.hideLoading(ctx);
			Log.e("LOADING=" + aux);
		}
	}
	

	public void backToHome(String error){
		
		// The cast in the callback requires mContext to be a PrivateHomeActivity; any other
		// context throws ClassCastException when the dialog closes.
		GeneralUtils.showErrorMessageBlocking(mContext, error ,new OnDialogFinished(){
			
			@Override
			public void OnDialogFinished() {
				((PrivateHomeActivity)mContext).goToHome();
			}		
		});
	}
	

	public String getViewID()
	{
		return mViewId;
	}
	
	
	protected void initLayout(Context context) {
		// With attachToRoot true, inflate returns this view, so mRootView refers to this layout. A
		// subclass must set mLayoutId before Load for its own layout to be used.
		mRootView = (ViewGroup)LayoutInflater.from(context).inflate(mLayoutId, this, true);
	}
	
	public void Load() {
		Load(new PrivHomeBaseViewListener() {		
			@Override
			public void loadCompleted() {
				LayoutUtils.hideLoading(mContext);
			}
		});
	}
	
	public void Load(PrivHomeBaseViewListener listener) {
		initLayout(mContext);
		mListener = listener;
		ViewTaskManager.instanciate();
	}
	
	
	/**
	 * The saved state is not read here, so this behaves like Load(listener).
	 */
	public void Load(PrivHomeBaseViewListener listener, ViewState viewSavedState) {
		initLayout(mContext);
		mListener = listener;
		ViewTaskManager.instanciate();
	}
	
	public void Load(ViewState viewSavedState) {
		Load(new PrivHomeBaseViewListener() {		
			@Override
			public void loadCompleted() {
				LayoutUtils.hideLoading(mContext);
			}
		}, viewSavedState);
	}
	

	
	public ViewState saveState() {
		return null;
	}
	
	public void showErrorMessage(String errorMsg) {
		// mRootView is set only by initLayout, so this needs a prior Load.
		ErrorMessagesWidget errMsgWidget = (ErrorMessagesWidget)mRootView.findViewById(R.id.privhome_error_widget);
		errMsgWidget.showErrorMessage(errorMsg);
	}
	
	public void showSucessMessage(String successMsg) {
		ErrorMessagesWidget successMsgWidget = (ErrorMessagesWidget)mRootView.findViewById(R.id.privhome_error_widget);
		successMsgWidget.showPositiveMessage(successMsg,true);
	}
	
	public void Unload() {
		ViewTaskManager.cancelAll();
	}
	
    @SuppressLint("NewApi")
    protected void copyTextToClipboard(String title, CharSequence texto, boolean mostraTexto) {
        try {

            // Before Honeycomb only android.text.ClipboardManager exists; from Honeycomb on, the
            // text is stored as ClipData labelled with title.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            	ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(texto);
            } else {
            	android.content.ClipboardManager clipboard = (android.content.ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE); 
                android.content.ClipData clip = android.content.ClipData.newPlainText(title, texto);
                clipboard.setPrimaryClip(clip);
            }

            if (mostraTexto) {
                Toast t = Toast.makeText(mContext, title+ " " + texto,Toast.LENGTH_LONG);
                t.show();
            }
        } catch (Exception e) {
            // The exception is logged at debug level and not rethrown, so a failed copy shows
            // nothing to the user.
            android.util.Log.d(getClass().getName(), "Method copyTextToClipboard", e);
        }
    }
	
	public interface PrivHomeBaseViewListener {
		public void loadCompleted();
	}
}
