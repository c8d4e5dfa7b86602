package garraZo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.calvorix.RobbinLite.GV;

import cymeLia.Ball;

import sound.SoundManager;

/**
 * Dog that walks to the touched target. Mode 2 walks, mode 3 walks and then sleeps, and mode 1
 * reacts to the home, door and bed flags. x,y are static and mirrored to GV.
 */
public class DogCome {
	
	private static Bitmap bSprite;		// the animation sequence
	private static int x = 200;				// x coordinate of the bitmap
	private static int y = 200;				// y coordinate of the bitmap
	private static int dogCharacterMode = 2;
	private double angleInRadians;
	private static int angleInDegrees;
	static double dx;
	static double dy;
	static double inRads;
	private Rect destRect;		// the rectangle drawn to on the canvas
	private Rect homeDSC;
	private Rect doorSR;
	
	private Ball ball;
	
	private int frameNr = 3;
	private int rollNr = 4;
	private int ballHomeX = (int)(GV.getScreenDisplayX() * 0.9);			//position of ball when home
	private int ballHomeY = (int)(GV.getScreenDisplayY() * 0.9);			//position of ball when home

	/**
	 * Ten percent of gameSpeed, truncated. A gameSpeed below 10 gives 0 and the dog does not move.
	 */
	private int characterSpeed = (int)(GV.gameSpeed * 0.1);
	private int scoringUnit = 1;

	private int bitmapSizeX = (int)(GV.getScreenDisplayX() * 0.7);
	private int bitmapSizeY = (int)(GV.getScreenDisplayX() * 0.6);
	
	private static int currentFrame;	// the current frame
	private static int currentRoll;	// the current roll
	private int spriteWidth;				// the width of the sprite to calculate the cut out rectangle
	private int spriteHeight;				// the height of the sprite
	
	private Rect sourceRect;		// the rectangle cut out of the sprite sheet
	
	private int framePeriod;		// milliseconds between each frame (1000/fps)

	private long frameTicker;		// the time of the last frame update

