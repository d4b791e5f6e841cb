/*
 * Shows a capped list of mailbox messages inside a vertical scroll view, and opens popups to read,
 * reply to, edit, archive or delete them. load() takes one of two paths: with a MensagensPastaOut
 * restored by loadState, it rebuilds the rows and reopens any saved popup; without one, it clears
 * the list and asks the server for the folder. The server callback feeds loadMensagens, which
 * keeps the response so saveState can write it out. Archive and delete send a one-item identifier
 * list to the server and, on success, fetch the folder again. mIsShowingPopup, mPopupType and
 * mPopupOnScreen are set together whenever a popup opens, and saveState writes them out.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.IdentificadorMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Mensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensPastaOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.MailBox;
import pt.cgd.caixadirecta.popups.NovaMensagemPopup;
import pt.cgd.caixadirecta.popups.VerMensagemPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivHomeCaixaCorreioViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Restorable lets a host save the loaded messages and the open popup, then restore them by calling
 * loadState followed by load().
 */
public class PrivHomeCaixaCorreio extends ScrollView implements Restorable
{
    /**
     * Always this view itself; set in initLayout.
     */
    private ScrollView            mThisView                 = null;
    /**
     * The single vertical child of the scroll view. Every message row is added here, and only
     * loadMensagensTask clears it.
     */
    private LinearLayout          mContainer                = null;
    private LayoutInflater        mInflater                 = null;
    /**
     * Formats messages dated on the session's current day, giving hours and minutes.
     */
    private SimpleDateFormat      dateFormatTime;
    /**
     * Formats messages dated on any other day, giving day-month-year.
     */
    private SimpleDateFormat      dateFormatDate;
    /**
     * Passed to every popup as its parent; stays null until setParentForPopup is called.
     */
    private ViewGroup             mParentForPopup           = null;
    /**
     * True from a popup's show() until its onClose listener runs. It decides whether saveState
     * stores popup data and whether load() reopens a popup.
     */
    private boolean               mIsShowingPopup           = false;
    /**
     * The popup opened most recently; saveState asks it for its own state.
     */
    private Restorable            mPopupOnScreen            = null;
    /**
     * Popup kinds stored in mPopupType. An int field starts at 0, so an unset type reads as
     * VIEWMENSAGEM.
     */
    private static int            VIEWMENSAGEM              = 0;
    private static int            EDITMENSAGEM              = 1;
    private int                   mPopupType;
    /**
     * Upper bound on the rows drawn. It starts at 0, so no rows appear until setMaxItems gives a
     * positive value.
     */
    private int                   mMaxItems;
    /**
     * Saved popup state taken from loadState; loadPopup hands it to the ViewState overloads of the
     * show methods.
     */
    private ViewState             mPopupData;
    /**
     * The last folder response shown. When it is non-null, load() skips the server call.
     */
    private MensagensPastaOut     mMensagensPastaOut        = null;

    public PrivHomeCaixaCorreio(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init();
    }

    public PrivHomeCaixaCorreio(Context context)
    {
        super(context);
        this.init();
    }

    private void init()
    {
        this.initLayout();
    }

    /**
     * Entry point after construction or after loadState. With restored data, rows are rebuilt from
     * memory and the saved popup is reopened; without it, a fresh request is made and no popup is
     * restored.
     */
    public void load()
    {
        if (this.mMensagensPastaOut != null)
        {
            this.loadMensagens(this.mMensagensPastaOut);
            this.loadPopup();
        }
        else
           this.loadMensagensTask();
    }

    private void initLayout()
    {
        this.mThisView = this;

        // Fill viewport stretches the container to the scroll view's height when the rows are
        // shorter than the screen.
        this.mThisView.setFillViewport(true);
        this.mContainer = new LinearLayout(this.getContext());
        this.mContainer.setOrientation(LinearLayout.VERTICAL);
        this.mThisView.addView(this.mContainer);
        // The container has layout params only after addView, so these size overrides must come
        // after it.
        this.mContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        this.mContainer.getLayoutParams().height = LayoutParams.MATCH_PARENT;

        this.mInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        dateFormatTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        dateFormatDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    }

