/*
 * Login page that inflates its layout at construction and forwards the card number and PIN from
 * the login box to PublicHomeActivity.loginAuthentication. It opens the drawer widget two seconds
 * after the view first prepares to draw. The host context must be a PublicHomeActivity or the cast
 * in the login callback fails. Load does nothing, since all set-up happens in init.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.widgets.PubHomeLoginDestaque;
import pt.cgd.caixadirecta.widgets.PubHomeLoginLoginbox;

public class PubHomeLogin extends RelativeLayout implements PagedView
{
	public PubHomeLogin(Context context)
	{
		super(context);
		init(context);
	}
	
	public PubHomeLogin(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public PubHomeLogin(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pubhome_login, this);
        
        ((PubHomeLoginLoginbox)findViewById(R.id.pubhome_login_loginbox)).setOnLoginListener(new PubHomeLoginLoginbox.OnLoginListener()
        {
			@Override
			public void OnLogin(String cardnumber, String pin)
			{
				((PublicHomeActivity)PubHomeLogin.this.getContext()).loginAuthentication(cardnumber, pin);
			}
        });
        
        final PubHomeLogin login = this;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() 
        {
			@Override
            public boolean onPreDraw() 
            {
                // Removing itself first means the delayed open is scheduled once, on the first
                // pre-draw only.
                login.getViewTreeObserver().removeOnPreDrawListener(this);
                postDelayed(new Runnable()
                {
            		public void run()
            		{
            			((PubHomeLoginDestaque)findViewById(R.id.pubhome_login_drawer)).open();
            		}
                }, 2000);
                // Returning false cancels this one draw pass; later passes draw normally because
                // the listener is gone.
                return false;
            }
        });
	}

	public void Load()
	{
	}
}
