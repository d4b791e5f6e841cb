/*
 * Shows a card for a GestorDedicadoOut record inside a popup and can save and restore that card.
 * setGestor wraps the record in a view state, loads it into the card widget, sets the card's
 * options and listens for its events. show gives the card the hosting activity's current view as
 * the host for its own popups, loads the card and attaches the layout. The context must be a
 * PrivateHomeActivity, because show and loadState cast it. On phones the popup is pinned at 0,0,
 * while on tablets it sits at the given point minus fixed getDdps offsets.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.GestorPopupViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorCartaoGestorViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivGestorCartaoGestor;

public class GestorPopupView extends PopupView implements Restorable {

	private PrivGestorCartaoGestor mPrivGestorCartaoGestor;
	
	private View thisView;

	public GestorPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public GestorPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public GestorPopupView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		// Instantiate the new Popup
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.layout_privtop_gestor, null, false);
		mPrivGestorCartaoGestor = (PrivGestorCartaoGestor)thisView.findViewById(R.id.gestorperfil);
		// Setting a listener, even null, makes the wrapper clickable, so taps inside the card area
		// are consumed instead of falling through.
		thisView.findViewById(R.id.wrapper).setOnClickListener(null);
	}
	
	public void setGestor(GestorDedicadoOut gestordedicado) {
		final PrivGestorCartaoGestorViewState viewState = new PrivGestorCartaoGestorViewState();
		viewState.setGestorDedicado(gestordedicado);
		
		// The record reaches the card only through this state object; the card's option flags and
		// listener are applied afterwards.
		mPrivGestorCartaoGestor.loadState(viewState);
		
		mPrivGestorCartaoGestor.setEnableLoop(true);
		mPrivGestorCartaoGestor.setEnablePerfilButton(true);
		mPrivGestorCartaoGestor.setEnablePdfCaixaAzul(false);
		mPrivGestorCartaoGestor.setEnableOportunidades(false);
		// When the card reports it has loaded, its modeloServico becomes the popup title. Each of
		// the perfil, mensagem and callback actions closes this popup.
		mPrivGestorCartaoGestor.setGestorCartaoGestorListener(new PrivGestorCartaoGestor.GestorCartaoGestorListener() {
			
			@Override
			public void onCartaoGestorLoaded(String modeloServico) {
				((TextView)thisView.findViewById(R.id.title)).setText(modeloServico);
            }
			
			@Override
			public void onClickPerfil() {
				hide();
			}
			
			@Override
			public void onClickMensagem() {
				hide();
			}
			
			@Override
			public void onClickCallback() {
				hide();
			}
		});
	}
	
	public void show(ViewGroup parent, int x, int y) {
		
		// Throws ClassCastException if the context is not a PrivateHomeActivity or its current
		// view is not a ViewGroup.
		mPrivGestorCartaoGestor.setParentForPopup((ViewGroup) ((PrivateHomeActivity)getContext()).getCurrentView());
		
		mPrivGestorCartaoGestor.load();
		
		// Phones ignore x and y and anchor at 0,0; tablets use the caller's point.
		if (!LayoutUtils.isTablet(getContext())) {
			super.setView(thisView, parent, 0, 0);
		} else {
			super.setView(thisView, parent, x, y);
		}
	}

	@Override
	public void hide() {
		
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		// Overrides the animation resource's duration with 75 ms, so the fade is short whatever
		// the XML sets.
		animation.setDuration(75);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) { }

			@Override
			public void onAnimationRepeat(Animation animation) { }

			@Override
			public void onAnimationEnd(Animation animation) {
				// The Handler has no arguments, so it binds to the thread running the animation
				// callback and runs the cleanup on a later pass.
				new Handler().post(new Runnable() {
					
					@Override
					public void run() {
						// The card's loop is stopped before dismissal, since setGestor turned it
						// on with setEnableLoop(true).
						if (mPrivGestorCartaoGestor != null) {
							mPrivGestorCartaoGestor.stopLoopGestores(); 
						}
						dismissPopup();
					}
				});
			}
		});
		
		startAnimation(animation);
	}

	@Override
	protected int getFinalX(View view, int x) {
		// On a tablet the anchor moves left by getDdps(41); if that returns 82, x = 500 gives 418.
		// Phones always get 0.
		return !LayoutUtils.isTablet(getContext()) ? 0 : x - LayoutUtils.getDdps(41, getContext());
	}

	@Override
	protected int getFinalY(View view, int y) {
		return !LayoutUtils.isTablet(getContext()) ? 0 : y - LayoutUtils.getDdps(14, getContext());
	}
	
	@Override
	public ViewState saveState() {
		// A state object is returned even when there is no card; its card state is then left
		// unset.
		final GestorPopupViewState viewState = new GestorPopupViewState();
		
		if(mPrivGestorCartaoGestor != null) {
			viewState.setGestorCartaoGestorViewState(mPrivGestorCartaoGestor.saveState());
		}		
		
		return viewState;
	}
	
	@Override
	public void loadState(ViewState viewState) {
		// A null state is ignored. Any other type than GestorPopupViewState fails the cast below.
		if (viewState != null) {
			
			// The card is looked up again in the inflated layout if the reference was lost.
			if(mPrivGestorCartaoGestor == null) {
				mPrivGestorCartaoGestor = (PrivGestorCartaoGestor)thisView.findViewById(R.id.gestorperfil);
			}
			
			mPrivGestorCartaoGestor.loadState(((GestorPopupViewState)viewState).getGestorCartaoGestorViewState());
			// Only a card that was showing its own popup, and saved it, is re-parented to the
			// current view and reloaded, so that popup reappears.
			if(mPrivGestorCartaoGestor.isShowingPopup() && mPrivGestorCartaoGestor.isPopupSaved()) {
				mPrivGestorCartaoGestor.setParentForPopup((ViewGroup) ((PrivateHomeActivity)getContext()).getCurrentView());
				mPrivGestorCartaoGestor.load();
			}
		}
	}
}
