/*
 * Shows a list of title and summary rows built by a subclass, and lets the user copy rows or run a
 * web search for a title. onCreate reads the title, a default color and a type code from the
 * launching Intent, then starts UpdateListTask. That task calls createListData(type) on a worker
 * thread and, back on the UI thread, binds the rows through ItemArrayAdapter. mItemData stays null
 * until the task finishes, so the click and context-menu handlers that read it are attached only
 * then.
 */
package jp.bellezo.AndroidViewer;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

public abstract class BaseListActivity extends Activity implements OnItemClickListener {
	protected static final int CONTEXT_MENU_COPY_KEY_OF_ITEM = 1;
	protected static final int CONTEXT_MENU_COPY_VALUE_OF_ITEM = 2;
	protected static final int CONTEXT_MENU_COPY_THIS_ITEM = 3;
	protected static final int CONTEXT_MENU_COPY_ALL_ITEMS = 4;
	protected static final int CONTEXT_MENU_SEARCH_BY_TITLE = 5;

	/**
	 * Order must match the base_list_context_menu_item string array: the id at index i gets label
	 * i, so that array needs at least five entries.
	 */
	private static final int[] CONTEXT_MENU_ITEM_IDS = {
			CONTEXT_MENU_COPY_KEY_OF_ITEM,
			CONTEXT_MENU_COPY_VALUE_OF_ITEM,
			CONTEXT_MENU_COPY_THIS_ITEM,
			CONTEXT_MENU_COPY_ALL_ITEMS,
			CONTEXT_MENU_SEARCH_BY_TITLE
	};
	
	private List<Map<String, String>> mItemData;
	private int mType;
	private String mTitle;
	private String mForeground;
	private String[] mContextMenuItemStrings;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Resources res = this.getResources();
		Intent intent = this.getIntent();
		
		mTitle = intent.getStringExtra(Constants.KEY_ACTIVITY_TITLE);
		// The window title joins the app name and the passed title with " / ", e.g. "App / Color
		// Resource".
		this.setTitle(this.getString(R.string.app_name) + " / " + mTitle);
		mContextMenuItemStrings = res.getStringArray(R.array.base_list_context_menu_item);
		mForeground = intent.getStringExtra(Constants.KEY_ACTIVITY_FOREGROUND);
		// Is -1 when the Intent carries no type; the value goes unchanged to createListData and
		// onItemClick.
		mType = intent.getIntExtra(Constants.KEY_ACTIVITY_TYPE, -1);
		
		this.setContentView(R.layout.list);
		
