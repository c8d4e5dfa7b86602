package sound;

import android.content.Context;
import android.media.SoundPool;

import com.calvorix.RobbinLite.R;

import java.util.HashMap;

/**
 * Plays the game's short sounds on one SoundPool. Index 1 is the touch sound and index 4 the
 * reward sound; StartingPage sets the pool up once before the panel is built.
 */
public class SoundManager {

	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();

	public static void initSounds(Context context){

		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		soundPoolMap.put(1, soundPool.load(context, R.raw.touch, 1));
		soundPoolMap.put(4, soundPool.load(context, R.raw.reward, 1));
	}

	/**
	 * speed is the playback rate, 1.0 for normal.
	 */
	public static void playSound(int index, float speed){

		soundPool.play(soundPoolMap.get(index), 1.0f, 1.0f, 1, 0, speed);
	}
}
