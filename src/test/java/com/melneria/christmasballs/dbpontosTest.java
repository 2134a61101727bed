/*
 * Runs dbpontos against Robolectric's SQLite in the app's context. One test inserts puzzles, reads
 * them back by pack, by pack and level and by id, then updates one and deletes a pack. The other
 * calls the helper's onUpgrade directly and checks that the table comes back empty and still takes
 * inserts. Each test opens the database before its first call and closes it after its last.
 */
package com.melneria.christmasballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class dbpontosTest
{
	@Test
	public void keepsPuzzlesByPackAndLevel()
	{
		dbpontos db = new dbpontos(RuntimeEnvironment.getApplication()).open();
		// The returned row id is kept so the same puzzle can be updated and fetched later.
		long id = db.insertNewPuzzle("", "_autor", "1", "mypack", 1, "25042011", "10", "A1230");
		db.insertNewPuzzle("", "_autor", "2", "mypack", 2, "25042011", "10", "456");
		db.insertNewPuzzle("", "_autor", "1", "otherpack", 1, "25042011", "10", "789");
		// a not-null column left null: the insert is refused
		assertEquals(-1, db.insertNewPuzzle("", "_autor", null, "mypack", 3, "25042011", "10", "1"));

		Cursor c = db.getPuzzleByPack("mypack");
		// Only the two mypack rows count, because the otherpack row is in another pack and the
		// refused insert added nothing.
		assertEquals(2, c.getCount());
		c.close();
		c = db.getPuzzleByLevel("mypack", 1);
		assertTrue(c.moveToFirst());
		assertEquals("A1230", c.getString(c.getColumnIndex("puzzledata")));
		c.close();

		assertTrue(db.updatePuzzle(id, "_autor", "1", "mypack", 1, "26042011", "10", "999"));
		// An id 100 past the inserted one matches no row, so the update reports false.
		assertFalse(db.updatePuzzle(id + 100, "_autor", "1", "mypack", 1, "26042011", "10", "999"));
		c = db.getPuzzleById(id);
		assertEquals("999", c.getString(c.getColumnIndex("puzzledata")));
		c.close();

		assertTrue(db.deletePuzzlePack("mypack"));
		// The first delete removed every mypack row, so the second finds nothing and reports
		// false.
		assertFalse(db.deletePuzzlePack("mypack"));
		c = db.getPuzzleByPack("otherpack");
		assertEquals(1, c.getCount());
		c.close();
		db.close();
	}

	@Test
	public void anUpgradeMakesTheTableAgain()
	{
		dbpontos db = new dbpontos(RuntimeEnvironment.getApplication()).open();
		db.insertNewPuzzle("", "_autor", "1", "mypack", 1, "25042011", "10", "A1230");
		// what a newer DATABASE_VERSION runs on the existing file
		SQLiteOpenHelper helper = ReflectionHelpers.getField(db, "DBHelper");
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		Cursor c = db.getPuzzleByPack("mypack");
		// The row inserted before the upgrade no longer exists.
		assertEquals(0, c.getCount());
		c.close();
		// A positive row id shows that the new table accepts inserts.
		assertTrue(db.insertNewPuzzle("", "_autor", "1", "mypack", 1, "25042011", "10", "456") > 0);
		db.close();
	}
}
