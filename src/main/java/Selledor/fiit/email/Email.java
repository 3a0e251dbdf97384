package Selledor.fiit.email;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

/**
 * 
 * Trieda reprezentuje email a hlada v nom datum, cas a miesto stretnutia
 *
 */
public class Email {

	private static final String MONTH = "(?:Jan(?:uary)?|Feb(?:ruary)?|Mar(?:ch)?|Apr(?:il)?|May|June?|July?|Aug(?:ust)?"
			+ "|Sep(?:t(?:ember)?)?|Oct(?:ober)?|Nov(?:ember)?|Dec(?:ember)?)";
	private static final String WEEKDAY = "(?:Mon|Tues|Wednes|Thurs|Fri|Satur|Sun)day";
	private static final String DAY = "(3[01]|[12]\\d|0?[1-9])(?:st|nd|rd|th)?";

	/**
	 * One alternative per date form, so no text is read as two dates: "12 April" (groups 1 and 2),
	 * "April 12" (3 and 4), "4/12" or "4/12/2001" (5 and 6), "next Friday" (7 and 8).
	 */
	private static final Pattern DATE = Pattern.compile("\\b" + DAY + "\\h+(" + MONTH + ")\\b"
			+ "|\\b(" + MONTH + ")\\.?\\h+" + DAY + "\\b"
			+ "|\\b(1[0-2]|0?[1-9])/(3[01]|[12]\\d|0?[1-9])(?:/\\d{2,4})?\\b"
			+ "|\\b(?:((?i:this|next))\\h+)?(" + WEEKDAY + ")\\b");

	/**
	 * "10:30", "10:30 am" or "3 pm": the hour (group 1), then the minutes (group 2) with an
	 * optional a or p (group 3), or an a or p alone (group 4).
	 */
	private static final Pattern TIME = Pattern.compile(
			"\\b(1\\d|2[0-3]|0?\\d)(?::([0-5]\\d)(?:\\h*([ap])\\.?m\\b)?|\\h*([ap])\\.?m\\b)", Pattern.CASE_INSENSITIVE);

	private Dictionary dictionary = new Dictionary();

	private String path;
	private String recipient;
	private String subject;
	private Date sentDate;
	private String content;

	private List<Phrase> phraseList = new ArrayList<Phrase>();
	private List<String> indexDateList = new ArrayList<String>();
	private List<String> indexTimeList = new ArrayList<String>();
	private List<String> indexPlaceList = new ArrayList<String>();
	private List<String> keyWords = new ArrayList<String>();

	/**
	 * Reads the file as a MIME message, then finds its meeting phrases and the dates, times and
	 * places that stand near them. A file without a sender is no email and throws.
	 */
	public void parse(File file) throws MessagingException, IOException {
		MimeMessage message;
		try (InputStream in = new FileInputStream(file)) {
			message = new MimeMessage(Session.getInstance(System.getProperties()), in);
		}
		path = file.getPath();
		recipient = InternetAddress.toUnicodeString(message.getFrom());
		if (recipient == null) {
			throw new MessagingException("No sender in " + path);
		}
		subject = message.getSubject();
		sentDate = message.getSentDate();
		content = getText(message);
		content = content == null ? "" : content.replace("\r", "");

		findMeetingPhrases();
		findDates();
		findTimes();
		findPlaces();
	}

