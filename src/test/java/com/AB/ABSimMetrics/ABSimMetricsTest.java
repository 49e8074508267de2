/*
 * Checks ABSimMetrics' similarity scores and its best-match search over a fixed list of places,
 * under Robolectric. The first test covers one named algorithm and the search over all algorithms.
 * The second covers a perfect match, unknown codes, no match, an empty list and codes above 15.
 */
package com.AB.ABSimMetrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.AB.ABSimMetrics.ABSimMetrics.ABFoundMatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ABSimMetricsTest {
    private final ABSimMetrics sim = new ABSimMetrics();
    /**
     * "Rotterdam" appears twice, so the candidates include a duplicate.
     */
    private final String[] places = {"Rotterdam", "Amsterdam", "Utrecht", "Rotterdam"};

    @Test
    public void similarityAndBestMatch() {
        assertEquals(1f, sim.ABGetSimilarity("Amsterdam", "Amsterdam", sim.getJARO()), 1e-6);
        assertTrue(sim.ABGetSimilarity("Amsterdam", "Utrecht", sim.getJARO()) < 0.7f);
        ABFoundMatch one = sim.ABFindBestMatch(places, "Amsterdm", sim.getLEVENSHTEIN_DISTANCE());
        assertEquals("Amsterdam", one.getFoundString());
        // One letter is missing, so the Levenshtein distance is 1; over the 9 letters of
        // "Amsterdam" that gives 1 - 1/9, about 0.889.
        assertEquals(1 - 1f / 9, one.getPercentage(), 1e-6);
        assertEquals(6, one.getUsedAlgorithm());
        assertEquals("LevenshteinDistance", one.getUsedAlgorithmName());
        ABFoundMatch all = sim.ABFindBestMatchAll(places, "Amsterdm");
        assertEquals("Amsterdam", all.getFoundString());
        // The all-algorithms search reports a code from 1 to 15, and its percentage is that
        // algorithm's own score, at least the Levenshtein one.
        assertTrue(all.getUsedAlgorithm() >= 1 && all.getUsedAlgorithm() <= 15);
        assertEquals(sim.ABGetSimilarity("Amsterdam", "Amsterdm", all.getUsedAlgorithm()), all.getPercentage(), 1e-6);
        assertTrue(all.getPercentage() >= one.getPercentage());
        // An unknown code scores 0, even for equal strings.
        assertEquals(0f, sim.ABGetSimilarity("Amsterdam", "Amsterdam", 99), 0);
    }

    @Test
    public void ruleOfTiesUnknownCodesAndNoMatch() {
        ABFoundMatch exact = sim.ABFindBestMatchAll(places, "Utrecht");
        assertEquals("Utrecht", exact.getFoundString());
        assertEquals(1f, exact.getPercentage(), 1e-6);
        // On a perfect score the reported algorithm is code 1, ChapmanMatchingSoundex.
        assertEquals(1, exact.getUsedAlgorithm());
        assertEquals("ChapmanMatchingSoundex", exact.getUsedAlgorithmName());
        // With code 0 the match is empty: score 0, empty string, code 0 and empty name.
        ABFoundMatch unknown = sim.ABFindBestMatch(places, "Utrecht", 0);
        assertEquals(0f, unknown.getPercentage(), 0);
        assertEquals("", unknown.getFoundString());
        assertEquals(0, unknown.getUsedAlgorithm());
        assertEquals("", unknown.getUsedAlgorithmName());
        // When nothing matches, the code is 0 and the string empty, but the name of the requested
        // algorithm is kept.
        ABFoundMatch none = sim.ABFindBestMatch(new String[] {"abc"}, "xyz", sim.getLEVENSHTEIN_DISTANCE());
        assertEquals(0, none.getUsedAlgorithm());
        assertEquals("", none.getFoundString());
        assertEquals("LevenshteinDistance", none.getUsedAlgorithmName());
        ABFoundMatch empty = sim.ABFindBestMatchAll(new String[0], "xyz");
        assertEquals(0, empty.getUsedAlgorithm());
        assertEquals("", empty.getUsedAlgorithmName());
        // ABFindBestMatch also accepts codes above 15; 16 is BlockDistance, and codes 16 to 23
        // each score equal strings as 1.
        ABFoundMatch block = sim.ABFindBestMatch(places, "Utrecht", 16);
        assertEquals("Utrecht", block.getFoundString());
        assertEquals(16, block.getUsedAlgorithm());
        assertEquals("BlockDistance", block.getUsedAlgorithmName());
        for (int code = 16; code <= 23; code++)
            assertEquals("code " + code, 1f, sim.ABGetSimilarity("Utrecht", "Utrecht", code), 1e-6);
    }
}
