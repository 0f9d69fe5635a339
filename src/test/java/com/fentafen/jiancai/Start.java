package com.fentafen.jiancai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): opens the manifest's launcher activity under Robolectric against the backend
 * stand-in, as a user opens the app, follows it to the screen that waits for the user, and leaves a
 * screenshot of each screen in target/ and its visible texts on the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

	@Test
	public void start() throws Exception {
		Host.start();
		JianCaiApplaction app = (JianCaiApplaction) RuntimeEnvironment.getApplication();
		// The launcher intent already names its component, so show builds it directly rather than
		// through Host.open.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = show(launch, "start");
		// The 2-second clock advance lets the start screen start its next activity.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			show(next, "next");
		}
	}

	private static Activity show(Intent intent, String name) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// A single pass that runs whatever the new screen posted to the main looper before it is
		// drawn.
		Host.waitFor(() -> true);
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; the target/ directory must already
		// exist, or opening the file throws.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality argument has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + type.getSimpleName() + " (target/" + name + ".png)");
		printTexts(root);
		return activity;
	}

	private static void printTexts(View view) {
		// Prints depth first, covering only views that are shown and have text; buttons and edit
		// texts count too, since they are TextViews.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
