/*
 * Shows the details of one scheduled meeting in a popup, with a single static layout instead of
 * the base class's three-step wizard. The base constructor calls the overridden init, which
 * inflates this view's own layout and runs this class's initLayout, so no step views or step
 * indicators are built here. Nothing is filled in at construction: loadState must be called, with
 * null or a matching view state, to run initialize. initialize labels the edit and cancel buttons,
 * wires the back arrow and fills the info placeholder from the selected activity.
 * setVisibilityButtons then offers either the action buttons or the back arrow.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public class PrivGestorDedicadoReuniao extends PrivGestorDedicadoReuniaoBaseView {
	// ************************************************************
    // PROPERTIES
	
    protected GestorCalendarioOut mGestor;
    
	// ************************************************************
    // CONSTRUCTORS
	
    public PrivGestorDedicadoReuniao(Context context,
                                     AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrivGestorDedicadoReuniao(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivGestorDedicadoReuniao(Context context) {
        super(context);
    }

    /**
     * super(context) has already run init before the activity and calendar data are assigned, so
     * mActivity is first read when loadState triggers initialize.
     */
    public PrivGestorDedicadoReuniao(Context context, Atividade selectedActividade, GestorCalendarioOut gestor) {
        super(context);
        this.mActivity = selectedActividade;
        this.mGestor = gestor;
    }
    
    // ************************************************************
    // PUBLIC METHODS
    
	@Override
	public ViewState saveState() {
        return super.saveState();
	}

	@Override
	public void loadState(ViewState viewState) {
		if (viewState != null){
			if(viewState instanceof PrivGestorDedicadoReuniaoViewState){
                PrivGestorDedicadoReuniaoViewState mViewState = (PrivGestorDedicadoReuniaoViewState) viewState;
                this.mActivity = mViewState.getActividade();
                initialize();
			}
		} else {
			initialize();
		}
	}
	
	// ************************************************************
    // PROTECTED AND PRIVATE METHODS

	@Override
	protected void init(Context context) {
		this.mRootView = (ViewGroup) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_priv_gestor_dedicado_reuniao, null, false);

        this.mCurrentStep = 0;
        this.mViewType  = 2;
        this.mLiteralId = "gestorDedicado.reuniao.titulo";
        this.mImageDrawable = getResources().getDrawable( R.drawable.icon_title_gestordedicadoagenda );
        initLayout(context);
		
	}

    @Override
    protected void initLayout(Context context) {
        ((CGDTextView) mRootView.findViewById(R.id.operations_main_title))
                .setLiteral(mLiteralId);

        mErrorWidget = new ErrorMessagesWidget(context);

        // Usable page height is the window height minus the top bar and header dimensions, e.g.
        // 1920 - 150 - 100 = 1670 pixels; getViewPagerHeight returns it.
        this.mPageMinHeight = (int) (LayoutUtils.getWindowHeight(context) - context.getResources().
                getDimension(R.dimen.privhome_topbar_height) - context.getResources().
                getDimension(R.dimen.transf_header_height));
    }

    /**
     * Only the button labels differ between tablet and phone; both branches give cancel and edit
     * 0.45 of the row each and the spacer 0.1, so the weights add up to 1 with zero base widths.
     */
    protected void initialize(){
        // Is Tablet
        if (LayoutUtils.isTablet(mContext)) {
            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_editar)).
                    setText(Literals.getLabel(this.mContext, "gestorDedicado.reuniao.lista.alterar"));
            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_cancelar)).
                    setText(Literals.getLabel(this.mContext, "gestorDedicado.reuniao.lista.cancelar"));

            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_cancelar)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f));

            ((LinearLayout)this.mRootView.findViewById(R.id.empty_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));

            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_editar)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f));
        }
        else {
            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_editar)).
                    setText(Literals.getLabel(this.mContext, "gestorDedicado.reuniao.lista.alterar.smartphone"));
            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_cancelar)).
                    setText(Literals.getLabel(this.mContext, "gestorDedicado.reuniao.lista.cancelar.smartphone"));

            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_cancelar)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f));

            ((LinearLayout)this.mRootView.findViewById(R.id.empty_button)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));

            ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_editar)).setLayoutParams(
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f));
        }


        // The back arrow only closes the popup; unlike goToParent it does not reload any parent
        // list.
        mRootView.findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });

        // mActivity must already be set by the constructor or loadState, since the detail rows are
        // built from it.
        List<OperationDetailItem> details =
                GestorDedicadoReuniaoUtils.getStepDetailActividadeList(this.mActivity, this.mContext);

        ViewGroup reuniaoInfo = (ViewGroup) mRootView.findViewById(R.id.reuniao_info);

        // subList(0, size) spans the whole list, so every detail row goes into the group that
        // takes the placeholder's place.
        ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(details.subList(0,
                details.size()), this.mContext , "");
        ((PlaceholderLayout) reuniaoInfo).replaceByChild(aux);
    }

    /**
     * true shows edit and cancel and hides the back arrow, false does the reverse; GONE means
     * hidden views take no space.
     */
    public void setVisibilityButtons(boolean blnVisibility){
        ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_editar)).setVisibility(
                (blnVisibility) ? View.VISIBLE : View.GONE);
        ((CGDButton) this.mRootView.findViewById(R.id.reuniao_agendada_cancelar)).setVisibility(
                (blnVisibility) ? View.VISIBLE : View.GONE);

        ((ImageView) mRootView.findViewById(R.id.back)).
                setVisibility((blnVisibility) ? View.GONE : View.VISIBLE);

    }

    /**
     * Parameters arrive as left, right, bottom, top, while Android's setMargins takes left, top,
     * right, bottom, hence the reordering. The new RelativeLayout params replace any existing ones
     * with full width and wrapped height.
     */
    public void setMargins(int left, int right, int bottom, int top){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        this.setLayoutParams(params);
    }
}
