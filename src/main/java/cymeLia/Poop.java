package cymeLia;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.calvorix.RobbinLite.GV;

import evdeLor.FireHydrant;

import sound.SoundManager;

/**
 * Position, frame and visibility (poopTF) are static and shared by all instances.
 */
public class Poop {

	private static Bitmap bitmap;
	private boolean touched;
	private static boolean poopTF = false;


	// necessary for animation
	private static int currentFrame;				// which frame of the animation are we on
	private int framePeriod = 1000;	// milisecond before the next animation frame
	private long frameTicker;


	// start position
	private static int x = 200;
	private static int y = 400;


	public Poop(Bitmap bitmap) {
		Poop.bitmap = bitmap;

		resetPoop();
	}


	public void update(long gameTime, float xValue, float yValue) {


		// animation cycling picture
		if(gameTime > frameTicker + framePeriod) {

			frameTicker = gameTime;
			// The frame steps once a second through 0..10, 11 steps. So currentFrame == 1 below
			// holds for one second in every eleven.
			currentFrame++;

			if (currentFrame > 10){

				currentFrame = 0;
			}

		}

		// -y is up
		// poop movements in real time
		if (yValue < 0.0) {

			// A negative yValue makes this add to y, moving the poop down the screen. Example:
			// gameSpeed 9 and yValue -2 give y += 6.
			y -= (int) (GV.gameSpeed / 3 * yValue);

		} else {

			// poop dropped by dog and hits ground - helps show dog pooped
			if (FireHydrant.getCurrentFrame() == 1 && poopTF == false && currentFrame == 1){

				x = (int) (GV.getScreenDisplayX() * 0.50);		// x
				y = (int) (GV.getScreenDisplayY() * 0.70);		// y
				poopTF = true;

				// scoring
				GV.setCurrentScore (GV.getCurrentScore() - 500);
			}

		}


		// check to see if poop is off the screen
		if (y > GV.getScreenDisplayY()) {

			poopTF = false;
		}


	}


	public void draw(Canvas canvas) {


		if (poopTF == true){

	        canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, null);
		}

	}


	public void handleActionDown(int eventX, int eventY) {


		if (eventX >= (x - bitmap.getWidth() / 2) && (eventX <= (x + bitmap.getWidth() / 2))) {
			if (eventY >= (y - bitmap.getHeight() / 2) && (eventY <= (y + bitmap.getHeight() / 2))) {

				// poop is touching
				SoundManager.playSound(1, 1.0f);		// play sound file

				setPoopTouched(true);

			} else {

				setPoopTouched(false);
			}
		} else {

			setPoopTouched(false);
		}
	}


	public void handleActionMove(int xValue, int yValue) {

		x = xValue;
		y = yValue;

		// poop dragged onto the fire hydrant while the hydrant is on frame 1
		if (xValue >= FireHydrant.GetCurrentPositionX() - bitmap.getWidth() / 2 &&
			xValue <= FireHydrant.GetCurrentPositionX() + bitmap.getWidth() / 2 &&
			yValue >= FireHydrant.GetCurrentPositionY() - bitmap.getHeight() / 2 &&
			yValue <= FireHydrant.GetCurrentPositionY() + bitmap.getHeight() / 2 &&
			FireHydrant.getCurrentFrame() == 1 && poopTF == true){


			// Hides the poop and awards 1000 points, once, as a hidden poop scores no more.
			poopTF = false;

			SoundManager.playSound(4, 1.0f);		// play sound file
			GV.setCurrentScore (GV.getCurrentScore() + 1000);
		}

	}


	public void handleActionUp() {

		setPoopTouched(false);
	}



	public static boolean getPoopTF() {

		return poopTF;
	}



	public boolean getPoopTouched() {

		return touched;
	}


	public void setPoopTouched(boolean tf) {

		touched = tf;
	}



	public static int getPoopCurrentX(){

		return x;
	}


	public static int getPoopCurrentY(){

		return y;
	}


	public static void resetPoop(){

		x = (int) (GV.getScreenDisplayX() * .50);		// x
		// Position only. Visibility (poopTF) is left unchanged.
		y = (int) (GV.getScreenDisplayY() * .60);		// y
	}


	public static void hidePoop(){

		// Off screen. The next update sees y past the bottom and clears poopTF.
		x = GV.getScreenDisplayX()*2;
		y = GV.getScreenDisplayY()*2;
	}

}
