/*
 * Stand-in for the banner library's page holder (see MZBannerView): makes a page and shows its model.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
