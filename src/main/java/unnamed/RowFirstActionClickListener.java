/*
 * Reports a tap on the row's first action to the host as a click at this row's position, and
 * ignores taps while the row is hidden.
 */
package unnamed;

import android.view.View;

class RowFirstActionClickListener implements View.OnClickListener {
    final ItemBinding binding;
    final RowData row;
    final int position;

    RowFirstActionClickListener(ItemBinding binding, RowData row, int position) {
        this.binding = binding;
        this.row = row;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (row.isVisible) {
            binding.host.notifyPositionClick(position);
        }
    }
}
