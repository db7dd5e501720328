/*
 * Builds the rows of a list screen that shows Android platform constants and runtime values, each
 * row being a map of strings with a title, a summary and, for some types, a color, drawable or
 * resource id. createListData picks one builder by type code, and that builder appends one map per
 * entry to the list it is handed. Most builders read name/value pairs from a platform class
 * through FieldLoader.load; the system property and environment builders read the runtime instead
 * and sort their rows by key with the shared EntryComparator. onItemClick reads the same map keys
 * back: animation and layout rows open XmlViewActivity with their stored resource id, and general
 * settings rows launch their action string as an intent.
 */
package jp.bellezo.AndroidViewer;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.text.format.DateUtils;
import android.widget.Toast;

import dalvik.bytecode.Opcodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

public class TextListActivity extends BaseListActivity {

	/**
	 * The comparator holds no state, so this one static instance serves both sorting builders.
	 */
	private final static EntryComparator DEFAULT_ENTRY_COMPARATOR = new EntryComparator();

	
	/**
	 * Each builder fills the fresh list in place, and its own return value is ignored here. A type
	 * code with no case falls to default and yields an empty list.
	 */
	@Override
	protected List<Map<String, String>> createListData(int type) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();

		switch(type) {
		case Constants.TYPE_ARRAY_RESOURCE:
			createArrayResourceData(data);
			break;
			
		case Constants.TYPE_COLOR_RESOURCE:
			createColorResourceData(data);
			break;
			
		case Constants.TYPE_DIMENSION_RESOURCE:
			createDimensionResourceData(data);
			break;
			
		case Constants.TYPE_DRAWABLE_RESOURCE:
			createDrawableResourceData(data);
			break;
			
		case Constants.TYPE_INTEGER_RESOURCE:
			createIntegerResourceData(data);
			break;
			
		case Constants.TYPE_STRING_RESOURCE:
			createStringResourceData(data);
			break;
			
		case Constants.TYPE_ANIMATION_RESOURCE:
			// Passing true stores key_item_resource_id in every row, which onItemClick forwards to
			// XmlViewActivity for animations and layouts. The id, attr and style lists pass false,
			// so their rows carry no such key.
			createSimpleResourceData(data, android.R.anim.class, true);
			break;
			
		case Constants.TYPE_LAYOUT_RESOURCE:
			createSimpleResourceData(data, android.R.layout.class, true);
			break;
			
		case Constants.TYPE_ID_RESOURCE:
			createSimpleResourceData(data, android.R.id.class, false);
			break;
			
		case Constants.TYPE_ATTRIBUTE_RESOURCE:
			createSimpleResourceData(data, android.R.attr.class, false);
			break;
			
		case Constants.TYPE_STYLE_RESOURCE:
			createSimpleResourceData(data, android.R.style.class, false);
			break;
			
		case Constants.TYPE_MANIFEST_PERMISSION:
			createManifestPermissionData(data);
			break;
			
		case Constants.TYPE_MANIFEST_PERMISSION_GROUP:
			createManifestPermissionGroupData(data);
			break;
			
		case Constants.TYPE_GENERAL_SETTINGS:
			createGeneralSettingsData(data);
			break;
			
		case Constants.TYPE_SYSTEM_SETTINGS:
			createSystemSettingsData(data);
			break;
			
		case Constants.TYPE_SECURE_SETTINGS:
			createSecureSettingsData(data);
			break;
			
		case Constants.TYPE_INTENT_ACTION:
			createIntentActionData(data);
			break;
			
		case Constants.TYPE_INTENT_CATEGORY:
			createIntentCategoryData(data);
			break;
			
		case Constants.TYPE_INTENT_EXTRA:
			createIntentExtraData(data);
			break;
			
		case Constants.TYPE_BUILD_INFORMATION:
			createBuildInformationData(data);
			break;
			
		case Constants.TYPE_BUILD_VERSION:
			createBuildVersionData(data);
			break;
			
		case Constants.TYPE_BUILD_VERSION_CODE:
			createBuildVersionCodeData(data);
			break;
			
		case Constants.TYPE_CONFIGURATION_TYPE:
			createSimpleResourceData(data, Configuration.class, false);
			break;
			
		case Constants.TYPE_SENSOR_TYPE:
			createSensorTypeData(data);
			break;
			
		case Constants.TYPE_SYSTEM_PROPERTIES:
			createSystemPropertiesData(data);
			break;
			
		case Constants.TYPE_SYSTEM_ENVIRONMENT:
			createSystemEnvironmentData(data);
			break;
			
		case Constants.TYPE_DALVIK_OPCODES:
			createSimpleResourceData(data, Opcodes.class, false);
			break;
		default:
			break;
		}
		return data;
	}


	/**
	 * Only animation, layout and general settings rows react to a click; every other list type
	 * ignores it.
	 */
	@Override
	protected void onItemClick(int listDataType, Map<String, String> data, String title) {
		switch(listDataType) {
		case Constants.TYPE_ANIMATION_RESOURCE:
		case Constants.TYPE_LAYOUT_RESOURCE:
			Intent intent = new Intent(this, XmlViewActivity.class);
			intent.putExtra("key_activity_type", listDataType);
			// Row maps hold only strings, so the resource id travels as its decimal text, and the
			// new title chains the list title and the item title, such as "Layout /
			// simple_list_item_1".
			intent.putExtra("key_activity_resource_id", data.get("key_item_resource_id"));
			intent.putExtra("key_activity_title", title + " / " + data.get("key_item_title"));
			startActivity(intent);
			break;
			
		case Constants.TYPE_GENERAL_SETTINGS:
			// For general settings rows the summary holds the intent action string stored by
			// createGeneralSettingsData.
			String action = data.get("key_item_summary");
			Intent settingsIntent = new Intent();
			settingsIntent.setAction(action);
			// The application details screen needs a package URI to say which app to show, so it
			// is pointed at this app's own package.
			if(action.equals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
				settingsIntent.setData(Uri.parse("package:" + getPackageName()));
			}
			try {
				startActivity(settingsIntent);
			}catch(Exception e) {
				Toast.makeText(this, getString(R.string.error_open_setting), Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
	}


	/**
	 * Resolves every android.R.array id to its string items and joins them with ", ", so an array
	 * of "a", "b", "c" becomes the summary "a, b, c".
	 */
	private List<Map<String, String>> createArrayResourceData(List<Map<String, String>> data) {
		Resources res = getResources();
		String noResourceMessage = getString(R.string.resource_no_resource);

		Map<String, Integer> fields = FieldLoader.load(android.R.array.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		String r[];
		StringBuilder sb = new StringBuilder();
		while(iterator.hasNext()) {
			// The builder is shared across entries, so it is cleared here; without this each
			// summary would also contain every earlier array.
			sb.setLength(0);
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();

			map.put("key_item_title", t);
			try {
				r = res.getStringArray(entry.getValue());
				for(int i = 0; i < r.length; i++) {
					sb.append(r[i]);
					// The separator goes only between items, so the last one has no trailing comma
					// and an empty array gives an empty summary.
					if(i != r.length - 1) {
						sb.append(", ");
					}
				}
				s = sb.toString();
				map.put("key_item_summary", s);
			}catch(Resources.NotFoundException e) {
				map.put("key_item_summary", noResourceMessage);
			}

			data.add(map);
		}

		return data;
	}


	/**
	 * Resolves each android.R.color id to its ARGB int and stores it twice: as hex text for the
	 * summary and as decimal text under key_item_color for drawing a swatch.
	 */
	private List<Map<String, String>> createColorResourceData(List<Map<String, String>> data) {
		Resources res = getResources();
		String noResourceMessage = getString(R.string.resource_no_resource);

		Map<String, Integer> fields = FieldLoader.load(android.R.color.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			map.put("key_item_title", t);
			try {
				int color = res.getColor(entry.getValue());
				// %08x prints all 32 bits as unsigned hex, so opaque black 0xFF000000 (the int
				// -16777216) shows as "#ff000000" while the color key keeps "-16777216".
				s = String.format("#%08x", color);
				map.put("key_item_summary", s);
				map.put("key_item_color", String.valueOf(color));
			}catch(Exception e) {
				map.put("key_item_summary", noResourceMessage);
				map.put("key_item_color", String.valueOf(0));
			}

			data.add(map);
		}
		
		return data;
	}


	/**
	 * getDimension returns the value already converted to pixels for this display, as a float, so
	 * the summary is text such as "48.0".
	 */
	private List<Map<String, String>> createDimensionResourceData(List<Map<String, String>> data) {
		Resources res = getResources();
		String noResourceMessage = getString(R.string.resource_no_resource);

		Map<String, Integer> fields = FieldLoader.load(android.R.dimen.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();

			map.put("key_item_title", t);
			try {
				s = String.valueOf(res.getDimension(entry.getValue()));
				map.put("key_item_summary", s);
			}catch(Resources.NotFoundException e) {
				map.put("key_item_summary", noResourceMessage);
			}

			data.add(map);
		}

		return data;
	}


	/**
	 * Drawable ids are not resolved here: the summary is the id in hex, and the decimal id under
	 * key_item_drawable leaves loading the image to whatever renders the row.
	 */
	private List<Map<String, String>> createDrawableResourceData(List<Map<String, String>> data) {
		Map<String, Integer> fields = FieldLoader.load(android.R.drawable.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		int d;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			d = entry.getValue();

			map.put("key_item_title", t);
			s =String.format("0x%08x",d);
			map.put("key_item_summary", s);
			map.put("key_item_drawable", String.valueOf(d));
			
			data.add(map);
		}
		return data;
	}


	/**
	 * Resolves each android.R.integer id; any exception gives the no-resource placeholder.
	 */
	private List<Map<String, String>> createIntegerResourceData(List<Map<String, String>> data) {
		Resources res = getResources();
		String noResourceMessage = getString(R.string.resource_no_resource);

		Map<String, Integer> fields = FieldLoader.load(android.R.integer.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();

			map.put("key_item_title", t);
			try {
				s = String.valueOf(res.getInteger(entry.getValue()));
				map.put("key_item_summary", s);
			} catch (Exception e) {
				map.put("key_item_summary", noResourceMessage);
			}

			data.add(map);
		}

		return data;
	}


	/**
	 * Resolves each android.R.string id to its text in the current locale; any exception gives the
	 * placeholder.
	 */
	private List<Map<String, String>> createStringResourceData(List<Map<String, String>> data) {
		Resources res = getResources();
		String noResourceMessage = getString(R.string.resource_no_resource);

		Map<String, Integer> fields = FieldLoader.load(android.R.string.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();

			map.put("key_item_title", t);
			try {
				s = res.getString(entry.getValue());
				map.put("key_item_summary", s);
			} catch(Exception e) {
				map.put("key_item_summary", noResourceMessage);
			}

			data.add(map);
		}

		return data;
	}

	
	/**
	 * Builds summaries of the form "<description>\n(Level: <base>, Flags: system, development)"
	 * from the PackageManager's record of each Manifest.permission constant.
	 */
	private List<Map<String, String>> createManifestPermissionData(List<Map<String, String>> data) {
		PackageManager pm = this.getPackageManager();
		String protectionUnknown = getString(R.string.permission_protection_unknown);
		String noDescriptionMessage = getString(R.string.permission_no_description);

		Map<String, String> fields = FieldLoader.load(Manifest.permission.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Entry<String, String> entry;
		Map<String, String> map;
		String t, value;
		StringBuilder summary = new StringBuilder();
		while(iterator.hasNext()) {
			// The builder is reused for every permission, so it is emptied before each one.
			summary.setLength(0);
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			try {
				PermissionInfo pi = pm.getPermissionInfo(entry.getValue(), 0);
				CharSequence cs = pi.loadDescription(pm);
				if(cs != null) {
					value =cs.toString();
					summary.append(value);
				}else {
					summary.append(noDescriptionMessage);
				}
				summary.append("\n(Level: ");
				// The mask keeps only the base level and drops flag bits, so a protectionLevel of
				// 0x12 (signature 2 plus the system flag 0x10) still matches the signature case.
				int flags = pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
				switch(flags) {
				case PermissionInfo.PROTECTION_DANGEROUS:
					summary.append("dangerous");
					break;
				case PermissionInfo.PROTECTION_NORMAL:
					summary.append("normal");
					break;
				case PermissionInfo.PROTECTION_SIGNATURE:
					summary.append("signature");
					break;
				case PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM:
					summary.append("signatureOrSystem");
					break;
				default:
					summary.append(protectionUnknown);
					break;
				}
				// only the low flag bits (system / development) are inspected
				int flagSystem = pi.protectionLevel & (PermissionInfo.PROTECTION_FLAG_SYSTEM | PermissionInfo.PROTECTION_FLAG_DEVELOPMENT);
				int system = flagSystem & PermissionInfo.PROTECTION_FLAG_SYSTEM;
				int development = flagSystem & PermissionInfo.PROTECTION_FLAG_DEVELOPMENT;
				// The "Flags:" label appears only when at least one of the two flags is set, so
				// most normal permissions end with just "(Level: normal)".
				if(flagSystem != 0) summary.append(", Flags:");
				if(system != 0) {
					summary.append(" ");
					summary.append("system");
				}
				// The comma is written only when both flags are present, giving " system,
				// development"; a single flag gets no separator.
				if(system != 0 && development != 0) summary.append(",");
				if(development != 0) {
					summary.append(" ");
					summary.append("development");
				}
				summary.append(")");
			}catch(Exception e) {
				summary.append(noDescriptionMessage);
				summary.append("\n(");
				summary.append(protectionUnknown);
				summary.append(")");
			}
			map.put("key_item_title", t);
			map.put("key_item_summary", summary.toString());
			data.add(map);
		}
		return data;
	}
	
	
	/**
	 * Looks up each Manifest.permission_group constant; a missing group and a group with no
	 * description both fall back to the same placeholder text.
	 */
	private List<Map<String, String>> createManifestPermissionGroupData(List<Map<String, String>> data) {
		PackageManager pm = this.getPackageManager();
		String noDescriptionMessage = getString(R.string.permission_no_description);
		Map<String, String> fields = FieldLoader.load(Manifest.permission_group.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Entry<String, String> entry;
		Map<String, String> map;
		String t;
		String value;
		
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();

			try {
				PermissionGroupInfo pgi =pm.getPermissionGroupInfo(entry.getValue(), 0);
				CharSequence cs = pgi.loadDescription(pm);
				value = cs != null ? cs.toString() : null;
				if(value == null) {
					value =noDescriptionMessage;
				}
			}catch(NameNotFoundException e) {
				value = noDescriptionMessage;
			}

			map.put("key_item_title", t);
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}

	
	/**
	 * Reads the current value of every Settings.System key constant through the ContentResolver.
	 */
	private List<Map<String, String>> createSystemSettingsData(List<Map<String, String>> data) {
		ContentResolver cr = getContentResolver();
		String noSettingMessage = getString(R.string.settings_no_setting);
		Map<String, String> fields = FieldLoader.load(Settings.System.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			entry = iterator.next();
			t = entry.getKey();
			// These names are the settings table's column constants rather than setting keys, so
			// they are left out of the list.
			if(t.equals("NAME") || t.equals("VALUE") || t.equals("_ID") || t.equals("_COUNT")) {
				continue;
			}

			map = new HashMap<String, String>();
			// value first holds the setting key and is then overwritten with the setting's value,
			// or with the placeholder if none is found.
			value = entry.getValue();

			String v = Settings.System.getString(cr, value);
			// The string form is tried first; the int, long and float readers are tried in that
			// order only when it returns null, each throwing SettingNotFoundException when the key
			// is absent, and a failing float read ends the chain with the placeholder.
			if(v != null) {
				value = v;
			}else {
				try {
					value = String.valueOf(Settings.System.getInt(cr, value));
				}catch(SettingNotFoundException e) {
					try {
						value = String.valueOf(Settings.System.getLong(cr, value));
					}catch(SettingNotFoundException ee) {
						try {
							value = String.valueOf(Settings.System.getFloat(cr, value));
						}catch(SettingNotFoundException eee) {
							value = noSettingMessage;
						}catch(Exception eee) {
							value = noSettingMessage;
						}
					}
				}
			}

			map.put("key_item_title", entry.getKey());
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}
	
	
	/**
	 * Same lookup chain and column-name filter as createSystemSettingsData, applied to
	 * Settings.Secure keys.
	 */
	private List<Map<String, String>> createSecureSettingsData(List<Map<String, String>> data) {
		ContentResolver cr = getContentResolver();
		String noSettingMessage = getString(R.string.settings_no_setting);
		Map<String, String> fields = FieldLoader.load(Settings.Secure.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			entry = iterator.next();
			t = entry.getKey();
			if(t.equals("NAME") || t.equals("VALUE") || t.equals("_ID") || t.equals("_COUNT")) {
				continue;
			}

			map = new HashMap<String, String>();
			value = entry.getValue();

			String v = Settings.Secure.getString(cr, value);
			if(v != null) {
				value = v;
			}else {
				try {
					value = String.valueOf(Settings.Secure.getInt(cr, value));
				}catch(SettingNotFoundException e) {
					try {
						value = String.valueOf(Settings.Secure.getLong(cr, value));
					}catch(SettingNotFoundException ee) {
						try {
							value = String.valueOf(Settings.Secure.getFloat(cr, value));
						}catch(SettingNotFoundException eee) {
							value = noSettingMessage;
						}catch(Exception eee) {
							value = noSettingMessage;
						}
					}
				}
			}

			map.put("key_item_title", entry.getKey());
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}
	

	/**
	 * Lists the String constants of Build, one row each, with the title being the field name.
	 */
	private List<Map<String, String>> createBuildInformationData(List<Map<String, String>> data) {
		Map<String, String> fields = FieldLoader.load(Build.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			entry = iterator.next();
			t = entry.getKey();
			// UNKNOWN is the placeholder text Build uses for missing values, not a property of the
			// device, so it gets no row.
			if(t.equals("UNKNOWN")) {
				continue;
			}

			map = new HashMap<String, String>();
			value = entry.getValue();

			map.put("key_item_title", t);
			map.put("key_item_summary", value);
			data.add(map);

			// Build.TIME is a long rather than a String field, so it is added by hand directly
			// after the TAGS row; where it lands thus follows wherever TAGS comes in the loaded
			// map's iteration order.
			if(t.equals("TAGS")) {
				Map<String, String> btMap = new HashMap<String, String>();
				t = "TIME";
				// The summary shows the raw milliseconds followed by a readable form with date,
				// year and time on a 24-hour clock.
				value = String.valueOf(Build.TIME) + " (" + DateUtils.formatDateTime(this, Build.TIME, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_24HOUR) + ")";
				btMap.put("key_item_title", t);
				btMap.put("key_item_summary", value);
				data.add(btMap);
			}
		}
		return data;
	}
	
	
	/**
	 * Lists the String fields of Build.VERSION and adds the int SDK_INT row by hand directly after
	 * the SDK row, for the same reason as TIME above.
	 */
	private List<Map<String, String>> createBuildVersionData(List<Map<String, String>> data) {
		Map<String, String> fields = FieldLoader.load(Build.VERSION.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = entry.getValue();

			map.put("key_item_title", t);
			map.put("key_item_summary", value);
			data.add(map);

			if(t.equals("SDK")) {
				Map<String, String> btMap = new HashMap<String, String>();
				t = "SDK_INT";
				value = String.valueOf(Build.VERSION.SDK_INT);
				btMap.put("key_item_title", t);
				btMap.put("key_item_summary", value);
				data.add(btMap);
			}
		}
		return data;
	}
	
	
	/**
	 * Each Build.VERSION_CODES name is shown with its API level as a decimal number.
	 */
	private List<Map<String, String>> createBuildVersionCodeData(List<Map<String, String>> data) {
		Map<String, Integer> fields = FieldLoader.load(Build.VERSION_CODES.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, Integer> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = String.valueOf(entry.getValue());

			map.put("key_item_title", t);
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}
	
	
	/**
	 * Lists the int constants of Sensor by name with their decimal values.
	 */
	private List<Map<String, String>> createSensorTypeData(List<Map<String, String>> data) {
		Map<String, Integer> fields = FieldLoader.load(Sensor.class, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, Integer> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = String.valueOf(entry.getValue());

			map.put("key_item_title", t);
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}
	
	
	/**
	 * System properties are typed as Object pairs, so they are first copied into a String map;
	 * that gives entries the shared String comparator can sort.
	 */
	private List<Map<String, String>> createSystemPropertiesData(List<Map<String, String>> data) {
		Properties prop = System.getProperties();
		Set<Entry<Object, Object>> pset = prop.entrySet();
		Iterator<Entry<Object, Object>> pit = pset.iterator();
		Map<String, String> smap = new HashMap<String, String>();
		Entry<Object, Object> pentry;
		String key, value;
		while(pit.hasNext()) {
			pentry = pit.next();
			// The casts require every property key and value to be a String.
			key = (String)pentry.getKey();
			value = (String)pentry.getValue();
			smap.put(key, value);
		}
		Set<Entry<String, String>> set = smap.entrySet();
		List<Entry<String, String>> list = new ArrayList<Entry<String, String>>();
		list.addAll(set);
		// Sorting by key gives a stable alphabetical order, since neither the Properties table nor
		// the HashMap copy iterates in a defined order.
		Collections.sort(list,DEFAULT_ENTRY_COMPARATOR);
		Iterator<Entry<String, String>> iterator = list.iterator();

		Map<String, String> map;
		Entry<String, String> entry;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			key = entry.getKey();
			value = entry.getValue();
			map.put("key_item_title", key);
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}

	
	/**
	 * Lists the process environment sorted by variable name; the sort is needed because getenv
	 * returns a map with no defined iteration order.
	 */
	private List<Map<String, String>> createSystemEnvironmentData(List<Map<String, String>> data) {
		Map<String, String> env = System.getenv();
		Set<Entry<String, String>> set = env.entrySet();
		List<Entry<String, String>> list = new ArrayList<Entry<String, String>>();
		list.addAll(set);
		Collections.sort(list,DEFAULT_ENTRY_COMPARATOR);
		Iterator<Entry<String, String>> iterator = list.iterator();

		Map<String, String> map;
		String key, value;
		Entry<String, String> entry;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			key = entry.getKey();
			value = entry.getValue();
			map.put("key_item_title", key);
			map.put("key_item_summary", value);
			data.add(map);
		}
		return data;
	}
	
	
	/**
	 * Keeps only the ACTION_ constants of Settings; their values are the intent action strings
	 * that onItemClick launches when a row is tapped.
	 */
	private List<Map<String, String>> createGeneralSettingsData(List<Map<String, String>> data) {
		Map<String, String> fields = FieldLoader.load(Settings.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = entry.getValue();

			if(t.startsWith("ACTION_")) {
				map.put("key_item_title", t);
				map.put("key_item_summary", value);

				data.add(map);
			}
		}
		return data;
	}
	
	
	/**
	 * Reads Intent's String constants and keeps those starting with ACTION_. The category and
	 * extra builders below load the same fields again and differ only in the prefix they keep.
	 */
	private List<Map<String, String>> createIntentActionData(List<Map<String, String>> data) {
		Map<String, String> fields = FieldLoader.load(Intent.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = entry.getValue();

			if(t.startsWith("ACTION_")) {
				map.put("key_item_title", t);
				map.put("key_item_summary", value);
				data.add(map);
			}
		}
		return data;
	}

	
	/**
	 * Keeps the Intent constants whose names start with CATEGORY_.
	 */
	private List<Map<String, String>> createIntentCategoryData(List<Map<String, String>> data) {
		Map<String, String> fields = FieldLoader.load(Intent.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = entry.getValue();

			if(t.startsWith("CATEGORY_")) {
				map.put("key_item_title", t);
				map.put("key_item_summary", value);
				data.add(map);
			}
		}
		return data;
	}
	
	
	/**
	 * Keeps the Intent constants whose names start with EXTRA_.
	 */
	private List<Map<String, String>> createIntentExtraData(List<Map<String, String>> data) {
		Map<String, String> fields = FieldLoader.load(Intent.class, null, String.class);
		Set<Entry<String, String>> set = fields.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		Map<String, String> map;
		Entry<String, String> entry;
		String t, value;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			value = entry.getValue();

			if(t.startsWith("EXTRA_")) {
				map.put("key_item_title", t);
				map.put("key_item_summary", value);
				data.add(map);
			}
		}
		return data;
	}
	
	
	/**
	 * Shared by the animation, layout, id, attr, style, Configuration and Opcodes lists: every int
	 * constant of the class becomes a row showing its value as eight hex digits, for example 16
	 * shows as "0x00000010".
	 */
	private List<Map<String, String>> createSimpleResourceData(List<Map<String, String>> data, Class<?> clazz, boolean resid) {
		Map<String, Integer> fields = FieldLoader.load(clazz, null, Integer.class);
		Set<Entry<String, Integer>> set = fields.entrySet();
		Iterator<Entry<String, Integer>> iterator = set.iterator();
		Entry<String, Integer> entry;
		Map<String, String> map;
		String t, s;
		int d;
		while(iterator.hasNext()) {
			map = new HashMap<String, String>();
			entry = iterator.next();
			t = entry.getKey();
			d = entry.getValue();

			map.put("key_item_title", t);
			s =String.format("0x%08x",d);
			map.put("key_item_summary", s);
			// The decimal id is stored only when resid is true, because only those rows are opened
			// by id in onItemClick.
			if(resid) map.put("key_item_resource_id", String.valueOf(d));

			data.add(map);
		}

		return data;
	}
	
	
	/**
	 * Orders entries by key with String.compareTo, which compares UTF-16 code units, so upper-case
	 * names sort before lower-case ones ("Z" before "a"). The result is clamped to -1, 0 or 1,
	 * which does not change the order.
	 */
	private static final class EntryComparator implements Comparator<Entry<String, String>> {
		@Override
		public int compare(Entry<String, String> obj0, Entry<String, String> obj1) {
			String key0 = obj0.getKey();
			String key1 = obj1.getKey();
			int result;
			result = key0.compareTo(key1);
			if(result > 0) result = 1;
			else if(result < 0) result = -1;
			return result;
		}
	}
}
