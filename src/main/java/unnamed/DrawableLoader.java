/*
 * Turns Base64 text into drawables. Both methods decode the string with the platform Base64
 * decoder and build a Bitmap with BitmapFactory. The nine-patch path then reads the bitmap's
 * embedded nine-patch chunk, parses it with NinePatchChunk to get its padding, and passes the raw
 * chunk and that padding to NinePatchDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Base64;

public class DrawableLoader {

	public static BitmapDrawable toBitmapDrawable(String drawable) {
		byte[] decodedString = Base64.decode(drawable, Base64.DEFAULT);
		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
				decodedString.length);
		return new BitmapDrawable(decodedByte);
	}

	public static NinePatchDrawable toNinePatchDrawable(Context ctx,
			String drawable) {
		byte[] decodedString = Base64.decode(drawable, Base64.DEFAULT);
		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
				decodedString.length);

		// The source image must carry a nine-patch chunk, and NinePatchChunk.parse must return a
		// chunk, for npc.padding to be read below.
		byte[] chunk = decodedByte.getNinePatchChunk();

		NinePatchChunk npc = NinePatchChunk.parse(chunk);

		NinePatchDrawable patchy = new NinePatchDrawable(ctx.getResources(),
				decodedByte, chunk, npc.padding, null);

		return patchy;
	}
}
