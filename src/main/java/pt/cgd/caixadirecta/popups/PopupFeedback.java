/*
 * Shows a feedback popup with a five-star rating and a free-text message, and sends both to the
 * server as a client feedback record. The constructor inflates the layout and wires the back
 * button, initialize() wires the stars, the character counter and the send button, and
 * setParent/show attach the inflated view to a container and, on tablets, size it as a centred
 * square. Star clicks, loadState and the send handler share the classification field. Callers must
 * call setParentControlPopupDetalhe before back or send is triggered, because both handlers clear
 * the feedback popup held by that parent.
 */
package pt.cgd.caixadirecta.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarFeedbackClienteIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivFeedbackViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

/**
 * Popup holding the star rating, the message field and an error/success message widget for the
 * feedback flow.
 */
public class PopupFeedback extends PopupView {

	protected LayoutInflater layout;
	private View thisView;
	private ViewGroup parent;
	private Button star1, star2, star3, star4, star5;
	/**
	 * Owner of this popup, told through setFeedbackPopup(null) whenever this popup closes by back
	 * or after a successful send.
	 */
	private MontraCartoesDetalhePopupV2 parentControlPopupDetalhe;
	/**
	 * Selected rating, 0 until a star is clicked or state is loaded; star clicks only ever set 1
	 * to 5.
	 */
	private int classification;
	private ErrorMessagesWidget mErrorWidget;
	/**
	 * Outer container resized by show(); only looked up on tablets, and show() only uses it on
	 * tablets.
	 */
	private LinearLayout popupToda;

