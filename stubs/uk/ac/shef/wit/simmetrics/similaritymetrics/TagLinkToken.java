// Replacement for SimMetrics 1.x TagLinkToken (own code from the callers in ABSimMetrics): characters of two tokens matched in order (longest common subsequence) with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class TagLinkToken extends Metric {
	public TagLinkToken() {
		super(StringMetrics.longestCommonSubsequence());
	}
}
