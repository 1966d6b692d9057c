/*
 * Opens the text for a tapped list row. It looks up that row's node in TreeNodeItem and starts
 * ShowTextActivity with the node's id, adding a type extra for some rows.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

final class ShowListItemClickListener implements AdapterView.OnItemClickListener {
	final ShowListActivity activity;


	ShowListItemClickListener(ShowListActivity activity) {
		this.activity = activity;
	}


	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Cursor cursor = this.activity.database.queryTreeNode(this.activity.ids[position]);
		// Column 0 holds the node id as text, and column 1 holds the same title that
		// ShowListAdapter shows.
		cursor.moveToFirst();

		// The type extra is passed only when the node's title equals the khotbe string or the
		// list's title is sharh. So every row of the list opened by OpenShowListClickListener
		// passes it.
		if (cursor.getString(1).equals(this.activity.getString(R.string.khotbe)) || this.activity.getIntent().getStringExtra("title").equals(this.activity.getString(R.string.sharh))) {
			this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", Integer.parseInt(cursor.getString(0))).putExtra("type", this.activity.getIntent().getStringExtra("type")));
		} else {
			this.activity.startActivity(new Intent(this.activity.getApplicationContext(), ShowTextActivity.class).putExtra("id", Integer.parseInt(cursor.getString(0))));
		}
		// The cursor is closed only after both of its columns have been read into the intent.
		cursor.close();
	}

}
