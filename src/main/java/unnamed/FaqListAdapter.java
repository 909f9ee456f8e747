/*
 * Adapts a list of HashMap rows for a ListView. Each row's "type" selects a title row (view type
 * 0) or a non-clickable logo row (view type 1). Title rows show the "title" string of the
 * JSONObject stored under "obj". HeaderViewBuilder builds the views, and a FaqViewHolder kept in
 * the view's tag lets them be recycled.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqListAdapter extends ArrayAdapter {
	private int layoutResource;
	private Context context;
	private ArrayList items;
	private LayoutHelper layoutHelper;
	private HeaderViewBuilder itemFactory;
	static String TAG = "HelpShiftDebug";
	private int logoHeightDp = 15;
	private int rowPaddingDp = 12;

	public FaqListAdapter(Context context, int layoutResource, ArrayList items) {
		super(context, layoutResource, items);
		this.context = context;
		this.layoutResource = layoutResource;
		this.items = items;
		layoutHelper = new LayoutHelper(context);
		itemFactory = new HeaderViewBuilder(this.context);
	}

	/**
	 * Any type other than "logo" maps to 0; a row with no "type" key throws, because equals is
	 * called on null.
	 */
	@Override
	public int getItemViewType(int position) {
		HashMap item = (HashMap) items.get(position);
		if (item.get("type").equals("logo")) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return !"logo".equals(((HashMap) items.get(position)).get("type"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaqViewHolder holder;

		HashMap itemMap = (HashMap) items.get(position);
		JSONObject item = (JSONObject) itemMap.get("obj");
		int type = getItemViewType(position);

		// Each type reports its own view type, so a recycled convertView always came from the same
		// builder method and its tag holds a matching holder.
		if (convertView == null) {
			holder = new FaqViewHolder();
			switch (type) {
			case 0:

				convertView = itemFactory.createTitleView();
				holder.titleView = (TextView) convertView
						.findViewById(52);
				convertView.setTag(holder);
				break;
			case 1:
				convertView = itemFactory.createLogoView();
				convertView.setTag(holder);
				break;
			}

		} else {

			holder = (FaqViewHolder) convertView.getTag();

		}
		// Logo holders have no titleView, so text is set only on other rows. A missing "title" is
		// logged rather than thrown.
		if (!itemMap.get("type").equals("logo")) {
			try {
				holder.titleView.setText(item.getString("title"));
			} catch (JSONException e) {
				Log.d(TAG, e.toString(), e);
			}

		}

		return convertView;
	}
}
