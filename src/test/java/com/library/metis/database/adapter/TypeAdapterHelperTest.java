/*
 * Checks both directions of TypeAdapterHelper on RSSPlayMediaItem. Cursor rows become objects,
 * with each column matched to a field by name. An object becomes ContentValues, where some columns
 * are left out and null fields are handled case by case.
 */
package com.library.metis.database.adapter;

import android.content.ContentValues;
import android.database.MatrixCursor;

import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.model.RSSPlayMediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TypeAdapterHelperTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own helper.
     */
    private final TypeAdapterHelper helper = new TypeAdapterHelper();

    @Test
    public void rowsFillInheritedFieldsAndSkipMissingColumns() {
        // The column "other" has no matching field and must be ignored, while artist has no column
        // and must stay null; create_date is given as epoch milliseconds and isLive as the integer
        // 1.
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "title", "isLive", "create_date", "file_length", "other"});
        cursor.addRow(new Object[]{7, "Episode", 1, 5000L, "123", "x"});
        // An all-null second row checks that a missing date comes back as null rather than as new
        // Date(0).
        cursor.addRow(new Object[]{8, null, 0, null, null, null});

        List<RSSPlayMediaItem> items = helper.listFromCursor(cursor, RSSPlayMediaItem.class);

        assertEquals(2, items.size());
        RSSPlayMediaItem item = items.get(0);
        assertEquals(7, item.id);
        assertEquals("Episode", item.title);
        // The integer 1 in isLive is read as true, 5000L in create_date as new Date(5000L), and
        // the text "123" in file_length stays a String.
        assertTrue(item.isLive);
        assertEquals(new Date(5000L), item.createDate);
        assertEquals("123", item.fileLength);
        assertNull(item.artist);
        assertNull(items.get(1).createDate);
        // listFromCursor closes the cursor it has read, and a null cursor gives an empty list
        // instead of an exception.
        assertTrue(cursor.isClosed());
        assertTrue(helper.listFromCursor(null, PlayMedia.class).isEmpty());
    }

    @Test
    public void valuesLeaveOutReadonlyColumnsAndDefaultedNulls() throws Exception {
        RSSPlayMediaItem media = new RSSPlayMediaItem();
        media.id = 3;
        media.fileLength = "10";
        media.isLive = true;

        // id and file_length are set on the item but must not appear in the values, and the null
        // create_date is left out too, while the null title is written as an explicit null.
        ContentValues values = helper.toContentValues(media);
        assertFalse(values.containsKey("id"));
        assertFalse(values.containsKey("file_length"));
        assertFalse(values.containsKey("create_date"));
        assertTrue(values.containsKey("title"));
        assertNull(values.get("title"));
        assertEquals(1, values.getAsInteger("isLive").intValue());

        media.createDate = new Date(42L);
        // A Date is written as its epoch milliseconds, here 42.
        assertEquals(42L, helper.toContentValues(media).getAsLong("create_date").longValue());
    }
}
