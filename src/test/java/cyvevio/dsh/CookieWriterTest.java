/*
 * Starting the main activity must leave a consent cookie for each listed site in the shared
 * CookieManager, with cookies accepted, and no cookie for a site outside the list.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;

import android.webkit.CookieManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookieWriterTest {
    @Test
    public void mainWritesConsentCookieOfEachSite() {
        NewProcess.start();
        Robolectric.buildActivity(main.class).setup();
        // Pairs of site URL and expected cookie text: an even index holds the site and the next
        // index its cookie, so the array length must stay even.
        String[] siteCookie = {"http://www.ad.nl/", "nl_cookiewall_version=1", "http://www.parool.nl/", "nl_cookiewall_version=1",
                "http://www.trouw.nl/", "nl_cookiewall_version=1", "http://www.volkskrant.nl/", "nl_cookiewall_version=1",
                "http://www.heerenveensecourant.nl/", "bw-cookie-consent=1", "http://www.sneekernieuwsblad.nl", "bw-cookie-consent=1",
                "http://tweakers.net/", "cc=1.1", "http://www.boekmeter.nl/", "cok=1", "http://www.buienradar.nl/", "rtlcookieconsent=2",
                "https://www.nd.nl/", "cookieConsentAccepted=1", "http://www.telegraaf.nl/", "cc=clienttime-"};
        CookieManager cm = CookieManager.getInstance();
        assertTrue(cm.acceptCookie());
        // Each check is a prefix match that names the site on failure, so a cookie with more text
        // after the expected part still passes.
        for (int i = 0; i < siteCookie.length; i += 2)
            assertTrue(siteCookie[i], cm.getCookie(siteCookie[i]).startsWith(siteCookie[i + 1]));
        assertNull(cm.getCookie("http://www.nu.nl/"));
    }
}
