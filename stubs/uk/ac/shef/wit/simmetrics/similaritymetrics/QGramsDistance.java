// Replacement for SimMetrics 1.x QGramsDistance (own code from the callers in ABSimMetrics): block distance of the padded 3-grams with simmetrics 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

public class QGramsDistance extends Metric {
	public QGramsDistance() {
		super(StringMetrics.qGramsDistance());
	}
}
