/*
 * Shows a popup that lists the detail entries of one BaixoValorMovimento and uses its description
 * as the title. The constructor inflates the layout and binds a DetalheMovimentosBaixoValorAdapter
 * to the ListView. setMovimentoBaixoValor() fills the title and the adapter, and setParent() then
 * show() place the popup. On tablets, show() swaps the parent for the window's decor view, and the
 * popup fades in and out. On phones it slides in from the right and off to the right, and it
 * dismisses itself when the exit animation ends.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.DetalheMovimentosBaixoValorAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.BaixoValorMovimento;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class DetalheBaixoValorPopup extends PopupView {

	private View mThisView;
	private ListView mListDetalheMovimentosBaixoValor;

	private DetalheMovimentosBaixoValorAdapter mDetalheMovimentosBaixoValorAdapter;

	public DetalheBaixoValorPopup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DetalheBaixoValorPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DetalheBaixoValorPopup(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = inflater.inflate(
				R.layout.layout_privcartoes_detalhebaixovalor, null, false);

		mThisView.findViewById(R.id.back).setOnClickListener(this);
		// The movement title doubles as a click target and shares the popup's inherited listener
		// with the back button.
		mThisView.findViewById(R.id.movimentos_title).setOnClickListener(this);
		mDetalheMovimentosBaixoValorAdapter = new DetalheMovimentosBaixoValorAdapter(
				getContext());
		mListDetalheMovimentosBaixoValor = (ListView) mThisView
				.findViewById(R.id.list_detalhes);
		mListDetalheMovimentosBaixoValor
				.setAdapter(mDetalheMovimentosBaixoValorAdapter);
		mListDetalheMovimentosBaixoValor.setFocusable(false);
		mListDetalheMovimentosBaixoValor.setFocusableInTouchMode(false);

		// The wrapper is looked up with a null check, so a layout without it still inflates safely
		// into this popup. When the wrapper exists, the null listener makes it clickable so that
		// taps on it are swallowed.
		if (mThisView.findViewById(R.id.wrapper) != null)
			mThisView.findViewById(R.id.wrapper).setOnClickListener(null);
	}

	/**
	 * Expects a non-null movement: the title takes its description and the adapter receives its
	 * detail list.
	 */
	public void setMovimentoBaixoValor(BaixoValorMovimento baixoValorMovimento) {
		((TextView) mThisView.findViewById(R.id.movimentos_title))
				.setText(baixoValorMovimento.getDescricaoMovimento());
		mDetalheMovimentosBaixoValorAdapter
				.setMovimentos(baixoValorMovimento.getDetalheBaixoValorLista());
	}

	public void setParent(ViewGroup parent) {
		this.parent = parent;
	}

	public void show() {
		// On tablets, the parent from setParent() is replaced by the decor view, so the anchor is
		// the decor view's layout-param centre. Phones keep the given parent, which must be set
		// beforehand.
		if (LayoutUtils.isTablet(getContext()))
			this.parent = LayoutUtils.getDecorView(getContext());

		super.setView(mThisView, parent, this.parent.getLayoutParams().width
				/ 2, this.parent.getLayoutParams().height / 2);
	}

	@Override
	protected int getFinalX(View child, int detectedX) {
		// Turns the anchor into a left edge by subtracting half the measured width, with a floor
		// of 0. With width 300, detectedX 400 gives 250 and detectedX 100 gives 0.
		return (detectedX - child.getMeasuredWidth() / 2 > 0) ? detectedX
				- child.getMeasuredWidth() / 2 : 0;
	}

	@Override
	protected int getFinalY(View child, int detectedY) {
		// Does the same vertically. With height 800, detectedY 600 gives 200.
		return (detectedY - child.getMeasuredHeight() / 2 > 0) ? detectedY
				- child.getMeasuredHeight() / 2 : 0;
	}

	@Override
	protected void display() {
		Animation animation;
		// Phones slide in from the right while tablets fade in; visibility is set right after the
		// animation starts.
		if (!LayoutUtils.isTablet(getContext()))
			animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_in_from_right);
		else
			animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_in_animation);
		this.startAnimation(animation);
		this.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		Animation animation;
		if (!LayoutUtils.isTablet(getContext()))
			animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.slide_off_to_right);
		else
			animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_out_animation);
		// Dismissal is posted from the end-of-animation callback, so the view is removed after the
		// exit animation completes and outside the callback itself.
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				post(new Runnable() {
					public void run() {
						DetalheBaixoValorPopup.this.dismissPopup();
					}
				});
			}
		});
		this.startAnimation(animation);
	}

}
