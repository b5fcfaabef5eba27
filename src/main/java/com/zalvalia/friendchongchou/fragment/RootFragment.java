/*
 * Base fragment that, when attached, keeps its host as a BaseActivity and opens a
 * DataSharedPreference store named "quanzi" for subclasses to use.
 */
package com.zalvalia.friendchongchou.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

/**
 * Fragment基类
 */
public class RootFragment extends Fragment {
    protected BaseActivity activity;
    protected DataSharedPreference dataSharedPreference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unconditional, so attaching to a host that is not a BaseActivity throws
        // ClassCastException.
        activity = (BaseActivity) context;
        dataSharedPreference = new DataSharedPreference(context, "quanzi");
    }
}
