/*
 * Lists the entries whose ids come in the "ids" int-array extra, under a title from the "title"
 * extra set in the mitra font. ShowListAdapter turns the ids into rows. Item clicks go to
 * ShowListItemClickListener, which gets this activity. The screen is locked to portrait and kept
 * awake.
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.data.DatabaseHelper;
import ir.telbelio.fadak.zahra.data.ShowListAdapter;

public class ShowListActivity extends Activity {
	
	ShowListAdapter adapter;
	DatabaseHelper database;
	boolean isLoaded = false;
	int[] ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_list);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		final Typeface font = Typeface.createFromAsset( getAssets(), "font/" + "mitra.ttf" );
		// The ids array is passed unchanged to the adapter, so its order sets the row order.
		ids = getIntent().getIntArrayExtra("ids");
		// DatabaseHelper.getInstance is given the base context and is kept in a field for this
		// activity's use.
		database = DatabaseHelper.getInstance(getBaseContext());
		
		final TextView textView = (TextView) findViewById(R.id.title_show_list);
		textView.setTypeface(font);
		textView.setText(getIntent().getStringExtra("title"));
		
		final ListView listView = (ListView) findViewById(R.id.list_show_list);
		adapter = new ShowListAdapter(this, ids);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShowListItemClickListener(this));
	}
}
