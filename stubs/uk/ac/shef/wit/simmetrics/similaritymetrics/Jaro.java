// Replacement for SimMetrics 1.x Jaro (own code from the callers in ABSimMetrics): Jaro similarity with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class Jaro extends Metric {
	public Jaro() {
		super(StringMetrics.jaro());
	}
}
