package cyvevio.dsh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Wraps the platform cookie manager. Callers must run _initialize before any other method, because
 * the cookie manager fields are only created while it runs.
 */
public class cookiewriter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs only once per instance, since ba is created only while it is still null. The sub lookup
     * table htSubs is static, so the first instance fills it and later instances reuse it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cyvevio.dsh.cookiewriter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, one by reflection and one as an event. That is where
        // _max_age_1_year and both managers get their values, so this must finish before the
        // managers are used.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cyvevio.dsh.cookiewriter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Cookie lifetime in seconds: 365 * 24 * 60 * 60 = 31,536,000. After the %MAX_AGE% substitution a
 * cookie string reads "max-age=31536000".
 */
public long _max_age_1_year = 0L;
public uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieManager _cookiemanager = null;
public uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieSyncManager _cookiesyncmanager = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;

/**
 * The product is computed in int before the cast. 31,536,000 is well under the int limit, so it
 * does not overflow. Multiplying by a much larger day count would overflow before the widening to
 * long.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 22;BA.debugLine="Private Const MAX_AGE_1_YEAR As Long = 365 * 24 *";
_max_age_1_year = (long) (365*24*60*60);
 //BA.debugLineNum = 23;BA.debugLine="Private cookiemanager As B4ACookieManager";
_cookiemanager = new uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieManager();
 //BA.debugLineNum = 24;BA.debugLine="Private cookiesyncmanager As B4ACookieSyncManager";
_cookiesyncmanager = new uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieSyncManager();
 //BA.debugLineNum = 26;BA.debugLine="End Sub";
return "";
}
/**
 * Returns the instance created in _class_globals, not a new one, so settings a caller changes
 * affect this writer too.
 */
public uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieManager  _getcookiemanager() throws Exception{
 //BA.debugLineNum = 241;BA.debugLine="Public Sub getCookieManager() As B4ACookieManager";
 //BA.debugLineNum = 242;BA.debugLine="Return cookiemanager";
return _cookiemanager;
 //BA.debugLineNum = 243;BA.debugLine="End Sub";
}
/**
 * Returns the same sync manager that _writecookies syncs through. It only has an instance after
 * _initialize has run.
 */
public uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieSyncManager  _getcookiesyncmanager() throws Exception{
 //BA.debugLineNum = 248;BA.debugLine="Public Sub getCookieSyncManager() As B4ACookieSyncM";
 //BA.debugLineNum = 250;BA.debugLine="Return cookiesyncmanager";
return _cookiesyncmanager;
 //BA.debugLineNum = 251;BA.debugLine="End Sub";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Must come first: until it runs, _cookiesyncmanager and _cookiemanager are still null. The sync
// manager instance is created before any Sync call, which happens in _writecookies.
innerInitialize(_ba);
 //BA.debugLineNum = 29;BA.debugLine="Public Sub Initialize";
 //BA.debugLineNum = 30;BA.debugLine="cookiesyncmanager.CreateInstance";
_cookiesyncmanager.CreateInstance(ba);
 //BA.debugLineNum = 31;BA.debugLine="cookiemanager.SetAcceptCookies(True)";
_cookiemanager.SetAcceptCookies(__c.True);
 //BA.debugLineNum = 32;BA.debugLine="End Sub";
return "";
}
/**
 * Every cookie is set first and Sync runs once at the end. Calling Sync before the SetCookie calls
 * would leave the new cookies out of that sync.
 */
public String  _writecookies() throws Exception{
 //BA.debugLineNum = 176;BA.debugLine="Public Sub WriteCookies";
 //BA.debugLineNum = 178;BA.debugLine="WriteCookieWallCookies";
_writecookiewallcookies();
 //BA.debugLineNum = 179;BA.debugLine="WriteTelegraafCookie";
_writetelegraafcookie();
 //BA.debugLineNum = 183;BA.debugLine="cookiesyncmanager.Sync";
_cookiesyncmanager.Sync();
 //BA.debugLineNum = 184;BA.debugLine="End Sub";
return "";
}
/**
 * Sets one consent cookie for each URL in _domains. The map is keyed by those same strings, and
 * the loop looks each one up by the array entry. So adding a URL needs both a new array element
 * and a Put with exactly the same string, or the lookup finds no value.
 */
