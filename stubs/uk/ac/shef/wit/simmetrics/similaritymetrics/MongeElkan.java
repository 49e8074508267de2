// Replacement for SimMetrics 1.x MongeElkan (own code from the callers in ABSimMetrics): Monge-Elkan over the whitespace words with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class MongeElkan extends Metric {
	public MongeElkan() {
		super(StringMetrics.mongeElkan());
	}
}
