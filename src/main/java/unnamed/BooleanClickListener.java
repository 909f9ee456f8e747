package unnamed;

import android.view.View;

	/**
	 * Forwards the click with the message id, true and the row position. Clicks are ignored while
	 * the item is not visible.
	 */
	class BooleanClickListener implements View.OnClickListener {

		final ItemBinding adapter;
		final RowData item;
		final int position;

		BooleanClickListener(ItemBinding adapter, RowData item, int position) {
			this.adapter = adapter;
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (item.isVisible) {
				adapter.host.notifyBooleanClick(adapter.currentMessageId, true,
							position);
				}
	 		}
	}
