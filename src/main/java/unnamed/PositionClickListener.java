package unnamed;

import android.view.View;

	/**
	 * Forwards only the row position, and only while the item is visible.
	 */
	class PositionClickListener implements View.OnClickListener {

		final ItemBinding adapter;
		final RowData item;
		final int position;

		PositionClickListener(ItemBinding adapter, RowData item, int position) {
			this.adapter = adapter;
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (item.isVisible) {
				adapter.host.notifyPositionClick(position);
			}
		}
	}
