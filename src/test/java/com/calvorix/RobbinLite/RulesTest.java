/*
 * Checks the rules the jobs rest on by calling the score, battle and sprite classes directly, with
 * no game loop, on a fixed 320 by 470 screen. Updates take explicit times built from T, so frame
 * steps of 600 ms, an eight-hour food wait and poop after about eleven seconds are checked without
 * waiting. The state is static, so screen resets the screen size, the score and the sound pool
 * before each test, and hydrantShowing puts the shared hydrant in a known frame before the walk
 * rules are checked.
 */
package com.calvorix.RobbinLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import cymeLia.Ball;
import cymeLia.DogFood;
import cymeLia.Poop;
import evdeLor.DogWalk;
import evdeLor.FireHydrant;
import garraZo.DogPlayingBall;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import sound.SoundManager;
import zenleRex.BattleTester;

/** The rules the jobs rest on, one part at a time. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private static final int W = 320, H = 470;
	/**
	 * A fixed base time; adding milliseconds to it makes each time-based rule exact.
	 */
	private static final long T = 1_800_000_000_000L;

	@Before
	public void screen() {
		GV.setScreenDisplayX(W);
		GV.setScreenDisplayY(H);
		GV.setCurrentScore(0);
		// Sprites here may play sounds, and playSound uses the static pool that initSounds builds.
		SoundManager.initSounds(RuntimeEnvironment.getApplication());
	}

	private static Bitmap bitmap(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void scoreSubtractionStopsAtZeroWhileAdditionHasNoCap() {
		// 30 - 50 stops at 0, while two additions of Integer.MAX_VALUE reach 4294967294, past the
		// int range, so the score is held as a long.
		GV.updateScore(true, 30);
		GV.updateScore(false, 50);
		assertEquals(0, GV.getCurrentScore());
		GV.updateScore(true, Integer.MAX_VALUE);
		GV.updateScore(true, Integer.MAX_VALUE);
		assertEquals(2L * Integer.MAX_VALUE, GV.getCurrentScore());
	}

	@Test
	public void dogCatchesTheBallOnlyWithinTheTolerance() {
		// With the ball at (200, 300), a dog at x 249 is 49 off and stays in mode 5; at (248, 252)
		// it is 48 off on each axis and catches, mode 6, so the tolerance includes its limit.
		GV.setGameTollerences(48);
		BattleTester battle = new BattleTester();
		DogPlayingBall.setDogCharacterMode(5);
		BattleTester.ballLocation(200, 300);
		GV.setdogX(249);
		GV.setdogY(300);
		battle.handleDogBallBattle();
		assertEquals(5, DogPlayingBall.getDogCharacterMode());

		GV.setdogX(248);
		GV.setdogY(252);
		battle.handleDogBallBattle();
		assertEquals(6, DogPlayingBall.getDogCharacterMode());
	}

	@Test
	public void chasingDogStopsOnItsTargetInsteadOfSteppingPastIt() {
		// Mode 3 and mode 5 both end exactly on a target one pixel away after two updates rather
		// than stepping past it, and the score is exactly 1.
		for (int mode : new int[] {3, 5}) {
			GV.setCurrentScore(0);
			DogPlayingBall dog = new DogPlayingBall(bitmap(192, 256), 5);
			DogPlayingBall.setDogCharacterMode(mode);
			GV.setTargetLocation(GV.getdogX() + 1, GV.getdogY());
			dog.update(T);
			dog.update(T);
			assertEquals(GV.getTargetX(), GV.getdogX());
			assertEquals(1, GV.getCurrentScore());
		}
	}

	@Test
	public void sleepingDogIsDrawnFromTheSheetsLastRow() {
		DogPlayingBall dog = new DogPlayingBall(bitmap(192, 256), 5);
		DogPlayingBall.setDogCharacterMode(8);
		dog.update(T);
		Canvas canvas = new Canvas();
		dog.draw(canvas);
		// On the 192 by 256 sheet, the sleeping pose comes from the source rect (0, 192) to (64,
		// 256).
		assertTrue(shadowOf(canvas).getDescription().endsWith("taken from Rect(0, 192 - 64, 256)"));
	}

	@Test
	public void ballHitBoxIsTheDrawnImageEdgesIncluded() {
		Ball ball = new Ball(MU.resizeBitmap(bitmap(32, 32), W * .2, W * .2));
		// The ball is 64 px wide (20% of 320) at (288, 423) with half = 32; x = 255 misses and x =
		// 256 hits even at y + 32, so the box includes its edges.
		int x = (int) (W * .9), y = (int) (H * .9), half = (int) (W * .1);
		ball.handleActionDown(x - half - 1, y);
		assertFalse(ball.getBallTouched());
		ball.handleActionDown(x - half, y + half);
		assertTrue(ball.getBallTouched());
	}

	@Test
	public void foodAnimatesAFrameATickThenWaitsEightHours() {
		DogFood food = new DogFood(bitmap(160, 40), 2);
		food.update(T);
		assertTrue(DogFood.getTimeForFood());

		// After release, with the dog at the food, updates 600 ms apart step the frame to 2 and 3,
		// then 0, clearing both flags.
		food.handleActionUp();
		DogFood.setIsDogAtFood(true);
		food.update(T + 600);
		assertEquals(2, DogFood.getCurrentFrame());
		food.update(T + 1200);
		assertEquals(3, DogFood.getCurrentFrame());
		food.update(T + 1800);
		assertEquals(0, DogFood.getCurrentFrame());
		assertFalse(DogFood.getIsDogAtFood());
		assertFalse(DogFood.getTimeForFood());

		// A down at 10% width, 90% height does not grab finished food; at T + 28,800,000 ms food
		// is still not due, and 600 ms later it is.
		food.handleActionDown((int) (W * .1), (int) (H * .9));
		assertFalse(food.getCharacterTouched());
		food.update(T + 28800000L);
		assertFalse(DogFood.getTimeForFood());
		food.update(T + 28800000L + 600);
		assertTrue(DogFood.getTimeForFood());
	}

	@Test
	public void dogEatsOnlyOnceTheFoodIsReleased() {
		DogPlayingBall dog = new DogPlayingBall(bitmap(192, 256), 5);
		DogPlayingBall.setDogCharacterMode(7);
		// In mode 7 the dog eats only once the food shows frame 1: no flag and no score on frame
		// 0, then the flag and 500.
		GV.setTargetLocation(GV.getdogX() - 50, GV.getdogY());
		DogFood.setCurrentFrame(0);
		dog.update(T);
		assertFalse(DogFood.getIsDogAtFood());
		assertEquals(0, GV.getCurrentScore());

		DogFood.setCurrentFrame(1);
		dog.update(T);
		assertTrue(DogFood.getIsDogAtFood());
		assertEquals(500, GV.getCurrentScore());
	}

	/** Scrolls the hydrant off the bottom until it comes back showing the given frame. */
	private static FireHydrant hydrantShowing(int frame, Set<Integer> seen) {
		// Each update with a scroll of -1000 sends the hydrant away and brings it back at -H with
		// a new frame; the loop runs at least once and stops on the wanted frame or after 200
		// tries.
		FireHydrant hydrant = new FireHydrant(bitmap(96, 32), 100, 0, 5, 3);
		for (int i = 0; i < 200 && (i == 0 || FireHydrant.getCurrentFrame() != frame); i++) {
			hydrant.update(T, 0, -1000);
			assertEquals(-H, FireHydrant.GetCurrentPositionY());
			seen.add(FireHydrant.getCurrentFrame());
		}
		return hydrant;
	}

	@Test
	public void hydrantComesBackAboveTheScreenWithAFrameAndItsFlag() {
		Set<Integer> seen = new HashSet<>();
		for (int frame = 0; frame < 3; frame++) {
			FireHydrant hydrant = hydrantShowing(frame, seen);
			assertEquals(frame, FireHydrant.getCurrentFrame());
			// Frame 0 flags a hydrant, frame 1 poop and frame 2 the no-poop sign; a scroll of 5
			// right after it returns still leaves it at -H.
			assertEquals(frame == 0, FireHydrant.getFireHydrentTF());
			assertEquals(frame == 1, FireHydrant.getPoopTF());
			assertEquals(frame == 2, FireHydrant.getNoPoopSignTF());
			hydrant.update(T, 0, 5);
			assertEquals(-H, FireHydrant.GetCurrentPositionY());
		}
		assertEquals(Set.of(0, 1, 2), seen);
	}

	@Test
	public void standingDogScoresOnlyBesideAHydrant() {
		hydrantShowing(0, new HashSet<>());
		DogWalk dog = new DogWalk(bitmap(192, 256), 5);
		DogWalk.setDogCharacterMode(2);
		// New FireHydrant objects move the shared hydrant: 150 px below the dog's line at 60%
		// height gives nothing, 50 px below gives 1000 once, and a move of -2 adds 1.
		new FireHydrant(bitmap(96, 32), 100, (int) (H * .6) + 150, 5, 3);
		dog.update(T, 0, 0);
		assertEquals(0, GV.getCurrentScore());

		new FireHydrant(bitmap(96, 32), 100, (int) (H * .6) + 50, 5, 3);
		dog.update(T, 0, 0);
		assertEquals(1000, GV.getCurrentScore());
		dog.update(T, 0, 0);
		assertEquals(1000, GV.getCurrentScore());
		dog.update(T, 0, -2);
		assertEquals(1001, GV.getCurrentScore());
	}

	@Test
	public void poopIsCleanedOnlyOnFrameOneAndGoneOnceScrolledAway() {
		hydrantShowing(1, new HashSet<>());
		Poop poop = new Poop(bitmap(64, 64));
		// On frame 1, updates 1001 ms apart with a scroll of -1 never drop poop; stopped updates
		// drop it within 11 s and the score falls to -500.
		for (int second = 1; second <= 11 && !Poop.getPoopTF(); second++) {
			poop.update(T + second * 1001L, 0, -1);
			assertFalse(Poop.getPoopTF());
			poop.update(T + second * 1001L, 0, 0);
		}
		assertTrue(Poop.getPoopTF());
		assertEquals(-500, GV.getCurrentScore());

		hydrantShowing(2, new HashSet<>());
		// With frame 2 showing, dragging the poop onto the hydrant does not clean it; a large
		// scroll then clears it.
		poop.handleActionMove(FireHydrant.GetCurrentPositionX(), FireHydrant.GetCurrentPositionY());
		assertTrue(Poop.getPoopTF());
		assertEquals(-500, GV.getCurrentScore());

		poop.update(T, 0, -1000);
		assertFalse(Poop.getPoopTF());
	}

	@Test
	public void accelerometerIsHeardOnlyWhileResumed() {
		ActivityController<StartingPage> page = Device.launch();
		// The listener is registered once the launch has resumed the activity and is gone after
		// the pause.
		assertTrue(Device.sensors(page.get()).hasListener(page.get()));
		page.pause();
		assertFalse(Device.sensors(page.get()).hasListener(page.get()));
	}
}
