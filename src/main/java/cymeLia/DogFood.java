package cymeLia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zenleRex.BattleTester;

import com.calvorix.RobbinLite.GV;

import garraZo.DogPlayingBall;

import sound.SoundManager;

/**
 * One food sprite with 4 frames in one row. Position, current frame and feeding flags are static,
 * so all instances share them.
 */
public class DogFood {

	private Bitmap bSprite;				// the bitmap behind the animation
	private Rect sourceRect;			// the rectangle to be drawn from the animation bitmap
	private int framePeriod;			// milisecond before the next animation frame
	private int spriteWidth;			// the width of the sprite
	private int spriteHeight;			// the height of the sprite
	private boolean touched;
	private static BattleTester battleTester;
	private int rndNumber;


	// sprite sheet variables
	private int framesInSprite = 4; // x
	private int spriteNoRolls = 1; // y
	private int characterSpeed = GV.gameSpeed;

	// screen starting positions
	private static int x = 1;
	private static int y = 1;

	// dog food starting positions
	private static int homeX = (int) (GV.getScreenDisplayX() * .10);
	/**
	 * Worked out once when the class loads, so these use the screen size known at that moment.
	 */
	private static int homeY = (int) (GV.getScreenDisplayY() * .90);

	// tics
	private static int currentFrame;
	private long frameTicker = 1;
	private long feedingTicker = 1;		// time of the last feeding schedule check in milliseconds

	// food interval - how often must dog be fed?
	private long feedingSchedule = 28800000L;	// 8 hours in miliseconds

	private static boolean isDogAtFood  = false;
	private static boolean timeForFood = true;


	public DogFood(Bitmap bitmap, int fps) {

		this.bSprite = bitmap;

		DogFood.x = homeX;
		DogFood.y = homeY;

		DogFood.currentFrame = 0;

		// Integer division: a 400 px wide sheet gives 100 px frames.
		this.spriteWidth = bitmap.getWidth() / framesInSprite;		// 4 frames in the sprite sheet
		this.spriteHeight = bitmap.getHeight() / spriteNoRolls;		// one row of frames in the sprite sheet
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);

		// Example: 30 fps gives 33 ms. An fps of 0 throws ArithmeticException.
		this.framePeriod = 1000 / fps;

	}


	public void update(long gameTime) {

		// frame rate
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;

			// feeding schedule check
			if (gameTime > feedingTicker + feedingSchedule){

				feedingTicker = gameTime;
				setTimeForFood(true);
			}


			// animation cycle
			if (isDogAtFood == true) {

				// The order 3, then 2, then 1 moves the animation at most one frame per tick. In
				// the reverse order, frame 1 would jump to 3 in a single tick. Frame 0 never
				// advances here; handleActionUp sets frame 1.
				if (currentFrame == 3){		// end of the animation cycle, start over

					currentFrame = 0;
					setIsDogAtFood(false);
					setTimeForFood(false);
				}

				if (currentFrame == 2){		// last frame setting

					currentFrame = 3;
				}


				if (currentFrame == 1){		// third frame setting

					currentFrame = 2;
				}

			}		// end of animation cycle

		}		// end of frame rate

		// share destination characteristics
		GV.setTargetLocation(x, y);

		// displaying current frame for sprite sheet
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
	}


	public void draw(Canvas canvas) {

		Rect destRect = new  Rect(x-spriteWidth/2, y-spriteHeight/2, x+spriteWidth/2, y+spriteHeight/2);

		if (timeForFood == true) {

			canvas.drawBitmap(bSprite, sourceRect, destRect, null);
		}
	}



	public void handleActionDown(int eventX, int eventY) {

		// Touches count only while the food is being drawn.
		if (timeForFood == true) {

			if (eventX >= (x - spriteWidth / 2) && (eventX <= (x + spriteWidth / 2))) {
				if (eventY >= (y - bSprite.getHeight() / 2) && (eventY <= (y + bSprite.getHeight() / 2))) {

					// food is touched
					SoundManager.playSound(1, 1.0f);		// play sound file
					setCharacterTouched(true);

					// set game mode for dog eating
					// ===============================
					GV.setGameMode(7);

					// move dog
					DogPlayingBall.setDogCharacterMode(7);


				} else {

					setCharacterTouched(false);
				}
			} else {

				setCharacterTouched(false);
			}

		}

	}


	public void handleActionMove(int xValue, int yValue) {

		x = xValue;
		y = yValue;

	}


	public void handleActionUp() {

		setCharacterTouched(false);
		// Every release sets frame 1, whether or not the food was touched. The frame only advances
		// while isDogAtFood is true.
		currentFrame = 1;				// start the eating animation

	}


	public boolean getCharacterTouched() {

		return touched;
	}


	public void setCharacterTouched(boolean tf) {

		touched = tf;
	}




	public static boolean getIsDogAtFood() {

		return isDogAtFood;
	}


	public static void setIsDogAtFood(boolean tf) {

		isDogAtFood = tf;
	}


	public static boolean getTimeForFood() {

		return timeForFood;
	}


	public static void setTimeForFood(boolean tf) {

		timeForFood = tf;
	}


	public static void setCurrentFrame(int n){

		currentFrame = n;
	}


	public static int getCurrentFrame(){

		return currentFrame;
	}


	public static void resetCharacter(){

		// Example: 1080x1920 gives (216, 1728).
		x = (int) (GV.getScreenDisplayX() * .20);
		y = (int) (GV.getScreenDisplayY() *.90);

		currentFrame = 0;

		BattleTester.dogFoodLocation(  x,  y);
	}

}
