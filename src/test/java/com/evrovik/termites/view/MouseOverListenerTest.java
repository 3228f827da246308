/*
 * Sends MouseOverListener a made-up mouse move over a seated student and checks the highlight maps
 * it fills on the model, then checks that leaving the table empties them. Relationships are sorted
 * by value: 4 goes to the good map, while 0 and -7 go to the bad one. A relationship that another
 * student holds towards the hovered one counts as well.
 */
package com.evrovik.termites.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;
import com.evrovik.termites.presenter.KlassPresenter;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.Test;

/**
 * Highlights: the pointer over a seated student marks who they get on with, in either direction.
 */
public class MouseOverListenerTest {

    @Test
    public void pointerOverAStudentSortsTheirRelationshipsIntoGoodAndBad() {
        PresentationModel models = new PresentationModel();
        KlassPresenter klassPresenter = new KlassPresenter(models);
        klassPresenter.create(new Room(3, 2));
        Student ann = new Student("Ann");
        Student bob = new Student("Bob");
        Student cy = new Student("Cy");
        Student dee = new Student("Dee");
        for (Student s : new Student[] {ann, bob, cy, dee}) {
            models.getKlass().addStudent(s);
        }
        ann.addRelationship("Bob", 4);
        ann.addRelationship("Cy", 0);
        dee.addRelationship("Ann", -7);
        models.getKlass().getRoom().glueStudent(ann, new Position(0, 0));

        // With false the grid is flipped, so Ann at (0,0) in a 3 by 2 room shows at row 2-1-0 = 1
        // and column 3-1-0 = 2.
        JTable table = new JTable(klassPresenter.createTableModel(false));
        // Gives the columns a width, so the cell rectangle and the point inside it have real pixel
        // bounds.
        table.setSize(300, 100);
        MouseOverListener listener = new MouseOverListener(null, table, klassPresenter);
        Rectangle cell = table.getCellRect(1, 2, false);
        // The point lies one pixel inside that cell, so the listener maps it to Ann's desk.
        listener.mouseMoved(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0,
            cell.x + 1, cell.y + 1, 0, false));

        assertEquals(Integer.valueOf(4), models.highlightGoodRelationships.get("Bob"));
        // A value of zero lands among the bad relationships, not the good ones.
        assertEquals(Integer.valueOf(0), models.highlightBadRelationships.get("Cy"));
        // Dee's -7 is held towards Ann and is counted in the reverse direction.
        assertEquals(Integer.valueOf(-7), models.highlightBadRelationships.get("Dee"));
        assertEquals(1, models.highlightGoodRelationships.size());

        // mouseExited is passed null, so it must not read the event.
        listener.mouseExited(null);
        assertTrue(models.highlightGoodRelationships.isEmpty());
        assertTrue(models.highlightBadRelationships.isEmpty());
    }
}
