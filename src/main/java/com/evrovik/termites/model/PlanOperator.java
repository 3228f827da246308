/*
 * Adapts a Room to the annealing solver: the energy scores how well the seated students are
 * placed, and a neighbour is a copy of the room with two random desks swapped. Inverse distances
 * between desk positions are computed once by the first constructor, and the same map is handed to
 * every copy. calcEnergy looks pairs up by coordinates, so every occupied position must have been
 * a desk position when the map was built.
 */
package com.evrovik.termites.model;

import com.evrovik.solver.Soluable;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

public class PlanOperator implements Soluable<PlanOperator>, Cloneable {
    private static final Logger logger =
        Logger.getLogger("com.evrovik.termites");

    private Room room;
    HashMap<String, Double> inverseDistances;

    /**
     * Builds the inverse distance table for this room; copies use the other constructor and reuse
     * the table instead of rebuilding it.
     */
    public PlanOperator(Room room) {
        this.room = room;
        this.inverseDistances = new HashMap<String, Double>();
        calcDistances();
    }

    public PlanOperator(Room room, HashMap<String, Double> inverseDistances) {
        this.room = room;
        this.inverseDistances = inverseDistances;
    }

    /**
     * The energy is recomputed in full on every call, with no caching; the solver calls this for
     * each neighbour and for each accepted or best state.
     */
    public double getEnergy() {
        return calcEnergy();
    }

    /**
     * The copy is adjusted rather than this operator, so the solver's current state keeps its room
     * while a candidate is tried.
     */
    public PlanOperator getNeighbour() {
        return copy().adjustPlan();
    }

    public PlanOperator copy() {
        return new PlanOperator(room.copy(), inverseDistances);
    }

    public void shuffle() {
        room.shuffleDesks();
    }

    public Room getResult() {
        return room;
    }

    public String toString() {
        return String.valueOf(getEnergy());
    }

    private PlanOperator adjustPlan() {
        if (Math.random() > 0.5) {
            room.swapRandomDesks(true);
        } else {
            room.swapRandomDesks(false);
        }

        return this;
    }

    /**
     * Stores both orders of each pair, so a lookup works whichever desk comes first; a desk is
     * never paired with itself.
     */
    private void calcDistances() {
        List<Desk> desks = room.getDesks();

        for (Desk desk : desks) {
            Position position1 = desk.getPosition();

            for (Desk d : desks) {
                if (d != desk) {
                    Position position2 = d.getPosition();
                    inverseDistances.put(distanceKey(position1, position2),
                                         desk.inverseDistanceTo(position2));
                }
            }
        }
    }

    /**
     * The key of a pair of desks in inverseDistances: the coordinates joined by commas, so desks
     * at (1,2) and (3,4) give "1,2,3,4".
     */
    private static String distanceKey(Position position1, Position position2) {
        return position1.getX() + "," + position1.getY() + "," +
               position2.getX() + "," + position2.getY();
    }

