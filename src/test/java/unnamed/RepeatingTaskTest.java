/*
 * Checks RepeatingTask on the paused main looper: runNow sends a message at once, the next comes 3
 * seconds later, and after stop no more arrive. The handler's callback counts the messages it
 * receives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepeatingTaskTest {
	int calls;

	@Test
	public void repeatsEachIntervalUntilStopped() {
		Handler handler = new Handler(Looper.getMainLooper(), m -> ++calls > 0);
		RepeatingTask task = new RepeatingTask(handler, 3);
		task.runNow();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls);
		// 2999 milliseconds is one short of the 3-second interval, so the count stays at 1 until
		// the last millisecond passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertEquals(1, calls);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(2, calls);
		task.stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, calls);
	}
}
