/*
 * Paints a one-unit top rule, column separators across the header, a rule under the header, row
 * stripe fills, a rule above the footer and a bottom rule. All rules span the width computed from
 * the margins. The margins are one fixed instance; the defaults are hGap 1, headerGap 5, footerGap
 * 5, and top and bottom 3. A null stripe color leaves rows of that parity unfilled.
 */
package li.netcat.print.table;

import java.awt.Color;
import java.awt.Graphics;

public class DefaultTableLook implements TableLook {
	
	private TableMargins margins;
	private Color lineColor;
	private Color evenStripeColor;
	private Color oddStripeColor;
	
	public DefaultTableLook() {
		margins = new TableMargins(1, 0, 5, 5, 3, 0, 3, 0);
		lineColor = Color.black;
		evenStripeColor = new Color(220, 220, 220);
		oddStripeColor = null;
	}
	
	public void setLineColor(Color lineColor) {
		if(lineColor == null) throw new NullPointerException();
		this.lineColor = lineColor;
	}
	
	public void setEvenStripeColor(Color evenStripeColor) {
		this.evenStripeColor = evenStripeColor;
	}
	
	public void setOddStripeColor(Color oddStripeColor) {
		this.oddStripeColor = oddStripeColor;
	}

	@Override
	public TableMargins getTableMargins(TablePrint print, Graphics g) {
		return margins;
	}

	@Override
	public void paint(TablePrint print, Graphics g, int x, int y, int[] columnWidth, int[] rowHeight, int headerHeight, int footerHeight) {
		//Tablebreite ermitteln
		int width = margins.calculateTotalWidth(columnWidth);
		
		g.setColor(lineColor);
		
		//Horizontale Linie oben setzen
		int baseX = x;
		int baseY = y;
		g.fillRect(x, y, width, 1);
		//Header setzen
		baseY += margins.getTop();
		
		// Per the TableLook contract, a negative header height means there is no header, so
		// neither separators nor a header rule are drawn.
		if(headerHeight >= 0) {
			baseX = x;
			for (int i = 0; i < columnWidth.length-1; i++) {
				// The separator sits just past column i, in the hGap space before the next column;
				// the last column gets none.
				g.fillRect(baseX + columnWidth[i], baseY, 1, headerHeight);
				baseX += columnWidth[i] + margins.getHGap();
			}
			baseY += headerHeight;
			// Example: with y=0, top 3 and a header height of 20, the header ends at 23 and the
			// rule is drawn at 25.
			g.fillRect(x, baseY+2, width, 1);
			baseY += margins.getHeaderGap();
		}	
		//StripeColor setzen
		for (int i = 0; i < rowHeight.length; i++) {
			//even case
			if(i % 2 == 0 && evenStripeColor != null) {
				g.setColor(evenStripeColor);
				g.fillRect(x, baseY, width, rowHeight[i]);
				//odd case
			} else if(i % 2 == 1 && oddStripeColor != null) {
				g.setColor(oddStripeColor);
				g.fillRect(x, baseY, width, rowHeight[i]);
			}
			baseY += rowHeight[i];
		}
		
		// The stripe loop changes the color, so the line color is restored before the remaining
		// rules.
		g.setColor(lineColor);
		
		//footer setzen
		if(footerHeight >= 0) {
			g.fillRect(x, baseY + 2, width, 1);
			baseY += footerHeight + margins.getFooterGap();
		}
		g.fillRect(x, baseY + 2, width, 1);
	}

}
