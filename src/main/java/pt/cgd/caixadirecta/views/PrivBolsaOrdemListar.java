/*
 * Shows a searchable list of stock exchange orders for one account, with a drop-down each for
 * account, holder and order state, plus start and end date pickers. A fresh load first fetches the
 * order states and then the accounts with their holders. Picking an account fills the holder list,
 * and the first holder pick after that runs a search whose results rebuild the order list. The
 * selected dates are Date objects that the pickers change in place, so the bounds given to each
 * calendar follow the other picker. saveState and the view-state overload of Load write and read
 * the same fields so selections, results and an open order detail popup can be rebuilt.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ContasTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EstadosOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaOrdensBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaOrdensBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdemBolsaUnificada;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivBolsaOrdemListarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivBolsaOrdemLista;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccount;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccountsHolders;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownOrdemEstados;

/**
 * Bolsa Ordem Listar View
 */
public class PrivBolsaOrdemListar extends PrivHomeBaseView {


    /**
     * Popup type stored in mPopupType by openOrdem; the restore path matches it as case 1 to
     * reopen the order detail popup.
     */
    private static int DETALHE = 1;
    /**
     * Set to 72 by init.
     */
    protected int mViewType = 0;
    /**
     * Literal key for the screen title; initLayout applies it only when it is non-null and
     * non-empty.
     */
    protected String mLiteralId = null;
    /**
     * Layout holder for data inicio
     */
    protected RelativeLayout mHolderDataInicio;
    /**
     * Layout holder for data fim
     */
    protected RelativeLayout mHolderDataFim;
    /**
     * Text view containing the data inicio
     */
    protected CGDTextView mDataInicioPicker;
    /**
     * Text view containing the data fim
     */
    protected CGDTextView mDataFimPicker;
    /**
     * DropDownBox for the account picker
     */
    protected DropDownBox mAccountPicker;
    /**
     * The account holder picker
     */
    protected PrivHomeDropDownAccountsHolders mAccountHolderPicker;
    /**
     * Ordem estados picker
     */
    protected PrivHomeDropDownOrdemEstados mOrdemEstadosPicker;
    /**
     * Lista de ordem
     */
    protected PlaceholderLayout mOrdemLista;
    /**
     * Data inicio selected
     */
    protected Date mDataInicioSelected;
    /**
     * Data fim selected
     */
    protected Date mDataFimSelected;
    /**
     * Hold account holders list
     */
    protected List<ContaTitulares> mAccountHolderList;
    /***
     * Ordem estados list
     */
    protected List<GenericKeyValueItem> mOrdemEstadoList;
    /***
     * Ordem estados code list
     */
    protected List<GenericKeyValueItem> mOrdemEstadoCodigoList;
    /**
     * Selected account
     */
    protected Conta mSelectedAccount;
    /**
     * Lista de ordens
     */
    protected List<OrdemBolsaUnificada> mOrdemList;
    /**
     * Context
     */
    protected Context mContext;
    /**
     * Accounts taken from mAccountHolderList in the same order, one per ContaTitulares, and handed
     * to the account drop-down.
     */
    protected List<Conta> mAccountList;
    protected int mCurrentStep = 1;
    /**
     * Returned by getViewPagerHeight; no shown code changes it from -1.
     */
    protected int mViewPagerMaxHeight = -1;
    /**
     * Flag to indicate force pesquisa
     */
    private boolean mPesquisaForce = false;
    /***
     * The view state
     */
    private PrivBolsaOrdemListarViewState mViewState;
    /**
     * Open popup, kept so saveState can also save its own state; onClose sets it back to null.
     */
    private Restorable mPopupOnScreen;
    /**
     * True from openOrdem until the popup closes; on restore it decides whether the popup is
     * reopened.
     */
    private boolean mIsShowingPopup;
    protected boolean mInitialized = false;
    private int mPopupType;
    /**
     * Order shown in the open popup, saved so the same order can be passed back to openOrdem on
     * restore.
     */
    private OrdemBolsaUnificada mOrdemListSelected;

