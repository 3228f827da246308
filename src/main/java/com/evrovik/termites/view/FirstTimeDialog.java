/*
 * Shows an introduction that includes the trial time limit, with one button that opens the help
 * website through the main view and one that closes the dialog. The view is passed in only for the
 * help button's openBrowser call. Neither button records a result. Closing with the close button
 * or the window's close box just disposes the dialog.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Options;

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
import org.jdesktop.layout.LayoutStyle;

/**
 * The introduction: what Termites does, its steps and the length of the trial.
 */
public class FirstTimeDialog extends JDialog {
    /**
     * Used only by helpButtonActionPerformed. Nothing else in the dialog reads it.
     */
    private TermitesView view;

    public FirstTimeDialog(Frame parent, boolean modal, TermitesView view) {
        super(parent, modal);
        this.view = view;
        initComponents();
        // Pressing Enter closes the dialog instead of opening the browser.
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        introLabel = new JLabel();
        helpButton = new JButton();
        closeButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(FirstTimeDialog.class);
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("firstTimeDialog"); // NOI18N

        // Options.TRIAL_TIME_LIMIT is filled into the introLabel.text resource, so the trial
        // length shown follows that constant and not a number written into the bundle.
        introLabel.setText(resourceMap.getString("introLabel.text", Options.TRIAL_TIME_LIMIT)); // NOI18N
        introLabel.setName("introLabel"); // NOI18N

        helpButton.setText(resourceMap.getString("helpButton.text")); // NOI18N
        helpButton.setName("helpButton"); // NOI18N
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(introLabel)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(helpButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(closeButton)))
                .addContainerGap())
        );

        // Help and Close both take the wider of their preferred widths, so the two buttons line
        // up.
        layout.linkSize(new java.awt.Component[] {closeButton, helpButton}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(introLabel)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(closeButton)
                    .add(helpButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    private void helpButtonActionPerformed(ActionEvent evt) {
        // The dialog stays open, so after the browser appears the introduction is still there to
        // close.
        view.openBrowser(Options.HELP_WEBSITE);
    }

    private void closeButtonActionPerformed(ActionEvent evt) {
        // Only disposes the dialog, since there is no result for a caller to read back.
        dispose();
    }

    // Variables declaration - do not modify
    private JButton closeButton;
    private JButton helpButton;
    private JLabel introLabel;
    // End of variables declaration
}
