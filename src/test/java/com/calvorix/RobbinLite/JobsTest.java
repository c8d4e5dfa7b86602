/*
 * Drives the game end to end through a started StartingPage and the MainGamePanel it installs,
 * feeding touches, taps and tilts through Device and stepping the game with panel.update or with
 * Device.play until a condition holds. Game state is read and reset through static calls on GV,
 * MainGamePanel and the sprite classes, so it outlives each activity; start and leave reset it
 * around every test. Results are read from those static getters, the text a frame draws, the
 * description of a drawn bitmap, the shadowed sound pool and the intents the menu starts.
 */
package com.calvorix.RobbinLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.webkit.WebView;
import cymeLia.DogFood;
import cymeLia.Poop;
import evdeLor.FireHydrant;
import garraZo.DogCome;
import garraZo.DogPlayingBall;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** One test a job, each through StartingPage and the real panel. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	private StartingPage activity;
	private MainGamePanel panel;
	/**
	 * Set fresh before each test; w and h are the screen size StartingPage stored in GV, so touch
	 * points below are given as fractions of it.
	 */
	private int w, h;

	@Before
	public void start() {
		// Reset before the activity starts because the start itself reads the score:
		// deadDogIsShownUntilATap shows a very low score opening in mode 666.
		GV.setCurrentScore(0);
		activity = Device.start();
		panel = Device.panel(activity);
		w = GV.getScreenDisplayX();
		h = GV.getScreenDisplayY();
	}

	@After
	public void leave() {
		// These flags are static and outlive the activity, so endOfGameFinishesOnTheNextUpdate and
		// the oops check would otherwise carry into later tests.
		MainGamePanel.setEndOfGame(false);
		GV.setDisplayTextOops(false);
	}

	@Test
	public void startShowsTheLivingRoomDrawnByTheLoop() throws Exception {
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, w);
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, h);
		assertEquals(1, GV.getGameMode());

		// Leaving the app and coming back destroys the surface and creates it anew.
		for (int visit = 0; visit < 2; visit++) {
			// Each visit draws into a new bitmap; the 200 ms sleep gives the loop started by
			// surfaceCreated time to draw through the canvas Device.surface hands out.
			Bitmap screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			SurfaceHolder surface = Device.surface(new Canvas(screen));
			panel.surfaceCreated(surface);
			Thread.sleep(200);
			panel.surfaceDestroyed(surface);

			// Robolectric's bitmap description names each drawable drawn into it, so all four
			// pieces of art must appear on both visits.
			String drawn = shadowOf(screen).getDescription();
			for (String art : new String[] {"robbin_livingroom_set", "tennis_ball", "dog_food_sprite", "robbin_sprite"}) {
				assertTrue(art, drawn.contains("drawable/" + art));
			}
		}
	}

	@Test
	public void touchedBallIsChasedCaughtAndCarriedHome() throws Exception {
		// A down at 90% of width and height grabs the ball and switches to mode 5; dragging and
		// releasing at the centre makes the next update aim the dog at w / 2.
		Device.touch(panel, MotionEvent.ACTION_DOWN, (int) (w * .9), (int) (h * .9));
		assertEquals(5, GV.getGameMode());
		Device.touch(panel, MotionEvent.ACTION_MOVE, w / 2, h / 2);
		Device.touch(panel, MotionEvent.ACTION_UP, w / 2, h / 2);
		panel.update();
		assertEquals(w / 2, GV.getTargetX());

		// Mode 6 is the catch, which must have scored; mode 1 means the dog has carried the ball
		// home. Each wait is capped at 5 s.
		assertTrue(Device.play(panel, () -> DogPlayingBall.getDogCharacterMode() == 6, 5000));
		assertTrue(GV.getCurrentScore() > 0);
		assertTrue(Device.play(panel, () -> DogPlayingBall.getDogCharacterMode() == 1, 5000));
	}

	@Test
	public void releasedFoodIsEatenThenHidden() throws Exception {
		panel.update();
		// A down at x = 2 leaves mode 1; the same row at 18% of width grabs the food and switches
		// to mode 7, and the release sends the dog to eat.
		Device.touch(panel, MotionEvent.ACTION_DOWN, 2, (int) (h * .9));
		assertEquals(1, GV.getGameMode());
		Device.touch(panel, MotionEvent.ACTION_DOWN, (int) (w * .18), (int) (h * .9));
		assertEquals(7, GV.getGameMode());
		Device.touch(panel, MotionEvent.ACTION_UP, (int) (w * .18), (int) (h * .9));

		// Food time ends once the dog has eaten; the score must be a positive multiple of 500, the
		// amount RulesTest shows per meal.
		assertTrue(Device.play(panel, () -> !DogFood.getTimeForFood(), 5000));
		assertTrue(GV.getCurrentScore() >= 500);
		assertEquals(0, GV.getCurrentScore() % 500);
	}

	@Test
	public void homeTapCallsTheDogToTheTap() throws Exception {
		// A tap at 41% width and 99% height switches to mode 2; once the mode is back to 1, the
		// dog must be within 15% of the width of the tap on both axes and the home flag cleared.
		Device.tap(panel, (int) (w * .41), (int) (h * .99));
		assertEquals(2, GV.getGameMode());

		assertTrue(Device.play(panel, () -> GV.getGameMode() == 1, 5000));
		assertEquals((int) (w * .41), GV.getdogX(), w * .15);
		assertEquals((int) (h * .99), GV.getdogY(), w * .15);
		assertFalse(GV.getHomeTouched());
	}

	@Test
	public void bedTapSendsTheDogToSleepInItsBed() throws Exception {
		Device.tap(panel, 10, 10);
		// Holds the previous position; the wait ends once two successive updates leave the dog in
		// place, and the starting value of -1 keeps the first check from passing.
		int[] last = {-1, -1};
		assertTrue(Device.play(panel, () -> {
			boolean stopped = last[0] == GV.getdogX() && last[1] == GV.getdogY();
			last[0] = GV.getdogX();
			last[1] = GV.getdogY();
			return stopped;
		}, 5000));

		// The resting point is near 30% width and 10% height, with DogPlayingBall in mode 8, the
		// sleeping pose RulesTest draws from the sheet's last row.
		assertEquals((int) (w * .3), GV.getdogX(), w * .15);
		assertEquals((int) (h * .1), GV.getdogY(), w * .15);
		assertEquals(3, DogCome.getDogCharacterMode());
		assertEquals(8, DogPlayingBall.getDogCharacterMode());
	}

	@Test
	public void tiltWalksPastTheHydrantAndHomeTapReturns() throws Exception {
		// A tap at the left edge, 40% down, starts the walk, mode 3.
		Device.tap(panel, 10, (int) (h * .4));
		assertEquals(3, GV.getGameMode());

		// A tilt of y = -3 makes one update scroll the hydrant down and add one point.
		Device.tilt(activity, -3);
		int hydrantY = FireHydrant.GetCurrentPositionY();
		panel.update();
		assertTrue(FireHydrant.GetCurrentPositionY() > hydrantY);
		assertEquals(1, GV.getCurrentScore());

		// The dog walks at 60% of the height; the wait stops when a hydrant in its hydrant frame
		// is within 100 px of that line, allowing up to 20 s.
		int dogY = (int) (h * .6);
		assertTrue(Device.play(panel, () -> FireHydrant.getFireHydrentTF()
				&& Math.abs(FireHydrant.GetCurrentPositionY() - dogY) < 100, 20000));
		// Levelling the tilt stops the scroll, and one update beside the hydrant adds 1000.
		Device.tilt(activity, 0);
		long score = GV.getCurrentScore();
		panel.update();
		assertEquals(score + 1000, GV.getCurrentScore());

		// A tap at the bottom middle ends the walk, and the mode returns to 1.
		Device.tap(panel, w / 2, (int) (h * .9));
		assertTrue(Device.play(panel, () -> GV.getGameMode() == 1, 5000));
	}

	@Test
	public void poopOnTheWalkIsCleanedAtTheHydrant() throws Exception {
		Device.tap(panel, 10, (int) (h * .4));
		Device.tilt(activity, -3);
		// Scrolls until the hydrant shows frame 1, the poop frame, within the middle 60% of the
		// screen.
		assertTrue(Device.play(panel, () -> FireHydrant.getCurrentFrame() == 1
				&& FireHydrant.GetCurrentPositionY() > h * .2 && FireHydrant.GetCurrentPositionY() < h * .8, 20000));
		Device.tilt(activity, 0);
		long score = GV.getCurrentScore();
		// With the dog stopped, poop appears within 12 s and costs 500.
		assertTrue(Device.play(panel, Poop::getPoopTF, 12000));
		assertEquals(score - 500, GV.getCurrentScore());

		Device.tap(panel, w / 2, (int) (h * .9));
		// While poop is out, the bottom tap keeps the walk going, unlike in the hydrant test.
		assertEquals(3, GV.getGameMode());

		// Dragging the poop from where it lies onto the hydrant cleans it: the 500 charge is
		// returned plus 500 more (score - 500 becomes score + 500) and the reward sound plays.
		Device.touch(panel, MotionEvent.ACTION_DOWN, Poop.getPoopCurrentX(), Poop.getPoopCurrentY());
		Device.touch(panel, MotionEvent.ACTION_MOVE, FireHydrant.GetCurrentPositionX(), FireHydrant.GetCurrentPositionY());
		Device.touch(panel, MotionEvent.ACTION_MOVE, FireHydrant.GetCurrentPositionX(), FireHydrant.GetCurrentPositionY());
		Device.touch(panel, MotionEvent.ACTION_UP, FireHydrant.GetCurrentPositionX(), FireHydrant.GetCurrentPositionY());
		assertFalse(Poop.getPoopTF());
		assertEquals(score + 500, GV.getCurrentScore());
		assertTrue(Device.sounds().wasResourcePlayed(R.raw.reward));

		Device.tap(panel, w / 2, (int) (h * .9));
		// With the poop gone, the same tap switches straight to mode 2.
		assertEquals(2, GV.getGameMode());
	}

	@Test
	public void everyFrameShowsTheScoreAndTheOopsMessage() {
		GV.setCurrentScore(1234);
		panel.update();
		// The score is the first line of every frame; the oops text appears once its flag is set.
		assertTrue(Device.frameText(panel).startsWith("Current Score: 1234\n"));

		GV.setDisplayTextOops(true);
		assertTrue(Device.frameText(panel).contains("Oops! "));
	}

	@Test
	public void deadDogIsShownUntilATap() {
		// The score is set before a second activity starts, and panel is replaced by that
		// activity's panel; a tap then resets to mode 1 and score 0.
		GV.setCurrentScore(-1000000);
		panel = Device.panel(Device.start());
		assertEquals(666, GV.getGameMode());
		panel.update();
		assertTrue(Device.frameText(panel).contains("Your dog died."));

		Device.tap(panel, w / 2, h / 2);
		assertEquals(1, GV.getGameMode());
		assertEquals(0, GV.getCurrentScore());
	}

	@Test
	public void touchesPlayTheTouchSound() throws Exception {
		Device.tap(panel, (int) (w * .9), (int) (h * .9));
		// Tapping the ball plays only the touch sound, not the reward sound.
		assertTrue(Device.sounds().wasResourcePlayed(R.raw.touch));
		assertFalse(Device.sounds().wasResourcePlayed(R.raw.reward));
	}

	@Test
	public void helpMenuShowsTheHelpPage() throws Exception {
		Intent started = choose("Help");
		assertEquals(LoadAssetHTML.class.getName(), started.getComponent().getClassName());

		LoadAssetHTML help = Robolectric.buildActivity(LoadAssetHTML.class, started).setup().get();
		WebView page = help.findViewById(R.id.webview);
		assertEquals("file:///android_asset/help.html", shadowOf(page).getLastLoadedUrl());
		// Opening the asset throws if help.html is missing from the assets.
		help.getAssets().open("help.html").close();
	}

	@Test
	public void preferencesGreetTheStoredUser() {
		Intent started = choose("Preferences");
		assertEquals(Preferences.class.getName(), started.getComponent().getClassName());
		// With no stored user_name the greeting says Wizard; greeting builds a new Preferences
		// screen each time, so the committed name shows up.
		assertEquals("Hello Wizard, set your preferences. ", greeting(started));

		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("user_name", "Robbin").commit();
		assertEquals("Hello Robbin, set your preferences. ", greeting(started));
	}

	@Test
	public void endOfGameFinishesOnTheNextUpdate() {
		MainGamePanel.setEndOfGame(true);
		assertFalse(activity.isFinishing());
		// The end flag makes the next update finish the activity.
		panel.update();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Fills a RoboMenu through onCreateOptionsMenu, selects the item by its title and returns the
	 * intent the activity started, or null if none.
	 */
	private Intent choose(String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findMenuItem(title));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The greeting is the title of the screen's first preference.
	 */
	private static String greeting(Intent intent) {
		Preferences screen = Robolectric.buildActivity(Preferences.class, intent).setup().get();
		return screen.getPreferenceScreen().getPreference(0).getTitle().toString();
	}
}
