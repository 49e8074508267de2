// Replacement for SimMetrics 1.x BlockDistance (own code from the callers in ABSimMetrics): block distance of the whitespace words with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class BlockDistance extends Metric {
	public BlockDistance() {
		super(StringMetrics.blockDistance());
	}
}
