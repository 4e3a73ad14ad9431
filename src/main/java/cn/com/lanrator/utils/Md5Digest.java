package cn.com.lanrator.utils;

public class Md5Digest {
	/** MD5 context. */
	private long state[];
	private long count[];
	private byte buffer[];
	private byte[] digestBytes;
	public String hexDigest;

	static final byte PADDING[];

	static {
		PADDING = new byte[64];
		PADDING[0] = -128;
	}

	// Some constants for transformations
	static final int S11 = 7;
	static final int S12 = 12;
	static final int S13 = 17;
	static final int S14 = 22;
	static final int S21 = 5;
	static final int S22 = 9;
	static final int S23 = 14;
	static final int S24 = 20;
	static final int S31 = 4;
	static final int S32 = 11;
	static final int S33 = 16;
	static final int S34 = 23;
	static final int S41 = 6;
	static final int S42 = 10;
	static final int S43 = 15;
	static final int S44 = 21;

	/*
	 * state (ABCD) count (number of bits, modulo 2^64 (lsb first)) buffer
	 * (input buffer) digestBytes (actual digest after md5 calls complete)
	 */
	public Md5Digest() {
		state = new long[4];
		count = new long[2];
		buffer = new byte[64];
		digestBytes = new byte[16];
		reset();
	}

	// 获得摘要并转为字符串
	public String digest(String UTFString) {
		reset();
		update(UTFString.getBytes(), UTFString.getBytes().length);
		finish();
		hexDigest = "";
		for (int i = 0; i < 16; i++)
			hexDigest += toHex(digestBytes[i]);
		return hexDigest;
	}

	private void reset() {
		count[0] = 0L;
		count[1] = 0L;
		state[0] = 0x67452301L;
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476L;
	}

	private long F(long l, long l1, long l2) {
		return l & l1 | ~l & l2;
	}

	private long G(long l, long l1, long l2) {
		return l & l2 | l1 & ~l2;
	}

	private long H(long l, long l1, long l2) {
		return l ^ l1 ^ l2;
	}

	private long I(long l, long l1, long l2) {
		return l1 ^ (l | ~l2);
	}

	private long stepF(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		l += F(l1, l2, l3) + l4 + l6;
		l = (int) l << (int) l5 | (int) l >>> (int) (32 - l5);
		return l + l1;
	}

	private long stepG(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		l += G(l1, l2, l3) + l4 + l6;
		l = (int) l << (int) l5 | (int) l >>> (int) (32 - l5);
		return l + l1;
	}

	private long stepH(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		l += H(l1, l2, l3) + l4 + l6;
		l = (int) l << (int) l5 | (int) l >>> (int) (32 - l5);
		return l + l1;

	}

	private long stepI(long l, long l1, long l2, long l3, long l4, long l5, long l6) {
		l += I(l1, l2, l3) + l4 + l6;
		l = (int) l << (int) l5 | (int) l >>> (int) (32 - l5);
		return l + l1;
	}

	// Main update digest method
	private void update(byte abyte0[], int length) {
		byte abyte1[] = new byte[64];
		int dicIndex = (int) (count[0] >>> 3) & 0x3f; // 已经转换的字节数对64取余
		// Update number of bits
		if ((count[0] += length << 3) < (length << 3)) {
			count[1]++;
		}
		count[1] += length >>> 29;
		int partLen = 64 - dicIndex; // 填充buffer还剩空间字节数
		int i = 0; // 需要处理的字节数组的位置

		if (length >= partLen) {
			copyBytes(buffer, abyte0, dicIndex, 0, partLen);
			transform(buffer);
			// 如果数组长度够，每次转换64字节
			for (i = partLen; i + 63 < length; i += 64) {
				copyBytes(abyte1, abyte0, 0, i, 64);
				transform(abyte1);
			}
			dicIndex = 0; // 转换完成后起始位置为0
		} else {
			i = 0;
		}
		copyBytes(buffer, abyte0, dicIndex, i, length - i);
	}

	/*
	 * Pads the input so that its length mod 64 is 56, appends the bit count
	 * and writes the final digest.
	 */
	private void finish() {
		byte abyte0[] = new byte[8];
		encode(abyte0, count, 8);
		int index = (int) (count[0] >>> 3) & 0x3f;
		int padLen = index >= 56 ? 120 - index : 56 - index;

		update(PADDING, padLen);
		update(abyte0, 8);

		encode(digestBytes, state, 16);
	}

