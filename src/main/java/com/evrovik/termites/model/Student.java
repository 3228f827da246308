/*
 * Holds one student's name, seating preference, ability score and a map from other students' names
 * to integer relationship values. Ability is clamped every time it is set, and students sort by
 * name through compareTo.
 */
package com.evrovik.termites.model;

import java.util.HashMap;
import java.util.Map;

public class Student implements Comparable, Cloneable {

    private String name;
    private String preferredPosition;
    /**
     * Keyed by the other student's name. updateRelationshipName moves a value from one key to
     * another.
     */
    private Map<String,Integer> relationships;
    private double ability;


    /**
     * Ability stays at the field default of 0.0, and the preference is empty.
     */
    public Student() {
        name = "";
        preferredPosition = "";
        relationships = new HashMap<String,Integer>();
    }

    public Student(String n) {
        this();
        name = n;
        preferredPosition = Options.ANYWHERE;
        ability = 0.0;
    }

    /**
     * Goes through the setters, so the ability is clamped.
     */
    public Student(String n, String p, double a) {
        this(n);
        this.setPreferredPosition(p);
        this.setAbility(a);
    }

    public double getAbility() {
        return ability;
    }

    /**
     * Clamps into [ABILITY_MIN, ABILITY_MAX]: a value below the minimum is stored as the minimum,
     * and one above the maximum is stored as the maximum.
     */
    public void setAbility(double ability) {
        if(ability < Options.ABILITY_MIN) {
            ability = Options.ABILITY_MIN;
        } else if(ability > Options.ABILITY_MAX) {
            ability = Options.ABILITY_MAX;
        }
        this.ability = ability;
    }

    public void setPreferredPosition(String preferredPosition) {
        this.preferredPosition = preferredPosition;
    }

    public void addRelationship(String name, int value) {
        relationships.put(name, value);
    }

    public void removeRelationship(String name) {
        relationships.remove(name);
    }

    public int getRelationship(String name) {
        return relationships.get(name);
    }

    public void setRelationshipValue(String name, int value) {
        removeRelationship(name);
        addRelationship(name, value);
    }

    public Map<String, Integer> getRelationships() {
        return relationships;
    }

    public void setName(String n) {
        this.name = n;
    }

    public String getName() {
        return name;
    }

    public String getPreferredPosition() {
        return preferredPosition;
    }


    /**
     * Sorts by name using String.compareTo, which is case-sensitive. Passing anything other than a
     * Student throws ClassCastException.
     */
    public int compareTo(Object compare) {
        
        Student comp = (Student)compare;

        return name.compareTo(comp.getName());
    }

    public String toString() {
        // Adds hashCode, which Student does not override, so two students with equal fields still
        // print differently.
        return name + " " + preferredPosition + " " + relationships.size() + " " + this.hashCode();
    }

    /**
     * Does nothing when oldValue is absent. Otherwise the value moves to newValue, replacing any
     * value already stored there.
     */
    public void updateRelationshipName(String oldValue, String newValue) {
        if(relationships.containsKey(oldValue)) {
            int val = this.getRelationship(oldValue);
            this.removeRelationship(oldValue);
            this.addRelationship(newValue, val);
        }
    }

    private void setRelationships(Map<String, Integer> rel) {
        relationships = rel;
    }

    public Student copy() {
        Student result = new Student(name, preferredPosition, ability);
        result.setRelationships(relationships);
        return result;
    }
}
