/*
 * Static helpers that round a double by formatting it with a DecimalFormat pattern and parsing the
 * text back; roundSmart picks the decimal count from the value's size.
 */
package com.meltalia.android.pirewheel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Special Math Methods for my purposes
 */
public class MyMath {
	
	/**
	 * Rounds to a number of decimals depending on the magnitude of the value.
	 */
	public static double roundSmart(double d) {
		// Fewer decimals for larger values, e.g. 123.456 gives 123.5 and 0.1234567 gives 0.12346;
		// negative values fail every test and get five decimals.
		return d>=1000 ? roundNoDecimal(d) : 
						(d>=100) ? roundOneDecimal(d) : 
							(d>=10) ? roundTwoDecimals(d) : 
								(d>=1) ? roundThreeDecimals(d) : roundFiveDecimals(d);
	}
	public static double roundNoDecimal(double d) {
		// US symbols keep '.' as the separator so Double.valueOf can parse the text;
		// DecimalFormat's default half-even rounding turns 2.5 into 2.
		DecimalFormat noDForm = new DecimalFormat("#0", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(noDForm.format(d));
	}

	public static double roundOneDecimal(double d) {
		DecimalFormat oneDForm = new DecimalFormat("#0.#", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(oneDForm.format(d));
	}
	
	public static double roundTwoDecimals(double d) {
		DecimalFormat twoDForm = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(twoDForm.format(d));
	}

	public static double roundThreeDecimals(double d) {
		DecimalFormat threeDForm = new DecimalFormat("#0.###", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(threeDForm.format(d));
	}
	
	public static double roundFourDecimals(double d) {
		// Optional '#' digits drop trailing zeros, e.g. 0.123456 gives "0.1235".
		DecimalFormat fourDForm = new DecimalFormat("#0.####", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(fourDForm.format(d));
	}

	public static double roundFiveDecimals(double d) {
		DecimalFormat fiveDForm = new DecimalFormat("#0.#####", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(fiveDForm.format(d));
	}


}
