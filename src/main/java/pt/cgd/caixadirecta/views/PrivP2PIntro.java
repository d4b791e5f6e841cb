/*
 * The introduction screen for the P2P service stays invisible until a server status check decides
 * what happens next. Each Load path runs initialize, which hides the root view and launches the
 * status task. The callback caches the returned status and then does one of three things: it opens
 * the edit screen with that status, goes back home with a message, or reveals this intro.
 * initLayout sets the title, the container height, the click handlers for join and the two videos,
 * and a two-column arrangement on tablets.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.P2PViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivP2PIntro extends PrivHomeBaseView 
{
	/**
	 * Cast to PrivateHomeActivity for navigation and for the phone height in getViewPagerHeight,
	 * so the view must be created with that activity as its context or the cast throws
	 * ClassCastException.
	 */
	protected Context mContext;
	protected int mViewType = 0;
	/**
	 * Title literal key, applied in initLayout only when it is neither null nor empty.
	 */
	protected String mLiteralId = null;	
	protected int mViewPagerMaxHeight = -1;

	
	public PrivP2PIntro(Context context)
	{
		super(context);
		mContext = context;
		init();
	}
	
	public PrivP2PIntro(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mContext = context;
		init();
	}
	
	public PrivP2PIntro(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}
	
	/**
	 * Called by every constructor after super; the view id is the activity PACKAGE, a dot and this
	 * class's simple name.
	 */
	protected void init()
	{
		mLiteralId = "p2p.introducao.titulo";
		mLayoutId = R.layout.view_priv_p2p_intro;
		mViewId = PrivateHomeActivity.PACKAGE + "."+ PrivP2PIntro.class.getSimpleName();
	}
	
	/**
	 * The base Load runs first and initialize follows, so the screen stays hidden until the status
	 * response arrives.
	 */
	public void Load(PrivHomeBaseViewListener listener)	
	{
		super.Load(listener);
		
		initialize();
	}
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState)
	{
		super.Load(listener, viewState);
		initialize();
	}
	/**
	 * No state is kept, so a view restored through Load with a ViewState still hides itself and
	 * repeats the status check.
	 */
	public ViewState saveState()
	{
		return null;
	}

	
	private void checkStatus()
	{
		// The task is registered under P2PEstadoTask, and the callback removes that same key
		// before doing anything else.
		ViewTaskManager.launchTask(P2PViewModel.getEstado(new ServerResponseListener() 
		{
			@Override
			public void taskDone(GenericServerResponse result) 
			{
				ViewTaskManager.removeTask(ViewTaskManagerEnum.P2PEstadoTask);
				
				LayoutUtils.hideLoading(mContext);
				
				// A null result ends the callback here, so the loading indicator is hidden but the
				// intro stays invisible.
				P2PConsultarEstadoServicoOut consultarEstadoServicoOut = (P2PConsultarEstadoServicoOut) GeneralUtils.handleResponse(result, mContext);
				
				if(consultarEstadoServicoOut != null)
				{
					SessionCache.setCaixaPlimEstadoServico(consultarEstadoServicoOut);
					
					// "CANCELED" or "SUSPENDED" sends the user home with a message. A null state
					// passes this test, because "CANCELED".equals(null) is false, and then falls
					// to the else branch below. For example, a state of "0" reveals the intro,
					// while any other non-null value such as "1" opens the edit screen.
					if(!"CANCELED".equals(consultarEstadoServicoOut.getActivationState()) && !"SUSPENDED".equals(consultarEstadoServicoOut.getActivationState()))
					{
						if((consultarEstadoServicoOut.getActivationState() != null) && (!consultarEstadoServicoOut.getActivationState().equals("0")))//Dados Preenchidos - aderir editar
						{
							// The status object is handed to the edit view before navigation so
							// that view can use it without a second request.
							PrivP2PAderirEditar aderirEditar = new PrivP2PAderirEditar(mContext);
							aderirEditar.setConsultarEstadoServicoOut(consultarEstadoServicoOut);
							
							((PrivateHomeActivity)mContext).goToView(aderirEditar);
						}
						else
						{
							// This is the only path that makes the intro visible.
							mRootView.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						backToHome(Literals.getLabel(getContext(), "generalMessages.stateOperationMsg"));
					}
				}
			}
		}), ViewTaskManagerEnum.P2PEstadoTask);
	}
	
	private void initialize()	
	{
		// INVISIBLE rather than GONE keeps the layout's space reserved while the check runs.
		mRootView.setVisibility(View.INVISIBLE);
		
		checkStatus();
	}
	
	protected void initLayout(Context context)	
	{
		super.initLayout(context);		
		if (mLiteralId != null && !mLiteralId.equals(""))
		{
			((CGDTextView)mRootView.findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);
		}
		
		// Fixes the main container to the height computed for the current device type.
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getViewPagerHeight());
		mRootView.findViewById(R.id.transactions_main_container).setLayoutParams(flp);
		
		// The join button navigates by the simple class name string of PrivP2PAderir, not by an
		// instance.
		mRootView.findViewById(R.id.aderir_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((PrivateHomeActivity)mRootView.getContext()).goToView(PrivP2PAderir.class.getSimpleName());
				
			}
		});
		
		mRootView.findViewById(R.id.como_video).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(Literals.getLabel(getContext(), "p2p.introducao.comoaderir.video")), "video/*");
					getContext().startActivity(intent);
				}
				catch(Exception e)
				{
					Log.d(getClass().getName(), "Method initLayout", e);
				}
			}
		});
		
		mRootView.findViewById(R.id.definicao_video).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(Literals.getLabel(getContext(), "p2p.introducao.oquee.video")), "video/*");
					getContext().startActivity(intent);
				}
				catch(Exception e)
				{
					Log.d(getClass().getName(), "Method initLayout", e);
				}
			}
		});
		
		// On tablets, tabletW is the window width minus two side paddings, and each column gets
		// half of it minus half a padding. With a window of 1280 and padding of 40, tabletW is
		// 1200 and each column is 600 - 20 = 580. The spacer is 40, so 580 + 40 + 580 = 1200. The
		// second column is one pixel narrower (579).
		if(LayoutUtils.isTablet(mContext))
		{
			int tabletW = (int) (LayoutUtils.getWindowWidth(mContext) - (getResources().getDimension(R.dimen.transf_side_padding) * 2));			
			
			((LinearLayout)mRootView.findViewById(R.id.transactions_step1_container)).setOrientation(LinearLayout.HORIZONTAL);
			
			mRootView.findViewById(R.id.transactions_step1_definicao_container).getLayoutParams().width = (tabletW / 2) - ((int) getResources().getDimension(R.dimen.transf_side_padding) / 2);
			mRootView.findViewById(R.id.transactions_step1_como_container).getLayoutParams().width = (tabletW / 2) - ((int) getResources().getDimension(R.dimen.transf_side_padding) / 2) - 1;
			
			mRootView.findViewById(R.id.empty_column).getLayoutParams().width = (int)getResources().getDimension(R.dimen.transf_side_padding);
			mRootView.findViewById(R.id.back_button).getLayoutParams().width = (tabletW / 2) - ((int) getResources().getDimension(R.dimen.transf_side_padding) / 2);
			
			mRootView.findViewById(R.id.empty_button).getLayoutParams().width = (int)getResources().getDimension(R.dimen.transf_side_padding);
			mRootView.findViewById(R.id.aderir_button).getLayoutParams().width = (tabletW / 2) - ((int) getResources().getDimension(R.dimen.transf_side_padding) / 2);
			
			// On tablets the back button is INVISIBLE, so it still holds its column width and the
			// join button stays in the right column. On phones it is GONE and takes no space.
			mRootView.findViewById(R.id.back_button).setVisibility(View.INVISIBLE);
		}
		else
		{
			mRootView.findViewById(R.id.back_button).setVisibility(View.GONE);
		}
	}
	
	public int getViewPagerHeight()	
	{
		int marginHeight = 0;
		
		if(LayoutUtils.isTablet(mContext))
		{
			// On tablets the height is the window height minus the top bar minus 25 px; for
			// example, 800 - 60 - 25 = 715. On phones it is the activity's working area.
			marginHeight = (int) (LayoutUtils.getWindowHeight(mContext) - getResources().getDimension(R.dimen.privhome_topbar_height)) - (int)((25));
		}
		else
		{
			marginHeight = ((PrivateHomeActivity)mContext).getWorkingArea();
		}
		
		return marginHeight;
	}
}
