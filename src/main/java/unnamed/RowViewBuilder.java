/*
 * Builds list rows in code for a help screen: a themed title row with a thin bottom border, an
 * empty spacer, a row with a report button, and a centred logo row. The report button's listener
 * holds this builder and reads its context, which must be an Activity for that click to work.
 * Title text takes its colour from the "tc" theme value and falls back to grey. Paddings are set
 * in dp through LayoutHelper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RowViewBuilder {

    Context context;
    LayoutHelper layoutHelper;

    /**
     * Used in createTitleRow as the title's right padding and its top and bottom padding.
     */
    public int paddingH = 15, paddingV = 12;

    public RowViewBuilder(Context context) {
        this.context = context;
        layoutHelper = new LayoutHelper(this.context);
    }

    private View createTitleTextView() {
        TextView title = new TextView(context);
        // createTitleRow places the border below the title by this id.
        title.setId(52);
        title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setTextAppearance(context, android.R.style.TextAppearance_Large);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        try {
            // A missing or malformed theme value makes the cast or parseColor throw, and the catch
            // falls back to grey.
            title.setTextColor(Color.parseColor("#" + (String) ThemeConfig.values.get("tc")));
        } catch (Exception e) {
            title.setTextColor(Color.parseColor("#555555"));
        }
        return title;
    }

    public View createTitleRow() {
        RelativeLayout row = new RelativeLayout(context);
        layoutHelper.setPaddingDp(row, 15, 0, 15, 0);
        TextView titleView = (TextView) createTitleTextView();
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(titleView);

        TextView borderBottom = new TextView(context);
        borderBottom.setId(37);
        borderBottom.setBackgroundColor(Color.parseColor("#ededed"));
        // The empty border's height comes from its 1dp text size, which keeps it a thin line.
        borderBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
        RelativeLayout.LayoutParams borderBottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        borderBottomParams.addRule(RelativeLayout.BELOW, titleView.getId());
        borderBottom.setLayoutParams(borderBottomParams);
        row.addView(borderBottom);

        // Leaves the left edge unpadded, so the title lines up with the row's own 15dp left
        // padding.
        layoutHelper.setPaddingDp(titleView, 0, paddingV, paddingH, paddingV);

        return row;
    }

    public View createSpacerView() {
        TextView spacer = new TextView(context);
        // The spacer has no text, so its 18dp text size sets its height.
        spacer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        return spacer;
    }

    public View createReportButtonRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER);

        TextView description = new TextView(context);
        description.setText("Can't find what you were looking for?");
        description.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        description.setTextColor(Color.parseColor("#9b9b9b"));
        description.setTextAppearance(context, android.R.attr.textAppearanceLarge);
        description.setGravity(Gravity.CENTER);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(description);

        Button reportButton = new Button(context);
        reportButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gives the report button the id 7 so other code can look it up.
        reportButton.setId(7);
        reportButton.setText("Report a new Issue");
        reportButton.setGravity(Gravity.CENTER);
        row.addView(reportButton);

        // The listener reads this builder's context to find the search field and to start the
        // add-issue screen.
        reportButton.setOnClickListener(new ReportIssueClickListener(this));

        layoutHelper.setPaddingDp(row, 15, 10, 15, 0);

        return row;
    }

    public View createLogoRow() {
        RelativeLayout logoView = new RelativeLayout(context);
        layoutHelper.setPaddingDp(logoView, 15, 0, 15, 0);
        logoView.setGravity(Gravity.CENTER);

        ImageView logo = new ImageView(context);
        logo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        logo.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("hsLogo")));

        logoView.addView(logo);

        // Adds 30dp of space above the logo and 20dp below it.
        layoutHelper.setPaddingDp(logoView, 0, 30, 0, 20);

        return logoView;
    }
}
