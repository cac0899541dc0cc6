/*
 * Keeps session-wide load history for campaigns, creatives and games in static lists and turns it
 * into exclusion strings. Each add call appends the id to a sequence list and counts the load on
 * that id's record; each get call reads the records and the tail of the sequence to pick ids that
 * reached the per-session load cap or repeated too many times in a row, then formats them as a
 * parameter string. The state is shared by every caller for as long as the class stays loaded. A
 * get call only sees loads recorded by earlier add calls.
 */
package com.seltevel.ads.capping;

import java.util.ArrayList;
import java.util.Objects;

public class Capping {

    /**
     * One record per distinct campaign id, in first-seen order; addCampaign keeps the ids unique
     * by scanning before it adds a record.
     */
    private static ArrayList<CampaignData> campaign_list = new ArrayList<CampaignData>();
    /**
     * One record per distinct creative id, kept unique the same way by addCreative.
     */
    private static ArrayList<CreativeData> creative_list = new ArrayList<CreativeData>();
    /**
     * One record per distinct bundle id, kept unique by addGame.
     */
    private static ArrayList<GameData> game_list = new ArrayList<GameData>();
    /**
     * Every recorded campaign id in load order, duplicates included; only the in-a-row check reads
     * it, and only its tail.
     */
    private static ArrayList<Integer> campaign_sequence = new ArrayList<Integer>();
    /**
     * Creative ids in load order, read from the end by the creative in-a-row check.
     */
    private static ArrayList<Integer> creative_sequence = new ArrayList<Integer>();
    /**
     * Bundle ids in load order, read from the end by the game in-a-row check.
     */
    private static ArrayList<String> game_sequence = new ArrayList<String>();


    /* START HARDCODES */

    /* ENABLE / DISABLE CAPPING LOGIC */

    public static Boolean campaign_capping_enabled = true;

    /**
     * When false, getCreativeList returns an empty string straight away; addCreative still records
     * loads.
     */
    public static Boolean creative_capping_enabled = true;

    /**
     * When false, getGameList returns an empty string straight away; addGame still records loads.
     */
    public static Boolean game_capping_enabled = true;

    /* ENABLE / DISABLE A SPECIFIC CAPPING RULE */

    public static Boolean campaigns_in_a_row_capping_enabled = true;
    /**
     * Turning a rule flag off skips only that stage; the other stage can still exclude ids.
     */
    public static Boolean creative_in_a_row_capping_enabled = true;
    public static Boolean game_in_a_row_capping_enabled = true;
    /**
     * When false, no campaign is excluded for its load count, and only the trailing-streak rule
     * applies.
     */
    public static Boolean max_campaigns_per_session_capping_enabled = true;
    public static Boolean max_creative_per_session_capping_enabled = true;
    public static Boolean max_game_per_session_capping_enabled = true;


    /* CAPPING CONFIG VARS */

    public static Boolean campaigns_capped_by_ad_type = true;
    /**
     * When true, the per-session cap compares the counter for the requested ad type; when false,
     * it compares times_loaded across all types.
     */
    public static Boolean creatives_capped_by_ad_type = true;
    public static Boolean games_capped_by_ad_type = true;

    /**
     * Length of the trailing run of one id that triggers exclusion. With 1, the most recent id is
     * always excluded while the in-a-row rule is on, since the newest entry alone makes a run of
     * 1.
     */
    public static int campaign_in_a_row = 1;
    public static int creative_in_a_row = 1;
    public static int games_in_a_row = 1;

    /**
     * An id is excluded once its counter reaches this value (>=), so with 2, the third request
     * after two recorded loads already excludes it.
     */
    public static int max_campaign_loads = 2;
    public static int max_creative_loads = 2;
    /**
     * Games allow one more load than campaigns and creatives: a bundle is excluded from its third
     * recorded load on.
     */
    public static int max_game_loads = 3;



    /* END HARDCODES */

    public static void addCampaign(int campaign_id, int ad_type)
    {

        // Stays true unless the scan finds a record with this id.
        boolean new_campaign = true;
        // add to campaigns sequence
        campaign_sequence.add(campaign_id);
        // check if campaign list is empty (app recently started)
        if (campaign_list.size() == 0)
        {
            // This shortcut gives the same result the loop would give on an empty list: a fresh
            // record whose constructor already counts this load.
            campaign_list.add(new CampaignData(campaign_id, ad_type));
            return;
        }
        // else, enter normal logic
        for (CampaignData c : campaign_list)
        {
            // Ids are unique in campaign_list, so the first match is the only one, and the loop
            // can stop there.
            if (c.campaign_id == campaign_id)
            {
                new_campaign = false;
                c.incrementLoads(ad_type);
                break;
            }
        }
        // Only a first-time id gets a new record, which keeps one record per id for the cap
        // checks.
        if (new_campaign) campaign_list.add(new CampaignData(campaign_id, ad_type));
    }

