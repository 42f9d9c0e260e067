/*
 * Fixed table of sales zones, each holding a list of country names joined by a comma and a space.
 * MainActivity splits these into its country list, so the zone order decides the list order.
 */
package app.esim.shop.data;

import java.util.Arrays;
import java.util.List;

/** The zones that packages are sold for: index 0 is Zone A, 2 Europe and 3 Turkey. */
public class ZoneRepository {

    /**
     * Arrays.asList gives a fixed-size list: entries can be replaced, but adding or removing
     * throws UnsupportedOperationException.
     */
    public static final List<Zone> zones = Arrays.asList(
            new Zone("United States, Canada, Mexico"),
            new Zone("Japan, South Korea, Thailand, Australia"),
            new Zone("Germany, France, Italy, Spain, Netherlands, Greece"),
            new Zone("Turkey"));

    public static class Zone {

        private final String countries;

        Zone(String countries) {
            this.countries = countries;
        }

        /** The names of the countries that the zone covers, separated by ", ". */
        public String getCountries() {
            return countries;
        }
    }
}
