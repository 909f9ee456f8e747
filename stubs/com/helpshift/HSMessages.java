package com.helpshift;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.MessagesView;

/**
 * Stand-in for the support SDK's messages Activity, which no registry serves: it shows
 * MessagesView and toasts each call the message rows make.
 */
public class HSMessages extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MessagesView.createView(this));
	}

	public void notifyBooleanClick(String messageId, boolean value, int position) {
		show("notifyBooleanClick " + messageId + " " + value + " " + position);
	}

	public void notifyPositionClick(int position) {
		show("notifyPositionClick " + position);
	}

	public void notifyValueClick(String messageId, int position) {
		show("notifyValueClick " + messageId + " " + position);
	}

	public void removeRow(int position) {
		show("removeRow " + position);
	}

	private void show(String call) {
		Toast.makeText(this, call, Toast.LENGTH_SHORT).show();
	}
}
