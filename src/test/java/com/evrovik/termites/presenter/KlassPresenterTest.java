/*
 * Exercises the room grid that KlassPresenter turns into a table model, along with Room's resize,
 * glue and clear rules and the demo data. setUp gives each test a fresh model with a 10 by 10
 * room. The tests then reshape or fill that room and check both the Room and the table built from
 * it.
 */
package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;

import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * Plans page: the room grid, its size, glue and Clear, and the demo data.
 */
public class KlassPresenterTest {
    private PresentationModel models;
    private KlassPresenter klassPresenter;

    @Before
    public void setUp() {
        models = new PresentationModel();
        klassPresenter = new KlassPresenter(models);
        klassPresenter.create(new Room(10, 10));
    }

    @Test
    public void frontAtBottomTurnsTheGrid() {
        Room room = models.getKlass().getRoom();
        room.adjustSize(4, 3);
        // In this 4 by 3 room, x runs across four columns and y down three rows.
        Desk desk = room.addDesk(new Position(0, 0));

        DefaultTableModel grid = klassPresenter.createTableModel(false);
        // With false the grid is flipped both ways, so desk (0,0) shows at row 3-1-0 = 2 and
        // column 4-1-0 = 3; with true it stays at row 0, column 0.
        assertSame(desk, grid.getValueAt(2, 3));
        assertNull(grid.getValueAt(0, 0));
        assertSame(desk, klassPresenter.createTableModel(true).getValueAt(0, 0));
    }

    @Test
    public void resizingDropsDesksOutsideEvenWhenTheOtherSideGrows() {
        Room room = models.getKlass().getRoom();
        for (int y = 0; y < 10; y++) {
            room.addDesk(new Position(2, y));
        }
        // Width grows to 12 but height shrinks to 5, so the desks at y 5 to 9 fall outside and are
        // dropped, leaving five of the ten.
        room.adjustSize(12, 5);

        assertEquals(5, room.getNumDesks());
        DefaultTableModel grid = klassPresenter.createTableModel(true);
        // The table takes its rows from the room's new height and its columns from its new width.
        assertEquals(5, grid.getRowCount());
        assertEquals(12, grid.getColumnCount());
    }

    @Test
    public void glueFixesAStudentThatClearKeeps() {
        Room room = models.getKlass().getRoom();
        Student ann = new Student("Ann");
        Student bob = new Student("Bob");
        room.addDesk(new Position(0, 0));
        room.glueStudent(ann, new Position(3, 2));
        room.randomlyPlaceStudents(Arrays.asList(ann, bob));
        // Ann is glued elsewhere, so the one free desk must have gone to Bob.
        assertTrue(room.findDesk(new Position(0, 0)).isOccupied());

        room.clear();

        Desk glued = room.findDesk(new Position(3, 2));
        assertSame(ann, glued.getStudent());
        assertTrue(glued.isGlued());
        assertFalse(room.findDesk(new Position(0, 0)).isOccupied());
        // Clear empties the free desk and unseats Bob, but the glued desk keeps Ann.
        assertNull(room.findStudent(bob));
    }

    @Test
    public void demoDataFillsANineByElevenRoom() {
        // testData replaces the room and students with a fixed demo set, which is why the 10 by 10
        // room becomes 9 by 11.
        klassPresenter.testData();

        Room room = models.getKlass().getRoom();
        assertEquals(28, models.getKlass().getStudents().size());
        assertEquals(9, room.getX());
        assertEquals(11, room.getY());
        // 30 desks for 28 students leaves two desks free.
        assertEquals(30, room.getNumDesks());
        for (Student s : models.getKlass().getStudents()) {
            // No demo student may hold a relationship keyed by their own name.
            assertFalse(s.getName(), s.getRelationships().containsKey(s.getName()));
        }
    }
}
