package Selledor.fiit.email;

import java.util.Calendar;
import java.util.Date;

/**
 * Pomocna trieda s funkciami k datumovym operaciam
 * 
 *
 */
public class Utils {

	/**
	 * Matching is by prefix of the lowercased name, so "Jan" and "january" both give "01".
	 * "mar"/"may" and "jun"/"jul" need three letters to tell them apart. An unrecognised name
	 * gives "00".
	 */
	public static String getMonthNumberFromMonthName(String monthName) {
		monthName = monthName.toLowerCase();
		if (monthName.startsWith("ja")) {
			return "01";
		} else if (monthName.startsWith("fe")) {
			return "02";
		} else if (monthName.startsWith("mar")) {
			return "03";
		} else if (monthName.startsWith("ap")) {
			return "04";
		} else if (monthName.startsWith("may")) {
			return "05";
		} else if (monthName.startsWith("jun")) {
			return "06";
		} else if (monthName.startsWith("jul")) {
			return "07";
		} else if (monthName.startsWith("au")) {
			return "08";
		} else if (monthName.startsWith("se")) {
			return "09";
		} else if (monthName.startsWith("oct")) {
			return "10";
		} else if (monthName.startsWith("no")) {
			return "11";
		} else if (monthName.startsWith("de")) {
			return "12";
		} else {
			return "00";
		}
	}

	/**
	 * 
	 * @param weekModification
	 *            next | this
	 * @param weekDayName
	 *            mon | tue | wed | thursday | fri (case insensitive)
	 * @param sentDate
	 *            date when email was sent
	 * @return DateFormat (MMdd)
	 */
	@SuppressWarnings("static-access")
	public static String getDayNumberFromDayName(String weekModification, String weekDayName, Date sentDate) {
		// A null modification counts as none. A null sentDate gives "", while an unknown weekday
		// gives "00".
		if (weekModification == null) {
			weekModification = "";
		}
		if (sentDate == null) {
			return "";
		}
		weekModification = weekModification.toLowerCase();
		weekDayName = weekDayName.toLowerCase();
		// getDay is the weekday of the sent date, 0 for Sunday to 6 for Saturday. It is not the
		// day of the month.
		int dayNumberFromMailHeader = sentDate.getDay();
		int dayNumberFromDayName = -1;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(sentDate);

		if (weekDayName.startsWith("sun")) {
			dayNumberFromDayName = 0;
		}
		if (weekDayName.startsWith("mon")) {
			dayNumberFromDayName = 1;
		}
		if (weekDayName.startsWith("tue")) {
			dayNumberFromDayName = 2;
		}
		if (weekDayName.startsWith("wed")) {
			dayNumberFromDayName = 3;
		}
		// Thursday needs at least "thur". "thu" alone leaves -1.
		if (weekDayName.startsWith("thur")) {
			dayNumberFromDayName = 4;
		}
		if (weekDayName.startsWith("fri")) {
			dayNumberFromDayName = 5;
		}
		if (weekDayName.startsWith("sat")) {
			dayNumberFromDayName = 6;
		}

		if (dayNumberFromDayName == -1) {
			return "00";
		} else if (weekModification.startsWith("next")) {
			// next: a week after the day that "this" gives
			calendar.add(Calendar.DAY_OF_MONTH, 7);
		} else if (weekModification.startsWith("this")) {
			// this

		} else {
			// no week modification

		}

		// The first such weekday on or after the sent date: sent on a Wednesday (3), "fri" (5) is
		// 2 days later. Month and day are those of that date.
		calendar.add(Calendar.DAY_OF_MONTH, (dayNumberFromDayName - dayNumberFromMailHeader + 7) % 7);
		// Calendar.MONTH is zero-based, hence the +1.
		return getFormatedMonth(Integer.toString(calendar.get(Calendar.MONTH) + 1))
				+ getFormatedDay(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));

	}

	/**
	 * 
	 * Formatuje den do ISO formatu(dva znake)
	 * 
	 * @param day
	 *            The day (1-9)
	 * @return the day in ISO format (01-09)
	 */
	public static String getFormatedDay(String day) {
		// Only values shorter than two characters get a leading '0', so "7" becomes "07". A value
		// of exactly two characters is returned unchanged.
		if (day.length() == 2)
			return day;

		return '0' + day;

	}

	/**
	 * 
	 * Formatuje mesiac do ISO formatu (dva znake)
	 * 
	 * @param month
	 *            1-9
	 * @return month in ISO format (01-09)
	 */
	public static String getFormatedMonth(String month) {
		if (month.length() == 2)
			return month;

		return '0' + month;
	}

	/**
	 * 
	 * Formatuje hodiny do ISO formatu (dva znake)
	 * 
	 * @param time
	 * @return time in ISO format (01-09)
	 */
	public static String getFormatedTime(String time) {
		// A null hour becomes "00".
		if (time == null) {
			return "00";
		}
		if (time.length() == 2)
			return time;

		return '0' + time;

	}

	@SuppressWarnings("deprecation")
	public static String getMailYear(Date date) {
		// getYear counts years from 1900, so the offset restores the full year.
		return Integer.toString(date.getYear() + 1900);
	}
}
