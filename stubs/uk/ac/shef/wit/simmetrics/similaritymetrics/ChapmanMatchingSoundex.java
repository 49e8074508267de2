// Replacement for SimMetrics 1.x ChapmanMatchingSoundex (own code from the callers in ABSimMetrics): Monge-Elkan over the whitespace words, each word pair scored by soundex, with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class ChapmanMatchingSoundex extends Metric {
	public ChapmanMatchingSoundex() {
		super(words(StringMetrics.soundex()));
	}
}
