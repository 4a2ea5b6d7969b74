/*
 * Drives a single screen that solves for power, current, resistance and voltage: the four wheel
 * buttons P, I, R and E stand for watts, amps, ohms and volts, as the answer labels show. Taps
 * arrive in onClick, which sends wheel presses to stateTransition. That method moves the shared
 * state field through STATE and, once two quantities are picked, calls one handle method to show
 * the two matching inputs and label the two answers. The solve button runs handleSolve, which
 * reads the two inputs, writes both derived values into the other two edit texts and shows them as
 * answers. Edit texts are range checked when they lose focus and on every click outside an edit
 * text.
 */
package com.meltalia.android.pirewheel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.admob.android.ads.AdView;

public class PireWheel extends Activity implements View.OnClickListener,View.OnFocusChangeListener {
	
	/**
	 * Bounds and defaults passed to each DoubleRangeEditText through setUp in onCreate. The
	 * defaults agree with one another: 120 V across 120 Ω gives 1 A, and 120 V at 1 A gives 120 W.
	 */
	public static final double MIN_WATTS = .000001;
	public static final double MAX_WATTS = 9999999;
	public static final double DEFAULT_WATTS = 120;
	public static final double MIN_VOLTS = .000001;
	public static final double MAX_VOLTS = 9999999;
	public static final double DEFAULT_VOLTS = 120;
	public static final double MIN_AMPS = .000001;
	public static final double MAX_AMPS = 9999999;
	public static final double DEFAULT_AMPS = 1;
	public static final double MIN_OHMS = .000001;
	public static final double MAX_OHMS = 9999999;
	public static final double DEFAULT_OHMS = 120;


	private enum STATE {INITIAL,P,I,R,E,PI,PR,PE,IP,IR,IE,RP,RI,RE,EP,EI,ER};

	
	/**
	 * Shared by stateTransition and handleSolve, which picks its formulas from it, so solving only
	 * produces answers once a pair state is reached. It is set to INITIAL in onCreate without
	 * consulting savedInstanceState.
	 */
	private STATE state; 

    LinearLayout window;
    TextView directions;
    
    Button pButton;
    Button iButton;
    Button rButton;
    Button eButton;
    
    LinearLayout answerRow;
    TextView firstAnswerLabel;
    TextView firstAnswer;
    TextView firstAnswerAppend;
    
    LinearLayout inputRow;
    
    TextView secondAnswerLabel;
    TextView secondAnswer;
    TextView secondAnswerAppend;

    /**
     * Each quantity has a layout wrapping its label and edit text. The handle methods show the two
     * layouts being given and hide the other two, while all four edit texts still receive computed
     * values from handleSolve.
     */
    LinearLayout wattsLayout;
    TextView wattsLabel;
    DoubleRangeEditText wattsET;
    
    LinearLayout ampsLayout;
    TextView ampsLabel;
    DoubleRangeEditText ampsET;

    LinearLayout ohmsLayout;
    TextView ohmsLabel;
    DoubleRangeEditText ohmsET;

    LinearLayout voltsLayout;
    TextView voltsLabel;
    DoubleRangeEditText voltsET;
    
    Button solveButton;
    Button goPro;
    
    /**
     * Shown together with goPro on the first solve; nothing in this class hides either of them
     * again.
     */
    LinearLayout hiddenLayout;

