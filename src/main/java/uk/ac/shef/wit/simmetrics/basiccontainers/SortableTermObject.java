package uk.ac.shef.wit.simmetrics.basiccontainers;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A term with its frequency; instances are compared by frequency.
 */
final class SortableTermObject implements Comparator, Serializable {

	/**
	 * the term
	 */
	private final String term;
	/**
	 * frequency of occurrence of term
	 */
	private final int frequency;

	/**
	 * Sets the term and frequency
	 *
	 * @param termToSet term for frequency
	 * @param frequencyToSet frequency for term
	 */
	public SortableTermObject(final String termToSet,final int frequencyToSet) {
		this.term = termToSet;
		this.frequency = frequencyToSet;
	}

	/**
	 *
	 * @return integer frequency value
	 */
	public int getFrequency() {
		return this.frequency;
	}

	/**
	 *
	 * @return string holding term
	 */
	public String getTerm() {
		return this.term;
	}

	/**
	 * compares two given sortable term objects by their frequency
	 * @param oFirst object one for comparison
	 * @param oSecond object two for comparison
	 * @return 1 if the first frequency is bigger, -1 if it is smaller, 0 if they are equal
	 */
	@Override
	public int compare(final Object oFirst, final Object oSecond) {
		// Both arguments must be SortableTermObject instances, else the cast throws
		// ClassCastException; the term plays no part, so equal frequencies compare as 0.
		return (((SortableTermObject) oFirst).frequency > ((SortableTermObject) oSecond).frequency) ? 1
				: (((SortableTermObject) oFirst).frequency < ((SortableTermObject) oSecond).frequency) ? -1
						: 0;
	}
}
