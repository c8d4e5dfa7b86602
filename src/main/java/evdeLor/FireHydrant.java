package evdeLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zenleRex.BattleTester;

import com.calvorix.RobbinLite.GV;

/**
 * Scrolling roadside object from a single-row strip of frameCount frames. State is static so
 * DogWalk can read the position and flags.
 */
public class FireHydrant {

	private Bitmap bSprite;		// the animation sequence
	private static int x;				// x coordinate of the bitmap
	private static int y;				// y coordinate of the bitmap

	private static Boolean fireHydrant = true;
	private static Boolean noPoopSign = false;
	private static Boolean poop = false;
	
	private int frameNr;				// number of frames in animation
	private static int currentFrame;	// the current frame
	private static int spriteWidth;				// the width of the sprite to calculate the cut out rectangle
	private static int spriteHeight;				// the height of the sprite
	
	private Rect sourceRect;		// the rectangle cut out of the sprite sheet
   private Rect destRect;		// the rectangle drawn to on the canvas

	private BattleTester battleTester;

	private int framePeriod;		// milliseconds between each frame (1000/fps)

	private long frameTicker;		// the time of the last frame update

	public FireHydrant(Bitmap sprite, int x, int y, int fps, int frameCount) {
		this.bSprite = sprite;
		this.x = x;		// initial position of sprite
		this.y = y;		// initial position of sprite
		currentFrame = 0;
		this.frameNr = frameCount;
		this.framePeriod = 1000 / fps;
		frameTicker = 0l;

		spriteWidth = sprite.getWidth() / frameCount;
		spriteHeight = sprite.getHeight();
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
		destRect = new Rect(x - (spriteWidth / 2), y - (spriteHeight / 2), spriteWidth / 2 + x, spriteHeight / 2 + y);
	}

	public void update(long gameTime, float xValue, float yValue) {

		
		if(yValue < 0){
			// Only a negative yValue scrolls it, moving it down the screen. For example,
			// gameSpeed/3 of 10 with yValue -2 adds 20 to y.
			y = y - (int)((GV.gameSpeed / 3) * yValue);
		}
		// Once half a sprite below the bottom edge, it restarts one screen height above the top
		// and shows a new random frame.
		if(y > GV.getScreenDisplayY() + (spriteHeight / 2)){
			y=0 - GV.getScreenDisplayY();
			currentFrame = pickRandomSpriteImage();
			// Frames 0 to 2 each set exactly one flag. Any other index leaves the flags as they
			// were.
			switch(currentFrame){
				case 0:
					noPoopSign = false;
					poop = false;
					fireHydrant = true;
					break;
				case 1:
					fireHydrant = false;
					noPoopSign = false;
					poop = true;
					break;
				case 2:
					fireHydrant = false;
					poop = false;
					noPoopSign = true;
					break;
			}
		}
		
		
		//set the sprite on frame now
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
		
		destRect = new Rect(x - (spriteWidth / 2), y - (spriteHeight / 2), x + (spriteWidth / 2), y + (spriteHeight / 2));

	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bSprite, sourceRect, destRect, null);
		
	}
	
	private int pickRandomSpriteImage(){
		    // The result is used directly as a column index, so it must land in 0..frameNr-1.
		    return GV.randomNumber(frameNr) - 1;
		}

	public static boolean getFireHydrentTF(){
		return fireHydrant;
	}
	
	public static boolean getNoPoopSignTF(){
		return noPoopSign;
	}
	
	public static boolean getPoopTF(){
		return poop;
	}

	public static int getCurrentFrame() {
		return currentFrame;
	}

	public static int GetCurrentPositionX() {
		return x;
	}

	public static int GetCurrentPositionY() {
		return y;
	}
	
	public static void restartCharacter() {

		x=GV.getScreenDisplayX() * 2;
		y=GV.randomNumber(GV.getScreenDisplayY());
	}
}
