package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The two-letter country codes the filters can offer: the ISO 3166 codes the platform knows.
 */
public class CountryCodeListProvider {

    public CountryCodeListProvider(Context context) {
    }

    public ArrayList<String> getCountryCodes() {
        return new ArrayList<>(Arrays.asList(Locale.getISOCountries()));
    }
}
