/*
 * Follows a layout row into XmlViewActivity and checks the title, the XML text it shows, and
 * copying that text from the options menu. A second test starts the activity directly with an
 * id-resource type and checks the error text shown when no XML can be loaded.
 */
package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XmlViewActivityTest {
	@Test
	public void layoutRowOpensItsXmlWhichTheMenuCopies() throws Exception {
		TextListActivity layouts = Screens.open(Constants.TYPE_LAYOUT_RESOURCE);
		Intent intent = Screens.tap(layouts, Screens.position(layouts, "simple_list_item_1"));
		assertEquals(XmlViewActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped row's intent is reused, so the activity receives the type and resource id the
		// list put in it.
		XmlViewActivity activity = Robolectric.buildActivity(XmlViewActivity.class, intent).setup().get();
		assertEquals("Layout Resource / simple_list_item_1", activity.getTitle().toString());
		String xml = ((TextView)activity.findViewById(R.id.textView1)).getText().toString();
		// Attribute names appear without a namespace prefix, each on its own line after four
		// spaces. Resource references render as @package:type/name and theme attributes as ?name.
		assertTrue(xml, xml.startsWith("<TextView\n    "));
		assertTrue(xml, xml.contains("\n    layout_width=\"match_parent\"\n"));
		assertTrue(xml, xml.contains("id=\"@android:id/text1\""));
		assertTrue(xml, xml.contains("=\"?textAppearanceListItemSmall\""));
		assertTrue(xml, xml.endsWith("</TextView>\n"));

		// A RoboMenu is filled by calling onCreateOptionsMenu directly, and its first item is used
		// as the copy action.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(0));
		ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(xml, cm.getText().toString());
		// Copying from this menu shows no toast, while the list's context menu copies do.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void otherTypesShowTheLoadingError() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XmlViewActivity.class);
		intent.putExtra(Constants.KEY_ACTIVITY_TYPE, Constants.TYPE_ID_RESOURCE);
		// The resource id travels as a decimal string, the same form list rows store.
		intent.putExtra(Constants.KEY_ACTIVITY_RESOURCE_ID, String.valueOf(android.R.id.text1));
		XmlViewActivity activity = Robolectric.buildActivity(XmlViewActivity.class, intent).setup().get();
		assertEquals("Could not load the resource XML.",
				((TextView)activity.findViewById(R.id.textView1)).getText().toString());
	}
}
