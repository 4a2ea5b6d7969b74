/*
 * Exercises the range check on a field with minimum 0.5, maximum 1 and default 0.75. Each check
 * sets the text, runs rangeCheck and reads the stored value back through toString.
 */
package com.meltalia.android.pirewheel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoubleRangeEditTextTest {

	private Context context;
	private DoubleRangeEditText field;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		field = new DoubleRangeEditText(context);
		field.setUp("Test", 0.5, 1, 0.75);
	}

	private String check(String input) {
		field.setText(input);
		field.rangeCheck(context);
		return field.toString();
	}

	@Test
	public void everyIllegalFormFallsBackToTheInitialValue() {
		for (String illegal : new String[] {"", ".", "-", "-.", "0.5.1", "--1", "1-"}) {
			assertEquals(illegal, "0.75", check(illegal));
		}
	}

	@Test
	public void aboveMaxIsDividedUpToHundredTimesMaxElseSetToMax() {
		// 99.99 is not above 100 times the maximum, so it is divided by 100 to give 0.9999. 100.01
		// is above that, so it is clamped to 1.0.
		assertEquals("0.9999", check("99.99"));
		assertEquals("1.0", check("100.01"));
	}

	@Test
	public void belowMinIsRaisedToMinAlsoAfterDivision() {
		assertEquals("0.5", check("0.2"));
		// 25 divides to 0.25, which is still under 0.5, so it is raised to the minimum.
		assertEquals("0.5", check("25"));
	}
}
