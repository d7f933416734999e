package common.errorcorrection;

/**
 * The four error correction levels, each carrying its numeric value.
 */
public enum ErrorCorrectionLevel {

	/**
	 * Declaration order differs from the bit values, so ordinal() is not bits.
	 */
	L(0x01),
	M(0x00),
	Q(0x03),
	H(0x02);

	// Numeric value of this level
    public final int bits;

    private ErrorCorrectionLevel(int bits) {
		this.bits = bits;
    }

}
