/*
 * Custom RelativeLayout for the private home page app bar that inflates its layout, wires a click
 * handler to each badge button and keeps badge counts and the savings label up to date.
 * Construction runs init, which finds the child buttons, starts an asynchronous detail request,
 * attaches listeners, hides the proposals button and sets the relationship-depth button's
 * visibility from SessionCache. Afterwards the host pushes data in through the public update
 * methods, while the request callback stores its result in SessionCache.sInfoPap and mInfoPap
 * before refreshing the label. Every click handler casts the context to PrivateHomeActivity, so
 * the view must be hosted by that activity. saveState and loadState carry only the gestor popup's
 * state.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContagemPastaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.HomeAppBarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePapOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.PapViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.GestorPopupView;
import pt.cgd.caixadirecta.popups.OperacoesFrequentesPopupView;
import pt.cgd.caixadirecta.popups.PoupancaImediataPopup;
import pt.cgd.caixadirecta.popups.ProfundidadePopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivCaixaCorreio;
import pt.cgd.caixadirecta.views.PrivGestorDedicado;
import pt.cgd.caixadirecta.views.PrivOportunidades;
import pt.cgd.caixadirecta.views.PrivPoupancaImediata;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;
import pt.cgd.caixadirecta.viewstate.PrivHomeAppbarViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Classe que controla o componente do Interface Gestor
 * de Mensagens na homepage do cliente.
 */
public class PrivHomeAppbar extends RelativeLayout implements Restorable {

    /**
     * Shown only while SessionCache.profundidadeEspecie is set; updateProfundidade keeps its
     * visibility in step with the cache.
     */
    private PrivHomeBadgeButton mProfundidade;
    private PrivHomeBadgeButton mOportunidadesButton;
    private PrivHomeBadgeButton mGestorButton;
    private PrivHomeBadgeButton mCaixaCorreioButton;
    private PrivHomeBadgeButton mOperacoesFrequentesButton;
    private PrivHomeBadgeButton mSimuladoresinit;
    /**
     * Plain wrapper rather than a badge button; setPapInterfaceValues also measures it to get the
     * width available to the savings text.
     */
    private LinearLayout mPouparButton;

    /**
     * Last value passed to updateHomeAppBarOut and null before that; onClickGestor reads the
     * gestor data from it, and any exception there is caught and logged.
     */
    private HomeAppBarOut mHomeAppBarOut;
    /**
     * Assigned only by the updatePouparValor callback, and only when both accounts are non-empty;
     * it chooses between popup and navigation in onClickPouparButton and picks the text in
     * setPapInterfaceValues.
     */
    private DetalhePapOut mInfoPap;
    private GestorDedicadoOut mGestorDedicadoOut;
    /**
     * Rebuilt on each gestor click and in loadState when absent; resetPopups clears it, and
     * saveState records state only while it is non-null.
     */
    private GestorPopupView mGestorPopupView;
    private ProfundidadePopup mProfundidadePopup;
    private OperacoesFrequentesPopupView mOperacoesFrequentesPopupView;

    /**
     * Método de inicialização do Construtor da super classe.
     */
    public PrivHomeAppbar(Context context, AttributeSet attrs, int defSyle) {
        super(context, attrs, defSyle);
        init(context);
    }

    /**
     * Método de inicialização do Construtor da super classe.
     */
    public PrivHomeAppbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor for creating the view in code; like the other two constructors it ends in init,
     * so the child views exist before any update method can run.
     */
    public PrivHomeAppbar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is why the findViewById calls below find them.
        inflater.inflate(R.layout.widget_privhome_appbar, this);

        // The casts assume the layout declares these ids with these view types; any other type
        // throws ClassCastException during construction.
        mProfundidade = (PrivHomeBadgeButton)findViewById(R.id.profundidade_button);
        mGestorButton = (PrivHomeBadgeButton)findViewById(R.id.gestor_button);
        mCaixaCorreioButton = (PrivHomeBadgeButton)findViewById(R.id.caixacorreio_button);
        mOportunidadesButton = (PrivHomeBadgeButton)findViewById(R.id.oportunidades_button);
        mPouparButton = (LinearLayout)findViewById(R.id.poupar_button_wrapper);

