/*
 * Checks navi's distance and bearing helpers against figures computed in the test itself. The
 * reference is the haversine distance on a sphere of radius 6378 km. distance1 must match it, and
 * distance2 must stay within one percent of it. Both take a unit code that divides metres by 1000,
 * 1609.344 or 1852 for codes 1, 2 and 3. Bearings are checked on real cities and on points chosen
 * for exact angles. The compass helpers are swept across every 45-degree sector, with code 2 as an
 * unknown code.
 */
package navi1.dsh;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviTest {
    /**
     * A BA on the test application with no process BA, so it builds its own sub table; navi's
     * static methods take it as their first argument.
     */
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "cyvevio.dsh", "x.Host");

    @Test
    public void distancesBearingsAndCompass() throws Exception {
        double la1 = Math.toRadians(52.3676), lo1 = Math.toRadians(4.9041), la2 = Math.toRadians(51.9225), lo2 = Math.toRadians(4.4792);
        // Haversine term: a is the squared sine of half the central angle, and 2·atan2(√a, √(1−a))
        // recovers that angle in radians before it is scaled by the radius.
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
        double m = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 6378e3; // Amsterdam-Rotterdam, about 57.4 km
        assertEquals(m, navi._distance1(ba, 52.3676, 4.9041, 51.9225, 4.4792, 0), 1);
        assertEquals(m / 1000, navi._distance1(ba, 52.3676, 4.9041, 51.9225, 4.4792, 1), 1e-3);
        assertEquals(m / 1609.344, navi._distance1(ba, 52.3676, 4.9041, 51.9225, 4.4792, 2), 1e-3);
        // The points are swapped here, so distance1 must be symmetric.
        assertEquals(m / 1852, navi._distance1(ba, 51.9225, 4.4792, 52.3676, 4.9041, 3), 1e-3);
        double flat = navi._distance2(ba, 52.3676, 4.9041, 51.9225, 4.4792, 0);
        // The tolerance m/100 is about 574 m on this 57.4 km leg.
        assertEquals(m, flat, m / 100);
        // A 1e-9 tolerance means each unit is exactly the metre figure divided by its constant.
        assertEquals(flat / 1000, navi._distance2(ba, 52.3676, 4.9041, 51.9225, 4.4792, 1), 1e-9);
        assertEquals(flat / 1609.344, navi._distance2(ba, 52.3676, 4.9041, 51.9225, 4.4792, 2), 1e-9);
        assertEquals(flat / 1852, navi._distance2(ba, 52.3676, 4.9041, 51.9225, 4.4792, 3), 1e-9);
        // Amsterdam to Utrecht: initial bearing 154.2, distance2 near distance1 once longitude is scaled
        assertEquals(154.2, navi._bearing1(ba, 52.0907, 5.1214, 52.3676, 4.9041), 1);
        double d1 = navi._distance1(ba, 52.3676, 4.9041, 52.0907, 5.1214, 0);
        assertEquals(d1, navi._distance2(ba, 52.3676, 4.9041, 52.0907, 5.1214, 0), d1 / 100);
        // bearing1 takes the destination first and the origin second. Near the equator, a step of
        // √3 north and 1 east gives tan θ = 1/√3, so 30°, and sign changes walk the other
        // quadrants to 150, 210 and 330.
        assertEquals(30, navi._bearing1(ba, Math.sqrt(3), 1, 0, 0), 0.01);
        assertEquals(150, navi._bearing1(ba, -Math.sqrt(3), 1, 0, 0), 0.01);
        assertEquals(210, navi._bearing1(ba, -Math.sqrt(3), -1, 0, 0), 0.01);
        assertEquals(330, navi._bearing1(ba, Math.sqrt(3), -1, 0, 0), 0.01);
        assertEquals(180, navi._bearing1(ba, 51, 5, 52, 5), 0);
        assertEquals(270, navi._bearing1(ba, 52, 4, 52, 5), 0);
        // In bearing2 and bearing3 the code picks short (0) or long (1) names, and the method
        // picks the language: English for bearing2, Dutch for bearing3.
        assertEquals("SE", navi._bearing2(ba, 51, 6, 52, 5, 0));
        assertEquals("South West", navi._bearing2(ba, 51, 4, 52, 5, 1));
        assertEquals("ZO", navi._bearing3(ba, 51, 6, 52, 5, 0));
        assertEquals("Zuid West", navi._bearing3(ba, 51, 4, 52, 5, 1));
    }

    @Test
    public void compassSectorsAndUnknownCodes() throws Exception {
        // For koershulp1 and koershulp2 the roles are reversed: code 0 is Dutch and code 1 is
        // English, while the method picks letters or words. Index 8 repeats north for the sector
        // that wraps round.
        String[] nl = {"N", "NO", "O", "ZO", "Z", "ZW", "W", "NW", "N"}, en = {"N", "NE", "E", "SE", "S", "SW", "W", "NW", "N"};
        String[] nlw = {"Noord", "Noord Oost", "Oost", "Zuid Oost", "Zuid", "Zuid West", "West", "Noord West", "Noord"};
        String[] enw = {"North", "North East", "East", "South East", "South", "South West", "West", "North West", "North"};
        for (int i = 0; i < 9; i++) {
            // Sector i runs from i*45−22.5 to i*45+22.4. For example, i=1 covers 22.5 to 67.4,
            // which is NO or NE. The low end is clamped to 0 for i=0, and the high end to 359.9
            // for i=8.
            double lo = i * 45 - 22.5, hi = Math.min(i * 45 + 22.4, 359.9);
            for (double h : new double[] {Math.max(lo, 0), hi}) {
                // The heading is the assertion message, so a failure names the edge that broke.
                assertEquals(h + "", nl[i], navi._koershulp1(ba, h, 0));
                assertEquals(h + "", en[i], navi._koershulp1(ba, h, 1));
                assertEquals(h + "", nlw[i], navi._koershulp2(ba, h, 0));
                assertEquals(h + "", enw[i], navi._koershulp2(ba, h, 1));
            }
        }
        // An unknown code gives an empty string from all four name helpers.
        assertEquals("", navi._koershulp1(ba, 90, 2));
        assertEquals("", navi._koershulp2(ba, 90, 2));
        assertEquals("", navi._bearing2(ba, 53, 6, 52, 5, 2));
        assertEquals("", navi._bearing3(ba, 53, 6, 52, 5, 2));
        // An unknown unit code 9 must give plain metres, the same as code 0.
        assertEquals(navi._distance1(ba, 53, 6, 52, 5, 0), navi._distance1(ba, 53, 6, 52, 5, 9), 0);
        assertEquals(navi._distance2(ba, 53, 6, 52, 5, 0), navi._distance2(ba, 53, 6, 52, 5, 9), 0);
    }
}
