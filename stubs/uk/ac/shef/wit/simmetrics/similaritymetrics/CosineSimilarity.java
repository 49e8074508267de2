// Replacement for SimMetrics 1.x CosineSimilarity (own code from the callers in ABSimMetrics): cosine similarity of the whitespace words with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class CosineSimilarity extends Metric {
	public CosineSimilarity() {
		super(StringMetrics.cosineSimilarity());
	}
}
