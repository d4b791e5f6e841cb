/*
 * Saves the screen state of a product showcase so it can be rebuilt later. It holds one service
 * result, two nested list view states, the input field states, an error widget state and five
 * selection flags. Every accessor stores or returns the reference it is given, without copying.
 * The five flags start as false and change only through the two grouped setters, one for card
 * types and one for deposit types.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class PrivOportunidadesMontraViewState extends ViewState {



	protected static final long serialVersionUID = -8176188951074326888L;

	/**
	 * Service result for the showcase, typed as the generic output so any result subclass can be
	 * kept.
	 */
	protected GenericOut mMontraCartoesOut;

	protected ViewState mMontraCartoesListaViewState;

	protected ViewState mMontraCartoesRecomendacoesListaViewState;

	/**
	 * Null until setFields or the first addField call; once set, the list object is the caller's
	 * own, not a copy.
	 */
	protected List<InputFieldViewState> fields;

	protected ErrorWidgetViewState mErrorWidget;

	/**
	 * Card-type flags, written together by setSelectedTypeCard and read by the matching *Selected
	 * methods.
	 */
	protected boolean selectedCredito;
	protected boolean selectedDebito;

	protected boolean selectedPrepago;

	/**
	 * Deposit-type flags, written together by setSelectedTypeDp.
	 */
	protected boolean selectedPrazo;
	protected boolean selectedPoupanca;
	
	
	

	public GenericOut getMontraCartoesOut() {
		return mMontraCartoesOut;
	}

	public void setMontraCartoesOut(GenericOut mMontraCartoesOut) {
		this.mMontraCartoesOut = mMontraCartoesOut;
	}

	public ViewState getMontraCartoesListaViewState() {
		return mMontraCartoesListaViewState;
	}

	public void setMontraCartoesListaViewState(ViewState mListaProdutosViewState) {
		this.mMontraCartoesListaViewState = mListaProdutosViewState;
	}

	public ViewState getMontraCartoesRecomendacoesListaViewState() {
		return mMontraCartoesRecomendacoesListaViewState;
	}

	public void setMontraCartoesRecomendacoesListaViewState(
			ViewState mRecomendacoesListaViewState) {
		this.mMontraCartoesRecomendacoesListaViewState = mRecomendacoesListaViewState;
	}

	public List<InputFieldViewState> getFields() {
		return fields;
	}

	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}
	
	/**
	 * Creates the list on first use, so callers need not call setFields first. Duplicates and null
	 * entries are appended as given.
	 */
	public void addField(InputFieldViewState field) {

		if (fields == null) {
			
			fields = new ArrayList<InputFieldViewState>();
		}
		fields.add(field);
	}

	public ErrorWidgetViewState getErrorWidget() {
		return mErrorWidget;
	}

	public void setErrorWidget(ErrorWidgetViewState mErrorWidget) {
		this.mErrorWidget = mErrorWidget;
	}
	
	
	/**
	 * Overwrites all three card flags in one call, so a caller changing one must pass the current
	 * values of the other two.
	 */
	public void setSelectedTypeCard(boolean debito, boolean credito, boolean prePago)
	{
		this.selectedDebito=debito;
		this.selectedCredito=credito;
		this.selectedPrepago=prePago;
		
	}
	
	
	/**
	 * The second argument, named deposito, is stored in selectedPrazo and read back through
	 * prazoSelected.
	 */
	public void setSelectedTypeDp(boolean poupanca, boolean deposito)
	{
		this.selectedPoupanca=poupanca;
		this.selectedPrazo=deposito;
		
	}
	public boolean debitoSelected()
	{
		return this.selectedDebito;
	}
	public boolean creditoSelected()
	{
		return this.selectedCredito;
	}
	public boolean prePagoSelected()
	{
		return this.selectedPrepago;
	}
	public boolean poupancaSelected()
	{
		return this.selectedPoupanca;
	}
	
	public boolean prazoSelected()
	{
		return this.selectedPrazo;
	}

}
