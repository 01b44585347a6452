/*
 * Default strategy that answers each request with a new word-wrapping line breaker.
 */
package li.netcat.print.util.text;

import java.awt.Font;

class DefaultLineBreakStrategy extends LineBreakStrategy {

    public LineBreaker createLineBreaker(Font font, char[] text) {
        return new WordWrapLineBreaker(font, text);
    }
}