	public DogCome(Bitmap sprite, int fps) {
		this.bSprite = sprite;
		// initialize animation
		this.resetDog();
		
		// Publishes the start position before the first update so other classes read a valid spot.
		GV.setdogX(x);
		GV.setdogY(y);
		
		this.framePeriod = 1000 / fps;
		frameTicker = 0l;

		spriteWidth = sprite.getWidth() / frameNr;
		spriteHeight = sprite.getHeight() / rollNr;
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
		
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
				
				// Each flag switches game mode and then clears all three flags, so it fires once.
				// Home and door also call GV.resetAll; bed does not.
				if(GV.getHomeTouched()){
					
					GV.resetAll();

					GV.setGameMode(1);
		    		GV.setDoorTouched(false);
		    		GV.setHomeTouched(false);
		    		GV.setBedTouched(false);
					
				}
				if(GV.getDoorTouched()){
					
					GV.resetAll();
					

					GV.setGameMode(3);
		    		GV.setDoorTouched(false);
		    		GV.setHomeTouched(false);
		    		GV.setBedTouched(false);
	    		}
							
	    		if(GV.getBedTouched()){
	    			GV.setGameMode(8);
		    		GV.setDoorTouched(false);
		    		GV.setHomeTouched(false);
		    		GV.setBedTouched(false);
	    		}
				
				break;
			case 2:					// dog walks toward the touched target
				currentRoll = 0;
				// Arrival means within half a sprite cell of the target on both axes, e.g. within
				// 50 px when spriteWidth is 100. The steps below still run on this update.
				if(x > (GV.getTargetX() - (spriteWidth / 2)) && x < (GV.getTargetX() + (spriteWidth / 2)) && y > (GV.getTargetY() - (spriteHeight / 2)) && y < (GV.getTargetY() + (spriteHeight / 2))){			//reached target
					setDogCharacterMode(1);
				}
				// Each axis steps on its own by characterSpeed, so the dog moves diagonally until
				// one axis lines up.
				if(x > GV.getTargetX()){
					x = x - characterSpeed;
				}
				if(x < GV.getTargetX()){
					x = x + characterSpeed;
				}
				if(y > GV.getTargetY()){
					y = y - characterSpeed;
				}
				if(y < GV.getTargetY()){
					y = y + characterSpeed;
				}
			                dx = GV.getTargetX() - x;               // horizontal distance to dog
			                // y is negated so that up on screen is positive, as in ordinary math
			                // axes.
			                dy = -(GV.getTargetY() - y);               // vertical distance to dog (negative because of y increasing down screen)
			                
			                inRads = Math.atan2(dy, dx);            // compute the inverse y/x tangent; this gives the angle in radians
			                // These two branches turn the -π..π result of atan2 into a clockwise
			                // angle from the +x axis. After adding 90, a target straight up gives
			                // 360 (no rotation) and a target to the right gives 450, i.e. a 90
			                // degree clockwise turn.
			                if (inRads < 0) {
			                	inRads = Math.abs(inRads);          // fix problem with negative angle, which occurs in quadrant 1
			                }
			                else {
			                	inRads = 2.0 * Math.PI - inRads;    // fix problems in quadrant 4
			                }
			                angleInDegrees = (int)((inRads * 180.0) / Math.PI);         // convert to degree measurement
			                angleInDegrees = angleInDegrees + 90;                      // rotate the angle by 90 degrees (so that zero degrees points up)
                
				break;
			case 3:					// dog walks toward the touched target, then goes to sleep
				currentRoll = 0;
				// On arrival the mode stays 3 and DogPlayingBall is set to sleeping (8). Roll 3 is
				// shown, facing a point 20% across and 10% down the screen.
				if(x > (GV.getTargetX() - (spriteWidth / 2)) && x < (GV.getTargetX() + (spriteWidth / 2)) && y > (GV.getTargetY() - (spriteHeight / 2)) && y < (GV.getTargetY() + (spriteHeight / 2))){			//reached target
					setDogCharacterMode(3);
					DogPlayingBall.setDogCharacterMode(8);
					currentRoll = 3;
					currentFrame = 0;
					dx = ((GV.getScreenDisplayX() * 0.2) - x);               // horizontal distance to dog
			        dy = -(((GV.getScreenDisplayY() * 0.1) - y));               // vertical distance to dog (negative because of y increasing down screen)
			        inRads = Math.atan2(dy, dx);            // compute the inverse y/x tangent; this gives the angle in radians
	                if (inRads < 0) {
	                	inRads = Math.abs(inRads);          // fix problem with negative angle, which occurs in quadrant 1
	                }
	                else {
	                	inRads = 2.0 * Math.PI - inRads;    // fix problems in quadrant 4
	                }
	                angleInDegrees = (int)((inRads * 180.0) / Math.PI);         // convert to degree measurement
	                angleInDegrees = angleInDegrees + 90;                      // rotate the angle by 90 degrees (so that zero degrees points up)
				}else{
					if(x > GV.getTargetX()){
						x = x - characterSpeed;
					}
					if(x < GV.getTargetX()){
						x = x + characterSpeed;
					}
					if(y > GV.getTargetY()){
						y = y - characterSpeed;
					}
					if(y < GV.getTargetY()){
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
				}
				        
                
				break;

			default:
				break;
		}
		
		// Position is mirrored to GV on every update so DogPlayingBall and the touch handler see
		// the same spot.
		GV.setdogX(x);
		GV.setdogY(y);
		
		//set the sprite on frame now
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;
		sourceRect.top = currentRoll * spriteHeight;		//pick the roll
		sourceRect.bottom = sourceRect.top + spriteHeight;

		// Rebuilt on every update; draw uses whatever was computed last.
		destRect = new Rect(x - (bitmapSizeX / 2), y - (bitmapSizeY / 2), x + (bitmapSizeX / 2), y + (bitmapSizeY / 2));

	}

	public void draw(Canvas canvas) {
		
		// here we rotate the entire canvas by the computed angle, which is now in terms of screen coordinates
        canvas.save();
        // Rotating about x,y turns the sprite in place. save and restore keep the rotation off
        // later drawing.
        canvas.rotate(angleInDegrees, x, y);
        canvas.drawBitmap(bSprite, sourceRect, destRect, null);
        // important to restore the canvas to default orientation when finished with it
        canvas.restore();
		
	}
	
	public Bitmap getBitmap() {
		return bSprite;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bSprite = bitmap;
	}

	public int getX() {
		return x;
	}

	/**
	 * GV is updated along with the field so both stay in step.
	 */
	public void setX(int x) {
		GV.setdogX(x);
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {

		GV.setdogY(y);
		this.y = y;
	}
	
	public static void setDogCharacterMode(int i){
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
	}
	
	public void handleActionDown(int eventX, int eventY) {
		// If neither home nor bed is flagged, the dog mode stays as it was. Position is reloaded
		// from GV, so the walk continues from wherever another dog class last placed it.
		GV.setGameMode(2);		//this piece sets the game mode back to coming here 
		if(GV.getHomeTouched()){
			setDogCharacterMode(2);
		}
		if(GV.getBedTouched()){
			setDogCharacterMode(3);
			DogPlayingBall.setDogCharacterMode(8);
		}
    	SoundManager.playSound(1, 1);
    	
    	x = GV.getdogX();
		y = GV.getdogY();	
		GV.setTargetLocation(eventX, eventY);
	}
}
