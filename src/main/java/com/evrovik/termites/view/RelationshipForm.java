/*
 * Collects one relationship for a named student. The constructor fills a single-selection list
 * with the students' names, and after the dialog closes the caller reads back the chosen name and
 * a slider value from -10 to 10. The result flag is set only in the OK handler, and only when a
 * row is selected. Callers should check getReturnValue before using getStudent, which returns null
 * when no row is chosen, or getValue, which returns the slider's position either way.
 */
package com.evrovik.termites.view;

import com.evrovik.termites.model.Student;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Adds a relationship for the named student: one of the listed people and a value from -10 to 10.
 * Cancel, closing the window, or OK with nobody chosen leaves getReturnValue false.
 */
public class RelationshipForm extends JDialog {
    /**
     * Starts false, so every way of closing except OK with a selection reads as cancelled.
     */
    private boolean returnValue = false;

    public RelationshipForm(Frame parent, boolean modal, List<Student> people, String name) {
        super(parent, modal);
        // Must run first: it creates peopleList and nameLabel, which the next lines fill in.
        initComponents();
        // The list holds only names, in the same order as people. getStudent therefore returns a
        // name string, not a Student, and the caller has to match it back.
        DefaultListModel<String> model = new DefaultListModel<String>();
        for (Student s : people) {
            model.addElement(s.getName());
        }
        peopleList.setModel(model);
        // The student's name is filled into the nameLabel.text resource. initComponents gives this
        // label no text of its own.
        nameLabel.setText(getResourceMap().getString("nameLabel.text", name));
        getRootPane().setDefaultButton(okButton);
    }

    public boolean getReturnValue() {
        return returnValue;
    }

    public String getStudent() {
        // Returns null when no row is selected. Single selection means at most one name can come
        // back.
        return peopleList.getSelectedValue();
    }

    public int getValue() {
        // Always within the -10 to 10 range set in initComponents. It is 0 if the user never moves
        // the slider.
        return valueSlider.getValue();
    }

    private ResourceMap getResourceMap() {
        // The constructor and initComponents both look up texts through this method, so every text
        // comes from the RelationshipForm resources.
        return Application.getInstance(TermitesApp.class).getContext().getResourceMap(RelationshipForm.class);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        nameLabel = new JLabel();
        peopleScroll = new JScrollPane();
        peopleList = new JList<String>();
        valueLabel = new JLabel();
        valueSlider = new JSlider();
        okButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = getResourceMap();
        setTitle(resourceMap.getString("Form.title")); // NOI18N
        setName("relationshipForm"); // NOI18N

        nameLabel.setName("nameLabel"); // NOI18N

        // Single selection makes the chosen name unambiguous. With multiple selection,
        // getSelectedValue would give back only the first selected name.
        peopleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        peopleList.setName("peopleList"); // NOI18N
        peopleScroll.setViewportView(peopleList);

        valueLabel.setText(resourceMap.getString("valueLabel.text")); // NOI18N
        valueLabel.setName("valueLabel"); // NOI18N

        // A tick every 5 across -10 to 10 puts labels at -10, -5, 0, 5 and 10. The maximum is set
        // before the minimum and the value last, so the slider ends at 0 whatever the default
        // range clamped it to.
        valueSlider.setMajorTickSpacing(5);
        valueSlider.setMaximum(10);
        valueSlider.setMinimum(-10);
        valueSlider.setPaintLabels(true);
        valueSlider.setPaintTicks(true);
        valueSlider.setValue(0);
        valueSlider.setName("valueSlider"); // NOI18N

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
                    .add(nameLabel)
                    .add(peopleScroll, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                    .add(valueLabel)
                    .add(valueSlider, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cancelButton)))
                .addContainerGap())
        );

        layout.linkSize(new java.awt.Component[] {cancelButton, okButton}, GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(nameLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(peopleScroll, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(valueLabel)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(valueSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelButton)
                    .add(okButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>

    private void okButtonActionPerformed(ActionEvent evt) {
        // OK with nobody chosen counts as cancel.
        returnValue = peopleList.getSelectedIndex() != -1;
        // The flag is set before dispose, so a modal caller can read it as soon as setVisible
        // returns.
        dispose();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Leaves returnValue false, which the caller reads as a cancel.
        dispose();
    }

    // Variables declaration - do not modify
    private JButton cancelButton;
    private JLabel nameLabel;
    private JButton okButton;
    private JList<String> peopleList;
    private JScrollPane peopleScroll;
    private JLabel valueLabel;
    private JSlider valueSlider;
    // End of variables declaration
}
