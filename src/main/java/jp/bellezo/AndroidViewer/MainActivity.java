/*
 * Shows the launcher's categories as a two-line list and opens the tapped one in TextListActivity.
 * onCreate builds one title/summary map per entry of the Constants arrays. It also writes the
 * shared foreground into MAIN_ITEM_FOREGROUNDS, which onItemClick later reads, so a click relies
 * on onCreate having run first. A row's position doubles as the category type handed to the next
 * screen.
 */
package jp.bellezo.AndroidViewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher: lists the categories of Constants.MAIN_ITEM_TITLES and opens one in TextListActivity.
 */
public class MainActivity extends Activity implements OnItemClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// BaseListActivity parses the foreground it is handed, so each entry is set first.
		String foreground = this.getString(R.string.main_item_foreground);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		// The summary and foreground arrays are indexed by the same i, so each must be at least as
		// long as MAIN_ITEM_TITLES or the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < Constants.MAIN_ITEM_TITLES.length; i++) {
			Constants.MAIN_ITEM_FOREGROUNDS[i] = foreground;
			
			Map<String, String> map = new HashMap<String, String>();
			map.put(Constants.KEY_ITEM_TITLE, Constants.MAIN_ITEM_TITLES[i]);
			map.put(Constants.KEY_ITEM_SUMMARY, Constants.MAIN_ITEM_SUMMARIES[i]);
			data.add(map);
		}
		
		this.setContentView(R.layout.list);
		
		ListView lv = (ListView)findViewById(R.id.listView1);
		lv.setAdapter(new SimpleAdapter(this, data, R.layout.list_item2,
				new String[] { Constants.KEY_ITEM_TITLE, Constants.KEY_ITEM_SUMMARY },
				new int[] { R.id.textView1, R.id.textView2 }));
		lv.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, TextListActivity.class);
		intent.putExtra(Constants.KEY_ACTIVITY_TITLE, Constants.MAIN_ITEM_TITLES[position]);
		intent.putExtra(Constants.KEY_ACTIVITY_FOREGROUND, Constants.MAIN_ITEM_FOREGROUNDS[position]);
		// The position works as the type because rows are added in array order: row 3 carries type
		// 3, which is how the tests tap a category by its TYPE_ constant.
		intent.putExtra(Constants.KEY_ACTIVITY_TYPE, position);
		startActivity(intent);
	}
}
