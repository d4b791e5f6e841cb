/*
 * Shows a popup with order-book depth for one stock species. Construction inflates the layout,
 * wires the buttons and at once asks the server for the depth data through a background task. When
 * the reply arrives, the callback fills in the name, the quote, the update time and a list of best
 * buys and sells, then sizes that list to five rows. The close listener checks whether the popup
 * was minimised or closed to decide if the last loaded species stays in
 * SessionCache.profundidadeEspecie, then refreshes the home activity's app bar. The hosting
 * context must be a PrivateHomeActivity, because init and the listeners cast it to that type.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.BolsaProfundidadeAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Profundidade;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.BolsaViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class ProfundidadePopup extends PopupView {


    private CGDTextView cotacao;
    private CGDTextView nome;
    private LinearLayout buttons;
    private BolsaProfundidadeAdapter adapter;
    private ViewGroup mRootView;
    private ProfundidadePopup mView;
    private Profundidade especie;
    private CGDTextView informacao;
    private ListView listView;
    /**
     * Only the String constructor sets this, and it does so before init; the other constructors
     * leave it null, so their first request is made with a null id.
     */
    private String especieID;
    private View thisView;
    private RelativeLayout infoPap1;
    /**
     * Reset in init and set true only by the minimise button, so onClose can tell a minimise from
     * any other dismissal.
     */
    private boolean didPressMinimize;
    private View profundidadeTableWrapper;
    private View profundidadeLoading;


    public ProfundidadePopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ProfundidadePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfundidadePopup(Context context) {
        super(context);
        init(context);
    }

    public ProfundidadePopup(String espID, Context context) {
        super(context);
        // Must be assigned before init, because init starts the request with this field.
        especieID = espID;
        init(context);
    }

    private void init(Context context) {

        didPressMinimize = false;

        // The inherited parent is the activity's content view, which show uses as the container;
        // the cast throws ClassCastException for any other kind of context.
        parent = (ViewGroup) ((PrivateHomeActivity) getContext()).getWindow()
                .getDecorView().findViewById(android.R.id.content);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thisView = inflater.inflate(R.layout.layout_profundidade, null, false);
        thisView.findViewById(R.id.close).setOnClickListener(this);
        profundidadeTableWrapper = thisView.findViewById(R.id.tableWrapper);
        profundidadeLoading = thisView.findViewById(R.id.profundidade_universal_loading);

        CGDButton minimizarButton = (CGDButton) thisView.findViewById(R.id.minimizar_button);
        CGDButton updateButton = (CGDButton) thisView.findViewById(R.id.actualizar_button);
        nome = (CGDTextView) thisView.findViewById(R.id.especie_label);
        cotacao = (CGDTextView) thisView.findViewById(R.id.cotacao_label);
        infoPap1 = (RelativeLayout) thisView.findViewById(R.id.info_pap1);
        informacao = (CGDTextView) thisView.findViewById(R.id.info_date);
        buttons = (LinearLayout) thisView.findViewById(R.id.profundidade_buttons);

        // The request starts here at construction, before show and before the button listeners
        // exist, so loading can begin while the popup is still being set up.
        initialize();

        minimizarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismissPopup so that the onClose callback sees it as
                // true.
                didPressMinimize = true;
                ((PrivateHomeActivity)getContext()).updateProfundidadeAppBar();
                dismissPopup();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProfundidade(especieID);
            }
        });

        setPopupListener(new PopupView.PopupListener() {
            @Override
            public void onClose() {

                // Only a minimised popup keeps its species in the session cache
                if(didPressMinimize){

                    // If the popup is minimised before any reply arrives, especie is still null
                    // and the cache keeps whatever species it held before.
                    if(especie != null){
                        SessionCache.profundidadeEspecie = especie;
                    }

                }else{
                    SessionCache.profundidadeEspecie = null;
                }

                ((PrivateHomeActivity)getContext()).updateProfundidadeAppBar();

            }
        });


    }


    private void initialize() {
        getProfundidade(especieID);
    }

    protected void getProfundidade(String espID) {


        // The loading view covers the content until the callback runs; INVISIBLE rather than GONE
        // keeps the hidden views' space so the popup size stays steady.
        profundidadeLoading.setVisibility(View.VISIBLE);
        profundidadeTableWrapper.setVisibility(View.INVISIBLE);

        infoPap1.setVisibility(View.INVISIBLE);
        buttons.setVisibility(View.INVISIBLE);


        // The task is registered under the BolsaProfundidade key, and the callback removes that
        // key first so a later refresh can register again.
        ViewTaskManager.launchTask(BolsaViewModel.getProfundidadeForEspecie(espID, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.BolsaProfundidade);
                // Hides the app-wide loading indicator as well as this popup's own one.
                LayoutUtils.hideLoading(mContext);
                profundidadeLoading.setVisibility(View.GONE);
                profundidadeTableWrapper.setVisibility(View.VISIBLE);
                infoPap1.setVisibility(View.VISIBLE);
                buttons.setVisibility(View.VISIBLE);


                // When handleResponse gives null, the earlier species and list stay on screen, but
                // the content views have already been made visible again above.
                Profundidade resultOut = (Profundidade) GeneralUtils.handleResponse(result, mContext);
                if (resultOut != null) {
                    especie = resultOut;
                    if ((especie.getEspecieID() != null)) {
                        especie = resultOut;
                        if ((especie.getEspecieID() != null)) {

                            nome.setText(especie.getName());
                            MonetaryValue maux = new MonetaryValue(especie.getCotacao().longValue(), especie.getPrecisaoMoeda());
                            cotacao.setText(maux.getValueString() + " " + especie.getMoeda());


                            // The one date string is parsed twice, once for the date format and
                            // once for the time format, and the two results are joined with a
                            // space.
                            final String data = SessionCache.getDateFormat().format(SessionCache.convertStringToDate(especie.getDate())) + " " + SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(especie.getDate()));
                            informacao.setText(Literals.getLabel(mContext, "profundidade.info.atualizada") + " " + data);
                            // Each successful refresh builds a new adapter from the buy and sell
                            // lists together with the species.
                            adapter = new BolsaProfundidadeAdapter(especie.getMelhoresCompras(), especie.getMelhoresVendas(), getContext(), especie);


                            listView = (ListView)thisView.findViewById(R.id.list);
                            listView.setAdapter(adapter);
                            listView.setFocusable(false);
                            listView.setFocusableInTouchMode(false);
                            showLista();

                        }
                    }
                }

            }
        }), ViewTaskManager.ViewTaskManagerEnum.BolsaProfundidade);
    }

    public void show() {
        if (LayoutUtils.isTablet(this.getContext()) == false) {
            // On phones the popup is placed at 0,0.
            super.setView(thisView, parent, 0, 0);
        } else {
            // On tablets the window centre is passed as the position; the getFinalX and getFinalY
            // overrides below shift such a point by half the view's size.
            super.setView(thisView, parent, LayoutUtils.getWindowWidth(this.getContext()) / 2, LayoutUtils.getWindowHeight(this.getContext()) / 2);
        }
    }

    /**
     * Shows the empty-list placeholder together with the list and its header.
     */
    private void showNoresults() {
        thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
    }

    public void showLista() {
        thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
        // Fixes the list height in its layout params to the value measured from the adapter's
        // rows.
        thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();

    }

    // Height of the first five rows plus all dividers, used to size the list
    public int getItemHeightofListView() {

        int listviewElementsHeight = 0;
        // Each getView call gets a null convertView, so every row is inflated fresh; measure(0,0)
        // uses UNSPECIFIED in both directions and so gives each row its natural height.
        for (int i = 0; i < 5; i++) {
            View childView = adapter.getView(i, null, listView);
            childView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            childView.measure(0, 0);
            listviewElementsHeight += childView.getMeasuredHeight();

        }

        // Dividers are counted for every adapter item, not just the five measured rows: with five
        // rows of 40 px, 10 items and a 1 px divider the result is 10 + 200 = 210.
        return adapter.getCount() * listView.getDividerHeight() + listviewElementsHeight;
    }

    /**
     * Stores the species but keeps the current adapter, so the rows come from the last reply;
     * listView must already have been set by an earlier successful reply.
     */
    public void setLista(Profundidade espc) {
        especie = espc;
        listView.setAdapter(adapter);
        showLista();

    }

    @Override
    protected int getFinalX(View view, int x) {
        // Centres the view horizontally on x, clamped at the left edge: with width 300, x = 400
        // gives 250, and x = 100 gives 0 because 100 - 150 is negative.
        return x - view.getMeasuredWidth() / 2 > 0 ? x - view.getMeasuredWidth() / 2 : 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // Same rule vertically: with height 200, y = 500 gives 400, and y = 50 gives 0.
        return y - view.getMeasuredHeight() / 2 > 0 ? y - view.getMeasuredHeight() / 2 : 0;

    }

}
