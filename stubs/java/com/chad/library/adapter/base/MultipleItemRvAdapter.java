// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter (not served as 2.x): each row type
// has a provider (layout, binding, click) registered in registerItemProvider(); getViewType picks an item's type.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    private SparseArray<BaseItemProvider> mItemProviders;
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    /** Registers the providers; the subclass calls it once its own fields are set. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).mData = mData;
        }
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mItemProviders.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("no provider for view type " + viewType);
        }
        return createBaseViewHolder(parent, provider.layout());
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        for (int i = 0; mItemProviders != null && i < mItemProviders.size(); i++) {
            mItemProviders.valueAt(i).mData = mData;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    /** Without an item click listener, a click goes to the row's provider. */
    @Override
    @SuppressWarnings("unchecked")
    void onItemClicked(V holder, View v, int position) {
        // Only clicks reach the provider here; the library also hands a long press to the
        // provider's onLongClick when no item long-click listener is set.
        if (getOnItemClickListener() != null) {
            super.onItemClicked(holder, v, position);
            return;
        }
        BaseItemProvider provider = mItemProviders.get(holder.getItemViewType());
        if (provider != null) {
            provider.onClick(holder, getItem(position), position);
        }
    }
}
