package li.netcat.print.util.text;

import java.awt.Graphics;

/**
 * Interface für einen "Zeilenumbrecher".
 * Ist er an einer Stelle angekommen, kann er den umgebrochenen Text liefern,
 * oder er besagt, dass der Text fertig ist, und er nicht ausgeben kann.
 * Dann muss der Font oder die Breite geändert werden.
 */
public interface LineBreaker {

    /**
     * Stellt fest, ob in dem <code>LineBreaker</code> noch Text enthalten ist
     * @return wahr, Text vorhanden
     */
    public boolean hasNext();

    /**
     * Holt den n&auml;chsten Block zum Drucken.
     * @param g Grafikkontext
     * @param width Breite
     * @param height H&ouml;he
     * @param drawDots Punkte zeichnen
     * @return der Block oder null, wenn keine Zeile passt
     */
    public TextBlock getNextBlock(Graphics g, int width, int height, boolean drawDots);
}
