/*
 * Holds a card picker's state: the drop-down state, a text input for a card, a balance shown as
 * text and the list of cards offered. Each value is set independently with no cross-checks.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfo;

public class PrivCardPickerViewState extends ViewState {
    private DropDownBoxViewState cardPicker;
    private EditTextViewState    cardInput;
    /**
     * Kept as display text; nothing here recomputes it when the card list or the picker changes.
     */
    private String               cardBalance;
    private List<CartaoInfo>     cardList;

    public PrivCardPickerViewState() {
        super();
    }

    public DropDownBoxViewState getCardPicker() {
        return cardPicker;
    }

    public void setCardPicker(DropDownBoxViewState cardPicker) {
        this.cardPicker = cardPicker;
    }

    public EditTextViewState getCardInput() {
        return cardInput;
    }

    public void setCardInput(EditTextViewState cardInput) {
        this.cardInput = cardInput;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public List<CartaoInfo> getCardList() {
        return cardList;
    }

    public void setCardList(List<CartaoInfo> cardList) {
        this.cardList = cardList;
    }
}
