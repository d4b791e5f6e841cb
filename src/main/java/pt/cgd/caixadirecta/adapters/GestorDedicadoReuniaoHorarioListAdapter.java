package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.views.PrivGestorDedicadoReuniaoListar;

/**
 * Meeting time slots list adapter
 * 
 */
public class GestorDedicadoReuniaoHorarioListAdapter extends BaseAdapter {

	private List<String> mLista;
	private Context mContext;
	private View mRootView;
    private Date mDate;
    private GestorCalendarioOut mGestor;
	
    //Constants for the slot event states
    public static final String REUNIAO_AGENDADA = "Reunião agendada";
    /**
     * These strings are compared with the text shown in a row when its button is clicked. Changing
     * them changes which rows open the create-meeting view.
     */
    public static final String REUNIAO_DISPONIVEL = "Agendar reunião";
    /**
     * Blocked slots get this empty text, which getEvento returns when a slot is unavailable.
     */
    public static final String REUNIAO_OCUPADA = "";
    
	/**
	 * Constructor
	 * @param lista
	 * @param context
	 * @param rootView
	 */
	public GestorDedicadoReuniaoHorarioListAdapter(List<String> lista, Context context, View rootView) {
		super();
		this.mLista = lista;
		this.mContext = context;
		this.mRootView = rootView;
	}
	
	/**
	 * Constructor
	 * @param context
	 */
	public GestorDedicadoReuniaoHorarioListAdapter(Context context, View rootView) {
		super();
		this.mContext = context;
		this.mRootView = rootView;
	}
	
    /**
     * Set the time slots of the given day
     */
	public void setLista(List<String> lista, View rootView, Date date, GestorCalendarioOut gestor) {
	    // The slots come from gestor, not from the lista argument. gestor must be non-null, and
	    // this must run before rows are drawn, because getView and getEvento read mGestor and
	    // mDate.
	    mLista = gestor.getListaTabelaHorariosDia();
	    this.mRootView = rootView;
	    this.mGestor = gestor;
	    this.mDate = date;
	}
		
	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return (this.mLista != null ? this.mLista.size() : 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return (this.mLista != null ? this.mLista.get(position) : null);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return (this.mLista != null ? position : 0);
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * 		android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// View holder
		ViewHolder holder = null;

		// check if the view already exists
		if (convertView == null) {

			// create the view
			LayoutInflater inflater;
			inflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.widget_priv_gestor_dedicado_reuniao_horario_lista_item, null);	
			holder = createViewHolder(convertView, position);
			convertView.setTag(holder);
			
		}
		// the view already exists, reuse it
		else {

			// get the holder
			holder = (ViewHolder) convertView.getTag();
			if (holder == null) {

				// create the holder
				holder = createViewHolder(convertView, position);
			}
		}
		
        // Get the list of unavailable dates and times
        List<String> lstDateTimeUnavailable = this.mGestor.getCalendarUnavailableDates();
        
        // Get the date of the agendada meeting
        String strDateTimeAgendada = "";
        // A null client activity means no meeting is scheduled, so strDateTimeAgendada stays
        // empty.
        if (this.mGestor.getCalendarClientActivity() != null)
            strDateTimeAgendada = this.mGestor.getCalendarClientActivity().getCalendarStartTimeCalc();
        
        // Convert the date time
        Date dtAgendada = SessionCache.convertStringToDate(strDateTimeAgendada);
        // The converted date is used only when the string is non-empty. It is then reformatted
        // with the service format so getEvento can prefix-match it.
        if (strDateTimeAgendada.equals(""))
            strDateTimeAgendada = "";
        else 
            strDateTimeAgendada = SessionCache.getServiceDateFormat().format(dtAgendada);
        
        // Get current time slot
        final String strHorario = this.mLista.get(position);
        
        // The evento in this slot
        final String strEvento = this.getEvento(strHorario, lstDateTimeUnavailable, strDateTimeAgendada);
        
        // Assign values to the widgets   
        holder.horarioEvento.setText(strHorario);
        holder.textoEvento.setText(strHorario + "\t\t" + strEvento);
        holder.estadoEvento.setText(strEvento);
        
        
        //toda():verificar se este setFont pode ser invocado no XML (?)
        holder.horarioEvento.setFont("HelveticaNeueLTStd-Roman.otf");
        holder.textoEvento.setFont("HelveticaNeueLTStd-Roman.otf");
        holder.estadoEvento.setFont("HelveticaNeueLTStd-Roman.otf");
        