	/**
	 * Sets the rating from the tag of the clicked star
	 */
	private OnClickListener changePageRate = new OnClickListener() {

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// The tag was set to an Integer in initialize(), so toString then Integer.valueOf
			// recovers the star number, e.g. star4 gives 4.
			classification = Integer.valueOf(v.getTag().toString());
			changeClassification();
		}
	};

	public PopupFeedback(Context context) {
		super(context);
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		layout = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a root so the layout is not attached here; show() attaches it through
		// setView.
		thisView = layout
				.inflate(R.layout.layout_popup_feedback, null, false);
		thisView.findViewById(R.id.back).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Hides the popup, clears any shown messages, dismisses it and then drops
						// the parent's reference to this popup.
						hideRight();
						hideErrorMessages();
						dismissPopup();
						parentControlPopupDetalhe.setFeedbackPopup(null);
					}
				});
		
		// On Android, setting a click listener, even null, makes the view clickable, so taps on
		// the popup background are consumed instead of reaching the views behind it.
		thisView.setOnClickListener(null);
		mErrorWidget = new ErrorMessagesWidget(getContext());
		
		if (LayoutUtils.isTablet(mContext))
			popupToda = (LinearLayout) thisView.findViewById(R.id.transactions_main_container);
		
	}

	/**
	 * Must run once before show, changeClassification or loadState, because it assigns the star
	 * buttons those methods use; it also fills the counter note with 400 before any typing.
	 */
	public void initialize() {
		
		star1 = (Button) thisView.findViewById(R.id.star1);
		star1.setTag(1);
		star1.setOnClickListener(changePageRate);
		star2 = (Button) thisView.findViewById(R.id.star2);
		star2.setTag(2);
		star2.setOnClickListener(changePageRate);
		star3 = (Button) thisView.findViewById(R.id.star3);
		star3.setTag(3);
		star3.setOnClickListener(changePageRate);
		star4 = (Button) thisView.findViewById(R.id.star4);
		star4.setTag(4);
		star4.setOnClickListener(changePageRate);
		star5 = (Button) thisView.findViewById(R.id.star5);
		star5.setTag(5);
		star5.setOnClickListener(changePageRate);

		CGDEditText mensagem = (CGDEditText) thisView
				.findViewById(R.id.operations_mensagem);
		mensagem.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Remaining characters are the configured maximum minus the current text length;
				// with a maximum of 400 and 25 characters typed, 375 replaces #X# in the note.
				int car = mContext
						.getResources()
						.getInteger(
								R.integer.oportunidades_montra_cartoes_enviar_detalhe_mensagem_length)
						- ((CGDEditText) thisView
								.findViewById(R.id.operations_mensagem))
								.length();
				((CGDTextView) thisView
						.findViewById(R.id.operations_mensagem_nota_3))
						.setText(Literals
								.getLabel(
										mContext,
										"oportunidades.montra.cartoes.enviar.detalhe.mensagem.nota.3")
								.replace("#X#", String.valueOf(car)));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		/*
		 * Sends the feedback
		 */
		LinearLayout sendButton = (LinearLayout) thisView
				.findViewById(R.id.btntest);
		sendButton.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// The request carries the current rating, the fixed page value "detalhe" and the
				// message text; if no star was clicked the rating sent is 0.
				GuardarFeedbackClienteIn input = new GuardarFeedbackClienteIn();
				input.setRating(classification);
				input.setPagina("detalhe");
				input.setSugestao(((CGDEditText) thisView
						.findViewById(R.id.operations_mensagem)).getText()
						.toString());

				// The task runs under the OportunidadesMontraCartoesTask key, and the listener
				// only overrides taskDone, which does not read the result.
				ViewTaskManager.launchTask(
						OportunidadesViewModel.enviarFeedbackCliente(input,
								new ServerResponseListener(){

									@Override
									public void taskDone(
											GenericServerResponse result) {
										// Shows the success label, closes this popup and clears
										// the parent's reference, the same closing step as the
										// back button.
										mErrorWidget.showPositiveMessage(Literals.getLabel(getContext(), "msg.enviadosucesso"));
										dismissPopup();
										parentControlPopupDetalhe.setFeedbackPopup(null);
									}
									
								}),
						ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesTask);
			}
		});
		
		((CGDTextView) thisView
				.findViewById(R.id.operations_mensagem_nota_3))
				.setText(Literals
						.getLabel(
								mContext,
								"oportunidades.montra.cartoes.enviar.detalhe.mensagem.nota.3")
						.replace("#X#", "400"));

	}

	@SuppressLint("NewApi")
	private void changeClassification() {
		// Resets all five stars first, then fills stars 1 through classification; for 3, stars 1
		// to 3 are selected and 4 and 5 stay unselected, and any value outside 1 to 5 leaves every
		// star unselected.
		star1.setBackground(getResources().getDrawable(
				R.drawable.rate_star_un_selected));
		star2.setBackground(getResources().getDrawable(
				R.drawable.rate_star_un_selected));
		star3.setBackground(getResources().getDrawable(
				R.drawable.rate_star_un_selected));
		star4.setBackground(getResources().getDrawable(
				R.drawable.rate_star_un_selected));
		star5.setBackground(getResources().getDrawable(
				R.drawable.rate_star_un_selected));
		if (classification == 1) {
			star1.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
		} else if (classification == 2) {
			star1.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star2.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
		} else if (classification == 3) {
			star1.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star2.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star3.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
		} else if (classification == 4) {
			star1.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star2.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star3.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star4.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
		} else if (classification == 5) {
			star1.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star2.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star3.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star4.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
			star5.setBackground(getResources().getDrawable(
					R.drawable.rate_star_selected));
		}
	}

	/**
	 * Set the parent of this popup
	 * 
	 * @param view
	 */
	public void setParent(ViewGroup view) {
		// Container that show() and show(x, y) pass to setView.
		parent = view;
	}

	public void show() {
		super.setView(thisView, parent, 0, 0);
		
		if (LayoutUtils.isTablet(mContext)) {
		
			DisplayMetrics displayMetrics = new DisplayMetrics();
	        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	        wm.getDefaultDisplay().getMetrics(displayMetrics);
	        int width, height, leftMargin, topMargin;
	        int screenWidth = displayMetrics.widthPixels;
	        int screenHeight = displayMetrics.heightPixels;
	        
	        
	        // The square side is six tenths of the shorter screen side. Portrait 800x1280: wpart
	        // 80, side 480, left margin 400-240=160, top margin 640-240-40=360. Landscape
	        // 1280x800: hpart 80, side 480, top margin 400-240-40=120, left margin 640-240=400.
	        if (screenHeight >= screenWidth){
	        	
	        	int wpart = screenWidth/10;
	        	width 		= 	6*(wpart);
	        	leftMargin 	=	(screenWidth/2)-(width/2);
	        	height 		= 	6*(wpart);
	        	topMargin 	= 	(screenHeight/2)-(height/2)-(wpart/2);
	        	
	        }else {
	        	
	        	int hpart = screenHeight/10;
	        	height 		= 	6*(hpart);
	        	topMargin 	= 	(screenHeight/2)-(height/2)-(hpart/2);
	        	width 		= 	6*(hpart);
	        	leftMargin 	= 	(screenWidth/2)-(width/2);
	        	
	        }
				
			// Reuses existing FrameLayout params when present, otherwise creates new ones, so the
			// container keeps any other settings it already had.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupToda.getLayoutParams();
			
			
			if (lp == null) {
				FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(width, height);
				lp1.setMargins(leftMargin, topMargin, 0, 0);
				popupToda.setLayoutParams(lp1);
			} else {
				lp.width = width;
				lp.height = height;
				lp.setMargins(leftMargin, topMargin, 0, 0);
				popupToda.setLayoutParams(lp);
			}
		}
		
		// The message widget is added after the container has been sized.
		loadErrorWidget();
	}

	/**
	 * Window height less the top bar and column margin, used by getFinalY to centre vertically.
	 */
	public int getWindowHeightUseful() {
		return LayoutUtils.getWindowHeight(mContext)
				- (int) mContext.getResources().getDimension(
						R.dimen.privhome_topbar_height)
				- (int) mContext.getResources().getDimension(
						R.dimen.transf_column_margin);
	}

	/**
	 * Places the view at the given coordinates without the tablet square sizing done by show().
	 */
	public void show(int x, int y) {
		super.setView(thisView, parent, x, y);

		loadErrorWidget();
	}

	@Override
	protected void display() {
		// Tablets fade the popup in, phones slide it in from the right.
		Animation animacao;
		if (LayoutUtils.isTablet(mContext)) 
			animacao	= AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		else 
			animacao = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		startAnimation(animacao);
		setVisibility(View.VISIBLE);

	}

	@Override
	public void hide() {
		Animation animacao;
		if (LayoutUtils.isTablet(mContext))
			animacao	= AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		else
			animacao = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animacao.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is posted so it runs after the animation callback returns instead of
				// inside it.
				post(new Runnable() {
					@Override
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		startAnimation(animacao);

	}

	@Override
	protected int getFinalX(View view, int x) {
		// On tablets, centres horizontally when the view is narrower than the screen; width 1280
		// with a 480 wide view gives 640-240=400. The x argument is ignored and 0 is returned
		// otherwise.
		int screenWidth = LayoutUtils.getWindowWidth(mContext);
		if (LayoutUtils.isTablet(mContext))
			if (((screenWidth / 2) - (view.getLayoutParams().width / 2)) > 0)
				return (screenWidth / 2) - (view.getLayoutParams().width / 2);
			 
		return 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		// Same centring as getFinalX but against the useful height from getWindowHeightUseful; the
		// y argument is ignored.
		int screenHeight = getWindowHeightUseful();
		if (LayoutUtils.isTablet(mContext)) 
			if (((screenHeight / 2) - (view.getLayoutParams().height/ 2)) > 0) 
				return (screenHeight / 2) - (view.getLayoutParams().height / 2);
					
		return 0;
	}

	public void loadErrorWidget() {
		// The widget spans the popup width and starts at zero height; each call adds it to this
		// popup again.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				0);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(layoutParams);
		mErrorWidget.setId(R.id.error_widget);
		addView(mErrorWidget);
	}
	
	/**
	 * Show an error message
	 * @param messagem
	 * @param animated
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}
	
	/**
	 * Show a success message
	 * @param message
	 * @param animated
	 */
	public void showSuccessMessage(String message, boolean animated) {
		mErrorWidget.showPositiveMessage(message, animated);
	}
	
	/**
	 * Show a main error message with a list of error messages
	 * @param mainMessage
	 * @param errorMessages
	 * @param animated
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}
	
	/**
	 * Show an error message, animated
	 * @param message
	 */
	public void showError(String message) {
		showError(message, true);
	}

	/**
	 * Show a success message, animated
	 * @param message
	 */
	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}
	
	/**
	 * Show a main error message with a list of error messages, animated
	 * @param mainMessage
	 * @param errorMessages
	 */
	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}
	
	/**
	 * Does the same as hideErrorMessages.
	 */
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}
	
	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}
	
	/**
	 * Captures the message text and current rating so loadState can restore them.
	 */
	public PrivFeedbackViewState saveState() {
		PrivFeedbackViewState viewState = new PrivFeedbackViewState();
		viewState.setComment(((CGDEditText) thisView.findViewById(R.id.operations_mensagem)).getText().toString());
		viewState.setClassification(this.classification);
		return viewState;
	}
	
	/**
	 * A null state leaves the popup unchanged; otherwise setting the text also updates the counter
	 * note once initialize() has added the watcher, and changeClassification redraws the stars.
	 */
	public void loadState(PrivFeedbackViewState viewState) {
		if (viewState != null) {
			((CGDEditText) thisView.findViewById(R.id.operations_mensagem)).setText(viewState.getComment());
			this.classification = viewState.getClassification();
			changeClassification();
		}
	}

	public MontraCartoesDetalhePopupV2 getParentControlPopupDetalhe() {
		return parentControlPopupDetalhe;
	}

	public void setParentControlPopupDetalhe(MontraCartoesDetalhePopupV2 parentControlPopupDetalhe) {
		this.parentControlPopupDetalhe = parentControlPopupDetalhe;
	}

}
