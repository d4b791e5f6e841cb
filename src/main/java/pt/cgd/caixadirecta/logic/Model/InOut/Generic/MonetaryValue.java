/*
 * Holds a monetary amount as a scaled long, plus optional raw string forms, and formats it through
 * Helper. Most getters divide the long by a number parsed from "1" followed by
 * Helper.getNumDecimalPlaces(numDecimalPlaces). That makes the scale part of every read, and the
 * scale is fixed by the constructor. The String constructors store text only and leave the long at
 * 0.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import java.io.Serializable;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;

public class MonetaryValue implements Serializable{

	public static int numDecimalPlacesDefault = 2;
	public static int numDecimalPlacesAlertas = 4;
	public static int numDecimalPlacesUPs = 8;
	/**
	 * Read by every scaled getter; it starts from numDecimalPlacesDefault as read when the
	 * instance is created.
	 */
	private int numDecimalPlaces = numDecimalPlacesDefault;
	private long value;
	/**
	 * Only the (long, int) constructor sets this; on every other path it stays null, and
	 * getValueMontante passes it to Helper unchanged.
	 */
	private String valueObrig;
	/**
	 * Only the String constructors set this; they leave value at 0, so getValue returns 0 while
	 * getValueIntegerString returns this text.
	 */
	private String valueString;

	public MonetaryValue() {
		super();
	}

	public MonetaryValue(double value2) {
		super();
		setValue(value2);
	}

	/**
	 * The double is converted before the scale is assigned. setValue(double) never reads
	 * numDecimalPlaces, so this order does not change the stored long.
	 */
	public MonetaryValue(double value2, int requestedNumDecimalPlaces) {
		super();
		setValue(value2);
		numDecimalPlaces = requestedNumDecimalPlaces;
	}

	public MonetaryValue(long value2) {
		super();
		value = value2;
	}

	public MonetaryValue(long value2, int requestedNumDecimalPlaces) {
		super();
		valueObrig = value2 + "";
		value = value2;
		numDecimalPlaces = requestedNumDecimalPlaces;

	}

	public MonetaryValue(String value2) {
		super();
		valueString = value2;
	}

	public MonetaryValue(String value2, int requestedNumDecimalPlaces) {
		super();
		valueString = value2;
		numDecimalPlaces = requestedNumDecimalPlaces;
	}

	public String getValueObrig() {
		return valueObrig;
	}

	public double getValue() {
		return (double) value / Double.parseDouble("1" + Helper.getNumDecimalPlaces(numDecimalPlaces));
	}

	public String getValueStringPartInteger() {
		return String.valueOf((int) ((double) value / Double.parseDouble("1" + Helper.getNumDecimalPlaces(numDecimalPlaces))));
	}

	/**
	 * Takes the remainder of value by the same divisor getValue uses, then left-pads it with zeros
	 * to numDecimalPlaces digits.
	 */
	public String getValueStringPartDecimal() {
		String format = "%0" + numDecimalPlaces + "d";
		return String.format(format, (int) ((double) value % Double.parseDouble("1" + Helper.getNumDecimalPlaces(numDecimalPlaces))));
	}

	/**
	 * Uses a fixed five-place scale that ignores numDecimalPlaces: a stored 123456 returns
	 * 1.23456.
	 */
	public double getExchangeRate() {
		return (double) value / 100000d;
	}

	/**
	 * Uses a fixed six-place scale: a stored 1234567 returns 1.234567.
	 */
	public double getExchangeRate6() {
		return (double) value / 1000000d;
	}

	public String getValueString() {
		return Helper.DoubleToStringFormatter(getValue(), numDecimalPlaces);
	}

	public String getValueMontante() {
		return Helper.formataMontante(getValueObrig(), numDecimalPlaces);
	}

	public String getValueInteiroString() {
		return Helper.DoubleToInteiroStringFormatter(getValue());
	}

	public long getValueLong() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public void setValue(double value) {
		this.value = Helper.ConvertDoubleToLong(value);
	}

	/**
	 * Appends "." and the Helper digits for the current scale to the text before parsing, so the
	 * result depends on numDecimalPlaces as set at call time.
	 */
	public void setValue(String value) {
		this.value = Helper.ConvertDoubleToLong(Double
		    .parseDouble(value + "." + Helper.getNumDecimalPlaces(numDecimalPlaces)));
	}

	public long getValueDecimal() {
		return Math.round(value % Integer.parseInt("1" + Helper.getNumDecimalPlaces(numDecimalPlaces)));
	}

	/**
	 * Integer division of the long truncates toward zero, so any fractional part is dropped before
	 * rounding.
	 */
	public long getValueInteiro() {
		return Math.round(value / Integer.parseInt("1" + Helper.getNumDecimalPlaces(numDecimalPlaces)));
	}

	/**
	 * Prefers the raw text from the String constructors; otherwise it falls back to the truncated
	 * integer part of the scaled value.
	 */
	public String getValueIntegerString () {
		return valueString != null ? valueString : Long.toString (getValueInteiro ());
	}
}
