/*
 * Opens the TextListActivity category screens through the launcher and checks the rows each one
 * shows. These include resource values, colors and icons, hex ids, permissions, settings and their
 * actions, constant fields, build fields, and sorted properties and environment. Each test goes
 * through Screens.open, so rows exist before they are read, and finds rows by title. Some tests
 * first seed Robolectric's package manager or settings provider; that seeding has to happen before
 * open builds the list.
 */
package jp.bellezo.AndroidViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextListActivityTest {
	/**
	 * Builds a fresh row view for the titled row and returns its image view, which is checked both
	 * as a color swatch and as an icon.
	 */
	private static ImageView icon(TextListActivity activity, String title) {
		ListView lv = activity.findViewById(R.id.listView1);
		View row = lv.getAdapter().getView(Screens.position(activity, title), null, lv);
		return row.findViewById(R.id.imageView1);
	}

	@Test
	public void colorListShowsEachColorAsArgbHexWithASwatch() throws Exception {
		TextListActivity activity = Screens.open(Constants.TYPE_COLOR_RESOURCE);
		assertEquals("Viewer / Color Resource", activity.getTitle().toString());
		// Colors are shown as lower-case #aarrggbb with alpha included, so opaque black is
		// #ff000000.
		assertEquals("#ff000000", Screens.summary(activity, "black"));
		ImageView swatch = icon(activity, "black");
		assertEquals(View.VISIBLE, swatch.getVisibility());
		// The swatch color is the view's background, not its image, so it is read from a
		// ColorDrawable background.
		assertEquals(0xff000000, ((ColorDrawable)swatch.getBackground()).getColor());
	}

	@Test
	public void valueListsShowEachValueOrNoResource() throws Exception {
		// An array resource's items are joined with a comma and a space.
		assertEquals("Home, Work, Other, Custom",
				Screens.summary(Screens.open(Constants.TYPE_ARRAY_RESOURCE), "emailAddressTypes"));
		TextListActivity dimensions = Screens.open(Constants.TYPE_DIMENSION_RESOURCE);
		// Dimensions are shown as a float, so 48 becomes 48.0.
		assertEquals("48.0", Screens.summary(dimensions, "app_icon_size"));
		// a fraction, not a dimension
		assertEquals("(no resource)", Screens.summary(dimensions, "dialog_min_width_major"));
		assertEquals("OK", Screens.summary(Screens.open(Constants.TYPE_STRING_RESOURCE), "ok"));
	}

	@Test
	public void drawableRowsShowTheirIcon() throws Exception {
		TextListActivity activity = Screens.open(Constants.TYPE_DRAWABLE_RESOURCE);
		// Drawable summaries show the resource id as 0x followed by eight lower-case hex digits.
		assertEquals(String.format("0x%08x", android.R.drawable.ic_menu_add), Screens.summary(activity, "ic_menu_add"));
		ImageView icon = icon(activity, "ic_menu_add");
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertNotNull(icon.getDrawable());
	}

	@Test
	public void idListsShowHexIdsAndOnlyAnimAndLayoutRowsCarryTheId() throws Exception {
		TextListActivity layouts = Screens.open(Constants.TYPE_LAYOUT_RESOURCE);
		Map<String, String> row = Screens.rows(layouts).get(Screens.position(layouts, "simple_list_item_1"));
		assertEquals(String.format("0x%08x", android.R.layout.simple_list_item_1), row.get(Constants.KEY_ITEM_SUMMARY));
		// The resource-id entry holds the same id in decimal, the form XmlViewActivity is later
		// handed.
		assertEquals(String.valueOf(android.R.layout.simple_list_item_1), row.get(Constants.KEY_ITEM_RESOURCE_ID));

		TextListActivity ids = Screens.open(Constants.TYPE_ID_RESOURCE);
		// ID rows have no resource-id entry at all, so get returns null.
		assertNull(Screens.rows(ids).get(Screens.position(ids, "text1")).get(Constants.KEY_ITEM_RESOURCE_ID));
	}

	@Test
	public void permissionsShowDescriptionAndProtectionLevel() throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PermissionInfo permission = new PermissionInfo();
		permission.name = Manifest.permission.READ_LOGS;
		permission.nonLocalizedDescription = "Reads the logs";
		// Signature level plus the system and development flags yields the summary Level:
		// signature, Flags: system, development checked below.
		permission.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE | PermissionInfo.PROTECTION_FLAG_SYSTEM
				| PermissionInfo.PROTECTION_FLAG_DEVELOPMENT;
		pm.addPermissionInfo(permission);
		PermissionInfo appop = new PermissionInfo();
		appop.name = Manifest.permission.PACKAGE_USAGE_STATS;
		appop.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE | PermissionInfo.PROTECTION_FLAG_APPOP;
		pm.addPermissionInfo(appop);
		PermissionGroupInfo described = new PermissionGroupInfo();
		described.name = Manifest.permission_group.CAMERA;
		described.nonLocalizedDescription = "Takes pictures";
		pm.addPermissionGroupInfo(described);
		PermissionGroupInfo undescribed = new PermissionGroupInfo();
		// SENSORS gets no description, so its row shows the fallback text.
		undescribed.name = Manifest.permission_group.SENSORS;
		pm.addPermissionGroupInfo(undescribed);

		TextListActivity permissions = Screens.open(Constants.TYPE_MANIFEST_PERMISSION);
		assertEquals("Reads the logs\n(Level: signature, Flags: system, development)",
				Screens.summary(permissions, "READ_LOGS"));
		// Flag bits other than system and development are not listed.
		assertEquals("(no description)\n(Level: signature)", Screens.summary(permissions, "PACKAGE_USAGE_STATS"));
		// READ_SMS is not seeded, and with no info for it both the description and the level fall
		// back.
		assertEquals("(no description)\n(unknown)", Screens.summary(permissions, "READ_SMS"));

		TextListActivity groups = Screens.open(Constants.TYPE_MANIFEST_PERMISSION_GROUP);
		assertEquals("Takes pictures", Screens.summary(groups, "CAMERA"));
		assertEquals("(no description)", Screens.summary(groups, "SENSORS"));
	}

	@Test
	public void settingsActionsStartTheirActionOrToast() throws Exception {
		TextListActivity activity = Screens.open(Constants.TYPE_GENERAL_SETTINGS);
		for (String title : Screens.titles(activity)) {
			assertTrue(title, title.startsWith("ACTION_"));
		}
		Intent wifi = Screens.tap(activity, Screens.position(activity, "ACTION_WIFI_SETTINGS"));
		assertEquals(Settings.ACTION_WIFI_SETTINGS, wifi.getAction());
		Intent details = Screens.tap(activity, Screens.position(activity, "ACTION_APPLICATION_DETAILS_SETTINGS"));
		// This action gets this app's package as a package: URI in its data.
		assertEquals("package:jp.bellezo.AndroidViewer", details.getDataString());

		// From here unresolvable intents are not started, so the same tap returns no intent and
		// shows a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertNull(Screens.tap(activity, Screens.position(activity, "ACTION_WIFI_SETTINGS")));
		assertEquals("No app can open this setting.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void systemAndSecureSettingsShowTheirValues() throws Exception {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		// Both values are written before the screens open, because the rows are built when open
		// runs.
		Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		Settings.Secure.putString(cr, Settings.Secure.DEFAULT_INPUT_METHOD, "jp.example/.Keyboard");

		TextListActivity system = Screens.open(Constants.TYPE_SYSTEM_SETTINGS);
		assertEquals("60000", Screens.summary(system, "SCREEN_OFF_TIMEOUT"));
		// A key that was never written shows (not set).
		assertEquals("(not set)", Screens.summary(system, "TEXT_AUTO_CAPS"));
		// _ID is not listed as a setting row.
		assertEquals(-1, Screens.position(system, "_ID"));
		assertEquals("jp.example/.Keyboard",
				Screens.summary(Screens.open(Constants.TYPE_SECURE_SETTINGS), "DEFAULT_INPUT_METHOD"));
	}

	@Test
	public void constantListsHoldOnlyTheirOwnFields() throws Exception {
		String[] prefixes = { "ACTION_", "CATEGORY_", "EXTRA_" };
		for (int i = 0; i < prefixes.length; i++) {
			// TYPE_INTENT_ACTION plus 0, 1 and 2 walks the action, category and extra screens in
			// the order of prefixes.
			TextListActivity activity = Screens.open(Constants.TYPE_INTENT_ACTION + i);
			for (String title : Screens.titles(activity)) {
				assertTrue(title, title.startsWith(prefixes[i]));
			}
		}
		// The summary is the constant's value, so ACTION_VIEW shows the action string itself.
		assertEquals(Intent.ACTION_VIEW, Screens.summary(Screens.open(Constants.TYPE_INTENT_ACTION), "ACTION_VIEW"));
		// Integer constants show their decimal value, so TYPE_ACCELEROMETER reads 1.
		assertEquals("1", Screens.summary(Screens.open(Constants.TYPE_SENSOR_TYPE), "TYPE_ACCELEROMETER"));
	}

	@Test
	public void buildListsAddTimeAfterTagsAndSdkIntAfterSdk() throws Exception {
		TextListActivity build = Screens.open(Constants.TYPE_BUILD_INFORMATION);
		// TIME must sit immediately after TAGS.
		assertEquals(Screens.position(build, "TAGS") + 1, Screens.position(build, "TIME"));
		// Its summary starts with the raw Build.TIME value, followed by a space and a bracketed
		// form.
		assertTrue(Screens.summary(build, "TIME").startsWith(Build.TIME + " ("));
		// Build.UNKNOWN is not listed as a row.
		assertEquals(-1, Screens.position(build, "UNKNOWN"));

		TextListActivity version = Screens.open(Constants.TYPE_BUILD_VERSION);
		// SDK_INT likewise follows SDK directly and shows the running SDK level.
		assertEquals(Screens.position(version, "SDK") + 1, Screens.position(version, "SDK_INT"));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), Screens.summary(version, "SDK_INT"));

		// Version codes show their number, so LOLLIPOP reads 21.
		assertEquals("21", Screens.summary(Screens.open(Constants.TYPE_BUILD_VERSION_CODE), "LOLLIPOP"));
	}

	@Test
	public void propertiesAndEnvironmentAreSortedByKey() throws Exception {
		TextListActivity properties = Screens.open(Constants.TYPE_SYSTEM_PROPERTIES);
		// Property rows take their values from the JVM running the test, keyed by property name.
		assertEquals(System.getProperty("java.version"), Screens.summary(properties, "java.version"));
		TextListActivity environment = Screens.open(Constants.TYPE_SYSTEM_ENVIRONMENT);
		assertFalse(Screens.titles(environment).isEmpty());
		for (TextListActivity activity : new TextListActivity[] { properties, environment }) {
			List<String> sorted = new ArrayList<String>(Screens.titles(activity));
			Collections.sort(sorted);
			// Order is String's natural order, which puts upper-case keys before lower-case ones.
			assertEquals(sorted, Screens.titles(activity));
		}
	}
}
