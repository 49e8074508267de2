// Replacement for SimMetrics 1.x EuclideanDistance (own code from the callers in ABSimMetrics): Euclidean distance of the whitespace words as a similarity with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class EuclideanDistance extends Metric {
	public EuclideanDistance() {
		super(StringMetrics.euclideanDistance());
	}
}
