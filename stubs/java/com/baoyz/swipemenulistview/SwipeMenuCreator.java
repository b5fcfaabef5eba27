// Stand-in for the SwipeMenuListView library's menu builder, called once per row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
