// Replacement for SimMetrics 1.x TagLink (own code from the callers in ABSimMetrics): Monge-Elkan over the whitespace words, each word pair scored as TagLinkToken, with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class TagLink extends Metric {
	public TagLink() {
		super(words(StringMetrics.longestCommonSubsequence()));
	}
}
