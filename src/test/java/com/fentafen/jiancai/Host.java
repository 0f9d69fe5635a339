package com.fentafen.jiancai;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/** The host's part that a device does and Robolectric does not: the backend stand-in and binding PushService. */
public final class Host {

	private Host() {
	}

	/**
	 * Starts the backend stand-in, then the app (the tests' application is lazy) with PushService's binder
	 * handed to the bindService of JianCaiApplaction.onCreate, as a device does. Call it first in a test.
	 */
	public static PushService start() throws Exception {
		backend.Backend.start();
		PushService service = new PushService();
		ComponentName name = new ComponentName(BuildConfig.class.getPackage().getName(), PushService.class.getName());
		Intent intent = new Intent().setComponent(name);
		Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindService",
				ComponentName.class, IBinder.class);
		bind.setAccessible(true);
		bind.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()), name, service.onBind(intent));
		RuntimeEnvironment.getApplication();
		return ServiceController.of(service, intent).create().get();
	}

	/** Runs the main looper until the condition holds (requests run on background threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a Toast with this text. */
	public static void waitForToast(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
	}
}
