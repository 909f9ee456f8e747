/*
 * Holds one conversation message for the message list, together with a display string for its
 * creation time. The constructor parses createdAt as a UTC timestamp with milliseconds and a
 * literal Z, then formats it for display. If parsing fails, the current time is shown instead.
 */
package unnamed;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RowData {

	public static String TAG = "HelpShiftDebug";
	public String id;
	public String type;
	public String author;
	public String body;
	public String attachmentUrl;
	public String displayDate;
	public Boolean isVisible = true;
	public Boolean isSeen = false;
	public Boolean isPinned = false;

	public RowData(String msgId, String msgType, String msgAuthor,
			String msgText, String createdAt, Boolean isRead,
			String attachment_url) {

		id = msgId;
		type = msgType;
		author = msgAuthor;
		body = msgText;
		isSeen = isRead;
		attachmentUrl = attachment_url;
		SimpleDateFormat sdf;
		// The date starts as the current time, so an unparseable createdAt still leaves a date to
		// format.
		Date fmtDate = new Date();
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			fmtDate = sdf.parse(createdAt);
		} catch (ParseException e) {
			Log.d(TAG, e.toString(), e);
		}
		// No time zone is set on this formatter, so the UTC instant appears in the device's
		// default zone and locale, in 12-hour form with AM/PM.
		sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		displayDate = sdf.format(fmtDate);
	}
}
