// Replacement for SimMetrics 1.x JaccardSimilarity (own code from the callers in ABSimMetrics): Jaccard similarity of the whitespace words with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class JaccardSimilarity extends Metric {
	public JaccardSimilarity() {
		super(StringMetrics.jaccard());
	}
}
