package garraZo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.calvorix.RobbinLite.GV;

import cymeLia.Ball;
import cymeLia.DogFood;

/**
 * Dog used by the ball, food and sleep scenes. Modes: 1 idle, 3 and 5 chase the target for points,
 * 6 carries the ball home, 7 goes to food, 8 sleeps, 666 is centred for cleaning.
 */
public class DogPlayingBall {
	
	private static Bitmap bSprite;		// the animation sequence
	private static int x = 200;				// x coordinate of the bitmap
	private static int y = 200;				// y coordinate of the bitmap
	private static int dogCharacterMode = 1;
	private double angleInRadians;
	private boolean touched;
	private Ball ball;
	
	private int frameNr = 3;
	private int rollNr = 4;
	private int ballHomeX = (int)(GV.getScreenDisplayX() * 0.9);			//position of ball when home
	private int ballHomeY = (int)(GV.getScreenDisplayY() * 0.9);			//position of ball when home

	private int bitmapSizeX = (int)(GV.getScreenDisplayX() * 0.7);
	private int bitmapSizeY = (int)(GV.getScreenDisplayX() * 0.6);
	
	/**
	 * Twenty percent of gameSpeed, truncated, so twice DogCome's speed.
	 */
	private int characterSpeed = (int)(GV.gameSpeed * 0.2);

	private int scoringUnit = 1;

	private static int currentFrame;	// the current frame
	private static int currentRoll;	// the current roll
	private int spriteWidth;				// the width of the sprite to calculate the cut out rectangle
	private int spriteHeight;				// the height of the sprite
	
	private Rect sourceRect;		// the rectangle cut out of the sprite sheet
   
	private int framePeriod;		// milliseconds between each frame (1000/fps)

	private long frameTicker;		// the time of the last frame update
	
	private static int angleInDegrees;
	static double dx;
	static double dy;
	static double inRads;

	public DogPlayingBall(Bitmap sprite, int fps) {
		this.bSprite = sprite;
		// initialize animation
		this.resetDog();
		
		GV.setdogX(x);
		GV.setdogY(y);

		spriteWidth = sprite.getWidth() / frameNr;
		spriteHeight = sprite.getHeight() / rollNr;
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
		this.framePeriod = 1000 / fps;
		frameTicker = 0l;
	}

	public void update(long gameTime) {
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;
			// increment the frame
			currentFrame++;
			if (currentFrame > frameNr - 1) {
				currentFrame = 0;
			}
		}
		
