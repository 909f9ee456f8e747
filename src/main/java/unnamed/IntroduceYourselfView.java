/*
 * Builds the "Introduce yourself" form in code. A grey RelativeLayout holds a LayoutHelper title
 * header and, below it, a padded container with a name field, an optional email field, a Send
 * button and a line of HTML text with a link. Each child is placed by RelativeLayout rules that
 * point at the fixed id of the view above it, so changing an id means changing the rule that
 * refers to it. The root is returned with no listeners attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class IntroduceYourselfView {

	public static View createView(Context ctx) {
		LayoutHelper layoutHelper = new LayoutHelper(ctx);
		RelativeLayout mainView = new RelativeLayout(ctx);
		mainView.setBackgroundColor(Color.parseColor("#f1f1f1"));

		mainView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		layoutHelper.addTitleHeader("Introduce yourself", mainView);

		RelativeLayout inputContainer = new RelativeLayout(ctx);
		// The container uses id 54, the same id the report-issue form gives its container.
		inputContainer.setId(54);
		RelativeLayout.LayoutParams inputRule = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 1 is the id of the title header
		inputRule.addRule(RelativeLayout.BELOW, 1);

		inputContainer.setLayoutParams(inputRule);

		layoutHelper.setPaddingDp(inputContainer, 10, 10, 10, 10);
		mainView.addView(inputContainer);

		EditText nameEntry = new EditText(ctx);
		nameEntry.setId(13);
		nameEntry.setHint("Your Name");
		// Both fields use plain text with suggestions turned off; the email field uses the same
		// input type as the name field.
		nameEntry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		RelativeLayout.LayoutParams nameRule = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameEntry.setTextColor(Color.parseColor("#111111"));
		nameRule.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		nameEntry.setLayoutParams(nameRule);
		inputContainer.addView(nameEntry);

		EditText emailEntry = new EditText(ctx);

		emailEntry.setId(14);
		emailEntry.setHint("Your email address (optional)");
		emailEntry.setTextColor(Color.parseColor("#111111"));
		RelativeLayout.LayoutParams emailRule = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Each rule here points at the view above it: email is BELOW 13 (name), Send is BELOW 14
		// (email) and right-aligned, and the notice is BELOW 15 (Send).
		emailRule.addRule(RelativeLayout.BELOW, 13);
		emailEntry.setLayoutParams(emailRule);
		emailEntry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		inputContainer.addView(emailEntry);

		Button sendButton = new Button(ctx);
		sendButton.setId(15);
		sendButton.setText("Send");
		RelativeLayout.LayoutParams sendRule = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sendRule.addRule(RelativeLayout.BELOW, 14);
		sendRule.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sendButton.setLayoutParams(sendRule);
		inputContainer.addView(sendButton);
		TextView privacyPolicy = new TextView(ctx);
		// Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes that span
		// respond to taps.
		privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

		String pp = "We will only ask for your details when you report your first issue. For more details read our "
				+ "<a href=\"http://www.helpshift.com/privacypolicy/\">privacy policy</a>.";

		privacyPolicy.setText(Html.fromHtml(pp));

		privacyPolicy.setTextColor(Color
				.parseColor("#999999"));
		RelativeLayout.LayoutParams privacyRule = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		privacyRule.addRule(RelativeLayout.BELOW, 15);
		privacyPolicy.setLayoutParams(privacyRule);

		layoutHelper.setPaddingDp(privacyPolicy, 0, 15, 0, 0);

		inputContainer.addView(privacyPolicy);

		return mainView;
	}

}
