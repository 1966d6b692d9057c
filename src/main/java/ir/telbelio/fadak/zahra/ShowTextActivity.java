/*
 * Shows one text as a scrolling list of lines. The text comes either from the database row named
 * by the "id" extra or, when "resource" is -2, from the about raw file. decodeCursorText reverses
 * the character shift on the row's text column and splits it into lines. loadRawText fills
 * lineList, which onCreate copies into lines. ShowTextAdapter renders lines using the "type"
 * extra, a search can jump to the first line containing "searchedWord", and a seek bar sets the
 * font size stored under "font_size".
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.data.DatabaseHelper;
import ir.telbelio.fadak.zahra.data.ShowTextAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends Activity {
	int id, startIndex, resourceId;
	String decodedText, fullText = "", query = "";
	DatabaseHelper database;
	ArrayList<String> lineList;
	Cursor cursor;
	TextView titleView;
	String[] lines;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	ListView textList;
	
	/**
	 * Reads column index 2 of the cursor's current row, so the cursor must already be on a row, as
	 * onCreate ensures with moveToFirst. A stored code of 210 becomes 100.
	 */
	public void decodeCursorText() {
		final char[] chars = cursor.getString(2).toCharArray();
		final StringBuilder decodedText = new StringBuilder();
		
		// Stored text has every character shifted up by 110
		for( char c : chars)
			decodedText.append((char)(c - 110));
		
		this.decodedText = decodedText.toString();
		// The pattern accepts both CRLF and LF line ends: "a\r\nb\nc" gives ["a", "b", "c"].
		this.lines = this.decodedText.split("\\r?\\n");
	}
	
	public void loadRawText(int resourceId) {
		InputStream rawResource;

		// Any exception is printed and swallowed. If opening the resource fails, lineList is never
		// created.
		try {
			rawResource = getResources().openRawResource(resourceId);
			BufferedReader in = new BufferedReader(new InputStreamReader(rawResource));
			lineList = new ArrayList<>();
			String line;

			while ((line = in.readLine()) != null) {
				// fullText keeps a CRLF-joined copy of the whole text, while lineList keeps the
				// lines separately.
				fullText += line + "\r\n";
				lineList.add(line);
			}

			rawResource.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		final Typeface font = Typeface.createFromAsset( getAssets(), "font/" + "mitra.ttf" );
		titleView = (TextView) findViewById(R.id.title_show_text);
		titleView.setTypeface(font);
		// -1 is the default when an extra is absent, so id > -1 means the database path.
		id = getIntent().getIntExtra("id", -1);
		startIndex = getIntent().getIntExtra("startIndex", -1);
		database = DatabaseHelper.getInstance(getBaseContext());
		textList = (ListView) findViewById(R.id.list_show_text);
		
		if(id > -1) {
			cursor = database.queryTreeNode(id);
			cursor.moveToFirst();
			// Column 1 of the node row holds the title.
			String title = cursor.getString(1);
			// A title equal to the fixed word stays whole. Otherwise it is cut just after the
			// first of one marker character, or seven characters past another (at most at its
			// end), or kept whole.
			int titleCutIndex = title.trim().equals("مقدمه")?title.length():title.indexOf("م") > -1?title.indexOf("م") + 1:title.indexOf("ل") > -1?Math.min(title.indexOf("ل") + 7, title.length()):title.length();
			titleView.setText(title.substring(0, titleCutIndex));
			decodeCursorText();
			// The cursor can be closed here because decodedText and lines already hold copies of
			// its text.
			cursor.close();
		}
		else {
			resourceId = getIntent().getIntExtra("resource", -1);

			// Only -2 is handled here, loading the about text and its title.
			if(resourceId == -2) {
				titleView.setText(R.string.about);
				loadRawText(R.raw.about);
			}
			
			// Lines are copied into an array because ShowTextAdapter takes a String[].
			this.lines = new String[lineList.size()];
			
			for(int i = 0; i < lineList.size(); i++)
				this.lines[i] = lineList.get(i);
		}

		ShowTextAdapter textListAdapter = new ShowTextAdapter(this, lines, getIntent().getStringExtra("type") != null?getIntent().getStringExtra("type"):"");
		textList.setAdapter(textListAdapter);
		
		// query is "" throughout this class, so the search runs whenever startIndex is 0 or more.
		// It highlights and scrolls to the first matching line only.
		if(startIndex >= 0 && query.equals(""))
			for(int i = 0; i < lines.length; i++) {
				if(lines[i].indexOf(getIntent().getStringExtra("searchedWord")) > -1) {
					textListAdapter.setSearch(getIntent().getStringExtra("searchedWord"), i);
					textList.setSelection(i);
					break;
				}
			}
		
		SeekBar seekBar = (SeekBar) findViewById(R.id.change_size_seekbar);
		// The bar covers 0 to (max - min), offset by min. With min 14 and max 26 the bar max is 12
		// and the default size is 12/3 + 14 = 18. A stored "20" sets progress 6.
		seekBar.setMax((int) (getResources().getDimension(R.dimen.font_size_max) - getResources().getDimension(R.dimen.font_size_min)));
		final int defaultFontSize = (int) ((getResources().getDimension(R.dimen.font_size_max) - getResources().getDimension(R.dimen.font_size_min)) / 3 + getResources().getDimension(R.dimen.font_size_min));
	    // The size is stored as a string and parsed with Integer.parseInt, so a non-numeric stored
	    // value throws NumberFormatException.
	    seekBar.setProgress(Integer.parseInt(preferences.getString("font_size", String.valueOf(defaultFontSize))) - (int) getResources().getDimension(R.dimen.font_size_min));
	    // The touch listener gets the adapter so it can apply a new size to the rows.
	    seekBar.setOnTouchListener(new FontSizeTouchListener(this, textListAdapter));
	}
}