        mOperacoesFrequentesButton = (PrivHomeBadgeButton)findViewById(R.id.operacoes_frequentes_button);
        mSimuladoresinit = (PrivHomeBadgeButton)findViewById(R.id.simuladores_button);

        // Only starts the request; the label text changes later in the callback, and only when the
        // result carries both accounts, so until then it keeps whatever the layout defines.
        updatePouparValor();

        mProfundidade.setOnClickListener(onClickProfundidade);
        mOportunidadesButton.setOnClickListener(onClickOportunidades);
        mGestorButton.setOnClickListener(onClickGestor);
        mCaixaCorreioButton.setOnClickListener(onClickMensagens);
        mPouparButton.setOnClickListener(onClickPouparButton);
        mOperacoesFrequentesButton.setOnClickListener(onClickOperacoesFrequentes);
        mSimuladoresinit.setOnClickListener(onClickSimuladores);

        // INVISIBLE keeps the button's space in the layout, unlike GONE; the first
        // updateOportunidades call makes it visible.
        mOportunidadesButton.setVisibility(INVISIBLE);

        // Reads the cache once at construction; if profundidadeEspecie changes later, the host
        // must call updateProfundidade again.
        updateProfundidade();
    }

    private View.OnClickListener onClickProfundidade = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The button can stay visible after the cache has been cleared, because visibility
            // only changes in updateProfundidade, so the cache is checked again on each click.
            if (SessionCache.profundidadeEspecie != null) {
                mProfundidadePopup = new ProfundidadePopup(SessionCache.profundidadeEspecie.getEspecieID().toString(), getContext());
                mProfundidadePopup.show();
            }
        }
    };

    /**
     * Listener de click para o botão Propostas (oportunidades)
     */
    private View.OnClickListener onClickOportunidades = new View.OnClickListener() {
        // Builds a new PrivOportunidades view on every click and hands it to the host activity.
        @Override
        public void onClick(View view) {
            ((PrivateHomeActivity) getContext()).goToView(new PrivOportunidades(getContext()));
        }
    };

    /**
     * Listener de click para o botão Gestor
     */
    private View.OnClickListener onClickGestor = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // A null mHomeAppBarOut, a failed cast or a failure in the popup all end in the catch
            // block, which logs the message and shows nothing.
            try {
                mGestorPopupView = new GestorPopupView(getContext());
                mGestorPopupView.setGestor(mHomeAppBarOut.getGestorDedicadoOut());

                int[] location = new int[2];

                mGestorButton.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                // Places the popup under the button. For example, a button at (500, 40) with a
                // resource offset of 20 and a measured height of 60 puts the popup at (520, 100).
                x += getContext().getResources().getInteger(R.integer.privhome_appbar_button_offset);
                y += mGestorButton.getMeasuredHeight();

                // Added to the activity's android.R.id.content container, so it draws over the
                // whole screen content at the absolute coordinates above.
                mGestorPopupView.show((ViewGroup)((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content), x, y);
            } catch (Exception e) {
                Log.e("catch goToView(String)", ""+e.getMessage());
            }
        }
    };

    /**
     * Listener de click para o botão Mensagens (Caixa de Correio)
     */
    private View.OnClickListener onClickMensagens = new View.OnClickListener() {
        // Picks the destination with isTablet2, while the popup placement in
        // onClickOperacoesFrequentes uses isTablet. The destination is given by its class simple
        // name.
        @Override
        public void onClick(View view) {
            // Verifica se é tablet
            if (LayoutUtils.isTablet2(getContext())) {
                // É tablet, vai para Gestor Dedicado
                ((PrivateHomeActivity) getContext()).goToView(PrivGestorDedicado.class.getSimpleName());
            }
            else {
                // Não é tablet, vai para Caixa de Correio
                ((PrivateHomeActivity) getContext()).goToView(PrivCaixaCorreio.class.getSimpleName());
            }
        }
    };

    /**
     * Listener de click para o botão PouparButton
     */
    private View.OnClickListener onClickPouparButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A non-null mInfoPap means the detail request returned both accounts, so the popup
            // opens; otherwise the user is taken to the PrivPoupancaImediata view.
            if(mInfoPap != null) {
                PoupancaImediataPopup poupancaimediatapopup = new PoupancaImediataPopup(getContext());
                poupancaimediatapopup.show();
            }
            else {
                ((PrivateHomeActivity)getContext()).goToView(new PrivPoupancaImediata(getContext()));
            }
        }
    };

    /**
     * Listener de click para o botão OperacoesFrequentes
     */
    private View.OnClickListener onClickOperacoesFrequentes = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A fresh popup is built on each click, and its width is needed before it is shown so
            // that it can be centred on the button.
            mOperacoesFrequentesPopupView = new OperacoesFrequentesPopupView(getContext());

            int[] location = new int[2];

            mOperacoesFrequentesButton.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            // For example, a button at x 400 with a window width of 300 and an offset of 20 gives
            // 400 - 150 + 20 = 270. With a 60 px button, y drops by 60 on tablets and by 30 on
            // other devices.
            x -= mOperacoesFrequentesPopupView.getWindowTabletWidth() / 2;
            x += getContext().getResources().getInteger(R.integer.privhome_appbar_button_offset);
            y += LayoutUtils.isTablet(getContext()) ? mOperacoesFrequentesButton.getMeasuredHeight() : mOperacoesFrequentesButton.getMeasuredHeight() / 2;

            mOperacoesFrequentesPopupView.show((ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content), x, y);
        }
    };

    /**
     * Listener de click para o botão Simuladores
     */
    private View.OnClickListener onClickSimuladores = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            ((PrivateHomeActivity)getContext()).goToView(PrivSimuladoresInit.class.getSimpleName());
        }
    };

    /**
     * Método de atualização da view com os valores do mensagens.
     *
     * @param homeAppBarOut Recebe a classe de carregamento padrão
     */
    public void updateHomeAppBarOut(HomeAppBarOut homeAppBarOut) {
        // Stored even when null, which also clears the data later used by onClickGestor; a null
        // value leaves the mail badge as it was.
        mHomeAppBarOut = homeAppBarOut;
        if (mHomeAppBarOut != null) {
            // Update mensagens
            ContagemPastaOut contagemPastaOut = mHomeAppBarOut.getContagemPastaOut();
            if (contagemPastaOut != null) {
                // Cast to int for the badge; setBadgeNumber hides the dot for counts of zero or
                // less but still sets the text.
                mCaixaCorreioButton.setBadgeNumber((int) contagemPastaOut.getMensagensPorLer());
            }
        }
    }

    /**
     * Método para atualiação de comunicações do badge do botão "Mensagens (CAIXA DE CORREIO)"
     *
     * @param mensagens Numero de Mensagens da CaixaCorreio
     */
    public void updateMensagens(int mensagens) {
        // Sets the same badge as updateHomeAppBarOut, so whichever of the two runs last decides
        // the number shown.
        mCaixaCorreioButton.setBadgeNumber(mensagens);
    }

    /**
     * Método para atualização do novo botão de oportunidades (propostas)
     *
     * @param oportunidades Número de propostas.
     */
    public void updateOportunidades(int oportunidades) {
        // Once shown, the button stays visible even for a count of zero; only its badge dot hides.
        mOportunidadesButton.setVisibility(VISIBLE);
        mOportunidadesButton.setBadgeNumber(oportunidades);
    }

    /**
     * Método de atualização da profundidade de relação.
     */
    public void updateProfundidade() {
        if (SessionCache.profundidadeEspecie == null) {
            // GONE removes the button from the layout, so the other buttons take up its space.
            mProfundidade.setVisibility(View.GONE);
        } else {
            mProfundidade.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Metodo que permite atualizar a informação do Poupar Imediatamente na appbar.
     */
    public void updatePouparValor() {

        // The task is registered under the getDetalhePap key, and the callback removes it under
        // the same key.
        ViewTaskManager.launchTask(
                PapViewModel.getDetalhePap(new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getDetalhePap);
                        // The payload is read only when the message result equals the empty
                        // string; in every other case nothing in this view or the cache changes.
                        if ((result.getMessageResult()).equals("")) {
                            DetalhePapOut resultOut = (DetalhePapOut) result.getOutResult();
                            if(resultOut != null) {
                                // If either account is empty, the cache, mInfoPap and the label
                                // all stay as they were.
                                if (!resultOut.getContaDestino().isEmpty() && !resultOut.getContaOrigem().isEmpty()) {

                                    // Stored in the session cache so other code can read the same
                                    // object; mInfoPap then refers to it.
                                    SessionCache.sInfoPap = resultOut;

                                    mInfoPap = SessionCache.sInfoPap;

                                    setPapInterfaceValues();
                                }
                            }
                            return;
                        }
                        else {
                            return;
                        }
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.getDetalhePap
        );
    }

    /**
     * Método que permite atualizar os valores do Poupar Imediatamente na HomePage privada.
     */
    public void setPapInterfaceValues() {
        CGDTextView pouparValor = (CGDTextView)findViewById(R.id.poupar_valor);

        // Calculate maxWidth for text resize
        LayoutUtils.measureView(mPouparButton, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Measuring the wrapper with MATCH_PARENT width gives the limit that setTextAndResizeFont
        // uses to shrink the font to fit.
        int maxWidth = mPouparButton.getMeasuredWidth();

        if (mInfoPap != null) {

            // Se for tablet devemos apresentar Mensagem adaptada
            if(LayoutUtils.isTablet(getContext())) {

                // A zero integer part shows only the prefix and the currency label, with no
                // amount.
                if (mInfoPap.getMontante().getValueInteiro() == 0) {
                    pouparValor.setTextAndResizeFont(Literals.getLabel(getContext(), "pap.poupar.label") + " "
                            + Literals.getLabel(getContext(), "pap.poupar.moeda"), maxWidth);
                } else {
                    // Only the literal ",00" is removed, so "25,00" becomes "25" followed by the
                    // currency label, while "25,50" is kept as it is.
                    pouparValor.setTextAndResizeFont(Literals.getLabel(getContext(), "pap.poupar.label") + " "
                            + mInfoPap.getMontante().getValueString().replace(",00", "")
                            + Literals.getLabel(getContext(), "pap.poupar.moeda"), maxWidth);
                }
            }
            // Se não devemos apresentar Mensagem não adaptada
            else {
                if(mInfoPap.getMontante().getValueInteiro() == 0) {
                    pouparValor.setTextAndResizeFont(Literals.getLabel(getContext(),"pap.poupar.moeda"), maxWidth);
                } else {
                    pouparValor.setTextAndResizeFont(mInfoPap.getMontante().getValueString().replace(",00", "")
                            + Literals.getLabel(getContext(),"pap.poupar.moeda"), maxWidth);
                }
            }
        }
        else {
                // No resize is done here; the placeholder label is set as plain text.
                pouparValor.setText(Literals.getLabel(getContext(),"as.placeholder.poupar.ja"));
        }
    }

    @Override
    public ViewState saveState() {
        // Only the gestor popup's state is saved; the depth and frequent-operations popups are not
        // kept.
        PrivHomeAppbarViewState viewState = new PrivHomeAppbarViewState();

        if(mGestorPopupView != null) {
            viewState.setGestorPopupViewState(mGestorPopupView.saveState());
        }

        return viewState;
    }

    @Override
    public void loadState(ViewState viewState) {
        if (viewState != null) {

            // Creates the popup when none exists, so its state can be restored without a prior
            // click. The cast below requires a PrivHomeAppbarViewState.
            if(mGestorPopupView == null) {
                mGestorPopupView = new GestorPopupView(getContext());
            }

            mGestorPopupView.loadState(((PrivHomeAppbarViewState)viewState).getGestorPopupViewState());
        }
    }

    public void resetPopups() {
        // With the reference cleared, saveState stores no gestor popup state until the gestor
        // button is clicked again or loadState runs.
        mGestorPopupView = null;
    }

}
