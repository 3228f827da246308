/*
 * Tests StudentPresenter's edits to the loaded student and how they reach the rest of the class.
 * setUp creates Ann and Bob and gives Ann a relationship of 7 towards Bob. Renaming or removing
 * Bob must therefore also rewrite or drop that entry held by Ann.
 */
package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;

import org.junit.Before;
import org.junit.Test;

/**
 * Students page: New, the name, position and ability fields, and Remove.
 */
public class StudentPresenterTest {
    private PresentationModel models;
    private StudentPresenter students;
    private Klass klass;

    @Before
    public void setUp() {
        models = new PresentationModel();
        new KlassPresenter(models).create(new Room(10, 10));
        students = new StudentPresenter(models);
        klass = models.getKlass();
        students.create("Ann", "Anywhere", 0);
        students.create("Bob", "Anywhere", 0);
        klass.getStudent("Ann").addRelationship("Bob", 7);
    }

    @Test
    public void updateRenamesRelationshipsHeldByOthersAndClampsAbility() {
        students.load("Bob");
        // Renaming moves Ann's entry from the key Bob to Robert with its value 7, and the ability
        // of 150 is clamped to 100.
        students.update("Robert", "Back", 150);

        Student robert = klass.getStudent("Robert");
        assertNull(klass.getStudent("Bob"));
        assertEquals("Back", robert.getPreferredPosition());
        assertEquals(100.0, robert.getAbility(), 0.0);
        assertEquals(7, klass.getStudent("Ann").getRelationship("Robert"));
        assertFalse(klass.getStudent("Ann").getRelationships().containsKey("Bob"));

        // robert is still the object fetched above, so update changes the student in place, and -5
        // is clamped to 0.
        students.update("Robert", "Back", -5);
        assertEquals(0.0, robert.getAbility(), 0.0);
    }

    @Test
    public void deleteDropsRelationshipsToTheStudentAndEmptiesTheirDesk() {
        Desk desk = klass.getRoom().addDesk(new Position(1, 1));
        // Bob is the only one placed, so he takes the single desk.
        klass.getRoom().randomlyPlaceStudents(java.util.Arrays.asList(klass.getStudent("Bob")));
        students.load("Bob");
        // delete acts on the loaded student and clears the current student.
        students.delete();

        assertNull(klass.getStudent("Bob"));
        assertNull(models.getCurrentStudent());
        assertFalse(klass.getStudent("Ann").getRelationships().containsKey("Bob"));
        // The desk Bob sat at is left empty.
        assertFalse(desk.isOccupied());
        assertNull(klass.getRoom().findStudent("Bob"));
    }
}