    AdView adView;

    
    /** Called when the activity starts. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pire_wheel);
        
        state = STATE.INITIAL;
        
        //Directions and background
        window = (LinearLayout) findViewById(R.id.pire_window);
        // The background is a listener too, so tapping it hides the keyboard and range checks the
        // inputs while leaving any shown answers in place (see onClick).
        window.setOnClickListener(this);
        directions = (TextView) findViewById(R.id.pire_directions);
        
        //Wheel and Objects on wheel
        pButton = (Button)findViewById(R.id.p_button);
        // Each wheel button starts with its plain background; stateTransition later swaps in
        // selected or pair-specific backgrounds.
        pButton.setBackgroundResource(R.drawable.p_bkgd);
        pButton.setOnClickListener(this);
        
        iButton = (Button)findViewById(R.id.i_button);
        iButton.setBackgroundResource(R.drawable.i_bkgd);
        iButton.setOnClickListener(this);
        
        rButton = (Button)findViewById(R.id.r_button);
        rButton.setBackgroundResource(R.drawable.r_bkgd);
        rButton.setOnClickListener(this);
        
        eButton = (Button)findViewById(R.id.e_button);
        eButton.setBackgroundResource(R.drawable.e_bkgd);
        eButton.setOnClickListener(this);
        
        //Answer Rows
        answerRow = (LinearLayout)findViewById(R.id.pire_answer_row);
        firstAnswerLabel = (TextView)findViewById(R.id.pire_first_answer_label);
        firstAnswer = (TextView)findViewById(R.id.pire_first_answer);
        firstAnswerAppend = (TextView)findViewById(R.id.pire_first_answer_append);
        inputRow = (LinearLayout)findViewById(R.id.pire_input_row);
        secondAnswerLabel = (TextView)findViewById(R.id.pire_second_answer_label);
        secondAnswer = (TextView)findViewById(R.id.pire_second_answer);
        secondAnswerAppend = (TextView)findViewById(R.id.pire_second_answer_append);
        
        //Watts input edit text
        wattsLayout = (LinearLayout)findViewById(R.id.pire_watts_layout);
        wattsLabel = (TextView)findViewById(R.id.pire_watts_input_label);
        wattsET = (DoubleRangeEditText)findViewById(R.id.pire_watts_edit_text);
        // setUp receives the quantity name, its range and its default. The activity is both click
        // and focus listener, so clearing, keyboard hiding and range checks all happen in onClick
        // and onFocusChange.
        wattsET.setUp("Watts", MIN_WATTS, MAX_WATTS, DEFAULT_WATTS);
        wattsET.setOnClickListener(this);
        wattsET.setOnFocusChangeListener(this);

        //Amps input edit text
        ampsLayout = (LinearLayout)findViewById(R.id.pire_amps_layout);
        ampsLabel = (TextView)findViewById(R.id.pire_amps_input_label);
        ampsET = (DoubleRangeEditText)findViewById(R.id.pire_amps_edit_text);
        ampsET.setUp("Amps", MIN_AMPS, MAX_AMPS, DEFAULT_AMPS);
        ampsET.setOnClickListener(this);
        ampsET.setOnFocusChangeListener(this);

        //Ohms input edit text
        ohmsLayout = (LinearLayout)findViewById(R.id.pire_ohms_layout);
        ohmsLabel = (TextView)findViewById(R.id.pire_ohms_input_label);
        ohmsET = (DoubleRangeEditText)findViewById(R.id.pire_ohms_edit_text);
        ohmsET.setUp("Ohms", MIN_OHMS, MAX_OHMS, DEFAULT_OHMS);
        ohmsET.setOnClickListener(this);
        ohmsET.setOnFocusChangeListener(this);

        //Volts input edit text
        voltsLayout = (LinearLayout)findViewById(R.id.pire_volts_layout);
        voltsLabel = (TextView)findViewById(R.id.pire_volts_input_label);
        voltsET = (DoubleRangeEditText)findViewById(R.id.pire_volts_edit_text);
        voltsET.setUp("Volts", MIN_VOLTS, MAX_VOLTS, DEFAULT_VOLTS);
        voltsET.setOnClickListener(this);
        voltsET.setOnFocusChangeListener(this);

        solveButton = (Button)findViewById(R.id.pire_solve_button);        
        solveButton.setOnClickListener(this);

        goPro = (Button)findViewById(R.id.go_pro);
        goPro.setOnClickListener(this);

        //animate the wheel
        startAnimating();
        
        hiddenLayout = (LinearLayout) findViewById(R.id.pire_hidden_layout);
        adView = (AdView)findViewById(R.id.ad);

    }


    /**
     * Starts the wheel animation.
     */
    private void startAnimating()
    {
        // Loads the custom animation resource and starts it once on the wheel layout.
        final LinearLayout wheel = (LinearLayout)findViewById(R.id.the_wheel);

            Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
            wheel.startAnimation(fade1);
    }

