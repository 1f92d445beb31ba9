package fr.raltafen.crousmobile.utils;

import com.evradex.app.ResManager;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

    private final static int ENDED_LUNCH_TIME = 15;
    /**
     * List of month names
     */
    private static int[] monthNames = new int[]{
            R.string.JANUARY, R.string.FEBRUARY, R.string.MARCH, R.string.APRIL, R.string.MAY, R.string.JUNE,
            R.string.JULY, R.string.AUGUST, R.string.SEPTEMBER, R.string.OCTOBER, R.string.NOVEMBER, R.string.DECEMBER};

    /**
     * List of day names with sunday as first day of the week
     */
    private static int[] dayNames = new int[]{
            R.string.SUNDAY, R.string.MONDAY, R.string.TUESDAY,
            R.string.WEDNESDAY, R.string.THURSDAY, R.string.FRIDAY, R.string.SATURDAY};

    private DateUtils() {
    }

    /**
     * jour is 1-based like Calendar.DAY_OF_WEEK: 1 gives Sunday, 7 gives Saturday. Values above 7
     * throw IllegalArgumentException.
     */
    public static String getDayString(int jour) {
        if (jour - 1 < dayNames.length) {
            return ResManager.getString(dayNames[jour - 1]);
        } else {
            throw new IllegalArgumentException("DateUtils.getDayString(): cannot find month with id: " + jour);
        }
    }

    /**
     * Get the name of a month
     *
     * @param mois The month id
     * @return The month name
     */
    public static String getMonthString(int mois) {
        // mois is 0-based like Calendar.MONTH: 0 gives January, 11 gives December. Values of 12
        // and above throw IllegalArgumentException.
        if (mois < monthNames.length) {
            return ResManager.getString(monthNames[mois]);
        } else {
            throw new IllegalArgumentException("DateUtils.getMonthString(): cannot find month with id: " + mois);
        }
    }

    /**
     * Give the Calendar object from a String representing a date
     *
     * @param dateString Must be like 0000-00-00 hh:mm:ss
     * @return the calendar object
     */
    public static Calendar dateToCalendar(String dateString) {
        // Fields are set in GMT, so the result is midnight GMT of the given day, whatever the
        // device time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

        //Keep only date
        String date;
        // Everything from the first space on, including the time, is ignored.
        if (dateString.indexOf(" ") != -1) {
            date = dateString.substring(0, dateString.indexOf(" "));
        } else {
            date = dateString;
        }

        //Splitting elements
        String[] dateElements = StringUtils.split(date, "-");

        calendar.set(Calendar.YEAR, Integer.parseInt(dateElements[0]));
        // Calendar months are 0-based, so "03" is stored as 2.
        calendar.set(Calendar.MONTH, Integer.parseInt(dateElements[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateElements[2]));
        // getInstance starts at the current time, so every time field is cleared to get midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * Check if a date is expired
     *
     * @param dateString the date to check
     * @return true if expired
     */
    public static boolean isExpiredDate(String dateString) {
        boolean isExpired = false;

        Date date = dateToCalendar(dateString).getTime();

        // The date is midnight GMT of its day, so that day itself already counts as expired once
        // its midnight GMT has passed.
        if (date.getTime() < Calendar.getInstance().getTime().getTime()) {
            isExpired = true;
        }

        return isExpired;
    }

    /**
     * Return a date as a String with the format 0000-00-00 from milliseconds
     *
     * @param date Date in milliseconds
     * @return Return a date as a String
     */
    public static String longToShortDate(long date) {
        // Uses the default time zone, unlike the GMT of dateToCalendar. Calendar.MONTH 2 is
        // written as "03".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));

        StringBuffer dateStringBuffer = new StringBuffer();
        dateStringBuffer.append(calendar.get(Calendar.YEAR));
        dateStringBuffer.append("-");
        DateUtils.appendWithTwoDigit(dateStringBuffer, calendar.get(Calendar.MONTH) + 1);
        dateStringBuffer.append("-");
        DateUtils.appendWithTwoDigit(dateStringBuffer, calendar.get(Calendar.DAY_OF_MONTH));

        return dateStringBuffer.toString();
    }

    /**
     * Pads to two digits: 7 gives "07", 12 stays "12".
     */
    public static void appendWithTwoDigit(StringBuffer dateStringBuffer, int valueToAppend) {
        if (valueToAppend < 10) {
            dateStringBuffer.append("0");
        }
        dateStringBuffer.append(valueToAppend);
    }

    /**
     * Returns today as dd/MM/yyyy in the default time zone.
     */
    public static String getDateOfToDay() {
        StringBuffer dateStringBuffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        DateUtils.appendWithTwoDigit(dateStringBuffer, calendar.get(Calendar.DAY_OF_MONTH));
        dateStringBuffer.append("/");
        DateUtils.appendWithTwoDigit(dateStringBuffer, calendar.get(Calendar.MONTH) + 1);
        dateStringBuffer.append("/");
        DateUtils.appendWithTwoDigit(dateStringBuffer, calendar.get(Calendar.YEAR));

        return dateStringBuffer.toString();
    }

    /**
     * From 15:00 on, 86400000 ms (24 h) are added so the result falls on the next day. Before
     * 15:00 the same instant is returned.
     */
    public static Date getTimeForLunch(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // after lunch time, move to the next day
        return new Date(calendar.getTime().getTime() + (hour >= ENDED_LUNCH_TIME ? 86400000 : 0));
    }

}
