// Stand-in for LRecyclerView 1.4/1.5 (com.github.jdsjlzx, not served by any registry here):
// told when the list is scrolled to its last item.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
