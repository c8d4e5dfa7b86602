package com.calvorix.RobbinLite;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import sound.SoundManager;

/**
 * The launcher activity. It sets the screen size in GV before building MainGamePanel and hands the
 * accelerometer's x and y to the walk scene through xValue and yValue.
 */
public class StartingPage extends Activity implements SensorEventListener {

	private static final int MENU_HELP = 1;
	private static final int MENU_PREFERENCES = 2;

	public static float xValue, yValue;

	private SensorManager sensorManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		GV.setScreenDisplayX(metrics.widthPixels);
		GV.setScreenDisplayY(metrics.heightPixels);

		SoundManager.initSounds(this);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		setContentView(new MainGamePanel(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		xValue = event.values[0];
		yValue = event.values[1];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	// The game screen has no title bar, so the menu opens with the Menu key.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_HELP, 0, "Help");
		menu.add(0, MENU_PREFERENCES, 0, "Preferences");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_HELP:
			GV.setHelpPage("help.html");
			startActivity(new Intent(this, LoadAssetHTML.class));
			return true;
		case MENU_PREFERENCES:
			startActivity(new Intent(this, Preferences.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
