/*
 * Scales bitmaps by building a scale Matrix and passing it to Bitmap.createBitmap with filtering
 * turned on.
 */
package com.calvorix.RobbinLite;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MU {
	

	/**
	 * Each scale factor is the target size over the current size. A 200x100 bitmap resized to
	 * 100x100 scales by 0.5 in x and 1.0 in y.
	 */
	public static Bitmap resizeBitmap(Bitmap bm, double newWidth, double newHeight) {
		
		int widthOld = bm.getWidth();
		int heigthOld = bm.getHeight();
		
		float scaleWidth = ((float) newWidth) / widthOld;
		float scaleHeight = ((float) newHeight) / heigthOld;
		
		Matrix matrix = new Matrix();
		
		matrix.postScale(scaleWidth, scaleHeight);
		
		return Bitmap.createBitmap(bm, 0, 0, widthOld,
				heigthOld, matrix, true);
	}
	
	

	/**
	 * precentX and precentY act as plain multipliers, because widthOld*precentX/widthOld reduces
	 * to precentX: 0.5 halves a side, 1.0 keeps it and 2.0 doubles it.
	 */
	public static Bitmap resizeBitmapByPrecentage(Bitmap bm, double precentX, double precentY) {
		
		int widthOld = bm.getWidth();
		int heigthOld = bm.getHeight();
		
		double widthNew= widthOld*precentX; 
		double heigthNew=heigthOld*precentY;
		
		float scaleWidth = ((float) widthNew) / widthOld;
		float scaleHeight = ((float) heigthNew) / heigthOld;
		
		Matrix matrix = new Matrix();
		
		matrix.postScale(scaleWidth, scaleHeight);
		
		return Bitmap.createBitmap(bm, 0, 0, widthOld,
				heigthOld, matrix, true);
	}

}
