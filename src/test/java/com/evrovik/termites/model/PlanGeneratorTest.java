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
        room.glueStudent(glued, new Position(5, 9));
        room.setRelationshipCheck(true);
        room.setAbilityCheck(true);
        room.setLineOfSightCheck(true);
        klass.seedRoom();

        PlanGenerator pg = models.getPlanGenerator();
        pg.init(room);
        pg.start();
        while (pg.isRunning()) {
            Thread.sleep(50);
        }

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
        double alone = new PlanOperator(room).getEnergy();

        ann.addRelationship("Bob", 5);
        assertEquals(alone, new PlanOperator(room).getEnergy(), 0.0);
    }
}
