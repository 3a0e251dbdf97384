/*
 * Drives the Swing windows by clicking their menu items and buttons and reading their fields,
 * against messages written to a temporary folder. Components are found by walking the container
 * tree and by button text, and work that finishes on another thread is polled for with await.
 * Constant.EMAIL_DIRECTORY and the Global flags are static, so they are reset around each test.
 */
package Selledor.fiit.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Selledor.fiit.email.Global;
import Selledor.fiit.email.TestMessages;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the program, driven through its windows as a user would.
 */
public class MainFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void paragraphMode() {
		TestMessages.setMode(true, false, false);
	}

	/**
	 * Disposes every window left open so later tests find only their own, and points the email
	 * folder back to .//email//.
	 */
	@After
	public void closeWindows() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
		Constant.EMAIL_DIRECTORY = ".//email//";
	}

	/**
	 * Depth first over all descendants, so a match nested in a panel is found too; isInstance
	 * guards the unchecked cast.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Component> List<T> components(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add((T) child);
			}
			if (child instanceof Container) {
				found.addAll(components((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * Throws NoSuchElementException when no button of that type shows the text.
	 */
	private static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
		return components(root, type).stream().filter(button -> text.equals(button.getText())).findFirst().get();
	}

	/**
	 * Only a showing window counts, so a disposed one of the same type is skipped; null if there
	 * is none.
	 */
	private static <T extends Window> T window(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/**
	 * Polls every 50 ms up to 200 times, about ten seconds, then asserts, so a value that never
	 * arrives fails showing both values.
	 */
	private static <T> void await(T expected, Supplier<T> actual) throws InterruptedException {
		for (int i = 0; i < 200 && !expected.equals(actual.get()); i++) {
			Thread.sleep(50);
		}
		assertEquals(expected, actual.get());
	}

	/**
	 * Result buttons are told apart from other buttons by their action command prefix.
	 */
	private static List<JButton> results(MainFrame frame) {
		List<JButton> results = new ArrayList<JButton>();
		for (JButton button : components(frame, JButton.class)) {
			if (button.getActionCommand().startsWith("open_email_")) {
				results.add(button);
			}
		}
		return results;
	}

	/**
	 * Nine meeting emails in April, one in May in a subfolder, one without a meeting and one file
	 * that is no email, indexed through Email, Vytvorenie indexu, Vytvor index, which is pressed
	 * twice in a row.
	 */
	private MainFrame createIndex() throws Exception {
		for (int day = 1; day <= 9; day++) {
			TestMessages.write(folder.getRoot(), "april" + day + ".eml", "\nLet us have a meeting on April " + day + " in Bratislava.");
		}
		TestMessages.write(folder.getRoot(), "news.eml", "\nOur shop opens on April 3.");
		// No headers, so parse finds no sender and this file is not counted as an email.
		Files.writeString(folder.newFile("notes.txt").toPath(), "Just a note\n\nmeeting at noon");
		// The subfolder checks that indexing reaches nested folders.
		TestMessages.write(folder.newFolder("old"), "vienna.eml", "\nLet us have a meeting on May 2 in Vienna.");
		Constant.EMAIL_DIRECTORY = folder.getRoot().getPath();

		MainFrame frame = new MainFrame();
		frame.menuItemCreateIndex.doClick();
		CreateIndexFrame createIndexFrame = window(CreateIndexFrame.class);
		// doClick(0) presses without the default hold time, and the second press right after must
		// not add to the counts.
		button(createIndexFrame, JButton.class, "Vytvor index").doClick(0);
		button(createIndexFrame, JButton.class, "Vytvor index").doClick(0);
		List<JTextField> counts = components(createIndexFrame, JTextField.class);
		// The folder holds eleven messages, ten with a meeting phrase and news.eml without one,
		// which these three counts reflect.
		await("11/10/1", () -> counts.get(0).getText() + "/" + counts.get(1).getText() + "/" + counts.get(2).getText());
		return frame;
	}

	@Test
	public void theMenuShowsAtStart() {
		MainFrame frame = new MainFrame();
		// A positive height shows the menu bar is laid out when the frame is built.
		assertTrue(frame.menuBar.getHeight() > 0);
		assertEquals("Aplikácia", frame.menuBar.getMenu(0).getText());
		assertEquals("Email", frame.menuBar.getMenu(1).getText());
	}

	@Test
	public void settingsPickTheFolderAndTheModeAndClose() throws Exception {
		new MainFrame().menuItemSettings.doClick();
		SettingsFrame settings = window(SettingsFrame.class);
		// The file chooser is modal and blocks the click until closed, so the click runs on its
		// own thread.
		Thread open = new Thread(button(settings, JButton.class, "Otvor")::doClick);
		open.start();
		await(true, () -> window(JDialog.class) != null);
		JFileChooser chooser = components(window(JDialog.class), JFileChooser.class).get(0);
		// The selection is made on the event thread, where Swing components are to be changed.
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder.getRoot());
			chooser.approveSelection();
		});
		open.join(10000);
		assertEquals(folder.getRoot().getAbsolutePath(), Constant.EMAIL_DIRECTORY);

		button(settings, JRadioButton.class, "ber do úvahy vzdialenosť viet").doClick();
		assertTrue(Global.useSentenceDistance);
		assertFalse(Global.useParagraph || Global.useWordDistance);

		JButton close = button(settings, JButton.class, "Zatvor");
		// The close button's bounds, in content pane coordinates, must lie inside the pane, so it
		// is not cut off.
		Rectangle bounds = SwingUtilities.convertRectangle(close.getParent(), close.getBounds(), settings.getContentPane());
		assertTrue(new Rectangle(settings.getContentPane().getSize()).contains(bounds));
		close.doClick();
		assertFalse(settings.isDisplayable());
	}

	@Test
	public void createIndexCountsTheEmailsAndWritesTheIndex() throws Exception {
		createIndex();
		List<String> lines = Files.readAllLines(Paths.get("./indexes/emailIndex_paragraph.TXT"));
		// 40 lines are ten entries of four lines each: the path, then dates, times and places,
		// where vienna has no time.
		assertEquals(40, lines.size());
		int vienna = lines.indexOf(new File(folder.getRoot(), "old/vienna.eml").getPath());
		assertEquals(List.of("0502", "", "Vienna"), lines.subList(vienna + 1, vienna + 4));
	}

	@Test
	public void zastavVytvaranieEndsTheIndexing() throws Exception {
		for (int day = 1; day <= 20; day++) {
			TestMessages.write(folder.getRoot(), "april" + day + ".eml", "\nLet us have a meeting on April " + day + ".");
		}
		Constant.EMAIL_DIRECTORY = folder.getRoot().getPath();
		new MainFrame().menuItemCreateIndex.doClick();
		CreateIndexFrame createIndexFrame = window(CreateIndexFrame.class);
		button(createIndexFrame, JButton.class, "Vytvor index").doClick(0);
		// Pressed right after start, so the stop lands before all twenty messages are done.
		button(createIndexFrame, JButton.class, "Zastav vytváranie").doClick(0);
		// Waits until no thread runs Store.run, so the count no longer changes.
		await(false, () -> Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.toString(stack).contains("Store.run")));
		assertNotEquals("20", components(createIndexFrame, JTextField.class).get(0).getText());
	}

	@Test
	public void searchListsTheEmailsOfTheDateRangeEightToAPage() throws Exception {
		MainFrame frame = createIndex();
		// Field 0 takes the place, fields 1 and 2 the date range.
		List<JTextField> fields = components(frame, JTextField.class);
		fields.get(1).setText("0401");
		fields.get(2).setText("0430");
		button(frame, JButton.class, "Hľadaj").doClick();
		// Nine April meetings match but a page shows eight; page 2 holds the ninth.
		await(8, () -> results(frame).size());
		assertEquals("Celkový počet nájdených výsledkov: 9", frame.lResultEmailsCount.getText());
		button(frame.pButtonList, JButton.class, "2").doClick();
		assertEquals(1, results(frame).size());
	}

	@Test
	public void aResultOpensThePreviewWithTheKeyWordsHighlighted() throws Exception {
		MainFrame frame = createIndex();
		// Only vienna.eml has Vienna as its place, so exactly one result appears.
		components(frame, JTextField.class).get(0).setText("Vienna");
		button(frame, JButton.class, "Hľadaj").doClick();
		await(1, () -> results(frame).size());
		results(frame).get(0).doClick();

		EmailFrame preview = window(EmailFrame.class);
		List<JTextField> fields = components(preview, JTextField.class);
		// The preview fields show key words, sender and subject, in that order.
		assertEquals("meeting, May 2, Vienna", fields.get(0).getText());
		assertEquals("Peter Novak <peter@example.com>", fields.get(1).getText());
		assertEquals("vienna.eml", fields.get(2).getText());
		StyledDocument document = components(preview, JTextPane.class).get(0).getStyledDocument();
		String text = document.getText(0, document.getLength());
		assertTrue(StyleConstants.isBold(document.getCharacterElement(text.indexOf("Vienna")).getAttributes()));
		assertFalse(StyleConstants.isBold(document.getCharacterElement(0).getAttributes()));
	}

	@Test
	@SuppressWarnings("removal")
	public void koniecEndsTheProgram() {
		MainFrame frame = new MainFrame();
		assertEquals("Koniec", frame.menuItemExit.getText());
		// Allows everything but turns System.exit into an exception carrying its status, so the
		// test survives the exit and sees status 0.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			frame.menuItemExit.doClick();
			fail("Koniec did not end the program");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removing the manager again keeps it from affecting later tests.
			System.setSecurityManager(null);
		}
	}
}
