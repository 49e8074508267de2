// Replacement for the HttpCookieManager B4A library doing the real work (own code from its caller cookiewriter), on android.webkit.CookieSyncManager.
package uk.co.martinpearman.b4a.httpcookiemanager;

import android.webkit.CookieSyncManager;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class B4ACookieSyncManager {
	private CookieSyncManager manager;

	/** Must run before Sync. */
	public void CreateInstance(BA ba) {
		manager = CookieSyncManager.createInstance(ba.context);
	}

	/** Writes the cookies to storage. */
	public void Sync() {
		manager.sync();
	}
}
