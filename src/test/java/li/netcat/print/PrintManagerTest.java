/*
 * Tests PrintManager's layout of a print into pages, its page format handling, scaling, watermark
 * and printing. Each manager built through manager() records the flags of every change event into
 * flags, in order. This lets tests check both which events fired and how many. Layout happens on
 * the first print call or on ensureLayout, and the page counts are read after it.
 */
package li.netcat.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.print.StreamPrintServiceFactory;

import li.netcat.print.util.ImagePrint;
import li.netcat.print.util.LabelDrawer;

import org.junit.Test;

public class PrintManagerTest {
	/**
	 * A 1x1 image's graphics, used only to measure and lay out.
	 */
	private final Graphics g = Pages.graphics();
	private final List<Integer> flags = new ArrayList<Integer>();

	/**
	 * The false argument gives a manager without a printer job, as
	 * constructorsWithoutFormatTakeTheDefaultPage checks.
	 */
	private PrintManager manager(PageFormat format, Print print) {
		PrintManager pm = new PrintManager(false, format);
		pm.setPrint(print);
		pm.addPrintManagerListener(new PrintManagerListener() {
			public void onPrintManagerChange(PrintManagerEvent e) {
				flags.add(e.getFlags());
			}
		});
		return pm;
	}

	@Test
	public void laysPrintOutIntoPages() {
		PageFormat format = Pages.format(400, 400, 0, 0, 400, 400);
		PrintManager pm = manager(format, Pages.column(5, 100, 150));
		// Before any layout the number of pages is -1.
		assertEquals(-1, pm.getNumberOfPages());
		// Five images of 150 on pages 400 high fit two per page (300), so they fill three pages:
		// 2, 2 and 1.
		for (int i = 0; i < 3; i++) assertEquals(Printable.PAGE_EXISTS, pm.print(g, format, i));
		assertEquals(Printable.NO_SUCH_PAGE, pm.print(g, format, 3));
		assertEquals(3, pm.getPageCount());
		assertEquals(3, pm.getNumberOfPages());
	}

	@Test
	public void constructorsWithoutFormatTakeTheDefaultPage() {
		PrintManager pm = new PrintManager(new ImagePrint(null, 50, 50));
		assertNotNull(pm.getPrinterJob());
		assertEquals(pm.getPrinterJob().defaultPage().getImageableWidth(), pm.getPageFormat().getImageableWidth(), 0);
		pm.ensureLayout(g);
		assertEquals(1, pm.getPageCount());
		PrintManager withoutJob = new PrintManager(false, null);
		assertNull(withoutJob.getPrinterJob());
		assertEquals(new PageFormat().getImageableWidth(), withoutJob.getPageFormat().getImageableWidth(), 0);
	}

	@Test
	public void contentLargerThanThePageGivesTheTooSmallPainter() {
		// An image 101 high can't fit a page 100 high. The layout then reports a page count of
		// Integer.MAX_VALUE and one page, holding the same error painter for every index.
		PageFormat format = Pages.format(100, 100, 0, 0, 100, 100);
		PrintManager pm = manager(format, Pages.column(2, 100, 101));
		assertEquals(Printable.PAGE_EXISTS, pm.print(g, format, 0));
		assertEquals(Printable.NO_SUCH_PAGE, pm.print(g, format, 1));
		assertEquals(Integer.MAX_VALUE, pm.getPageCount());
		assertEquals(1, pm.getNumberOfPages());
		assertTrue(pm.getPainter(0) instanceof PrintManager.PanelPainter);
		assertSame(pm.getPainter(0), pm.getPainter(7));
	}

	@Test
	public void layoutAbortsPastTheMaximumNumberOfPages() {
		// Three images 100 high on pages 100 high take one page each.
		PrintManager pm = manager(Pages.format(100, 100, 0, 0, 100, 100), Pages.column(3, 10, 100));
		pm.setMaxNumberOfPages(3);
		pm.ensureLayout(g);
		assertEquals(3, pm.getPageCount());
		pm.setMaxNumberOfPages(2);
		// Setting the same print again discards the layout, so the lower maximum of 2 applies on
		// the next layout and aborts it.
		pm.setPrint(pm.getPrint());
		pm.ensureLayout(g);
		assertEquals(Integer.MAX_VALUE, pm.getPageCount());
		assertTrue(pm.getPainter(0) instanceof LabelDrawer);
	}

