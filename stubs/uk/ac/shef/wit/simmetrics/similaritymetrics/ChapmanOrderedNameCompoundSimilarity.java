// Replacement for SimMetrics 1.x ChapmanOrderedNameCompoundSimilarity (own code from the callers in ABSimMetrics): word pairs compared in order.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

import java.util.List;
import org.simmetrics.StringMetric;
import org.simmetrics.metrics.StringMetrics;

public class ChapmanOrderedNameCompoundSimilarity extends Metric {
	private static final StringMetric WORD = StringMetrics.jaroWinkler();

	/** The i-th words of both strings scored by Jaro-Winkler, summed over the larger word count. */
	public ChapmanOrderedNameCompoundSimilarity() {
		super((a, b) -> {
			List<String> x = split(a), y = split(b);
			int n = Math.max(x.size(), y.size());
			if (n == 0)
				return 1f;
			float sum = 0;
			for (int i = 0; i < Math.min(x.size(), y.size()); i++)
				sum += WORD.compare(x.get(i), y.get(i));
			return sum / n;
		});
	}
}
