/*
 * Shows a slide-in popup for filtering the receipts list, in one of two modes chosen by the enum
 * passed to the three-argument constructor. In scheduled mode it offers a state and an operation
 * type. In history mode it offers a service, an operation type, a period and a from/to date range.
 * Callers call setParent and setFilter, then show. setFilter copies the filter's selections into
 * fields, builds the dropdowns for the active mode and hides the other mode's section. The picker
 * listeners and calendar callbacks then update those fields. Tapping the search area slides the
 * popup out, writes the fields back into the same filter object, hands it to the listener and
 * dismisses.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosHistoricoOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ComprovativosFiltros;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivComprovativos;
import pt.cgd.caixadirecta.widgets.PrivComprovativosDropDown;

public class ComprovativosFiltrosPopup extends PopupView {

    /**
     * Selectors for setFilterDate. Any value other than DATE_A is treated as the start date.
     */
    private static final int DATE_DE = 0;
    private static final int DATE_A = 1;

    private CGDTextView mAgendadasEstado;
    private CGDTextView mAgendadasTipoOperacao;

    private CGDTextView mHistoricoServico;
    private CGDTextView mHistoricoTipoOperacao;
    private CGDTextView mHistoricoPeriodo;
    private CGDTextView mIntervaloDe;
    private CGDTextView mIntervaloA;

    /**
     * Dates are epoch milliseconds. Zero means unset: setFilterDate skips the ordering check on
     * zero, and showCalendar falls back to today when a value is not positive.
     */
    private long mSelectedDateDe;
    private long mSelectedDateA;
    /**
     * True when the range came from the calendar rather than from a period choice. While it is
     * true, the period dropdown does not overwrite the dates.
     */
    private boolean mManualSelectedDate;

    protected View mThisView;
    /**
     * Device date captured in init. It is "today" for period ranges and the calendar's default
     * date, while the calendar's bounds come from the session's server date.
     */
    private Time mCurrentDate;
    private PrivComprovativosDropDown mDropDownBoxServico;
    private PrivComprovativosDropDown mDropDownBoxOperacaoAgendadas;
    private PrivComprovativosDropDown mDropDownBoxEstado;

    private PrivComprovativosDropDown mDropDownBoxOperacaoHistorico;

    private PrivComprovativosDropDown mDropDownBoxPeriodo;

    private PrivComprovativos.OnComprovativoFiltroChangedListener mOnComprovativoFiltroChanged;

    private ComprovativosFiltros mFiltro;
    private ComprovativosFiltros.ComprovativosFiltrosEnum mFiltroEnum;

    private GenericKeyValueItem mEstado;
    private GenericKeyValueItem mServico;
    private GenericKeyValueItem mOperacaoAgendadas;
    private GenericKeyValueItem mOperacaoHistorico;
    private GenericKeyValueItem mPeriodo;

    /**
     * Assigned at the end of init. The search click listener uses it only after init has returned.
     */
    protected PopupView thisPopupView;

    public ComprovativosFiltrosPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComprovativosFiltrosPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Only this constructor sets mFiltroEnum. The other two leave it null, so setFilter builds no
     * dropdowns and shows neither section.
     */
    public ComprovativosFiltrosPopup(Context context, ComprovativosFiltros.ComprovativosFiltrosEnum filtro) {
        super(context);

        this.mFiltroEnum = filtro;

        init(context);
    }

    @Override
    protected void display() {
        // Slides in from the right and makes the view visible.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        startAnimation(anim);
        setVisibility(View.VISIBLE);
    }

    @Override
    protected int getFinalX(View content_view, int start_x) {
        // Centres the content horizontally on start_x and clamps at the left edge. For example,
        // start_x 400 with width 600 gives 100; with width 1000 the result would be -100, so it
        // returns 0.
        return start_x - content_view.getMeasuredWidth() / 2 > 0 ? start_x - content_view.getMeasuredWidth() / 2 : 0;
    }

    @Override
    protected int getFinalY(View content_view, int start_y) {
        // Same centring as getFinalX but on the vertical axis, clamped at the top edge.
        return start_y - content_view.getMeasuredHeight() / 2 > 0 ? start_y - content_view.getMeasuredHeight() / 2 : 0;
    }

    /**
     * Dismisses only after the slide-off animation ends. The dismissal is posted so it runs after
     * the animation callback has returned rather than inside it.
     */
    public void hide () {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ComprovativosFiltrosPopup.this.post(new Runnable() {
                    @Override
                    public void run() {
                        ComprovativosFiltrosPopup.this.dismissPopup();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(anim);
    }

    private void hideFiltroAgendadas() {
        mThisView.findViewById(R.id.agendadas_filtro_estado_button).setVisibility(View.GONE);
        mThisView.findViewById(R.id.comprovativos_filtro_agendadas).setVisibility(View.GONE);
    }

    private void hideFiltroHistorico() {
        mThisView.findViewById(R.id.comprovativos_filtro_historico).setVisibility(View.GONE);
        mThisView.findViewById(R.id.comprovativos_filtro_intervalo).setVisibility(View.GONE);
    }

    /**
     * Inflates the layout without a parent; it is attached later through setView in show. It
     * caches the value labels and wires the back and search buttons. The dropdown pickers are
     * wired later, in setFilter.
     */
    private void init (Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mThisView = inflater.inflate(R.layout.layout_priv_comprovativos_filtros,
                null, false);

        // Read once, so "today" stays fixed for the life of this popup even if it stays open past
        // midnight.
        mCurrentDate = new Time();
        mCurrentDate.setToNow();

        mAgendadasEstado = (CGDTextView) mThisView.findViewById(R.id.agendadas_filtro_estado_valor);
        mAgendadasTipoOperacao = (CGDTextView) mThisView.findViewById(R.id.agendadas_filtro_tipo_operacao_valor);

        mHistoricoServico = (CGDTextView) mThisView.findViewById(R.id.historico_filtro_servico_valor);
        mHistoricoTipoOperacao = (CGDTextView) mThisView.findViewById(R.id.historico_filtro_tipo_operacao_valor);
        mHistoricoPeriodo = (CGDTextView) mThisView.findViewById(R.id.historico_filtro_periodo_valor);
        mIntervaloDe = (CGDTextView) mThisView.findViewById(R.id.historico_filtro_intervalo_de_valor);
        mIntervaloA = (CGDTextView) mThisView.findViewById(R.id.historico_filtro_intervalo_a_valor);

        ((Button)mThisView.findViewById(R.id.back_button)).setOnClickListener(this);
        ((RelativeLayout)mThisView.findViewById(R.id.pesquisa)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The filter is saved and reported only when the exit animation finishes,
                        // so the listener sees the final field values. A missing listener just
                        // means the popup closes without reporting.
                        if (mOnComprovativoFiltroChanged != null) {
                            mOnComprovativoFiltroChanged.onFiltroChanged(saveFilterFields());
                        }

                        // Posted for the same reason as in hide: the popup is not torn down from
                        // inside its own animation callback.
                        ComprovativosFiltrosPopup.this.post(new Runnable() {
                            @Override
                            public void run() {
                                ComprovativosFiltrosPopup.this.dismissPopup();
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                thisPopupView.startAnimation(anim);
            }
        });

        thisPopupView = this;
    }

    /**
     * Builds the state and operation-type pickers from the filter's scheduling data. If that data
     * is null, nothing is built and section visibility is left as the layout defines it. It
     * requires mEstado and mOperacaoAgendadas to be non-null, since their values are read
     * directly.
     */
    private void populateAgendadasDropDownBoxes() {

        DadosAgendamentosOut result = mFiltro.getDadosAgendamento();
        if (result != null) {
            mDropDownBoxOperacaoAgendadas = new PrivComprovativosDropDown(mContext);
            mDropDownBoxEstado = new PrivComprovativosDropDown(mContext);

            mDropDownBoxEstado.setTitle(Literals.getLabel(mContext, "operacoes.estado.filtro"));

            mDropDownBoxEstado.setDropDownList(result.estadoOperacoes, new GenericKeyValueItem("null", Literals.getLabel(getContext(), "filtro.todos")));
            // Selection is passed by the item's display value, not its key. The label beside the
            // button shows the same value.
            mDropDownBoxEstado.setSelected(mEstado.getItemValue());

            mAgendadasEstado.setText(mEstado.getItemValue());

            mDropDownBoxEstado.setDropDownListener(new PrivComprovativosDropDown.DropDownListaKeyValueListener() {
                @Override
                public void itemPicked(GenericKeyValueItem itemPicked) {
                    // Keeps the whole picked item, so saveFilterFields stores both its key and its
                    // label.
                    mEstado = itemPicked;
                    mAgendadasEstado.setText(itemPicked.getItemValue());
                }
            });

            mDropDownBoxOperacaoAgendadas.setTitle(Literals.getLabel(mContext, "historicoOperacoes.combo3"));

            mDropDownBoxOperacaoAgendadas.setDropDownList(result.listaoperacoes, new GenericKeyValueItem("0", Literals.getLabel(getContext(), "historicoOperacoesTodas")));
            mDropDownBoxOperacaoAgendadas.setSelected(mOperacaoAgendadas.getItemValue());

            mAgendadasTipoOperacao.setText(mOperacaoAgendadas.getItemValue());

            mDropDownBoxOperacaoAgendadas.setDropDownListener(new PrivComprovativosDropDown.DropDownListaKeyValueListener() {
                @Override
                public void itemPicked(GenericKeyValueItem itemPicked) {
                    mOperacaoAgendadas = itemPicked;
                    mAgendadasTipoOperacao.setText(itemPicked.getItemValue());
                }
            });

            ((RelativeLayout)mThisView.findViewById(R.id.agendadas_filtro_estado_button)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDropDownBoxEstado.showDialogPicker();
                }
            });

            ((RelativeLayout)mThisView.findViewById(R.id.agendadas_filtro_tipo_operacao_button)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDropDownBoxOperacaoAgendadas.showDialogPicker();
                }
            });

            // Only one mode's section is visible at a time. These calls switch the layout to the
            // scheduled-operation fields.
            hideFiltroHistorico();
            showFiltroAgendadas();
        }
    }

    /**
     * Builds the service, operation-type and period pickers from the filter's history data, and
     * does nothing if that data is null. mServico, mOperacaoHistorico and mPeriodo must be
     * non-null.
     */
    private void populateHistoricoDropDownBoxes() {

        DadosHistoricoOperacoesOut result = mFiltro.getDadosHistorico();
        if (result != null) {
            mDropDownBoxOperacaoHistorico = new PrivComprovativosDropDown(mContext);
            mDropDownBoxServico = new PrivComprovativosDropDown(mContext);
            mDropDownBoxPeriodo = new PrivComprovativosDropDown(mContext);

            mDropDownBoxServico.setTitle(Literals.getLabel(mContext, "operacores.servico.filtro"));
            mDropDownBoxServico.setDropDownList(result.getCanais(), new GenericKeyValueItem("", Literals.getLabel(getContext(), "filtro.todos")));
            mDropDownBoxServico.setSelected(mServico.getItemValue());

            mHistoricoServico.setText(mServico.getItemValue());

            mDropDownBoxServico.setDropDownListener(new PrivComprovativosDropDown.DropDownListaKeyValueListener() {
                @Override
                public void itemPicked(GenericKeyValueItem itemPicked) {
                    mServico = itemPicked;
                    mHistoricoServico.setText(itemPicked.getItemValue());
                }
            });

            mDropDownBoxOperacaoHistorico.setTitle(Literals.getLabel(mContext, "historicoOperacoes.combo3"));
            mDropDownBoxOperacaoHistorico.setDropDownList(result.getOperacoes(), new GenericKeyValueItem("", Literals.getLabel(getContext(), "historicoOperacoesTodas")));
            mDropDownBoxOperacaoHistorico.setSelected(mOperacaoHistorico.getItemValue());

            mHistoricoTipoOperacao.setText(mOperacaoHistorico.getItemValue());

            mDropDownBoxOperacaoHistorico.setDropDownListener(new PrivComprovativosDropDown.DropDownListaKeyValueListener() {
                @Override
                public void itemPicked(GenericKeyValueItem itemPicked) {
                    mOperacaoHistorico = itemPicked;
                    mHistoricoTipoOperacao.setText(itemPicked.getItemValue());
                }
            });

            mDropDownBoxPeriodo.setTitle(Literals.getLabel(mContext, "historicoOperacoes.combo4"));

            // The period list gets no extra item (null), so positions 0 to 3 in
            // updateDateIntervals refer directly to the first four entries of getPeriodoPesquisa.
            mDropDownBoxPeriodo.setDropDownList(result.getPeriodoPesquisa(), null);
            // When the dates were picked manually, setFilter has already shown them with the
            // "seleccione" label. Skipping this block keeps updateDateIntervals from replacing
            // them with the period's range.
            if (!mManualSelectedDate) {
                mDropDownBoxPeriodo.setSelected(mPeriodo.getItemValue());

                mHistoricoPeriodo.setText(mPeriodo.getItemValue());

                updateDateIntervals(mPeriodo.getItemKey());
            }
            mDropDownBoxPeriodo.setDropDownListener(new PrivComprovativosDropDown.DropDownListaKeyValueListener() {
                @Override
                public void itemPicked(GenericKeyValueItem itemPicked) {
                    mPeriodo = itemPicked;
                    // Choosing a period drops any manual dates. The range is recomputed from today
                    // and the chosen period.
                    mManualSelectedDate = false;

                    mHistoricoPeriodo.setText(itemPicked.getItemValue());

                    updateDateIntervals(itemPicked.getItemKey());
                }
            });

            ((RelativeLayout)mThisView.findViewById(R.id.historico_filtro_servico_button)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDropDownBoxServico.showDialogPicker();
                }
            });

            ((RelativeLayout)mThisView.findViewById(R.id.historico_filtro_tipo_operacao_button)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDropDownBoxOperacaoHistorico.showDialogPicker();
                }
            });

            ((RelativeLayout)mThisView.findViewById(R.id.historico_filtro_periodo_button)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDropDownBoxPeriodo.showDialogPicker();
                }
            });

            // Also wires the from/to calendar buttons, which exist only in the history section.
            showFiltroHistorico();
            hideFiltroAgendadas();

        }
    }

    /**
     * Writes every field back into mFiltro and returns that same instance. It needs setFilter to
     * have run first, or mFiltro is null.
     */
    private ComprovativosFiltros saveFilterFields() {
        mFiltro.setEstado(mEstado);
        mFiltro.setServico(mServico);
        mFiltro.setPeriodo(mPeriodo);
        mFiltro.setOperacaoAgendadas(mOperacaoAgendadas);
        mFiltro.setOperacaoHistorico(mOperacaoHistorico);

        mFiltro.setSelectedDateA(mSelectedDateA);
        mFiltro.setSelectedDateDe(mSelectedDateDe);

        mFiltro.setManualSelectedDate(mManualSelectedDate);

        return mFiltro;
    }

    /**
     * Keeps a reference to the caller's filter, not a copy, so saving on search changes the
     * caller's object. Manual dates are shown here, before the dropdowns are built, because
     * populateHistoricoDropDownBoxes skips the period block in that case.
     */
    public void setFilter(final ComprovativosFiltros filtro) {
        this.mFiltro = filtro;

        mEstado = filtro.getEstado();
        mServico = filtro.getServico();
        mPeriodo = filtro.getPeriodo();
        mOperacaoAgendadas = filtro.getOperacaoAgendadas();
        mOperacaoHistorico = filtro.getOperacaoHistorico();
        mSelectedDateDe = filtro.getSelectedDateDe();
        mSelectedDateA = filtro.getSelectedDateA();
        mManualSelectedDate = filtro.isManualSelectedDate();

        if (mManualSelectedDate) {
            // Dates display as day-month-year with dashes, e.g. 05-03-2024. Locale.ENGLISH keeps
            // the digits independent of device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            mHistoricoPeriodo.setText(Literals.getLabel(mContext, "consultaSaldosMovimentos.seleccione"));
            mIntervaloDe.setText(sdf.format(new Date(mSelectedDateDe)));
            mIntervaloA.setText(sdf.format(new Date(mSelectedDateA)));
        }

        if (mFiltroEnum == ComprovativosFiltros.ComprovativosFiltrosEnum.HISTORICO) {
            populateHistoricoDropDownBoxes();
        }
        else if (mFiltroEnum == ComprovativosFiltros.ComprovativosFiltrosEnum.AGENDAMENTO) {
            populateAgendadasDropDownBoxes();
        }
    }

    /**
     * Records a calendar-picked date and keeps the range ordered by dragging the other end along.
     * For example, with from 10-03 and a new to of 05-03, from also becomes 05-03. If the other
     * end is 0 (unset) it is left alone.
     */
    private void setFilterDate(int date_type, long date) {
        mManualSelectedDate = true;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        if (date_type == DATE_A) {
            mSelectedDateA = date;
            mIntervaloA.setText(sdf.format(new Date(date)));
            // Only an end before the start moves the start; equal dates are allowed.
            if (mSelectedDateDe != 0 && mSelectedDateA < mSelectedDateDe) {
                mSelectedDateDe = date;
                mIntervaloDe.setText(sdf.format(new Date(date)));
            }
        }
        else {
            mSelectedDateDe = date;
            mIntervaloDe.setText(sdf.format(new Date(date)));
            if (mSelectedDateA != 0 && mSelectedDateDe > mSelectedDateA) {
                mSelectedDateA = date;
                mIntervaloA.setText(sdf.format(new Date(date)));
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnComprovativoFiltroChanged(PrivComprovativos.OnComprovativoFiltroChangedListener onComprovativoFiltroChangedListener) {
        mOnComprovativoFiltroChanged = onComprovativoFiltroChangedListener;
    }

    /**
     * Stores into the parent field inherited from PopupView. show reads it, so this must be called
     * first.
     */
    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void show () {
        // The start point is half of the parent's layout-param width and height. For example, 800
        // by 1200 gives (400, 600).
        super.setView(mThisView, parent, parent.getLayoutParams().width / 2, parent.getLayoutParams().height / 2);
    }

    /**
     * Chooses the calendar's initial date. For the end button it uses the end date if set,
     * otherwise today. For the start button that result is overridden by the start date if set,
     * otherwise today. The calendar is anchored at the button's horizontal centre and its top edge
     * on screen.
     */
    private void showCalendar(final boolean date_de, View button) {
        final int[] button_location_on_screen = new int[2];
        button.getLocationOnScreen(button_location_on_screen);

        long date = 0;
        if (mSelectedDateA > 0) {
            date = mSelectedDateA;
        }
        else {
            date = mCurrentDate.toMillis(true);
        }

        if (date_de) {
            if (mSelectedDateDe > 0) {
                date = mSelectedDateDe;
            }
            else {
                date = mCurrentDate.toMillis(true);
            }
        }

        CalendarioPopupViewSmartphone calendario_popup = showCalendarSmartphone(button_location_on_screen[0] + button.getMeasuredWidth() / 2, button_location_on_screen[1], date);
        calendario_popup.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {

                // A hand-picked date replaces the period name with the "seleccione" label, since
                // the range no longer matches a preset period.
                mHistoricoPeriodo.setText(Literals.getLabel(mContext, "consultaSaldosMovimentos.seleccione"));

                setFilterDate(date_de ? DATE_DE : DATE_A, date);
            }
        });
    }

    /**
     * Limits choices to between two years before the session's current date and that date itself.
     * Both ends are passed through GeneralUtils.getDefaultCalendarDate before being set. The
     * initial date is set after the bounds.
     */
    private CalendarioPopupViewSmartphone showCalendarSmartphone(int x, int y, long date) {
        CalendarioPopupViewSmartphone calendario_popup = new CalendarioPopupViewSmartphone(mContext);
        Calendar date_ = Calendar.getInstance();
        Date currentDateFromServer = SessionCache.getCurrentDate();
        date_.setTime(currentDateFromServer);
        // Steps back a calendar year twice, e.g. 29-02-2024 becomes 28-02-2022 because Calendar
        // clamps the day.
        date_.add(Calendar.YEAR, -2);
        date_ = GeneralUtils.getDefaultCalendarDate(date_.getTime());
        calendario_popup.getCalendarObject().setMinDate(date_.getTimeInMillis());
        date_ = Calendar.getInstance();
        date_.setTime(currentDateFromServer);
        date_ = GeneralUtils.getDefaultCalendarDate(date_.getTime());
        calendario_popup.getCalendarObject().setMaxDate(date_.getTimeInMillis());
        calendario_popup.getCalendarObject().setDate(date);

        calendario_popup.show(this, x, y);

        return calendario_popup;
    }

    private void showFiltroAgendadas() {
        mThisView.findViewById(R.id.agendadas_filtro_estado_button).setVisibility(View.VISIBLE);
        mThisView.findViewById(R.id.comprovativos_filtro_agendadas).setVisibility(View.VISIBLE);
    }

    /**
     * The from and to buttons open the same calendar; true marks the start date.
     */
    private void showFiltroHistorico() {
        mThisView.findViewById(R.id.comprovativos_filtro_historico).setVisibility(View.VISIBLE);
        mThisView.findViewById(R.id.comprovativos_filtro_intervalo).setVisibility(View.VISIBLE);

        ((RelativeLayout)mThisView.findViewById(R.id.historico_filtro_intervalo_de_button)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(true, v);
            }
        });

        ((RelativeLayout)mThisView.findViewById(R.id.historico_filtro_intervalo_a_button)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendar(false, v);
            }
        });
    }

    /**
     * Sets the end date to today and the start date back by the chosen period, then shows both.
     * Calendar.set changes only year, month and day, so the current time of day is kept.
     * Time.month is zero-based like Calendar, so it can be passed straight through.
     */
    private void updateDateIntervals(String itemKey) {
        Calendar date = Calendar.getInstance();
        date.set(mCurrentDate.year, mCurrentDate.month, mCurrentDate.monthDay);

        mSelectedDateA = date.getTimeInMillis();

        // Needs at least three entries, and four when the key does not match the third, because
        // get(2) and then get(3) are evaluated.
        List<GenericKeyValueItem> periodoList = mDropDownBoxPeriodo.getDropDownList();

        // Position 0 goes back 7 days and position 1 goes back 14 days. Positions 2 and 3 are
        // handled by the next chain, and any other key leaves start equal to end.
        if (itemKey.equals(periodoList.get(0).getItemKey())) {
            date.add(Calendar.DAY_OF_MONTH, -7);
        }
        else if (itemKey.equals(periodoList.get(1).getItemKey())) {
            date.add(Calendar.DAY_OF_MONTH, -14);
        }

        // Position 2 goes back one month, e.g. 15-03 gives 15-02. Position 3 goes back two months.
        // Calendar clamps the day, so 31-03 minus one month gives the last day of February.
        if (itemKey.equals(periodoList.get(2).getItemKey())) {
            date.add(Calendar.MONTH, -1);
        }
        else if (itemKey.equals(periodoList.get(3).getItemKey())) {
            date.add(Calendar.MONTH, -2);
        }

        // With no match, start equals end, so the range covers today only.
        mSelectedDateDe = date.getTimeInMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        mIntervaloDe.setText(sdf.format(new Date(mSelectedDateDe)));
        mIntervaloA.setText(sdf.format(new Date(mSelectedDateA)));

    }

}
