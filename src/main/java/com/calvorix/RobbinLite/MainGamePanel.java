/*
 * Runs the dog game on a SurfaceView. The constructor loads and sizes each sprite, lays out the
 * touch zones as fractions of the screen and picks the starting mode. A MainThread made in
 * surfaceCreated then calls update and render on every frame. Both methods switch on GV's game
 * mode, so whichever code last set the mode decides what moves and draws. Touches are routed by
 * zone to the ball, food, door, home and bed handlers, or to the poop in walk mode. Setting
 * endOfGame makes the next update stop the loop and finish the hosting Activity.
 */
package com.calvorix.RobbinLite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import zenleRex.BattleTester;

import evdeLor.DogWalk;
import evdeLor.FireHydrant;

import garraZo.DogCome;
import garraZo.DogPlayingBall;

import cymeLia.Ball;
import cymeLia.DogFood;
import cymeLia.Poop;

import java.util.Random;

import scene.GameBackground;

import text.GameMenu;
import text.Scores;

public class MainGamePanel extends SurfaceView  implements SurfaceHolder.Callback{

	
	private MainThread thread;
	
	private Ball ball;

	private GameMenu gameMenu;

	private DogFood dogFood;
	
	private GameBackground gameBackground;
	
	private DogPlayingBall dogPlayingBall;
	
	private DogCome come;
	
	private DogWalk dogWalk;
	
	private FireHydrant fireHydrant;
	
	private Poop poop;
	
	/**
	 * This is static so any class can end the game through setEndOfGame. It is checked once per
	 * update.
	 */
	private static boolean endOfGame = false;
	
	private Scores scores;
	
	Random rn = new Random();
	
	/**
	 * Each zone is a fraction of the screen. On a 1000x2000 screen ballDSL spans x 700 to 1000 and
	 * y 1600 to 2000, and Rect.contains leaves out the right and bottom edges. Worked the same
	 * way, the ball, food, door, home and bed zones do not overlap, so a touch reaches at most one
	 * of their handlers.
	 */
	private Rect ballDSL, dogFoodDSR, doorSR, homeDSC, bedUSR, poopCS;
	
	private BattleTester handleBattle;
	
	/**
	 * This bitmap is reused as scratch while each sprite's image is loaded.
	 */
	private Bitmap tempBitmap;
	
	
	
	public MainGamePanel(Context context){
		super(context);
		getHolder().addCallback(this);
		
		// load bitmap and put into gameBackground class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.robbin_livingroom_set);
		// The background is centred at half the screen width and height.
		gameBackground = new GameBackground(tempBitmap,GV.getScreenDisplayX()/2, GV.getScreenDisplayY()/2);
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sidewalk);
		gameBackground.outDoorBackground(tempBitmap);
		
		// load bitmap and put into Fire Hydrant class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fire_hydrant_sprite);
		// The hydrant is sized only from the screen width. On a 1000-pixel-wide screen it becomes
		// 800x300 and is placed at (800, -1000), above the top edge.
		tempBitmap = MU.resizeBitmap(tempBitmap,GV.getScreenDisplayX()*.8 ,GV.getScreenDisplayX()*.3);
		fireHydrant = new FireHydrant(tempBitmap, (int)(GV.getScreenDisplayX()*.8), -GV.getScreenDisplayX(), 5, 3);
		
		// load bitmap and put into Ball class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tennis_ball);
		// The ball and the poop are both square, at 20% of the screen width.
		tempBitmap = MU.resizeBitmap(tempBitmap,GV.getScreenDisplayX()*.2 ,GV.getScreenDisplayX()*.2);
		ball = new Ball(tempBitmap  );
		
		//  load bitmap and put into dogFood class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dog_food_sprite);
		dogFood = new DogFood(tempBitmap, 2);
		
		//  load bitmap and put into dogPlayingBall class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.robbin_sprite);
		dogPlayingBall = new DogPlayingBall(tempBitmap, 5);
				
		//  load bitmap and put into come class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.robbin_sprite);
		come = new DogCome(tempBitmap, 5);
		
		//  load bitmap and put into dogWalk class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.robbin_sprite);
		dogWalk = new DogWalk(tempBitmap, 5);
		