	@Test
	public void everyPagePaintsTheWatermarkOverItsContent() {
		PageFormat format = Pages.format(200, 200, 0, 0, 200, 200);
		PrintManager pm = manager(format, new ImagePrint(Pages.filled(200, 200, Color.black)));
		BufferedImage page = Pages.canvas(200, 200);
		pm.print(page.getGraphics(), format, 0);
		int mark = 0, black = 0, sumX = 0, sumY = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				// The mask drops the alpha byte so only RGB is compared.
				int rgb = page.getRGB(x, y) & 0xffffff;
				if (rgb == 0xbebeff) {
					mark++;
					sumX += x;
					sumY += y;
				}
				if (rgb == 0) black++;
			}
		}
		assertTrue(mark > 100);
		// centred on the page
		assertEquals(100, sumX / mark, 10);
		assertEquals(100, sumY / mark, 10);
		// 40000 is 200 x 200, so every pixel is either the watermark colour or the black content:
		// nothing else is painted.
		assertEquals(40000, mark + black);
		assertEquals(0, page.getRGB(5, 5) & 0xffffff);
	}

	@Test
	public void formatChangesFireTheirFlagsAndRelayout() {
		PrintManager pm = manager(Pages.format(400, 600, 10, 20, 300, 500), Pages.column(3, 10, 10));
		pm.ensureLayout(g);
		// Moving only the imageable x fires just the position flag and keeps the layout, since the
		// page count is still 1.
		pm.setPageFormat(Pages.format(400, 600, 15, 20, 300, 500));
		assertEquals(PrintManagerEvent.FLAG_IMG_POSITION, (int) flags.get(0));
		assertEquals(1, pm.getPageCount());
		pm.setPageFormat(Pages.format(410, 600, 15, 20, 300, 500));
		assertEquals(PrintManagerEvent.FLAG_PAGE_SIZE, (int) flags.get(1));
		// Shrinking the imageable height fires the size flag and discards the layout, so the count
		// returns to -1.
		pm.setImageableArea(15, 20, 300, 400);
		assertEquals(PrintManagerEvent.FLAG_IMG_SIZE, (int) flags.get(2));
		assertEquals(-1, pm.getPageCount());
		pm.setOrientation(PageFormat.LANDSCAPE);
		assertEquals(7, (int) flags.get(3));
		pm.setImageableArea(30, 40, 200, 100);
		assertEquals(30, pm.getImageableX());
		assertEquals(40, pm.getImageableY());
		assertEquals(200, pm.getImageableWidth());
		assertEquals(100, pm.getImageableHeight());
		// Setting an equal format fires nothing: five events in all, the fifth from the
		// setImageableArea just above.
		pm.setPageFormat(pm.getPageFormat());
		assertEquals(5, flags.size());
	}

	@Test
	public void invalidFormatIsRejectedAndKeepsTheOldOne() {
		PrintManager pm = manager(Pages.format(400, 600, 10, 20, 300, 500), null);
		try {
			// x 200 plus width 300 exceeds the paper width 400.
			pm.setImageableArea(200, 20, 300, 500);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			new PrintManager(false, Pages.format(100, 100, 0, 0, 100, 101));
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// After the rejections the old format is kept and no event was fired.
		assertEquals(10, pm.getImageableX());
		assertTrue(flags.isEmpty());
	}

	@Test
	public void halfScaleHalvesThePagesAndThePaintedSize() {
		PageFormat format = Pages.format(200, 200, 0, 0, 200, 200);
		// Eight images 100 high on pages 200 high take two per page, so four pages.
		PrintManager pm = manager(format, Pages.column(8, 100, 100));
		pm.ensureLayout(g);
		assertEquals(4, pm.getPageCount());
		pm.setScaleValue(0.5);
		// Setting the same scale again fires no second event.
		pm.setScaleValue(0.5);
		assertEquals(PrintManagerEvent.FLAG_PRINT, (int) flags.get(0));
		assertEquals(1, flags.size());
		pm.ensureLayout(g);
		// At 0.5 each page is laid out 400 high, holding four images, so two pages.
		assertEquals(2, pm.getPageCount());

		pm.setPrint(new ImagePrint(Pages.filled(100, 100, Color.black)));
		BufferedImage page = Pages.canvas(200, 200);
		pm.print(page.getGraphics(), format, 0);
		// The 100x100 image is painted as 50x50: column 49 is black and column 51 is white.
		assertEquals(0, page.getRGB(49, 10) & 0xffffff);
		assertEquals(0xffffff, page.getRGB(51, 10) & 0xffffff);
	}

	@Test
	public void printsOnePostScriptPagePerLaidOutPage() throws Exception {
		// The true argument creates a printer job, needed to attach a print service below.
		PrintManager pm = new PrintManager(true, Pages.format(300, 300, 0, 0, 300, 300));
		pm.setPrint(Pages.column(5, 100, 100));
		File file = File.createTempFile("print", ".ps");
		file.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(file)) {
			StreamPrintServiceFactory[] factories = PrinterJob.lookupStreamPrintServices("application/postscript");
			pm.getPrinterJob().setPrintService(factories[0].getPrintService(out));
			pm.print(false);
		}
		int pages = 0;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1)) {
			if (line.startsWith("%%Page:")) pages++;
		}
		// Five images 100 high on pages 300 high take three per page, so the PostScript output
		// must hold two page markers.
		assertEquals(2, pages);
	}
}
