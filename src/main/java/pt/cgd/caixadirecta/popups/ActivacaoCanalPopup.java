/*
 * Shows a modal popup that asks a user to accept terms before channel activation, then activates
 * the channel on the server and moves from the public home screen to the private one. Setup takes
 * one of three paths, chosen by constructor: an onboarding message only, a single acceptance
 * toggle, or two acceptance toggles plus a welcome title and a contract PDF link. The two-toggle
 * choice comes either from a constructor argument or from the "user_Loggin" shared preferences.
 * The submit handler disables itself until the server answers, and a fade-in loading overlay
 * blocks touches while a request runs.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import org.apache.commons.lang3.text.WordUtils;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.ContratoAdesaoPDFOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AdesaoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.LoginViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.ToggleSwitch;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class ActivacaoCanalPopup extends PopupView {
	
	/**
	 * Required acceptance toggle, used on both toggle paths; submit is only enabled while it is
	 * checked.
	 */
	private ToggleSwitch mLiAceitoToggle;
	/**
	 * Second acceptance toggle, assigned only on the two-toggle path; there, submit needs both
	 * toggles checked.
	 */
	private ToggleSwitch mLiAceitoCondicoesToggle;
	private CGDButton mEntrar;
	private ErrorMessagesWidget mErrorWidget;
	/**
	 * Loading overlay, looked up eagerly on the two-toggle path and lazily in showLoading or
	 * hideLoading otherwise.
	 */
	private View mLoading;
	private AnimationDrawable mLoading_anim;
	private String clientName;
	
	/**
	 * Root of the inflated popup layout; show() attaches it to the inherited parent container.
	 */
	private View mThisView;
	/**
	 * True from showLoading until hideLoading; the overlay's touch listener returns it, so touches
	 * are consumed only while loading.
	 */
	private boolean mIsLoading = false;
	
	/**
	 * Set on submit and cleared when the server answers, so repeated taps cannot start a second
	 * activation request while one is pending.
	 */
	private boolean didAlreadyClicked = false;
	
	public ActivacaoCanalPopup(Context context) {
		super(context);
		
		init(context);
	}
	
	public ActivacaoCanalPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	public ActivacaoCanalPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	/**
	 * Uses the onboarding setup, which has no toggles or submit handler.
	 */
	public ActivacaoCanalPopup(Context context, Boolean onboarding) {
		super(context);
		
		initOnboarding(context);
	}
	
	/**
	 * The Boolean is unboxed in init, so a null value throws instead of picking a path.
	 */
	public ActivacaoCanalPopup(Context context, String clientName, Boolean hasRecSegECondContrato) {
		super(context);
		
		init(context, clientName, hasRecSegECondContrato);
	}
	
	private void init(Context context, String clientName, Boolean isIndicadorRecSegECondContrato){
		this.clientName = clientName;
		if(!isIndicadorRecSegECondContrato){
			initSemRecSegECondContrato(context);
		}
		else{
			initComRecSegECondContrato(context);
		}
	}
	
	/**
	 * Reads the path choice and client name saved in preferences; a missing flag defaults to
	 * false, which selects the single-toggle path.
	 */
	private void init(Context context) {
		
		SharedPreferences userDetails = context.getSharedPreferences("user_Loggin", Context.MODE_PRIVATE);
		boolean isIndicadorRecSegECondContrato = userDetails.getBoolean("hasRecSegECondContrato", Boolean.valueOf(false));
		this.clientName = userDetails.getString("clientName", null);
		
		if(!isIndicadorRecSegECondContrato){
			initSemRecSegECondContrato(context);
		}
		else{
			initComRecSegECondContrato(context);
		}
	}
	
	private void initOnboarding(Context context){
		// The context must be a PublicHomeActivity, or this cast fails; the popup is shown in that
		// activity's content view.
		parent = (ViewGroup) ((PublicHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activacao_canal_popup, null, false);
		mErrorWidget = (ErrorMessagesWidget)mThisView.findViewById(R.id.popup_error_widget);
		
		// Setting even a null click listener makes the wrapper clickable, so taps inside the card
		// are consumed rather than falling through.
		mThisView.findViewById(R.id.alerta_wrapper).setOnClickListener(null);
		
		mThisView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		
		final CGDTextView mensagem = (CGDTextView)mThisView.findViewById(R.id.mensagem);
		mensagem.setText(Html.fromHtml(Literals.getLabel(mContext, "onboarding.login.message")));
		
		// Hides both acceptance rows, leaving only the message and the close button.
		mThisView.findViewById(R.id.li_aceito).setVisibility(View.GONE);
		mThisView.findViewById(R.id.li_aceito_buttons).setVisibility(View.GONE);
		
	}
	
	private void initComRecSegECondContrato(Context context){
		parent = (ViewGroup) ((PublicHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activacao_canal_popup, null, false);
		
		mLoading = mThisView.findViewById(R.id.activacao_canal_popup_loading);
		
		// swallow touches while the loading overlay is shown
		mLoading.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mIsLoading;
			}
		});
		
		
		mErrorWidget = (ErrorMessagesWidget)mThisView.findViewById(R.id.popup_error_widget);
		
		mThisView.findViewById(R.id.alerta_wrapper).setOnClickListener(null);
		
		mThisView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		
		CGDTextView title = (CGDTextView)mThisView.findViewById(R.id.title);
		// Expects a non-null client name; for example "MARIA SILVA" becomes "maria silva", then
		// "Maria Silva", and is inserted into the title label.
		title.setText(String.format(Literals.getLabel(mContext, "activacao.title.welcome"), WordUtils.capitalizeFully(clientName.toLowerCase())));
		
		final CGDTextView mensagem = (CGDTextView)mThisView.findViewById(R.id.mensagem);
		mensagem.setText(Html.fromHtml(Literals.getLabel(mContext, "activacao.body.provisorio")));
		
		final CGDTextView contratoAdesaoPDF = (CGDTextView)mThisView.findViewById(R.id.contratoAdesaoPDF);
		contratoAdesaoPDF.setVisibility(View.VISIBLE);
		contratoAdesaoPDF.setText(Html.fromHtml(Literals.getLabel(mContext, "activacao.contratoPdf")));
		contratoAdesaoPDF.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getContratoAdesaoPDF();
			}
		});
		
		final CGDTextView mensagemCondicoes = (CGDTextView)mThisView.findViewById(R.id.mensagem_condicoes);
		mensagemCondicoes.setText(Html.fromHtml(Literals.getLabel(mContext, "activacao.condicoes.body")));
		mensagemCondicoes.setVisibility(View.VISIBLE);
		
		final RelativeLayout liAceitoCondicoes = (RelativeLayout)mThisView.findViewById(R.id.li_aceito_condicoes);
		liAceitoCondicoes.setVisibility(View.VISIBLE);
		
		//aceito e das condiçoes toggle
		mLiAceitoToggle = (ToggleSwitch)mThisView.findViewById(R.id.li_aceito_toggle);
		mLiAceitoToggle.setCheckedState(false);
		// This listener reads mLiAceitoCondicoesToggle and mEntrar, which are assigned further
		// down this method, so it only works once setup has finished.
		mLiAceitoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					buttonView.setSelected(true);
					// Checking one toggle enables submit only if the other is already checked;
					// unchecking either one disables it at once.
					if(mLiAceitoCondicoesToggle.isChecked()){
						mEntrar.setEnabled(true);
						// Dark text marks an enabled button and grey text marks a disabled one,
						// set alongside the enabled and clickable flags.
						mEntrar.setTextColor(Color.parseColor("#333333"));
						mEntrar.setClickable(true);
					}
				}
				else {
					buttonView.setSelected(false);
					mEntrar.setEnabled(false);
					mEntrar.setTextColor(Color.parseColor("#888888"));
					mEntrar.setClickable(false);
				}
			}
		});
		
		//aceito condiçoes toggle
		mLiAceitoCondicoesToggle = (ToggleSwitch)mThisView.findViewById(R.id.li_aceito_condicoes_toggle);
		mLiAceitoCondicoesToggle.setCheckedState(false);
		mLiAceitoCondicoesToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					buttonView.setSelected(true);
					if(mLiAceitoToggle.isChecked()){
						mEntrar.setEnabled(true);
						mEntrar.setTextColor(Color.parseColor("#333333"));
						mEntrar.setClickable(true);
					}
				}
				else {
					buttonView.setSelected(false);
					mEntrar.setEnabled(false);
					mEntrar.setTextColor(Color.parseColor("#888888"));
					mEntrar.setClickable(false);
				}
			}
		});
		
		// Submit starts disabled, matching both toggles starting unchecked.
		mEntrar = (CGDButton)mThisView.findViewById(R.id.button_submit);
		mEntrar.setEnabled(false);
		mEntrar.setTextColor(Color.parseColor("#888888"));
		mEntrar.setClickable(false);
		
		mEntrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-checks both toggles, so a click that arrives while the button is disabled
				// still does nothing.
				if(mLiAceitoToggle.isChecked() && mLiAceitoCondicoesToggle.isChecked() && !didAlreadyClicked){
					//save on server
					didAlreadyClicked = true;
					showLoading();
					ViewTaskManager.launchTask(LoginViewModel.channelActivation(new ServerResponseListener() {
						
						@Override
						public void taskDone(GenericServerResponse result) {
							
							didAlreadyClicked = false;
							// While the overlay is already showing, this call has no effect
							// because of the mIsLoading guard.
							showLoading();
							// An empty message from the server means success; any other text is
							// shown in the error widget and the popup stays open.
							if(result.getMessageResult().equals("")){
								hide();
								hideLoading();
								// Clears the saved flag and name, so a later preference-based init
								// falls back to the single-toggle path with no name.
								SharedPreferences userDetails = mContext.getSharedPreferences("user_Loggin", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = userDetails.edit();
								editor.remove("hasRecSegECondContrato");
								editor.remove("clientName");
								editor.apply();


								((PublicHomeActivity)mContext).startActivityForResult(new Intent(mContext, PrivateHomeActivity.class), 0);
							}
							else {
								hideLoading();
								mErrorWidget.showErrorMessage(result.getMessageResult());
							}
						}
					}));
				}
			}
		});
		
	}
	
	/**
	 * Single-toggle setup: the same layout without the title, PDF link or second toggle.
	 */
	private void initSemRecSegECondContrato(Context context){
		parent = (ViewGroup) ((PublicHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activacao_canal_popup, null, false);
		mErrorWidget = (ErrorMessagesWidget)mThisView.findViewById(R.id.popup_error_widget);
		
		mThisView.findViewById(R.id.alerta_wrapper).setOnClickListener(null);
		
		mThisView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		
		final CGDTextView mensagem = (CGDTextView)mThisView.findViewById(R.id.mensagem);
		mensagem.setText(Html.fromHtml(Literals.getLabel(mContext, "activacao.body")));
		
		//aceito e das condiçoes toggle
		mLiAceitoToggle = (ToggleSwitch)mThisView.findViewById(R.id.li_aceito_toggle);
		mLiAceitoToggle.setCheckedState(false);
		mLiAceitoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					buttonView.setSelected(true);
					

						// One toggle is enough here, so checking it enables submit directly.
						mEntrar.setEnabled(true);
						mEntrar.setTextColor(Color.parseColor("#333333"));
						mEntrar.setClickable(true);

				}
				else {
					buttonView.setSelected(false);
					mEntrar.setEnabled(false);
					mEntrar.setTextColor(Color.parseColor("#888888"));
					mEntrar.setClickable(false);
				}
			}
		});
		
	
		
		mEntrar = (CGDButton)mThisView.findViewById(R.id.button_submit);
		mEntrar.setEnabled(false);
		mEntrar.setTextColor(Color.parseColor("#888888"));
		mEntrar.setClickable(false);
		
		mEntrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same submit flow as the two-toggle path, but it does not clear the saved
				// preferences on success.
				if(mLiAceitoToggle.isChecked() && !didAlreadyClicked){
					//save on server
					didAlreadyClicked = true;
					showLoading();
					ViewTaskManager.launchTask(LoginViewModel.channelActivation(new ServerResponseListener() {
						
						@Override
						public void taskDone(GenericServerResponse result) {
							
							didAlreadyClicked = false;
							showLoading();
							if(result.getMessageResult().equals("")){
								hide();
								hideLoading();
								((PublicHomeActivity)mContext).startActivityForResult(new Intent(mContext, PrivateHomeActivity.class), 0);
							}
							else {
								hideLoading();
								mErrorWidget.showErrorMessage(result.getMessageResult());
							}
						}
					}));
				}
			}
		});
		
	}

	
	/**
	 * Phones anchor at (0, 0); tablets anchor at the window centre, which getFinalX and getFinalY
	 * then shift by half the popup size.
	 */
	public void show() {
		if(!LayoutUtils.isTablet(getContext()))
			super.setView(mThisView, parent, 0, 0);
		else {
			super.setView(mThisView, parent, LayoutUtils.getWindowWidth(getContext())/2, LayoutUtils.getWindowHeight(getContext())/2);
		}
	}

	/**
	 * Centres the view on x and clamps at 0; with x 600 and width 800 the result is 200, while
	 * with width 1400 the value 600 - 700 is negative, so it becomes 0.
	 */
	@Override
	protected int getFinalX(View view, int x) {
		return (x-view.getMeasuredWidth()/2)>0 ? x-view.getMeasuredWidth()/2 : 0;
	}
	
	/**
	 * Same rule as getFinalX applied to height; on phones y is 0, so the result is always 0.
	 */
	@Override
	protected int getFinalY(View view, int y) {
		return (y-view.getMeasuredHeight()/2)>0 ? y-view.getMeasuredHeight()/2 : 0;
	}
	
	/**
	 * Fetches the contract PDF in the background and opens it through IntentUtils; the overlay
	 * stays up until the response arrives.
	 */
	private void getContratoAdesaoPDF(){
		
		showLoading();
		ViewTaskManager.launchTask(AdesaoViewModel.contratoAdesaoPDF(new ServerResponseListener() {
			
			@Override
			public void taskDone(GenericServerResponse result) {
				
				ContratoAdesaoPDFOut resultOut = (ContratoAdesaoPDFOut)result.getOutResult();
				hideLoading();
				// A missing result or a file that does not exist on disk both show the generic
				// error label.
				if(resultOut != null)
				{
					if(resultOut.getFicheiroContratoAdesao().exists())
					{
						Uri path = Uri.fromFile(resultOut.getFicheiroContratoAdesao());
						IntentUtils.openPdf(mContext, path);
					}
					else {
						mErrorWidget.showErrorMessage(Literals.getLabel(mContext, "erro.generico"));
					}
				}
				else
				{
					mErrorWidget.showErrorMessage(Literals.getLabel(mContext, "erro.generico"));
				}
			}
		}));
	}
	
	/**
	 * Does nothing if already loading, so repeated calls never restart the fade.
	 */
	public void showLoading() {
		if(!mIsLoading) {
			// The overlay is only looked up eagerly on the two-toggle path, so the other paths
			// find it here on first use.
			if(mLoading == null) 
			{
				mLoading = mThisView.findViewById(R.id.activacao_canal_popup_loading);
				mLoading.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return mIsLoading;
					}
				});
			}
			mLoading.setVisibility(View.VISIBLE);
			
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_animation);
			// Overrides the animation resource's duration with 150 ms.
			animation.setDuration(150);
			mLoading.startAnimation(animation);
			mIsLoading = true;
		}
	}
	
	/**
	 * Does nothing unless loading, so it is safe to call after an earlier hide.
	 */
	public void hideLoading() {
		if(mIsLoading) {
			if(mLoading == null)
			{
				mLoading = mThisView.findViewById(R.id.activacao_canal_popup_loading);
				mLoading.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return mIsLoading;
					}
				});
			}
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_animation);
			animation.setDuration(150);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					// The overlay stays visible until the fade-out ends, then is removed from
					// layout.
					mLoading.setVisibility(View.GONE);
				}
			});
			mLoading.startAnimation(animation);
			// Cleared before the fade ends, so touches reach the views below during the fade-out.
			mIsLoading = false;
		}
	}
	
}
