// Plain stand-in for OSLibrary: runservice1 only constructs it and calls no member, so it is empty.
package com.valvavel.oslibrary;

public class OSLibrary {
}
