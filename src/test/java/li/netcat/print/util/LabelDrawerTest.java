/*
 * Tests where LabelDrawer paints its icon within its insets and how TextTableCellDrawer sizes a
 * cell. The icon is a 10x6 red image. red() scans one pixel row and returns the first and last red
 * x, or -1..-1 when there is none.
 */
package li.netcat.print.util;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import li.netcat.print.Pages;
import li.netcat.print.table.TextTableCellDrawer;

import org.junit.Test;

public class LabelDrawerTest {
	private final Graphics g = Pages.graphics();
	private final ImageIcon icon = new ImageIcon(Pages.filled(10, 6, Color.red));

	/** Red pixels of the row y, as the x of the first and the last. */
	private static String red(BufferedImage img, int y) {
		int first = -1, last = -1;
		for (int x = 0; x < img.getWidth(); x++) {
			if ((img.getRGB(x, y) & 0xffffff) == 0xff0000) {
				if (first < 0) first = x;
				last = x;
			}
		}
		return first + ".." + last;
	}

	@Test
	public void iconIsCenteredInTheBoxInsideTheInsets() {
		LabelDrawer label = new LabelDrawer(icon);
		label.setInsets(2, 3, 4, 5);
		// Insets (2, 3, 4, 5) are top, left, bottom, right here: 10 + 3 + 5 = 18 wide and 6 + 2 +
		// 4 = 12 high.
		assertEquals(new Dimension(18, 12), label.getSize(g));
		BufferedImage img = Pages.canvas(100, 40);
		label.draw(img.getGraphics(), 0, 0, 100, 40);
		// view 3..95 x 2..36
		assertEquals("44..53", red(img, 16));
		assertEquals("-1..-1", red(img, 15));
		assertEquals("44..53", red(img, 21));
		assertEquals("-1..-1", red(img, 22));
	}

	@Test
	public void textBehindTheCheckKeepsOnlyTheGapBesideTheIcon() {
		LabelDrawer label = new LabelDrawer("label", icon, SwingConstants.RIGHT);
		label.setInsets(2, 3, 4, 5);
		label.setVerticalAlignment(SwingConstants.TOP);
		assertEquals(new Dimension(22, 12), label.getSize(g));
		BufferedImage img = Pages.canvas(100, 40);
		label.draw(img.getGraphics(), 0, 0, 100, 40);
		// Aligned to the top, the icon starts at row 2 and ends at row 7, so row 8 is free.
		assertEquals("81..90", red(img, 2));
		assertEquals("-1..-1", red(img, 8));
	}

	@Test
	public void textCellBehindTheCheckIsSizedToItsInsets() {
		TextTableCellDrawer cell = new TextTableCellDrawer();
		cell.setInsets(1, 2, 3, 4);
		cell.setMinimumTextWidth(20);
		// 26 is the minimum text width 20 plus left 2 and right 4. The height 4 is top 1 plus
		// bottom 3.
		assertEquals(26, cell.getPreferredWidth(g, "some text", null, 0, 0));
		assertEquals(4, cell.getPreferredHeight(g, "some text", null, 0, 0, 100));
	}
}
