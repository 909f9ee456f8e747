/*
 * Opens the add-issue screen when clicked and passes the text of the view with id 2 as the
 * "message" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.helpshift.HSAddIssue;

class ReportIssueClickListener implements View.OnClickListener {
    final RowViewBuilder builder;

    ReportIssueClickListener(RowViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        // The builder's context must be an Activity whose layout holds an EditText with id 2, or
        // the cast fails.
        EditText searchText = (EditText) ((Activity) builder.context).findViewById(2);
        Intent addIssueIntent = new Intent(builder.context, HSAddIssue.class);
        addIssueIntent.putExtra("message", searchText.getText().toString());
        builder.context.startActivity(addIssueIntent);
    }
}
