/*
 * Pins through a boolean click with the value true, passing the current message id and the row
 * position to the host, and ignores the click while the row is hidden.
 */
package unnamed;

import android.view.View;

class RowPinClickListener implements View.OnClickListener {
    final ItemBinding binding;
    final RowData row;
    final int position;

    RowPinClickListener(ItemBinding binding, RowData row, int position) {
        this.binding = binding;
        this.row = row;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (row.isVisible) {
            binding.host.notifyBooleanClick(binding.currentMessageId, true, position);
        }
    }
}
