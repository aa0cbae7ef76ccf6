package com.symerel.keylib;

import static com.symerel.keylib.ConfigStandIn.fetch;
import static com.symerel.keylib.ConfigStandIn.fetchFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    /**
     * The shared instance: every fetch in these tests changes this one object.
     */
    private final AdConfigManager config = AdConfigManager.getInstance();
    private int versionCode;

    @Before
    public void setUp() throws Exception {
        ConfigStandIn.reset();
        versionCode = ConfigStandIn.versionCode();
    }

    @Test
    public void fetchAppliesTheServersSettings() throws Exception {
        // An override for another build leaves the switch alone.
        assertTrue(fetch("{'is_open_ad': '1', 'is_open_user': '1', 'free_count': 1,"
                + " 'goodcolor_no_chaping_ad_version': '" + (versionCode + 1) + "'}"));

        // With only the general flags on, every switch reads on, and free_count 1 allows one free
        // use.
        assertTrue(config.isAdOpen());
        assertTrue(config.isUserOpen());
        assertTrue(config.isSplashAdOpen());
        assertTrue(config.isChaAdOpen());
        assertTrue(config.isVideoAdOpen());
        assertTrue(config.consumeFreeCount());
    }

    @Test
    public void anOverrideForThisBuildWins() throws Exception {
        String thisBuild = "'" + versionCode + "'";
        assertTrue(fetch("{'is_open_ad': '1', 'is_open_user': '1', 'goodcolor_no_ad_version': " + thisBuild
                + ", 'goodcolor_no_user_version': " + thisBuild + "}"));
        // The build-specific keys for this version beat the general flags, so both switches read
        // off.
        assertFalse(config.isAdOpen());
        assertFalse(config.isUserOpen());

        assertTrue(fetch("{'is_open_ad': '1', 'goodcolor_no_kaiping_ad_version': " + thisBuild
                + ", 'goodcolor_no_quanping_ad_version': " + thisBuild + "}"));
        // Only splash and video are named for this build here, so the interstitial switch stays
        // on.
        assertTrue(config.isAdOpen());
        assertFalse(config.isSplashAdOpen());
        assertFalse(config.isVideoAdOpen());
        assertTrue(config.isChaAdOpen());
    }

    @Test
    public void aNonZeroCodeOrAnErrorKeepsTheDefaults() throws Exception {
        String allOn = "{'is_open_ad': '1', 'is_open_user': '1', 'free_count': 3}";
        assertTrue(fetch(allOn));
        // The same settings asked for with a key the server lacks: the callback still comes, but
        // the switches fall back to off.
        assertTrue(fetch("unknown-key", allOn));
        assertDefaults();

        assertTrue(fetch(allOn));
        // Port 1 on localhost is expected to refuse, so the request fails; the callback still
        // comes and the defaults return.
        RetrofitClient.baseUrl = "http://127.0.0.1:1/";
        assertTrue(fetchFrom(ConfigStandIn.KEY));
        assertDefaults();
    }

    private void assertDefaults() {
        assertFalse(config.isAdOpen());
        assertFalse(config.isUserOpen());
        assertFalse(config.isChaAdOpen());
        assertFalse(config.consumeFreeCount());
    }

    @Test
    public void consumeFreeCountAllowsFreeCountUsesOverAllFetches() throws Exception {
        String twoFree = "{'is_open_ad': '1', 'free_count': 2}";
        assertTrue(fetch(twoFree));
        // free_count 2: the first two calls grant a use, the third is refused.
        Boolean[] uses = {config.consumeFreeCount(), config.consumeFreeCount(), config.consumeFreeCount()};
        assertEquals(Arrays.asList(true, true, false), Arrays.asList(uses));

        // A new fetch with the same count grants nothing more, so uses are counted across fetches,
        // not per fetch.
        assertTrue(fetch(twoFree));
        assertFalse(config.consumeFreeCount());
    }
}
