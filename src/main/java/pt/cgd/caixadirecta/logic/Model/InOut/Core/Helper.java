package pt.cgd.caixadirecta.logic.Model.InOut.Core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

/**
 * Number helpers for amounts and rates. Amounts travel as longs scaled by their decimal places
 * and are shown with a decimal comma and a dot between thousands ("1.234,56").
 */
public class Helper {

	private static DecimalFormat format(int minDecimals, int maxDecimals) {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator('.');
		symbols.setMinusSign('-');
		DecimalFormat df = new DecimalFormat("#,##0", symbols);
		df.setMinimumFractionDigits(minDecimals);
		df.setMaximumFractionDigits(maxDecimals);
		return df;
	}

	/** A string of n zeros: 2 gives "00", so "1" + it is the scale of n decimal places. */
	public static String getNumDecimalPlaces(int n) {
		StringBuilder zeros = new StringBuilder();
		for (int i = 0; i < n; i++) {
			zeros.append('0');
		}
		return zeros.toString();
	}

	/** The amount as a long scaled by the default decimal places: 12.5 gives 1250. */
	public static long ConvertDoubleToLong(double value) {
		return BigDecimal.valueOf(value).movePointRight(MonetaryValue.numDecimalPlacesDefault)
				.setScale(0, RoundingMode.HALF_UP).longValue();
	}

	public static String DoubleToStringFormatter(double value) {
		return DoubleToStringFormatter(value, MonetaryValue.numDecimalPlacesDefault);
	}

	public static String DoubleToStringFormatter(double value, int numDecimalPlaces) {
		return format(numDecimalPlaces, numDecimalPlaces).format(value);
	}

	/** The integer part only, with thousands separated: 1234.56 gives "1.234". */
	public static String DoubleToInteiroStringFormatter(double value) {
		return format(0, 0).format((long) value);
	}

	/** A rate with two to five decimal places. */
	public static String DoubleToStringTaxeFormatter(double value) {
		return format(2, 5).format(value);
	}

	public static String formataTaxa(double value, int numDecimalPlaces) {
		return DoubleToStringFormatter(value, numDecimalPlaces);
	}

	/** A scaled amount given as text ("123456" with 2 places gives "1.234,56"); null stays null. */
	public static String formataMontante(String value, int numDecimalPlaces) {
		if (value == null) {
			return null;
		}
		return format(numDecimalPlaces, numDecimalPlaces).format(new BigDecimal(value).movePointLeft(numDecimalPlaces));
	}

	/** Whether a scaled price is a multiple of the scaled step; no step allows every price. */
	public static boolean isMultiple(long value, Integer multiplo) {
		return multiplo == null || multiplo == 0 || value % multiplo == 0;
	}

	/** The scaled step as a number to show: 5 with 3 decimal places gives "0,005". */
	public static String getMultiple(Integer numDecimalPlaces, Integer multiplo) {
		return formataMontante(String.valueOf(multiplo), numDecimalPlaces);
	}
}
