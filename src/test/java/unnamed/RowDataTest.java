/*
 * Tests RowData's displayDate, which turns a UTC stamp into local "dd-MMM-yyyy hh:mm a" text.
 * Because the default time zone is changed, restoreZone puts it back after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowDataTest {
	TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	static String date(String createdAt) {
		return new RowData("1", "txt", "admin", "hi", createdAt, true, null).displayDate;
	}

	@Test
	public void showsTheUtcStampInLocalTime() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// At UTC+5:30, 07:08 UTC becomes 12:38 PM on the same day.
		assertEquals("06-May-2014 12:38 PM", date("2014-05-06T07:08:09.000Z"));
	}

	@Test
	public void unreadableStampShowsNow() {
		SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		String before = f.format(new Date());
		String shown = date("yesterday");
		// An unreadable stamp shows the current time; either side of a minute change is accepted.
		assertTrue(shown, shown.equals(before) || shown.equals(f.format(new Date())));
	}
}
