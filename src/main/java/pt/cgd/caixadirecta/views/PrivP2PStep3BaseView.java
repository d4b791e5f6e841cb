package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.models.OperationData;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivP2POperarStep3ViewState;

/**
 * Third step page of the P2P operation
 */
public class PrivP2PStep3BaseView extends PrivP2PStepGeneric {


    /**
     * Data about the client
     */
    protected DadosContactoClienteOut mClientData = null;

    /**
     * Set only by initialize; stays null until then and is saved as is by saveViewState.
     */
    protected OperationData mOperationData;

    public PrivP2PStep3BaseView(Context context, ViewGroup viewRoot, OperationType opType) {
        super(context, viewRoot, opType);
    }


    /**
     * Runs from the superclass constructor, before this class's field initializers, so it must not
     * rely on them. mInnerView is non-null here only if a subclass set mLayoutId before calling
     * super.init.
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        // set handler on button
        mInnerView.findViewById(R.id.new_operation_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewOperation();
            }
        });

        if (LayoutUtils.isTablet(context)) {
            // On tablets the two columns sit side by side with a padding-wide spacer between them.
            // Example: window 1280 and padding 40 give availableWidth 1200 and columns of 600 - 20
            // = 580, so 580 + 40 + 580 = 1200.
            int availableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - 2 * (mContext.getResources().getDimension(R.dimen.transf_side_padding)));

            LinearLayout ll = (LinearLayout) mInnerView.findViewById(R.id.operation_step3_container);
            ll.getLayoutParams().width = (int) (availableWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
            ll = (LinearLayout) mInnerView.findViewById(R.id.accoes_step3_container);
            ll.getLayoutParams().width = (int) (availableWidth / 2 - mContext.getResources().getDimension(R.dimen.transf_side_padding) / 2);
            ll = (LinearLayout) mInnerView.findViewById(R.id.step3_container);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            View v = mInnerView.findViewById(R.id.empty_column);
            v.getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);
        } else {
            //Nothing to do here
            Log.d(getClass().getName(), "Method init ---> else with empty body");
        }

    }

    public void initialize(PrivP2PBaseView mainView, OperationData data) {

        super.initialize(mainView);

        // Stored before loadWebView so an override can read it.
        mOperationData = data;


        loadWebView();


    }

    public void initialize(PrivP2PBaseView mainView, int opType) {
        super.initialize(mainView);
    }

    /**
     * Initialize the view with the view state
     *
     * @param mainView  The main view, used for navigation
     * @param viewState Preserved view state for this view page
     */
    public void initialize(PrivP2PBaseView mainView, PrivP2POperarStep3ViewState viewState) {

        // loadWebView runs inside this call, before mClientData is restored below, so it still
        // sees the previous client data.
        this.initialize(mainView, viewState.getOperationData());
        mClientData = viewState.getDadosClienteOut();
    }

    /**
     * Loads the web view content; subclasses override this
     */
    protected void loadWebView() {
    }


    /**
     * Starts a new operation; subclasses override this
     */
    protected void startNewOperation() {

    }

    /**
     * Returns the access to the datamembers of the interface
     *
     * @return The ViewState with the data members
     */
    public PrivP2POperarStep3ViewState saveViewState() {
        // Either field may still be null if initialize was never called with data.
        PrivP2POperarStep3ViewState vState = new PrivP2POperarStep3ViewState();

        vState.setOperationData(mOperationData);
        vState.setDadosClienteOut(mClientData);

        return vState;
    }

}
