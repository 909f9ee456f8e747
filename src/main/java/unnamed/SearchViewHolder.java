/*
 * Holds the title view of one search row.
 */
package unnamed;

import android.widget.TextView;

class SearchViewHolder {
	TextView titleView;
}
