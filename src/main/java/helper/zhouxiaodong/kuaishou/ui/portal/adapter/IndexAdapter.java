/*
 * Drives a RecyclerView list that mixes three row kinds (banner, tips and function) from a list of
 * IndexModel. getItemViewType turns each item's Type into its code, and onCreateViewHolder
 * inflates the matching data-binding layout into a holder. onBindViewHolder then hands that holder
 * the sub-model that fits its kind. Each holder keeps its binding in the item view's tag and reads
 * it back on every bind. On a grid, banner and tips rows fill the whole width while function rows
 * take one cell. Taps on function rows are passed to the OnTaskListener the caller sets.
 */
package helper.zhouxiaodong.kuaishou.ui.portal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhouwei.mzbanner.MZBannerView;

import helper.zhouxiaodong.kuaishou.base.adapter.AbsRVAdapter;
import helper.zhouxiaodong.kuaishou.base.holder.BaseHolder;
import helper.zhouxiaodong.kuaishou.databinding.PortalIndexListItemBannerBinding;
import helper.zhouxiaodong.kuaishou.databinding.PortalIndexListItemFunctionBinding;
import helper.zhouxiaodong.kuaishou.databinding.PortalIndexListItemTipsBinding;
import helper.zhouxiaodong.kuaishou.ui.portal.model.IndexModel;

import java.util.List;

public class IndexAdapter extends AbsRVAdapter<IndexModel, BaseHolder> {

    /**
     * Receiver for taps on function rows; it may stay null, and then taps are ignored by the check
     * in FunctionHolder.
     */
    private OnTaskListener onTaskListener;

    public void setOnTaskListener(OnTaskListener onTaskListener) {
        this.onTaskListener = onTaskListener;
    }

    public IndexAdapter(Context context, List<IndexModel> data) {
        super(context, data);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compares the view type against each Type code (banner 0, tips 1, function 2), the values
        // getItemViewType returns; any other value yields null.
        if (viewType == IndexModel.Type.tips.getCode())
            return new TipsHolder(PortalIndexListItemTipsBinding.inflate(layoutInflater, parent, false));
        if (viewType == IndexModel.Type.function.getCode())
            return new FunctionHolder(PortalIndexListItemFunctionBinding.inflate(layoutInflater, parent, false));
        if (viewType == IndexModel.Type.banner.getCode())
            return new BannerHolder(PortalIndexListItemBannerBinding.inflate(layoutInflater, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder's class decides which sub-model is read, so an item typed function whose
        // function field is null binds nothing, because each bindData returns early on null.
        IndexModel model = data.get(position);
        if (holder instanceof TipsHolder)
            ((TipsHolder) holder).bindData(model.getTips());
        else if (holder instanceof FunctionHolder)
            ((FunctionHolder) holder).bindData(model.getFunction());
        else if (holder instanceof BannerHolder)
            ((BannerHolder) holder).bindData(model.getBanner());
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must carry a non-null Type, because its code becomes the view type that
        // onCreateViewHolder and the span lookup switch on.
        return data.get(position).getType().getCode();
    }

    public class FunctionHolder extends BaseHolder<PortalIndexListItemFunctionBinding, IndexModel.FunctionModel> {

        public FunctionHolder(PortalIndexListItemFunctionBinding binding) {
            super(binding);
            // Keeps the binding on the item view so bindData can get it back by casting the tag.
            itemView.setTag(binding);
        }

        @Override
        public void bindData(IndexModel.FunctionModel item) {
            if (item == null) return;
            PortalIndexListItemFunctionBinding binding = (PortalIndexListItemFunctionBinding) itemView.getTag();
            binding.setModel(item);
            binding.executePendingBindings();
            // A new listener is set on each bind so that it captures the item now shown in this
            // recycled row, not one bound earlier.
            binding.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTaskListener != null)
                        onTaskListener.on(item);
                }
            });
        }
    }

    public class TipsHolder extends BaseHolder<PortalIndexListItemTipsBinding, IndexModel.TipsModel> {

        public TipsHolder(PortalIndexListItemTipsBinding binding) {
            super(binding);
            itemView.setTag(binding);
        }

        @Override
        public void bindData(IndexModel.TipsModel item) {
            if (item == null) return;
            PortalIndexListItemTipsBinding binding = (PortalIndexListItemTipsBinding) itemView.getTag();
            binding.setModel(item);
            binding.executePendingBindings();
        }
    }

    public class BannerHolder extends BaseHolder<PortalIndexListItemBannerBinding, IndexModel.BannerModel> {

        public BannerHolder(PortalIndexListItemBannerBinding binding) {
            super(binding);
            itemView.setTag(binding);
        }

        @Override
        public void bindData(IndexModel.BannerModel item) {
            if (item == null) return;
            PortalIndexListItemBannerBinding binding = (PortalIndexListItemBannerBinding) itemView.getTag();
            // The clicked page position is used directly as an index into getAds, the same list
            // passed to setPages below, so page i reports ads.get(i).
            binding.bannerNormal.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    if (item.getOnBannerClickListener() != null)
                        item.getOnBannerClickListener().click((IndexModel.BannerModel.Ads) item.getAds().get(position));
                }
            });
            // Pages are set again on every bind with the ads list and the holder creator that
            // builds each page's view.
            binding.bannerNormal.setPages(
                    item.getAds(),
                    item.getBannerViewHolder()
            );
            binding.setModel(item);
            binding.executePendingBindings();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only when the layout manager is a GridLayoutManager. For
        // example, with a span count of 3, a banner or tips row returns 3 and fills a line, while
        // three function rows share one line.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == IndexModel.Type.banner.getCode() || viewType == IndexModel.Type.tips.getCode())
                        return ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    return 1;
                }
            });
    }

    /**
     * Callback for function row taps; it gets the FunctionModel bound to the tapped row.
     */
    public interface OnTaskListener {
        void on(IndexModel.FunctionModel model);
    }
}
