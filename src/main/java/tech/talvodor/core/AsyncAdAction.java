/*
 * Holds one ad-related command and runs it later against the AdService held by an AdContext. The
 * byte action chooses whether execute() sets the user id, begins an ad-unit exposure or ends one,
 * and it passes timestamps inherited from ActionBase.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class AsyncAdAction extends ActionBase {
    public final byte action;
    public final String userId;
    public final AdContext adContext;

    /**
     * The action defaults to 0, so execute() sets the user id, and a null ctx fails with
     * NullPointerException before the superclass sees it.
     */
    public AsyncAdAction(AdContext ctx, String userId) {
        super(Objects.requireNonNull(ctx), true);
        this.action = 0;
        this.userId = userId;
        this.adContext = ctx;
    }

    /**
     * Unlike the two-argument form, context is not null-checked here.
     */
    public AsyncAdAction(AdContext context, String userId, byte action) {
        super(context, true);
        this.action = action;
        this.userId = userId;
        this.adContext = context;
    }

    @Override
    public final void execute() {
        // Here 0 sets the user id with the wall timestamp, 1 begins an exposure with the elapsed
        // timestamp, and every other value ends one.
        switch(this.action){
            case 0:
                AdService unitExposure = this.adContext.adService;
                Checks.checkNotNull(unitExposure);
                unitExposure.setUserId(this.userId, this.timestamp);
                return;
            case 1:
                AdService unitExposure2 = this.adContext.adService;
                Checks.checkNotNull(unitExposure2);
                unitExposure2.beginAdUnitExposure(this.userId, this.elapsedTimestamp);
                return;
            default:
                AdService unitExposure3 = this.adContext.adService;
                Checks.checkNotNull(unitExposure3);
                unitExposure3.endAdUnitExposure(this.userId, this.elapsedTimestamp);
        }
    }

}
