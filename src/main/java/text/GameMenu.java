/*
 * Draws a three-line yellow message, shadowed in red, whenever GV reports the Oops flag. Each line
 * sits at 20% of the display width, at 50%, 55% and 60% of its height.
 */
package text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.calvorix.RobbinLite.GV;

public class GameMenu {

	Paint textPaint = new Paint();
	
	
	public GameMenu(){

		
		// The text size comes from GV, so it matches the size Scores uses.
		this.textPaint.setTextSize(GV.getCustomTexSize());
		this.textPaint.setShadowLayer(1, 3, 3, Color.RED);
		this.textPaint.setAntiAlias(true);
		this.textPaint.setFakeBoldText(true);
		this.textPaint.setTextAlign(Align.LEFT);
		this.textPaint.setARGB(255, 255, 255, 0);
	
	}
	
	
	public void draw(Canvas canvas) {
		

		
		if (GV.getDisplayTextOops()) {
						
			canvas.drawText("Oops! ", (float)(GV.getScreenDisplayX() * .20), GV.getScreenDisplayY() *.50f, textPaint);
			canvas.drawText("That one fell in the fire.", (float)(GV.getScreenDisplayX() * .20), GV.getScreenDisplayY() *.55f, textPaint);
			canvas.drawText("You have to start over.", (float)(GV.getScreenDisplayX() * .20), GV.getScreenDisplayY() *.60f, textPaint);				
			
		}	
			
		
	}

}
