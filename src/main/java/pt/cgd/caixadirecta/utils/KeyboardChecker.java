/*
 * ResultReceiver that stores the last result code delivered to it, with -1 meaning none has
 * arrived yet.
 */
package pt.cgd.caixadirecta.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class KeyboardChecker extends ResultReceiver {
	private int result = -1;
	private Handler handler;
	
	public KeyboardChecker(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		result = resultCode;
	}
	
	/**
	 * Returns the current value at once, so it is -1 if called before onReceiveResult.
	 */
	public int getResult() {
		// keeps re-posting itself every 500 ms until a result has been received
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(result == -1) 
					handler.postDelayed(this, 500);
			}
		}, 0);
		
		return result;
	}
	
}
