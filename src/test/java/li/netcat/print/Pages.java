package li.netcat.print;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import li.netcat.print.util.GridPrint;
import li.netcat.print.util.ImagePrint;
import li.netcat.print.util.XYPainter;

/** Shared helpers of the tests. */
public class Pages {
	/** A white image of the given size. */
	public static BufferedImage canvas(int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return img;
	}

	/** An image of one colour. */
	public static BufferedImage filled(int w, int h, Color c) {
		BufferedImage img = canvas(w, h);
		Graphics g = img.getGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.dispose();
		return img;
	}

	public static Graphics graphics() {
		return canvas(1, 1).getGraphics();
	}

	/** A portrait format with the given paper and imageable area. */
	public static PageFormat format(int pw, int ph, int x, int y, int w, int h) {
		Paper paper = new Paper();
		paper.setSize(pw, ph);
		paper.setImageableArea(x, y, w, h);
		PageFormat f = new PageFormat();
		f.setPaper(paper);
		return f;
	}

	/** A grid of n images of w x h, one a row. */
	public static GridPrint column(int n, int w, int h) {
		GridPrint grid = new GridPrint();
		for (int i = 0; i < n; i++) grid.add(new ImagePrint(filled(w, h, Color.black)));
		return grid;
	}

	/** The offsets at which an XYPainter places its painters, in the order added. */
	public static List<Point> offsets(Painter xy) throws Exception {
		Field f = XYPainter.class.getDeclaredField("offsets");
		f.setAccessible(true);
		List<Point> r = new ArrayList<Point>();
		for (Object o : (List<?>) f.get(xy)) {
			Field x = o.getClass().getField("x"), y = o.getClass().getField("y");
			x.setAccessible(true);
			y.setAccessible(true);
			r.add(new Point(x.getInt(o), y.getInt(o)));
		}
		return r;
	}
}
