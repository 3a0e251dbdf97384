package Selledor.fiit.email;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one text index file per distance mode. Each email becomes a four-line record: its path,
 * then its date, time and place lists, each joined with ';'.
 */
public class Index {

	private String paragraphIndexFilePath = "./indexes/emailIndex_paragraph.TXT";
	private String sentenceIndexFilePath = "./indexes/emailIndex_sentence.TXT";
	private String wordIndexFilePath = "./indexes/emailIndex_word.TXT";

	/**
	 * The first Global flag that is set picks the file, checked as paragraph, then sentence, then
	 * word. If no flag is set, the file stays null.
	 */
	public void createIndex(Email email) {
		File file = null;
		if (Global.useParagraph) {
			file = new File(paragraphIndexFilePath);
		} else if (Global.useSentenceDistance) {
			file = new File(sentenceIndexFilePath);
		} else if (Global.useWordDistance) {
			file = new File(wordIndexFilePath);
		}
		createEmailIndex(email, file);
	}

	/**
	 * Truncates the index file of the currently selected distance mode.
	 */
	public void eraseOldIndex() {
		File file = null;
		if (Global.useParagraph) {
			file = new File(paragraphIndexFilePath);
		} else if (Global.useSentenceDistance) {
			file = new File(sentenceIndexFilePath);
		} else if (Global.useWordDistance) {
			file = new File(wordIndexFilePath);
		}

		// Create an empty file
		try {
			FileWriter fstream = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(fstream);
			out.close();
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Appends the email path followed by its date, time and place lists
	 * (each list on one line, items separated by ';').
	 */
	private void createEmailIndex(Email email, File file) {
		try {
			// Open file for appending
			FileWriter fstream = new FileWriter(file, true);
			BufferedWriter out = new BufferedWriter(fstream);

			out.write(email.getPath());
			out.newLine();

			// Items are joined without a trailing separator, so ["0412","0415"] is written as
			// "0412;0415". An empty list still writes its newline, which keeps every record at
			// four lines.
			int count = email.getIndexDateList().size();
			for (int i = 0; i < count - 1; i++) {
				out.write(email.getIndexDateList().get(i) + ";");
			}
			if (count > 0) {
				out.write(email.getIndexDateList().get(count - 1));
			}
			out.newLine();

			count = email.getIndexTimeList().size();
			for (int i = 0; i < count - 1; i++) {
				out.write(email.getIndexTimeList().get(i) + ";");
			}
			if (count > 0) {
				out.write(email.getIndexTimeList().get(count - 1));
			}
			out.newLine();

			count = email.getIndexPlaceList().size();
			for (int i = 0; i < count - 1; i++) {
				out.write(email.getIndexPlaceList().get(i) + ";");
			}
			if (count > 0) {
				out.write(email.getIndexPlaceList().get(count - 1));
			}
			out.newLine();

			// Close the output stream
			out.close();
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
	}

	// ********************** S E A R C H I N G *************************//

	public List<Email> getEmailFromIndex(String dateFrom, String dateTo, String place) {
		List<Email> emailList = new ArrayList<Email>();
		File file = null;
		if (Global.useParagraph) {
			file = new File(paragraphIndexFilePath);
		} else if (Global.useSentenceDistance) {
			file = new File(sentenceIndexFilePath);
		} else if (Global.useWordDistance) {
			file = new File(wordIndexFilePath);
		}
		// Open the index file, which is closed again even when reading it fails
		try (FileReader fstream = new FileReader(file); BufferedReader reader = new BufferedReader(fstream)) {
			String emailPath = "";

			// Read File Line By Line
			while ((emailPath = reader.readLine()) != null) {
				// create lists from string to compare them with "from" and
				// "to" values
				List<String> dateFormatList = new ArrayList<String>();
				List<String> timeFormatList = new ArrayList<String>();
				List<String> placeFormatList = new ArrayList<String>();
				String[] dateFormatArray = reader.readLine().split(";");
				String[] timeFormatArray = reader.readLine().split(";");
				String[] placeFormatArray = reader.readLine().split(";");

				for (int i = 0; i < dateFormatArray.length; i++) {
					if (!dateFormatArray[i].isEmpty())
						dateFormatList.add(dateFormatArray[i]);
				}

				// first check dateFrom and dateTo values
				if (!isDateValid(dateFormatList, dateFrom, dateTo)) {
					continue;
				}

				for (int i = 0; i < timeFormatArray.length; i++) {
					if (!timeFormatArray[i].isEmpty())
						timeFormatList.add(timeFormatArray[i]);
				}

				for (int i = 0; i < placeFormatArray.length; i++) {
					if (!placeFormatArray[i].isEmpty())
						placeFormatList.add(placeFormatArray[i]);
				}

				// the second check by place value
				if (!isPlaceValid(placeFormatList, place)) {
					continue;
				}

				// if we are here, email contains give date and place, so parse
				// it and add to the return list
				Email email = new Email();
				// The email is re-parsed from the stored path. One whose file is gone from there is
				// left out, and the search goes on.
				try {
					email.parse(new File(emailPath));
					emailList.add(email);
				} catch (Exception e) {
					System.err.println("Error: " + e.getMessage());
				}
			}
		} catch (Exception e) {// Catch exception if any
			System.err.println("Error: " + e.getMessage());
		}

		return emailList;
	}

	/**
	 * An email passes if it has no dates, if both bounds are blank, or if any date lies in
	 * [dateFrom, dateTo] inclusive, where a blank bound leaves that side open. Values are compared
	 * as integers, so "0412" becomes 412 and falls within "0401".."0430". Every value needs the
	 * same digit layout for the ordering to hold.
	 */
	private boolean isDateValid(List<String> dateFormatList, String dateFrom, String dateTo) {
		dateFrom = dateFrom.trim();
		dateTo = dateTo.trim();
		// if the list of dates contained in the email is empty, return true
		if (dateFormatList.isEmpty())
			return true;

		// if both dateFrom and dateTo values are empty, return true
		if (dateFrom.compareTo("") == 0 && dateTo.compareTo("") == 0) {
			return true;
		}

		// if the given dates are in the range of the given list, return true
		for (int i = 0; i < dateFormatList.size(); i++) {
			try {
				int dateInt = Integer.parseInt(dateFormatList.get(i));
				int dateFromInt = dateFrom.isEmpty() ? 0 : Integer.parseInt(dateFrom);
				int dateToInt = dateTo.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(dateTo);
				if (dateInt >= dateFromInt && dateInt <= dateToInt) {
					return true;
				}
			} catch (Exception e) {
				System.out.println("isDateValid: " + e.getMessage());
			}
		}
		return false;
	}

	/**
	 * A place matches when it contains the query as a case-insensitive substring, so "brat"
	 * matches "Bratislava". A blank query or an email with no places accepts the email. Whitespace
	 * around the query is ignored.
	 */
	private boolean isPlaceValid(List<String> placeFormatList, String place) {
		place = place.trim().toLowerCase();
		// if the list of places contained in the email is empty, return true
		if (placeFormatList.isEmpty())
			return true;

		// if place string is empty, return true
		if (place.trim().isEmpty()) {
			return true;
		}

		for (int i = 0; i < placeFormatList.size(); i++) {
			if (placeFormatList.get(i).toLowerCase().contains(place)) {
				return true;

			}
		}
		return false;
	}
}
