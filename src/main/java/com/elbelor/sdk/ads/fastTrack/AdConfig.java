/*
 * App-set ad settings: extra report parameters plus per-placement number limits, count limits and
 * on/off flags, each with a default. Setters store the passed map or value as is, so later changes
 * by the caller show through.
 */
package com.elbelor.sdk.ads.fastTrack;

import java.util.Map;

/**
 * Settings that the app fills in. Every value may stay null; BannerBase falls back for each.
 */
public class AdConfig {

    /**
     * Entries are merged into a banner's report params; per BannerTest a key here replaces the
     * value the banner derives itself, such as "wdid".
     */
    private Map<String, String> reportParams;
    /**
     * Per-placement limit; a missing placement uses defaultLimit, then 10000 in BannerTest.
     */
    private Map<String, Integer> intLimits;
    private Integer defaultLimit;
    private Map<String, Integer> countLimits;
    /**
     * Used when countLimits has no entry; with both unset BannerTest sees 100.
     */
    private Integer defaultCountLimit;
    /**
     * A placement missing from this map counts as enabled.
     */
    private Map<String, Boolean> boolLimits;

    public AdConfig() {
    }

    public Map<String, String> getReportParams() {
        return reportParams;
    }

    public void setReportParams(Map<String, String> reportParams) {
        this.reportParams = reportParams;
    }

    public Map<String, Integer> getIntLimits() {
        return intLimits;
    }

    public void setIntLimits(Map<String, Integer> intLimits) {
        this.intLimits = intLimits;
    }

    public Integer getDefaultLimit() {
        return defaultLimit;
    }

    public void setDefaultLimit(Integer defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    public Map<String, Integer> getCountLimits() {
        return countLimits;
    }

    public void setCountLimits(Map<String, Integer> countLimits) {
        this.countLimits = countLimits;
    }

    public Integer getDefaultCountLimit() {
        return defaultCountLimit;
    }

    public void setDefaultCountLimit(Integer defaultCountLimit) {
        this.defaultCountLimit = defaultCountLimit;
    }

    public Map<String, Boolean> getBoolLimits() {
        return boolLimits;
    }

    public void setBoolLimits(Map<String, Boolean> boolLimits) {
        this.boolLimits = boolLimits;
    }
}