    /**
     * Same bookkeeping as addCampaign for creative ids: appends to creative_sequence, then counts
     * the load on the existing record or creates one.
     */
    public static void addCreative(int creative_id, int ad_type)
    {
        boolean new_creative = true;
        // add to creatives sequence
        creative_sequence.add(creative_id);
        // check if creative list is empty (app recently started)
        if (creative_list.size() == 0)
        {
            creative_list.add(new CreativeData(creative_id, ad_type));
            return;
        }
        // else, enter normal logic
        for (CreativeData c : creative_list)
        {
            if (c.creative_id == creative_id)
            {
                new_creative = false;
                c.incrementLoads(ad_type);
                break;
            }
        }
        if (new_creative) creative_list.add(new CreativeData(creative_id, ad_type));
    }

    /**
     * Same bookkeeping keyed by bundle id strings, which are matched by content with equals, so
     * ids that differ only in case are distinct.
     */
    public static void addGame(String bundle_id, int ad_type)
    {
        boolean new_game = true;
        // add to games sequence
        game_sequence.add(bundle_id);
        // check if game list is empty (app recently started)
        if (game_list.size() == 0)
        {
            game_list.add(new GameData(bundle_id, ad_type));
            return;
        }
        // else, enter normal logic
        for (GameData c : game_list)
        {
            if (c.bundle_id.equals(bundle_id))
            {
                new_game = false;
                c.incrementLoads(ad_type);
                break;
            }
        }
        if (new_game) game_list.add(new GameData(bundle_id, ad_type));
    }

