/*
 * Asks the pirate presenter for an update answer while the dialog is being built, and shows the
 * result as one message. The answer is compared with "false", ignoring case. A match shows the
 * current Options.VERSION as the latest; any other answer is shown as the newer version together
 * with Options.PRODUCT_WEBSITE. Because the call runs in the constructor, creating the dialog
 * waits until the presenter returns.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Options;
import com.evrovik.termites.presenter.PiratePresenter;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;

/**
 * Help > Check for updates: "false" from the update check means this version is the latest; any
 * other answer is the newer version's number.
 */
public class TermitesUpdateBox extends JDialog {

    public TermitesUpdateBox(Frame parent, PiratePresenter piratePresenter) {
        super(parent);
        initComponents();
        // Called after initComponents, so messageLabel already exists when the answer is written
        // into it.
        String newVersion = piratePresenter.update();
        ResourceMap resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(TermitesUpdateBox.class);
        // For example, "FALSE" also matches and shows latest.text, while "2.1" goes to newer.text
        // with 2.1 filled in.
        if (newVersion.equalsIgnoreCase("false")) {
            messageLabel.setText(resourceMap.getString("latest.text", Options.VERSION));
        } else {
            messageLabel.setText(resourceMap.getString("newer.text", newVersion, Options.PRODUCT_WEBSITE));
        }
        // Packs a second time, because the message set after initComponents' pack changes the
        // label's preferred size.
        pack();
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        messageLabel = new JLabel();
        closeButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(TermitesUpdateBox.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        // Modal, so showing the box blocks the caller until Close disposes it.
        setModal(true);
        setName("updateBox"); // NOI18N

        messageLabel.setName("messageLabel"); // NOI18N

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The message starts at a width of 320 and can grow with the window. Close stays at the
        // trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(messageLabel, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, closeButton))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(messageLabel)
                .add(18, 18, 18)
                .add(closeButton)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    private void closeButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    // Variables declaration - do not modify
    private JButton closeButton;
    private JLabel messageLabel;
    // End of variables declaration
}