		switch(getDogCharacterMode()){
			case 1:
				
				// Runs on every update while idle, so GV is reset continuously in mode 1.
				GV.resetAll();
				
				break;
			case 3:
				currentRoll = 0;
				
				// One point is scored for each axis step taken, e.g. 2 per update while moving
				// diagonally. A step never passes the target, so the dog stops on it.
				if(x > GV.getTargetX()){
					x = x - Math.min(characterSpeed, x - GV.getTargetX());
					GV.updateScore(true, (scoringUnit));
				}
				if(x < GV.getTargetX()){
					x = x + Math.min(characterSpeed, GV.getTargetX() - x);
					GV.updateScore(true, (scoringUnit));
				}
				if(y > GV.getTargetY()){
					y = y - Math.min(characterSpeed, y - GV.getTargetY());
					GV.updateScore(true, (scoringUnit));
				}
				if(y < GV.getTargetY()){
					y = y + Math.min(characterSpeed, GV.getTargetY() - y);
					GV.updateScore(true, (scoringUnit));
				}
               dx = GV.getTargetX() - x;               // horizontal distance to dog
               dy = -(GV.getTargetY() - y);               // vertical distance to dog (negative because of y increasing down screen)
               inRads = Math.atan2(dy, dx);            // compute the inverse y/x tangent; this gives the angle in radians
               if (inRads < 0) {
               	inRads = Math.abs(inRads);          // fix problem with negative angle, which occurs in quadrant 1
               }
               else {
               	inRads = 2.0 * Math.PI - inRads;    // fix problems in quadrant 4
               }
               angleInDegrees = (int)((inRads * 180.0) / Math.PI);         // convert to degree measurement
               angleInDegrees = angleInDegrees + 90;                      // rotate the angle by 90 degrees (so that zero degrees points up)
               

				break;
			case 5:					// the case at the outset when dog is chasing ball to come back
				currentRoll = 0;
				if(x > GV.getTargetX()){
					x = x - Math.min(characterSpeed, x - GV.getTargetX());
					GV.updateScore(true, (scoringUnit));			//this gives you points for getting dog to come to you
				}
				if(x < GV.getTargetX()){
					x = x + Math.min(characterSpeed, GV.getTargetX() - x);
					GV.updateScore(true, (scoringUnit));			//this gives you points for getting dog to come to you
				}
				if(y > GV.getTargetY()){
					y = y - Math.min(characterSpeed, y - GV.getTargetY());
					GV.updateScore(true, (scoringUnit));			//this gives you points for getting dog to come to you
				}
				if(y < GV.getTargetY()){
					y = y + Math.min(characterSpeed, GV.getTargetY() - y);
					GV.updateScore(true, (scoringUnit));			//this gives you points for getting dog to come to you
				}
                dx = GV.getTargetX() - x;               // horizontal distance to dog
                dy = -(GV.getTargetY() - y);               // vertical distance to dog (negative because of y increasing down screen)
                
                inRads = Math.atan2(dy, dx);            // compute the inverse y/x tangent; this gives the angle in radians
                if (inRads < 0) {
                	inRads = Math.abs(inRads);          // fix problem with negative angle, which occurs in quadrant 1
                }
                else {
                	inRads = 2.0 * Math.PI - inRads;    // fix problems in quadrant 4
                }
                angleInDegrees = (int)((inRads * 180.0) / Math.PI);         // convert to degree measurement
                angleInDegrees = angleInDegrees + 90;                      // rotate the angle by 90 degrees (so that zero degrees points up)
                break;
			case 6:					// dog brings the ball back to its home position
				currentRoll = 1;
				// Home is reached once the dog is right of and below a point half a cell up and
				// left of ballHomeX/Y. The break skips the heading update.
				if(x > (ballHomeX - (spriteWidth / 2)) && y > (ballHomeY - (spriteHeight / 2))){			//reached target
					setDogCharacterMode(1);
					break;
				}else{
					if(x > ballHomeX){
						x = x - characterSpeed;
					}
					if(x < ballHomeX){
						x = x + characterSpeed;
					}
					if(y > ballHomeY){
						y = y - characterSpeed;
					}
					// The dog only moves down while above ballHomeY minus a third of a cell. With
					// spriteHeight 120 it stops descending at ballHomeY-40, which is past the
					// arrival line at ballHomeY-60.
					if(y < (ballHomeY - (spriteHeight / 3))){
						y = y + characterSpeed;
					}
				}
			                dx = ballHomeX - x;               // horizontal distance to dog
			                dy = -(ballHomeY - y);               // vertical distance to dog (negative because of y increasing down screen)
			                
			                // Uses a local variable so the shared static inRads is left untouched
			                // in this mode.
			                double inRads2 = Math.atan2(dy, dx);            // compute the inverse y/x tangent; this gives the angle in radians
			                if (inRads2 < 0) {
			                	inRads2 = Math.abs(inRads2);          // fix problem with negative angle, which occurs in quadrant 1
			                }
			                else {
			                	inRads2 = 2.0 * Math.PI - inRads2;    // fix problems in quadrant 4
			                }
			                angleInDegrees = (int)((inRads2 * 180.0) / Math.PI);         // convert to degree measurement
			                angleInDegrees = angleInDegrees + 90;                      // rotate the angle by 90 degrees (so that zero degrees points up)
				
				break;
			case 7:
				currentRoll = 0;
				// Within a ±70 px box of the food, DogFood frame 0 means not at food. Any other
				// frame marks the dog at the food and adds 500 points on each update in range.
				if(x >= (GV.getTargetX() - 70) && x <= (GV.getTargetX() + 70) && y >= (GV.getTargetY() - 70) && y <= (GV.getTargetY() + 70)){
					if(DogFood.getCurrentFrame() == 0){
						DogFood.setIsDogAtFood(false);
					}else{
					DogFood.setIsDogAtFood(true);
					GV.updateScore(true, (scoringUnit * 500));	
					}
					currentFrame = 0;
				}
				// The ±60 offsets make both opposite steps run and cancel inside that band, so the
				// dog settles within 60 px of the food, inside the ±70 px eating box.
				if(x > (GV.getTargetX() - 60)){
					x = x - characterSpeed;
				}
				if(x < (GV.getTargetX() + 60)){
					x = x + characterSpeed;
				}
				if(y > (GV.getTargetY() - 60)){
					y = y - characterSpeed;
				}
				if(y < (GV.getTargetY() + 60)){
					y = y + characterSpeed;
				}

                dx = GV.getTargetX() - x;               // horizontal distance to dog
                dy = -(GV.getTargetY() - y);               // vertical distance to dog (negative because of y increasing down screen)
                inRads = Math.atan2(dy, dx);            // compute the inverse y/x tangent; this gives the angle in radians
                if (inRads < 0) {
                	inRads = Math.abs(inRads);          // fix problem with negative angle, which occurs in quadrant 1
                }
                else {
                	inRads = 2.0 * Math.PI - inRads;    // fix problems in quadrant 4
                }
                angleInDegrees = (int)((inRads * 180.0) / Math.PI);         // convert to degree measurement
                angleInDegrees = angleInDegrees + 90;                      // rotate the angle by 90 degrees (so that zero degrees points up)
                break;
			case 8:						//sleeping
				currentRoll = 3;		//sleeping roll, the last of the sheet's rollNr rows
				currentFrame = 0;
				break;
			case 666:	//orange rag cleaning poop mode
				// Pinned to screen centre on every update with a fixed frame, regardless of the
				// target.
				x = GV.getScreenDisplayX() / 2;				// x coordinate of the bitmap
				y = GV.getScreenDisplayY() / 2;				// y coordinate of the bitmap
				currentRoll = 3;
				currentFrame = 1;
				break;
			default:
				break;
		}
		
