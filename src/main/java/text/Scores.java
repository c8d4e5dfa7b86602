/*
 * Draws the score in red near the top left, using a value copied from GV. Mode 666 adds a
 * four-line message lower down.
 */
package text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.calvorix.RobbinLite.GV;

public class Scores {

	private long currentScore;
	Paint textPaint = new Paint();
	
	public Scores(){
		
		this.textPaint.setTextSize(GV.getCustomTexSize());
		this.textPaint.setAntiAlias(true);
		this.textPaint.setFakeBoldText(true);
		this.textPaint.setTextAlign(Align.LEFT);
		this.textPaint.setColor(Color.RED);
	}
	
	
	public void update(long gameTime){
		
		// Because the score is cached here, draw shows the value from the most recent update, not
		// the live GV value.
		currentScore = GV.getCurrentScore();
	}
	
	
	public void draw(Canvas canvas) {
		
		
	    canvas.drawText("Current Score: " + currentScore, 10, GV.getScreenDisplayY() * .10f, textPaint);

	    
	    // The message lines step down by 5% of the display height, from 70% to 85%.
	    if (GV.getGameMode() ==666){
	    	
			canvas.drawText("Sorry", 20, GV.getScreenDisplayY() *.70f, textPaint);
			canvas.drawText("Your dog died.", 20, GV.getScreenDisplayY() *.75f, textPaint);
			canvas.drawText("You need to give him", 20, GV.getScreenDisplayY() *.80f, textPaint);
			canvas.drawText("more love and attention. ", 20, GV.getScreenDisplayY() *.85f, textPaint);

	    }
		
		
	}

}
