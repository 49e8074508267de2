// Replacement for the SimMetrics 1.x metric base (own code from the callers in ABSimMetrics): hands on to simmetrics-core 4.1.1.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import java.util.List;
import org.simmetrics.StringMetric;
import org.simmetrics.builders.StringMetricBuilder;
import org.simmetrics.metrics.MongeElkan;
import org.simmetrics.tokenizers.Tokenizers;

abstract class Metric {
	private final StringMetric metric;

	Metric(StringMetric metric) {
		this.metric = metric;
	}

	/** Similarity in 0..1, 1 for equal strings. */
	public float getSimilarity(String string1, String string2) {
		return metric.compare(string1, string2);
	}

	/** Monge-Elkan over the whitespace words, each word pair scored by inner. */
	static StringMetric words(StringMetric inner) {
		return StringMetricBuilder.with(new MongeElkan(inner)).tokenize(Tokenizers.whitespace()).build();
	}

	/** The whitespace words of s. */
	static List<String> split(String s) {
		return Tokenizers.whitespace().tokenizeToList(s);
	}
}
