// Stand-in for the unserved library PersianDate (saman.zamani.persiandate): only the members this
// app calls, written from its callers. Formats a PersianDate with a pattern of letters:
//   Y year (1403)   y two-digit year   m month 01-12   n month 1-12   F month name
//   d day 01-31     j day 1-31         l weekday name
//   H hour 00-23    G hour 0-23        h hour 01-12    i minute 00-59   s second 00-59
//   a ق.ظ / ب.ظ (before / after noon)
// Any other character is copied as it is; a backslash copies the next character as it is.
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat() {
        this("l j F Y H:i:s");
    }

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < pattern.length(); k++) {
            char ch = pattern.charAt(k);
            switch (ch) {
                case '\\':
                    if (k + 1 < pattern.length()) {
                        out.append(pattern.charAt(++k));
                    }
                    break;
                case 'Y': out.append(date.getShYear()); break;
                case 'y': out.append(two(Math.abs(date.getShYear()) % 100)); break;
                case 'm': out.append(two(date.getShMonth())); break;
                case 'n': out.append(date.getShMonth()); break;
                case 'F': out.append(date.monthName()); break;
                case 'd': out.append(two(date.getShDay())); break;
                case 'j': out.append(date.getShDay()); break;
                case 'l': out.append(date.dayName()); break;
                case 'H': out.append(two(date.getHour())); break;
                case 'G': out.append(date.getHour()); break;
                case 'h': out.append(two(date.getHour() % 12 == 0 ? 12 : date.getHour() % 12)); break;
                case 'i': out.append(two(date.getMinute())); break;
                case 's': out.append(two(date.getSecond())); break;
                case 'a': out.append(date.getHour() < 12 ? "ق.ظ" : "ب.ظ"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }
}
