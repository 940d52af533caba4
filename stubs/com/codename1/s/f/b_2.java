// Stand-in for Codename One's DefaultListModel: the items it was given.
package com.codename1.s.f;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class b_2<T> {
    public final List<T> items;

    public b_2(Collection<T> items) {
        this.items = new ArrayList<>(items);
    }
}
