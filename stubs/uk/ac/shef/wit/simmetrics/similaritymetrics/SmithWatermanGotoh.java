// Replacement for SimMetrics 1.x SmithWatermanGotoh (own code from the callers in ABSimMetrics): Smith-Waterman-Gotoh local alignment with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class SmithWatermanGotoh extends Metric {
	public SmithWatermanGotoh() {
		super(StringMetrics.smithWatermanGotoh());
	}
}
