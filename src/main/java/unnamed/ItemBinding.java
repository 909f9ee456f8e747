/*
 * Builds, in code and without layout files, each kind of row view in a chat-style conversation
 * list, with one public get...View method per row kind. Every getter takes a convertView, which
 * may be null, and a RowData. When convertView is null it builds a fresh tree of nested layouts
 * and tags the parts it must reach later with fixed numeric ids. Otherwise it looks those ids up
 * in the recycled tree and rewrites only the text, image or click listeners that depend on the
 * row. Many left-side rows start from one of three private builders, which make a grey row holding
 * a left bubble with a body text tagged 26. Two getters also store the row id in the shared
 * currentMessageId field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.helpshift.HSMessages;

/**
 * One instance serves every row of the list, so its fields are shared by all getter calls and are
 * not tied to any single row.
 */
public class ItemBinding{

    /**
     * Built once from the context; every body and caption passes through its toHtmlText, and most
     * container insets go through its setPaddingDp.
     */
    private LayoutHelper styler;

    /**
     * Assigned from row.id at the start of getSolvedPromptView and getReviewButtonView, before the
     * build-or-recycle branch, so it holds the id of whichever of those two row kinds was bound
     * most recently, not necessarily the row the user sees or taps.
     */
    String currentMessageId;

    /**
     * Used as the constructor argument of every view, layout and nine-patch built below.
     */
    Context context;
    /**
     * Holds the same object as context, typed as HSMessages.
     */
    HSMessages host;

    /**
     * The context passed in must be an HSMessages, because the constructor casts it directly and
     * any other context type throws ClassCastException here.
     */
    public ItemBinding(Context context){
        styler = new LayoutHelper(context);
        this.context = context;
        host = (HSMessages) this.context;
    }

    /* Left bubble (id 70) holding the message body */
    private RelativeLayout createLeftBubble(RowData row, int position){
        // Builds the shared left-bubble row: a grey padded RelativeLayout holding a horizontal
        // strip whose bubble comes before an empty spacer, which keeps the bubble on the left.
        // getLoadingBubbleView and getSolvedPromptView find the bubble by its id 70 and add views
        // inside it, and getLeftBubbleView returns the tree unchanged. On recycle these callers
        // refill the body by its id 26, so both ids must stay as they are.
        final RelativeLayout rl = new RelativeLayout(context);
        rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
        styler.setPaddingDp(rl, 15, 10, 15, 10);

        LinearLayout glue = new LinearLayout(context);
        glue.setOrientation(LinearLayout.HORIZONTAL);
        glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl.addView(glue);

        RelativeLayout bubble = new RelativeLayout(context);
        bubble.setId(70); // bubbleView
        bubble.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
        // A zero width with weight 0.8 lets the LinearLayout share out its width by weight. With
        // 500 px free inside the padding, the bubble gets 400 px and the spacer 100 px.
        bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
        glue.addView(bubble);

        // An empty spacer whose only role is to take the other 0.2 of the width, so the bubble can
        // never stretch across the whole row.
        LinearLayout dummy = new LinearLayout(context);
        dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
        glue.addView(dummy);

        // TEXT
        TextView body = new TextView(context);
        body.setId(26); // messageBody
        body.setTextColor(Color.parseColor("#111111"));
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        // The body is the only part of this tree that callers rewrite for a new row; everything
        // else is fixed styling.
        body.setText(styler.toHtmlText(row.body));

        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinning the body to the top of the bubble leaves the space under it free, and callers
        // fill that space by giving their added views a BELOW rule on id 26.
        rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        body.setLayoutParams(rel);

        bubble.addView(body);

        return rl;
    }

    /**
     * Builds the same left bubble as createLeftBubble, but under a vertical LinearLayout root and
     * with bubble id 71. getSendingScreenshotView and getScreenshotEditView use the vertical root
     * to stack whole sections below the bubble with addView, and getAttachButtonView finds id 71
     * to put a button inside the bubble.
     */
    private LinearLayout createLeftBubbleVertical(RowData row, int position){
        final LinearLayout rl = new LinearLayout(context);
        rl.setOrientation(LinearLayout.VERTICAL);
        rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
        styler.setPaddingDp(rl, 15, 10, 15, 10);

        LinearLayout glue = new LinearLayout(context);
        glue.setOrientation(LinearLayout.HORIZONTAL);
        glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl.addView(glue);

        RelativeLayout bubble = new RelativeLayout(context);
        bubble.setId(71); // bubbleView
        bubble.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
        bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
        glue.addView(bubble);

        LinearLayout dummy = new LinearLayout(context);
        dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
        glue.addView(dummy);

        // TEXT
        TextView body = new TextView(context);
        body.setId(26); // messageBody
        body.setTextColor(Color.parseColor("#111111"));
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        body.setText(styler.toHtmlText(row.body));

        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        body.setLayoutParams(rel);

        bubble.addView(body);

        return rl;
    }

