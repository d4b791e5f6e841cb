/*
 * Shows a modal warning popup over the content area of a PrivateHomeActivity, built from a
 * ConteudoAdvertenciaOut whose HTML title and text go into web views, next to a plain-text kind
 * label and an image. Content is set either directly through setConteudoAdvertenciaOut or by
 * loadState after a restore. saveState keeps only that content object, so button labels and
 * listeners must be set again after a restore. Each button hides the popup before calling its
 * listener, and show picks an anchor by device type that PopupView then passes through getFinalX
 * and getFinalY to get the top-left corner.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaOut;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PopupAdvertenciaViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class AdvertenciaClasseRiscoPopup extends PopupView implements Restorable{

        private View wrapper;
        private View mThisView;
        private Button mPositiveButton;
        private Button mNegativeButton;
        private WebView mTitle;
        private WebView mMessage;
        private TopAlignedImageView mImage;
        private OnPositiveClick mOnPositiveClickListener;
        private OnNegativeClick mOnNegativeClickListener;
        /**
         * Kept only so saveState can hand it to a PopupAdvertenciaViewState; the views' current
         * contents are not saved.
         */
        private ConteudoAdvertenciaOut mConteudoAdvertenciaObj;
        private TextView mEspecie;
        public AdvertenciaClasseRiscoPopup(Context context, AttributeSet attrs,int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public AdvertenciaClasseRiscoPopup(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public AdvertenciaClasseRiscoPopup(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            // parent is inherited from PopupView and is where show attaches the popup; the cast
            // requires the context to be a PrivateHomeActivity, otherwise construction fails with
            // a ClassCastException.
            parent =(ViewGroup) ((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

            mThisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_advertenciaclasserisco, null, false);
            mPositiveButton = (Button)mThisView.findViewById(R.id.advertencia_positive_button);
            mNegativeButton = (Button)mThisView.findViewById(R.id.advertencia_negative_button);

            mMessage = (WebView)mThisView.findViewById(R.id.advertencia_mensagem);
            mTitle = (WebView)mThisView.findViewById(R.id.advertencia_titulo);
            mEspecie = (TextView)mThisView.findViewById(R.id.advertencia_especie);
            wrapper = mThisView.findViewById(R.id.advertencia_wrapper);
            mImage = (TopAlignedImageView)mThisView.findViewById(R.id.advertencia_imagem);
            
            // Passing null still makes the wrapper clickable, so taps on the card are consumed
            // instead of reaching the views behind it.
            wrapper.setOnClickListener(null);
        }

        @Override
    	public ViewState saveState(){
    		PopupAdvertenciaViewState viewState = new PopupAdvertenciaViewState(); 
    		viewState.setConteudoAdvertenciaObj(mConteudoAdvertenciaObj);
            return viewState;
    	}

    	@Override
    	public void loadState(ViewState viewState){
    		// The instanceof test also rejects null, so any other state type is ignored and the
    		// popup keeps its current content.
    		if(viewState!=null && viewState instanceof PopupAdvertenciaViewState){
    			PopupAdvertenciaViewState PViewState = (PopupAdvertenciaViewState)viewState;
    			initialize(PViewState);
    		}
    	}
    	
    	private void initialize(PopupAdvertenciaViewState viewState){
    		if(viewState!=null){
    			// The stored content object must be non-null, since every getter below is called
    			// on it without a check.
    			ConteudoAdvertenciaOut obj = viewState.getConteudoAdvertenciaObj();
    			mConteudoAdvertenciaObj = obj;
    			setTitle(obj.getTituloAdvertencia());
    			setEspecie(obj.getEspecieAdvertencia());
    			setMessage(obj.getTextoAdvertencia());
    			setImage(obj.getImg());
    			
    		}
    	}
    	
    	/**
    	 * Fills all four views at once and obj must not be null; a null title or kind label is
    	 * passed to its view as is, while a null text becomes empty in setMessage.
    	 */
    	public void setConteudoAdvertenciaOut(ConteudoAdvertenciaOut obj){
    		mConteudoAdvertenciaObj = obj;
    		setEspecie(obj.getEspecieAdvertencia());
    		setTitle(obj.getTituloAdvertencia());
    		setMessage(obj.getTextoAdvertencia());
    		setImage(obj.getImg());
    	}
    	
    	public void setEspecie(String message){
    		mEspecie.setText(message);
    	}
        public void setTitle(String message){
            // Renders the string as UTF-8 HTML with no base URL.
            mTitle.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        }

        public void setMessage(String message){
        	// Only the message is normalized here, so a null text shows an empty page.
        	if(message == null){
        		message = "";
        	}
            mMessage.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        }

        public void setImage(Drawable img){
            mImage.setImageDrawable(img);
        }

        /**
         * Shows the button and, when label is null, keeps the text it already has. On click the
         * popup is hidden first and then listener runs if it is not null; calling this again
         * replaces the earlier click handler.
         */
        public void setPositiveButton(String label,final OnPositiveClick listener){
            mPositiveButton.setVisibility(View.VISIBLE);
            if(label != null){
                mPositiveButton.setText(label);
            }
            mOnPositiveClickListener = listener;
            mPositiveButton.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    hide(); 
                    if(listener!=null)
                        listener.OnPositiveClick();
                }
            });
        }

        public void setPositiveButton(OnPositiveClick listener){
            setPositiveButton(null, listener);
        }

        /**
         * Same rules as setPositiveButton: a null label keeps the current text, and the popup
         * hides before the listener runs.
         */
        public void setNegativeButton(String label, final OnNegativeClick listener){
            if(label != null){
                mNegativeButton.setText(label);
            }
            mNegativeButton.setVisibility(View.VISIBLE);
            mOnNegativeClickListener = listener;
            mNegativeButton.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    hide(); 
                    if(listener!=null)
                        listener.OnNegativeClick();
                }
            });
        }

        public void setNegativeButton(OnNegativeClick listener){
            setNegativeButton(null, listener);
        }

        private OnClickListener OnCloseClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if(mNegativeButton.getVisibility()==View.VISIBLE){
                    if(mOnNegativeClickListener!=null)mOnNegativeClickListener.OnNegativeClick();
                }else if(mPositiveButton.getVisibility()==View.VISIBLE){
                    if(mOnPositiveClickListener!=null)mOnPositiveClickListener.OnPositiveClick();
                }        
            }
        };
        
        public void show(){
            // On a phone the anchor is 0,0, which getFinalX and getFinalY keep at 0, so the popup
            // sits at the top-left of the content; on a tablet the anchor is the window centre.
            if(!LayoutUtils.isTablet2(getContext())){//if running a smartphone
                super.setView(mThisView, parent,0,0);
            }else{//running on tablet
                super.setView(mThisView,parent, LayoutUtils.getWindowWidth(getContext())/2,LayoutUtils.getWindowHeight(getContext())/2);
            }
        }

       /**
         * Determines the x coordinate at which the popup is presented. The measured width of the
         * given view is used so that x corresponds to the popup's center; if the resulting
         * coordinate is not positive, it resets the x coordinate to 0.
         * 
         * @param view View received from {@link PopupView#setView(View, ViewGroup, int, int) setView}
         * @param x the x coordinate that will be adjusted
         */
        @Override
        protected int getFinalX(View view,int x){
            // Example: x 640 with a measured width of 400 gives 440; x 100 with the same width
            // gives -100, so 0 is returned.
            return (x - (view.getMeasuredWidth()/2))>0?x - (view.getMeasuredWidth()/2):0;  
        }

        /**
         * Determines the y coordinate at which the popup is presented. The measured height of the
         * given view is used so that y corresponds to the popup's center; if the resulting
         * coordinate is not positive, it resets the y coordinate to 0.
         * 
         * @param view View received from {@link PopupView#setView(View, ViewGroup, int, int) setView}
         * @param y the y coordinate that will be adjusted
         */
        @Override
        protected int getFinalY(View view,int y){
            // Example: y 400 with a measured height of 600 gives 100; y 0, as a phone passes,
            // gives 0 for any height.
            return (y - (view.getMeasuredHeight()/2))>0?y - (view.getMeasuredHeight()/2):0;  
        }
        
        /**
         * Callback run after the negative button has hidden the popup.
         */
        public interface OnNegativeClick{
            void OnNegativeClick();
        }

        public interface OnPositiveClick{
            void OnPositiveClick();
        } 
}
