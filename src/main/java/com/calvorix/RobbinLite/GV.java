/*
 * Holds the game's shared state in static fields with plain getters and setters: game mode, screen
 * size, dog and target positions, display flags, scores, and which room zone was last touched. The
 * setters do no checks, so any reader sees whatever was last written, from any thread. updateScore
 * alone changes a value relative to its old one, and resetAll forwards to the static reset methods
 * of the ball, food and dog classes.
 */
package com.calvorix.RobbinLite;

import garraZo.DogCome;
import garraZo.DogPlayingBall;

import cymeLia.Ball;
import cymeLia.DogFood;

import java.util.Random;

public class GV {
	
	/**
	 * MainGamePanel chooses which objects update and draw from this number, starting at 1.
	 */
	private static int gameMode = 1;
	
	/**
	 * Public field with no accessor, read and written directly.
	 */
	public static int gameSpeed = 20;
	
	private static int screenDisplayX;
	private static int screenDisplayY;
	
	private static int screenOrientation;
	
	private static int customTexSize = 48;
	
	/**
	 * dogY is public and also has accessors, and starts at 1 while dogX starts at 0.
	 */
	public static int dogY = 1;
	private static int dogX;
	
	/**
	 * Half-width of the square hit box used when comparing positions. The panel replaces the
	 * default 50 with 15% of the screen width, for example 150 on a 1000-pixel-wide screen.
	 */
	private static int gameTollerences = 50;

	private static int targetX;
	private static int targetY;
	
	private static boolean drawBackground = true;
	private static boolean displayIngredients = true;
	
	private static boolean displayTextGoodJob = false;
	private static boolean displayTextOops = false;

	
	private static int frameNumber = 0;
	
	private static int locationX = 0;
	private static int locationY = 0;
	
	/**
	 * currentScore is a long while lastScore and highScore are ints, so copying the current score
	 * into them needs a narrowing cast.
	 */
	private static long currentScore; 
	private static int lastScore = 0;
	private static int highScore = 0;
	
	/**
	 * The panel sets one of these three flags true and the other two false on each zone touch, so
	 * after such a touch at most one is true.
	 */
	private static boolean outDoorTouched = false;
	private static boolean bedTouched = false;
	private static boolean homeTouched = false;


	private static String helpPage;
	
	public static int getGameMode(){
		return gameMode;
	}
	
	public static void setGameMode(int n){
		gameMode = n;
	}
	
	public static void setdogX(int n){
		dogX =n;
	}
	
	public static int getdogX(){
		return dogX;
	}
	
	public static void setdogY(int n){
		dogY =n;
	}
	
	public static int getdogY(){
		return dogY;
	}
	
	public static int getGameTollerences(){
		return gameTollerences;
	}
	
	public static void setGameTollerences(int n){
		gameTollerences =n;
	}
	
	public static int getScreenDisplayX(){
		return screenDisplayX;
	}
	
	public static void setScreenDisplayX(int n){
		screenDisplayX=n;
	}

	public static int getScreenDisplayY(){
		return screenDisplayY;
	}
	
	public static void setScreenDisplayY(int n){
		screenDisplayY=n;
	}
	
	
	public static int getCustomTexSize(){
		return customTexSize;
	}
	public static void setcustomTexSize(int size){
		customTexSize=size;
	}
	
	public static int getScreenOrientation(){
		return screenOrientation;
	}
	
	public static void setScreenOrientation(int n){
		screenOrientation=n;
	}
	

	
	public static String getHelpPage(){
		return helpPage;
	}
	
	public static void setHelpPage(String name){
		helpPage=name;
	}
	
	public static boolean getDrawBackground(){
		return drawBackground;
	}
	public static void setDrawBackground(boolean b){
		drawBackground = b;
	}
	
	public static boolean getDisplayIngredients(){
		return displayIngredients;
	}
	public static void setDisplayIngredients(boolean b){
		displayIngredients = b;
	}
	
	public static boolean getDisplayTextGoodJob(){
		return displayTextGoodJob;
	}
	public static void setDisplayTextGoodJob(boolean b){
		displayTextGoodJob = b;
	}
	
	public static boolean getDisplayTextOops(){
		return displayTextOops;
	}
	public static void setDisplayTextOops(boolean b){
		displayTextOops = b;
	}
	
	public static int getFrameNumber(){
		return frameNumber;
	}
	public static void setFrameNumber(int n){
		frameNumber = n;
	}
	
	public static int getLocationX(){
		return locationX;
	}
	public static void setLocationX(int n){
		locationX = n;
	}
	
	public static int getLocationY(){
		return locationY;
	}
	public static void setLocationY(int n){
		locationY = n;
	}

	public static void setCurrentScore(long n){
		currentScore= n;
	}
	
	public static long getCurrentScore(){
		return currentScore;
	}
	
	/**
	 * Adds n when positive is true. Otherwise it subtracts n and clamps at zero, so a score of 30
	 * with updateScore(false, 50) becomes 0 rather than -20. The clamp is applied only on the
	 * subtracting path.
	 */
	public static void updateScore(boolean positive, long n){
		if (positive == true){
			currentScore+=n;
		}
		if (positive == false){
			currentScore-=n;
			if (currentScore < 0){
				currentScore = 0;
			}
		}
	}
	
	public static int getLastScore(){
		return lastScore;
	}
	
	public static void setLastScore(int n){
		lastScore = n;
	}
	
	public static int getHighScore(){
		return highScore;
	}
	
	public static void setHighScore(int n){
		highScore = n;
	}
	
	public static void setTargetLocation(int x, int y){
		targetX = x;
		targetY = y;
	}
	
	public static int getTargetX(){
		return targetX;
	}
	
	public static int getTargetY(){
		return targetY;
	}
	
	public static boolean getDoorTouched(){
		return outDoorTouched;
	}	
	public static void setDoorTouched(boolean yn){
		outDoorTouched = yn;
	}
	
	public static boolean getBedTouched(){
		return bedTouched;
	}
	public static void setBedTouched(boolean yn){
		bedTouched = yn;
	}

	public static boolean getHomeTouched(){
		return homeTouched;
	}
	public static void setHomeTouched(boolean yn){
		homeTouched = yn;
	}
	
	/**
	 * Resets the ball, the come dog, the food and the playing dog in that order. Score and mode
	 * are left as they are, so callers set those themselves.
	 */
	public static void resetAll(){
		Ball.resetBall();
		DogCome.resetDog();
		DogFood.resetCharacter();
		DogPlayingBall.resetDog();
	}

	/**
	 * Returns a value from 1 to maxNumber inclusive, for example 1 to 6 for randomNumber(6).
	 * maxNumber must be positive, or nextInt throws IllegalArgumentException. A new Random is made
	 * on each call.
	 */
	public static int randomNumber(int maxNumber) {
		Random generator = new Random();
		return generator.nextInt(maxNumber)+1;
	}
	
	
}
