/*
 * Checks roundSmart with exact equality. Positive values lose one decimal for each tenfold
 * increase, so 1234.56 becomes 1235.0 while 1.23456 becomes 1.235.
 */
package com.meltalia.android.pirewheel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyMathTest {

	@Test
	public void roundSmartKeepsFewerDecimalsForLargerValues() {
		assertEquals(1235.0, MyMath.roundSmart(1234.56), 0);
		assertEquals(123.5, MyMath.roundSmart(123.456), 0);
		assertEquals(12.35, MyMath.roundSmart(12.3456), 0);
		assertEquals(1.235, MyMath.roundSmart(1.23456), 0);
		assertEquals(0.12346, MyMath.roundSmart(0.1234567), 0);
		assertEquals(-1234.56789, MyMath.roundSmart(-1234.567891), 0);
	}
}
