/*
 * Popup listing the movements of a payment card: at construction it inflates the popup layout,
 * adds one row per movement with a formatted amount and a position-based background, sets the
 * title and back button, and creates an error widget. show attaches the root view to the parent
 * given through setParentForPopup and adds the error widget; display slides the popup in, and hide
 * slides it out before dismissing it. saveState and loadState carry popup flags, error widget
 * state and client data through a PrivBolsaOrdemViewState, and loading re-runs the tablet or phone
 * layout choice.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MovimentoCartaoTemp;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.InputFieldViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivMBNetCartao extends PopupView implements Restorable {

	/*
	 * View type
	 */
	protected int mViewType = 0;

	/*
	 * Error widget
	 */
	protected ErrorMessagesWidget mErrorWidget;

	/*
	 * String identifier for the title of the view
	 */
	protected String mLiteralId = null;

	/*
	 * The title icon for the view
	 */
	protected Drawable mImageDrawable = null;

	// Current step Step1/Step2/Step3
	protected int mCurrentStep = 1;

	// Root view for get references of InnerViews
	protected ViewGroup mRootView;

	protected int mPageMinHeight = -1;

	// Cliente
	protected DadosContactoClienteOut mClientData = null;

	/**
	 * Card given to the four-argument constructor and returned by getOrdem.
	 */
	protected CartaoMBNet mOrdemSelected;

	// Popup stuff
	private boolean mIsShowingPopup;
	private int mPopupType;
	private Restorable mPopupOnScreen;

	protected boolean mInitialized;

	protected List<GenericKeyValueItem> mOrdemEstadoList;

	/**
	 * Movements shown as rows, one per element, in list order.
	 */
	private List<MovimentoCartaoTemp> listaMovimentos;
	private boolean mIsRestored;
	

	public PrivMBNetCartao(Context context) {
		super(context);
		init();
	}

	public PrivMBNetCartao(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivMBNetCartao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	/**
	 * Fields are assigned before init because init builds the movement rows from listaMovimentos.
	 */
	public PrivMBNetCartao(Context context, CartaoMBNet ordemSelected,
			List<GenericKeyValueItem> ordemEstadoList, List<MovimentoCartaoTemp> listaMovimentos) {
		super(context);
		this.mOrdemSelected = ordemSelected;
		this.mOrdemEstadoList = ordemEstadoList;
		this.listaMovimentos = listaMovimentos;
		init();
	}
	

	/**
	 * The state of the popup currently on screen is saved only when there is one, nested inside
	 * this view's state.
	 */
	public ViewState saveState() {
		PrivBolsaOrdemViewState viewState = new PrivBolsaOrdemViewState();

		viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setPopupOnScreen(mPopupOnScreen);

		if (mPopupOnScreen != null) {
			viewState.setPopUpViewState(mPopupOnScreen.saveState());
		}
		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
		viewState.setDadosClienteOut(mClientData);
		return viewState;
	}

	/**
	 * Nothing is restored or initialised unless the BolsaNegociacao operation is allowed; a null
	 * state skips the restore and only runs initialize, while a state of any other type does
	 * nothing.
	 */
	public void loadState(ViewState viewState) {
		// Check Permission
		if (GeneralUtils.isAllowedOperation(mContext,
				OperationType.BolsaNegociacao)) {
			if (viewState != null) {
				if (viewState instanceof PrivBolsaOrdemViewState) {
					PrivBolsaOrdemViewState viewStateOrdem = (PrivBolsaOrdemViewState) viewState;

					mIsShowingPopup = viewStateOrdem.isShowingPopup();
					mPopupType = viewStateOrdem.getPopupType();
					mPopupOnScreen = viewStateOrdem.getPopupOnScreen();

					if (mIsShowingPopup) {
					}

					mClientData = viewStateOrdem.getDadosClienteOut();
					// The saved error widget state is applied to the widget created in init.
					viewStateOrdem.getErrorWidget().AplyState(mErrorWidget);

					initialize();
				}
			} else {

				initialize();
			}
		}
	}

	/**
	 * Modify or get data to fill in the input widgets The default implementation does nothing
	 **/
	protected void initialize() {
		// switch to multi-column in a tablet
		if (LayoutUtils.isTablet(mContext)) {
			int sideWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext
					.getResources().getDimension(R.dimen.transf_side_padding) * 2);
			((LinearLayout) mRootView.findViewById(R.id.step1_view))
					.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			((LinearLayout) mRootView.findViewById(R.id.step1_view))
					.setOrientation(LinearLayout.VERTICAL);

		}
		// Set only after the orientation of step1_view has been chosen: horizontal on tablets,
		// vertical otherwise.
		mInitialized = true;
	}

	protected void init() {

		// The root view is inflated first because loadMovimentos adds its rows to it.
		mRootView = (ViewGroup) ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.layout_mbnet_popup_movimentos, null, false);
		mViewType = 72;
		mLiteralId = "mbnet.movimentos.cartao";
		loadMovimentos();

		// The title literal is applied only when mLiteralId is non-empty; here it is always set
		// just above.
		if (!mLiteralId.equals(""))
			((CGDTextView) mRootView.findViewById(R.id.operations_main_title))
					.setLiteral(mLiteralId);

		// Click listener for back_button
		mRootView.findViewById(R.id.back).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {

						// The back button closes the popup at once, without the slide-out
						// animation that hide plays.
						dismissPopup();
					}
				});

		RelativeLayout scrollView = (RelativeLayout) mRootView;

		// The root view fills the width and wraps its height, and is ruled to sit below the view
		// with id error_widget, which is the id show later gives the error widget.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		scrollView.setLayoutParams(params);

		// Place the content below the error widget
		((RelativeLayout.LayoutParams) scrollView.getLayoutParams()).addRule(
				RelativeLayout.BELOW, R.id.error_widget);

		// Create the error message widget

		mErrorWidget = new ErrorMessagesWidget(getContext());
	}

	private void loadMovimentos() {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// One row per movement, inflated with mRootView as parent so it gets that parent's layout
		// params, then added to mRootView at the end of each pass.
		for (int i = 0; i < listaMovimentos.size(); i++) {

			MovimentoCartaoTemp mov = listaMovimentos.get(i);

			View to_add = inflater.inflate(
					R.layout.layout_mbnet_popup_movimentos_item, mRootView,
					false);

			CGDTextView nome = (CGDTextView) to_add
					.findViewById(R.id.nome_movimento_value);
			CGDTextView data = (CGDTextView) to_add
					.findViewById(R.id.data_movimento_value);
			CGDTextView montante = (CGDTextView) to_add
					.findViewById(R.id.valor_movimento_value);

			nome.setText(mov.getNomeComerciante());
			data.setText(mov.getDataHora());
			// the amount is in cents; the last two digits are the decimals
			String montanteFormatado = "" + mov.getMontante();
			// For example 12345 becomes "123,45 EUR", 42 becomes "0,42 EUR" and 5 becomes "0,05
			// EUR".
			if (montanteFormatado.length() > 2) {
				montanteFormatado = montanteFormatado.substring(0, montanteFormatado.length() - 2) + ","
						+ montanteFormatado.substring(montanteFormatado.length() - 2) + " EUR";
			} else {
				montanteFormatado = (montanteFormatado.length() == 1 ? "0,0" : "0,") + montanteFormatado + " EUR";
			}

			montante.setText(montanteFormatado);

			// Backgrounds follow position so the rows read as one grouped block: a lone row gets
			// transf_calendar_button; otherwise the first row gets the top piece, the last the
			// bottom piece and the rest the middle piece.
			if (listaMovimentos.size() == 1) {
				to_add.findViewById(R.id.movimento_cartao_mbnet)
						.setBackgroundResource(R.drawable.transf_calendar_button);
			} else if (i == 0) {
				to_add.findViewById(R.id.movimento_cartao_mbnet)
						.setBackgroundResource(R.drawable.transf_form_top);
			} else if (i == listaMovimentos.size() - 1) {
				to_add.findViewById(R.id.movimento_cartao_mbnet)
						.setBackgroundResource(R.drawable.transf_form_bottom);
			} else {
				to_add.findViewById(R.id.movimento_cartao_mbnet)
						.setBackgroundResource(R.drawable.transf_form_middle);
			}
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Rows are stacked by a fixed top margin per index: on a tablet row 0 sits at 60 and
			// row 1 at 350, and on a phone row 0 sits at 180 and row 1 at 545. The values are used
			// as raw pixels.
			lp.topMargin = LayoutUtils.isTablet(mContext) ? i * 290 + 60 : i
					* 365 + 180;

			to_add.findViewById(R.id.mbnet_movimento_linear).setLayoutParams(
					lp);

			mRootView.addView(to_add);
		}

		// The global loading indicator is hidden once every row has been added, including when the
		// list is empty.
		LayoutUtils.hideLoading(mContext);
	}

	public CartaoMBNet getOrdem() {
		return mOrdemSelected;
	}

	public void setParentForPopup(ViewGroup parent) {
		this.parent = parent;
	}

	public void show() {
		
		// The root view is attached only when setParentForPopup has supplied a parent.
		if (this.parent != null)
			super.setView(mRootView, parent, 0, 0);

		// The error widget starts with zero height and gets the error_widget id that init's BELOW
		// rule on the root view refers to.
		android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(layoutParams);
		mErrorWidget.setId(R.id.error_widget);

		this.addView(mErrorWidget);

	}

	public void onClick(View arg0) {

	}

	@Override
	protected void display() {
		// Create a new animation.

		if (mIsRestored) {
			// Set the view to visible without a delay.
			setVisibility(VISIBLE);
		} else {
			// Restored popups appear at once; otherwise the popup slides in from the right.
			Animation slideAnimation = AnimationUtils.loadAnimation(
					getContext(), R.anim.slide_in_from_right);
			startAnimation(slideAnimation);
			setVisibility(VISIBLE);
		}
	}

	public void hide() {

		// Get animations
		Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_off_to_right);

		// Animation listener
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// Dismissal is posted so it runs after the animation-end callback returns rather
				// than inside it.
				post(new Runnable() {

					@Override
					public void run() {
						dismissPopup();
					}
				});

			}
		});

		startAnimation(alphaAnimation);
	}


	protected void loadSavedInputs(List<InputFieldViewState> inputFields) {

	}

	/**
	 * Custom show message
	 */
	public void showWarning(String messagem, boolean allowRepeatedMsg) {
		mErrorWidget.showWarningMessage(messagem, allowRepeatedMsg);

	}

	public void showError(String messagem, boolean allowRepeatedMsg) {
		mErrorWidget.showErrorMessage(messagem, allowRepeatedMsg);

	}

	public void showSuccessMessage(String message, boolean allowRepeatedMsg) {
		mErrorWidget.showPositiveMessage(message, allowRepeatedMsg);

	}

	/**
	 * Custom show messages
	 */
	public void showErrorMessages(String mainMessage,
			List<ErrorMessage> messages, boolean allowRepeatedMsg) {
		mErrorWidget.showErrorMessages(mainMessage, messages, allowRepeatedMsg);
	}

	/**
	 * Default show messages
	 */
	public void showWarning(String message) {
		// The single-argument message methods pass true, allowing a message to repeat.
		this.showWarning(message, true);
	}

	public void showError(String message) {
		this.showError(message, true);
	}

	public void showSuccessMessage(String message) {
		this.showSuccessMessage(message, true);

	}

	public void showErrorMessages(String mainMessage,
			List<ErrorMessage> messages) {
		this.showErrorMessages(mainMessage, messages, true);
	}

	public void hideErrorMessage() {
		// Both hide methods clear the error widget the same way.
		mErrorWidget.hideMessage();

	}

	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}
}
