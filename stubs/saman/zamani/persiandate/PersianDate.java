// Stand-in for the unserved library PersianDate (saman.zamani.persiandate): only the members this
// app calls, written from its callers. A moment in time, read in the device's time zone, with its
// Solar Hijri (Jalali) date. The conversion is the arithmetic 33-year-cycle rule with the table of
// cycle breaks (valid for Jalali years -61 to 3177).
package saman.zamani.persiandate;

import java.util.Calendar;

public class PersianDate {
    static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Index 0 is Saturday, the first day of the Persian week. */
    static final String[] DAY_NAMES = {
            "شنبه", "یک‌شنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه"};

    private final long time;
    private final int shYear;
    private final int shMonth;
    private final int shDay;
    private final int hour;
    private final int minute;
    private final int second;
    /** 1 = Saturday ... 7 = Friday. */
    private final int dayOfWeek;

    public PersianDate() {
        this((Long) null);
    }

    /** A null time means now. */
    public PersianDate(Long timeInMillis) {
        time = timeInMillis == null ? System.currentTimeMillis() : timeInMillis;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int[] j = gregorianToJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        shYear = j[0];
        shMonth = j[1];
        shDay = j[2];
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
        dayOfWeek = c.get(Calendar.DAY_OF_WEEK) % 7 + 1; // SATURDAY(7) -> 1, SUNDAY(1) -> 2 ...
    }

    public long getTime() {
        return time;
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /** 1 = Saturday ... 7 = Friday. */
    public int dayOfWeek() {
        return dayOfWeek;
    }

    public String monthName() {
        return MONTH_NAMES[shMonth - 1];
    }

    public String dayName() {
        return DAY_NAMES[dayOfWeek - 1];
    }

    @Override
    public String toString() {
        return shYear + "/" + shMonth + "/" + shDay + " " + hour + ":" + minute + ":" + second;
    }

    // ---- conversion -------------------------------------------------------------------------

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    /** {year, month, day} of the Jalali calendar for a Gregorian date (month 1..12). */
    public static int[] gregorianToJalali(int gy, int gm, int gd) {
        return julianDayToJalali(gregorianToJulianDay(gy, gm, gd));
    }

    /** {year, month, day} of the Gregorian calendar for a Jalali date (month 1..12). */
    public static int[] jalaliToGregorian(int jy, int jm, int jd) {
        return julianDayToGregorian(jalaliToJulianDay(jy, jm, jd));
    }

    public static boolean isJalaliLeapYear(int jy) {
        return cycle(jy)[0] == 0;
    }

    /** {leap (0 = leap year, else years since the last leap), gregorian year, March day of Nowruz}. */
    private static int[] cycle(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        if (jy < jp || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Jalali year out of range: " + jy);
        }
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static int jalaliToJulianDay(int jy, int jm, int jd) {
        int[] r = cycle(jy);
        return gregorianToJulianDay(r[1], 3, r[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    private static int[] julianDayToJalali(int jdn) {
        int gy = julianDayToGregorian(jdn)[0];
        int jy = gy - 621;
        int[] r = cycle(jy);
        int k = jdn - gregorianToJulianDay(gy, 3, r[2]);
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (r[0] == 1) {
                k += 1;
            }
        }
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }

    private static int gregorianToJulianDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] julianDayToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gd = (i % 153) / 5 + 1;
        int gm = (i / 153) % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }
}
