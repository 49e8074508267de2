// Replacement for SimMetrics 1.x SmithWaterman (own code from the callers in ABSimMetrics): Smith-Waterman local alignment with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class SmithWaterman extends Metric {
	public SmithWaterman() {
		super(StringMetrics.smithWaterman());
	}
}