		UpdateListTask task = new UpdateListTask();
		task.execute();
	}
	
	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo)menuInfo;
		// info.position indexes mItemData directly, because the adapter is built over that same
		// list.
		menu.setHeaderTitle(mItemData.get(info.position).get(Constants.KEY_ITEM_TITLE));
		
		for (int i = 0; i < CONTEXT_MENU_ITEM_IDS.length; i++) {
			menu.add(Menu.NONE, CONTEXT_MENU_ITEM_IDS[i], 0, mContextMenuItemStrings[i]);
		}
		
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo)item.getMenuInfo();
		
		switch (item.getItemId()) {
		case CONTEXT_MENU_COPY_KEY_OF_ITEM:
			{
				String title = mItemData.get(info.position).get(Constants.KEY_ITEM_TITLE);
				copyText(title);
			}
			break;
		case CONTEXT_MENU_COPY_VALUE_OF_ITEM:
			{
				String summary = mItemData.get(info.position).get(Constants.KEY_ITEM_SUMMARY);
				copyText(summary);
			}
			break;
		case CONTEXT_MENU_COPY_THIS_ITEM:
			{
				Map<String, String> data = mItemData.get(info.position);
				String title = data.get(Constants.KEY_ITEM_TITLE);
				String summary = data.get(Constants.KEY_ITEM_SUMMARY);
				// Copies "*" + title, a newline, the summary and a newline: title A and summary B
				// give "*A\nB\n".
				copyText("*" + title + "\n" + summary + "\n");
			}
			break;
		case CONTEXT_MENU_COPY_ALL_ITEMS:
			{
				StringBuilder sb = new StringBuilder();
				// Copies every row, not only the pressed one; rows A/B and C/D give "* A\nB\n\n*
				// C\nD\n\n".
				for (Map<String, String> data : mItemData) {
					String title = data.get(Constants.KEY_ITEM_TITLE);
					String summary = data.get(Constants.KEY_ITEM_SUMMARY);
					
					sb.append("* ");
					sb.append(title);
					sb.append("\n");
					sb.append(summary);
					sb.append("\n\n");
				}
				
				copyText(sb.toString());
			}
			break;
		case CONTEXT_MENU_SEARCH_BY_TITLE:
			{
				String title = mItemData.get(info.position).get(Constants.KEY_ITEM_TITLE);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_WEB_SEARCH);
				// The query is the title inside double quotes, so title foo is sent as "foo".
				intent.putExtra(SearchManager.QUERY, "\"" + title + "\"");
				
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(this, R.string.error_web_search, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		
		// The superclass result is returned even for ids handled above.
		return super.onContextItemSelected(item);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Hands the stored type, the row's map and the activity title to the subclass.
		onItemClick(mType, mItemData.get(position), mTitle);
	}
	
	protected abstract List<Map<String, String>> createListData(int type);
	
	protected abstract void onItemClick(int type, Map<String, String> data, String title);
	
	private void copyText(String text) {
		ClipboardManager cm = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
		cm.setText(text);
		
		Toast.makeText(this, R.string.clipboard_copy_text, Toast.LENGTH_SHORT).show();
	}
	
	private final class ItemArrayAdapter extends ArrayAdapter<Map<String, String>> {
		private LayoutInflater mLayoutInflater;
		private List<Map<String, String>> mObjects;
		private int mResource;
		
		public ItemArrayAdapter(Context context, int resource, int textViewResourceId, List<Map<String, String>> objects) {
			super(context, resource, textViewResourceId, objects);
			mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mResource = resource;
			mObjects = objects;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			
			// A recycled row is reused; only a null convertView gets a newly inflated layout.
			if (view == null) {
				view = mLayoutInflater.inflate(mResource, null);
			}
			
			Map<String, String> item = mObjects.get(position);
			
			TextView tv1 = (TextView)view.findViewById(R.id.textView1);
			tv1.setText(item.get(Constants.KEY_ITEM_TITLE));
			
			TextView tv2 = (TextView)view.findViewById(R.id.textView2);
			tv2.setText(item.get(Constants.KEY_ITEM_SUMMARY));
			
			TextView tv3 = (TextView)view.findViewById(R.id.textView3);
			
			int fg;
			// A row's own color string wins over the activity-wide mForeground; Color.parseColor
			// throws IllegalArgumentException on an unknown format.
			String foreground = item.get(Constants.KEY_ITEM_FOREGROUND);
			if (foreground != null) {
				fg = Color.parseColor(foreground);
			} else {
				fg = Color.parseColor(mForeground);
			}
			tv1.setTextColor(fg);
			tv3.setBackgroundColor(fg);
			
			ImageView iv1 = (ImageView)view.findViewById(R.id.imageView1);
			String color = item.get(Constants.KEY_ITEM_COLOR);
			String drawable = item.get(Constants.KEY_ITEM_DRAWABLE);
					
			// Color and drawable are decimal int strings read by Integer.parseInt, so opaque black
			// is "-16777216". Color takes precedence when both are present; with neither, the
			// image view is not changed here.
			if (color != null) {
				iv1.setBackgroundColor(Integer.parseInt(color));
				iv1.setVisibility(View.VISIBLE);
			} else if (drawable != null) {
				iv1.setImageResource(Integer.parseInt(drawable));
				iv1.setVisibility(View.VISIBLE);
			}
			
			return view;
		}
	}
	
	private final class UpdateListTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			mItemData = createListData(mType);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// The text view id 0 goes unused, since getView finds its views itself.
			ItemArrayAdapter adapter = new ItemArrayAdapter(BaseListActivity.this, R.layout.list_item2, 0, mItemData);
			ListView lv = (ListView)findViewById(R.id.listView1);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(BaseListActivity.this);
			// Registered only after mItemData is set, so the handlers never see it null.
			registerForContextMenu(lv);
		}
	}
}
