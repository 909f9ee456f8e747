/*
 * Draws each support screen offscreen at 360 pixels wide with sample data and saves it as a PNG.
 * shoot measures and lays out a view at an exact size, runs pre-draw listeners, and draws it into
 * a bitmap. The message list is laid out tall enough for every row to exist as a child, which tap
 * needs to find buttons by position. The search screen's report button starts an intent, and that
 * intent then builds the report screen. Three list screens share one layout through listScreen.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.helpshift.HSAddIssue;
import com.helpshift.HSMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The library's example: builds each screen with sample items, writes target/example/NAME.png,
 * taps the message rows' buttons and "Report a new Issue", and prints what reached the host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SupportViewsExample {
	static final File DIR = new File("target/example");

	@Test
	public void run() throws Exception {
		// The output folder must exist before shoot opens its files.
		DIR.mkdirs();
		// A real purple PNG in a temp file gives the screenshot rows an image that can be loaded.
		File pic = File.createTempFile("shot", ".png");
		Bitmap shot = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.parseColor("#7e57c2"));
		try (FileOutputStream out = new FileOutputStream(pic)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String p = pic.getPath();

		// messages: one row of each of the 17 kinds
		HSMessages host = Robolectric.buildActivity(HSMessages.class).setup().get();
		List<RowData> rows = new ArrayList<RowData>();
		// Each entry holds the type, author, seen, pinned and attachment, in the order row kinds 1
		// to 17 are chosen.
		Object[][] kinds = { { "txt", "admin", true, false, null }, { "txt", "mobile", true, false, null },
				{ "cb", "admin", true, true, null }, { "cb", "admin", false, false, null },
				{ "cb", "admin", true, false, null }, { "ca", "mobile", true, false, null },
				{ "cr", "mobile", true, false, null }, { "sc", "mobile", true, false, p },
				{ "rar", "admin", true, true, null }, { "rar", "admin", false, false, null },
				{ "rar", "admin", true, false, null }, { "ar", "mobile", true, false, null },
				{ "rsc", "admin", true, false, null }, { "rsc", "admin", true, true, null },
				{ "rsc", "admin", true, false, p }, { "rsc", "admin", false, false, null },
				{ "sc", "mobile", true, false, null } };
		for (Object[] k : kinds) {
			RowData r = new RowData("m" + rows.size(), (String) k[0], (String) k[1],
					"Row " + rows.size() + ": " + k[0] + " by " + k[1], "2014-05-06T07:08:09.000Z",
					(Boolean) k[2], (String) k[4]);
			r.isPinned = (Boolean) k[3];
			rows.add(r);
		}
		ListView list = (ListView) host.findViewById(19);
		MessageListAdapter adapter = new MessageListAdapter(host, 0, rows);
		list.setAdapter(adapter);
		// A height of 1700 lays out all 17 rows at once, so the list has a child view for every
		// row tapped below.
		shoot("messages", host.findViewById(android.R.id.content), 1700);
		// Pairs are a row index and a button id: the unseen "cb" row's two answers, the unseen
		// "rar" row, and the "rsc" rows.
		int[][] buttons = { { 3, 27 }, { 3, 28 }, { 9, 66 }, { 14, 30 }, { 14, 44 }, { 15, 30 } };
		tap(list, buttons, "built");
		// Each row's current child is passed back to getView, and the output shows whether the
		// adapter reused it.
		for (int i = 0; i < rows.size(); i++) {
			View row = list.getChildAt(i - list.getFirstVisiblePosition());
			System.out.println("row " + i + " kind " + adapter.getItemViewType(i) + " "
					+ (adapter.getView(i, row, list) == row ? "rebound in place" : "NOT rebound"));
		}
		tap(list, buttons, "rebound");

		// search with results, text typed, then "Report a new Issue"
		Activity search = Robolectric.buildActivity(Activity.class).setup().get();
		search.setContentView(SearchScreenLayouts.createSearchScreen(search));
		((EditText) search.findViewById(2)).setText("slingshot is stuck");
		ArrayList results = new ArrayList();
		results.add(item("search", map("title", "How do I aim the slingshot?")));
		results.add(item("search", map("title", "Why did my score reset?")));
		results.add(item("stub", null));
		results.add(item("search-footer", null));
		results.add(item("logo", null));
		ListView found = (ListView) search.findViewById(51);
		found.setAdapter(new SearchResultAdapter(search, 0, results));
		// The view with id 54 is drawn as the search screen; the report button (id 7) is found
		// inside the results list.
		shoot("search", search.findViewById(54), 640);
		found.findViewById(7).performClick();
		Intent started = shadowOf(search).getNextStartedActivity();
		System.out.println("Report a new Issue started " + started.getComponent().getClassName()
				+ " with message=\"" + started.getStringExtra("message") + "\"");
		// The report screen is started with the intent the button produced, so it receives the
		// typed query.
		HSAddIssue report = Robolectric.buildActivity(HSAddIssue.class, started).setup().get();
		shoot("report_issue", report.findViewById(android.R.id.content), 640);

		// FAQ sections with every row type
		ArrayList sections = new ArrayList();
		sections.add(item("stub", null));
		sections.add(item("issues-header", "Your issues"));
		sections.add(item("issues", map("title", "Game freezes", "notifCount", 2)));
		sections.add(item("issues-last", map("title", "Lost my coins", "notifCount", 0)));
		sections.add(item("footer-issues", map("count", 3)));
		sections.add(item("issues-loading", "Loading issues..."));
		sections.add(item("faq-header", "FAQs"));
		sections.add(item("section", map("title", "Playing")));
		sections.add(item("sections-last", map("title", "Scores")));
		sections.add(item("footer-sections", map("count", 1)));
		sections.add(item("logo", null));
		// These sections cover every row type SectionAdapter draws, including the loading and
		// footer rows.
		listScreen("sections", "Help", c -> new SectionAdapter(c, 0, sections));

		// FAQ list and the empty question list
		ArrayList faqs = new ArrayList();
		faqs.add(item("faq", new JSONObject().put("title", "How do I aim the slingshot?")));
		faqs.add(item("faq", new JSONObject().put("title", "What do the fruits give?")));
		faqs.add(item("logo", null));
		listScreen("faq_list", "Playing", c -> new FaqListAdapter(c, 0, faqs));
		// With no items the list shows its empty view, set in listScreen.
		listScreen("question_list", "Scores", c -> new FaqListAdapter(c, 0, new ArrayList()));

		// FAQ detail and introduce yourself
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View detail = FaqDetailView.createView(a);
		a.setContentView(detail);
		((TextView) detail.findViewById(33)).setText("Playing");
		((TextView) detail.findViewById(42)).setText("How do I aim the slingshot?");
		shoot("faq_detail", detail, 640);
		a.setContentView(IntroduceYourselfView.createView(a));
		shoot("introduce_yourself", a.findViewById(android.R.id.content), 640);
	}

	static void tap(ListView list, int[][] buttons, String branch) {
		for (int[] b : buttons) {
			// getChildAt counts only visible children, so the first visible position is subtracted
			// from the row index.
			Button button = (Button) list.getChildAt(b[0] - list.getFirstVisiblePosition())
					.findViewById(b[1]);
			int before = ShadowToast.shownToastCount();
			button.performClick();
			System.out.println("tap row " + b[0] + " (" + branch + ") \"" + button.getText()
					+ "\" -> host: " + (ShadowToast.shownToastCount() > before
							? ShadowToast.getTextOfLatestToast() : "nothing"));
		}
	}

	static HashMap item(String type, Object obj) {
		return map("type", type, "obj", obj);
	}

	static HashMap map(Object... kv) {
		HashMap m = new HashMap();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * The adapter is made from the new activity, because each adapter needs the context of the
	 * screen it fills.
	 */
	static void listScreen(String name, String title, Function<Activity, ArrayAdapter> make)
			throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View screen = QuestionListLayouts.createListScreen(a);
		a.setContentView(screen);
		((TextView) screen.findViewById(33)).setText(title);
		ListView list = (ListView) screen.findViewById(android.R.id.list);
		list.setEmptyView(screen.findViewById(android.R.id.empty));
		list.setAdapter(make.apply(a));
		shoot(name, screen, 640);
	}

	static void shoot(String name, View v, int h) throws Exception {
		int w = 360;
		v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
		// Pre-draw listeners run before drawing, as they would ahead of a real frame.
		v.getViewTreeObserver().dispatchOnPreDraw();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(new File(DIR, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + DIR + "/" + name + ".png");
	}
}
