/*
 * Shows a detail popup that embeds a PrivAguardarCobrancaLista under a header with an account
 * description and an amount. The constructor inflates the layout, measures the header and fixes
 * the main container's height. Callers then set the key, description, amount and currency, call
 * initialize() to fill the labels and build the list, call setParent(), and finally show(). The
 * popup fades in on tablets and slides in from the right on phones, and hide() dismisses it only
 * after the exit animation ends.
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
import pt.cgd.caixadirecta.widgets.PrivAguardarCobrancaLista;

public class DetalheAguardarCobrancaPopup extends PopupView {
	
	private PlaceholderLayout mAguardarCobrancaListaHolder;
	
	private View thisView;

	private String mAguardarCobranca;
	private String mChaveDescricao;
	private String mChave;

	private String mMoeda;
	private ViewGroup parent;
	
	private int height;

	public DetalheAguardarCobrancaPopup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DetalheAguardarCobrancaPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetalheAguardarCobrancaPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(
				R.layout.layout_detalhe_aguardarcobranca_popup, null, false);

		thisView.findViewById(R.id.back).setOnClickListener(this);
		// Setting a click listener, even a null one, makes the root clickable, so taps on blank
		// parts of the popup are consumed here instead of reaching views underneath.
		thisView.setOnClickListener(null);

		mAguardarCobrancaListaHolder = (PlaceholderLayout) thisView
				.findViewById(R.id.aguardarCobranca_lista);

		((RelativeLayout) thisView.findViewById(R.id.header)).measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		
		// Container height is half the window on tablets (a 1600 px window gives 800) and the
		// window less the top bar on phones (1920 - 100 = 1820). The header was measured just
		// above with unspecified specs so that initialize() can read its measured height before
		// any layout pass.
		if(LayoutUtils.isTablet(mContext)){
			this.height = LayoutUtils.getWindowHeight(mContext)/2;
		}else{
			this.height = LayoutUtils.getWindowHeight(mContext) - (int) mContext.getResources().getDimension(R.dimen.privhome_topbar_height);
		}
		
		((RelativeLayout) thisView.findViewById(R.id.transactions_main_container)).getLayoutParams().height = this.height;

	}

	/**
	 * Must run after the setters, because it reads them once to fill the labels and build the list
	 * widget; setter calls made afterwards don't change an already built popup.
	 */
	public void initialize() {
		((CGDTextView) thisView.findViewById(R.id.operations_conta_value))
				.setText(mChaveDescricao);
		((CGDTextView) thisView
				.findViewById(R.id.operations_aguardarCobranca_value))
				.setText(mAguardarCobranca + " " + mMoeda);

		// The widget receives the inflated popup view, and the key and currency must be set on it
		// before pesquisaPendentes() is called.
		PrivAguardarCobrancaLista cl = new PrivAguardarCobrancaLista(mContext,
				thisView);
		cl.setChave(mChave);
		cl.setMoeda(mMoeda);
		cl.pesquisaPendentes();
		// Clearing the holder first stops a repeated initialize() from stacking a second list in
		// it.
		mAguardarCobrancaListaHolder.removeAllViews();
		mAguardarCobrancaListaHolder.addView(cl.getView());
		
		// This runs after addView, which supplies layout params if the list view had none. The
		// list gets the container height less padding, header, margin and, on phones only, five
		// border heights. For example, 1000 - 20 - 120 - 10 - 5×2 = 840 on a phone, and 850 on a
		// tablet.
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

	public void setAguardarCobranca(String aguardarCobranca) {
		mAguardarCobranca = aguardarCobranca;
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
	 * On tablets, x is the window centre less half the popup's current width and y is the
	 * container height less the top bar. On phones, the point is half the parent's layout-param
	 * width and height, so setParent() must come first.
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
	 * Uses the caller's coordinates directly and skips the tablet/phone placement rules of show().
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
		// Dismissal waits for the exit animation to end and is posted to the view's queue, so the
		// popup is removed after the animation callback returns rather than inside it.
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				post(new Runnable() {
					public void run() {
						DetalheAguardarCobrancaPopup.this.dismissPopup();
					}
				});
			}
		});
		this.startAnimation(animation);
	}

	@Override
	protected int getFinalX(View child, int detectedX) {
		// Shifts the point left by half the child's measured width and clamps at 0. With width
		// 400, detectedX 300 gives 100 and detectedX 150 gives 0.
		return (detectedX - child.getMeasuredWidth() / 2 > 0) ? detectedX
				- child.getMeasuredWidth() / 2 : 0;
	}

	@Override
	protected int getFinalY(View child, int detectedY) {
		// Centres the same way vertically. With height 600, detectedY 500 gives 200, and any
		// result at or below 0 becomes 0.
		return (detectedY - child.getMeasuredHeight() / 2 > 0) ? detectedY
				- child.getMeasuredHeight() / 2 : 0;
	}

}
