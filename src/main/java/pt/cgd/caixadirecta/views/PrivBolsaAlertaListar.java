/*
 * Shows a list of stock alerts. A two-sided toggle chooses which kind of alert is listed, and each
 * selection fetches the list from the server and rebuilds it inside a placeholder. A button opens
 * a popup for creating an alert. Every constructor runs init, then initLayout wires the toggle and
 * the button and sizes the layout for tablet or phone. The sort flags, the selected side and the
 * open popup live in fields that saveState copies out and initialize(viewState) copies back, and
 * all message methods write to the error widget that initLayout creates.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Alerta;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaAlertaCriarViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaAlertaListarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;
import pt.cgd.caixadirecta.widgets.PrivBolsaAlertaLista;

public class PrivBolsaAlertaListar extends PrivHomeBaseView
{

	/**
	 * On phones this is the window width minus twice the left padding; on tablets one side padding
	 * is subtracted from the value it already holds.
	 */
	protected int mAvailableWidth;
	protected Context mContext;
	protected int mViewType = 0;
	protected String mLiteralId = null;
	protected ErrorMessagesWidget mErrorWidget;
	protected PlaceholderLayout mAlertaLista;
	/**
	 * Side last reported by the toggle listener; it is null until the first toggle, and saveState
	 * stores it only when it is set.
	 */
	private SelectableToggleView.Toggable mSide;
	private SelectableToggleView mToggleButton;
	protected List<Alerta> mAlertaList;
	/**
	 * Create-alert popup opened by the button; while it is null, saveState stores no popup state
	 * and nothing is reopened on restore.
	 */
	private PrivBolsaAlertaCriar popup;
	
	/**
	 * These start at the same defaults that setToggleOrdersByDefault restores (date off,
	 * description on), and each public setter flips one of them.
	 */
	private boolean mOrderByData = false;
	private boolean mOrderByDescricao = true;
	
	private int visibleThreshold = 5;
    private boolean isLastPage = false;
    private boolean loading = true;
	

	public PrivBolsaAlertaListar(Context context)
	{
		super(context);
		init(context);
	}

	public PrivBolsaAlertaListar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public PrivBolsaAlertaListar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context)
	{
		mViewType = 72;
		mLiteralId = "bolsa.alerta.listar.titulo"; //$NON-NLS-1$
		mLayoutId = R.layout.view_priv_bolsa_alerta_listar;
		mViewId = PrivateHomeActivity.PACKAGE + "." + PrivBolsaAlertaListar.class.getSimpleName(); //$NON-NLS-1$
		
		mContext = context;
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener)
	{
		super.Load(listener);
		initialize();
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState)
	{
		super.Load(listener, viewState);

		// With no saved state nothing is restored, but loadCompleted is still reported below.
		if (viewState != null)
		{
			PrivBolsaAlertaListarViewState mViewState = (PrivBolsaAlertaListarViewState) viewState;
			initialize(mViewState);
			// Error widget state is applied after initialize, onto the widget that initLayout
			// built.
			mViewState.getErrorWidget().AplyState(mErrorWidget);
		}
		mListener.loadCompleted();
	}

	@Override
	public ViewState saveState()
	{
		PrivBolsaAlertaListarViewState viewState = new PrivBolsaAlertaListarViewState();
		viewState.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
		
		viewState.setOrderByData(mOrderByData);
		viewState.setOrderByDescricao(mOrderByDescricao);
		// Popup state is saved only while a popup is open; on restore a non-null value makes
		// initialize reopen it.
		viewState.setAlertaCriarButton(popup != null ? (PrivBolsaAlertaCriarViewState)popup.saveState() : null);
		
		if (mSide != null)
			viewState.setSide(mSide);

		return viewState;
	}

	@Override
	protected void initLayout(Context context)
	{
		super.initLayout(context);

		if (mLiteralId != null && !mLiteralId.equals("")) { //$NON-NLS-1$
			CGDTextView labelTag = (CGDTextView) mRootView.findViewById(R.id.operations_main_title);
			labelTag.setLiteral(mLiteralId);
		}

		mErrorWidget = new ErrorMessagesWidget(mContext);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.error_widget);
		mErrorWidget.setLayoutParams(layoutParams);

		mErrorWidget.setId(R.id.error_widget);
		this.addView(mErrorWidget);
		
		mToggleButton = (SelectableToggleView) mRootView.findViewById(R.id.list_toggle);

		
		// Defaults are set before the toggle listener is installed, so the first toggle already
		// has sort flags in place.
		setToggleOrdersByDefault();
		loadToggleButton();
		// A null state means each click opens a fresh, empty popup.
		loadCriarAlertaButton(null);
		

        if(LayoutUtils.isTablet(mContext)) //tablet
        {
            // Example: a 1200-pixel window with a 40-pixel side padding gives 1200 - 80 = 1120 for
            // the step, list and actions containers.
            int actualWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));

            mRootView.findViewById(R.id.operation_step1).getLayoutParams().width = actualWidth;

            mRootView.findViewById(R.id.alerta_lista).getLayoutParams().width = actualWidth;


            mRootView.findViewById(R.id.actions).getLayoutParams().width = actualWidth;
            // Unlike the phone branch, this subtracts a single padding from the current
            // mAvailableWidth, not from the window width. The weights that follow split the
            // horizontal actions row 0.3, 0.2 and 0.5 among the toggle wrapper, the spacer and the
            // create wrapper, and give each toggle button 0.15.
            mAvailableWidth = (int) (mAvailableWidth - mContext.getResources().getDimension(R.dimen.transf_side_padding));


            ((LinearLayout)mRootView.findViewById(R.id.actions)).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout)mRootView.findViewById(R.id.list_toggle_wrapper)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f));
            ((CGDButton)mRootView.findViewById(R.id.selectable_toggle_left)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.15f));
            ((CGDButton)mRootView.findViewById(R.id.selectable_toggle_right)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.15f));
            ((LinearLayout)mRootView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout)mRootView.findViewById(R.id.criar_alerta_wrapper)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

        }
        else //phone
        {

            // Example: a 720-pixel window with a 16-pixel left padding gives 720 - 32 = 688, and
            // mAvailableWidth gets the same value; the actions row is then stacked vertically and
            // the toggle wrapper is hidden.
            int actualWidth = (int) ( LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2) );
            mRootView.findViewById(R.id.operation_step1).getLayoutParams().width = actualWidth;
            mRootView.findViewById(R.id.alerta_lista).getLayoutParams().width = actualWidth;
            mRootView.findViewById(R.id.actions).getLayoutParams().width = actualWidth;
            mAvailableWidth = (int) ( LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2) );

            ((LinearLayout)mRootView.findViewById(R.id.actions)).setOrientation(LinearLayout.VERTICAL);
            ((SelectableToggleView)mRootView.findViewById(R.id.list_toggle)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ((CGDButton)mRootView.findViewById(R.id.selectable_toggle_left)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            ((CGDButton)mRootView.findViewById(R.id.selectable_toggle_right)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            ((LinearLayout)mRootView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            ((CGDButton)mRootView.findViewById(R.id.criar_alerta_button)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            ((LinearLayout)mRootView.findViewById(R.id.list_toggle_wrapper)).setVisibility(View.GONE);

        }
	}
	

	
	public void initialize()
	{
	}
	
	/**
	 * Restores the sort flags and re-selects the saved side on the toggle. If a popup was open,
	 * the button is rebound with that popup state and clicked in code, so the popup reappears with
	 * its saved contents. The rebinding stays in place, so later clicks also start from that same
	 * saved state.
	 */
	public void initialize(PrivBolsaAlertaListarViewState viewState)
	{
		mOrderByData = viewState.getOrderByData();
		mOrderByDescricao = viewState.getOrderByDescricao();
		
		mToggleButton.setSelectSide(viewState.getSide(), true);
		
		if(viewState.getAlertaCriarButton() != null)
		{
			loadCriarAlertaButton(viewState.getAlertaCriarButton());
			((CGDButton)mRootView.findViewById(R.id.criar_alerta_button)).performClick();
		}
	}
	
	
	/**
	 * Each click builds a new popup and passes this view as the last argument of show.
	 */
	protected void loadCriarAlertaButton(final PrivBolsaAlertaCriarViewState viewState)
	{
        // Captured because inside the anonymous listener, this refers to the listener and not to
        // the view.
        final PrivBolsaAlertaListar listar = this;
    	((CGDButton) mRootView.findViewById(R.id.criar_alerta_button)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
	            popup = new PrivBolsaAlertaCriar(mContext);
				if (viewState != null) {
					popup.initialize(viewState);
				} else {
					popup.initialize();
				}

    	    	popup.show(mRootView, 0, 0, listar);
            }         
        });    	
	}
	
	protected void loadToggleButton()
	{
		// Left is labelled with the especie literal and right with the indice literal;
		// isAlertaEspecies treats LEFT as the especies side.
		mToggleButton.setToggleOptions(Literals.getLabel(mContext, "bolsa.alerta.listar.botao.especie"), Literals.getLabel(mContext, "bolsa.alerta.listar.botao.indice")); //$NON-NLS-1$ //$NON-NLS-2$

		mToggleButton.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener()
		{
			@Override
			public void OnToggle(SelectableToggleView.Toggable side)
			{
				// Reset the sort orders when switching to the other side
				if(mSide != null && mSide.ordinal() != side.ordinal())
				{
					// Changing side resets both sort flags. Re-selecting the same side, or the
					// first toggle while mSide is still null, keeps the current flags.
					setToggleOrdersByDefault();
				}
				
				// mSide is updated before the fetch, so setAlertaLista reads the new side when the
				// response arrives.
				mSide = side;

				loadAlertaLista();
				
				
			}
		});
		
		((CGDButton) mRootView.findViewById(R.id.selectable_toggle_left)).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{		
				// Each tap on either side button requests the list again through loadAlertaLista.
				loadAlertaLista();
			}
		});
		
		((CGDButton) mRootView.findViewById(R.id.selectable_toggle_right)).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				loadAlertaLista();
			}
		});

	}
	
	
	protected void loadAlertaLista()
	{
		// The loading indicator shown here is hidden only in taskDone.
		LayoutUtils.showLoading(mContext);
		
		ViewTaskManager.launchTask(BolsaViewModel.getAlertaListaIndicesEspecies(new ServerResponseListener()
		{	
			@Override
			public void taskDone(GenericServerResponse result)
			{
				// The finished task is removed under the same enum key it was launched with.
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.AlertaListaIndicesEspeciesTask);	
				LayoutUtils.hideLoading(mContext);
					
				// A null result from handleResponse leaves mAlertaList and the displayed list
				// unchanged.
				AlertaListaOut resultOut = (AlertaListaOut) GeneralUtils.handleResponse(result, mContext);
				if (resultOut != null)
				{
					mAlertaList = resultOut.getListaAlertas();
					setAlertaLista();
				}
					
			}
		}), ViewTaskManager.ViewTaskManagerEnum.AlertaListaIndicesEspeciesTask);
	}
	
	private void setAlertaLista()
	{
		mAlertaLista = (PlaceholderLayout)mRootView.findViewById(R.id.alerta_lista);
		
		// A new PrivBolsaAlertaLista is built on every response from the fetched list and from
		// whether the LEFT side is selected.
		PrivBolsaAlertaLista bal = new PrivBolsaAlertaLista(mContext, mRootView, mRootView, this);
		bal.setLista(mAlertaList, isAlertaEspecies());
		
		// The inner list is widened to the full window width, not the padded width used for the
		// container.
		bal.getView().findViewById(R.id.list).getLayoutParams().width = LayoutUtils.getWindowWidth(mContext);

		// The old content is cleared first, so repeated fetches show only one list.
		mAlertaLista.removeAllViews();
		mAlertaLista.addView(bal.getView());
		
		
	}
	
	
	
	private boolean isAlertaEspecies()
	{
		// A null side, before any toggle, counts as not especies.
		return mSide == SelectableToggleView.Toggable.LEFT;
	}

	public void refreshAlertaLista(boolean blnRefresh)
	{
		// The popup reference is dropped in every case; with true, the current side is also
		// selected again on the toggle.
		clearPopup();

		if(blnRefresh)
		{

			mToggleButton.setSelectSide(mSide, true);
		}
	}
	
	
	public void clearPopup()
	{
		popup = null;

		
	}

	
	public void setToggleOrderByData()
	{
		// Flips the flag, then refresh re-selects the current side so the list is requested with
		// the new flag.
		mOrderByData = !mOrderByData;
		refreshAlertaLista(true);
	}
	
	public void setToggleOrderByDescricao()
	{
		mOrderByDescricao = !mOrderByDescricao;
		refreshAlertaLista(true);
	}
	
	private void setToggleOrdersByDefault()
	{
		mOrderByData = false;
		mOrderByDescricao = true;
	}
	
	
	public void showError(String messagem, boolean animated)
	{
		mErrorWidget.showErrorMessage(messagem, animated);
	}
	
	public void showSuccessMessage(String message, boolean animated)
	{
		mErrorWidget.showPositiveMessage(message, animated);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages, boolean animated)
	{
		mErrorWidget.showErrorMessages(mainMessage, errorMessages, animated);
	}
	
	/**
	 * These overloads always animate. showSuccessMessage(String) treats its argument as a literal
	 * key and resolves it with Literals.getLabel, while showError(String) shows the text as given.
	 */
	public void showError(String message)
	{
		this.showError(message, true);
	}

	public void showSuccessMessage(String message)
	{
		this.showSuccessMessage(Literals.getLabel(mContext, message), true);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> errorMessages)
	{
		this.showErrorMessages(mainMessage, errorMessages, true);
	}

	public void hideErrorMessage()
	{
		mErrorWidget.hideMessage();
	}

	public void hideErrorMessages()
	{
		mErrorWidget.hideMessage();
	}

}
