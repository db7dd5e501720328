/*
 * Shows the source of a compiled animation or layout XML resource as indented, readable text.
 * onCreate reads the title, resource type and resource id from the launching intent and opens a
 * parser for that resource. It passes the parser to xmlToString, which walks every token and
 * rebuilds tags, attributes, text, CDATA and comments, indenting one level per open element.
 * Attribute values are made readable in three ways: resource ids become @names, theme references
 * become ?names taken from android.R.attr, and known numeric constants are translated through
 * VALUE_MAP. The text goes into a TextView, and an options menu item copies it through MioUtils.
 */
package jp.bellezo.AndroidViewer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class XmlViewActivity extends Activity {

	/**
	 * appendIndent appends this once per nesting level, so depth 2 gives eight spaces.
	 */
	private static final String XML_INDENT_TEXT = "    ";

	private static final int MENU_ITEM_COPY_TEXT = 0;

	private static final int INVALID_RESOURCE_ID = 0;

	/**
	 * Each row is an attribute name followed by raw/readable pairs, so its length must be odd,
	 * because the static block reads data[i + 1].
	 */
	private static final String[][] VALUE_MAP_STRING = { { "layout_height", "-1", "match_parent", "-2",
			"wrap_content" }, { "layout_width", "-1", "match_parent", "-2", "wrap_content" },
			{ "orientation", "0", "horizontal", "1", "vertical" },

			{ "textStyle", "0x0", "normal", "0x1", "bold", "0x2", "italic", "0x3", "bold|italic" },
			{ "ellipsize", "0", "none", "1", "start", "2", "middle", "3", "end", "4", "marquee" },

			{ "visibility", "0", "VISIBLE", "4", "INVISIBLE", "8", "GONE" },

	};

	/**
	 * Filled once at class load, mapping an attribute name to a map from raw value to display
	 * value, e.g. layout_width maps "-1" to "match_parent".
	 */
	private static final Map<String, Map<String, String>> VALUE_MAP = new HashMap<String, Map<String, String>>();

	static {

		for (String[] data : VALUE_MAP_STRING) {
			Map<String, String> vmap = new HashMap<String, String>();
			String key = data[0];
			for (int i = 1; i < data.length; i += 2) {
				vmap.put(data[i], data[i + 1]);
			}
			VALUE_MAP.put(key, vmap);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		if (intent == null) {
			finish();
		} else {

			setTitle(intent.getStringExtra("key_activity_title"));
			setContentView(R.layout.xml);

			int type = intent.getIntExtra("key_activity_type", 0);
			int resid = Integer.parseInt(intent.getStringExtra("key_activity_resource_id"));

			TextView tv = (TextView) findViewById(R.id.textView1);
			Resources res = getResources();

			try {
				XmlResourceParser parser = null;

				// Only animation and layout types get a parser. Any other type leaves it null, and
				// the resulting exception from parser.close() lands in the catch below, which
				// shows the loading error.
				switch (type) {
				case Constants.TYPE_ANIMATION_RESOURCE:
					parser = res.getAnimation(resid);
					break;
				case Constants.TYPE_LAYOUT_RESOURCE:
					parser = res.getLayout(resid);
					break;

				default:
					break;
				}
				String xml = xmlToString(parser);
				parser.close();

				tv.setText(xml);

			} catch (Exception e) {
				tv.setText(R.string.error_loading_resource_xml);
			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id is the one tested in onOptionsItemSelected.
		menu.add(Menu.NONE, MENU_ITEM_COPY_TEXT, Menu.NONE, android.R.string.copy).setIcon(
				android.R.drawable.ic_menu_add);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_ITEM_COPY_TEXT:
			TextView tv = (TextView) findViewById(R.id.textView1);
			CharSequence text = tv.getText();
			MioUtils.copyText(this, text, 0);
			break;

		default:
			break;
		}

		// Returns true for every item, including ones not handled above.
		return true;
	}

	@SuppressWarnings("deprecation")
	private String xmlToString(XmlResourceParser parser) {

		Resources res = getResources();

		final StringBuilder sb = new StringBuilder();

		// Maps each android.R.attr constant's int value to its field name, rebuilt by reflection
		// on every call.
		SparseArray<String> attrMap = new SparseArray<String>(128);

		for (Field field : android.R.attr.class.getFields()) {
			try {
				int key = field.getInt(null);
				String value = field.getName();
				attrMap.put(key, value);

			} catch (Exception e) {
				// skip fields that cannot be read as int
			}
		}

		try {
			int depth = 0;

			// nextToken rather than next, so comment and CDATA events are reported and reproduced
			// below.
			for (int eventType = parser.nextToken(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.nextToken()) {

				switch (eventType) {
				case XmlPullParser.START_TAG:

					appendIndent(sb, depth);

					sb.append("<");
					sb.append(parser.getName());

					int ac = parser.getAttributeCount();

					for (int i = 0; i < ac; i++) {

						String an = parser.getAttributeName(i);
						sb.append("\n");
						appendIndent(sb, depth + 1);
						sb.append(an);
						sb.append("=\"");

						String value = parser.getAttributeValue(i);
						// A nonzero result means the attribute refers to a resource. It is printed
						// as "@" plus its full package:type/entry name, or as the raw string if
						// that name cannot be resolved.
						int resid = parser.getAttributeResourceValue(i, INVALID_RESOURCE_ID);
						if (resid != INVALID_RESOURCE_ID) {
							try {
								sb.append("@" + res.getResourceName(resid));
							} catch (Exception e) {
								sb.append(value);	// fall back to raw value
							}
						} else if (value.startsWith("?") && value.length() > 1) {
							try {
								final int attrid = Integer.parseInt(value.substring(1));
								final String attrName = attrMap.get(attrid);
								if (attrName != null) {
									sb.append("?");
									sb.append(attrName);
								} else {
									sb.append(value);	// fall back to raw value
								}
							} catch (Exception e) {
								sb.append(value);	// fall back to raw value
							} 
						} else {
							// Known attributes are translated through VALUE_MAP, e.g. orientation
							// "1" becomes "vertical". Unknown attributes or values are copied
							// unchanged.
							Map<String, String> vm;
							if ((vm = VALUE_MAP.get(an)) != null) {
								String vs;
								if ((vs = vm.get(value)) != null) {
									sb.append(vs);
								} else {
									sb.append(value);	// fall back to raw value
								}
							} else {
								sb.append(value);	// fall back to raw value
							}
						}

						sb.append("\"");
					}

					// The empty element is closed with "/>" and its END_TAG is consumed here, so
					// depth stays the same and the END_TAG case never sees it.
					if (parser.isEmptyElementTag()) {
						sb.append("/>\n");
						// skip the matching end tag of the empty element
						parser.nextToken();
					} else {
						sb.append(">\n");
						depth++;
					}
					break;
				case XmlPullParser.END_TAG:

					// Decrementing before indenting lines the closing tag up with its opening tag.
					depth--;

					appendIndent(sb, depth);
					sb.append("</");
					sb.append(parser.getName());
					sb.append(">\n");

					break;

				case XmlPullParser.TEXT:
					appendIndent(sb, depth);
					sb.append(parser.getText());
					sb.append("\n");
					break;

				case XmlPullParser.CDSECT:

					appendIndent(sb, depth);
					sb.append("<![CDATA[ ");
					sb.append(parser.getText());
					sb.append(" ]]>\n");
					break;

				case XmlPullParser.COMMENT:

					appendIndent(sb, depth);
					sb.append("<!-- ");
					sb.append(parser.getText());
					sb.append(" -->\n");
					break;

				}
			}

		} catch (Exception e) {
			// Any parser failure discards the partial output and returns only the parsing error
			// message.
			return getString(R.string.error_parsing_resource_xml);
		}
		return sb.toString();
	}

	/**
	 * Zero or negative depth appends nothing.
	 */
	private void appendIndent(StringBuilder sb, int depth) {
		for (int i = 0; i < depth; i++) {
			sb.append(XML_INDENT_TEXT);
		}
	}
}
