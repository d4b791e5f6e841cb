/*
 * Home-area view that wires a manager card, a contacts widget and an optional mailbox widget from
 * its layout, loads them, and reports completion once the card has loaded. initLayout has to run
 * before either Load overload, because Load uses the widgets that initLayout looks up. Both
 * overloads install the same card listener, which writes the service model into the header and
 * calls loadCompleted; the ViewState overload first restores each widget's saved state. saveState
 * packs each widget's state into a PrivGestorViewState, and Unload stops the card's loop.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.popups.NovaMensagemPopup;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivGestorViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivGestorCaixaCorreio;
import pt.cgd.caixadirecta.widgets.PrivGestorCartaoGestor;
import pt.cgd.caixadirecta.widgets.PrivGestorContactos;

public class PrivGestorDedicado extends PrivHomeBaseView {
	/**
	 * This view Unique Identifier
	 */
	private final String VIEWID = PrivGestorDedicado.class.getPackage().getName() + "." + PrivGestorDedicado.class.getSimpleName();

	/**
	 * Always the same object as this; passed to each widget as the parent for its popups.
	 */
	private PrivGestorDedicado thisView;
	
	private PrivGestorCartaoGestor mPrivGestorCartaoGestor;
	private PrivGestorContactos mPrivGestorContactos;
	private PrivGestorCaixaCorreio mPrivGestorCaixaCorreio;

	private TextView mTitle;
	
	// Construtors
    public PrivGestorDedicado(Context context) {
		super(context);
        // All three constructors set the same layout resource.
        this.mLayoutId = R.layout.view_privgestor;
	}
    
    public PrivGestorDedicado(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.mLayoutId = R.layout.view_privgestor;
	}

    public PrivGestorDedicado(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.mLayoutId = R.layout.view_privgestor;
	}

    
    // Class methods
    @Override
	protected void initLayout(Context context) {
		super.initLayout(context);
		this.mViewId = VIEWID;
		thisView = this;
		
		this.mTitle = (TextView) findViewById(R.id.header_text);
		this.mPrivGestorCartaoGestor = ((PrivGestorCartaoGestor) this.findViewById(R.id.gestor_cartao));
		this.mPrivGestorCartaoGestor.setParentForPopup(thisView);
        // The loop enabled here is stopped in Unload.
        this.mPrivGestorCartaoGestor.setEnableLoop(true);
        this.mPrivGestorCartaoGestor.setEnableTelefone(false);
		this.mPrivGestorCartaoGestor.setOnNovaMensagemActionListener(new NovaMensagemPopup.OnNovaMensagemActionListener() {
			@Override
			public void sendMensagem() {
				// nothing
			}

			@Override
			public void saveMensagem() {
				// The mailbox selection changes only when the tablet check passes and the mailbox
				// widget exists in this layout.
				if (LayoutUtils.isTablet2(getContext()) && mPrivGestorCaixaCorreio != null) {
                    mPrivGestorCaixaCorreio.setSelectedMailBox(4);
                }
			}
		});
		this.mPrivGestorContactos = ((PrivGestorContactos) this.findViewById(R.id.gestor_contactos));
		this.mPrivGestorContactos.setParentForPopup(thisView);
		// The mailbox widget can be absent from the inflated layout, so every use of it is
		// null-checked.
		this.mPrivGestorCaixaCorreio = ((PrivGestorCaixaCorreio) this.findViewById(R.id.gestor_caixacorreio));
		if(mPrivGestorCaixaCorreio !=null){
			this.mPrivGestorCaixaCorreio.setParentForPopup(thisView);
		}
	}
    
    @Override
    public void Load(PrivHomeBaseViewListener l) {
        super.Load(l);
        // Final copy so the anonymous listener below can call back the caller's listener.
        final PrivHomeBaseViewListener auxListener = l;

        this.mPrivGestorCartaoGestor.setGestorCartaoGestorListener(new PrivGestorCartaoGestor.GestorCartaoGestorListener() {
			@Override
			public void onClickPerfil() {

			}

			@Override
			public void onClickMensagem() {

			}

            @Override
            public void onClickCallback() {

            }

			@Override
			public void onCartaoGestorLoaded(String modeloServico) {
				mTitle.setText(modeloServico);
				// Only the card's load reports completion; the contacts and mailbox loads do not
				// call loadCompleted.
				auxListener.loadCompleted();
			}
		});
		
        // The listener is installed before load, so even a load that finishes immediately reaches
        // it.
        this.mPrivGestorCartaoGestor.load();
        this.mPrivGestorContactos.load();
        if(mPrivGestorCaixaCorreio !=null){
			this.mPrivGestorCaixaCorreio.load();
		}
    }
    
    @Override
    public void Load(PrivHomeBaseViewListener l, ViewState viewState) {
    	super.Load(l);

        // viewState must be a PrivGestorViewState, otherwise this cast throws ClassCastException.
        PrivGestorViewState privGestorViewState = (PrivGestorViewState)viewState;
        // Saved state is restored first, and then each widget's load runs exactly as in the other
        // overload.
        this.mPrivGestorCartaoGestor.loadState(privGestorViewState.getGestor());
        this.mPrivGestorContactos.loadState(privGestorViewState.getContactos());
        if(mPrivGestorCaixaCorreio !=null) {
            this.mPrivGestorCaixaCorreio.loadState(privGestorViewState.getCaixaCorreio());
        }

        final PrivHomeBaseViewListener auxListener = l;

        this.mPrivGestorCartaoGestor.setGestorCartaoGestorListener(new PrivGestorCartaoGestor.GestorCartaoGestorListener() {
			@Override
			public void onClickPerfil() {

			}

			@Override
			public void onClickMensagem() {

			}

            @Override
            public void onClickCallback() {

            }

            @Override
			public void onCartaoGestorLoaded(String modeloServico) {
				mTitle.setText(modeloServico);
		        auxListener.loadCompleted();
			}
		});
		
        this.mPrivGestorCartaoGestor.load();
        this.mPrivGestorContactos.load();

        if(mPrivGestorCaixaCorreio !=null){
			this.mPrivGestorCaixaCorreio.load();
		}
    }
    
    @Override
    public ViewState saveState() {
    	PrivGestorViewState viewState = new PrivGestorViewState();
    	
    	// Each part is saved only if its widget exists; missing parts are left unset in the
    	// returned state.
    	if (mPrivGestorCartaoGestor != null)
    		viewState.setGestor(mPrivGestorCartaoGestor.saveState());
    	
    	if (mPrivGestorContactos != null)
    		viewState.setContactos(mPrivGestorContactos.saveState());
    	
    	if (mPrivGestorCaixaCorreio != null)
    		viewState.setCaixaCorreio(mPrivGestorCaixaCorreio.saveState());
    	
    	return viewState;
    }
    
    @Override
    public void Unload() {
    	super.Unload();

		// Stops the card loop enabled in initLayout.
		this.mPrivGestorCartaoGestor.stopLoopGestores();
    }
}
