/*
 * Shows a detail popup that embeds a PrivCativosLista under a header with an account description
 * and a cativo amount. The constructor inflates the layout, measures the header and fixes the
 * container height. The setters must run before initialize(), which fills the labels and builds
 * the list; setParent() must then run before show(). On tablets the popup fades in and out. On
 * phones it slides in from the right and off to the right, and after either exit animation it
 * dismisses itself.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.widgets.PrivCativosLista;

public class DetalheCativoPopup extends PopupView {
	
	private PlaceholderLayout mCativoListaHolder;
	
	private View thisView;

	private String mCativo;
	private String mChaveDescricao;
	private String mChave;

	private String mMoeda;
	private ViewGroup parent;
	
	private int height;

	public DetalheCativoPopup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DetalheCativoPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetalheCativoPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(
				R.layout.layout_detalhe_cativo_popup, null, false);

		thisView.findViewById(R.id.back).setOnClickListener(this);
		// A null listener still makes the root clickable, so taps inside the popup don't fall
		// through to the screen behind it.
		thisView.setOnClickListener(null);

		mCativoListaHolder = (PlaceholderLayout) thisView
				.findViewById(R.id.cativo_lista);

		((RelativeLayout) thisView.findViewById(R.id.header)).measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		
		// Tablets get half the window height (1200 gives 600), and phones get the window height
		// minus the top bar. The header was measured above so that its height is known before
		// layout.
		if(LayoutUtils.isTablet(mContext)){
			this.height = LayoutUtils.getWindowHeight(mContext)/2;
		}else{
			this.height = LayoutUtils.getWindowHeight(mContext) - (int) mContext.getResources().getDimension(R.dimen.privhome_topbar_height);
		}
		
		((RelativeLayout) thisView.findViewById(R.id.transactions_main_container)).getLayoutParams().height = this.height;

	}

	/**
	 * Reads the setters' values once. The labels show the description and "amount currency", and a
	 * new list widget is created each call with the current key and currency.
	 */
	public void initialize() {
		((CGDTextView) thisView.findViewById(R.id.operations_conta_value))
				.setText(mChaveDescricao);
		((CGDTextView) thisView
				.findViewById(R.id.operations_cativo_value))
				.setText(mCativo + " " + mMoeda);

		PrivCativosLista cl = new PrivCativosLista(mContext,
				thisView);
		cl.setChave(mChave);
		cl.setMoeda(mMoeda);
		// The key and currency are set on the widget before pesquisaCativos() is called.
		cl.pesquisaCativos();
		// The old list is removed first, so calling initialize() again replaces the list instead
		// of adding another one.
		mCativoListaHolder.removeAllViews();
		mCativoListaHolder.addView(cl.getView());
		// This runs after addView, which provides layout params when the list view had none. For
		// example, with a height of 600, padding 16, header 100, margin 8 and border 2: a tablet
		// gives 600 - 16 - 100 - 8 = 476, and a phone subtracts 10 more to give 466.
		cl.getView().getLayoutParams().height = this.height
				- (int) (mContext.getResources().getDimension(
						R.dimen.privhome_right_padding) * 1)
				- ((RelativeLayout) thisView.findViewById(R.id.header))
						.getMeasuredHeight()
				- (int) mContext.getResources().getDimension(
						R.dimen.transf_column_margin)
				- (LayoutUtils.isTablet(mContext) ? 0
						: (int) (mContext.getResources().getDimension(
								R.dimen.pubhome_topbar_border_height) * 5));
		
	}


	public void setParent(ViewGroup view) {
		this.parent = view;
	}

	public void setCativo(String cativo) {
		mCativo = cativo;
	}

	public void setChave(String chave) {
		mChave = chave;
	}

	public void setChaveDescricao(String chaveDescricao) {
		mChaveDescricao = chaveDescricao;
	}

	public void setMoeda(String moeda) {
		mMoeda = moeda;
	}

	/**
	 * On tablets, the popup is anchored at the window's horizontal centre less half its current
	 * width, with y equal to the container height less the top bar. On phones, it is anchored at
	 * the centre of the parent's layout-param size.
	 */
	public void show() {
		if(LayoutUtils.isTablet(mContext)){
			super.setView(thisView,
					this.parent,
					(LayoutUtils.getWindowWidth(mContext) / 2 - thisView.getWidth() / 2),
					this.height
							- (int) mContext.getResources().getDimension(
									R.dimen.privhome_topbar_height));
		}else{
			super.setView(thisView, this.parent,
					this.parent.getLayoutParams().width / 2,
					this.parent.getLayoutParams().height/ 2);
		}
	}

	/**
	 * Places the popup at caller-chosen coordinates and skips the device-specific rules of show().
	 */
	public void show(int x, int y) {
		super.setView(thisView, this.parent, x, y);
	}

	@Override
	protected void display() {
		Animation animation = null;
		if (LayoutUtils.isTablet(mContext))
			animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_in_animation);
		else
			animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_in_from_right);
		this.startAnimation(animation);
		this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation animation = null;
		if (LayoutUtils.isTablet(mContext))
			animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_out_animation);
		else
			animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.slide_off_to_right);
		// The dismissal is posted from the end-of-animation callback, so the popup leaves only
		// after the fade or slide completes.
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				post(new Runnable() {
					public void run() {
						DetalheCativoPopup.this.dismissPopup();
					}
				});
			}
		});
		this.startAnimation(animation);
	}

	@Override
	protected int getFinalX(View child, int detectedX) {
		// Subtracts half the measured width and clamps at 0. With width 200, detectedX 250 gives
		// 150 and detectedX 80 gives 0.
		return (detectedX - child.getMeasuredWidth() / 2 > 0) ? detectedX
				- child.getMeasuredWidth() / 2 : 0;
	}

	@Override
	protected int getFinalY(View child, int detectedY) {
		// Does the same vertically. With height 400, detectedY 300 gives 100, and any result at or
		// below 0 becomes 0.
		return (detectedY - child.getMeasuredHeight() / 2 > 0) ? detectedY
				- child.getMeasuredHeight() / 2 : 0;
	}

}
