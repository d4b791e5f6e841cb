/*
 * Runs the public, pre-login screen: a seven-page pager driven by a navbar, with login first and a
 * web view second to last. onCreate builds the pages and stores any deep link in SessionCache. It
 * also starts the discontinuation-banner and partner-benefits fetches and builds the two Google
 * API clients, which onStart connects and onStop disconnects; onResume and onPause register and
 * unregister a network receiver. loginAuthentication runs the login and, on success, starts
 * handleContractPersistance before handing over to PrivateHomeActivity. Popups register on
 * popupList so the back button closes the topmost one first.
 */
package pt.cgd.caixadirecta;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pt.cgd.caixadirecta.activities.PushNotificationDetailActivity;
import pt.cgd.caixadirecta.adapters.ViewPagerAdapter;
import pt.cgd.caixadirecta.intents.GCMRegistrationIntent;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.DescontinuacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.LoginOut;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.RemoveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SaveCxdDeviceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.GravacaoContrato.SearchCxdDeviceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail.PushNotificationDetailIn;
import pt.cgd.caixadirecta.logic.Model.InOut.PushNotificationDetail.PushNotificationDetailOut;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.VantagensCaixaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.VantagensCaixaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GravacaoContractoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.PushNotificationDetailViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.logic.ViewModel.VantagensCaixaViewModel;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.popups.ActivacaoCanalPopup;
import pt.cgd.caixadirecta.popups.CodigoSegurancaPopup;
import pt.cgd.caixadirecta.popups.DescontinuacaoPopup;
import pt.cgd.caixadirecta.popups.InfoPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.CurrLocationManager;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.GeofenceUtils;
import pt.cgd.caixadirecta.utils.KeyboardChecker;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PubHomeAgencias;
import pt.cgd.caixadirecta.views.PubHomeConheca;
import pt.cgd.caixadirecta.views.PubHomeContactos;
import pt.cgd.caixadirecta.views.PubHomeLogin;
import pt.cgd.caixadirecta.views.PubHomeMadeBy;
import pt.cgd.caixadirecta.views.PubHomePreAdesao;
import pt.cgd.caixadirecta.views.PubHomeWebView;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PubHomeLoginLoginbox;
import pt.cgd.caixadirecta.widgets.PubHomeLoginMessagesWidget;
import pt.cgd.caixadirecta.widgets.PubHomeNavbar;

/**
 * Also implements the connection callbacks for mGoogleApiClient, the location-API client; the
 * callbacks below only log.
 */
