/*
 * Renders a conversation of RowData items in a ListView using 18 view types. getItemViewType maps
 * each message's type code and author, together with its isPinned, isSeen and attachmentUrl state,
 * to a number. getView passes that number, with the recycled convertView, to one method of a new
 * ItemBinding. Rows are never clickable, and combinations the mapping does not cover become an
 * empty TextView.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MessageListAdapter extends ArrayAdapter {
	private int layoutResource;
	private Context context;
	private List items;

	public MessageListAdapter(Context context, int layoutResource, List items) {
		super(context, layoutResource, items);
		this.context = context;
		this.layoutResource = layoutResource;
		this.items = items;

	}

	// Maps message type and author to one of the row layouts (0 = none)
	@Override
	public int getItemViewType(int position) {
		// Order matters. Within each admin type, isPinned is checked before the other flags, so a
		// pinned unseen "cb" message gives 3, not 4.
		RowData item = (RowData) items.get(position);

		if (item.type.equals("txt") && item.author.equals("admin")) {
			return 1;
		} else if (item.type.equals("txt")
				&& item.author.equals("mobile")) {
			return 2;
		} else if (item.type.equals("cb")
				&& item.author.equals("admin")) {
			if (item.isPinned) {
				return 3;
			} else if (!item.isSeen) {
				return 4;
			} else {
				return 5;
			}
		} else if (item.type.equals("rsc")
				&& item.author.equals("admin")) {
			if (item.isPinned) {
				return 14;
			} else if (item.attachmentUrl != null
					&& !TextUtils.isEmpty(item.attachmentUrl)) {
				return 15;
			} else if (!item.isSeen) {
				return 16;
			} else {
				return 13;
			}
		} else if (item.type.equals("ca")
				&& item.author.equals("mobile")) {
			return 6;
		} else if (item.type.equals("cr")
				&& item.author.equals("mobile")) {
			return 7;
		} else if (item.type.equals("sc")
				&& item.author.equals("mobile")) {
			// For "sc", a null or empty attachmentUrl gives 17, and a set one gives 8.
			if (TextUtils.isEmpty(item.attachmentUrl)) {
				return 17;
			} else {
				return 8;
			}
		} else if (item.type.equals("rar")
				&& item.author.equals("admin")) {
			if (item.isPinned) {
				return 9;
			} else if (!item.isSeen) {
				return 10;
			} else {
				return 11;
			}
		} else if (item.type.equals("ar")
				&& item.author.equals("mobile")) {
			return 12;
		} else {
			return 0;
		}
	}

	/**
	 * ListView keeps one recycle bin per view type, so this count must be above the largest value
	 * returned (17); 18 covers 0 to 17.
	 */
	@Override
	public int getViewTypeCount() {
		return 18;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh ItemBinding is made for each row. Each of its methods receives the convertView
		// that ListView recycled for the same view type.
		ItemBinding refreshview = new ItemBinding(context);
		RowData item = (RowData) items.get(position);

		// A null item, or view type 0, skips the switch and returns a new blank TextView.
		if (item != null) {
			switch (getItemViewType(position)) {
			case 1:
				return refreshview.getAgentMessageView(convertView, item);

			case 2:
				return refreshview.getUserMessageView(convertView, item);

			case 3:
				return refreshview.getLoadingBubbleView(convertView, item,
						position);

			case 4:
				return refreshview.getSolvedPromptView(convertView, item,
						position);

			case 5:
				return refreshview.getLeftBubbleView(convertView, item,
						position);

			case 6:
				return refreshview.getWelcomeMessageView(convertView, item);

			case 7:
				return refreshview.getErrorMessageView(convertView, item);

			case 8:
				return refreshview.getScreenshotView(convertView, item);

			case 9:
				return refreshview.getReviewLoadingView(convertView, item,
						position);

			case 10:
				return refreshview.getReviewButtonView(convertView, item,
						position);

			case 11:
				return refreshview.getReviewBubbleView(convertView, item,
						position);

			case 12:
				return refreshview.getStatusMessageView(convertView, item);

			case 13:
				return refreshview.getAttachmentView(convertView, item, position);

			case 14:
				return refreshview.getSendingScreenshotView(convertView, item,
						position);

			case 15:
				return refreshview.getScreenshotEditView(convertView, item,
						position);

			case 16:
				return refreshview.getAttachButtonView(convertView, item,
						position);

			case 17:
				return refreshview.getRightLoadingView(convertView, item,
						position);

			}
		}
		TextView text = new TextView(context);
		text.setText("");
		return text;
	}

}
