/*
 * Checks MioUtils against the test application. The share call and the store call each start one
 * intent, copyText fills the clipboard and shows a toast, and the signature check fails once the
 * package's signature has been replaced.
 */
package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MioUtilsTest {
	/**
	 * Calls are made with the application context, so started intents are read from the
	 * application's shadow rather than from an activity's.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void shareAndStoreCallsSendTheIntentsTheyBuild() {
		MioUtils.shareThisApp(app, R.string.app_name);
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is the app name, a space, the store page for this package, and a
		// trailing space.
		assertEquals("Viewer https://play.google.com/store/apps/details?id=jp.bellezo.AndroidViewer ",
				share.getStringExtra(Intent.EXTRA_TEXT));

		MioUtils.showGooglePlay(app);
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=jp.bellezo.AndroidViewer", store.getDataString());
		// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
		// comparing with equals also shows no other flag is set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags());
	}

	@Test
	public void copyTextFillsTheClipboardAndToasts() {
		MioUtils.copyText(app, "copied", R.string.clipboard_copy_text);
		assertEquals("copied", ((ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("Copied to the clipboard.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherSignatureDoesNotMatch() {
		// Replaces the installed package's signatures in Robolectric's package manager, so
		// isSignatureMatched sees a signature other than the one it expects.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature("0123abcd") };
		assertFalse(MioUtils.isSignatureMatched(app));
	}
}
