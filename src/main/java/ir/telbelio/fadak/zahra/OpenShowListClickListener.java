/*
 * Opens ShowListActivity with a fixed array of node ids, passing the sharh string as both the
 * title extra and the type extra.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;

final class OpenShowListClickListener implements View.OnClickListener {
	final DashboardActivity activity;


	OpenShowListClickListener(DashboardActivity activity) {
		this.activity = activity;
	}


	public void onClick(View view) {
		// The list rows follow the order of this array, because rows are looked up as
		// ids[position] in TreeNodeItem. The sharh title also makes every item click forward the
		// type extra.
		activity.startActivity(new Intent(activity, ShowListActivity.class).putExtra("ids", new int[]
				{7, 20, 21, 52, 50, 34, 39, 38, 35, 18, 41, 19, 32, 51, 42, 33, 40, 37, 36, 17, 14, 8, 9, 16, 15, 10, 13, 12, 11, 22, 29, 23, 24, 31, 30, 25, 28, 27, 26, 62, 59, 53, 54, 61, 60, 55, 58, 57, 56, 43, 47, 44, 45, 49, 48, 46}).putExtra("title", activity.getString(R.string.sharh)).putExtra("type", activity.getString(R.string.sharh)));
	}

}
