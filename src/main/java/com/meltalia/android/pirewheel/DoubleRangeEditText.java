package com.meltalia.android.pirewheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Double EditText View Adaption so that range checks can be performed on input.
 * In case the value is lower than min a warning is raised and
 * the value is set to min.
 * In case the value is bigger than max a warning is raised and
 * the value is divided by 100 if that brings it into range, otherwise set to max.
 * In case the input is empty or no valid number a warning is raised and
 * the EditField is set to the initial value.
 */
public class DoubleRangeEditText extends EditText {

	double initial;
	double min;
	double max;
	String name;

	public DoubleRangeEditText(Context context) {
		super(context);
	}

	public DoubleRangeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DoubleRangeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	public void setUp(String name, double min, double max, double initial){
		this.name=name;
		this.min=min;
		this.max=max;
		this.initial=initial;
		setText(""+initial);
	}


	public void rangeCheck(Context callingActivityContext){
		String inputText = this.getText().toString();
		// check for empty string and illegal input
		if(inputText.equals("") ||inputText.equals(".") || 
				inputText.equals("-") || inputText.equals("-.") ||		// sign without digits
				inputText.replaceAll("[^.]", "").length() > 1 ||		// more than one decimal point
				inputText.replaceAll("[^-]", "").length() > 1 ||		// more than one minus signs
				inputText.indexOf("-",1)>0){							// minus sign not at first position
			this.setText(""+this.initial);
			Toast.makeText(callingActivityContext, "Illegal input, set " + this.name + " to default:  "+ this.initial, Toast.LENGTH_SHORT).show();
		} else {
			double inputDouble = Double.parseDouble(inputText);
			if(inputDouble>this.max || inputDouble<this.min){
				// The warning is shown before the value is corrected, so it always names the
				// allowed range.
				Toast.makeText(callingActivityContext, this.name + ": " + min + " - " + max, Toast.LENGTH_SHORT).show();
				if(inputDouble>this.max) {
					// Values up to 100 times max are read as missing a decimal point: with max 1,
					// 25 becomes 0.25 while 150 falls back to max.
					if(inputDouble<=this.max*100){
						// decrease by factor 100, e.g. 25 to 0.25
						inputDouble = inputDouble/100.0; 
					} else {
						inputDouble = this.max;
					}
				}
				// This runs after the division, so a divided value can still land below min and is
				// raised here. With min 0.5 and max 1, 25 becomes 0.25 and then 0.5.
				if(inputDouble<this.min) {
					inputDouble = this.min; 
				}
			}
			this.setText(""+MyMath.roundFourDecimals(inputDouble));
		}
	}
	
	public double value(){
		String inputText = this.getText().toString();
		// Empty text yields 1, not the initial value given to setUp.
		return (!inputText.equals("")) ? Double.parseDouble(inputText) : 1.0;
	}

	@Override
	public String toString(){
		return this.getText().toString();
	}
}
