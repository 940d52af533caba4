package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;

public class MultiButtonRow extends com.codename1.s.r {

    private com.codename1.s.ai iconLabel;
    private f_2 trailingIcon;
    private com.codename1.s.ai title;
    private com.codename1.s.ba subtitle;
    private com.codename1.s.ba detail;

    public MultiButtonRow(String title, com.codename1.s.ac icon, String subtitle, String detail) {
        super(new com.codename1.s.e.a_2());
        a("MultiButton");
        
        iconLabel = new com.codename1.s.ai(icon);
        b("West", iconLabel);
        com.codename1.s.y arrowIcon = com.codename1.s.y.a('\ue315', "MultiLine1", 6.0F);
        trailingIcon = new f_2(arrowIcon);
        trailingIcon.a("MultiLine2");
        b("East", trailingIcon);
        r(trailingIcon);
        this.title = new com.codename1.s.ai(title, "MultiLine1");
        this.subtitle = new com.codename1.s.ba(subtitle);
        this.subtitle.a("MultiLine2");
        this.subtitle.f(false);
        this.detail = new com.codename1.s.ba(detail);
        this.detail.a("MultiLine2");
        this.detail.f(false);
        this.detail.V().b(3);
        b("Center",
                com.codename1.s.e.b_2.a(
                        this.title,
                        com.codename1.s.e.d.a(2, this.subtitle, this.detail)
                )
        );
    }

    /**
     * Passes a null icon and empty strings for all three texts, so every field is still created
     * and the row can be filled in later.
     */
    public MultiButtonRow() {
        this("", null,"", "");
    }
  
    
    public com.codename1.s.ba getDetail() {
        return this.detail;
    }
    
    /**
     * The callback goes only to trailingIcon. Nothing in this class attaches a handler to the rest
     * of the row.
     */
    public void setTrailingAction(com.codename1.s.b.b_2<com.codename1.s.b.a_2> callback) {
        trailingIcon.g(callback);
    }

}
