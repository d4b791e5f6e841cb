/*
 * Lets the user pick one of their cards plus a card type and card state filter, then asks the
 * server for matching temporary MBNet cards and shows them in a list. Picking an entry loads its
 * movements and opens a detail popup. A plain Load fetches the card list and builds the two filter
 * pickers, while a Load with a saved state rebuilds the pickers and list from that state. The card
 * picker listener stores the selected card, which both the search request and the movements
 * request read, so a card must be selected before either runs. The popup fields are set in
 * loadPopup, cleared by its close callback and recorded by saveState.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CartaoMBNet;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.ConsultaMBNetIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.ConsultaMBNetOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.DadosAlteracaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MovimentoCartaoTemp;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MovimentosCartaoTempIn;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MovimentosCartaoTempOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.MBNetViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.DropDownBoxViewState;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemListarViewState;
import pt.cgd.caixadirecta.viewstate.PrivMBnetConsultaViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownOrdemEstados;
import pt.cgd.caixadirecta.widgets.PrivMBnetConsultaLista;

/**
 * PrivMBnetConsulta view to search the temporary MBNet cards of the user
 */
public class PrivMBnetConsulta extends PrivHomeBaseView
{
	/**
	 * Popup type stored in mPopupType when the detail popup opens.
	 */
	private static int DETALHE = 1;

	protected int mViewType = 0;
	protected String mLiteralId = null;
	protected Context mContext;
	/**
	 * Set when a card is picked and cleared when a search starts; the holder listener runs a
	 * search only while it is true.
	 */
	private boolean mPesquisaForce = false;

	protected int mCurrentStep = 1;
	/**
	 * Value returned by getViewPagerHeight; starts at -1.
	 */
	protected int mViewPagerMaxHeight = -1;
	protected boolean mInitialized = false;
	protected List<Conta> mAccountList;
	protected List<ContaTitulares> mAccountHolderList;
	protected Conta mSelectedAccount;
	protected List<GenericKeyValueItem> mOrdemEstadoCodigoList;
	
	protected PlaceholderLayout mOrdemLista;
	protected DropDownBox mAccountPicker;
	private DropDownBox tipoDeCartaoDrop;
	private DropDownBox estadoDeCartaoDrop;
	
	protected List<CartaoMBNet> mOrdemList;

    protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;
    protected PrivHomeDropDownOrdemEstados mOrdemEstadosPicker;
    
    /**
     * Server code for the card state filter, sent in the search request; startSinglePickers sets
     * the default "AT".
     */
    private String mCardState;
    /**
     * Server code for the card type filter, sent in the search request; startSinglePickers sets
     * the default "U".
     */
    private String mCardType;
    /**
     * Position of the selected card in mCardList, saved so a restore reselects the same card.
     */
    private int cartaoIndex;
    
    private CartaoInfo mSelectedCard;
    protected List<CartaoInfo> mCardList;
    
    /**
     * Popup flag, type and instance; loadPopup sets them, the popup's onClose resets them, and
     * saveState records them.
     */
    private boolean mIsShowingPopup;
    private int mPopupType;
    private Restorable mPopupOnScreen;
    
    private CartaoMBNet mOrdemListSelected;
    private PrivBolsaOrdemListarViewState mViewState;
    
    private List<MovimentoCartaoTemp> mMovimentosList;
    
	
	public PrivMBnetConsulta(Context context) {
		super(context);
		mContext = context;
        init();
	}
	
	public PrivMBnetConsulta(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
        init();
	}

    public PrivMBnetConsulta(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		mContext = context;
        init();
    }

    /**
     * Called from every constructor. It sets the view type, the title literal key that initLayout
     * reads, the layout resource and the view id.
     */
    protected void init(){
        mViewType = 72;
        mLiteralId = "private.menu.mbnet.consultarcartoes";
        mLayoutId = R.layout.view_mbnet_consulta_cartoes;
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivMBnetConsulta.class.getSimpleName();
    }
    
    /**
     * Maps a state picker position to a server code: 0 gives "AT" and 1 gives "TD". Any other
     * position leaves mCardState unchanged. The positions must match the order of the state list
     * built in startSinglePickers.
     */
    private void setCardState(int position){
    	switch (position) {
		case 0:
			mCardState = "AT"; //ativos
			break;
		case 1:
			mCardState = "TD";//todos
		default:
			break;
		}
    }
    
    /**
     * Maps a type picker position to a server code: 0 gives "U", 1 gives "C" and 2 gives "T".
     * Other positions keep the previous code. The positions follow the order of the types list in
     * startSinglePickers.
     */
    private void setCardType(int position){
    	switch (position) {
		case 0:
			mCardType = "U";//unico
			break;
		case 1:
			mCardType = "C";//comerciante
			break;
		case 2:
			mCardType = "T"; //todos
			break;
		default:
			break;
		}
    }

