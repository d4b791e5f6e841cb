/*
 * Shows the products of one opportunity teaser inside the private home area, either from a saved
 * list or by fetching them from the server. LoadState or a restored view state must supply the
 * teaser before Load runs, because its description is both the title and the query key. initLayout
 * picks one of three containers by orientation and device, and initAdapter fills whichever was
 * picked, so the two must agree through mLandscape and mIsTablet. The fetched list is kept in a
 * field so saveState can hand it back and a later Load can skip the request.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.OportunidadesDetalhesListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaCampanhaMontraProdutos;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaMontraOportunidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaTeasers;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesDetalhesViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivOportunidadesDetalhesItem;

public class PrivOportunidadesDetalhes extends PrivHomeBaseView {

	/**
	 * Package name plus simple class name, e.g.
	 * pt.cgd.caixadirecta.views.PrivOportunidadesDetalhes; each constructor copies it into
	 * mViewId.
	 */
	private final String	VIEWID = PrivOportunidadesDetalhes.class.getPackage().getName() + "." + PrivOportunidadesDetalhes.class.getSimpleName();
	
	private Button mBackButton;
	private CGDTextView mTitle;
	private ListaTeasers mTeaser;
	
	private LinearLayout mListaMontraProdutosSP;
	private ListView mListaMontraProdutos;
	private OportunidadesDetalhesListAdapter mOportunidadeDetalhesListAdapter;
	private HorizontalScrollView mScrollViewMontraProdutos;
	
	private List<ListaCampanhaMontraProdutos> mListaCampanhaMontraProdutos;
	
	private PrivOportunidadesDetalhesViewState mViewState;
	private boolean mIsTablet;
	private boolean mLandscape;
	
	/**
	 * True when opened from the flipper; the back button then returns to home instead of to the
	 * opportunities list.
	 */
	private boolean mFromFlipper;
	
	public PrivOportunidadesDetalhes(Context context) {
		super(context);
		
		mLayoutId 	= R.layout.view_priv_oportunidades_detalhes;
		mViewId		= VIEWID;
	}
	
	public PrivOportunidadesDetalhes(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mLayoutId 	= R.layout.view_priv_oportunidades_detalhes;
		mViewId		= VIEWID;
	}	
	
	public PrivOportunidadesDetalhes(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mLayoutId 	= R.layout.view_priv_oportunidades_detalhes;
		mViewId		= VIEWID;
	}	
	
	/**
	 * Must be called before Load when there is no saved state, since LoadMontraOportunidades
	 * dereferences mTeaser on both of its paths.
	 */
	public void LoadState(ListaTeasers mTeaser, boolean fromFlipper) {
		this.mTeaser = mTeaser;
		this.mFromFlipper = fromFlipper;
	}
	
	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);
		
		mIsTablet = LayoutUtils.isTablet(context);
		
		// The content stays invisible until the products are shown, which restores full
		// alpha.
		LayoutUtils.setAlpha(findViewById(R.id.wrapper), 0f);
		
		// Landscape wins over device type: a landscape tablet also gets the horizontal scroller,
		// not the list adapter.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mScrollViewMontraProdutos = (HorizontalScrollView) findViewById(R.id.privhome_oportunidades_detalhes_scroll);
			mLandscape = true;
		}
		else if (mIsTablet) {
			mListaMontraProdutos = (ListView) findViewById(R.id.privhome_oportunidades_detalhes_lista);
			// Only tablet portrait uses a ListView; error messages raised from its item buttons
			// are routed to this view's error display.
			mOportunidadeDetalhesListAdapter = new OportunidadesDetalhesListAdapter(context, new OnOportunidadesButtonClickListener() {
				@Override
				public void onButtonClickListener(String newMessage) {
					showErrorMessage(newMessage);
				}
			});
			
			mListaMontraProdutos.setAdapter(mOportunidadeDetalhesListAdapter);
			mLandscape = false;
		}
		else {
			// Phone portrait casts the same view id to a plain LinearLayout, which receives the
			// item views directly.
			mListaMontraProdutosSP = (LinearLayout) findViewById(R.id.privhome_oportunidades_detalhes_lista);
			mLandscape = false;
		}
		
		
		mTitle = (CGDTextView) findViewById(R.id.privhome_oportunidades_title);
		mBackButton = ((Button) findViewById(R.id.oportunidade_back_button));
		
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mContext is cast to PrivateHomeActivity, so this view only works when hosted by
				// that activity.
				if (!mFromFlipper) {
					((PrivateHomeActivity) mContext).goToView(new PrivOportunidades(mContext));
				}
				else {
					((PrivateHomeActivity) mContext).goToHome();
				}
			}
		});
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		
		LoadMontraOportunidades();
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState state) {
		super.Load(listener, state);
		
		// state may be null here, in which case the fields set by LoadState stay in effect and a
		// fetch follows.
		mViewState = ((PrivOportunidadesDetalhesViewState) state);
		
		if (mViewState != null) {
			mListaCampanhaMontraProdutos 	= mViewState.getListaCampanhaMontraProdutos();
			mTeaser 						= mViewState.getTeaser();
		}
		
		LoadMontraOportunidades();
	}

	private void LoadMontraOportunidades() {
		// Already loaded
		if (mListaCampanhaMontraProdutos != null) {
			// A list restored from saved state is shown at once, with no request and no loading
			// indicator.
			mTitle.setText(mTeaser.getDescritivo());
			initAdapter(mListaCampanhaMontraProdutos);
			LayoutUtils.setAlpha(findViewById(R.id.wrapper), 1f);
		}
		// Not loaded yet, fetch from the server
		else {
			// Hides the content and shows the loading indicator; endLoading in the callback undoes
			// both.
			startLoading();
			
			ViewTaskManager.launchTask(OportunidadesViewModel.getMontra(mTeaser.getDescritivo(),
				new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse serverResponse) {
						// The task is removed from the manager first, whatever the outcome.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesTask);
						
						// An empty message result means success; any other text is shown as the
						// error and nothing is listed.
						if (serverResponse.getMessageResult().equals("")) {
							
							ListaMontraOportunidadesOut resultOut = (ListaMontraOportunidadesOut)serverResponse.getOutResult();
							
							// A success with no output still ends loading, leaving the title unset
							// and the containers empty.
							if (resultOut != null) {
								mTitle.setText(mTeaser.getDescritivo());
								
								mListaCampanhaMontraProdutos = resultOut.getListaCampanhaMontraProdutos();
								initAdapter(mListaCampanhaMontraProdutos);
							}
						}
						else {
							showErrorMessage(serverResponse.getMessageResult());
						}
						
						// Runs on both branches, so the content becomes visible again even after
						// an error.
						endLoading();
					}
				}), ViewTaskManager.ViewTaskManagerEnum.OportunidadesTask);
		}
	}
	
	/**
	 * Flattens the campaigns into one item view per product, each tagged with its campaign id; two
	 * campaigns holding 3 and 2 products give 5 items.
	 */
	private void initAdapter(List<ListaCampanhaMontraProdutos> mListaCampanhaMontraProdutos) {
		LinearLayout internalWrapper = new LinearLayout(mContext);
		internalWrapper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		internalWrapper.setOrientation(LinearLayout.HORIZONTAL);
		
		// In landscape the new horizontal row becomes the scroller's child and receives every
		// item.
		if (mLandscape) {
			mScrollViewMontraProdutos.addView(internalWrapper);
		}
		
		List<PrivOportunidadesDetalhesItem> mOportunidadesDetalhes = new ArrayList<PrivOportunidadesDetalhesItem>();
		
		for (ListaCampanhaMontraProdutos mCampanhaMontraProduto : mListaCampanhaMontraProdutos) {
			for (ProdutoCampanha mProdutoCampanha : mCampanhaMontraProduto.getListaProdutos()) {
				PrivOportunidadesDetalhesItem privOportunidadesDetalhesItem = 
						new PrivOportunidadesDetalhesItem(mContext, mProdutoCampanha, mCampanhaMontraProduto.getIdCampanha());
				
				if (mLandscape) {
					internalWrapper.addView(privOportunidadesDetalhesItem);
				}
				else	if (mIsTablet) {
					// Tablet portrait collects the items and hands the whole list to the adapter
					// after the loop.
					mOportunidadesDetalhes.add(privOportunidadesDetalhesItem);
				}
				else {
					mListaMontraProdutosSP.addView(privOportunidadesDetalhesItem);
				}
			}
		}
		
		if (!mLandscape && mIsTablet) {
			mOportunidadeDetalhesListAdapter.setOportunidadesDetalhesList(mOportunidadesDetalhes);
		}
	}
	
	private void startLoading() {
		LayoutUtils.setAlpha(findViewById(R.id.wrapper), 0f);
		LayoutUtils.showLoading(mContext);
	}
	
	private void endLoading() {
		LayoutUtils.setAlpha(findViewById(R.id.wrapper), 1f);
		LayoutUtils.hideLoading(mContext);
	}
	
	@Override
	public ViewState saveState() {
		// Keeps the fetched list and teaser so that Load with this state redraws without another
		// request.
		PrivOportunidadesDetalhesViewState viewState = new PrivOportunidadesDetalhesViewState();
		viewState.setmListaCampanhaMontraProdutos(mListaCampanhaMontraProdutos);
		viewState.setmTeaser(mTeaser);
		
		return viewState;
	}
	
	/**
	 * Callback the list adapter uses to pass a message back for display.
	 */
	public interface OnOportunidadesButtonClickListener {
		public void onButtonClickListener(String newMessage);
	}
}
