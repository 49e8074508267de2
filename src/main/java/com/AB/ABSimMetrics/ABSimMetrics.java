/*
 * Scores how alike two strings are, or finds the list entry closest to a search term, by handing
 * the work to metric classes of the SimMetrics library. Each metric sits behind an integer code
 * from 1 to 23. ABGetSimilarity maps a code to one private wrapper. ABFindBestMatch applies one
 * code across a list, and ABFindBestMatchAll runs codes 1 to 15 on every entry and keeps the
 * single highest score. Both search methods return an ABFoundMatch that only this class fills in,
 * and no state is kept between calls.
 */
package com.AB.ABSimMetrics;

import anywheresoftware.b4a.BA;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import uk.ac.shef.wit.simmetrics.similaritymetrics.BlockDistance;
import uk.ac.shef.wit.simmetrics.similaritymetrics.ChapmanLengthDeviation;
import uk.ac.shef.wit.simmetrics.similaritymetrics.ChapmanMatchingSoundex;
import uk.ac.shef.wit.simmetrics.similaritymetrics.ChapmanMeanLength;
import uk.ac.shef.wit.simmetrics.similaritymetrics.ChapmanOrderedNameCompoundSimilarity;
import uk.ac.shef.wit.simmetrics.similaritymetrics.CosineSimilarity;
import uk.ac.shef.wit.simmetrics.similaritymetrics.DiceSimilarity;
import uk.ac.shef.wit.simmetrics.similaritymetrics.EuclideanDistance;
import uk.ac.shef.wit.simmetrics.similaritymetrics.JaccardSimilarity;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Jaro;
import uk.ac.shef.wit.simmetrics.similaritymetrics.JaroWinkler;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;
import uk.ac.shef.wit.simmetrics.similaritymetrics.MatchingCoefficient;
import uk.ac.shef.wit.simmetrics.similaritymetrics.MongeElkan;
import uk.ac.shef.wit.simmetrics.similaritymetrics.NeedlemanWunch;
import uk.ac.shef.wit.simmetrics.similaritymetrics.OverlapCoefficient;
import uk.ac.shef.wit.simmetrics.similaritymetrics.QGramsDistance;
import uk.ac.shef.wit.simmetrics.similaritymetrics.SmithWaterman;
import uk.ac.shef.wit.simmetrics.similaritymetrics.SmithWatermanGotoh;
import uk.ac.shef.wit.simmetrics.similaritymetrics.SmithWatermanGotohWindowedAffine;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Soundex;
import uk.ac.shef.wit.simmetrics.similaritymetrics.TagLink;
import uk.ac.shef.wit.simmetrics.similaritymetrics.TagLinkToken;

/**
 * Exposed to B4A under the short name below. It holds no instance fields, so one instance can
 * serve any number of calls in any order.
 */
@BA.Author("Pat Example")
@BA.ShortName("ABSimMetrics")
public class ABSimMetrics {

	/**
	 * Codes 1 to 15 are the metrics tried by ABFindBestMatchAll, and each has a getter below.
	 * These values are what the switch statements match and what ABFoundMatch.getUsedAlgorithm
	 * reports, so renumbering changes what callers must pass and what they get back.
	 */
	private static final int CHAPMAN_MATCHING_SOUNDEX = 1;
	private static final int CHAPMAN_MEAN_LENGTH = 2;
	private static final int CHAPMAN_ORDERED_NAME_COMPOUND_SIMILARITY = 3;
	private static final int JARO = 4;
	private static final int JARO_WINKLER = 5;
	private static final int LEVENSHTEIN_DISTANCE = 6;
	private static final int MONGE_ELKAN = 7;
	private static final int NEEDLEMAN_WUNCH = 8;
	private static final int QGRAMS_DISTANCE = 9;
	private static final int SMITH_WATERMAN = 10;
	private static final int SMITH_WATERMAN_GOTOH = 11;
	private static final int SMITH_WATERMAN_GOTOH_WINDOWED_AFFINE = 12;
	private static final int SOUNDEX = 13;
	private static final int TAGLINK = 14;
	private static final int TAGLINK_TOKEN = 15;
	/**
	 * Codes from here to 23 have no getter and are left out of ABFindBestMatchAll. They are
	 * reached only through ABFindBestMatch and ABGetSimilarity by their integer value.
	 */
	private static final int BLOCK_DISTANCE = 16;
	private static final int CHAPMAN_LENGTH_DEVIATION = 17;
	private static final int COSINE_SIMILARITY = 18;
	private static final int DICE_SIMILARITY = 19;
	private static final int EUCLIDEAN_DISTANCE = 20;
	private static final int JACCARD_SIMILARITY = 21;
	private static final int MATCHING_COEFFICIENT = 22;
	private static final int OVERLAP_COEFFICIENT = 23;