public String  _writecookiewallcookies() throws Exception{
String[] _domains = null;
anywheresoftware.b4a.objects.collections.Map _domain_cookie_value_map = null;
String _domain = "";
String _cookie_value = "";
 //BA.debugLineNum = 112;BA.debugLine="Private Sub WriteCookieWallCookies";
 //BA.debugLineNum = 114;BA.debugLine="Dim domains As String() = Array As String(_
_domains = new String[]{"http://www.ad.nl/","http://www.parool.nl/","http://www.trouw.nl/","http://www.volkskrant.nl/","http://www.heerenveensecourant.nl/","http://www.sneekernieuwsblad.nl","http://tweakers.net/","http://www.boekmeter.nl/","http://www.buienradar.nl/","https://www.nd.nl/"};
 //BA.debugLineNum = 125;BA.debugLine="Dim domain_cookie_value_map As Map";
_domain_cookie_value_map = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 127;BA.debugLine="domain_cookie_value_map.Initialize";
_domain_cookie_value_map.Initialize();
 //BA.debugLineNum = 129;BA.debugLine="domain_cookie_value_map.Put(domains(0),  $\"nl_cook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (0)]),(Object)("nl_cookiewall_version=1; max-age=%MAX_AGE%; path=/; domain=www.ad.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 130;BA.debugLine="domain_cookie_value_map.Put(domains(1),  $\"nl_cook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (1)]),(Object)("nl_cookiewall_version=1; max-age=%MAX_AGE%; path=/; domain=.parool.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 131;BA.debugLine="domain_cookie_value_map.Put(domains(2), $\"nl_cook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (2)]),(Object)("nl_cookiewall_version=1; max-age=%MAX_AGE%; path=/; domain=.trouw.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 132;BA.debugLine="domain_cookie_value_map.Put(domains(3), $\"nl_cook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (3)]),(Object)("nl_cookiewall_version=1; max-age=%MAX_AGE%; path=/; domain=.volkskrant.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 133;BA.debugLine="domain_cookie_value_map.Put(domains(4), $\"bw-cook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (4)]),(Object)("bw-cookie-consent=1; max-age=%MAX_AGE%; path=/; domain=.heerenveensecourant.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 134;BA.debugLine="domain_cookie_value_map.Put(domains(5), $\"bw-cook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (5)]),(Object)("bw-cookie-consent=1; max-age=%MAX_AGE%; path=/; domain=.sneekernieuwsblad.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 135;BA.debugLine="domain_cookie_value_map.Put(domains(6), $\"cc=1.1;";
_domain_cookie_value_map.Put((Object)(_domains[(int) (6)]),(Object)("cc=1.1; max-age=%MAX_AGE%; path=/; domain=.de17a.com/".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 136;BA.debugLine="domain_cookie_value_map.Put(domains(7), $\"cok=1;";
_domain_cookie_value_map.Put((Object)(_domains[(int) (7)]),(Object)("cok=1; max-age=%MAX_AGE%; path=/; domain=.www.boekmeter.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 138;BA.debugLine="domain_cookie_value_map.Put(domains(8), $\"rtlcook";
_domain_cookie_value_map.Put((Object)(_domains[(int) (8)]),(Object)("rtlcookieconsent=2; Max-age=%MAX_AGE%; Path=/; domain=.buienradar.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 141;BA.debugLine="domain_cookie_value_map.Put(domains(9), $\"cookieCo";
_domain_cookie_value_map.Put((Object)(_domains[(int) (9)]),(Object)("cookieConsentAccepted=1; max-age=%MAX_AGE%; path=/; domain=.nd.nl".replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year))));
 //BA.debugLineNum = 145;BA.debugLine="For Each domain As String In domains";
{
// The array order sets the order of the SetCookie calls and of the log lines. Map insertion order
// has no effect here.
final String[] _domainsarray = _domains;
final int _domainscount = _domainsarray.length;
for (int _domainindex = 0;_domainindex < _domainscount;_domainindex++) {
// The URL string serves both as the map key and as the URL given to SetCookie.
_domain = _domainsarray[_domainindex];
 //BA.debugLineNum = 146;BA.debugLine="Dim cookie_value As String = domain_cookie_value_";
_cookie_value = BA.ObjectToString(_domain_cookie_value_map.Get((Object)(_domain)));
 //BA.debugLineNum = 150;BA.debugLine="cookiemanager.SetCookie(domain, cookie_value)";
_cookiemanager.SetCookie(_domain,_cookie_value);
 //BA.debugLineNum = 152;BA.debugLine="Log(\"cookie set for domain: \" & domain & \" value:";
__c.Log("cookie set for domain: "+_domain+" value: "+_cookie_value);
 }
};
 //BA.debugLineNum = 155;BA.debugLine="End Sub";
return "";
}
/**
 * The cookie value embeds DateTime.Now, so each call writes a different value. The max-age is the
 * same one-year figure used by the other cookies.
 */
public String  _writetelegraafcookie() throws Exception{
String _t_domain = "";
String _t_cookie = "";
 //BA.debugLineNum = 43;BA.debugLine="Private Sub WriteTelegraafCookie";
 //BA.debugLineNum = 46;BA.debugLine="Dim t_domain As String = \"http://www.telegraaf.nl/";
_t_domain = "http://www.telegraaf.nl/";
 //BA.debugLineNum = 48;BA.debugLine="Dim t_cookie As String = $\"cc=clienttime-${DateTim";
_t_cookie = "cc=clienttime-%TIMESTAMP%.version-42.essential.functional.advertising.analytics.social.advertising_network.advertising_targeting;max-age=%MAX_AGE%;path=\\;domain=www.telegraaf.nl".replace("%TIMESTAMP%",BA.NumberToString(__c.DateTime.getNow())).replace("%MAX_AGE%",BA.NumberToString(_max_age_1_year));
 //BA.debugLineNum = 50;BA.debugLine="cookiemanager.SetCookie(t_domain, t_cookie)";
_cookiemanager.SetCookie(_t_domain,_t_cookie);
 //BA.debugLineNum = 52;BA.debugLine="Log(\"cookie set for domain: \" & t_domain & \" value";
__c.Log("cookie set for domain: "+_t_domain+" value: "+_t_cookie);
 //BA.debugLineNum = 54;BA.debugLine="End Sub";
return "";
}
/**
 * Records the sender, then reports every name as not found, so no sub of this class can be reached
 * through this path.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
