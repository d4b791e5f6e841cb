/*
 * Extends the generic payment first step with state for tele payments: three lists of payment
 * types, the current area, the selected type and subtype positions, a change flag, the entered
 * fields, an amount picker and scheduling. It overrides the parent's scheduling accessors so they
 * read and write this class's own field. Fields are protected, so subclasses reach them directly.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.TipoPagamentoTeleIt;

public class PrivTelePaymentsStep1ViewState extends PrivGenericPaymentStep1ViewState {

	protected List<TipoPagamentoTeleIt> telePayments;
	protected List<TipoPagamentoTeleIt> transports;
	protected List<TipoPagamentoTeleIt> internet;
	/**
	 * Int selections default to 0 before their setters run.
	 */
	protected int currentArea;
	protected int selectedPaymentType;
	protected int selectedSubPaymentType;
	/**
	 * Read through getChangePaymentType rather than an is-prefixed getter.
	 */
	protected boolean changePaymentType;
	/**
	 * Null until addField or setFields runs; setFields may put null back, after which the next
	 * addField starts a new list.
	 */
	protected List<InputFieldViewState> fields;
	protected DropDownBoxViewState amountPicker;
	protected SchedulingOperationsViewState schedulingOperation;
	
	public List<TipoPagamentoTeleIt> getTelePayments() {
		return telePayments;
	}
	public void setTelePayments(List<TipoPagamentoTeleIt> telePayments) {
		this.telePayments = telePayments;
	}
	public List<TipoPagamentoTeleIt> getTransports() {
		return transports;
	}
	public void setTransports(List<TipoPagamentoTeleIt> transports) {
		this.transports = transports;
	}
	public List<TipoPagamentoTeleIt> getInternet() {
		return internet;
	}
	public void setInternet(List<TipoPagamentoTeleIt> internet) {
		this.internet = internet;
	}
	public int getCurrentArea() {
		return currentArea;
	}
	public void setCurrentArea(int currentArea) {
		this.currentArea = currentArea;
	}
	public void setChangePaymentType(boolean changePaymentType) {
		this.changePaymentType = changePaymentType;
	}
	public List<InputFieldViewState> getFields() {
		return fields;
	}
	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}
	
	public void addField(InputFieldViewState field) {
		if(fields == null) fields = new ArrayList<InputFieldViewState>();
		fields.add(field);
	}
	public boolean getChangePaymentType() {
		return changePaymentType;
	}
	public int getSelectedPaymentType() {
		return selectedPaymentType;
	}
	public void setSelectedPaymentType(int selectedPaymentType) {
		this.selectedPaymentType = selectedPaymentType;
	}
	public int getSelectedSubPaymentType() {
		return selectedSubPaymentType;
	}
	public void setSelectedSubPaymentType(int selectedSubPaymentType) {
		this.selectedSubPaymentType = selectedSubPaymentType;
	}
	public DropDownBoxViewState getAmountPicker() {
		return amountPicker;
	}
	public void setAmountPicker(DropDownBoxViewState amountPicker) {
		this.amountPicker = amountPicker;
	}
	/**
	 * Returns this class's schedulingOperation field, which is null until set.
	 */
	@Override
	public SchedulingOperationsViewState getSchedulingOperations() {
		return schedulingOperation;
	}
	@Override
	public void setSchedulingOperations(SchedulingOperationsViewState viewState) {
		schedulingOperation = viewState;		
	}

}
