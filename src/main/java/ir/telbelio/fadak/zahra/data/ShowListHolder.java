/*
 * Looks up the fehrest_list_text TextView in an inflated item_list row, for ShowListAdapter to set
 * its font and title.
 */
package ir.telbelio.fadak.zahra.data;

import android.view.View;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.R;

public class ShowListHolder {
	final ShowListAdapter adapter;
	TextView textView;


	public ShowListHolder(ShowListAdapter adapter, View view) {
		this.adapter = adapter;
		this.textView = (TextView) view.findViewById(R.id.fehrest_list_text);
	}
}
