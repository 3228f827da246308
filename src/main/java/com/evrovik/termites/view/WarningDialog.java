package com.evrovik.termites.view;

import java.awt.Frame;

/**
 * A confirmation that shows a message under a title. OK gives RET_OK, meaning go ahead; Cancel or
 * closing the window gives RET_CANCEL.
 */
public class WarningDialog extends ConfirmDialog {

    public WarningDialog(Frame parent, boolean modal, String message, String title) {
        super(parent, modal);
        setName("warningDialog"); // NOI18N
        setTitle(title);
        messageLabel.setText(message);
        pack();
    }
}
