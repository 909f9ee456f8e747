/*
 * Sends a boolean click with the value false, together with the current message id and the
 * position, to the host, but only while the row is visible.
 */
package unnamed;

import android.view.View;

class RowMuteClickListener implements View.OnClickListener {
    final ItemBinding binding;
    final RowData row;
    final int position;

    RowMuteClickListener(ItemBinding binding, RowData row, int position) {
        this.binding = binding;
        this.row = row;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (row.isVisible) {
            binding.host.notifyBooleanClick(binding.currentMessageId, false, position);
        }
    }
}
