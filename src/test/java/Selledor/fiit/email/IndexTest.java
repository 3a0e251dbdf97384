/*
 * Indexes three parsed messages and checks which paths a date range and place search returns, in
 * the order they were indexed.
 */
package Selledor.fiit.email;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IndexTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Index index = new Index();

	@Before
	public void paragraphMode() {
		TestMessages.setMode(true, false, false);
	}

	private String indexed(String name, String body) throws Exception {
		Email email = new Email();
		email.parse(TestMessages.write(folder.getRoot(), name, "\n" + body));
		index.createIndex(email);
		return email.getPath();
	}

	private List<String> search(String dateFrom, String dateTo, String place) {
		List<String> paths = new ArrayList<String>();
		for (Email email : index.getEmailFromIndex(dateFrom, dateTo, place)) {
			paths.add(email.getPath());
		}
		return paths;
	}

	@Test
	public void searchMatchesDateRangeAndPlaceAndPassesEmailsWithoutThem() throws Exception {
		// Clears what earlier runs left in the index, so only these three messages count.
		index.eraseOldIndex();
		String bratislava = indexed("bratislava.eml", "Let us meet on April 12 in Bratislava.");
		String vienna = indexed("vienna.eml", "Let us meet in Vienna.");
		String may = indexed("may.eml", "Let us meet on May 2.");

		// vienna has no date and may no place, so a missing value passes its filter while a
		// present one must fit it.
		assertEquals(Arrays.asList(bratislava, vienna), search("0401", "0430", ""));
		// Upper case and a trailing space in the place still match Bratislava.
		assertEquals(Arrays.asList(bratislava, may), search("", "", "BRAT "));
		assertEquals(Arrays.asList(vienna, may), search("0501", "", ""));
		// A blank from date sets no lower bound, as an empty one does.
		assertEquals(Arrays.asList(bratislava, vienna), search(" ", "0430", ""));
	}
}