public class PublicHomeActivity extends FragmentActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Lets one outside object receive onActivityResult; setting a new listener replaces the
	 * previous one.
	 */
	public static interface PublicActivityListener {
		public void onActivityResult(int requestCode, int resultCode, Intent data);
	}

	/**
	 * Bundle key for the navbar's selected id, written in onSaveInstanceState and read by
	 * restoreSavedState from both the saved state and the launch intent's extras.
	 */
	private final String NAVBAR_SAVED_STATE = "NAVBAR_SELECTED_TAB";


	/**
	 * Holds the same object as adapter once initAdapter returns; it is kept as the base type and
	 * cast back where the pager-specific methods are needed.
	 */
	private PagerAdapter mAdapter;
	private ErrorMessagesWidget mErrorsWidget;
	private PubHomeNavbar mNavbar;
	private KeyboardChecker mKeyboardChecker;
	/**
	 * Registered in onResume and unregistered in onPause; it is null between those, which onStop
	 * checks before unregistering.
	 */
	private NetworkBroadcastReceiver mBroadcaster;
	/**
	 * Page index last chosen through the navbar; onBackPressed treats a nonzero value as "go back
	 * to login first". Swiping between pages does not update it.
	 */
	private int mCurrentPosition;
	private PublicActivityListener mPublicActivityListener;
	/**
	 * Progress dialog shown while a login request runs; screen orientation stays locked while it
	 * is open.
	 */
	private ProgressDialog mloggindDialog;
	/**
	 * Only assigned in non-release builds, where the top bar shows the active server environment.
	 */
	private CGDTextView txtActiveServerName;
	private ViewGroup topBar;

	/**
	 * Location-API client passed to geofence updates; it is built in onCreate, connected in
	 * onStart and disconnected in onStop.
	 */
	protected GoogleApiClient mGoogleApiClient;
	/**
	 * Kept so that onResume can show the banner again after the activity comes back.
	 */
	private DescontinuacaoPopup descontinuacaoPopup;
	/**
	 * Push notification detail from the last fetch; it is also the text shown by showDetailPopup,
	 * so it stays null until a fetch returns one.
	 */
	private String detail;
	
	/**
	 * Message-rotation task of the login widget; it is cancelled before moving to the private
	 * home.
	 */
	private PubHomeLoginMessagesWidget.LoopMensagensTask loopMensagensTask;
	/**
	 * Open popups in the order they were opened; onBackPressed treats the last element as the
	 * topmost.
	 */
	protected List<PopupView> popupList;

	private PubHomePagerAdapter adapter;
	/**
	 * Single toast reused by showToast.
	 */
	protected Toast mToast;

	Bundle param = new Bundle();

	/**
	 * Request code passed with the Play services error dialog in checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	/**
	 * Second client, limited to the app indexing API; it carries the view action started in
	 * onStart and ended in onStop.
	 */
	private GoogleApiClient client;

	/**
	 * Creates the list on first use, so popupList stays null until a popup is added. Duplicates
	 * are not checked, so adding the same popup twice puts it on the stack twice.
	 */
	public void addPopupToStack(PopupView popupView) {
		if (popupList == null)
			popupList = new ArrayList<PopupView>();

		popupList.add(popupView);
	}

	/**
	 * Cycles the debug server environment 0, 1, 2, 3 and back to 0, so a tap at 3 sets 0. It then
	 * repaints the top bar label and colour. It is only wired to the top bar in non-release
	 * builds.
	 */
	private void changeServerEnv() {

		if (AppSettingsUrl.activeServerEnviroment == 3)
			AppSettingsUrl.activeServerEnviroment = 0;
		else
			AppSettingsUrl.activeServerEnviroment++;

		updateToBarVisualState();
	}

	public PubHomeLoginMessagesWidget.LoopMensagensTask getLoopMensagensTask() {
		return loopMensagensTask;
	}

	/**
	 * Any exception while dismissing is logged and swallowed, so the login callback goes on. The
	 * orientation unlock sits in the same try, so it is skipped if dismiss throws.
	 */
	public void hideLoginDialog() {

		try {

			if (mloggindDialog != null && mloggindDialog.isShowing())
				mloggindDialog.dismiss();

			LayoutUtils.unlockScreenOriention(this);

		} catch (Exception ex) {
			Log.d(this.getClass().getName(), "Method hideLoginDialog", ex);
		}

	}

	/**
	 * Fixes the page order the rest of the activity relies on. Index 0 is the login page, used by
	 * onPageSelected, fillSavedContractInfoLogin and onBackPressed. Index 5, which is count minus
	 * 2, is the web view used by openWebView. It needs setContentView to have run first, since the
	 * navbar and pager are looked up by id.
	 */
	private PagerAdapter initAdapter(LayoutInflater inflater) {
		ArrayList<View> pagesList = new ArrayList<View>();

		// Each page gets a fixed view id and is appended in pager order.
		PubHomeLogin login = new PubHomeLogin(this);
		login.setId(R.id.pubhome_login_view);
		pagesList.add(login);

		PubHomeMadeBy madeBy = new PubHomeMadeBy(this);
		madeBy.setId(R.id.pubhome_madeby_view);
		pagesList.add(madeBy);

		PubHomeAgencias agencias = new PubHomeAgencias(this);
		agencias.setId(R.id.pubhome_agencias_view);
		pagesList.add(agencias);

		PubHomeContactos contactos = new PubHomeContactos(this);
		contactos.setId(R.id.pubhome_contactos_view);
		pagesList.add(contactos);

		PubHomeConheca conheca = new PubHomeConheca(this);
		conheca.setId(R.id.pubhome_conheca_view);
		pagesList.add(conheca);

		PubHomeWebView destaque = new PubHomeWebView(this);
		destaque.setId(R.id.pubhome_destaque_view);
		pagesList.add(destaque);

		PubHomePreAdesao preAdesao = new PubHomePreAdesao(this);
		preAdesao.setId(R.id.pubhome_preadesao_view);
		pagesList.add(preAdesao);

		adapter = new PubHomePagerAdapter(pagesList, (PubHomeNavbar) findViewById(R.id.pubhome_navbar), (ViewPager) findViewById(R.id.pubhome_pager));

		return adapter;
	}

	/**
	 * Stores a device-type code in SessionCache: "at" when LayoutUtils reports a tablet, "as"
	 * otherwise.
	 */
	public void initDeviceType() {

		if (LayoutUtils.isTablet(PublicHomeActivity.this))
			SessionCache.setDeviceType("at");
		else
			SessionCache.setDeviceType("as");

	}

	/**
	 * Binds the navbar to the pager and loads pages lazily: a page's Load runs when the pager
	 * settles on it, or when its navbar item is selected while it is already shown.
	 */
	private class PubHomePagerAdapter extends ViewPagerAdapter {
		protected PubHomeNavbar mNavbar;

		public PubHomePagerAdapter(List<View> views, PubHomeNavbar navBar, ViewPager pager) {
			super(views, pager);
			mNavbar = navBar;

			// The id handed to the listener is used directly as the page index, both for
			// setCurrentItem and for the mPages lookup.
			mNavbar.setNavbarListener(new PubHomeNavbar.NavbarListener() {
				@Override
				public void onItemSelected(int id, View v) {

					// Selecting the page already shown does not move the pager, so that page is
					// reloaded here. Otherwise the pager is moved and loading is left to the
					// scroll-state listener below.
					if (mViewPager.getCurrentItem() == id) {
						PagedView currentView = (PagedView) mPages.get(id);
						currentView.Load();
					} else {
						mViewPager.setCurrentItem(id);

					}
					mCurrentPosition = id;
				}

			});

			// Keeps up to three pages on each side of the current one attached; for example, from
			// the login page, pages 0 to 3 stay alive.
			mViewPager.setOffscreenPageLimit(3);

			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Leaving the login page clears the login box's user-triggered flag, and
					// returning to it focuses the login field. The login page is read from index
					// 0, so it must stay first in initAdapter.
					if (position != 0) {
						((PubHomeLoginLoginbox) ((PubHomeLogin) mPages.get(0)).findViewById(R.id.pubhome_login_loginbox)).setTriggredByUser(false);
					} else {
						((PubHomeLoginLoginbox) ((PubHomeLogin) mPages.get(0)).findViewById(R.id.pubhome_login_loginbox)).setLoginFocus();

					}

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int scrollState) {

					// Loading waits until scrolling stops, so a swipe across several pages only
					// loads the page it comes to rest on.
					if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
						PagedView currentView = (PagedView) mPages.get(mViewPager.getCurrentItem());
						currentView.Load();
					}

				}
			});

		}

		/**
		 * Loads the shown page without waiting for a scroll; restoreSavedState uses this after
		 * reselecting a tab.
		 */
		public void forceLoadCurrent() {
			PagedView currentView = (PagedView) mPages.get(mViewPager.getCurrentItem());
			currentView.Load();
		}

		/**
		 * Asks the login box on page 0 to refill its saved contract fields.
		 */
		public void fillSavedContractInfoLogin() {
			View pageView = mPages.get(0);

			((PubHomeLoginLoginbox) pageView.findViewById(R.id.pubhome_login_loginbox)).fillSavedContractInfo();
		}

	}

	/**
	 * Stores the contract used to log in, then asks the server whether this device, identified by
	 * ANDROID_ID, has a saved contract. From that answer, the locally saved contract and the save
	 * checkbox, it decides to register the device with the contract, remove it, or do nothing. The
	 * search callback reads the login box when it runs; the save or remove callback updates the
	 * "contract" preference when its own response arrives.
	 */
	private void handleContractPersistance(String contractToSave) {

		SharedPreferences sharedPref = getBaseContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		// Written with commit, which writes synchronously, before the network search starts.
		editor.putString("contract_logdin", contractToSave);
		editor.commit();

		// The same ANDROID_ID value is the device token for the search, save and remove requests.
		final String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

		SearchCxdDeviceIn inputSearchCxdDevice = new SearchCxdDeviceIn();
		inputSearchCxdDevice.setDeviceToken(android_id);

		ViewTaskManager.launchTask(GravacaoContractoViewModel.doSearchCxdDeviceTask(inputSearchCxdDevice, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {

				// An empty message result is taken as success. Any other result, or a null output
				// object, leaves the saved contract preferences as they are.
				if (result.getMessageResult().equals("")) {

					// The search output is read as SaveCxdDeviceOut; its saved flag and last saved
					// contract drive the decision below.
					final SaveCxdDeviceOut resultOut = (SaveCxdDeviceOut) result.getOutResult();

					if (resultOut != null) {

						SharedPreferences sharedPref = getBaseContext().getSharedPreferences("contract_save", Context.MODE_PRIVATE);

						String contract = sharedPref.getString("contract", "");
						String pushTokenObtained = sharedPref.getString("pushToken", "");
						// Contract number as currently typed in the login box, compared below with
						// the locally saved contract and with the server's last saved one.
						final String currentContractLoggedin = ((EditText) findViewById(R.id.loginbox_box_contractnr)).getText()
								.toString();
						Boolean checkboxState = ((PubHomeLoginLoginbox) findViewById(R.id.pubhome_login_loginbox)).getSaveContract();
						// A null checkbox state is treated as unchecked.
						if (checkboxState == null)
							checkboxState = false;


						Boolean processSave = false;
						Boolean processRemove = false;

						// Decision table, with S = server reports a saved contract, B = local
						// contract blank, C = box checked. Not S, B, C saves. Not S, not B, C
						// removes when local equals typed, else saves. S, B, C saves either way.
						// S, not B, C saves only when typed differs from the server's last saved.
						// Not B, not C removes only when typed equals local. The remaining case, B
						// and not C, removes.
						if (!resultOut.isContratoAlreadySaved() && StringUtils.isBlank(contract) && checkboxState) {
							processSave = true;
							processRemove = false;
						} else if (!resultOut.isContratoAlreadySaved() && !StringUtils.isBlank(contract) && checkboxState) {

							if (contract.equals(currentContractLoggedin)) {
								processSave = false;
								processRemove = true;
							} else if (!contract.equals(currentContractLoggedin)) {
								processSave = true;
								processRemove = false;
							}

						}

						else if (resultOut.isContratoAlreadySaved() && StringUtils.isBlank(contract) && checkboxState) {
							if (!currentContractLoggedin.equals(resultOut.getLastContractSaved())) {
								processSave = true;
								processRemove = false;
							} else if (currentContractLoggedin.equals(resultOut.getLastContractSaved())) {
								processSave = true;
								processRemove = false;

							}
						} else if (resultOut.isContratoAlreadySaved() && !StringUtils.isBlank(contract) && checkboxState) {
							if (!currentContractLoggedin.equals(resultOut.getLastContractSaved())) {
								processSave = true;
								processRemove = false;
							} else if (currentContractLoggedin.equals(resultOut.getLastContractSaved())) {
								processSave = false;
								processRemove = false;

							}

						}

						else if (!StringUtils.isBlank(contract) && !checkboxState) {

							if (!currentContractLoggedin.equals(contract)) {
								processSave = false;
								processRemove = false;

							} else if (currentContractLoggedin.equals(contract)) {
								processSave = false;
								processRemove = true;

							}

						} else {

							processSave = false;
							processRemove = true;
						}

						// A request goes out only when the decision matches the checkbox: a save
						// needs it checked, a removal needs it unchecked. For example, server not
						// saved, local "123", typed "123", box checked gives processRemove true,
						// but nothing is sent because the box is checked.
						if (processSave && checkboxState) {

							// For this one literal contract number, the "contract" preference is
							// written at once, before the save request, as well as in its
							// callback.
							if (currentContractLoggedin.equals("9999999")) {
								SharedPreferences sharedPrefCheck = getBaseContext().getSharedPreferences(
										"contract_save", Context.MODE_PRIVATE);
								SharedPreferences.Editor editorCheck = sharedPrefCheck.edit();

								editorCheck.putString("contract", currentContractLoggedin);
								editorCheck.commit();

							}

							SaveCxdDeviceIn inputSave = new SaveCxdDeviceIn();
							inputSave.setDeviceToken(android_id);
							inputSave.setDeviceAppVersion(AppSettingsUrl.appVersion);
							// The device name is the Bluetooth adapter's name when the device has
							// an adapter, otherwise the model string.
							BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();

							if (myDevice != null)
								inputSave.setDeviceName(myDevice.getName());
							else
								inputSave.setDeviceName(android.os.Build.MODEL);

							// The OS field is "Android " followed by the release string; the
							// device type is manufacturer and model joined by a space.
							inputSave.setDeviceOs("Android " + android.os.Build.VERSION.RELEASE);
							inputSave.setDevicePushToken(pushTokenObtained);

							inputSave.setDeviceType(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);


							ViewTaskManager.launchTask(GravacaoContractoViewModel.doSaveCxdDeviceTask(inputSave, new ServerResponseListener() {

								@Override
								public void taskDone(GenericServerResponse result) {
									// Removes its own entry from ViewTaskManager before handling
									// the result.
									ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.GravacaoContratoTask);

									SaveCxdDeviceOut outResult = (SaveCxdDeviceOut) result.getOutResult();

									SharedPreferences sharedPrefCheck = getBaseContext().getSharedPreferences("contract_save",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor editorCheck = sharedPrefCheck.edit();

									// Stores the typed contract locally once the save response
									// arrives.
									editorCheck.putString("contract", currentContractLoggedin);
									editorCheck.commit();

								}
							}), ViewTaskManager.ViewTaskManagerEnum.GravacaoContratoTask);

						} else if (processRemove && !checkboxState) {

							RemoveCxdDeviceIn input = new RemoveCxdDeviceIn();
							input.setDeviceToken(android_id);

							ViewTaskManager.launchTask(GravacaoContractoViewModel.doRemoveCxdDeviceTask(input, new ServerResponseListener() {

								@Override
								public void taskDone(GenericServerResponse result) {
									ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.GravacaoContratoTask);

									SharedPreferences sharedPrefNoC = getBaseContext().getSharedPreferences("contract_save",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor editorScC = sharedPrefNoC.edit();

									// A completed removal clears both the saved contract and the
									// IBANContaDefault preference, so the next login starts with
									// no saved contract.
									editorScC.putString("contract", "");
									editorScC.putString("IBANContaDefault", "");
									editorScC.commit();

								}
							}), ViewTaskManager.ViewTaskManagerEnum.GravacaoContratoTask);
						}

					}
				}

			}

		}));
	}

	/**
	 * Resets the login box, shows the progress dialog (which locks orientation) and clears
	 * SessionCache before sending the request, so each attempt starts from an empty session cache.
	 */
	@SuppressLint("NewApi")
	public void loginAuthentication(final String contract, final String password) {
		((PubHomeLoginLoginbox) findViewById(R.id.pubhome_login_loginbox)).resetBox();
		showLoginDialog();
		SessionCache.Clear();
		ViewTaskManager.launchTask(LoginViewModel.login(contract, password, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {

				hideLoginDialog();
				// Only an "OK" message counts as success; every other outcome goes to the error
				// branch below.
				if (result.getMessageResult().equals("OK")) {

					LoginOut lOut = (LoginOut) result.getOutResult();


					// An active channel is the only outcome that leaves this screen. The message
					// loop is stopped, the login flag is stored, contract persistence is started,
					// and PrivateHomeActivity replaces this activity. ViewTaskManager.instanciate
					// runs after the persistence search has been launched.
					if (lOut.isIndicadorCanalAtivo()) {
						if (loopMensagensTask != null)
							loopMensagensTask.cancel(true);
						
						SharedPreferences sharedPref = getBaseContext().getSharedPreferences("user_Loggin", Context.MODE_PRIVATE);

						SharedPreferences.Editor editor = sharedPref.edit();

						editor.putBoolean("isLogin", true);

						editor.commit();

						handleContractPersistance(contract);

						final Intent intent = new Intent(PublicHomeActivity.this, PrivateHomeActivity.class);


						startActivity(intent);
						finish();

						ViewTaskManager.instanciate();


					} else {

						// Inactive channel: first-login onboarding opens the activation popup in
						// that mode; otherwise the popup is built with the user's name and the
						// terms indicator.
						if (lOut.isFirstLoginOnboarding()) {
							ActivacaoCanalPopup popup = new ActivacaoCanalPopup(PublicHomeActivity.this, lOut.isFirstLoginOnboarding());
							popup.show();
						} else {

							ActivacaoCanalPopup popup = new ActivacaoCanalPopup(PublicHomeActivity.this, lOut.getNome(),
									lOut.isIndicadorRecSegECondContrato());
							popup.show();
						}

					}

				} else {

					// Checked in this order. A ChangePin command opens the security code popup for
					// this contract. "NOTACTIVE" opens the activation popup, and "PROXY" shows the
					// proxy error. An unsupported version replaces this screen with
					// UpdateVersionActivity. Any other non-empty message is looked up as a label
					// key, and an empty one shows the generic error.
					if (result.getCommand().equals(GenericServerResponse.Commands.ChangePin)) {
						CodigoSegurancaPopup codigoSegurancaPopup = new CodigoSegurancaPopup(PublicHomeActivity.this);
						codigoSegurancaPopup.setCodigoContrato(contract);
						codigoSegurancaPopup.show();
					} else if (result.getMessageResult().equals("NOTACTIVE")) {
						ActivacaoCanalPopup popup = new ActivacaoCanalPopup(PublicHomeActivity.this);
						popup.show();
					} else if (result.getMessageResult().equals("PROXY")) {
						showErrorMessage(Literals.getLabel(PublicHomeActivity.this, "erro.proxyFail"));

					} else if (result.getCommand().equals(GenericServerResponse.Commands.VersionNotSuported)) {

						Intent intent = new Intent(getBaseContext(), UpdateVersionActivity.class);

						startActivity(intent);
						finish();
					} else if (!result.getMessageResult().equals("")) {

						showErrorMessage(Literals.getLabel(PublicHomeActivity.this, result.getMessageResult()));
					} else {
						showErrorMessage(Literals.getLabel(PublicHomeActivity.this, "erro.generico"));
					}

				}

			}
		}));
	}

	/**
	 * Builds the location-API client with this activity as both connection and failure listener.
	 * onStart connects it, so it must be built during onCreate.
	 */
	protected synchronized void buildGoogleApiClient() {

		mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();
	}

	/**
	 * Forwards the result to the registered listener before the framework's own handling, which
	 * dispatches results to fragments.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mPublicActivityListener != null)
			mPublicActivityListener.onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A keyboard checker result of 0 makes back only close the keyboard. Otherwise back closes the
	 * topmost popup first, then returns to the login tab if another tab was chosen, and only then
	 * leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		int result = mKeyboardChecker.getResult();

		if (result == 0) {
			LayoutUtils.closeKeyboard(PublicHomeActivity.this, getCurrentFocus());
		} else {
			if (popupList != null && popupList.size() != 0) {
				// Only the last popup is hidden and it is not removed here, so the popup's hide
				// path must call removePopupFromStack or the next back press targets it again.
				popupList.get(popupList.size() - 1).hide();
			}

			else if (mCurrentPosition != 0) {
				// Switches the navbar back to the login button and sets mCurrentPosition to 0
				// directly.
				mNavbar.setSelection(R.id.login_nav_button);
				mCurrentPosition = 0;
			} else
				super.onBackPressed();
		}
	}

	/**
	 * Order matters here: the window feature is requested before setContentView, the layout must
	 * exist before initAdapter looks up the navbar and pager, and mNavbar is assigned before
	 * restoreSavedState uses it.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getResources().getBoolean(R.bool.portrait_only))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Chooses the pinned certificate by server environment; for any other environment the
		// field keeps its earlier value.
		if (AppSettingsUrl.isServerEnvPRD()) {
			SessionCache.pinningCertificate =
					"LS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tCk1JSURkekNDQWwrZ0F3SUJBZ0lFQWdBQXVUQU5CZ2txaGtpRzl3MEJBUVVGQURCYU1Rc3dDUVlEVlFRR0V3SkoKUlRFU01CQUdBMVVFQ2hNSlFtRnNkR2x0YjNKbE1STXdFUVlEVlFRTEV3cERlV0psY2xSeWRYTjBNU0l3SUFZRApWUVFERXhsQ1lXeDBhVzF2Y21VZ1EzbGlaWEpVY25WemRDQlNiMjkwTUI0WERUQXdNRFV4TWpFNE5EWXdNRm9YCkRUSTFNRFV4TWpJek5Ua3dNRm93V2pFTE1Ba0dBMVVFQmhNQ1NVVXhFakFRQmdOVkJBb1RDVUpoYkhScGJXOXkKWlRFVE1CRUdBMVVFQ3hNS1EzbGlaWEpVY25WemRERWlNQ0FHQTFVRUF4TVpRbUZzZEdsdGIzSmxJRU41WW1WeQpWSEoxYzNRZ1VtOXZkRENDQVNJd0RRWUpLb1pJaHZjTkFRRUJCUUFEZ2dFUEFEQ0NBUW9DZ2dFQkFLTUV1eUtyCm1EMVg2Q1p5bXJWNTFDbmk0ZWlWZ0xHdzQxdU9LeW1hWk4raFhlMndDUVZ0MnlndXptS2lZdjYwaU5vUzZ6anIKSVozQVFTc0JVbnVJZDlNY2o4ZTZ1WWkxYWdubmMrZ1JRS2ZSek1waWpTM2xqd3VtVU5Lb1VNTW82dldySlllSwptcFljcVdlNFB3elY5L2xTRXkvQ0c5VndjUENQd0JMS0JzdWE0ZG5LTTNwMzF2anN1ZkZvUkVKSUU5TEF3cVN1ClhtRCt0cVlGL0xUZEIxa0MxRmtZbUdQMXBXUGdrQXg5WGJJR2V2T0Y2dXZVQTY1ZWhENWYveFh0YWJ6NU9UWnkKZGM5M1VrM3p5WkFzdVQzbHlTTlRQeDhrbUNGY0I1a3B2Y1k2N09kdWhqcHJsM1JqTTcxb0dESHdlSTEydi95ZQpqbDBxaHFkTmtOd25HamtDQXdFQUFhTkZNRU13SFFZRFZSME9CQllFRk9XZFdUQ0NSMWpNclBvSVZEYUdlenExCkJFM3dNQklHQTFVZEV3RUIvd1FJTUFZQkFmOENBUU13RGdZRFZSMFBBUUgvQkFRREFnRUdNQTBHQ1NxR1NJYjMKRFFFQkJRVUFBNElCQVFDRkRGMk81RzlSYUVJRm9OMjdUeWNsaEFPOTkyVDlMZGN3NDZRUUYrdmFLU20yZVQ5Mgo5aGtUSTdnUUN2bFlwTlJoY0wwRVlXb1NpaGZWQ3IzRnZEQjgxdWtNSlkyR1FFL3N6S04rT01ZM0VVL3QzV2d4CmprelNzd0YwN3I1MVhnZElHbjl3L3haY2hNQjVoYmdGL1grK1pSR2pEOEFDdFBoU056a0UxYWt4ZWhpL29DcjAKRXBuM28wV0M0enhlOVoyZXRjaWVmQzdJcEo1T0NCUkxiZjF3YldzYVk3MWs1aCszenZEeW55NjdHN2Z5VUloegprc0xpNHhhTm1qSUNxNDRZM2VrUUVlNStOYXVRcno0d2xIclFNejJuWlEvMS9JNmVZczlIUkN3Qlhic2R0VExTClI5STRMdEQrZ2R3eWFoNjE3anpWL09lQkhSbkRKRUxxWXptcAotLS0tLUVORCBDRVJUSUZJQ0FURS0tLS0t";
		} else if (AppSettingsUrl.isServerEnvCQ()) {
			SessionCache.pinningCertificate =
					"LS0tLS1CRUdJTiBDRVJUSUZJQ0FURS0tLS0tDQpNSUlHNVRDQ0JjMmdBd0lCQWdJVEdBQURFVS9lZlVZTmNwcmVkQUFEQUFNUlR6QU5CZ2txaGtpRzl3MEJBUXNGDQpBREJGTVJNd0VRWUtDWkltaVpQeUxHUUJHUllEWTI5dE1SZ3dGZ1lLQ1pJbWlaUHlMR1FCR1JZSVIzSjFjRzlEDQpSMFF4RkRBU0JnTlZCQU1UQzBOSFJFVnVkRk4xWWtOQk1CNFhEVEUzTVRBeE1URTNNVEF6TmxvWERURTVNVEF4DQpNVEUzTVRBek5sb3dnY0V4Q3pBSkJnTlZCQVlUQWxCVU1ROHdEUVlEVlFRSUV3Wk1hWE5pYjJFeER6QU5CZ05WDQpCQWNUQmt4cGMySnZZVEVsTUNNR0ExVUVDaE1jUTJGcGVHRWdSMlZ5WVd3Z1pHVWdSR1Z3YjNOcGRHOXpMQ0JUDQpRVEVsTUNNR0ExVUVDeE1jVTFOSkxVRkRSUzFRY205cVpXTjBiM01nVjBWQ0xTMVRVMGt0TVRFWk1CY0dBMVVFDQpBd3dRS2k1amNXZHlkWEJ2WTJka0xtTnZiVEVuTUNVR0NTcUdTSWIzRFFFSkFSWVljblZwTG1OaGNtUnZjMjh1DQpZV3gyWlhOQVkyZGtMbkIwTUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUEzNmVuDQpBTmUvRFgwWStFbVVwY3pnMGwvSXhjL2sxZklEbFgzenl1MlMxSFVwdUYzNEN1UFhPaWNyeE1JOFozV01DMG9LDQphQzJiL3krYUV5b2xZaThHQkVURmkwclZ6WmRLTnBTR01uM3BONzVHYjJMQWpkQVVaVGpYdW12NXI5aW1rVVdKDQplNFpVMWxvMUxWcjhSTENYb2oxYVNURXFkcDdDYS9RNDlTZHdXb2pGZlRMbW1qb2pHdTJWeTFOK1VvSU9jZFR4DQpvUitoOFpDWmhjTGQzWXdjNGJFbmIwNG5yM095QzFqdmFyclQ1bjgzS1NreVdVVjhCTyt3RnpjaFRLREo2WHZZDQpQQnQrNC92WEdmUENzeCtSaU5HM05FeU1PQnRDL0hvcXdNOUgxZml6akR0R1hnemJ3TXQ4Vmt4S2lKZHgwYkZHDQp3bEZrc1J3RjBFRk5kTkNuWHdJREFRQUJvNElEVHpDQ0Ewc3dXZ1lEVlIwUkJGTXdVWUlRS2k1amNXZHlkWEJ2DQpZMmRrTG1OdmJZSUtLaTVqY1dOblpDNXdkSUlYS2k1allXbDRZV1JwY21WamRHRXVZM0ZqWjJRdWNIU0NHQ291DQpZMkZwZUdGbFltRnVhMmx1Wnk1amNXTm5aQzV3ZERBZEJnTlZIUTRFRmdRVWZCWGhkR0NOV2d6L0xaamYvTkthDQpnK0I1eWlZd0h3WURWUjBqQkJnd0ZvQVVZdWFVOGpLa0QvVUowQk1vb0hsOWl2VjVqbHd3Z2dFUkJnTlZIUjhFDQpnZ0VJTUlJQkJEQ0NBUUNnZ2YyZ2dmcUdnYjFzWkdGd09pOHZMME5PUFVOSFJFVnVkRk4xWWtOQktESXBMRU5PDQpQVWREV0U1RFRFbEpRMEZUTXpBeExFTk9QVU5FVUN4RFRqMVFkV0pzYVdNbE1qQkxaWGtsTWpCVFpYSjJhV05sDQpjeXhEVGoxVFpYSjJhV05sY3l4RFRqMURiMjVtYVdkMWNtRjBhVzl1TEVSRFBVZHlkWEJ2UTBkRUxFUkRQV052DQpiVDlqWlhKMGFXWnBZMkYwWlZKbGRtOWpZWFJwYjI1TWFYTjBQMkpoYzJVL2IySnFaV04wUTJ4aGMzTTlZMUpNDQpSR2x6ZEhKcFluVjBhVzl1VUc5cGJuU0dPR2gwZEhBNkx5OWpZV05sY25RdVozSjFjRzlqWjJRdVkyOXRMME5sDQpjblJGYm5KdmJHd3ZRMGRFUlc1MFUzVmlRMEVvTWlrdVkzSnNNSUlCQkFZSUt3WUJCUVVIQVFFRWdmY3dnZlF3DQpnYXNHQ0NzR0FRVUZCekFDaG9HZWJHUmhjRG92THk5RFRqMURSMFJGYm5SVGRXSkRRU3hEVGoxQlNVRXNRMDQ5DQpVSFZpYkdsakpUSXdTMlY1SlRJd1UyVnlkbWxqWlhNc1EwNDlVMlZ5ZG1salpYTXNRMDQ5UTI5dVptbG5kWEpoDQpkR2x2Yml4RVF6MUhjblZ3YjBOSFJDeEVRejFqYjIwL1kwRkRaWEowYVdacFkyRjBaVDlpWVhObFAyOWlhbVZqDQpkRU5zWVhOelBXTmxjblJwWm1sallYUnBiMjVCZFhSb2IzSnBkSGt3UkFZSUt3WUJCUVVITUFLR09HaDBkSEE2DQpMeTlqWVdObGNuUXVaM0oxY0c5aloyUXVZMjl0TDBObGNuUkZibkp2Ykd3dlEwZEVSVzUwVTNWaVEwRW9NeWt1DQpZM0owTUFzR0ExVWREd1FFQXdJRm9EQTdCZ2tyQmdFRUFZSTNGUWNFTGpBc0JpUXJCZ0VFQVlJM0ZRaUZ2b2hPDQoyOUJvdVpzemhhSGZJNGFxcUdBcmhiSDhhSUtsMm1rQ0FXUUNBUVl3SFFZRFZSMGxCQll3RkFZSUt3WUJCUVVIDQpBd0lHQ0NzR0FRVUZCd01CTUNjR0NTc0dBUVFCZ2pjVkNnUWFNQmd3Q2dZSUt3WUJCUVVIQXdJd0NnWUlLd1lCDQpCUVVIQXdFd0RRWUpLb1pJaHZjTkFRRUxCUUFEZ2dFQkFGUDh1ekZQbVhQVTJkektKbjY3dTNidmE0R2RnT2xQDQp3M3lhRmlkZ3dnODVKNDFlYWRyRGlDMnFLM2dHd1VwVGlrOFk2MmhnWjd4c0NnQnRkbk5sQlQ4UHFYbU5WZG5NDQpNVHphVmFOMkNqbS85Ykx5NG9TR1JyamxaaW4xRGU5anRCNFFGN0puNEcvK0N3ZGNuK0JaWEx6K2IyWVZqNmd6DQpKbTRvQjY5WGN1NHhhUktYSWh5Zy8yenBnOUdFbloya2VGZGI5UXRkZnpDSkpUUVlYbERRUmdkMEVoSEdVYndMDQpuUGxwK1VpeEl1VHlWdW8xc25NN1U4c1Mrd3o5WEppK3NweTRRdllMckVyNXM0NlBOZzZoNFI5L1RubVpuY3NUDQptU1NuNG4xSDJ6amw3T0RQSE04eWxyNUp3SXcwRlYweWVMMFhwK3ZxT0p0MDdhc2xZaHZqZlF3PQ0KLS0tLS1FTkQgQ0VSVElGSUNBVEUtLS0tLQ0K";
		}

		// Starts the discontinuation-banner fetch early; the popup appears whenever the response
		// arrives.
		initDadosDescontinuacao();

		Intent intent = getIntent();
		Uri data = intent.getData();

		// Deep link: <page>[/<field>] or <page>/<fund>(<category>_<subtype>)
		if (data != null) {
			// Strips the deep-link scheme prefix, leaving for example "page" or "page/field".
			String pageTypeOnRedirectTemp = data.toString().replace("caixadirectaredirectapp://", "");

			// A slash must come after position 0 to split off a field. For example, "abc/F(C_S)"
			// gives page "abc" and field "F(C_S)", while "/x" is taken whole as the page type.
			if (pageTypeOnRedirectTemp.indexOf("/") > 0) {
				String pageTypeField = pageTypeOnRedirectTemp.substring(pageTypeOnRedirectTemp.indexOf("/") + 1);
				pageTypeOnRedirectTemp = pageTypeOnRedirectTemp.replace("/" + pageTypeField, "");

				// The fund form is only read when "(" after position 0 is followed by "_" and
				// then ")"; otherwise the whole field is used.
				if (pageTypeField.indexOf("(") > 0 && pageTypeField.indexOf("_") > pageTypeField.indexOf("(")
						&& pageTypeField.indexOf(")") > pageTypeField.indexOf("_")) {
					// Continuing the example, "F(C_S)" gives fund "F", category "C" and subtype
					// "S", each stored in SessionCache.
					String pageTypeFundo = pageTypeField.substring(0, pageTypeField.indexOf("("));
					String pageTypefundoCat = pageTypeField.substring(pageTypeField.indexOf("(") + 1,
							pageTypeField.indexOf("_"));
					String pageTypefundoTipoSub = pageTypeField.substring(pageTypeField.indexOf("_") + 1,
							pageTypeField.indexOf(")"));

					SessionCache.setRedirectPageTypeField(pageTypeFundo);
					SessionCache.setRedirectViewItemFundoCat(pageTypefundoCat);
					SessionCache.setRedirectViewItemFundoTipoSub(pageTypefundoTipoSub);

				} else
					SessionCache.setRedirectPageTypeField(pageTypeField);

			}

			// The page type is stored even when no field was split off, e.g. "abc" alone.
			SessionCache.setRedirectPageType(pageTypeOnRedirectTemp);
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_public_home);
		// Screens narrower than 600 dp are locked to portrait even when the resource flag above
		// allows rotation.
		if (LayoutUtils.getDips(LayoutUtils.getWindowWidth(this), PublicHomeActivity.this) < 600)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		mAdapter = initAdapter(inflater);

		mKeyboardChecker = new KeyboardChecker(new Handler());

		// Non-release builds show the current server environment in the top bar; tapping the bar
		// cycles it through changeServerEnv.
		if (!AppSettingsUrl.isReleaseBuild) {
			txtActiveServerName = (CGDTextView) findViewById(R.id.pubhome_topbar_enviroment_name);
			txtActiveServerName.setVisibility(View.VISIBLE);
			topBar = (ViewGroup) findViewById(R.id.topBarLayout);
			topBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeServerEnv();

				}
			});

			updateToBarVisualState();
		}

		final View pager = findViewById(R.id.pubhome_pager);
		// Runs once, after the first layout. The listener removes itself, through the API 16
		// method or the older deprecated one below that level, then writes the measured height
		// into the pager's layout params as a fixed pixel value.
		pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				else pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				android.view.ViewGroup.LayoutParams params = pager.getLayoutParams();
				int height = pager.getMeasuredHeight();
				params.height = height;

			}
		});

		mErrorsWidget = (ErrorMessagesWidget) findViewById(R.id.pubhome_errors_widget);
		mErrorsWidget.setOnWidgetOpenedListener(new ErrorMessagesWidget.OnWidgetOpenedListener() {

			@Override
			public void onWidgetOpened() {
			}
		});

		mErrorsWidget.setOnWidgetClosedListener(new ErrorMessagesWidget.OnWidgetClosedListener() {

			@Override
			public void onWidgetClosed() {
			}
		});

		mNavbar = (PubHomeNavbar) findViewById(R.id.pubhome_navbar);

		// Reselects a tab from saved state. The second call at the end of onCreate applies a tab
		// id passed in the launch intent's extras under the same key.
		restoreSavedState(savedInstanceState);
		
		initDeviceType();
		
		initVantagensCaixa();
		
		buildGoogleApiClient();
		
		// GCM registration starts only when Play services is available; otherwise
		// checkPlayServices has already shown a dialog or finished the activity.
		if (checkPlayServices()) {
			Intent intentGCMRegister = new Intent(this, GCMRegistrationIntent.class);
			startService(intentGCMRegister);
		}
		
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
		
		restoreSavedState(getIntent().getExtras());
		
	}

	/**
	 * Shows the discontinuation popup only when the message result is empty, the output is
	 * non-null and the banner flag is set. The popup gets the bundled image, the close-allowed
	 * flag and the banner link, and is kept for onResume.
	 */
	private void initDadosDescontinuacao() {
		ViewTaskManager.launchTask(LoginViewModel.getDadosDescontinuacao(new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				if (result.getMessageResult().equals("")) {
					final DescontinuacaoOut resultOut = (DescontinuacaoOut) result.getOutResult();

					if (resultOut != null) {

						if (resultOut.isBannerActive()) {
							
							Drawable img = getResources().getDrawable(R.drawable.descontinuacao_cxdirecta_android);
							resultOut.setImg(img);							
							descontinuacaoPopup = new DescontinuacaoPopup(PublicHomeActivity.this, resultOut.isCloseBannerActive(), resultOut.getImg(), resultOut.getLinkBanner());
							descontinuacaoPopup.show();
						}
					}
				}

			}
		}));
	}

	/**
	 * Refreshes partner-benefits data at most once every seven days, then updates geofences from
	 * the stored copy. TimeLimit is in seconds, 7*24*60*60 = 604800, and diff is milliseconds
	 * divided by 1000. So a last success 8 days ago gives 691200 > 604800, and a refresh follows.
	 */
	private void startVantagensCaixa() {

		long lastTry = getBaseContext()
				.getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE).getLong("lastTryDate", 0);
		long TimeLimit = 7 * 24 * 60 * 60;
		boolean needUpdate = false;

		// A stored 0, the default when nothing was ever saved, forces a fetch.
		if (lastTry == 0)
			needUpdate = true;
		else {

			Calendar cal = Calendar.getInstance();
			long now = cal.getTime().getTime();

			// Elapsed seconds since the last update
			long diff = (now - lastTry) / 1000;

			if (diff > TimeLimit)
				needUpdate = true;
		}

		if (!needUpdate) {
			// Within the limit no request is made, and geofences are rebuilt from the stored JSON
			// straight away.
			updateGeofences();
		} else {
			try {
				VantagensCaixaIn vantIn = new VantagensCaixaIn();
				
				// The request carries this fixed date string rather than the last update time.
				String date = "2015-01-01 00:00:00";

				vantIn.setData(date);

				ViewTaskManager.launchTask(VantagensCaixaViewModel.getVantagensCaixa(getBaseContext(), vantIn, new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse result) {

						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getVantagensCaixa);

						VantagensCaixaOut vantagens = (VantagensCaixaOut) GeneralUtils.handleResponse(result, getBaseContext());

						// The timestamp and JSON are stored only for a non-null result with at
						// least one partner, so an empty or failed answer keeps the old data and
						// the next start tries again. Geofences are updated in both cases.
						if (vantagens != null && vantagens.getPartner().size() > 0) {
							try {
							
								SharedPreferences sharedPref = getBaseContext().getSharedPreferences(
										"VantagensCaixa", Context.MODE_PRIVATE);

								SharedPreferences.Editor editor = sharedPref.edit();

								editor.putLong("lastTryDate", Calendar.getInstance().getTime().getTime());
								editor.putString("lastUpdateJson", GenericJsonSerializer.serialize(vantagens));
								editor.commit();

							} catch (IOException e) {
								Log.e("vantagens caixa", "", e);
							}
						}

						updateGeofences();
					}
				}), ViewTaskManager.ViewTaskManagerEnum.getVantagensCaixa);

			} catch (IllegalStateException e) {
				Log.e("vantagens caixa", "", e);
			}
		}

	}

	private void initVantagensCaixa() {
		startVantagensCaixa();
	}

	/**
	 * Assumes onResume registered the receiver; the field is nulled so onStop does not unregister
	 * it a second time.
	 */
	@Override
	protected void onPause() {

		unregisterReceiver(mBroadcaster);
		mBroadcaster = null;

		super.onPause();

	}

	/**
	 * Connects the app-indexing and location clients, starts analytics tracking for this screen
	 * and reports the view action; onStop undoes each of these.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		
		client.connect();
		EasyTracker.getInstance(this).activityStart(this);
		GoogleAnalytics.getInstance(this).getTracker(SessionCache.googleAnalyticsUA);
		mGoogleApiClient.connect();
		
		Action viewAction = Action.newAction(Action.TYPE_VIEW, "PublicHome Page", 
				Uri.parse("http://host/path"),
				
				Uri.parse("android-app://pt.cgd.caixadirecta/caixadirectaredirectapp/host/path"));
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	/**
	 * Unregisters the receiver only if onPause has not already done so. The view action is ended
	 * before the clients are disconnected, since it needs the indexing client.
	 */
	@Override
	public void onStop()
	{
		
		EasyTracker.getInstance(this).activityStop(this);

		if (mBroadcaster != null) {
			unregisterReceiver(mBroadcaster);
			mBroadcaster = null;
		}

		super.onStop();
		
		
		Action viewAction = Action.newAction(Action.TYPE_VIEW,"PublicHome Page", 
				Uri.parse("http://host/path"),
				Uri.parse("android-app://pt.cgd.caixadirecta/caixadirectaredirectapp/host/path"));
		AppIndex.AppIndexApi.end(client, viewAction); 
		
		mGoogleApiClient.disconnect();
		client.disconnect();
	}

	/**
	 * Launch extras and push preferences are handled before super.onResume; the network receiver
	 * is registered afterwards and paired with the unregister in onPause.
	 */
	@Override
	protected void onResume() {

		Bundle b = getIntent().getExtras();

		final View pager = findViewById(R.id.pubhome_pager);
		// Same one-shot height fix as in onCreate, queued again on every resume.
		pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				else pager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				ViewGroup.LayoutParams params = pager.getLayoutParams();
				int height = pager.getMeasuredHeight();
				params.height = height;

			}
		});

		if (descontinuacaoPopup != null) {
			descontinuacaoPopup.show();
		}
		
		// Values stored in the push_detail preferences are copied into locals and the file is
		// cleared further down, so each stored entry is handled at most once. The request callback
		// uses the copies, not the file.
		SharedPreferences preferences = this.getBaseContext()
				.getSharedPreferences("push_detail", Context.MODE_PRIVATE);
		String idPush = preferences.getString("idPush", null);
		String sendingType = preferences.getString("sendingType", null);
		final String maskedPhoneNumber = preferences.getString("maskedPhoneNumber", null);
		final String subject = preferences.getString("subject", null);
		final String hasCallback = preferences.getString("hasCallback", null);

		PushNotificationDetailIn pushIn = new PushNotificationDetailIn();
		// A request goes out only when both the id and the sending type were stored.
		if (idPush != null && sendingType != null) {
			pushIn.setIdPushNotification(idPush);
			pushIn.setSendingType(sendingType);

			ViewTaskManager.launchTask(PushNotificationDetailViewModel.getPushNotificationDetail(pushIn, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					PushNotificationDetailOut pushOut = (PushNotificationDetailOut) result.getOutResult();

					if (pushOut != null) {
						detail = pushOut.getDetail();
					}

					// The detail activity opens only for a non-empty detail, and each optional
					// extra is added only when its stored value exists. When pushOut is null,
					// detail keeps whatever value it had before.
					if (detail != null && !detail.isEmpty()) {
						Intent intent = new Intent(getApplicationContext(), PushNotificationDetailActivity.class);
						intent.putExtra("detailPush", detail);
						if (maskedPhoneNumber != null) {
							intent.putExtra("maskedPhoneNumber", maskedPhoneNumber);
						}
						if (subject != null) {
							intent.putExtra("subject", subject);
						}
						if (hasCallback != null) {
							intent.putExtra("hasCallback", hasCallback);
						}
						startActivity(intent);
					}
				}
			}));
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();

		// An EXIT extra set to true finishes the activity, though the rest of onResume still runs.
		if (b != null) {
			boolean exit = b.getBoolean("EXIT", false);
			if (exit) {
				finish();
			}
		}

		super.onResume();

		IntentFilter networkStateFilters = new IntentFilter();
		networkStateFilters.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		networkStateFilters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens for Wi-Fi and connectivity changes. A lost connection opens NoConnectionActivity
		// in a new task unless CGDApplication.NoConnectionClosed is set, in which case this
		// activity finishes. A connected report also finishes it.
		mBroadcaster = new NetworkBroadcastReceiver(new NetworkBroadcastReceiver.NetworkStateChangedListener() {
			@Override
			public void onNetworkStateChanged(boolean isConnected) {
				if (!isConnected) {

					if (!CGDApplication.NoConnectionClosed) {
						Intent intent = new Intent(getBaseContext(), NoConnectionActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						finish();
					}
				} else {
					finish();
				}

			}
		});
		registerReceiver(mBroadcaster, networkStateFilters);

	}

	/**
	 * Saves the navbar's selected id so that restoreSavedState can reselect the tab.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(NAVBAR_SAVED_STATE, mNavbar.getSelectedId());
		super.onSaveInstanceState(outState);
	}

	/**
	 * The web view is the second-to-last page: with seven pages, 7 - 2 = 5, the page added as
	 * destaque in initAdapter. It loads the link and moves the pager to it only when another page
	 * is showing.
	 */
	public void openWebView(String link, Caixatec.SOURCES source) {

		int pageIndex = (adapter.getCount() - 2);
		PubHomeWebView webView = (PubHomeWebView) adapter.getView(pageIndex);

		webView.setUrl(link, source);

		webView.Load();
		webView.loadPage();

		if (adapter.getCurrentView() != webView)
			adapter.setCurrentView(pageIndex);

	}

	/**
	 * Removes one occurrence; a null list or a popup not on the stack is ignored.
	 */
	public void removePopupFromStack(PopupView popupView) {
		if (popupList != null) {
			popupList.remove(popupView);
		}
	}

	/**
	 * A missing key gives -1 and leaves the tab as it is. The current page is still force-loaded
	 * whenever any bundle is passed, including launch extras that carry other keys.
	 */
	protected void restoreSavedState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			int selectedTabId = savedInstanceState.getInt(NAVBAR_SAVED_STATE, -1);

			if (selectedTabId != -1)
				mNavbar.setSelection(selectedTabId);

			((PubHomePagerAdapter) mAdapter).forceLoadCurrent();
		}
	}

	public void setLoopMensagensTask(PubHomeLoginMessagesWidget.LoopMensagensTask loopMensagensTask) {
		this.loopMensagensTask = loopMensagensTask;
	}

	/**
	 * Replaces any earlier listener; passing null stops the forwarding.
	 */
	public void setPublicActivityListener(PublicActivityListener onActivityResultListener) {
		mPublicActivityListener = onActivityResultListener;
	}

	/**
	 * The message widget is looked up by id on each call rather than through mErrorsWidget.
	 */
	public void showErrorMessage(String message) {
		((ErrorMessagesWidget) findViewById(R.id.pubhome_errors_widget)).showErrorMessage(message);
	}
	
	public void showErrorMessages(String title, List<ErrorMessage> list) {
		((ErrorMessagesWidget) findViewById(R.id.pubhome_errors_widget)).showErrorMessages(title, list);
	}

	public void showSuccessMessage(String message) {
		((ErrorMessagesWidget) findViewById(R.id.pubhome_errors_widget)).showPositiveMessage(message);
	}

	public void hideErrorMessages() {
		((ErrorMessagesWidget) findViewById(R.id.pubhome_errors_widget)).hideMessage();
	}

	/**
	 * Shows an indeterminate, non-cancelable-by-design dialog with localized labels and locks
	 * orientation; hideLoginDialog reverses both.
	 */
	public void showLoginDialog() {
		mloggindDialog =
				ProgressDialog.show(this, Literals.getLabel(this, "login.autenticacao"), Literals.getLabel(
						this, "login.aguarde"), true);

		LayoutUtils.lockScreenOrientation(this);

	}

	/**
	 * Creates the centred toast on first use and afterwards only swaps its text, so rapid calls
	 * update one toast instead of queueing several.
	 */
	public void showToast(String message) {

		if (mToast == null) {
			mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
			mToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		}

		mToast.setText(message);
		mToast.show();

	}

	/**
	 * Closes the keyboard for the access code field, then shows the info popup on the current
	 * page. The popup is anchored at the checkbox's horizontal centre and top edge; for example, a
	 * checkbox at x = 100 that is 40 px wide puts the anchor at x = 120.
	 */
	public void showContractSaveInfo(CheckBox view) {
		LayoutUtils.closeKeyboard(getBaseContext(), ((EditText) findViewById(R.id.loginbox_box_accesscode)));
		InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(getBaseContext());
		popUpInfo.setInfoText(Literals.getLabel(getBaseContext(), "contrato.gravacao.info"));

		final int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
		ViewGroup currentView = (ViewGroup) adapter.getCurrentView();
		popUpInfo.show(currentView, locationOnScreen[0] + (view.getMeasuredWidth() / 2), locationOnScreen[1]);

	}

	/**
	 * Uses the same anchoring as showContractSaveInfo, with the last fetched push detail as the
	 * text, which is null if none was fetched.
	 */
	public void showDetailPopup(View view) {

		InfoPopupSmartphone popUpInfo = new InfoPopupSmartphone(getBaseContext());
		popUpInfo.setInfoText(detail);

		final int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
		ViewGroup currentView = (ViewGroup) adapter.getCurrentView();
		popUpInfo.show(currentView, locationOnScreen[0] + (view.getMeasuredWidth() / 2), locationOnScreen[1]);
	}

	/**
	 * Maps the environment index to a label and a bar colour: 1 gives TI, 2 CQ, 3 POSTOS, and
	 * anything else PROD. It is only called from non-release paths, where txtActiveServerName has
	 * been assigned.
	 */
	private void updateToBarVisualState() {
		int currentColor;

		Resources res = getResources();
		switch (AppSettingsUrl.activeServerEnviroment) {
			case 1:

				currentColor = res.getColor(R.color.pubhome_navbar_debug_ti_color);
				txtActiveServerName.setText(Literals.getLabel(this, "TI"));

				break;

			case 2:

				currentColor = res.getColor(R.color.pubhome_navbar_debug_cq_color);
				txtActiveServerName.setText(Literals.getLabel(this, "CQ"));

				break;

			case 3:

				txtActiveServerName.setText(Literals.getLabel(this, "POSTOS"));

				currentColor = res.getColor(R.color.pubhome_navbar_debug_postos_color);
				break;

			default:

				currentColor = res.getColor(R.color.pubhome_topbar_bg);
				txtActiveServerName.setText(Literals.getLabel(this, "PROD"));
				break;
		}

		if (topBar != null)
			topBar.setBackgroundColor(currentColor);

	}

	/**
	 * The three connection callbacks only log.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		Log.i("GOOGLEAPI", "Connected to GoogleApiClient");

	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.i("GOOGLEAPI", "Connection suspended");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.i("GOOGLEAPI", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
	}

	/**
	 * Does nothing until startVantagensCaixa has stored partner JSON. Otherwise it asks for the
	 * current location and rebuilds geofences around it using mGoogleApiClient. An exception from
	 * the location request is logged, and no geofences are updated.
	 */
	public void updateGeofences() {

		String lastUpdate = getBaseContext()
				.getSharedPreferences("VantagensCaixa", Context.MODE_PRIVATE).getString("lastUpdateJson", "");

		if (!lastUpdate.equals("")) {

			final CurrLocationManager locationManager = new CurrLocationManager();
			
			try	{
				locationManager.getLocation(getBaseContext(), new CurrLocationManager.LocationResult() {
					@Override
					public void gotLocation(Location location) {
						// Fallback coordinates used when no location is available
						double dCurrentLat = 38.7414344;
						double dCurrentLong = -9.1417743;
						// A null location keeps the fixed default coordinates above.
						if (location != null) {
							dCurrentLat = location.getLatitude();
							dCurrentLong = location.getLongitude();
						}
						
						GeofenceUtils.updateGeofences(getBaseContext(), mGoogleApiClient, dCurrentLat, dCurrentLong);
					}
				});
			} catch (Exception ex) {
				Log.i("GEOFENCES", "ERROR PERMISIONS");
			}
		}
	}

	/**
	 * Returns true only for SUCCESS. A resolvable problem shows the Play services error dialog
	 * with request code 9000, and an unresolvable one finishes the activity. Both cases return
	 * false, which skips GCM registration in onCreate.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("GOOGLE PLAY SERVICES", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Delegates to the pager adapter, which refills the login box on page 0.
	 */
	public void fillSavedContractInfoLogin() {
		((PubHomePagerAdapter) mAdapter).fillSavedContractInfoLogin();
	}
}
