/*
 * Runs the annealing solver over a seating plan on a background thread. init wraps a Room in a
 * PlanOperator and a fresh solver. start shuffles that room and launches a thread, stop ends the
 * solver and waits for it, and the getters read the solver's states.
 */
package com.evrovik.termites.model;

import com.evrovik.solver.SimulatedAnnealing;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PlanGenerator {
    private PlanOperator operator;
    private SimulatedAnnealing<PlanOperator> solver;
    Thread solverThread;

    public PlanGenerator(Room room) {
        solverThread = new Thread(solver);
        init(room);
    }

    public void init(Room room) {
        this.operator = new PlanOperator(room);
        this.solver = new SimulatedAnnealing<PlanOperator>(operator);
    }

    /**
     * The shuffle acts on the solver's source operator, so the solver copies the shuffled room as
     * its starting state. Each call needs a new Thread because a finished thread cannot be
     * restarted.
     */
    public void start() throws InterruptedException {
        operator.shuffle();
        solverThread = new Thread(solver);
        solverThread.start();
    }

    public void stop() {
        solver.stop();
        try {
            solverThread.join();
        } catch (InterruptedException ex) {
            Logger.getLogger(PlanGenerator.class.getName()).log(Level.SEVERE,
                null, ex);
        }
    }

    /**
     * Reports whether the thread is alive rather than the solver's flag, so this stays true until
     * the loop has fully returned.
     */
    public boolean isRunning() {
        return solverThread.isAlive();
    }

    public int getProgress() {
        return solver.getProgress();
    }

    /**
     * The solver sets its best state only in start, so this needs start to have begun; getBest
     * below returns null instead.
     */
    public double getBestEnergy() {
        return solver.getBest().getEnergy();
    }

    public double getWorkingEnergy() {
        return solver.getWorking().getEnergy();
    }

    public Room getWorking() {
        PlanOperator op = solver.getWorking();
        if (op != null) {
            return op.getResult();
        }
        return null;
    }

    public Room getBest() {
        PlanOperator op = solver.getBest();
        if (op != null) {
            return op.getResult();
        }
        return null;
    }
}
