package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click on a row of the "our apps" card; the kind says which. 0: opens the app when it is
 * installed, its store page otherwise.
 */
public final class OtherAppClickListener implements View.OnClickListener {
    public final ItemViewHolder2 holder;
    public final OtherApp app;
    public final HpItem hpItem;
    public final byte kind;

    public OtherAppClickListener(ItemViewHolder2 holder, OtherApp app, HpItem hpItem, byte kind) {
        this.holder = holder;
        this.app = app;
        this.hpItem = hpItem;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = holder.itemView.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            AppHelpers.logException(e);
        }
    }
}
