/*
 * Launches the activity through Robolectric's full lifecycle and checks its opening state. The
 * four quantity buttons carry their labels, the wheel is visible and the first directions are
 * shown. The answer and input rows are hidden, and every field holds its default.
 */
package com.meltalia.android.pirewheel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would: Robolectric creates PireWheel from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PireWheelStartTest {

	@Test
	public void wheelScreenOpensWithDefaults() {
		// setup() runs create, start and resume, so all views are bound before they are read.
		PireWheel activity = Robolectric.buildActivity(PireWheel.class).setup().get();

		assertEquals("P Watts", activity.pButton.getText().toString());
		assertEquals("I Amps", activity.iButton.getText().toString());
		assertEquals("R Ohms", activity.rButton.getText().toString());
		assertEquals("E Volts", activity.eButton.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.the_wheel).getVisibility());
		assertEquals(activity.getString(R.string.directions_1), activity.directions.getText().toString());
		assertEquals(View.GONE, activity.answerRow.getVisibility());
		assertEquals(View.GONE, activity.inputRow.getVisibility());
		// The four defaults agree with one another: 120 W at 1 A gives 120 V and 120 Ω.
		assertEquals("120.0", activity.wattsET.toString());
		assertEquals("1.0", activity.ampsET.toString());
		assertEquals("120.0", activity.ohmsET.toString());
		assertEquals("120.0", activity.voltsET.toString());
	}
}