    /**
     * Calculates the energy of the current plan from the relationship,
     * partner, line of sight, ability and preferred position scores of
     * the seated students. Each score is weighted and the sum is divided
     * by the total weight of the aspects that are checked.
     *
     * @return the calculated energy
     */
    private double calcEnergy() {
        double rScore = 0.0;
        double pScore = 0.0;
        double lScore = 0.0;
        double aScore = 0.0;
        double posScore = 0.0;
        // Counts start at one, so every average below divides by at least one, and an aspect with
        // no contributions averages to zero.
        double rCount = 1.0;
        double pCount = 1.0;
        double lCount = 1.0;
        double aCount = 1.0;
        double posCount = 1.0;
        double penalty = 2.0;

        List<Desk> desks = room.getOccupiedDesks();

        for (Desk desk1 : desks) {
            Student student1 = desk1.getStudent();
            Position position1 = desk1.getPosition();

            // Only names in student1's own relationships count, so a pair scores from both sides
            // only if each student lists the other.
            for (String studentName2 :student1.getRelationships().keySet()) {
                Desk relatedDesk = room.findStudent(studentName2);
                // A related student who is not seated does not count.
                if (relatedDesk == null) {
                    continue;
                }
                Position position2 = relatedDesk.getPosition();
                int relationship = student1.getRelationship(studentName2);

                if (room.isRelationshipChecked()) {
                    double distance = inverseDistances.get(distanceKey(position1, position2));

                    // An inverse distance above 0.5 means desks closer than about two units apart.
                    // Such pairs add the raw relationship to the partner score; farther pairs add
                    // it scaled by inverse distance. For example, 4 at distance 4 adds about 1.0
                    // to rScore, and -3 at distance 1 adds -5 to pScore once the penalty is
                    // included.
                    if (distance > 0.5) {
                        pScore += relationship;
                        if (relationship < 0) {
                            pScore -= penalty;
                        }
                        pCount++;
                    } else {
                        rScore += distance * relationship;
                        if (relationship < 0) {
                            rScore -= penalty;
                        }
                        rCount++;
                    }
                }

                // Line of sight ignores distance: any visible related student adds the raw
                // relationship, less the penalty if it is negative.
                if (room.isLineOfSightChecked() &&
                    canSee(position1.getX(), position1.getY(),
                           position2.getX(), position2.getY())) {
                    lScore += relationship;
                    if (relationship < 0) {
                        lScore -= penalty;
                    }
                    lCount++;
                }
            }

            if (room.isAbilityChecked()) {
                double student1Ability = student1.getAbility();
                // A zero ability is treated as one, so abilities of zero and one score alike.
                if (student1Ability == 0.0) {
                    student1Ability = 1.0;
                }

                for (Desk desk2: desks) {
                    if (desk1 != desk2) {
                        Position position2 = desk2.getPosition();
                        double student2Ability =
                            desk2.getStudent().getAbility();
                        if (student2Ability == 0.0) {
                            student2Ability = 1.0;
                        }

                        // Closer and more similar pairs score higher; abilities 50 and 60 at
                        // distance 1 add about 1/11.
                        double diff =
                            1.0 + Math.abs(student2Ability - student1Ability);
                        aScore += inverseDistances.get(distanceKey(position1, position2)) / diff;
                        aCount++;
                    }
                }
            }

            // A desk already at the preferred position adds nothing and is not counted; otherwise
            // nearer desks add more.
            Position prefer = room.getPreferredPosition(position1, student1);

            if (!prefer.equals(position1)) {
                posScore += desk1.inverseDistanceTo(prefer);
                posCount++;
            }
        }

        rScore = rScore / rCount;
        lScore = lScore / lCount;
        aScore = aScore / aCount;
        pScore = pScore / pCount;
        posScore = posScore / posCount;

        rScore *= Options.RELATIONSHIP_WEIGHT / Options.RELATIONSHIP_MAX;
        pScore *= Options.PARTNER_WEIGHT / Options.RELATIONSHIP_MAX;
        lScore *= Options.SIGHT_WEIGHT / Options.RELATIONSHIP_MAX;
        // The ability average is also multiplied by the room's getY value and by the number of
        // occupied desks.
        aScore *= Options.ABILITY_WEIGHT * room.getY() * desks.size() /
                  Options.ABILITY_MAX;
        posScore *= Options.PREFERRED_WEIGHT;

        // Normalize by the total weight of the checked aspects
        double total = Options.MAX_ENERGY;
        if (room.isRelationshipChecked()) {
            total += Options.RELATIONSHIP_WEIGHT + Options.PARTNER_WEIGHT;
        }
        if (room.isLineOfSightChecked()) {
            total += Options.SIGHT_WEIGHT;
        }
        if (room.isAbilityChecked()) {
            total += Options.ABILITY_WEIGHT;
        }

        total = (rScore + pScore + lScore + aScore + posScore) / total;

        logger.finest("total: " + total +
                      " / relationship: " + rScore +
                      " / partner: " + pScore +
                      " / sight: " + lScore +
                      " / ability: " + aScore +
                      " / position: " + posScore);

        return total;
    }

    /**
     * Two seats see each other when they share a column, when they sit in one row less than two
     * apart, or when the arctangent of the horizontal offset over the vertical offset is under the
     * sight angle. Offsets (1,3) give about 18 degrees and pass, while (6,1) give about 80.5 and
     * fail. In one row with a gap of two or more, the division gives infinity, the arctangent is
     * 90 degrees and the result is false.
     */
    private boolean canSee(double x1, double y1, double x2, double y2) {
        // Vertically sitting on top of one another
        if (x1 == x2) {
            return true;
        }

        // Directly adjacent in the x direction
        // Linear tolerance is defined as slightly more than 1 square
        if (y1 == y2 && Math.abs(x1 - x2) < 2.0) {
            return true;
        }

        // Arctangent of the offset compared with the sight angle.
        return (Math.abs(Math.atan((x1 - x2) / (y1 - y2))) <
                Options.SIGHT_ANGLE);
    }
}