	/**
	 * Each test below checks the clicked view on its own, so one click can pass through several
	 * branches. A solve click clears the answers, solves, then hides the keyboard and range checks
	 * every field, in that order.
	 */
	public void onClick(View v) {

		//clear results on any click other than on the background
		if (v != window){
			// Clearing comes before handleSolve in the same call, so the solve button blanks the
			// old answers and then fills in new ones, while a wheel press or edit text tap leaves
			// them blank.
			firstAnswer.setText("");
			secondAnswer.setText("");			
		}

		if (v == solveButton){
			handleSolve();			
		}
		
		if (v == goPro){
			 // Opens the market details page for this package id through an ACTION_VIEW intent.
			 Uri uri = Uri.parse("market://details?id=com.meltalia.android.electricalpro");
			 startActivity(new Intent(Intent.ACTION_VIEW, uri));			
		}
		
		if (v == pButton || v == iButton || v == rButton || v == eButton){
			stateTransition(v);		
			
		}
		
		// Tapping an edit text empties it for fresh entry. Any other tap dismisses the soft
		// keyboard and range checks all four fields, including hidden ones holding computed
		// values.
		if (v instanceof EditText){
			((EditText)v).setText("");
		}
		else{
			//if an edit text was not clicked then hide keyboard
		    InputMethodManager imm = (InputMethodManager)getSystemService(
		    	      INPUT_METHOD_SERVICE);
		    	    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		    	  //range check every edit text
		    	wattsET.rangeCheck(getApplicationContext());
		    	ampsET.rangeCheck(getApplicationContext());
		    	ohmsET.rangeCheck(getApplicationContext());
		    	voltsET.rangeCheck(getApplicationContext());
		}
		
	}
	
	/**
	 * Tests v.hasFocus() rather than the hasFocus argument. Either way the check runs only when
	 * the view no longer has focus, and only for DoubleRangeEditText views.
	 */
	public void onFocusChange(View v, boolean hasFocus){
		//range check an edit text when it loses focus
		if (!v.hasFocus() && v instanceof DoubleRangeEditText){
			((DoubleRangeEditText)v).rangeCheck(getApplicationContext());
		}
	}
	
