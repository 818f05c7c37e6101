/*
 * Stand-in for the MZBannerView banner library, which no registry here serves: it shows the pages
 * side by side, each made by the holder creator, and reports a tap on a page with its position.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView extends LinearLayout {
    private BannerPageClickListener bannerPageClickListener;

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setPages(List<?> pages, MZHolderCreator<? extends MZViewHolder> creator) {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            final int position = i;
            MZViewHolder holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), position, pages.get(position));
            page.setOnClickListener(v -> {
                if (bannerPageClickListener != null)
                    bannerPageClickListener.onPageClick(v, position);
            });
            // Every page is added at once, side by side with equal width, and bound immediately;
            // the MZBannerView library shows its pages one at a time in a sliding pager.
            addView(page, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
