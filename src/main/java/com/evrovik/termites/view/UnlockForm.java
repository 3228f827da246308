/*
 * Reads a licence key from a text field and passes it to PiratePresenter.unLock. The form stays
 * open with a message from the resources when the key is empty or when unLock answers true. Only
 * an answer of false disposes the form. Cancel and the close box dispose it without calling the
 * presenter. The resource map is kept in a field so the button handler can look up its two error
 * texts after initComponents has finished.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.presenter.PiratePresenter;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Takes a licence key and hands it to the pirate presenter. The form stays open while the program
 * is still locked after the attempt.
 */
public class UnlockForm extends JDialog {
    /**
     * Receives each non-empty, trimmed key that is submitted in this form.
     */
    private PiratePresenter piratePresenter;

    public UnlockForm(Frame parent, boolean modal, PiratePresenter piratePresenter) {
        super(parent, modal);
        this.piratePresenter = piratePresenter;
        // initComponents sets resourceMap, which the unlock handler depends on. The presenter is
        // stored beforehand but is not used until a button is pressed.
        initComponents();
        // Pressing Enter submits the key.
        getRootPane().setDefaultButton(unlockButton);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        keyLabel = new JLabel();
        keyField = new JTextField();
        messageLabel = new JLabel();
        unlockButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Kept in a field, unlike in the other dialogs, so unlockButtonActionPerformed can later
        // read the emptyKey.text and refusedKey.text strings.
        resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(UnlockForm.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("unlockForm"); // NOI18N

        keyLabel.setText(resourceMap.getString("keyLabel.text")); // NOI18N
        keyLabel.setName("keyLabel"); // NOI18N

        keyField.setName("keyField"); // NOI18N

        // The message line's colour and first text both come from the resources. The handler later
        // replaces only the text, so the colour stays the same.
        messageLabel.setForeground(resourceMap.getColor("messageLabel.foreground")); // NOI18N
        messageLabel.setText(resourceMap.getString("messageLabel.text")); // NOI18N
        messageLabel.setName("messageLabel"); // NOI18N

        unlockButton.setText(resourceMap.getString("unlockButton.text")); // NOI18N
        unlockButton.setName("unlockButton"); // NOI18N
        unlockButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unlockButtonActionPerformed(evt);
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
                    .add(keyLabel)
                    .add(keyField, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .add(messageLabel, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(unlockButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancelButton)))
                .addContainerGap())
        );

        layout.linkSize(new java.awt.Component[] {cancelButton, unlockButton}, GroupLayout.HORIZONTAL);

        // The message row has a fixed height of 20, so changing its text does not resize the
        // dialog vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(keyLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(keyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(messageLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(unlockButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    /**
     * An empty field is not sent. unLock returns true while the program is still locked, and the
     * form then stays open with a message.
     */
    private void unlockButtonActionPerformed(ActionEvent evt) {
        // Trimming first means a field of only spaces counts as empty. For example, "  " becomes
        // "", which shows emptyKey.text. The key sent is also the trimmed one.
        String key = keyField.getText().trim();
        if (key.length() == 0) {
            messageLabel.setText(resourceMap.getString("emptyKey.text"));
        } else if (piratePresenter.unLock(key)) {
            messageLabel.setText(resourceMap.getString("refusedKey.text"));
        } else {
            // This is the only branch that closes the form after a key has been sent.
            dispose();
        }
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Closes the form without calling the presenter.
        dispose();
    }

    // Variables declaration - do not modify
    private JButton cancelButton;
    private JTextField keyField;
    private JLabel keyLabel;
    private JLabel messageLabel;
    private JButton unlockButton;
    // End of variables declaration

    private ResourceMap resourceMap;
}
