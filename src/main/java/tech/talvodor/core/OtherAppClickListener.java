package tech.talvodor.core;

import android.view.View;

import com.obvizo.base.utils.UtilsBase;

/**
 * Click on a row of the "our apps" card; the kind says which. 0: opens the app when it is
 * installed, its store page otherwise.
 */
public final class OtherAppClickListener implements View.OnClickListener {
    public final SimpleViewHolder holder;
    public final OtherApp app;
    public final HpItem hpItem;
    public final byte kind;

    public OtherAppClickListener(SimpleViewHolder holder, OtherApp app, HpItem hpItem, byte kind) {
        this.holder = holder;
        this.app = app;
        this.hpItem = hpItem;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        UtilsBase.INSTANCE.openOrInstallApp(holder.itemView.getContext(), app.getPackageName());
    }
}
