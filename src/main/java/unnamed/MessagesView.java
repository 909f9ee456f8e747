/*
 * Builds the messages screen in code. It has a LayoutHelper title header, a ListView of messages,
 * a grey separator and a bottom input bar with a text field and a Send button. Vertical placement
 * is a chain of RelativeLayout id rules: the bar (id 6) sits at the bottom, the separator (37) is
 * above it, and the list (19) fills the space between the header (1) and the separator. The root
 * is returned with no adapter or listeners set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessagesView {

	public static View createView(Context ctx) {
		LayoutHelper layoutHelper = new LayoutHelper(ctx);
		RelativeLayout mainView = new RelativeLayout(ctx);

		mainView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainView.setBackgroundColor(Color.parseColor("#f1f1f1"));

		layoutHelper.addTitleHeader("Your Messages", mainView);

		ListView messages = new ListView(ctx);

		messages.setId(19);
		RelativeLayout.LayoutParams messageRules = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 1 is the id of the title header
		messageRules.addRule(RelativeLayout.BELOW, 1);

		messageRules
				.addRule(RelativeLayout.ABOVE, 37);

		messages.setLayoutParams(messageRules);

		// ALWAYS_SCROLL moves the list to its last row whenever the adapter's data changes, even
		// if the user had scrolled up.
		messages.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		mainView.addView(messages);

		TextView inputBoxBg = new TextView(ctx);

		inputBoxBg.setId(37);
		inputBoxBg.setBackgroundColor(Color.parseColor("#B1B1B1"));
		// An empty TextView with a 2dip text size draws as a thin rule between the list and the
		// input bar.
		inputBoxBg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 2);
		RelativeLayout.LayoutParams separatorRules = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		separatorRules.addRule(RelativeLayout.ABOVE,
				6);

		inputBoxBg.setLayoutParams(separatorRules);

		mainView.addView(inputBoxBg);

		RelativeLayout inputContainer = new RelativeLayout(ctx);

		inputContainer.setId(6);

		inputContainer.setBackgroundColor(Color.parseColor("#DDDDDD"));

		RelativeLayout.LayoutParams inputRules = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		inputRules.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		inputContainer.setLayoutParams(inputRules);
		layoutHelper.setPaddingDp(inputContainer, 10, 5, 10, 0);

		mainView.addView(inputContainer);

		EditText messageInput = new EditText(ctx);

		messageInput.setId(20);

		// The keyboard shows a send action key; no editor action listener is set here.
		messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
		// The background is a nine-patch decoded from Base64 text in ImageAssets.defaultImages, so
		// that image must carry a nine-patch chunk.
		messageInput.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(
				ctx, ImageAssets.defaultImages.get("searchBoxBg")));
		messageInput.setMaxLines(3);

		messageInput.setHint("Type your message");

		messageInput.setTextColor(Color.parseColor("#111111"));

		// Width 0 with ALIGN_PARENT_LEFT and LEFT_OF 21 stretches the field across the space left
		// of Send. ALIGN_BASELINE lines its text up with the button label.
		RelativeLayout.LayoutParams inputRule = new RelativeLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		inputRule.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		inputRule.addRule(RelativeLayout.LEFT_OF, 21);
		inputRule.addRule(RelativeLayout.ALIGN_BASELINE,
				21);
		messageInput.setLayoutParams(inputRule);

		layoutHelper.setPaddingDp(messageInput, 10, 10, 10, 10);
		inputContainer.addView(messageInput);

		Button sendButton = new Button(ctx);

		sendButton.setId(21);
		sendButton.setText("Send");

		RelativeLayout.LayoutParams sendButtonRules = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sendButtonRules.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		sendButton.setLayoutParams(sendButtonRules);
		sendButton.setGravity(Gravity.CENTER);
		inputContainer.addView(sendButton);

		return mainView;
	}

}
