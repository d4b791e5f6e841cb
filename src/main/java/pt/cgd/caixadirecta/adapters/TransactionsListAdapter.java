/*
 * Supplies rows for a list of account movements, each showing description, date, amount and
 * balance after the movement. The list may be given at construction or later through
 * setTransactions, which replaces it and asks the attached view to redraw. getView reuses recycled
 * rows where it can, keeping their text views in a holder stored as the view tag so the lookups
 * happen once per inflated row.
 */
package pt.cgd.caixadirecta.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class TransactionsListAdapter extends BaseAdapter
{
    private Context mContext;
    private List<MovimentoConta> mTransactions;
    private int mNumVisibleViews;

    public TransactionsListAdapter(List<MovimentoConta> transactions, Context context)
    {
        mTransactions = transactions;
        mContext = context;
    }

    public TransactionsListAdapter(List<MovimentoConta> transactions, Context context, int numVisibleViews)
    {
        mTransactions = transactions;
        mContext = context;
        mNumVisibleViews = numVisibleViews;
    }

    /**
     * Leaves the list null, so the adapter reports zero rows until setTransactions is called.
     */
    public TransactionsListAdapter(Context context)
    {
        mContext = context;
    }

    public void setTransactions(List<MovimentoConta> transactions)
    {
        mTransactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from being called before data arrives.
        return mTransactions != null ? mTransactions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mTransactions != null ? mTransactions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return mTransactions != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_priv_lista_movimentos_item, null);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
            // Padding of 5 scaled units above and below is applied only when a row is first
            // inflated; recycled rows already carry it.
            convertView.setPadding(0, LayoutUtils.getDdps(5, mContext), 0, LayoutUtils.getDdps(5, mContext));
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
            // A recycled view without a holder tag gets one built from its children, but it is not
            // stored back as the tag, so the lookup repeats on each reuse of that view.
            if (holder == null)
            {
                holder = createViewHolder(convertView);
            }
        }

        final MovimentoConta transaction = mTransactions.get(position);
        // Dates show as two-digit day and month and four-digit year, separated by hyphens.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        // Type "D" paints the amount red and "C" green; any other value leaves the text colour the
        // view already has.
        if(transaction.getTipoMovimento().equals("D"))
            holder.transactionValue.setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_red));
        else if(transaction.getTipoMovimento().equals("C"))
            holder.transactionValue.setTextColor(mContext.getResources().getColor(R.color.privhome_movimento_green));


        holder.transactionDescription.setText(transaction.getDescritivo());
        holder.transactionDate.setText(df.format(transaction.getData()));
        ((CGDTextView)holder.transactionValue).setTextAndResizeFont(transaction.getMontante().getValueString(), Math.round(LayoutUtils.getWindowWidth(mContext)*0.8f));
        // The amount line before this fits its text within 80% of the window width through the
        // custom text view, e.g. a window 1080 wide gives 864, so the value view in the layout
        // must be a CGDTextView.
        holder.transactionBalance.setText(transaction.getSaldoDisponivelApos().getValueString());




        return convertView;
    }

    /**
     * Looks up the four text views by id in a row inflated from the movement item layout.
     */
    private ViewHolder createViewHolder(View view)
    {
        ViewHolder holder = new ViewHolder();
        holder.transactionDescription = (TextView)view.findViewById(R.id.movimento_name);
        holder.transactionValue = (TextView)view.findViewById(R.id.movimento_value);
        holder.transactionDate = (TextView)view.findViewById(R.id.movimento_date);
        holder.transactionBalance = (TextView)view.findViewById(R.id.movimento_balance);
        return holder;
    }

    private class ViewHolder
    {
        public TextView transactionDescription;
        public TextView transactionValue;
        public TextView transactionDate;
        public TextView transactionBalance;
    }
}
