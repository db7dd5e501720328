/*
 * Checks the launcher end to end. Its list holds one row per category, and a tap sends
 * TextListActivity the category's title, type and foreground. That screen then lists the integer
 * resources.
 */
package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	@Test
	public void listsEachCategoryAndOpensItsList() throws Exception {
		Activity launcher = Screens.launch();
		ListView lv = launcher.findViewById(R.id.listView1);
		// One row per entry of Constants.MAIN_ITEM_TITLES; adding a category changes this count
		// and which row is last.
		assertEquals(27, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(26, null, lv);
		assertEquals("Dalvik Opcodes", ((TextView)row.findViewById(R.id.textView1)).getText().toString());
		assertEquals("dalvik.bytecode.Opcodes", ((TextView)row.findViewById(R.id.textView2)).getText().toString());

		Intent intent = Screens.tap(launcher, Constants.TYPE_INTEGER_RESOURCE);
		assertEquals(TextListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Integer Resource", intent.getStringExtra(Constants.KEY_ACTIVITY_TITLE));
		assertEquals(Constants.TYPE_INTEGER_RESOURCE, intent.getIntExtra(Constants.KEY_ACTIVITY_TYPE, -1));
		String foreground = intent.getStringExtra(Constants.KEY_ACTIVITY_FOREGROUND);
		assertEquals(Constants.MAIN_ITEM_FOREGROUNDS[Constants.TYPE_INTEGER_RESOURCE], foreground);
		// parseColor throws IllegalArgumentException on a malformed color, so this call alone
		// checks the string MainActivity copied from resources.
		Color.parseColor(foreground);

		TextListActivity list = Screens.open(Constants.TYPE_INTEGER_RESOURCE);
		// The title ends with the category name after a slash separator.
		assertTrue(list.getTitle().toString().endsWith(" / Integer Resource"));
		assertEquals("200", Screens.summary(list, "config_shortAnimTime"));
	}
}
