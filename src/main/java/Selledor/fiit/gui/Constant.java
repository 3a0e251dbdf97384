package Selledor.fiit.gui;

/**
 * Trieda, ktora obsahuje nastavenia aplikacie.
 * 
 * 
 */
public class Constant {
    /**
     * SettingsFrame overwrites this with the absolute path chosen in its directory dialog, so
     * later readers see the latest choice.
     */
    public static String EMAIL_DIRECTORY = ".//email//";
}
