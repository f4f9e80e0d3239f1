/*
 * Immutable holder for an elapsed time already split into units; it only stores and returns what
 * it was given. DateUtils.printDifference fills it with 0 to 11 months, days below 7 beside any
 * number of whole weeks, hours below 24, and minutes and seconds below 60, or with all zeros.
 */
package unnamed;

/**
 * Time elapsed since a date, split into years, months, weeks, days, hours, minutes and seconds.
 */
public class ElapsedTime {
    private final long years;
    private final long months;
    private final long weeks;
    private final long days;
    private final long hours;
    private final long mins;
    private final long seconds;

    /**
     * The arguments run from the largest unit to the smallest, the order printDifference passes
     * them in.
     */
    public ElapsedTime(long years, long months, long weeks, long days, long hours, long mins, long seconds) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
        this.hours = hours;
        this.mins = mins;
        this.seconds = seconds;
    }

    public long getYears() {
        return years;
    }

    public long getMonths() {
        return months;
    }

    public long getWeeks() {
        return weeks;
    }

    public long getDays() {
        return days;
    }

    public long getHours() {
        return hours;
    }

    public long getMins() {
        return mins;
    }

    public long getSeconds() {
        return seconds;
    }
}
