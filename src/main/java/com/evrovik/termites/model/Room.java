/*
 * Models a classroom grid as a list of desks, each at a position and possibly holding a student,
 * and provides seating operations: adding and removing desks, gluing a student to a desk, random
 * placement, and shuffling. Every method that changes who sits where ends by rebuilding a map from
 * student name to desk, so findStudent and contains read that map instead of scanning the desks.
 * Random choices go through a bounded retry helper that can return null, and callers skip the step
 * when it does. Glued desks keep their student through clear, and a glued desk holding a student
 * is never chosen by shuffling.
 */
package com.evrovik.termites.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class Room implements Cloneable {

    private int sizeX;
    private int sizeY;
    private List<Desk> desks;
    /**
     * Maps a student's name to the desk holding that student. This is derived state that
     * updateStudentCache rebuilds, so it should not be edited directly.
     */
    private Map<String,Desk> studentCache;
    private boolean lineOfSightCheck;
    private boolean abilityCheck;
    private boolean relationshipCheck;
    /**
     * These hold the lowest and highest desk row, worked out on first use. The values 99999 and 0
     * mean the row has not been computed yet.
     */
    private int front;
    private int back;
    private static final Logger logger = Logger.getLogger("com.evrovik.termites");

    public Room(int x, int y) {
        sizeX = x;
        sizeY = y;
        desks = new ArrayList<Desk>();
        studentCache = new HashMap<String,Desk>();
        front = 99999;
        back = 0;
        updateStudentCache();
    }

    public void addDesk(Desk desk) {
        // A desk at a position already in use is ignored, so each position holds at most one desk.
        for(Desk d : desks) {
            if(d.getPosition().equals(desk.getPosition())) return;
        }
        desks.add(desk);
        updateStudentCache();
    }

    public Desk addDesk(Position p) {
        Desk d = new Desk(p);
        addDesk(d);
        return d;
    }

    /**
     * Desks are dropped whenever either dimension shrinks. A desk survives only if its x and y
     * both fall inside the new size; for example, shrinking to 4x3 removes a desk at (4,1).
     */
    public void adjustSize(int x, int y) {
        if(x < sizeX || y < sizeY) {
            // Desks to drop are collected first and removed afterwards, because calling removeDesk
            // while iterating desks would throw ConcurrentModificationException.
            ArrayList<Desk> tmp = new ArrayList<Desk>();
            for(Desk d: desks) {
                if(!(x > d.getPosition().getX() && y > d.getPosition().getY())) {
                    tmp.add(d);
                }
            }
            for(Desk td: tmp) {
                removeDesk(td);
            }
        }
        sizeX = x;
        sizeY = y;
        updateStudentCache();
    }

    public Desk findStudent(Student s) {
        return findStudent(s.getName());
    }

    public Desk findStudent(String name) {
        return studentCache.get(name);
    }

    public Desk findDesk(Position p) {
        for(Desk d: desks) {
            if(d.getPosition().equals(p)) {
                return d;
            }
        }
        return null;
    }

    public void glueStudent(Student s, Position p) {
        // The student is first taken off any desk they already hold, so they never sit at two
        // desks at once.
        if(contains(s)) {
            Desk d = findStudent(s.getName());
            d.removeStudent();
        }
        Desk d = findDesk(p);
        // A missing desk is created at p. An existing desk has its current occupant evicted, and
        // that student is left without a desk.
        if(d == null) {
            d = this.addDesk(p);
        } else {
            if(d.isOccupied()) {
                d.removeStudent();
            }
        }
        d.setStudent(s);
        d.setGlue(true);
        updateStudentCache();
    }

    public void removeDesk(Desk desk) {
        desks.remove(desk);
        updateStudentCache();
    }

    public void randomlyMoveStudent(Desk d) {
        if(d.isOccupied()) {
            Desk emptyDesk = getRandomDesk(false);
            if(emptyDesk != null) {
                emptyDesk.setStudent(d.getStudent());
            }
            d.removeStudent();
        }
        updateStudentCache();
    }

    public void removeStudent(Student kid) {
        Desk d = findStudent(kid);
        if(d != null) {
            d.removeStudent();
        }
        updateStudentCache();
    }

    /**
     * Keeps p's column and moves the row just outside the block of desks when the preference
     * contains BACK or FRONT. BACK is tested first, so a preference containing both gives the back
     * row.
     */
    public Position getPreferredPosition(Position p, Student s) {
        String pref = s.getPreferredPosition();
        Position result = p;
        if(pref.contains(Options.BACK)) {
            result = new Position(p.getX(), findBackRoom());
        }
        else if (pref.contains(Options.FRONT)) {
            result = new Position(p.getX(), findFrontRoom());
        }
        return result;
    }

    /**
     * Returns the row just in front of the frontmost desk. With desks at rows 2 and 5, front
     * becomes 2 and the result is 1. The scan runs only while front still holds its 99999 marker.
     */
    private int findFrontRoom() {
        if(front == 99999) {
            for(Desk d : desks) {
                int ypos = d.getPosition().getY();
                if(ypos < front) {
                    front = ypos;
                }
            }
        }
        return front - 1;
    }

    /**
     * Works like findFrontRoom in the other direction. With desks at rows 2 and 5, back becomes 5
     * and the result is 6.
     */
    private int findBackRoom() {
        if(back == 0) {
            for(Desk d : desks) {
                int ypos = d.getPosition().getY();
                if(ypos > back) {
                    back = ypos;
                }
            }
        }
        return back + 1;
    }

    public void clear() {
        for(Desk d: desks) {
            if (!d.isGlued())
                d.removeStudent();
        }
        updateStudentCache();
    }

    public void reset() {
        desks = new ArrayList<Desk>();
        updateStudentCache();
    }

    /**
     * Students already seated are skipped. A student for whom no empty desk turns up within the
     * retry limit stays unplaced.
     */
    public void randomlyPlaceStudents(List<Student> kiddos) {
        for(Student kid: kiddos) {
            if(!contains(kid)) {
                Desk d = getRandomDesk(false);
                if (d != null)
                    d.setStudent(kid);
            }
        }
        updateStudentCache();
    }

    public boolean contains(Student kid) {
        Desk d = findStudent(kid);
        if(d == null) {
            return false;
        }
        else return true;
    }

    public void shuffleDesks() {
        // Runs three rounds per grid cell, so a 5x4 room runs 60 rounds. Each round first swaps
        // two occupied, unglued desks, then exchanges an occupied, unglued desk's contents with an
        // empty desk.
        for(int i = 0; i < (sizeX * sizeY * 3); i++){
            swapRandomDesks(true);
            swapRandomDesks(false);
        }
    }

    public void swapRandomDesks(boolean force) {
        if(force) {
            swapContents(getRandomDesk(true), getRandomDesk(true));
        } else {
            swapContents(getRandomDesk(true), getRandomDesk(false));
        }
    }

    private void swapContents(Desk a, Desk b) {
        if(a != null && b != null) {
            Student temp = a.getStudent();
            a.setStudent(b.getStudent());
            b.setStudent(temp);
        }
        updateStudentCache();
    }

    /**
     * Rebuilt from scratch each time. If two seated students share a name, the desk later in the
     * list wins that key.
     */
    private void updateStudentCache() {
        studentCache.clear();
        for( Desk d : getOccupiedDesks()) {
            studentCache.put(d.getStudent().getName(), d);
        }
    }

    private Desk getRandomDesk() {
        if(desks.size() > 0) {
            // Math.random() returns a value in [0,1), so the index always falls within 0..size-1.
            int rand = (int) (Math.random() * desks.size());
            return desks.get(rand);
        }
        return null;
    }

    /**
     * Samples up to Options.BAIL random desks and returns the first that fits: an occupied,
     * unglued desk when fill is true, or an empty desk when fill is false. Null means no match was
     * found within the limit, which can happen even when a matching desk exists.
     */
    private Desk getRandomDesk(boolean fill) {
        Desk d = null;
        for(int i = 0; i < Options.BAIL; i++) {
            d = getRandomDesk();
            if(d != null) {
                if(fill && d.isOccupied() && !d.isGlued()) {
                    return d;
                } else if(!fill && !d.isOccupied()) {
                    return d;
                }
            }
        }
        return null;
    }

    public int getX() {
        return sizeX;
    }

    public int getY() {
        return sizeY;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it do not pass through
     * updateStudentCache.
     */
    public List<Desk> getDesks() {
        return desks;
    }

    public List<Desk> getOccupiedDesks() {
        List<Desk> result = new ArrayList<Desk>();
        for(Desk d : desks) {
            if(d.isOccupied()) {
                result.add(d);
            }
        }
        return result;
    }

    /**
     * Builds a fresh room of the same size, adds a copy of each desk and carries over the three
     * check flags. front and back start unset in the copy.
     */
    public Room copy() {
        Room result = new Room(sizeX, sizeY);
        for(Desk d : desks) {
            result.addDesk(d.copy());
        }
        result.setAbilityCheck(abilityCheck);
        result.setLineOfSightCheck(lineOfSightCheck);
        result.setRelationshipCheck(relationshipCheck);
        return result;
    }

    public String toString() {
        String result = "-------------------\n";
        for(Desk d : desks) {
            result += d.toString() + "\n";
        }
        return result;
    }

    public void setLineOfSightCheck(boolean lineOfSightCheck) {
        this.lineOfSightCheck = lineOfSightCheck;
    }

    public boolean isLineOfSightChecked() {
        return lineOfSightCheck;
    }

    public boolean isAbilityChecked() {
        return abilityCheck;
    }

    public void setAbilityCheck(boolean value) {
        this.abilityCheck = value;
    }

    public boolean isRelationshipChecked() {
        return relationshipCheck;
    }

    public void setRelationshipCheck(boolean relationshipCheck) {
        this.relationshipCheck = relationshipCheck;
    }

    public int getNumDesks() {
        return desks.size();
    }

}
