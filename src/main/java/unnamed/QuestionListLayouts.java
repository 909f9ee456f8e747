/*
 * Builds a full-screen list screen in code: a header with an empty title, a ListView, and a
 * vertical empty-state panel, with the list and the panel both placed below the header. The list
 * uses android.R.id.list and the panel uses android.R.id.empty, which are the ids ListActivity
 * looks up for its list and its empty view. The panel holds a grey message and, when the theme
 * enables it, a logo.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class QuestionListLayouts {
	public static View createListScreen(Context mContext) {

		LayoutHelper helper = new LayoutHelper(mContext);
		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setBackgroundColor(Color.parseColor("#f1f1f1"));

		// The title is empty, but the header is still added because the list and the empty panel
		// are anchored BELOW its id 1.
		helper.addTitleHeader("", layout);

		ListView list = new ListView(mContext);

		// Placed below the title header (id 1)
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.BELOW, 1);

		list.setLayoutParams(params);
		list.setId(android.R.id.list);
		list.setDivider(null);
		list.setScrollingCacheEnabled(false);
		list.setVerticalFadingEdgeEnabled(false);
		list.setBackgroundColor(Color.parseColor("#fdfdfd"));
		list.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);

		layout.addView(list);

		LinearLayout emptyLayout = new LinearLayout(mContext);
		emptyLayout.setOrientation(LinearLayout.VERTICAL);
		// The panel fills the same area as the list. Its framework empty id is what lets a list
		// host show it in place of the rows.
		emptyLayout.setId(android.R.id.empty);
		LayoutParams emptyParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		emptyParams.addRule(RelativeLayout.BELOW, 1);

		emptyLayout.setLayoutParams(emptyParams);

		layout.addView(emptyLayout);

		TextView emptyText = new TextView(mContext);
		emptyText.setText("Sorry! No questions available in this section.");
		emptyText.setGravity(Gravity.CENTER);
		emptyText.setTextColor(Color.parseColor("#9b9b9b"));
		helper.setPaddingDp(emptyText, 15, 15, 15, 15);
		// The 16sp size is set after the text appearance so that it wins over any size the
		// appearance applies.
		emptyText.setTextAppearance(mContext, android.R.attr.textAppearanceLarge);
		emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		emptyLayout.addView(emptyText);

		// The logo is added only when the theme value "hl" is exactly the string "true". Because
		// equals is called on it, the entry must exist.
		if (((String) ThemeConfig.values.get("hl")).equals("true")) {
			ImageView logo = new ImageView(mContext);
			logo.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			logo.setImageDrawable(DrawableLoader.toBitmapDrawable(
					ImageAssets.icons.get("hsLogo")));

			// This padding leaves 30 dp above the logo and 20 dp below it, under the empty
			// message.
			helper.setPaddingDp(logo, 0, 30, 0, 20);

			emptyLayout.addView(logo);
		}

		return layout;
	}
}
