/*
 * Shared constants: Intent extra keys, keys for the per-row maps shown by BaseListActivity,
 * numeric type codes for the main list, and permission protection-level masks and names. The type
 * codes run from 0 to 26 and serve as indexes into MAIN_ITEM_TITLES and MAIN_ITEM_SUMMARIES, which
 * each hold 27 entries in the same order. The masks split a protection level into a base in the
 * low four bits (mask 15) and flag bits 4 to 7 (mask 240). A level of 18 gives base 18 & 15 = 2,
 * with flag 16 set.
 */
package jp.bellezo.AndroidViewer;

/**
 * KEY_ACTIVITY_* names are Intent extra keys read in BaseListActivity.onCreate. KEY_ITEM_* names
 * are the map keys each row uses: title and summary for display and copying, and color and
 * drawable as decimal int strings.
 */
public class Constants {
	/**
	 * Activityに渡す値のためのキー名(String)
	 */
	public static final String KEY_ACTIVITY_TITLE = "key_activity_title",
			KEY_ACTIVITY_SUMMARY = "key_activity_summary",
			KEY_ACTIVITY_RESOURCE_ID = "key_activity_resource_id",
			KEY_ACTIVITY_FOREGROUND = "key_activity_foreground",
			KEY_ACTIVITY_TYPE = "key_activity_type";
	
	/**
	 * Activityに渡す値のためのキー名(Map)
	 */
	public static final String KEY_ITEM_TITLE = "key_item_title",
			KEY_ITEM_SUMMARY = "key_item_summary",
			KEY_ITEM_RESOURCE_ID = "key_item_resource_id",
			KEY_ITEM_COLOR = "key_item_color",
			KEY_ITEM_DRAWABLE = "key_item_drawable",
			KEY_ITEM_FOREGROUND = "key_item_foreground";
	
	/**
	 * 表示する項目の種類に関する値
	 */
	public static final int TYPE_ARRAY_RESOURCE = 0,
			TYPE_COLOR_RESOURCE = 1,
			TYPE_DIMENSION_RESOURCE = 2,
			TYPE_DRAWABLE_RESOURCE = 3,
			TYPE_INTEGER_RESOURCE = 4,
			TYPE_STRING_RESOURCE = 5,
			TYPE_ANIMATION_RESOURCE = 6,
			TYPE_LAYOUT_RESOURCE = 7,
			TYPE_ID_RESOURCE = 8,
			TYPE_ATTRIBUTE_RESOURCE = 9,
			TYPE_STYLE_RESOURCE = 10,
			TYPE_MANIFEST_PERMISSION = 11,
			TYPE_MANIFEST_PERMISSION_GROUP = 12,
			TYPE_GENERAL_SETTINGS = 13,
			TYPE_SYSTEM_SETTINGS = 14,
			TYPE_SECURE_SETTINGS = 15,
			TYPE_INTENT_ACTION = 16,
			TYPE_INTENT_CATEGORY = 17,
			TYPE_INTENT_EXTRA = 18,
			TYPE_BUILD_INFORMATION = 19,
			TYPE_BUILD_VERSION = 20,
			TYPE_BUILD_VERSION_CODE = 21,
			TYPE_CONFIGURATION_TYPE = 22,
			TYPE_SENSOR_TYPE = 23,
			TYPE_SYSTEM_PROPERTIES = 24,
			TYPE_SYSTEM_ENVIRONMENT = 25,
			TYPE_DALVIK_OPCODES = 26;
	
	/**
	 * メイン一覧で表示する項目
	 */
	public static final String[] MAIN_ITEM_TITLES = new String[] {
		"Array Resource",
		"Color Resource",
		"Dimension Resource",
		"Drawable Resource",
		"Integer Resource",
		"String Resource",
		"Animation Resource",
		"Layout Resource",
		"ID Resource",
		"Attribute Resource",
		"Style Resource",
		"Manifest Permission",
		"Manifest Permission Group",
		"General Settings",
		"System Settings",
		"Secure Settings",
		"Intent Action",
		"Intent Category",
		"Intent Extra",
		"Build Information",
		"Build Version",
		"Build Version Code",
		"Configuration Type",
		"Sensor Type",
		"System Properties",
		"System Environment",
		"Dalvik Opcodes",
	};
	
	/**
	 * Entry i is the source named under title i. For example, index 1, Color Resource, pairs with
	 * android.R.color; the three Intent types share one summary.
	 */
	public static final String[] MAIN_ITEM_SUMMARIES = new String[] {
		"android.R.array",
		"android.R.color",
		"android.R.dimen",
		"android.R.drawable",
		"android.R.integer",
		"android.R.string",
		"android.R.anim",
		"android.R.layout",
		"android.R.id",
		"android.R.attr",
		"android.R.style",
		"android.Manifest.permission",
		"android.Manifest.permission_group",
		"android.provider.Settings",
		"android.provider.Settings.System",
		"android.provider.Settings.Secure",
		"android.content.Intent",
		"android.content.Intent",
		"android.content.Intent",
		"android.os.Build",
		"android.os.Build.VERSION",
		"android.os.Build.VERSION_CODES",
		"android.content.res.Configuration",
		"android.hardware.Sensor",
		"java.util.Properties",
		"java.lang.System",
		"dalvik.bytecode.Opcodes",
	};
	
	/**
	 * Same length as MAIN_ITEM_TITLES, 27; every slot starts null, and nothing in this class fills
	 * it.
	 */
	public static final String[] MAIN_ITEM_FOREGROUNDS = new String[Constants.MAIN_ITEM_TITLES.length];
	
	/**
	 * PermissionInfoの保護レベルに関する値
	 */
	public static final int PROTECTION_FLAG_SYSTEM = 16,
			PROTECTION_FLAG_DEVELOPMENT = 32,
			PROTECTION_MASK_BASE = 15,
			PROTECTION_MASK_FLAGS = 240;
	
	/**
	 * PermissionInfoの保護レベルに関する値
	 */
	public static final String PERMISSION_PROTECTION_FLAG_SYSTEM = "system",
			PERMISSION_PROTECTION_FLAG_DEVELOPMENT = "development",
			PERMISSION_PROTECTION_SIGNATURE = "signature",
			PERMISSION_PROTECTION_DANGEROUS = "dangerous",
			PERMISSION_PROTECTION_NORMAL = "normal",
			PERMISSION_PROTECTION_SIGNATURE_OR_SYSTEM = "signatureOrSystem";
}
