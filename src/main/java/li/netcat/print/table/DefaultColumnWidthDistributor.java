/*
 * Starts from the preferred widths and, in rounds, spreads the gap to the requested width over
 * weighted columns, clamping each column to its minimum.
 */
package li.netcat.print.table;

public class DefaultColumnWidthDistributor implements ColumnWidthDistributor {
	
	@Override
	public int[] distribute(TablePrint print, int[] minimumWidth, int[] preferredWidth, int[] maximumWidth, int requestedWidth) {
		//get weights and flags
		float[] weight = print.getColumnWeights();
		float weightSum = 0;
		boolean sumMustMatch = print.getFitWidth(); 
		//iterative distribution
		int[] columnWidth = preferredWidth;
		while(true) {
			int sum = 0;
			weightSum = 0;
			//calculate sums
			for (int i = 0; i < columnWidth.length; i++) {
				if(columnWidth[i] < minimumWidth[i]) {
					columnWidth[i] = minimumWidth[i];
					// A column held at its minimum drops out of later rounds.
					weight[i] = 0;
				}
				sum += columnWidth[i];
				weightSum += weight[i];
			}
			//break if desired width is reached
			if(sumMustMatch && sum == requestedWidth || !sumMustMatch && sum <= requestedWidth) break;
			
			if(weightSum == 0.0d) break;
			int remaining = requestedWidth - sum;
			
			for (int i = 0; i < columnWidth.length; i++) {
				float w = weight[i];
				if(!(w > 0)) {
					continue;
				}
				// Example: remaining -30 and weights 1 and 2 give round(1*-30/3) = -10 to the
				// first column, then round(2*-20/2) = -20 to the second, so the parts sum exactly.
				int part = Math.round(w * remaining / weightSum);
				columnWidth[i] += part;
				remaining -= part;
				weightSum -= w;
			}
		}
		return columnWidth;
	}

}