    /**
     * Runs only from load() when data was restored. mPopupData comes from loadState, so it is null
     * if no state was loaded.
     */
    private void loadPopup()
    {
        if (this.mIsShowingPopup)
        {
            if (this.mPopupType == EDITMENSAGEM)
                this.showNewEditMensagem(this.mPopupData);
            else if (mPopupType == VIEWMENSAGEM)
                this.showVerMensagem(this.mPopupData);
        }
    }

    /**
     * Existing rows are cleared before the request, so the list is empty until the callback fills
     * it. The task is registered under mensagensTask.
     */
    private void loadMensagensTask()
    {
        this.mContainer.removeAllViews();

        // The result counts as success only when its message text is empty and it carries an
        // output object. Either failure goes to showError and leaves the list empty.
        ViewTaskManager.launchTask(GestorDedicadoViewModel.getMensagensPasta("RC", 1, 0L, 0, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                if (result.getMessageResult().equals(""))
                {
                    if (result.getOutResult() != null)
                        PrivHomeCaixaCorreio.this.loadMensagens((MensagensPastaOut) result.getOutResult());
                    else
                        PrivHomeCaixaCorreio.this.showError(result);
                }
                else
                    PrivHomeCaixaCorreio.this.showError(result);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.mensagensTask);
    }

    /**
     * Appends one inflated row per message, up to mMaxItems, without clearing the container first.
     * It relies on the container being empty, as it is after construction or after
     * loadMensagensTask. A null message list still stores the response but adds no rows.
     */
    private void loadMensagens(MensagensPastaOut mensagensPastaOut)
    {
        this.mMensagensPastaOut = mensagensPastaOut;
        
        if(mensagensPastaOut.getListaMensagens() != null)
        {
            List<MensagemSimples> mensagensList = mensagensPastaOut.getListaMensagens();
    
            int addedMessages = 0;
            // addedMessages rises with i, so the loop stops at the smaller of mMaxItems and the
            // list size. With mMaxItems 5 and 8 messages, rows 0 to 4 are drawn; with 3 messages,
            // all 3 are drawn.
            for(int i = 0;addedMessages < mMaxItems && i < mensagensList.size();++i)
            {
                addedMessages++;
                View view = this.mInflater.inflate(R.layout.layout_privgestor_lista_mensagens, null, false);
    
                CheckBox checkbox = (CheckBox) view.findViewById(R.id.mensagem_checkbox);
                TextView assunto = (TextView) view.findViewById(R.id.mensagem_assunto);
                CGDTextView from = (CGDTextView) view.findViewById(R.id.mensagem_from);
                TextView date = (TextView) view.findViewById(R.id.mensagem_date);
                Button button = (Button) view.findViewById(R.id.mensagem_button);
                // This list offers no selection, so each row's checkbox is hidden.
                checkbox.setVisibility(View.GONE);
                // Declared final so the click listener below captures this row's message.
                final MensagemSimples mensagem = mensagensList.get(i);
                assunto.setText(mensagem.getAssunto());
                from.setText(mensagem.getRecipiente());
    
                button.setOnClickListener(null);
    
                // Without a date, the date field keeps whatever text the inflated layout gives it.
                if (mensagem.getData() != null)
                {
                    SimpleDateFormat dateFormat;
                    
                    GregorianCalendar messageDate    = new GregorianCalendar();
                    GregorianCalendar todayDate      = new GregorianCalendar();
    
                    messageDate.setTime(mensagem.getData());
                    todayDate.setTime(SessionCache.getCurrentDate());
    
                    // Both the day of year and the year must match. A message from the same day
                    // number one year earlier falls back to the full date.
                    if(messageDate.get(Calendar.DAY_OF_YEAR) == todayDate.get(Calendar.DAY_OF_YEAR) &&
                       messageDate.get(Calendar.YEAR)        == todayDate.get(Calendar.YEAR))
                        dateFormat = this.dateFormatTime;
                    else
                        dateFormat = this.dateFormatDate;
    
                    date.setText(dateFormat.format(mensagem.getData()));
                }
    
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        PrivHomeCaixaCorreio.this.showVerMensagem(mensagem);
                    }
                });
    
                // Read messages get the regular font and the subject colour on the date. Unread
                // ones get the bold font and the date colour.
                if (mensagem.isLida())
                {
                    from.setFont("HelveticaNeueLTStd-Roman.otf");
                    date.setTextColor(this.getContext().getResources().getColor(R.color.privgestor_lista_mensagem_assunto));
                }
                else
                {
                    from.setFont("HelveticaNeueLTStd-Bd.otf");
                    date.setTextColor(this.getContext().getResources().getColor(R.color.privgestor_lista_mensagem_data));
                }
    
                this.mContainer.addView(view);
            }
        }
    }

    /**
     * Opens the reading popup for a list row and routes each popup action back to this class.
     * Reply passes type 3 and edit passes type 2 to the compose popup; archive and delete go to
     * the server methods below.
     */
    private void showVerMensagem(MensagemSimples mensagemSimples)
    {
        VerMensagemPopup verMensagemPopup = new VerMensagemPopup(this.getContext());

        verMensagemPopup.setMensagem(new MailBox(0, null), mensagemSimples);
        verMensagemPopup.setParentForPopup(this.mParentForPopup);
        verMensagemPopup.setPopupListener(new PopupView.PopupListener()
        {
            @Override
            public void onClose()
            {
                // The flag is cleared first so saveState no longer stores the closed popup. The
                // list is then fetched again from the server.
                PrivHomeCaixaCorreio.this.mIsShowingPopup = false;
                PrivHomeCaixaCorreio.this.loadMensagensTask();
            }
        });
        verMensagemPopup.setOnMensagemAction(new VerMensagemPopup.OnMensagemAction()
        {
            @Override
            public void OnReplayAction(Mensagem mensagem)
            {
                PrivHomeCaixaCorreio.this.editOrReplayMessage(mensagem, 3);
            }

            @Override
            public void OnReadAction(MensagemSimples mensagem)
            {
                PrivHomeCaixaCorreio.this.markAsReadMessage(mensagem);
            }

            @Override
            public void OnEditAction(Mensagem mensagem)
            {
                PrivHomeCaixaCorreio.this.editOrReplayMessage(mensagem, 2);
            }

            @Override
            public void OnDeleteAction(MensagemSimples mensagem)
            {
                PrivHomeCaixaCorreio.this.deleteMessage(mensagem);
            }

            @Override
            public void OnArchiveAction(MensagemSimples mensagem)
            {
                PrivHomeCaixaCorreio.this.archiveMessage(mensagem);
            }
        });
        verMensagemPopup.show();

        // The state fields are set after show(), so they describe the popup now on screen.
        this.mIsShowingPopup = true;
        this.mPopupOnScreen = verMensagemPopup;
        this.mPopupType = VIEWMENSAGEM;
    }

    /**
     * Opens the compose popup with the type that editOrReplayMessage received. Closing this popup
     * only clears the flag and does not reload the list.
     */
    private void showNewEditMensagem(MensagemSimples mensagem, int type)
    {
        NovaMensagemPopup novaMensagemPopup = new NovaMensagemPopup(this.getContext());

        novaMensagemPopup.setParentForPopup(this.mParentForPopup);
        novaMensagemPopup.setMensagem(mensagem, type);
        novaMensagemPopup.setPopupListener(new PopupView.PopupListener()
        {
            @Override
            public void onClose()
            {
                PrivHomeCaixaCorreio.this.mIsShowingPopup = false;
            }
        });
        novaMensagemPopup.show();

        this.mIsShowingPopup = true;
        this.mPopupOnScreen = novaMensagemPopup;
        this.mPopupType = EDITMENSAGEM;
    }

    /**
     * Rebuilds the reading popup from saved state instead of from a message. Its listeners match
     * the other overload, so a restored popup acts like a freshly opened one.
     */
    private void showVerMensagem(ViewState viewState)
    {
        VerMensagemPopup verMensagemPopup = new VerMensagemPopup(this.getContext());

        verMensagemPopup.setParentForPopup(this.mParentForPopup);
        verMensagemPopup.loadState(viewState);
        verMensagemPopup.setPopupListener(new PopupView.PopupListener()
        {
            @Override
            public void onClose()
            {
                PrivHomeCaixaCorreio.this.mIsShowingPopup = false;
                PrivHomeCaixaCorreio.this.loadMensagensTask();
            }
        });
        verMensagemPopup.setOnMensagemAction(new VerMensagemPopup.OnMensagemAction()
        {
            @Override
            public void OnReplayAction(Mensagem mensagem)
            {
                PrivHomeCaixaCorreio.this.editOrReplayMessage(mensagem, 3);
            }

            @Override
            public void OnReadAction(MensagemSimples mensagem)
            {
                PrivHomeCaixaCorreio.this.markAsReadMessage(mensagem);
            }

            @Override
            public void OnEditAction(Mensagem mensagem)
            {
                PrivHomeCaixaCorreio.this.editOrReplayMessage(mensagem, 2);
            }

            @Override
            public void OnDeleteAction(MensagemSimples mensagem)
            {
                PrivHomeCaixaCorreio.this.deleteMessage(mensagem);
            }

            @Override
            public void OnArchiveAction(MensagemSimples mensagem)
            {
                PrivHomeCaixaCorreio.this.archiveMessage(mensagem);
            }
        });
        verMensagemPopup.show();

        this.mIsShowingPopup = true;
        this.mPopupOnScreen = verMensagemPopup;
        this.mPopupType = VIEWMENSAGEM;
    }

    /**
     * Restored counterpart of the compose popup, filled from saved state instead of a message and
     * type.
     */
    private void showNewEditMensagem(ViewState viewState)
    {
        NovaMensagemPopup novaMensagemPopup = new NovaMensagemPopup(this.getContext());

        novaMensagemPopup.setParentForPopup(this.mParentForPopup);
        novaMensagemPopup.loadState(viewState);
        novaMensagemPopup.setPopupListener(new PopupView.PopupListener()
        {
            @Override
            public void onClose()
            {
                PrivHomeCaixaCorreio.this.mIsShowingPopup = false;
            }
        });
        novaMensagemPopup.show();

        this.mIsShowingPopup = true;
        this.mPopupOnScreen = novaMensagemPopup;
        this.mPopupType = EDITMENSAGEM;
    }

    /**
     * Wraps one message's id, alert number and type into the list form that the server call takes.
     */
    private void archiveMessage(MensagemSimples mensagem)
    {
        List<IdentificadorMensagem> identificadorMensagemList = new ArrayList<IdentificadorMensagem>();

        IdentificadorMensagem identificadorMensagem = new IdentificadorMensagem();
        identificadorMensagem.setMensagemId(mensagem.getMensagemId());
        identificadorMensagem.setNsAlerta(mensagem.getNsAlerta());
        identificadorMensagem.setTipoMensagem(mensagem.getTipoMensagem());
        identificadorMensagemList.add(identificadorMensagem);

        this.archiveMessage(identificadorMensagemList);
    }

    private void archiveMessage(List<IdentificadorMensagem> identificadorMensagemList)
    {
        // The callback hides this loading indicator on every branch.
        LayoutUtils.showLoading(this.getContext());

        // The folder code sent with the request is the first entry of MailBox.CODIGOPASTA.
        ViewTaskManager.launchTask(GestorDedicadoViewModel.arquivarMensagemSegura(MailBox.CODIGOPASTA.get(0), identificadorMensagemList, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                // The task registration is removed before the result is handled, whatever the
                // result is.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.arquivarMensagemSeguraTask);
                // Success needs an empty message text and a non-null output; only then is the
                // folder fetched again.
                if (result.getMessageResult().equals(""))
                {
                    if (result.getOutResult() != null)
                        PrivHomeCaixaCorreio.this.loadMensagensTask();
                    else
                        PrivHomeCaixaCorreio.this.showError(result);
                }
                else
                    PrivHomeCaixaCorreio.this.showError(result);
                LayoutUtils.hideLoading(PrivHomeCaixaCorreio.this.getContext());
            }
        }), ViewTaskManager.ViewTaskManagerEnum.arquivarMensagemSeguraTask);
    }

    /**
     * Uses the same identifier wrapping as archiveMessage, here for deletion.
     */
    private void deleteMessage(MensagemSimples mensagem)
    {
        List<IdentificadorMensagem> identificadorMensagemList = new ArrayList<IdentificadorMensagem>();

        IdentificadorMensagem identificadorMensagem = new IdentificadorMensagem();
        identificadorMensagem.setMensagemId(mensagem.getMensagemId());
        identificadorMensagem.setNsAlerta(mensagem.getNsAlerta());
        identificadorMensagem.setTipoMensagem(mensagem.getTipoMensagem());
        identificadorMensagemList.add(identificadorMensagem);

        deleteMessage(identificadorMensagemList);
    }

    private void deleteMessage(List<IdentificadorMensagem> identificadorMensagemList)
    {
        LayoutUtils.showLoading(this.getContext());

        // Unlike archive, no folder code is sent. The result is handled as in archiveMessage,
        // including the task removal and the hidden loading indicator.
        ViewTaskManager.launchTask(GestorDedicadoViewModel.apagarMensagemSegura(identificadorMensagemList, new ServerResponseListener()
        {
            @Override
            public void taskDone(GenericServerResponse result)
            {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.apagarMensagemSeguraTask);
                if (result.getMessageResult().equals(""))
                {
                    if (result.getOutResult() != null)
                        PrivHomeCaixaCorreio.this.loadMensagensTask();
                    else
                        PrivHomeCaixaCorreio.this.showError(result);
                }
                else
                    PrivHomeCaixaCorreio.this.showError(result);
                LayoutUtils.hideLoading(PrivHomeCaixaCorreio.this.getContext());
            }
        }), ViewTaskManager.ViewTaskManagerEnum.apagarMensagemSeguraTask);
    }

    /**
     * Reply and edit both end in the compose popup; type is 3 when called from reply and 2 when
     * called from edit.
     */
    private void editOrReplayMessage(Mensagem mensagem, int type)
    {
        this.showNewEditMensagem(mensagem, type);
    }

    private void markAsReadMessage(MensagemSimples mensagem)
    {

    }

    /**
     * Hands the failed response to GeneralUtils.handleResponse to report it.
     */
    private void showError(GenericServerResponse result)
    {
        GeneralUtils.handleResponse(result, this.getContext());
    }

    public void setParentForPopup(ViewGroup parentForPopup)
    {
        this.mParentForPopup = parentForPopup;
    }

    public void setMaxItems(int maxItems)
    {
        this.mMaxItems = maxItems;
    }

    /**
     * Stores the folder response and the popup flags. Popup contents are requested from
     * mPopupOnScreen only while a popup is showing.
     */
    @Override
    public ViewState saveState()
    {
        
        PrivHomeCaixaCorreioViewState viewState = new PrivHomeCaixaCorreioViewState();
        viewState.setmMensagensPastaOut(this.mMensagensPastaOut);
        viewState.setShowingPopup(mIsShowingPopup);
        viewState.setPopupType(mPopupType);

        if (this.mIsShowingPopup)
            viewState.setPopupData(mPopupOnScreen.saveState());
        return viewState;
    }

    @Override
    public void loadState(ViewState viewState)
    {
        // A null state leaves every field unchanged. A non-null state must be a
        // PrivHomeCaixaCorreioViewState, or the cast throws ClassCastException. Nothing is drawn
        // here; load() draws from these fields.
        if (viewState != null)
        {
            PrivHomeCaixaCorreioViewState privHomeCaixaCorreioMIPSViewState = (PrivHomeCaixaCorreioViewState) viewState;
            this.mMensagensPastaOut = privHomeCaixaCorreioMIPSViewState.getmMensagensPastaOut();
            this.mIsShowingPopup = privHomeCaixaCorreioMIPSViewState.isShowingPopup();
            this.mPopupType = privHomeCaixaCorreioMIPSViewState.getPopupType();
            this.mPopupData = privHomeCaixaCorreioMIPSViewState.getPopupData();
        }
    }
}
