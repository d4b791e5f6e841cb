/*
 * Lets the user pick a mailbox from a drop-down list, with each ListaContas entry shown by its
 * descricao. setBoxesList stores the accounts and the listener, preselects the entry whose chave
 * matches, and passes the labels to the superclass list. It also passes a callback that maps the
 * picked index back to its account. That callback reads the listener field when a pick happens, so
 * a listener set later through setDropDownAccountsListener receives the picks.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * A dropDownBox to pick a mailbox
 * 
 */
public class PrivHomeDropDownMailBoxes extends DropDownBox 
{
    
    /** reference to the DropDownListener listener of this dropDown */
    private DropDownAccountsListener mDropDownAccountsListener;
    /** Instance of accounts to initialize the spinner list*/
    private List<ListaContas> mAccounts;

    
    public static interface DropDownAccountsListener 
    {
        /**
         * Tells which mailbox has been picked
         * 
         * @param account the mailbox picked 
         */
        public void accountPicked(ListaContas account);
    }
    
    public PrivHomeDropDownMailBoxes(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PrivHomeDropDownMailBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivHomeDropDownMailBoxes(Context context)
    {
        super(context);
        init();
    }
    
    /**
     * Initialize manytime used fields
     */
    private void init()
    {
        setTitle(Literals.getLabel(getContext(), "msg.menu.caixas"));
        //Para ocupar a largura total do dropdownbox
        View vw = this.findViewById(R.id.picker_button);
        vw.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
    }
    
    public void setBoxesList(List<ListaContas> accounts, String selectedChave, DropDownAccountsListener listener)
    {
        this.mAccounts = accounts;
        this.mDropDownAccountsListener = listener;
        
        // Stays 0 when no chave matches, so the first mailbox is preselected; if several accounts
        // match, the last one wins.
        int selectedIndex = 0;
        
        CharSequence[] charSequenceList = new CharSequence[mAccounts.size()];
        int auxPos = 0;
        for (ListaContas conta : mAccounts)
        {
            charSequenceList[auxPos] = conta.getDescricao();
            // selectedChave must not be null, because equals is called on it; a null chave on an
            // account only fails the match.
            if (selectedChave.equals(conta.getChave())) {
                selectedIndex = auxPos;
            }
            auxPos++;
        }
        
        
        // put the list in the superclass
        setList(charSequenceList, selectedIndex, new DropDownBox.DropDownListener() {
            @Override
            public void itemPicked(int itemSelected, Object object) {
                // Labels were built in the same order as mAccounts, so the picked index points
                // straight at its account; a null listener here would throw.
                mDropDownAccountsListener.accountPicked(mAccounts.get(itemSelected));
            }
        });
        
    }

    public DropDownAccountsListener getDropDownAccountsListener() {
        return mDropDownAccountsListener;
    }

    public void setDropDownAccountsListener(DropDownAccountsListener dropDownAccountsListener) {
        this.mDropDownAccountsListener = dropDownAccountsListener;
    }
    
    
    

}