    /**
     * Builds the campaign exclusion string for a request of the given ad type. For example,
     * sequence [5, 7, 7] with all loads static, ad_type 1 and the defaults gives
     * "&ad_campaign_ids=7;": 7 has two static loads, reaching the cap of 2, and it is also the
     * trailing repeat, yet it is listed once.
     */
    public static String getCampaignList(int ad_type)
    {
        // With no recorded loads there is nothing to exclude, and the in-a-row check below would
        // have no last entry to read.
        if (!campaign_capping_enabled || campaign_sequence.size() < 1) return "";
        String result = "";
        ArrayList<Integer> campaign_blacklist = new ArrayList<Integer>();
        try
        {
            // CHECK MAX CAMPAIGN PER SESSION CONFIG VALUE AND AD TYPE CAPPING VALUE
            if (max_campaigns_per_session_capping_enabled)
            {
                if (campaigns_capped_by_ad_type)
                {
                    // Only the counter for the requested type is compared; ad types outside 1 to
                    // 4, including 5, add nothing at this stage.
                    switch (ad_type)
                    {
                        case 1:
                            for (CampaignData c : campaign_list)
                            {
                                if (c.loaded_as_static >= max_campaign_loads)
                                    campaign_blacklist.add(c.campaign_id);
                            }
                            break;
                        case 2:
                            for (CampaignData c : campaign_list)
                            {
                                if (c.loaded_as_video >= max_campaign_loads)
                                    campaign_blacklist.add(c.campaign_id);
                            }
                            break;
                        case 3:
                            for (CampaignData c : campaign_list)
                            {
                                if (c.loaded_as_video_interstitial >= max_campaign_loads)
                                    campaign_blacklist.add(c.campaign_id);
                            }
                            break;
                        case 4:
                            for (CampaignData c : campaign_list)
                            {
                                if (c.loaded_as_panel >= max_campaign_loads)
                                    campaign_blacklist.add(c.campaign_id);
                            }
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    // Type-agnostic mode: times_loaded counts every load, including those of ad
                    // types that have no per-type counter.
                    for (CampaignData c : campaign_list)
                    {
                        if (c.times_loaded >= max_campaign_loads)
                        {
                            campaign_blacklist.add(c.campaign_id);
                        }
                    }
                }
            }
            /* CAPPING LOGIC: CHECK CAMPAIGNS IN A ROW CONFIG VALUE */
            if (campaigns_in_a_row_capping_enabled)
            {
                // GET LAST CAMPAIGN IN SEQUENCE
                int candidate_campaign = campaign_sequence.get(campaign_sequence.size() - 1);
                // The walk starts at the newest entry and goes back over at most campaign_in_a_row
                // + 1 entries, which is enough to decide the >= test below. For [5, 7, 7] and a
                // limit of 1 it checks indexes 2 and 1, both 7, so the count is 2.
                int i = campaign_sequence.size() - 1;
                int consec_campaigns = 0;
                boolean candidate_in_blacklist = false;
                // ITERATE CAMPAIGN SEQUENCE TO GET CONSECUTIVE CAMPAIGNS WITH THE SAME ID
                while (i >= campaign_sequence.size() - campaign_in_a_row - 1 && i >= 0)
                {
                    // The first different id ends the run, so only the trailing streak counts.
                    if (candidate_campaign == campaign_sequence.get(i))
                        consec_campaigns++;
                    else
                        break;
                    i--;
                }
                // Skipping an id already excluded by the session cap keeps each id at most once in
                // the result.
                for (Integer val : campaign_blacklist)
                {
                    if (val == candidate_campaign) {
                        candidate_in_blacklist = true;
                        break;
                    }
                }
                // The streak is counted over loads of every ad type, because the sequence does not
                // record the type.
                if (consec_campaigns >= campaign_in_a_row && !candidate_in_blacklist)
                {
                    campaign_blacklist.add(campaign_sequence.get(campaign_sequence.size() - 1));
                }
            }
        } catch (Exception e)
        {
            // Any exception discards the partial list, so the method then returns an empty string
            // rather than a partial exclusion.
            campaign_blacklist = new ArrayList<Integer>();
        }

        // BUILD RESULT
        if (campaign_blacklist.size() == 0) return "";
        // Ids capped for the session come first, in record order, then the streak candidate. Each
        // id is followed by a semicolon, the last one included: ids 3 and 9 give
        // "&ad_campaign_ids=3;9;".
        result = "&ad_campaign_ids=";
        for (Integer campaign : campaign_blacklist)
        {
            result += campaign + ";";
        }
        return result;
    }

    /**
     * Same two-stage check as getCampaignList, over creative records, with max_creative_loads as
     * the per-session limit and "&ad_creative_ids=" as the prefix.
     */
    public static String getCreativeList(int ad_type)
    {
        if (!creative_capping_enabled || creative_sequence.size() < 1) return "";
        String result = "";
        ArrayList<Integer> creative_blacklist = new ArrayList<Integer>();
        try
        {
            // CHECK MAX CREATIVE PER SESSION CONFIG VALUE AND AD TYPE CAPPING VALUE
            if (max_creative_per_session_capping_enabled)
            {
                if (creatives_capped_by_ad_type)
                {
                    switch (ad_type)
                    {
                        case 1:
                            for (CreativeData c : creative_list)
                            {
                                if (c.loaded_as_static >= max_creative_loads)
                                    creative_blacklist.add(c.creative_id);
                            }
                            break;
                        case 2:
                            for (CreativeData c : creative_list)
                            {
                                if (c.loaded_as_video >= max_creative_loads)
                                    creative_blacklist.add(c.creative_id);
                            }
                            break;
                        case 3:
                            for (CreativeData c : creative_list)
                            {
                                if (c.loaded_as_video_interstitial >= max_creative_loads)
                                    creative_blacklist.add(c.creative_id);
                            }
                            break;
                        case 4:
                            for (CreativeData c : creative_list)
                            {
                                if (c.loaded_as_panel >= max_creative_loads)
                                    creative_blacklist.add(c.creative_id);
                            }
                            break;
                        // Creatives keep a playable counter, so ad type 5 is capped here as well,
                        // unlike in the campaign and game checks.
                        case 5:
                            for (CreativeData c : creative_list)
                            {
                                if (c.loaded_as_playable >= max_creative_loads)
                                    creative_blacklist.add(c.creative_id);
                            }
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    for (CreativeData c : creative_list)
                    {
                        if (c.times_loaded >= max_creative_loads)
                        {
                            creative_blacklist.add(c.creative_id);
                        }
                    }
                }
            }
            /* CAPPING LOGIC: CHECK CREATIVE IN A ROW CONFIG VALUE */
            if (creative_in_a_row_capping_enabled)
            {
                // GET LAST CREATIVE IN SEQUENCE
                int candidate_creative = creative_sequence.get(creative_sequence.size() - 1);
                // As for campaigns, at most creative_in_a_row + 1 of the newest entries are
                // compared with the last creative id.
                int i = creative_sequence.size() - 1;
                int consec_creatives = 0;
                boolean candidate_in_blacklist = false;
                // ITERATE CREATIVE SEQUENCE TO GET CONSECUTIVE CREATIVES WITH THE SAME ID
                while (i >= creative_sequence.size() - creative_in_a_row - 1 && i >= 0)
                {
                    if (candidate_creative == creative_sequence.get(i))
                        consec_creatives++;
                    else
                        break;
                    i--;
                }
                for (Integer val : creative_blacklist)
                {
                    if (val == candidate_creative) {
                        candidate_in_blacklist = true;
                        break;
                    }
                }
                // The candidate is added only if the session cap did not already list it.
                if (consec_creatives >= creative_in_a_row && !candidate_in_blacklist)
                {
                    creative_blacklist.add(creative_sequence.get(creative_sequence.size() - 1));
                }
            }
        } catch (Exception e)
        {
            // On any exception the method returns an empty string.
            creative_blacklist = new ArrayList<Integer>();
        }

        // BUILD RESULT
        if (creative_blacklist.size() == 0) return "";
        // Creative ids are joined the same way, e.g. "&ad_creative_ids=4;".
        result = "&ad_creative_ids=";
        for (Integer creative : creative_blacklist)
        {
            result += creative + ";";
        }
        return result;
    }

    /**
     * Same two-stage check over games keyed by bundle id, with max_game_loads (3 by default) as
     * the per-session limit and strings compared with Objects.equals.
     */
    public static String getGameList(int ad_type)
    {
        if (!game_capping_enabled || game_sequence.size() < 1) return "";
        String result = "";
        ArrayList<String> game_blacklist = new ArrayList<String>();
        try
        {
            // CHECK MAX GAME PER SESSION CONFIG VALUE AND AD TYPE CAPPING VALUE
            if (max_game_per_session_capping_enabled)
            {
                if (games_capped_by_ad_type)
                {
                    switch (ad_type)
                    {
                        case 1:
                            for (GameData c : game_list)
                            {
                                // With type capping on, a bundle needs three loads of the
                                // requested type before this stage lists it.
                                if (c.loaded_as_static >= max_game_loads)
                                    game_blacklist.add(c.bundle_id);
                            }
                            break;
                        case 2:
                            for (GameData c : game_list)
                            {
                                if (c.loaded_as_video >= max_game_loads)
                                    game_blacklist.add(c.bundle_id);
                            }
                            break;
                        case 3:
                            for (GameData c : game_list)
                            {
                                if (c.loaded_as_video_interstitial >= max_game_loads)
                                    game_blacklist.add(c.bundle_id);
                            }
                            break;
                        case 4:
                            for (GameData c : game_list)
                            {
                                if (c.loaded_as_panel >= max_game_loads)
                                    game_blacklist.add(c.bundle_id);
                            }
                            break;
                        default:
                            break;
                    }
                }
                else
                {
                    for (GameData c : game_list)
                    {
                        if (c.times_loaded >= max_game_loads)
                        {
                            game_blacklist.add(c.bundle_id);
                        }
                    }
                }
            }
            /* CAPPING LOGIC: CHECK GAME IN A ROW CONFIG VALUE */
            if (game_in_a_row_capping_enabled)
            {
                // GET LAST GAME IN SEQUENCE
                String candidate_game = game_sequence.get(game_sequence.size() - 1);
                // At most games_in_a_row + 1 of the newest bundle ids are compared with the last
                // one.
                int i = game_sequence.size() - 1;
                int consec_games = 0;
                boolean candidate_in_blacklist = false;
                // ITERATE GAME SEQUENCE TO GET CONSECUTIVE GAMES WITH THE SAME ID
                while (i >= game_sequence.size() - games_in_a_row - 1 && i >= 0)
                {
                    // Objects.equals compares the strings by content and also accepts null
                    // entries.
                    if (Objects.equals(candidate_game, game_sequence.get(i)))
                        consec_games++;
                    else
                        break;
                    i--;
                }
                for (String val : game_blacklist)
                {
                    if (Objects.equals(val, candidate_game)) {
                        candidate_in_blacklist = true;
                        break;
                    }
                }
                if (consec_games >= games_in_a_row && !candidate_in_blacklist)
                {
                    game_blacklist.add(game_sequence.get(game_sequence.size() - 1));
                }
            }
        } catch (Exception e)
        {
            // On any exception the method returns an empty string.
            game_blacklist = new ArrayList<String>();
        }

        // BUILD RESULT
        if (game_blacklist.size() == 0) return "";
        // The game string starts with a bare semicolon and no parameter name, so bundles a and b
        // give ";a;b;".
        result = ";";
        for (String game : game_blacklist)
        {
            result += game + ";";
        }
        return result;
    }
}
