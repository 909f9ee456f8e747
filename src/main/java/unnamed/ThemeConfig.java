package unnamed;

import java.util.HashMap;

/**
 * The views' settings, set by the host: "title", "sp" (search hint), "hl" ("true" shows the logo)
 * and the colours "tc" and "hc" (hex without '#'; the views fall back when absent).
 */
public class ThemeConfig {
	/**
	 * One map is shared by all views; "tc" and "hc" start absent, so the fallback colours apply.
	 */
	public static HashMap<String, Object> values = new HashMap<String, Object>();

	static {
		values.put("title", "Help");
		values.put("sp", "Search");
		values.put("hl", "true");
	}
}
