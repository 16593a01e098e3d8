package nl.selvador.app.skeleton.android;

/**
 * App-wide constants, used through static fields only.
 */
public class AppDefinitions {

    /**
     * Log tag for networking code.
     */
    public static final String TAG_NETWORK = "ElementsAPI";

}
