/*
 * Accumulates running totals over simulated games for one fixed setup: AI name, mission, level,
 * player count and start seed. Only addGame changes the totals. getClone returns a separate copy
 * of setup and totals, so later addGame calls on either object leave the other unchanged.
 */
package com.dalredor.kitchenchef.simulation;

public class SimulationStatistic {

    private int games;
    private int won;
    /**
     * Points and time are sums over all games, not averages. A mean is the sum divided by games,
     * and games stays zero until the first addGame.
     */
    private float points;
    private float time;

    private final String aiName;
    private final String mission;
    private final String level;
    private final int startSeed;

    private final int maxPlayer;

    public SimulationStatistic(String aiName, String mission, String level, int maxPlayer, int startSeed) {
        this.aiName = aiName;
        this.mission = mission;
        this.level = level;
        this.maxPlayer = maxPlayer;
        this.startSeed = startSeed;

        this.games = 0;
        this.won = 0;
        this.points = 0;
        this.time = 0;
    }

    public SimulationStatistic getClone() {
        SimulationStatistic clone = new SimulationStatistic(this.aiName, this.mission, this.level, this.maxPlayer, this.startSeed);

        clone.games = this.games;
        clone.won = this.won;
        clone.points = this.points;
        clone.time = this.time;

        return clone;
    }

    public void addGame(boolean won, float points, float time) {
        this.games++;
        // A win adds 1 and a loss adds 0, so won never exceeds games.
        this.won += won ? 1 : 0;
        this.points += points;
        this.time += time;
    }

    public float getPoints() {
        return this.points;
    }

    public int getGames() {
        return this.games;
    }

    public int getWon() {
        return this.won;
    }

    public String getAiName() {
        return this.aiName;
    }

    public String getMission() {
        return this.mission;
    }

    public String getLevel() {
        return this.level;
    }

    public int getMaxPlayer() {
        return this.maxPlayer;
    }

    public float getTime() {
        return time;
    }

    public int getStartSeed() {
        return this.startSeed;
    }
}
