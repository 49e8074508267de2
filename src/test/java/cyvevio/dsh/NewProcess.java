package cyvevio.dsh;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;

// Robolectric keeps the app's classes, and so their static fields, from one test to the next.
// A test calls start() first to begin as a new process would: no module BA yet, process globals not run.
final class NewProcess {
    static void start() {
        try {
            // Each module's processBA is cleared so that the app creates it again. A new service
            // must be added here.
            for (Class<?> c : new Class<?>[] {main.class, runservice1.class, recognizerservice.class, snowboy1.class,
                    callingnumberservice1.class, logodownloadservice1.class})
                c.getField("processBA").set(null, null);
            // The private flag is reset so initializeProcessGlobals runs again.
            Field run = main.class.getDeclaredField("processGlobalsRun");
            run.setAccessible(true);
            run.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // The context must be set before process globals are initialized.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        main.initializeProcessGlobals();
    }
}
