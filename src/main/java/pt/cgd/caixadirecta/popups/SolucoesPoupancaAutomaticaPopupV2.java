/*
 * A popup for automatic savings solutions that can be opened from either the simulators screen or
 * the offers showcase. Each host that sets itself as parent control is cleared by the back button
 * before the popup dismisses. initialize computes the tablet flag, which makes display and hide
 * fade on tablets and slide from the right on phones. It also hides the loading overlay after the
 * first layout pass. setParent must precede show.
 */
package pt.cgd.caixadirecta.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;

public class SolucoesPoupancaAutomaticaPopupV2 extends PopupView 
{	
	private View thisView;
	private ImageView back;
	private ViewGroup parent;
	private boolean isTablet;
	
	private PrivSimuladoresInit parentControlSimuladores;
	private PrivOportunidadesMontraV2 parentControlMontra;
	
	public SolucoesPoupancaAutomaticaPopupV2(Context context) 	
	{
		super(context);
		init (context);
	}

	// MAIN METHODS

	private void init(Context context) 
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent; show() attaches it to the ViewGroup set by setParent.
		thisView = inflater.inflate(R.layout.layout_solucoes_poupanca_automatica_popup_v2, null);
		
		back = (ImageView) thisView.findViewById(R.id.back);
		// The tag carries the popup so the click listener can recover it from the clicked view.
		back.setTag(this);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SolucoesPoupancaAutomaticaPopupV2 popup = (SolucoesPoupancaAutomaticaPopupV2) v.getTag();
				
				popup.hideRight();
				// Clears the popup reference in whichever hosts were set; either or both may be
				// null.
				if (parentControlMontra != null)
					parentControlMontra.setSolucoesPoupancaAutomaticaPopupV2(null);
				if (parentControlSimuladores != null)
					parentControlSimuladores.setSolucoesPoupancaAutomaticaPopupV2(null);
				popup.dismissPopup();
			}
		});

		// In Android, setting even a null click listener makes the view clickable, so taps on the
		// popup body are consumed by it.
		thisView.setOnClickListener(null); 
	}




	public void clearPopup()
	{
		
	}


	//GETTERS AND SETTERS
	public View getView()
	{
		return thisView;
	}

	public boolean isTablet() {
		return isTablet;
	}

	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}
	
	
	@SuppressLint("NewApi") 
	public void initialize(){
		isTablet = LayoutUtils.isTablet(mContext);
		ViewTreeObserver viewTreeObserver = thisView.getViewTreeObserver();

		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener
				(new ViewTreeObserver.OnGlobalLayoutListener() 
				{
				@Override
				public void onGlobalLayout()
				{
					// Removes itself on the first layout pass, so the loading overlay is hidden
					// once, after the popup is first laid out.
					thisView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					LayoutUtils.hideLoading(getContext());
				}
			});
		}
	}
	
	/**
	 * Uses the ViewGroup from setParent; unlike show(), it places the view at the given
	 * coordinates.
	 */
	public void show(int x, int y){
		super.setView(thisView , parent, x, y);
	}
	
	public void show(){
		super.setView(thisView , parent, 0, 0);
	}
	
	public void setParent(ViewGroup view){
		parent = view;
	}
	
	@Override
	protected void display() {
		Animation slideIn;
		// Tablets fade in; phones slide in from the right.
		if (isTablet)
			slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		else
			slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		startAnimation(slideIn);
		
		setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hide(){
		Animation slideOut;
		if (isTablet)
			slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		else
			slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		// dismissPopup waits until the out-animation ends, so the animation plays before removal.
		slideOut.setAnimationListener(new Animation.AnimationListener() 
		{
			public void onAnimationStart(Animation animation) {}
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationEnd(Animation animation) 
			{
				// Posted rather than called directly, so the dismissal runs after the animation
				// callback has returned.
				SolucoesPoupancaAutomaticaPopupV2.this.post(new Runnable()
				{
					@Override
					public void run()
					{
						dismissPopup();
					}
				});
			}
		});

		startAnimation(slideOut);
	}

	public PrivSimuladoresInit getParentControlSimuladores() {
		return parentControlSimuladores;
	}

	public void setParentControlSimuladores(
			PrivSimuladoresInit parentControlSimuladores) {
		this.parentControlSimuladores = parentControlSimuladores;
	}

	public PrivOportunidadesMontraV2 getParentControlMontra() {
		return parentControlMontra;
	}

	public void setParentControlMontra(PrivOportunidadesMontraV2 parentControlMontra) {
		this.parentControlMontra = parentControlMontra;
	}

}
