// Replacement for SimMetrics 1.x OverlapCoefficient (own code from the callers in ABSimMetrics): overlap coefficient of the whitespace words with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class OverlapCoefficient extends Metric {
	public OverlapCoefficient() {
		super(StringMetrics.overlapCoefficient());
	}
}
