/*
 * Holds a campaign product, a list of input field states, an error widget state and a nested
 * ViewState for a card showcase screen. Fields can be set all at once or built up one at a time,
 * and the field list stays null until either is done.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;

public class PrivOportunidadesMontraListaViewState extends ViewState {

    protected static final long serialVersionUID = -8176188951074326888L;
    protected ProdutoCampanha produto;
    /**
     * Null until setFields or addField runs, so callers of getFields must handle null.
     */
    protected List<InputFieldViewState> fields;
    protected ErrorWidgetViewState mErrorWidget;
    protected ViewState montraCartoesViewState;

    public List<InputFieldViewState> getFields() {
        return fields;
    }

    public void setFields(List<InputFieldViewState> fields) {
        this.fields = fields;
    }

    /**
     * Creates an ArrayList on the first call, so one call on a fresh state leaves a list of size
     * 1. After setFields, the field is appended to the caller's own list, which throws if that
     * list does not allow adding.
     */
    public void addField(InputFieldViewState field) {
        if (fields == null)
            fields = new ArrayList<InputFieldViewState>();
        fields.add(field);
    }

    public ErrorWidgetViewState getErrorWidget() {
        return mErrorWidget;
    }

    public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
        this.mErrorWidget = mErrorWidget;
    }

    public ProdutoCampanha getProdutoCampanha() {
        return produto;
    }

    public void setProdutoCampanha(ProdutoCampanha produto) {
        this.produto = produto;
    }

    public ViewState getMontraCartoesViewState() {
        return montraCartoesViewState;
    }

    public void setMontraCartoesViewState(ViewState viewState) {
        this.montraCartoesViewState = viewState;
    }

}
