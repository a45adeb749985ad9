// Stand-in for BaseRecyclerViewAdapterHelper 2.x's loadmore.SimpleLoadMoreView (not served as 2.x).
package com.chad.library.adapter.base.loadmore;

public final class SimpleLoadMoreView extends LoadMoreView {
}
