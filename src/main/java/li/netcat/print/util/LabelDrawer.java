package li.netcat.print.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import li.netcat.print.Drawer;

/**
 * Draws a label consisting of an optional text and an optional icon.
 */
public class LabelDrawer implements Drawer {
	/**
	 * The Label text
	 */
	private String text = "";
	
    /**
     * The Label image
     */
    private Icon icon;

    /*
     * Alignment settings.
     */
    private int verticalAlignment;
    private int horizontalAlignment;
    private int verticalTextPosition;
    private int horizontalTextPosition;

	/**
	 * Colors
	 */
    private Color foreground;
    private Color background;

	/**
	 * Label font
	 */
	private Font font;
	
	/**
	 * The insets for the label drawer.
	 */
    private int insetLeft, insetRight, insetTop, insetBottom;
    
    /**
     * Gap between icon and text.
     */
    private int iconTextGap;

	/**
	 * These scratch rectangles are shared by all LabelDrawer instances. Every layout resets them
	 * first, so their values only hold until the next layout by any instance.
	 */
	private static Rectangle prefIconRect = new Rectangle();
	private static Rectangle prefTextRect = new Rectangle();
	private static Rectangle prefViewRect = new Rectangle();	

	private static Rectangle drawIconRect = new Rectangle();
	private static Rectangle drawTextRect = new Rectangle();
	private static Rectangle drawViewRect = new Rectangle();
	
	/**
	 * Also shared by all instances. paint fills it and uses it immediately.
	 */
	private static Dimension preferredSizeCache = new Dimension();
	
    /**
     * Creates a LabelDrawer
     */
    public LabelDrawer(String text, Icon icon, int horizontalAlignment) {
    	// Defaults are set first, then the setters below overwrite text, icon and alignment. Text
    	// and icon stay null when null is passed in.
    	this.text = "";
    	this.icon = null;
    	this.foreground = Color.black;
    	this.background = null;
    	this.font = StringDrawDevice.getDefaultPlainFont();
        this.verticalAlignment = SwingConstants.CENTER;
        this.horizontalAlignment = SwingConstants.LEFT;
        this.verticalTextPosition = SwingConstants.CENTER;
        this.horizontalTextPosition = SwingConstants.RIGHT;
        this.iconTextGap = 4;

		setText(text);
        setIcon(icon);
        // A value other than LEFT, CENTER or RIGHT makes the constructor throw
        // IllegalArgumentException.
        setHorizontalAlignment(horizontalAlignment);
    }

    /**
     * Creates a LabelDrawer
     */
    public LabelDrawer(String text, int horizontalAlignment) {
        this(text, null, horizontalAlignment);
    }

    /**
     * Creates an LabelDrawer for the label.
     */
    public LabelDrawer(String text) {
        this(text, null, SwingConstants.LEFT);
    }

    /**
     * Creates an LabelDrawer
     */
    public LabelDrawer(Icon icon, int horizontalAlignment) {
        this(null, icon, horizontalAlignment);
    }

    /**
     * Creates an LabelDrawer with the specified image.
     * and a horizontal alignment of CENTER.
     *
     * @param icon  the Icon image to display
     */
    public LabelDrawer(Icon icon) {
        this(null,icon,SwingConstants.CENTER);
    }

    /**
     * Creates an empty LabelDrawer with no image and with
     * the horizontal alignment of LEFT.
     */
    public LabelDrawer() {
        this(null, null, SwingConstants.LEFT);
    }

	/**
	 * Returns the label's text.
	 * @return the String for the label
	 */
	public String getText() {
		return text;
	}

	/**
	 * Set the label's text.
	 * @param text the String text for the label
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Returns the graphic image that the label displays.
	 *
	 * @return the Icon for the label
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Sets the label's icon.
	 * @param icon  the Icon for the label
	 */
	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	/**
	 * Returns the amount of space (ie the gap) between the label's image and its text.
	 * @return an int equal to the number of pixels between the image and the text.
	 */
	public int getIconTextGap() {
		return iconTextGap;
	}

	/**
	 * Set the amount of space (ie the gap) between the label's image and its text.
	 * @param iconTextGap an int equal to the number of pixels between image and text
	 */
	public void setIconTextGap(int iconTextGap) {
		this.iconTextGap = iconTextGap;
	}

	/**
	 * Returns the alignment of the label's contents along the y axis.
	 *
	 * @return The value of the verticalAlignment property.
	 */
	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	/**
	 * Sets the alignment of the label's contents along the y axis.
	 *
	 * @param alignment The value of the verticalAlignment property.
	 * @see #getVerticalAlignment
	 */
	public void setVerticalAlignment(int alignment) {
		verticalAlignment = checkVerticalAlignment(alignment, "verticalAlignment");
	}

