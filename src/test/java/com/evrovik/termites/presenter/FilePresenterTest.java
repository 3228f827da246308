/*
 * Round-trips a class through FilePresenter's save and load, and checks what happens when either
 * fails. The first test builds students, a relationship, and one free and one glued desk, saves to
 * a temporary file, loads into a separate PresentationModel and compares every field. The second
 * test points save at a folder that does not exist and load at a truncated document. It expects
 * both calls to return false while the model keeps its existing Klass.
 */
package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrovik.termites.model.Desk;
import com.evrovik.termites.model.Klass;
import com.evrovik.termites.model.Position;
import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files: a plan saved as .ter and opened again.
 */
public class FilePresenterTest {

    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedPlanLoadsBackWhole() throws Exception {
        PresentationModel models = new PresentationModel();
        new KlassPresenter(models).create(new Room(7, 5));
        StudentPresenter students = new StudentPresenter(models);
        students.create("Ann", "Front", 40);
        students.create("Bob", "Back", 75);
        // The relationship created below belongs to the student loaded here, so Ann ends up
        // holding -6 towards Bob.
        students.load("Ann");
        new RelationshipPresenter(models).create("Bob", -6);
        Room room = models.getKlass().getRoom();
        room.addDesk(new Position(0, 0));
        room.glueStudent(models.getKlass().getStudent("Ann"), new Position(6, 4));
        // Ann is already glued at (6,4), so random placement leaves only Bob for the free desk at
        // (0,0), which the later asserts rely on.
        room.randomlyPlaceStudents(models.getKlass().getStudents());
        FilePresenter files = new FilePresenter(models);
        // The name is given without an extension, and appendExtension supplies the one the saved
        // plan uses.
        File file = files.appendExtension(new File(tmp.getRoot(), "plan"));
        models.setFile(file);
        assertTrue(files.save());

        PresentationModel opened = new PresentationModel();
        opened.setFile(file);
        // Loading into a separate model shows that everything asserted below came from the file.
        new FilePresenter(opened).load();

        Klass klass = opened.getKlass();
        assertEquals(2, klass.getStudents().size());
        assertEquals("Front", klass.getStudent("Ann").getPreferredPosition());
        assertEquals(40.0, klass.getStudent("Ann").getAbility(), 0.0);
        assertEquals("Back", klass.getStudent("Bob").getPreferredPosition());
        assertEquals(75.0, klass.getStudent("Bob").getAbility(), 0.0);
        assertEquals(-6, klass.getStudent("Ann").getRelationship("Bob"));
        Room loaded = klass.getRoom();
        assertEquals(7, loaded.getX());
        assertEquals(5, loaded.getY());
        // Two desks: the one added at (0,0) and the one that gluing Ann created at (6,4).
        assertEquals(2, loaded.getNumDesks());
        Desk ann = loaded.findDesk(new Position(6, 4));
        assertEquals("Ann", ann.getStudent().getName());
        assertTrue(ann.isGlued());
        Desk bob = loaded.findDesk(new Position(0, 0));
        assertEquals("Bob", bob.getStudent().getName());
        assertFalse(bob.isGlued());
    }

    @Test
    public void aFileThatCantBeWrittenOrReadIsReportedAndTheClassStays() throws Exception {
        PresentationModel models = new PresentationModel();
        new KlassPresenter(models).create(new Room(3, 3));
        new StudentPresenter(models).create("Ann", "Front", 40);
        Klass klass = models.getKlass();
        FilePresenter files = new FilePresenter(models);

        // The missing subfolder is never created, so writing fails and save returns false.
        models.setFile(new File(tmp.getRoot(), "missing/plan.ter"));
        assertFalse(files.save());

        File broken = tmp.newFile("broken.ter");
        // A document cut off in the middle of an element cannot be parsed.
        Files.write(broken.toPath(), "<root><basic><version>2.0.1".getBytes("UTF-8"));
        models.setFile(broken);
        assertFalse(files.load());
        // A failed load must leave the very same Klass object in place, not an empty or partial
        // one.
        assertSame(klass, models.getKlass());
        assertEquals(1, klass.getStudents().size());
    }
}
