// Replacement for SimMetrics 1.x ChapmanMeanLength (own code from the callers in ABSimMetrics): how far the lengths lie from their mean.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

public class ChapmanMeanLength extends Metric {
	/** 1 minus each length's deviation from the mean length relative to that mean: 1 - |a-b| / (a+b). */
	public ChapmanMeanLength() {
		super((a, b) -> {
			int sum = a.length() + b.length();
			return sum == 0 ? 1f : 1f - (float) Math.abs(a.length() - b.length()) / sum;
		});
	}
}
