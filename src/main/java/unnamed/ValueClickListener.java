package unnamed;

import android.view.View;

	/**
	 * Forwards the adapter's message id, read at click time, and the row position while the item
	 * is visible.
	 */
	class ValueClickListener implements View.OnClickListener {
		final ItemBinding adapter;
		final RowData item;
		final int position;

		ValueClickListener(ItemBinding adapter, RowData item, int position) {
			this.adapter = adapter;
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (item.isVisible) {
					adapter.host.notifyValueClick(adapter.currentMessageId,
							position);
			}
		}
	}
