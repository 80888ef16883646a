/*
 * Checks that AmazonHelper reports an Amazon device only when the Robolectric build manufacturer
 * is exactly "Amazon", so the match is case-sensitive.
 */
package de.branerix.text.adventure.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AmazonHelperTest {

    @Test
    public void onlyAnAmazonManufacturerIsAnAmazonDevice() {
        // The default Robolectric manufacturer does not count as Amazon.
        assertFalse(AmazonHelper.isAmazonDevice());
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(AmazonHelper.isAmazonDevice());
        // Lower case no longer matches.
        ShadowBuild.setManufacturer("amazon");
        assertFalse(AmazonHelper.isAmazonDevice());
    }
}
