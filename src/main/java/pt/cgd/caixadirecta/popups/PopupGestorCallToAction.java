/*
 * Shows a popup with the gestores returned by the server, and lets the user open a new message, a
 * callback request, a meeting list or the gestor profile screen. The constructor inflates the
 * layout and starts an asynchronous fetch. Its result flows into loadGestor, which builds one
 * hidden photo per gestor, rotates them every three seconds through a worker thread and a Handler,
 * and sets button visibility from the service model. initialize binds the views and setParent
 * gives the container that show and the nested popups attach to. Each nested popup opened is
 * recorded, so saveState and loadState can recreate whichever one was open.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.HomeAppBarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ListaGestores;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivGestorDedicado;
import pt.cgd.caixadirecta.views.PrivGestorDedicadoReuniaoListar;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;
import pt.cgd.caixadirecta.viewstate.PrivGestorCartaoGestorViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivGestorCartaoGestor;

/**
 * Popup whose content is the inflated thisView. setView, dismissPopup and mContext are inherited;
 * display, hide, getFinalX and getFinalY are overridden here.
 */
public class PopupGestorCallToAction extends PopupView {

	/**
	 * Worker thread that sleeps between rotation ticks; each startLoopGestores call replaces it
	 * with a new one.
	 */
	private Thread threadLoop;
	protected LayoutInflater layout;
	private FrameLayout mGestorFoto;
	/**
	 * One ImageView per gestor, in the order of the server list, so an index into it matches an
	 * index into getListaGestores. Rebuilt by loadGestor.
	 */
	private List<ImageView> mGestorFotoList;
	/**
	 * Index of the photo currently at full alpha; drawGestor wraps it back to 0 at the list size.
	 */
	private int mGestorActualIndex = 0;
	/**
	 * Gates the rotation. It is true here and is not changed in this class, so rotation starts
	 * whenever there is more than one gestor.
	 */
	private boolean mEnableLoop = true;

	private ViewGroup parent;
	private PrivOportunidadesMontraV2 parentControl;
	private PrivSimuladoresInit parentControlSimulInit;

	private LinearLayout mGestorMailButton;
	private LinearLayout mGestorTelButton;
	private LinearLayout mGestorAgendaButton;
	private LinearLayout popupToda;
	private RelativeLayout detailTop;
	private Button mGestorArrow;

	private TextView mGestorTelefone;
	private Button mGestorPerfilButton;
	private View thisView;
	private ErrorMessagesWidget mErrorWidget;

	private PrivGestorCartaoGestor.GestorCartaoGestorListener mGestorCartaoGestorListener;

