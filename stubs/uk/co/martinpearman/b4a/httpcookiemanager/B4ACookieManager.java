// Replacement for the HttpCookieManager B4A library doing the real work (own code from its caller cookiewriter), on android.webkit.CookieManager.
package uk.co.martinpearman.b4a.httpcookiemanager;

import android.webkit.CookieManager;

public class B4ACookieManager {
	public void SetAcceptCookies(boolean accept) {
		CookieManager.getInstance().setAcceptCookie(accept);
	}

	/** Sets one cookie ("name=value; attributes") for url. */
	public void SetCookie(String url, String value) {
		CookieManager.getInstance().setCookie(url, value);
	}
}