    /**
     * Complex constructor
     * @param context
     * context
     * @param attrs
     * attrs
     * @param defStyle
     * defStyle
     */
    public PrivBolsaOrdemListar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Stored before init so the loading, task and popup calls that follow use this context.
        mContext = context;
        init();
    }

    /**
     * Simple constructor
     * @param context
     * context
     */
    public PrivBolsaOrdemListar(final Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Complex constructor
     * @param context
     * context
     * @param attrs
     * attrs
     */
    public PrivBolsaOrdemListar(final Context context, final AttributeSet attrs) {
        // All three constructors end the same way: store the context, then init.
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Initialize the view type, literal, layout and id
     */
    protected void init() {
        // init only sets identifiers and the layout id; data loading starts later, from Load.
        mViewType = 72;
        mLiteralId = "bolsa.ordem.lista.titulo";
        mLayoutId = R.layout.view_priv_bolsa_ordem_listar;
        mViewId = PrivateHomeActivity.PACKAGE + "." + PrivBolsaOrdemListar.class
                .getSimpleName();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void Load(final PrivHomeBaseViewListener listener) {
        // A fresh load with no saved state starts the remote chain in initialize.
        super.Load(listener);
        /**
         * Handle initialization
         */
        initialize();
    }

    /**
     * Load
     *
     * @param listener
     * listener
     * @param viewState
     * view state
     */
    @Override
    public void Load(final PrivHomeBaseViewListener listener, final ViewState viewState) {
        super.Load(listener, viewState);
        // Only a state of this view's own type is restored; any other state, or null, leaves the
        // view with no data and no remote load started.
        if (viewState != null && viewState instanceof PrivBolsaOrdemListarViewState) {
            PrivBolsaOrdemListarViewState mViewState = (PrivBolsaOrdemListarViewState) viewState;
            initialize(mViewState);
        }
    }

    @Override
    public ViewState saveState() {
        // Every field written here is read back by initialize(viewState); a new field that must
        // survive has to be added in both places.
        final PrivBolsaOrdemListarViewState viewState = new PrivBolsaOrdemListarViewState();
        viewState.setAccountList(mAccountList);
        viewState.setSelectedAccount(mSelectedAccount);
        viewState.setAccountHolderList(mAccountHolderList);
        // Both picker states are saved, so initLayout must have already found the pickers or these
        // calls fail.
        viewState.setAccountHolderPicker(mAccountHolderPicker.saveState());
        viewState.setOrdemEstadosPicker(mOrdemEstadosPicker.saveState());
        viewState.setDataInicio(mDataInicioSelected);
        viewState.setDataFim(mDataFimSelected);
        viewState.setOrdemLista(mOrdemList);
        viewState.setIsShowingPopup(mIsShowingPopup);
        viewState.setPopupType(mPopupType);
        viewState.setPopupOnScreen(mPopupOnScreen);
        viewState.setOrdemListaSelected(mOrdemListSelected);
        viewState.setOrdemCodigoLista(mOrdemEstadoCodigoList);

        // The popup's own state is saved only while a popup is open; onClose clears
        // mPopupOnScreen, so a closed popup adds nothing.
        if (mPopupOnScreen != null) {
            viewState.setPopUpViewState(mPopupOnScreen.saveState());
        }

        return viewState;
    }

    /**
     * Initialize
     */
    private void initialize() {
        // The accounts load starts from the order-states callback, so this one call starts both;
        // initializeCalendario runs at once and does not wait for them.
        loadEstadosOrdem();
        initializeCalendario();
    }

    /**
     * Sets the default dates, 15 days before now and now, only when no date is already held, so
     * dates restored from a saved state are kept. For example, on the 20th the start date becomes
     * the 5th.
     */
    private void initializeCalendario() {
        Calendar cSel = Calendar.getInstance();
        cSel.setTime(new Date());
        cSel.add(Calendar.DATE, -15);
        mDataInicioSelected = mDataInicioSelected != null ? mDataInicioSelected : cSel.getTime();
        mDataFimSelected = mDataFimSelected != null ? mDataFimSelected : Calendar
                .getInstance()
                .getTime();

        // The lower bound for the start picker is one year and one day before now.
        Calendar cMin = Calendar.getInstance();
        cMin.setTime(cMin.getTime());
        cMin.add(Calendar.YEAR, -1);
        cMin.add(Calendar.DATE, -1);
        Date minDate = cMin.getTime();

        Calendar cMax = Calendar.getInstance();
        Date maxDate = cMax.getTime();

        // The start picker's upper bound and the end picker's lower bound are the same Date
        // objects the other picker changes in place, so each calendar limit follows the other
        // picker's current date when the calendar is next shown.
        setDataInfo(mDataInicioPicker, mDataInicioSelected, mDataInicioSelected, minDate, mDataFimSelected);
        setDataInfo(mDataFimPicker, mDataFimSelected, mDataFimSelected, mDataInicioSelected, maxDate);
    }


    /**
     * Initialize the view
     *
     * @param viewState
     * view state
     */
    private void initialize(final PrivBolsaOrdemListarViewState viewState) {

        /**
         * Restore the ordem estados selection index
         */
        mOrdemEstadosPicker.setIndexSelected(viewState.getOrdemEstadosPicker().getSelectedIndex());

        // Saved accounts are reused so no remote call is needed when an account was selected.
        mAccountList = viewState.getAccountList();
        mSelectedAccount = viewState.getSelectedAccount();
        mAccountHolderList = viewState.getAccountHolderList();

        // With a saved account the drop-down is refilled locally; without one, the accounts are
        // fetched again for the session's selected account key, or for an empty key when there is
        // none.
        if (mSelectedAccount != null) {
            ((PrivHomeDropDownAccount) mAccountPicker).setAccountList(mAccountList, mSelectedAccount.getKey(), null);
        } else {
            initializeNormalAccountsList(SessionCache.getSelectedAccountChave() != null ? SessionCache.getSelectedAccountChave() : "");
        }
        ((PrivHomeDropDownAccount) mAccountPicker).setDropDownAccountListener(getDropDownAccountListener());

        // Each picker is restored only when its saved state exists, and gets the same listener as
        // on a fresh load.
        if (viewState.getAccountHolderPicker() != null) {
            /**
             * Restore the account holder picker view state
             */
            mAccountHolderPicker.restoreViewState(viewState.getAccountHolderPicker(), getDropDownAccountHolderListener());
        }
        if (viewState.getOrdemEstadosPicker() != null) {
            /**
             * Restore the ordem estados picker view state
             */
            mOrdemEstadosPicker.restoreViewState(viewState.getOrdemEstadosPicker(), getDropDownOrdemEstadoListener());
        }
        // The state list is read back from the restored picker, not from the view state.
        mOrdemEstadoList = mOrdemEstadosPicker.getItemList();
        mOrdemEstadoCodigoList = viewState.getOrdemCodigoLista();
        // Saved dates are copied in before initializeCalendario, which keeps non-null dates and
        // only fills in missing ones.
        if (viewState.getDataInicio() != null) {
            mDataInicioSelected = viewState.getDataInicio();
        }
        if (viewState.getDataFim() != null) {
            mDataFimSelected = viewState.getDataFim();
        }

        initializeCalendario();

        // Saved search results are shown again without a new search.
        if (viewState.getOrdemLista() != null) {
            mOrdemList = viewState.getOrdemLista();
            setOrdemLista();
        }

        /**
        * Handle show popup
        */
        mIsShowingPopup = viewState.isShowingPopup();
        // Only popup type 1, the DETALHE value, is reopened; any other type is ignored even when
        // mIsShowingPopup is true.
        mPopupType = viewState.getPopupType();
        mPopupOnScreen = viewState.getPopupOnScreen();

        if (mIsShowingPopup) {
            switch (mPopupType) {
                case 1:
                    openOrdem(viewState.getPopUpViewState(), viewState.getOrdemListaSelected());
                break;
            }
        }
    }


    /**
     * Load the accounts and their holders
     */
    protected void initializeNormalAccountsList(final String accountKey) {
        /**
         * Show loading
         */
        LayoutUtils.showLoading(mContext);


        // On a non-empty result this method does not hide the loading indicator; it is hidden
        // later by holderPicked or by the search callback.
        ViewTaskManager.launchTask(
                BolsaViewModel.getContasTitulares(accountKey, new ServerResponseListener() {

                    @Override
                    public void taskDone(final GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getAccountsTask);
                        // A null result leaves the current lists unchanged.
                        ContasTitularesOut resultOut = (ContasTitularesOut) GeneralUtils.handleResponse(result,
                                getContext());
                        if (resultOut != null) {
                            mAccountHolderList = resultOut.getListaContaTitulares();
                            mAccountList = new ArrayList<>();
                            for (ContaTitulares ct : mAccountHolderList) {
                                mAccountList.add(ct.getConta());
                                Titular titularTodos = new Titular();
                                titularTodos.setCodigo("0");
                                titularTodos.setNome("Todos");
                                ct.getListaTitulares().add(0, titularTodos);
                            }
                            // When no accounts come back, the user is sent back home with a
                            // message and loading is hidden here.
                            if ((mAccountList != null) && (mAccountList.size() > 0)) {
                                ((PrivHomeDropDownAccount) mAccountPicker)
                                        .setAccountList(mAccountList, getDropDownAccountListener());

                            } else {
                                backToHome(Literals.getLabel(getContext(), "generalMessages.noAccountsAvailableOperationMsg"));
                                LayoutUtils.hideLoading(mContext);
                            }

                        }
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.BolsaAccountsHoldersTask);
    }

    /**
     * Load estados ordem
     */
    protected void loadEstadosOrdem() {
        /**
         * Show loading
         */
        LayoutUtils.showLoading(mContext);

        // The task is removed from the manager when its callback runs.
        ViewTaskManager.launchTask(
                BolsaViewModel.getOrdemEstados(new ServerResponseListener() {

                    @Override
                    public void taskDone(final GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemEstados);
                        EstadosOrdemOut resultOut = (EstadosOrdemOut) GeneralUtils.handleResponse(result, mContext);
                        if (resultOut != null) {
                            mOrdemEstadoList = resultOut.getListaEstadosOrdem();
                            mOrdemEstadoCodigoList = resultOut.getListaEstadosCodigos();
                            // The order states fill their drop-down before the accounts are
                            // requested, so the state picker has items by the time a search can
                            // run.
                            setOrdemEstadosInfo();
                            // Falls back to an empty key when the session has no selected account.
                            String s = SessionCache.getSelectedAccountChave() != null ?  SessionCache.getSelectedAccountChave() : "";
                            initializeNormalAccountsList(s);
                        }
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemEstados);


    }

    /**
     * Load holders info according to the selected account
     */
    protected void loadHoldersInfo() {

        // Holder data comes from mAccountHolderList, already loaded, so no remote call is made
        // here.
        setAccountHoldersInfo();
    }

    /**
     * Make a new pesquisa
     */
    protected void loadPesquisa() {
        // Cleared first, so holder picks after this only hide loading until another account is
        // picked.
        mPesquisaForce = false;
        LayoutUtils.showLoading(mContext);

        ListaOrdensBolsaIn in = new ListaOrdensBolsaIn();
        // Needs a selected account and an item selected in both the holder and state pickers; with
        // any of them missing these calls fail.
        in.setConta(mSelectedAccount.getKey());
        in.setTitularCode(Long.valueOf(mAccountHolderPicker.getItemSelected().getCodigo()));
        in.setCodigoEstadoOrdem(mOrdemEstadosPicker.getItemSelected().getItemKey());
        // Dates are sent, formatted with the session's service date format, only while their
        // holders are visible; the "PRE" state hides them, so that search sends null for both.
        in.setDataInicio(mHolderDataInicio.getVisibility() == View.VISIBLE ? SessionCache.getServiceDateFormat().format(mDataInicioSelected) : null);
        in.setDataFim(mHolderDataFim.getVisibility() == View.VISIBLE ? SessionCache.getServiceDateFormat().format(mDataFimSelected) : null);
        ViewTaskManager.launchTask(
                BolsaViewModel.getOrdemPesquisar(in, new ServerResponseListener() {

                    @Override
                    public void taskDone(final GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemPesquisar);
                        /**
                         * Hide loading
                         */
                        LayoutUtils.hideLoading(mContext);

                        ListaOrdensBolsaOut resultOut = (ListaOrdensBolsaOut) GeneralUtils.handleResponse(result, mContext);
                        if (resultOut != null) {
                            // Replaces the held results only on a usable response; otherwise the
                            // previous list stays on screen.
                            mOrdemList = resultOut.getListaOrdensBolsa();
                            setOrdemLista();
                        }
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.BolsaOrdemPesquisar);
    }

    /**
     * Select account
     *
     * @param account
     * account
     */
    protected void selectAccount(final Conta account) {
        // Only stores the account; the holder list is refreshed by the caller through
        // loadHoldersInfo.
        mSelectedAccount = account;

    }

    /**
     * Set the account holders info
     */
    protected void setAccountHoldersInfo() {
        // Finds the holder list for the selected account by key; if no entry matches, the holder
        // picker is left as it was.
        for (ContaTitulares contaTitular : mAccountHolderList) {
            if (contaTitular.getConta().getKey().equals(mSelectedAccount.getKey())) {
                mAccountHolderPicker.setList(
                        contaTitular.getListaTitulares(),
                        1,
                        true,
                        getDropDownAccountHolderListener());
            }
        }
    }

    /**
     * Listener for the account picker
     *
     * @return DropDownAccountListener
     */
    protected PrivHomeDropDownAccount.DropDownAccountListener getDropDownAccountListener() {
        return new PrivHomeDropDownAccount.DropDownAccountListener() {

            @Override
            public void accountPicked(final Conta account) {
                selectAccount(account);
                // Marks the next holder pick as one that must start a search.
                mPesquisaForce = true;
                loadHoldersInfo();
            }
        };
    }

    /**
     * Listener to the account holder propdown
     *
     * @return DropDownHolderListener
     */
    protected PrivHomeDropDownAccountsHolders.DropDownHolderListener getDropDownAccountHolderListener() {
        return new PrivHomeDropDownAccountsHolders.DropDownHolderListener() {
            @Override
            public void holderPicked(final Titular pickedHolder) {
                // Se forcar pesquisa entao faz a chamada se nao hide loading
                if (mPesquisaForce) {
                    loadPesquisa();
                } else {
                    LayoutUtils.hideLoading(mContext);
                }
            }
        };
    }


    /**
     * Set the ordem estados info
     */
    protected void setOrdemEstadosInfo() {
        // Passes -1 as the index here, where the holder list passes 1.
        mOrdemEstadosPicker.setList(mOrdemEstadoList, -1, true, getDropDownOrdemEstadoListener());
    }


    /**
     * Listener to the ordem estado picker
     *
     * @return DropDownOrdemEstadoListener
     */
    protected PrivHomeDropDownOrdemEstados.DropDownOrdemEstadoListener getDropDownOrdemEstadoListener() {
        return new PrivHomeDropDownOrdemEstados.DropDownOrdemEstadoListener() {
            @Override
            public void ordemEstadoPicked(final GenericKeyValueItem pickedOrdemEstado) {
            //Tendo em conta a opção escolhida, mostrar ou não a data de inicio e de fim
                mHolderDataInicio.setVisibility(pickedOrdemEstado.getItemKey().equals("PRE") ? View.GONE : View.VISIBLE);
                mHolderDataFim.setVisibility(!pickedOrdemEstado.getItemKey().equals("PRE") ?
                        View.VISIBLE
                        : View.GONE);
            }
        };
    }

    /**
     * Prepere data info
     *
     * @param mDataPicker picker
     * @param mDataSelected data
     */
    protected void setDataInfo(final CGDTextView mDataPicker, final Date mDataSelected, final Date data, final Date dataMin, final Date dataMax) {
        // The click listener keeps the same Date reference, so each opening of the calendar starts
        // from the date picked last.
        mDataPicker.setOnClickListener(new View.OnClickListener() {
            /**
             * On click method
             * @param view view
             */
            @Override
            public void onClick(final View view) {
                int[] locationOnScreen = LayoutUtils.getLocationOnScreen(view);
                showCalendar(
                        locationOnScreen[0] + view.getMeasuredWidth() / 2,
                        locationOnScreen[1],
                        mDataPicker,
                        mDataSelected,
                        mDataSelected,
                        dataMin,
                        dataMax);
            }
        });
        // The data argument is used only for this first display; the stored date is set to it.
        setCurrentDate(mDataPicker, mDataSelected, data);
    }


    /**
     * Display the calendar
     * @param x
     * x
     * @param y
     * y
     * @param dataDefault
     * default date
     * @return the calendar
     */
    private CalendarioPopupView showCalendar(
            final int x, final int y, final CGDTextView mDataPicker, final Date mDataSelected, final Date dataDefault, final Date dataMin, final Date dataMax) {
        // A tablet gets the base calendar popup and a smartphone gets the smartphone one.
        CalendarioPopupView calendario;
        final Context context = mRootView.getContext();
        if (LayoutUtils.isTablet(context)) {
            calendario = new CalendarioPopupView(context);
        } else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }
        // Dates before dataMin and after dataMax are disabled, read at the moment the calendar
        // opens.
        calendario.getCalendarObject().setDisabledDateBefore(dataMin);
        calendario.getCalendarObject().setDisabledDateAfter(dataMax);
        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(final long date) {
                // The chosen date is written into the shared Date object, which also moves the
                // other picker's bound.
                setCurrentDate(mDataPicker, mDataSelected, new Date(date));
            }
        });
        // The calendar is set to one day before the default date; a default of the 10th sets it to
        // the 9th.
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date(dataDefault.getTime()));
        calendar.add(Calendar.DATE, -1);
        calendario.getCalendarObject().setDate(calendar.getTime().getTime());
        // The popup is placed at the x, y given by the caller, which is the horizontal centre and
        // top of the tapped field.
        calendario.show(mRootView, x, y);
        return calendario;
    }

    /**
     * Set the current date into the date picker
     * @param mDataPicker data picker
     * @param mDataSelected data selected
     * @param date the date
     */
    private void setCurrentDate(final CGDTextView mDataPicker, final Date mDataSelected, final Date date) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        mDataPicker.setText(GeneralUtils.getDateString(calendar));
        // Changes the given Date in place instead of replacing it, which is how the selected
        // field, the click listeners and the other picker's bound all see the new date. The Date
        // must be non-null; initializeCalendario makes sure of that before any picker is set up.
        mDataSelected.setTime(date.getTime());
    }

    /**
     * Set the lista de ordens
     */
    private void setOrdemLista() {
        mOrdemLista = (PlaceholderLayout) mRootView.findViewById(R.id.ordem_lista);
        // A new list widget is built on each call and the old views are removed first, so results
        // never pile up.
        PrivBolsaOrdemLista bal = new PrivBolsaOrdemLista(mContext, mRootView, this);
        bal.setLista(mOrdemList);

        mOrdemLista.removeAllViews();
        mOrdemLista.addView(bal.getView());
    }

    @Override
    protected void initLayout(Context context) {
        super.initLayout(context);
        // The title is set only when a literal id exists.
        if (mLiteralId != null && !mLiteralId.equals("")) {
            CGDTextView title = (CGDTextView) findViewById(R.id.operations_main_title);
            title.setLiteral(mLiteralId);
        }
        mAccountPicker = (DropDownBox) mRootView.findViewById(R.id.account_picker);
        mAccountHolderPicker = (PrivHomeDropDownAccountsHolders) mRootView.findViewById(R.id.account_holder_picker);
        mOrdemEstadosPicker = (PrivHomeDropDownOrdemEstados) mRootView.findViewById(R.id.estado_picker);
        // The search button always runs a search, whatever the state of mPesquisaForce.
        mRootView.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                loadPesquisa();
            }
        });
        mDataInicioPicker = (CGDTextView) mRootView.findViewById(R.id.inicio_data);
        mDataFimPicker = (CGDTextView) mRootView.findViewById(R.id.fim_data);
        mHolderDataInicio = (RelativeLayout) mRootView.findViewById(R.id.inicio_data_holder);
        mHolderDataFim = (RelativeLayout) mRootView.findViewById(R.id.fim_data_holder);

        // On tablets the two picker columns share the width left after both side paddings. For
        // example, a 1280 window with padding 20 gives 1240, so the account column and search
        // button each get 620 - 10 = 610, the state column 609 and the empty column 20.
        if (LayoutUtils.isTablet(mContext)) {
            ((LinearLayout) findViewById(R.id.transactions_step1_container)).setOrientation(LinearLayout.HORIZONTAL);
            int screenWidth =
                    (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));
            findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width =
                    screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2;
            findViewById(R.id.transactions_step1_ordem_picker_container).getLayoutParams().width =
                    screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2 - 1;

            findViewById(R.id.empty_column).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
            findViewById(R.id.search_button).getLayoutParams().width =
                    screenWidth / 2 - (int) mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2;
        } else {
            Log.d(getClass().getName(), "Method initLayout ---> else with empty body");
        }
    }

    public void openOrdem(ViewState viewState, OrdemBolsaUnificada ordem) {
        // The state code list is passed in so the popup has it; on restore it comes from the saved
        // state.
        final PrivBolsaOrdem ordemPopup = new PrivBolsaOrdem(mContext, ordem, mOrdemEstadoCodigoList);
        ordemPopup.setParentForPopup(this);
        ordemPopup.setPopupListener(new PopupView.PopupListener() {
            @Override
            public void onClose() {
                // Closing clears the tracking fields, so a later saveState records no popup.
                mIsShowingPopup = false;
                mPopupOnScreen = null;
                mOrdemListSelected = null;
            }
        });
        ordemPopup.show();
        // The saved popup state is loaded after show; on a fresh open it is null.
        ordemPopup.loadState(viewState);
        mIsShowingPopup = true;
        mPopupOnScreen = ordemPopup;
        // These fields are set after show so saveState can rebuild the same popup later.
        mPopupType = DETALHE;
        mOrdemListSelected = ordem;
    }

    public int getViewPagerHeight()
    {
        // Stays -1 unless another part of the program changes the field.
        return mViewPagerMaxHeight;
    }
}
