/*
 * Stand-in for the banner library's page holder factory (see MZBannerView).
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
