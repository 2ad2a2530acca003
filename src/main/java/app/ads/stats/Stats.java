package app.ads.stats;

import stats.common.StatsParams;

/**
 * The ad layer's name for the analytics event parameters.
 */
public class Stats {

    public static class Params extends StatsParams.EventParams {
    }
}
