/*
 * Models one seat in a room: a position, an optional student and a glue flag. Distances to other
 * positions are worked out from the coordinate differences, either exactly or through a fast
 * inverse square root. Changing the student or the position resets glue to false, so glue has to
 * be set after the student, as copy does.
 */
package com.evrovik.termites.model;

public class Desk implements Cloneable {
    private Position position;
    private Student student;
    private boolean glue;

    public Desk(Position position) {
        this.position = position;
        this.glue = false;
    }

    /**
     * Euclidean distance from the integer coordinate differences; desks at (0,0) and (3,4) give
     * 5.0.
     */
    public double distanceTo(Position position) {
        int xdiff = this.position.getX() - position.getX();
        int ydiff = this.position.getY() - position.getY();

        return Math.sqrt(xdiff * xdiff + ydiff * ydiff);
    }

    /**
     * Uses the same differences as distanceTo but returns roughly one over the distance, so (0,0)
     * to (3,4) gives about 0.2; plan scoring uses this so that nearer desks weigh more.
     */
    public double inverseDistanceTo(Position position) {
        int xdiff = this.position.getX() - position.getX();
        int ydiff = this.position.getY() - position.getY();

        return invSqrt(xdiff * xdiff + ydiff * ydiff);
    }

    // Fast approximate inverse square root: bit-level initial guess
    // followed by one Newton iteration
    public double invSqrt(double x) {
        // Half of the input is taken before x is overwritten by the bit-level guess, because the
        // Newton step needs the original value.
        double xhalf = 0.5 * x;
        long i = Double.doubleToRawLongBits(x);
        i = 0x5FE6EB50C7B537AAL - (i >> 1);
        x = Double.longBitsToDouble(i);
        return x * (1.5 - xhalf * x * x);
    }

    public boolean isOccupied() {
        return student != null;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
        this.glue = false;
    }

    public Position getPosition() {
        return position;
    }

    public void removeStudent() {
        this.student = null;
        this.glue = false;
    }

    public void setPosition(Position position) {
        this.position = position;
        this.glue = false;
    }

    /**
     * Glue is copied only for an occupied desk, and only after setStudent, which would otherwise
     * clear it.
     */
    public Desk copy() {
        Desk desk = new Desk(position.copy());
        if (isOccupied()) {
            desk.setStudent(student.copy());
            desk.setGlue(glue);
        }

        return desk;
    }

    public boolean isGlued() {
        return glue;
    }

    public void setGlue(boolean glue) {
        this.glue = glue;
    }

    public String toString() {
        String result = position.toString() + " ";
        if (isOccupied()) {
            result += student.toString() + " " + glue;
        }

        return result;
    }
}