	// It basically just does a byte-by-byte copy on the vectors
	private void copyBytes(byte abyte0[], byte abyte1[], int i, int j, int k) {
		for (int l = 0; l < k; l++)
			abyte0[i + l] = abyte1[j + l];

	}

	/* The core MD5 transformation routine. */
	private void transform(byte abyte0[]) {
		long l = state[0];
		long l1 = state[1];
		long l2 = state[2];
		long l3 = state[3];
		long al[] = new long[16];
		decode(al, abyte0, 64);
		l = stepF(l, l1, l2, l3, al[0], 7L, 0xd76aa478L);
		l3 = stepF(l3, l, l1, l2, al[1], 12L, 0xe8c7b756L);
		l2 = stepF(l2, l3, l, l1, al[2], 17L, 0x242070dbL);
		l1 = stepF(l1, l2, l3, l, al[3], 22L, 0xc1bdceeeL);
		l = stepF(l, l1, l2, l3, al[4], 7L, 0xf57c0fafL);
		l3 = stepF(l3, l, l1, l2, al[5], 12L, 0x4787c62aL);
		l2 = stepF(l2, l3, l, l1, al[6], 17L, 0xa8304613L);
		l1 = stepF(l1, l2, l3, l, al[7], 22L, 0xfd469501L);
		l = stepF(l, l1, l2, l3, al[8], 7L, 0x698098d8L);
		l3 = stepF(l3, l, l1, l2, al[9], 12L, 0x8b44f7afL);
		l2 = stepF(l2, l3, l, l1, al[10], 17L, 0xffff5bb1L);
		l1 = stepF(l1, l2, l3, l, al[11], 22L, 0x895cd7beL);
		l = stepF(l, l1, l2, l3, al[12], 7L, 0x6b901122L);
		l3 = stepF(l3, l, l1, l2, al[13], 12L, 0xfd987193L);
		l2 = stepF(l2, l3, l, l1, al[14], 17L, 0xa679438eL);
		l1 = stepF(l1, l2, l3, l, al[15], 22L, 0x49b40821L);
		l = stepG(l, l1, l2, l3, al[1], 5L, 0xf61e2562L);
		l3 = stepG(l3, l, l1, l2, al[6], 9L, 0xc040b340L);
		l2 = stepG(l2, l3, l, l1, al[11], 14L, 0x265e5a51L);
		l1 = stepG(l1, l2, l3, l, al[0], 20L, 0xe9b6c7aaL);
		l = stepG(l, l1, l2, l3, al[5], 5L, 0xd62f105dL);
		l3 = stepG(l3, l, l1, l2, al[10], 9L, 0x2441453L);
		l2 = stepG(l2, l3, l, l1, al[15], 14L, 0xd8a1e681L);
		l1 = stepG(l1, l2, l3, l, al[4], 20L, 0xe7d3fbc8L);
		l = stepG(l, l1, l2, l3, al[9], 5L, 0x21e1cde6L);
		l3 = stepG(l3, l, l1, l2, al[14], 9L, 0xc33707d6L);
		l2 = stepG(l2, l3, l, l1, al[3], 14L, 0xf4d50d87L);
		l1 = stepG(l1, l2, l3, l, al[8], 20L, 0x455a14edL);
		l = stepG(l, l1, l2, l3, al[13], 5L, 0xa9e3e905L);
		l3 = stepG(l3, l, l1, l2, al[2], 9L, 0xfcefa3f8L);
		l2 = stepG(l2, l3, l, l1, al[7], 14L, 0x676f02d9L);
		l1 = stepG(l1, l2, l3, l, al[12], 20L, 0x8d2a4c8aL);
		l = stepH(l, l1, l2, l3, al[5], 4L, 0xfffa3942L);
		l3 = stepH(l3, l, l1, l2, al[8], 11L, 0x8771f681L);
		l2 = stepH(l2, l3, l, l1, al[11], 16L, 0x6d9d6122L);
		l1 = stepH(l1, l2, l3, l, al[14], 23L, 0xfde5380cL);
		l = stepH(l, l1, l2, l3, al[1], 4L, 0xa4beea44L);
		l3 = stepH(l3, l, l1, l2, al[4], 11L, 0x4bdecfa9L);
		l2 = stepH(l2, l3, l, l1, al[7], 16L, 0xf6bb4b60L);
		l1 = stepH(l1, l2, l3, l, al[10], 23L, 0xbebfbc70L);
		l = stepH(l, l1, l2, l3, al[13], 4L, 0x289b7ec6L);
		l3 = stepH(l3, l, l1, l2, al[0], 11L, 0xeaa127faL);
		l2 = stepH(l2, l3, l, l1, al[3], 16L, 0xd4ef3085L);
		l1 = stepH(l1, l2, l3, l, al[6], 23L, 0x4881d05L);
		l = stepH(l, l1, l2, l3, al[9], 4L, 0xd9d4d039L);
		l3 = stepH(l3, l, l1, l2, al[12], 11L, 0xe6db99e5L);
		l2 = stepH(l2, l3, l, l1, al[15], 16L, 0x1fa27cf8L);
		l1 = stepH(l1, l2, l3, l, al[2], 23L, 0xc4ac5665L);
		l = stepI(l, l1, l2, l3, al[0], 6L, 0xf4292244L);
		l3 = stepI(l3, l, l1, l2, al[7], 10L, 0x432aff97L);
		l2 = stepI(l2, l3, l, l1, al[14], 15L, 0xab9423a7L);
		l1 = stepI(l1, l2, l3, l, al[5], 21L, 0xfc93a039L);
		l = stepI(l, l1, l2, l3, al[12], 6L, 0x655b59c3L);
		l3 = stepI(l3, l, l1, l2, al[3], 10L, 0x8f0ccc92L);
		l2 = stepI(l2, l3, l, l1, al[10], 15L, 0xffeff47dL);
		l1 = stepI(l1, l2, l3, l, al[1], 21L, 0x85845dd1L);
		l = stepI(l, l1, l2, l3, al[8], 6L, 0x6fa87e4fL);
		l3 = stepI(l3, l, l1, l2, al[15], 10L, 0xfe2ce6e0L);
		l2 = stepI(l2, l3, l, l1, al[6], 15L, 0xa3014314L);
		l1 = stepI(l1, l2, l3, l, al[13], 21L, 0x4e0811a1L);
		l = stepI(l, l1, l2, l3, al[4], 6L, 0xf7537e82L);
		l3 = stepI(l3, l, l1, l2, al[11], 10L, 0xbd3af235L);
		l2 = stepI(l2, l3, l, l1, al[2], 15L, 0x2ad7d2bbL);
		l1 = stepI(l1, l2, l3, l, al[9], 21L, 0xeb86d391L);
		state[0] += l;
		state[1] += l1;
		state[2] += l2;
		state[3] += l3;
	}

