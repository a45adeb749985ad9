// Stand-in for BaseRecyclerViewAdapterHelper 2.x's loadmore.LoadMoreView (not served as 2.x): the footer an
// adapter shows while it loads more; the app sets one but no load-more listener, so no footer is ever shown.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}
