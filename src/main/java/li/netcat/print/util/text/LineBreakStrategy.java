package li.netcat.print.util.text;

import java.awt.Font;

/**
 * Strategie, die den passenden <code>LineBreaker</code> auf Anfrage bereitstellt.
 */
public abstract class LineBreakStrategy {

    /**
     * One instance shared by every caller; setDefault replaces it for all of them.
     */
    private static LineBreakStrategy DEFAULT = new DefaultLineBreakStrategy();

    /**
     * Globale Defaultstrategie
     *
     * @return da Default
     */
    public static LineBreakStrategy getDefault() {
        return DEFAULT;
    }

    /**
     * Globale Defaultstrategie setzen
     *
     * @param lbs die Strategie
     */
    public static void setDefault(LineBreakStrategy lbs) {
        // Rejecting null keeps getDefault from ever returning null.
        if (lbs == null) {
            throw new NullPointerException();
        }
        DEFAULT = lbs;
    }

    /**
     * Holt einen <code>LineBreaker</code> für ein Textobjekt
     *
     * @param font der Font
     * @param text der Text
     * @return der Brecher
     */
    public abstract LineBreaker createLineBreaker(Font font, char[] text);
}
