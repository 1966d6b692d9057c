/*
 * Robolectric tests of the list and text reader screens. They cover the sermon and commentary
 * lists reached from the dashboard, the readers those lists open, title shortening, the font-size
 * seek bar stored in default shared preferences, search highlighting with scrolling to the first
 * match, and the about text. Helpers pop started intents, build reader activities from them, and
 * fetch fresh row views from list adapters.
 */
package ir.telbelio.fadak.zahra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.data.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {
	DashboardActivity dashboard;

	@Before
	public void openDashboard() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
	}

	/**
	 * Pops the next intent the activity started; it is null if the activity started none.
	 */
	static Intent next(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	Intent fromDashboard(ImageView button) {
		button.performClick();
		return next(dashboard);
	}

	static ListView list(Activity screen, int id) {
		return (ListView) screen.findViewById(id);
	}

	/**
	 * Builds a new row from the adapter with no view to recycle and returns its item_text child.
	 */
	static TextView row(ListView list, int position) {
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_text);
	}

	/**
	 * In the list screens the row view is itself the TextView, so its text is read directly.
	 */
	static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	static ShowTextActivity reader(Intent intent) {
		return Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
	}

	/**
	 * Reader opened with only an id extra, with no type or search extras.
	 */
	static ShowTextActivity reader(int id) {
		return reader(new Intent().putExtra("id", id));
	}

	@Test
	public void sermonListOpensSermonInItsStyle() {
		final ShowListActivity screen = Robolectric.buildActivity(ShowListActivity.class, fromDashboard(dashboard.khotbehButton)).setup().get();
		final ListView titles = list(screen, R.id.list_show_list);
		// The three titles follow the ids 5, 3, 4 the dashboard passed, so position 1 is id 3.
		assertEquals(3, titles.getAdapter().getCount());
		assertEquals("مقدمه", title(titles, 0));
		assertEquals(dashboard.getString(R.string.khotbe), title(titles, 1));
		assertEquals("بخش دوم خطبه", title(titles, 2));

		titles.performItemClick(null, 1, 0);
		final Intent open = next(screen);
		assertEquals(ShowTextActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getIntExtra("id", -1));
		assertEquals(dashboard.getString(R.string.khotbe), open.getStringExtra("type"));

		final ShowTextActivity text = reader(open);
		assertEquals(6, text.lines.length);
		assertEquals("سطر یکم از متن نمونه خطبه، نمونه‌ای کوتاه.", text.lines[1]);
		final ListView lines = list(text, R.id.list_show_text);
		final TextView even = row(lines, 0), odd = row(lines, 1);
		// The sermon style centres every line and gives even rows a coloured background and odd
		// rows a transparent one.
		assertEquals(Gravity.CENTER, even.getGravity());
		assertEquals(Gravity.CENTER, odd.getGravity());
		assertEquals(-2113896, ((ColorDrawable) even.getBackground()).getColor());
		assertEquals(0, ((ColorDrawable) odd.getBackground()).getColor());
	}

	@Test
	public void commentaryListOpensCommentaryWithLineRules() {
		final ShowListActivity screen = Robolectric.buildActivity(ShowListActivity.class, fromDashboard(dashboard.sharhButton)).setup().get();
		final ListView titles = list(screen, R.id.list_show_list);
		assertEquals(56, titles.getAdapter().getCount());
		assertEquals("فصل نخست - سرآغاز شرح", title(titles, 0));
		assertEquals("شرح بند ۲", title(titles, 1));
		assertEquals("شرح بند ۵۶", title(titles, 55));

		titles.performItemClick(null, 1, 0);
		final Intent open = next(screen);
		assertEquals(20, open.getIntExtra("id", -1));
		assertEquals(dashboard.getString(R.string.sharh), open.getStringExtra("type"));

		final ListView lines = list(reader(open), R.id.list_show_text);
		// Commentary rules by line: row 0 is centred, row 1 is right and top aligned, row 2 is
		// hidden with GONE, and row 3 is centred again and shows the given text.
		assertEquals(Gravity.CENTER, row(lines, 0).getGravity());
		assertEquals(Gravity.RIGHT | Gravity.TOP, row(lines, 1).getGravity());
		assertEquals(View.GONE, row(lines, 2).getVisibility());
		final TextView marked = row(lines, 3);
		assertEquals(Gravity.CENTER, marked.getGravity());
		assertEquals("گفتاری کوتاه در بند ۲", marked.getText().toString());
	}

	@Test
	public void readerTitleFollowsCutRule() {
		assertEquals("مقدمه", reader(5).titleView.getText().toString());
		// Reader titles are shortened: id 4, listed as بخش دوم خطبه, shows بخش دوم, while id 3
		// shows خطبه.
		assertEquals("بخش دوم", reader(4).titleView.getText().toString());
		assertEquals("فصل نخست ", reader(7).titleView.getText().toString());
		assertEquals("خطبه", reader(3).titleView.getText().toString());
		// Writes row 63 through the shared static database; INSERT OR REPLACE works whether or not
		// the row exists, and its title comes back whole.
		DatabaseHelper.database.execSQL("INSERT OR REPLACE INTO TreeNodeItem (_id, title, text) VALUES (?, ?, ?)", new Object[]{63, "فصل اول", ""});
		assertEquals("فصل اول", reader(63).titleView.getText().toString());
	}

	@Test
	public void fontSizeTouchStoresSizeAndCarriesToNextScreen() {
		final ShowTextActivity first = reader(5);
		final SeekBar bar = (SeekBar) first.findViewById(R.id.change_size_seekbar);
		assertEquals(12, bar.getMax());
		assertEquals(4, bar.getProgress());
		bar.setProgress(8);
		// The touch event, here ACTION_UP, stores the bar: progress 8 is saved as the string "22"
		// under font_size.
		shadowOf(bar).getOnTouchListener().onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("22", PreferenceManager.getDefaultSharedPreferences(first).getString("font_size", null));
		final ListView lines = list(first, R.id.list_show_text);
		// Idling lets the list redraw, after which its visible rows use text size 22.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(22f, ((TextView) lines.getChildAt(0).findViewById(R.id.item_text)).getTextSize(), 0f);

		final ShowTextActivity second = reader(4);
		// A new reader reads font_size back, so its bar starts at 8 and its rows at size 22.
		assertEquals(8, ((SeekBar) second.findViewById(R.id.change_size_seekbar)).getProgress());
		assertEquals(22f, row(list(second, R.id.list_show_text), 0).getTextSize(), 0f);
	}

	static int marks(TextView row) {
		// Counts the highlight spans on a row and requires each one to use colour 0xFFFFFF00.
		final BackgroundColorSpan[] spans = ((Spanned) row.getText()).getSpans(0, row.length(), BackgroundColorSpan.class);
		for (BackgroundColorSpan span : spans)
			assertEquals(0xFFFFFF00, span.getBackgroundColor());
		return spans.length;
	}

	/**
	 * Opens row 3 searched for the word, and lays its list out first at a height of one line, so
	 * that the selected line has to be scrolled to.
	 */
	static ShowTextActivity searched(String word) {
		// Only create() runs, so the list gets its size from the explicit 320 by 40 px measure and
		// layout below.
		final ShowTextActivity text = Robolectric.buildActivity(ShowTextActivity.class,
				new Intent().putExtra("id", 3).putExtra("startIndex", 0).putExtra("searchedWord", word)).create().get();
		final ListView lines = list(text, R.id.list_show_text);
		lines.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		lines.layout(0, 0, 320, 40);
		return text;
	}

	@Test
	public void searchedWordIsMarkedAndItsFirstLineSelected() {
		ShowTextActivity text = searched("نمونه");
		ListView lines = list(text, R.id.list_show_text);
		// Row 0 holds no match and row 1 holds the first, so the list is scrolled to put row 1 at
		// the top.
		assertEquals(1, lines.getFirstVisiblePosition());
		assertEquals(0, marks(row(lines, 0)));
		assertEquals(2, marks(row(lines, 1)));
		assertEquals(1, marks(row(lines, 5)));

		text = searched("ناپیدا");
		lines = list(text, R.id.list_show_text);
		// A word found nowhere leaves the list at the top with no highlight spans; empty lines are
		// skipped.
		assertEquals(0, lines.getFirstVisiblePosition());
		for (int i = 0; i < text.lines.length; i++)
			if (text.lines[i].length() > 0)
				assertEquals(0, marks(row(lines, i)));
	}

	@Test
	public void aboutShowsRawText() {
		final ShowTextActivity about = reader(fromDashboard(dashboard.aboutButton));
		assertEquals(dashboard.getString(R.string.about), about.titleView.getText().toString());
		assertEquals(5, about.lines.length);
		assertTrue(about.lines[0].startsWith("این برنامه"));
		assertEquals(about.lines[4], row(list(about, R.id.list_show_text), 4).getText().toString());
	}
}
