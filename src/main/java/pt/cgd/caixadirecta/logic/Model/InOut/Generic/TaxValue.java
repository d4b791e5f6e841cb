/*
 * Stores a rate as a scaled long and returns it divided by 100000, 1000000 or 100. Helper formats
 * these values into strings, some with a trailing percent sign.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import java.io.Serializable;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;

public class TaxValue implements Serializable {
	private long value;
	
	public TaxValue () {}

	public TaxValue (long value) {
		this.value = value;
	}
	
	/**
	 * Example: a stored 1250000 gives 12.5 here but 1.25 from getValue6 and 12500.0 from
	 * getValue3.
	 */
	public double getValue () {
		return value / 100000.0;
	}
	
	public double getValue6 () {
		return value / 1000000.0;
	}

	public double getValue3 () {
		return value / 100.0;
	}
	
	public String getValueString () {
		return Helper.DoubleToStringTaxeFormatter(getValue()) + "%";
	}

	public String getValueStringNoPercent () {
		return Helper.DoubleToStringTaxeFormatter(getValue());
	}

	public long getValueLong () {
		return value;
	}

	public String getValue6String () {
		return Helper.DoubleToStringTaxeFormatter(getValue6()) + "%";
	}
	
	/**
	 * Uses the divide-by-100 scale, unlike getValueString, which uses the divide-by-100000 scale.
	 */
	public String getTax() {
		return Helper.formataTaxa(getValue3(), 3);
	}
	
	public String getValue6StringNoPercent () {
		return Helper.DoubleToStringFormatter(getValue6(), 6);
	}
}
