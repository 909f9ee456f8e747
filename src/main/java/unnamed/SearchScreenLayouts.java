/*
 * Builds the search screen in code. It starts from the themed title header, then adds a search row
 * and a thin divider inside the header container, and places two ListViews below the header. Order
 * matters: addTitleHeader must run first, because ids 1 and 33 are looked up right after it. Fixed
 * ids let other code find views with findViewById: 54 for the root, 2 for the search field, 65 for
 * the clear button, and 50 and 51 for the lists. The clear button starts GONE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class SearchScreenLayouts {
	public static View createSearchScreen(Context mContext) {

		LayoutHelper helper = new LayoutHelper(mContext);

		RelativeLayout layout = new RelativeLayout(mContext);
		layout.setId(54);
		layout.setBackgroundColor(Color.parseColor("#fdfdfd"));
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
			// A root that is focusable in touch mode can hold focus itself, instead of the search
			// field taking it.
			layout.setFocusable(true);
			layout.setFocusableInTouchMode(true);
		helper.addTitleHeader((String) ThemeConfig.values.get("title"), layout);

		// Id 33 is the title TextView created by addTitleHeader; its padding is set again to the
		// same 10 dp top and bottom.
		TextView title = (TextView) layout.findViewById(33);
		helper.setPaddingDp(title, 0, 10, 0, 10);

		RelativeLayout searchBoxContainer = new RelativeLayout(mContext);
		searchBoxContainer.setId(60);
		searchBoxContainer.setBackgroundColor(Color.parseColor("#ebebeb"));
		helper.setPaddingDp(searchBoxContainer, 15, 5, 15, 8);
		LayoutParams containerParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The search row sits under the title because both share the header container as their
		// RelativeLayout parent.
		containerParams.addRule(RelativeLayout.BELOW, 33);

		searchBoxContainer.setLayoutParams(containerParams);

		// The title header container (id 1) also hosts the search box
			RelativeLayout headerContainer = (RelativeLayout) layout.findViewById(1);
		// This sets a fixed colour on the container, separate from the themed "hc" colour on the
		// title.
		headerContainer.setBackgroundColor(Color.parseColor("#58759d"));
		headerContainer.addView(searchBoxContainer);

		FrameLayout searchTextLayout = new FrameLayout(mContext);

		LayoutParams searchTextLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		searchTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		searchTextLayout.setLayoutParams(searchTextLayoutParams);

		searchBoxContainer.addView(searchTextLayout);

		EditText searchBox = new EditText(mContext);
			searchBox.setHint((CharSequence) ThemeConfig.values.get("sp"));
		searchBox.setEllipsize(TextUtils.TruncateAt.END);
		searchBox.setSingleLine();
		searchBox
				.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		// The no-extract flag stops the keyboard from opening a full-screen editor in landscape,
		// and DONE sets the action key.
		searchBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
				| EditorInfo.IME_ACTION_DONE);
		searchBox.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(
				mContext, ImageAssets.defaultImages.get("searchBoxBg")));

		searchBox.setCompoundDrawablesWithIntrinsicBounds(
				DrawableLoader.toBitmapDrawable(
						ImageAssets.icons.get("searchIcon")), null, null, null);

		searchBox.setTextColor(Color.parseColor("#111111"));
		searchBox.setId(2);

		// Right padding leaves room for the clear button
		helper.setPaddingDp(searchBox, 5, 10, 40, 5);

		searchTextLayout.addView(searchBox);

		ImageButton deleteImageBtn = new ImageButton(mContext);
		deleteImageBtn.setId(65);
		// FrameLayout gravity pins the clear button to the right of the field and centres it
		// vertically, over the 40 dp right padding reserved in the field.
		deleteImageBtn.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_VERTICAL | Gravity.RIGHT));

		deleteImageBtn.setImageDrawable(DrawableLoader.toBitmapDrawable(
				ImageAssets.icons.get("clearIcon")));
		deleteImageBtn.setBackgroundDrawable(null);

		helper.setPaddingDp(deleteImageBtn, 0, 1, 2, 0);
		// GONE hides the button and also gives it no space until it is shown.
		deleteImageBtn.setVisibility(View.GONE);

		searchTextLayout.addView(deleteImageBtn);

		TextView divider = new TextView(mContext);
		divider.setId(37);
		divider.setBackgroundColor(Color.parseColor("#B1B1B1"));
		// The divider has no text, so its height is one text line at 1 dip.
		divider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		RelativeLayout.LayoutParams params1 = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Id 60 is the search row, so the divider sits at the bottom of the header container.
		params1.addRule(RelativeLayout.BELOW, 60);
		divider.setLayoutParams(params1);

		headerContainer.addView(divider);
		ListView entries = new ListView(mContext);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// Both lists are anchored BELOW id 1 with full-size params, so they occupy the same area
		// and the one added later (id 51) draws on top.
		params.addRule(RelativeLayout.BELOW, 1);

		entries.setLayoutParams(params);

		entries.setDivider(null);
		entries.setScrollingCacheEnabled(false);
		entries.setVerticalFadingEdgeEnabled(false);
		entries.setBackgroundColor(Color.parseColor("#fdfdfd"));
		entries.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		entries.setId(50);

		layout.addView(entries);

		ListView entries2 = new ListView(mContext);
		LayoutParams params2 = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params2.addRule(RelativeLayout.BELOW, 1);

		entries2.setLayoutParams(params2);

		entries2.setDivider(null);
		entries2.setScrollingCacheEnabled(false);
		entries2.setVerticalFadingEdgeEnabled(false);
		entries2.setBackgroundColor(Color.parseColor("#fdfdfd"));
		entries2.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		entries2.setId(51);
		// Only the second list turns off dividers around its footers.
		entries2.setFooterDividersEnabled(false);

		layout.addView(entries2);
		return layout;
	}
}
