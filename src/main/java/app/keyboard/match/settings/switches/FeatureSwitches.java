/*
 * Holds six process-wide boolean switches, each kept in a private static field and written only
 * through its own setter; every field is false until its setter runs.
 */
package app.keyboard.match.settings.switches;

/**
 * Feature switches the app sets once at start.
 */
public class FeatureSwitches {

    /**
     * Static, so there is one value per process, and a later setter call replaces the earlier
     * value.
     */
    private static boolean flagP;
    private static boolean flagA;
    private static boolean flagM;
    private static boolean flagN;
    private static boolean flagF;
    private static boolean flagO;

    public static void setFlagP(boolean value) {
        flagP = value;
    }

    public static void setFlagA(boolean value) {
        flagA = value;
    }

    public static void setFlagM(boolean value) {
        flagM = value;
    }

    public static void setFlagN(boolean value) {
        flagN = value;
    }

    public static void setFlagF(boolean value) {
        flagF = value;
    }

    public static void setFlagO(boolean value) {
        flagO = value;
    }
}
