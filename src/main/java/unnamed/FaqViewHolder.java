/*
 * Holds the title view of one row.
 */
package unnamed;

import android.widget.TextView;

class FaqViewHolder {
	TextView titleView;
}
