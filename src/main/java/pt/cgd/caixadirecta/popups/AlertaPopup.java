package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * Simple alert with a plain-text title, an HTML message, an optional positive and negative button,
 * and a close action.
 */
public class AlertaPopup extends PopupView {

        private Button mCloseButton;
        private View mThisView;
        private Button mPositiveButton;
        private Button mNegativeButton;
        private View wrapper;
        private TextView mTitle;
        private TextView mMessage;
        private OnPositiveClick mOnPositiveClickListener;
        private OnNegativeClick mOnNegativeClickListener;

        public AlertaPopup(Context context, AttributeSet attrs,int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public AlertaPopup(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public AlertaPopup(Context context) {
            super(context);
            init(context);
        }

        /**
         * The host context must be a PrivateHomeActivity, or the cast throws. The layout is
         * inflated with no parent because the popup is placed in the activity's content view.
         */
        private void init(Context context) {
            parent =(ViewGroup) ((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

            mThisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_alerta, null, false);

            mPositiveButton = (Button)mThisView.findViewById(R.id.positive_button);
            mNegativeButton = (Button)mThisView.findViewById(R.id.negative_button);
            mCloseButton = (Button)mThisView.findViewById(R.id.close);

            mMessage = (TextView)mThisView.findViewById(R.id.mensagem);
            mTitle = (TextView)mThisView.findViewById(R.id.titulo);
            wrapper = mThisView.findViewById(R.id.alerta_wrapper);
            wrapper.setOnClickListener(null);
            
            // Both buttons start hidden. Until a setter makes one visible, closing only hides the
            // popup and calls no listener.
            mPositiveButton.setVisibility(View.GONE);
            mNegativeButton.setVisibility(View.GONE);

            mCloseButton.setOnClickListener(OnCloseClick);
            // Tapping the popup area outside the wrapper also closes it. The wrapper's null
            // listener makes it clickable, so taps inside the content do not close it.
            super.setOnClickListener(OnCloseClick);
        }

        public void setTitle(String message){
            mTitle.setText(message);
        }

        public void setMessage(String message){
        	if(message==null)message = "";
            // The message is parsed as HTML, and null becomes an empty string so that fromHtml
            // always gets text.
            mMessage.setText(Html.fromHtml(message));
        }

        /**
         * A null label keeps the layout text. The popup is hidden before the listener runs, and
         * the listener is kept so that closing can call it.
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
                // When both buttons are visible, the negative listener wins. With neither visible,
                // nothing is called.
                hide();
                if(mNegativeButton.getVisibility()==View.VISIBLE){
                    if(mOnNegativeClickListener!=null)mOnNegativeClickListener.OnNegativeClick();
                }else if(mPositiveButton.getVisibility()==View.VISIBLE){
                    if(mOnPositiveClickListener!=null)mOnPositiveClickListener.OnPositiveClick();
                }        
            }
        };
        
        public void show(){
            if(!LayoutUtils.isTablet(getContext())){// se estiver num  smartphone
                super.setView(mThisView, parent,0,0);
            }else{
                // On tablets the popup is placed at the window centre, and getFinalX and getFinalY
                // move it back by half its measured size.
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
            // For example, x=640 with a width of 500 gives 390. Any result of zero or less is
            // clamped to 0.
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
            return (y - (view.getMeasuredHeight()/2))>0?y - (view.getMeasuredHeight()/2):0;  
        }
        
        public interface OnNegativeClick{
            void OnNegativeClick();
        }

        public interface OnPositiveClick{
            void OnPositiveClick();
        } 
}
