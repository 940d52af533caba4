// Stand-in for Codename One's InfiniteContainer: refresh() fetches the first batch of components;
// fetchMore() fetches the next, as the user scrolling to the end does.
package com.codename1.s;

public abstract class af extends r {
    /** fetchComponents(index, amount): the next components, or null when there are no more. */
    public abstract n[] f(int index, int amount);

    /** refresh. */
    public void p() {
        b_();
        fetchMore();
    }

    /** The user scrolls to the end: the next batch is added. */
    public void fetchMore() {
        n[] cmps = f(ca(), 10);
        if (cmps != null) {
            for (n c : cmps) {
                q(c);
            }
        }
    }
}
