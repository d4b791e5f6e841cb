/*
 * The smartphone version of the date-range filter, shown inside a PopupView, where a search or
 * preset pick closes the popup. Setup is the same as in the parent except the search button, which
 * slides the popup off to the right and reports the custom range when the animation ends, then
 * dismisses the popup. Preset picks take the same path: the start date is worked out at once, but
 * the listener is called and the popup dismissed only after the slide. setPopupView must be called
 * before either of these actions, since both animate and dismiss mPopupView.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;

public class PrivContasFiltroMovimentosSmartphone extends PrivContasFiltroMovimentos {

    /**
     * Popup that holds this widget; it runs the slide-off animation and is dismissed after the
     * listener runs.
     */
    private PopupView mPopupView;

    public PrivContasFiltroMovimentosSmartphone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PrivContasFiltroMovimentosSmartphone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivContasFiltroMovimentosSmartphone(Context context) {
        super(context);
    }

    /**
     * Replaces the parent's init in full; it sets the same fields and calendar buttons, so a
     * change to either init must be copied to the other.
     */
    @Override
    protected void init(Context context) {
        thisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.widget_privcontas_filtromovimentos,this,true);

        viewDate_de = (TextView) thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_valor);
        viewDate_a = (TextView) thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_a_valor);
        viewOutrasDatas = (ViewGroup) thisView.findViewById(R.id.privcontas_slide_movimentos_filtro_caixa_outrasdatas);
        viewOutrasDatas.setVisibility(View.GONE);

        today = new GregorianCalendar();
        today.setTime(SessionCache.getCurrentDate());
        today.set(GregorianCalendar.HOUR_OF_DAY,0);
        today.set(GregorianCalendar.MINUTE,0);
        today.set(GregorianCalendar.SECOND,0);
        today.set(GregorianCalendar.MILLISECOND,0);

        mSinglepickerPeriodos = (SinglePickListWidget)thisView.findViewById(R.id.privcontas_singlepicker);

        thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long initTime = selectedDate_de > 0 ? selectedDate_de : today.getTimeInMillis();
                CalendarioPopupViewSmartphone calendario= showCalendar(thisView.getLayoutParams().width / 2, thisView.getLayoutParams().height / 2, initTime);
                calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
                    @Override
                    public void onDateChosen(long date) {
                        setDate(INTERVALODATAS.DATE_DE.getIndex(), date);
                    }
                });
            }
        });
        thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_a_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long initTime = selectedDate_a > 0 ? selectedDate_a : today.getTimeInMillis();
                CalendarioPopupViewSmartphone calendario= showCalendar(thisView.getLayoutParams().width / 2, thisView.getLayoutParams().height / 2, initTime);
                calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
                    @Override
                    public void onDateChosen(long date) {
                        setDate(INTERVALODATAS.DATE_A.getIndex(), date);
                    }
                });
            }
        });

        ((Button)thisView.findViewById(R.id.privcontas_movimentos_pesquisar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slide-off animation runs on the popup, not on this widget.
                Animation animacao = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
                animacao.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // post runs the callback and the dismissal on a later pass of the view's
                        // message queue rather than inside the animation callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if(filtroListaMovimentoListener != null){
                                    // The selected dates are read when the runnable runs, so a
                                    // date changed during the animation is the one reported.
                                    filtroListaMovimentoListener.dateChosen(selectedDate_de, selectedDate_a);
                                }
                                mPopupView.dismissPopup();
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                mPopupView.startAnimation(animacao);
            }
        });
    }

    public void setPopupView(PopupView popupView){
        this.mPopupView = popupView;
    }

    /**
     * Works out the same preset start dates as the parent but leaves the custom-dates box alone
     * and reports through the slide-off animation instead of at once.
     */
    @Override
    protected void selectPreConfiguredDates(int dateIndex) {
        // calendar stays null unless dateIndex matches one of the three presets, and option stays
        // 0.
        GregorianCalendar calendar = null;
        int option = 0;
        if (dateIndex == PERIODOS.ULTIMO_MES.getIndex()) {
            calendar = new GregorianCalendar();
            calendar.setTime(SessionCache.getCurrentDate());
            calendar.set(Calendar.HOUR_OF_DAY,calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND,calendar.getActualMinimum(Calendar.MILLISECOND));
            calendar.add(GregorianCalendar.MONTH, -1);
            option = dateIndex;
        }
        else if (dateIndex == PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex()) {
            calendar = new GregorianCalendar();
            calendar.setTime(SessionCache.getCurrentDate());
            calendar.set(Calendar.HOUR_OF_DAY,calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND,calendar.getActualMinimum(Calendar.MILLISECOND));
            calendar.add(GregorianCalendar.DAY_OF_MONTH, -14);
            option = dateIndex;
        }
        else if (dateIndex == PERIODOS.ULTIMO_SEMANAS.getIndex()) {
            calendar = new GregorianCalendar();
            calendar.setTime(SessionCache.getCurrentDate());
            calendar.set(Calendar.HOUR_OF_DAY,calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND,calendar.getActualMinimum(Calendar.MILLISECOND));
            calendar.add(GregorianCalendar.DAY_OF_MONTH, -7);
            option = dateIndex;
        }
        // Final copies let the anonymous listener and runnable below capture option and calendar.
        final int auxOption = option;

        final GregorianCalendar auxCalendar = calendar;
        // notify the listener only after the popup has slid away
        Animation animacao = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        animacao.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {

                post(new Runnable() {
                    @Override
                    public void run() {
                        if (filtroListaMovimentoListener != null) {
                            assert auxCalendar != null;
                            // The end time is read from the session when the runnable runs, after
                            // the animation, not when the preset was picked.
                            filtroListaMovimentoListener.preConfiguredDateChosen(auxOption, auxCalendar.getTimeInMillis(), SessionCache.getCurrentDate().getTime());
                        }
                        mPopupView.dismissPopup();
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starting the animation is what leads to the listener call; the animation listener set
        // above handles its end.
        mPopupView.startAnimation(animacao);
    }
}
