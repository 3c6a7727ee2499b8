/*
 * Empty subclass of the support Fragment, adding no behaviour of its own.
 */
package com.sylevex.me.base;

import android.support.v4.app.Fragment;

public class MeFragment extends Fragment {

}
