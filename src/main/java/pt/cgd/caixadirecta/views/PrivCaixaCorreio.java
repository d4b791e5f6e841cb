/*
 * Mailbox screen hosting a PrivGestorCaixaCorreio widget. Every constructor sets the view id and
 * layout before the layout is inflated. initLayout finds the widget and makes this view its popup
 * parent. Both Load overloads report completion to the listener before starting the widget's own
 * load; the state overload first restores the widget from a PrivGestorViewState. saveState wraps
 * the widget's state in the same state type.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.viewstate.PrivGestorViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivGestorCaixaCorreio;

/**
 * Vista principal de Caixa de Correio com o Widget PrivGestorCaixaCorreio
 */
public class PrivCaixaCorreio extends PrivHomeBaseView {

	private PrivGestorCaixaCorreio mPrivGestorCaixaCorreio;
	private PrivCaixaCorreio thisView;
	/**
	 * Package name plus simple class name, which equals the fully qualified name of this top-level
	 * class.
	 */
	private final String VIEWID = PrivCaixaCorreio.class.getPackage().getName()+"."+PrivCaixaCorreio.class.getSimpleName();
	
	public PrivCaixaCorreio(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PrivCaixaCorreio(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivCaixaCorreio(Context context) {
		super(context);
		init();
	}

	private void init(){
		
		mViewId = VIEWID;
		mLayoutId = R.layout.view_privcaixacorreio;
		
	}

	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);
		
		thisView = this;
		
		mPrivGestorCaixaCorreio = (PrivGestorCaixaCorreio) findViewById(R.id.gestor_caixacorreio);
		// The null check covers a layout without the gestor_caixacorreio widget; the Load methods
		// call the widget without this check.
		if(mPrivGestorCaixaCorreio!=null) mPrivGestorCaixaCorreio.setParentForPopup(thisView);
	}
	
    @Override
    public void Load(PrivHomeBaseViewListener listener)
    {
        super.Load(listener);
        
        // The listener is told loading finished before the widget loads its data, so the host does
        // not wait for the mailbox content.
        listener.loadCompleted();
        
        mPrivGestorCaixaCorreio.load();
    }
    
    @Override
    public void Load(PrivHomeBaseViewListener privHomeBaseViewListener, ViewState state) {
        super.Load(privHomeBaseViewListener);
        
        // The cast requires the saved state to be a PrivGestorViewState, as produced by saveState.
        PrivGestorViewState gestorState = (PrivGestorViewState)state;
               
        privHomeBaseViewListener.loadCompleted();
        
        // State is restored before load so the widget loads with the restored settings.
        mPrivGestorCaixaCorreio.loadState(gestorState.getCaixaCorreio());
        mPrivGestorCaixaCorreio.load();
    }

    @Override
    public ViewState saveState(){
    	
    	PrivGestorViewState state = new PrivGestorViewState();
    	// When the widget is missing, the returned state has no mailbox part set.
    	if(mPrivGestorCaixaCorreio!=null) state.setCaixaCorreio(mPrivGestorCaixaCorreio.saveState());
    	
    	return state;
    	 
    }

}
