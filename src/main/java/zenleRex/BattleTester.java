/*
 * Checks once per frame whether the dog, whose position comes from GV, is near the ball, whose
 * position is pushed in through the static ballLocation. When it is, the dog switches to character
 * mode 6 and the ball is hidden.
 */
package zenleRex;

import com.calvorix.RobbinLite.GV;

import evdeLor.FireHydrant;

import garraZo.DogPlayingBall;

import cymeLia.Ball;

public class BattleTester{

	private Ball ball;
	private DogPlayingBall dogPlayingBall;
	private FireHydrant fireHydrant;
	private int scoreValue = 100;
	private int dogX, dogY ;
	private int cockroachX, cockroachY;
	private double characterTollerence01 = 1;
	private double characterTollerence = 1;
	/**
	 * These positions are static, so every instance shares them. They are set only through the
	 * static setters below.
	 */
	private static int ballX, ballY, dogFoodX, dogFoodY, fireHydrantX, fireHydrantY, chicoX, chicoY;


	
	/**
	 * The hit test is a square box whose half-width is the game tolerance times
	 * characterTollerence (1.0), with inclusive bounds. With tolerance 150 and the ball at (500,
	 * 800), a dog at (650, 700) hits, since 650 <= 650 and 700 >= 650.
	 */
	public void handleDogBallBattle(){
		
		dogX = GV.getdogX();
		dogY = GV.getdogY();
		
		if ((dogX >= ballX-(GV.getGameTollerences()*characterTollerence) && dogX <= ballX+(GV.getGameTollerences()*characterTollerence)) &&
				(dogY >= ballY-(GV.getGameTollerences()*characterTollerence) && dogY <= ballY+(GV.getGameTollerences()*characterTollerence)))
		{
			DogPlayingBall.setDogCharacterMode(6);
			Ball.hideBall(); 
			
		}


		
	}
	
	public static void ballLocation(int x, int y){
		ballX=x; ballY=y;
	}

	public static void dogFoodLocation(int x, int y){
		dogFoodX=x; dogFoodY=y;
	}

	public static void fireHydrantLocation(int x, int y){
		fireHydrantX=x; fireHydrantY=y;
	}

	public static void chicoLocation(int x, int y){
		chicoX=x; chicoY=y;
	}

	

}
