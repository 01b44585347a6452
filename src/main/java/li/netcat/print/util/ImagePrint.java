package li.netcat.print.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

/**
 * Prints an image.
 * 
 */
public class ImagePrint implements Print {

	/**
	 * Storage for the image dimension if they are set.
	 */
	private int imageWidth, imageHeight;

	/**
	 * The image to draw.
	 */
	private Image image;
	
	/**
	 * Creates the print using the image.
	 * @param image
	 */
	public ImagePrint(Image image) {
		// -1 means the image's own size is used. That size is read each time it is queried, not
		// when the print is constructed.
		this(image, -1, -1);
	}

	/**
	 * Creates the print using the image, and the preferred width and height. Use -1 for the width/height
	 * to use the intrinsic image size.
	 * @param image
	 * @param width
	 * @param height
	 */
	public ImagePrint(Image image, int width, int height) {
		setImage(image, width, height);
	}
	
	/**
	 * Returns the image.
	 * @return
	 */
	public Image getImage() {
		return image;
	}
	
	/**
	 * Sets a new image. The preferred width/height are reset to the intrinsic image size.
	 * @param image
	 */
	public void setImage(Image image) {
		setImage(image, -1, -1);
	}

	/**
	 * Sets a new image and preferred size.
	 * @param image
	 * @param width
	 * @param height
	 */
	public void setImage(Image image, int width, int height) {
		setImageSize(width, height);
		this.image = image;
	}

	/**
	 * Returns the width of the image.
	 */
	public int getImageWidth() {
		// With -1 the intrinsic width is used, and a null image gives 0. Image.getWidth(null)
		// returns -1 while the width is not yet known.
		return imageWidth == -1 ? (image == null ? 0 : image.getWidth(null)) : imageWidth;
	}

	/**
	 * Returns the height of the image.
	 */
	public int getImageHeight() {
		return imageHeight == -1 ? (image == null ? 0 : image.getHeight(null)) : imageHeight;
	}

	/**
	 * Sets the preferred size of this image print. The image itself won't be scaled.
	 * Use -1 for the width/height to use the intrinsic image size.
	 * @param width
	 * @param height
	 */
	public void setImageSize(int width, int height) {
		// This size is passed to drawImage by the painter, so the image is drawn into a box of
		// exactly this size.
		this.imageWidth = width;
		this.imageHeight = height;
	}

	public Dimension getPreferredSize(Graphics g) {
		return new Dimension(getImageWidth(), getImageHeight());
	}

	public PrintIterator getPrintIterator() {
		return new ImageIterator();
	}

	/**
	 * A painter for the ImagePrint.
	 */
	private static class ImagePainter extends FixSizePainter {

		/**
		 * The painter reads owner.image when it paints, so an image set after layout is the one
		 * that gets drawn.
		 */
		private final ImagePrint owner;
		
		public ImagePainter(ImagePrint owner, int width, int height) {
			super(width, height);
			this.owner = owner;
		}

		public void paint(Graphics g, int x, int y) {
			// ignore null images
			if (owner.image!=null)
				g.drawImage(owner.image, x, y, getWidth(), getHeight(), null);
		}
		
	}
	
	/**
	 * The iterator for the image print.
	 */
	private class ImageIterator implements PrintIterator {

		private boolean remaining = true;
		
		public boolean hasNext() {
			return remaining;
		}

		public Painter getNext(Graphics g, int availableWidth, int availableHeight) {
			// don't split images
			int width = getImageWidth();
			int height = getImageHeight();
			// An image is never split. If it does not fit whole, null is returned and remaining
			// stays true, so a later call with more space can still print it.
			if (availableWidth>=width&&availableHeight>=height) {
				remaining = false;
				return new ImagePainter(ImagePrint.this, width, height);
			} else {
				return null;
			}
		}
		
	}

}
