package com.dorladex.penguingame;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity
{
    private Button btnplayAgain;
    private Button btnquit;
    private String url, name, message;
    private MenuItem info, next;
    private int chosenPenguin, randomInt;
    private TextView myText;
    private ImageView myImage;
    private ArrayList<Integer> set = new ArrayList<Integer>();
    private int score = 0;
    private RadioButton[] list = new RadioButton[14];
    private int question = 1;
    private boolean infoChosen = false; 
    private boolean pointScored = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
    @Override
    protected void onResume()
    {
    	System.out.println("onResume");
		// Only the first start and a return from the info page set up the question screen; any
		// other resume keeps the screen shown, a question or the end of the game, as it is.
		if(!set.isEmpty() && !infoChosen)
		{
			super.onResume();
			return;
		}
		// onCreate sets no content view, so every view reference below is looked up here.
		setContentView(R.layout.penguins);
		
		myImage = (ImageView) findViewById(R.id.myimage);
		
	    myText = (TextView) findViewById(R.id.mytext);
	    myText.setText("Which Penguin? Score: "+score+"/10, Q"+question);

    	setUpRadioButtons();
    	
    	// When the player came back from the info page, the same penguin is shown again so that
    	// viewing info does not skip or redraw the question.
    	if(infoChosen)
    	{
    		setImage(randomInt);
    		myText.setText("Which Penguin? Score: "+score+"/10, Q"+question);
    		infoChosen = false;
    	}
    	else
    	{
    		setImage(generateRandom());
    		// Callers add the drawn penguin to the set after generateRandom returns, because
    		// generateRandom only checks the set and never adds to it.
    		set.add(randomInt);
    		System.out.println(set);
    		infoChosen = false;
    	}
    	
    	// The screen and the current penguin are set up first and the superclass call comes last.
    	super.onResume();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		next = menu.findItem(R.id.next);
		
		info = menu.findItem(R.id.info);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
	    switch(item.getItemId())
	    {
		    case R.id.next: 
		    	// from the info page, the question screen is shown again first
		    	if(infoChosen)
		    		onBackPressed();
		    	question ++;
		    	pointScored = false;
		    	myText.setText("Which Penguin? Score: "+score+"/10, Q"+question);
	    		// After question 10 the counter reaches 11, which switches to the end screen
	    		// instead of drawing another penguin.
	    		if(question == 11) // if end of this game
		    	{
		    		// The menu items are hidden so that "next" and "info" cannot act on the end
		    		// screen, and Play again shows them again.
		    		next.setVisible(false);
		    		info.setVisible(false);
		    		
		    		// show the end of game screen
					setContentView(R.layout.activity_end);		
					
					// score text on the end screen
					myText = (TextView) findViewById(R.id.textView1);	
			    
					btnplayAgain = (Button) findViewById(R.id.button_playagain); 
					btnquit = (Button) findViewById(R.id.button_quit); 

					btnplayAgain.setOnClickListener(new View.OnClickListener() 
					{ 
						public void onClick(View v)
						{
							// Resets the question, the score and the set of used penguins before a
							// new game. The views are looked up again because setContentView
							// replaced the end screen layout, and the score line is shown again.
							question = 1; 
							score = 0;
							pointScored = false;
					    	set.clear();
					    	setContentView(R.layout.penguins);
							myImage = (ImageView) findViewById(R.id.myimage);
						    myText = (TextView) findViewById(R.id.mytext);
						    myText.setText("Which Penguin? Score: "+score+"/10, Q"+question);
					    	setUpRadioButtons(); 
					    	setImage(generateRandom());
							set.add(randomInt);
				    		System.out.println(set);
				    		next.setVisible(true);
				    		info.setVisible(true);
						} 
					}); 
					
					btnquit.setOnClickListener(new View.OnClickListener() 
					{ 
						public void onClick(View v)
						{
							finish();
						} 
					}); 
		    	
					// some feedback on your score
					String resultMessage;
					
					// Feedback bands: 0 to 3, 4 to 6, 7 to 9, and anything else, which at most 10
					// questions means a score of 10.
					if(score == 0 || score == 1 || score == 2 || score == 3)
						resultMessage = "Better luck next time";
					else if(score == 4 || score == 5 || score == 6)
						resultMessage = "Good attempt";
					else if (score == 7 || score == 8 || score == 9)
						resultMessage = "Very good attempt";
					else
						resultMessage = "Excellent, all correct!";
		    	
					// and tell the player his score
					myText.setText(resultMessage+"\nYou scored "+ score +"/10");
		    	}
		    	else
		    	{
		    		setImage(generateRandom());
					set.add(randomInt);
		    		System.out.println(set);
		    	}
		    	// Clearing the flag makes the next onResume keep the screen shown rather than
		    	// set up this question again.
		    	infoChosen = false;
		    	return true;
	    	
	    	case R.id.info: 
		    	setContentView(R.layout.webview); // set the content view to be a webview layout
		    	WebView myWebView = (WebView) findViewById(R.id.webview);

		    	// loading a webpage using the assigned url String for the penguin pic
		    	myWebView.loadUrl(url);
		    	// Set so that back or the next onResume re-shows the current penguin and its question
		    	// instead of advancing, and so that next leaves this page first.
		    	infoChosen = true;
		    	return true;
		    }   	
		    
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back from the info page shows the same penguin and question again; else the game closes.
		if(infoChosen)
		{
			setContentView(R.layout.penguins);
			myImage = (ImageView) findViewById(R.id.myimage);
			myText = (TextView) findViewById(R.id.mytext);
			myText.setText("Which Penguin? Score: "+score+"/10, Q"+question);
			setUpRadioButtons();
			setImage(randomInt);
			infoChosen = false;
		}
		else
			super.onBackPressed();
	}
	
	// sets up the 14 radio buttons
	public void setUpRadioButtons() 
	{
		// Index i must match radioi and the penguin index used in setImage, because the index of
		// the checked button is compared directly with randomInt.
		list[0] = (RadioButton) findViewById(R.id.radio0);
		list[1] = (RadioButton) findViewById(R.id.radio1);
		list[2] = (RadioButton) findViewById(R.id.radio2);
		list[3] = (RadioButton) findViewById(R.id.radio3);
		list[4] = (RadioButton) findViewById(R.id.radio4);
		list[5] = (RadioButton) findViewById(R.id.radio5);
		list[6] = (RadioButton) findViewById(R.id.radio6);
		list[7] = (RadioButton) findViewById(R.id.radio7);
		list[8] = (RadioButton) findViewById(R.id.radio8);
		list[9] = (RadioButton) findViewById(R.id.radio9);
		list[10] = (RadioButton) findViewById(R.id.radio10);
		list[11] = (RadioButton) findViewById(R.id.radio11);
		list[12] = (RadioButton) findViewById(R.id.radio12);
		list[13] = (RadioButton) findViewById(R.id.radio13);
		
		// Listeners are attached again on each call because every setContentView creates new
		// button objects.
		for (RadioButton rb : list) // loop through the buttons
        {
          rb.setOnClickListener(myOptionOnClickListener); // set a listener to the button
        }
	}
	
	// listens for clicks then registers your penguin selection and shows the feedback prompt
	View.OnClickListener myOptionOnClickListener = new View.OnClickListener() 
	{ 
		public void onClick(View v)
		{
			// Takes the first checked button. If none is checked, chosenPenguin keeps its previous
			// value.
			if (list[0].isChecked()) 
			{
				chosenPenguin = 0;
			} 
			else if (list[1].isChecked()) 
			{
				chosenPenguin = 1;
			} 
			else if (list[2].isChecked()) 
			{
				chosenPenguin = 2;
			} 
			else if (list[3].isChecked()) 
			{
				chosenPenguin = 3;
			} 
			else if (list[4].isChecked()) 
			{
				chosenPenguin = 4;
			} 
			else if (list[5].isChecked()) 
			{
				chosenPenguin = 5;
			} 
			else if (list[6].isChecked()) 
			{
				chosenPenguin = 6;
			} 
			else if (list[7].isChecked()) 
			{
				chosenPenguin = 7;
			} 
			else if (list[8].isChecked()) 
			{
				chosenPenguin = 8;
			} 
			else if (list[9].isChecked()) 
			{
				chosenPenguin = 9;
			} 
			else if (list[10].isChecked()) 
			{
				chosenPenguin = 10;
			} 
			else if (list[11].isChecked()) 
			{
				chosenPenguin = 11;
			} 
			else if (list[12].isChecked()) 
			{
				chosenPenguin = 12;
			} 
			else if (list[13].isChecked()) 
			{
				chosenPenguin = 13;
			} 
			// debug
			System.out.println("Chosen Penguin "+ chosenPenguin + " randomInt "+randomInt);
	        	feedback();
		} 
	}; 
	
	public void feedback() // builds a custom prompt with feedback on your penguin selection. does this by testing a match between the chosen penguin and the random int
	{
		// Question 10 only changes the prompt wording so that ">" is described as ending the game.
		// The first correct answer to a question adds one to the score.
		if(chosenPenguin == randomInt && question != 10)
		{
			message =  "Well done!\nChoose i for more info\nChoose > for next Question";
			if(!pointScored)
				score++;
			pointScored = true;
		}
		else if(chosenPenguin == randomInt && question == 10)
		{
			message =  "Well done!\nChoose i for more info\nChoose > to end the game";
			if(!pointScored)
				score++;
			pointScored = true;
		}
		else if(chosenPenguin != randomInt && question != 10)
			message =  "Not right this time!\nCorrect answer is the "+name+" penguin\nChoose i for more info\nChoose > for next Question";
		else
			message =  "Not right this time!\nCorrect answer is the "+name+" penguin\nChoose i for more info\nChoose > to end the game";
		
		// building a custom prompt using the customtoast xml
		LayoutInflater inflater = getLayoutInflater();
	    // The toast layout is inflated from XML so that it can show a picture alongside the
	    // message.
	    View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
	    ImageView image = (ImageView) layout.findViewById(R.id.image);
	    image.setImageResource(R.drawable.penguin2);
	    TextView text = (TextView) layout.findViewById(R.id.text);
	    text.setText(message);
	    Toast toast = new Toast(getApplicationContext());
	    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
	    toast.setDuration(Toast.LENGTH_LONG);
	    toast.setView(layout);
	    toast.show(); 
	    
	    // update the following information which the above prompt can't
	    myText.setText("Which Penguin? Score: "+score+"/10, Q"+question);
	}
	
	// generates a random int and then tests to see if that was chosen before. if so it re-runs the method as a recursive function until a unique number is found.
	public int generateRandom()
	{
		Random random = new Random();
        // Draws from 0 to 13, one index per radio button and per branch in setImage, so all three
        // must keep the same order and count.
        randomInt = random.nextInt(14);

		// The set holds penguins already shown this game, so this redraws until an unused one
		// comes up. A game has 10 questions against 14 penguins, so at most 9 are excluded when
		// drawing and a free value always exists.
		if (set.contains(randomInt))
			randomInt = generateRandom();

		 
        // The field randomInt holds the same value as the return, and feedback() compares the
        // player's choice against that field.
        return randomInt;
	}
	
	// loads that picture and starts the animation for that penguin
	public void setImage(int penguinChosen) 
	{
		// Each branch sets the image together with the url used by the info page and the name used
		// in wrong-answer feedback. An index outside 0 to 13 leaves all three unchanged.
		if (penguinChosen == 0)
		{
			myImage.setImageResource(R.drawable.adelie);
			url = "http://en.wikipedia.org/wiki/Ad%C3%A9lie_penguin";
			name = "Adelie";
		}
		else if(penguinChosen == 1)
		{
			myImage.setImageResource(R.drawable.african);
			url = "http://en.wikipedia.org/wiki/African_penguin";
			name = "African";
		}
		else if(penguinChosen == 2)
		{
			myImage.setImageResource(R.drawable.blue);
			url = "http://en.wikipedia.org/wiki/Little_penguin";
			name = "Blue";
		}
		else if(penguinChosen == 3)
		{
			myImage.setImageResource(R.drawable.chinstrap);
			url = "http://en.wikipedia.org/wiki/Chinstrap_penguin";
			name = "Chinstrap";
		}
		else if(penguinChosen == 4)
		{
			myImage.setImageResource(R.drawable.emperor);
			url = "http://en.wikipedia.org/wiki/Emperor_penguin";
			name = "Emperor";
		}
		else if(penguinChosen == 5)
		{
			myImage.setImageResource(R.drawable.erectcrested);
			url = "http://en.wikipedia.org/wiki/Erect-crested_penguin";
			name = "Erectcrested";
		}
		else if(penguinChosen == 6)
		{
			myImage.setImageResource(R.drawable.galapogos);
			url = "http://en.wikipedia.org/wiki/Galapagos_penguin";
			name = "Galapogos";
		}
		else if(penguinChosen == 7)
		{
			myImage.setImageResource(R.drawable.gentoo);
			url = "http://en.wikipedia.org/wiki/Gentoo_penguin";
			name = "Gentoo";
		}
		else if(penguinChosen == 8)
		{
			myImage.setImageResource(R.drawable.humbolt);
			url = "http://en.wikipedia.org/wiki/Humboldt_penguin";
			name = "Humbolt";
		}
		else if(penguinChosen == 9)
		{
			myImage.setImageResource(R.drawable.king);
			url = "http://en.wikipedia.org/wiki/King_penguin";
			name = "King";
		}
		else if(penguinChosen == 10)
		{
			myImage.setImageResource(R.drawable.macoroni);
			url = "http://en.wikipedia.org/wiki/Macaroni_penguin";
			name = "Macoroni";
		}
		else if(penguinChosen == 11)
		{
			myImage.setImageResource(R.drawable.rockhopper);
			url = "http://en.wikipedia.org/wiki/Rockhopper_penguin";
			name = "Rockhopper";
		}
		else if(penguinChosen == 12)
		{
			myImage.setImageResource(R.drawable.royal);
			url = "http://en.wikipedia.org/wiki/Royal_penguin";
			name = "Royal";
		}
		else if(penguinChosen == 13)
		{	
			myImage.setImageResource(R.drawable.yelloweyed);
			url = "http://en.wikipedia.org/wiki/Yellow-eyed_penguin";
			name = "Yelloweyed";
		}
		
	    // Load the animation from the XML file  
	    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sequential);  
	    // Start the animation on the ImageView that should be animated  
	    myImage.setVisibility(View.VISIBLE);  
	    // The animation runs on every call, including when the same penguin is re-shown after
	    // returning from info.
	    myImage.startAnimation(animation);  
	}
}
