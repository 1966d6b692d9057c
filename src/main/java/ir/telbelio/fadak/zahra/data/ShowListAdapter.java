/*
 * List adapter that shows the title of the matching TreeNodeItem row for each id in the given
 * array. Each title is trimmed and drawn in a font loaded from the assets. Every getView runs one
 * database query for its position, so the rows follow the order of the ids array.
 */
package ir.telbelio.fadak.zahra.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.telbelio.fadak.zahra.R;

public class ShowListAdapter extends BaseAdapter {
	Context context;
	int[] ids;
	String emptyTitle = "";
	String fontName;
	DatabaseHelper dbHelper;
	Typeface typeface;


	public ShowListAdapter(Context context, int[] ids) {
		this.context = context;
		this.ids = ids;
		// A new DatabaseHelper reruns the open-or-copy step and refreshes the shared static
		// database handle.
		this.dbHelper = new DatabaseHelper(context.getApplicationContext());
		this.fontName = "BNazanin.ttf";
		this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + this.fontName);
	}


	public int getCount() {
		return this.ids.length;
	}


	public Object getItem(int position) {
		// Returns null for every position; each row's data is read from the database in getView
		// instead.
		return null;
	}


	public long getItemId(int position) {
		return 0L;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list, null);
		}

		// A new holder is built on every call rather than kept in the view tag, so findViewById
		// runs for each row shown.
		ShowListHolder holder = new ShowListHolder(this, convertView);
		Cursor cursor = this.dbHelper.queryTreeNode(this.ids[position]);
		// Each id must have a row, because getString(1) is read without checking what moveToFirst
		// returned.
		cursor.moveToFirst();
		holder.textView.setTypeface(this.typeface);
		holder.textView.setText(cursor.getString(1).trim());
		cursor.close();

		return convertView;
	}
}
