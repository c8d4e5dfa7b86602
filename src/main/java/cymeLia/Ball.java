/*
 * Shows a ball bitmap the player can drag. Its position lives in static fields, so every instance
 * shares it. Touching it sets both the global game mode and the dog's mode to 5; move events then
 * set the position, and update passes it to BattleTester and GV each frame.
 */
package cymeLia;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import zenleRex.BattleTester;

import com.calvorix.RobbinLite.GV;

import garraZo.DogPlayingBall;

import sound.SoundManager;

public class Ball {

	private static Bitmap bitmap;
	private boolean touched;


	private static int x = 1;
	private static int y = 1;


	public Ball(Bitmap bitmap) {
		Ball.bitmap = bitmap;
		resetBall();
	}


	public void update() {

		BattleTester.ballLocation(x, y);
		GV.setTargetLocation(x, y);
	}


	public void draw(Canvas canvas) {

		canvas.drawBitmap(bitmap, x-bitmap.getWidth()/2, y-bitmap.getHeight()/2, null);

	}


	public void handleActionDown(int eventX, int eventY) {


		// The hit test is inclusive and centred on x, y; for example, a 64-pixel-wide ball at
		// x=500 accepts eventX values from 468 to 532.
		if (eventX >= (x - bitmap.getWidth() / 2) && (eventX <= (x + bitmap.getWidth() / 2))) {
			if (eventY >= (y - bitmap.getHeight() / 2) && (eventY <= (y + bitmap.getHeight() / 2))) {

				// ball is touched
				SoundManager.playSound(1, 1.0f);		// play sound file

				setBallTouched(true);
				GV.setGameMode(5);
				DogPlayingBall.setDogCharacterMode(5);

			} else {

				setBallTouched(false);
			}
		} else {

			setBallTouched(false);
		}
	}


	public void handleActionMove(int xValue, int yValue) {

		x = xValue;
		y = yValue;

	}


	public void handleActionUp() {

		setBallTouched(false);
	}



	public boolean getBallTouched() {

		return touched;
	}


	public void setBallTouched(boolean tf) {

		touched = tf;
	}


	public static void resetBall(){

		// Places the ball at 90% of each display dimension; for example, a 1080x1920 display gives
		// 972, 1728.
		x = (int) (GV.getScreenDisplayX() * .90);
		y = (int) (GV.getScreenDisplayY() *.90);

		BattleTester.ballLocation(  x,  y);
	}


	public static void hideBall(){

		// Twice the display size puts the ball beyond the display.
		x = GV.getScreenDisplayX()*2;
		y = GV.getScreenDisplayY()*2;

		BattleTester.ballLocation(  x,  y);
	}

}
