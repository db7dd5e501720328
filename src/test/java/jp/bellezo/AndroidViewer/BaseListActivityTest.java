/*
 * Exercises the row context menu that TextListActivity shows, using the intent category list and
 * long-pressing its second row. The helpers run the main looper's queued work so rows exist before
 * the press, then read the newest dialog. copy also checks the confirmation toast and returns the
 * clipboard text. The test checks the five menu titles and ids, what each copy item writes, the
 * web search intent, and the toast shown when nothing can take that search.
 */
package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {
	/** Long-presses row 1 and returns the context menu's dialog. */
	private static AlertDialog longPress(TextListActivity activity) {
		// Runs queued main-thread work so the ListView has attached child views before getChildAt
		// is called.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = activity.findViewById(R.id.listView1);
		// showContextMenuForChild returns false when nothing handled the request, so a missing
		// menu fails here before the dialog is read.
		assertTrue(lv.showContextMenuForChild(lv.getChildAt(1)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks context menu item `item` on row 1 and returns what it put on the clipboard. */
	private static String copy(TextListActivity activity, int item) {
		shadowOf(longPress(activity)).clickOnItem(item);
		assertEquals("Copied to the clipboard.", ShadowToast.getTextOfLatestToast());
		return ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	@Test
	public void contextMenuCopiesTheRowsAndSearchesByTitle() throws Exception {
		TextListActivity activity = Screens.open(Constants.TYPE_INTENT_CATEGORY);
		Map<String, String> row = Screens.rows(activity).get(1);
		String title = row.get(Constants.KEY_ITEM_TITLE), summary = row.get(Constants.KEY_ITEM_SUMMARY);

		ListAdapter items = longPress(activity).getListView().getAdapter();
		String[] expected = { "Copy key", "Copy value", "Copy this item", "Copy all items", "Search by title" };
		assertEquals(expected.length, items.getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], ((MenuItem)items.getItem(i)).getTitle().toString());
			// Item ids run 1 to 5 in display order, so the dialog's index i maps to id i + 1.
			assertEquals(i + 1, ((MenuItem)items.getItem(i)).getItemId());
		}

		assertEquals(title, copy(activity, 0));
		assertEquals(summary, copy(activity, 1));
		// One copied row is an asterisk directly followed by the title, a newline, the summary and
		// a closing newline.
		assertEquals("*" + title + "\n" + summary + "\n", copy(activity, 2));
		String all = copy(activity, 3);
		Map<String, String> first = Screens.rows(activity).get(0);
		assertTrue(all.startsWith("* " + first.get(Constants.KEY_ITEM_TITLE) + "\n" + first.get(Constants.KEY_ITEM_SUMMARY) + "\n\n* "));
		// Rows in the all-items text are separated by a blank line, so splitting on it yields one
		// piece per row; the count only holds while no summary itself contains a blank line.
		assertEquals(Screens.rows(activity).size(), all.split("\n\n").length);

		shadowOf(longPress(activity)).clickOnItem(4);
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		// The query is the title in double quotes, so a title T becomes the query "T".
		assertEquals("\"" + title + "\"", search.getStringExtra(SearchManager.QUERY));

		// With checkActivities(true), Robolectric refuses intents that no registered activity
		// resolves, which drives the no-search-app branch below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(longPress(activity)).clickOnItem(4);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No app can search the web.", ShadowToast.getTextOfLatestToast());
	}
}
