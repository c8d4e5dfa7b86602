package com.calvorix.RobbinLite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import sound.SoundManager;

/**
 * Plays the device's part for the tests and Play: an accelerometer, touches, and a surface whose
 * canvas the game loop draws on (Robolectric's own SurfaceHolder gives none).
 */
class Device {

	/** Adds an accelerometer, then starts the launcher activity. */
	static ActivityController<StartingPage> launch() {
		sensors(RuntimeEnvironment.getApplication()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return Robolectric.buildActivity(StartingPage.class).setup();
	}

	static StartingPage start() {
		return launch().get();
	}

	static org.robolectric.shadows.ShadowSensorManager sensors(Context context) {
		return shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
	}

	static MainGamePanel panel(StartingPage activity) {
		return (MainGamePanel) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void tilt(StartingPage activity, float y) {
		Sensor accelerometer = ((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensors(activity).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {0, y, 9.8f}).build());
	}

	static void touch(MainGamePanel panel, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		panel.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(MainGamePanel panel, int x, int y) {
		touch(panel, MotionEvent.ACTION_DOWN, x, y);
		touch(panel, MotionEvent.ACTION_UP, x, y);
	}

	/** Runs the game's updates, as MainThread does, until done holds or the time runs out. */
	static boolean play(MainGamePanel panel, BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			panel.update();
			Thread.sleep(2);
		}
		return done.getAsBoolean();
	}

	/** The text a frame drew, one line each. */
	static String frameText(MainGamePanel panel) {
		Canvas canvas = new Canvas();
		panel.render(canvas);
		ShadowCanvas shadow = shadowOf(canvas);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			text.append(shadow.getDrawnTextEvent(i).text).append('\n');
		}
		return text.toString();
	}

	static ShadowSoundPool sounds() throws ReflectiveOperationException {
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(null));
	}

	/** A surface whose lockCanvas always hands out the given canvas. */
	static SurfaceHolder surface(Canvas canvas) {
		return (SurfaceHolder) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
	}
}
