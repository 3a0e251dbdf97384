package Selledor.fiit.email;

import Selledor.fiit.gui.Constant;
import Selledor.fiit.gui.CreateIndexFrame;
import Selledor.fiit.gui.Frame;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Properties;

/**
 * 
 * Trieda zabezpečuje vkladanie emailov do indexu
 *
 */
@SuppressWarnings("unused")
public class Store implements Runnable {

	private Dictionary dictionary = new Dictionary();
	private Index index;
	private int emailCount = 0;
	private int meetingEmailCount = 0;
	private int errorEmailCount = 0;
	private CreateIndexFrame frame;

	/**
	 * The frame must be a CreateIndexFrame, or the cast throws at construction.
	 */
	public Store(Frame frame, Index index) {
		this.index = index;
		this.frame = (CreateIndexFrame) frame;
		initialize();
	}

	public void initialize() {

	}

	private void createMimeMessage(File file) {
		String host = "XXX";

		// Get system properties
		Properties props = System.getProperties();

		// Setup mail server
		props.setProperty("mail.smtp.host", host);

		props.put("mail.transport.protocol", "smtp");

		// Only emails flagged as meetings are indexed. Any exception from parsing or indexing
		// counts the file as an error, and the processed count does not change.
		try {
			Email email = new Email();
			email.parse(file);
			emailCount += 1;

			if (email.getMeeting()) {
				meetingEmailCount += 1;
				index.createIndex(email);
			}
			frame.setProcessedEmailCount(Integer.toString(emailCount));
			frame.setMeetingEmailCount(Integer.toString(meetingEmailCount));
		} catch (Exception e) {
			errorEmailCount += 1;
			frame.setErrorEmailCount(Integer.toString(errorEmailCount));
		}
	}

	/**
	 * dir must be an existing, readable directory, because listFiles returns null otherwise. With
	 * a null filter every file is passed to createMimeMessage, and directories are recursed into.
	 */
	public void listEmails(File dir, FilenameFilter filter, boolean recurse) {

		// List of Files / Directories
		File[] files = dir.listFiles();

		// Go over all Files / Directories, until the worker is interrupted
		for (File file : files) {
			if (Thread.currentThread().isInterrupted())
				return;
			// If filter=null OR it accepts current file create mime message
			if (file.isFile() && (filter == null || filter.accept(dir, file.getName())))
				createMimeMessage(file);

			// If it is a directory and recursive search is allowed ->
			// recursive call to listEmails()
			if (recurse && file.isDirectory()) {
				listEmails(file, filter, recurse);
			}
		}
	}

	@Override
	public void run() {
		// Walks the whole email directory tree with no filter.
		listEmails(new File(Constant.EMAIL_DIRECTORY), null, true);
	}
}