	/**
	 * The text of a text/plain part, searched for in the parts of a multipart one. Null if there
	 * is none.
	 */
	private String getText(Part part) throws MessagingException, IOException {
		if (part.isMimeType("text/plain")) {
			return (String) part.getContent();
		}
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				String text = getText(multipart.getBodyPart(i));
				if (text != null) {
					return text;
				}
			}
		}
		return null;
	}

	private void findMeetingPhrases() {
		for (String meetingPhrase : dictionary.getMeetingPhrases()) {
			Matcher matcher = Pattern.compile("\\b" + meetingPhrase + "\\b", Pattern.CASE_INSENSITIVE).matcher(content);
			while (matcher.find()) {
				phraseList.add(createPhrase(matcher.group(), matcher.start()));
				addOnce(keyWords, matcher.group());
			}
		}
	}

	private void findDates() {
		Matcher matcher = DATE.matcher(content);
		while (matcher.find()) {
			String date;
			if (matcher.group(2) != null) {
				date = Utils.getMonthNumberFromMonthName(matcher.group(2)) + Utils.getFormatedDay(matcher.group(1));
			} else if (matcher.group(3) != null) {
				date = Utils.getMonthNumberFromMonthName(matcher.group(3)) + Utils.getFormatedDay(matcher.group(4));
			} else if (matcher.group(5) != null) {
				date = Utils.getFormatedMonth(matcher.group(5)) + Utils.getFormatedDay(matcher.group(6));
			} else {
				date = Utils.getDayNumberFromDayName(matcher.group(7), matcher.group(8), sentDate);
			}
			keep(indexDateList, date, matcher.group(), matcher.start());
		}
	}

	private void findTimes() {
		Matcher matcher = TIME.matcher(content);
		while (matcher.find()) {
			int hour = Integer.parseInt(matcher.group(1));
			String halfOfDay = matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
			if ("p".equalsIgnoreCase(halfOfDay) && hour < 12) {
				hour += 12;
			}
			String minutes = matcher.group(2) != null ? matcher.group(2) : "00";
			keep(indexTimeList, Utils.getFormatedTime(Integer.toString(hour)) + ":" + minutes, matcher.group(),
					matcher.start());
		}
	}

	/**
	 * A place is the run of capitalised words, and a number after them, that follows a place word
	 * of the Dictionary and an optional "the". A month or weekday name is no place.
	 */
	private void findPlaces() {
		Pattern place = Pattern.compile("\\b(?i:" + String.join("|", dictionary.getPlaceWords()) + ")\\h+(?i:the\\h+)?"
				+ "(?!(?:" + MONTH + "|" + WEEKDAY + ")\\b)"
				+ "([A-Z][\\w'-]*(?:\\h+[A-Z][\\w'-]*)*(?:\\h+\\d+(?![:\\d]|\\h*(?i:[ap])\\.?m\\b))?)");
		Matcher matcher = place.matcher(content);
		while (matcher.find()) {
			keep(indexPlaceList, matcher.group(1), matcher.group(1), matcher.start(1));
		}
	}

	/**
	 * Keeps the value once, in text order, when its text stands near a meeting phrase.
	 */
	private void keep(List<String> list, String value, String text, int offset) {
		if (!value.isEmpty() && isNearMeeting(createPhrase(text, offset))) {
			addOnce(list, value);
			addOnce(keyWords, text);
		}
	}

	/**
	 * The first Global flag that is set picks the rule, as in Index: the same paragraph, at most
	 * one sentence apart, or at most 10 words apart.
	 */
	private boolean isNearMeeting(Phrase value) {
		for (Phrase phrase : phraseList) {
			boolean near = false;
			if (Global.useParagraph) {
				near = phrase.getParagraphNumber() == value.getParagraphNumber();
			} else if (Global.useSentenceDistance) {
				near = Math.abs(phrase.getSentenceNumber() - value.getSentenceNumber()) <= 1;
			} else if (Global.useWordDistance) {
				near = Math.abs(phrase.getWordNumber() - value.getWordNumber()) <= 10;
			}
			if (near) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Numbers the text at the offset by the paragraphs (parted by blank lines), words and
	 * sentences before it.
	 */
	private Phrase createPhrase(String text, int offset) {
		String before = content.substring(0, offset);
		return new Phrase(text, count("\\n\\s*\\n", before), count("\\S+", before), count("[.!?]+\\s+|\\n\\s*\\n", before));
	}

	private static int count(String regex, String text) {
		return (int) Pattern.compile(regex).matcher(text).results().count();
	}

	private static void addOnce(List<String> list, String value) {
		if (!list.contains(value)) {
			list.add(value);
		}
	}

	/**
	 * Inserts the body in normalStyle and sets every whole-word occurrence of a key word in
	 * keyWordStyle.
	 */
	public StyledDocument getStyledContent(StyledDocument document, Style normalStyle, SimpleAttributeSet keyWordStyle) {
		try {
			document.insertString(0, content, normalStyle);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		for (String keyWord : keyWords) {
			Matcher matcher = Pattern.compile("\\b" + Pattern.quote(keyWord) + "\\b").matcher(content);
			while (matcher.find()) {
				document.setCharacterAttributes(matcher.start(), matcher.end() - matcher.start(), keyWordStyle, false);
			}
		}
		return document;
	}

	public boolean getMeeting() {
		return !phraseList.isEmpty();
	}

	public String getPath() {
		return path;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getSubject() {
		return subject;
	}

	public String getKeyWords() {
		return String.join(", ", keyWords);
	}

	public List<String> getIndexDateList() {
		return indexDateList;
	}

	public List<String> getIndexTimeList() {
		return indexTimeList;
	}

	public List<String> getIndexPlaceList() {
		return indexPlaceList;
	}
}
