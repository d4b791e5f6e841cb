/*
 * Shows a secure-message mailbox inside a FrameLayout: a dropdown of five mailboxes, a paged
 * ListView of messages, and archive, delete and new-message buttons. Picking a mailbox calls
 * loadMensagensTask, which clears the list, resets the paging cursors and starts a getMensagens
 * task. Its result goes to loadMensagens, which builds the adapter, sets the label and installs a
 * scroll listener; scrolling near the end calls loadMoreMensagens with the cursors from the last
 * response. Row clicks open VerMensagemPopup or NovaMensagemPopup, and closing a popup, archiving
 * or deleting reloads the mailbox. saveState and loadState carry the response, mailbox, checked
 * rows and open popup, and load() must follow loadState to redraw them.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MensagemListAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.IdentificadorMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Mensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.MailBox;
import pt.cgd.caixadirecta.popups.AlertaPopup;
import pt.cgd.caixadirecta.popups.NovaMensagemPopup;
import pt.cgd.caixadirecta.popups.VerMensagemPopup;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorCaixaCorreioViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivGestorCaixaCorreio extends FrameLayout implements Restorable {

	/**
	 * Values kept in mPopupType so that loadPopup knows which popup kind to rebuild from saved
	 * state; they are only read, never reassigned.
	 */
	private static int VIEWMENSAGEM = 0;
	private static int EDITMENSAGEM = 1;
	private Button mArchive;
	// header
	private DropDownBox mCaixasDropDown;
	/**
	 * Rebuilt by load(); the restored selection is found with indexOf, so it depends on how
	 * MailBox defines equals.
	 */
	private List<MailBox> mCaixasList;
	/**
	 * Taken from each response; when true the scroll listener stops asking for pages and the
	 * loading footer is hidden.
	 */
	private boolean mIsLastPage;
	// loading more data
	private boolean mIsLoadingMoreMensagens;

	/**
	 * True from a popup's show() until its onClose; saved so loadPopup can reopen the popup after
	 * restoration.
	 */
	private boolean mIsShowingPopup;

	/**
	 * Null until the first successful load; the click listeners dereference it directly.
	 */
	private MensagemListAdapter mListAdapter;
	private Button mMensagem;
	// mensagens listView
	private ListView mMensagensListView;
	/**
	 * Last first-page response; load() treats a non-null value as restored state. Pages appended
	 * by loadMoreMensagens are not merged into it, so saveState keeps only this first page.
	 */
	private MensagensOut mMensagensOut;

	//max items
	private int mMaxItems;
	/**
	 * Footer row shown under the list while more pages may come; it is hidden by alpha or
	 * visibility, and setMaxItems removes it.
	 */
	private View mLoading;
	private Button mDelete;

	// saved data popup
	private ViewState mPopupData;
	/**
	 * Holds VIEWMENSAGEM or EDITMENSAGEM for the popup last shown.
	 */
	private int mPopupType;
	// more mensagens data
	private int mPaginaAtual;

	/**
	 * Paging cursor from getNextNsAlerta, sent back with the next getMensagens request; it is
	 * reset to 0 on every fresh mailbox load, as is mPaginaSeguinteDB.
	 */
	private long mPaginaSeguinteAlertas;

	// saved mensagens data
	private int mPaginaSeguinteDB;
	/**
	 * Container handed to each popup through setParentForPopup; it must be set before any popup is
	 * shown.
	 */
	private ViewGroup mParentForPopup;

	/**
	 * Popup last shown; saveState asks it for its own ViewState while mIsShowingPopup is true.
	 */
	private Restorable mPopupOnScreen;

	/**
	 * Must be set before loadMensagens, showEditButtons, archiveMessage or a row click, since each
	 * calls getCode on it.
	 */
	private MailBox mSelectedMailBox;

	/**
	 * Passed to every new MensagemListAdapter and also controls whether the header wrapper is
	 * visible.
	 */
	private boolean mMailBoxesEnable = true;
	/**
	 * Rows from the end of the list at which the scroll listener asks for the next page.
	 */
	private final int visibleThreshold = 1;

	/**
	 * Checked messages from restored state; they are given to the next adapter once and then
	 * cleared.
	 */
	private List<MensagemSimples> mSelected;

	/**
	 * Set by the editor popup's saveMensagem callback; on close it makes the dropdown jump to the
	 * fifth entry instead of reloading, and it is reset after every close.
	 */
	private boolean auxSaved = false;

	/**
	 * The codes are not in list order: index 2 holds code 3 and index 3 holds code 2, so a
	 * dropdown index is not a mailbox code. Index 4 holds code 4, which is why setCurrentItem(4)
	 * selects that mailbox.
	 */
	private static ArrayList<MailBox> getMailBoxes(Context context) {
		ArrayList<MailBox> caixasList = new ArrayList<MailBox>();
		caixasList.add(new MailBox(0, Literals.getStringResourceByName(context, "msg.menu.recebidas")));
		caixasList.add(new MailBox(1, Literals.getStringResourceByName(context, "msg.menu.enviadas")));
		caixasList.add(new MailBox(3, Literals.getStringResourceByName(context, "msg.submenu.arquivadasR")));
		caixasList.add(new MailBox(2, Literals.getStringResourceByName(context, "msg.submenu.arquivadasE")));
		caixasList.add(new MailBox(4, Literals.getStringResourceByName(context, "msg.menu.porEnviar")));
		return caixasList;
	}

	/**
	 * Every constructor ends in init(), which inflates the layout into this view; load() must
	 * still be called to fill it.
	 */
	public PrivGestorCaixaCorreio(Context context) {
		super(context);
		init();
	}

	public PrivGestorCaixaCorreio(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PrivGestorCaixaCorreio(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Does nothing for codes 2, 3 and 4, with no message to the user. Otherwise it maps the code
	 * to a folder through MailBox.CODIGOPASTA and starts the archive task under a blocking loading
	 * overlay.
	 */
	private void archiveMessage(List<IdentificadorMensagem> identificadorMensagemList) {

		// archiving is not allowed in "por enviar" and archived mailboxes
		if (mSelectedMailBox.getCode() != 4
				&& mSelectedMailBox.getCode() != 2
				&& mSelectedMailBox.getCode() != 3) {
			// archiving a message
			LayoutUtils.showLoading(getContext());

			// The task is registered under arquivarMensagemSeguraTask, and the callback removes
			// that entry before it handles the result.
			ViewTaskManager.launchTask(
					GestorDedicadoViewModel.arquivarMensagemSegura(MailBox.CODIGOPASTA.get(mSelectedMailBox.getCode()),
							identificadorMensagemList, new ServerResponseListener() {

								@Override
								public void taskDone(GenericServerResponse result) {

									ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.arquivarMensagemSeguraTask);

									// Success needs both an empty message string and a non-null
									// out result; otherwise the response goes to
									// GeneralUtils.handleResponse. The overlay is hidden in every
									// branch.
									if (result.getMessageResult().equals("")) {
										if (result.getOutResult() != null) {
											loadMensagensTask();
										} else {
											showError(result);
										}
									} else {
										showError(result);
									}

									LayoutUtils.hideLoading(getContext());
								}
							}), ViewTaskManager.ViewTaskManagerEnum.arquivarMensagemSeguraTask);

		}
	}

	/**
	 * Wraps one message as a single-item list, copying the three fields the server uses to
	 * identify it.
	 */
	private void archiveMessage(MensagemSimples mensagem) {

		List<IdentificadorMensagem> identificadorMensagemList = new ArrayList<IdentificadorMensagem>();
		IdentificadorMensagem identificadorMensagem = new IdentificadorMensagem();
		identificadorMensagem.setMensagemId(mensagem.getMensagemId());
		identificadorMensagem.setNsAlerta(mensagem.getNsAlerta());
		identificadorMensagem.setTipoMensagem(mensagem.getTipoMensagem());

		identificadorMensagemList.add(identificadorMensagem);

		archiveMessage(identificadorMensagemList);
	}

	/**
	 * Unlike archiving, this has no mailbox check, so deletion is sent for any mailbox. On success
	 * the current mailbox is reloaded from its first page.
	 */
	private void deleteMessage(List<IdentificadorMensagem> identificadorMensagemList) {

		// delete a message
		LayoutUtils.showLoading(getContext());

		ViewTaskManager.launchTask(
				GestorDedicadoViewModel.apagarMensagemSegura(identificadorMensagemList, new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse result) {

						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.apagarMensagemSeguraTask);

						if (result.getMessageResult().equals("")) {
							if (result.getOutResult() != null) {
								loadMensagensTask();
							} else {
								showError(result);
							}
						} else {
							showError(result);
						}

						LayoutUtils.hideLoading(getContext());
					}
				}), ViewTaskManager.ViewTaskManagerEnum.apagarMensagemSeguraTask);

	}

	/**
	 * Same single-message wrapping as the archive overload, used by the viewer popup's delete
	 * action.
	 */
	private void deleteMessage(MensagemSimples mensagem) {

		List<IdentificadorMensagem> identificadorMensagemList = new ArrayList<IdentificadorMensagem>();
		IdentificadorMensagem identificadorMensagem = new IdentificadorMensagem();
		identificadorMensagem.setMensagemId(mensagem.getMensagemId());
		identificadorMensagem.setNsAlerta(mensagem.getNsAlerta());
		identificadorMensagem.setTipoMensagem(mensagem.getTipoMensagem());

		identificadorMensagemList.add(identificadorMensagem);

		deleteMessage(identificadorMensagemList);
	}

	/**
	 * Passes the type value through unchanged to the editor popup.
	 */
	private void editOrReplayMessage(Mensagem mensagem, int type) {
		// edit / replay message
		showNewEditMensagem(mensagem, type);
	}

	private void hideEditButtons() {
	}

	private void init() {
		initLayout();
	}

	/**
	 * Any exception is only logged, so a failure part-way leaves later view fields null and later
	 * calls on them would throw.
	 */
	private void initLayout() {
		try {

			LayoutInflater layout = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout.inflate(R.layout.widget_privgestor_caixacorreio, this, true);

			// header
			mCaixasDropDown = (DropDownBox) findViewById(R.id.ddlCaixas);
			mCaixasDropDown.setTitle(Literals.getLabel(getContext(), "msg.menu.caixas"));

			// Phones get a fixed 14 label size; tablets keep the layout default.
			if (!LayoutUtils.isTablet(getContext())) {
				mCaixasDropDown.setLabelTextSize(14);

			}

			// mensagens listView
			mMensagensListView = (ListView) findViewById(R.id.listMensagens);
			// The list takes no focus, so key and touch focus stay with the rows and buttons.
			mMensagensListView.setFocusable(false);
			mMensagensListView.setFocusableInTouchMode(false);

			// edit buttons
			mArchive = (Button) findViewById(R.id.caixadecorreio_archived_button);
			mDelete = (Button) findViewById(R.id.caixadecorreio_delete_button);
			mMensagem = (Button) findViewById(R.id.caixadecorreio_mail_button);

			// The new-message button may be absent from the inflated layout, so it is null-checked
			// here and below.
			if (mMensagem != null) {
				mMensagem.setOnClickListener(mOnNewMessageClickListener);
			}

			// loading more data layout
			mLoading = layout.inflate(R.layout.layout_loading, null, false);
			mMensagensListView.addFooterView(mLoading, null, false);

			// verify if Mensagem button is to enable
			if (!SessionCache.isIndicadorEnvioMensagensSegurasActivo() && mMensagem != null) {
				mMensagem.setVisibility(View.GONE);
			}


		} catch (Exception e) {
			Log.d(getClass().getName(), "Method initLayout", e);
		}
	}

	/**
	 * Builds the mailbox list. If loadState left a response, it redraws that response and reopens
	 * any saved popup without a network call; otherwise it only fills the dropdown with the first
	 * entry preselected.
	 */
	public void load() {
		mCaixasList = getMailBoxes(getContext());

		if (mMensagensOut != null) {
			// indexOf returns -1 if the saved mailbox is not equal to any entry.
			loadCaixasDropDown(mCaixasList.indexOf(mSelectedMailBox));
			loadMensagens(mMensagensOut);
			loadPopup();
		} else {
			loadCaixasDropDown();
		}
	}

	/**
	 * Fresh start: the first entry is preselected and picking an entry starts a full reload of
	 * that mailbox.
	 */
	private void loadCaixasDropDown() {

		mCaixasDropDown.setListWithObject(mCaixasList, 0, new DropDownBox.DropDownListener() {

			@Override
			public void itemPicked(int itemSelected, Object object) {
				loadMensagensTask((MailBox) object);
			}
		});

	}

	/**
	 * The list and preselection are set with no listener, and the reload listener is attached only
	 * afterwards.
	 */
	private void loadCaixasDropDown(int preSelected) {

		mCaixasDropDown.setListWithObject(mCaixasList, preSelected, null);

		mCaixasDropDown.setDropDownListener(new DropDownBox.DropDownListener() {

			@Override
			public void itemPicked(int itemSelected, Object object) {
				loadMensagensTask((MailBox) object);
			}
		});

	}

	/**
	 * Called with a first-page response. It stores it, clears the loading flag, enables the
	 * buttons and shows the footer; if the message list is null, nothing further is drawn.
	 */
	private void loadMensagens(MensagensOut mensagensOut) {

		mMensagensOut = mensagensOut;

		// do not load more messages
		mIsLoadingMoreMensagens = false;

		// enable buttons
		showEditButtons();

		// show loading
		mLoading.setVisibility(View.VISIBLE);

		if (mensagensOut.getListaMensagens() != null) {

			// change message top bar
			if (mSelectedMailBox.getCode() == 0) {
				((PrivateHomeActivity) getContext()).updateTopBarMensagens((int)mensagensOut.getMensagensPorLer());
			}

			// create listAdapter
			if (mSelected != null) {
				// Restored checks are given to this one adapter and then cleared, so later reloads
				// start with no rows checked.
				mListAdapter = new MensagemListAdapter(mensagensOut.getListaMensagens(), mMailBoxesEnable, mMaxItems, mSelected, getContext());
			} else {
				mListAdapter = new MensagemListAdapter(mensagensOut.getListaMensagens(), mMailBoxesEnable, mMaxItems, getContext());
			}

			mSelected = null;

			// Row clicks and check changes come back through mOnItemAction.
			mListAdapter.setOnItemAction(mOnItemAction);

			// set listAdapter
			mMensagensListView.setAdapter(mListAdapter);

			// update label
			if (mSelectedMailBox.getCode() == 0) {
				// Codes 0, 3 and 4 add the unread count when it is above zero, for example name +
				// " (5)"; codes 1 and 2 always show the bare name.
				if (mensagensOut.getMensagensPorLer() > 0) {
					mCaixasDropDown.setLabel(mSelectedMailBox.getName() + " (" + mensagensOut.getMensagensPorLer() + ")");
				} else {
					mCaixasDropDown.setLabel(mSelectedMailBox.getName());
				}
			} else if (mSelectedMailBox.getCode() == 1) {
				mCaixasDropDown.setLabel(mSelectedMailBox.getName());
			} else if (mSelectedMailBox.getCode() == 3) {
				if (mensagensOut.getMensagensPorLer() > 0) {
					mCaixasDropDown.setLabel(mSelectedMailBox.getName() + " (" + mensagensOut.getMensagensPorLer() + ")");
				} else {
					mCaixasDropDown.setLabel(mSelectedMailBox.getName());
				}
			} else if (mSelectedMailBox.getCode() == 2) {
				mCaixasDropDown.setLabel(mSelectedMailBox.getName());
			} else if (mSelectedMailBox.getCode() == 4) {
				if (mensagensOut.getMensagensPorLer() > 0) {
					mCaixasDropDown.setLabel(mSelectedMailBox.getName() + " (" + mensagensOut.getMensagensPorLer() + ")");
				} else {
					mCaixasDropDown.setLabel(mSelectedMailBox.getName());
				}
			}

			// pagination data
			mIsLastPage = mMensagensOut.isLastPageMensagens();

			// Cursors the server returns for the next page; loadMoreMensagens sends them back
			// unchanged.
			mPaginaSeguinteDB = mMensagensOut.getNextDbResult();
			mPaginaSeguinteAlertas = mMensagensOut.getNextNsAlerta();

			// From Honeycomb the footer is faded to alpha 0, otherwise made INVISIBLE; in both
			// cases the row keeps its space.
			if (mIsLastPage) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					LayoutUtils.setAlpha(mLoading, 0);
				} else {
					mLoading.setVisibility(View.INVISIBLE);
				}
			}

			// add listener
			mMensagensListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					if (!mIsLoadingMoreMensagens) {
						// With 21 items counting the footer, 8 visible and the first visible at
						// 12, 21 - 8 = 13 <= 12 + 1, so the next page is requested.
						if (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
							if (!mIsLastPage) {
								// has not loaded all items
								if (mMaxItems <= 0) {
									loadMoreMensagens();
								}

							}
						}
					}

				}

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}
			});

		}
	}

	/**
	 * Reloads the current mailbox from page 1, as done after archive, delete and popup close.
	 */
	private void loadMensagensTask() {
		loadMensagensTask(mSelectedMailBox);
	}

	/**
	 * Clears the adapter and resets paging to page 1 with zero cursors. It sets the loading flag
	 * first, so onScroll cannot start a page request while the first page is still in flight;
	 * loadMensagens clears it.
	 */
	private void loadMensagensTask(MailBox mailBox) {

		// disable buttons
		hideEditButtons();

		// reset listView
		mMensagensListView.setAdapter(null);

		// save new mailBox
		mSelectedMailBox = mailBox;

		// With an item cap the footer has been removed, so only uncapped lists fade it back in.
		if (mMaxItems <= 0) {
			LayoutUtils.setAlpha(mLoading, 1);
		}

		// reset pagination variables
		mPaginaAtual = 1;
		mPaginaSeguinteAlertas = 0;
		mPaginaSeguinteDB = 0;

		// disable more items
		mIsLoadingMoreMensagens = true;

		// Registered as mensagensTask; the callback removes that entry and passes a good response
		// to loadMensagens.
		ViewTaskManager.launchTask(
				GestorDedicadoViewModel.getMensagens(mSelectedMailBox.getCodeString(), mPaginaAtual, mPaginaSeguinteAlertas,
				mPaginaSeguinteDB, new ServerResponseListener() {

					@Override
					public void taskDone(GenericServerResponse result) {

						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.mensagensTask);

						if (result.getMessageResult().equals("")) {
							if (result.getOutResult() != null) {
								loadMensagens((MensagensOut) result.getOutResult());
							} else {
								showError(result);
							}
						} else {
							showError(result);
						}

					}
				}), ViewTaskManager.ViewTaskManagerEnum.mensagensTask);
	}

	/**
	 * Moves to the next page number and sends the stored cursors. On success it appends the rows
	 * to the existing adapter, stores the new cursors and clears the loading flag so the next
	 * scroll can ask again.
	 */
	private void loadMoreMensagens() {

		if (!mIsLastPage) {

			// load more items - do not load more items
			mIsLoadingMoreMensagens = true;

			// increase offset
			mPaginaAtual++;

			ViewTaskManager.launchTask(
					GestorDedicadoViewModel.getMensagens(mSelectedMailBox.getCodeString(), mPaginaAtual, mPaginaSeguinteAlertas,
					mPaginaSeguinteDB, new ServerResponseListener() {

						@Override
						public void taskDone(GenericServerResponse result) {

							if (result.getMessageResult().equals("")) {

								// The task entry is removed only in this branch.
								ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.mensagensTask);

								if (result.getOutResult() != null) {
									mListAdapter.addList(((MensagensOut) result.getOutResult()).getListaMensagens());

									// pagination data
									mIsLastPage = ((MensagensOut) result.getOutResult()).isLastPageMensagens();
									mPaginaSeguinteDB = ((MensagensOut) result.getOutResult()).getNextDbResult();
									mPaginaSeguinteAlertas = ((MensagensOut) result.getOutResult()).getNextNsAlerta();

									// load more items
									mIsLoadingMoreMensagens = false;

									if (mIsLastPage) {
										LayoutUtils.setAlpha(mLoading, 0);
									}
								} else {
									showError(result);
								}
							} else {
								showError(result);
							}
						}

					}), ViewTaskManager.ViewTaskManagerEnum.mensagensTask);

		} else {
			// do not load more items
			mIsLoadingMoreMensagens = false;
		}

	}

	/**
	 * Rebuilds the saved popup from its ViewState, picking the editor or the viewer by mPopupType.
	 */
	private void loadPopup() {

		if (mIsShowingPopup) {
			if (mPopupType == EDITMENSAGEM) {
				showNewEditMensagem(mPopupData);
			} else if (mPopupType == VIEWMENSAGEM) {
				showVerMensagem(mPopupData);
			}
		}
	}

	/**
	 * Only copies the fields; nothing is drawn until load() runs.
	 */
	@Override
	public void loadState(ViewState viewState) {

		PrivGestorCaixaCorreioViewState privGestorCaixaCorreioViewState = (PrivGestorCaixaCorreioViewState) viewState;

		mMensagensOut = privGestorCaixaCorreioViewState.getMensagensOut();
		mSelectedMailBox = privGestorCaixaCorreioViewState.getSelectedMailBox();

		mIsShowingPopup = privGestorCaixaCorreioViewState.isShowingPopup();
		mPopupType = privGestorCaixaCorreioViewState.getPopupType();
		mPopupData = privGestorCaixaCorreioViewState.getPopupData();

		mSelected = privGestorCaixaCorreioViewState.getSelected();
	}

	private void markAsReadMessage(MensagemSimples mensagem) {
	}

	/**
	 * Checked rows come from the adapter when one exists. The popup's own state is captured only
	 * while one is showing, and the show methods always set mPopupOnScreen at that point.
	 */
	@Override
	public ViewState saveState() {

		PrivGestorCaixaCorreioViewState viewState = new PrivGestorCaixaCorreioViewState();
		viewState.setMensagensOut(mMensagensOut);
		viewState.setSelectedMailBox(mSelectedMailBox);

		// saving data popups
		viewState.setShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);

		if (mListAdapter != null) {
			viewState.setSelected(mListAdapter.getSelectedMessages());
		}

		if (mIsShowingPopup) {
			viewState.setPopupData(mPopupOnScreen.saveState());
		}

		return viewState;
	}

	/**
	 * Set the width of the listView
	 * 
	 * @param width
	 *            - listView width
	 */
	public void setListWidth(int width) {
		// Changes the existing layout params in place, so the new width applies on the next layout
		// pass.
		mMensagensListView.getLayoutParams().width = width;
	}

	/**
	 * Set enables mailboxes
	 * 
	 * @param mailBoxesEnable
	 *            boolean
	 */
	public void setMailBoxesEnable(boolean mailBoxesEnable) {
		// Also decides whether the header with the mailbox dropdown is visible.
		mMailBoxesEnable = mailBoxesEnable;

		if (mailBoxesEnable) {
			findViewById(R.id.caixadecorreio_header_wrapper).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.caixadecorreio_header_wrapper).setVisibility(View.GONE);
		}
	}

	/**
	 * A positive cap removes the footer, and nothing here adds it back if the cap is later set to
	 * 0 or less.
	 */
	public void setMaxItems(int maxItems) {

		mMaxItems = maxItems;

		if (mListAdapter != null) {
			mListAdapter.setMaxItems(maxItems);
		}

		if (mMaxItems > 0) {
			mMensagensListView.removeFooterView(mLoading);
		}
	}

	/**
	 * Set parentViewGroup do the popup - use for stateRestoration
	 * 
	 * @param parent
	 *            - ViewGroup from parent
	 */
	public void setParentForPopup(ViewGroup parent) {
		// Every popup created afterwards is attached to this parent.
		mParentForPopup = parent;
	}

	/**
	 * Set the current mailbox
	 * 
	 * @param index
	 */
	public void setSelectedMailBox(int index) {
		// Takes a dropdown index, not a mailbox code; for example, index 2 selects code 3.
		mCaixasDropDown.setCurrentItem(index);
	}

	/**
	 * Delete is always enabled. Archive is enabled only for codes 0 and 1, and only when sending
	 * secure messages is active.
	 */
	private void showEditButtons() {
		// edit buttons
		LayoutUtils.setAlpha(mDelete, 1);
		mDelete.setOnClickListener(mOnDeleteClickListener);

		if (mSelectedMailBox.getCode() != 4
				&& mSelectedMailBox.getCode() != 2
				&& mSelectedMailBox.getCode() != 3
				&& SessionCache.isIndicadorEnvioMensagensSegurasActivo()) {
			LayoutUtils.setAlpha(mArchive, 1);
			mArchive.setOnClickListener(mOnArchiveClickListener);
		}

	}

	/**
	 * All failed responses are handed to GeneralUtils.handleResponse.
	 */
	private void showError(GenericServerResponse result) {
		GeneralUtils.handleResponse(result, getContext());
	}

	/**
	 * Opens the editor for a given message, or for null from the new-message button. Listeners are
	 * attached before show(), and the popup state is recorded after it.
	 */
	private void showNewEditMensagem(MensagemSimples mensagem, int type) {

		final NovaMensagemPopup novaMensagemPopup = new NovaMensagemPopup(getContext());

		novaMensagemPopup.setParentForPopup(mParentForPopup);
		novaMensagemPopup.setMensagem(mensagem, type);

		novaMensagemPopup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {

				// update popup state
				mIsShowingPopup = false;

				// After a save the dropdown moves to the fifth entry, code 4, instead of the
				// current mailbox being reloaded directly.
				if (auxSaved) {
					mCaixasDropDown.setCurrentItem(4); //por enviar
				} else {
					loadMensagensTask();
				}

				auxSaved = false;

			}

		});
		novaMensagemPopup.setOnNovaMensagemActionListener(new NovaMensagemPopup.OnNovaMensagemActionListener() {

			@Override
			public void saveMensagem() {
				auxSaved = true;
			}

			@Override
			public void sendMensagem() {
			}
		});

		novaMensagemPopup.show();

		// update popup state
		mIsShowingPopup = true;
		mPopupOnScreen = novaMensagemPopup;
		mPopupType = EDITMENSAGEM;
	}

	/**
	 * Editor rebuilt from saved popup state, with the same close and save handling as the
	 * message-based overload.
	 */
	private void showNewEditMensagem(ViewState viewState) {

		final NovaMensagemPopup novaMensagemPopup = new NovaMensagemPopup(getContext());

		novaMensagemPopup.setParentForPopup(mParentForPopup);
		novaMensagemPopup.loadState(viewState);

		novaMensagemPopup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {

				// update popup state
				mIsShowingPopup = false;

				if (auxSaved) {
					mCaixasDropDown.setCurrentItem(4); //por enviar
				} else {
					loadMensagensTask();
				}

				auxSaved = false;

			}

		});

		novaMensagemPopup.setOnNovaMensagemActionListener(new NovaMensagemPopup.OnNovaMensagemActionListener() {

			@Override
			public void saveMensagem() {
				auxSaved = true;
			}

			@Override
			public void sendMensagem() {
			}
		});

		novaMensagemPopup.show();
		// update popup state
		mIsShowingPopup = true;
		mPopupOnScreen = novaMensagemPopup;
		mPopupType = EDITMENSAGEM;
	}

	/**
	 * Opens the viewer for a row. On close it reloads only if isLida() was false for this message,
	 * so the unread counts refresh only when needed.
	 */
	private void showVerMensagem(final MensagemSimples mensagemSimples) {

		final VerMensagemPopup verMensagemPopup = new VerMensagemPopup(getContext());

		verMensagemPopup.setMensagem(mSelectedMailBox, mensagemSimples);
		verMensagemPopup.setParentForPopup(mParentForPopup);
		verMensagemPopup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {

				// update popup state
				mIsShowingPopup = false;
				// Checks the object captured when the popup opened, not a fresh copy from the
				// server.
				if (!mensagemSimples.isLida()) {
					loadMensagensTask();
				}

			}
		});
		verMensagemPopup.setOnMensagemAction(new VerMensagemPopup.OnMensagemAction() {

			@Override
			public void OnArchiveAction(MensagemSimples mensagem) {
				archiveMessage(mensagem);
			}

			@Override
			public void OnDeleteAction(MensagemSimples mensagem) {
				deleteMessage(mensagem);
			}

			@Override
			public void OnEditAction(Mensagem mensagem) {
				// Edit and reply each pass their own type value through editOrReplayMessage.
				editOrReplayMessage(mensagem, 2);
			}

			@Override
			public void OnReadAction(MensagemSimples mensagem) {
				markAsReadMessage(mensagem);
			}

			@Override
			public void OnReplayAction(Mensagem mensagem) {
				editOrReplayMessage(mensagem, 3);
			}
		});
		verMensagemPopup.show();

		// update popup state
		mIsShowingPopup = true;
		mPopupOnScreen = verMensagemPopup;

		mPopupType = VIEWMENSAGEM;
	}

	/**
	 * Viewer rebuilt from saved state. Here the captured message is not at hand, so closing always
	 * reloads the mailbox.
	 */
	private void showVerMensagem(ViewState viewState) {

		final VerMensagemPopup verMensagemPopup = new VerMensagemPopup(getContext());

		verMensagemPopup.loadState(viewState);
		verMensagemPopup.setParentForPopup(mParentForPopup);
		verMensagemPopup.setPopupListener(new PopupView.PopupListener() {

			@Override
			public void onClose() {

				// update popup state
				mIsShowingPopup = false;

				loadMensagensTask();

			}
		});
		verMensagemPopup.setOnMensagemAction(new VerMensagemPopup.OnMensagemAction() {

			@Override
			public void OnArchiveAction(MensagemSimples mensagem) {
				archiveMessage(mensagem);
			}

			@Override
			public void OnDeleteAction(MensagemSimples mensagem) {
				deleteMessage(mensagem);
			}

			@Override
			public void OnEditAction(Mensagem mensagem) {
				editOrReplayMessage(mensagem, 2);
			}

			@Override
			public void OnReadAction(MensagemSimples mensagem) {
				markAsReadMessage(mensagem);
			}

			@Override
			public void OnReplayAction(Mensagem mensagem) {
				editOrReplayMessage(mensagem, 3);
			}
		});
		verMensagemPopup.show();

		// update popup state
		mIsShowingPopup = true;
		mPopupOnScreen = verMensagemPopup;
		mPopupType = VIEWMENSAGEM;
	}

	/**
	 * The position indexes the adapter's message list. Rows in code 4 open the editor with type 2;
	 * rows in every other mailbox open the viewer.
	 */
	private MensagemListAdapter.OnItemAction mOnItemAction = new MensagemListAdapter.OnItemAction() {

		@Override
		public void onItemClicked(int position) {

			if (mSelectedMailBox.getCode() == 4) { // por
				// enviar
				showNewEditMensagem((MensagemSimples) mListAdapter.getMensagens().get(position), 2);
			} else {
				showVerMensagem((MensagemSimples) mListAdapter.getMensagens().get(position));
			}
		}

		// Unchecking a row leaves the buttons alone unless no checked rows remain.
		@Override
		public void onItemSelectedChanged(int position, boolean isChecked) {

			if (isChecked) {
				// enable buttons
				showEditButtons();
			} else if (mListAdapter.getSelectedMessages().size() == 0) {
				// disable buttons
				hideEditButtons();
			}
		}
	};

	/**
	 * Builds identifiers from every checked row and archives them in one request; with none
	 * checked, it shows an alert instead.
	 */
	private View.OnClickListener mOnArchiveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mListAdapter.getSelectedMessages() != null && mListAdapter.getSelectedMessages().size() > 0) {

				List<IdentificadorMensagem> identificadorMensagemList = new ArrayList<IdentificadorMensagem>();

				for (MensagemSimples mensagemSimples : mListAdapter.getSelectedMessages()) {

					IdentificadorMensagem identificadorMensagem = new IdentificadorMensagem();
					identificadorMensagem.setMensagemId(mensagemSimples.getMensagemId());
					identificadorMensagem.setNsAlerta(mensagemSimples.getNsAlerta());
					identificadorMensagem.setTipoMensagem(mensagemSimples.getTipoMensagem());

					identificadorMensagemList.add(identificadorMensagem);
				}

				archiveMessage(identificadorMensagemList);
			} else {
				AlertaPopup alertaPopup = new AlertaPopup(getContext());
				alertaPopup.setMessage(Literals.getLabel(getContext(), "app.gestor.seleccionemensagensarquivar"));
				alertaPopup.show();
			}
		}
	};

	/**
	 * Asks for confirmation first, with a singular or plural message, and warns when nothing is
	 * checked.
	 */
	private View.OnClickListener mOnDeleteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			if (mListAdapter.getSelectedMessages() != null && mListAdapter.getSelectedMessages().size() > 0) {

				final AlertaPopup alertaPopup = new AlertaPopup(getContext());

				if (mListAdapter.getSelectedMessages().size() == 1) {
					alertaPopup.setMessage(Literals.getLabel(getContext(), "msg.confirm.apagaruma"));
				} else {
					alertaPopup.setMessage(Literals.getLabel(getContext(), "msg.confirm.apagar"));
				}
				alertaPopup.setTitle(Literals.getLabel(getContext(), "msg.botao.apagar"));

				alertaPopup.setPositiveButton(Literals.getLabel(getContext(), "msg.botao.apagar"),
						new AlertaPopup.OnPositiveClick() {

							@Override
							public void OnPositiveClick() {

								// The checked rows are read when the positive button is pressed,
								// not when the dialog was opened.
								List<IdentificadorMensagem> identificadorMensagemList = new ArrayList<IdentificadorMensagem>();
								// delete selected mensagens
								for (MensagemSimples mensagemSimples : mListAdapter.getSelectedMessages()) {

									IdentificadorMensagem identificadorMensagem = new IdentificadorMensagem();
									identificadorMensagem.setMensagemId(mensagemSimples.getMensagemId());
									identificadorMensagem.setNsAlerta(mensagemSimples.getNsAlerta());
									identificadorMensagem.setTipoMensagem(mensagemSimples.getTipoMensagem());

									identificadorMensagemList.add(identificadorMensagem);
								}

								deleteMessage(identificadorMensagemList);

							}
						});
				// A null listener leaves the negative button with only the popup's default
				// behaviour.
				alertaPopup.setNegativeButton(Literals.getLabel(getContext(), "botao.voltar"), null);
				alertaPopup.show();
			} else {
				AlertaPopup alertaPopup = new AlertaPopup(getContext());

				alertaPopup.setMessage(Literals.getLabel(getContext(), "app.gestor.seleccionemensagensapagar"));
				alertaPopup.show();
			}
		}
	};

	/**
	 * Opens an empty editor with type 1.
	 */
	private View.OnClickListener mOnNewMessageClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			showNewEditMensagem(null, 1);
		}
	};
}
