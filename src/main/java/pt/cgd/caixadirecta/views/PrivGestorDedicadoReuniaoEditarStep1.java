/*
 * Shows the first step of editing a scheduled meeting with a dedicated manager: the meeting's
 * current details on one side and a form for the new date, time slot and subject on the other. The
 * date comes from a calendar popup limited to the manager's calendar range. Each date change goes
 * through setCurrentDate, which rebuilds the time slot list without the slots marked unavailable
 * on that day. validateInputs turns the form into an AlterarReuniaoIn, and navigateToNextStep
 * hands it to the main view's step 2 only when nothing required is missing. Every method that
 * reads manager data casts the main view to PrivGestorDedicadoReuniaoEditar, so this step only
 * works under that main view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.OperationDetailItem;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.GestorDedicadoReuniaoUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoEditarStep1ViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoStep1ViewState;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownBoxButtonGestorHoras;

public class PrivGestorDedicadoReuniaoEditarStep1 extends PrivGestorDedicadoReuniaoStep1GenericView {

    /**
     * Label that shows the selected date; only setCurrentDate writes it.
     */
    protected TextView mData;
    /**
     * Tappable holder around the date label; a click opens the calendar popup anchored to it.
     */
    protected View mDataPicker;
    protected PrivHomeDropDownBoxButtonGestorHoras mHoraPicker;

    /**
     * Date the meeting is moved to. It is set only through setCurrentDate and is read both when
     * filtering slots and when building the request, so it must be set before validateInputs runs.
     */
    protected Date mDataSelected;
    /**
     * Time slots offered for mDataSelected. Each setHorasInfo call makes a new ArrayList from the
     * manager's daily slot table, so removing slots here leaves the manager's list untouched.
     */
    protected List<String> mHoraList;

    /**
     * Chooses, in loadReuniaoAgendadaInfo, between refilling the details container in place and
     * swapping its placeholder for a newly built view.
     */
    protected boolean mInitialized;

    public PrivGestorDedicadoReuniaoEditarStep1(Context context, ViewGroup parent, int activSelected) {
        super(context, parent, activSelected);
    }

    @Override
    protected void init(Context context)
    {
        // Set before super.init, since the lookups below expect mInnerView to hold this step's
        // layout.
        mLayoutId = R.layout.view_priv_gestor_dedicado_reuniao_editar_step1;

        super.init(context);

        //date picker
        mDataPicker = (RelativeLayout) mInnerView.findViewById(R.id.reuniao_dados_data_holder);
        mData = (TextView) mInnerView.findViewById(R.id.reuniao_dados_data);
        mHoraPicker = (PrivHomeDropDownBoxButtonGestorHoras) mInnerView.findViewById(R.id.reuniao_dados_hora_picker);

        mDataPicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Anchor for the popup: x is the horizontal centre of the tapped holder and y is
                // its top edge on screen. A holder at left 100 and 300 wide gives x = 100 + 150 =
                // 250.
                final int[] coords = LayoutUtils.getLocationOnScreen(view);
                final int x = coords[0] + view.getMeasuredWidth() / 2;
                final int y = coords[1];
                PrivGestorDedicadoReuniaoEditarStep1.this.showCalendar(x,y);
            }
        });


        //Editar tablet
        if(LayoutUtils.isTablet(mContext)){

            // On a tablet the usable width is the window minus a side padding on each side; a 1280
            // window with 40 padding gives 1200. The old-details column then gets 1200/2 - 40 =
            // 560, the spacer 40 and the new-details column 600, which add back up to 1200.
            int width = (int) (LayoutUtils.getWindowWidth(mContext)-mContext.getResources().getDimension(R.dimen.transf_side_padding)*2);

            mInnerView.findViewById(R.id.reuniao_info_container_old).getLayoutParams().width = (int) (width/2-mContext.getResources().getDimension(R.dimen.transf_side_padding));
            mInnerView.findViewById(R.id.reuniao_info_container_new).getLayoutParams().width = width/2;

            ((LinearLayout)mInnerView.findViewById(R.id.operation_step1_container)).setOrientation(LinearLayout.HORIZONTAL);

            mInnerView.findViewById(R.id.reuniao_info_container_empty).getLayoutParams().width = (int) mContext.getResources().getDimension(R.dimen.transf_side_padding);

            // The form gets half the usable width less the centre padding, and then less the
            // measured width of the title text. The base field is left holding the room beside the
            // title.
            mAvailableWidth = (int) (width/2 - mContext.getResources().getDimension(R.dimen.operations_tablet_center_padding));
            float txtSize = ((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getPaint().measureText(((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getText().toString());
            mAvailableWidth -= (int)txtSize;

            ((LinearLayout)mInnerView.findViewById(R.id.operation_step1_container)).setOrientation(LinearLayout.HORIZONTAL);
            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setText(Literals.getLabel(mContext, "botao.voltar"));
            ((CGDButton)mInnerView.findViewById(R.id.back_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.3f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f));

        }else{ //Editar smartphone

            // On a smartphone there is one column spanning the window minus the home left padding
            // on both sides, again less the title's measured width. The back button keeps its
            // layout, while the spacer and the continue button take weights 0.05 and 0.8.
            mAvailableWidth = (int) ((int) (LayoutUtils.getWindowWidth(mContext)- mContext.getResources().getDimension(R.dimen.privhome_left_padding)*2));
            float txtSize = ((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getPaint().measureText(((TextView)mInnerView.findViewById(R.id.reuniao_dados_titulo)).getText().toString());
            mAvailableWidth -= (int)txtSize;

            ((LinearLayout)mInnerView.findViewById(R.id.empty_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.05f));
            ((CGDButton)mInnerView.findViewById(R.id.continue_button)).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));

        }
    }


    @Override
    public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, int activitySelected , Atividade activity){
        super.initialize(mainView, activitySelected,activity);

        loadReuniaoAgendadaInfo();
        // With no saved state, the date starts on the first day of the manager's calendar range,
        // and setCurrentDate fills the slot list for that day.
        setCurrentDate(SessionCache.convertStringToDate(((PrivGestorDedicadoReuniaoEditar) mMainView).mGestor.getCalendarStartDay()));
    }

    @Override
    public void initialize(PrivGestorDedicadoReuniaoBaseView mainView, int activitySelected , Atividade activity, PrivGestorDedicadoReuniaoStep1ViewState state) {
        super.initialize(mainView, activitySelected, activity, state);

        loadReuniaoAgendadaInfo();
        setCurrentDate(state.getData());
        // Order matters here: setCurrentDate rebuilds the slot list through setHorasInfo, so the
        // saved picker state is applied afterwards, onto the rebuilt list, rather than being
        // overwritten by it.
        mHoraPicker.restoreViewState(state.getHoraPicker(), getDropDownGestorHorasListener());
    }


    @Override
    public PrivGestorDedicadoReuniaoStep1ViewState saveViewState(){
        // Uses the edit-specific state class so the restore path gets the date and hour picker
        // back; the overload below fills it.
        PrivGestorDedicadoReuniaoEditarStep1ViewState res = new PrivGestorDedicadoReuniaoEditarStep1ViewState();
        return saveViewState(res);
    }

    public PrivGestorDedicadoReuniaoStep1ViewState saveViewState(PrivGestorDedicadoReuniaoEditarStep1ViewState viewState){

        // Only the date and the hour picker are added here; super.saveViewState fills the fields
        // common to the step.
        viewState.setData(mDataSelected);
        viewState.setHoraPicker(mHoraPicker.saveState());

        return super.saveViewState(viewState);

    }


    private void loadReuniaoAgendadaInfo() {
        // The details of the meeting being edited come from the main view's activity, not from the
        // form, so this column shows the values from before the change.
        List<OperationDetailItem> operationList = GestorDedicadoReuniaoUtils.getStepDetailActividadeList(((PrivGestorDedicadoReuniaoEditar)mMainView).mActivity, mContext);

        ViewGroup reuniaoInfo = (ViewGroup) mInnerView.findViewById(R.id.reuniao_info);

        if(mInitialized) {

            // Already built: the details are rewritten into the existing container.
            GestorDedicadoReuniaoUtils.getOperationDetail(reuniaoInfo, operationList.subList(0, operationList.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.dados.titulo"));
        }
        else {

            // First build: the container is a PlaceholderLayout, and it is replaced by the newly
            // built detail view. subList(0, size) passes the whole list.
            ViewGroup aux = GestorDedicadoReuniaoUtils.getOperationDetail(operationList.subList(0, operationList.size()), mContext, Literals.getLabel(mContext, "gestorDedicado.reuniao.confirmar.dados.titulo"));
            ((PlaceholderLayout)reuniaoInfo).replaceByChild(aux);
        }

    }

    @Override
    protected GenericIn validateInputs() {
        List<ErrorMessage> errorMessages = new ArrayList<>();
        AlterarReuniaoIn inObj = new AlterarReuniaoIn();
        // The request carries an Atividade built from the selected activity id, and the checks
        // below fill in its new values.
        inObj.setAtividade(new Atividade(mActivitySelected));

        if (mHoraPicker.getItemSelected() != null) {

            // The slot string gives both ends of the meeting: its first five characters are the
            // start and its last five the end, each with seconds appended. A slot such as 10:00 -
            // 11:00 gives a start of the formatted date plus 10:00:00 and an end of the formatted
            // date plus 11:00:00.
            inObj.getAtividade().setCalendarStartTimeCalc(SessionCache.getServiceDateFormatOnly().format(mDataSelected) + " " + mHoraPicker.getItemSelected().substring(0, 5) + ":00");
            inObj.getAtividade().setCalendarDueCalc(SessionCache.getServiceDateFormatOnly().format(mDataSelected) + " " + mHoraPicker.getItemSelected().substring(mHoraPicker.getItemSelected().length() - 5) + ":00");

        } else {

            // A missing hour flags the picker and queues a message instead of returning, so every
            // missing field is reported at once.
            ErrorMessage errorMessage = new ErrorMessage(Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.hora.titulo"), Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.hora.vazio"));
            mHoraPicker.setContainsError(true);
            errorMessages.add(errorMessage);

        }

        // The subject is required too; its name becomes the activity description.
        if (mAssuntoPicker.getItemSelected() != null) {

            inObj.getAtividade().setCalendarDescriptionCalc(mAssuntoPicker.getItemSelected().getName());

        } else {

            ErrorMessage errorMessage = new ErrorMessage(Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.assunto.titulo"), Literals.getLabel(mContext, "gestorDedicado.reuniao.criar.dados.assunto.vazio"));
            mAssuntoPicker.setContainsError(true);
            errorMessages.add(errorMessage);
        }

        // The comment, e-mail and SMS fields are optional; each contact flag is true only when a
        // value is selected.
        inObj.getAtividade().setCalendarCommentCalc(mDescricao.getText().toString());
        inObj.setEmail(mEmailPicker.getItemSelected());
        inObj.setIsEmail(mEmailPicker.getItemSelected() != null);
        inObj.setSms(mPhonePicker.getItemSelected());
        inObj.setIsSMS(mPhonePicker.getItemSelected() != null);

        // If any check failed, all messages are shown through the main view and the method returns
        // null, which navigateToNextStep treats as invalid.
        if (errorMessages.size() > 0) {

            String mainErrorMessage = Literals.getLabel(mContext, "pt.itsector.message.error");
            mMainView.showErrorMessages(mainErrorMessage, errorMessages);

            inObj = null;
        }

        return inObj;
    }

    @Override
    protected void navigateToNextStep()
    {
        // The loading indicator is hidden on both paths, whether step 2 is reached or validation
        // fails.
        LayoutUtils.showLoading(mContext);
        AlterarReuniaoIn inObj = (AlterarReuniaoIn) validateInputs();
        if (inObj != null) {
            mMainView.goToStep2(inObj);
        }
        LayoutUtils.hideLoading(mContext);
    }

    private CalendarioPopupView showCalendar(int x, int y){

        Context thisContext = mInnerView.getContext();
        CalendarioPopupView newView;

        // Tablets get the base popup and other devices get the smartphone subclass; both expose
        // the calendar object configured below.
        if (LayoutUtils.isTablet(thisContext))
            newView = new CalendarioPopupView(thisContext);
        else
            newView = new CalendarioPopupViewSmartphone(thisContext);

        // Weekends, and days before the manager's calendar start or after its finish, cannot be
        // chosen.
        newView.getCalendarObject().setWeekendDisabled(true);
        newView.getCalendarObject().setDisabledDateBefore(SessionCache.convertStringToDate(((PrivGestorDedicadoReuniaoEditar) mMainView).mGestor.getCalendarStartDay()));
        newView.getCalendarObject().setDisabledDateAfter(SessionCache.convertStringToDate(((PrivGestorDedicadoReuniaoEditar) mMainView).mGestor.getCalendarFinishDay()));

        newView.setCalendarListener(new CalendarioPopupView.CalendarListener() {

            @Override
            public void onDateChosen(long chosenDate) {
                // Goes through setCurrentDate so that both the label and the available slots
                // follow the new date.
                setCurrentDate(new Date(chosenDate));
            }
        });

        // The popup opens on the calendar's first day, not on the currently selected date.
        newView.getCalendarObject().setDate(SessionCache.convertStringToDate(((PrivGestorDedicadoReuniaoEditar) mMainView).mGestor.getCalendarStartDay()).getTime());
        newView.show(mMainView, x, y);

        return newView;
    }

    private void setCurrentDate(Date date){

        // The Calendar only feeds GeneralUtils.getDateString for the label; the Date itself is
        // what gets stored.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        mDataSelected = date;
        mData.setText(GeneralUtils.getDateString(cal));

        setHorasInfo();
    }

    protected void setHorasInfo() {

        // Each unavailable entry is a date-time string. When its date part equals the selected
        // date, every slot whose text starts with that entry's formatted time is dropped. For
        // example, an entry at 10:00 on the selected day removes a slot such as 10:00 - 11:00 and
        // leaves the others, while entries on other days remove nothing.
        List<String> lstDateTimeUnavailable = ((PrivGestorDedicadoReuniaoEditar) mMainView).mGestor.getCalendarUnavailableDates();

        mHoraList = new ArrayList<>(((PrivGestorDedicadoReuniaoEditar) mMainView).mGestor.getListaTabelaHorariosDia());

        // remove the time slots that are unavailable on the selected day
        for (String strData : lstDateTimeUnavailable) {

            if (SessionCache.getServiceDateFormatOnly().format(SessionCache.convertStringToDate(strData)).equals(SessionCache.getServiceDateFormatOnly().format(mDataSelected))) {
                // An explicit iterator lets slots be removed while walking the list; removing
                // through the list inside a for-each loop would throw
                // ConcurrentModificationException.
                Iterator<String> iterHora = mHoraList.iterator();
                while (iterHora.hasNext()) {
                    if (iterHora.next().startsWith(SessionCache.getTimeFormat().format(SessionCache.convertStringToDate(strData))))
                        iterHora.remove();
                }
            }
        }

        // The picker is reloaded with the filtered list, with -1 passed as the selected position.
        mHoraPicker.setList(mHoraList, -1, getDropDownGestorHorasListener());
    }

    protected PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener getDropDownGestorHorasListener(){
        // The listener does nothing when a slot is picked; the chosen slot is read later through
        // getItemSelected in validateInputs.
        return new PrivHomeDropDownBoxButtonGestorHoras.DropDownGestorHorasListener() {

            @Override
            public void horaPicked(String horaPicked) {

            }
        };
    }
}
