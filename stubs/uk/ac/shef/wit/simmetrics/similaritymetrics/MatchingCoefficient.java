// Replacement for SimMetrics 1.x MatchingCoefficient (own code from the callers in ABSimMetrics): shared words over the larger word count.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import com.google.common.collect.Multisets;
import org.simmetrics.MultisetMetric;
import org.simmetrics.builders.StringMetricBuilder;
import org.simmetrics.tokenizers.Tokenizers;

public class MatchingCoefficient extends Metric {
	public MatchingCoefficient() {
		super(StringMetricBuilder.with((MultisetMetric<String>) (a, b) -> {
			int n = Math.max(a.size(), b.size());
			return n == 0 ? 1f : (float) Multisets.intersection(a, b).size() / n;
		}).tokenize(Tokenizers.whitespace()).build());
	}
}
