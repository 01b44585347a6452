/*
 * Draws a cell value as wrapped text using the default line break strategy, and reports minimum
 * and preferred widths and a preferred height. Every measurement and the draw first convert the
 * value through toText, which subclasses may override. They then break the text into a block that
 * fits the cell width minus the left and right insets. A null text, or one with nothing to break,
 * is measured as the insets alone.
 */
package li.netcat.print.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;

import li.netcat.print.util.StringDrawDevice;
import li.netcat.print.util.text.LineBreakStrategy;
import li.netcat.print.util.text.LineBreaker;
import li.netcat.print.util.text.TextBlock;

public class TextTableCellDrawer implements TableCellDrawer
{
  private Color foreground = Color.black;

  private Color background = null;

  private Font font = StringDrawDevice.getDefaultPlainFont();

  private int verticalAlignment = SwingConstants.TOP;

  private int horizontalAlignment = SwingConstants.LEFT;

  /**
   * Padding between the cell edge and the text. It is added to the reported sizes and taken off
   * the cell rectangle before drawing.
   */
  private int insetTop = 0;
  private int insetLeft = 3;
  private int insetBottom = 0;
  private int insetRight = 3;

  /**
   * Width of the text area alone, before the insets are added.
   */
  private int minimumTextWidth = 0;

  /**
   * Upper limit for the preferred text width; the insets come on top of it.
   */
  private int preferredTextWidth = 300;

  public TextTableCellDrawer(int horizontalAlignment, int verticalAlignment)
  {
    this();
    setHorizontalAlignment(horizontalAlignment);
    setVerticalAlignment(verticalAlignment);
  }

  public TextTableCellDrawer(int horizontalAlignment)
  {
    this();
    setHorizontalAlignment(horizontalAlignment);
  }

  public TextTableCellDrawer()
  {
  }

  public int getVerticalAlignment()
  {
    return verticalAlignment;
  }

  public void setVerticalAlignment(int alignment)
  {
    verticalAlignment = checkVerticalAlignment(alignment);
  }

  public int getHorizontalAlignment()
  {
    return horizontalAlignment;
  }

  public void setHorizontalAlignment(int alignment)
  {
    horizontalAlignment = checkHorizontalAlignment(alignment);
  }

  public Insets getInsets(Insets insets)
  {
    insets.top = insetTop;
    insets.left = insetLeft;
    insets.bottom = insetBottom;
    insets.right = insetRight;
    return insets;
  }

  public void setInsets(int top, int left, int bottom, int right)
  {
    insetTop = top;
    insetLeft = left;
    insetBottom = bottom;
    insetRight = right;
  }

  public Font getFont()
  {
    return font;
  }

  public void setFont(Font font)
  {
    if (font == null)
    {
      throw new NullPointerException();
    }
    this.font = font;
  }

  public Color getForeground()
  {
    return foreground;
  }

  public void setForeground(Color color)
  {
    if (color == null)
    {
      throw new NullPointerException();
    }
    foreground = color;
  }

  public Color getBackground()
  {
    return background;
  }

  public void setBackground(Color color)
  {
    if (color == null)
    {
      throw new NullPointerException();
    }
    background = color;
  }

  public void setMinimumTextWidth(int minimumTextWidth)
  {
    this.minimumTextWidth = minimumTextWidth;
  }

  public void setPreferredTextWidth(int preferredTextWidth)
  {
    this.preferredTextWidth = preferredTextWidth;
  }

  public int getMinimumWidth(Graphics g,
                             Object value, Object valueType,
                             int row, int column)
  {
    // Depends only on settings and never on the value; with defaults it is 0 + 3 + 3 = 6.
    return minimumTextWidth + insetLeft + insetRight;
  }

  public int getPreferredWidth(Graphics g,
                               Object value, Object valueType,
                               int row, int column)
  {
    String text = toText(value, valueType, row, column);
    if (text == null)
    {
      return getMinimumWidth(g, value, valueType, row, column);
    }
    LineBreakStrategy strategy =
      LineBreakStrategy.getDefault();
    char[] textVal = text.toCharArray();
    LineBreaker breaker =
      strategy.createLineBreaker(font, textVal);
    if (breaker.hasNext() == false)
    {
      return getMinimumWidth(g, value, valueType, row, column);
    }
    // Breaking with no width or height limit gives the text's unrestricted width, which is then
    // capped. E.g. text 420 wide with defaults gives 3 + 3 + 300 = 306.
    TextBlock block = breaker.getNextBlock(g, Integer.MAX_VALUE,
                                        Integer.MAX_VALUE, true);
    if (block == null)
    {
      // A missing block is answered with half of Integer.MAX_VALUE, which still leaves room to add
      // insets and gaps without overflowing int.
      return Integer.MAX_VALUE / 2;
    }
    int width = block.getWidth();
    return insetLeft+insetRight+Math.min(preferredTextWidth, width);
  }