	/* Encodes input (long[]) into output (byte[]). */
	private void encode(byte abyte0[], long al[], int i) {
		int j = 0;
		for (int k = 0; k < i; k += 4) {
			abyte0[k] = (byte) (al[j] & 0xffL);
			abyte0[k + 1] = (byte) (al[j] >>> 8 & 0xffL);
			abyte0[k + 2] = (byte) (al[j] >>> 16 & 0xffL);
			abyte0[k + 3] = (byte) (al[j] >>> 24 & 0xffL);
			j++;
		}
	}

	/* Decodes input (byte[]) into output (long[]). */
	private void decode(long al[], byte abyte0[], int i) {
		int j = 0;
		for (int k = 0; k < i; k += 4) {
			al[j] = toUnsigned(abyte0[k]) | toUnsigned(abyte0[k + 1]) << 8
					| toUnsigned(abyte0[k + 2]) << 16
					| toUnsigned(abyte0[k + 3]) << 24;
			j++;
		}

	}

	private static long toUnsigned(byte byte0) {
		if (byte0 < 0)
			return byte0 & 0xff;
		else
			return byte0;
	}

	private static String toHex(byte byte0) {
		char ac[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
				'B', 'C', 'D', 'E', 'F' };
		return new String(new char[] { ac[byte0 >>> 4 & 0xf], ac[byte0 & 0xf] });
	}
	
	public static void main(String[] args) {
		Md5Digest md5 = new Md5Digest();
		String result = md5.digest("\u6d4b\u8bd5");
		System.out.println(result);
	}

}
