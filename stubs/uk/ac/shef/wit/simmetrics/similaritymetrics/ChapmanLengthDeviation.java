// Replacement for SimMetrics 1.x ChapmanLengthDeviation (own code from the callers in ABSimMetrics): shorter length over longer.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

public class ChapmanLengthDeviation extends Metric {
	public ChapmanLengthDeviation() {
		super((a, b) -> {
			int n = Math.max(a.length(), b.length());
			return n == 0 ? 1f : (float) Math.min(a.length(), b.length()) / n;
		});
	}
}
