/*
 * Builds the report-issue form in code. Below a LayoutHelper title header, a padded container
 * holds a five-line issue field, an "Attach device information" checkbox that starts checked, and
 * a Submit button. The field's hint comes from ThemeConfig key "sp", and its background is a
 * nine-patch decoded through DrawableLoader. The checkbox and button share one row through
 * RelativeLayout id rules, and the root is returned with no listeners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class ReportIssueView {

	public static View createView(Context ctx) {
		LayoutHelper layoutHelper = new LayoutHelper(ctx);
		RelativeLayout mainView = new RelativeLayout(ctx);
		mainView.setBackgroundColor(Color.parseColor("#f1f1f1"));

		mainView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		layoutHelper.addTitleHeader("Report a new issue", mainView);

		RelativeLayout inputContainer = new RelativeLayout(ctx);
		inputContainer.setId(54);
		RelativeLayout.LayoutParams inputRule = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 1 is the id of the title header
		inputRule.addRule(RelativeLayout.BELOW, 1);

		inputContainer.setLayoutParams(inputRule);

		layoutHelper.setPaddingDp(inputContainer, 10, 10, 10, 10);

		mainView.addView(inputContainer);

		EditText issueField = new EditText(ctx);
		issueField.setId(9);

		// These plain params carry no rules, so the field sits at the container's top-left. The
		// other views position themselves relative to its id 9.
		issueField.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		issueField.setLines(5);
		issueField.setGravity(Gravity.TOP);
		// The cast requires the "sp" value to be a CharSequence.
		issueField.setHint((CharSequence) ThemeConfig.values.get("sp"));
		issueField.setTextColor(Color.parseColor("#111111"));
		issueField.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(ctx,
				ImageAssets.defaultImages.get("searchBoxBg")));

		layoutHelper.setPaddingDp(issueField, 10, 10, 10, 10);

		inputContainer.addView(issueField);

		CheckBox deviceCheckbox = new CheckBox(ctx);

		deviceCheckbox.setChecked(true);
		deviceCheckbox.setId(10);
		deviceCheckbox.setTextColor(Color
				.parseColor("#111111"));
		deviceCheckbox.setText("Attach device information");

		RelativeLayout.LayoutParams checkboxRule = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		checkboxRule.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		checkboxRule.addRule(RelativeLayout.BELOW, 9);
		// The checkbox ends left of Submit (11), and Submit aligns its baseline with the checkbox
		// (10), keeping both on one line under the field. RelativeLayout resolves horizontal and
		// vertical rules separately, so these two cross-references do not form a cycle.
		checkboxRule.addRule(RelativeLayout.LEFT_OF,
				11);

		deviceCheckbox.setLayoutParams(checkboxRule);
		inputContainer.addView(deviceCheckbox);

		Button submitButton = new Button(ctx);

		submitButton.setId(11);
		submitButton.setText("Submit");

		RelativeLayout.LayoutParams submitRule = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		submitRule.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		submitRule.addRule(RelativeLayout.ALIGN_BASELINE,
				10);

		submitButton.setLayoutParams(submitRule);

		inputContainer.addView(submitButton);

		return mainView;
	}

}
