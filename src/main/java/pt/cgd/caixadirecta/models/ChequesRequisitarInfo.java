package pt.cgd.caixadirecta.models;

import java.util.Date;

/**
 * Object to keep cheque request information between operation screens.
 * Holds the source account key and string, transaction form data and a date.
 */
public class ChequesRequisitarInfo {
    public String         sourceAccount    = null;
    public String         sourceAccountKey = null;
    public TransactionFormData formObject        = new TransactionFormData();
    public Date           date             = null;

    /**
     * Only the form object is replaced with a new empty one; sourceAccount, sourceAccountKey and
     * date keep their values.
     */
    public void invalidate(){
        formObject             = new TransactionFormData();
    }
}
