/*
 * Robolectric tests drive MainActivity through its ten-question penguin quiz by clicking radio
 * buttons and options menu items and by pausing and resuming the activity, then check the score
 * line, the toast feedback, the info web page and the end-of-game screen. Each test begins in
 * start() with a freshly set-up activity and a menu the activity has filled in. The helpers at the
 * bottom find the penguin on screen by matching the image's drawable resource name to a radio
 * button's lower-cased label. These tests therefore depend on fourteen buttons with ids radio0 to
 * radio13.
 */
package com.dorladex.penguingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Kept so that tests can pause and resume the same activity instance.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Held by the test so that item visibility can be read after the game ends.
	 */
	private Menu menu;

	@Before
	public void start()
	{
		// setup() runs the activity through create, start and resume, so its views are ready to
		// inspect.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// the options menu as the framework hands it to the activity
		menu = new RoboMenu(activity);
		// The menu is shown only when this returns true.
		assertTrue(activity.onCreateOptionsMenu(menu));
	}

	@Test
	public void startShowsAPenguinItsQuestionAndTheMenu()
	{
		assertEquals("Which Penguin? Score: 0/10, Q1", text(R.id.mytext));
		// shown() returns -1 when no label matches, so this proves the picture belongs to one of
		// the fourteen buttons.
		assertTrue(shown() >= 0);
		// radio i names the penguin that branch i of setImage shows
		for (int i = 0; i < 14; i++)
		{
			activity.setImage(i);
			assertEquals(i, shown());
		}
		assertNotNull(activity.findViewById(R.id.myimage).getAnimation());
		assertTrue(menu.findItem(R.id.next).isVisible());
		assertTrue(menu.findItem(R.id.info).isVisible());
	}

	@Test
	public void answerGivesFeedbackAndScores()
	{
		int right = shown();
		// Adding one modulo 14 always picks a different button, wrapping around: if the right
		// answer is 13, button 0 is clicked.
		radio((right + 1) % 14).performClick();
		assertEquals("Not right this time!\nCorrect answer is the " + radio(right).getText()
				+ " penguin\nChoose i for more info\nChoose > for next Question", toast());
		// A wrong answer leaves the score unchanged.
		assertEquals("Which Penguin? Score: 0/10, Q1", text(R.id.mytext));

		radio(right).performClick();
		assertEquals("Well done!\nChoose i for more info\nChoose > for next Question", toast());
		assertEquals("Which Penguin? Score: 1/10, Q1", text(R.id.mytext));
		// one point a question, however often the right button is tapped
		radio(right).performClick();
		assertEquals("Which Penguin? Score: 1/10, Q1", text(R.id.mytext));
		// The feedback toast uses a custom view that also holds an image.
		ImageView picture = (ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.image);
		assertEquals("penguin2", picture(picture));
	}

	@Test
	public void questionTenSaysNextEndsTheGame()
	{
		// Nine next clicks from Q1 reach Q10, where the toast's last line changes.
		for (int q = 1; q < 10; q++)
			next();
		int right = shown();
		radio((right + 1) % 14).performClick();
		assertEquals("Not right this time!\nCorrect answer is the " + radio(right).getText()
				+ " penguin\nChoose i for more info\nChoose > to end the game", toast());
		radio(right).performClick();
		assertEquals("Well done!\nChoose i for more info\nChoose > to end the game", toast());
	}

	@Test
	public void nextShowsAPenguinNotShownBeforeInThisGame()
	{
		nextShowsTenDifferentPenguins();
	}

	@Test
	public void infoLoadsThePenguinsPageAndResumeShowsTheSameQuestion()
	{
		next();
		int penguin = shown();
		// Pausing and resuming must keep the current penguin rather than draw a new one.
		controller.pause().resume();
		assertEquals(penguin, shown());
		shadowOf(activity).clickMenuItem(R.id.info);
		String page = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
		// The address is passed as the failure message so a wrong page shows up in the report.
		assertTrue(page, page.startsWith("http://en.wikipedia.org/wiki/"));

		controller.pause().resume();
		assertEquals(penguin, shown());
		assertEquals("Which Penguin? Score: 0/10, Q2", text(R.id.mytext));
		shadowOf(activity).clickMenuItem(R.id.info);
		// After a resume, info still loads the page for the same penguin.
		assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

		// back and next leave the info page for the question screen
		activity.onBackPressed();
		assertEquals(penguin, shown());
		assertEquals("Which Penguin? Score: 0/10, Q2", text(R.id.mytext));
		shadowOf(activity).clickMenuItem(R.id.info);
		next();
		assertEquals("Which Penguin? Score: 0/10, Q3", text(R.id.mytext));
		assertTrue(shown() != penguin);
		// Back from the question screen, unlike back from the info page, closes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endOfGameShowsTheScoreAndHidesTheMenu()
	{
		play(0);
		// Resuming after the game ends keeps the end screen and its hidden menu items.
		controller.pause().resume();
		assertEquals("Better luck next time\nYou scored 0/10", text(R.id.textView1));
		assertFalse(menu.findItem(R.id.next).isVisible());
		assertFalse(menu.findItem(R.id.info).isVisible());
	}

	@Test
	public void scoreBands()
	{
		play(4);
		assertEquals("Good attempt\nYou scored 4/10", text(R.id.textView1));
		// Calling start() again builds a new activity and menu, so the next play begins at Q1 with
		// a score of 0.
		start();
		play(7);
		assertEquals("Very good attempt\nYou scored 7/10", text(R.id.textView1));
		start();
		play(10);
		assertEquals("Excellent, all correct!\nYou scored 10/10", text(R.id.textView1));
	}

	@Test
	public void playAgainStartsANewGame()
	{
		play(3);
		activity.findViewById(R.id.button_playagain).performClick();
		assertEquals("Which Penguin? Score: 0/10, Q1", text(R.id.mytext));
		assertTrue(menu.findItem(R.id.next).isVisible());
		assertTrue(menu.findItem(R.id.info).isVisible());
		// ten more penguins than fourteen can only be drawn from a fresh set
		nextShowsTenDifferentPenguins();
	}

	@Test
	public void quitFinishes()
	{
		play(0);
		activity.findViewById(R.id.button_quit).performClick();
		assertTrue(activity.isFinishing());
	}

	// answers the first rightAnswers questions right, then moves past question 10
	private void play(int rightAnswers)
	{
		// The tenth next click moves past the last question to the end screen.
		for (int q = 1; q <= 10; q++)
		{
			// For example, play(4) answers Q1 to Q4 correctly and leaves Q5 to Q10 unanswered,
			// which gives 4/10.
			if (q <= rightAnswers)
				radio(shown()).performClick();
			next();
		}
	}

	// moves through questions 2 to 10 of a game with no answers, each with a penguin not shown before
	private void nextShowsTenDifferentPenguins()
	{
		Set<Integer> seen = new HashSet<Integer>();
		seen.add(shown());
		for (int q = 2; q <= 10; q++)
		{
			next();
			assertEquals("Which Penguin? Score: 0/10, Q" + q, text(R.id.mytext));
			// Set.add returns false for a repeat, so a penguin shown twice fails here.
			assertTrue(seen.add(shown()));
		}
	}

	private void next()
	{
		shadowOf(activity).clickMenuItem(R.id.next);
	}

	private RadioButton radio(int i)
	{
		// The id is looked up by its name, so index i reaches the button named radio plus i.
		return (RadioButton) activity.findViewById(activity.getResources().getIdentifier("radio" + i, "id", activity.getPackageName()));
	}

	private String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String toast()
	{
		// The toast's message is read from the TextView with id text in its custom view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	private String picture(ImageView image)
	{
		assertNotNull(image.getDrawable());
		// The shadow records which resource the drawable was loaded from, and its entry name is
		// compared to the button labels.
		return activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	// the penguin shown: the radio button whose name its picture bears
	private int shown()
	{
		String picture = picture((ImageView) activity.findViewById(R.id.myimage));
		for (int i = 0; i < 14; i++)
			if (radio(i).getText().toString().toLowerCase().equals(picture))
				return i;
		return -1;
	}
}
