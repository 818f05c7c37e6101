/*
 * Holds the data for one row of the index list: a Type naming the row kind plus one sub-model per
 * kind. IndexAdapter reads only the sub-model that matches the holder picked from the type.
 * TipsModel carries text and an icon, FunctionModel carries a service entry with texts, an icon
 * and a background, and BannerModel carries the ad list, the banner page holder creator and a
 * click callback. The Type codes serve as RecyclerView view types.
 */
package helper.zhouxiaodong.kuaishou.ui.portal.model;

import android.graphics.drawable.Drawable;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import helper.zhouxiaodong.kuaishou.ui.kuaishoutools.model.ServiceType;

import java.io.Serializable;
import java.util.List;

public class IndexModel implements Serializable {
    /**
     * Only the field matching type needs to be set; the others may stay null, since the adapter
     * skips a null sub-model.
     */
    private BannerModel banner;
    private TipsModel tips;
    private FunctionModel function;
    /**
     * Must be set, since IndexAdapter.getItemViewType calls getCode on it without a check.
     */
    private Type type;

    public BannerModel getBanner() {
        return banner;
    }

    public void setBanner(BannerModel banner) {
        this.banner = banner;
    }

    public TipsModel getTips() {
        return tips;
    }

    public void setTips(TipsModel tips) {
        this.tips = tips;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public FunctionModel getFunction() {
        return function;
    }

    public void setFunction(FunctionModel function) {
        this.function = function;
    }

    public static class TipsModel implements Serializable {
        private String tips;
        private Drawable icon;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public Drawable getIcon() {
            return icon;
        }

        /**
         * The argument is stored as the single icon whatever its name suggests.
         */
        public void setIcon(Drawable leftIcon) {
            this.icon = leftIcon;
        }
    }

    public static class FunctionModel implements Serializable {
        private ServiceType serviceType;
        private Drawable icon;
        private String title;
        private String subTitle1;
        private String subTitle2;
        private Drawable background;

        public ServiceType getServiceType() {
            return serviceType;
        }

        public void setServiceType(ServiceType serviceType) {
            this.serviceType = serviceType;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle1() {
            return subTitle1;
        }

        public void setSubTitle1(String subTitle1) {
            this.subTitle1 = subTitle1;
        }

        public String getSubTitle2() {
            return subTitle2;
        }

        public void setSubTitle2(String subTitle2) {
            this.subTitle2 = subTitle2;
        }

        public Drawable getBackground() {
            return background;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }
    }

    /**
     * T is the page holder type produced by bannerViewHolder; the adapter uses the raw type and
     * passes ads and the creator straight to MZBannerView.setPages.
     */
    public static class BannerModel<T extends MZViewHolder> implements Serializable {
        /**
         * Page data in display order; a click on banner page i reports ads.get(i).
         */
        private List<Ads> ads;
        private MZHolderCreator<T> bannerViewHolder;
        /**
         * May be null; the adapter checks before each call.
         */
        private OnBannerClickListener onBannerClickListener;

        public OnBannerClickListener getOnBannerClickListener() {
            return onBannerClickListener;
        }

        public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
            this.onBannerClickListener = onBannerClickListener;
        }

        public List<Ads> getAds() {
            return ads;
        }

        public void setAds(List<Ads> ads) {
            this.ads = ads;
        }

        public MZHolderCreator<T> getBannerViewHolder() {
            return bannerViewHolder;
        }

        public void setBannerViewHolder(MZHolderCreator<T> bannerViewHolder) {
            this.bannerViewHolder = bannerViewHolder;
        }

        public static class Ads {
            private String displayUrl;
            private String targetUrl;

            public String getDisplayUrl() {
                return displayUrl;
            }

            public void setDisplayUrl(String displayUrl) {
                this.displayUrl = displayUrl;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            public void setTargetUrl(String targetUrl) {
                this.targetUrl = targetUrl;
            }
        }

        public interface OnBannerClickListener {
            void click(Ads model);
        }
    }

    public enum Type {
        /**
         * The codes 0, 1 and 2 are the view types IndexAdapter returns and compares, so they must
         * stay distinct for each row to get its own holder.
         */
        banner(0), tips(1), function(2);
        int code;

        public int getCode() {
            return code;
        }

        Type(int code) {
            this.code = code;
        }
    }

}
