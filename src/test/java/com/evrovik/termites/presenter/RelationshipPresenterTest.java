/*
 * Tests RelationshipPresenter, which acts on the model's current student and current relationship.
 * setUp creates Ann, Bob, Cy and Dee, and students.load chooses which of them the presenter's
 * calls act on. create also makes the new relationship the current one, and update and delete then
 * use it.
 */
package com.evrovik.termites.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evrovik.termites.model.PresentationModel;
import com.evrovik.termites.model.Room;
import com.evrovik.termites.model.Student;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Relationships of the selected student: New, the value slider, Remove and who may be chosen.
 */
public class RelationshipPresenterTest {
    private PresentationModel models;
    private StudentPresenter students;
    private RelationshipPresenter relationships;

    @Before
    public void setUp() {
        models = new PresentationModel();
        new KlassPresenter(models).create(new Room(10, 10));
        students = new StudentPresenter(models);
        relationships = new RelationshipPresenter(models);
        for (String name : new String[] {"Ann", "Bob", "Cy", "Dee"}) {
            students.create(name, "Anywhere", 0);
        }
    }

    @Test
    public void createUpdateAndDeleteWorkOnTheCurrentStudent() {
        students.load("Ann");
        relationships.create("Bob", -4);
        Student ann = models.getCurrentStudent();
        assertEquals(-4, ann.getRelationship("Bob"));
        assertEquals("Bob", models.getCurrentRelationship());

        // update and delete take no name; they act on the current relationship that create set.
        relationships.update(9);
        assertEquals(9, ann.getRelationship("Bob"));

        relationships.delete();
        assertFalse(ann.getRelationships().containsKey("Bob"));
        assertNull(models.getCurrentRelationship());
    }

    @Test
    public void eligiblePeopleLeaveOutTheStudentAndAnyoneRelatedEitherWay() {
        // Cy's relationship points at Ann, not from her, so it is only seen in the reverse
        // direction.
        models.getKlass().getStudent("Cy").addRelationship("Ann", 3);
        students.load("Ann");
        relationships.create("Bob", 5);

        List<String> names = new ArrayList<String>();
        for (Student s : relationships.getEligiblePeople()) {
            names.add(s.getName());
        }
        // Ann is left out as the student herself, Bob because Ann rates him, and Cy because he
        // rates Ann, so only Dee remains.
        assertEquals(java.util.Arrays.asList("Dee"), names);
    }
}