	/**
	 * Returns the alignment of the label's contents along the X axis.
	 *
	 * @return The value of the horizontalAlignment property.
	 */
	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/**
	 * Sets the alignment of the label's contents along the X axis.
	 *
	 * @param alignment The horizontal alignment, can be LEFT, RIGHT or CENTER
	 * @see #getHorizontalAlignment
	 */
	public void setHorizontalAlignment(int alignment) {
		horizontalAlignment = checkHorizontalAlignment(alignment, "horizontalAlignment");
	}

	/**
	 * Returns the vertical position of the label text relative to its image.
	 *
	 * @return The value of the verticalTextPosition property.
	 */
	public int getVerticalTextPosition() {
		return verticalTextPosition;
	}

	/**
	 * Sets the vertical position of the label text relative to its image.
	 *
	 * @param textPosition One of the following constants defined in <code>SwingConstants</code>: <code>TOP</code>, <code>CENTER</code>, or <code>BOTTOM</code>.
	 */
	public void setVerticalTextPosition(int textPosition) {
		verticalTextPosition = checkVerticalAlignment(textPosition, "verticalTextPosition");
	}

	/**
	 * Returns the horizontal position of the label text relative to its
	 * image.
	 *
	 * @return The value of the horizontalTextPosition property.
	 */
	public int getHorizontalTextPosition() {
		return horizontalTextPosition;
	}

	/**
	 * Sets the horizontal position of the label text, relative to its image.
	 *
	 * @param textPosition One of the following constants defined in SwingConstants:
	 *		<code>LEFT</code>, <code>CENTER</code>, or <code>RIGHT</code>.
	 */
	public void setHorizontalTextPosition(int textPosition) {
		horizontalTextPosition = checkHorizontalAlignment(textPosition, "horizontalTextPosition");
	}

	/**
	 * Get the current insets.
	 * @param inset
	 * @return
	 */
	public Insets getInsets(Insets inset) {
		// Fills the caller's object and returns it, so no new Insets is created.
		inset.top = insetTop;
		inset.left = insetLeft;
		inset.bottom = insetBottom;
		inset.right = insetRight;
		return inset;
	}

	/**
	 * Set the current insets.
	 * @param top
	 * @param left
	 * @param bottom
	 * @param right
	 */
	public void setInsets(int top, int left, int bottom, int right) {
		// Inset values are not checked. Negative insets reduce the computed size.
		insetTop = top;
		insetLeft = left;
		insetBottom = bottom;
		insetRight = right;
	}

	/**
	 * Returns the font for the label.
	 * @return the Font
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * Set the font for the label.
	 * @param font the logical Font for the label
	 */
	public void setFont(Font font) {
		// Null is rejected here, so layout and drawing always have a font.
		if (font == null) {
			throw new NullPointerException();
		}		
		this.font = font;
	}
	
	/**
	 * Returns the Dimension of the label.
	 * @param pref the Dimension to fill
	 * @return an Dimension that specify the width and height
	 * of this label.
	 */
	public Dimension getPreferredSize(Graphics g, Dimension pref) {
		Dimension size = pref;
		int dx = insetLeft + insetRight;
		int dy = insetTop + insetBottom;

		// Only null counts as absent here. An empty string still goes through layoutText, which
		// treats it as empty text.
		if ((icon == null) && (text == null)) {
			size.width = dx;
			size.height = dy;
		} else if (text == null) {
			// Example: a 16x16 icon with insets of 2 on every side gives 20x20.
			size.width = icon.getIconWidth() + dx;
			size.height = icon.getIconHeight() + dy;
		} else {
			prefIconRect.height = prefIconRect.width = prefIconRect.y = prefIconRect.x = 0;
			prefTextRect.height = prefTextRect.width = prefTextRect.y = prefTextRect.x = 0;
			prefViewRect.x = dx;
			prefViewRect.y = dy;
			// Alignment moves icon and text together, so only the extent x2 - x1 matters, not the
			// view origin. The 32767 view size keeps the text from ever being clipped while it is
			// measured.
			prefViewRect.width = prefViewRect.height = 32767;
			layoutText(g, font, text, icon, 
				verticalAlignment, horizontalAlignment, 
				verticalTextPosition, horizontalTextPosition,
				prefViewRect, prefIconRect, prefTextRect, iconTextGap);
			
			int x1 = Math.min(prefIconRect.x, prefTextRect.x);
			int x2 = Math.max(prefIconRect.x + prefIconRect.width, prefTextRect.x + prefTextRect.width);
			int y1 = Math.min(prefIconRect.y, prefTextRect.y);
			int y2 = Math.max(prefIconRect.y + prefIconRect.height, prefTextRect.y + prefTextRect.height);

			// Example: an icon 16 wide, a gap of 4 and text 50 wide to its right give x2 - x1 =
			// 70, plus the horizontal insets.
			size.width = x2 - x1 + dx;
			size.height = y2 - y1 + dy;
		}
		
		return size;
	}

