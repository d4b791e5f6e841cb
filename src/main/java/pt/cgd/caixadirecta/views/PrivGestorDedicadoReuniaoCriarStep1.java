/*
 * Builds the first step of the create-meeting flow. It shows the date and time already chosen on
 * the main view, sizes the layout for tablet or phone, and turns the pickers and description into
 * a MarcarReuniaoIn request. navigateToNextStep runs validateInputs and passes a non-null request
 * to the main view's goToStep2. A null result keeps the user on this step with the errors shown.
 * Date and time are read from the main view through a cast, so the main view must be a
 * PrivGestorDedicadoReuniaoCriar or a ClassCastException follows.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoIn;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoCriarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep1ViewState;

public class PrivGestorDedicadoReuniaoCriarStep1 extends PrivGestorDedicadoReuniaoStep1GenericView {

    /**
     * Show the main view's selected date and time; both initialize overloads fill them.
     */
    protected TextView mData;
    protected TextView mHora;

    public PrivGestorDedicadoReuniaoCriarStep1(Context context, ViewGroup parent, int viewType) {
        super(context, parent, viewType);
    }

    @Override
    protected void init(Context context) {
        // The layout id is assigned before super.init, so the base initialization runs with this
        // step's layout already set. mData and mHora are looked up from mInnerView only after that
        // call.
        mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_criar_step1;

        super.init(context);

        mData = (TextView) mInnerView.findViewById(R.id.reuniao_dados_data);
        mHora = (TextView) mInnerView.findViewById(R.id.reuniao_dados_hora);

        // On tablets the form row is switched to horizontal. The back, spacer and continue buttons
        // share it with weights 0.2, 0.3 and 0.5, which add up to the whole row.
        if (LayoutUtils.isTablet(mContext)) {

            // Usable tablet width is the window minus the side padding on both edges, split evenly
            // between the account picker column and the step column. Example: a 1280 px window
            // with 40 px padding gives 1200, so each column gets 600.
            int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.transf_side_padding) * 2));

            mInnerView.findViewById(R.id.transactions_step1_account_picker_container).getLayoutParams().width = screenWidth/2;
            mInnerView.findViewById(R.id.operation_step1_container).getLayoutParams().width = screenWidth/2;
            // Width left for the value text is half the screen, minus the centre padding, minus
            // the measured pixel width of the title label. Continuing the example, 20 px of
            // padding and a 180 px title leave 600 - 20 - 180 = 400.
            mAvailableWidth = (int) ((screenWidth/2)  - (mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding)));
            mAvailableWidth -= (int) (((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getPaint().measureText(((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getText().toString()));

            ((LinearLayout)mInnerView.findViewById(R.id.operation_step1)).setOrientation(LinearLayout.HORIZONTAL);

            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));

            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));

        } else {
            // On phones the width is the window minus the left padding on both sides, then minus
            // the title width as on tablets. The back button keeps its layout, and only the spacer
            // and continue button get weights, 0.05 and 0.8.
            mAvailableWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (mContext.getResources().getDimension(R.dimen.privhome_left_padding) * 2));

            mAvailableWidth -= (int) (((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getPaint().measureText(((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getText().toString()));

            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.05f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));

        }
    }

    @Override
    public void initialize(final PrivGestorDedicadoReuniaoBaseView baseView, int viewType, final Atividade selectedActivity) {
        super.initialize(baseView, viewType, selectedActivity);

        // The date uses the full long date format with its first letter upper-cased, and the time
        // string is shown as stored. Both overloads repeat this after super.initialize, so a
        // restored view shows the same values as a fresh one.
        mData.setText(SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(((PrivGestorDedicadoReuniaoCriar)mMainView).mDateSelected)));
        mHora.setText(((PrivGestorDedicadoReuniaoCriar)mMainView).mTimeSelected);
    }

    @Override
    public void initialize(final PrivGestorDedicadoReuniaoBaseView baseView, int viewType, final Atividade selectedActivity, PrivGestorDedicadoReuniaoStep1ViewState viewState) {
        super.initialize(baseView, viewType, selectedActivity, viewState);

        mData.setText(SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(((PrivGestorDedicadoReuniaoCriar)mMainView).mDateSelected)));
        mHora.setText(((PrivGestorDedicadoReuniaoCriar)mMainView).mTimeSelected);
    }

    @Override
    public PrivGestorDedicadoReuniaoStep1ViewState saveViewState() {
        // A create-specific state object is passed to the shared overload, which only forwards it
        // to the base class to be filled.
        PrivGestorDedicadoReuniaoCriarStep1ViewState viewState = new PrivGestorDedicadoReuniaoCriarStep1ViewState();

        return saveViewState(viewState);
    }

    @Override
    public PrivGestorDedicadoReuniaoStep1ViewState saveViewState(PrivGestorDedicadoReuniaoStep1ViewState viewState) {
        return super.saveViewState(viewState);
    }

    @Override
    protected GenericIn validateInputs() {

        // Only a missing subject makes the inputs invalid; the description, email and SMS are
        // accepted as they are.
        boolean areInputsValid = true;

        List<ErrorMessage> errorMessages = new ArrayList<ErrorMessage>();

        // The meeting date is the service-format date, a space, the first five characters of the
        // time, and ":00". A time of "10:30" becomes "10:30:00". mTimeSelected must have at least
        // five characters, or substring throws StringIndexOutOfBoundsException.
        MarcarReuniaoIn inObject = new MarcarReuniaoIn();

        // Buscar dados data e hora
        inObject.setDataReuniao(SessionCache.convertFirstToUpper(SessionCache.getServiceDateFormatOnly().format(((PrivGestorDedicadoReuniaoCriar)mMainView).mDateSelected)) + " " + ((PrivGestorDedicadoReuniaoCriar)mMainView).mTimeSelected.substring(0,5) + ":00");

        // Buscar o Assunto
        if(mAssuntoPicker.getItemSelected() == null){
            areInputsValid = false;
            // Marks the picker in error and queues a titled message; validation carries on instead
            // of returning early.
            mAssuntoPicker.setContainsError(true);
            ErrorMessage errorMessage = new ErrorMessage(Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.assunto.titulo"), Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.assunto.vazio"));
            errorMessages.add(errorMessage);
        }else{
            inObject.setAssuntoReuniao(mAssuntoPicker.getItemSelected());
        }

        // Buscar a descricao

        inObject.setReuniaoDescricao(mDescricao.getText().toString());

        // Buscar o EMAIL (Pode ser nulo!)

        inObject.setEmailAddress(mEmailPicker.getItemSelected());
        // Email is optional. The active flag is true only when an address was picked, so a null
        // address is sent with the flag set to false.
        inObject.setIsEmailActive(mEmailPicker.getItemSelected() != null);

        // Buscar o SMS (Pode ser nulo!)

        inObject.setSmsNumber(mPhonePicker.getItemSelected());
        // SMS follows the same rule as email: the flag is true only for a non-null number.
        inObject.setIsSMSNumber(mPhonePicker.getItemSelected() != null);

        if(!areInputsValid){

            // All queued messages are shown together under one general error heading. The request
            // built so far is discarded, and the null return tells navigateToNextStep not to
            // advance.
            String mainMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainMessage, errorMessages);
            inObject = null;

        }

        return inObject;
    }

    @Override
    protected void navigateToNextStep() {
        // Mostrar loading
        LayoutUtils.showLoading(mContext);
        // Validar inputs
        MarcarReuniaoIn inObj = (MarcarReuniaoIn) validateInputs();

        // Avancar se os inputs forem validos
        if(inObj != null){

            // The loading indicator is hidden after this call returns, whether or not the step
            // changed.
            mMainView.goToStep2(inObj);
        }

        // Esconder loading
        LayoutUtils.hideLoading(mContext);
    }
}