	/**
	 * Returns the code to pass as the algorithm argument; the getters that follow do the same for
	 * codes 2 to 15.
	 */
	public int getCHAPMAN_MATCHING_SOUNDEX() {
		return CHAPMAN_MATCHING_SOUNDEX;
	}

	public int getCHAPMAN_MEAN_LENGTH() {
		return CHAPMAN_MEAN_LENGTH;
	}

	public int getCHAPMAN_ORDERED_NAME_COMPOUND_SIMILARITY() {
		return CHAPMAN_ORDERED_NAME_COMPOUND_SIMILARITY;
	}

	public int getJARO() {
		return JARO;
	}

	public int getJARO_WINKLER() {
		return JARO_WINKLER;
	}

	public int getLEVENSHTEIN_DISTANCE() {
		return LEVENSHTEIN_DISTANCE;
	}

	public int getMONGE_ELKAN() {
		return MONGE_ELKAN;
	}

	public int getNEEDLEMAN_WUNCH() {
		return NEEDLEMAN_WUNCH;
	}

	public int getQGRAMS_DISTANCE() {
		return QGRAMS_DISTANCE;
	}

	public int getSMITH_WATERMAN() {
		return SMITH_WATERMAN;
	}

	public int getSMITH_WATERMAN_GOTOH() {
		return SMITH_WATERMAN_GOTOH;
	}

	public int getSMITH_WATERMAN_GOTOH_WINDOWED_AFFINE() {
		return SMITH_WATERMAN_GOTOH_WINDOWED_AFFINE;
	}

	public int getSOUNDEX() {
		return SOUNDEX;
	}

	public int getTAGLINK() {
		return TAGLINK;
	}

	public int getTAGLINK_TOKEN() {
		return TAGLINK_TOKEN;
	}

	/**
	 * Result holder for the two search methods. Its fields are private but are written directly by
	 * the enclosing class, which Java allows for a nested class, so callers can only read them
	 * through the getters.
	 */
	@BA.ShortName("ABFoundMatch")
	public static class ABFoundMatch {

		/**
		 * These defaults stay when no entry scores above zero: percentage 0, empty found string,
		 * algorithm 0 (a value no code uses) and empty name.
		 */
		private float mPercentage = 0;
		private String mFoundString = "";
		private int mUsedAlgorithm = 0;
		/**
		 * ABFindBestMatchAll sets this together with the winning score, while ABFindBestMatch
		 * writes it for every entry.
		 */
		private String mUsedAlgorithmName = "";

		public float getPercentage() {
			return mPercentage;
		}

		public String getFoundString() {
			return mFoundString;
		}

		public int getUsedAlgorithm() {
			return mUsedAlgorithm;
		}

		public String getUsedAlgorithmName() {
			return mUsedAlgorithmName;
		}

	}

