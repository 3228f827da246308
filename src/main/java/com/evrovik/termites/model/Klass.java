package com.evrovik.termites.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * A klass is the object saved and loaded from a file by Termites.
 * This klass may be a school class, or a meeting space with multiple
 * groups, or anything else that can be seated. The abstractions for
 * the CSV input format and the .ter file format are the same.
 */
public class Klass {
    private static final Logger logger =
        Logger.getLogger("com.evrovik.termites");

    private List<Student> students;
    private Room room;

    public Klass() {
        this(new Room(10, 10));
    }

    public Klass(Room room) {
        this.room = room;
        students = new ArrayList<Student>();
    }

    public void addStudent(Student student) {
        students.add(student);
        // Re-sorted on every add so the list stays in the students' natural order.
        Collections.sort(students);
    }

    public void removeStudent(Student student) {
        // Relationships are keyed by name, so entries pointing at the removed student are dropped
        // from everyone else first.
        for (Student s : students) {
            s.removeRelationship(student.getName());
        }

        room.removeStudent(student);
        students.remove(student);
    }

    public void renameStudent(Student student, String name) {
        for (Student s : students) {
            // Must run before setName, because the old name is read from the student.
            s.updateRelationshipName(student.getName(), name);
        }

        student.setName(name);

        // Re-sorted because the student's name has changed.
        Collections.sort(students);
    }

    public void updatePreferredPosition(Student student, String preferred) {
        student.setPreferredPosition(preferred);
    }

    public void updateAbility(Student student, int ability) {
        student.setAbility(ability);
    }

    /**
     * Linear search by name; returns null when no student matches. name must not be null.
     */
    public Student getStudent(String name) {
        for (Student student : students) {
            if (name.equals(student.getName())) {
                return student;
            }
        }

        return null;
    }

    /**
     * Puts each Klass student object onto the desk that holds that name, keeping the desk's glue
     * that setStudent would clear. Students with no desk are skipped.
     */
    public void updateRoomStudents() {
        for (Student student : students) {
            Desk desk = room.findStudent(student.getName());

            if (desk != null) {
                boolean glue = desk.isGlued();
                desk.setStudent(student);
                desk.setGlue(glue);
            }
        }
    }

    public void seedRoom() {
        // Cleared first so random placement starts from an empty room.
        room.clear();
        room.randomlyPlaceStudents(students);
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public List<Student> getStudents() {
        // Returns the live list; adding to it directly skips the sorting done by addStudent.
        return students;
    }

    public String toString() {
        String result = "";

        for (Student student : students) {
            result += student.toString() + "\n";
        }

        result += room.toString() + "\n";

        return result;
    }
}