	/**
	 * Every case of each button switch assigns state, and none yields INITIAL, so after any wheel
	 * press the display switch at the end sees a single or pair state.
	 */
	private void stateTransition(View v){
		//change state
		if (v == pButton){
			// From INITIAL or P, pressing P selects P alone; there is no deselect. States whose
			// newer pick is I, or that already pair P with I, become IP, and likewise for R and E.
			switch (state){
				case INITIAL:
				case P: state = STATE.P; break;
				case I:
				case PI:
				case IP:
				case RI:
				case EI: state = STATE.IP; break;
				case R:
				case PR:
				case IR:
				case RP:
				case ER: state = STATE.RP; break;
				case E:
				case PE:
				case IE:
				case RE:
				case EP: state = STATE.EP; break;	
			}			
		}

		if (v == iButton){
			switch (state){
				case INITIAL:
				case I: state = STATE.I; break;
				case P:
				case PI:
				case IP:
				case RP:
				case EP: state = STATE.PI; break;
				case R:
				case PR:
				case IR:
				case RI:
				case ER: state = STATE.RI; break;
				case E:
				case PE:
				case IE:
				case RE:
				case EI: state = STATE.EI; break;
			}
	
		}

		if (v == rButton){
			switch (state){
				case INITIAL:
				case R: state = STATE.R; break;
				case P:
				case PR:
				case IP:
				case RP:
				case EP: state = STATE.PR; break;
				case E:
				case PE:
				case IE:
				case RE:
				case ER: state = STATE.ER; break;
				case I:
				case PI:
				case IR:
				case RI:
				case EI: state = STATE.IR; break;
			}
	
		}

		if (v == eButton){
			switch (state){
				case INITIAL:
				case E: state = STATE.E; break;
				case P:
				case PE:
				case IP:
				case RP:
				case EP: state = STATE.PE; break;
				case I:
				case PI:
				case IE:
				case RI:
				case EI: state = STATE.IE; break;
				case R:
				case PR:
				case IR:
				case RE:
				case ER: state = STATE.RE; break;
			}	
		}
		
		// A single state only marks that button selected and shows the second directions. Single
		// states are reached only from INITIAL or themselves, so the other buttons still have
		// their plain backgrounds. Both orders of a pair go to one handle method, since order does
		// not change the layout.
		switch (state){
		case P:	pButton.setBackgroundResource(R.drawable.p_selected);
		directions.setText(R.string.directions_2);
		break;
		case I: iButton.setBackgroundResource(R.drawable.i_selected);
		directions.setText(R.string.directions_2);
		break;
		case R: rButton.setBackgroundResource(R.drawable.r_selected);
		directions.setText(R.string.directions_2);
		break;
		case E: eButton.setBackgroundResource(R.drawable.e_selected);
		directions.setText(R.string.directions_2);
		break;
		case IP:
		case PI:
			handle_PI_IP();
			break;
		case RP:
		case PR:
			handle_PR_RP();
			break;
		case EP:
		case PE:
			handle_PE_EP();
			break;
		case RI:
		case IR:
			handle_IR_RI();
			break;
		case EI:
		case IE:
			handle_IE_EI();
			break;
		case ER:
		case RE:
			handle_RE_ER();
			break;
			
		}
		
	}
	
	private void handle_PI_IP() {
		directions.setText(R.string.directions_3);

		//set button backgrounds
		pButton.setBackgroundResource(R.drawable.p_selected);
		iButton.setBackgroundResource(R.drawable.i_selected);
		rButton.setBackgroundResource(R.drawable.r_pi);
		eButton.setBackgroundResource(R.drawable.e_pi);
		
		//set answer row
		answerRow.setVisibility(View.VISIBLE);
		firstAnswerLabel.setText("R-Ohms:");
		firstAnswerAppend.setText("\u2126");
		secondAnswerLabel.setText("E-Volts:");
		secondAnswerAppend.setText("V");
		
		//set up input row
		wattsLayout.setVisibility(View.VISIBLE);
		ampsLayout.setVisibility(View.VISIBLE);
		ohmsLayout.setVisibility(View.GONE);
		voltsLayout.setVisibility(View.GONE);
		inputRow.setVisibility(View.VISIBLE);
		solveButton.setVisibility(View.VISIBLE);
	}
	
	private void handle_PR_RP() {
		directions.setText(R.string.directions_3);

		//set button backgrounds
		pButton.setBackgroundResource(R.drawable.p_selected);
		iButton.setBackgroundResource(R.drawable.i_pr);
		rButton.setBackgroundResource(R.drawable.r_selected);
		eButton.setBackgroundResource(R.drawable.e_pr);

		//set answer row
		answerRow.setVisibility(View.VISIBLE);
		firstAnswerLabel.setText("I-Amps:");
		firstAnswerAppend.setText("A");
		secondAnswerLabel.setText("E-Volts:");
		secondAnswerAppend.setText("V");

		//set up input row
		wattsLayout.setVisibility(View.VISIBLE);
		ampsLayout.setVisibility(View.GONE);
		ohmsLayout.setVisibility(View.VISIBLE);
		voltsLayout.setVisibility(View.GONE);
		inputRow.setVisibility(View.VISIBLE);
		solveButton.setVisibility(View.VISIBLE);

	}

