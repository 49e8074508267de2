// Replacement for SimMetrics 1.x DiceSimilarity (own code from the callers in ABSimMetrics): Dice similarity of the whitespace words with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class DiceSimilarity extends Metric {
	public DiceSimilarity() {
		super(StringMetrics.dice());
	}
}
