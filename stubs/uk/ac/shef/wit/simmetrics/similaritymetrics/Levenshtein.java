// Replacement for SimMetrics 1.x Levenshtein (own code from the callers in ABSimMetrics): Levenshtein edit distance as a similarity with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class Levenshtein extends Metric {
	public Levenshtein() {
		super(StringMetrics.levenshtein());
	}
}
