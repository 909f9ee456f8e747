package unnamed;

import android.view.View;

	/**
	 * Forwards the binding's message id, read at click time, and the row position while the item
	 * is visible.
	 */
	class ValueClickListener implements View.OnClickListener {
		final ItemBinding binding;
		final RowData item;
		final int position;

		ValueClickListener(ItemBinding binding, RowData item, int position) {
			this.binding = binding;
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (item.isVisible) {
					binding.host.notifyValueClick(binding.currentMessageId,
							position);
			}
		}
	}
