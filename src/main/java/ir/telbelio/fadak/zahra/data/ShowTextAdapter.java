/*
 * Adapter that lays out a text as list rows, one per string, and highlights search matches in each
 * row. getView hides empty rows and picks gravity and background from the type string and the
 * row's position. It also strips a leading marker and passes the text to highlightText.
 * highlightText adds yellow spans for matches of searchText and applies the font size saved in
 * preferences. setSearch and refresh only store state and call notifyDataSetChanged, so their
 * effect appears when rows are next bound. getView sets preferences before it calls highlightText,
 * which reads them.
 */
package ir.telbelio.fadak.zahra.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.telbelio.fadak.zahra.R;

import java.util.ArrayList;

public class ShowTextAdapter extends BaseAdapter {
	Context context;
	String[] texts;
	/**
	 * holder and spannable only hold the row being bound in the current call.
	 */
	ShowTextHolder holder;
	String type;
	/**
	 * An empty search string turns highlighting off, because the search loop needs a length above
	 * 0.
	 */
	String searchText = "";
	int searchIndex = 0;
	SpannableString spannable;
	Typeface typeface;
	Typeface boldTypeface;
	SharedPreferences preferences;


	public ShowTextAdapter(Context context, String[] texts, String type) {
		this.context = context;
		this.texts = texts;
		this.type = type;
		this.typeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + "BNazanin.ttf");
		this.boldTypeface = Typeface.createFromAsset(this.context.getAssets(), "font/" + "BZarBd.ttf");
	}


	public void refresh() {
		notifyDataSetChanged();
	}

	public void setSearch(String text, int index) {
		this.searchIndex = index;
		this.searchText = text;
		notifyDataSetChanged();
	}


	public void highlightText(String text, ShowTextHolder holder, int position, View convertView) {
		// Example: if the minimum is 12 and the maximum is 24, fontStep is 4 and the default size
		// is 16, a third of the way up the range.
		float fontStep = (this.context.getResources().getDimension(R.dimen.font_size_max) - this.context.getResources().getDimension(R.dimen.font_size_min)) / 3.0F;
		float defaultFontSize = this.context.getResources().getDimension(R.dimen.font_size_min) + fontStep;
		this.spannable = new SpannableString(text);

		MovementMethod movementMethod = holder.textView.getMovementMethod();
		// Sets LinkMovementMethod only when the TextView lacks one, so reused rows keep theirs.
		if ((movementMethod == null) || (!(movementMethod instanceof LinkMovementMethod))) {
			holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
		}

		int startIndex = -1;
		ArrayList<Integer> indexes = new ArrayList<>();

		// Example: in "abab ab" with search "ab", startIndex goes -1, 1, 3, 6. The matches are at
		// 0, 2 and 5, and the search from 7 returns -1.
		while ((startIndex < text.length()) && (this.searchText.length() > 0)) {
			startIndex = text.indexOf(this.searchText, startIndex + 1);

			if (startIndex == -1) {
				break;
			}
			indexes.add(startIndex);
			// Moves to the match's last character, so the next search, one further on, starts
			// just past the match and cannot start inside it.
			startIndex += this.searchText.length() - 1;
		}


		for (int i = 0; i < indexes.size(); i++) {
			if (indexes.get(i) >= 0) {
				// Each match gets its own yellow background span exactly searchText.length()
				// characters long. EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is
				// inserted at either edge.
				this.spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), indexes.get(i), indexes.get(i) + this.searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}


		// Uses the string written by FontSizeTouchListener. When nothing has been saved yet, the
		// computed default is used.
		holder.textView.setTextSize(Float.parseFloat(this.preferences.getString("font_size", String.valueOf(defaultFontSize))));
		holder.textView.setTextColor(Color.BLACK);
		holder.textView.setText(this.spannable);
	}


	public int getCount() {
		return this.texts.length;
	}


	public Object getItem(int position) {
		return texts[position];
	}


	public long getItemId(int position) {
		return 0L;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_show_text, null);
		}

		// A new holder is made for every bind and kept in the field for highlightText.
		this.holder = new ShowTextHolder(this, convertView);
		// Preferences are loaded on every bind, before highlightText reads them.
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.holder.textView.setTypeface(this.typeface);

		// Each right-to-left mark (U+200F) becomes a space before any check, so it still counts
		// toward the length.
		String text = ((String) getItem(position)).replace('\u200f', ' ');

		if (text.length() > 0) {
			// A recycled view may have been hidden for an empty line
			this.holder.textView.setVisibility(View.VISIBLE);
			// The first row of a sharh text skips the type and marker handling and is centred. For
			// example, position 0 is centred, while position 3 is right-aligned unless it starts
			// with b.
			if ((position > 0) || (!this.type.equals(this.context.getString(R.string.sharh)))) {
				if (this.type.equals(this.context.getString(R.string.khotbe))) {
					// khotbe rows alternate between the fixed colour at even positions and
					// transparent at odd ones, so a recycled view always gets its colour reset.
					if (position % 2 == 0) {
						this.holder.textView.setBackgroundColor(-2113896);
					} else {
						this.holder.textView.setBackgroundColor(Color.TRANSPARENT);
					}

					this.holder.textView.setGravity(Gravity.CENTER);
				} else {
					this.holder.textView.setGravity(Gravity.RIGHT);
				}

				// A line starting with b loses its first two characters and is centred, overriding
				// the gravity chosen above. For example, "b title" becomes "title".
				if (text.substring(0, 1).equals("b")) {
					text = text.substring(2);
					this.holder.textView.setGravity(Gravity.CENTER);
				}
			} else {
				this.holder.textView.setGravity(Gravity.CENTER);
			}
			highlightText(text, this.holder, position, convertView);
		} else {
			// GONE hides empty lines so they take no space in the list.
			this.holder.textView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
