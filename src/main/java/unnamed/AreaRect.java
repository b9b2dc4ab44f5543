package unnamed;

/**
 * Rectangle stored as origin plus size. Right and bottom edges are exclusive, so contains uses
 * strict less-than.
 */
public class AreaRect {
  /**
   * The left border.
   */
  public int left;

  /**
   * The top border.
   */
  public int top;

  /**
   *  The width.
   */
  public int width;

  /**
   * The height.
   */
  public int height;


  /** Sets the rectangles bounds.
   *
   * @param left The left border.
   * @param top The top border.
   * @param width The width.
   * @param height The height.
   */
  public void setBounds(int left, int top, int width, int height)
  {
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
  }


  /**
   *  Extends in all directions by the given number of units.
   */
  void inflate(int n, int m) {
    // n grows the rectangle horizontally and m vertically. For example, left 10, width 20 and n 3
    // give left 7, width 26.
    left -= n;
    top -= m;
    width += 2 * n;
    height += 2 * m;
  }

  /**
   *  Returns true if the top-left corner of this rectangle lies inside the given rectangle.
   */
  boolean intersects(AreaRect r) {
    return (r.left<=left) &&
            (left < (r.left+r.width)) &&
            (r.top<=top) &&
            (top < (r.top+r.height));
  }

  /**
   * Return true if the point is inside the rect, return false other wise.
   * @param x :point's x
   * @param y :point's y
   */
  public boolean contains(int x, int y) {
    return x >= left && x < (left + width) && y >= top && y < (top + height);
  }

  /**
   *  The horizontal center.
   *
   * @return  left + width / 2.
   */
  public int centerX() {
    return left + width/2;
  }

  /**
   * The vertical center.
   * @return  top + height / 2.
   */
  public int centerY() {
    return top + height/2;
  }

}
