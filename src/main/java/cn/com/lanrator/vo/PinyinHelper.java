package cn.com.lanrator.vo;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into the initials of its pinyin, enough to sort names by letter: "张三"
 * gives "zs". The common characters (GB2312 level 1) are ordered by pinyin in GB2312, so a
 * character's initial is the letter whose range holds its code. Other characters stay as they
 * are.
 */
public class PinyinHelper {
	private static final char[] LETTERS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };
	/** GB2312 code of the first character of each letter, and the end of level 1. */
	private static final int[] STARTS = { 45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
			49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481 };
	private static final int END = 55290;
	private static final Charset GB2312 = Charset.forName("GB2312");
	private static PinyinHelper instance;

	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	public String toPinyin(String text) {
		StringBuilder initials = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			initials.append(initialOf(text.charAt(i)));
		}
		return initials.toString();
	}

	private static char initialOf(char c) {
		byte[] gb = String.valueOf(c).getBytes(GB2312);
		if (gb.length < 2) {
			return c;
		}
		int code = (gb[0] & 0xFF) << 8 | (gb[1] & 0xFF);
		if (code < STARTS[0] || code >= END) {
			return c;
		}
		int letter = 0;
		while (letter + 1 < STARTS.length && code >= STARTS[letter + 1]) {
			letter++;
		}
		return LETTERS[letter];
	}
}