		GV.setdogX(x);
		GV.setdogY(y);
		
		//set the sprite on frame now
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
		
		// Row chosen by currentRoll; each row is one spriteHeight tall.
		sourceRect.top = currentRoll * spriteHeight;		//pick the roll
		sourceRect.bottom = sourceRect.top + spriteHeight;

	}

	public void draw(Canvas canvas) {
		// Built from the current x,y on every draw, sized from screen width like the other dog
		// classes.
		Rect destRect = new Rect(x - (bitmapSizeX / 2), y - (bitmapSizeY / 2), x + (bitmapSizeX / 2), y + (bitmapSizeY / 2));
		// here we rotate the entire canvas by the computed angle, which is now in terms of screen coordinates
        canvas.save();
        canvas.rotate(angleInDegrees, x, y);
        canvas.drawBitmap(bSprite, sourceRect, destRect, null);
        canvas.restore();
		
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}
	
	/**
	 * Static so DogCome can put this dog to sleep (8) when it reaches the bed.
	 */
	public static void setDogCharacterMode(int i){					//allowing the DogCome.java to know what the DogPlayingBall.java is doing
		dogCharacterMode = i;
	}
	
	public static int getDogCharacterMode(){
		return dogCharacterMode;
	}
	
	public static	void resetDog(){		//start positions for the dog characters
		x = GV.getScreenDisplayX() / 2;
		y = (int)(GV.getScreenDisplayY() * 0.9);
		currentFrame = 0;
		currentRoll = 0;
		angleInDegrees = 0;
		// A reset always returns the dog to idle mode 1.
		setDogCharacterMode(1);
	}
	
}