    /**
     * A third copy of the left bubble, the same as createLeftBubbleVertical except that the bubble
     * is tagged 69. getReviewLoadingView and getReviewButtonView look the bubble up by that id to
     * add views, and getReviewBubbleView returns it bare.
     */
    private LinearLayout createReviewBubble(RowData row, int position){
        final LinearLayout rl = new LinearLayout(context);
        rl.setOrientation(LinearLayout.VERTICAL);
        rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
        styler.setPaddingDp(rl, 15, 10, 15, 10);

        LinearLayout glue = new LinearLayout(context);
        glue.setOrientation(LinearLayout.HORIZONTAL);
        glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl.addView(glue);

        RelativeLayout bubble = new RelativeLayout(context);
        bubble.setId(69); // bubbleView
        bubble.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
        bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
        glue.addView(bubble);

        LinearLayout dummy = new LinearLayout(context);
        dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
        glue.addView(dummy);

        // TEXT
        TextView body = new TextView(context);
        body.setId(26); // messageBody
        body.setTextColor(Color.parseColor("#111111"));
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        body.setText(styler.toHtmlText(row.body));

        RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        body.setLayoutParams(rel);

        bubble.addView(body);

        return rl;
    }

    // AGENT MESSAGE
    public View getAgentMessageView(View convertView, RowData row){
        // A null convertView means the list has no view to reuse, so a full tree is built.
        // Otherwise the view is taken to come from an earlier call of this same method, because
        // the ids 22 and 23 looked up below are cast straight to TextView.
        if(convertView == null){
            final RelativeLayout rl = new RelativeLayout(context);
            rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
            styler.setPaddingDp(rl, 15, 10, 15, 10);

            LinearLayout glue = new LinearLayout(context);
            glue.setOrientation(LinearLayout.HORIZONTAL);
            glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rl.addView(glue);

            RelativeLayout bubble = new RelativeLayout(context);
            // The container gets neither an id nor a background here. The left nine-patch goes on
            // the body text instead, so the bubble outline wraps only the message and not the
            // timestamp under it.
            bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue.addView(bubble);

            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue.addView(dummy);

            // TIMESTAMP
            TextView timestamp = new TextView(context);
            timestamp.setId(22); // timestamp
            timestamp.setText(row.displayDate);
            timestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The timestamp is placed below id 23, which is the body added after it.
            // RelativeLayout resolves sibling rules by id when it measures, so the order in which
            // the two are added does not matter.
            rel.addRule(RelativeLayout.BELOW, 23);
            timestamp.setLayoutParams(rel);

            bubble.addView(timestamp);

            // TEXT
            TextView body = new TextView(context);
            body.setId(23);// id
            body.setGravity(Gravity.CENTER_VERTICAL);
            // View.setPadding takes raw pixels, so this inset stays at 10 px on each side whatever
            // the screen density.
            body.setPadding(10, 10, 10, 10);
            body.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
            body.setText(styler.toHtmlText(row.body));
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

            rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            body.setLayoutParams(rel);
            body.setTextColor(Color.parseColor("#000000"));

            bubble.addView(body);

            convertView = rl;
        }else{
            // On the recycle path only the date, the body text and the body's padding and
            // background are set again; sizes, colours and layout rules carry over from the first
            // build.
            TextView timestamp = (TextView) convertView.findViewById(22);
            timestamp.setText(row.displayDate);

            TextView body = (TextView) convertView.findViewById(23);
            body.setPadding(10, 10, 10, 10);
            body.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // LOADING BUBBLE
    public View getLoadingBubbleView(View convertView, RowData row, int position){
        // Adds a spinning icon below the body of the shared left bubble. On recycle only the body
        // text is refreshed, so the icon and the animation started here stay with the view for as
        // long as it is reused.
        if(convertView == null){
            RelativeLayout view = createLeftBubble(row, position);

            // Id 70 is the bubble that createLeftBubble tags. The icon must go inside that
            // RelativeLayout for its BELOW rule on the body to apply.
            RelativeLayout bubble = (RelativeLayout) view.findViewById(70);

            //LOADING
            ImageView loading = new ImageView(context);
            loading.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("loadingIcon")));

            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // BELOW 26 places the icon under the body text, and CENTER_HORIZONTAL centres it
            // across the bubble's width.
            lay.addRule(RelativeLayout.BELOW, 26);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loading.setLayoutParams(lay);
            
            bubble.addView(loading);

            // endless spin around the icon's center
            RotateAnimation rotateAnim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // The rotation runs from 0 to 3600 degrees over 10000 ms with a linear interpolator,
            // which is ten turns in ten seconds at a steady one turn per second. Because 3600 is a
            // whole number of turns, each repeat starts at the angle where the last one ended,
            // with no visible jump.
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setDuration(10000);            
            rotateAnim.setInterpolator(new LinearInterpolator());
            loading.startAnimation(rotateAnim);

            convertView = view;
        }else{
            // BODY
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // USER MESSAGE
    public View getUserMessageView(View convertView, RowData row){
        // Mirror of the agent row: the spacer is added before the bubble, so the 0.2 gap falls on
        // the left and the bubble sits on the right, and the body uses the right-hand nine-patch.
        if(convertView == null){
            final RelativeLayout rl = new RelativeLayout(context);
            rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
            styler.setPaddingDp(rl, 15, 10, 15, 10);

            LinearLayout glue = new LinearLayout(context);
            glue.setOrientation(LinearLayout.HORIZONTAL);
            glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rl.addView(glue);

            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue.addView(dummy);

            RelativeLayout bubble = new RelativeLayout(context);
            bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue.addView(bubble);

            // TIMESTAMP
            TextView timestamp = new TextView(context);
            timestamp.setId(22); // timestamp
            timestamp.setText(row.displayDate);
            timestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.BELOW, 23);
            // Pinning the timestamp to the bubble's right edge, and lining the body's right edge
            // up with the timestamp's, keeps both flush right, the way a sent message is shown.
            rel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            timestamp.setLayoutParams(rel);

            bubble.addView(timestamp);

            // TEXT
            TextView body = new TextView(context);
            body.setId(23);// id
            body.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleRight")));
            body.setText(styler.toHtmlText(row.body));
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

            rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rel.addRule(RelativeLayout.ALIGN_RIGHT, 22);
            body.setLayoutParams(rel);
            body.setTextColor(Color.parseColor("#000000"));

            bubble.addView(body);

            convertView = rl;
        }else{
            // The recycle path gives the body a 10 px padding that the build path does not set, so
            // a reused user row can differ slightly in inset from a freshly built one.
            TextView timestamp = (TextView) convertView.findViewById(22);
            timestamp.setText(row.displayDate);

            TextView body = (TextView) convertView.findViewById(23);
            body.setPadding(10, 10, 10, 10);
            body.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleRight")));
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // SOLVED PROMPT
    public View getSolvedPromptView(View convertView, RowData row, int position){
        // Set before the branch, so that binding either a fresh or a recycled prompt row updates
        // the shared id.
        currentMessageId = row.id;
        
        if(convertView == null){
            RelativeLayout view = createLeftBubble(row, position);

            // Id 70 is the bubble from createLeftBubble. The two-button row goes inside it and
            // below the body through the BELOW 26 rule.
            RelativeLayout bubble = (RelativeLayout) view.findViewById(70);

            // BUTTONS
            LinearLayout buttonsLayout = new LinearLayout(context);
            buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);

            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.BELOW, 26);
            buttonsLayout.setLayoutParams(lay);

            styler.setPaddingDp(buttonsLayout, 0, 20, 0, 0);
            bubble.addView(buttonsLayout);

            // NOT SOLVED
            Button no = new Button(context);
            no.setId(27);
            no.setText("No, unsolved");
            // Both buttons take a WRAP_CONTENT width with weight 0.5, so the spare width of the
            // button row is shared equally. With 100 px left over, each button grows by 50 px.
            LinearLayout.LayoutParams mlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            no.setLayoutParams(mlayout);
            buttonsLayout.addView(no);

            // SOLVED
            Button yes = new Button(context);
            yes.setId(28);
            yes.setText("Yes, solved!");
            mlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            yes.setLayoutParams(mlayout);
            buttonsLayout.addView(yes);

            // BUTTON LISTENERS
            yes.setOnClickListener(new BooleanClickListener(this, row, position));
            // Each listener receives this binding together with the row and list position it was
            // created for, which ties a click back to that row.
            no.setOnClickListener(new RowUnpinClickListener(this, row, position));
            
            convertView = view;
        }else{
            // BUTTON LISTENERS
            Button yes = (Button) convertView.findViewById(28);
            // A recycled prompt still holds listeners built for the row it showed before. They are
            // replaced here with listeners made from the current row and position, so taps on the
            // reused view act on the row now on screen.
            yes.setOnClickListener(new RowPinClickListener(this, row, position));
            Button no = (Button) convertView.findViewById(27);
            no.setOnClickListener(new RowMuteClickListener(this, row, position));
            
            // BODY
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // WELCOME
    public View getWelcomeMessageView(View convertView, RowData row){
        // Welcome row: a green centred line above a left bubble. The centred line takes id 26 and
        // shows row.body, while the bubble text (id 23) holds a fixed greeting that the recycle
        // path never changes.
        if(convertView == null){
            final LinearLayout rl = new LinearLayout(context);
            rl.setOrientation(LinearLayout.VERTICAL);
            rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
            styler.setPaddingDp(rl, 15, 10, 15, 10);

            TextView title = new TextView(context);
            title.setId(26);
            title.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            title.setTextColor(Color.parseColor("#669900"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            title.setText(styler.toHtmlText(row.body));
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            styler.setPaddingDp(title, 0, 0, 0, 5);
            rl.addView(title);

            LinearLayout glue = new LinearLayout(context);
            glue.setOrientation(LinearLayout.HORIZONTAL);
            glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rl.addView(glue);

            RelativeLayout bubble = new RelativeLayout(context);
            bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue.addView(bubble);

            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue.addView(dummy);

            // TIMESTAMP
            TextView timestamp = new TextView(context);
            timestamp.setId(22); // timestamp
            timestamp.setText(row.displayDate);
            timestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.BELOW, 23);
            timestamp.setLayoutParams(rel);

            bubble.addView(timestamp);

            // TEXT
            TextView body = new TextView(context);
            body.setId(23);// id
            body.setGravity(Gravity.CENTER_VERTICAL);
            body.setPadding(10, 10, 10, 10);
            body.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
            // The greeting is set as plain text and does not pass through toHtmlText, unlike the
            // row body.
            body.setText("We're happy to help you!");
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

            rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            body.setLayoutParams(rel);
            body.setTextColor(Color.parseColor("#000000"));

            bubble.addView(body);

            convertView = rl;
        }else{
            // TIMESTAMP
            TextView timestamp = (TextView) convertView.findViewById(22);
            timestamp.setText(row.displayDate);

            // TEXT
            TextView body = (TextView) convertView.findViewById(26);
            // In this row id 26 is the centred title line, not a bubble body, so on rebind the row
            // text goes back into the title, just as it did at build time.
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // LEFT BUBBLE
    public View getLeftBubbleView(View convertView, RowData row, int position){
        // Plain left bubble with nothing added. Both paths end with row.body in the view tagged
        // 26, the fresh one through createLeftBubble.
        if (convertView == null) {
            convertView = createLeftBubble(row, position);
        }else{
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }
        
        return convertView;
    }

    // ERROR DESCRIPTION
    public View getErrorMessageView(View convertView, RowData row){
        // Built like the welcome row, but with a red title line and a fixed apology in the bubble.
        // As there, the row's own text goes into the title (id 26), and the bubble text stays the
        // same for every row.
        if(convertView == null){
            final LinearLayout rl = new LinearLayout(context);
            rl.setOrientation(LinearLayout.VERTICAL);
            rl.setBackgroundColor(Color.parseColor("#f1f1f1"));
            styler.setPaddingDp(rl, 15, 10, 15, 10);

            TextView title = new TextView(context);
            title.setId(26);
            title.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            title.setTextColor(Color.parseColor("#cc0000"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            title.setText(styler.toHtmlText(row.body));
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            styler.setPaddingDp(title, 0, 0, 0, 5);
            rl.addView(title);

            LinearLayout glue = new LinearLayout(context);
            glue.setOrientation(LinearLayout.HORIZONTAL);
            glue.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rl.addView(glue);

            RelativeLayout bubble = new RelativeLayout(context);
            bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue.addView(bubble);

            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue.addView(dummy);

            // TIMESTAMP
            TextView timestamp = new TextView(context);
            timestamp.setId(22); // timestamp
            timestamp.setText(row.displayDate);
            timestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.BELOW, 23);
            timestamp.setLayoutParams(rel);

            bubble.addView(timestamp);

            // TEXT
            TextView body = new TextView(context);
            body.setId(23);// id
            body.setGravity(Gravity.CENTER_VERTICAL);
            body.setPadding(10, 10, 10, 10);
            body.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleLeft")));
            body.setText("Sorry to hear that. Could you please tell us a little bit more about the problem you are facing?");
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

            rel = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            body.setLayoutParams(rel);
            body.setTextColor(Color.parseColor("#000000"));

            bubble.addView(body);

            convertView = rl;
        }else{
            // TIMESTAMP
            TextView timestamp = (TextView) convertView.findViewById(22);
            timestamp.setText(row.displayDate);

            // TEXT
            TextView body = (TextView) convertView.findViewById(26);
            // Refreshes the title line, since that is where this row kind shows row.body.
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // SENDING SCREENSHOT
    public View getSendingScreenshotView(View convertView, RowData row, int position){
        // Adds a grey fixed caption and a spinning icon below the vertical left bubble. On recycle
        // only the body text inside the bubble is refreshed.
        if(convertView == null){
            LinearLayout view = createLeftBubbleVertical(row, position);

            // Loading
            final LinearLayout loadingLayout = new LinearLayout(context);
            loadingLayout.setOrientation(LinearLayout.VERTICAL);
            styler.setPaddingDp(loadingLayout, 0, 10, 0, 0);
            view.addView(loadingLayout);

            // TEXT
            final TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setTextColor(Color.parseColor("#999999"));
            text.setText("Sending screenshot.");
            loadingLayout.addView(text);

            // LOADING
            final ImageView loading = new ImageView(context);
            loading.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("loadingIcon")));

            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.BELOW, 26);
            loading.setLayoutParams(lay);
            
            loadingLayout.addView(loading);

            // Same spin as the loading bubble: ten steady turns every ten seconds, repeating for
            // as long as the view exists.
            RotateAnimation rotateAnim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setDuration(10000);            
            rotateAnim.setInterpolator(new LinearInterpolator());
            loading.startAnimation(rotateAnim);

            convertView = view;
        }else{
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // SCREENSHOT
    public View getScreenshotView(View convertView, RowData row){
        // Right-hand image row: a grey caption tagged 26 in a RelativeLayout above a horizontal
        // strip (id 72). The strip's 0.2 spacer comes first, which pushes the image bubble (id 59)
        // to the right. The recycle path walks down these ids to reach the image.
        if(convertView == null){
            final RelativeLayout rl = new RelativeLayout(context);
            styler.setPaddingDp(rl, 15, 0, 15, 10);

            LinearLayout glue = new LinearLayout(context);
            glue.setId(72); // glue
            glue.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The strip is placed below id 26, the caption added at the end of this branch, and
            // the rule is matched by id when the layout is measured.
            lay.addRule(RelativeLayout.BELOW, 26);
            glue.setLayoutParams(lay);
            styler.setPaddingDp(glue, 0, 20, 0, 0);
            rl.addView(glue);

            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue.addView(dummy);

            RelativeLayout bubble = new RelativeLayout(context);
            bubble.setId(59); // bubble
            bubble.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleRight")));
            bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue.addView(bubble);

            ImageView i = new ImageView(context);
            i.setId(43); // image
            i.setBackgroundColor(Color.parseColor("#111111"));
            i.setAdjustViewBounds(true);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 4 makes BitmapFactory keep one pixel in four along each axis. A
            // 2000x1600 picture comes back as 500x400 and uses a sixteenth of the memory.
            options.inSampleSize = 4;
            // row.attachmentUrl is read as a local file path. BitmapFactory.decodeFile returns
            // null when the file is missing or cannot be decoded.
            Bitmap pic = BitmapFactory.decodeFile(row.attachmentUrl, options);
            // Only a decoded bitmap gets set, together with the top-centred layout rules; on null
            // the image view is still added to the bubble, but with no picture.
            if(pic!=null){
                RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lay2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lay2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                i.setImageBitmap(pic);
                i.setLayoutParams(lay2);
            }

            bubble.addView(i);

            // TEXT
            final TextView text = new TextView(context);
            text.setId(26);
            text.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            text.setTextColor(Color.parseColor("#999999"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            text.setText(styler.toHtmlText(row.body));
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            rl.addView(text);

            convertView = rl;
        }else{
            // The recycled caption is refreshed first, then the image is decoded again for the new
            // row.
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));

            // Each step looks one level deeper by id. findViewById searches a whole subtree, so
            // this chain reaches the same image view that a single lookup of 43 on convertView
            // would.
            LinearLayout glue = (LinearLayout) convertView.findViewById(72);

            RelativeLayout bubble = (RelativeLayout) glue.findViewById(59);

            ImageView i = (ImageView) bubble.findViewById(43);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            // The file is decoded again on every rebind, at the same quarter scale as at build
            // time, because the reused image view still shows the previous row's picture until it
            // is replaced.
            Bitmap pic = BitmapFactory.decodeFile(row.attachmentUrl, options);
            i.setImageBitmap(pic);
        }

        return convertView;
    }

    // SCREENSHOT EDIT
    public View getScreenshotEditView(View convertView, RowData row, int position){
        // Builds a left bubble followed by a right-hand image bubble that holds the downsampled
        // attachment and, under the image, Change and Done buttons. The recycle path refreshes the
        // body, the image and both button listeners.
        if(convertView == null){
            LinearLayout view = createLeftBubbleVertical(row, position);

            // glue for image bubble
            final LinearLayout glue1 = new LinearLayout(context);// parent
            glue1.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.BELOW, 26);
            glue1.setLayoutParams(lay);
            styler.setPaddingDp(glue1, 0, 20, 0, 0);
            view.addView(glue1);


            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue1.addView(dummy);

            // The image bubble reuses id 59 and the image reuses id 43, the same ids the
            // screenshot row uses, so the recycle path can find the image directly with
            // findViewById(43).
            RelativeLayout bubble2 = new RelativeLayout(context);
            bubble2.setId(59); // bubble
            bubble2.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleRight")));
            bubble2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue1.addView(bubble2);

            ImageView i = new ImageView(context);
            i.setId(43); // image
            i.setBackgroundColor(Color.parseColor("#111111"));
            i.setAdjustViewBounds(true);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at the same quarter scale as getScreenshotView, so a 2000x1600 file is shown
            // here as 500x400.
            options.inSampleSize = 4;
            Bitmap pic = BitmapFactory.decodeFile(row.attachmentUrl, options);

            RelativeLayout.LayoutParams lay3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lay3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            i.setImageBitmap(pic);
            i.setLayoutParams(lay3);

            bubble2.addView(i);

            // glue for buttons
            final LinearLayout glue = new LinearLayout(context);// parent
            glue.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // BELOW 43 puts the button strip under the image, inside the same RelativeLayout
            // bubble.
            lay2.addRule(RelativeLayout.BELOW, 43);
            glue.setLayoutParams(lay2);
            styler.setPaddingDp(glue, 0, 20, 0, 0);
            bubble2.addView(glue);

            // CHANGE BUTTON
            Button change = new Button(context);
            change.setId(30);
            change.setText("Change");
            // Equal 0.5 weights split any spare width of the strip evenly between Change and Done.
            LinearLayout.LayoutParams mlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            change.setLayoutParams(mlayout);
            glue.addView(change);

            // DONE BUTTON
            Button done = new Button(context);
            done.setId(44);
            done.setText("Done");
            mlayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            done.setLayoutParams(mlayout);
            glue.addView(done);

            // BUTTONS LISTENERS
            change.setOnClickListener(new RowFirstActionClickListener(this, row, position));
            // Both listeners capture this binding, the row and the position that the tree is first
            // built for.
            done.setOnClickListener(new RowRemoveClickListener(this, row, position));

            convertView = view;
        }else{
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));

            // One lookup of id 43 is enough, because findViewById searches the whole recycled
            // tree, including the nested image bubble.
            ImageView i = (ImageView) convertView.findViewById(43);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap pic = BitmapFactory.decodeFile(row.attachmentUrl, options);
            i.setImageBitmap(pic);

            // CHANGE BUTTON
            Button change = (Button) convertView.findViewById(30);
            // New listeners built from the current row replace those of the row the view showed
            // before, so Change and Done act on the screenshot now displayed.
            change.setOnClickListener(new RowOpenClickListener(this, row, position));
            // DONE BUTTON
            Button done = (Button) convertView.findViewById(44);
            done.setOnClickListener(new RowDeleteClickListener(this, row, position));
        }

        return convertView;
    }

    // STATUS MESSAGE
    public View getStatusMessageView(View convertView, RowData row){
        // Status rows are a single centred grey line with no bubble. Id 26 is that line itself,
        // and it is the only thing a rebind changes.
        if(convertView == null){
            final RelativeLayout rl = new RelativeLayout(context);
            styler.setPaddingDp(rl, 15, 0, 15, 10);

            TextView body = new TextView(context);
            body.setId(26);
            body.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            body.setTextColor(Color.parseColor("#999999"));
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            body.setText(styler.toHtmlText(row.body));
            body.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            
            rl.addView(body);

            convertView = rl;
        }else{
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // ASK FOR ATTACHMENT
    public View getAttachButtonView(View convertView, RowData row, int position){
        // Finds the vertical bubble by id 71 and adds a centred button below the body. On recycle
        // the body text and the button's listener are both replaced for the new row.
        if(convertView == null){
            LinearLayout view = createLeftBubbleVertical(row, position);

            RelativeLayout bubble = (RelativeLayout) view.findViewById(71);

            // ATTACH BUTTON
            RelativeLayout buttonLayout = new RelativeLayout(context);
            buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);// moves the view to center
            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // BELOW 26 keeps the button's container under the body text inside the bubble.
            lay.addRule(RelativeLayout.BELOW, 26);
            buttonLayout.setLayoutParams(lay);

            styler.setPaddingDp(buttonLayout, 0, 20, 0, 0);
            bubble.addView(buttonLayout);

            Button button = new Button(context);
            button.setId(30);
            button.setText("Ok, attach");
            RelativeLayout.LayoutParams mlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mlayout.addRule(RelativeLayout.RIGHT_OF, 29);
            button.setLayoutParams(mlayout);
            buttonLayout.addView(button);
            // The listener is attached after the button is in place and holds this binding, the
            // row and its position.
            button.setOnClickListener(new RowActionClickListener(this, row, position));

            convertView = view;
        }else{
            // BODY
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
            // BUTTON LISTENER
            Button button = (Button) convertView.findViewById(30);
            // Replaces the listener so a tap on the reused button refers to the current row and
            // position rather than the earlier one.
            button.setOnClickListener(new PositionClickListener(this, row, position));
        }

        return convertView;
    }

    // ATTACHMENT
    public View getAttachmentView(View convertView, RowData row, int position){
        // Returns the vertical left bubble unchanged. Only the body text under id 26 differs from
        // one row to the next.
        if(convertView == null){
            convertView = createLeftBubbleVertical(row, position);
        }else{
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }
        
        return convertView;
    }

    // RIGHT LOADING
    public View getRightLoadingView(View convertView, RowData row, int position){
        // Right-hand counterpart of the loading bubble. The icon spins inside a right bubble (id
        // 59), and a grey caption tagged 26 in the outer RelativeLayout carries row.body.
        if(convertView == null){
            final RelativeLayout rl = new RelativeLayout(context);
            styler.setPaddingDp(rl, 15, 0, 15, 10);

            LinearLayout glue = new LinearLayout(context);
            // Same strip id as in getScreenshotView, placed below the caption with its 0.2 spacer
            // first, so the bubble stays on the right.
            glue.setId(72); // glue
            glue.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.BELOW, 26);
            glue.setLayoutParams(lay);
            styler.setPaddingDp(glue, 0, 20, 0, 0);
            rl.addView(glue);

            LinearLayout dummy = new LinearLayout(context);
            dummy.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f));
            glue.addView(dummy);

            RelativeLayout bubble = new RelativeLayout(context);
            bubble.setId(59); // bubble
            bubble.setBackgroundDrawable(DrawableLoader.toNinePatchDrawable(context, ImageAssets.defaultImages.get("bubbleRight")));
            bubble.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
            glue.addView(bubble);

            // LOADING LAYOUT
            final ImageView loading = new ImageView(context);
            loading.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("loadingIcon")));

            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay2.addRule(RelativeLayout.BELOW, 26);
            loading.setLayoutParams(lay2);

            bubble.addView(loading);

            // Ten turns every ten seconds, repeated without end, as in the other loading rows.
            RotateAnimation rotateAnim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setDuration(10000);            
            rotateAnim.setInterpolator(new LinearInterpolator());
            loading.startAnimation(rotateAnim);

            // TEXT
            final TextView text = new TextView(context);
            text.setId(26);
            text.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            text.setTextColor(Color.parseColor("#999999"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            text.setText(styler.toHtmlText(row.body));
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            rl.addView(text);

            convertView = rl;
        }else{
            // Only the caption text changes on rebind; the icon keeps the animation started when
            // the view was first built.
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }
        
        return convertView;
    }

    // REVIEW LOADING
    public View getReviewLoadingView(View convertView, RowData row, int position){
        // Same spinner as getLoadingBubbleView, but built on the review bubble, so the icon goes
        // into the bubble found by id 69.
        if(convertView == null){
            LinearLayout view = createReviewBubble(row, position);

            // Id 69 is the bubble tag that only createReviewBubble sets, so this lookup requires
            // that builder.
            RelativeLayout bubble = (RelativeLayout) view.findViewById(69);

            //LOADING
            ImageView loading = new ImageView(context);
            loading.setImageDrawable(DrawableLoader.toBitmapDrawable(ImageAssets.icons.get("loadingIcon")));

            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.BELOW, 26);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            loading.setLayoutParams(lay);
            
            bubble.addView(loading);

            // endless spin around the icon's center
            RotateAnimation rotateAnim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setDuration(10000);            
            rotateAnim.setInterpolator(new LinearInterpolator());
            loading.startAnimation(rotateAnim);

            convertView = view;
        }else{
            // BODY
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // REVIEW BUTTON VIEW
    public View getReviewButtonView(View convertView, RowData row, int position){
        // Stored before the branch, as in getSolvedPromptView, so every bind of a review-button
        // row overwrites the shared id.
        currentMessageId = row.id;
        
        if(convertView == null){
            LinearLayout view = createReviewBubble(row, position);

            // The button's centred container goes inside bubble 69 and below the body through the
            // BELOW 26 rule.
            RelativeLayout bubble = (RelativeLayout) view.findViewById(69);

            // REVIEW BUTTON
            RelativeLayout buttonLayout = new RelativeLayout(context);
            buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);// moves the view to center
            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.BELOW, 26);
            buttonLayout.setLayoutParams(lay);

            styler.setPaddingDp(buttonLayout, 0, 20, 0, 0);
            bubble.addView(buttonLayout);

            // Id 66 is the lookup key the recycle path uses to reach this button and replace its
            // listener.
            Button button = new Button(context);
            button.setId(66);
            button.setText("Ok, review");
            RelativeLayout.LayoutParams mlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mlayout.addRule(RelativeLayout.RIGHT_OF, 27);
            button.setLayoutParams(mlayout);
            buttonLayout.addView(button);
            // The listener holds this binding, the row and the position that the view is first
            // built for.
            button.setOnClickListener(new ValueClickListener(this, row, position));

            convertView = view;
        }else{
            // BUTTON LISTENER
            Button button = (Button) convertView.findViewById(66);
            // A new listener from the current row and position replaces the one left over from the
            // row the view showed before.
            button.setOnClickListener(new RowClickListener(this, row, position));

            // BODY
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }

        return convertView;
    }

    // REVIEW
    public View getReviewBubbleView(View convertView, RowData row, int position){
        // Returns the review bubble unchanged. Rebinding only swaps the body text under id 26.
        if(convertView == null){
            convertView = createReviewBubble(row, position);
        }else{
            TextView body = (TextView) convertView.findViewById(26);
            body.setText(styler.toHtmlText(row.body));
        }
        
        return convertView;
    }

}
