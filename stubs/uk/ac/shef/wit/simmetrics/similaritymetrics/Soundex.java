// Replacement for SimMetrics 1.x Soundex (own code from the callers in ABSimMetrics): Jaro-Winkler of the soundex codes with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class Soundex extends Metric {
	public Soundex() {
		super(StringMetrics.soundex());
	}
}
