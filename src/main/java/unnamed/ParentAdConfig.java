/*
 * Configuration for a parent ad: an inner ad unit id, a source name, seven lists of tracking URLs,
 * two flags, nested request and signal configs, and reward bundles. Each field is tagged with the
 * key it is serialized under. equals compares every field, hashCode folds them in the same order
 * using a multiplier of 31, and toString lists them all. All fields except rewards are final.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ParentAdConfig {
    @SerializedKey("click_urls")
    public final List<String> clickUrls;
    /**
     * Serialized as initial_ad_unit_id. It is the only field the constructor requires to be
     * non-null.
     */
    @SerializedKey("initial_ad_unit_id")
    public final String innerAdUnitId;
    @SerializedKey("ad_source_name")
    public final String adSourceName;
    @SerializedKey("is_analytics_logging_enabled")
    public final boolean analyticsLoggingEnabled;
    @SerializedKey("is_closable_area_disabled")
    public final boolean closableAreaDisabled;
    @SerializedKey("fill_urls")
    public final List<String> fillUrls;
    @SerializedKey("imp_urls")
    public final List<String> impressionUrls;
    @SerializedKey("manual_tracking_urls")
    public final List<String> manualTrackingUrls;
    @SerializedKey("recursive_request_parameters")
    public final RequestParameters recursiveRequestParameters;
    @SerializedKey("recursive_signal_collection")
    public final SignalCollectionConfig recursiveSignalCollection;
    /**
     * Not a constructor argument and the only reassignable field. It starts as
     * EmptyListHolder.INSTANCE and can be replaced later.
     */
    @SerializedKey("rewards")
    public List<Bundle> rewards;
    @SerializedKey("video_complete_urls")
    public final List<String> videoCompleteUrls;
    @SerializedKey("video_reward_urls")
    public final List<String> videoRewardUrls;
    @SerializedKey("video_start_urls")
    public final List<String> videoStartUrls;

    /**
     * The lists are stored as references, not copied, so later changes made through the caller's
     * lists show through this object. Apart from the id, arguments are not checked for null.
     */
    public ParentAdConfig(String innerAdUnitId, String adSourceName, ArrayList clickUrls, ArrayList impressionUrls, ArrayList manualTrackingUrls, ArrayList fillUrls, ArrayList videoStartUrls, ArrayList videoRewardUrls, ArrayList videoCompleteUrls, boolean closableAreaDisabled, RequestParameters recursiveRequestParameters, boolean analyticsLoggingEnabled, SignalCollectionConfig recursiveSignalCollection) {
        // getClass throws NullPointerException for a null id before anything is stored.
        innerAdUnitId.getClass();
        this.innerAdUnitId = innerAdUnitId;
        this.adSourceName = adSourceName;
        this.clickUrls = clickUrls;
        this.impressionUrls = impressionUrls;
        this.manualTrackingUrls = manualTrackingUrls;
        this.fillUrls = fillUrls;
        this.videoStartUrls = videoStartUrls;
        this.videoRewardUrls = videoRewardUrls;
        this.videoCompleteUrls = videoCompleteUrls;
        this.closableAreaDisabled = closableAreaDisabled;
        this.recursiveRequestParameters = recursiveRequestParameters;
        this.analyticsLoggingEnabled = analyticsLoggingEnabled;
        this.rewards = EmptyListHolder.INSTANCE;
        this.recursiveSignalCollection = recursiveSignalCollection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentAdConfig)) {
            return false;
        }
        ParentAdConfig parentAdConfig = (ParentAdConfig) obj;
        // Fields are compared one by one, stopping at the first difference. References go through
        // Equality.areEqual and the two booleans through !=.
        if (!Equality.areEqual(this.innerAdUnitId, parentAdConfig.innerAdUnitId)) {
            return false;
        }
        if (!Equality.areEqual(this.adSourceName, parentAdConfig.adSourceName)) {
            return false;
        }
        if (!Equality.areEqual(this.clickUrls, parentAdConfig.clickUrls)) {
            return false;
        }
        if (!Equality.areEqual(this.impressionUrls, parentAdConfig.impressionUrls)) {
            return false;
        }
        if (!Equality.areEqual(this.manualTrackingUrls, parentAdConfig.manualTrackingUrls)) {
            return false;
        }
        if (!Equality.areEqual(this.fillUrls, parentAdConfig.fillUrls)) {
            return false;
        }
        if (!Equality.areEqual(this.videoStartUrls, parentAdConfig.videoStartUrls)) {
            return false;
        }
        if (!Equality.areEqual(this.videoRewardUrls, parentAdConfig.videoRewardUrls)) {
            return false;
        }
        if (!Equality.areEqual(this.videoCompleteUrls, parentAdConfig.videoCompleteUrls)) {
            return false;
        }
        if (this.closableAreaDisabled != parentAdConfig.closableAreaDisabled) {
            return false;
        }
        if (!Equality.areEqual(this.recursiveRequestParameters, parentAdConfig.recursiveRequestParameters)) {
            return false;
        }
        if (this.analyticsLoggingEnabled != parentAdConfig.analyticsLoggingEnabled) {
            return false;
        }
        if (!Equality.areEqual(this.rewards, parentAdConfig.rewards)) {
            return false;
        }
        if (!Equality.areEqual(this.recursiveSignalCollection, parentAdConfig.recursiveSignalCollection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id hash is multiplied by 31 before adSourceName is folded in. Each later step adds a
        // field's hash and multiplies by 31 again.
        int idHash = this.innerAdUnitId.hashCode() * 31;
        // The seven URL lists are mixed in a fixed order, so swapping the contents of two lists
        // changes the hash.
        int listsHash = HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(HashHelper.mix(StringHashHelper.mix(this.adSourceName, idHash), this.clickUrls), this.impressionUrls), this.manualTrackingUrls), this.fillUrls), this.videoStartUrls), this.videoRewardUrls), this.videoCompleteUrls);
        int closable = this.closableAreaDisabled ? 1 : 0;
        // A true flag adds 1 before the multiply: with listsHash 10 and closableAreaDisabled true,
        // withClosable is (10 + 1) * 31 = 341, and false gives 310.
        int withClosable = (listsHash + closable) * 31;
        // The parameters contribute the hash of their content field, so hashing requires
        // recursiveRequestParameters to be non-null. Rewards and recursiveSignalCollection add 0
        // when null.
        int withParameters = (this.recursiveRequestParameters.content.hashCode() + withClosable) * 31;
        int logging = this.analyticsLoggingEnabled ? 1 : 0;
        int withLogging = (withParameters + logging) * 31;
        List<Bundle> rewards = this.rewards;
        int withRewards = (withLogging + (rewards == null ? 0 : rewards.hashCode())) * 31;
        SignalCollectionConfig signalCollection = this.recursiveSignalCollection;
        // The last term is added without a final multiply by 31.
        return withRewards + (signalCollection != null ? signalCollection.content.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String innerAdUnitId = this.innerAdUnitId;
        String adSourceName = this.adSourceName;
        List<String> clickUrls = this.clickUrls;
        List<String> impressionUrls = this.impressionUrls;
        List<String> manualTrackingUrls = this.manualTrackingUrls;
        List<String> fillUrls = this.fillUrls;
        List<String> videoStartUrls = this.videoStartUrls;
        List<String> videoRewardUrls = this.videoRewardUrls;
        List<String> videoCompleteUrls = this.videoCompleteUrls;
        boolean closableAreaDisabled = this.closableAreaDisabled;
        RequestParameters recursiveRequestParameters = this.recursiveRequestParameters;
        boolean analyticsLoggingEnabled = this.analyticsLoggingEnabled;
        List<Bundle> rewards = this.rewards;
        SignalCollectionConfig recursiveSignalCollection = this.recursiveSignalCollection;
        // Most labels repeat the field names, but the URL list for rewards prints as
        // videoRewardsUrls, the flags with an is prefix, rewards as rewardsBundles and the signal
        // config as recursiveSignalCollectionConfig.
        StringBuilder builder = StringUtil.builderOf("ParentAdConfig(innerAdUnitId=", innerAdUnitId, ", adSourceName=", adSourceName, ", clickUrls=");
        builder.append(clickUrls);
        builder.append(", impressionUrls=");
        builder.append(impressionUrls);
        builder.append(", manualTrackingUrls=");
        builder.append(manualTrackingUrls);
        builder.append(", fillUrls=");
        builder.append(fillUrls);
        builder.append(", videoStartUrls=");
        builder.append(videoStartUrls);
        builder.append(", videoRewardsUrls=");
        builder.append(videoRewardUrls);
        builder.append(", videoCompleteUrls=");
        builder.append(videoCompleteUrls);
        builder.append(", isClosableAreaDisabled=");
        builder.append(closableAreaDisabled);
        builder.append(", recursiveRequestParameters=");
        // Nested configs and lists print through their own toString, and null values print as
        // null.
        builder.append(recursiveRequestParameters);
        builder.append(", isAnalyticsLoggingEnabled=");
        builder.append(analyticsLoggingEnabled);
        builder.append(", rewardsBundles=");
        builder.append(rewards);
        builder.append(", recursiveSignalCollectionConfig=");
        builder.append(recursiveSignalCollection);
        builder.append(")");
        return builder.toString();
    }
}
