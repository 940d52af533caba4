// Stand-in for Codename One's AndroidLocationPlayServiceManager: a plain singleton registered as a
// lifecycle listener; location itself is answered by the LocationManager stand-in.
package com.codename1.location;

import com.codename1.impl.android.AndroidNativeUtil;

public class AndroidLocationPlayServiceManager implements AndroidNativeUtil.LifecycleListener {
    private static final AndroidLocationPlayServiceManager INSTANCE = new AndroidLocationPlayServiceManager();

    public static AndroidLocationPlayServiceManager getInstance() {
        return INSTANCE;
    }
}
