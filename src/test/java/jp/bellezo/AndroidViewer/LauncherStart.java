/*
 * Prints the launcher's title and each row's title and summary to standard output. It asserts
 * nothing, so it fails only if launching or building a row throws.
 */
package jp.bellezo.AndroidViewer;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, which stands in for the device (README: start command). It
 * opens the manifest's launcher activity and prints the screen's title and its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {
	@Test
	public void start() throws Exception {
		Activity activity = Screens.launch();
		System.out.println(activity.getTitle());
		ListView lv = activity.findViewById(R.id.listView1);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates a fresh row, so every adapter entry is
			// printed, not just the rows the ListView has laid out.
			View row = lv.getAdapter().getView(i, null, lv);
			System.out.println("  " + ((TextView)row.findViewById(R.id.textView1)).getText()
					+ "\n      " + ((TextView)row.findViewById(R.id.textView2)).getText());
		}
	}
}
