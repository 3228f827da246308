/*
 * Holds the state shared by the user interface: the open class and its file, the selected student
 * and relationship, the plan generator, two highlight maps keyed by string, and two display flags.
 * Everything starts null except the maps and flags, which default to empty, front at top and no
 * ability overlay.
 */
package com.evrovik.termites.model;

import com.evrovik.scorpion.Scorpion;

import java.io.File;
import java.util.HashMap;

public class PresentationModel {
    private Student currentStudent = null;
    private String currentRelationship = null;
    private Klass klass;
    private File file;
    private Scorpion pirate;
    private PlanGenerator planGenerator;
    /**
     * These maps and both flags are public, so they are read and written directly as well as
     * through isFrontAtTop.
     */
    public HashMap<String, Integer> highlightGoodRelationships;
    public HashMap<String, Integer> highlightBadRelationships;
    public boolean frontAtTop;
    public boolean showAbilityOverlay;

    public PresentationModel() {
        this.klass = null;
        this.currentStudent = null;
        this.currentRelationship = null;
        this.file = null;
        this.pirate = null;
        this.planGenerator = null;
        highlightGoodRelationships =
            new HashMap<String, Integer>();
        highlightBadRelationships =
            new HashMap<String, Integer>();
        frontAtTop = true;
        showAbilityOverlay = false;
    }

    public boolean isFrontAtTop() {
        return frontAtTop;
    }

    public PlanGenerator getPlanGenerator() {
        return planGenerator;
    }

    /**
     * Replacing the generator does not stop one that is already running; stop that one first if it
     * must end.
     */
    public void setPlanGenerator(PlanGenerator planGenerator) {
        this.planGenerator = planGenerator;
    }

    public Scorpion getPirate() {
        return pirate;
    }

    public void setPirate(Scorpion pirate) {
        this.pirate = pirate;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setCurrentRelationship(String currentRelationship) {
        this.currentRelationship = currentRelationship;
    }

    public void setCurrentStudent(Student currentStudent) {
        this.currentStudent = currentStudent;
    }

    /**
     * Replacing the class leaves the current student and relationship unchanged, so a caller
     * switching classes must reset them if they belong to the old class.
     */
    public void setKlass(Klass klass) {
        this.klass = klass;
    }

    public String getCurrentRelationship() {
        return currentRelationship;
    }

    public Student getCurrentStudent() {
        return currentStudent;
    }

    public Klass getKlass() {
        return klass;
    }
}
