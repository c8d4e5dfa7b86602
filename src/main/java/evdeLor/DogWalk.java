package evdeLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.calvorix.RobbinLite.GV;

import sound.SoundManager;

/**
 * Walking dog driven by tilt. The sprite sheet is frameNr columns by rollNr rows. Position, frame
 * and roll are static, so all instances share them.
 */
public class DogWalk {
	
	private static Bitmap bSprite;		// the animation sequence
	private static int x;				// x coordinate of the bitmap
	private static int y;				// y coordinate of the bitmap
	private static int dogCharacterMode = 2;
	static double dx;
	static double dy;
	static double inRads;
	int n;
	private boolean outDoorTouched = false;
	private boolean homeTouched = false;
		
	private int frameNr = 3;
	private int rollNr = 4;
	private int bitmapSizeX = (int)(GV.getScreenDisplayX() * 0.7);
	private int bitmapSizeY = (int)(GV.getScreenDisplayX() * 0.6);
	private int scoringUnit = 1;
	private static int currentFrame;	// the current frame
	private static int currentRoll;	// the current roll
	private int spriteWidth;				// the width of the sprite to calculate the cut out rectangle
	private int spriteHeight;				// the height of the sprite
	
	private Rect sourceRect;		// the rectangle cut out of the sprite sheet
	private Rect destRect;		// the rectangle drawn to on the canvas
	private int framePeriod;		// milliseconds between each frame (1000/fps)

	private long frameTicker;		// the time of the last frame update

	public DogWalk(Bitmap sprite, int fps) {
		this.bSprite = sprite;
		// initialize animation
		this.resetDog();
		// Milliseconds per animation frame, e.g. fps 10 gives 100 ms. fps must be nonzero.
		this.framePeriod = 1000 / fps;
		frameTicker = 0l;
		// Splits the sheet into a 3 by 4 grid, e.g. a 300x400 sheet gives 100x100 cells.
		spriteWidth = sprite.getWidth() / frameNr;
		spriteHeight = sprite.getHeight() / rollNr;
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
	}

	public void update(long gameTime, float xValue, float yValue) {
		// The frame advances only after more than framePeriod ms. frameTicker starts at 0, so the
		// first call advances.
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;
			// increment the frame
			currentFrame++;
			if (currentFrame > frameNr - 1) {
				currentFrame = 0;
			}
		}
		
		switch(getDogCharacterMode()){
			case 2:
				// A negative yValue counts as walking forward and scores on every update.
				if (yValue < 0) {
					currentRoll = 0;		//move up
					GV.updateScore(true, scoringUnit);
				} else if(FireHydrant.GetCurrentPositionY() > (y-100) && FireHydrant.GetCurrentPositionY() < (y+100) && FireHydrant.getFireHydrentTF()){
					// Only the update on which the dog stops beside the hydrant scores.
					if (currentRoll != 2){
						GV.setCurrentScore(GV.getCurrentScore() + 1000);
					}
					currentRoll = 2;
					currentFrame = 1;
				} else {
					currentRoll = 0;
					currentFrame = 1;
				}
				break;

			default:
				break;
		}
		
		//set the sprite on frame now
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
		// Column comes from currentFrame and row from currentRoll.
		sourceRect.top = currentRoll * spriteHeight;
		sourceRect.bottom = sourceRect.top + spriteHeight;

	}


	public void draw(Canvas canvas) {
		// Both sides are scaled from screen width (0.7 and 0.6 of it), centred on x,y.
		destRect = new Rect(x - (bitmapSizeX / 2), y - (bitmapSizeY / 2), x + (bitmapSizeX / 2), y + (bitmapSizeY / 2));

		canvas.drawBitmap(bSprite, sourceRect, destRect, null);
		
	}
	
	public Bitmap getBitmap() {
		return bSprite;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bSprite = bitmap;
	}

	public boolean getDoorTouched(){
		return outDoorTouched;
	}
	
	public void setDoorTouched(boolean yn){
		outDoorTouched = yn;
	}
	
	public boolean getHomeTouched(){
		return homeTouched;
	}
	
	public void setHomeTouched(boolean yn){
		homeTouched = yn;
	}
	
	public static void setDogCharacterMode(int i){
		dogCharacterMode = i;
	}
	
	public static int getDogCharacterMode(){
		return dogCharacterMode;
	}
	
	public static	void resetDog(){		//start positions for the dog characters
		x = GV.getScreenDisplayX() / 2;
		y = (int) (GV.getScreenDisplayY() * 0.6);

		currentFrame = 0;
		currentRoll = 0;
	}
	
		public void handleActionDown(int eventX, int eventY) {
		GV.setGameMode(3);
		setDogCharacterMode(2);
    	SoundManager.playSound(1, 1);
    	setHomeTouched(true);
		
	}
	
}
