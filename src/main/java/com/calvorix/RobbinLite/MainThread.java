package com.calvorix.RobbinLite;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class MainThread extends Thread {

private static final String TAG = "MyLog";
	
	private static final int MAX_FPS = 25;
	// max number frames per second

	private static final int MAX_FRAME_SKIPS = 5;
	// max frame we can skip

	private static final int FRAME_PERIOD = 1000 / MAX_FPS;
	// time between frames (1000/fps)

	private volatile boolean running;
	public void setRunning(boolean running){
		this.running = running;
	}
	
	private SurfaceHolder surfaceHolder;
	private MainGamePanel gamePanel;
	
	public MainThread(SurfaceHolder surfaceHolder, MainGamePanel gamePanel){
		
		super();
		this.surfaceHolder = surfaceHolder;
		this.gamePanel = gamePanel;
		
	}
	
	@Override
	public void run(){
		
		Canvas canvas;
		
		Log.d(TAG, "Starting game loop");

		// variables for our FPS regulation code:
		long beginTime; // the time when the cycle begun
		long timeDiff; // the time it took for this cycle to complete
		int sleepTime; // ms to sleep (<0 if we're behind)
		int framesSkipped; // number of frames being skipped
		
		sleepTime = 0;
		
		// running is checked once per pass, so after setRunning(false) the current frame still
		// completes.
		while(running){
			canvas=null;
			
			try{
				canvas = this.surfaceHolder.lockCanvas();
				synchronized(surfaceHolder){
					beginTime = System.currentTimeMillis();
					framesSkipped = 0;
					
					this.gamePanel.update();
					this.gamePanel.render(canvas);
					
					timeDiff = System.currentTimeMillis() - beginTime;
					// calculation how long it took to update and render
					sleepTime = (int)(FRAME_PERIOD - timeDiff);
					
					// if sleepTime > 0 we are OK
					if(sleepTime > 0){
						
						try{
							Thread.sleep(sleepTime);
							// send thread to sleep if it is faster then FRAME_PERIOD
						}catch (InterruptedException e) {}
					}
					// Catch-up example: a 100 ms frame gives -60, one extra update gives -20, and
					// a second gives +20, so two renders are skipped. At most 5 extra updates run
					// per frame.
					while(sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS){
						this.gamePanel.update();
						// update without render
						sleepTime += FRAME_PERIOD;
						// add frame period to check if in next frame
						framesSkipped ++;
						
					}
					
				}
				
			}finally{
				// lockCanvas can return null when the surface is unavailable. Only a locked canvas
				// may be unlocked and posted.
				if(canvas != null){
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
