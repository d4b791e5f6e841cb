package pt.cgd.caixadirecta;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.SlidingMenu.OnCloseListener;
import com.slidingmenu.lib.SlidingMenu.OnClosedListener;
import com.slidingmenu.lib.SlidingMenu.OnOpenListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pt.cgd.caixadirecta.NetworkBroadcastReceiver.NetworkStateChangedListener;
import pt.cgd.caixadirecta.adapters.ViewPagerAdapter;
import pt.cgd.caixadirecta.interfaces.OnDialogFinished;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.HomeAppBarOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.KeyboardChecker;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCarteiraListar;
import pt.cgd.caixadirecta.views.PrivFundosResgatar;
import pt.cgd.caixadirecta.views.PrivFundosSubscrever;
import pt.cgd.caixadirecta.views.PrivHomeBaseView;
import pt.cgd.caixadirecta.views.PrivHomeMainView;
import pt.cgd.caixadirecta.views.PrivMenu;
import pt.cgd.caixadirecta.views.PrivMenu.OnMenuItemClickListener;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeAppbar;

/**
 * Home activity of the private (logged-in) area
 *
 */
public class PrivateHomeActivity extends Activity {

	/** Package prefix of the views - to use in Java Reflection */
	public static final String PACKAGE = PrivateHomeActivity.class.getPackage().getName() + ".views";
	
	/** Current view selected */
	public String current;

	/** Private Homeactivity instance */
	protected PrivateHomeActivity mActivity;

	/** Application bar */
	protected PrivHomeAppbar mAppBar;
	
	/** Shared Preferences */
	protected SharedPreferences mSharedPreferences;
	
	/** Side menu */
	protected PrivMenu mPrivMenu;
	
	/** Adapter for the views */
	protected PrivHomePagerAdapter mPageAdapter;
	
	/** True while the loading view is shown */
	protected boolean mIsLoading = false;
	
	/** A stack of popups */
	protected List<PopupView> mPopupList;
	
	/** True if menu button is selected */
	protected boolean mMenuButtonSelected = false;
	
	/** The index of the last menu item selected */
	protected int mSelectedMenuItem;
	
	/** The name of the last view selected */
	protected String mSelectedMenuView;
	
	/** The main view state (restored on rotation) */
	protected ViewState mViewState;
	
	/** The SlidingView holding the menu */
	protected SlidingMenu mSlidingView;
	
	/** The loading view */
	protected View mLoading;
	
	/** The number of simultaneous loading background services at a time */
	private int mServicesLoading = 0;
	
	private int mLoadingSemaphore = 0;
	
	/** The menu click listener */
	private OnClosedListener mMenuClosedListener;
	
	/** The menu open listener (additional to the menu showHideEffect) */
	private OnOpenListener mMenuOpenListener;
	
	/** The network connection broadcaster (ex: wifi <-> mobile) */
    private NetworkBroadcastReceiver mBroadcaster;
    
    /** A keyboard state listener */
    private KeyboardChecker mKeyboardChecker;
    
    /** The menu button */
    private RelativeLayout mMenuButton;
    
    /** A boolean that tells whether we're on logging out state or not (avoids several logouts/messages during one request) */
    private boolean mIsLoggingOut;
    
    /** A boolean that tells whether we're showing the forced logout message or not (avoids several logouts/messages during one request) */
    private boolean mIsShowingLogoutMessage;
    
    /**
     * Delay in milliseconds for the forced logout: 6000 = 6 seconds.
     */
    private final int END_SESSION_TIMEOUT = 6000;
	

	/**
	 * MAIN WORKFLOWS
	 * ==============
	 */
	