	/**
	 * Returns the entry of myList most similar to SearchTerm, trying
	 * algorithms 1 to 15 and recording the one with the highest score
	 */
	public ABFoundMatch ABFindBestMatchAll(String[] myList, String SearchTerm) {
		// The best score starts at 0, so an entry is recorded only if some metric scores it
		// strictly above zero. An empty list returns the defaults unchanged.
		ABFoundMatch mat = new ABFoundMatch();
		float tmpVal;
		// Copying into a HashSet scores each distinct string once. Its iteration order is not the
		// array order, so when two entries reach the same top score, which one is kept depends on
		// set order rather than on position in myList.
		Set<String> s = new HashSet<String>(Arrays.asList(myList));
		Iterator<String> i = s.iterator();
		while (i.hasNext()) {
			// Each metric below is compared against the best found so far over all entries and all
			// earlier metrics. Example: if entry A gets 0.8 from Jaro and 0.9 from JaroWinkler,
			// and entry B's highest is 0.85, the result is A, 0.9, JARO_WINKLER, whichever entry
			// the set yields first.
			String tmpStr = i.next();

			// Each block follows the same pattern: score, compare with strict less-than, then
			// record score, entry, code and name together so the four fields describe one
			// measurement. Within one entry, a later metric with an equal score does not replace
			// an earlier one.
			tmpVal = ABChapmanMatchingSoundex(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = CHAPMAN_MATCHING_SOUNDEX;
				mat.mUsedAlgorithmName = "ChapmanMatchingSoundex";
			}

			tmpVal = ABChapmanMeanLength(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = CHAPMAN_MEAN_LENGTH;
				mat.mUsedAlgorithmName = "ChapmanMeanLength";
			}

			tmpVal = ABChapmanOrderedNameCompoundSimilarity(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = CHAPMAN_ORDERED_NAME_COMPOUND_SIMILARITY;
				mat.mUsedAlgorithmName = "ChapmanOrderedNameCompoundSimilarity";
			}

			tmpVal = ABJaro(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = JARO;
				mat.mUsedAlgorithmName = "Jaro";
			}

			tmpVal = ABJaroWinkler(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = JARO_WINKLER;
				mat.mUsedAlgorithmName = "JaroWinkler";
			}

			tmpVal = ABLevenshteinDistance(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = LEVENSHTEIN_DISTANCE;
				mat.mUsedAlgorithmName = "LevenshteinDistance";
			}

			tmpVal = ABMongeElkan(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = MONGE_ELKAN;
				mat.mUsedAlgorithmName = "MongeElkan";
			}

			tmpVal = ABNeedlemanWunch(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = NEEDLEMAN_WUNCH;
				mat.mUsedAlgorithmName = "NeedlemanWunch";
			}

			tmpVal = ABQGramsDistance(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = QGRAMS_DISTANCE;
				mat.mUsedAlgorithmName = "QGramsDistance";
			}

			tmpVal = ABSmithWaterman(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = SMITH_WATERMAN;
				mat.mUsedAlgorithmName = "SmithWaterman";
			}

			tmpVal = ABSmithWatermanGotoh(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = SMITH_WATERMAN_GOTOH;
				mat.mUsedAlgorithmName = "SmithWatermanGotoh";
			}

			tmpVal = ABSmithWatermanGotohWindowedAffine(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = SMITH_WATERMAN_GOTOH_WINDOWED_AFFINE;
				mat.mUsedAlgorithmName = "SmithWatermanGotohWindowedAffine";
			}

			tmpVal = ABSoundex(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = SOUNDEX;
				mat.mUsedAlgorithmName = "Soundex";
			}

			tmpVal = ABTagLink(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = TAGLINK;
				mat.mUsedAlgorithmName = "TagLink";
			}

			// TagLinkToken is the last metric tried for each entry, and codes 16 to 23 never run
			// here. Its score wins only if it is strictly above everything measured so far.
			tmpVal = ABTagLinkToken(tmpStr, SearchTerm);
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				mat.mUsedAlgorithm = TAGLINK_TOKEN;
				mat.mUsedAlgorithmName = "TagLinkToken";
			}
		}
		// mFoundString is one of the set's strings, so it is equal to some element of myList.
		return mat;
	}

	/**
	 * Returns the entry of myList most similar to SearchTerm, using only the
	 * given algorithm
	 */
	public ABFoundMatch ABFindBestMatch(String[] myList, String SearchTerm,
			int algorithm) {
		ABFoundMatch mat = new ABFoundMatch();
		// Starts at 0, so an unknown code leaves it at 0 for the whole loop. It is not reset per
		// entry, but every known code overwrites it before the comparison.
		float tmpVal = 0.0f;
		// Same de-duplication and unordered iteration as in ABFindBestMatchAll.
		Set<String> s = new HashSet<String>(Arrays.asList(myList));
		Iterator<String> i = s.iterator();
		while (i.hasNext()) {
			String tmpStr = i.next();
			// The switch runs once per entry, so the chosen metric is dispatched again each time
			// even though it never changes.
			switch (algorithm) {
			case CHAPMAN_MATCHING_SOUNDEX:
				tmpVal = ABChapmanMatchingSoundex(tmpStr, SearchTerm);
				// The name is written for every entry before any comparison. After the loop it
				// names the requested metric even if no entry scored above zero, in which case
				// mUsedAlgorithm is still 0.
				mat.mUsedAlgorithmName = "ChapmanMatchingSoundex";
				break;

			case CHAPMAN_MEAN_LENGTH:
				tmpVal = ABChapmanMeanLength(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "ChapmanMeanLength";
				break;

			case CHAPMAN_ORDERED_NAME_COMPOUND_SIMILARITY:
				tmpVal = ABChapmanOrderedNameCompoundSimilarity(tmpStr,
						SearchTerm);
				mat.mUsedAlgorithmName = "ChapmanOrderedNameCompoundSimilarity";
				break;

			case JARO:
				tmpVal = ABJaro(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "Jaro";
				break;

			case JARO_WINKLER:
				tmpVal = ABJaroWinkler(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "JaroWinkler";
				break;

			case LEVENSHTEIN_DISTANCE:
				tmpVal = ABLevenshteinDistance(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "LevenshteinDistance";
				break;

			case MONGE_ELKAN:
				tmpVal = ABMongeElkan(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "MongeElkan";
				break;

			case NEEDLEMAN_WUNCH:
				tmpVal = ABNeedlemanWunch(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "NeedlemanWunch";
				break;

			case QGRAMS_DISTANCE:
				tmpVal = ABQGramsDistance(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "QGramsDistance";
				break;

			case SMITH_WATERMAN:
				tmpVal = ABSmithWaterman(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "SmithWaterman";
				break;

			case SMITH_WATERMAN_GOTOH:
				tmpVal = ABSmithWatermanGotoh(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "SmithWatermanGotoh";
				break;

			case SMITH_WATERMAN_GOTOH_WINDOWED_AFFINE:
				tmpVal = ABSmithWatermanGotohWindowedAffine(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "SmithWatermanGotohWindowedAffine";
				break;

			case SOUNDEX:
				tmpVal = ABSoundex(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "Soundex";
				break;

			case TAGLINK:
				tmpVal = ABTagLink(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "TagLink";
				break;

			case TAGLINK_TOKEN:
				tmpVal = ABTagLinkToken(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "TagLinkToken";
				break;

			case BLOCK_DISTANCE:
				tmpVal = ABBlockDistance(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "BlockDistance";
				break;

			case CHAPMAN_LENGTH_DEVIATION:
				tmpVal = ABChapmanLengthDeviation(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "ChapmanLengthDeviation";
				break;

			case COSINE_SIMILARITY:
				tmpVal = ABCosineSimilarity(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "CosineSimilarity";
				break;

			case DICE_SIMILARITY:
				tmpVal = ABDiceSimilarity(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "DiceSimilarity";
				break;

			case EUCLIDEAN_DISTANCE:
				tmpVal = ABEuclideanDistance(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "EuclideanDistance";
				break;

			case JACCARD_SIMILARITY:
				tmpVal = ABJaccardSimilarity(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "JaccardSimilarity";
				break;

			case MATCHING_COEFFICIENT:
				tmpVal = ABMatchingCoefficient(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "MatchingCoefficient";
				break;

			case OVERLAP_COEFFICIENT:
				tmpVal = ABOverlapCoefficient(tmpStr, SearchTerm);
				mat.mUsedAlgorithmName = "OverlapCoefficient";
				break;

			// An unrecognised code does nothing here: no score is computed, the name stays empty,
			// and the result keeps all its defaults.
			default:
			}

			// Only a strictly higher score replaces the best so far, so a tie between entries goes
			// to whichever the set yields first.
			if (mat.mPercentage < tmpVal) {
				mat.mPercentage = tmpVal;
				mat.mFoundString = tmpStr;
				// The stored code is the caller's argument, which matches the name already written
				// in the switch.
				mat.mUsedAlgorithm = algorithm;
			}
		}
		return mat;
	}

	/**
	 * Scores one pair with the metric for the given code and returns that score directly. Any code
	 * outside 1 to 23 gives 0, which cannot be told apart from a genuine zero score.
	 */
	public float ABGetSimilarity(String string1, String string2, int algorithm) {
		float tmpVal = 0.0f;

		// Uses the same code-to-wrapper mapping as ABFindBestMatch. A new code has to be added to
		// both switches, and to ABFindBestMatchAll if it should take part in the all-metrics
		// search.
		switch (algorithm) {
		case CHAPMAN_MATCHING_SOUNDEX:
			tmpVal = ABChapmanMatchingSoundex(string1, string2);
			break;

		case CHAPMAN_MEAN_LENGTH:
			tmpVal = ABChapmanMeanLength(string1, string2);
			break;

		case CHAPMAN_ORDERED_NAME_COMPOUND_SIMILARITY:
			tmpVal = ABChapmanOrderedNameCompoundSimilarity(string1, string2);
			break;

		case JARO:
			tmpVal = ABJaro(string1, string2);
			break;

		case JARO_WINKLER:
			tmpVal = ABJaroWinkler(string1, string2);
			break;

		case LEVENSHTEIN_DISTANCE:
			tmpVal = ABLevenshteinDistance(string1, string2);
			break;

		case MONGE_ELKAN:
			tmpVal = ABMongeElkan(string1, string2);
			break;

		case NEEDLEMAN_WUNCH:
			tmpVal = ABNeedlemanWunch(string1, string2);
			break;

		case QGRAMS_DISTANCE:
			tmpVal = ABQGramsDistance(string1, string2);
			break;

		case SMITH_WATERMAN:
			tmpVal = ABSmithWaterman(string1, string2);
			break;

		case SMITH_WATERMAN_GOTOH:
			tmpVal = ABSmithWatermanGotoh(string1, string2);
			break;

		case SMITH_WATERMAN_GOTOH_WINDOWED_AFFINE:
			tmpVal = ABSmithWatermanGotohWindowedAffine(string1, string2);
			break;

		case SOUNDEX:
			tmpVal = ABSoundex(string1, string2);
			break;

		case TAGLINK:
			tmpVal = ABTagLink(string1, string2);
			break;

		case TAGLINK_TOKEN:
			tmpVal = ABTagLinkToken(string1, string2);
			break;

		case BLOCK_DISTANCE:
			tmpVal = ABBlockDistance(string1, string2);
			break;

		case CHAPMAN_LENGTH_DEVIATION:
			tmpVal = ABChapmanLengthDeviation(string1, string2);
			break;

		case COSINE_SIMILARITY:
			tmpVal = ABCosineSimilarity(string1, string2);
			break;

		case DICE_SIMILARITY:
			tmpVal = ABDiceSimilarity(string1, string2);
			break;

		case EUCLIDEAN_DISTANCE:
			tmpVal = ABEuclideanDistance(string1, string2);
			break;

		case JACCARD_SIMILARITY:
			tmpVal = ABJaccardSimilarity(string1, string2);
			break;

		case MATCHING_COEFFICIENT:
			tmpVal = ABMatchingCoefficient(string1, string2);
			break;

		case OVERLAP_COEFFICIENT:
			tmpVal = ABOverlapCoefficient(string1, string2);
			break;

		default:
		}

		// tmpVal is returned as computed, with no rounding or scaling.
		return tmpVal;
	}

	/**
	 * Every wrapper builds a new metric object per call and returns its getSimilarity score as a
	 * float. As a result, ABFindBestMatchAll creates fifteen objects for each distinct entry.
	 */
	private float ABBlockDistance(String string1, String string2) {
		BlockDistance sim = new BlockDistance();
		return sim.getSimilarity(string1, string2);
	}

	private float ABChapmanLengthDeviation(String string1, String string2) {
		ChapmanLengthDeviation sim = new ChapmanLengthDeviation();
		return sim.getSimilarity(string1, string2);
	}

	/**
	 * Arguments pass through in the order received. The search methods call the wrappers with the
	 * list entry first and the search term second.
	 */
	private float ABChapmanMatchingSoundex(String string1, String string2) {
		ChapmanMatchingSoundex sim = new ChapmanMatchingSoundex();
		return sim.getSimilarity(string1, string2);
	}

	private float ABChapmanMeanLength(String string1, String string2) {
		ChapmanMeanLength sim = new ChapmanMeanLength();
		return sim.getSimilarity(string1, string2);
	}

	private float ABChapmanOrderedNameCompoundSimilarity(String string1,
			String string2) {
		ChapmanOrderedNameCompoundSimilarity sim = new ChapmanOrderedNameCompoundSimilarity();
		return sim.getSimilarity(string1, string2);
	}

	private float ABCosineSimilarity(String string1, String string2) {
		CosineSimilarity sim = new CosineSimilarity();
		return sim.getSimilarity(string1, string2);
	}

	private float ABDiceSimilarity(String string1, String string2) {
		DiceSimilarity sim = new DiceSimilarity();
		return sim.getSimilarity(string1, string2);
	}

	private float ABEuclideanDistance(String string1, String string2) {
		EuclideanDistance sim = new EuclideanDistance();
		return sim.getSimilarity(string1, string2);
	}

	private float ABJaccardSimilarity(String string1, String string2) {
		JaccardSimilarity sim = new JaccardSimilarity();
		return sim.getSimilarity(string1, string2);
	}

	private float ABJaro(String string1, String string2) {
		Jaro sim = new Jaro();
		return sim.getSimilarity(string1, string2);
	}

	private float ABJaroWinkler(String string1, String string2) {
		JaroWinkler sim = new JaroWinkler();
		return sim.getSimilarity(string1, string2);
	}

	/**
	 * Like the other wrappers with Distance in their names, this returns getSimilarity rather than
	 * a distance value. ABFindBestMatchAll compares it directly with the other metrics' scores,
	 * treating a higher value as a better match.
	 */
	private float ABLevenshteinDistance(String string1, String string2) {
		Levenshtein sim = new Levenshtein();
		return sim.getSimilarity(string1, string2);
	}

	private float ABMatchingCoefficient(String string1, String string2) {
		MatchingCoefficient sim = new MatchingCoefficient();
		return sim.getSimilarity(string1, string2);
	}

	private float ABMongeElkan(String string1, String string2) {
		MongeElkan sim = new MongeElkan();
		return sim.getSimilarity(string1, string2);
	}

	private float ABNeedlemanWunch(String string1, String string2) {
		NeedlemanWunch sim = new NeedlemanWunch();
		return sim.getSimilarity(string1, string2);
	}

	private float ABOverlapCoefficient(String string1, String string2) {
		OverlapCoefficient sim = new OverlapCoefficient();
		return sim.getSimilarity(string1, string2);
	}

	/**
	 * Also returns getSimilarity, so the search methods treat a higher value as a better match,
	 * the same as for every other wrapper.
	 */
	private float ABQGramsDistance(String string1, String string2) {
		QGramsDistance sim = new QGramsDistance();
		return sim.getSimilarity(string1, string2);
	}

	private float ABSmithWaterman(String string1, String string2) {
		SmithWaterman sim = new SmithWaterman();
		return sim.getSimilarity(string1, string2);
	}

	private float ABSmithWatermanGotoh(String string1, String string2) {
		SmithWatermanGotoh sim = new SmithWatermanGotoh();
		return sim.getSimilarity(string1, string2);
	}

	private float ABSmithWatermanGotohWindowedAffine(String string1,
			String string2) {
		SmithWatermanGotohWindowedAffine sim = new SmithWatermanGotohWindowedAffine();
		return sim.getSimilarity(string1, string2);
	}

	/**
	 * Called by all three public methods under code 13, so any change here affects single-pair
	 * scores and both searches alike.
	 */
	private float ABSoundex(String string1, String string2) {
		Soundex sim = new Soundex();
		return sim.getSimilarity(string1, string2);
	}

	private float ABTagLink(String string1, String string2) {
		TagLink sim = new TagLink();
		return sim.getSimilarity(string1, string2);
	}

	/**
	 * Last of the wrappers; each is private and reached only through the code-based switches and
	 * ABFindBestMatchAll.
	 */
	private float ABTagLinkToken(String string1, String string2) {
		TagLinkToken sim = new TagLinkToken();
		return sim.getSimilarity(string1, string2);
	}
}
