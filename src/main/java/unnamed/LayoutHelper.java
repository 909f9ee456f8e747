/*
 * Converts dp values to pixels using the display density read at construction, turns
 * newline-bearing HTML into plain text, and builds the themed title header. The screen layouts
 * find that header through its fixed view ids: 1 for the container and 33 for the title text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class LayoutHelper {

	private float density;
	Context context;

	public LayoutHelper(Context context) {

		this.context = context;
		// Density is read once here, and toPixels uses this value for the life of the helper.
		density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before the cast truncates, e.g. 15 dp at density
	 * 1.5 gives 22.5 + 0.5 = 23 px.
	 */
	public int toPixels(int x) {
		return (int) (x * density + 0.5f);
	}

	public String toHtmlText(String htmlString) {
		// Newlines become <br/> first because HTML parsing collapses raw whitespace, which would
		// otherwise lose the line breaks; the returned string has all markup removed.
		String trimmedText = htmlString.replace("\n", "<br/>");
		return Html.fromHtml(trimmedText).toString();

	}

	public void setPaddingDp(View v, int left, int top, int right, int bottom) {
		v.setPadding(toPixels(left), toPixels(top), toPixels(right),
				toPixels(bottom));
	}

	public void addTitleHeader(String titleStr, RelativeLayout layout) {
		RelativeLayout titleLayout = new RelativeLayout(context);
		// Id 1 lets sibling views be placed BELOW the header and lets callers look the container
		// up with findViewById.
		titleLayout.setId(1);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLayout.setLayoutParams(params);

		layout.addView(titleLayout);

		TextView title = new TextView(context);
		// Id 33 is looked up by the search screen, which re-pads this title and places the search
		// row below it.
		title.setId(33);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

		title.setText(titleStr);
		title.setTextColor(Color.parseColor("#FFFFFF"));
		// Header colour comes from the theme; falls back to the default blue
		try {
			// A missing "hc" entry concatenates to "#null", which parseColor rejects, so it also
			// lands in the fallback.
			title.setBackgroundColor(Color.parseColor("#"
					+ ((String) ThemeConfig.values.get("hc"))));
		} catch (Exception e) {
			title.setBackgroundColor(Color.parseColor("#58759d"));
		}

		title.setGravity(Gravity.CENTER);
		setPaddingDp(title, 0, 10, 0, 10);

		LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		title.setLayoutParams(params1);

		titleLayout.addView(title);

	}

}
