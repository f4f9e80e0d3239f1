package unnamed;

/**
 * What the couple entered about themselves. Dates are "d/M/yyyy"; gender is 1 for male and 0 for
 * female. Empty titles and nicknames keep the layouts' default texts.
 */
public class UserConfigs {
    public String dateStart;
    public String top_title;
    public String bottom_title;
    public String nickname_boy;
    public String nickname_girl;
    public String bithday_boy;
    public String bithday_girl;
    public int gender_one = 1;
    public int gender_two = 0;
}
