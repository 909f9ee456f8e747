/*
 * Reads the binary nine-patch chunk that comes with a decoded nine-patch bitmap, filling the
 * division arrays, the colour array and the padding rectangle. parse reads the buffer in the
 * platform's native byte order, in this sequence: three count bytes, two skipped ints, four
 * padding ints, one skipped int, then the x divisions, y divisions and colours.
 */
package unnamed;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
	public int[] xDivs;
	public int[] yDivs;
	public int[] colors;
	public Rect padding = new Rect();

	public static NinePatchChunk parse(byte[] chunk) {
		ByteBuffer buffer = ByteBuffer.wrap(chunk).order(
				ByteOrder.nativeOrder());

		NinePatchChunk result;

		// A zero first byte makes parse return null instead of a chunk.
		if (buffer.get() == 0) {
			result = null;
		} else {

			result = new NinePatchChunk();
			result.xDivs = new int[buffer.get()];

			result.yDivs = new int[buffer.get()];

			result.colors = new int[buffer.get()];

			// Both division counts must be non-zero and even; for example 2 or 4 pass, while 0 or
			// 3 throw a RuntimeException.
			validateDivisions(result.xDivs.length);
			validateDivisions(result.yDivs.length);

			// skip 8 bytes
			buffer.getInt();
			buffer.getInt();

			result.padding.left = buffer.getInt();
			result.padding.right = buffer.getInt();
			result.padding.top = buffer.getInt();
			result.padding.bottom = buffer.getInt();

			// skip 4 bytes
			buffer.getInt();

			readInts(result.xDivs, buffer);
			readInts(result.yDivs, buffer);

			readInts(result.colors, buffer);

			return result;
		}
		return result;
	}

	private static void validateDivisions(int n) {
		if (n == 0 || (n & 1) != 0) {
			throw new RuntimeException("invalid nine-patch: " + n);
		}
	}

	private static void readInts(int[] ints, ByteBuffer buffer) {
		for (int i = 0, n = ints.length; i < n; i++) {
			ints[i] = buffer.getInt();
		}
	}

}
