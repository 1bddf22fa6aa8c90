// Stand-in for LRecyclerView 1.4/1.5 (com.github.jdsjlzx, not served by any registry here):
// told when the user pulls the list down at its top.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
