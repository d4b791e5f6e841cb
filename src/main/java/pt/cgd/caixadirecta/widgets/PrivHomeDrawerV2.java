/*
 * Provides a drawer that stacks added views directly in the layout's content container, with no
 * horizontal scroller. It can hold a PrivOportunidadesMontraCartoes or
 * PrivOportunidadesMontraPassivas caller and tells it when the drawer is closing. It can also show
 * or hide its handle and shadow. For a MontraCartoesDetalhePopupV2, it wires the join link and
 * image so that clicks call back into that popup.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.ui.VerticalContentDrawerV2;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraCartoes;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraPassivas;

public class PrivHomeDrawerV2 extends VerticalContentDrawerV2
{
    private LinearLayout  container;
    
    public PrivHomeDrawerV2(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
        mHandleDrawableOpenId   = R.drawable.pubhome_drawer_button_open_orange;
        mTopShadowDrawableId    = R.drawable.vertical_drawer_shadow;

        this.setDrawables();
    }

    @Override
    protected View initContent()
    {
        // The container comes from the inflated layout. setScrollContainer(false) stops the window
        // from treating it as a resizable scroll container when it adjusts for the soft keyboard.
        container = (LinearLayout) this .findViewById(R.id.vertical_drawer_content_v2);
        container.setScrollContainer(false);
        return container;
    }

    public void addCustomView(PrivSliderWidget view)
    {
        container.addView(view.getView());
    }

    public void addCustomView(View view)
    {
        container.addView(view);
    }

    /**
     * Clears only the content container, leaving the handle and shadow in place.
     */
    @Override
    public void removeAllViews()
    {
        container.removeAllViews();
    }

    /**
     * Set by the owning views; toggle tells at most one of them that the drawer is closing.
     */
    protected PrivOportunidadesMontraCartoes callerComparadorCartoes;
    protected PrivOportunidadesMontraPassivas callerComparadorPassivas;
    
    public void setComparatorCaller(PrivOportunidadesMontraCartoes comp)
    {
    	callerComparadorCartoes = comp;
    }
    
    public void setComparatorCallerpassivas(PrivOportunidadesMontraPassivas comp)
    {
    	callerComparadorPassivas = comp;
    }
    
    /**
     * Hides both the handle and its shadow, so no part of the open/close control shows.
     */
    public void hideButton()
    {
    	super.getButton().setVisibility(View.GONE);
    	super.getShadow().setVisibility(View.GONE);
    }
    
    public void showButton()
    {
    	super.getButton().setVisibility(View.VISIBLE);
    	super.getShadow().setVisibility(View.VISIBLE);
    }
    
    private MontraCartoesDetalhePopupV2 mainParentMontra;
    
    /*
     * Faz a acao na bluebar
     * do detalhe no suporte v2
     */
    public void setBlueBarActionsForDetail(MontraCartoesDetalhePopupV2 mainParent)
    {
    	// Kept in a field so both click listeners reach the popup passed in most recently.
    	mainParentMontra = mainParent;
    	
    	final TextView aderir_link = (TextView) findViewById(R.id.aderir_link);
        final View aderir_img = findViewById(R.id.aderir_img);
        
        // montra_aderir is a RelativeLayout in the tablet layout and a LinearLayout otherwise, so
        // the cast follows the device type.
        if (LayoutUtils.isTablet(getContext())) {
        	((RelativeLayout) findViewById(R.id.montra_aderir)).setVisibility(View.VISIBLE);
        } else {
        	((LinearLayout) findViewById(R.id.montra_aderir)).setVisibility(View.VISIBLE);
        }
        
        // The link and the image both call the popup with the same two views.
        aderir_link.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mainParentMontra.setBlueBarAction(aderir_link, aderir_img);
				
			}
		});
        
        aderir_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mainParentMontra.setBlueBarAction(aderir_link, aderir_img);
				
			}
		});
    	
    }
    
    @Override
	public void toggle()
	{
		// Runs only while opened is true, and before super.toggle. The card caller takes
		// precedence; the passive caller is told only when no card caller is set.
		if(callerComparadorCartoes!= null && opened == true)
		{
			callerComparadorCartoes.drawerIsClosing();
		}else if(callerComparadorPassivas!= null && opened == true)
		{
			callerComparadorPassivas.drawerIsClosing();
		}
		
		super.toggle();
	}
	
}
