/*
 * Carries the state of a step that builds on the generic first payment step: a string-to-string
 * map, two lists of key-value items, a list of input-field states, two labels, a long amount and
 * four integer selections. Most methods only read or write one field. The exception is addField,
 * which builds the field list on demand, so a caller can hand over a whole list with setFields or
 * grow one item by item. Nothing here validates, copies or cross-checks the values.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class PrivImpostosSegSocialPaymentsViewState extends
		PrivGenericPaymentStep1ViewState {

	private int currentArea;
	/**
	 * The getter returns the same map object the setter received, so changes made through any
	 * holder of that map appear on the next getImpostosData call.
	 */
	private HashMap<String, String> impostosData;
	private List<GenericKeyValueItem> segSocialPaymentData;
	private List<GenericKeyValueItem> segSocialRenumerationData;
	/**
	 * Stays null until setFields or the first addField call, and getFields returns that null
	 * unchanged, so readers must handle it before any field exists.
	 */
	private List<InputFieldViewState> fields;
	private String referenceDescription;
	private String renumerationLabel;
	private long segSocialAmount;
	private int selectedPaymentType;
	private int selectedRenumerationType;
	private int selectedMonth;
	private int selectedYear;
	
	public int getCurrentArea() {
		return currentArea;
	}

	public void setCurrentArea(int currentArea) {
		this.currentArea = currentArea;
	}

	public HashMap<String, String> getImpostosData() {
		return impostosData;
	}

	public void setImpostosData(HashMap<String, String> impostosData) {
		this.impostosData = impostosData;
	}

	public List<GenericKeyValueItem> getSegSocialPaymentData() {
		return segSocialPaymentData;
	}

	public void setSegSocialPaymentData(
			List<GenericKeyValueItem> segSocialPaymentData) {
		this.segSocialPaymentData = segSocialPaymentData;
	}

	public List<GenericKeyValueItem> getSegSocialRenumerationData() {
		return segSocialRenumerationData;
	}

	public void setSegSocialRenumerationData(
			List<GenericKeyValueItem> segSocialRenumerationData) {
		this.segSocialRenumerationData = segSocialRenumerationData;
	}

	public List<InputFieldViewState> getFields() {
		return fields;
	}

	public void setFields(List<InputFieldViewState> fields) {
		this.fields = fields;
	}

	/**
	 * Creates an ArrayList only when no list exists yet, then appends. For example, two calls on a
	 * fresh object leave a two-item list in insertion order.
	 */
	public void addField(InputFieldViewState field) {
		
		if ( this.fields == null ) {
			this.fields = new ArrayList<InputFieldViewState>();
		}
		
		// Null and duplicate entries are accepted. If setFields supplied a list that rejects
		// additions, such as an unmodifiable one, this throws UnsupportedOperationException.
		this.fields.add(field);
		
	}
	
	public String getReferenceDescription() {
		return referenceDescription;
	}

	public void setReferenceDescription(String referenceDescription) {
		this.referenceDescription = referenceDescription;
	}

	public String getRenumerationLabel() {
		return renumerationLabel;
	}

	public void setRenumerationLabel(String renumerationLabel) {
		this.renumerationLabel = renumerationLabel;
	}

	public long getSegSocialAmount() {
		return segSocialAmount;
	}

	public void setSegSocialAmount(long segSocialAmount) {
		this.segSocialAmount = segSocialAmount;
	}
	
	public int getSelectedPaymentType() {
		return selectedPaymentType;
	}

	public void setSelectedPaymentType(int selectedPaymentType) {
		this.selectedPaymentType = selectedPaymentType;
	}

	public int getSelectedRenumerationType() {
		return selectedRenumerationType;
	}

	public void setSelectedRenumerationType(int selectedRenumerationType) {
		this.selectedRenumerationType = selectedRenumerationType;
	}
	
	public int getSelectedMonth() {
		return selectedMonth;
	}

	/**
	 * Month and year are plain ints with no range check, so a value like 13 is stored unchanged.
	 * Both read 0 until set.
	 */
	public void setSelectedMonth(int selectedMonth) {
		this.selectedMonth = selectedMonth;
	}

	public int getSelectedYear() {
		return selectedYear;
	}

	public void setSelectedYear(int selectedYear) {
		this.selectedYear = selectedYear;
	}


	
}