		//  load bitmap and put into poop class
		tempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.poop);
		tempBitmap = MU.resizeBitmap(tempBitmap,GV.getScreenDisplayX()*.2 ,GV.getScreenDisplayX()*.2);
		poop = new Poop(tempBitmap);
		
		scores = new Scores();
		gameMenu = new GameMenu();
		handleBattle = new BattleTester();
		
		GV.setGameTollerences((int) (GV.getScreenDisplayX()*.15));
	
		GV.setDrawBackground(true);
		
		// A score at or below -1000000 starts the game in mode 666 with the score reset to 0. Any
		// other score starts in mode 1.
		if (GV.getCurrentScore() <= -1000000){
			GV.setGameMode(666);
			GV.setCurrentScore(0);
		}else{
			GV.setGameMode(1);
		}
		
		// surfaceCreated replaces this thread with a new one before it starts.
		thread = new MainThread (getHolder(), this);
		setFocusable(true);
		
		
		ballDSL = new Rect((int) (GV.getScreenDisplayX()*.7),(int)  (GV.getScreenDisplayY()*.8),GV.getScreenDisplayX(), GV.getScreenDisplayY());
		dogFoodDSR = new Rect(0, (int) (GV.getScreenDisplayY()*.8), (int) (GV.getScreenDisplayX()*.2), GV.getScreenDisplayY());
		doorSR = new Rect(0, (int) (GV.getScreenDisplayY()*.3), (int) (GV.getScreenDisplayX()*.2), (int) (GV.getScreenDisplayY()*.5));
		homeDSC = new Rect((int) (GV.getScreenDisplayX()*.4), (int) (GV.getScreenDisplayY()*.8),(int) (GV.getScreenDisplayX()*.6), GV.getScreenDisplayY());
		bedUSR = new Rect(0, 0, (int) (GV.getScreenDisplayX()*.3),(int) (GV.getScreenDisplayY()*.3));
		poopCS = new Rect((int) (GV.getScreenDisplayX()*.3), (int) (GV.getScreenDisplayY()*.3), 
				(int) (GV.getScreenDisplayX()*.3), (int) (GV.getScreenDisplayY()*.3));
		

	
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			
			// In walk mode (3), the poop tests each touch against itself, and the home zone
			// reacts only while Poop.getPoopTF() is false.
			if (GV.getGameMode() != 3){
				int eventX = (int) event.getX();
				int eventY = (int) event.getY();
				
				// In mode 666 any touch zeroes the score, returns to mode 1 and resets the
				// sprites. The same touch still goes on to the zone checks below.
				if (GV.getGameMode() == 666 ){
					GV.setCurrentScore(0);
					GV.setGameMode(1);
					GV.resetAll();
				}
				
				if (ballDSL.contains(eventX,eventY)){
					ball.handleActionDown(eventX,eventY);
				}
				
				// A home touch puts DogCome in character mode 2 and leaves home as the only
				// touched flag.
				if (homeDSC.contains(eventX,eventY)){
					DogCome.setDogCharacterMode(2);
					GV.setHomeTouched(true);
					GV.setDoorTouched(false);
					GV.setBedTouched(false);
					come.handleActionDown(eventX,eventY);

					
				}
				
				if (bedUSR.contains(eventX,eventY)){
					DogCome.setDogCharacterMode(3);
					GV.setBedTouched(true);
					GV.setHomeTouched(false);
					GV.setDoorTouched(false);
					// The bed sends a fixed point instead of the touch point. On a 1000x2000
					// screen that point is (300, 200).
					come.handleActionDown((int) (GV.getScreenDisplayX()*.3), (int) (GV.getScreenDisplayY()*.1));
					

					
				}
				if (doorSR.contains(eventX,eventY)){
					dogWalk.handleActionDown(eventX,eventY);
				}
				
				if (dogFoodDSR.contains(eventX,eventY)){
					dogFood.handleActionDown(eventX,eventY);
				}
				
			}else{
				int eventX = (int) event.getX();
				int eventY = (int) event.getY();
				
				// The poop sees every touch first. Home then reacts only if getPoopTF() reports
				// false after that.
				poop.handleActionDown(eventX,eventY);
				
				if (Poop.getPoopTF() == false){
					if (homeDSC.contains(eventX,eventY)){
						DogCome.setDogCharacterMode(2);
						GV.setHomeTouched(true);
						GV.setDoorTouched(false);
						GV.setBedTouched(false);
						come.handleActionDown(eventX,eventY);
					}
				}
				
				

				
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves go only to objects that report being touched, a state their handleActionDown
			// decides.
			if (ball.getBallTouched()){
				ball.handleActionMove((int) event.getX(), (int) event.getY());
			}
			if (dogFood.getCharacterTouched()){
				dogFood.handleActionMove((int) event.getX(), (int) event.getY());
			}
			if (poop.getPoopTouched()){
				poop.handleActionMove((int) event.getX(), (int) event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
			// Up is sent to every object whether or not it was touched.
			ball.handleActionUp();
			dogFood.handleActionUp();
			poop.handleActionUp();
			break;
		}

		return true;
	}
	
	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// A finished thread cannot be started again, so each new surface gets a new loop.
		thread = new MainThread(holder, this);
		// Running is set before start so the loop's condition holds on its first check.
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// stop the game loop so the join below can return
		thread.setRunning(false);
		// The join is retried after each interrupt until the loop has ended, so the surface is no
		// longer drawn on once this returns.
		while(retry){
			try{
				thread.join();
				retry = false;
			}catch (InterruptedException e){
				
			}
		}
		
	}

	public void update(){
		
		
		
		// Modes without a case (for example 4 or 6) update like mode 1. render has no default, so
		// those modes draw only the score and messages.
		switch(GV.getGameMode()){
		
			case 1:
			ball.update();
			dogFood.update(System.currentTimeMillis());
			dogPlayingBall.update(System.currentTimeMillis());
				
				break;
				
			case 2: // come
				come.update(System.currentTimeMillis());
				
				break;
				
			case 3: // walk
				// Walk mode passes StartingPage.xValue and yValue to each of its four objects.
				gameBackground.update(System.currentTimeMillis(),StartingPage.xValue, StartingPage.yValue);
				fireHydrant.update(System.currentTimeMillis(),StartingPage.xValue, StartingPage.yValue);
				dogWalk.update(System.currentTimeMillis(),StartingPage.xValue, StartingPage.yValue);
				poop.update(System.currentTimeMillis(),StartingPage.xValue, StartingPage.yValue);
				
				break;
			case 5:
				ball.update();
				dogPlayingBall.update(System.currentTimeMillis());
				
				break;
			case 7:
				dogFood.update(System.currentTimeMillis());
				dogPlayingBall.update(System.currentTimeMillis());
				break;
			case 8:
				dogPlayingBall.update(System.currentTimeMillis());
				break;
			case 666:
				DogPlayingBall.setDogCharacterMode(666);
				dogPlayingBall.update(System.currentTimeMillis());
				break;
			default:
				ball.update();
				dogFood.update(System.currentTimeMillis());
				dogPlayingBall.update(System.currentTimeMillis());
				break;
	}
	
		
		// The dog and ball check runs after the mode's updates, whatever the mode.
		handleBattle.handleDogBallBattle();
		
		// closeProject runs on the game thread here, and scores.update still runs for this last
		// frame.
		if (endOfGame){
			closeProject();
		}

		
	      
		scores.update(System.currentTimeMillis());
	}

	public void render(Canvas canvas){
	
		// Modes 7 and 8 draw the ball and the food although update skips the ball in mode 7 and
		// both in mode 8, so those sprites stay where they last were.
		switch (GV.getGameMode()){
		case 1:
				gameBackground.draw(canvas);
				ball.draw(canvas);
				dogFood.draw(canvas);
				dogPlayingBall.draw(canvas);
				
				
			break;
			
			
		case 2:
			
				gameBackground.draw(canvas);
				come.draw(canvas);
			break;
			
			
		case 3:
			
				gameBackground.draw(canvas);
				fireHydrant.draw(canvas);
				dogWalk.draw(canvas);
				poop.draw(canvas);
	
			break;
			
			
			
		case 5:
				
				gameBackground.draw(canvas);
				ball.draw(canvas);
				dogFood.draw(canvas);
				dogPlayingBall.draw(canvas);
				break;
				
		case 7:
			
			gameBackground.draw(canvas);
			ball.draw(canvas);
			dogFood.draw(canvas);
			dogPlayingBall.draw(canvas);
			break;

		case 8:
			
			gameBackground.draw(canvas);
			ball.draw(canvas);
			dogFood.draw(canvas);
			dogPlayingBall.draw(canvas);
			break;
			
		case 666:
			
			gameBackground.draw(canvas);
			dogPlayingBall.draw(canvas);
			break;
		
			
			
		}
		
		// The score and messages are drawn over the scene in every mode.
		scores.draw(canvas);
		gameMenu.draw(canvas);
	}


	public static boolean getEndGame(){
		return endOfGame;
	}
	
	
	public static void setEndOfGame(boolean tf){
		endOfGame = tf;
	}
	
	


	/**
	 * Clearing running lets the loop end after the current pass. The cast needs the view's context
	 * to be an Activity.
	 */
	public void closeProject(){
		
		thread.setRunning(false);

		((Activity)getContext()).finish();
	}
	
	

	
	
}