    /**
     * Start Point
     */
	@SuppressLint({ "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_private_home);
		LayoutUtils.setOverscrollColor(this, getResources().getColor(R.color.privcartoes_estado_poractivar));
		
		//lock portrait for "handsets" 
		if (LayoutUtils.getDips(LayoutUtils.getWindowWidth(this),this)<600) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		mActivity = this;

		//find components
		mAppBar = (PrivHomeAppbar) findViewById(R.id.privhome_appbar);
		mLoading = findViewById(R.id.universal_loading);
		mMenuButton = (RelativeLayout) findViewById(R.id.menu_button);
		LayoutUtils.setAlpha(findViewById(R.id.menu_button_selected), 0f);
		mSharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
		mKeyboardChecker = new KeyboardChecker(new Handler());
		
		mMenuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				openSideMenu();
			}
		});

		// Order matters. restoreViewState sets mSelectedMenuItem and mViewState for initMenu and
		// initPagerAdapter. mActivity must already be set, since views are built with it.
		restoreViewState(savedInstanceState);
		initMenu();
		initPagerAdapter(mSelectedMenuView, mViewState);
		setUsername(SessionCache.getClientName());

		final View pager = findViewById(R.id.privhome_pager);
		// This runs once: the listener removes itself, and the first measured height is fixed as
		// the pager height. The remove method was renamed in API 16, hence the version check.
		pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
		    @SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
		    public void onGlobalLayout() {
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		        	pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        }else {
		        	pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		        }
		        pager.getLayoutParams().height = pager.getMeasuredHeight();
		    }
		});

        mLoading.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so the screen below cannot be used while
				// loading.
				return mIsLoading;
			}
        });

        // mSlidingView exists only after initMenu, so these listeners must come after it. Open and
        // close swap the alpha of the two menu-button images.
        mSlidingView.setOnOpenListener(new OnOpenListener() {
			@Override
			public void onOpen() {
				LayoutUtils.setAlpha(findViewById(R.id.menu_button_normal), 0f);
				LayoutUtils.setAlpha(findViewById(R.id.menu_button_selected), 1f);
			    if(mMenuOpenListener != null){
			    	mMenuOpenListener.onOpen();
			    }

			}
        	
        });
        
        mSlidingView.setOnCloseListener(new OnCloseListener() {

			@Override
			public void onClose() {
				LayoutUtils.setAlpha(findViewById(R.id.menu_button_selected), 0f);
				LayoutUtils.setAlpha(findViewById(R.id.menu_button_normal), 1f);
			}
        	
        });

	}

	/**
	 * Redirection button event on a PopUp (to another view)
	 * 
	 * @param String of a view name
	 * @param ServerResponseMessage object containing the response to show
	 */
	public void goToViewWithPopUp(String viewName, GenericServerResponse response) {
		// The view class is looked up by simple name in PACKAGE, e.g. "PrivHomeMainView" gives
		// "pt.cgd.caixadirecta.views.PrivHomeMainView". It needs a public constructor taking a
		// Context and must extend PrivHomeBaseView. If not, or if the result is not a
		// ResultadoOperacao, the error is only logged and no navigation happens. mSelectedMenuView
		// is already updated by then.
		String viewId = PACKAGE + "." + viewName;
		mSelectedMenuView = viewId;

		// hide the appbar pupups
		mAppBar.resetPopups();
		try {
			Class<?> viewClass = Class.forName(viewId);
			Constructor<?> viewConstructor = viewClass.getConstructor(new Class[] { Context.class });
			PrivHomeBaseView view = (PrivHomeBaseView) viewConstructor.newInstance(new Object[] { mActivity });
			view.showSucessMessage(((ResultadoOperacao)response.getOutResult()).getMensagemCliente());
			mPageAdapter.navigateView(view);
			mPrivMenu.setSeletectMenuItem(mSelectedMenuView);
			removeAllPopupsFromStack();
	    	// Tracker (menu clicks events)
	    	EasyTracker tracker = EasyTracker.getInstance(this);
	    	  
	    	// Build and send an Event.
	    	tracker.send(MapBuilder.createEvent("Menuclicks", "menuButton",
	    	viewId,                   // Event label
	    	null)                            // Event value
	    	  .build()
	    	);

		} 
		catch (Exception e) {
			Log.d(getClass().getName(), "Method goToViewWithPopUp", e);
		}
	}
	
	/**
	 * Redirection button event on a PopUp (to another view)
	 * 
	 * @param String of a view name
	 */
	public void goToView(String viewName) {
		String viewId = PACKAGE + "." + viewName;
		mSelectedMenuView = viewId;
		resetLoading();
		showLoading();

		// hide the appbar pupups
		mAppBar.resetPopups();
		
		try {
			Class<?> viewClass = Class.forName(viewId);
			Constructor<?> viewConstructor = viewClass.getConstructor(new Class[] { Context.class });
			PrivHomeBaseView view = (PrivHomeBaseView) viewConstructor.newInstance(new Object[] { mActivity });
			mPageAdapter.navigateView(view);
			mPrivMenu.setSeletectMenuItem(mSelectedMenuView);
			removeAllPopupsFromStack();
	    	// Tracker (menu clicks events)
	    	EasyTracker tracker = EasyTracker.getInstance(this);
	    	  
	    	// Build and send an Event.
	    	tracker.send(MapBuilder.createEvent("Menuclicks", "menuButton",
	    	viewId,                   // Event label
	    	null)                            // Event value
	    	  .build()
	    	);

		} 
		catch (Exception e) {
			Log.e("catch goToView(String)", "" + e.getMessage());
		}
	}

	/**
	 * Redirection button event on a PopUp (to another view) without reloading the view. 
	 * To be used after a successfull operation. USE THIS ON kinda exceptional cases.
	 * 
	 * @param PrivHomeBaseView
	 */
	public void goToViewNoReset(PrivHomeBaseView view){
		mSelectedMenuView = view.getViewID();
		mPrivMenu.setSeletectMenuItem(mSelectedMenuView);
		mPageAdapter.navigateView(view);
	}

	/**
	 * Redirection button event on a PopUp (to another view)
	 * 
	 * @param view the view to navigate to
	 */
	public void goToView(PrivHomeBaseView view) {
		mSelectedMenuView = view.getViewID();
		// Resetting first zeroes the counter and hides any overlay left from earlier work, so the
		// new view starts with exactly one counted load.
		resetLoading();
		showLoading();
		
		// hide the appbar pupups
		mAppBar.resetPopups();
		
		mPrivMenu.setSeletectMenuItem(mSelectedMenuView);

		mPageAdapter.navigateView(view);

	}
	
	/**
	 * Redirects back to the menu main view
	 */
	public void goToHome(){
		goToView(PrivHomeMainView.class.getSimpleName());
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); 
		GoogleAnalytics.getInstance(this).getTracker(SessionCache.googleAnalyticsUA);
	}

	@Override
	public void onStop() {
		EasyTracker.getInstance(this).activityStop(this); 
        if(mBroadcaster != null){
        	unregisterReceiver(mBroadcaster);
        	mBroadcaster = null;
        }
		super.onStop();
	}

	/**
	 * Hides the loading view.
	 * While more than one service is loading, only decrements the counter.
	 */
	public void hideLoading() {
		if (mIsLoading) {
			if(mServicesLoading > 1){
				mServicesLoading--;
			}else{
				if (LayoutUtils.isTablet(this)) {
					LayoutUtils.unlockScreenOriention(this);
				}
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.fade_out_animation);
				animation.setDuration(150);
				animation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation anim) {
					}
	
					@Override
					public void onAnimationRepeat(Animation anim) {
					}
	
					@Override
					public void onAnimationEnd(Animation anim) {
						mLoading.setVisibility(View.GONE);
					}
				});
				mLoading.startAnimation(animation);
				mIsLoading = false;
				mServicesLoading = 0;
			}
		}else{
			// Tablets are unlocked even when no loading was shown, which undoes the lock that
			// showLoading sets.
			if (LayoutUtils.isTablet(this)) {
				LayoutUtils.unlockScreenOriention(this);
			}
		}

	}
	
	/** 
	 * Handle the onBackPressed event
	 * Tries to:
	 * 	 1. Hide the soft-keyboard;
	 * 	 2. Hide a popup;
	 * 	 3. Close the side menu;
	 * 	 4. Go back to the main view;
	 * 	 5. Close the app;
	 * 	 
	 * Note: each step is processed only if the previous one didn't exists (was already processed)
	 */
	@Override
	public void onBackPressed() {
		int res = mKeyboardChecker.getResult();
		
		// a) if keyboard is shown, close it
		if(res == 0){
			LayoutUtils.closeKeyboard(this, getCurrentView());	
		}
		// b) else if a popup exists, hide it
		else if (mPopupList !=null && mPopupList.size()!=0) {
			mPopupList.get(mPopupList.size() - 1).hide();
		}
		// c) else if the side menu is open, close it
		else if (mSlidingView.isMenuShowing()) {
			mSlidingView.toggle();
	    // d) else, go back to the main view, or finish the app if already there
		}else if (!mSelectedMenuView.contains(PrivHomeMainView.class.getSimpleName())) {
				goToHome();
		}else{
			ViewTaskManager.cancelAll();
			SessionCache.Clear();
			super.onBackPressed();
		}
		
	}
	  
	/**
	 * Handle the onKeyDown event (key menu)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_MENU)
		{
	    	// Consuming the menu key here keeps it from reaching the default handling.
	    	mSlidingView.toggle();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	    
	}
	
	/**
	 * Unregister the network broadcastreceiver, to avoid leaked resources
	 */
	@Override
    protected void onPause() {
        // The null check lets onPause and onStop both run without unregistering twice, which
        // Android rejects with an exception.
        if(mBroadcaster != null){
        	unregisterReceiver(mBroadcaster);
        	mBroadcaster = null;
        }
        super.onPause();
    }
 
	/**
	 * Register the network broadcastreceiver
	 */
	@Override
    protected void onResume() {
        super.onResume();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// A new receiver is registered on every resume and removed on pause. A lost connection
		// opens NoConnectionActivity unless NoConnectionClosed is set. Every other path finishes
		// this activity.
		mBroadcaster = new NetworkBroadcastReceiver(new NetworkStateChangedListener() {
			
			@Override
			public void onNetworkStateChanged(boolean state) {
				if(!state){
					if(!CGDApplication.NoConnectionClosed){
						Intent redirect = new Intent(getBaseContext(),NoConnectionActivity.class);
								        redirect.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								        startActivity(redirect);
					}else{
						finish();
					}
				}else{
					finish();
				}
			}
		});
		registerReceiver(mBroadcaster, filter);
    }

	/**
	 * Keeps the current view state (and the app bar state) across configuration changes
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		// The app bar state rides along as the extra state of the page state, and initPagerAdapter
		// reads it back the same way.
		ViewState pageViewState = ((PrivHomeBaseView) mPageAdapter.getCurrentView()).saveState();
		if(mAppBar != null && pageViewState!= null){
			pageViewState.setExtraViewState(mAppBar.saveState());
		}
		return pageViewState;
	}
	
	/**
	 * Saves the state of the home activity
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in restoreViewState.
		outState.putString("mSelectedMenuView", mSelectedMenuView);
		outState.putInt("mSelectedMenuItem", mPrivMenu.getSelectedMenuItemIndex());
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Click on 'Sair' - starts the logout workflow
	 *  
	 * @param v the clicked view
	 */
	public void LogoutButtonOnClick(View v) {
		logoutWorkflow();
	}
	
	/**
	 * The workflow followed when the user logs out
	 */
	private void logoutWorkflow(){
		// reset the boolean that indicates that we're showing the message to close the session
		mIsShowingLogoutMessage = false;

		// first, close side menu if open
		if (mSlidingView.isMenuShowing()) {
			mSlidingView.toggle();
		}

		showLoading();
		mIsLoggingOut = true;

		// Earlier tasks are cancelled before the logout request, so their callbacks do not act on
		// a session that is ending.
		ViewTaskManager.cancelAll();
		ViewTaskManager.launchTask(LoginViewModel.logout(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse response) {
				hideLoading();
				// The stored contract is cleared after every logout reply. The login flag and the
				// return to the public home happen only while mIsLoggingOut is set.
				SharedPreferences sharedPref = getBaseContext().getSharedPreferences("user_Loggin", Context.MODE_PRIVATE);
				Editor editor = sharedPref.edit();
				editor.putString("contract_logdin", "");
				editor.commit();
				if(mIsLoggingOut){
					editor.putBoolean("isLogin", false);
					editor.commit();
					Intent intent = new Intent(getBaseContext(), PublicHomeActivity.class);
					startActivity(intent);
					finish();
				}
			}
		}));
	}
	
	/**
	 * AUX. METHODS
	 * ============
	 */
	
	/**
	 * Navigates into a view directly (does not use the goToView, just replace current view with a view in the arg)
	 * 
	 * @param view
	 */
	public void navigateTo(PrivHomeBaseView view) {
		mPageAdapter.navigateView(view);
	}
	
	/**
	 * Open the side menu (with additional work)
	 */
	private void openSideMenu() {
		LayoutUtils.closeKeyboard(this, getCurrentView());
		mSlidingView.toggle();
	}
	
	/**
	 * Removes a view from the popup stack
	 * 
	 * @param popupView
	 */
	public void removePopupFromStack(PopupView popupView) {
        if (mPopupList != null)
        	mPopupList.remove(popupView);
    }
	
	/**
	 * Removes all popups from the popup stack
	 * 
	 */
	public void removeAllPopupsFromStack() {
        // This only removes popups from the list; it does not hide them.
        if (mPopupList != null && mPopupList.size() > 0){
        	// iterate over a copy, since the list is modified while removing
        	for (PopupView popupView : new ArrayList<PopupView>(mPopupList)) {
        		removePopupFromStack(popupView);
        	}
        }
    }
	
	/**
	 * Reset loading bar services
	 * Calls hide loading lastly.
	 */
	public void resetLoading() {
		mServicesLoading = 0;
		hideLoading();
	}
	
	/**
	 * Restores the state of the current view
	 * 
	 * @param savedInstanceState
	 */
	private void restoreViewState(Bundle savedInstanceState) {
		// The view saved in the bundle wins over a pending redirect. Redirect types are cleared
		// once used, except "fundosdocdigital", which is left set. Any other non-null value leaves
		// mSelectedMenuView unchanged here.
		if (savedInstanceState != null && savedInstanceState.getString("mSelectedMenuView") != null && !savedInstanceState.getString("mSelectedMenuView").equals("")) {
			mSelectedMenuView = savedInstanceState.getString("mSelectedMenuView");
		} else {
		if (SessionCache.getRedirectPageType() != null && SessionCache.getRedirectPageType().equals("fundoresga")) {
				mSelectedMenuView = PACKAGE + "." + PrivFundosResgatar.class.getSimpleName();
				SessionCache.setRedirectPageType(null);
			} else if (SessionCache.getRedirectPageType() != null && SessionCache.getRedirectPageType().equals("fundosubscri")) {
				mSelectedMenuView = PACKAGE + "." + PrivFundosSubscrever.class.getSimpleName();
				SessionCache.setRedirectPageType(null);
			}else if (SessionCache.getRedirectPageType() != null && SessionCache.getRedirectPageType().equals("fundoscarteira")) {
				mSelectedMenuView = PACKAGE + "." + PrivBolsaCarteiraListar.class.getSimpleName();
				SessionCache.setRedirectPageType(null);
			}else if (SessionCache.getRedirectPageType() != null && SessionCache.getRedirectPageType().equals("fundosdocdigital")) {
				mSelectedMenuView = PACKAGE + "." + PrivHomeMainView.class.getSimpleName();
			} else if (SessionCache.getRedirectPageType() == null) {
				mSelectedMenuView = PACKAGE + "." + PrivHomeMainView.class.getSimpleName();
			}
		}
		// This is the object returned by onRetainNonConfigurationInstance before the configuration
		// change; it is null on a fresh start.
		ViewState viewState = (ViewState) getLastNonConfigurationInstance();
		if (viewState != null) {
			mViewState = viewState;
		}
		// Bundle.getInt returns 0 when the key is missing, so a bundle without it selects item 0.
		if (savedInstanceState != null && savedInstanceState.getInt("mSelectedMenuItem") >= 0) {
			mSelectedMenuItem = savedInstanceState.getInt("mSelectedMenuItem");
		}
	}
	
	/**
	 * Sets the current view name
	 */
	private void setCurrentView(String current){
		this.current = current;
		
	}
	
	/**
	 * Method invoked on menu items press
	 * 
	 * @param viewName
	 */
	private void selectMenuItem(final String viewName) {
        
		// The close listener is swapped out only for this close. Navigation waits until the menu
		// has finished closing. Then the listener set through setOnMenuClosedListener is called
		// and put back.
		mSlidingView.setOnClosedListener(new OnClosedListener() {
			@Override
			public void onClosed() {
				goToView(viewName);
				if(mMenuClosedListener != null){
					mMenuClosedListener.onClosed();
			    }
				mSlidingView.setOnClosedListener(mMenuClosedListener);
			}
        });

		mSlidingView.toggle();
    }
	
	/**
	 * Sets the welcome label in the side menu
	 * 
	 * @param username
	 */
	private void setUsername(String username) {
		TextView privmenuUsernameLabel = (TextView) findViewById(R.id.privmenu_username_label);
		privmenuUsernameLabel.setText(username);
	}
	
	/**
	 * Shows the loading view (if not already shown) and counts the loading service
	 * 
	 */
	public void showLoading() {
		if (!mIsLoading) {
			if (LayoutUtils.isTablet(this)) {
				LayoutUtils.lockScreenOrientation(this);
			}
			mLoading.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this,R.anim.fade_in_animation);
			animation.setDuration(150);
			mLoading.startAnimation(animation);
			mIsLoading = true;
			mServicesLoading++;
		}
	}
	
	/**
	 * Shows the Profundidade
	 */
	public void updateProfundidadeAppBar(){
		mAppBar.updateProfundidade();
	}
	
	/**
	 * Adds a popup to the popup stack
	 * 
	 * @param popupView
	 */
	public void addPopupToStack(PopupView popupView) {
        // Created on first use. onBackPressed hides the last popup added first.
        if (mPopupList == null)
        	mPopupList = new ArrayList<PopupView>();
        mPopupList.add(popupView);
    }
	
	/**
	 * Updates the Poupar Button
	 */
	public void updatePouparButton() {
		mAppBar.updatePouparValor();
	}
	
	/**
	 * Updates the App Bar
	 */
	public void updateHomeAppBar(HomeAppBarOut homeAppBarOut){
		mAppBar.updateHomeAppBarOut(homeAppBarOut);
	}
	
	/**
	 * Updates the Mensagens button
	 * 
	 * @param mensagens
	 */
	public void updateTopBarMensagens(int mensagens) {
		mAppBar.updateMensagens(mensagens);
	}
	
	/**
	 * Updates the Oportunidades button
	 * 
	 * @param oportunidades
	 */
	public void updateTopBarOportunidades(int oportunidades) {
		mAppBar.updateOportunidades(oportunidades);
	}

	public View getCurrentView() {
		return mPageAdapter.getCurrentView();
	}
	
	public int getWorkingArea() {
		// Measured height is 0 until the pager has been laid out.
		return findViewById(R.id.privhome_pager).getMeasuredHeight();
	}
	
	public Bitmap getOperacoesFrequentesImageDefault(){
	    return BitmapFactory.decodeResource(getResources(), R.drawable.operacoes_pic_default);
	}
	
	public Bitmap getOperacoesFrequentesImageDefaultError(){
	    return BitmapFactory.decodeResource(getResources(), R.drawable.operacoes_pic_default_error);
	}
	
	public int getImageWidthDefault(){
		// Default image width as a fraction of the window, e.g. 1080 px gives 120 on a tablet and
		// 216 on a phone.
		return LayoutUtils.isTablet(this)?LayoutUtils.getWindowWidth(this)/9:LayoutUtils.getWindowWidth(this)/5;
	}

	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	/**
	 * LISTENERS
	 * =========
	 */
	
	/**
	 * Sets the menu click listener
	 * 
	 * @param listener	the listener
	 */ 
	public void setOnMenuClosedListener(OnClosedListener listener){
		// Kept in a field so selectMenuItem can put it back after its one-off listener.
		mMenuClosedListener = listener;
		mSlidingView.setOnClosedListener(mMenuClosedListener);
	}
	
	
	/**
	 * listener for the Menu opened
	 * @param listener
	 */
	public void setOnMenuOpenListener(OnOpenListener listener){
		mMenuOpenListener = listener;
	}
	
	/** Inner Classes
	 *  =============
	 */
	
	/**
	 * The pager adapter: 
	 * In this case filled with only 1 view
	 *
	 */
	private class PrivHomePagerAdapter extends ViewPagerAdapter {
		
		private int mPosition = 0;
		
		private int mInternalPos = 1;
		
		
		public PrivHomePagerAdapter(List<View> views, ViewPager viewPager) {
			super(views, viewPager);
			// not saving state
			viewPager.setOffscreenPageLimit(0);
			mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
				public void onPageScrollStateChanged(int scrollstate) {
					// State 0 is the idle state, reached when a scroll ends; the page at index 0
					// is then loaded again.
					if (scrollstate == 0) { //after scroll to the previous view ("page"), Load
						((PrivHomeBaseView) mPages.get(0)).Load();
					}
				}
				public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){}
				public void onPageSelected(int position){}
			});
		}

		@Override
		public int getCount() {
			// The count is one more than the number of navigations so far, e.g. 3 after two
			// navigateView calls.
			return mPosition + 1;
		}

		@Override
		public View getCurrentView() {
			return mPages.get(0);
		}
		
		@Override
		public Object instantiateItem(View collection, int position) {
			
			// Once navigation has started, the newest page sits at index 1 of mPages until
			// removePreviousView drops index 0; the first page ever shown uses index 0.
			mInternalPos = mPosition == 0 ? 0 : 1;
			
			((ViewPager) collection).addView(mPages.get(mInternalPos), 0);
			return mPages.get(mInternalPos);
		}
		
		/**
		 * Navigates to the next view
		 */
		public void navigateView(PrivHomeBaseView view) {
			mPages.add(view);
			this.mPosition++;
			notifyDataSetChanged();
			mViewPager.setCurrentItem(this.mPosition);

			removePreviousView();
			
		}
		
		/**
		 * Removes the previous view (state) to free memory
		 */
		public void removePreviousView() {
			// The removed page is unloaded before it leaves the ViewPager, at position mPosition -
			// 1, the one just navigated away from.
			PrivHomeBaseView auxView = (PrivHomeBaseView) mPages.remove(0);
			auxView.Unload();
			super.destroyItem(mViewPager, mPosition - 1, auxView);
		}

		
	}
	
	/**
	 * Load the components of the side menu
	 */
	private void initMenu() {

		mSlidingView = (SlidingMenu) findViewById(R.id.sliding_view);
		// Swiping does not open the menu; only the menu button, the menu key or toggle do.
		mSlidingView.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		
		if (LayoutUtils.isTablet(this)) {
			mSlidingView.setBehindWidth(LayoutUtils.getDdps(350, this));
		} else {
			// Phones use 80% of the window width, e.g. 720 px gives 576.
			mSlidingView.setBehindWidth((int) (LayoutUtils.getWindowWidth(this) * 0.8));
		}
		
		mPrivMenu = (PrivMenu) mSlidingView.getMenu().findViewById(R.id.privmenu);
		mPrivMenu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public void onItemMenuClick(String viewName) {
				selectMenuItem(viewName);
			}
		});
		
		// mSelectedMenuItem defaults to 0, so the first item is selected unless another index was
		// restored.
		if (mSelectedMenuItem >= 0) {
			mPrivMenu.setSelectedMenu(mSelectedMenuItem);
		}
	}
	
	/**
	 * Loads the components of the pager
	 */
	private void initPagerAdapter(String viewId, ViewState viewState) {
		ViewPager viewPager = (ViewPager) findViewById(R.id.privhome_pager);

		PrivHomeBaseView view = null;
		try {
			// If this fails it is only logged, and view stays null.
			Class<?> viewClass = Class.forName(viewId);
			Constructor<?> viewConstructor = viewClass.getConstructor(new Class[] { Context.class });
			view = (PrivHomeBaseView) viewConstructor.newInstance(new Object[] { mActivity });
		} 
		catch (Exception e) {
			Log.d(getClass().getName(), "Method initPagerAdapter", e);
		}

		List<View> views = new ArrayList<View>();
		views.add(view);

		mPageAdapter = new PrivHomePagerAdapter(views, viewPager);
		
		//restore state
		if (mViewState != null) {
			assert view != null;
			view.Load(mViewState);
			ViewState appbarViewState = mViewState.getExtraViewState(); 
			if (appbarViewState != null && mAppBar !=null) {
				mAppBar.loadState(appbarViewState);
			}
		} else {
			assert view != null;
			view.Load();
		}
		
	}
	
	/**
	 * Shows an error message and waits for the end session timeout. If the user does not clicks on the message, then the session is considered timeout
	 * 
	 * @param String with the "human" message to display
	 */
	public void showErrorMessageAndLogout(String message) {
		
		// The flag stops a second dialog and timer while one is pending. Logout runs when the
		// dialog is closed, or after END_SESSION_TIMEOUT if the flag is still set. logoutWorkflow
		// clears the flag, so whichever path comes second does nothing.
		if (!this.mIsShowingLogoutMessage) {
			GeneralUtils.showErrorMessageBlocking(this, message, new OnDialogFinished() {
				@Override
				public void OnDialogFinished() {
					if (mIsShowingLogoutMessage) {
						logoutWorkflow();
					}
				}
			});

			// set the boolean that indicates that we're showing the message to close the session
			this.mIsShowingLogoutMessage = true;

			// init the timer to close the session if the user does not clicks on the message
			final Timer timer = new Timer();
			// Created on the calling thread, which must have a Looper. Timer tasks run on a
			// background thread, so the work is posted back here.
			final Handler handler = new Handler();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					timer.cancel();
					// post a Runnable in the handler queue to do work in the UI thread
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mIsShowingLogoutMessage) {
								logoutWorkflow();
							}
						}
					});
				}
			}, END_SESSION_TIMEOUT);
		}
	}
}
