// Replacement for SimMetrics 1.x SmithWatermanGotohWindowedAffine (own code from the callers in ABSimMetrics): windowed Smith-Waterman with affine gaps, simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.functions.AffineGap;
import org.simmetrics.metrics.functions.MatchMismatch;

public class SmithWatermanGotohWindowedAffine extends Metric {
	/** Gap opening -5, extension -1; match 5, mismatch -3; window of 100 characters. */
	public SmithWatermanGotohWindowedAffine() {
		super(new org.simmetrics.metrics.SmithWaterman(new AffineGap(-5f, -1f), new MatchMismatch(5f, -3f), 100));
	}
}
