/*
 * Plain JUnit tests of Capping's request fragments, which exclude campaigns, creatives and games
 * by a per-session maximum and by an in-a-row count, optionally per ad type. Capping keeps its
 * switches and limits in static fields. newSession therefore starts a fresh session before each
 * test and turns every rule on, with in-a-row counts of 1 and maximums of 2 loads (3 for games).
 */
package com.seltevel.ads.capping;

import static org.junit.Assert.assertEquals;

import com.seltevel.testing.Ads;

import org.junit.Before;
import org.junit.Test;

public class CappingTest {

    /** Each test starts a fresh session with the default settings. */
    @Before
    public void newSession() throws Exception {
        Ads.newCappingSession();
        Capping.campaign_capping_enabled = Capping.creative_capping_enabled = Capping.game_capping_enabled = true;
        Capping.campaigns_in_a_row_capping_enabled = Capping.creative_in_a_row_capping_enabled = Capping.game_in_a_row_capping_enabled = true;
        Capping.max_campaigns_per_session_capping_enabled = Capping.max_creative_per_session_capping_enabled = Capping.max_game_per_session_capping_enabled = true;
        Capping.campaigns_capped_by_ad_type = Capping.creatives_capped_by_ad_type = Capping.games_capped_by_ad_type = true;
        Capping.campaign_in_a_row = Capping.creative_in_a_row = Capping.games_in_a_row = 1;
        Capping.max_campaign_loads = Capping.max_creative_loads = 2;
        Capping.max_game_loads = 3;
    }

    @Test
    public void perSessionMaximumCountsOnlyTheRequestedAdTypeWhenCappedByType() {
        Capping.campaigns_in_a_row_capping_enabled = false;
        // Campaign 12 has two loads of type 1, reaching the maximum of 2. Campaign 40 has one load
        // per type, so it reaches the maximum only when types are counted together.
        Capping.addCampaign(12, 1);
        Capping.addCampaign(12, 1);
        Capping.addCampaign(40, 1);
        Capping.addCampaign(40, 2);

        assertEquals("&ad_campaign_ids=12;", Capping.getCampaignList(1));
        // Type 2 has a single load of 40, below the maximum, so its fragment is empty.
        assertEquals("", Capping.getCampaignList(2));

        Capping.campaigns_capped_by_ad_type = false;
        // Counting across types, 40 has two loads and joins 12.
        assertEquals("&ad_campaign_ids=12;40;", Capping.getCampaignList(2));

        Capping.creative_in_a_row_capping_enabled = false;
        Capping.addCreative(7, 5);
        Capping.addCreative(7, 5);
        Capping.addCreative(8, 4);
        assertEquals("&ad_creative_ids=7;", Capping.getCreativeList(5));
        // Creative 8 has only one load for type 4, below the maximum.
        assertEquals("", Capping.getCreativeList(4));
    }

    @Test
    public void inARowCountsOnlyConsecutiveLoads() {
        Capping.max_creative_per_session_capping_enabled = false;
        Capping.creative_in_a_row = 2;
        // In the sequence 7, 8, 7 the load of 8 breaks 7's run, so 7's latest run is one load,
        // short of the in-a-row limit of 2.
        Capping.addCreative(7, 1);
        Capping.addCreative(8, 1);
        Capping.addCreative(7, 1);
        assertEquals("", Capping.getCreativeList(1));

        Capping.addCreative(7, 1);
        // A second consecutive 7 reaches the limit.
        assertEquals("&ad_creative_ids=7;", Capping.getCreativeList(1));

        Capping.creative_in_a_row = 1;
        Capping.addCreative(9, 3);
        // A single load of creative 9 for type 3 is listed for type 1, so the in-a-row rule here
        // looks at the last load whatever its type.
        assertEquals("&ad_creative_ids=9;", Capping.getCreativeList(1));
    }

    @Test
    public void lastLoadIsListedOnceWhenBothRulesExcludeIt() {
        Capping.addCampaign(12, 1);
        Capping.addCampaign(12, 1);
        // Campaign 12 breaks both the in-a-row rule and the session maximum, yet it is listed only
        // once.
        assertEquals("&ad_campaign_ids=12;", Capping.getCampaignList(1));
    }

    @Test
    public void gameListFollowsItsOwnByAdTypeSwitch() {
        Capping.game_in_a_row_capping_enabled = false;
        // Game a is loaded twice and game b three times, spread over types 1, 2 and 4, so within
        // any one type no game reaches the maximum of 3.
        Capping.addGame("a", 1);
        Capping.addGame("a", 2);
        Capping.addGame("b", 1);
        Capping.addGame("b", 2);
        Capping.addGame("b", 4);
        assertEquals("", Capping.getGameList(1));

        Capping.games_capped_by_ad_type = false;
        // Across types only b reaches 3. Game fragments take the form ";b;" with no parameter
        // name.
        assertEquals(";b;", Capping.getGameList(1));

        Capping.max_game_loads = 2;
        // Lowering the maximum to 2 brings a in as well.
        assertEquals(";a;b;", Capping.getGameList(1));
    }

    @Test
    public void switchesOffGiveEmptyFragments() {
        Capping.addCampaign(12, 1);
        Capping.addCreative(5, 1);
        Capping.addGame("a", 1);
        // Each kind has one load, and with an in-a-row count of 1 that last load is listed.
        assertEquals("&ad_campaign_ids=12;", Capping.getCampaignList(1));

        Capping.campaign_capping_enabled = false;
        Capping.creative_capping_enabled = false;
        Capping.game_capping_enabled = false;
        // Each kind's main switch empties its fragment, whatever the finer rules say.
        assertEquals("", Capping.getCampaignList(1));
        assertEquals("", Capping.getCreativeList(1));
        assertEquals("", Capping.getGameList(1));

        Capping.campaign_capping_enabled = true;
        Capping.campaigns_in_a_row_capping_enabled = false;
        // Campaign 12 has one load, below the maximum of 2, so with in-a-row off nothing caps it.
        assertEquals("", Capping.getCampaignList(1));
    }
}
