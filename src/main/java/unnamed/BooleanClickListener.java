/*
 * On click, if the row item is visible, reports the binding's current message id, a true flag and
 * the row position to the binding's host.
 */
package unnamed;

import android.view.View;

	class BooleanClickListener implements View.OnClickListener {

		final ItemBinding binding;
		final RowData item;
		final int position;

		BooleanClickListener(ItemBinding binding, RowData item, int position) {
			this.binding = binding;
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (item.isVisible) {
				binding.host.notifyBooleanClick(binding.currentMessageId, true,
							position);
				}
	 		}
	}
