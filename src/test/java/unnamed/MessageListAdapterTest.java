/*
 * Tests MessageListAdapter against a real HSMessages host: row() appends RowData with the id "m"
 * plus its index and the body "body " plus its index, all sharing one timestamp. The tests check
 * which of the view types each type, author, seen, pinned and attachment combination gets, that
 * every kind rebinds a recycled view, and that row buttons reach the host. Host calls are observed
 * through the toast text shown after each tap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.helpshift.HSMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageListAdapterTest {
	/**
	 * The adapter is built over the same list that row() appends to, so rows added later are seen
	 * without a new adapter.
	 */
	HSMessages host = Robolectric.buildActivity(HSMessages.class).setup().get();
	ListView list = (ListView) host.findViewById(19);
	List<RowData> rows = new ArrayList<RowData>();
	MessageListAdapter adapter = new MessageListAdapter(host, 0, rows);

	RowData row(String type, String author, boolean seen, boolean pinned, String attachment) {
		RowData r = new RowData("m" + rows.size(), type, author, "body " + rows.size(),
				"2014-05-06T07:08:09.000Z", seen, attachment);
		r.isPinned = pinned;
		rows.add(r);
		return r;
	}

	@Test
	public void picksRowKindsByTypeAuthorAndFlags() {
		// A path to a file that does not exist stands for an attachment; the empty string is a
		// separate case.
		String shot = "/no/such/shot.png";
		row("txt", "admin", true, false, null);
		row("txt", "mobile", true, false, null);
		row("cb", "admin", false, true, null);
		row("cb", "admin", false, false, null);
		row("cb", "admin", true, false, null);
		row("ca", "mobile", true, false, null);
		row("cr", "mobile", true, false, null);
		row("sc", "mobile", true, false, shot);
		row("rar", "admin", false, true, null);
		row("rar", "admin", false, false, null);
		row("rar", "admin", true, false, null);
		row("ar", "mobile", true, false, null);
		row("rsc", "admin", true, false, null);
		row("rsc", "admin", false, true, shot);
		row("rsc", "admin", false, false, shot);
		row("rsc", "admin", false, false, null);
		row("sc", "mobile", true, false, "");
		row("txt", "system", true, false, null);
		// The first 17 rows get view types 1 through 17 in order: for example, an admin "cb" row
		// is 3 when pinned, 4 when unseen and 5 when seen, and an "sc" row is 8 with a path but 17
		// with an empty attachment.
		for (int i = 0; i < 17; i++) {
			assertEquals("row " + i, i + 1, adapter.getItemViewType(i));
		}
		// An author matching no rule gets type 0, drawn as a plain TextView with no text.
		assertEquals(0, adapter.getItemViewType(17));
		assertEquals("", ((TextView) adapter.getView(17, null, list)).getText().toString());
	}

	@Test
	public void everyKindRebindsItsRecycledView() {
		picksRowKindsByTypeAuthorAndFlags();
		for (int i = 0; i < 17; i++) {
			View built = adapter.getView(i, null, list);
			RowData again = rows.get(i);
			// The body is changed after the view is built, so the reused view passes only if the
			// adapter binds it again.
			again.body = "again " + i;
			assertSame(built, adapter.getView(i, built, list));
			assertTrue("row " + i, shows(built, "again " + i));
		}
	}

	/**
	 * Searches the view tree depth-first for a TextView whose text equals the given text exactly.
	 */
	static boolean shows(View v, String text) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString().equals(text);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	List<String> tapButtons(boolean rebind) {
		// Each pair is a row index and a button id: row 0 is an unseen "cb" row with two answer
		// buttons (28 and 27), row 1 a "rar" row, and rows 2 and 3 "rsc" rows, one with an
		// attachment.
		int[][] buttons = { { 0, 28 }, { 0, 27 }, { 1, 66 }, { 2, 30 }, { 2, 44 }, { 3, 30 } };
		View[] views = new View[4];
		for (int i = 0; i < 4; i++) {
			views[i] = adapter.getView(i, null, list);
			if (rebind) {
				// With rebind set, each view is passed back once, so its buttons must work after
				// being rebound.
				adapter.getView(i, views[i], list);
			}
		}
		List<String> calls = new ArrayList<String>();
		for (int[] b : buttons) {
			int before = ShadowToast.shownToastCount();
			views[b[0]].findViewById(b[1]).performClick();
			// "-" records a tap that showed no new toast, meaning nothing reached the host.
			calls.add(ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : "-");
		}
		return calls;
	}

	@Test
	public void buttonsReachTheHostFromBuiltAndRecycledRows() {
		row("cb", "admin", false, false, null);
		row("rar", "admin", false, false, null);
		row("rsc", "admin", true, false, "/no/such/shot.png");
		row("rsc", "admin", false, false, null);
		List<String> expected = Arrays.asList("notifyBooleanClick m0 true 0",
				"notifyBooleanClick m0 false 0", "notifyValueClick m1 1", "notifyPositionClick 2",
				"removeRow 2", "notifyPositionClick 3");
		assertEquals(expected, tapButtons(false));
		// Built and rebound rows must give the same host calls in the same order.
		assertEquals(expected, tapButtons(true));
		for (RowData r : rows) {
			// Once every row is hidden, no tap reaches the host, whether the views are built or
			// rebound.
			r.isVisible = false;
		}
		List<String> none = Arrays.asList("-", "-", "-", "-", "-", "-");
		assertEquals(none, tapButtons(false));
		assertEquals(none, tapButtons(true));
	}
}
