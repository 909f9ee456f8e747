/*
 * Robolectric tests of the support list adapters (SectionAdapter, FaqListAdapter,
 * SearchResultAdapter) and the introduce-yourself form. Each adapter item is a HashMap holding
 * "type" and "obj", built by add and map into the shared items list. Rows are read back by view
 * id, with id 52 for the main text and 53 for the badge, so the tests check view types, shown
 * text, recycling and which rows are enabled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.helpshift.HSAddIssue;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
	/**
	 * Each test gets a fresh activity, parent list and item list, because JUnit creates a new
	 * instance for every test method.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	ListView parent = new ListView(activity);
	ArrayList items = new ArrayList();

	void add(String type, Object obj) {
		HashMap item = new HashMap();
		item.put("type", type);
		item.put("obj", obj);
		items.add(item);
	}

	/**
	 * Pairs are read as key then value, so an odd number of arguments throws at kv[i + 1].
	 */
	static HashMap map(Object... kv) {
		HashMap m = new HashMap();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void sectionRowsOfEveryKindAndTheirRules() {
		// The eleven types are listed in the order of their view types, so the type at index i
		// must report view type i.
		String[] types = { "issues", "section", "faq-header", "issues-header", "footer-sections",
				"footer-issues", "issues-last", "sections-last", "stub", "logo", "issues-loading" };
		Object[] objs = { map("title", "Freeze", "notifCount", 2), map("title", "Playing"), "FAQs",
				"Your issues", map("count", 1), map("count", 3), map("title", "Coins", "notifCount", 0),
				map("title", "Scores"), null, null, "Loading" };
		for (int i = 0; i < types.length; i++) {
			add(types[i], objs[i]);
		}
		// An unknown type falls back to view type 0, the same as "issues".
		add("unknown", null);
		SectionAdapter adapter = new SectionAdapter(activity, 0, items);
		View[] rows = new View[types.length];
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], i, adapter.getItemViewType(i));
			rows[i] = adapter.getView(i, null, parent);
		}
		assertEquals(0, adapter.getItemViewType(11));
		// A notification count of 2 shows "2" in a visible badge, while a count of 0 hides the
		// badge.
		assertEquals("2", text(rows[0], 53));
		assertEquals(View.VISIBLE, rows[0].findViewById(53).getVisibility());
		assertEquals(View.GONE, rows[6].findViewById(53).getVisibility());
		// The footer text uses the singular for a count of 1 ("+1 section") and the plural for 3
		// ("+3 issues").
		assertEquals("+1 section", text(rows[4], 52));
		assertEquals("+3 issues", text(rows[5], 52));
		assertEquals("Loading", text(rows[10], 52));
		// a recycled badge row takes the new row's zero count
		assertSame(rows[0], adapter.getView(6, rows[0], parent));
		assertEquals("Coins", text(rows[0], 52));
		assertEquals(View.GONE, rows[0].findViewById(53).getVisibility());
		// Issue rows can be clicked; the FAQ header, stub, logo and loading rows cannot.
		assertTrue(adapter.isEnabled(0));
		assertFalse(adapter.isEnabled(2) || adapter.isEnabled(8) || adapter.isEnabled(9)
				|| adapter.isEnabled(10));
	}

	@Test
	public void faqTitleRowRecyclesAndLogoRowIsDisabled() throws Exception {
		add("faq", new JSONObject().put("title", "Aim"));
		add("faq", new JSONObject().put("title", "Fruit"));
		add("logo", null);
		FaqListAdapter adapter = new FaqListAdapter(activity, 0, items);
		View row = adapter.getView(0, null, parent);
		// A FAQ row passed back for another FAQ position is reused and takes the new title.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("Fruit", text(row, 52));
		// The logo row has view type 1 and is disabled.
		assertEquals(1, adapter.getItemViewType(2));
		assertFalse(adapter.isEnabled(2));
	}

	@Test
	public void reportButtonOpensAddIssueWithTheSearchText() {
		// The search screen must be the content view, so the footer's button can read the query
		// from the field with id 2.
		activity.setContentView(SearchScreenLayouts.createSearchScreen(activity));
		((EditText) activity.findViewById(2)).setText("stuck");
		add("search", map("title", "Aim"));
		add("search-footer", null);
		SearchResultAdapter adapter = new SearchResultAdapter(activity, 0, items);
		assertEquals("Aim", text(adapter.getView(0, null, parent), 52));
		assertFalse(adapter.isEnabled(1));
		// The footer's button (id 7) starts HSAddIssue with the typed query as the "message"
		// extra.
		adapter.getView(1, null, parent).findViewById(7).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HSAddIssue.class.getName(), started.getComponent().getClassName());
		assertEquals("stuck", started.getStringExtra("message"));
	}

	@Test
	public void introduceYourselfFieldsOpenATextKeyboard() {
		View screen = IntroduceYourselfView.createView(activity);
		// Fields 13 and 14 must report the text input class when a keyboard connects.
		for (int id : new int[] { 13, 14 }) {
			EditorInfo info = new EditorInfo();
			screen.findViewById(id).onCreateInputConnection(info);
			assertEquals(InputType.TYPE_CLASS_TEXT, info.inputType & InputType.TYPE_MASK_CLASS);
		}
	}
}
