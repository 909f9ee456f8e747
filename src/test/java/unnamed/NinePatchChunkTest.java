/*
 * Tests NinePatchChunk.parse on hand-built chunks, and the drawable made from the bundled left
 * bubble image. chunk() writes, in native byte order, a flag byte, the x-div, y-div and color
 * counts, two ignored ints, four padding ints and a zero int, then the divs and the color.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NinePatchChunkTest {

	static byte[] chunk(int first, int xDivs) {
		ByteBuffer b = ByteBuffer.allocate(64).order(ByteOrder.nativeOrder());
		// With a count of 2 x-divs, the divs that follow are 5 and 6 for x and 7 and 8 for y, and
		// the one color is 9.
		b.put((byte) first).put((byte) xDivs).put((byte) 2).put((byte) 1).putInt(0).putInt(0);
		b.putInt(1).putInt(2).putInt(3).putInt(4).putInt(0);
		b.putInt(5).putInt(6).putInt(7).putInt(8).putInt(9);
		return b.array();
	}

	@Test
	public void readsPaddingAsLeftRightTopBottom() {
		NinePatchChunk c = NinePatchChunk.parse(chunk(1, 2));
		// Padding ints 1, 2, 3 and 4 give Rect(1, 3, 2, 4), so they are stored as left, right,
		// top, bottom.
		assertEquals(new Rect(1, 3, 2, 4), c.padding);
		assertArrayEquals(new int[] { 5, 6 }, c.xDivs);
		assertArrayEquals(new int[] { 9 }, c.colors);
		// A zero first byte makes parse return null instead of a chunk.
		assertNull(NinePatchChunk.parse(chunk(0, 2)));
	}

	@Test(expected = RuntimeException.class)
	public void rejectsAnOddDivCount() {
		// An odd x-div count is rejected with a RuntimeException.
		NinePatchChunk.parse(chunk(1, 3));
	}

	@Test
	public void compiledBubbleGivesItsPaddingToTheDrawable() {
		Rect padding = new Rect();
		DrawableLoader.toNinePatchDrawable(RuntimeEnvironment.getApplication(),
				ImageAssets.defaultImages.get("bubbleLeft")).getPadding(padding);
		// The left bubble's drawable reports 6 pixels of padding on each side.
		assertEquals(new Rect(6, 6, 6, 6), padding);
	}
}