	/**
	 * Convenience function. Calls getPreferredSize().
	 * @param g
	 * @return
	 */
	public int getPreferredWidth(Graphics g) {
		return getPreferredSize(g, new Dimension()).width;
	}

	/**
	 * Convenience function.
	 * @param g
	 * @param width
	 * @return
	 */
	public int getPreferredHeight(Graphics g, int width) {
		// The width argument has no effect on the result.
		return getPreferredSize(g, new Dimension()).height;
	}

	/**
	 * Returns the size of the drawer at the supported size.
	 * @param g
	 * @return
	 */
	public Dimension getSize(Graphics g) {
		return getPreferredSize(g, new Dimension());
	}

	/**
	 * Paints the label at (x,y) at its preferred size.
	 */
    public void paint(Graphics g, int x, int y) {
    	preferredSizeCache = getPreferredSize(g, preferredSizeCache);
		draw(g, x, y, preferredSizeCache.width, preferredSizeCache.height);
    }
    
    /**
	 * Draws the label within (x,y)+(width,height).
	 */
	public void draw(Graphics g, int x, int y, int width, int height) {
		// The background fills the whole area even when there is no icon or text.
		if (background != null) {
			g.setColor(background);
			g.fillRect(x, y, width, height);
		}
		
		if ((icon == null) && (text == null)) {
			return;
		}
		
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();

		/**
		 * Remove the insets from the drawing area.
		 */
		drawViewRect.x = insetLeft;
		drawViewRect.y = insetTop;
		// Layout is done relative to (0,0), and x and y are added when painting. That is why the
		// view starts at the insets and not at x,y.
		drawViewRect.width = width - (insetLeft + insetRight);
		drawViewRect.height = height - (insetTop + insetBottom);
		drawIconRect.height = drawIconRect.width = drawIconRect.y = drawIconRect.x = 0;
		drawTextRect.height = drawTextRect.width = drawTextRect.y = drawTextRect.x = 0;
		String clippedText = layoutText(g, font, text, icon, 
			verticalAlignment, horizontalAlignment, 
			verticalTextPosition, horizontalTextPosition,
			drawViewRect, drawIconRect, drawTextRect, iconTextGap);

		if (icon != null) {
			icon.paintIcon(null, g, x + drawIconRect.x, y + drawIconRect.y);
		}
		
		if (clippedText != null) {
			// the text is drawn on its baseline
			int textX = x + drawTextRect.x;
			// Text is drawn on its baseline, so the ascent is added to the top of the text box.
			int textY = y + drawTextRect.y + fm.getAscent();

			g.setColor(foreground);
			StringDrawDevice device = StringDrawDevice.getDevice();
			// Placement follows horizontalAlignment, not horizontalTextPosition. The anchor is the
			// box's right edge for RIGHT, its middle for CENTER and its left edge otherwise.
			if (horizontalAlignment==SwingConstants.RIGHT)
				device.drawString(g, clippedText, textX + drawTextRect.width, textY, SwingConstants.RIGHT);
			else if (horizontalAlignment==SwingConstants.CENTER)
				device.drawString(g, clippedText, textX + drawTextRect.width/2, textY, SwingConstants.CENTER);
			else
				device.drawString(g, clippedText, textX, textY, SwingConstants.LEFT);
		}
	}
	
	private int checkHorizontalAlignment(int alignment, String propertyName) {
		if (alignment == SwingConstants.LEFT || alignment == SwingConstants.CENTER || alignment == SwingConstants.RIGHT) {
			return alignment;
		} else {
			throw new IllegalArgumentException(propertyName);
		}
	}

	private int checkVerticalAlignment(int alignment, String propertyName) {
		if (alignment == SwingConstants.TOP || alignment == SwingConstants.CENTER || alignment == SwingConstants.BOTTOM) {
			return alignment;
		} else {
			throw new IllegalArgumentException(propertyName);
		}
	}

