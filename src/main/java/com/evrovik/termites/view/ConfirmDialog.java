/*
 * Builds a small OK/Cancel dialog whose texts come from the resource map for this class, and
 * records which way it was closed. OK, Cancel and the window's close box all end in doClose, which
 * stores the status, hides the window and disposes it. The status starts as RET_CANCEL, so a
 * dialog closed any other way still reads as cancelled. Subclasses in this package can replace the
 * message, since its label has package access.
 */
package com.evrovik.termites.view;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Asks the user to confirm. OK gives RET_OK; Cancel or closing the window gives RET_CANCEL.
 */
public class ConfirmDialog extends JDialog {
    /**
     * These are the only values returnStatus can take, because doClose is only ever called with
     * one of them.
     */
    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;

    /**
     * With modal set to true, setVisible(true) blocks the caller until doClose hides the dialog,
     * so the status is ready as soon as that call returns.
     */
    public ConfirmDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Pressing Enter clicks OK.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Reads RET_CANCEL until OK is pressed, and keeps whatever value the last doClose stored.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        messageLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(ConfirmDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("confirmDialog"); // NOI18N
        // Sends the close box down the Cancel path, so closing the window records RET_CANCEL
        // before the DISPOSE_ON_CLOSE default runs.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        messageLabel.setText(resourceMap.getString("messageLabel.text")); // NOI18N
        messageLabel.setName("messageLabel"); // NOI18N

        okButton.setText(resourceMap.getString("okButton.text")); // NOI18N
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(resourceMap.getString("cancelButton.text")); // NOI18N
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(messageLabel, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancelButton)))
                .addContainerGap())
        );

        // Both buttons take the wider of their two preferred widths, so Cancel is at least OK's
        // fixed 80 and the pair stays even whatever the labels say.
        layout.linkSize(new java.awt.Component[] {cancelButton, okButton}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(messageLabel)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(okButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    private void okButtonActionPerformed(ActionEvent evt) {
        doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * The status is stored before setVisible(false), because hiding a modal dialog lets the
     * caller's setVisible(true) return, and the caller must then find the result already set.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    // Variables declaration - do not modify
    private JButton cancelButton;
    /**
     * Package access, unlike the other fields, lets WarningDialog put its own message here in
     * place of the resource text.
     */
    JLabel messageLabel;
    private JButton okButton;
    // End of variables declaration

    private int returnStatus = RET_CANCEL;
}
