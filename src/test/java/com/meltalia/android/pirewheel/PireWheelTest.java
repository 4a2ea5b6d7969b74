/*
 * Drives the activity with simulated clicks. Two quantity buttons choose which pair of input
 * fields is shown, values are typed into them, and Solve fills in the other two quantities. The
 * results appear both in the answer labels and in the hidden fields of those quantities. Each test
 * starts from a freshly set up activity, so no selection carries over between tests. Later tests
 * cover when the range check runs (background tap or focus loss), how tapping a field clears the
 * answers, and the intent fired by the upgrade button.
 */
package com.meltalia.android.pirewheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PireWheelTest {

	private PireWheel activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so the views are bound and listeners attached
		// before any click.
		activity = Robolectric.buildActivity(PireWheel.class).setup().get();
	}

	/** Presses the two buttons, enters a value for each, presses Solve. */
	private void solve(View first, DoubleRangeEditText firstField, String firstValue,
			View second, DoubleRangeEditText secondField, String secondValue) {
		first.performClick();
		second.performClick();
		firstField.setText(firstValue);
		secondField.setText(secondValue);
		activity.solveButton.performClick();
	}

	/**
	 * Compares the shown answers with the values stored in the solved fields. The stored values
	 * can keep more decimals than the shown ones, as the E and P case shows.
	 */
	private void assertAnswers(String first, DoubleRangeEditText firstField, String firstHidden,
			String second, DoubleRangeEditText secondField, String secondHidden) {
		assertEquals(first, activity.firstAnswer.getText().toString());
		assertEquals(second, activity.secondAnswer.getText().toString());
		assertEquals(firstHidden, firstField.toString());
		assertEquals(secondHidden, secondField.toString());
	}

	@Test
	public void choosingAQuantityThenAPairShowsItsInputsAndAnswerLabels() {
		activity.pButton.performClick();
		assertEquals(activity.getString(R.string.directions_2), activity.directions.getText().toString());
		// getCreatedFromResId reports which drawable the background was loaded from, here the
		// selected P image.
		assertEquals(R.drawable.p_selected, shadowOf(activity.pButton.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, activity.inputRow.getVisibility());

		activity.iButton.performClick();
		assertEquals(activity.getString(R.string.directions_3), activity.directions.getText().toString());
		assertEquals(View.VISIBLE, activity.answerRow.getVisibility());
		assertEquals(View.VISIBLE, activity.inputRow.getVisibility());
		assertEquals(View.VISIBLE, activity.wattsLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.ampsLayout.getVisibility());
		assertEquals(View.GONE, activity.ohmsLayout.getVisibility());
		assertEquals(View.GONE, activity.voltsLayout.getVisibility());
		assertEquals("R-Ohms:", activity.firstAnswerLabel.getText().toString());
		assertEquals("\u2126", activity.firstAnswerAppend.getText().toString());
		assertEquals("E-Volts:", activity.secondAnswerLabel.getText().toString());
		assertEquals("V", activity.secondAnswerAppend.getText().toString());
		assertEquals(View.VISIBLE, activity.solveButton.getVisibility());
		assertEquals(R.drawable.r_pi, shadowOf(activity.rButton.getBackground()).getCreatedFromResId());

		// a third press pairs with the last letter: P, I, R gives I and R
		activity.rButton.performClick();
		assertEquals(View.GONE, activity.wattsLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.ampsLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.ohmsLayout.getVisibility());
		assertEquals("P-Watts:", activity.firstAnswerLabel.getText().toString());
		assertEquals("E-Volts:", activity.secondAnswerLabel.getText().toString());
	}

	@Test
	public void pressingTheLastPressedButtonAgainKeepsThePair() {
		activity.pButton.performClick();
		activity.iButton.performClick();
		activity.iButton.performClick();
		// still P then I: R now pairs with I, not with P
		activity.rButton.performClick();
		assertEquals(View.GONE, activity.wattsLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.ampsLayout.getVisibility());
		assertEquals(View.VISIBLE, activity.ohmsLayout.getVisibility());
	}

	@Test
	public void solveShowsTheAnswersAndTheHiddenRows() {
		solve(activity.pButton, activity.wattsET, "60", activity.iButton, activity.ampsET, "2");
		// 60 W at 2 A gives R = P/I² = 15 Ω and E = P/I = 30 V.
		assertAnswers("15.0", activity.ohmsET, "15.0", "30.0", activity.voltsET, "30.0");
		assertEquals(View.GONE, activity.directions.getVisibility());
		assertEquals(View.VISIBLE, activity.goPro.getVisibility());
		assertEquals(View.VISIBLE, activity.hiddenLayout.getVisibility());
	}

	@Test
	public void solvePowerAndResistance() {
		solve(activity.pButton, activity.wattsET, "36", activity.rButton, activity.ohmsET, "4");
		// I = √(36/4) = 3 A and E = I·R = 12 V.
		assertAnswers("3.0", activity.ampsET, "3.0", "12.0", activity.voltsET, "12.0");
	}

	@Test
	public void solvePowerAndVoltageRoundsSmart() {
		solve(activity.eButton, activity.voltsET, "3", activity.pButton, activity.wattsET, "7");
		assertAnswers("2.333", activity.ampsET, "2.3333", "1.286", activity.ohmsET, "1.2857");
	}

	@Test
	public void solveCurrentAndResistance() {
		solve(activity.iButton, activity.ampsET, "4", activity.rButton, activity.ohmsET, "3");
		// P = I²R = 48 W and E = I·R = 12 V.
		assertAnswers("48.0", activity.wattsET, "48.0", "12.0", activity.voltsET, "12.0");
	}

	@Test
	public void solveCurrentAndVoltage() {
		solve(activity.iButton, activity.ampsET, "3", activity.eButton, activity.voltsET, "12");
		// P = I·E = 36 W and R = E/I = 4 Ω.
		assertAnswers("36.0", activity.wattsET, "36.0", "4.0", activity.ohmsET, "4.0");
	}

	@Test
	public void solveResistanceAndVoltage() {
		solve(activity.eButton, activity.voltsET, "12", activity.rButton, activity.ohmsET, "4");
		// P = E²/R = 36 W and I = E/R = 3 A.
		assertAnswers("36.0", activity.wattsET, "36.0", "3.0", activity.ampsET, "3.0");
	}

	@Test
	public void inputIsCheckedOnBackgroundTapAndFocusLoss() {
		solve(activity.pButton, activity.wattsET, "120", activity.iButton, activity.ampsET, "1");
		// A background tap runs the range checks, and the first answer stays 120 Ω (120 W at 1 A).
		activity.window.performClick();
		assertEquals("120.0", activity.firstAnswer.getText().toString());

		// Tapping a field empties it and both answers, so no stale result sits beside edited
		// input.
		activity.wattsET.performClick();
		assertEquals("", activity.wattsET.toString());
		assertEquals("", activity.firstAnswer.getText().toString());
		assertEquals("", activity.secondAnswer.getText().toString());

		activity.wattsET.setText("1.2.3");
		activity.ampsET.setText("25000000");
		activity.ohmsET.setText("1000000000");
		activity.voltsET.setText("2.345678");
		// One tap checks all four fields. "1.2.3" is illegal and reverts to 120 with a toast.
		// 25000000 exceeds the 9999999 maximum but not 100 times it, so it is divided by 100 to
		// 250000 and a range toast appears. 1000000000 is beyond 100 times the maximum, so it is
		// clamped to 9999999. 2.345678 stays in range and is rounded to 2.3457.
		activity.window.performClick();
		assertEquals("120.0", activity.wattsET.toString());
		assertTrue(ShadowToast.showedToast("Illegal input, set Watts to default:  120.0"));
		assertEquals("250000.0", activity.ampsET.toString());
		assertTrue(ShadowToast.showedToast("Amps: 1.0E-6 - 9999999.0"));
		assertEquals("9999999.0", activity.ohmsET.toString());
		assertEquals("2.3457", activity.voltsET.toString());

		activity.ampsET.requestFocus();
		activity.ampsET.setText("-");
		// Moving focus away from the amps field checks it, so the lone minus sign reverts to the
		// 1.0 default.
		activity.voltsET.requestFocus();
		assertEquals("1.0", activity.ampsET.toString());
	}

	@Test
	public void goProOpensTheMarketPage() {
		// The upgrade button is expected to start a VIEW intent aimed at a store details page.
		activity.goPro.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.meltalia.android.electricalpro", intent.getDataString());
	}
}
