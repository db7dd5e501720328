/*
 * Test helpers that reach each screen the way a person does: launch the home-screen activity, tap
 * a row to get the started intent, and build that intent's activity. open waits for the list's
 * adapter before returning. The row readers pull maps straight from that adapter, so they assume
 * each item is a Map<String, String> keyed by the Constants item keys.
 */
package jp.bellezo.AndroidViewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a person would: from the launcher, by tapping rows. */
final class Screens {
	/** The manifest's MAIN/LAUNCHER activity, started with the intent the home screen sends. */
	@SuppressWarnings("unchecked")
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolving the class from the launch intent keeps launch() pointed at whichever activity
		// the manifest marks as launcher.
		Class<? extends Activity> launcher = (Class<? extends Activity>)Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start, resume and visible, so its list is
		// built before the caller reads it.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Taps row i of the screen's list and returns the intent that the tap started, if any. */
	static Intent tap(Activity activity, int i) {
		ListView lv = activity.findViewById(R.id.listView1);
		// The clicked view is a freshly built row and both position and id are i, so rows that are
		// off screen can be tapped too.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens launcher row `type` and waits until the AsyncTask has built the list's rows. */
	static TextListActivity open(int type) throws Exception {
		Intent intent = tap(launch(), type);
		TextListActivity activity = Robolectric.buildActivity(TextListActivity.class, intent).setup().get();
		ListView lv = activity.findViewById(R.id.listView1);
		// Polls up to 1000 times at 10 ms, about ten seconds, running the main looper so the
		// background result is delivered. If the adapter is still null the activity is returned
		// anyway, and later reads fail.
		for (int i = 0; i < 1000 && lv.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, String>> rows(Activity activity) {
		ListAdapter adapter = ((ListView)activity.findViewById(R.id.listView1)).getAdapter();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Unchecked cast: if the adapter held anything but these maps, callers would hit a
			// ClassCastException when reading a row.
			rows.add((Map<String, String>)adapter.getItem(i));
		}
		return rows;
	}

	static List<String> titles(Activity activity) {
		List<String> titles = new ArrayList<String>();
		for (Map<String, String> row : rows(activity)) {
			titles.add(row.get(Constants.KEY_ITEM_TITLE));
		}
		return titles;
	}

	/** Position of the row with this title, or -1. */
	static int position(Activity activity, String title) {
		return titles(activity).indexOf(title);
	}

	/** Summary of the row with this title. */
	static String summary(Activity activity, String title) {
		// position returns -1 for an unknown title, so get throws IndexOutOfBoundsException rather
		// than returning null.
		return rows(activity).get(position(activity, title)).get(Constants.KEY_ITEM_SUMMARY);
	}
}
