/*
 * Checks the seating solver end to end and the energy score that PlanOperator gives a room. The
 * first test loads demo data, glues one student, runs the PlanGenerator and polls until it stops,
 * then checks the best plan. The other tests build small rooms by hand and compare two getEnergy
 * values that should match, so each one checks a rule of the score rather than a fixed number.
 */
package com.evrovik.termites.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovik.termites.presenter.KlassPresenter;

import java.util.Arrays;

import org.junit.Test;

/**
 * Place Students: the solver run as PlanGeneratorWorker drives it.
 */
public class PlanGeneratorTest {

    @Test
    public void bestPlanSeatsEveryStudentAndKeepsTheGluedOne() throws Exception {
        PresentationModel models = new PresentationModel();
        KlassPresenter klassPresenter = new KlassPresenter(models);
        klassPresenter.create(new Room(10, 10));
        klassPresenter.testData();
        Klass klass = models.getKlass();
        Room room = klass.getRoom();
        Student glued = klass.getStudents().get(0);
        // Gluing happens before seeding and solving; the final asserts expect the best plan to
        // keep this student at (5,9) with the desk still glued.
        room.glueStudent(glued, new Position(5, 9));
        room.setRelationshipCheck(true);
        room.setAbilityCheck(true);
        room.setLineOfSightCheck(true);
        klass.seedRoom();

        PlanGenerator pg = models.getPlanGenerator();
        pg.init(room);
        // The solver works on after start returns, so the loop below polls isRunning every 50 ms;
        // there is no time limit, and a run that never finishes hangs the test.
        pg.start();
        while (pg.isRunning()) {
            Thread.sleep(50);
        }

        // Progress is expected to read 100 once the run has ended.
        assertEquals(100, pg.getProgress());
        Room best = pg.getBest();
        for (Student s : klass.getStudents()) {
            assertTrue(s.getName(), best.contains(s));
        }
        Desk desk = best.findDesk(new Position(5, 9));
        assertEquals(glued.getName(), desk.getStudent().getName());
        assertTrue(desk.isGlued());
    }

    @Test
    public void anUnseatedRelatedStudentDoesNotCount() {
        Room room = new Room(3, 3);
        room.setRelationshipCheck(true);
        room.setLineOfSightCheck(true);
        room.addDesk(new Position(1, 1));
        Student ann = new Student("Ann");
        room.randomlyPlaceStudents(Arrays.asList(ann, new Student("Bob")));
        // The room has one desk for two students, so either Ann or Bob stays unseated and the pair
        // is never seated together.
        double alone = new PlanOperator(room).getEnergy();

        ann.addRelationship("Bob", 5);
        // Adding Ann's relationship to Bob must leave the energy exactly unchanged, hence a delta
        // of 0.0.
        assertEquals(alone, new PlanOperator(room).getEnergy(), 0.0);
    }

    @Test
    public void everyDeskCountsTheSameWhateverTheOrderTheDesksWereLaidOut() {
        Student ann = new Student("Ann", "Front", 0);
        Student bob = new Student("Bob", "Front", 0);
        Room annFirst = new Room(1, 4);
        annFirst.glueStudent(ann, new Position(0, 1));
        annFirst.glueStudent(bob, new Position(0, 3));
        Room bobFirst = new Room(1, 4);
        bobFirst.glueStudent(bob, new Position(0, 3));
        bobFirst.glueStudent(ann, new Position(0, 1));

        // The same two glued students are placed in opposite order, and the energies must match
        // within 1e-9, so the score must not depend on the order desks were added.
        assertEquals(new PlanOperator(annFirst).getEnergy(),
            new PlanOperator(bobFirst).getEnergy(), 1e-9);
    }

    @Test
    public void twoDigitCoordinatesKeepEachPairsOwnDistance() {
        Room room = new Room(12, 13);
        room.setRelationshipCheck(true);
        Student ann = new Student("Ann");
        ann.addRelationship("Bob", 5);
        room.glueStudent(ann, new Position(1, 12));
        room.glueStudent(new Student("Bob"), new Position(0, 0));
        double energy = new PlanOperator(room).getEnergy();

        // (1,12) with (0,0) and (11,2) with (0,0) both ran together as "11200".
        room.addDesk(new Position(11, 2));
        // The extra desk is empty, so the Ann and Bob pair should still be the only one scored and
        // the energy must not change at all.
        assertEquals(energy, new PlanOperator(room).getEnergy(), 0.0);
    }
}
