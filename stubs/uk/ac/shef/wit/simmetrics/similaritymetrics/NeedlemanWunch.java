// Replacement for SimMetrics 1.x NeedlemanWunch (own code from the callers in ABSimMetrics): Needleman-Wunsch alignment as a similarity with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class NeedlemanWunch extends Metric {
	public NeedlemanWunch() {
		super(StringMetrics.needlemanWunch());
	}
}
