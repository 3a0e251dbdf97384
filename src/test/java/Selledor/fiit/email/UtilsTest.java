/*
 * Checks that a weekday name becomes the four-digit month and day of that weekday counted from the
 * sent date, running over into May.
 */
package Selledor.fiit.email;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class UtilsTest {

	@Test
	@SuppressWarnings("deprecation")
	public void weekdayNameGivesThatDayCountedFromTheSentDate() {
		// Months count from zero, so 3 is April; the day is a Wednesday.
		Date wednesday = new Date(100, 3, 12);
		assertEquals("0414", Utils.getDayNumberFromDayName(null, "Friday", wednesday));
		assertEquals("0421", Utils.getDayNumberFromDayName("next", "Friday", wednesday));
		assertEquals("0416", Utils.getDayNumberFromDayName("this", "Sunday", new Date(100, 3, 16)));
		assertEquals("0505", Utils.getDayNumberFromDayName(null, "Friday", new Date(100, 3, 29)));
	}
}
