package li.netcat.print.util.text;

import java.awt.Font;

/**
 * Text, den ein <code>LineBreaker</code> geliefert hat
 */
public interface TextBlock {

    /**
     * Holt den Text
     * @return Text
     */
    public char[] getText();

    /**
     * Holt die Anzahl der Zeilen
     * @return Anzahl der Zeilen
     */
    public int getNrOfLines();

    /**
     * Holt den Zeilenanfang
     * @param line Zeile
     * @return Offset in den Zeichen
     */
    public int getOffset(int line);

    /**
     * Holt die Länge einer Zeile
     * @param line Zeile
     * @return die Länge
     */
    public int getLength(int line);

    /**
     * Holt die beanspruchte Breite
     * @return Breite
     */
    public int getWidth();

    /**
     * Holt die beanspruchte höhe
     * @return Höhe
     */
    public int getHeight();

    /**
     * Den verwendeten Font holen
     * @return Font
     */
    public Font getFont();

    /**
     * Holt die y-Koordinate der Grundlinie einer Zeile
     * @param line Zeile
     * @return y
     */
    public int getBaseLineAt(int line);
}
