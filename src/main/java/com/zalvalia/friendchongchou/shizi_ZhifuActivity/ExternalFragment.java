package com.zalvalia.friendchongchou.shizi_ZhifuActivity;

import android.support.v4.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExternalFragment extends Fragment {

}
