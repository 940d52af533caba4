// Stand-in for Codename One's Tabs: every tab's content is a child; the tab titles are kept.
package com.codename1.s;

import java.util.ArrayList;
import java.util.List;

public class az extends r {
    public final List<String> titles = new ArrayList<>();

    /** addTab(title, icon, size, content). */
    public void a(String title, char icon, float size, n content) {
        titles.add(title);
        q(content);
    }

    /** setSwipeActivated (g); no effect. */
    public void J(boolean b) {
    }
}
