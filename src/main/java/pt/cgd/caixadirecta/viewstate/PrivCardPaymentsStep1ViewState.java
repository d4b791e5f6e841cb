/*
 * Extends the generic payment step-one state with what a card payment needs: the amount as two
 * text input states for its integer and decimal parts, plus the card picker state.
 */
package pt.cgd.caixadirecta.viewstate;

public class PrivCardPaymentsStep1ViewState extends PrivGenericPaymentStep1ViewState {
    private static final long       serialVersionUID = 8073773533509704872L;
    /**
     * The amount is split across two edit-text states, and nothing here joins or checks them.
     */
    private EditTextViewState       amountInteger;
    private EditTextViewState       amountDecimal;
    private PrivCardPickerViewState cardPicker;

    public PrivCardPaymentsStep1ViewState() {
        super();
    }

    public PrivCardPickerViewState getCardPicker() {
        return cardPicker;
    }

    public void setCardPicker(PrivCardPickerViewState cardPicker) {
        this.cardPicker = cardPicker;
    }

    public EditTextViewState getAmountInteger() {
        return amountInteger;
    }

    public void setAmountInteger(EditTextViewState amountInteger) {
        this.amountInteger = amountInteger;
    }

    public EditTextViewState getAmountDecimal() {
        return amountDecimal;
    }

    public void setAmountDecimal(EditTextViewState amountDecimal) {
        this.amountDecimal = amountDecimal;
    }

}
