package com.symevel.android.core.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Set;

import org.junit.Test;

public class CountryCodeTest {

    /** A country's ISO 3166 alpha-3 code names its constant; KOS is Kosovo, which has no ISO code. */
    @Test
    public void codesAreTheIsoAlpha3CodesOfTheirCountries() {
        assertEquals(0, CountryCode.UNKNOWN.ordinal());
        assertEquals(CountryCode.DEU, CountryCode.valueOf(Locale.GERMANY.getISO3Country()));
        Set<String> iso = Locale.getISOCountries(Locale.IsoCountryCode.PART1_ALPHA3);
        for (CountryCode code : CountryCode.values()) {
            if (code != CountryCode.UNKNOWN && code != CountryCode.KOS) assertTrue(code.name(), iso.contains(code.name()));
        }
    }
}
