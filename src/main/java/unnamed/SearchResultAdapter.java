/*
 * Adapts search results for a ListView. Each HashMap row's "type" selects one of four views built
 * by RowViewBuilder. Only "search" rows get text, namely the "title" of the HashMap stored under
 * "obj". Views are recycled through a SearchViewHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultAdapter extends ArrayAdapter {
	private int layoutResource;
	private Context context;
	private ArrayList items = new ArrayList();
	private LayoutHelper layoutHelper;
	private RowViewBuilder searchViewFactory;
	private int itemsPaddingH;
	private int itemsPaddingV;
	static String TAG = "HelpShiftDebug";

	public SearchResultAdapter(Context context, int layoutResource,
			ArrayList items) {
		super(context, layoutResource, items);
		this.context = context;
		this.layoutResource = layoutResource;
		this.items = items;

		layoutHelper = new LayoutHelper(context);
		searchViewFactory = new RowViewBuilder(context);
		itemsPaddingH = searchViewFactory.paddingH;
		itemsPaddingV = searchViewFactory.paddingV;
	}

	/**
	 * The mapping is "search" to 0, "stub" to 1 and "logo" to 3. Any other type string gives 2,
	 * which getView builds as the report-button row.
	 */
	@Override
	public int getItemViewType(int position) {
		HashMap item = (HashMap) items.get(position);

		if (item.get("type").equals("search")) {
			return 0; // search item row
		} else if (item.get("type").equals("stub")) {
			return 1; // search extras
		} else if (item.get("type").equals("logo")) {
			return 3; // logo row
		} else {
			return 2; // search footer
		}

	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Rows typed "stub", "search-footer" or "logo" are not clickable; "search" rows and any other
	 * type string are.
	 */
	@Override
	public boolean isEnabled(int position) {
		return !"stub".equals(((HashMap) items.get(position)).get("type"))
				&& !"search-footer".equals(((HashMap) items.get(position)).get("type"))
				&& !"logo".equals(((HashMap) items.get(position)).get("type"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;

		HashMap item = (HashMap) items.get(position);
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new SearchViewHolder();
			switch (type) {
			case 0:
				convertView = searchViewFactory.createTitleRow();
				holder.titleView = (TextView) convertView
						.findViewById(52);
				break;
			case 1:
				convertView = searchViewFactory.createSpacerView();
				break;
			case 2:
				convertView = searchViewFactory.createReportButtonRow();
				break;
			case 3:
				convertView = searchViewFactory.createLogoRow();
				break;

			}
			// Every new view gets a holder, but only search rows set titleView. The other types
			// leave it null, and their text is never set below.
			convertView.setTag(holder);

		} else {

			holder = (SearchViewHolder) convertView.getTag();
		}

		if (item.get("type").equals("search")) {
			HashMap model = (HashMap) item.get("obj");
			holder.titleView.setText(model.get("title").toString());

		}
		return convertView;
	}

}
