/*
 * Builds header views in code for a help screen: a title row with single-line, end-ellipsized text
 * above a thin grey border, and a centred logo row. Paddings are given in dp through LayoutHelper.
 * The title colour comes from the "tc" theme value as a hex string and falls back to grey when
 * that value cannot be used.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HeaderViewBuilder {

    Context context;
    LayoutHelper layoutHelper;


    /**
     * Used as the title text's right padding and its top and bottom padding.
     */
    private int paddingH = 15, paddingV = 12;

    public HeaderViewBuilder(Context context) {
        this.context = context;
        this.layoutHelper = new LayoutHelper(this.context);
    }

    public View createTitleView() {
        RelativeLayout titleView = new RelativeLayout(context);
        layoutHelper.setPaddingDp(titleView, 15, 0, 15, 0);

        TextView titleTextView = new TextView(context);
        // The border below is positioned under the title by this id.
        titleTextView.setId(52);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleTextView.setTextAppearance(context, android.R.attr.textAppearanceLarge);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setSingleLine();
        titleTextView.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        layoutHelper.setPaddingDp(titleTextView, 0, paddingV, paddingH, paddingV);
        try {
            // A missing or malformed theme value makes the cast or parseColor throw, so the catch
            // applies the default grey.
            titleTextView.setTextColor(Color.parseColor("#" + (String) ThemeConfig.values.get("tc")));
        } catch (Exception e) {
            titleTextView.setTextColor(Color.parseColor("#555555"));
        }
        titleView.addView(titleTextView);

        TextView borderBottom = new TextView(context);
        borderBottom.setId(37);
        borderBottom.setBackgroundColor(Color.parseColor("#ededed"));
        // The border has no text, so a 1dp text size keeps its height to a thin line under the
        // title.
        borderBottom.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 1);
        RelativeLayout.LayoutParams borderBottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        borderBottomParams.addRule(RelativeLayout.BELOW, titleTextView.getId());
        borderBottom.setLayoutParams(borderBottomParams);
        titleView.addView(borderBottom);

        return titleView;
    }

    public View createLogoView() {
        RelativeLayout logoView = new RelativeLayout(context);
        layoutHelper.setPaddingDp(logoView, 15, 0, 15, 0);
        logoView.setGravity(Gravity.CENTER);

        ImageView logo = new ImageView(context);
        logo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        logo.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("hsLogo")));

        logoView.addView(logo);

        layoutHelper.setPaddingDp(logoView, 0, 30, 0, 20);

        return logoView;
    }
}
