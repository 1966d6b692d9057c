/*
 * Finds the item_text TextView in an inflated item_show_text row, which ShowTextAdapter styles and
 * fills with the highlighted text.
 */
package ir.telbelio.fadak.zahra.data;

import android.view.View;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.R;

public class ShowTextHolder {
	final ShowTextAdapter adapter;
	TextView textView;


	public ShowTextHolder(ShowTextAdapter adapter, View view) {
		this.adapter = adapter;
		this.textView = (TextView) view.findViewById(R.id.item_text);
	}
}
