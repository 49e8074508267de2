// Replacement for the B4A library class anywheresoftware.b4a.objects.ActivityWrapper: own code written from its callers.
package anywheresoftware.b4a.objects;

public class ActivityWrapper extends PanelWrapper {
}
