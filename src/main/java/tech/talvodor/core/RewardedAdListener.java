/*
 * Turns each rewarded-ad callback into a MediaManager event of kind "rewarded", tagged with the
 * owner's id and sent through the owner's media wrapper. Each method reads owner.media and
 * owner.id at call time rather than caching them.
 */
package tech.talvodor.core;

public final class RewardedAdListener extends s5a {

    public final RewardedAdOwner owner;

    public RewardedAdListener(RewardedAdOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void D(int i) {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        mediaManager.event = "onRewardedAdFailedToShow";
        mediaManager.errorCode = i;

        mediaContentWrapper.send(mediaManager);
    }

    @Override
    public final void E4(m5a reward) {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        // Only this event sets reward fields, and the others carry at most an error code.
        mediaManager.event = "onUserEarnedReward";
        mediaManager.rewardAmount = reward.getAmount();
        mediaManager.rewardType = reward.getType();

        mediaContentWrapper.send(mediaManager);
    }

    @Override
    public final void V5(xqa error) {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        // The resulting event has the same shape as one from D and differs only in where the code
        // came from.
        int i = error.code;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        mediaManager.event = "onRewardedAdFailedToShow";
        mediaManager.errorCode = i;

        mediaContentWrapper.send(mediaManager);
    }

    @Override
    public final void b() {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        mediaManager.event = "onRewardedAdOpened";

        mediaContentWrapper.send(mediaManager);
    }

    @Override
    public final void c() {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        // A new MediaManager is built for each callback, so no event object is shared between
        // sends.
        mediaManager.event = "onRewardedAdClosed";

        mediaContentWrapper.send(mediaManager);
    }

    @Override
    public final void h() {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        // Impression and click names lack the rewarded prefix, but the "rewarded" kind still marks
        // their source.
        mediaManager.event = "onAdImpression";

        mediaContentWrapper.send(mediaManager);
    }

    @Override
    public final void j() {
        RewardedAdOwner owner = this.owner;

        MediaContentWrapper mediaContentWrapper = owner.media;
        long id = owner.id;
        MediaManager mediaManager = new MediaManager("rewarded");
        mediaManager.id = id;
        mediaManager.event = "onAdClicked";

        mediaContentWrapper.send(mediaManager);
    }
}
