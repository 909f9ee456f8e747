/*
 * Holds one row's title and badge views.
 */
package unnamed;

import android.widget.TextView;

class ItemViewHolder {
	TextView titleView;
	TextView badgeView;
}