	/**
	 * Computes the icon and text bounds within viewR and returns the text to draw,
	 * clipped with "..." if it doesn't fit.
	 */
	private String layoutText(Graphics g, Font font, String text, Icon icon,
			int verticalAlignment, int horizontalAlignment,
			int verticalTextPosition, int horizontalTextPosition,
			Rectangle viewR, Rectangle iconR, Rectangle textR, int iconTextGap)
	{
		FontMetrics fm = g.getFontMetrics(font);
		StringDrawDevice device = StringDrawDevice.getDevice();

		if (icon != null) {
			iconR.width = icon.getIconWidth();
			iconR.height = icon.getIconHeight();
		} else {
			iconR.width = iconR.height = 0;
		}
		boolean textIsEmpty = (text == null) || text.equals("");
		// When GridPrint.isMacVersion() is true, the text is laid out with zero size and as "".
		// textIsEmpty still stays false in that case.
		if (textIsEmpty || GridPrint.isMacVersion()) {
			textR.width = textR.height = 0;
			text = "";
		}
		else {
			textR.width = device.stringWidth(g, font, text);
			textR.height = fm.getHeight();
		}

		// The gap only applies when both an icon and non-empty text are present.
		int gap = (textIsEmpty || (icon == null)) ? 0 : iconTextGap;

		if (!textIsEmpty) {
			/* If the text is too wide to fit within the viewRect,
		 	* it is clipped and "..." is appended.
		 	*/
			int availTextWidth;
			// With CENTER the text sits above or below the icon and gets the full view width.
			// Otherwise the icon and the gap take width away from the text.
			if (horizontalTextPosition == SwingConstants.CENTER) {
				availTextWidth = viewR.width;
			} else {
				availTextWidth = viewR.width - (iconR.width + gap);
			}

			if (textR.width > availTextWidth) {
				String clipString = "...";
				// Characters are added until the running width passes the limit, and the one that
				// overflows is left out. Example: limit 40, "..." 9 wide, characters 8 wide: 17,
				// 25, 33, then 41 stops at 3 characters. If "..." alone does not fit, the result
				// is "...".
				int totalWidth = device.stringWidth(g, font, clipString);
				int nChars;
				for(nChars = 0; nChars < text.length(); nChars++) {
					totalWidth += fm.charWidth(text.charAt(nChars));
					if (totalWidth > availTextWidth) {
						break;
					}
				}
				text = text.substring(0, nChars) + clipString;

				// textWidth needs to be the reduced string's width.
				textR.width = device.stringWidth(g, font, text);
			}
		}
		
		// compute textR.y
		if (verticalTextPosition == SwingConstants.TOP) {
			if (horizontalTextPosition != SwingConstants.CENTER) {
				textR.y = 0;
			} else {
				// TOP with CENTER puts the text above the icon, separated by the gap. Otherwise
				// the text's top edge lines up with the icon's.
				textR.y = -(textR.height + gap);
			}
		}
		else if (verticalTextPosition == SwingConstants.CENTER) {
			// Integer halves are used here. Example: icon height 16 and text height 12 give y = 2.
			textR.y = (iconR.height / 2) - (textR.height / 2);
		} 
		else {	// (verticalTextPosition == BOTTOM)
			if (horizontalTextPosition != SwingConstants.CENTER) {
				textR.y = iconR.height - textR.height;
			} else {
				textR.y = (iconR.height + gap);
			}
		}
		
		// compute textR.x
		if (horizontalTextPosition == SwingConstants.LEFT) {
			// A negative x places the text so that it ends one gap before the icon's left edge.
			textR.x = -(textR.width + gap);
		} 
		else if (horizontalTextPosition == SwingConstants.CENTER) {
			textR.x = (iconR.width / 2) - (textR.width / 2);
		} 
		else {	// (horizontalTextPosition == RIGHT)
			textR.x = (iconR.width + gap);
		}
		
		// The callers reset iconR to (0,0), so this is the union of both boxes relative to the
		// icon's origin.
		int labelR_x			= Math.min(iconR.x, textR.x);
		int labelR_width		= Math.max(iconR.x + iconR.width, textR.x + textR.width) - labelR_x;
		int labelR_y			= Math.min(iconR.y, textR.y);
		int labelR_height		= Math.max(iconR.y + iconR.height, textR.y + textR.height) - labelR_y;
		
		int dy;
		if (verticalAlignment == SwingConstants.TOP) {
			dy = viewR.y - labelR_y;
		}
		else if (verticalAlignment == SwingConstants.CENTER) {
			// Integer halving can shift a centred label by one point when sizes are odd.
			dy = (viewR.y + viewR.height / 2) - (labelR_y + labelR_height / 2);
		} 
		else { // (verticalAlignment == BOTTOM)
			dy = (viewR.y + viewR.height) - (labelR_y + labelR_height);
		}
		
		int dx;
		if (horizontalAlignment == SwingConstants.LEFT) {
			dx = viewR.x - labelR_x;
		}
		else if (horizontalAlignment == SwingConstants.RIGHT) {
			dx = (viewR.x + viewR.width) - (labelR_x + labelR_width);
		}
		else {
			dx = (viewR.x + viewR.width / 2) - (labelR_x + labelR_width / 2);
		}
		
		// Icon and text get the same offset, which keeps their positions relative to each other.
		textR.x += dx;
		textR.y += dy;

		iconR.x += dx;
		iconR.y += dy;

		return text;
	}
	
}
