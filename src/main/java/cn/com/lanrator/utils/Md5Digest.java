/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hex characters. digest resets
 * the chaining state and feeds the string's bytes to update, which buffers partial 64-byte blocks
 * and runs transform on each full one. finish then pads, appends the bit count and encodes the
 * four state words into digestBytes. Words live in longs, but only their low 32 bits count,
 * because the int casts in each step and the byte masks in encode drop the rest. All working state
 * sits in fields, so calls on one instance must not overlap.
 */
package cn.com.lanrator.utils;

public class Md5Digest {
	/** MD5 context. */
	private long state[];
	private long count[];
	private byte buffer[];
	private byte[] digestBytes;
	public String hexDigest;

	/**
	 * Padding source: a 0x80 byte (the single 1 bit) followed by zeros; finish takes between 1 and
	 * 64 bytes of it.
	 */
	static final byte PADDING[];

	static {
		PADDING = new byte[64];
		PADDING[0] = -128;
	}

	// Some constants for transformations
	static final int S11 = 7;
	/**
	 * Per-round rotate amounts: round X uses SX1 to SX4 in turn across its sixteen steps.
	 */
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
		// count holds the processed length in bits and buffer holds bytes not yet transformed;
		// reset sets only count and state, because buffer is written from index 0 before it is
		// read.
		state = new long[4];
		count = new long[2];
		buffer = new byte[64];
		digestBytes = new byte[16];
		reset();
	}

	// 获得摘要并转为字符串
	public String digest(String UTFString) {
		reset();
		// The bytes come from the platform default charset, so for non-ASCII text the digest
		// depends on that default.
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

	private long F(long x, long y, long z) {
		return x & y | ~x & z;
	}

	private long G(long x, long y, long z) {
		return x & z | y & ~z;
	}

	private long H(long x, long y, long z) {
		return x ^ y ^ z;
	}

	private long I(long x, long y, long z) {
		return y ^ (x | ~z);
	}

	private long stepF(long a, long b, long c, long d, long x, long s, long ac) {
		a += F(b, c, d) + x + ac;
		// Rotates the low 32 bits left by s with 32-bit wraparound from the int casts; adding b
		// may leave high bits, which later steps ignore.
		a = (int) a << (int) s | (int) a >>> (int) (32 - s);
		return a + b;
	}

	private long stepG(long a, long b, long c, long d, long x, long s, long ac) {
		a += G(b, c, d) + x + ac;
		a = (int) a << (int) s | (int) a >>> (int) (32 - s);
		return a + b;
	}

	private long stepH(long a, long b, long c, long d, long x, long s, long ac) {
		a += H(b, c, d) + x + ac;
		a = (int) a << (int) s | (int) a >>> (int) (32 - s);
		return a + b;

	}

	private long stepI(long a, long b, long c, long d, long x, long s, long ac) {
		a += I(b, c, d) + x + ac;
		a = (int) a << (int) s | (int) a >>> (int) (32 - s);
		return a + b;
	}

	// Main update digest method
	private void update(byte input[], int length) {
		byte block[] = new byte[64];
		// Bytes already waiting in buffer; for example 100 bytes processed gives 800 bits, 800 >>>
		// 3 = 100, and 100 & 63 = 36.
		int dicIndex = (int) (count[0] >>> 3) & 0x3f; // 已经转换的字节数对64取余
		// Update number of bits
		if ((count[0] += length << 3) < (length << 3)) {
			count[1]++;
		}
		count[1] += length >>> 29;
		int partLen = 64 - dicIndex; // 填充buffer还剩空间字节数
		int i = 0; // 需要处理的字节数组的位置

		// Worked case: 100 bytes into an empty buffer fill and transform one block (partLen 64),
		// the loop stops because 64 + 63 is not below 100, and the last 36 bytes land at offset 0.
		if (length >= partLen) {
			copyBytes(buffer, input, dicIndex, 0, partLen);
			transform(buffer);
			// 如果数组长度够，每次转换64字节
			for (i = partLen; i + 63 < length; i += 64) {
				copyBytes(block, input, 0, i, 64);
				transform(block);
			}
			dicIndex = 0; // 转换完成后起始位置为0
		} else {
			i = 0;
		}
		copyBytes(buffer, input, dicIndex, i, length - i);
	}

	/*
	 * Pads the input so that its length mod 64 is 56, appends the bit count
	 * and writes the final digest.
	 */
	private void finish() {
		byte bits[] = new byte[8];
		// Captures the length before padding, since the update calls below grow count; encode
		// writes the low 32 bits of count[0] and then of count[1], little-endian.
		encode(bits, count, 8);
		int index = (int) (count[0] >>> 3) & 0x3f;
		// Pads to 56 mod 64 so the 8 length bytes end a block: index 36 gives 20 bytes, and index
		// 60 gives 60 bytes (up to 120 = 64 + 56).
		int padLen = index >= 56 ? 120 - index : 56 - index;

		update(PADDING, padLen);
		update(bits, 8);

		encode(digestBytes, state, 16);
	}

	// It basically just does a byte-by-byte copy on the vectors
	private void copyBytes(byte output[], byte input[], int outPos, int inPos, int len) {
		for (int i = 0; i < len; i++)
			output[outPos + i] = input[inPos + i];

	}

	/* The core MD5 transformation routine. */
	private void transform(byte block[]) {
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];
		long x[] = new long[16];
		// Reads the block as sixteen little-endian 32-bit words; the four rounds below depend on
		// this exact order of words, shifts and constants.
		decode(x, block, 64);
		a = stepF(a, b, c, d, x[0], S11, 0xd76aa478L);
		d = stepF(d, a, b, c, x[1], S12, 0xe8c7b756L);
		c = stepF(c, d, a, b, x[2], S13, 0x242070dbL);
		b = stepF(b, c, d, a, x[3], S14, 0xc1bdceeeL);
		a = stepF(a, b, c, d, x[4], S11, 0xf57c0fafL);
		d = stepF(d, a, b, c, x[5], S12, 0x4787c62aL);
		c = stepF(c, d, a, b, x[6], S13, 0xa8304613L);
		b = stepF(b, c, d, a, x[7], S14, 0xfd469501L);
		a = stepF(a, b, c, d, x[8], S11, 0x698098d8L);
		d = stepF(d, a, b, c, x[9], S12, 0x8b44f7afL);
		c = stepF(c, d, a, b, x[10], S13, 0xffff5bb1L);
		b = stepF(b, c, d, a, x[11], S14, 0x895cd7beL);
		a = stepF(a, b, c, d, x[12], S11, 0x6b901122L);
		d = stepF(d, a, b, c, x[13], S12, 0xfd987193L);
		c = stepF(c, d, a, b, x[14], S13, 0xa679438eL);
		b = stepF(b, c, d, a, x[15], S14, 0x49b40821L);
		a = stepG(a, b, c, d, x[1], S21, 0xf61e2562L);
		d = stepG(d, a, b, c, x[6], S22, 0xc040b340L);
		c = stepG(c, d, a, b, x[11], S23, 0x265e5a51L);
		b = stepG(b, c, d, a, x[0], S24, 0xe9b6c7aaL);
		a = stepG(a, b, c, d, x[5], S21, 0xd62f105dL);
		d = stepG(d, a, b, c, x[10], S22, 0x2441453L);
		c = stepG(c, d, a, b, x[15], S23, 0xd8a1e681L);
		b = stepG(b, c, d, a, x[4], S24, 0xe7d3fbc8L);
		a = stepG(a, b, c, d, x[9], S21, 0x21e1cde6L);
		d = stepG(d, a, b, c, x[14], S22, 0xc33707d6L);
		c = stepG(c, d, a, b, x[3], S23, 0xf4d50d87L);
		b = stepG(b, c, d, a, x[8], S24, 0x455a14edL);
		a = stepG(a, b, c, d, x[13], S21, 0xa9e3e905L);
		d = stepG(d, a, b, c, x[2], S22, 0xfcefa3f8L);
		c = stepG(c, d, a, b, x[7], S23, 0x676f02d9L);
		b = stepG(b, c, d, a, x[12], S24, 0x8d2a4c8aL);
		a = stepH(a, b, c, d, x[5], S31, 0xfffa3942L);
		d = stepH(d, a, b, c, x[8], S32, 0x8771f681L);
		c = stepH(c, d, a, b, x[11], S33, 0x6d9d6122L);
		b = stepH(b, c, d, a, x[14], S34, 0xfde5380cL);
		a = stepH(a, b, c, d, x[1], S31, 0xa4beea44L);
		d = stepH(d, a, b, c, x[4], S32, 0x4bdecfa9L);
		c = stepH(c, d, a, b, x[7], S33, 0xf6bb4b60L);
		b = stepH(b, c, d, a, x[10], S34, 0xbebfbc70L);
		a = stepH(a, b, c, d, x[13], S31, 0x289b7ec6L);
		d = stepH(d, a, b, c, x[0], S32, 0xeaa127faL);
		c = stepH(c, d, a, b, x[3], S33, 0xd4ef3085L);
		b = stepH(b, c, d, a, x[6], S34, 0x4881d05L);
		a = stepH(a, b, c, d, x[9], S31, 0xd9d4d039L);
		d = stepH(d, a, b, c, x[12], S32, 0xe6db99e5L);
		c = stepH(c, d, a, b, x[15], S33, 0x1fa27cf8L);
		b = stepH(b, c, d, a, x[2], S34, 0xc4ac5665L);
		a = stepI(a, b, c, d, x[0], S41, 0xf4292244L);
		d = stepI(d, a, b, c, x[7], S42, 0x432aff97L);
		c = stepI(c, d, a, b, x[14], S43, 0xab9423a7L);
		b = stepI(b, c, d, a, x[5], S44, 0xfc93a039L);
		a = stepI(a, b, c, d, x[12], S41, 0x655b59c3L);
		d = stepI(d, a, b, c, x[3], S42, 0x8f0ccc92L);
		c = stepI(c, d, a, b, x[10], S43, 0xffeff47dL);
		b = stepI(b, c, d, a, x[1], S44, 0x85845dd1L);
		a = stepI(a, b, c, d, x[8], S41, 0x6fa87e4fL);
		d = stepI(d, a, b, c, x[15], S42, 0xfe2ce6e0L);
		c = stepI(c, d, a, b, x[6], S43, 0xa3014314L);
		b = stepI(b, c, d, a, x[13], S44, 0x4e0811a1L);
		a = stepI(a, b, c, d, x[4], S41, 0xf7537e82L);
		d = stepI(d, a, b, c, x[11], S42, 0xbd3af235L);
		c = stepI(c, d, a, b, x[2], S43, 0x2ad7d2bbL);
		b = stepI(b, c, d, a, x[9], S44, 0xeb86d391L);
		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}

	/* Encodes input (long[]) into output (byte[]). */
	private void encode(byte output[], long input[], int len) {
		int j = 0;
		for (int k = 0; k < len; k += 4) {
			// Writes each word's low 32 bits as four bytes, least significant first.
			output[k] = (byte) (input[j] & 0xffL);
			output[k + 1] = (byte) (input[j] >>> 8 & 0xffL);
			output[k + 2] = (byte) (input[j] >>> 16 & 0xffL);
			output[k + 3] = (byte) (input[j] >>> 24 & 0xffL);
			j++;
		}
	}

	/* Decodes input (byte[]) into output (long[]). */
	private void decode(long output[], byte input[], int len) {
		int j = 0;
		for (int k = 0; k < len; k += 4) {
			// Assembles each word least significant byte first; for example bytes 01 02 03 04 give
			// 0x04030201.
			output[j] = toUnsigned(input[k]) | toUnsigned(input[k + 1]) << 8
					| toUnsigned(input[k + 2]) << 16
					| toUnsigned(input[k + 3]) << 24;
			j++;
		}

	}

	private static long toUnsigned(byte b) {
		// Undoes sign extension, so byte -1 becomes 255 and the ORs in decode pick up no stray
		// high bits.
		if (b < 0)
			return b & 0xff;
		else
			return b;
	}

	private static String toHex(byte b) {
		char digits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
				'B', 'C', 'D', 'E', 'F' };
		// b >>> 4 sign-extends the byte first, so the mask keeps only the high nibble; -1 gives
		// "FF".
		return new String(new char[] { digits[b >>> 4 & 0xf], digits[b & 0xf] });
	}
	
	public static void main(String[] args) {
		Md5Digest md5 = new Md5Digest();
		String result = md5.digest("\u6d4b\u8bd5");
		System.out.println(result);
	}

}
