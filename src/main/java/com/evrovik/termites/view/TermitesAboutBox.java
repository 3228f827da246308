/*
 * Builds a modal About dialog of fixed size with a bold title, a description, and three rows that
 * pair a name with a value: version, vendor and homepage. The version and homepage values come
 * from Options constants. The titles, vendor and description come from the resource map for this
 * class. The Close button is bound through the framework's action map to the @Action method
 * closeAboutBox, which disposes the dialog.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Options;

import java.awt.Font;
import java.awt.Frame;

import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Help > About: the product's name, version, vendor and website.
 */
public class TermitesAboutBox extends JDialog {

    /**
     * Modality is not passed in here. initComponents turns it on with setModal(true).
     */
    public TermitesAboutBox(Frame parent) {
        super(parent);
        initComponents();
        // Pressing Enter clicks Close.
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The framework finds this method by the name closeAboutBox when it builds the action map. If
     * it is renamed without changing the key in initComponents, the Close button loses this
     * action.
     */
    @Action
    public void closeAboutBox() {
        dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        closeButton = new JButton();
        // These labels are locals, because nothing else in the class refers to them once the
        // layout is built.
        JLabel appTitleLabel = new JLabel();
        JLabel versionLabel = new JLabel();
        JLabel appVersionLabel = new JLabel();
        JLabel vendorLabel = new JLabel();
        JLabel appVendorLabel = new JLabel();
        JLabel homepageLabel = new JLabel();
        JLabel appHomepageLabel = new JLabel();
        JLabel appDescLabel = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = Application.getInstance(TermitesApp.class).getContext().getResourceMap(TermitesAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        // Modal, so setVisible(true) blocks the caller until closeAboutBox disposes the box.
        setModal(true);
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // The action map is built for this instance, so the bound action calls closeAboutBox on
        // this dialog.
        ActionMap actionMap = Application.getInstance(TermitesApp.class).getContext().getActionMap(TermitesAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        // Makes the title bold and 4 points larger than the label's default font while keeping its
        // existing style bits. For example, a plain 12-point default becomes a bold 16-point
        // title.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | Font.BOLD, appTitleLabel.getFont().getSize() + 4));
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        // The row names are bold so that they stand apart from the plain values beside them.
        versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getStyle() | Font.BOLD));
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        // The version shown comes from Options.VERSION and not from the resources, so it always
        // matches that constant.
        appVersionLabel.setText(Options.VERSION);
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        vendorLabel.setFont(vendorLabel.getFont().deriveFont(vendorLabel.getFont().getStyle() | Font.BOLD));
        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N

        appVendorLabel.setText(resourceMap.getString("Application.vendor")); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N

        homepageLabel.setFont(homepageLabel.getFont().deriveFont(homepageLabel.getFont().getStyle() | Font.BOLD));
        homepageLabel.setText(resourceMap.getString("homepageLabel.text")); // NOI18N
        homepageLabel.setName("homepageLabel"); // NOI18N

        // The homepage shown is Options.COMPANY_WEBSITE, shown as plain text and not as a link.
        appHomepageLabel.setText(Options.COMPANY_WEBSITE);
        appHomepageLabel.setName("appHomepageLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("appDescLabel.text")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The names and values form two columns side by side. The vertical group lines up each
        // pair on its baseline, and Close sits at the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(appTitleLabel)
                    .add(appDescLabel)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(versionLabel)
                            .add(vendorLabel)
                            .add(homepageLabel))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(appVersionLabel)
                            .add(appVendorLabel)
                            .add(appHomepageLabel)))
                    .add(GroupLayout.TRAILING, closeButton))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(appTitleLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(appDescLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(versionLabel)
                    .add(appVersionLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(vendorLabel)
                    .add(appVendorLabel))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(homepageLabel)
                    .add(appHomepageLabel))
                .add(18, 18, 18)
                .add(closeButton)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    // Variables declaration - do not modify
    private JButton closeButton;
    // End of variables declaration
}
