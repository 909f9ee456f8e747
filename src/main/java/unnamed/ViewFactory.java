/*
 * Builds single list-row views in code: title, header, subtitle, simple and badge rows, two "tap
 * to show all" rows, a spacer and a logo row. Most rows wrap a text view from createItemText in a
 * RelativeLayout with 15 dp side padding. Many rows add a divider TextView whose height comes from
 * its text size. Fixed ids let siblings position against each other and let callers find the views
 * to fill in: 52 for the text, 53 for the counter or hint, 54 for the container and 37 for the
 * divider. All padding values are dp, converted through the one LayoutHelper each factory creates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class ViewFactory {
	
	Context context;
	/**
	 * This is the right padding, in dp, for row text and counters.
	 */
	private int sidePadding=15;
	/**
	 * This is the top and bottom padding, in dp, for row text; below grey headings it is halved,
	 * so 12 / 2 = 6.
	 */
	private int verticalPadding=12;
	LayoutHelper helper;
	
	public ViewFactory(Context mContext){
		
		context=mContext;
		helper = new LayoutHelper(context);
	}
	
	/**
	 * Every text row starts here. Id 52 is the anchor that dividers and counters use in their
	 * BELOW and ALIGN_BASELINE rules.
	 */
	private View createItemText(){
		TextView clickableText = new TextView(context);
		
		clickableText.setId(52);
		
		clickableText.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		// The appearance is applied before the explicit 20sp size, so that size is the one kept.
		clickableText.setTextAppearance(context,
				android.R.style.TextAppearance_Large);
		
		clickableText.setGravity(Gravity.CENTER_VERTICAL);
			
		clickableText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// A missing or malformed "tc" value makes parseColor throw, so the text falls back to
		// grey.
		try {
			clickableText
					.setTextColor(Color.parseColor("#"
							+ ((String) ThemeConfig.values.get("tc"))));
		} catch (Exception e) {
			clickableText.setTextColor(Color.parseColor("#535353"));
		}
		return clickableText;
	}
	
	/**
	 * Builds a grey heading followed by a 2 dip divider placed BELOW id 52.
	 */
	public View buildTitleRow(){
		
		RelativeLayout layout = new RelativeLayout(context);
		helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		TextView title=(TextView)createItemText();
		title.setTextColor(Color.parseColor("#999999"));
		title.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		// The title gets 12 dp on top, 15 dp on the right and 12 / 2 = 6 dp at the bottom.
		helper.setPaddingDp(title, 0, verticalPadding, sidePadding, verticalPadding/2);
		layout.addView(title);
		
		// The text size sets the height of this divider bar
		TextView listDivider = new TextView(context);

		listDivider.setId(37);
		listDivider.setBackgroundColor(Color.parseColor("#e0e0e0"));
		// The divider has no text, so the 2 dip size sets only the line height, which makes a bar
		// a few pixels tall.
		listDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.BELOW, 52);
		listDivider.setLayoutParams(params1);
		
		layout.addView(listDivider);
		
		return layout;
	}
	
	/**
	 * If rowPosition is "last", the container gets 2 dp of bottom padding; any other value gives
	 * 0. A null value throws, because equals is called on it.
	 */
	public View buildBadgeRow( String rowPosition){
		
		RelativeLayout layout = new RelativeLayout(context);
		helper.setPaddingDp(layout, 15, 0, 15, 0);
		RelativeLayout containerLayout = new RelativeLayout(context);
		containerLayout.setId(54);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(containerLayout);
		TextView view = (TextView) createItemText();
		LayoutParams textParams = new LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		// LEFT_OF 53 stops the single-line text before the badge, and the text ellipsizes at its
		// end instead of running under it.
		textParams.addRule(RelativeLayout.LEFT_OF,53);
		
		view.setLayoutParams(textParams);
		
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setSingleLine();
		
		view.setTransformationMethod(SingleLineTransformationMethod.getInstance());
			containerLayout.addView(view);

		TextView answerCounter = new TextView(context);
		
			answerCounter.setId(53);
			answerCounter.setTypeface(null, Typeface.BOLD);
			answerCounter.setGravity(Gravity.CENTER);
			
		answerCounter.setTextColor(Color.parseColor("#ffffff"));
		// The badge uses a nine-patch background, so it stretches to the width of the count.
		answerCounter.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(
				context, ImageAssets.defaultImages
						.get("notificationBadge")));

		RelativeLayout.LayoutParams counterParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		counterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Both views are in the same container, so the badge's baseline lines up with the row text
		// (id 52).
		counterParams.addRule(RelativeLayout.ALIGN_BASELINE, 52);
		counterParams.addRule(RelativeLayout.CENTER_VERTICAL);

		answerCounter.setLayoutParams(counterParams);
			containerLayout.addView(answerCounter);
		
		TextView listDivider = new TextView(context);

		listDivider.setId(37);
		listDivider.setBackgroundColor(Color.parseColor("#ededed"));
		listDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The divider goes BELOW the container (id 54), so it spans the full row under both the
		// text and the badge.
		params1.addRule(RelativeLayout.BELOW, 54);
		listDivider.setLayoutParams(params1);
		
		layout.addView(listDivider);
		
		// The last row gets a little extra bottom padding
		if(rowPosition.equals("last")){
			helper.setPaddingDp(containerLayout, 0, 0, sidePadding, 2);
		}
		else{
		helper.setPaddingDp(containerLayout, 0, 0, sidePadding, 0);
		}
		// The row text gets 12 dp above and below and 15 dp on the right, which keeps it clear of
		// the badge.
		helper.setPaddingDp(view, 0, verticalPadding, sidePadding, verticalPadding);
		
		return layout;
	}
	
	/**
	 * Builds a grey heading over a 2 dip #e0e0e0 divider placed BELOW id 52, with the heading
	 * padded 12 dp on top and 6 dp at the bottom.
	 */
	public View buildSubtitleRow(){
		RelativeLayout layout = new RelativeLayout(context);
		
		helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		TextView title=(TextView)createItemText();
		title.setTextColor(Color.parseColor("#999999"));
		title.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		layout.addView(title);
		
		TextView listDivider = new TextView(context);

		listDivider.setId(37);
		listDivider.setBackgroundColor(Color.parseColor("#e0e0e0"));
		listDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.BELOW, 52);
		listDivider.setLayoutParams(params1);
		
		layout.addView(listDivider);
		
		helper.setPaddingDp(title, 0, verticalPadding, sidePadding, verticalPadding/2);
		return layout;
	}
	
	/**
	 * If str is "last", the bottom padding becomes 12 + 2 = 14 dp instead of 12. The text is
	 * pinned to the top, and a 1 dip divider sits below it.
	 */
	public View buildSimpleRow(String str){
		RelativeLayout layout = new RelativeLayout(context);
		helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		TextView clickableText=(TextView)createItemText();
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		clickableText.setLayoutParams(params);
		layout.addView(clickableText);
		
		TextView listDivider = new TextView(context);

		listDivider.setId(37);
		listDivider.setBackgroundColor(Color.parseColor("#ededed"));
		listDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.BELOW, 52);
		listDivider.setLayoutParams(params1);
		
		layout.addView(listDivider);
		
		if(str.equals("last")){
			helper.setPaddingDp(clickableText, 0, verticalPadding, sidePadding, verticalPadding+2);
		}
		else{
		helper.setPaddingDp(clickableText, 0, verticalPadding, sidePadding, verticalPadding);
		}
		
		return layout;
	}
	
	/**
	 * Builds blue 18sp text on the left and a fixed 11sp hint on the right with id 53, so the
	 * text's LEFT_OF 53 rule ends it before the hint. This row adds no divider.
	 */
	public View buildTapSectionsRow(){
		RelativeLayout layout = new RelativeLayout(context);
		helper.setPaddingDp(layout,15,0, 15, 0);
		RelativeLayout containerLayout = new RelativeLayout(context);
		containerLayout.setId(54);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(containerLayout);
		TextView textView=(TextView)createItemText();
		textView.setTextColor(Color.parseColor("#33b5e5"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		LayoutParams textParams = new LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		textParams.addRule(RelativeLayout.LEFT_OF,53);
		
		textView.setLayoutParams(textParams);
		helper.setPaddingDp(textView, 0, verticalPadding, 0, verticalPadding);
		containerLayout.addView(textView);
		
		TextView counter = new TextView(context);
		
		counter.setId(53);
		counter.setText("Tap to show all sections");

		counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

		RelativeLayout.LayoutParams counterParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		counterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Baseline alignment keeps the small hint level with the larger main text (id 52).
		counterParams.addRule(RelativeLayout.ALIGN_BASELINE, 52);

		counter.setLayoutParams(counterParams);
		helper.setPaddingDp(counter, 0, verticalPadding, sidePadding, verticalPadding);
		containerLayout.addView(counter);

		
		return layout;
	}
	
	/**
	 * Has the same structure as buildTapSectionsRow but a different hint. The text's layout params
	 * are set twice, and the later RelativeLayout params with LEFT_OF 53 are the ones in effect.
	 */
	public View buildTapIssuesRow(){
		RelativeLayout layout = new RelativeLayout(context);
		
			helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		RelativeLayout containerLayout = new RelativeLayout(context);
		containerLayout.setId(54);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(containerLayout);
		
		TextView textView = (TextView) createItemText();
		textView.setTextColor(Color.parseColor("#33b5e5"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textParams);
		
		RelativeLayout.LayoutParams textCounterParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textCounterParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textCounterParams.addRule(RelativeLayout.LEFT_OF, 53);

		textView.setLayoutParams(textCounterParams);
		helper.setPaddingDp(textView, 0, verticalPadding, sidePadding, verticalPadding);
		containerLayout.addView(textView);

		TextView counter = new TextView(context);


		counter.setId(53);
		counter.setText("Tap to show all issues");

		counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

		RelativeLayout.LayoutParams counterParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		counterParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		counterParams.addRule(RelativeLayout.ALIGN_BASELINE, 52);

		counter.setLayoutParams(counterParams);
		// Unlike the sections row, this hint also has 15 dp on its left, which separates it from
		// the text.
		helper.setPaddingDp(counter, sidePadding, verticalPadding, sidePadding, verticalPadding);
		containerLayout.addView(counter);

		
		return layout;
	}
	
	public View buildSpacerRow(){
		RelativeLayout layout= new RelativeLayout(context);
		
			helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		// Empty text whose size sets the spacer height
		TextView listDivider = new TextView(context);

		listDivider.setId(37);
		listDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		listDivider.setLayoutParams(params1);
		
		layout.addView(listDivider);
		
		return layout;
	}
	
	public View buildLogoRow(){
		RelativeLayout layout = new RelativeLayout(context);
		// Centre gravity places the wrap-content logo in the middle of the row.
		layout.setGravity(Gravity.CENTER);
		helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		ImageView logo = new ImageView(context);
		logo.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		logo.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("hsLogo")));
		
		layout.addView(logo);
		
		// This call replaces all four padding values set above, so the final padding is 0 on the
		// left and right, 30 dp on top and 20 dp at the bottom.
		helper.setPaddingDp(layout, 0, 30, 0, 20);
		return layout;
	}

	/**
	 * Builds the same view tree as buildTitleRow: a grey heading with 6 dp bottom padding and a 2
	 * dip divider BELOW id 52.
	 */
	public View buildHeaderRow(){
		RelativeLayout layout = new RelativeLayout(context);
		
		helper.setPaddingDp(layout, 15, 0, 15, 0);
		
		TextView title=(TextView)createItemText();
		title.setTextColor(Color.parseColor("#999999"));
		title.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		helper.setPaddingDp(title, 0, verticalPadding, sidePadding, verticalPadding/2);
		layout.addView(title);
		
		TextView listDivider = new TextView(context);

		listDivider.setId(37);
		listDivider.setBackgroundColor(Color.parseColor("#e0e0e0"));
		listDivider.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.BELOW, 52);
		listDivider.setLayoutParams(params1);
		
		layout.addView(listDivider);
		
		return layout;
	}
	
		
}
