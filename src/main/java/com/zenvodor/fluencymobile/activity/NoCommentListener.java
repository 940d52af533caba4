/*
 * Updates an InterpretingScreen's send button when ratingAlert fires. If J() is true, the text
 * becomes "Submit"; otherwise it becomes "Comment". Each branch passes its own icon character and
 * owner.iconSize to y.a, reading iconSize when the event fires, not at creation.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.f_2;
import com.codename1.s.k_2;
import com.codename1.s.y;

final class NoCommentListener implements b_2 {
    private final InterpretingScreen owner;

    private final k_2 ratingAlert;

    private final f_2 sendStatus;

    private NoCommentListener(InterpretingScreen owner, k_2 ratingAlert, f_2 sendStatus) {
        this.owner = owner;
        this.ratingAlert = ratingAlert;
        this.sendStatus = sendStatus;
    }

    public static b_2 create(InterpretingScreen owner, k_2 ratingAlert, f_2 sendStatus) {
        return new NoCommentListener(owner, ratingAlert, sendStatus);
    }

    @Override
    public void a(a_2 evt) {
        if (ratingAlert.J()) {
            sendStatus.c("Submit");
            y.a(sendStatus, '\ue876', owner.iconSize);
        } else {
            sendStatus.c("Comment");
            y.a(sendStatus, '\ue0b9', owner.iconSize);
        }
    }
}
