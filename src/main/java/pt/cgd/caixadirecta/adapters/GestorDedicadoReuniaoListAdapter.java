/*
 * Builds the rows of a meeting list. Each row shows an activity's description, its status, and a
 * long start date with start and end times. The row of the selected activity also shows edit and
 * cancel buttons while its status allows them. The list, the selected activity and the calendar
 * object come from a constructor or from setTransactions, and getView reads them on every bind.
 * Taps go back to the listing view: a row tap opens the consult screen for that row's activity,
 * and the buttons open the edit or cancel screen for the selected activity. Row widths are
 * recomputed from the window width on every bind.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.Atividade;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivGestorDedicadoReuniaoListar;

public class GestorDedicadoReuniaoListAdapter extends BaseAdapter
{
	
	private Context     mContext;
	private PrivGestorDedicadoReuniaoListar mMainView;
	
	private List<Atividade> mListaReuniao;
	/**
	 * Selected activity. Only the row whose id matches it can show the buttons, and both button
	 * callbacks receive this object.
	 */
	private Atividade       mActividade;

    /**
     * Calendar object passed unchanged to the edit and consult callbacks.
     */
    private GestorCalendarioOut mGestor;

    private boolean mForceSmartphone = false;
	
	// Adapter Methods
	///////////////////////////////////////////
	
	public GestorDedicadoReuniaoListAdapter(Context context, PrivGestorDedicadoReuniaoListar mainView)
	{
		// The list stays null until setTransactions runs, so getCount returns 0 and no rows are
		// built.
		this.mContext  = context;
		this.mMainView  = mainView;
	}
	
	/**
	 * Constructor without extras
	 * @param listaReuniao
	 * @param context
	 */
	public GestorDedicadoReuniaoListAdapter(List<Atividade> listaReuniao, Context context, PrivGestorDedicadoReuniaoListar mainView)
	{
		this.mListaReuniao = listaReuniao;
		this.mContext  = context;
		this.mMainView  = mainView;
	}
	
	
	/**
	 * Sets Framgent Adapter Transactions List with other properties
	 * @param listaReuniao
	 * @param transactionsViewListener
	 */
	public void setTransactions(List<Atividade> listaReuniao, PrivGestorDedicadoReuniaoListar transactionsViewListener, 
			                    Atividade reuniao, GestorCalendarioOut gestor, boolean forceSmartphone)
	{
		// Replaces the list, listener, selection and calendar together. This method does not call
		// notifyDataSetChanged, so rows already on screen are rebound only on the list's next
		// refresh.
		this.mListaReuniao       = listaReuniao;		
		this.mMainView  = transactionsViewListener;
		this.mActividade = reuniao;

        mGestor     = gestor;

        mForceSmartphone = forceSmartphone;
	}

    public void setForceSmartPhone(boolean forceSmartphone)
    {
        mForceSmartphone = forceSmartphone;
    }
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list view never calls getView and the get at the row
		// lookup is reached only for valid positions.
		return mListaReuniao != null ? mListaReuniao.size() : 0;
	}

	
	@Override
	public Object getItem(int position) 
	{
		return mListaReuniao != null ? mListaReuniao.get(position) : null;
	}

	
	@Override
	public long getItemId(int position) 
	{
		// The id is the position itself, so ids change whenever the list contents shift.
		return mListaReuniao != null ? position : 0;
	}	
	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		
		if (view == null)
		{		
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the layout attributes on the row's root element in XML
			// are not applied.
			view = vi.inflate(R.layout.view_priv_gestor_dedicado_reuniao_agenda_lista_item, null, false);
			
			// create viewholder
			viewHolder = createViewHolder(view, position);
			
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) view.getTag();
			
			// Covers a recycled view that carries no holder tag. A new holder is built from its
			// children.
			if(viewHolder == null)
			{
				viewHolder = createViewHolder(view, position);
			}
		}
		
		// keep the row index current for recycled views
		viewHolder.index = position;
		
		final Atividade actividade         = mListaReuniao.get(position);

        // Both dates are parsed on each bind and used only to build the date text below.
        final Date dataReuniaoInicio = SessionCache.convertStringToDate(actividade.getCalendarStartTimeCalc());
        final Date dataReuniaoFim    = SessionCache.convertStringToDate(actividade.getCalendarDueCalc());

		viewHolder.assunto.setText(actividade.getCalendarDescriptionCalc());
		viewHolder.estado.setText(actividade.getCalendarStatusCalc());
		
		// Upper-casing makes the status checks ignore case, for example "Agendada" matches
		// "AGENDADA".
		String strStatus = actividade.getCalendarStatusCalc().toUpperCase();
		
		// Buttons become visible only for the selected activity while it is AGENDADA or A
		// CONFIRMAR. Every other row, including REALIZADA and CANCELADA, hides them.
		viewHolder.agendada_buttons.setVisibility(View.GONE);
		if (mActividade != null)
		{
			// The ids are compared with equals, so a selected activity with the same id but a
			// different object still matches.
			if ((mActividade.getIdActividade().equals(actividade.getIdActividade()))
					&& (strStatus.equals("AGENDADA") || strStatus.equals("A CONFIRMAR"))) {
				viewHolder.agendada_buttons.setVisibility(View.VISIBLE);
			}
		}
		
		if (strStatus.equals("REALIZADA")) {
			viewHolder.agendada_buttons.setVisibility(View.GONE);
		}
		
		if (strStatus.equals("CANCELADA")) {
			viewHolder.agendada_buttons.setVisibility(View.GONE);
		}
		
		// Listeners are replaced on every bind. They pass mActividade, not this row's activity.
		// Because the buttons show only on the row whose id matches mActividade, the two point to
		// the same meeting there.
		viewHolder.agendada_editar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMainView.openReuniaoEditar(mActividade, mGestor, null);
			}
		});
		
		viewHolder.agendada_cancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMainView.openReuniaoCancelar(mActividade, null);
			}
		});
		
		// The position is read from the holder when the click happens, not captured at bind time.
		// A recycled row therefore opens the activity it currently shows, since index is refreshed
		// above.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final ViewHolder viewHolder = (ViewHolder) v.getTag();
				int position = viewHolder.index;
				mMainView.openReuniaoConsultar(mListaReuniao.get(position), mGestor, null);
			}
		});
		
		int width = 0;
		// Width is the window width minus one margin per side. Tablets use the column margin and
		// phones use the left padding. The dimension is truncated to int before doubling: a window
		// of 800 px with 16.6 px gives 800 - 2*16 = 768.
		if (LayoutUtils.isTablet(mContext))
        {
            width = LayoutUtils.getWindowWidth(mContext) - (2 * (int) mContext.getResources().getDimension(R.dimen.transf_column_margin));
        }
        else
        {
            width = LayoutUtils.getWindowWidth(mContext) - (2 * (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding));
        }
		
		/* Ajustar tamanhos dos Layouts */
		View container = (LinearLayout) view.findViewById(R.id.reuniao_row_header);
		// The same layout params object is edited in place, so header, date, subject and button
		// rows all share one width.
		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		layoutParams.width = width;
		
		container = (LinearLayout) view.findViewById(R.id.reuniao_row_data);
		layoutParams = container.getLayoutParams();
		layoutParams.width = width;
		
		container = (LinearLayout) view.findViewById(R.id.reuniao_row_assunto);
		layoutParams = container.getLayoutParams();
		layoutParams.width = width;
		
		container = (LinearLayout) view.findViewById(R.id.reuniao_row_buttons);
		layoutParams = container.getLayoutParams();
		layoutParams.width = width;
		
		/* Ajustar tamanhos dos labels do cabeçalho */
		CGDTextView header = (CGDTextView) view.findViewById(R.id.reuniao_header_assunto);
		// A width of 0 with weights lets the 0.75/0.25 split divide the space 3:1. For a 768 px
		// row that gives roughly 576 and 192 px, before padding.
		header.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f));
		header = (CGDTextView) view.findViewById(R.id.reuniao_header_estado);
		header.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f));
		
		/* Ajustar tamanhos dos labels dos dados */
		viewHolder.assunto.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.75f));
		viewHolder.estado.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f));
		
		/* Set de datas */
        viewHolder.data.setText(Html.fromHtml(SessionCache.convertFirstToUpper(SessionCache.getDateExtensoFormatCompleto().format(dataReuniaoInicio)) + "  " + SessionCache.getTimeFormat().format(dataReuniaoInicio) + " - " + SessionCache.getTimeFormat().format(dataReuniaoFim)));
        // The date line already contains the start and end times, so this field is emptied. This
        // also removes text left from a previous bind.
        viewHolder.hora.setText("");
		
		// Labels depend on LayoutUtils.isTablet. Phones get the shorter ".smartphone" literal
		// keys.
		if (LayoutUtils.isTablet(mContext)) {
			viewHolder.agendada_editar.setText(Literals.getLabel(mContext, "gestorDedicado.reuniao.lista.alterar"));
			viewHolder.agendada_cancelar.setText(Literals.getLabel(mContext, "gestorDedicado.reuniao.lista.cancelar"));
		} else {
			viewHolder.agendada_editar.setText(Literals.getLabel(mContext, "gestorDedicado.reuniao.lista.alterar.smartphone"));
			viewHolder.agendada_cancelar.setText(Literals.getLabel(mContext, "gestorDedicado.reuniao.lista.cancelar.smartphone"));
		}
		
		// Cancel, spacer and edit take weights 0.45, 0.10 and 0.45, which sum to 1. A 768 px bar
		// splits into about 345.6, 76.8 and 345.6 px.
		viewHolder.agendada_cancelar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f));
		
		container = (LinearLayout) view.findViewById(R.id.empty_button);
		container.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.10f));
		
		viewHolder.agendada_editar.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.45f));
		
		
		return view;
	}
	
	/**
	 * Create viewholder
	 * 
	 * @param view
	 * @param index
	 * @return
	 */
	private ViewHolder createViewHolder(View view, int index)
	{
		// The index recorded here is overwritten by getView on every bind, so it only matters
		// until that assignment runs.
		ViewHolder viewHolder = new ViewHolder();
		
		viewHolder.index = index;
		viewHolder.data  = (CGDTextView) view.findViewById(R.id.reuniao_data);
		viewHolder.hora  = (CGDTextView) view.findViewById(R.id.reuniao_hora);
		viewHolder.assunto  = (CGDTextView) view.findViewById(R.id.reuniao_assunto);
		viewHolder.estado  = (CGDTextView) view.findViewById(R.id.reuniao_estado);
		viewHolder.agendada_buttons  = (LinearLayout) view.findViewById(R.id.reuniao_row_buttons);
		viewHolder.agendada_editar  = (Button) view.findViewById(R.id.reuniao_agendada_editar);
		viewHolder.agendada_cancelar  = (Button) view.findViewById(R.id.reuniao_agendada_cancelar);
		
		return viewHolder;
	}
	
	/**
	 * Caches a row's child views so rebinding skips repeated findViewById calls. index holds the
	 * position currently bound, and the row click listener reads it.
	 */
	private class ViewHolder 
	{
		public int index;
		public CGDTextView data;
		public CGDTextView hora;
		public CGDTextView assunto;
		public CGDTextView estado;
		public LinearLayout agendada_buttons;
		public Button agendada_editar;
		public Button agendada_cancelar;
		public Button cancelada;
		public Button realizada;
	}

}