        holder.button_reuniao.setText(holder.textoEvento.getText());
        // Scheduled and available slots get the value color, and only the scheduled slot shows the
        // check icon. All other slots get the bottom calendar background.
        if (strEvento.equals(REUNIAO_AGENDADA) 
        		|| strEvento.equals(REUNIAO_DISPONIVEL)) {
        	holder.button_reuniao.setText(holder.textoEvento.getText());
        	holder.button_reuniao.setTextColor(mContext.getResources().getColor(R.color.privhome_saldos_value));
        	holder.button_reuniao.setBackgroundDrawable(holder.defaultBackground);
        	
        	// Reunião marcada
        	if (strEvento.equals(REUNIAO_AGENDADA)) {
        		holder.button_reuniao.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.list_check), null);
        	
        		
        	} else
        		// Reunião disponível
        		holder.button_reuniao.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
        	holder.button_reuniao.setBackgroundResource(R.drawable.transf_calendar_button_bottom);
        	holder.button_reuniao.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        
        
        
        // Slots are bookable only while the client has no meeting scheduled.
        if (this.mGestor.getCalendarClientActivity() == null) {
    	
        	//Botao com listener para abrir view PrivGestorDedicadoReuniaoCriar.java
    		holder.button_reuniao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {       
                	
                    //Obter referencia para as TextViews dentro da view em que se clicou no botao
                    ViewHolder vh = (ViewHolder) ((View) arg0.getParent()).getTag();
	                CGDTextView tvHorario = vh.horarioEvento; 
	                CGDTextView tvEstado = vh.estadoEvento; 
	                
	                // The state is read from the clicked row's text at click time. Only rows
	                // showing REUNIAO_DISPONIVEL open the create view, and mRootView must be a
	                // PrivGestorDedicadoReuniaoListar.
	                if (tvEstado.getText().toString().equals(REUNIAO_DISPONIVEL))
	                    ((PrivGestorDedicadoReuniaoListar)mRootView).openReuniaoCriar(mDate, tvHorario.getText().toString(), null);
                }
            });
        }
	    
	    // Set the action listener when clicking an element of the list
        convertView.setOnClickListener(new View.OnClickListener() {

			// The empty listener makes the row itself clickable with no action, so only the button
			// reacts.
			@Override
			public void onClick(View v) {

			}
		});
		
		return convertView;
	}
	
	/**
	 * Returns one of REUNIAO_AGENDADA, REUNIAO_DISPONIVEL or REUNIAO_OCUPADA. A scheduled match
	 * takes precedence, and in that case the unavailable list is not checked. The non-empty check
	 * on strDateTimeAgendada is needed because every string starts with "".
	 */
	protected String getEvento(String strHorario, List<String> lstDateTimeUnavailable, String strDateTimeAgendada) {
        
        // String para o evento
        String strEvento = "";
        
        // Loop para verificar os horarios bloqueados
        boolean blnDateTimeUnavailable = false;
        
        //String to compare
        String strDateTimeSearch = SessionCache.getServiceDateFormatOnly().format(this.mDate);
        // strHorario must be at least 5 characters long, or substring throws. For example, a slot
        // "09:30 - 10:00" yields "<date> 09:30:00", which must equal an unavailable entry exactly.
        strDateTimeSearch += " " + strHorario.substring(0, 5) + ":00";
        
        // Verify if the agendado date is equal to the current one
        if (strDateTimeSearch.startsWith(strDateTimeAgendada) && !strDateTimeAgendada.equals(""))
            strEvento = REUNIAO_AGENDADA;
        else {
            
            // Loop para verificar os horarios bloqueados
            for (String strDateTime : lstDateTimeUnavailable) 
                if (strDateTime.equals(strDateTimeSearch))
                    blnDateTimeUnavailable = true;
        }
        
        // Define the text
        if (!blnDateTimeUnavailable && strEvento.equals(""))
            strEvento = REUNIAO_DISPONIVEL;
        
        return strEvento;
    }

	/**
	 * Create a view holder instance
	 * @param view
	 * @return An instance of a {@link ViewHolder}
	 */
	private ViewHolder createViewHolder(View view, int index) {
		
		// The view holder
		ViewHolder holder = new ViewHolder();
		
		holder.index = index;
		
		// Assign the widgets
        holder.horarioEvento = (CGDTextView) view.findViewById(R.id.evento_celula_horario);
        holder.textoEvento = (CGDTextView) view.findViewById(R.id.evento_celula);
        holder.estadoEvento = (CGDTextView) view.findViewById(R.id.evento_celula_estado);
        holder.button_reuniao = (Button) view.findViewById(R.id.button_reuniao);
        holder.defaultBackground = holder.button_reuniao.getBackground();
        
        // Return the holder
		return holder;
	}

	
	/**
	 * A holder object to speed up
	 * the view creation / reuse process
	 */
	private class ViewHolder {
		public CGDTextView horarioEvento;
		public CGDTextView textoEvento;
		public CGDTextView estadoEvento;
		public Button button_reuniao;
		public Drawable defaultBackground;
		public int index;
	}
}
