/*
 * Tests Email.parse on messages written by TestMessages into a temporary folder: which body part
 * is read, what counts as a meeting phrase, how each date, time and place form is normalised, and
 * which dates each distance mode of Global keeps.
 */
package Selledor.fiit.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static Selledor.fiit.email.TestMessages.setMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.mail.MessagingException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmailTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The Global flags are static and one test here changes them, so each test starts again in
	 * paragraph mode.
	 */
	@Before
	public void paragraphMode() {
		setMode(true, false, false);
	}

	private Email parse(String body) throws Exception {
		Email email = new Email();
		// The leading newline ends the headers that write puts first, so body becomes the whole
		// message body.
		email.parse(TestMessages.write(folder.getRoot(), "mail.eml", "\n" + body));
		return email;
	}

	@Test
	public void readsThePlainTextPartAndHighlightsTheKeyWords() throws Exception {
		// The HTML part comes first, but getText takes the first text/plain part, so Lunch and
		// Vienna never become key words.
		File file = TestMessages.write(folder.getRoot(), "multipart.eml",
				"Content-Type: multipart/alternative; boundary=\"b\"\n\n--b\nContent-Type: text/html\n\n<p>Lunch in Vienna</p>\n"
						+ "--b\nContent-Type: text/plain\n\nLet us meet on Apr 4th at 3 pm in Bratislava.\n--b--\n");
		Email email = new Email();
		email.parse(file);

		assertEquals("Peter Novak <peter@example.com>", email.getRecipient());
		assertEquals("multipart.eml", email.getSubject());
		// Key words keep the order parse finds them in: phrases first, then dates, times and
		// places.
		assertEquals("meet, Apr 4th, 3 pm, Bratislava", email.getKeyWords());
		SimpleAttributeSet keyWordStyle = new SimpleAttributeSet();
		StyleConstants.setBold(keyWordStyle, true);
		StyleContext context = new StyleContext();
		StyledDocument document = email.getStyledContent(new DefaultStyledDocument(context),
				context.getStyle(StyleContext.DEFAULT_STYLE), keyWordStyle);
		String text = document.getText(0, document.getLength());
		assertEquals("Let us meet on Apr 4th at 3 pm in Bratislava.", text);
		assertTrue(StyleConstants.isBold(document.getCharacterElement(text.indexOf("Bratislava")).getAttributes()));
		assertFalse(StyleConstants.isBold(document.getCharacterElement(text.indexOf("us")).getAttributes()));
	}

	@Test(expected = MessagingException.class)
	public void aFileWithoutSenderIsNoEmail() throws Exception {
		File file = folder.newFile("notes.txt");
		Files.writeString(file.toPath(), "Just a note\n\nLet us meet on April 3.");
		new Email().parse(file);
	}

	@Test
	public void meetingPhrasesAreWholeWordsInAnyCase() throws Exception {
		// meetings matches neither meeting nor meet as a whole word, so there is no phrase and the
		// date beside it is dropped as well.
		Email greetings = parse("Greetings from the meetings on April 3 in Bratislava.");
		assertFalse(greetings.getMeeting());
		assertEquals(Arrays.asList(), greetings.getIndexDateList());
		assertTrue(parse("The MEETING is on April 3.").getMeeting());
	}

	@Test
	public void findsEachDateForm() throws Exception {
		// Each form gives month and day as four digits; the year of 4/7/2000 is dropped, and next
		// Friday counts from the Wednesday the message was sent.
		Email email = parse("Meeting: April 3, Apr 4th, 5 April, 4/6, 4/7/2000 or next Friday.");
		assertEquals(Arrays.asList("0403", "0404", "0405", "0406", "0407", "0421"), email.getIndexDateList());
	}

	@Test
	public void findsEachTimeForm() throws Exception {
		// A lone hour needs am or pm, and pm below 12 adds 12, so 3 pm gives 15:00 and 11:45 p.m.
		// gives 23:45.
		Email email = parse("Meeting at 10:30, 9:15 am, 3 pm or 11:45 p.m. on 4/6.");
		assertEquals(Arrays.asList("10:30", "09:15", "15:00", "23:45"), email.getIndexTimeList());
	}

	@Test
	public void findsPlacesAfterInOrAtButNoMonthOrWeekday() throws Exception {
		// The 3 after Hilton Hotel is left out because pm follows it.
		Email email = parse("Meeting in Bratislava, in Room 12, at the Hilton Hotel 3 pm, not in April or at Friday.");
		assertEquals(Arrays.asList("Bratislava", "Room 12", "Hilton Hotel"), email.getIndexPlaceList());
	}

	@Test
	public void eachDistanceModeKeepsTheNearDatesAndDropsTheFar() throws Exception {
		// Words before each: meet 2, April 1 4, April 2 7, April 3 11, April 4 22. Sentences: meet
		// and April 1 in 0, April 2 in 1, April 3 and 4 in 3. Only April 5 lies past the blank
		// line.
		String body = "Let us meet on April 1. Or April 2. Good. Then April 3 is free, "
				+ "but one two three four five six April 4 is not.\n\nApril 5 is far.";
		setMode(true, false, false);
		assertEquals(List.of("0401", "0402", "0403", "0404"), parse(body).getIndexDateList());
		setMode(false, true, false);
		assertEquals(List.of("0401", "0402"), parse(body).getIndexDateList());
		setMode(false, false, true);
		assertEquals(List.of("0401", "0402", "0403"), parse(body).getIndexDateList());
	}
}