	private void handle_PE_EP() {
		directions.setText(R.string.directions_3);

		//set button backgrounds
		pButton.setBackgroundResource(R.drawable.p_selected);
		iButton.setBackgroundResource(R.drawable.i_pe);
		rButton.setBackgroundResource(R.drawable.r_pe);
		eButton.setBackgroundResource(R.drawable.e_selected);

		//set answer row
		answerRow.setVisibility(View.VISIBLE);
		firstAnswerLabel.setText("I-Amps:");
		firstAnswerAppend.setText("A");
		secondAnswerLabel.setText("R-Ohms:");
		secondAnswerAppend.setText("\u2126");

		//set up input row
		wattsLayout.setVisibility(View.VISIBLE);
		ampsLayout.setVisibility(View.GONE);
		ohmsLayout.setVisibility(View.GONE);
		voltsLayout.setVisibility(View.VISIBLE);
		inputRow.setVisibility(View.VISIBLE);
		solveButton.setVisibility(View.VISIBLE);

	}

	private void handle_IR_RI() {
		directions.setText(R.string.directions_3);

		//set button backgrounds
		pButton.setBackgroundResource(R.drawable.p_ir);
		iButton.setBackgroundResource(R.drawable.i_selected);
		rButton.setBackgroundResource(R.drawable.r_selected);
		eButton.setBackgroundResource(R.drawable.e_ir);

		//set answer row
		answerRow.setVisibility(View.VISIBLE);
		firstAnswerLabel.setText("P-Watts:");
		firstAnswerAppend.setText("W");
		secondAnswerLabel.setText("E-Volts:");
		secondAnswerAppend.setText("V");

		//set up input row
		wattsLayout.setVisibility(View.GONE);
		ampsLayout.setVisibility(View.VISIBLE);
		ohmsLayout.setVisibility(View.VISIBLE);
		voltsLayout.setVisibility(View.GONE);
		inputRow.setVisibility(View.VISIBLE);
		solveButton.setVisibility(View.VISIBLE);

	}

	private void handle_IE_EI() {
		directions.setText(R.string.directions_3);

		//set button backgrounds
		pButton.setBackgroundResource(R.drawable.p_ie);
		iButton.setBackgroundResource(R.drawable.i_selected);
		rButton.setBackgroundResource(R.drawable.r_ie);
		eButton.setBackgroundResource(R.drawable.e_selected);

		//set answer row
		answerRow.setVisibility(View.VISIBLE);
		firstAnswerLabel.setText("P-Watts:");
		firstAnswerAppend.setText("W");
		secondAnswerLabel.setText("R-Ohms:");
		secondAnswerAppend.setText("\u2126");

		//set up input row
		wattsLayout.setVisibility(View.GONE);
		ampsLayout.setVisibility(View.VISIBLE);
		ohmsLayout.setVisibility(View.GONE);
		voltsLayout.setVisibility(View.VISIBLE);
		inputRow.setVisibility(View.VISIBLE);
		solveButton.setVisibility(View.VISIBLE);

	}

	private void handle_RE_ER() {
		directions.setText(R.string.directions_3);

		//set button backgrounds
		pButton.setBackgroundResource(R.drawable.p_re);
		iButton.setBackgroundResource(R.drawable.i_re);
		rButton.setBackgroundResource(R.drawable.r_selected);
		eButton.setBackgroundResource(R.drawable.e_selected);

		//set answer row
		answerRow.setVisibility(View.VISIBLE);
		firstAnswerLabel.setText("P-Watts:");
		firstAnswerAppend.setText("W");
		secondAnswerLabel.setText("I-Amps:");
		secondAnswerAppend.setText("A");

		//set up input row
		wattsLayout.setVisibility(View.GONE);
		ampsLayout.setVisibility(View.GONE);
		ohmsLayout.setVisibility(View.VISIBLE);
		voltsLayout.setVisibility(View.VISIBLE);
		inputRow.setVisibility(View.VISIBLE);
		solveButton.setVisibility(View.VISIBLE);

	}