    @Override
    public void Load(PrivHomeBaseViewListener listener){
    	super.Load(listener);
    	
		// Fresh load: fetch the user's cards from the server, then build the filter pickers.
		initialize();
	}
    
    @Override
    public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
    	super.Load(listener, viewState);
    	
    	// Only a PrivMBnetConsultaViewState is restored; a null state or another type skips
    	// initialization entirely.
    	if(viewState != null && viewState instanceof PrivMBnetConsultaViewState) {
    		PrivMBnetConsultaViewState mViewState =  (PrivMBnetConsultaViewState)viewState;
    		initialize(mViewState);
    	}
    }
    
    @Override
    public ViewState saveState()
    {
        // Captures the lists, the popup flags and the three dropdowns' states. The popup's own
        // state is added only when a popup is on screen.
        PrivMBnetConsultaViewState viewState = new PrivMBnetConsultaViewState();
        
        viewState.setAccountList(mAccountList);
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setAccountHolderList(mAccountHolderList);
        
        viewState.setIsShowingPopup(mIsShowingPopup);
        viewState.setPopupType(mPopupType);
        viewState.setPopupOnScreen(mPopupOnScreen);
        
        viewState.setOrdemCodigoLista(mOrdemEstadoCodigoList); //save states of orders
    
        if(mPopupOnScreen != null) viewState.setPopUpViewState(mPopupOnScreen.saveState());
        
        //save lista
        viewState.setOrdemLista(mOrdemList);
        
        //save card picker   
        viewState.setListaCartaoInfo(mCardList);
        viewState.setSelectedCardIndex(cartaoIndex);
        viewState.setTipoUsoDrop(new DropDownBoxViewState(tipoDeCartaoDrop));
        viewState.setEstadoCartaoDrop(new DropDownBoxViewState(estadoDeCartaoDrop));
        viewState.setCardAccountPicker(new DropDownBoxViewState(mAccountPicker));
        
        return viewState;
    }
    
	
	public void startSinglePickers() {
		// Binds both filter dropdowns, fills them with labels and selects the first item of each.
		// It then forces the codes back to their defaults, so the restore path calls it before
		// applying the saved dropdown states.
		tipoDeCartaoDrop = (DropDownBox) mRootView.findViewById(R.id.mbnet_tipo_cartao_drop);
		estadoDeCartaoDrop = (DropDownBox) mRootView.findViewById(R.id.mbnet_estado_cartao_drop);
		
		
		List<String> types = new ArrayList<String>();
		types.add(Literals.getLabel(mContext, "mbnet.tipo.cartao.unico"));
		types.add(Literals.getLabel(mContext, "mbnet.tipo.cartao.comerciante"));
		types.add(Literals.getLabel(mContext, "mbnet.estado.todos"));
		List<String> state = new ArrayList<String>();
		state.add(Literals.getLabel(mContext, "mbnet.estado.ativo"));
		state.add(Literals.getLabel(mContext, "mbnet.estado.todos"));
				
		
		// Each selection goes through setCardType, which turns the picked position into the
		// request code.
		tipoDeCartaoDrop.setListWithObject(types, 0,
				new DropDownBox.DropDownListener() {
					@Override
					public void itemPicked(int itemSelected, Object object) {
						setCardType(itemSelected); //saves the current menu option
					}
		});
		estadoDeCartaoDrop.setListWithObject(state, 0,
				new DropDownBox.DropDownListener() {
					@Override
					public void itemPicked(int itemSelected, Object object) {
						setCardState(itemSelected); //saves the current menu option
					}
		});
		
		mCardType = "U"; //default selection, matches the first item of the picker
		mCardState = "AT"; //default selection, matches the first item of the picker
	}

	private void initialize() {
		loadEstadosOrdem();
		startSinglePickers();
	}
	
	

	/**
	 * Rebuilds the view from saved data without any server call.
	 */
	private void initialize(PrivMBnetConsultaViewState viewState) {

		viewState.getListaCartaoInfo(); 
		mIsShowingPopup = viewState.isShowingPopup();
        mPopupType = viewState.getPopupType();
            
		// -> selectedCard
		mCardList = viewState.getListaCartaoInfo();
		cartaoIndex = viewState.getSelectedCardIndex();

	    // reload cardaccountPicker
	    (viewState.getCardAccountPicker()).AplyState(mAccountPicker);
	    // Refills the card picker with the saved list and selected index, using the same listener
	    // as a fresh load.
	    mAccountPicker.setListWithObject(mCardList, cartaoIndex, getDropDownAccountListener());

	    //loads the pickers to pick the card type
	    startSinglePickers();
	    // -> estadoCartao 
	    (viewState.getEstadoCartaoDrop()).AplyState(estadoDeCartaoDrop);
	    // -> tipoCartao 
	    (viewState.getTipoUsoDrop()).AplyState(tipoDeCartaoDrop);


		// The result list is rebuilt only if a search had produced one before the state was saved.
		if (viewState.getOrdemLista() != null) {
			mOrdemList = viewState.getOrdemLista();
			setOrdemLista();
		}
	}
	
	/**
	 * Shows the loading indicator and asks the server for card data. When the reply has cards, it
	 * fills the card picker with the first card selected. When the card list is empty, it returns
	 * home with a no-accounts message. Every branch hides the loading indicator.
	 */
	protected void loadEstadosOrdem() {
		LayoutUtils.showLoading(mContext);
		
		ViewTaskManager.launchTask(MBNetViewModel.getDadosAlteracao(new ServerResponseListener() {
				
				@Override
				public void taskDone(GenericServerResponse result) {
					// The task was launched under getAccountsTask, so it is removed under the same
					// key.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
					
					DadosAlteracaoOut resultOut = (DadosAlteracaoOut)GeneralUtils.
							handleResponse(result, mContext);

					// A null result from handleResponse leads only to hiding the loading
					// indicator.
					if(resultOut != null) {
						mCardList = resultOut.getCartoesLista();						
						if(mCardList.size() > 0) {						
							mAccountPicker.setListWithObject(mCardList, 0, getDropDownAccountListener());
							LayoutUtils.hideLoading(mContext);
						}
						else
						{
							backToHome(Literals.getLabel(getContext(), 
									"generalMessages.noAccountsAvailableOperationMsg"));	
							LayoutUtils.hideLoading(mContext);
						}
					}
					else
					{
						LayoutUtils.hideLoading(mContext);
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);

}	
	
	protected void loadHoldersInfo() 	{
    }
	
	  /**
	   * Clears mPesquisaForce and builds the request from the two filter codes and the selected
	   * card's number. On reply it stores the cards in reverse order and redraws the list.
	   */
	  protected void loadPesquisa() {
			mPesquisaForce = false;

		  	LayoutUtils.showLoading(mContext);
		  	ConsultaMBNetIn in = new ConsultaMBNetIn();
		  	
		  	//initialize in
		  	in.setEstadoCartaoTemporarioCod(mCardState);
		  	in.setTipoCartaoTemporarioCod(mCardType);
		  	// mSelectedCard is set only through the card picker listener.
		  	in.setNumeroCartao(mSelectedCard.getNumeroCartao());
		  	
		  	ViewTaskManager.launchTask(MBNetViewModel.getCartoesTemporarios(in,
		  			new ServerResponseListener() {					
					@Override
					public void taskDone(GenericServerResponse result) {

						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemPesquisar);
						LayoutUtils.hideLoading(mContext);
						
						ConsultaMBNetOut resultOut = (ConsultaMBNetOut)
								GeneralUtils.handleResponse(result, mContext);
						
						if(resultOut != null) {
							mOrdemList = resultOut.getCartoesMBNET();
							// Reverses the list in place, so a server order of A, B, C is shown as
							// C, B, A.
							Collections.reverse(mOrdemList);
                            setOrdemLista();
						}
					}
				}), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemPesquisar);
	  }
	  
		protected void selectAccount(CartaoInfo cartao) {
			mSelectedCard = cartao;
		}
	 
	  /**
	   * On a pick, stores the index and the card, flags that a search is due, and calls
	   * loadHoldersInfo, whose body is empty in this class.
	   */
	  protected DropDownBox.DropDownListener getDropDownAccountListener(){
		  return new DropDownBox.DropDownListener() {						
				
				@Override
				public void itemPicked(int itemSelected, Object object) {
					CartaoInfo cartao = (CartaoInfo)object;
					cartaoIndex = itemSelected;
					selectAccount(cartao);
					
					mPesquisaForce = true;
					
					loadHoldersInfo();
			}
		};
	  }
	  
	  /**
	   * When a holder is picked, a search runs only if a card was picked since the last search;
	   * otherwise the listener just hides the loading indicator.
	   */
	  protected PrivHomeDropDownAccountsHolders.DropDownHolderListener getDropDownAccountHolderListener(){
		  
		  return new PrivHomeDropDownAccountsHolders.DropDownHolderListener() {

				@Override
				public void holderPicked(Titular pickedHolder) {
					if(mPesquisaForce)
					{
						loadPesquisa();
					}
					else
					{
						LayoutUtils.hideLoading(mContext);
					}
				}
				
			};
	  }
	  
	  protected PrivHomeDropDownOrdemEstados.DropDownOrdemEstadoListener getDropDownOrdemEstadoListener() {
		  return new PrivHomeDropDownOrdemEstados.DropDownOrdemEstadoListener() {

				@Override
				public void ordemEstadoPicked(GenericKeyValueItem pickedOrdemEstado) {
				}
			};
	  }
	  
	  /**
	   * Each call builds a new list widget from mOrdemList and clears the placeholder before
	   * adding it, so a repeated search replaces the shown list instead of appending to it.
	   */
	  private void setOrdemLista() {
		  mOrdemLista = (PlaceholderLayout)mRootView.findViewById(R.id.ordem_lista);
		  
		    PrivMBnetConsultaLista consultaLista = new PrivMBnetConsultaLista(mContext, mRootView, PrivMBnetConsulta.this);
		    consultaLista.setLista(mOrdemList);
		    mOrdemLista.removeAllViews();
		    
		    mOrdemLista.addView(consultaLista.getView());
	  }
	
    @Override
	protected void initLayout(Context context) {
		
		super.initLayout(context);
		
		// The title is set only when a non-empty literal key exists.
		if(mLiteralId != null && !mLiteralId.equals(""))
		{
			CGDTextView operationTitle = (CGDTextView)findViewById(R.id.operations_main_title);
			operationTitle.setLiteral(mLiteralId);
		}
		
		mAccountPicker = (DropDownBox)mRootView.findViewById(R.id.account_picker);
		mAccountHolderPicker = (PrivHomeDropDownAccountsHolders)mRootView.findViewById(R.id.account_holder_picker);
		mOrdemEstadosPicker = (PrivHomeDropDownOrdemEstados)mRootView.findViewById(R.id.estado_picker);
		
		// -> search button listener
		View searchButton = mRootView.findViewById(R.id.search_button);
		// The search button calls loadPesquisa directly, whatever the value of mPesquisaForce.
		searchButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					loadPesquisa();
				}
			});
		
	}
	
	
	//loads the movements of the selected temporary card and opens a popup with its details
	public void openOrdem(ViewState viewState, CartaoMBNet cartaoMBNet){
		// Sends both the selected card's number and the temporary card's number. On success the
		// movements are stored first, because loadPopup passes mMovimentosList to the popup.
		LayoutUtils.showLoading(mContext);
  	
  		MovimentosCartaoTempIn in = new MovimentosCartaoTempIn();
  		//initialize in
  		in.setNumeroCartao(mSelectedCard.getNumeroCartao());
  		in.setNumeroCartaoTemporario(cartaoMBNet.getNumeroCartaoTemporario());

		ViewTaskManager.launchTask(MBNetViewModel.getMovimentosCartaoTemporario(in, new ServerResponseListener() {
						
						@Override
						public void taskDone(GenericServerResponse result) {
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemPesquisar);
							LayoutUtils.hideLoading(mContext);
							
							MovimentosCartaoTempOut resultOut = (MovimentosCartaoTempOut)GeneralUtils.
									handleResponse(result, mContext);
							
                            if(resultOut != null){
                            	mMovimentosList = resultOut.getListaMovimentos();
								loadPopup(cartaoMBNet);
							}
						}
					}), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemPesquisar);
	}
	
	/**
	 * Creates the detail popup from the card, the state code list and the loaded movements, then
	 * shows it. The state fields are set after show and stay set until the popup's onClose clears
	 * them.
	 */
	public void loadPopup(CartaoMBNet cartaoMBNet){
		PrivMBNetCartao cartaoPopup = new PrivMBNetCartao(mContext, cartaoMBNet, mOrdemEstadoCodigoList, mMovimentosList);
		cartaoPopup.setParentForPopup(this);
		
		cartaoPopup.setPopupListener(new PopupView.PopupListener() {
			
			@Override
			public void onClose() {
				//reset the states on close
				mIsShowingPopup = false;
		        mPopupOnScreen = null;
		        mOrdemListSelected = null;
			}
		});
		
		cartaoPopup.show();
		
		//save the state of the viewState
    	mIsShowingPopup = true;
    	mPopupOnScreen = cartaoPopup;
    	mPopupType = DETALHE;
    	mOrdemListSelected = cartaoMBNet;
	}

	public int getViewPagerHeight()
	{
		return mViewPagerMaxHeight;
	}
	
	public Conta getmSelectedAccount() {
		return mSelectedAccount;
	}
	
	public CartaoInfo getmSelectedCard() {
		return mSelectedCard;
	}
    
}
