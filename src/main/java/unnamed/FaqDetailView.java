/*
 * Builds the FAQ detail screen in code and returns its root FrameLayout. The root holds a hidden
 * black overlay frame and a white RelativeLayout. That layout carries the LayoutHelper title
 * header and, below it, a scroll view with the bold question title, a WebView for the body, and a
 * "Was this helpful?" row with YES and NO buttons. Views get fixed integer ids so they can be
 * found with findViewById; the header's own id 1 and its title text id 33 are read back here.
 * ThemeConfig values set the title colour and decide whether a logo is added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class FaqDetailView {

	public static View createView(Context ctx) {
		LayoutHelper layoutHelper = new LayoutHelper(ctx);
		FrameLayout frameLayout = new FrameLayout(ctx);
		frameLayout.setBackgroundColor(Color.parseColor("#000000"));

		FrameLayout frameOverlay = new FrameLayout(ctx);
		// Id 67 identifies the overlay; it starts GONE, so only the white detail view shows at
		// first.
		frameOverlay.setId(67);
		frameOverlay.setVisibility(View.GONE);
		frameOverlay.setBackgroundColor(Color.parseColor("#000000"));

		frameOverlay.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameLayout.addView(frameOverlay);

		RelativeLayout faqDetailView = new RelativeLayout(ctx);
		faqDetailView.setId(68);
		faqDetailView.setBackgroundColor(Color.parseColor("#ffffff"));
		faqDetailView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frameLayout.addView(faqDetailView);

		// The header must be inside faqDetailView before findViewById(1) near the end, which casts
		// it to RelativeLayout and restyles its title.
		layoutHelper.addTitleHeader("", faqDetailView);

		ScrollView faqScroller = new ScrollView(ctx);
		RelativeLayout.LayoutParams faqRules = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 1 is the id of the title header
		faqRules.addRule(RelativeLayout.BELOW, 1);
		faqScroller.setLayoutParams(faqRules);
		faqDetailView.addView(faqScroller);

		LinearLayout faqContainer = new LinearLayout(ctx);
		faqContainer.setOrientation(LinearLayout.VERTICAL);
		faqContainer.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		faqScroller.addView(faqContainer);

		TextView faqTitle = new TextView(ctx);
		faqTitle.setId(42);
		faqTitle.setTypeface(null, Typeface.BOLD);
		faqTitle.setBackgroundColor(Color.parseColor("#ffffff"));
		faqTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		layoutHelper.setPaddingDp(faqTitle, 15, 10, 0, 10);
		// The colour is the ThemeConfig "tc" value read as hex without '#'. A missing key gives
		// the string "#null", and that or any other parse failure falls back to #111111.
		try {
			faqTitle.setTextColor(Color
					.parseColor("#" + (String) ThemeConfig.values.get("tc")));
		} catch (Exception e) {
			faqTitle.setTextColor(Color
					.parseColor("#111111"));
		}

		faqContainer.addView(faqTitle);

		LinearLayout bodyView = new LinearLayout(ctx);
		bodyView.setOrientation(LinearLayout.VERTICAL);
		faqContainer.addView(bodyView);

		// Id 35 marks the WebView for the answer body; nothing is loaded into it here.
		WebView bubbleBody = new WebView(ctx);
		bubbleBody.setId(35);
		bodyView.addView(bubbleBody);

		LinearLayout helpfulLayout = new LinearLayout(ctx);
		helpfulLayout.setOrientation(LinearLayout.VERTICAL);
		helpfulLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layoutHelper.setPaddingDp(helpfulLayout, 10, 20, 10, 0);
		faqContainer.addView(helpfulLayout);

		// An empty TextView with a 2dip text size is only a few pixels tall, so it draws as a grey
		// horizontal rule above the helpful row.
		TextView helfulSeparator = new TextView(ctx);

		helfulSeparator.setBackgroundColor(Color.parseColor("#e0e0e0"));
		helfulSeparator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2);
		helfulSeparator.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		helpfulLayout.addView(helfulSeparator);

		LinearLayout helpfulContainer = new LinearLayout(ctx);
		helpfulContainer.setOrientation(LinearLayout.HORIZONTAL);
		helpfulContainer.setId(64);
		helpfulContainer.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		layoutHelper.setPaddingDp(helpfulContainer, 0, 5, 0, 0);

		helpfulLayout.addView(helpfulContainer);

		TextView helpfulTxt = new TextView(ctx);
		helpfulTxt.setText("Was this helpful?");
		helpfulTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		helpfulTxt.setId(57);
		// All three weighted views have width 0, so the label takes 0.5 and each button takes 0.25
		// of the width left after the wrap-content separator.
		LinearLayout.LayoutParams helpfulTxtRules = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT, (float) 0.5);
		helpfulTxt.setLayoutParams(helpfulTxtRules);

		helpfulContainer.addView(helpfulTxt);

		Button yesButton = new Button(ctx);
		yesButton.setId(36);
		yesButton.setText("YES");

		yesButton.setTypeface(null, Typeface.BOLD);
		yesButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		yesButton.setTextColor(Color.parseColor("#0099CB"));
		yesButton.setBackgroundDrawable(null);

		LinearLayout.LayoutParams yesRules = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, (float) 0.25);

		yesButton.setLayoutParams(yesRules);

		helpfulContainer.addView(yesButton);

		// This vertical divider between YES and NO has no text, so its width comes from the
		// padding set below. It is coloured #ededed.
		TextView buttonSeparator = new TextView(ctx);
		buttonSeparator.setId(63);
		buttonSeparator.setBackgroundColor(Color.parseColor("#ededed"));
		buttonSeparator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		LinearLayout.LayoutParams buttonSepparatorRules = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		buttonSeparator.setLayoutParams(buttonSepparatorRules);
		layoutHelper.setPaddingDp(buttonSeparator, 1, 0, 0, 0);
		helpfulContainer.addView(buttonSeparator);

		Button noButton = new Button(ctx);
		noButton.setId(56);
		noButton.setText("NO");

		noButton.setTypeface(null, Typeface.BOLD);
		noButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		noButton.setTextColor(Color.parseColor("#CB0000"));
		noButton.setBackgroundDrawable(null);
		LinearLayout.LayoutParams noRules = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, (float) 0.25);

		noButton.setLayoutParams(noRules);

		helpfulContainer.addView(noButton);

		// These casts assume addTitleHeader built a RelativeLayout with id 1 that holds a TextView
		// with id 33. If either is missing, findViewById returns null and the next calls throw.
		RelativeLayout titleBar = (RelativeLayout) faqDetailView
				.findViewById(1);

		TextView titleTxt = (TextView) titleBar
				.findViewById(33);
		// Replaces the header title's layout params, pinning it full-width to the header's
		// top-left.
		RelativeLayout.LayoutParams titleRules = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleRules.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleRules.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleTxt.setLayoutParams(titleRules);

		TextView bottomBubbleSeparator = new TextView(ctx);
		bottomBubbleSeparator.setBackgroundColor(Color.parseColor("#ededed"));
		bottomBubbleSeparator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		LinearLayout.LayoutParams bubbleSepRules = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		bottomBubbleSeparator.setLayoutParams(bubbleSepRules);
		helpfulLayout.addView(bottomBubbleSeparator);

		// Long questions are cut to a single line that ends in an ellipsis.
		titleTxt.setEllipsize(TextUtils.TruncateAt.END);
		titleTxt.setSingleLine();
		titleTxt.setTransformationMethod(SingleLineTransformationMethod
				.getInstance());
		// The logo is added only when ThemeConfig "hl" is exactly the string "true". The cast and
		// equals need the key to be present.
		if (((String) ThemeConfig.values.get("hl")).equals("true")) {
			ImageView logoView = new ImageView(ctx);
			logoView.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// The logo is kept as Base64 text in ImageAssets.icons and decoded again on each call.
			logoView.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons
					.get("hsLogo")));
			layoutHelper.setPaddingDp(logoView, 0, 30, 0, 20);
			helpfulLayout.addView(logoView);
		}

		return frameLayout;
	}

}
