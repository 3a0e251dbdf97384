package Selledor.fiit.email;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * Trieda obsahuje slovnik fraz, podla ktorych sa hladaju stretnutia a miesta
 *
 */
public class Dictionary {

	private List<String> meetingPhrases = Arrays.asList("meeting", "meet", "appointment", "conference", "lunch");

	/**
	 * Words that introduce a place, as in "in Bratislava" or "at the Hilton Hotel".
	 */
	private List<String> placeWords = Arrays.asList("in", "at");

	public List<String> getMeetingPhrases() {
		return meetingPhrases;
	}

	public List<String> getPlaceWords() {
		return placeWords;
	}
}
