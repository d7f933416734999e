package common.bitmatrix;

/**
 * <p>Represents a 2D matrix of byte cells. In function arguments below, x is the column
 * position, and y is the row position. The ordered pair (x,y) represents a point with the
 * origin at the upper left corner of the matrix and extending to the right and down.
 * </p>
 *
 */
public final class BitMatrix {

  // Stored row by row: bits[y][x].
  public final byte[][] bits;
  public final int width;
  public final int height;

  /**
   * Creates an empty {@code BitMatrix}.
   *
   * @param width bit matrix width
   * @param height bit matrix height
   */
  public BitMatrix(int width, int height) {
    // Rows come first (bits[height][width]), so every access indexes [y][x]. Swapping x and y
    // reads the wrong cell, or throws when width and height differ.
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  /**
   * <p>Gets the requested cell.</p>
   *
   * @param x The horizontal component (i.e. which column)
   * @param y The vertical component (i.e. which row)
   * @return value of given cell in matrix
   */
  public byte get(int x, int y) {
		// Out-of-range x or y throws ArrayIndexOutOfBoundsException.
		return bits[y][x];
  }

  /**
   * <p>Sets the given cell to value.</p>
   *
   * @param x The horizontal component (i.e. which column)
   * @param y The vertical component (i.e. which row)
   * @param value value stored in the cell, cast to a byte
   */
  public void set(int x, int y, int value) {
    // Only the low 8 bits are kept, so 257 stores 1 and 256 stores 0.
    bits[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    bits[y][x] = (byte) (value ? 1 : 0);
  }


  /**
   * A string representation of this matrix is drawn here.
   *
   */
  @Override
  public String toString() {
    // The capacity is only a hint. Each row also adds a newline, so the builder grows when there
    // are more than two rows.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int i = 0; i < height; i++) {
    	byte[] rowBegin = bits[i];
    	for (int j = 0; j < width; j++) {
    		// x is column index, y is row index
			switch (rowBegin[j]) {
				case 1: result.append(" 1"); break;
				case 0: result.append(" 0"); break;
				// Any value other than 0 or 1 prints as two spaces, which keeps the columns
				// aligned.
				default: result.append("  ");
			}
    	}
      result.append('\n');
    }
    return result.toString();
  }

}
