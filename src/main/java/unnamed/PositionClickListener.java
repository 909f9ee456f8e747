/*
 * On click, if the row item is visible, passes only the stored row position to the binding's host.
 */
package unnamed;

import android.view.View;

	class PositionClickListener implements View.OnClickListener {

		final ItemBinding binding;
		final RowData item;
		final int position;

		PositionClickListener(ItemBinding binding, RowData item, int position) {
			this.binding = binding;
			this.item = item;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (item.isVisible) {
				binding.host.notifyPositionClick(position);
			}
		}
	}
