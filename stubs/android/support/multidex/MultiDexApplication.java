package android.support.multidex;

import android.app.Application;

/**
 * Stand-in for the multidex support library's MultiDexApplication, which no registry here serves:
 * a plain Application, since the JVM that runs this build needs no secondary dex files.
 */
public class MultiDexApplication extends Application {
}
