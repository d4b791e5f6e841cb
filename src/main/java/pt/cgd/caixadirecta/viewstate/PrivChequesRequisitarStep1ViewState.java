/*
 * Step-one state for PrivChequesRequisitar, extending PrivTransfPagamStep1ViewState with
 * TipoCheques data, a TipoChequesOrdem list plus its selected index, four
 * PrivHomeDropDownViewState pickers for the receber-em choices and a list of InputFieldViewState
 * entries. Accessors only hold references, except that setChequesTiposOrdem writes the list and
 * index together and addField creates the field list lazily.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoCheques;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.TipoChequesOrdem;

//Step1
public class PrivChequesRequisitarStep1ViewState extends PrivTransfPagamStep1ViewState {
	/**
	 * Used by Java serialization when this state is serialized; changing it stops earlier
	 * serialized forms of this class from loading.
	 */
	private static final long serialVersionUID = 993681321043156088L;
	
	private List<TipoCheques> mChequesTipos;
	/**
	 * An index into mChequesTiposOrdemPicker, set only through setChequesTiposOrdem; nothing here
	 * checks that it lies in 0..size-1, so for a 3-item list the valid values are 0 to 2.
	 */
	private int mChequesTiposOrdemSelectedIndex;
	private PrivHomeDropDownViewState mChequesTiposPicker;
    private List<TipoChequesOrdem> mChequesTiposOrdemPicker;
	

    private PrivHomeDropDownViewState mReceberEmAgenciaDistritos;
	private PrivHomeDropDownViewState mReceberEmMorada;
	private PrivHomeDropDownViewState mReceberEmAgencia;
	private PrivHomeDropDownViewState mReceberEmAgenciaFavorita;

	
	/**
	 * Protected, so subclasses can reach it directly without going through addField's null check.
	 */
	protected List<InputFieldViewState> fields;

	public PrivHomeDropDownViewState getChequesTiposPicker(){
		return mChequesTiposPicker;
	}
	public void setChequesTipos(List<TipoCheques> info){
		mChequesTipos = info;
	}
	public List<TipoCheques> getChequesTipos(){
		return mChequesTipos;
	}
	public void setChequesTiposPicker(PrivHomeDropDownViewState picker){
		mChequesTiposPicker = picker;
	}
	
	public List<TipoChequesOrdem> getChequesTiposOrdemPicker() {
		return mChequesTiposOrdemPicker;
	}
	/**
	 * Taking the list and the index in one call keeps them from being set apart; there is no
	 * setter for either alone.
	 */
	public void setChequesTiposOrdem(List<TipoChequesOrdem> picker, int selectedIndex) {
		mChequesTiposOrdemPicker = picker;
		mChequesTiposOrdemSelectedIndex = selectedIndex;
	}
	public int getChequesTiposOrdemSelectedIndex() {
		return mChequesTiposOrdemSelectedIndex;
	}
	
	
	
	public List<InputFieldViewState> getFields() {
		return fields;
	}
	
	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}
	
	/**
	 * adds a field, creating the list on first use
	 * @param field
	 */
	public void addField(InputFieldViewState field) {
		// The list stays null until the first addField, and setFields(null) followed by addField
		// starts a fresh empty ArrayList.
		if(fields == null) {
			fields = new ArrayList<InputFieldViewState>();
		}	
		fields.add(field);
	}
	
	
	//receber em dropdowns
	public PrivHomeDropDownViewState getReceberEmAgenciaDistrito(){
		return mReceberEmAgenciaDistritos;
	}
	public void setReceberEmAgenciaDistrito(PrivHomeDropDownViewState control) {
		mReceberEmAgenciaDistritos = control;
	}
	public PrivHomeDropDownViewState getReceberEmMorada(){
		return mReceberEmMorada;
	}
	public void setReceberEmMorada(PrivHomeDropDownViewState control) {
		mReceberEmMorada = control;
	}
	public PrivHomeDropDownViewState getReceberEmAgencia(){
		return mReceberEmAgencia;
	}
	public void setReceberEmAgencia(PrivHomeDropDownViewState control) {
		mReceberEmAgencia = control;
	}
	public PrivHomeDropDownViewState getReceberEmAgenciaFavorita(){
		return mReceberEmAgenciaFavorita;
	}
	public void setReceberEmAgenciaFavorita(PrivHomeDropDownViewState control) {
		mReceberEmAgenciaFavorita = control;
	}
}