  public int getPreferredHeight(Graphics g,
                                Object value, Object valueType, int row,
                                int column, int width)
  {
    String text = toText(value, valueType, row, column);
    if (text == null)
    {
      return insetTop+insetBottom;
    }
    LineBreakStrategy strategy =
      LineBreakStrategy.getDefault();
    char[] textVal = text.toCharArray();
    LineBreaker breaker =
      strategy.createLineBreaker(font, textVal);
    if (breaker.hasNext() == false)
    {
      return insetTop+insetBottom;
    }
    // The text is wrapped to the cell width minus the horizontal insets with no height limit, so
    // the result covers all wrapped lines.
    TextBlock block = breaker.getNextBlock(g,
                                           width-insetLeft-insetRight,
                                           Integer.MAX_VALUE, true);
    if (block == null)
    {
      return Integer.MAX_VALUE / 2;
    }
    return insetTop+insetBottom+block.getHeight();
  }

  public void draw(Graphics g,
                   Object value, Object valueType,
                   int x, int y, int width, int height,
                   int row, int column)
  {
    // The background covers the whole cell, insets included, and is filled before the null text
    // check, so empty cells get it too.
    if (background != null)
    {
      g.setColor(background);
      g.fillRect(x, y, width, height);
    }
    String text = toText(value, valueType, row, column);
    if (text == null)
    {
      return;
    }
    // From here on x, y, width and height describe the text area inside the insets.
    x += insetLeft;
    y += insetTop;
    width -= insetLeft + insetRight;
    height -= insetTop + insetBottom;
    LineBreakStrategy strategy =
      LineBreakStrategy.getDefault();
    char[] textVal = text.toCharArray();
    LineBreaker breaker =
      strategy.createLineBreaker(font, textVal);
    if (breaker.hasNext() == false)
    {
      return;
    }
    TextBlock block = breaker.getNextBlock(g, width, height, true);
    if (block == null)
    {
      return;
    }
    // TOP draws from the top, BOTTOM from the bottom, anything else from the middle
    if (verticalAlignment != SwingConstants.TOP)
    {
      // E.g. a height of 40 and a block of 16 move the text down 24 for BOTTOM and 12 for CENTER.
      y += verticalAlignment == SwingConstants.BOTTOM ? height - block.getHeight() : (height - block.getHeight())/2;
    }
    g.setFont(block.getFont());
    g.setColor(foreground);
    // LEFT draws from the left edge, RIGHT from the right edge, anything else from the middle
    if (horizontalAlignment != SwingConstants.LEFT)
    {
      // x becomes the anchor: the right edge for RIGHT, the middle otherwise. drawChars receives
      // the same alignment along with it.
      if (horizontalAlignment == SwingConstants.RIGHT)
      {
        x += width;
      }
      else
      {
        x += width/2;
      }
    }
    StringDrawDevice sdd = StringDrawDevice.getDevice();
    char[] chars = block.getText();
    // Each line is taken from the block's shared char array at that line's offset and length, and
    // drawn at its own baseline below the block's top.
    for (int line = 0; line < block.getNrOfLines(); line++)
    {
      sdd.drawChars(g, chars, block.getOffset(line), block.getLength(line),
                  x, y + block.getBaseLineAt(line),
                  horizontalAlignment);
    }
  }

  /**
   * Override to format values. Returning null leaves the cell showing only its background, and it
   * is measured as the insets alone.
   */
  protected String toText(Object value, Object valueType, int row, int column)
  {
    if (value == null)
    {
      return null;
    }
    return value.toString();
  }

  /**
   * Only LEFT, CENTER and RIGHT are accepted.
   */
  private int checkHorizontalAlignment(int alignment)
  {
    if (alignment == SwingConstants.LEFT
        || alignment == SwingConstants.CENTER
        || alignment == SwingConstants.RIGHT)
    {
      return alignment;
    }
    throw new IllegalArgumentException("Illegal horizontal alignment");
  }

  /**
   * Only TOP, CENTER and BOTTOM are accepted.
   */
  private int checkVerticalAlignment(int alignment)
  {
    if (alignment == SwingConstants.TOP
        || alignment == SwingConstants.CENTER
        || alignment == SwingConstants.BOTTOM)
    {
      return alignment;
    }
    throw new IllegalArgumentException("Illegal vertical alignment");
  }
}
