/*
 * Wraps a movement-filter widget in a popup that slides in from the right and slides back out
 * before it is dismissed. init inflates the layout and routes back and title clicks to this popup.
 * It also hands the popup to the embedded filter widget so the widget can refer back to it.
 * Callers must call setParent before show, since show reads the parent's layout params to use its
 * centre as the anchor; getFinalX and getFinalY then move that anchor back by half the measured
 * size, clamped at zero, to centre the view.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.widgets.PrivContasFiltroMovimentosSmartphone;

public class FiltroListaMovimentoPopup extends PopupView {
	
	private PrivContasFiltroMovimentosSmartphone mPrivContasFiltroMovimentos;
	
	/**
	 * Always holds this same instance; it is set in init and never changed here.
	 */
	protected PopupView thisPopupView;
	
	private View thisView;
	/**
	 * Stays null until setParent is called, and show dereferences it.
	 */
	private ViewGroup parent;

	public FiltroListaMovimentoPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public FiltroListaMovimentoPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public FiltroListaMovimentoPopup(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		thisPopupView = this;
		
		// Instantiate the new Popup
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.layout_privcontas_filtrolistamovimentos, null, false);
		
		// setOnClickListener makes the root clickable even with a null listener, so taps on the
		// popup body are consumed here instead of reaching views behind it.
		thisView.setOnClickListener(null);
		thisView.findViewById(R.id.privcontas_pesquisamovimento_back).setOnClickListener(this);
		thisView.findViewById(R.id.privcontas_pesquisamovimento_title).setOnClickListener(this);
		
		// The cast throws ClassCastException if the layout's view with this id is not a
		// PrivContasFiltroMovimentosSmartphone.
		mPrivContasFiltroMovimentos = ((PrivContasFiltroMovimentosSmartphone)thisView.findViewById(R.id.modulo_esquisa));
		mPrivContasFiltroMovimentos.setPopupView(this);
	}
	
	public void show() {
		// Anchor is half the parent's declared size: 1080 by 1920 gives 540, 960. If the params
		// hold MATCH_PARENT (-1), integer division gives 0.
		super.setView(thisView, parent, parent.getLayoutParams().width/2,  parent.getLayoutParams().height/2);
	}

	@Override
	protected int getFinalX(View view, int x) {
		// Centres on the anchor and clamps at 0: anchor 540 with width 800 gives 140; with width
		// 1200 it gives -60, so 0 is returned.
		return (x - view.getMeasuredWidth()/2) > 0 ? x - view.getMeasuredWidth()/2 : 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		return (y - view.getMeasuredHeight()/2) > 0 ? y - view.getMeasuredHeight()/2 : 0;
	}
	
	public PrivContasFiltroMovimentosSmartphone getPrivContasFiltroMovimentos() {
		return mPrivContasFiltroMovimentos;
	}
	
	public void setParent(ViewGroup parent){
		this.parent = parent;
	}

	@Override
	protected void display() {
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		
		startAnimation(animation);
		// Visibility is set right after the slide-in starts, so the view appears already
		// animating.
		setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) { }
			
			@Override
			public void onAnimationRepeat(Animation animation) { }
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Dismissal is queued on the view's message queue instead of running inside the
				// animation-end callback.
				FiltroListaMovimentoPopup.this.post(new Runnable() {
					
					@Override
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		
		startAnimation(animation);
	}	
}
