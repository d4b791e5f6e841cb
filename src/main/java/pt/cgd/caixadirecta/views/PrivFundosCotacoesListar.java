/*
 * Shows the list of fund quotes and a detail popup for one fund. A fresh Load requests the quotes
 * through FundosViewModel and ViewTaskManager. It flattens the per-family response into one
 * species list and one family list, keeps the link and image prefixes and the information-duties
 * flag, then renders the list with PrivFundosCotacoesListaEspecies. setEspecieSelected records a
 * fund, and openDetalhe shows it in FundosCotacoesDetalhePopup. The popup flags are saved and
 * restored with the lists, so a restored screen reopens an open popup.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.CotacoesEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieFundoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.FamiliaSubFamiliaFundoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.FundosByFamiliaObj;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.FundosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.FundosCotacoesDetalhePopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivFundosCotacoesListarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivFundosCotacoesListaEspecies;

public class PrivFundosCotacoesListar extends PrivHomeBaseView {

	protected int mViewType = 0;
	protected String mLiteralId = null;
	protected int mCurrentStep = 1;
	/**
	 * Nothing in this class assigns it after its initial -1, which getViewPagerHeight returns.
	 */
	protected int mViewPagerMaxHeight = -1;
	protected Context mContext;
	protected LinearLayout mCotacoesLista;
	protected List<EspecieFundoObj> mEspecieFundoList;
	protected EspecieFundoObj mEspecieSelected;
	protected List<FamiliaSubFamiliaFundoObj> mFamiliaFundoList;
	protected List<FundosByFamiliaObj> mFundosFamiliaList;
	protected String mPrefixoImages;
	protected String mPrefixoLinks;
	protected boolean mFlgDeveresInfo;

	/**
	 * Set by openDetalhe and cleared by the popup's onClose listener; saved so Load can reopen the
	 * popup.
	 */
	protected boolean mIsShowingPopup;
	protected int mPopupType;
	protected Restorable mPopupOnScreen;

	/**
	 * Each constructor stores the context and calls init after the superclass constructor, so the
	 * layout and view ids are set then.
	 */
	public PrivFundosCotacoesListar(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PrivFundosCotacoesListar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public PrivFundosCotacoesListar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	protected void init() {

		mViewType = 72;
		mLiteralId = "fundos.cotacoes.listar.titulo";
		mLayoutId = R.layout.view_priv_fundos_cotacoes_listar;
		// The view id is the activity package joined to this class's simple name.
		mViewId = PrivateHomeActivity.PACKAGE + "." + PrivFundosCotacoesListar.class.getSimpleName();
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		initialize();
	}

	/**
	 * Restores from state without a server call, renders the list, then reopens the popup when it
	 * was showing, using the restored mEspecieSelected.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {

		super.Load(listener, viewState);

		if (viewState != null && viewState instanceof PrivFundosCotacoesListarViewState) {
			PrivFundosCotacoesListarViewState mViewState = (PrivFundosCotacoesListarViewState) viewState;
			initialize(mViewState);

			mIsShowingPopup = mViewState.isShowingPopup();
			mPopupType = mViewState.getPopupType();
			mPopupOnScreen = mViewState.getPopupOnScreen();

			if (mIsShowingPopup)
				openDetalhe();

		}
	}

	@Override
	public ViewState saveState() {
		PrivFundosCotacoesListarViewState viewState = new PrivFundosCotacoesListarViewState();

		viewState.setCotacoesEspecieLista(mEspecieFundoList);
		viewState.setCotacoesEspecieFamiliaLista(mFundosFamiliaList);
		viewState.setEspecieSelected(mEspecieSelected);
		viewState.setPrefixoLinks(mPrefixoLinks);
		viewState.setPrefixoImages(mPrefixoImages);
		viewState.setFlgDeveresInfo(mFlgDeveresInfo);

		viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setPopupOnScreen(mPopupOnScreen);
		// The popup's own state is saved only when a popup object is recorded.
		if (mPopupOnScreen != null)
			viewState.setPopUpViewState(mPopupOnScreen.saveState());

		return viewState;
	}

	/**
	 * Shows the loading indicator and launches the quotes task. The listener unregisters the task
	 * and always hides the loading indicator, even when the response yields null and the fields
	 * stay unchanged.
	 */
	private void initialize() {
		LayoutUtils.showLoading(mContext);
		ServerResponseListener listener = new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.FundosCotacoesListaTask);
				CotacoesEspecieFundoOut resultOut = (CotacoesEspecieFundoOut) GeneralUtils.handleResponse(result, getContext());
				if (resultOut != null) {
					mFundosFamiliaList = resultOut.getLstFundosFamilia();
					mEspecieFundoList = new ArrayList<EspecieFundoObj>();
					// Flattens the families in order. Example: families with 3 and 2 funds give 5
					// species, the first family's funds first.
					for (FundosByFamiliaObj familia : mFundosFamiliaList) {
						mEspecieFundoList.addAll(familia.getListaFundos());
					}
					mFamiliaFundoList = new ArrayList<FamiliaSubFamiliaFundoObj>();
					// One family descriptor per family entry, in the same order as
					// mFundosFamiliaList.
					for (FundosByFamiliaObj familia : mFundosFamiliaList) {
						mFamiliaFundoList.add(familia.getFamiliaSubFamilia());
					}

					mPrefixoLinks = resultOut.getPrefixoLinks();
					mPrefixoImages = resultOut.getPrefixoImages();
					mFlgDeveresInfo = resultOut.isFlgDeveresInfo();
					setFundosFamiliaLista();
				}
				LayoutUtils.hideLoading(mContext);
			}
		};
		ViewTaskManager.launchTask(FundosViewModel.getCotacoesLista(listener), ViewTaskManager.ViewTaskManagerEnum.FundosCotacoesListaTask);
	}

	/**
	 * Copies the lists, selection, prefixes and flag back from the state, then renders.
	 */
	private void initialize(PrivFundosCotacoesListarViewState viewState) {
		mFundosFamiliaList = viewState.getCotacoesEspecieFamiliaLista();
		mEspecieFundoList = viewState.getCotacoesEspecieLista();
		mEspecieSelected = viewState.getEspecieSelected();
		mPrefixoLinks = viewState.getPrefixoLinks();
		mPrefixoImages = viewState.getPrefixoImages();
		mFlgDeveresInfo = viewState.isFlgDeveresInfo();

		setFundosFamiliaLista();
	}

	/***
	 * Método que cria a lista de fundos das cotações
	 */
	protected void setFundosFamiliaLista() {
		// Window width minus the side padding on both sides; tablets use a different padding
		// dimension. Example: 1080 - 2 * 32 = 1016 pixels for the inner list.
		int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - mContext.getResources().getDimension(
				LayoutUtils.isTablet(mContext) ? R.dimen.transf_side_padding : R.dimen.privhome_left_padding) * 2);

		mCotacoesLista = (LinearLayout) mRootView.findViewById(R.id.cotacoes_lista);
		// A new list widget is built on each call. removeAllViews below makes a repeat call
		// replace the old list instead of stacking a second one.
		PrivFundosCotacoesListaEspecies bal = new PrivFundosCotacoesListaEspecies(mContext, mRootView, this);
		bal.setLista(mEspecieFundoList);
		bal.getView().findViewById(R.id.list).getLayoutParams().width = screenWidth;
		mCotacoesLista.removeAllViews();
		mCotacoesLista.addView(bal.getView());
	}

	/**
	 * The close listener clears both popup fields so saveState stops recording the popup. The
	 * popup is shown before initialize receives the selected fund, the full species list, the
	 * prefixes and the flag. mIsShowingPopup is set to true only after that.
	 */
	public void openDetalhe() {
		FundosCotacoesDetalhePopup popup = new FundosCotacoesDetalhePopup(mContext, this);
		popup.setParent(mRootView);
		popup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		popup.show();
		popup.initialize(mEspecieSelected, mEspecieFundoList, mPrefixoLinks, mPrefixoImages, mFlgDeveresInfo);

		mIsShowingPopup = true;

	}

	/**
	 * Stores the fund that the next openDetalhe will show.
	 */
	public void setEspecieSelected(EspecieFundoObj especieFundoSelected) {
		this.mEspecieSelected = especieFundoSelected;

	}

	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);

		// The title literal is applied only when it is non-null and non-empty.
		if (mLiteralId != null && !mLiteralId.equals(""))
			((CGDTextView) findViewById(R.id.operations_main_title)).setLiteral(mLiteralId);

	}

	public int getViewPagerHeight() {
		return mViewPagerMaxHeight;
	}
}
