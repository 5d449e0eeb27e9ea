package tech.talvodor.core;

import android.view.View;

import com.obvizo.ads.data.listners.InternalAdListener;
import com.obvizo.jandroid.R;

/** Hears a row's ad result; the kind says which row. 16: a banner row shows its separator once loaded. */
public final class HolderAdListener implements InternalAdListener {
    public final SimpleViewHolder holder;
    public final byte kind;

    public HolderAdListener(SimpleViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void adFailed() {
    }

    @Override
    public void adLoaded() {
        holder.itemView.findViewById(R.id.new_big_separator).setVisibility(View.VISIBLE);
    }
}
