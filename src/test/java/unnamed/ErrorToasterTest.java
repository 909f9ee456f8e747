/*
 * Checks ErrorToaster.showError: status 0 dismisses the given dialog and toasts the network
 * message, and status 500 with a null dialog toasts the generic message without failing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorToasterTest {

	@Test
	public void closesTheDialogAndToastsNetworkOrGenericError() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressDialog dialog = ProgressDialog.show(activity, "", "Loading");
		ErrorToaster.showError(0, dialog, activity);
		assertFalse(dialog.isShowing());
		assertEquals("Network not available.", ShadowToast.getTextOfLatestToast());
		ErrorToaster.showError(500, null, activity);
		assertEquals("Oops! Something went wrong.", ShadowToast.getTextOfLatestToast());
	}
}
