/*
 * Popup that lists the account movements behind one chart point. setTransactionDetail appends one
 * row per movement, then uses the first movement for the heading date and for the balance.
 * inflateView builds each row and colours the amount by movement type. show attaches the view at
 * 0, 0 whatever position it is given.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.ui.PopupView;

public class ChartDetailPopupTablet extends PopupView {

	protected Context mContext;
	protected View mThisView;
	protected TextView mTitle;
	protected TextView mBalance;
	protected LinearLayout mTransactionList;
	
	
	public ChartDetailPopupTablet(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ChartDetailPopupTablet(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChartDetailPopupTablet(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		mContext = context;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		mThisView = inflater.inflate(R.layout.layout_privcontas_chart_detail, null);
		
		mTitle = (TextView) mThisView.findViewById(R.id.chart_detail_day);
		mBalance = (TextView) mThisView.findViewById(R.id.chart_detail_final_balance);
		mTransactionList = (LinearLayout) mThisView.findViewById(R.id.chart_detail_trasactions_list);
	}
	
	
	/**
	 * Needs a non-empty list, because element 0 supplies the title and the balance; rows are
	 * appended without removing earlier ones.
	 */
	public void setTransactionDetail(List<MovimentoConta> transactions)
	{
		inflateTransactionsList(transactions);
		
		MovimentoConta last = transactions.get(0);
		
		// Portuguese-locale pattern in which each "de" is quoted as literal text; it gives the
		// day, the full month name, the year and the weekday, and the result is then lowercased.
		SimpleDateFormat sdf = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy, EEEE", new Locale("pt","PT"));
		mTitle.setText(sdf.format(last.getData()).toLowerCase());
		// The balance shown is the available balance after that first movement, followed by its
		// original currency.
		mBalance.setText(last.getSaldoDisponivelApos().getValueString() + " " + last.getMoedaOriginal());
	}

	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, 0, 0);
	}
	
	
	public void inflateTransactionsList(List<MovimentoConta> transactions)
	{
		for (MovimentoConta movimentoConta : transactions)
			mTransactionList.addView(inflateView(movimentoConta));
	}
	
	
	public View inflateView(MovimentoConta transaction)
	{
		// A fresh row is inflated for each movement, using the inflater service of the context
		// kept by init.
		view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_privcontas_chart_detail_item, null);
		
		TextView name = (TextView) view.findViewById(R.id.movimento_name);
		TextView value = (TextView) view.findViewById(R.id.movimento_value);
		
		// "D" gets the red colour and "C" the green; any other type keeps the colour set in the
		// item layout.
		if(transaction.getTipoMovimento().equals("D"))//Debit
			value.setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_red));
		else if(transaction.getTipoMovimento().equals("C"))//Credit
			value.setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_green));
		
		name.setText(transaction.getDescritivo());
		value.setText(transaction.getMontante().getValueString() + " " + transaction.getMoedaOriginal());
		
		return view;
	}
	
	
}