	/**
	 * Bound to the looper of the thread that constructs the popup, so ticks sent from the loop
	 * thread run drawGestor on that thread rather than on the worker.
	 */
	private Handler loopGestoresHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			drawGestor();
		}
	};
	/**
	 * volatile so the false written by stopLoopGestores is seen by the loop thread. The loop
	 * checks it only after each 3 s sleep, so one more tick can follow a stop.
	 */
	private volatile boolean threadLoopActive;
	/**
	 * Nested popup state restored by loadState; each nested popup's onClose sets it back to null.
	 */
	private ViewState mPopupData;

	private NovaMensagemPopup.OnNovaMensagemActionListener mOnNovaMensagemActionListener;
	/**
	 * Set when the nested message popup reports a save; its onClose reads it and then resets it.
	 */
	private boolean             auxSaved = false;
	private GestorDedicadoOut mGestorDedicado;
	/**
	 * Codes kept in mPopupType and in saved state, so loadState knows which nested popup to
	 * reopen.
	 */
	private static int NEWMENSAGEM = 0;
	private static int CALLBACK = 1;
	private static int AGENDAGESTOR = 2;
	private int mPopupType;
	/**
	 * Nested popup last shown. saveState asks it for its state only while mIsShowingPopup is true.
	 */
	private Restorable mPopupOnScreen;
	private boolean mIsShowingPopup;
	private ProdutoCampanha mProduto;

	public PopupGestorCallToAction(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflates the layout, starts fetching gestor data, and wires both back buttons and the tablet
	 * container.
	 */
	private void init(Context context) {
		layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = layout.inflate(R.layout.layout_popup_gestor_calltoaction,
				null, false);
		// Launched before initialize binds mGestorFoto and the buttons. loadGestor uses those
		// fields, so initialize must run before the task reports back.
		loadGestorTask();

		// Both back buttons close the same way: hide, clear any message, and tell whichever parent
		// screen is set to clear its call-to-action popup.
		thisView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hide();
				hideErrorMessages();
				if (parentControl != null)
					parentControl.clearCallToActionPopup();
				if(parentControlSimulInit != null){
					parentControlSimulInit.clearCallToActionPopup();
				}
			}
		});
		
		thisView.findViewById(R.id.back_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hide();
				hideErrorMessages();
				if (parentControl != null)
					parentControl.clearCallToActionPopup();
				if(parentControlSimulInit != null){
					parentControlSimulInit.clearCallToActionPopup();
				}
			}
		});

		// Setting a listener, even null, makes the root clickable, so taps on empty areas are
		// consumed here instead of reaching views beneath.
		thisView.setOnClickListener(null);

		mErrorWidget = new ErrorMessagesWidget(getContext());

		// popupToda is bound only on tablets, which is also the only case in which show reads it.
		if (LayoutUtils.isTablet(mContext)) {
			popupToda = (LinearLayout) thisView.findViewById(R.id.transactions_main_container);
		}
	}

	/**
	 * Binds the photo frame and action views and attaches their listeners. With a product, the
	 * product card header is shown and the plain back button hidden; with null, the layout
	 * defaults stay. mProduto also sets the tablet height chosen in show.
	 */
	public void initialize(ProdutoCampanha produto) {

		mProduto = produto;
		mGestorFoto = (FrameLayout) thisView.findViewById(R.id.gestor_foto);
		mGestorPerfilButton = (Button) thisView.findViewById(R.id.gestor_perfil_button);
		mGestorTelButton = (LinearLayout) thisView.findViewById(R.id.gestor_tel_button);
		mGestorAgendaButton = (LinearLayout) thisView.findViewById(R.id.gestor_agenda_button);
		mGestorMailButton = (LinearLayout) thisView.findViewById(R.id.gestor_mail_button);
		mGestorArrow = (Button) thisView.findViewById(R.id.arrowbtn);
		detailTop = (RelativeLayout) thisView.findViewById(R.id.gestor_detail);

		if(produto != null){
			if (LayoutUtils.isTablet(mContext)) {
				// Fixed 1000 × 1000 px params on the root on tablets; show later sizes the inner
				// container, not this root.
				thisView.setLayoutParams(new FrameLayout.LayoutParams(1000, 1000));
			}
			detailTop.setVisibility(View.VISIBLE);
			thisView.findViewById(R.id.back).setVisibility(View.GONE);

			ImageView imgCard = (ImageView) thisView.findViewById(R.id.imgCard);
			imgCard.setImageDrawable(produto.getnImgDrawable());

			((CGDTextView) thisView.findViewById(R.id.nomeCartaolbl)).setText(produto.getNome());
		}
		
		mGestorMailButton.setOnClickListener(mOnNovaMensagemClickListener);
		// The phone button is given the profile listener, which switches to the PrivGestorDedicado
		// screen.
		mGestorTelButton.setOnClickListener(mOnPerfilClickListener);
		mGestorAgendaButton.setOnClickListener(mOnAgendaClickListener);
		// The arrow opens the callback popup.
		mGestorArrow.setOnClickListener(mOnCallbackClickListener);
	}

	/**
	 * Runs on the fetch result. It pushes the data to the home app bar, builds the photo stack,
	 * starts rotation and sets button visibility. The context must be a PrivateHomeActivity for
	 * the cast to succeed.
	 */
	private void loadGestor() {
		if (mGestorDedicado != null) {
			HomeAppBarOut appBarOut = new HomeAppBarOut();
			appBarOut.setGestorDedicadoOut(mGestorDedicado);
			((PrivateHomeActivity) getContext()).updateHomeAppBar(appBarOut);
			List<ListaGestores> gestores = mGestorDedicado.getListaGestores();
			mGestorFotoList = new ArrayList<ImageView>();
			ImageView foto = null;

			// Loop for each gestor
			for (ListaGestores gestor : gestores) {

				// Each photo is inflated on its own and stacked in the same frame. All start at
				// alpha 0, and drawGestor raises one to 1.
				foto = (ImageView) layout.inflate(R.layout.layout_privgestor_gestorfoto, null, false).findViewById(R.id.foto);
				mGestorFoto.addView(foto);

				Bitmap bitmap = null;
				// A decode failure, such as a null bitmap reaching getRoundedCornerBitmap, is
				// logged and leaves that photo without an image. The photo is still added, so list
				// indexes stay aligned with the gestores.
				try {
					bitmap = getRoundedCornerBitmap(BitmapFactory.decodeFile(gestor.getImagem().getAbsolutePath()));
				} catch (Exception e) {
					Log.d(getClass().getName(), "Method loadGestor", e);
				}
				if (bitmap != null) {
					foto.setImageBitmap(getRoundedCornerBitmap(BitmapFactory.decodeFile(gestor.getImagem().getAbsolutePath())));
				}
				LayoutUtils.setAlpha(foto, 0.0F);
				mGestorFotoList.add(foto);
			}

			// With several gestores the first drawGestor already advances, so photo 1 is shown
			// first. With exactly one, photo 0 is shown and no thread starts. With none, nothing
			// is shown.
			if (gestores.size() > 1 && mEnableLoop) {
				drawGestor();
				startLoopGestores();
			} else if (gestores.size() == 1) {
				drawGestor();
			}

			// Only N and B show the meeting button. A, and any code not listed, show the callback
			// button and hide both the message and meeting buttons. The other listed codes hide
			// only the meeting button and leave the rest as laid out.
			if (mGestorDedicado.getModeloServico().equals("N")) {
				setEnableAgendarReuniao(true);
			} else if (mGestorDedicado.getModeloServico().equals("B")) {
				setEnableAgendarReuniao(true);
			} else if (mGestorDedicado.getModeloServico().equals("M")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("A")) {
				setEnableCallback(true);
				setEnableNovaMensagem(false);
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("U")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("E")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("D")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("K")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("J")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("C")) {
				setEnableAgendarReuniao(false);
			} else if (mGestorDedicado.getModeloServico().equals("Z")) {
				setEnableAgendarReuniao(false);
			} else {
				// Como default, o modelo serviço será o A
				setEnableCallback(true);
				setEnableNovaMensagem(false);
				setEnableAgendarReuniao(false);
			}

		} else {
			Log.d(getClass().getName(), "Method loadGestor ---> else with empty body");
		}
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the source's size with its corners rounded to a 35 px
	 * radius. The source must not be null; a null decode fails here, and loadGestor catches it.
	 * Both the mask and the copied area cover the whole source, so a 200×300 source is kept whole.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 35;

		paint.setAntiAlias(true);
		// Clears to fully transparent, so pixels outside the rounded mask stay empty.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// Only the mask's alpha matters: SRC_IN keeps source pixels where the mask is opaque,
		// whatever its colour.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect is used as source and destination, so the copy is 1:1 with no scaling.
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Hides the current photo, advances with wrap-around, then shows the new one. With three
	 * gestores at index 2, photo 2 goes to alpha 0, the index becomes 3, equals the size and
	 * resets to 0, and photo 0 goes to alpha 1. With one gestor the index stays 0.
	 */
	private void drawGestor() {

		if (mGestorDedicado.getListaGestores().size() > 1) {
			if (mGestorFotoList != null && mGestorFotoList.size() > mGestorActualIndex) {
				LayoutUtils.setAlpha(mGestorFotoList.get(mGestorActualIndex), 0.0F);
			}
			mGestorActualIndex++;
			if (mGestorActualIndex == mGestorDedicado.getListaGestores().size()) {
				mGestorActualIndex = 0;
			}
		}

		// Guards against a photo list that is null or shorter than the index.
		if (mGestorFotoList != null && mGestorFotoList.size() > mGestorActualIndex) {
			LayoutUtils.setAlpha(mGestorFotoList.get(mGestorActualIndex), 1.0F);
		}
	}

	/**
	 * Each call starts a new thread, and stopLoopGestores ends it only through the shared flag.
	 */
	private void startLoopGestores() {

		threadLoopActive = true;

		threadLoop = new Thread() {
			@Override
			public void run() {
				try {
					while (threadLoopActive) {
						// Ticks every 3000 ms. The empty message only triggers drawGestor on the
						// handler's thread, and an interrupt ends the loop.
						sleep(3000);
						loopGestoresHandler.sendEmptyMessage(0);
					}
				} catch (InterruptedException e) {
					Log.d(getClass().getName(), "Method startLoopGestores", e);
				}
			};
		};
		threadLoop.start();
	}

	public void setEnableTelefone(boolean enable) {
		if (enable) {
			mGestorTelefone.setVisibility(View.VISIBLE);
		} else {
			mGestorTelefone.setVisibility(View.GONE);
		}
	}

	/**
	 * These setters map true to VISIBLE and false to GONE, so a hidden button takes no layout
	 * space.
	 */
	public void setEnableCallback(boolean enable) {
		if (enable) {
			mGestorTelButton.setVisibility(View.VISIBLE);
		} else {
			mGestorTelButton.setVisibility(View.GONE);
		}
	}

	public void setEnableNovaMensagem(boolean enable) {
		if (enable) {
			mGestorMailButton.setVisibility(View.VISIBLE);
		} else {
			mGestorMailButton.setVisibility(View.GONE);
		}
	}

	public void setEnableAgendarReuniao(boolean enable) {
		if (enable) {
			mGestorAgendaButton.setVisibility(View.VISIBLE);
		} else {
			mGestorAgendaButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Only clears the flag; the thread leaves its loop after its current sleep.
	 */
	public void stopLoopGestores() {
		threadLoopActive = false;
	}

	/**
	 * Queues the gestor request under GestorDedicadoTask. The listener stores the result and calls
	 * loadGestor only when the message result equals the empty string; otherwise it only logs.
	 */
	private void loadGestorTask() {
		/*********************************baixar dados do gestor***********************/
		ViewTaskManager.launchTask(
				GestorDedicadoViewModel.getGestorDedicado(new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse result) {
						if (result.getMessageResult().equals("")) {
							mGestorDedicado = (GestorDedicadoOut) result.getOutResult();
							loadGestor();
						} else {
							Log.d(getClass().getName(), "Method loadGestorTask ---> else with empty body");
						}
					}
				}), ViewTaskManager.ViewTaskManagerEnum.GestorDedicadoTask);
	}

	/***
	 * Listeners
	 *
	 */

	private View.OnClickListener mOnNovaMensagemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			showNewMensagem(null);

			if (mGestorCartaoGestorListener != null) {
				mGestorCartaoGestorListener.onClickMensagem();
			}
		}
	};

	/**
	 * The callback popup opens first, and then the optional listener is told.
	 */
	private View.OnClickListener mOnCallbackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			showCallback(null);

			if (mGestorCartaoGestorListener != null) {
				mGestorCartaoGestorListener.onClickCallback();
			}
		}
	};

	/**
	 * Notifies the listener, then switches the home activity to the PrivGestorDedicado view.
	 */
	private View.OnClickListener mOnPerfilClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if (mGestorCartaoGestorListener != null) {
				mGestorCartaoGestorListener.onClickPerfil();
			}
			((PrivateHomeActivity) getContext())
			.goToView(PrivGestorDedicado.class.getSimpleName());
		}
	};
	/**
	 * Opens the meeting list popup and reports it to the listener through onClickCallback.
	 */
	private View.OnClickListener mOnAgendaClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			showAgendaGestor(null);

			if (mGestorCartaoGestorListener != null) {
				mGestorCartaoGestorListener.onClickCallback();
			}
		}
	};

	/**
	 * Shows the callback popup in parent with the given state, or null for a fresh one, and
	 * records it as on screen so saveState can capture it. Its onClose clears the flag and the
	 * restored data.
	 */
	private void showCallback(ViewState viewState) {
		GestorCallbackPopup gestorCallbackPopup = new GestorCallbackPopup(getContext());
		gestorCallbackPopup.setParentForPopup(parent);
		gestorCallbackPopup.loadState(viewState);
		gestorCallbackPopup.setPopupListener(new PopupListener() {
			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupData = null;
			}
		});
		gestorCallbackPopup.show();

		mIsShowingPopup = true;
		mPopupOnScreen = gestorCallbackPopup;
		mPopupType = CALLBACK;

	}

	/**
	 * Works like showCallback but also relays a save. The nested popup's saveMensagem only sets
	 * auxSaved; the outer listener is told once on close, and then the flag resets.
	 */
	private void showNewMensagem(ViewState viewState) {
		NovaMensagemPopup novaMensagemPopup = new NovaMensagemPopup(getContext());
		novaMensagemPopup.setParentForPopup(parent);
		novaMensagemPopup.loadState(viewState);
		novaMensagemPopup.setMensagem(null, 1);

		novaMensagemPopup.setPopupListener(new PopupListener() {
			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupData = null;
				if (auxSaved && mOnNovaMensagemActionListener != null) mOnNovaMensagemActionListener.saveMensagem();
				auxSaved=false;

			}
		});
		novaMensagemPopup.setOnNovaMensagemActionListener(new NovaMensagemPopup.OnNovaMensagemActionListener() {
			@Override
			public void sendMensagem() {
			}

			@Override
			public void saveMensagem() {
				auxSaved=true;
			}
		});


		novaMensagemPopup.show();

		mIsShowingPopup = true;
		mPopupOnScreen = novaMensagemPopup;
		mPopupType = NEWMENSAGEM;
	}

	/**
	 * Unlike the other two nested popups, this one has its state loaded after show.
	 */
	public void showAgendaGestor(ViewState viewState) {
		PrivGestorDedicadoReuniaoListar gestorPopup = new PrivGestorDedicadoReuniaoListar(getContext());
		gestorPopup.setParentForPopup(parent);
		gestorPopup.setPopupListener(new PopupListener() {


			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupData = null;
			}
		});

		gestorPopup.show();
		gestorPopup.loadState(viewState);

		mIsShowingPopup = true;
		mPopupOnScreen = gestorPopup;
		mPopupType = AGENDAGESTOR;
	}

	/**
	 * Container that show and every nested popup attach to.
	 */
	public void setParent(ViewGroup view) {
		this.parent = view;
	}

	public void setParentControl(PrivOportunidadesMontraV2 pControl) {
		this.parentControl = pControl;
	}

	public void setParentControlSimulInit(PrivSimuladoresInit pControl) {
		this.parentControlSimulInit = pControl;
	}

	/**
	 * Attaches thisView to parent at 0,0, and on tablets sizes and centres popupToda from the
	 * screen. Portrait 1200 × 1920 gives wpart 120, width 840 and left 180; with a product, height
	 * 960 and top 960 − 480 − 60 = 420; without one, height 600 and top 600. Landscape 1920 × 1200
	 * gives hpart 120, width 840, left 540, and height 960 or 600 with top 60 or 240.
	 */
	public void show() {
		super.setView(thisView, parent, 0, 0);
		if (LayoutUtils.isTablet(mContext)) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			int screenHeight = displayMetrics.heightPixels;
			int largura, altura, marginLeft, marginTop;

			if (screenHeight >= screenWidth) {
				int wpart = screenWidth/10;
				largura = mProduto == null ? wpart*7 : wpart*7;
				marginLeft = screenWidth/2 - largura/2;
				altura = mProduto == null ? wpart*5 : wpart*8;
				marginTop = screenHeight/2 - altura/2 - wpart/2;
			} else {
				int hpart = screenHeight/10;
				altura = mProduto == null ? hpart*5 : hpart*8;
				marginTop = screenHeight/2 - altura/2 - hpart/2;
				largura = mProduto == null ? hpart*7 : hpart*7;
				marginLeft = screenWidth/2 - largura/2;
			}

			// Existing params are reused as FrameLayout params; if there are none, new ones are
			// created with the same size and margins.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupToda.getLayoutParams();
			if(lp == null){
				FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(largura, altura);
				lp1.setMargins(marginLeft, marginTop, 0, 0);
				popupToda.setLayoutParams(lp1);
			}else{
				lp.width = largura;
				lp.height = altura;

				lp.setMargins(marginLeft, marginTop, 0, 0);
				popupToda.setLayoutParams(lp);
			}
		}
		// Adds the error widget after setView on every show.
		loadErrorWidget();
	}

	/**
	 * Window height minus the top bar and the column margin; getFinalY centres within this space.
	 */
	public int getWindowHeightUseful(){
		return LayoutUtils.getWindowHeight(mContext)
				- (int) mContext.getResources().getDimension(R.dimen.privhome_topbar_height)
				- (int) mContext.getResources().getDimension(R.dimen.transf_column_margin);
	}

	/**
	 * Places the popup at the given coordinates without the tablet sizing.
	 */
	public void show(int x, int y) {
		super.setView(thisView, parent, x, y);
		loadErrorWidget();
	}

	/**
	 * Tablets fade in and phones slide in from the right; the view becomes visible right after the
	 * animation starts.
	 */
	@Override
	protected void display() {
		final Animation animation;

		if (LayoutUtils.isTablet(mContext)) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		} else {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		}

		startAnimation(animation);

		setVisibility(View.VISIBLE);
	}

	/**
	 * Stops the photo rotation first, then animates out and dismisses when the animation ends.
	 */
	@Override
	public void hide() {
		stopLoopGestores();
		final Animation animation;

		if (LayoutUtils.isTablet(mContext)) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		} else {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		}

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is posted, so it runs on a later pass of the message queue rather than
				// inside the animation callback.
				post(new Runnable() {
					@Override
					public void run() {
						dismissPopup();
					}
				});
			}
		});

		startAnimation(animation);
	}

	/**
	 * On tablets, centres horizontally by layout width: a 1200 px window and an 840 px width give
	 * 600 − 420 = 180. Phones, or a result that is not positive, give 0. The requested x is not
	 * used.
	 */
	@Override
	protected int getFinalX(View view, int x) {

		int screenWidth = LayoutUtils.getWindowWidth(mContext);

		if (LayoutUtils.isTablet(mContext) && screenWidth/2 - view.getLayoutParams().width/2 > 0) {
			return screenWidth/2 - view.getLayoutParams().width/2;
		}
		return 0;
	}

	/**
	 * Same rule as getFinalX, but it centres within getWindowHeightUseful, so the top bar and
	 * margin are excluded.
	 */
	@Override
	protected int getFinalY(View view, int y) {

		int screenHeight = getWindowHeightUseful();

		if (LayoutUtils.isTablet(mContext) && screenHeight/2 - view.getLayoutParams().height/2 > 0) {
			return screenHeight/2 - view.getLayoutParams().height/2;
		}
		return 0;
	}

	/**
	 * Gives the widget full width, zero height and the error_widget id, then adds it to this
	 * popup.
	 */
	public void loadErrorWidget() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 0);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(layoutParams);
		mErrorWidget.setId(R.id.error_widget);
		addView(mErrorWidget);
	}

	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	public void showSuccessMessage(String message, boolean animated) {
		mErrorWidget.showPositiveMessage(message, animated);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated) {
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}

	public void showError(String message) {
		showError(message, true);
	}

	public void showSuccessMessage(String message) {
		showSuccessMessage(message, true);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages) {
		showErrorMessages(mainMessage, errorMessages, true);
	}

	/**
	 * Does the same as hideErrorMessages.
	 */
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}

	public void hideErrorMessages() {
		mErrorWidget.hideMessage();
	}

	/**
	 * Stops rotation, then records the open flag, the type and the gestor data. The nested popup's
	 * own state is added only while one is showing.
	 */
	public ViewState saveState() {

		stopLoopGestores();
		PrivGestorCartaoGestorViewState viewState = new PrivGestorCartaoGestorViewState();

		viewState.setShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setGestorDedicado(mGestorDedicado);

		if (mIsShowingPopup) {
			viewState.setPopupData(mPopupOnScreen.saveState());
		}

		return viewState;
	}

	/**
	 * Expects a PrivGestorCartaoGestorViewState and does nothing for null. It restores the fields,
	 * then reopens the nested popup that matches the saved type, passing its saved data.
	 */
	public void loadState(ViewState viewState) {

		if (viewState != null) {
			mIsShowingPopup = ((PrivGestorCartaoGestorViewState) viewState).isShowingPopup();
			mPopupType = ((PrivGestorCartaoGestorViewState) viewState).getPopupType();
			mPopupData = ((PrivGestorCartaoGestorViewState) viewState).getPopupData();
			mGestorDedicado = ((PrivGestorCartaoGestorViewState) viewState).getGestorDedicado();

			if (mIsShowingPopup && mPopupType == NEWMENSAGEM) {
				showNewMensagem(((PrivGestorCartaoGestorViewState) viewState).getPopupData());
			} else if (mIsShowingPopup && mPopupType == CALLBACK) {
				showCallback(((PrivGestorCartaoGestorViewState) viewState).getPopupData());
			} else if (mIsShowingPopup && mPopupType == AGENDAGESTOR) {
				showAgendaGestor(((PrivGestorCartaoGestorViewState) viewState).getPopupData());
			}
		}
	}

}