	private void handleSolve(){
		double tempDouble;
		
		//make answers visible
		directions.setVisibility(View.GONE);
		goPro.setVisibility(View.VISIBLE);
		hiddenLayout.setVisibility(View.VISIBLE);
		
		adView.requestFreshAd();
		
		switch (state){
		case IP:
		case PI: 
			// E = P/I, then R = E/I; 120 W at 2 A gives 60 V and 30 Ω. firstAnswer gets R and
			// secondAnswer recomputes E, matching the R-Ohms then E-Volts labels.
			tempDouble = wattsET.value()/ampsET.value();
			voltsET.setText(tempDouble + "");
			tempDouble = tempDouble/ampsET.value();
			ohmsET.setText(tempDouble + "");
			firstAnswer.setText(MyMath.roundSmart(tempDouble) + "");
			secondAnswer.setText(MyMath.roundSmart(wattsET.value()/ampsET.value()) + "");
			break;
		case RP:
		case PR:
			// I = sqrt(P/R) and E = sqrt(P·R); 120 W through 30 Ω gives 2 A and 60 V, shown as
			// I-Amps then E-Volts.
			tempDouble = Math.sqrt(wattsET.value()/ohmsET.value());
			ampsET.setText(tempDouble + "");
			tempDouble = Math.sqrt(wattsET.value()*ohmsET.value());
			voltsET.setText(tempDouble + "");
			firstAnswer.setText(MyMath.roundSmart(Math.sqrt(wattsET.value()/ohmsET.value())) + "");
			secondAnswer.setText(MyMath.roundSmart(tempDouble) + "");
			break;
		case EP:
		case PE:
			// I = P/E and R = E²/P; 120 W at 60 V gives 2 A and 30 Ω.
			tempDouble = wattsET.value()/voltsET.value();
			ampsET.setText(tempDouble + "");
			tempDouble = voltsET.value()*voltsET.value()/wattsET.value();
			ohmsET.setText(tempDouble + "");
			firstAnswer.setText(MyMath.roundSmart(wattsET.value()/voltsET.value()) + "");
			secondAnswer.setText(MyMath.roundSmart(voltsET.value()*voltsET.value()/wattsET.value()) + "");
			break;
		case RI:
		case IR:
			tempDouble = ohmsET.value()*ampsET.value();
			voltsET.setText(tempDouble + "");
			tempDouble = tempDouble*ampsET.value();
			wattsET.setText(tempDouble + "");
			firstAnswer.setText(MyMath.roundSmart(tempDouble) + "");
			secondAnswer.setText(MyMath.roundSmart(ohmsET.value()*ampsET.value()) + "");
			break;
		case EI:
		case IE:
			tempDouble = voltsET.value()*ampsET.value();
			wattsET.setText(tempDouble + "");
			tempDouble = voltsET.value()/ampsET.value();
			ohmsET.setText(tempDouble + "");
			firstAnswer.setText(MyMath.roundSmart(voltsET.value()*ampsET.value()) + "");
			secondAnswer.setText(MyMath.roundSmart(voltsET.value()/ampsET.value()) + "");
			break;
		case ER:
		case RE:
			// I = E/R, then P = I·E reusing tempDouble; 60 V across 30 Ω gives 2 A and 120 W,
			// shown as P-Watts then I-Amps.
			tempDouble = voltsET.value()/ohmsET.value();
			ampsET.setText(tempDouble + "");
			tempDouble = tempDouble*voltsET.value();
			wattsET.setText(tempDouble + "");
			firstAnswer.setText(MyMath.roundSmart(tempDouble) + "");
			secondAnswer.setText(MyMath.roundSmart(voltsET.value()/ohmsET.value()) + "");
			break;
		}
	}	

}
