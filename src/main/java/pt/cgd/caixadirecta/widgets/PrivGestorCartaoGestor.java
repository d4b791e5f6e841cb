/*
 * A frame layout card that shows the client's dedicated managers (photo, name and phone) and
 * buttons for a new message, a callback, the meeting agenda, opportunities, the profile and a PDF.
 * load() reuses the HomeAppBarOut that loadState rebuilt, or fetches it through ViewTaskManager.
 * loadGestor then stacks one photo view and one name view per manager, all transparent, and
 * drawGestor makes the one at mGestorActualIndex opaque. With several managers and looping on, a
 * background thread asks the UI handler every 3 seconds to advance that index. Popups record their
 * type and state so saveState and loadState can carry them across and loadPopup can reopen them.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.HomeAppBarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ListaGestores;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.PDFCaixaAzulOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.GestorCallbackPopup;
import pt.cgd.caixadirecta.popups.NovaMensagemPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivGestorDedicado;
import pt.cgd.caixadirecta.views.PrivGestorDedicadoReuniaoListar;
import pt.cgd.caixadirecta.views.PrivOportunidades;
import pt.cgd.caixadirecta.viewstate.PrivGestorCartaoGestorViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivGestorCartaoGestor extends FrameLayout implements Restorable {
	
	/**
	 * Popup type codes kept in mPopupType and in the saved state; loadPopup compares against them
	 * to pick which popup to reopen.
	 */
	private static int NEWMENSAGEM = 0;
	private static int CALLBACK = 1;
	private static int AGENDAGESTOR = 2;

	/**
	 * Server data holding the manager list and folder count. When it is non-null, load() draws at
	 * once instead of fetching. It is set by loadState or by a successful loadGestorTask.
	 */
	private HomeAppBarOut mHomeAppBarOut;
	
	// used for the "rotating" effect
	private boolean mEnableLoop = true;
	/**
	 * Position, shared by mGestorFotoList and mGestorTextList, of the manager currently drawn at
	 * alpha 1. drawGestor advances it and wraps it to 0.
	 */
	private int mGestorActualIndex = 0;
	private List<CGDTextView> mGestorTextList; 
	private List<ImageView> mGestorFotoList;
	/**
	 * Read only inside loadGestor for model "N", so it must be set before the data is drawn to
	 * have any effect.
	 */
	private boolean pdfVisivel = true;
	/**
	 * Set by the popup's saveMensagem and consumed in mNovaMensagemPopupListener.onClose. The
	 * outer listener therefore hears about a save only once the popup closes, and once per popup.
	 */
	private boolean auxSaved = false;
	
	/**
	 * Containers where the per-manager views lie on top of each other; only their alpha decides
	 * which one is seen.
	 */
	private FrameLayout mGestorFoto;
	private FrameLayout mGestorNome;
	private TextView mGestorTelefone;
	private Button mGestorPerfilButton;
	private Button mGestorMailButton;
	private Button mGestorStarButton;
	private Button mGestorTelButton;
	private Button mGestorAgendaButton;
	private ImageView mGestorPDFCaixaAzulButton;
		
	// used by popups
	private ViewGroup mParentForPopup;
	/**
	 * True from a show* call until that popup's onClose. saveState uses it to decide whether to
	 * ask mPopupOnScreen for its state.
	 */
	private boolean mIsShowingPopup;
	private Restorable mPopupOnScreen;
	/**
	 * Popup state restored by loadState and handed to the popup that load() reopens. Every onClose
	 * clears it, which is what isPopupSaved reports.
	 */
	private ViewState mPopupData;
	private int mPopupType;
	private NovaMensagemPopup.OnNovaMensagemActionListener mOnNovaMensagemActionListener;

	private LayoutInflater mLayoutInfalter;
	
	private View thisView;
	
	private GestorCartaoGestorListener mGestorCartaoGestorListener;
	
	public interface GestorCartaoGestorListener {
		public void onCartaoGestorLoaded(String text);
		public void onClickMensagem();
		public void onClickCallback();
		public void onClickPerfil();
	}

	private Thread threadLoop;
	/**
	 * Volatile so the loop thread sees the false written by stopLoopGestores from the UI thread.
	 */
	private volatile boolean threadLoopActive;
	/**
	 * The handler is bound to the thread that builds this view, so drawGestor runs there even
	 * though threadLoop sends the messages. The message contents are ignored.
	 */
	private Handler loopGestoresHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			drawGestor();
		}
	};
	
    public PrivGestorCartaoGestor(Context context) {
        super(context);
        this.init();
    }
    
    public PrivGestorCartaoGestor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }
    
    public PrivGestorCartaoGestor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }
    
    /**
     * All three constructors end here, so the child views and click listeners exist before any
     * setter or load() call.
     */
    private void init() {
    	this.initLayout();
    }
    
    /**
     * Inflating with attachToRoot true adds the layout's children to this frame, which is why the
     * findViewById calls that follow can find them.
     */
    private void initLayout() {
    	thisView = this;
    	// inflate layout
    	mLayoutInfalter = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInfalter.inflate(R.layout.widget_privgestor_cartaogestor, this, true);
		
		mGestorFoto = (FrameLayout) findViewById(R.id.gestor_foto);
		mGestorNome = (FrameLayout) findViewById(R.id.gestor_nome);
		mGestorTelefone = (TextView) findViewById(R.id.gestor_telefone);
		mGestorPerfilButton = (Button) findViewById(R.id.gestor_perfil_button);
		mGestorMailButton = (Button) findViewById(R.id.gestor_mail_button);
		mGestorStarButton = (Button) findViewById(R.id.gestor_star_button);
		mGestorTelButton = (Button) findViewById(R.id.gestor_tel_button);
		mGestorAgendaButton = (Button) findViewById(R.id.gestor_agenda_button);
		mGestorPDFCaixaAzulButton = (ImageView) findViewById(R.id.gestor_pdf);
		
		mGestorMailButton.setOnClickListener(this.mOnNovaMensagemClickListener);
		mGestorPerfilButton.setOnClickListener(this.mOnPerfilClickListener);
		mGestorTelButton.setOnClickListener(this.mOnCallbackClickListener);
		mGestorAgendaButton.setOnClickListener(this.mOnAgendaClickListener);
		// The callback button starts visible only when the SessionCache flag is on. loadGestor can
		// still hide it for model "A" or an unknown model.
		boolean enable = true;
		if(SessionCache.isIndicadorCallbackActivo()){
			enable = true;
		}
		else{
			enable =  false;
		}
		setEnableCallback(enable);
    	mGestorStarButton.setOnClickListener(this.mOnOportunidadesClickListener);
    }
    
    /**
     * Call loadState before load() to reuse saved data and reopen a saved popup. Without saved
     * data the fetch path runs, and it never reopens a popup.
     */
    public void load() {
		if(mHomeAppBarOut != null) {
			this.loadGestor();
			this.loadPopup();
		}
		else {			
	    	this.loadGestorTask();
		}
    }
    
    /**
     * Needs the host context to be PrivateHomeActivity, or the cast throws. It also needs
     * getModeloServico() to be non-null, since equals is called on it.
     */
    private void loadGestor() {
    	if(mHomeAppBarOut != null) {
    		
    		((PrivateHomeActivity) this.getContext()).updateHomeAppBar(mHomeAppBarOut);
	    	
			GestorDedicadoOut mGestorDedicado = mHomeAppBarOut.getGestorDedicadoOut();
			
			List<ListaGestores> gestores = mGestorDedicado.getListaGestores();
			// Both lists are rebuilt here, and entry i of each list belongs to manager i, which is
			// how drawGestor pairs photo and name.
			mGestorFotoList = new ArrayList<ImageView>();
	    	mGestorTextList = new ArrayList<CGDTextView>();
			for(ListaGestores gestor : gestores) {
				
				//adicionar foto ao folhead
				ImageView foto = (ImageView) mLayoutInfalter.inflate(R.layout.layout_privgestor_gestorfoto, null, false).findViewById(R.id.foto);
				mGestorFoto.addView(foto);
				Bitmap bitmap = null;
				// decodeFile returns null for a file it cannot decode, and getRoundedCornerBitmap
				// then throws on null. The catch logs that and bitmap stays null, so the photo
				// view keeps what its layout gives it.
				try {
					if(gestor.getImagem() != null){
						bitmap = BitmapFactory.decodeFile(gestor.getImagem().getAbsolutePath());
						bitmap = getRoundedCornerBitmap(bitmap);
					}
				}
				catch(Exception e) {
					Log.d(this.getClass().getName(),"Method loadGestor", e);
				}
	             
	            // The image is set only when the first decode succeeded; the file is decoded and
	            // rounded again for the view.
	            if(bitmap != null) {
	            	// Load the rounded bitmap.
	            	foto.setImageBitmap(getRoundedCornerBitmap(BitmapFactory.decodeFile(gestor.getImagem().getAbsolutePath())));
	            }
	            // Every view starts fully transparent; drawGestor later turns exactly one photo
	            // and one name opaque.
	            LayoutUtils.setAlpha(foto, 0f);
	            mGestorFotoList.add(foto);
				
	            //adicionar nome ao folhead
				CGDTextView nome = (CGDTextView) mLayoutInfalter.inflate(R.layout.layout_privgestor_gestornome, null, false).findViewById(R.id.nome);
				nome.setText(gestor.getNome());
				mGestorNome.addView(nome);
	            LayoutUtils.setAlpha(nome, 0f);
	            mGestorTextList.add(nome);
			}
			
			// With 3 managers and looping on, the index starts at 0 and drawGestor moves it to 1,
			// so the second manager shows first, then 2, 0, 1 every 3 s. With one manager, index 0
			// is shown. With several and no loop, a random one is shown. With none, nothing is
			// shown.
			if(gestores.size()>1 && mEnableLoop) {
	    		// launch the "rotating" effect
	    		this.drawGestor();
				this.startLoopGestores();
	    	}
			else {
				if(gestores.size()==1) {
					this.drawGestor();
				}
				else if(gestores.size()>1) this.drawRandomGestor();
			}
			
			mGestorTelefone.setText(mGestorDedicado.getTelemovel());
			
			// The header label and button visibility depend on the service model letter. The label
			// goes only to the listener, and any letter not listed falls to the default branch,
			// which hides callback and message.
			String label = "";	
			if(mGestorDedicado.getModeloServico().equals("N")){
	    		//caixa Azul
				if(pdfVisivel){
					// The PDF button is shown only if pdfVisivel is still true, but its click
					// handler is attached either way.
					mGestorPDFCaixaAzulButton.setVisibility(View.VISIBLE);
				}
				mGestorPDFCaixaAzulButton.setOnClickListener(this.mOnPDFClickListener);
	    		label =Literals.getLabel(this.getContext(), "app.gestor.header.CAIXAAZUL");
	    		setEnableAgendarReuniao(true);
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("B")){
	    		//Breplus
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.BREPLUS");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("T")) {
	    		//Caixa Platinum
	    		setEnableAgendarReuniao(true);
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.CAIXAPLATINUM");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("A")) {
	    		//Sem gestor
	    		setEnableCallback(false);
				setEnableNovaMensagem(false);
				setEnableAgendarReuniao(false);
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.semGestor");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("M")) {
	    		//Caixa Mais
	    		setEnableAgendarReuniao(false);
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.CAIXAMAIS");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("U")) {
	    		//AUC
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.AUC");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("E")) {
	    		//BRE
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.BRE");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("D")) {
	    		//ACD
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.ACD");
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("K")) {
	    		//CAC
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.CAC");
	    		// Models K, J, Z and C hide the phone number; the other models leave its
	    		// visibility as it was.
	    		mGestorTelefone.setVisibility(View.GONE);
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("J")) {
	    		//CMC
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.CMC");
	    		mGestorTelefone.setVisibility(View.GONE);
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("Z")) {
	    		//CXA
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.CXA");
	    		mGestorTelefone.setVisibility(View.GONE);
	    	}
	    	else if(mGestorDedicado.getModeloServico().equals("C")) {
	    		//CXM
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.CXM");
	    		mGestorTelefone.setVisibility(View.GONE);
	    	}
	    	else {	
	    		//Caso defeito - sem gestor
	    		label = Literals.getLabel(this.getContext(), "app.gestor.header.semGestor");
	    		setEnableCallback(false);
				setEnableNovaMensagem(false);
	    	}
			//dispara o listener
			if(this.mGestorCartaoGestorListener != null)
					this.mGestorCartaoGestorListener.onCartaoGestorLoaded(label);
			
		}
		else {
			Log.d(this.getClass().getName(), "Method loadGestor ---> else with empty body");
		}
	}
    
    /**
     * Fills a new ARGB_8888 canvas with an opaque rounded rectangle of radius 35 px. The source is
     * then drawn with SRC_IN, so it survives only where the rectangle was. A 100x100 input gives a
     * 100x100 output with transparent corners. Only the paint colour's alpha matters, and a null
     * input throws.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff414141;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        
        paint.setAntiAlias(true);
        // Clears to alpha 0 so pixels outside the rounded rectangle stay transparent after SRC_IN.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        
        canvas.drawRoundRect(rectF, 35, 35, paint);
        
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
    
    /**
     * Runs asynchronously; an empty message result counts as success and triggers loadGestor. On
     * failure it only logs, leaving the card empty.
     */
    private void loadGestorTask() {
    	ViewTaskManager.launchTask(GestorDedicadoViewModel.getHomeAppBar(
    				new ServerResponseListener() {
			
						@Override
						public void taskDone (GenericServerResponse result) {
				    		if(result.getMessageResult().equals("")) {
				    			
				    			mHomeAppBarOut = (HomeAppBarOut) result.getOutResult();
				    			PrivGestorCartaoGestor.this.loadGestor();
				    		}
				    		else {
				    			Log.d(this.getClass().getName(), "Method loadGestorTask ---> else with empty body");
				    		}
						}    					
    				}), ViewTaskManager.ViewTaskManagerEnum.HomeAppBarTask);
    }
    
    /**
     * With several managers, it hides the current pair, advances the index and wraps at the list
     * size, then shows the new pair. With one manager it just shows index 0. The size checks cover
     * lists not yet built.
     */
    private void drawGestor() {
    	GestorDedicadoOut mGestorDedicado = mHomeAppBarOut.getGestorDedicadoOut();
    	
    	if(mGestorDedicado.getListaGestores().size() > 1) {
			if(mGestorFotoList != null && mGestorFotoList.size() > mGestorActualIndex)
				LayoutUtils.setAlpha(mGestorFotoList.get(mGestorActualIndex), 0f);
			if(mGestorTextList != null && mGestorTextList.size() > mGestorActualIndex)
				LayoutUtils.setAlpha(mGestorTextList.get(mGestorActualIndex), 0f);
			
		    this.mGestorActualIndex++;
		    if(this.mGestorActualIndex == mGestorDedicado.getListaGestores().size())
		    	this.mGestorActualIndex = 0;
		}
		
		if(mGestorFotoList != null && mGestorFotoList.size() > mGestorActualIndex)
			LayoutUtils.setAlpha(mGestorFotoList.get(mGestorActualIndex), 1f);
		if(mGestorTextList != null && mGestorTextList.size() > mGestorActualIndex)
			LayoutUtils.setAlpha(mGestorTextList.get(mGestorActualIndex), 1f);
    }
    
    /**
     * Each call starts a new thread, which sleeps then posts, so the first advance comes 3 s after
     * start.
     */
    private void startLoopGestores() {
    	this.threadLoopActive = true;
		this.threadLoop = new Thread() {

			@Override
			public void run() {
				try {
					// The flag is checked only after each send, so a stop during a sleep still
					// lets one more advance through before the thread ends.
					while(threadLoopActive) {
						sleep(3000);
						PrivGestorCartaoGestor.this.loopGestoresHandler.sendEmptyMessage(0);
					}
				}
				catch(InterruptedException e) {
					Log.d(this.getClass().getName(), "Method startLoopGestores", e);
				}
			}
		};
		threadLoop.start();
    }
    
    /**
     * Only clears the flag; the thread is not interrupted and ends after its current 3 s sleep.
     */
    public void stopLoopGestores() {
    	this.threadLoopActive = false;
    }
    
    /**
     * Picks r in [0, n). drawGestor then advances it, so manager (r+1) mod n is shown, which is
     * still uniform. With n = 4 and r = 3, manager 0 appears.
     */
    private void drawRandomGestor() {
    	GestorDedicadoOut mGestorDedicado = mHomeAppBarOut.getGestorDedicadoOut();
    	 
	    Random random = new Random();
	    this.mGestorActualIndex = random.nextInt(mGestorDedicado.getListaGestores().size());
	    this.drawGestor();
    }
    
    /**
     * Reopens the popup recorded by loadState, passing its saved data. It runs only from load()
     * when the data was already present.
     */
    private void loadPopup() {
    	if(mIsShowingPopup) {
    		if(mPopupType == NEWMENSAGEM)
    			this.showNewMensagem(mPopupData);
    		else if(mPopupType == AGENDAGESTOR)
    			this.showAgendaGestor(mPopupData);
    		else if(mPopupType == CALLBACK)
    			this.showCallback(mPopupData);
    	}
    }
    
    public void setGestorCartaoGestorListener(GestorCartaoGestorListener listener) {
    	this.mGestorCartaoGestorListener = listener;
    }

    /**
     * Opens a fresh popup with null state, then notifies the outer listener.
     */
    private OnClickListener mOnNovaMensagemClickListener =
            new OnClickListener() {

		@Override
		public void onClick(View arg0) {
	    	PrivGestorCartaoGestor.this.showNewMensagem(null);
	    	//dispara evento
	    	if(PrivGestorCartaoGestor.this.mGestorCartaoGestorListener != null)
	    		PrivGestorCartaoGestor.this.mGestorCartaoGestorListener.onClickMensagem();
			
		}
	};
	
	private OnClickListener mOnCallbackClickListener =
            new OnClickListener() {
		
		@Override
		public void onClick(View v) {
	    	PrivGestorCartaoGestor.this.showCallback(null);
	    	//dispara evento
	    	if(PrivGestorCartaoGestor.this.mGestorCartaoGestorListener != null)
	    		PrivGestorCartaoGestor.this.mGestorCartaoGestorListener.onClickCallback();
		}
	};
	
	/**
	 * The listener is told before navigation, so it runs while this card is still on screen.
	 */
	private OnClickListener mOnPerfilClickListener =
            new OnClickListener() {

		@Override
		public void onClick(View arg0) {
	    	//dispara evento
	    	if(PrivGestorCartaoGestor.this.mGestorCartaoGestorListener != null)
	    		PrivGestorCartaoGestor.this.mGestorCartaoGestorListener.onClickPerfil();
	    	//navega página
	    	((PrivateHomeActivity)PrivGestorCartaoGestor.this.getContext()).goToView(PrivGestorDedicado.class.getSimpleName());
		}
	};
	
	/**
	 * The loading indicator is hidden in the callback on both outcomes. On success, the response
	 * is unwrapped by GeneralUtils.handleResponse and the PDF is opened only if its file exists. A
	 * non-empty message goes to handleResponse alone.
	 */
	private OnClickListener mOnPDFClickListener =
            new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			LayoutUtils.showLoading(PrivGestorCartaoGestor.this.getContext());
			ViewTaskManager.launchTask(GestorDedicadoViewModel.getPdfCaixaAzul(new ServerResponseListener() {
				
				@Override
				public void taskDone(GenericServerResponse result) {
					LayoutUtils.hideLoading(PrivGestorCartaoGestor.this.getContext());
					if(result.getMessageResult().equals("")) {
						Object resultOut = GeneralUtils.handleResponse(result, PrivGestorCartaoGestor.this.getContext());
						
						if(resultOut != null) {
							PDFCaixaAzulOut pDFCaixaAzulOut = (PDFCaixaAzulOut) resultOut;
							if(pDFCaixaAzulOut.getFicheiroPDF().exists()){
								Uri path = Uri.fromFile(pDFCaixaAzulOut.getFicheiroPDF());
								IntentUtils.openPdf(PrivGestorCartaoGestor.this.getContext(), path);		

							}
						}
					}
					else {
						GeneralUtils.handleResponse(result, PrivGestorCartaoGestor.this.getContext());
					}
					
				}
			}), ViewTaskManager.ViewTaskManagerEnum.PdfCaixaAzulTask);
		}
	};
	
	/**
	 * Opens the agenda popup. The outer listener gets onClickCallback, the same event the callback
	 * button sends, since the interface has no agenda method.
	 */
	private OnClickListener mOnAgendaClickListener =
            new OnClickListener() {
		
		@Override
		public void onClick(View v) {
	    	PrivGestorCartaoGestor.this.showAgendaGestor(null);
	    	//dispara evento
	    	if(PrivGestorCartaoGestor.this.mGestorCartaoGestorListener != null)
	    		PrivGestorCartaoGestor.this.mGestorCartaoGestorListener.onClickCallback();
		}
	};
	
	/**
	 * Navigates only; no listener event is sent.
	 */
	private OnClickListener mOnOportunidadesClickListener =
            new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			((PrivateHomeActivity)PrivGestorCartaoGestor.this.getContext()).goToView(PrivOportunidades.class.getSimpleName());			
		}
	};
	
	/**
	 * Clearing these flags on close keeps saveState from recording a popup that is gone.
	 */
	private PopupView.PopupListener mCallbackPopupListener = new PopupView.PopupListener() {
		
		@Override
		public void onClose() {
			mIsShowingPopup = false;
			mPopupData = null;
		}
	};
	
	/**
	 * Forwards saveMensagem to the outer listener only if the popup reported a save while it was
	 * open, then resets the marker for the next popup.
	 */
	private PopupView.PopupListener mNovaMensagemPopupListener = new PopupView.PopupListener() {
		
		@Override
		public void onClose() {
			mIsShowingPopup = false;
			mPopupData = null;
			if(auxSaved)
				if(mOnNovaMensagemActionListener != null)
					mOnNovaMensagemActionListener.saveMensagem();
			auxSaved = false;
			
		}
	};
	
	/**
	 * Internal listener for the popup. sendMensagem does nothing, and saveMensagem only marks the
	 * save so forwarding waits until close.
	 */
	private NovaMensagemPopup.OnNovaMensagemActionListener mNovaMensagemActionListener = new NovaMensagemPopup.OnNovaMensagemActionListener() {
				
		@Override
		public void sendMensagem() {
		}
				
		@Override
		public void saveMensagem() {
			auxSaved = true;
		}
	};
	
	/**
	 * The parent must be set before show(). Tracking fields are set after show() so a later
	 * saveState can ask this popup for its state.
	 */
	private void showCallback(ViewState viewState) {

    	GestorCallbackPopup gestorCallbackPopup = new GestorCallbackPopup(this.getContext());

    	gestorCallbackPopup.setParentForPopup(mParentForPopup);
    	
    	gestorCallbackPopup.loadState(viewState);
    	
		gestorCallbackPopup.setPopupListener(mCallbackPopupListener);
		
		gestorCallbackPopup.show();
		
		mIsShowingPopup = true;
		mPopupOnScreen = gestorCallbackPopup;
		mPopupType = CALLBACK;
	}
	
	/**
	 * setMensagem runs after loadState, so its arguments apply on top of any restored state.
	 */
	private void showNewMensagem(ViewState viewState) {
		
		NovaMensagemPopup novaMensagemPopup = new NovaMensagemPopup(this.getContext());
	    
		novaMensagemPopup.setParentForPopup(mParentForPopup);

    	novaMensagemPopup.loadState(viewState);
    	
		novaMensagemPopup.setMensagem(null, 1);
	    
	    novaMensagemPopup.setPopupListener(mNovaMensagemPopupListener);
	    
	    novaMensagemPopup.setOnNovaMensagemActionListener(mNovaMensagemActionListener);
	    
	    novaMensagemPopup.show();
	    
	    mIsShowingPopup = true;
	    mPopupOnScreen = novaMensagemPopup;
	    mPopupType = NEWMENSAGEM;
	}
	
	/**
	 * Unlike the other popups, state is loaded after show(). The parameter hides the field of the
	 * same name, so the field is left unchanged.
	 */
	public void showAgendaGestor(ViewState mPopupData) {
		PrivGestorDedicadoReuniaoListar gestorPopup = new PrivGestorDedicadoReuniaoListar(this.getContext());
		gestorPopup.setParentForPopup(mParentForPopup);
		gestorPopup.setPopupListener(mAgendaGestorListener);
		gestorPopup.show();
		
		gestorPopup.loadState(mPopupData);
		
		mIsShowingPopup = true;
		mPopupOnScreen = gestorPopup;
		mPopupType = AGENDAGESTOR;
	 }
	
	private PopupView.PopupListener mAgendaGestorListener = new PopupView.PopupListener() {
		
		@Override
		public void onClose() {
			mIsShowingPopup = false;
			mPopupData = null;
		}
	};
    
    /**
     * Must be called before any popup opens; each show* passes this value to the popup it builds.
     */
    public void setParentForPopup(ViewGroup parentForPopup) {
    	mParentForPopup = parentForPopup;
    }
    
    /**
     * Read only in loadGestor, so it must be set before the data is drawn to stop the rotation.
     */
    public void setEnableLoop(boolean enable) {
    	mEnableLoop = enable;
    }
    
    /**
     * Each of these setters toggles between VISIBLE and GONE. loadGestor may later override
     * callback, message and agenda based on the model.
     */
    public void setEnablePerfilButton(boolean enable) {
    	if(enable)
    		this.mGestorPerfilButton.setVisibility(VISIBLE);
    	else this.mGestorPerfilButton.setVisibility(GONE);
    }
    
    public void setEnableTelefone(boolean enable) {
    	if(enable)
    		this.mGestorTelefone.setVisibility(VISIBLE);
    	else this.mGestorTelefone.setVisibility(GONE);
    }
    
    public void setEnableCallback(boolean enable) {
    	if(enable)
    		this.mGestorTelButton.setVisibility(VISIBLE);
    	else this.mGestorTelButton.setVisibility(GONE);
    }
    
    public void setEnableNovaMensagem(boolean enable) {
    	if(enable)
    		this.mGestorMailButton.setVisibility(VISIBLE);
    	else this.mGestorMailButton.setVisibility(GONE);
    }
    
    public void setEnableOportunidades(boolean enable) {
    	if(enable)
    		this.mGestorStarButton.setVisibility(VISIBLE);
    	else this.mGestorStarButton.setVisibility(GONE);
    }    
    
    public void setEnableAgendarReuniao(boolean enable) {
    	if(enable)
    		this.mGestorAgendaButton.setVisibility(VISIBLE);
    	else this.mGestorAgendaButton.setVisibility(GONE);
    }

    public void setEnablePdfCaixaAzul(boolean enable) {
    	pdfVisivel = enable;
    }
	/**
	 * Stops the rotation first, then records the popup flags, the manager data if it was loaded,
	 * and the open popup's own state. The popup type is saved even when no popup is showing.
	 */
	@Override
	public ViewState saveState() {
		this.stopLoopGestores();
		PrivGestorCartaoGestorViewState viewState = new 
				PrivGestorCartaoGestorViewState();
		
		viewState.setShowingPopup(mIsShowingPopup);
	    viewState.setPopupType(mPopupType);
	    
	    if(mHomeAppBarOut != null) {
	    	viewState.setGestorDedicado(mHomeAppBarOut.getGestorDedicadoOut());
		    viewState.setContagemPasta(mHomeAppBarOut.getContagemPastaOut());
		}
	    
	    if(mIsShowingPopup) {
	    	viewState.setPopupData(mPopupOnScreen.saveState());
	    }
	    
	    return viewState;
		
	}

	/**
	 * A null state is ignored. Any other state must be a PrivGestorCartaoGestorViewState. The
	 * rebuilt HomeAppBarOut makes the next load() draw without a fetch.
	 */
	@Override
	public void loadState(ViewState viewState) {
		if(viewState != null) {
			PrivGestorCartaoGestorViewState gestorViewState = (PrivGestorCartaoGestorViewState) viewState;
			
			mIsShowingPopup = gestorViewState.isShowingPopup();
			mPopupType = gestorViewState.getPopupType();
			mPopupData = gestorViewState.getPopupData();
			
			mHomeAppBarOut = new HomeAppBarOut(gestorViewState.getGestorDedicado(), gestorViewState.getContagemPasta());
		}
	}
	
	/**
	 * This listener receives saveMensagem only after the message popup closes, as forwarded by
	 * mNovaMensagemPopupListener.
	 */
	public void setOnNovaMensagemActionListener(NovaMensagemPopup.OnNovaMensagemActionListener onNovaMensagemActionListener) {
		mOnNovaMensagemActionListener = onNovaMensagemActionListener;
	}
	
	public boolean isShowingPopup() {
		return mIsShowingPopup;
	}
	
	/**
	 * True from loadState with popup data until that popup closes and onClose clears it.
	 */
	public boolean isPopupSaved() {
		return (mPopupData != null);
	}
}
