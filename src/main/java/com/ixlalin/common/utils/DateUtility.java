/*
 * Turns UTC timestamp strings into device-local display text, makes current-time stamps in several
 * patterns, and sets bounds and a value on a DatePicker. The UTC converters share one path: parse
 * with a UTC-zoned "yyyy-M-dd HH:mm:ss" formatter, format that instant in the default zone, parse
 * it again with FromStringToDate, then format the date or time part. Most failures return the
 * input or "now" instead of throwing. Each call builds its own SimpleDateFormat objects, so no
 * formatter state is shared between calls.
 */
package com.ixlalin.common.utils;

import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class DateUtility {

    /**
     * Uses the device's default zone and a 12-hour clock with a marker, so 14:05:09 gives
     * "02:05:09PM" after the date.
     */
    public static String getCurrentDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ssa", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }

    /**
     * Uses a 12-hour hour with no marker, so 02:05 and 14:05 both give "02-05-..". Hyphens keep
     * colons out of the text, and saveImageToLocalStorage uses it as a file name.
     */
    public static String getCurrentDateTime2() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh-mm-ss", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }

    /**
     * Compact form with no separators except the underscore; like the method above, hh has no
     * AM/PM marker.
     */
    public static String getCurrentDateTime3() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_hhmmss", Locale.ENGLISH);
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }


    /**
     * Formats now in GMT, then parses that text with a default-zone formatter. The resulting Date
     * therefore holds the GMT wall-clock reading as if it were local. On a UTC+3 device at 17:00,
     * the GMT text reads 02:00:00PM, and that reading is what is returned.
     */
    public static String getCurrentDateTimeUTC() {
        try {
            DateFormat dateFormatDefault = new SimpleDateFormat("yyyy/MM/dd hh:mm:ssa", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getTimeZone("GMT"));


            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ssa", Locale.ENGLISH);
            Date date = null;
            try {
                date = dateFormat.parse(dateFormatDefault.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
                return "now";
            }

            // Formatting and parsing both use the default zone, so this round trip keeps the same
            // wall-clock reading and only changes the pattern.
            DateFormat dateFormat2 = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
            dateFormat2.setTimeZone(TimeZone.getDefault());
            String requestDate = dateFormat2.format(date);
            // FromStringToDate returns null on failure, and formatting null throws. The outer
            // catch turns that into "now".
            Date dateObj = FromStringToDate(requestDate);

            // hh plus a gives a 12-hour hour with a marker, as in "02:05:09PM".
            DateFormat dateFormat3 = new SimpleDateFormat("yyyy-M-dd hh:mm:ssa", Locale.ENGLISH);
            return dateFormat3.format(dateObj);
        } catch (Exception ex) {
            return "now";
        }
    }

    /**
     * The input must start with "yyyy-M-dd HH:mm:ss" in UTC. For example, "...14:05:09" on a UTC+3
     * device gives "... 5:05:09 PM". A parse failure returns the input plus "utc", and any other
     * exception returns the input unchanged.
     */
    public static String getDateTimeFromUTC(String requestDate) {
        try {
            if (requestDate == null)
                return "now";

            DateFormat dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = null;
            try {
                date = dateFormatDefault.parse(requestDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return requestDate + "utc";
            }

            dateFormatDefault = new SimpleDateFormat("yyyy-M-dd h:mm:ss a", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getDefault());

            return dateFormatDefault.format(date);
        } catch (Exception ex) {
            return requestDate;
        }
    }

    /**
     * Shows only the local time ("h:mm a") when the converted instant falls on today's local date,
     * otherwise only "yyyy-M-dd". Null or empty input gives "now", and unparsable input is
     * returned after stripping.
     */
    public static String getDateOrTimeFromUTC(String requestDate) {
        if (requestDate == null || requestDate.equals(""))
            return "now";

        // Turns ISO-style text such as "...T14:05:09.000000Z" into "... 14:05:09" so it fits the
        // pattern. Every "T" is replaced, not just the first.
        requestDate = requestDate.replace("T", " ").replace(".000000Z", "");

        SimpleDateFormat dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        dateFormatDefault.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = dateFormatDefault.parse(requestDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return requestDate;
        }

        dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        dateFormatDefault.setTimeZone(TimeZone.getDefault());

        // The local text is parsed back in the default zone, so dateObj is the same instant as
        // date.
        requestDate = dateFormatDefault.format(date);

        Date dateObj = FromStringToDate(requestDate);

        SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-M-dd", Locale.ENGLISH);
        String dateString = dateFormatDate.format(dateObj);

        String timeString = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(dateObj);

        // Both sides of the comparison are built without zero padding: "05" parses to 5, matching
        // Calendar's unpadded day. Month comes from "M", which matches MONTH + 1, since Calendar
        // months start at 0.
        int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateObj));
        int month = Integer.parseInt(new SimpleDateFormat("M", Locale.ENGLISH).format(dateObj));
        int day = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(dateObj));
        String sdate = day + "/" + month + "/" + year;

        Calendar now = Calendar.getInstance();
        String cDate = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);

        if (sdate.equals(cDate))
            return timeString;
        else
            return dateString;
    }

    /**
     * Same as getDateOrTimeFromUTC, but without stripping "T"/"Z". The time uses "h:mm a", so
     * 14:05 shows as "2:05 PM".
     */
    public static String getDateOrTimeFromUTC2(String requestDate) {
        // Unlike getDateOrTimeFromUTC, there is no try block, so any runtime exception reaches the
        // caller.
        if (requestDate == null || requestDate.equals(""))
            return "now";


        SimpleDateFormat dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        dateFormatDefault.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = dateFormatDefault.parse(requestDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return requestDate;
        }

        dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        dateFormatDefault.setTimeZone(TimeZone.getDefault());

        requestDate = dateFormatDefault.format(date);

        Date dateObj = FromStringToDate2(requestDate);

        SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-M-dd", Locale.ENGLISH);
        String dateString = dateFormatDate.format(dateObj);

        String timeString = new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(dateObj);

        int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateObj));
        int month = Integer.parseInt(new SimpleDateFormat("M", Locale.ENGLISH).format(dateObj));
        int day = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(dateObj));
        String sdate = day + "/" + month + "/" + year;

        Calendar now = Calendar.getInstance();
        String cDate = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);

        if (sdate.equals(cDate))
            return timeString;
        else
            return dateString;
    }

    /**
     * Returns only the local "yyyy-M-dd" part. Null gives "now", and a parse failure or other
     * exception returns the input.
     */
    public static String getDateFromUTC(String requestDate) {
        try {
            if (requestDate == null)
                return "now";

            DateFormat dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = null;
            try {
                date = dateFormatDefault.parse(requestDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return requestDate;
            }

            dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getDefault());

            String localDate = dateFormatDefault.format(date);

            Date dateObj = FromStringToDate(localDate);
            return new SimpleDateFormat("yyyy-M-dd", Locale.ENGLISH).format(dateObj);
        } catch (Exception ex) {
            return requestDate;
        }
    }

    /**
     * Returns only the local time with seconds, as in "5:05:09 PM". Its error handling is the same
     * as getDateFromUTC.
     */
    public static String getTimeFromUTC(String requestDate) {
        try {
            if (requestDate == null)
                return "now";

            DateFormat dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = null;
            try {
                date = dateFormatDefault.parse(requestDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return requestDate;
            }

            dateFormatDefault = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
            dateFormatDefault.setTimeZone(TimeZone.getDefault());

            String localDate = dateFormatDefault.format(date);

            Date dateObj = FromStringToDate(localDate);
            return new SimpleDateFormat("h:mm:ss a", Locale.ENGLISH).format(dateObj);
        } catch (Exception ex) {
            return requestDate;
        }
    }

    /**
     * Parses in the device's default zone and prints the result to standard output. On a
     * ParseException it prints the trace and returns null, so callers that format the result must
     * be ready for null.
     */
    public static Date FromStringToDate(String requestDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = dateFormat.parse(requestDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same pattern and null-on-failure behaviour as FromStringToDate; getDateOrTimeFromUTC2 calls
     * this one.
     */
    public static Date FromStringToDate2(String requestDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = dateFormat.parse(requestDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The argument's value is replaced by the current local time in "yyyy-M-dd HH:mm:ss". The
     * argument comes back unchanged only if formatting throws.
     */
    public static String FromDatetoString(String requestDate) {
        DateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date date = new Date();
            requestDate = dateformat2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestDate;
    }

    /**
     * Caps the picker at the current moment. It then applies minDate and currentDate, each only
     * when non-null and non-empty. A value containing "-" is read as "yyyy-MM-dd", anything else
     * as "yyyy/MM/dd".
     */
    public static void setDateToPicker(DatePicker datePicker, String currentDate, String minDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

            datePicker.setMaxDate(System.currentTimeMillis());
            // One try covers both steps, so a bad minDate throws before currentDate is applied,
            // and the picker keeps its old value.
            if (!(minDate == null || minDate.equals(""))) {
                Calendar calendar = Calendar.getInstance();
                if (minDate.contains("-"))
                    calendar.setTime(Objects.requireNonNull(formatter.parse(minDate)));
                else
                    calendar.setTime(Objects.requireNonNull(formatter2.parse(minDate)));

                datePicker.setMinDate(calendar.getTimeInMillis());
            }

            if (!(currentDate == null || currentDate.equals(""))) {
                Calendar calendar = Calendar.getInstance();
                if (currentDate.contains("-"))
                    calendar.setTime(Objects.requireNonNull(formatter.parse(currentDate)));
                else
                    calendar.setTime(Objects.requireNonNull(formatter2.parse(currentDate)));

                // Calendar.MONTH is zero-based, which matches the month argument that
                // DatePicker.updateDate expects.
                datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
