// Replacement for SimMetrics 1.x JaroWinkler (own code from the callers in ABSimMetrics): Jaro-Winkler similarity with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class JaroWinkler extends Metric {
	public JaroWinkler() {
		super(StringMetrics.jaroWinkler());
	}
}
