/*
 * Wraps a print so that each area it hands out becomes a page with a header strip, the content and
 * a footer strip. On every getNext the iterator takes a new page number from its own
 * PageNumberFactory and asks the decorator for the header and footer prints of that number. It
 * keeps only the first piece of each, then offers the wrapped iterator just the height left after
 * them and their gaps. The three pieces go into an XYPainter the full size of the area. Each
 * getPrintIterator call builds a new iterator with a new factory.
 */
package li.netcat.print.util;

import java.awt.Graphics;

import li.netcat.print.Painter;
import li.netcat.print.Print;
import li.netcat.print.PrintIterator;

/**
 * Decorates every area, a page when it is the print of a <code>PrintManager</code>, with the
 * header and footer of a {@link PageDecorator}. The content is laid out between them.
 */
public class PageDecoratorPrint extends WrappedPrint{
    private class PageDecoratorIterator extends WrappedPrintIterator{
        /**
         * Asked once per getNext call, so a number is used up even by a call that returns null.
         */
        private PageNumberFactory factory;

        public PageDecoratorIterator(PrintIterator iterator) {
            super(iterator);
            factory = new PageNumberFactory();
        }

        /**
         * With an area of 200x129, a 20-high header with gap 3 and a 12-high footer with gap 4
         * give top 23 and bottom 16. The content is offered 129 - 23 - 16 = 90, and the footer
         * lands at 129 - 12 = 117.
         */
        public Painter getNext(Graphics g, int width, int height){
            PageNumber number = factory.createPageNumber();
            Painter header = getPiece(decorator.createHeader(number), g, width, height);
            int top = 0;
            if(header != null){
                top = header.getSize(g).height + decorator.getHeaderGap(number);
            }
            // The footer is offered only the height below the header.
            Painter footer = getPiece(decorator.createFooter(number), g, width, height - top);
            int bottom = 0;
            if(footer != null){
                bottom = footer.getSize(g).height + decorator.getFooterGap(number);
            }
            // This height can reach zero or below when header and footer take the whole area, and
            // it is passed on as it is.
            Painter content = super.getNext(g, width, height - top - bottom);
            // Without content the page is dropped, header and footer included.
            if(content == null){
                return null;
            }
            // The page is as large as the whole area rather than the content, so the footer stays
            // pinned to the bottom.
            XYPainter page = new XYPainter(width, height);
            if(header != null){
                page.addPainter(header, 0, 0);
            }
            page.addPainter(content, 0, top);
            if(footer != null){
                page.addPainter(footer, 0, height - footer.getSize(g).height);
            }
            return page;
        }

        /**
         * The first piece of a header or footer print, or null for none.
         */
        private Painter getPiece(Print print, Graphics g, int width, int height){
            // Each call opens a new iterator, so any part of a header or footer beyond its first
            // piece is never painted.
            return print == null ? null : print.getPrintIterator().getNext(g, width, height);
        }
    }

    private PageDecorator decorator;

    public PageDecoratorPrint(Print print, PageDecorator decorator) {
        super(print);
        this.decorator = decorator;
    }

    /**
     * Decorates a new iterator of the wrapped print on each call.
     */
    public PrintIterator getPrintIterator(){
        return new PageDecoratorIterator(super.getPrintIterator());
    }
}
