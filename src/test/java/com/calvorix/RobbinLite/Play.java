package com.calvorix.RobbinLite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric and plays the device's part only: taps from -Dtouches
 * ("x,y x,y ..."), a tilt from -Dtilt as accelerometer y, and a screen the game loop draws on.
 * Writes the last frame to target/screen.png and prints the game mode and score. Not part of
 * the default test run: mvn -q test -Dtest=Play -Dtouches="648,1152 30,500" -Dtilt=-3
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Play {

	@Test
	public void play() throws Exception {
		StartingPage activity = Device.start();
		Bitmap screen = Bitmap.createBitmap(GV.getScreenDisplayX(), GV.getScreenDisplayY(), Bitmap.Config.ARGB_8888);
		SurfaceHolder surface = Device.surface(new Canvas(screen));
		Device.panel(activity).surfaceCreated(surface);
		Thread.sleep(2000);

		for (String touch : System.getProperty("touches", "").trim().split("\\s+")) {
			if (touch.isEmpty()) {
				continue;
			}
			String[] xy = touch.split(",");
			Device.tap(Device.panel(activity), Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
			Thread.sleep(2000);
		}
		Device.tilt(activity, Float.parseFloat(System.getProperty("tilt", "0")));
		Thread.sleep(2000);

		Device.panel(activity).surfaceDestroyed(surface);
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Game mode: " + GV.getGameMode() + ", score: " + GV.getCurrentScore());
	}
}
