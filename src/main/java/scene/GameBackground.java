package scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import zenleRex.BattleTester;

import com.calvorix.RobbinLite.GV;

/**
 * In game mode 3, two copies of the sidewalk image are stacked vertically and scroll. Other modes
 * show one stretched bitmap.
 */
public class GameBackground {

	private Bitmap bitmap; 		// animation sequence
	private Bitmap bitmap2; 	// animation sequence

	private Rect rect;
	private Rect rectSideWalk;		// sideWalk for animations
	private Rect rectSideWalk2;		// sideWalk for animations
	private Rect sourceRect;

	// necessary for animation
	private static int spriteHeight;			// the height of the sprite
	private static int spriteWidth;				// the width of the sprite
	private int currentFrame;		// which frame of the animation are we on
	private int frameNr;			// number of frames in animation
	private int framePeriod;		// milisecond before the next animation frame
	private long frameTicker;

	private BattleTester battleTester;

	private static int x;
	private static int y;


    public GameBackground(Bitmap bitmap, int x, int y){
    
    	this.bitmap = bitmap;

    	this.rect = new Rect(0, 0, GV.getScreenDisplayX(), GV.getScreenDisplayY());

    }
    
    
    // animation - different background 
    // general size of map
    public void outDoorBackground(Bitmap bitmap){

    	this.bitmap2 = bitmap;

    	// road and sidewalks
        this.rectSideWalk = new Rect(0, 0, GV.getScreenDisplayX(), GV.getScreenDisplayY());
        this.rectSideWalk2 = new Rect(0, 0, GV.getScreenDisplayX(), GV.getScreenDisplayY());

    }

    
    public void update(long gameTime, final float xValue, final float yValue) {

    	currentFrame = 0;

		if(GV.getGameMode() == 3){

			// ==================================
			// how the background should move
			// ==================================

			// -y is up
			// character movements in real time
			if (yValue < 0.0) {

				// A negative yValue makes this increase y, so the sidewalk scrolls down.
				y -= (int) (GV.gameSpeed/3 * yValue);
			}


			// wrap around for side walk
        	if (y > 0){
        		y = 0 - GV.getScreenDisplayY();
        	}


			// animations
			rectSideWalk.left = 0;
	        rectSideWalk.top = y;
	        // x is never assigned in this class, so right stays at screen width.
	        rectSideWalk.right = x + GV.getScreenDisplayX();
	        rectSideWalk.bottom = rectSideWalk.top + GV.getScreenDisplayY();


	        rectSideWalk2.left = 0;
	        rectSideWalk2.top = y + GV.getScreenDisplayY();
	        rectSideWalk2.right = x + GV.getScreenDisplayX();
	        rectSideWalk2.bottom = rectSideWalk2.top + GV.getScreenDisplayY();

		}


	}

    
    
    public void draw(Canvas canvas) {

    	if (GV.getGameMode() == 3){

	    	canvas.drawColor(Color.GREEN);

    		canvas.drawBitmap(bitmap2, null, rectSideWalk, null);
   	   		canvas.drawBitmap(bitmap2, null, rectSideWalk2, null);

    	} else {

    		canvas.drawBitmap(bitmap, null, rect, null);
    	}

    }



}
