// Stand-in for Codename One's SimpleDateFormat: java.text.SimpleDateFormat.
package com.codename1.k;

import java.util.Date;

public class f extends java.text.SimpleDateFormat {
    public f(String pattern) {
        super(pattern);
    }

    /** format. */
    public String a(Date date) {
        return format(date);
    }
}
