package Selledor.fiit.email;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Sets the distance mode, and writes test messages from Peter Novak, sent on Wednesday 12 April
 * 2000, with the file name as their subject.
 */
public class TestMessages {

	public static void setMode(boolean paragraph, boolean sentence, boolean word) {
		Global.useParagraph = paragraph;
		Global.useSentenceDistance = sentence;
		Global.useWordDistance = word;
	}

	/**
	 * The text goes after the sender, subject and date: further headers, a blank line and the
	 * body.
	 */
	public static File write(File folder, String name, String text) throws IOException {
		File file = new File(folder, name);
		Files.writeString(file.toPath(), "From: Peter Novak <peter@example.com>\nSubject: " + name
				+ "\nDate: Wed, 12 Apr 2000 12:00:00 +0000\n" + text);
		return file;
	}
}
