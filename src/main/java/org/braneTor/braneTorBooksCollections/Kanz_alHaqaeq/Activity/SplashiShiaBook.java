package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.Toast;

import org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq.R;

import unnamed.SplashContinueClickListener;
import unnamed.SplashDelayRunnable;

public class SplashiShiaBook extends Activity {

	/**
	 * Delay in milliseconds before the splash screen moves on by itself, so 5000 is five seconds.
	 */
	private int splashDelay = 5000;
	public boolean splashDone = false;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.spash_screen); // -- shows the splash screen

		final float scale = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		Log.e("DENSITY", Float.toString(scale));
		// A density of 0.75 is rejected. finish() does not return, so the click listener below is
		// still attached.
		if (scale == 0.75f) {
			Toast.makeText(SplashiShiaBook.this,
					"Unfortunately your device is not able to support braneTor library program",
					Toast.LENGTH_LONG).show();
			finish();
		}

		((ImageButton) findViewById(R.id.splashScreenImage))
				.setOnClickListener(new SplashContinueClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// will cause the screen to continue to a new activity
		// after splashDelay milliseconds if the user does not forward
		// it themselves
		// create a handler to start the main UI
		Handler splashHandler = new Handler();
		// -- runs a runnable object after a set amount of time.
		splashHandler
				.postDelayed(new SplashDelayRunnable(this), splashDelay);
	}
}
