/*
 * Shows a mixed list of help rows, where each item is a HashMap with a "type" string and usually
 * an "obj" payload. getItemViewType maps each type to a number from 0 to 10, and getView builds
 * the matching row through ViewFactory only when no recycled view is given. getView keeps the
 * child views in an ItemViewHolder stored as the view's tag, then fills in the text from the item
 * on every call. getViewTypeCount must cover every number getItemViewType can return, and
 * isEnabled stops headers, stubs, the logo and the loading row from being clicked.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SectionAdapter extends ArrayAdapter {
    /**
     * The constructor replaces this with the list it is given, so the adapter and its superclass
     * share one list.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private ViewFactory viewBuilder;
    private int layoutResource;

    public SectionAdapter(Context context, int layoutResource, ArrayList objects) {
        super(context, layoutResource, objects);

        this.context = context;
        this.layoutResource = layoutResource;
        this.items = objects;
        this.viewBuilder = new ViewFactory(this.context);
    }

    @Override
    public int getItemViewType(int position) {

        // Every item must be a HashMap with a non-null "type", or the cast or equals call throws.
        HashMap temp = (HashMap) this.items.get(position);

        // An unknown type falls back to 0, the same as "issues"; for example, "footer-issues"
        // gives 5 and "logo" gives 9.
        return
                temp.get("type").equals("issues") ?  0 :
                        temp.get("type").equals("section") ? 1 :
                                temp.get("type").equals("faq-header") ? 2 :
                                        temp.get("type").equals("issues-header") ? 3 :
                                                temp.get("type").equals("footer-sections") ? 4 :
                                                        temp.get("type").equals("footer-issues") ? 5 :
                                                                temp.get("type").equals("issues-last") ? 6 :
                                                                        temp.get("type").equals("sections-last") ? 7 :
                                                                        temp.get("type").equals("stub") ? 8 :
                                                                        temp.get("type").equals("logo") ? 9 :
                                                                        temp.get("type").equals("issues-loading") ? 10 : 0;
    }

    @Override
    @SuppressWarnings(value = "unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {

        HashMap temp = (HashMap) this.items.get(position);
        int viewType = this.getItemViewType(position);
        ItemViewHolder viewHolder;

        // A view is built only when there is none to recycle, and the ListView reuses views of the
        // same type, so a recycled view's holder matches this item.
        if (convertView == null) {

            viewHolder = new ItemViewHolder();

            switch (viewType) {
                case 0:
                    // "middle" and "last" choose the row style for an inner row or the final row
                    // of a group; badge rows also have a badge with id 53.
                    convertView = viewBuilder.buildBadgeRow("middle");
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    viewHolder.badgeView = (TextView) convertView.findViewById(53);
                    break;
                case 1:
                    convertView = viewBuilder.buildSimpleRow("middle");
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
                case 2:
                    convertView = viewBuilder.buildTitleRow();
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
                case 3:
                    convertView = viewBuilder.buildSubtitleRow();
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
                case 4:
                    convertView = viewBuilder.buildTapSectionsRow();
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
                case 5:
                    convertView = viewBuilder.buildTapIssuesRow();
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
                case 6:
                    convertView = viewBuilder.buildBadgeRow("last");
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    viewHolder.badgeView = (TextView) convertView.findViewById(53);
                    break;
                case 7:
                    convertView = viewBuilder.buildSimpleRow("last");
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
                case 8:
                    convertView = viewBuilder.buildSpacerRow();
                    // Stub and logo rows have no title, so the holder keeps the view with id 37.
                    viewHolder.titleView = (TextView) convertView.findViewById(37);
                    break;
                case 9:
                    convertView = viewBuilder.buildLogoRow();
                    viewHolder.titleView = (TextView) convertView.findViewById(37);
                    break;
                case 10:
                    convertView = viewBuilder.buildHeaderRow();
                    viewHolder.titleView = (TextView) convertView.findViewById(52);
                    break;
            }

            // Storing the holder lets a reused view skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            // Re-use existing view:
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // Update the view contents with the facts from item:
        if (temp.get("type").equals("issues") || temp.get("type").equals("issues-last")) {
            // For issue rows, "obj" must be a HashMap with "title" and "notifCount".
            HashMap f = (HashMap) temp.get("obj");
            viewHolder.titleView.setText(f.get("title").toString());

            // The count is compared as text: "0" hides the badge, while a count of 3 shows "3".
            if (f.get("notifCount").toString().equals("0")) {
                viewHolder.badgeView.setVisibility(View.GONE);
            } else {
                viewHolder.badgeView.setText(f.get("notifCount").toString());
                viewHolder.badgeView.setVisibility(View.VISIBLE);
            }
        } else if (temp.get("type").equals("section") || temp.get("type").equals("sections-last")) {
            HashMap f = (HashMap) temp.get("obj");
            viewHolder.titleView.setText(f.get("title").toString());
        } else if (temp.get("type").equals("footer-sections")) {
            HashMap f = (HashMap) temp.get("obj");

            // A count of 1 gives the singular "+1 section", and a count of 4 gives "+4 sections".
            if (f.get("count").toString().equals("1")) {
                viewHolder.titleView.setText("+" + f.get("count") + " section");
            } else {
                viewHolder.titleView.setText("+" + f.get("count") + " sections");
            }
        } else if (temp.get("type").equals("footer-issues")) {
            HashMap f = (HashMap) temp.get("obj");

            // As with sections, a count of 1 gives "+1 issue" and any other count the plural.
            if (f.get("count").toString().equals("1")) {
                viewHolder.titleView.setText("+" + f.get("count") + " issue");
            } else {
                viewHolder.titleView.setText("+" + f.get("count") + " issues");
            }
        } else if (temp.get("type").equals("faq-header") || temp.get("type").equals("issues-header") || temp.get("type").equals("issues-loading")) {
            // For header and loading rows, "obj" is the text itself.
            viewHolder.titleView.setText(temp.get("obj").toString());
        } else if (temp.get("type").equals("stub") && position == 0) {
            // Only a stub at the top of the list is shrunk to a 1dp text height.
            viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // There are eleven types, matching the numbers 0 to 10 returned by getItemViewType.
        return 11;
    }

    @Override
    public boolean isEnabled(int position) {
        // Calls equals on the string literals, so an item with a null "type" counts as enabled
        // here instead of throwing; for example, "section" rows stay clickable.
        return !("issues-header".equals(((HashMap) items.get(position)).get("type")) || "faq-header".equals(((HashMap) items.get(position)).get("type")) || "stub".equals(((HashMap) items.get(position)).get("type")) || "logo".equals(((HashMap) items.get(position)).get("type")) || "issues-loading".equals(((HashMap) items.get(position)).get("type")));
    }
}
