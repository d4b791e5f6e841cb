/*
 * Hosts the home screen's navigation buttons and keeps at most one of them selected, reporting
 * each change to a single NavbarListener. init inflates the layout, wires one shared click
 * listener to every button present and marks the login button selected without calling the
 * listener. Clicks and setSelection both go through selectView, which moves the selected state and
 * passes the listener a position parsed from the button's tag. Because selectView calls mListener
 * without a null check, setNavbarListener must run before any click or setSelection.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;

public class PubHomeNavbar extends RelativeLayout {

    private NavbarListener mListener = null;
                
    /**
     * Button currently marked selected, or null after clearSelection, in which case getSelectedId
     * reports -1.
     */
    private View mSelectedView = null;
    

    
    public interface NavbarListener{
        
        public void onItemSelected(int position, View view);
    }
    
    public void setNavbarListener(NavbarListener listener){
        
        mListener = listener;
    }
    
    public PubHomeNavbar(Context context) {
        super(context);
        
        init(context);
    }

    public PubHomeNavbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        init(context);
    }
    
    public PubHomeNavbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        init(context);
    }
    
    private void init(Context context) {
        LayoutInflater layout = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.widget_pubhome_navbar, this);
        
        initOnClickListeners();
        
        // Setting the state directly rather than through selectView means no callback fires during
        // construction, when no listener can have been set yet.
        mSelectedView = findViewById(R.id.login_nav_button);
        mSelectedView.setSelected(true);

    }
    
    private void initOnClickListeners(){
        OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectView(v);
            }
        };
        
        // The login button is wired without a null check, so every layout variant must contain it;
        // init also selects it.
        findViewById(R.id.login_nav_button).setOnClickListener(clickListener);
        // The remaining buttons are optional depending on the layout variant
        View view = findViewById(R.id.madeby_nav_button);
        if(view!=null){
            view.setOnClickListener(clickListener);

        }
        view = findViewById(R.id.agencias_nav_button);
        if(view!=null){
            view.setOnClickListener(clickListener);
        }
        view = findViewById(R.id.conheca_nav_button);
        if(view!=null){
            view.setOnClickListener(clickListener);
        }
        view = findViewById(R.id.contactos_nav_button);
        if(view!=null){
            view.setOnClickListener(clickListener);
        }
        view = findViewById(R.id.preadesao_nav_button);
        if(view!=null){
            view.setOnClickListener(clickListener);
        }


    }
    
    public void setSelection(int selection){
        
        // Takes a view id, not a position; an id outside these cases is ignored and the listener
        // is not called.
        switch(selection){
            case R.id.login_nav_button:
                selectView(findViewById(R.id.login_nav_button));
                break;
            case R.id.agencias_nav_button:
                selectView(findViewById(R.id.agencias_nav_button));
                break;
            case R.id.contactos_nav_button:
                selectView(findViewById(R.id.contactos_nav_button));
                break;
            case R.id.conheca_nav_button:
                selectView(findViewById(R.id.conheca_nav_button));
                break;
            case R.id.preadesao_nav_button:
                selectView(findViewById(R.id.preadesao_nav_button));
                break;
            case R.id.madeby_nav_button:
                selectView(findViewById(R.id.madeby_nav_button));
                break;

            default:
                break;
        }
    }
    
    public int getSelectedId(){
        
        return mSelectedView != null ? mSelectedView.getId() : -1;
    }

    protected void selectView(View selected){
        
        if(mSelectedView != null)
            mSelectedView.setSelected(false);
        mSelectedView = selected;
        mSelectedView.setSelected(true);
        
        // The tag must be a String holding an integer, e.g. a tag of "2" reports position 2; any
        // other tag throws from the cast or from parseInt.
        mListener.onItemSelected(Integer.parseInt((String) selected.getTag()), selected);
    }
    
    /**
     * Unselects the current button and drops the reference.
     */
    public void clearSelection(){
        // Unlike selectView, this does not notify the listener.
        if(mSelectedView != null)
            mSelectedView.setSelected(false);
        mSelectedView = null;
    }
        
}
