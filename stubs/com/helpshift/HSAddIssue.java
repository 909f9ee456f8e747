package com.helpshift;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ReportIssueView;

/**
 * Stand-in for the support SDK's new-issue Activity, which no registry serves: it shows
 * ReportIssueView with the "message" extra in the issue field.
 */
public class HSAddIssue extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ReportIssueView.createView(this));
		((EditText) findViewById(9)).setText(getIntent().getStringExtra("message"));
	}
}
