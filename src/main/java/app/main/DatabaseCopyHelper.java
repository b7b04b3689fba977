package app.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database that ships as an asset, copying it into the databases folder the first time it
 * cannot be opened there.
 */
public class DatabaseCopyHelper extends SQLiteOpenHelper{
	// Folder holding the application's databases
	private String databasePath ;
	private String databaseName ;

	// Context of the application using the database.
	private Context context;

	/**
	 * Constructor Takes the context, database name, of the application using it and creates a
	 * new database helper object that will create or open the an existing
	 * database file.
	 */
	public DatabaseCopyHelper(Context context, String dbName)
	{
		// Version stays at 1, and onCreate and onUpgrade are empty, so the tables come only from
		// the copied asset file.
		super(context, dbName, null, 1);
		this.databaseName = dbName;
		this.context      = context;

		this.databasePath = context.getDatabasePath(dbName).getParent() + "/";
	}

	//If database is missing in the Databases folder, this will copy it from Assets
	public void copyDatabaseIfMissing() {
		if (!databaseExists()) {
			// By calling this method an empty database will be created into
			// the default system path of your application so we are gonna be
			// able to overwrite that database with our database.
			this.getReadableDatabase();

			// Releases the helper's handle on the empty file just created, before the copy writes
			// over it.
			close();

			try {
				copyDatabaseFromAssets();
			}
			catch (IOException e) {
				// A failed copy is fatal: the IOException becomes an Error instead of being
				// returned to the caller.
				throw new Error("Error copying database");
			}
		}
	}

	//Check if database already present in "Databases" folder, return status true/false
	public boolean databaseExists()
	{
		SQLiteDatabase db = null;
		try
		{
			String myPath = databasePath + databaseName;
			// A missing or unreadable file makes this open throw; the exception is logged and the
			// database counts as missing.
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if (db != null)
			db.close();

		// True only when the open succeeded; that handle has already been closed.
		return db != null ? true : false;
	}

        /**
         * Copies your database from your local assets-folder to the just created empty database in the
         * system folder, from where it can be accessed and handled.
         * This is done by transferring bytestream.
         */
        public void copyDatabaseFromAssets() throws IOException 
        {
                // Open your local db as the input stream
                InputStream myInput = context.getAssets().open(databaseName);

                // Path to the just created empty db
                String outFileName = databasePath + databaseName;

                // Open the empty db as the output stream
                OutputStream myOutput = new FileOutputStream(outFileName);

                // Transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[4096];
                // FileOutputStream truncates the file at the path, so the empty database is fully
                // replaced. Bytes move in 4096-byte chunks until read returns -1.
                int length;
                while ((length = myInput.read(buffer)) > 0)
                {
                        myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();

        	//close the database, as new db installed
                close();
        }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
