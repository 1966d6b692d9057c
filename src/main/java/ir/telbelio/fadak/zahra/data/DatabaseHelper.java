/*
 * Gives access to the app's bundled SQLite database. Construction tries to open the file in the
 * app's databases folder; if that fails, it copies the file from the assets and opens it again.
 * The open handle sits in a static field shared by every instance, and queryTreeNode reads from
 * it. getInstance caches the first instance, but the constructor is public, so each new instance
 * repeats the open-or-copy step and replaces the shared handle.
 */
package ir.telbelio.fadak.zahra.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper {
	private static DatabaseHelper instance = null;
	private static String databaseName = "fadakozahra.db";
	public static SQLiteDatabase database;
	private static String databasePath;
	private final Context context;

	public DatabaseHelper(Context context) {

		// Example: /data plus /data/<package>/databases/, giving /data/data/<package>/databases/.
		databasePath = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
		this.context = context;

		try {
			// Only Exceptions are swallowed here. The Error thrown by prepareDatabase when the
			// copy fails still propagates out of the constructor.
			prepareDatabase();
		} catch (Exception ignored) {}
	}

	public static DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	// Tries to open the database; returns true if it still has to be copied
	private boolean needsCopy() {
		try {
			database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException ignored) {
		}
		// A failed open leaves the field unchanged, so a handle from an earlier successful open
		// still counts as present.
		return (database == null);
	}

	private void copyFromAssets() throws IOException {
		// The database is read from the assets under font/ and keeps the same file name on disk.
		InputStream inputStream = context.getAssets().open("font/" + databaseName);
		String newDatabasePath = databasePath + databaseName;
		OutputStream outputStream = new FileOutputStream(newDatabasePath);
		byte[] buffer = new byte[1024];
		int count;

		// Copies 1024 bytes at a time until read reports end of stream with -1.
		while ((count = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, count);
		}

		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

	public Cursor queryTreeNode(int id) {
		Cursor cursor = null;
		try {
			// A missing id gives an empty cursor, where moveToFirst returns false. An SQLite error
			// is swallowed and null is returned.
			String sql = "SELECT * FROM TreeNodeItem WHERE _id='" + id + "'";
			cursor = database.rawQuery(sql, null);
		} catch (SQLiteException exception) {}

		return cursor;
	}

	public void prepareDatabase() {


		if (needsCopy()) {  // copying for first time
			try {
				File destinationFolder = new File(databasePath);
				if (!destinationFolder.exists()) {
					// mkdir creates only the last folder, so the package's data folder must
					// already exist.
					destinationFolder.mkdir();
				}
				copyFromAssets();
				// Opens the fresh copy, which sets the shared static handle.
				needsCopy();

			} catch (IOException exception) {
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

}
