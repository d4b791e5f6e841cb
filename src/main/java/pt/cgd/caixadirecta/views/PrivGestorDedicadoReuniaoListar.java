/*
 * Shows the dedicated-manager meeting screen as a popup. loadState wires the header and buttons,
 * then fetches the manager's calendar in the background. When the reply arrives, a client with a
 * scheduled meeting gets the agenda list embedded in place of the whole layout; otherwise a
 * weekday calendar bounded by the server's start and end days is shown with that day's time slots.
 * Child popups (create, cancel, edit, consult) are opened with this view as parent and tracked in
 * mIsShowingPopup, mPopupType and mPopupOnScreen, so saveState and loadState can reopen the same
 * one with its own saved state.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.simonvt.widget.CalendarView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.GestorDedicadoReuniaoHorarioListAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GestorDedicadoViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoCancelarViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoCriarViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoEditarViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoListarViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorDedicadoReuniaoViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivGestorDedicadoReuniaoListar extends PopupView implements Restorable
{
	/**
	 * Popup-type codes stored in mPopupType and in the saved view state; loadState and saveState
	 * compare against them to decide which child view state to read or write.
	 */
	private static int CRIAR = 1;
	private static int EDITAR = 2;
	private static int CANCELAR = 3;
	private static int CONSULTAR = 4;
	protected CGDTextView mDescricao;
	protected CalendarView mCalendario;
	protected PlaceholderLayout mHorario;
	protected CGDTextView mSelectedDayLabel;
	protected int mCurrentStep = 1;
	/**
	 * Returned by getViewPagerHeight; this class never assigns it, so the getter yields -1 unless
	 * a subclass sets it.
	 */
	protected int mViewPagerMaxHeight = -1;
	/**
	 * Null until the calendar reply is handled in setGestorCalendarioInfo; showScreen,
	 * loadReunioes, OnDateChanged and both agenda buttons read it, so they depend on that reply
	 * having arrived.
	 */
	protected GestorCalendarioOut mGestor;
	protected Context mContext;
	protected PrivGestorDedicadoReuniaoListaAgenda mPrivGestorDedicadoReuniaoListaAgenda;
	protected List<View> mStepViews;
	/**
	 * Reversed copy of the server history with the client's current activity, if any, moved to the
	 * front; handed to the agenda list popups.
	 */
	protected List<Atividade> mActivityListOrderDesc;
	/**
	 * Root of the inflated layout; every findViewById goes through it rather than through this,
	 * because it only becomes a child of this popup via show or reLoad.
	 */
	private View mThisView;
	// Type
	private int mPopupType;

	// Variables for restoring the view
	// Whether we are currently showing the popup
	private boolean mIsShowingPopup;
	// The popup currently on screen
	private Restorable mPopupOnScreen;
	// Whether the view is restored
	private boolean mIsRestored;

	// The viewstate for this view
	private PrivGestorDedicadoReuniaoListarViewState mViewState;

	SimpleDateFormat dateFormatHHmm = SessionCache.getServiceDateFormat();

	public PrivGestorDedicadoReuniaoListar(Context context)
	{
		super(context);
		// Each constructor only inflates the layout; no child view is looked up until loadState
		// calls initialize.
		init(context);
	}

	public PrivGestorDedicadoReuniaoListar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public PrivGestorDedicadoReuniaoListar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	// Common initialization method for the constructors
	private void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no root and attachToRoot false, so it stays detached until show passes it
		// to setView or reLoad adds it.
		mThisView = inflater.inflate(R.layout.view_priv_gestor_dedicado_reuniao_listar, null, false);
		mContext = context;
	}

	public void reLoad()
	{
		// Needs parent set through setParentForPopup first. Swaps the old inflated tree for a
		// fresh one and reruns loadState with null, which refetches the calendar and reopens no
		// child popup.
		parent.removeView(mThisView);
		init(mContext);
		addView(mThisView);
		loadState(null);
	}

	@Override
	public void loadState(ViewState viewState)
	{
		// initialize must run before loadDescricao because it assigns mDescricao;
		// loadGestorCalendario only launches the request, and its callback fills the screen later.
		initialize();
		loadGestorCalendario();
		loadDescricao();

		// The argument must be null or a PrivGestorDedicadoReuniaoListarViewState, otherwise this
		// cast throws ClassCastException.
		mViewState = (PrivGestorDedicadoReuniaoListarViewState) viewState;

		if (viewState != null)
		{
			mIsShowingPopup = mViewState.isShowingPopup();
			mPopupType = mViewState.getPopupType();
			mPopupOnScreen = mViewState.getPopupOnScreen();

			// Reopens the child popup that was on screen when state was saved, passing its stored
			// view state so it restores its own fields; each open method sets the tracking fields
			// again.
			if (mIsShowingPopup)
			{
				if (mPopupType == CRIAR)
				{
					PrivGestorDedicadoReuniaoCriarViewState viewStateCriar = mViewState
							.getPrivGestorDedicadoReuniaoCriarViewState();
					openReuniaoCriar(viewStateCriar.getDateSelected(), viewStateCriar.getTimeSelected(), viewStateCriar);
				}

				if (mPopupType == CANCELAR)
				{
					PrivGestorDedicadoReuniaoCancelarViewState viewStateCancelar = mViewState
							.getPrivGestorDedicadoReuniaoCancelarViewState();
					openReuniaoCancelar(viewStateCancelar.getActividade(), viewStateCancelar);
				}

				if (mPopupType == EDITAR)
				{
					PrivGestorDedicadoReuniaoEditarViewState viewStateEditar = mViewState
							.getPrivGestorDedicadoReuniaoEditarViewState();
					openReuniaoEditar(viewStateEditar.getActividade(), viewStateEditar.getGestorCalendario(),
							viewStateEditar);
				}

				if (mPopupType == CONSULTAR)
				{
					PrivGestorDedicadoReuniaoViewState viewStateConsultar = mViewState
							.getPrivGestorDedicadoReuniaoViewState();
					openReuniaoConsultar(viewStateConsultar.getActividade(), viewStateConsultar.getGestorCalendario(),
							viewStateConsultar);
				}
			}
		}
	}

	@Override
	public ViewState saveState()
	{
		PrivGestorDedicadoReuniaoListarViewState viewState = new PrivGestorDedicadoReuniaoListarViewState();

		viewState.setIsShowingPopup(mIsShowingPopup);
		viewState.setPopupType(mPopupType);
		viewState.setPopupOnScreen(mPopupOnScreen);

		// Each child's state comes from asking the popup on screen to save itself, cast to the
		// type that matches mPopupType; when no popup is showing only the flag, type and reference
		// are stored.
		if (mIsShowingPopup)
		{
			if (mPopupType == CRIAR)
				viewState.setPrivGestorDedicadoReuniaoCriarViewState((PrivGestorDedicadoReuniaoCriarViewState) mPopupOnScreen
						.saveState());

			if (mPopupType == CANCELAR)
				viewState.setPrivGestorDedicadoReuniaoCancelarViewState((PrivGestorDedicadoReuniaoCancelarViewState) mPopupOnScreen
						.saveState());

			if (mPopupType == EDITAR)
				viewState.setPrivGestorDedicadoReuniaoEditarViewState((PrivGestorDedicadoReuniaoEditarViewState) mPopupOnScreen
						.saveState());

			if (mPopupType == CONSULTAR)
				viewState.setPrivGestorDedicadoReuniaoViewState((PrivGestorDedicadoReuniaoViewState) mPopupOnScreen
						.saveState());
		}

		return viewState;
	}

	private void initialize()
	{
		((CGDTextView) mThisView.findViewById(R.id.operations_main_title))
				.setLiteral("gestorDedicado.reuniao.agenda.titulo");

		mThisView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PrivGestorDedicadoReuniaoListar.this.dismissPopup();
			}
		});

		mDescricao = (CGDTextView) mThisView.findViewById(R.id.descricao);
		mCalendario = (CalendarView) mThisView.findViewById(R.id.calendario);
		mSelectedDayLabel = (CGDTextView) mThisView.findViewById(R.id.tvSelectedDay);
		mHorario = (PlaceholderLayout) mThisView.findViewById(R.id.horario);

		// Both agenda buttons open the same list popup with this view as owner; show is called
		// before setListaReuniao, and the list reads mGestor and mActivityListOrderDesc as they
		// are at tap time.
		final PrivGestorDedicadoReuniaoListar listar = this;
		((CGDButton) mThisView.findViewById(R.id.reunioes_agendadas_button))
				.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						PrivGestorDedicadoReuniaoListaAgenda popup = new PrivGestorDedicadoReuniaoListaAgenda(mContext,
								false, listar);
						popup.show();
						popup.setListaReuniao(mActivityListOrderDesc,
								mGestor.getCalendarClientActivity(), mGestor, false, listar); 
					}
				});
		
		((CGDButton) mThisView.findViewById(R.id.reunioes_agendadas_button_tablet))
				.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						PrivGestorDedicadoReuniaoListaAgenda popup = new PrivGestorDedicadoReuniaoListaAgenda(mContext,
								false, listar);
						popup.show();
						popup.setListaReuniao(mActivityListOrderDesc,
								mGestor.getCalendarClientActivity(), mGestor, false, listar); 
					}
				});

		// Exactly one of the two agenda buttons is visible: the tablet variant on tablets, the
		// regular one elsewhere.
		if (LayoutUtils.isTablet(mContext))
		{
			((CGDButton) mThisView.findViewById(R.id.reunioes_agendadas_button)).setVisibility(View.GONE);
			((CGDButton) mThisView.findViewById(R.id.reunioes_agendadas_button_tablet)).setVisibility(View.VISIBLE);
		}
		else
		{
			((CGDButton) mThisView.findViewById(R.id.reunioes_agendadas_button)).setVisibility(View.VISIBLE);
			((CGDButton) mThisView.findViewById(R.id.reunioes_agendadas_button_tablet)).setVisibility(View.GONE);
		}
	}

	protected void loadDescricao()
	{

		// Every "<br/>" in the label is replaced with a newline before the text is parsed as HTML.
		mDescricao.setText(Html
				.fromHtml(Literals.getLabel(mContext, "gestorDedicado.reuniao.agenda.descricao").replace("<br/>", "\n")));

		mDescricao.setVisibility(LayoutUtils.isTablet(mContext) ? View.VISIBLE : View.GONE);
	}

	/**
	 * With a scheduled client meeting, builds the agenda list in embedded mode (the true flag) and
	 * replaces all content of mThisView with its view. After that, lookups such as scrollGestor on
	 * mThisView find nothing, which is why taskDone checks for null before scrolling.
	 */
	protected void loadReunioes()
	{
		if (mGestor.getCalendarClientActivity() != null)
		{
			PrivGestorDedicadoReuniaoListaAgenda popup = new PrivGestorDedicadoReuniaoListaAgenda(mContext);
			popup.setListaReuniao(mActivityListOrderDesc,
					mGestor.getCalendarClientActivity(), mGestor, true, this);

			((PlaceholderLayout) mThisView.findViewById(R.id.reunioes_container2)).setVisibility(View.VISIBLE);
			((ViewGroup) mThisView).removeAllViews();
			((ViewGroup) mThisView).addView(popup.getView());
		}
		else
		{
			((PlaceholderLayout) mThisView.findViewById(R.id.reunioes_container2)).setVisibility(View.GONE);
			((ScrollView) mThisView.findViewById(R.id.scrollGestor)).fullScroll(ScrollView.FOCUS_UP);
		}
	}

	private void loadGestorCalendario()
	{
		// The loading indicator shown here is hidden only inside the callback, once the reply has
		// been handled.
		LayoutUtils.showLoading(mContext);

		ViewTaskManager.launchTask(GestorDedicadoViewModel.getGestorCalendario(new ServerResponseListener()
		{
			@Override
			public void taskDone(GenericServerResponse result)
			{
				ViewTaskManager
						.removeTask(ViewTaskManager.ViewTaskManagerEnum.gestorDedicadoCalendarioTask);
				// A null result from handleResponse leaves mGestor unset, so only the main
				// container becomes visible and no calendar or agenda is built.
				GestorCalendarioOut gCalendario = (GestorCalendarioOut) GeneralUtils.handleResponse(result, mContext);

				mThisView.findViewById(R.id.transactions_main_container).setVisibility(View.VISIBLE);
				if (gCalendario != null)
				{
					// Order matters: mGestor and the activity list must be set before loadReunioes
					// and showScreen read them.
					setGestorCalendarioInfo((GestorCalendarioOut) result.getOutResult());
					loadReunioes();
					showScreen();
				}

				LayoutUtils.hideLoading(mContext);

				if (mThisView.findViewById(R.id.scrollGestor) != null)
					((ScrollView) mThisView.findViewById(R.id.scrollGestor)).fullScroll(ScrollView.FOCUS_UP);
			}
		}), ViewTaskManager.ViewTaskManagerEnum.gestorDedicadoCalendarioTask);
	}

	/**
	 * When a client meeting exists, loadReunioes has already replaced the layout, so this branch
	 * only logs; otherwise it reveals the header, calendar and slot views.
	 */
	protected void showScreen()
	{
		if (mGestor.getCalendarClientActivity() != null)
		{
			Log.d(this.getClass().getName(), "Method showScreen ---> if with empty body");
		}
		else
		{
			mThisView.findViewById(R.id.header).setVisibility(View.VISIBLE);
			((CGDTextView) mThisView.findViewById(R.id.calendario_label)).setVisibility(View.VISIBLE);
			((CalendarView) mThisView.findViewById(R.id.calendario)).setVisibility(View.VISIBLE);
			((CGDTextView) mThisView.findViewById(R.id.horario_label)).setVisibility(View.VISIBLE);
			((CGDTextView) mThisView.findViewById(R.id.tvSelectedDay)).setVisibility(View.VISIBLE);
			((PlaceholderLayout) mThisView.findViewById(R.id.horario)).setVisibility(View.VISIBLE);
			if (LayoutUtils.isTablet(mContext))
			{
				((CGDTextView) mThisView.findViewById(R.id.descricao)).setVisibility(View.VISIBLE);
				((LinearLayout) mThisView.findViewById(R.id.reunioes_agendadas_wrapper)).setVisibility(View.VISIBLE);
				// On tablets the calendar and slot columns sit side by side: the row turns
				// horizontal with weights 0.45, 0.45 and 0.1 for the empty column, so a 1000 px
				// row gives 450 px to each column and 100 px to the gap.
				int screenWidth = (int) (LayoutUtils.getWindowWidth(mContext) - (2 * mContext.getResources()
						.getDimension(R.dimen.transf_side_padding)));

				mThisView.findViewById(R.id.calendario_container).getLayoutParams().width = screenWidth / 2;
				mThisView.findViewById(R.id.horario_container).getLayoutParams().width = screenWidth / 2;

				((LinearLayout) mThisView.findViewById(R.id.agendar_reunioes)).setOrientation(LinearLayout.HORIZONTAL);
				((LinearLayout) mThisView.findViewById(R.id.calendario_container))
						.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, (float) 0.45));
				((LinearLayout) mThisView.findViewById(R.id.horario_container))
						.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, (float) 0.45));
				((LinearLayout) mThisView.findViewById(R.id.empty_column))
						.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, (float) 0.1));

			}
			else
			{
				((CGDTextView) mThisView.findViewById(R.id.descricao)).setVisibility(View.GONE);
				((LinearLayout) mThisView.findViewById(R.id.reunioes_agendadas_wrapper)).setVisibility(View.VISIBLE);
			}
		}
	}

	protected void setGestorCalendarioInfo(GestorCalendarioOut gestor)
	{
		mGestor = gestor;
		// Copying before reversing leaves the server's list untouched; its last entry comes first
		// here.
		mActivityListOrderDesc = new ArrayList<Atividade>(mGestor.getHistoryActivitiesList());
		Collections.reverse(mActivityListOrderDesc);

		// Replaces any history entry whose id matches the current activity and puts the current
		// one first. Example: history [A,B,C] with current id equal to B's becomes [C,B,A], then
		// [C,A], then [current,C,A]. The loop keeps the last match, so only one duplicate is
		// removed.
		if (mGestor.getCalendarClientActivity() != null)
		{
			Atividade activityToRemove = null;
			for (Atividade actividade : mActivityListOrderDesc)
			{
				if (actividade.getIdActividade().equals(mGestor.getCalendarClientActivity().getIdActividade()))
					activityToRemove = actividade;
			}
			if (activityToRemove != null)
				mActivityListOrderDesc.remove(activityToRemove);
			mActivityListOrderDesc.add(0, mGestor.getCalendarClientActivity());
		}
		else
		{
			// Both bounds come from the server's day strings; the calendar opens on the start day,
			// and days outside the range and weekends cannot be picked.
			Date startedDate = SessionCache.convertStringToDate(gestor.getCalendarStartDay());
			Date finishedDate = SessionCache.convertStringToDate(gestor.getCalendarFinishDay());

			mCalendario.setOnDateChangeListener(new CalendarView.OnDateChangeListener()
			{
				@Override
				public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth)
				{
					OnDateChanged();
				}
			});

			// assert runs only when assertions are enabled; otherwise a null start date fails at
			// getTime with a NullPointerException.
			assert startedDate != null;
			mCalendario.setDate(startedDate.getTime());
			mCalendario.setDisabledDateBefore(startedDate);
			mCalendario.setDisabledDateAfter(finishedDate);
			mCalendario.setWeekendDisabled(true);
			// Moving one month forward and then back leaves the calendar on the same month as
			// setDate.
			mCalendario.focusNextMonth();
			mCalendario.focusPreviousMonth();

			// Called once directly so the slot list is filled for the initial date without waiting
			// for a selection.
			OnDateChanged();
		}

	}

	protected void OnDateChanged()
	{

		LayoutUtils.showLoading(mContext);
		// The day label and the adapter both use the calendar's current date, so the heading and
		// the slots stay in step.
		mSelectedDayLabel.setText(SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto()
				.format(mCalendario.getDate())));
		// A new adapter and ListView are built on every date change and replace the previous list
		// in mHorario.
		GestorDedicadoReuniaoHorarioListAdapter gdAdpter = new GestorDedicadoReuniaoHorarioListAdapter(mContext, this);
		gdAdpter.setLista(mGestor.getListaTabelaHorariosDia(), this, new Date(mCalendario.getDate()), mGestor);
		ListView lv = new ListView(mContext);
		lv.setDivider(mContext.getResources().getDrawable(R.color.transparent));
		lv.setDividerHeight(0);
		lv.setVerticalScrollBarEnabled(false);
		lv.setHorizontalScrollBarEnabled(false);
		lv.setAdapter(gdAdpter);

		mHorario.removeAllViews();
		mHorario.addView(lv);
		// The placeholder is sized to fit every row, since the list's scrollbars are off; e.g. 6
		// slots at a 48 px button height give 6 * 48 + 15 = 303 px. Each row's height is truncated
		// to int before multiplying.
		mHorario.getLayoutParams().height = (mGestor.getListaTabelaHorariosDia().size())
				* (int) mContext.getResources().getDimension(R.dimen.privgestor_button_height) + 15;  // Row height times rows, plus a fixed margin
		LayoutUtils.hideLoading(mContext);

	}

	public int getViewPagerHeight()
	{
		return mViewPagerMaxHeight;
	}

	/**
	 * parent must be set before show, which otherwise does nothing, and before reLoad, which
	 * removes the old view from it.
	 */
	public void setParentForPopup(ViewGroup parent)
	{
		this.parent = parent;
	}

	public void show()
	{
		if (parent != null)
		{
			// Attaches the inflated layout to the parent through PopupView at offset 0,0.
			super.setView(mThisView, parent, 0, 0);
		}
	}

	@Override
	protected void display()
	{
		// Skip the animation if the view is restored
		if (mIsRestored)
		{
			setVisibility(VISIBLE);
		}
		else
		{
			// A new view slides in from the right; a restored one appears at once so reopening
			// after a state change is not animated.
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
			startAnimation(animation);
			setVisibility(VISIBLE);
		}
	}

	@Override
	public void hide()
	{
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(final Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(final Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(final Animation animation)
			{

				// dismissPopup is posted so it runs after the animation-end callback has returned,
				// not inside it.
				post(new Runnable()
				{
					@Override
					public void run()
					{
						dismissPopup();
					}
				});
			}
		});

		startAnimation(animation);
	}

	/**
	 * A null viewState opens a fresh popup; otherwise the child restores from it. The tracking
	 * fields are set after show and loadState, and the onClose listener clears them, so saveState
	 * records a popup only while it is open.
	 */
	public void openReuniaoCriar(Date data, String horario, ViewState viewState)
	{
		PrivGestorDedicadoReuniaoCriar gestorPopupCriar = new PrivGestorDedicadoReuniaoCriar(mContext, data, horario);
		gestorPopupCriar.setParentForPopup(this);
		gestorPopupCriar.setPopupListener(new PopupView.PopupListener()
		{
			@Override
			public void onClose()
			{
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		gestorPopupCriar.show();
		gestorPopupCriar.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = gestorPopupCriar;
		mPopupType = CRIAR;
	}

	/**
	 * Same open-and-track pattern as openReuniaoCriar, for cancelling the given activity;
	 * mPopupType becomes CANCELAR.
	 */
	public void openReuniaoCancelar(Atividade atividade, ViewState viewState)
	{
		PrivGestorDedicadoReuniaoCancelar gestorPopupCancelar = new PrivGestorDedicadoReuniaoCancelar(mContext,
				atividade);
		gestorPopupCancelar.setParentForPopup(this);
		gestorPopupCancelar.setPopupListener(new PopupView.PopupListener()
		{
			@Override
			public void onClose()
			{
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		gestorPopupCancelar.show();
		gestorPopupCancelar.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = gestorPopupCancelar;
		mPopupType = CANCELAR;
	}

	/**
	 * Same pattern for editing the given activity against the supplied calendar; mPopupType
	 * becomes EDITAR.
	 */
	public void openReuniaoEditar(Atividade atividade, GestorCalendarioOut gestor, ViewState viewState)
	{
		PrivGestorDedicadoReuniaoEditar gestorPopupEditar = new PrivGestorDedicadoReuniaoEditar(mContext, atividade,
				gestor);
		gestorPopupEditar.setParentForPopup(this);
		gestorPopupEditar.setPopupListener(new PopupView.PopupListener()
		{
			@Override
			public void onClose()
			{
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		gestorPopupEditar.show();
		gestorPopupEditar.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = gestorPopupEditar;
		mPopupType = EDITAR;
	}

	/**
	 * Same pattern for viewing the given activity read-only with the supplied calendar; mPopupType
	 * becomes CONSULTAR.
	 */
	public void openReuniaoConsultar(Atividade atividade, GestorCalendarioOut gestor, ViewState viewState)
	{
		PrivGestorDedicadoReuniao gestorPopupConsultar = new PrivGestorDedicadoReuniao(mContext, atividade,
				gestor);
		gestorPopupConsultar.setParentForPopup(this);
		gestorPopupConsultar.setPopupListener(new PopupView.PopupListener()
		{
			@Override
			public void onClose()
			{
				mIsShowingPopup = false;
				mPopupOnScreen = null;
			}
		});
		gestorPopupConsultar.show();
		gestorPopupConsultar.loadState(viewState);
		mIsShowingPopup = true;
		mPopupOnScreen = gestorPopupConsultar;
		mPopupType = CONSULTAR;
	}
}
