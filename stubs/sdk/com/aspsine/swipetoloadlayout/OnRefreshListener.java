// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), written from this app's calls:
// told when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {

    void onRefresh();
}
