package android.support.v4.app;

/**
 * Not app code and never compiled into it (javac -implicit:none): arouter-compiler 1.5.2's RouteProcessor looks this
 * support-library type up by name and stops when it is missing; on Gradle, Jetifier renames it. The pom's -sourcepath
 * points here, so the processor finds it and nothing of src/main/java is pulled in.
 */
public class Fragment {
}
