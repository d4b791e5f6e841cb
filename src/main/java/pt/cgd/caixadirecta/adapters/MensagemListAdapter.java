/*
 * Lists messages with subject, recipient, a date and an optional selection checkbox, and can cap
 * how many rows are shown. Selection is kept in mSelected, which is either created here or
 * supplied by the caller and then shared with it, and getSelectedMessages returns it. Clicks, and
 * changes to checkboxes, are reported through an optional OnItemAction callback. Rows are
 * recycled, so getView resets listeners and checked state before rebinding each message.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class MensagemListAdapter extends BaseAdapter {
	
	
	/**
	 * Messages dated on the session's current day show only the time; all others show the full
	 * date.
	 */
	private SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm",Locale.ENGLISH);
	private SimpleDateFormat dateFormatDate = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
	
	private List<MensagemSimples> mMensagens;
	/**
	 * The second constructor stores the caller's list directly, so additions and removals made
	 * here appear in that list too.
	 */
	private List<MensagemSimples> mSelected;
	private Context mContext;
	private BaseAdapter mThisAdapter;
	private boolean mSelectable;
	private OnItemAction mOnItemAction;
	/**
	 * Zero or a negative value means no cap; see getCount.
	 */
	private int mMaxItems;
	
	public MensagemListAdapter(List<MensagemSimples> mensagens,boolean selectable,int maxItems, Context context) {
		mMensagens = mensagens;
		mContext = context;
		mThisAdapter = this;
		mSelectable = selectable;
		mMaxItems = maxItems;
		mSelected = new ArrayList<MensagemSimples>();
	}
	
	public MensagemListAdapter(List<MensagemSimples> mensagens,boolean selectable,int maxItems, List<MensagemSimples> selected, Context context) {
		mMensagens = mensagens;
		mContext = context;
		mThisAdapter = this;
		mSelectable = selectable;
		mMaxItems = maxItems;
		mSelected = selected;
	}

	
	/**
	 * Appends to the current list object itself, so a list passed in by the caller grows too, and
	 * then refreshes the view.
	 */
	public void addList(List<MensagemSimples> list) {
		mMensagens.addAll(list);
		notifyDataSetChanged();
	}
	
	public List<MensagemSimples> getMensagens() {
		return mMensagens;
	}
	
	/**
	 * Unlike addList, this does not call notifyDataSetChanged.
	 */
	public void setmMensagens(List<MensagemSimples> mMensagens) {
		this.mMensagens = mMensagens;
	}


	@Override
	public int getCount() {
		// A positive mMaxItems caps the row count at the list size. For example, maxItems 5 with 10
		// messages shows 5 rows, with 3 messages shows 3, and 0 shows all 10.
		int size = mMensagens!=null?mMensagens.size():0;
		return mMaxItems>0?Math.min(mMaxItems, size):size;
	}

	@Override
	public Object getItem(int position) {
		return  mMensagens != null? mMensagens.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return mMensagens != null?position:0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
				
		ViewHolder holder;

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater)  mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.layout_privgestor_lista_mensagens, null);						
						
			holder = createViewHolder(convertView);

			//Save holder pattern
			convertView.setTag(holder);
			
			// The padding is applied once, when a row is inflated; recycled rows keep it.
			holder.mensagem_checkbox.setPadding(LayoutUtils.getDdps(10, mContext), holder.mensagem_checkbox.getPaddingTop(), LayoutUtils.getDdps(5, mContext), LayoutUtils.getDdps(10, mContext));

		}
		else { 

			holder = (ViewHolder)convertView.getTag();	

			// A recycled view with no tag gets a fresh holder, but that holder is not saved as the
			// tag.
			if (holder == null)	holder = createViewHolder(convertView);			
		}
		
		final Integer auxPosition = position;
		final MensagemSimples mensagem = mMensagens.get(position);				
		
		holder.mensagem_assunto.setText(mensagem.getAssunto());
		holder.mensagem_from.setText(mensagem.getRecipiente());
		// The old listeners are detached before setChecked. Otherwise, restoring a recycled row's
		// state would fire the previous message's listener and change mSelected for the wrong
		// message.
		holder.mensagem_checkbox.setOnCheckedChangeListener(null);
		holder.mensagem_button.setOnClickListener(null);
		// The checked state comes from mSelected.contains, so a recycled row shows the selection
		// of the message it now holds.
		holder.mensagem_checkbox.setChecked(mSelected.contains(mensagem));
		if (!mSelectable) {
			holder.mensagem_checkbox.setVisibility(View.GONE);
		} else {
			holder.mensagem_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked) {
						mSelected.add(mensagem);
					} else {
						mSelected.remove(mensagem);
					}
					
					if(mOnItemAction != null)
						mOnItemAction.onItemSelectedChanged(auxPosition, isChecked);
				}
			});
			final CheckBox auxCheckbox = holder.mensagem_checkbox;
			// A long press toggles the checkbox, which triggers the checked-change listener above
			// and so updates mSelected and notifies mOnItemAction.
			holder.mensagem_button.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					auxCheckbox.toggle();
					return true;
				}
			});
		}
		
		if (mensagem.getData() != null) {
			Calendar auxCal = new GregorianCalendar();
			Calendar auxCal2 = new GregorianCalendar();;
			auxCal.setTime(mensagem.getData());
			auxCal2.setTime(SessionCache.getCurrentDate());
			// Day-of-year and year are both compared with the session's current date. A message
			// from today shows something like 14:05, while one from the same day number in another
			// year shows its full date.
			SimpleDateFormat dateFormat = (auxCal.get(Calendar.DAY_OF_YEAR) == auxCal2.get(Calendar.DAY_OF_YEAR) && auxCal.get(Calendar.YEAR) == auxCal2.get(Calendar.YEAR))?dateFormatTime:dateFormatDate;			
			holder.mensagem_date.setText(dateFormat.format(mensagem.getData()));
		} else {
			holder.mensagem_date.setText("");
		}
				
		// Reports the adapter position, which is also the index into mMensagens because the cap
		// only trims the end of the list.
		holder.mensagem_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {				
				if (mOnItemAction != null)
					mOnItemAction.onItemClicked(auxPosition);							
			}
		});	
		
		// A read message gets the regular font and the subject colour for its date. An unread one
		// gets the bold font and the date colour.
		if (mensagem.isLida()) {
			// lida
			holder.mensagem_from.setFont("HelveticaNeueLTStd-Roman.otf");
			holder.mensagem_date.setTextColor(mContext.getResources().getColor(R.color.privgestor_lista_mensagem_assunto));
			
		} else {
			// por ler
			holder.mensagem_from.setFont("HelveticaNeueLTStd-Bd.otf");
			holder.mensagem_date.setTextColor(mContext.getResources().getColor(R.color.privgestor_lista_mensagem_data));
		}	
		

		return convertView;
	}
	
	private class ViewHolder {

		public CheckBox mensagem_checkbox; 
		public TextView mensagem_assunto;
		public CGDTextView mensagem_from;
		public TextView mensagem_date;
		public Button mensagem_button;
	}
	
	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();

		holder.mensagem_checkbox = (CheckBox) v.findViewById(R.id.mensagem_checkbox);
		holder.mensagem_assunto = (TextView) v.findViewById(R.id.mensagem_assunto);
		holder.mensagem_from = (CGDTextView) v.findViewById(R.id.mensagem_from);
		holder.mensagem_date = (TextView) v.findViewById(R.id.mensagem_date);
		holder.mensagem_button = (Button) v.findViewById(R.id.mensagem_button);

		return holder;
	}
	
	public void setOnItemAction(OnItemAction onItemAction) {
		mOnItemAction = onItemAction;
	}
	
	/**
	 * onItemSelectedChanged is called after mSelected has been updated, so a listener reading
	 * getSelectedMessages sees the new state.
	 */
	public static interface OnItemAction {
		public void onItemClicked(int position);
		public void onItemSelectedChanged(int position,boolean selected); 
	}
	
	public List<MensagemSimples> getSelectedMessages() {		
		return mSelected;
	}
	
	public void setMaxItems(int size) {
		mMaxItems = size;
		notifyDataSetChanged();
	}

}
