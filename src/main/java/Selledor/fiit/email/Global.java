package Selledor.fiit.email;

/**
 * 
 * Trieda s globalnymi nastaveniami vyhladavania
 *
 */
public class Global {

	/**
	 * The distance mode that decides which values stand near a meeting phrase, and which index
	 * file is used. SettingsFrame keeps exactly one of them true.
	 */
	public static boolean useParagraph = true;
	public static boolean useSentenceDistance = false;
	public static boolean useWordDistance = false;
}
